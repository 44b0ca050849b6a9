/*
 * Stores lists and objects as JSON strings under caller-chosen keys through PreferenceHelper, and
 * reads them back with JsonUtils.
 */
package com.ralbetra.efficacy.util;

import android.text.TextUtils;

import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.PreferenceHelper;

import java.util.List;

/**
 * Utilities for store json strings in Prefs.
 */
public class PrefsJsonUtils {
    public static void saveList(String key, List list) {
        String json = JsonUtils.toJson(list);
        PreferenceHelper.getInstance().setString(key, json);
    }

    public static <T> List<T> getList(String key, Class<T> type) {
        String json = PreferenceHelper.getInstance().getString(key, "");
        // A key that was never written, or was cleared with clearValue, reads back as the empty
        // string, so callers get null rather than an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return JsonUtils.listFromJson(json, type);
        }
    }

    public static <T> T getObject(String key, Class<T> type) {
        String json = PreferenceHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return JsonUtils.fromJson(json, type);
        }
    }

    public static void clearValue(String key) {
        // Writes an empty string rather than removing the key; getList and getObject then report
        // that key as null.
        PreferenceHelper.getInstance().setString(key, "");
    }
}
