package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvirio.eld.violation.DutyLogList;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is managing Event Table Information
 */
public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;


    /**
     * Builds one JSON object per completed, active punch event (eventType "1") for the logged-in
     * driver on a single home-terminal day, ordered by eventDateTime. It returns an empty list if
     * anything fails, because every exception is logged and swallowed.
     */
    public List<JSONObject> getEventLogListByUser(long nHomeTerminalTime) {

        List<JSONObject> eventLogs = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase()) {
            String loginId = appController.getDriverDetails().getString("loginId");
            // last millisecond of the day that starts at nHomeTerminalTime
            long nextDayStartHomeTerminalTime = nHomeTerminalTime + 86400000L - 1;

            // Both time bounds are inclusive. For nHomeTerminalTime 0, rows from 0 to 86399999
            // match, so an event at exactly 86400000 belongs to the next day.
            String punchEventQuery = "SELECT "
                    + "eventSeqId, "
                    + "eventCode, "
                    + "homeTerminalTime, "
                    + "eventDateTime, "
                    + "locationDescription, "
                    + "recordOrigin, "
                    + "latitude,"
                    + "eventComments,"
                    + "vehicleMiles "
                    + "FROM st_event_log_el "
                    + "WHERE user=? AND homeTerminalTime >=? AND homeTerminalTime <=?  AND eventType=? AND syncStatus =? and activeStatus=? "
                    + "ORDER BY eventDateTime ASC;";

            Log.d(Common.LOG_TAG, "getEventLogListByUser-->query: " + punchEventQuery);

            // The bind values follow the order of the placeholders: user, start, end, eventType,
            // syncStatus, activeStatus. Adding a condition to the WHERE clause means inserting its
            // value at the matching position.
            try (Cursor queryResult = db.rawQuery(punchEventQuery, new String[]{
                    loginId,
                    String.valueOf(nHomeTerminalTime),
                    String.valueOf(nextDayStartHomeTerminalTime),
                    "1",
                    "complete",
                    "1",
            })) {
                Log.d(Common.LOG_TAG, "getEventLogListByUser-->driverId: " + loginId
                        + "; startTimeMillis: " + nHomeTerminalTime
                        + "; endTimeMillis: " + nextDayStartHomeTerminalTime);
                int count = queryResult.getCount();
                Log.d(Common.LOG_TAG, "getEventLogListByUser-->Count: " + count);

                if (queryResult.moveToFirst() && count > 0) {
                    do {
                        JSONObject temp_obj = new JSONObject();

                        long eventSeqId = queryResult.getLong(queryResult.getColumnIndex("eventSeqId"));
                        temp_obj.put("eventSeqId", eventSeqId);
                        // History is looked up on the same open db for every row, so each event
                        // costs extra queries.
                        boolean isEditHistoryAvalible = hasEditHistory(db, eventSeqId);
                        temp_obj.put("editHistoryAvailable", isEditHistoryAvalible);

                        //for displaying edit history on click
                        if (isEditHistoryAvalible) {
                            temp_obj.put("history", getEditHistoryLogDataById(db, eventSeqId));
                        }

                        temp_obj.put("dutyStatus", getEventName(queryResult.getString(queryResult.getColumnIndex("eventCode"))));
                        temp_obj.put("eventCode", queryResult.getString(queryResult.getColumnIndex("eventCode")));

                        // The duty log list is walked from its head for every event. Each match
                        // compares start times exactly, so an event whose homeTerminalTime is not
                        // identical to a log's start gets no dutyHours, logEndTime or hasNextLog
                        // keys.
                        DutyLogList.DutyLog dutyLog = appController.getVc().getAnalysis().getDutyLogList().getHead();
                        long homeTerminalTimeMillliSec = queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime"));
                        // find the duty log that starts at this event's time
                        while (dutyLog != null && dutyLog.getStartTime() != homeTerminalTimeMillliSec) {
                            dutyLog = dutyLog.getNextDOS(true, false);
                        }
                        if (dutyLog != null) {
                            DutyLogList.DutyLog nextDutyLog = dutyLog.getNextDOS(true, false);
                            // a following log without a next node does not count as a next log
                            if (nextDutyLog != null && nextDutyLog.getNextNode() == null) {
                                nextDutyLog = null;
                            }
                            if (nextDutyLog != null) {
                                // The duration is only reported while a later log exists. A zero
                                // duration leaves both dutyHours and logEndTime out, and
                                // hasNextLog is still written.
                                long duration = dutyLog.getDuration(false);
                                if (duration != 0) {
                                    temp_obj.put("dutyHours", Calculation.getHoursDigit(duration) + ":"
                                            + Calculation.getMinutesDigit(duration));
                                    // This re-reads the same successor as nextDutyLog, which is
                                    // already known to be non-null here.
                                    temp_obj.put("logEndTime", dutyLog.getNextDOS(true, false).getStartTime());
                                }
                            }
                            temp_obj.put("hasNextLog", nextDutyLog != null);
                        }

                        // The display time is the stored home-terminal millis plus the offset that
                        // Calculation returns for that instant. The string and long reads of the
                        // same column must agree, and a non-numeric value throws, which drops the
                        // whole result.
                        long eventTimeMillis = Long.parseLong(queryResult.getString(queryResult.getColumnIndex("homeTerminalTime")))
                                + Calculation.getOffSet(queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime")));
                        Calendar eventTime = Calendar.getInstance();
                        eventTime.setTimeInMillis(eventTimeMillis);
                        temp_obj.put("eventTime", Calculation.convertDateToString(eventTime, "HH:mm"));
                        temp_obj.put("locationDescription", queryResult.getString(queryResult.getColumnIndex("locationDescription")));
                        temp_obj.put("origin", getRecordOriginName(queryResult.getString(queryResult.getColumnIndex("recordOrigin"))));
                        long eventDateTimeMillliSec = queryResult.getLong(queryResult.getColumnIndex("eventDateTime"));
                        // eventDateTime is shown through the UTC conversion, while eventTime above
                        // uses homeTerminalTime. The two fields can differ.
                        temp_obj.put("eventStartDate", Calculation.longUTCToDate(appController, eventDateTimeMillliSec, "MM/dd HH:mm"));
                        temp_obj.put("logStartTime", queryResult.getLong(queryResult.getColumnIndex("homeTerminalTime")));
                        temp_obj.put("eventComments", queryResult.getString(queryResult.getColumnIndex("eventComments")));
                        temp_obj.put("odometerReading", queryResult.getString(queryResult.getColumnIndex("vehicleMiles")));
                        // latitude is read as a long, so any fractional part stored in the column
                        // is truncated.
                        temp_obj.put("latitude", queryResult.getLong(queryResult.getColumnIndex("latitude")));
                        Log.i(Common.LOG_TAG, "getEventLogListByUser-->Result: " + temp_obj.toString());

                        eventLogs.add(temp_obj);
                    } while (queryResult.moveToNext());
                } else {
                    if (eventLogs.size() > 0) {
                        // Current time is shifted into home-terminal time so it can be compared
                        // with the day bounds. The duration is capped at the end of the day, and
                        // for an earlier day it is always the full day.
                        long currentHomeTerminalTime = Calendar.getInstance().getTimeInMillis()
                                + Calculation.getHomeTerminalOffset(appController);
                        JSONObject firstLog = eventLogs.get(0);
                        eventLogs.remove(0);
                        long dutyDuration;
                        if (currentHomeTerminalTime < nextDayStartHomeTerminalTime) {
                            dutyDuration = currentHomeTerminalTime - nHomeTerminalTime;
                        } else {
                            dutyDuration = nextDayStartHomeTerminalTime - nHomeTerminalTime;
                        }
                        if (dutyDuration != 0) {
                            firstLog.put("dutyHours", Calculation.getHoursDigit(dutyDuration) + ":"
                                    + Calculation.getMinutesDigit(dutyDuration));
                        }
                        eventLogs.add(firstLog);
                    }
                }
            } catch (JSONException e) {
                ErrorLog.jErrorLog(e);
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }

        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG, "Result: " + eventLogs.toString());
        return eventLogs;
    }

    /**
     * to know whether any latter eventlogs
     */
    private boolean hasNextEventLog(SQLiteDatabase db, long latestHomeTerminalTime) {
        boolean hasAdditionalEvents = false;
        // If loginId cannot be read, it stays an empty string and the query runs with it.
        String loginId = "";
        try {
            loginId = appController.getDriverDetails().getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        try {

            // The limit "1" with ordering means at most one row is fetched, which is enough for an
            // existence check.
            try (Cursor cursor = db.query("st_event_log_el", null,
                    "homeTerminalTime>=? AND activeStatus=? AND eventType=? AND user=?",
                    new String[]{String.valueOf
                            (latestHomeTerminalTime), "1", "1", loginId}, null, null, "homeTerminalTime ASC ", "1")) {
                hasAdditionalEvents = cursor.getCount() > 0;
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        Log.d(Common.LOG_TAG, "hasNextEventLog" + "-->" + "Param: " + latestHomeTerminalTime + "; Result: " + hasAdditionalEvents);

        return hasAdditionalEvents;
    }


}
