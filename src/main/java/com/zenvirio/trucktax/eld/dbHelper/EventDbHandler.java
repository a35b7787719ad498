/*
 * Stores driver duty and device events in the SQLite table st_event_log_el and keeps driver edits
 * (status changes, splits, deletions) as pending rows in event_log_edit_history instead of
 * changing events in place. New events draw a sequence id from a counter row named "event_log" in
 * sqlite_sequence, start as pending, and then ask the app controller to push and notify sync
 * listeners. Server replies later mark history rows complete, timedOut or error, and accepted
 * edits are copied into the event table or deactivate the old event. Read paths join each event
 * with its pending history row so views show the edited code, and shape rows as separator-joined
 * strings or JSON for hours-of-service charts, daily lists, unidentified-driver lists and
 * violation checks. Static flags shared by all instances remember that ssid, VIN or shipping
 * number was missing, so a later event that has the value can back-fill the older rows.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.EventLogs;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import com.zenvirio.trucktax.eld.service.PushEventLogApi;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief EventDbHandler {extends SQLiteOpenHelper} handles the event log table.
 *
 * SQLite helper for the "st_event_log_el" event table; queries are scoped to the driver's loginId
 * taken from appController. Edits are not applied in place: each one is queued as a row in
 * event_log_edit_history with syncStatus "pending", keyed by editType "<kind>-<eventSeqId>".
 */
public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * Name used only in the enter and exit log lines of the bean insert path and of
     * notRepeatedLog.
     */
    private final String className = "EventDbHandler";
    /**
     * AppController instance is used to communicate other classes
     */
    private AppController appController;
    private static boolean missingOdometer, missingEngineHours;
    /**
     * Starts true, so the first event stored with a real ssid back-fills the user's older active
     * rows whose ssid is null, empty, '-' or '0'. insertEventDutyStatusEds raises it again
     * whenever an event arrives without an ssid, and only updateMissingData lowers it.
     */
    private static boolean missingSSID = true;
    /**
     * Starts true, like the ssid flag. A later event with a shipping number fills older active
     * rows whose shippingNumber is null, empty or '0'; an event without one raises the flag again.
     */
    private static boolean missingShippingNo = true;
    /**
     * Starts true. Unlike the other flags it can also be lowered by checkForMissingVIN, which sets
     * it from whether the user still has active rows with a null or short VIN.
     */
    private static boolean missingVIN = true;

    /**
     * @var logId Maintain sequence.
     */
    private static int logId;
    /**
     * Scratch list that initHoursOfServiceLog appends raw chart entries to and getHoursOfService
     * reads back. It is replaced by a new list at the start of every getHoursOfService call, so it
     * only holds the rows of the latest call on this instance.
     */
    private ArrayList<String> dataDay = new ArrayList<>();

    /**
     * Binds the helper to the database named in the super call at schema version 35. Android opens
     * the file lazily on the first getReadableDatabase or getWritableDatabase call. onCreate and
     * onUpgrade below only log, so this helper creates no tables at first open.
     */
    public EventDbHandler(AppController appController) {
        // Version 35 is what SQLiteOpenHelper compares with the stored version to decide whether
        // onUpgrade runs; since onUpgrade only logs, raising it changes no schema by itself.
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }


    /**
     * Builds a full event row from the bean, tracks whether ssid, VIN and shipping number are
     * missing, and inserts it unless notRepeatedLog reports that the row would repeat the latest
     * status. A UNIQUE failure makes the method call itself, which draws a new sequence id. A
     * stored type 2 event during a started co-driver trip adds a second row for the co-driver.
     * Returns true only for a non-EventLogs bean of type 1 or 3 that this call itself stored; a
     * skipped repeat, a failure, or a success inside the retry all leave this call returning
     * false.
     */
    public Boolean insertEventDutyStatusEds(StEventDutyStatusEds objStatusEds) throws JSONException {
        // The frame name is only used to label the enter and exit log lines.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        // The sequence id is reserved before the row is built. Because logId is static, every
        // handler instance shares the last drawn value, and the constraint handler below logs it.
        logId = getLogId();
        JSONObject loginUser;
        if (appController.getDriverDetails() != null)
            loginUser = appController.getDriverDetails();
        else
            loginUser = null;
        // Prefers the logged-in driver's companyId and falls back to the stored companyId
        // preference when no driver details are present.
        String companyToken = loginUser != null ? loginUser.getString("companyId") : appController.getPrefManager().get("companyId", "");

        // The user decides which driver a row belongs to; every per-driver query in this class
        // filters on it.
        String userName;
        // EventLogs beans are stored under the company's unidentified user formed as companyId
        // plus 'D0', e.g. company 42 gives '42D0'. Other beans keep their own user unless it is
        // null or '0'; then the driver's loginId is used, which needs driver details to be
        // present, otherwise loginUser is null and the call throws.
        if (objStatusEds instanceof EventLogs)
            userName = companyToken + "D0";
        else
            userName = (objStatusEds.getUser() == null || objStatusEds.getUser().equals("0")) ? loginUser.getString("loginId") : objStatusEds.getUser();
        // These locals shadow the static flags of the same names. They describe only the current
        // event, while the static fields, reached below through the class name, carry state across
        // events and instances.
        boolean missingSSID = true;
        boolean missingVIN = true;
        boolean missingShippingNo = true;
        boolean status = false;

        // One ContentValues holds the whole row, keyed by column name; it is also reused for the
        // co-driver copy further down, with user, eventSeqId and coDriverIntermediate overwritten.
        ContentValues cv = new ContentValues();
        cv.put("eventSeqId", logId);
        cv.put("user", userName);
        // EventLogs beans expose their ssid and VIN through getSsidU and getVinU, while other
        // beans use the public ssid and vin fields.
        cv.put("ssid", objStatusEds instanceof EventLogs ? ((EventLogs) objStatusEds).getSsidU() : objStatusEds.ssid);
        // The four values tested here are the same ones updateMissingData later searches for when
        // it back-fills ssid, so an event counted as missing here is also one that a later
        // back-fill would overwrite.
        if (cv.getAsString("ssid") == null || cv.getAsString("ssid").isEmpty() || cv.getAsString("ssid").equals("-")
                || cv.getAsString("ssid").equals("0"))
            missingSSID = true;
        else
            missingSSID = false;

        // Under the test configuration a missing ssid is replaced with a fixed placeholder and
        // treated as present, so it also drives the back-fill of older rows with that placeholder.
        if (Configurations.TEST_MISSING_EVENT_DATA && missingSSID) {
            cv.put("ssid", "testSsid");
            missingSSID = false;
        }

        cv.put("vin", objStatusEds instanceof EventLogs ? ((EventLogs) objStatusEds).getVinU() : objStatusEds.vin);
        // 'Not Available' is counted as missing in addition to null, empty and '-', matching the
        // list updateMissingData uses for VIN.
        if (cv.getAsString("vin") == null || cv.getAsString("vin").isEmpty() || cv.getAsString("vin").equals("-")
                || cv.getAsString("vin").equals("Not Available"))
            missingVIN = true;
        else
            missingVIN = false;

        // Test configuration only: a fixed placeholder VIN is stored and treated as present, so
        // the static VIN flag is then set from checkForMissingVIN instead of being forced true.
        if (Configurations.TEST_MISSING_EVENT_DATA && missingVIN) {
            cv.put("vin", "-1XKAD48X2DJ330213");
            missingVIN = false;
        }

        // The remaining columns are copied from the bean as they are; no conversion or validation
        // happens here.
        cv.put("eventResequenceId", objStatusEds.getEventReSequenceId());
        cv.put("recordStatus", objStatusEds.getRecordStatus());
        cv.put("recordOrigin", objStatusEds.getRecordOrigin());
        cv.put("eventType", objStatusEds.getEventType());
        cv.put("eventCode", objStatusEds.getEventCode());
        cv.put("eventDateTime", objStatusEds.getEventDateTime());
        cv.put("homeTerminalTime", objStatusEds.getHomeTerminalTime());
        cv.put("vehicleMiles", objStatusEds.getVehicleMiles());
        cv.put("vehicleSpeed", objStatusEds.getVehicleSpeed());
        cv.put("vehicleHours", objStatusEds.getVehicleHours());
        cv.put("engineTime", objStatusEds.getEngineTime());
        cv.put("latitude", objStatusEds.getLatitude());
        cv.put("longitude", objStatusEds.getLongitude());
        cv.put("distanceCordinates", objStatusEds.getDistanceCoordinates());
        cv.put("malFuncIndicator", objStatusEds.isMalFuncIndicator());
        cv.put("malFunctionDiagnoseStat", objStatusEds.getMalFunctionDiagnoseStat());
        cv.put("ddeIndicator", objStatusEds.isDdeIndicator());
        cv.put("eventComments", objStatusEds.getEventComments());
        cv.put("locationDescription", objStatusEds.getLocationDescription());
        cv.put("checkSumValue", objStatusEds.getCheckSumValue());
        cv.put("shippingNumber", objStatusEds.getShippingNumber());
        // A shipping number counts as missing only when null or empty here, while the back-fill
        // also treats '0' as a gap in older rows.
        if (cv.getAsString("shippingNumber") == null || cv.getAsString("shippingNumber").isEmpty())
            missingShippingNo = true;
        else
            missingShippingNo = false;

        cv.put("activeStatus", objStatusEds.isActiveStatus());
        cv.put("createdAt", String.valueOf(objStatusEds.getCreatedAt()));
        // createdBy and modifiedBy take the same resolved user as the user column, so an
        // unidentified row is also created and modified by the '<companyId>D0' user.
        cv.put("createdBy", userName);
        cv.put("modifiedAt", String.valueOf(objStatusEds.getModifiedAt()));
        cv.put("modifiedBy", userName);
        cv.put("companyId", objStatusEds.getCompanyId());
        // Device model, OS version, firmware and time zone come from process-wide values at insert
        // time rather than from the bean, so every row records the state of the device that stored
        // it.
        cv.put("modelnmake", Constants.modelAndMake);
        cv.put("osversion", Constants.osVersion);
        // firmwareVersion is a static field of the bean class, shared by all events of the
        // process.
        cv.put("firmwareVersion", StEventDutyStatusEds.version);
        cv.put("timeZone", Constants.currentTimeZone);
        cv.put("timeZoneId", Constants.currentTimeZoneId);
        cv.put("accumEngineMiles", objStatusEds.getAccumulatedEngineMiles());
        cv.put("accumEngineHours", objStatusEds.getAccumulatedEngineHours());
        // 0 marks the driver's own row; the co-driver copy inserted after a type 2 event is stored
        // with 1. The column is added on demand below if the table lacks it.
        cv.put("coDriverIntermediate", 0);
        // Every new row starts as pending. getLogId seeds the counter from pending rows, and the
        // back-fill later switches rows that were already sent to 'update'.
        cv.put("syncStatus", "pending");
        // Only type 7 rows carry a description, taken from the app controller's current diagnose
        // state; every other type stores an empty description.
        if (objStatusEds.getEventType() == 7)
            cv.put("malFuncDesc", appController.getStEventDutyStatusEds().getDiagnose().malFuncDesc);
        else
            cv.put("malFuncDesc", "");

        cv.put("certificationDate", objStatusEds.getCertificationDate());


        // Static flags are only raised here. Lowering them is left to updateMissingData after a
        // row with a real value has been stored, and for VIN also to checkForMissingVIN.
        if (missingSSID)
            EventDbHandler.missingSSID = true;
        // For VIN a present value does not leave the flag as it was: the flag is re-derived from
        // the table, so it stays set while the user still has an active row with a null or short
        // VIN, and clears otherwise.
        if (missingVIN)
            EventDbHandler.missingVIN = true;
        else
            EventDbHandler.missingVIN = checkForMissingVIN(cv);

        if (missingShippingNo)
            EventDbHandler.missingShippingNo = true;

        // seqId is the rowid returned by insertOrThrow. It stays 0 when the row is skipped as a
        // repeat or the insert fails, and every follow-up step below runs only when it is
        // positive.
        long seqId = 0;
        // The database is closed when this block ends, so the co-driver insert and the back-fill
        // reopen it through the helper.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            try { // check if the column already exists in the db.
                // A one-row query on coDriverIntermediate acts as a probe: a table without that
                // column throws SQLException, and the column is added before the insert so older
                // databases accept the new row.
                Cursor cursor = db.query(
                        "st_event_log_el",
                        new String[]{"coDriverIntermediate"},
                        null,
                        null,
                        null,
                        null,
                        null,
                        "1");
                // Only whether the probe query succeeds matters; its cursor is closed straight
                // away.
                if (cursor != null)
                    cursor.close();
            } catch (SQLException e) {
                db.execSQL("ALTER TABLE st_event_log_el ADD COLUMN coDriverIntermediate BIGINT;");
            }

            Log.d(Common.LOG_TAG, "EventDbHandler logId: " + logId);
            // Checks for duplicate entry of duty status of same driver.
            boolean notRepeatedLog = notRepeatedLog(db, cv);
            if (!notRepeatedLog)
                seqId = db.insertOrThrow("st_event_log_el", null, cv); // Inserting the event logs
            Log.d(Common.LOG_TAG, "EventDbHandler Inserted Status: " + seqId);

        } catch (SQLiteConstraintException e) {
            // The sequence id is already taken, so retry with a new one.
            Log.d(Common.LOG_TAG, "Insert duplicate seq id: " + logId);
            // Only a message containing 'UNIQUE constraint failed' retries. The retry re-enters
            // this method from the top, draws a fresh id from getLogId and runs its own push on
            // success, but its return value is ignored here, so seqId and the result of this call
            // stay as they were.
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("UNIQUE constraint failed"))
                insertEventDutyStatusEds(objStatusEds);
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        if (seqId > 0) {
            // Only type 2 events are copied for a co-driver, and only when a started trip exists
            // and reports co-drivers; a null trip skips the copy.
            if (cv.getAsInteger("eventType") == 2) {
                LoadSheet tripObject = appController.getLoadSheetHandler().getStartedTrip();
                if (tripObject != null && tripObject.hasCoDrivers()) {
                    // The trip stores driver user ids separated by commas. The first id is taken
                    // unless it equals the logged-in driver's userId, in which case the second is
                    // used; e.g. '17,23' with current user 17 gives 23, and with current user 23
                    // gives 17.
                    String[] drivers = tripObject.getDrivers().split(",");
                    String coDriverKey = drivers[0];
                    if (appController.getDriverDetails() != null && coDriverKey.equals(appController.getDriverDetails().getString("userId")))
                        coDriverKey = drivers[1]; // the first entry is the current driver, so take the other one

                    DriverHandler driverHandler = new DriverHandler(appController);

                    // The co-driver's login becomes the user of the copy; Long.parseLong throws
                    // NumberFormatException for a non-numeric id, which leaves this method.
                    String coDriverUser = driverHandler.getDriverByIdN(Long.parseLong(coDriverKey)).getDriverLogin();

                    // Every other column of the copy, including time, location and ssid, is the
                    // same as the driver's row.
                    cv.put("user", coDriverUser);
                    // The copy needs its own sequence id, since eventSeqId is matched as unique by
                    // the insert; the static logId now holds the copy's id.
                    cv.put("eventSeqId", logId = getLogId());
                    try (SQLiteDatabase db = this.getWritableDatabase()) { /* inserting the co-driver data for the current logged in driver as well */
                        // 1 marks the copy as the co-driver row. seqId now holds the copy's rowid,
                        // so the steps below also depend on this second insert. This inner block
                        // has no catch, so its errors reach the caller.
                        cv.put("coDriverIntermediate", 1);
                        seqId = db.insertOrThrow("st_event_log_el", null, cv); // Inserting the event logs
                    }
                }
            }

            // The flag is recomputed on every stored type 1 row.
            if (cv.getAsInteger("eventType") == 1) { // Flags whether the driving status was set manually.
                // drivingManual is true for any status other than code 3, and for a code 3 row
                // whose origin is 2; e.g. code 3 with origin 1 gives false, code 3 with origin 2
                // gives true, code 1 with origin 1 gives true.
                DosTouchListener.drivingManual = cv.getAsInteger("eventCode") != 3 || cv.getAsInteger("recordOrigin") == 2;
            }
            // The locals describe this event; updateMissingData fills a column only where its
            // static flag is set and this event has the value. Odometer and engine hours are
            // passed as present, so they fill only if their static flags were raised.
            updateMissingData(cv, missingSSID, missingVIN, false, false, missingShippingNo);
            // The driver's own duty status events are also appended to the analysis object's log
            // as the code, the separator, the home terminal time, a backtick and 'I', and such an
            // event makes this method return true.
            if (!(objStatusEds instanceof EventLogs) && objStatusEds.getEventType() == 1) {
                if (appController.getVc() != null)
                    appController.getVc().addLog(objStatusEds.getEventCode() + Constants.SEPARATOR.toString() + objStatusEds.getHomeTerminalTime() + "`" + "I");
                status = true;
            } else if (!(objStatusEds instanceof EventLogs) && objStatusEds.getEventType() == 3) {
                status = true;
            }
        }
        cv.clear();
        if (seqId > 0) {
            // The push and the EVENT sync callback run only after a row was stored; a skipped
            // repeat triggers neither.
            appController.pushNextEventLog(); // Pushing the event log to the server
            appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + this.className + " - " + methodName);
        return status;
    }

    /**
     * Returns true when the row's user still has any active row whose VIN is null or shorter than
     * 17 characters; '-' and 'Not Available' both count as short. Any error returns false, which
     * clears the static VIN flag in the caller.
     */
    private boolean checkForMissingVIN(ContentValues cv) {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursor = db.query("st_event_log_el",
                    null,
                    "user =? and activeStatus = '1' and (vin is null or length(vin) < 17) ", // vin is null or shorter than 17 characters
                    new String[]{cv.getAsString("user")},
                    null,
                    null,
                    null)) {
                return cursor.getCount() > 0;
            }
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        return false;
    }

    /**
     * Back-fills placeholder values in the same user's older active rows with the value of the row
     * just stored. A column qualifies when its static flag says an earlier event lacked it and
     * this event has it; the flag is cleared before the update runs, so a failed update is not
     * repeated. Updated rows get an empty reqTimestamp and are set to 'update' if they were
     * already sent or left pending otherwise, so the corrected value is sent again.
     */
    private void updateMissingData(ContentValues cv, boolean missingSSID, boolean missingVIN, boolean missingOdo, boolean missingEngineHours, boolean missingShippingNo) {
        // Pushing is paused while rows change and resumed at the end by calling updateSyncStat
        // with an empty status; each update has its own catch, so the resume call is reached even
        // if an update fails.
        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "mPause"); // Pause event log pushing while the rows are updated.

        // columns and values are parallel lists: values at index i is the SQL IN list of
        // placeholder literals for the column at index i.
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        if (EventDbHandler.missingSSID && !missingSSID) {
            columns.add("ssid");
            // The literals are spliced into the SQL text, and the user id is the only bound
            // argument of the query.
            values.add("'', '-', '0'");
            EventDbHandler.missingSSID = false;
        }
        if (EventDbHandler.missingVIN && !missingVIN) {
            columns.add("vin");
            values.add("'', '-', 'Not Available'");
            EventDbHandler.missingVIN = false;
        }
        if (EventDbHandler.missingOdometer && !missingOdo) {
            columns.add("vehicleMiles");
            values.add("'', '-1', '-1.61', '0.0'");
            EventDbHandler.missingOdometer = false;
        }
        if (EventDbHandler.missingEngineHours && !missingEngineHours) {
            columns.add("vehicleHours");
            values.add("'', '-1', '.0'");
            EventDbHandler.missingEngineHours = false;
        }
        if (EventDbHandler.missingShippingNo && !missingShippingNo) {
            columns.add("shippingNumber");
            values.add("'', '0'");
            EventDbHandler.missingShippingNo = false;
        }
        // Rows already in one of these states have been handed to the server before, so a changed
        // value must go out as an update; rows in any other state, such as pending, stay pending.
        ArrayList<String> listOfStatus = new ArrayList<>();
        listOfStatus.add("complete");
        listOfStatus.add("update");
        listOfStatus.add("error");
        //Update latest values to previous entries if the column status is missing.
        for (int i = 0; i < columns.size(); i++) {
            // Each column gets its own database open and close; a failure on one column is logged
            // and the next column is still tried.
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                // For ssid the where clause reads: user =? and activeStatus = '1' and (ssid is
                // null or ssid in ('', '-', '0')).
                try (Cursor cursor = db.query("st_event_log_el",
                        null,
                        "user =? and activeStatus = '1' and (" + columns.get(i) + " is null or " + columns.get(i) + " in ( " + values.get(i) + ")) ",
                        new String[]{cv.getAsString("user")},
                        null,
                        null,
                        null)) {
                    if (cursor.moveToFirst()) {
                        do {
                            ContentValues updateValues = new ContentValues();
                            // The new value is read from cv as text, so numeric columns such as
                            // vehicleMiles are written back as their string form.
                            updateValues.put(columns.get(i), cv.getAsString(columns.get(i)));
                            updateValues.put("reqTimestamp", "");
                            updateValues.put("syncStatus", listOfStatus.contains(cursor.getString(cursor.getColumnIndex("syncStatus"))) ? "update" : "pending");
                            // Rows are matched by eventSeqId taken from the cursor, so each update
                            // touches exactly the row being visited as long as the id is unique.
                            db.update("st_event_log_el", updateValues, "eventSeqId =?", new String[]{cursor.getString(cursor.getColumnIndex("eventSeqId"))});
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
        }
        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "");
    }

    /**
     * Returns true when cv would repeat the user's latest active event of the same type: only
     * types 1 and 3 are checked, and the newest row by homeTerminalTime must have the same
     * eventCode and recordOrigin. E.g. latest code 1 origin 2 and a new code 1 origin 2 give true;
     * a new code 1 origin 1 gives false. Other types, an empty history and query errors give
     * false, so the caller inserts them.
     */
    private boolean notRepeatedLog(SQLiteDatabase db, ContentValues cv) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + this.className + " - " + methodName);
        boolean status = false;
        if (cv.getAsInteger("eventType") == 1 || cv.getAsInteger("eventType") == 3) {
            // The newest row is chosen by homeTerminalTime rather than by sequence id, so a
            // back-dated event is compared with whatever is latest in time, not with the last one
            // stored.
            try (Cursor cursor = db.rawQuery("select * from st_event_log_el where eventType"
                            + " =? and user =? and activeStatus = '1' order by homeTerminalTime desc limit 1",
                    new String[]{cv.getAsString("eventType"), cv.getAsString("user")});) {
                if (cursor.moveToFirst()) {
                    // Both values are compared as text: cv converts its Integer to a string and
                    // the cursor returns the stored text, so '1' equals '1' but a stored '1.0'
                    // would not.
                    if (cursor.getString(cursor.getColumnIndex("eventCode")).equals(cv.getAsString("eventCode")) &&
                            cursor.getString(cursor.getColumnIndex("recordOrigin")).equals(cv.getAsString("recordOrigin"))) {
                        status = true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + this.className + " - " + methodName);
        return status;
    }

    /**
     * @method insertEventDutyStatusEds
     * @brief Inserts an event log row built from the given JSON object and pushes it for sync.
     *
     * @public
     *
     * @param ins_obj
     * @return void
     *
     * @throws JSONException
     */
    public void insertEventDutyStatusEds(JSONObject ins_obj) throws JSONException {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);

        // The row id is taken from sqlite_sequence, which this call advances or seeds.
        logId = getLogId();

        // Unlike the bean overload, this path stores the JSON values as text and performs no
        // repeat check, no missing-data tracking and no co-driver copy.
        ContentValues cValues = new ContentValues();

        // The id follows the stored sequence, so it carries on after a restart.
        cValues.put("eventSeqId", logId);
        // Each missing key becomes an empty value rather than null, so every listed column is
        // written.
        cValues.put("user", ins_obj.has("user") ? ins_obj.getString("user") : "");
        cValues.put("ssid", ins_obj.has("ssid") ? ins_obj.getString("ssid") : "");
        cValues.put("vin", ins_obj.has("vin") ? ins_obj.getString("vin") : "");
        cValues.put("eventResequenceId", ins_obj.has("eventResequenceId") ? ins_obj.getString("eventResequenceId") : "");
        cValues.put("recordStatus", ins_obj.has("recordStatus") ? ins_obj.getString("recordStatus") : "");
        cValues.put("recordOrigin", ins_obj.has("recordOrigin") ? ins_obj.getString("recordOrigin") : "");
        cValues.put("eventType", ins_obj.has("eventType") ? ins_obj.getString("eventType") : "");
        cValues.put("eventCode", ins_obj.has("eventCode") ? ins_obj.getString("eventCode") : "");
        cValues.put("eventDateTime", ins_obj.has("eventDateTime") ? ins_obj.getString("eventDateTime") : "");
        cValues.put("homeTerminalTime", ins_obj.has("homeTerminalTime") ? ins_obj.getString("homeTerminalTime") : "");
        cValues.put("vehicleMiles", ins_obj.has("vehicleMiles") ? ins_obj.getString("vehicleMiles") : "");
        cValues.put("vehicleSpeed", ins_obj.has("vehicleSpeed") ? ins_obj.getString("vehicleSpeed") : "");
        cValues.put("vehicleHours", ins_obj.has("vehicleHours") ? ins_obj.getString("vehicleHours") : "");
        cValues.put("engineTime", ins_obj.has("engineTime") ? ins_obj.getString("engineTime") : "");
        cValues.put("latitude", ins_obj.has("latitude") ? ins_obj.getString("latitude") : "");
        cValues.put("longitude", ins_obj.has("longitude") ? ins_obj.getString("longitude") : "");
        cValues.put("distanceCordinates", ins_obj.has("distanceCordinates") ? ins_obj.getString("distanceCordinates") : "");
        cValues.put("malFuncIndicator", ins_obj.has("malFuncIndicator") ? ins_obj.getString("malFuncIndicator") : "");
        cValues.put("malFunctionDiagnoseStat",
                ins_obj.has("malFunctionDiagnoseStat") ? ins_obj.getString("malFunctionDiagnoseStat") : "");
        cValues.put("ddeIndicator", ins_obj.has("ddeIndicator") ? ins_obj.getString("ddeIndicator") : "");
        cValues.put("eventComments", ins_obj.has("eventComments") ? ins_obj.getString("eventComments") : "");
        cValues.put("locationDescription", ins_obj.has("locationDescription") ? ins_obj.getString("locationDescription") : "");
        cValues.put("checkSumValue", ins_obj.has("checkSumValue") ? ins_obj.getString("checkSumValue") : "");
        cValues.put("shippingNumber", ins_obj.has("shippingNumber") ? ins_obj.getString("shippingNumber") : "");
        cValues.put("activeStatus", ins_obj.has("activeStatus") ? ins_obj.getString("activeStatus") : "");
        cValues.put("createdAt", ins_obj.has("createdAt") ? ins_obj.getString("createdAt") : "");
        cValues.put("createdBy", ins_obj.has("createdBy") ? ins_obj.getString("createdBy") : "");
        cValues.put("modifiedAt", ins_obj.has("modifiedAt") ? ins_obj.getString("modifiedAt") : "");
        cValues.put("modifiedBy", ins_obj.has("modifiedBy") ? ins_obj.getString("modifiedBy") : "");
        cValues.put("companyId", ins_obj.has("companyId") ? ins_obj.getString("companyId") : "");

        // Device model and OS version come from the running device, while firmware version and
        // time zone are taken from the JSON.
        cValues.put("modelnmake", Constants.modelAndMake);
        cValues.put("osversion", Constants.osVersion);
        cValues.put("firmwareVersion",
                ins_obj.has("firmwareVersion") ? ins_obj.getString("firmwareVersion") : "");
        cValues.put("timeZone", ins_obj.has("timeZone") ? ins_obj.getString("timeZone") : "");
        cValues.put("timeZoneId", ins_obj.has("timeZoneId") ? ins_obj.getString("timeZoneId") : "");
        cValues.put("accumEngineMiles",
                ins_obj.has("accumEngineMiles") ? ins_obj.getString("accumEngineMiles") : "");
        cValues.put("accumEngineHours",
                ins_obj.has("accumEngineHours") ? ins_obj.getString("accumEngineHours") : "");
        cValues.put("certificationDate",
                ins_obj.has("certificationDate") ? ins_obj.getString("certificationDate") : "");

        // Rows from this path also start pending, so they are counted by getLogId's seed query and
        // picked up by the push.
        cValues.put("syncStatus", "pending");

        // inserted stays 0 on failure and after a retry, so only a first-attempt success reaches
        // the sleep and push below; a successful retry runs its own push inside the recursive
        // call.
        long inserted = 0;
        try (SQLiteDatabase sqLiteDatabase = this.getWritableDatabase()) {

            Log.d(Common.LOG_TAG, "EventDbHandler logId: " + logId);

            inserted = sqLiteDatabase.insertOrThrow("st_event_log_el", null, cValues);

            Log.d(Common.LOG_TAG, "EventDbHandler Inserted Status: " + inserted);

        } catch (SQLiteConstraintException e) {
            // Sequence id already taken: retry with the next one
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("UNIQUE constraint failed"))
                insertEventDutyStatusEds(ins_obj);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        cValues.clear();

        if (inserted > 0) {
            try {
                // Holds the calling thread for one second after every successful insert before the
                // push is requested.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                ErrorLog.mErrorLog(e);
            }

            // Same follow-up as the bean path: request the next push and notify EVENT sync
            // listeners.
            appController.pushNextEventLog();
            appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
     }


    /**
     * Advances the "event_log" entry in sqlite_sequence and returns the new value,
     * or creates the entry from the latest pending event and returns 0.
     */
    protected int getLogId() {
        // currentSeq stays 0 when the counter row had to be created or anything failed. E.g. a
        // stored seq of 41 is raised to 42 and 42 is returned; with no counter row and newest
        // pending eventSeqId 57, the row is created with 57 and 0 is returned, and the next call
        // returns 58.
        int currentSeq = 0;
        try (SQLiteDatabase db = this.getWritableDatabase();) {

            // sqlite_sequence is SQLite's own table of AUTOINCREMENT counters and exists only once
            // some table uses AUTOINCREMENT, such as event_log_edit_history; before that this
            // query throws and 0 is returned. The name 'event_log' is a row this code manages
            // itself.
            try (Cursor res = db.rawQuery("select " + "seq" + " from  " + "sqlite_sequence" + " where " + "name" + " =?",
                    new String[]{"event_log"})) {
                // Both moveToFirst and a count of exactly one are required; if more than one
                // 'event_log' row existed, control would fall to the else branch and insert
                // another.
                if (res.moveToFirst() && res.getCount() == 1) {
                    Log.d(Common.LOG_TAG, "EventDbHandler res.getCount(): " + res.getCount());
                    currentSeq = res.getInt(0);

                    ContentValues lValues = new ContentValues();
                    lValues.put("seq", ++currentSeq);

                    // The read and the write are two separate statements, so the returned value is
                    // the one written back.
                    db.update("sqlite_sequence", lValues, "name" + "=?", new String[]{"event_log"});
                } else {

                    currentSeq = 0;
                    ContentValues mValues = new ContentValues();
                    mValues.put("name", "event_log");

                    // Only pending events seed the counter, taking the highest eventSeqId; with no
                    // pending event, or if the query fails, the counter starts at 1.
                    try (Cursor cursor = db.query("st_event_log_el",
                            new String[]{"eventSeqId"},
                            "syncStatus=?", new String[]{"pending"},
                            null,
                            null,
                            "eventSeqId desc",
                            "1")) {

                        if (cursor.moveToFirst()) {
                            mValues.put("seq", cursor.getString(cursor.getColumnIndex("eventSeqId")));
                        } else {
                            mValues.put("seq", "1");
                        }
                    } catch (Exception e) {
                        mValues.put("seq", "1");
                    }

                    // An insert failure lands in the catch blocks below and is only logged,
                    // leaving the return value at 0.
                    db.insertOrThrow("sqlite_sequence", null, mValues);

                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return currentSeq;
    }

    /**
     * @brief getLastDutyStatus reads the latest active duty status event
     * of the logged-in driver from the event table.
     *
     * @public
     *
     * @return event code and record origin of that event, zeros if none
     *
     */
    public int[] getLastDutyStatus() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);

        // Index 0 holds the eventCode and index 1 the recordOrigin; both stay 0 when no driver is
        // logged in, no row matches or a read fails.
        int[] logType = new int[2];
        if (appController.getDriverDetails() != null) {
            try (SQLiteDatabase database = this.getReadableDatabase()) {

                JSONObject driverDetails = appController.getDriverDetails();

                // Only active type 1 rows of the logged-in driver count, and the newest by
                // homeTerminalTime wins; edits still pending in the history table are not applied
                // here.
                try (Cursor cursor = database.query("st_event_log_el",
                        new String[]{"eventCode", "homeTerminalTime", "recordOrigin"},
                        "eventType =? and user =? and activeStatus =?",
                        new String[]{"1", driverDetails.getString("loginId"), "1"},
                        null,
                        null,
                        "homeTerminalTime DESC",
                        "1")) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        logType[0] = cursor.getInt(cursor.getColumnIndex("eventCode"));
                        logType[1] = cursor.getInt(cursor.getColumnIndex("recordOrigin"));
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return logType;
    }

    /**
     * Get last current mode of driving
     * @return last mode
     */
    public String getLastModeOfDriving() {
        // Returns the eventCode of the driver's newest active type 3 event as text, or '0' when
        // there is none; missing driver details throw inside the inner try and are only logged,
        // which also yields '0'.
        String modeOfDriving = "0";
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        final String methodName = ste[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        try (SQLiteDatabase SQLite = this.getReadableDatabase()) {
            JSONObject jObject = this.appController.getDriverDetails();
            try (Cursor cursor = SQLite.query("st_event_log_el",
                    new String[]{"eventCode", "homeTerminalTime"},
                    "eventType =? and user =? and activeStatus =?",
                    new String[]{"3", jObject.getString("loginId"), "1"},
                    null, null, "homeTerminalTime DESC", "1")) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    modeOfDriving = cursor.getString(cursor.getColumnIndex("eventCode"));
                }
            } catch (JSONException jEx) {
                ErrorLog.jErrorLog(jEx);
            } catch (SQLiteException sEx) {
                ErrorLog.sErrorLog(sEx);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
        } catch (SQLiteException sEx) {
            ErrorLog.sErrorLog(sEx);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return modeOfDriving;
    }

    /**
     * Get last log as well as last event
     * If no event available then use the last event saved in preferences (default 1) as current event
     * and the saved last log time, or the current system time when none is saved
     * @return combination of last event and last log time
     */
    public String getLastSyncedDutyStatus() {
        // data stays null only when an exception escapes the query, for example when no driver is
        // logged in; otherwise it is the event code and time joined by the separator.
        String data = null;
        try (SQLiteDatabase SQLite = this.getReadableDatabase()) {
            // Only rows whose syncStatus is complete or retrieved count, and activeStatus is not
            // checked, so a later-deactivated status can still be reported.
            try (Cursor cursor = SQLite.query("st_event_log_el",
                    new String[]{"eventCode", "homeTerminalTime", "syncStatus", "user"},
                    "eventType =? and user =? and (syncStatus =? or syncStatus =?)",
                    new String[]{"1",
                            this.appController.getDriverDetails().getString("loginId"),
                            "complete",
                            "retrieved"}, null, null, "homeTerminalTime DESC", "1")) {

                Log.d(Common.LOG_TAG, "Log Data size:" + cursor.getCount());

                if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                    Log.d(Common.LOG_TAG, "Log Data start");

                    data = cursor.getString(cursor.getColumnIndex("eventCode")) + Constants.SEPARATOR.toString() +
                            cursor.getString(cursor.getColumnIndex("homeTerminalTime"));

                    Log.d(Common.LOG_TAG, "Log Data: " + data);
                    Log.d(Common.LOG_TAG, "Log Data end");

                } else {
                    // Fallback when no such row exists: the lastLogTime preference, or the current
                    // time when it is 0, paired with the lastEvent preference, which defaults to
                    // 1. E.g. with neither preference stored the result is '1', the separator,
                    // then the current milliseconds.
                    long time = appController.getPrefManager().get("lastLogTime", 0L);
                    if (time == 0L) {
                        time = System.currentTimeMillis();
                    }

                    long lastEvent = appController.getPrefManager().get("lastEvent", 1L);
                    data = lastEvent + Constants.SEPARATOR.toString() + time;
                }

            } catch (SQLiteException sEx) {
                ErrorLog.sErrorLog(sEx);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
        } catch (SQLiteException sEx) {
            ErrorLog.sErrorLog(sEx);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }

        return data;
    }

    /**
     * Only logs entry and exit, so a new database file gets no tables from this helper; the edit
     * history table is created on demand by the fallback blocks further down.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        final String methodName = ste[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

    /**
     * Also only logs, so a version change alters no schema here; the coDriverIntermediate column
     * is instead added lazily by insertEventDutyStatusEds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        final String methodName = ste[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

    /**
     * Query the latest pending event and move to it; the result is not used
     */
    private void selectEventDutyStatusEds() {
        try (SQLiteDatabase SQLite = this.getReadableDatabase()) {
            try (Cursor cursor = SQLite.query("st_event_log_el", null, "syncStatus =?",
                    new String[]{"pending"}, null, null, "eventSeqId desc", "1")) {
                cursor.moveToLast();
            } catch (SQLiteException sEx) {
                ErrorLog.sErrorLog(sEx);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
        } catch (SQLiteException sEx) {
            ErrorLog.sErrorLog(sEx);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
    }

    /**
     * Builds the chart entries of one day for the logged-in driver from type 1 events. Rows of the
     * day are gathered, then the newest active status before the day is placed in front;
     * consecutive entries with the same type and code are dropped, the first entry is moved to the
     * day start when it began earlier, and createDataSet turns the list into start and end rows.
     */
    public  ArrayList<String> getHoursOfService(long cal) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        JSONObject jsonObjectDriverDetails = appController.getDriverDetails();
        String driverId = "";
        // cal is the day start in home terminal milliseconds and otherDate its last millisecond;
        // e.g. cal 1,700,000,000,000 gives otherDate 1,700,086,399,999.
        long otherDate = cal + 86400000L - 1;
        // This local list receives the de-duplicated entries, while the field of the same name
        // collects raw entries from initHoursOfServiceLog.
        ArrayList<String> dataDay = new ArrayList<>();
        this.dataDay = new ArrayList<>();
        Calendar startCal = Calendar.getInstance(Calculation.getTimeZone(appController));
        startCal.setTimeInMillis(cal);

        try {
            driverId = jsonObjectDriverDetails.getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        // Arguments in order: day start, day end, loginId, eventType 1 and activeStatus 1.
        String[] selectionArgs = new String[]{String.valueOf(cal), String.valueOf(otherDate), driverId, "1", "1"};

        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            // The left join attaches a pending history row of the same event, and a non-empty
            // edited code replaces the stored one. editType and both sync statuses travel along so
            // split edits can be expanded. The upper bound is strict, so an event exactly at
            // otherDate is left out.
            try (Cursor res = sqLiteDatabase.rawQuery("SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, " +
                            "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " +
                            "a.homeTerminalTime as homeTerminalTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') " + " WHERE " + "a.homeTerminalTime >=? and a.homeTerminalTime <? and a.user =? and a.eventType" +
                            "=? and a.activeStatus=?" + " order by " + "homeTerminalTime", selectionArgs)) {
                // initHoursOfServiceLog appends to the field, not to the local list, which is
                // filled only after both queries.
                initHoursOfServiceLog(sqLiteDatabase, res);
            } catch (SQLiteException sqe) {
                ErrorLog.sErrorLog(sqe);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqe) {
            ErrorLog.sErrorLog(sqe);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        // Reversing, appending the single earlier row and reversing again puts that earlier row
        // first while the day's rows keep time order; e.g. [a, b] becomes [b, a], then [b, a, p],
        // then [p, a, b].
        Collections.reverse(this.dataDay);
        // get nearest event before the log date
        selectionArgs = new String[]{String.valueOf(cal), driverId, "1", "1"};
        // The newest active type 1 row before the day gives the status in effect at its start; a
        // split edit on it can add several entries.
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase(); Cursor res = sqLiteDatabase.rawQuery("SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, " + "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " + "a.homeTerminalTime as homeTerminalTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') " + " WHERE " + "a.homeTerminalTime <? and a.user =? and (a.eventType =?) " + " and a.activeStatus=?" + " order by " + "homeTerminalTime DESC" + " limit 1 ", selectionArgs);) {
            initHoursOfServiceLog(sqLiteDatabase, res);
        } catch (SQLiteException sqe) {
            ErrorLog.sErrorLog(sqe);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Collections.reverse(this.dataDay);
        // initValue is only compared for index 0, and index 0 is always kept, so its value never
        // decides anything.
        String initValue = "0`0";
        for (int i = 0; i < this.dataDay.size(); i++) {
            String[] outerValue;
            // Fields by index: 0 type, 1 code, 2 home terminal millis, 3 label, 4 date text, 5
            // editType, 6 event sync status, 7 history sync status.
            String[] innerValue = this.dataDay.get(i).split(Constants.SEPARATOR.toString());
            if (i == 0) {
                outerValue = initValue.split(Constants.SEPARATOR.toString());
            } else {
                outerValue = this.dataDay.get(i - 1).split(Constants.SEPARATOR.toString());
            }
            // An entry is kept when its type or code differs from the previous raw entry; e.g.
            // codes 1, 1, 3, 3, 1 keep the first 1, the first 3 and the last 1, each at its own
            // start time.
            if (i == 0 || Integer.parseInt(innerValue[0]) != Integer.parseInt(outerValue[0]) || Integer.parseInt(innerValue[1]) != Integer.parseInt(outerValue[1])) {
                dataDay.add(this.dataDay.get(i));
            }
        }

        if (dataDay.size() > 0) {
            // When the first kept entry started before the day, it is rewritten to start at cal:
            // field 2 becomes cal and the date text becomes a Timestamp of cal, while the other
            // fields stay as they were.
            if ((Long.parseLong(dataDay.get(0).split(Constants.SEPARATOR.toString())[2])) < cal) {
                String[] rowArr = dataDay.get(0).split(Constants.SEPARATOR.toString());
                String initialEvent = rowArr[0] + Constants.SEPARATOR.toString()
                        + rowArr[1] + Constants.SEPARATOR.toString()
                        + cal + Constants.SEPARATOR.toString()
                        + rowArr[3] + "`" + new Timestamp(cal) + Constants.SEPARATOR.toString()
                        + rowArr[5] + Constants.SEPARATOR.toString()
                        + rowArr[6] + Constants.SEPARATOR.toString()
                        + rowArr[7];
                dataDay.remove(0);
                dataDay.add(0, initialEvent);
            }
        }
        return createDataSet(dataDay, cal);
    }
    /**
     * Appends one entry per type 1 row to the dataDay field, with the eight fields that
     * createDataSet and getHoursOfService index. Rows with no edit or a dutyStatus edit are used
     * as they are; a split edit is replaced by its pieces from the history table, each with its
     * own code and time. Rows with any other edit, such as delete, add nothing.
     */
    private void initHoursOfServiceLog(SQLiteDatabase sqLiteDatabase, Cursor res) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long eventTypeId, eventCode, dateTime;
        String eventSyncStatus, historySyncStatus, segmentStatus;
        // The loop runs by count with moveToNext at the end of each round, so an empty cursor runs
        // zero times.
        res.moveToFirst();
        DbHelper dbHelper = new DbHelper(appController);
        for (int i = 0; i < res.getCount(); i++) {
            eventTypeId = (res.getLong(res.getColumnIndex("eventType")));
            eventCode = (res.getLong(res.getColumnIndex("eventCode")));
            if (eventTypeId == 1) {
                // DbHelper supplies the label for the type and code; a null label is written as
                // '0'.
                String eventType = dbHelper.getEventType(eventTypeId, eventCode);
                dateTime = res.getLong(res.getColumnIndex("homeTerminalTime"));
                segmentStatus = res.getString(res.getColumnIndex("editType"));
                eventSyncStatus = res.getString(res.getColumnIndex("eventSyncStatus"));
                historySyncStatus = res.getString(res.getColumnIndex("historySyncStatus"));
                // The text 'null' is treated the same as a missing editType.
                if (segmentStatus == null || segmentStatus.equals("null") || segmentStatus.startsWith("dutyStatus")) {
                    dataDay.add(eventTypeId + Constants.SEPARATOR.toString() + eventCode + Constants.SEPARATOR.toString() + dateTime + Constants.SEPARATOR.toString() + (eventType != null ? eventType : "0") + Constants.SEPARATOR.toString() + new Date(dateTime) + Constants.SEPARATOR.toString() + segmentStatus + Constants.SEPARATOR.toString() + eventSyncStatus + Constants.SEPARATOR.toString() + historySyncStatus);
                } else if (segmentStatus.startsWith("split")) {
                    // For a split the parent row itself is not added; its pieces from
                    // getEditHistoryLogDataById are, each carrying the parent's editType and sync
                    // statuses.
                    JSONObject result = getEditHistoryLogDataById(sqLiteDatabase, res.getLong(res.getColumnIndex("eventSeqId")));
                    try {
                        JSONArray eventLogArray = new JSONArray(result.get("eventLog").toString());
                        for (int j = 0; j < eventLogArray.length(); j++) {
                            JSONObject eventLogObject = new JSONObject(eventLogArray.get(j).toString());
                            eventCode = (eventLogObject.getLong("eventCode"));
                            // homeTerminalDate is the key getSplitList uses for each piece's
                            // homeTerminalTime.
                            dateTime = eventLogObject.getLong("homeTerminalDate");
                            eventType = dbHelper.getEventType(eventTypeId, eventCode);
                            // The type is written as the literal 1 followed by a backtick rather
                            // than the separator constant.
                            dataDay.add("1`" + eventCode + Constants.SEPARATOR.toString()
                                    + dateTime + Constants.SEPARATOR.toString()
                                    + (eventType != null ? eventType : "0") + Constants.SEPARATOR.toString()
                                    + new Date(dateTime) + Constants.SEPARATOR.toString()
                                    + segmentStatus + Constants.SEPARATOR.toString()
                                    + eventSyncStatus + Constants.SEPARATOR.toString()
                                    + historySyncStatus);
                        }
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }
            }
            res.moveToNext();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }
    // Adds a closing row for each status at the next event's time, and a last one ending now or at the end of the day
    private ArrayList<String> createDataSet(ArrayList<String> dataDay, long logDate) {
        // If any step throws, the input list is returned as it came in.
        ArrayList<String> result = dataDay;
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            int prevStatus = -1;
            int prevPosition = -1;
            String prevDateTime = "0";
            String prevDate = "";
            String prevSegmentStatus = "";

            for (int i = 0; i < dataDay.size(); i++) {
                String initValue = dataDay.get(i);
                String[] value = initValue.split(Constants.SEPARATOR.toString());
                // Before each entry, a closing row for the previous status is added: previous type
                // and code, this entry's time as end, previous field 3, this entry's fields 4 and
                // 5, and previous fields 6 and 7. E.g. entries at 08:00 code 1 and 10:00 code 3
                // give rows 08:00 code 1, 10:00 code 1, 10:00 code 3.
                if (prevStatus != -1 && prevPosition != -1) {
                    arrayList.add(prevPosition + Constants.SEPARATOR.toString()
                            + prevStatus + Constants.SEPARATOR.toString()
                            + (Long.parseLong(value[2]) + 0) + Constants.SEPARATOR.toString()
                            + prevDateTime + Constants.SEPARATOR.toString() + value[4]
                            + Constants.SEPARATOR.toString() + value[5] + Constants.SEPARATOR.toString()
                            + prevDate + Constants.SEPARATOR.toString() + prevSegmentStatus);
                }
                // The entry itself is copied field by field, with its time parsed and re-printed
                // as a number, so a non-numeric time throws and the input list is returned.
                arrayList.add(value[0] + Constants.SEPARATOR.toString()
                        + value[1] + Constants.SEPARATOR.toString()
                        + (Long.parseLong(value[2]) + 0) + Constants.SEPARATOR.toString()
                        + value[3] + Constants.SEPARATOR.toString()
                        + value[4] + Constants.SEPARATOR.toString()
                        + value[5] + Constants.SEPARATOR.toString()
                        + value[6] + Constants.SEPARATOR.toString()
                        + value[7]);
                // The previous values carry the last entry into the next round and into the final
                // closing row.
                prevPosition = Integer.parseInt(value[0]);
                prevStatus = Integer.parseInt(value[1]);
                prevDateTime = value[3];
                prevDate = value[6];
                prevSegmentStatus = value[7];
            }
            if (prevStatus != -1 && prevPosition != -1) {
                String initValue = dataDay.get(dataDay.size() - 1);
                String[] value = initValue.split(Constants.SEPARATOR.toString());
                Calendar cal = Calendar.getInstance(Calculation.getTimeZone(appController));
                // Adding the home terminal offset to the device clock puts the current time on the
                // same scale as logDate.
                cal.setTimeInMillis(cal.getTimeInMillis() + Calculation.getHomeTerminalOffset(appController));
                Calendar arrCal = Calendar.getInstance(Calculation.getTimeZone(appController));
                arrCal.setTimeInMillis(logDate);
                // The final row ends at the current home terminal time when that falls inside the
                // day, otherwise at the day's last millisecond; e.g. for an earlier day it ends at
                // logDate plus 86,399,999.
                cal.setTimeInMillis(cal.getTimeInMillis() >= arrCal.getTimeInMillis() && cal.getTimeInMillis() <= arrCal.getTimeInMillis() + 86400000L - 1 ? cal.getTimeInMillis() : logDate + 86400000L - 1);
                arrayList.add(prevPosition + Constants.SEPARATOR.toString()
                        + prevStatus + Constants.SEPARATOR.toString()
                        + cal.getTimeInMillis() + Constants.SEPARATOR.toString()
                        + prevDateTime + Constants.SEPARATOR.toString()
                        + cal.getTime() + Constants.SEPARATOR.toString()
                        + value[5] + Constants.SEPARATOR.toString()
                        + value[6] + Constants.SEPARATOR.toString()
                        + value[7]);
            }
            // A new list is returned, so the list passed in is not modified.
            result = new ArrayList<>();
            result.addAll(arrayList);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return result;
    }

    /**
     * Walks the driver's type 1 events from newest to oldest and returns the time of the oldest
     * event seen before the first one with code 3 or 4, i.e. the start of the current run of other
     * statuses. E.g. newest-first codes 1 at 12:00, 2 at 11:00, 3 at 09:00 give 11:00; if the
     * newest is code 3 or 4 the result is 0. activeStatus is not filtered.
     */
    public long getCurrentBreakTime(){
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        JSONObject driverDetails = appController.getDriverDetails();
        long time = 0l;
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query("st_event_log_el", new String[]{"eventCode", "homeTerminalTime"}, "eventType =? and user=?", new String[]{"1", driverDetails.getString("loginId")}, null, null, "homeTerminalTime DESC", null)) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Walk back from the newest event until an event with code 3 or 4 is reached
                long lastTime = 0l;
                for (int i = 0; i < cursor.getCount(); i++) {
                    if (cursor.getInt(cursor.getColumnIndex("eventCode")) == 3 || cursor.getInt(cursor.getColumnIndex("eventCode")) == 4) {
                        break;
                    } else {
                        int index = cursor.getColumnIndex("homeTerminalTime");
                        if (index > -1)
                            lastTime = cursor.getLong(index);
                    }
                    cursor.moveToNext();
                }
                time = lastTime;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return time;
    }

    /**
     * Rewrites every row of the table, for all users: eventDateTime becomes modifiedAt and
     * homeTerminalTime becomes modifiedAt plus the current home terminal offset. The same current
     * offset is applied to every row whatever its own date.
     */
    public void correctHomeTerminal() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        try (SQLiteDatabase database = this.getWritableDatabase();
             Cursor cursor = database.query("st_event_log_el", new String[]{"eventSeqId", "modifiedAt"}, null, null, null, null, null)) {
            // The loop is driven by the count, so an empty table performs no updates even though
            // moveToFirst fails.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                Log.d(Common.LOG_TAG, "R: " + Calculation.getHomeTerminalOffset(appController));
                for (int i = 0; i < cursor.getCount(); i++) {
                    long eventSeqId = cursor.getLong(cursor.getColumnIndex("eventSeqId"));
                    Log.d(Common.LOG_TAG, "R: " + eventSeqId);
                    long time = cursor.getLong(cursor.getColumnIndex("modifiedAt"));
                    ContentValues values = new ContentValues();
                    values.put("eventDateTime", time);
                    values.put("homeTerminalTime", time + Calculation.getHomeTerminalOffset(appController));
                    database.update("st_event_log_el", values, "eventSeqId =?", new String[]{String.valueOf(eventSeqId)});
                    cursor.moveToNext();
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

    /**
     * Reports whether any row, active or not, exists for the company's unidentified user formed as
     * companyId plus 'D0'. It starts true, so an error such as missing driver details also yields
     * true.
     */
    public boolean hasUnidentifiedLogs(){
        boolean hasLogs = true;
        try (SQLiteDatabase database = this.getReadableDatabase();) {
            JSONObject driverDetails = appController.getDriverDetails();
            String user = driverDetails.getString("companyId") + "D0";
            try (Cursor cursor = database.query("st_event_log_el", new String[]{"eventCode"}, "user =?", new String[]{user}, null, null, "homeTerminalTime DESC", "1")) {
                cursor.moveToFirst();
                hasLogs = cursor.getCount() > 0;
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return hasLogs;
    }

    /**
     * Looks at the newest type 7 row with the given malFunctionDiagnoseStat across all users. With
     * malfunction true that newest code must be 2 to count as cleared; with false it must be 4. No
     * row, a null code or an error gives true.
     */
    public boolean hasMalfunctionCleared(boolean malfunction, String type){
        boolean isMalfunctionCleared = true;
        try (SQLiteDatabase database = this.getReadableDatabase();
                Cursor cursor = database.query("st_event_log_el", new String[]{"eventCode"}, "eventType =? and malFunctionDiagnoseStat =?", new String[]{"7", type}, null, null, "homeTerminalTime DESC", "1")) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String eventCode = cursor.getString(cursor.getColumnIndex("eventCode"));
                if(null != eventCode && !eventCode.equals(malfunction ? "2" : "4"))
                    isMalfunctionCleared = false;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return isMalfunctionCleared;
    }

    /**
     * Returns the home terminal time of the newest type 7 row with code 1 (addEdValue true) or
     * code 3 (false) for the given status, across all users; -1 when none exists and 0 when the
     * query fails.
     */
    public long getLastMalfunctionLogged(boolean addEdValue, String type) {
        try {
            long lastOccurrence = 0;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "eventType =? and eventCode =? and malFunctionDiagnoseStat =?";
                    // addEdValue selects which code is searched; the type and status are always 7
                    // and the given type.
                    String[] selectArgs = new String[]{"7", (addEdValue) ? "1" : "3", type};
                    cursor = sqLiteDatabase.query("st_event_log_el",
                            new String[]{"homeTerminalTime"},
                            selectQuery, selectArgs, null, null,
                            "homeTerminalTime DESC", "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("homeTerminalTime");
                            if (columnIndex > -1) {
                                lastOccurrence = cursor.getLong(columnIndex);
                                Timestamp timeStamp = new Timestamp(lastOccurrence);
                                Log.d(Common.LOG_TAG, "last unidentified diagnostic logged time " + timeStamp);
                            }
                        } else {
                            lastOccurrence = -1;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            // The outer try passes any throwable through rethrow$ unchanged, so nothing is
            // wrapped.
            return lastOccurrence;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Counts statuses still open by replaying type 7 events oldest first across all users: code 1
     * or 3 opens the row's malFunctionDiagnoseStat and the paired code 2 or 4 closes it. With
     * addEdValue true only codes 1 and 2 are read, otherwise 3 and 4. E.g. L opened, E2 opened, L
     * closed gives 1.
     */
    public int getMalfunctionCount(boolean addEdValue) {
        try {
            int count = 0;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                try {
                    String selectQuery = "eventType =? and (eventCode =? or eventCode =?)";
                    String[] selectArgs = new String[]{"7", (addEdValue) ? "1" : "3", (addEdValue) ? "2" : "4"};
                    String[] projection = new String[]{"eventCode", "malFunctionDiagnoseStat"};
                    try (Cursor cursor = sqLiteDatabase.query("st_event_log_el", projection, selectQuery, selectArgs, null, null, "homeTerminalTime", null)) {
                        // On a new cursor moveToNext moves to the first row, the same as
                        // moveToFirst.
                        cursor.moveToNext();
                        if (cursor.getCount() > 0) {
                            ArrayList<String> malfunctions = new ArrayList<>();
                            for (int i = 0; i < cursor.getCount(); i++) {
                                // Each open status is held once, and removing a status that is not
                                // open does nothing, so a clearing event without an opening one is
                                // harmless.
                                if (cursor.getString(0).equals("1") || cursor.getString(0).equals("3")) {
                                    if (!malfunctions.contains(cursor.getString(1)))
                                        malfunctions.add(cursor.getString(1));
                                } else
                                    malfunctions.remove(cursor.getString(1));
                                cursor.moveToNext();
                            }
                            count = malfunctions.size();
                        }
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            return count;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the earliest (firstEntry true) or latest home terminal time of any row of the
     * logged-in driver, active or not; -1 when the driver has no rows and 0 when the query fails.
     */
    public long getFirstLastLogTime(boolean firstEntry) {
        try {
            JSONObject driverInfo = appController.getDriverDetails();
            long unidentifiedTime = 0;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "user =?";
                    String[] selectArgs = new String[]{driverInfo.getString("loginId")};
                    cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"homeTerminalTime"},
                            selectQuery, selectArgs, null, null,
                            "homeTerminalTime" + ((firstEntry) ? "" : " DESC"), "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("homeTerminalTime");
                            if (columnIndex > -1) {
                                unidentifiedTime = cursor.getLong(columnIndex);
                            }
                        } else {
                            unidentifiedTime = -1;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            return unidentifiedTime;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * True when the driver's newest type 6 row has code 3 or 4, or when the driver has no type 6
     * row; any other code gives false, and a failed query leaves the initial true.
     */
    public boolean getLastEngineShutdownStatus() {
        try {
            JSONObject driverInfo = appController.getDriverDetails();
            boolean engineShutdown = true;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "eventType =? and user =?";
                    String[] selectArgs = new String[]{"6", driverInfo.getString("loginId")};
                    cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"eventCode"}, selectQuery, selectArgs, null, null, "homeTerminalTime DESC", "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("eventCode");
                            if (columnIndex > -1) {
                                String engineEventCode = cursor.getString(columnIndex);
                                if (engineEventCode.equals("3") || engineEventCode.equals("4")) {
                                    engineShutdown = true;
                                } else {
                                    engineShutdown = false;
                                }
                            }
                        } else {
                            engineShutdown = true;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            return engineShutdown;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Lists pending and complete rows of the unidentified user formed from the given company plus
     * 'D0', oldest first, as JSON rows with status label, location, formatted time, origin label,
     * sync status, an unchecked flag and whether a pending duty status edit exists. An
     * SQLiteException while opening the database makes it return null instead of a list.
     */
    @Deprecated
    public List<JSONObject> getUnidentifiedLogs(long userCompany) {
        List<JSONObject> unIdentifiedList = new ArrayList<>();
        Log.d(Common.LOG_TAG, "getUnidentifiedLogs : param-->" + userCompany);
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            try {
                // Rows in any state other than pending and complete, such as error, are left out
                // of the list.
                String selectQuery = "user=? AND syncStatus IN(?,?) ";
                String[] selectArgs = new String[]{userCompany + "D0", "pending", "complete"};
                String[] projection = new String[]{"eventSeqId", "eventCode", "homeTerminalTime",
                        "locationDescription", "vehicleMiles", "vehicleHours",
                        "recordOrigin", "syncStatus"};
                Cursor cursor = sqLiteDatabase.query("st_event_log_el", projection, selectQuery, selectArgs, null, null, "homeTerminalTime", null);
                try {
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            JSONObject row = new JSONObject();
                            try {
                                row.put("eventSeqId", cursor.getString(cursor.getColumnIndex("eventSeqId")));
                                // Codes outside 1 to 4 give a null label, and JSONObject.put with
                                // a null value removes the key, so such rows carry no status.
                                row.put("status", getEventNameUnIdentified(cursor.getString(cursor.getColumnIndex("eventCode"))));
                                row.put("location", cursor.getString(cursor.getColumnIndex("locationDescription")));
                                // The time is the home terminal millis formatted as MM/dd/yyyy
                                // HH:mm:ss by Calculation.longToDate.
                                row.put("time", Calculation.longToDate(cursor.getLong(cursor.getColumnIndex("homeTerminalTime")), "MM/dd/yyyy HH:mm:ss"));
                                row.put("origin", getRecordOriginName(cursor.getString(cursor.getColumnIndex("recordOrigin"))));
                                row.put("syncStatus", cursor.getString(cursor.getColumnIndex("syncStatus")));
                                row.put("isChecked", false);
                                // The open database is passed down so the history check runs on
                                // the same connection.
                                row.put("hasHistory", hasUnidentifiedHistory(sqLiteDatabase, cursor.getLong(cursor.getColumnIndex("eventSeqId"))));
                                Log.d(Common.LOG_TAG, "getUnidentifiedLogs : " + row.toString());
                                unIdentifiedList.add(row);
                            } catch (JSONException err) {
                                ErrorLog.mErrorLog(err);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (SQLiteException err) {
                ErrorLog.sErrorLog(err);
            } catch (Exception err) {
                ErrorLog.mErrorLog(err);
            }
        } catch (SQLiteException err) {
            try (SQLiteDatabase db = getWritableDatabase()) {
                db.execSQL("st_event_log_el");
            } catch (SQLiteException err1) {
                ErrorLog.sErrorLog(err1);
            } catch (Exception err1) {
                ErrorLog.mErrorLog(err1);
            }
            unIdentifiedList = null;
        } catch (Exception err) {
            ErrorLog.mErrorLog(err);
        }
        return unIdentifiedList;
    }

    /**
     * Check for a pending duty status edit of the event.
     * Creates the edit history table if it cannot be queried.
     *
     * @param eventSeqId event id
     * @return if edit history available
     */
    private boolean hasUnidentifiedHistory(SQLiteDatabase db, long eventSeqId) {
        boolean hasEditHistory = false;
        Cursor cursor = null;
        try {
            final String selection = "syncStatus=? AND editType =? ";
            // Only a pending dutyStatus edit counts; split or delete edits of the same event do
            // not.
            final String[] selectionArgs = new String[]{"pending", "dutyStatus-" + eventSeqId};
            cursor = db.query("event_log_edit_history", null, selection, selectionArgs, null, null, null);
            try {
                hasEditHistory = (cursor.getCount() > 0);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (SQLiteException eSql) {
            // If the history query fails, the table is created with the same column list as the
            // other fallbacks in this class and false is returned.
            db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            ErrorLog.mErrorLog(eSql);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "hasEditHistory Result: " + hasEditHistory);
        return hasEditHistory;
    }

    /**
     * Check whether any event exists at or after the given date
     *
     * @param forTripDate selected date
     * @return true/false flag
     */
    public boolean hasEventLogs(String forTripDate) {
        // Checks all users and all rows, active or not, for a homeTerminalTime at or after the
        // given value.
        Cursor cursor;
        boolean hasEventLogOnCurrentDate = false;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try {
                final String query = "homeTerminalTime>=?";
                cursor = db.query("st_event_log_el", new String[]{"homeTerminalTime"}, query, new String[]{forTripDate}, null, null, null, "1");
                try {
                    hasEventLogOnCurrentDate = (cursor.getCount() > 0);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (SQLiteException eSql) {
                ErrorLog.sErrorLog(eSql);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException eSql) {
            ErrorLog.sErrorLog(eSql);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return hasEventLogOnCurrentDate;
    }


    /**
     * Get the event list for the given date
     *
     * @param forDate selected date
     * @return log detail list
     */
    public ArrayList<JSONObject> getEventLogsByDate(long forDate) {
        Cursor cursor;
        Log.d(Common.LOG_TAG, "Entering getEventLogsByDate: " + forDate);
        final ArrayList<JSONObject> eventLogs = new ArrayList<>();
        String[] selectionArgs, selectionArgsEditHistory;
        // last millisecond of the day
        String query, queryEditHistory, endOfDay = String.valueOf(forDate + 86400000L - 1L);
        try (SQLiteDatabase db = getReadableDatabase()) {
            String driverLoginId = "";
            try {
                // Missing driver details make this call throw a NullPointerException that the
                // outer handler catches, returning an empty list.
                driverLoginId = appController.getDriverDetails().getString("loginId");
            } catch (JSONException e1) {
                ErrorLog.mErrorLog(e1);
            }

            // Events of the day with pending edits applied, plus pending split events
            query = "select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments,  case when b.locationDescription is not null then b.locationDescription else a.locationDescription end as locationDescription,  case when b.eventCode is not null then b.eventCode else a.eventCode end as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending')" + " where " + "a.homeTerminalTime>=? and a.homeTerminalTime<? and a.user =? and a.activeStatus =? and (editType is null or (editType not like ? and editType not like ?))" + " union select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments, a.locationDescription as locationDescription, a.eventCode as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "event_log_edit_history a" + " where " + "a.homeTerminalTime>=? and a.homeTerminalTime<? and a.user =? and a.activeStatus =? and syncStatus = ? and editType like ?" + " order by a.eventDateTime";
            // Twelve arguments fill the two halves of the union: day start, day end, loginId and
            // active 1, then the split% and delete% patterns that drop split parents and deleted
            // events; then the same range, user and active flag with pending and split% for the
            // pending split pieces. union rather than union all also removes identical rows.
            selectionArgs = new String[]{String.valueOf(forDate), endOfDay, driverLoginId, "1", "split%", "delete%", String.valueOf(forDate), endOfDay, driverLoginId, "1", "pending", "split%"};
            Log.d(Common.LOG_TAG, "EventLogListQuery: " + query + "\nParams: " + Arrays.toString(selectionArgs));

            try {
                cursor = db.rawQuery(query, selectionArgs);
                try {
                    // Rows are converted in query order, which is by eventDateTime.
                    if ((cursor != null) && (cursor.moveToFirst()) && (cursor.getCount() > 0)) {
                        do {
                            // add object
                            eventLogs.add(formEventLogsByDate(cursor, eventLogs));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (SQLiteException eSql) {
                ErrorLog.sErrorLog(eSql);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }

            // Last event before the day, carried over to the start of the day
            queryEditHistory = "select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments,  case when b.locationDescription is not null then b.locationDescription else a.locationDescription end as locationDescription,  case when b.eventCode is not null then b.eventCode else a.eventCode end as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending')" + " where " + "a.homeTerminalTime< ? and a.user =? and a.activeStatus =? and (editType is null or (editType not like ? and editType not like ?))" + " union select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments, a.locationDescription as locationDescription, a.eventCode as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "event_log_edit_history a" + " where " + "a.homeTerminalTime< ? and a.user =? and a.activeStatus =? and syncStatus = ? and editType like ?" + " order by a." + "eventDateTime" + " desc limit 1";
            // Same shape as the day query but bounded only above by the day start, newest first
            // and limited to one row.
            selectionArgsEditHistory = new String[]{String.valueOf(forDate), driverLoginId, "1", "split%", "delete%", String.valueOf(forDate), driverLoginId, "1", "pending", "split%"};
            Log.d(Common.LOG_TAG, "EventLogListQuery: " + queryEditHistory + "\nParams: " + Arrays.toString(selectionArgsEditHistory));

            try {
                cursor = db.rawQuery(queryEditHistory, selectionArgsEditHistory);
                try {
                    // Only a single returned row is used; it is shown at the day start by
                    // overwriting its homeTerminalTime with forDate and its time with '00:00', and
                    // placed at the front of the list.
                    if ((cursor != null) && (cursor.moveToFirst()) && (cursor.getCount() == 1)) {
                        do {
                            final JSONObject logDetails = formEventLogsByDate(cursor, eventLogs);
                            logDetails.put("homeTerminalTime", forDate);
                            logDetails.put("time", "00:00");
                            eventLogs.add(0, logDetails);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } catch (SQLiteException eSql) {
                ErrorLog.sErrorLog(eSql);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException eSql) {
            ErrorLog.sErrorLog(eSql);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return eventLogs;
    }

    /**
     * Forms the JSONObject form the Event DB Cursor
     *
     * @param cEvent    Fetched from the db.
     * @param finalList list of formed events (not used here).
     * @return JSONObject.
     */
    private JSONObject formEventLogsByDate(Cursor cEvent, ArrayList<JSONObject> finalList)
            throws JSONException {

        JSONObject result = new JSONObject();
        result.put("homeTerminalTime", cEvent.getLong(cEvent.getColumnIndex("homeTerminalTime")));
        long dateTime = cEvent.getLong(cEvent.getColumnIndex("homeTerminalTime"));
        long time = dateTime + Calculation.getOffSet(dateTime);
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(cEvent.getLong(cEvent.getColumnIndex("modifiedAt")));
        startTime = Calendar.getInstance();
        startTime.setTimeInMillis(time);

        long eventTime = cEvent.getLong(cEvent.getColumnIndex("eventDateTime"));

        // The displayed HH:mm comes from the UTC eventDateTime converted by
        // Calculation.longUTCToDate, not from homeTerminalTime.
        result.put("time", Calculation.longUTCToDate(appController, eventTime, "HH:mm"));

        // eType is read as text, and getString on a row whose eventType is null returns null, so
        // the equals call below would throw.
        String eType = cEvent.getString(cEvent.getColumnIndex("eventType"));
        result.put("eventCode", cEvent.getString(cEvent.getColumnIndex("eventCode")));

        String eEventType = null;
        // Type 4 is labelled directly; every other type gets its label from Common.getEvent with
        // the type and code.
        if (eType.equals("4")) {
            eEventType = "Self Certification";
        } else {
            eEventType = Common.getEvent(eType, result.getString("eventCode"));
        }
        result.put("eType", eEventType);
        // showRecord says whether the type appears in the configured report list.
        result.put("showRecord", Configurations.SHOW_EVENT_IN_REPORT.contains(eType));

        String vehicMiles = "0";
        // Any value containing '-', such as the '-' placeholder or a negative reading, is shown as
        // '0'.
        if (cEvent.getString(cEvent.getColumnIndex("vehicleMiles")) == null
                || cEvent.getString(cEvent.getColumnIndex("vehicleMiles")).contains("-")) {
            vehicMiles = "0";
        } else {
            vehicMiles = cEvent.getString(cEvent.getColumnIndex("vehicleMiles"));
        }

        String vehicHours = "0";
        if (cEvent.getString(cEvent.getColumnIndex("vehicleHours")) == null
                || cEvent.getString(cEvent.getColumnIndex("vehicleHours")).contains("-")) {
            vehicHours = "0";
        } else {
            vehicHours = cEvent.getString(cEvent.getColumnIndex("vehicleHours"));
        }

        result.put("odoMeter", vehicMiles);
        result.put("engHours", vehicHours);

        // A null origin becomes an empty value before Common.getRecordOrigin looks it up.
        String recOrigin = cEvent.getString(cEvent.getColumnIndex("recordOrigin")) != null
                ? cEvent.getString(cEvent.getColumnIndex("recordOrigin"))
                : "";

        result.put("origin", Common.getRecordOrigin(recOrigin));
        result.put("location", cEvent.getString(cEvent.getColumnIndex("locationDescription")));
        result.put("eComments", cEvent.getString(cEvent.getColumnIndex("eventComments")));
        result.put("shippingNumber", cEvent.getString(cEvent.getColumnIndex("shippingNumber")));
        result.put("timeZoneId", cEvent.getString(cEvent.getColumnIndex("timeZoneId")));
        result.put("ssid", cEvent.getString(cEvent.getColumnIndex("ssid")));
        result.put("vin", cEvent.getString(cEvent.getColumnIndex("vin")));

        Log.i(Common.LOG_TAG, "Result: " + result.toString());

        return result;
    }


    /**
     * Save event info to event table.
     *
     * @param eventInfo Event info JSONArray.
     */
    public void saveEventInfo(JSONArray eventInfo, String compId) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long response = 0;
        // An empty array inserts nothing and logs a result of 0.
        if (eventInfo.length() != 0) {
            JSONObject result = null;
            for (int k = 0; k < eventInfo.length(); k++) {
                try {
                    // If an element fails to parse, result keeps the previous element, or null for
                    // the first one, and insertEventInfo is still called with it.
                    result = new JSONObject(eventInfo.getString(k));
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }
                response = insertEventInfo(result, compId);
            }

        }
        // Only the row id of the last insert is logged.
        Log.d(Common.LOG_TAG, "saveEventInfo Result: " + response);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

    /**
     * Insert event info to event entity.
     *
     * @param eventInfo contains events information.
     * @return row ID of the inserted row, 0 for failure.
     */
    protected long insertEventInfo(JSONObject eventInfo, String compId) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            // Missing or empty fields are stored as '-', so every column gets a value;
            // locationDescription is stored empty instead, and companyId falls back to compId.
            if (eventInfo.has("eventSeqId") && !eventInfo.getString("eventSeqId").isEmpty()) {
                values.put("eventSeqId", eventInfo.getString("eventSeqId"));
            } else {
                values.put("eventSeqId", "-");
            }
            if (eventInfo.has("eventResequenceId") && !eventInfo.getString("eventResequenceId").isEmpty()) {
                values.put("eventResequenceId", eventInfo.getString("eventResequenceId"));
            } else {
                values.put("eventResequenceId", "-");
            }
            if (eventInfo.has("user") && !eventInfo.getString("user").isEmpty()) {
                values.put("user", eventInfo.getString("user"));
            } else {
                values.put("user", "-");
            }
            if (eventInfo.has("companyId") && !eventInfo.getString("companyId").isEmpty()) {
                values.put("companyId", eventInfo.getString("companyId"));
            } else {
                values.put("companyId", compId);
            }
            if (eventInfo.has("recordStatus") && !eventInfo.getString("recordStatus").isEmpty()) {
                values.put("recordStatus", eventInfo.getString("recordStatus"));
            } else {
                values.put("recordStatus", "-");
            }
            if (eventInfo.has("recordOrigin") && !eventInfo.getString("recordOrigin").isEmpty()) {
                values.put("recordOrigin", eventInfo.getString("recordOrigin"));
            } else {
                values.put("recordOrigin", "-");
            }
            if (eventInfo.has("eventType") && !eventInfo.getString("eventType").isEmpty()) {
                values.put("eventType", eventInfo.getString("eventType"));
            } else {
                values.put("eventType", "-");
            }
            if (eventInfo.has("eventCode") && !eventInfo.getString("eventCode").isEmpty()) {
                values.put("eventCode", eventInfo.getString("eventCode"));
            } else {
                values.put("eventCode", "-");
            }

            // The server's eventDateTimeString fills eventDateTime, createdAt and modifiedAt
            // alike; stampExist later matches events on createdAt.
            if (eventInfo.has("eventDateTimeString") && !eventInfo.getString("eventDateTimeString").isEmpty()) {
                Log.d(Common.LOG_TAG,"Stamp exist for "+eventInfo.getString("eventType")+" | "+eventInfo.getString("eventCode")+" | "+eventInfo.getString("eventDateTimeString"));
                values.put("eventDateTime", eventInfo.getString("eventDateTimeString"));
                values.put("createdAt", eventInfo.getString("eventDateTimeString"));
                values.put("modifiedAt", eventInfo.getString("eventDateTimeString"));
            } else {
                values.put("eventDateTime", "-");
                values.put("createdAt", "-");
                values.put("modifiedAt", "-");
            }

            if (eventInfo.has("vehicleMiles") && !eventInfo.getString("vehicleMiles").isEmpty()) {
                values.put("vehicleMiles", eventInfo.getString("vehicleMiles"));
            } else {
                values.put("vehicleMiles", "-");
            }
            if (eventInfo.has("vehicleHours") && !eventInfo.getString("vehicleHours").isEmpty()) {
                values.put("vehicleHours", eventInfo.getString("vehicleHours"));
            } else {
                values.put("vehicleHours", "-");
            }
            if (eventInfo.has("latitude") && !eventInfo.getString("latitude").isEmpty()) {
                values.put("latitude", eventInfo.getString("latitude"));
            } else {
                values.put("latitude", "-");
            }
            if (eventInfo.has("longitude") && !eventInfo.getString("longitude").isEmpty()) {
                values.put("longitude", eventInfo.getString("longitude"));
            } else {
                values.put("longitude", "-");
            }
            if (eventInfo.has("eventComments") && !eventInfo.getString("eventComments").isEmpty()) {
                values.put("eventComments", eventInfo.getString("eventComments"));
            } else {
                values.put("eventComments", "-");
            }
            if (eventInfo.has("locationDescription") && !eventInfo.getString("locationDescription").isEmpty()) {
                values.put("locationDescription", eventInfo.getString("locationDescription"));
            } else {
                values.put("locationDescription", "");
            }
            // createdBy and modifiedBy default to the company's unidentified user, e.g. companyId
            // 42 gives '42D0', and are replaced by the JSON values when these are present.
            JSONObject driverDetails = appController.getDriverDetails();
            String driver = driverDetails.has("companyId")
                    ? driverDetails.getString("companyId") : "0";

            values.put("createdBy", driver + "D" + "0");
            values.put("modifiedBy", driver + "D" + "0");
            if (eventInfo.has("createdBy") && !eventInfo.getString("createdBy").isEmpty()) {
                values.put("createdBy", eventInfo.getString("createdBy"));
            }
            if (eventInfo.has("modifiedBy") && !eventInfo.getString("modifiedBy").isEmpty()) {
                values.put("modifiedBy", eventInfo.getString("modifiedBy"));
            }
            if (eventInfo.has("firmwareVersion") && !eventInfo.getString("firmwareVersion").isEmpty()) {
                values.put("firmwareVersion", eventInfo.getString("firmwareVersion"));
            } else {
                values.put("firmwareVersion", "-");
            }
            if (eventInfo.has("timeZone") && !eventInfo.getString("timeZone").isEmpty()) {
                values.put("timeZone", eventInfo.getString("timeZone"));
            } else {
                values.put("timeZone", "-");
            }
            if (eventInfo.has("timeZoneId") && !eventInfo.getString("timeZoneId").isEmpty()) {
                values.put("timeZoneId", eventInfo.getString("timeZoneId"));
            } else {
                values.put("timeZoneId", "-");
            }

            // homeTerminalTime is taken from homeTerminalString, not from a numeric field.
            if (eventInfo.has("homeTerminalString") && !eventInfo.getString("homeTerminalString").isEmpty()) {
                values.put("homeTerminalTime", eventInfo.getString("homeTerminalString"));
            } else {
                values.put("homeTerminalTime", "-");
            }
            // ssid and vin are trimmed before the emptiness test, so whitespace-only values also
            // become '-'.
            if (eventInfo.has("ssid") && !eventInfo.getString("ssid").trim().isEmpty()) {
                values.put("ssid", eventInfo.getString("ssid"));
            } else {
                values.put("ssid", "-");
            }
            if (eventInfo.has("vin") && !eventInfo.getString("vin").trim().isEmpty()) {
                values.put("vin", eventInfo.getString("vin"));
            } else {
                values.put("vin", "-");
            }
            if (eventInfo.has("shippingNumber") && !eventInfo.getString("shippingNumber").isEmpty()) {
                values.put("shippingNumber", eventInfo.getString("shippingNumber"));
            } else {
                values.put("shippingNumber", "-");
            }
            // timeZoneId is set a second time by the same rule, which leaves the value unchanged.
            if (eventInfo.has("timeZoneId") && !eventInfo.getString("timeZoneId").isEmpty()) {
                values.put("timeZoneId", eventInfo.getString("timeZoneId"));
            } else {
                values.put("timeZoneId", "-");
            }

            // Server rows are stored active and complete, so the pending-only queries in this
            // class, including getLogId's seed query, skip them.
            values.put("activeStatus", "1");
            values.put("syncStatus", "complete");
            // insertOrThrow fails when eventSeqId collides with an existing row; the error is
            // logged and 0 returned, so the row is not stored.
            result = db.insertOrThrow("st_event_log_el", null, values);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "insertEventInfo Result: " + result);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return result;
    }

    /**
     * Check the need to fetch the Event log from DB: whether the user has a synced
     * event of type 1 stored.
     *
     * @return boolean.
     */
    public boolean needEventLogs(String driverUserName) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        boolean hasRecord = false;
        // Arguments: the given user, eventType 1 and syncStatus complete; one row is enough since
        // only existence matters.
        String[] selectByEventSeqIdCondArgs = new String[]{driverUserName, "1", "complete"};
        String[] projection = {"eventSeqId"};
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursor = db.query("st_event_log_el", projection, "user = ? and eventType =? and syncStatus =?",
                    selectByEventSeqIdCondArgs, null, null, null, "1")) {
                if (cursor != null) {
                    hasRecord = cursor.getCount() > 0;
                }
            } catch (SQLException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        Log.d(Common.LOG_TAG, methodName + " Result: " + hasRecord);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return hasRecord;
    }

    /**
     * Lists the driver's complete, active type 1 events of one day, oldest first, as JSON for the
     * log screen. Each event gets its edit history when present, a status label, and its duration
     * up to the next status taken from the analysis object's duty log list, matched by exact start
     * time. When the day has no rows the else branch finds the list still empty, so an empty list
     * is returned.
     */
    public List<JSONObject> getEventLogListByUser(long nHomeTerminalTime) {

        List<JSONObject> eventLogs = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase()) {
            String loginId = appController.getDriverDetails().getString("loginId");
            // last millisecond of the day that starts at nHomeTerminalTime
            long nextDayStartHomeTerminalTime = nHomeTerminalTime + 86400000L - 1;

            // Both bounds are inclusive here, unlike the strict upper bound in getHoursOfService.
            String punchEventQuery = "SELECT "
                    + "eventSeqId, "
                    + "eventCode, "
                    + "homeTerminalTime, "
                    + "eventDateTime, "
                    + "locationDescription, "
                    + "recordOrigin, "
                    + "latitude,"
                    + "eventComments,"
                    + "vehicleMiles "
                    + "FROM st_event_log_el "
                    + "WHERE user=? AND homeTerminalTime >=? AND homeTerminalTime <=?  AND eventType=? AND syncStatus =? and activeStatus=? "
                    + "ORDER BY eventDateTime ASC;";

            Log.d(Common.LOG_TAG, "getEventLogListByUser-->query: " + punchEventQuery);

            try (Cursor queryResult = db.rawQuery(punchEventQuery, new String[]{
                    loginId,
                    String.valueOf(nHomeTerminalTime),
                    String.valueOf(nextDayStartHomeTerminalTime),
                    "1",
                    "complete",
                    "1",
            })) {
                Log.d(Common.LOG_TAG, "getEventLogListByUser-->driverId: " + loginId
                        + "; startTimeMillis: " + nHomeTerminalTime
                        + "; endTimeMillis: " + nextDayStartHomeTerminalTime);
                int count = queryResult.getCount();
                Log.d(Common.LOG_TAG, "getEventLogListByUser-->Count: " + count);

                if (queryResult.moveToFirst() && count > 0) {
                    do {
                        JSONObject temp_obj = new JSONObject();

                        long eventSeqId = queryResult.getLong(queryResult.getColumnIndex("eventSeqId"));
                        temp_obj.put("eventSeqId", eventSeqId);
                        // hasEditHistory looks only for pending split, dutyStatus or delete
                        // entries, while getEditHistoryLogDataById then returns the newest entry
                        // of any status.
                        boolean isEditHistoryAvalible = hasEditHistory(db, eventSeqId);
                        temp_obj.put("editHistoryAvailable", isEditHistoryAvalible);

                        //for displaying edit history on click
                        if (isEditHistoryAvalible) {
                            temp_obj.put("history", getEditHistoryLogDataById(db, eventSeqId));
                        }

                        // getEventName gives null for codes outside 1 to 4, which removes the
                        // dutyStatus key from the object.
                        temp_obj.put("dutyStatus", getEventName(queryResult.getString(queryResult.getColumnIndex("eventCode"))));
                        temp_obj.put("eventCode", queryResult.getString(queryResult.getColumnIndex("eventCode")));

                        // The analysis object must exist; a null one throws a NullPointerException
                        // caught by the generic handler below, and the events built so far are
                        // returned.
                        DutyLogList.DutyLog dutyLog = appController.getVc().getAnalysis().getDutyLogList().getHead();
                        long homeTerminalTimeMillliSec = queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime"));
                        // find the duty log that starts at this event's time
                        while (dutyLog != null && dutyLog.getStartTime() != homeTerminalTimeMillliSec) {
                            dutyLog = dutyLog.getNextDOS(true, false);
                        }
                        if (dutyLog != null) {
                            DutyLogList.DutyLog nextDutyLog = dutyLog.getNextDOS(true, false);
                            // a following log without a next node does not count as a next log
                            if (nextDutyLog != null && nextDutyLog.getNextNode() == null) {
                                nextDutyLog = null;
                            }
                            if (nextDutyLog != null) {
                                // dutyHours is built from Calculation's hour and minute digits and
                                // logEndTime is the next status's start; a zero duration adds
                                // neither.
                                long duration = dutyLog.getDuration(false);
                                if (duration != 0) {
                                    temp_obj.put("dutyHours", Calculation.getHoursDigit(duration) + ":"
                                            + Calculation.getMinutesDigit(duration));
                                    temp_obj.put("logEndTime", dutyLog.getNextDOS(true, false).getStartTime());
                                }
                            }
                            // hasNextLog is set only when the event's duty log was found in the
                            // list.
                            temp_obj.put("hasNextLog", nextDutyLog != null);
                        }

                        // The event time is shifted by Calculation.getOffSet for the HH:mm
                        // display.
                        long eventTimeMillis = Long.parseLong(queryResult.getString(queryResult.getColumnIndex("homeTerminalTime")))
                                + Calculation.getOffSet(queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime")));
                        Calendar eventTime = Calendar.getInstance();
                        eventTime.setTimeInMillis(eventTimeMillis);
                        temp_obj.put("eventTime", Calculation.convertDateToString(eventTime, "HH:mm"));
                        temp_obj.put("locationDescription", queryResult.getString(queryResult.getColumnIndex("locationDescription")));
                        temp_obj.put("origin", getRecordOriginName(queryResult.getString(queryResult.getColumnIndex("recordOrigin"))));
                        long eventDateTimeMillliSec = queryResult.getLong(queryResult.getColumnIndex("eventDateTime"));
                        temp_obj.put("eventStartDate", Calculation.longUTCToDate(appController, eventDateTimeMillliSec, "MM/dd HH:mm"));
                        temp_obj.put("logStartTime", queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime")));
                        temp_obj.put("eventComments", queryResult.getString(queryResult.getColumnIndex("eventComments")));
                        temp_obj.put("odometerReading", queryResult.getString(queryResult.getColumnIndex("vehicleMiles")));
                        // latitude is read with getLong, so its fraction is dropped, e.g. 40.71
                        // becomes 40.
                        temp_obj.put("latitude", queryResult.getLong(queryResult.getColumnIndex("latitude")));
                        Log.i(Common.LOG_TAG, "getEventLogListByUser-->Result: " + temp_obj.toString());

                        eventLogs.add(temp_obj);
                    } while (queryResult.moveToNext());
                } else {
                    if (eventLogs.size() > 0) {
                        long currentHomeTerminalTime = Calendar.getInstance().getTimeInMillis()
                                + Calculation.getHomeTerminalOffset(appController);
                        JSONObject firstLog = eventLogs.get(0);
                        eventLogs.remove(0);
                        long dutyDuration;
                        if (currentHomeTerminalTime < nextDayStartHomeTerminalTime) {
                            dutyDuration = currentHomeTerminalTime - nHomeTerminalTime;
                        } else {
                            dutyDuration = nextDayStartHomeTerminalTime - nHomeTerminalTime;
                        }
                        if (dutyDuration != 0) {
                            firstLog.put("dutyHours", Calculation.getHoursDigit(dutyDuration) + ":"
                                    + Calculation.getMinutesDigit(dutyDuration));
                        }
                        eventLogs.add(firstLog);
                    }
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }

        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "Result: " + eventLogs.toString());
        return eventLogs;
    }

    /**
     * to know whether any latter eventlogs
     */
    private boolean hasNextEventLog(SQLiteDatabase db, long latestHomeTerminalTime) {
        // Reports whether the driver has an active type 1 event at or after the given home
        // terminal time; the bound is inclusive, so an event at exactly that time counts.
        boolean hasAdditionalEvents = false;
        String loginId = "";
        try {
            loginId = appController.getDriverDetails().getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        try {

            try (Cursor cursor = db.query("st_event_log_el", null,
                    "homeTerminalTime>=? AND activeStatus=? AND eventType=? AND user=?",
                    new String[]{String.valueOf
                            (latestHomeTerminalTime), "1", "1", loginId}, null, null, "homeTerminalTime ASC ", "1")) {
                hasAdditionalEvents = cursor.getCount() > 0;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        Log.d(Common.LOG_TAG, "hasNextEventLog" + "-->" + "Param: " + latestHomeTerminalTime + "; Result: " + hasAdditionalEvents);

        return hasAdditionalEvents;
    }

    //region ATTRIBUTES

    //endregion

    //region METHODS

    private boolean hasEditHistory(SQLiteDatabase db, long seqId) {
        // True when a pending split, dutyStatus or delete entry exists for seqId; editType is
        // matched exactly, e.g. 'split-57' for event 57.
        boolean isDataExists = false;
        try {
            try (Cursor cursor = db.query("event_log_edit_history", null,
                    "syncStatus=? AND (editType =? OR editType =? OR editType=? )",
                    new String[]{
                            "pending",
                            "split-" + seqId,
                            "dutyStatus-" + seqId,
                            "delete-" + seqId
                    }
                    , null, null, null)) {
                isDataExists = (cursor.getCount() > 0);
            }
        } catch (SQLiteException e) {
            // The edit history table may be missing; create it
            db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            // After the table is created the check is not repeated, so false is returned.
            ErrorLog.mErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "hasEditHistory Result: "+isDataExists);
        return isDataExists;
    }

    /**
     * Copies every column of the first row with that eventSeqId into JSON as text; null columns
     * are put as null, which JSONObject drops, so an absent key means a null column. Returns null
     * when no row matches.
     */
    private JSONObject getEventDetailsBySeqId(String eventSeqId) {
        JSONObject logDetails = null;
        try {
            try(SQLiteDatabase db = this.getReadableDatabase()){
             try(Cursor cursor = db.query("st_event_log_el", null, "eventSeqId=?", new String[]{eventSeqId}, null, null, null)){
                 if (cursor != null && cursor.moveToFirst()) {
                     logDetails = new JSONObject();
                     for (int i = 0; i < cursor.getColumnCount(); i++) {
                         logDetails.put(cursor.getColumnName(i), cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                     }
                 }
             }
            }
        } catch (JSONException je) {
            ErrorLog.jErrorLog(je);
        } catch (SQLiteException se){
            ErrorLog.sErrorLog(se);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"getEventDetailsBySeqId Result: "+(logDetails != null ? logDetails.toString() : "") );
        return logDetails;
    }

    /**
     * Queues one pending edit row from logDetails, where nComments, nLocation and nOdometer
     * override the comment, location and odometer. modifiedAt is the current time and createdBy
     * and modifiedBy are the given user. A JSON error stops filling partway and the partial row is
     * still inserted. On success the app controller starts a sync and refreshes its violation log
     * set.
     */
    public boolean saveEditHistory(JSONObject logDetails) {
        Log.d(Common.LOG_TAG, "saveEditHistory-->" + logDetails.toString());
        ContentValues cValues = new ContentValues();

        try {
            cValues.put("eventSeqId", logDetails.has("eventSeqId") ? logDetails.getString("eventSeqId") : null);
            cValues.put("user", logDetails.has("user") ? logDetails.getString("user") : null);
            cValues.put("ssid", logDetails.has("ssid") ? logDetails.getString("ssid") : null);
            cValues.put("vin", logDetails.has("vin") ? logDetails.getString("vin") : null);
            cValues.put("eventResequenceId", logDetails.has("eventResequenceId") ? logDetails.getString("eventResequenceId") : null);
            cValues.put("recordStatus", logDetails.has("recordStatus") ? logDetails.getString("recordStatus") : null);
            cValues.put("recordOrigin", logDetails.has("recordOrigin") ? logDetails.getString("recordOrigin") : null);
            cValues.put("eventType", logDetails.has("eventType") ? logDetails.getString("eventType") : null);
            cValues.put("eventCode", logDetails.has("eventCode") ? logDetails.getString("eventCode") : null);
            cValues.put("eventDateTime", logDetails.has("eventDateTime") ? logDetails.getString("eventDateTime") : null);
            cValues.put("homeTerminalTime", logDetails.has("homeTerminalTime") ? logDetails.getString("homeTerminalTime") : null);
            cValues.put("vehicleSpeed", logDetails.has("vehicleSpeed") ? logDetails.getString("vehicleSpeed") : null);
            cValues.put("vehicleHours", logDetails.has("vehicleHours") ? logDetails.getString("vehicleHours") : null);
            cValues.put("engineTime", logDetails.has("engineTime") ? logDetails.getString("engineTime") : null);
            cValues.put("latitude", logDetails.has("latitude") ? logDetails.getString("latitude") : null);
            cValues.put("longitude", logDetails.has("longitude") ? logDetails.getString("longitude") : null);
            cValues.put("distanceCordinates", logDetails.has("distanceCordinates") ? logDetails.getString("distanceCordinates") : null);
            cValues.put("malFuncIndicator", logDetails.has("malFuncIndicator") ? logDetails.getString("malFuncIndicator") : null);
            cValues.put("malFunctionDiagnoseStat", logDetails.has("malFunctionDiagnoseStat") ? logDetails.getString("malFunctionDiagnoseStat") : null);
            cValues.put("ddeIndicator", logDetails.has("ddeIndicator") ? logDetails.getString("ddeIndicator") : null);
            cValues.put("checkSumValue", logDetails.has("checkSumValue") ? logDetails.getString("checkSumValue") : null);
            cValues.put("shippingNumber", logDetails.has("shippingNumber") ? logDetails.getString("shippingNumber") : null);
            cValues.put("activeStatus", logDetails.has("activeStatus") ? logDetails.getString("activeStatus") : null);
            Calendar calendar = Calendar.getInstance();
            long tsLong = calendar.getTimeInMillis();
            cValues.put("createdAt", logDetails.has("createdAt") ? logDetails.getString("createdAt") : null);
            cValues.put("createdBy", logDetails.has("user") ? logDetails.getString("user") : null);
            // modifiedAt is always the time of the edit, while createdAt keeps what the caller
            // passed.
            cValues.put("modifiedAt", String.valueOf(tsLong));
            cValues.put("modifiedBy", logDetails.has("user") ? logDetails.getString("user") : null);
            cValues.put("companyId", logDetails.has("companyId") ? logDetails.getString("companyId") : null);
            cValues.put("modelnmake", logDetails.has("modelnmake") ? logDetails.getString("modelnmake") : null);
            cValues.put("osversion", logDetails.has("osversion") ? logDetails.getString("osversion") : null);
            cValues.put("firmwareVersion", logDetails.has("firmwareVersion") ? logDetails.getString("firmwareVersion") : null);
            cValues.put("timeZone", logDetails.has("timeZone") ? logDetails.getString("timeZone") : null);
            cValues.put("timeZoneId", logDetails.has("timeZoneId") ? logDetails.getString("timeZoneId") : null);
            cValues.put("accumEngineHours", logDetails.has("accumEngineHours") ? logDetails.getString("accumEngineHours") : null);
            cValues.put("accumEngineMiles", logDetails.has("accumEngineMiles") ? logDetails.getString("accumEngineMiles") : null);
            cValues.put("malFuncDesc", logDetails.has("malFuncDesc") ? logDetails.getString("malFuncDesc") : null);
            cValues.put("certificationDate", logDetails.has("certificationDate") ? logDetails.getString("certificationDate") : null);
            cValues.put("editType", logDetails.has("editType") ? logDetails.getString("editType") : null);
            cValues.put("eventComments", logDetails.has("nComments") ? logDetails.getString("nComments") : logDetails.has("eventComments") ? logDetails.getString("eventComments") : null);
            cValues.put("locationDescription", logDetails.has("nLocation") ? logDetails.getString("nLocation") : logDetails.has("locationDescription") ? logDetails.getString("locationDescription") : null);
            // The odometer entered by the driver passes through Common.getOdoMeter before it is
            // stored.
            cValues.put("vehicleMiles", logDetails.has("nOdometer") ? Common.getOdoMeter(logDetails.getString("nOdometer")) : logDetails.has("vehicleMiles") ? logDetails.getString("vehicleMiles") : null);
            cValues.put("syncStatus", "pending");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        boolean status = false;
        try (SQLiteDatabase db = getWritableDatabase()) {
            long rowValue = db.insertOrThrow("event_log_edit_history", null, cValues);
            status = (rowValue > 0);
        } catch (SQLiteException e){
            // The edit history table may be missing; create it
            try(SQLiteDatabase db = getWritableDatabase()){
                db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ee) {
                ErrorLog.mErrorLog(ee);
            }
            // After the table is created the insert is not retried, so this call returns false.
            ErrorLog.mErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // Sync and the violation refresh run only when the history row was stored.
        if (status) {
            appController.initiateSyncProcess();
            appController.updateLogSetForViolation();
        }
        Log.d(Common.LOG_TAG, "saveEditHistory Result: "+status);
        return status;
    }

    /**
     * Describes the newest edit of an event by createdAt, whatever its syncStatus: 'type' is
     * split, delete or dutyStatus, followed by the split pieces, a deletion note or the edited
     * fields. eventSeqId, the history row id as eventSeqTempId and the comment are added in every
     * case, so a split result gets its comment back after getSplitList removed it.
     */
    private JSONObject getEditHistoryLogDataById(SQLiteDatabase db, long eventSeqId) {
        JSONObject jsonEventSeqId = null;
        try {
            try(Cursor cursor = db.query("event_log_edit_history", null
                    , "(editType=? OR editType=? OR editType=? )"
                    , new String[]{
                           "split-" + eventSeqId,
                           "dutyStatus-" + eventSeqId,
                           "delete-" + eventSeqId
                    }
                    ,null
                    ,null
                    ,"createdAt desc")) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    jsonEventSeqId = new JSONObject();
                    // The part before the first '-' is the kind, e.g. 'split-57' gives 'split'.
                    String editType = cursor.getString(cursor.getColumnIndex("editType")).split("-")[0];

                    jsonEventSeqId.put("type", editType);
                    switch (editType) {
                        case "split":
                            jsonEventSeqId = getSplitList(db, jsonEventSeqId, cursor.getString(cursor.getColumnIndex("eventSeqId")));
                            break;
                        case "delete":
                            jsonEventSeqId.put("delete","This log has been deleted.");
                            break;
                        case "dutyStatus":
                            String eventCode = cursor.getString(cursor.getColumnIndex("eventCode"));
                            // Blank edited fields are left out, so only changed values appear in
                            // the result.
                            if(eventCode != null && eventCode.trim().length() > 0){
                                jsonEventSeqId.put("eventCode",eventCode);
                            }
                            String locationDescription = cursor.getString(cursor.getColumnIndex("locationDescription"));
                            if(locationDescription != null && locationDescription.trim().length() > 0){
                                jsonEventSeqId.put("locationDescription",locationDescription);
                            }
                            String eventComments = cursor.getString(cursor.getColumnIndex("eventComments"));
                            if(eventComments != null && eventComments.trim().length() > 0){
                                jsonEventSeqId.put("eventComments",eventComments);
                            }
                            String vehicleMiles = cursor.getString(cursor.getColumnIndex("vehicleMiles"));
                            if(vehicleMiles != null && vehicleMiles.trim().length() > 0){
                                jsonEventSeqId.put("vehicleMiles",vehicleMiles);
                            }
                            break;
                    }
                    jsonEventSeqId.put("eventSeqId", cursor.getString(cursor.getColumnIndex("eventSeqId")));
                    jsonEventSeqId.put("eventSeqTempId", cursor.getString(cursor.getColumnIndex("id")));
                    jsonEventSeqId.put("eventComments", cursor.getString(cursor.getColumnIndex("eventComments")));
                }
            }
        } catch (SQLiteException se) {
            ErrorLog.sErrorLog(se);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEditHistoryLogDataById Result: "+(jsonEventSeqId != null ? jsonEventSeqId.toString() : ""));
        return  jsonEventSeqId;
    }

    //endregion

    /**
     * This method is used to update the split history for the given event
     *
     * @param jsonObject : Event splitting data in the form of JsonObject
     * @return TRUE/FALSE
     */
    public boolean saveSplitHistory(JSONObject jsonObject) {
        // Queues a split of one event: a pending parent row copying the stored event with the
        // given editType, then one pending row per piece in splitList through saveSplitDetails.
        // Pieces inherit the parent's other columns but carry eventSeqId 0, placeholder 'X'
        // coordinates and the current timestamp. Returns the result of the last piece, or false
        // when the event lookup or the parent insert fails.
        ContentValues contentValues = null;
        boolean result = false;
        JSONObject eventdata = null;
        long insertStatus = 0;
        long timeStamp = Calendar.getInstance().getTimeInMillis();

        Log.d(Common.LOG_TAG, "saveSplitHistory-->" + jsonObject.toString());
        try {
            // getString never returns null for a present key, so the test amounts to has().
            if (jsonObject.has("eventSeqId") && jsonObject.getString("eventSeqId") != null) {
                contentValues = new ContentValues();
                // The stored event is the source of the parent row; if no row has this id nothing
                // is written and false is returned.
                eventdata = getEventDetailsBySeqId(jsonObject.getString("eventSeqId"));
                if (eventdata != null) {
                    contentValues.put("eventSeqId", eventdata.has("eventSeqId") ? eventdata.getString("eventSeqId") : null);
                    contentValues.put("user", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("ssid", eventdata.has("ssid") ? eventdata.getString("ssid") : null);
                    contentValues.put("vin", eventdata.has("vin") ? eventdata.getString("vin") : null);
                    contentValues.put("eventResequenceId", eventdata.has("eventResequenceId") ? eventdata.getString("eventResequenceId") : null);
                    contentValues.put("recordStatus", eventdata.has("recordStatus") ? eventdata.getString("recordStatus") : null);
                    contentValues.put("recordOrigin", eventdata.has("recordOrigin") ? eventdata.getString("recordOrigin") : null);
                    contentValues.put("eventType", eventdata.has("eventType") ? eventdata.getString("eventType") : null);
                    contentValues.put("eventDateTime", eventdata.has("eventDateTime") ? eventdata.getString("eventDateTime") : null);
                    contentValues.put("homeTerminalTime", eventdata.has("homeTerminalTime") ? eventdata.getString("homeTerminalTime") : null);
                    contentValues.put("vehicleMiles", eventdata.has("vehicleMiles") ? eventdata.getString("vehicleMiles") : null);
                    contentValues.put("vehicleSpeed", eventdata.has("vehicleSpeed") ? eventdata.getString("vehicleSpeed") : null);
                    contentValues.put("vehicleHours", eventdata.has("vehicleHours") ? eventdata.getString("vehicleHours") : null);
                    contentValues.put("engineTime", eventdata.has("engineTime") ? eventdata.getString("engineTime") : null);
                    contentValues.put("latitude", eventdata.has("latitude") ? eventdata.getString("latitude") : null);
                    contentValues.put("longitude", eventdata.has("longitude") ? eventdata.getString("longitude") : null);
                    contentValues.put("distanceCordinates", eventdata.has("distanceCordinates") ? eventdata.getString("distanceCordinates") : null);
                    contentValues.put("malFuncIndicator", eventdata.has("malFuncIndicator") ? eventdata.getString("malFuncIndicator") : null);
                    contentValues.put("malFunctionDiagnoseStat", eventdata.has("malFunctionDiagnoseStat") ? eventdata.getString("malFunctionDiagnoseStat") : null);
                    contentValues.put("ddeIndicator", eventdata.has("ddeIndicator") ? eventdata.getString("ddeIndicator") : null);
                    contentValues.put("locationDescription", eventdata.has("locationDescription") ? eventdata.getString("locationDescription") : null);
                    contentValues.put("checkSumValue", eventdata.has("checkSumValue") ? eventdata.getString("checkSumValue") : null);
                    contentValues.put("shippingNumber", eventdata.has("shippingNumber") ? eventdata.getString("shippingNumber") : null);
                    contentValues.put("activeStatus", eventdata.has("activeStatus") ? eventdata.getString("activeStatus") : null);
                    contentValues.put("createdAt", String.valueOf(timeStamp));
                    contentValues.put("modifiedAt", String.valueOf(timeStamp));
                    contentValues.put("createdBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("modifiedBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("companyId", eventdata.has("companyId") ? eventdata.getString("companyId") : null);
                    contentValues.put("modelnmake", eventdata.has("modelnmake") ? eventdata.getString("modelnmake") : null);
                    contentValues.put("osversion", eventdata.has("osversion") ? eventdata.getString("osversion") : null);
                    contentValues.put("firmwareVersion", eventdata.has("firmwareVersion") ? eventdata.getString("firmwareVersion") : null);
                    contentValues.put("timeZone", eventdata.has("timeZone") ? eventdata.getString("timeZone") : null);
                    contentValues.put("timeZoneId", eventdata.has("timeZoneId") ? eventdata.getString("timeZoneId") : null);
                    contentValues.put("accumEngineHours", eventdata.has("accumEngineHours") ? eventdata.getString("accumEngineHours") : null);
                    contentValues.put("accumEngineMiles", eventdata.has("accumEngineMiles") ? eventdata.getString("accumEngineMiles") : null);
                    contentValues.put("malFuncDesc", eventdata.has("malFuncDesc") ? eventdata.getString("malFuncDesc") : null);
                    contentValues.put("certificationDate", eventdata.has("certificationDate") ? eventdata.getString("certificationDate") : null);
                    contentValues.put("eventCode", eventdata.has("eventCode") ? eventdata.getString("eventCode") : null);
                    // editType comes from the request, e.g. 'split-57'; getSplitList later finds
                    // the pieces by that exact value.
                    contentValues.put("editType", jsonObject.getString("editType"));
                    contentValues.put("syncStatus", "pending");

                    try (SQLiteDatabase database = getWritableDatabase()) {
                        insertStatus = database.insertOrThrow("event_log_edit_history",
                                null, contentValues);
                        if (insertStatus > 0) {
                            result = true;
                        }
                    } catch (SQLiteException se) {
                        ErrorLog.sErrorLog(se);
                    } catch (Exception e) {
                        ErrorLog.mErrorLog(e);
                    }
                    if (result) {
                        JSONArray splitList = new JSONArray(jsonObject.getString("splitList"));

                        // The parent's identity, time, comment and location are removed so each
                        // piece supplies its own; user, VIN, type and the other stored columns are
                        // inherited by every piece.
                        eventdata.remove("eventSeqId");
                        eventdata.remove("eventCode");
                        eventdata.remove("eventDateTime");
                        eventdata.remove("homeTerminalTime");
                        eventdata.remove("eventComments");
                        eventdata.remove("locationDescription");
                        eventdata.remove("latitude");
                        eventdata.put("latitude", "X");
                        eventdata.remove("longitude");
                        eventdata.put("longitude", "X");
                        eventdata.remove("createdAt");
                        eventdata.put("createdAt", timeStamp);
                        eventdata.remove("modifiedAt");
                        eventdata.put("modifiedAt", timeStamp);
                        eventdata.put("editType", jsonObject.getString("editType"));

                        // result is now that of the pieces, not of the parent insert.
                        result = saveSplitDetails(splitList, eventdata);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);

            // Make sure the edit history table exists
            try (SQLiteDatabase database = getWritableDatabase()) {
                database.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
            result = false;
        }

        // A sync is started once here; each stored piece has already started one in
        // insertSplitInfo.
        if (result) {
            appController.initiateSyncProcess();
        }
        Log.d(Common.LOG_TAG, "saveSplitHistory Result: " + result);
        return result;
    }

    /**
     * This method is used to update the delete history for the given event
     *
     * @param jsonObject : Event deletion data in the form of JsonObject
     * @return TRUE/FALSE
     */
    public boolean saveDeleteHistory(JSONObject jsonObject) {
        // Queues a pending delete-<id> row that copies the stored event; an eventSeqId of '0' is
        // not accepted. The event row itself is only deactivated later, in updateDeletedEventLog.
        ContentValues contentValues = null;
        boolean result = false;
        JSONObject eventdata = null;
        long insertStatus = 0;
        long timeStamp = Calendar.getInstance().getTimeInMillis();

        Log.d(Common.LOG_TAG, "saveSplitHistory-->" + jsonObject.toString());
        try {
            // A missing eventSeqId key makes getString throw; the JSON handler then runs the table
            // creation and returns false.
            if (jsonObject.has("eventSeqId") && !(jsonObject.getString("eventSeqId").equals("0"))) {
                eventdata = getEventDetailsBySeqId(jsonObject.getString("eventSeqId"));
                if (eventdata != null) {
                    contentValues = new ContentValues();
                    contentValues.put("eventSeqId", eventdata.has("eventSeqId") ? eventdata.getString("eventSeqId") : null);
                    contentValues.put("user", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("ssid", eventdata.has("ssid") ? eventdata.getString("ssid") : null);
                    contentValues.put("vin", eventdata.has("vin") ? eventdata.getString("vin") : null);
                    contentValues.put("eventResequenceId", eventdata.has("eventResequenceId") ? eventdata.getString("eventResequenceId") : null);
                    contentValues.put("recordStatus", eventdata.has("recordStatus") ? eventdata.getString("recordStatus") : null);
                    contentValues.put("recordOrigin", eventdata.has("recordOrigin") ? eventdata.getString("recordOrigin") : null);
                    contentValues.put("eventType", eventdata.has("eventType") ? eventdata.getString("eventType") : null);
                    contentValues.put("eventCode", eventdata.has("eventCode") ? eventdata.getString("eventCode") : null);
                    contentValues.put("eventDateTime", eventdata.has("eventDateTime") ? eventdata.getString("eventDateTime") : null);
                    contentValues.put("homeTerminalTime", eventdata.has("homeTerminalTime") ? eventdata.getString("homeTerminalTime") : null);
                    contentValues.put("vehicleMiles", eventdata.has("vehicleMiles") ? eventdata.getString("vehicleMiles") : null);
                    contentValues.put("vehicleSpeed", eventdata.has("vehicleSpeed") ? eventdata.getString("vehicleSpeed") : null);
                    contentValues.put("vehicleHours", eventdata.has("vehicleHours") ? eventdata.getString("vehicleHours") : null);
                    contentValues.put("engineTime", eventdata.has("engineTime") ? eventdata.getString("engineTime") : null);
                    contentValues.put("latitude", eventdata.has("latitude") ? eventdata.getString("latitude") : null);
                    contentValues.put("longitude", eventdata.has("longitude") ? eventdata.getString("longitude") : null);
                    contentValues.put("distanceCordinates", eventdata.has("distanceCordinates") ? eventdata.getString("distanceCordinates") : null);
                    contentValues.put("malFuncIndicator", eventdata.has("malFuncIndicator") ? eventdata.getString("malFuncIndicator") : null);
                    contentValues.put("malFunctionDiagnoseStat", eventdata.has("malFunctionDiagnoseStat") ? eventdata.getString("malFunctionDiagnoseStat") : null);
                    contentValues.put("ddeIndicator", eventdata.has("ddeIndicator") ? eventdata.getString("ddeIndicator") : null);
                    contentValues.put("eventComments", eventdata.has("eventComments") ? eventdata.getString("eventComments") : null);
                    contentValues.put("locationDescription", eventdata.has("locationDescription") ? eventdata.getString("locationDescription") : null);
                    contentValues.put("checkSumValue", eventdata.has("checkSumValue") ? eventdata.getString("checkSumValue") : null);
                    contentValues.put("shippingNumber", eventdata.has("shippingNumber") ? eventdata.getString("shippingNumber") : null);
                    contentValues.put("activeStatus", eventdata.has("activeStatus") ? eventdata.getString("activeStatus") : null);
                    contentValues.put("createdAt", eventdata.has("createdAt") ? eventdata.getString("createdAt") : null);
                    contentValues.put("createdBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("modifiedAt", String.valueOf(timeStamp));
                    contentValues.put("modifiedBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("companyId", eventdata.has("companyId") ? eventdata.getString("companyId") : null);
                    contentValues.put("modelnmake", eventdata.has("modelnmake") ? eventdata.getString("modelnmake") : null);
                    contentValues.put("osversion", eventdata.has("osversion") ? eventdata.getString("osversion") : null);
                    contentValues.put("firmwareVersion", eventdata.has("firmwareVersion") ? eventdata.getString("firmwareVersion") : null);
                    contentValues.put("timeZone", eventdata.has("timeZone") ? eventdata.getString("timeZone") : null);
                    contentValues.put("timeZoneId", eventdata.has("timeZoneId") ? eventdata.getString("timeZoneId") : null);
                    contentValues.put("accumEngineHours", eventdata.has("accumEngineHours") ? eventdata.getString("accumEngineHours") : null);
                    contentValues.put("accumEngineMiles", eventdata.has("accumEngineMiles") ? eventdata.getString("accumEngineMiles") : null);
                    contentValues.put("malFuncDesc", eventdata.has("malFuncDesc") ? eventdata.getString("malFuncDesc") : null);
                    contentValues.put("certificationDate", eventdata.has("certificationDate") ? eventdata.getString("certificationDate") : null);
                    // The editType is built from the stored row's id, so it always matches the
                    // event that was looked up.
                    contentValues.put("editType", "delete-" + eventdata.getString("eventSeqId"));
                    contentValues.put("syncStatus", "pending");

                    try (SQLiteDatabase database = getWritableDatabase()) {
                        insertStatus = database.insertOrThrow("event_log_edit_history",
                                null, contentValues);
                        if (insertStatus > 0) {
                            result = true;
                        }
                    } catch (SQLiteException se) {
                        ErrorLog.sErrorLog(se);
                    } catch (Exception e) {
                        ErrorLog.mErrorLog(e);
                    }
                }
            }
        } catch (JSONException e) {
            // Make sure the edit history table exists
            try (SQLiteDatabase database = getWritableDatabase()) {
                database.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
            ErrorLog.mErrorLog(e);
            result = false;
        }

        if (result) {
            appController.initiateSyncProcess();
            appController.updateLogSetForViolation();
        }

        Log.d(Common.LOG_TAG, "saveDeleteHistory Result: " + result);
        return result;
    }

    // method to save split details; the result reflects the last split entry
    private boolean saveSplitDetails(JSONArray splitInfo, final JSONObject inputRequest) {
        // Starts false for an empty array and is overwritten by each piece, so only the last piece
        // decides; e.g. pieces that succeed, fail, succeed give true.
        boolean saveResult = (!(splitInfo.length() == 0));
        for (int i = 0; i < splitInfo.length(); i++) {
            try {
                JSONObject request = new JSONObject(splitInfo.getString(i));
                // inputRequest is one object reused for every piece; optional keys a piece lacks
                // are put as null, which removes them, so no value carries over from the previous
                // piece.
                inputRequest.put("eventSeqId", "0");
                inputRequest.put("eventCode", request.getString("eventCode"));
                inputRequest.put("eventDateTime", request.getString("eventDateTime"));
                inputRequest.put("homeTerminalTime", request.getString("homeTerminalTime"));
                inputRequest.put("locationDescription", (request.has("locationDescription") ? request.getString("locationDescription") : null));
                inputRequest.put("eventComments", (request.has("eventComments") ? request.getString("eventComments") : null));
                // The odometer of a piece passes through Common.getOdoMeter, like a driver-entered
                // odometer in saveEditHistory.
                inputRequest.put("vehicleMiles", (request.has("odometer") ? Common.getOdoMeter(request.getString("odometer")) : null));
                inputRequest.put("vehicleHours", (request.has("engHours") ? request.getString("engHours") : null));
                if (insertSplitInfo(inputRequest) > 0) {
                    saveResult = true;
                } else {
                    saveResult = false;
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
                saveResult = false;
            }
        }
        Log.d(Common.LOG_TAG, "saveSplitDetails Result: " + saveResult);
        return saveResult;
    }

    /**
     * Writes one pending piece row from inputRequest and, on success, starts a sync and refreshes
     * the violation log set; a split of n stored pieces thus starts n syncs here plus one in
     * saveSplitHistory.
     */
    private long insertSplitInfo(JSONObject inputRequest) {
        long insertResult = 0;
        try {
            ContentValues userCV = new ContentValues();
            userCV.put("eventSeqId", (inputRequest.has("eventSeqId") ? inputRequest.getString("eventSeqId") : null));
            userCV.put("user", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("ssid", (inputRequest.has("ssid") ? inputRequest.getString("ssid") : null));
            userCV.put("vin", (inputRequest.has("vin") ? inputRequest.getString("vin") : null));
            userCV.put("eventResequenceId", (inputRequest.has("eventResequenceId") ? inputRequest.getString("eventResequenceId") : null));
            userCV.put("recordStatus", (inputRequest.has("recordStatus") ? inputRequest.getString("recordStatus") : null));
            userCV.put("recordOrigin", (inputRequest.has("recordOrigin") ? inputRequest.getString("recordOrigin") : null));
            userCV.put("eventType", (inputRequest.has("eventType") ? inputRequest.getString("eventType") : null));
            userCV.put("eventDateTime", (inputRequest.has("eventDateTime") ? inputRequest.getString("eventDateTime") : null));
            userCV.put("homeTerminalTime", (inputRequest.has("homeTerminalTime") ? inputRequest.getString("homeTerminalTime") : null));
            userCV.put("vehicleMiles", (inputRequest.has("vehicleMiles") ? inputRequest.getString("vehicleMiles") : null));
            userCV.put("vehicleSpeed", (inputRequest.has("vehicleSpeed") ? inputRequest.getString("vehicleSpeed") : null));
            userCV.put("vehicleHours", (inputRequest.has("vehicleHours") ? inputRequest.getString("vehicleHours") : null));
            userCV.put("engineTime", (inputRequest.has("engineTime") ? inputRequest.getString("engineTime") : null));
            userCV.put("latitude", (inputRequest.has("latitude") ? inputRequest.getString("latitude") : null));
            userCV.put("longitude", (inputRequest.has("longitude") ? inputRequest.getString("longitude") : null));
            userCV.put("distanceCordinates", (inputRequest.has("distanceCordinates") ? inputRequest.getString("distanceCordinates") : null));
            userCV.put("malFuncIndicator", (inputRequest.has("malFuncIndicator") ? inputRequest.getString("malFuncIndicator") : null));
            userCV.put("malFunctionDiagnoseStat", (inputRequest.has("malFunctionDiagnoseStat") ? inputRequest.getString("malFunctionDiagnoseStat") : null));
            userCV.put("ddeIndicator", (inputRequest.has("ddeIndicator") ? inputRequest.getString("ddeIndicator") : null));
            userCV.put("locationDescription", (inputRequest.has("locationDescription") ? inputRequest.getString("locationDescription") : null));
            userCV.put("checkSumValue", (inputRequest.has("checkSumValue") ? inputRequest.getString("checkSumValue") : null));
            userCV.put("shippingNumber", (inputRequest.has("shippingNumber") ? inputRequest.getString("shippingNumber") : null));
            userCV.put("activeStatus", (inputRequest.has("activeStatus") ? inputRequest.getString("activeStatus") : null));
            userCV.put("createdAt", (inputRequest.has("createdAt") ? inputRequest.getString("createdAt") : null));
            userCV.put("modifiedAt", (inputRequest.has("modifiedAt") ? inputRequest.getString("modifiedAt") : null));
            userCV.put("createdBy", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("modifiedBy", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("companyId", (inputRequest.has("companyId") ? inputRequest.getString("companyId") : null));
            userCV.put("modelnmake", (inputRequest.has("modelnmake") ? inputRequest.getString("modelnmake") : null));
            userCV.put("osversion", (inputRequest.has("osversion") ? inputRequest.getString("osversion") : null));
            userCV.put("firmwareVersion", (inputRequest.has("firmwareVersion") ? inputRequest.getString("firmwareVersion") : null));
            userCV.put("timeZone", (inputRequest.has("timeZone") ? inputRequest.getString("timeZone") : null));
            userCV.put("timeZoneId", (inputRequest.has("timeZoneId") ? inputRequest.getString("timeZoneId") : null));
            userCV.put("accumEngineHours", (inputRequest.has("accumEngineHours") ? inputRequest.getString("accumEngineHours") : null));
            userCV.put("accumEngineMiles", (inputRequest.has("accumEngineMiles") ? inputRequest.getString("accumEngineMiles") : null));
            userCV.put("malFuncDesc", (inputRequest.has("malFuncDesc") ? inputRequest.getString("malFuncDesc") : null));
            userCV.put("certificationDate", (inputRequest.has("certificationDate") ? inputRequest.getString("certificationDate") : null));
            userCV.put("eventCode", (inputRequest.has("eventCode") ? inputRequest.getString("eventCode") : null));
            userCV.put("eventComments", (inputRequest.has("eventComments") ? inputRequest.getString("eventComments") : null));
            userCV.put("editType", (inputRequest.has("editType") ? inputRequest.getString("editType") : null));
            // Pieces always start pending so getSplitList, which reads only pending pieces, can
            // find them.
            userCV.put("syncStatus", "pending");
            try (SQLiteDatabase sqLiteDatabase = getWritableDatabase()) {
                insertResult = sqLiteDatabase.insertOrThrow("event_log_edit_history", null, userCV);
            }
        } catch (SQLiteException sqle) {
            ErrorLog.sErrorLog(sqle);
        } catch (JSONException je) {
            ErrorLog.jErrorLog(je);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        if (insertResult > 0) {
            appController.initiateSyncProcess();
            appController.updateLogSetForViolation();
        }
        Log.d(Common.LOG_TAG, "insertSplitInfo Result: " + insertResult);
        return insertResult;
    }

    /**
     * Counts pending history rows with eventSeqId above 0, which leaves out split pieces stored
     * with 0; an empty cursor fails moveToFirst and gives 0.
     */
    public long getRemainingSyncCount() {
        long recCount = 0;
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            // Arguments: the lower bound 0 for eventSeqId and the pending status.
            String[] selectionArgs = {"0", "pending"};
            try (Cursor recCursor = sqLiteDatabase.query(
                    "event_log_edit_history",
                    null,
                    "eventSeqId>? and syncStatus=?",
                    selectionArgs,
                    null,
                    null,
                    "id", null
            )) {
                if (recCursor != null && recCursor.moveToFirst()) {
                    recCount = recCursor.getCount();
                }
            } catch (SQLiteException sqle) {
                ErrorLog.sErrorLog(sqle);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqle) {
            // the table may be missing; create it
            try (SQLiteDatabase sqLiteDatabase = getWritableDatabase()) {
                String editLogCreateQry = "CREATE TABLE IF NOT EXISTS event_log_edit_history(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "eventSeqId BIGINT, " +
                        "editType TEXT, " +
                        "user BIGINT, " +
                        "ssid BIGINT, " +
                        "vin TEXT, " +
                        "eventResequenceId TEXT, " +
                        "recordStatus BIGINT, " +
                        "recordOrigin BIGINT, " +
                        "eventType BIGINT, " +
                        "eventCode BIGINT, " +
                        "eventDateTime TEXT, " +
                        "homeTerminalTime TEXT, " +
                        "vehicleMiles TEXT, " +
                        "vehicleSpeed TEXT, " +
                        "vehicleHours TEXT, " +
                        "engineTime TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "distanceCordinates TEXT, " +
                        "malFuncIndicator TEXT, " +
                        "malFunctionDiagnoseStat TEXT, " +
                        "ddeIndicator TEXT, " +
                        "eventComments TEXT, " +
                        "locationDescription TEXT, " +
                        "checkSumValue TEXT, " +
                        "shippingNumber TEXT, " +
                        "activeStatus TEXT, " +
                        "createdAt TEXT, " +
                        "createdBy TEXT, " +
                        "modifiedAt TEXT, " +
                        "modifiedBy TEXT, " +
                        "companyId BIGINT, " +
                        "modelnmake TEXT, " +
                        "osversion TEXT, " +
                        "firmwareVersion TEXT, " +
                        "timeZone TEXT, " +
                        "timeZoneId TEXT, " +
                        "accumEngineHours TEXT, " +
                        "accumEngineMiles TEXT, " +
                        "malFuncDesc TEXT, " +
                        "certificationDate TEXT, " +
                        "syncStatus TEXT, " +
                        "coDriverIntermediate BIGINT, " +
                        "reqTimestamp TEXT);";
                sqLiteDatabase.execSQL(editLogCreateQry);
            } catch (SQLiteException sqle1) {
                ErrorLog.sErrorLog(sqle1);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            ErrorLog.mErrorLog(sqle);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return recCount;
    }

    /**
     * Returns the oldest pending history row with eventSeqId above 0, by id, shaped for upload:
     * dutyStatus adds the non-blank code, location, user and odometer; split replaces the comment
     * with the pending pieces; delete drops the comment. Returns null when nothing is pending.
     */
    public JSONObject getEditHistoryLogData() {
        JSONObject editHistoryData = null;
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            String[] selectionArgs = {"0", "pending", "null"};
            try (Cursor recCursor = sqLiteDatabase.query("event_log_edit_history", null, "eventSeqId >? and syncStatus =? and id !=?", selectionArgs, null, null, "id", "1")) {
                if (recCursor.getCount() == 1) {
                    recCursor.moveToFirst();
                    editHistoryData = new JSONObject();
                    String editType = recCursor.getString(recCursor.getColumnIndex("editType")).split("-")[0];
                    editHistoryData.put("type", editType);
                    switch (editType) {
                        case "dutyStatus":
                            String eventCode = recCursor.getString(recCursor.getColumnIndex("eventCode"));
                            if (eventCode != null && !eventCode.isEmpty() && eventCode.trim().length() > 0) {
                                editHistoryData.put("eventCode", eventCode);
                            }
                            String eventRemarks = recCursor.getString(recCursor.getColumnIndex("locationDescription"));
                            if (eventRemarks != null && !eventRemarks.isEmpty() && eventRemarks.trim().length() > 0) {
                                editHistoryData.put("locationDescription", eventRemarks);
                            }
                            String eventUser = recCursor.getString(recCursor.getColumnIndex("user"));
                            if (eventUser != null && !eventUser.isEmpty() && eventUser.trim().length() > 0) {
                                editHistoryData.put("user", eventUser);
                            }
                            String vehicleMiles = recCursor.getString(recCursor.getColumnIndex("vehicleMiles"));
                            if (vehicleMiles != null && !vehicleMiles.isEmpty() && vehicleMiles.trim().length() > 0) {
                                editHistoryData.put("vehicleMiles", vehicleMiles);
                            }
                            break;
                    }
                    editHistoryData.put("eventSeqId", recCursor.getString(recCursor.getColumnIndex("eventSeqId")));
                    editHistoryData.put("eventSeqTempId", recCursor.getString(recCursor.getColumnIndex("id")));
                    editHistoryData.put("eventComments", recCursor.getString(recCursor.getColumnIndex("eventComments")));
                    // Split pieces are excluded by the eventSeqId filter above and are fetched
                    // here through their parent's id.
                    if (editType.equals("split")) {
                        editHistoryData = getSplitList(sqLiteDatabase, editHistoryData, recCursor.getString(recCursor.getColumnIndex("eventSeqId")));
                    }
                    if (editType.equals("delete")) {
                        editHistoryData.remove("eventComments");
                    }
                }
            } catch (SQLiteException sqle1) {
                ErrorLog.sErrorLog(sqle1);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqle1) {
            ErrorLog.sErrorLog(sqle1);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEditHistoryLogData Result: " + (editHistoryData != null ? editHistoryData.toString() : ""));
        return editHistoryData;
    }

    // below method puts the pending split entries of an event from the edit history table into "eventLog"
    private JSONObject getSplitList(SQLiteDatabase databaseWritable, JSONObject jsonObject, String eventSeqId) {
        // Puts the pending pieces of a split under 'eventLog' as a JSON string, ordered by
        // homeTerminalTime; pieces are the rows with eventSeqId 0 and editType 'split-<parent
        // id>'. The object's eventComments is removed first, and with no pieces 'eventLog' is not
        // added.
        JSONArray jsonArray;
        JSONObject jsonObject1;
        String query,col;
        try {
            jsonObject.remove("eventComments");

            // LIKE form of the query, only used for logging
            query = String.format("SELECT * FROM %s WHERE %s=? AND %s=? AND %s LIKE%s " + "ORDER BY %s", "event_log_edit_history",
                    "eventSeqId", "syncStatus", "editType",
                    ("%split-" + eventSeqId + "%"), "homeTerminalTime");
            Log.d(Common.LOG_TAG,"getSplitList query: "+query);
            col = "eventSeqId" + "=?" +" AND " + "syncStatus" + "=?"+" AND "
                    + "editType" + "=? ";
            // Arguments: eventSeqId 0, pending, and the exact editType of the parent, so pieces of
            // other splits never match.
            try (Cursor cursor = databaseWritable.query("event_log_edit_history", null, col, new String[]{"0", "pending", "split-" + eventSeqId}, null, null, "homeTerminalTime")) {
                if (cursor.getCount() > 0) {
                    if(cursor.moveToFirst()) {
                        // if cursor is moved to the first position
                        // if cursor count is greater than 0, then below operation will be performed
                        jsonArray = new JSONArray();

                        do {
                            // below lines are used to put the json data in array
                            jsonObject1 = new JSONObject();
                            // eventSeqTempId is the history row id, which later status updates use
                            // to find this piece.
                            jsonObject1.put("eventSeqTempId", cursor.getString(cursor.getColumnIndex("id")));
                            jsonObject1.put("eventDateTime", cursor.getString(cursor.getColumnIndex("eventDateTime")));
                            // The piece's homeTerminalTime is exposed as homeTerminalDate, the key
                            // initHoursOfServiceLog reads.
                            jsonObject1.put("homeTerminalDate", cursor.getString(cursor.getColumnIndex("homeTerminalTime")));
                            jsonObject1.put("eventCode", cursor.getString(cursor.getColumnIndex("eventCode")));
                            jsonObject1.put("locationDescription", cursor.getString(cursor.getColumnIndex("locationDescription")));
                            jsonObject1.put("eventComments", cursor.getString(cursor.getColumnIndex("eventComments")));
                            jsonObject1.put("vehicleMiles", cursor.getString(cursor.getColumnIndex("vehicleMiles")));
                            jsonObject1.put("vehicleHours", cursor.getString(cursor.getColumnIndex("vehicleHours")));

                            jsonArray.put(jsonObject1);
                        } while (cursor.moveToNext());
                        jsonObject.put("eventLog", jsonArray.toString());
                    }

                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            // make sure the edit history table exists
            databaseWritable.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"getSplitList Result: "+jsonObject.toString());
        return jsonObject;
    }

    /**
     * Applies an accepted edit: the history row eventSeqTempId becomes complete, then the newest
     * complete history row for eventSeqId is copied onto the event's code, location, comment,
     * odometer and user. Returns false when no history row changed; otherwise the result of the
     * copy, or true when no complete history is found.
     */
    public boolean updateEventLog(String eventSeqTempId, String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                // The history row is found by its own id, not by eventSeqId, so only this one edit
                // is completed.
                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        if(bVal) {
            /*
             * Get Event Values from Event Edit History Table by Event Seq Id
             * Store This Values in Event Table
             * */
            JSONObject jDetails = getEventHistoryByEventSeqId(eventSeqId);
            if(jDetails != null) {
                Log.d(Common.LOG_TAG,"updateEventLog-->getEventDetailsByEventSeqId Result: "+jDetails.toString());
                bVal = updateDsInEventLog(jDetails);
                Log.d(Common.LOG_TAG,"updateEventLog-->updateDsInEventLog Result: "+bVal);
            }
        }
        Log.d(Common.LOG_TAG,"updateEventLog Result: "+bVal);
        return bVal;
    }

    /**
     * Marks one history row timedOut; such rows no longer match the pending filters, so they are
     * not sent again, and checkSeqId leaves them in place.
     */
    public void updateAsTimedOut(String eventSeqTempId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "timedOut");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"updateEventLog Result: "+bVal);
    }

    /**
     * Copies only non-empty edited fields, so fields the edit did not carry keep their stored
     * values; a user change also sets modifiedBy and modifiedAt. With no fields at all the update
     * throws and is logged, returning false.
     */
    private boolean updateDsInEventLog(JSONObject jDetails) {
        boolean bVal = false;
        ContentValues editValues = new ContentValues();

        try {
            if (jDetails.has("eventCode") && jDetails.getString("eventCode") != null && !jDetails.getString("eventCode").equals("") && !jDetails.getString("eventCode").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering eventCode: "+jDetails.getString("eventCode"));
                editValues.put("eventCode", jDetails.getString("eventCode"));
            }
            if (jDetails.has("locationDescription") && jDetails.getString("locationDescription") != null && !jDetails.getString("locationDescription").equals("") && !jDetails.getString("locationDescription").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering locationDescription: "+jDetails.getString("locationDescription"));
                editValues.put("locationDescription", jDetails.getString("locationDescription"));
            }
            if (jDetails.has("eventComments") && jDetails.getString("eventComments") != null && !jDetails.getString("eventComments").equals("") && !jDetails.getString("eventComments").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering eventComments: "+jDetails.getString("eventComments"));
                editValues.put("eventComments", jDetails.getString("eventComments"));
            }
            if (jDetails.has("vehicleMiles") && jDetails.getString("vehicleMiles") != null && !jDetails.getString("vehicleMiles").equals("") && !jDetails.getString("vehicleMiles").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering vehicleMiles: "+jDetails.getString("vehicleMiles"));
                editValues.put("vehicleMiles", jDetails.getString("vehicleMiles"));
            }
            if (jDetails.has("user") && jDetails.getString("user") != null && !jDetails.getString("user").equals("") && !jDetails.getString("user").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering userName: "+jDetails.getString("user"));
                // Changing the user moves the event to another driver, which is how reassigned
                // unidentified events reach the driver's queries.
                editValues.put("user", jDetails.getString("user"));
                editValues.put("modifiedBy", jDetails.getString("user"));
                editValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());
            }

            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                long longVal = databaseWritable.update("st_event_log_el", editValues, "eventSeqId" + "=?",
                        new String[]{jDetails.getString("eventSeqId")});

                if (longVal > 0) {
                    bVal = true;
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"updateDsInEventLog Result: "+bVal);
        return bVal;
    }

    /**
     * Applies an accepted split: every history row of the parent eventSeqId becomes complete, the
     * parent event is deactivated, and each returned piece gets its server eventSeqId, is
     * completed and is inserted as a new event. The result is that of the last piece.
     */
    public boolean updateSplitList(String eventSeqId,JSONArray updatedJsonData) {
        boolean bVal = false;
        JSONObject oEventLog;
        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");

                // Matched by eventSeqId, not id, so all history rows of the parent, of any kind,
                // are completed.
                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "eventSeqId" + "=?",
                        new String[]{eventSeqId});

                bVal = longVal > 0;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"Parent event log update in history table Result: "+bVal);
        if(bVal) {
            // The one-argument updateEventLog only sets activeStatus to 0 on the parent event; the
            // row is kept.
            bVal = updateEventLog(eventSeqId);
            Log.d(Common.LOG_TAG,"Parent event log update in event table Result: "+bVal);
            if(bVal) {
                if (updatedJsonData.length() > 0) {
                    for (int i = 0; i < updatedJsonData.length(); i++) {
                        try {
                            oEventLog = new JSONObject(updatedJsonData.getString(i));

                            bVal = updateSplitInfo(oEventLog, i);
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                            bVal = false;
                        }
                    }

                    // The violation set is refreshed once after all pieces, whatever their
                    // results.
                    appController.updateLogSetForViolation();
                }
            }
        }
        return  bVal;
    }

    /**
     * Completes the delete history row and then deactivates the event it points to; that event id
     * is read back from the history row rather than taken from the argument. Afterwards, when a
     * complete history row exists for eventSeqId, the event with the argument's id is deactivated
     * as well.
     */
    public boolean updateDeletedEventLog(String eventSeqTempId, String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;

                    if(bVal) {
                /*
                Select eventSeqId from Event Log Edit History
                * */
                        String col = "id" + " = ?";
                        Cursor cursor = databaseWritable.query("event_log_edit_history", new String[]{"eventSeqId"}, col,
                                new String[]{eventSeqTempId}, null, null, null);

                        if (cursor.moveToFirst() && cursor.getCount() == 1) {
                            // Update Activate Status as Deleted in Event Log Table
                            contentValues.clear();
                            // Deletion only sets activeStatus to 0; the event row stays in the
                            // table and the active-only queries skip it.
                            contentValues.put("activeStatus", "0");

                            longVal = databaseWritable.update("st_event_log_el", contentValues, "eventSeqId" + "=?",
                                    new String[]{cursor.getString(0)});

                            bVal = longVal > 0;
                        }
                        cursor.close();
                    }
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        if(bVal) {
            /*
             * If the event has an edit history entry,
             * mark it as deleted in the Event Table
             * */
            JSONObject jDetails = getEventHistoryByEventSeqId(eventSeqId);
            if(jDetails != null) {
                Log.d(Common.LOG_TAG,"updateDeletedEventLog-->getEventDetailsByEventSeqId Result: "+jDetails.toString());
                bVal = updateEventLog(eventSeqId);
                Log.d(Common.LOG_TAG,"updateEventLog-->updateDsInEventLog Result: "+bVal);
            }
        }
        Log.d(Common.LOG_TAG,"updateDeletedEventLog Result: "+bVal);
        return bVal;
    }

    /**
     * Sets activeStatus to 0 on every row with this eventSeqId; nothing is deleted.
     */
    private boolean updateEventLog(String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("activeStatus", "0");

                long longVal = databaseWritable.update("st_event_log_el", contentValues, "eventSeqId" + "=?",
                        new String[]{eventSeqId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return bVal;
    }

    /**
     * Piece i of an accepted split: its history row, found by the temp id, gets the server's
     * eventSeqId and complete; that row is read back by the new id and inserted as a complete
     * event. i is used only in log messages.
     */
    private boolean updateSplitInfo(JSONObject jsonObject, int i) {
        boolean bVal = false;
        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                contentValues.put("eventSeqId", jsonObject.getString("eventSeqId"));

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{jsonObject.getString("eventSeqTempId")});

                if (longVal > 0) {
                    bVal = true;
                }
                Log.d(Common.LOG_TAG,"Split event log "+i+" update in history table Result: "+bVal);

                if (bVal) {
                    // The read-back takes the newest complete history row for the new id by
                    // modifiedAt.
                    JSONObject jInfo = getEventHistoryByEventSeqId(jsonObject.getString("eventSeqId"));
                    if(jInfo != null) {
                        Log.d(Common.LOG_TAG,"getEventDetailsByEventSeqId "+i+" Result: "+jInfo.toString());
                        bVal = insertEventDetails(jInfo);
                        Log.d(Common.LOG_TAG,"Split event log "+i+" insert in event table Result: "+bVal);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return bVal;
    }

    /**
     * Returns the newest complete history row for the id by modifiedAt, keeping only non-blank
     * columns that are not the text 'null'; returns null when there is none.
     */
    protected JSONObject getEventHistoryByEventSeqId(String eventSeqID) {
        JSONObject jsonObject = null;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String[] parameter = {eventSeqID, "complete"};

            try (Cursor cursor = db.query("event_log_edit_history",
                    null, "eventSeqId=? AND syncStatus=?",
                    parameter, null, null, "modifiedAt desc", "1")) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        jsonObject = new JSONObject();
                        String columnValue;
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            columnValue = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
                            if (columnValue != null && !columnValue.equals("null") && !columnValue.isEmpty() && columnValue.trim().length() > 0)
                                jsonObject.put(cursor.getColumnName(i), columnValue);
                        }
                    }
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEventDetailsByEventSeqId--> " + (jsonObject != null ? jsonObject.toString() : "null"));
        return jsonObject;
    }

    /**
     * Same conversion for the first event row with the id, with blank and 'null' columns left out.
     */
    protected JSONObject getEventByEventSeqId(String eventSeqID) {
        JSONObject jsonObject = null;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String[] parameter = {eventSeqID};
            try (Cursor cursor = db.query("st_event_log_el",
                    null, "eventSeqId=?",
                    parameter, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        jsonObject = new JSONObject();
                        String columnValue;
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            columnValue = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
                            if (columnValue != null && !columnValue.equals("null") && !columnValue.isEmpty() && columnValue.trim().length() > 0)
                                jsonObject.put(cursor.getColumnName(i), columnValue);
                        }
                    }
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEventDetailsByEventSeqId--> " + (jsonObject != null ? jsonObject.toString() : "null"));
        return jsonObject;
    }

    /**
     * Inserts a complete event from a history row's columns; absent keys, including those dropped
     * as blank, are stored as null. The history row's own id and editType are not copied.
     */
    private boolean insertEventDetails(JSONObject eventDetails) {
        boolean isSuccess = false;

        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("eventSeqId", eventDetails.has("eventSeqId") ? eventDetails.getString("eventSeqId") : null);
            values.put("user", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("ssid", eventDetails.has("ssid") ? eventDetails.getString("ssid") : null);
            values.put("vin", eventDetails.has("vin") ? eventDetails.getString("vin") : null);
            values.put("eventResequenceId", eventDetails.has("eventResequenceId") ? eventDetails.getString("eventResequenceId") : null);
            values.put("recordStatus", eventDetails.has("recordStatus") ? eventDetails.getString("recordStatus") : null);
            values.put("recordOrigin", eventDetails.has("recordOrigin") ? eventDetails.getString("recordOrigin") : null);
            values.put("eventType", eventDetails.has("eventType") ? eventDetails.getString("eventType") : null);
            values.put("eventCode", eventDetails.has("eventCode") ? eventDetails.getString("eventCode") : null);
            values.put("eventDateTime", eventDetails.has("eventDateTime") ? eventDetails.getString("eventDateTime") : null);
            values.put("homeTerminalTime", eventDetails.has("homeTerminalTime") ? eventDetails.getString("homeTerminalTime") : null);
            values.put("vehicleMiles", eventDetails.has("vehicleMiles") ? eventDetails.getString("vehicleMiles") : null);
            values.put("vehicleSpeed", eventDetails.has("vehicleSpeed") ? eventDetails.getString("vehicleSpeed") : null);
            values.put("vehicleHours", eventDetails.has("vehicleHours") ? eventDetails.getString("vehicleHours") : null);
            values.put("engineTime", eventDetails.has("engineTime") ? eventDetails.getString("engineTime") : null);
            values.put("latitude", eventDetails.has("latitude") ? eventDetails.getString("latitude") : null);
            values.put("longitude", eventDetails.has("longitude") ? eventDetails.getString("longitude") : null);
            values.put("distanceCordinates", eventDetails.has("distanceCordinates") ? eventDetails.getString("distanceCordinates") : null);
            values.put("malFuncIndicator", eventDetails.has("malFuncIndicator") ? eventDetails.getString("malFuncIndicator") : null);
            values.put("malFunctionDiagnoseStat", eventDetails.has("malFunctionDiagnoseStat") ? eventDetails.getString("malFunctionDiagnoseStat") : null);
            values.put("ddeIndicator", eventDetails.has("ddeIndicator") ? eventDetails.getString("ddeIndicator") : null);
            values.put("eventComments", eventDetails.has("eventComments") ? eventDetails.getString("eventComments") : null);
            values.put("locationDescription", eventDetails.has("locationDescription") ? eventDetails.getString("locationDescription") : null);
            values.put("checkSumValue", eventDetails.has("checkSumValue") ? eventDetails.getString("checkSumValue") : null);
            values.put("shippingNumber", eventDetails.has("shippingNumber") ? eventDetails.getString("shippingNumber") : null);
            values.put("activeStatus", eventDetails.has("activeStatus") ? eventDetails.getString("activeStatus") : null);

            values.put("createdAt", eventDetails.has("createdAt") ? eventDetails.getString("createdAt") : null);
            values.put("modifiedAt", eventDetails.has("modifiedAt") ? eventDetails.getString("modifiedAt") : null);
            // creator and modifier are both taken from the event's user
            values.put("createdBy", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("modifiedBy", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("companyId", eventDetails.has("companyId") ? eventDetails.getString("companyId") : null);
            values.put("modelnmake", eventDetails.has("modelnmake") ? eventDetails.getString("modelnmake") : null);

            values.put("osversion", eventDetails.has("osversion") ? eventDetails.getString("osversion") : null);
            values.put("firmwareVersion", eventDetails.has("firmwareVersion") ? eventDetails.getString("firmwareVersion") : null);
            values.put("timeZone", eventDetails.has("timeZone") ? eventDetails.getString("timeZone") : null);
            values.put("timeZoneId", eventDetails.has("timeZoneId") ? eventDetails.getString("timeZoneId") : null);
            values.put("accumEngineHours", eventDetails.has("accumEngineHours") ? eventDetails.getString("accumEngineHours") : null);
            values.put("accumEngineMiles", eventDetails.has("accumEngineMiles") ? eventDetails.getString("accumEngineMiles") : null);

            values.put("malFuncDesc", eventDetails.has("malFuncDesc") ? eventDetails.getString("malFuncDesc") : null);
            values.put("certificationDate", eventDetails.has("certificationDate") ? eventDetails.getString("certificationDate") : null);

            // The row is complete from the start, so the pending push does not send it again.
            values.put("syncStatus", "complete");
            isSuccess = db.insertOrThrow("st_event_log_el", null, values) > 0L;
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return isSuccess;
    }

  /**
     * @param selectedList : JsonArray as input(logs which are edited by driver)
     * @method Description : this method will add the edit history and edit log details for each eventSeqId
     */
   public void saveUnidentifiedLogs(JSONArray selectedList,
                                    String   sComments){
         // b keeps only the result of the last processed entry and is used for the final log line.
         boolean b = false;
        for (int i = 0; i < selectedList.length(); i++) {
            // A bad entry is skipped; the remaining entries are still processed.
            try {
                JSONObject object = new JSONObject(((selectedList.getString(i))));
                // Reads eventSeqId and syncStatus, the keys getUnidentifiedLogs puts in each row.
                // A complete entry is reassigned through a pending dutyStatus edit naming the
                // logged-in driver and the comment; a failed save is tried once more.
                if (object.getString("syncStatus").equals("complete")) {
                    JSONObject objectList = new JSONObject();
                    objectList.put("eventSeqId",object.getString("eventSeqId"));
                    objectList.put("editType","dutyStatus-"+object.getString("eventSeqId"));
                    objectList.put("user",appController.getDriverDetails().getString("loginId"));
                    objectList.put("eventComments",sComments);
                    b = saveEditHistory(objectList);
                    Log.d(Common.LOG_TAG,"1saveUnidentifiedLogs::complete-->"+b);
                    if(b == false){
                        b = saveEditHistory(objectList);
                        Log.d(Common.LOG_TAG,"1saveUnidentifiedLogs::complete-->"+b);
                    }
                }
                if (object.getString("syncStatus").equals("pending")) {
                    // A pending entry whose row is still pending is reassigned in place; if the
                    // row has meanwhile left pending, an edit is queued instead, like a complete
                    // entry.
                    if(isSynced(object)){
                        //update the event w.r.t eventSeqid.
                        b =  assignUnidentifiedLogs(object,sComments);
                        Log.d(Common.LOG_TAG, "saveUnidentifiedLogs::pending-->" + b);

                        if(b == false){
                            b =  assignUnidentifiedLogs(object,sComments);
                            Log.d(Common.LOG_TAG, "saveUnidentifiedLogs::pending-->" + b);
                        }
                    }else {
                        JSONObject objectList = new JSONObject();
                        objectList.put("eventSeqId",object.getString("eventSeqId"));
                        objectList.put("editType","dutyStatus-"+object.getString("eventSeqId"));
                        objectList.put("user",appController.getDriverDetails().getString("loginId"));
                        objectList.put("eventComments",sComments);
                        b = saveEditHistory(objectList);
                        Log.d(Common.LOG_TAG,"2saveUnidentifiedLogs::complete-->"+b);
                        if(b == false){
                            b = saveEditHistory(objectList);
                            Log.d(Common.LOG_TAG,"2saveUnidentifiedLogs::complete-->"+b);
                        }
                    }


                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        Log.d(Common.LOG_TAG,"saveUnidentifiedLogs::Result-->"+b);
    }

    /**
     * Returns true when a row with this eventSeqId still has syncStatus pending.
     */
    private boolean isSynced(JSONObject data) {
        boolean b = false;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el",
                    null,
                    "eventSeqId=? AND syncStatus=?" ,
                    new String[]{data.getString("eventSeqId"),"pending"},
                    null,null,
                    null,"1")) {
            if (cursor.getCount() > 0) {
                b = true;
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e){
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"isSynced::Result-->"+b);
        return b;
    }

    /**
     * Moves the row to the logged-in driver, sets the comment and modifier fields and keeps it
     * pending, so the changed row is still sent.
     */
    private boolean assignUnidentifiedLogs(JSONObject data, String sComments) {
        boolean b = false;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            Calendar calendar = Calendar.getInstance();
            values.put("user", appController.getDriverDetails().getString("loginId"));
            values.put("modifiedBy", appController.getDriverDetails().getString("loginId"));
            values.put("modifiedAt", calendar.getTimeInMillis());
            values.put("eventComments", sComments);
            values.put("syncStatus", "pending");
             long result = db.update("st_event_log_el", values, "eventSeqId =?", new String[]{data.getString("eventSeqId")});
            if (result > 0) {
                b = true;
            }
        }catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e){
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"assignUnidentifiedLogs::Result-->"+b);
        return b;
    }

     /**
      * Maps duty status codes 1 to 4 to labels; any other code gives null, and a null code makes
      * the switch throw a NullPointerException.
      */
     private String getEventName(String code){
        String sEventName = null;
        switch (code) {
            case "1":
                sEventName = "Off Duty";
                break;
            case "2":
                sEventName = "Sleeper Berth";
                break;
            case "3":
                sEventName = "Driving";
                break;
            case "4":
                sEventName = "ODND";
                break;
        }
        return sEventName;
    }

    /**
     * Same mapping with the short label 'SB' for code 2.
     */
    private String getEventNameUnIdentified(String code){
        String sEventName = null;
        switch (code) {
            case "1":
                sEventName = "Off Duty";
                break;
            case "2":
                sEventName = "SB";
                break;
            case "3":
                sEventName = "Driving";
                break;
            case "4":
                sEventName = "ODND";
                break;
        }
        return sEventName;
    }

    /**
     * Maps origin codes 1 to 4 to labels; other codes give null and a null code throws.
     */
    private String getRecordOriginName(String code){
        String sRecordOrigin = null;
        switch (code) {
            case "1":
                sRecordOrigin = "Automatic";
                break;
            case "2":
                sRecordOrigin = "Driver";
                break;
            case "3":
                sRecordOrigin = "Edited By Driver";
                break;
            case "4":
                sRecordOrigin = "Unidentified Profile";
                break;
        }
        return sRecordOrigin;
    }

    // Returns the company's row counts for the table: {complete, pending or update, any other status}.
    public long[] getCount(String sTable) {
        long lGetCount=0;
        long lPendingCount =0;
        long lErrorCount=0;
        JSONObject driverData = appController.getDriverDetails();
        String sCompanyId = "" ;
        if(driverData != null) {
            try {
                sCompanyId = driverData.getString("companyId");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }
        // The where clause ends with the status column name and each query appends its IN list;
        // e.g. for st_event_log_el the first count runs 'companyId =? AND syncStatus in (?)' with
        // the company id and complete.
        String sWhereClause;
          String[] whereArgs;
            switch (sTable) {
                  case "st_event_log_el":
                   sWhereClause = "companyId =? AND syncStatus";
                   whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                     break;
                  case "gps_tracking":
                      sWhereClause = "company_id =? AND syncStatus";
                      whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                     break;
                  case "dvir_form":
                      sWhereClause = "company_id =? AND sync_status";
                      whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                      break;
                   case "fuel_purchase":
                       sWhereClause = "company_id =? AND sync_status";
                       whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                    break;
                   case "event_log_edit_history":
                   sWhereClause = "companyId =? AND syncStatus";
                   whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                 break;
                   default:
                       sWhereClause = " =? AND ";
                       whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                       break;
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
              try (Cursor cursor = db.query(sTable, null,sWhereClause+" in (?)", new String[]{whereArgs[0], whereArgs[1]}, null, null, null)) {
                  lGetCount = cursor.getCount();
                } catch (SQLiteException e) {
                  ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                  ErrorLog.mErrorLog(e);
                }
                // Binds the company with pending and update, so this count covers both.
                try (Cursor cursor = db.query(sTable, null,sWhereClause+" in (?, ?)", new String[]{whereArgs[0], whereArgs[2], whereArgs[3]}, null,null, null)) {
                    lPendingCount = cursor.getCount();
                } catch (SQLiteException e) {
                     ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
                    // Binds the company with complete, pending and update, so the last count
                    // covers every other status, such as error.
                    try (Cursor cursor = db.query(sTable, null,sWhereClause+" not in (?, ?, ?)", new String[]{whereArgs[0], whereArgs[1],whereArgs[2], whereArgs[3]}, null,null, null)) {
                        lErrorCount = cursor.getCount();
                      } catch (SQLiteException e) {
                          ErrorLog.sErrorLog(e);
                      } catch (Exception e) {
                             ErrorLog.mErrorLog(e);
                      }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"Data count ::-->>"+sTable+" :-> "+lGetCount+":"+lPendingCount+":"+lErrorCount);
        return new long[]{lGetCount,lPendingCount,lErrorCount};
   }

    /**
     * Collects the ids of pending and error history rows and passes them to checkSeqId, which
     * deletes those whose event has not been synced.
     */
    void deleteUnSyncEditHistory() {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            String query = String.format("SELECT %s FROM %s WHERE %s=? OR %s=?", "id", "event_log_edit_history", "syncStatus", "syncStatus");
            try {
                Cursor cursor = db.rawQuery(query, new String[]{"pending", "error"});
                try {
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                ArrayList<String> eventSeqList = new ArrayList<>();
                                do {
                                    eventSeqList.add(cursor.getString(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                                if (eventSeqList.size() > 0) {
                                    checkSeqId(eventSeqList);
                                    Log.d(Common.LOG_TAG,"deleteUnSyncEditHistory-->"+ eventSeqList.toString());
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // On any error the cursor is closed, a close failure is attached as
                    // suppressed, and the original error is rethrown to the handlers below.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    // Removes edit history entries whose id has no already-synced event in the event log.
    private void checkSeqId(ArrayList<String> eventSeqList) {
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            for (int i = 0; i < eventSeqList.size(); i++) {
                // The eventSeqId stored on the edit history row is matched against the event
                // log's eventSeqId column. An event counts as synced when its syncStatus is
                // anything other than pending or error.
                try (Cursor cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"eventSeqId"}, "eventSeqId=(SELECT eventSeqId FROM event_log_edit_history WHERE id=?) AND syncStatus NOT IN(?,?)", new String[]{eventSeqList.get(i), "pending", "error"}, null, null, null)) {
                    // Deletes when the query finds no row, which covers an event that is still
                    // pending or in error and an event that does not exist; for an empty cursor
                    // moveToFirst is also false.
                    if (cursor.getCount() <= 0 && !cursor.moveToFirst()) {
                        sqLiteDatabase.delete("event_log_edit_history", "id=?", new String[]{eventSeqList.get(i)});
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Sets the history rows described by jdata, in the shape getEditHistoryLogData builds, to
     * error. dutyStatus and delete name one row by eventSeqTempId; a split also flags every
     * history row of the parent eventSeqId and then each piece listed in eventLog. The eventType
     * strings only label the log line.
     */
    public void updateEditHistory(JSONObject jdata) {
        try {
            if (jdata != null && jdata.has("type")) {
                if (jdata.getString("type").equals("dutyStatus")) {
                    String eventType = "DutyStatus";
                    if (jdata.has("locationDescription")) {
                        eventType = "Location";
                    }
                    updateEditHistoryData(jdata.getString("eventSeqTempId"), eventType);
                }
                if (jdata.getString("type").equals("delete")) {
                    updateEditHistoryData(jdata.getString("eventSeqTempId"), "Delete");
                }
                if (jdata.getString("type").equals("split")) {
                    if (jdata.has("eventSeqId")) {
                        updateParentLog(jdata.getString("eventSeqId"));
                    }
                    if (jdata.has("eventLog")) {
                        JSONArray arr = new JSONArray(jdata.getString("eventLog"));
                        if (arr.length() != 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                try {
                                    String barr = arr.getString(i);
                                    // jdata is reassigned to each piece; the outer object is not
                                    // read after this point.
                                    jdata = new JSONObject(barr);
                                    updateEditHistoryData(jdata.getString("eventSeqTempId"), "Split");

                                } catch (JSONException e) {
                                    ErrorLog.mErrorLog(e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Sets one history row, by id, to error; error rows are still collected by
     * deleteUnSyncEditHistory.
     */
    private void updateEditHistoryData(String sEventSeqTempId, String sMessage) {
        try (SQLiteDatabase sqLiteDatabase = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            cValues.put("syncStatus", "error");
            long recordId = sqLiteDatabase.update("event_log_edit_history", cValues, "id=?", new String[]{sEventSeqTempId});
            Log.d(Common.LOG_TAG,sMessage+"-->updateEditHistoryData-->"+recordId);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Sets every history row of the parent eventSeqId to error, whatever its kind.
     */
    private void updateParentLog(String sEventSeqId) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            cValues.put("syncStatus", "error");
            long recordId = db.update("event_log_edit_history", cValues, "eventSeqId=?", new String[]{sEventSeqId});
            Log.d(Common.LOG_TAG,"Split-->updateParentLog-->"+recordId);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Reads the load sheets of the logged in driver together with the active events of each load
     *
     * @return list of load sheets, each with its "eventList"
     */
    public List<JSONObject> getEventLoadSheet() {
        try {
            List<JSONObject> eventLoadSheetsList = new ArrayList<>();
            try (SQLiteDatabase db = getReadableDatabase()) {
                String[] selectionArgs = {appController.getDriverDetails().getString("loginId")};
                // Load sheets are matched through events whose shippingNumber holds a load_id,
                // newest load first.
                String selectQuery = "select load_id, load_no, start_date, end_date, co_drivers from load_sheet where load_id in (select distinct(shippingNumber) from st_event_log_el where user =? and activeStatus =1) order by load_id desc";
                try (Cursor eventLoadSheetCursor = db.rawQuery(selectQuery, selectionArgs)) {
                    if (eventLoadSheetCursor.moveToFirst() && eventLoadSheetCursor.getCount() > 0) {
                        for (int i = 0; i < eventLoadSheetCursor.getCount(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            String loadId = eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("load_id"));
                            jsonObject.put("load_id", loadId);
                            jsonObject.put("load_no", eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("load_no")));
                            jsonObject.put("start_date", eventLoadSheetCursor.getLong(eventLoadSheetCursor.getColumnIndex("start_date")));
                            jsonObject.put("end_date", eventLoadSheetCursor.getLong(eventLoadSheetCursor.getColumnIndex("end_date")));
                            jsonObject.put("co_drivers", eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("co_drivers")));
                            String[] curAvailableColumn = {"eventSeqId", "eventCode", "eventType", "homeTerminalTime",
                                    "recordOrigin", "recordStatus"};
                            // Events of a load are not filtered by user, so rows of other drivers
                            // with the same shippingNumber are listed too, newest first.
                            String selectionCondition = "shippingNumber =? and activeStatus =1";
                            try (Cursor eventCursor = db.query("st_event_log_el", curAvailableColumn, selectionCondition, new String[]{loadId},
                                    null, null, "homeTerminalTime desc")) {
                                JSONArray eventJSONArr = new JSONArray();
                                if (eventCursor.moveToFirst()) {
                                    for (int j = 0; j < eventCursor.getCount(); j++) {
                                        JSONObject eventJSONObj = new JSONObject();
                                        eventJSONObj.put("eventSeqId", eventCursor.getString(eventCursor.getColumnIndex("eventSeqId")));
                                        eventJSONObj.put("recordOrigin", eventCursor.getString(eventCursor.getColumnIndex("recordOrigin")));
                                        eventJSONObj.put("recordStatus", eventCursor.getString(eventCursor.getColumnIndex("recordStatus")));
                                        eventJSONObj.put("eventCode", eventCursor.getString(eventCursor.getColumnIndex("eventCode")));
                                        eventJSONObj.put("eventType", eventCursor.getString(eventCursor.getColumnIndex("eventType")));
                                        eventJSONObj.put("homeTerminalTime", eventCursor.getString(eventCursor.getColumnIndex("homeTerminalTime")));
                                        eventJSONArr.put(eventJSONObj);
                                        eventCursor.moveToNext();
                                    }
                                }
                                jsonObject.put("eventList", eventJSONArr);
                            } catch (SQLiteException sErrorLog) {
                                ErrorLog.sErrorLog(sErrorLog);
                            } catch (Exception mErrorLog) {
                                ErrorLog.mErrorLog(mErrorLog);
                            }
                            eventLoadSheetsList.add(jsonObject);
                            eventLoadSheetCursor.moveToNext();
                        }
                    }
                } catch (SQLiteException sErrorLog) {
                    ErrorLog.sErrorLog(sErrorLog);
                } catch (Exception mErrorLog) {
                    ErrorLog.mErrorLog(mErrorLog);
                }
            } catch (JSONException jErrorLog) {
                ErrorLog.jErrorLog(jErrorLog);
            } catch (SQLiteException databaseError) {
                // On a database error, make sure the edit history table exists
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
                } catch (SQLiteException sErrorLog) {
                    ErrorLog.sErrorLog(sErrorLog);
                } catch (Exception mErrorLog) {
                    ErrorLog.mErrorLog(mErrorLog);
                }
                ErrorLog.mErrorLog(databaseError);
            } catch (Exception mErrorLog) {
                ErrorLog.mErrorLog(mErrorLog);
            }
            return eventLoadSheetsList;
        } catch (Throwable thrown) {
            // Any throwable is passed on unchanged through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * To judge malfunction events are available or not in event database
     *
     * @param malfunction true to check the malfunction codes, false to check event code 6
     * @return true and false based on availability
     */
    public boolean hasMalfunctionLogs(boolean malfunction) {
        // With malfunction true it checks the L, E2, E3 and E4 statuses, and the result is true
        // when the newest row of any of them is not code 2; otherwise only status 6 is checked
        // against code 4. Short-circuiting stops at the first open status.
        try {
            if (malfunction) {
                return (!hasMalfunctionCleared(true, "L") || !hasMalfunctionCleared(true, "E2")
                        || !hasMalfunctionCleared(true, "E3")
                        || !hasMalfunctionCleared(true, "E4"));
            } else {
                return (!hasMalfunctionCleared(false, "6"));
            }
        } catch (Exception mErrorLog) {
            ErrorLog.mErrorLog(mErrorLog);
        }
        return true;
    }

    /**
     * To clear event data from database
     *
     * @return true, if database cleared successfully, else false
     */
    public boolean clearAllEventData() {
        // Deletes all users' rows in both tables; the counter row in sqlite_sequence is kept, so
        // new ids keep counting up.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        boolean cleared = false;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            db.delete("st_event_log_el", null, null);
            db.delete("event_log_edit_history", null, null);
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
            cleared = true;
        } catch (SQLiteException sErrorLog) {
            ErrorLog.sErrorLog(sErrorLog);
        } catch (Exception mErrorLog) {
            ErrorLog.mErrorLog(mErrorLog);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return cleared;
    }

    /************************************************************************************************************************************
     * @return - Event records of the rule's week days, used for the violation checks.
     ************************************************************************************************************************************/
    public ArrayList<String> getEventLogForViolation() {
        ArrayList<String> events = new ArrayList<>();
        long loginTime = 0;
        long currentTime = System.currentTimeMillis();
        long utcLoginTime = 0;
        int limit = 7;
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            if(appController.getVc() != null && appController.getVc().getRule() != null) {
                limit = appController.getVc().getRule().getWeekDays();
            }
            // limit becomes the number of whole days before today; e.g. weekDays 8 gives 7, so the
            // window starts at the day start seven days earlier.
            limit--;
            // loginTime is the window start on the scale of homeTerminalTime, and utcLoginTime the
            // matching value compared with eventDateTime.
            long dayStartTime = Common.getDayStartTime(currentTime - Calculation.getHomeTerminalOffset(appController, currentTime));
            loginTime = dayStartTime - (long)limit * 86400000L;
            utcLoginTime = loginTime - Calculation.getHomeTerminalOffset(appController, loginTime);
            String selectQuery = "SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, "
                    + "a.homeTerminalTime as homeTerminalTime, a.eventDateTime as eventDateTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM "
                    + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') "
                    +  " WHERE "
                    + "a.eventDateTime >=? and a.eventDateTime <? and a.user =? and a.activeStatus=?"
                    + " order by eventDateTime";
            String[] selArg = {String.valueOf(utcLoginTime), String.valueOf(currentTime), appController.getDriverDetails().getString("loginId"), "1"};
            try(Cursor cursor = db.rawQuery(selectQuery, selArg)) {
                if(cursor.moveToFirst()) {
                    if(cursor.getCount() > 0) {
                        do {
                            String editType = cursor.getString(cursor.getColumnIndex("editType"));
                            // continue inside a do-while jumps to the moveToNext test, so a
                            // deleted event is skipped without ending the loop.
                            if(editType != null && editType.startsWith("delete")) continue;
                            long homeTerminalTime = cursor.getLong(cursor.getColumnIndex("homeTerminalTime"));
                            long eventDateTime = cursor.getLong(cursor.getColumnIndex("eventDateTime"));
                            String syncStatus = cursor.getString(cursor.getColumnIndex("eventSyncStatus"));
                            if("pending".equals(syncStatus)) syncStatus = "I";
                            else syncStatus = "N";
                            if(Configurations.showEditPending) {
                                String historyStatus = cursor.getString(cursor.getColumnIndex("historySyncStatus"));
                                if ("pending".equals(historyStatus)) syncStatus = "W";
                            }
                            String eventType = cursor.getString(cursor.getColumnIndex("eventType"));
                            // eventCode is read with getLong, so an edited code from the join is
                            // used as a number.
                            String eventRecord = eventType + Constants.SEPARATOR + cursor.getLong(cursor.getColumnIndex("eventCode"))
                                    + Constants.SEPARATOR + homeTerminalTime + Constants.SEPARATOR + eventDateTime + Constants.SEPARATOR + syncStatus
                                    + Constants.SEPARATOR + eventType + Constants.SEPARATOR + Configurations.SHOW_EVENT_IN_REPORT.contains(eventType) + Constants.SEPARATOR;
                            events.add(eventRecord);
                        } while(cursor.moveToNext());
                    }
                }
            } catch(SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch(Exception e) {
                ErrorLog.mErrorLog(e);
            }
            // Add the last login event before the start of the period
            String[] firstEvent = null;
            int count = events.size();
            if(count > 0) {
                firstEvent = events.get(0).split(Constants.SEPARATOR.toString());
            }
            // The earlier status is fetched when there are no records or the first one starts
            // after loginTime; it is stamped at loginTime and utcLoginTime and put first.
            if(firstEvent == null || Long.parseLong(firstEvent[2]) > loginTime) {
                String selectQuery1 = "SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, "
                        + "a.homeTerminalTime as homeTerminalTime, a.eventDateTime as eventDateTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM "
                        + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') "
                        +  " WHERE "
                        + "a.eventDateTime <? and a.user =? and a.eventType =?  and a.activeStatus=?"
                        + " order by eventDateTime DESC" + " limit 1 ";
                String[] selArgs1 = {String.valueOf(utcLoginTime), appController.getDriverDetails().getString("loginId"), "1", "1"};
                try(Cursor cursor = db.rawQuery(selectQuery1, selArgs1);) {
                    if(cursor.moveToFirst()) {
                        if(cursor.getCount() > 0) {
                            do {
                                String syncStatus = cursor.getString(cursor.getColumnIndex("eventSyncStatus"));
                                if("pending".equals(syncStatus)) syncStatus = "I";
                                else syncStatus = "N";
                                if(Configurations.showEditPending) {
                                    String historyStatus = cursor.getString(cursor.getColumnIndex("historySyncStatus"));
                                    if ("pending".equals(historyStatus)) syncStatus = "W";
                                }
                                String eventRecord = ("1") + Constants.SEPARATOR + cursor.getLong(cursor.getColumnIndex("eventCode"))
                                        + Constants.SEPARATOR.toString() + loginTime + Constants.SEPARATOR.toString()
                                        + utcLoginTime + Constants.SEPARATOR.toString() + syncStatus + Constants.SEPARATOR + ("1") + Constants.SEPARATOR
                                        + Configurations.SHOW_EVENT_IN_REPORT.contains(("1")) + Constants.SEPARATOR;
                                events.add(0, eventRecord);
                            } while(cursor.moveToNext());
                        }
                    }
                } catch(SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch(Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            }
            // Close the list with a record at the current time
            String[] lastEvent = null;
            count = events.size();
            if(count > 0) {
                // The closing record copies the last type 1 record, or the final record when there
                // is none; e.g. records of types 1, 1, 6 close with the second type 1 status.
                int index = events.size() - 1;
                for(int i = 0; i < events.size(); i++) {
                    if(events.get(i).startsWith("1"+Constants.SEPARATOR)) {
                        index = i;
                    }
                }
                lastEvent = events.get(index).split(Constants.SEPARATOR.toString());
                String eventRecord = lastEvent[0] + Constants.SEPARATOR.toString() + lastEvent[1]
                        + Constants.SEPARATOR.toString() + Common.getCurrentHTTime(appController) + Constants.SEPARATOR.toString() + System.currentTimeMillis()
                        +Constants.SEPARATOR.toString()+ lastEvent[3] + Constants.SEPARATOR.toString()+ lastEvent[4]+Constants.SEPARATOR.toString()+ lastEvent[5]
                        +Constants.SEPARATOR.toString();
                events.add(eventRecord);
            } else {
                // With no records at all, two type 1 code 0 records one second apart, ending now,
                // are added so the list still holds a closed span.
                String eventRecord = ("1") +Constants.SEPARATOR.toString() + "0" + Constants.SEPARATOR.toString()
                        + (Common.getCurrentHTTime(appController)-1000) + Constants.SEPARATOR.toString() + (System.currentTimeMillis()-1000)
                        +Constants.SEPARATOR.toString()+  "N" + Constants.SEPARATOR.toString()+ ("1")+Constants.SEPARATOR
                        +"true"+Constants.SEPARATOR;
                events.add(eventRecord);
                eventRecord = ("1") +Constants.SEPARATOR.toString() + "0" + Constants.SEPARATOR.toString()
                        + (Common.getCurrentHTTime(appController)) + Constants.SEPARATOR.toString() + (System.currentTimeMillis())
                        +Constants.SEPARATOR.toString()+  "N" + Constants.SEPARATOR.toString()+ ("1")+Constants.SEPARATOR
                        +"true"+Constants.SEPARATOR;
                events.add(eventRecord);
            }
        } catch(JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch(SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch(Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return events;
    }

    /**
     * Returns every comment of the driver's rows within the company, duplicates included, skipping
     * null and '-'; null instead of an empty array when there are none.
     */
    public String[] getEventComments() {
        ArrayList<String> commentList = new ArrayList<String>();
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            String whereArr = "companyId=?" + " AND " + "user" + " =?";
            String companyId = "0";
            try {
                companyId = appController.getDriverDetails().getString("companyId");
            } catch(JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            String loginId = "0";
            try {
                loginId = appController.getDriverDetails().getString("loginId");
            } catch(JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            String[] whereVal = { companyId, loginId };
            Cursor cursor = db.query("st_event_log_el", new String[]{"eventComments"}, whereArr, whereVal, null, null, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        String comment = cursor.getString(cursor.getColumnIndex("eventComments"));
                        if(comment == null || comment.equals("-")) {
                        } else {
                            commentList.add(comment);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch(SQLiteException e) {
            ErrorLog.mErrorLog(e);
        }
        String[] eventComments = null;
        if(commentList.size() > 0){
            eventComments = commentList.toArray(new String[0]);
        }
        return eventComments; 
    }

    /**
     * Dumps the whole table as lines: first the column names, then one line per row with values
     * joined by commas. Values are written as they are, and a null value is printed as 'null'.
     */
    public ArrayList<String> getAllEventLogs() {
        Log.i(Common.LOG_TAG, "Entering EventDbHandler - getAllEventLogs");
        ArrayList<String> eventLogList = new ArrayList<>();
        StringBuilder colName = new StringBuilder();
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query(
                     "st_event_log_el", null, null, null,
                     null, null, null)) {
            // find column names and create a string
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                colName.append(cursor.getColumnName(i)).append((i == cursor.getColumnCount() - 1) ? "" : ",");
            }
            eventLogList.add(colName.toString());

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    StringBuilder data = new StringBuilder();
                    for (int j = 0; j < cursor.getColumnCount(); j++) {
                        data.append(cursor.getString(j)).append((j == cursor.getColumnCount() - 1) ? "" : ",");
                    }
                    eventLogList.add(data.toString());
                    cursor.moveToNext();
                }
            }
        } catch (SQLiteException e) {
            Log.d(Common.LOG_TAG, "getAllEventLogs: ColNames: " + colName.toString());
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            Log.d(Common.LOG_TAG, "getAllEventLogs: ColNames: " + colName.toString());
            ErrorLog.mErrorLog(e);
        }

        Log.i(Common.LOG_TAG, "Exiting EventDbHandler - getAllEventLogs");
        return eventLogList;
    }

    /**
     * Deletes the driver's complete rows from both tables and then asks PushEventLogApi to
     * download the driver's duty data again; pending and error rows are kept. The download is
     * requested only when both deletes ran.
     */
    public void clearAndPullData() {
        int method = 2;
        String data = Thread.currentThread().getStackTrace()[method].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + data);

        boolean isSuccess = false;

        try (SQLiteDatabase db = this.getWritableDatabase()) {
            String[] where = new String[1];
            where[0] = appController.getDriverDetails().getString("loginId");
            String whereClause;

            whereClause = "user =? and syncStatus ='complete'";

            db.delete("st_event_log_el", whereClause, where);
            db.delete("event_log_edit_history", whereClause, where);
            isSuccess = true;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        if (isSuccess) {
            try {
                new PushEventLogApi(appController).getDriverDutyForDay(appController.getDriverDetails().getString("userId"), appController.getDriverDetails().getString("companyId"), true);
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + data);

    }

    /**
     * This method will find whether there is an exception occurred in the current day and fetches the event code of the last exception from database
     *
     * @return The event code of the last exception, or -1 if there is none
     */
    public int getExceptionCode() {
        int eventCode = -1;
        String compId = "0";
        String user = "0";
        try {
            int foundCode;
            try (SQLiteDatabase db = this.getReadableDatabase()) {
                try {
                    compId = appController.getDriverDetails().getString("companyId");
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }

                try {
                    user = appController.getDriverDetails().getString("loginId");
                } catch (JSONException e) {
                    ErrorLog.mErrorLog(e);
                }

                // The day starts at the analysis object's day-start duty log; without one, -1 is
                // returned at once.
                DutyLogList.DutyLog currentDutyLog = appController.getVc().getDayStart();
                if (currentDutyLog == null)
                    return eventCode;
                long currentTime = System.currentTimeMillis();
                String[] projection = {"eventCode"};
                // Active type 9 events of this driver from that start's UTC time up to now are
                // checked, newest first; BETWEEN includes both ends.
                String selection = "companyId=? AND user =? AND eventType=? AND activeStatus=? AND eventDateTime BETWEEN ? AND ?";
                String[] selectionArgs = {compId, user, "9", "1", "" + currentDutyLog.getStartTimeUTC(), "" + currentTime};
                String sortOrder = "eventDateTime DESC ";
                int limit = 1;
                Cursor cursor = db.query(
                        "st_event_log_el", projection, selection, selectionArgs,
                        null, null, sortOrder, String.valueOf(limit));

                foundCode = (cursor.getCount() > 0 && cursor.moveToFirst()) ? cursor.getInt(cursor.getColumnIndex("eventCode")) : -1;

                cursor.close();
            }
            eventCode = foundCode;
        } catch (SQLiteException e) {
            ErrorLog.mErrorLog(e);
        }
        return eventCode;
    }

    /**
     * This method will check whether an event action exists at the given time or not.
     *
     * @param eventUTCTime Event time for which checking is to be performed
     * @param insertT      Event type of the action
     * @param companyId    Company of the event
     * @return True if exist else false
     */
    public boolean stampExist(long eventUTCTime, EventType insertT, long companyId) {
        // The EventType maps to a string whose first character is the type and second the code,
        // e.g. '62' gives type 6 and code 2.
        String eventType = String.valueOf(Common.getEventTypeAndCode(insertT).charAt(0));
        String eventCode = String.valueOf(Common.getEventTypeAndCode(insertT).charAt(1));
        return stampExist(eventUTCTime, Integer.parseInt(eventType), Integer.parseInt(eventCode), companyId);

    }

    /**
     * This method will check whether an event action exists at the given time or not.
     *
     * @param logDate   Event time for which checking is to be performed
     * @param eventType Event type of the action
     * @param eventCode Event Code for the given type
     * @param compId    Company of the event
     * @return True if exist else false
     */
    private boolean stampExist(long logDate, int eventType, int eventCode, long compId) {
        // Matches on createdAt, the type, the code and the company, so an event is found only by
        // its exact creation stamp.
        boolean isExists = false;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", null, "createdAt =? AND eventType =? AND eventCode =? AND companyId =?", new String[]{String.valueOf(logDate), String.valueOf(eventType), String.valueOf(eventCode), String.valueOf(compId)}, null, null, null, "1")) {
            // Move to first ➜ means at least one row exists
            if (cursor.moveToFirst() && cursor.getCount() >= 1) {
                isExists = true;
            }
            // moveToFirst is called again only for this log line.
            Log.d(Common.LOG_TAG, "Stamp exist for " + eventType + " | " + eventCode + " | " + logDate + " | " + isExists + " | " + cursor.moveToFirst() + " | " + cursor.getCount());
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return isExists;
    }

    /**
     * Moves the driver's error rows with eventSeqId above 10000 back to update with an empty
     * reqTimestamp, so they are sent again.
     */
    public void updateError160() {
        if (appController.getDriverDetails() != null) {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                String user = appController.getDriverDetails().getString("loginId");

                ContentValues values = new ContentValues();
                values.put("syncStatus", "update");
                values.put("reqTimestamp", "");

                db.update("st_event_log_el", values,
                        "user =? and syncStatus ='error' and eventSeqId > 10000", new String[]{user});
                appController.getPrefManager().get("updateEventError160", System.currentTimeMillis());
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        }
    }

    /**
     * Any row of that type for the logged-in driver counts, active or not.
     */
    public boolean hasEventLogsByType(String eventTypeStr) {
        String loginId = "";
        try {
            loginId = appController.getDriverDetails().getString("loginId");
        } catch (JSONException ex) {
            ErrorLog.jErrorLog(ex);
        }

        boolean result = false;

        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", null, "eventType =? AND user =?", new String[]{eventTypeStr, loginId}, null, null, null, "1")) {

            result = cursor.moveToFirst() && cursor.getCount() >= 1;

        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        return result;

    }

    /**
     * Returns the UTC eventDateTime of the driver's newest active event that is either type 1 code
     * 3 or any type 2, ordered by homeTerminalTime; 0 when there is none.
     */
    public long getLastIntermediateStatusTime() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);

        long timeStamp = 0L;
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            // Check if the intermediate log of status exists in the table
            JSONObject driverDetails = appController.getDriverDetails();
            try (Cursor cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"eventDateTime"},
                    "((eventType =? and eventCode =?) or (eventType =?)) and user =? and activeStatus =?",
                    new String[]{"1", "3", "2", driverDetails.getString("loginId"), "1"}, null, null, "homeTerminalTime DESC", "1")) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    timeStamp = cursor.getLong(cursor.getColumnIndex("eventDateTime"));
                    Timestamp stamp = new Timestamp(timeStamp);
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return timeStamp;
    }

    /**
     * Checks whether an active event log of the same type and code was already saved in the local
     * table within 15 seconds of the given event's home terminal time.
     * @param stEvents the event to check
     * @return true if such an event log already exists
     */
    public boolean checkDuplicateForCache(EventLogs stEvents) {
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + METHOD_NAME);
        boolean exists = false;
        try (SQLiteDatabase db = this.getReadableDatabase()){
            JSONObject driverDetails = appController.getDriverDetails();
            // Searches the unidentified user formed as companyId plus 'D0', the same user
            // insertEventDutyStatusEds gives EventLogs beans.
            try (Cursor cursor = db.query("st_event_log_el", new String[]{"homeTerminalTime"}, "eventType =? and eventCode =? and "
                            + "user =? and activeStatus =?",
                    new String[]{String.valueOf(stEvents.getEventType()), String.valueOf(stEvents.getEventCode()), driverDetails.getString("companyId") + "D0", "1"}, null, null, "homeTerminalTime DESC", "1")) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        long homeTerminalTime = cursor.getLong(cursor.getColumnIndex("homeTerminalTime"));
                        // Only the newest row by homeTerminalTime is compared, in milliseconds;
                        // 15 * 1000 is a 15-second window, e.g. 1,000,000 vs 1,014,999 counts as
                        // a duplicate, 1,015,000 does not.
                        if (Math.abs(stEvents.getHomeTerminalTime() - homeTerminalTime) < 15 * 1000) {
                            exists = true;
                        }
                    }
                }
            } catch (SQLiteException ex) {
                ErrorLog.sErrorLog(ex);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + METHOD_NAME);
        return exists;
    }

    /**
     * Throws the given throwable unchecked, so that a method can pass on any Throwable without
     * declaring it: callers write "throw rethrow$(thrown);".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // unchanged and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
