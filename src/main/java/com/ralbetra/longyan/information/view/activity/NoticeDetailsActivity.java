/*
 * Shows one notice, picked by the int "id" extra, with its subject, formatted time and any image
 * attachments in a vertical list. View setup builds the title bar, a popup that slides down and
 * the image adapter, then asks NoticeDetailPresenterImpl for the detail. The reply arrives in
 * showSuccess, which fills the views. The right title-bar button toggles the popup. Its favorite
 * entry closes the popup, sends a collect request directly through CollectModelImpl and shows a
 * toast with the result. The share entry and its divider line are hidden.
 */
package com.ralbetra.longyan.information.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.LoadStateView;
import com.ralbetra.longyan.bean.NoticeDetailBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.information.adapter.NoticeImageAdapter;
import com.ralbetra.longyan.information.model.impl.CollectModelImpl;
import com.ralbetra.longyan.information.presenter.impl.NoticeDetailPresenterImpl;
import com.ralbetra.longyan.presenter.ResultCallback;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener ,LoadStateView{

    /**
     * Zero stops the detail request in loadNoticeDetail; Bundle.getInt returns 0 when the key is
     * absent.
     */
    private int noticeId = 0 ;
    private TextView titleText, timeText;
    private RelativeLayout popupLayout;
    /**
     * True while the popup is shown; togglePopup reads it to choose the direction of the animation
     * and then flips it.
     */
    private boolean showPopup = false;
    private NoticeImageAdapter imageAdapter ;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        noticeId = extras.getInt("id");
    }

    @Override
    protected void initViewsAndEvents() {
        ImageView backButton = (ImageView) findViewById(R.id.title_bar_back);
        TextView titleBarText = (TextView) findViewById(R.id.title_bar_title_text);
        ImageView rightButton = (ImageView) findViewById(R.id.iv_button_right);
        View titleGuider =  findViewById(R.id.title_bar_guider);
        setupPopup();
        ImageUtils.adjustViewForStatusBar(titleGuider,this);
        titleBarText.setText("公告详情");
        backButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.notice_detail_tv_title);
        timeText = (TextView)findViewById(R.id.notice_detail_tv_time);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.notice_detail_rcy_imglist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no images; showNoticeDetail supplies the URLs once the reply arrives.
        imageAdapter = new NoticeImageAdapter(null,this);
        recyclerView.setAdapter(imageAdapter);
        // Runs last, so every view the reply fills has already been looked up.
        loadNoticeDetail();
    }

    private void loadNoticeDetail() {
        // A new presenter is built on each call and handed this activity, whose showSuccess
        // receives its result.
        NoticeDetailPresenterImpl noticeDetailPresenter = new NoticeDetailPresenterImpl(this);
        if ( noticeId != 0) {
            noticeDetailPresenter.loadNoticeDetail(Integer.valueOf(noticeId));
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int eventName, String error) {

    }

    @Override
    public void showSuccess(int eventName, String response) {
        // Only event 200 is handled; other events and every error leave the screen as it is.
        switch (eventName){
            case 200:
                showNoticeDetail(response);
                break;
        }
    }

    private void showNoticeDetail(String response) {
        NoticeDetailBean bean = JsonUtils.fromJson(response,NoticeDetailBean.class);
        // A null parse leaves the title, time and images empty.
        if( bean != null ){
            NoticeDetailBean.DataMapBean.CurNoteBean noteBean = bean.getDataMap().getCurNote();
            String title = noteBean.getSubject();
            titleText.setText(title);
            String time = DeviceUtils.formatTime(noteBean.getDate() , "yyyy-MM-dd HH:mm:ss");
            timeText.setText(time);
            List<NoticeDetailBean.DataMapBean.CurNoteBean.AttachmentsBean> list = noteBean.getAttachments();
            if( list != null && list.size() > 0 ){
                ArrayList<String> imagelist = new ArrayList<String>();
                for ( NoticeDetailBean.DataMapBean.CurNoteBean.AttachmentsBean attachmentsBean : list  ){
                    // The test is a case-sensitive substring match anywhere in the path, and the
                    // checks are joined by ||, so each path is added at most once.
                    String url = attachmentsBean.getPath();

                    // only image attachments are shown
                    if( url.contains(".png")||url.contains(".jpg")||url.contains(".jpeg")  ){
                        imagelist.add(url);
                    }
                }
                // The adapter gets the filtered list even when it is empty, which happens when no
                // attachment path matches an image extension.
                imageAdapter.setImageUrls( imagelist ) ;
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_back:
                this.finish();
                break;
            case R.id.iv_button_right:
                togglePopup();
                break;
        }

    }

    private void setupPopup() {
        popupLayout = (RelativeLayout)findViewById(R.id.popu_gongneg_parent);
        LinearLayout favoriteLayout = (LinearLayout)findViewById(R.id.popu_gongneg_shoucang);
        LinearLayout shareLayout = (LinearLayout)findViewById(R.id.popu_gongneg_fenxiang);
        TextView line = (TextView)findViewById(R.id.pop_tv_line);
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entry is only tapped while the popup is open, so this toggle hides the popup
                // before the request goes out.
                togglePopup();
                // The notice id is sent as a string, and the result comes back to this callback
                // rather than to showSuccess, so the success and error toasts are shown here.
                new CollectModelImpl().collectInformation(noticeId+"", "2", new ResultCallback() {
                    @Override
                    public void onSuccess(int eventName, String result) {
                      ToastHelper.getInstance().showAppProgress(NoticeDetailsActivity.this,true,"收藏成功");
                    }

                    @Override
                    public void onError(int eventName, String error) {
                        ToastHelper.getInstance().showAppProgress(NoticeDetailsActivity.this,false,error);
                    }

                    @Override
                    public void onException(String exception) {

                    }
                });
            }
        });
        shareLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }


    private void togglePopup() {
        TranslateAnimation animation ;
        // Hiding slides the popup from its place up by one full height of its own; showing slides
        // it down from one height above into place.
        if( showPopup ){
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
        }else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);
        }
        animation.setDuration(200);  // 动画的执行时间
        // The animation is attached before the visibility change so that it plays with it; the
        // flag is flipped last so the next tap takes the opposite direction.
        popupLayout.setAnimation(animation);
        popupLayout.setVisibility( showPopup ? View.GONE : View.VISIBLE);
        showPopup = !showPopup ;
    }
}
