package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.bean.EventLogs;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import org.json.JSONObject;

/**
 * Only checkDuplicateForCache is defined here, and it reads appController, so appController must
 * be set before that method runs.
 */
public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;

    /**
     * Checks whether an active event log of the same type and code was already saved in the local
     * table within 15 seconds of the given event's home terminal time.
     * @param stEvents the event to check
     * @return true if such an event log already exists
     */
    public boolean checkDuplicateForCache(EventLogs stEvents) {
        final String METHOD_NAME = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + METHOD_NAME);
        // Any SQLite or other failure is logged and leaves exists false, so errors read as "not a
        // duplicate".
        boolean exists = false;
        try (SQLiteDatabase db = this.getReadableDatabase()){
            JSONObject driverDetails = appController.getDriverDetails();
            // The user value is the driver's companyId with "D0" appended, e.g. "42" becomes
            // "42D0"; a missing companyId throws and falls to the catch, giving false.
            try (Cursor cursor = db.query("st_event_log_el", new String[]{"eventDateTime"}, "eventType =? and eventCode =? and "
                            + "user =? and activeStatus =?",
                    new String[]{String.valueOf(stEvents.getEventType()), String.valueOf(stEvents.getEventCode()), driverDetails.getString("companyId") + "D0", "1"}, null, null, "homeTerminalTime DESC", "1")) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        long eventDateTime = cursor.getLong(cursor.getColumnIndex("eventDateTime"));
                        // Only the newest row by homeTerminalTime is compared, but against its
                        // eventDateTime, both in milliseconds; 15 * 1000 is a 15-second window,
                        // e.g. 1,000,000 vs 1,014,999 counts as a duplicate, 1,015,000 does not.
                        if (Math.abs(stEvents.getHomeTerminalTime() - eventDateTime) < 15 * 1000) {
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
}
