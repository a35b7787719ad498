/*
 * Pushes locally stored load sheets and shipper records to the server through Volley POST
 * requests, then writes the server-assigned ids back into the local database. sendLog takes the
 * next pending load sheet from the load sheet handler, shortens its keys with JsonKeysV6 and posts
 * it. This object is the listener for that request, so onResponse and onErrorResponse handle the
 * reply, and onResponse calls checkNextLoadSheet to continue. sendShipperLog does the same for
 * shippers with inline listeners, and moves on through checkNextShipperLog only while more
 * shippers are available. Both paths record their progress in static strings and timestamps on
 * Common, and set AppController.status to "200" or "400" from the outcome.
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
import com.zenvirio.trucktax.eld.common.dialog.LoadSheetDialog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ConsignmentHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a REST API and is used for updating load sheet data to server from the mobile app.
 */
public class PushLoadSheetDataApi implements Response.ErrorListener, Response.Listener{
    /**
     * Tag used in the enter and exit log lines of every method here.
     */
    private static String CLASS_NAME = "PushLoadSheetDataApi";
    /**
     * Optional dialog listener. onResponse checks it for null, so it can stay unset.
     */
    private LoadSheetDialog.CallBack loadSheetCallBack;
    private AppController appController;

    public PushLoadSheetDataApi(AppController appController) {
        this.appController = appController;
    }

    public void setLoadSheetCallBack(LoadSheetDialog.CallBack loadSheetCallBack) {
        this.loadSheetCallBack = loadSheetCallBack;
    }

    public void sendLog() {
        // The method name read from the current stack trace tags the enter and exit log lines and
        // is also the tag passed to addToRequestQueue.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
        // A null result means nothing is waiting to be synced, which sends control to the "empty"
        // branch below.
        JSONObject syncData = appController.getLoadSheetHandler().getNextSyncData();
        // The attempt time is stored before the null check, so it is updated even when there is
        // nothing to send.
        Common.pushLastLoadSheetListLog = System.currentTimeMillis();
        if (syncData != null) {
            try {
                // Moves the value from key "consignmentBl" to key "consigmentBl" before the
                // payload is minimised. If the source key is absent, get throws, the exception is
                // logged, and the request is still sent.
                syncData.put("consigmentBl", syncData.get("consignmentBl"));
                syncData.remove("consignmentBl");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            String url = Configurations.API_PATH + "v6/saveTripInfo";
            Log.d(Common.LOG_TAG, "v6/saveTripInfo-->Old Request: " + syncData.toString());
            // Keys are shortened by JsonKeysV6 before posting, and the reply is expanded again
            // with reverseJsonKey in onResponse.
            JSONObject jsonObject = JsonKeysV6.minimizeJsonKey(syncData);
            Log.d(Common.LOG_TAG, "v6/saveTripInfo-->Minimized Request: " + jsonObject.toString());
            // This instance is passed as both the success listener and the error listener, so the
            // reply lands in onResponse or onErrorResponse below.
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    this, this) {
                @Override
                public Map<String, String> getHeaders() {
                    // Headers are rebuilt from preferences each time Volley asks for them. A
                    // missing uuid or authToken is sent as an empty string.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                    params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                    Log.d("User-MAC->12: ", appController.getPrefManager().get("uuid", ""));
                    return params;
                }

            };
            appController.addToRequestQueue(req, methodName);
        } else {
            // No request is queued in this branch, so no callback runs and the sync state is only
            // marked "empty".
            Common.pushLoadSheetListLog = CommonKt.Companion.updateSyncStat(Common.pushLoadSheetListLog, "empty");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
        Log.d(Common.LOG_TAG + " Sync", "v6/saveTripInfo-->Error Push: " + error.getLocalizedMessage());
        VolleyLog.e("Response Error", "VolleyError", error.getCause());
        // Only connection-level failures, whose messages contain UnknownHostException or
        // ConnectException, set status "400". Any other error leaves AppController.status as it
        // was.
        if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") ||
                error.getMessage().contains("ConnectException"))) {
            AppController.status = "400";
        }
        ErrorLog.mErrorLog(error);
        Common.pushLoadSheetListLog = CommonKt.Companion.updateSyncStat(
                Common.pushShipperListLog, "true");
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
    }

    @Override
    public void onResponse(Object response) {
        Thread.currentThread().getStackTrace()[2].getMethodName();
        AppController.status = "200";
        try {
            // The raw Listener delivers an Object, so it is turned into a string and parsed again
            // before the keys are expanded.
            JSONObject minimizedJson = new JSONObject(String.valueOf(response));
            Log.d(Common.LOG_TAG, "saveTripInfo-->Minimized Response: " + minimizedJson.toString());
            JSONObject jsonObject = JsonKeysV6.reverseJsonKey(minimizedJson);
            Log.d(Common.LOG_TAG, "saveTripInfo-->Reversed Response: " + jsonObject.toString());
            // A sync counts as successful only with saveStatus "success" and an id other than "0".
            // Otherwise id is overwritten with tempId, so the local row keeps its own id and is
            // marked "error". For example, {saveStatus:"success", id:"0", tempId:17} leads to
            // updateExisting(17, 17, "error").
            if (jsonObject.has("saveStatus") && jsonObject.getString("saveStatus").equals("success") &&
                    jsonObject.has("id") && !jsonObject.getString("id").equals("0")) {
                updateExisting(jsonObject.getLong("tempId"), jsonObject.getLong("id"), "success");
            } else {
                jsonObject.put("id", jsonObject.get("tempId"));
                updateExisting(jsonObject.getLong("tempId"), jsonObject.getLong("id"), "error");
            }
            if (loadSheetCallBack != null) {
                // The listener receives the local tempId and the resulting id, which is the server
                // id on success or the tempId on failure.
                loadSheetCallBack.onLoadUpdated(jsonObject.getLong("tempId"), jsonObject.getLong("id"), null);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        appController.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET);
        // The state is changed only when it currently ends with "false".
        if(Common.pushLoadSheetListLog.endsWith("false")){
            Common.pushLoadSheetListLog = CommonKt.Companion.updateSyncStat(
                    Common.pushShipperListLog, "true");
        }
        // Hands control back to the controller so it can continue with the next load sheet.
        appController.checkNextLoadSheet();
    }

    /**
     * Updates the load sheet row first and its consignments only if that update succeeded. A local
     * id of 0 or less skips both updates and returns false.
     */
    private boolean updateExisting(Long localLoadSheetId, Long remoteLoadSheetId, String status) {
        boolean flag = false;
        if (localLoadSheetId > 0) {
            flag = appController.getLoadSheetHandler().updateLoadSheet(localLoadSheetId, remoteLoadSheetId, status);
            if (flag) {
                ConsignmentHandler consignmentHandler = new ConsignmentHandler(appController);
                flag = consignmentHandler.updateConsignmentLoadId(localLoadSheetId, remoteLoadSheetId, status);
            }
        }
        return flag;
    }

    /**
     * Shipper counterpart of sendLog. It uses its own inline listeners instead of this class's
     * onResponse and onErrorResponse.
     */
    public void sendShipperLog() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
        ShipperHandler shipperHandler = new ShipperHandler(appController);
        JSONObject jsonData = shipperHandler.getShipperSyncData();
        // As in sendLog, the attempt time is recorded whether or not any shipper data is pending.
        Common.pushLastShipperListLog = System.currentTimeMillis();
        if (jsonData != null) {
            String url = Configurations.API_PATH + "v5/saveShipperDetails";
            Log.d(Common.LOG_TAG, "v5/saveShipperDetails-->Old Request: " + jsonData.toString());
            JSONObject jsonObject = JsonKeysV6.minimizeJsonKey(jsonData);
            Log.d(Common.LOG_TAG, "v5/saveShipperDetails-->Minimized Request: " + jsonObject.toString());
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
                            Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
                            AppController.status = "200";
                            try {
                                // The response is already a JSONObject. It is re-parsed from its
                                // string form before reverseJsonKey expands the keys.
                                JSONObject minimizedJson = new JSONObject(String.valueOf(response));
                                Log.d(Common.LOG_TAG, "v5/saveShipperDetails-->Minimized Response: " + minimizedJson.toString());
                                JSONObject jsonObject = JsonKeysV6.reverseJsonKey(minimizedJson);
                                Log.d(Common.LOG_TAG, "v5/saveShipperDetails-->Reversed Response: " + jsonObject.toString());
                                Log.d(Common.LOG_TAG + " Sync", "Response: " + jsonObject.toString());
                                // Success requires saveStatus "success" and a shipperId greater
                                // than 0. Otherwise the record is updated with its own tempId as
                                // the remote id and status "error". For example, tempId 5 with
                                // shipperId 0 leads to updateExistingShipper(5, 5, "error").
                                if (jsonObject.has("saveStatus") && jsonObject.getString("saveStatus").equals("success") && jsonObject.has("shipperId")
                                        && jsonObject.getLong("shipperId") > 0) {
                                    boolean flag = updateExistingShipper(jsonObject.getLong("tempId"), jsonObject.getLong("shipperId"), "success");
                                    Log.d(Common.LOG_TAG + " Sync", "Sync Result: " + flag);
                                } else {
                                    updateExistingShipper(jsonObject.getLong("tempId"), jsonObject.getLong("tempId"), "error");
                                }
                                if(Common.pushShipperListLog.endsWith("false")){
                                    Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(
                                            Common.pushShipperListLog, "true");
                                }
                                Log.d(Common.LOG_TAG + " Sync", "Push Result: " + Common.pushDvirData);
                                Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
                                // The chain continues only when the controller reports another
                                // shipper waiting.
                                if (appController.isNextShipperListAvailable()) {
                                    appController.checkNextShipperLog();
                                }
                            } catch (JSONException e) {
                                // On a parse failure the state is set to "true" and no further
                                // shipper is requested from this path.
                                ErrorLog.mErrorLog(e);
                                Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(
                                        Common.pushShipperListLog, "true");
                            }
                            Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
                    Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
                    Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error.getLocalizedMessage());
                    VolleyLog.e("Response Error", "VolleyError", error.getCause());
                    // Same connection-level check as the load sheet error handler.
                    if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") ||
                            error.getMessage().contains("ConnectException"))) {
                        AppController.status = "400";
                    }
                    ErrorLog.mErrorLog(error);
                    // After a failed request no next shipper is queued. Only the state string is
                    // updated.
                    Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(
                            Common.pushShipperListLog, "true");
                    Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
                }
            }) {
                /**
                 * Passing some request headers.
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                    params.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                    Log.d("User-MAC->12: ", appController.getPrefManager().get("uuid", ""));
                    return params;
                }

            };
            appController.addToRequestQueue(req, methodName);
        }else {
            // Nothing pending, so no request is queued and the shipper state is marked "empty".
            Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(
                    Common.pushShipperListLog, "empty");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
    }

    /**
     * Marks the local shipper with its remote id and status. Only if that succeeds does it update
     * load sheet references to point at the remote shipper id.
     */
    private boolean updateExistingShipper(long localShipperId, long remoteShipperId, String status) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + CLASS_NAME + " - " + methodName);
        boolean flag;
        ShipperHandler shipperHandler = new ShipperHandler(appController);
        flag = shipperHandler.updateSyncStatus(localShipperId, remoteShipperId, status);
        if (flag) {
            appController.getLoadSheetHandler().updateShipperReference(remoteShipperId);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + CLASS_NAME + " - " + methodName);
        return false;
    }
}
