/*
 * Builds a loading dialog from a fixed layout, showing the given message when it is not empty and
 * ignoring touches outside; the caller shows and dismisses it.
 */
package com.calvonor.middlelib.frame.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.middlelib.R;
import com.calvonor.middlelib.frame.constants.FrameConstants;

/**
 * 公共的Dialog
 */
public class LoadingDialogs {
	
	/**
	 * 创建一个加载对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loaddialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// An empty message leaves the layout's default tip text in place.
		if (!TextUtils.isEmpty(msg)) {
			TextView textView = (TextView) layout
					.findViewById(R.id.tipTextView);
			textView.setText(msg);// 提示文字
		}
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCanceledOnTouchOutside(false);
		// The width is LARGE_SIZE / 3 * 2 with integer division: 800 / 3 is 266, and times 2 gives
		// 532 pixels.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				FrameConstants.LARGE_SIZE / 3 * 2, LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}
}
