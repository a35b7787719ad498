/*
 * Holds one violation occurrence with two timestamps and a type, prints both times through klock's
 * DateTime, and sorts occurrences by their UTC time alone.
 */
package com.zenvirio.eld.violation

import com.soywiz.klock.DateTime

class DutyViolation(var occUTCTime: Long, var occTime: Long, var vType: ViolationTypeEnum) : Comparable<DutyViolation> {

    override fun toString(): String {
        return vType.violationDescription + " at " + DateTime(occTime).toStringDefault() + "(" + occTime + ") UTC: " + DateTime(occUTCTime).toStringDefault() + "(" + occUTCTime + ")"
    }

    override fun compareTo(other: DutyViolation): Int {
        return this.occUTCTime.compareTo(other.occUTCTime)
    }
}
