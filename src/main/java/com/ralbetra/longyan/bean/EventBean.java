package com.ralbetra.longyan.bean;

/**
 * An event a page fires on another web view (fire_webview_event): its alias, the event name and
 * the data (a JS expression passed as it is).
 */
public class EventBean {
    private String alias;
    private String eventName;
    private String data;

    public String getAlias() {
        return alias;
    }

    public String getEventName() {
        return eventName;
    }

    public String getData() {
        return data;
    }
}
