/*
 * Handles push SDK broadcasts. Every intent first goes through parseExtras, which resets the
 * static fields and fills them from the EXTRA JSON (route_to, schema, router, redirect,
 * AlarmEventID, msg_url). It also builds a notification URL from msg_url, adding the other JSON
 * pairs as query parameters. onReceive then branches on the action: a received notification may
 * post a message-dot event, an opened one goes to openNotification, and the other actions only
 * log. openNotification acts only when a stored TOKEN is non-empty and picks its target from
 * routeTo and schema: a web page, the message screen, an ARouter route or the meeting helper.
 */
package com.ralbetra.longyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.information.view.activity.NoticeDetailsActivity;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.ui.activity.MessageActivity;
import com.ralbetra.longyan.ui.fragment.HomeFragment;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.newdevelop.api.ApiUrls;
import com.ralbetra.newdevelop.bean.WaitTodoListToDetailBean;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    /**
     * Static fields written by parseExtras and read by openNotification and goToWebView. They are
     * reset at the start of each parse, so they hold the latest broadcast only. msgUrl here is the
     * raw msg_url value, unlike the built URL that onReceive passes on.
     */
    private static String msgUrl = "";
    private static String routeTo = "";
    private static String schema = "";
    private static String queryParams = "";
    private static String redirect = "";
    private static String alarmEventId = "";
    /**
     * Stays null unless the JSON has a router key; openNotification appends it to the URL and
     * clears it.
     */
    private static String routerPath;
    private static JSONObject extrasJson = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Parsing runs for every action, so the static fields match this intent before any branch
        // reads them. The returned string is the built URL, empty when there is no bundle or no
        // msg_url key.
        final String msgUrl = parseExtras(bundle);
        Logger.getInstance().debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + msgUrl);
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            if(bundle != null){
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                System.out.println("[MyReceiver] 接收Registration Id : " + regId);
            }
        }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            }
            // routeTo and schema come from this intent's extras, parsed just above; a
            // message-center notification posts the show-message-dot event.
            if (TextUtils.equals(routeTo, "message_center") && TextUtils.equals(schema, "message_center")) {
                //发送通知
                EventBus.getDefault().post(new EventCenter<String>(HomeFragment.EVENT_SHOW_MESSAGE_DOT,"20170309"));
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Passes the built URL; the raw msg_url stays in the static msgUrl field.
            openNotification(context, msgUrl);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            if (bundle != null) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据，并拼接出通知的跳转地址
    private static String parseExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        StringBuilder url = new StringBuilder();
        // each broadcast is read on its own: nothing of the message before stays
        msgUrl = routeTo = schema = queryParams = redirect = alarmEventId = "";
        routerPath = null;
        extrasJson = null;
        // With no extras, every field keeps its reset value and an empty URL comes back.
        if (bundle == null) {
            return url.toString();
        }
        for (String key : bundle.keySet()) {
            // NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean; other
            // non-EXTRA keys are read as strings, only for the log text.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" +bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Only this constructor can throw in the block, so a malformed EXTRA leaves
                    // extrasJson null. Keys are handled in the order the JSONObject yields them,
                    // and that order shapes the URL. Pairs seen before an http msg_url collect in
                    // queryParams; pairs seen after it are appended to url directly.
                    extrasJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = extrasJson.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + extrasJson.optString(myKey) + "]");
                        if (TextUtils.equals(myKey, "router")) {
                            routerPath = extrasJson.optString(myKey);
                        } else if (TextUtils.equals(myKey, "route_to")) {
                            routeTo = extrasJson.optString(myKey);
                        } else if (TextUtils.equals(myKey, "schema")) {
                            schema = extrasJson.optString(myKey);
                        } else if (TextUtils.equals(myKey, "AlarmEventID")) {//物业
                            alarmEventId = extrasJson.optString(myKey);
                        } else if (TextUtils.equals(myKey, "redirect")) {
                            redirect = extrasJson.optString(myKey);
                        } else if (TextUtils.equals("msg_url", myKey)) {
                            msgUrl = extrasJson.optString(myKey);
                            // Only an http msg_url becomes a base with a query part. One without ?
                            // gets a trailing ?, and queryParams from earlier keys is then joined
                            // on. Example: such a URL plus an earlier pair a=1 yields the URL
                            // followed by ?a=1.
                            if (extrasJson.optString(myKey).startsWith("http")) {
                                if (extrasJson.optString(myKey).contains("?")) {
                                    url.append(extrasJson.optString(myKey));
                                } else {
                                    url.append(extrasJson.optString(myKey)).append("?");
                                }
                                // queryParams is skipped when the URL already contains it as text,
                                // and it is emptied once used so it is not added twice.
                                if (queryParams.length() > 0 && !url.toString().contains(queryParams)) {
                                    if (url.toString().endsWith("?")) {
                                        url.append(queryParams);
                                    } else {
                                        url.append("&").append(queryParams);
                                    }
                                    queryParams = "";
                                }
                            } else {
                                // A non-http msg_url is copied as is. Later pairs then also
                                // collect in queryParams, which is not joined onto this URL.
                                url.append(extrasJson.optString(myKey));
                            }
                        } else {
                            if (url.toString().startsWith("http")) {
                                // A pair already present as key=value text is not added again;
                                // after a trailing ? no & is needed.
                                if (!url.toString().contains(myKey + "=" + extrasJson.optString(myKey))) {
                                    if (url.toString().endsWith("?")) {
                                        url.append(myKey).append("=").append(extrasJson.optString(myKey));
                                    } else {
                                        url.append("&").append(myKey).append("=").append(extrasJson.optString(myKey));
                                    }
                                }
                            } else {
                                if (!queryParams.contains(myKey + "=" + extrasJson.optString(myKey))) {
                                    if (queryParams.length() > 0) {
                                        queryParams += "&" + myKey + "=" + extrasJson.optString(myKey);
                                    } else {
                                        queryParams += myKey + "=" + extrasJson.optString(myKey);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // If any logged key or value contains approval, an EventCenter with code 1 is posted on
        // the default EventBus, whatever the action.
        if (sb.toString().contains("approval")){
            EventBus.getDefault().post(new EventCenter<Integer>(1));
        }
        System.out.println("MyReceiver line102  "+ sb.toString());
        return url.toString();
    }

    /**
     * Each branch requires a non-empty stored TOKEN, so without one, opening a notification does
     * nothing. The property check and the message-center check stand apart from the else-if chain
     * below, but they test different routeTo and schema pairs, so at most one target opens per
     * call.
     */
    private void openNotification(final Context context, final String msgUrl) {
        String token = PreferenceHelper.getInstance().getString("TOKEN", "");
        if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "property") && TextUtils.equals(schema, "alarm_event")) {//物业
            Intent intent = new Intent();
            intent.setAction("com.property.WyWebView");
            intent.putExtra("type", 4);
            // AlarmEventID is joined with no separator after a trailing ?, with & when the URL
            // already has a query, and with ? otherwise. Example: a URL ending in ?x=1 gets
            // &AlarmEventID= followed by the id.
            intent.putExtra("to_web_view", msgUrl + (msgUrl.endsWith("?") ? "" : msgUrl.contains("?") ? "&" : "?") + "AlarmEventID=" + alarmEventId);
            // NEW_TASK is needed because the receiver's context is not an Activity; CLEAR_TOP
            // drops screens above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        String url="";
        if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "message_center") && TextUtils.equals(schema, "message_center")) {//打开应用内消息
             goToMessage(context);
            EventBus.getDefault().post(new EventCenter<String>(HomeFragment.EVENT_HIDE_MESSAGE_DOT,"20170308"));
        }
        if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "message_center") && TextUtils.equals(schema, "report_share_view")) {
            url=msgUrl;
            if (msgUrl != null && msgUrl.length() > 0) {
                // Only a token= preceded by & is filled: the stored token is inserted right after
                // every &token= occurrence.
                if (url.contains("&token=")) {//判断url中是否含有token
                    url = url.replace("&token=", "&token=" + token);
                }
                // routerPath is appended as raw text at the end, then cleared so it is used once.
                if (routerPath != null) {
                    url = url + routerPath;
                    routerPath = null;
                }
                goToWebView(context, url);
            }
        } else if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "live") && TextUtils.equals(schema, "live")) {
            // No URL is used here; the meeting helper handles the rest.
            ListForMeetingHelper.getInstance().checkNodeResource(context);
        } else if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "notice") && msgUrl != null && msgUrl.length() > 0) {//公告
            url=msgUrl;
            if (url.contains("&token=")) {
                url = url.replace("&token=", "&token=" + token);
            }
            if (routerPath != null) {
                url = url + routerPath;
                routerPath = null;
            }
            goToWebView(context, url);
        } else if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "bigdata") && msgUrl != null && msgUrl.length() > 0) {//大数据
            url=msgUrl;
                // The token is added only when no token= appears anywhere. The separator follows
                // the alarm rule: none after a trailing ?, ? when there is no query, & otherwise.
                if (!url.contains("token=")) {
                    if (url.endsWith("?")) {
                        url = url + "token=" + token;
                    } else {
                        if (!url.contains("?")) {
                            url = url + "?token=" + token;
                        } else {
                            url = url + "&token=" + token;
                        }
                    }
                }
            // redirect was reset to an empty string, so &redirect= is appended even when the JSON
            // had no redirect key.
            if (TextUtils.equals(schema, "article_detail")){
                url += "&redirect=" + redirect;
            }

                goToWebView(context, url);

        } else if (token != null && token.length() > 0 && TextUtils.equals(routeTo, "progress") && TextUtils.equals(schema, "todoDetail")) {//直接通过推送接受待办详情消息
            WaitTodoListToDetailBean todoListBeanInfo = null;
            // extrasJson is null when EXTRA was missing or malformed; then no bean is built and
            // the main route opens. Missing keys give empty strings or 0 through optString and
            // optInt.
            if (extrasJson != null) {
                 todoListBeanInfo = new WaitTodoListToDetailBean("BACKLOG", extrasJson.optString("serialNumber"),
                        extrasJson.optString("procCode"), extrasJson.optString("procInstId"),
                        extrasJson.optString("procInstCode"), extrasJson.optInt("bizId"),
                        extrasJson.optString("procTitle"),extrasJson.optInt("processType"));
                Logger.getInstance().error("ttt",extrasJson.optString("serialNumber")+"==="+extrasJson.optString("procCode")+"==="+
                        extrasJson.optString("procInstId")+"==="+extrasJson.optString("procInstCode")+"==="+extrasJson.optString("procTitle"));
            }

            String targetActivity="";
            Bundle b=new Bundle();
            // The bundle carries the bean under waitdo_info_from_list and is passed only to a
            // chosen detail route.
            b.putSerializable("waitdo_info_from_list",todoListBeanInfo);

            if (todoListBeanInfo==null) {
                ARouter.getInstance().build("/newDev/main").navigation();
            }else{
                if ("CRS_Buiness_ZYXTLC".equals(todoListBeanInfo.procCode)||"CRS_Buiness_GHSPLC".equals(todoListBeanInfo.procCode)){
                    targetActivity="/newDev/WaitTodoDetailActivity";
                }

                if ("CRS_NewFound_XFZHQLC".equals(todoListBeanInfo.procCode)
                        ||"CRS_NewFound_XYJHQSPLC".equals(todoListBeanInfo.procCode)
                        ||"CRS_Buiness_FZYWCWRKLC".equals(todoListBeanInfo.procCode)
                        ||"CRS_NewFound_FZYWCWTKLC".equals(todoListBeanInfo.procCode)){
                    todoListBeanInfo.setDetailType(2);
                    targetActivity="/newDev/WaitTodoCenterApprovalActivity";
                }else if ("CRS_NewFound_XFZZXSPLC".equals(todoListBeanInfo.procCode)||"CRS_NewFound_LXSPLC".equals(todoListBeanInfo.procCode)){
                    todoListBeanInfo.setDetailType(1);
                    targetActivity="/newDev/WaitTodoCenterApprovalActivity";
                }else if ("CRS_Contact_JTFZHTSPLC".equals(todoListBeanInfo.procCode)||"CRS_Contact_XYJFZHTSPLC".equals(todoListBeanInfo.procCode)){
                    String todoToken = PreferenceHelper.getInstance().getString("TOKEN", "");
                    // The page URL carries serialNumber, procCode, procInstId, the stored token
                    // and isTodo=1; the return skips the route step below.
                    WebRouter.openWeb(ApiUrls.contractDetailUrl+"?serialNumber="+todoListBeanInfo.serialNumber
                                +"&procCode="+todoListBeanInfo.procCode+"&procInstId="+todoListBeanInfo.procInstId+"&token="+todoToken+"&isTodo=1",false,"");
                    return;
                }

                if (TextUtils.isEmpty(targetActivity)) {
                    ARouter.getInstance().build("/newDev/main").navigation();
                }else{
                    ARouter.getInstance().build(targetActivity).with(b).navigation();
                }
            }


        }
    }

    /**
     * Marks the bundle with approval when the URL mentions it, then opens either the notice detail
     * screen or the generic web screen. Any exception, such as a non-numeric id, is shown as a
     * toast instead of being thrown on.
     */
    private void goToWebView(Context context,String url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            if (url.contains("approval")) {
                bundle.putBoolean("approval", true);
            }
            System.out.println("MyReceiver    goToWebView   line279   url== " + url);
            if (url.contains("#bulletin_board_detail/")) {
                // The id is taken from the static raw msgUrl, not the url argument: its last
                // /-separated segment must parse as an integer. Example: a msgUrl ending in
                // #bulletin_board_detail/42 gives id 42.
                String[] str = msgUrl.split("/");
                // With no / in msgUrl there is a single segment, and the generic web screen opens
                // instead.
                if (str.length > 1) {
                    //公告详情,这里用id来判断
                    bundle.putInt("id", Integer.valueOf(str[str.length - 1]));
                    Intent intent = new Intent(context, NoticeDetailsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return;
                }
            }
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgressFromContext(context, e.getMessage());
        }
    }


    /**
     * Opens the message screen; if it fails to start, the exception message is shown as a toast.
     */
    private void goToMessage(Context context){
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgressFromContext(context, e.getMessage());
        }
    }

}
