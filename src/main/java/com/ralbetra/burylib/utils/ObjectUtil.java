package com.ralbetra.burylib.utils;

import com.google.gson.JsonElement;
import com.ralbetra.burylib.AppGson;

import java.util.HashMap;
import java.util.Map;

public class ObjectUtil {

    /**
     * Form fields of an object: each non-null field under its @SerializedName key, as text.
     */
    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : AppGson.INSTANCE.toJsonTree(object).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
