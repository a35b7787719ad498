package com.zenvirio.trucktax.eld.dbHelper;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirio.trucktax.eld.AppController;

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
}
