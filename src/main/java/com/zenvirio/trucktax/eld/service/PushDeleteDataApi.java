/*
 * Uploads pending delete records one at a time. sendLog takes the next record from DeleteDbHelper,
 * removes its local seqId and POSTs the rest to v9/appDataDeleteDetails. A response with code 200
 * and a data id above zero marks that seqId complete and, if that update succeeds, calls
 * deleteHistory. A response without code 200 marks it error. After a parsed response, the delete
 * sync state is set and the next record is pushed if AppController reports one. Network errors
 * only update the sync state, so the chain stops there.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.DeleteDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push delete data
 * Sending pending delete data into server
 */

public class PushDeleteDataApi {
    private final String className = this.getClass().getSimpleName();
    private AppController appController;
    /**
     * Created once per instance and shared by sendLog and both callbacks.
     */
    private DeleteDbHelper deleteDbHelper;

    public PushDeleteDataApi(AppController appController) {
        this.appController = appController;
        this.deleteDbHelper = new DeleteDbHelper(appController);
    }

    public void sendLog() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, "Entering " + className + " - " + methodName);

        JSONObject deleteData = deleteDbHelper.getDeleteData();

        if (deleteData != null) {
            // If the record has no seqId, this stays "" and the status updates below are called
            // with "".
            String localSeqId = "";
            try {
                localSeqId = deleteData.getString("seqId");
                // The seqId is removed from the same object that becomes the request body, so it
                // is used only locally and is never sent.
                deleteData.remove("seqId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This is set only when a record exists, unlike the other push services, which set it
            // before checking.
            Common.pushLastDeleteData = System.currentTimeMillis();

            String url = Configurations.API_PATH + "v9/appDataDeleteDetails";
            Log.i(Common.LOG_TAG, url + "-->Request: " + deleteData.toString());
            // Effectively-final copy so the anonymous listener can capture the seqId.
            final String finalLocalSeqId = localSeqId;
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, deleteData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i(Common.LOG_TAG, url + "--> Response: " + response.toString());

                    try {
                        // "data" is read as a string and parsed again; getString on a nested
                        // object returns its JSON text, so both forms work.
                        if (response.has("code") && response.getInt("code") == 200 && response.has("data")) {
                            JSONObject jsonObject = new JSONObject(response.getString("data"));
                            // With code 200 but no id, or an id of 0 or less, neither complete nor
                            // error is written for the record.
                            if (jsonObject.has("id") && jsonObject.getLong("id") > 0) {
                                if (deleteDbHelper.updateSyncStatus(finalLocalSeqId, "complete")) {
                                    deleteDbHelper.deleteHistory();
                                }
                            }
                        } else {
                            deleteDbHelper.updateSyncStatus(finalLocalSeqId, "error");
                        }

                        Common.pushDeleteData = CommonKt.Companion.updateSyncStat(Common.pushDeleteData, "true");
                        // The next record is pushed only while the helper side reports more to
                        // send.
                        if (appController.isNextDeleteDataAvailable()) {
                            appController.pushNextDeleteData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only messages naming UnknownHostException or ConnectException set status
                    // "400". No next record is pushed from this callback in any case.
                    if(error.getMessage()!=null &&(error.getMessage().contains("UnknownHostException")||(error.getMessage().contains("ConnectException")))){
                        AppController.status="400";
                    }
                    ErrorLog.vErrorLog(error);
                    Common.pushDeleteData = CommonKt.Companion.updateSyncStat(Common.pushDeleteData, "true");
                }
            });
            appController.addToRequestQueue(request, "syncDeleteData");
            Log.i(Common.LOG_TAG, "Exiting " + className + " - " + methodName);
        }
    }
}
