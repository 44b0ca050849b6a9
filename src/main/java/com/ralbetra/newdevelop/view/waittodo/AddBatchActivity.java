/*
 * Edits one refund batch passed in through the "batch" intent extra and hands it back to the
 * caller. initViewsAndEvents fills the amount, remark and date from that batch, builds a
 * year-month-day picker limited to a range around today, and then bindEvents wires the inputs. The
 * date picker writes its choice straight into the batch, while amount and remark are copied in
 * only when submit is pressed. Input changes run updateSubmitState, which enables submit only when
 * all three values are present, and submit returns the batch under "mBatch" with result code 1.
 */
package com.ralbetra.newdevelop.view.waittodo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.detail.RefundBean;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.Calendar;
import java.util.Date;

public class AddBatchActivity extends BaseActivity {

    //选择的日期
    private Calendar selectedCalendar;

    //最小与最大可选日期
    private Calendar minDateCalendar;
    private Calendar maxDateCalendar;

    //日期选择器
    private TimePickerBuilder datePickerBuilder;
    private TimePickerView datePicker;

    //日期
    private TextView dateTextView;
    private EditText amountEditText;
    private EditText remarkEditText;
    private Button submitButton;

    //批次信息
    private RefundBean.RefundBatchListBean batch;

    /**
     * Set on each touch-down to whether the touch hit the amount field and also lies within this
     * window; see dispatchTouchEvent.
     */
    private boolean touchInsideInput;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_add_batch;
    }

    @Override
    protected void initViewsAndEvents() {
        LyNavigationBar lyNavigationBar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        lyNavigationBar.setTitlText("新建批次");
        lyNavigationBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });

        lyNavigationBar.setGuiderVisible(true);
        ImageUtils.adjustViewForStatusBar(lyNavigationBar.getGuider(), this);

        //初始化view
        dateTextView = (TextView) findViewById(R.id.add_batch_date);
        amountEditText = (EditText) findViewById(R.id.add_batch_amount);
        remarkEditText = (EditText) findViewById(R.id.add_batch_remark);
        submitButton = (Button) findViewById(R.id.add_batch_submit);

        //设置默认日期与可选日期范围
        batch = (RefundBean.RefundBatchListBean) getIntent().getSerializableExtra("batch");
        selectedCalendar = Calendar.getInstance();
        // The range runs from three years before to ten years after today, on the same month and
        // day: with today as day D of month M in year Y, the earliest choice is D/M/Y-3 and the
        // latest D/M/Y+10.
        maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.set(selectedCalendar.get(Calendar.YEAR) + 10, selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
        minDateCalendar = Calendar.getInstance();
        minDateCalendar.set(selectedCalendar.get(Calendar.YEAR) - 3, selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));

        try {
            // The amount is shown as Java's default double text, so an amount of 1500 appears as
            // "1500.0".
            if (batch.getRefundAmount() != null) {
                amountEditText.setText(batch.getRefundAmount().doubleValue() + "");
            }
            if (!TextUtils.isEmpty(batch.getBriefDescription())) {
                remarkEditText.setText(batch.getBriefDescription());
            }

            // The raw date text is shown before parsing, so if parsing throws, the text still
            // shows it while selectedCalendar stays at today and the picker opens there.
            if (!TextUtils.isEmpty(batch.getRefundDate())) {
                dateTextView.setText(batch.getRefundDate());
                selectedCalendar.setTime(DateUtils.parseDate(batch.getRefundDate(), "yyyy-MM-dd"));
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        // On confirm, the chosen day is stored in the batch as yyyy-MM-dd text, shown, and fed
        // back to the picker so that reopening it starts on that day; the submit state is then
        // rechecked because the date is one of its three required values.
        datePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                batch.setRefundDate(DateUtils.getInstance().formatDate(date, "yyyy-MM-dd"));
                dateTextView.setText(batch.getRefundDate());

                Calendar newDate = Calendar.getInstance();
                newDate.setTime(date);
                selectedCalendar = newDate;
                datePicker.setDate(selectedCalendar);
                updateSubmitState();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("退款日期")
                .setCancelColor(getResources().getColor(R.color.publictools_gray_999999))
                .setSubmitColor(getResources().getColor(R.color.publictools_blue_color_main))
                .setRangDate(minDateCalendar, maxDateCalendar)
                .setDate(selectedCalendar);

        // build comes after all builder settings: year, month and day columns only, and a range of
        // minDateCalendar to maxDateCalendar. Both the date text click and the select callback use
        // the built picker.
        datePicker = datePickerBuilder.build();
        bindEvents();
    }

    private void bindEvents() {
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });

        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including clearing the field, so submit turns off as soon
                // as the amount becomes empty.
                updateSubmitState();
            }
        });

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Text that is not a number, such as "." or "1,000", makes parseDouble throw;
                    // submit then does nothing and the screen stays open without a result. "12.5"
                    // is stored as 12.5.
                    batch.setRefundAmount(Double.parseDouble(amountEditText.getText().toString()));
                } catch (NumberFormatException e) {
                    return;
                }
                // The remark reaches the batch only here, so edits made before submit are not in
                // it.
                batch.setBriefDescription(remarkEditText.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("mBatch", batch);
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Checks amount, remark and the batch date in that order. The first empty one disables submit
     * and greys it; only when all three are non-empty is submit enabled, turned blue and true
     * returned.
     */
    private boolean updateSubmitState() {
        boolean enabled = false;
        if (TextUtils.isEmpty(amountEditText.getText().toString())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.publictools_gray_color_line_c7));
        } else if (TextUtils.isEmpty(remarkEditText.getText().toString())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.publictools_gray_color_line_c7));
        } else if (TextUtils.isEmpty(batch.getRefundDate())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.publictools_gray_color_line_c7));
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.publictools_text_color_blue));

            enabled = true;
        }

        return enabled;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-down is inspected: it records whether the touch falls inside the amount field
        // and, if so, inside this window. Every event, down or not, still goes on unchanged to the
        // normal dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInsideInput = TouchHelper.isTouchInView(amountEditText, event);
                if (touchInsideInput) {
                    touchInsideInput = TouchHelper.isTouchInWindow(this, event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
