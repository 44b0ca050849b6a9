/*
 * Central table of backend URLs for this module. One base string is read from the app's manifest
 * meta-data when the class is first touched. Every endpoint constant is that base plus a fixed
 * path, so all requests in a process go to the environment the build declares. Separately, four
 * resolve methods map an environment name (dev, uat1, stg, prd) to a hard-coded host or page URL,
 * falling back to a preset value for any other name.
 */
package com.ralbetra.newdevelop.api;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.utils.AppUtils;

/**
 * The base comes from a method call, not a literal, so none of these fields are compile-time
 * constants. Each reference from another class goes through ApiUrls and triggers its
 * initialization on first use. That runs the meta-data read with whatever
 * MyApplication.getAppContext() returns at that moment, fixing every URL for the life of the
 * process.
 */
public class ApiUrls {

    /**
     * All four bases come from the manifest meta-data ENVIRONMENT_NEWDEV_VALUE, read at class load.
     * These fields must stay above the endpoint constants below. Static
     * fields initialize in textual order, so an endpoint declared before its base would start with
     * "null".
     */
    public static final String xfzBaseUrl = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_NEWDEV_VALUE");
    /**
     * progressBaseUrl and contBaseUrl are plain aliases of xfzBaseUrl, so endpoints built on any
     * of the three bases resolve to the same host; sending one group elsewhere means changing only
     * its alias initializer.
     */
    public static final String progressBaseUrl = xfzBaseUrl;
    public static final String contBaseUrl = xfzBaseUrl;
    /**
     * Built once from the meta-data base; resolveContractDetailUrl builds a contract-detail
     * address from an explicit environment name instead, and neither reads the other.
     */
    public static final String contractDetailUrl = xfzBaseUrl + "/h5/#/contractDetail";

    /**
     * Maps an environment name to a full contract-detail page address: each of the four known
     * names gets its own host followed by the same /h5/#/contractDetail path that
     * contractDetailUrl appends.
     */
    public static String resolveContractDetailUrl(String env) {
        // Returned when env matches none of the four case labels, for example "uat2", since the
        // switch has no default branch.
        String url = "http://cont-m.prod.example";

        // A String switch dereferences env, so a null env throws NullPointerException instead of
        // reaching the fallback; labels match exactly and case-sensitively, so "DEV" also gets the
        // fallback, as in the three methods below.
        switch (env) {
            case "dev":
                url = "http://progress.dev.test.example/h5/#/contractDetail";
                break;
            case "uat1":
                url = "http://progress.uat1.test.example/h5/#/contractDetail";
                break;
            case "stg":
                url = "https://progress.staging.example/h5/#/contractDetail";
                break;
            case "prd":
                url = "https://app.prod.example/h5/#/contractDetail";
                break;
        }
        return url;
    }

    public static String resolveContBaseHost(String env) {
        // The fallback equals the "prd" result, so any unrecognized name resolves to the same
        // cont-m host as prd.
        String url = "http://cont-m.prod.example";

        switch (env) {
            case "dev":
                url = "http://cont-m.dev.test.example";
                break;
            case "uat1":
                url = "http://cont-m.uat1.test.example";
                break;
            case "stg":
                // Schemes are set per environment and per method: "stg" is http here but https in
                // resolveXfzHost and resolveProgressHost, so one host cannot be derived from
                // another by swapping the environment segment.
                url = "http://cont-m.staging.example";
                break;
            case "prd":
                url = "http://cont-m.prod.example";
                break;
        }
        return url;
    }

    /**
     * As in resolveContBaseHost, the fallback matches the "prd" result, so unknown names get the
     * prd host.
     */
    public static String resolveXfzHost(String env) {
        String url = "https://app.prod.example";

        switch (env) {
            case "dev":
                url = "http://portal.dev.test.example";
                break;
            case "uat1":
                url = "http://app.uat1.test.example";
                break;
            case "stg":
                url = "https://app.staging.example";
                break;
            case "prd":
                url = "https://app.prod.example";
                break;
        }
        return url;
    }

    /**
     * Only "prd" and the fallback return the host that resolveXfzHost gives for prd; dev, uat1 and
     * stg each use a separate progress host.
     */
    public static String resolveProgressHost(String env) {
        String url = "https://app.prod.example";

        switch (env) {
            case "dev":
                url = "http://progress.dev.test.example";
                break;
            case "uat1":
                url = "http://progress.uat1.test.example";
                break;
            case "stg":
                url = "https://progress.staging.example";
                break;
            case "prd":
                url = "https://app.prod.example";
                break;
        }
        return url;
    }

    /**
     * 当前用户权限
     */
    public static final String currentAuthorityUrl = progressBaseUrl + "/api-v1/authority/getCurrentUserAuthority";

    /**
     * 考勤初始化
     */
    public static final String checkinInitUrl = xfzBaseUrl + "/config/xfz_mobile_checkin_init";

    /**
     * 考勤提交
     */
    public static final String checkinCommitUrl = xfzBaseUrl + "/config/xfz_mobile_checkin_commit";

    /**
     * 月度考勤记录
     */
    public static final String checkinMonthListUrl = xfzBaseUrl + "/config/xfz_mobile_checkin_month_list";

    /**
     * 单日考勤记录
     */
    public static final String checkinHistoryListUrl = xfzBaseUrl + "/config/xfz_mobile_checkin_history_list";

    /**
     * 日报查询
     */
    public static final String dailyListUrl = xfzBaseUrl + "/config/xfz_mobile_daily_list";

    /**
     * 日报提交
     */
    public static final String dailyCommitUrl = xfzBaseUrl + "/config/xfz_mobile_daily_commit";

    /**
     * 通讯录部门查询
     */
    public static final String departmentsUrl = progressBaseUrl + "/api-v1/telBook/departments";

    /**
     * 员工详情查询
     */
    public static final String telInfoUrl = progressBaseUrl + "/api-v1/telBook/getTelInfo";

    /**
     * 通讯录查询
     */
    public static final String telBookListUrl = progressBaseUrl + "/api-v1/telBook/queryTelBookList";

    /**
     * 员工详细信息查询
     */
    public static final String employeeByKeyUrl = progressBaseUrl + "/api-v1/employees/employeeBykey";

    /**
     * 联系人查询
     */
    public static final String contactsSearchUrl = xfzBaseUrl + "/config/xfz_mobile_contacts_search";

    /**
     * 审批历史查询
     */
    public static final String processesUrl = progressBaseUrl + "/api-v1/process/getProcesses";

    /**
     * 审批节点查询
     */
    public static final String approveNodeUrl = progressBaseUrl + "/api-v1/process/getApproveNode";

    /**
     * 启动查看流程节点信息
     */
    public static final String startedProcNodesUrl = progressBaseUrl + "/api-v1/process/getStartedProcNodes";

    /**
     * 获取业绩认定详情
     */
    public static final String recognitionDetailUrl = progressBaseUrl + "/api-v1/recognition/detail";

    /**
     * 获取企业立项信息
     */
    public static final String refundProjectUrl = progressBaseUrl + "/api-v1/refund/getRefundProject";

    /**
     * 获取企业立项信息详情
     */
    public static final String projectMoneyUrl = progressBaseUrl + "/api-v1/projects/getProjectMoney";

    /**
     * 根据业务流程Id获取业绩认定子项
     */
    public static final String moneyDeptByApplyIdUrl = progressBaseUrl + "/api-v1/moneyDept/getByProcessApplyId";

    /**
     * 根据id得到详情
     */
    public static final String moneyDeptDetailUrl = progressBaseUrl + "/api-v1/moneyDept/getMoneyDeptDetail";

    /**
     * 企业立项调整详情页面需要的参数
     */
    public static final String projectAdjustUrl = progressBaseUrl + "/api-v1/adjust/projectAdjustByApplyId";

    /**
     * 单子详情页面url
     */
    public static final String approvalDetailsPageUrl = contBaseUrl + "/#/approvalDeails?pagename=finishlist&source=LY";

    /**
     * 法务人员查询
     */
    public static final String fawusUrl = progressBaseUrl + "/api-v1/employees/getFawus";

    /**
     * 审批节点提交API
     */
    public static final String nodeAuditUrl = progressBaseUrl + "/api-v1/process/nodeAudit";

    /**
     * 排他详情
     */
    public static final String exclusiveDetailUrl = progressBaseUrl + "/api-v1/exclusive/queryExclusiveDetail";

    /**
     * 附件详情
     */
    public static final String fileListUrl = xfzBaseUrl + "/config/xfz_mobile_file_list_v2";

    /**
     * 获取项目认定信息url
     */
    public static final String mobileProjectDetailUrl = progressBaseUrl + "/api-v1/mobile/project/detail";

    /**
     * 公司流程详情
     */
    public static final String officialDetailUrl = progressBaseUrl + "/api-v1/official/queryOfficialDetail";

    /**
     * 审批节点提交API v2
     */
    public static final String nodeAuditV2Url = xfzBaseUrl + "/api-v2/process/nodeAudit";

    /**
     * 根据城市查询项目
     */
    public static final String projectsByCityUrl = progressBaseUrl + "/api-v1/projects/selectProjectByCity";

    /**
     * 获取字典枚举值列表
     */
    public static final String dictionaryItemsUrl = progressBaseUrl + "/api-v1/dictionaryItems/list";

    /**
     * 获取收款单详情
     */
    public static final String moneyChargeListUrl = progressBaseUrl + "/api-v1/moneyCharge/getMoneyChargeListApp";

    /*
     * 获取资金延时审批详情
     */
    public static final String sapBankFlowDetailsUrl = progressBaseUrl + "/api-v1/recognition/getSapBankFlowDetails";
}
