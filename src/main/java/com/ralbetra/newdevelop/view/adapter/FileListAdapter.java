/*
 * Lists uploaded files grouped under titles. Each row shows a file name and, above it, the group
 * title only when that row starts a new group. Consecutive files with the same title form one
 * group, so the list has to be ordered by title for the grouping to read correctly. Tapping a file
 * name reports the row position to the base adapter's listener.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.detail.UploadFileListBean;

import java.util.List;

public class FileListAdapter extends StatefulRecyclerAdapter {


    public FileListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(inflateView(R.layout.newdevelop_item_file_list, parent));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    private class FileViewHolder extends BaseViewHolder<UploadFileListBean.FileListBean>{
        private View rootView;
        private TextView titleText;
        private TextView fileNameText;

        public FileViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            fileNameText = (TextView) itemView.findViewById(R.id.tv_file_name);
        }

        @Override
        public void bind(final int position, List<UploadFileListBean.FileListBean> items) {
            // A null or empty list, or a null entry, returns before any view is touched.
            if (items == null || items.size() == 0 || items.get(position) == null) {
                return;
            }
            final UploadFileListBean.FileListBean bean = items.get(position);

            // The first row always starts a group. Later rows compare their title with the
            // previous row's using TextUtils.equals, which treats two nulls as equal. Example:
            // titles A, A, B give "A:" on row 0, no title on row 1 and "B:" on row 2.
            if (position == 0) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(bean.title + ":");
            } else if (TextUtils.equals(bean.title, items.get(position - 1).title)){
                titleText.setVisibility(View.GONE);
            } else{
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(bean.title + ":");
            }
            // An empty or null title hides the header whatever the comparison above decided.
            if (TextUtils.isEmpty(bean.title)) {
                titleText.setVisibility(View.GONE);
            }
            fileNameText.setText(bean.fileName);
            // Only the file name is clickable, not the whole row.
            fileNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(position, view);
                    }
                }
            });
        }
    }

}
