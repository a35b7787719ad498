/*
 * Sends one pending fleet record to the fleet-info endpoint and records the server's answer
 * locally. sendLog reads the record through FleetHandler, shortens its keys and posts it with
 * device and auth headers. Both outcomes come back to this instance. Common.pushFleetData is set
 * to "empty" when nothing is queued and to "true" after a reply or an error. A "save" reply marks
 * the fleet row complete or in error by the returned id. When that update succeeds, the DVIR forms
 * for that truck are marked as synced, and a handled reply lets checkNextFleetLog continue the
 * queue.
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
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushFleetDataApi implements Response.Listener, Response.ErrorListener
{
    String url;

    JsonObjectRequest request;

    private AppController appController;

    public PushFleetDataApi(AppController appController)
    {
        this.appController = appController;
    }

    public void sendLog()
    {
        FleetHandler fleetHandler = new FleetHandler(appController);
        // A null record means there is nothing to push, and the sync state becomes "empty".
        JSONObject jsonObject = fleetHandler.getFleetDataForSync();

        // The push time is recorded whether or not a request is sent.
        Common.pushLastFleetData = System.currentTimeMillis();

        if (jsonObject != null)
        {
            url = Configurations.API_PATH + "v10/fleetInfoActions";

            Log.d(Common.LOG_TAG, "2---->Request Data: " + "URL " + url + "   " + jsonObject);
            // The key-shortened object is what goes on the wire. onResponse reverses the keys of
            // the reply before reading names such as "type" and "id".
            jsonObject = JsonKeysV6.minimizeJsonKey(jsonObject);
            Log.d(Common.LOG_TAG, "2---->Request Data: " + "URL " + url + "   " + jsonObject);

            request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, PushFleetDataApi.this, PushFleetDataApi.this)
            {
                @Override
                public Map<String, String> getHeaders()
                {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                    headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                    return headers;
                }
            };

            // The queue tag is the literal "sendLog".
            appController.addToRequestQueue(request, "sendLog");
        }
        else
        {
            Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "empty");
        }
    }


    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.d(Common.LOG_TAG, "v10/fleetInfoActions -> onErrorResponse " + error.toString());
        if (error.getMessage() != null)
        {
            // Only host lookup or connection failures set the server status to "400". The sync
            // state is reset below for every error, without moving to the next fleet log.
            if(error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))
            {
                AppController.status = "400";
            }
        }
        ErrorLog.mErrorLog(error);
        Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "true");
    }

    @Override
    public void onResponse(Object response)
    {
        AppController.status = "200";
        String type;
        try
        {
            JSONObject responseJSON = new JSONObject(String.valueOf(response));

            responseJSON = JsonKeysV6.reverseJsonKey(responseJSON);

            Log.d(Common.LOG_TAG, "3---->Response: " + responseJSON);

            // A reply with no "type", or with a type other than "save", skips straight to
            // resetting the sync state and checking for more work.
            if(responseJSON.has("type") && responseJSON.getString("type") != null)
            {
                type = responseJSON.getString("type");
                if(type.equals("save"))
                {
                    FleetHandler fleetHandler = new FleetHandler(appController);
                    // The local row is found by seqNo and stamped with the server id. For example,
                    // seqNo 7 with id 340 gives updateFleetSyncStatus(7, 340, "complete"), and id
                    // 0 gives "error".
                    boolean flag = fleetHandler.updateFleetSyncStatus(responseJSON.getLong("seqNo"), responseJSON.getLong("id"), responseJSON.getLong("id") > 0 ? "complete" : "error");
                    Log.d(Common.LOG_TAG, "4---->FleetUpdateStatus: " + flag);
                    if(flag)
                    {
                        FleetDetails fleetDetails = fleetHandler.getFleetDataByIdN(responseJSON.getLong("id"));
                        DvirDbHelper dvirDbHelper = new DvirDbHelper(appController);
                        // fleetDetails is looked up by the server id. If no row is found, this
                        // throws and the rest of the try block is skipped.
                        dvirDbHelper.updateDVIRFormSyncStatus(fleetDetails.getTruckNo());
                    }
                }
            }

            // The next fleet log is requested only after the reply has been handled without an
            // exception.
            Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "true");
            appController.checkNextFleetLog();
        }
        catch (Exception e)
        {
            ErrorLog.mErrorLog(e);
            // The sync state is set to "true" so a later cycle can retry.
            Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "true");
        }
    }
}
