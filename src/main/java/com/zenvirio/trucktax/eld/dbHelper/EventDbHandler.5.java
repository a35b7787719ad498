package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import org.json.JSONObject;

/**
 * Read-side helpers over the st_event_log_el table. Every method logs and swallows its exceptions,
 * so callers get the default value on failure.
 */
public class EventDbHandler extends SQLiteOpenHelper{

    private AppController appController;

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
                // Rows arrive newest first, so lastTime ends as the oldest timestamp in the
                // unbroken run of newer events before the first code 3 or 4. If the newest row is
                // already 3 or 4, the result stays 0.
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
                // Stays 0 when there are no matching rows or when the newest row stops the walk.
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
     * Rewrites every row, for all users, so that eventDateTime equals modifiedAt and
     * homeTerminalTime equals modifiedAt plus the current offset. For example, with modifiedAt
     * 1000 and offset 300, homeTerminalTime becomes 1300.
     */
    public void correctHomeTerminal() {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        try (SQLiteDatabase database = this.getWritableDatabase();
             Cursor cursor = database.query("st_event_log_el", new String[]{"eventSeqId", "modifiedAt"}, null, null, null, null, null)) {
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                Log.d(Common.LOG_TAG, "R: " + Calculation.getHomeTerminalOffset(appController));
                for (int i = 0; i < cursor.getCount(); i++) {
                    long eventSeqId = cursor.getLong(cursor.getColumnIndex("eventSeqId"));
                    Log.d(Common.LOG_TAG, "R: " + eventSeqId);
                    long time = cursor.getLong(cursor.getColumnIndex("modifiedAt"));
                    ContentValues values = new ContentValues();
                    values.put("eventDateTime", time);
                    // The offset is read again for each row, so a change in offset partway through
                    // the loop mixes values across rows.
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

    public boolean hasUnidentifiedLogs(){
        // Defaults to true, so any failure, including a missing companyId, reports that logs
        // exist.
        boolean hasLogs = true;
        try (SQLiteDatabase database = this.getReadableDatabase();) {
            JSONObject driverDetails = appController.getDriverDetails();
            // The user key is the companyId with "D0" appended.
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
     * Defaults to true, so no matching rows or an error count as cleared.
     */
    public boolean hasMalfunctionCleared(boolean malfunction, String type){
        boolean isMalfunctionCleared = true;
        try (SQLiteDatabase database = this.getReadableDatabase();
                Cursor cursor = database.query("st_event_log_el", new String[]{"eventCode"}, "eventType =? and malFunctionDiagnoseStat =?", new String[]{"7", type}, null, null, "homeTerminalTime DESC", "1")) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                String eventCode = cursor.getString(cursor.getColumnIndex("eventCode"));
                // Only the newest event of the given type is checked. It counts as cleared when
                // its code is "2" for a malfunction or "4" otherwise, and a null code counts as
                // cleared.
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

}
