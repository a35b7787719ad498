/*
 * Holds the app's settings as public static fields that any class reads and writes directly. This
 * class adds no getters, listeners or persistence, so a write is seen by the next read anywhere in
 * the process, and every field returns to its default here when the process starts again. The
 * server base path is the one derived value: it is built from three parts when the class loads and
 * has to be rebuilt through updateAPIPath whenever a part changes. The order of ELD_TYPES and
 * SETTINGS_DATA_LIST carries meaning for the code that reads them.
 */
package com.zenvirio.trucktax.eld.common;

import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.activity.SettingsActivity;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.obd.enums.ELDTypes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings: the server address, the features that are switched on and the debug
 * switches. The screens and the settings change them while the app runs.
 */
public class Configurations {

    //region Server
    /**
     * The server is reached at API_PREFIX + DOMAIN + API_PORT, a local default that the setting
     * "customAPI" (debug settings: prefix, domain and port) replaces; see Common.
     */
    public static String API_PREFIX = "http://";
    /**
     * The parts are joined without separators, so API_PREFIX has to end with "://" and API_PORT
     * has to begin with its colon; an empty API_PORT leaves the path without a port.
     */
    public static String DOMAIN = "localhost";
    public static String API_PORT = ":8080";
    /**
     * Base of every endpoint; the endpoint paths ("v5/applogout", ...) are appended to it.
     */
    public static String API_PATH = API_PREFIX + DOMAIN + API_PORT + "/";

    /**
     * Rebuilds API_PATH after API_PREFIX, DOMAIN or API_PORT changed.
     */
    public static void updateAPIPath() {
        // API_PATH is built only here and in its initializer, so writing a part without calling
        // this leaves every request going to the old base. The trailing "/" lets endpoint paths be
        // appended as they are.
        API_PATH = API_PREFIX + DOMAIN + API_PORT + "/";
    }
    //endregion

    //region Features
    public static boolean pushData = true;
    public static boolean connectToELD = true;
    public static boolean AUTO_CONNECT = true;
    public static boolean USE_ELD_SETUP = true;
    public static boolean ANALYZE_UNIDENTIFIED_LOGS = true;
    public static boolean DELETE_CACHE_RECORDS = true;
    public static boolean iftaAvailable = true;
    public static boolean showMap = false;
    public static boolean showViolation = false;
    public static boolean showEventPending = false;
    public static boolean showEditPending = false;
    public static boolean show24HrStartTime = false;
    public static boolean allowDrivingEdit = false;
    public static boolean allowViolationClick = false;
    public static boolean autoIdle = true;
    public static boolean trackSetting = false;
    public static boolean SHOW_SPEED_BUBBLE = true;
    public static boolean SHOW_V2_HOME = false;
    public static boolean permissionRequested = false;
    public static boolean flashAvailable = false;
    public static boolean flashBle = false;

    /**
     * Unit of the distances shown: "imperial" (miles) unless the driver's profile says otherwise.
     */
    public static String MEASURE_TYPE = "imperial";

    /**
     * Duty status codes that get an event at midnight, from the setting "midNightCaptureDos".
     */
    public static ArrayList<String> CAPTURE_MIDNIGHT_EVENT = new ArrayList<>();
    /**
     * Event types the log report shows, from the setting "showEventsInLogReport"; types 1 and 3
     * are always shown.
     */
    public static ArrayList<String> SHOW_EVENT_IN_REPORT = new ArrayList<>(Arrays.asList("1", "3"));

    public static SettingsActivity.Themes DEFAULT_THEME = SettingsActivity.Themes.NAVY_BLUE;

    /**
     * The ELD devices a driver can set up and choose (EldSetupActivity handles these three): device
     * type and its picture. The first is the default. GenX and SunTech devices connect when their
     * type comes from the server's setup or the prefs.
     */
    public static final Object[][] ELD_TYPES = {
            {ELDTypes.IOSIX, R.drawable.eld_iosix},
            {ELDTypes.PACIFICTRACK, R.drawable.eld_pacifictrack},
            {ELDTypes.TANGERINE, R.drawable.eld_tangerine}
    };
    /**
     * This is read from the first row when the class loads, so moving another device type to the
     * top of ELD_TYPES changes the default. The cast holds because column 0 of every row is an
     * ELDTypes, while column 1 holds a drawable id.
     */
    public static ELDTypes DEFAULT_BLE = (ELDTypes) ELD_TYPES[0][0];
    /**
     * Name prefix and suffix of the Bluetooth devices a scan looks for, set per device type.
     */
    public static String ssidPrefix = "";
    public static String ssidSuffix = "";

    /**
     * The kinds of data whose sync state the settings list, in the order of the rows
     * SettingsActivity.updateSyncCount fills.
     */
    public static final DataSyncTypes[] SETTINGS_DATA_LIST = {DataSyncTypes.EVENT, DataSyncTypes.DVIR,
            DataSyncTypes.LOAD_SHEET, DataSyncTypes.GPS, DataSyncTypes.FUEL_PURCHASE};
    //endregion

    //region Debug
    public static boolean testMode = false;
    /**
     * Every debug switch in this region starts off, so a fresh process runs with all of them off
     * until one is set while the app runs.
     */
    public static boolean sendDebug = false;
    public static boolean showLocationToast = false;
    public static boolean checkForGPSPrevData = false;
    public static boolean testGPSDuration = false;
    public static boolean uninterruptedGPSSync = false;
    public static boolean needDummyData = false;
    public static boolean SIMULATE_STREAM_DATA = false;
    public static boolean TEST_MISSING_EVENT_DATA = false;
    public static boolean TEST_BORDER_CROSSING = false;
    /**
     * Interval of the test border crossings; 10 at least.
     */
    public static int TEST_BORDER_CROSSING_INTERVAL = 10;
    public static boolean TEST_INTERMEDIATE_LOGS = false;
    public static boolean SHOW_LOGCAT_STREAM = false;
    public static boolean SHOW_LOGCAT_BUFFER_DATA = false;
    public static boolean SHOW_LOGCAT_CACHE_DATA = false;
    public static boolean SHOW_LOGCAT_ELD_CONNECTION = false;
    public static boolean SHOW_LOGCAT_GPS_SYNC = false;
    public static boolean SHOW_LOGCAT_AUDIT_SYNC = false;
    //endregion
}
