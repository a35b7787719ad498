package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;
    // below method puts the pending split entries of an event from the edit history table into "eventLog"
    private JSONObject getSplitList(SQLiteDatabase databaseWritable, JSONObject jsonObject, String eventSeqId) {
        JSONArray jsonArray;
        JSONObject jsonObject1;
        String query,col;
        try {
            // eventComments is removed before anything else, so the returned object lacks it even
            // when no split rows are found or a query fails.
            jsonObject.remove("eventComments");

            // LIKE form of the query, only used for logging
            query = String.format("SELECT * FROM %s WHERE %s=? AND %s=? AND %s LIKE%s " + "ORDER BY %s", "event_log_edit_history",
                    "eventSeqId", "syncStatus", "editType",
                    ("%split-" + eventSeqId + "%"), "homeTerminalTime");
            Log.d(Common.LOG_TAG,"getSplitList query: "+query);
            col = "eventSeqId" + "=?" +" AND " + "syncStatus" + "=?"+" AND "
                    + "editType" + "=? ";
            // The bound values are "0", "pending" and "split-<eventSeqId>", in that order, so rows
            // match only when eventSeqId is 0 and editType equals the split tag exactly; the
            // logged LIKE query is not the one that runs.
            try (Cursor cursor = databaseWritable.query("event_log_edit_history", null, col, new String[]{"0", "pending", "split-" + eventSeqId}, null, null, "homeTerminalTime")) {
                if (cursor.getCount() > 0) {
                    if(cursor.moveToFirst()) {
                        // if cursor is moved to the first position
                        // if cursor count is greater than 0, then below operation will be performed
                        jsonArray = new JSONArray();

                        do {
                            // below lines are used to put the json data in array
                            jsonObject1 = new JSONObject();
                            jsonObject1.put("eventSeqTempId", cursor.getString(cursor.getColumnIndex("id")));
                            jsonObject1.put("eventDateTime", cursor.getString(cursor.getColumnIndex("eventDateTime")));
                            jsonObject1.put("homeTerminalDate", cursor.getString(cursor.getColumnIndex("homeTerminalTime")));
                            jsonObject1.put("eventCode", cursor.getString(cursor.getColumnIndex("eventCode")));
                            jsonObject1.put("locationDescription", cursor.getString(cursor.getColumnIndex("locationDescription")));
                            jsonObject1.put("eventComments", cursor.getString(cursor.getColumnIndex("eventComments")));
                            jsonObject1.put("vehicleMiles", cursor.getString(cursor.getColumnIndex("vehicleMiles")));
                            jsonObject1.put("vehicleHours", cursor.getString(cursor.getColumnIndex("vehicleHours")));

                            jsonArray.put(jsonObject1);
                        } while (cursor.moveToNext());
                        // eventLog is stored as a JSON string rather than a nested array, and it
                        // is set only when at least one row matched, so with no pending splits the
                        // key is absent.
                        jsonObject.put("eventLog", jsonArray.toString());
                    }

                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            // make sure the edit history table exists
            databaseWritable.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"getSplitList Result: "+jsonObject.toString());
        // The caller's object is changed in place and also returned.
        return jsonObject;
    }

    public boolean updateEventLog(String eventSeqTempId, String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                // Only the single history row keyed by its temporary id is marked complete; the
                // event table is touched only if that row existed.
                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // The event table is updated from the history only when the history row was found, so an
        // unknown eventSeqTempId returns false without writing anything.
        if(bVal) {
            /*
             * Get Event Values from Event Edit History Table by Event Seq Id
             * Store This Values in Event Table
             * */
            JSONObject jDetails = getEventHistoryByEventSeqId(eventSeqId);
            if(jDetails != null) {
                Log.d(Common.LOG_TAG,"updateEventLog-->getEventDetailsByEventSeqId Result: "+jDetails.toString());
                // If no history exists for eventSeqId, jDetails is null and the result stays true
                // from the history update alone.
                bVal = updateDsInEventLog(jDetails);
                Log.d(Common.LOG_TAG,"updateEventLog-->updateDsInEventLog Result: "+bVal);
            }
        }
        Log.d(Common.LOG_TAG,"updateEventLog Result: "+bVal);
        return bVal;
    }

    /**
     * Same as updateEventLog but sets syncStatus to "timedOut" and never copies anything into the
     * event table; the result is only logged.
     */
    public void updateAsTimedOut(String eventSeqTempId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "timedOut");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"updateEventLog Result: "+bVal);
    }

    private boolean updateDsInEventLog(JSONObject jDetails) {
        boolean bVal = false;
        ContentValues editValues = new ContentValues();

        try {
            // A field is copied only when present and non-empty, so blank history values never
            // overwrite the event row; missing user also means modifiedBy and modifiedAt stay
            // unchanged.
            if (jDetails.has("eventCode") && jDetails.getString("eventCode") != null && !jDetails.getString("eventCode").equals("") && !jDetails.getString("eventCode").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering eventCode: "+jDetails.getString("eventCode"));
                editValues.put("eventCode", jDetails.getString("eventCode"));
            }
            if (jDetails.has("locationDescription") && jDetails.getString("locationDescription") != null && !jDetails.getString("locationDescription").equals("") && !jDetails.getString("locationDescription").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering locationDescription: "+jDetails.getString("locationDescription"));
                editValues.put("locationDescription", jDetails.getString("locationDescription"));
            }
            if (jDetails.has("eventComments") && jDetails.getString("eventComments") != null && !jDetails.getString("eventComments").equals("") && !jDetails.getString("eventComments").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering eventComments: "+jDetails.getString("eventComments"));
                editValues.put("eventComments", jDetails.getString("eventComments"));
            }
            if (jDetails.has("vehicleMiles") && jDetails.getString("vehicleMiles") != null && !jDetails.getString("vehicleMiles").equals("") && !jDetails.getString("vehicleMiles").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering vehicleMiles: "+jDetails.getString("vehicleMiles"));
                editValues.put("vehicleMiles", jDetails.getString("vehicleMiles"));
            }
            if (jDetails.has("user") && jDetails.getString("user") != null && !jDetails.getString("user").equals("") && !jDetails.getString("user").isEmpty()) {
                Log.d(Common.LOG_TAG,"Entering userName: "+jDetails.getString("user"));
                editValues.put("user", jDetails.getString("user"));
                editValues.put("modifiedBy", jDetails.getString("user"));
                editValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());
            }

            // If editValues is empty, the update call has nothing to set and its failure lands in
            // the catches below, giving false.
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                long longVal = databaseWritable.update("st_event_log_el", editValues, "eventSeqId" + "=?",
                        new String[]{jDetails.getString("eventSeqId")});

                if (longVal > 0) {
                    bVal = true;
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"updateDsInEventLog Result: "+bVal);
        return bVal;
    }

    public boolean updateSplitList(String eventSeqId,JSONArray updatedJsonData) {
        boolean bVal = false;
        JSONObject oEventLog;
        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");

                // This completes every history row of the parent eventSeqId, not a single
                // temporary id.
                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "eventSeqId" + "=?",
                        new String[]{eventSeqId});

                bVal = longVal > 0;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"Parent event log update in history table Result: "+bVal);
        if(bVal) {
            // The parent event is deactivated (activeStatus 0) before the split rows are inserted;
            // if deactivation finds no row, no split is processed.
            bVal = updateEventLog(eventSeqId);
            Log.d(Common.LOG_TAG,"Parent event log update in event table Result: "+bVal);
            if(bVal) {
                if (updatedJsonData.length() > 0) {
                    for (int i = 0; i < updatedJsonData.length(); i++) {
                        try {
                            oEventLog = new JSONObject(updatedJsonData.getString(i));

                            // bVal keeps only the last split's result, so an earlier failed split
                            // is hidden if the last one succeeds.
                            bVal = updateSplitInfo(oEventLog, i);
                        } catch (JSONException e) {
                            ErrorLog.mErrorLog(e);
                            bVal = false;
                        }
                    }

                    // Runs once after all splits, even if some of them failed.
                    appController.updateLogSetForViolation();
                }
            }
        }
        return  bVal;
    }

    public boolean updateDeletedEventLog(String eventSeqTempId, String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                contentValues.put("modifiedAt", Calendar.getInstance().getTimeInMillis());

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{eventSeqTempId});

                if (longVal > 0) {
                    bVal = true;

                    if(bVal) {
                /*
                Select eventSeqId from Event Log Edit History
                * */
                        String col = "id" + " = ?";
                        // Reads back the eventSeqId stored on the history row, which can differ
                        // from the eventSeqId argument.
                        Cursor cursor = databaseWritable.query("event_log_edit_history", new String[]{"eventSeqId"}, col,
                                new String[]{eventSeqTempId}, null, null, null);

                        // Exactly one row is expected because id is the primary key.
                        if (cursor.moveToFirst() && cursor.getCount() == 1) {
                            // Update Activate Status as Deleted in Event Log Table
                            contentValues.clear();
                            contentValues.put("activeStatus", "0");

                            longVal = databaseWritable.update("st_event_log_el", contentValues, "eventSeqId" + "=?",
                                    new String[]{cursor.getString(0)});

                            // If the event table has no matching row, the method returns false
                            // even though the history row is already complete.
                            bVal = longVal > 0;
                        }
                        cursor.close();
                    }
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        if(bVal) {
            /*
             * If the event has an edit history entry,
             * mark it as deleted in the Event Table
             * */
            JSONObject jDetails = getEventHistoryByEventSeqId(eventSeqId);
            if(jDetails != null) {
                Log.d(Common.LOG_TAG,"updateDeletedEventLog-->getEventDetailsByEventSeqId Result: "+jDetails.toString());
                // A second deactivation by the eventSeqId argument; it runs only when history
                // exists for that id and its result replaces the earlier one.
                bVal = updateEventLog(eventSeqId);
                Log.d(Common.LOG_TAG,"updateEventLog-->updateDsInEventLog Result: "+bVal);
            }
        }
        Log.d(Common.LOG_TAG,"updateDeletedEventLog Result: "+bVal);
        return bVal;
    }

    /**
     * Marks every event row with this eventSeqId inactive; returns true if at least one row
     * changed.
     */
    private boolean updateEventLog(String eventSeqId) {
        boolean bVal = false;

        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("activeStatus", "0");

                long longVal = databaseWritable.update("st_event_log_el", contentValues, "eventSeqId" + "=?",
                        new String[]{eventSeqId});

                if (longVal > 0) {
                    bVal = true;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return bVal;
    }

    /**
     * The history row keyed by eventSeqTempId gets the server eventSeqId, then the event built
     * from that history is inserted into the event table; i is used only for logging.
     */
    private boolean updateSplitInfo(JSONObject jsonObject, int i) {
        boolean bVal = false;
        try {
            try (SQLiteDatabase databaseWritable = getWritableDatabase()){
                ContentValues contentValues = new ContentValues();

                contentValues.put("syncStatus", "complete");
                // The new eventSeqId must be written first so the following lookup by eventSeqId
                // finds this split's history.
                contentValues.put("eventSeqId", jsonObject.getString("eventSeqId"));

                long longVal = databaseWritable.update("event_log_edit_history", contentValues, "id" + "=?",
                        new String[]{jsonObject.getString("eventSeqTempId")});

                if (longVal > 0) {
                    bVal = true;
                }
                Log.d(Common.LOG_TAG,"Split event log "+i+" update in history table Result: "+bVal);

                if (bVal) {
                    JSONObject jInfo = getEventHistoryByEventSeqId(jsonObject.getString("eventSeqId"));
                    if(jInfo != null) {
                        Log.d(Common.LOG_TAG,"getEventDetailsByEventSeqId "+i+" Result: "+jInfo.toString());
                        // If no history is found for the new id, the result stays true without any
                        // insert.
                        bVal = insertEventDetails(jInfo);
                        Log.d(Common.LOG_TAG,"Split event log "+i+" insert in event table Result: "+bVal);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return bVal;
    }
}
