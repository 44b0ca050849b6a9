/*
 * Shows the day's form-task list for a market: a total and an unfinished count above one row per
 * person, for the date in the title. The injected MarketFormsPresenter loads data for currentDate
 * and reports back through the RefreshResultView callbacks. onSuccess replaces the list, onCached
 * appends to it, onComplete shows the empty state, and onDone and setRefreshing control the
 * load-more footer. Pull-to-refresh and picking a new date both restart at the first page, and
 * scrolling to the end asks for the next page. initView must register this view with the presenter
 * before initData starts the first load.
 */
package com.ralbetra.property.presentation.view.activity.forms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.property.data.net.WyPageNew;
import com.ralbetra.property.domain.model.FormsMarketModel;
import com.ralbetra.property.domain.model.FormsModel;
import com.ralbetra.property.presentation.config.ServerConfig;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.MarketFormsPresenter;
import com.ralbetra.property.presentation.callback.RefreshResultView;
import com.ralbetra.property.presentation.view.activity.WyWebActivity;
import com.ralbetra.property.presentation.view.adapter.FormsAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.DatePickerPopup;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.R;
import com.ralbetra.property.util.DateUtils;
import com.calvonor.middlelib.frame.base.adapter.HeaderFooterAdapter;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FormsActivity extends PropertyBaseActivity implements View.OnClickListener, RefreshResultView<WyPageNew<FormsModel, FormsMarketModel>> {

    private ImageView backView;
    private TextView titleView;
    private WyPtrClassicFrameLayout refreshLayout;//下拉刷新
    private LoadMoreRecyclerView recyclerView;
    private LinearLayout emptyView;
    private ImageView arrowView;
    private LinearLayout allTaskLayout;
    private TextView allCountView, unfinishView;

    private FormsAdapter adapter;

    /**
     * Set to this activity in initView and used for the adapter and the layout manager.
     */
    private Context context;

    /**
     * currentDate is the yyyy-MM-dd string sent to the presenter and used to preset the date
     * picker. titleDate is the display text shown in the title and forwarded to
     * PersonalFormActivity. Both start at today and change together when a date is picked.
     */
    private String currentDate, titleDate;
    /**
     * Created in the instance initializer, so a non-null list already exists when initData passes
     * it to FormsAdapter.
     */
    private List<FormsModel> formsList;

    {
        formsList = new ArrayList<>();
    }

    /**
     * Looks up the widgets this activity keeps in fields; it must run before any listener or text
     * is set on them. The title-bar right button is not kept as a field, so its click handler is
     * wired here instead.
     */
    private void bindViews() {
        allTaskLayout = (LinearLayout) findViewById(R.id.ll_all_task);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_down);
        allCountView = (TextView) findViewById(R.id.tv_allcount);
        unfinishView = (TextView) findViewById(R.id.tv_unfinish);
        backView = (ImageView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title_text);
        refreshLayout = (WyPtrClassicFrameLayout) findViewById(R.id.pullToRefreshFrameLayout);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        ImageView rightView = (ImageView) findViewById(R.id.title_bar_ok);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WyWebActivity in its calendar mode, passing ServerConfig.h5Host under the
                // to_web_view key.
                Intent intent = new Intent(FormsActivity.this, WyWebActivity.class);
                intent.putExtra("type", WyWebActivity.TYPE_CALENDAR);
                intent.putExtra("to_web_view", ServerConfig.h5Host);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        bindViews();
        this.context = this;
        recyclerView.setHasLoadMore(false);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);
        // The footer is cast to LinearLayout, so the background change is wrapped in try/catch. A
        // failed cast or lookup is only printed, and setup continues.
        try {
            LinearLayout mLinearLayout = (LinearLayout) recyclerView.getmLoadMoreView().getFooterView();
            if (mLinearLayout != null)
                mLinearLayout.setBackgroundColor(Color.parseColor("#f9f9f9"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindListeners();
        initPresenterAndDates();
    }

    /**
     * Registers this activity as the presenter's view and builds both date strings from the same
     * Date, so the title and the query date start out matching.
     */
    private void initPresenterAndDates() {
        presenter.setView(this);

        Date date = new Date();
        // Display format for the title; the query uses the dash-separated format on the next line.
        titleDate = DateUtils.formatDate(date, "yyyy\u5e74MM\u6708dd\u65e5");
        currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    @Override
    protected void initData() {
        titleView.setText(titleDate);
        adapter = new FormsAdapter(context, formsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_form;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Package-private so FormsActivity_MembersInjector can assign it. It must be set before
     * initView calls setView on it.
     */
    @Inject
    MarketFormsPresenter presenter;

    private void bindListeners() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only while the recycler view cannot scroll further
                // up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        recyclerView, header);
            }

            @Override
            // 下拉刷新 ，从新加载
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        recyclerView.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                // position is used directly as an index into the adapter's items. The person's
                // name and id and both date strings are forwarded. EXTRA_TAG_IS_SHOWNAME true
                // makes PersonalFormActivity use the name as its title and keep its date selector
                // visible.
                FormsModel model = (FormsModel) adapter.getItems().get(position);
                Intent intent = new Intent(FormsActivity.this, PersonalFormActivity.class);
                intent.putExtra(PersonalFormActivity.EXTRA_NAME, model.user_name);
                intent.putExtra(PersonalFormActivity.EXTRA_TITLE_DATE, titleDate);
                intent.putExtra(PersonalFormActivity.EXTRA_START_DATE, currentDate);
                intent.putExtra(PersonalFormActivity.EXTRA_USER_ID, model.user_id);
                intent.putExtra(PersonalFormActivity.EXTRA_TAG_IS_SHOWNAME, true);
                startActivity(intent);
            }
        });

        arrowView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * The first-page and next-page requests both carry only currentDate; no page number is passed
     * from here.
     */
    public void loadFirstPage() {
        presenter.loadMarketForms(currentDate);
    }

    public void loadNextPage() {
        presenter.loadMoreMarketForms(currentDate);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title and the arrow both open the date picker preset to currentDate. A picked date
        // updates both strings and reloads from page one.
        if (id == R.id.title_bar_title_text || id == R.id.iv_arrow_down) {
            // date select event
            new DatePickerPopup(FormsActivity.this,
                    new DatePickerPopup.DateSelectListener() {
                        @Override
                        public void onDateSelected(String dateStr, Date date) {
                            // titleDate takes the picker's display string as given, while
                            // currentDate is reformatted from the Date, so the query always gets
                            // the dash-separated form.
                            titleView.setText(dateStr);
                            titleDate = dateStr;
                            currentDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                            //日期选择后，重新加载
                            loadFirstPage();
                        }
                    }, currentDate).showWithAnimation();
        }
        if (id == R.id.title_bar_back) {
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(WyPageNew<FormsModel, FormsMarketModel> model) {
        dismissLoading();
        refreshLayout.refreshComplete();
        emptyView.setVisibility(View.GONE);
        allTaskLayout.setVisibility(View.VISIBLE);
        // Appending "" turns the int into text: taskCount 12 displays as "12". Likewise
        // taskUnFinish 0 shows a grey "0", and 3 shows "3" in the other color.
        allCountView.setText(model.datax.taskCount + "");
        if (model.datax.taskUnFinish == 0) {//未完成任务数为0时，变灰色
            unfinishView.setTextColor(Color.parseColor("#999999"));
        } else {
            unfinishView.setTextColor(Color.parseColor("#E85043"));
        }
        unfinishView.setText(model.datax.taskUnFinish + "");
        // Clearing before adding makes each success replace the list rather than extend it.
        adapter.getItems().clear();
        adapter.getItems().addAll(model.page_data.currentRecords);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCached(WyPageNew<FormsModel, FormsMarketModel> model) {
        emptyView.setVisibility(View.GONE);
        allTaskLayout.setVisibility(View.VISIBLE);
        allCountView.setText(model.datax.taskCount + "");
        if (model.datax.taskUnFinish == 0) {
            unfinishView.setTextColor(Color.parseColor("#999999"));
        } else {
            unfinishView.setTextColor(Color.parseColor("#E85043"));
        }
        unfinishView.setText(model.datax.taskUnFinish + "");
        adapter.getItems().addAll(model.page_data.currentRecords);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onComplete() {
        // Treated as the empty state: the list is cleared, and the counts are hidden with
        // INVISIBLE so their space is kept.
        dismissLoading();
        refreshLayout.refreshComplete();
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
        allTaskLayout.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDone() {
        recyclerView.setHasLoadMore(false);
        recyclerView.showNoMoreData();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setHasLoadMore(refreshing);
        if (!refreshing) {
            recyclerView.setHasLoadMore(true);
            recyclerView.loadMoreComplete();
        }
    }

}
