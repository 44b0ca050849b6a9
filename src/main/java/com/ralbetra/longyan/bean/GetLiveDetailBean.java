/*
 * Read-only agenda of one meeting: a title and a list of agenda items, each carrying its state,
 * date, content, duration, and start and end times, all as Strings.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * A meeting's agenda (GET_LIVEDETAIL): its title and the agenda items with their state
 * (activing "0" to come, "1" going on, "2" over).
 */
public class GetLiveDetailBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String meetingTitle;
        private List<MeetingInfoBean> meetingInfo;

        public String getMeetingTitle() {
            return meetingTitle;
        }

        public List<MeetingInfoBean> getMeetingInfo() {
            return meetingInfo;
        }

        public static class MeetingInfoBean {
            /**
             * The state is a String, so it is compared as text with "0", "1" or "2", not as a
             * number.
             */
            private String activing;
            private String date;
            private String content;
            private String duration;
            /** "yyyy-MM-dd HH:mm:ss" */
            private String startTime;
            /**
             * The end time is also a String, so comparing it with a clock means parsing it first.
             */
            private String endTime;

            public String getActiving() {
                return activing;
            }

            public String getDate() {
                return date;
            }

            public String getContent() {
                return content;
            }

            public String getDuration() {
                return duration;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
