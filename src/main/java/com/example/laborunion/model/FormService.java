/*
 * Declares three asynchronous form operations keyed by form type: a download that takes a
 * parameter string, and a submit and an update that each take a JSON request body.
 */
package com.example.laborunion.model;

import com.alibaba.fastjson.JSONObject;
import com.example.laborunion.presenter.ErrorCallback;

public interface FormService {
    void downloadForm(String formType, String params, ErrorCallback callback);

    void submitForm(String formType, JSONObject objectRequest, ErrorCallback callback);

    void updateForm(String formType, JSONObject objectRequest, ErrorCallback callback);
}
