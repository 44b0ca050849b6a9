/*
 * Shows a full-width popup of three radio buttons for picking a form type and reports the pick
 * through FormTypeListener. The constructor builds the window at once. Tapping a button sends its
 * TYPE_ constant and a display name, then closes the window. Every close, however it happens, ends
 * in onDismiss. setListener must be called before the popup can be tapped or closed, because the
 * handlers call the listener without a null check.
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

public class CheckerFormTypePopup {

	private PopupWindow popupWindow;
	private FormTypeListener listener;
	/**
	 * Held weakly so the popup does not keep the activity reachable; it is read only while
	 * inflating the layout.
	 */
	private WeakReference<Activity> activityRef;

	public static final int TYPE_DECORATE = 1;
	public static final int TYPE_REPAIR = 2;
	public static final int TYPE_INSPECTION = 3;
    private RadioButton decorateRadio;
    private RadioButton inspectionRadio;
    private RadioButton repairRadio;

    public CheckerFormTypePopup(Activity act) {
		activityRef = new WeakReference<Activity>(act);
		initPopup();
	}

	protected void initPopup() {
		View view = LayoutInflater.from(activityRef.get()).inflate(
				R.layout.property_pop_checker_form_type, null);
		// The final true makes the window focusable, so it takes input focus while shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.propertyAnimationZoomLight);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.pop_checker_form_type_rg);

        decorateRadio = (RadioButton) view.findViewById(R.id.pop_checker_form_decorate);
        inspectionRadio = (RadioButton) view.findViewById(R.id.pop_checker_form_inspection);
        repairRadio = (RadioButton) view.findViewById(R.id.pop_checker_form_repair);

        inspectionRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeSelected(TYPE_INSPECTION, "日常巡检");
                dismissPopup();
            }
        });

        decorateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeSelected(TYPE_DECORATE, "装修任务");
                dismissPopup();
            }
        });
        repairRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTypeSelected(TYPE_REPAIR, "报修任务");
                dismissPopup();
            }
        });

		// 触摸其他地方的时候消失
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissPopup();
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs after the dismiss call.
				return false;
			}
		});

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismiss();
			}
		});
	}

	public void setListener(FormTypeListener listener) {
		this.listener = listener;
	}

	/**
	 * The constructor runs initPopup, so popupWindow is already set here; this closes any showing
	 * window and returns the same instance for the caller to show.
	 */
	public PopupWindow getPopup() {
		if (popupWindow != null) {
			dismissPopup();
			return popupWindow;
		}
		initPopup();
		return popupWindow;
	}

	/**
	 * setChecked does not fire the buttons' click listeners, so this marks a choice without
	 * calling onTypeSelected or closing the popup. Values other than the three TYPE_ constants
	 * change nothing.
	 */
	public void selectType(int type){
        switch (type){
            case TYPE_REPAIR:
                repairRadio.setChecked(true);
                break;
            case TYPE_DECORATE:
                decorateRadio.setChecked(true);
                break;
            case TYPE_INSPECTION:
                inspectionRadio.setChecked(true);
                break;
        }
    }

	private void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public interface FormTypeListener {
		void onTypeSelected(int type, String name);

		void onDismiss();
	}
}
