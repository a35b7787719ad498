/*
 * Takes one pending edit-history record from the local event database, posts it with shortened
 * JSON keys to the event-history endpoint, and writes the server's reply back to the local tables.
 * sendLog builds the request and keeps its payload in requestJson. Both callbacks turn that
 * payload back into full keys to find the record they update, so a callback always refers to the
 * last sendLog call on this instance. Progress is reported through Common.pushEditedEventLog:
 * "empty" when nothing is queued, and "true" once a reply or an error has been handled.
 * AppController.status is set to "200" on any reply and to "400" on host or connection failures.
 * Only a reply handled without an exception moves on to the next pending record.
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
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.fragment.SelfInspectionFragmentNew;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both the success and the error callback of the request built in sendLog come back to this
 * instance and share its fields.
 */
public class PushEditEventLogHistoryApi implements Response.Listener, Response.ErrorListener
{
    private static String CLASS_NAME = "PushEditEventLogHistoryApi";

    private AppController APP_CONTROLLER;

    private EventDbHandler EVENT_DB_HANDLER;

    private String URL;
    /**
     * Holds the minimized payload that was last sent. It must stay unchanged until the reply
     * arrives, because both callbacks read it.
     */
    private JSONObject requestJson;
    private JsonObjectRequest REQUEST;

    public PushEditEventLogHistoryApi(AppController APP_CONTROLLER)
    {
        this.APP_CONTROLLER = APP_CONTROLLER;
        EVENT_DB_HANDLER = new EventDbHandler(this.APP_CONTROLLER);
    }


    public void sendLog()
    {
        // The method name read from the stack is used as the log label and as the tag passed to
        // addToRequestQueue.
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();

        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + CLASS_NAME + " - " + METHOD_NAME);

        // A null result means no edited log is waiting, and the else branch handles that case.
        requestJson = EVENT_DB_HANDLER.getEditHistoryLogData();

        // The push time is recorded before the null check, so it is updated even when nothing is
        // sent.
        Common.pushLastEditedEventLog = System.currentTimeMillis();
        if(requestJson != null)
        {
            URL = Configurations.API_PATH + "v7/saveEventHistoryLog";

            Log.d(Common.LOG_TAG, "v7/saveEventHistoryLog-->Old Request: " + requestJson.toString());

            // The shortened object replaces requestJson, which is why the callbacks call
            // reverseJsonKey before reading full key names.
            requestJson = JsonKeysV6.minimizeJsonKey(requestJson);

            Log.d(Common.LOG_TAG, "v7/saveEventHistoryLog-->Minimized Request: " + requestJson.toString());

            // Passing this as both listener and error listener routes each outcome to onResponse
            // or onErrorResponse below.
            REQUEST = new JsonObjectRequest(Request.Method.POST, URL, requestJson, PushEditEventLogHistoryApi.this, PushEditEventLogHistoryApi.this)
            {
                @Override
                public Map<String, String> getHeaders()
                {
                    // Headers are built when Volley asks for them, so the current uuid and
                    // authToken are read each time. A missing preference is sent as an empty
                    // string.
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("User-MAC", APP_CONTROLLER.getPrefManager().get("uuid", ""));
                    headers.put("Auth_Token", APP_CONTROLLER.getPrefManager().get("authToken", ""));

                    Log.d("User-MAC->32: ", APP_CONTROLLER.getPrefManager().get("uuid", ""));
                    return headers;
                }
            };

            APP_CONTROLLER.addToRequestQueue(REQUEST, METHOD_NAME);
        }
        else
        {
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "empty");
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + CLASS_NAME + " - " + METHOD_NAME);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();

        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + CLASS_NAME + " - " + METHOD_NAME);

        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error.getLocalizedMessage());

        VolleyLog.e("Response Error", "VolleyError", error.getCause());

        // getMessage can be null for a VolleyError, so it is checked before contains. Other
        // failures, such as timeouts, leave AppController.status as it was.
        if(error.getMessage() != null)
        {
            if(error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))
            {
                AppController.status = "400";
            }
        }

        try
        {
            // requestJson holds the minimized keys, so it is turned back to full keys to read
            // eventSeqTempId, as onResponse does for updateEditHistory.
            EVENT_DB_HANDLER.updateAsTimedOut(JsonKeysV6.reverseJsonKey(requestJson).getString("eventSeqTempId"));
        }
        catch (JSONException e)
        {
            ErrorLog.mErrorLog(e);
        }

        ErrorLog.mErrorLog(error);

        // The error path resets the sync state but does not chain to the next edited log.
        Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "true");

        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + CLASS_NAME + " - " + METHOD_NAME);
    }

    @Override
    public void onResponse(Object response)
    {
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();

        AppController.status = "200";

        try
        {
            // The response is typed as Object, so it is parsed again from its string form.
            JSONObject responseJSON = new JSONObject(String.valueOf(response));

            Log.d(Common.LOG_TAG, "v7/saveEventHistoryLog-->Minimized Response: " + responseJSON.toString());

            responseJSON = JsonKeysV6.reverseJsonKey(responseJSON);

            Log.d(Common.LOG_TAG, "v7/saveEventHistoryLog-->Reversed Response: " + responseJSON.toString());

            // The action is chosen by "type" and by saveStatus. For example, the reply
            // {saveStatus:1, eventSeqTempId:15, eventSeqId:902, type:"dutyStatus"} calls
            // updateEventLog("15","902"). A non-numeric id makes getLong throw, which ends in the
            // catch.
            if(responseJSON.has("saveStatus") && responseJSON.getInt("saveStatus") > 0 && responseJSON.has("eventSeqTempId") && responseJSON.getLong("eventSeqTempId") > 0 && responseJSON.has("eventSeqId") && responseJSON.getLong("eventSeqId") > 0 && responseJSON.has("type") && responseJSON.getString("type").equals("dutyStatus"))
            {
                EVENT_DB_HANDLER.updateEventLog(responseJSON.getString("eventSeqTempId"), responseJSON.getString("eventSeqId"));
            }

            if(responseJSON.has("saveStatus") && responseJSON.getInt("saveStatus") > 0 && responseJSON.has("type") && responseJSON.getString("type").equals("split") && responseJSON.has("eventLog") && responseJSON.has("eventSeqId") && responseJSON.getLong("eventSeqId") > 0)
            {
                // eventLog is read as a string and parsed as an array. An array value also works
                // here, because getString returns its JSON text.
                JSONArray eventList = new JSONArray(responseJSON.getString("eventLog"));

                EVENT_DB_HANDLER.updateSplitList(responseJSON.getString("eventSeqId"), eventList);
            }

            // eventSeqTempId is not checked here. If it is absent, getString throws and the catch
            // below only resets the sync state.
            if(responseJSON.has("saveStatus") && responseJSON.getInt("saveStatus") > 0 && responseJSON.has("type") && responseJSON.getString("type").equals("delete") && responseJSON.has("eventSeqId") && responseJSON.getLong("eventSeqId") > 0)
            {
                EVENT_DB_HANDLER.updateDeletedEventLog(responseJSON.getString("eventSeqTempId"), responseJSON.getString("eventSeqId"));
            }

            // A zero saveStatus uses no reply field. Instead the sent payload, in full-key form,
            // goes to updateEditHistory.
            if(responseJSON.has("saveStatus") && responseJSON.getInt("saveStatus") == 0)
            {
                EVENT_DB_HANDLER.updateEditHistory(JsonKeysV6.reverseJsonKey(requestJson));
            }

            // The refresh runs only while the dashboard is the current activity and the inspection
            // fragment is resumed.
            if(APP_CONTROLLER.getCurrentActivity() instanceof DashboardActivity && SelfInspectionFragmentNew.getInstance().isResumed())
            {
                SelfInspectionFragmentNew.getInstance().enableRefresh();
            }

            // The next edited log is pushed only after a reply has been handled without an
            // exception. Any exception above resets the sync state for a later cycle.
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "true");
            if(APP_CONTROLLER.isNextEditedEventLogAvailable())
            {
                APP_CONTROLLER.pushNextEditedEventLog();
            }
        }
        catch(Exception e)
        {
            ErrorLog.mErrorLog(e);
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "true");
        }
    }
}
