package com.ralbetra.publictools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A flat button: its word centred on the background the layout gives it.
 */
public class LyButton extends TextView {

    public LyButton(Context context) {
        this(context, null);
    }

    public LyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
