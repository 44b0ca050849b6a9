/*
 * Collects the criteria for a funds query, namely a bank account, a payer name, a receiving
 * company and a date range, and opens FundDetailActivity with them. The company comes from
 * DictActivity and the date range from CommonCalenderPickerActivity. Both are started for a result
 * and read back in onActivityResult. Text watchers and the result handling keep bankCode,
 * payerName, dates and company in fields. updateQueryState enables the query button only when all
 * four are set, and reset clears the fields and the displayed text.
 */
package com.ralbetra.newdevelop.view.funds;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.utils.XEditText;
import com.ralbetra.publictools.publicview.CommonCalenderPickerActivity;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.Date;

/**
 * 资金查询页面
 */
public class FundsFindActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_funds_find;
    }

    XEditText bankCodeEdit;
    EditText planNameEdit;
    TextView receivingView;
    TextView dateView;
    TextView clearView;
    TextView queryView;
    private DictBean company;
    /**
     * This list is empty until the date picker returns. After that it holds exactly two entries,
     * start then end, because showDates, the picker launch and FundDetailActivity all read indexes
     * 0 and 1.
     */
    private ArrayList<Date> dates = new ArrayList<>();
    /**
     * These codes tell the two picker results apart in onActivityResult. Being final ints with
     * constant initializers, they can serve as switch case labels.
     */
    private final int requestCompany = 1001;
    private final int requestDate = 1002;

    /**
     * These start with the preset bank code and payer, which are shown in the edit boxes, so the
     * query sends what the boxes show. reset() sets them to null.
     */
    private String bankCode = "600622972";
    private String payerName = "示例付款单位";

    @Override
    protected void initViewsAndEvents() {
        bankCodeEdit = (XEditText) findViewById(R.id.funds_find_et_band);
        planNameEdit = (EditText) findViewById(R.id.funds_find_et_plan_name);
        receivingView = (TextView) findViewById(R.id.funds_find_et_receiving);
        dateView = (TextView) findViewById(R.id.funds_find_et_date);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);

        queryView = (TextView) findViewById(R.id.funds_find_tv_query);
        clearView = (TextView) findViewById(R.id.funds_find_tv_clear);
        // The button starts disabled, and only updateQueryState changes its state afterwards.
        queryView.setEnabled(false);


        mToolbar.setTitlText("资金查询");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);

        // Listeners are attached before the preset text is set, so the watchers fire once and call
        // updateQueryState. With no dates and no company yet, that keeps the button gray and
        // disabled.
        bindListeners();
        bankCodeEdit.setText(bankCode);
        planNameEdit.setText(payerName);
    }


    private void bindListeners() {
        receivingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current company, or null, is passed along so the picker can mark it as
                // selected.
                DictActivity.start(FundsFindActivity.this, "1031", "选择收款公司",
                        requestCompany, company);
            }
        });
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FundsFindActivity.this, CommonCalenderPickerActivity.class);
                // The picker receives the previous range only when one has been chosen. It is sent
                // under "lastDay" and "nextDay", while the result is read back under "firstDay"
                // and "lastDay".
                if (!dates.isEmpty()) {
                    intent.putExtra("lastDay", dates.get(0));
                    intent.putExtra("nextDay", dates.get(1));
                }
                startActivityForResult(intent, requestDate);

            }
        });

        bankCodeEdit.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field takes getNonSeparatorText rather than the displayed text, and
                // FundDetailActivity formats it again for display.
                bankCode = bankCodeEdit.getNonSeparatorText();
                updateQueryState();
            }
        });
        planNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // payerName follows the box exactly, spaces included. An empty box makes it empty
                // and so disables the query.
                payerName = s.toString();
                updateQueryState();
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        queryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only through updateQueryState, so all four criteria are
                // set whenever this can be clicked.
                FundDetailActivity.start(FundsFindActivity.this, bankCode, payerName, dates, company);
            }
        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result intent leaves the criteria unchanged.
        if (data != null) {
            switch (requestCode) {
                case requestCompany:
                    company = data.getParcelableExtra("company");
                    receivingView.setText(company.getItemName());
                    break;
                case requestDate:
                    dates.clear();
                    // Start and end are added at indexes 0 and 1 in that order, which matches
                    // showDates and FundDetailActivity.
                    dates.add((Date) data.getSerializableExtra("firstDay"));
                    dates.add((Date) data.getSerializableExtra("lastDay"));
                    showDates();
                    break;
            }
            // This runs after either request, so the button reflects the new company or dates.
            updateQueryState();
        }

    }

    private void showDates() {
        Date lastDate = dates.get(0);
        Date nextDate = dates.get(1);
        // formatDate is called with a null pattern. The text is replaced only when both ends give
        // non-empty text; otherwise the old text stays.
        String lastDateStr = DateUtils.getInstance().formatDate(lastDate, null);
        String nextDateStr = DateUtils.getInstance().formatDate(nextDate, null);
        if (!TextUtils.isEmpty(lastDateStr) && !TextUtils.isEmpty(nextDateStr)) {
            dateView.setText(lastDateStr + "  ~  " + nextDateStr);
        }
    }

    // the query button is enabled only when all conditions are filled in
    private void updateQueryState() {
        if (TextUtils.isEmpty(bankCode) || TextUtils.isEmpty(payerName) || dates.isEmpty() || company == null) {
            queryView.setEnabled(false);
            queryView.setBackgroundColor(getResources().getColor(R.color.publictools_gray_color_line_c7));
        } else {
            queryView.setEnabled(true);
            queryView.setBackgroundColor(getResources().getColor(R.color.publictools_blue_color_main));
        }
    }

    /**
     * dates and company are cleared before the setText calls. Those calls fire the watchers, so
     * bankCode and payerName end up as the boxes' empty text rather than null. updateQueryState
     * then sees no dates and no company and turns the button off.
     */
    private void reset() {
        bankCode = null;
        payerName = null;
        dates.clear();
        company = null;
        bankCodeEdit.setText("");
        planNameEdit.setText("");
        // The placeholder texts are restored until the pickers return new values.
        dateView.setText("开始日期  ～  结束日期");
        receivingView.setText("请选择");
    }

}
