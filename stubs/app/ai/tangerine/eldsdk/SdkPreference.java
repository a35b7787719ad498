package ai.tangerine.eldsdk;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * Stand-in for the Tangerine ELD SDK's ai.tangerine.eldsdk.SdkPreference: the SDK's own stored
 * values (saved device, VIN, device app version).
 */
class SdkPreference {
    private static SdkPreference instance;
    private final SharedPreferences preferences;

    private SdkPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("eld_sdk", Context.MODE_PRIVATE);
    }

    static synchronized SdkPreference sharedInstance(Context context) {
        if (instance == null)
            instance = new SdkPreference(context);
        return instance;
    }

    String getString(String key) {
        return preferences.getString(key, null);
    }

    void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    void clearAll() {
        preferences.edit().clear().apply();
    }
}
