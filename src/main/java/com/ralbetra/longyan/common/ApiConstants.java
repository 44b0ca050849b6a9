/*
 * Collects the base addresses and endpoint URLs the app calls, building most of them by string
 * concatenation from four meta-data base values. One base serves the passport endpoints. Two
 * channel bases are extended into /longyan and /longyan/api prefixes, plus an H5 prefix. The
 * remaining meta-data values are used as they are. Static fields are initialized top to bottom, so
 * each base must be declared above any constant that concatenates it. If a lookup yields null,
 * Java concatenation turns it into the text "null" in every URL built from it; LOGIN_URL would
 * then read "null/passport/login/app".
 */
package com.ralbetra.longyan.common;

import com.ralbetra.longyan.MyApplication;
import com.ralbetra.longyan.framework.http.HttpConstants;
import com.ralbetra.longyan.utils.AppUtils;

/**
 * Every field is static final and is set once, when the class is first initialized, from the
 * meta-data keys named below via MyApplication.getAppContext(). Later changes to those values are
 * not picked up.
 */
public class ApiConstants extends HttpConstants {
    /**
     * User-center base. Every constant built from it adds "/passport": login, the verify-code
     * image, the SMS code, the phone check, password retrieve and modify, logout, and employee
     * information.
     */
    private static final String UC_BASE_SEVER = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_UC_VALUE");
    /**
     * First channel base. Other classes reach it through the public alias BASE_SEVER2, and
     * BASE_SEVER1 extends it with "/longyan". The avatar upload, avatar query and download-page
     * constants add "/longyan" themselves, so they share the BASE_SEVER1 prefix.
     */
    private static final String APP_BASE_SEVER = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_CHANNEL_VALUE");
    /**
     * Second channel base. It feeds APP_BASE_SEVER2_C, COMMON_WEB_URL and MSG_DETAIL. The feedback
     * and meeting-list constants spell out "/longyan/api" after it, so with a base X,
     * FEEDBACK_TYPE is X/longyan/api/appFeedbackType/listAll, the same text as APP_BASE_SEVER2_C +
     * "/appFeedbackType/listAll".
     */
    private static final String APP_BASE_SEVER2 = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_CHANNEL2_VALUE");
    /**
     * Public, unlike the three bases above. This value and the report, environment, to-do, salary,
     * cell-report, work-list and notice-url values below are each read on their own and used
     * without another base. The one exception is NewsWORK_LIST_URL, which appends
     * "/Form.aspx?source=LY" to its own meta-data value.
     */
    public static final String NOTICE_BASE_SEVER = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_NOTICE_VALUE");
    //个人工作报表
    public static final String HOEM_WORK_REPORT_BASE = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_HOMEWORKREPORTBASE");
    //环境变量
    public static final String ENVIRONMENT = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_ENVIRONMENT");
    //待办
    public static final String DAIBANSTARTURL = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_DAIBANSTARTURL");
    //薪资查询
    public static final String SALARY_QUERY = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_SALARYQUERY");
    //日报月报表
    public static final String CELLREPORT = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_CELLREPORT");

    //工作列表
    public static final String WORK_LIST_URL = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_WORKLISTURL");
    //新工作列表
    public static final String NewsWORK_LIST_URL = AppUtils.getMetaData(MyApplication.getAppContext(), "ENVIRONMENT_NEWSWORKLISTURLBASE") + "/Form.aspx?source=LY";

    //公告栏首页跳转
    public static final String NOTICE_URL = AppUtils.getMetaData(MyApplication.getAppContext(),"NOTICE_URL");

    /**
     * Public alias of APP_BASE_SEVER, not of APP_BASE_SEVER2, despite the suffix; it exposes the
     * private first channel base to other classes.
     */
    public static final String BASE_SEVER2 = APP_BASE_SEVER;
    /**
     * Prefix for the article, contact, appHome, webapp, scancode, community, message, meeting and
     * photo ("/ty") endpoints. Several URLs built on it end with an empty parameter, such as
     * INFORMATION_DETAIL ending "?s=&ep=" and INFORMATION_SHARE ending "?u=&ep=", so any text a
     * caller appends becomes the value of ep. NODE_RESOURCE_VERSION ends "currentPath=/", so
     * appended text extends that path.
     */
    private static final String BASE_SEVER1 = APP_BASE_SEVER + "/longyan";
    /**
     * Prefix for the app-facing "/longyan/api" endpoints: live room, sign-in, app store, notes,
     * articles, messages, meetings, sharing and the photo wall. GETMEETINFO ends with "/", so a
     * value appended by the caller becomes the last path segment.
     */
    private static final String APP_BASE_SEVER2_C = APP_BASE_SEVER2 + "/longyan/api";
    // 登录
    public static final String LOGIN_URL = UC_BASE_SEVER + "/passport/login/app";
    //获取验证码
    public static final String LOGIN_CODE_IMAGER = UC_BASE_SEVER+"/passport/verifycode/image";
    // 忘记密码。获取验证码
    public static final String GETCODE_PWD_URL = UC_BASE_SEVER + "/passport/sendSmsCode";
    // 验证用户是否存在
    public static final String GETCODE_CHECK_PHONE = UC_BASE_SEVER + "/passport/check/phone";
    // 忘记密码
    public static final String LOST_PWD_URL = UC_BASE_SEVER + "/passport/employee/password/retrieve";
    // 退出登录
    public static final String USER_LOGOUT = UC_BASE_SEVER + "/passport/app/logout";
    // 修改密码
    public static final String CHANGE_PWD = UC_BASE_SEVER + "/passport/employee/password/modify";

    //直播间信息
    public static final String LIVE = APP_BASE_SEVER2_C + "/appLiveRoom/getRoomInfo";

    // 直播标志
    public static final String LIVEBOOLEAN = BASE_SEVER1 + "/liveRoom/getliveStream-status";


    // 获取签到信息
    public static final String GETMEETINFO = APP_BASE_SEVER2_C + "/appSign/getCurrentSignInfo/";
    // 签到
    public static final String SIGNIN =APP_BASE_SEVER2_C + "/appSign/signIn";
    //通用web地址
    public static final String COMMON_WEB_URL =APP_BASE_SEVER2+"/longyan-h5";

    // 资讯正文
    public static final String INFORMATION_DETAIL = BASE_SEVER1 + "/article/public/get-article-content?s=&ep=";
    //获取分享正文
    public static final String INFORMATION_SHARE =  BASE_SEVER1+"/share/public/lp?u=&ep=";

    //获取最新版本号
    public static final String URL_GET_VERSION = BASE_SEVER1 + "/common/get-app-version";
    //验证码地址
    public static final String CODE_IMAGE_URL = UC_BASE_SEVER + "/passport/verifycode/image?appSecret=YOUR_APP_SECRET&appId=YOUR_APP_ID";
    //角色广告栏广告栏图片
    public static final String AD_IMAGE_URL_ROLE = BASE_SEVER1 + "/appHome/viewList-role";
    //云社区广告栏图片
    public static final String AD_IMAGE_URL_COMMUNITY = BASE_SEVER1 + "/appHome/viewList-community";
    //未读消息数量
    public static final String MESSEGERS = BASE_SEVER1 + "/appHome/viewList-messageCount";
    //通用的web 版本
    public static final String RESOURCE_VERSION = BASE_SEVER1 +"/webapp/version";
    // 获取点击首页各个分类需要的数据
    public static final String NODE_RESOURCE_VERSION =  BASE_SEVER1 + "/webapp/get-node-resource?currentPath=/";
    //获取我的应用
    public static final String GET_MYDYITEMiNFO = APP_BASE_SEVER2_C+"/appBaseApp/getUserApps";
    //获取应用商店
    public static final String GET_APPSHOPDYINFO = APP_BASE_SEVER2_C+"/appBaseApp/getAllApps";
    //保存应用商店
    public static final String SAVE_APPSHOPDYINFO = APP_BASE_SEVER2_C+"/appBaseApp/saveUserApps";
    //获取公告资讯
    public static final String INFORMATION_LIST = APP_BASE_SEVER2_C+"/appNote/listAll";
    //获取资讯分类
    public static final String INFORMATION_FENLEI = APP_BASE_SEVER2_C+"/article/categories";
    //获取我的收藏
    public static final String INFORMATION_COLLECT_PAGE = APP_BASE_SEVER2_C+"/article/collection/page";
    //删除收藏资讯
    public static final String INFORMATION_COLLECT_DELETE =APP_BASE_SEVER2_C + "/article/collection/delete";
    //收藏资讯
    public static final String INFORMATION_COLLECT = APP_BASE_SEVER2_C+"/article/collect";

    //我的消息
    public static final String MSGLIST = APP_BASE_SEVER2_C+"/appMessage/AppMessageList";
    //公告消息
    public static final String MSGTIMELIST = APP_BASE_SEVER2_C+"/appMessage/AppAnnouncementMessageList";
    //会议邀请函
    public static final String INVITE_LIST = APP_BASE_SEVER2_C + "/appMessage/appMessageMeetingList";
    //会议邀请函id详情
    public static final String INVITE_LIST_DETAIL = APP_BASE_SEVER2_C + "/messageManager/messageDetail";
    //消息详情
    public static final String MSG_DETAIL = APP_BASE_SEVER2+"/#/mobile";
    //分享
    public static final String LONGYAN_SHARE =  COMMON_WEB_URL+"/#/shareShow";
    //更新头像
    public static final String UPDATE_AVATAR = APP_BASE_SEVER + "/longyan/user/avatar-ly-upload";
    //查询头像
    public static final String QUERY_AVATAR = APP_BASE_SEVER + "/longyan/user/avatar-ly-img";
    //获取下载页
    public static final String LONGYAN_DOWNLOAD= APP_BASE_SEVER+"/longyan/appBaseConf/getAppDownloadUrl";
    //获取反馈类型
    public static final String FEEDBACK_TYPE = APP_BASE_SEVER2 + "/longyan/api/appFeedbackType/listAll";
    //提交反馈
    public static final String FEEDBACK_SUBMIT = APP_BASE_SEVER2 + "/longyan/api/appFeedback/createFeedback";
    //通讯录
    public static final String CONTACT_LIST = BASE_SEVER1 + "/contact/getContactList";
    //联系人搜索列表
    public static final String CONTACT_SEARCH_LIST =BASE_SEVER1 + "/contact/deptEmployeeList";
    //获取用户信息
    public static final String USER_INFO_HOME = UC_BASE_SEVER + "/passport/employee/information";
    //获取用户信息
    public static final String PERSON_INFO = BASE_SEVER1 + "/user/user-info";
    //扫码生活
    public static final String SCAN_LIFE_RULE =  BASE_SEVER1 + "/scancode/getScanRule";
    // 搜索
    public static final String SEARCH_VILLAGE = BASE_SEVER1 + "/community/searchByCommunityName";
    // 获取附近可以扫码的地方
    public static final String PREDISTRIBUTION_COMMUNITY  = BASE_SEVER1+"/community/aroundList";
    //消息推送绑定
    public static final String BIND_MSG = BASE_SEVER1 + "/message/app/register";
    //消息推送解绑
    public static final String UNBIND_MSG = BASE_SEVER1 + "/message/app/destroy";

    //直播详情
    public static final String  GET_LIVEDETAIL =  APP_BASE_SEVER2_C + "/appLiveRoom/getLiveDetail";

    //获取所有资讯
    public static final String GET_INFORMATIONLIST = BASE_SEVER1 + "/article/get-all-article";
    //获取所有分类
    public static final String GET_ALL_CATEGORY = BASE_SEVER1 + "/article/get-all-category";
    //获取阅读数量
    public static final String GET_READCOUNT =  BASE_SEVER1 + "/article/get-article-read-count";

    //获取活动列表
    public static final String GET_LISTFORMEETING = APP_BASE_SEVER2 + "/longyan/api/appMeeting/listAll";

    //获取活动信息
    public static final String GET_MEETING_INFO = APP_BASE_SEVER2 + "/longyan/api/appMeeting/meetingModelList";

    //获取有回放的活动
    public static final String GET_PLAYBACK_MEETING_LIST = APP_BASE_SEVER2_C + "/appMeeting/playBackList";

    //会议预定用的web
    public static final String METTING_BOOK_ADD =  COMMON_WEB_URL+"/#/module";
    //邀请函用的web
    public static final String GET_INVITATION = COMMON_WEB_URL+"/#/invitation_content";
    /**
     * Ends with "/", like GETMEETINFO, so the caller appends the final path segment. It sits under
     * BASE_SEVER1 rather than the "/longyan/api" prefix used by the other meeting endpoints.
     */
    public static final String GET_PRIZELIST = BASE_SEVER1 + "/meeting/public/PrizeList/";

    //获取我的提问
    public static final String GET_MY_QUESTION = APP_BASE_SEVER2_C + "/appMeetingInteractionDetail/list";
    //提交我的提问
    public static final String PUT_QUESTION = APP_BASE_SEVER2_C +"/appMeetingInteractionDetail/create";

    //获取照片
    public static final String GET_PHOTO = BASE_SEVER1 + "/ty/meeting_get_photo_detail_app";
    //根据id获取照片详情
    public static final String GET_MORE_PHOTO = BASE_SEVER1 +"/ty/meeting_get_photo_detail_byId_app";
    //点赞
    public static final String DIAN_ZAN = BASE_SEVER1 + "/meeting/photo-hot-point-add";
    //获得个人点赞记录
    public static final String PERSON_DIAN_ZAN = BASE_SEVER1 +"/ty/meeting_list_photo_hotpoint_record";

    //首页用户分享
    public static final String HOME_USER_SHARE = APP_BASE_SEVER2_C + "/appShare/shareTo";

    //获得照片
    public static final String PHOTO_WALL_GET_PHOTO = APP_BASE_SEVER2_C + "/appMeetingPhoto/getPhotoPage";
    //点赞
    public static final String PHOTO_WALL_HIT_LIKE = APP_BASE_SEVER2_C + "/appMeetingPhoto/hitLike";
    //收藏
    public static final String PHOTO_WALL_HIT_COLLECT = APP_BASE_SEVER2_C + "/appMeetingPhoto/collect";
    //获得收藏图片
    public static final String PHOTO_WALL_GET_MYCOLLECTION = APP_BASE_SEVER2_C + "/appMeetingPhoto/getMyCollection";
    //获得点赞图片
    public static final String PHOTO_WALL_GET_MYHITLIKE = APP_BASE_SEVER2_C + "/appMeetingPhoto/getMyHitLike";

}
