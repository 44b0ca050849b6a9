/*
 * Shows one receipt record that the caller passes as a serializable "data" extra, filling a fixed
 * set of labels once during setup. The toolbar's back button only closes the screen. The amount
 * fills two labels, one with a leading "+" and one without, and the partner name fills both the
 * company label and the partner label.
 */
package com.ralbetra.newdevelop.view.receipt;

import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.ReceiptDetailBean;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;

public class ReceiptDetailActivity extends BaseActivity {

    /**
     * Assigned only in initViewsAndEvents, from the launching intent.
     */
    ReceiptDetailBean.DataBean dataBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_receipt_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("收款详情");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        // Runs after the toolbar lookup because it uses the toolbar's guider view.
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        // The caller must put a ReceiptDetailBean.DataBean under the key "data", or this cast
        // throws. Every label below reads from this one bean.
        dataBean = (ReceiptDetailBean.DataBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.receipt_detail_tv_proname)).setText(dataBean.getProjectName());
        ((TextView) findViewById(R.id.receipt_detail_tv_amount)).setText(
                "+" + FormatUtils.formatAmount(dataBean.getAmount()));
        ((TextView) findViewById(R.id.receipt_detail_tv_company)).setText(dataBean.getPartnerName());
        ((TextView) findViewById(R.id.receipt_detail_tv_partner)).setText(dataBean.getPartnerName());
        ((TextView) findViewById(R.id.receipt_detail_tv_department)).setText(dataBean
                .getDepartmentName());
        ((TextView) findViewById(R.id.receipt_detail_tv_change)).setText(dataBean.getMoneyChargeDesc());
        ((TextView) findViewById(R.id.receipt_detail_tv_type)).setText(dataBean.getMoneyTypeDesc());
        ((TextView) findViewById(R.id.receipt_detail_tv_amountt)).setText(FormatUtils.formatAmount(dataBean
                .getAmount()));
        ((TextView) findViewById(R.id.receipt_detail_tv_date)).setText(dataBean.getChargeDate());
    }
}
