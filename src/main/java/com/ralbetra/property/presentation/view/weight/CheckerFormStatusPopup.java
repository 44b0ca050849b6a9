/*
 * Shows a full-width, focusable popup with three radio choices for filtering checker forms by
 * status. Each choice reports its status code and label text to the registered StatusListener and
 * then closes the popup. The popup is built once in the constructor and reused through
 * getPopupWindow. selectStatus only moves the radio check mark and sends nothing to the listener.
 * The listener must be set before the popup is shown, because the click and dismiss handlers call
 * it without a null check.
 */
package com.ralbetra.property.presentation.view.weight;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralbetra.property.R;

import java.lang.ref.WeakReference;

public class CheckerFormStatusPopup {

    private PopupWindow popupWindow;

    /**
     * Held weakly so the popup does not keep the Activity alive; it is only read once, while
     * inflating in createPopup.
     */
    private WeakReference<Activity> activityRef;

    private RadioButton allButton;
    private RadioButton incompleteButton;
    private RadioButton completeButton;

    /**
     * The three status codes passed to onStatusSelected and accepted by selectStatus: -1 for all,
     * 0 for incomplete, 1 for complete.
     */
    public static final int STATUS_ALL = -1;
    public static final int STATUS_INCOMPLETE = 0;
    public static final int STATUS_COMPLETE = 1;

    private StatusListener listener;

    public CheckerFormStatusPopup(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        createPopup();
    }

    /**
     * Inflates the layout with no parent and wraps it in a PopupWindow whose last argument, true,
     * makes it focusable. It then wires each button to report its code and close the popup.
     */
    protected void createPopup() {
        LayoutInflater inflater = LayoutInflater.from(activityRef.get());
        View rootView = inflater.inflate(R.layout.property_pop_checker_form_status, null);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.propertyAnimationZoomLight);

        RadioGroup rg = (RadioGroup)rootView.findViewById(R.id.pop_checker_form_status_rg);

        allButton = (RadioButton)rootView.findViewById(R.id.pop_checker_form_status_all);
        incompleteButton = (RadioButton)rootView.findViewById(R.id.pop_checker_form_status_incomplete);
        completeButton = (RadioButton)rootView.findViewById(R.id.pop_checker_form_status_complete);

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStatusSelected(STATUS_ALL, "全部状态");
                dismissPopup();
            }
        });

        incompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStatusSelected(STATUS_INCOMPLETE, " 未完成");
                dismissPopup();
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStatusSelected(STATUS_COMPLETE, "已完成");
                dismissPopup();
            }
        });

        // A touch anywhere on the popup's root view closes it. Returning false leaves the event
        // unconsumed, so the radio buttons still get their clicks.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });

        // Every way of closing, whether by button, by touch or by the window itself, ends here, so
        // onDismiss runs once per close.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });

    }

    /**
     * Returns the existing window after closing it if it is showing, so callers get a hidden
     * window they can show again. A new window is built only when none exists yet.
     */
    public PopupWindow getPopupWindow() {
        PopupWindow popupWindow1;
        if (this.popupWindow != null) {
            dismissPopup();
            popupWindow1 = this.popupWindow;
        } else {
            createPopup();
            popupWindow1 = this.popupWindow;
        }
        return popupWindow1;
    }

    /**
     * Only checks the matching button. The listener is not called, and any code other than -1, 0
     * or 1 changes nothing.
     */
    public void selectStatus(int status) {
        switch (status){
            case STATUS_ALL:
                allButton.setChecked(true);
                break;
            case STATUS_INCOMPLETE:
                incompleteButton.setChecked(true);
                break;
            case STATUS_COMPLETE:
                completeButton.setChecked(true);
                break;
        }
    }

    /**
     * Guarded so that a close while nothing is showing does nothing.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    public interface StatusListener {

        void onStatusSelected(int status, String text);

        void onDismiss();
    }
}
