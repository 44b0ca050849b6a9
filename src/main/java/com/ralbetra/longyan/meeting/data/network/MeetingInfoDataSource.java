package com.ralbetra.longyan.meeting.data.network;

import com.ralbetra.longyan.callback.base.ItemUpdateCallback;

/**
 * @描述: 年会信息远程数据源
 */

public interface MeetingInfoDataSource {
    /**
     * 按照指定年会id,获取年会信息
     */
    void  getMeetingInfo(int id,String activityId,ItemUpdateCallback<String> callback);
}
