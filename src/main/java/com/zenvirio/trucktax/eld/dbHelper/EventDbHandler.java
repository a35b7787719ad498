package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.EventLogs;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.CommonKt;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import com.zenvirio.trucktax.eld.common.listener.DosTouchListener;
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler;
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    private final String className = "EventDbHandler";
    private AppController appController;
    private static boolean missingOdometer, missingEngineHours;
    private static boolean missingSSID = true;
    private static boolean missingShippingNo = true;
    private static boolean missingVIN = true;

    private static int logId;
    private ArrayList<String> dataDay = new ArrayList<>();

    public EventDbHandler(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }


    public Boolean insertEventDutyStatusEds(StEventDutyStatusEds objStatusEds) throws JSONException {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);

        logId = getLogId();
        JSONObject loginUser;
        if (appController.getDriverDetails() != null)
            loginUser = appController.getDriverDetails();
        else
            loginUser = null;
        // With no driver details loaded, the company id falls back to preferences. That value may
        // be an empty string.
        String companyToken = loginUser != null ? loginUser.getString("companyId") : appController.getPrefManager().get("companyId", "");

        String userName;
        if (objStatusEds instanceof EventLogs)
            userName = companyToken + "D0";
        else
            userName = (objStatusEds.getUser() == null || objStatusEds.getUser().equals("0")) ? loginUser.getString("loginId") : objStatusEds.getUser();
        // These locals shadow the static fields of the same names. Statics are always qualified
        // with EventDbHandler in this method.
        boolean missingSSID = true;
        boolean missingVIN = true;
        boolean missingShippingNo = true;
        boolean status = false;

        ContentValues cv = new ContentValues();
        cv.put("eventSeqId", logId);
        cv.put("user", userName);
        cv.put("ssid", objStatusEds instanceof EventLogs ? ((EventLogs) objStatusEds).getSsidU() : objStatusEds.ssid);
        if (cv.getAsString("ssid") == null || cv.getAsString("ssid").isEmpty() || cv.getAsString("ssid").equals("-")
                || cv.getAsString("ssid").equals("0"))
            missingSSID = true;
        else
            missingSSID = false;

        if (Configurations.TEST_MISSING_EVENT_DATA && missingSSID) {
            cv.put("ssid", "testSsid");
            missingSSID = false;
        }

        cv.put("vin", objStatusEds instanceof EventLogs ? ((EventLogs) objStatusEds).getVinU() : objStatusEds.vin);
        if (cv.getAsString("vin") == null || cv.getAsString("vin").isEmpty() || cv.getAsString("vin").equals("-")
                || cv.getAsString("vin").equals("Not Available"))
            missingVIN = true;
        else
            missingVIN = false;

        if (Configurations.TEST_MISSING_EVENT_DATA && missingVIN) {
            cv.put("vin", "-1XKAD48X2DJ330213");
            missingVIN = false;
        }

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
        if (cv.getAsString("shippingNumber") == null || cv.getAsString("shippingNumber").isEmpty())
            missingShippingNo = true;
        else
            missingShippingNo = false;

        cv.put("activeStatus", objStatusEds.isActiveStatus());
        cv.put("createdAt", String.valueOf(objStatusEds.getCreatedAt()));
        cv.put("createdBy", userName);
        cv.put("modifiedAt", String.valueOf(objStatusEds.getModifiedAt()));
        cv.put("modifiedBy", userName);
        cv.put("companyId", objStatusEds.getCompanyId());
        cv.put("modelnmake", Constants.modelAndMake);
        cv.put("osversion", Constants.osVersion);
        cv.put("firmwareVersion", StEventDutyStatusEds.version);
        cv.put("timeZone", Constants.currentTimeZone);
        cv.put("timeZoneId", Constants.currentTimeZoneId);
        cv.put("accumEngineMiles", objStatusEds.getAccumulatedEngineMiles());
        cv.put("accumEngineHours", objStatusEds.getAccumulatedEngineHours());
        cv.put("coDriverIntermediate", 0);
        cv.put("syncStatus", "pending");
        if (objStatusEds.getEventType() == 7)
            cv.put("malFuncDesc", appController.getStEventDutyStatusEds().getDiagnose().malFuncDesc);
        else
            cv.put("malFuncDesc", "");

        cv.put("certificationDate", objStatusEds.getCertificationDate());


        // The static flags are only raised here, never cleared. They are cleared in
        // updateMissingData once a later event carries the value, so a missing SSID, VIN or
        // shipping number stays flagged across inserts until it is back-filled.
        if (missingSSID)
            EventDbHandler.missingSSID = true;
        // With a present VIN, the static flag still stays set while any active row of this user
        // has a null VIN or one shorter than 17 characters. Later inserts can then keep
        // back-filling those rows.
        if (missingVIN)
            EventDbHandler.missingVIN = true;
        else
            EventDbHandler.missingVIN = checkForMissingVIN(cv);

        if (missingShippingNo)
            EventDbHandler.missingShippingNo = true;

        long seqId = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Probes for the coDriverIntermediate column and adds it when the query fails. Without
            // this, inserting cv fails on databases created before the column existed.
            try { // check if the column already exists in the db.
                Cursor cursor1 = db.query(
                        "st_event_log_el",
                        new String[]{"coDriverIntermediate"},
                        null,
                        null,
                        null,
                        null,
                        null,
                        "1");
                if (cursor1 != null)
                    cursor1.close();
            } catch (SQLException e) {
                db.execSQL("ALTER TABLE st_event_log_el ADD COLUMN coDriverIntermediate BIGINT;");
            }

            Log.d(Common.LOG_TAG, "EventDbHandler logId: " + logId);
            // Checks for duplicate entry of duty status of same driver.
            boolean notRepeatedLog = notRepeatedLog(db, cv);
            // For event types 1 and 3, the insert is skipped when the user's latest active row of
            // that type has the same event code and origin. seqId then stays 0, so nothing below
            // runs and the method returns false.
            if (!notRepeatedLog)
                seqId = db.insertOrThrow("st_event_log_el", null, cv); // Inserting the event logs
            Log.d(Common.LOG_TAG, "EventDbHandler Inserted Status: " + seqId);

        } catch (SQLiteConstraintException e) {
            // The sequence id is already taken, so retry with a new one.
            Log.d(Common.LOG_TAG, "Insert duplicate seq id: " + logId);
            // Only a UNIQUE constraint failure retries, with a fresh sequence id taken from
            // getLogId() at the top of the recursive call. Other constraint failures are logged
            // and dropped. The retry has no depth limit.
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("UNIQUE constraint failed"))
                insertEventDutyStatusEds(objStatusEds);
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        // All follow-up work depends on a real insert. A skipped duplicate or a failed insert
        // returns false and pushes nothing.
        if (seqId > 0) {
            // A type 2 event during a trip with co-drivers is stored a second time under the
            // co-driver's login. The copy gets a new sequence id and coDriverIntermediate = 1.
            if (cv.getAsInteger("eventType") == 2) {
                LoadSheet tripObject = appController.getLoadSheetHandler().getStartedTrip();
                if (tripObject != null && tripObject.hasCoDrivers()) {
                    String[] drivers = tripObject.getDrivers().split(",");
                    // Drivers is a comma-separated id list. If the first id is the logged-in user,
                    // the second is taken, so a trip with co-drivers needs at least two entries.
                    String coDriverKey = drivers[0];
                    if (appController.getDriverDetails() != null && coDriverKey.equals(appController.getDriverDetails().getString("userId")))
                        coDriverKey = drivers[1]; // the first entry is the current driver, so take the other one

                    DriverHandler driverHandler = new DriverHandler(appController);

                    String coDriverUser = driverHandler.getDriverByIdN(Long.parseLong(coDriverKey)).getDriverLogin();

                    cv.put("user", coDriverUser);
                    cv.put("eventSeqId", logId = getLogId());
                    try (SQLiteDatabase db = this.getWritableDatabase()) { /* inserting the co-driver data for the current logged in driver as well */
                        cv.put("coDriverIntermediate", 1);
                        seqId = db.insertOrThrow("st_event_log_el", null, cv); // Inserting the event logs
                    }
                }
            }

            if (cv.getAsInteger("eventType") == 1) { // Flags whether the driving status was set manually.
                // For type 1 events, driving counts as manual unless the code is 3 with an origin
                // other than 2.
                DosTouchListener.drivingManual = cv.getAsInteger("eventCode") != 3 || cv.getAsInteger("recordOrigin") == 2;
            }
            // Odometer and engine hours are passed as not missing. Back-fill of those columns then
            // depends only on their static flags, which are raised only outside this method.
            updateMissingData(cv, missingSSID, missingVIN, false, false, missingShippingNo);
            // Only non-EventLogs events of type 1 or 3 return true. Type 1 events are also added
            // to the log of getVc() when it is present.
            if (!(objStatusEds instanceof EventLogs) && objStatusEds.getEventType() == 1) {
                if (appController.getVc() != null)
                    appController.getVc().addLog(objStatusEds.getEventCode() + Constants.SEPARATOR.toString() + objStatusEds.getHomeTerminalTime() + "`" + "I");
                status = true;
            } else if (!(objStatusEds instanceof EventLogs) && objStatusEds.getEventType() == 3) {
                status = true;
            }
        }
        // cv is cleared only after its values have been used for the co-driver copy and the
        // back-fill.
        cv.clear();
        if (seqId > 0) {
            appController.pushNextEventLog(); // Pushing the event log to the server
            appController.updateDataSyncCallBacks(DataSyncTypes.EVENT);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + this.className + " - " + methodName);
        return status;
    }

    /**
     * Returns true when any active row of this user still has a null VIN or one shorter than 17
     * characters. Query errors give false.
     */
    private boolean checkForMissingVIN(ContentValues cv) {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            Cursor cursor = db.query("st_event_log_el",
                    null,
                    "user =? and activeStatus = '1' and (vin is null or length(vin) < 17) ", // vin is null or shorter than 17 characters
                    new String[]{cv.getAsString("user")},
                    null,
                    null,
                    null);
            try (Cursor cursor1 = cursor) {
                return cursor1.getCount() > 0;
            }
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        return false;
    }

    /**
     * Copies the new event's value into earlier active rows of the same user whose column is null
     * or holds a placeholder. For example, a VIN of "-" or "Not Available" is replaced by the
     * current 17-character VIN.
     */
    private void updateMissingData(ContentValues cv, boolean missingSSID, boolean missingVIN, boolean missingOdo, boolean missingEngineHours, boolean missingShippingNo) {
        // Pushing is paused for the whole update and resumed at the end, so rows are not sent
        // halfway through a change.
        Common.pushEventLog = CommonKt.Companion.updateSyncStat(Common.pushEventLog, "mPause"); // Pause event log pushing while the rows are updated.

        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        // A column is back-filled only when its static flag is set and the new event has the
        // value. The flag is cleared at once, even if the update later fails.
        if (EventDbHandler.missingSSID && !missingSSID) {
            columns.add("ssid");
            // Each entry is a quoted SQL list placed straight inside an IN clause. It must stay
            // valid SQL with matching quotes.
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
        ArrayList<String> listOfStatus = new ArrayList<>();
        listOfStatus.add("complete");
        listOfStatus.add("update");
        listOfStatus.add("error");
        //Update latest values to previous entries if the column status is missing.
        for (int i = 0; i < columns.size(); i++) {
            try (SQLiteDatabase db = this.getWritableDatabase()) {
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
                            updateValues.put(columns.get(i), cv.getAsString(columns.get(i)));
                            updateValues.put("reqTimestamp", "");
                            // Rows already complete, update or error are marked "update" so the
                            // changed value is sent again. Other rows are kept as "pending".
                            // reqTimestamp is cleared so the row is requested anew.
                            updateValues.put("syncStatus", listOfStatus.contains(cursor.getString(cursor.getColumnIndex("syncStatus"))) ? "update" : "pending");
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
     * Despite its name, this returns true when the new event repeats the latest one. Only event
     * types 1 and 3 are checked; query errors give false and the row is inserted.
     */
    private boolean notRepeatedLog(SQLiteDatabase db, ContentValues cv) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + this.className + " - " + methodName);
        boolean status = false;
        if (cv.getAsInteger("eventType") == 1 || cv.getAsInteger("eventType") == 3) {
            try (Cursor cursor = db.rawQuery("select * from st_event_log_el where eventType"
                            + " =? and user =? and activeStatus = '1' order by homeTerminalTime desc limit 1",
                    new String[]{cv.getAsString("eventType"), cv.getAsString("user")});) {
                if (cursor.moveToFirst()) {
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

}
