/*
 * A first-in, first-out queue of server calls. insertNewApi stores a call's path and JSON body,
 * with its creation time, as pending. getOtherAPIData hands out the pending row with the lowest
 * id, and updateLog sets that row's status so the next call comes up. The sender has to call
 * updateLog after each attempt, or getOtherAPIData returns the same row again; rows are never
 * deleted here.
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
 * Server calls queued while they wait to be sent (table other_api), so that a change made offline
 * still reaches the server; OtherAPIService sends them one at a time.
 */
public class OtherAPIDbHelper extends SQLiteOpenHelper {

    private final String className = "OtherAPIDbHelper";

    public OtherAPIDbHelper(AppController appController) {
        // Shares the truckTaxEld file and version 35 with the other helpers; the tables are
        // created elsewhere.
        super(appController, "truckTaxEld", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The other_api table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @param apiObject "api_url", the path of the call, and "api_parameters", its JSON body
     * @return id of the queued call, 0 when it was not stored
     */
    public long insertNewApi(JSONObject apiObject) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        long id = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues();
            // getString throws JSONException for a missing key, which is caught before the insert,
            // so 0 is returned. A nested object is stored as its JSON text.
            values.put("api_url", apiObject.getString("api_url"));
            values.put("api_parameters", apiObject.getString("api_parameters"));
            // Creation time in milliseconds; the queue order comes from id, not from this value.
            values.put("created_at", System.currentTimeMillis());
            values.put("sync_status", "pending");
            id = db.insertOrThrow("other_api", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return id;
    }

    /**
     * @return the oldest queued call as "id", "request" (its path) and "parameters"; null when
     * none waits
     */
    public JSONObject getOtherAPIData() {
        JSONObject apiData = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("other_api", null, "sync_status=?", new String[]{"pending"},
                     null, null, "id", "1")) {
            if (cursor.moveToFirst()) {
                apiData = new JSONObject();
                apiData.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                // The keys are renamed on the way out: api_url becomes request and api_parameters
                // becomes parameters.
                apiData.put("request", cursor.getString(cursor.getColumnIndex("api_url")));
                apiData.put("parameters", cursor.getString(cursor.getColumnIndex("api_parameters")));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // null both when nothing is pending and when reading failed.
        return apiData;
    }

    /**
     * @param id     id of the queued call
     * @param status "complete", or "error" when the server refused it
     */
    public void updateLog(int id, String status) {
        ContentValues values = new ContentValues();
        values.put("sync_status", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The int id is passed as text for the placeholder. An id with no row changes nothing,
            // and no result is reported.
            db.update("other_api", values, "id=?", new String[]{String.valueOf(id)});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return number of calls waiting to be sent
     */
    public long getRemainingSyncCount() {
        // Rows set to complete or error by updateLog no longer count.
        return DbHelper.countRows(this, "other_api", "sync_status=?", "pending");
    }
}
