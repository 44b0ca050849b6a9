/*
 * Stores values as JSON strings in one private preferences file and reads them back through
 * JsonUtil2. Writes use apply and return at once, while remove and clear use commit and report
 * success. Every method catches and prints exceptions, returning null or false instead.
 */
package com.ralbetra.property.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetra.property.presentation.app.AppContainer;

import java.util.List;

public class SharedPrefsUtil {

    public static SharedPreferences getPreferences() {
        SharedPreferences pref = null;
        try {
            // A null context or other failure leaves pref null, and later calls then throw inside
            // their own try and fall back.
            pref = AppContainer.getContext().getSharedPreferences("longyan", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pref;
    }

    public static <T> void putObject(String key, T t) {
        try {
            // If conversion fails the value is null, and putString with null removes the key.
            String value = JsonUtil2.toJson(t);

            getPreferences()
                .edit()
                .putString(key, value)
                .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void putList(String key, List<T> t) {
        try {
            String value = JsonUtil2.toJson(t);
            getPreferences()
                .edit()
                .putString(key, value)
                .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static <T> T getObject(String key, Class<T> clazz) {
        T result = null;
        try {
            // A stored string is parsed with Gson for any class. A missing key yields zero or
            // false for the five boxed types listed and null for others, so getObject("n",
            // Integer.class) gives 0.
            String value = getPreferences().getString(key, null);
            if (value != null) {
                result = JsonUtil2.fromJson(value, clazz);
            } else if (clazz == Integer.class) {
                return (T) new Integer(0);
            } else if (clazz == Long.class) {
                return (T) new Long(0);
            } else if (clazz == Float.class) {
                return (T) new Float(0);
            } else if (clazz == Double.class) {
                return (T) new Double(0);
            } else if (clazz == Boolean.class) {
                return (T) new Boolean(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean remove(String key) {
        boolean result = false;
        try {
            result = getPreferences()
                    .edit()
                    .remove(key)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean clear() {
        boolean result = false;
        try {
            result = getPreferences()
                    .edit()
                    .clear()
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
