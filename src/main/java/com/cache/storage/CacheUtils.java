package com.cache.storage;

import com.orhanobut.hawk.Hawk;

/**
 * The app's key-value cache: Hawk, which MyApplication sets up.
 */
public class CacheUtils {

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static boolean put(String key, Object value) {
        return Hawk.put(key, value);
    }
}
