/*
 * Lists departments by short name, one row per DevContactsBranchBean. A tap on a row reports the
 * row position to the base adapter's listener, and the caller looks up the bean in its own list.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DevContactsBranchBean;

import java.util.List;

public class DevContactsBranchAdapter extends StatefulRecyclerAdapter<DevContactsBranchBean> {

    public DevContactsBranchAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is inflated for every view type.
        return new BranchViewHolder(inflateView(R.layout.newdevelop_dev_contacts_branch_item, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    private class BranchViewHolder extends BaseViewHolder<DevContactsBranchBean>{

         View rootView;
        TextView branchNameText;

        public BranchViewHolder(View itemView) {
            super(itemView);
            branchNameText = (TextView) itemView.findViewById(R.id.branch_name);
            rootView = itemView;
        }

        @Override
        public void bind(final int position, List<DevContactsBranchBean> items) {
            // This guard checks for a null list and a null entry but not the list size. A null
            // entry skips both the text and the click listener.
            if(items != null && items.get(position) != null){
                final DevContactsBranchBean bean = items.get(position);
                branchNameText.setText(bean.deptShortName);
                // The whole row is clickable. The position is fixed at bind time, so a caller that
                // changes the list must refresh it before relying on that position.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onItemClick(position, v);
                        }
                    }
                });
            }

        }
    }
}
