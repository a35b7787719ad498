/*
 * Keeps the local load_sheet table in step with both the server and the load entry form for a
 * driver's loads. Rows arrive through updateList from two JSON shapes and through saveForm from
 * the form. Each write sets sync_status to "pending", "processing" or a variant with the "update`"
 * prefix. nextSyncData then hands out the oldest pending row as a JSON payload, and
 * updateLoadSheet records the server's answer by re-keying that row. Loads with consignments stay
 * "processing" until their shippers are synced, and updateSyncByIds then releases them to
 * "pending". Queries are scoped by the company and user ids read once from the driver details when
 * the handler is built.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.query.OperatorGroup
import com.dbflow5.query.SQLite
import com.dbflow5.query.and
import com.dbflow5.query.or
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.R
import com.zenvirio.trucktax.eld.common.Calculation
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.dialog.LoadSheetDialog
import com.zenvirio.trucktax.eld.common.listener.DataSyncTypes
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet_Table
import com.zenvirio.trucktax.eld.form.LoadSheetForm
import com.zenvirio.trucktax.eld.service.LoadSheetApi
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

/**
 * Takes a possibly null AppController. When it is null, companyId and userId stay 0, and every
 * callback or delayed push guarded by ?. or a null check is skipped.
 */
class LoadSheetHandler(private val appController: AppController?) {

    /**
     * Used only to tag the enter and exit log lines that each method writes.
     */
    private val className = javaClass.simpleName
    /**
     * Read once at construction and never reassigned, so company-scoped queries keep using the
     * driver details that were current when this handler was created.
     */
    private val companyId: Long
    private val userId: Long
    /**
     * Told through onLoadUpdated when a row's sync status is changed or its local id is replaced
     * by the server id. While it is null, those notices are dropped.
     */
    internal var callBack: LoadSheetDialog.CallBack? = null

    init {
        companyId = appController?.driverDetails?.getLong("companyId") ?: 0
        userId = appController?.driverDetails?.getLong("userId") ?: 0
    }

    /**
     * Matches a driver id inside the comma-joined drivers column without hitting ids that only
     * share digits. For id 12, "12" matches the equality, "12,45" the leading GLOB, "45,12" the
     * trailing GLOB and "45,12,7" the middle one. "123" and "512" match none, because each GLOB
     * needs a non-digit next to the id.
     */
    private fun driversContain(id: Long): OperatorGroup = OperatorGroup.clause()
            .or(LoadSheet_Table.drivers.eq(id.toString()))
            .or(LoadSheet_Table.drivers.glob("${id}[^0-9]*"))
            .or(LoadSheet_Table.drivers.glob("*[^0-9]${id}"))
            .or(LoadSheet_Table.drivers.glob("*[^0-9]${id}[^0-9]*"))

    /**
     * Returns every row of the handler's company with no driver filter. It feeds the three
     * dropdown lists below.
     */
    private fun getCompanyLoadList(): List<LoadSheet> {
        // Each method brackets its work with enter and exit log lines that carry the class name
        // and a method name read from the current thread's stack trace.
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val dataResp = (SQLite.select()
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.company_id.`is`(companyId)))
                .queryList(FlowManager.getDatabaseForTable(LoadSheet::class.java))

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return dataResp
    }

    /**
     * Distinct load numbers in query order, where the first occurrence wins. Each row needs a
     * non-null loadNumber, because !! throws otherwise.
     */
    val loadNumberForAdapter: ArrayList<String>
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            val dataResp = ArrayList<String>()
            for (loadDetail in getCompanyLoadList()) {
                if (!dataResp.contains(loadDetail.loadNumber!!)) {
                    dataResp.add(loadDetail.loadNumber!!)
                }
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    val consignmentForAdapter: ArrayList<String>
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            val dataResp = ArrayList<String>()
            for (loadDetail in getCompanyLoadList()) {
                if (loadDetail.formType != null) {
                    // Only formType 0 rows contribute a consignment id here. formType 1 rows have
                    // their consignments saved through ConsignmentHandler, so their consignmentId
                    // is left out of this list.
                    if (loadDetail.formType!!.compareTo(0) == 0 && !dataResp.contains(loadDetail.consignmentId!!)) {
                        dataResp.add(loadDetail.consignmentId!!)
                    }
                }
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    /**
     * One merged list of origin and destination cities, deduplicated across both. For example,
     * rows Dallas→Austin and Austin→Reno give [Dallas, Austin, Reno]. Both city fields must be
     * non-null for every row.
     */
    val cityList: ArrayList<String>
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            val dataResp = ArrayList<String>()
            for (loadDetail in getCompanyLoadList()) {
                if (!dataResp.contains(loadDetail.originCity!!)) {
                    dataResp.add(loadDetail.originCity!!)
                }
                if (!dataResp.contains(loadDetail.destinationCity!!)) {
                    dataResp.add(loadDetail.destinationCity!!)
                }
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    /**
     * Returns the current user's loads whose end_date is 0, sorted by pickup_time newest first.
     * Co-driver loads are included through driversContain, and an empty result gives an empty
     * list.
     */
    val userLoadList: ArrayList<LoadSheet>
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            val dataResp = ArrayList<LoadSheet>()
            val loadSheetList = (SQLite.select()
                    .from(LoadSheet::class.java)
                    .where(driversContain(userId)).and(LoadSheet_Table.end_date.`is`(0L))
                    .orderBy(LoadSheet_Table.pickup_time.desc()))
                    .queryList(FlowManager.getDatabaseForTable(LoadSheet::class.java))

            if (loadSheetList.size > 0) {
                dataResp.addAll(loadSheetList)
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    /**
     * The default userId of 0 means the handler's own user; any other value checks that driver
     * instead. Loads count whenever the id appears anywhere in the drivers list.
     */
    fun hasLoadSheet(userId: Long = 0): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val userCheck = if (userId == 0L) this.userId else userId
        val dataResp = (SQLite.selectCountOf(LoadSheet_Table.load_id)
                .from(LoadSheet::class.java)
                .where(driversContain(userCheck)))
                .longValue(FlowManager.getDatabaseForTable(LoadSheet::class.java)) > 0

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return dataResp
    }

    /**
     * Imports rows in the snake_case shape through jsonToForm and saves each one. A throwing save
     * goes to updateColumn, which retries only for the missing trailer_number column, so other
     * failures skip that row and the loop goes on. Unlike the JSONArray overload, this one fires
     * no data-sync callback.
     */
    fun updateList(loadSheetList: ArrayList<JSONObject>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        for (loadSheetJson in loadSheetList) {
            val loadSheet = jsonToForm(loadSheetJson)
            try {
                loadSheet.save()
            } catch (e: Exception) {
                updateColumn(e, loadSheet)
            }
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Imports rows in the camelCase API shape, one element at a time. The do-while runs only after
     * the count check, so an empty array does nothing. The method returns true even when single
     * saves fail.
     */
    fun updateList(loadSheetList: JSONArray): Boolean {

        var dataCnt = loadSheetList.length()
        if (dataCnt > 0) {
            var inc = 0
            do {
                // Each element is turned into a string and parsed again, so elements stored as
                // JSON text are accepted as well as JSONObject values.
                val loadSheetJson = JSONObject(loadSheetList.get(inc).toString())
                val loadSheet = jsonApiToForm(loadSheetJson)
                try {
                    loadSheet.save()
                } catch (e: Exception) {
                    updateColumn(e, loadSheet)
                }

                //Consignment List
                if (loadSheetJson.has("consignmentList")) {
                    val consignDataCnt = JSONArray(loadSheetJson.getString("consignmentList")).length()
                    if (consignDataCnt > 0) {
                        ConsignmentHandler(appController).updateFromAPI(
                                loadSheet.loadId, JSONArray(loadSheetJson.getString("consignmentList"))
                        )
                    }
                }
                // Fired once per imported element, not once per batch.
                appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)

                inc++
            } while (inc < dataCnt)
        }

        return true
    }

    /**
     * Maps the snake_case payload. No country or form type is read from it: both countries are set
     * to "US" and formType to 0. trailer_no becomes trailerId only when it parses as a Long,
     * otherwise 0.
     */
    private fun jsonToForm(loadSheetJson: JSONObject): LoadSheet {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val loadSheet = LoadSheet()
        loadSheet.isActive = loadSheetJson.getBoolean("active_status")
        loadSheet.companyId = loadSheetJson.getLong("company_id")
        loadSheet.consignmentId = loadSheetJson.getString("consignee_bl")
        loadSheet.createdAt = loadSheetJson.getLong("created_at")
        loadSheet.createdBy = loadSheetJson.getLong("created_by")
        loadSheet.modifiedAt = loadSheetJson.getLong("modified_at")
        loadSheet.modifiedBy = loadSheetJson.getLong("modified_by")
        loadSheet.destinationCity = loadSheetJson.getString("destination_city")
        loadSheet.destinationState = loadSheetJson.getString("destination_state")
        loadSheet.destinationCountry = "US"
        loadSheet.originCity = loadSheetJson.getString("origin_city")
        loadSheet.originState = loadSheetJson.getString("origin_state")
        loadSheet.originCountry = "US"
        loadSheet.drivers = loadSheetJson.getString("co_drivers")
        // end_date and start_date default to 0 when the key is absent. 0 is what userLoadList and
        // the trip-state rule below read as "no date".
        loadSheet.endDate =
            if (loadSheetJson.has("end_date")) loadSheetJson.getLong("end_date") else 0

        loadSheet.startDate =
            if (loadSheetJson.has("start_date")) loadSheetJson.getLong("start_date") else 0
        loadSheet.formType = 0
        loadSheet.loadId = loadSheetJson.getLong("load_id")
        loadSheet.loadNumber = loadSheetJson.getString("load_no")
        loadSheet.odometer = loadSheetJson.getDouble("odometer_reading")
        // Try the "MM/dd HH:mm" format first, then fall back to "MM-dd-yyyy"
        val loadDateTime: Long =
            Calculation.convertStringToDate(
                appController,
                "${Calendar.getInstance().get(Calendar.YEAR)} " + loadSheetJson.getString("load_date"),
                "yyyy MM/dd HH:mm"
            )?.timeInMillis
                ?: Calculation.convertStringToDate(
                    appController,
                    loadSheetJson.getString("load_date"),
                    "MM-dd-yyyy"
                )?.timeInMillis ?: 0
        // The parsed load date is shifted back by the home terminal offset from Calculation. A
        // load_date that neither format can read counts as 0 before this shift.
        loadSheet.pickupTime =
            loadDateTime - Calculation.getHomeTerminalOffset(appController)
        // sync_status is copied from the payload as is, so an imported row keeps whatever sync
        // state the sender gave it.
        loadSheet.syncStatus = loadSheetJson.getString("sync_status")
        loadSheet.trailerId =
            if (Calculation.isLong(loadSheetJson.getString("trailer_no"))) loadSheetJson.getLong("trailer_no") else 0
        loadSheet.truckId = 0
        // An explicit trip_status wins; otherwise the dates decide. Start 1000 with end 0 gives
        // "start", start 1000 with end 2000 gives "closed", and start 0 gives "" whatever the end.
        val newTripState = if (loadSheetJson.has("trip_status")) {
            loadSheetJson.getString("trip_status")
        } else {
            val startT = loadSheet.startDate ?: 0
            val stopT = loadSheet.endDate ?: 0
            if (startT > 0) {
                if (stopT == 0L) "start" else "closed"
            } else {
                ""
            }
        }
        loadSheet.tripState = newTripState

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadSheet
    }

    /**
     * Maps the camelCase API shape. companyId comes from this handler rather than the payload.
     * sync status is fixed to "complete", so nextSyncData, which only picks "pending" rows, never
     * sends these rows back.
     */
    private fun jsonApiToForm(loadSheetJson: JSONObject): LoadSheet {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        Log.d(Common.LOG_TAG, "Data: " + loadSheetJson)

        val loadSheet = LoadSheet()
        loadSheet.isActive = loadSheetJson.getBoolean("activeFlag")
        loadSheet.companyId = companyId
        loadSheet.consignmentId = loadSheetJson.getString("consignmentBl")
        loadSheet.createdAt = loadSheetJson.getLong("createdAt")
        loadSheet.createdBy = loadSheetJson.getLong("createdBy")
        loadSheet.modifiedAt = loadSheetJson.getLong("modifiedAt")
        loadSheet.modifiedBy = loadSheetJson.getLong("modifiedBy")
        loadSheet.destinationCity = loadSheetJson.getString("destinationCity")
        loadSheet.destinationState = loadSheetJson.getString("destination")
        loadSheet.destinationCountry = loadSheetJson.getString("destinationCountry")
        loadSheet.originCity = loadSheetJson.getString("originCity")
        loadSheet.originState = loadSheetJson.getString("source")
        loadSheet.originCountry = loadSheetJson.getString("sourceCountry")
        loadSheet.drivers = loadSheetJson.getString("driversUserIdList")
        // Each date is read as a long only when its key exists and its text is numeric. Anything
        // else becomes 0.
        loadSheet.endDate =
            if (loadSheetJson.has("tripEndDate") && Calculation.isLong(loadSheetJson.getString("tripEndDate"))) loadSheetJson.getLong(
                "tripEndDate"
            ) else 0
        loadSheet.startDate =
            if (loadSheetJson.has("tripStartDate") && Calculation.isLong(loadSheetJson.getString("tripStartDate"))) loadSheetJson.getLong(
                "tripStartDate"
            ) else 0
        // formType 1 marks a load whose consignmentList is present and not "[]". A missing or
        // empty list gives 0, the formType that consignmentForAdapter reads a consignment id from.
        loadSheet.formType =
            if (loadSheetJson.has("consignmentList") && loadSheetJson.getString("consignmentList") != "[]") {
                1
            } else {
                0
            }
        loadSheet.loadId = loadSheetJson.getLong("loadId")
        loadSheet.loadNumber = loadSheetJson.getString("loadNumber")
        loadSheet.odometer =
            if (Calculation.isDouble(loadSheetJson.getString("loadOdometerReading"))) loadSheetJson.getDouble(
                "loadOdometerReading"
            ) else 0.0
        loadSheet.pickupTime =
            if (Calculation.isLong(loadSheetJson.getString("loadDate"))) loadSheetJson.getLong("loadDate") else 0
        loadSheet.syncStatus = "complete"
        // If trailerNumber parses as a Long and FleetHandler returns a fleet row for it, the row
        // stores that fleetId as trailerId and clears trailerNumber. A non-numeric number is
        // looked up as 0, and whenever the lookup returns null the text is kept.
        loadSheet.trailerNumber =
            if (loadSheetJson.has("trailerNumber")) loadSheetJson.getString("trailerNumber") else ""
        val fleetHandler = FleetHandler(appController)
        val fleetData = fleetHandler.getFleetDataById(
            loadSheet.trailerNumber?.toLongOrNull() ?: 0
        )
        if (fleetData != null) {
            loadSheet.trailerId = fleetData.fleetId
            loadSheet.trailerNumber = null
        }
        // truckNo is read with getLong, so a present but non-numeric value throws a JSONException
        // out of this mapping.
        loadSheet.truckId =
            if (loadSheetJson.has("truckNo")) loadSheetJson.getLong("truckNo") else 0
        // Same rule as in jsonToForm, written as one condition. Start > 0 with end 0 gives
        // "start", any other start > 0 gives "closed", and start 0 gives "".
        val newTripState = if (loadSheetJson.has("trip_status")) {
            loadSheetJson.getString("trip_status")
        } else {
            val startT = loadSheet.startDate ?: 0
            val stopT = loadSheet.endDate ?: 0
            if (startT > 0 && stopT == 0L) "start" else {
                if (startT > 0) "closed" else ""
            }
        }
        loadSheet.tripState = newTripState

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadSheet
    }

    /**
     * Returns true exactly when getStartedTrip finds a row, that is, when the current user has a
     * load whose trip_status is "start".
     */
    fun checkExistTripClosed(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        var isExist = false
        if (getStartedTrip() != null) {
            isExist = true
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return isExist
    }

    /**
     * The user may appear anywhere in the drivers list. querySingle returns one row, so with
     * several started trips only one of them comes back.
     */
    fun getStartedTrip(): LoadSheet? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val loadSheet = (SQLite.select()
                .from(LoadSheet::class.java)
                .where(driversContain(userId))
                .and(LoadSheet_Table.trip_status.`is`("start")))
                .querySingle(FlowManager.getDatabaseForTable(LoadSheet::class.java))

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadSheet
    }

    /**
     * An unknown loadId yields a fresh LoadSheet from getLoadSheetByIdN, which is then saved with
     * only the fields set below.
     */
    fun updateTripStatus(loadId: Long, status: String) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val loadSheet = getLoadSheetByIdN(loadId)
        loadSheet.tripState = status
        // Only "start" and "closed" stamp a date, taken from Common.getCurrentHTTime. Any other
        // status only changes tripState.
        if (status == "start") {
            loadSheet.startDate = Common.getCurrentHTTime(appController)
        } else if (status == "closed") {
            loadSheet.endDate = Common.getCurrentHTTime(appController)
        }
        // A row whose status is "complete" or already starts with "update" becomes
        // "update`pending". Anything else, including null, becomes plain "pending". nextSyncData
        // later sends the real loadId only for the "update" form.
        var prefixStatus = ""
        if (loadSheet.syncStatus?.startsWith("update") == true) {
            prefixStatus = "update`"
        } else {
            prefixStatus = if (loadSheet.syncStatus?.startsWith("complete") == true) {
                "update`"
            } else ""
        }
        loadSheet.syncStatus = prefixStatus + "pending"
        try {
            loadSheet.save()
        } catch (e: Exception) {
            updateColumn(e, loadSheet)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Deletes every load_sheet row, whatever its company or user, then calls
     * ConsignmentHandler.clear with null. The hasLoadSheet calls before and after only feed the
     * debug log.
     */
    fun clearAll() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        var res = hasLoadSheet()
        Log.d(Common.LOG_TAG, "Has Load List: $res")
        SQLite.delete()
                .from(LoadSheet::class.java)
                .execute(FlowManager.getDatabaseForTable(LoadSheet::class.java))
        ConsignmentHandler(appController).clear(null)
        res = hasLoadSheet()
        Log.d(Common.LOG_TAG, "Has Load List: $res")
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Returns the oldest row whose status contains "pending", which covers both "pending" and
     * "update`pending", as a JSON payload. Returns null when no such row is left.
     */
    val nextSyncData: JSONObject?
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            var loadSheet: LoadSheet? = (SQLite.select()
                    .from(LoadSheet::class.java)
                    .where(LoadSheet_Table.sync_status.like("%pending%"))
                    .limit(1)
                    .orderBy(LoadSheet_Table.modified_at.asc()))
                    .querySingle(FlowManager.getDatabaseForTable(LoadSheet::class.java))

            var loadSheetSync: JSONObject? = null
            if (loadSheet != null) {
                if ((loadSheet.companyId ?: 0) > 0) {
                    loadSheetSync = JSONObject()
                    loadSheetSync.put("companyId", loadSheet.companyId)
                    loadSheetSync.put("loadNumber", loadSheet.loadNumber)
                    loadSheetSync.put("pickupTime", loadSheet.pickupTime)
                    loadSheetSync.put("dropTime", loadSheet.dropTime)
                    loadSheetSync.put("activeFlag", loadSheet.isActive)
                    loadSheetSync.put("createdAt", loadSheet.createdAt)
                    loadSheetSync.put("createdBy", loadSheet.createdBy)
                    loadSheetSync.put("modifiedAt", loadSheet.modifiedAt)
                    loadSheetSync.put("modifiedBy", loadSheet.modifiedBy)
                    loadSheetSync.put("sourceCountry", loadSheet.originCountry)
                    loadSheetSync.put("sourceState", loadSheet.originState)
                    loadSheetSync.put("originCity", loadSheet.originCity)
                    loadSheetSync.put("destinationCountry", loadSheet.destinationCountry)
                    loadSheetSync.put("destinationState", loadSheet.destinationState)
                    loadSheetSync.put("destinationCity", loadSheet.destinationCity)
                    loadSheetSync.put("trailerNumber", loadSheet.trailerNumber)
                    loadSheetSync.put("truckNo", loadSheet.truckId)
                    loadSheetSync.put("loadOdometerReading", loadSheet.odometer)
                    loadSheetSync.put("consignmentBl", loadSheet.consignmentId)
                    loadSheetSync.put("driversUserIdList", loadSheet.drivers)
                    loadSheetSync.put("startDate", loadSheet.startDate)
                    loadSheetSync.put("endDate", loadSheet.endDate)
                    // tempId always carries the local load_id, the key updateLoadSheet matches on.
                    // loadId carries the real id only for rows with the "update" prefix, and 0
                    // otherwise.
                    loadSheetSync.put("tempId", loadSheet.loadId)
                    loadSheetSync.put(
                            "loadId",
                            if (loadSheet.syncStatus?.startsWith("update") == true) loadSheet.loadId else 0L
                    )

                    // Only formType 1 loads get a consignmentList. putOpt leaves the key out when
                    // ConsignmentHandler returns null.
                    if (loadSheet.formType != null && loadSheet.formType!!.compareTo(1) == 0) {
                        loadSheetSync.putOpt(
                                "consignmentList",
                                ConsignmentHandler(appController).getConsignmentForSync(loadSheet.loadId)
                        )
                    }
                } else {
                    // Records without a company cannot be synced; drop them and move on
                    deleteById(loadSheet.loadId)
                    // The recursive read runs the same query again after the delete. A run of
                    // company-less rows is removed one per call until a syncable row is found or
                    // none remain.
                    loadSheetSync = nextSyncData
                }
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return loadSheetSync
        }

    /**
     * Applies the server's answer for one row: "success" sets "complete" and any other status sets
     * "error", and in both cases load_id becomes savedId. For example, local id 5 saved as 812
     * re-keys the row and calls onLoadUpdated(5, 812, null). No matching row leaves updated false
     * and fires no callback.
     */
    fun updateLoadSheet(load_id: Long, savedId: Long, status: String): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        var sync_status = "error"
        if (status == "success") {
            sync_status = "complete"
        }
        val updated = (SQLite.update(LoadSheet::class.java)
                .set(LoadSheet_Table.load_id.eq(savedId),
                        LoadSheet_Table.sync_status.eq(sync_status))
                .where(LoadSheet_Table.load_id.`is`(load_id))
                .executeUpdateDelete(FlowManager.getDatabaseForTable(LoadSheet::class.java))) > 0

        if (updated) {
            callBack?.onLoadUpdated(load_id, savedId, null)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return updated
    }

    /**
     * Counts company rows still waiting to sync: any status containing "pending" plus exactly
     * "processing". The OperatorGroup keeps the OR inside the AND with company_id.
     */
    val remainingSyncCount: Long
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            val dataResp = (SQLite.selectCountOf(LoadSheet_Table.load_id)
                    .from(LoadSheet::class.java)
                    .where(LoadSheet_Table.company_id.`is`(companyId))
                    .and(OperatorGroup.clause().and(
                            LoadSheet_Table.sync_status.like("%pending%") or
                            LoadSheet_Table.sync_status.`is`("processing"))))
                    .longValue(FlowManager.getDatabaseForTable(LoadSheet::class.java))

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    /**
     * Returns [complete, remaining, draft], where draft is the total minus the other two. For
     * example, 10 rows with 5 complete and 3 pending or processing give [5, 3, 2], the last two
     * rows having other statuses such as "error".
     */
    fun getSyncCount(): LongArray {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val dataResp = LongArray(3)
        val remainingSyncCount = remainingSyncCount
        // This local companyId is read fresh from driverDetails and shadows the field for the two
        // counts below. remainingSyncCount still uses the field value.
        val companyId = appController?.driverDetails?.getLong("companyId") ?: 0
        val completeSyncCount = (SQLite.selectCountOf(LoadSheet_Table.load_id)
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.sync_status.`is`("complete"))
                .and(LoadSheet_Table.company_id.`is`(companyId)))
                .longValue(FlowManager.getDatabaseForTable(LoadSheet::class.java))
        val draftSyncCount = (SQLite.selectCountOf(LoadSheet_Table.load_id)
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.company_id.`is`(companyId)))
                .longValue(FlowManager.getDatabaseForTable(LoadSheet::class.java)) -
                remainingSyncCount -
                completeSyncCount
        dataResp[0] = completeSyncCount
        dataResp[1] = remainingSyncCount
        dataResp[2] = draftSyncCount

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return dataResp
    }

    /**
     * Writes the form into the existing row for loadForm.loadId, or into a fresh LoadSheet when
     * there is none. It returns the saved id, or 0 when the save fails for a reason updateColumn
     * does not handle.
     */
    fun saveForm(loadForm: LoadSheetForm): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        var loadSheet = getLoadSheetByIdN(loadForm.loadId)
        loadSheet.formType = loadForm.formType?.toLong()
        loadSheet.loadNumber = loadForm.loadNumber
        loadSheet.consignmentId = loadForm.consignmentId
        loadSheet.truckId = loadForm.truckDetails?.fleetId
        loadSheet.trailerNumber = loadForm.trailerDetails?.truckNo
        loadSheet.odometer = loadForm.odometer?.toDouble()

        loadSheet.destinationCity = loadForm.destinationCity
        loadSheet.destinationState = loadForm.destinationState
        loadSheet.destinationCountry = loadForm.destinationCountry
        loadSheet.originCity = loadForm.originCity
        loadSheet.originState = loadForm.originState
        loadSheet.originCountry = loadForm.originCountry
        loadSheet.pickupTime = loadForm.pickupTime
        loadSheet.dropTime = loadForm.dropTime

        // The drivers column always starts with the current user's id. A co-driver picked in the
        // spinner is appended, giving for example "17,42".
        loadSheet.drivers = (appController?.driverDetails?.getLong("userId") ?: 0).toString()
        val coDriver = loadForm.coDriver
        // Any spinner choice other than the default text must read "name - login", since the login
        // is the second part after splitting on " - ". A choice without that separator throws
        // IndexOutOfBoundsException.
        if (coDriver != appController?.resources?.getString(R.string.default_co_driver_spinner)) {
            val driverHandler = DriverHandler(appController)
            val coUserId = driverHandler.getDriverIdByLogin(coDriver.split(" - ")[1])
            // A lookup result of 0 or below leaves the drivers column holding only the current
            // user.
            if (coUserId > 0) {
                loadSheet.drivers = "${loadSheet.drivers},$coUserId"
            }
        }
        // Hold the load back while any of its shippers is not synced yet
        var syncStatus = "pending"
        if (loadSheet.formType != null && loadSheet.formType!!.compareTo(1) == 0) {
            val shipperHandler = ShipperHandler(appController)
            for (consignmentForm in loadForm.consignmentList) {
                // Consignments without a shipper name are not checked, so they never hold the load
                // back.
                if (consignmentForm.shipper?.shipperName != null) {
                    val shipperData = shipperHandler.getShipperDetailsByNameN(
                            consignmentForm.shipper?.shipperName!!
                    )
                    if (shipperData.syncStatus != "complete") {
                        syncStatus = "processing"
                        break
                    }
                }
            }
        }

        loadSheet.companyId = appController?.driverDetails?.getLong("companyId") ?: 0
        loadSheet.isActive = true
        loadSheet.modifiedAt = System.currentTimeMillis()
        loadSheet.modifiedBy = appController?.driverDetails?.getLong("userId") ?: 0

        // A loadId of 0 is treated as a new load, and its created fields copy the modified ones.
        // An existing row keeps its createdAt and createdBy.
        if (loadSheet.loadId == 0L) {
            loadSheet.createdAt = loadSheet.modifiedAt
            loadSheet.createdBy = loadSheet.modifiedBy
        } else {
            // An existing row gets the "update`" prefix when it is "complete" or already prefixed.
            // For example, a "complete" row with an unsynced shipper becomes "update`processing",
            // while a never-synced "pending" row stays unprefixed.
            if (loadSheet.syncStatus != "complete") {
                if ((loadSheet.syncStatus ?: "").startsWith("update")) {
                    syncStatus = "update`$syncStatus"
                }
            } else {
                syncStatus = "update`$syncStatus"
            }
        }
        loadSheet.syncStatus = syncStatus

        var loadId = 0L
        // Existing ids go through save, and new rows through insert, whose return value becomes
        // the id. Either failure falls to updateColumn, which returns 0 unless the missing
        // trailer_number column was the cause.
        if (loadSheet.loadId > 0) {
            try {
                loadSheet.save()
                loadId = loadSheet.loadId
            } catch (e: Exception) {
                loadId = updateColumn(e, loadSheet)
            }
        } else {
            try {
                loadId = loadSheet.insert()
            } catch (e: Exception) {
                loadId = updateColumn(e, loadSheet)
            }
        }

        appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)
        // Consignments are saved only once the load has a positive id to attach to. consignmentId
        // is changed on the in-memory object only and is not saved again here.
        if (loadId > 0 && loadSheet.formType != null && loadSheet.formType!!.compareTo(1) == 0) {
            val consignmentHandler = ConsignmentHandler(appController)
            for (consignmentForm in loadForm.consignmentList) {
                consignmentHandler.saveForm(consignmentForm, loadId)
            }
            loadSheet.consignmentId = loadId.toString()
        }

        // The push runs one second later on the app handler, after this method has returned. The
        // log flag changes from "empty" to "true" only while it still reads "empty".
        if (appController != null) {
            appController.handler?.postDelayed({
                if (Common.pushLoadSheetListLog == "empty") {
                    Common.pushLoadSheetListLog = "true"
                }
                appController.pushNextLoadSheetList()
            }, 1000)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadId
    }

    /**
     * Handles one failure. When the cause message names the missing trailer_number column, it adds
     * that column with ALTER TABLE, saves again and returns the row's loadId. For any other
     * exception it does nothing and returns 0.
     */
    private fun updateColumn(e: Exception, loadSheetDetails: LoadSheet): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        var loadId = 0L
        // Older databases lack the trailer_number column; add it and retry the save
        if (e.cause?.message?.contains("table load_sheet has no column named trailer_number") == true) {
            val parts = e.cause!!.message!!.split("no column named ")
            var columnName = ""
            if (parts.size > 1) {
                val columnParts = parts[1].split(" ")
                if (columnParts.isNotEmpty()) {
                    columnName = columnParts[0]
                }
            }
            // If the ALTER or the retried save throws, the error is only logged, and the row's
            // current loadId is still returned below.
            try {
                val db = FlowManager.getDatabase("loadSheet").writableDatabase
                db.execSQL("ALTER TABLE load_sheet ADD COLUMN trailer_number TEXT")

                loadSheetDetails.save(FlowManager.getDatabaseForTable(LoadSheet::class.java))
            } catch (e: Exception) {
                Log.e(Common.LOG_TAG, "Error updating table: $e")
                e.printStackTrace()
            }
            loadId = loadSheetDetails.loadId
        }

        return loadId
    }

    /**
     * ConsignmentHandler updates consignments that reference the shipper and returns the ids of
     * the affected loads, which updateSyncByIds then re-checks. An unknown shipper id does
     * nothing.
     */
    fun updateShipperReference(shipperId: Long) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val consignmentHandler = ConsignmentHandler(appController)
        val shipperData = ShipperHandler(appController).getShipperDetailsById(shipperId)
        if (shipperData != null) {
            val loadIds = consignmentHandler.updateShipperReference(shipperData)
            updateSyncByIds(loadIds)
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * For each id whose consignments ConsignmentHandler reports ready, sets the status to
     * "pending" and keeps an "update`" prefix. "update`processing" becomes "update`pending" and
     * "processing" becomes "pending". Ids not ready are left unchanged.
     */
    private fun updateSyncByIds(loadIds: ArrayList<Long>) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val consignment = ConsignmentHandler(appController)
        for (loadId in loadIds) {
            if (consignment.isAllReadyToSync(loadId)) {
                val loadSheet = getLoadSheetByIdN(loadId)
                val syncStatus = if (loadSheet.syncStatus?.startsWith("update") == true) {
                    "update`"
                } else {
                    ""
                }
                val res = (SQLite.update(LoadSheet::class.java)
                        .set(LoadSheet_Table.sync_status.eq(syncStatus + "pending"))
                        .where(LoadSheet_Table.load_id.`is`(loadId))
                        .executeUpdateDelete(FlowManager.getDatabaseForTable(LoadSheet::class.java)))
                if (res > 0) {
                    // The same id is passed twice because this update never changes load_id.
                    callBack?.onLoadUpdated(loadId, loadId, null)
                    appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)
                }
                Log.d(Common.LOG_TAG, "$methodName Res: $res")
            }
        }

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Runs the consignment refresh before reading load rows. It then offers every company row
     * whose status is exactly "processing" to updateSyncByIds.
     */
    fun refreshSyncStatus() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val consignmentHandler = ConsignmentHandler(appController)
        consignmentHandler.refreshSyncStatus()

        val loadSheets = (SQLite.select()
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.company_id.`is`(companyId))
                .and(LoadSheet_Table.sync_status.`is`("processing")))
                .queryList(FlowManager.getDatabaseForTable(LoadSheet::class.java))
        val loadIds = ArrayList<Long>()
        for (loadSheet in loadSheets) {
            loadIds.add(loadSheet.loadId)
        }
        updateSyncByIds(loadIds)

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Returns the newest modified_at among the company's active rows. It is 0 when there is no
     * such row or the value is null.
     */
    val lastModifiedTime: Long
        get() {
            val methodName = Thread.currentThread().stackTrace[2].methodName
            Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

            var dataResp: Long = 0
            val loadSheet = (SQLite.select()
                    .from(LoadSheet::class.java)
                    .where(LoadSheet_Table.company_id.`is`(companyId))
                    .and(LoadSheet_Table.active_status.`is`(true))
                    .orderBy(LoadSheet_Table.modified_at.desc())
                    .limit(1))
                    .querySingle(FlowManager.getDatabaseForTable(LoadSheet::class.java))
            if (loadSheet != null) {
                dataResp = loadSheet.modifiedAt ?: 0
            }

            Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
            return dataResp
        }

    /**
     * Returns null when no row has the id.
     */
    private fun getLoadSheetById(loadId: Long): LoadSheet? {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val loadSheet = (SQLite.select()
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.load_id.`is`(loadId)))
                .querySingle(FlowManager.getDatabaseForTable(LoadSheet::class.java))

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadSheet
    }

    /**
     * Never returns null: a missing id yields a new LoadSheet, so callers must treat the result as
     * possibly not yet stored.
     */
    fun getLoadSheetByIdN(loadId: Long): LoadSheet {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val dataResp = getLoadSheetById(loadId) ?: LoadSheet()

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return dataResp
    }

    /**
     * Deletes by id without any company check, then notifies data-sync listeners. An unknown id
     * changes nothing but still notifies.
     */
    fun deleteById(loadId: Long) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        SQLite.delete()
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.load_id.`is`(loadId))
                .executeUpdateDelete(FlowManager.getDatabaseForTable(LoadSheet::class.java))

        appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Removes the current user's rows whose trip_status is "end" and whose sync status is
     * "complete", and returns the number deleted. Rows with any other sync status are kept.
     */
    fun deleteOldRecords(): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        val dataResp = SQLite.delete()
                .from(LoadSheet::class.java)
                .where(LoadSheet_Table.user_id.`is`(userId))
                .and(LoadSheet_Table.trip_status.`is`("end"))
                .and(LoadSheet_Table.sync_status.`is`("complete"))
                .executeUpdateDelete(FlowManager.getDatabaseForTable(LoadSheet::class.java))

        appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return dataResp
    }

    /**
     * Differs from clearAll in three ways. It notifies listeners after the delete, passes
     * "complete" to ConsignmentHandler.clear, and then calls
     * LoadSheetApi.getLatestLoadSheetDetails to fetch loads again.
     */
    fun clearAndPullData() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)

        var res = hasLoadSheet()
        Log.d(Common.LOG_TAG, "Has Load List: $res")
        SQLite.delete()
            .from(LoadSheet::class.java)
            .execute(FlowManager.getDatabaseForTable(LoadSheet::class.java))
        appController?.updateDataSyncCallBacks(DataSyncTypes.LOAD_SHEET)
        ConsignmentHandler(appController).clear("complete")
        res = hasLoadSheet()
        Log.d(Common.LOG_TAG, "Has Load List: $res")

        val api = LoadSheetApi(appController)
        api.getLatestLoadSheetDetails()

        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }
}
