/*
 * Builds one OilField set on the fixed 7 day cycle for ruleType 1 and passes it, or null, to
 * updateRuleData. OilField keeps the BaseRulesUS values except minWeekReset, 24 h = 86,400,000 ms.
 */
package com.zenvirio.eld.violation.rules.us.oilrig

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * Oilfield operations rules; ruleType 1 is the only set, on the 7 day cycle.
 */
class DriverRuleUSOilRig(ruleType: Int) : DriverRuleUS() {
    /**
     * Declared above init so that its = null runs before the assignment.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = OilField(7)
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * Oilfield operations (49 CFR 395.1(d)(1)): the federal property limits, with any off duty period
 * of 24 h or more ending the 7 or 8 day period.
 */
class OilField(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        minWeekReset = 24 * 1000 * 60 * 60
    }
}
