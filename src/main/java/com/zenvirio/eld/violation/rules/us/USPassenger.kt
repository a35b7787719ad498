/*
 * Replaces five BaseRulesUS values after its constructor has run. The -1 values stand for the
 * missing break and restart, and minDayReset becomes 8 h, which is 28,800,000 ms.
 */
package com.zenvirio.eld.violation.rules.us

/**
 * Federal passenger-carrying rules (49 CFR 395.5): 10 h driving and no driving after 15 h on duty,
 * both after 8 h off, 60 h in 7 days or 70 h in 8 days. There is no 30 min break and no restart.
 */
class USPassenger(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        maxContDrivingPerDay = -1
        maxDriverPerDay = 10 * 1000 * 60 * 60
        maxDutyPerDay = 15 * 1000 * 60 * 60
        minDayReset = 8 * 1000 * 60 * 60
        minWeekReset = -1
    }
}
