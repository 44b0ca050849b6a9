package com.ralbetra.efficacy.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.efficacy.AppResourceIds;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

/**
 * Base for report lists: binds the pull-to-refresh list and its empty, error and loading overlays.
 * Subclasses supply data and listeners.
 */
public abstract class BaseReportFragment<T> extends BaseLazyFragment implements BaseView<T> {

    @BindView(R.id.tv_createvillage_name)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.edit_text)
    PullableRecyclerView recyclerView;
    @BindView(R.id.iv_ding_meetingsignin)
    TextView mStateTv;
    @BindView(R.id.viewpager)
    LinearLayout mLlEmpty;
    @BindView(R.id.tv_newpsw_shuru)
    TextView mErrorFreshText;
    @BindView(R.id.et_phone)
    LinearLayout mLlError;
    @BindView(R.id.telephone)
    RelativeLayout mRlLoading;

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.efficacy_fragment_report;
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();

        mStateTv.setTextColor(getResources().getColor(AppResourceIds.color.publictools_text_color_gray_ligth9));
        // Both pull directions are enabled; subclasses send pull-down to refresh and pull-up to
        // load-more.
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
     * Ends the pull with code 0 on success and 2 otherwise, after either a refresh or a load-more.
     */
    public void finishRefresh(boolean isSuccess) {
        if (isSuccess) {
            pullToRefreshLayout.loadMoreFinish(0);
        } else {
            pullToRefreshLayout.loadMoreFinish(2);
        }
    }
}
