/*
 * Defines one stored driving rule, keyed by ruleId, as a database row of numeric limits and
 * Boolean flags. RuleDbHandler copies JSON values into these fields and saves the row, and it
 * reads rows back as Rule objects. Every field has a default, so an empty instance can be built,
 * filled and saved without further setup. The isX methods give Java-style access to the three
 * Boolean fields.
 */
package com.zenvirio.trucktax.violation.db

import com.dbflow5.annotation.PrimaryKey
import com.dbflow5.annotation.Table
import com.dbflow5.structure.BaseModel
import java.util.Calendar

/**
 * Rows belong to the RuleDb database, and the BaseModel parent supplies the save() call that
 * RuleDbHandler uses.
 */
@Table(database = RuleDb::class)
open class Rule : BaseModel() {
    /**
     * Because ruleId is the primary key, saving a Rule whose id already exists updates that row
     * instead of adding a second one.
     */
    @PrimaryKey
    open var ruleId: String = ""
    open var countryId: Int = 0
    open var restartCycleHours: Long = 0
    open var offDutyHours: Long = 0
    open var weekDays: Int = 0
    open var dutyHours: Long = 0
    open var drivingHours: Long = 0
    open var continuousDrivingHours: Long = 0
    open var dayStart: Long = 0
    open var minimumBreakHours: Long = 0
    open var weekHours: Long = 0
    open var agriculture: Boolean = false
    open var excemptDistance: Int = 0
    open var expDrivingHours: Long = 0
    open var odndHours: Long = 0
    open var adverseDrivingHours: Long = 0
    open var drivingRadius: Long = 0
    open var sameDayReturn: Boolean = false
    open var expDrivingAllowedDays: Long = 0
    open var ruleMaxDutyTimeFromDayStart: Long = 0
    open var weekMidContinuousHours: Long = 0
    open var ruleTwoDaysMaxDutyHours: Long = 0
    open var ruleTwoDaysMinOffDutyHours: Long = 0
    open var excemptContinuousHours: Long = 0
    open var ruleDesc: String = ""
    open var weekMinBreakHoursForContinuousHours: Long = 0
    open var continuousDutyDays: Long = 0
    open var continuousDutyDaysBreak: Long = 0
    open var createdBy: String = "Admin"
    open var modifiedBy: String = "Admin"
    /**
     * Both timestamps default to the construction time in epoch milliseconds, and
     * updateRuleDetails overwrites modifiedAt on every update.
     */
    open var createdAt: Long = Calendar.getInstance().timeInMillis
    open var modifiedAt: Long = Calendar.getInstance().timeInMillis
    open var activeFlag: Boolean = true

    /**
     * Returns the stored flag unchanged.
     */
    fun isSameDayReturn() = sameDayReturn

    fun isAgriculture() = agriculture

    fun isActiveFlag() = activeFlag
}
