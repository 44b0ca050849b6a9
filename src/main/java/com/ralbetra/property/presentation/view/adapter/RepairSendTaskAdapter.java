/*
 * Lists unfinished repair tasks that can be dispatched one at a time or picked in bulk. Select
 * mode swaps each row's send button for a checkbox. The checked flag lives on each model, while
 * selectedIds holds the chosen ids, and clearSelection, setSelectAll and row clicks update both
 * together. A send click reduces the selection to that row's id before calling the listener, so
 * getSelectedIds then holds exactly that one id.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.UnfinishedTaskListModel;

import java.util.ArrayList;
import java.util.List;

public class RepairSendTaskAdapter extends StatefulRecyclerAdapter {

	private boolean selectMode = false;
	private ItemClickListener itemClickListener;
	/**
	 * Ids of checked rows in the order they were picked, with no duplicates. getSelectedIds
	 * returns this live list itself.
	 */
	private List<Integer> selectedIds = new ArrayList<>();
	private boolean selectAll = false;

	public RepairSendTaskAdapter(Context context, List items) {
		super(context, items);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any holder the base adapter supplies for this view type is used; otherwise a task row is
		// inflated.
		BaseViewHolder holder = super.createItemViewHolder(parent, viewType);
		if (holder == null) {
			holder = new RepairSendTaskViewHolder(inflater.inflate(R.layout.property_item_repair_send_task, parent, false));
		}
		return holder;
	}

	public void setSelectMode(boolean select) {
		selectMode = select;
		notifyDataSetChanged();
	}

	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	public void clearSelection() {
		// Unchecks every model and empties the ids, but does not call notifyDataSetChanged, so
		// rows already on screen keep their icons until they are rebound.
		selectedIds.clear();
		for (int i = 0; i < items.size(); i++) {
			UnfinishedTaskListModel model = (UnfinishedTaskListModel) items.get(i);
			model.setCheck(false);
			items.set(i, model);
		}
	}

	/**
	 * Selecting all checks every model and appends any id not yet present. For example, ids 3 and
	 * 7 already chosen plus rows with ids 3, 5 and 7 give 3, 7, 5. Deselecting unchecks every
	 * model and empties the ids. Both paths redraw the list.
	 */
	public void setSelectAll(boolean select) {
		selectAll = select;
		if (select) {
			for (int i = 0; i < items.size(); i++) {
				UnfinishedTaskListModel model = (UnfinishedTaskListModel) items.get(i);
				model.setCheck(true);
				items.set(i, model);
				if (!selectedIds.contains(model.getId())) {
					selectedIds.add(((UnfinishedTaskListModel) items.get(i)).getId());
				}
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				UnfinishedTaskListModel model = (UnfinishedTaskListModel) items.get(i);
				model.setCheck(false);
				items.set(i, model);
			}
			selectedIds.clear();
		}
		notifyDataSetChanged();
	}

	class RepairSendTaskViewHolder extends BaseViewHolder<UnfinishedTaskListModel> {

		ImageView checkIcon;
		TextView titleView;
		TextView positionView;
		TextView timeView;
		TextView sendButton;
		TextView statusView;
		View itemView;

		private RepairSendTaskViewHolder(View view) {
			super(view);
			checkIcon = (ImageView) view.findViewById(R.id.itemRepairSendTaskCheck);
			itemView = view;
			titleView = (TextView) view.findViewById(R.id.itemRepairSendTaskTvTitle);
			positionView = (TextView) view.findViewById(R.id.itemRepairSendTaskTvPosition);
			timeView = (TextView) view.findViewById(R.id.itemRepairSendTaskTvTime);
			sendButton = (TextView) view.findViewById(R.id.itemRepairSendTaskTvSend);
			statusView = (TextView) view.findViewById(R.id.itemRepairSendTaskTvStatus);
		}


		@SuppressLint("SetTextI18n")
		@Override
		public void bind(final int position, List<UnfinishedTaskListModel> items) {
			final UnfinishedTaskListModel item = items.get(position);
			// In select mode the checkbox mirrors the model's flag and the send button is hidden.
			// Outside select mode only the send button shows.
			if (selectMode) {
				checkIcon.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				if (item.isCheck()) {
					checkIcon.setImageResource(R.drawable.property_checkbox_selected);
				} else {
					checkIcon.setImageResource(R.drawable.property_checkbox_unselect);
				}
			} else {
				checkIcon.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}
			titleView.setText(item.getTask_name());
			positionView.setText("任务位置：" + item.getTask_position());
			String detailTime = item.getDetail_date();
			if (!TextUtils.isEmpty(detailTime)) {
				// detail_date must be "start,end". Each part loses its first five characters, so
				// "yyyy-MM-dd HH:mm" shows as "MM-dd HH:mm". A value without a comma shows its single time.
				String[] times = detailTime.split(",");
				timeView.setText("任务时间：" + (times[0].substring(5)) + (times.length > 1 ? " " + "—" + " " + times[1].substring(5) : ""));
			} else {
				timeView.setText("任务时间：");
			}
			sendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setOnItemClickListener must be called before a send click, because the
					// listener is used without a null check.
					selectedIds.clear();
					selectedIds.add(item.getId());
					itemClickListener.onItemClick(itemView, position, R.id.itemRepairSendTaskTvSend);
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row click toggles the flag and updates the icon and the ids whether or not
					// select mode is on. It then reports the root view's id as viewId.
					item.setCheck(!item.isCheck());
					RepairSendTaskAdapter.this.items.set(position, item);
					if (item.isCheck()) {
						checkIcon.setImageResource(R.drawable.property_checkbox_selected);
						if (!selectedIds.contains(item.getId()))
						selectedIds.add(item.getId());
					} else {
						checkIcon.setImageResource(R.drawable.property_checkbox_unselect);
						// The id is turned into its list index first, so remove deletes that entry
						// by position.
						if (selectedIds.contains(item.getId()))
							selectedIds.remove(selectedIds.indexOf(item.getId()));
					}
					itemClickListener.onItemClick(itemView, position, itemView.getId());
				}
			});
		}
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface ItemClickListener {

		void onItemClick(View view, int position, long viewId);
	}
}
