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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper over the event tables. Edits are not applied in place: each one is queued as a row in
 * event_log_edit_history with syncStatus "pending", keyed by editType "<kind>-<eventSeqId>".
 */
public class EventDbHandler extends SQLiteOpenHelper {

    //region ATTRIBUTES

    private AppController appController;

    //endregion

    //region METHODS

    private boolean hasEditHistory(SQLiteDatabase db, long seqId) {
        // Stays false when the query fails, so a missing table reads as "no pending edits".
        boolean isDataExists = false;
        try {
            // Only pending rows count here. Rows with any other syncStatus are ignored. The
            // editType values must match the "<kind>-<seqId>" form written by saveEditHistory. For
            // example, seqId 42 matches "split-42", "dutyStatus-42" and "delete-42".
            try (Cursor cursor = db.query("event_log_edit_history", null,
                    "syncStatus=? AND (editType =? OR editType =? OR editType=? )",
                    new String[]{
                            "pending",
                            "split-" + seqId,
                            "dutyStatus-" + seqId,
                            "delete-" + seqId
                    }
                    , null, null, null)) {
                isDataExists = (cursor.getCount() > 0);
            }
        } catch (SQLiteException e) {
            // The edit history table may be missing; create it
            db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            ErrorLog.mErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "hasEditHistory Result: "+isDataExists);
        return isDataExists;
    }

    /**
     * Returns null when no row has this eventSeqId or any error occurs. Otherwise it returns the
     * first matching row with every column read as a string.
     */
    private JSONObject getEventDetailsBySeqId(String eventSeqId) {
        JSONObject logDetails = null;
        try {
            try(SQLiteDatabase db = this.getReadableDatabase()){
             try(Cursor cursor = db.query("st_event_log_el", null, "eventSeqId=?", new String[]{eventSeqId}, null, null, null)){
                 // Only the first row is used if eventSeqId is duplicated.
                 if (cursor != null && cursor.moveToFirst()) {
                     logDetails = new JSONObject();
                     for (int i = 0; i < cursor.getColumnCount(); i++) {
                         logDetails.put(cursor.getColumnName(i), cursor.getString(cursor.getColumnIndex(cursor.getColumnName(i))));
                     }
                 }
             }
            }
        } catch (JSONException je) {
            ErrorLog.jErrorLog(je);
        } catch (SQLiteException se){
            ErrorLog.sErrorLog(se);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"getEventDetailsBySeqId Result: "+(logDetails != null ? logDetails.toString() : "") );
        return logDetails;
    }

    /**
     * Queues one edit and returns true only if the row was inserted. Sync and violation
     * recalculation start only on success.
     */
    public boolean saveEditHistory(JSONObject logDetails) {
        // logDetails must not be null; this line dereferences it before any try block.
        Log.d(Common.LOG_TAG, "saveEditHistory-->" + logDetails.toString());
        ContentValues cValues = new ContentValues();

        try {
            // A missing key stores SQL NULL instead of failing the whole edit.
            cValues.put("eventSeqId", logDetails.has("eventSeqId") ? logDetails.getString("eventSeqId") : null);
            cValues.put("user", logDetails.has("user") ? logDetails.getString("user") : null);
            cValues.put("ssid", logDetails.has("ssid") ? logDetails.getString("ssid") : null);
            cValues.put("vin", logDetails.has("vin") ? logDetails.getString("vin") : null);
            cValues.put("eventResequenceId", logDetails.has("eventResequenceId") ? logDetails.getString("eventResequenceId") : null);
            cValues.put("recordStatus", logDetails.has("recordStatus") ? logDetails.getString("recordStatus") : null);
            cValues.put("recordOrigin", logDetails.has("recordOrigin") ? logDetails.getString("recordOrigin") : null);
            cValues.put("eventType", logDetails.has("eventType") ? logDetails.getString("eventType") : null);
            cValues.put("eventCode", logDetails.has("eventCode") ? logDetails.getString("eventCode") : null);
            cValues.put("eventDateTime", logDetails.has("eventDateTime") ? logDetails.getString("eventDateTime") : null);
            cValues.put("homeTerminalTime", logDetails.has("homeTerminalTime") ? logDetails.getString("homeTerminalTime") : null);
            cValues.put("vehicleSpeed", logDetails.has("vehicleSpeed") ? logDetails.getString("vehicleSpeed") : null);
            cValues.put("vehicleHours", logDetails.has("vehicleHours") ? logDetails.getString("vehicleHours") : null);
            cValues.put("engineTime", logDetails.has("engineTime") ? logDetails.getString("engineTime") : null);
            cValues.put("latitude", logDetails.has("latitude") ? logDetails.getString("latitude") : null);
            cValues.put("longitude", logDetails.has("longitude") ? logDetails.getString("longitude") : null);
            cValues.put("distanceCordinates", logDetails.has("distanceCordinates") ? logDetails.getString("distanceCordinates") : null);
            cValues.put("malFuncIndicator", logDetails.has("malFuncIndicator") ? logDetails.getString("malFuncIndicator") : null);
            cValues.put("malFunctionDiagnoseStat", logDetails.has("malFunctionDiagnoseStat") ? logDetails.getString("malFunctionDiagnoseStat") : null);
            cValues.put("ddeIndicator", logDetails.has("ddeIndicator") ? logDetails.getString("ddeIndicator") : null);
            cValues.put("checkSumValue", logDetails.has("checkSumValue") ? logDetails.getString("checkSumValue") : null);
            cValues.put("shippingNumber", logDetails.has("shippingNumber") ? logDetails.getString("shippingNumber") : null);
            cValues.put("activeStatus", logDetails.has("activeStatus") ? logDetails.getString("activeStatus") : null);
            // modifiedAt is always the save time in epoch milliseconds. createdAt is copied from
            // the source record.
            Calendar calendar = Calendar.getInstance();
            long tsLong = calendar.getTimeInMillis();
            cValues.put("createdAt", logDetails.has("createdAt") ? logDetails.getString("createdAt") : null);
            // createdBy and modifiedBy both come from "user".
            cValues.put("createdBy", logDetails.has("user") ? logDetails.getString("user") : null);
            cValues.put("modifiedAt", String.valueOf(tsLong));
            cValues.put("modifiedBy", logDetails.has("user") ? logDetails.getString("user") : null);
            cValues.put("companyId", logDetails.has("companyId") ? logDetails.getString("companyId") : null);
            cValues.put("modelnmake", logDetails.has("modelnmake") ? logDetails.getString("modelnmake") : null);
            cValues.put("osversion", logDetails.has("osversion") ? logDetails.getString("osversion") : null);
            cValues.put("firmwareVersion", logDetails.has("firmwareVersion") ? logDetails.getString("firmwareVersion") : null);
            cValues.put("timeZone", logDetails.has("timeZone") ? logDetails.getString("timeZone") : null);
            cValues.put("timeZoneId", logDetails.has("timeZoneId") ? logDetails.getString("timeZoneId") : null);
            cValues.put("accumEngineHours", logDetails.has("accumEngineHours") ? logDetails.getString("accumEngineHours") : null);
            cValues.put("accumEngineMiles", logDetails.has("accumEngineMiles") ? logDetails.getString("accumEngineMiles") : null);
            cValues.put("malFuncDesc", logDetails.has("malFuncDesc") ? logDetails.getString("malFuncDesc") : null);
            cValues.put("certificationDate", logDetails.has("certificationDate") ? logDetails.getString("certificationDate") : null);
            cValues.put("editType", logDetails.has("editType") ? logDetails.getString("editType") : null);
            // The edited value in nComments wins over the original eventComments. nLocation and
            // nOdometer below follow the same rule.
            cValues.put("eventComments", logDetails.has("nComments") ? logDetails.getString("nComments") : logDetails.has("eventComments") ? logDetails.getString("eventComments") : null);
            cValues.put("locationDescription", logDetails.has("nLocation") ? logDetails.getString("nLocation") : logDetails.has("locationDescription") ? logDetails.getString("locationDescription") : null);
            // A new odometer reading is passed through Common.getOdoMeter, while an existing
            // vehicleMiles is stored unchanged.
            cValues.put("vehicleMiles", logDetails.has("nOdometer") ? Common.getOdoMeter(logDetails.getString("nOdometer")) : logDetails.has("vehicleMiles") ? logDetails.getString("vehicleMiles") : null);
            // Every new edit starts as pending. This is what hasEditHistory and the sync process
            // look for.
            cValues.put("syncStatus", "pending");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        boolean status = false;
        try (SQLiteDatabase db = getWritableDatabase()) {
            long rowValue = db.insertOrThrow("event_log_edit_history", null, cValues);
            // insertOrThrow returns the new row id, which starts at 1 under AUTOINCREMENT, so a
            // value above 0 means a row was written.
            status = (rowValue > 0);
        } catch (SQLiteException e){
            // The edit history table may be missing; create it
            try(SQLiteDatabase db = getWritableDatabase()){
                // This schema must stay identical to the one in hasEditHistory. Whichever method
                // runs first creates the table.
                db.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ee) {
                ErrorLog.mErrorLog(ee);
            }
            ErrorLog.mErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        if (status) {
            // Sync runs before violations are recalculated, and only after a successful insert.
            appController.initiateSyncProcess();
            appController.updateLogSetForViolation();
        }
        Log.d(Common.LOG_TAG, "saveEditHistory Result: "+status);
        return status;
    }

    /**
     * Returns the newest edit of any kind for this event, or null if none or on error. Unlike
     * hasEditHistory, it does not filter on syncStatus, so already-synced edits are returned too.
     */
    private JSONObject getEditHistoryLogDataById(SQLiteDatabase db, long eventSeqId) {
        JSONObject jsonEventSeqId = null;
        try {
            // The rows are sorted by createdAt descending, and only the first row is read.
            try(Cursor cursor = db.query("event_log_edit_history", null
                    , "(editType=? OR editType=? OR editType=? )"
                    , new String[]{
                           "split-" + eventSeqId,
                           "dutyStatus-" + eventSeqId,
                           "delete-" + eventSeqId
                    }
                    ,null
                    ,null
                    ,"createdAt desc")) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    jsonEventSeqId = new JSONObject();
                    // The text before the first "-" is the edit kind. For example, "dutyStatus-42"
                    // gives "dutyStatus".
                    String editType = cursor.getString(cursor.getColumnIndex("editType")).split("-")[0];

                    jsonEventSeqId.put("type", editType);
                    switch (editType) {
                        case "split":
                            // For a split, the object is replaced by what getSplitList returns.
                            // The fields below are then added to that result.
                            jsonEventSeqId = getSplitList(db, jsonEventSeqId, cursor.getString(cursor.getColumnIndex("eventSeqId")));
                            break;
                        case "delete":
                            // A delete carries no field changes, only a marker message.
                            jsonEventSeqId.put("delete","This log has been deleted.");
                            break;
                        case "dutyStatus":
                            // A duty-status edit reports only the fields that are non-blank. Blank
                            // or NULL columns are left out so they do not appear as changes.
                            String eventCode = cursor.getString(cursor.getColumnIndex("eventCode"));
                            if(eventCode != null && eventCode.trim().length() > 0){
                                jsonEventSeqId.put("eventCode",eventCode);
                            }
                            String locationDescription = cursor.getString(cursor.getColumnIndex("locationDescription"));
                            if(locationDescription != null && locationDescription.trim().length() > 0){
                                jsonEventSeqId.put("locationDescription",locationDescription);
                            }
                            String eventComments = cursor.getString(cursor.getColumnIndex("eventComments"));
                            if(eventComments != null && eventComments.trim().length() > 0){
                                jsonEventSeqId.put("eventComments",eventComments);
                            }
                            String vehicleMiles = cursor.getString(cursor.getColumnIndex("vehicleMiles"));
                            if(vehicleMiles != null && vehicleMiles.trim().length() > 0){
                                jsonEventSeqId.put("vehicleMiles",vehicleMiles);
                            }
                            break;
                    }
                    // These keys are set for every kind. eventSeqTempId is the history row id, not
                    // the event id.
                    jsonEventSeqId.put("eventSeqId", cursor.getString(cursor.getColumnIndex("eventSeqId")));
                    jsonEventSeqId.put("eventSeqTempId", cursor.getString(cursor.getColumnIndex("id")));
                    // This overwrites any eventComments set above. If the column is NULL,
                    // org.json's put removes the key.
                    jsonEventSeqId.put("eventComments", cursor.getString(cursor.getColumnIndex("eventComments")));
                }
            }
        } catch (SQLiteException se) {
            ErrorLog.sErrorLog(se);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEditHistoryLogDataById Result: "+(jsonEventSeqId != null ? jsonEventSeqId.toString() : ""));
        return  jsonEventSeqId;
    }

    //endregion

}
