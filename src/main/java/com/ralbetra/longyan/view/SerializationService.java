package com.ralbetra.longyan.view;

/**
 * Turns JSON into objects and back.
 */
public interface SerializationService {

    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);
}
