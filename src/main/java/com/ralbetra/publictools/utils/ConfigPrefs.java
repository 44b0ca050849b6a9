package com.ralbetra.publictools.utils;

import android.content.Context;

/**
 * Small settings store of its own ("config" preferences), read by key.
 */
public class ConfigPrefs {
    private static final String PREFS_NAME = "config";

    /**
     * Returns "" when the key was never written.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Stores the value's text under key. */
    public static void putValue(Context context, String key, Object value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    /** The page last stored under key, sent on as the referring address. */
    public static String getReferUrl(Context context, String key) {
        return getString(context, key);
    }
}
