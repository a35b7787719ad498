/*
 * Runs a daily purge of the driver's synced records older than a cut-off time, and keeps a per-day
 * record of how many rows each table lost, queued for upload. The three-argument constructor fixes
 * the day and the cut-off. checkDeleteRoutine tells whether today's routine exists, and
 * saveDeleteRoutine inserts it as "running". The delete methods remove rows and return counts, and
 * updateDeleteStatus writes each count into that row, with the last call turning it "pending".
 * getDeleteData and updateSyncStatus then let the upload take the oldest pending routine and mark
 * it, and deleteHistory trims the finished ones. The driver is looked up afresh on every call
 * through getUserId.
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
 * The purge of records older than the rule's cycle: each run (a "delete routine") is kept in the
 * table delete_routine with the number of records it removed per table, and reported to the
 * server by PushDeleteDataApi.
 */
public class DeleteDbHelper extends SQLiteOpenHelper {

    private final String className = "DeleteDbHelper";
    private final AppController appController;
    /**
     * Zero when the one-argument constructor was used; the routine methods then match and store
     * day 0.
     */
    private long dayStart;
    /**
     * Rows strictly earlier than this value are removed, and a row exactly at it stays.
     */
    private long deleteBefore;

    public DeleteDbHelper(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    /**
     * @param appController the application
     * @param dayStart      start of the current day; one routine runs per day
     * @param deleteBefore  records older than this time are removed
     */
    public DeleteDbHelper(AppController appController, long dayStart, long deleteBefore) {
        this(appController);
        this.dayStart = dayStart;
        this.deleteBefore = deleteBefore;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The delete_routine table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String getUserId() {
        try {
            // A missing driver or userId is logged and read as "0", so the queries then match only
            // rows stored with user 0 instead of failing.
            return appController.getDriverDetails().getString("userId");
        } catch (JSONException | NullPointerException e) {
            ErrorLog.mErrorLog(e);
        }
        return "0";
    }

    /**
     * @return true when the routine of this day has run for the driver
     */
    public boolean checkDeleteRoutine() {
        // Counts this driver's row for dayStart; one existing row is enough, so a routine still
        // "running" also counts as done.
        return DbHelper.countRows(this, "delete_routine", "user_id=? AND day_start=?",
                getUserId(), String.valueOf(dayStart)) > 0;
    }

    /**
     * Records the routine of this day; it is reported once updateDeleteStatus has its last count.
     */
    public void saveDeleteRoutine() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        try {
            // Without driver details the company is left out of the row, but the routine is still
            // inserted.
            values.put("company_id", appController.getDriverDetails().getString("companyId"));
        } catch (JSONException | NullPointerException e) {
            ErrorLog.mErrorLog(e);
        }
        values.put("day_start", dayStart);
        values.put("delete_before", deleteBefore);
        values.put("created_at", System.currentTimeMillis());
        // "running" keeps the routine out of getDeleteData until updateDeleteStatus is called with
        // lastTable set.
        values.put("sync_status", "running");
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insertOrThrow("delete_routine", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Removes the driver's synced event logs and edit history older than the cycle.
     *
     * @return number of event logs removed
     */
    public int deleteEventLogs() {
        int deleted = 0;
        String[] whereArgs = {getUserId(), String.valueOf(deleteBefore)};
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Only the count from st_event_log_el is returned; rows removed from
            // event_log_edit_history with the same filter and arguments are not counted. Each
            // delete stands on its own, so a failure in the second keeps the first.
            deleted = db.delete("st_event_log_el",
                    "user=? AND CAST(homeTerminalTime AS INTEGER)<? AND syncStatus='complete'", whereArgs);
            db.delete("event_log_edit_history",
                    "user=? AND CAST(homeTerminalTime AS INTEGER)<? AND syncStatus='complete'", whereArgs);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return deleted;
    }

    /**
     * @return number of ended and synced load sheets removed
     */
    public int deleteLoadSheet() {
        try {
            // The count comes from the load-sheet handler, narrowed to int, and any exception
            // there reports 0.
            return (int) appController.getLoadSheetHandler().deleteOldRecords();
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return 0;
    }

    /**
     * @return number of the driver's synced DVIR forms removed whose creation is older than the
     * cycle
     */
    public int deleteDvir() {
        int deleted = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Forms pulled from the server get created_at set at pull time by
            // DvirDbHelper.saveDvirList, so their age here counts from when they were stored on
            // this device.
            deleted = db.delete("dvir_form", "user_id=? AND created_at<? AND sync_status='complete'",
                    new String[]{getUserId(), String.valueOf(deleteBefore)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return deleted;
    }

    /**
     * @return number of the driver's synced fuel purchases removed that are older than the cycle
     */
    public int deleteFuelPurchase() {
        int deleted = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Rows whose date_time is before the cut-off are removed, and any sync_status other
            // than "complete" keeps a row on the device.
            deleted = db.delete("fuel_purchase", "user_id=? AND date_time<? AND sync_status='complete'",
                    new String[]{getUserId(), String.valueOf(deleteBefore)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return deleted;
    }

    /**
     * Stores the count of one table in this day's routine.
     *
     * @param table        event_log, load_sheet, dvir or fuel_purchase
     * @param deletedCount records removed from it
     * @param lastTable    true for the last table, which queues the routine for upload
     */
    public void updateDeleteStatus(String table, int deletedCount, boolean lastTable) {
        ContentValues values = new ContentValues();
        // The table name is used as the column to set, so it must be one of event_log, load_sheet,
        // dvir or fuel_purchase, the columns getDeleteData reads. A call before saveDeleteRoutine
        // matches no row, and the count is lost. Example: ("dvir", 3, false) sets dvir to 3 and
        // leaves the status "running"; ("fuel_purchase", 0, true) sets 0 and queues the row as
        // "pending".
        values.put(table, deletedCount);
        if (lastTable) {
            values.put("sync_status", "pending");
        }
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.update("delete_routine", values, "user_id=? AND day_start=?",
                    new String[]{getUserId(), String.valueOf(dayStart)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return the oldest routine waiting for upload, with its local "seqId"; null when none waits
     */
    public JSONObject getDeleteData() {
        JSONObject deleteData = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("delete_routine", null, "sync_status=?", new String[]{"pending"},
                     null, null, "seq_id", "1")) {
            if (cursor.moveToFirst()) {
                deleteData = new JSONObject();
                // seqId is read as text to match the String parameter of updateSyncStatus.
                deleteData.put("seqId", cursor.getString(cursor.getColumnIndex("seq_id")));
                deleteData.put("userId", cursor.getLong(cursor.getColumnIndex("user_id")));
                deleteData.put("companyId", cursor.getLong(cursor.getColumnIndex("company_id")));
                deleteData.put("dayStart", cursor.getLong(cursor.getColumnIndex("day_start")));
                deleteData.put("deleteBefore", cursor.getLong(cursor.getColumnIndex("delete_before")));
                deleteData.put("eventLog", cursor.getInt(cursor.getColumnIndex("event_log")));
                deleteData.put("loadSheet", cursor.getInt(cursor.getColumnIndex("load_sheet")));
                deleteData.put("dvir", cursor.getInt(cursor.getColumnIndex("dvir")));
                deleteData.put("fuelPurchase", cursor.getInt(cursor.getColumnIndex("fuel_purchase")));
                // created_at is when the routine was saved, and it is sent as the time of
                // deletion.
                deleteData.put("deletedAt", cursor.getLong(cursor.getColumnIndex("created_at")));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return deleteData;
    }

    /**
     * @return true when the routine's status was written
     */
    public boolean updateSyncStatus(String seqId, String status) {
        ContentValues values = new ContentValues();
        values.put("sync_status", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns false both when no routine has that seqId and when the update fails.
            return db.update("delete_routine", values, "seq_id=?", new String[]{seqId}) > 0;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return false;
    }

    /**
     * Removes the reported routines of earlier days; the driver's latest routine stays, so that
     * checkDeleteRoutine still finds this day's run.
     */
    public void deleteHistory() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The subquery keeps the highest seq_id of every user, whatever its status. Example:
            // user 7 with complete routines 3 and 5 loses 3 and keeps 5. A routine not yet
            // "complete" is never removed here.
            db.delete("delete_routine", "sync_status='complete' AND seq_id NOT IN "
                    + "(SELECT MAX(seq_id) FROM delete_routine GROUP BY user_id)", null);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return number of routines waiting for upload
     */
    public long getRemainingSyncCount() {
        // Routines still "running" are not counted until their last table has been written.
        return DbHelper.countRows(this, "delete_routine", "sync_status=?", "pending");
    }
}
