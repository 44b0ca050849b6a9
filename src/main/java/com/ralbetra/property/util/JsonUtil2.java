/*
 * Wraps Gson conversion so callers never see an exception. A new Gson is built per call, and any
 * exception is printed and turned into a null result.
 */
package com.ralbetra.property.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;

public class JsonUtil2 {

    private JsonUtil2() {}

    @Nullable
    public static String toJson(Object object) {
        String json = null;
        try {
            json = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            result = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
