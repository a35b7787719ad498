package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    void deleteUnSyncEditHistory() {
        try (SQLiteDatabase sqLiteDatabase1 = this.getReadableDatabase()) {
            // Collects only edit history rows that are still pending or in error. Their ids are
            // then checked against the event log.
            String query = String.format("SELECT %s FROM %s WHERE %s=? OR %s=?", "id", "event_log_edit_history", "syncStatus", "syncStatus");
            try {
                Cursor cursor = sqLiteDatabase1.rawQuery(query, new String[]{"pending", "error"});
                try {
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                ArrayList<String> eventSeqList = new ArrayList<>();
                                do {
                                    eventSeqList.add(cursor.getString(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                                if (eventSeqList.size() > 0) {
                                    checkSeqId(eventSeqList);
                                    Log.d(Common.LOG_TAG,"deleteUnSyncEditHistory-->"+ eventSeqList.toString());
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // If reading the cursor throws, the cursor is still closed and any close
                    // failure is attached to the original error. The error is then rethrown so the
                    // outer catches log it.
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                if (cursor != null) {
                    cursor.close();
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
    }

    // Removes edit history entries whose id has no already-synced event in the event log.
    private void checkSeqId(ArrayList<String> eventSeqList) {
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            for (int i = 0; i < eventSeqList.size(); i++) {
                // The edit history id is matched against the event log's eventSeqId column. An
                // event counts as synced when its syncStatus is anything other than pending or
                // error.
                try (Cursor cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"eventSeqId"}, "eventSeqId=? AND syncStatus NOT IN(?,?)", new String[]{eventSeqList.get(i), "pending", "error"}, null, null, null)) {
                    // A row is deleted only when the event log has no row with this eventSeqId
                    // whose status is outside pending and error. An empty cursor makes both tests
                    // agree, so the delete runs exactly when the cursor is empty.
                    if (cursor.getCount() <= 0 && !cursor.moveToFirst()) {
                        sqLiteDatabase.delete("event_log_edit_history", "id=?", new String[]{eventSeqList.get(i)});
                    }
                } catch (SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    public void updateEditHistory(JSONObject jdata) {
        try {
            // A null object or one without type does nothing. A type other than dutyStatus, delete
            // or split also falls through with no update.
            if (jdata != null && jdata.has("type")) {
                if (jdata.getString("type").equals("dutyStatus")) {
                    String eventType = "DutyStatus";
                    // The presence of locationDescription only changes the label written to the
                    // log; the update itself is the same.
                    if (jdata.has("locationDescription")) {
                        eventType = "Location";
                    }
                    updateEditHistoryData(jdata.getString("eventSeqTempId"), eventType);
                }
                if (jdata.getString("type").equals("delete")) {
                    updateEditHistoryData(jdata.getString("eventSeqTempId"), "Delete");
                }
                // For a split, the parent rows are matched by their eventSeqId column. The child
                // rows are matched by id using each child's eventSeqTempId.
                if (jdata.getString("type").equals("split")) {
                    if (jdata.has("eventSeqId")) {
                        updateParentLog(jdata.getString("eventSeqId"));
                    }
                    if (jdata.has("eventLog")) {
                        // eventLog holds a JSON array as a string. Each element is itself parsed
                        // as a JSON object, and a malformed element is logged and skipped without
                        // stopping the others.
                        JSONArray arr = new JSONArray(jdata.getString("eventLog"));
                        if (arr.length() != 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                try {
                                    String barr = arr.getString(i);
                                    jdata = new JSONObject(barr);
                                    updateEditHistoryData(jdata.getString("eventSeqTempId"), "Split");

                                } catch (JSONException e) {
                                    ErrorLog.mErrorLog(e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
    }

    private void updateEditHistoryData(String sEventSeqTempId, String sMessage) {
        try (SQLiteDatabase sqLiteDatabase = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            // Matching rows are flagged as error rather than removed.
            cValues.put("syncStatus", "error");
            // The returned value is the number of rows changed, which is 0 when no row has this
            // id.
            long recordId = sqLiteDatabase.update("event_log_edit_history", cValues, "id=?", new String[]{sEventSeqTempId});
            Log.d(Common.LOG_TAG,sMessage+"-->updateEditHistoryData-->"+recordId);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    private void updateParentLog(String sEventSeqId) {
        try (SQLiteDatabase sqLiteDatabase1 = this.getWritableDatabase()) {
            ContentValues cValues = new ContentValues();
            cValues.put("syncStatus", "error");
            long recordId = sqLiteDatabase1.update("event_log_edit_history", cValues, "eventSeqId=?", new String[]{sEventSeqId});
            Log.d(Common.LOG_TAG,"Split-->updateParentLog-->"+recordId);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }
}
