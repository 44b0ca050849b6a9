/*
 * A popup with one looping wheel of strings that reports the confirmed position and text to
 * OnItemSelectedListener; cancel only hides it. onViewCreated must have run inside the super
 * constructor: it finds and styles the wheel, and the constructor then loads the items into it.
 */
package com.ralbetra.newdevelop.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.newdevelop.R;
import com.ralbetra.publictools.views.wheel.BasePopupWindow;
import com.ralbetra.publictools.views.wheel.LineConfig;
import com.ralbetra.publictools.views.wheel.WheelListView;

import java.util.ArrayList;

/**
 * Function:选择列表弹出框
 */

public class SelectWheelPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * wheel is assigned in onViewCreated during super(). It and lineConfig have no initializer,
     * because one would reset them after super returns, while items is initialized after super and
     * only then filled.
     */
    public SelectWheelPopup(Activity activity, ArrayList<String> items, OnItemSelectedListener listener) {
        super(activity, R.layout.newdevelop_pop_select_wheel, false);
        this.listener = listener;
        this.items.addAll(items);
        this.wheel.setItems(items);
    }

    private WheelListView wheel;
    private ArrayList<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    /**
     * Only moves the wheel; OnItemSelectedListener is called only from confirm.
     */
    public void setSelectedPosition(int index) {
        wheel.setSelectedIndex(index);
    }
    public interface OnItemSelectedListener {

        void onItemSelected(int pos, String item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            hideWithAnimation();
        } else if (id == R.id.tv_confirm) {
            // Reads position and item from the wheel at confirm time, so only where the wheel
            // rests then counts.
            listener.onItemSelected(wheel.getCurrentPosition(), wheel.getSelectedItem());
            hideWithAnimation();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        wheel = (WheelListView) view.findViewById(R.id.wheel);

        lineConfig = new LineConfig();
        lineConfig.setColor(0xffc7c7c7);
        lineConfig.setWidth(0.0f);

        wheel.setCanLoop(true);
        wheel.setTextSize(15);
        wheel.setSelectedTextColor(0xff0091ea);
        wheel.setUnSelectedTextColor(0xff999999);
        wheel.setLineConfig(lineConfig);
        wheel.setOnWheelChangeListener(new WheelListView.OnWheelChangeListener() {
            @Override
            public void onWheelChanged(boolean isUserScroll, int pos, String item) {

            }
        });
    }

    LineConfig lineConfig;
}
