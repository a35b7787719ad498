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

  /**
     * @param selectedList : JsonArray as input(logs which are edited by driver)
     * @method Description : this method will add the edit history and edit log details for each eventSeqId
     */
   public void saveUnidentifiedLogs(JSONArray selectedList,
                                    String   sComments){
         // Holds only the outcome of the last save, so the final log line does not show whether
         // earlier entries failed.
         boolean b = false;
        for (int i = 0; i < selectedList.length(); i++) {
            // A bad entry is skipped; the remaining entries are still processed.
            try {
                // Entries are read as strings and parsed again, so each element must be a JSON
                // object or its string form.
                JSONObject object = new JSONObject(((selectedList.getString(i))));
                // A "complete" entry is already synced, so only an edit-history record is added
                // and the event row is left as it is.
                if (object.getString("syncStatus").equals("complete")) {
                    JSONObject objectList = new JSONObject();
                    objectList.put("eventSeqId",object.getString("eventSeqId"));
                    objectList.put("editType","dutyStatus-"+object.getString("eventSeqId"));
                    objectList.put("user",appController.getDriverDetails().getString("loginId"));
                    objectList.put("eventComments",sComments);
                    // A failed save is tried once more; a second failure is only logged.
                    b = saveEditHistory(objectList);
                    Log.d(Common.LOG_TAG,"1saveUnidentifiedLogs::complete-->"+b);
                    if(b == false){
                        b = saveEditHistory(objectList);
                        Log.d(Common.LOG_TAG,"1saveUnidentifiedLogs::complete-->"+b);
                    }
                }
                // A "pending" entry updates the event row only while the local row is still
                // pending. Otherwise it falls back to an edit-history record, the same as a
                // complete entry.
                if (object.getString("syncStatus").equals("pending")) {
                    if(isSynced(object)){
                        //update the event w.r.t eventSeqid.
                        b =  assignUnidentifiedLogs(object,sComments);
                        Log.d(Common.LOG_TAG, "saveUnidentifiedLogs::pending-->" + b);

                        if(b == false){
                            b =  assignUnidentifiedLogs(object,sComments);
                            Log.d(Common.LOG_TAG, "saveUnidentifiedLogs::pending-->" + b);
                        }
                    }else {
                        JSONObject objectList = new JSONObject();
                        objectList.put("eventSeqId",object.getString("eventSeqId"));
                        objectList.put("editType","dutyStatus-"+object.getString("eventSeqId"));
                        objectList.put("user",appController.getDriverDetails().getString("loginId"));
                        objectList.put("eventComments",sComments);
                        b = saveEditHistory(objectList);
                        Log.d(Common.LOG_TAG,"2saveUnidentifiedLogs::complete-->"+b);
                        if(b == false){
                            b = saveEditHistory(objectList);
                            Log.d(Common.LOG_TAG,"2saveUnidentifiedLogs::complete-->"+b);
                        }
                    }


                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        Log.d(Common.LOG_TAG,"saveUnidentifiedLogs::Result-->"+b);
    }

    /**
     * True when at least one st_event_log_el row with this eventSeqId still has syncStatus
     * "pending". LIMIT 1 is enough because only existence matters. Any error gives false, which
     * sends the caller down the edit-history path.
     */
    private boolean isSynced(JSONObject data) {
        boolean b = false;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("st_event_log_el",
                    null,
                    "eventSeqId=? AND syncStatus=?" ,
                    new String[]{data.getString("eventSeqId"),"pending"},
                    null,null,
                    null,"1")) {
            if (cursor.getCount() > 0) {
                b = true;
            }
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e){
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"isSynced::Result-->"+b);
        return b;
    }

    /**
     * Gives every row with this eventSeqId to the logged-in driver. It sets both user and
     * modifiedBy to the loginId and modifiedAt to the current epoch milliseconds.
     */
    private boolean assignUnidentifiedLogs(JSONObject data, String sComments) {
        boolean b = false;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            Calendar calendar = Calendar.getInstance();
            values.put("user", appController.getDriverDetails().getString("loginId"));
            values.put("modifiedBy", appController.getDriverDetails().getString("loginId"));
            values.put("modifiedAt", calendar.getTimeInMillis());
            values.put("eventComments", sComments);
            // Keeps the row pending so it is still picked up for upload after the reassignment.
            values.put("syncStatus", "pending");
             long result = db.update("st_event_log_el", values, "eventSeqId =?", new String[]{data.getString("eventSeqId")});
            // Reports false when no row matched the eventSeqId, and also when any exception
            // occurs.
            if (result > 0) {
                b = true;
            }
        }catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e){
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"assignUnidentifiedLogs::Result-->"+b);
        return b;
    }

     /**
      * Turns a duty-status code "1".."4" into its display name. Any other code gives null, and a
      * null code throws NullPointerException from the string switch.
      */
     private String getEventName(String code){
        String sEventName = null;
        switch (code) {
            case "1":
                sEventName = "Off Duty";
                break;
            case "2":
                sEventName = "Sleeper Berth";
                break;
            case "3":
                sEventName = "Driving";
                break;
            case "4":
                sEventName = "ODND";
                break;
        }
        return sEventName;
    }

    /**
     * Uses the same codes as getEventName, but code "2" gives the short form "SB".
     */
    private String getEventNameUnIdentified(String code){
        String sEventName = null;
        switch (code) {
            case "1":
                sEventName = "Off Duty";
                break;
            case "2":
                sEventName = "SB";
                break;
            case "3":
                sEventName = "Driving";
                break;
            case "4":
                sEventName = "ODND";
                break;
        }
        return sEventName;
    }

    /**
     * Turns a record-origin code "1".."4" into its label. Any other code gives null.
     */
    private String getRecordOriginName(String code){
        String sRecordOrigin = null;
        switch (code) {
            case "1":
                sRecordOrigin = "Automatic";
                break;
            case "2":
                sRecordOrigin = "Driver";
                break;
            case "3":
                sRecordOrigin = "Edited By Driver";
                break;
            case "4":
                sRecordOrigin = "Unidentified Profile";
                break;
        }
        return sRecordOrigin;
    }

    // Returns the company's row counts for the table: {complete, pending or update, any other status}.
    public long[] getCount(String sTable) {
        long lGetCount=0;
        long lPendingCount =0;
        long lErrorCount=0;
        JSONObject driverData = appController.getDriverDetails();
        // Stays empty when driver details are missing or have no companyId.
        String sCompanyId = "" ;
        if(driverData != null) {
            try {
                sCompanyId = driverData.getString("companyId");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
        }
        String sWhereClause;
          String[] whereArgs;
            // Some tables name their columns company_id/sync_status and others
            // companyId/syncStatus, so the clause is picked per table.
            switch (sTable) {
                  case "st_event_log_el":
                   sWhereClause = "companyId =? AND syncStatus";
                   whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                     break;
                  case "gps_tracking":
                      sWhereClause = "company_id =? AND syncStatus";
                      whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                     break;
                  case "dvir_form":
                      sWhereClause = "company_id =? AND sync_status";
                      whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                      break;
                   case "fuel_purchase":
                       sWhereClause = "company_id =? AND sync_status";
                       whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                    break;
                   case "event_log_edit_history":
                   sWhereClause = "companyId =? AND syncStatus";
                   whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                 break;
                   default:
                       sWhereClause = " =? AND ";
                       whereArgs = new String[]{sCompanyId,"complete","pending","update","error"};
                       break;
        }
        try (SQLiteDatabase db = this.getReadableDatabase()) {
              // Each query appends its own IN list to the shared clause, so the argument array
              // must hold the company id followed by exactly as many statuses as placeholders;
              // here that is the company id plus "complete".
              try (Cursor cursor = db.query(sTable, null,sWhereClause+" in (?)", new String[]{whereArgs[0], whereArgs[1]}, null, null, null)) {
                  lGetCount = cursor.getCount();
                } catch (SQLiteException e) {
                  ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                  ErrorLog.mErrorLog(e);
                }
                // Counts "pending" and "update" together; the company id stays first because it
                // binds the "=?" in the clause.
                try (Cursor cursor = db.query(sTable, null,sWhereClause+" in (?, ?)", new String[]{whereArgs[0], whereArgs[2], whereArgs[3]}, null,null, null)) {
                    lPendingCount = cursor.getCount();
                } catch (SQLiteException e) {
                     ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    ErrorLog.mErrorLog(e);
                }
                    // Anything that is not complete, pending or update falls in the third count.
                    // In SQL a NULL status makes NOT IN yield NULL, so rows with no status are
                    // left out of every count.
                    try (Cursor cursor = db.query(sTable, null,sWhereClause+" not in (?, ?, ?)", new String[]{whereArgs[0], whereArgs[1],whereArgs[2], whereArgs[3]}, null,null, null)) {
                        lErrorCount = cursor.getCount();
                      } catch (SQLiteException e) {
                          ErrorLog.sErrorLog(e);
                      } catch (Exception e) {
                             ErrorLog.mErrorLog(e);
                      }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        }catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.d(Common.LOG_TAG,"Data count ::-->>"+sTable+" :-> "+lGetCount+":"+lPendingCount+":"+lErrorCount);
        return new long[]{lGetCount,lPendingCount,lErrorCount};
   }
}
