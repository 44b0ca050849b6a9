/*
 * RecyclerView adapter that relies on StatefulRecyclerAdapter for list storage and inflates the
 * same item layout for every row, whatever the view type. Its ViewHolder binds nothing, so each
 * row shows the layout as inflated.
 */
package com.ralbetra.publicview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.publicview.R;
import com.ralbetra.publicview.model.ListItem;

import java.util.List;

public class CommonAdapter extends StatefulRecyclerAdapter{

    public CommonAdapter(Context context, List list) {
        super(context, list);

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the parent's layout params are not applied to the row
        // view.
        View view = inflateView(R.layout.publicview_item_common, null);
        return new CommonAdapter.ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<ListItem>{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position, List<ListItem> items) {

        }
    }
}
