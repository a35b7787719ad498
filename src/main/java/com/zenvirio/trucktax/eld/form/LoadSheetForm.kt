/*
 * Builds the editable view of one load sheet from a stored LoadSheet record. It resolves the truck
 * and trailer through FleetHandler and the co-driver through DriverHandler, and can also wrap the
 * record's consignment rows. The origin and destination address strings are derived on each read
 * from the city, state and country fields.
 */
package com.zenvirio.trucktax.eld.form

import com.zenvirio.trucktax.eld.AppController
import com.zenvirio.trucktax.eld.db.loadSheet.handler.DriverHandler
import com.zenvirio.trucktax.eld.db.loadSheet.handler.FleetHandler
import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails
import com.zenvirio.trucktax.eld.db.loadSheet.table.LoadSheet

class LoadSheetForm {

    var formType : Int? = 0
    var loadId: Long = 0
    var loadNumber: String? = null
    var truckDetails: FleetForm? = null
    var trailerDetails: FleetForm? = null
    var consignmentId : String? = ""
    var odometer : String? = ""
    var originCountryPos: Int = 0
    var originCountry: String = ""
    var originStatePos: Int = -1
    var originState: String? = null
    var originCity: String = ""
    var destinationCountryPos: Int = 0
    var destinationCountry: String = ""
    var destinationStatePos: Int = -1
    var destinationState: String? = null
    var destinationCity: String = ""
    var pickupTime: Long = 0
    var dropTime: Long = 0
    var coDriverPos: Int = 0
    var coDriver: String = ""
    var syncStatus: String = ""
    var tripState : String = ""


    var consignmentList: ArrayList<ConsignmentForm> = ArrayList()

    /**
     * The city is left out when it is empty or "-". For example, city "-", state "TX" and country
     * "US" give "TX, US", while city "Austin" gives "Austin, TX, US".
     */
    val originAddress: String
        get() {
            var cityAdd = ""
            if (originCity.isNotEmpty() && originCity != "-") {
                cityAdd = "$originCity, "
            }
            return "$cityAdd$originState, $originCountry"
        }

    /**
     * Uses the same rule as originAddress, applied to the destination fields.
     */
    val destinationAddress: String
        get() {
            var cityAdd = ""
            if (destinationCity.isNotEmpty() && destinationCity != "-") {
                cityAdd = "$destinationCity, "
            }
            return "$cityAdd$destinationState, $destinationCountry"
        }
    
    constructor() {

    }

    /**
     * The record's tripState, countries, states, cities, pickup and drop times, syncStatus and
     * drivers must be non-null, because each is read with !! and a null throws
     * NullPointerException.
     */
    constructor(appController: AppController?, record: LoadSheet) {

        val fleetHandler = FleetHandler(appController)
        this.loadId = record.loadId
        this.formType = record.formType?.toInt()
        this.tripState = record.tripState!!
        this.loadNumber = record.loadNumber
        // A null truckId is looked up as id 0.
        this.truckDetails = FleetForm(fleetHandler.getFleetDataById(record.truckId ?: 0))
        // When trailerId is null or 0, the trailer is built from trailerNumber alone.
        this.trailerDetails = if ((record.trailerId ?: 0L) == 0L) {
            FleetForm(record.trailerNumber) // no fleet record, only the trailer number
        } else {
            FleetForm(fleetHandler.getFleetDataById(record.trailerId ?: 0))
        }
        this.consignmentId = record.consignmentId
        this.odometer = record.odometer.toString()
        // The dropdown positions are not resolved from the record, so each is marked -1.
        this.originCountryPos = -1
        this.originCountry = record.originCountry!!
        this.originStatePos = -1
        this.originState = record.originState!!
        this.originCity = record.originCity!!
        this.destinationCountryPos = -1
        this.destinationCountry = record.destinationCountry!!
        this.destinationStatePos = -1
        this.destinationState = record.destinationState!!
        this.destinationCity = record.destinationCity!!
        this.pickupTime = record.pickupTime!!
        this.dropTime = record.dropTime!!
        this.coDriverPos = -1
        this.syncStatus = record.syncStatus!!

        var coDriverNo: Long = 0
        var coDriver = ""
        val driverInfo = record.drivers
        // Only a comma-separated drivers value names a co-driver. With a single driver, coDriver
        // stays "".
        if (driverInfo!!.contains(",")) {
            appController?.driverDetails?.let {
                coDriverNo = it.getLong("userId")
            }
            val driverData = driverInfo.split(",")
            // the co-driver is whichever listed driver is not the current user
            coDriverNo = if (coDriverNo == driverData[0].toLong()) {
                driverData[1].toLong()
            } else {
                driverData[0].toLong()
            }
            val driver =
                DriverHandler(appController).getDriverByIdN(coDriverNo)
            coDriver = "${driver.fullName} - ${driver.driverLogin}"
        }
        this.coDriver = coDriver
    }

    /**
     * The base constructor runs first. A null list leaves consignmentList empty; otherwise each
     * row is wrapped in a ConsignmentForm in the same order.
     */
    constructor(appController: AppController?, record: LoadSheet, consignmentList: ArrayList<ConsignmentDetails>?) : this(appController, record) {
        consignmentList?.let {
            this.consignmentList.clear()
            for (consignment in consignmentList) {
                this.consignmentList.add(ConsignmentForm(consignment))
            }
        }
    }
}
