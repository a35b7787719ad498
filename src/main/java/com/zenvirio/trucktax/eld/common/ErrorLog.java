/*
 * Static helpers that send caught exceptions to Android's error log under Common.LOG_TAG. Each
 * adds a prefix naming the kind of failure and attaches the throwable, so its stack trace is
 * printed too.
 */
package com.zenvirio.trucktax.eld.common;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Logs the errors the app catches, by kind: m for any exception, s for SQLite, j for JSON and v
 * for Volley (network) errors.
 */
public class ErrorLog {

    public static void mErrorLog(Throwable e) {
        Log.e(Common.LOG_TAG, "Error: " + e.getMessage(), e);
    }

    public static void sErrorLog(Throwable e) {
        Log.e(Common.LOG_TAG, "SQLite error: " + e.getMessage(), e);
    }

    public static void jErrorLog(Throwable e) {
        Log.e(Common.LOG_TAG, "JSON error: " + e.getMessage(), e);
    }

    public static void vErrorLog(VolleyError error) {
        Log.e(Common.LOG_TAG, "Network error: " + error, error);
    }
}
