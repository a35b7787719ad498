/*
 * Writes exceptions at error level under one fixed tag, with message and stack trace.
 */
package com.zenvirio.trucktax.violation.error

import android.util.Log

object ErrorLog {
    /**
     * Logs an exception of the violation analysis with its stack trace.
     */
    fun mErrorLog(ex: Exception) {
        Log.e("ELD - Violation", "Error: " + ex.message, ex)
    }
}
