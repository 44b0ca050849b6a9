/*
 * Describes one web view: its url, alias and group, whether it shows, its width and height as
 * ints, its left and top offsets as floats, and whether it is transparent. The constructor sets
 * every field once, and the other members are getters only, so changing a view means building a
 * new instance.
 */
package com.ralbetra.longyan.bean;

/**
 * One web view of a multi-web-view page, as the page describes it (open_webview_v2,
 * setting_webview_attribute, ...) and as it is answered back. width/height 0 = fill the parent.
 */
public class WebViewBean {
    private String url;
    private String alias;
    private String group;
    private boolean visible;
    private int width;
    private int height;
    private float left;
    private float top;
    private boolean transparent;

    /**
     * Arguments are positional, width and height share a type, and so do left and top, so swapping
     * either pair still compiles but places the view wrongly.
     */
    public WebViewBean(String url, String alias, String group, boolean visible, int width, int height,
                       float left, float top, boolean transparent) {
        this.url = url;
        this.alias = alias;
        this.group = group;
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.transparent = transparent;
    }

    public String getUrl() {
        return url;
    }

    public String getAlias() {
        return alias;
    }

    public String getGroup() {
        return group;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }
}
