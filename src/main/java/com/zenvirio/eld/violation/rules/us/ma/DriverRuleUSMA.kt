/*
 * Chooses USWeekDay for ruleType 1 or USPassenger for 2, passing the caller's weekDays. The chosen
 * set, or null, goes to updateRuleData once during construction.
 */
package com.zenvirio.eld.violation.rules.us.ma

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USPassenger
import com.zenvirio.eld.violation.rules.us.USWeekDay

/**
 * Massachusetts intrastate rules: the federal property (1) and passenger (2) limits apply.
 */
class DriverRuleUSMA(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Stays above init so that the null initializer cannot run after the assignment.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = USWeekDay(weekDays)
            2 -> this.ruleType = USPassenger(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}
