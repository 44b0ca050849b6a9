package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * One page of the message centre: dataMap holds one page object with the total and its messages.
 */
public class MsgListBean {
    public int code;
    public String message;
    public List<MsgPageListBean> dataMap;

    public static class MsgPageListBean {
        public int total;
        public List<MsgBean> list;
    }

    public static class MsgBean {
        public String id;
        /** The server's time when it answered, "yyyy-MM-dd HH:mm:ss". */
        public String currentTime;
        public String createDate;
        public String messageTitle;
        public String summary;
        public String messageCover;
        /** 1: an invitation. */
        public int messageType;
        public String redirectURL;
    }
}
