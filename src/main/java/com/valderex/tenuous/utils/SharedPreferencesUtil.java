/*
 * Wraps one SharedPreferences file, opened by init, behind a static instance; init must run before
 * getInstance, which otherwise returns null, and a later init switches every caller to the new
 * file.
 */
package com.valderex.tenuous.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static SharedPreferencesUtil mInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static void init(Context context, String name, int mode) {
        mInstance = new SharedPreferencesUtil(context.getSharedPreferences(name, mode));
    }

    public static SharedPreferencesUtil getInstance() {
        return mInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * "" when absent.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
