/*
 * Reports a live stream's status to the server and passes the outcome to its LivePlayerListener.
 * updateLiveStatus sends the stream URL and status. A parsed LivePlayerGoingBean goes to
 * onLivePlayerGoing. A network error or a reply that fails to parse is reported through
 * onLiveMessage with "500" and "false".
 */
package com.ralbetra.longyan.meeting.live;

import android.content.Context;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.meeting.live.bean.LivePlayerGoingBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播进行中逻辑处理类
 */
public class LivePlayerGoingPresenter extends BasePresenter<LivePlayerListener> {
    private static final String TAG = "LivePlayerGoingPresenter";

    public LivePlayerGoingPresenter(Context context, LivePlayerListener view) {
        super(context, view);
    }

    public void updateLiveStatus(String url, String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveUrl", url);
        params.put("status", status);
        HttpUtils.getInstance().request(1, ApiConstants.LIVEBOOLEAN, params, this, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                parseResult((String) obj);
            }

            @Override
            public void onError(HttpError error) {
                view.onLiveMessage("500", "false");
            }

            // Only an exception takes the error path; a reply that Gson accepts is passed on as
            // parsed, even if some fields stay empty.
            public void parseResult(String result) {
                Gson gson = new Gson();
                try {
                    LivePlayerGoingBean bean = gson.fromJson(result, LivePlayerGoingBean.class);
                    view.onLivePlayerGoing(bean);
                } catch (Exception e) {
                    view.onLiveMessage("500", "false");
                }
            }
        });
    }
}
