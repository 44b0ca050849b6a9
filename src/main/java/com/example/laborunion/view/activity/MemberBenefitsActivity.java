/*
 * Shows a paged list of member benefit cards with pull-to-refresh and pull-up loading.
 * initViewsAndEvents wires the title bar, builds the list and adapter around the shared cardList,
 * and asks CardListPresenter for page 1. Pull gestures ask again, either for page 1 or for
 * currentPage. Results arrive in showCards or showError, which fill or clear cardList, toggle the
 * empty view, close the pull gesture with a status code, and set currentPage to the page the next
 * load-more should request. isRefreshing and isLoadingMore record which gesture started the
 * pending request, so an error closes the right one.
 */
package com.example.laborunion.view.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.views.LineDividerDecoration;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.example.laborunion.adapter.MemberBenefitsAdapter;
import com.example.laborunion.R;
import com.example.laborunion.bean.CardListBean;
import com.example.laborunion.presenter.impl.CardListPresenter;
import com.example.laborunion.view.CardListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权
 */
public class MemberBenefitsActivity extends BaseActivity implements View.OnClickListener,CardListView{
    private TextView guideText;
    private TextView titleText;
    private ImageView backButton;
    private RecyclerView benefitsList;
    private RelativeLayout emptyLayout;
    private PullToRefreshLayout refreshLayout;
    private CardListPresenter presenter;
    /**
     * Page the next load-more requests. It is reset to 1 on start and on refresh, and otherwise
     * set by showCards and showError.
     */
    private int currentPage;
    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter
     * must be notified after each change rather than handed a new list.
     */
    private ArrayList<CardListBean.DataMapBean> cardList;
    private MemberBenefitsAdapter adapter;
    private boolean isRefreshing = false;      //是否正在刷新
    private boolean isLoadingMore = false;      //是否正在加载更多

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_memberbenefits;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        guideText = (TextView) findViewById(R.id.title_bar_guider);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        backButton = (ImageView) findViewById(R.id.title_bar_back);
        benefitsList = (RecyclerView) findViewById(R.id.rv_memberbenefits);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_null_memberbenefits);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrl_memberbenefits);

        ImageUtils.adjustViewForStatusBar(guideText,this);  //适配导航栏

        titleText.setText(R.string.laborunion_memberbenefits_activity);
        //设置返回按钮可见性及监听
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        currentPage = 1;
        //请求第一页数据
        presenter = new CardListPresenter(this);
        presenter.loadCards(currentPage);
        cardList = new ArrayList<>();

        // Screen width in pixels, passed to the adapter as the item width.
        int itemWidth = getWindowManager().getDefaultDisplay().getWidth();    // 屏幕宽度（像素）
        adapter = new MemberBenefitsAdapter(this,cardList,itemWidth);

        // Nested scrolling is switched off so the list does not pass its scroll on to an enclosing
        // scrolling parent.
        benefitsList.setNestedScrollingEnabled(false);
        benefitsList.setLayoutManager(new LinearLayoutManager(this));
        benefitsList.setAdapter(adapter);
        benefitsList.setItemAnimator(new DefaultItemAnimator());
        benefitsList.addItemDecoration(new LineDividerDecoration(this));

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always restarts from page 1. showCards clears the old items only once
                // page 1 arrives, so they stay visible until then.
                currentPage = 1;
                presenter.loadCards(currentPage);
                isRefreshing = true;
                isLoadingMore = false;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more reuses currentPage without incrementing it, because showCards already
                // moved it one past the last page that returned items.
                presenter.loadCards(currentPage);
                isRefreshing = false;
                isLoadingMore = true;
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 控件监听
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_back){
            finish();
        }
    }

    /**
     * 显示卡片列表结果
     */
    @Override
    public void showCards(List<CardListBean.DataMapBean> cards, int page) {
        // An empty result on page 1 means there are no cards at all, so the list is wiped and the
        // empty view is shown. On a later page it only means the end was reached. currentPage
        // keeps that page, so another load-more asks for it again.
        if (cards.size() == 0){
            if (page == 1){
                cardList.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.refreshFinish(0);
            }else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.loadMoreFinish(2);    //没有更多数据
            }
            currentPage = page;
        }else {
            emptyLayout.setVisibility(View.GONE);
            if (page == 1){
                cardList.clear();
                refreshLayout.refreshFinish(0);    //成功
            }else {
                refreshLayout.loadMoreFinish(0);
            }

            // Items are appended after the existing ones. For example, page 1 with 10 cards and
            // then page 2 with 4 leaves 14 items and currentPage 3.
            for (int i = 0;i < cards.size();i++){
                cardList.add(cards.get(i));
            }
            adapter.notifyDataSetChanged();
            currentPage = page + 1;
        }
    }

    /**
     * 加载失败的结果
     */
    @Override
    public void showError(String s, int page) {
        // With nothing loaded, the empty view is shown whatever the gesture. When neither flag is
        // set, which is the state after the first request from initViewsAndEvents, no gesture is
        // closed.
        if (cardList.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            if (isRefreshing){
                refreshLayout.refreshFinish(1);    //失败
            }else if (isLoadingMore){
                refreshLayout.loadMoreFinish(1);
            }
        }else {
            emptyLayout.setVisibility(View.GONE);
            if (isRefreshing){
                refreshLayout.refreshFinish(1);    //失败
            }else if (isLoadingMore){
                refreshLayout.loadMoreFinish(1);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // Keeping the failed page number means the next load-more retries it.
        currentPage = page;
    }
}
