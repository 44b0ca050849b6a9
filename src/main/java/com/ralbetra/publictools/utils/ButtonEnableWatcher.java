/*
 * Enables a Button, or else a TextView, only when every watched EditText holds at least one
 * character and markReady has been called. The check reruns after each text change this watcher
 * receives.
 */
package com.ralbetra.publictools.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * 统一提交按钮的可用状态管理
 */
public class ButtonEnableWatcher implements android.text.TextWatcher {
	private List<EditText> editTexts;
	/**
	 * Starts false, so the target stays disabled until markReady is called, even when all fields
	 * are filled.
	 */
	private boolean ready = false;
	private Button button;
	private TextView textView;

	/**
	 * 传递的是按钮
	 */
	public ButtonEnableWatcher(List<EditText> editTexts, Button button) {
		this.editTexts = editTexts;
		this.button = button;
	}

	/**
	 * 传递的是文本View
	 */
	public ButtonEnableWatcher(List<EditText> editTexts, TextView textView) {
		this.editTexts = editTexts;
		this.textView = textView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Does not refresh the target itself; the new state shows on the next afterTextChanged.
	 */
	public void markReady() {
		this.ready = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean can = true;
		for (int i = 0; i < editTexts.size(); i++) {
			if (editTexts.get(i).length() < 1) {
				can = false;
				break;
			}
		}
		if (can && ready) {
			(button != null ? button : textView).setEnabled(true);
		} else {
			(button != null ? button : textView).setEnabled(false);
		}
	}
}
