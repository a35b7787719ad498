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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite helper for the "st_event_log_el" event table; queries are scoped to the driver's loginId
 * taken from appController.
 */
public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;

    /**
     * Get last current mode of driving
     * @return last mode
     */
    public String getLastModeOfDriving() {
        String modeOfDriving = "0";
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Index 2 skips getStackTrace and this method itself, so methodName is the caller's name
        // as the log tag.
        final String methodName = ste[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        // Closing the database in try-with-resources also ends this handler's shared connection
        // for other open cursors.
        try (SQLiteDatabase SQLite = this.getReadableDatabase()) {
            // A JSON error from the missing "loginId" is caught by the inner catch, leaving the
            // default mode "0".
            JSONObject jObject = this.appController.getDriverDetails();
            try (Cursor cursor = SQLite.query("st_event_log_el",
                    new String[]{"eventCode", "homeTerminalTime"},
                    "eventType =? and user =? and activeStatus =?",
                    new String[]{"3", jObject.getString("loginId"), "1"},
                    null, null, "homeTerminalTime DESC", "1")) {
                // Order by homeTerminalTime DESC with limit "1" means this row is the newest
                // matching event; on no match the default "0" is returned.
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
        String data = null;
        try (SQLiteDatabase SQLite = this.getReadableDatabase()) {
            try (Cursor cursor = SQLite.query("st_event_log_el",
                    new String[]{"eventCode", "homeTerminalTime", "syncStatus", "user"},
                    "eventType =? and user =? and (syncStatus =? or syncStatus =?)",
                    new String[]{"1",
                            this.appController.getDriverDetails().getString("loginId"),
                            "complete",
                            "retrieved"}, null, null, "homeTerminalTime DESC", "1")) {

                Log.d(Common.LOG_TAG, "Log Data size:" + cursor.getCount());

                // Only rows already synced ("complete" or "retrieved") count as the last known
                // duty status.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {

                    Log.d(Common.LOG_TAG, "Log Data start");

                    // Result format is eventCode + SEPARATOR + homeTerminalTime, e.g. "3" and 1500
                    // give "3" SEPARATOR "1500".
                    data = cursor.getString(cursor.getColumnIndex("eventCode")) + Constants.SEPARATOR.toString() +
                            cursor.getString(cursor.getColumnIndex("homeTerminalTime"));

                    Log.d(Common.LOG_TAG, "Log Data: " + data);
                    Log.d(Common.LOG_TAG, "Log Data end");

                } else {
                    // A stored 0 means no saved time, so the current system time is used instead.
                    long time = appController.getPrefManager().get("lastLogTime", 0L);
                    if (time == 0L) {
                        time = System.currentTimeMillis();
                    }

                    // Falls back to event 1 when no last event was saved in preferences.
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

        // Null when the query or the loginId lookup fails, so callers must handle a null result.
        return data;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        final String methodName = ste[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }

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
                // With limit "1" the last row is also the only row; the position is discarded when
                // the cursor closes.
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
}
