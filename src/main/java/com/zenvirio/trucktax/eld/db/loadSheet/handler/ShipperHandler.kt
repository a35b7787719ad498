/*
 * Stores shipper records in the local DBFlow database and drives their upload to a server, scoped
 * to the current driver's company. Rows created in the app start as "pending". getShipperSyncData
 * hands out the oldest pending row as JSON, with its local id as tempId. updateSyncStatus then
 * replaces that tempId with the server id and sets the row to "complete" or "error". Rows received
 * from the server through saveAPIForm are stored as "complete" straight away. The adapter list
 * getters each run one company query. Lookups come in pairs: a nullable form and an N form that
 * throws when no row matches.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

import android.util.Log

import com.dbflow5.config.FlowManager
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common.LOG_TAG
import com.zenvirio.trucktax.eld.common.Constants.LOG_ENTER
import com.zenvirio.trucktax.eld.common.Constants.LOG_EXIT
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails_Table

import org.json.JSONException
import org.json.JSONObject

/**
 * Common Functionality for ShipperDetails, Do not create object of ShipperHandler, Use AppController object
 */
class ShipperHandler internal constructor(val appController: AppController?) {
    /**
     * Used only to tag the enter and exit log lines of every member.
     */
    private val className: String = javaClass.simpleName

    /**
     * Read once when the handler is built, so later changes to the driver details are not seen by
     * this instance. With no controller or no details it falls back to 0. Most queries below
     * filter on this value, and saveForm and saveAPIForm stamp it on the rows they write.
     */
    val companyId: Long = appController?.driverDetails?.getLong("companyId")?:0
    /**
     * Stamped as modifiedBy on every local save, and as createdBy on new rows, so it also forms
     * the first half of generated reference codes.
     */
    val userId: Long = appController?.driverDetails?.getLong("userId")?:0

    /**
     * @return allCompanyShippers
     * @method getCompanyShipper Get all Shipper related to company
     */
    private val companyShipper: List<ShipperDetails>
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            // Returns every row of the company, active or not, in no set order; the adapter
            // getters below all build their lists from this result.
            val allCompanyShippers = SQLite.select().from(ShipperDetails::class.java).where(ShipperDetails_Table.company_id.`is`(companyId))
                .queryList(FlowManager.getDatabaseForTable(ShipperDetails::class.java))
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            return allCompanyShippers
        }

    /**
     * @return allShipperNames distinct shipper names of the company
     */
    val shipperNamesForAdapter: ArrayList<String>
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            // Each getter runs its own query. Unlike the city, zip and address lists, this one
            // drops repeated names, so its positions do not line up with theirs.
            val companyShipper = companyShipper
            val allShipperNames = ArrayList<String>()
            for (details in companyShipper) {
                // Keeps the first occurrence of each name in query order; for example, rows named
                // A, B, A give [A, B].
                if (!allShipperNames.contains(details.shipperName)) allShipperNames.add(details.shipperName)
            }
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            return allShipperNames
        }

    /**
     * @return allCities
     */
    val shipperCityForAdapter: ArrayList<String>
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            val companyShipper = companyShipper
            val allCities = ArrayList<String>()
            for (details in companyShipper) {
                // A null city becomes an empty string, so this list always has one entry per
                // company row.
                allCities.add(details.city ?: "")
            }
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            return allCities
        }

    /**
     * @return allZipCode
     */
    val shipperZipCodeForAdapter: ArrayList<String>
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            val companyShipper = companyShipper
            val allZipCode = ArrayList<String>()
            for (details in companyShipper) {
                // No de-duplication, so two shippers with the same zip code give two entries.
                allZipCode.add(details.zipCode)
            }
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            return allZipCode
        }

    /**
     * @return allAddress
     */
    val shipperAddressForAdapter: ArrayList<String>
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            val companyShipper = companyShipper
            val allAddress = ArrayList<String>()
            for (details in companyShipper) {
                allAddress.add(details.address)
            }
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            return allAddress
        }

    /**
     * @param [shipperDetails]
     * @return id
     * @method saveForm save or update values to ShipperDetails
     */
    fun saveForm(shipperDetails: ShipperDetails): Long {
        // A shipperId of 0 marks a new record. Any other value is treated as an existing row and
        // updated in place.
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        var id: Long = 0
        shipperDetails.companyId = companyId
        shipperDetails.active = true
        shipperDetails.modifiedAt = System.currentTimeMillis()
        shipperDetails.modifiedBy = userId
        // New rows enter the upload queue as "pending", and their reference code is built from
        // creator and creation time. For example, user 7 saving at time 1000 gives "7_1000".
        // getShipperDetailsByRef can later split that code back into those two columns.
        if (shipperDetails.shipperId == 0L) {
            shipperDetails.syncStatus = "pending"
            shipperDetails.createdAt = shipperDetails.modifiedAt
            shipperDetails.createdBy = shipperDetails.modifiedBy
            shipperDetails.referenceCode = shipperDetails.createdBy.toString() + "_" + shipperDetails.createdAt
            id = shipperDetails.insert()
        } else {
            // An existing row keeps its current syncStatus, so an edit does not put it back in the
            // pending queue. If save() returns false, the method returns 0.
            if (shipperDetails.save()) id = shipperDetails.shipperId
        }
        if (appController != null) {
            // Called after every save attempt, whether or not the write succeeded.
            appController.pushNextShipperList()
        }

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return id
    }

    /**
     * Matches the exact name within the company only. Returns the first matching row, or null when
     * none exists.
     */
    fun getShipperDetailsByName(shipperName: String): ShipperDetails? {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        val shipperDetails = SQLite.select()
            .from(ShipperDetails::class.java)
            .where(ShipperDetails_Table.company_id.`is`(companyId))
            .and(ShipperDetails_Table.shipper_name.`is`(shipperName))
            .querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        return shipperDetails
    }

    /**
     * Same lookup, but the !! throws a NullPointerException when no row has that name, so callers
     * must know the name exists.
     */
    fun getShipperDetailsByNameN(shipperName: String): ShipperDetails {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        val shipperDetails = getShipperDetailsByName(shipperName)

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        return shipperDetails!!
    }

    /**
     * True only when the row's status is exactly "complete". A missing row, "pending" or "error"
     * all give false.
     */
    fun getShipperSyncStatsById(shipperId: Long): Boolean {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        val shipperDetails = getShipperDetailsById(shipperId)
        val shipperSyncStatus = shipperDetails?.syncStatus ?: ""
        val isSynced = shipperSyncStatus == "complete"

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        return isSynced
    }

    /**
     * Looks the id up within the company only, so an id from another company returns null.
     */
    fun getShipperDetailsById(shipperId: Long): ShipperDetails? {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        val shipperDetails = SQLite.select()
            .from(ShipperDetails::class.java)
            .where(ShipperDetails_Table.company_id.`is`(companyId))
            .and(ShipperDetails_Table.shipper_id.`is`(shipperId))
            .querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        return shipperDetails
    }

    /**
     * Throws a NullPointerException through !! when the id is not found in this company.
     */
    fun getShipperDetailsByIdN(shipperId: Long): ShipperDetails {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        val shipperDetails = getShipperDetailsById(shipperId)

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

        return shipperDetails!!
    }

    /**
     * @return latest modified time
     */
    val latestModifiedTime: Long
        get() {
            Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
            // Picks the single active company row with the largest modifiedAt. Inactive rows are
            // ignored, and 0 is returned when there are none.
            val shipperDetails = SQLite.select()
                .from(ShipperDetails::class.java)
                .where(ShipperDetails_Table.company_id.`is`(companyId))
                .and(ShipperDetails_Table.active_status.`is`(true))
                .orderBy(ShipperDetails_Table.modified_at.desc()).limit(1)
                .querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))

            val latestModifiedTime = shipperDetails?.modifiedAt ?: 0L
            Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)

            return latestModifiedTime
        }

    /**
     * @param shipperJson
     * @method saveAPIForm save the data from API to DataBase
     */
    fun saveAPIForm(shipperJson: JSONObject) {
        // Copies one server shipper into a row, using the server id as shipperId. Any missing key
        // makes getString or getLong throw a JSONException. The exception is logged, and nothing
        // is saved, because save() runs last.
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        try {
            val shipperDetails = ShipperDetails()
            shipperDetails.shipperId = shipperJson.getLong("id")
            shipperDetails.shipperName = shipperJson.getString("shipperName")
            shipperDetails.address = shipperJson.getString("shipperAddress")
            shipperDetails.country = shipperJson.getString("shipperCountry")
            shipperDetails.state = shipperJson.getString("shipperState")
            shipperDetails.city = shipperJson.getString("shipperCity")
            shipperDetails.zipCode = shipperJson.getString("shipperZipCode")
            shipperDetails.referenceCode = shipperJson.getString("shippersReference")
            shipperDetails.modifiedAt = shipperJson.getLong("modifiedAt")
            // The server payload supplies only modifiedAt and userId, so the creation fields copy
            // them.
            shipperDetails.createdAt = shipperDetails.modifiedAt
            shipperDetails.modifiedBy = shipperJson.getLong("userId")
            shipperDetails.createdBy = shipperDetails.modifiedBy
            // Marked "complete", so the row never enters the pending upload queue. It belongs to
            // this handler's company regardless of the JSON content.
            shipperDetails.syncStatus = "complete"
            shipperDetails.companyId = companyId
            shipperDetails.active = true
            shipperDetails.save()
        } catch (e: JSONException) {
            ErrorLog.jErrorLog(e)
        }

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
    }

    /**
     * @return remaining sync data count
     */
    fun getRemainingSyncCount(): Long {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Counts only "pending" rows. Rows that updateSyncStatus set to "error" are not counted
        // and are not offered again by getShipperSyncData.
        val shipperDetails = SQLite.selectCountOf(ShipperDetails_Table.shipper_id).from(ShipperDetails::class.java)
            .where(ShipperDetails_Table.company_id.`is`(companyId))
            .and(ShipperDetails_Table.sync_status.`is`("pending"))
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // The count query runs here, after the exit log line.
        return shipperDetails.longValue(FlowManager.getDatabaseForTable(ShipperDetails::class.java))
    }

    /**
     * @return single shipper Details based on sync status(pending)
     */
    fun getShipperSyncData(): JSONObject? {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        var shipperJson: JSONObject? = null
        // Takes one pending row at a time, oldest createdAt first, so uploads go out in creation
        // order. It returns null when nothing is pending.
        val shipperDetails = SQLite.select()
            .from(ShipperDetails::class.java).where(ShipperDetails_Table.company_id.`is`(companyId))
            .and(ShipperDetails_Table.sync_status.`is`("pending"))
            .orderBy(ShipperDetails_Table.created_at.asc()).limit(1)
            .querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))
        if (shipperDetails != null) {
            shipperJson = JSONObject()
            shipperJson.put("companyId", shipperDetails.companyId)
            shipperJson.put("shipperName", shipperDetails.shipperName)
            shipperJson.put("shipperAddress", shipperDetails.address)
            shipperJson.put("shipperCity", shipperDetails.city)
            shipperJson.put("shipperZipCode", shipperDetails.zipCode)
            // The server gets shipperId 0 and the local row id as tempId. updateSyncStatus later
            // matches on that tempId to put the server id in its place.
            shipperJson.put("shipperId", 0)
            shipperJson.put("userId", shipperDetails.createdBy)
            shipperJson.put("shipperState", shipperDetails.state)
            shipperJson.put("tempId", shipperDetails.shipperId)
            shipperJson.put("shipperCountry", shipperDetails.country)
            shipperJson.put("shippersReference", shipperDetails.referenceCode)
            // A row stored with an empty reference gets one built from createdBy and createdAt.
            // The new value is saved back, so later sends and reference lookups see the same code.
            if (shipperJson.getString("shippersReference") == "") {
                shipperDetails.referenceCode = shipperDetails.createdBy.toString() + "_" + shipperDetails.createdAt
                shipperJson.put("shippersReference", shipperDetails.referenceCode)
                shipperDetails.save()
            }
        }

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return shipperJson
    }

    /**
     * @param tempId
     * @param shipperId
     * @param status shipper sync status
     * @return shipper sync update
     */
    fun updateSyncStatus(tempId: Long, shipperId: Long, status: String): Boolean {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Any status other than exactly "success" is recorded as "error"; for example, "failed" or
        // "timeout" both give "error".
        val updateStatus = if (status == "success") "complete" else "error"
        // Only a row that is still pending and whose shipper_id equals tempId is changed. With
        // tempId 5 and server id 812, row 5 becomes 812 with status "complete". A second call with
        // tempId 5 then matches nothing and returns false.
        val affectedRow = SQLite.update(ShipperDetails::class.java)
            .set(ShipperDetails_Table.shipper_id.eq(shipperId), ShipperDetails_Table.sync_status.eq(updateStatus))
            .where(ShipperDetails_Table.company_id.`is`(companyId))
            .and(ShipperDetails_Table.sync_status.`is`("pending"))
            .and(ShipperDetails_Table.shipper_id.`is`(tempId))
            .executeUpdateDelete(FlowManager.getDatabaseForTable(ShipperDetails::class.java))
        companyShipper
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return affectedRow > 0
    }

    /**
     * @param shipperRef Shipper Reference Code
     * @return server sync status completed
     */
    fun isShipperSyncByRef(shipperRef: String): Boolean {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Throws when no row matches the reference. Otherwise it is true only for status
        // "complete".
        val shipperDetails = getShipperDetailsByRefN(shipperRef)

        val syncStatus = shipperDetails.syncStatus == "complete"
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return syncStatus
    }

    /**
     * Non-null wrapper around getShipperDetailsByRef; the !! throws a NullPointerException when no
     * row matches.
     */
    fun getShipperDetailsByRefN(shipperRef: String): ShipperDetails {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        val shipperDetails = getShipperDetailsByRef(shipperRef)

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return shipperDetails!!
    }

    private fun getShipperDetailsByRef(shipperRef: String): ShipperDetails? {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        // Unlike the name and id lookups, this query is not limited to the current company.
        val shipperDetails = SQLite.select()
            .from(ShipperDetails::class.java)
            .where(ShipperDetails_Table.ref_code.`is`(shipperRef))
        // Only a code with exactly one underscore adds the second match. "1_2_3" splits into three
        // parts and matches on ref_code alone. A two-part code whose parts are not numbers, such
        // as "a_b", makes toLong throw a NumberFormatException.
        val splitRef = shipperRef.split("_")
        // A reference code of the form "<createdBy>_<createdAt>" also matches on those columns
        if (splitRef.size == 2) shipperDetails.or(
            OperatorGroup.clause()
                .and(ShipperDetails_Table.created_by.`is`(splitRef[0].toLong()))
                .and(ShipperDetails_Table.created_at.`is`(splitRef[1].toLong()))
        )
        // If both the ref_code match and the creator/time match hit rows, only the first row
        // returned is used.
        val result = shipperDetails.querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))

        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return result
    }

    /**
     * Searches all companies. Returns null both when no row has this id and when the row has no
     * reference code.
     */
    fun getShipperRefById(shipperId: Long): String? {
        Log.i(LOG_TAG, LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        val shipperRef = SQLite.select().from(ShipperDetails::class.java)
            .where(ShipperDetails_Table.shipper_id.`is`(shipperId))
            .querySingle(FlowManager.getDatabaseForTable(ShipperDetails::class.java))?.referenceCode
        Log.i(LOG_TAG, LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName)
        return shipperRef
    }

    fun hasShipperName(
        shipperName: String
    ): Boolean {

        Log.i(
            LOG_TAG,
            LOG_ENTER + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName
        )

        // True when any row in this company has exactly this name. It reuses the name lookup, so
        // the same company scoping applies.
        val isHasShipperName = getShipperDetailsByName(shipperName) != null

        Log.i(
            LOG_TAG,
            LOG_EXIT + " " + className + " - " + Thread.currentThread().stackTrace[2].methodName
        )

        return isHasShipperName

    }
}
