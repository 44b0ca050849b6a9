/*
 * Builds the union and article endpoint URLs as static strings, each appended to a base that a
 * switch picks by environment key. Both bases are resolved with "prd" at class load, and the union
 * "prd" base is ApiConstants.BASE_SEVER2 plus "/union-web". unionBaseUrl is not final, but the
 * final URLs are built from it once at class load, so assigning it later changes none of them.
 */
package com.example.laborunion.api;

import com.ralbetra.longyan.common.ApiConstants;

/**
 * 接口地址配置类
 */

public class UrlConfig {

    // ======================== 工会接口 ========================

    public static String unionBaseUrl      = resolveUnionBase("prd");
    /** 意见提交 */
    public static final String adviceCommitUrl  = unionBaseUrl + "/advice/commit";
    /** 意见接口前缀 */
    public static final String adviceBaseUrl    = unionBaseUrl + "/advice/";
    /** 卡片接口前缀 */
    public static final String cardBaseUrl      = unionBaseUrl + "/card/";
    /** 意见历史列表 */
    public static final String adviceHistoryListUrl = unionBaseUrl + "/advice/history/list";
    /** 卡片列表 */
    public static final String cardListUrl      = unionBaseUrl + "/card/list";

    // ======================== 文章分类接口 ========================

    public static final String longyanBaseUrl     = resolveLongyanBase("prd") + "/longyan";
    /** 获取文章全部分类列表 */
    public static final String articleCategoryUrl = longyanBaseUrl + "/article/get-all-category";

    // ======================== 环境解析 ========================

    static String resolveUnionBase(String env) {
        // A key matching no case takes the default branch; a null key throws NullPointerException,
        // as any switch on a null String does.
        switch (env) {
            case "dev":  return "http://union.dev.corp.example/union-web";
            case "uat1": return "http://union.uat1.corp.example/union-web";
            case "stg":  return "https://union.staging.example/union-web";
            case "prd":  return ApiConstants.BASE_SEVER2 + "/union-web";
            default:     return "https://union.prod.example/union-web";
        }
    }

    static String resolveLongyanBase(String env) {
        switch (env) {
            case "dev":  return "http://portal.dev.corp.example";
            case "uat1": return "http://portal.uat1.corp.example";
            case "stg":  return "https://portal.staging.example";
            // Here "prd" and the default return the same base, so an unknown key behaves like
            // "prd"; resolveUnionBase returns different bases for the two.
            case "prd":  return "https://portal.prod.example";
            default:     return "https://portal.prod.example";
        }
    }
}
