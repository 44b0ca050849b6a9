/*
 * Shows a photo wall as a two-column staggered grid with pull-to-refresh, paging, sort options and
 * a like action, fed by a PhotoListPresenter that answers through onResult, showError and
 * updateTabState. Each request carries an integer tab code (100 first load, 101 refresh, 102 load
 * more, 103 like, 105 reorder), and the callbacks switch on the same code to decide how the list
 * and page state change. Items live in the adapter's list: applyList replaces or appends them and
 * then asks the adapter to load that range. The like/collect panel and the sort filter panel share
 * one shadow view, and opening either one closes the other. Tapping a photo hands the item list to
 * ImageBrowserActivity through a shared WeakReferenceCache entry, and the visible items are
 * re-bound when it returns RESULT_OK.
 */
package com.ralbetra.longyan.meeting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.PageStateView;
import com.ralbetra.longyan.bean.photowall.PhotoWallImgBean;
import com.ralbetra.longyan.bean.photowall.PhotoWallListBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.presenter.impl.PhotoListPresenter;
import com.ralbetra.longyan.ui.adapter.NewPhotoWallAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.WeakReferenceCache;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.SpacingItemDecoration;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewPhotoWallActivity extends BaseActivity implements View.OnClickListener, PageStateView, PullToRefreshLayout.OnRefreshListener {
    /**
     * Sort choices passed to changeOrder, which maps each one to the orderType string sent with
     * list requests.
     */
    public final static int ORDER_DEFAULT = 1;
    public final static int ORDER_LIKE = 2;
    public final static int ORDER_COLLECT = 3;
    /**
     * Request code for ImageBrowserActivity, matched in onActivityResult.
     */
    public final static int REQUEST_IMAGE_BROWSER = 1219;
    private TextView stateText;
    private PullableRecyclerView recyclerView;
    private PullToRefreshLayout refreshLayout;
    private View shadowView;
    private LinearLayout emptyLayout;
    private TextView errorRefreshText;
    private LinearLayout errorLayout;
    private RelativeLayout loadingLayout;
    private LinearLayout collectPanel;
    private TextView myLikeText;
    private TextView myCollectText;
    private LinearLayout filterLayout;
    private LinearLayout orderDefaultLayout;
    private TextView orderDefaultText;
    private ImageView orderDefaultIcon;
    private LinearLayout orderLikeLayout;
    private TextView orderLikeText;
    private ImageView orderLikeIcon;
    private LinearLayout orderCollectLayout;
    private TextView orderCollectText;
    private ImageView orderCollectIcon;

    private PhotoListPresenter presenter;
    /**
     * True while the like/collect panel is open. toggleFilterPanel forces it to false because it
     * hides that panel.
     */
    private boolean collectShowing;
    private boolean filterShowing;
    /**
     * Sort key sent with every list request. It is empty for the default order and is set only by
     * changeOrder.
     */
    private String orderType = "";
    private NewPhotoWallAdapter adapter;
    /**
     * Guard that allows one like request at a time. onLikeClick sets it, and updateTabState clears
     * it whatever the outcome.
     */
    private boolean likeRequesting;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Sent with every list request. It stays empty when the intent has no extras, and it becomes
     * null if the extras lack the key.
     */
    private String activityId = "";


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_photo_wall;
    }

    @Override
    protected void initViewsAndEvents() {
        // This must run before loadData, because activityId is part of the first request.
        readIntent();

        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        stateText = (TextView) findViewById(R.id.state_tv);
        recyclerView = (PullableRecyclerView) findViewById(R.id.pullrecycleview);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        shadowView = findViewById(R.id.shadow);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorRefreshText = (TextView) findViewById(R.id.error_fresh_text);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        collectPanel = (LinearLayout) findViewById(R.id.ll_to_collect_or_like);
        myLikeText = (TextView) findViewById(R.id.tv_my_like);
        myCollectText = (TextView) findViewById(R.id.tv_my_collect);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);
        orderDefaultText = (TextView) findViewById(R.id.tv_order_default);
        orderDefaultIcon = (ImageView) findViewById(R.id.iv_order_default);
        orderDefaultLayout = (LinearLayout) findViewById(R.id.ll_order_default);
        orderLikeText = (TextView) findViewById(R.id.tv_order_like);
        orderLikeIcon = (ImageView) findViewById(R.id.iv_order_like);
        orderLikeLayout = (LinearLayout) findViewById(R.id.ll_order_like);
        orderCollectText = (TextView) findViewById(R.id.tv_order_collect);
        orderCollectIcon = (ImageView) findViewById(R.id.iv_order_collect);
        orderCollectLayout = (LinearLayout) findViewById(R.id.ll_order_collect);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("照片墙");
        mToolbar.setBackVisible(true);
        mToolbar.setButtonRightVisible(true);
        mToolbar.showRightSecondButton(true);
        stateText.setTextColor(getResources().getColor(R.color.text_color_gray_ligth9));
        recyclerView.setCanPullup(true);
        recyclerView.setCanPulldown(true);
        // Adds spacing of 16 between cells, drawn in white.
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                16,
                getResources().getColor(R.color.publictools_main_white), 0
        ));
        // Two vertical columns. The manager is kept in a field so that refreshVisibleRange can ask
        // it for visible positions per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter must exist before initListeners, which registers its photo action listener.
        adapter = new NewPhotoWallAdapter(this, null);
        recyclerView.setAdapter(adapter);

        initListeners();

        // The presenter is created after the views and listeners, since loadData calls it straight
        // away and its callbacks update those views.
        presenter = new PhotoListPresenter(this, mContext);
        loadData();
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }
    }

    private void loadData() {
        // Tab 100 is the first load. Its result is handled with 105 in onResult, and only it shows
        // the full error page in showError.
        presenter.loadList(100, orderType, activityId);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Tab 101 is a refresh. onResult ends the refresh state and replaces the list only when
        // the result is non-empty.
        presenter.loadList(101, orderType, activityId);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Tab 102 is load more. onResult appends a non-empty page, and an empty page marks that
        // there is no more data.
        presenter.loadList(102, orderType, activityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the browser with RESULT_OK lead to a re-bind.
        if (requestCode == REQUEST_IMAGE_BROWSER && resultCode == RESULT_OK) {
            // onItemClick put this entry. If the cache no longer holds it, nothing is re-bound.
            List<PhotoWallImgBean> list = (List<PhotoWallImgBean>) WeakReferenceCache.getInstance().get("photo_wall_list");
            if (list != null && list.size() > 0) {
                refreshVisibleRange();
            }

        }
    }

    // Re-binds the items currently on screen, from the first visible to the last visible position.
    private void refreshVisibleRange() {
        // The first and last visible positions come one per column; below they are reduced to a
        // single range.
        int[] startPositions = layoutManager.findFirstVisibleItemPositions((int[]) null);
        // For example, if the first visible positions per column are [4, 5] and the last are [10,
        // 11], the range passed on is loadPage(4, 11).
        int[] endPosition = layoutManager.findLastVisibleItemPositions((int[]) null);
        List<Integer> start = new ArrayList<>();
        List<Integer> end = new ArrayList<Integer>();
        for (int i = 0; i < startPositions.length; i++) {
            start.add(startPositions[i]);
        }
        for (int i = 0; i < endPosition.length; i++) {
            end.add(endPosition[i]);
        }
        adapter.loadPage(Collections.min(start), Collections.max(end));
    }

    private void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        myLikeText.setOnClickListener(this);
        myCollectText.setOnClickListener(this);
        errorRefreshText.setOnClickListener(this);
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        mToolbar.setOnButtonRightClickListener(new LyNavigationBar.OnButtonRightClickListener() {
            @Override
            public void onButtonRightClick(View v) {
                toggleCollectPanel();
            }
        });
        mToolbar.setOnButtonRightSecondClickListener(new LyNavigationBar.OnButtonRightSecondClickListener() {
            @Override
            public void onButtonRightSecondClick(View v) {
                toggleFilterPanel();
            }
        });
        shadowView.setOnClickListener(this);
        orderDefaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort row scrolls to the top before reordering, so the reloaded list is seen
                // from its start.
                recyclerView.scrollToPosition(0);
                changeOrder(ORDER_DEFAULT);
            }
        });
        orderLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                changeOrder(ORDER_LIKE);
            }
        });
        orderCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                changeOrder(ORDER_COLLECT);
            }
        });
        adapter.setOnPhotoActionListener(new NewPhotoWallAdapter.NewPhotoActionListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The whole item list is shared through the cache, and the browser is told which
                // position to open first.
                List<PhotoWallImgBean> imgBeanList = adapter.getItems();
                WeakReferenceCache.getInstance().put("photo_wall_list", imgBeanList);
                Intent intent = new Intent(NewPhotoWallActivity.this, ImageBrowserActivity.class);
                intent.putExtra("start_position", position);
                startActivityForResult(intent, REQUEST_IMAGE_BROWSER);
            }

            @Override
            public void onLikeClick(int id, PhotoWallImgBean imgBean, int type) {
                // Only one like request at a time.
                if (!likeRequesting) {
                    likeRequesting = true;
                    // Tab 103 sends the bean's id. updateTabState later matches that id against
                    // the items to update the like count.
                    presenter.likeOrCollect(103, imgBean.id, type);
                }
            }
        });
    }

    private void toggleCollectPanel() {
        // Opening or closing this panel always hides the filter panel first, so the two are never
        // open together.
        filterLayout.setVisibility(View.GONE);
        filterShowing = false;

        TranslateAnimation translateAnimation;
        // Closing slides the panel from its place up by one of its own heights. Opening slides it
        // from one height above down into place. Each lasts 200 ms.
        if (collectShowing) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translateAnimation.setDuration(200);
        collectPanel.setAnimation(translateAnimation);
        // Visibility is chosen from the state before the flip, and the flag is flipped last. The
        // shadow shows exactly when the panel does.
        collectPanel.setVisibility(collectShowing ? View.GONE : View.VISIBLE);
        shadowView.setVisibility(collectShowing ? View.GONE : View.VISIBLE);
        collectShowing = !collectShowing;
    }

    private void toggleFilterPanel() {
        // This mirrors toggleCollectPanel for the filter panel, and it closes the like/collect
        // panel first.
        collectPanel.setVisibility(View.GONE);
        collectShowing = false;

        TranslateAnimation translateAnimation;
        if (filterShowing) {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        }
        translateAnimation.setDuration(200);
        filterLayout.setAnimation(translateAnimation);
        filterLayout.setVisibility(filterShowing ? View.GONE : View.VISIBLE);
        shadowView.setVisibility(filterShowing ? View.GONE : View.VISIBLE);
        filterShowing = !filterShowing;
    }

    /**
     * All three sort rows are reset to gray with hidden icons, and then only the chosen one is
     * highlighted. An unknown id leaves every row unselected and orderType unchanged. The method
     * then toggles the filter panel, which closes it when called from a sort row, and reloads with
     * tab 105.
     */
    private void changeOrder(int orderTypeId) {
        orderDefaultText.setTextColor(getResources().getColor(R.color.publictools_gray_666666));
        orderDefaultIcon.setVisibility(View.INVISIBLE);
        orderLikeText.setTextColor(getResources().getColor(R.color.publictools_gray_666666));
        orderLikeIcon.setVisibility(View.INVISIBLE);
        orderCollectText.setTextColor(getResources().getColor(R.color.publictools_gray_666666));
        orderCollectIcon.setVisibility(View.INVISIBLE);
        switch (orderTypeId) {
            case ORDER_DEFAULT:
                orderType = "";
                orderDefaultText.setTextColor(getResources().getColor(R.color.publictools_blue_color_main));
                orderDefaultIcon.setVisibility(View.VISIBLE);
                break;
            case ORDER_LIKE:
                orderType = "sumHotPoint";
                orderLikeText.setTextColor(getResources().getColor(R.color.publictools_blue_color_main));
                orderLikeIcon.setVisibility(View.VISIBLE);
                break;
            case ORDER_COLLECT:
                orderType = "sumCollection";
                orderCollectText.setTextColor(getResources().getColor(R.color.publictools_blue_color_main));
                orderCollectIcon.setVisibility(View.VISIBLE);
                break;
        }
        toggleFilterPanel();
        // Tab 105 is handled like the first load: an empty result shows the empty page, and
        // otherwise the list is replaced.
        presenter.loadList(105, orderType, activityId);
    }

    @Override
    public void onResult(int tab, Object data) {
        // The loading layout is hidden for every result. showEmpty shows it again because the
        // empty view sits inside it.
        loadingLayout.setVisibility(View.GONE);
        // A null data value gives a null listBean, and each case below checks for that.
        PhotoWallListBean listBean = (PhotoWallListBean) data;
        switch (tab) {
            case 100:
            case 105:
                if (listBean == null || listBean.result == null || listBean.result.size() <= 0) {
                    showEmpty();
                } else {
                    applyList(listBean, false);
                }
                break;
            case 101:
                // The refresh state ends with code 0 before the check. An empty refresh leaves the
                // current items as they are.
                refreshLayout.refreshFinish(0);
                if (listBean != null && listBean.result != null && listBean.result.size() > 0) {
                    applyList(listBean, false);
                }
                break;
            case 102:
                // An empty page ends load-more with code 2 through showNoMoreData. A non-empty
                // page ends it with 0, clears Glide's memory cache, and then appends.
                if (listBean == null || listBean.result == null || listBean.result.size() <= 0) {
                    showNoMoreData();
                } else {
                    refreshLayout.loadMoreFinish(0);
                    Glide.get(mContext).clearMemory();
                    applyList(listBean, true);
                }
                break;
        }
    }

    /**
     * When isLoadMore is false, the list is cleared before the new items are added. The adapter
     * then loads only the new range. For example, 20 items plus a page of 10 gives loadPage(20,
     * 30), and a replace with 10 items gives loadPage(0, 10).
     */
    private void applyList(PhotoWallListBean listBean, boolean isLoadMore) {
        if (!isLoadMore) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(listBean.result);
        adapter.loadPage(adapter.getItems().size() - listBean.result.size(), adapter.getItems().size());
    }

    private void showEmpty() {
        // The empty and error views share the loading layout as their container, so it is shown
        // and the error view is hidden.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showNoMoreData() {
        refreshLayout.loadMoreFinish(2);
    }

    @Override
    public void showError(int tab, String message) {
        // Only tabs 100, 101 and 102 change the screen here. Tab 100 shows the error page and its
        // retry text, and refresh and load-more end with code 1.
        switch (tab) {
            case 100:
                loadingLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case 101:
                refreshLayout.refreshFinish(1);
                break;
            case 102:
                refreshLayout.loadMoreFinish(1);
                break;
        }
    }

    @Override
    public void updateTabState(int tab, boolean isSuccess, int listPosition, int likeState) {
        switch (tab) {
            case 103:
                if (isSuccess && adapter != null && adapter.getItems() != null) {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        if (adapter.getItems().get(i).id == listPosition) {
                            adapter.getItems().get(i).sumHotPoint += (likeState == 1 ? 1 : -1);
                            adapter.getItems().get(i).isHitLike = likeState;
                            adapter.notifyItemChanged(i);
                        }
                    }
                } else {
                    ToastHelper.getInstance().showProgress(likeState == 1 ? "点赞失败！" : "取消点赞失败！");
                }
                break;
        }
        // This runs for any tab, so a failed or unmatched response still frees the like guard.
        likeRequesting = false;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click, but only the two panel rows use it.
        Intent intent = new Intent(this, MyCollectAndLikeActivity.class);
        switch (v.getId()) {
            case R.id.tv_my_like:
                // The panel is closed before the new screen opens. show_type is 0 for the like row
                // and 1 for the collect row.
                toggleCollectPanel();
                intent.putExtra("show_type", 0);
                intent.putExtra("activity_id", activityId);
                startActivity(intent);
                break;
            case R.id.tv_my_collect:
                toggleCollectPanel();
                intent.putExtra("show_type", 1);
                intent.putExtra("activity_id", activityId);
                startActivity(intent);
                break;
            case R.id.error_fresh_text:
                // Retry repeats the first load as tab 100, so its result or error goes through the
                // first-load paths again.
                loadData();
                break;
            case R.id.shadow:
                // A tap on the shadow closes whichever panel is open, checking the filter panel
                // first.
                if (filterShowing) {
                    toggleFilterPanel();
                } else if (collectShowing) {
                    toggleCollectPanel();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The rows are removed and the reference is dropped before the base class finishes
        // destruction.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        super.onDestroy();
    }
}
