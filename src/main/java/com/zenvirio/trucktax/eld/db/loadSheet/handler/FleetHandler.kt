/*
 * Keeps a local DBFlow table of fleet vehicles for one company: it loads server records, saves
 * vehicles entered on the device, and hands pending rows back out for upload. The company id is
 * read once from the driver details at construction, and the company-scoped queries filter on it.
 * Rows loaded from the server are marked "complete", while device saves are marked "pending".
 * getFleetDataForSync takes the pending row with the lowest fleet id, and after the server
 * answers, updateFleetSyncStatus writes the server id and status and removes any row still pending
 * under the old local id. Lookups by type, truck number, VIN or search text see only active rows
 * whose sync status is not "error".
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import com.dbflow5.query.Where
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails_Table
import com.zenvirio.trucktax.eld.form.FleetForm
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class FleetHandler(private val appController: AppController?) {
    private val className: String = javaClass.simpleName
    /**
     * Worked out once per handler. A missing key or an empty string gives 0, and so does a null
     * controller or null driver details. For example, {"companyId":"42"} gives 42. With 0, every
     * company-filtered query matches only rows stored with company_id 0.
     */
    private val companyId: Long = (appController?.let {
        it.driverDetails?.let { jsonObject ->
            if (jsonObject.has("companyId") && jsonObject.getString("companyId").isNotEmpty()) {
                jsonObject.getLong("companyId")
            } else {
                0L
            }
        } ?: 0L
    }) ?: 0L

    /**
     * Each log line is the message followed by the class name and the method name.
     */
    private fun log(priority: Int, methodName: String, message: String) {
        Log.println(priority, Common.LOG_TAG, "$message $className - $methodName")
    }

    fun hasFleetDetails(): Boolean {
        // The logged method name is read from a frame of the current thread's stack trace, not
        // from a literal.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val count = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.company_id.`is`(companyId))
            .longValue(
                FlowManager.getDatabaseForTable(
                    FleetDetails::class.java
                )
            )
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        // Returns true only when the query's long result is above zero; rows of other companies
        // are not considered.
        return count > 0
    }

    /**
     * Method for inserting the fleet details to sqlite database.
     *
     * @param fleetList - list of fleet objects.
     */
    fun updateList(fleetList: ArrayList<JSONObject>?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)

        // A null list does nothing. Each item is converted and saved on its own, so a bad item
        // part way through leaves the earlier items saved.
        fleetList?.forEach {
            jsonToForm(it).save()
        }
        log(Log.INFO, methodName, Constants.LOG_EXIT)
    }

    /**
     * Builds the row from one server item, on top of any stored row with the same fleetId. Fields
     * it never sets, such as created and modified-by values or the action, keep their stored
     * values. Missing "fleetId" or "vin" makes getLong or getString throw, which stops the whole
     * update.
     */
    private fun jsonToForm(item: JSONObject): FleetDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)


        // The lookup by id has no company filter, so a row with this id from any company is
        // reused.
        val fleet = getFleetDataById(item.getLong("fleetId")) ?: FleetDetails()
        fleet.setActive(true)

        fleet.setFleetId(item.getLong("fleetId"))
        fleet.setCountryCode(if (item.has("countryId")) item.getString("countryId") else "")
        fleet.setSsid(if (item.has("ssid")) item.getString("ssid") else "")
        fleet.setPlateNo(
            when {
                // The snake_case key wins when both spellings are present. For example,
                // {"plate_no":"A","plateNo":"B"} stores "A".
                item.has("plate_no") -> {
                    item.getString("plate_no")
                }
                item.has("plateNo") -> {
                    item.getString("plateNo")
                }
                else -> ""
            }
        )
        fleet.setModifiedAt(
            if (item.has("modifiedAt") && Calculation.isLong(item.getString("modifiedAt"))) {
                item.getLong("modifiedAt")
            } else {
                System.currentTimeMillis()
            }
        )
        fleet.setStateName(if (item.has("stateName")) item.getString("stateName") else "")

        fleet.setTruckNo(
            when {
                item.has("truck_no") -> {
                    item.getString("truck_no")
                }
                item.has("truckNo") -> {
                    item.getString("truckNo")
                }
                else -> ""
            }
        )

        fleet.setVehicleType(
            when {
                item.has("vehicle_type") -> {
                    item.getString("vehicle_type")
                }
                item.has("vehicleType") -> {
                    item.getString("vehicleType")
                }
                else -> "semi"
            }
        )
        fleet.setVin(item.getString("vin"))
        // A "company_id" on the item overrides the handler's company. Such rows are then skipped
        // by this handler's company-scoped queries.
        fleet.setCompanyId(
            if (item.has("company_id")) {
                item.getLong("company_id")
            } else companyId
        )
        // Marked "complete", so imported rows are not counted as remaining and are never picked
        // for upload.
        fleet.setSyncStatus("complete")
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleet
    }

    fun updateList(fleetList: JSONArray) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        for (i in 0 until fleetList.length()) {
            // Each element is re-parsed from its string form, so any element that is not a JSON
            // object throws here.
            val item = JSONObject(fleetList.get(i).toString())
            val fleet = jsonToForm(item)
            Log.d(Common.LOG_TAG, "Fleet to insert: $fleet")
            fleet.save()
        }
        log(Log.INFO, methodName, Constants.LOG_EXIT)
    }


    /**
     * Returns the truck numbers of active, non-error rows of the given type, or an empty array
     * when none match. A row with a null truck number throws at the !!.
     */
    fun getVehicleNoByType(type: String): Array<String> {
        var vehicleNo = arrayOf<String>()
        val vehicleList = ArrayList<String>()
        SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.company_id.`is`(companyId))
            .and(FleetDetails_Table.vehicle_type.`is`(type))
            .and(FleetDetails_Table.active_status.`is`(true))
            .and(FleetDetails_Table.sync_status.isNot("error"))
            .queryList(FlowManager.getDatabaseForTable(FleetDetails::class.java))
            .forEach {
                vehicleList.add(it.getTruckNo()!!)
            }
        if (vehicleList.size > 0) {
            vehicleNo = vehicleList.toTypedArray()
        }
        return vehicleNo
    }

    /**
     * Stamps the form with the current time, the user from the driver details and the company, and
     * marks it "pending" for upload. A missing "userId" key throws; only null driver details fall
     * back to 0.
     */
    fun saveFleetInfo(form: FleetForm): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)

        val fleet = FleetDetails(form)
        fleet.setModifiedAt(System.currentTimeMillis())
        fleet.setModifiedBy(
            appController?.driverDetails?.getLong("userId") ?: 0
        )
        fleet.setCompanyId(companyId)
        fleet.setActive(true)
        fleet.setSyncStatus("pending")
        // A fleetId of 0 means a new vehicle. Its created fields copy the modified ones, and the
        // result is the id returned by insert. Otherwise the result is the existing fleetId, so
        // true depends on that id and not on what save returns.
        val status = if (fleet.fleetId == 0L) {
            fleet.setCreatedAt(fleet.modifiedAt)
            fleet.setCreatedBy(fleet.modifiedBy)
            fleet.insert()
        } else {
            fleet.save()

            fleet.fleetId
        }
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return status > 0
    }

    fun getRemainingSyncCount(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        // Counts the pending rows of this company, the same rows that getFleetDataForSync hands
        // out one at a time.
        val pendingCount = SQLite.selectCountOf()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.company_id.`is`(companyId))
            .and(FleetDetails_Table.sync_status.`is`("pending"))
            .longValue(
                FlowManager.getDatabaseForTable(
                    FleetDetails::class.java
                )
            )
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return pendingCount
    }

    fun getFleetDataForSync(): JSONObject? {
        // Picks the pending row with the smallest fleet_id, so repeated calls walk the queue in id
        // order. Returns null when nothing is pending.
        val element = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.company_id.`is`(companyId))
            .and(FleetDetails_Table.sync_status.`is`("pending"))
            .orderBy(FleetDetails_Table.fleet_id.asc())
            .querySingle(FlowManager.getDatabaseForTable(FleetDetails::class.java))
            ?: return null
        val jsonObject = JSONObject()


        // For "save" the id is sent as "0" and the local id goes in seqNo. That seqNo is later
        // passed back to updateFleetSyncStatus to find this row. For "update" both carry the local
        // id.
        if (element.getAction() == "save" || element.getAction() == "update") {
            jsonObject.put(
                "id",
                if (element.getAction() == "save") "0" else element.getFleetId()
            )
            jsonObject.put("seqNo", element.getFleetId())
            jsonObject.put("vehicleType", element.getVehicleType())
            jsonObject.put("stateName", element.getStateName())
            jsonObject.put("vin", element.getVin())
            jsonObject.put("plateNo", element.getPlateNo())
            jsonObject.put("truckNo", element.getTruckNo())
            jsonObject.put("companyId", element.getCompanyId())
            jsonObject.put("createdBy", element.getCreatedBy())
            jsonObject.put("modifiedBy", element.getModifiedBy())
            jsonObject.put("createdAt", element.getCreatedAt())
            jsonObject.put("modifiedAt", element.getModifiedAt())
            jsonObject.put("type", element.getAction())
        }

        // A delete sends only the id and who modified it. Any other action value returns an empty
        // object rather than null.
        if (element.getAction() == "delete") {
            jsonObject.put("id", element.getFleetId())
            jsonObject.put("modifiedBy", element.getModifiedBy())
        }
        return jsonObject
    }


    /**
     * Finds the row by its local seqNo and gives it the server's fleetId and the new status before
     * saving. After a successful save, it deletes any row that still has fleet_id seqNo and a
     * pending status. Returns false when no row has that seqNo.
     */
    fun updateFleetSyncStatus(seqNo: Long, fleetId: Long, status: String): Boolean {
        var recordUpdated = false
        val fleetDetail = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.fleet_id.`is`(seqNo))
            .querySingle(
                FlowManager.getDatabaseForTable(
                    FleetDetails::class.java
                )
            )
        fleetDetail?.setFleetId(fleetId)
        fleetDetail?.setSyncStatus(status)
        if (fleetDetail != null) {
            recordUpdated = fleetDetail.save()
        }
        if (recordUpdated) {
            deleteFleetDetails(seqNo)
        }
        return recordUpdated
    }


    /**
     * Only a row that is still "pending" under this id is removed. A row with another status keeps
     * its id.
     */
    private fun deleteFleetDetails(seqNo: Long): Boolean {
        var recordDeleted = false
        val fleetDetail = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.fleet_id.`is`(seqNo))
            .and(FleetDetails_Table.sync_status.`is`("pending"))
            .querySingle(
                FlowManager.getDatabaseForTable(
                    FleetDetails::class.java
                )
            )
        if (fleetDetail != null) {
            recordDeleted = fleetDetail.delete()
        }
        return recordDeleted
    }

    /**
     * Matches on fleet_id alone, with no company, active or sync-status filter.
     */
    fun getFleetDataById(id: Long): FleetDetails? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val selectById = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.fleet_id.`is`(id))
            .querySingle(
                FlowManager.getDatabaseForTable(
                    FleetDetails::class.java
                )
            )
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return selectById
    }

    fun getFleetDataByIdN(id: Long): FleetDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        // Throws a NullPointerException when no row has this id.
        val fleetDataById = getFleetDataById(id)!!
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleetDataById
    }

    /*
    *  Method for fetching the updated time for the last edited fleet from sqlite.
    * */
    fun getLatestModifiedTime(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        // Takes the newest modified_at among active rows of this company, whatever their sync
        // status. Returns 0 when there are none.
        val latestFleet = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.company_id.`is`(companyId))
            .and(FleetDetails_Table.active_status.`is`(true))
            .orderBy(FleetDetails_Table.modified_at.desc())
            .limit(1)
            .querySingle(FlowManager.getDatabaseForTable(FleetDetails::class.java))
        var latestModifiedAt: Long = latestFleet?.getModifiedAt() ?: 0
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return latestModifiedAt
    }


    fun getFleetDataByNo(truckNo: String): FleetDetails? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val fleetData = SQLite.select()
            .from(FleetDetails::class.java)
            .where(FleetDetails_Table.truck_no.`is`(truckNo.uppercase(Locale.getDefault())))
            .and(FleetDetails_Table.company_id.`is`(companyId))
            .and(FleetDetails_Table.active_status.`is`(true))
            .and(FleetDetails_Table.sync_status.isNot("error"))
            .querySingle(FlowManager.getDatabaseForTable(FleetDetails::class.java))
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleetData
    }

    fun getFleetDataByNoN(vehicleNo: String): FleetDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        // When nothing matches, returns a new FleetDetails built from the number. It is not saved
        // here.
        val fleetDetails = getFleetDataByNo(vehicleNo) ?: FleetDetails(vehicleNo)
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleetDetails
    }

    fun getFleetDataByVin(vin: String): FleetDetails? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        var vinNo = vin

            // Drops a single leading "-" before trimming and uppercasing. For example, "-1abc " is
            // searched as "1ABC". A value starting with a space keeps its dash, because the check
            // runs before trim.
            if (vinNo.startsWith("-")) {
                vinNo = vinNo.substring(1)
            }
            Log.i(Common.LOG_TAG, vinNo)
            val fleetData = SQLite.select()
                .from(FleetDetails::class.java)
                .where(FleetDetails_Table.vin.`is`(vinNo.trim().uppercase(Locale.getDefault())))
                .and(FleetDetails_Table.company_id.`is`(companyId))
                .and(FleetDetails_Table.active_status.`is`(true))
                .and(FleetDetails_Table.sync_status.isNot("error"))
                .querySingle(FlowManager.getDatabaseForTable(FleetDetails::class.java))

            log(Log.INFO, methodName, Constants.LOG_EXIT)
            return fleetData

    }

    fun getFleetDataByVinN(vin: String): FleetDetails {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        // Throws a NullPointerException when no active, non-error row of this company has the VIN.
        val fleetDataByVin = getFleetDataByVin(vin)!!
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleetDataByVin
    }

    /**
     * Builds the shared filter without running it. The types are ORed inside one group:
     * ("semi","box") gives vehicle_type = semi OR vehicle_type = box. No types means no type
     * filter.
     */
    private fun getWhereByType(vararg types: String, value: String = ""): Where<FleetDetails> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val whereFleetQuery = SQLite.select().from(FleetDetails::class.java)
            .where(FleetDetails_Table.active_status.`is`(true))
            .and(FleetDetails_Table.sync_status.isNot("error"))
            .and(FleetDetails_Table.company_id.`is`(companyId))
        if (types.isNotEmpty()) {
            // Where.and adds the condition to this same Where, so the returned value is not
            // needed.
            whereFleetQuery
                .and(
                (OperatorGroup.clause().run {
                    types.forEach {
                        or(FleetDetails_Table.vehicle_type.`is`(it))
                    }
                    this
                })
            )

        }

        // The text is matched as a substring of the VIN, truck number or plate number. It is put
        // into the LIKE pattern unchanged, so a % or _ in it acts as a wildcard.
        if (value.isNotEmpty()) {
            whereFleetQuery.and(
                OperatorGroup.clause()
                    .or(FleetDetails_Table.vin.like("%$value%"))
                    .or(FleetDetails_Table.truck_no.like("%$value%"))
                    .or(FleetDetails_Table.plate_no.like("%$value%"))
            )
        }

        return whereFleetQuery
    }

    fun getCountByType(vararg types: String): Int {
        // Loads every matching row and counts them in memory. No search text is applied here.
        return getWhereByType(*types)
            .queryList(FlowManager.getDatabaseForTable(FleetDetails::class.java))
            .count()
    }

    /**
     * Method that fetch the vehicle data from sqlite
     */
    fun getFleetListByType(vararg types: String, value: String = ""): ArrayList<FleetForm> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val fleetList: ArrayList<FleetForm> = ArrayList()
        // The search text is passed by name because it follows the vararg.
        val whereFleetQuery = getWhereByType(*types, value = value)

        whereFleetQuery.queryList(
            FlowManager.getDatabaseForTable(
                FleetDetails::class.java
            )
        ).forEach {
            fleetList.add(FleetForm(it))
        }
        // Logs the SQL that was built, after the query has run.
        Log.d(Common.LOG_TAG , whereFleetQuery.query)
        log(Log.INFO, methodName, Constants.LOG_EXIT)
         return fleetList
    }

    fun getFleetDataForTableView(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        log(Log.INFO, methodName, Constants.LOG_ENTER)
        val fleetList = ArrayList<String>()
        // With no types and no search text, this lists every active, non-error vehicle of the
        // company, turned into text by FleetForm's toString.
        getFleetListByType()
            .forEach {
                fleetList.add(it.toString())
            }
        log(Log.INFO, methodName, Constants.LOG_EXIT)
        return fleetList
    }

}
