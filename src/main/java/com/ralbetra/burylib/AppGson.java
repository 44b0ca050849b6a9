/*
 * Provides one shared Gson configuration for the library.
 */
package com.ralbetra.burylib;

import com.ralbetra.burylib.utils.Null;
import com.ralbetra.burylib.utils.NullDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * <pre>
 *     desc  : Gson配置类
 * </pre>
 */
public class AppGson {

    /**
     * Built once at class load; setLenient makes Gson accept relaxed JSON, and any value of type
     * Null is read by NullDeserializer.
     */
    public static final Gson INSTANCE = new GsonBuilder()
            .registerTypeAdapter(Null.class, new NullDeserializer())
            .setLenient()/*json宽松*/
            .create();
}
