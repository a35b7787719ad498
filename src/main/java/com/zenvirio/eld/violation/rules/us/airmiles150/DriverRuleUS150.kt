/*
 * Builds one AirMiles150 set on the fixed 7 day cycle. That set switches off only
 * maxContDrivingPerDay, so every other value is the BaseRulesUS one.
 */
package com.zenvirio.eld.violation.rules.us.airmiles150

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * 150 air-mile short-haul rules; ruleType 1 is the only set, on the 7 day cycle.
 */
class DriverRuleUS150(ruleType: Int) : DriverRuleUS() {
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            // Inside init, a bare ruleType is the Int parameter, which shadows the private field;
            // this.ruleType is needed to reach the field.
            1 -> this.ruleType = AirMiles150(7)
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * 150 air-mile short-haul exception (49 CFR 395.1(e)(1)): back at the work reporting location
 * within 14 h, 11 h driving after 10 h off, and no 30 min break.
 */
class AirMiles150(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        maxContDrivingPerDay = -1
    }
}
