/*
 * Holds one vehicle's editable fields, such as truck and plate number, VIN, type and sync state,
 * as plain mutable properties. It is filled either from a FleetDetails row or from just a vehicle
 * number, and the empty constructor supplies the defaults. toString and show turn it into text.
 */
package com.zenvirio.trucktax.eld.form

import com.zenvirio.trucktax.eld.db.loadSheet.table.FleetDetails

class FleetForm() {
    //fields from FleetDetails table
    var fleetId: Long = 0
    var companyId: Long = 0
    var countryCode: String = ""
    var plateNo: String = ""
    var modifiedAt: Long = 0
    var modifiedBy: Long = 0
    var createdAt: Long = 0
    var createdBy: Long = 0
    var stateName: String = ""
    var truckNo: String = ""
    var vehicleType: String = "Semi"
    var vin: String = ""
    var active = true
    var syncStatus: String = "progress"
    var action: String = "save"
    var selected = false
    var ssid = ""

    /**
     * A null FleetDetails leaves every field empty, zero or false. It does not keep the primary
     * defaults: vehicleType becomes "" rather than "Semi", and active becomes false.
     */
    constructor(form: FleetDetails?): this() {
        this.fleetId = form?.fleetId ?: 0
        this.companyId = form?.companyId ?: 0
        this.countryCode = form?.countryCode ?: ""
        this.plateNo = form?.plateNo ?: ""
        this.modifiedAt = form?.modifiedAt ?: 0
        this.modifiedBy = form?.modifiedBy ?: 0
        this.createdAt = form?.createdAt ?: 0
        this.createdBy = form?.createdBy ?: 0
        this.stateName = form?.stateName ?: ""
        this.truckNo = form?.truckNo ?: ""
        this.vehicleType = form?.vehicleType ?: ""
        this.vin = form?.vin ?: ""
        this.ssid = form?.ssid ?: ""
        this.active = form?.isActive ?: false
        this.syncStatus = form?.syncStatus ?: ""
        this.action = form?.action ?: ""
    }

    /* for a vehicle known only by its number (no fleet record) */
    constructor(fleetNumber: String?) : this() {
        this.truckNo = fleetNumber ?: ""
    }


    /**
     * selected and ssid are not part of this text.
     */
    override fun toString(): String {
        return "fleetId=$fleetId, companyId=$companyId, countryCode='$countryCode', plateNo='$plateNo'" +
                ", modifiedAt=$modifiedAt, modifiedBy=$modifiedBy, createdAt=$createdAt, createdBy=$createdBy" +
                ", stateName='$stateName', truckNo='$truckNo', vehicleType='$vehicleType', vin='$vin'" +
                ", active=$active, syncStatus='$syncStatus', action='$action'"
    }

    /**
     * Joins the numbers with slashes and adds the suffix after a space. For example, truckNo "T1",
     * plateNo "" and vin "V9" give "T1 /  / V9 " when no suffix is passed.
     */
    fun show(suffix: String = ""): String {
        return "$truckNo / $plateNo / $vin $suffix"
    }
}
