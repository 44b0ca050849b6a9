package com.ralbetra.publictools.config;

/**
 * Content of the current share, kept between shares (see ShareHelper.shareWithParams).
 */
public class ShareConfig {
    public static String page;
    public static String url;
    public static String title;
    public static String desc;
    public static String image;
    public static String shareType;
}
