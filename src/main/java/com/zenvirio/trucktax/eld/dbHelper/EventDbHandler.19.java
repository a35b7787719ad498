package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import java.util.ArrayList;
import org.json.JSONException;

public class EventDbHandler extends SQLiteOpenHelper {
    private AppController appController;

    /************************************************************************************************************************************
     * @return - Event records of the rule's week days, used for the violation checks.
     ************************************************************************************************************************************/
    public ArrayList<String> getEventLogForViolation() {
        ArrayList<String> events = new ArrayList<>();
        long loginTime = 0;
        long currentTime = System.currentTimeMillis();
        long utcLoginTime = 0;
        // Defaults to a 7-day window when no rule is loaded.
        int limit = 7;
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            if(appController.getVc() != null && appController.getVc().getRule() != null) {
                limit = appController.getVc().getRule().getWeekDays();
            }
            // limit counts the days before today, because today is already covered by
            // dayStartTime.
            limit--;
            long dayStartTime = Common.getDayStartTime(currentTime - Calculation.getHomeTerminalOffset(appController, currentTime));
            // Window start in home-terminal time: midnight of today minus (weekDays - 1) days.
            // With weekDays 8 and a midnight of 1,000,000,000 ms, this gives 1,000,000,000 - 7 ×
            // 86,400,000 = 395,200,000.
            loginTime = dayStartTime - (long)limit * 86400000L;
            // Converts the window start back to UTC so it can be compared with eventDateTime.
            utcLoginTime = loginTime - Calculation.getHomeTerminalOffset(appController, loginTime);
            // The left join picks up pending edits; when a pending edit has a non-empty eventCode,
            // that code replaces the stored one.
            String selectQuery = "SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, "
                    + "a.homeTerminalTime as homeTerminalTime, a.eventDateTime as eventDateTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM "
                    + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') "
                    +  " WHERE "
                    + "a.eventDateTime >=? and a.eventDateTime <? and a.user =? and a.activeStatus=?"
                    + " order by eventDateTime";
            // A missing loginId throws JSONException, which is caught by the outer handler, so the
            // method returns whatever it has built so far.
            String[] selArg = {String.valueOf(utcLoginTime), String.valueOf(currentTime), appController.getDriverDetails().getString("loginId"), "1"};
            try(Cursor cursor = db.rawQuery(selectQuery, selArg)) {
                if(cursor.moveToFirst()) {
                    if(cursor.getCount() > 0) {
                        do {
                            String editType = cursor.getString(cursor.getColumnIndex("editType"));
                            // Events whose pending edit is a delete are left out of the violation
                            // data.
                            if(editType != null && editType.startsWith("delete")) continue;
                            long homeTerminalTime = cursor.getLong(cursor.getColumnIndex("homeTerminalTime"));
                            long eventDateTime = cursor.getLong(cursor.getColumnIndex("eventDateTime"));
                            String syncStatus = cursor.getString(cursor.getColumnIndex("eventSyncStatus"));
                            // Sync flag: "I" means the event itself is still pending and "N" means
                            // it is not. "W" below overrides both when showEditPending is on and
                            // an edit is pending.
                            if("pending".equals(syncStatus)) syncStatus = "I";
                            else syncStatus = "N";
                            if(Configurations.showEditPending) {
                                String historyStatus = cursor.getString(cursor.getColumnIndex("historySyncStatus"));
                                if ("pending".equals(historyStatus)) syncStatus = "W";
                            }
                            String eventType = cursor.getString(cursor.getColumnIndex("eventType"));
                            // Record layout, joined by SEPARATOR: type, code, homeTerminalTime,
                            // eventDateTime, sync flag, type again, and whether the type is shown
                            // in reports.
                            String eventRecord = eventType + Constants.SEPARATOR + cursor.getLong(cursor.getColumnIndex("eventCode"))
                                    + Constants.SEPARATOR + homeTerminalTime + Constants.SEPARATOR + eventDateTime + Constants.SEPARATOR + syncStatus
                                    + Constants.SEPARATOR + eventType + Constants.SEPARATOR + Configurations.SHOW_EVENT_IN_REPORT.contains(eventType) + Constants.SEPARATOR;
                            events.add(eventRecord);
                        } while(cursor.moveToNext());
                    }
                }
            } catch(SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch(Exception e) {
                ErrorLog.mErrorLog(e);
            }
            // Add the last login event before the start of the period
            String[] selArgs = null;
            int count = events.size();
            if(count > 0) {
                // Only field 2 of this split is used: the home-terminal time of the earliest
                // record in the window.
                String[] lastEvent = events.get(0).split(Constants.SEPARATOR.toString());
                selArgs = lastEvent;
            }
            // Look back for an earlier status event only when the window came back empty or its
            // first record starts after the window start. Field 2 of a record is homeTerminalTime,
            // compared against the window start in home-terminal time.
            if(selArgs == null || Long.parseLong(selArgs[2]) > loginTime) {
                String selectQuery1 = "SELECT a.eventSeqId as eventSeqId, a.eventType as eventType, case when b.eventCode is not null and b.eventCode <> '' then b.eventCode else a.eventCode end as eventCode, "
                        + "a.homeTerminalTime as homeTerminalTime, a.eventDateTime as eventDateTime, editType, a.syncStatus as eventSyncStatus, b.syncStatus as historySyncStatus FROM "
                        + "st_event_log_el a left join event_log_edit_history b on (a.eventSeqId=b.eventSeqId and b.syncStatus='pending') "
                        +  " WHERE "
                        + "a.eventDateTime <? and a.user =? and a.eventType =?  and a.activeStatus=?"
                        + " order by eventDateTime DESC" + " limit 1 ";
                // Only status-change events (eventType "1") before the window are considered, and
                // "limit 1" with DESC ordering takes the latest of them.
                String[] selArgs1 = {String.valueOf(utcLoginTime), appController.getDriverDetails().getString("loginId"), "1", "1"};
                try(Cursor cursor = db.rawQuery(selectQuery1, selArgs1);) {
                    if(cursor.moveToFirst()) {
                        if(cursor.getCount() > 0) {
                            do {
                                String syncStatus = cursor.getString(cursor.getColumnIndex("eventSyncStatus"));
                                if("pending".equals(syncStatus)) syncStatus = "I";
                                else syncStatus = "N";
                                if(Configurations.showEditPending) {
                                    String historyStatus = cursor.getString(cursor.getColumnIndex("historySyncStatus"));
                                    if ("pending".equals(historyStatus)) syncStatus = "W";
                                }
                                // The carried-over status keeps its own code but is stamped with
                                // the window start (loginTime, utcLoginTime), so the timeline
                                // begins exactly at the period boundary.
                                String eventRecord = ("1") + Constants.SEPARATOR + cursor.getLong(cursor.getColumnIndex("eventCode"))
                                        + Constants.SEPARATOR.toString() + loginTime + Constants.SEPARATOR.toString()
                                        + utcLoginTime + Constants.SEPARATOR.toString() + syncStatus + Constants.SEPARATOR + ("1") + Constants.SEPARATOR
                                        + Configurations.SHOW_EVENT_IN_REPORT.contains(("1")) + Constants.SEPARATOR;
                                // Inserted at index 0 so the list stays in eventDateTime order.
                                events.add(0, eventRecord);
                            } while(cursor.moveToNext());
                        }
                    }
                } catch(SQLiteException e) {
                    ErrorLog.sErrorLog(e);
                } catch(Exception e) {
                    ErrorLog.mErrorLog(e);
                }
            }
            // Close the list with a record at the current time
            String[] lastEvent = null;
            count = events.size();
            if(count > 0) {
                int index = events.size() - 1;
                // Finds the last record whose type is "1"; if none has type "1", the last record
                // in the list is used.
                for(int i = 0; i < events.size(); i++) {
                    if(events.get(i).startsWith("1"+Constants.SEPARATOR)) {
                        index = i;
                    }
                }
                lastEvent = events.get(index).split(Constants.SEPARATOR.toString());
                // Repeats the last type-"1" status at the current time, copying only its fields 3,
                // 4 and 5. The copy has seven fields, while the query records have eight; a
                // consumer splitting on the separator must allow for that.
                String eventRecord = lastEvent[0] + Constants.SEPARATOR.toString() + lastEvent[1]
                        + Constants.SEPARATOR.toString() + Common.getCurrentHTTime(appController) + Constants.SEPARATOR.toString() + System.currentTimeMillis()
                        +Constants.SEPARATOR.toString()+ lastEvent[3] + Constants.SEPARATOR.toString()+ lastEvent[4]+Constants.SEPARATOR.toString()+ lastEvent[5]
                        +Constants.SEPARATOR.toString();
                events.add(eventRecord);
            } else {
                // With no records at all, two placeholder type "1" records with code 0 are added,
                // one second apart and ending now, so callers always get a list of at least two
                // records.
                String eventRecord = ("1") +Constants.SEPARATOR.toString() + "0" + Constants.SEPARATOR.toString()
                        + (Common.getCurrentHTTime(appController)-1000) + Constants.SEPARATOR.toString() + (System.currentTimeMillis()-1000)
                        +Constants.SEPARATOR.toString()+  "N" + Constants.SEPARATOR.toString()+ ("1")+Constants.SEPARATOR
                        +"true"+Constants.SEPARATOR;
                events.add(eventRecord);
                eventRecord = ("1") +Constants.SEPARATOR.toString() + "0" + Constants.SEPARATOR.toString()
                        + (Common.getCurrentHTTime(appController)) + Constants.SEPARATOR.toString() + (System.currentTimeMillis())
                        +Constants.SEPARATOR.toString()+  "N" + Constants.SEPARATOR.toString()+ ("1")+Constants.SEPARATOR
                        +"true"+Constants.SEPARATOR;
                events.add(eventRecord);
            }
        } catch(JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch(SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch(Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return events;
    }

    /**
     * Returns the non-empty comments of the current driver's events, or null rather than an empty
     * array when there are none.
     */
    public String[] getEventComments() {
        ArrayList<String> commentList = new ArrayList<String>();
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            String whereArr = "companyId=?" + " AND " + "user" + " =?";
            // "0" is used if companyId or loginId cannot be read from the driver details.
            String companyId = "0";
            try {
                companyId = appController.getDriverDetails().getString("companyId");
            } catch(JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            String loginId = "0";
            try {
                loginId = appController.getDriverDetails().getString("loginId");
            } catch(JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            String[] whereVal = { companyId, loginId };
            Cursor cursor = db.query("st_event_log_el", new String[]{"eventComments"}, whereArr, whereVal, null, null, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        String comment = cursor.getString(cursor.getColumnIndex("eventComments"));
                        // Null and "-" mean the event has no comment, so they are skipped.
                        if(comment == null || comment.equals("-")) {
                        } else {
                            commentList.add(comment);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch(SQLiteException e) {
            // An SQLite failure is logged, and whatever comments were collected before it are
            // still returned.
            ErrorLog.mErrorLog(e);
        }
        String[] eventComments = null;
        if(commentList.size() > 0){
            eventComments = commentList.toArray(new String[0]);
        }
        return eventComments; 
    }

}
