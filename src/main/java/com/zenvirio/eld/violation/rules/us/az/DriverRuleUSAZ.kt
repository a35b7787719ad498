/*
 * Maps ruleType 1 to USIntrastate with the caller's weekDays. The result, or null for any other
 * ruleType, is passed to updateRuleData during construction.
 */
package com.zenvirio.eld.violation.rules.us.az

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USIntrastate

/**
 * Arizona intrastate rules: the 49 CFR 350.341(e) limits (12 h driving, 16 h on duty, 70/7 or 80/8).
 */
class DriverRuleUSAZ(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Declared above init so that its null initializer runs before the assignment and cannot
     * overwrite it.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = USIntrastate(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}
