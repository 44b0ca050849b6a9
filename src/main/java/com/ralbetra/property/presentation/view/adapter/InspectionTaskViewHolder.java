/*
 * Binds one inspection task model into a row: title, location, time text, an optional grid of
 * images, and a set of action buttons and status labels. Each bind first hides every button and
 * label. For task type 1, the time window chooses start or wait, and the task status can then
 * override that choice. Task type 2 shows the report time plus a complete button or a done label.
 * Clicks on the turn, start and complete buttons reach the adapter's listener with the row
 * position and the button's view id.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.InspectionItemModel;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InspectionTaskViewHolder extends BaseViewHolder<InspectionItemModel> {
	private TextView titleView;
	private TextView statusView;
	private TextView positionView;
	private TextView timeView;
	private TextView turnButton;
	private TextView turningView;
	private RecyclerView imageRecycler;
	private TextView completeButton;
	private TextView startButton;
	private TextView waitButton;
	private TextView urgentView;
	/**
	 * Text colors the status label has in the layout, captured in the constructor before any bind
	 * recolors it so that each bind can restore them.
	 */
	private ColorStateList defaultStatusColors;
	private Context context;
	private InspectionTaskAdapter2.ItemClickListener itemClickListener;

	InspectionTaskViewHolder(Context context, InspectionTaskAdapter2.ItemClickListener itemClickListener, View itemView) {
		super(itemView);
		this.context = context;
		titleView = (TextView) itemView.findViewById(R.id.item_inspection_running_title);
		statusView = (TextView) itemView.findViewById(R.id.item_inspection_running_status);
		positionView = (TextView) itemView.findViewById(R.id.item_inspection_running_position);
		timeView = (TextView) itemView.findViewById(R.id.item_inspection_running_time);
		turnButton = (TextView) itemView.findViewById(R.id.item_inspection_running_turn);
		turningView = (TextView) itemView.findViewById(R.id.item_inspection_running_turning);
		imageRecycler = (RecyclerView) itemView.findViewById(R.id.item_inspection_running_recyler);
		completeButton = (TextView) itemView.findViewById(R.id.item_inspection_running_complete);
		startButton = (TextView) itemView.findViewById(R.id.item_inspection_running_start);
		waitButton = (TextView) itemView.findViewById(R.id.item_inspection_running_waite);
		urgentView = (TextView) itemView.findViewById(R.id.item_inspection_urgent);
		defaultStatusColors = statusView.getTextColors();
		this.itemClickListener = itemClickListener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void bindData(final int position, List<InspectionItemModel> data) {
		final InspectionItemModel model = data.get(position);

		imageRecycler.setLayoutManager(new GridLayoutManager(context, 4));
		String imageUrls = model.getImg_url();

		titleView.setText(model.getTask_name());
		positionView.setText("任务位置：" + model.getTask_position());

		if (!TextUtils.isEmpty(imageUrls)) {
			imageRecycler.setVisibility(View.VISIBLE);
			// Comma-separated URLs become one image each, so "a,b" fills two cells of the
			// four-column grid. split drops any trailing empty parts.
			String[] urls = imageUrls.split(",");
			List<String> imgUrls=new ArrayList<>();
			imgUrls.addAll(Arrays.asList(urls));
			ImageAdapter mAdapter = new ImageAdapter(context, imgUrls);
			imageRecycler.setAdapter(mAdapter);
		} else {
			imageRecycler.setVisibility(View.GONE);
		}

		/**
		 * 获取不同的任务状态只显示对应的状态，未获取默认不显示
		 */
		turnButton.setVisibility(View.GONE);
		// Holders are reused across rows, so every control turned on for an earlier row must be
		// turned off here before this row's state is applied.
		turningView.setVisibility(View.GONE);
		completeButton.setVisibility(View.GONE);
		waitButton.setVisibility(View.GONE);
		startButton.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		// Restoring the captured colors matters because statuses 4, 5 and 6 recolor the label, and
		// a reused holder would otherwise keep that color.
		statusView.setTextColor(defaultStatusColors);
		urgentView.setVisibility(View.GONE);

		/**
		 * 针对于时间进行判断
		 */
		if (model.getTask_type() == 1) {
			String detailTime = model.getDetail_date();
			if (!TextUtils.isEmpty(detailTime)) {
				// Same "start,end" format as above. Each part must be longer than five characters. A
				// value without an end shows its start alone.
				String[] times = detailTime.split(",");
				timeView.setText("任务时间：" + (times[0].substring(5)) + (times.length > 1 ? " " + "—" + " " + times[1].substring(5) : ""));
			} else {
				timeView.setText("任务时间：");
			}

			if (!TextUtils.isEmpty(detailTime)) {
				String[] times = detailTime.split(",");
				// Inside the window, bounds included, start is shown. Before it, wait is shown.
				// After the end, neither button appears. A window without an end stays open.
				if (DateUtils.toMillis(times[0]) <= DateUtils.currentTimeMillis() && (times.length < 2 || DateUtils.toMillis(times[1]) >= DateUtils.currentTimeMillis())) {
					startButton.setVisibility(View.VISIBLE);
				} else if (DateUtils.currentTimeMillis() < DateUtils.toMillis(times[0])) {
					waitButton.setVisibility(View.VISIBLE);
				}
			} else {
				// With no time window, the task can be started at any time.
				startButton.setVisibility(View.VISIBLE);
			}

			/**
			 * 获取不同的任务状态显示不同的状态
			 */

			switch (model.getTask_status()) {
				// task_status must not be null, since switching on a null String throws
				// NullPointerException. Statuses 4, 5, 3 and 6 show a label and hide whichever of
				// start or wait the time window chose. Status 2 and status 0 add the turn button,
				// and status 1 only adds a label. Any other value keeps the time-based button
				// alone.
				case "4":
					statusView.setText("已完成");
					statusView.setVisibility(View.VISIBLE);
					waitButton.setVisibility(View.GONE);
					startButton.setVisibility(View.GONE);
					// Completed and dispatched labels use dark gray, while expired labels use the
					// submit text color.
					statusView.setTextColor(context.getResources().getColor(R.color.property_text_dark_gray));
					break;

				case "5":
					statusView.setText("已过期");
					statusView.setVisibility(View.VISIBLE);
					waitButton.setVisibility(View.GONE);
					startButton.setVisibility(View.GONE);
					statusView.setTextColor(context.getResources().getColor(R.color.property_task_submit_text));
					break;

				case "2":
					statusView.setText("已拒绝");
					statusView.setVisibility(View.VISIBLE);
					turnButton.setVisibility(View.VISIBLE);
					break;

				case "1":
					statusView.setText("转单中");
					statusView.setVisibility(View.VISIBLE);
					break;

				case "0":
					turnButton.setVisibility(View.VISIBLE);
					break;

				case "3":
					statusView.setText("已转单");
					statusView.setVisibility(View.VISIBLE);
					waitButton.setVisibility(View.GONE);
					startButton.setVisibility(View.GONE);
					break;

				case "6":
					waitButton.setVisibility(View.GONE);
					startButton.setVisibility(View.GONE);
					statusView.setTextColor(context.getResources().getColor(R.color.property_text_dark_gray));
					statusView.setText("已派单");
					statusView.setVisibility(View.VISIBLE);
					break;

			}

		} else if (model.getTask_type() == 2) {
			// create_date must be at least 16 characters long: characters 5 to 15 of a "yyyy-MM-dd
			// HH:mm:ss" value give "MM-dd HH:mm". A task type other than 1 or 2 leaves the time
			// text as the previous bind left it.
			timeView.setText("申报时间：" + model.getCreate_date().substring(5, 16));
			// Type 2 rows never show start or wait. Status 2 offers completion, with the urgent
			// mark only when urgent is "1", and status 3 shows the done label.
			if ("2".equals(model.getTask_status())) {
				if ("1".equals(model.getUrgent())) {
					urgentView.setVisibility(View.VISIBLE);
				}
				completeButton.setVisibility(View.VISIBLE);
			} else if ("3".equals(model.getTask_status())) {
				statusView.setText("已完成");
				statusView.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * 对控件设点击事件
		 */
		turnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// The view id is passed as viewId so one listener can tell turn, start and
					// complete apart. Handlers are replaced on every bind so the captured position
					// matches the row shown. The wait button gets no handler.
					itemClickListener.onItemClick(turnButton, position, turnButton.getId());
				}
			}
		});

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(startButton, position, startButton.getId());
				}
			}
		});

		completeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(completeButton, position, completeButton.getId());
				}
			}
		});
	}
}
