/*
 * Binds an editable score field and remark field to the ApproverObject inside the BeanWrapper at
 * the given position, and writes every edit back into that same bean and list slot. Each bind
 * first detaches the watchers from the previous bind, then prefills both fields, and only then
 * attaches new watchers. Because of that order, the prefill setText calls do not write back, and a
 * reused holder never writes into the row it showed before. The remark watcher also shows the
 * remark's character count in a separate text view.
 */
package com.ralbetra.newdevelop.view.holder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.BeanWrapper;
import com.ralbetra.newdevelop.bean.detail.ApproverObject;
import com.ralbetra.publictools.utils.Logger;

import java.util.List;

/**
 * 领导评分和评语
 */

public class ApproverScoreViewHolder extends BaseViewHolder<BeanWrapper> {

    private EditText gradeInput;
    private EditText commendInput;
    private TextView gradeNumText;
    /**
     * The watchers from the latest bind are kept so the next bind can remove them from the reused
     * EditTexts.
     */
    private TextWatcher gradeWatcher;
    private TextWatcher commendWatcher;

    public ApproverScoreViewHolder(View itemView) {
        super(itemView);
        gradeInput = itemView.findViewById(R.id.item_common_grade);
        commendInput = itemView.findViewById(R.id.item_common_commend);
        gradeNumText = itemView.findViewById(R.id.item_grade_num);
    }

    @Override
    public void bind(final int position, final List<BeanWrapper> datas) {
        // Removal runs before the early returns, so a row with missing data still loses the
        // previous row's watchers.
        if (gradeWatcher != null) {
            gradeInput.removeTextChangedListener(gradeWatcher);
        }
        if (commendWatcher != null) {
            commendInput.removeTextChangedListener(commendWatcher);
        }
        if (datas==null || datas.size() <= 0 || datas.get(position) == null) {
            return;
        }
        final BeanWrapper wrapper = datas.get(position);
        // wrapper.data must be an ApproverObject, or this cast throws ClassCastException.
        final ApproverObject dataBean = (ApproverObject) wrapper.data;
        if(null==dataBean){
            return;
        }

        // The score is prefilled only when positive, so 0 and -1 clear the field.
        // Likewise, the remark below is prefilled only when non-empty, else cleared.
        if (dataBean.leaderScore > 0) {
            gradeInput.setText(dataBean.leaderScore + "");
        } else {
            gradeInput.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.leaderRemark)) {
            commendInput.setText(dataBean.leaderRemark);
        } else {
            commendInput.setText("");
        }

        gradeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that Integer.parseInt rejects, such as an empty field, a non-number or a
                // value beyond int range, stores -1. For example, "85" stores 85 and "" stores -1.
                // On the next bind, -1 is shown as an empty field.
                try {
                    dataBean.leaderScore = Integer.parseInt(s.toString());
                    wrapper.data = dataBean;
                    // The bean was changed in place, and the same wrapper is stored back at
                    // position.
                    datas.set(position, wrapper);
                } catch (Exception exception) {
                    Logger.getInstance().logException(exception);
                    dataBean.leaderScore = -1;
                    wrapper.data = dataBean;
                    datas.set(position, wrapper);
                }
            }
        };
        gradeInput.addTextChangedListener(gradeWatcher);

        commendWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataBean.leaderRemark = s.toString();
                wrapper.data = dataBean;
                datas.set(position, wrapper);
                // The count shows the remark length in characters, so "abc" shows 3. It changes
                // only on edits, because the prefill runs before this watcher is attached.
                gradeNumText.setText(s.toString().length() + "");
            }
        };
        commendInput.addTextChangedListener(commendWatcher);
    }

}
