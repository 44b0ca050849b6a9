/*
 * Holder for the load-failure row: its refresh button asks the hosting activity to reload by
 * calling onBeforeLoad, and bindData has nothing to bind. The context passed in must be a
 * HeaderActivity, since the click handler casts it.
 */
package com.calvonor.middlelib.frame.base.adapter.placeholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ralbetra.middlelib.R;
import com.calvonor.middlelib.frame.base.HeaderActivity;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;

import java.util.List;

public class RefreshViewHolder extends BaseViewHolder {
    public RefreshViewHolder(final Context context, View view) {
        super(view);
        Button button = (Button) view.findViewById(R.id.bt_refresh);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HeaderActivity) context).onBeforeLoad();
            }
        });
    }

    @Override
    public void bindData(int position, List items) {

    }
}
