/*
 * Stores and reads consignment rows in the local DBFlow database, scoped to the driver's company,
 * and moves them through a string sync status. Form saves and server downloads write rows.
 * Shipper-sync checks move rows between "processing", "pending" and "error", and server replies
 * after an upload mark them "complete" or "error". The adapter getters supply distinct values of
 * one column each for the entry screens. The export method turns one load's rows into JSON for
 * upload, and the update-from-server method replaces a load's rows. The company id is read once at
 * construction and filters most company-scoped queries, though not every delete or update.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.handler

import android.util.Log
import com.dbflow5.config.FlowManager
import com.dbflow5.database.SQLiteException
import com.dbflow5.query.SQLite
import com.dbflow5.query.and
import com.dbflow5.query.or
import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.common.Common
import com.zenvirio.trucktax.eld.common.Constants
import com.zenvirio.trucktax.eld.common.ErrorLog
import com.zenvirio.trucktax.eld.common.ModelBase64
import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails_Table
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet
import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails
import com.zenvirio.trucktax.eld.form.ConsignmentForm
import org.json.JSONArray
import org.json.JSONObject

/**
 * All database access goes through the DBFlow database registered for ConsignmentDetails, and
 * appController may be null, in which case company and user ids fall back to 0.
 */
class ConsignmentHandler(val appController: AppController?) {
    /**
     * Class name used in every enter and exit log line, together with a method name taken from the
     * current thread's stack trace.
     */
    private val className = this.javaClass.simpleName
    /**
     * Set once in the init block from driverDetails "companyId", or 0 when the controller or its
     * details are missing; with 0, the company-scoped queries only match rows saved with company
     * id 0.
     */
    private val companyId: Long

    /**
     * Shared source for the adapter getters below: every consignment row of this company, in the
     * order the query returns them, with no filter on active or sync status.
     */
    private fun getCompanyConsignment(): List<ConsignmentDetails> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignmentList = (SQLite.select().from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.company_id.`is`(companyId))
            .queryList(FlowManager.getDatabaseForTable<ConsignmentDetails>(ConsignmentDetails::class.java)))
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return consignmentList
    }

    /**
     * Collects each distinct non-null bill of lading in first-seen order, for example rows "B1",
     * null, "B1", "B2" give ["B1", "B2"]; membership is checked with a list scan, so cost grows
     * with the square of the row count.
     */
    fun getBilOfLadingForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val billList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.billOfLading !in billList && consignment.billOfLading != null) {
                consignment.billOfLading?.let { billList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        // A fresh copy is returned, so a caller that changes the list does not change the one
        // built here.
        return ArrayList(billList)
    }

    /**
     * Same distinct, first-seen pattern as the bill of lading list; a null value passes the
     * membership test but the let skips it, so nulls never enter the list.
     */
    fun getPoNumberForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val poList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.poNumber !in poList) {
                consignment.poNumber?.let { poList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(poList)
    }

    /**
     * Distinct non-null commodity values of this company's consignments, in first-seen order.
     */
    fun getCommodityForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val commodityList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.commodity !in commodityList) {
                consignment.commodity?.let { commodityList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(commodityList)
    }

    /**
     * Distinct non-null delivery notes, compared as whole strings, so notes that differ only in
     * case or spacing both appear.
     */
    fun getDeliveryNotesForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val notesList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.deliveryNotes !in notesList) {
                consignment.deliveryNotes?.let { notesList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(notesList)
    }

    /**
     * Distinct non-null consignee names for the entry screen's suggestions.
     */
    fun getConsigneeForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consigneeList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.consigneeName !in consigneeList) {
                consignment.consigneeName?.let { consigneeList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(consigneeList)
    }

    /**
     * Distinct non-null consignee addresses, built the same way as the other adapter lists.
     */
    fun getAddressForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val addressList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.address !in addressList) {
                consignment.address?.let { addressList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(addressList)
    }

    /**
     * Distinct non-null consignee cities, built the same way as the other adapter lists.
     */
    fun getCityForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val cityList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.city !in cityList) {
                consignment.city?.let { cityList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(cityList)
    }

    /**
     * Distinct non-null zip codes, compared as strings.
     */
    fun getZipCodeForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val zipList = arrayListOf<String>()
        for (consignment in getCompanyConsignment()) {
            if (consignment.zipCode !in zipList) {
                consignment.zipCode?.let { zipList.add(it) }
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return ArrayList(zipList)
    }

    init {
        // Runs after the className initializer because Kotlin runs property initializers and init
        // blocks in source order; companyId is used only by the methods, so its place here does
        // not matter to them.
        companyId = appController?.driverDetails?.getLong("companyId") ?: 0
    }

    /**
     * Writes one form to the database under load id and returns the row id: the new id from insert
     * when consignmentId is 0, otherwise the existing consignmentId after save.
     */
    fun saveForm(consignmentForm: ConsignmentForm, id: Long): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignment = ConsignmentDetails()
        // The form's consigneeId doubles as the row key, so 0 means a new row and any other value
        // updates that row.
        consignment.consignmentId = consignmentForm.consigneeId
        consignment.loadId = id
        var syncStatus = "pending"
        // A form with a photo path is stored as a photo-only row and skips all the detail fields
        // and the shipper check; a form without one must carry a shipperRef, or the !! below
        // throws NullPointerException.
        if (consignmentForm.photoPath == null) {
            consignment.consignmentDate = consignmentForm.consignmentDate
            consignment.country = consignmentForm.country
            consignment.state = consignmentForm.state
            consignment.zipCode = consignmentForm.zipCode
            consignment.city = consignmentForm.city
            consignment.address = consignmentForm.address
            consignment.consigneeName = consignmentForm.consigneeName
            consignment.deliveryNotes = consignmentForm.deliveryNotes
            consignment.weight = consignmentForm.weight
            // Weight unit is stored as an int: 1 for kilograms, 0 otherwise, and the export method
            // turns it back into "kg" or "lbs".
            consignment.weightType = if (consignmentForm.weightInKg) 1 else 0
            consignment.quantity = consignmentForm.quantity
            consignment.packingType = consignmentForm.packingType
            consignment.commodity = consignmentForm.commodity
            consignment.poNumber = consignmentForm.poNumber
            consignment.billOfLading = consignmentForm.bilOfLading
            consignment.shipperRef = consignmentForm.shipperRef
            // A row whose shipper has not yet synced is held at "processing"; refreshSyncStatus
            // later moves it to "pending" or "error" once the shipper's status is known.
            val isSync = ShipperHandler(appController).isShipperSyncByRef(consignment.shipperRef!!)
            if (!isSync) {
                syncStatus = "processing"
            }
        } else {
            consignment.photoPath = consignmentForm.photoPath
        }
        consignment.companyId = appController?.driverDetails?.getLong("companyId") ?: 0
        consignment.active = true
        consignment.modifiedAt = System.currentTimeMillis()
        consignment.modifiedBy = appController?.driverDetails?.getLong("userId") ?: 0
        // New rows copy modifiedAt and modifiedBy into the created fields, so both pairs match on
        // first insert.
        if (consignment.consignmentId == 0L) {
            consignment.createdAt = consignment.modifiedAt
            consignment.createdBy = consignment.modifiedBy
        } else {
            // Edits keep the base status behind an "update" prefix and a backtick, for example
            // "pending" becomes "update`pending" and "processing" becomes "update`processing".
            syncStatus = "update`$syncStatus"
        }
        consignment.syncStatus = syncStatus
        val savedId = if (consignment.consignmentId == 0L) {
            consignment.insert()
        } else {
            consignment.save()
            consignment.consignmentId
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return savedId
    }

    /**
     * Fixed choices for the package type spinner, and index 0 is the "Select Package Type" prompt
     * rather than a real type, so callers that store the chosen text must handle that entry.
     */
    fun getPackageTypeForAdapter(): ArrayList<String> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val packageTypeList = arrayListOf<String>()
        packageTypeList.add("Select Package Type")
        packageTypeList.add("*Pallet 48x40x72 tall")
        packageTypeList.add("*Pallet 48x40x60 tall")
        packageTypeList.add("*Pallet 48x40x48 tall")
        packageTypeList.add("Non-Standard Pallet")
        packageTypeList.add("*IBC Tote 275 Gal")
        packageTypeList.add("*IBC Tote 330 Gal")
        packageTypeList.add("Bag")
        packageTypeList.add("Bale")
        packageTypeList.add("Barrel")
        packageTypeList.add("Box")
        packageTypeList.add("Bundle")
        packageTypeList.add("Bunches")
        packageTypeList.add("Carpet")
        packageTypeList.add("Coil")
        packageTypeList.add("Crate")
        packageTypeList.add("Cylinder")
        packageTypeList.add("Drum")
        packageTypeList.add("*Drum 30 Gal")
        packageTypeList.add("*Drum 55 Gal")
        packageTypeList.add("*Gaylord 36'' tall")
        packageTypeList.add("Gaylord 24'' tall")
        packageTypeList.add("Loose")
        packageTypeList.add("Pails")
        packageTypeList.add("Reel")
        packageTypeList.add("Roll")
        packageTypeList.add("Tubes/Pipes")
        packageTypeList.add("*Van Pack")
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return packageTypeList
    }

    /**
     * Called once a shipper's sync result is known: every consignment with that shipper's
     * reference code becomes "pending" if the shipper is "complete", else "error", and the
     * distinct load ids of changed rows are returned.
     */
    fun updateShipperReference(shipperDetails: ShipperDetails): ArrayList<Long> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val loadList = arrayListOf<Long>()
        try {
            // Only consignment_id and load_id are selected, which is all the loop needs to run the
            // update and collect load ids.
            val consignmentList = SQLite.select(
                ConsignmentDetails_Table.consignment_id,
                ConsignmentDetails_Table.load_id
            ).from(ConsignmentDetails::class.java)
                .where(ConsignmentDetails_Table.shipper_ref.`is`(shipperDetails.referenceCode))
                .queryList(FlowManager.getDatabaseForTable<ConsignmentDetails>(ConsignmentDetails::class.java))
            for (consignment in consignmentList) {
                val result = SQLite.update<ConsignmentDetails>(ConsignmentDetails::class.java)
                    .set(ConsignmentDetails_Table.sync_status.eq(if (shipperDetails.syncStatus == "complete") "pending" else "error"))
                    .where(ConsignmentDetails_Table.consignment_id.`is`(consignment.consignmentId))
                    .executeUpdateDelete(FlowManager.getDatabaseForTable<ConsignmentDetails>())
                // A load id is added only when its row was actually updated, and only once, so a
                // load with three matching consignments appears once in the result.
                if (result > 0) {
                    val id = consignment.loadId!!
                    if (!loadList.contains(id)) {
                        loadList.add(id)
                    }
                }
            }
        } catch (e: SQLiteException) {
            ErrorLog.sErrorLog(e)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadList
    }

    /**
     * Returns false when any consignment of the load is still "processing", that is waiting for
     * its shipper; a load with no consignments gives true.
     */
    fun isAllReadyToSync(id: Long): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignmentList = SQLite.select().from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.load_id.`is`(id))
            .queryList(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        var isReady = true
        for (consignment in consignmentList) {
            if (consignment.syncStatus == "processing") {
                isReady = false
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return isReady
    }

    /**
     * Every consignment of the load, with no company, active or sync status filter, copied into an
     * ArrayList.
     */
    fun getConsignmentByLoad(loadId: Long): ArrayList<ConsignmentDetails> {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignmentList = SQLite.select().from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.load_id.`is`(loadId))
            .queryList(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        val result = arrayListOf<ConsignmentDetails>()
        result.addAll(consignmentList)
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return result
    }

    /**
     * With a status, deletes only active rows that have exactly that sync status; with null, the
     * condition matches active true or false, so every row with a non-null active value is
     * deleted. Neither branch filters by company.
     */
    fun clear(status: String?) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        // The before and after counts are only logged, and they count this company's rows while
        // the delete is not limited to the company.
        val hasList = hasConsignmentList()
        Log.d(Common.LOG_TAG, "Has Load List: $hasList")
        val condition =
            if (status != null) (ConsignmentDetails_Table.sync_status.`is`(status)
                .and(ConsignmentDetails_Table.active_status.`is`(true)))
            else (ConsignmentDetails_Table.active_status.`is`(true)
                .or(ConsignmentDetails_Table.active_status.`is`(false)))
        SQLite.delete().from<ConsignmentDetails>(ConsignmentDetails::class.java).where(condition)
            .execute(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        Log.d(Common.LOG_TAG, "Has Load List: " + hasConsignmentList())
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * True when this company has at least one consignment; the default load id of 0 leaves the
     * load filter off.
     */
    private fun hasConsignmentList(): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val result = getConsignmentCountByLoad() > 0
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return result
    }

    /**
     * Counts this company's consignments; a load id above 0 narrows the count to that load, so 0
     * or a negative id counts across all loads.
     */
    private fun getConsignmentCountByLoad(loadId: Long = 0): Long {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        var where = SQLite.selectCountOf(ConsignmentDetails_Table.consignment_id)
            .from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.company_id.`is`(companyId))
        if (loadId > 0) {
            where = where.and(ConsignmentDetails_Table.load_id.`is`(loadId))
        }
        val loadCount = where.longValue(
            FlowManager.getDatabaseForTable<ConsignmentDetails>(ConsignmentDetails::class.java)
        )
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return loadCount
    }

    /**
     * Builds the upload payload for one load: one JSON object per consignment, keyed by the local
     * id as both "comId" and "tempId", so the server reply can be matched back to local rows.
     */
    fun getConsignmentForSync(loadId: Long): JSONArray {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignmentList = getConsignmentByLoad(loadId)
        val array = JSONArray()
        for (consignment in consignmentList) {
            val consObject = JSONObject()
            consObject.put("comId", consignment.consignmentId)
            consObject.put("tempId", consignment.consignmentId)
            // Photo rows send only the file content that ModelBase64 produces from the stored path
            // with the "/Consignment" folder; when appController is null the value is null, and
            // org.json's put with a null value leaves the key out.
            if (consignment.photoPath != null) {
                consObject.put(
                    "photoPath",
                    appController?.let {
                        consignment.photoPath?.let { it1 ->
                            ModelBase64(it).convertFileToString(
                                it,
                                it1,
                                "/Consignment"
                            )
                        }
                    }
                )
            } else {
                consObject.put("shippersReference", consignment.shipperRef)
                consObject.put("blNumber", consignment.billOfLading)
                consObject.put("blDate", consignment.consignmentDate)
                consObject.put("description", consignment.commodity)
                consObject.put("pkgType", consignment.packingType)
                consObject.put("quantity", consignment.quantity)
                // Turns the stored unit back into text: 1 gives "kg", any other value, including
                // 0, gives "lbs".
                consObject.put(
                    "weightType",
                    if (consignment.weightType == 1) "kg" else "lbs"
                )
                consObject.put("weight", consignment.weight)
                consObject.put("deliveryNotes", consignment.deliveryNotes)
                consObject.put("poNumber", consignment.poNumber)
                consObject.put("consignee", consignment.consigneeName)
                consObject.put("address", consignment.address)
                consObject.put("consigneeCountry", consignment.country)
                consObject.put("consigneeState", consignment.state)
                consObject.put("consigneeZipCode", consignment.zipCode)
                consObject.put("consigneeCity", consignment.city)
                consObject.put("tempId", consignment.consignmentId)
                consObject.put("userId", consignment.modifiedBy)
                consObject.put("consignmentOdometerReading", consignment.odometer)
            }
            array.put(consObject)
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return array
    }

    /**
     * Applied to the server's reply for an upload: all rows still filed under the temporary load
     * id move to the saved load id, and become "complete" on "success" or "error" on any other
     * status; returns true when at least one row changed.
     */
    fun updateConsignmentLoadId(tempId: Long, savedId: Long, status: String): Boolean {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val result = SQLite.update(ConsignmentDetails::class.java)
            .set(
                ConsignmentDetails_Table.load_id.eq(savedId),
                ConsignmentDetails_Table.sync_status.eq(if (status == "success") "complete" else "error")
            ).where(ConsignmentDetails_Table.load_id.`is`(tempId))
            .executeUpdateDelete(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
        return result > 0
    }

    /**
     * Rechecks every "processing" consignment of this company against its shipper's current sync
     * status; each row needs a shipper reference, or the !! throws NullPointerException.
     */
    fun refreshSyncStatus() {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val consignmentList = SQLite.select()
            .from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.company_id.`is`(companyId))
            .and(ConsignmentDetails_Table.sync_status.`is`("processing"))
            .queryList(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        val handler = ShipperHandler(appController)
        for (consignment in consignmentList) {
            val shipperDetails = handler.getShipperDetailsByRefN(consignment.shipperRef!!)
            val update =
                SQLite.update(ConsignmentDetails::class.java)
                    .run {
                        // Shipper "complete" moves the row to "pending", shipper "error" marks it
                        // "error", and any other shipper status returns null, so the safe calls
                        // skip the update and the row stays "processing".
                        when (shipperDetails.syncStatus) {
                            "complete" -> {
                                set(ConsignmentDetails_Table.sync_status.eq(if (consignment.syncStatus?.startsWith("update") == true) "update`" else "pending"))
                            }
                            "error" -> {
                                set(ConsignmentDetails_Table.sync_status.eq("error"))
                            }
                            else -> {
                                null
                            }
                        }
                    }?.where(ConsignmentDetails_Table.consignment_id.`is`(consignment.consignmentId))
                    ?.executeUpdateDelete(FlowManager.getDatabaseForTable<ConsignmentDetails>())
            // Logs the number of rows changed, or null when the shipper was still unsynced.
            Log.d(Common.LOG_TAG, "Result: $update")
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }

    /**
     * Looks up a single consignment by its row id and returns null when no row has that id.
     */
    private fun getConsignmentById(id: Long): ConsignmentDetails? {
        return SQLite.select().from(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.consignment_id.`is`(id))
            .querySingle(FlowManager.getDatabaseForTable<ConsignmentDetails>())
    }

    /**
     * Replaces a load's local consignments with the server's list: all rows of the load are
     * deleted first, then each JSON entry is inserted as "complete" under the server's
     * "consignmentIdSeq" as its id.
     */
    fun updateFromAPI(loadId: Long, list: JSONArray) {
        val methodName = Thread.currentThread().stackTrace[2].methodName
        Log.i(Common.LOG_TAG, Constants.LOG_ENTER + " " + className + " - " + methodName)
        val shipperHandler = ShipperHandler(appController)
        // The delete runs before any parsing, so a load whose list is empty ends with no
        // consignments.
        SQLite.delete<ConsignmentDetails>(ConsignmentDetails::class.java)
            .where(ConsignmentDetails_Table.load_id.`is`(loadId))
            .executeUpdateDelete(FlowManager.getDatabaseForTable<ConsignmentDetails>())
        for (index in 0 until list.length()) {
            // Each entry is reparsed from its string form, so it is read as a JSON object whatever
            // type the array stores it as.
            val dataObject = JSONObject(list[index].toString())
            val consignment = ConsignmentDetails(dataObject.getLong("consignmentIdSeq"))
            consignment.loadId = loadId

            // Entries with a "photoPath" key become photo-only rows; all others must carry every
            // key read with getString or getDouble, or a JSONException leaves the method after the
            // delete and any earlier inserts.
            if (!dataObject.has("photoPath")) {
                consignment.billOfLading = dataObject.getString("blNumber")
                consignment.quantity = dataObject.getString("quantity")
                consignment.consigneeName = dataObject.getString("consignee")
                consignment.packingType = dataObject.getString("pkgType")
                consignment.commodity = dataObject.getString("description")
                consignment.weight = dataObject.getDouble("weight")
                consignment.deliveryNotes = dataObject.getString("deliveryNotes")
                consignment.zipCode = dataObject.getString("consigneeZipCode")
                consignment.state = dataObject.getString("consigneeState")
                consignment.consignmentDate = dataObject.getString("blDate")
                consignment.poNumber = dataObject.getString("poNumber")
                consignment.address = dataObject.getString("consigneeAddress")
                consignment.city = dataObject.getString("consigneeCity")
                // A missing "shipperRef" is looked up from "shipperId" through ShipperHandler; if
                // that fails for any reason the error is ignored and the reference stays unset.
                if (dataObject.has("shipperRef")) {
                    consignment.shipperRef = dataObject.getString("shipperRef")
                } else {
                    try {
                        consignment.shipperRef =
                            shipperHandler.getShipperRefById(dataObject.getLong("shipperId"))
                    } catch (ignore: Exception) {
                    }
                }
                // Country is optional and defaults to an empty string.
                consignment.country =
                    if (dataObject.has("country")) dataObject.getString("country") else ""
                consignment.weightType =
                    if (dataObject.has("weightInKg")) {
                        if (dataObject.getString("weightType") == "kg") 1 else 0
                    } else 0
            } else {
                consignment.photoPath = dataObject.getString("photoPath")
            }
            // Company id comes from the local driver details, not from the JSON, so inserted rows
            // match this handler's company queries.
            consignment.companyId = appController?.driverDetails?.getLong("companyId") ?: 0
            consignment.active = true
            consignment.modifiedAt = dataObject.getLong("modifiedAt")
            consignment.modifiedBy = dataObject.getLong("modifiedBy")
            consignment.syncStatus = "complete"
            // A failed insert, for example a clash on the given id, is logged and the loop goes on
            // with the next entry.
            try {
                val consignmentId = consignment.insert()
                Log.d(Common.LOG_TAG, "Synced Con Id: $consignmentId")
            } catch (e: Exception) {
                ErrorLog.mErrorLog(e)
            }
        }
        Log.i(Common.LOG_TAG, Constants.LOG_EXIT + " " + className + " - " + methodName)
    }
}
