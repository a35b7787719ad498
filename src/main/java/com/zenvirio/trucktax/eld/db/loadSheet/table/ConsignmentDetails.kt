/*
 * DBFlow model of a row in consignment_details of LoadSheetDb. Each row is tied to its load sheet
 * by loadId and its company by companyId, and carries audit times, users and a sync status. Fields
 * map to columns by their @Column names, and BaseModel supplies save, update and delete.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table

import com.dbflow5.annotation.Column
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel

/**
 * A consignment of a load sheet: either its typed details or the photo of its bill.
 */
@Table(database = LoadSheetDb::class, name = "consignment_details")
class ConsignmentDetails() : BaseModel() {
    /**
     * Autoincrement key; while it is 0 on insert, SQLite assigns the id.
     */
    @PrimaryKey(autoincrement = true)
    @Column(name = "consignment_id")
    var consignmentId: Long = 0

    @Column(name = "load_id")
    var loadId: Long = 0

    @Column(name = "company_id")
    var companyId: Long = 0

    @Column(name = "consignment_date")
    var consignmentDate: String? = null

    @Column(name = "consignee_name")
    var consigneeName: String? = null
    /**
     * Nullable strings mean the detail was not entered; the model sets no defaults.
     */
    var address: String? = null
    var country: String? = null
    var state: String? = null
    var city: String? = null

    @Column(name = "zip_code")
    var zipCode: String? = null

    @Column(name = "delivery_notes")
    var deliveryNotes: String? = null
    /**
     * Null when no weight was given; its unit comes from weightType.
     */
    var weight: Double? = null

    /** 1 for kg, 0 for lbs */
    @Column(name = "weight_type")
    var weightType: Int = 0
    var quantity: String? = null

    @Column(name = "packing_type")
    var packingType: String? = null
    var commodity: String? = null

    @Column(name = "po_number")
    var poNumber: String? = null

    @Column(name = "bill_of_lading")
    var billOfLading: String? = null

    @Column(name = "shipper_ref")
    var shipperRef: String? = null

    @Column(name = "photo_path")
    var photoPath: String? = null
    var odometer: Double? = null

    /**
     * Kept in the active_status column, which ConsignmentDetails_Table exposes as a Boolean
     * property.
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
     * A consignment under the id the server gave it.
     */
    constructor(consignmentId: Long) : this() {
        // Setting the key lets BaseModel's load, update and delete address the existing row with
        // this id.
        this.consignmentId = consignmentId
    }
}
