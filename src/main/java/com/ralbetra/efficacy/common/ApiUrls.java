/*
 * Builds REST endpoint URLs and web page URLs at class load, from hosts chosen by environment
 * name. Both host resolvers are called only with "prd", which maps to ApiConstants.BASE_SEVER2.
 * Every URL here therefore starts with that constant's value.
 */
package com.ralbetra.efficacy.common;

import com.ralbetra.longyan.common.ApiConstants;

public class ApiUrls {

    public final static int defaultTimeout = 10;
    /**
     * Resolved once at class load. Static fields initialize top to bottom, so this line must stay
     * above the fields that append to it.
     */
    public static final String apiHost = resolveApiHost("prd");

    /**
     * Each endpoint is the shared host plus a fixed path.
     */
    public static final String modulesUrl = apiHost + "/pm-wap-rest/index/modules";
    public static final String myAgreeTaskUrl = apiHost + "/pm-wap-rest/release/myAgreeTask";
    public static final String myWorkbenchUrl = apiHost + "/pm-wap-rest/task/myWorkbench";
    public static final String pendingWorkbenchUrl = apiHost + "/pm-wap-rest/task/pendingWorkbench";
    public static final String workHoursListUrl = apiHost + "/pm-wap-rest/rescource/workHoursList";
    public static final String acceptReportListUrl = apiHost + "/pm-wap-rest/acceptReport/acceptReportList";
    public static final String reviewReportListUrl = apiHost + "/pm-wap-rest/reviewReport/reviewReportList";


    /**
     * Everything after "#" is a URL fragment, so a request to the server carries only the part up
     * to "/techOps/".
     */
    public static final String continuousReleaseUrl = resolveTechOpsHost("prd") + "/techOps/#/continuousRelease/";
    public static final String workbenchDetailUrl = resolveTechOpsHost("prd") + "/techOps/#/workbench/detail/";
    public static final String pendingIssueDetailUrl = resolveTechOpsHost("prd") + "/techOps/#/pendingIssue/detail/";
    public static final String workHourDetailUrl = resolveTechOpsHost("prd") + "/techOps/#/workhour/detail";

    /**
     * Each field calls resolveTechOpsHost again, and for "prd" every call yields the same string.
     */
    public static final String reportVerifyUrl = resolveTechOpsHost("prd") + "/techOps/#/report/verify/";
    public static final String reportReviewUrl = resolveTechOpsHost("prd") + "/techOps/#/report/review/";
    public static final String taskCreateUrl = resolveTechOpsHost("prd") + "/techOps/#/task/create";
    public static final String continuousReleaseDoneUrl = resolveTechOpsHost("prd") + "/techOps/#/continuousRelease/done/";
    public static final String reportDoneVerifyUrl = resolveTechOpsHost("prd") + "/techOps/#/report/done/verify/";
    public static final String reportDoneReviewUrl = resolveTechOpsHost("prd") + "/techOps/#/report/done/review/";



    /**
     * Names match case-sensitively, so "PRD" falls to the default host. A null env throws
     * NullPointerException, because a switch on a null String does so.
     */
    public static String resolveApiHost(String env) {
        String host;
        switch (env) {
            case "dev":
                host = "http://dev.api.example";
                break;
            case "uat1":
                host = "http://uat1.api.example";
                break;
            case "stg":
                host = "https://stg.api.example";
                break;
            case "prd":
                // Both resolvers share this case, so changing the constant moves every URL in the
                // class.
                host = ApiConstants.BASE_SEVER2;
                break;
            default:
                host = "https://prd.api.example";
        }
        return host;
    }

    /**
     * Handles the same names as resolveApiHost; only the default host differs.
     */
    public static String resolveTechOpsHost(String env) {
        String host;
        switch (env) {
            case "dev":
                host = "http://dev.api.example";
                break;
            case "uat1":
                host = "http://uat1.api.example";
                break;
            case "stg":
                host = "https://stg.api.example";
                break;
            case "prd":
                host = ApiConstants.BASE_SEVER2;
                break;
            default:
                host = "http://corp.api.example";
        }
        return host;
    }
}
