/*
 * DBFlow model of a row in driver_list of LoadSheetDb, keyed by the driver id. fullName joins
 * first and last name with a space and skips any part that is null or empty. A driver with only a
 * last name therefore shows just that, and one with neither shows an empty string.
 */
package com.zenvirio.trucktax.eld.db.loadSheet.table

import com.dbflow5.annotation.Column
import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel

/**
 * A driver of the company, offered as co-driver of a load sheet.
 */
@Table(database = LoadSheetDb::class, name = "driver_list")
class DriverDetails : BaseModel() {
    /**
     * Not autoincrement, so the id must be set before saving, and saving an id that already exists
     * updates that row.
     */
    @PrimaryKey
    @Column(name = "driver_id")
    var driverId: Long = 0

    @Column(name = "company_id")
    var companyId: Long = 0

    @Column(name = "driver_login")
    var driverLogin: String? = null

    @Column(name = "first_name")
    var firstName: String? = null

    @Column(name = "last_name")
    var lastName: String? = null

    @Column(name = "hos_email_mandate")
    var hosEmailMandatory: String? = null

    @Column(name = "active_status")
    var active: Boolean = false

    @Column(name = "modified_at")
    var modifiedAt: Long = 0

    /** First and last name, e.g. "John Smith" */
    val fullName: String
        get() = listOf(firstName, lastName).filter { !it.isNullOrEmpty() }.joinToString(" ")
}
