/*
 * Turns an information item's fields into a screen launch, chosen by type. For type 1 it fills the
 * detail and share URL templates from ApiConstants with the serial number and the stored employee
 * id. It then formats the create time, packs the URL and an InformationWebBean into a bundle, and
 * starts WebActivity. For type 2 it starts NoticeDetailsActivity with only the id. Any other type
 * does nothing, and exceptions are logged rather than thrown to the caller.
 */
package com.ralbetra.longyan.information.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.information.view.activity.NoticeDetailsActivity;
import com.ralbetra.longyan.web.InformationWebBean;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;

public class InformationNavigator {

    /**
     * The class has no instance fields, so the single shared instance carries no state between
     * calls.
     */
    private static InformationNavigator instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized InformationNavigator getInstance() {
        if (instance == null) {
            instance = new InformationNavigator();
        }
        return instance;
    }

    public void open(Context context,
                     int type,
                     String serialNumber,
                     String title,
                     String createTime,
                     String cover,
                     String summary,
                     int id,
                     boolean isShareStatus) {
        try {
            switch (type) {
                case 1:
                    // When no employee id is stored, the default "" means nothing is appended
                    // after "ep=".
                    String emplId = PreferenceHelper.getInstance().getString("emplId", "");
                    String url = ApiConstants.INFORMATION_DETAIL;
                    // The value goes right after the key. For a template ending "?s=&ep=", serial
                    // A1 and employee 7, the result is "?s=A1&ep=7". String.replace changes every
                    // occurrence of the key, not only the first.
                    if (url.contains("s=")) {
                        url = url.replace("s=", "s=" + serialNumber);
                    }
                    if (url.contains("ep=")) {
                        url = url.replace("ep=", "ep=" + emplId);
                    }

                    String shareUrl = ApiConstants.INFORMATION_SHARE;
                    if (shareUrl.contains("u=")) {
                        shareUrl = shareUrl.replace("u=", "u=" + serialNumber);
                    }
                    if (shareUrl.contains("ep=")) {
                        shareUrl = shareUrl.replace("ep=", "ep=" + emplId);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDetailforInformation", true);
                    // createTime may be a millisecond timestamp or an already formatted date
                    try {
                        // A digit string, as sent by the list adapter, parses and is reformatted
                        // as yyyy年MM月dd日. Text that is already formatted, as from the detail
                        // adapter, throws here, is logged, and is passed on unchanged.
                        long aLong = Long.valueOf(createTime);
                        createTime = DeviceUtils.formatTime(aLong, "yyyy年MM月dd日");
                    } catch (Exception e) {
                        Logger.getInstance().logException(e);
                    }
                    bundle.putString("url", url);
                    InformationWebBean webBean = new InformationWebBean();
                    webBean.setDetailTitle(title);
                    webBean.setData(createTime);
                    webBean.setCover(cover);
                    webBean.setSummary(summary);
                    webBean.setShareUrl(shareUrl);
                    webBean.setId(id);
                    webBean.setSerialNumber(serialNumber);
                    webBean.setReadCount(0);
                    webBean.setShareStatus(isShareStatus);
                    bundle.putSerializable("information", webBean);
                    // Starting an activity this way expects an Activity context. A failure from
                    // another context is caught by the outer block and only logged.
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case 2:
                    Bundle noticeBundle = new Bundle();
                    // The notice screen receives only the id; title, cover and the other fields
                    // are not sent.
                    noticeBundle.putInt("id", id);
                    Intent noticeIntent = new Intent(context, NoticeDetailsActivity.class);
                    noticeIntent.putExtras(noticeBundle);
                    context.startActivity(noticeIntent);
                    break;
            }
        } catch (Exception e) {
            // A failed launch is only logged, so the user stays on the current screen with no
            // message.
            Logger.getInstance().logException(e);
        }
    }
}
