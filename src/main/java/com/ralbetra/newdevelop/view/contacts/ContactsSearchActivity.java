/*
 * Searches employees by name and keeps a cached list of recently opened employees. An empty field
 * shows the recent list read from CacheUtils under RECENT_SEARCH_KEY; typing switches to search
 * mode and sends one EmployeePresenter request per edit, and a result is shown only while it still
 * matches the field. Tapping an employee in either list moves them to the front of the cached
 * list, then either returns name and code to the caller when isEndorse is set or opens the detail
 * screen. isShowingHistory records the mode on screen and is reapplied in onResume so the recent
 * list reflects changes made by taps.
 */
package com.ralbetra.newdevelop.view.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.cache.CacheUtils;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.newdevelop.presenter.EmployeePresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.adapter.DevContactsEmployeeAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.views.SearchEditText;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名字搜索
 */
public class ContactsSearchActivity extends BaseActivity implements ListCallback<List<DevEmployeeBean>> {

    /**
     * Cache key under which the recent list is stored as an ArrayList of DevEmployeeBean.
     */
    public static final String RECENT_SEARCH_KEY = "new_dev_constants_search";

    private View statusBar;
    private RelativeLayout searchLayout;
    private SearchEditText searchEditText;
    private TextView cancelText;
    private FrameLayout listFrame;
    private PullableRecyclerView recyclerView;

    private LinearLayout recentLayout;
    private ImageView deleteHistoryIcon;
    private RecyclerView historyRecyclerView;

    private LinearLayout noSearchLayout;
    private TextView noContentText;

    /**
     * 搜索结果
     */
    private DevContactsEmployeeAdapter searchAdapter;

    /**
     * 历史搜索结果
     */
    private DevContactsEmployeeAdapter historyAdapter;


    /**
     * 最近搜索的员工
     */
    private ArrayList<DevEmployeeBean> recentEmployees;

    private String keyword;

    private ExitConfirmDialog confirmDialog;

    /**
     * 是否需要背书
     */
    private boolean isEndorse;

    /**
     * True while the recent list is on screen; search callbacks check it to drop late results.
     */
    private boolean isShowingHistory;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_contacts_search;
    }

    @Override
    protected void initViewsAndEvents() {
        // Read from the caller's intent, false when absent.
        isEndorse = getIntent().getBooleanExtra("isEndorse", false);

        statusBar = findViewById(R.id.status_bar);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        searchEditText = (SearchEditText) findViewById(R.id.edit_text);
        cancelText = (TextView) findViewById(R.id.cancel_search);
        listFrame = (FrameLayout) findViewById(R.id.fl_list);
        recyclerView = (PullableRecyclerView) findViewById(R.id.recycleview);
        recentLayout = (LinearLayout) findViewById(R.id.ll_search_recently);
        deleteHistoryIcon = (ImageView) findViewById(R.id.iv_delete_search_history);
        historyRecyclerView = (RecyclerView) findViewById(R.id.rv_search_history);
        noSearchLayout = (LinearLayout) findViewById(R.id.no_search);
        noContentText = (TextView) findViewById(R.id.tv_no_content);


        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // Keeps the keyboard up for the focused search field from the start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImageUtils.adjustViewForStatusBar(statusBar, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        historyAdapter = new DevContactsEmployeeAdapter(mContext, null);
        searchAdapter = new DevContactsEmployeeAdapter(mContext, null);

        setListeners();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws the recent list after returning, e.g. from the detail screen opened by
        // addToRecent, which reordered the cache.
        if (isShowingHistory) {
            showHistory(true);
        }
    }

    protected void setListeners() {
        searchEditText.addTextChangedListener(textWatcher);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

        historyAdapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                addToRecent(position, historyAdapter);
            }
        });

        searchAdapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Search-list taps are wrapped so an exception while updating the cache or
                // navigating is printed instead of thrown; history taps have no such wrapper.
                try {
                    addToRecent(position, searchAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 添加到最近搜索
     */
    private void addToRecent(int position, DevContactsEmployeeAdapter adapter) {

        // The tapped bean is read from the adapter before the cache is touched.
        DevEmployeeBean bean = adapter.getItems().get(position);

        //添加到最近搜索中
        recentEmployees = (ArrayList<DevEmployeeBean>) CacheUtils.get(RECENT_SEARCH_KEY);
        // Removes the earlier entry with the same employeeCode; the break is required, since
        // continuing the for-each after remove would throw ConcurrentModificationException.
        if (recentEmployees != null) {
            for (DevEmployeeBean devEmployeeBean : recentEmployees) {
                if (devEmployeeBean.employeeCode.equals(bean.employeeCode)) {
                    recentEmployees.remove(devEmployeeBean);
                    break;
                }
            }
        } else {
            recentEmployees = new ArrayList<DevEmployeeBean>();
        }

        // The tapped employee goes to the front, e.g. [B, A, C] with A tapped becomes [A, B, C].
        recentEmployees.add(0, bean);

        CacheUtils.put(RECENT_SEARCH_KEY, recentEmployees);

        // In endorse mode the caller's own intent is returned with the name and code extras, then
        // the screen closes.
        if (isEndorse) {
            Intent intent = getIntent();
            intent.putExtra("endorse_name", bean.employeeName);
            intent.putExtra("endorse_code", bean.employeeCode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(ContactsSearchActivity.this, EmployeeDetailActivity.class);
            intent.putExtra("employee_info", bean);
            startActivity(intent);
        }
    }

    protected void initData() {
        // The search adapter is attached once here; the history adapter is attached on the first
        // non-empty history.
        recyclerView.setAdapter(searchAdapter);

        showHistory(true);
    }

    /**
     * list 条目改变
     */
    protected void showHistory(boolean showHistory) {
        if (!showHistory) {
            recyclerView.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.INVISIBLE);
            recentLayout.setVisibility(View.INVISIBLE);
            // Entering search mode drops the previous results.
            searchAdapter.getItems().clear();
            searchAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            recentEmployees = (ArrayList<DevEmployeeBean>) CacheUtils.get(RECENT_SEARCH_KEY);
            // A missing or empty cache hides the recent block and leaves noSearchLayout as it was.
            if (recentEmployees != null && recentEmployees.size() > 0) {
                noSearchLayout.setVisibility(View.INVISIBLE);
                recentLayout.setVisibility(View.VISIBLE);

                if (historyRecyclerView.getAdapter() == null) {
                    historyRecyclerView.setAdapter(historyAdapter);
                }

                historyAdapter.getItems().clear();
                historyAdapter.getItems().addAll(recentEmployees);
                historyAdapter.notifyDataSetChanged();
            } else {
                recentLayout.setVisibility(View.INVISIBLE);
            }
        }

        // Recorded after the views change; the search callbacks and onResume read it.
        isShowingHistory = showHistory;
    }

    protected void clearHistory() {

        // The cache entry is deleted, then the history redraw finds nothing and hides the recent
        // block.
        CacheUtils.delete(RECENT_SEARCH_KEY);

        showHistory(true);
    }

    protected void onSearchTextChanged(Editable editable) {
        if (editable.length() == 0) {
            // isShown is true only while the block and its parents are visible; with no history
            // the block stays hidden, so each emptying redraws it.
            if (!recentLayout.isShown()) {
                showHistory(true);
            }
        } else {
            keyword = editable.toString();
            showHistory(false);
            // Every non-empty edit starts a new search, one request per keystroke. Only the answer
            // for the text still in the field is shown, and none once the history is back.
            final String query = keyword;
            new EmployeePresenter(new ListCallback<List<DevEmployeeBean>>() {
                @Override
                public void onData(List<DevEmployeeBean> items, int what) {
                    // The query is captured per request, e.g. typing "li" then "lin" drops a late
                    // reply for "li" because keyword is now "lin".
                    if (query.equals(keyword) && !isShowingHistory) {
                        ContactsSearchActivity.this.onData(items, what);
                    }
                }

                @Override
                public void onFail(String msg, int what) {
                    // Failures are not filtered, so a failed stale request still shows the error
                    // toast.
                    ContactsSearchActivity.this.onFail(msg, what);
                }
            }, this).searchEmployees(query);
        }
    }

    private void showClearDialog() {
        // The dialog is built once and reused on later taps.
        if (confirmDialog == null) {
            confirmDialog = new ExitConfirmDialog(mContext);
            confirmDialog.setMessage("您确定删除全部搜索历史");

            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    confirmDialog.dismiss();
                }
            });

            // The yes button, labelled cancel, only dismisses; the no button, labelled confirm,
            // clears the history.
            confirmDialog.setYesButton("取消", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    confirmDialog.dismiss();
                }
            });

            confirmDialog.setNoButton("确定", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    clearHistory();
                    confirmDialog.dismiss();
                }
            });
        }

        confirmDialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches that no child view consumed reach here; TouchHelper's result is
                // ignored.
                TouchHelper.dispatchTouch(this, event);
                break;
        }
        return super.onTouchEvent(event);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onSearchTextChanged(s);
        }
    };

    @Override
    public void onData(List<DevEmployeeBean> items, int what) {
        hideLoading();

        // A non-empty result replaces the list; null or empty shows the no-content view, with the
        // list already cleared by showHistory(false).
        if (items != null && items.size() > 0) {
            searchAdapter.getItems().clear();
            searchAdapter.getItems().addAll(items);
            searchAdapter.notifyDataSetChanged();
        } else {
            // 没有搜索到 员工记录
            showNoContent();
        }
    }

    @Override
    public void onFail(String msg, int what) {
        hideLoading();
        ToastHelper.getInstance().showProgress("请求出错！");
    }

    /**
     * 没有搜索到结果
     */
    public void showNoContent() {
        // Stays visible until showHistory hides it again.
        noSearchLayout.setVisibility(View.VISIBLE);
        noContentText.setText(R.string.newdevelop_no_constants_search_record);
    }
}
