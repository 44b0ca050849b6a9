/*
 * Builds a receipt search filter and opens ReceiptListActivity with it. Two date pickers, two
 * dictionary wheel pickers and a company chooser opened as a sub-activity each write into one
 * shared RequestReceiptBean as the user picks. Project, partner and amount text is copied in only
 * when query is pressed. The dictionary lists are fetched through FinancePresenter the first time
 * each picker is tapped and arrive in onData, keyed by request code. Each popup is then kept and
 * reused. Clear resets both the views and the bean.
 */
package com.ralbetra.newdevelop.view.receipt;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DictBean;
import com.ralbetra.newdevelop.bean.RequestReceiptBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.FinancePresenter;
import com.ralbetra.newdevelop.view.funds.DictActivity;
import com.ralbetra.newdevelop.widget.SelectWheelPopup;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.ClearEditText;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReceiptFindActivity extends BaseActivity implements ListCallback<Object> {
    private ClearEditText projectNameEdit;
    private ClearEditText partnerEdit;
    private TextView startDateView;
    private TextView endDateView;
    private TextView fundsView;
    private TextView fundsTypeView;
    private TextView developView;
    private EditText minAmountEdit;
    private EditText maxAmountEdit;
    private TextView clearView;
    private TextView queryView;
    /**
     * Range bounds shared by both date pickers. At the start they run from 1 September 2019
     * (Calendar month 8) to today.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Each picker is rebuilt from its builder whenever the other date is chosen, so its allowed
     * range follows that choice.
     */
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    /**
     * Stays null until the first dictionary load succeeds, and the click handlers use that null to
     * decide whether to fetch.
     */
    private SelectWheelPopup fundsPicker;
    private SelectWheelPopup fundsTypePicker;
    private FinancePresenter presenter;
    /**
     * The company last returned by DictActivity. It is passed back into DictActivity.start and set
     * to null by clear.
     */
    private DictBean dictBean;
    /**
     * Wheel positions remembered so that a reopened popup starts at the last pick. Clear sets them
     * back to 0.
     */
    private int fundsIndex;
    private int fundsTypeIndex;
    private TimePickerBuilder startPickerBuilder;
    private TimePickerBuilder endPickerBuilder;
    /**
     * The one filter bean filled from all inputs and sent as the "data" extra.
     */
    private RequestReceiptBean requestBean = new RequestReceiptBean();
    /**
     * The first two codes tag presenter responses in onData. REQUEST_COMPANY is the activity
     * request code for the company chooser.
     */
    private final int REQUEST_FUNDS = 10001;
    private final int REQUEST_FUNDS_TYPE = 10002;
    private final int REQUEST_COMPANY = 10003;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_receipt_find;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        mToolbar.setTitlText("收款查询");
        mToolbar.setBackVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        projectNameEdit = (ClearEditText) findViewById(R.id.receipt_find_et_pro_name);
        partnerEdit = (ClearEditText) findViewById(R.id.receipt_find_et_partner);
        startDateView = (TextView) findViewById(R.id.receipt_find_et_start_date);
        endDateView = (TextView) findViewById(R.id.receipt_find_et_end_date);
        fundsView = (TextView) findViewById(R.id.receipt_find_tv_funds);
        fundsTypeView = (TextView) findViewById(R.id.receipt_find_tv_funds_type);
        developView = (TextView) findViewById(R.id.receipt_find_tv_develop);
        clearView = (TextView) findViewById(R.id.receipt_find_tv_clear);
        queryView = (TextView) findViewById(R.id.receipt_find_tv_query);
        minAmountEdit = (EditText) findViewById(R.id.receipt_find_et_min);
        maxAmountEdit = (EditText) findViewById(R.id.receipt_find_et_max);
        final TextView minUnitView = (TextView) findViewById(R.id.receipt_find_tv_min_unit);
        final TextView maxUnitView = (TextView) findViewById(R.id.receipt_find_tv_max_unit);
        // The unit label beside each amount box is visible only while the box has text, and blank
        // text hides it.
        minAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    minUnitView.setVisibility(View.INVISIBLE);
                } else {
                    minUnitView.setVisibility(View.VISIBLE);
                }
            }
        });
        maxAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    maxUnitView.setVisibility(View.INVISIBLE);
                } else {
                    maxUnitView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Responses to loadDictItems come back to onData or onFail, tagged with the request code
        // passed in.
        presenter = new FinancePresenter(this, this);
        initDatePickers();
        bindClickListeners();
    }

    /**
     * Both pickers start with the range 1 September 2019 to today and open on today. The setType
     * flags show year, month and day only. Choosing a start date narrows the end picker's range to
     * start through end. Choosing an end date gives the start picker the range 1 September 2019
     * through that end date.
     */
    private void initDatePickers() {
        endCalendar = Calendar.getInstance();
        endCalendar.setTime(DateUtils.getNowDate());
        startCalendar = Calendar.getInstance();
        // Calendar months are zero based, so 8 is September. set() leaves the current time of day
        // in place.
        startCalendar.set(2019, 8, 1);
        startPickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored as text such as "2019-09-15", and the label mirrors the
                // bean's value.
                requestBean.setStartDate(DateUtils.getInstance().formatDate(date, "yyyy-MM-dd"));
                startDateView.setText(requestBean.getStartDate());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // A new Calendar replaces the old one, so the end builder's new range starts at
                // the chosen date.
                startCalendar = calendar;
                startPicker.setDate(startCalendar);
                // the end date may not precede the chosen start date
                endPickerBuilder.setRangDate(startCalendar, endCalendar);
                // endPicker is replaced by a fresh build from the builder that now has the
                // narrowed range.
                endPicker = endPickerBuilder.build();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("完成").setTitleText("开始日期")
                .setCancelColor(getResources().getColor(R.color.publictools_gray_999999))
                .setSubmitColor(getResources().getColor(R.color.publictools_blue_color_main))
                .setRangDate(startCalendar, endCalendar).setDate(endCalendar);
        startPicker = startPickerBuilder.build();
        endPickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                requestBean.setEndDate(DateUtils.getInstance().formatDate(date, "yyyy-MM-dd"));
                endDateView.setText(requestBean.getEndDate());
                endCalendar = calendar;
                endPicker.setDate(calendar);
                // the start date may not follow the chosen end date
                startCalendar.set(2019, 8, 1);
                // The chosen end date becomes the start picker's upper bound.
                startPickerBuilder.setRangDate(startCalendar, calendar);
                startPicker = startPickerBuilder.build();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("完成").setTitleText("结束日期")
                .setCancelColor(getResources().getColor(R.color.publictools_gray_999999))
                .setSubmitColor(getResources().getColor(R.color.publictools_blue_color_main))
                .setRangDate(startCalendar, endCalendar).setDate(endCalendar);
        endPicker = endPickerBuilder.build();
    }

    /**
     * On the first tap, each dictionary field fetches its list (codes "1030" and "1032") and shows
     * loading. Later taps reopen the kept popup at the remembered position.
     */
    private void bindClickListeners() {
        fundsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fundsPicker != null) {
                    fundsPicker.setSelectedPosition(fundsIndex);
                    fundsPicker.showWithAnimation();
                } else {
                    presenter.loadDictItems(REQUEST_FUNDS, "1030");
                    showLoading(null);
                }
            }
        });
        fundsTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fundsTypePicker != null) {
                    fundsTypePicker.setSelectedPosition(fundsTypeIndex);
                    fundsTypePicker.showWithAnimation();
                } else {
                    presenter.loadDictItems(REQUEST_FUNDS_TYPE, "1032");
                    showLoading(null);
                }
            }
        });
        developView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the company list with dictionary code "1017". The choice comes back in
                // onActivityResult under REQUEST_COMPANY.
                DictActivity.start(ReceiptFindActivity.this, "1017", "选择收款公司", REQUEST_COMPANY, dictBean);
            }
        });
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPicker.show();
            }
        });
        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endPicker.show();
            }
        });
        queryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each amount must be blank or something Double.parseDouble accepts. For example,
                // "12.5" passes, while "12,5" shows a toast and stops the query.
                if (!isValidAmount(minAmountEdit) || !isValidAmount(maxAmountEdit)) {
                    ToastHelper.getInstance().showProgress("金额格式不正确");
                    return;
                }
                // Copies the typed fields just before sending. Dates, dictionary picks and the
                // company are already in the bean.
                collectFilter();
                Intent intent = new Intent(ReceiptFindActivity.this, ReceiptListActivity.class);
                intent.putExtra("data", requestBean);
                startActivity(intent);
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilters();
            }
        });
    }

    /**
     * Resets views, indexes, the company and the bean. The date calendars and the built pickers
     * keep whatever ranges the last date choices gave them.
     */
    private void resetFilters() {
        projectNameEdit.setText("");
        partnerEdit.setText("");
        minAmountEdit.setText("");
        maxAmountEdit.setText("");
        startDateView.setText("");
        endDateView.setText("");
        fundsView.setText("不限");
        fundsTypeView.setText("不限");
        developView.setText("全部");
        fundsIndex = 0;
        fundsTypeIndex = 0;
        dictBean = null;
        requestBean.clear();
    }

    /**
     * A blank amount box sets its bound back to -1, none. Both parses share one try block: min
     * "abc" with max "500" sets neither, while min "100" with max "abc" sets only the minimum.
     * Parse failures are only logged.
     */
    private void collectFilter() {
        // Blank name fields are stored as empty strings, not null.
        requestBean.setProjectName(projectNameEdit.getText().toString());
        requestBean.setPartnerName(partnerEdit.getText().toString());
        try {
            if (!TextUtils.isEmpty(minAmountEdit.getText().toString())) {
                requestBean.setMinAmount(Double.parseDouble(minAmountEdit.getText().toString()));
            } else {
                requestBean.setMinAmount(-1);
            }
            if (!TextUtils.isEmpty(maxAmountEdit.getText().toString())) {
                requestBean.setMaxAmount(Double.parseDouble(maxAmountEdit.getText().toString()));
            } else {
                requestBean.setMaxAmount(-1);
            }
        } catch (NumberFormatException e) {
            Logger.getInstance().logException(e);
        }
    }

    /**
     * Blank text counts as valid because it means no bound. Otherwise anything Double.parseDouble
     * accepts passes, such as "-5" or "1e3".
     */
    private boolean isValidAmount(EditText edit) {
        String text = edit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Only REQUEST_COMPANY results that carry data are handled, and resultCode is not checked. The
     * "company" extra sets both the label and the bean's deptCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == REQUEST_COMPANY) {
            dictBean = data.getParcelableExtra("company");
            developView.setText(dictBean.getItemName());
            requestBean.setDeptCode(dictBean.getItemCode());
        }
    }

    /**
     * Loading is hidden for every response. Unknown types are ignored, and each list is cast
     * without a check.
     */
    @Override
    public void onData(Object response, int type) {
        hideLoading();
        switch (type) {

            case REQUEST_FUNDS:
                showFundsPicker((List<DictBean>) response);
                break;

            case REQUEST_FUNDS_TYPE:
                showFundsTypePicker((List<DictBean>) response);
                break;

            default:
                break;
        }
    }

    /**
     * The titles keep the order of dicts, so a wheel position indexes dicts directly. The chosen
     * item's code must be an integer string, or parseInt throws when moneyCharge is set.
     */
    private void showFundsPicker(final List<DictBean> dicts) {
        ArrayList<String> titles = new ArrayList<>();
        for (DictBean dict : dicts) {
            titles.add(dict.getItemName());
        }
        fundsPicker = new SelectWheelPopup(this, titles, new SelectWheelPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                fundsIndex = position;
                requestBean.setMoneyCharge(Integer.parseInt(dicts.get(position).getItemCode()));
                fundsView.setText(item);
            }
        });
        // Shown at once after the first load. Later taps reuse this popup.
        fundsPicker.showWithAnimation();
    }

    /**
     * Works like showFundsPicker, but the parsed code goes into moneyType and the position into
     * fundsTypeIndex.
     */
    private void showFundsTypePicker(final List<DictBean> dicts) {
        ArrayList<String> titles = new ArrayList<>();
        for (DictBean dict : dicts) {
            titles.add(dict.getItemName());
        }
        fundsTypePicker = new SelectWheelPopup(this, titles, new SelectWheelPopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                fundsTypeIndex = position;
                requestBean.setMoneyType(Integer.parseInt(dicts.get(position).getItemCode()));
                fundsTypeView.setText(item);
            }
        });
        fundsTypePicker.showWithAnimation();
    }

    /**
     * A failed dictionary load leaves its picker null, so the next tap fetches again.
     */
    @Override
    public void onFail(String message, int type) {
        hideLoading();
        ToastHelper.getInstance().showProgress(message);
    }
}
