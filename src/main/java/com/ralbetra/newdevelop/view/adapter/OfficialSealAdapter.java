/*
 * Lists official seal names as plain text rows, one string per position; the detail adapter feeds
 * it the seal string split on semicolons.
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

public class OfficialSealAdapter extends StatefulRecyclerAdapter {

    public OfficialSealAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the item root's layout_ attributes are not
        // applied against the RecyclerView.
        View view = inflater.inflate(R.layout.newdevelop_official_seals_item, null);
        return new OfficialSealViewHolder(view);
    }

    private class OfficialSealViewHolder extends BaseViewHolder<String> {

        TextView officialSealNameText;

        public OfficialSealViewHolder(View itemView) {
            super(itemView);
            officialSealNameText = itemView.findViewById(R.id.official_seal_name);
        }

        @Override
        public void bind(int position, List<String> list) {
            // Empty strings show blank text, such as the middle entry produced by splitting "A;;B".
            if (list == null || list.size() <= 0 || TextUtils.isEmpty(list.get(position))){
                // Clearing the text, instead of only returning, keeps a recycled row from showing
                // a seal name from an earlier position.
                officialSealNameText.setText("");
                return;
            }
            officialSealNameText.setText(list.get(position));
        }
    }
}
