// Stand-in for Qiniu PLDroidPlayer (com.pili.pldroid.player), which no registry serves: only the
// members this app calls. Named integer options of a player ("start-on-prepared", "timeout", ...).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = options.get(key);
        return value == null ? defaultValue : value;
    }
}
