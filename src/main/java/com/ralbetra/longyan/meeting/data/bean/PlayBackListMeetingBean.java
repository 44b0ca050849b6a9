/*
 * Wraps the list of recorded meetings; each entry is a meeting of the plain list plus the address
 * of its recording.
 */
package com.ralbetra.longyan.meeting.data.bean;

import java.util.List;

/**
 * Past meetings that have a recording (GET_PLAYBACK_MEETING_LIST).
 */
public class PlayBackListMeetingBean {
    private List<PlayBackMeetingBean> dataMap;

    public List<PlayBackMeetingBean> getDataMap() {
        return dataMap;
    }

    /**
     * Inherits all the meeting fields and Serializable from MeetingListBean, so it can be passed
     * wherever one is expected.
     */
    public static class PlayBackMeetingBean extends ListForMeetingBean.MeetingListBean {
        private String playbackUrl;

        public String getPlaybackUrl() {
            return playbackUrl;
        }
    }
}
