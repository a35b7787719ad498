/*
 * Copies a DVIR form's JSON data into fixed string fields once, at construction, and exposes them
 * read-only. There are no setters, so a changed form needs a new bean. Every field is read with
 * optString, which gives an empty string for a missing key and the text of any non-string value,
 * so numbers, flags and accessory arrays all arrive as strings. Only dvirId and syncStatus have
 * their own fallbacks.
 */
package com.zenvirio.trucktax.eld.bean;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;

import org.json.JSONObject;

/**
 * A DVIR form as DvirActivity.validateForm builds it, one field per key of the form data. A key
 * the form did not set reads as an empty string, but for the sync status: a form without a trailer
 * has none to wait for and is "pending" (to be pushed).
 */
public class DvirFormBean {
    /**
     * Used only to label the entry and exit log lines.
     */
    private final String className = getClass().getSimpleName();
    private String dvirId;
    private String type;
    private String tripType;
    private String tripDate;
    private String odometerReading;
    private String trailerSealNo;
    private String trailerNo;
    private String syncStatus;
    private String remarks;
    private String defectStatus;
    private String userId;
    private String companyId;
    private String latitude;
    private String longitude;
    private String location;
    private String fleetId;
    private String truckNo;
    private String driverSignature;
    private String semiAccessories;
    private String tpatAccessories;
    private String cTPAT;

    public DvirFormBean(AppController appController, JSONObject formData) {
        // The method name for the log lines is taken from a fixed frame of the current stack
        // trace.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // A form without an id gets "0"; DvirListAdapterLocal passes this value to the edit page
        // and to the delete dialog.
        dvirId = formData.optString("dvirId", "0");
        type = formData.optString("type");
        tripType = formData.optString("tripType");
        tripDate = formData.optString("tripDate");
        odometerReading = formData.optString("odometerReading");
        trailerSealNo = formData.optString("trailerSealNo");
        trailerNo = formData.optString("trailerNo");
        // Unlike the other keys, a missing sync status reads as "pending", never as empty.
        syncStatus = formData.optString("syncStatus", "pending");
        remarks = formData.optString("remarks");
        defectStatus = formData.optString("defectStatus");
        userId = formData.optString("userId");
        companyId = formData.optString("companyId");
        latitude = formData.optString("latitude");
        longitude = formData.optString("longitude");
        location = formData.optString("location");
        fleetId = formData.optString("fleetId");
        truckNo = formData.optString("truckNo");
        driverSignature = formData.optString("driverSignature");
        // Accessory lists held as arrays in the form come back as JSON text, so a caller must
        // parse them again to reach individual accessories.
        semiAccessories = formData.optString("semiAccessories");
        tpatAccessories = formData.optString("tpatAccessories");
        cTPAT = formData.optString("cTPAT");
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Like every getter here, this never returns null, since optString always returns text or its
     * fallback.
     */
    public String getDvirId() {
        return dvirId;
    }

    public String getType() {
        return type;
    }

    public String getTripType() {
        return tripType;
    }

    /**
     * Returned as stored; no date parsing happens here.
     */
    public String getTripDate() {
        return tripDate;
    }

    public String getOdometerReading() {
        return odometerReading;
    }

    public String getTrailerSealNo() {
        return trailerSealNo;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getDefectStatus() {
        return defectStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getFleetId() {
        return fleetId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getDriverSignature() {
        return driverSignature;
    }

    public String getSemiAccessories() {
        return semiAccessories;
    }

    public String getTpatAccessories() {
        return tpatAccessories;
    }

    public String getCTPAT() {
        return cTPAT;
    }
}
