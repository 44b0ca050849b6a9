package com.common.cache;

import com.orhanobut.hawk.Hawk;

/**
 * The app's key-value cache (Hawk), read without a default.
 */
public class CacheUtils {

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static boolean put(String key, Object value) {
        return Hawk.put(key, value);
    }

    public static boolean delete(String key) {
        return Hawk.delete(key);
    }
}
