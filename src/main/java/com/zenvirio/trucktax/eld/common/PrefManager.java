/*
 * A thin wrapper over one private SharedPreferences file. The overloaded get and update methods
 * are chosen by the type of the default or value, and has and remove are also provided. Writes use
 * apply, so readers see them at once while the disk write happens in the background.
 */
package com.zenvirio.trucktax.eld.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's preferences, kept in the file "truck_tax_eld".
 */
public class PrefManager {
    private static final String PREF_NAME = "truck_tax_eld";
    /**
     * Key of the screen to open after the app restarts, by its class name.
     */
    public static final String OPEN_ON_RESTART = "openOnRestart";

    /**
     * The screen the app is locked on ("lockedScreen"); NULL when none.
     */
    public enum LockScreenId {
        NULL, LOG_REPORT
    }

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences get() {
        return pref;
    }

    /**
     * The overload is picked by the default's type; reading a key stored under another type, e.g.
     * get("x", 0L) on a String, throws ClassCastException.
     */
    public String get(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return pref.getBoolean(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    public void update(String key, String value) {
        // Each update is its own edit; apply queues it and reports no failure.
        pref.edit().putString(key, value).apply();
    }

    public void update(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public void update(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }

    public boolean has(String key) {
        return pref.contains(key);
    }

    public void remove(String key) {
        pref.edit().remove(key).apply();
    }
}
