/*
 * Keeps the driver's DVIR forms on the device, moves them through upload, and caches each
 * company's inspection accessories. Forms are saved and edited by local seq_no, which the screens
 * see as "dvirId". getDvirData hands the oldest "pending" form to the upload, and the
 * updateDvirForm overloads record the server's id and mark the form "complete";
 * updateDVIRFormSyncStatus releases forms held as "waiting" for a trailer. saveDvirList and
 * clearAndPullData refill the table from the server without duplicating forms it already has. For
 * accessories, updateActiveStatus deactivates a company's rows, saveAccessoryListFinal writes the
 * new list as active, and the getters return only active rows with every item unchecked.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.DvirActivity;
import com.zenvirio.trucktax.eld.bean.DvirFormBean;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.service.PushDvirDataApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DVIR forms (table dvir_form, keyed by the local seq_no; dvir_id is the server's id once synced)
 * and the inspection accessories of the driver's company (table accessory_list).
 * <p>
 * A form waits with sync_status "waiting" while its trailer is not yet on the server, is
 * "pending" until pushed and "complete" once the server has it.
 */
public class DvirDbHelper extends SQLiteOpenHelper {

    private final String className = "DvirDbHelper";
    private final AppController appController;

    public DvirDbHelper(AppController appController) {
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The dvir_form and accessory_list tables are created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Maps every form field to its column but leaves out seq_no, dvir_id and created_at, so an
     * update through updateDVIRForm keeps the keys and creation time the row already has.
     */
    private ContentValues toValues(DvirFormBean form) {
        ContentValues values = new ContentValues();
        values.put("user_id", form.getUserId());
        values.put("company_id", form.getCompanyId());
        values.put("fleet_id", form.getFleetId());
        values.put("truck_no", form.getTruckNo());
        values.put("trailer_no", form.getTrailerNo());
        values.put("trailer_seal_no", form.getTrailerSealNo());
        values.put("trip_date", form.getTripDate());
        values.put("trip_type", form.getTripType());
        values.put("type", form.getType());
        values.put("defect_status", form.getDefectStatus());
        values.put("remarks", form.getRemarks());
        values.put("odometer_reading", form.getOdometerReading());
        values.put("semi_accessories", form.getSemiAccessories());
        values.put("tpat_accessories", form.getTpatAccessories());
        values.put("ctpat", form.getCTPAT());
        values.put("latitude", form.getLatitude());
        values.put("longitude", form.getLongitude());
        values.put("location", form.getLocation());
        values.put("driver_signature", form.getDriverSignature());
        values.put("sync_status", form.getSyncStatus());
        return values;
    }

    /**
     * A stored form with the keys of the DVIR form; dvirId is the local id used by the list, the
     * edit page and the delete dialog.
     */
    private JSONObject toFormData(Cursor cursor) throws JSONException {
        JSONObject form = new JSONObject();
        // Because seq_no is exposed under dvirId, a bean built from this object carries the local
        // key that updateDVIRForm matches on; the server's id is not in this object.
        form.put("dvirId", cursor.getString(cursor.getColumnIndex("seq_no")));
        form.put("userId", cursor.getString(cursor.getColumnIndex("user_id")));
        form.put("companyId", cursor.getString(cursor.getColumnIndex("company_id")));
        form.put("fleetId", cursor.getString(cursor.getColumnIndex("fleet_id")));
        form.put("truckNo", cursor.getString(cursor.getColumnIndex("truck_no")));
        form.put("trailerNo", cursor.getString(cursor.getColumnIndex("trailer_no")));
        form.put("trailerSealNo", cursor.getString(cursor.getColumnIndex("trailer_seal_no")));
        form.put("tripDate", cursor.getString(cursor.getColumnIndex("trip_date")));
        form.put("tripType", cursor.getString(cursor.getColumnIndex("trip_type")));
        form.put("type", cursor.getString(cursor.getColumnIndex("type")));
        form.put("defectStatus", cursor.getString(cursor.getColumnIndex("defect_status")));
        form.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
        form.put("odometerReading", cursor.getString(cursor.getColumnIndex("odometer_reading")));
        form.put("semiAccessories", cursor.getString(cursor.getColumnIndex("semi_accessories")));
        form.put("tpatAccessories", cursor.getString(cursor.getColumnIndex("tpat_accessories")));
        form.put("cTPAT", cursor.getString(cursor.getColumnIndex("ctpat")));
        form.put("latitude", cursor.getString(cursor.getColumnIndex("latitude")));
        form.put("longitude", cursor.getString(cursor.getColumnIndex("longitude")));
        form.put("location", cursor.getString(cursor.getColumnIndex("location")));
        form.put("driverSignature", cursor.getString(cursor.getColumnIndex("driver_signature")));
        // Columns that are NULL are dropped by JSONObject.put with a null value, so the key is
        // absent rather than null.
        form.put("syncStatus", cursor.getString(cursor.getColumnIndex("sync_status")));
        return form;
    }

    /**
     * @return local id of the new form, 0 when it was not stored
     */
    public long saveDvirForm(DvirFormBean form) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        long seqNo = 0;
        ContentValues values = toValues(form);
        // dvir_id 0 marks a form the server has not yet given an id; updateDvirForm(long, String)
        // replaces it after the first upload.
        values.put("dvir_id", 0);
        // created_at is the age that DeleteDbHelper.deleteDvir compares with its cut-off.
        values.put("created_at", System.currentTimeMillis());
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insertOrThrow returns the new row's id; a failure is logged and leaves 0.
            seqNo = db.insertOrThrow("dvir_form", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return seqNo;
    }

    /**
     * Writes the edited form over the stored one whose local id is the form's dvirId.
     *
     * @return number of forms updated
     */
    public long updateDVIRForm(DvirFormBean form) {
        long updated = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The where argument is the bean's dvirId, which holds seq_no for a form read back
            // through toFormData. The bean's sync_status is written too, so the caller decides
            // whether the edit is queued for upload.
            updated = db.update("dvir_form", toValues(form), "seq_no=?", new String[]{String.valueOf(form.getDvirId())});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return updated;
    }

    /**
     * The driver's forms of a truck, newest trip first.
     *
     * @param activity the DVIR screen the list is shown on
     * @return the forms, null when the query fails
     */
    public ArrayList<DvirFormBean> getDvirList(String truckNo, String driverId, String companyId, DvirActivity activity) {
        ArrayList<DvirFormBean> dvirList = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("dvir_form", null, "truck_no=? AND user_id=? AND company_id=?",
                     new String[]{truckNo, driverId, companyId}, null, null, "trip_date DESC, seq_no DESC")) {
            // The list is created only after the query succeeds, so null means the query failed
            // and an empty list means no forms. An error while reading rows returns the forms read
            // so far.
            dvirList = new ArrayList<>();
            while (cursor.moveToNext()) {
                dvirList.add(new DvirFormBean(appController, toFormData(cursor)));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return dvirList;
    }

    /**
     * A stored form for the edit page.
     *
     * @param id local id of the form
     * @return the form with the keys the edit page reads, null when there is none
     */
    public JSONObject getDvirDataById(String id) {
        JSONObject dvirData = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("dvir_form", null, "seq_no=?", new String[]{id}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                dvirData = toFormData(cursor);
                // Copies of the same values under the names the edit page reads, alongside the
                // list's names; nothing is renamed or removed.
                dvirData.put("dvirDate", dvirData.get("tripDate"));
                dvirData.put("locationAddress", dvirData.get("location"));
                dvirData.put("accessoriesName", dvirData.get("semiAccessories"));
                dvirData.put("tpatAccessory", dvirData.get("tpatAccessories"));
                dvirData.put("tpat", dvirData.get("cTPAT"));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return dvirData;
    }

    /**
     * @param dvirId local id of the form
     * @return true when the form was removed
     */
    public boolean deleteDvir(String dvirId) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Removes the row whatever its sync_status, including a form never uploaded.
            return db.delete("dvir_form", "seq_no=?", new String[]{dvirId}) > 0;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return false;
    }

    /**
     * @return the oldest form waiting for upload, with the server's "dvirId" and the local
     * "seqNo"; null when none waits
     */
    public JSONObject getDvirData() {
        JSONObject dvirData = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("dvir_form", null, "sync_status=?", new String[]{"pending"},
                     null, null, "seq_no", "1")) {
            if (cursor.moveToFirst()) {
                dvirData = toFormData(cursor);
                dvirData.put("seqNo", cursor.getString(cursor.getColumnIndex("seq_no")));
                // Overwrites the dvirId set by toFormData with the server id, which is 0 for a
                // form never uploaded; seqNo carries the local key for updateDvirForm(long,
                // String).
                dvirData.put("dvirId", cursor.getString(cursor.getColumnIndex("dvir_id")));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return dvirData;
    }

    /**
     * A new form reached the server: keeps its server id and marks it complete.
     */
    public void updateDvirForm(long dvirId, String seqNo) {
        ContentValues values = new ContentValues();
        values.put("dvir_id", dvirId);
        values.put("sync_status", "complete");
        // Matched by the local seq_no, because the form had no server id until now.
        update(values, "seq_no=?", seqNo);
    }

    /**
     * An edited form reached the server.
     */
    public void updateDvirForm(long dvirId) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "complete");
        // Matched by the server id, so this applies to a form that already has one; every row with
        // that dvir_id is changed.
        update(values, "dvir_id=?", String.valueOf(dvirId));
    }

    /**
     * Gives the driver's form of the old server id its new server id.
     *
     * @return true when a form was updated
     */
    public boolean updateDvirForm(String dvirId, String companyId, String userId, String newDvirId) {
        ContentValues values = new ContentValues();
        values.put("dvir_id", newDvirId);
        values.put("sync_status", "complete");
        // Limited to the driver and company, so an equal server id of another driver is left
        // alone; the id and the status change in one update.
        return update(values, "dvir_id=? AND company_id=? AND user_id=?", dvirId, companyId, userId) > 0;
    }

    /**
     * Queues the forms that waited for this trailer, now that the server has it.
     */
    public void updateDVIRFormSyncStatus(String trailerNo) {
        ContentValues values = new ContentValues();
        values.put("sync_status", "pending");
        // Only forms still "waiting" for this trailer move to "pending"; complete forms with the
        // same trailer keep their status.
        update(values, "trailer_no=? AND sync_status='waiting'", trailerNo);
    }

    /**
     * Shared by the updateDvirForm overloads; the varargs become the where arguments in order, and
     * 0 comes back for no match or a logged failure.
     */
    private int update(ContentValues values, String whereClause, String... whereArgs) {
        int updated = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            updated = db.update("dvir_form", values, whereClause, whereArgs);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return updated;
    }

    /**
     * Stores the forms the server holds for the driver, skipping those already stored.
     *
     * @param dvirList  forms as the server sends them, with the keys of the pushed forms
     * @param companyId company of the driver
     */
    public void saveDvirList(JSONArray dvirList, String companyId) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        try (SQLiteDatabase db = getWritableDatabase()) {
            for (int i = 0; i < dvirList.length(); i++) {
                // Each entry is copied by reparsing its text, so an entry that is not an object
                // throws JSONException and stops the rest of the list; forms already inserted are
                // kept.
                JSONObject dvir = new JSONObject(dvirList.get(i).toString());
                // The server id decides duplicates; an entry without dvirId is looked up as "0",
                // the id that forms not yet uploaded carry.
                String dvirId = dvir.optString("dvirId", "0");
                try (Cursor cursor = db.query("dvir_form", new String[]{"seq_no"}, "dvir_id=?", new String[]{dvirId},
                        null, null, null, "1")) {
                    if (cursor.moveToFirst()) {
                        continue;
                    }
                }
                ContentValues values = new ContentValues();
                values.put("dvir_id", dvirId);
                values.put("user_id", dvir.optString("userId"));
                // The company comes from the parameter, while the user comes from each entry.
                values.put("company_id", companyId);
                values.put("fleet_id", dvir.optString("fleetId"));
                values.put("truck_no", dvir.optString("truckNo"));
                values.put("trailer_no", dvir.optString("trailerNo"));
                values.put("trailer_seal_no", dvir.optString("trailerSealNo"));
                values.put("trip_date", dvir.optString("tripDate"));
                values.put("trip_type", dvir.optString("tripType"));
                values.put("type", dvir.optString("type"));
                values.put("defect_status", dvir.optString("defectStatus"));
                values.put("remarks", dvir.optString("remarks"));
                values.put("odometer_reading", dvir.optString("odometerReading"));
                values.put("semi_accessories", dvir.optString("semiAccessories"));
                values.put("tpat_accessories", dvir.optString("tpatAccessories"));
                values.put("ctpat", dvir.optString("cTPAT"));
                values.put("latitude", dvir.optString("latitude"));
                values.put("longitude", dvir.optString("longitude"));
                values.put("location", dvir.optString("location"));
                values.put("driver_signature", dvir.optString("driverSignature"));
                // created_at is the time of this pull, not of the form's creation on the server.
                values.put("created_at", System.currentTimeMillis());
                // Stored as "complete" because the server already has these forms, so getDvirData
                // does not return them.
                values.put("sync_status", "complete");
                db.insertOrThrow("dvir_form", null, values);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Removes every stored form.
     */
    public void clearAllDvirData() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("dvir_form", null, null);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Removes the driver's synced forms and pulls the forms of the last days from the server.
     */
    public void clearAndPullData() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        try {
            // A missing driver or key throws before anything is deleted, and the exception is
            // logged.
            String userId = appController.getDriverDetails().getString("userId");
            try (SQLiteDatabase db = getWritableDatabase()) {
                // Only synced forms are removed; "pending" and "waiting" forms stay for upload.
                // Deleting first means saveDvirList will not skip the pulled forms as duplicates
                // of the ones just removed.
                db.delete("dvir_form", "user_id=? AND sync_status='complete'", new String[]{userId});
            }
            new PushDvirDataApi(appController).getDvirFor8Days(userId, appController.getDriverDetails().getString("companyId"));
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * @return number of forms waiting for upload
     */
    public long getRemainingSyncCount() {
        // Forms "waiting" for a trailer are not counted.
        return DbHelper.countRows(this, "dvir_form", "sync_status=?", "pending");
    }

    /**
     * @return true when the company's accessories are stored
     */
    public boolean hasAccessoryList(String companyId) {
        // Any row of the company counts, active or not.
        return DbHelper.countRows(this, "accessory_list", "company_id=?", companyId) > 0;
    }

    /**
     * Marks every row of the company in the table inactive, before a new list is written.
     *
     * @param table     accessory_list
     * @param companyId company of the rows
     * @return number of rows changed
     */
    public long updateActiveStatus(String table, String companyId) {
        long updated = 0;
        ContentValues values = new ContentValues();
        // Rows the next list does not contain stay at "0" and drop out of getAccessories.
        values.put("active_status", "0");
        try (SQLiteDatabase db = getWritableDatabase()) {
            updated = db.update(table, values, "company_id=?", new String[]{companyId});
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return updated;
    }

    /**
     * Stores the company's accessory list over the existing one.
     *
     * @return number of accessories stored
     */
    public long updateAccessoryList(JSONArray accessoryList, String companyId) {
        // Does not deactivate old rows itself, so callers run updateActiveStatus first if items
        // missing from the new list should disappear.
        return saveAccessoryListFinal(accessoryList, companyId);
    }

    /**
     * Stores the company's accessory list as the server sends it: accessoryId, accessoryName,
     * vehicleType (the schedule, SCHEDULE1 or SCHEDULE2, or "TPAT"/"TPAT-<group>" for C-TPAT
     * items) and inspectionPoints (a list of inspectionId and inspectionName).
     *
     * @return number of accessories stored
     */
    public long saveAccessoryListFinal(JSONArray accessoryList, String companyId) {
        long saved = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            for (int i = 0; i < accessoryList.length(); i++) {
                JSONObject accessory = new JSONObject(accessoryList.get(i).toString());
                ContentValues values = new ContentValues();
                // getLong throws when accessoryId is missing or not a number, which ends the loop;
                // rows written before it stay, as there is no transaction.
                values.put("accessory_id", accessory.getLong("accessoryId"));
                values.put("company_id", companyId);
                values.put("accessory_name", accessory.optString("accessoryName"));
                values.put("accessory_type", accessory.optString("accessoryType"));
                values.put("vehicle_type", accessory.optString("vehicleType"));
                // Inspection points are kept as JSON text, "[]" when the server sends none, which
                // getAccessories parses back.
                values.put("inspection_points", accessory.has("inspectionPoints") ? accessory.get("inspectionPoints").toString() : "[]");
                // Every written row becomes active, which undoes updateActiveStatus for the
                // accessories the server still lists.
                values.put("active_status", "1");
                // On a constraint conflict the old row is replaced rather than rejected; the
                // insert returns -1 on failure, so only stored rows are counted.
                if (db.insertWithOnConflict("accessory_list", null, values, SQLiteDatabase.CONFLICT_REPLACE) > 0) {
                    saved++;
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return saved;
    }

    /**
     * @return the company's active accessories of the vehicle type, unchecked
     */
    public ArrayList<JSONObject> getAccessoriesList(String vehicleType) {
        return getAccessories("vehicle_type=?", vehicleType);
    }

    /**
     * @return the company's active C-TPAT accessories, unchecked
     */
    public ArrayList<JSONObject> getTPATAccessoriesList() {
        // LIKE "TPAT%" matches both "TPAT" and "TPAT-<group>" values; SQLite's LIKE ignores ASCII
        // case, so lower-case "tpat" rows match too.
        return getAccessories("vehicle_type LIKE ?", "TPAT%");
    }

    private ArrayList<JSONObject> getAccessories(String selection, String value) {
        ArrayList<JSONObject> accessories = new ArrayList<>();
        try {
            // Accessories belong to the driver's current company; without driver details the error
            // is logged and the list stays empty.
            String companyId = appController.getDriverDetails().getString("companyId");
            try (SQLiteDatabase db = getReadableDatabase();
                 Cursor cursor = db.query("accessory_list", null, "company_id=? AND active_status='1' AND " + selection,
                         new String[]{companyId, value}, null, null, "accessory_id")) {
                while (cursor.moveToNext()) {
                    JSONObject accessory = new JSONObject();
                    accessory.put("accessoryId", cursor.getString(cursor.getColumnIndex("accessory_id")));
                    accessory.put("accessoryName", cursor.getString(cursor.getColumnIndex("accessory_name")));
                    accessory.put("accessoryType", cursor.getString(cursor.getColumnIndex("accessory_type")));
                    accessory.put("vehicleType", cursor.getString(cursor.getColumnIndex("vehicle_type")));
                    JSONArray inspectionPoints = new JSONArray(cursor.getString(cursor.getColumnIndex("inspection_points")));
                    for (int i = 0; i < inspectionPoints.length(); i++) {
                        // Every point starts unchecked for the inspection screen, whatever was
                        // stored.
                        inspectionPoints.getJSONObject(i).put("checked", false);
                    }
                    // Points go back as a JSON string, not an array, so readers parse them again.
                    accessory.put("inspectionPoints", inspectionPoints.toString());
                    accessory.put("checked", false);
                    accessories.add(accessory);
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // A parse error in one row's points stops the loop and returns the accessories read so
        // far.
        return accessories;
    }
}
