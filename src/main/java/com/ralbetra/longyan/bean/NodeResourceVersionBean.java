/*
 * Read-only reply listing offline H5 packages under dataMap.dataList, with a code and message.
 * Each entry gives a path, a hash and a download address, all as Strings, so comparing a stored
 * hash with the server's as text shows whether a local copy matches.
 */
package com.ralbetra.longyan.bean;

import java.util.List;

/**
 * The offline H5 packages the server holds: each one's path, content hash and download address.
 */
public class NodeResourceVersionBean {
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String path;
            private String hash;
            private String resource;

            public String getPath() {
                return path;
            }

            public String getHash() {
                return hash;
            }

            public String getResource() {
                return resource;
            }
        }
    }
}
