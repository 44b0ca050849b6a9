/*
 * Abstract base for list screens built from efficacy_activity_report: a title bar with a back
 * button, a pull-to-refresh recycler list and an empty-state layout. Subclasses supply loadData
 * and the BaseView page callbacks. This class forwards displayLoading and dismissLoading to the
 * inherited showLoading and hideLoading, and ends load-more gestures through finishRefresh. Its
 * view fields are filled by BaseListActivity_ViewBinding.
 */
package com.ralbetra.efficacy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public abstract class BaseListActivity<T> extends BaseActivity implements BaseView<T> {

    /**
     * These fields are package-private so that BaseListActivity_ViewBinding can assign and clear
     * them; each id must exist in the layout, or binding throws.
     */
    @BindView(R.id.titleBar)
    LyNavigationBar titleBar;
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.informationReportRecyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.state_tv)
    TextView mStateTv;

    /**
     * Stays false until the first onResume has run, so that resume skips loadData and every later
     * return to the screen reloads.
     */
    private boolean hasResumed;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_report;
    }

    @Override
    protected void initViewsAndEvents() {

        ImageUtils.adjustViewForStatusBar(titleBar.getGuider(), BaseListActivity.this);
        titleBar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });
        titleBar.setBackVisible(true);
        mStateTv.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        //初始化下拉刷新控件
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasResumed) {
            loadData();
        }
        hasResumed = true;
    }


    /**
     * Called from onResume on every resume except the first.
     */
    protected abstract void loadData();


    @Override
    public void displayLoading(String message) {
        showLoading(message);
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * 结束上拉加载，ok 为 false 时按失败状态结束
     **/
    public void finishRefresh(boolean ok) {
        if (ok) {
            pullToRefreshLayout.loadMoreFinish(0);
        } else {
            pullToRefreshLayout.loadMoreFinish(2);
        }
    }


}
