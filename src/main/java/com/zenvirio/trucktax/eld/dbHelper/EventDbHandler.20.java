package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.enums.EventType;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.service.PushEventLogApi;

import java.sql.Timestamp;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {
    private AppController appController;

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
                // Builds a comma-joined header row, with no comma after the last column. Values
                // are not quoted, so a value that holds a comma shifts later fields.
                colName.append(cursor.getColumnName(i)).append((i == cursor.getColumnCount() - 1) ? "" : ",");
            }
            // The header is always element 0, even for an empty table. On a database error the
            // list may hold only the header or nothing at all.
            eventLogList.add(colName.toString());

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    StringBuilder data = new StringBuilder();
                    for (int j = 0; j < cursor.getColumnCount(); j++) {
                        // getString returns null for NULL cells, which StringBuilder appends as
                        // the text "null".
                        data.append(cursor.getString(j)).append((j == cursor.getColumnCount() - 1) ? "" : ",");
                    }
                    eventLogList.add(data.toString());
                    // The loop is bounded by getCount, so the cursor is advanced manually after
                    // each row rather than testing moveToNext.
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

    public void clearAndPullData() {
        int method = 2;
        // Index 2 of the stack trace is read as this method's own name, past getStackTrace and the
        // thread frame, so the enter/exit logs name the method without a literal.
        String data = Thread.currentThread().getStackTrace()[method].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + data);

        boolean isSuccess = false;

        try (SQLiteDatabase db = this.getWritableDatabase()) {
            String[] where = new String[1];
            where[0] = appController.getDriverDetails().getString("loginId");
            String whereClause;

            // Only rows already synced for this login are deleted. Rows still waiting or in error
            // stay for a later push.
            whereClause = "user =? and syncStatus ='complete'";

            // Both tables are cleared with the same clause and arguments, so each needs "user" and
            // "syncStatus" columns.
            db.delete("st_event_log_el", whereClause, where);
            db.delete("event_log_edit_history", whereClause, where);
            isSuccess = true;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        // The server pull runs only when both deletes finished without an exception. This avoids
        // pulling on top of rows that were never cleared.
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
        // "0" is kept as the query value if the driver details lack the key, so the query matches
        // no real driver instead of failing.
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

                DutyLogList.DutyLog currentDutyLog = appController.getVc().getDayStart();
                long currentTime = System.currentTimeMillis();
                String[] projection = {"eventCode"};
                String selection = "companyId=? AND user =? AND eventType=? AND activeStatus=? AND eventDateTime BETWEEN ? AND ?";
                // Only active type 9 events are searched, between the start of the current duty
                // day and now. Times are compared as strings bound to the eventDateTime column.
                String[] selectionArgs = {compId, user, "9", "1", "" + currentDutyLog.getStartTimeUTC(), "" + currentTime};
                String sortOrder = "eventDateTime DESC ";
                int limit = 1;
                Cursor cursor = db.query(
                        "st_event_log_el", projection, selection, selectionArgs,
                        null, null, sortOrder, String.valueOf(limit));

                // LIMIT 1 with DESC order picks the newest exception in the window. The result is
                // -1 when no row matches.
                foundCode = (cursor.getCount() > 0 && cursor.moveToFirst()) ? cursor.getInt(cursor.getColumnIndex("eventCode")) : -1;

                cursor.close();
            }
            // Assigned only after the database closes without error, so a failed query leaves the
            // -1 default.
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
        // The type/code string is read as two single digits, type first and then code. A value
        // with other characters or fewer than two chars throws here.
        String eventTye = String.valueOf(Common.getEventTypeAndCode(insertT).charAt(0));
        String eventCode = String.valueOf(Common.getEventTypeAndCode(insertT).charAt(1));
        return stampExist(eventUTCTime, Integer.parseInt(eventTye), Integer.parseInt(eventCode), companyId);

    }

    /**
     * This method will check whether an event action exists at the given time or not.
     *
     * @param logDate   Event time for which checking is to be performed
     * @param eventTye  Event type of the action
     * @param eventCode Event Code for the given type
     * @param compId    Company of the event
     * @return True if exist else false
     */
    private boolean stampExist(long logDate, int eventTye, int eventCode, long compId) {
        boolean isExists = false;
        // Matches on createdAt, not eventDateTime. A stamp counts as existing only for that exact
        // creation time.
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", null, "createdAt =? AND eventType =? AND eventCode =? AND companyId =?", new String[]{String.valueOf(logDate), String.valueOf(eventTye), String.valueOf(eventCode), String.valueOf(compId)}, null, null, null, "1")) {
            // Move to first ➜ means at least one row exists
            if (cursor.moveToFirst() && cursor.getCount() >= 1) {
                isExists = true;
            }
            // moveToFirst is called again just for the log. It does not change isExists.
            Log.d(Common.LOG_TAG, "Stamp exist for " + eventTye + " | " + eventCode + " | " + logDate + " | " + isExists + " | " + cursor.moveToFirst() + " | " + cursor.getCount());
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return isExists;
    }

    public void updateError160() {
        if (appController.getDriverDetails() != null) {
            // Runs only when driver details are loaded, so getString cannot hit a null object
            // here.
            try (SQLiteDatabase db = this.getWritableDatabase()) {
                String user = appController.getDriverDetails().getString("loginId");

                ContentValues values = new ContentValues();
                values.put("syncStatus", "update");
                // Clearing reqTimestamp and setting status "update" lets errored rows be sent
                // again. Only rows with eventSeqId above 10000 are reset.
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

    public boolean hasEventLogsByType(String eventTypeStr) {
        String loginId = "";
        try {
            // If loginId is missing, an empty string is used and the query matches no rows unless
            // a row has an empty user.
            loginId = appController.getDriverDetails().getString("loginId");
        } catch (JSONException ex) {
            ErrorLog.jErrorLog(ex);
        }

        boolean result = false;

        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", null, "eventType =? AND user =?", new String[]{eventTypeStr, loginId}, null, null, null, "1")) {

            // LIMIT 1 makes this an existence check. It is true when at least one row of the given
            // type exists for the user.
            result = cursor.moveToFirst() && cursor.getCount() >= 1;

        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        return result;

    }

    public long getLastIntermediateStatusTime() {
        int method = 2;
        String data = Thread.currentThread().getStackTrace()[method].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + data);

        long timeStamp = 0L;
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            // Check if the intermediate log of status exists in the table
            JSONObject driverDetails = appController.getDriverDetails();
            // Type 1 with code 3, or any type 2 event, counts as an intermediate status. The
            // newest one is chosen by homeTerminalTime, while eventDateTime is the value returned.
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
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + data);
        // Returns 0 when no matching row exists or any error occurs.
        return timeStamp;
    }

}
