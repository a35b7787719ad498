/*
 * ruleType 1 gives USWeekDay and 2 gives USPassenger, each built with the caller's weekDays. The
 * result, or null for any other value, is handed to updateRuleData from init.
 */
package com.zenvirio.eld.violation.rules.us.`in`

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS
import com.zenvirio.eld.violation.rules.us.USPassenger
import com.zenvirio.eld.violation.rules.us.USWeekDay

/**
 * Indiana intrastate rules: Indiana adopts 49 CFR 395, so the federal property (1) and passenger (2)
 * limits apply.
 */
class DriverRuleUSIN(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    /**
     * this.ruleType is needed because the Int parameter of the same name shadows this field.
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
