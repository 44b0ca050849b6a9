package com.ralbetra.longyan.bean;

import java.util.List;
import java.util.Objects;

/**
 * The announcements on the home page (dataMap).
 */
public class MsgAppListBean {
    public int code;
    public String message;
    public List<MsgBean> dataMap;

    /** Equal by value: the home tab compares a fresh list with the one last seen. */
    public static class MsgBean {
        public String id;
        public String messageTitle;
        public String redirectURL;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MsgBean)) {
                return false;
            }
            MsgBean other = (MsgBean) o;
            return Objects.equals(id, other.id) && Objects.equals(messageTitle, other.messageTitle)
                    && Objects.equals(redirectURL, other.redirectURL);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, messageTitle, redirectURL);
        }
    }
}
