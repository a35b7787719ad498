/*
 * Runs the settings screen as a column of collapsible sections: data sync counts, clear and
 * refresh of local data, duty cycle, log display, ELD connection, event logs, themes and debug
 * options. Each tap handler first calls hideSettings, which collapses the section named by
 * previousOpenedSetting and reports whether the tap was on that same section's header; otherwise
 * the tapped section opens and its show method fills it from appController, the preference manager
 * and static Configurations fields. Most switches write both a static Configurations field and a
 * per-driver preference key built by getSettingSuffix. The data sync section registers one
 * callback per SETTINGS_DATA_LIST entry with appController, and the counts they report are drawn
 * on the UI thread; hideDataSync, also run from onDestroy, unregisters them. Clearing and
 * refreshing read five checkboxes through clearRefreshData, confirm with a dialog, run a timed
 * progress bar and then delete or re-pull the chosen data.
 */
package com.zenvirio.trucktax.eld.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.cloudMessage.FirebaseModules;
import com.zenvirio.trucktax.eld.cloudMessage.MyFirebaseMessagingService;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.counters.ApplicationCounter;
import com.zenvirio.trucktax.eld.common.dialog.AppControllerDialog;
import com.zenvirio.trucktax.eld.common.dialog.ChooseVinDialog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncCallBack;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.databinding.SettingsEldBinding;
import com.zenvirio.trucktax.eld.databinding.SettingsEldConfigurationBinding;
import com.zenvirio.trucktax.eld.databinding.SettingsEldDataBinding;
import com.zenvirio.trucktax.eld.db.eld.form.EldConnection;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails;
import com.zenvirio.trucktax.eld.dbHelper.DvirDbHelper;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.dbHelper.FuelPurchaseDbHelper;
import com.zenvirio.trucktax.eld.gnis.GNISCalculation;
import com.zenvirio.trucktax.eld.obd.cacheData.CacheAnalyser;
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes;
import com.zenvirio.trucktax.violation.ViolationController;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import static com.zenvirio.trucktax.eld.common.Common.LOG_TAG;
import static com.zenvirio.trucktax.eld.common.Configurations.API_PATH;
import static com.zenvirio.trucktax.eld.common.Configurations.API_PORT;
import static com.zenvirio.trucktax.eld.common.Configurations.API_PREFIX;
import static com.zenvirio.trucktax.eld.common.Configurations.DEFAULT_THEME;
import static com.zenvirio.trucktax.eld.common.Configurations.DOMAIN;
import static com.zenvirio.trucktax.eld.common.Configurations.SHOW_V2_HOME;
import static com.zenvirio.trucktax.eld.common.Configurations.TEST_BORDER_CROSSING;
import static com.zenvirio.trucktax.eld.common.Configurations.TEST_BORDER_CROSSING_INTERVAL;
import static com.zenvirio.trucktax.eld.common.Configurations.TEST_INTERMEDIATE_LOGS;
import static com.zenvirio.trucktax.eld.common.Configurations.trackSetting;
import static com.zenvirio.trucktax.eld.common.Constants.INTERMEDIATE_INTERVAL;
import static com.zenvirio.trucktax.eld.common.Constants.SEPARATOR;
import static com.zenvirio.trucktax.eld.common.Format.twoDigitWholeNumber;

public class SettingsActivity extends BaseFullActivity {

    public static boolean enableDutyCycleChange;

    /**
     * Fields are set here instead of at their declarations. callBackList and dataSyncRow are sized
     * from SETTINGS_DATA_LIST, so slot i of each array pairs with entry i of that list.
     */
    public SettingsActivity() {
        className = "SettingsActivity";
        previousOpenedSetting = null;
        underUnidentifiedProfile = false;
        callBackList = new DataSyncCallBack[Configurations.SETTINGS_DATA_LIST.length];
        dataSyncRow = new LinearLayout[Configurations.SETTINGS_DATA_LIST.length];
        dutyIsChecked = false;
        // Redraws the whole duty cycle section after a rule switch or a rule picked from the
        // dialog reports back; the rule id passed in is not used.
        ruleChangeCallBack = ruleId -> showDutyCycle();
        // Tints the clear-data connectivity icon by level: 1 gives green, 2 gives orange, and any
        // other value, 0 included, keeps the dark red default. runOnUiThread lets
        // updateConnectivity be called from any thread, and a null view or drawable is skipped
        // without error.
        uiCallBack = connectivity -> runOnUiThread(() -> {
            ImageView imageView = findViewById(R.id.settings_clear_data_connectivity);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                int color = R.color.colorRedDark;
                switch (connectivity) {
                    case 1:
                        color = R.color.colorGreen;
                        break;
                    case 2:
                        color = R.color.colorOrange;
                        break;
                }
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    // SRC_IN keeps the icon's shape and paints every visible pixel in the chosen
                    // color. getColor takes a resource id, so color holds an R.color id and not an
                    // ARGB value.
                    drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_IN));
                }
            }
        });
    }

    private final String className;
    /**
     * The section expanded last, or null when none is open. hideSettings reads it to know what to
     * collapse and clears it when a tap closes the open section.
     */
    private SettingsMenu previousOpenedSetting;
    /**
     * True when the logged-in driver's first name is "Unidentified". In that case clearing event
     * logs shows no sign-out warning and does not log out.
     */
    private boolean underUnidentifiedProfile;
    /**
     * Handles returned by appController.addDataSyncCallBack, one per SETTINGS_DATA_LIST entry.
     * They are kept so the same handle can be removed before a new one is added and again in
     * hideDataSync.
     */
    private final DataSyncCallBack[] callBackList;
    /**
     * Row views inflated once and reused on every redraw of the sync list. updateSyncCount picks a
     * row by a fixed index for each data type.
     */
    private final LinearLayout[] dataSyncRow;
    /**
     * Last toggle state the duty cycle listener has seen. Because showDutyCycle sets this before
     * calling setChecked, a listener left over from an earlier showing sees no change and does not
     * call switchRule.
     */
    private boolean dutyIsChecked;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The method name taken from the stack trace serves only as a label in the enter and exit
        // log lines.
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + process);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setCurrentActivity(this);
        try {
            JSONObject driverDetails = appController.getDriverDetails();
            // Any failure here, such as missing driver details or a missing "firstName" key, is
            // logged and leaves underUnidentifiedProfile false.
            underUnidentifiedProfile = driverDetails.getString("firstName").equals("Unidentified");
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        previousOpenedSetting = null;
        // The debug and event log sections start hidden whatever state the layout file gives them.
        findViewById(R.id.settings_debug_changes_layout).setVisibility(View.GONE);
        findViewById(R.id.event_log_layout).setVisibility(View.GONE);
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + process);
    }

    @Override
    public void onRestart() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + process);
        super.onRestart();
        setCurrentActivity(this);
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + process);
    }

    @Override
    protected void onDestroy() {
        // Unregisters every sync callback before the activity goes away, so appController stops
        // pushing counts into this activity's row views.
        hideDataSync();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + process);
        super.onPause();
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + process);
    }

    @Override
    public void onResume() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_ENTER + className + " - " + process);
        super.onResume();
        ((TextView) findViewById(R.id.settings_duty_cycle_cur_value)).setText((appController.getVc() != null && appController.getVc().getRule() != null) ? appController.getVc().getRule().getRuleId() : "N/A");
        // The "from" preference acts as a one-shot flag. When it is present the theme section
        // opens, and the key is removed so later resumes do not reopen it.
        if (appController.getPrefManager().has("from")) {
            tapThemes(findViewById(R.id.settings_themes));
            appController.getPrefManager().remove("from");
        }
        Log.i(LOG_TAG, Constants.LOG_LIFECYCLE_EXIT + className + " - " + process);
    }

    /**
     * Starts a new sync and disables the tapped button, which stays disabled until the view is
     * created again. A failure to show the toast is swallowed, so it cannot undo the sync call.
     */
    public void reInitiateSync(View view) {
        appController.initiateSyncProcess();
        view.setEnabled(false);
        try {
            Toast.makeText(appController.getApplicationContext(), "Sync process initiated!", Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {

        }
    }

    /**
     * One constant per collapsible section, eight in all. hideSettings maps each one to the hide
     * method for that section.
     */
    enum SettingsMenu {
        DataSync, ClearRefresh, DutyCycle, LogDisplay, EldConnection, EventLogs, Theme, DebugChanges
    }

    /**
     * All eight tap handlers follow this pattern. If hideSettings returns true, the tap was on the
     * open section's own header and that section is now closed. Otherwise the section is recorded
     * as open, the body's visibility flips on the icon's selected state, and the icon toggles. The
     * show method runs only on the open side. Example: nothing is open and the icon is unselected,
     * so the body becomes VISIBLE, the icon is selected and the list is built.
     */
    public void tapDataSync(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.DataSync;
            ImageView dataSyncIcnView = findViewById(R.id.settings_data_sync_icon);
            findViewById(R.id.settings_data_sync_list).setVisibility(dataSyncIcnView.isSelected() ? View.GONE : View.VISIBLE);
            dataSyncIcnView.setSelected(!dataSyncIcnView.isSelected());
            // The null argument tells showDataSyncList the call did not come from the refresh
            // button, so no cooldown is applied.
            if (dataSyncIcnView.isSelected())
                showDataSyncList(null);
        }
    }

    public void tapClearData(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.ClearRefresh;
            ImageView clearDataIcnView = findViewById(R.id.settings_clear_data_icon);
            findViewById(R.id.settings_clear_data_list).setVisibility(clearDataIcnView.isSelected() ? View.GONE : View.VISIBLE);
            clearDataIcnView.setSelected(!clearDataIcnView.isSelected());
        }
    }

    public void tapDutyCycle(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.DutyCycle;
            ImageView dutyCycleIcnView = findViewById(R.id.settings_duty_cycle_icon);
            findViewById(R.id.settings_duty_cycle_layout).setVisibility(dutyCycleIcnView.isSelected() ? View.GONE : View.VISIBLE);
            dutyCycleIcnView.setSelected(!dutyCycleIcnView.isSelected());
            // Fills the section every time it opens, so the rule labels and the change-cycle state
            // are current.
            if (dutyCycleIcnView.isSelected())
                showDutyCycle();
        }
    }

    public void tapLogDisplay(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.LogDisplay;
            ImageView displayIcnView = findViewById(R.id.settings_display_icon);
            findViewById(R.id.settings_display_group).setVisibility(displayIcnView.isSelected() ? View.GONE : View.VISIBLE);
            displayIcnView.setSelected(!displayIcnView.isSelected());
            if (displayIcnView.isSelected())
                showDisplay();
        }
    }

    public void tapEldConnection(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.EldConnection;
            ImageView eldIcnView = findViewById(R.id.settings_eld_icon);
            findViewById(R.id.settings_eld_group).setVisibility(eldIcnView.isSelected() ? View.GONE : View.VISIBLE);
            eldIcnView.setSelected(!eldIcnView.isSelected());
            // Builds the ELD views each time the section opens, which also resets the spinner and
            // VIN listeners.
            if (eldIcnView.isSelected())
                showELDData();
        }
    }

    public void tapEventLogs(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.EventLogs;
            ImageView eventIcnView = findViewById(R.id.settings_event_icon);
            findViewById(R.id.settings_event_group).setVisibility(eventIcnView.isSelected() ? View.GONE : View.VISIBLE);
            eventIcnView.setSelected(!eventIcnView.isSelected());
            if (eventIcnView.isSelected())
                showEventData();
        }
    }

    public void tapThemes(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.Theme;
            ImageView themeIcnView = findViewById(R.id.settings_theme_icon);
            findViewById(R.id.settings_theme_group).setVisibility(themeIcnView.isSelected() ? View.GONE : View.VISIBLE);
            themeIcnView.setSelected(!themeIcnView.isSelected());
            // Marks the stored theme's radio button each time the section opens.
            if (themeIcnView.isSelected())
                showTheme();
        }
    }

    public void tapDebugChanges(View v) {
        if (!hideSettings(v)) {
            previousOpenedSetting = SettingsMenu.DebugChanges;
            ImageView debugChangesIcnView = findViewById(R.id.settings_debug_changes_icon);
            findViewById(R.id.settings_debug_changes_group).setVisibility(debugChangesIcnView.isSelected() ? View.GONE : View.VISIBLE);
            debugChangesIcnView.setSelected(!debugChangesIcnView.isSelected());
            if (debugChangesIcnView.isSelected())
                showDebugChanges();
        }

    }

    /**
     * Collapses the previously opened section and returns true only when v is that section's own
     * header. Example: with DutyCycle open, a tap on settings_duty_cycle runs hideSwitchRule, sets
     * previousOpenedSetting to null and returns true, so tapDutyCycle stops. A tap on
     * settings_themes instead hides the duty cycle section, returns false and lets tapThemes open
     * the theme section. With nothing open it returns false.
     */
    private boolean hideSettings(View v) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        boolean closedByRetap = false;
        if (previousOpenedSetting != null) {
            switch (previousOpenedSetting) {
                case DataSync:
                    hideDataSync();
                    closedByRetap = v != null && v.getId() == R.id.settings_data_sync;
                    break;
                case ClearRefresh:
                    hideClearData();
                    closedByRetap = v != null && v.getId() == R.id.settings_clear_data;
                    break;
                case DutyCycle:
                    hideSwitchRule();
                    closedByRetap = v != null && v.getId() == R.id.settings_duty_cycle;
                    break;
                case LogDisplay:
                    hideUnitType();
                    closedByRetap = v != null && v.getId() == R.id.settings_display;
                    break;
                case EldConnection:
                    hideELDData();
                    closedByRetap = v != null && v.getId() == R.id.settings_eld;
                    break;
                case EventLogs:
                    hideEventData();
                    closedByRetap = v != null && v.getId() == R.id.settings_event;
                    break;
                case Theme:
                    hideTheme();
                    closedByRetap = v != null && v.getId() == R.id.settings_themes;
                    break;
                case DebugChanges:
                    hideDebugChanges();
                    closedByRetap = v != null && v.getId() == R.id.settings_debug_changes;
                    break;
            }
        }
        // Only a re-tap clears the record. When a different section was tapped, its tap handler
        // overwrites previousOpenedSetting right after this returns.
        if (closedByRetap)
            previousOpenedSetting = null;
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
        return closedByRetap;
    }

    /**
     * Callback for reporting a connectivity level to this screen. The implementation in uiCallBack
     * maps 1 and 2 to colors and every other value to red.
     */
    public interface UICallBack {
        void updateConnectivity(int connectivity);
    }

    /**
     * Instance of UICallBack built in the constructor. It tints the connectivity icon.
     */
    private final UICallBack uiCallBack;

    /**
     * Rebuilds the sync list body from SETTINGS_DATA_LIST. For each entry it reuses or inflates a
     * row, replaces that slot's callback, labels the row and asks appController to report current
     * counts. When called from the refresh button, that button is disabled for 20000 ms (20
     * seconds); the delayed task finds the button by id again instead of holding v.
     */
    public void showDataSyncList(View v) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        if (v != null && v.getId() == R.id.btn_refresh_all) {
            v.setEnabled(false);
            appController.getHandler().postDelayed(() -> findViewById(R.id.btn_refresh_all).setEnabled(true), 20000);
        }
        LinearLayout body = findViewById(R.id.settings_data_sync_list_body);
        // The rows are reused and still attached from the last build, so they must be detached
        // first. Adding a view that already has a parent throws IllegalStateException.
        body.removeAllViews();
        for (int i = 0; i < Configurations.SETTINGS_DATA_LIST.length; i++) {
            if (dataSyncRow[i] == null)
                dataSyncRow[i] = (LinearLayout) LayoutInflater.from(SettingsActivity.this).inflate(R.layout.settings_data_sync_row, null);
            if (dataSyncRow[i] != null) {
                DataSyncTypes types = Configurations.SETTINGS_DATA_LIST[i];
                // A fresh callback is made on every rebuild. lastUpdated records when this
                // callback object was created, not when counts last arrived.
                DataSyncCallBack dataSyncCallBack = new DataSyncCallBack() {

                    final long lastUpdated = System.currentTimeMillis();

                    @Override
                    public long lastUpdated() {
                        return lastUpdated;
                    }

                    @Override
                    public void updateCount(DataSyncTypes type, ArrayList<long[]> countList) {
                        // Each long[] holds three counters (complete, pending and error, as
                        // updateSyncCount labels them), and the entries are summed. Example:
                        // {2,1,0} and {3,0,1} add up to {5,1,1}. An empty list reports {0,0,0}.
                        long[] totalCount = {0, 0, 0};
                        if (countList.size() > 0) {
                            for (int i = 0; i < countList.size(); i++) {
                                long[] count = countList.get(i);
                                totalCount[0] += count[0];
                                totalCount[1] += count[1];
                                totalCount[2] += count[2];
                            }
                        }
                        updateSyncCount(type, totalCount);
                    }
                };
                // Removes this slot's previous callback before adding the new one, so opening the
                // list or pressing refresh several times leaves only one registration per type.
                appController.removeDataSyncCallBack(types, callBackList[i]);
                callBackList[i] = appController.addDataSyncCallBack(types, dataSyncCallBack);
                ((TextView) dataSyncRow[i].findViewById(R.id.data_sync_type)).setText(types.getValue());
                body.addView(dataSyncRow[i]);
                // Asks appController to push counts for this type now, so the row fills without
                // waiting for the next sync change.
                appController.updateDataSyncCallBacks(Configurations.SETTINGS_DATA_LIST[i]);
            }
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Draws summed counts into the row for type. Rows are chosen by a fixed index: DVIR goes to 1,
     * LOAD_SHEET to 2, GPS to 3, FUEL_PURCHASE keeps the starting value 4, and any other type goes
     * to 0. This only lines up while SETTINGS_DATA_LIST keeps those types at those positions.
     * Example: {5,1,1} shows total 7, complete 5, pending 1 and error 1.
     */
    private void updateSyncCount(final DataSyncTypes type, final long[] count) {
        Log.d(Common.LOG_TAG, "Callback update for " + type + " data: " + count[0] + "|" + count[1] + "|" + count[2]);
        // Callbacks may arrive off the main thread, so the TextView writes are posted with
        // runOnUiThread.
        runOnUiThread(() -> {
            int index = 4;
            switch (type) {
                case DVIR:
                    index = 1;
                    break;
                case LOAD_SHEET:
                    index = 2;
                    break;
                case GPS:
                    index = 3;
                    break;
                case FUEL_PURCHASE:
                    break;
                default:
                    index = 0;
                    break;
            }
            ((TextView) dataSyncRow[index].findViewById(R.id.tv_data_sync_total)).setText(String.valueOf(count[0] + count[1] + count[2]));
            ((TextView) dataSyncRow[index].findViewById(R.id.tv_data_sync_complete)).setText(String.valueOf(count[0]));
            ((TextView) dataSyncRow[index].findViewById(R.id.tv_data_sync_pending)).setText(String.valueOf(count[1]));
            ((TextView) dataSyncRow[index].findViewById(R.id.tv_data_sync_error)).setText(String.valueOf(count[2]));
        });
    }

    /*-------------------------------------------- Select Duty Cycle  -------------------------------------------*/
    private final AppControllerDialog.RuleChangeCallBack ruleChangeCallBack;

    /**
     * Fills the duty cycle section. It animates the current-rule label into its open position,
     * writes the US and Canadian rule ids from driver details, sets the country toggle, and
     * enables the change-cycle link when a cycle change applies. If "ruleId" is missing, getString
     * throws before the Canadian label is written, and both labels keep their old text.
     */
    private void showDutyCycle() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        // Posted instead of run directly so the reposition runs after the current work on the
        // handler's thread, once the section just made visible can be measured.
        appController.getHandler().post(() -> {
            findViewById(R.id.settings_duty_cycle_cur_value_pos).setVisibility(View.GONE);
            repositionView(findViewById(R.id.settings_duty_cycle_cur_value), findViewById(R.id.settings_duty_cycle_cur_value_pos));
        });
        String usRuleId = "N/A";
        String caRuleId = "N/A";
        JSONObject driverDetails = appController.getDriverDetails();
        try {
            if (driverDetails != null) {
                usRuleId = driverDetails.getString("ruleId");
                ((TextView) findViewById(R.id.settings_duty_cycle_us_value)).setText(usRuleId);
                // Drivers with no "ruleIdCanada" key show "N/A" for Canada.
                caRuleId = (driverDetails.has("ruleIdCanada")) ? driverDetails.getString("ruleIdCanada") : "N/A";
                ((TextView) findViewById(R.id.settings_duty_cycle_ca_value)).setText(caRuleId);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        int currentCountry = appController.getVc().getAnalysis().getCurrentCountry();
        ToggleButton toggleButton = findViewById(R.id.duty_cycle_toggle);
        // Country 1 is the US; any other country switches the toggle to Canada
        dutyIsChecked = (currentCountry != 1);
        toggleButton.setChecked(dutyIsChecked);
        // Replaces any listener from an earlier showing. switchRule is called only when the new
        // state differs from dutyIsChecked, passing "CA" for checked and "US" for unchecked.
        // ruleChangeCallBack then redraws this section.
        toggleButton.setOnCheckedChangeListener((buttonView, isCanada) -> {
            if (dutyIsChecked != isCanada) {
                if (isCanada)
                    Log.d(Common.LOG_TAG, "Switching to Canada");
                else
                    Log.d(Common.LOG_TAG, "Switching to US");
                appController.getAppControllerApi().switchRule(appController, isCanada ? "CA" : "US", true, ruleChangeCallBack);
            }
            // Recorded even when unchanged, so the next change event is compared with the state
            // the user last saw.
            dutyIsChecked = isCanada;
        });
        String dutySelected = (appController.getVc().getRule() != null) ? appController.getVc().getRule().getRuleId() : "N/A";
        ((TextView) findViewById(R.id.settings_duty_cycle_cur_value_pos)).setText(dutySelected);
        ((TextView) findViewById(R.id.settings_duty_cycle_cur_value)).setText(dutySelected);
        TextView changeCycleVal = findViewById(R.id.duty_cycle_change_val);
        // Starts from the default text and info color each time, so a link enabled in an earlier
        // showing does not stay green once the cycle change no longer applies.
        changeCycleVal.setText(R.string.default_change_cycle_text);
        changeCycleVal.setTextColor(Common.getColorFromAttr(SettingsActivity.this, R.attr.infoTextColor));
        ViolationController vc = appController.getVc();
        if (vc != null && vc.getRule() != null) {
            long totalBreak = vc.getTotalBreak();
            // A cycle change is offered when no time is recorded this week, or when the total
            // break exceeds the rule's restart hours. The rule keeps them in minutes (2040 for a
            // 34 hour restart), so * 60000 gives the 122,400,000 ms the break is compared with.
            boolean applicable = (vc.getWeekTotal() == 0) || (totalBreak > vc.getRule().getRestartCycleHours() * 60000L);
            if (applicable) {
                changeCycleVal.setText(R.string.change_cycle_applicable);
                changeCycleVal.setTextColor(Common.getColorFromAttr(SettingsActivity.this, R.attr.validationSuccessTextColor));
                // Lists the rules for the country stored under "countryCode" (default "US"). The
                // picker dialog opens only when that country has at least one rule.
                changeCycleVal.setOnClickListener(l -> {
                    int countryId = CommonKt.Companion.getCountryIdFromCode(appController.getPrefManager().get("countryCode", "US"));
                    ArrayList<Rule> ruleList = vc.getRuleList(countryId);
                    if (ruleList.size() > 0) {
                        AppControllerDialog accData = new AppControllerDialog(appController);
                        accData.showDialog(SettingsActivity.this, accData.createRuleList(ruleList, true, ruleChangeCallBack));
                    }
                });
            }
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }
    /*--------------------------------------------   Display   -------------------------------------------*/

    private void showDisplay() {
        // Sets up the log display section. Every switch starts from its static Configurations
        // value, and its listener writes a per-driver preference key and then the static field, so
        // the change takes effect now and lasts across launches. The log report checkboxes are
        // then rebuilt and wired.
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        SwitchCompat showViolationSwitch = findViewById(R.id.settings_show_violation_switch);
        showViolationSwitch.setChecked(Configurations.showViolation);
        showViolationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            appController.getPrefManager().update(getSettingSuffix("showViolation"), isChecked);
            Configurations.showViolation = isChecked;
        });
        SwitchCompat autoIdleSwitch = findViewById(R.id.settings_auto_idle_switch);
        TextView autoIdleLabel = findViewById(R.id.settings_auto_idle_text);
        // Auto idle is offered only when AppController.IS_ELD is true; otherwise its switch and
        // label are hidden and keep no listener from this method.
        if (AppController.IS_ELD) {
            autoIdleSwitch.setVisibility(View.VISIBLE);
            autoIdleLabel.setVisibility(View.VISIBLE);
            autoIdleSwitch.setChecked(Configurations.autoIdle);
            autoIdleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // This key keeps its trailing underscore before the login id. Any code that reads
                // this preference must use the same spelling.
                appController.getPrefManager().update(getSettingSuffix("autoIdle_"), isChecked);
                Configurations.autoIdle = isChecked;
            });
        } else {
            autoIdleSwitch.setVisibility(View.GONE);
            autoIdleLabel.setVisibility(View.GONE);
        }
        SwitchCompat showSpeedSwitch = findViewById(R.id.settings_show_speed_switch);
        showSpeedSwitch.setChecked(Configurations.SHOW_SPEED_BUBBLE);
        showSpeedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            appController.getPrefManager().update(getSettingSuffix("showSpeedBubble"), isChecked);
            Configurations.SHOW_SPEED_BUBBLE = isChecked;
        });
        SwitchCompat showHomeSwitch = findViewById(R.id.settings_show_clock_switch);
        showHomeSwitch.setChecked(SHOW_V2_HOME);
        showHomeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            appController.getPrefManager().update(getSettingSuffix("showV2InHome"), isChecked);
            SHOW_V2_HOME = isChecked;
        });
        // The checkboxes must be created before the listeners are attached, because
        // enableLogReportCBListener finds them by the ids assigned during creation.
        showDisplayInitLogReportCB();
        enableLogReportCBListener();
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Appends the driver's "loginId" to key so each driver has separate preferences. Example: key
     * "showViolation" with login id "42" gives "showViolation42". If the login id cannot be read,
     * the error is logged and the bare key is returned.
     */
    private String getSettingSuffix(String key) {
        try {
            JSONObject driverDetails = appController.getDriverDetails();
            key += driverDetails.getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        return key;
    }

    /**
     * Makes one checkbox per entry in Constants.SHOW_EVENT_IN_REPORT. Checkbox i gets view id i
     * and content description i + 1, the event code stored in the report list. Example: the second
     * box has id 1 and code "2". R.array.settings_log_report_events must hold at least that many
     * labels, or eventList[i] throws ArrayIndexOutOfBoundsException.
     */
    private void showDisplayInitLogReportCB() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout linearLayout = findViewById(R.id.settings_log_report_event_p);
        // Cleared first because the section rebuilds its boxes on every opening, and the same ids
        // would otherwise exist twice.
        linearLayout.removeAllViews();
        String[] eventList = getResources().getStringArray(R.array.settings_log_report_events);
        for (int i = 0; i < Constants.SHOW_EVENT_IN_REPORT.size(); i++) {
            CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.settings_display_log_report_cb, null);
            Log.d(LOG_TAG, "Creating checkbox id 3: " + i);
            linearLayout.addView(checkBox);
            checkBox.setId(i);
            checkBox.setText(eventList[i]);
            Log.d(LOG_TAG, "Created checkbox id 1: " + checkBox.getId());
            checkBox.setContentDescription(String.valueOf(i + 1));
        }
    }

    /**
     * Checks each box when Configurations.SHOW_EVENT_IN_REPORT holds its code. Boxes 0 and 2,
     * codes "1" and "3", stay fixed: their listeners are removed and they cannot be clicked. The
     * others update the list, save it under a per-driver key and ask the violation controller to
     * refresh its show-event flag.
     */
    private void enableLogReportCBListener() {
        CheckBox cb;
        for (int i = 0; i < Constants.SHOW_EVENT_IN_REPORT.size(); i++) {
            // Finds the boxes by the small integer ids set in showDisplayInitLogReportCB. A null
            // result means no view with that id exists and the box is skipped.
            cb = findViewById(i);
            if (cb != null) {
                cb.setChecked(Configurations.SHOW_EVENT_IN_REPORT.contains(String.valueOf(i + 1)));
                if (i == 0 || i == 2) {
                    cb.setOnCheckedChangeListener(null);
                    cb.setClickable(false);
                    cb.setEnabled(false);
                } else
                    cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        String code = buttonView.getContentDescription().toString();
                        // The contains checks stop a code from being listed twice when checked,
                        // and stop a remove of an absent code when unchecked.
                        if (!isChecked && Configurations.SHOW_EVENT_IN_REPORT.contains(code))
                            Configurations.SHOW_EVENT_IN_REPORT.remove(code);
                        else if (isChecked && !Configurations.SHOW_EVENT_IN_REPORT.contains(code))
                            Configurations.SHOW_EVENT_IN_REPORT.add(code);
                        // The whole list is stored as its toString() text, so the code that reads
                        // "showEventsInLogReport" has to parse that form.
                        String eventCodes = Configurations.SHOW_EVENT_IN_REPORT.toString();
                        appController.getPrefManager().update(getSettingSuffix("showEventsInLogReport"), eventCodes);
                        appController.getVc().updateShowEventFlag();
                    });

            }
        }
    }

    /**
     * Sends a test push through MyFirebaseMessagingService. Sender and recipient are both the
     * logged-in driver's "userId", so the message comes back to this device's user. fcmId joins
     * the current time in milliseconds and the sender id with a backtick. A missing "userId" is
     * logged and nothing is sent.
     */
    public void testFirebase(View v) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        try {
            String fromId = appController.getDriverDetails().getString("userId");
            String toId = appController.getDriverDetails().getString("userId");

            JSONObject pushMessage = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("fromId", fromId);
            data.put("fcmId", System.currentTimeMillis() + "`" + fromId);
            data.put("module", FirebaseModules.MODULE_TEST);
            data.put("action", "test notification");
            pushMessage.put("data", data);
            // The message carries an empty "notification" object next to "data", which holds the
            // module and action fields.
            pushMessage.put("notification", new JSONObject());
            MyFirebaseMessagingService.Companion.getInstance(appController).sendPushNotification(toId, pushMessage);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }


    /**
     * Runs CacheAnalyser on a new thread so the analysis does not block the UI thread. Each tap
     * starts another thread.
     */
    public void initUnidentified(View v) {
        new Thread(() -> CacheAnalyser.INSTANCE.analyse(appController)).start();
    }
    /*--------------------------------------------   ELD   -------------------------------------------*/

    private void showELDData() {
        // Fills the ELD section in one of two modes. With USE_ELD_SETUP, it shows device type,
        // SSID and vehicle numbers from the stored EldConnection. Otherwise it shows the saved
        // SSID, the preferred ELD type spinner and the current vehicle details. Both sub-layouts
        // are hidden first so only the mode in use is visible.
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        SettingsEldBinding binding = SettingsEldBinding.bind(findViewById(R.id.settings_eld_layout));
        SettingsEldConfigurationBinding settingsEldConfiguration = SettingsEldConfigurationBinding.bind(binding.settingsEldConfiguration.getRoot());
        SettingsEldDataBinding settingsEldData = SettingsEldDataBinding.bind(binding.settingsEldData.getRoot());
        settingsEldConfiguration.getRoot().setVisibility(View.GONE);
        settingsEldData.getRoot().setVisibility(View.GONE);
        if (Configurations.USE_ELD_SETUP) {
            settingsEldConfiguration.getRoot().setVisibility(View.VISIBLE);
            EldConnection eldConnection = appController.getObdController().getEldConnection();
            // With no stored connection the configuration fields keep whatever text they had.
            if (eldConnection != null) {
                settingsEldConfiguration.settingsEldType.setText(eldConnection.getDeviceType());
                settingsEldConfiguration.settingsEldSsid.setText(eldConnection.getSsid());
                settingsEldConfiguration.settingsVehicleNo.setText(eldConnection.getFleetId().getTruckNo());
                settingsEldConfiguration.settingsVehiclePlate.setText(eldConnection.getFleetId().getPlateNo());
                settingsEldConfiguration.settingsVehicleVin.setText(eldConnection.getFleetId().getVin());
            }
        } else {
            settingsEldData.getRoot().setVisibility(View.VISIBLE);
            String eldType;
            String eldSSID;
            // Stored under "preferredEld" as the ELDTypes name. DEFAULT_BLE is used when nothing
            // has been chosen yet.
            eldType = appController.getPrefManager().get("preferredEld", Configurations.DEFAULT_BLE.toString());
            eldSSID = appController.getPrefManager().get("ssid", getString(R.string.not_available_short));
            ((TextView) findViewById(R.id.settings_eld_preference)).setText(eldSSID);
            // The VIN chooser returns the picked VIN to updateVinDetails, which rewrites the three
            // vehicle labels.
            findViewById(R.id.settings_current_vehicle_vin).setOnClickListener(v -> {
                new ChooseVinDialog(appController).getVinList(this::updateVinDetails, false);
            });

            TextView tvELDConnectionLbl = ((TextView) findViewById(R.id.settings_eld_connection_lbl));
            Spinner spELDConnection = ((Spinner) findViewById(R.id.settings_eld_connection));
            tvELDConnectionLbl.setVisibility(View.VISIBLE);
            spELDConnection.setVisibility(View.VISIBLE);
            ArrayList<String> eldList = new ArrayList<>();
            // Column 0 of each ELD_TYPES row is both the spinner text and the name parsed by
            // ELDTypes.valueOf when an item is picked.
            for (Object[] eldTypeRow : Configurations.ELD_TYPES) {
                eldList.add(eldTypeRow[0].toString());
            }
            ArrayAdapter<String> eldConnectionList = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, eldList);
            eldConnectionList.setDropDownViewResource(R.layout.spinner_single_text2);
            spELDConnection.setAdapter(eldConnectionList);
            // Passing false selects the stored type without animation. If the stored name is not
            // in the list, getPosition returns -1.
            spELDConnection.setSelection(eldConnectionList.getPosition(eldType), false);
            // The spinner and info views start hidden and are shown only when there is more than
            // one ELD type to choose from; with one type, a plain text label shows it.
            spELDConnection.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.settings_eld_connection_text)).setVisibility(View.GONE);
            findViewById(R.id.settings_eld_info_iv).setVisibility(View.GONE);
            findViewById(R.id.settings_eld_info_lbl).setVisibility(View.GONE);
            if (eldList.size() > 1) {
                spELDConnection.setVisibility(View.VISIBLE);
                findViewById(R.id.settings_eld_info_iv).setVisibility(View.VISIBLE);
                findViewById(R.id.settings_eld_info_lbl).setVisibility(View.VISIBLE);
                spELDConnection.setEnabled(true);
                spELDConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String previousELDType = appController.getPrefManager().get("preferredEld", "");
                        ELDTypes eld = ELDTypes.valueOf(Configurations.ELD_TYPES[position][0].toString());
                        // A restart is scheduled 2000 ms later only when a different type was
                        // already stored. Example: stored "A" and picked "B" restarts; with
                        // nothing stored the pick is just saved. The spinner's first selection
                        // event re-picks the stored type, so it saves without restarting.
                        if (previousELDType.length() > 0 && !previousELDType.equals(eld.toString()))
                            appController.getHandler().postDelayed(appController::restart, 2000);
                        appController.getPrefManager().update("preferredEld", eld.toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } else {
                ((TextView) findViewById(R.id.settings_eld_connection_text)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.settings_eld_connection_text)).setText(eldList.get(0));
            }
            // Fills the vehicle labels from the VIN the OBD controller reports now.
            updateVinDetails(appController.getObdController().getVin());
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Looks up fleet details for vin and shows its VIN, plate and truck number. VINs shorter than
     * 17 characters, the standard VIN length, are ignored. A VIN with no fleet match leaves the
     * labels unchanged.
     */
    private void updateVinDetails(String vin) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        if (vin.length() >= 17) {
            FleetHandler fleetHandler = new FleetHandler(appController);
            FleetDetails fleetData = fleetHandler.getFleetDataByVin(vin);
            if (fleetData != null) {
                ((TextView) findViewById(R.id.settings_current_vehicle_vin)).setText(fleetData.getVin());
                ((TextView) findViewById(R.id.settings_current_vehicle_plate)).setText(fleetData.getPlateNo());
                ((TextView) findViewById(R.id.settings_current_vehicle_no)).setText(fleetData.getTruckNo());
            }
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /*--------------------------------------------   Theme   -------------------------------------------*/

    public enum Themes {
        /**
         * Each constant carries a display name in value. The "theme" preference stores the
         * constant's name, for example "DARK", and Themes.valueOf reads it back.
         */
        NAVY_BLUE("Navy Blue"), LIGHT("Light"), DARK("Dark");
        String value;

        Themes(String val) {
            value = val;
        }
    }

    /**
     * Checks the radio button for the stored theme, or DEFAULT_THEME when none is stored. The
     * stored text must be one of the three constant names, or Themes.valueOf throws
     * IllegalArgumentException.
     */
    public void showTheme() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        Themes selectedTheme = Themes.valueOf(appController.getPrefManager().get("theme", DEFAULT_THEME.toString()));
        RadioButton cb = null;
        if (selectedTheme == Themes.DARK)
            cb = findViewById(R.id.settings_theme_dark);
        else if (selectedTheme == Themes.LIGHT)
            cb = findViewById(R.id.settings_theme_light);
        else if (selectedTheme == Themes.NAVY_BLUE)
            cb = findViewById(R.id.settings_theme_navy_blue);
        if (cb != null)
            cb.setChecked(true);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    public void tapNavyBlueTheme(View v) {
        onThemeChange(Themes.NAVY_BLUE);
    }

    public void tapLightTheme(View v) {
        onThemeChange(Themes.LIGHT);
    }

    public void tapDarkTheme(View v) {
        onThemeChange(Themes.DARK);
    }

    /**
     * Saves the chosen theme, and only when it differs from the stored one does it finish and
     * restart this activity with the same intent, so the new theme applies as the layout is
     * inflated again. Because the lookup defaults to "", the first choice ever made always counts
     * as a change.
     */
    private void onThemeChange(Themes selectedTheme) {
        boolean sameTheme = appController.getPrefManager().get("theme", "").equals(selectedTheme.toString());
        appController.getPrefManager().update("theme", selectedTheme.toString());
        if (!sameTheme) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }
    /*--------------------------------------------   DEBUG   -------------------------------------------*/

    public void showDebugChanges() {
        // Sets up the debug section. It covers an API URL editor, the GPS tracking interval and
        // stream switch, test border-crossing and intermediate-log options, and the V2 home flag.
        // Each control starts from the current static value, and most listeners write both the
        // static field and a preference.
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        String connection = "Connected to :-> " + API_PREFIX + DOMAIN + API_PORT;
        ((TextView) findViewById(R.id.settings_url_helper)).setText(connection);
        ((ToggleButton) findViewById(R.id.settings_url_action)).setOnCheckedChangeListener((buttonView, customized) -> {
            ToggleButton settings_url_prefix = ((ToggleButton) findViewById(R.id.settings_url_prefix));
            TextView settings_url_domain = ((TextView) findViewById(R.id.settings_url_domain));
            TextView settings_url_port = ((TextView) findViewById(R.id.settings_url_port));
            if (customized) {
                settings_url_prefix.setEnabled(true);
                settings_url_prefix.setChecked(API_PREFIX.startsWith(getString(R.string.https)));
                settings_url_domain.setEnabled(true);
                settings_url_domain.setText(DOMAIN);
                settings_url_port.setEnabled(true);
                settings_url_port.setText(API_PORT);
                ((TextView) findViewById(R.id.settings_url_helper)).setText(getString(R.string.settings_domain_helper));
            } else {
                settings_url_prefix.setEnabled(false);
                settings_url_domain.setEnabled(false);
                settings_url_port.setEnabled(false);
                API_PREFIX = (settings_url_prefix.isChecked()) ? "https://" : "http://";
                DOMAIN = settings_url_domain.getText().toString();
                API_PORT = settings_url_port.getText().toString();
                appController.getPrefManager().update("customAPI", API_PREFIX + SEPARATOR + DOMAIN + SEPARATOR + API_PORT);
                Configurations.updateAPIPath();
                String updatedConnection = "Connected to :-> " + API_PREFIX + DOMAIN + API_PORT;
                ((TextView) findViewById(R.id.settings_url_helper)).setText(updatedConnection);
                Log.d(Common.LOG_TAG, "Settings: API PATH updated to " + API_PATH);
            }
        });
        // The tracking slider shows seconds up to 60 and whole minutes above that, and the unit
        // toggle is checked for minutes. Example: 300 gives progress 5 with minutes on; 45 gives
        // progress 45 with seconds; 60 stays 60 seconds.
        int interval = (int) ApplicationCounter.interval;
        Log.d(Common.LOG_TAG, "Settings: Track Interval " + interval);
        SeekBar trackInterval = findViewById(R.id.settings_tracking_interval_seek);
        ToggleButton intervalUnit = findViewById(R.id.settings_tracking_interval_unit);
        // The listener is attached before setProgress below, and the value label is also written
        // directly, so the label is right even if setting the progress raises no change event.
        trackInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                ((TextView) findViewById(R.id.settings_tracking_interval_val)).setText(twoDigitWholeNumber.format(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // The interval is saved only when the drag ends, not on each step, so one drag
                // causes one updateInterval call.
                updateInterval(seekBar.getProgress(), intervalUnit.isChecked());
            }
        });
        trackInterval.setProgress(interval / ((interval <= 60) ? 1 : 60));
        ((TextView) findViewById(R.id.settings_tracking_interval_val)).setText(twoDigitWholeNumber.format(trackInterval.getProgress()));
        intervalUnit.setChecked(interval > 60);
        // Flipping the unit reuses the current slider number. Example: 5 seconds switched to
        // minutes becomes 300 seconds.
        intervalUnit.setOnCheckedChangeListener((buttonView, inMinutes) -> updateInterval(trackInterval.getProgress(), inMinutes));
        SwitchCompat gpsSwitch = findViewById(R.id.settings_tracking_stream);
        gpsSwitch.setChecked(appController.getPrefManager().get("trackSettings", false));
        // Writes the preference and the static trackSetting together, so the change applies now
        // and after a restart.
        gpsSwitch.setOnCheckedChangeListener((buttonView, isActive) -> {
            appController.getPrefManager().update("trackSettings", isActive);
            trackSetting = isActive;
            Log.d(Common.LOG_TAG, "Settings: TrackSetting " + trackSetting);
        });
        SwitchCompat testCrossBorderText = findViewById(R.id.settings_border_cross_text);
        testCrossBorderText.setChecked(TEST_BORDER_CROSSING);
        testCrossBorderText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TEST_BORDER_CROSSING = isChecked;
            appController.getPrefManager().update("testBorderCross", TEST_BORDER_CROSSING);
        });
        SeekBar testCrossBorderInterval = findViewById(R.id.settings_border_cross_interval_seek);
        testCrossBorderInterval.setProgress(TEST_BORDER_CROSSING_INTERVAL);
        ((TextView) findViewById(R.id.settings_border_cross_interval_seek_value)).setText(twoDigitWholeNumber.format(testCrossBorderInterval.getProgress()));
        testCrossBorderInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                ((TextView) findViewById(R.id.settings_border_cross_interval_seek_value)).setText(twoDigitWholeNumber.format(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // A minimum of 10 is enforced when the drag ends. Smaller values snap back to 10
                // on the slider and are stored as 10.
                int crossInterval = seekBar.getProgress();
                if (crossInterval < 10) {
                    crossInterval = 10;
                    seekBar.setProgress(crossInterval);
                }
                TEST_BORDER_CROSSING_INTERVAL = crossInterval;
                appController.getPrefManager().update("testBorderCrossInterval", TEST_BORDER_CROSSING_INTERVAL);
            }
        });

        SwitchCompat testShowHome = findViewById(R.id.settings_show_v2_home);
        testShowHome.setChecked(SHOW_V2_HOME);
        // Only the static flag changes here. No preference is written, unlike the
        // settings_show_clock_switch listener in showDisplay.
        testShowHome.setOnCheckedChangeListener((buttonView, isChecked) -> SHOW_V2_HOME = isChecked);

        SwitchCompat testIntermediateLogs = findViewById(R.id.settings_test_intermediate);
        testIntermediateLogs.setChecked(TEST_INTERMEDIATE_LOGS);
        testIntermediateLogs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TEST_INTERMEDIATE_LOGS = isChecked;
            appController.getPrefManager().update("testIntermediate", TEST_INTERMEDIATE_LOGS);
        });
        SeekBar testIntermediateInterval = findViewById(R.id.settings_test_intermediate_seek);
        // INTERMEDIATE_INTERVAL is in milliseconds and the slider is in seconds. Example: 30000 ms
        // shows as 30. While dragging, the label shows a duration from Calculation.getDuration
        // instead of a two-digit number.
        testIntermediateInterval.setProgress((int) (INTERMEDIATE_INTERVAL / 1000));
        ((TextView) findViewById(R.id.settings_test_intermediate_seek_value)).setText(twoDigitWholeNumber.format(testIntermediateInterval.getProgress()));
        testIntermediateInterval.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                ((TextView) findViewById(R.id.settings_test_intermediate_seek_value)).setText(Calculation.getDuration(seekBar.getProgress() * 1000L));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // A minimum of one second is enforced. The value is stored back in milliseconds,
                // for example 30 becomes 30000.
                int seconds = seekBar.getProgress();
                if (seconds < 1) {
                    seconds = 1;
                    seekBar.setProgress(seconds);
                }
                Constants.INTERMEDIATE_INTERVAL = seconds * 1000L;
                appController.getPrefManager().update("testIntermediateInterval", Constants.INTERMEDIATE_INTERVAL);
            }
        });
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Turns the slider value into seconds and applies it to ApplicationCounter. Example: progress
     * 5 with minutes on gives 300 seconds, saved under "trackDuration" as 300000 ms. At zero the
     * fallback branch runs and ends with the counter set to 1000L, while "trackDuration" is still
     * saved as 0.
     */
    private void updateInterval(int progress, boolean inMinutes) {
        int interval = progress;
        if (inMinutes)
            interval = progress * 60;
        if (interval == 0) {
            try {
                ApplicationCounter.setInterval(appController.getDriverDetails().getLong("gpsDuration"));
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
            ApplicationCounter.setInterval(1000L);
        } else
            ApplicationCounter.setInterval(interval);
        appController.getPrefManager().update("trackDuration", interval * 1000L);
        Log.d(Common.LOG_TAG, "Settings: GPS Interval updated to " + ApplicationCounter.interval + "m");
    }
    /*--------------------------------------------   Reusable   -------------------------------------------*/

    private void repositionView(final View currentPos, final View newPos) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        float curX = currentPos.getX(), newX = newPos.getX(), curY = currentPos.getY(), newY = newPos.getY();
        TranslateAnimation animate = new TranslateAnimation(0, newX - curX, 0, newY - curY);
        final long animationTime = 500;
        animate.setDuration(animationTime);
        currentPos.startAnimation(animate);
        appController.getHandler().postDelayed(() -> {
            currentPos.setVisibility(View.GONE);
            newPos.setVisibility(View.VISIBLE);
        }, animationTime);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Collapses the clear and refresh section and deselects its icon. The checkboxes keep their
     * states.
     */
    private void hideClearData() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_clear_data_list).setVisibility(View.GONE);
        findViewById(R.id.settings_clear_data_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Removes the callback registered for every SETTINGS_DATA_LIST slot, then collapses the list.
     * This runs both when another section opens and in onDestroy.
     */
    private void hideDataSync() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        for (int i = 0; i < callBackList.length; i++) {
            appController.removeDataSyncCallBack(Configurations.SETTINGS_DATA_LIST[i], callBackList[i]);
        }
        findViewById(R.id.settings_data_sync_list).setVisibility(View.GONE);
        findViewById(R.id.settings_data_sync_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Slides the current rule label back to its closed position. The section layout is hidden
     * after 200 ms, before the 500 ms slide has finished.
     */
    private void hideSwitchRule() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_duty_cycle_icon).setSelected(false);
        repositionView(findViewById(R.id.settings_duty_cycle_cur_value_pos), findViewById(R.id.settings_duty_cycle_cur_value));
        appController.getHandler().postDelayed(() -> findViewById(R.id.settings_duty_cycle_layout).setVisibility(View.GONE), 200);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    private void hideUnitType() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_display_group).setVisibility(View.GONE);
        findViewById(R.id.settings_display_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    private void hideELDData() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_eld_group).setVisibility(View.GONE);
        findViewById(R.id.settings_eld_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Collapses the event section and removes the change listeners from its five midnight toggles.
     */
    private void hideEventData() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_event_group).setVisibility(View.GONE);
        findViewById(R.id.settings_event_icon).setSelected(false);
        int[] toggleIds = {R.id.settings_event_mid_night_of, R.id.settings_event_mid_night_sb, R.id.settings_event_mid_night_od, R.id.settings_event_mid_night_nd, R.id.settings_event_mid_night_wt};
        for (int toggleId : toggleIds)
            ((ToggleButton) findViewById(toggleId)).setOnCheckedChangeListener(null);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    private void hideTheme() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_theme_group).setVisibility(View.GONE);
        findViewById(R.id.settings_theme_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    private void hideDebugChanges() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_debug_changes_group).setVisibility(View.GONE);
        findViewById(R.id.settings_debug_changes_icon).setSelected(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Shows the progress overlay and returns the five clear checkbox states in a fixed order:
     * event logs, DVIR, load sheets, fuel purchase, GPS. Callers index the result by that order.
     * The overlay stays up until a caller hides it.
     */
    public boolean[] clearRefreshData() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        showProgress(true);
        boolean[] clearDataList = new boolean[5];
        clearDataList[0] = ((CheckBox) findViewById(R.id.clear_event_checkbox)).isChecked();
        clearDataList[1] = ((CheckBox) findViewById(R.id.clear_dvir_checkbox)).isChecked();
        clearDataList[2] = ((CheckBox) findViewById(R.id.clear_load_checkbox)).isChecked();
        clearDataList[3] = ((CheckBox) findViewById(R.id.clear_fuel_checkbox)).isChecked();
        clearDataList[4] = ((CheckBox) findViewById(R.id.clear_gps_checkbox)).isChecked();
        Log.i(LOG_TAG, "Exiting  " + className + " - " + process);
        return clearDataList;
    }

    private void showProgress(boolean show) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        findViewById(R.id.settings_clear_data_progress_layout).setVisibility(show ? View.VISIBLE : View.GONE);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Confirms and runs the clear of the checked data. It needs a network connection, counts the
     * checked kinds, and lists them in a dialog together with a sign-out warning when event logs
     * are included for a named driver. If nothing is checked, the progress overlay that
     * clearRefreshData showed is hidden again.
     */
    public void showClearDataWarning(View view) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        if (appController.isNetworkAvailable()) {
            int count = 0;
            ArrayList<String> dataList = new ArrayList<>();
            boolean[] pullList = clearRefreshData();
            String additionalWarning = "";
            if (pullList.length == 1) {
                if (pullList[0]) {
                    count = 1;
                }
            } else {
                if (pullList[0]) {
                    count = 1;
                    dataList.add("Event Logs");
                    // Unidentified profiles are not logged out after clearing event logs, so they
                    // get no sign-out warning.
                    if (!underUnidentifiedProfile)
                        additionalWarning += "Since you are about to clear your event logs, you will be signed out from the app.";
                }
                if (pullList[1]) {
                    count++;
                    dataList.add("DVIR entries");
                }
                if (pullList[2]) {
                    count++;
                    dataList.add("Load Sheets");
                }
                if (pullList[3]) {
                    count++;
                    dataList.add("Fuel Purchase");
                }
                if (pullList[4]) {
                    count++;
                    dataList.add("GPS Track Logs");
                }
            }
            if (count > 0) {
                final Dialog popLayout = appController.getCommon().createPopLayout("info");
                ((TextView) popLayout.findViewById(R.id.p_msg_header)).setText(R.string.close_application);
                ViewGroup contentView = popLayout.findViewById(R.id.p_content);
                contentView.removeAllViews();
                View clearDataWarningLayout = LayoutInflater.from(this).inflate(R.layout.dialog_warn_clear_data, contentView, false);
                ListView clearDataWarningList = clearDataWarningLayout.findViewById(R.id.warn_clear_data_list);
                clearDataWarningList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, dataList));
                // The warning text is shown only when it holds something, which is true only for
                // the sign-out message.
                if (additionalWarning.length() > 1) {
                    TextView additionalWarningText = clearDataWarningLayout.findViewById(R.id.warn_clear_data_additional_warning);
                    additionalWarningText.setText(additionalWarning);
                    additionalWarningText.setVisibility(View.VISIBLE);
                }
                clearDataWarningLayout.findViewById(R.id.clear_data_cancel).setOnClickListener(v -> {
                    if (popLayout.isShowing())
                        popLayout.dismiss();
                    showProgress(false);
                });
                final int finalCount = count;
                // On OK, a timer adds one progress step every 10 ms against a maximum of count *
                // 100, and after count * 1000 ms it posts resetClearRefresh and stops. Example: 2
                // kinds give a maximum of 200 and about 2 seconds of progress. The deletion itself
                // runs right away, on this thread, through startClearData.
                clearDataWarningLayout.findViewById(R.id.clear_data_ok).setOnClickListener(v -> {
                    if (popLayout.isShowing())
                        popLayout.dismiss();
                    final ProgressBar bar = findViewById(R.id.settings_clear_data_progress);
                    bar.setIndeterminate(false);
                    bar.setMax(finalCount * 100);
                    bar.setProgress(0);
                    final Timer timer = new Timer();
                    final long startTime = System.currentTimeMillis();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            long timerNow = System.currentTimeMillis();
                            if ((timerNow - startTime) > finalCount * 1000L) {
                                // The timer runs on its own thread, so the checkbox reset goes
                                // through the handler.
                                appController.getHandler().post(() -> {
                                    bar.setIndeterminate(true);
                                    resetClearRefresh();
                                });
                                timer.cancel();
                            }
                            bar.setProgress(bar.getProgress() + 1);
                        }
                    }, 0, 10);
                    startClearData();
                });
                contentView.addView(clearDataWarningLayout);
                // The dialog is shown only while the current activity window has focus, and a
                // failure while showing it is ignored.
                if (appController.getCurrentActivity().hasWindowFocus()) {
                    try {
                        popLayout.show();
                    } catch (Exception ignored) {

                    }
                }
            } else
                showProgress(false);
        } else {
            // Without a network the clear does not start, and the progress overlay is left as it
            // was.
            try {
                Toast.makeText(getApplicationContext(), "Internet not available. Check your internet connection and try again.", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {

            }
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Hides the progress overlay and unchecks all five clear checkboxes, ending a clear or refresh
     * run.
     */
    private void resetClearRefresh() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        showProgress(false);
        ((CheckBox) findViewById(R.id.clear_event_checkbox)).setChecked(false);
        ((CheckBox) findViewById(R.id.clear_dvir_checkbox)).setChecked(false);
        ((CheckBox) findViewById(R.id.clear_load_checkbox)).setChecked(false);
        ((CheckBox) findViewById(R.id.clear_fuel_checkbox)).setChecked(false);
        ((CheckBox) findViewById(R.id.clear_gps_checkbox)).setChecked(false);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Deletes each kind of data whose checkbox is still checked. Event logs are handled last, so
     * the other chosen deletions have already run when a successful event wipe logs the driver
     * out. Unidentified profiles are not logged out.
     */
    private void startClearData() {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        boolean[] checkBoxList = new boolean[5];
        checkBoxList[0] = ((CheckBox) findViewById(R.id.clear_event_checkbox)).isChecked();
        checkBoxList[1] = ((CheckBox) findViewById(R.id.clear_dvir_checkbox)).isChecked();
        checkBoxList[2] = ((CheckBox) findViewById(R.id.clear_load_checkbox)).isChecked();
        checkBoxList[3] = ((CheckBox) findViewById(R.id.clear_fuel_checkbox)).isChecked();
        checkBoxList[4] = ((CheckBox) findViewById(R.id.clear_gps_checkbox)).isChecked();
        if (checkBoxList[1]) {
            DvirDbHelper dvirDbHelper = new DvirDbHelper(appController);
            dvirDbHelper.clearAllDvirData();
        }
        if (checkBoxList[2])
            appController.getLoadSheetHandler().clearAll();
        if (checkBoxList[3]) {
            FuelPurchaseDbHelper fuelPurchaseDbHelper = new FuelPurchaseDbHelper(appController);
            fuelPurchaseDbHelper.clearAllFuelPurchaseData();
        }
        if (checkBoxList[4])
            appController.getGpSTrackingHelper().deletePrevious(1);
        if (checkBoxList[0]) {
            EventDbHandler eventDbHandler = new EventDbHandler(appController);
            if (eventDbHandler.clearAllEventData() && !underUnidentifiedProfile)
                getNavListener().logout(false);
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Only tells the user that clearing is in progress; it starts nothing.
     */
    public void clearDataProgress(View v) {
        try {
            Toast.makeText(getApplicationContext(), "Clearing data. Please wait...", Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Clears and re-pulls event logs, DVIR and load sheets, the first three clear flags, when
     * checked. The fuel and GPS checkboxes play no part in a refresh. With at least one kind
     * chosen, the refresh and clear buttons are disabled and the checkboxes are reset after count
     * * 1000 ms, for example 3000 ms for three kinds; with none, the overlay is hidden.
     */
    public void showRefreshDataInfo(View v) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        if (appController.isNetworkAvailable()) {
            int count = 0;
            boolean[] pullList = clearRefreshData();
            if (pullList[0]) {
                count = 1;
                EventDbHandler eventDbHandler = new EventDbHandler(appController);
                eventDbHandler.clearAndPullData();
            }
            if (pullList[1]) {
                count++;
                DvirDbHelper dvirHandler = new DvirDbHelper(appController);
                dvirHandler.clearAndPullData();
            }
            if (pullList[2]) {
                count++;
                appController.getLoadSheetHandler().clearAndPullData();
            }
            if (count == 0)
                showProgress(false);
            else {
                // The null checks let this run in layouts that lack either button.
                if (findViewById(R.id.btn_refresh_data) != null)
                    findViewById(R.id.btn_refresh_data).setEnabled(false);
                if (findViewById(R.id.btn_clear_data) != null)
                    findViewById(R.id.btn_clear_data).setEnabled(false);
                final int delay = count * 1000;
                appController.getHandler().postDelayed(this::resetClearRefresh, delay);
            }
        } else {
            try {
                Toast.makeText(getApplicationContext(), "Internet not available. Check your internet connection and try again.", Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {

            }
        }
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Hands the ELD setup screen to the navigation listener and does nothing when there is none.
     */
    public void openEldSetup(View v) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        if (getNavListener() != null)
            getNavListener().openEldSetup();
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    /**
     * Resolves the typed latitude and longitude to a place description with GNISCalculation and
     * shows it. Both fields must hold numbers, because Double.parseDouble throws
     * NumberFormatException otherwise and nothing here catches it.
     */
    public void getGeoLocation(View view) {
        String process = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + process);
        EditText eLatitude = findViewById(R.id.settings_latitude);
        EditText eLongitude = findViewById(R.id.settings_longitude);
        String geoLocation = GNISCalculation.getGeoLocation(appController, Double.parseDouble(eLatitude.getText().toString()), Double.parseDouble(eLongitude.getText().toString()));
        ((TextView) findViewById(R.id.settings_geo_location_text)).setText(geoLocation);
        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + process);
    }

    private void showEventData() {

    }

    public void testVolley(final View v) {
    }
}
