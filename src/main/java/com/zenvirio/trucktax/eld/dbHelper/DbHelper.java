/*
 * Builds and maintains the schema of the truckTaxEld SQLite database and answers lookups on its
 * code tables. createTables runs the table statements, then the duty status views, then fills
 * event_ids, special_category and fuel_type, all in one transaction, and records success in the
 * preferences. script adds missing event log columns to an existing install and rebuilds the views
 * after the drop list. getEventIds and getEventType translate between ELD codes and their stored
 * numbers, getSpecialCategory filters the categories by a driver's ids, and countRows serves other
 * helpers on the same file, such as AuditDbHandler.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DbHelper holds the schema of the app's database "truckTaxEld": every table and view that the
 * helpers on this database read and write is created here, and the lookup tables of the ELD
 * event codes and the special driving categories are filled.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Used only in the enter and exit log lines.
     */
    private final String className = "DbHelper";
    /**
     * Gives createTables the preference manager for the tablesAvailable flag.
     */
    private final AppController appController;

    /**
     * Tables of the app's own data, created with IF NOT EXISTS so that every start may run them.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS users(userId BIGINT PRIMARY KEY, firstName TEXT, lastName TEXT, loginId TEXT, " +
                    "password TEXT, companyId BIGINT, companyName TEXT, companyAddress TEXT, terminalAddress TEXT, modifiedAt BIGINT, " +
                    "exemptStatus TEXT, modStatus TEXT, gpsDuration TEXT, dvirMandatory TEXT," +
                    "hosNotificationEmail TEXT,hosNotificationMandatory TEXT," +
                    "baseLat TEXT,baseLon TEXT,ruleId TEXT,ruleIdCanada TEXT,homeTerminal BIGINT,loginStatus TEXT,licenseNumber TEXT," +
                    "licenseState TEXT,companyDOT TEXT,exemptionHours TEXT,isExemptionEnabled TEXT,maxDrivingHours TEXT," +
                    "unitOfMeasure TEXT,deviceType TEXT);",
            StEventDutyStatusEds.CREATE_ST_EVENT_EVENT_LOG_EL,
            StEventDutyStatusEds.CREATE_TABLE_EVENT_LOG_EDIT_HISTORY,
            "CREATE TABLE IF NOT EXISTS admin_event_edit(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "org_event_id INTEGER, event_id INTEGER, user_id INTEGER, driver_id TEXT, " +
                    "company_id INTEGER, date TEXT, " +
                    "event_type INTEGER, event_code INTEGER, " +
                    "event_date_time TEXT, home_terminal_time TEXT, " +
                    "odometer TEXT, event_comments TEXT, event_location TEXT, " +
                    "is_new_log TEXT, is_location TEXT, is_comments TEXT, " +
                    "is_odometer TEXT, is_duty_status TEXT, is_split_hours TEXT, " +
                    "is_multiple_edit TEXT, is_delete TEXT, is_time TEXT," +
                    " is_mod TEXT, is_mod_org TEXT, edited_by TEXT, edited_by_role TEXT, " +
                    "edited_at TEXT, approved_by TEXT, approved_at TEXT, " +
                    "active_status TEXT, is_org_log TEXT, approval_status TEXT, " +
                    "sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS gps_tracking(gps_track_id INTEGER PRIMARY KEY, gps_user_id TEXT, company_id BIGINT, " +
                    "trackTime TEXT, ssid TEXT, gps_latitude TEXT, gps_longitude TEXT, engineStatus TEXT, gps_vehicleSpeed TEXT, " +
                    "gps_vin TEXT, gps_vehicleRPM TEXT, gps_vehicleMiles TEXT, gps_vehicleHours TEXT, timeZoneId TEXT, " +
                    "tripDistance TEXT, tripHours TEXT, voltage TEXT, utcDate TEXT, utcTime TEXT, gpsSpeed TEXT, " +
                    "courseDegree TEXT, numStat TEXT, altitude TEXT, dop TEXT, seqNo TEXT, firmwareVersion TEXT, syncStatus TEXT);",
            "CREATE TABLE IF NOT EXISTS dvir_form(seq_no INTEGER PRIMARY KEY AUTOINCREMENT, dvir_id BIGINT, user_id BIGINT, " +
                    "company_id BIGINT, fleet_id BIGINT, truck_no TEXT, trailer_no TEXT, trailer_seal_no TEXT, trip_date TEXT, " +
                    "trip_type TEXT, type TEXT, defect_status TEXT, remarks TEXT, odometer_reading TEXT, semi_accessories TEXT, " +
                    "tpat_accessories TEXT, ctpat TEXT, latitude TEXT, longitude TEXT, location TEXT, driver_signature TEXT, " +
                    "created_at BIGINT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS accessory_list(accessory_id BIGINT, company_id BIGINT, accessory_name TEXT, " +
                    "accessory_type TEXT, vehicle_type TEXT, inspection_points TEXT, active_status TEXT, " +
                    "PRIMARY KEY(accessory_id, company_id));",
            "CREATE TABLE IF NOT EXISTS fuel_purchase(seq_no INTEGER PRIMARY KEY AUTOINCREMENT, saved_id BIGINT, " +
                    "company_id BIGINT, user_id BIGINT, vin TEXT, trip_no TEXT, odometer_reading TEXT, date_time BIGINT, " +
                    "latitude TEXT, longitude TEXT, fuel_type TEXT, gallons_litres TEXT, unit_of_measurement TEXT, amount TEXT, " +
                    "loc_desc TEXT, bill TEXT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS fuel_type(id INTEGER PRIMARY KEY, fuel_type TEXT);",
            "CREATE TABLE IF NOT EXISTS audit_log(id INTEGER PRIMARY KEY AUTOINCREMENT, state TEXT, status TEXT, " +
                    "user_id TEXT, created_at BIGINT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS debug_data(debug_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id BIGINT, company_id BIGINT, " +
                    "app_version TEXT, firmware_version TEXT, mobile_make TEXT, mobile_model TEXT, os_version TEXT, vin TEXT, " +
                    "latitude TEXT, longitude TEXT, date_time BIGINT, debug_text TEXT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS delete_routine(seq_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id BIGINT, company_id BIGINT, " +
                    "day_start BIGINT, delete_before BIGINT, event_log INTEGER, load_sheet INTEGER, dvir INTEGER, " +
                    "fuel_purchase INTEGER, created_at BIGINT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS other_api(id INTEGER PRIMARY KEY AUTOINCREMENT, api_url TEXT, api_parameters TEXT, " +
                    "created_at BIGINT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS violation_log(id INTEGER PRIMARY KEY AUTOINCREMENT, user_id BIGINT, company_id BIGINT, " +
                    "violation_data TEXT, created_at BIGINT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS support_details(version TEXT PRIMARY KEY, details TEXT, modified_at BIGINT);",
            "CREATE TABLE IF NOT EXISTS eld_setup(user_id BIGINT PRIMARY KEY, ssid TEXT, fleet_id BIGINT, device_type TEXT, " +
                    "modified_at BIGINT);",
            // Tables of the releases before the load sheets, drivers and rules moved to their own
            // databases: read once to carry their rows over (InitialSplash), and by the old load
            // sheet view of the event logs.
            "CREATE TABLE IF NOT EXISTS load_sheet(load_id BIGINT PRIMARY KEY, load_no TEXT, company_id BIGINT, " +
                    "consignee_bl TEXT, origin_city TEXT, origin_state TEXT, destination_city TEXT, destination_state TEXT, " +
                    "co_drivers TEXT, odometer_reading TEXT, load_date TEXT, trailer_no TEXT, trip_status TEXT, start_date BIGINT, " +
                    "end_date BIGINT, created_at BIGINT, created_by BIGINT, modified_at BIGINT, modified_by BIGINT, " +
                    "active_status TEXT, sync_status TEXT);",
            "CREATE TABLE IF NOT EXISTS driver_list(driver_id BIGINT PRIMARY KEY, company_id BIGINT, driver_login TEXT, " +
                    "first_name TEXT, last_name TEXT, hos_email_mandate TEXT, active_status TEXT, modified_at BIGINT);",
            "CREATE TABLE IF NOT EXISTS rule_master(ruleId TEXT PRIMARY KEY, countryId INTEGER, ruleDesc TEXT, " +
                    "weekResetHours BIGINT, dayResetHours BIGINT, weekDays INTEGER, dayMaxDutyHours BIGINT, " +
                    "dayMaxDrivingHours BIGINT, dayContinuosDutyHours BIGINT, dayMinBreakHours BIGINT, weekMaxDutyHours BIGINT, " +
                    "isAgricultural TEXT, excemptDistance TEXT, drivingRadius INTEGER, expDrivingHours TEXT, " +
                    "expDrivingAllowedDays TEXT, adverseDrivingHours TEXT, odndHours TEXT, sameDayReturn TEXT, " +
                    "continuousDutyDays TEXT, continuousDutyDaysBreak TEXT, ruleTwoDaysMaxDutyHours TEXT, " +
                    "ruleTwoDaysMinOffDutyHours TEXT, weekMidContinuousHours TEXT, weekMinBreakHoursForContinuousHours TEXT, " +
                    "modifiedAt BIGINT);",
            "CREATE TABLE IF NOT EXISTS event_ids(code TEXT, type TEXT, id INTEGER, PRIMARY KEY(code, type));",
            "CREATE TABLE IF NOT EXISTS special_category(id INTEGER PRIMARY KEY, value TEXT);"
    };

    /**
     * The views of the duty status computation, in the order they build on each other.
     */
    private static final String[] CREATE_VIEWS = {
            StEventDutyStatusEds.CREATE_ST_EVENT_LOG_VIEW,
            StEventDutyStatusEds.CREATE_TEMP_USER_LOGS,
            StEventDutyStatusEds.CREATE_EVENT_LOG_BASE_VIEW,
            StEventDutyStatusEds.CREATE_EVENT_LOG_BASE_VIEW_SB,
            StEventDutyStatusEds.CREATE_EVENT_LOG_DURATION_VIEW,
            StEventDutyStatusEds.CREATE_EVENT_LOG_DURATION_VIEW_SB,
            StEventDutyStatusEds.CREATE_EVENT_LOG_DURATION_VIEW_8HRS_SB,
            StEventDutyStatusEds.CREATE_EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD,
            StEventDutyStatusEds.CREATE_EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD
    };

    /**
     * The views and the temporary table dropped before they are built again, dependants first.
     */
    private static final String[] DROP_VIEWS = {
            StEventDutyStatusEds.DROP_EVENT_LOG_DURATION_VIEW_30MIN_SB_OR_OD,
            StEventDutyStatusEds.DROP_EVENT_LOG_DURATION_VIEW_2HRS_SB_OR_OD,
            StEventDutyStatusEds.DROP_EVENT_LOG_DURATION_VIEW_8HRS_SB,
            StEventDutyStatusEds.DROP_EVENT_LOG_DURATION_VIEW_SB,
            StEventDutyStatusEds.DROP_EVENT_LOG_DURATION_VIEW,
            StEventDutyStatusEds.DROP_EVENT_LOG_BASE_VIEW_SB,
            StEventDutyStatusEds.DROP_EVENT_LOG_BASE_VIEW,
            StEventDutyStatusEds.DROP_TEMP_USER_LOGS,
            StEventDutyStatusEds.DROP_VIEW_ST_EVENT_LOG
    };

    /**
     * ELD event codes as code, kind and the number stored for it: record status, record origin,
     * event type and event code (FMCSA ELD specification, section 7; types 8 and 9 are the app's
     * own device, border and midnight events and exceptions).
     */
    private static final Object[][] EVENT_IDS = {
            {"AC", "status", 1},
            {"AE", "origin", 1}, {"ED", "origin", 2},
            {"D", "eventType", 1}, {"I", "eventType", 2}, {"A", "eventType", 3}, {"C", "eventType", 4},
            {"L", "eventType", 5}, {"E", "eventType", 6}, {"M", "eventType", 7}, {"U", "eventType", 8},
            {"V", "eventType", 8}, {"X", "eventType", 9},
            {"DOD", "eventCode", 1}, {"DSB", "eventCode", 2}, {"DDR", "eventCode", 3}, {"DND", "eventCode", 4},
            {"DWT", "eventCode", 5},
            {"ILC", "eventCode", 1}, {"ILR", "eventCode", 2},
            {"AIC", "eventCode", 1}, {"AIP", "eventCode", 0}, {"AIY", "eventCode", 2},
            {"C1C", "eventCode", 1}, {"CNC", "eventCode", 9},
            {"LIN", "eventCode", 1}, {"LOU", "eventCode", 2},
            {"EPC", "eventCode", 1}, {"EPR", "eventCode", 2}, {"ESC", "eventCode", 3}, {"ESR", "eventCode", 4},
            {"MEL", "eventCode", 1}, {"MEC", "eventCode", 2}, {"MDL", "eventCode", 3}, {"MDC", "eventCode", 4},
            {"UBC", "eventCode", 1}, {"UDR", "eventCode", 2},
            {"DEN", "eventCode", 3}, {"DEO", "eventCode", 4}, {"DEC", "eventCode", 5}, {"DED", "eventCode", 6}
    };

    /**
     * Special driving categories; the id is the event code of event type 3 and the index of
     * Constants.dataMOD.
     */
    private static final Object[][] SPECIAL_CATEGORIES = {
            {0, "Default"}, {1, "Personal Use"}, {2, "Yard Moves"}
    };

    /**
     * A fuel type's position gives its id: fillLookupTables stores index + 1, so Diesel is 1 and
     * Propane is 3. Adding a type anywhere but the end shifts the ids of those after it, and since
     * rows are replaced by id, the stored table follows the new order on the next start.
     */
    private static final String[] FUEL_TYPES = {"Diesel", "Gasoline", "Propane", "LNG", "CNG", "Ethanol",
            "Methanol", "E-85", "M-85", "A55", "Biodiesel"};

    public DbHelper(AppController appController) {
        // Uses the same name and version as AuditDbHandler, which opens this file too. A version
        // raise must happen in both, or the lower one meets SQLiteOpenHelper's downgrade handling,
        // which throws by default.
        super(appController, "truckTaxEld", null, 35);
        this.appController = appController;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created by createTables, which every start runs.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Columns of older installs are added by script.
    }

    /**
     * Creates every table and view of the database that is missing and fills the lookup tables.
     * Marks the tables as available for the audit entries of the next starts.
     */
    public void createTables() {
        // The name is read from the call stack for the enter and exit log lines.
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        boolean created = false;
        // The database closes when this block ends, and the inner finally ends the transaction
        // before that.
        try (SQLiteDatabase db = getWritableDatabase()) {
            // One transaction covers all statements. If any of them throws, endTransaction runs
            // without setTransactionSuccessful, and every table, view and lookup row of this run
            // is rolled back.
            db.beginTransaction();
            try {
                // The literal IF NOT EXISTS statements leave an existing table as it is. A column
                // added to one of them here therefore reaches older installs only through an ALTER
                // like those in script.
                for (String table : CREATE_TABLES) {
                    db.execSQL(table);
                }
                // Views are created after every table, in the listed order, inside the same
                // transaction.
                for (String view : CREATE_VIEWS) {
                    db.execSQL(view);
                }
                // Runs after the tables exist, since it inserts into event_ids, special_category
                // and fuel_type, which were created just above.
                fillLookupTables(db);
                db.setTransactionSuccessful();
                // Set only after every statement has succeeded, so a rollback never writes the
                // tablesAvailable flag.
                created = true;
            } finally {
                db.endTransaction();
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // Written after the database is closed; a failure anywhere above skips it.
        if (created) {
            appController.getPrefManager().update("tablesAvailable", "true");
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Fills the three lookup tables from the arrays above, one insert per entry. CONFLICT_REPLACE
     * lets the rows be written again on every start: an existing key has its row replaced, so each
     * table keeps one row per key and takes up any changed value. A second run, for example, still
     * leaves one ("DDR", "eventCode") row with id 3.
     */
    private void fillLookupTables(SQLiteDatabase db) {
        for (Object[] eventId : EVENT_IDS) {
            ContentValues values = new ContentValues();
            // The casts follow the array layout {code, type, id}. An entry of another type or
            // order throws ClassCastException, which rolls back createTables.
            values.put("code", (String) eventId[0]);
            values.put("type", (String) eventId[1]);
            values.put("id", (Integer) eventId[2]);
            // event_ids is keyed on (code, type), so "U" and "V" are separate rows although both
            // carry eventType 8.
            db.insertWithOnConflict("event_ids", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        // Category ids come from the array itself, so Default is stored as 0, unlike fuel_type
        // ids, which start at 1.
        for (Object[] category : SPECIAL_CATEGORIES) {
            ContentValues values = new ContentValues();
            values.put("id", (Integer) category[0]);
            values.put("value", (String) category[1]);
            // Rows are replaced by id, so a renamed category overwrites its old value on the next
            // start.
            db.insertWithOnConflict("special_category", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        for (int i = 0; i < FUEL_TYPES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i + 1);
            values.put("fuel_type", FUEL_TYPES[i]);
            db.insertWithOnConflict("fuel_type", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Brings the database of an older install up to date: adds the event log columns that later
     * releases introduced, and builds the duty status views again from the current event logs. A
     * fresh install has no event log table yet, and createTables builds it.
     */
    public void script() {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Runs without a transaction, so each statement commits on its own.
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Read before any ALTER, so the checks below see the table as it was found.
            List<String> eventColumns = getColumns(db, StEventDutyStatusEds.TABLE_ST_EVENT_LOG_EL);
            // getColumns gives an empty list for a missing table, and then the whole block is
            // skipped.
            if (!eventColumns.isEmpty()) {
                // Each column is checked first because SQLite rejects adding a column that already
                // exists; that exception would end script before the views are rebuilt.
                if (!eventColumns.contains(StEventDutyStatusEds.reqTimeStamp)) {
                    db.execSQL(StEventDutyStatusEds.ALTER_ADD_REQ_TIME_STAMP);
                }
                if (!eventColumns.contains(StEventDutyStatusEds.coDriverIntermediate)) {
                    // Each column is checked on its own, so an install missing only one of them
                    // gets only that ALTER.
                    db.execSQL(StEventDutyStatusEds.ALTER_ADD_CO_DRIVER_INTERMEDIATE);
                }
                List<String> historyColumns = getColumns(db, StEventDutyStatusEds.TABLE_EVENT_LOG_EDIT_HISTORY);
                // The edit history table is checked separately: when it is missing, its list is
                // empty and its ALTER is skipped.
                if (!historyColumns.isEmpty() && !historyColumns.contains(StEventDutyStatusEds.reqTimeStamp)) {
                    db.execSQL(StEventDutyStatusEds.ALTER_ADD_REQ_TIME_STAMP_HISTORY);
                }
                // Views are dropped in DROP_VIEWS order and built again in CREATE_VIEWS order even
                // when no column was added, so every run of script rebuilds them.
                for (String drop : DROP_VIEWS) {
                    db.execSQL(drop);
                }
                for (String view : CREATE_VIEWS) {
                    db.execSQL(view);
                }
            }
        } catch (SQLiteException e) {
            // An error in any statement ends script here. The ALTERs and drops before it stay
            // applied, and views dropped but not yet rebuilt stay missing until a later run
            // succeeds.
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * @return the column names of the table, empty when the table does not exist
     */
    private List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return columns;
    }

    /**
     * The number stored for an ELD code, e.g. ("DDR", "eventCode") gives 3 and ("D", "eventType")
     * gives 1.
     *
     * @param code short code of the event
     * @param type kind of the code: status, origin, eventType, eventCode or diagnoseEvent
     * @return the id, 0 for a code that has none
     */
    public int getEventIds(String code, String type) {
        // An unknown pair, or one asked before createTables has filled the table, leaves id at 0.
        // ("U", "eventType") and ("V", "eventType") both give 8.
        int id = 0;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("event_ids", new String[]{"id"}, "code=? AND type=?",
                     new String[]{code, type}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return id;
    }

    /**
     * The ELD code of an event, e.g. type 1 and code 3 give "DDR" (driving).
     *
     * @return the code, null for an event that has none
     */
    public String getEventType(long eventType, long eventCode) {
        String code = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT c.code FROM event_ids t JOIN event_ids c ON c.type = 'eventCode' "
                             + "AND c.id = ? AND substr(c.code, 1, 1) = t.code AND c.code NOT IN (?, ?, ?, ?) "
                             + "WHERE t.type = 'eventType' AND t.id = ? LIMIT 1",
                     // DEN, DEO, DEC and DED start with D but are device events of type V (8)
                     new String[]{String.valueOf(eventCode), "DEN", "DEO", "DEC", "DED", String.valueOf(eventType)})) {
            if (cursor.moveToFirst()) {
                code = cursor.getString(0);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return code;
    }

    /**
     * The special categories a driver may choose: Default always, then those of the driver's
     * comma-separated category ids, e.g. "1,2" gives Default, Personal Use and Yard Moves.
     *
     * @param modStatus category ids of the driver
     * @return categories as {"id", "value"}, by id
     */
    public ArrayList<JSONObject> getSpecialCategory(String modStatus) {
        ArrayList<JSONObject> categories = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // A null modStatus is read as "", whose split gives one empty id that matches no row, so
        // only Default is returned. Spaces around ids are trimmed, so "1, 2" works like "1,2".
        for (String id : (modStatus != null ? modStatus : "").split(",")) {
            ids.add(id.trim());
        }
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("special_category", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // The id is read as text so it can be compared with the split strings; SQLite
                // renders the integer 1 as "1".
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // Row 0 is added whatever modStatus holds, and other rows only when their id is
                // listed, so an unknown id such as "7" adds nothing.
                if (id.equals("0") || ids.contains(id)) {
                    JSONObject category = new JSONObject();
                    // The id goes into the JSON as an int, although it was compared as text above.
                    category.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                    category.put("value", cursor.getString(cursor.getColumnIndex("value")));
                    categories.add(category);
                }
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        // After any exception the list holds only the categories added before it, possibly none.
        return categories;
    }

    /**
     * Counts the rows of a table that match the selection (all rows for a null selection), 0 when
     * the query fails.
     */
    static long countRows(SQLiteOpenHelper helper, String table, String selection, String... selectionArgs) {
        long count = 0;
        // Works with any SQLiteOpenHelper's database, not only this one's.
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table
                     + (selection != null ? " WHERE " + selection : ""), selectionArgs)) {
            // COUNT(*) always yields one row, with 0 for an empty table.
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return count;
    }
}
