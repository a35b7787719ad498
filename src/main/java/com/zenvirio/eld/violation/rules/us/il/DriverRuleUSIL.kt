/*
 * For ruleType 1, builds USWeekDay with the caller's weekDays and passes it, or null otherwise, to
 * updateRuleData from init.
 */
package com.zenvirio.eld.violation.rules.us.il

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USWeekDay

/**
 * Illinois intrastate rules: Illinois adopts 49 CFR 395, so the federal property limits apply.
 */
class DriverRuleUSIL(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Declared before init; placed after it, the = null would overwrite the assignment.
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
