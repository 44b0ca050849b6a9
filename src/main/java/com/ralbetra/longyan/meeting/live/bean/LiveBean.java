/*
 * Holds one meeting's live stream under dataMap: its status code, the address to play, its title
 * and isOnTheAir, all kept as strings. Both levels are Serializable, so the whole answer can be
 * passed on.
 */
package com.ralbetra.longyan.meeting.live.bean;

import java.io.Serializable;

/**
 * A meeting's live stream (ApiConstants.LIVE): status "3" pending, "4" ended (the URL then plays
 * the recording), "5" closed.
 */
public class LiveBean implements Serializable {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean implements Serializable {
        /**
         * A string, so tests must compare with "3", "4" or "5" as text, not as numbers.
         */
        private String status;
        private String liveUrl;
        private String title;
        private String isOnTheAir;

        public String getStatus() {
            return status;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIsOnTheAir() {
            return isOnTheAir;
        }
    }
}
