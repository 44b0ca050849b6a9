package com.ralbetra.newdevelop.bean;

/**
 * 首页菜单: one entry of the authority call's menuData; data.accessCode names the tile it opens.
 */
public class HomeMenu {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessCode;

        public String getAccessCode() {
            return accessCode;
        }
    }
}
