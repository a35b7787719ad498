/*
 * Builds one TXIntrastate set for ruleType 1 and passes it, or null, to updateRuleData;
 * TXIntrastate always uses the 7 day cycle.
 */
package com.zenvirio.eld.violation.rules.us.tx

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * Texas intrastate rules; ruleType 1 is the only set.
 */
class DriverRuleUSTX(ruleType: Int) : DriverRuleUS() {
    private var ruleType: BaseRulesUS? = null

    init {
        // Any other ruleType keeps the field null and all limits stay 0.
        when (ruleType) {
            1 -> this.ruleType = TXIntrastate()
        }
        updateRuleData(this.ruleType)
    }
}

/**
 * Texas intrastate (37 TAC 4.12): 12 h driving and no driving after 15 h on duty, both after 8 h
 * off, 70 h in 7 days with a 34 h restart, and no 30 min break.
 */
class TXIntrastate : BaseRulesUS(7) {
    /**
     * BaseRulesUS(7) together with maxDutyPerWeek8 = -1 leaves only the 70 h / 7 day total of
     * 252,000,000 ms. minWeekReset is not set here, so it keeps its BaseRulesUS value. 12 h is
     * 43,200,000 ms.
     */
    init {
        maxContDrivingPerDay = -1
        maxDriverPerDay = 12 * 1000 * 60 * 60
        maxDutyPerDay = 15 * 1000 * 60 * 60
        minDayReset = 8 * 1000 * 60 * 60
        maxDutyPerWeek7 = 70 * 1000 * 60 * 60.toLong()
        maxDutyPerWeek8 = -1
    }
}
