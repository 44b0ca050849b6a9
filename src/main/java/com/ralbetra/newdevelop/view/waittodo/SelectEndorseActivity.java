/*
 * Lets the user search for one person and returns that choice to the calling screen. Nothing loads
 * on open: pressing the keyboard's search action with non-empty text asks
 * WaitTodoSelectReceiverPresenter for matches. The presenter answers through onData or onFail,
 * which switch between the list, a no-result layout and an error layout. Tapping a row finishes
 * with RESULT_OK and returns either the whole row as JSON or just its name and code, depending on
 * the EXTRA_IS_ADD_APPROVAL flag read at start.
 */
package com.ralbetra.newdevelop.view.waittodo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;
import com.ralbetra.newdevelop.presenter.WaitTodoSelectReceiverPresenter;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.view.adapter.SelectReceiverAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.views.LyNavigationBar;
import com.ralbetra.publictools.views.SearchEditText;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

import java.util.List;

public class SelectEndorseActivity extends BaseActivity implements ListCallback<List<WaitTodoSelectReceiverBean>> {
    private LinearLayout noSearchLayout;// 没有搜索到任何数据;
    private FrameLayout listContainer;// 列表容器;
    private LinearLayout searchBarLayout;// 搜索bar;
    private LinearLayout errorLayout;// 错误页面
    private TextView errorRefreshText;
    private TextView emptyTextView, cancelSearchView;
    private PullableRecyclerView recyclerView;
    private WaitTodoSelectReceiverPresenter presenter;
    private SelectReceiverAdapter adapter;
    private SearchEditText searchEditText;
    private RelativeLayout searchLayout;
    /**
     * Intent keys shared with callers: the boolean mode flag read at start, and the key for the
     * JSON result written in that mode.
     */
    public static final String EXTRA_IS_ADD_APPROVAL = "isAddApproval";
    public static final String EXTRA_ADD_APPROVAL_DATA = "addapproval_data";
    /**
     * Last text submitted from the search box, trimmed; it is stored even when empty, and the
     * error retry reuses it.
     */
    private String keyword;
    private boolean addApprovalMode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_select_endorse;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        searchEditText = ((SearchEditText) findViewById(R.id.edit_text));
        cancelSearchView = (TextView) findViewById(R.id.cancel_search);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        recyclerView = (PullableRecyclerView) findViewById(R.id.recycleview);
        emptyTextView = (TextView) findViewById(R.id.tv_no_content);
        noSearchLayout = (LinearLayout) findViewById(R.id.no_search);
        listContainer = ((FrameLayout) findViewById(R.id.fl_list));
        searchBarLayout = ((LinearLayout) findViewById(R.id.ll_search));
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        errorRefreshText = (TextView) findViewById(R.id.error_fresh_text);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("选人");
        mToolbar.setGuiderVisible(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectReceiverAdapter(mContext, null);
        recyclerView.setAdapter(adapter);
        // The activity is passed as the callback, so results arrive in onData and onFail below.
        presenter = new WaitTodoSelectReceiverPresenter(this, this);
        addApprovalMode = getIntent().getBooleanExtra(EXTRA_IS_ADD_APPROVAL, false);
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                try {
                    WaitTodoSelectReceiverBean bean = (WaitTodoSelectReceiverBean) adapter.getItems().get(position);
                    // The launching intent is reused as the result, so any extras the caller sent
                    // come back along with the chosen values.
                    final Intent intent = getIntent();
                    // In add-approval mode the caller receives the full row serialized to JSON;
                    // otherwise it receives only the employee name and code under endorse_name and
                    // endorse_code.
                    if (addApprovalMode) {
                        intent.putExtra(EXTRA_ADD_APPROVAL_DATA, JsonUtils.toJson(bean));
                    } else {
                        intent.putExtra("endorse_name", bean.getEmployeeName());
                        intent.putExtra("endorse_code", bean.getEmployeeCode());
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        errorRefreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the stored keyword; unlike the search box handler, it does not skip
                // an empty one.
                presenter.loadReceiversByEmployee(keyword);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so default
                // handling runs. A blank query is consumed without sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(keyword)) {
                        presenter.loadReceiversByEmployee(keyword);
                    }

                    return true;
                } else
                    return false;
            }
        });
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onData(List<WaitTodoSelectReceiverBean> list, int code) {
        // Every reply hides the error layout first, so a successful retry clears an earlier
        // failure.
        errorLayout.setVisibility(View.INVISIBLE);
        // A null or empty result shows the no-result layout and empties the adapter.
        if (list != null && list.size() > 0) {
            noSearchLayout.setVisibility(View.INVISIBLE);
            // Clearing before addAll replaces the previous results instead of appending to them.
            adapter.getItems().clear();
            adapter.getItems().addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            noSearchLayout.setVisibility(View.VISIBLE);
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(String message, int code) {
        // Neither the message nor the code is shown; the list and the no-result layout are left as
        // they were.
        errorLayout.setVisibility(View.VISIBLE);
    }
}
