/*
 * Contract for loading, submitting and updating a form, each keyed by a tag string.
 */
package com.example.laborunion.presenter;

import com.alibaba.fastjson.JSONObject;

public interface JsonCallback {
    void load(String tag, String params);

    void submit(String tag, JSONObject form);

    void update(String tag, JSONObject form);

}
