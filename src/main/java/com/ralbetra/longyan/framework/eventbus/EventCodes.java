/*
 * Holds the int constants that event producers and consumers share as event codes.
 */
package com.ralbetra.longyan.framework.eventbus;

public class EventCodes {
    public static final int EVENT_CODE_131 = 201806131;
    public static final int EVENT_CODE_132 = 201806132;
    public static final int EVENT_CODE_141 = 201806141;
}
