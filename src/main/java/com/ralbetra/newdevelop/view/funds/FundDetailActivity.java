/*
 * Shows fund arrival records that match the criteria handed over by start(): the payer bank
 * account, the payer name, a two-date range and a receiving company. initViewsAndEvents reads
 * these extras, fills the header text and calls queryDetails. queryDetails builds a JSON request
 * and sends it through FinancePresenter. onData appends the results to the list or shows an empty
 * view. onFail shows a toast and an error view whose retry runs queryDetails again. refreshHelper
 * holds whichever error or empty view is up, and it is removed on the next delivery.
 */
package com.ralbetra.newdevelop.view.funds;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.bean.FundsDetailBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.FinancePresenter;
import com.ralbetra.newdevelop.view.adapter.FundsDetailAdapter;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ErrorViewHelper;
import com.ralbetra.publictools.utils.FormatUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资金明细页面
 */
public class FundDetailActivity extends BaseActivity implements ListCallback<Object> {
    private RecyclerView recyclerView;
    private FundsDetailAdapter adapter;
    private List<FundsDetailBean> detailList = new ArrayList<>();
    private TextView bankCodeView;
    private TextView receiptView;
    private TextView receiveView;
    private FinancePresenter dataLoader;
    private ErrorViewHelper refreshHelper;

    /**
     * Start and end of the range sit at indexes 0 and 1. queryDetails reads both, so the list
     * needs at least two entries.
     */
    private ArrayList<Date> dates;
    private String payerName;
    private String bankCode;
    private DictBean company;

    /**
     * Uses plain startActivity, so nothing comes back to the caller. company must be non-null,
     * because initViewsAndEvents and queryDetails call its getters.
     */
    public static void start(Activity activity, String bankCode, String receiveCompany, ArrayList<Date> dates, DictBean
            company) {
        Intent intent = new Intent(activity, FundDetailActivity.class);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("receiveCompany", receiveCompany);
        intent.putExtra("dates", dates);
        intent.putExtra("company", company);

        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_fund_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("资金明细");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);

        dataLoader = new FinancePresenter(this, this);

        bankCodeView = (TextView) findViewById(R.id.fund_detail_tv_bankcode);
        receiptView = (TextView) findViewById(R.id.fund_detail_tv_receipt);
        receiveView = (TextView) findViewById(R.id.fund_detail_tv_receive);


        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FundsDetailAdapter(this, detailList);
        recyclerView.setAdapter(adapter);

        bankCode = getIntent().getStringExtra("bankCode");
        payerName = getIntent().getStringExtra("receiveCompany");
        // ArrayList and Date are both Serializable, so the list travels as a serializable extra
        // and is cast back here.
        dates = (ArrayList<Date>) getIntent().getSerializableExtra("dates");
        company = getIntent().getParcelableExtra("company");

        // The formatted bank code is for display only; the raw bankCode is what queryDetails
        // sends.
        bankCodeView.setText(FormatUtils.formatBankCode(bankCode));
        receiptView.setText("付款方：" + payerName);
        receiveView.setText("收款公司：" + company.getItemName());


        // The query runs only after the extras are read, because it uses dates, payerName,
        // bankCode and company.
        queryDetails();
    }

    private void queryDetails() {
        JsonObject jsonObject = new JsonObject();
        // Both ends are sent as yyyy-MM-dd text, so only the day part of each Date reaches the
        // request, and any time of day is dropped.
        jsonObject.addProperty("arrivalDateStart", DateUtils.getInstance().formatDate(dates.get(0), "yyyy-MM-dd"));
        jsonObject.addProperty("arrivalDateEnd", DateUtils.getInstance().formatDate(dates.get(1), "yyyy-MM-dd"));
        jsonObject.addProperty("payerName", payerName);
        jsonObject.addProperty("payerBankAccount", bankCode);
        // The request carries the company's item code, while the header shows its item name.
        jsonObject.addProperty("collectingCompanyCode", company.getItemCode());
        dataLoader.loadFundsDetail(101, jsonObject);
        showLoading(null);
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onData(Object data, int restype) {
        hideLoading();
        // Any error or empty view from an earlier attempt is removed first. The field is also set
        // to null so that setupRefresh or showEmpty can create a new helper.
        if (refreshHelper != null) {
            refreshHelper.removeErrorView();
            refreshHelper = null;
        }

        List<FundsDetailBean> list = (List<FundsDetailBean>) data;
        if (list != null && !list.isEmpty()) {
            // New records are appended to detailList, and the adapter's items are then rebuilt
            // from it. So a second successful delivery adds to the rows already listed.
            detailList.addAll(list);
            adapter.getItems().clear();
            adapter.getItems().addAll(detailList);
            adapter.notifyDataSetChanged();
        } else {
            // A null list and an empty list both lead to the empty view.
            showEmpty();
        }
    }

    @Override
    public void onFail(String Msg, int restype) {
        hideLoading();
        ToastHelper.getInstance().showProgress(Msg);
        setupRefresh();
    }

    // error view with a retry action
    private void setupRefresh() {
        // Only one helper exists at a time, so a repeated failure keeps the existing view. Its
        // retry listener reruns queryDetails with the same criteria held in the fields.
        if (refreshHelper == null)
            refreshHelper = new ErrorViewHelper(this, recyclerView, false,
                    1, new ErrorViewHelper.RefreshListener() {
                @Override
                public void refresh() {
                    queryDetails();
                }
            });
    }

    // empty-result view
    private void showEmpty() {
        if (refreshHelper == null)
            refreshHelper = new ErrorViewHelper(this, recyclerView, false,
                    3, null);
    }
}
