/*
 * Serializes any object to a JSON string with a new Gson instance.
 */
package com.calvonor.library.utils;

import com.google.gson.Gson;

public class JsonUtil {

    public static String objectToString(Object object) {
        return new Gson().toJson(object);
    }
}
