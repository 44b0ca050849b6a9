/*
 * Holds one meeting's sign-in data under a single dataMap object, not a list. It gives the meeting
 * place as latitude and longitude, the allowed radius, the window from signUpStartTime to
 * signUpEndTime, a currentTime to compare them against, and whether and when the user signed in.
 */
package com.ralbetra.longyan.meeting.data.bean;

/**
 * The sign-in of a meeting (GETMEETINFO): the place, the allowed distance in metres, the sign-in
 * window and the user's state (signStatus 0 = not signed in).
 */
public class SigninBean {
    private MeetingsBean dataMap;

    public MeetingsBean getDataMap() {
        return dataMap;
    }

    public static class MeetingsBean {
        private int id;
        /**
         * A primitive int stays 0 when the key is absent, which reads the same as not signed in.
         */
        private int signStatus;
        /**
         * Degrees as doubles; both stay 0.0 when absent, and 0.0, 0.0 is a real point rather than
         * a missing value.
         */
        private double latitude;
        private double longitude;
        /**
         * An int, so a fractional limit cannot be held.
         */
        private int limitDistance;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String currentTime;
        private String signUpStartTime;
        private String signUpEndTime;
        private String signTime;

        public int getId() {
            return id;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getLimitDistance() {
            return limitDistance;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getSignUpStartTime() {
            return signUpStartTime;
        }

        public String getSignUpEndTime() {
            return signUpEndTime;
        }

        public String getSignTime() {
            return signTime;
        }
    }
}
