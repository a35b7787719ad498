/*
 * Holds a shipper's name and address as non-null strings for the load sheet forms, with
 * fullAddress rebuilt from them on every read.
 */
package com.zenvirio.trucktax.eld.form

import com.zenvirio.trucktax.eld.db.loadSheet.table.ShipperDetails

class ShipperForm() {
    var shipperName: String = ""
    var country: String = ""
    var state: String = ""
    var zipCode: String = ""
    var city: String = ""
    var address: String = ""

    /**
     * The non-empty parts joined by ", ", e.g. "12 Main St, Dallas, TX, 75001, US".
     */
    val fullAddress: String
        get() = listOf(address, city, state, zipCode, country).filter { it.isNotEmpty() }.joinToString(", ")

    /**
     * A null shipper, or any null field of one, leaves the matching value empty, which fullAddress
     * then skips.
     */
    constructor(shipper: ShipperDetails?) : this() {
        this.shipperName = shipper?.shipperName ?: ""
        this.country = shipper?.country ?: ""
        this.state = shipper?.state ?: ""
        this.zipCode = shipper?.zipCode ?: ""
        this.city = shipper?.city ?: ""
        this.address = shipper?.address ?: ""
    }
}
