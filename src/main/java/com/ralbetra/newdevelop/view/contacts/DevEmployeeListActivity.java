/*
 * Shows the employees of one department in a list, and sends a tapped employee either back to the
 * caller or on to a detail screen. initViewsAndEvents reads the department code, the department
 * name and the isEndorse flag from the launching Intent, wires the views, adapter and presenter,
 * and starts the first load. The presenter answers through onData or onFail, which switch between
 * the list and the empty and error layouts. The retry text runs the same load again.
 */
package com.ralbetra.newdevelop.view.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.DevEmployeeBean;
import com.ralbetra.newdevelop.callback.ListCallback;
import com.ralbetra.newdevelop.presenter.EmployeePresenter;
import com.ralbetra.newdevelop.view.adapter.DevContactsEmployeeAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.List;

public class DevEmployeeListActivity extends BaseActivity implements ListCallback<List<DevEmployeeBean>> {

    /**
     * Key for the department code that loadEmployees passes to the presenter;
     * NewDevContactsActivity sets this extra and EXTRA_BRANCH_NAME when it opens this screen.
     */
    public final static String EXTRA_BRANCH_CODE = "BRANCH_CODE";
    public final static String EXTRA_BRANCH_NAME = "branch_name";

    /**
     * Both fields are overwritten in initViewsAndEvents by getStringExtra, which gives null when
     * the extra is absent, so the "" default does not survive that call.
     */
    private String branchName = "";
    private String branchCode = "";
    private RelativeLayout loadingLayout;   //整个加载的LAYOUT
    private LinearLayout emptyLayout;   //没有数据的LAYOUT
    private LinearLayout errorLayout;   //出错的LAYOUT
    private TextView errorRetryText;    //重新加载文字
    private TextView branchNameText;    //部门名称的TextView
    private RecyclerView recyclerView;
    private EmployeePresenter presenter;
    private DevContactsEmployeeAdapter adapter;
    /**
     * Read from the "isEndorse" extra; the item click handler uses it to choose between returning
     * a result and opening the detail screen.
     */
    private boolean isEndorse;      //是否选择负责人

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_dev_employee_list;
    }

    @Override
    protected void initViewsAndEvents() {
        branchCode = getIntent().getStringExtra(EXTRA_BRANCH_CODE);
        branchName = getIntent().getStringExtra(EXTRA_BRANCH_NAME);
        isEndorse = getIntent().getBooleanExtra("isEndorse", false);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        errorRetryText = (TextView) findViewById(R.id.error_fresh_text);

        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        branchNameText = (TextView) findViewById(R.id.branch_name);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);

        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(),this);
        // The toolbar title takes the name even when it is null or empty, while the body label
        // below is only set for a non-empty name.
        mToolbar.setTitlText(branchName);
        mToolbar.setBackVisible(true);
        if(!TextUtils.isEmpty(branchName)){
            branchNameText.setText(branchName);
        }
        // The adapter starts with no items and is filled later through getItems() in onData.
        adapter = new DevContactsEmployeeAdapter(mContext, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // This activity is the callback, so results arrive in onData or onFail.
        presenter = new EmployeePresenter(this, this);

        setListeners();
        // The first load starts at once; its result or failure arrives later in onData or onFail.
        loadEmployees();
    }

    private void setListeners() {
        errorRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadEmployees();
            }
        });
        mToolbar.setOnBackClickListener(new LyNavigationBar.OnBackClickListener() {
            @Override
            public void onTitleBarBackClick(View v) {
                finish();
            }
        });
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes the adapter's current items; if it is out of range, the
                // exception is caught and only printed, so the tap does nothing.
                try {
                    DevEmployeeBean employeeBean = adapter.getItems().get(position);
                    if (isEndorse) {
                        //判断是否选择负责人进入
                        Intent intent = getIntent();
                        intent.putExtra("endorse_name", employeeBean.employeeName);
                        intent.putExtra("endorse_code", employeeBean.employeeCode);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    } else {
                        Intent intent = new Intent(DevEmployeeListActivity.this,EmployeeDetailActivity.class);
                        // The whole bean travels as an extra; EmployeeDetailActivity reads it back
                        // with getSerializableExtra under the same "employee_info" key.
                        intent.putExtra("employee_info",employeeBean);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据部门编号加载员工信息
     */
    private void loadEmployees() {
        // Both onData and onFail dismiss this dialog, so each load started here ends with it
        // closed whichever way the request goes.
        LoadingDialog2.show(mContext);
        presenter.loadByDepartment(branchCode);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onData(List<DevEmployeeBean> result, int flag) {
        LoadingDialog2.dismiss();
        // On success the loading layout is hidden so the list shows; for a null or empty result it
        // is shown again with the empty view and without the error view. For example, an empty
        // list gives loading visible, error invisible and empty visible.
        loadingLayout.setVisibility(View.INVISIBLE);
        if (result != null && result.size() > 0) {
            // Clearing before addAll replaces the old rows, so a retry after a result does not
            // list the same employees twice.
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
        // A failure shows the error view, and its retry text calls loadEmployees again.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.INVISIBLE);
    }
}
