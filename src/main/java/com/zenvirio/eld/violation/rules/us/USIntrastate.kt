/*
 * The BaseRulesUS constructor runs before this init block, so these four assignments replace
 * whatever it set from weekDays. For example, 12 h is 43,200,000 ms and 80 h is 288,000,000 ms.
 */
package com.zenvirio.eld.violation.rules.us

/**
 * The intrastate property-carrying limits that states may adopt under 49 CFR 350.341(e): 12 h
 * driving and no driving after the 16th hour on duty, both after 10 h off, 70 h in 7 days or 80 h
 * in 8 days. The break and the 34 h restart stay as in the federal rules.
 */
class USIntrastate(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        maxDriverPerDay = 12 * 1000 * 60 * 60
        maxDutyPerDay = 16 * 1000 * 60 * 60
        maxDutyPerWeek7 = 70 * 1000 * 60 * 60.toLong()
        maxDutyPerWeek8 = 80 * 1000 * 60 * 60.toLong()
    }
}
