/*
 * Hands the Long check of the shared Calculations to violation code under this object.
 */
package com.zenvirio.trucktax.violation.common

import com.zenvirio.eld.util.Calculations

object Calculation {
    /**
     * True when the text, trimmed, is a whole number that fits in a Long.
     */
    fun isLong(strNum: String): Boolean = Calculations.isLong(strNum)
}
