package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to manage connection
 * for event table.
 */
public class EventDbHandler extends SQLiteOpenHelper {


    private AppController appController;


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
            // Pending duty status edits are keyed by the edit type text "dutyStatus-<eventSeqId>",
            // not by the eventSeqId column.
            final String[] selectionArgs = new String[]{"pending", "dutyStatus-" + eventSeqId};
            cursor = db.query("event_log_edit_history", null, selection, selectionArgs, null, null, null);
            try {
                hasEditHistory = (cursor.getCount() > 0);
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (SQLiteException eSql) {
            // A failed query is taken to mean the history table is missing, so it is created here
            // and the method reports no pending edit for this call.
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
        Cursor cursor;
        boolean hasEventLogOnCurrentDate = false;
        // The database handle is closed when the try block ends, so callers must not hold it
        // beyond this method.
        try (SQLiteDatabase db = getReadableDatabase()) {
            try {
                final String query = "homeTerminalTime>=?";
                // Limit "1" is enough because only existence matters; the comparison is on
                // homeTerminalTime as stored text against the given string.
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
                // On a JSON failure the login id stays empty, and both queries then run filtered
                // by an empty user and return no rows rather than throwing.
                driverLoginId = appController.getDriverDetails().getString("loginId");
            } catch (JSONException e1) {
                ErrorLog.mErrorLog(e1);
            }

            // Events of the day with pending edits applied, plus pending split events
            query = "select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments,  case when b.locationDescription is not null then b.locationDescription else a.locationDescription end as locationDescription,  case when b.eventCode is not null then b.eventCode else a.eventCode end as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending')" + " where " + "a.homeTerminalTime>=? and a.homeTerminalTime<? and a.user =? and a.activeStatus =? and (editType is null or (editType not like ? and editType not like ?))" + " union select " + "a.homeTerminalTime as homeTerminalTime, a.modifiedAt as modifiedAt, a.vehicleMiles as vehicleMiles, a.vehicleHours as vehicleHours, a.recordOrigin as recordOrigin, a.eventType as eventType, a.eventComments as eventComments, a.locationDescription as locationDescription, a.eventCode as eventCode, editType, a.shippingNumber as shippingNumber, a.timeZoneId as timeZoneId, a.vin as vin, a.ssid as ssid, a.eventDateTime " + " from " + "event_log_edit_history a" + " where " + "a.homeTerminalTime>=? and a.homeTerminalTime<? and a.user =? and a.activeStatus =? and syncStatus = ? and editType like ?" + " order by a.eventDateTime";
            // Argument order must match the placeholders: six for the first select (start, end,
            // user, activeStatus "1", and the two excluded edit types), then six for the second
            // (start, end, user, activeStatus, sync status, split pattern). Reordering the query
            // without this array silently shifts filters.
            selectionArgs = new String[]{String.valueOf(forDate), endOfDay, driverLoginId, "1", "split%", "delete%", String.valueOf(forDate), endOfDay, driverLoginId, "1", "pending", "split%"};
            Log.d(Common.LOG_TAG, "EventLogListQuery: " + query + "\nParams: " + Arrays.toString(selectionArgs));

            try {
                cursor = db.rawQuery(query, selectionArgs);
                try {
                    // An empty result leaves the list empty; any database error is logged and the
                    // method still returns whatever was collected.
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
            // Same layout as the day query but without an end bound: five arguments per select,
            // only "homeTerminalTime < forDate".
            selectionArgsEditHistory = new String[]{String.valueOf(forDate), driverLoginId, "1", "split%", "delete%", String.valueOf(forDate), driverLoginId, "1", "pending", "split%"};
            Log.d(Common.LOG_TAG, "EventLogListQuery: " + queryEditHistory + "\nParams: " + Arrays.toString(selectionArgsEditHistory));

            try {
                cursor = db.rawQuery(queryEditHistory, selectionArgsEditHistory);
                try {
                    // Only a single carried-over row is accepted; because of "limit 1" the loop
                    // body runs at most once.
                    if ((cursor != null) && (cursor.moveToFirst()) && (cursor.getCount() == 1)) {
                        do {
                            final JSONObject logDetails = formEventLogsByDate(cursor, eventLogs);
                            // The carried-over event is re-stamped to the start of the day and
                            // inserted at index 0, so the list always begins with the status in
                            // effect at midnight, ahead of the day's own events.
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


}
