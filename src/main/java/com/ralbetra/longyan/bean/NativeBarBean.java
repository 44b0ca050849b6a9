package com.ralbetra.longyan.bean;

/**
 * The native title bar a page asks for (setting_navigation_bar): title, and for each side button
 * whether it shows, its icon ("back", "more", "plus") and the event fired on the page when tapped.
 */
public class NativeBarBean {
    private boolean visible;
    private String title;
    private boolean visibleLeftButton;
    private String iconLeftButton;
    private String eventClickOnLeftButton;
    private boolean visibleRightButton;
    private String iconRightButton;
    private String eventClickOnRightButton;

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisibleLeftButton() {
        return visibleLeftButton;
    }

    public String getIconLeftButton() {
        return iconLeftButton;
    }

    public String getEventClickOnLeftButton() {
        return eventClickOnLeftButton;
    }

    public boolean isVisibleRightButton() {
        return visibleRightButton;
    }

    public String getIconRightButton() {
        return iconRightButton;
    }

    public String getEventClickOnRightButton() {
        return eventClickOnRightButton;
    }
}
