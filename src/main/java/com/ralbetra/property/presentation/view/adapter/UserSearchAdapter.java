/*
 * Shows user search results whose items may be WyUser records or WyUserModel objects, each drawn
 * as a name and a department. A tap hands the listener the row position, the viewType fixed at
 * construction and the item itself, letting a listener tell adapters apart by that value.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.WyUserModel;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;

import java.util.List;

public class UserSearchAdapter<T> extends PlaceholderAdapter {
	private final ItemClickListener itemClickListener;
	/**
	 * Caller-chosen tag passed back on clicks. It is not the RecyclerView view type received by
	 * onCreateViewHolder, whose parameter of the same name shadows it.
	 */
	private final int viewType;

	public UserSearchAdapter(Context context, List<T> items, ItemClickListener listener, int viewType) {
		super(context, items);
		this.itemClickListener = listener;
		this.viewType = viewType;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// State rows come from the base adapter; a null result means a user row.
		BaseViewHolder holder = super.createStateHolder(parent, viewType);
		if (holder == null) {
			holder = new UserViewHolder(inflateView(R.layout.property_item_search, parent));
		}
		return holder;
	}


	public interface ItemClickListener<T> {

		void onItemClick(int position, int viewType, T data);
	}

	public class UserViewHolder<T> extends com.calvonor.middlelib.frame.base.adapter.BaseViewHolder<T> {

		private final RelativeLayout rootLayout;
		private TextView nameView;
		private TextView levelView;

		public UserViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
			nameView = (TextView) view.findViewById(R.id.name);
			levelView = (TextView) view.findViewById(R.id.level);
		}

		@Override
		public void bindData(final int position, List<T> data) {
			final T item = data.get(position);
			// Items of any other type leave both texts as the last bind set them.
			if (item instanceof WyUser) {
				WyUser user = (WyUser) item;
				nameView.setText(user.getUser_name());
				levelView.setText(user.getDepartment_name());
			} else if (item instanceof WyUserModel) {
				WyUserModel user = (WyUserModel) item;
				nameView.setText(user.getUser_name());
				levelView.setText(user.getDepartment_name());
			}

			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is final and used without a null check, so a null listener
					// given to the constructor throws NullPointerException on the first tap.
					itemClickListener.onItemClick(position, UserSearchAdapter.this.viewType, item);
				}
			});
		}
	}
}
