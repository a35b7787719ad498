/*
 * Open so that CAIntrastate can take these values unchanged. It always passes 8 to BaseRulesUS,
 * and it leaves minDayReset and minWeekReset untouched, so they keep the BaseRulesUS values.
 */
package com.zenvirio.eld.violation.rules.us.ca

import com.zenvirio.eld.violation.rules.us.BaseRulesUS

/**
 * California intrastate property carriers (13 CCR 1212): 12 h driving and no driving after the
 * 16th hour on duty, both after 10 h off, 80 h in 8 days with a 34 h restart, and no 30 min break.
 */
open class CAIntrastateProperty : BaseRulesUS(8) {
    init {
        maxContDrivingPerDay = -1
        maxDriverPerDay = 12 * 1000 * 60 * 60
        maxDutyPerDay = 16 * 1000 * 60 * 60
        maxDutyPerWeek7 = -1
        maxDutyPerWeek8 = 80 * 1000 * 60 * 60.toLong()
    }
}
