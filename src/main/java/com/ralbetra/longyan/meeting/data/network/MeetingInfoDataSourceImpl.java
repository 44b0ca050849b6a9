/*
 * Fetches meeting info by posting an empty JSON body to the meeting-info endpoint, with the
 * activityId in the query string, and forwards the result or error to an ItemUpdateCallback.
 */
package com.ralbetra.longyan.meeting.data.network;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.publictools.utils.Logger;

/**
 * @描述: 年会详情远程数据源
 */

public class MeetingInfoDataSourceImpl implements MeetingInfoDataSource {
    @Override
    public void getMeetingInfo(final int itemId,final String activityId, final ItemUpdateCallback<String> callback) {
        // The itemId is not sent; it is only echoed back to the callback so the caller can tell
        // which item the raw response or error message belongs to.
        HttpUtils.getInstance().postJson(ApiConstants.GET_MEETING_INFO+"?activityId="+activityId, "{}", this, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                // The response object is cast to String, so the HTTP layer must deliver the body
                // as text here.
                handleSuccess((String) o);
            }

            public void handleSuccess(String result) {
                Logger.getInstance().info("年会项目", "个人互动提问记录 onSuccess"+result+"  activityId="+activityId);
                callback.onItemChanged(itemId,result);
            }

            @Override
            public void onError(HttpError e) {
                Logger.getInstance().error("年会项目", "个人互动提问记录 onError"+e.getMessage()+"  activityId="+activityId);
                callback.onItemFailed(itemId,e.getMessage());
            }
        });

    }
}
