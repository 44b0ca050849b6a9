/*
 * EditText that keeps a clear icon in its right compound-drawable slot while it holds text, and
 * empties itself when a tap lands on that icon's strip. A TextWatcher shows or hides the icon on
 * every edit. An optional separate line view is recoloured when focus changes.
 */
package com.ralbetra.publictools.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * An EditText with a clear button at its right end, shown while it holds text; a tap on it empties
 * the field.
 */
public class ClearEditText extends EditText {
    private static final int FOCUSED_LINE = 0xFF0091EA;
    private static final int NORMAL_LINE = 0xFFE4E4E4;
    private Drawable clearDrawable;
    private View backgroundView;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size; for example, 40 px text gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear(s.length() > 0);
            }
        });
        // Text set from XML arrives in the super constructor before the watcher exists, so the
        // icon is set once here.
        showClear(getText().length() > 0);
    }

    /** Shows or hides the clear button; the next edit sets it again. */
    public void setClearIconVisible(boolean visible) {
        showClear(visible);
    }

    private void showClear(boolean visible) {
        // The left, top and bottom drawables are kept; only the right slot changes.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /**
     * The line under the field: it turns the accent colour while the field has focus.
     */
    public void setBackgroundView(View line) {
        backgroundView = line;
        // Colours the line at once, since the field may already have focus when the line is
        // attached.
        line.setBackgroundColor(isFocused() ? FOCUSED_LINE : NORMAL_LINE);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(focused ? FOCUSED_LINE : NORMAL_LINE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only while the icon shows; the total right padding covers the
        // drawable and its padding, so a release inside that strip clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Setting empty text fires the watcher, which hides the icon; returning true keeps
            // this up event from the EditText's own handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
