/*
 * A small drop-down menu with edit and delete entries, shown under an anchor view. A tap first
 * dismisses the window and then passes to OnRefundOptionListener one of the two ID constants,
 * together with the text of the tapped entry.
 */
package com.ralbetra.newdevelop.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralbetra.newdevelop.R;

/**
 * Function:退货申请列表操作Popup
 */

public class RefundOptionPopup implements View.OnClickListener {
    /**
     * Codes passed to the listener; they are separate from the view ids in the layout.
     */
    public static final int DELETE_ID = 100001;
    public static final int EDIT_ID = 100002;

    public RefundOptionPopup(Activity activity, OnRefundOptionListener listener) {
        this.listener = listener;
        initPopup(activity);
    }

    PopupWindow popupWindow;
    TextView editView, deleteView;
    private OnRefundOptionListener listener;

    public interface OnRefundOptionListener {
        void onOptionSelected(int id, String text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissed before the listener runs, whichever view was tapped.
        popupWindow.dismiss();
        if (id == R.id.pop_refund_edit) {
            listener.onOptionSelected(EDIT_ID, editView.getText().toString());

        }
        if (id == R.id.pop_refund_del) {
            listener.onOptionSelected(DELETE_ID, deleteView.getText().toString());
        }
    }

    protected void initPopup(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.newdevelop_refund_pop_option, null);
        editView = (TextView) view.findViewById(R.id.pop_refund_edit);
        deleteView = (TextView) view.findViewById(R.id.pop_refund_del);

        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // Sized to its content; a background drawable together with outside-touchable and
        // focusable lets a touch outside or the back key close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void show(View anchor) {
        // Places the window below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
