package com.zenvirio.eld.util

import com.soywiz.klock.DateTime
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Performs the basic Calculations
 */
object Calculations {
    /*Implementation for finding distance between 2 lat,lon.*/
    fun distance(originLat: Double, originLon: Double, currentLat: Double, currentLon: Double, unit: Char): Double {
        val theta = originLon - currentLon
        // Spherical law of cosines. The result is the cosine of the central angle between the two
        // points.
        var dist = sin(deg2rad(originLat)) * sin(deg2rad(currentLat)) + cos(deg2rad(originLat)) * cos(deg2rad(currentLat)) * cos(deg2rad(theta))
        // Rounding can push the value just outside acos's domain
        dist = acos(dist.coerceIn(-1.0, 1.0))
        dist = rad2deg(dist)
        // Each degree of arc is 60 nautical miles, and 1.1515 statute miles per nautical mile
        // gives statute miles. For example, 1 degree becomes 69.09 miles.
        dist *= 60 * 1.1515

        // Any unit other than K, N, M or C leaves the result in statute miles.
        if (unit == 'K') {
            dist *= 1.609344
        } else if (unit == 'N') {
            dist *= 0.8684
        } else if (unit == 'M') {
            // M scales to meters and C to centimeters, rounding 160934.4 down to 160934.
            dist *= 1609.344
        } else if (unit == 'C') {
            dist *= 160934.0
        }

        return dist
    }

    private fun deg2rad(deg: Double): Double {
        return deg * PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / PI
    }

    /**
     * Compares the calendar year and day-of-year of the two epoch-millisecond values, which klock
     * interprets as UTC, not local time.
     */
    fun sameDay(day1: Long, day2: Long): Boolean {
        val dayDateTime1 = DateTime.invoke(day1)
        val dayDateTime2 = DateTime.invoke(day2)
        return dayDateTime1.year == dayDateTime2.year && dayDateTime1.dayOfYear == dayDateTime2.dayOfYear
    }

    /**
     * Check if a string is Long
     * @param strNum string to be checked
     */
    fun isLong(strNum: String): Boolean {
        try {
            // Strips spaces and control characters first, so a padded value such as " 42 " still
            // counts as a Long.
            strNum.trim { it <= ' ' }.toLong()
            return true
        } catch (nfe: NumberFormatException) {
            return false
        } catch (npe: NullPointerException) {
            return false
        }
    }

    /**
     * Check if a string is integer
     * @param strNum string to be checked
     */
    fun isInteger(strNum: String): Boolean {
        try {
            strNum.trim { it <= ' ' }.toInt()
            return true
        } catch (nfe: NumberFormatException) {
            return false
        } catch (npe: NullPointerException) {
            return false
        }
    }

    /**
     * Check if a string is Float
     * @param strNum string to be checked
     */
    fun isFloat(strNum: String): Boolean {
        try {
            strNum.trim { it <= ' ' }.toFloat()
            return true
        } catch (nfe: NumberFormatException) {
            return false
        } catch (npe: NullPointerException) {
            return false
        }
    }

    /**
     * Check if a string is Double
     * @param strNum string to be checked
     */
    fun isDouble(strNum: String): Boolean {
        try {
            strNum.trim { it <= ' ' }.toDouble()
            return true
        } catch (nfe: NumberFormatException) {
            return false
        } catch (npe: NullPointerException) {
            return false
        }
    }

    /**
     * Check if a string is Boolean
     * @param strNum string to be checked
     */
    fun isBoolean(strNum: String?): Boolean {
        try {
            val convertString = strNum?.trim { it <= ' ' }
            if (convertString == null) return false
            // Exact match against true or false, ignoring case.
            return convertString.equals("true", ignoreCase = true) || convertString.equals("false", ignoreCase = true)
        } catch (nfe: NumberFormatException) {
            return false
        } catch (npe: NullPointerException) {
            return false
        }
    }
}
