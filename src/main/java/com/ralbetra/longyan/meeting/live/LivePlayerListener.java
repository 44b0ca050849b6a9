/*
 * Callback contract a live page uses to pass on a player-status bean or a pair of message strings.
 */
package com.ralbetra.longyan.meeting.live;

import com.ralbetra.longyan.meeting.live.bean.LivePlayerGoingBean;

/**
 * 直播页面的操作
 */
public interface LivePlayerListener {

    void onLivePlayerGoing(LivePlayerGoingBean livePlayerGoingBean);

    void onLiveMessage(String livePlayerGoingBean, String commentMessage);
}
