/*
 * Holds one driver's hours-of-service limits as Long values and lets them be read or changed one
 * at a time. The Int constructor picks a rule set and copies its limits in through updateRuleData.
 * After that, each setter appends a "Name Set: value|" entry to metaData, so the string records
 * the rule chosen and every later override in order. The daily driving limit read back also
 * depends on adverseDriving, which updateAdverseDriving toggles.
 */
package com.zenvirio.eld.violation.rules.us

import com.zenvirio.eld.violation.ViolationTypeEnum

open class DriverRuleUS {
    /**
     * Pipe-separated log of the rule choice and of each setter call; it is only appended to here,
     * never reset.
     */
    internal var metaData = ""
    /**
     * Open so a subclass can override it; getMaxDrivingHoursInADay reads through this property, so
     * the adverse extension is added to any override.
     */
    protected open var mMaxDrivingHoursInADay: Long = 0
    protected var mMinRestForContinuousDrivingReset: Long = 0
    protected var mMaxContinuousDriving: Long = 0
    protected var mMinRestCountedForDailyOffDuty: Long = 0
    protected var mMaxDutyHoursForDriving: Long = 0
    protected var mMinRestForDayReset: Long = 0
    protected var mMinRestForWeekReset: Long = 0
    protected var mWeekDays = 0
    protected var mMaxDutyHoursInWeek: Long = 0
    var ruleID = ""
    internal var adverseDriving = false
    /**
     * Four single-entry rows, one per violation type, in the order continuous driving, driving per
     * day, duty hours for driving, week duty; getViolations hands out this same array.
     */
    internal var violations = arrayOf(arrayOf(ViolationTypeEnum(ViolationTypeEnum.ContinuousDriving)), arrayOf(ViolationTypeEnum(ViolationTypeEnum.DrivingPerDay)), arrayOf(ViolationTypeEnum(ViolationTypeEnum.DutyHoursForDriving)), arrayOf(ViolationTypeEnum(ViolationTypeEnum.WeekDuty)))

    /**
     * Leaves every limit at zero and metaData empty until setters or updateRuleData fill them.
     */
    constructor() {}
    constructor(rule: Int) {
        var ruleSet: BaseRulesUS? = null
        // Rules 1 and 2 choose USWeekDay and 3 and 4 choose USPassenger, passing 7 or 8; any other
        // value leaves ruleSet null, so metaData gets "Rule Set: null|" and all limits stay zero.
        when (rule) {
            1 -> ruleSet = USWeekDay(7)
            2 -> ruleSet = USWeekDay(8)
            3 -> ruleSet = USPassenger(7)
            4 -> ruleSet = USPassenger(8)
        }
        metaData += "Rule Sent: $rule|"
        metaData += "Rule Set: " + ruleSet?.toString() + '|'
        updateRuleData(ruleSet)
    }

    /**
     * Copies all nine limits from the rule set in one pass without writing to metaData; a null
     * rule set leaves the current values as they are.
     */
    protected fun updateRuleData(ruleSet: BaseRulesUS?) {
        if (ruleSet != null) {
            mMaxContinuousDriving = ruleSet.maxContDrivingPerDay
            mMaxDrivingHoursInADay = ruleSet.maxDriverPerDay
            mMinRestForContinuousDrivingReset = ruleSet.minContDrivingBreak
            mMaxDutyHoursForDriving = ruleSet.maxDutyPerDay
            mMinRestForDayReset = ruleSet.minDayReset
            mMinRestForWeekReset = ruleSet.minWeekReset
            mWeekDays = ruleSet.weekDays
            mMaxDutyHoursInWeek = ruleSet.maxDutyPerWeek
            mMinRestCountedForDailyOffDuty = ruleSet.minRestCountedForDailyOffDuty
        }
    }

    fun getMinRestForDayReset(): Long = mMinRestForDayReset
    fun setMinRestForDayReset(mMinRestForDayReset: Long) {
            metaData += "MinRestForDayReset Set: $mMinRestForDayReset|"
            this.mMinRestForDayReset = mMinRestForDayReset
        }
    fun getMinRestForWeekReset(): Long = mMinRestForWeekReset
    fun setMinRestForWeekReset(mMinRestForWeekReset: Long) {
            metaData += "MinRestForWeekReset Set: $mMinRestForWeekReset|"
            this.mMinRestForWeekReset = mMinRestForWeekReset
        }
    fun getWeekDays(): Int = mWeekDays
    fun setWeekDays(mWeekDays: Int) {
            metaData += "WeekDays Set: $mWeekDays|"
            this.mWeekDays = mWeekDays
        }
    /**
     * Example: a stored limit of 36,000,000 returns 43,200,000 while adverseDriving is true and
     * 36,000,000 otherwise; the stored field itself never changes.
     */
    fun getMaxDrivingHoursInADay(): Long {
            // adverse driving conditions extend the daily driving limit by two hours
            val adverseExt = if (adverseDriving) 7200000L else 0L
            return mMaxDrivingHoursInADay + adverseExt
        }
    fun setMaxDrivingHoursInADay(mMaxDrivingHoursInADay: Long) {
            metaData += "MaxDrivingHoursInADay Set: $mMaxDrivingHoursInADay|"
            this.mMaxDrivingHoursInADay = mMaxDrivingHoursInADay
        }
    fun getMaxContinuousDriving(): Long = mMaxContinuousDriving
    fun setMaxContinuousDriving(mMaxContinuousDriving: Long) {
            metaData += "MaxContinuousDriving Set: $mMaxContinuousDriving|"
            this.mMaxContinuousDriving = mMaxContinuousDriving
        }

    @Deprecated("", replaceWith = ReplaceWith("getMaxDutyHoursForDriving()"))
    fun getMaxDutyHoursforDriving(): Long {
        return getMaxDutyHoursForDriving()
    }
    fun getMaxDutyHoursForDriving(): Long {
        return mMaxDutyHoursForDriving
    }

    /**
     * Writes the same metaData entry and the same field as setMaxDutyHoursForDriving.
     */
    @Deprecated("")
    fun setMaxDutyHoursforDriving(mMaxDutyHoursForDriving: Long) {
        metaData += "MaxDutyHoursForDriving Set: $mMaxDutyHoursForDriving|"
        this.mMaxDutyHoursForDriving = mMaxDutyHoursForDriving
    }

    fun setMaxDutyHoursForDriving(mMaxDutyHoursForDriving: Long) {
        metaData += "MaxDutyHoursForDriving Set: $mMaxDutyHoursForDriving|"
        this.mMaxDutyHoursForDriving = mMaxDutyHoursForDriving
    }
    fun getMaxDutyHoursInWeek(): Long = mMaxDutyHoursInWeek
    fun setMaxDutyHoursInWeek(mMaxDutyHoursInWeek: Long) {
            metaData += "MaxDutyHoursInWeek Set: $mMaxDutyHoursInWeek|"
            this.mMaxDutyHoursInWeek = mMaxDutyHoursInWeek
        }
    fun getMinRestForContinuousDrivingReset(): Long = mMinRestForContinuousDrivingReset
    fun setMinRestForContinuousDrivingReset(mMinRestForContinuousDrivingReset: Long) {
            metaData += "MinRestForContinuousDrivingReset Set: $mMinRestForContinuousDrivingReset|"
            this.mMinRestForContinuousDrivingReset = mMinRestForContinuousDrivingReset
        }
    fun getMinRestCountedForDailyOffDuty(): Long = mMinRestCountedForDailyOffDuty
    fun setMinRestCountedForDailyOffDuty(mMinRestCountedForDailyOffDuty: Long) {
            metaData += "MinRestCountedForDailyOffDuty Set: $mMinRestCountedForDailyOffDuty|"
            this.mMinRestCountedForDailyOffDuty = mMinRestCountedForDailyOffDuty
        }

    fun getMetaData(): String {
        return metaData
    }

    fun hasAdverseDriving(): Boolean {
        return adverseDriving
    }

    /**
     * Changes only what getMaxDrivingHoursInADay returns; nothing is added to metaData.
     */
    fun updateAdverseDriving(adverseDriving: Boolean) {
        this.adverseDriving = adverseDriving
    }

    fun getViolations(): Array<Array<ViolationTypeEnum>> {
        return violations
    }

    /**
     * Prints the stored daily driving limit without the adverse extension, and leaves out
     * metaData, ruleID, adverseDriving and mMinRestCountedForDailyOffDuty.
     */
    override fun toString(): String {
        return "DriverRuleUS [minRestForDayReset=" + mMinRestForDayReset + ", minRestForWeekReset="+ mMinRestForWeekReset + ", minRestForContinuousDrivingReset="+ mMinRestForContinuousDrivingReset + ", weekDays=" + mWeekDays + ", maxDrivingHoursInADay="+ mMaxDrivingHoursInADay + ", maxContinuousDriving=" + mMaxContinuousDriving+ ", maxDutyHoursForDriving=" + mMaxDutyHoursForDriving + ", maxDutyHoursInWeek=" + mMaxDutyHoursInWeek + "]"
    }

}
