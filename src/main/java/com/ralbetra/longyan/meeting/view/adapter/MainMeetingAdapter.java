/*
 * Shows one meeting's function menu as a list of entries, each with a title, description and icon,
 * and opens the matching screen when an entry is tapped. setActivityInfo must run before rows are
 * bound. It supplies the activity id passed to opened screens and a map from entry type to a local
 * title, description and icon, which replace the server's values when present. Known types open
 * native screens, the live video helper, or web pages built from the activity id, the user's
 * emplId and the encoded head image URL. Any other type opens a configured redirect URL or a
 * default booking page.
 */
package com.ralbetra.longyan.meeting.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.meeting.ListForMeetingHelper;
import com.ralbetra.longyan.meeting.data.bean.MainMeetingInfoBean;
import com.ralbetra.longyan.meeting.view.InteractActivity;
import com.ralbetra.longyan.meeting.view.MeetingSigningActivity;
import com.ralbetra.longyan.meeting.view.NewPhotoWallActivity;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.config.AppConfig;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class MainMeetingAdapter extends StatefulRecyclerAdapter {

    public static final String TAG = "MainMeetingAdapter";
    /**
     * Used for the description text of the living entry; NORMAL_COLOR below is used for every
     * other entry.
     */
    private static final int LIVING_COLOR = Color.rgb(0, 145, 234);
    private static final int NORMAL_COLOR = Color.rgb(153, 153, 153);
    /**
     * Maps an entry type to a colon-separated string of title, description and icon resource id;
     * bind reads it without a null check, so setActivityInfo has to come first.
     */
    private HashMap<String, String> typeInfoMap;

    /**
     * Passed to screens the menu opens, as the activityId extra and inside the web routes.
     */
    private String activityId;

    /**
     * 构造方法
     */
    public MainMeetingAdapter(Context context, List data) {
        super(context, data);

    }

    public void setActivityInfo(String activityId, HashMap<String, String> typeInfoMap) {
        this.activityId = activityId;
        this.typeInfoMap = typeInfoMap;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A non-null holder from the superclass wins; otherwise a menu row holder is created.
        final BaseViewHolder holder = super.createItemViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        } else {
            return new MainMeetingViewHolder(inflater.inflate(R.layout.recycleview_mainmeeting, parent, false));
        }
    }

    //界面跳转
    public void startActivity(Class<?> cls, Bundle bundle) {
        // Starts an activity from the adapter's context; a failure to start is shown as a toast
        // with the exception message rather than thrown.
        Intent intent = new Intent(context, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastHelper.getInstance().showProgress(e.getMessage());
        }
    }

    /**
     * Inner, not static, because bind and the click listener read the adapter's context,
     * activityId and typeInfoMap.
     */
    class MainMeetingViewHolder extends BaseViewHolder<MainMeetingInfoBean.DataMapBean> {

        public LinearLayout menuLayout;
        public ImageView iconImage;
        public TextView titleText;
        public TextView descripText;

        public MainMeetingViewHolder(View itemView) {
            super(itemView);

            menuLayout = (LinearLayout) itemView.findViewById(R.id.ll_menu_mainmeetingadapter);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon_mainmeetingadapter);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_mainmeetingadapter);
            descripText = (TextView) itemView.findViewById(R.id.tv_descrip_mainmeetingadapter);
        }

        @Override
        public void bind(int position, List<MainMeetingInfoBean.DataMapBean> data) {
            final MainMeetingInfoBean.DataMapBean item = data.get(position);
            String info = typeInfoMap.get(item.getType());
            String[] strs;
            String title;
            if (!TextUtils.isEmpty(info)) {
                // Needs at least three parts with an integer third. For example, A:B:42 gives
                // title A, description B and icon resource 42, while a title or description
                // containing a colon shifts the parts.
                strs = info.split(":");
                title = strs[0];
                titleText.setText(strs[0]);
                descripText.setText(strs[1]);
                iconImage.setImageResource(Integer.parseInt(strs[2]));

                // Rows are recycled, so the color is set in every branch rather than only for
                // living.
                if ("living".equals(item.getType())) {
                    descripText.setTextColor(LIVING_COLOR);
                } else {
                    descripText.setTextColor(NORMAL_COLOR);
                }
            } else {
                //后台返回数据
                title = item.getName();
                titleText.setText(title);
                descripText.setText(item.getDescription());
                descripText.setTextColor(NORMAL_COLOR);
                // Server entries load their icon from the item's icon URL.
                new GlideImageLoader().displayImage((Activity) context, item.getIcon(), iconImage, R.mipmap.huiyi_qiandao);

            }
            // Captured as final for the click listener; it holds the local title when the map has
            // one, else the server name, and only the default branch uses it.
            final String detailTitle = title;
            menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Every screen opened through this bundle carries the activity id; the living
                    // branch passes it to the helper instead.
                    bundle.putString("activityId", activityId);

                    String headurl = BaseMgr.getInstance().getHeadNeturl();
                    // Falls back to a default icon on the H5 server when the user has no head
                    // image URL.
                    if (TextUtils.isEmpty(headurl)) {
                        headurl = AppConfig.H5_BASE_URL + "/longyan-activity/dist/static/publictools_icon_user.png";
                    }
                    String encodedUrl = null;
                    try {
                        // Encoded so that slashes and other reserved characters in the URL can sit
                        // as one segment at the end of the web routes.
                        encodedUrl = URLEncoder.encode(headurl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.getInstance().logException(e);
                    }

                    // A String switch compares with equals, so the type must match exactly, case
                    // included.
                    switch (item.getType()) {
                        case "living":
                            ListForMeetingHelper.getInstance().openLiveVideo(context, activityId);
                            break;
                        case "agenda":
                            // emplId defaults to an empty string, which leaves an empty segment in
                            // the route: meeting/{activityId}//{encoded URL}.
                            String emplId = PreferenceHelper.getInstance().getString("emplId", "");
                            bundle.putString("url", AppConfig.H5_BASE_URL + "/longyan-activity/dist/release_index.html#meeting/" + activityId + "/" + emplId + "/" + encodedUrl);
                            startActivity(WebActivity.class, bundle);
                            break;
                        case "meeting_seat":
                            String emplId2 = PreferenceHelper.getInstance().getString("emplId", "");
                            // Same route layout as agenda, with seat in place of meeting.
                            bundle.putString("url", AppConfig.H5_BASE_URL + "/longyan-activity/dist/release_index.html#seat/" + activityId + "/" + emplId2 + "/" + encodedUrl);
                            startActivity(WebActivity.class, bundle);

                            break;
                        case "photo_wall":
                            startActivity(NewPhotoWallActivity.class, bundle);
                            break;
                        case "interaction":
                            startActivity(InteractActivity.class, bundle);
                            break;

                        case "dinner_seat":
                            String evemplId = PreferenceHelper.getInstance().getString("emplId", "");
                            // Same layout again, under the evening route.
                            bundle.putString("url", AppConfig.H5_BASE_URL + "/longyan-activity/dist/release_index.html#evening/" + activityId + "/" + evemplId + "/" + encodedUrl);
                            startActivity(WebActivity.class, bundle);
                            break;
                        case "sign_in":
                            startActivity(MeetingSigningActivity.class, bundle);
                            break;
                        default:
                            // Unknown types open as an ad web view titled with detailTitle.
                            bundle.putBoolean("isAdWebView", true);
                            bundle.putString("detailtitle", detailTitle);
                            // With flag 1 the configured redirect URL is opened, and an empty one
                            // only shows a toast; any other flag, or no model info, opens the
                            // default page.
                            if (item.getMeetingModelInfo() != null && item.getMeetingModelInfo().getFlag() == 1) {
                                if (!TextUtils.isEmpty(item.getMeetingModelInfo().getRedirectUrl())) {
                                    bundle.putString("url", item.getMeetingModelInfo().getRedirectUrl());
                                    startActivity(WebActivity.class, bundle);
                                } else {
                                    ToastHelper.getInstance().showProgress("跳转路径未配置！");
                                }
                            } else {
                                // Example: type T and activity A give
                                // METTING_BOOK_ADD?type=T&activityId=A, with neither value
                                // URL-encoded.
                                bundle.putString("url", ApiConstants.METTING_BOOK_ADD + "?type=" + item.getType() + "&activityId=" + activityId);
                                startActivity(WebActivity.class, bundle);
                            }
                            break;
                    }
                }
            });
        }
    }

}
