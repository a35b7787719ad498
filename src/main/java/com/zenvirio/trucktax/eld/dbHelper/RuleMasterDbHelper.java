/*
 * Opens the shared truckTaxEld database and reads its rule_master table. A row count tells whether
 * any rules exist, and a full read turns each row, ordered by ruleId, into a JSON object through
 * LoadSheetDbHelper.toJson and collects the objects in one array.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.common.ErrorLog;

import org.json.JSONArray;

/**
 * Reads the HOS rules that releases before 110 kept in this database (table rule_master), so
 * that InitialSplash can carry them over to the rule database.
 */
public class RuleMasterDbHelper extends SQLiteOpenHelper {

    public RuleMasterDbHelper(AppController appController) {
        // Every helper opens the same file at version 35; with another number here
        // SQLiteOpenHelper would run its upgrade or downgrade path on the shared database.
        super(appController, "truckTaxEld", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The rule_master table is created by DbHelper.createTables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return true when rules are stored
     */
    public boolean hasRuleMasterList() {
        return DbHelper.countRows(this, "rule_master", null) > 0;
    }

    /**
     * @return every stored rule, keyed as the server sends rules (ruleId, countryId, ...)
     */
    public JSONArray getAllRuleDetails() {
        JSONArray rules = new JSONArray();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("rule_master", null, null, null, null, null, "ruleId")) {
            while (cursor.moveToNext()) {
                rules.put(LoadSheetDbHelper.toJson(cursor));
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // After a database or conversion error, whatever rows were put so far are returned, so the
        // array may be empty or partial but is never null.
        return rules;
    }
}
