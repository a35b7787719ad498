/*
 * Keeps one JSON document of support details, with its version, in the support_details table.
 * Reads go through getColumn, which takes the named column of the row with the newest modified_at,
 * so getSupportDetails and getVersion describe the same row. saveSupportDetails empties the table
 * before inserting, while updateSupportInfo rewrites the row whose version matches; both stamp a
 * new modified_at.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import org.json.JSONObject;

/**
 * The support details the server gives (help phone numbers, e-mail, manual link) with their
 * version, kept in the table support_details for the help dialog and the about page.
 */
public class SupportDetailsHelper extends SQLiteOpenHelper {

    public SupportDetailsHelper(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The support_details table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return true when support details are stored
     */
    public boolean hasSupportInfo() {
        return DbHelper.countRows(this, "support_details", null) > 0;
    }

    /**
     * @return the stored support details, null when there are none
     */
    public JSONObject getSupportDetails() {
        String details = getColumn("details");
        try {
            // Stored text that is not valid JSON is logged and treated like no details.
            return details != null ? new JSONObject(details) : null;
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return null;
    }

    /**
     * @return version of the stored support details, null when there are none
     */
    public String getVersion() {
        return getColumn("version");
    }

    private String getColumn(String column) {
        String value = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("support_details", new String[]{column}, null, null, null, null,
                     "modified_at DESC", "1")) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // Null when the table is empty, the column is null, or the query fails.
        return value;
    }

    /**
     * Stores the support details as the only ones.
     *
     * @param details the details with their "version"
     * @return row id of the stored details, -1 when they were not stored
     */
    public long saveSupportDetails(JSONObject details) {
        long id = -1;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Clearing the table first means a successful insert leaves the new row as the only
            // one.
            db.delete("support_details", null, null);
            id = db.insertOrThrow("support_details", null, toValues(details, null));
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return id;
    }

    /**
     * Replaces the stored details of a version with newer ones.
     *
     * @param details the new details; without a "version" they keep the old one
     * @param version version of the stored details
     * @return number of rows updated
     */
    public long updateSupportInfo(JSONObject details, String version) {
        long updated = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Zero when no stored row has that version, for example stored "3" and version "2";
            // the count tells the caller nothing was replaced.
            updated = db.update("support_details", toValues(details, version), "version=?", new String[]{version});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return updated;
    }

    private ContentValues toValues(JSONObject details, String version) {
        ContentValues values = new ContentValues();
        // The details' own "version" wins. Without one the given version is kept, and with neither
        // the row gets "0". For example, stored "3" updated with version "3" and details lacking a
        // version keeps "3".
        values.put("version", details.optString("version", version != null ? version : "0"));
        values.put("details", details.toString());
        // A fresh timestamp makes the written row the newest one for getColumn.
        values.put("modified_at", System.currentTimeMillis());
        return values;
    }
}
