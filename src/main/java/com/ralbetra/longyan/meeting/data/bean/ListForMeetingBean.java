/*
 * Holds the decoded meeting list: the outer class only wraps the list under dataMap. Each
 * MeetingListBean carries one meeting's id, name, address, image and start and end times, all as
 * strings. There are no setters or constructors, so the private fields can only be filled by
 * reflection.
 */
package com.ralbetra.longyan.meeting.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The meeting list (GET_LISTFORMEETING). A meeting is passed between screens as the
 * "meetingMessage" extra, so it is Serializable.
 */
public class ListForMeetingBean {
    /**
     * Stays null if nothing fills it, so callers must check before iterating.
     */
    private List<MeetingListBean> dataMap;

    public List<MeetingListBean> getDataMap() {
        return dataMap;
    }

    /**
     * Every field is a String, so default serialisation covers a meeting. No serialVersionUID is
     * declared, so the JVM computes one from the class shape.
     */
    public static class MeetingListBean implements Serializable {
        private String activityId;
        private String activityName;
        private String activityAddress;
        private String imageUrl;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String startTime;
        private String endTime;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
