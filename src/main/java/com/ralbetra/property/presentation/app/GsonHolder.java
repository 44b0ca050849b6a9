/*
 * Shared Gson instance built once in a static initializer. It is lenient toward loosely formatted
 * JSON and uses CustomJsonTypeAdapter whenever a CustomJsonType value is read or written.
 */
package com.ralbetra.property.presentation.app;

import com.ralbetra.property.presentation.internal.json.CustomJsonType;
import com.ralbetra.property.presentation.internal.json.CustomJsonTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    public static final Gson gson;

    static {
        gson = new GsonBuilder()
                .registerTypeAdapter(CustomJsonType.class, new CustomJsonTypeAdapter())
                .setLenient().create();

    }
}
