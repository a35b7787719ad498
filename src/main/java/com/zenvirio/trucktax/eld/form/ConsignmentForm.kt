/*
 * Holds the editable fields of one load sheet consignment. They are copied from a stored
 * ConsignmentDetails by the secondary constructor, or set one by one after the empty constructor.
 * fullAddress is rebuilt on each read, so it follows later edits; for example, address "12 Main
 * St", city null, state "TX", zip "" and country "US" give "12 Main St, TX, US".
 */
package com.zenvirio.trucktax.eld.form

import com.zenvirio.trucktax.eld.db.loadSheet.table.ConsignmentDetails

/**
 * A consignment of a load sheet as the forms edit it. A photo consignment carries only photoPath;
 * the others carry the typed fields.
 */
class ConsignmentForm() {
    var consigneeId: Long = 0
    var photoPath: String? = null
    var consignmentDate: String? = null
    var bilOfLading: String? = null
    var poNumber: String? = null
    var commodity: String? = null
    var packingType: String? = null
    var packingTypePos: Int = 0
    var quantity: String? = null
    var weight: Double = 0.0
    var weightInKg: Boolean = false
    var deliveryNotes: String? = null
    var consigneeName: String? = null
    var address: String? = null
    var country: String? = null
    var countryPos: Int = 0
    var state: String? = null
    var statePos: Int = 0
    var city: String? = null
    var zipCode: String? = null
    var shipperRef: String? = null
    var shipperPos: Int = 0
    var shipper: ShipperForm? = null

    /**
     * The consignee's non-empty address parts joined by ", ".
     */
    val fullAddress: String
        get() = listOf(address, city, state, zipCode, country).filter { !it.isNullOrEmpty() }.joinToString(", ")

    /**
     * Copies the stored record into the fields. consigneeId takes the consignment's id, while
     * packingTypePos, countryPos, statePos and shipperPos stay 0 and shipper stays null.
     */
    constructor(consignment: ConsignmentDetails) : this() {
        this.consigneeId = consignment.consignmentId
        this.photoPath = consignment.photoPath
        this.consignmentDate = consignment.consignmentDate
        this.bilOfLading = consignment.billOfLading
        this.poNumber = consignment.poNumber
        this.commodity = consignment.commodity
        this.packingType = consignment.packingType
        this.quantity = consignment.quantity
        // A missing weight becomes 0.0.
        this.weight = consignment.weight ?: 0.0
        // Only weightType 1 sets kilograms; any other value leaves weightInKg false.
        this.weightInKg = consignment.weightType == 1
        this.deliveryNotes = consignment.deliveryNotes
        this.consigneeName = consignment.consigneeName
        this.address = consignment.address
        this.country = consignment.country
        this.state = consignment.state
        this.city = consignment.city
        this.zipCode = consignment.zipCode
        this.shipperRef = consignment.shipperRef
    }
}
