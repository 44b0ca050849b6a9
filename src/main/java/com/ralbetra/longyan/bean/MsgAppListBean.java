package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * The announcements on the home page (dataMap).
 */
public class MsgAppListBean {
    public int code;
    public String message;
    public List<MsgBean> dataMap;

    public static class MsgBean {
        public String id;
        public String messageTitle;
        public String redirectURL;
    }
}
