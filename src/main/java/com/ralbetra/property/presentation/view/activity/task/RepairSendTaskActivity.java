/*
 * Lists a user's unfinished repair tasks and lets several of them be selected and assigned to
 * another user. initView reads the "userId" extra, wires up the presenter and sets up the title
 * action that toggles batch mode. initData loads the tasks as request type 1. The presenter
 * answers through showItem: type 1 carries the list, and any other type means the assignment
 * succeeded. Sending opens SearchActivity for a result, and onActivityResult posts the picked user
 * and the selected ids as type 3.
 */
package com.ralbetra.property.presentation.view.activity.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.api.RepairSendApi;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.UnfinishedTaskListModel;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.presentation.callback.IndexedValueView;
import com.ralbetra.property.presentation.inspection.presenter.UserListPresenter;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.adapter.RepairSendTaskAdapter;
import com.ralbetra.property.presentation.view.activity.inspection.SearchActivity;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.publictools.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 维修任务列表
 */

public class RepairSendTaskActivity extends PropertyBaseActivity implements
        IndexedValueView, RepairSendTaskAdapter.ItemClickListener {

    @Inject
    UserListPresenter presenter;
    private RecyclerView recyclerView;
    private RepairSendTaskAdapter adapter;
    RelativeLayout bottomBar;
    ImageView selectAllCheck;
    TextView sendButton;
    TextView selectAllText;
    TextView selectedCountText;
    RelativeLayout emptyView;

    /**
     * Taken from the launching intent and parsed as an integer in requestTaskList.
     */
    private String userId;
    /**
     * True while the title action reads "完成" and the bottom bar is shown. Each toggle passes it to
     * adapter.setSelectMode.
     */
    private boolean batchMode = false;
    /**
     * Starts as the list the adapter is built with. showItem replaces it with the presenter's
     * list, whose size the select-all logic then uses as the task total.
     */
    List<UnfinishedTaskListModel> taskList = new ArrayList<>();
    /**
     * Mirrors the select-all icon. Both click handlers and onItemClick always update the flag and
     * the icon together.
     */
    private boolean selectAllChecked = false;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // Results come back through this activity's IndexedValueView methods, so context and view
        // are set before any request is made.
        presenter.setContext(this);
        presenter.setView(this);
        emptyView = (RelativeLayout) findViewById(R.id.fragment_rl_empty);

        adapter = new RepairSendTaskAdapter(this, taskList);
        adapter.setOnItemClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.repairSendRecyclerView);
        bottomBar = (RelativeLayout) findViewById(R.id.repairSendTaskRlDeal);
        selectAllCheck = (ImageView) findViewById(R.id.itemRepairSendTaskCheck);
        sendButton = (TextView) findViewById(R.id.repairSendTaskTvSend);
        selectAllText = (TextView) findViewById(R.id.itemRepairSendTaskTvAll);
        selectedCountText = (TextView) findViewById(R.id.tv_selected_num);

        Title title = new Title();
        title.setTitle("任务列表");
        title.setRightTitle("批量处理");
        setupTitleBar(title, new ActionClickListener() {
            @Override
            public void onActionClick(View view) {
                batchMode = !batchMode;
                // Entering batch mode clears the selection and resets the counter to 0. Leaving it
                // only hides the bar and turns off select mode; nothing here clears the selection.
                if (batchMode) {
                    setRightTitle("完成");
                    bottomBar.setVisibility(View.VISIBLE);
                    adapter.clearSelection();
                    selectAllChecked = false;
                    selectAllCheck.setImageResource(R.drawable.property_checkbox_unselect);
                    selectedCountText.setText(Html.fromHtml("已选<font color='#E85043'>0</font>个"));
                } else {
                    setRightTitle("批量处理");
                    bottomBar.setVisibility(View.GONE);
                }
                adapter.setSelectMode(batchMode);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is taken as a user pick, whatever the request or result code. The
        // "assign2User" extra supplies the assignee.
        if (data != null) {
            WyUserModel user = (WyUserModel) data.getSerializableExtra("assign2User");
            RepairSendApi.RepairSendTask task = new RepairSendApi.RepairSendTask();
            task.setUserId(user.getUser_id());
            task.setTaskIds(adapter.getSelectedIds());
            // Type 3 posts the assignment. Its success reaches showItem as a type other than 1,
            // which clears the selection and reloads the list.
            presenter.postRepairTask(3, task);
        }
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(adapter);
        requestTaskList();

        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter shows either the full task count or 0. For example, with 7 loaded
                // tasks it reads 7 when checked and 0 when unchecked. The adapter then receives
                // the same state.
                selectAllChecked = !selectAllChecked;

                if (selectAllChecked) {
                    selectAllCheck.setImageResource(R.drawable.property_checkbox_selected);
                    String content = "已选<font color='#E85043'>" + taskList.size() +
                            "</font>个";
                    selectedCountText.setText(Html.fromHtml(content));
                } else {
                    selectedCountText.setText(Html.fromHtml("已选<font color='#E85043'>" +
                            0 + "</font>个"));
                    selectAllCheck.setImageResource(R.drawable.property_checkbox_unselect);
                }
                adapter.setSelectAll(selectAllChecked);
            }
        });

        selectAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the "all" label, so tapping the icon or the text behaves the same
                // way.
                selectAllChecked = !selectAllChecked;
                if (selectAllChecked) {
                    selectAllCheck.setImageResource(R.drawable.property_checkbox_selected);
                    String content = "已选<font color='#E85043'>" + taskList.size() +
                            "</font>个";
                    selectedCountText.setText(Html.fromHtml(content));
                } else {
                    selectedCountText.setText(Html.fromHtml("已选<font color='#E85043'>" +
                            0 + "</font>个"));
                    selectAllCheck.setImageResource(R.drawable.property_checkbox_unselect);
                }
                adapter.setSelectAll(selectAllChecked);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RepairSendTaskActivity.this, SearchActivity.class);
                // Request code 1 opens the assignee picker. onActivityResult does not check the
                // code.
                startActivityForResult(intent, 1);
            }
        });
    }

    private void requestTaskList() {
        Map<String, Object> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the extra is missing or not numeric.
        // The activity must therefore be started with a numeric "userId".
        map.put("userId", Integer.parseInt(userId));
        presenter.loadUnfinishedTasks(1, map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_repair_send_task;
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
    public void showItem(int type, Object object) {
        // Null results are ignored, so the views keep their previous state.
        if (object != null) {
            if (type == 1) {
                // Unchecked cast: for type 1 the presenter must deliver a
                // List<UnfinishedTaskListModel>.
                taskList = (List<UnfinishedTaskListModel>) object;
                if (taskList != null && taskList.size() > 0) {
                    // The adapter's own list is cleared and refilled rather than replaced. The
                    // counter is then recomputed from the adapter's selection, for example 0 right
                    // after a submit has cleared it.
                    adapter.getItems().clear();
                    adapter.getItems().addAll(taskList);
                    adapter.notifyDataSetChanged();
                    String content = "已选<font color='#E85043'>" + adapter.getSelectedIds().size() +
                            "</font>个";
                    selectedCountText.setText(Html.fromHtml(content));
                } else {
                    // An empty list hides the RecyclerView and shows the empty placeholder
                    // instead.
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // Any type other than 1 is the reply to the type-3 post. The selection is cleared,
                // a toast is shown and the list is fetched again.
                adapter.clearSelection();
                ToastHelper.getInstance().showProgress("提交成功");
                requestTaskList();
            }
        }
    }

    @Override
    public void showText(int i, String text) {
        ToastHelper.getInstance().showProgress(text);
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // The row's own send button opens the same picker as the bottom bar. Every other row click
        // is treated as a change in selection.
        if (id == R.id.itemRepairSendTaskTvSend) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivityForResult(intent, 1);
        } else {
            // Select-all turns on only when every loaded task is selected. For example, 5 tasks
            // with 5 selected ids checks it, while 5 tasks with 4 selected ids unchecks it. Both
            // branches refresh the counter.
            if (taskList.size() == adapter.getSelectedIds().size()) {
                String content = "已选<font color='#E85043'>" + adapter.getSelectedIds().size() +
                        "</font>个";
                selectedCountText.setText(Html.fromHtml(content));
                selectAllCheck.setImageResource(R.drawable.property_checkbox_selected);
                selectAllChecked = true;
            } else {
                String content = "已选<font color='#E85043'>" + adapter.getSelectedIds().size() +
                        "</font>个";
                selectedCountText.setText(Html.fromHtml(content));
                selectAllCheck.setImageResource(R.drawable.property_checkbox_unselect);
                selectAllChecked = false;
            }
        }
    }
}
