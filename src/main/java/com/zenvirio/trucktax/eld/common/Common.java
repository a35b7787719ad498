package com.zenvirio.trucktax.eld.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.R;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.databinding.DialogLayoutBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared state and helpers of the app: the sync status of each kind of data, the current
 * times, event names, odometer units, colours from the theme and the app's pop-up dialog.
 */
public class Common {
    public static final String LOG_TAG = "ELD";
    /**
     * Table of the cached ELD records.
     */
    public static final String CACHE_TABLE = "cache_records";
    private static final long DAY = 86400000L;
    private static final double KM_PER_MILE = 1.609344;

    //region Sync status
    /*
     * Status of each kind of data pushed to (or pulled from) the server: "true" ready to send,
     * "false" a send in progress, "empty" nothing pending (the GPS push also uses "sending" and
     * "complete"). While a screen pauses a push the status carries the prefix "mPause~"; see
     * CommonKt.updateSyncStat.
     */
    public static String pushEventLog = "empty";
    public static String pushUpdateEventLog = "empty";
    public static String pushEditedEventLog = "empty";
    public static String pushGPSTrackingLog = "empty";
    public static String pushViolationLog = "empty";
    public static String pushDebugDataLog = "empty";
    public static String pushAuditLog = "empty";
    public static String pushDeleteData = "empty";
    public static String pushDvirData = "empty";
    public static String pushFleetData = "empty";
    public static String pushShipperListLog = "empty";
    public static String pushLoadSheetListLog = "empty";
    public static String pushFuelPurchaseData = "empty";
    public static String pushAdminEditData = "empty";
    public static String pushOtherApi = "empty";
    public static String getGeoLocationData = "empty";

    // Time of the last send of each kind
    public static long pushLastEventLog = 0;
    public static long pushLastUpdateEventLog = 0;
    public static long pushLastEditedEventLog = 0;
    public static long pushLastGPSTrackingLog = 0;
    public static long pushLastDebugDataLog = 0;
    public static long pushLastAuditLog = 0;
    public static long pushLastDeleteData = 0;
    public static long pushLastDvirData = 0;
    public static long pushLastFleetData = 0;
    public static long pushLastShipperListLog = 0;
    public static long pushLastLoadSheetListLog = 0;
    public static long pushLastFuelPurchaseData = 0;
    public static long pushLastOtherApi = 0;

    public static long pushedEventLogTime = 0;
    public static long pushedUpdateEventLogTime = 0;
    public static long pushedGPSTrackingLogTime = 0;
    /**
     * Id of the debug or GPS row being sent.
     */
    public static long currentSyncId = 0;
    //endregion

    /**
     * Number of the trip in progress, shown on the dashboard.
     */
    public static String LOAD_NUMBER = "";
    public static boolean isTripStarted = false;

    private AppController appController;

    public Common() {
    }

    /**
     * @param loadSettings true for the app's own instance: the server address saved in the
     *                     setting "customAPI" (prefix, domain and port joined by
     *                     Constants.SEPARATOR) replaces the default one.
     */
    public Common(AppController appController, boolean loadSettings) {
        this.appController = appController;
        if (loadSettings && appController != null) {
            String customAPI = appController.getPrefManager().get("customAPI", null);
            if (customAPI != null) {
                String[] parts = customAPI.split(Constants.SEPARATOR.toString(), -1);
                if (parts.length == 3) {
                    Configurations.API_PREFIX = parts[0];
                    Configurations.DOMAIN = parts[1];
                    Configurations.API_PORT = parts[2];
                    Configurations.updateAPIPath();
                }
            }
        }
    }

    //region Pop-up dialog

    /**
     * The app's pop-up: a dialog on the current activity with a header and a body (pop_body) that
     * the caller fills. The type ("info", "warning" or "") picks the header icon and is kept as
     * the content description of pop_layout.
     */
    public Dialog createPopLayout(String type) {
        Activity activity = appController.getCurrentActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(activity.getLayoutInflater());
        binding.popLayout.setContentDescription(type);
        binding.popHeaderInfo.setVisibility("info".equals(type) ? View.VISIBLE : View.GONE);
        binding.popHeaderWarning.setVisibility("warning".equals(type) ? View.VISIBLE : View.GONE);
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Hides the navigation bar of the current activity until the user swipes it in.
     */
    public void hideNavBar() {
        Activity activity = appController.getCurrentActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    //endregion

    //region Login

    /**
     * The identification part of a login or logout request, for this device.
     */
    public JSONObject formLoginJson(String loginId) {
        return formLoginJson(loginId, appController.getPrefManager().get("uuid", ""));
    }

    public JSONObject formLoginJson(String loginId, String uuid) {
        JSONObject json = new JSONObject();
        try {
            json.put("loginId", loginId);
            // the name the offline login looks the user up by
            json.put("userName", loginId);
            json.put("uuid", uuid);
            json.put("appVersion", DeviceDetails.getAppVersion());
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        return json;
    }

    /**
     * The driver's id in the users table (the login id).
     */
    public static String getUiDriverId(AppController appController) {
        JSONObject driverDetails = appController.getDriverDetails();
        return driverDetails != null ? driverDetails.optString("loginId") : "";
    }

    /**
     * Preference key of the driver's "on a break" flag.
     */
    public static String getIsBreak(AppController appController) {
        return "isBreak" + getUiDriverId(appController);
    }

    /**
     * Records the time of the latest pull of data from the server.
     */
    public static void updatePullCount(AppController appController) {
        appController.getPrefManager().update("pullDate", System.currentTimeMillis());
    }

    /**
     * The country id (1 US, 2 Canada, 3 Mexico, 0 other) of an ISO country code and the driver's
     * rule for that country: [countryId, ruleId]. The rule id is "" when the driver has none.
     */
    public static ArrayList<Object> getRuleFromCountryCode(AppController appController, String countryCode) {
        String code = countryCode != null ? countryCode.toUpperCase(Locale.ENGLISH) : "";
        int countryId;
        String ruleKey = null;
        switch (code) {
            case "US":
                countryId = 1;
                ruleKey = "ruleId";
                break;
            case "CA":
                countryId = 2;
                ruleKey = "ruleIdCanada";
                break;
            case "MX":
                countryId = 3;
                break;
            default:
                countryId = 0;
        }
        String ruleId = "";
        JSONObject driverDetails = appController.getDriverDetails();
        if (ruleKey != null && driverDetails != null)
            ruleId = driverDetails.optString(ruleKey, "");
        ArrayList<Object> result = new ArrayList<>();
        result.add(countryId);
        result.add(ruleId);
        return result;
    }
    //endregion

    //region Time

    /**
     * The home terminal's current local time, shifted so that a Calendar or formatter in the
     * device's zone shows it.
     */
    public static long getCurrentTime(AppController appController) {
        return getCurrentHTTime(appController) + Calculation.getOffSet();
    }

    /**
     * The current home-terminal time (see Calculation).
     */
    public static long getCurrentHTTime(AppController appController) {
        long now = System.currentTimeMillis();
        return now + Calculation.getHomeTerminalOffset(appController, now);
    }

    /**
     * Midnight of the day of a home-terminal time.
     */
    public static long getDayStartTime(long homeTerminalTime) {
        return homeTerminalTime - (((homeTerminalTime % DAY) + DAY) % DAY);
    }

    /**
     * Name of the calling method a number of frames up the stack.
     */
    public static String getMethodName(int depth) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        return depth < stackTrace.length ? stackTrace[depth].getMethodName() : "";
    }
    //endregion

    //region Events

    /**
     * Name of an ELD event by its type and code, e.g. type 1 code 3 gives "Driving".
     */
    public static String getEvent(int eventType, int eventCode) {
        switch (eventType) {
            case 1:
                switch (eventCode) {
                    case 1:
                        return "Off Duty";
                    case 2:
                        return "Sleeper Berth";
                    case 3:
                        return "Driving";
                    case 4:
                        return "On Duty Not Driving";
                    case 5:
                        return "Waiting";
                }
                break;
            case 2:
                return "Intermediate Log";
            case 3:
                switch (eventCode) {
                    case 0:
                        return "PC/YM Cleared";
                    case 1:
                        return "Personal Use";
                    case 2:
                        return "Yard Moves";
                }
                break;
            case 4:
                return "Certification";
            case 5:
                return eventCode == 1 ? "Login" : "Logout";
            case 6:
                switch (eventCode) {
                    case 1:
                    case 2:
                        return "Engine Power Up";
                    case 3:
                    case 4:
                        return "Engine Shut Down";
                }
                break;
            case 7:
                switch (eventCode) {
                    case 1:
                        return "Malfunction Logged";
                    case 2:
                        return "Malfunction Cleared";
                    case 3:
                        return "Data Diagnostic Logged";
                    case 4:
                        return "Data Diagnostic Cleared";
                }
                break;
        }
        return "";
    }

    public static String getEvent(String eventType, String eventCode) {
        if (!Calculation.isInteger(eventType) || !Calculation.isInteger(eventCode))
            return "";
        return getEvent(Integer.parseInt(eventType.trim()), Integer.parseInt(eventCode.trim()));
    }

    /**
     * The ELD event type and code of an event as two digits, type first, e.g. "13" for driving.
     */
    public static String getEventTypeAndCode(EventType eventType) {
        switch (eventType) {
            case OffDuty:
            case OffDutyAutomatic:
                return "11";
            case SleeperBerth:
            case SleeperBerthAutomatic:
                return "12";
            case Driving:
            case DrivingAutomatic:
                return "13";
            case OdNotDriving:
            case OdNotDrivingAutomatic:
                return "14";
            case Waiting:
                return "15";
            case SpConventionalLocation:
            case SpUnidentified:
                return "21";
            case SpReducedLocation:
                return "22";
            case Default:
            case DefaultAutomatic:
                return "30";
            case PersonalUse:
            case PersonalAutomatic:
                return "31";
            case YardMoves:
            case YardMovesAutomatic:
                return "32";
            case DriverCertificationPending:
            case DriverCertificationResubmit:
                return "41";
            case Login:
            case LoginAutomatic:
                return "51";
            case Logout:
            case LogoutAutomatic:
                return "52";
            case PowerUpConventionalLocation:
            case DevicePowerUpAutomatic:
                return "61";
            case PowerUpReducedLocation:
                return "62";
            case ShutDownConventionalLocation:
            case DeviceShutdownAutomatic:
                return "63";
            case ShutDownReducedLocation:
                return "64";
            case MalfunctionLogged:
                return "71";
            case MalfunctionCleared:
                return "72";
            case DataDiagnosticLogged:
                return "73";
            case DataDiagnosticCleared:
                return "74";
            default:
                return "00";
        }
    }

    /**
     * Name of a record origin code "1" to "4"; "" for any other.
     */
    public static String getRecordOrigin(String recordOrigin) {
        switch (recordOrigin) {
            case "1":
                return "Automatic";
            case "2":
                return "Driver";
            case "3":
                return "Edited By Driver";
            case "4":
                return "Unidentified Profile";
            default:
                return "";
        }
    }
    //endregion

    //region Odometer
    /*
     * Odometer readings are stored in kilometres; the screens show them in the driver's unit
     * (Configurations.MEASURE_TYPE, miles when "imperial").
     */

    private static boolean isImperial() {
        return "imperial".equals(Configurations.MEASURE_TYPE);
    }

    /**
     * A stored reading in the driver's unit; text that is not a number is returned as it is.
     */
    public static String showOdoMeter(String odometer) {
        if (!Calculation.isDouble(odometer))
            return odometer;
        double value = Double.parseDouble(odometer.trim());
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(isImperial() ? value / KM_PER_MILE : value);
    }

    /**
     * A reading entered in the driver's unit as it is stored, e.g. "-1" miles gives "-1.61";
     * text that is not a number is returned as it is.
     */
    public static String getOdoMeter(String odometer) {
        if (!Calculation.isDouble(odometer))
            return odometer;
        double value = Double.parseDouble(odometer.trim());
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(isImperial() ? value * KM_PER_MILE : value);
    }

    /**
     * A stored reading in the driver's unit, rounded to two decimals.
     */
    public static double imperialOrMetric(long odometer) {
        return Math.round((isImperial() ? odometer / KM_PER_MILE : odometer) * 100) / 100.0;
    }

    /**
     * A stored reading in the driver's unit, with up to two decimals.
     */
    public static String imperialOrMetricFormatted(double odometer) {
        return new DecimalFormat("0.##").format(isImperial() ? odometer / KM_PER_MILE : odometer);
    }
    //endregion

    //region Views

    /**
     * A colour the theme gives an attribute, e.g. R.attr.validationTextColor.
     */
    public static int getColorFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int themeAttributeToColor(Context context, int attr) {
        return getColorFromAttr(context, attr);
    }

    public static Drawable getDrawableFromAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return ResourcesCompat.getDrawable(context.getResources(), value.resourceId, context.getTheme());
    }

    /**
     * Shows a button as selected or not.
     */
    public static void setButtonSelection(Context context, View view, boolean selected) {
        if (view == null)
            return;
        view.setSelected(selected);
        view.setBackground(ResourcesCompat.getDrawable(context.getResources(),
                selected ? R.drawable.rounded_button_selected : R.drawable.rounded_button, context.getTheme()));
    }

    /**
     * Tints a menu item's icon with the colour of a theme attribute.
     */
    public static void setMenuIconTint(Context context, MenuItem item, int attr) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(icon, getColorFromAttr(context, attr));
            item.setIcon(icon);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * "City, State" of a position, or "-" when the geocoder knows none.
     */
    public static String getCityStateFromLocation(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                return address.getLocality() + ", " + address.getAdminArea();
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "No address for " + latitude + ", " + longitude + ": " + e.getMessage());
        }
        return "-";
    }

    /**
     * Turns "MM-dd-yyyy" into SQLite's "yyyy-MM-dd".
     */
    public static String sqliteDateFormat(String date) {
        return Calculation.stringToString(null, date, "yyyy-MM-dd", "MM-dd-yyyy");
    }
    //endregion
}
