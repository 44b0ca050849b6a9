/*
 * Shared base for the report list fragments. It holds the bound views of the report layout, sets
 * up the pullable list, shows and hides the loading dialog and ends the pull indicators.
 * Subclasses call super.onPrepareData before touching recyclerView, then attach their own adapter
 * and presenter.
 */
package com.ralbetra.efficacy.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public abstract class BaseReportFragment<T> extends BaseLazyFragment implements BaseView<T> {

    /**
     * These package-visible fields are filled in by BaseReportFragment_ViewBinding, and they must
     * be bound before onPrepareData uses them.
     */
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.informationReportRecyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.error_fresh_text)
    TextView mErrorFreshText;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;

    @Override
    protected int getContentLayoutId() {
        return R.layout.efficacy_fragment_report;
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

        mStateTv.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));
        // Allows both pull-down refresh and pull-up load-more on the list.
        recyclerView.setCanPulldown(true);
        recyclerView.setCanPullup(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void displayLoading(String msg) {
        LoadingDialog2.show(context, msg);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog2.dismiss();
    }

    /**
     * Ends both indicators at once: status 0 on success and status 2 otherwise, which the
     * subclasses use when a load-more brings no items.
     */
    public void finishRefresh(boolean isSuccess) {
        if (isSuccess) {
            pullToRefreshLayout.refreshFinish(0);
            pullToRefreshLayout.loadMoreFinish(0);
        } else {
            pullToRefreshLayout.refreshFinish(2);
            pullToRefreshLayout.loadMoreFinish(2);
        }
    }
}
