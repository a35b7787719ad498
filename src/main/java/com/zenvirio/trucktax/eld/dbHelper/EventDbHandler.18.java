package com.zenvirio.trucktax.eld.dbHelper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * EventDbHandler class to write to
 * Event related database in TruckTaxELD mobile app
 */
public class EventDbHandler extends SQLiteOpenHelper {
    private AppController appController;

    /**
     * Reads the load sheets of the logged in driver together with the active events of each load
     *
     * @return list of load sheets, each with its "eventList"
     */
    public List<JSONObject> getEventLoadSheet() {
        try {
            List<JSONObject> eventLoadSheetsList = new ArrayList<>();
            try (SQLiteDatabase db = getReadableDatabase()) {
                // getString throws JSONException if the driver details have no "loginId"; that is
                // caught below and an empty list is returned.
                String[] selectionArgs = {appController.getDriverDetails().getString("loginId")};
                String selectQuery = "select load_id, load_no, start_date, end_date, co_drivers from load_sheet where load_id in (select distinct(shippingNumber) from st_event_log_el where user =? and activeStatus =1) order by load_id desc";
                try (Cursor eventLoadSheetCursor = db.rawQuery(selectQuery, selectionArgs)) {
                    // moveToFirst() is false on an empty result, so no load sheets means an empty
                    // list is returned; the count check adds nothing beyond that.
                    if (eventLoadSheetCursor.moveToFirst() && eventLoadSheetCursor.getCount() > 0) {
                        for (int i = 0; i < eventLoadSheetCursor.getCount(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            // The load id is kept in a local because it is also the selection
                            // argument for the per-load event query below.
                            String loadId = eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("load_id"));
                            jsonObject.put("load_id", loadId);
                            jsonObject.put("load_no", eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("load_no")));
                            jsonObject.put("start_date", eventLoadSheetCursor.getLong(eventLoadSheetCursor.getColumnIndex("start_date")));
                            jsonObject.put("end_date", eventLoadSheetCursor.getLong(eventLoadSheetCursor.getColumnIndex("end_date")));
                            jsonObject.put("co_drivers", eventLoadSheetCursor.getString(eventLoadSheetCursor.getColumnIndex("co_drivers")));
                            String[] curAvailableColumn = {"eventSeqId", "eventCode", "eventType", "homeTerminalTime",
                                    "recordOrigin", "recordStatus"};
                            String selectionCondition = "shippingNumber =? and activeStatus =1";
                            // The inner query reuses the open db handle, so it must run before the
                            // outer try-with-resources closes the database.
                            try (Cursor eventCursor = db.query("st_event_log_el", curAvailableColumn, selectionCondition, new String[]{loadId},
                                    null, null, "homeTerminalTime desc")) {
                                JSONArray eventJSONArr = new JSONArray();
                                // A load whose events all went inactive between the two queries
                                // still gets an "eventList", just an empty array.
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
                                        // Each row is read before moving on; the loop is bounded
                                        // by getCount(), so the last moveToNext() past the end is
                                        // harmless.
                                        eventCursor.moveToNext();
                                    }
                                }
                                // "eventList" is only put when the inner query succeeds; on an
                                // inner SQLiteException or other error the load sheet is still
                                // added without that key.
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
                    // IF NOT EXISTS makes this repeatable on every failed read without touching an
                    // existing table or its rows.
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
            // Any Throwable escaping the handlers above, including Errors, is rethrown unchecked
            // instead of being swallowed.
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
        try {
            // A malfunction is reported if any one of the codes "L", "E2", "E3" or "E4" is not
            // cleared; the checks stop at the first uncleared code.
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
        // On an exception the method answers true, so a failed check counts as logs being present.
        return true;
    }

    /**
     * To clear event data from database
     *
     * @return true, if database cleared successfully, else false
     */
    public boolean clearAllEventData() {
        // Index 2 of the stack trace is taken as the method name; which frame that is depends on
        // the runtime's trace layout.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        boolean cleared = false;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Null where clause deletes every row; the two tables are cleared in separate calls
            // with no transaction, so a failure on the second leaves the first already empty.
            db.delete("st_event_log_el", null, null);
            db.delete("event_log_edit_history", null, null);
            // On success the exit line is logged twice, here and again after the try.
            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
            // Set only after both deletes return, so false means at least one delete or the open
            // failed.
            cleared = true;
        } catch (SQLiteException sErrorLog) {
            ErrorLog.sErrorLog(sErrorLog);
        } catch (Exception mErrorLog) {
            ErrorLog.mErrorLog(mErrorLog);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
        return cleared;
    }
}
