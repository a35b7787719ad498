/*
 * Keeps the users table of the app's SQLite database in step with login replies from the server
 * and answers lookups on it, building on SQLiteOpenHelper. updateUser turns a server login reply
 * into a users row, or for an offline login only marks an existing row as logged in, and first
 * leaves no other row marked "in". Most other readers find the current driver either through that
 * loginStatus flag or through the loginId and userId held in AppController's driver details, so
 * those details must already be loaded. The table and its later columns are made on demand: when a
 * query fails with a SQLiteException, userException reads the message, creates the table or adds
 * the named column, and several callers then call themselves again. Passwords are stored as salted
 * PBKDF2 strings by hashPassword and compared by passwordMatches for offline login and password
 * checks.
 */
package com.zenvirio.trucktax.eld.dbHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.zenvirio.trucktax.eld.AppController;
import com.zenvirio.trucktax.eld.cloudMessage.MyFirebaseMessagingService;
import com.zenvirio.trucktax.eld.common.Common;
import com.zenvirio.trucktax.eld.common.Configurations;
import com.zenvirio.trucktax.eld.common.Constants;
import com.zenvirio.trucktax.eld.common.ErrorLog;
import com.zenvirio.trucktax.eld.dbHelper.widgetHandler.LoginWidgetHandler;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserDbHelper is a class which manages all database related operations for user
 * information in the database such as updating, manipulating.
 */
public class UserDbHelper extends SQLiteOpenHelper {
    /**
     * Class name put into the enter and exit log lines of updateUser, userException and
     * updateRule.
     */
    private final String className;
    /**
     * Application object that supplies the database context, the preference store written at login
     * and the in-memory driver details that several lookups use to find the current loginId or
     * userId.
     */
    private AppController appController;

    public UserDbHelper(AppController context) {
        // Opens the database file "truckTaxEld" at schema version 35; since onCreate and onUpgrade
        // do nothing, the version only decides when Android calls them, and the users table itself
        // comes from userException.
        super(context, "truckTaxEld", null, 35);
        this.className = "UserDbHelper";
        appController = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // User table is created on demand when a "no such table" error occurs.
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // User table columns are added on demand when a "no such column" error occurs.
    }

    /**
     * Updates user details into user table in the database.
     *
     * @param response JSONObject of user details.
     */
    public void updateUser(JSONObject response) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        JSONObject jsonObject = new JSONObject();
        // The whole method works on one writable database; JSON, SQLite and other errors that
        // escape the inner blocks land in the outer catches at the end.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // Logs out whoever was logged in before: the limited query only checks that some row
            // is "in", then the update turns every "in" row to "out", so the login written below
            // is the only one left "in". A failure here is passed to userException or logged, and
            // the login still goes on.
            try (Cursor cursor = db.query("users", null, "loginStatus=?", new String[]{"in"}, null, null, null, "1")) {
                if (cursor.moveToFirst() && cursor.getCount() == 1) {
                    ContentValues values = new ContentValues();
                    values.put("loginStatus", "out");
                    db.update("users", values, "loginStatus=?", new String[]{"in"});
                }
            } catch (SQLiteException e) {
                userException(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
            ContentValues values;
            // Any mode other than "online" counts as an offline login: only the row whose loginId
            // equals the typed userName is marked "in", no other column changes, and if no row
            // matches nothing is marked. A reply without "mode" throws JSONException, caught at
            // the end after the logout above has already run.
            if (!response.getString("mode").equals("online")) {
                values = new ContentValues();
                values.put("loginStatus", "in");
                db.update("users", values, "loginId=?", new String[]{response.getString("userName")});
            } else {
                String firebaseToken = MyFirebaseMessagingService.Companion.getToken();
                long vehicleTrackingDuration;
                // A positive server duration is multiplied by 1000, e.g. 30 becomes 30000; a
                // missing, zero or negative value falls back to DEFAULT_GPS_TRACK_INTERVAL.
                if (response.has("vehicleTrackingDuration") && response.getLong("vehicleTrackingDuration") > 0) {
                    vehicleTrackingDuration = response.getLong("vehicleTrackingDuration") * 1000;
                } else {
                    vehicleTrackingDuration = Constants.DEFAULT_GPS_TRACK_INTERVAL;
                }
                // jsonObject is an intermediate copy that renames server keys to column names.
                // Keys read with plain getString are required: a missing one throws JSONException
                // before any row, preference or token is written.
                jsonObject.put("userId", response.getString("userId"));
                jsonObject.put("firstName", response.getString("driverFirstName"));
                jsonObject.put("lastName", response.getString("driverLastName"));
                jsonObject.put("loginId", response.getString("driverId"));
                jsonObject.put("password", response.getString("password"));
                jsonObject.put("companyId", response.getString("companyId"));
                jsonObject.put("companyName", response.getString("companyName"));
                jsonObject.put("companyAddress", response.getString("companyAddress"));
                // With no yardAddress the null is put, and org.json's put with a null value
                // removes the key, so the has() check further down sees no key and stores "".
                String terminalAddress = null;
                if (response.has("yardAddress")) {
                    terminalAddress = response.getString("yardAddress");
                }
                jsonObject.put("terminalAddress", terminalAddress);
                jsonObject.put("exemptStatus", response.getString("exemptStatus"));
                jsonObject.put("modStatus", response.getString("specialCategories"));
                jsonObject.put("gpsDuration", vehicleTrackingDuration);
                boolean dvirConfig = false;
                // DVIR stays false unless the reply carries preTripPostTripMandatory.
                if (response.has("preTripPostTripMandatory")) {
                    dvirConfig = response.getBoolean("preTripPostTripMandatory");
                    if (dvirConfig)
                        dvirConfig = true;
                }
                jsonObject.put("dvirMandatory", dvirConfig);
                jsonObject.put("homeTerminal", response.getString("homeTerminalTimeZoneId"));
                jsonObject.put("hosNotificationEmailMandatory", response.getString("hosNotificationEmailMandatory"));
                jsonObject.put("hosNotificationEmail", response.getString("hosNotificationEmail"));
                // Base coordinates default to empty strings so the company update below always has
                // text values to store.
                String baseLat = "";
                if (response.has("baseLat"))
                    baseLat = response.getString("baseLat");
                jsonObject.put("baseLat", baseLat);
                String baseLon = "";
                if (response.has("baseLong"))
                    baseLon = response.getString("baseLong");
                jsonObject.put("baseLon", baseLon);
                String USARule = "";
                if (response.has("ruleId"))
                    USARule = response.getString("ruleId");
                String CANADARule = "";
                if (response.has("ruleIdCanada"))
                    CANADARule = response.getString("ruleIdCanada");
                // Swap the rules when the US rule holds a Canadian one and the Canadian rule does not.
                if (USARule.startsWith("CA") && !CANADARule.startsWith("CA")) {
                    String tmp = USARule;
                    USARule = CANADARule;
                    CANADARule = tmp;
                }
                // After the swap the US rule never starts with "CA" and the Canadian rule either
                // starts with "CA" or is empty. Example: ruleId "CA1" and ruleIdCanada "" swap to
                // US "" and Canada "CA1"; ruleId "CA1" and ruleIdCanada "CA2" do not swap, so the
                // US rule is cleared and Canada keeps "CA2".
                USARule = USARule.startsWith("CA") ? "" : USARule;
                CANADARule = !CANADARule.startsWith("CA") ? "" : CANADARule;
                jsonObject.put("ruleId", USARule);
                jsonObject.put("ruleIdCanada", CANADARule);
                // A null license number, license state or DOT removes the key from jsonObject. For
                // the license fields the later put is then skipped, so updating an existing row
                // leaves its stored license values as they were.
                String licenseNumber = null;
                if (response.has("licenseNumber"))
                    licenseNumber = response.getString("licenseNumber");
                jsonObject.put("licenseNumber", licenseNumber);
                String licenseState = null;
                if (response.has("licenseState"))
                    licenseState = response.getString("licenseState");
                jsonObject.put("licenseState", licenseState);
                String companyDOT = null;
                if (response.has("dotNumber"))
                    companyDOT = response.getString("dotNumber");
                jsonObject.put("companyDOT", companyDOT);
                // Defaults used when the server omits the field: "0" driving hours, "false" for
                // exemption and "0" exemption hours.
                String dayMaxDrivingHours = "0";
                if (response.has("dayMaxDrivingHours"))
                    dayMaxDrivingHours = response.getString("dayMaxDrivingHours");
                jsonObject.put("dayMaxDrivingHours", dayMaxDrivingHours);
                String isExemptionEnabled = "false";
                if (response.has("isExemptionEnabled"))
                    isExemptionEnabled = response.getString("isExemptionEnabled");
                jsonObject.put("isExemptionEnabled", isExemptionEnabled);
                String exemptionHours = "0";
                if (response.has("exemptionHours"))
                    exemptionHours = response.getString("exemptionHours");
                jsonObject.put("exemptionHours", exemptionHours);
                // Only exactly "imperial" or "miles" in any case give "imperial"; everything else,
                // including "Imperial" or a missing key, gives "metric". This value is only used
                // for a new row or a row whose stored unit is null.
                String measureType = "metric";
                if (response.has("unitOfMeasure"))
                    if (response.getString("unitOfMeasure").equals("imperial") || response.getString("unitOfMeasure").equalsIgnoreCase("miles"))
                        measureType = "imperial";
                jsonObject.put("unitOfMeasure", measureType);
                // A non-empty server device type is lowercased, e.g. "ELD" becomes "eld"; a
                // missing or empty one falls back to getDeviceTypeByBuild.
                String deviceType = response.has("deviceType") && !response.getString("deviceType").isEmpty() ? response.getString("deviceType").toLowerCase() : getDeviceTypeByBuild();
                jsonObject.put("deviceType", deviceType);
                // Preferences are written before any users row, so a failure in the row writes
                // below leaves the new company, auth token and messaging token saved anyway.
                appController.getPrefManager().update("companyId", response.getString("companyId"));
                appController.getPrefManager().update("authToken", response.has("OAuthtoken") ? response.getString("OAuthtoken") : "");
                appController.getPrefManager().update("firebaseToken", firebaseToken);
                values = new ContentValues();
                // getLong parses a numeric string such as "123" into 123; a non-numeric userId or
                // companyId throws JSONException and stops before the row is written.
                values.put("userId", jsonObject.getLong("userId"));
                values.put("firstName", jsonObject.getString("firstName"));
                values.put("lastName", jsonObject.getString("lastName"));
                values.put("loginId", jsonObject.getString("loginId"));
                // hashPassword is given no salt, so each online login draws a new random salt and
                // the stored string changes even when the password is the same.
                values.put("password", hashPassword(jsonObject.getString("password"), null));
                long modifiedAt = jsonObject.has("modifiedAt") ? jsonObject.getLong("modifiedAt") : 0;
                values.put("modifiedAt", modifiedAt);
                values.put("exemptStatus", jsonObject.getString("exemptStatus"));
                values.put("modStatus", jsonObject.getString("modStatus"));
                values.put("companyId", jsonObject.getLong("companyId"));
                values.put("terminalAddress", jsonObject.has("terminalAddress") ? jsonObject.getString("terminalAddress") : "");
                values.put("loginStatus", "in");
                values.put("ruleId", jsonObject.getString("ruleId"));
                values.put("ruleIdCanada", jsonObject.getString("ruleIdCanada"));
                if (jsonObject.has("licenseNumber"))
                    values.put("licenseNumber", jsonObject.has("licenseNumber") ? jsonObject.getString("licenseNumber") : null);
                if (jsonObject.has("licenseState"))
                    values.put("licenseState", jsonObject.has("licenseState") ? jsonObject.getString("licenseState") : null);
                String maxDrivingHours = jsonObject.has("dayMaxDrivingHours") ? jsonObject.getString("dayMaxDrivingHours") : "0";
                values.put("maxDrivingHours", maxDrivingHours);
                values.put("isExemptionEnabled", jsonObject.has("isExemptionEnabled") ? jsonObject.getString("isExemptionEnabled") : "false");
                values.put("exemptionHours", jsonObject.has("exemptionHours") ? jsonObject.getString("exemptionHours") : "2");
                values.put("deviceType", !jsonObject.has("deviceType") ? getDeviceTypeByBuild() : jsonObject.getString("deviceType"));
                // found records whether a row with this userId already exists, which decides
                // between update and insert below.
                boolean found = false;
                try (Cursor cursor = db.query("users", null, "userId=?", new String[]{jsonObject.getString("userId")}, null, null, null, "1")) {
                    if (found = cursor.moveToFirst()) {
                        // A unit already stored for this user wins over the server value, so a
                        // unit chosen through updateUnitType survives later logins; only a null
                        // stored unit takes the server value.
                        String unitPre = cursor.getString(cursor.getColumnIndex("unitOfMeasure"));
                        unitPre = unitPre == null ? jsonObject.get("unitOfMeasure").toString() : unitPre;
                        jsonObject.put("unitOfMeasure", unitPre);
                    }
                } catch (SQLiteException e) {
                    userException(e);
                    ErrorLog.sErrorLog(e);
                } catch (Exception e) {
                    // getColumnIndex returns -1 for a missing column, so an error naming column -1
                    // is treated as the users table lacking newer columns, and the three later
                    // columns are added; any other error is only logged.
                    if (e.toString().contains("col -1")) {
                        try {
                            SQLiteDatabase db1 = this.getWritableDatabase();
                            db1.execSQL("ALTER TABLE users ADD COLUMN unitOfMeasure TEXT;");
                            db1.execSQL("ALTER TABLE users ADD COLUMN terminalAddress TEXT;");
                            db1.execSQL("ALTER TABLE users ADD COLUMN deviceType TEXT;");
                        } catch (SQLiteException e2) {
                            e2.printStackTrace();
                        }
                    } else
                        ErrorLog.mErrorLog(e);
                }
                values.put("unitOfMeasure", jsonObject.getString("unitOfMeasure"));
                // insertOrThrow raises on failure; a SQLiteException there reaches the outer
                // catch, which may repair the schema and rerun the whole method.
                if (found) {
                    db.update("users", values, "userId=?", new String[]{jsonObject.getString("userId")});
                } else
                    db.insertOrThrow("users", null, values);
                // Company-wide fields are written to every row with this companyId, not only the
                // logged-in driver's, so an unidentified profile row of the same company gets them
                // too. gpsDuration and dvirMandatory are stored as text, e.g. "30000" and "true".
                values = new ContentValues();
                values.put("companyName", jsonObject.getString("companyName"));
                values.put("companyAddress", jsonObject.getString("companyAddress"));
                values.put("companyDOT", jsonObject.has("companyDOT") ? jsonObject.getString("companyDOT") : null);
                values.put("gpsDuration", jsonObject.getString("gpsDuration"));
                values.put("dvirMandatory", jsonObject.getString("dvirMandatory"));
                values.put("homeTerminal", jsonObject.getString("homeTerminal"));
                values.put("hosNotificationEmail", jsonObject.getString("hosNotificationEmail"));
                values.put("hosNotificationMandatory", jsonObject.getString("hosNotificationEmailMandatory"));
                values.put("baseLat", jsonObject.getString("baseLat"));
                values.put("baseLon", jsonObject.getString("baseLon"));
                db.update("users", values, "companyId=?", new String[]{jsonObject.getString("companyId")});
            }
            // Runs for both online and offline logins: driver details are reloaded from the table
            // through getLoginUser, then the messaging registration is sent.
            appController.setDriverDetails(getLoginUser());
            MyFirebaseMessagingService.Companion.getInstance(appController).sendRegistrationToServer();
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            // When userException changed the schema, the whole method runs again with the same
            // reply, including the logout step at the top.
            if (userException(e)) {
                updateUser(response);
            }
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    /**
     * Retrieves the details of login user from database
     *
     * @return JSONObject of before logged in user details.
     */
    public JSONObject getLoginUser() {
        return new LoginWidgetHandler(appController).getLoginUser();
    }

    /**
     * Checks for user information present in the user table in database or not.
     *
     * @return true if user information presents otherwise false
     */
    public boolean hasUsers() {
        boolean exists = false;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.query("users", null, null, null, null, null, null, "1")) {
                if (cursor.moveToFirst()) {
                    exists = true;
                }
            } catch (SQLiteException e) {
                ErrorLog.sErrorLog(e);
            } catch (Exception e) {
                ErrorLog.mErrorLog(e);
            }
        } catch (SQLiteException e) {
            userException(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return exists;
    }

    /**
     * Invalidates user information in table.
     */
    public void logout() {
        new LoginWidgetHandler(appController).logout();
    }

    /**
     * Creates and updates user table if table not exists or updates newly added columns.
     *
     * @param e SQLiteException to get reasons for updating table.
     * @return status for update.
     */
    private boolean userException(SQLiteException e) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // A missing users table is created with every column this class writes; if the CREATE
        // fails the method returns false so callers do not retry.
        if (e.getLocalizedMessage().contains("no such table: users")) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("CREATE TABLE IF NOT EXISTS users(userId BIGINT PRIMARY KEY, firstName TEXT, lastName TEXT, loginId TEXT, " +
                        "password TEXT, companyId BIGINT, companyName TEXT, companyAddress TEXT, terminalAddress TEXT, modifiedAt BIGINT, " +
                        "exemptStatus TEXT, modStatus TEXT, gpsDuration TEXT, dvirMandatory TEXT," +
                        "hosNotificationEmail TEXT,hosNotificationMandatory TEXT," +
                        "baseLat TEXT,baseLon TEXT,ruleId TEXT,ruleIdCanada TEXT,homeTerminal BIGINT,loginStatus TEXT,licenseNumber TEXT," +
                        "licenseState TEXT,companyDOT TEXT,exemptionHours TEXT,isExemptionEnabled TEXT,maxDrivingHours TEXT," +
                        "unitOfMeasure TEXT,deviceType TEXT);");
            } catch (SQLiteException e1) {
                ErrorLog.sErrorLog(e1);
                return false;
            }
        }
        // Column errors are split on whitespace and a listed column is added only when its name is
        // a whole token. For a message containing "no such column: licenseState" the token
        // "licenseState" matches and that column is added, but a token such as "licenseState,"
        // would not. The first failing ALTER returns false and skips the rest.
        if (e.getLocalizedMessage().contains("no such column") || e.getLocalizedMessage().contains("no column named")) {
            String[] details = e.getLocalizedMessage().split("\\s+");
            if (Arrays.asList(details).contains("ruleIdCanada")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN ruleIdCanada TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("licenseNumber")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN licenseNumber TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("licenseState")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN licenseState TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("exemptionHours")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN exemptionHours TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("isExemptionEnabled")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN isExemptionEnabled TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("companyDOT")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN companyDOT TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("maxDrivingHours")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN maxDrivingHours TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("terminalAddress")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN terminalAddress TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("unitOfMeasure")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN unitOfMeasure TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
            if (Arrays.asList(details).contains("deviceType")) {
                try (SQLiteDatabase db = getWritableDatabase()) {
                    db.execSQL("ALTER TABLE users ADD COLUMN deviceType TEXT;");
                } catch (SQLiteException ex) {
                    ErrorLog.sErrorLog(ex);
                    return false;
                }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
        // True whenever the message matched one of the handled patterns, even if no listed column
        // name appeared in it; callers take true as the signal to repeat their own call.
        return e.getLocalizedMessage().contains("no such table: users") || e.getLocalizedMessage().contains("no such column")
                || e.getLocalizedMessage().contains("no column named");
    }

    /**
     * Checks for un identified profile.
     *
     * @param userCompany companyId of un identified profile.
     * @return true if un identified profile exists otherwise false.
     */
    public boolean hasUnIdentifiedUser(String userCompany) {
        Log.d(Common.LOG_TAG, "hasUnIdentifiedUser" + userCompany);
        // The unidentified profile is found by a loginId made of the company id plus "D0", e.g.
        // "42" gives "42D0". Any error leaves the result false.
        boolean exists = false;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("users", null, "loginId =?",
                     new String[]{userCompany + "D0"}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                exists = true;
            }
        } catch (SQLiteException e) {
            userException(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        return exists;
    }

    /**
     * adds un identified user.
     *
     * @param response json object of the unidentified user details.
     */
    public void addUnIdentifiedUser(JSONObject response) {
        // Builds a placeholder row: userId and loginId come from the reply, company name, id and
        // home terminal from the current driver details, which updateUser must have loaded.
        // loginStatus is "out", so this insert never changes who is logged in, and its empty
        // password never passes passwordMatches. userId is the primary key, so an existing id
        // makes insertOrThrow fail and the error is only logged.
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("userId", response.getLong("userId"));
            values.put("firstName", "Unidentified");
            values.put("lastName", "Profile");
            values.put("loginId", response.getString("loginId"));
            values.put("companyId", appController.getDriverDetails().getLong("companyId"));
            values.put("companyName", appController.getDriverDetails().getString("companyName"));
            values.put("homeTerminal", appController.getDriverDetails().getString("homeTerminal"));
            values.put("companyAddress", "");
            values.put("gpsDuration", "");
            values.put("password", "");
            values.put("modifiedAt", 0L);
            values.put("exemptStatus", "");
            values.put("modStatus", "0");
            values.put("dvirMandatory", "" + false);
            values.put("loginStatus", "out");
            // A separate helper keeps this helper's open database from being closed.
            values.put("deviceType", new UserDbHelper(appController).getDeviceType());
            db.insertOrThrow("users", null, values);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
    }

    /**
     * Authenticates User offline
     *
     * @param jsonObject json object of user details to verify password.
     * @return 1 for password match, 2 for user available but not matched password,
     * 3 for no user available, 4 exception case 1 & 5 exception case 2.
     */
    public int authenticateOffLine(JSONObject jsonObject) {
        int authenticatedStatus;
        // The typed userName is matched against loginId, and the stored salted string is compared
        // with the typed password.
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query("users", new String[]{"password"}, "loginId =?",
                     new String[]{jsonObject.getString("userName")}, null, null, null, "1")) {
            // Example results: an empty stored password has no colon, so it gives 2; a null stored
            // password makes passwordMatches throw NullPointerException, which the generic catch
            // turns into 5, as it does for a GeneralSecurityException.
            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                String password = cursor.getString(cursor.getColumnIndex("password"));
                authenticatedStatus = passwordMatches(jsonObject.getString("password"), password) ? 1 : 2;
            } else
                authenticatedStatus = 3;
        } catch (SQLiteException e) {
            // A schema error that userException repaired repeats the whole check; otherwise 4 is
            // returned.
            authenticatedStatus = userException(e) ? authenticateOffLine(jsonObject) : 4;
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
            authenticatedStatus = 5;
        }
        return authenticatedStatus;
    }

    public String getCoDriverName(String driverId) {
        String coDriverName = "";
        // Reads driver_list rather than users. A name is built only when exactly one row has this
        // driver_id; none or several give "". The last name is appended after a space only when it
        // is not blank, so a blank last name leaves the first name alone.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query("driver_list", new String[]{"first_name", "last_name"}, "driver_id =?",
                     new String[]{driverId}, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() == 1) {
                    coDriverName = cursor.getString(cursor.getColumnIndex("first_name"));
                    String secondValue = cursor.getString(cursor.getColumnIndex("last_name"));
                    if (secondValue != null && secondValue.trim().length() > 0) {
                        coDriverName += " " + secondValue;
                    }
                }
            }
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        return coDriverName;
    }

    public void updateExemptionByUser(String driverId, boolean isExemptionEnabled, String exemptionHours) {
        // value holds the number of rows changed and stays 0 when the userId matches no row or the
        // update fails; it is only logged. The flag is stored as the text "true" or "false", and
        // the hours go into the maxDrivingHours column, not exemptionHours.
        long value = 0;
        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("isExemptionEnabled", String.valueOf(isExemptionEnabled));
            values.put("maxDrivingHours", exemptionHours);
            value = db.update("users", values, "userId=?", new String[]{driverId});
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        } catch (Exception ex) {
            ErrorLog.mErrorLog(ex);
        }
        Log.d(Common.LOG_TAG, "updateExemptionByUser: " + value);
    }

    public void updateRule(JSONObject jsonObject) {
        final String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName);
        // Only the logged-in row is changed, and only the rule keys present in the input are
        // written. With neither key the update gets empty values, which SQLiteDatabase rejects
        // with IllegalArgumentException, logged by the last catch.
        try (SQLiteDatabase db = this.getWritableDatabase();
             Cursor cursor = db.query("users", new String[]{"userId"}, "loginStatus=?",
                     new String[]{"in"}, null, null, null, "1")) {
            if (cursor.moveToFirst() && cursor.getCount() == 1) {
                ContentValues values = new ContentValues();
                if (jsonObject.has("ruleId"))
                    values.put("ruleId", jsonObject.getString("ruleId"));
                if (jsonObject.has("ruleIdCanada"))
                    values.put("ruleIdCanada", jsonObject.getString("ruleIdCanada"));
                int result = db.update("users", values, "userId =?", new String[]{cursor.getString(cursor.getColumnIndex("userId"))});
                Log.d(Common.LOG_TAG, "Result: " + result);
            }
        } catch (SQLiteException e) {
            ErrorLog.sErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
        } catch (Exception e) {
            ErrorLog.mErrorLog(e);
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName);
    }

    @SuppressLint("Range")
    public JSONObject getUserDetails(long userId) {
        JSONObject jsonObject = null;
        // Returns null unless exactly one row has this userId; driverName joins first and last
        // name with one space. A SQLiteException is not caught here and reaches the caller.
        try (SQLiteDatabase sqLiteDatabase = getReadableDatabase();
             Cursor cursor = sqLiteDatabase.query("users", null, "userId=? ",
                     new String[]{String.valueOf(userId)}, null, null, null, "1")) {
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                jsonObject = new JSONObject();
                jsonObject.put("companyName", cursor.getString(cursor.getColumnIndex("companyName")));
                jsonObject.put("companyAddress", cursor.getString(cursor.getColumnIndex("companyAddress")));
                jsonObject.put("companyDOT", cursor.getString(cursor.getColumnIndex("companyDOT")));
                jsonObject.put("driverName", cursor.getString(cursor.getColumnIndex("firstName")) + " " + cursor.getString(cursor.getColumnIndex("lastName")));
                jsonObject.put("driverId", cursor.getString(cursor.getColumnIndex("loginId")));
                jsonObject.put("licNumber", cursor.getString(cursor.getColumnIndex("licenseNumber")));
                jsonObject.put("licState", cursor.getString(cursor.getColumnIndex("licenseState")));
                cursor.close();
            }
        } catch (JSONException e) {
            ErrorLog.mErrorLog(e);
            return null;
        }
        return jsonObject;
    }

    public void updateUnitType(String unitOfMeasure) {
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            // The row is found by the current driver's loginId; without one, "0" is used and
            // normally matches nothing. The in-memory driver details change only when a row
            // changed, so memory and table stay in agreement. After a repaired schema error the
            // method calls itself again.
            String loginId = "0";
            ContentValues values = new ContentValues();
            try {
                loginId = appController.getDriverDetails().getString("loginId");
                Log.d(Common.LOG_TAG, "DriverId: " + loginId + "; Unit: " + unitOfMeasure);
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            values.put("unitOfMeasure", unitOfMeasure);
            long result = db.update("users", values, "loginId =?", new String[]{loginId});
            if (result > 0) {
                appController.getDriverDetails().put("unitOfMeasure", unitOfMeasure);
            }
        } catch (SQLiteException e) {
            if (userException(e))
                updateUnitType(unitOfMeasure);
            else
                ErrorLog.mErrorLog(e);
        } catch (JSONException e) {
            ErrorLog.jErrorLog(e);
        }
    }

    @SuppressLint("Range")
    public String getUnitOfMeasure() {
        // Starts from Configurations.MEASURE_TYPE, which is kept when no row matches or the stored
        // value is null; a stored "miles" in any case becomes "imperial". After a SQLiteException
        // the unit is whatever it held at that moment.
        String unit = Configurations.MEASURE_TYPE;
        Cursor cursor = null;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            String loginId = "0";
            try {
                loginId = appController.getDriverDetails().getString("loginId");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            cursor = db.query("users", new String[]{"unitOfMeasure"}, "loginId=?", new String[]{loginId}, null, null, null, "1");
            if (cursor != null && cursor.moveToFirst())
                unit = cursor.getString(cursor.getColumnIndex("unitOfMeasure"));
            if (unit != null)
                unit = unit.equalsIgnoreCase("miles") ? "imperial" : unit;
            else
                unit = Configurations.MEASURE_TYPE;
        } catch (SQLiteException e) {
            ErrorLog.mErrorLog(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return unit;
    }

    /**
     * The password as the users table keeps it: its PBKDF2 hash with the given salt, or a new
     * random one when null, as "salt:hash" in Base64.
     */
    private static String hashPassword(String password, byte[] salt) throws GeneralSecurityException {
        // A fresh 16-byte salt is drawn only when none is given; passwordMatches passes the stored
        // salt so the same input reproduces the same string. 10000 iterations with a 256-bit key
        // give 32 hash bytes, so with NO_WRAP the result is 24 salt characters, a colon and 44
        // hash characters, 69 in all.
        if (salt == null) {
            salt = new byte[16];
            new SecureRandom().nextBytes(salt);
        }
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * Whether the typed password is the one kept by hashPassword.
     */
    private static boolean passwordMatches(String password, String stored) throws GeneralSecurityException {
        // The salt is the Base64 text before the first colon. colon > 0 requires a non-empty salt,
        // so "" gives -1 and ":abc" gives 0, both false. Comparing the whole strings works because
        // the same password, salt and parameters always give the same hash.
        int colon = stored.indexOf(':');
        return colon > 0 && hashPassword(password, Base64.decode(stored.substring(0, colon), Base64.NO_WRAP)).equals(stored);
    }

    public boolean checkPassword(String password) {
        // Checks a typed password against the row of the current driver's loginId; with no
        // matching row the result stays false, and SQLite or hashing errors are logged and also
        // give false.
        boolean success = false;
        Cursor cursor = null;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            String loginId = "0";
            try {
                loginId = appController.getDriverDetails().getString("loginId");
            } catch (JSONException e) {
                ErrorLog.mErrorLog(e);
            }
            cursor = db.query("users", new String[]{"password"}, "loginId=?", new String[]{loginId}, null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                String userPassword = cursor.getString(cursor.getColumnIndex("password"));
                success = passwordMatches(password, userPassword);
            }
        } catch (SQLiteException | GeneralSecurityException e) {
            ErrorLog.mErrorLog(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return success;
    }

    @SuppressLint("Range")
    public String getDeviceType() {
        String userId = null;
        // "-1" is returned when driver details lack a userId or no logged-in row has that userId;
        // a row whose deviceType is null returns null.
        String deviceType = "-1";
        try {
            JSONObject driverDetails = appController.getDriverDetails();
            userId = driverDetails.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (userId != null)
            try (SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
                 Cursor cursor = sqLiteDatabase.query("users",
                         new String[]{"deviceType"},
                         "loginStatus=? AND userId=?",
                         new String[]{"in", userId},
                         null, null, null, "1")) {
                if (cursor.moveToFirst()) {
                    deviceType = cursor.getString(cursor.getColumnIndex("deviceType"));
                }
            } catch (SQLiteException ex) {
                ErrorLog.sErrorLog(ex);
            }
        return deviceType;
    }

    public long updateDeviceType(String deviceType, String driverId) {
        // Returns the number of rows changed. On success the in-memory driver details and the
        // static AppController.IS_ELD flag are updated, the flag being true only for exactly
        // "eld". A repaired schema error makes the method call itself again.
        long result = 0;
        try (SQLiteDatabase db = this.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("deviceType", deviceType);
            result = db.update("users", values, "loginId =?", new String[]{driverId});
            if (result > 0) {
                appController.getDriverDetails().put("deviceType", deviceType);
                AppController.IS_ELD = deviceType.equals("eld");
            }
        } catch (SQLiteException e) {
            if (userException(e))
                updateDeviceType(deviceType, driverId);
            else
                ErrorLog.mErrorLog(e);
        } catch (JSONException ex) {
            ErrorLog.jErrorLog(ex);
        }
        return result;
    }

    public boolean hasUser(Long userId) {
        // True only when a row exists and its stored userId is greater than 0; any SQLite error
        // gives false.
        boolean hasUser = false;
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
             Cursor cursor = sqLiteDatabase.query("users", new String[]{"userId"}, "userId=?",
                     new String[]{String.valueOf(userId)}, null, null, null, "1")) {
            if (cursor.moveToFirst()) {
                if (cursor.getLong(cursor.getColumnIndex("userId")) > 0)
                    hasUser = true;
            }
            if (!cursor.isClosed())
                cursor.close();
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        }
        return hasUser;
    }

    @SuppressLint("Range")
    public String getUserDetails(String column, String userId) {
        // The column name is used both as the query's only projection and to read the value. The
        // result is null when no row has this userId or the value is null; an unknown column
        // throws SQLiteException, which is logged, and null is returned.
        String value = null;
        try (SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
             Cursor cursor = sqLiteDatabase.query("users", new String[]{column}, "userId=?",
                     new String[]{String.valueOf(userId)}, null, null, null, "1")) {
            if (cursor.moveToFirst())
                value = cursor.getString(cursor.getColumnIndex(column));
            if (!cursor.isClosed())
                cursor.close();
        } catch (SQLiteException ex) {
            ErrorLog.sErrorLog(ex);
        }
        return value;
    }

    private String getDeviceTypeByBuild() {
        // Device type used when the server reply gives none, both while building jsonObject and
        // when filling the row values in updateUser.
        return "eld";
    }
}
