/*
 * Builds one app-styled dialog from a fixed layout and lets callers set it up through chained
 * setters before calling show. The constructor does nothing if the activity is missing or
 * finishing, which leaves the dialog and views null; that is why each setter checks for null and
 * show checks the activity. Setting a button records a flag, and show reads both flags to decide
 * whether the divider appears or a lone button gets its own background, so buttons must be set
 * before show. initDownloadView swaps in a progress layout, which updateProgress then fills.
 */
package com.calvonor.middlelib.frame.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralbetra.middlelib.R;

import java.lang.ref.WeakReference;

/**
 *  这是对AlertDialog的一个辅助类，主要使用与统一App的样式以及传递一些实现方法。
 *
 */
public class AlertDialogHelper {
	public Dialog dialog;

	private View contentView;
	private Button positiveButton;
	private Button negativeButton;
	private TextView titleView;
	private TextView messageView;
	private TextView fileSizeView;
	private TextView percentView;
	private ProgressBar progressBar;
	private LinearLayout contentContainer;
	private View buttonDivider;
	private boolean hasNegativeButton;
	private boolean hasPositiveButton;
	private Activity activity;

	public AlertDialogHelper(Activity activity) {
		WeakReference<Activity> weakReference = new WeakReference<Activity>(activity);
		if (null == weakReference.get() || weakReference.get().isFinishing()) {
			return;
		}

		this.activity = weakReference.get();
		// Climbs to the outermost parent so the dialog belongs to the top-level activity rather
		// than an embedded child activity.
		while (this.activity.getParent() != null) {
			this.activity = this.activity.getParent();
		}

		dialog = new Dialog(this.activity, R.style.alertDialog_style);
		contentView = View.inflate(this.activity, R.layout.layout_alertdialog_view, null);
		titleView = (TextView) contentView.findViewById(R.id.title);
		messageView = (TextView) contentView.findViewById(R.id.message);
		contentContainer = (LinearLayout) contentView.findViewById(R.id.content);
		negativeButton = (Button) contentView.findViewById(R.id.NO);
		positiveButton = (Button) contentView.findViewById(R.id.YES);
		buttonDivider = contentView.findViewById(R.id.view);

		// Must come before setContentView, because a window feature cannot be requested after
		// content has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
		// The dialog is 70% of the screen width; on a screen 1080 pixels wide that is 756 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (screenWidth * 0.7),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(contentView, params);
	}

	public interface OnButtonClickListener {
		void onClick(DialogInterface dialog);
	}

	public boolean isShowing() {
		boolean isShowing = false;
		if (null != dialog) {
			isShowing = dialog.isShowing();
		}
		return isShowing;
	}

	/**
	 * 设置标题栏的内容
	 */
	public AlertDialogHelper setTitle(int resId) {
		String title = "";
		// A resource id of 0 or less yields an empty string, which setTitle(String) ignores.
		if (null != activity && resId > 0) {
			title = activity.getString(resId);
		}
		return setTitle(title);
	}

	/**
	 * 设置标题栏的内容
	 */
	public AlertDialogHelper setTitle(String title) {
		// Empty titles are ignored, so the title view's text and visibility stay as they were.
		if (null != titleView && !TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}

		return this;
	}

	/**
	 * 设置布局元素
	 */
	public AlertDialogHelper setContentView(View v) {
		if (null != v && null != contentContainer) {
			// Removes whatever content was there before, so each call replaces the content instead
			// of appending to it.
			contentContainer.removeAllViews();
			contentContainer.addView(v);
		}

		return this;
	}

	/**
	 * 设置布局文件
	 */
	public AlertDialogHelper setContentLayout(int resLayoutId) {
		View v = null;
		if (resLayoutId > 0 && null != activity) {
			v = View.inflate(this.activity, resLayoutId, null);
		}

		return setContentView(v);
	}

	/**
	 * 设置信息内容
	 */
	public AlertDialogHelper setMessage(int resId) {
		String message = "";
		if (null != activity && resId > 0) {
			message = activity.getString(resId);
		}
		return setMessage(message);

	}

	/**
	 * 设置信息消息内
	 */
	public AlertDialogHelper setMessage(String message) {
		if (null != messageView && !TextUtils.isEmpty(message)) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}

		return this;
	}

	/**
	 * 设置确认事件的方法内容和文字描述
	 */
	public AlertDialogHelper setPositiveButton(String text, final OnButtonClickListener listener) {
		if (null != positiveButton) {
			hasPositiveButton = true;
			if (!TextUtils.isEmpty(text)) {
				positiveButton.setText(text);
			}
			positiveButton.setVisibility(View.VISIBLE);

			positiveButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the listener runs, and the listener receives
					// it as a DialogInterface.
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog);
					}

				}
			});

		}
		return this;
	}

	/**
	 * 设置取消事件的方法和文字描述
	 */
	public AlertDialogHelper setNegativeButton(String text, final OnButtonClickListener listener) {
		if (null != negativeButton) {
			hasNegativeButton = true;
			if (!TextUtils.isEmpty(text)) {
				negativeButton.setText(text);
			}
			negativeButton.setVisibility(View.VISIBLE);

			negativeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog);
					}
				}
			});

		}
		return this;
	}

	/**
	 * 设置取消事件的方法和文字描述
	 */
	public AlertDialogHelper setNegativeButton(int resId, OnButtonClickListener listener) {
		String text = "";
		if (null != activity && resId > 0) {
			text = activity.getString(resId);
		}
		return setNegativeButton(text, listener);
	}

	/**
	 * 设置确认事件的方法和文字描述
	 */
	public AlertDialogHelper setPositiveButton(int resId, OnButtonClickListener listener) {
		String text = "";
		if (null != activity && resId > 0) {
			text = activity.getString(resId);
		}
		return setPositiveButton(text, listener);
	}

	/**
	 * 设置是否可以被按键取消
	 */
	public AlertDialogHelper setCancelable(boolean cancle) {
		if (null != dialog) {
			dialog.setCancelable(cancle);
		}
		return this;
	}

	/**
	 * 设置点击屏幕夹消失
	 */
	public AlertDialogHelper setCanceledOnTouchOutside(boolean cancle) {
		if (null != dialog) {
			dialog.setCanceledOnTouchOutside(cancle);
		}
		return this;
	}

	/**
	 * 展示出来
	 */
	public void show() {
		// With a missing or finishing activity, show does nothing.
		if (null != activity && !activity.isFinishing()) {
			// 如果两个都有需要显示分隔线
			if (hasNegativeButton && hasPositiveButton) {
				buttonDivider.setVisibility(View.VISIBLE);
			} else {
				// With only one button there is no divider, and that button gets the selector
				// background by itself.
				buttonDivider.setVisibility(View.GONE);
				if (hasNegativeButton) {
					negativeButton.setBackgroundResource(R.drawable.selector_alertdialog_btn_bg);
				}
				if (hasPositiveButton) {
					positiveButton.setBackgroundResource(R.drawable.selector_alertdialog_btn_bg);
				}
			}
			dialog.show();
		}
	}

	/**
	 * 更新进度数据
	 */
	public void updateProgress(long max, long progress) {
		// Before initDownloadView has run these views are null, so the call does nothing; a max of
		// 0 or less is skipped, which avoids dividing by zero.
		if (null != progressBar && null != fileSizeView && null != percentView && max > 0) {
			// Multiplying by 100 before dividing keeps integer precision: max 2048 and progress
			// 512 give 25, shown as 25%.
			int percent = (int) (100L * progress / max);
			progressBar.setProgress(percent);
			percentView.setText(String.format("%s%%", String.valueOf(percent)));
			// With the same numbers this shows 512.00B/2.00K, using ModelStorage's default
			// two-decimal pattern.
			fileSizeView.setText(String.format("%1$s/%2$s", ModelStorage.formatSize(progress),
					ModelStorage.formatSize(max)));
		}
	}

	public AlertDialogHelper initDownloadView() {
		View view = View.inflate(activity, R.layout.dialog_download_view, null);
		progressBar = (ProgressBar) view.findViewById(R.id.my_profile_tracker);
		fileSizeView = (TextView) view.findViewById(R.id.tv_file_size);
		percentView = (TextView) view.findViewById(R.id.tv_progress_percent);
		// The progress layout replaces anything set earlier with setContentView or
		// setContentLayout.
		setContentView(view);
		return this;
	}

	/**
	 * 关闭
	 */
	public void dismiss() {
		if (null != dialog && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 设置取消部分字体颜色
	 */
	public void setNegativeTextColor(int color) {
		if (null != activity && null != negativeButton) {
			// The argument is a color resource id, resolved through the activity's resources, not
			// a raw color value.
			negativeButton.setTextColor(activity.getResources().getColor(color));
		}
	}

	/**
	 * 设置确定部分字体颜色
	 */
	public void setPositiveTextColor(int color) {
		if (null != activity && null != positiveButton) {
			positiveButton.setTextColor(activity.getResources().getColor(color));
		}
	}

	public TextView getMessageView() {
		return messageView;
	}
}
