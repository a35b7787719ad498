/*
 * Checks that a fresh install's start, driven through the InitialSplash activity, builds the
 * SQLite schema the app's DB helpers rely on and fills its lookup tables. SCHEMA maps each table
 * or view to the columns the helpers' SQL names, or to "*" where only the name matters. The test
 * selects those columns from each entry, so a missing table, view or column makes the query throw.
 * It then reads lookup values through DbHelper and FuelPurchaseDbHelper, and reads the preference
 * the start sets once the tables exist.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.activity.InitialSplash;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A fresh install's start (InitialSplash: DbHelper.script, then DbHelper.createTables) leaves
 * every table and view that the helpers' SQL names, with the columns it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /** Table or view, and the columns the helpers' SQL reads or writes in it. */
    private static final Map<String, String> SCHEMA = new LinkedHashMap<>();

    static {
        SCHEMA.put("users", "userId, firstName, lastName, loginId, password, companyId, companyName, companyAddress, "
                + "terminalAddress, modifiedAt, exemptStatus, modStatus, gpsDuration, dvirMandatory, hosNotificationEmail, "
                + "hosNotificationMandatory, baseLat, baseLon, ruleId, ruleIdCanada, homeTerminal, loginStatus, licenseNumber, "
                + "licenseState, companyDOT, exemptionHours, isExemptionEnabled, maxDrivingHours, unitOfMeasure, deviceType");
        // Both the event log and its edit history hold these columns. The history table adds id
        // and editType in front of them.
        String eventColumns = "eventSeqId, user, ssid, vin, recordStatus, recordOrigin, eventType, eventCode, eventDateTime, "
                + "homeTerminalTime, vehicleMiles, vehicleSpeed, vehicleHours, latitude, longitude, malFunctionDiagnoseStat, "
                + "eventComments, locationDescription, shippingNumber, activeStatus, createdAt, modifiedAt, modifiedBy, "
                + "companyId, timeZoneId, certificationDate, syncStatus, coDriverIntermediate, reqTimestamp";
        SCHEMA.put("st_event_log_el", eventColumns);
        SCHEMA.put("event_log_edit_history", "id, editType, " + eventColumns);
        SCHEMA.put("admin_event_edit", "id, org_event_id, event_id, user_id, driver_id, company_id, date, event_type, "
                + "event_code, home_terminal_time, is_mod, is_mod_org, approval_status, sync_status");
        SCHEMA.put("gps_tracking", "gps_track_id, gps_user_id, company_id, trackTime, ssid, gps_latitude, gps_longitude, "
                + "engineStatus, gps_vehicleSpeed, gps_vin, gps_vehicleRPM, gps_vehicleMiles, gps_vehicleHours, timeZoneId, "
                + "tripDistance, tripHours, voltage, utcDate, utcTime, gpsSpeed, courseDegree, numStat, altitude, dop, seqNo, "
                + "firmwareVersion, syncStatus");
        SCHEMA.put("load_sheet", "load_id, load_no, start_date, end_date, co_drivers");
        SCHEMA.put("driver_list", "driver_id, first_name, last_name");
        SCHEMA.put("dvir_form", "seq_no, dvir_id, company_id, sync_status");
        SCHEMA.put("fuel_purchase", "seq_no, company_id, sync_status");
        // SQLite creates sqlite_sequence only once some table uses AUTOINCREMENT. Its presence
        // here shows that at least one such table was created.
        SCHEMA.put("sqlite_sequence", "name, seq");
        // Selecting * from a view still makes SQLite resolve the view's own SQL. A view that names
        // a missing table or column therefore fails here too.
        for (String name : new String[]{"accessory_list", "fuel_type", "audit_log", "debug_data", "delete_routine",
                "other_api", "violation_log", "support_details", "eld_setup", "rule_master", "event_ids",
                "special_category", "st_event_log_view", "st_temp_user_logs", "st_event_log_base_view",
                "st_event_log_base_view_sb", "st_event_log_duration_view", "st_event_log_duration_view_sb",
                "st_event_log_duration_view_8_hrs_sb", "st_event_log_duration_view_2_hrs_sb_or_od",
                "event_log_duration_view_30_min_sb_or_od"}) {
            SCHEMA.put(name, "*");
        }
    }

    @Test
    public void freshInstallCreatesTheTablesAndViewsTheHelpersUse() {
        // The splash's create and post-create steps run the start that the class comment
        // describes, before any table is opened below.
        Robolectric.buildActivity(InitialSplash.class).create().postCreate(null);

        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // try-with-resources closes the database after the checks. The DbHelper opens the same
        // database file that the start built.
        try (SQLiteDatabase db = new DbHelper(app).getReadableDatabase()) {
            for (Map.Entry<String, String> table : SCHEMA.entrySet()) {
                // Throws when the table or view, or one of its columns, is missing
                db.rawQuery("SELECT " + table.getValue() + " FROM " + table.getKey() + " LIMIT 1", null).close();
            }
        }

        // The lookup tables are filled: driving is event type 1, code 3
        DbHelper dbHelper = new DbHelper(app);
        assertEquals(1, dbHelper.getEventIds("D", "eventType"));
        assertEquals(3, dbHelper.getEventIds("DDR", "eventCode"));
        assertEquals("DDR", dbHelper.getEventType(1, 3));
        // The argument is a comma-separated list. Three rows must come back for "1,2".
        assertEquals(3, dbHelper.getSpecialCategory("1,2").size());
        assertEquals("Diesel", new FuelPurchaseDbHelper(app).getFuelTypeList().get(0));
        // The start stores this flag as the string "true", not as a boolean.
        assertEquals("true", app.getPrefManager().get("tablesAvailable", null));
    }
}
