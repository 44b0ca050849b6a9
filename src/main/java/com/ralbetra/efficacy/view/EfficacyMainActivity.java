/*
 * Home screen of the efficacy module, reachable through the router path on the class. It finds its
 * views by id and creates an EffHomePresenter with itself as the HomeView. It then shows a loading
 * indicator and requests the home modules; a pull-down refresh and every resume after the first
 * request them again. The HomeView callbacks hide the loading indicator, end the pull refresh and
 * switch between the module list and the empty layout. The toolbar background and visibility
 * follow the scroll position and the pull gesture.
 */
package com.ralbetra.efficacy.view;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.EffHomeBean;
import com.ralbetra.efficacy.presenter.EffHomePresenter;
import com.ralbetra.efficacy.contract.HomeView;
import com.ralbetra.efficacy.view.adapter.HomeModuleAdapter;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.DeviceUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.ObservableScrollView;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;

import java.util.List;

@Route(path = "/efficacy/main")
public class EfficacyMainActivity extends BaseActivity implements HomeView {
    /**
     * Same extra key that EfficacyFragmentActivity reads to choose its tabs.
     */
    public static final String EXTRA_FRAGMENT_TYPE = "fragment_type";

    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView titleGuider;
    private LinearLayout toolbar;
    private PullToRefreshLayout refreshLayout;
    private ObservableScrollView contentScrollView;
    private ObservableScrollView headScrollView;
    private LinearLayout emptyLayout;
    private TextView stateText;
    private HomeModuleAdapter adapter;
    private EffHomePresenter presenter;
    /**
     * Stays false until the first onResume, which follows the load already started in
     * initViewsAndEvents, so only later resumes reload.
     */
    private boolean hasResumed = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.efficacy_activity_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        toolbar = (LinearLayout) findViewById(R.id.common_toolbar);
        titleGuider = (TextView) findViewById(R.id.title_bar_guider);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        contentScrollView = (ObservableScrollView) findViewById(R.id.pull_scrollview);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        headScrollView = (ObservableScrollView) findViewById(R.id.home_head_fresh);
        stateText = (TextView) findViewById(R.id.state_tv);

        ImageUtils.adjustViewForStatusBar(titleGuider,this);
        stateText.setTextColor(getResources().getColor(R.color.publictools_main_white));

        headScrollView.setBackgroundResource(R.drawable.efficacy_home_banner_top);

        //空状态布局距顶部 80dp
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) emptyLayout.getLayoutParams();
        // The cast requires the parent of emptyLayout to be a LinearLayout; dp2px converts the 80
        // dp margin for the screen density.
        linearParams.setMargins(0, DeviceUtils.dp2px(80.0F), 0, 0);
        emptyLayout.setLayoutParams(linearParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The presenter must exist before bindListeners and setupAdapterAndLoad run, because the
        // refresh listener and the initial load both call it.
        presenter = new EffHomePresenter(this, mContext);

        bindListeners();
        setupAdapterAndLoad();
    }

    private void setupAdapterAndLoad() {
        // The adapter is created before any data arrives, and showData later fills its item list
        // in place.
        adapter = new HomeModuleAdapter(mContext, null);
        recyclerView.setAdapter(adapter);
        showLoading("");
        presenter.loadEffHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasResumed) {
            presenter.loadEffHome();
        }
        hasResumed = true;
    }

    /**
     * 注册 UI 控件事件监听
     */
    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EfficacyMainActivity.this.finish();
            }
        });

        //Toolbar渐变
        contentScrollView.setScrollYViewListener(new ObservableScrollView.ScrollYViewListener() {
            @Override
            public void onScrollYChanged(int y) {
                // Below 255 px of scroll the toolbar background is made fully transparent; from
                // 255 on, it is set to a solid color at full alpha. Scrolling back under 255 makes
                // that color transparent again. Any exception, such as a toolbar without a
                // background, is swallowed.
                try {
                    if (toolbar != null) {
                        //判断滚动高度
                        if (y < 255) {
                            toolbar.getBackground().setAlpha(0);
                        } else {
                            toolbar.setBackgroundColor(Color.parseColor("#0091EA"));
                            //透明度0-255
                            toolbar.getBackground().setAlpha(255);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

        refreshLayout.setOnpullableListener(new PullToRefreshLayout.OnPullableListener() {
            @Override
            public void onPull(float percent) {
                // Any pull beyond zero hides the toolbar but keeps its layout space; a pull back
                // to zero or a reset shows it again.
                if (percent > 0) {
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPullReset() {
                toolbar.setVisibility(View.VISIBLE);
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh reuses the request of the first load, without showing the
                // loading indicator.
                presenter.loadEffHome();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }

    @Override
    public void showData(List<EffHomeBean> modules) {
        hideLoading();
        // refreshFinish gets 0 after data or an empty result and 1 after an error.
        refreshLayout.refreshFinish(0);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Clears and refills the adapter's own list, so new modules replace the old ones instead
        // of being added to them.
        adapter.getItems().clear();
        adapter.getItems().addAll(modules);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        refreshLayout.refreshFinish(0);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errMsg, String errCode) {
        // An error leaves the current list or empty layout as it was and only ends the loading
        // state and the refresh.
        hideLoading();
        refreshLayout.refreshFinish(1);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading indicator before the activity is destroyed, in case a request is still
        // pending.
        hideLoading();
        super.onDestroy();
    }
}
