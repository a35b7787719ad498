/*
 * Runs the main dashboard screen: a tab pager with custom tab views, the driver, load and VIN
 * details, and a four-icon hours-of-service violation bar whose colors and expandable detail rows
 * come from the app's violation controller. The lifecycle methods set the order of work. onCreate
 * builds the views and stores a driver summary in the intent, onStart refreshes the ELD connection
 * status, onResume redraws the violation bar, and every focus gain fills in rules, logs and
 * support details, with a one-time cleanup of records older than the current cycle on first
 * launch. Several public refresh methods wrap their work in runOnUiThread, which runs it at once
 * on the main thread or posts it there from any other thread. State shared between calls is
 * prevViolationOpen (the open detail panel), the lazily built counter and dialog, and the debug
 * flag and text.
 */
package com.zenvirio.trucktax.eld.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.eld.violation.ViolationTypeEnum;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.fragment.DatePickerFragment;
import com.zenvirio.trucktax.eld.activity.fragment.HomeFragment;
import com.zenvirio.trucktax.eld.adapters.SectionsPagerAdapter;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.Format;
import com.zenvirio.trucktax.eld.common.PrefManager;
import com.zenvirio.trucktax.eld.common.counters.DashboardCounter;
import com.zenvirio.trucktax.eld.common.dialog.DashboardDialog;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import com.zenvirio.trucktax.eld.dbHelper.DeleteDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.SupportDetailsHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.eld.service.DashboardApi;
import com.zenvirio.trucktax.eld.service.LoginApi;
import com.zenvirio.trucktax.eld.service.SupportDetailsApi;
import com.zenvirio.trucktax.violation.ViolationController;
import com.zenvirio.trucktax.violation.db.Rule;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the driver name and rule label, and receives permission results
 * so the OBD library can be started after request code 2.
 */
public class DashboardActivity extends BaseFullActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Used only as the class part of the enter and exit log lines.
     */
    private final String className = "DashboardActivity";

    /**
     * Assigned in createViews before the first updateRuleNameInUI call, which writes the rule id
     * into it.
     */
    public TextView ruleName;
    private TextView ruleFullName;

    private DashboardCounter dashboardCounter;
    private DashboardDialog dialog;
    /**
     * Index 0 to 3 of the violation icon whose detail panel is open, or -1 when none is open.
     * showViolation toggles it, and updateViolationBar passes append=true only for this index, so
     * only the open panel's rows are rebuilt.
     */
    int prevViolationOpen = -1;
    public static boolean oilRig = false;
    /**
     * Static, so the text is shared by every instance; refreshDashboardDebugInfo copies it into
     * the debug text view.
     */
    private static String dashboardDebugText = "";

    /**
     * Flipped by toggleDashboardDebug; refreshDashboardDebugInfo reads it to show or hide the
     * debug layout.
     */
    private boolean showDashboardDebug = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Element 2 of the current thread's stack trace is this method's frame, so its name goes
        // into the enter and exit log lines; the same pattern recurs in most methods here.
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        setContentView(R.layout.activity_dashboard);
        // Registers this activity with the base class; onRestart does it again when the activity
        // comes back from the stopped state.
        setCurrentActivity(this);
        Intent intent = getIntent();
        try {
            getAppController().getDriverDetails();
            String appVersion, userId, companyName;
            JSONObject driver = getAppController().getDriverDetails();
            if (driver != null) {
                // The version shown in the summary is a fixed literal here and is not read from
                // the package.
                appVersion = "1.12.20";
                userId = driver.getString("loginId");
                companyName = driver.getString("companyName");
                // Builds a three-line summary (version, login id, company) under the
                // "intentString" extra. It is added only when driver details exist and both keys
                // are present; a missing key throws JSONException, which is logged, and the intent
                // then stays without the extra.
                intent.putExtra("intentString", "App version: " + appVersion + "\nUser: " + userId + "\nCompany Name: " + companyName);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        // Re-sets the intent so later getIntent() calls see the extra added above.
        setIntent(intent);
        // Views must exist before showEldSetup and before onStart touches the connection status.
        createViews();

        showEldSetup();

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    private void showEldSetup() {
        // Only writes the enter and exit log lines.
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onPostCreate(savedInstanceState);

        try {
            /*
             * If there is no unidentified user hit API
             * */
            if (appController.getDriverDetails() != null) {
                // The profile of the company's unidentified driver is fetched from the server only
                // when the local user table has none for the current companyId. A missing
                // companyId key ends the check through the logged JSONException.
                UserDbHelper userDbHelper = new UserDbHelper(appController);
                if (!userDbHelper.hasUnIdentifiedUser(appController.getDriverDetails().getString("companyId")))
                    new LoginApi(appController).getUnIdentifiedProfile();
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    private void updateLogs() {
        try {
            // Throws JSONException if homeTerminal is missing; the exception is logged and no
            // correction runs.
            String homeTerminal = getAppController().getDriverDetails().getString("homeTerminal");
            String logsTimeZoneCorrected = getAppController().getPrefManager().get("logsTimeZoneCorrected", "");
            // Runs only for a home terminal containing "/" and only until the preference holds
            // "Corrected", so the correction happens once per install.
            if (homeTerminal.contains("/") && !logsTimeZoneCorrected.equals("Corrected")) {
                // Stops data pushing while the stored events are rewritten, then restores it after
                // the preference is set. The work runs one second later on the app's handler.
                Configurations.pushData = false;
                getAppController().getHandler().postDelayed(() -> {
                    new EventDbHandler(getAppController()).correctHomeTerminal();
                    getAppController().getPrefManager().update("logsTimeZoneCorrected", "Corrected");
                    Configurations.pushData = true;
                }, 1000);
            }

        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    private void checkAppVersion() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        DashboardApi dashboardApi = new DashboardApi(this);
        // Asks the server for the app version; onWindowFocusChanged calls this only once, when the
        // first-launch flag is set.
        dashboardApi.getAppVersion();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    private void createViews() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        // Hands the full-screen content root to the base class.
        setMContentView(findViewById(R.id.dash_fullscreen_content));
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this);

        // Set up the ViewPager with the sections adapter.
        ViewPager viewPager = findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);
        // Replaces each tab's default view with getTabView(i). The tab index i indexes
        // Constants.imageResId, so that table needs a row for every page the adapter creates.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        // ruleName has to be bound before updateRuleNameInUI below, because that method sets its
        // text.
        ruleName = findViewById(R.id.dash_violation_rule);
        ruleFullName = findViewById(R.id.dash_violation_name);

        // load the rules
        updateRuleNameInUI();

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    @Override
    public void onStart() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onStart();

        connectToEld();

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    public void connectToEld() {
        // Outcomes: with connectToELD off, status 6 is set. With a positive stored status, that
        // same status is sent again with the saved ssid. With AUTO_CONNECT on and the restart
        // target not set to EldSetupActivity, status 1 "Auto connect" is set. Otherwise nothing
        // changes.
        Log.d(Common.LOG_TAG, "Debug : ConnectToELD " + Configurations.connectToELD);

        if (Configurations.connectToELD) {
            Log.d(Common.LOG_TAG, "Debug : SSID Status: " + getAppController().getSsidStatus());
            Log.d(Common.LOG_TAG, "Debug : AUTO_CONNECT: " + Configurations.AUTO_CONNECT);
            // Holds the simple class name of the screen to reopen after a restart, or null when
            // none is saved.
            String OPEN_ON_RESTART = appController.getPrefManager().get(PrefManager.OPEN_ON_RESTART, null);
            if (getAppController().getSsidStatus() > 0) {
                int prevStatus = getAppController().getSsidStatus();
                Log.d(Common.LOG_TAG, "Debug : BLE updating exiting status from dashboard");
                // Re-sends the current status rather than a new one, so the dashboard shows the
                // existing connection state again.
                getAppController().updateSSIDStatus(prevStatus, getAppController().getPrefManager().get("ssid", ""), true);
            } else if (Configurations.AUTO_CONNECT &&
                    (OPEN_ON_RESTART == null || !OPEN_ON_RESTART.equals(EldSetupActivity.class.getSimpleName()))) {
                getAppController().updateSSIDStatus(1, "Auto connect");
            }
        } else {
            getAppController().updateSSIDStatus(6, "");
        }
    }

    @Override
    protected void onPause() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onPause();

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    @Override
    public void onResume() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onResume();

        try {
            // The violation bar is not drawn for the unidentified driver (firstName
            // "Unidentified"). A missing firstName key throws JSONException, which is logged, and
            // the bar is skipped.
            if (getAppController().getDriverDetails() != null && !getAppController().getDriverDetails().getString("firstName").equals("Unidentified")) {
                updateViolationBar();
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }


        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    @Override
    protected void onRestart() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onRestart();
        setCurrentActivity(this);
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    @Override
    public void onAttachedToWindow() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onAttachedToWindow();

        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain. Only the cleanup and version check inside depend on the
        // first-launch preference; rules, logs and support details refresh each time.
        if (hasFocus) {
            if (appController.getDriverDetails() != null) {
                boolean appVersionFlag = getAppController().getPrefManager().get("firstLaunch", false);
                Log.d(Common.LOG_TAG, "appVersionFlag: " + appVersionFlag);
                if (appVersionFlag) {
                    // The flag is cleared before the work runs, so this block runs once for each
                    // time the flag is set to true.
                    getAppController().getPrefManager().update("firstLaunch", false);
                    checkAppVersion();
                        /*
                          On first launch, delete old records that fall before the current cycle,
                          whose length is the number of week days set in the rule (7 by default).
                         */

                    Rule rule = null;
                    if (getAppController().getVc() != null) {
                        rule = getAppController().getVc().getRule();
                    }

                    // Cycle length in days: the rule's week days when a controller and rule exist,
                    // otherwise 7.
                    int ruleDayFrequency = 7;
                    if (rule != null) {
                        ruleDayFrequency = rule.getWeekDays();
                    }

                    Calendar now = Calendar.getInstance(Calculation.getTimeZone(getAppController()));

                    // Moves the calendar to the start of today in the app's time zone, so both
                    // bounds handed to the delete helper fall on day starts.
                    now.setTimeInMillis(Calculation.getDayStartTime(this.getAppController()));
                    long startDayOfPreviousCycle = now.getTimeInMillis();
                    // Steps back (days − 1) whole days of 86,400,000 ms each. With the default 7,
                    // the bound is today's start minus 6 days, i.e. minus 518,400,000 ms, so today
                    // counts as the cycle's last day.
                    startDayOfPreviousCycle -= (ruleDayFrequency - 1) * 86400000L;

                    DeleteDbHelper deleteDbHelper = new DeleteDbHelper(getAppController(), now.getTimeInMillis(), startDayOfPreviousCycle);

                    // checkDeleteRoutine reports whether the routine is already recorded for these
                    // bounds; saveDeleteRoutine records it before any delete runs, so the deletes
                    // are not repeated.
                    if (!deleteDbHelper.checkDeleteRoutine()) {
                        deleteDbHelper.saveDeleteRoutine();

                        int deletedCount;
                        deletedCount = deleteDbHelper.deleteEventLogs();
                        // Each table's delete count is stored under its table name. Only the last
                        // call, for fuel_purchase, passes true.
                        deleteDbHelper.updateDeleteStatus("event_log", deletedCount, false);
                        deletedCount = deleteDbHelper.deleteLoadSheet();
                        deleteDbHelper.updateDeleteStatus("load_sheet", deletedCount, false);
                        deletedCount = deleteDbHelper.deleteDvir();
                        deleteDbHelper.updateDeleteStatus("dvir", deletedCount, false);
                        deletedCount = deleteDbHelper.deleteFuelPurchase();
                        deleteDbHelper.updateDeleteStatus("fuel_purchase", deletedCount, true);
                    }

                }
                // Needs driver details, which the enclosing check guarantees are non-null.
                setRules();
                refreshLogUI();

                //
                // local database to keep support details
                //
                SupportDetailsHelper supportDetailsHelper = new SupportDetailsHelper(appController);
                SupportDetailsApi api = new SupportDetailsApi(appController);
                // When support details are already stored, they are refreshed only if
                // AppController.GET_SUPPORT_DETAILS is set, and the stored version is sent along.
                // Otherwise a first fetch runs with false and no version.
                if (supportDetailsHelper.hasSupportInfo()) {
                    // call API only if flag is true
                    if (AppController.GET_SUPPORT_DETAILS) {
                        api.getSupportDetails(true, supportDetailsHelper.getVersion());
                    }
                } else {
                    api.getSupportDetails(false, null);
                }

            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }


    private void setRules() {

        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        JSONObject driverInfo;
        // The "N/A" defaults stay in place if either key is missing from the driver details.
        String driverName = "N/A";
        String driverCompany = "N/A";
        try {
            driverInfo = getAppController().getDriverDetails();
            driverName = driverInfo.getString("firstName");
            driverCompany = driverInfo.getString("companyName");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        // Taps on the driver name go to onClick, which shows the expanded name.
        findViewById(R.id.dash_driver_name).setOnClickListener(this);
        TextView txt = findViewById(R.id.dash_driver_name);
        txt.setText(driverName);
        txt = findViewById(R.id.dash_driver_company);
        txt.setText(driverCompany);

        View.OnClickListener violationListener = this::showViolationDetails;

        ViolationController vc = getAppController().getVc();
        if (vc != null) {
            ArrayList<ViolationTypeEnum[]> violationTypes = vc.getViolationDetailList();
            // Runs four times when the controller lists any violation types and zero times for an
            // empty list. A non-empty list therefore needs at least four entries, one for each
            // icon row in Constants.imageViolationResId.
            for (int i = 0; i < (violationTypes.size() > 0 ? 4 : 0); i++) {
                View view = findViewById(Constants.imageViolationResId[i][0]);
                if (view == null) {
                    continue;
                }

                // A null entry means that violation kind does not apply, so its icon is disabled;
                // the other icons open their details through showViolationDetails.
                if (violationTypes.get(i) == null) {
                    view.setEnabled(false);
                } else {
                    view.setOnClickListener(violationListener);
                }
            }
        }

        JSONObject driverDetails = getAppController().getDriverDetails();

        try {
            String drLoginId = driverDetails.getString("loginId");
            // The unidentified driver's login id is the companyId followed by "D0"; violation
            // checking is started only for other logins.
            String unidentifiedUser = driverDetails.getString("companyId") + "D0";

            if (driverDetails.has("loginId")) {
                if (!drLoginId.equals(unidentifiedUser)) {
                        getAppController().getApplicationCounter().startCheckViolation();
                }
            }

        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        TextView connectEldText = findViewById(R.id.dash_con_eld);
        String eld2 = getString(R.string.eld_2);
        // The label names "AOBRD" when AppController.IS_ELD is false and the eld_2 string
        // otherwise.
        connectEldText.setText(getString(R.string.connect_to_eld, (!AppController.IS_ELD ? "AOBRD" : eld2)));
        // The connect prompt is hidden while the OBD controller is already streaming.
        if (getAppController().getObdController().getStreaming()) {
            connectEldText.setVisibility(View.GONE);
        }

        updateLoadInfo();

        //
        // clear the VIN
        //
        appController.setVin(null);

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    public void showViolationDetails(View view) {
        JSONObject driverDetails = getAppController().getDriverDetails();
        try {
            String drLoginId = driverDetails.getString("loginId");
            // Details open only when the login id differs from companyId followed by
            // "unidentified"; a missing key is logged and nothing opens.
            String unidentifiedUser = driverDetails.getString("companyId") + "unidentified";

        if (driverDetails.has("loginId")) {
            if (!drLoginId.equals(unidentifiedUser))
                showViolation(view);
        }
    }catch (JSONException e){
                ErrorLog.mErrorLog(e);
            }
    }

    public void updateLoadInfo() {
        // With no started trip, the load fields keep whatever the layout or an earlier call set.
        LoadSheet trip = appController.getLoadSheetHandler().getStartedTrip();
        if (trip != null)
            updateTripDetails(trip);
    }

    private void updateTripDetails(LoadSheet trip) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);

        TextView loadNumber = findViewById(R.id.dash_load_no);
        TextView origin = findViewById(R.id.dash_load_origin);
        TextView destination = findViewById(R.id.dash_load_destination);

        // Stores the load number in the static Common.LOAD_NUMBER, where other code can read it.
        Common.LOAD_NUMBER = trip.getLoadNumber();
        loadNumber.setText(Common.LOAD_NUMBER);
        loadNumber.setTextColor(getResources().getColor(R.color.colorGreen));

        // The origin and destination labels are revealed only once a trip exists, and all three
        // values are shown in green.
        findViewById(R.id.dash_trip_origin_lbl).setVisibility(View.VISIBLE);
        findViewById(R.id.dash_trip_destination_lbl).setVisibility(View.VISIBLE);
        origin.setVisibility(View.VISIBLE);
        destination.setVisibility(View.VISIBLE);

        origin.setText(trip.getOriginState());
        origin.setTextColor(getResources().getColor(R.color.colorGreen));
        destination.setText(trip.getDestinationState());
        destination.setTextColor(getResources().getColor(R.color.colorGreen));
    }

    public View getTabView(int position) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        // Inflated without a parent because TabLayout attaches the custom view itself.
        @SuppressLint("InflateParams") View tab = LayoutInflater.from(this).inflate(R.layout.tab_view, null);

        ImageView img = tab.findViewById(R.id.footer_tab_logo);

        Drawable icon = null;
        // On API 23 and up the drawable is resolved against this activity's theme; older versions
        // go through AppCompatResources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            icon = ResourcesCompat.getDrawable(getResources(), Constants.imageResId[position][0], this.getTheme());
        } else {
            icon = AppCompatResources.getDrawable(this, Constants.imageResId[position][0]);
        }

        if (icon != null) {
            // Tints the icon with the theme's tintDefaultColor attribute; a null drawable is left
            // untinted.
            icon.setTint(Common.getColorFromAttr(this, R.attr.tintDefaultColor));
        }

        img.setImageDrawable(icon);
        TextView txt = tab.findViewById(R.id.footer_tab_text);
        // Column 1 of the row is the tab's label string resource; column 0 is its icon.
        txt.setText(Constants.imageResId[position][1]);
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
        return tab;
    }

    @Override
    public void onClick(View view) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        // Sets the counter duration to 3000 before starting either expanded-view timer.
        getCounter().setDuration(3000);
        if (view.getId() == R.id.dash_driver_name) {
            // Shows the expanded driver name, then starts the counter's showNameExpanded timer.
            findViewById(R.id.dash_driver_name_expanded).setVisibility(View.VISIBLE);
            getCounter().showNameExpanded.start();
        } else if (view.getId() == R.id.dash_violation_rule) {
            // Shows the full rule name, then starts the counter's showRuleExpanded timer.
            ruleFullName.setVisibility(View.VISIBLE);
            getCounter().showRuleExpanded.start();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);

    }

    public void closeDialog(View view) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        // Does nothing if getDialog has never created the dialog.
        if (dialog != null) {
            dialog.dismissDialog();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + MethodName);
        super.onConfigurationChanged(newConfig);
        Log.i(Common.LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + MethodName);
    }

    public void showDatePickerDialog(View view) {
        DatePickerFragment dateFragment = new DatePickerFragment();

        // The clicked view has to be a TextView; the fragment writes the picked date back into it.
        dateFragment.setAppController(getAppController(), this, (TextView) view);
        dateFragment.setCancelable(false);
        dateFragment.show(getSupportFragmentManager(), "datePicker");
        Bundle bundle = new Bundle();
        bundle.putInt("viewId", view.getId());
        // For the licence expiry field, both the minimum and the maximum date limits are turned
        // off.
        if (view.getId() == R.id.forgot_pass_lis_expiry_date) {
            bundle.putBoolean("setMinDate", false);
            bundle.putBoolean("setMaxDate", false);
        }
        // Empty text and the "MM/dd/yyyy" placeholder are both passed as an empty currentDate, so
        // the picker gets no starting date.
        if (((TextView) view).getText().length() > 0 && !((TextView) view).getText().equals("MM/dd/yyyy"))
            bundle.putString("currentDate", ((TextView) view).getText().toString());
        else
            bundle.putString("currentDate", "");
        dateFragment.setArguments(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("ELD- OBD", "log with text On request permission result with code: " + requestCode);
        // For request code 2 a timestamped "BLE Permission granted" line is added to the splash
        // adapter when one exists, and the OBD library is then initialized.
        if (requestCode == 2) {
            if (appController.getObdController().getSplashAdapter() != null) {
                Timestamp ts = new Timestamp(System.currentTimeMillis());
                appController.getObdController().getSplashAdapter().add(ts + ": BLE Permission granted");
            }
            getAppController().initializeObdLib();
        }
    }

    private DashboardCounter getCounter() {
        // One counter per activity, created on first use.
        if (dashboardCounter == null) {
            dashboardCounter = new DashboardCounter(this);
        }
        return dashboardCounter;
    }

    public DashboardDialog getDialog() {
        // Created on first use and reused, which lets closeDialog dismiss the same instance.
        if (this.dialog == null)
            this.dialog = new DashboardDialog(this);

        return this.dialog;
    }


    private void showViolation(View view) {
        // Maps the tapped icon to its row in Constants.imageViolationResId: continuous 0, driving
        // 1, duty 2, weekly 3.
        int violationPosition = -1;
        if (view.getId() == R.id.violation_continuous_icon) {
            violationPosition = 0;
        } else if (view.getId() == R.id.violation_driving_icon) {
            violationPosition = 1;
        } else if (view.getId() == R.id.violation_duty_icon) {
            violationPosition = 2;
        } else if (view.getId() == R.id.violation_weekly_icon) {
            violationPosition = 3;
        }

        // Hides the marker (column 2) of the panel that was open before.
        if (prevViolationOpen != -1) {
            findViewById(Constants.imageViolationResId[prevViolationOpen][2]).setVisibility(View.GONE);
        }

        // Tapping a different icon opens its panel; tapping the open icon again closes it. For
        // example, with continuous (0) open, tapping driving hides marker 0, shows marker 1, fills
        // row 1's details and sets prevViolationOpen to 1. A second tap on driving hides marker 1,
        // closes the panel and resets the index to -1.
        if (violationPosition != prevViolationOpen) {
            findViewById(R.id.dash_violation_description).setVisibility(View.VISIBLE);
            findViewById(Constants.imageViolationResId[violationPosition][2]).setVisibility(View.VISIBLE);
            updateViolation(violationPosition, true);
            prevViolationOpen = violationPosition;
        } else {
            closeViolation(null);
            prevViolationOpen = -1;
        }

    }


    public void updateViolationBar() {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        runOnUiThread(() -> {
            try {
                // The old violation bar is used only when the v2 home is off; in both modes the
                // home fragment still refreshes its violation data.
                if (!Configurations.SHOW_V2_HOME) {
                    findViewById(R.id.dash_violation_layout).setVisibility(View.VISIBLE);
                    updateRuleNameInUI();
                    // Every non-null violation kind gets its icon tint updated. Only the index
                    // equal to prevViolationOpen gets append=true, so only the open panel's detail
                    // rows are rewritten.
                    for (int i = 0; i < getAppController().getVc().getViolationDetailList().size(); i++) {
                        if (getAppController().getVc().getViolationDetailList().get(i) == null) {
                            continue;
                        }
                        updateViolation(i, i == prevViolationOpen);
                    }
                } else {
                    findViewById(R.id.dash_violation_layout).setVisibility(View.GONE);
                }

                HomeFragment homeFragment = getHomeFragment();
                if (homeFragment != null) {
                    homeFragment.refreshViolationData();
                }
            } catch (Exception ignored) {
            }
        });
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    private void updateViolation(int violationPosition, boolean append) {


        ViolationController vc = getAppController().getVc();
        if (vc == null) {
            return;
        }
        // Both arrays hold one value per sub-limit of this violation kind, in milliseconds, and
        // are read index by index together with the kind's enum array.
        Long[] violationMax = vc.getViolationMax(violationPosition);
        Long[] violationTimeSpent = vc.getViolationTotal(violationPosition);

        // Calculating violated duration

        Long[] violationTimeExceeded = new Long[violationMax.length];
        for (int i = 0; i < violationMax.length; i++) {
            // The time over the limit is spent − max when spent ≥ max, and 0 otherwise. For
            // example, max 39,600,000 (11 h) and spent 41,400,000 give 1,800,000 (30 min).
            violationTimeExceeded[i] = violationMax[i] <= violationTimeSpent[i] ? violationTimeSpent[i] - violationMax[i] : 0;
        }

        ConstraintLayout dialog = findViewById(R.id.dash_violation_description);

        // violationStage is the overall stage for the bar icon; curViolationStage is each row's
        // own stage. Stages map to colors in changeViolationIconTint: 0 disabled, 1 green, 2 and 3
        // orange, 4 red.
        int violationStage = 0;
        if (violationMax.length > 0) {
            ViolationTypeEnum[] violationTypeEnums = vc.getViolationDetailList().get(violationPosition);
            if (append) {
                // All four detail rows are hidden first; the loop then shows only the rows that
                // exist for this kind.
                for (int i = 0; i < 4; i++) {
                    dialog.findViewById(Constants.violationLayoutIds[i]).setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < violationMax.length; i++) {
                ViolationTypeEnum violationTypeEnum = violationTypeEnums[i];
                int curViolationStage;
                // A max of zero or less means the limit does not apply. The row gets stage 0, and
                // the overall stage is reset to 0 as well.
                if (violationMax[i] <= 0) {
                    curViolationStage = 0;
                    violationStage = 0;
                } else if ((violationTimeSpent[i] < violationMax[i] - 1800000L
                        || violationTimeSpent[i] >= violationMax[i])) {
                    ArrayList<DutyViolation> activeViolations = appController.getVc().getActiveViolationList();
                    if (activeViolations.size() > 0) {
                        boolean isViolated = false;
                        for (DutyViolation violation : activeViolations) {
                            // Matches the active violations to this row by violation type. A match
                            // gives stage 4 when the enum's state is 'V' and stage 1 otherwise;
                            // the overall stage is replaced unless it is already 4.
                            if (violation.getVType().getViolationType() == violationTypeEnum.getViolationType()) {
                                isViolated = true;
                                break;
                            }
                        }
                        if (isViolated) {
                            curViolationStage = violationTypeEnum.getViolationState() == 'V' ? 4 : 1;
                            if (violationStage < 4)
                                violationStage = curViolationStage;
                        } else {
                            // Without an active violation the row is green (1), and the overall
                            // stage is raised to 1 only if it is below 2.
                            if (violationStage < 2)
                                violationStage = 1;
                            curViolationStage = 1;
                        }
                    } else {
                        if (violationStage < 2)
                            violationStage = 1;
                        curViolationStage = 1;
                    }
                } else {
                    // In the warning window, a 'V' state gives stage 2 and other states give 1.
                    // The overall stage is changed only while it is below 2, so an earlier orange
                    // or red stage is kept.
                    if (violationStage < 2) {
                        violationStage = violationTypeEnum.getViolationState() == 'V' ? 2 : 1;
                    }
                    curViolationStage = violationTypeEnum.getViolationState() == 'V' ? 2 : 1;
                }

                DutyLogList.DutyLog startDutyLog = vc.getViolationStartTime(violationTypeEnum.getViolationType());

                String violationDescription = violationTypeEnum.getViolationDescription();
                // A "%" in the description is replaced by the rule's week days, so with 7 days a
                // text like "% day limit" becomes "7 day limit".
                if (violationDescription.contains("%") && vc.getRule() != null) {
                    violationDescription = violationDescription.replace("%", "" + vc.getRule().getWeekDays());
                }

                // Detail rows are written only when this call rebuilds the panel and the panel is
                // visible; otherwise only the bar icon tint below is updated.
                if (append && dialog.getVisibility() == View.VISIBLE) {
                    View child = dialog.findViewById(Constants.violationLayoutIds[i]);
                    child.setVisibility(View.VISIBLE);
                    // The hours group is hidden for rows whose max is exactly zero.
                    child.findViewById(R.id.violation_details_hours_group).setVisibility(violationMax[i] == 0 ? View.GONE : View.VISIBLE);

                    TextView descriptionHeader = child.findViewById(R.id.violation_description_header);
                    descriptionHeader.setText(violationDescription);
                    Calendar startTime = Calendar.getInstance(Calculation.getTimeZone(getAppController()));
                    if (startDutyLog != null) {
                        // The start time is the duty log's start plus the offset derived from its
                        // UTC start. Without a log, the calendar keeps the current time.
                        startTime.setTimeInMillis(startDutyLog.getStartTime() + Calculation.getOffSet(startDutyLog.getStartTimeUTC()));
                    }


                    ImageView icon = child.findViewById(R.id.violation_description_header_icon);
                    if (violationPosition < Constants.imageViolationResId.length) {
                        icon.setImageResource(Constants.imageViolationResId[violationPosition][1]);
                    }
                    TextView detailText = child.findViewById(R.id.violation_details_continuous);

                    // An empty duration string is shown as "0M"; the same fallback applies to the
                    // exceeded time below.
                    String duration = Calculation.getDuration(violationTimeSpent[i], null, true,
                            2, 2,
                            0, false, false);
                    detailText.setText(!duration.isEmpty() ? duration : "0M");

                    String statusSinceWhen = getString(R.string.not_available_short);
                    // At stage 0, the max, exceeded and "since" texts all show the not-available
                    // string.
                    if (violationStage != 0) {
                        statusSinceWhen = "";
                        // With no time spent yet, the text tells the driver which status change
                        // starts the count: Driving when the description mentions "Driving",
                        // otherwise any duty status.
                        if (violationTimeSpent[i] == 0) {
                            statusSinceWhen = "Change your duty status to " ;
                            if (violationDescription.contains("Driving")) {
                                statusSinceWhen += "Driving";
                            } else {
                                statusSinceWhen += "either of the Duty status";
                            }
                            statusSinceWhen += " to start with.";
                        } else if (startDutyLog != null) {
                            statusSinceWhen = "Calculated from ";
                            // Kinds with exactly two sub-limits use Format.violationTime2; all
                            // other counts use Format.violationTime.
                            statusSinceWhen += Calculation.millisToString(startTime.getTimeInMillis(), violationMax.length == 2 ? Format.violationTime2 : Format.violationTime);
                        }
                        detailText = child.findViewById(R.id.violation_details_max);
                        detailText.setText(Calculation.getDuration(violationMax[i], null, true,
                                2, 2,
                                0, false, false));

                        detailText = child.findViewById(R.id.violation_details_violated);
                        duration = Calculation.getDuration(violationTimeExceeded[i], null, true,
                                2, 2,
                                0, false, false);
                        detailText.setText(!duration.isEmpty() ? duration : "0M");
                    } else {

                        detailText = child.findViewById(R.id.violation_details_max);
                        detailText.setText(R.string.not_available_short);

                        detailText = child.findViewById(R.id.violation_details_violated);
                        detailText.setText(R.string.not_available_short);
                    }

                    // add description of since when ...
                    TextView startDate = child.findViewById(R.id.tv_start_date);
                    startDate.setText(statusSinceWhen);

                    // Row icons get their own stage without animation; only the bar icon below
                    // blinks.
                    changeViolationIconTint(icon, curViolationStage, false);
                    addExtraViolationText(child, violationTypeEnum, violationMax[i], violationTimeSpent[i], curViolationStage);
                }
            }
        }

        if (violationPosition < Constants.imageViolationResId.length) {
            // The bar icon gets the overall stage, and animation is turned on so stages 2 and 3
            // blink.
            changeViolationIconTint((ImageView) findViewById(Constants.imageViolationResId[violationPosition][0]), violationStage, true);
        }
    }

    private void addExtraViolationText(View left, ViolationTypeEnum alert, Long violationMax,
                                       Long violationTimeSpent, int violationStage) {
        String MethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + MethodName);
        TextView child = left.findViewById(R.id.violation_details_extra);
        StringBuilder text = new StringBuilder();
        // Violation types 2.6 to 2.9 always get their own extra text, whatever the stage: 2.6
        // shows time spent, 2.7 deferred off-duty time, 2.8 time left (max − spent), and 2.9
        // deferred driving time.
        if (alert.getViolationType() == 2.6) {
            text.append("Spent: ").
                    append(Calculation.getDuration(violationTimeSpent, null, true, 2, 2, 0,
                            false, false));
        } else if (alert.getViolationType() == 2.7) {
            boolean isDeferring = appController.getVc().isOffDutyDeferring();
            text.append("Deferred Off Duty: ");
            // Without an active deferral, a fixed "Yet to get into Deferral state." note is shown
            // instead of a duration.
            if (isDeferring) {
                text.append(
                        Calculation.getDuration(appController.getVc().getOffDutyDeferral(), null, true, 2, 2, 0,
                                false, false));
            } else {
                text.append("Yet to get into Deferral state.");
            }
        } else if (alert.getViolationType() == 2.8) {
            text.append(Calculation.getDuration(violationMax - violationTimeSpent, null,
                    true, 2, 2, 0, false, false));
        } else if (alert.getViolationType() == 2.9) {
            boolean isDeferring = appController.getVc().isDrivingDeferring();
            text.append("Deferred Driving: ");
            if (isDeferring) {
                text.append(Calculation.getDuration(appController.getVc().getDrivingDeferral(), null, true, 2, 2, 0,
                        false, false));
            } else {
                text.append("Yet to get into Deferral state.");
            }
        } else if (violationStage == 4 || (violationStage == 3 && alert.getViolationState() == 'W')) {
            text.append(alert.getViolationMessage());
        } else if (violationStage > 1) {
            text.append(alert.getWarningMessage());
        }
        // When no branch matches, the empty builder clears any text left from an earlier update.
        child.setText(text);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + MethodName);
    }

    private void changeViolationIconTint(ImageView violationIcon, int violationState, boolean updateAnimation) {
        // A stage outside 0 to 4 leaves the icon's previous color filter in place.
        switch (violationState) {
            case 0:
                violationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorDisabled), PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                violationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
                break;
            case 2:
                violationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorOrangeDark), PorterDuff.Mode.MULTIPLY);
                break;
            case 3:
                violationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorOrangeDark), PorterDuff.Mode.MULTIPLY);
                break;
            case 4:
                violationIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorRed), PorterDuff.Mode.MULTIPLY);
                break;
        }
        // Only when animation is requested: stage 2 blinks slowly, stage 3 blinks fast, and any
        // other stage clears a running animation.
        if (updateAnimation) {
            if (violationState == 2) {
                violationIcon.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.blink_slow));
            } else if (violationState == 3) {
                violationIcon.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.blink));
            } else {
                if (violationIcon.getAnimation() != null) {
                    violationIcon.clearAnimation();
                }
            }

        }
    }

    private void updateRuleNameInUI() {
        UserDbHelper helper = new UserDbHelper(getAppController());
        // Reads the logged-in user from the local user table, not from the app controller. With no
        // users, the label is left unchanged.
        if (helper.hasUsers()) {
            JSONObject driverInfo = helper.getLoginUser();

            try {
                // For the unidentified driver the label is left unchanged.
                if (driverInfo.getString("firstName").equals("Unidentified"))
                    return;
                Rule rule = getAppController().getVc().getRule();
                // Shows "N/A" when the controller has no rule. A null controller throws
                // NullPointerException, which is caught and logged together with JSON errors.
                ruleName.setText(rule != null ? rule.getRuleId() : "N/A");

            } catch (JSONException | NullPointerException e) {
                ErrorLog.mErrorLog(e);
            }
        }
    }

    public void closeViolation(View view) {
        // Closes for a null view (the path showViolation uses) or for a tap on the panel itself;
        // taps on any other view are ignored.
        if (view == null || view.getId() == R.id.dash_violation_description) {
            if (prevViolationOpen != -1) {
                // Hides the marker of the open icon before hiding the panel.
                findViewById(Constants.imageViolationResId[prevViolationOpen][2]).setVisibility(View.GONE);
            }
            findViewById(R.id.dash_violation_description).setVisibility(View.GONE);
        }
    }

    public void toggleDashboardDebug(View view) {
        // Only flips the flag; refreshDashboardDebugInfo applies it to the layout.
        showDashboardDebug = !showDashboardDebug;
    }

    private void refreshDashboardDebugInfo() {
        // Each debug view is looked up and null-checked before use, so layouts without these views
        // still work.
        if (findViewById(R.id.dashboard_debug_info_layout) != null) {
            if (showDashboardDebug) {
                findViewById(R.id.dashboard_debug_info_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dashboard_debug_info_layout).setVisibility(View.GONE);
            }
        }

        if (findViewById(R.id.dashboard_debug_additional_text) != null) {
            TextView tv = findViewById(R.id.dashboard_debug_additional_text);
            tv.setText(dashboardDebugText);
        }
    }

    public void showDashboardDebug() {
        // Always hides the debug layout on the UI thread, whatever the flag is.
        runOnUiThread(() -> {
            if (findViewById(R.id.dashboard_debug_info_layout) != null) {
                findViewById(R.id.dashboard_debug_info_layout).setVisibility(View.GONE);
            }
        });
    }

    public static void addDashboardDebugText(String appendDebugText) {

        dashboardDebugText = null;
    }

    public void refreshLogUI() {
        // The violation bar is refreshed first. Off the main thread, both runnables are posted in
        // this order; on the main thread each runs at once.
        updateViolationBar();
        runOnUiThread(() -> {
            HomeFragment homeFragment = getHomeFragment();
            if (homeFragment != null) {
                // Refreshes readings, daily and weekly balance hours, the HOS graph and the
                // buttons, in that order.
                homeFragment.updateReadings();
                homeFragment.updateBalanceDrivingHoursDay();
                homeFragment.updateBalanceDrivingHoursWeek();
                homeFragment.getHOSReadings(false);
                homeFragment.refreshButtons();
            }
        });
    }


    private HomeFragment getHomeFragment() {
        // Always reads page 0 of the pager adapter. It is returned only if it is a HomeFragment
        // whose parent view is set, so every caller must handle null.
        SectionsPagerAdapter sectionsPagerAdapter = (SectionsPagerAdapter) ((ViewPager) findViewById(R.id.container)).getAdapter();
        if (sectionsPagerAdapter != null) {
            Fragment fragment = sectionsPagerAdapter.getItem(0);
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                if (homeFragment.getParentView() != null) {
                    return homeFragment;
                }
            }
        }
        return null;
    }

    public void updateOffDutyTimer() {
        runOnUiThread(() -> {
            if (appController.getVc() != null) {
                // Updates only while the duty status is off duty; any other status hides the
                // off-duty timers.
                if (DosTouchListener.isOffDuty()) {
                    // Copies the controller's off-duty start into
                    // DosTouchListener.lastOffDutyTime. The counter flag stays true while that
                    // start is null, so the copy is tried again on the next call.
                    if (appController.getApplicationCounter().updateBreakTime) {
                        DosTouchListener.lastOffDutyTime = appController.getVc().getOffDutyStart();
                        appController.getApplicationCounter().updateBreakTime = DosTouchListener.lastOffDutyTime == null;
                    }

                    HomeFragment homeFragment = getHomeFragment();
                    if (homeFragment != null) {
                        homeFragment.updateOffDutyTimers();
                    }
                } else {
                    HomeFragment homeFragment = getHomeFragment();
                    if (homeFragment != null) {
                        homeFragment.hideOffDutyTimers();
                    }
                }
            }
        });
    }

    public void updateVin(String vin) {
        runOnUiThread(() -> {
            TextView dashVin = findViewById(R.id.dash_driver_vin);
            TextView dashVinExt = findViewById(R.id.dash_driver_vin_expanded);

            // Any value containing "Reconnect" is shown as is in yellow, and the switch is
            // skipped.
            if (vin != null && vin.contains("Reconnect")) {
                dashVin.setText(vin);
                dashVinExt.setText(vin);
                dashVin.setTextColor(getResources().getColor(R.color.colorYellow));
                dashVinExt.setTextColor(getResources().getColor(R.color.colorYellow));
                return;
            }

            // Prefixing "" turns a null VIN into "null", so null falls into the placeholder case
            // below instead of throwing.
            switch (("" + vin).trim()) {
                case "Missing":
                    dashVin.setText(vin);
                    dashVinExt.setText(vin);
                    dashVin.setTextColor(getResources().getColor(R.color.conn_disabled));
                    dashVinExt.setTextColor(getResources().getColor(R.color.conn_disabled_dark));
                    break;
                case "Conn. Disabled":
                    dashVin.setText(getString(R.string.conn_disabled));
                    dashVinExt.setText(getString(R.string.conn_disabled));
                    dashVin.setTextColor(getResources().getColor(R.color.conn_disabled));
                    dashVinExt.setTextColor(getResources().getColor(R.color.conn_disabled_dark));
                    break;
                case "Disconnected":
                    dashVin.setText(R.string.disconnected);
                    dashVinExt.setText(R.string.disconnected_ext);
                    dashVin.setTextColor(getResources().getColor(R.color.colorYellow));
                    dashVinExt.setTextColor(getResources().getColor(R.color.colorYellowDark));
                    break;
                case "-":
                case "":
                case "Not Available":
                case "null":
                    // For placeholders, the shown value starts with "-" and has the ELD
                    // connection's fleet VIN appended when a connection exists; it is "Not
                    // Available" otherwise. The same value is stored in StEventDutyStatusEds.vin.
                    String finalVin = "-";
                    if (appController.getObdController().getEldConnection() != null) {
                        finalVin += appController.getObdController().getEldConnection().getFleetId().getVin();
                    } else {
                        finalVin = "Not Available";
                    }
                    StEventDutyStatusEds.vin = finalVin;
                    dashVin.setText(finalVin);
                    dashVinExt.setText(finalVin);
                    dashVin.setTextColor(getResources().getColor(R.color.colorGreen));
                    dashVinExt.setTextColor(getResources().getColor(R.color.conn_disabled_dark));
                    break;
                default:
                    // Any other text counts as a real VIN, which sets the controller's vinUpdated
                    // flag and is shown in green.
                    appController.vinUpdated = true;
                    dashVinExt.setText(vin);
                    dashVin.setText(vin);
                    dashVin.setTextColor(getResources().getColor(R.color.colorGreen));
                    dashVinExt.setTextColor(getResources().getColor(R.color.colorGreen));
                    break;
            }

        });
    }

    public void updateGraph() {
        // Unlike the other refresh methods, this one does not post to the UI thread; it runs on
        // the caller's thread and does nothing if the home fragment has no view yet.
        HomeFragment fragment = getHomeFragment();
        if (fragment != null) {
            fragment.getHOSReadings(false);
        }
    }
}
