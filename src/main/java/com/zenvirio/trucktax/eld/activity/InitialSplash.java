/*
 * Runs the launch screen, which prepares the app and then hands off to the login, dashboard or log
 * report screen. onCreate applies the theme, runs database scripts, stores a device id, asks for
 * permissions and copies stored preferences into static Configurations and Constants fields,
 * several of them keyed by the driver's loginId. onResume picks the next screen and stores it in
 * the intent field; closeActivity runs after a 3-second delay or once the permission prompt
 * settles, then finishes the splash and starts that intent. While tableDataTransferRoutine copies
 * load-sheet, driver and rule data into handlers that lack it, pauseActivityLaunch makes
 * closeActivity retry every second. A stored appVersion older than this build instead logs the
 * driver out on the server and locally, then opens the login screen.
 */
package com.zenvirio.trucktax.eld.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.BuildConfig;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.MediaController;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.LoadSheetDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.RuleMasterDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.eld.service.LoginApi;
import com.zenvirio.trucktax.violation.ViolationController;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InitialSplash extends AppCompatActivity {
    //region Private Members
    private final String className = "InitialSplash";
    /**
     * Set in onCreate; every helper created below is built from it, so no other method may run
     * before onCreate assigns it.
     */
    private AppController appController;
    /**
     * True only while tableDataTransferRoutine runs; during that time closeActivity re-posts
     * itself every 1000 ms instead of finishing.
     */
    private boolean pauseActivityLaunch = false;
    /**
     * Next screen, chosen again by analyzeNextActivity on each resume and started by
     * closeActivity. It stays null on the version-logout path, on a lock screen other than NULL or
     * LOG_REPORT, or after a JSONException; then the splash only finishes.
     */
    private Intent intent = null;

    //endregion

    //region Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android, frame 2 of the thread's stack trace is the running method, so methodName
        // reads "onCreate". The same idiom names each method in its enter and exit log lines
        // below.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // The cast requires the manifest to declare AppController as the application class;
        // otherwise it throws ClassCastException.
        appController = (AppController) getApplication();
        BaseFullActivity.applyTheme(appController, this);
        setContentView(R.layout.activity_initial_splash);
        appController.resetForLogin();
        appController.setCurrentActivity(this);
        View view = findViewById(R.id.initial_splash);
        // Immersive sticky fullscreen hides the status and navigation bars, which come back only
        // briefly on a swipe. LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the layout from
        // resizing when the bars appear.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                           | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                           | View.SYSTEM_UI_FLAG_FULLSCREEN
                                           | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ActionBar abar = getSupportActionBar();
        if (abar != null) {
            abar.hide();
        }
        // DbHelper.script runs here, before loadConfigurations, loadFlags and
        // updateScriptByVersion query the database through their helpers.
        DbHelper dbHelper = new DbHelper(appController);
        dbHelper.script();
        appController.getCommon();

        // The device id is written only when no uuid is stored, so later launches keep the first
        // value.
        if (appController.getPrefManager().get("uuid", null) == null) {
            appController.getPrefManager().update("uuid", getUniqueId());
        }

        // When every permission is already granted, this schedules closeActivity 3 seconds later.
        // closeActivity then starts whatever intent onResume has set by that time.
        requestPermissions();
        appController.getPrefManager().remove("eldConnection");
        appController.getPrefManager().update("firstLaunch", true);
        Log.d(Common.LOG_TAG, "firstLaunch: " + appController.getPrefManager().get("firstLaunch", false));

        loadConfigurations();

        loadFlags();
        updateScriptByVersion();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Uses the secure ANDROID_ID. If that lookup throws, it falls back to a new random UUID,
     * passed as the default of the stored uuid lookup.
     */
    private String getUniqueId() {
        try {
            return Settings.Secure.getString(getContentResolver(),
                                             Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
            return appController.getPrefManager().get("uuid", UUID.randomUUID().toString());
        }
    }

    /**
     * Calls updateError160 on every launch for which the updateEventError160 preference is still 0
     * or absent.
     */
    private void updateScriptByVersion() {
        if (appController.getPrefManager().get("updateEventError160", 0L) == 0L) {
            new EventDbHandler(appController).updateError160();
        }
    }

    /**
     * drivingManual becomes false only when the first value is 3 and the second is not 2. For
     * example, [3, 1] gives false, while [3, 2] and [1, 0] give true. The array must hold at least
     * two values.
     */
    private void loadFlags() {
        int[] data = new EventDbHandler(appController).getLastDutyStatus();
        DosTouchListener.drivingManual = !(data[0] == 3 && data[1] != 2);
    }

    /**
     * Lists are stored as List.toString text such as "[a, b]" and read back by stripping the
     * brackets and splitting. The values land in static fields that other code reads.
     */
    private void loadConfigurations() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        PrefManager prefManager = appController.getPrefManager();

        //Test Border Crossing Status
        Configurations.TEST_BORDER_CROSSING = false;

        //Midnight Capture
        String captureDos = prefManager.get("midNightCaptureDos", null);
        // A missing value is replaced by the default "[2]" and saved, so every later launch parses
        // stored text.
        if (captureDos == null) {
            captureDos = "[2]";
            prefManager.update("midNightCaptureDos", captureDos);
        }
        // Drops the first and last characters and splits on commas, so "[2]" gives ["2"]. The
        // stored text must be at least two characters long, or substring throws. Only entries
        // accepted by Calculation.isInteger are kept, trimmed.
        String[] midNightData = captureDos.substring(1, captureDos.length() - 1)
                                          .split(",");
        Configurations.CAPTURE_MIDNIGHT_EVENT = new ArrayList<>();
        for (String midNightDatum : midNightData) {
            if (Calculation.isInteger(midNightDatum)) {
                Configurations.CAPTURE_MIDNIGHT_EVENT.add(midNightDatum.trim());
            }
        }

        //Events shown in the log report
        String events = prefManager.get("showEventsInLogReport", null);
        // Stored text replaces the in-memory defaults. Otherwise the defaults are saved in
        // List.toString form, so this same parse can read them back on the next launch.
        if (events != null) {
            Configurations.SHOW_EVENT_IN_REPORT.clear();
            // Splits on ", " to match List.toString, so "[a, b]" gives ["a", "b"]. split always
            // returns at least one element, so "[]" yields a list holding one empty string.
            String[] data = events.substring(1, events.length() - 1)
                                  .split(", ");
            if (data.length > 0) {
                Configurations.SHOW_EVENT_IN_REPORT = new ArrayList<>(Arrays.asList(data));
            }
        } else {
            prefManager.update("showEventsInLogReport",
                               Configurations.SHOW_EVENT_IN_REPORT.toString());
        }

        //Setting Logs measure type
        if (appController.getDriverDetails() != null) {
            // MEASURE_TYPE is read only when driver details exist; otherwise it keeps its current
            // value.
            Configurations.MEASURE_TYPE = new UserDbHelper(appController).getUnitOfMeasure();
        }

        // Each setter reads a per-driver key through loadSettings, so the values depend on the
        // loginId present at this moment.
        setAutoIdle();
        setDashboardSpeed();
        setViolationVisible();
        setShowV2();
        setIntermediateInterval();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Both intermediate-log settings are per driver. The current Constants.INTERMEDIATE_INTERVAL
     * is passed as the default for the interval.
     */
    private void setIntermediateInterval() {
        Configurations.TEST_INTERMEDIATE_LOGS = (loadSettings("testIntermediate", false));
        Constants.INTERMEDIATE_INTERVAL = loadSettings("testIntermediateInterval",
                                                       Constants.INTERMEDIATE_INTERVAL);
    }

    private void setShowV2() {
        Configurations.SHOW_V2_HOME = loadSettings("showV2InHome", false);
    }

    private void setViolationVisible() {
        Configurations.showViolation = loadSettings("showViolation", false);
    }

    private void setDashboardSpeed() {
        Configurations.SHOW_SPEED_BUBBLE = loadSettings("showSpeedBubble", true);
    }

    private void setAutoIdle() {
        // The key carries a trailing underscore, so the stored name is "autoIdle_" followed by the
        // loginId.
        Configurations.autoIdle = loadSettings("autoIdle_", true);
        Log.d(Common.LOG_TAG, "Auto Idle: " + Configurations.autoIdle);
    }

    /**
     * Appends the driver's loginId to the setting name; for example, "showViolation" with loginId
     * "D7" becomes "showViolationD7". With no driver details, or when reading loginId throws and
     * is logged, the returned key is the empty string, not the bare setting name.
     */
    private String getSettingPrefix(String settingsPrefix) {
        String settingPrefix = "";
        if (appController.getDriverDetails() != null) {
            try {
                settingPrefix = settingsPrefix + appController.getDriverDetails()
                                                              .getString("loginId");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }

        return settingPrefix;
    }

    /**
     * The boolean and long overloads differ only in the default's type, which selects the matching
     * PrefManager.get.
     */
    private boolean loadSettings(String key, boolean defaultValue) {
        return appController.getPrefManager()
                            .get(getSettingPrefix(key), defaultValue);
    }

    private Long loadSettings(String key, long defaultValue) {
        return appController.getPrefManager()
                            .get(getSettingPrefix(key), defaultValue);
    }

    /**
     * With every permission granted, the data transfer runs now and closeActivity follows 3
     * seconds later. Otherwise, on API 23 and above, the runtime prompt is shown with request code
     * 1 and the flow continues in onRequestPermissionsResult. permissionRequested is set before
     * the prompt and cleared only on a full grant.
     */
    private void requestPermissions() {
        if (allPermissionsGranted()) {
            appController.getHandler()
                         .postDelayed(this::closeActivity,
                                      3000);
            // This call completes before returning, so pauseActivityLaunch is already false again
            // when the posted closeActivity fires.
            tableDataTransferRoutine();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Configurations.permissionRequested = true;
            requestPermissions(Constants.PERMISSIONS, 1);
        }
    }

    /**
     * Returns false at the first entry of Constants.PERMISSIONS that is not granted; an empty
     * array counts as all granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : Constants.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this,
                                                  permission)
                        != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // This path calls closeActivity directly, without the 3-second delay and without running
        // tableDataTransferRoutine.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.d("ELD- OBD", "log with text On request permission result with code: " + requestCode);

        boolean permissionGranted = true;
        // An empty grantResults, which Android delivers when the request is interrupted, leaves
        // permissionGranted true.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }

        if (permissionGranted) {
            Configurations.permissionRequested = false;
            closeActivity();
        } else {
            // On a denial the permissions are requested again while the system can still show the
            // prompt; when a denied permission can no longer be asked for, the splash continues.
            boolean canAskAgain = false;
            // Bounding by both arrays keeps the index inside each. For example, one denied
            // permission that still shows a rationale sets canAskAgain, and requestPermissions
            // then re-checks the full list and prompts again.
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    canAskAgain = true;
                    break;
                }
            }
            if (canAskAgain) {
                requestPermissions();
            } else {
                closeActivity();
            }
        }
    }

    @Override
    public void onDestroy() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onDestroy();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onStart() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onStart();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onResume() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onResume();

        // These run on every resume, so the next screen is re-evaluated each time the splash
        // returns. analyzeNextActivity runs last and overwrites the intent field.
        initiateDeletePhoto();
        updateConfigurations();
        analyzeNextActivity();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void updateConfigurations() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Repeats the per-driver showViolation read from setViolationVisible, so a loginId that
        // changed since onCreate is picked up here.
        Configurations.showViolation = loadSettings("showViolation", false);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void initiateDeletePhoto() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        MediaController mediaController = new MediaController(appController);
        mediaController.initiateDeleteSequence();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onRestart() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onRestart();

        appController.setCurrentActivity(this);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    public void onPause() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onPause();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + methodName);

        super.onPostCreate(savedInstanceState);
        DbHelper dbHelper = new DbHelper(appController);
        // Table creation runs only after onCreate has finished, including the database reads that
        // onCreate makes.
        dbHelper.createTables();

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + methodName);
    }

    @Override
    public void onStop() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        super.onStop();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    //endregion

    //region Private Methods
    public void closeActivity() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // While pauseActivityLaunch is set, this retries every 1000 ms. Otherwise it finishes the
        // splash and starts the chosen intent, if any. setFlags replaces any earlier flags on that
        // intent with FLAG_ACTIVITY_CLEAR_TOP.
        if (!pauseActivityLaunch) {
            finish();
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        } else {
            appController.getHandler()
                         .postDelayed(this::closeActivity, 1000);
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void analyzeNextActivity() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Sends the driver to login when no users exist or the login user has no real first name.
        // A stored appVersion older than VERSION_CODE leads to a logout. Otherwise the saved lock
        // screen selects the dashboard or the log report.
        UserDbHelper helper = new UserDbHelper(appController);
        boolean userExists = helper.hasUsers();
        intent = null;
        appController.getPrefManager()
                     .update("firstLoad", true);
        if (userExists) {
            JSONObject loginUser = helper.getLoginUser();
            boolean loadDashboard = false;
            try {
                // A null user, an empty first name or the name "Unidentified" sends the driver to
                // login. A missing firstName key throws JSONException, which the outer catch logs,
                // leaving intent null.
                if (loginUser == null || loginUser.getString("firstName")
                                                  .isEmpty() || loginUser.getString("firstName")
                                                                         .equals("Unidentified")) {
                    intent = new Intent(this, LoginActivity.class);
                } else {
                    loadDashboard = true;
                    FirebaseCrashlytics.getInstance().setUserId(loginUser.getString("loginId"));
                    // IS_ELD is true only when the stored device type equals "eld", ignoring case.
                    AppController.IS_ELD =
                            new UserDbHelper(appController).getDeviceType()
                                                           .equalsIgnoreCase("eld");

                    // With VERSION_CODE 191, a stored 190 triggers the logout and 191 continues;
                    // an absent value reads as 0 and also triggers it. v1Logout starts
                    // LoginActivity itself, so intent stays null here.
                    if (appController.getPrefManager()
                                     .get("appVersion", 0L) < BuildConfig.VERSION_CODE) {
                        appController.getPrefManager()
                                     .update("deleteExistingCacheRecords", true);
                        v1Logout();
                        loadDashboard = false;
                    } else {
                        appController.initiateSyncProcess();

                        // valueOf requires the stored text to be an exact LockScreenId constant
                        // name; the NULL constant's name serves as the default.
                        PrefManager.LockScreenId lockScreenId = PrefManager.LockScreenId.valueOf(
                                appController.getPrefManager()
                                             .get("lockedScreen",
                                                  PrefManager.LockScreenId.NULL.toString()));

                        Rule rule = appController.getVc().getRule();
                        // True when the current rule id, lower-cased, starts with "oil rig"; for
                        // example, "Oil Rig 70" gives true. A null rule gives false.
                        DashboardActivity.oilRig = rule != null && rule.getRuleId()
                                                                       .toLowerCase()
                                                                       .startsWith("oil rig");

                        // Only NULL and LOG_REPORT choose a screen, and only the dashboard path
                        // sets pushData. Any other lock screen leaves intent null, so
                        // closeActivity only finishes the splash.
                        if (lockScreenId == PrefManager.LockScreenId.NULL) {
                            intent = new Intent(this, DashboardActivity.class);
                            Configurations.pushData = true;
                        } else if (lockScreenId == PrefManager.LockScreenId.LOG_REPORT) {
                            intent = new Intent(this, LogReportActivity.class);
                        }

                        JSONObject driverDetails = appController.getDriverDetails();
                        try {
                            String id = driverDetails.getString("loginId");
                            // The default id is the companyId with "D0" appended; for example,
                            // companyId "42" gives "42D0". A driver whose loginId equals it skips
                            // updateLogSetForViolation.
                            String v2DefaultId = driverDetails.getString("companyId") + "D0";
                            if (driverDetails.has("loginId") && !id.equals(v2DefaultId)) {
                                appController.updateLogSetForViolation();
                            }
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                        }
                    }
                }

                // Reached only by a logged-in driver on the current version, so
                // pullEveryDayFromServer is called on each such resume.
                if (loadDashboard) {
                    Calendar currentDate = Calendar.getInstance();
                    Calendar pullDate = Calendar.getInstance();
                    pullDate.setTimeInMillis(appController.getPrefManager()
                                                         .get("pullDate", 0L));
                    currentDate.setTimeInMillis(System.currentTimeMillis());

                    LoginApi loginApi = new LoginApi(appController);
                    loginApi.pullEveryDayFromServer();
                }

            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        } else {
            // With no users, cached records are flagged for deletion before the login screen
            // opens.
            appController.getPrefManager().update("deleteExistingCacheRecords", true);
            intent = new Intent(this, LoginActivity.class);
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void v1Logout() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // The payload is formLoginJson for the loginId plus userId, companyId and
        // unIdentifiedStatus false. If reading driver details throws, the payload sent is whatever
        // was built before the error, possibly the empty object.
        JSONObject json = new JSONObject();
        try {
            JSONObject driverDetails = appController.getDriverDetails();
            json = appController.getCommon()
                                .formLoginJson(driverDetails.get("loginId")
                                                            .toString());
            json.put("userId", driverDetails.get("userId")
                                            .toString());
            json.put("unIdentifiedStatus", false);
            json.put("companyId", driverDetails.get("companyId")
                                               .toString());
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        String url = Configurations.API_PATH + "v5/applogout";
        Log.d(Common.LOG_TAG, "App Logout Request: " + json.toString());
        // The success callback ignores the response, and failures go to ErrorLog.vErrorLog.
        JsonObjectRequest logoutRequest = new JsonObjectRequest(Request.Method.POST,
                                                                url,
                                                                json,
                                                                response -> {
                                                                },
                                                                ErrorLog::vErrorLog);
        appController.addToRequestQueue(logoutRequest, methodName);

        // Runs right after queueing, so the local logout neither waits for nor depends on the
        // server's reply.
        logoutSuccess();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void logoutSuccess() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Clears the local session through UserDbHelper.logout and the authToken,
        // logsTimeZoneCorrected and loginStatus preferences. It then replaces this screen with
        // LoginActivity.
        UserDbHelper userDbHelper = new UserDbHelper(appController);
        userDbHelper.logout();
        appController.getPrefManager()
                     .remove("authToken");
        appController.getPrefManager().remove("logsTimeZoneCorrected");
        appController.getPrefManager().remove("loginStatus");
        appController.getDriverDetails();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        finish();
        startActivity(intent);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void logoutReset() {
        JSONObject json = new JSONObject();
        appController.getStEventDutyStatusEds()
                     .setOtherReadings(json, EventType.Logout);

        appController.getStEventDutyStatusEds()
                     .initEventEds();
    }

    private void tableDataTransferRoutine() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        this.pauseActivityLaunch = true;

        // The copy steps run only for a driver whose userId parses as a long and whose stored
        // appVersion is below 110, where an absent value counts as 0. For example, appVersion 109
        // with userId "5021" runs them, while 110 or a non-numeric userId skips them.
        JSONObject driverDetails = appController.getDriverDetails();
        if (driverDetails != null) {
            try {
                if (Calculation.isLong(driverDetails.getString("userId")) && appController.getPrefManager()
                                                                                         .get("appVersion", 0L) < 110L) {
                    checkNewRuleTable();
                    checkLoadSheet();
                    checkDriverDetails();
                }
            } catch (JSONException e) {
                // A JSONException, such as a missing userId, is logged, and the flag below is
                // still reset.
                ErrorLog.jErrorLog(e);
            }
        }

        this.pauseActivityLaunch = false;

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void checkDriverDetails() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Copies LoadSheetDbHelper's driver list only when DriverHandler has no drivers, so a
        // later run adds nothing once it holds data.
        DriverHandler driverHandler = new DriverHandler(appController);
        if (!driverHandler.hasDrivers()) {
            LoadSheetDbHelper helper = new LoadSheetDbHelper(appController);
            driverHandler.updateList(helper.getDriverList());
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void checkLoadSheet() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Copies the load sheet list only when hasLoadSheet(0L) is false, so existing load sheets
        // are not added again.
        if (!appController.getLoadSheetHandler().hasLoadSheet(0L)) {
            LoadSheetDbHelper helper = new LoadSheetDbHelper(appController);
            appController.getLoadSheetHandler()
                         .updateList(helper.getLoadSheetList());
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    private void checkNewRuleTable() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // Adds every rule from the master table only when that table has rows and the controller
        // has no rule set yet. A null controller skips the step, and a SQLiteException is logged.
        RuleMasterDbHelper helper = new RuleMasterDbHelper(appController);
        ViolationController vc = appController.getVc();
        if (vc != null) {
            try {
                if (helper.hasRuleMasterList()) {
                    if (!vc.hasRuleSet()) {
                        vc.addRules(helper.getAllRuleDetails());
                    }
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            }
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    //endregion
}
