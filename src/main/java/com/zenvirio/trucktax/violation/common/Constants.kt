/*
 * Shared millisecond durations, a backtick separator character, and the version value taken from
 * another Constants object.
 */
package com.zenvirio.trucktax.violation.common

object Constants {
    const val ONE_SECOND: Long = 1000
    const val ONE_MINUTE: Long = 60 * ONE_SECOND
    const val ONE_HOUR: Long = 60 * ONE_MINUTE
    const val ONE_DAY: Long = 24 * ONE_HOUR
    const val SEPARATOR = '`'
    @JvmStatic
    val JAR_VERSION = com.zenvirio.eld.util.Constants.VERSION
}
