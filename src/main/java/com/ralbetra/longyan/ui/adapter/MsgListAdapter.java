/*
 * Binds message beans to cards with a date, title, summary and optional cover image, and opens a
 * web page when a card's read-all area is tapped. StatefulRecyclerAdapter supplies the items and
 * context, and MsgViewHolder does the work in bind. The target URL is built at click time from the
 * message type, redirect URL and id. The context is cast to Activity, so it must be one.
 */
package com.ralbetra.longyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.MsgListBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.base.BaseMgr;
import com.ralbetra.publictools.utils.DateUtils;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.List;

public class MsgListAdapter extends StatefulRecyclerAdapter<MsgListBean.MsgBean> {

    public MsgListAdapter(Context context, List<MsgListBean.MsgBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder<MsgListBean.MsgBean> onCreateViewHolder(ViewGroup container, int viewType) {
        // Inflates with the container's context and attachToRoot false, as RecyclerView requires.
        return new MsgListAdapter.MsgViewHolder(LayoutInflater.from(container.getContext()).inflate
                (R.layout.item_msg, container, false));
    }

    class MsgViewHolder extends BaseViewHolder<MsgListBean.MsgBean> {
        private TextView dateView;
        private TextView titleView;
        private ImageView coverView;
        private TextView summaryView;
        private View divider;
        private View readAllView;

        public MsgViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_space);
            dateView = (TextView) itemView.findViewById(R.id.tv_msg_date);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            coverView = (ImageView) itemView.findViewById(R.id.iv_msg_cover);
            summaryView = (TextView) itemView.findViewById(R.id.tv_msg_content);
            readAllView = itemView.findViewById(R.id.rl_read_all_content);
        }

        @Override
        public void bind(int position, List<MsgListBean.MsgBean> data) {
            final MsgListBean.MsgBean msg = data.get(position);

            // Only the last message shows the v_space view; all others hide it with GONE.
            if (position == data.size() - 1) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }

            // currentTime is parsed with this exact pattern, and the result is passed with
            // createDate to formatRelativeTime.
            dateView.setText(DateUtils.getInstance().formatRelativeTime(DateUtils.getInstance()
                    .parseToMillis(msg.currentTime, "yyyy-MM-dd HH:mm:ss"), msg.createDate));
            titleView.setText(msg.messageTitle);
            summaryView.setText(msg.summary);

            // The cover fills the screen width minus 25dp on each side at a 325:120 ratio: a
            // 1080px screen at 3x density gives 1080 - 150 = 930 wide and 930 * 120 / 325 = 343
            // high after integer division.
            int imageWidth = AppUtils.getScreenWidth((Activity) context) - AppUtils.dp2px(25.0F) *
                    2;
            int imageHeight = imageWidth * 120 / 325;
            // The size is set on every bind, whether or not a cover is shown.
            coverView.getLayoutParams().width = imageWidth;
            coverView.getLayoutParams().height = imageHeight;
            // An empty or null cover hides the view with GONE, so the card closes up around it.
            if (!TextUtils.isEmpty(msg.messageCover)) {
                coverView.setVisibility(View.VISIBLE);
                new GlideImageLoader().displayImage((Activity) context, msg.messageCover,
                        coverView, R.mipmap.publictools_default_loading);
            } else {
                coverView.setVisibility(View.GONE);
            }

            // The listener captures this bind's msg; a recycled holder gets a new listener with
            // its new message on the next bind.
            readAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 with no redirect URL opens the invitation page by id with a fixed
                    // title. With a redirect URL, that URL gets the id, user name and sex appended
                    // and opens with false and no title.
                    if (msg.messageType == 1) {
                        if (TextUtils.isEmpty(msg.redirectURL)) {
                            String url = ApiConstants.GET_INVITATION + "?id=" + msg.id;
                            WebRouter.openWeb(url, true, "邀请涵");
                        } else {
                            // Only the user name is URL-encoded; id and sex are appended as they
                            // are.
                            String url = msg.redirectURL + "?id=" + msg.id + "&name=" +
                                    Uri.encode(BaseMgr.getInstance().getUserName()) + "&sex=" +
                            BaseMgr.getInstance().getSex();
                            WebRouter.openWeb(url, false, null);
                        }
                    } else {
                        // Other types use redirectURL as-is when it starts with "http", with no id
                        // appended; otherwise the message detail page opens by id with a fixed
                        // title.
                        String url=msg.redirectURL != null && msg.redirectURL.startsWith("http") ? msg.redirectURL
                                : (ApiConstants.MSG_DETAIL + "?id=" + msg.id);
                        WebRouter.openWeb(url,true,"消息详情");
                    }
                }
            });
        }
    }

}
