/*
 * Shows a paged list of help entries and opens the content of a tapped entry in WyWebActivity.
 * initView builds the title bar, whose right action opens SuggestionActivity, and puts helpList
 * behind the adapter in a load-more recycler view. It sends the first loadHelpList request only
 * when the network is connected, and the recycler's load-more listener sends each later one. Both
 * loadHelpList and onItemClick go through the injected appBiz, so injection has to be done before
 * initView sends a request.
 */
package com.ralbetra.property.presentation.view.activity.help;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.data.net.WyPage;
import com.ralbetra.property.domain.model.BaseData;
import com.ralbetra.property.domain.model.HelpContentModel;
import com.ralbetra.property.domain.model.HelpModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.activity.WyWebActivity;
import com.ralbetra.property.presentation.view.adapter.HelpAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpActivity extends PropertyBaseActivity implements HelpAdapter.OnItemClickListener<HelpModel> {

    LoadMoreRecyclerView recyclerView;
    HelpAdapter adapter;
    /**
     * Set through HelpActivityMembersInjector from its provider, which needs this field to be
     * non-private; it stays null until then.
     */
    @Inject
    AppBiz appBiz;

    /**
     * The list handed to the adapter; pages are appended to it and nothing in this class clears
     * it.
     */
    private List<HelpModel> helpList;

    /**
     * The 1-based page the next request asks for. It only moves on after a response reports
     * another page, so a failed request is retried with the same page.
     */
    int pageNumber = 1;
    String pageSize = "20";


    @Override
    protected void initView() {
        initEmptyView();
        Title title = new Title();
        title.setTitle("帮助中心");
        title.setRightTitle("意见反馈");
        setupTitleBar(title, new ActionClickListener() {
            @Override
            public void onActionClick(View view) {
                startActivity(new Intent(HelpActivity.this, SuggestionActivity.class));
            }
        });
        helpList = new ArrayList<>();
        adapter = new HelpAdapter(this, helpList, this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a response reports that another page exists.
        recyclerView.setNoLoadMoreHideView(true);
        recyclerView.setHasLoadMore(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadHelpList();
            }
        });
        // When offline at start, no request is sent; the list is hidden and the network error view
        // is shown instead.
        if (NetworkUtils.isConnected(this)) {
            loadHelpList();
        } else {
            recyclerView.setVisibility(View.GONE);
            showNetError();
        }
    }

    private void loadHelpList() {
        // The matching dismissLoading and loadMoreComplete calls are in this callback's onFinish.
        showLoading();
        appBiz.getHelpList(pageNumber + "", pageSize, new BaseCallback<WyPage<HelpModel>>() {
            @Override
            protected void onSuccess(WyPage<HelpModel> model) {
                super.onSuccess(model);
                recyclerView.setVisibility(View.VISIBLE);
                if (model != null) {
                    if (model.page_data != null) {
                        if (model.page_data.currentRecords != null) {
                            helpList.addAll(model.page_data.currentRecords);
                            adapter.getItems().addAll(model.page_data.currentRecords);
                            int size = model.page_data.currentRecords.size();
                            // The insert range is worked out after helpList has grown. For
                            // example, with 20 entries shown and a page of 20 added, helpList
                            // holds 40 and the range starts at 40 - 20 = 20 with a count of 20.
                            adapter.notifyItemRangeInserted(helpList.size() - size, size);
                        }
                        // A totalPages of 0 counts as having no further page, whatever hasNext
                        // says. On page 1 of 3, pageNumber becomes 2. On the last page it stays
                        // put and load-more is switched off.
                        boolean hasNext = model.page_data.totalPages != 0 && model.page_data.hasNext();
                        recyclerView.setHasLoadMore(hasNext);
                        if (hasNext) {
                            pageNumber++;
                        }
                        // The empty state is chosen from the adapter's total item count, not from
                        // this page alone.
                        if (adapter.getItems().size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                            showEmpty();
                        }
                    } else {
                        // A response with no page_data counts as empty. A null model changes
                        // nothing apart from making the list visible.
                        recyclerView.setVisibility(View.GONE);
                        showEmpty();
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // The list is hidden and a retry view is shown; retrying calls loadHelpList again
                // with the unchanged pageNumber.
                ToastHelper.getInstance().showProgress(e.getMessage());
                recyclerView.setVisibility(View.GONE);
                showLoadError(0, new ErrorRetryListener() {
                    @Override
                    public void onRetry(int position) {
                        loadHelpList();
                    }
                });
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                dismissLoading();
                // Clears the recycler's load-more-in-progress state so the next scroll to the end
                // can fire onLoadMore again.
                recyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_help;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onItemClick(int position, HelpModel model) {
        showLoading();
        // Fetches the entry's content by its id, which is sent as a string, then passes the
        // HelpContentModel to WyWebActivity under the extra "to_web_view".
        appBiz.getHelpContent(model.getId() + "", new BaseCallback<BaseData<HelpContentModel>>() {
            @Override
            protected void onSuccess(BaseData<HelpContentModel> model) {
                super.onSuccess(model);
                HelpContentModel contentModel = model.getData();
                Intent intent = new Intent(HelpActivity.this, WyWebActivity.class);
                intent.putExtra("to_web_view", contentModel);
                startActivity(intent);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
                // On failure only a toast appears and no screen is opened; onFinish still removes
                // the loading indicator.
                Toast.makeText(HelpActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
