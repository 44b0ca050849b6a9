/*
 * Shows a list of strings, one name per row, in the seal item layout, through the framework's
 * StatefulRecyclerAdapter. Each holder is given the whole list and its own position, and picks its
 * entry from them.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;

import java.util.List;

/**
 * Lists the document names of an official letter, one per row.
 */
public class DocumentAdapter extends StatefulRecyclerAdapter {

    public DocumentAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocumentViewHolder(inflateView(R.layout.newdevelop_official_seals_item, parent));
    }

    private class DocumentViewHolder extends BaseViewHolder<String> {

        TextView documentNameText;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            documentNameText = itemView.findViewById(R.id.official_seal_name);
        }

        @Override
        public void bind(int position, List<String> list) {
            // A null list or an empty entry gives a blank row, so a reused view does not keep the
            // name of the row it showed before.
            if (list == null || list.size() <= 0 || TextUtils.isEmpty(list.get(position))) {
                documentNameText.setText("");
                return;
            }
            documentNameText.setText(list.get(position));
        }
    }
}
