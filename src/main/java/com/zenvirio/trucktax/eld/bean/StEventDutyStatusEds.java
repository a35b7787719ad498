/*
 * Builds one logged event from driver details, live or cached vehicle readings and a JSON of event
 * identifiers, then stores it. setOtherReadings fills a JSON with status, origin, type and code
 * ids looked up through DbHelper for an EventType and keeps it as readingDetails, unless it is
 * marked unidentified. initEventEds then runs captureReadings, which copies that JSON and the
 * StreamData readings into the fields, picks a location and checks for missing readings, and after
 * that it inserts the object through EventDbHandler. A successful insert of event type 1 goes on
 * to checkEngineDiagnostic, which may raise engine diagnostic or malfunction events. The static
 * vin, ssid, version and vehicleMiles are shared by every instance and rewritten as events are
 * captured.
 */
package com.zenvirio.trucktax.eld.bean;

import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.DiagnosticEvents;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;
import com.zenvirio.trucktax.eld.db.gnis.handler.GNISDbHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import com.zenvirio.trucktax.eld.dbHelper.DbHelper;
import com.zenvirio.trucktax.eld.dbHelper.EventDbHandler;
import com.zenvirio.trucktax.eld.obd.StreamData;
import com.zenvirio.trucktax.violation.db.Rule;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class StEventDutyStatusEds {
    /**
     * Shared by all instances. It is filled only while empty, from the OBD connection's fleet VIN
     * or from the controller's VIN, and always gets a "-" prefix.
     */
    public static String vin = "";
    /**
     * Overwritten on each captureReadings from the stream bean. It is an empty string when the
     * bean returns a null ssid.
     */
    public static String ssid = "";
    /**
     * Set on each capture as the bean's firmware string joined to a fixed suffix.
     */
    public static String version;
    /**
     * Cached result of the last getVehicleMiles call, shared across instances.
     */
    public static String vehicleMiles;

    /**
     * Taken from the readingDetails key "recordStatus", or 0 when the key is absent.
     */
    private long recordStatus;
    private long recordOrigin;
    /**
     * Numeric event type id from the JSON key "edsEventType". Types 1 and 3 trigger the
     * missing-data check in captureReadings, and checkEngineDiagnostic reacts to types 1 and 6.
     */
    private int eventType;
    private int eventCode;
    private String eventComments;
    private String user;
    private long eventDateTime;
    private long homeTerminalTime;
    private long engineTime;
    /**
     * Holds either a coordinate string or a one-letter marker ("M", "X" or "E") chosen in
     * captureReadings when no usable coordinate exists.
     */
    private String latitude;
    private String longitude;
    private String distanceCoordinates;
    private String geoLocation;
    private String locationDescription;
    private String odometerReading;
    private String vehicleHours;
    private String vehicleSpeed;
    private String distance;
    /**
     * Replaced in captureReadings by the JSON "malFuncIndicator" value, which is false when the
     * key is absent.
     */
    private boolean malFuncIndicator = false;
    private String shippingNumber;
    private String eventReSequenceId;
    private boolean ddeIndicator = false;
    private long eventSeqId;
    private String checkSumValue;
    private String certificationDate;
    private String createdBy;
    private String modifiedBy;
    private String createdAt;
    private String modifiedAt;
    private String accumulatedEngineHours;
    private String accumulatedEngineMiles;
    private boolean activeStatus;
    /**
     * JSON built by setOtherReadings and read by initEventEds. It stays null until
     * setOtherReadings has run for an event that is not unidentified.
     */
    private JSONObject readingDetails;
    private int companyId;
    private AppController appController;
    /**
     * The constructor increments it to 1 when a controller is given. captureReadings derives a
     * first malFuncIndicator from it, which the JSON value replaces once the try block runs.
     */
    private int malFuncCounter = 0;
    /**
     * Number of negative readings found by the last missing-data check. A nonzero value forces
     * ddeIndicator to true for event types 1 and 3.
     */
    private int ddeIndicatorCounter = 0;
    private String date;
    private String time;
    private String malFunctionDiagnoseStat;
    private DiagnosticEvents diagnose;
    /**
     * When true, the event replays stored stream data. The timestamp then comes from the bean,
     * stream coordinates are accepted without live streaming, and the load-sheet, user and
     * missing-data steps are skipped.
     */
    protected boolean cacheData = false;
    private EventDbHandler eventDbHandler;

    /**
     * With a null controller, nothing is set and diagnose and eventDbHandler stay null. Otherwise
     * user fields are read first, and the shared VIN is filled only when it is still empty and an
     * OBD connection exists.
     */
    public StEventDutyStatusEds(AppController appController) {
        Log.i(Common.LOG_TAG, "StEventDutyStatusEds - start eld object");
        if (appController != null) {
            this.appController = appController;
            diagnose = new DiagnosticEvents(appController);
            eventDbHandler = new EventDbHandler(this.appController);
            userReading();

            if (vin == null || vin.isEmpty()) {
                if (appController.getObdController() != null && appController.getObdController().getEldConnection() != null)
                    vin = "-" + appController.getObdController().getEldConnection().getFleetId().getVin();
            }
            // Makes malFuncCounter nonzero, so the first malFuncIndicator computed in
            // captureReadings starts as true.
            malFuncCounter++;
        }
    }

    /**
     * Fills companyId, user, createdBy and modifiedBy from the controller's driver details and
     * does nothing when those are null. Without a loginId, user is empty and the creator fields
     * are "anonymous". When the active rule has excemptContinuousHours above 0, all three become
     * the company id plus "D0": for example, companyId 42 gives "42D0", and a missing id gives
     * "0D0".
     */
    private void userReading() {
        JSONObject d = appController.getDriverDetails();
        if (d != null) {
            Log.i(Common.LOG_TAG, "User Reading: " + d.toString());
            try {
                // These are assigned before the rule is examined, so they are already in place if
                // a later getString throws.
                companyId = d.has("companyId") ? d.getInt("companyId") : 0;
                user = d.has("loginId") ? d.getString("loginId") : "";
                createdBy = d.has("loginId") ? d.getString("loginId") : "anonymous";
                modifiedBy = d.has("loginId") ? d.getString("loginId") : "anonymous";

                Rule rule = null;
                // getVc may be null. The rule then stays null and the loginId branch below is
                // used.
                if (appController.getVc() != null)
                    rule = appController.getVc().getRule();

                if (rule != null && rule.getExcemptContinuousHours() > 0) {

                    user = d.has("companyId") ? d.getString("companyId") : "0";
                    user += "D0";
                    createdBy = user;
                    modifiedBy = user;
                } else {
                    Log.d(Common.LOG_TAG, "exempt_continuous_hours: False");

                    user = d.has("loginId") ? d.getString("loginId") : "";
                    createdBy = d.has("loginId") ? d.getString("loginId") : "anonymous";
                    modifiedBy = d.has("loginId") ? d.getString("loginId") : "anonymous";
                }
            } catch (JSONException e) {
                // The fields assigned before the failing call keep their new values, and the rest
                // keep their old ones.
                ErrorLog.mErrorLog(e);
            }
        }
    }

    /**
     * Fills the fields from d and the readings in bean, or from the controller's current stream
     * bean when bean is null. d must be non-null, because its keys are read without a check. The
     * location must be chosen before locationDescription is derived, because the GNIS lookup reads
     * latitude and longitude.
     */
    protected void captureReadings(JSONObject d, StreamData bean) {
        ddeIndicator = ddeIndicatorCounter != 0;
        malFuncIndicator = malFuncCounter != 0;

        // Rounds to at most two decimals and drops trailing zeros: 1234.567 becomes "1234.57" and
        // 12.0 becomes "12".
        DecimalFormat af = new DecimalFormat("###.##");
        activeStatus = true;


        if (bean == null) {
            bean = appController.getObdController().getStreamBean();
        } else {
            // The VIN is refreshed only for an explicitly passed bean. Any stored value shorter
            // than 17 characters, such as a lone "-", is fetched again.
            if (vin == null || vin.isEmpty() || vin.length() < 17) {
                vin = "-" + appController.getObdController().getVin();
            }
        }
        ssid = bean.getSsid() == null ? "" : bean.getSsid();
        version = bean.getFirmware() + " - 1.12.20";
        vehicleSpeed = String.valueOf(bean.getSpeed());
        vehicleHours = af.format(bean.getEngineHours());
        accumulatedEngineHours = af.format(bean.getTripTime());
        accumulatedEngineMiles = af.format(bean.getTripDistance());
        // Epoch seconds from the wall clock, taken even for cached data, unlike utcDateTime below.
        engineTime = System.currentTimeMillis() / 1000;

        // Stream coordinates count only while streaming or replaying cache, and only when both are
        // present and not "-". Next comes the fused location provider. If neither works, live
        // events get a marker and cached events get "X".
        if (((appController.getObdController().getStreaming() || cacheData)
                && (bean.getLatitude() != null && !bean.getLatitude().isEmpty() && !bean.getLatitude().equals("-"))
                && (bean.getLongitude() != null && !bean.getLongitude().isEmpty() && !bean.getLongitude().equals("-")))) {
            latitude = bean.getLatitude();
            longitude = bean.getLongitude();
        } else if (FusedLatLongConnect.isLocationAvailable() && !FusedLatLongConnect.getLatitude().equals("-") && !FusedLatLongConnect.getLongitude().equals("-")) {
            latitude = FusedLatLongConnect.getLatitude();
            longitude = FusedLatLongConnect.getLongitude();
        } else if (!cacheData) {
            // The location malfunction time is compared with now minus
            // Constants.POSITION_MALFUNCTION_REPEAT. A description supplied in d gives "M", a last
            // malfunction older than that window gives "X", and a recent one gives "E".
            long lastLocationMalfunctionTS = eventDbHandler.getLastMalfunctionLogged(true, "L");
            long repeatOccurrence = System.currentTimeMillis() - Constants.POSITION_MALFUNCTION_REPEAT;

            if (d.has("locationDescription")) {
                latitude = "M";
                longitude = "M";
            } else if (lastLocationMalfunctionTS < repeatOccurrence) {
                latitude = "X";
                longitude = "X";
            } else {
                latitude = "E";
                longitude = "E";
            }
        } else {
            latitude = "X";
            longitude = "X";
        }

        try {
            // Milliseconds since the epoch. Cached events keep the bean's original time so that
            // replayed records are not stamped with the replay time.
            long utcDateTime = cacheData ? bean.getUtcDateTime() : Calendar.getInstance().getTimeInMillis();
            // Reset to 0 on every capture. Any sequence id set before this call is discarded.
            eventSeqId = 0L;
            recordStatus = d.has("recordStatus") ? d.getLong("recordStatus") : 0;
            recordOrigin = d.has("recordOrigin") ? d.getLong("recordOrigin") : 0;
            eventType = d.has("edsEventType") ? d.getInt("edsEventType") : 0;
            eventCode = d.has("eventCode") ? d.getInt("eventCode") : 0;
            // The JSON flag replaces the counter-based value from the start of the method, and an
            // absent key means false.
            malFuncIndicator = d.has("malFuncIndicator") && d.getBoolean("malFuncIndicator");
            malFunctionDiagnoseStat = d.has("malFunctionDiagnoseStat") ? d.getString("malFunctionDiagnoseStat") : "";
            ddeIndicator = d.has("ddeIndicator") && d.getBoolean("ddeIndicator");
            // The string "0" is used when the JSON has no "edsEventSeqId".
            eventReSequenceId = d.has("edsEventSeqId") ? d.getString("edsEventSeqId") : "0";
            setEventDateTime(utcDateTime);
            // The home terminal time is the UTC time plus the offset that Calculation returns for
            // that same instant.
            setHomeTerminalTime(utcDateTime + Calculation.getHomeTerminalOffset(appController, utcDateTime));
            eventComments = d.has("eventComments") ? d.getString("eventComments") : "";
            // This runs after the location is chosen, so the GNIS lookup sees the final latitude
            // and longitude. A marker value gives an empty description.
            locationDescription = d.has("locationDescription") ? d.getString("locationDescription") : getLocationDesc();
            checkSumValue = d.has("checkSumValue") ? d.getString("checkSumValue") : "";

            if (!cacheData) {
                LoadSheet loadSheet = appController.getLoadSheetHandler().getStartedTrip();
                // Gives "0" when no trip has been started in the load sheet.
                shippingNumber = String.valueOf(loadSheet != null ? loadSheet.getLoadId() : 0L);
                // An absent exemptStatus gives an empty string. That does not equal "false", so
                // the missing-data check below is skipped.
                String exemptStatus = (appController.getDriverDetails() != null && appController.getDriverDetails().has("exemptStatus")) ? appController.getDriverDetails().getString("exemptStatus") : "";
                Log.d("Exempt Stat", exemptStatus);

                // The missing-data check applies only to event types 1 and 3.
                if (eventType == 1 || eventType == 3) {

                    // Cleared first, so it is true afterwards only if this run finds a negative
                    // reading.
                    diagnose.checkEngSync = false;

                    if (exemptStatus.equalsIgnoreCase("false")) {
                        StringBuilder malFuncDescStr = new StringBuilder();
                        // The counter is reset only inside this branch. For drivers whose status
                        // is not "false", a previous count still reaches the ddeIndicator check
                        // below.
                        ddeIndicatorCounter = 0;
                        // Each negative reading adds its name and bumps the counter. For example,
                        // a negative engine status and odometer give "Missing Data : engineStatus,
                        // vehicleMiles, " and a count of 2.
                        if (bean.getEngineStatus() < 0) {
                            malFuncDescStr.append("engineStatus, ");
                            ddeIndicatorCounter++;
                            diagnose.engineStat = true;
                            diagnose.checkEngSync = true;
                        }
                        if (bean.getSpeed() < 0) {
                            malFuncDescStr.append("motionStatus, ");
                            ddeIndicatorCounter++;
                            diagnose.motionStat = true;
                            diagnose.checkEngSync = true;
                        }
                        if (bean.getOdometer() < 0L) {
                            malFuncDescStr.append("vehicleMiles, ");
                            ddeIndicatorCounter++;
                            diagnose.vehicleMiles = true;
                            diagnose.checkEngSync = true;
                        }
                        if (bean.getEngineHours() < 0.0) {
                            malFuncDescStr.append("engineHours");
                            ddeIndicatorCounter++;
                            diagnose.engineHours = true;
                            diagnose.checkEngSync = true;
                        }
                        diagnose.malFuncDesc = "Missing Data : " + malFuncDescStr.toString();

                    }
                    // A nonzero count overrides the JSON ddeIndicator, which was false or true,
                    // with true.
                    if (ddeIndicatorCounter > 0)
                        ddeIndicator = true;
                }

                Log.d(Common.LOG_TAG, "User: " + user);

                // Retries the driver lookup when the user is still empty, for example when driver
                // details were not ready at construction.
                if (user == null || user.length() == 0)
                    userReading();
            }
            // Both are the millisecond timestamp as a decimal string, so they match the event
            // time.
            createdAt = String.valueOf(utcDateTime);
            modifiedAt = String.valueOf(utcDateTime);
            // Defaults to the event's own timestamp when the JSON gives no certification date.
            certificationDate = d.has("certificationDate") ? d.getString("certificationDate") : String.valueOf(utcDateTime);
        } catch (JSONException e) {
            // Fields after the failing read keep their earlier values.
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Looks up a GNIS place name for the current coordinates and returns an empty string when
     * either coordinate is not numeric, for example a marker such as "X". It reads
     * getVc().getRule() without a null check on getVc().
     */
    private String getLocationDesc() {
        GNISDbHandler dbHandler = new GNISDbHandler(appController);
        if (appController.getVc().getRule() != null && appController.getVc().getRule().getRuleId().startsWith("CA")) {
            if (Calculation.isDouble(latitude) && Calculation.isDouble(longitude))
                return dbHandler.getGeoLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } else {
            if (Calculation.isDouble(latitude) && Calculation.isDouble(longitude))
                return dbHandler.getGeoLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
        return "";
    }

    /**
     * Writes the event identifiers into d, or into a new object when d is null, so the caller's
     * JSON is changed in place and returned. recordStatus is set for every type. Manual cases pass
     * "ED" for the origin and automatic cases pass "AE", each with its own type and code strings,
     * to DbHelper.getEventIds.
     */
    public JSONObject setOtherReadings(JSONObject d, EventType type) {
        // Readings for unidentified events are not kept as this object's reading details
        boolean unidentified = d != null && d.has("unidentified");
        JSONObject e = d == null ? new JSONObject() : d;
        DbHelper dbHelper = new DbHelper(appController);

        try {
            e.put("recordStatus", dbHelper.getEventIds("AC", "status"));

            switch (type) {
                case Login:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("L", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("LIN", "eventCode"));
                    break;

                case Logout:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("L", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("LOU", "eventCode"));
                    break;

                case OffDuty:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DOD", "eventCode"));
                    // Only the manually entered duty-status and special-category cases call
                    // setOdometerReading.
                    setOdometerReading(e);
                    break;

                case SleeperBerth:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DSB", "eventCode"));
                    setOdometerReading(e);
                    break;

                case Driving:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DDR", "eventCode"));
                    setOdometerReading(e);
                    break;

                case OdNotDriving:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DND", "eventCode"));
                    setOdometerReading(e);
                    break;

                case Waiting:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DWT", "eventCode"));
                    setOdometerReading(e);
                    break;

                case PersonalUse:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIC", "eventCode"));
                    setOdometerReading(e);
                    break;

                case YardMoves:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIY", "eventCode"));
                    setOdometerReading(e);
                    break;

                case Default:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIP", "eventCode"));
                    setOdometerReading(e);
                    break;

                case DriverCertificationPending:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("C", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("C1C", "eventCode"));
                    break;

                case DriverCertificationResubmit:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("C", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("CNC", "eventCode"));
                    break;

                case DrivingAutomatic:
                    // This matches Driving except for the origin lookup, so manual and automatic
                    // records of the same status differ only in recordOrigin.
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DDR", "eventCode"));
                    break;

                case OdNotDrivingAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DND", "eventCode"));
                    break;

                case PersonalAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIC", "eventCode"));
                    break;

                case DefaultAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIP", "eventCode"));
                    break;

                case YardMovesAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("A", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("AIY", "eventCode"));
                    break;

                case LoginAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("L", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("LIN", "eventCode"));
                    break;

                case LogoutAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("L", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("LOU", "eventCode"));
                    break;

                case OffDutyAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DOD", "eventCode"));
                    break;

                case SleeperBerthAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("D", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DSB", "eventCode"));
                    break;

                case BorderCrossingAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("U", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("UBC", "eventCode"));
                    break;

                case DevicePowerUpAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("V", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DEN", "eventCode"));
                    break;

                case DeviceShutdownAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("V", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DEO", "eventCode"));
                    break;

                case DeviceConnectedAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("V", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DEC", "eventCode"));
                    break;

                case DeviceDisconnectedAutomatic:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("V", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("DED", "eventCode"));
                    break;

                // No eventCode is written. captureReadings then uses any eventCode already present
                // in d, or 0.
                case Exception:
                    e.put("recordOrigin", dbHelper.getEventIds("ED", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("X", "eventType"));
                    break;

                case PowerUpConventionalLocation:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("E", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("EPC", "eventCode"));
                    break;

                case PowerUpReducedLocation:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("E", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("EPR", "eventCode"));
                    break;

                case ShutDownConventionalLocation:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("E", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("ESC", "eventCode"));
                    break;

                case ShutDownReducedLocation:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("E", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("ESR", "eventCode"));
                    break;

                case SpConventionalLocation:
                // Both constants map to the same type and code ids.
                case SpUnidentified:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("I", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("ILC", "eventCode"));
                    break;

                case SpReducedLocation:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("I", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("ILR", "eventCode"));
                    break;

                case MalfunctionLogged:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("M", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("MEL", "eventCode"));
                    // The diagnostic id is looked up from the "malfunctionDiagnoseStat" value
                    // already in the JSON, using an empty string when that key is missing. The
                    // same pattern repeats for the three cases below.
                    e.put("malfunctionDiagnostic", dbHelper.getEventIds(e.has("malfunctionDiagnoseStat") ? e.getString("malfunctionDiagnoseStat") : "", "diagnoseEvent"));
                    break;

                case MalfunctionCleared:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("M", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("MEC", "eventCode"));
                    e.put("malfunctionDiagnostic", dbHelper.getEventIds(e.has("malfunctionDiagnoseStat") ? e.getString("malfunctionDiagnoseStat") : "", "diagnoseEvent"));
                    break;

                case DataDiagnosticLogged:
                    Log.i("CASE", "DataDiagnosticLogged");
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("M", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("MDL", "eventCode"));
                    e.put("malfunctionDiagnostic", dbHelper.getEventIds(e.has("malfunctionDiagnoseStat") ? e.getString("malfunctionDiagnoseStat") : "", "diagnoseEvent"));
                    break;

                case DataDiagnosticCleared:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("M", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("MDC", "eventCode"));
                    e.put("malfunctionDiagnostic", dbHelper.getEventIds(e.has("malfunctionDiagnoseStat") ? e.getString("malfunctionDiagnoseStat") : "", "diagnoseEvent"));
                    break;

                case MidNightLast:
                // Both midnight markers share the same type and code ids.
                case MidNightFirst:
                    e.put("recordOrigin", dbHelper.getEventIds("AE", "origin"));
                    e.put("edsEventType", dbHelper.getEventIds("U", "eventType"));
                    e.put("eventCode", dbHelper.getEventIds("UDR", "eventCode"));
                    break;
            }
        } catch (JSONException je) {
            // Keys put before the failing call stay in the JSON, and the object is still stored
            // and returned.
            ErrorLog.mErrorLog(je);
        }

        // The returned JSON is still filled for unidentified events, but readingDetails keeps its
        // previous value.
        if (!unidentified) readingDetails = e;
        return e;
    }

    private void setOdometerReading(JSONObject d) {
    }

    /**
     * setOtherReadings must run first so that readingDetails is set. A null bean makes
     * captureReadings use the controller's current stream data. Only a successful insert of event
     * type 1 sets the counter's intermediateReset flag and runs the engine diagnostic check.
     */
    public void initEventEds() {
        captureReadings(readingDetails, null);
        EventDbHandler dbHandler = new EventDbHandler(appController);
        // The status stays false when the insert throws, so the follow-up steps are skipped.
        boolean status = false;

        try {
            Log.d(Common.LOG_TAG, "Other events");
            status = dbHandler.insertEventDutyStatusEds(this);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }

        if (status && eventType == 1) {
            appController.getApplicationCounter().intermediateReset = true;
            checkEngineDiagnostic(dbHandler);
        }
    }

    /**
     * For type 1, it acts only when the last engine shutdown status is true. If the "E" entry from
     * getLastMalfunctionLogged(false) is more than a day old and the true lookup is absent or also
     * over a day old, a MalfunctionLogged event is raised. If there is no false entry at all, a
     * DataDiagnosticLogged event is raised. For example, an entry 30 hours old with no true entry
     * gives MalfunctionLogged, while one 2 hours old gives nothing. For type 6 with a false
     * shutdown status, a false entry clears the diagnostic, and otherwise a true entry clears the
     * malfunction.
     */
    private void checkEngineDiagnostic(EventDbHandler dbHandler) {
        long lastMalfunctionTS;

        // A new handler is created when none is passed in.
        if (dbHandler == null)
            dbHandler = new EventDbHandler(appController);

        if (eventType == 1) {
            boolean lastEngStat = dbHandler.getLastEngineShutdownStatus();
            if (lastEngStat) {
                lastMalfunctionTS = dbHandler.getLastMalfunctionLogged(false, "E");

                // 86400000 ms = one day
                if (lastMalfunctionTS > 0 && System.currentTimeMillis() - lastMalfunctionTS > 86400000L) {
                    lastMalfunctionTS = dbHandler.getLastMalfunctionLogged(true, "E");

                    if (lastMalfunctionTS <= 0 || System.currentTimeMillis() - lastMalfunctionTS > 86400000L) {
                        getDiagnose().diagnoseEvent(EventType.MalfunctionLogged, "E");
                    }
                } else if (lastMalfunctionTS <= 0) {
                    getDiagnose().diagnoseEvent(EventType.DataDiagnosticLogged, "E");
                }
            }
        } else if (eventType == 6) {
            boolean lastEngStat = dbHandler.getLastEngineShutdownStatus();
            if (!lastEngStat) {
                lastMalfunctionTS = dbHandler.getLastMalfunctionLogged(false, "E");

                // A recorded diagnostic is cleared in preference to a malfunction, so at most one
                // clear event comes from each call.
                if (lastMalfunctionTS > 0) {
                    getDiagnose().diagnoseEvent(EventType.DataDiagnosticCleared, "E");
                } else {
                    lastMalfunctionTS = dbHandler.getLastMalfunctionLogged(true, "E");
                    if (lastMalfunctionTS > 0) {
                        getDiagnose().diagnoseEvent(EventType.MalfunctionCleared, "E");
                    }
                }
            }
        }
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public long getEventDateTime() {
        return eventDateTime;
    }

    /**
     * Protected, so only this class, its package and subclasses can set the event time.
     * captureReadings sets it on each capture.
     */
    protected void setEventDateTime(long eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public long getHomeTerminalTime() {
        return homeTerminalTime;
    }

    protected void setHomeTerminalTime(long homeTerminalTime) {
        this.homeTerminalTime = homeTerminalTime;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public boolean isMalFuncIndicator() {
        return malFuncIndicator;
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public void setShippingNumber(String shippingNumber) {
        this.shippingNumber = shippingNumber;
    }

    public long getRecordOrigin() {
        return recordOrigin;
    }

    public void setRecordOrigin(long recordOrigin) {
        this.recordOrigin = recordOrigin;
    }

    /**
     * captureReadings sets this to true on every capture.
     */
    public boolean isActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getVehicleHours() {
        return vehicleHours;
    }

    public void setVehicleHours(String vehicleHours) {
        this.vehicleHours = vehicleHours;
    }

    public long getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(long recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getEventReSequenceId() {
        return eventReSequenceId;
    }

    public void setEventReSequenceId(String eventReSequenceId) {
        this.eventReSequenceId = eventReSequenceId;
    }

    public boolean isDdeIndicator() {
        return ddeIndicator;
    }

    public void setDdeIndicator(boolean ddeIndicator) {
        this.ddeIndicator = ddeIndicator;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Reads the engine miles from the OBD controller on every call rather than using a captured
     * value. A non-numeric value such as "-" becomes 0.0 and gives "0", and "1234.567" gives
     * "1234.57". The result is also stored in the shared vehicleMiles.
     */
    public String getVehicleMiles() {
        DecimalFormat af = new DecimalFormat("###.##");
        String stRFMiles = appController.getObdController().getEngineMiles();
        if (stRFMiles.equals("0") || stRFMiles.equals("-1") || stRFMiles.equals("-")) {
        } else if (stRFMiles.isEmpty()) {
        }

        double dMile = Calculation.isDouble(stRFMiles) ? Double.parseDouble(stRFMiles) : 0.0;
        vehicleMiles = af.format(dMile);
        return vehicleMiles;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistanceCoordinates() {
        return distanceCoordinates;
    }

    public void setDistanceCoordinates(String distanceCoordinates) {
        this.distanceCoordinates = distanceCoordinates;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    /**
     * This is 0 after captureReadings unless it is set again afterwards.
     */
    public long getEventSeqId() {
        return eventSeqId;
    }

    public void setEventSeqId(long eventSeqId) {
        this.eventSeqId = eventSeqId;
    }

    public String getEventComments() {
        return eventComments;
    }

    public void setEventComments(String eventComments) {
        this.eventComments = eventComments;
    }

    public String getCheckSumValue() {
        return checkSumValue;
    }

    public void setCheckSumValue(String checkSumValue) {
        this.checkSumValue = checkSumValue;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getVehicleSpeed() {
        return vehicleSpeed;
    }

    public void setVehicleSpeed(String vehicleSpeed) {
        this.vehicleSpeed = vehicleSpeed;
    }

    /**
     * The primitive field is boxed, so callers always get a non-null Long holding epoch seconds.
     */
    public Long getEngineTime() {
        return engineTime;
    }

    public void setEngineTime(long engineTime) {
        this.engineTime = engineTime;
    }

    public String getMalFunctionDiagnoseStat() {
        return malFunctionDiagnoseStat;
    }

    public void setMalFunctionDiagnoseStat(String malFunctionDiagnoseStat) {
        this.malFunctionDiagnoseStat = malFunctionDiagnoseStat;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAccumulatedEngineHours() {
        return accumulatedEngineHours;
    }

    public void setAccumulatedEngineHours(String accumulatedEngineHours) {
        this.accumulatedEngineHours = accumulatedEngineHours;
    }

    public String getAccumulatedEngineMiles() {
        return accumulatedEngineMiles;
    }

    public void setAccumulatedEngineMiles(String accumulatedEngineMiles) {
        this.accumulatedEngineMiles = accumulatedEngineMiles;
    }

    /**
     * Takes no argument and can only raise the flag. The next captureReadings replaces it with the
     * JSON value.
     */
    public void setMalFuncIndicator() {
        this.malFuncIndicator = true;
    }

    public int getMalFuncCounter() {
        return malFuncCounter;
    }

    public void setMalFuncCounter(int malFuncCounter) {
        this.malFuncCounter = malFuncCounter;
    }

    public int getDdeIndicatorCounter() {
        return ddeIndicatorCounter;
    }

    /**
     * A nonzero value set here still makes ddeIndicator true for event types 1 and 3 when the
     * missing-data check is skipped or finds nothing new only because of exemption.
     */
    public void setDdeIndicatorCounter(int ddeIndicatorCounter) {
        this.ddeIndicatorCounter = ddeIndicatorCounter;
    }

    public String getCertificationDate() {
        return certificationDate;
    }

    public void setCertificationDate(String certificationDate) {
        this.certificationDate = certificationDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Created in the constructor. captureReadings writes its engineStat, motionStat, vehicleMiles,
     * engineHours, checkEngSync and malFuncDesc fields.
     */
    public DiagnosticEvents getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(DiagnosticEvents diagnose) {
        this.diagnose = diagnose;
    }

    /**
     * Re-reads the driver details, which refreshes the user, company id and creator fields, for
     * example after the rule or the login changes.
     */
    public void reset() {
        userReading();
    }

    public boolean isCacheData() {
        return cacheData;
    }

    /**
     * This must be set before initEventEds to affect the timestamp, the location choice and the
     * skipped steps in captureReadings.
     */
    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
