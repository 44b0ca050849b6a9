/*
 * Gson-mapped server response holding a message, a numeric code and a typed payload.
 */
package com.ralbetra.longyan.framework.http;

import com.ralbetra.publictools.utils.JsonUtils;
import com.google.gson.annotations.SerializedName;

/** 请求服务器的返回结果
 */
public class HttpResult<T> {

    /**
     * Reads the message from "msg" and also accepts it under the "message" key.
     */
    @SerializedName(alternate = HttpConstants.KEY_RETMESSAGE, value = HttpConstants.KEY_RETMSG)
    private String msg;
    @SerializedName(HttpConstants.KEY_RETCDE)
    private int code;
    /**
     * The payload is read only from "dataMap"; a response that carries it under "data" leaves this
     * null.
     */
    @SerializedName(HttpConstants.KEY_RET_DATAMAP)
    private T dataMap;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return dataMap;
    }

    public void setData(T dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public String toString() {
        // Serialises the whole object back to JSON text for logging.
        return JsonUtils.toJson(this);
    }
}
