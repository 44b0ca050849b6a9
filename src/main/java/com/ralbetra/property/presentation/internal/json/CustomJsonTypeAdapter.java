/*
 * Gson adapter that ignores whatever JSON value it meets and returns a new empty instance; on
 * output it always writes JSON null.
 */
package com.ralbetra.property.presentation.internal.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 读取任意 JSON 值（包括 null）为 CustomJsonType，写出 null
 */
public class CustomJsonTypeAdapter extends TypeAdapter<CustomJsonType> {
    @Override
    public void write(JsonWriter out, CustomJsonType value) throws IOException {
        out.nullValue();
    }

    @Override
    public CustomJsonType read(JsonReader in) throws IOException {
        // skipValue consumes the whole value, nested objects, arrays and null included, leaving
        // the reader on the next token.
        in.skipValue();
        return new CustomJsonType();
    }
}
