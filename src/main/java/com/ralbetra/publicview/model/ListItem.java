/*
 * Plain data holder for one list row, holding a title, type, subtitle and count. Each setter
 * stores its value as given, and each getter returns it unchanged.
 */
package com.ralbetra.publicview.model;

public class ListItem {

    private String title;
    private int type;
    private String subtitle;
    private int count;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
