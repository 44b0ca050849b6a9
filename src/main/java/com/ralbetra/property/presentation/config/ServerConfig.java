/*
 * Holds the server hosts and file-service URLs as mutable static fields. Class initialization runs
 * the field initializers in textual order: environmentApplied calls applyEnvironment, which
 * overwrites the hosts for the chosen environment, and only then are the upload and download URLs
 * formatted from fileYunHost. A later call to applyEnvironment changes the hosts but leaves those
 * four URLs as they were first built.
 */
package com.ralbetra.property.presentation.config;

import com.ralbetra.longyan.common.ApiConstants;

/**
 * 服务器URL配置，包括IP地址和配置地址
 */

public class ServerConfig {

    /**
     * Keys accepted by applyEnvironment. Any other value takes the hosts from the app's channel
     * server setting (ApiConstants).
     */
    private static final String ENV_DEV = "dev";
    private static final String ENV_UAT1 = "uat1";
    private static final String ENV_STG = "stg";
    private static final String ENV_PRD = "prd";

    //当前环境
    public static String environment = ApiConstants.ENVIRONMENT;

    /**
     * Starting value only; applyEnvironment replaces fileYunHost, webHost and h5Host during class
     * initialization, before any outside code can read them.
     */
    public static String fileYunHost = "files.staging.example";

    public static String webHost = "https://web.staging.example/";
    public static String h5Host = "http://203.0.113.10:58888";

    // 登录网页地址
    public static String loginUrl = "https://login.prod.example/Index.html?";

    // 应用当前环境的配置
    public static String environmentApplied = applyEnvironment(environment);

    //设置不同环境请求的地址
    public static String applyEnvironment(String environment) {
        // A null environment throws NullPointerException from the string switch. Example: "stg"
        // sets webHost to the staging web host and h5Host to that host followed by the H5 report
        // page path. Only the default branch rewrites loginUrl; the four named environments keep
        // the login address declared above.
        switch (environment) {
            case ServerConfig.ENV_DEV:
                ServerConfig.fileYunHost = "http://files.dev.example";
                ServerConfig.webHost = "http://web.dev.example/";
                // h5Host is derived from webHost, so every branch must assign webHost first.
                ServerConfig.h5Host = ServerConfig.webHost + "app-h5/wy-h5/newReport/index.html#/";

                break;
            case ServerConfig.ENV_UAT1:
                ServerConfig.fileYunHost = "http://files.uat.example";
                ServerConfig.webHost = "http://web.uat.example/";
                ServerConfig.h5Host = ServerConfig.webHost + "app-h5/wy-h5/newReport/index.html#/";

                break;

            case ServerConfig.ENV_STG:
                ServerConfig.fileYunHost = "https://files.staging.example";
                ServerConfig.webHost = "https://web.staging.example/";
                ServerConfig.h5Host = ServerConfig.webHost + "app-h5/wy-h5/newReport/index.html#/";

                break;
            case ServerConfig.ENV_PRD:
                ServerConfig.fileYunHost = "https://files.prod.example";
                ServerConfig.webHost = "https://web.prod.example/";
                ServerConfig.h5Host = ServerConfig.webHost + "app-h5/wy-h5/newReport/index.html#/";

                break;
            default:
                ServerConfig.fileYunHost = ApiConstants.BASE_SEVER2;
                ServerConfig.webHost = ApiConstants.BASE_SEVER2 + "/";
                ServerConfig.h5Host = ServerConfig.webHost + "app-h5/wy-h5/newReport/index.html#/";
                ServerConfig.loginUrl = ServerConfig.webHost + "Index.html?";
                break;
        }

        // The return value only feeds environmentApplied. Returning a value lets the call sit in a
        // field initializer, so it runs during class initialization ahead of the URL fields below.
        return "";
    }

    public static String batchUploadUrl = String.format("%s/file/private/batch/upload/e", fileYunHost);
    // 基础的上传接口
    public static String uploadUrl = String.format("%s/file/private/upload/e", fileYunHost);

    // 基础的下载接口
    public static String downloadUrlPrefix = String.format("%s/file/private/download/e?resourceId=", fileYunHost);


    //公共上传接口
    public static String publicUploadUrl = fileYunHost + "/file/public/upload/e";



}
