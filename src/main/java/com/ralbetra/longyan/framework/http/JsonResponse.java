/*
 * Parses a JSON response with fastjson into message, code and payload text, and judges success by
 * the code.
 */
package com.ralbetra.longyan.framework.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonResponse {

    private String message;
    private int code;
    private String data;

    public JsonResponse(String json) {
        JSONObject root = JSON.parseObject(json);
        message = root.getString("msg");
        // The "code" field has to be present, because getInteger returns an Integer that is
        // unboxed into the int field.
        code = root.getInteger("code");
        // "dataMap" wins, and "data" is read only when it is absent; example:
        // {"code":200,"dataMap":{"a":1}} gives data {"a":1} and isSuccess true.
        Object payload = root.get("dataMap");
        if (payload == null) {
            payload = root.get("data");
        }
        if (payload != null) {
            // The payload is kept as text, so callers parse it again into their own type.
            data = payload.toString();
        }
    }

    public boolean isSuccess() {
        return code == HttpConstants.SUCCESS_CODE;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
