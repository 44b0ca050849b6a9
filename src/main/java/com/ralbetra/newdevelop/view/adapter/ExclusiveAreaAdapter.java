/*
 * Shows exclusive-area records as rows of a table in a RecyclerView: the adapter inflates one row
 * layout for every position, and the holder fills three text columns from each bean. The first row
 * also shows a title strip and two divider lines, so the table heading is drawn once above the
 * data. Rows alternate background colours by index so adjacent rows stay distinguishable.
 */
package com.ralbetra.newdevelop.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.detail.ExclusiveListBean;
import com.ralbetra.publictools.utils.FormatUtils;

import java.util.List;

public class ExclusiveAreaAdapter extends StatefulRecyclerAdapter {

    public ExclusiveAreaAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflateView(R.layout.newdevelop_item_wait_todo_exclusive_area_list, parent);
        return new ExclusiveAreaViewHolder(view);
    }

    /**
     * Views are looked up once from the inflated row, so bind only sets visibility, background and
     * text. Because a holder is reused across positions, each bind must reset every property it
     * changes.
     */
    private class ExclusiveAreaViewHolder extends BaseViewHolder<ExclusiveListBean.MoreExclusiveMessageDtoBean> {
        private View         itemView;
        private LinearLayout titleLayout;
        private LinearLayout areaLayout;
        private View         line1;
        private View         line2;
        private TextView     exclusiveAreaText;
        private TextView     teamworkAreaText;
        private TextView     exclusiveBrandText;

        public ExclusiveAreaViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            titleLayout = itemView.findViewById(R.id.ll_title);
            areaLayout = itemView.findViewById(R.id.ll_exclusive_area);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            exclusiveAreaText = (TextView) itemView.findViewById(R.id.tv_labe1);
            teamworkAreaText = (TextView) itemView.findViewById(R.id.tv_labe2);
            exclusiveBrandText = (TextView) itemView.findViewById(R.id.tv_labe3);

        }

        @Override
        public void bind(final int position, final List<ExclusiveListBean.MoreExclusiveMessageDtoBean> list) {
            // A null or empty list, or a null entry, returns early and leaves the recycled row
            // exactly as it was last bound, including its header visibility.
            if (list == null || list.size() == 0 || list.get(position) == null) {
                return;
            }

            // The title and both lines belong to position 0 only. Other positions set GONE
            // explicitly because a recycled holder may have been showing them for row 0.
            titleLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            line1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            line2.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // 奇偶行交替背景色
            areaLayout.setBackgroundResource(position % 2 == 0 ? R.color.publictools_main_white : R.color.publictools_gray_color_line_f9);
            // All three columns take their text from this one bean, each passed through
            // FormatUtils.toDisplayText instead of being set directly.
            ExclusiveListBean.MoreExclusiveMessageDtoBean exclusiveMessage = list.get(position);
            exclusiveAreaText.setText(FormatUtils.toDisplayText(exclusiveMessage.exclusiveArea));
            teamworkAreaText.setText(FormatUtils.toDisplayText(exclusiveMessage.teamworkArea));
            exclusiveBrandText.setText(FormatUtils.toDisplayText(exclusiveMessage.exclusiveBrand));


        }
    }
}
