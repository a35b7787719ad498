/*
 * The Android application object that owns the app's shared helpers and runs background data sync,
 * ELD connection status and shutdown. initiateSyncProcess schedules a one-minute timer task; each
 * run checks the server and auth token, and startPushLog then walks every push method. Each push
 * kind keeps a static string flag in Common: availability checks move it through updateSyncStat, a
 * push sends only when the flag equals "true", and it sets "false" first so later rounds skip that
 * kind while a send is pending. updateSSIDStatus applies numbered connection states to the current
 * activity's views on the UI thread, may chain further states, and notifies SSID callbacks. Sync
 * callbacks are grouped by data type and receive row counts from updateDataSyncCallBacks.
 */
package com.zenvirio.trucktax.eld;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dbflow5.config.AppGeneratedDatabaseHolder;
import com.dbflow5.config.FlowConfig;
import com.dbflow5.config.FlowManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.zenvirio.trucktax.eld.activity.BaseFullActivity;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.DebugReportActivity;
import com.zenvirio.trucktax.eld.activity.EldSetupActivity;
import com.zenvirio.trucktax.eld.activity.InitialSplash;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.cloudMessage.MyFirebaseMessagingService;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.common.counters.ApplicationCounter;
import com.zenvirio.trucktax.eld.common.counters.ObdConnectCounter;
import com.zenvirio.trucktax.eld.common.listener.DataSyncCallBack;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.LoadSheetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.ShipperHandler;
import com.zenvirio.trucktax.eld.dbHelper.AdminEventEditDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.AuditDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.DebugDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.DeleteDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.GPSTrackingHelper;
import com.zenvirio.trucktax.eld.dbHelper.OtherAPIDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.PushLogDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.ViolationDbHelper;
import com.zenvirio.trucktax.eld.obd.OBDController;
import com.zenvirio.trucktax.eld.service.AppControllerApi;
import com.zenvirio.trucktax.eld.service.AuditApi;
import com.zenvirio.trucktax.eld.service.DebugApi;
import com.zenvirio.trucktax.eld.service.DetectAppCloseService;
import com.zenvirio.trucktax.eld.service.GPSTrackingApi;
import com.zenvirio.trucktax.eld.service.OtherAPIService;
import com.zenvirio.trucktax.eld.service.PushDeleteDataApi;
import com.zenvirio.trucktax.eld.service.PushDvirDataApi;
import com.zenvirio.trucktax.eld.service.PushEditEventLogHistoryApi;
import com.zenvirio.trucktax.eld.service.PushEventLogApi;
import com.zenvirio.trucktax.eld.service.PushFleetDataApi;
import com.zenvirio.trucktax.eld.service.PushFuelPurchaseDataApi;
import com.zenvirio.trucktax.eld.service.PushLoadSheetDataApi;
import com.zenvirio.trucktax.eld.service.ViolationApi;
import com.zenvirio.trucktax.eld.service.VolleyRequest;
import com.zenvirio.trucktax.violation.ViolationController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class handles the profile details and SSID update operations.
 * It also contains the methods to handle data push to the server.
 */
@SuppressWarnings("All")
public class AppController extends MultiDexApplication implements Response.ErrorListener {
    /**
     * Simple class name used in the enter and exit log lines of many methods.
     */
    private final String className = getClass().getSimpleName();
    /**
     * Set only through setCurrentActivity and only for BaseFullActivity instances; null until
     * then, and several UI methods below dereference it without a check.
     */
    private BaseFullActivity currentActivity;
    private StEventDutyStatusEds stEventDutyStatusEds;
    /**
     * Created lazily by getObdController, and only once driver details exist.
     */
    private OBDController obdController;
    private ObdConnectCounter obdConnectCounter;
    private FusedLatLongConnect fusedLatLongConnect;
    /**
     * Built on demand by getVc; resetVC and the delayed shutdown in onDestroy set it back to null.
     */
    private ViolationController vc = null;
    private PrefManager prefManager;
    private Common common;
    private DebugApi debugApi;
    private ViolationApi violationApi;
    private GPSTrackingApi gpsTrackingApi;
    /**
     * Last connection state number applied on the UI thread; updateSSIDStatus compares incoming
     * states against it, and setVin reads it through getSsidStatus.
     */
    public int ssidStatus = 0;
    public boolean vinUpdated = false;
    private GPSTrackingHelper gpSTrackingHelper;
    public Menu menu;
    /**
     * Written by checkServiceConnection, inverted: true means the last ping to the server domain
     * failed.
     */
    public boolean checkInternet = false;
    private ApplicationCounter applicationCounter;
    /**
     * Counts consecutive "not in range" outcomes in manual-connect mode; states 0 and 3 reset it,
     * and reaching 5 drops the status back to 0.
     */
    public int eldReconAttempt = 0;
    /**
     * Replaced by a fresh Timer on each initiateSyncProcess call, because a cancelled
     * java.util.Timer cannot take new tasks.
     */
    private Timer startSyncProcessTimer = new Timer();
    private AppControllerApi appControllerApi;
    private Handler handler;
    private LoadSheetHandler loadSheetHandler = null;
    private boolean currentActivityRunning;
    /**
     * Sync callbacks keyed by DataSyncTypes.getValue(); a plain HashMap of plain lists, so callers
     * share it without locking.
     */
    private Map<String, ArrayList<DataSyncCallBack>> dataSyncCallBackMap = new HashMap<>();
    private VolleyRequest volleyRequest;
    public static String status;
    public static boolean IS_ELD = true;
    public static boolean DATA_ENABLED = false;
    public static JSONObject editConfirmJson;
    public static boolean GET_SUPPORT_DETAILS = true;
    /**
     * Time in milliseconds of the last VIN request sent to the OBD controller; 0 means none yet,
     * and setVin allows at most one request per 60 seconds.
     */
    private long lastVinFlash = 0;
    /**
     * Listeners told of every applied connection state, and once on registration.
     */
    private ArrayList<SSIDCallback> ssidCallbacks = new ArrayList<>();
    /**
     * Cached logged-in user record loaded by getDriverDetails; setDriverDetails replaces it
     * directly.
     */
    private JSONObject userDetails;

    @Override
    public void onCreate() {
        // The stack frame at index 2 is read only to put the running method's name into the log
        // lines.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, "Entering" + className + " - " + methodName);
        super.onCreate();
        getCommon();
        // Registers the generated database holder; this must run before any database helper is
        // used, including the audit handler just below.
        FlowManager.init(new FlowConfig.Builder(this)
                .addDatabaseHolder(AppGeneratedDatabaseHolder.class).build());
        // Refreshes the push-messaging token as soon as the app starts.
        MyFirebaseMessagingService.Companion.getInstance(AppController.this).refreshToken();
        // The audit entries are written only once the "tablesAvailable" preference has been set,
        // so a first launch without tables skips them.
        if (getPrefManager().get("tablesAvailable", null) != null) {
            AuditDbHandler auditDbHandler = new AuditDbHandler(this);
            auditDbHandler.auditEntry("openApp", true);
            auditDbHandler.auditEntry("closeApp", true);
        }
        // Asks Crashlytics to check for crash reports that were not sent earlier.
        FirebaseCrashlytics.getInstance().checkForUnsentReports();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * The periodic sync task; rebuilt by createStartSyncProcess for each schedule, since a
     * TimerTask can be scheduled only once.
     */
    private TimerTask startSyncProcess = null;

    /**
     * Cancels any earlier task before building a new one, so an old task cannot run beside its
     * replacement.
     */
    private void createStartSyncProcess() {
        if (startSyncProcess != null) {
            startSyncProcess.cancel();
        }
        startSyncProcess = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, which keeps the blocking HTTP check in
                // isServerReachable off the main thread.
                boolean serverReachable = isServerReachable();
                Log.d(Common.LOG_TAG, "checkInternet calling from sync start " + Configurations.pushData + ":" + serverReachable + ":" + AppController.this.getPrefManager().get("authToken", null));
                // All three must hold: pushing enabled in Configurations, the server answered 200,
                // and an auth token is stored; otherwise this minute's round is skipped.
                if (Configurations.pushData && serverReachable && AppController.this.getPrefManager().get("authToken", null) != null)
                    startPushLog();
            }
        };
    }

    //region Initiate next push log
    public void initiateSyncProcess() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
        if (Configurations.pushData) {
            // Cancels the old task, purges and cancels the old timer, and drops it, so repeated
            // calls never leave two timers pushing at once.
            if (startSyncProcessTimer != null) {
                if (startSyncProcess != null)
                    startSyncProcess.cancel();
                startSyncProcess = null;
                startSyncProcessTimer.purge();
                startSyncProcessTimer.cancel();
                startSyncProcessTimer = null;
            }
            createStartSyncProcess();
            startSyncProcessTimer = new Timer();
            // Delay 0 runs the first round at once; java.util.Timer.schedule then repeats with a
            // fixed 60-second delay after each run ends.
            startSyncProcessTimer.schedule(startSyncProcess, 0, 60 * 1000); //push logs every 1 mins
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }
    //endregion

    private void startPushLog() {
        // Stays 0 when driver details are null (NullPointerException) or have no companyId
        // (JSONException), and then no push kind is tried this round.
        long companyId = 0;
        try {
            companyId = getDriverDetails().getLong("companyId");
        } catch (JSONException | NullPointerException ignore) {
        }
        if (companyId > 0) {
            // Each call gates itself on its own flag, so a kind whose send is still pending
            // ("false") is skipped while the others still run.
            pushNextDebugData();
            pushNextEventLog();
            pushNextUpdateEventLog();
            checkNextGPSLog();
            pushNextViolationLog();
            checkNextFleetLog();
            pushNextDvirData();
            checkNextShipperLog();
            checkNextLoadSheet();
            pushNextFuelPurchaseData();
            pushNextEditedEventLog();
            pushNextAuditLog();
            pushNextDeleteData();
            pushNextOtherAPI();
        }
    }

    /**
     * isNextLoadSheetListAvailable first refreshes the load-sheet flag from the remaining row
     * count; a flag left at exactly "empty" is then moved through updateSyncStat with "true"
     * before pushNextLoadSheetList checks for "true".
     */
    public void checkNextLoadSheet() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        if (isNextLoadSheetListAvailable()) {
            if (Common.pushLoadSheetListLog.equals("empty")) {
                CommonKt.Companion updateSyncStatic = CommonKt.Companion;
                Common.pushLoadSheetListLog = updateSyncStatic.updateSyncStat(Common.pushLoadSheetListLog, "true");
            }
            pushNextLoadSheetList();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Same flow for fleet rows: refresh the flag, promote a value ending in "empty", then let
     * pushNextFleetData decide whether to send.
     */
    public void checkNextFleetLog() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        if (isNextFleetDataAvailable()) {
            if (Common.pushFleetData.endsWith("empty")) {
                Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "true");
            }
            pushNextFleetData();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Shipper rows are pushed while any remain; once none are left the load-sheet sync status is
     * refreshed and load sheets are checked, so load sheets follow the shippers in the same round.
     */
    public void checkNextShipperLog() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        if (isNextShipperListAvailable()) {
            if (Common.pushShipperListLog.endsWith("empty")) {
                Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(Common.pushShipperListLog, "true");
            }
            pushNextShipperList();
        } else {
            updateLoadSheet();
            checkNextLoadSheet();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Delegates to the cached LoadSheetHandler so the load-sheet counts reflect the finished
     * shipper sync.
     */
    private void updateLoadSheet() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        getLoadSheetHandler().refreshSyncStatus();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Repeats the pushData and auth-token gate because this public method can also run outside the
     * timer task.
     */
    public void checkNextGPSLog() {
        if (Configurations.pushData && getPrefManager().get("authToken", null) != null) {
            if (isNextGPSTrackingLogAvailable()) {
                if (Common.pushGPSTrackingLog.endsWith("empty")) {
                    Common.pushGPSTrackingLog = CommonKt.Companion.updateSyncStat(Common.pushGPSTrackingLog, "true");
                }
                pushNextGPSLog();
            }
        }
    }

    //region Checks for logs available
    public boolean isNextViolationLogAvailable() {
        boolean logAvailable = false;
        ViolationDbHelper violationDbHelper = new ViolationDbHelper(this);
        if (violationDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushViolationLog = CommonKt.Companion.updateSyncStat(Common.pushViolationLog, "empty");
        } else if (!Common.pushViolationLog.endsWith("false")) {
            Common.pushViolationLog = CommonKt.Companion.updateSyncStat(Common.pushViolationLog, "true");
        }
        return logAvailable;
    }

    /**
     * Differs from the other checks: it replaces the cached gpSTrackingHelper field, and it moves
     * an "empty" flag straight to "complete", the only value on which pushNextGPSLog sends.
     * Example: flag "empty" with 3 rows remaining gives "complete" and true.
     */
    public boolean isNextGPSTrackingLogAvailable() {
        boolean logAvailable = false;
        gpSTrackingHelper = new GPSTrackingHelper(this);

        if (gpSTrackingHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushGPSTrackingLog = CommonKt.Companion.updateSyncStat(Common.pushGPSTrackingLog, "empty");
        } else if (Common.pushGPSTrackingLog.equals("empty")) {
            Common.pushGPSTrackingLog = "complete";
        }
        return logAvailable;
    }

    /**
     * Debug rows use the common pattern over pushDebugDataLog.
     */
    public boolean isNextDebugDataAvailable() {
        boolean logAvailable = false;
        DebugDbHelper debugDbHelper = new DebugDbHelper(this);
        if (debugDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushDebugDataLog = CommonKt.Companion.updateSyncStat(Common.pushDebugDataLog, "empty");
        } else if (!Common.pushDebugDataLog.endsWith("false")) {
            Common.pushDebugDataLog = CommonKt.Companion.updateSyncStat(Common.pushDebugDataLog, "true");
        }
        return logAvailable;
    }

    /**
     * Fleet rows are counted through FleetHandler and tracked in pushFleetData.
     */
    public boolean isNextFleetDataAvailable() {
        boolean logAvailable = false;
        FleetHandler fleetDbHelper = new FleetHandler(this);
        if (fleetDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "empty");
        } else if (!Common.pushFleetData.endsWith("false")) {
            Common.pushFleetData = CommonKt.Companion.updateSyncStat(Common.pushFleetData, "true");
        }
        return logAvailable;
    }

    /**
     * DVIR rows are counted through DvirDbHelper and tracked in pushDvirData.
     */
    public boolean isNextDvirDataAvailable() {
        boolean logAvailable = false;
        DvirDbHelper dvirDbHelper = new DvirDbHelper(this);
        if (dvirDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData, "empty");
        } else if (!Common.pushDvirData.endsWith("false")) {
            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData, "true");
        }
        return logAvailable;
    }

    /**
     * Shipper rows are counted through ShipperHandler and tracked in pushShipperListLog.
     */
    public boolean isNextShipperListAvailable() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        boolean logAvailable = false;
        ShipperHandler shipperDbHelper = new ShipperHandler(this);
        if (shipperDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(Common.pushShipperListLog, "empty");
        } else if (!Common.pushShipperListLog.endsWith("false")) {
            Common.pushShipperListLog = CommonKt.Companion.updateSyncStat(Common.pushShipperListLog, "true");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return logAvailable;
    }

    /**
     * Uses the shared LoadSheetHandler; the in-progress test here compares the whole flag with
     * "false" instead of its ending.
     */
    public boolean isNextLoadSheetListAvailable() {
        boolean logAvailable = false;
        if (getLoadSheetHandler().getRemainingSyncCount() > 0) {
            logAvailable = true;
        }

        if (!logAvailable) {
            Common.pushLoadSheetListLog = CommonKt.Companion.updateSyncStat(Common.pushLoadSheetListLog, "empty");
        } else if (!Common.pushLoadSheetListLog.equals("false")) {
            Common.pushLoadSheetListLog = CommonKt.Companion.updateSyncStat(Common.pushLoadSheetListLog, "true");
        }
        return logAvailable;
    }

    /**
     * Fuel purchase rows are counted through FuelPurchaseDbHelper and tracked in
     * pushFuelPurchaseData.
     */
    public boolean isNextFuelPurchaseDataAvailable() {
        boolean logAvailable = false;
        FuelPurchaseDbHelper fuelPurchaseDbHelper = new FuelPurchaseDbHelper(this);
        if (fuelPurchaseDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "empty");
        } else if (!Common.pushFuelPurchaseData.endsWith("false")) {
            Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "true");
        }

        return logAvailable;
    }

    /**
     * Counts geo-location rows through PushLogDbHelper and keeps getGeoLocationData in step with
     * the common pattern.
     */
    public boolean isNextGeoLocationLogAvailable() {
        boolean logAvailable = false;
        PushLogDbHelper pushLogDbHelper = new PushLogDbHelper(this);
        if (pushLogDbHelper.getRemainingGeoLocationCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.getGeoLocationData = CommonKt.Companion.updateSyncStat(Common.getGeoLocationData, "empty");
        } else if (!Common.getGeoLocationData.endsWith("false")) {
            Common.getGeoLocationData = CommonKt.Companion.updateSyncStat(Common.getGeoLocationData, "true");
        }
        return logAvailable;
    }

    /**
     * Edited event rows are counted through EventDbHandler.getRemainingSyncCount.
     */
    public boolean isNextEditedEventLogAvailable() {
        boolean logAvailable = false;
        EventDbHandler eventDbHandler = new EventDbHandler(this);
        if (eventDbHandler.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "empty");
        } else if (!Common.pushEditedEventLog.endsWith("false")) {
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "true");
        }
        return logAvailable;
    }

    /**
     * Delete records are counted through DeleteDbHelper and tracked in pushDeleteData.
     */
    public boolean isNextDeleteDataAvailable() {
        boolean logAvailable = false;
        DeleteDbHelper deleteDbHelper = new DeleteDbHelper(this);
        if (deleteDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushDeleteData = CommonKt.Companion.updateSyncStat(Common.pushDeleteData, "empty");
        } else if (!Common.pushDeleteData.endsWith("false")) {
            Common.pushDeleteData = CommonKt.Companion.updateSyncStat(Common.pushDeleteData, "true");
        }
        return logAvailable;
    }

    /**
     * Admin edit rows are counted through AdminEventEditDbHelper and tracked in pushAdminEditData.
     */
    public boolean isNextAdminEditDataAvailable() {
        boolean logAvailable = false;
        AdminEventEditDbHelper adminEventEditDbHelper = new AdminEventEditDbHelper(this);
        if (adminEventEditDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushAdminEditData = CommonKt.Companion.updateSyncStat(Common.pushAdminEditData, "empty");
        } else if (!Common.pushAdminEditData.endsWith("false")) {
            Common.pushAdminEditData = CommonKt.Companion.updateSyncStat(Common.pushAdminEditData, "true");
        }
        return logAvailable;
    }

    /**
     * Audit rows are counted through AuditDbHandler and tracked in pushAuditLog.
     */
    public boolean isNextAuditLogAvailable() {
        boolean logAvailable = false;
        AuditDbHandler auditDbHandler = new AuditDbHandler(this);
        if (auditDbHandler.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "empty");
        } else if (!Common.pushAuditLog.endsWith("false")) {
            Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "true");
        }
        return logAvailable;
    }

    /**
     * Queued other-API calls are counted through OtherAPIDbHelper and tracked in pushOtherApi.
     */
    public boolean isNextOtherAPIAvailable() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_ENTER + className + " - " + methodName);
        boolean logAvailable = false;
        OtherAPIDbHelper otherAPIDbHelper = new OtherAPIDbHelper(this);
        if (otherAPIDbHelper.getRemainingSyncCount() > 0) {
            logAvailable = true;
        }
        if (!logAvailable) {
            Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "empty");
        } else if (!Common.pushOtherApi.endsWith("false")) {
            Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "true");
        }
        Log.i(Common.LOG_TAG + " Sync", Constants.LOG_EXIT + className + " - " + methodName);
        return logAvailable;
    }
    //endregion

    //region Push next logs

    public void pushNextEditedEventLog() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushEditedEventLog);
        if (isNextEditedEventLogAvailable() && Common.pushEditedEventLog.endsWith("empty")) {
            Common.pushEditedEventLog = CommonKt.Companion.updateSyncStat(Common.pushEditedEventLog, "true");
        }
        if (Configurations.pushData && Common.pushEditedEventLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "get edited event log start");
            Common.pushEditedEventLog = "false";
            new PushEditEventLogHistoryApi(this).sendLog();
        } else if (Common.pushEditedEventLog.equals("empty")) {
            Log.i(Common.LOG_TAG, "get edited event log Sync complete");
        }
    }

    @Deprecated
    public void pushNextAdminEditData() {
    }

    /**
     * Audit log push, same flag handshake over pushAuditLog.
     */
    public void pushNextAuditLog() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushAuditLog);
        if (isNextAuditLogAvailable() && Common.pushAuditLog.endsWith("empty")) {
            Common.pushAuditLog = CommonKt.Companion.updateSyncStat(Common.pushAuditLog, "true");
        }
        if (Configurations.pushData && Common.pushAuditLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "get audit log start");
            Common.pushAuditLog = "false";
            new AuditApi(this).sendLog();
        } else if (Common.pushAuditLog.equals("empty")) {
            Log.i(Common.LOG_TAG, "get audit log Sync complete");
        }
    }

    /**
     * Delete data push, same flag handshake over pushDeleteData.
     */
    public void pushNextDeleteData() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushDeleteData);
        if (isNextDeleteDataAvailable() && Common.pushDeleteData.endsWith("empty")) {
            Common.pushDeleteData = CommonKt.Companion.updateSyncStat(Common.pushDeleteData, "true");
        }
        if (Configurations.pushData && Common.pushDeleteData.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "get delete data start");
            Common.pushDeleteData = "false";
            new PushDeleteDataApi(this).sendLog();
        } else if (Common.pushDeleteData.equals("empty")) {
            Log.i(Common.LOG_TAG, "get delete data Sync complete");
        }
    }

    /**
     * Other-API push, same flag handshake over pushOtherApi.
     */
    public void pushNextOtherAPI() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushAuditLog);
        if (isNextOtherAPIAvailable() && Common.pushOtherApi.endsWith("empty")) {
            Common.pushOtherApi = CommonKt.Companion.updateSyncStat(Common.pushOtherApi, "true");
        }
        if (Configurations.pushData && Common.pushOtherApi.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "get OtherApi start");
            Common.pushOtherApi = "false";
            new OtherAPIService(this).sendLog();
        } else if (Common.pushOtherApi.equals("empty")) {
            Log.i(Common.LOG_TAG, "get OtherApi Sync complete");
        }
    }

    /**
     * Fuel purchase push, same flag handshake over pushFuelPurchaseData.
     */
    public void pushNextFuelPurchaseData() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushFuelPurchaseData);
        if (isNextFuelPurchaseDataAvailable() && Common.pushFuelPurchaseData.endsWith("empty")) {
            Common.pushFuelPurchaseData = CommonKt.Companion.updateSyncStat(Common.pushFuelPurchaseData, "true");
        }
        if (Configurations.pushData && Common.pushFuelPurchaseData.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push fuel purchase data start");
            Common.pushFuelPurchaseData = "false";
            new PushFuelPurchaseDataApi(this).sendLog();
        } else if (Common.pushFuelPurchaseData.equals("empty")) {
            Log.i(Common.LOG_TAG, "fuel purchase data Sync complete");
        }
    }

    /**
     * Runs no availability check of its own; it relies on checkNextShipperLog having just
     * refreshed pushShipperListLog.
     */
    public void pushNextShipperList() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushLoadSheetListLog);
        if (Configurations.pushData && Common.pushShipperListLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push load sheet data start");
            Common.pushShipperListLog = "false";
            new PushLoadSheetDataApi(this).sendShipperLog();
        } else if (Common.pushShipperListLog.equals("empty")) {
            Log.i(Common.LOG_TAG, "load sheet data Sync complete");
        }
    }

    /**
     * Runs no availability check of its own; checkNextLoadSheet refreshes pushLoadSheetListLog
     * first. Load sheet rows go through sendLog, shippers through sendShipperLog on the same API
     * class.
     */
    public void pushNextLoadSheetList() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushLoadSheetListLog);
        if (Configurations.pushData && Common.pushLoadSheetListLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push load sheet data start");
            Common.pushLoadSheetListLog = "false";
            new PushLoadSheetDataApi(this).sendLog();
        } else if (Common.pushLoadSheetListLog.equals("empty")) {
            Log.i(Common.LOG_TAG, "load sheet data Sync complete");
        }
    }

    /**
     * Relies on checkNextFleetLog to have refreshed pushFleetData before this runs.
     */
    public void pushNextFleetData() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushFleetData);
        if (Configurations.pushData && Common.pushFleetData.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push Fleet data start");
            Common.pushFleetData = "false";
            new PushFleetDataApi(this).sendLog();
        } else if (Common.pushFleetData.endsWith("empty")) {
            Log.i(Common.LOG_TAG, "Fleet data Sync complete");
        }
    }

    /**
     * DVIR push, same flag handshake over pushDvirData.
     */
    public void pushNextDvirData() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushDvirData);
        if (isNextDvirDataAvailable() && Common.pushDvirData.endsWith("empty")) {
            Common.pushDvirData = CommonKt.Companion.updateSyncStat(Common.pushDvirData, "true");
        }
        if (Configurations.pushData && Common.pushDvirData.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push dvir data start");
            Common.pushDvirData = "false";
            new PushDvirDataApi(this).sendLog();
        } else if (Common.pushDvirData.equals("empty")) {
            Log.i(Common.LOG_TAG, "Dvir data Sync complete");
        }
    }

    /**
     * Event and updated-event pushes are fully handled by a new PushEventLogApi each time, with no
     * flag kept here.
     */
    public void pushNextEventLog() {
        new PushEventLogApi(this).pushNextEventLog();
    }

    public void pushNextUpdateEventLog() {
        new PushEventLogApi(this).pushNextUpdateEventLog();
    }

    /**
     * Violation push; unlike most kinds, it reuses one ViolationApi instance across rounds,
     * creating it on first send.
     */
    public void pushNextViolationLog() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushViolationLog);
        if (isNextViolationLogAvailable() && Common.pushViolationLog.endsWith("empty")) {
            Common.pushViolationLog = CommonKt.Companion.updateSyncStat(Common.pushViolationLog, "true");
        }
        if (Configurations.pushData && Common.pushViolationLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push violation log start");
            Common.pushViolationLog = "false";
            if (violationApi == null)
                violationApi = new ViolationApi(this);
            violationApi.sendLog();
        } else if (Common.pushViolationLog.endsWith("empty")) {
            Log.i(Common.LOG_TAG, "Debug data Sync complete");
        }
    }

    /**
     * Sends only when isNextGPSTrackingLogAvailable has set the flag to "complete"; the other
     * states never start a GPS send.
     */
    public void pushNextGPSLog() {
        Log.d(Common.LOG_TAG, "GPS log status: " + Common.pushGPSTrackingLog);
        if (Common.pushGPSTrackingLog.equals("complete")) {
            getGPSApi().sendLog();
        }
    }

    @Deprecated
    public void getNextGeoLocationData() {
    }

    /**
     * One GPSTrackingApi instance is kept and reused for every GPS send.
     */
    private GPSTrackingApi getGPSApi() {
        if (gpsTrackingApi == null) {
            gpsTrackingApi = new GPSTrackingApi(this);
        }
        return gpsTrackingApi;
    }

    /**
     * Debug push; the DebugApi instance is created once and reused, like the violation API.
     */
    public void pushNextDebugData() {
        Log.d(Common.LOG_TAG + " Sync", "Push status: " + Common.pushDebugDataLog);
        if (isNextDebugDataAvailable() && Common.pushDebugDataLog.endsWith("empty")) {
            Common.pushDebugDataLog = CommonKt.Companion.updateSyncStat(Common.pushDebugDataLog, "true");
        }
        if (Configurations.pushData && Common.pushDebugDataLog.equals("true")) {
            Log.i(Common.LOG_TAG + " Sync", "push debug data start");
            Common.pushDebugDataLog = "false";
            if (debugApi == null)
                debugApi = new DebugApi(this);
            debugApi.sendLog();
        } else if (Common.pushDebugDataLog.equals("empty")) {
            Log.i(Common.LOG_TAG, "Debug data Sync complete");
        }
    }
    //endregion

    //region Get Driver Details
    public String getVin() {
        String vin = null;
        TextView vinView = getCurrentActivity().findViewById(R.id.dash_driver_vin);
        if (vinView != null && vinView.getText().toString().length() >= 17)
            vin = vinView.getText().toString();
        return vin;
    }

    /**
     * While connected (state 3) and given no full VIN (null or at most 16 characters), asks the
     * OBD controller for one. If it is streaming without a 17-character VIN, a VIN request goes
     * out at most once per 60 s; otherwise its stored VIN is used. Example: lastVinFlash 0 sends a
     * request now, and a call 30 s later keeps the passed value. Whatever results is shown on the
     * dashboard; only values longer than 16 characters are stored.
     */
    public void setVin(String vin) {
        if (getSsidStatus() == 3 && (vin == null || vin.length() <= 16)) {
            if (getObdController().getStreaming()) {
                if (obdController.getStreaming() && obdController.getVin().trim().length() < 17) {
                    // Zero means no request yet, so the first call always goes through; after
                    // that, 60,000 ms must pass between requests.
                    if (lastVinFlash == 0 || (System.currentTimeMillis() - lastVinFlash) > 60000) {
                        lastVinFlash = System.currentTimeMillis();
                        vin = "-" + obdController.setVin();
                    }
                } else {
                    vin = getObdController().getVin();
                }
            } else {
                vin = getObdController().getVin();
            }
        }

        if (getCurrentActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getCurrentActivity()).updateVin(vin);
        }

        if (vin != null && vin.length() > 16) {
            // Stored in a static field shared by all StEventDutyStatusEds users, so shorter or
            // empty values never overwrite a known VIN.
            StEventDutyStatusEds.vin = vin;
        }
    }

    /**
     * lastUpdated is an interface field and so implicitly public, static and final; it is always 0
     * for every implementation.
     */
    public interface SSIDCallback {
        long lastUpdated = 0;

        void onUpdate(int status, String ssidF);
    }

    public int getSsidStatus() {
        return ssidStatus;
    }

    /**
     * The overloads fill in null for the SSID text and false for updateUI.
     */
    public void updateSSIDStatus(int ssidStatus) {
        updateSSIDStatus(ssidStatus, null);
    }

    public void updateSSIDStatus(int ssidStatus, String ssidF) {
        updateSSIDStatus(ssidStatus, ssidF, false);
    }

    public void updateSSIDStatus(int ssidStatus, boolean updateUI) {
        updateSSIDStatus(ssidStatus, null, updateUI);
    }

    @SuppressWarnings("unchecked")
    public void updateSSIDStatus(int ssidStatus, final String ssidF, final boolean updateUI) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        Log.d(Common.LOG_TAG, "Debug : BLE Update SSID: " + ssidStatus + "\t" + ssidF);
        // A repeated state is ignored unless it is connected (3), reconnecting (7) or updateUI
        // forces a redraw. Example: two calls with 5 in a row, the first already applied, leave
        // the second doing nothing.
        if (this.ssidStatus != ssidStatus || ssidStatus == 3 || ssidStatus == 7 || updateUI) {
            getApplicationCounter().ssidUpdated = false;
            // With no current activity nothing happens at all, and ssidStatus keeps its old value.
            if (getCurrentActivity() != null) {
                // Passing false makes the VIN layout and status text visible; this is skipped
                // while the setup screen runs.
                if (!EldSetupActivity.getSetupRunning())
                    toggleConnectionText(false);
                final int finalSsid = ssidStatus;
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise, so nested updateSSIDStatus calls from inside a case run nested and in
                // order.
                getCurrentActivity().runOnUiThread(() -> {
                    String ssid = ssidF;
                    AppController.this.ssidStatus = finalSsid;
                    TextView ssidStatusView = null;

                    // Dashboard and debug report screens share one status view id; the setup
                    // screen exposes its own view through a getter.
                    if (getCurrentActivity() instanceof DashboardActivity
                            || getCurrentActivity() instanceof DebugReportActivity) {
                        ssidStatusView = getCurrentActivity().findViewById(R.id.dash_driver_SSID_stat);
                    } else {
                        if (getCurrentActivity() instanceof EldSetupActivity)
                            ssidStatusView = ((EldSetupActivity) getCurrentActivity()).getSsidStatusView();
                    }

                    // A throwaway TextView lets every case set text and colour without null checks
                    // when the screen has no status view.
                    if (ssidStatusView == null) {
                        ssidStatusView = new TextView(getCurrentActivity());
                    }

                    // Clears any click handler left from an earlier state, so the status text is
                    // never tappable after an update.
                    ssidStatusView.setOnClickListener(null);

                    switch (finalSsid) {
                        // Idle state: hides the status views, hides the OBD splash text and resets
                        // the reconnect count.
                        case 0: //initial state
                            ssidStatusView.setText(R.string.eld_default_state);
                            ssidStatusView.setTextColor(Common.getColorFromAttr(getCurrentActivity(), R.attr.validationTextColor));
                            toggleConnectionText(true);
                            getObdController().getSplashText().setVisibility(View.GONE);
                            eldReconAttempt = 0;
                            break;
                        case 1: //scanData module
                            ssidStatusView.setText(R.string.ssid_connecting);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            if (!updateUI) {
                                // Starts the OBD library after 300 ms unless it is already working
                                // in the background, in which case the state jumps straight to
                                // connected using the saved "ssid" preference (default " - ").
                                // With updateUI set, only the text changes.
                                if (!getObdController().getDoInBackground()) {
                                    getHandler().postDelayed(AppController.this::initializeObdLib, 300);
                                } else {
                                    updateSSIDStatus(3, getPrefManager().get("ssid", " - "));
                                }
                            }
                            break;
                        case 2: //disconnected
                            ssidStatusView.setText(R.string.disconnected);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorValidationText));
                            setVin(""); //set vin text as disconnected
                            // Manual mode disconnects and rescans after 2 s only when the SSID
                            // text starts with "disconnected"; auto-connect mode, or an updateUI
                            // call, disconnects and rescans at once with "Auto Scan".
                            if (!updateUI && !Configurations.AUTO_CONNECT) {
                                disconnectEld();
                                if (ssidF != null && ssidF.startsWith("disconnected")) {
                                    getHandler().postDelayed(() -> updateSSIDStatus(1), 2000);
                                }
                            } else {
                                disconnectEld();
                                updateSSIDStatus(1, "Auto Scan");
                            }
                            break;
                        case 3: //connected
                            // Records when streaming started and clears the reconnect count on
                            // every connected update.
                            ApplicationCounter.streamStartTime = System.currentTimeMillis();
                            eldReconAttempt = 0;
                            // The display name is refreshed only when text is given and the view
                            // does not already start with it. "ssid2" holds "<ssid>`<display
                            // name>"; for example ssidF "ELD01" with ssid2 "ELD01`Truck 7" shows
                            // and saves "Truck 7".
                            if (ssidF != null && !ssidStatusView.getText().toString().startsWith(ssidF)) {
                                String ssid2 = prefManager.get("ssid2", null);
                                if (ssid2 != null && ssid2.startsWith(ssidF + "`")) {
                                    ssid = ssid2.split("`")[1];
                                }
                                ssidStatusView.setText(ssid);
                                ssidStatusView.setTextColor(getResources().getColor(R.color.colorValidationSuccessText));
                                prefManager.update("ssid", ssid);
                                // Outside setup, the stream bean gets the display name, and the
                                // fleet VIN goes to setVin with a "-" prefix.
                                if (!EldSetupActivity.getSetupRunning()) {
                                    getObdController().getStreamBean().setSsid(ssid);
                                    setVin("-" + obdController.getEldConnection().getFleetId().getVin());
                                }
                                Log.d(Common.LOG_TAG, "SSID set");
                            }
                            // The splash text stays up for 3 more seconds after connecting, then
                            // is hidden; this is not done during setup.
                            if (!EldSetupActivity.getSetupRunning())
                                getHandler().postDelayed(() -> getObdController().getSplashText().setVisibility(View.GONE), 3000);
                            break;
                        case 4: //ssid found
                            ssidStatusView.setText(R.string.ssid_found);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorValidationSuccessText));
                            break;
                        case 5: //not in range
                            ssidStatusView.setText(R.string.not_in_range);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorValidationText));
                            // Clears the VIN and disconnects. Outside setup, manual mode counts
                            // attempts: calls 1 to 4 start the retry counter, and the fifth
                            // returns to idle (state 0). Auto-connect always retries.
                            setVin(""); //set vin text as ssid not found
                            disconnectEld();
                            if (!EldSetupActivity.getSetupRunning()) {
                                if (!updateUI && !Configurations.AUTO_CONNECT) {
                                    if (++eldReconAttempt >= 5) {
                                        updateSSIDStatus(0);
                                    } else {
                                        applicationCounter.getRetry().start();
                                    }
                                } else {
                                    applicationCounter.getRetry().start();
                                }
                            }
                            // Cache analysis starts on every out-of-range update, even during
                            // setup.
                            getObdController().startCacheAnalysis();
                            break;
                        case 6: //streaming data
                            ssidStatusView.setText(ssidF);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorValidationSuccessText));
                            // Inside a lambda "this" is still the AppController, so streaming
                            // shows its text but stores 3, and later calls compare against
                            // connected.
                            this.ssidStatus = 3;
                            break;
                        case 7: //reconnecting
                            // During setup a reconnect becomes state 9 with "disconnected";
                            // otherwise the countdown text shows, with the attempt number only in
                            // manual mode, for example "Reconnect attempt 2 in 10s" for ssidF
                            // "10s".
                            if (EldSetupActivity.getSetupRunning()) {
                                updateSSIDStatus(9, "disconnected");
                            } else if (ssidF != null) {
                                ssidStatusView.setText("Reconnect attempt" + (!Configurations.AUTO_CONNECT ? " " + eldReconAttempt : "") + " in " + ssidF);
                                ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            }
                            break;
                        case 8: //disconnecting
                            // Shows the given text; stopELD passes none, so the view is left empty
                            // while disconnecting.
                            ssidStatusView.setText(ssidF);
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            break;
                        case 9:
                            Log.d(Common.LOG_TAG, "updateUI: " + updateUI + ":SSID:" + ssidF);
                            // A state 9 carrying any text other than one starting with
                            // "disconnected" restarts scanning, unless this is only a UI refresh.
                            if (!updateUI && ssidF != null && !ssidF.startsWith("disconnected")) {
                                updateSSIDStatus(1);
                                break;
                            }
                            // Hiding the status views happens only for UI refreshes or when the
                            // dashboard is showing.
                            if (!updateUI &&
                                    !(getCurrentActivity() instanceof DashboardActivity))
                                break;
                            toggleConnectionText(true);
                            break;

                        case 10:
                            // Firmware states 10 to 15 keep the splash text visible and show their
                            // progress text.
                            ssidStatusView.setText(getString(R.string.firmware_downloading));
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                        case 11:
                            ssidStatusView.setText(getString(R.string.firmware_download_complete));
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                        case 12:
                            ssidStatusView.setText(getString(R.string.firmware_upload_started));
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                        case 13:
                            ssidStatusView.setText(getString(R.string.firmware_upload_complete));
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            // States 13, 14 and 15 chain themselves: 13 moves to 14 after 3 s, 14
                            // to 15 after 3 s, and 15 to scanning after 5 s, 11 s in all.
                            getHandler().postDelayed(() -> updateSSIDStatus(14), 3000);
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                        case 14:
                            ssidStatusView.setText(getString(R.string.firmware_flashing));
                            ssidStatusView.setTextColor(getResources().getColor(R.color.colorInfoText));
                            getHandler().postDelayed(() -> updateSSIDStatus(15), 3000);
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                        case 15:
                            getHandler().postDelayed(() -> updateSSIDStatus(1), 5000);
                            getObdController().getSplashText().setVisibility(View.VISIBLE);
                            break;

                    }

                    // Listeners get the raw state (6, not the stored 3) and the raw text. The list
                    // is iterated directly, so onUpdate must not add or remove SSID callbacks.
                    if (!ssidCallbacks.isEmpty()) {
                        for (SSIDCallback ssidCallback : ssidCallbacks) {
                            ssidCallback.onUpdate(finalSsid, ssidF);
                        }
                    }
                });
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Posts to the main handler; true hides both the VIN layout and the status text, false shows
     * them. A current activity must be set when the post runs.
     */
    private void toggleConnectionText(final boolean showConnection) {
        getHandler().post(() -> {
            if (getCurrentActivity().findViewById(R.id.dash_driver_vin_layout) != null)
                getCurrentActivity().findViewById(R.id.dash_driver_vin_layout).setVisibility(showConnection ? View.GONE : View.VISIBLE);
            if (getCurrentActivity().findViewById(R.id.dash_driver_SSID_stat) != null)
                getCurrentActivity().findViewById(R.id.dash_driver_SSID_stat).setVisibility(showConnection ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Logs whether the OBD controller is streaming, then asks it to disconnect.
     */
    private void disconnectEld() {
        Log.d(Common.LOG_TAG, "obdIsStreaming:" + getObdController().getStreaming());
        getObdController().disconnectELD();
    }

    /**
     * Runs one system ping to the configured domain and blocks until it ends, so it must not run
     * on the main thread. Exit code 0 clears checkInternet and returns true. On an exception the
     * field keeps its earlier value, so the last result is returned again.
     */
    public boolean checkServiceConnection() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, "checkInternet " + Constants.LOG_ENTER + className + " - " + methodName);
        Runtime runtime = Runtime.getRuntime();
        try {
            String command = "/system/bin/ping -c 1 " + Configurations.DOMAIN;
            Log.d(Common.LOG_TAG, "checkInternet command: " + command);
            Process ipProcess = runtime.exec(command);
            int exitValue = ipProcess.waitFor();
            Log.d(Common.LOG_TAG, "checkInternet ping result " + exitValue);
            checkInternet = !(exitValue == 0);
        } catch (InterruptedException e) {
            Log.d(Common.LOG_TAG, "checkInternet ping Interrupted exception " + e.getLocalizedMessage());
        } catch (IOException e) {
            Log.d(Common.LOG_TAG, "checkInternet ping IO exception " + e.getLocalizedMessage());
        }
        return !checkInternet;
    }

    public boolean checkInternetConnection() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, "checkInternet " + Constants.LOG_ENTER + className + " - " + methodName);
        Runtime runtime = Runtime.getRuntime();
        try {
            String command = "/system/bin/ping -c 1 " + "8.8.8.8";
            Log.d(Common.LOG_TAG, "checkInternet command: " + command);
            Process ipProcess = runtime.exec(command);
            int exitValue = ipProcess.waitFor();
            Log.d(Common.LOG_TAG, "checkInternet ping result " + exitValue);
            return (exitValue == 0);
        } catch (InterruptedException e) {
            Log.d(Common.LOG_TAG, "checkInternet ping Interrupted exception " + e.getLocalizedMessage());
        } catch (IOException e) {
            Log.d(Common.LOG_TAG, "checkInternet ping IO exception " + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Resolves the configured host and probes it with a 2-second limit; returns true whenever
     * neither step throws.
     */
    public boolean isServerReachable1() {
        try {
            InetAddress.getByName(Configurations.API_PREFIX + Configurations.DOMAIN).isReachable(2000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when a TCP socket opens to the host and port taken from the configured URL; the socket
     * is closed at once and close errors are ignored.
     */
    public boolean isServerReachable2() {
        Socket soc;
        try {
            URL url = new URL(Configurations.API_PREFIX + Configurations.DOMAIN);
            soc = new Socket(url.getHost(), url.getPort());
        } catch (IOException e) {
            return false;
        }

        try {
            soc.close();
        } catch (IOException ignore) {
        }

        return true;
    }

    /**
     * Sends a HEAD request and is true only on HTTP 200. setFollowRedirects is static, so it turns
     * off redirects for every HttpURLConnection in the process.
     */
    public boolean isServerReachable3() {
        try {
            HttpURLConnection.setFollowRedirects(false);
            URL url = new URL(Configurations.API_PREFIX + Configurations.DOMAIN);
            HttpURLConnection con = (HttpURLConnection)
                    url.openConnection();
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The check the sync timer uses. It requires an active connected network, then opens the
     * configured prefix, domain and port with a 10-second connect timeout. Only a 200 response
     * gives true; any exception gives false. It blocks, so callers run it off the main thread.
     */
    public boolean isServerReachable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null)
            activeNetwork = cm.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                URL url = new URL(Configurations.API_PREFIX + Configurations.DOMAIN + Configurations.API_PORT);
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(10000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    isAvailable = true;
                }
            } catch (Exception e) {
                isAvailable = false;
            }
        }
        Log.i(Common.LOG_TAG, "Domain: " + Configurations.API_PREFIX + Configurations.DOMAIN + Configurations.API_PORT + " ->isServerReachable: " + isAvailable);
        return isAvailable;
    }

    /**
     * Checks only that an active network is connected, with no server contact.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null)
            activeNetwork = cm.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isAvailable = true;
        }
        Log.i(Common.LOG_TAG, "Domain: " + Configurations.API_PREFIX + Configurations.DOMAIN + Configurations.API_PORT + " ->isServerReachable: " + isAvailable);
        return isAvailable;
    }

    /**
     * Both queue methods hand the request and its tag to the shared VolleyRequest and return its
     * result.
     */
    public <T> boolean addToSubmissionQueue(Request<T> req, String tag) {
        return getVolleyRequest().addToSubmissionQueue(req, tag);
    }

    public <T> boolean addToRequestQueue(Request<T> req, String tag) {
        return getVolleyRequest().addToRequestQueue(req, tag);
    }

    /**
     * Returns null while no driver is logged in, since the controller is created only once driver
     * details load. Callers such as setVin and the status cases dereference it directly, so they
     * need a logged-in user.
     */
    public OBDController getObdController() {
        if (obdController == null) {
            if (getDriverDetails() != null)
                obdController = new OBDController(this);
        }
        return obdController;
    }

    @Deprecated
    public void resetObdController() {
    }

    /**
     * Starts the OBD library; state 1 schedules this 300 ms after it begins scanning.
     */
    public void initializeObdLib() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        getObdController().onStart();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Stores debug lines with their status through a new DebugDbHelper each call; debug pushes
     * send them later.
     */
    public void addDebugData(ArrayList<String> debugDataSet, String status) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + "-" + methodName);
        DebugDbHelper debugDbHelper = new DebugDbHelper(this);
        debugDbHelper.addDebugData(debugDataSet, status);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + "-" + methodName);
    }

    /**
     * Loads the login user once; if none is found the field stays null and the next call queries
     * again.
     */
    public JSONObject getDriverDetails() {
        if (userDetails == null) {
            UserDbHelper userDbHelper = new UserDbHelper(this);
            userDetails = userDbHelper.getLoginUser();
        }
        return userDetails;
    }

    public void setDriverDetails(JSONObject jsonDetails) {
        this.userDetails = jsonDetails;
    }
    //endregion

    //region Current Activity Details
    public BaseFullActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Every activity switch resets vinUpdated. Activities that are not BaseFullActivity leave the
     * previous current activity in place. The app-close service is started once, and any error
     * from starting it is swallowed.
     */
    public void setCurrentActivity(AppCompatActivity currentActivity) {
        vinUpdated = false;
        if (currentActivity instanceof BaseFullActivity) {
            this.currentActivity = (BaseFullActivity) currentActivity;
        }
        if (!DetectAppCloseService.Companion.getServiceStarted()) {
            try {
                startService(new Intent(getBaseContext(), DetectAppCloseService.class));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Created on first request and kept for the app's lifetime.
     */
    public StEventDutyStatusEds getStEventDutyStatusEds() {
        if (stEventDutyStatusEds == null)
            stEventDutyStatusEds = new StEventDutyStatusEds(this);
        return stEventDutyStatusEds;
    }
    //endregion

    //region Initialize Class
    public ApplicationCounter getApplicationCounter() {
        if (applicationCounter == null)
            applicationCounter = new ApplicationCounter(this);
        return applicationCounter;
    }

    public void resetVC() {
        // Throws if vc is null. updateLogSetForViolation then rebuilds vc through getVc, with the
        // driver's rules as they now stand, and reloads its event log list.
        vc.onDestroy();
        vc = null;
        updateLogSetForViolation();
    }

    /**
     * Returns null when no driver is logged in. A controller is built when none exists, or
     * repaired when it has a rule set but no active rule. The US id is kept only if non-empty and
     * not starting with "CA", the Canada id only if it starts with "CA". Example: ruleId "CA1",
     * ruleIdCanada "CA2" gives null and "CA2". A missing key yields a controller with no rules.
     */
    public ViolationController getVc() {
        if (getDriverDetails() != null) {
            if ((vc == null) || (vc.getRule() == null && vc.hasRuleSet())) {
                if (vc == null) {
                    try {
                        String ruleId = getDriverDetails().getString("ruleId");
                        String ruleIdCanada = getDriverDetails().getString("ruleIdCanada");
                        if (ruleId.length() == 0 || ruleId.startsWith("CA"))
                            ruleId = null;
                        if (ruleIdCanada.length() == 0 || !ruleIdCanada.startsWith("CA"))
                            ruleIdCanada = null;
                        vc = new ViolationController(this, ruleId, ruleIdCanada);

                    } catch (JSONException je) {
                        vc = new ViolationController(this, null, null);
                    }
                }
                try {
                    // Country rules are resolved for all drivers except the one named
                    // "Unidentified".
                    if (!getDriverDetails().getString("firstName").equals("Unidentified")) {
                        String countryCode = getPrefManager().get("countryCode", null);
                        // Country order: saved preference, then network country, then SIM country;
                        // with no telephony service the preference is read again with "US" as
                        // default.
                        if (countryCode == null) {
                            TelephonyManager tm =
                                    (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            if (tm != null) {
                                countryCode = tm.getNetworkCountryIso();
                                if (countryCode == null || countryCode.isEmpty()) {
                                    countryCode = tm.getSimCountryIso();
                                }
                            } else {
                                countryCode = getPrefManager().get("countryCode", "US");
                            }
                        }
                        ArrayList<Object> countryRuleset = Common.getRuleFromCountryCode(this, countryCode);
                        // Index 1 of the country lookup holds the rule set. When it is empty, the
                        // driver's US rule is used with country "US", or the Canada rule with "CA"
                        // if the US one is empty, and a rule-change request is flagged.
                        String ruleset = countryRuleset.get(1) != null ? countryRuleset.get(1).toString() : null;
                        if (ruleset == null || ruleset.isEmpty()) {
                            try {
                                ruleset = getDriverDetails().getString("ruleId");
                                countryCode = "US";
                                if (ruleset.isEmpty()) {
                                    ruleset = getDriverDetails().getString("ruleIdCanada");
                                    countryCode = "CA";
                                }
                            } catch (JSONException e) {
                                ErrorLog.mErrorLog(e);
                            }
                            ApplicationCounter.requestRuleChange = true;
                        }
                        // A rule already set on the controller is never overwritten; the chosen
                        // country code is saved either way.
                        if (ruleset != null && !ruleset.isEmpty() && vc.getRule() == null)
                            vc.setRuleDetails(ruleset);
                        getPrefManager().update("countryCode", countryCode);
                    }
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
            }
        }
        CommonKt.Companion.getCountryIdFromCode(getPrefManager().get("countryCode", "US"));
        return vc;
    }

    /**
     * Lets callers swap or clear the controller; passing null makes the next getVc build a fresh
     * one.
     */
    public void setVc(ViolationController vc) {
        this.vc = vc;
    }

    /**
     * Reloads the event logs the violation checks run on: clears the controller's list, fills it
     * from EventDbHandler, then asks the counter to work out the duty-status violation. getVc may
     * build the controller first.
     */
    public void updateLogSetForViolation() {
        ArrayList<String> eventLogsList = new EventDbHandler(this).getEventLogForViolation();
        getVc().resetLogList();
        getVc().setLogList(eventLogsList);
        getApplicationCounter().getDOSViolation();
    }

    /**
     * Created with whatever activity is current at first call and kept afterwards, even after the
     * activity changes.
     */
    public ObdConnectCounter getObdConnectCounter() {
        if (obdConnectCounter == null)
            obdConnectCounter = new ObdConnectCounter(getCurrentActivity());
        return obdConnectCounter;
    }

    public FusedLatLongConnect getFusedLatLongConnect() {
        if (fusedLatLongConnect == null)
            fusedLatLongConnect = new FusedLatLongConnect();
        return fusedLatLongConnect;
    }

    public PrefManager getPrefManager() {
        if (prefManager == null)
            prefManager = new PrefManager(this);
        return prefManager;
    }

    /**
     * Built once, first from onCreate, and reused after that.
     */
    public Common getCommon() {
        if (common == null)
            common = new Common(this, true);
        return common;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    /**
     * Cached here, but each GPS availability check replaces this field with a new helper.
     */
    public GPSTrackingHelper getGpSTrackingHelper() {
        if (gpSTrackingHelper == null)
            gpSTrackingHelper = new GPSTrackingHelper(this);
        return gpSTrackingHelper;
    }
    //endregion

    //region Handle Activity details and close process
    public void onDestroy() {
        // Default shutdown, recorded in the audit log as "appCloseProper".
        onDestroy("appCloseProper");
    }

    /**
     * Unless called from the service, first stops the ELD. After 1 s on the main thread it waits
     * up to 5 s in 200 ms steps while a disconnect is pending, stops VIN checks, drops the
     * violation controller and deletes the log file. "restart" then launches the splash as a new
     * task. Finally it finishes the activity and exits the process.
     */
    public void onDestroy(String state) {
        if (!state.equals("exitFromService"))
            stopELD();
        getHandler().postDelayed(() -> {
            if (getObdController() != null) {
                long startTime = System.currentTimeMillis();
                // Example: if the disconnect stays pending, about 25 sleeps of 200 ms pass before
                // giving up at 5000 ms. This runs on the main looper, so the UI is frozen during
                // the wait.
                while ((System.currentTimeMillis() - startTime) < 5000
                        && getObdController().getDisconnectRequested()) {
                    try {
                        Thread.sleep(200);
                    } catch (Exception ex) {
                        ErrorLog.mErrorLog(ex);
                    }
                }
            }
            if (applicationCounter != null)
                applicationCounter.stopVinCheck();
            setVc(null);
            CommonKt.Companion.deleteLogFile(this);
            if (state.equals("restart")) {
                // A restart needs a current activity, since the splash is started from it.
                Intent intent = new Intent(getCurrentActivity(), InitialSplash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getCurrentActivity().startActivity(intent);
            }
            if (getCurrentActivity() != null)
                getCurrentActivity().finish();
            // Ends the process, so nothing after this runnable runs and the app must relaunch from
            // scratch.
            Runtime.getRuntime().exit(0);
        }, 1000);

        // The audit entry is written right away, before the delayed exit, so it is stored before
        // the process ends.
        AuditDbHandler auditDbHandler = new AuditDbHandler(this);
        auditDbHandler.auditEntry(state, true);
    }

    public void restart() {
        onDestroy("restart");
    }

    /**
     * Marks the OBD controller for forced cancel, when one exists, and moves to state 8 with no
     * text.
     */
    public void stopELD() {
        if (getObdController() != null)
            getObdController().setForceCancel(true);
        updateSSIDStatus(8);
    }
    //endregion

    public void saveNotifications(JsonObject jsonObject) {
    }

    @Deprecated
    public void syncPrevLogs() {
        Log.d(Common.LOG_TAG, "Getting previous records");
    }

    /**
     * Posts the user id and current time to the getDOSViolation endpoint; the response and errors
     * are only logged.
     */
    @Deprecated
    private void getDOSViolation() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject request = new JSONObject();
        try {
            request.put("userId", getDriverDetails().get("userId"));
            request.put("logDate", new Date().getTime());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        String url = Configurations.API_PATH + "getDOSViolation";
        Log.d(Common.LOG_TAG, "Request getDOSViolation: " + request.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(Common.LOG_TAG, "Response getDOSViolation: " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(Common.LOG_TAG, "Response Error getDOSViolation: " + error.toString());
                ErrorLog.vErrorLog(error);
            }
        });
        addToRequestQueue(jsonObjectRequest, methodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Created on first request.
     */
    public AppControllerApi getAppControllerApi() {
        if (appControllerApi == null)
            appControllerApi = new AppControllerApi();
        return appControllerApi;
    }

    /**
     * Volley errors sent to the application-level listener are ignored.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread whatever
     * thread posts it.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Cached; resetForLogin drops it, so the next user gets a fresh handler.
     */
    public LoadSheetHandler getLoadSheetHandler() {
        if (loadSheetHandler == null) {
            loadSheetHandler = new LoadSheetHandler(this);
        }
        return loadSheetHandler;
    }

    /**
     * Only stored here and read back through isCurrentActivityRunning.
     */
    public void setCurrentActivityRunning(boolean currentActivityRunning) {
        this.currentActivityRunning = currentActivityRunning;
    }

    public boolean isCurrentActivityRunning() {
        return currentActivityRunning;
    }

    /**
     * Created on first use and shared by both request queue methods.
     */
    public VolleyRequest getVolleyRequest() {
        if (volleyRequest == null)
            volleyRequest = new VolleyRequest(this);
        return volleyRequest;
    }

    public void resetForLogin() {
        loadSheetHandler = null;
    }

    /**
     * Sends the task to the background without finishing the activity.
     */
    public void minimizeApp() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().moveTaskToBack(true);
        }
    }

    /**
     * Appends to the list for the type's value; the same callback can be added more than once. It
     * is returned so callers can keep it for removal.
     */
    public DataSyncCallBack addDataSyncCallBack(DataSyncTypes type, DataSyncCallBack callBack) {
        Log.d(Common.LOG_TAG, "Callback Added: " + callBack);
        ArrayList<DataSyncCallBack> callbackList = dataSyncCallBackMap.get(type.getValue());
        if (callbackList == null)
            callbackList = new ArrayList<>();
        callbackList.add(callBack);
        dataSyncCallBackMap.put(type.getValue(), callbackList);
        return callBack;
    }

    /**
     * Removes the first equal entry, if the type has a list.
     */
    public void removeDataSyncCallBack(DataSyncTypes type, DataSyncCallBack callBack) {
        Log.d(Common.LOG_TAG, "Callback Removed: " + callBack);
        ArrayList<DataSyncCallBack> callbackList = dataSyncCallBackMap.get(type.getValue());
        if (callbackList != null)
            callbackList.remove(callBack);
    }

    public void clearDataSyncCallBackQueue() {
        Log.d(Common.LOG_TAG, "Callback cleared");
        dataSyncCallBackMap.clear();
    }

    /**
     * Does nothing when no callbacks are registered for the type. Callbacks never updated (0) or
     * idle for over 60 s are pruned first; the rest then get fresh row counts for that type.
     */
    public void updateDataSyncCallBacks(DataSyncTypes type) {
        ArrayList<DataSyncCallBack> callbackList = dataSyncCallBackMap.get(type.getValue());
        if (callbackList != null && callbackList.size() > 0) {
            // Removing during this loop usually ends it through the caught
            // ConcurrentModificationException, so further stale callbacks are pruned on later
            // calls.
            try {
                //remove callbacks not updated within the last minute
                for (DataSyncCallBack callBack : callbackList) {
                    if (callBack != null && (callBack.lastUpdated() == 0
                            || (System.currentTimeMillis() - callBack.lastUpdated()) > 60 * 1000)) {
                        removeDataSyncCallBack(type, callBack);
                    }
                }
            } catch (ConcurrentModificationException ignore) {
            }
            EventDbHandler database = new EventDbHandler(this);
            ArrayList<long[]> dataCount = new ArrayList<>();
            // Events report two tables, the edit history second; every other type reports one
            // count array, and the log line reads the first array's first three values.
            switch (type) {
                case EVENT:
                    dataCount.add(database.getCount("st_event_log_el"));
                    dataCount.add(database.getCount("event_log_edit_history"));
                    break;
                case DVIR:
                    dataCount.add(database.getCount("dvir_form"));
                    break;
                case LOAD_SHEET:
                    dataCount.add(getLoadSheetHandler().getSyncCount());
                    break;
                case FUEL_PURCHASE:
                    dataCount.add(database.getCount("fuel_purchase"));
                    break;
                case GPS:
                    long[] count = database.getCount("gps_tracking");
                    long total = count[0] + count[1] + count[2];
                    // Scales the three GPS counts to a total of about 100 for display. Example:
                    // 150, 30, 20 (total 200) becomes 75, 15, 10. Truncation can lose a little:
                    // 50, 50, 1 becomes 49, 49, 0.
                    if (total > 100) {//scale counts so the total is 100
                        count[0] = (long) (count[0] * ((double) 100 / (double) total));
                        count[1] = (long) (count[1] * ((double) 100 / (double) total));
                        count[2] = (long) (count[2] * ((double) 100 / (double) total));
                    }
                    dataCount.add(count);
                    break;
            }
            Log.d(Common.LOG_TAG, "Data count ::-->>" + type.getValue() + " :-> "
                    + dataCount.get(0)[0] + ":" + dataCount.get(0)[1] + ":" + dataCount.get(0)[2]);
            // Any ConcurrentModificationException here is swallowed, so callbacks after the
            // failing point are skipped this time.
            try {
                for (DataSyncCallBack callBack : callbackList) {
                    callBack.updateCount(type, dataCount);
                }
            } catch (ConcurrentModificationException ignore) {
            }
        }
    }

    /**
     * Ignores null and callbacks already present (by equals). A new listener gets the current
     * state at once with null text, so it starts in sync.
     */
    public void addSSIDCallBack(SSIDCallback ssidCallBack) {
        if (ssidCallBack != null && !ssidCallbacks.contains(ssidCallBack)) {
            ssidCallbacks.add(ssidCallBack);
            ssidCallBack.onUpdate(getSsidStatus(), null);
        }
    }

    /**
     * Null is ignored; otherwise the first equal callback is removed.
     */
    public void removeCallBack(SSIDCallback ssidCallBack) {
        if (ssidCallBack != null)
            ssidCallbacks.remove(ssidCallBack);
    }
}
