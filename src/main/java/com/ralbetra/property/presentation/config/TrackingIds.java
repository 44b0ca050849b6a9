/*
 * Constant event names, page codes and page names used when reporting tracking events. It holds
 * two event types, a home page code, an empty blank code, and one page-code and page-name pair for
 * each of seven feature pages.
 */
package com.ralbetra.property.presentation.config;

public class TrackingIds {

    public static final String pvUvEvent = "e.android.pvuv";
    public static final String clickEvent = "e.android.click";
    //埋点页面编码
    public static final String homePageCode = "910.000.11.00.00.000.00";
    public static final String blankCode = "";

    //巡查页面
    public static final String inspectionPageCode = "910.000.11.01.00.000.01";
    /**
     * Each page code here is paired with a page name of the form "wuye.<feature>"; when adding or
     * changing a page, keep the pair in step.
     */
    public static final String inspectionPageName = "wuye.inspection";

    //任务
    public static final String taskPageCode = "910.000.11.01.00.000.02";
    public static final String taskPageName= "wuye.task";

    //报修
    public static final String repairPageCode = "910.000.11.01.00.000.03";
    public static final String repairPageName = "wuye.repair";

    //业绩
    public static final String reportPageCode = "910.000.11.01.00.000.04";
    public static final String reportPageName = "wuye.report";

    //帮助
    public static final String helpPageCode = "910.000.11.01.00.000.05";
    public static final String helpPageName = "wuye.help";

    //扫描
    public static final String scanPageCode = "910.000.11.01.00.000.06";
    public static final String scanPageName = "wuye.scan";

    //快捷入口
    public static final String shortcutPageCode = "910.000.11.01.00.000.07";
    public static final String shortcutPageName = "wuye.shortcut";


}
