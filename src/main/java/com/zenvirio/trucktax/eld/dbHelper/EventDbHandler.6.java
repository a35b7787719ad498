package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.Calculation;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDbHandler extends SQLiteOpenHelper {

    private AppController appController;

    /**
     * Returns the homeTerminalTime of the newest type 7 event for the given status, -1 when none
     * matches, and 0 when a database error is logged and swallowed or the column is not found.
     */
    public long getLastMalfunctionLogged(boolean addEdValue, String type) {
        try {
            long lastOccurrence = 0;
            // try-with-resources closes the database once the cursor is done; lastOccurrence keeps
            // whatever it held when an exception was caught.
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "eventType =? and eventCode =? and malFunctionDiagnoseStat =?";
                    // With addEdValue the query matches eventCode 1, otherwise 3; type is matched
                    // against malFunctionDiagnoseStat.
                    String[] selectArgs = new String[]{"7", (addEdValue) ? "1" : "3", type};
                    cursor = sqLiteDatabase.query("st_event_log_el",
                            new String[]{"homeTerminalTime"},
                            selectQuery, selectArgs, null, null,
                            "homeTerminalTime DESC", "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("homeTerminalTime");
                            if (columnIndex > -1) {
                                lastOccurrence = cursor.getLong(columnIndex);
                                Timestamp timeStamp = new Timestamp(lastOccurrence);
                                Log.d(Common.LOG_TAG, "last unidentified diagnostic logged time " + timeStamp);
                            }
                        } else {
                            // -1 separates "no such event" from the 0 that errors leave behind, so
                            // callers can tell the two apart.
                            lastOccurrence = -1;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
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
            return lastOccurrence;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Counts type 7 statuses that were logged and not later cleared; addEdValue picks the 1/2 code
     * pair, otherwise the 3/4 pair. Returns 0 on no rows or on a logged error.
     */
    public int getMalfunctionCount(boolean addEdValue) {
        try {
            int count = 0;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                try {
                    String selectQuery = "eventType =? and (eventCode =? or eventCode =?)";
                    String[] selectArgs = new String[]{"7", (addEdValue) ? "1" : "3", (addEdValue) ? "2" : "4"};
                    String[] projection = new String[]{"eventCode", "malFunctionDiagnoseStat"};
                    // Ascending time order is required: the add/remove replay below depends on
                    // seeing each log before its clear.
                    try (Cursor cursor = sqLiteDatabase.query("st_event_log_el", projection, selectQuery, selectArgs, null, null, "homeTerminalTime", null)) {
                        cursor.moveToNext();
                        if (cursor.getCount() > 0) {
                            ArrayList<String> malfunctions = new ArrayList<>();
                            // The loop counts by getCount() rather than testing moveToNext(), so
                            // it relies on the single moveToNext() above having placed the cursor
                            // on the first row.
                            for (int i = 0; i < cursor.getCount(); i++) {
                                // Replaying events oldest first: a logged code (1 or 3) adds its
                                // malfunctionDiagnoseStat once, and a cleared code (2 or 4)
                                // removes it, so the result is the number of distinct statuses
                                // still open. Example: logged A, logged B, cleared A gives 1.
                                if (cursor.getString(0).equals("1") || cursor.getString(0).equals("3")) {
                                    if (!malfunctions.contains(cursor.getString(1)))
                                        malfunctions.add(cursor.getString(1));
                                } else
                                    malfunctions.remove(cursor.getString(1));
                                cursor.moveToNext();
                            }
                            count = malfunctions.size();
                        }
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
            return count;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the earliest (firstEntry) or latest homeTerminalTime of the logged-in driver's
     * events, -1 when the driver has none, 0 on a logged error.
     */
    public long getFirstLastLogTime(boolean firstEntry) {
        try {
            // A null driver object or a missing loginId ends up in the generic catch, leaving the
            // result at 0.
            JSONObject driverInfo = appController.getDriverDetails();
            long unidentifiedTime = 0;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "user =?";
                    String[] selectArgs = new String[]{driverInfo.getString("loginId")};
                    cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"homeTerminalTime"},
                            selectQuery, selectArgs, null, null,
                            "homeTerminalTime" + ((firstEntry) ? "" : " DESC"), "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("homeTerminalTime");
                            if (columnIndex > -1) {
                                unidentifiedTime = cursor.getLong(columnIndex);
                            }
                        } else {
                            unidentifiedTime = -1;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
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
            return unidentifiedTime;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reports whether the driver's newest type 6 event has code 3 or 4; true when the driver has
     * no such event or an error is logged, false for any other code.
     */
    public boolean getLastEngineShutdownStatus() {
        try {
            JSONObject driverInfo = appController.getDriverDetails();
            // Starts true so every failure path reports the engine as shut down.
            boolean engineShutdown = true;
            try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
                Cursor cursor;
                try {
                    String selectQuery = "eventType =? and user =?";
                    String[] selectArgs = new String[]{"6", driverInfo.getString("loginId")};
                    cursor = sqLiteDatabase.query("st_event_log_el", new String[]{"eventCode"}, selectQuery, selectArgs, null, null, "homeTerminalTime DESC", "1");
                    int columnIndex;
                    try {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndex("eventCode");
                            if (columnIndex > -1) {
                                String engineEventCode = cursor.getString(columnIndex);
                                // A null eventCode throws here, is logged by the generic catch,
                                // and leaves the result true.
                                if (engineEventCode.equals("3") || engineEventCode.equals("4")) {
                                    engineShutdown = true;
                                } else {
                                    engineShutdown = false;
                                }
                            }
                        } else {
                            engineShutdown = true;
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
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
            return engineShutdown;
        } catch (Throwable undeclared$) {
            // passes any other throwable on unchanged
            throw rethrow$(undeclared$);
        }
    }

    @Deprecated
    public List<JSONObject> getUnidentifiedLogs(long userCompany) {
        List<JSONObject> unIdentifiedList = new ArrayList<>();
        Log.d(Common.LOG_TAG, "getUnidentifiedLogs : param-->" + userCompany);
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase()) {
            try {
                String selectQuery = "user=? AND syncStatus IN(?,?) ";
                // Unidentified records are stored under the company number with "D0" appended,
                // e.g. 42 becomes "42D0".
                String[] selectArgs = new String[]{userCompany + "D0", "pending", "complete"};
                String[] projection = new String[]{"eventSeqId", "eventCode", "homeTerminalTime",
                        "locationDescription", "vehicleMiles", "vehicleHours",
                        "recordOrigin", "syncStatus"};
                Cursor cursor = sqLiteDatabase.query("st_event_log_el", projection, selectQuery, selectArgs, null, null, "homeTerminalTime", null);
                try {
                    // moveToFirst() guards the do/while, which would otherwise read a row before
                    // checking that one exists.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            JSONObject row = new JSONObject();
                            // A row whose JSON build fails is logged and skipped while the loop
                            // carries on with the rest.
                            try {
                                row.put("eventSeqId", cursor.getString(cursor.getColumnIndex("eventSeqId")));
                                row.put("status", getEventNameUnIdentified(cursor.getString(cursor.getColumnIndex("eventCode"))));
                                row.put("location", cursor.getString(cursor.getColumnIndex("locationDescription")));
                                row.put("time", Calculation.longToDate(cursor.getLong(cursor.getColumnIndex("homeTerminalTime")), "MM/dd/yyyy HH:mm:ss"));
                                row.put("origin", getRecordOriginName(cursor.getString(cursor.getColumnIndex("recordOrigin"))));
                                row.put("syncStatus", cursor.getString(cursor.getColumnIndex("syncStatus")));
                                row.put("isChecked", false);
                                // The open database is passed in so the history check runs inside
                                // the same connection that the outer try-with-resources closes.
                                row.put("hasHistory", hasUnidentifiedHistory(sqLiteDatabase, cursor.getLong(cursor.getColumnIndex("eventSeqId"))));
                                Log.d(Common.LOG_TAG, "getUnidentifiedLogs : " + row.toString());
                                unIdentifiedList.add(row);
                            } catch (JSONException err) {
                                ErrorLog.mErrorLog(err);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (SQLiteException err) {
                ErrorLog.sErrorLog(err);
            } catch (Exception err) {
                ErrorLog.mErrorLog(err);
            }
        } catch (SQLiteException err) {
            try (SQLiteDatabase db = getWritableDatabase()) {
                db.execSQL("st_event_log_el");
            } catch (SQLiteException err1) {
                ErrorLog.sErrorLog(err1);
            } catch (Exception err1) {
                ErrorLog.mErrorLog(err1);
            }
            // Null, not an empty list, marks that the database could not be opened, so callers
            // must check for it.
            unIdentifiedList = null;
        } catch (Exception err) {
            ErrorLog.mErrorLog(err);
        }
        return unIdentifiedList;
    }

}
