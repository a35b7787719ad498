/*
 * ConstructionMaterials keeps every BaseRulesUS value for the given weekDays except minWeekReset,
 * which drops to 24 h (86,400,000 ms). DriverRuleUSCM creates it only for ruleType 1 and passes
 * it, or null, to updateRuleData.
 */
package com.zenvirio.eld.violation.rules.us.cm

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * Construction materials and equipment (49 CFR 395.1(m)) rules; ruleType 1 is the only set.
 */
class DriverRuleUSCM(ruleType: Int, weekDays: Int) : DriverRuleUS() {
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            // The Int parameter shadows the field, which is why the field is reached as
            // this.ruleType.
            1 -> this.ruleType = ConstructionMaterials(weekDays)
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * Construction materials and equipment (49 CFR 395.1(m)): the federal property limits, with any off duty period of 24 h or more ending the 7 or 8 day period.
 */
class ConstructionMaterials(weekDays: Int) : BaseRulesUS(weekDays) {
    init {
        minWeekReset = 24 * 1000 * 60 * 60
    }
}
