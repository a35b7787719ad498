/*
 * Builds one AirMiles100 set, always on the 7 day cycle, and hands it to updateRuleData from init;
 * the caller cannot choose the cycle.
 */
package com.zenvirio.eld.violation.rules.us.airmiles100

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * 100 air-mile short-haul rules; ruleType 1 is the only set, on the 7 day cycle.
 */
class DriverRuleUS100(ruleType: Int) : DriverRuleUS() {
    /**
     * Must stay above init: Kotlin runs initializers in textual order, so if this line were below
     * init, its = null would clear what init assigned.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = AirMiles100(7)
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * 100 air-mile short-haul exception (49 CFR 395.1(e)(1) before 2020): back at the work reporting
 * location within 12 h, 11 h driving after 10 h off, and no 30 min break.
 */
class AirMiles100(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        maxContDrivingPerDay = -1
        maxDutyPerDay = 12 * 1000 * 60 * 60
    }
}
