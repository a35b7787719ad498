/*
 * ruleType 1 gives USIntrastate (12 h driving, 16 h on duty) and 2 gives USPassenger, both with
 * the caller's weekDays. The choice, or null, is handed to updateRuleData from init.
 */
package com.zenvirio.eld.violation.rules.us.mi

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USIntrastate
import com.zenvirio.eld.violation.rules.us.USPassenger

/**
 * Michigan intrastate rules: property carriers (1) may drive 12 h and be on duty 16 h, 70 h in 7
 * days or 80 h in 8 days; passenger carriers (2) keep the federal passenger limits.
 */
class DriverRuleUSMI(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * Kept above init, since Kotlin runs initializers in textual order.
     */
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = USIntrastate(weekDays)
            2 -> this.ruleType = USPassenger(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}
