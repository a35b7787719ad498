/*
 * Holds millisecond durations for time arithmetic, plus mutable flags and version text that any
 * code can reassign at runtime.
 */
package com.zenvirio.eld.util

object Constants {
    const val ONE_SECOND = 1000L
    const val ONE_MINUTE: Long = 60000L
    const val ONE_HOUR: Long = 3600000L
    /**
     * 86400000 equals 24 × 3600000, so ONE_DAY is twenty-four ONE_HOUR.
     */
    const val ONE_DAY: Long = 86400000L
    var AFTER_ANALYSIS_LOG = false
    var ANALYSIS_LOG = false
    var VERSION = "4.0"
    var RELEASE_NOTE = "Introduction of Cache Analyzer for Android and iOS.Violation-Analysis: changes for DST calculation correction."
}
