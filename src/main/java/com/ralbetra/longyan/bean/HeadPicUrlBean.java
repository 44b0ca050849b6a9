/*
 * Read-only reply holding the user's avatar photo under dataMap, alongside a code and message. A
 * missing dataMap leaves getDataMap returning null, so callers check it before reading the photo.
 */
package com.ralbetra.longyan.bean;

/**
 * The user's avatar (photo).
 */
public class HeadPicUrlBean {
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
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
