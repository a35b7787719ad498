/*
 * Feeds the event upload from st_event_log_el, choosing rows by syncStatus. The sender takes the
 * oldest row of a status with getEventLog or getUpdateEventLog and records the request time with
 * updateTimestamp; on failure it calls removeLastTimeStamp. On a reply, pushToTemp swaps the
 * event's local eventSeqId for the server's in both the event and its edit history.
 * updateGeoLocation later fills in place names of complete events, which
 * getRemainingGeoLocationCount counts, and addEvent stores events coming from the server through
 * EventDbHandler.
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The upload side of the event logs in st_event_log_el: a new event waits with syncStatus
 * "pending", an edited one with "update". Each request time is appended to reqTimestamp (joined by
 * ", ") and taken off again when the request fails; an event the server refused is kept as "error"
 * until EventDbHandlerKt.resetErrorLogs queues it again.
 */
public class PushLogDbHelper extends SQLiteOpenHelper {

    private final String className = "PushLogDbHelper";
    /**
     * Used only by addEvent, to build EventDbHandler and read the driver's company id.
     */
    private final AppController appController;

    public PushLogDbHelper(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The st_event_log_el table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the oldest new event waiting for upload, keyed by its columns; null when none waits
     */
    public JSONObject getEventLog() {
        return getEvent("pending");
    }

    /**
     * @return the oldest edited event waiting for upload, keyed by its columns; null when none
     * waits
     */
    public JSONObject getUpdateEventLog() {
        return getEvent("update");
    }

    private JSONObject getEvent(String syncStatus) {
        JSONObject event = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", null, "syncStatus=?", new String[]{syncStatus},
                     null, null, "CAST(createdAt AS INTEGER), eventSeqId", "1")) {
            if (cursor.moveToFirst()) {
                // Through toJson a NULL column has no key at all, so callers see a missing key
                // rather than null.
                event = LoadSheetDbHelper.toJson(cursor);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return event;
    }

    /**
     * @return number of new events waiting for upload
     */
    public long getRemainingSyncCount() {
        return getRemainingSyncCount("pending");
    }

    /**
     * @param syncStatus "pending" for new events, "update" for edited ones
     * @return number of events waiting with that status
     */
    public long getRemainingSyncCount(String syncStatus) {
        return DbHelper.countRows(this, "st_event_log_el", "syncStatus=?", syncStatus);
    }

    /**
     * @return number of synced events that have no place name yet
     */
    public long getRemainingGeoLocationCount() {
        return DbHelper.countRows(this, "st_event_log_el",
                "syncStatus=? AND (locationDescription IS NULL OR locationDescription=?)", "complete", "");
    }

    /**
     * Stores the server's answer to an uploaded event: the event takes the server's id in place of
     * its local one (eventSeqTempId) and is complete; without a server id it is kept as "error".
     *
     * @param webRes "eventSeqTempId" and "eventSeqId"
     * @return number of events updated
     */
    public long pushToTemp(JSONObject webRes) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        long updated = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // A missing eventSeqTempId throws here and is caught, so nothing is updated and 0 is
            // returned.
            String tempId = webRes.getString("eventSeqTempId");
            // optLong gives 0 for a missing or non-numeric id, and 0 or a negative id takes the
            // error branch.
            long eventSeqId = webRes.optLong("eventSeqId", 0);
            ContentValues values = new ContentValues();
            if (eventSeqId > 0) {
                values.put("eventSeqId", eventSeqId);
                values.put("syncStatus", "complete");
                ContentValues historyValues = new ContentValues();
                historyValues.put("eventSeqId", eventSeqId);
                // Edit history rows linked by the local id move to the server id too, so they stay
                // attached to the event after its id changes.
                db.update("event_log_edit_history", historyValues, "eventSeqId=?", new String[]{tempId});
            } else {
                values.put("syncStatus", "error");
            }
            // Returns the number of events matched by the local id. This is 0 when none has it,
            // for example when the same reply is applied twice.
            updated = db.update("st_event_log_el", values, "eventSeqId=?", new String[]{tempId});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return updated;
    }

    /**
     * @return event type of the event, 0 when it is not stored
     */
    public int getEventDutyTypeById(long eventSeqId) {
        String eventType = getColumn("eventType", eventSeqId);
        // A stored value that is not integer text makes parseInt throw to the caller, because
        // getColumn's catches do not cover this line.
        return eventType != null ? Integer.parseInt(eventType) : 0;
    }

    /**
     * @return home terminal time of the event, 0 when it is not stored
     */
    public long getEventHTTimeById(long eventSeqId) {
        String homeTerminalTime = getColumn("homeTerminalTime", eventSeqId);
        return homeTerminalTime != null ? Long.parseLong(homeTerminalTime) : 0L;
    }

    private String getColumn(String column, long eventSeqId) {
        String value = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el", new String[]{column}, "eventSeqId=?",
                     new String[]{String.valueOf(eventSeqId)}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                // getString gives null for a NULL column, so a NULL value reads as absent and the
                // callers return 0.
                value = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return value;
    }

    /**
     * Appends the current time to the event's request times.
     */
    public void updateTimestamp(String eventSeqId) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            String now = String.valueOf(System.currentTimeMillis());
            // One statement, so the read and the append both happen inside SQLite, e.g. "1000"
            // becomes "1000, 2000", and a NULL or empty value becomes just "2000". The same time
            // is bound to both placeholders.
            db.execSQL("UPDATE st_event_log_el SET reqTimestamp = CASE WHEN reqTimestamp IS NULL OR reqTimestamp = '' "
                            + "THEN ? ELSE reqTimestamp || ', ' || ? END WHERE eventSeqId = ?",
                    new Object[]{now, now, eventSeqId});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Takes the last request time off the event, after its request failed.
     */
    public void removeLastTimeStamp(String eventSeqId) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            String reqTimestamp = null;
            // The inner try closes the cursor before the update on the same connection.
            try (Cursor cursor = db.query("st_event_log_el", new String[]{"reqTimestamp"}, "eventSeqId=?",
                    new String[]{eventSeqId}, null, null, null, "1")) {
                if (cursor.moveToFirst()) {
                    reqTimestamp = cursor.getString(0);
                }
            }
            // A NULL or empty value leaves the row untouched.
            if (reqTimestamp != null && !reqTimestamp.isEmpty()) {
                // Cuts at the last separator: "1000, 2000" becomes "1000", and a single "1000" has
                // none, so the value becomes empty.
                int last = reqTimestamp.lastIndexOf(", ");
                ContentValues values = new ContentValues();
                values.put("reqTimestamp", last >= 0 ? reqTimestamp.substring(0, last) : "");
                db.update("st_event_log_el", values, "eventSeqId=?", new String[]{eventSeqId});
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @param status e.g. "pending" to upload an edited event again as a new one
     */
    public void updateStatus(String eventSeqId, String status) {
        ContentValues values = new ContentValues();
        values.put("syncStatus", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Any status may be set, and an id with no row changes nothing without notice.
            db.update("st_event_log_el", values, "eventSeqId=?", new String[]{eventSeqId});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return true when the place name was stored
     */
    public boolean updateGeoLocation(String eventSeqId, String geoLocation) {
        ContentValues values = new ContentValues();
        values.put("locationDescription", geoLocation);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // true only when at least one row has that id.
            return db.update("st_event_log_el", values, "eventSeqId=?", new String[]{eventSeqId}) > 0;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return false;
    }

    /**
     * Stores an event the server sent, as the events of the day are stored.
     */
    public void addEvent(JSONObject newEvent) {
        try {
            // saveEventInfo takes an array, so the single event is wrapped in one. A driver
            // without companyId throws, the exception is caught, and the event is not stored.
            new EventDbHandler(appController).saveEventInfo(new JSONArray().put(newEvent),
                    appController.getDriverDetails().getString("companyId"));
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }
}
