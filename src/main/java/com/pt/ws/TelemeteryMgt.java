/*
 * Reports a device telemetry record to the tm path of the device API. Both post overloads gather
 * position, heading, a date-time string, the odometer and device identity, pack them into a
 * Telemetery object, serialize it with Gson and send it through PtClient's stage POST. The result
 * is a PtError: the default instance when the server answers 200, status 0 when no response came
 * back, and otherwise the server's status and body.
 */
package com.pt.ws;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pt.TLog;
import com.pt.sdk.BaseStatus;
import com.pt.sdk.DateTimeParam;
import com.pt.sdk.GeolocParam;
import com.pt.sdk.Sdk;
import com.pt.sdk.TrackerService;

import java.net.HttpURLConnection;

public class TelemeteryMgt {
    public static final String TAG = "WS";
    /**
     * Passed as the extra path, giving .../device-api/<stage>/tm.
     */
    public static final String SERVICE = "tm";

    /**
     * Position, time and odometer come from baseStatus when it is given, and otherwise from a
     * default GeolocParam, a default DateTimeParam and "000.00". The serial comes from the tracker
     * service's device info, while the two version fields come from devInfo.
     */
    public static PtError post(String mac, BaseStatus baseStatus, DeviceInfo devInfo) {
        PtError error = new PtError();
        GeolocParam gl = new GeolocParam();
        DateTimeParam dt = new DateTimeParam();
        String odo = "000.00";
        PtResponse response = null;

        // Unlike the other overload, an empty key is not checked here before sending.
        String apikey = Sdk.getInstance().getApiKey();
        PtClient client = new PtClient.ParamsBuilder(apikey)
                .build();

        if (baseStatus != null) {
            gl = new GeolocParam(baseStatus);
            dt = new DateTimeParam(baseStatus);
            odo = baseStatus.getValue(BaseStatus.Key.ODO);
        }
        // Without tracker device info nothing is sent, and a 400 EC_FAIL error is returned.
        DeviceInfo devInfo2 = TrackerService.getInstance().getDeviceInfo();
        if (devInfo2 == null)
            return new PtError(HttpURLConnection.HTTP_BAD_REQUEST, "EC_FAIL", "No Device info!");

        // Upper-cased with colons removed, e.g. aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF; a null mac
        // throws NullPointerException.
        mac = mac.toUpperCase().replace(":", "");
        String sn = devInfo2.SN;
        Long direction = gl.heading.longValue();
        // The numeric time is always sent as 0; the timestamp travels as the DateTimeParam string.
        Long time = Long.valueOf(0);
        Long mileage = Long.valueOf(0);
        // Only the integer part is kept: "123.45" becomes 123. ".5" has its dot at index 0, so it
        // is parsed whole, fails and leaves 0, and any non-numeric value also leaves 0.
        try {
            if (!odo.isEmpty()) {
                int deci = odo.indexOf(".");
                if (deci > 0)
                    odo = odo.substring(0, deci);
                mileage = Long.parseLong(odo);
            }
        } catch (NumberFormatException e) {
            // mileage stays 0
        }

        String vid = "";
        // The record always has an empty vid and the fixed type UPGRADE.
        String type = "UPGRADE";

        Telemetery content = new Telemetery(time, mac, sn, gl.latitude, gl.longitude, direction, mileage,
                dt.toString(), vid, type, devInfo.mvi.toString(), devInfo.bvi.toString());

        Gson gson = new Gson();
        String json_content = gson.toJson(content);
        TLog.d(TAG, json_content);
        // A null response means an I/O failure, and it is reported as an error.
        response = client.post(SERVICE, null, json_content);
        if (response == null) {
            return new PtError(0, "EC_FAIL", "No response!");
        }
        // Any non-200 status, including 400, becomes an error holding that status and the returned
        // body.
        if (response.mStatusCode != HttpURLConnection.HTTP_OK) {
            error = new PtError(response.mStatusCode, "EC_FAIL", response.mJson);
        }
        return error;
    }

    /**
     * Builds the same record from explicit values, taking the serial from devInfo. An empty or
     * null API key returns an error before any request is made.
     */
    public static PtError post(String mac, GeolocParam gl, DateTimeParam dt, String odo, DeviceInfo devInfo) {
        PtError error = new PtError();

        String apikey = Sdk.getInstance().getApiKey();

        if (TextUtils.isEmpty(apikey)) {
            return new PtError(0, "EC_FAIL", "API key missing!");
        }
        PtClient client = new PtClient.ParamsBuilder(apikey)
                .build();

        mac = mac.toUpperCase().replace(":", "");
        String sn = devInfo.SN;
        Long direction = gl.heading.longValue();
        Long time = Long.valueOf(0);
        Long mileage = Long.valueOf(0);
        try {
            if (!odo.isEmpty()) {
                int deci = odo.indexOf(".");
                if (deci > 0)
                    odo = odo.substring(0, deci);
                mileage = Long.parseLong(odo);
            }
        } catch (NumberFormatException e) {
            // mileage stays 0
        }

        String vid = "";
        String type = "UPGRADE";

        Telemetery content = new Telemetery(time, mac, sn, gl.latitude, gl.longitude, direction, mileage,
                dt.toString(), vid, type, devInfo.mvi.toString(), devInfo.bvi.toString());

        Gson gson = new Gson();
        String json_content = gson.toJson(content);
        TLog.d(TAG, json_content);
        PtResponse response = client.post(SERVICE, null, json_content);
        // A null response means an I/O failure inside the client; it is reported with status 0.
        if (response == null) {
            return new PtError(0, "EC_FAIL", "No response!");
        }
        if (response.mStatusCode != HttpURLConnection.HTTP_OK) {
            error = new PtError(response.mStatusCode, "EC_FAIL", response.mJson);
        }
        return error;
    }

}
