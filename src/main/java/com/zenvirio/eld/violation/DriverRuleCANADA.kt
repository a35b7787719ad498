/*
 * Turns a cycle, a region and a team flag into the millisecond limits of the Canadian rules. Some
 * limits are kept in private fields behind getters; the others are written into the inherited
 * DriverRuleUS fields in init, together with the grid of violation types to check. Every value is
 * fixed at construction.
 */
package com.zenvirio.eld.violation

import com.zenvirio.eld.violation.rules.us.DriverRuleUS

/**
 * Canadian federal rules (Commercial Vehicle Drivers Hours of Service Regulations, SOR/2005-313).
 * weekDays 7 is cycle 1 and 14 is cycle 2. direction "North" takes the limits north of latitude
 * 60°N, any other direction those south of it. team marks team driving. dayStartTime, the carrier's
 * day start as an offset from midnight, is not read: the analysis counts days from midnight. All
 * durations are in milliseconds; -1 switches a rule off.
 */
class DriverRuleCANADA(
    weekDays: Int,
    private val direction: String,
    dayStartTime: Long,
    team: Boolean
) : DriverRuleUS() {

    /**
     * This is an exact, case-sensitive match, so "north" or "NORTH" gets the southern limits. The
     * line must stay above the fields and the init block that read it: Kotlin runs initializers in
     * textual order, and an unset Boolean reads as false.
     */
    private val north = direction == "North"

    // On duty time (driving plus on duty not driving) allowed in a day: 14 h south, 18 h north
    private val mMaxDutyHoursInADay: Long = (if (north) 18 else 14) * 60 * 60 * 1000L

    // Cycle 2 only: no driving after 70 h (80 h north) without 24 consecutive hours off
    private val mMaxDutyHoursWeekMid: Long = if (weekDays == 14) (if (north) 80 else 70) * 60 * 60 * 1000L else -1L
    /**
     * Set to 24 h (86,400,000 ms) in both cycles, even though mMaxDutyHoursWeekMid is -1 in cycle
     * 1.
     */
    private val mMinContinuousRestAfter70HoursAccumulation: Long = 24 * 60 * 60 * 1000L

    // At least 24 consecutive hours off in every 14 days
    private val mMinContinuousRestIn14Days: Long = 24 * 60 * 60 * 1000L

    // Daily off duty (10 h south) and the two day deferral: 20 h off and at most 26 h driving
    private val mMinRestForDay: Long = (if (north) 8 else 10) * 60 * 60 * 1000L
    /**
     * 20 h is 72,000,000 ms and 26 h is 93,600,000 ms; neither value depends on the region or the
     * cycle.
     */
    private val mMinRestForTwoDays: Long = 20 * 60 * 60 * 1000L
    private val mMaxDrivingForTwoDays: Long = 26 * 60 * 60 * 1000L

    // Two sleeper berth periods must add up to 10 h for a single driver south, 8 h north or in a team
    private val mConsecutiveSleeperBerthTimelimit: Long = (if (north || team) 8 else 10) * 60 * 60 * 1000L

    init {
        // Any weekDays other than 14 takes the cycle 1 values below (36 h reset, 70 or 80 h) and
        // leaves mMaxDutyHoursWeekMid at -1.
        mWeekDays = weekDays
        // 13 h driving and no driving after 16 h elapsed in the work shift (15 h and 20 h north)
        mMaxDrivingHoursInADay = (if (north) 15 else 13) * 60 * 60 * 1000L
        mMaxDutyHoursForDriving = (if (north) 20 else 16) * 60 * 60 * 1000L
        // Cycle 1: 70 h in 7 days (80 h north), reset by 36 h off; cycle 2: 120 h in 14 days, reset
        // by 72 h off
        mMaxDutyHoursInWeek = (if (weekDays == 14) 120 else if (north) 80 else 70) * 60 * 60 * 1000L
        // Worked values: weekDays 14 gives 72 × 3,600,000 = 259,200,000 ms here. The cycle 2
        // weekly limit is 120 h in both regions, while north with weekDays 7 gives 80 h =
        // 288,000,000 ms.
        mMinRestForWeekReset = (if (weekDays == 14) 72 else 36) * 60 * 60 * 1000L
        // A work shift ends with 8 consecutive hours off; off duty counts from 30 min blocks
        mMinRestForDayReset = 8 * 60 * 60 * 1000L
        mMinRestCountedForDailyOffDuty = 30 * 60 * 1000L
        // There is no continuous driving limit
        mMaxContinuousDriving = -1
        // The last row adds WeekMidBreak only when weekDays is 14. This is the same test that
        // gives mMaxDutyHoursWeekMid a value other than -1, so if one condition changes, the other
        // must change with it.
        violations = arrayOf(
            arrayOf(ViolationTypeEnum(ViolationTypeEnum.OffDutyPerDay), ViolationTypeEnum(ViolationTypeEnum.OffDutyForTwoDays), ViolationTypeEnum(ViolationTypeEnum.FullDayBreakIn14Days), ViolationTypeEnum(ViolationTypeEnum.ConsecutiveSleeperBerthTotalForSingle)),
            arrayOf(ViolationTypeEnum(ViolationTypeEnum.DrivingPerDayCA), ViolationTypeEnum(ViolationTypeEnum.DrivingForTwoDays)),
            arrayOf(ViolationTypeEnum(ViolationTypeEnum.DutyHoursPerDay), ViolationTypeEnum(ViolationTypeEnum.DutyHoursForDrivingCA)),
            if (weekDays == 14) arrayOf(ViolationTypeEnum(ViolationTypeEnum.WeekDutyCA), ViolationTypeEnum(ViolationTypeEnum.WeekMidBreak)) else arrayOf(ViolationTypeEnum(ViolationTypeEnum.WeekDutyCA))
        )
    }

    /**
     * Returns the string exactly as it was passed in, while getDirectionType returns the region
     * that was actually applied.
     */
    fun getDirection(): String = direction

    // The region whose limits apply
    fun getDirectionType(): String = if (north) "North" else "South"

    fun getMaxDutyHoursInADay(): Long = mMaxDutyHoursInADay

    /**
     * -1 whenever weekDays is not 14.
     */
    fun getMaxDutyHoursWeekMid(): Long = mMaxDutyHoursWeekMid

    fun getMinContinuousRestAfter70HoursAccumulation(): Long = mMinContinuousRestAfter70HoursAccumulation

    fun getMinContinuousRestIn14Days(): Long = mMinContinuousRestIn14Days

    fun getMinRestForDay(): Long = mMinRestForDay

    fun getMinRestForTwoDays(): Long = mMinRestForTwoDays

    fun getMaxDrivingForTwoDays(): Long = mMaxDrivingForTwoDays

    /**
     * 8 h (28,800,000 ms) north or in a team; 10 h (36,000,000 ms) only for a single driver south.
     */
    fun getConsecutiveSleeperBerthTimelimit(): Long = mConsecutiveSleeperBerthTimelimit
}
