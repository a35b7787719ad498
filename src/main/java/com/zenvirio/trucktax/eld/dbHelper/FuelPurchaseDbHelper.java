/*
 * Keeps fuel purchases as rows whose columns mirror the keys of a purchase JSON object, and
 * COLUMNS drives both the save and the read so the two stay in step. saveFuelPurchase stores a
 * purchase as pending with saved_id 0. getFuelPurchaseData hands out the pending row with the
 * lowest seq_no, with its bill file name swapped for the photo text. Once the server answers,
 * updateFuelPurchase marks that row by seq_no, company and user, which brings the next pending row
 * up. getPendingBills and getRemainingSyncCount read the same pending rows.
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
import com.zenvirio.trucktax.eld.common.ModelBase64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fuel purchases (IFTA) in the table fuel_purchase, keyed by the local seq_no and uploaded one at
 * a time by PushFuelPurchaseDataApi; the fuel types offered come from the table fuel_type.
 */
public class FuelPurchaseDbHelper extends SQLiteOpenHelper {

    private final String className = "FuelPurchaseDbHelper";
    /**
     * Needed after construction only by getFuelPurchaseData, for ModelBase64 and as the context of
     * the bill file lookup.
     */
    private final AppController appController;

    /**
     * The folder of the app's folder where FullImageActivity keeps the bill photos.
     */
    public static final String BILL_FOLDER = "/Fuel Purchase Bills";

    /**
     * The keys of a purchase (those of v5/saveFuelPurchaseForm) and the columns they are stored
     * in.
     */
    private static final String[][] COLUMNS = {
            {"companyId", "company_id"}, {"userId", "user_id"}, {"vin", "vin"}, {"tripNo", "trip_no"},
            {"odometerReading", "odometer_reading"}, {"dateTime", "date_time"}, {"latitude", "latitude"},
            {"longitude", "longitude"}, {"fuelType", "fuel_type"}, {"gallonsLitres", "gallons_litres"},
            {"unitOfMeasurement", "unit_of_measurement"}, {"amount", "amount"}, {"locDesc", "loc_desc"},
            {"bill", "bill"}
    };

    public FuelPurchaseDbHelper(AppController appController) {
        // Every helper here opens truckTaxEld at version 35. A higher number would run the empty
        // onUpgrade and record that number, and a lower one reaches SQLiteOpenHelper's default
        // onDowngrade, which throws.
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The fuel_purchase and fuel_type tables are created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the fuel types to choose from
     */
    public ArrayList<String> getFuelTypeList() {
        // Returned as it stands when the table is empty or the query fails, so callers get an
        // empty list rather than null.
        ArrayList<String> fuelTypes = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("fuel_type", new String[]{"fuel_type"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                fuelTypes.add(cursor.getString(0));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return fuelTypes;
    }

    /**
     * @param purchase the purchase with the keys of v5/saveFuelPurchaseForm
     * @return local id of the stored purchase, 0 when it was not stored
     */
    public long saveFuelPurchase(JSONObject purchase) {
        // On Android the first two stack frames belong to the stack-trace call itself, so index 2
        // is this method.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        long seqNo = 0;
        ContentValues values = new ContentValues();
        for (String[] column : COLUMNS) {
            // optString turns a missing key into an empty string, so every column gets a value.
            // Numbers are stored as their text, e.g. an amount of 45.5 is stored as "45.5".
            values.put(column[1], purchase.optString(column[0]));
        }
        // 0 means there is no server id yet; updateFuelPurchase replaces it.
        values.put("saved_id", 0);
        // This is the status every pending query here selects on, and it stays until
        // updateFuelPurchase changes it.
        values.put("sync_status", "pending");
        try (SQLiteDatabase db = getWritableDatabase()) {
            // insertOrThrow gives the new row id or throws, and a throw leaves seqNo at 0.
            seqNo = db.insertOrThrow("fuel_purchase", null, values);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        return seqNo;
    }

    /**
     * @return the oldest purchase waiting for upload with its local "seqNo" and its bill photo as
     * Base64, null when none waits
     */
    public JSONObject getFuelPurchaseData() {
        JSONObject purchase = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("fuel_purchase", null, "sync_status=?", new String[]{"pending"},
                     null, null, "seq_no", "1")) {
            if (cursor.moveToFirst()) {
                purchase = new JSONObject();
                // Read as text; the caller passes it back as the seqNo of updateFuelPurchase.
                purchase.put("seqNo", cursor.getString(cursor.getColumnIndex("seq_no")));
                for (String[] column : COLUMNS) {
                    // Every value comes back as a string under its JSON key, so numbers saved come
                    // back as text, e.g. "45.5".
                    purchase.put(column[0], cursor.getString(cursor.getColumnIndex(column[1])));
                }
                // The row keeps the bill's file name; the server gets the photo itself
                String bill = purchase.optString("bill");
                // A purchase saved without a bill keeps an empty value, and no file is read.
                if (!bill.isEmpty())
                    purchase.put("bill", new ModelBase64(appController).convertFileToString(appController, bill, BILL_FOLDER));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return purchase;
    }

    /**
     * The purchase reached the server.
     *
     * @return true when the purchase was updated
     */
    public boolean updateFuelPurchase(String seqNo, String companyId, String userId, String savedId) {
        // complete takes the row out of every pending query, so getFuelPurchaseData moves on to
        // the next one.
        return updateFuelPurchase(seqNo, companyId, userId, savedId, "complete");
    }

    /**
     * @param savedId the server's id of the purchase
     * @param status  the sync status, e.g. "error" when the server refused the purchase
     * @return true when the purchase was updated
     */
    public boolean updateFuelPurchase(String seqNo, String companyId, String userId, String savedId, String status) {
        ContentValues values = new ContentValues();
        values.put("saved_id", savedId);
        values.put("sync_status", status);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Company and user must also match, so a seqNo from another account's row updates
            // nothing and false is returned.
            return db.update("fuel_purchase", values, "seq_no=? AND company_id=? AND user_id=?",
                    new String[]{seqNo, companyId, userId}) > 0;
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return false;
    }

    /**
     * @return the file names of the bills of the purchases not sent yet
     */
    public Set<String> getPendingBills() {
        // A set, so purchases that name the same bill file yield it once.
        Set<String> bills = new HashSet<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("fuel_purchase", new String[]{"bill"}, "sync_status=?", new String[]{"pending"},
                     null, null, null)) {
            while (cursor.moveToNext()) {
                bills.add(cursor.getString(0));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return bills;
    }

    /**
     * Removes every stored purchase.
     */
    public void clearAllFuelPurchaseData() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // There is no where clause, so pending purchases not yet uploaded are deleted too;
            // their bill files are not touched here.
            db.delete("fuel_purchase", null, null);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * @return number of purchases waiting for upload
     */
    public long getRemainingSyncCount() {
        // Delegates the count to the shared DbHelper.countRows, with pending as the only argument.
        return DbHelper.countRows(this, "fuel_purchase", "sync_status=?", "pending");
    }
}
