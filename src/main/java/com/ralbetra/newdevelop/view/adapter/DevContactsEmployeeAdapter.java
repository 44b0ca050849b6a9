/*
 * Shows one contact row per DevEmployeeBean, with the employee name and the employeeHead value.
 * Row taps go to the base adapter's listener with the row position.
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
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.longyan.view2.CircleImageView;

import java.util.List;

public class DevContactsEmployeeAdapter extends StatefulRecyclerAdapter<DevEmployeeBean> {

    public DevContactsEmployeeAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeViewHolder(inflateView(R.layout.newdevelop_dev_contacts_employee_item, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share the same holder.
        return createItemViewHolder(parent, viewType);
    }

    private class EmployeeViewHolder extends BaseViewHolder<DevEmployeeBean> {

        private View rootView;
        private CircleImageView avatarImage;
        private TextView nameText;
        private TextView titleText;


        public EmployeeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarImage = itemView.findViewById(R.id.img_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
            titleText = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bind(final int position, List<DevEmployeeBean> items) {
            // A null or empty list, or a null entry, skips binding entirely, including the click
            // listener.
            if (items != null && items.size() > 0) {
                DevEmployeeBean bean = items.get(position);
                if (bean != null) {
                    nameText.setText(bean.employeeName);
                    // employeeHead fills the view named for a title.
                    titleText.setText(bean.employeeHead);
                    // The listener is set again on each bind so that it carries the current
                    // position.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(position, view);
                            }
                        }
                    });
                }
            }
        }
    }
}
