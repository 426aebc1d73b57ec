/*
 * Process-wide wrapper around one private SharedPreferences file named "settings". getInstance
 * creates it lazily on the first call, under a lock. The getters and setters each read or write
 * one typed key, and a getter returns the given default when the key is absent.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings (font size, no pictures, first launch, last seen times), kept in shared
 * preferences.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        // Keeps the application context, so the shared instance holds no reference to the activity
        // that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtils(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so a get that follows already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
