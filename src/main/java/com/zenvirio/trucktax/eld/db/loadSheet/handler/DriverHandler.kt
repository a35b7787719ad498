/*
 * Stores and reads driver records in the DriverDetails table through DBFlow, scoped to the company
 * fixed at construction. The two updateList overloads turn JSON driver data from two different key
 * layouts into DriverDetails rows and save them one by one. The query methods then filter by
 * companyId, driver_id or driver_login. companyId is read once in init, so a handler built before
 * appController holds driver details keeps 0 for its lifetime.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.query.SQLite
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.loadSheet.table.DriverDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.DriverDetails_Table
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DriverHandler(val appController: AppController?) {
    private val className: String = javaClass.simpleName
    /**
     * Company scope for queries and for rows built from the JSONArray overload; it is 0 when
     * appController or its driverDetails is null.
     */
    private val companyId: Long

    init {
        val driverDetails = appController?.driverDetails
        this.companyId = driverDetails?.getLong("companyId") ?: 0
    }

    /**
     * With a positive companyId, true when that company has at least one row; otherwise true when
     * any row has a positive company_id.
     */
    fun hasDrivers(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val result:Boolean
        val driverDetails:List<DriverDetails>
        if (companyId > 0) {
            driverDetails = SQLite.select().from(DriverDetails::class.java)
                .where(DriverDetails_Table.company_id.`is`(companyId))
                .queryList(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        } else {
            driverDetails = SQLite.select().from(DriverDetails::class.java)
                .where(DriverDetails_Table.company_id.greaterThan(0))
                .queryList(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        }
        result = driverDetails.size > 0
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return result
    }

    /**
     * Each element goes through jsonToForm and is saved at once, with no surrounding transaction,
     * so a missing key in the third object throws after the first two are stored; an empty list
     * saves nothing.
     */
    fun updateList(driverList: ArrayList<JSONObject>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        for (driver in driverList) {
            jsonToForm(driver).save()
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Maps the snake_case layout, taking the active flag and the company from the JSON rather than
     * from this handler; getLong, getBoolean and getString throw JSONException when a key is
     * absent.
     */
    private fun jsonToForm(driver: JSONObject): DriverDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val driverDetails = DriverDetails()
        driverDetails.driverId = driver.getLong("driver_id")
        driverDetails.active = driver.getBoolean("active_status")
        driverDetails.companyId = driver.getLong("company_id")
        driverDetails.driverLogin = driver.getString("driver_login")
        driverDetails.firstName = driver.getString("first_name")
        driverDetails.hosEmailMandatory = driver.getString("hos_email_mandate")
        driverDetails.lastName = driver.getString("last_name")
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return driverDetails
    }

    /**
     * Maps the camelCase layout, marking every row active and giving it this handler's companyId.
     * Each element is turned into text and parsed again, so an entry may be a JSONObject or a
     * string holding JSON. A key missing from one entry stops the loop, and earlier entries stay
     * saved.
     */
    @Throws(JSONException::class)
    fun updateList(driverList: JSONArray) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        var i = 0
        val arraySize = driverList.length()
        while (i < arraySize) {
            val driverJson = JSONObject(driverList.get(i).toString())
            val driverDetails = DriverDetails()
            driverDetails.driverId = driverJson.getLong("driverId")
            driverDetails.active = true
            driverDetails.companyId = companyId
            driverDetails.driverLogin = driverJson.getString("loginId")
            driverDetails.firstName = driverJson.getString("driverFirstName")
            driverDetails.hosEmailMandatory = driverJson.getString("hosNotificationEmailMandatory")
            driverDetails.lastName = driverJson.getString("driverLastName")
            driverDetails.save()
            i++
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    fun getCoDriverNameList(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val coDriverList = ArrayList<String>()
        // The signed-in user is skipped by comparing driverId with userId; without details userId
        // is 0, so only a driver with id 0 would be skipped.
        val userId = appController?.driverDetails?.getLong("userId") ?: 0
        // Lists this company's drivers whether active or not, each as "fullName - driverLogin".
        val driverDetailList = SQLite.select().from(DriverDetails::class.java)
            .where(DriverDetails_Table.company_id.`is`(companyId))
            .queryList(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        for (driverDetail in driverDetailList) {
            if (driverDetail.driverId != userId) {
                coDriverList.add(
                    driverDetail.fullName + " - " + driverDetail.driverLogin
                )
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return coDriverList
    }

    /**
     * Matches by login across all companies and returns 0 when no row matches; querySingle yields
     * a single row even if several share a login.
     */
    fun getDriverIdByLogin(loginId: String): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val driverDetails = SQLite.select().from(DriverDetails::class.java)
            .where(DriverDetails_Table.driver_login.`is`(loginId))
            .querySingle(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return driverDetails?.driverId ?: 0
    }

    /**
     * Null when no row has this driver_id.
     */
    fun getDriverById(id: Long): DriverDetails? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val driverDetails = SQLite.select().from(DriverDetails::class.java)
            .where(DriverDetails_Table.driver_id.`is`(id))
            .querySingle(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return driverDetails
    }

    /**
     * Never null: a missing driver yields a new DriverDetails with default fields, not saved here.
     */
    fun getDriverByIdN(id: Long): DriverDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val driverDetails = getDriverById(id) ?: DriverDetails()
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return driverDetails
    }


    /**
     * Newest modified_at among this company's active drivers, found by descending order with limit
     * 1; returns 0 when the company has no active driver.
     */
    fun getLatestModifiedTime(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val driverDetails = SQLite.select().from(DriverDetails::class.java)
            .where(DriverDetails_Table.company_id.`is`(companyId))
            .and(DriverDetails_Table.active_status.`is`(true))
            .orderBy(DriverDetails_Table.modified_at.desc()).limit(1)
            .querySingle(FlowManager.getDatabaseForTable(DriverDetails::class.java))
        val modifiedAt = driverDetails?.modifiedAt ?: 0
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return modifiedAt
    }

}
