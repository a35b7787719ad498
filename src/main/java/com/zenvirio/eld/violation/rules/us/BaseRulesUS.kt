/*
 * Holds default driving and duty limits as millisecond durations in mutable fields that can be
 * changed after construction, and picks the weekly duty limit from the cycle length in weekDays.
 */
package com.zenvirio.eld.violation.rules.us

import com.zenvirio.eld.util.Constants

open class BaseRulesUS(){
    var exceptionsAvailable: Array<String>? = null
    var minRestCountedForDailyOffDuty: Long = 0
    var maxContDrivingPerDay: Long = 8 * 1000 * 60 * 60
    var minContDrivingBreak: Long = 30 * 1000 * 60
    var maxDriverPerDay: Long = 11 * 1000 * 60 * 60
    var maxDutyPerDay: Long = 14 * 1000 * 60 * 60
    var minDayReset: Long = 10 * 1000 * 60 * 60
    var maxDutyPerWeek7 = 60* 1000 * 60 * 60.toLong()
    var maxDutyPerWeek8 = 70* 1000 * 60 * 60.toLong()

    var minWeekReset: Long = 34* 1000 * 60 * 60

    var splitBerthCombo = arrayOf(longArrayOf(8 * 1000 * 60 * 60, 2* 1000 * 60 * 60))

    var exceptionEnabled: Int = -1
    // 0 when both weekly limits are disabled, -1 when the cycle has no valid limit
    val maxDutyPerWeek: Long
        get() = if (maxDutyPerWeek7 == -1L && maxDutyPerWeek8 == -1L) 0  else   if(weekDays == 7 && maxDutyPerWeek7 > 1)  maxDutyPerWeek7 else if (weekDays == 8 && maxDutyPerWeek8 > 1)  maxDutyPerWeek8 else -1
    var weekDays: Int = 0

    /**
     * Delegates to the primary constructor, so the init block's version print runs before weekDays
     * is set.
     */
    constructor(weekDays: Int) : this() {
        this.weekDays = weekDays
    }
    init {
        println("Violation Analysis version: "+Constants.VERSION)
    }

 }
