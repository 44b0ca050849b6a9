/*
 * Gson maps the top-level code, msg and data keys of a response onto these fields. T is the
 * payload type, for example WyListDelegate in RepairSendApi.
 */
package com.ralbetra.property.data.net;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的外层结构：code 为 200 时 data 有效
 */
public class ResDelegate<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
