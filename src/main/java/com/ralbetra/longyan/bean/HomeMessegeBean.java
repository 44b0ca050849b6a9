/*
 * Read-only reply giving unread counts. Under dataMap is a list of entries, each pairing an app's
 * itemId with its count, so callers match entries to apps by itemId.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * Unread counts per app (messeges).
 */
public class HomeMessegeBean {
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
        private List<MessegesBean> messeges;

        public List<MessegesBean> getMesseges() {
            return messeges;
        }

        public static class MessegesBean {
            private String itemId;
            /**
             * The count is an int, so an entry without one reads as 0 unread.
             */
            private int messege;

            public String getItemId() {
                return itemId;
            }

            public int getMessege() {
                return messege;
            }
        }
    }
}
