/*
 * Differs from CAIntrastatePassenger only in maxDutyPerDay, which is 16 h (57,600,000 ms) instead
 * of 15 h. It is fixed to the 8 day cycle, with maxDutyPerWeek7 at -1.
 */
package com.zenvirio.eld.violation.rules.us.ca

import com.zenvirio.eld.violation.rules.us.BaseRulesUS

/**
 * California school bus and farm labor vehicle drivers (13 CCR 1212): 10 h driving and no driving
 * after 16 h on duty, both after 8 h off, 80 h in 8 days, with no restart and no 30 min break.
 */
class CASchoolFLVTransportation : BaseRulesUS(8) {
    init {
        maxContDrivingPerDay = -1
        maxDriverPerDay = 10 * 1000 * 60 * 60
        maxDutyPerDay = 16 * 1000 * 60 * 60
        minDayReset = 8 * 1000 * 60 * 60
        maxDutyPerWeek7 = -1
        maxDutyPerWeek8 = 80 * 1000 * 60 * 60.toLong()
        minWeekReset = -1
    }
}
