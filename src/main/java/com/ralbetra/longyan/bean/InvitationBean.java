/*
 * Read-only reply that carries invitations directly as the dataMap list, unlike HomeAppListBean,
 * where dataMap is an object; a code and msg sit beside it.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * Meeting invitations for the user (dataMap).
 */
public class InvitationBean {
    private int code;
    private String msg;
    private List<InviteInfoBean> dataMap;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InviteInfoBean> getDataMap() {
        return dataMap;
    }

    public static class InviteInfoBean {
        private String messageID;
        /**
         * Each invitation gives a message id, an address to open and a cover app value, all as
         * Strings.
         */
        private String redirectURL;
        private String coverApp;

        public String getMessageID() {
            return messageID;
        }

        public String getRedirectURL() {
            return redirectURL;
        }

        public String getCoverApp() {
            return coverApp;
        }
    }
}
