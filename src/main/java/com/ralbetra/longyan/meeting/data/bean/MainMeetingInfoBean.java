package com.ralbetra.longyan.meeting.data.bean;

import java.util.List;

/**
 * The menu of one meeting (GET_MEETING_INFO): one entry per item type ("sign_in", "agenda",
 * "living", ... or a type the server configures).
 */
public class MainMeetingInfoBean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String type;
        private String name;
        private String description;
        private String icon;
        private MeetingModelInfoBean meetingModelInfo;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public MeetingModelInfoBean getMeetingModelInfo() {
            return meetingModelInfo;
        }

        /** flag 1: the item opens redirectUrl. */
        public static class MeetingModelInfoBean {
            private int flag;
            private String redirectUrl;

            public int getFlag() {
                return flag;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
