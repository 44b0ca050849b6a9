/*
 * A popup listing four sort orders, two by time and two by amount, plus cancel. Each tap hides the
 * popup with its animation. For the four sort views it then reports one of the SORT_ codes with
 * the label shown on that view; cancel reports nothing. The view fields are set in onViewCreated
 * and have no initializers, so the values set during the super constructor are kept.
 */
package com.ralbetra.newdevelop.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.newdevelop.R;
import com.ralbetra.publictools.views.wheel.BasePopupWindow;

/**
 * Function:排序规则
 */

public class SortPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Codes handed to OnSortSelectedListener as plain ints, separate from the view ids.
     */
    public static final int SORT_TIME_DESC = 1;  // 时间排序,降序
    public static final int SORT_TIME_ASC = 2;  // 时间排序，升序
    public static final int SORT_AMOUNT_DESC = 3; // 金额排序，降序
    public static final int SORT_AMOUNT_ASC = 4; // 金额排序，升序

    public SortPopup(Activity activity, OnSortSelectedListener listener) {
        super(activity, R.layout.newdevelop_pop_sort, false);
        this.listener = listener;

    }

    private OnSortSelectedListener listener;

    TextView timeDescView;
    TextView timeAscView;
    TextView amountDescView;
    TextView amountAscView;

    public interface OnSortSelectedListener {
        /**
         * 选中项
         *
         * @param code 选中项的唯一标识符
         * @param text 选中项的文字
         */
        void onSortSelected(int code, String text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs for every tapped view, including cancel, which matches none of the checks below.
        hideWithAnimation();
        // Each branch sends the label text read from the view, so changing the text in the layout
        // changes what the listener receives.
        if (id == R.id.pop_sort_time_asc) {
            listener.onSortSelected(SORT_TIME_ASC, timeAscView.getText().toString());

        }
        if (id == R.id.pop_sort_time_desc) {
            listener.onSortSelected(SORT_TIME_DESC, timeDescView.getText().toString());

        }
        if (id == R.id.pop_sort_amount_desc) {
            listener.onSortSelected(SORT_AMOUNT_DESC, amountDescView.getText().toString());

        }
        if (id == R.id.pop_sort_amount_asc) {
            listener.onSortSelected(SORT_AMOUNT_ASC, amountAscView.getText().toString());
        }
    }

    @Override
    protected void onViewCreated(View view) {
        // Cancel shares this click listener and is handled only by the hide at the top of onClick.
        TextView cancelView = (TextView) view.findViewById(R.id.pop_sort_cancel);
        cancelView.setOnClickListener(this);

        amountDescView = (TextView) view.findViewById(R.id.pop_sort_amount_desc);
        amountAscView = (TextView) view.findViewById(R.id.pop_sort_amount_asc);
        timeDescView = (TextView) view.findViewById(R.id.pop_sort_time_desc);
        timeAscView = (TextView) view.findViewById(R.id.pop_sort_time_asc);

        amountDescView.setOnClickListener(this);
        amountAscView.setOnClickListener(this);
        timeDescView.setOnClickListener(this);
        timeAscView.setOnClickListener(this);
    }

}
