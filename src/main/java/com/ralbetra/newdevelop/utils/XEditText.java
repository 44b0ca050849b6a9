/*
 * Extends EditText with two things: reading the text back without the space separator, and
 * forwarding text events to a listener of its own interface. Nothing here inserts the spaces;
 * getNonSeparatorText removes every one of them, wherever they came from.
 */
package com.ralbetra.newdevelop.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for numbers typed in groups (such as a bank account): the text without its
 * separating spaces, and a text listener of its own.
 */
public class XEditText extends EditText {

    private static final String SEPARATOR = " ";

    public interface OnTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more watcher, so two calls make two listeners receive every change. The
     * listener must not be null, because each event calls it directly.
     */
    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    public String getNonSeparatorText() {
        // Removes every space: "6222 0200 1234" gives "622202001234".
        return getText().toString().replace(SEPARATOR, "");
    }
}
