/*
 * Receiving contract for a finished meeting-list load: it gets either the meeting entries or an
 * error text.
 */
package com.ralbetra.longyan.interactor;

import com.ralbetra.longyan.meeting.data.bean.ListForMeetingBean;

import java.util.List;

public interface MeetingListInteractor {
    //显示会议列表
    void showMeetings(List<ListForMeetingBean.MeetingListBean> userList);
    //加载异常显示
    void showError(String error);
}
