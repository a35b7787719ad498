/*
 * GroundWaterWellDrilling keeps every BaseRulesUS value for the given weekDays except
 * minWeekReset, which becomes 24 h (86,400,000 ms). It is used only for ruleType 1 and reaches
 * updateRuleData from init.
 */
package com.zenvirio.eld.violation.rules.us.gw

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * Ground water well drilling (49 CFR 395.1(l)) rules; ruleType 1 is the only set.
 */
class DriverRuleUSGW(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Must stay above init so that its null initializer runs first.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = GroundWaterWellDrilling(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * Ground water well drilling (49 CFR 395.1(l)): the federal property limits, with any off duty period of 24 h or more ending the 7 or 8 day period.
 */
class GroundWaterWellDrilling(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        minWeekReset = 24 * 1000 * 60 * 60
    }
}
