/*
 * Searches information articles as the user types and keeps a search history. Each non-empty text
 * change trims the input into keyword and starts a search through InformationListPresenterImpl.
 * Results return through the InformationCallback methods, which fill the adapter and record the
 * last item's createTime as the cursor for pull-up paging. The history is stored through
 * PreferenceHelper as one comma-joined string, oldest first, and drawn newest first in a flow
 * layout; a keyword joins it only when a result item is clicked. The history, the empty message
 * and the results list are switched by visibility depending on input and results.
 */
package com.ralbetra.longyan.information.view.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.information.InformationListBean;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.information.adapter.InformationListAdapter;
import com.ralbetra.longyan.information.view.InformationCallback;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.ContainsEmojiEditText;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.Logger;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.pullview.PullToRefreshLayout;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;
import com.liangfeizc.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc    :  搜索资讯
 */
public class InformationSearchActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, InformationCallback {
    private String TAG = "InformationSearchActivity";
    private ImageView clearButton;
    private ContainsEmojiEditText searchEdit;
    private LinearLayout historyLayout;
    private PullToRefreshLayout refreshLayout;
    private FlowLayout historyFlow;
    private TextView emptyText;
    /**
     * Length of the raw, untrimmed text after the latest change; it drives the clear button and
     * the length toast.
     */
    private int inputLength;
    private LinearLayout emptyHistoryLayout;
    private String historyKey = "information_search_history_key";
    private LinearLayout rootLayout;
    private InformationListAdapter adapter;
    private com.ralbetra.longyan.information.presenter.impl.InformationListPresenterImpl searchModel;

    /**
     * loadHistory assigns a new list, so this is non-null after setup. The item click and delete
     * handlers keep it in step with the stored string.
     */
    private ArrayList<String> historyList;
    /**
     * The trimmed text of the last search started; it is recorded into history when a result is
     * clicked.
     */
    private String keyword;
    /**
     * createTime of the last item on the most recent page; passed as a string to loadFirstPage on
     * pull-up.
     */
    private long lastCreateTime;

    private LayoutInflater inflater;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_information_search;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViewsAndEvents() {
        inflater = LayoutInflater.from(this);
        ImageUtils.adjustViewForStatusBar(findViewById(R.id.information_search_guider), this);
        rootLayout = (LinearLayout) findViewById(R.id.information_search_parent);

        ImageView searchImage = (ImageView) findViewById(R.id.information_search_img);
        searchEdit = (ContainsEmojiEditText) findViewById(R.id.information_search_edt);
        clearButton = (ImageView) findViewById(R.id.information_search_edt_delect);
        TextView cancelText = (TextView) findViewById(R.id.information_search_quxiao);
        historyLayout = (LinearLayout) findViewById(R.id.information_search_history);
        ImageView deleteButton = (ImageView) findViewById(R.id.information_search_delete_his);
        historyFlow = (FlowLayout) findViewById(R.id.information_search_his_flow);
        emptyHistoryLayout = (LinearLayout) findViewById(R.id.information_search_hisList_empt);
        emptyText = (TextView) findViewById(R.id.information_search_empt_text);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.information_search_inforlist_pullview);
        PullableRecyclerView searchList = (PullableRecyclerView) findViewById(R.id.information_search_infor_list);
        // Only pull-up paging is enabled. A fresh search comes from typing, the search icon or
        // onRefresh, not from pulling down.
        searchList.setCanPullup(true);
        searchList.setCanPulldown(false);

        searchList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InformationListAdapter(null, this);
        searchList.setAdapter(adapter);

        adapter.setOnItemClickListener(new InformationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                if (historyList == null) {
                    historyList = new ArrayList<>();
                }

                // Moving an existing keyword to the end keeps entries unique, with the newest
                // last. Example: [a, b, c] with keyword b becomes [a, c] and then [a, c, b]; it is
                // stored as "a,c,b" and shown as b, c, a.
                if (historyList.contains(keyword)) {
                    historyList.remove(keyword);
                }
                historyList.add(keyword);

                /** 超过20条之后 移除最老的一条 */
                if (historyList.size() > 20) {
                    historyList.remove(0);
                }
                String historys = "";
                for (String str : historyList) {
                    // Joins the entries with commas and no leading separator; loadHistory splits
                    // on the same character.
                    historys = TextUtils.isEmpty(historys) ? str : (historys + ',' + str);
                }

                showHistory(historyList);
                PreferenceHelper.getInstance().setString(historyKey, historys);
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                performSearch();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up passes the saved cursor; a last item with createTime 1500 sends "1500".
                // Results arrive in onLoadMoreSuccess or onLoadMoreError.
                searchModel.loadFirstPage("" + lastCreateTime, null);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLength = s.length();
                // Each change that leaves at least one character starts a new search, so one
                // request goes out per change.
                if (inputLength >= 1) {
                    performSearch();
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    // With the field empty, the history is shown if there is any; otherwise the
                    // empty area shows a no-history message. Results are hidden and the adapter is
                    // emptied so old hits don't reappear.
                    if (historyList != null && historyList.size() > 0) {
                        historyLayout.setVisibility(View.VISIBLE);
                        emptyHistoryLayout.setVisibility(View.INVISIBLE);
                    } else {
                        historyLayout.setVisibility(View.INVISIBLE);
                        emptyHistoryLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("没有搜索记录");
                    }
                    refreshLayout.setVisibility(View.INVISIBLE);
                    adapter.setItems(new ArrayList<InformationListBean.DataMapBean.PageDateBean>());
                    adapter.notifyDataSetChanged();
                }

                // The toast fires only when the length is exactly 20, not for longer text.
                if (inputLength == 20) {
                    ToastHelper.getInstance().showProgress("输入超过限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The editor action only hides the keyboard, because typing has already started
                // the search. Returning true consumes every action, including ones not matched
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    AppUtils.hideSoftInput(InformationSearchActivity.this, rootLayout);
                }
                return true;
            }
        });

        searchImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEdit.setOnTouchListener(this);
        // Runs last because it also creates the presenter that performSearch uses.
        loadHistory();
    }

    private void loadHistory() {
        String searchs = PreferenceHelper.getInstance().getString(historyKey, "");
        historyList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchs)) {
            String[] strs = searchs.split(",");
            Collections.addAll(historyList, strs);
        }

        // With no saved entries, the empty area is shown and both history and results stay hidden.
        if (historyList.size() > 0) {
            showHistory(historyList);
        } else {
            historyLayout.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.INVISIBLE);
            emptyHistoryLayout.setVisibility(View.VISIBLE);
        }
        searchModel = new com.ralbetra.longyan.information.presenter.impl.InformationListPresenterImpl(this);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.information_search_img:
                performSearch();
                break;
            case R.id.information_search_edt_delect:
                searchEdit.setText("");
                break;
            case R.id.information_search_quxiao:
                finish();
                break;
            case R.id.information_search_delete_his:
                // Clears both the in-memory list and the stored string, so a later load starts
                // empty.
                historyList.clear();
                PreferenceHelper.getInstance().setString(historyKey, "");
                historyLayout.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.INVISIBLE);
                emptyHistoryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void performSearch() {
        // Whitespace-only input trims to empty and is rejected with a toast before any loading
        // dialog or request.
        keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.getInstance().showProgress("搜索内容不能为空！");
            return;
        }
        LoadingDialog2.show(this, true, "加载中...", true);
        // Results come back through onRefreshSuccess or onRefreshError; both dismiss the dialog
        // shown above.
        searchModel.loadNextPage(null, null, keyword, null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefreshSuccess(Object data) {
        // Null data skips the list update, but the dialog is still dismissed and the refresh
        // finished with code 0. A bad cast or missing dataMap throws inside the try and is only
        // logged.
        if (data != null) {
            try {
                InformationListBean bean = (InformationListBean) data;
                List<InformationListBean.DataMapBean.PageDateBean> pageDates = bean.getDataMap().getPageDate();
                if (pageDates != null && pageDates.size() > 0) {
                    // The cursor is reset from the new first page, so a later pull-up continues
                    // from this search and not the previous one.
                    lastCreateTime = pageDates.get(pageDates.size() - 1).getCreateTime();

                    refreshLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.INVISIBLE);

                    adapter.setItems(pageDates);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page shows the not-found message in the empty area and hides both
                    // history and results.
                    emptyHistoryLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("没有找到相关文章");
                    historyLayout.setVisibility(View.INVISIBLE);
                    refreshLayout.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Logger.getInstance().logException(e);
            }
        }
        LoadingDialog2.dismiss();
        refreshLayout.refreshFinish(0);
    }

    @Override
    public void onRefreshError(String msg) {
        LoadingDialog2.dismiss();
        ToastHelper.getInstance().showProgress(msg);
        refreshLayout.refreshFinish(1);
    }

    @Override
    public void onLoadMoreError(String msg) {
        // Errors finish load-more with code 1, the same code used below for null data or a parse
        // failure; code 2 marks an empty page and code 0 a page that was appended.
        refreshLayout.loadMoreFinish(1);
    }

    @Override
    public void onLoadMoreSuccess(Object data) {
        if (data != null) {
            try {
                InformationListBean bean = (InformationListBean) data;
                List<InformationListBean.DataMapBean.PageDateBean> pageDates = bean.getDataMap().getPageDate();
                // A null page list throws here and falls into the catch, which also reports code
                // 1.
                if (pageDates.size() > 0) {
                    lastCreateTime = pageDates.get(pageDates.size() - 1).getCreateTime();

                    refreshLayout.loadMoreFinish(0);
                    adapter.addItems(pageDates);
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.loadMoreFinish(2);
                }
            } catch (Exception e) {
                refreshLayout.loadMoreFinish(1);
            }
        } else {
            refreshLayout.loadMoreFinish(1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.information_search_edt:
                // Touching the field shows the history over the results only on ACTION_DOWN and
                // only if history exists. Returning false lets the EditText still handle the touch
                // for focus and cursor.
                if (historyList != null && historyList.size() > 0 && event.getAction() == MotionEvent.ACTION_DOWN) {
                    historyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.INVISIBLE);
                    emptyHistoryLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
        return false;
    }


    private void showHistory(final ArrayList<String> lists) {
        historyFlow.removeAllViews();
        if (lists == null || lists.size() <= 0) return;
        // Walks from the end so the most recent keyword is drawn first.
        for (int i = lists.size(); i > 0; i--) {
            final String historyItem = lists.get(i - 1);
            RelativeLayout serchLog = (RelativeLayout) inflater.inflate(R.layout.item_flow_serch_log, historyFlow, false);
            TextView serchLogTv = (TextView) serchLog.findViewById(R.id.item_search_tv_log);
            serchLogTv.setText(historyItem);
            serchLogTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text fires the TextWatcher and so starts a new search; the
                    // cursor is then moved to the end of the text.
                    searchEdit.setText(historyItem);
                    searchEdit.setSelection(historyItem.length());
                }
            });
            historyFlow.addView(serchLog);
        }
    }
}
