package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * Returns the newest edit-history row for the event whose syncStatus is "complete", as a
     * JSONObject of its non-blank columns; null if no row matches or any error occurs.
     */
    protected JSONObject getEventHistoryByEventSeqId(String eventSeqID) {
        JSONObject jsonObject = null;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String[] parameter = {eventSeqID, "complete"};

            // Sorting by modifiedAt descending with limit "1" keeps only the latest completed
            // edit.
            try (Cursor cursor = db.query("event_log_edit_history",
                    null, "eventSeqId=? AND syncStatus=?",
                    parameter, null, null, "modifiedAt desc", "1")) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        jsonObject = new JSONObject();
                        String columnValue;
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            columnValue = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
                            // Skips SQL NULL, the literal text "null" and blank or whitespace-only
                            // values, so these columns are left out of the JSON rather than stored
                            // as empty keys.
                            if (columnValue != null && !columnValue.equals("null") && !columnValue.isEmpty() && columnValue.trim().length() > 0)
                                jsonObject.put(cursor.getColumnName(i), columnValue);
                        }
                    }
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            // The outer handlers catch failures opening the database; either way the method logs
            // and returns whatever was built so far, never throwing.
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEventDetailsByEventSeqId--> " + (jsonObject != null ? jsonObject.toString() : "null"));
        return jsonObject;
    }

    /**
     * Returns the first st_event_log_el row matching eventSeqId, with the same blank-value
     * filtering; null when nothing matches or an error occurs.
     */
    protected JSONObject getEventByEventSeqId(String eventSeqID) {
        JSONObject jsonObject = null;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String[] parameter = {eventSeqID};
            // No order or limit is given, so if several rows share the id, which one comes first
            // is up to SQLite.
            try (Cursor cursor = db.query("st_event_log_el",
                    null, "eventSeqId=?",
                    parameter, null, null, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        jsonObject = new JSONObject();
                        String columnValue;
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            columnValue = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i)));
                            if (columnValue != null && !columnValue.equals("null") && !columnValue.isEmpty() && columnValue.trim().length() > 0)
                                jsonObject.put(cursor.getColumnName(i), columnValue);
                        }
                    }
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEventDetailsByEventSeqId--> " + (jsonObject != null ? jsonObject.toString() : "null"));
        return jsonObject;
    }
}
