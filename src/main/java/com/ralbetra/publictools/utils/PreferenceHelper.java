/*
 * Singleton over the private "longyan" preferences file, built from the application context on the
 * first getInstance call. Every setter goes through the one editor created in the constructor and
 * applies at once, so the value is in memory for the next get and reaches disk in the background;
 * commit forces a synchronous write.
 */
package com.ralbetra.publictools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetra.longyan.framework.BaseApplication;

/**
 * The app's key-value store in SharedPreferences. Each set is visible to the next get at once;
 * commit writes the pending changes to disk synchronously.
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "longyan";
    private static PreferenceHelper instance;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(BaseApplication.getAppContext());
        }
        return instance;
    }

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        // Clear plus apply wipes every key in this file, not only keys written through these
        // setters.
        editor.clear().apply();
    }

    public boolean commit() {
        // Blocks the calling thread until the write ends, and returns false when it fails.
        return editor.commit();
    }
}
