/*
 * Shared HTTP constants: the base server address, JSON response key names, preference keys, and
 * numeric response codes.
 */
package com.ralbetra.longyan.framework.http;

public class HttpConstants {

    // 服务器域名
    public static final String BASE_SEVER_STRIKER = "https://service.example";
    /**
     * These key names match the SerializedName annotations in HttpResult.
     */
    public static final String KEY_RETMSG = "msg";
    public static final String KEY_RETMESSAGE = "message";
    public static final String KEY_RET_DATA = "data";
    public static final String KEY_RETCDE = "code";
    public static final String KEY_RET_DATAMAP = "dataMap";
    public static final String SP_SET_COOKIE = "SET_COOKIE";
    public static final String SP_TOKEN = "TOKEN";
    public static final String SP_EMPLID = "emplId";
    /**
     * JsonResponse.isSuccess compares the parsed code against this value.
     */
    public static final int SUCCESS_CODE = 200;
    public static final int TOKEN_OVERDUE = -401;
    public static final int ALREADY_APPLY = 10001;

}
