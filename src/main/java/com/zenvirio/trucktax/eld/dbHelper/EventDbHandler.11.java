package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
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

/**
 * Android SQLite helper whose methods shown here write edit-history rows into
 * event_log_edit_history, copying the stored event, and trigger a sync once a row is saved.
 */
public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * Must be set before either save method returns true, since both call into it after a
     * successful insert.
     */
    private AppController appController;


    /**
     * This method is used to update the split history for the given event
     *
     * @param jsonObject : Event splitting data in the form of JsonObject
     * @return TRUE/FALSE
     */
    public boolean saveSplitHistory(JSONObject jsonObject) {
        ContentValues contentValues = null;
        boolean result = false;
        JSONObject eventdata = null;
        long insertStatus = 0;
        long timeStamp = Calendar.getInstance().getTimeInMillis();

        Log.d(Common.LOG_TAG, "saveSplitHistory-->" + jsonObject.toString());
        try {
            // getString throws JSONException rather than returning null when the key is missing,
            // so a missing eventSeqId is already ruled out by has(); that exception path lands in
            // the catch that recreates the table.
            if (jsonObject.has("eventSeqId") && jsonObject.getString("eventSeqId") != null) {
                contentValues = new ContentValues();
                // A null result means no stored event matches the id; the method then returns
                // false without writing anything or syncing.
                eventdata = getEventDetailsBySeqId(jsonObject.getString("eventSeqId"));
                if (eventdata != null) {
                    contentValues.put("eventSeqId", eventdata.has("eventSeqId") ? eventdata.getString("eventSeqId") : null);
                    contentValues.put("user", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("ssid", eventdata.has("ssid") ? eventdata.getString("ssid") : null);
                    contentValues.put("vin", eventdata.has("vin") ? eventdata.getString("vin") : null);
                    contentValues.put("eventResequenceId", eventdata.has("eventResequenceId") ? eventdata.getString("eventResequenceId") : null);
                    contentValues.put("recordStatus", eventdata.has("recordStatus") ? eventdata.getString("recordStatus") : null);
                    contentValues.put("recordOrigin", eventdata.has("recordOrigin") ? eventdata.getString("recordOrigin") : null);
                    contentValues.put("eventType", eventdata.has("eventType") ? eventdata.getString("eventType") : null);
                    contentValues.put("eventDateTime", eventdata.has("eventDateTime") ? eventdata.getString("eventDateTime") : null);
                    contentValues.put("homeTerminalTime", eventdata.has("homeTerminalTime") ? eventdata.getString("homeTerminalTime") : null);
                    contentValues.put("vehicleMiles", eventdata.has("vehicleMiles") ? eventdata.getString("vehicleMiles") : null);
                    contentValues.put("vehicleSpeed", eventdata.has("vehicleSpeed") ? eventdata.getString("vehicleSpeed") : null);
                    contentValues.put("vehicleHours", eventdata.has("vehicleHours") ? eventdata.getString("vehicleHours") : null);
                    contentValues.put("engineTime", eventdata.has("engineTime") ? eventdata.getString("engineTime") : null);
                    contentValues.put("latitude", eventdata.has("latitude") ? eventdata.getString("latitude") : null);
                    contentValues.put("longitude", eventdata.has("longitude") ? eventdata.getString("longitude") : null);
                    contentValues.put("distanceCordinates", eventdata.has("distanceCordinates") ? eventdata.getString("distanceCordinates") : null);
                    contentValues.put("malFuncIndicator", eventdata.has("malFuncIndicator") ? eventdata.getString("malFuncIndicator") : null);
                    contentValues.put("malFunctionDiagnoseStat", eventdata.has("malFunctionDiagnoseStat") ? eventdata.getString("malFunctionDiagnoseStat") : null);
                    contentValues.put("ddeIndicator", eventdata.has("ddeIndicator") ? eventdata.getString("ddeIndicator") : null);
                    contentValues.put("locationDescription", eventdata.has("locationDescription") ? eventdata.getString("locationDescription") : null);
                    contentValues.put("checkSumValue", eventdata.has("checkSumValue") ? eventdata.getString("checkSumValue") : null);
                    contentValues.put("shippingNumber", eventdata.has("shippingNumber") ? eventdata.getString("shippingNumber") : null);
                    contentValues.put("activeStatus", eventdata.has("activeStatus") ? eventdata.getString("activeStatus") : null);
                    // createdAt and modifiedAt both take the moment of this call, not the original
                    // event's values, so the history row records when the split was logged.
                    contentValues.put("createdAt", String.valueOf(timeStamp));
                    contentValues.put("modifiedAt", String.valueOf(timeStamp));
                    // createdBy and modifiedBy both copy the event's user, so the history row is
                    // attributed to the event owner rather than to any caller.
                    contentValues.put("createdBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("modifiedBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("companyId", eventdata.has("companyId") ? eventdata.getString("companyId") : null);
                    contentValues.put("modelnmake", eventdata.has("modelnmake") ? eventdata.getString("modelnmake") : null);
                    contentValues.put("osversion", eventdata.has("osversion") ? eventdata.getString("osversion") : null);
                    contentValues.put("firmwareVersion", eventdata.has("firmwareVersion") ? eventdata.getString("firmwareVersion") : null);
                    contentValues.put("timeZone", eventdata.has("timeZone") ? eventdata.getString("timeZone") : null);
                    contentValues.put("timeZoneId", eventdata.has("timeZoneId") ? eventdata.getString("timeZoneId") : null);
                    contentValues.put("accumEngineHours", eventdata.has("accumEngineHours") ? eventdata.getString("accumEngineHours") : null);
                    contentValues.put("accumEngineMiles", eventdata.has("accumEngineMiles") ? eventdata.getString("accumEngineMiles") : null);
                    contentValues.put("malFuncDesc", eventdata.has("malFuncDesc") ? eventdata.getString("malFuncDesc") : null);
                    contentValues.put("certificationDate", eventdata.has("certificationDate") ? eventdata.getString("certificationDate") : null);
                    contentValues.put("eventCode", eventdata.has("eventCode") ? eventdata.getString("eventCode") : null);
                    // editType comes only from the request; if it is missing, getString throws and
                    // nothing is inserted, because this line runs before the insert.
                    contentValues.put("editType", jsonObject.getString("editType"));
                    contentValues.put("syncStatus", "pending");

                    // try-with-resources closes the database after the insert, so each
                    // getWritableDatabase call here gets its own open and close.
                    try (SQLiteDatabase database = getWritableDatabase()) {
                        // insertOrThrow returns the new row id; the AUTOINCREMENT id starts at 1,
                        // so any value above 0 means the row was written.
                        insertStatus = database.insertOrThrow("event_log_edit_history",
                                null, contentValues);
                        if (insertStatus > 0) {
                            result = true;
                        }
                    } catch (SQLiteException se) {
                        ErrorLog.sErrorLog(se);
                    } catch (Exception e) {
                        ErrorLog.mErrorLog(e);
                    }
                    // Split rows are written only after the history row is saved, so a failed
                    // history insert leaves no split rows behind.
                    if (result) {
                        // splitList is stored as a JSON array in string form; if it is missing or
                        // not a valid array, the JSONException skips saveSplitDetails and result
                        // becomes false even though the history row was already inserted.
                        JSONArray splitList = new JSONArray(jsonObject.getString("splitList"));

                        // eventdata becomes the template for each split: fields that each split
                        // must supply for itself are removed so they are not carried over from the
                        // original event.
                        eventdata.remove("eventSeqId");
                        eventdata.remove("eventCode");
                        eventdata.remove("eventDateTime");
                        eventdata.remove("homeTerminalTime");
                        eventdata.remove("eventComments");
                        eventdata.remove("locationDescription");
                        eventdata.remove("latitude");
                        // Coordinates are replaced with the literal "X" rather than left out, so
                        // every split row gets a value for latitude and longitude.
                        eventdata.put("latitude", "X");
                        eventdata.remove("longitude");
                        eventdata.put("longitude", "X");
                        eventdata.remove("createdAt");
                        // The timestamps are written as a long, unlike the string written to the
                        // history row above.
                        eventdata.put("createdAt", timeStamp);
                        eventdata.remove("modifiedAt");
                        eventdata.put("modifiedAt", timeStamp);
                        eventdata.put("editType", jsonObject.getString("editType"));

                        // The final result depends on the split rows; a failure there returns
                        // false even though the history row already exists.
                        result = saveSplitDetails(splitList, eventdata);
                    }
                }
            }
        } catch (JSONException e) {
            // Every JSON failure in the block above ends here, including ones raised after the
            // insert, so result is always false on this path.
            ErrorLog.mErrorLog(e);

            // Make sure the edit history table exists
            try (SQLiteDatabase database = getWritableDatabase()) {
                database.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
            // Forces false even when the history insert succeeded before the exception, so no sync
            // is started on this path.
            result = false;
        }

        if (result) {
            // Sync is started only after the history row and all split rows are saved.
            appController.initiateSyncProcess();
        }
        Log.d(Common.LOG_TAG, "saveSplitHistory Result: " + result);
        return result;
    }

    /**
     * This method is used to update the delete history for the given event
     *
     * @param jsonObject : Event deletion data in the form of JsonObject
     * @return TRUE/FALSE
     */
    public boolean saveDeleteHistory(JSONObject jsonObject) {
        ContentValues contentValues = null;
        boolean result = false;
        JSONObject eventdata = null;
        long insertStatus = 0;
        long timeStamp = Calendar.getInstance().getTimeInMillis();

        // This log text says saveSplitHistory even though it runs in saveDeleteHistory; search for
        // both tags when tracing deletes.
        Log.d(Common.LOG_TAG, "saveSplitHistory-->" + jsonObject.toString());
        try {
            // Unlike the split path, an id of "0" is turned away here, so no event lookup or
            // insert happens for it.
            if (jsonObject.has("eventSeqId") && !(jsonObject.getString("eventSeqId").equals("0"))) {
                eventdata = getEventDetailsBySeqId(jsonObject.getString("eventSeqId"));
                if (eventdata != null) {
                    contentValues = new ContentValues();
                    contentValues.put("eventSeqId", eventdata.has("eventSeqId") ? eventdata.getString("eventSeqId") : null);
                    contentValues.put("user", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("ssid", eventdata.has("ssid") ? eventdata.getString("ssid") : null);
                    contentValues.put("vin", eventdata.has("vin") ? eventdata.getString("vin") : null);
                    contentValues.put("eventResequenceId", eventdata.has("eventResequenceId") ? eventdata.getString("eventResequenceId") : null);
                    contentValues.put("recordStatus", eventdata.has("recordStatus") ? eventdata.getString("recordStatus") : null);
                    contentValues.put("recordOrigin", eventdata.has("recordOrigin") ? eventdata.getString("recordOrigin") : null);
                    contentValues.put("eventType", eventdata.has("eventType") ? eventdata.getString("eventType") : null);
                    contentValues.put("eventCode", eventdata.has("eventCode") ? eventdata.getString("eventCode") : null);
                    contentValues.put("eventDateTime", eventdata.has("eventDateTime") ? eventdata.getString("eventDateTime") : null);
                    contentValues.put("homeTerminalTime", eventdata.has("homeTerminalTime") ? eventdata.getString("homeTerminalTime") : null);
                    contentValues.put("vehicleMiles", eventdata.has("vehicleMiles") ? eventdata.getString("vehicleMiles") : null);
                    contentValues.put("vehicleSpeed", eventdata.has("vehicleSpeed") ? eventdata.getString("vehicleSpeed") : null);
                    contentValues.put("vehicleHours", eventdata.has("vehicleHours") ? eventdata.getString("vehicleHours") : null);
                    contentValues.put("engineTime", eventdata.has("engineTime") ? eventdata.getString("engineTime") : null);
                    contentValues.put("latitude", eventdata.has("latitude") ? eventdata.getString("latitude") : null);
                    contentValues.put("longitude", eventdata.has("longitude") ? eventdata.getString("longitude") : null);
                    contentValues.put("distanceCordinates", eventdata.has("distanceCordinates") ? eventdata.getString("distanceCordinates") : null);
                    contentValues.put("malFuncIndicator", eventdata.has("malFuncIndicator") ? eventdata.getString("malFuncIndicator") : null);
                    contentValues.put("malFunctionDiagnoseStat", eventdata.has("malFunctionDiagnoseStat") ? eventdata.getString("malFunctionDiagnoseStat") : null);
                    contentValues.put("ddeIndicator", eventdata.has("ddeIndicator") ? eventdata.getString("ddeIndicator") : null);
                    // The delete row keeps eventComments, which the split history row leaves out.
                    contentValues.put("eventComments", eventdata.has("eventComments") ? eventdata.getString("eventComments") : null);
                    contentValues.put("locationDescription", eventdata.has("locationDescription") ? eventdata.getString("locationDescription") : null);
                    contentValues.put("checkSumValue", eventdata.has("checkSumValue") ? eventdata.getString("checkSumValue") : null);
                    contentValues.put("shippingNumber", eventdata.has("shippingNumber") ? eventdata.getString("shippingNumber") : null);
                    contentValues.put("activeStatus", eventdata.has("activeStatus") ? eventdata.getString("activeStatus") : null);
                    // createdAt keeps the original event's value, and only modifiedAt is set to
                    // now, so the row shows when the event was created and when the delete was
                    // logged.
                    contentValues.put("createdAt", eventdata.has("createdAt") ? eventdata.getString("createdAt") : null);
                    contentValues.put("createdBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("modifiedAt", String.valueOf(timeStamp));
                    contentValues.put("modifiedBy", eventdata.has("user") ? eventdata.getString("user") : null);
                    contentValues.put("companyId", eventdata.has("companyId") ? eventdata.getString("companyId") : null);
                    contentValues.put("modelnmake", eventdata.has("modelnmake") ? eventdata.getString("modelnmake") : null);
                    contentValues.put("osversion", eventdata.has("osversion") ? eventdata.getString("osversion") : null);
                    contentValues.put("firmwareVersion", eventdata.has("firmwareVersion") ? eventdata.getString("firmwareVersion") : null);
                    contentValues.put("timeZone", eventdata.has("timeZone") ? eventdata.getString("timeZone") : null);
                    contentValues.put("timeZoneId", eventdata.has("timeZoneId") ? eventdata.getString("timeZoneId") : null);
                    contentValues.put("accumEngineHours", eventdata.has("accumEngineHours") ? eventdata.getString("accumEngineHours") : null);
                    contentValues.put("accumEngineMiles", eventdata.has("accumEngineMiles") ? eventdata.getString("accumEngineMiles") : null);
                    contentValues.put("malFuncDesc", eventdata.has("malFuncDesc") ? eventdata.getString("malFuncDesc") : null);
                    contentValues.put("certificationDate", eventdata.has("certificationDate") ? eventdata.getString("certificationDate") : null);
                    // editType embeds the deleted event's id, for example "delete-1234" for
                    // eventSeqId 1234; it is read from the stored event, not from the request.
                    contentValues.put("editType", "delete-" + eventdata.getString("eventSeqId"));
                    contentValues.put("syncStatus", "pending");

                    try (SQLiteDatabase database = getWritableDatabase()) {
                        insertStatus = database.insertOrThrow("event_log_edit_history",
                                null, contentValues);
                        if (insertStatus > 0) {
                            result = true;
                        }
                    } catch (SQLiteException se) {
                        ErrorLog.sErrorLog(se);
                    } catch (Exception e) {
                        ErrorLog.mErrorLog(e);
                    }
                }
            }
        } catch (JSONException e) {
            // Make sure the edit history table exists
            try (SQLiteDatabase database = getWritableDatabase()) {
                // This table schema is the same as the one in saveSplitHistory; if a column is
                // added to one, keep the two in step.
                database.execSQL("CREATE TABLE IF NOT EXISTS event_log_edit_history(id INTEGER PRIMARY KEY AUTOINCREMENT, eventSeqId BIGINT, editType TEXT, user BIGINT, ssid BIGINT, vin TEXT, eventResequenceId TEXT, recordStatus BIGINT, recordOrigin BIGINT, eventType BIGINT, eventCode BIGINT, eventDateTime TEXT, homeTerminalTime TEXT, vehicleMiles TEXT, vehicleSpeed TEXT, vehicleHours TEXT, engineTime TEXT, latitude TEXT, longitude TEXT, distanceCordinates TEXT, malFuncIndicator TEXT, malFunctionDiagnoseStat TEXT, ddeIndicator TEXT, eventComments TEXT, locationDescription TEXT, checkSumValue TEXT, shippingNumber TEXT, activeStatus TEXT, createdAt TEXT, createdBy TEXT, modifiedAt TEXT, modifiedBy TEXT, companyId BIGINT, modelnmake TEXT, osversion TEXT, firmwareVersion TEXT, timeZone TEXT, timeZoneId TEXT, accumEngineHours TEXT, accumEngineMiles TEXT, malFuncDesc TEXT, certificationDate TEXT, syncStatus TEXT, coDriverIntermediate BIGINT, reqTimestamp TEXT);");
            } catch (SQLiteException se) {
                ErrorLog.sErrorLog(se);
            } catch (Exception ex) {
                ErrorLog.mErrorLog(ex);
            }
            // The error is logged here after the table check, while saveSplitHistory logs it
            // before the check.
            ErrorLog.mErrorLog(e);
            result = false;
        }

        if (result) {
            appController.initiateSyncProcess();
            // Only a delete also refreshes the log set for violations; the split path starts a
            // sync but does not do this.
            appController.updateLogSetForViolation();
        }

        Log.d(Common.LOG_TAG, "saveDeleteHistory Result: " + result);
        return result;
    }

}
