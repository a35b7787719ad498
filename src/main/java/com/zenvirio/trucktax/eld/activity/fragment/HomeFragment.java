/*
 * Drives the home screen of a duty-status logging app: it builds the duty and special-mode button
 * strips, shows remaining hours either as four progress clocks or as day/week balance text beside
 * a chart, and runs the off-duty reset countdown. Lifecycle callbacks feed the other methods:
 * onCreateView resolves the activity, AppController, root view and display mode, and builds the
 * views. onStart applies visibility rules and onResume refreshes buttons, readings and exemption
 * styling. Rule limits and driven totals come from the ViolationController and are kept in
 * millisecond fields that the balance methods and the exemption dialog read and change.
 */
package com.zenvirio.trucktax.eld.activity.fragment;

import static com.zenvirio.trucktax.eld.common.Common.LOG_TAG;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.zenvirio.eld.violation.DriverRuleCANADA;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.DashboardActivity;
import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.dialog.HomeDialog;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.customResources.chart.StyledXyChartView;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.UserDbHelper;
import com.zenvirio.trucktax.violation.ViolationController;
import com.zenvirio.trucktax.violation.db.Rule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the home layout and handles clicks on the footer and the malfunction cancel
 * view through onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Chooses the display mode: true shows the clock view, false shows the chart view with
     * day/week balance text. It is recomputed in onCreateView from a configuration flag and a
     * stored preference.
     */
    public boolean showV2 = true;
    /**
     * When true, clocks show time remaining (max minus used) instead of time used; read from the
     * "reverseClock" preference in createViews.
     */
    public boolean clockReverse = false;

    /**
     * Shared instance handed out by getInstance; onDetach and onDestroy reset it so the next call
     * builds a fresh fragment.
     */
    private static HomeFragment mInstance = null;
    private final static String className = "HomeFragment";
    private HomeDialog homeDialog;
    private TextView tvDayHour;
    private TextView tvDayMin;
    private TextView tvWeekHour;
    private TextView tvWeekMin;

    // Current Time Readings
    private long WEEK_MAX_DUTY_HOURS;
    /**
     * All limit and total fields below hold milliseconds unless named as hours or days counts;
     * rule values arrive in minutes and are multiplied by 60000.
     */
    private long DAY_MAX_DRIVING_HOURS;
    long WEEK_START_TIME, DAY_BAL_HOURS, WEEK_DRIVEN_HOURS, DAY_DRIVEN_HOURS, WEEK_BAL_HOURS;
    /**
     * I_EXEMPT_HOURS is a whole-hour count from driver details, added to or removed from the daily
     * driving limit by the exemption dialog.
     */
    int I_EXEMPT_HOURS, I_WEEK_DAYS;
    TextView tvWeekLabel, tvDayLabel;

    /**
     * Click handler shared by every duty-status button except the exemption one; it must exist
     * before formBtn runs, which is why onCreateView creates it before createViews.
     */
    public DosTouchListener dosTouchListener;
    private DashboardActivity activity;
    /**
     * Off-duty text views are looked up in onResume and cleared in onPause, so updateOffDutyTimers
     * only writes to them while the fragment is resumed.
     */
    public TextView offDutyCount;
    public TextView offDutyCountdown;

    private AppController appController;
    private View parentView;

    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized HomeFragment getInstance() {
        if (mInstance == null) {
            mInstance = newInstance();
        }
        return mInstance;
    }

    private static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(LOG_TAG, "Trans " + className + " - onSaveInstanceState");
        super.onSaveInstanceState(outState);
        Log.d(LOG_TAG, "Setting target fragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "Trans " + className + " - " + Common.getMethodName(5));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(LOG_TAG, "Trans " + className + " " + Common.getMethodName(5));

        // The layout is inflated without attaching; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The host activity is assumed to be a DashboardActivity; the cast throws otherwise.
        if (activity == null) {
            activity = (DashboardActivity) getActivity();
        }

        // Initialize app controller
        if (appController == null) {
            appController = (AppController) activity.getApplication();
        }

        // parentView is the root that every later findViewById in this class searches, so it must
        // be set before createViews and the other view helpers.
        parentView = view.findViewById(R.id.fragment_home);

        // The clock view needs both the configuration switch and the "showV2InHome" preference
        // (default true); either being off selects the chart view.
        showV2 = Configurations.SHOW_V2_HOME && appController.getPrefManager().get("showV2InHome", true);

        // Initialize objects
        homeDialog = new HomeDialog(activity, this);
        dosTouchListener = new DosTouchListener(activity, this, homeDialog);

        createViews();

        // Loads the daily limit, weekly limit and exemption hours only if a user is stored
        // locally.
        checkValidUser();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(LOG_TAG, "Trans " + className + " On Attach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(LOG_TAG, "Trans " + className + " on start");
        // Runs on every start, so the visibility rules follow configuration changes made while the
        // fragment was stopped.
        setRules();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(LOG_TAG, "Trans " + className + " on resume");

        // Recreates the listener if it is missing, so refreshButtons below does not fail on a null
        // listener.
        if (dosTouchListener == null) {
            dosTouchListener = new DosTouchListener(activity, this, homeDialog);
        }

        // Order matters: buttons refresh first, then rule limits load, then exemption styling,
        // then the chart is redrawn from log data.
        refreshButtons();

        checkValidUser();
        checkExemption();
        getHOSReadings(false);

        // Picked up again on each resume because onPause clears these references.
        offDutyCount = getParentView().findViewById(R.id.off_duty_hour);
        offDutyCountdown = getParentView().findViewById(R.id.off_duty_hour_countdown);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(LOG_TAG, "Trans " + className + " on Detach");
        mInstance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        offDutyCount = null;
        offDutyCountdown = null;
        Log.i(LOG_TAG, "Trans " + className + " on Pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(LOG_TAG, "Trans " + className + " on Stop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "Trans " + className + " on Destroy");
        mInstance = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(LOG_TAG, "Trans " + className + " on Destroy View");
    }

    /**
     * Builds the button strips, reads the clock direction, then draws the clocks or chart;
     * clockReverse must be read before refreshClockNChart because setIndividualClockView uses it.
     */
    private void createViews() {
        Log.i(LOG_TAG, "Trans " + className + " createViews");

        formDosStrap();
        formModStrap();

        clockReverse = appController.getPrefManager().get("reverseClock", false);

        refreshClockNChart();
    }

    /**
     * Shows whichever view matches showV2 and always relabels the chart's y axis afterwards.
     */
    public void refreshClockNChart() {
        if (!showV2) {
            showChartViews();
        } else {
            showClockViews();
        }

        formChartView();
    }

    /**
     * Delegates to the touch listener so the button states reflect the current duty status.
     */
    public void refreshButtons() {
        dosTouchListener.onResume();
    }

    // This will show data from clock view
    private void showClockViews() {
        // Clock indices 0 to 3 map to the continuous, driving, duty and cycle limits, matching the
        // labels passed below; element [0] of each returned array is used.
        ViolationController vc = appController.getVc();

        // For a Canadian rule set the clocks are left unchanged and only a debug line is logged.
        if (vc.getCurrentDriverRule() instanceof DriverRuleCANADA) {
            Log.d(LOG_TAG, "IS CA");
        } else {
            parentView.findViewById(R.id.time_estimate_v2).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.time_estimate_v1).setVisibility(View.GONE);

            ConstraintLayout contProgress = parentView.findViewById(R.id.cont_progress);
            ConstraintLayout drivingProgress = parentView.findViewById(R.id.driving_progress);
            ConstraintLayout dutyProgress = parentView.findViewById(R.id.duty_progress);
            ConstraintLayout cycleProgress = parentView.findViewById(R.id.cycle_progress);

            setIndividualClockView(contProgress, vc.getViolationMax(0)[0], vc.getViolationTotal(0)[0], "Cont", false, true);

            setIndividualClockView(drivingProgress, vc.getViolationMax(1)[0], vc.getViolationTotal(1)[0], "Driving", false, true);

            setIndividualClockView(dutyProgress, vc.getViolationMax(2)[0], vc.getViolationTotal(2)[0], "Duty", false, true);

            setIndividualClockView(cycleProgress, vc.getViolationMax(3)[0], vc.getViolationTotal(3)[0], "Cycle", false, true);
        }
    }

    /**
     * Fills one progress clock from a limit and a used amount in milliseconds, both narrowed to
     * int. The used amount is clamped to the limit, the progress is either used or remaining
     * depending on clockReverse, and the views are only updated when the formatted text differs
     * from what is already shown.
     */
    private void setIndividualClockView(ConstraintLayout parentProgress, long violationMaxLong, long violationTotalLong, String s, boolean showSeconds, boolean changeColor) {
        int violationMax = (int) violationMaxLong;
        int violationTotal = (int) violationTotalLong;

        TextView textView = (TextView) parentProgress.getViewById(R.id.progressBarHr1);
        String currentTextView = textView.getText().toString();

        // Clamping keeps progress within the bar's range and makes the red branch below reachable:
        // for example a max of 39,600,000 with 40,000,000 used becomes 39,600,000 used.
        if (violationTotal > violationMax) {
            violationTotal = violationMax;
        }

        int progress;
        // Example: max 39,600,000 and used 30,000,000 gives progress 30,000,000 normally and
        // 9,600,000 when reversed.
        if (clockReverse) {
            progress = violationMax - violationTotal;
        } else {
            progress = violationTotal;
        }

        // Seconds are shown only when showSeconds is set; otherwise hours and minutes are
        // formatted with the " : " separator.
        String setText = Calculation.getDuration(progress, " : ", false, (showSeconds ? 0 : 2), 2, (showSeconds ? 2 : 0), true, true);

        // Skipping unchanged text avoids reapplying the max, progress and tint on every tick.
        if (!currentTextView.equals(setText)) {
            ProgressBar progressBar1 = (ProgressBar) parentProgress.getViewById(R.id.progressBar1);
            TextView progressBarTxt1 = (TextView) parentProgress.getViewById(R.id.progressBarTxt1);

            progressBar1.setMax(violationMax);
            progressBar1.setProgress(progress);

            // Red when the limit is reached, orange within the last 30 minutes
            if (changeColor) {
                // Equality here only happens after the clamp, meaning the limit is used up.
                if (violationMax == violationTotal) {
                    progressBar1.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorRed)));
                } else if (violationTotal > violationMax - 1800000L) {
                    progressBar1.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorOrangeDark)));
                } else {
                    progressBar1.setProgressTintList(ColorStateList.valueOf(Common.getColorFromAttr(requireContext(), R.attr.colorAccent)));
                }
            }

            progressBarTxt1.setText(s);
            textView.setText(setText);
        }
    }

    /**
     * Shows the break clock from a target and elapsed time in milliseconds; passing 0 and 0 hides
     * it, which is how hideOffDutyTimers clears it.
     */
    public void updateOffDutyClock(long max, long current) {
        ConstraintLayout breakProgress = parentView.findViewById(R.id.break_progress);

        if (max == 0 && current == 0) {
            breakProgress.setVisibility(View.GONE);
        } else {
            breakProgress.setVisibility(View.VISIBLE);

            // Seconds are shown while less than an hour (3,600,000 ms) has elapsed, and the colour
            // is never changed for this clock.
            setIndividualClockView(breakProgress,  max, current, "Break", current < 3600000, false);
        }
    }

    // This will show data from graph view
    private void showChartViews() {
        // The chart mode hides the clock layout and fills the day/week balance text instead.
        parentView.findViewById(R.id.time_estimate_v1).setVisibility(View.VISIBLE);
        parentView.findViewById(R.id.time_estimate_v2).setVisibility(View.GONE);

        ViewGroup progress_bar_day_layout = parentView.findViewById(R.id.progress_bar_day_layout);
        ViewGroup progress_bar_week_layout = parentView.findViewById(R.id.progress_bar_week_layout);

        try {
            // A driver whose first name is "Unidentified" gets no time estimate at all; a missing
            // "firstName" key throws and is logged.
            if (appController.getDriverDetails() != null && appController.getDriverDetails().getString("firstName").equals("Unidentified")) {
                parentView.findViewById(R.id.dash_time_estimate_layout).setVisibility(View.GONE);
            } else {
                parentView.findViewById(R.id.dash_time_estimate_layout).setVisibility(View.VISIBLE);

                tvDayLabel = parentView.findViewById(R.id.progress_bar_day_label);
                tvWeekLabel = parentView.findViewById(R.id.progress_bar_week_label);

                // The hour and minute views are looked up inside each layout because both use the
                // same child ids.
                if (progress_bar_day_layout != null) {
                    tvDayHour = progress_bar_day_layout.findViewById(R.id.progress_bar_hour);
                    tvDayMin = progress_bar_day_layout.findViewById(R.id.progress_bar_minutes);
                }

                if (progress_bar_week_layout != null) {
                    tvWeekHour = progress_bar_week_layout.findViewById(R.id.progress_bar_hour);
                    tvWeekMin = progress_bar_week_layout.findViewById(R.id.progress_bar_minutes);
                }

                // Both updates read the totals set by updateReadings and post the text to the UI
                // thread.
                updateBalanceDrivingHoursDay();
                updateBalanceDrivingHoursWeek();
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * A new helper is created for each check; rule details load only if at least one user exists.
     */
    private void checkValidUser() {
        UserDbHelper userDB = new UserDbHelper(appController);

        if (userDB.hasUsers()) {
            getUserRuleDetails();
        }
    }

    private void getUserRuleDetails() {
        try {
            // With no rule yet, an empty Rule supplies the weekly values, so those fields take its
            // defaults.
            Rule oldRules = appController.getVc().getRule();
            if (oldRules == null) {
                oldRules = new Rule();
            }

            // "maxDrivingHours" is stored as a minutes string: for example "660" becomes
            // 39,600,000 ms. A non-numeric value throws NumberFormatException, which is not caught
            // here.
            DAY_MAX_DRIVING_HOURS = Calculation.minutesToMilliseconds(Long.parseLong(getUserDbHelper().getLoginUser().getString("maxDrivingHours")));
            // Week hours are in minutes: 4,200 becomes 252,000,000 ms.
            WEEK_MAX_DUTY_HOURS = oldRules.getWeekHours() * 60000L;
            I_WEEK_DAYS = oldRules.getWeekDays();
            I_EXEMPT_HOURS = appController.getDriverDetails().getInt("exemptionHours");

        } catch (JSONException je) {
            ErrorLog.mErrorLog(je);
        }
    }

    /**
     * Reloads the limits and totals before redrawing, so the views use current values.
     */
    public void refreshViolationData() {
        updateReadings();
        refreshClockNChart();
    }

    /**
     * Refreshes the daily driving limit, weekly limit and driven totals from the
     * ViolationController; limits change only when a rule is loaded.
     */
    public void updateReadings() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        if (appController.getVc().getRule() != null) {
            // For country id 2 the limits are taken from the controller's computed maxima (index 1
            // driving, index 3 cycle); otherwise they are the rule's minute values times 60000.
            if (appController.getVc().getRule().getCountryId() == 2) {
                DAY_MAX_DRIVING_HOURS = appController.getVc().getViolationMax(1)[0];
                WEEK_MAX_DUTY_HOURS = appController.getVc().getViolationMax(3)[0];
            } else {
                DAY_MAX_DRIVING_HOURS = appController.getVc().getRule().getDrivingHours() * 60000L;
                WEEK_MAX_DUTY_HOURS = appController.getVc().getRule().getWeekHours() * 60000L;
            }
        }

        // The totals are read even when no rule exists, so they can be fresh while the limits keep
        // earlier values.
        DAY_DRIVEN_HOURS = appController.getVc().getDrivingTotal();
        WEEK_DRIVEN_HOURS = appController.getVc().getWeekTotal();

        Log.i(LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Shows remaining daily driving time in chart mode only; it does nothing in clock mode or when
     * detached.
     */
    public void updateBalanceDrivingHoursDay() {
        if (getActivity() != null && !showV2) {
            getActivity().runOnUiThread(() -> {

                String balHrStr, balMinStr;
                // A zero total shows the full limit. A total at or over the limit shows "00" for
                // both parts. Otherwise the balance is shown: max 39,600,000 minus driven
                // 30,000,000 leaves 9,600,000 ms, which is 2 h 40 min.
                if (DAY_DRIVEN_HOURS != 0) {
                    if (DAY_DRIVEN_HOURS >= DAY_MAX_DRIVING_HOURS) {
                        balHrStr = activity.getString(R.string._00);
                        balMinStr = balHrStr;
                    } else {
                        DAY_BAL_HOURS = DAY_MAX_DRIVING_HOURS - DAY_DRIVEN_HOURS;
                        balHrStr = Calculation.getHoursDigit(DAY_BAL_HOURS);
                        balMinStr = Calculation.getMinutesDigit(DAY_BAL_HOURS);
                    }
                } else {
                    balHrStr = Calculation.getHoursDigit(DAY_MAX_DRIVING_HOURS);
                    balMinStr = Calculation.getMinutesDigit(DAY_MAX_DRIVING_HOURS);
                }

                // Assumes showChartViews found these views; it is only called from there after the
                // lookups.
                this.tvDayHour.setText(balHrStr);
                this.tvDayMin.setText(balMinStr);
            });
        }
    }

    /**
     * Shows remaining weekly duty time in chart mode only, with the same structure as the daily
     * method plus handling for a negative total.
     */
    public void updateBalanceDrivingHoursWeek() {
        if (getActivity() != null && !showV2) {
            getActivity().runOnUiThread(() -> {
                String hourStr, minuteStr;

                // The "-" test on the string form excludes negative totals from the balance
                // branch.
                if (WEEK_DRIVEN_HOURS != 0 && !String.valueOf(WEEK_DRIVEN_HOURS).contains("-")) {
                    // Example: limit 252,000,000 and total 180,000,000 leaves 72,000,000 ms, which
                    // is 20 hours.
                    if (WEEK_DRIVEN_HOURS >= WEEK_MAX_DUTY_HOURS) {
                        hourStr = activity.getString(R.string._00);
                        minuteStr = activity.getString(R.string._00);
                        Log.i(LOG_TAG, "Entering --->WEEK_DRIVEN_HOURS >= WEEK_MAX_DUTY_HOURS");
                    } else {
                        WEEK_BAL_HOURS = WEEK_MAX_DUTY_HOURS - WEEK_DRIVEN_HOURS;
                        hourStr = Calculation.getHoursDigit(WEEK_BAL_HOURS);
                        minuteStr = Calculation.getMinutesDigit(WEEK_BAL_HOURS);
                        Log.d(LOG_TAG, "WeekBalHours: " + hourStr + "; WeekBalMin: " + minuteStr);
                    }
                } else if (WEEK_START_TIME == 0 || WEEK_DRIVEN_HOURS == 0) {
                    hourStr = Calculation.getHoursDigit(WEEK_MAX_DUTY_HOURS);
                    minuteStr = Calculation.getMinutesDigit(WEEK_MAX_DUTY_HOURS);
                } else {
                    Log.i(LOG_TAG, "Entering --->WEEK_DRIVEN_HOURS == 0");
                    hourStr = activity.getString(R.string._00);
                    minuteStr = activity.getString(R.string._00);
                }

                this.tvWeekHour.setText(hourStr);
                this.tvWeekMin.setText(minuteStr);
            });
        }
    }

    /**
     * Sets click handling for the "Unidentified" driver footer and toggles the compliance
     * indicators from configuration flags; any failure, including missing driver details, is only
     * logged.
     */
    private void setRules() {
        Log.i(LOG_TAG, "Trans " + className + " setRules");

        try {
            JSONObject driverDetails = appController.getDriverDetails();

            if (driverDetails.getString("firstName").equals("Unidentified")) {
                View footer = parentView.findViewById(R.id.footer_driving_mode_layout);
                if (footer != null) {
                    footer.setOnClickListener(this);
                }
            }

            // The risk row shows if either pending flag is on, the compliance item only for
            // pending events, and the calendar item only for violations.
            parentView.findViewById(R.id.compliance_risk).setVisibility((Configurations.showEventPending || Configurations.showEditPending) ? View.VISIBLE : View.GONE);
            parentView.findViewById(R.id.compliance).setVisibility((Configurations.showEventPending) ? View.VISIBLE : View.GONE);
            parentView.findViewById(R.id.compliance_risk_calendar).setVisibility((Configurations.showViolation) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Sets the chart's y grid to one row per duty status and labels the rows in reverse order of
     * the status table.
     */
    public void formChartView() {
        Log.i(LOG_TAG, "Trans " + className + " formChartView");
        Calendar dayStart = Calendar.getInstance(Calculation.getTimeZone(appController));
        dayStart.setTimeInMillis(Calculation.getDayStartTime(appController));
        Calendar dayEnd = Calendar.getInstance(Calculation.getTimeZone(appController));
        // dayEnd is the last millisecond of the 24-hour span starting at dayStart.
        dayEnd.setTimeInMillis(dayStart.getTimeInMillis() + 86400000L - 1L);

        // Five rows when DashboardActivity.oilRig is set, four otherwise; the same count controls
        // the buttons built in formDosStrap.
        int yValue = DashboardActivity.oilRig ? 5 : 4;
        StyledXyChartView hoursChartView = parentView.findViewById(R.id.hos_chart);
        hoursChartView.setYGrid(yValue, yValue);
        hoursChartView.setPadding(5, 5, 5, 5);
        ArrayList<String> arrayLabel = new ArrayList<>();
        for (int i = 0; i < yValue; i++) {
            // Column 4 of each Constants.dataDOS row is a string resource id used as the label.
            arrayLabel.add(getResources().getString(Constants.dataDOS[i][4]));
        }
        Collections.reverse(arrayLabel);
        hoursChartView.drawHoursOfServiceLbl(arrayLabel);
    }

    // Builds the duty status buttons, with a small gap between them
    public void formDosStrap() {
        Log.i(LOG_TAG, "Trans " + className + " formDosStrap");
        LinearLayout feed = parentView.findViewById(R.id.duty_status_dos_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(1, 1, 1, 1);
        layoutParams.weight = 1;

        if (feed != null) {
            feed.removeAllViews();
            // Each row of Constants.dataDOS supplies the label (column 4), button id (column 1),
            // icon (column 2) and icon tint colour (column 3).
            for (int i = 0; i < (DashboardActivity.oilRig ? 5 : 4); i++) {
                Button button = this.formBtn(getString(Constants.dataDOS[i][4]), Constants.dataDOS[i][1]);
                Drawable icon = ResourcesCompat.getDrawable(getResources(), Constants.dataDOS[i][2], activity.getTheme());
                if (icon != null) {
                    // SRC_IN keeps the icon's shape and replaces its colours with the tint.
                    icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(Constants.dataDOS[i][3]), PorterDuff.Mode.SRC_IN));
                }
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                // All buttons share one LayoutParams with weight 1 and width 0, so they split the
                // row evenly.
                feed.addView(button, layoutParams);
            }
        }
    }

    /**
     * Builds the special-mode strip: one fixed button from dataDOS row 5, then one button per
     * special category, then an exemption button when the rule allows it. The strip stays hidden
     * unless those extra buttons are added.
     */
    private void formModStrap() {
        Log.i(LOG_TAG, "Trans " + className + " formModStrap");
        LinearLayout feed = parentView.findViewById(R.id.duty_status_mod_layout);

        DbHelper database = new DbHelper(appController);
        String oldModStatus;
        JSONObject driverDetails = appController.getDriverDetails();
        int modStatus = 0;
        try {
            // A non-zero exemption value in the rule adds the exemption button after the
            // special-category buttons below.
            modStatus = appController.getVc().getRule() != null ? (int) appController.getVc().getRule().getExcemptContinuousHours() : 0;
            // Without a "modStatus" key the category lookup uses "0"; on an exception it uses an
            // empty string.
            oldModStatus = driverDetails.has("modStatus") ? driverDetails.getString("modStatus") : "0";
        } catch (JSONException | NullPointerException je) {
            ErrorLog.mErrorLog(je);
            oldModStatus = "";
        }
        // The category list is loaded from the local database using the driver's previous mode
        // status.
        ArrayList<JSONObject> specialCategory = database.getSpecialCategory(oldModStatus);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(1, 1, 1, 1);
        layoutParams.weight = 1;

        boolean isDefaultIcon;
        int btnNumber;

        try {
            // Hidden up front so that every path that adds no category buttons leaves it hidden.
            feed.setVisibility(View.GONE);

            // Only the first category is checked for the "default" value. An empty list counts as
            // not default.
            isDefaultIcon = !specialCategory.isEmpty() && specialCategory.get(0).getString("value").toLowerCase().equals("default");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            isDefaultIcon = false;
        }

        // Example: two categories and a non-zero exemption value give 3 buttons; none of either
        // gives 0.
        if (modStatus != 0) {
            btnNumber = specialCategory.size() + 1;
        } else {
            btnNumber = specialCategory.size();
        }

        // Clearing first keeps buttons from piling up when the strip is rebuilt.
        feed.removeAllViews();
        Button button = this.formBtn(getString(Constants.dataDOS[5][4]), Constants.dataDOS[5][1]);
        Drawable icon = ResourcesCompat.getDrawable(getResources(), Constants.dataDOS[5][2], activity.getTheme());
        if (icon != null) {
            icon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(Constants.dataDOS[5][3]), PorterDuff.Mode.SRC_IN));
        }
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        feed.addView(button, layoutParams);

        if (btnNumber > 0) {
            // A single category whose value is "default" with no exemption adds nothing and keeps
            // the strip hidden; two categories with the first "default" still show both.
            if ((btnNumber > 1 || !isDefaultIcon)) {
                for (int i = 0; i < btnNumber; i++) {
                    try {
                        // The button after the categories is the exemption (dataMOD[3]).
                        int id = i < specialCategory.size() ? specialCategory.get(i).getInt("id") : 3;
                        // Column 0 of each Constants.dataMOD row is the label resource and column
                        // 1 the button id; a bad row is logged and skipped so the other buttons
                        // still appear.
                        feed.addView(formBtn(getString(Constants.dataMOD[id][0]), Constants.dataMOD[id][1]), layoutParams);
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }
                feed.setVisibility(View.VISIBLE);
            }
        }

    }

    // Creation of buttons for Status bar
    private Button formBtn(String label, int id) {
        Log.i(LOG_TAG, "Trans " + className + " formBtn");
        Button button = new Button(getActivity());
        button.setText(label);
        // The id lets DosTouchListener and checkExemption find and tell the buttons apart.
        button.setId(id);
        button.setBackground(Common.getDrawableFromAttr(activity, R.attr.defaultButton));
        button.setPressed(false);
        button.setPaddingRelative((int) Calculation.dpToPx(getResources(), 10), 0, (int) Calculation.dpToPx(getResources(), 10), 0);
        button.setAllCaps(false);
        // Button 1003 asks for confirmation before toggling the exemption
        if (id != 1003) {
            button.setOnClickListener(dosTouchListener);
        } else {
            button.setOnClickListener(v -> showConfirmationDialog(button));
        }

        return button;
    }

    // For Exemption Button
    @SuppressLint({"SetTextI18n", "InflateParams"})
    public void showConfirmationDialog(final Button button) {

        // Reuses the shared popup and replaces its content with the exemption layout.
        final Dialog dialog = appController.getCommon().createPopLayout("");

        ((TextView) dialog.findViewById(R.id.popup_title)).setText(R.string.ex_confirmation);
        ((ViewGroup) dialog.findViewById(R.id.pop_layout)).removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(appController.getCurrentActivity());
        final View dialogView = inflater.inflate(R.layout.dialog_exemption_confirmation, ((ViewGroup) dialog.findViewById(R.id.pop_layout)), false);

        ((ViewGroup) dialog.findViewById(R.id.pop_layout)).addView(dialogView);

        try {
            // A login user without "isExemptionEnabled" throws here, so no dialog is shown and the
            // error is logged.
            boolean isExemptionEnabled = getUserDbHelper().getLoginUser().getBoolean("isExemptionEnabled");

            String enabledTextHeader = isExemptionEnabled ? "disable" : "enable";
            String enabledText = isExemptionEnabled ? "removed" : "added";

            ((TextView) dialogView.findViewById(R.id.ex_info)).setText(getString(R.string.ex_info, enabledTextHeader, enabledText));

            // The formatted duration is parsed as an int, so this call must produce digits only or
            // NumberFormatException is thrown.
            int defaultMaxDrivingHours = Integer.parseInt(Calculation.getDuration(Calculation.minutesToMilliseconds(appController.getVc().getRuleN().getDrivingHours()), null, false, 1, 0, 0, true, false));

            ((TextView) dialogView.findViewById(R.id.tv_max_hours)).setText(getString(R.string.ex_max_driving, String.valueOf(defaultMaxDrivingHours)));
            ((TextView) dialogView.findViewById(R.id.tv_exempt_hours)).setText(getString(R.string.ex_exempt_hours, String.valueOf(this.I_EXEMPT_HOURS)));
            // Example: a base of 11 with 2 exemption hours shows 13 when enabling and 9 when
            // disabling.
            int maxHours = isExemptionEnabled ? (defaultMaxDrivingHours - this.I_EXEMPT_HOURS) : (defaultMaxDrivingHours + this.I_EXEMPT_HOURS);
            ((TextView) dialogView.findViewById(R.id.tv_total_hours)).setText(getString(R.string.ex_total_hours, String.valueOf(maxHours)));

            // Click listener for the dialog buttons
            View.OnClickListener listener = v -> {
                // Enable adds the exemption hours (2 hours is 7,200,000 ms) to the daily limit and
                // stores it as minutes; disable subtracts them. Cancel matches neither id and only
                // dismisses.
                if (v.getId() == R.id.btn_enable) {
                    try {
                        DAY_MAX_DRIVING_HOURS += Calculation.hoursToMilliseconds(I_EXEMPT_HOURS);
                        getUserDbHelper().updateExemptionByUser(appController.getDriverDetails().getString("userId"), true, String.valueOf(Calculation.millisecondsToMinutes(DAY_MAX_DRIVING_HOURS)));
                        button.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.rounded_button_selected, activity.getTheme()));
                    } catch (JSONException je) {
                        ErrorLog.mErrorLog(je);
                    }
                } else if (v.getId() == R.id.btn_disable) {
                    try {
                        DAY_MAX_DRIVING_HOURS -= Calculation.hoursToMilliseconds(I_EXEMPT_HOURS);
                        getUserDbHelper().updateExemptionByUser(appController.getDriverDetails().getString("userId"), false, String.valueOf(Calculation.millisecondsToMinutes(DAY_MAX_DRIVING_HOURS)));

                        button.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.rounded_button, activity.getTheme()));
                    } catch (JSONException je) {
                        ErrorLog.mErrorLog(je);
                    }
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            };

            dialogView.findViewById(R.id.btn_disable).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_cxl).setOnClickListener(listener);
            dialogView.findViewById(R.id.btn_enable).setOnClickListener(listener);
            // Only the action that changes the current state is shown, alongside cancel.
            dialogView.findViewById(R.id.btn_disable).setVisibility(isExemptionEnabled ? View.VISIBLE : View.GONE);
            dialogView.findViewById(R.id.btn_enable).setVisibility(isExemptionEnabled ? View.GONE : View.VISIBLE);

            // The dialog is shown only while the current activity has focus; errors from show are
            // ignored.
            if (appController.getCurrentActivity().hasWindowFocus()) {
                try {
                    dialog.show();
                } catch (Exception err) {
                    //ignore the exception
                }
            }
        } catch (JSONException je) {
            ErrorLog.mErrorLog(je);
        }
    }

    /**
     * Moves the chart's time axis to the day of the latest duty log and plots the log data;
     * nothing is drawn when there is no log data. isRefresh is only logged.
     */
    public void getHOSReadings(boolean isRefresh) {
        Log.i(LOG_TAG, "Trans " + className + " getHOSReadings");
        Log.d(LOG_TAG, "Refresh State: " + isRefresh);
        Calendar cal = Calendar.getInstance(Calculation.getTimeZone(appController));
        cal.setTimeInMillis(Calculation.getDayStartTime(appController));

        if (appController.getVc().getLogData() != null) {
            // Set the x grid to the day of the latest duty log
            DutyLogList.DutyLog tail = appController.getVc().getAnalysis().getDutyLogList().getTail();
            if (tail != null) {
                // Day bounds come from the last log's start time, not the current time, so the
                // chart shows the day of the latest status.
                long startOfDay = Calculation.getStartOfDay(appController, tail.getStartTime());
                long endOfDay = Calculation.getEndOfDay(appController, tail.getStartTime());

                StyledXyChartView hoursChartView = parentView.findViewById(R.id.hos_chart);
                hoursChartView.setXGrid(startOfDay, endOfDay);
            }

            CommonKt.formGraphPoints(appController, (StyledXyChartView) parentView.findViewById(R.id.hos_chart), appController.getVc().getLogData());
        }
    }

    /**
     * Replots the log data, then redraws the clocks or chart labels.
     */
    public void refreshHOSReadings() {
        getHOSReadings(true);
        refreshClockNChart();
    }

    @Override
    public void onClick(View v) {
        appController.getDriverDetails();

        // Only the malfunction cancel view triggers an action here.
        if (v.getId() == R.id.malfunction_cancel) {
            homeDialog.dismissDialog(homeDialog.ptcMalfunctionDialog);
        }
    }

    public HomeDialog getHomeDialog() {
        return homeDialog;
    }

    public DosTouchListener getDosTouchListener() {
        return dosTouchListener;
    }

    /**
     * Highlights the exemption button when the login user has the exemption on; a missing key
     * counts as off. The button is searched in the whole activity and skipped if formModStrap did
     * not add it.
     */
    public void checkExemption() {
        try {
            boolean isExemptionEnabled = getUserDbHelper().getLoginUser().has("isExemptionEnabled") && getUserDbHelper().getLoginUser().getBoolean("isExemptionEnabled");

            Log.d(LOG_TAG, "isExemptionEnabled: " + isExemptionEnabled);

            if (isExemptionEnabled) {
                View view = activity.findViewById(Constants.dataMOD[3][1]);

                if (view != null) {
                    view.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.rounded_button_selected, activity.getTheme()));
                    ((TextView) view).setTextColor(Common.getColorFromAttr(activity, R.attr.textDefaultColor));
                }
            }

        } catch (JSONException je) {
            ErrorLog.mErrorLog(je);
        }
    }

    /**
     * Returns a new helper on each call; nothing is cached.
     */
    private UserDbHelper getUserDbHelper() {
        return new UserDbHelper(appController);
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * Updates the off-duty display from the time since the last off-duty record. It picks the next
     * reset threshold (break, daily off-duty, cycle restart) and sets
     * SettingsActivity.enableDutyCycleChange. It then writes elapsed time, countdown and label in
     * chart mode, or feeds the break clock in clock mode.
     */
    public void updateOffDutyTimers() {
        if (DosTouchListener.isOffDuty() && DosTouchListener.lastOffDutyTime != null) {
            long current = System.currentTimeMillis() - DosTouchListener.lastOffDutyTime.getStartTimeUTC();
            String tempString = "Time left to reset your ";

            // Cap the elapsed off duty time below 100 hours
            if (current >= 100 * 60 * 60000L) {
                current = (100 * 60 * 60000L) - 1;
            }
            long target = current;
            // Cycle changes stay disabled unless a branch below finds the restart reached or no
            // weekly time used.
            SettingsActivity.enableDutyCycleChange = false;

            if (appController.getVc() != null && appController.getVc().getRule() != null) {
                // Rule thresholds are in minutes. Example: 45 minutes elapsed with a 30-minute
                // break and a 600-minute off-duty rule gives a 36,000,000 ms target, so the
                // countdown is 33,300,000 ms (9 h 15 min).
                long current_min = current / 60000L;
                if (appController.getVc().getWeekTotal() != 0) {
                    if (current_min < appController.getVc().getRule().getMinimumBreakHours()) {
                        target = (appController.getVc().getRule().getMinimumBreakHours() * 60000L);
                        tempString = "Time left to reset your " + "Continuous Driving Hours:";
                    } else if (current_min < appController.getVc().getRule().getOffDutyHours()) {
                        target = (appController.getVc().getRule().getOffDutyHours() * 60000L);
                        tempString = "Time left to reset your " + "Day's Driving and Duty Hours:";
                    } else {
                        // Once the restart threshold is reached, target stays equal to elapsed, so
                        // the countdown reads zero and the reset message shows.
                        if (current_min >= appController.getVc().getRule().getRestartCycleHours()) {
                            SettingsActivity.enableDutyCycleChange = true;
                            tempString = appController.getCurrentActivity().getResources().getString(R.string.violations_reset);
                        } else {
                            target = (appController.getVc().getRule().getRestartCycleHours() * 60000L);
                            tempString = "Time left to reset your " + "Week's Duty Hours:";
                        }
                    }
                } else {
                    SettingsActivity.enableDutyCycleChange = true;
                    tempString = appController.getCurrentActivity().getResources().getString(R.string.violations_reset);
                }
            }

            if (getParentView() != null) {
                if (!showV2) {
                    View view = getParentView().findViewById(R.id.home_show_off_duty_timer_layout);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }

                    if (offDutyCount != null) {
                        offDutyCount.setText(Calculation.getDuration(current, " : ", false, 2, 2, 2, false, true));
                    }

                    // Countdown and label are hidden when DosTouchListener.modStatusFlag is 1;
                    // elapsed time still shows.
                    if (offDutyCountdown != null && DosTouchListener.modStatusFlag != 1) {
                        offDutyCountdown.setVisibility(View.VISIBLE);
                        offDutyCountdown.setText(Calculation.getDuration(target - current, null, true, 2, 2, 2, false, true));
                    } else {
                        if (offDutyCountdown != null) {
                            offDutyCountdown.setVisibility(View.INVISIBLE);
                        }
                    }

                    TextView textOffTime = getParentView().findViewById(R.id.off_duty_text);
                    if (textOffTime != null && DosTouchListener.modStatusFlag != 1) {
                        textOffTime.setVisibility(View.VISIBLE);
                        textOffTime.setText(tempString);
                    } else if (textOffTime != null) {
                        textOffTime.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // In clock mode the target and elapsed time drive the break clock instead of
                    // the text views.
                    updateOffDutyClock(target, current);
                }
            }
        } else if (getParentView() != null) {
            // When not off duty the chart-mode timer layout is hidden; the break clock is left as
            // it is.
            View view = getParentView().findViewById(R.id.home_show_off_duty_timer_layout);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both forms of the off-duty display; requires the view to be created, since
     * getParentView is used without a null check.
     */
    public void hideOffDutyTimers() {
        View mHomeTimerLayout = getParentView().findViewById(R.id.home_show_off_duty_timer_layout);

        if (mHomeTimerLayout != null) {
            mHomeTimerLayout.setVisibility(View.GONE);
        }

        updateOffDutyClock(0, 0);
    }
}
