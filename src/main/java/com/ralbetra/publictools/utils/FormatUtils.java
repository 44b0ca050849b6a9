package com.ralbetra.publictools.utils;

import java.util.UUID;

public class FormatUtils {

    /**
     * Null and "" are empty; whitespace is not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A random id of 32 hex digits (a UUID without dashes).
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
