/*
 * Holds a code and a message plus a nested DataBean whose boolean result defaults to false.
 */
package com.ralbetra.newdevelop.bean.base;

public class CommitResultBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public boolean result;
    }
}
