/*
 * Keeps an upload queue of app state events in the audit_log table of the shared truckTaxEld
 * database. auditEntry appends a pending row. A sender then takes the oldest pending row with
 * getLog, uploads it, and reports the result with updateSyncStat, which takes the row out of the
 * queue; getRemainingSyncCount tells how many rows are left. The table itself comes from
 * DbHelper.createTables, so an entry written before that has run fails and reaches only the error
 * log.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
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
 * Audit trail of the app's states (open, close, restart, ...) in the table audit_log, uploaded one
 * row at a time by AuditApi.
 */
public class AuditDbHandler extends SQLiteOpenHelper {

    private final String className = "AuditDbHandler";
    private final AppController appController;

    /**
     * Uses the same file name and version as DbHelper. Both helpers open one database, so the two
     * version numbers must be raised together.
     */
    public AuditDbHandler(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The audit_log table is created by DbHelper.createTables.
    }

    /**
     * Does nothing, so raising the version brings no schema change through this helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Records an app state for upload.
     *
     * @param state  the app state, e.g. "openApp" or "restart"
     * @param status whether the state was reached
     */
    public void auditEntry(String state, boolean status) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Stays "0" when no driver is known, when the details lack userId, or when reading it
        // fails.
        String userId = "0";
        JSONObject driverDetails = appController.getDriverDetails();
        try {
            if (driverDetails != null && driverDetails.has("userId")) {
                userId = driverDetails.getString("userId");
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        ContentValues values = new ContentValues();
        values.put("state", state);
        // Stored as the text "true" or "false".
        values.put("status", String.valueOf(status));
        values.put("user_id", userId);
        values.put("created_at", System.currentTimeMillis());
        // Only "pending" rows are read by getLog and counted by getRemainingSyncCount.
        values.put("sync_status", "pending");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insertOrThrow raises an exception on failure instead of returning -1, so a lost
            // entry reaches one of the error logs below.
            db.insertOrThrow("audit_log", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * The oldest audit row waiting for upload, as its fields joined by the separator: id, state,
     * status, user id and time, e.g. "7`openApp`true`42`1700000000000". The server answers with the
     * id.
     *
     * @return the log text, null when nothing is waiting
     */
    public String getLog() {
        String logText = null;
        // Ordered by id with a limit of 1, and the autoincrement id makes this the oldest pending
        // row. The same row comes back on every call until updateSyncStat changes its status.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("audit_log", null, "sync_status=?", new String[]{"pending"},
                     null, null, "id", "1")) {
            if (cursor.moveToFirst()) {
                logText = cursor.getLong(cursor.getColumnIndex("id")) + Constants.SEPARATOR.toString()
                        + cursor.getString(cursor.getColumnIndex("state")) + Constants.SEPARATOR.toString()
                        + cursor.getString(cursor.getColumnIndex("status")) + Constants.SEPARATOR.toString()
                        + cursor.getString(cursor.getColumnIndex("user_id")) + Constants.SEPARATOR.toString()
                        + cursor.getLong(cursor.getColumnIndex("created_at"));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return logText;
    }

    /**
     * @param id     id of the uploaded row
     * @param status "complete", or "error" when the server refused it
     */
    public void updateSyncStat(long id, String status) {
        // A row set to anything other than "pending", "error" included, is no longer offered by
        // getLog or counted. An id that matches no row changes nothing.
        ContentValues values = new ContentValues();
        values.put("sync_status", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.update("audit_log", values, "id=?", new String[]{String.valueOf(id)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return number of rows waiting for upload
     */
    public long getRemainingSyncCount() {
        return DbHelper.countRows(this, "audit_log", "sync_status=?", "pending");
    }
}
