/*
 * Models a community search answer: a numeric code and message, and under dataMap a list of
 * communities. Each community has an id, name, address, latitude and longitude, owning mall name
 * and status. Every field is private and has only a getter, so nothing here assigns it, and it
 * keeps its Java default (0, null or 0.0) until something outside fills it. A missing dataMap or
 * community list stays null, so a caller must check both before iterating.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * Communities whose name matches a search (community).
 */
public class SearchCommunityBean {
    private int code;
    private String message;
    private DataMapBean dataMap;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private List<CommunityBean> community;

        public List<CommunityBean> getCommunity() {
            return community;
        }

        public static class CommunityBean {
            private int id;
            private String name;
            private String address;
            private double latitude;
            private double longitude;
            private String ownerMallName;
            private String status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getOwnerMallName() {
                return ownerMallName;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
