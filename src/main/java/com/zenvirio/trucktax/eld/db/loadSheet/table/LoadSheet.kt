/*
 * Models one trip of the driver as a DBFlow row of load_sheet in LoadSheetDb, saved and loaded
 * through BaseModel. Besides the stored fields it derives two values: whether the trip has
 * co-drivers, found from the comma-separated driver list, and readable origin and destination
 * addresses built from their city, state and country parts.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table

import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel

/**
 * A load sheet (trip) of the driver; LoadSheet_Table maps it to the table load_sheet.
 */
@Table(database = LoadSheetDb::class, name = "load_sheet")
class LoadSheet : BaseModel() {
    /**
     * Not autoincrement, so loadId must be set before saving; a trip saved with an id that already
     * exists updates that row.
     */
    @PrimaryKey
    var loadId: Long = 0
    var formType: Long? = null
    var loadNumber: String? = null
    var companyId: Long? = null
    var userId: Long? = null
    var odometer: Double? = null

    /** User ids of the trip's drivers, comma separated */
    var drivers: String? = null
    var consignmentId: String? = null
    var originCountry: String? = null
    var originState: String? = null
    var originCity: String? = null
    var destinationCountry: String? = null
    var destinationState: String? = null
    var destinationCity: String? = null
    /**
     * pickupTime and dropTime default to 0 rather than null, so a trip without them reads as 0.
     */
    var pickupTime: Long? = 0
    var dropTime: Long? = 0

    /** "" until the trip is started, then "start" and "closed" */
    var tripState: String? = ""
    var truckId: Long? = null
    var trailerId: Long? = null
    var trailerNumber: String? = null
    /** 0 until the trip is started */
    var startDate: Long? = 0
    /** 0 until the trip is closed: the driver's list holds the trips with end date 0 */
    var endDate: Long? = 0
    var createdBy: Long? = null
    var createdAt: Long? = null
    var modifiedBy: Long? = null
    var modifiedAt: Long? = null
    var isActive: Boolean = false
    var syncStatus: String? = null

    /**
     * @return true when the trip has more than one driver
     */
    fun hasCoDrivers(): Boolean = drivers?.contains(",") == true

    /**
     * @return city, state and country of the origin, e.g. "Dallas, TX, US"
     */
    fun getOriginAddress(): String = address(originCity, originState, originCountry)

    /**
     * @return city, state and country of the destination
     */
    fun getDestinationAddress(): String = address(destinationCity, destinationState, destinationCountry)

    /**
     * Null and empty parts are dropped before joining, so a missing state gives "Dallas, US" and
     * three missing parts give "".
     */
    private fun address(vararg parts: String?): String = parts.filter { !it.isNullOrEmpty() }.joinToString(", ")
}
