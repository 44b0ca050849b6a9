/*
 * Builds an action sheet: a list of tappable text rows, with an optional title and a cancel row,
 * hosted in a Dialog. The constructor only captures the display. createDialog inflates the layout
 * and configures the window, and the setters and addItem calls chain on the returned instance.
 * Items are only collected in a list until show clears the content layout, turns each stored item
 * into a TextView row and shows the dialog. createDialog must run before setTitle, setCancelable,
 * setCanceledOnTouchOutside or show, since those use the views and the Dialog it creates.
 */
package com.ralbetra.publictools.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.resources.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_cancel;
	private LinearLayout lLayout_content;
	private ScrollView sLayout_content;
	private boolean showTitle = false;
	private List<SheetItem> sheetItemList;
	/**
	 * The display sets the sheet's minimum width and, for long lists, the half-screen cap on the
	 * scroll area.
	 */
	private Display display;

	public ActionSheetDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public ActionSheetDialog createDialog(boolean isCenter) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.publictools_view_actionsheet, null);

		view.setMinimumWidth(display.getWidth());

		sLayout_content = (ScrollView) view
				.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view
				.findViewById(R.id.lLayout_content);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context, R.style.PublictoolsActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Centered mode hides the cancel row and puts the window in the middle. Otherwise the
		// cancel row shows and the window is pinned to the bottom-left, where the full-width view
		// spans the bottom.
		if (isCenter) {
			txt_cancel.setVisibility(View.GONE);
			dialogWindow.setGravity(Gravity.CENTER);
		} else {
			txt_cancel.setVisibility(View.VISIBLE);
			dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		}

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		// Sets the dimming behind the window to 0.4, on the 0 to 1 scale where 1 is fully dark.
		lp.dimAmount = 0.4f;
		dialogWindow.setAttributes(lp);

		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		// setSheetItems reads this flag to choose row backgrounds, so call setTitle before show.
		showTitle = true;
		txt_title.setVisibility(View.VISIBLE);
		txt_title.setText(title);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	public ActionSheetDialog addItem(String strItem, SheetItemColor color,
			OnItemClickListener listener) {
		// The list is created lazily and stays null until an item is added; in that case show adds
		// no rows.
		if (sheetItemList == null) {
			sheetItemList = new ArrayList<SheetItem>();
		}

		sheetItemList.add(new SheetItem(strItem, color, listener));

		return this;
	}

	public ActionSheetDialog addItem(String strItem, SheetItemColor color,
			int textSize, OnItemClickListener listener) {
		if (sheetItemList == null) {
			sheetItemList = new ArrayList<SheetItem>();
		}
		// A textSize of 0 here gets the same 17 sp default as the shorter overload.
		sheetItemList.add(new SheetItem(strItem, textSize, color, listener));
		return this;
	}

	/** 设置条目布局 */
	private void setSheetItems() {
		if (sheetItemList == null || sheetItemList.size() <= 0) {
			return;
		}

		int size = sheetItemList.size();

		// Seven or more rows cap the scroll area at half the display height, e.g. 960 px on a
		// screen 1920 px tall. Shorter lists keep the layout's own height.
		if (size >= 7) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
			params.height = display.getHeight() / 2;
			sLayout_content.setLayoutParams(params);
		}

		// 循环添加条目
		for (int i = 1; i <= size; i++) {
			SheetItem sheetItem = sheetItemList.get(i - 1);
			String strItem = sheetItem.name;
			SheetItemColor color = sheetItem.color;
			final OnItemClickListener listener = sheetItem.listener;

			TextView textView = new TextView(context);
			textView.setText(strItem);
			// setTextSize(float) uses sp units; a size of 0 means no size was given.
			if (sheetItem.textSize != 0) {
				textView.setTextSize(sheetItem.textSize);
			} else {
				textView.setTextSize(17);
			}

			textView.setGravity(Gravity.CENTER);

			// Backgrounds give the group rounded ends. A lone row gets single, or bottom under a
			// title. With a title, every row but the last is normal and the last is bottom.
			// Without a title, three rows get top, normal and bottom.
			if (size == 1) {
				if (showTitle) {
					textView.setBackgroundResource(R.drawable.publictools_actionsheet_bottom);
				} else {
					textView.setBackgroundResource(R.drawable.publictools_actionsheet_single);
				}
			} else {
				if (showTitle) {
					if (i >= 1 && i < size) {
						textView.setBackgroundResource(R.drawable.publictools_actionsheet_normal);
					} else {
						textView.setBackgroundResource(R.drawable.publictools_actionsheet_bottom);
					}
				} else {
					if (i == 1) {
						textView.setBackgroundResource(R.drawable.publictools_actionsheet_top);
					} else if (i < size) {
						textView.setBackgroundResource(R.drawable.publictools_actionsheet_normal);
					} else {
						textView.setBackgroundResource(R.drawable.publictools_actionsheet_bottom);
					}
				}
			}

			// A null color falls back to Blue; Color.parseColor turns the hex string into an int
			// color.
			if (color == null) {
				textView.setTextColor(Color.parseColor(SheetItemColor.Blue
						.getName()));
			} else {
				textView.setTextColor(Color.parseColor(color.getName()));
			}

			// 根据像素生成控件的高度
			final float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45 dp to pixels, rounding to nearest: at density 2.0, 45 * 2 + 0.5 = 90.5,
			// which truncates to 90 px.
			final int itemHeight = (int) (45 * scale + 0.5f);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			textView.setLayoutParams(params);
			// 点击事件
			final int itemIndex = i;
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row without a listener does nothing on tap and leaves the dialog open.
					if (listener != null) {
						listener.onItemClick(itemIndex);
						dialog.dismiss();
					}
				}
			});

			lLayout_content.addView(textView);
		}

	}

	public void show() {
		// Rows are rebuilt here from the current item list, replacing those of an earlier call.
		lLayout_content.removeAllViews();
		setSheetItems();
		dialog.show();
	}

	public interface OnItemClickListener {
		void onItemClick(int which);
	}

	public class SheetItem {
		String name;
		int textSize;
		OnItemClickListener listener;
		SheetItemColor color;

		public SheetItem(String name, SheetItemColor color,
				OnItemClickListener listener) {
			this.name = name;
			this.color = color;
			this.listener = listener;
		}

		public SheetItem(String name, int textSize, SheetItemColor color,
				OnItemClickListener listener) {
			this.name = name;
			this.color = color;
			this.textSize = textSize;
			this.listener = listener;
		}
	}

	public enum SheetItemColor {
		/**
		 * Each constant holds a hex color string that setSheetItems passes to Color.parseColor.
		 */
		Blue("#037BFF"), Red("#FD4A2E"), Grey("#8e8e93"),msgGrey("#BEBEBE"),Black("#000000"),cancel("#666666"),default_color("#444444");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Enum constants are shared, so changing a name here changes that color for every sheet
		 * that uses it afterwards.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}
}
