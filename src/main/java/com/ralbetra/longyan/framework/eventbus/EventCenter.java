/*
 * Serializable event object that pairs an int event code with an optional payload of any type.
 */
package com.ralbetra.longyan.framework.eventbus;

import java.io.Serializable;

public class EventCenter<T> implements Serializable {
    private int eventCode = -1;
    private T data;

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    /**
     * The payload stays null for code-only events.
     */
    public EventCenter(int eventCode) {
        this(eventCode, null);
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
