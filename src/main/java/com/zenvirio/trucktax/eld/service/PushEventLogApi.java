/*
 * Uploads driver duty events stored in the local database to the ELD server one at a time: first
 * new events, then edited ones. When that is done it resets stored error logs. Progress is kept in
 * the shared strings Common.pushEventLog and Common.pushUpdateEventLog, which the code tests for
 * "true" (ready), "false" (push in flight) or "empty" (nothing left). pushNextEventLog starts
 * sendLog, and each settled 200 reply calls pushNextEventLog again, so the queue drains one
 * request per response. When no new events remain, the same chain moves to pushNextUpdateEventLog
 * and sendUpdateLog, then to pushNextErrorLog. Before each request the row is timestamped, and
 * that timestamp is removed after a failure so a later pass picks the row up again. Separately,
 * the code fetches a driver's duty events for the day, seeding default automatic events when the
 * server lists none, and fetches single events by id.
 */
package com.zenvirio.trucktax.eld.service;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvirio.eld.attributes.JsonKeysV6;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandlerKt;
import com.zenvirio.trucktax.eld.dbHelper.PushLogDbHelper;
import com.zenvirio.trucktax.eld.service.retrofit.ApiClient;
import com.zenvirio.trucktax.eld.service.retrofit.api.EventPushInterface;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * This class is to sync driver event with the ELD server
 */
public class PushEventLogApi implements Response.Listener, Response.ErrorListener {

    private final String className = "PushEventLogApi";
    /**
     * Shared application object used for preferences, the request queue, the current activity, the
     * violation calculator and the data-sync callbacks.
     */
    private final AppController appController;
    /**
     * Only read through getEventPushInterface, which fills it on first use.
     */
    private EventPushInterface eventPushInterface;

    public PushEventLogApi(AppController appController) {
        this.appController = appController;
    }

    /**
     * Sync new event which are created
     */
    public void sendLog() {
        // Marks a new-event push as in flight before the database read, so pushNextEventLog does
        // not start a second send until a callback or the empty branch changes the flag.
        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "false");
        try {
            // getEventLog yields the next unpushed event as JSON; null means nothing is pending
            // and is handled by the else branch.
            PushLogDbHelper pl = new PushLogDbHelper(appController);
            JSONObject eventsDetails = pl.getEventLog();
            if (eventsDetails != null) {
                // The local row id travels as eventSeqTempId while eventSeqId is sent as "0".
                eventsDetails.put("eventSeqTempId", eventsDetails.get("eventSeqId"));
                eventsDetails.put("eventSeqId", "0");
                // A missing or empty certificationDate is sent as "0"; for example "" becomes "0".
                // driverId on the next line follows the same rule.
                eventsDetails.put("certificationDate", eventsDetails.has("certificationDate") && eventsDetails.getString("certificationDate").length() > 0 ? eventsDetails.get("certificationDate") : "0");
                eventsDetails.put("driverId", eventsDetails.has("driverId") && eventsDetails.getString("driverId").length() > 0 ? eventsDetails.get("driverId") : "0");
                // logDate is the moment of this push, not the event's creation time.
                eventsDetails.put("logDate", System.currentTimeMillis());
                // Renames the local column names to the request's field names (user to userName,
                // vehicle* to engine*) and deletes the old key, so only the new name is sent.
                if (eventsDetails.has("user")) {
                    eventsDetails.put("userName", eventsDetails.get("user"));
                    eventsDetails.remove("user");
                }
                if (eventsDetails.has("vehicleMiles")) {
                    eventsDetails.put("engineMiles", eventsDetails.get("vehicleMiles"));
                    eventsDetails.remove("vehicleMiles");
                }
                if (eventsDetails.has("vehicleSpeed")) {
                    eventsDetails.put("engineSpeed", eventsDetails.get("vehicleSpeed"));
                    eventsDetails.remove("vehicleSpeed");
                }
                if (eventsDetails.has("vehicleHours")) {
                    eventsDetails.put("engineHours", eventsDetails.get("vehicleHours"));
                    eventsDetails.remove("vehicleHours");
                }
                // companyId is stripped from the request body.
                if (eventsDetails.has("companyId")) {
                    eventsDetails.remove("companyId");
                }

                // The stored integer becomes a boolean: true only for 1, and false for 0 or when
                // the key is absent.
                eventsDetails.put("coDriverIntermediate", (eventsDetails.has("coDriverIntermediate") && eventsDetails.getInt("coDriverIntermediate") == 1));
                Log.d(Common.LOG_TAG, "\nPushEventLogTime: " + Common.pushedEventLogTime + "\nLogCreated: " + eventsDetails.getLong("createdAt") + "\nDifference: " + (System.currentTimeMillis() - Common.pushLastEventLog));
                // Skip a repeated push of the same event unless a minute has passed since the last push
                if (Common.pushedEventLogTime != eventsDetails.getLong("createdAt") || System.currentTimeMillis() - Common.pushLastEventLog > 60000L) {
                    Log.d(Common.LOG_TAG, "v5/saveEventLog-->Old Request: " + eventsDetails.toString());
                    // From here on the keys are minimized, which is why finalJson is later read
                    // through short keys such as "61" and "14" instead of field names.
                    eventsDetails = JsonKeysV6.minimizeJsonKey(eventsDetails);
                    Log.d(Common.LOG_TAG, "v5/saveEventLog-->Minimized Request: " + eventsDetails.toString());
                    // The callback below captures this variable, and Java requires captured locals
                    // to be effectively final; eventsDetails was reassigned, so it cannot be
                    // captured itself.
                    JSONObject finalJson = eventsDetails;
                    // Sends the stored uuid and authToken with the event. enqueue returns at once
                    // and the result arrives later in onResponse or onFailure.
                    getEventPushInterface().saveEventLogV5(appController.getPrefManager().get("uuid", ""), appController.getPrefManager().get("authToken", ""), finalJson).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                            // Every HTTP code is recorded in appController.status, successful or
                            // not.
                            appController.status = String.valueOf(response.code());
                            try {
                                if (response.code() == 200) {
                                    String responseBody = null;
                                    if (response.body() != null) {
                                        // ResponseBody.bytes() reads the whole body, and a body
                                        // can only be read once, so the text is kept in a local.
                                        responseBody = new String(response.body().bytes()) ;
                                    }
                                    // A 200 reply with no body leaves responseBody null, and
                                    // building a JSONObject from it throws; the sync flag is then
                                    // reset and the row's in-flight mark cleared.
                                    JSONObject webRes;
                                    try {
                                        webRes = new JSONObject(responseBody);
                                    } catch (Exception e) {
                                        ErrorLog.mErrorLog(e);
                                        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
                                        pl.removeLastTimeStamp(finalJson.getString("61"));
                                        appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
                                        return;
                                    }
                                    Log.d(Common.LOG_TAG, "saveEventLog-->Minimized Response: " + webRes.toString());
                                    // Turns the minimized reply keys back into full names, so
                                    // pushToTemp and the eventSeqId lookup below see named fields.
                                    webRes = JsonKeysV6.reverseJsonKey(webRes);
                                    Log.d(Common.LOG_TAG, "saveEventLog-->Reversed Response: " + webRes.toString());
                                    // true only when the server reply was inserted into the
                                    // temporary table with a positive row id.
                                    boolean updateStat = pushToTemp(webRes);
                                    // The flag must read "true" before the chaining call below, or
                                    // pushNextEventLog would see a push in flight and send
                                    // nothing.
                                    Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
                                    appController.getPrefManager().update("lastEvent", 0L);
                                    appController.getPrefManager().update("lastLogTime", 0L);
                                    // Drains the queue: each successful reply triggers the next
                                    // unpushed event, and an empty queue moves the chain on to
                                    // edited events.
                                    if (isNextEventLogAvailable())
                                        pushNextEventLog();
                                    // The duty log is marked complete only when the server reply
                                    // was stored.
                                    if (updateStat) {
                                        updateViolationLog(webRes.getLong("eventSeqId"));
                                    }
                                    // The graph is refreshed only when the dashboard is the
                                    // activity in front.
                                    if (appController.getCurrentActivity() instanceof DashboardActivity) {
                                        DashboardActivity activity = (DashboardActivity) appController.getCurrentActivity();
                                        activity.updateGraph();
                                    }

                                } else {
                                    // A non-200 reply clears the in-flight flag and the row's
                                    // timestamp so a later pass resends the same event. It does
                                    // not chain to the next event.
                                    Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
                                    appController.getPrefManager().update("lastEvent", 0L);
                                    appController.getPrefManager().update("lastLogTime", 0L);
                                    pl.removeLastTimeStamp(finalJson.getString("61"));
                                }
                            } catch (Exception e) {
                                ErrorLog.mErrorLog(e);
                            }
                            // Sync listeners are told after every settled response; the
                            // parse-failure path above notifies them itself before returning.
                            appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable error) {
                            Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error
                                    .getLocalizedMessage());
                            VolleyLog.e("Response Error", "VolleyError", error.getCause());
                            // Only unknown-host and connection errors are recorded as status
                            // "400"; other failures leave the status unchanged.
                            if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))) {
                                appController.status = "400";
                            }
                            try {
                                // Clearing the row's timestamp makes it eligible again for the
                                // next pushNextEventLog pass.
                                pl.removeLastTimeStamp(finalJson.getString("61"));
                            } catch (JSONException e) {
                                ErrorLog.jErrorLog(e);
                            }
                            ErrorLog.mErrorLog(error);
                            // The flag is reset without chaining, so the next attempt waits for
                            // another caller of pushNextEventLog.
                            Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
                        }
                    });
                    // The row is marked as pushed-but-unconfirmed right after enqueue; the failure
                    // and non-200 paths undo this with removeLastTimeStamp.
                    pl.updateTimestamp(finalJson.getString("61"));
                    // The value under minimized key "14" goes into Common.pushedEventLogTime,
                    // which the duplicate check above compares against the next row's createdAt.
                    Common.pushedEventLogTime = finalJson.getLong("14");
                }
            } else {
                // No pending row: "empty" lets pushNextEventLog move on to edited events.
                Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "empty");
            }
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Sync updated event with the server
     */
    public void sendUpdateLog() {
        // Marks an edited-event push as in flight, the counterpart of the new-event flag set in
        // sendLog.
        Common.pushUpdateEventLog = CommonKt.Companion.updateSyncStat(Common.pushUpdateEventLog, "false");
        try {
            PushLogDbHelper pl = new PushLogDbHelper(appController);
            // The next edited event waiting for upload, or null when none remain.
            JSONObject eventsDetails = pl.getUpdateEventLog();
            if (eventsDetails != null) {
                // The URL only labels log lines; the request itself goes through updateEventV8.
                String url = Configurations.API_PATH + "v8/updateEvent";
                Log.d(Common.LOG_TAG, url);
                Log.d(Common.LOG_TAG, url + "-->Request: " + eventsDetails.toString());
                getEventPushInterface().updateEventV8(appController.getPrefManager().get("uuid", ""), appController.getPrefManager().get("authToken", ""), eventsDetails).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        appController.status = String.valueOf(response.code());
                        Log.d(Common.LOG_TAG, url + "-->Response: " + response.toString());
                        try {
                            if (response.code() == 200) {
                                // webRes starts as an empty object, so a missing or non-JSON body
                                // skips the code handling below instead of throwing.
                                JSONObject webRes = new JSONObject();
                                if (response.body() != null) {
                                    String responseBody = new String(response.body().bytes()) ;
                                    Log.d(Common.LOG_TAG, url + "-->Response: " + responseBody);
                                    // Only text wrapped in braces is parsed. A body of "OK" leaves
                                    // webRes empty, so nothing is stored, but the flag is still
                                    // reset and the chain continues.
                                    if (responseBody.startsWith("{") && responseBody.endsWith("}")) {
                                        try {
                                            webRes = new JSONObject(responseBody);
                                        } catch (JSONException e) {
                                            ErrorLog.jErrorLog(e);
                                        }
                                    }
                                }
                                // The server's own result code sits inside the 200 body as a
                                // string, and data is a nested JSON string that must be parsed a
                                // second time.
                                if (webRes.has("code")) {
                                    JSONObject webResData = new JSONObject(webRes.getString("data"));
                                    if (webRes.getString("code").equals("200")) {
                                        // Both ids are set to the server id and passed to the same
                                        // temporary-table store used for new-event replies.
                                        JSONObject newLog = new JSONObject();
                                        newLog.put("eventSeqTempId", webResData.get("id"));
                                        newLog.put("eventSeqId", webResData.get("id"));
                                        boolean pStatus = pushToTemp(newLog);
                                        Log.d(Common.LOG_TAG, url + "-->update Status: " + pStatus);
                                    } else if (webRes.has("message") && webRes.getString("message").equals("Event Log doesn't exist")) {
                                        // When the server reports the event missing, the local
                                        // row's status is set to "pending".
                                        pl.updateStatus(eventsDetails.getString("eventSeqId"), "pending");
                                    }
                                }
                            } else {
                                // A non-200 reply clears the row's timestamp so the edit is
                                // retried on a later pass.
                                pl.removeLastTimeStamp(eventsDetails.getString("eventSeqId"));
                            }
                            // The flag is reset before chaining; otherwise pushNextUpdateEventLog
                            // would see "false" and not send the next edit.
                            resetUpdateEventLogFlag();
                            if (isNextUpdateEventLogAvailable()) pushNextUpdateEventLog();
                        } catch (Exception e) {
                            ErrorLog.mErrorLog(e);
                        }
                        appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error
                                .getLocalizedMessage());
                        VolleyLog.e("Response Error", "VolleyError", error.getCause());
                        // Unlike the new-event path, timeouts also count here. Only these network
                        // errors clear the row's timestamp and set status "400".
                        if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException") || error.getMessage().contains("Timeout"))) {
                            appController.status = "400";
                            try {
                                pl.removeLastTimeStamp(eventsDetails.getString("eventSeqId"));
                            } catch (JSONException e) {
                                ErrorLog.jErrorLog(e);
                            }
                        }
                        ErrorLog.mErrorLog(error);
                        // The flag is reset, but this path does not chain to the next edit.
                        resetUpdateEventLogFlag();
                    }
                });
                // Marks the row with its eventSeqId as in flight; the failure and non-200 paths
                // undo this.
                pl.updateTimestamp(eventsDetails.getString("eventSeqId"));
                // Start time of the in-flight push, read by the one-minute stale check in
                // pushNextUpdateEventLog.
                Common.pushedUpdateEventLogTime = System.currentTimeMillis();
            } else {
                Common.pushUpdateEventLog = CommonKt.Companion.updateSyncStat(Common.pushUpdateEventLog, "empty");
            }
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Reset update event log sync flag
     */
    private void resetUpdateEventLogFlag() {
        // Returns the edited-event sync to ready and zeroes both timestamps. With
        // pushedUpdateEventLogTime at 0, a later "false" flag always passes the stale check, since
        // now minus 0 exceeds 60000.
        Common.pushUpdateEventLog = CommonKt.Companion.updateSyncStat(Common.pushUpdateEventLog, "true");
        Common.pushLastUpdateEventLog = 0;
        Common.pushedUpdateEventLogTime = 0;
    }

    /**
     * Returns false both when the insert yields a row id of 0 or less and when it throws;
     * exceptions are logged, not propagated.
     */
    private boolean pushToTemp(JSONObject webRes) {
        //Save Server response of Pushed Event Log in Temporary Table
        boolean updateStatus = false;
        try {
            long pushStatus = new PushLogDbHelper(appController).pushToTemp(webRes);
            if (pushStatus > 0) {
                updateStatus = true;
            }
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return updateStatus;
    }

    /**
     * Method to handle sync error callback.
     */

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley error path for a new-event push. It maps network errors to status "400" and
        // resets the flag, but has no row id, so it clears no timestamp.
        Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error.getLocalizedMessage());
        VolleyLog.e("Response Error", "VolleyError", error.getCause());
        if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException"))) {
            appController.status = "400";
        }
        ErrorLog.mErrorLog(error);
        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
    }

    /**
     * Method to handle sync success callback.
     */
    @Override
    public void onResponse(Object response) {
        // The status is forced to "200" because Volley only calls this listener on success.
        appController.status = "200";
        try {
            JSONObject webRes = null;
            // String.valueOf lets the same parse accept a JSONObject or a String response.
            webRes = new JSONObject(String.valueOf(response));

            Log.d(Common.LOG_TAG, "saveEventLog-->Minimized Response: " + webRes.toString());
            webRes = JsonKeysV6.reverseJsonKey(webRes);
            Log.d(Common.LOG_TAG, "saveEventLog-->Reversed Response: " + webRes.toString());
            // From here the steps match the Retrofit success path in sendLog: store the reply,
            // reset the flag and preferences, chain, mark violations, refresh the graph.
            boolean updateStat = pushToTemp(webRes);
            Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
            appController.getPrefManager().update("lastEvent", 0L);
            appController.getPrefManager().update("lastLogTime", 0L);
            if (isNextEventLogAvailable()) pushNextEventLog();

            if (updateStat) {
                updateViolationLog(webRes.getLong("eventSeqId"));
            }

            if (appController.getCurrentActivity() instanceof DashboardActivity) {
                DashboardActivity activity = (DashboardActivity) appController.getCurrentActivity();
                activity.updateGraph();
            }
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Looks up the event's duty type and start time by id. Only for duty type 1, it walks the
     * in-memory duty log list from the head to the first entry with an equal start time and
     * replaces that entry's first extra with "complete". An entry with no extras is left as it is,
     * and the walk stops at the first match either way.
     */
    private void updateViolationLog(long eventId) {
        PushLogDbHelper pl = new PushLogDbHelper(appController);
        int dutyStatus = pl.getEventDutyTypeById(eventId);
        long start = pl.getEventHTTimeById(eventId);
        if (dutyStatus == 1) {
            DutyLogList.DutyLog log = appController.getVc().getAnalysis().getDutyLogList().getHead();
            while (log != null) {
                if (log.getStartTime() == start) {
                    if (log.getExtras().size() > 0) {
                        log.getExtras().remove(0);
                        log.getExtras().add(0, "complete");
                    }
                    break;
                }
                log = log.getNext();
            }
        }
    }

    public void getDriverDutyForDay(final String userId, final String companyId, final boolean createViolation) {
        // Takes a method name from the current stack trace for the log lines and as the
        // request-queue tag.
        String functionName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "PushEventLogApi - " + functionName);
        Calendar todayDt = Calendar.getInstance();
        // Adds the home-terminal offset and Calculation.getOffSet() to the device time before the
        // yyyy-MM-dd date is formatted.
        todayDt.setTimeInMillis(todayDt.getTimeInMillis() + Calculation.getHomeTerminalOffset(appController) + Calculation.getOffSet());
        String todayDate = Calculation.convertDateToString(todayDt, "yyyy-MM-dd");

        JSONObject request = new JSONObject();
        try {
            request.put("userId", userId);
            request.put("toDate", todayDate);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        String url = Configurations.API_PATH + "v6/getDriverDutyForDay";
        Log.d(Common.LOG_TAG, "v6/getDriverDutyForDay-->Old Request: " + request.toString());
        // Request keys are minimized before sending, and the response is reversed back to full
        // names in the listener.
        request = JsonKeysV6.minimizeJsonKey(request);
        Log.d(Common.LOG_TAG, "v6/getDriverDutyForDay-->New Request: " + request.toString());
        JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.POST, url, request, response -> {
            Log.d(Common.LOG_TAG, "v6/getDriverDutyForDay-->Minimized Response: " + response.toString());
            response = JsonKeysV6.reverseJsonKey(response);
            Log.d(Common.LOG_TAG, "v6/getDriverDutyForDay-->Reversed Response: " + response.toString());
            try {
                // eventLog arrives as a JSON string and is parsed into an array, then saved under
                // the given companyId.
                if (response.has("listAvailable") && response.getInt("listAvailable") > 0) {
                    JSONArray dataArray = new JSONArray(response.getString("eventLog"));
                    EventDbHandler db = new EventDbHandler(appController);
                    db.saveEventInfo(dataArray, companyId);
                    // When createViolation is true the violation calculator is reset; otherwise
                    // updateLogSetForViolation is posted to the handler to run later.
                    if (createViolation) {
                        appController.resetVC();
                    } else {
                        appController.getHandler().post(appController::updateLogSetForViolation);
                    }
                } else {
                    Log.d(Common.LOG_TAG, "List Not Available!");
                    // With no events for the day, default automatic mode and duty events are
                    // inserted locally.
                    addDutyStatusAndMOD();
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }, e -> {
            ErrorLog.vErrorLog(e);
            Log.d(Common.LOG_TAG, "Response Error: " + e.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Identity goes in the User-MAC and Auth_Token headers, read from the same
                // preferences as the Retrofit calls.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("User-MAC", appController.getPrefManager().get("uuid", ""));
                headers.put("Auth_Token", appController.getPrefManager().get("authToken", ""));
                Log.d("User-MAC->1: ", appController.getPrefManager().get("uuid", ""));
                return headers;
            }
        };
        // The caller-derived name tags the request in the queue.
        appController.addToRequestQueue(jsonObject, functionName);
    }

    /**
     * Only the first comma-separated part of modStatus is used. "0" or "1" insert Default or
     * Personal automatic then OffDutyAutomatic, setting modStatusFlag 0 or 1 and dutyStatusFlag 0.
     * "2" inserts YardMovesAutomatic then OdNotDrivingAutomatic with flags 2 and 3. Any other
     * value inserts nothing, so "2,5" acts like "2". Without modStatus the method only logs.
     */
    private void addDutyStatusAndMOD() {
        String functionName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "PushEventLogApi - " + functionName);
        JSONObject userDetails = appController.getDriverDetails();
        if (userDetails != null && userDetails.has("modStatus")) {
            // Defaults to "0" if reading the value throws.
            String modStatus = "0";
            try {
                modStatus = userDetails.getString("modStatus");
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }

            String[] modArr = modStatus.split(",");
            if (modArr[0].equals("0") || modArr[0].equals("1")) {
                insertLog(modArr[0].equals("0") ? EventType.DefaultAutomatic : EventType.PersonalAutomatic);
                insertLog(EventType.OffDutyAutomatic);
                DosTouchListener.modStatusFlag = modArr[0].equals("0") ? 0 : 1;
                DosTouchListener.dutyStatusFlag = 0;
            }
            if (modArr[0].equals("2")) {
                insertLog(EventType.YardMovesAutomatic);
                insertLog(EventType.OdNotDrivingAutomatic);
                DosTouchListener.modStatusFlag = 2;
                DosTouchListener.dutyStatusFlag = 3;
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "PushEventLogApi - " + functionName);
    }

    /**
     * Sets log with mod and duty status .
     */

    private void insertLog(EventType dutyStatus) {
        // Adds an empty eventComments when the key is absent, before the details are handed to the
        // event builder.
        JSONObject driverDetails = appController.getDriverDetails();
        try {
            if (!driverDetails.has("eventComments"))
                driverDetails.put("eventComments", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Readings and duty type are set before initEventEds builds the event, and violations are
        // recalculated afterwards.
        appController.getStEventDutyStatusEds().setOtherReadings(driverDetails, dutyStatus);
        appController.getStEventDutyStatusEds().initEventEds();
        appController.updateLogSetForViolation();
    }

    /**
     * Get the lazily created EventPushInterface to invoke services.
     *
     * @return EventPushInterface instance
     */

    private EventPushInterface getEventPushInterface() {
        // Built once from ApiClient's client and reused by every later call on this object.
        if (eventPushInterface == null) {
            eventPushInterface = ApiClient.INSTANCE.getClient().create(EventPushInterface.class);
        }
        return eventPushInterface;
    }

    /**
     * This method is to check if there is any unpushed event to pushed to server.
     */
    public boolean isNextEventLogAvailable() {
        // Sets the new-event flag to "empty" when no rows remain. Otherwise it sets "true" unless
        // the flag ends with "false", so a push in flight keeps its marker.
        boolean isAvailable = new PushLogDbHelper(appController).getRemainingSyncCount() > 0;
        if (!isAvailable) {
            Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "empty");
        } else {
            if (!Common.pushEventLog.endsWith("false")) {
                Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
            }
        }
        return isAvailable;
    }

    /**
     * This method is to check if there is any unpushed updated event to push to server.
     */
    public boolean isNextUpdateEventLogAvailable() {
        // Counts only rows of the "update" kind.
        boolean isAvailable = new PushLogDbHelper(appController).getRemainingSyncCount("update") > 0;
        if (!isAvailable) {
            Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "empty");
        } else {
            if (!Common.pushEventLog.endsWith("false")) {
                Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
            }
        }
        return isAvailable;
    }

    /**
     * This method is to get any unpushed event and push to server.
     */
    public void pushNextEventLog() {
        Log.d(Common.LOG_TAG + " Sync", "pushNextEventLog Push status: " + Common.pushEventLog);
        // If the flag was "empty" but rows have appeared, it becomes "true" and pushedEventLogTime
        // is zeroed, so sendLog's duplicate check cannot skip the first new row.
        if (isNextEventLogAvailable()) {
            if (Common.pushEventLog.endsWith("empty")) {
                Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "true");
                Common.pushedEventLogTime = 0;
            }
        } else {
            Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "empty");
        }

        // Sends only when uploads are enabled and the flag is exactly "true". The flag is set to
        // "false" first, so a second caller during the send does nothing.
        if (Configurations.pushData && Common.pushEventLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push event log start");
            Common.pushEventLog = "false";
            sendLog();
        } else if (Common.pushEventLog.endsWith("empty")) {
            Log.i(Common.LOG_TAG, "Event Log Sync complete");
            pushNextUpdateEventLog();
        }
    }

    /**
     * This method is to get any unpushed updated event and push to server.
     */
    public void pushNextUpdateEventLog() {
        Log.d(Common.LOG_TAG + " Sync", "pushNextUpdateEventLog Push status: " + Common.pushUpdateEventLog);
        if (isNextUpdateEventLogAvailable()) {
            // An "empty" flag with edits now waiting is reset to ready.
            if (Common.pushUpdateEventLog.endsWith("empty")) {
                resetUpdateEventLogFlag();
            }
        } else {
            Common.pushUpdateEventLog = CommonKt.Companion.updateSyncStat(Common.pushUpdateEventLog, "empty");
        }

        // A push still marked in progress after a minute is treated as stale
        if (Common.pushUpdateEventLog.equals("false") && System.currentTimeMillis() - Common.pushedUpdateEventLogTime > 60000L) {
            resetUpdateEventLogFlag();
        }

        // Same gate as pushNextEventLog: uploads enabled and the flag exactly "true", flipped to
        // "false" before sending.
        if (Configurations.pushData && Common.pushUpdateEventLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push event log start");
            Common.pushUpdateEventLog = "false";
            sendUpdateLog();
        } else if (Common.pushUpdateEventLog.endsWith("empty")) {
            Log.i(Common.LOG_TAG, "Event Log Sync complete");
            // All edited events done: the last step of the chain clears stored error logs.
            pushNextErrorLog();
        }
    }

    /**
     * This method is to reset the stored error logs
     */
    public void pushNextErrorLog() {
        // Delegates to EventDbHandlerKt.resetErrorLogs; nothing else happens here.
        new EventDbHandlerKt(appController).resetErrorLogs();
    }

    public void getEventByIdFromServer(Long eventId) {
        // A null id sends nothing.
        if (eventId != null) {
            String url = Configurations.API_PATH + "v8/getEventById";
            Map<String, String> request = new HashMap<>();
            // The id is sent as a string form field named eventSeqId.
            request.put("eventSeqId", String.valueOf(eventId));
            getEventPushInterface().getEventById(appController.getPrefManager().get("uuid", ""), appController.getPrefManager().get("authToken", ""), request).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    appController.status = String.valueOf(response.code());
                    Log.d(Common.LOG_TAG, url + "-->Response: " + response.toString());
                    try {
                        if (response.code() == 200) {
                            String responseBody = null;
                            if (response.body() != null) {
                                responseBody = new String(response.body().bytes()) ;
                            }
                            JSONObject webRes = new JSONObject(responseBody);
                            Log.d(Common.LOG_TAG, "saveEventLog-->Minimized Response: " + webRes.toString());
                            webRes = JsonKeysV6.reverseJsonKey(webRes);
                            Log.d(Common.LOG_TAG, "saveEventLog-->Reversed Response: " + webRes.toString());
                            // The event arrives as a nested JSON string under data and is stored
                            // locally through addEvent.
                            JSONObject newEvent = new JSONObject(webRes.getString("data"));
                            PushLogDbHelper pl = new PushLogDbHelper(appController);
                            pl.addEvent(newEvent);
                        }
                    } catch (Exception e) {
                        ErrorLog.mErrorLog(e);
                    }
                    // Listeners are notified after any response, including non-200 ones, which
                    // store nothing.
                    appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    Log.d(Common.LOG_TAG + " Sync", "Error Push: " + error
                            .getLocalizedMessage());
                    VolleyLog.e("Response Error", "VolleyError", error.getCause());
                    if (error.getMessage() != null && (error.getMessage().contains("UnknownHostException") || error.getMessage().contains("ConnectException") || error.getMessage().contains("Timeout"))) {
                        appController.status = "400";
                    }
                    ErrorLog.mErrorLog(error);
                    // This failure path resets the edited-event sync flag and timestamps shared
                    // with sendUpdateLog.
                    resetUpdateEventLogFlag();
                }
            });
        }
    }
}
