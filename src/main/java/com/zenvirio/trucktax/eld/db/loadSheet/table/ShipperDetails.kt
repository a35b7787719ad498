/*
 * Stores a shipper as a DBFlow row of shipper_details in LoadSheetDb. A shipper made from a
 * ShipperForm gets only its name and address fields. The id, company, reference code, status,
 * audit times and sync status stay at their defaults, and the caller sets them before saving.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table

import com.dbflow5.annotation.Column
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel
import com.zenvirio.trucktax.eld.form.ShipperForm

/**
 * A shipper of the company's consignments. The reference code ties consignments to it before the
 * server has given it an id.
 */
@Table(database = LoadSheetDb::class, name = "shipper_details")
class ShipperDetails() : BaseModel() {
    /**
     * Autoincrement key, which both constructors leave at 0.
     */
    @PrimaryKey(autoincrement = true)
    @Column(name = "shipper_id")
    var shipperId: Long = 0

    @Column(name = "company_id")
    var companyId: Long = 0

    @Column(name = "shipper_name")
    var shipperName: String = ""
    var address: String = ""
    var country: String = ""
    var state: String = ""
    var city: String = ""

    @Column(name = "zip_code")
    var zipCode: String = ""

    /**
     * Nullable, unlike the other texts, and never set by the form constructor.
     */
    @Column(name = "ref_code")
    var referenceCode: String? = null

    /**
     * Stays false for a shipper built from the form until it is set.
     */
    @Column(name = "active_status")
    var active: Boolean = false

    @Column(name = "created_at")
    var createdAt: Long = 0

    @Column(name = "created_by")
    var createdBy: Long = 0

    @Column(name = "modified_at")
    var modifiedAt: Long = 0

    @Column(name = "modified_by")
    var modifiedBy: Long = 0

    @Column(name = "sync_status")
    var syncStatus: String? = null

    /**
     * A new shipper from the shipper form.
     */
    constructor(form: ShipperForm) : this() {
        shipperName = form.shipperName
        address = form.address
        country = form.country
        state = form.state
        city = form.city
        zipCode = form.zipCode
    }
}
