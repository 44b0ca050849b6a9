/*
 * Shows a list of submitted questions, each row with its creation time, question text and an
 * avatar, built on StatefulRecyclerAdapter, which gets the first chance to supply each holder. A
 * tap on a row passes that row's bound position to an optional OnItemClickListener.
 */
package com.ralbetra.longyan.meeting.view.HudongPhoto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.meeting.view.HudongPhoto.bean.QuestionBean;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.List;

public class QuestionAdapter extends StatefulRecyclerAdapter {
    /**
     * Read once when the adapter is created; every row shows this same avatar URL rather than one
     * taken from the row's data.
     */
    private String headUrl = BaseMgr.getInstance().getHeadNeturl();

    public QuestionAdapter(Context context, List newsList) {
        super(context, newsList);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // If the base class returns a holder for this view type it is used as is; only a null
        // result falls through to the question row layout.
        BaseViewHolder holder = super.createItemViewHolder(parent, type);// 继承 StatefulRecyclerAdapter
        if (holder != null) return holder;
        return new QuestionHolder(inflater.inflate(R.layout.item_hudong_list, parent, false));
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be left unset, in which case taps are ignored.
     */
    public void setListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    class QuestionHolder extends BaseViewHolder<QuestionBean.DataMapBean> {
        private TextView timeView;
        private TextView contentView;
        private LinearLayout parentLayout;
        private CircleImageView avatarView;

        public QuestionHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_hudong_tv_time);
            contentView = (TextView) itemView.findViewById(R.id.item_hudong_tv_content);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.item_linearlayout_parent);
            avatarView = (CircleImageView) itemView.findViewById(R.id.item_hudong_iv_user);
        }

        @Override
        public void bind(final int position, List<QuestionBean.DataMapBean> dataList) {
            final QuestionBean.DataMapBean data = dataList.get(position);
            String time = data.getCreateTime();
            // A createTime that starts with today's date string from DateUtils.getToday() is cut
            // to the text after its first space, so "<today> 09:15" shows "09:15"; times from
            // other days show the full string.
            if (time.startsWith(DateUtils.getToday())) {
                timeView.setText(time.split(" ")[1]);
            } else {
                timeView.setText(time);
            }
            String content = data.getQuestion();
            contentView.setText(content);
            GlideImageLoader loader = new GlideImageLoader();
            // The inherited context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            loader.displayImage(activity, headUrl, avatarView, R.drawable.publictools_icon_user);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
