/*
 * Route path strings used to open screens by address rather than by class. WebRouter passes
 * WEB_MAIN to ARouter, and each path starts with a group segment such as /wy or /newDev.
 */
package com.ralbetra.longyan.framework.route;

/**
 * 路由地址
 */
public class RouteConstants {
    /**
     * WebView主页面
     */
    public static final String WEB_MAIN = "/app/main/web";
    /**
     * 物业主页面
     */
    public static final String WY_MAIN = "/wy/main";

    /**
     * 物业模块WebView
     */
    public static final String WY_WEB = "/wy/web";

    /**
     * 效能主页面
     */
    public static final String EFFICACY_MAIN = "/efficacy/main";

    /**
     * Route to the laborUnion module's main page.
     */
    public static final String LABOR_UNION_MAIN = "/laborUnion/main";

    /**
     * Route to the newDev module's main page. The detail and approval routes below share this
     * group.
     */
    public static final String NEW_DEV_MAIN = "/newDev/main";
    /**
     * 待办-》详情
     */
    public static final String WAIT_TODO_DETAIL = "/newDev/WaitTodoDetailActivity";

    /**
     * 会签详情
     */
    public static final String WAIT_TODO_COUNTERSIGN_DETAIL = "/newDev/WaitTodoCountersignDetailActivity";

    /**
     * 会签审批页
     */
    public static final String WAIT_TODO_CENTER_APPROVAL = "/newDev/WaitTodoCenterApprovalActivity";
}
