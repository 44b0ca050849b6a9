package com.example.laborunion.bean;

import java.util.List;

/**
 * The main screen's function buttons (/config/list, or the asset config/union_main_config.json).
 */
public class LaborUnionMainbean {
    private List<DataMapBean> dataMap;

    public List<DataMapBean> getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        /** The icon is a mipmap name, or a URL when it contains "http". */
        private String title;
        private String icon;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
