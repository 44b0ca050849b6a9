/*
 * Two mutable strings, each exposed through a plain getter and setter with no checks; both stay
 * null until set.
 */
package com.ralbetra.property.domain.model;

/**
 * 页面标题栏：标题与右侧操作文字
 */
public class Title {
    private String title;
    private String rightTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }
}
