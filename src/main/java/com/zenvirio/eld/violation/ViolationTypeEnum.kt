/*
 * Maps numeric violation codes to a state letter, user messages, a description and the constant's
 * own name, through companion functions that compare codes by exact Double equality. Each instance
 * wraps one code and reads every text property from those functions on each access, so a subclass
 * can replace any of them by overriding the open properties. Equality and hashing go by class plus
 * code, and ordering goes by the code's numeric value scaled to hundredths and rounded.
 */
package com.zenvirio.eld.violation

import kotlin.math.roundToInt

/**
 * Any Double is accepted as a code; one that matches no constant gets an empty description, the
 * plain violation message, an empty warning and state 'V'.
 */
open class ViolationTypeEnum(private val vType: Double) : Comparable<ViolationTypeEnum> {

    val violationType: Double
        get() = vType

    open val violationDescription: String
        get() = getDescription(vType)

    open val violationMessage: String
        get() = getSViolatedMessage(vType)

    open val warningMessage: String
        get() = getSWarningMessage(vType)

    open val violationState: Char
        get() = getState(vType)

    override fun hashCode(): Int {
        return vType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance holding the same code, although both produce the same hashCode.
        if (other == null || this::class != other::class) return false
        val vte = other as ViolationTypeEnum
        return vType == vte.vType
    }

    override fun toString(): String {
        return violationDescription
    }

    /**
     * Codes differ in hundredths, so scaling by 100 turns each gap into an integer step:
     * DrivingPerDayCA 2.1 against FullDayBreakIn14Days 2.11 gives 210 - 211 = -1, which sorts 2.11
     * before DutyHoursForDrivingCA 2.2 rather than after DrivingForTwoDays 2.9. Gaps under 0.005
     * round to 0 and compare as equal.
     */
    override fun compareTo(other: ViolationTypeEnum): Int {
        return ((100 * this.vType) - (100 * other.vType)).roundToInt()
    }

    companion object {

        /**
         * Codes are two-decimal Doubles grouped under 1.x and 2.x; every lookup below uses ==, so
         * a code matches only when it is exactly the same value, not one produced by arithmetic
         * such as 1.1 + 0.1, which is not equal to 1.2.
         */
        const val DrivingPerDay = 1.2
        const val DutyHoursForDriving = 1.3
        const val WeekDuty = 1.4
        const val DutyHoursForDrivingWithSB = 1.5
        const val DutyHoursForDrivingWithoutSB = 1.6
        const val DrivingPerDayCA = 2.1
        const val DutyHoursForDrivingCA = 2.2
        const val WeekDutyCA = 2.3
        const val WeekMidBreak = 2.4
        const val DutyHoursPerDay = 2.5
        const val OffDutyPerDay = 2.6
        const val OffDutyForTwoDays = 2.7
        const val ConsecutiveSleeperBerthTotalForSingle = 2.8
        const val ContinuousDriving = 1.1
        const val DrivingForTwoDays = 2.9
        const val FullDayBreakIn14Days = 2.11
        const val ConsecutiveSleeperBerthTotalForSouthSingle = 2.12
        const val ConsecutiveSleeperBerthTotalForNorthSingle = 2.13
        const val ConsecutiveSleeperBerthTotalForTeam = 2.14
        const val OffDutyPerDay2 = 2.15
        const val SevenDayPeriod = 2.16
        const val FourteenDayPeriod = 2.17
        const val SevenDayCycleReset = 2.18
        const val FourteenDayCycleReset = 2.19


        // 'W' = warning, 'V' = violation
        fun getState(type: Double): Char {
            // DutyHoursForDrivingWithoutSB is the only code reported as a warning;
            // every other code, including unknown ones, counts as a violation.
            return if (DutyHoursForDrivingWithoutSB == type)
                'W'
            else
                'V'
        }

        /**
         * Only DutyHoursForDrivingWithoutSB gets the conditional tail, giving "You are in
         * violation unless you immediately move to Off-Duty..."; every other code, known or not,
         * gets "You are in violation."
         */
        fun getSViolatedMessage(type: Double): String {
            val notTakingSplitIntention =  if (type == DutyHoursForDrivingWithoutSB)
                " unless you immediately move to Off-Duty or you are intended to take the Split Sleeper-berth provision soon." else "."
            return "You are in violation$notTakingSplitIntention"
        }

        /**
         * Empty for every code except DutyHoursForDrivingWithoutSB, the same single code that
         * getState reports as 'W'.
         */
        fun getSWarningMessage(type: Double): String {
            return if (type == DutyHoursForDrivingWithoutSB)
                "If you are not taking the Split Sleeper-berth provision, you will be in violation in the next few minutes."
            else
                ""
        }

        /**
         * Returns the Kotlin name of the matching constant, for example 2.16 gives
         * "SevenDayPeriod", and an empty string for any unmatched code; a new constant needs its
         * own branch here or it falls into the empty case.
         */
        fun getVariableName(type: Double): String {
            return when (type) {
                ContinuousDriving -> {
                    "ContinuousDriving"
                }
                DrivingPerDay -> {
                    "DrivingPerDay"
                }
                DutyHoursForDriving -> {
                    "DutyHoursForDriving"
                }
                DutyHoursForDrivingWithSB -> {
                    "DutyHoursForDrivingWithSB"
                }
                DutyHoursForDrivingWithoutSB -> {
                    "DutyHoursForDrivingWithoutSB"
                }
                WeekDuty -> {
                    "WeekDuty"
                }
                DrivingPerDayCA -> {
                    "DrivingPerDayCA"
                }
                DutyHoursForDrivingCA -> {
                    "DutyHoursForDrivingCA"
                }
                WeekDutyCA -> {
                    "WeekDutyCA"
                }
                WeekMidBreak -> {
                    "WeekMidBreak"
                }
                DutyHoursPerDay -> {
                    "DutyHoursPerDay"
                }
                OffDutyPerDay -> {
                    "OffDutyPerDay"
                }
                OffDutyForTwoDays -> {
                    "OffDutyForTwoDays"
                }
                ConsecutiveSleeperBerthTotalForSingle -> {
                    "ConsecutiveSleeperBerthTotalForSingle"
                }
                DrivingForTwoDays -> {
                    "DrivingForTwoDays"
                }
                FullDayBreakIn14Days -> {
                    "FullDayBreakIn14Days"
                }
                ConsecutiveSleeperBerthTotalForSouthSingle -> {
                    "ConsecutiveSleeperBerthTotalForSouthSingle"
                }
                ConsecutiveSleeperBerthTotalForNorthSingle -> {
                    "ConsecutiveSleeperBerthTotalForNorthSingle"
                }
                ConsecutiveSleeperBerthTotalForTeam -> {
                    "ConsecutiveSleeperBerthTotalForTeam"
                }
                OffDutyPerDay2 -> {
                    "OffDutyPerDay2"
                }
                SevenDayPeriod -> {
                    "SevenDayPeriod"
                }
                FourteenDayPeriod -> {
                    "FourteenDayPeriod"
                }
                SevenDayCycleReset -> {
                    "SevenDayCycleReset"
                }
               FourteenDayCycleReset -> {
                   "FourteenDayCycleReset"
               }
                else -> ""
            }
        }

        /**
         * Returns the display text that toString uses; unmatched codes give an empty string. Texts
         * are not unique across codes, so a description cannot be mapped back to a single code.
         */
        fun getDescription(type: Double): String {
            return when (type) {
                ContinuousDriving -> {
                    "Continuous Driving";
                }
                DrivingPerDay -> {
                    "Driving per Day";
                }
                DutyHoursForDriving -> "Duty per Day"
                DutyHoursForDrivingWithSB -> "Duty per Day with Split SB provision"
                DutyHoursForDrivingWithoutSB -> "Duty per Day without Split SB provision"
                // WeekDuty and WeekDutyCA return identical text, so only the numeric code tells
                // them apart.
                WeekDuty -> "% Day Period"

                DrivingPerDayCA -> "Driving per Day";
                DutyHoursForDrivingCA -> "Duty Hours for driving"
                WeekDutyCA -> "% Day Period"
                WeekMidBreak -> "14 Day Period Mid Break"
                DutyHoursPerDay -> {
                    "Duty Hours per Day"
                }
                OffDutyPerDay -> {
                    "Off Duty per Day"
                }
                OffDutyForTwoDays -> {
                    "Off Duty For 2 days"
                }
                // Shares its text with ConsecutiveSleeperBerthTotalForSouthSingle, which also
                // requires 10 hours.
                ConsecutiveSleeperBerthTotalForSingle -> {
                    "Consecutive 2 SB (Single) Should >= 10Hrs"
                }
                DrivingForTwoDays -> {
                    "Driving For Two Days"
                }
                FullDayBreakIn14Days -> {
                    "Full Day Break in 14 days"
                }
                ConsecutiveSleeperBerthTotalForSouthSingle -> {
                    "Consecutive 2 SB (Single) Should >= 10Hrs"
                }
                ConsecutiveSleeperBerthTotalForNorthSingle -> {
                    "Consecutive 2 SB (Single) Should >= 8Hrs"
                }
                ConsecutiveSleeperBerthTotalForTeam -> {
                    "Consecutive 2 SB (Team) Should >= 8Hrs"
                }
                // This text ends with a trailing space, which shows up when it is concatenated, as
                // in DutyViolation's toString.
                OffDutyPerDay2 -> {
                    "Off Duty Violation "
                }
                SevenDayPeriod -> {
                    "7 Day Period Week Duty"
                }
                FourteenDayPeriod -> {
                    "14 Day Period Week Duty"
                }
                SevenDayCycleReset -> {
                    "7 day Period Cycle Reset"
                }
                FourteenDayCycleReset -> {
                    "14 day Period Cycle Reset"
                }
                else -> ""
            }
        }
    }
}
