/*
 * Lists departments as the entry to the contacts screens, and passes a person chosen further down
 * back to its own caller. It loads branches through ContactsBranchPresenter on start, on retry and
 * in onNetWorkAvailable, with results arriving in onData or onFail. Tapping a branch opens
 * DevEmployeeListActivity with that branch's short name and code; the search row opens
 * ContactsSearchActivity; both pass isEndorse along and wait for a result under REQUEST_CODE. On
 * RESULT_OK, onActivityResult copies endorse_name and endorse_code onto its own launching Intent,
 * sets it as the result and finishes, so the choice travels two screens back.
 */
package com.ralbetra.newdevelop.view.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DevContactsBranchBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.ContactsBranchPresenter;
import com.ralbetra.newdevelop.view.adapter.DevContactsBranchAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.List;

public class NewDevContactsActivity extends BaseActivity implements ListCallback<List<DevContactsBranchBean>> {

    private RelativeLayout loadingLayout;   //整个加载的LAYOUT
    private LinearLayout emptyLayout;   //没有数据的LAYOUT
    private LinearLayout errorLayout;   //出错的LAYOUT
    private TextView errorRetryText;    //重新加载文字
    private RelativeLayout searchLayout;    //点击后搜索页面的Layout
    private RecyclerView recyclerView;
    /**
     * Both child screens are started with this one code, so onActivityResult handles a result from
     * either in the same way.
     */
    private static final int REQUEST_CODE = 1001;

    private DevContactsBranchAdapter adapter;
    private ContactsBranchPresenter presenter;
    /**
     * 是否选择负责人进入
     */
    private boolean isEndorse;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_new_dev_contacts;
    }

    @Override
    protected void initViewsAndEvents() {
        isEndorse = getIntent().getBooleanExtra("isEndorse",false);
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        errorRetryText = (TextView) findViewById(R.id.error_fresh_text);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this);
        mToolbar.setTitlText("通讯录");
        mToolbar.setBackVisible(true);

        // The adapter starts with no items and is filled in onData through getItems().
        adapter = new DevContactsBranchAdapter(mContext, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // This activity is the callback, so the presenter's answers arrive in onData or onFail.
        presenter = new ContactsBranchPresenter(this, mContext);
        setListeners();
        loadBranches();
    }

    private void loadBranches() {
        LoadingDialog2.show(mContext);
        presenter.loadContactsBranches();
    }

    private void setListeners() {
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //进入各个部门信息

                try {
                    // An out-of-range position throws inside the try, and the exception is only
                    // printed, so the tap opens nothing.
                    DevContactsBranchBean branchBean = adapter.getItems().get(position);
                    Intent intent = new Intent(NewDevContactsActivity.this,DevEmployeeListActivity.class);
                    intent.putExtra(DevEmployeeListActivity.EXTRA_BRANCH_NAME,branchBean.deptShortName);
                    intent.putExtra(DevEmployeeListActivity.EXTRA_BRANCH_CODE,branchBean.deptCode);
                    // Passing the flag on lets the employee list return a selection instead of
                    // opening the detail screen.
                    intent.putExtra("isEndorse",isEndorse);
                    startActivityForResult(intent,REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //点击搜索页面
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewDevContactsActivity.this,ContactsSearchActivity.class);
                intent.putExtra("isEndorse", isEndorse);
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

        errorRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载数据
                LoadingDialog2.show(mContext);
                // Retry repeats what loadBranches does: show the loading dialog, then request the
                // branches again.
                presenter.loadContactsBranches();
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; a child that finishes without RESULT_OK leaves this screen open
        // so the user can pick another branch.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            String endorseName = data.getStringExtra("endorse_name");
            String endorseCode = data.getStringExtra("endorse_code");
            // The launching Intent is reused as the result, so the caller gets its own extras back
            // plus the two endorse keys.
            Intent intent = getIntent();
            intent.putExtra("endorse_name",endorseName);
            intent.putExtra("endorse_code",endorseCode);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onData(List<DevContactsBranchBean> result, int flag) {
        LoadingDialog2.dismiss();
        // On success the loading layout is hidden so the list shows; a null or empty result shows
        // it again with the empty view, and onFail shows it with the error view.
        loadingLayout.setVisibility(View.INVISIBLE);
        if(result != null && result.size() > 0 ){
            // Clearing first makes each load replace the rows, so loading again after a result
            // never duplicates departments.
            adapter.getItems().clear();
            adapter.getItems().addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg, int errorcode) {
        LoadingDialog2.dismiss();
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNetWorkAvailable() {
        super.onNetWorkAvailable();
        // Each time this hook runs, the branches are loaded again and the loading dialog shows,
        // even when a list is already on screen; onData then replaces the rows.
        loadBranches();
    }
}
