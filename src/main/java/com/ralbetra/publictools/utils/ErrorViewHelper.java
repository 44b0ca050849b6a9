/*
 * Builds a full-size placeholder page (load failure, network error, empty content or no messages)
 * and lays it over a given view by adding it to that view's FrameLayout parent. The constructor
 * shows it at once through showErrorView. showErrorView inflates the layout, sets up an optional
 * title bar and picks the icon and text by type. removeErrorView detaches the current placeholder.
 */
package com.ralbetra.publictools.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.res.R;

public class ErrorViewHelper {

    /**
     * Values for the type argument; any other value leaves the inflated layout's default icon and
     * text.
     */
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_NETWORK_ERROR = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_MESSAGE = 4;

    private String placeholderText = "";

    private String emptyMessage = "暂无内容";
    private String noMessage = "你还没收到消息";
    private String loadFailedMessage = "加载失败";
    private String networkErrorMessage = "网络异常";
    private String noContentTitle = "无内容";
    private String titleMessage = "消息中心";

    /**
     * Parent of the covered view. It must be a FrameLayout; otherwise the cast in attachView
     * throws, the exception is only logged, and nothing is shown.
     */
    private FrameLayout parentLayout;
    /**
     * Holds only the most recent placeholder. Showing another overwrites this reference, and the
     * earlier one stays in the parent, out of reach of removeErrorView.
     */
    private View errorView;

    public ErrorViewHelper(Activity activity, View view, boolean isTitle, int type, RefreshListener listener) {
        showErrorView(activity, view, isTitle, type,listener);
    }

    public interface RefreshListener {
        void refresh();
    }

    public void showErrorView(Activity activity, View view, boolean isTitle, int type, RefreshListener lis) {
        errorView = View.inflate(activity, R.layout.publictools_layout_error_network, null);

        ImageView imageView = (ImageView) errorView.findViewById(R.id.error_network_imageView);
        LinearLayout linearLayout = (LinearLayout) errorView.findViewById(R.id.error_network_title);
        TextView textView = (TextView) errorView.findViewById(R.id.error_network_text);
        TextView titleText = (TextView) errorView.findViewById(R.id.title_bar_title_text);
        TextView notitle = (TextView) errorView.findViewById(R.id.error_network_tv_notitle_center);
        // With a title, the bar's back button finishes the activity; without one, the centred
        // no-title text is shown instead.
        if (isTitle) {
            linearLayout.setVisibility(View.VISIBLE);

            ImageView viewById = (ImageView) errorView.findViewById(R.id.title_bar_back);
            viewById.setVisibility(View.VISIBLE);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });

            // From KitKat on, a spacer as tall as the status bar is sized at the top of the title
            // area, and its layout parameters are cast to LinearLayout ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TextView land_status_null = (TextView) errorView.findViewById(R.id.title_null);
                land_status_null.setVisibility(View.VISIBLE);
                int statusBarHeight = ImageUtils.getStatusBarHeight(activity);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) land_status_null.getLayoutParams();
                params.height = statusBarHeight;
                land_status_null.setLayoutParams(params);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            notitle.setVisibility(View.VISIBLE);
        }
        LinearLayout refresh = (LinearLayout) errorView.findViewById(R.id.error_network_fresh_linear);
        switch (type) {
            // This type shows the load-failed message with a refresh control. The listener is used
            // only here, so other types may pass null.
            case TYPE_LOADING:
                imageView.setImageResource(R.mipmap.yic_jiazai);
                titleText.setText(loadFailedMessage);
                textView.setVisibility(View.GONE);
                refresh.setVisibility(View.VISIBLE);
                TextView textClick = (TextView) errorView.findViewById(R.id.error_network_fresh_rigth);
                textClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lis.refresh();
                    }
                });
                break;

            case TYPE_NETWORK_ERROR:
                textView.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.yic_wangluo);
                titleText.setText(networkErrorMessage);
                textView.setText(R.string.publictools_error_network);
                break;

            case TYPE_EMPTY:
                textView.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.yic_neirong);
                titleText.setText(noContentTitle);
                textView.setText(emptyMessage);
                break;

            case TYPE_MESSAGE:
                textView.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                imageView.setImageResource(R.mipmap.yic_xiaoxi);
                titleText.setText(titleMessage);
                textView.setText(noMessage);
                break;

        }

        try {
            attachView(errorView, view);
        } catch (Exception e) {
            Logger.getInstance().logException(e);
        }
    }

    private void attachView(View errorView, View view) {
        parentLayout = (FrameLayout) view.getParent();
        //添加布局
        //设置一个LayoutParams
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // addView throws if the child already has a parent, so any existing parent is detached
        // first. It is added last, so it draws above the covered view.
        if (errorView.getParent() != null) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        //给FrameLayout添加布局
        parentLayout.addView(errorView, lParams);
    }

    /**
     * 移除错误，空页面
     */
    public void removeErrorView() {
		try {
			if (errorView != null) {
				// The reference is cleared only after a successful detach; calling this again with
				// nothing attached does nothing.
				if (errorView.getParent() != null) {
					((ViewGroup) errorView.getParent()).removeView(errorView);
					errorView = null;
				}
			}
		} catch (Exception e) {
			Logger.getInstance().logException(e);
		}
    }
}
