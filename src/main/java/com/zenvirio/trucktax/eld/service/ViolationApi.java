/*
 * Each pass reads one violation from ViolationDbHelper, posts it with shortened keys, and keeps
 * its id in violationId until the answer comes. A success marks that row synced and asks
 * AppController for the next one, so rows go out in a chain with one answer before each new
 * request. Both outcomes write sync state shared with other code: AppController.status and
 * Common.pushViolationLog.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.ViolationDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the stored violations to the server one at a time; each confirmed one is marked synced
 * and the next is sent.
 */
public class ViolationApi implements Response.Listener<JSONObject>, Response.ErrorListener {

    private static final String className = "ViolationApi";
    private AppController appController;
    // The row in flight: AppController keeps one instance and sends one violation at a time.
    private long violationId;

    public ViolationApi(AppController appController) {
        this.appController = appController;
    }

    public void sendLog() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
        try {
            JSONObject violation = new ViolationDbHelper(appController).getViolationData();
            // When ViolationDbHelper gives no violation, pushViolationLog becomes empty and no
            // request is queued, which ends the chain.
            if (violation != null) {
                String url = Configurations.API_PATH + "v5/saveDOSViolation";
                // The id is read before minimizeJsonKey rewrites the keys, so it is looked up
                // under its full name.
                violationId = violation.getLong("violationId");
                Log.d(Common.LOG_TAG, "v5/saveDOSViolation-->Old Request: " + violation);
                violation = JsonKeysV6.minimizeJsonKey(violation);
                Log.d(Common.LOG_TAG, "v5/saveDOSViolation-->Minimized Request: " + violation);
                // This object is both listener and error listener, so the answer reaches
                // onResponse or onErrorResponse below with violationId still set.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, violation, this, this) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                        headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                        return headers;
                    }
                };
                appController.addToRequestQueue(request, methodName);
            } else {
                Common.pushViolationLog = "empty";
            }
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Status 200 records that the server was reached.
        AppController.status = "200";
        Log.d(Common.LOG_TAG, "v5/saveDOSViolation-->Reversed Response: " + JsonKeysV6.reverseJsonKey(response));
        // Only the row whose id was sent is marked, by violationId.
        new ViolationDbHelper(appController).updateViolationData(violationId);
        Common.pushViolationLog = CommonKt.Companion.updateSyncStat(Common.pushViolationLog, "true");
        // The next violation goes out only after this one is confirmed.
        if (appController.isNextViolationLogAvailable()) {
            appController.pushNextViolationLog();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(Common.LOG_TAG, "v5/saveDOSViolation -> onErrorResponse " + error);
        // Status becomes 400 only when the server couldn't be reached (unknown host or refused
        // connection); other failures, or a null message, leave status as it was.
        if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))) {
            AppController.status = "400";
        }
        ErrorLog.mErrorLog(error);
        // Left unmarked: a later sync cycle sends the same violation again.
        Common.pushViolationLog = CommonKt.Companion.updateSyncStat(Common.pushViolationLog, "true");
    }
}
