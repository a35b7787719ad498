/*
 * Collects device and driver details with a block of debug text into rows of debug_data, and hands
 * them out for upload one at a time. addDebugData writes each row with sync_status "pending"
 * unless told otherwise. getDebugData returns the pending row with the lowest debug_id, and
 * updateDebugData marks that row "complete" by the debugId it carried, so the next call moves on
 * to the following row. getRemainingSyncCount counts what is still pending, and
 * getDebugDataForTableView dumps the whole table, every status included, as comma-joined text.
 * Every database error is logged and swallowed, so callers get null, an empty list or no change
 * rather than an exception.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.BuildConfig;
import com.zenvirio.trucktax.eld.bean.StEventDutyStatusEds;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.common.FusedLatLongConnect;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug data of the app and the ELD device in the table debug_data, uploaded one row at a time by
 * DebugApi and listed by ViewDataActivity.
 */
public class DebugDbHelper extends SQLiteOpenHelper {

    /**
     * Used only as the class part of the enter and exit log lines.
     */
    private final String className = "DebugDbHelper";
    private final AppController appController;

    public DebugDbHelper(AppController appController) {
        // Shares the database name and version 35 with the other helpers of this package; onCreate
        // and onUpgrade below do nothing, so the table must already exist when this helper is
        // used.
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The debug_data table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the lines as one debug text, each line followed by a new line, with the device's
     * details at the time of the call.
     *
     * @param debugDataSet lines of debug text
     * @param status       sync status of the row; null stores it as "pending"
     */
    public void addDebugData(ArrayList<String> debugDataSet, String status) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Example: ["BLE connected", "read 12 bytes"] becomes "BLE connected\nread 12 bytes\n",
        // with a new line after the last line too; a null list stores an empty text.
        StringBuilder debugText = new StringBuilder();
        if (debugDataSet != null) {
            for (String line : debugDataSet) {
                debugText.append(line).append("\n");
            }
        }
        ContentValues values = new ContentValues();
        // A missing driver, or one without the keys, stores 0 for user and company; a
        // JSONException leaves those columns unset, but the insert still goes ahead.
        JSONObject driverDetails = appController.getDriverDetails();
        try {
            values.put("user_id", driverDetails != null && driverDetails.has("userId") ? driverDetails.getLong("userId") : 0L);
            values.put("company_id", driverDetails != null && driverDetails.has("companyId") ? driverDetails.getLong("companyId") : 0L);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
        values.put("app_version", BuildConfig.VERSION_NAME);
        // The firmware version comes from the preference "eldFirmware", and is "0" when it was
        // never saved.
        values.put("firmware_version", appController.getPrefManager().get("eldFirmware", "0"));
        values.put("mobile_make", Build.MANUFACTURER);
        values.put("mobile_model", Build.MODEL + " (" + Build.PRODUCT + ")");
        values.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // These are read at the moment of the call, so a row describes the vehicle and position
        // when the text was logged, not when it is uploaded.
        values.put("vin", StEventDutyStatusEds.vin);
        values.put("latitude", FusedLatLongConnect.getLatitude());
        values.put("longitude", FusedLatLongConnect.getLongitude());
        // Milliseconds since the epoch; the upload sends it back as dateTime.
        values.put("date_time", System.currentTimeMillis());
        values.put("debug_text", debugText.toString());
        values.put("sync_status", status != null ? status : "pending");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insertOrThrow turns a failed insert into an SQLiteException, which is logged; the
            // caller gets no sign that the row was lost.
            db.insertOrThrow("debug_data", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * @return the oldest row waiting for upload, with the keys of v5/saveDebugData and its
     * "debugId"; null when nothing is waiting
     */
    public JSONObject getDebugData() {
        JSONObject debugData = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("debug_data", null, "sync_status=?", new String[]{"pending"},
                     null, null, "debug_id", "1")) {
            if (cursor.moveToFirst()) {
                // The object is created only once a row exists, so null means no pending row or a
                // failed query; a failure part-way through the puts still returns the partly
                // filled object.
                debugData = new JSONObject();
                // debugId is the local key the caller hands back to updateDebugData once the
                // server accepts the row; the other keys are what the upload sends.
                debugData.put("debugId", cursor.getLong(cursor.getColumnIndex("debug_id")));
                debugData.put("userId", cursor.getLong(cursor.getColumnIndex("user_id")));
                debugData.put("companyId", cursor.getLong(cursor.getColumnIndex("company_id")));
                debugData.put("appVersion", cursor.getString(cursor.getColumnIndex("app_version")));
                debugData.put("firmwareVersion", cursor.getString(cursor.getColumnIndex("firmware_version")));
                debugData.put("mobileMake", cursor.getString(cursor.getColumnIndex("mobile_make")));
                debugData.put("mobileModel", cursor.getString(cursor.getColumnIndex("mobile_model")));
                debugData.put("oSVersion", cursor.getString(cursor.getColumnIndex("os_version")));
                debugData.put("vin", cursor.getString(cursor.getColumnIndex("vin")));
                // Coordinates are read back as text, whatever numeric type was stored.
                debugData.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
                debugData.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
                debugData.put("dateTime", cursor.getLong(cursor.getColumnIndex("date_time")));
                debugData.put("debugText", cursor.getString(cursor.getColumnIndex("debug_text")));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return debugData;
    }

    /**
     * Marks an uploaded row as complete.
     *
     * @param debugId id of the row
     */
    public void updateDebugData(long debugId) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "complete");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Only the one row changes; an id that matches nothing changes nothing and raises no
            // error.
            db.update("debug_data", values, "debug_id=?", new String[]{String.valueOf(debugId)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return the column names joined by commas, then one such line per row
     */
    public ArrayList<String> getDebugDataForTableView() {
        ArrayList<String> dataList = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("debug_data", null, null, null, null, null, "debug_id")) {
            // The first entry is the header, so a table with no rows still returns one line; the
            // list is empty only when the query fails.
            dataList.add(String.join(",", cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Columns are joined by commas with none after the last; a NULL column is
                    // appended as the text "null".
                    row.append(cursor.getString(i)).append(i == cursor.getColumnCount() - 1 ? "" : ",");
                }
                dataList.add(row.toString());
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return dataList;
    }

    /**
     * @return number of rows waiting for upload
     */
    public long getRemainingSyncCount() {
        // Rows marked "complete" by updateDebugData drop out of this count.
        return DbHelper.countRows(this, "debug_data", "sync_status=?", "pending");
    }
}
