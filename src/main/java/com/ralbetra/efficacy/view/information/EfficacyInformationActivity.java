/*
 * Shows a paged list of per-person resource records for a date range and lets the user change that
 * range in InformationSearchActivity. The range starts as DateUtils.startOfDaysAgo(6) to
 * DateUtils.endOfToday(). Every load goes through EfficacyInformationPresenter with type 1 for a
 * fresh list or type 2 for the next page, and the presenter answers through showPageData or
 * showPageError. The adapter is created by the first non-empty result; later results either
 * replace or extend its item list. startDate and endDate are shared by every request, the search
 * screen and the item click, so changing them changes all three.
 */
package com.ralbetra.efficacy.view.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.EfficacyInformationBean;
import com.ralbetra.efficacy.common.ApiUrls;
import com.ralbetra.efficacy.presenter.EfficacyInformationPresenter;
import com.ralbetra.efficacy.base.BaseView;
import com.ralbetra.efficacy.util.DateUtils;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.adapter.EfficacyInformationAdapter;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

public class EfficacyInformationActivity extends BaseActivity implements BaseView<EfficacyInformationBean>,
        EfficacyInformationAdapter.OnInformationItemClickListener {

    @BindView(R.id.informationSearchDate)
    TextView tv_date;//起止日期
    @BindView(R.id.titleBar)
    LyNavigationBar mToolbar;//toolbar
    @BindView(R.id.informationSearchRecyclerView)
    PullableRecyclerView informationSearchRecyclerView;//RecyclerView
    @BindView(R.id.pulltorefresh)
    PullToRefreshLayout pulltorefresh;//refreshLayout
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;//emptyLayout
    @BindView(R.id.error_fresh_text)
    TextView mErrorFreshText;//errorRetry
    @BindView(R.id.ll_error)
    LinearLayout mLlError;//errorLayout
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;//loadingLayout

    private EfficacyInformationAdapter adapter;
    private EfficacyInformationPresenter presenter;

    /**
     * Both dates are replaced by the search screen's result and passed unchanged to every request
     * and to the detail page.
     */
    private String startDate;//开始日期
    private String endDate;//结束日期
    /**
     * False until the first onResume has run, so the refresh already started in initViewsAndEvents
     * is not repeated; after that, each return to this screen reloads unless onActivityResult has
     * just done so.
     */
    private boolean reloadOnResume = false;
    /**
     * Preset index passed to and from the search screen: 0 to 3 for its four presets, -1 for a
     * custom range.
     */
    private int selectIndex = 0;//选择日期的index

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_information;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViewsAndEvents() {
        startDate = DateUtils.startOfDaysAgo(6);
        endDate = DateUtils.endOfToday();

        presenter = new EfficacyInformationPresenter(this, this);
        // onActivityResult rebuilds this label the same way whenever the range changes.
        tv_date.setText("统计区间：" + DateUtils.toChineseDate(startDate) + "~" + DateUtils.toChineseDate(endDate));
        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("资源明细查询");
        mToolbar.setButtonRightResource(R.drawable.efficacy_icon_search);

        mToolbar.setButtonRightVisible(true);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View view) {
                finish();
            }
        });
        mToolbar.setBackVisible(true);
        mToolbar.setOnButtonRightClickListener(new LyNavigationBar.OnButtonRightClickListener() {
            @Override
            public void onButtonRightClick(View view) {
                Intent intent = new Intent(EfficacyInformationActivity.this, InformationSearchActivity.class);
                intent.putExtra("select", selectIndex);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                // Request code 4 is sent, but onActivityResult checks neither it nor the result
                // code, only whether data came back.
                startActivityForResult(intent, 4);
            }
        });

        // The adapter is set on the list later, by showPageData on the first non-empty result, so
        // the list stays empty until then.
        mStateTv.setTextColor(getResources().getColor(R.color.publictools_text_color_gray_ligth9));

        // The adapter is not created here. showPageData creates it on the first non-empty
        // result.
        presenter.refresh(1, startDate, endDate);
        informationSearchRecyclerView.setCanPulldown(true);
        informationSearchRecyclerView.setCanPullup(true);
        informationSearchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pulltorefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Type 1 replaces the list and type 2 appends to it, as handled in
                // showPageData.
                presenter.refresh(1, startDate, endDate);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.loadMore(2, startDate, endDate);
            }
        });

        mErrorFreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the first-page request with the current range.
                presenter.refresh(1, startDate, endDate);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Reloads with the current range when the user returns from another screen, such as a
            // detail page.
            presenter.refresh(1, startDate, endDate);
        }
        reloadOnResume = true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showPageData(int type, EfficacyInformationBean data) {
        // A null results list counts as size 0. For example, a first-page reply of 8 items gives
        // size 8, so finishRefresh(false) calls loadMoreFinish(2), refreshFinish(0) ends the
        // pull-down, and if there is no adapter yet one is built around those 8 items. A reply of
        // 12 calls loadMoreFinish(0) instead.
        int size = data.dataMap.getResults() != null
                ? data.dataMap.getResults().size() : 0;
        if (size <= 10) {
            finishRefresh(false);
        } else {
            finishRefresh(true);
        }
        if (type == 1) {
            pulltorefresh.refreshFinish(0);
        }
        // The first non-empty reply creates the adapter whatever its type; if the adapter is null
        // and the reply is empty, only the type 1 branch below can apply.
        if (adapter == null && size > 0) {//第一次进来
            mRlLoading.setVisibility(View.GONE);
            pulltorefresh.setVisibility(View.VISIBLE);
            adapter = new EfficacyInformationAdapter(this, data.dataMap.getResults(), this);
            informationSearchRecyclerView.setAdapter(adapter);
        } else if (size > 0 && type == 1) {//筛选
            // A non-empty refresh hides the loading container and shows the list again, undoing an
            // earlier empty or error screen.
            mRlLoading.setVisibility(View.GONE);
            pulltorefresh.setVisibility(View.VISIBLE);
            adapter.getItems().clear();
            adapter.getItems().addAll(data.dataMap.getResults());
            adapter.notifyDataSetChanged();
        } else if (size > 0 && type == 2) {//加载更多
            adapter.getItems().addAll(data.dataMap.getResults());
            adapter.notifyDataSetChanged();
        } else if (size <= 0 && type == 1) {//没有数据
            // Only an empty type 1 reply gets here; an empty type 2 reply matches no branch and
            // leaves the list as it is. The adapter's items are not cleared; the list is hidden
            // instead.
            mRlLoading.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.INVISIBLE);
            pulltorefresh.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the search screen without confirming returns no data, so the range stays the
        // same and nothing reloads here.
        if (data != null) {
            startDate = data.getStringExtra("startDate");
            endDate = data.getStringExtra("endDate");
            // The old index is kept if the extra is missing.
            selectIndex = data.getIntExtra("select", selectIndex);
            tv_date.setText("统计区间：" + DateUtils.toChineseDate(startDate) + "~" + DateUtils.toChineseDate(endDate));
            // onActivityResult runs before onResume, so clearing the flag here stops onResume from
            // sending a second refresh for the same range; onResume then sets it back to true.
            reloadOnResume = false;
            presenter.refresh(1, startDate, endDate);
        }
    }

    @Override
    public void showPageError(int type, String message) {//页面错误
        // Only a first-page failure replaces the screen with the error panel; a next-page failure
        // just ends the pull-up and keeps the items already shown.
        if (type == 1) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.INVISIBLE);
            mLlError.setVisibility(View.VISIBLE);
        }
        if (type == 1) {
            pulltorefresh.refreshFinish(1);
        } else {
            pulltorefresh.loadMoreFinish(1);
        }
    }

    @Override
    public void displayLoading(String msg) {
        showLoading(msg);
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * showPageData passes true when a reply has more than 10 items; this method only ends the
     * pull-up state, with 0 for true and 2 for false.
     */
    public void finishRefresh(boolean success) {
        if (success) {
            pulltorefresh.loadMoreFinish(0);
        } else if (!success) {
            pulltorefresh.loadMoreFinish(2);
        }
    }

    @Override
    public void onItemClick(View v, EfficacyInformationBean.ResultsBean data) {
        // deal_userid must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. The current startDate and endDate are passed too, so the detail
        // page covers the same range as the list.
        H5Launcher.openWebPageWithDateRange(mContext,ApiUrls.workHourDetailUrl,
                Integer.parseInt(data.getDeal_userid()),
                startDate,endDate,data.getRedmine_userid());
    }
}
