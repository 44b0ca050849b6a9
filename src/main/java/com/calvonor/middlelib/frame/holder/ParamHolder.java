/*
 * Keeps a context and a data value together with a string-keyed parameter map that is created
 * lazily; getParams and putParam both create the map on first use and return that same map
 * instance.
 */
package com.calvonor.middlelib.frame.holder;

import android.content.Context;

import java.util.HashMap;

public class ParamHolder<T> {
    protected Context context;
    protected T       data;

    protected HashMap<String, Object> params;

    public ParamHolder(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    public HashMap<String, Object> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    /**
     * A repeated key replaces the earlier value, as HashMap.put does, and the whole map is
     * returned.
     */
    public HashMap<String, Object> putParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return params;
    }

}
