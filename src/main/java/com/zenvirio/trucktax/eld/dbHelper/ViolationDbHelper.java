/*
 * Queues HOS violations in violation_log as pending rows and hands them out one at a time for
 * upload. addViolation serializes a violation's type, description and start time and stores it
 * unless the same user already has identical text. getViolationData returns the oldest pending row
 * with its row id, user and company added, and updateViolationData marks that id complete once it
 * is sent. Complete rows stay in the table, so getRemainingSyncCount counts only the pending ones.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirio.eld.violation.DutyViolation;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import org.json.JSONObject;

/**
 * HOS violations of the driver waiting to be sent to the server (table violation_log).
 */
public class ViolationDbHelper extends SQLiteOpenHelper {

    public ViolationDbHelper(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The violation_log table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return number of violations waiting to be sent
     */
    public long getRemainingSyncCount() {
        return DbHelper.countRows(this, "violation_log", "sync_status=?", "pending");
    }

    /**
     * @return the oldest violation waiting to be sent, its stored details with its "violationId";
     * null when none waits
     */
    public JSONObject getViolationData() {
        JSONObject violation = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("violation_log", null, "sync_status=?", new String[]{"pending"},
                     null, null, "id", "1")) {
            if (cursor.moveToFirst()) {
                String data = cursor.getString(cursor.getColumnIndex("violation_data"));
                // A null violation_data yields an object holding only the three ids added below.
                violation = new JSONObject(data != null ? data : "{}");
                // violationId is the row id the caller passes back to updateViolationData after a
                // successful send.
                violation.put("violationId", cursor.getLong(cursor.getColumnIndex("id")));
                violation.put("userId", cursor.getLong(cursor.getColumnIndex("user_id")));
                violation.put("companyId", cursor.getLong(cursor.getColumnIndex("company_id")));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // Null both when nothing is pending and when reading fails.
        return violation;
    }

    /**
     * Stores an active violation of the driver as pending, unless the driver has it stored already
     * (the same violation from the same start time).
     */
    public void addViolation(long userId, long companyId, DutyViolation violation) {
        try {
            String data = new JSONObject().put("violationType", violation.getVType().getViolationType())
                    .put("violationDescription", violation.getVType().getViolationDescription())
                    .put("violationStartTime", violation.getOccUTCTime()).toString();
            // The duplicate check matches only the user and the exact serialized text, in pending
            // and complete rows alike, so the company is ignored. For example, user 7 reporting
            // the same type, description and start time again finds one row and nothing is
            // inserted. Another start time gives new text and a new row.
            if (DbHelper.countRows(this, "violation_log", "user_id=? AND violation_data=?", String.valueOf(userId), data) == 0) {
                ContentValues values = new ContentValues();
                values.put("user_id", userId);
                values.put("company_id", companyId);
                values.put("violation_data", data);
                values.put("created_at", System.currentTimeMillis());
                values.put("sync_status", "pending");
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.insert("violation_log", null, values);
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Marks a sent violation as complete.
     */
    public void updateViolationData(long violationId) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "complete");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // An id with no row updates nothing and raises no error.
            db.update("violation_log", values, "id=?", new String[]{String.valueOf(violationId)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }
}
