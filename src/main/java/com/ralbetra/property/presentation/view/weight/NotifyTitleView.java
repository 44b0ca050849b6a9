/*
 * Frame layout that inflates a title bar layout holding a title text and a navigation button, and
 * adds it as its only child. Callers can set the title text and a click listener for the whole
 * frame.
 */
package com.ralbetra.property.presentation.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralbetra.property.R;

public class NotifyTitleView extends FrameLayout {

    TextView titleView;
    ImageButton navButton;

    public NotifyTitleView(Context context) {
        this(context, null);
    }

    public NotifyTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // A view has no parent during its own construction, so getParent() gives null and inflate
        // returns the new layout root unattached, for addView below to attach it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.property_view_notify_title,
                (ViewGroup)getParent());
        titleView = (TextView)root.findViewById(R.id.notify_title);
        navButton = (ImageButton)root.findViewById(R.id.notify_nav);
        addView(root);
    }

    public void setText(String text){
        titleView.setText(text);
    }

    /**
     * The listener goes on this whole frame, not on navButton, so a click anywhere on the title
     * bar fires it.
     */
    public void setOnViewClickListener(OnClickListener onViewClickListener){
        this.setOnClickListener(onViewClickListener);
    }
}
