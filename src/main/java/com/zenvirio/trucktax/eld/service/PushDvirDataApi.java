/*
 * Syncs DVIR forms with the server. sendLog takes one pending form from DvirDbHelper, keeps its
 * dvirId, companyId and userId in fields, shortens its keys with JsonKeysV6 and POSTs it to
 * dvirFormActions, with this object as both listener and error listener. onResponse sets
 * AppController.status to "200", restores the keys, records the server id on the form (and the
 * seqNo for a "save"), then pushes the next form while AppController reports one. onErrorResponse
 * records only the failure and the sync state. getDvirFor8Days separately POSTs a userId to
 * v6/getDvirFor8Days and stores any returned DVIR list under the given companyId.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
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
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send DVIR data
 * Sending DVIR data one by one
 */

public class PushDvirDataApi implements Response.Listener, Response.ErrorListener {
    private static String className = "PushDvirDataApi";
    private AppController appController;
    private DvirDbHelper dvirDbHelper;
    /**
     * Holds the most recently built request; each sendLog call replaces it.
     */
    private JsonObjectRequest REQUEST;
    String URL;
    /**
     * These three fields are overwritten only when the form has the matching key, so a form
     * missing one keeps the value from an earlier sendLog call.
     */
    private String DVIR_ID =null;
    private String COMPANY_ID =null;
    private String USER_ID =null;
    public PushDvirDataApi(AppController appController) {
        this.appController = appController;
        dvirDbHelper = new DvirDbHelper(appController);
    }

    public void sendLog() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject jsonDvirObject = dvirDbHelper.getDvirData();
        // The timestamp is set before the null check, so an empty poll still counts as an attempt.
        Common.pushLastDvirData = System.currentTimeMillis();
        if (jsonDvirObject != null) {
            try {
                if (jsonDvirObject.has("dvirId")) {
                    DVIR_ID = jsonDvirObject.getString("dvirId");
                }
                if (jsonDvirObject.has("companyId")) {
                    COMPANY_ID = jsonDvirObject.getString("companyId");
                }
                if (jsonDvirObject.has("userId")) {
                    USER_ID = jsonDvirObject.getString("userId");
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            URL = Configurations.API_PATH + "dvirFormActions";
            try {
                // The signature is taken out so the log line below omits it, then put back before
                // minimizing. putOpt ignores a null value, so a form with no signature still has
                // none.
                Object signature = jsonDvirObject.opt("driverSignature");
                jsonDvirObject.remove("driverSignature");
                Log.d(Common.LOG_TAG, "dvirFormActions-->Old Request: " + jsonDvirObject.toString());
                jsonDvirObject.putOpt("driverSignature",signature);
                jsonDvirObject = JsonKeysV6.minimizeJsonKey(jsonDvirObject);
                Log.d(Common.LOG_TAG, "dvirFormActions-->Minimized Request: " + jsonDvirObject.toString());

            }catch (JSONException e){
                ErrorLog.mErrorLog(e);
            }
            REQUEST = new JsonObjectRequest(Request.Method.POST, URL, jsonDvirObject, this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                    headers.put("Auth_Token", appController.getPrefManager().get("authToken",""));
                    Log.d("User-MAC->9: ", appController.getPrefManager().get("uuid", ""));
                    return headers;
                }
            };
            // Volley later calls back onResponse or onErrorResponse on this same instance, which
            // still holds the fields set above.
            appController.addToRequestQueue(REQUEST, methodName);
        } else {
            // "empty" marks that no form was pending, as opposed to "true" after a send.
            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData,"empty");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error.getLocalizedMessage());
        VolleyLog.e("Response Error", "VolleyError", error.getCause());
        // Only messages naming UnknownHostException or ConnectException set "400"; other errors
        // leave the status as it was. The next form is not pushed from here.
        if(error.getMessage()!=null &&(error.getMessage().contains("UnknownHostException")||(error.getMessage().contains("ConnectException")))){
            AppController.status="400";
        }
        ErrorLog.mErrorLog(error);
        Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData,"true");
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onResponse(Object response) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
        // Any successful response resets the status to "200", which clears an earlier "400".
        AppController.status = "200";
        try {
            // The raw Listener delivers an Object, so it is turned into text and parsed back into
            // a JSONObject.
            JSONObject responseObj = new JSONObject(String.valueOf(response));
            Log.d(Common.LOG_TAG, "saveUserDVIRForm-->Minimized Response: " + responseObj.toString());
            responseObj = JsonKeysV6.reverseJsonKey(responseObj);
            Log.d(Common.LOG_TAG, "saveUserDVIRForm-->Reversed Response: " + responseObj.toString());
            // A "save" stores both the server id and seqNo, an "update" only the id. Any other
            // type changes no form but still updates the sync state and continues the chain.
            if (responseObj.has("type") && responseObj.getString("type").equals("save")) {
                dvirDbHelper.updateDvirForm(responseObj.getLong("id"),responseObj.getString("seqNo"));
            }
            if (responseObj.has("type") && responseObj.getString("type").equals("update")) {
                dvirDbHelper.updateDvirForm(responseObj.getLong("id"));
            }

            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData,"true");

            if (appController.isNextDvirDataAvailable()) {
                appController.pushNextDvirData();
            }

        } catch (Exception e) {
            // On any failure while handling the response, the sync state is still set, but the
            // next form is not pushed.
            ErrorLog.mErrorLog(e);
            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData,"true");
        }
    }


    /**
     * Writes the given dvirId onto the form matched by the stored dvirId, companyId and userId. It
     * returns false without touching the database if any of the three was never set.
     */
    private boolean updateExisting(String dvirId) {
        if (DVIR_ID != null && COMPANY_ID != null && USER_ID != null) {
            return dvirDbHelper.updateDvirForm(DVIR_ID, COMPANY_ID, USER_ID, dvirId);
        }
        return false;
    }

    /**
     * Requests the DVIR history for userId. companyId is final so the response listener can pass
     * it to saveDvirList.
     */
    public void getDvirFor8Days(String userId, final String companyId) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        String url = Configurations.API_PATH + "v6/getDvirFor8Days";
        Log.d(Common.LOG_TAG, "v6/getDvirFor8Days-->Old Request: " + jsonObject.toString());
        // The body is minimized like the other requests, and the response is restored with
        // reverseJsonKey before its fields are read.
        jsonObject = JsonKeysV6.minimizeJsonKey(jsonObject);
        Log.d(Common.LOG_TAG, "v6/getDvirFor8Days-->New Request: " + jsonObject.toString());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(Common.LOG_TAG, "v6/getDvirFor8Days-->Minimized Response: " + response.toString());
                response = JsonKeysV6.reverseJsonKey(response);
                Log.d(Common.LOG_TAG, "v6/getDvirFor8Days-->Reversed Response: " + response.toString());
                try {
                    // The list is saved only when listAvailable is above zero. dvirLog is read as
                    // text and parsed into an array, so a missing or malformed list is logged and
                    // nothing is saved.
                    if (response.has("listAvailable") && response.getInt("listAvailable") > 0) {
                        JSONArray jsonArray = new JSONArray(response.getString("dvirLog"));
                        DvirDbHelper dvirDbHelper = new DvirDbHelper(appController);
                        dvirDbHelper.saveDvirList(jsonArray, companyId);
                    }
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
            }
        }, new Response.ErrorListener() {
            // Nothing is done on failure, so no list is stored and the sync state is untouched.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                headers.put("Auth_Token", appController.getPrefManager().get("authToken",""));
                Log.d("User-MAC->2: ", appController.getPrefManager().get("uuid", ""));
                return headers;
            }

        };
        appController.addToRequestQueue(jsonRequest, methodName);
    }
}
