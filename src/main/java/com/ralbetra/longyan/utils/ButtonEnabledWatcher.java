/*
 * Text watcher to add to each EditText in a list: after every edit it enables the given Button or
 * TextView only while every field holds at least one character.
 */
package com.ralbetra.longyan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class ButtonEnabledWatcher implements TextWatcher {

    /**
     * 需要监听的输入框集合
     */
    private List<EditText> editTexts;
    /**
     * 需要设置是否可点的按钮
     */
    private Button button;

    /**
     * 需要设置是否可点的TextView
     */
    private TextView textView;

    /**
     * Only one of button and textView is set, depending on which constructor was used.
     * afterTextChanged picks whichever is non-null.
     */
    public ButtonEnabledWatcher(List<EditText> editTexts, Button button) {
        this.editTexts = editTexts;
        this.button = button;
    }

    public ButtonEnabledWatcher(List<EditText> editTexts, TextView textView) {
        this.editTexts = editTexts;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enable = true;
        // Stops at the first empty field: with texts "a", "" and "b" the loop breaks at the second
        // and disables the target. An empty list leaves the target enabled.
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).length() < 1) {
                enable = false;
                break;
            }
        }
        // 按钮或TextView，取构造时传入的那一个
        TextView target = button != null ? button : textView;
        if (enable) {
            target.setEnabled(true);
        } else {
            target.setEnabled(false);
        }
    }
}
