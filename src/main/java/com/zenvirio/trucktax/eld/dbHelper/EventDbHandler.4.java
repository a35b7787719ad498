package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the duty-status rows of one log day; each row is a SEPARATOR-joined string, and
 * initHoursOfServiceLog appends to the dataDay field, which getHoursOfService resets.
 */
public class EventDbHandler extends SQLiteOpenHelper {
    private ArrayList<String> dataDay;
    private AppController appController;

    public  ArrayList<String> getHoursOfService(long cal) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        JSONObject jsonObjectDriverDetails = appController.getDriverDetails();
        String driverId = "";
        // End of the day window, one millisecond short of 24 hours; for cal = 0 the window runs
        // from 0 to 86399999.
        long otherDate = cal + 86400000L - 1;
        ArrayList<String> dataDay = new ArrayList<>();
        this.dataDay = new ArrayList<>();
        Calendar startCal = Calendar.getInstance(Calculation.getTimeZone(appController));
        startCal.setTimeInMillis(cal);

        try {
            driverId = jsonObjectDriverDetails.getString("loginId");
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        }
        // The two "1" values are the eventType and activeStatus filters, so only active events of
        // type 1 are read.
        String[] selectionArgs = new String[]{String.valueOf(cal), String.valueOf(otherDate), driverId, "1", "1"};

        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            try (Cursor res = sqLiteDatabase.rawQuery("SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, " +
                            "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " +
                            "a.homeTerminalTime as homeTerminalTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') " + " WHERE " + "a.homeTerminalTime >=? and a.homeTerminalTime <? and a.user =? and a.eventType" +
                            "=? and a.activeStatus=?" + " order by " + "homeTerminalTime", selectionArgs)) {
                // Rows arrive oldest first and are appended to the dataDay field, not to the local
                // list of the same name.
                initHoursOfServiceLog(sqLiteDatabase, res);
            } catch (SQLiteException sqe) {
                ErrorLog.sErrorLog(sqe);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException sqe) {
            ErrorLog.sErrorLog(sqe);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }

        // Reversed so the single earlier event read next lands at the end, and the second reverse
        // puts it first, ahead of the day's rows.
        Collections.reverse(this.dataDay);
        // get nearest event before the log date
        selectionArgs = new String[]{String.valueOf(cal), driverId, "1", "1"};
        // Reads the latest event before the day starts, so the status already in force at midnight
        // is known.
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase(); Cursor res = sqLiteDatabase.rawQuery("SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, " + "case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, " + "a.homeTerminalTime as homeTerminalTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') " + " WHERE " + "a.homeTerminalTime <? and a.user =? and (a.eventType =?) " + " and a.activeStatus=?" + " order by " + "homeTerminalTime DESC" + " limit 1 ", selectionArgs);) {
            initHoursOfServiceLog(sqLiteDatabase, res);
        } catch (SQLiteException sqe) {
            ErrorLog.sErrorLog(sqe);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Collections.reverse(this.dataDay);
        // Seed for the first comparison; index 0 is always kept whatever its values.
        String initValue = "0`0";
        for (int i = 0; i < this.dataDay.size(); i++) {
            String[] outerValue;
            String[] innerValue = this.dataDay.get(i).split(Constants.SEPARATOR.toString());
            if (i == 0) {
                outerValue = initValue.split(Constants.SEPARATOR.toString());
            } else {
                outerValue = this.dataDay.get(i - 1).split(Constants.SEPARATOR.toString());
            }
            // Keeps a row only when its type or code differs from the row just before it, so
            // consecutive repeats of the same status collapse into the first one.
            if (i == 0 || Integer.parseInt(innerValue[0]) != Integer.parseInt(outerValue[0]) || Integer.parseInt(innerValue[1]) != Integer.parseInt(outerValue[1])) {
                dataDay.add(this.dataDay.get(i));
            }
        }

        // An empty list means no status events for the day or before it; createDataSet then
        // returns an empty list.
        if (dataDay.size() > 0) {
            // The first row can be the event carried over from before the day; its time is moved
            // to the day start so the day's first segment begins at cal.
            if ((Long.parseLong(dataDay.get(0).split(Constants.SEPARATOR.toString())[2])) < cal) {
                String[] rowArr = dataDay.get(0).split(Constants.SEPARATOR.toString());
                // Rebuilds the row with the same field count; the extra "`" plus timestamp are
                // joined to the fourth field, then the later fields follow.
                String initialEvent = rowArr[0] + Constants.SEPARATOR.toString()
                        + rowArr[1] + Constants.SEPARATOR.toString()
                        + cal + Constants.SEPARATOR.toString()
                        + rowArr[3] + "`" + new Timestamp(cal) + Constants.SEPARATOR.toString()
                        + rowArr[5] + Constants.SEPARATOR.toString()
                        + rowArr[6] + Constants.SEPARATOR.toString()
                        + rowArr[7];
                dataDay.remove(0);
                dataDay.add(0, initialEvent);
            }
        }
        return createDataSet(dataDay, cal);
    }
    /**
     * Walks the cursor and appends one row per status event, or several for a split edit; a row
     * holds type, code, time, event type name, date text, editType and the two sync statuses.
     */
    private void initHoursOfServiceLog(SQLiteDatabase sqLiteDatabase, Cursor res) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + "EventDbHandler - " + methodName);
        long eventTypeId, eventCode, dateTime;
        String eventSyncStatus, historySyncStatus, segmentStatus;
        res.moveToFirst();
        DbHelper dbHelper = new DbHelper(appController);
        // Loops on the cursor count instead of moveToNext's result, so moveToNext must run on
        // every pass, including skipped rows.
        for (int i = 0; i < res.getCount(); i++) {
            eventTypeId = (res.getLong(res.getColumnIndex("eventType")));
            eventCode = (res.getLong(res.getColumnIndex("eventCode")));
            // Only eventType 1 rows produce output; other rows are read and passed over.
            if (eventTypeId == 1) {
                String eventType = dbHelper.getEventType(eventTypeId, eventCode);
                dateTime = res.getLong(res.getColumnIndex("homeTerminalTime"));
                segmentStatus = res.getString(res.getColumnIndex("editType"));
                eventSyncStatus = res.getString(res.getColumnIndex("eventSyncStatus"));
                historySyncStatus = res.getString(res.getColumnIndex("historySyncStatus"));
                // A missing editType may come as SQL NULL or the text "null"; both count as an
                // unedited row.
                if (segmentStatus == null || segmentStatus.equals("null") || segmentStatus.startsWith("dutyStatus")) {
                    dataDay.add(eventTypeId + Constants.SEPARATOR.toString() + eventCode + Constants.SEPARATOR.toString() + dateTime + Constants.SEPARATOR.toString() + (eventType != null ? eventType : "0") + Constants.SEPARATOR.toString() + new Date(dateTime) + Constants.SEPARATOR.toString() + segmentStatus + Constants.SEPARATOR.toString() + eventSyncStatus + Constants.SEPARATOR.toString() + historySyncStatus);
                } else if (segmentStatus.startsWith("split")) {
                    JSONObject result = getEditHistoryLogDataById(sqLiteDatabase, res.getLong(res.getColumnIndex("eventSeqId")));
                    try {
                        JSONArray eventLogArray = new JSONArray(result.get("eventLog").toString());
                        for (int j = 0; j < eventLogArray.length(); j++) {
                            JSONObject eventLogObject = new JSONObject(eventLogArray.get(j).toString());
                            eventCode = (eventLogObject.getLong("eventCode"));
                            dateTime = eventLogObject.getLong("homeTerminalDate");
                            eventType = dbHelper.getEventType(eventTypeId, eventCode);
                            // The type is written as the literal 1, matching eventTypeId, which
                            // this branch has already checked.
                            dataDay.add("1`" + eventCode + Constants.SEPARATOR.toString()
                                    + dateTime + Constants.SEPARATOR.toString()
                                    + (eventType != null ? eventType : "0") + Constants.SEPARATOR.toString()
                                    + new Date(dateTime) + Constants.SEPARATOR.toString()
                                    + segmentStatus + Constants.SEPARATOR.toString()
                                    + eventSyncStatus + Constants.SEPARATOR.toString()
                                    + historySyncStatus);
                        }
                    } catch (JSONException e) {
                        ErrorLog.mErrorLog(e);
                    }
                }
            }
            res.moveToNext();
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + "EventDbHandler - " + methodName);
    }
    // Adds a closing row for each status at the next event's time, and a last one ending now or at the end of the day
    private ArrayList<String> createDataSet(ArrayList<String> dataDay, long logDate) {
        // If parsing fails part way, the input list is returned unchanged.
        ArrayList<String> result = dataDay;
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            int prevStatus = -1;
            int prevPosition = -1;
            String prevDateTime = "0";
            String prevDate = "";
            String prevSegmentStatus = "";

            for (int i = 0; i < dataDay.size(); i++) {
                String initValue = dataDay.get(i);
                String[] value = initValue.split(Constants.SEPARATOR.toString());
                // The closing row takes the current event's time as the end of the previous status
                // and keeps the previous status's code and type name.
                if (prevStatus != -1 && prevPosition != -1) {
                    arrayList.add(prevPosition + Constants.SEPARATOR.toString()
                            + prevStatus + Constants.SEPARATOR.toString()
                            + (Long.parseLong(value[2]) + 0) + Constants.SEPARATOR.toString()
                            + prevDateTime + Constants.SEPARATOR.toString() + value[4]
                            + Constants.SEPARATOR.toString() + value[5] + Constants.SEPARATOR.toString()
                            + prevDate + Constants.SEPARATOR.toString() + prevSegmentStatus);
                }
                arrayList.add(value[0] + Constants.SEPARATOR.toString()
                        + value[1] + Constants.SEPARATOR.toString()
                        + (Long.parseLong(value[2]) + 0) + Constants.SEPARATOR.toString()
                        + value[3] + Constants.SEPARATOR.toString()
                        + value[4] + Constants.SEPARATOR.toString()
                        + value[5] + Constants.SEPARATOR.toString()
                        + value[6] + Constants.SEPARATOR.toString()
                        + value[7]);
                prevPosition = Integer.parseInt(value[0]);
                prevStatus = Integer.parseInt(value[1]);
                prevDateTime = value[3];
                prevDate = value[6];
                prevSegmentStatus = value[7];
            }
            // Runs only when at least one row was read, so the last-row lookup below never hits an
            // empty list.
            if (prevStatus != -1 && prevPosition != -1) {
                String initValue = dataDay.get(dataDay.size() - 1);
                String[] value = initValue.split(Constants.SEPARATOR.toString());
                Calendar cal = Calendar.getInstance(Calculation.getTimeZone(appController));
                // Shifts the current time by the home terminal offset so it compares on the same
                // basis as the stored homeTerminalTime values.
                cal.setTimeInMillis(cal.getTimeInMillis() + Calculation.getHomeTerminalOffset(appController));
                Calendar arrCal = Calendar.getInstance(Calculation.getTimeZone(appController));
                arrCal.setTimeInMillis(logDate);
                // The last status ends now when now falls inside the log day; otherwise it ends at
                // the day's last millisecond, logDate + 86399999, as for a past day.
                cal.setTimeInMillis(cal.getTimeInMillis() >= arrCal.getTimeInMillis() && cal.getTimeInMillis() <= arrCal.getTimeInMillis() + 86400000L - 1 ? cal.getTimeInMillis() : logDate + 86400000L - 1);
                arrayList.add(prevPosition + Constants.SEPARATOR.toString()
                        + prevStatus + Constants.SEPARATOR.toString()
                        + cal.getTimeInMillis() + Constants.SEPARATOR.toString()
                        + prevDateTime + Constants.SEPARATOR.toString()
                        + cal.getTime() + Constants.SEPARATOR.toString()
                        + value[5] + Constants.SEPARATOR.toString()
                        + value[6] + Constants.SEPARATOR.toString()
                        + value[7]);
            }
            result = new ArrayList<>();
            result.addAll(arrayList);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return result;
    }
}
