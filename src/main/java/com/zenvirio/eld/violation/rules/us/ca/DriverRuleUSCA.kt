/*
 * Builds a driver rule from one of four California rule sets chosen by number, starting from zero
 * limits through the no-argument parent constructor.
 */
package com.zenvirio.eld.violation.rules.us.ca

import com.zenvirio.eld.violation.rules.us.BaseRulesUS
import com.zenvirio.eld.violation.rules.us.DriverRuleUS

class DriverRuleUSCA(ruleType: Int) : DriverRuleUS() {
    private var ruleType: BaseRulesUS? = null

    init {
        // Here ruleType is the Int parameter; values other than 1 to 4 leave all limits at zero.
        when (ruleType) {
            1 -> this.ruleType = CAIntrastate()
            2 -> this.ruleType = CAIntrastateProperty()
            3 -> this.ruleType = CAIntrastatePassenger()
            4 -> this.ruleType = CASchoolFLVTransportation()
        }
        updateRuleData(this.ruleType)
    }

}
