/* Stand-in for the Umeng Share SDK (not served by any registry): only the members the app calls. */
package com.umeng.socialize.bean;

/**
 * Share targets, each with the package of the app that receives the share (null: any app that
 * takes a text share).
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq"),
    MORE(null), SMS(null), EMAIL(null), FLICKR(null), FOURSQUARE(null), TUMBLR(null), POCKET(null),
    PINTEREST(null), INSTAGRAM(null), GOOGLEPLUS(null), YNOTE(null), EVERNOTE(null);

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getName() {
        return name().toLowerCase();
    }

    public String getAppPackage() {
        return appPackage;
    }
}
