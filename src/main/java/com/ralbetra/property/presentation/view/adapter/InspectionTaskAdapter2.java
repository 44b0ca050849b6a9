/*
 * Builds inspection task rows for a list whose placeholder rows come from the base adapter. Every
 * other row gets an InspectionTaskViewHolder wired to this adapter's click listener.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class InspectionTaskAdapter2 extends PlaceholderAdapter {

	private ItemClickListener itemClickListener;

	public InspectionTaskAdapter2(Context context, List items) {
		super(context, items);
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The listener is handed over when a holder is created, so it must be set before rows are
		// built. Holders already made keep the listener they were given.
		BaseViewHolder holder = super.createStateHolder(parent, viewType);
		if (holder == null) {
			holder = new InspectionTaskViewHolder(context, itemClickListener, inflater.inflate(R.layout.property_item_inspection_task, parent, false));
		}
		return holder;
	}

	public interface ItemClickListener {

		void onItemClick(View view, int position, long viewId);
	}
}
