package com.ralbetra.longyan.meeting.live.bean;

/**
 * Answer of LIVEBOOLEAN: isConnect "true" when the live has ended.
 */
public class LivePlayerGoingBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String isConnect;

        public String getIsConnect() {
            return isConnect;
        }
    }
}
