package com.ralbetra.publictools.views.wheel;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that rises from the bottom of an activity. The subclass's onViewCreated runs inside
 * this constructor, with the inflated layout, before the subclass's own fields are set.
 */
public abstract class BasePopupWindow extends PopupWindow {

    private final Activity activity;

    /**
     * @param outsideTouchable whether a touch outside the popup closes it
     */
    public BasePopupWindow(Activity activity, int layoutId, boolean outsideTouchable) {
        super(LayoutInflater.from(activity).inflate(layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(outsideTouchable);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        onViewCreated(getContentView());
    }

    /**
     * A popup that a touch outside closes.
     */
    public BasePopupWindow(Activity activity, int layoutId) {
        this(activity, layoutId, true);
    }

    protected abstract void onViewCreated(View view);

    public void showWithAnimation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hideWithAnimation() {
        dismiss();
    }
}
