/*
 * Holds the community page's answer: a code and message, and under dataMap a list of ads, each a
 * title and an image URL. Only getters exist, so a missing dataMap or ads list stays null, and a
 * caller must check for that before handing the list to an adapter.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * The community page's ads for the user's place (dataMap), shown by the community adapter.
 */
public class ViewListCommunity {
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
        private List<AdBean> ads;

        public List<AdBean> getAds() {
            return ads;
        }

        public static class AdBean {
            private String title;
            private String imageUrl;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
