/*
 * For ruleType 1, builds USIntrastate with the caller's weekDays. The chosen set, or null
 * otherwise, goes to updateRuleData once, from init.
 */
package com.zenvirio.eld.violation.rules.us.fl

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USIntrastate

/**
 * Florida intrastate rules: 12 h driving, 16 h on duty, 70 h in 7 days or 80 h in 8 days.
 */
class DriverRuleUSFL(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Kept above init because initializers run in textual order.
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
