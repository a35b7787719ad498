package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief EventDbHandler {extends SQLiteOpenHelper} handles the event log table.
 */
public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * @var logId Maintain sequence.
     */
    private static int logId = 0;

    private AppController appController;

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
        // Index 2 of the stack trace is the caller of this method, so the log names the caller
        // rather than this method.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);

        // The returned value is ignored; the call only keeps sqlite_sequence advanced or seeded,
        // while the row id comes from the static logId counter.
        getLogId();

        ContentValues cValues = new ContentValues();

        // logId starts at 0 for each process and only grows here, so after a restart ids begin at
        // 1 again and collide with stored rows until the retry below moves past them.
        cValues.put("eventSeqId", ++logId);
        // Absent keys are stored as empty strings, never null, so every column is written on each
        // insert.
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

        // Device model and OS version come from Constants, not from the JSON, so callers cannot
        // override them.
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

        // Every new row starts as "pending"; getLogId reads the highest pending eventSeqId when it
        // seeds the sequence.
        cValues.put("syncStatus", "pending");

        long inserted = 0;
        // The try-with-resources closes the database after each insert, so getLogId and this block
        // each open and close it in turn.
        try (SQLiteDatabase sqLiteDatabase = this.getWritableDatabase()) {

            Log.d(Common.LOG_TAG, "EventDbHandler logId: " + logId);

            // insertOrThrow is used instead of insert so that a duplicate eventSeqId raises
            // SQLiteConstraintException and reaches the retry below.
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
        // cValues is rebuilt on every call, so clearing it affects nothing outside this method.
        cValues.clear();

        // Sync work is started only after a successful insert. A failed insert that is not a
        // unique-constraint error is logged and then dropped.
        if (inserted > 0) {
            try {
                // This blocks the calling thread for one second before pushing, so this method
                // should not run on the UI thread.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                ErrorLog.mErrorLog(e);
            }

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
        int currentSeq = 0;
        try (SQLiteDatabase db = this.getWritableDatabase();) {

            try (Cursor res = db.rawQuery("select " + "seq" + " from  " + "sqlite_sequence" + " where " + "name" + " =?",
                    new String[]{"event_log"})) {
                // Reached only when the "event_log" entry exists, and then the stored seq is
                // bumped by one in place, so each call consumes a value even if the insert later
                // fails.
                if (res.moveToFirst() && res.getCount() == 1) {
                    Log.d(Common.LOG_TAG, "EventDbHandler res.getCount(): " + res.getCount());
                    currentSeq = res.getInt(0);

                    ContentValues lValues = new ContentValues();
                    lValues.put("seq", ++currentSeq);

                    db.update("sqlite_sequence", lValues, "name" + "=?", new String[]{"event_log"});
                } else {

                    // No entry yet: seed it from the highest pending eventSeqId, or "1" when the
                    // table has no pending row or the query throws; the method then returns 0.
                    currentSeq = 0;
                    ContentValues mValues = new ContentValues();
                    mValues.put("name", "event_log");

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

        // Both slots stay 0 when no driver is logged in, no row matches, or a query fails, so
        // callers cannot tell "none" apart from an event code of 0.
        int[] logType = new int[2];
        if (appController.getDriverDetails() != null) {
            try (SQLiteDatabase database = this.getReadableDatabase()) {

                JSONObject driverDetails = appController.getDriverDetails();

                // Only eventType "1" rows of the logged-in user with activeStatus "1" are read.
                // Ordering uses the homeTerminalTime text, so the latest row is correct only if
                // that format sorts by time.
                try (Cursor cursor = database.query("st_event_log_el",
                        new String[]{"eventCode", "homeTerminalTime", "recordOrigin"},
                        "eventType =? and user =? and activeStatus =?",
                        new String[]{"1", driverDetails.getString("loginId"), "1"},
                        null,
                        null,
                        "homeTerminalTime DESC",
                        "1")) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        // The columns are stored as text, and getInt reads whatever SQLite
                        // converts them to; an empty string gives 0.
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

}
