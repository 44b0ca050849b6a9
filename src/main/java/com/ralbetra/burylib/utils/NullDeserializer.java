package com.ralbetra.burylib.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null as a Null instance. Writing emits nothing.
 */
public class NullDeserializer extends TypeAdapter<Null> {
    @Override
    public void write(JsonWriter out, Null value) throws IOException {
    }

    @Override
    public Null read(JsonReader in) throws IOException {
        Null result = null;
        try {
            // Throws unless the next token is null; the exception is printed, the value is skipped
            // and read() returns null.
            in.nextNull();
            result = new Null();
        } catch (Exception e) {
            e.printStackTrace();
            in.skipValue();
        }
        return result;
    }
}
