package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    /**
     * Copies one event from JSON into a new row of st_event_log_el, taking every column as a
     * string, and returns true only when the insert gives a positive row id; any failure is logged
     * and gives false.
     */
    private boolean insertEventDetails(JSONObject eventDetails) {
        boolean isSuccess = false;

        // The try-with-resources closes this database handle when the insert finishes or fails, so
        // any other code holding the same helper's handle should not expect it to stay open.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            // A key that is absent is stored as SQL NULL, but a key that is present with a JSON
            // null value goes to getString, which may yield the text "null" rather than NULL;
            // numbers and booleans are stored as their string form.
            values.put("eventSeqId", eventDetails.has("eventSeqId") ? eventDetails.getString("eventSeqId") : null);
            values.put("user", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("ssid", eventDetails.has("ssid") ? eventDetails.getString("ssid") : null);
            values.put("vin", eventDetails.has("vin") ? eventDetails.getString("vin") : null);
            values.put("eventResequenceId", eventDetails.has("eventResequenceId") ? eventDetails.getString("eventResequenceId") : null);
            values.put("recordStatus", eventDetails.has("recordStatus") ? eventDetails.getString("recordStatus") : null);
            values.put("recordOrigin", eventDetails.has("recordOrigin") ? eventDetails.getString("recordOrigin") : null);
            values.put("eventType", eventDetails.has("eventType") ? eventDetails.getString("eventType") : null);
            values.put("eventCode", eventDetails.has("eventCode") ? eventDetails.getString("eventCode") : null);
            values.put("eventDateTime", eventDetails.has("eventDateTime") ? eventDetails.getString("eventDateTime") : null);
            values.put("homeTerminalTime", eventDetails.has("homeTerminalTime") ? eventDetails.getString("homeTerminalTime") : null);
            values.put("vehicleMiles", eventDetails.has("vehicleMiles") ? eventDetails.getString("vehicleMiles") : null);
            values.put("vehicleSpeed", eventDetails.has("vehicleSpeed") ? eventDetails.getString("vehicleSpeed") : null);
            values.put("vehicleHours", eventDetails.has("vehicleHours") ? eventDetails.getString("vehicleHours") : null);
            values.put("engineTime", eventDetails.has("engineTime") ? eventDetails.getString("engineTime") : null);
            values.put("latitude", eventDetails.has("latitude") ? eventDetails.getString("latitude") : null);
            values.put("longitude", eventDetails.has("longitude") ? eventDetails.getString("longitude") : null);
            values.put("distanceCordinates", eventDetails.has("distanceCordinates") ? eventDetails.getString("distanceCordinates") : null);
            values.put("malFuncIndicator", eventDetails.has("malFuncIndicator") ? eventDetails.getString("malFuncIndicator") : null);
            values.put("malFunctionDiagnoseStat", eventDetails.has("malFunctionDiagnoseStat") ? eventDetails.getString("malFunctionDiagnoseStat") : null);
            values.put("ddeIndicator", eventDetails.has("ddeIndicator") ? eventDetails.getString("ddeIndicator") : null);
            values.put("eventComments", eventDetails.has("eventComments") ? eventDetails.getString("eventComments") : null);
            values.put("locationDescription", eventDetails.has("locationDescription") ? eventDetails.getString("locationDescription") : null);
            values.put("checkSumValue", eventDetails.has("checkSumValue") ? eventDetails.getString("checkSumValue") : null);
            values.put("shippingNumber", eventDetails.has("shippingNumber") ? eventDetails.getString("shippingNumber") : null);
            values.put("activeStatus", eventDetails.has("activeStatus") ? eventDetails.getString("activeStatus") : null);

            // Timestamps are taken from the JSON as given and not set here, so a row keeps
            // whatever times the caller supplied.
            values.put("createdAt", eventDetails.has("createdAt") ? eventDetails.getString("createdAt") : null);
            values.put("modifiedAt", eventDetails.has("modifiedAt") ? eventDetails.getString("modifiedAt") : null);
            // creator and modifier are both taken from the event's user
            values.put("createdBy", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("modifiedBy", eventDetails.has("user") ? eventDetails.getString("user") : null);
            values.put("companyId", eventDetails.has("companyId") ? eventDetails.getString("companyId") : null);
            values.put("modelnmake", eventDetails.has("modelnmake") ? eventDetails.getString("modelnmake") : null);

            values.put("osversion", eventDetails.has("osversion") ? eventDetails.getString("osversion") : null);
            values.put("firmwareVersion", eventDetails.has("firmwareVersion") ? eventDetails.getString("firmwareVersion") : null);
            values.put("timeZone", eventDetails.has("timeZone") ? eventDetails.getString("timeZone") : null);
            values.put("timeZoneId", eventDetails.has("timeZoneId") ? eventDetails.getString("timeZoneId") : null);
            values.put("accumEngineHours", eventDetails.has("accumEngineHours") ? eventDetails.getString("accumEngineHours") : null);
            values.put("accumEngineMiles", eventDetails.has("accumEngineMiles") ? eventDetails.getString("accumEngineMiles") : null);

            values.put("malFuncDesc", eventDetails.has("malFuncDesc") ? eventDetails.getString("malFuncDesc") : null);
            values.put("certificationDate", eventDetails.has("certificationDate") ? eventDetails.getString("certificationDate") : null);

            // Each inserted row is marked as already synced, whatever the JSON held under
            // syncStatus.
            values.put("syncStatus", "complete");
            // insertOrThrow raises SQLiteException on a constraint violation, such as a duplicate
            // key, instead of returning -1, so such a failure goes through the SQLite handler
            // below.
            isSuccess = db.insertOrThrow("st_event_log_el", null, values) > 0L;
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return isSuccess;
    }
}
