/*
 * Reads and writes the logged-in driver's ELD setup in the eld_setup table of the truckTaxEld
 * SQLite database, opened through SQLiteOpenHelper at version 35. saveSetupData writes a row and
 * returns an EldConnection built from its arguments. getSetupDetails reads the first row for the
 * current driver into the same JSON shape, through toJson, that EldConnection parses. SQLite
 * errors are logged, never thrown.
 */
package com.zenvirio.trucktax.eld.db.eld.handler

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.db.eld.form.EldConnection
import org.json.JSONObject

/**
 * The ELD setup of each driver (table eld_setup of the app's database): device type, SSID and the
 * fleet id of the vehicle.
 */
class EldSetupHandler(val appController: AppController?) :
    SQLiteOpenHelper(appController, "truckTaxEld", null, 35) {
    private val className = javaClass.simpleName

    override fun onCreate(db: SQLiteDatabase?) {
        // The eld_setup table is created by DbHelper.createTables.
    }

    /**
     * Empty: when the stored version is below 35, the helper only records the new version and
     * changes no tables.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Stores the setup of the driver over any earlier one.
     *
     * @return the connection it describes
     */
    fun saveSetupData(userId: Long, ssid: String, fleetId: Long, deviceType: String): EldConnection {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + className + " - " + methodName)
        val values = ContentValues()
        values.put("user_id", userId)
        values.put("ssid", ssid)
        values.put("fleet_id", fleetId)
        values.put("device_type", deviceType)
        values.put("modified_at", System.currentTimeMillis())
        try {
            // use closes the database after the insert. CONFLICT_REPLACE deletes any row the new
            // one clashes with on a unique or primary key, so an earlier row is replaced only when
            // it clashes on such a key.
            writableDatabase.use { db ->
                db.insertWithOnConflict("eld_setup", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + className + " - " + methodName)
        // Built from the arguments, not read back, so it is returned even when the insert failed
        // and was only logged; EldConnection then looks the vehicle up when fleetId is positive.
        return EldConnection(appController, toJson(ssid, fleetId, deviceType))
    }

    /**
     * @return "ssid", "fleetId" and "deviceType" of the logged in driver's setup, null when there is
     * none
     */
    fun getSetupDetails(): JSONObject? {
        var setupDetails: JSONObject? = null
        try {
            // The elvis return leaves before opening the database when there is no driver or
            // userId, and userId is matched against user_id as a string selection argument.
            val userId = appController?.driverDetails?.getString("userId") ?: return null
            readableDatabase.use { db ->
                db.query("eld_setup", null, "user_id=?", arrayOf(userId), null, null, null, "1").use { cursor ->
                    if (cursor.moveToFirst()) {
                        // The query's limit of one row means only the first match is read. A
                        // missing column makes getColumnIndexOrThrow throw
                        // IllegalArgumentException, which the general catch logs before null is
                        // returned.
                        setupDetails = toJson(
                            cursor.getString(cursor.getColumnIndexOrThrow("ssid")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("fleet_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("device_type"))
                        )
                    }
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        } catch (e: Exception) {
            ErrorLog.mErrorLog(e)
        }
        return setupDetails
    }

    /**
     * Null strings become empty, so EldConnection reads them as empty values rather than the text
     * of a JSON null.
     */
    private fun toJson(ssid: String?, fleetId: Long, deviceType: String?): JSONObject =
        JSONObject().put("ssid", ssid ?: "").put("fleetId", fleetId).put("deviceType", deviceType ?: "")
}
