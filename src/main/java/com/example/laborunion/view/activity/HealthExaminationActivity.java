/*
 * Query screen with name, phone and verification-code inputs under a title bar whose back arrow
 * closes the activity. Clicks from the back arrow, the OK button and the get-code text all arrive
 * in onClick, which tells them apart by view id. The OK button calls load on a SettingsPresenter.
 * The presenter is built with this activity as its ApplyProgressView, so it reports back through
 * showMessage and onProgressLoaded.
 */
package com.example.laborunion.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.ClearEditText;
import com.example.laborunion.R;
import com.example.laborunion.presenter.impl.SettingsPresenter;
import com.example.laborunion.view.ApplyProgressView;

/**
 * 体检报告查询
 */

public class HealthExaminationActivity extends BaseActivity implements View.OnClickListener,ApplyProgressView{

    ImageView backView;
    TextView titleText;
    TextView titleBarGuider;
    ClearEditText nameEdit;
    ClearEditText phoneEdit;
    ClearEditText checkCodeEdit;
    TextView getCodeText;
    Button okButton;

    private SettingsPresenter presenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_health_examination;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initViews();
        // Created after initViews. It must be in place before the OK button is tapped, because
        // onClick uses it without a null check.
        presenter=new SettingsPresenter(this);
    }

    private void initViews() {
        backView= (ImageView) findViewById(R.id.title_bar_back);
        titleText= (TextView) findViewById(R.id.title_bar_title_text);
        titleBarGuider= (TextView) findViewById(R.id.title_bar_guider);
        nameEdit= (ClearEditText) findViewById(R.id.health_exam_cetv_name);
        phoneEdit= (ClearEditText) findViewById(R.id.health_exam_cetv_phone);
        checkCodeEdit= (ClearEditText) findViewById(R.id.health_exam_cetv_checkcode);
        getCodeText= (TextView) findViewById(R.id.health_exam_tv_getcode);
        okButton= (Button) findViewById(R.id.health_exam_bt_ok);

        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        ImageUtils.adjustViewForStatusBar(titleBarGuider,this);
        titleText.setText("体检报告查询");

        // OK and get-code share this activity as their listener, so both are handled in onClick.
        okButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // An if/else chain on the id still works where R ids are not compile-time constants, as in
        // library modules, where a switch would not compile.
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == R.id.health_exam_bt_ok) {
            // The presenter is called with no arguments.
            presenter.load();
        } else if (id == R.id.health_exam_tv_getcode) {

        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onProgressLoaded(int code, String progressJson) {

    }
}
