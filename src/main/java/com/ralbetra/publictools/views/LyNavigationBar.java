package com.ralbetra.publictools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.publictools.ResourceIds;

/**
 * Title bar: a centred title and a back button (hidden until setBackVisible(true)).
 */
public class LyNavigationBar extends RelativeLayout {
    private TextView titleView;
    private View backView;
    private OnBackClickListener backListener;

    public interface OnBackClickListener {
        void onTitleBarBackClick(View v);
    }

    public LyNavigationBar(Context context) {
        this(context, null);
    }

    public LyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.layout.publictools_navigation_bar, this, true);
        if (getBackground() == null) {
            setBackgroundResource(ResourceIds.color.publictools_navigation_bar_bg);
        }
        titleView = (TextView) findViewById(ResourceIds.id.navigation_bar_title);
        backView = findViewById(ResourceIds.id.navigation_bar_back);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onTitleBarBackClick(v);
                }
            }
        });
    }

    public void setTitlText(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backListener = listener;
    }
}
