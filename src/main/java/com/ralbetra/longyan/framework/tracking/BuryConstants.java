/*
 * Fixed page metadata that BuryTracker copies into every tracking model: domain, channel, page
 * type, page title and version.
 */
package com.ralbetra.longyan.framework.tracking;

public class BuryConstants {
    public static final String DOMAIN = "domain.example";
    public static final String CHANNEL = "longyan";
    public static final String PAGE_TYPE = "page.wuye";
    public static final String PAGE_TITLE = "wuyepage";
    public static final String VERSION = "1.0";
}
