/*
 * Serializable bean base whose toString renders the object as JSON through JsonUtil, or an empty
 * string if conversion throws.
 */
package com.calvonor.middlelib.frame.base.bean;

import com.calvonor.library.utils.JsonUtil;

import java.io.Serializable;

public class BaseBean implements Serializable {
    @Override
    public String toString() {
        String s = "";
        try {
            s = JsonUtil.objectToString(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
