/*
 * Reads two tables whole and turns each row into a JSONObject keyed by its column names; nothing
 * here writes. getLoadSheetList and getDriverList share getRows, which logs entry and exit and
 * converts each row with toJson. toJson is package-visible, so PushLogDbHelper converts its event
 * rows the same way.
 */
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

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the load sheets and drivers that releases before 110 kept in this database (tables
 * load_sheet and driver_list), so that InitialSplash can carry them over to the load sheet
 * database.
 */
public class LoadSheetDbHelper extends SQLiteOpenHelper {

    private final String className = "LoadSheetDbHelper";

    public LoadSheetDbHelper(AppController appController) {
        // Uses the same database name and version as the other helpers, so all of them share one
        // file and none triggers an upgrade or downgrade.
        super(appController, "truckTaxEld", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The load_sheet and driver_list tables are created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the stored load sheets, each row keyed by its column names
     */
    public ArrayList<JSONObject> getLoadSheetList() {
        return getRows("load_sheet");
    }

    /**
     * @return the stored drivers, each row keyed by its column names
     */
    public ArrayList<JSONObject> getDriverList() {
        return getRows("driver_list");
    }

    private ArrayList<JSONObject> getRows(String table) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Empty when the table is missing or empty. If toJson fails midway, the rows converted
        // before the failure are still returned.
        ArrayList<JSONObject> rows = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(toJson(cursor));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return rows;
    }

    /**
     * The current row keyed by its column names; NULL columns are left out.
     */
    static JSONObject toJson(Cursor cursor) throws JSONException {
        JSONObject row = new JSONObject();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Each column is stored by its SQLite type: INTEGER as a long, FLOAT as a double, TEXT
            // as a string.
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    row.put(cursor.getColumnName(i), cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    row.put(cursor.getColumnName(i), cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                    break;
                // NULL and BLOB columns fall here and are left out, e.g. a row (id 3, name "A",
                // note NULL) becomes {"id":3,"name":"A"}.
                default:
                    break;
            }
        }
        return row;
    }
}
