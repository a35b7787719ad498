/*
 * Sends one pending fuel purchase form to the server and marks the local row as saved or in error
 * from the reply. sendLog reads the row through FuelPurchaseDbHelper and keeps its seqNo,
 * companyId and userId in fields. It then shortens the keys and posts the form. onResponse uses
 * those fields, through updateExisting or updateExistingAsError, to find the same row again.
 * Common.pushFuelPurchaseData is set to "true" when nothing is queued, after an error and after a
 * parsed reply. A parsed reply also chains to the next form and notifies the FUEL_PURCHASE sync
 * callbacks.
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
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushFuelPurchaseDataApi implements Response.ErrorListener, Response.Listener
{
    private static String CLASS_NAME = "PushFuelPurchaseDataApi";
    private AppController appController;
    private String URL;
    private JsonObjectRequest REQUEST;
    /**
     * These fields are set from the outgoing record in sendLog. While any of them is null, both
     * update helpers return false without touching the database.
     */
    private String SEQ_NO;
    private String COMPANY_ID;
    private String USER_ID;

    public PushFuelPurchaseDataApi(AppController APP_CONTROLLER)
    {
        this.appController = APP_CONTROLLER;
    }

    public void sendLog()
    {
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();

        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + CLASS_NAME + " - " + METHOD_NAME);

        JSONObject jsonObject = new FuelPurchaseDbHelper(appController).getFuelPurchaseData();

        Common.pushLastFuelPurchaseData = System.currentTimeMillis();

        if (jsonObject != null)
        {
            // A JSONException while reading these keys is logged, and the request is still sent.
            try
            {
                if (jsonObject.has("seqNo"))
                {
                    SEQ_NO = jsonObject.getString("seqNo");
                }
                if (jsonObject.has("companyId"))
                {
                    COMPANY_ID = jsonObject.getString("companyId");
                }
                if (jsonObject.has("userId"))
                {
                    USER_ID = jsonObject.getString("userId");
                }
            }
            catch (JSONException e)
            {
                ErrorLog.mErrorLog(e);
            }

            URL = Configurations.API_PATH + "v5/saveFuelPurchaseForm";
            Log.d(Common.LOG_TAG, "Request API: " + URL);
            Log.d(Common.LOG_TAG, "v5/saveFuelPurchaseForm-->Old Request: " + jsonObject.toString());
            // The key-shortened object is posted. onResponse reverses the keys of the reply before
            // reading saveStatus.
            jsonObject = JsonKeysV6.minimizeJsonKey(jsonObject);

            Log.d(Common.LOG_TAG, "v5/saveFuelPurchaseForm-->Minimized Request: " + jsonObject.toString());

            REQUEST = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, PushFuelPurchaseDataApi.this, PushFuelPurchaseDataApi.this)
            {
                @Override
                public Map<String, String> getHeaders()
                {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                    headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));

                    Log.d("User-MAC->11: ", appController.getPrefManager().get("uuid", ""));

                    return headers;
                }
            };

            appController.addToRequestQueue(REQUEST, METHOD_NAME);
        }
        else
        {
            // An absent record sets the sync state straight to "true", with no request queued.
            Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "true");
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + CLASS_NAME + " - " + METHOD_NAME);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // URL is reassigned so the error log below shows the endpoint.
        URL = Configurations.API_PATH + "v5/saveFuelPurchaseForm";

        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();

        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + CLASS_NAME + " - " + METHOD_NAME);

        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + "\nURL: " + URL + "\nCause: " + error.getLocalizedMessage());

        Log.e("Response Error", "VolleyError", error.getCause());

        if(error.getMessage() != null)
        {
            // Only host lookup or connection failures mark the server as unreachable with "400".
            // The sync state is reset below for every error, and no next form is pushed.
            if(error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))
            {
                AppController.status = "400";
            }
        }

        ErrorLog.mErrorLog(error);

        Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "true");

        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + METHOD_NAME);
    }

    @Override
    public void onResponse(Object response)
    {
        AppController.status = "200";

        try
        {
            boolean updateSyncStatus;

            JSONObject responseJSON = new JSONObject(String.valueOf(response));

            URL = Configurations.API_PATH + "v5/saveFuelPurchaseForm";

            Log.d(Common.LOG_TAG, URL + "-->Minimized Response: " + responseJSON.toString());

            responseJSON = JsonKeysV6.reverseJsonKey(responseJSON);

            Log.d(Common.LOG_TAG, URL + "-->Reversed Response: " + responseJSON.toString());

            // A positive saveStatus is passed on as the saved id. For example, {saveStatus:58}
            // leads to updateFuelPurchase(SEQ_NO, COMPANY_ID, USER_ID, "58"). A zero or missing
            // saveStatus marks the row as an error instead.
            if(responseJSON.has("saveStatus") && responseJSON.getInt("saveStatus") > 0)
            {
                updateSyncStatus = updateExisting(responseJSON.getString("saveStatus"));
                Log.d(Common.LOG_TAG + " Sync", "Sync Result: " + updateSyncStatus);
            }
            else
            {
                updateSyncStatus = updateExistingAsError();
                Log.d(Common.LOG_TAG + " Sync", "Sync Result: " + updateSyncStatus);
            }

            // The sync state is reset before the next form is pushed. The data-sync callbacks are
            // notified after that chaining step.
            Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "true");

            if(appController.isNextFuelPurchaseDataAvailable())
            {
                appController.pushNextFuelPurchaseData();
            }

            appController.updateDataSyncCallBacks(DataSyncTypes.FUEL_PURCHASE);
        }
        catch (JSONException e)
        {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Updates the row identified by the fields saved in sendLog with the server's id, and returns
     * false without a database call if any field is null.
     */
    private boolean updateExisting(String savedId)
    {
        if (SEQ_NO != null && COMPANY_ID != null && USER_ID != null)
        {
            return new FuelPurchaseDbHelper(appController).updateFuelPurchase(SEQ_NO, COMPANY_ID, USER_ID, savedId);
        }
        else
        {
            return false;
        }
    }

    /**
     * Marks the same row with status "error", passing its own seqNo in the saved-id position.
     */
    private boolean updateExistingAsError()
    {
        if (SEQ_NO != null && COMPANY_ID != null && USER_ID != null)
        {
            return new FuelPurchaseDbHelper(appController).updateFuelPurchase(SEQ_NO, COMPANY_ID, USER_ID, SEQ_NO, "error");
        }
        else
        {
            return false;
        }
    }
}
