package com.pt.sdk;

import android.util.Log;

/*
 * Stand-in for the PacificTrack SDK's com.pt.sdk.Logger: where TLog writes once the app sets one
 * on TrackerService; this one writes to android.util.Log.
 */
public class Logger {
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    public void e(String tag, String message, Throwable tr) {
        Log.e(tag, message, tr);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void w(String tag, String message, Throwable tr) {
        Log.w(tag, message, tr);
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void i(String tag, String message, Throwable tr) {
        Log.i(tag, message, tr);
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void d(String tag, String message, Throwable tr) {
        Log.d(tag, message, tr);
    }

    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    public void v(String tag, String message, Throwable tr) {
        Log.v(tag, message, tr);
    }
}
