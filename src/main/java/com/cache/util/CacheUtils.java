package com.cache.util;

import com.orhanobut.hawk.Hawk;

/**
 * Clearing the app's key-value cache (Hawk).
 */
public class CacheUtils {

    public static boolean remove(String key) {
        return Hawk.delete(key);
    }

    public static boolean clearCache() {
        return Hawk.deleteAll();
    }
}
