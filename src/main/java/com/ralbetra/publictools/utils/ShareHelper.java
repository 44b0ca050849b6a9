/*
 * Wraps the Umeng social share SDK for WeChat friends, WeChat Moments, Sina Weibo and QQ.
 * buildShareAction makes a ShareAction whose board sends each tap to shareToPlatform.
 * shareWithParams first copies its non-empty arguments into the static ShareConfig fields, then
 * either shares straight to one platform or opens that board. shareToPlatform reads ShareConfig
 * when it builds the web link, so the content shared is whatever was last written there.
 */
package com.ralbetra.publictools.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbetra.publictools.config.ShareConfig;
import com.example.res.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

public class ShareHelper {
    private static ShareHelper instance;

    /**
     * synchronized on the class, so every call to this lazy creation is guarded, at the cost of
     * taking the lock each time.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public ShareAction buildShareAction(final Activity activity, final UMShareListener listener) {
        // Fetches auth results with a null bundle; the listener only logs each callback with the
        // platform name and does not change the share flow.
        UMShareAPI.get(activity).fetchAuthResultWithBundle(activity, null, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.getInstance().debug(share_media.getName(), "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.getInstance().debug(share_media.getName(), "onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.getInstance().debug(share_media.getName(), "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.getInstance().debug(share_media.getName(), "onCancel");
            }
        });

        // The display list sets which four platforms appear on the board, and each tap calls
        // shareToPlatform with the tapped platform plus the activity and listener captured here.
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform socializeShareboard, SHARE_MEDIA SHARE_MEDIA) {
                        shareToPlatform(SHARE_MEDIA, activity, listener);
                    }
                });
        return shareAction;
    }

    /**
     * 调用友盟的分享sdk，分享信息
     */
    private void shareToPlatform(SHARE_MEDIA media, Activity activity, UMShareListener listener) {
        try {
            // WeChat and QQ are checked for installation first, and when missing a toast is shown
            // and nothing is shared; Sina goes straight on to the share.
            if (SHARE_MEDIA.WEIXIN == media || SHARE_MEDIA.WEIXIN_CIRCLE == media) {
                if (!UMShareAPI.get(activity).isInstall(activity, media)) {
                    Toast.makeText(activity, "您当前手机未安装微信，请先安装微信后再分享！", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (SHARE_MEDIA.QQ == media) {
                if (!UMShareAPI.get(activity).isInstall(activity, media)) {
                    Toast.makeText(activity, "您当前手机未安装QQ，请先安装QQ后再分享！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The content comes from the static ShareConfig fields as they stand at the moment of
            // the tap or direct share, not from the arguments of any single call.
            UMWeb shareUrlBean = new UMWeb(ShareConfig.page);
            shareUrlBean.setTitle(ShareConfig.url);
            shareUrlBean.setDescription(ShareConfig.title);
            // With no image configured, the thumbnail falls back to the bundled drawable resource.
            if (TextUtils.isEmpty(ShareConfig.image)) {
                shareUrlBean.setThumb(new UMImage(activity, R.drawable.publictools_longyan_logo));
            } else {
                shareUrlBean.setThumb(new UMImage(activity, ShareConfig.image));
            }
            // The listener receives the SDK's share result callbacks; any exception while building
            // or sending is logged and swallowed.
            new ShareAction(activity).withMedia(shareUrlBean)
                    .setPlatform(media)
                    .setCallback(listener).share();
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }

    }


    public void shareWithDefaults(ShareAction shareAction, UMShareListener shareListener, Activity activity,
                                  String url, String title, String desc, String page) {
        // shareWithParams turns the empty shareType into "source", so this always opens the share
        // board; the empty image keeps any earlier ShareConfig.image.
        String shareType = "";
        String image = "";
        shareWithParams(shareAction, shareListener, activity, url, title, desc, page, image, shareType);
    }

    /**
     * @param shareType "weibo"：微博；
     *                  "wxf"：微信好友；
     *                  "wxtl"：微信朋友圈；
     *                  "qq"：QQ；
     */
    public void shareWithParams(ShareAction shareAction, UMShareListener shareListener, Activity activity,
                                String url, String title, String desc, String page, String image, String shareType) {

        try {

            // TextUtils.isEmpty also catches null, so the switch below never receives a null
            // string, which would throw.
            if (TextUtils.isEmpty(shareType)) {
                shareType = "source";
                ShareConfig.shareType = "source";
            } else {
                ShareConfig.shareType = shareType;
            }
            System.out.println("-----  " + url + "   " + title + "  " + desc + "  " + page + " " + image + " " + shareType);
            // Each field is overwritten only when its argument is non-empty; otherwise the value
            // from an earlier call stays, so a later share with fewer arguments reuses the old
            // content.
            if (!TextUtils.isEmpty(url)) {
                ShareConfig.url = url;
            }

            if (!TextUtils.isEmpty(title)) {
                ShareConfig.title = title;
            }

            if (!TextUtils.isEmpty(desc)) {
                ShareConfig.desc = desc;
            }

            if (!TextUtils.isEmpty(image)) {
                ShareConfig.image = image;
            }
            if (!TextUtils.isEmpty(page)) {
                ShareConfig.page = page;
            }

            // The four known codes share directly; anything else, including "source", opens the
            // board of shareAction, and a null shareAction there ends in a logged exception.
            switch (shareType) {
                case "weibo":

                    delegateShare(SHARE_MEDIA.SINA, activity, shareListener);
                    break;
                case "wxf":
                    delegateShare(SHARE_MEDIA.WEIXIN, activity, shareListener);
                    break;
                case "wxtl":
                    delegateShare(SHARE_MEDIA.WEIXIN_CIRCLE, activity, shareListener);
                    break;
                case "qq":
                    delegateShare(SHARE_MEDIA.QQ, activity, shareListener);
                    break;
                default:
                    openShareBoard(shareAction);
            }
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    private void delegateShare(SHARE_MEDIA shareMedia, Activity activity, UMShareListener shareListener) {
        shareToPlatform(shareMedia, activity, shareListener);
    }

    private void openShareBoard(ShareAction shareAction) {
        shareAction.open();
    }
}
