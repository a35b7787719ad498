/*
 * Holds constant values and lookup tables shared across the app. Apart from INTERMEDIATE_INTERVAL
 * every field is final, although the arrays behind the final fields can still be changed element
 * by element. The tables are read by position, so a row's place in dataDOS, dataMOD, imageResId or
 * imageViolationResId is part of its meaning for the code that indexes them. The device and time
 * zone fields are read once, when the class loads. SHOW_EVENT_IN_REPORT here lists every event
 * type, while Configurations holds a separate list of the same name with the types the report
 * actually shows.
 */
package com.zenvirio.trucktax.eld.common;

import android.Manifest;
import android.os.Build;

import com.zenvirio.trucktax.eld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Fixed values of the app: log prefixes, intervals, the duty-status and mode button tables,
 * permissions and device details. INTERMEDIATE_INTERVAL is changed by the settings.
 */
public class Constants {
    public static final String LOG_TAG = "ELD";
    /**
     * LOG_ENTER and LOG_EXIT are prefixed to a class and method name, as in "Entering CommonKt -
     * formGraphPoints".
     */
    public static final String LOG_ENTER = "Entering ";
    public static final String LOG_EXIT = "Exiting ";
    public static final String LOG_LIFECYCLE_ENTER = "Lifecycle entering ";
    public static final String LOG_LIFECYCLE_EXIT = "Lifecycle exiting ";
    public static final String LOG_LIFECYCLE_ACCESS = "Lifecycle access";

    /**
     * Separates the fields of the log strings, e.g. "3`1565136650000`I".
     */
    public static final Character SEPARATOR = '`';

    /**
     * Driving time after which an intermediate log is recorded: 60 minutes.
     */
    public static long INTERMEDIATE_INTERVAL = 60 * 60 * 1000L;
    /**
     * A stop at least this long ends a driving period: 5 minutes.
     */
    public static final long IDLE_INTERVAL = 5 * 60 * 1000L;
    /**
     * How long the automatic duty-status change waits for the driver's answer: 1 minute.
     */
    public static final long PROMPT_DIALOG = 60 * 1000L;
    /**
     * How long the ELD setup waits for the device to report the VIN: 30 seconds.
     */
    public static final long CHECK_VIN_DATA_TIMEOUT = 30 * 1000L;
    /**
     * A position malfunction is recorded again only after this time: 60 minutes.
     */
    public static final long POSITION_MALFUNCTION_REPEAT = 60 * 60 * 1000L;
    /**
     * GPS tracking interval when the server gives none: 5 minutes.
     */
    public static final long DEFAULT_GPS_TRACK_INTERVAL = 5 * 60 * 1000L;

    /**
     * Duty statuses, indexed by DosTouchListener.dutyStatusFlag: off duty, sleeper berth, driving,
     * on duty not driving, waiting and break. Columns: label, button id, icon, colour, short label.
     */
    public static final int[][] dataDOS = {
            {R.string.duty_off_duty, R.id.duty_status_off_duty, R.drawable.ic_duty_off_duty, R.color.dod_color, R.string.duty_off_duty_short},
            {R.string.duty_sleeper_berth, R.id.duty_status_sleeper_berth, R.drawable.ic_duty_sleeper_berth, R.color.dsb_color, R.string.duty_sleeper_berth_short},
            {R.string.duty_driving, R.id.duty_status_on_duty, R.drawable.ic_duty_driving, R.color.ddr_color, R.string.duty_driving_short},
            {R.string.duty_on_duty_not_driving, R.id.duty_status_on_duty_not_driving, R.drawable.ic_duty_on_duty_not_driving, R.color.dnd_color, R.string.duty_on_duty_not_driving_short},
            {R.string.duty_waiting, R.id.duty_status_waiting, R.drawable.ic_duty_waiting, R.color.colorYellow, R.string.duty_waiting_short},
            {R.string.duty_break, R.id.duty_status_break, R.drawable.ic_duty_break, R.color.colorOrange, R.string.duty_break_short}
    };

    /**
     * Modes of driving, indexed by DosTouchListener.modStatusFlag and by the special category id:
     * default, personal use, yard moves and exemption. Columns: label, button id (below 2000).
     */
    public static final int[][] dataMOD = {
            {R.string.mode_default, 1000},
            {R.string.mode_personal_use, 1001},
            {R.string.mode_yard_moves, 1002},
            {R.string.mode_exemption, 1003}
    };

    /**
     * Dashboard tabs: icon and title.
     */
    public static final int[][] imageResId = {
            {R.drawable.ic_tab_home, R.string.tab_home},
            {R.drawable.ic_tab_logs, R.string.tab_logs},
            {R.drawable.ic_tab_certify, R.string.tab_certify},
            {R.drawable.ic_tab_inspection, R.string.tab_inspection}
    };

    /**
     * Violation strip: icon view, icon image and the tip shown under the open icon, for the
     * continuous driving, driving, duty and weekly limits.
     */
    public static final int[][] imageViolationResId = {
            {R.id.violation_continuous_icon, R.drawable.ic_violation_continuous, R.id.violation_continuous_tip},
            {R.id.violation_driving_icon, R.drawable.ic_violation_driving, R.id.violation_driving_tip},
            {R.id.violation_duty_icon, R.drawable.ic_violation_duty, R.id.violation_duty_tip},
            {R.id.violation_weekly_icon, R.drawable.ic_violation_weekly, R.id.violation_weekly_tip}
    };

    /**
     * These four layout ids match the four rows of imageViolationResId in number.
     */
    public static final int[] violationLayoutIds = {
            R.id.violation_details_layout_1,
            R.id.violation_details_layout_2,
            R.id.violation_details_layout_3,
            R.id.violation_details_layout_4
    };

    /**
     * Event types the log report can show, "1" to "7".
     */
    public static final List<String> SHOW_EVENT_IN_REPORT = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7"));

    /**
     * Duty statuses a log can be edited to, with and without driving.
     */
    public static final String[] DS_EDIT_AOBRD = {"Off Duty", "Sleeper Berth", "Driving", "ODND"};
    /**
     * Without "Driving", the positions differ from DS_EDIT_AOBRD: index 2 is "ODND" here but
     * "Driving" there, so an index only makes sense together with the array it was taken from.
     */
    public static final String[] DS_EDIT_ELD = {"Off Duty", "Sleeper Berth", "ODND"};

    /**
     * Countries of a trailer, after the "SELECT" prompt, in the order of StateHandler's country
     * list.
     */
    public static final String[] COUNTRIES = {"SELECT", "US", "CA", "MX"};

    /**
     * Fine and coarse location are requested together as one group.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Kept out of PERMISSIONS, so a request for that group does not ask for activity recognition;
     * it is a runtime permission only from Android 10 on.
     */
    public static final String PERMISSIONS_ACTIVITY_RECOGNITION = Manifest.permission.ACTIVITY_RECOGNITION;
    /**
     * Requested on its own, apart from the location group.
     */
    public static final String PERMISSIONS_CAMERA = Manifest.permission.CAMERA;

    /**
     * Read once when the class loads, so a later change of the device's time zone shows only after
     * the process restarts. Passing false gives the standard-time short name even during daylight
     * time, for example "EST" rather than "EDT".
     */
    public static final String currentTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    /**
     * The zone id, such as "America/New_York", is also fixed when the class loads.
     */
    public static final String currentTimeZoneId = TimeZone.getDefault().getID();
    /**
     * The manufacturer and the model, joined by a single space.
     */
    public static final String modelAndMake = Build.MANUFACTURER + " " + Build.MODEL;
    /**
     * The user-visible release string, not the numeric API level.
     */
    public static final String osVersion = Build.VERSION.RELEASE;
}
