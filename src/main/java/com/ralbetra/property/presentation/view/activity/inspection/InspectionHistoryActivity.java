/*
 * Pages through inspection history records through InspectionUploadPresenter, 10 per request, and
 * shows them in a load-more list with a separate empty view. The presenter answers through the
 * IndexedTextView callbacks: showLoadingView and hideLoading around a request, showItem with a
 * WyPage on success, and showText with a message on error. initView connects the presenter and
 * looks up the views, and initData then builds the adapter, requests page 1, and hooks up
 * load-more and item clicks. Tapping a record opens PersonalFormActivity for that record's user
 * and date.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.InspectionHistoryModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.UserInfoModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.activity.forms.PersonalFormActivity;
import com.ralbetra.property.presentation.view.adapter.InspectionHistoryAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.property.util.SharedPrefsUtil;
import com.calvonor.middlelib.frame.base.adapter.HeaderFooterAdapter;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class InspectionHistoryActivity extends PropertyBaseActivity implements IndexedTextView {

    @Inject
    InspectionUploadPresenter presenter;
    LoadMoreRecyclerView recyclerView;
    private InspectionHistoryAdapter adapter;
    private TextView emptyView;

    /**
     * The list handed to the adapter; each loaded page is appended and the list is never cleared
     * here.
     */
    private List<InspectionHistoryModel> historyList = new ArrayList<>();
    public static final String pageSize = "10";
    /**
     * The last page requested. It goes up before each load-more request and back down in showText
     * when that request fails.
     */
    int pageNumber = 1;

    @Override
    protected void initView() {
        Title title = new Title();
        title.setTitle("巡检历史");
        setupTitleBar(title, null);
        presenter.setView(this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        emptyView = (TextView) findViewById(R.id.history_empty);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);
        adapter = new InspectionHistoryAdapter(this, historyList);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so after page 1 the first load-more
                // asks for page 2. A new params map with "pageSize" and "page" is built for each
                // request.
                pageNumber++;
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageSize", InspectionHistoryActivity.pageSize);
                params.put("page", pageNumber + "");
                presenter.loadHistory(params, pageNumber);
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", pageSize);
        params.put("page", pageNumber + "");
        // The first request is for page 1. pageNumber is also passed separately alongside the
        // params.
        presenter.loadHistory(params, pageNumber);

        recyclerView.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into the adapter's items.
                InspectionHistoryModel model = (InspectionHistoryModel) adapter.getItems().get(position);
                if (model != null) {
                    Intent intent = new Intent(InspectionHistoryActivity.this, PersonalFormActivity.class);

                    // The user name comes from the cached "user_info" object; if it is missing, an
                    // empty string is sent so the "name" extra is always present.
                    UserInfoModel infoModel = SharedPrefsUtil.getObject("user_info", UserInfoModel.class);
                    if (infoModel != null) {
                        intent.putExtra("name", infoModel.getUserName());
                    } else {
                        intent.putExtra("name", "");
                    }
                    // The same countDate yields both a year-month-day title string and a date-only
                    // start date.
                    intent.putExtra("titledate", DateUtils.reformatTimeMillis(model.getCountDate(), "yyyy年MM月dd日"));
                    intent.putExtra("startDate", DateUtils.toDateOnly(model.getCountDate()));
                    intent.putExtra("user_id", model.getUserId());
                    intent.putExtra("tag_is_showname", false);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_inspection_history;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(int position, Object t) {
        // This unchecked cast needs the presenter to pass a WyPage<InspectionHistoryModel>; any
        // other object throws ClassCastException here.
        WyPage<InspectionHistoryModel> page = (WyPage<InspectionHistoryModel>) t;
        if (page != null && page.page_data != null && page.page_data.currentRecords != null) {
            historyList.addAll(page.page_data.currentRecords);
            // Visibility depends on the total in historyList, not on this page. For example, 10
            // earlier records followed by an empty page keep the list visible.
            if (historyList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.getItems().addAll(page.page_data.currentRecords);
            adapter.notifyDataSetChanged();
            // Load-more stays on only while the page reports a next page.
            recyclerView.setHasLoadMore(page.page_data.hasNext());
        } else {
            // A null page or null records shows whatever is already loaded and stops further
            // loading.
            if (historyList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            recyclerView.setHasLoadMore(false);
        }
        // Runs in both branches, so the load-more indicator is always cleared after a response.
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showText(int position, String text) {
        // Undoes the increment from onLoadMore. For example, a failed request for page 3 leaves
        // pageNumber at 2, so the next load-more asks for page 3 again; a failed first request
        // leaves 0, and the next load-more asks for page 1. The error is only logged and nothing
        // is shown to the user.
        pageNumber--;
        Log.e("error", "onFailure: " + text);
    }
}
