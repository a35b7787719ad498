/*
 * Fixed to the 8 day cycle through BaseRulesUS(8). Because maxDutyPerWeek7 is -1, only the 80 h /
 * 8 day total of 288,000,000 ms is left; 8 h off is 28,800,000 ms.
 */
package com.zenvirio.eld.violation.rules.us.ca

import com.zenvirio.eld.violation.rules.us.BaseRulesUS

/**
 * California intrastate passenger carriers (13 CCR 1212): 10 h driving and no driving after 15 h
 * on duty, both after 8 h off, 80 h in 8 days, with no restart and no 30 min break.
 */
class CAIntrastatePassenger : BaseRulesUS(8) {
    init {
        maxContDrivingPerDay = -1
        maxDriverPerDay = 10 * 1000 * 60 * 60
        maxDutyPerDay = 15 * 1000 * 60 * 60
        minDayReset = 8 * 1000 * 60 * 60
        maxDutyPerWeek7 = -1
        maxDutyPerWeek8 = 80 * 1000 * 60 * 60.toLong()
        minWeekReset = -1
    }
}
