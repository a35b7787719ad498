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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;


    // method to save split details; the result reflects the last split entry
    private boolean saveSplitDetails(JSONArray splitInfo, final JSONObject inputRequest) {
        // An empty array returns false without inserting anything; otherwise the result is
        // overwritten on every pass, so an earlier failed entry is hidden when a later one
        // succeeds.
        boolean saveResult = (!(splitInfo.length() == 0));
        for (int i = 0; i < splitInfo.length(); i++) {
            try {
                JSONObject request = new JSONObject(splitInfo.getString(i));
                // The same inputRequest is reused for every entry, so keys not reset here keep
                // values from the caller; optional fields are put on each pass, so one entry's
                // location, comments, miles or hours do not carry into the next.
                inputRequest.put("eventSeqId", "0");
                inputRequest.put("eventCode", request.getString("eventCode"));
                inputRequest.put("eventDateTime", request.getString("eventDateTime"));
                inputRequest.put("homeTerminalTime", request.getString("homeTerminalTime"));
                // JSONObject.put with a null value removes the key, so insertSplitInfo later finds
                // no key and writes NULL for that column.
                inputRequest.put("locationDescription", (request.has("locationDescription") ? request.getString("locationDescription") : null));
                inputRequest.put("eventComments", (request.has("eventComments") ? request.getString("eventComments") : null));
                // The raw odometer string is passed through Common.getOdoMeter before being stored
                // as vehicleMiles.
                inputRequest.put("vehicleMiles", (request.has("odometer") ? Common.getOdoMeter(request.getString("odometer")) : null));
                inputRequest.put("vehicleHours", (request.has("engHours") ? request.getString("engHours") : null));
                // Each entry is inserted as its own row, and each successful insert starts a sync
                // and a violation update.
                if (insertSplitInfo(inputRequest) > 0) {
                    saveResult = true;
                } else {
                    saveResult = false;
                }
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
                saveResult = false;
            }
        }
        Log.d(Common.LOG_TAG, "saveSplitDetails Result: " + saveResult);
        return saveResult;
    }

    /**
     * Copies known keys from inputRequest into a new event_log_edit_history row and marks it
     * pending; returns the new row id, or 0 when any step fails.
     */
    private long insertSplitInfo(JSONObject inputRequest) {
        long insertResult = 0;
        try {
            ContentValues userCV = new ContentValues();
            userCV.put("eventSeqId", (inputRequest.has("eventSeqId") ? inputRequest.getString("eventSeqId") : null));
            userCV.put("user", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("ssid", (inputRequest.has("ssid") ? inputRequest.getString("ssid") : null));
            userCV.put("vin", (inputRequest.has("vin") ? inputRequest.getString("vin") : null));
            userCV.put("eventResequenceId", (inputRequest.has("eventResequenceId") ? inputRequest.getString("eventResequenceId") : null));
            userCV.put("recordStatus", (inputRequest.has("recordStatus") ? inputRequest.getString("recordStatus") : null));
            userCV.put("recordOrigin", (inputRequest.has("recordOrigin") ? inputRequest.getString("recordOrigin") : null));
            userCV.put("eventType", (inputRequest.has("eventType") ? inputRequest.getString("eventType") : null));
            userCV.put("eventDateTime", (inputRequest.has("eventDateTime") ? inputRequest.getString("eventDateTime") : null));
            userCV.put("homeTerminalTime", (inputRequest.has("homeTerminalTime") ? inputRequest.getString("homeTerminalTime") : null));
            userCV.put("vehicleMiles", (inputRequest.has("vehicleMiles") ? inputRequest.getString("vehicleMiles") : null));
            userCV.put("vehicleSpeed", (inputRequest.has("vehicleSpeed") ? inputRequest.getString("vehicleSpeed") : null));
            userCV.put("vehicleHours", (inputRequest.has("vehicleHours") ? inputRequest.getString("vehicleHours") : null));
            userCV.put("engineTime", (inputRequest.has("engineTime") ? inputRequest.getString("engineTime") : null));
            userCV.put("latitude", (inputRequest.has("latitude") ? inputRequest.getString("latitude") : null));
            userCV.put("longitude", (inputRequest.has("longitude") ? inputRequest.getString("longitude") : null));
            userCV.put("distanceCordinates", (inputRequest.has("distanceCordinates") ? inputRequest.getString("distanceCordinates") : null));
            userCV.put("malFuncIndicator", (inputRequest.has("malFuncIndicator") ? inputRequest.getString("malFuncIndicator") : null));
            userCV.put("malFunctionDiagnoseStat", (inputRequest.has("malFunctionDiagnoseStat") ? inputRequest.getString("malFunctionDiagnoseStat") : null));
            userCV.put("ddeIndicator", (inputRequest.has("ddeIndicator") ? inputRequest.getString("ddeIndicator") : null));
            userCV.put("locationDescription", (inputRequest.has("locationDescription") ? inputRequest.getString("locationDescription") : null));
            userCV.put("checkSumValue", (inputRequest.has("checkSumValue") ? inputRequest.getString("checkSumValue") : null));
            userCV.put("shippingNumber", (inputRequest.has("shippingNumber") ? inputRequest.getString("shippingNumber") : null));
            userCV.put("activeStatus", (inputRequest.has("activeStatus") ? inputRequest.getString("activeStatus") : null));
            userCV.put("createdAt", (inputRequest.has("createdAt") ? inputRequest.getString("createdAt") : null));
            userCV.put("modifiedAt", (inputRequest.has("modifiedAt") ? inputRequest.getString("modifiedAt") : null));
            // createdBy and modifiedBy both take the "user" value; createdBy and modifiedBy keys
            // in inputRequest are ignored.
            userCV.put("createdBy", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("modifiedBy", (inputRequest.has("user") ? inputRequest.getString("user") : null));
            userCV.put("companyId", (inputRequest.has("companyId") ? inputRequest.getString("companyId") : null));
            userCV.put("modelnmake", (inputRequest.has("modelnmake") ? inputRequest.getString("modelnmake") : null));
            userCV.put("osversion", (inputRequest.has("osversion") ? inputRequest.getString("osversion") : null));
            userCV.put("firmwareVersion", (inputRequest.has("firmwareVersion") ? inputRequest.getString("firmwareVersion") : null));
            userCV.put("timeZone", (inputRequest.has("timeZone") ? inputRequest.getString("timeZone") : null));
            userCV.put("timeZoneId", (inputRequest.has("timeZoneId") ? inputRequest.getString("timeZoneId") : null));
            userCV.put("accumEngineHours", (inputRequest.has("accumEngineHours") ? inputRequest.getString("accumEngineHours") : null));
            userCV.put("accumEngineMiles", (inputRequest.has("accumEngineMiles") ? inputRequest.getString("accumEngineMiles") : null));
            userCV.put("malFuncDesc", (inputRequest.has("malFuncDesc") ? inputRequest.getString("malFuncDesc") : null));
            userCV.put("certificationDate", (inputRequest.has("certificationDate") ? inputRequest.getString("certificationDate") : null));
            userCV.put("eventCode", (inputRequest.has("eventCode") ? inputRequest.getString("eventCode") : null));
            userCV.put("eventComments", (inputRequest.has("eventComments") ? inputRequest.getString("eventComments") : null));
            userCV.put("editType", (inputRequest.has("editType") ? inputRequest.getString("editType") : null));
            // Every row starts pending, which is what getRemainingSyncCount and
            // getEditHistoryLogData select on.
            userCV.put("syncStatus", "pending");
            // insertOrThrow makes a failed insert surface as SQLiteException instead of returning
            // -1, so insertResult stays 0 on failure.
            try (SQLiteDatabase sqLiteDatabase = getWritableDatabase()) {
                insertResult = sqLiteDatabase.insertOrThrow("event_log_edit_history", null, userCV);
            }
        } catch (SQLiteException sqle) {
            ErrorLog.sErrorLog(sqle);
        } catch (JSONException je) {
            ErrorLog.jErrorLog(je);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // Sync and violation refresh run only after a row was actually written.
        if (insertResult > 0) {
            appController.initiateSyncProcess();
            appController.updateLogSetForViolation();
        }
        Log.d(Common.LOG_TAG, "insertSplitInfo Result: " + insertResult);
        return insertResult;
    }

    public long getRemainingSyncCount() {
        long recCount = 0;
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            // Rows with eventSeqId 0 are not counted, so split rows saved with eventSeqId "0" do
            // not add to this count.
            String[] selectionArgs = {"0", "pending"};
            try (Cursor recCursor = sqLiteDatabase.query(
                    "event_log_edit_history",
                    null,
                    "eventSeqId>? and syncStatus=?",
                    selectionArgs,
                    null,
                    null,
                    "id", null
            )) {
                // moveToFirst is false on an empty result, leaving the count at 0.
                if (recCursor != null && recCursor.moveToFirst()) {
                    recCount = recCursor.getCount();
                }
            } catch (SQLiteException sqle) {
                ErrorLog.sErrorLog(sqle);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqle) {
            // the table may be missing; create it
            try (SQLiteDatabase sqLiteDatabase = getWritableDatabase()) {
                // This schema must stay in step with the columns written by insertSplitInfo;
                // coDriverIntermediate and reqTimestamp are not filled there and stay NULL.
                String editLogCreateQry = "CREATE TABLE IF NOT EXISTS event_log_edit_history(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "eventSeqId BIGINT, " +
                        "editType TEXT, " +
                        "user BIGINT, " +
                        "ssid BIGINT, " +
                        "vin TEXT, " +
                        "eventResequenceId TEXT, " +
                        "recordStatus BIGINT, " +
                        "recordOrigin BIGINT, " +
                        "eventType BIGINT, " +
                        "eventCode BIGINT, " +
                        "eventDateTime TEXT, " +
                        "homeTerminalTime TEXT, " +
                        "vehicleMiles TEXT, " +
                        "vehicleSpeed TEXT, " +
                        "vehicleHours TEXT, " +
                        "engineTime TEXT, " +
                        "latitude TEXT, " +
                        "longitude TEXT, " +
                        "distanceCordinates TEXT, " +
                        "malFuncIndicator TEXT, " +
                        "malFunctionDiagnoseStat TEXT, " +
                        "ddeIndicator TEXT, " +
                        "eventComments TEXT, " +
                        "locationDescription TEXT, " +
                        "checkSumValue TEXT, " +
                        "shippingNumber TEXT, " +
                        "activeStatus TEXT, " +
                        "createdAt TEXT, " +
                        "createdBy TEXT, " +
                        "modifiedAt TEXT, " +
                        "modifiedBy TEXT, " +
                        "companyId BIGINT, " +
                        "modelnmake TEXT, " +
                        "osversion TEXT, " +
                        "firmwareVersion TEXT, " +
                        "timeZone TEXT, " +
                        "timeZoneId TEXT, " +
                        "accumEngineHours TEXT, " +
                        "accumEngineMiles TEXT, " +
                        "malFuncDesc TEXT, " +
                        "certificationDate TEXT, " +
                        "syncStatus TEXT, " +
                        "coDriverIntermediate BIGINT, " +
                        "reqTimestamp TEXT);";
                sqLiteDatabase.execSQL(editLogCreateQry);
            } catch (SQLiteException sqle1) {
                ErrorLog.sErrorLog(sqle1);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            // The original read error is still logged after the create attempt, whether or not the
            // create worked.
            ErrorLog.mErrorLog(sqle);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return recCount;
    }

    /**
     * Returns the next pending edit as JSON, or null when none is pending or reading fails.
     */
    public JSONObject getEditHistoryLogData() {
        JSONObject editHistoryData = null;
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            // The third argument is the four-character text "null", not SQL NULL, so "id != ?"
            // compares id against that string; selectionArgs are always bound as strings.
            String[] selectionArgs = {"0", "pending", "null"};
            // Ordered by id with limit "1", so each call returns only the oldest pending row with
            // eventSeqId above zero; rows remain until their syncStatus changes from "pending".
            try (Cursor recCursor = sqLiteDatabase.query("event_log_edit_history", null, "eventSeqId >? and syncStatus =? and id !=?", selectionArgs, null, null, "id", "1")) {
                if (recCursor.getCount() == 1) {
                    recCursor.moveToFirst();
                    editHistoryData = new JSONObject();
                    // Only the part before the first '-' is used as the type, so "split-2" and
                    // "split" both give "split"; a NULL editType column throws here and the
                    // exception handler below returns null.
                    String editType = recCursor.getString(recCursor.getColumnIndex("editType")).split("-")[0];
                    editHistoryData.put("type", editType);
                    switch (editType) {
                        case "dutyStatus":
                            String eventCode = recCursor.getString(recCursor.getColumnIndex("eventCode"));
                            // Blank or whitespace-only values are left out of the object rather
                            // than sent as empty strings; this applies to each dutyStatus field
                            // below.
                            if (eventCode != null && !eventCode.isEmpty() && eventCode.trim().length() > 0) {
                                editHistoryData.put("eventCode", eventCode);
                            }
                            String eventRemarks = recCursor.getString(recCursor.getColumnIndex("locationDescription"));
                            if (eventRemarks != null && !eventRemarks.isEmpty() && eventRemarks.trim().length() > 0) {
                                editHistoryData.put("locationDescription", eventRemarks);
                            }
                            String eventUser = recCursor.getString(recCursor.getColumnIndex("user"));
                            if (eventUser != null && !eventUser.isEmpty() && eventUser.trim().length() > 0) {
                                editHistoryData.put("user", eventUser);
                            }
                            String vehicleMiles = recCursor.getString(recCursor.getColumnIndex("vehicleMiles"));
                            if (vehicleMiles != null && !vehicleMiles.isEmpty() && vehicleMiles.trim().length() > 0) {
                                editHistoryData.put("vehicleMiles", vehicleMiles);
                            }
                            break;
                    }
                    editHistoryData.put("eventSeqId", recCursor.getString(recCursor.getColumnIndex("eventSeqId")));
                    editHistoryData.put("eventSeqTempId", recCursor.getString(recCursor.getColumnIndex("id")));
                    editHistoryData.put("eventComments", recCursor.getString(recCursor.getColumnIndex("eventComments")));
                    // For splits the whole object is replaced by what getSplitList returns, built
                    // from the same eventSeqId; the fields put above reach the caller only if
                    // getSplitList keeps them.
                    if (editType.equals("split")) {
                        editHistoryData = getSplitList(sqLiteDatabase, editHistoryData, recCursor.getString(recCursor.getColumnIndex("eventSeqId")));
                    }
                    // Delete entries are sent without comments even though eventComments was added
                    // just above.
                    if (editType.equals("delete")) {
                        editHistoryData.remove("eventComments");
                    }
                }
            } catch (SQLiteException sqle1) {
                ErrorLog.sErrorLog(sqle1);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqle1) {
            ErrorLog.sErrorLog(sqle1);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "getEditHistoryLogData Result: " + (editHistoryData != null ? editHistoryData.toString() : ""));
        return editHistoryData;
    }

}
