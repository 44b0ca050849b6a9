/*
 * Shows the detail of one submitted letter, identified by the intent extra "ID". loadDetail
 * removes any error overlay, shows loading and fetches UrlConfig.adviceBaseUrl plus the id through
 * LaborHttpClient. On success the JSON is parsed with Gson and copied into the text views. On
 * failure showErrorView lays an error layout over the content, and its refresh text calls
 * loadDetail again. errorView is the state they share: it is non-null while the overlay is
 * attached and reset to null when loadDetail detaches it, so the next failure inflates a fresh
 * overlay.
 */
package com.example.laborunion.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.example.laborunion.R;
import com.example.laborunion.api.LaborHttpClient;
import com.example.laborunion.api.UrlConfig;
import com.example.laborunion.bean.HistoryDetailOfStaffBean;
import com.google.gson.Gson;

public class HistoryDetailOfStaffActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "HistoryDetailOfStaffActivity";
    private TextView titleBarGuider;
    private ImageView titleBarBack;
    private TextView titleBarTitle;
    private TextView titleText;
    private TextView descriptionText;
    private TextView phoneText;
    private TextView emailText;
    private TextView letterTypeText;
    private TextView secretText;
    /**
     * Indexed by letter type minus one.
     */
    private String[] letterTypes;
    private LinearLayout rootLayout;
    private String detailId;
    private View errorView;
    private TextView errorTitleText;
    private TextView errorRefreshText;
    private TextView errorMessageText;
    private ImageView errorBackView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_historydetailofstaff;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleBarGuider = (TextView) findViewById(R.id.title_bar_guider);
        titleBarTitle = (TextView) findViewById(R.id.title_bar_title_text);
        titleBarBack = (ImageView) findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.tv_title_historydetailofstaff);
        descriptionText = (TextView) findViewById(R.id.tv_descrip_historydetailofstaff);
        phoneText = (TextView) findViewById(R.id.tv_phone_historydetailofstaff);
        emailText = (TextView) findViewById(R.id.tv_email_historydetailofstaff);
        letterTypeText = (TextView) findViewById(R.id.tv_mailtype_historydetailofstaff);
        secretText = (TextView) findViewById(R.id.tv_privary_historydetailofstaff);
        rootLayout = (LinearLayout) findViewById(R.id.ll_parent_historydetailofstaff);
        // The order matches type codes 1 to 4: code 1 is "咨询" and code 4 is "建言献策".
        letterTypes = new String[]{"咨询", "求助", "投诉", "建言献策"};
        ImageUtils.adjustViewForStatusBar(titleBarGuider, this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            detailId = bundle.getString("ID");
            loadDetail();
        }
        titleBarBack.setVisibility(View.VISIBLE);
        titleBarBack.setOnClickListener(this);
    }

    private void loadDetail() {
        // Detaching first keeps a stale overlay from covering the new result. Clearing the field
        // makes showErrorView build a new one on the next failure.
        if (errorView != null && errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
            errorView = null;
        }
        // Both callbacks call hideLoading, so the indicator closes whether the request succeeds or
        // fails.
        showLoading(null);
        Logger.getInstance().info(TAG, detailId);
        // 0 = GET
        LaborHttpClient.getInstance().requestString(0, UrlConfig.adviceBaseUrl+detailId, null, null, this, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The Object passed to onSuccess is the response body, handed over as a String.
                handleDetail((String)data);

            }

            public void handleDetail(String data) {
                hideLoading();
                Logger.getInstance().info(TAG, data);
                HistoryDetailOfStaffBean detailBean = new Gson().fromJson(data, HistoryDetailOfStaffBean.class);
                HistoryDetailOfStaffBean.DataMapBean dataMapBean = detailBean.getDataMap();
                String title = dataMapBean.getTitle();
                String description = dataMapBean.getDescription();
                String phone = dataMapBean.getPhone();
                String email = dataMapBean.getEmail();
                int letterType = dataMapBean.getLetterType();
                boolean isSecret = dataMapBean.isSecretFlag();
                titleBarTitle.setText(title);
                titleText.setText(title);
                descriptionText.setText(description);
                phoneText.setText("手机号码：" + phone);
                emailText.setText("联系邮箱：" + email);
                // The type code maps by subtracting one. For example, type 3 reads letterTypes[2],
                // which is "投诉". Valid codes are 1 to 4.
                letterTypeText.setText("信件类型：" + letterTypes[letterType - 1]);
                secretText.setText("保密：" + (!isSecret ? "是" : "否"));
            }

            @Override
            public void onError(HttpError error) {
                hideLoading();
                // The same message is logged, then used to choose the overlay's wording.
                Logger.getInstance().error(TAG, error.getMessage());
                showErrorView(error.getMessage());
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_back) {
            finish();
        }
    }

    private void showErrorView(String msg) {
        if (errorView == null) {
            // Inflated without a parent, then added to rootLayout's parent. That parent must be a
            // FrameLayout, or the cast fails.
            errorView = View.inflate(this, R.layout.publictools_layout_error_network, null);
            errorTitleText = (TextView) errorView.findViewById(R.id.title_bar_title_text);
            errorRefreshText = (TextView) errorView.findViewById(R.id.error_network_fresh_rigth);
            errorBackView = (ImageView) errorView.findViewById(R.id.title_bar_back);
            errorMessageText = (TextView) errorView.findViewById(R.id.error_network_text);
            TextView titleNull = (TextView) errorView.findViewById(R.id.title_null);
            errorRefreshText.setVisibility(View.VISIBLE);
            ImageUtils.adjustViewForStatusBar(titleNull, this);
            errorBackView.setVisibility(View.VISIBLE);
            FrameLayout parent = (FrameLayout) rootLayout.getParent();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (errorView.getParent() != null) {
                ((ViewGroup) errorView.getParent()).removeView(errorView);
            }
            parent.addView(errorView, layoutParams);
        }
        // Listeners are set on every call. setOnClickListener replaces the previous one, so
        // repeated failures do not stack handlers.
        errorBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through loadDetail, which removes this overlay before the new
                // request.
                loadDetail();
            }
        });


        // Only an exact match of the network-disconnected message gives the network title, and the
        // layout's own message text is kept. Any other error gets the server title, and the
        // message text is overwritten.
        if (TextUtils.equals(msg, "网络断开，努力连接中...")) {
            errorTitleText.setText("网络异常");
        } else {
            errorTitleText.setText("服务器异常");
            errorMessageText.setText("服务器异常，正在努力修复中......");
        }
    }


}
