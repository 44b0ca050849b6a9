/*
 * A text input row inflated into this RelativeLayout, holding a hint or date label, an EditText
 * limited by a length filter, a counter label and a send button. The limit comes from the
 * newdevelop_maxLength attribute, which is read in the constructor before initViews builds the
 * filter, and defaults to Integer.MAX_VALUE. Pressing send passes the raw text to
 * OnSendClickListener, while getEditTextContent returns it trimmed. Several accessors look the
 * EditText up again if the field is null.
 */
package com.ralbetra.newdevelop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.newdevelop.R;
import com.ralbetra.publictools.utils.ToastHelper;

/**
 * Function: 自定义输入文本控件
 */

public class EditInputTextView extends RelativeLayout {
    private Context context;
    private LinearLayout inputLayout;
    private TextView dateView;
    private EditText editText;
    private TextView counterView, sendView;

    private int maxLength = Integer.MAX_VALUE;
    private OnSendClickListener sendListener;

    public interface OnSendClickListener {
        void onSend(String content);
    }

    public EditInputTextView(Context context) {
        this(context, null);
    }

    public EditInputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.newdevelop_edit_input_textview);
        // Must be read before initViews, which hands maxLength to the filter once; changing the
        // field later has no effect on the filter.
        maxLength = a.getInteger(R.styleable.newdevelop_edit_input_textview_newdevelop_maxLength, Integer.MAX_VALUE);
        a.recycle();
        initViews();
    }


    private void initViews() {
        context = getContext();
        // Inflating with this as root attaches the layout as children of this view, so the
        // returned view is this view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.newdevelop_new_dev_editinput_view, this);
        inputLayout = (LinearLayout) inflate.findViewById(R.id.ll_input);
        dateView = (TextView) inflate.findViewById(R.id.tv_hint);
        editText = (EditText) inflate.findViewById(R.id.et_remark);
        counterView = (TextView) inflate.findViewById(R.id.text_number);
        sendView = (TextView) inflate.findViewById(R.id.tv_send);

        MaxLengthFilter receiveMsgLengthFilter = new MaxLengthFilter(maxLength, context);
        // setFilters replaces any filters set in the layout with this single one.
        editText.setFilters(new InputFilter[]{receiveMsgLengthFilter});

        sendView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sends when the finger goes down, not on release, and returning true consumes
                // every touch event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (sendListener != null) {
                            // The text is passed untrimmed and the field is not cleared here.
                            sendListener.onSend(editText.getText().toString());
                        }
                        break;

                }
                return true;
            }
        });
    }

    public void setEditHint(String hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setDate(String date) {
        if (dateView != null) {
            dateView.setText(date);
        }
    }

    public void setDateHintVisibility(boolean visibility) {
        if (dateView != null) {
            dateView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setSendViewVisibility(boolean visibility) {
        if (sendView != null) {
            sendView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setSendText(String text) {
        if (sendView == null)
            sendView = (TextView) findViewById(R.id.tv_send);
        sendView.setText(text);
    }

    public void setInputVisibility(boolean visible) {
        // Hides this whole view, not just the input row.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnSendClickListener(OnSendClickListener sendClickListener) {
        sendListener = sendClickListener;
    }

    public void setEditText(String content) {
        if (editText == null)
            editText = (EditText) findViewById(R.id.et_remark);
        editText.setText(content);
    }

    public EditText getEditTextView() {
        if (editText == null)
            editText = (EditText) findViewById(R.id.et_remark);
        return editText;
    }

    public String getEditTextContent() {
        if (editText == null)
            editText = (EditText) findViewById(R.id.et_remark);
        return editText.getText().toString().trim();
    }

    public void setSelection(int length) {
        if (editText == null)
            editText = (EditText) findViewById(R.id.et_remark);
        editText.setSelection(length);
    }

    //EditView限制输入字数
    class MaxLengthFilter implements InputFilter {
        private final int maxLength;
        private Context context;

        public MaxLengthFilter(int max, Context context) {
            maxLength = max;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 获取当前可以输入多少字数
            int keep = maxLength - (dest.length() - (dend - dstart));
            // keep is the room left once the replaced span is removed: with maxLength 10, an
            // 8-character text and nothing replaced, keep is 2. At 0 or less the whole input is
            // refused with a toast naming the limit.
            if (keep <= 0) {
                ToastHelper.getInstance().showProgress("字数不能超过" + maxLength);
                return "";
            } else if (keep >= end - start) {
                // Returning null tells the framework to accept the source unchanged.
                return null;
            } else {
                // keep becomes an end index into source, so pasting 5 characters with 2 left
                // inserts source[start, start + 2).
                keep += start;
                // Ends the cut one char earlier if it would split a surrogate pair; if nothing is
                // left, the input is refused.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMaxLength() {
            return maxLength;
        }
    }
}
