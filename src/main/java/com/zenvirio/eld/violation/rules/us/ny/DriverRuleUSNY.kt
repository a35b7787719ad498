/*
 * For ruleType 1, picks USWeekDay with the caller's weekDays and passes it, or null otherwise, to
 * updateRuleData from init.
 */
package com.zenvirio.eld.violation.rules.us.ny

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USWeekDay

/**
 * New York intrastate rules: the federal property limits of 49 CFR 395 apply.
 */
class DriverRuleUSNY(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Kept above init; moved below it, the = null would clear the choice.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = USWeekDay(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}
