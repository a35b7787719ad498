package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * AppController instance is used to communicate other classes
     */
    private AppController appController;

    /**
     * Forms the JSONObject form the Event DB Cursor
     *
     * @param cEvent    Fetched from the db.
     * @param finalList list of formed events (not used here).
     * @return JSONObject.
     */
    private JSONObject formEventLogsByDate(Cursor cEvent, ArrayList<JSONObject> finalList)
            throws JSONException {

        JSONObject result = new JSONObject();
        result.put("homeTerminalTime", cEvent.getLong(cEvent.getColumnIndex("homeTerminalTime")));
        // homeTerminalTime is read as a long although insertEventInfo may store "-" there; SQLite
        // then yields 0 for that text.
        long dateTime = cEvent.getLong(cEvent.getColumnIndex("homeTerminalTime"));
        long time = dateTime + Calculation.getOffSet(dateTime);
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(cEvent.getLong(cEvent.getColumnIndex("modifiedAt")));
        // The Calendar set from modifiedAt is replaced right away; only the offset-adjusted home
        // terminal time ends up in startTime.
        startTime = Calendar.getInstance();
        startTime.setTimeInMillis(time);

        long eventTime = cEvent.getLong(cEvent.getColumnIndex("eventDateTime"));

        // The displayed time comes from eventDateTime in "HH:mm" form, not from the home terminal
        // time above.
        result.put("time", Calculation.longUTCToDate(appController, eventTime, "HH:mm"));

        String eType = cEvent.getString(cEvent.getColumnIndex("eventType"));
        result.put("eventCode", cEvent.getString(cEvent.getColumnIndex("eventCode")));

        String eEventType = null;
        // Event type "4" is always labelled "Self Certification" without consulting
        // Common.getEvent.
        if (eType.equals("4")) {
            eEventType = "Self Certification";
        } else {
            eEventType = Common.getEvent(eType, result.getString("eventCode"));
        }
        result.put("eType", eEventType);
        // showRecord is true only for event types listed in Configurations.SHOW_EVENT_IN_REPORT.
        result.put("showRecord", Configurations.SHOW_EVENT_IN_REPORT.contains(eType));

        String vehicMiles = "0";
        // A null value or one containing "-" (the stored placeholder or a negative number) is
        // reported as "0".
        if (cEvent.getString(cEvent.getColumnIndex("vehicleMiles")) == null
                || cEvent.getString(cEvent.getColumnIndex("vehicleMiles")).contains("-")) {
            vehicMiles = "0";
        } else {
            vehicMiles = cEvent.getString(cEvent.getColumnIndex("vehicleMiles"));
        }

        String vehicHours = "0";
        if (cEvent.getString(cEvent.getColumnIndex("vehicleHours")) == null
                || cEvent.getString(cEvent.getColumnIndex("vehicleHours")).contains("-")) {
            vehicHours = "0";
        } else {
            vehicHours = cEvent.getString(cEvent.getColumnIndex("vehicleHours"));
        }

        result.put("odoMeter", vehicMiles);
        result.put("engHours", vehicHours);

        // A null recordOrigin is passed on as an empty string, so Common.getRecordOrigin never
        // receives null.
        String recOrigin = cEvent.getString(cEvent.getColumnIndex("recordOrigin")) != null
                ? cEvent.getString(cEvent.getColumnIndex("recordOrigin"))
                : "";

        result.put("origin", Common.getRecordOrigin(recOrigin));
        result.put("location", cEvent.getString(cEvent.getColumnIndex("locationDescription")));
        result.put("eComments", cEvent.getString(cEvent.getColumnIndex("eventComments")));
        result.put("shippingNumber", cEvent.getString(cEvent.getColumnIndex("shippingNumber")));
        result.put("timeZoneId", cEvent.getString(cEvent.getColumnIndex("timeZoneId")));
        result.put("ssid", cEvent.getString(cEvent.getColumnIndex("ssid")));
        result.put("vin", cEvent.getString(cEvent.getColumnIndex("vin")));

        Log.i(Common.LOG_TAG, "Result: " + result.toString());

        return result;
    }


    /**
     * Save event info to event table.
     *
     * @param eventInfo Event info JSONArray.
     */
    public void saveEventInfo(JSONArray eventInfo, String compId) {
        // Index 2 of the stack trace is the calling method, so the log names the caller, not
        // saveEventInfo.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long response = 0;
        if (eventInfo.length() != 0) {
            JSONObject result = null;
            for (int k = 0; k < eventInfo.length(); k++) {
                try {
                    result = new JSONObject(eventInfo.getString(k));
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
                // If element k fails to parse, result still holds the previous element, which is
                // then inserted again; if the first element fails, null is passed and
                // insertEventInfo logs the resulting exception and returns 0.
                response = insertEventInfo(result, compId);
            }

        }
        // Only the row ID of the last insert is logged; failures for earlier elements show up only
        // through ErrorLog.
        Log.d(Common.LOG_TAG, "saveEventInfo Result: " + response);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

    /**
     * Insert event info to event entity.
     *
     * @param eventInfo contains events information.
     * @return row ID of the inserted row, 0 for failure.
     */
    protected long insertEventInfo(JSONObject eventInfo, String compId) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long result = 0;
        // Each call opens the writable database and closes it when the try block ends, so
        // saveEventInfo opens and closes the database once for every array element.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            // Every missing or empty field is stored as "-" so no column is left null; readers
            // such as formEventLogsByDate treat a value containing "-" as absent.
            if (eventInfo.has("eventSeqId") && !eventInfo.getString("eventSeqId").isEmpty()) {
                values.put("eventSeqId", eventInfo.getString("eventSeqId"));
            } else {
                values.put("eventSeqId", "-");
            }
            if (eventInfo.has("eventResequenceId") && !eventInfo.getString("eventResequenceId").isEmpty()) {
                values.put("eventResequenceId", eventInfo.getString("eventResequenceId"));
            } else {
                values.put("eventResequenceId", "-");
            }
            if (eventInfo.has("user") && !eventInfo.getString("user").isEmpty()) {
                values.put("user", eventInfo.getString("user"));
            } else {
                values.put("user", "-");
            }
            // A missing companyId falls back to the caller's compId rather than "-", so every row
            // carries a company.
            if (eventInfo.has("companyId") && !eventInfo.getString("companyId").isEmpty()) {
                values.put("companyId", eventInfo.getString("companyId"));
            } else {
                values.put("companyId", compId);
            }
            if (eventInfo.has("recordStatus") && !eventInfo.getString("recordStatus").isEmpty()) {
                values.put("recordStatus", eventInfo.getString("recordStatus"));
            } else {
                values.put("recordStatus", "-");
            }
            if (eventInfo.has("recordOrigin") && !eventInfo.getString("recordOrigin").isEmpty()) {
                values.put("recordOrigin", eventInfo.getString("recordOrigin"));
            } else {
                values.put("recordOrigin", "-");
            }
            if (eventInfo.has("eventType") && !eventInfo.getString("eventType").isEmpty()) {
                values.put("eventType", eventInfo.getString("eventType"));
            } else {
                values.put("eventType", "-");
            }
            if (eventInfo.has("eventCode") && !eventInfo.getString("eventCode").isEmpty()) {
                values.put("eventCode", eventInfo.getString("eventCode"));
            } else {
                values.put("eventCode", "-");
            }

            // The same eventDateTimeString is written to eventDateTime, createdAt and modifiedAt,
            // so a row inserted here shows no later change.
            if (eventInfo.has("eventDateTimeString") && !eventInfo.getString("eventDateTimeString").isEmpty()) {
                Log.d(Common.LOG_TAG,"Stamp exist for "+eventInfo.getString("eventType")+" | "+eventInfo.getString("eventCode")+" | "+eventInfo.getString("eventDateTimeString"));
                values.put("eventDateTime", eventInfo.getString("eventDateTimeString"));
                values.put("createdAt", eventInfo.getString("eventDateTimeString"));
                values.put("modifiedAt", eventInfo.getString("eventDateTimeString"));
            } else {
                values.put("eventDateTime", "-");
                values.put("createdAt", "-");
                values.put("modifiedAt", "-");
            }

            if (eventInfo.has("vehicleMiles") && !eventInfo.getString("vehicleMiles").isEmpty()) {
                values.put("vehicleMiles", eventInfo.getString("vehicleMiles"));
            } else {
                values.put("vehicleMiles", "-");
            }
            if (eventInfo.has("vehicleHours") && !eventInfo.getString("vehicleHours").isEmpty()) {
                values.put("vehicleHours", eventInfo.getString("vehicleHours"));
            } else {
                values.put("vehicleHours", "-");
            }
            if (eventInfo.has("latitude") && !eventInfo.getString("latitude").isEmpty()) {
                values.put("latitude", eventInfo.getString("latitude"));
            } else {
                values.put("latitude", "-");
            }
            if (eventInfo.has("longitude") && !eventInfo.getString("longitude").isEmpty()) {
                values.put("longitude", eventInfo.getString("longitude"));
            } else {
                values.put("longitude", "-");
            }
            if (eventInfo.has("eventComments") && !eventInfo.getString("eventComments").isEmpty()) {
                values.put("eventComments", eventInfo.getString("eventComments"));
            } else {
                values.put("eventComments", "-");
            }
            // locationDescription defaults to an empty string, not "-", unlike the other fields.
            if (eventInfo.has("locationDescription") && !eventInfo.getString("locationDescription").isEmpty()) {
                values.put("locationDescription", eventInfo.getString("locationDescription"));
            } else {
                values.put("locationDescription", "");
            }
            // The default creator and modifier is the driver's companyId followed by "D0", or
            // "0D0" when driverDetails has no companyId; values sent in eventInfo override it.
            JSONObject driverDetails = appController.getDriverDetails();
            String driver = driverDetails.has("companyId")
                    ? driverDetails.getString("companyId") : "0";

            values.put("createdBy", driver + "D" + "0");
            values.put("modifiedBy", driver + "D" + "0");
            if (eventInfo.has("createdBy") && !eventInfo.getString("createdBy").isEmpty()) {
                values.put("createdBy", eventInfo.getString("createdBy"));
            }
            if (eventInfo.has("modifiedBy") && !eventInfo.getString("modifiedBy").isEmpty()) {
                values.put("modifiedBy", eventInfo.getString("modifiedBy"));
            }
            if (eventInfo.has("firmwareVersion") && !eventInfo.getString("firmwareVersion").isEmpty()) {
                values.put("firmwareVersion", eventInfo.getString("firmwareVersion"));
            } else {
                values.put("firmwareVersion", "-");
            }
            if (eventInfo.has("timeZone") && !eventInfo.getString("timeZone").isEmpty()) {
                values.put("timeZone", eventInfo.getString("timeZone"));
            } else {
                values.put("timeZone", "-");
            }
            if (eventInfo.has("timeZoneId") && !eventInfo.getString("timeZoneId").isEmpty()) {
                values.put("timeZoneId", eventInfo.getString("timeZoneId"));
            } else {
                values.put("timeZoneId", "-");
            }

            // The stored homeTerminalTime comes from the "homeTerminalString" key, not from
            // "homeTerminalTime".
            if (eventInfo.has("homeTerminalString") && !eventInfo.getString("homeTerminalString").isEmpty()) {
                values.put("homeTerminalTime", eventInfo.getString("homeTerminalString"));
            } else {
                values.put("homeTerminalTime", "-");
            }
            // ssid and vin are also treated as missing when they hold only whitespace, which the
            // other fields do not check.
            if (eventInfo.has("ssid") && !eventInfo.getString("ssid").trim().isEmpty()) {
                values.put("ssid", eventInfo.getString("ssid"));
            } else {
                values.put("ssid", "-");
            }
            if (eventInfo.has("vin") && !eventInfo.getString("vin").trim().isEmpty()) {
                values.put("vin", eventInfo.getString("vin"));
            } else {
                values.put("vin", "-");
            }
            if (eventInfo.has("shippingNumber") && !eventInfo.getString("shippingNumber").isEmpty()) {
                values.put("shippingNumber", eventInfo.getString("shippingNumber"));
            } else {
                values.put("shippingNumber", "-");
            }
            // timeZoneId is written a second time with the same rule, so the result matches the
            // earlier put.
            if (eventInfo.has("timeZoneId") && !eventInfo.getString("timeZoneId").isEmpty()) {
                values.put("timeZoneId", eventInfo.getString("timeZoneId"));
            } else {
                values.put("timeZoneId", "-");
            }

            // Rows inserted here come from eventInfo and are marked active and already synced
            // ("complete"), so needEventLogs can find them.
            values.put("activeStatus", "1");
            values.put("syncStatus", "complete");
            // insertOrThrow raises on a constraint failure instead of returning -1; the catch
            // blocks below keep result at 0 in that case.
            result = db.insertOrThrow("st_event_log_el", null, values);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "insertEventInfo Result: " + result);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return result;
    }

    /**
     * Check the need to fetch the Event log from DB: whether the user has a synced
     * event of type 1 stored.
     *
     * @return boolean.
     */
    public boolean needEventLogs(String driverUserName) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        boolean hasRecord = false;
        // The lookup matches only the given user's event type "1" rows with syncStatus "complete",
        // which is what insertEventInfo writes.
        String[] selectByEventSeqIdCondArgs = new String[]{driverUserName, "1", "complete"};
        String[] projection = {"eventSeqId"};
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursor = db.query("st_event_log_el", projection, "user = ? and eventType =? and syncStatus =?",
                    selectByEventSeqIdCondArgs, null, null, null, "1")) {
                if (cursor != null) {
                    // On any error hasRecord stays false, so a failed query reads the same as
                    // having no stored logs.
                    hasRecord = cursor.getCount() > 0;
                }
            } catch (SQLException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        Log.d(Common.LOG_TAG, methodName + " Result: " + hasRecord);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return hasRecord;
    }


}
