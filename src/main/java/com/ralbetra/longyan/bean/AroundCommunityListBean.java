/*
 * Read-only result of a nearby-communities query: a code and message at the top, and under dataMap
 * a list of community rows, each with its place, status and owner details. No setters exist, so
 * only code that writes the private fields directly can fill them, and every getter returns the
 * stored value or list as it is.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * Communities around a point (result).
 */
public class AroundCommunityListBean {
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
        /**
         * The list stays null when nothing set it, so callers check it before iterating.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private int id;
            private String name;
            private String address;
            /** 0 and 3: to complete; 1 and 2: in progress. */
            private int status;
            /**
             * Coordinates are doubles that default to 0.0, so a row missing them reads as the
             * point 0,0.
             */
            private double latitude;
            private double longitude;
            /**
             * Owner and mall ids are ints, so an absent id reads as 0 and can't be told apart from
             * a real id 0.
             */
            private int ownerId;
            private int ownerMallId;
            private String ownerMallName;
            private String ownerXingMing;
            /** The owner's photo, Base64. */
            private String emolPhoto;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public int getStatus() {
                return status;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public int getOwnerId() {
                return ownerId;
            }

            public int getOwnerMallId() {
                return ownerMallId;
            }

            public String getOwnerMallName() {
                return ownerMallName;
            }

            public String getOwnerXingMing() {
                return ownerXingMing;
            }

            public String getEmolPhoto() {
                return emolPhoto;
            }
        }
    }
}
