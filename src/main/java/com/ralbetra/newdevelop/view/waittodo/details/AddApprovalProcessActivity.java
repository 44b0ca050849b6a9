/*
 * Builds an ordered list of approvers and returns it as JSON to the screen that started this one.
 * The list starts from the JSON in EXTRA_SELECT_PERSON and gets one blank bean appended, which the
 * adapter shows as the last row. Tapping that last row opens SelectEndorseActivity, and the chosen
 * approver is inserted at the front. Tapping any other row removes that approver. After each
 * change the adapter's items are cleared and refilled from receivers. The commit button is enabled
 * only while the list holds more than the blank row. Committing drops the blank row and returns
 * the rest with RESULT_OK.
 */
package com.ralbetra.newdevelop.view.waittodo.details;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;
import com.ralbetra.newdevelop.R;
import com.ralbetra.newdevelop.bean.WaitTodoSelectReceiverBean;
import com.ralbetra.newdevelop.view.adapter.ApprovalStepAdapter;
import com.ralbetra.newdevelop.view.waittodo.SelectEndorseActivity;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.JsonUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.views.LyNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class AddApprovalProcessActivity extends BaseActivity {

    /**
     * The same key carries the incoming JSON list and the JSON returned on commit.
     */
    public final static String EXTRA_SELECT_PERSON = "select_person";//选择审批人
    /**
     * Matches the SelectEndorseActivity result in onActivityResult.
     */
    private final static int REQUEST_CODE_ADD_APPROVAL = 1002;

    private RelativeLayout startLayout;
    private RecyclerView recyclerView;
    private TextView commitButton;

    private ApprovalStepAdapter adapter;

    /**
     * Until commit, the blank placeholder bean stays as the last element.
     */
    List<WaitTodoSelectReceiverBean> receivers;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.newdevelop_activity_add_approval_process;
    }

    @Override
    protected void initViewsAndEvents() {
        mToolbar = (LyNavigationBar) findViewById(R.id.common_toolbar);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        commitButton = (TextView) findViewById(R.id.tv_commit);


        ImageUtils.adjustViewForStatusBar(mToolbar.getGuider(), this);
        mToolbar.setTitlText("审批环节");
        mToolbar.setBackVisible(true);

        // Without the extra, the list holds only the placeholder. loadReceivers replaces this list
        // object when the extra is non-empty.
        receivers = new ArrayList<>();
        loadReceivers();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 末尾的空项用作“添加审批人”入口
        receivers.add(new WaitTodoSelectReceiverBean());

        // A size of 1 means only the placeholder is present. For example, two incoming approvers
        // give a size of 3, so the button is enabled.
        commitButton.setEnabled(receivers.size() == 1 ? false : true);

        adapter = new ApprovalStepAdapter(mContext, receivers);

        recyclerView.setAdapter(adapter);

        setupListeners();
    }

    /** 获取审批人 */
    private void loadReceivers() {
        String personStr = getIntent().getStringExtra(EXTRA_SELECT_PERSON);
        if (!TextUtils.isEmpty(personStr)) {
            // This replaces the list instead of appending to it; the placeholder is added
            // afterwards.
            receivers = JsonUtils.listFromJson(personStr, WaitTodoSelectReceiverBean.class);
        }
    }

    private void setupListeners() {
        adapter.setListener(new StatefulRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The last position is always the placeholder row, which acts as the add entry.
                if (position == adapter.getItems().size() - 1) {
                    Intent intent = new Intent(mContext, SelectEndorseActivity.class);
                    intent.putExtra("isAddApproval", true);//添加审批流程 标记
                    startActivityForResult(intent, REQUEST_CODE_ADD_APPROVAL);
                } else {
                    try {
                        // A tapped position other than the last one is a real approver. The size
                        // check keeps the placeholder in place, and any exception shows a
                        // deletion-failure toast.
                        if (receivers.size() > 1) {
                            receivers.remove(position);
                            adapter.getItems().clear();
                            adapter.getItems().addAll(receivers);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastHelper.getInstance().showProgress("删除失败");
                    }
                }
                // The enabled state is recomputed after both the add and remove branches.
                commitButton.setEnabled(receivers.size() == 1 ? false : true);
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reuses the launching intent, so its other extras are returned too.
                Intent intent = getIntent();
                if (receivers.size() <= 1) {
                    ToastHelper.getInstance().showProgress("请添加审批环节");
                } else {
                    // The placeholder is dropped before serializing. For example, [A, B,
                    // placeholder] is returned as the JSON of [A, B].
                    receivers.remove(receivers.size() - 1);
                    intent.putExtra(EXTRA_SELECT_PERSON, JsonUtils.toJson(receivers));
                    setResult(RESULT_OK, intent);
                    finish();
                }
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_APPROVAL
                && resultCode == RESULT_OK) {
            // The chosen approver arrives as JSON under "addapproval_data" and is inserted at
            // index 0, so the placeholder stays last. For example, [A, placeholder] plus B becomes
            // [B, A, placeholder].
            String selectresult = data.getStringExtra("addapproval_data");
            WaitTodoSelectReceiverBean receiverBean = JsonUtils.fromJson(selectresult, WaitTodoSelectReceiverBean.class);
            receivers.add(0, receiverBean);
            adapter.getItems().clear();
            adapter.getItems().addAll(receivers);
            adapter.notifyDataSetChanged();
            commitButton.setEnabled(receivers.size() == 1 ? false : true);
        }
    }
}
