/*
 * Replays locally queued API calls one row at a time. sendLog reads a pending row (id, request
 * path, JSON parameters) from OtherAPIDbHelper, shortens the parameter keys with JsonKeysV6 and
 * POSTs them to API_PATH plus the stored path through the app's Volley queue. The response
 * listener restores the keys, marks the row complete or error, updates Common.pushOtherApi and
 * asks AppController for the next row, so rows go out in a chain. Connectivity failures set
 * AppController.status to "400" and stop the chain. When no row is pending, the sync state is set
 * to "empty" instead.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.OtherAPIDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send log other API
 * Sending other API data of request and response
 */

public class OtherAPIService {
    private final String className = this.getClass().getSimpleName();
    private final AppController appController;

    public OtherAPIService(AppController appController) {

        this.appController = appController;
    }
    
    public void sendLog() {
        // The name read from the current stack serves both as the log label and as the tag passed
        // to addToRequestQueue.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        OtherAPIDbHelper dbHelper = new OtherAPIDbHelper(appController);
        JSONObject otherAPIData = dbHelper.getOtherAPIData();
        // The timestamp is set before the null check, so a poll that finds nothing pending still
        // counts as the last attempt.
        Common.pushLastOtherApi = System.currentTimeMillis();
        if (otherAPIData != null) {
            try {
                // A missing id, request or parameters column throws JSONException, which the outer
                // catch logs, so no request is queued.
                final int requestId = otherAPIData.getInt("id");
                final String requestStr = otherAPIData.getString("request");
                // The stored request is a path relative to API_PATH; for example
                // "v6/updateRuleByDriver" gives API_PATH + "v6/updateRuleByDriver".
                String url = Configurations.API_PATH + requestStr;
                Log.d(Common.LOG_TAG, requestStr + "-->Old Request: " + otherAPIData.getString("parameters"));
                // Parameters are stored as JSON text and parsed back here before their keys are
                // shortened.
                JSONObject parameterObject = new JSONObject(otherAPIData.getString("parameters"));
                try {
                    // otherAPIData is reused to hold the request body, so after this line it holds
                    // the minimized parameters, not the database row. If minimizing throws, the
                    // row is marked error at once.
                    otherAPIData = JsonKeysV6.minimizeJsonKey(parameterObject);
                } catch (Exception e) {
                    dbHelper.updateLog(requestId, "error");
                }
                Log.d(Common.LOG_TAG, requestStr + "-->Minimized Request: " + otherAPIData.toString());
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, otherAPIData, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d(Common.LOG_TAG, requestStr + "-->Minimized Response: " + response.toString());
                            JSONObject reverseResponse = JsonKeysV6.reverseJsonKey(response);
                            Log.d(Common.LOG_TAG, requestStr + "-->Reversed Response: " + reverseResponse.toString());
                            Log.d(Common.LOG_TAG + " Sync", reverseResponse.toString());
                            // The default is "error". Only "v6/updateRuleByDriver" inspects the
                            // body: status 1 gives "complete", while status 0 or a missing status
                            // leaves "error". Every other path becomes "complete" on any
                            // successful response.
                            String updateStatus = "error";
                            switch (requestStr) {
                                case "v6/updateRuleByDriver":
                                    if (reverseResponse.has("status") && reverseResponse.getLong("status") > 0) {
                                        updateStatus = "complete";
                                    }
                                    break;
                                default:
                                    updateStatus = "complete";
                            }
                            dbHelper.updateLog(requestId, updateStatus);

                            // The sync state is refreshed with "true" whether the row ended
                            // complete or error.
                            Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "true");
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                        }
                        // This call sits outside the try, so the chain advances even when reading
                        // the response threw.
                        appController.pushNextOtherAPI();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
                        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
                        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error.getLocalizedMessage());
                        VolleyLog.e("Response Error", "VolleyError", error.getCause());
                        // Lookup, no-connection and timeout failures leave the row pending and set status
                        // "400", which stops the chain below so the same row is retried later.
                        if(error instanceof NoConnectionError || error instanceof TimeoutError || (error.getMessage()!=null &&(error.getMessage().contains("UnknownHostException")||(error.getMessage().contains("NoConnectionError"))))){
                            AppController.status="400";
                        }else{
                            // Any other failure, such as a server error response, clears the
                            // status and marks the row error, so the chain moves on to the next
                            // row.
                            AppController.status="";
                            dbHelper.updateLog(requestId, "error");
                        }
                        ErrorLog.mErrorLog(error);

                        Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "true");
                        if(!AppController.status.equals("400")) {
                            appController.pushNextOtherAPI();
                        }
                        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName);
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // The headers are read from preferences when Volley asks for them, so a
                        // changed uuid or auth token applies to later requests.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("User-MAC",appController.getPrefManager().get("uuid", ""));
                        headers.put("Auth_Token", appController.getPrefManager().get("authToken",""));
                        Log.d("User-MAC->11: ", appController.getPrefManager().get("uuid", ""));

                        return headers;
                    }
                };
                appController.addToRequestQueue(jsonRequest, methodName);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        } else {
            // "empty" records that nothing was pending, which differs from the "true" set after a
            // send.
            Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "empty");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
}
