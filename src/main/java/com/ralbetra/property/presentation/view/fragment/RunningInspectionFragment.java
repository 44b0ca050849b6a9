/*
 * Shows the running inspection list, mixing cached repairs and tasks into one list of rows, and
 * handles the actions offered on each row. Each onStart and each pull-to-refresh asks the
 * presenter to reload when the network is up; offline, refreshList rebuilds the rows at once from
 * the presenter's cached repairs, tasks and unsubmitted tasks. Row buttons start a QR scan
 * (request 1), a transfer screen (request 2) or the repair detail screen, and onActivityResult
 * handles the first two. The presenter reports back through showItem and showText: flag 5 rebuilds
 * the list, and flag 1 removes the clicked row, marks its repair with status "3", saves it and
 * notifies the host. The host activity must implement InspectionListFragment.ActionListener.
 */
package com.ralbetra.property.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.domain.model.InspectionItemModel;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.adapter.InspectionTaskAdapter2;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionListActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionSubmitActivity;
import com.ralbetra.property.presentation.view.activity.inspection.InspectionTurnActivity;
import com.ralbetra.property.presentation.view.activity.inspection.RepairDetailActivity;
import com.ralbetra.property.presentation.view.base.BaseFragment2;
import com.ralbetra.property.presentation.view.dialog.CommonDialog;
import com.ralbetra.property.presentation.view.weight.NotifyTitleView;
import com.ralbetra.property.presentation.view.weight.WyPtrClassicFrameLayout;
import com.ralbetra.property.util.AppSettingsHelper;
import com.ralbetra.property.util.CameraPermissionChecker;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.NetworkUtils;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;
import com.calvonor.middlelib.frame.view.recyclerview.OnLoadMoreListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RunningInspectionFragment extends BaseFragment2 implements IndexedTextView {
    public static final String TAG = "RunningInspectionFragment";
    WyPtrClassicFrameLayout ptrLayout;
    LoadMoreRecyclerView recyclerView;
    InspectionTaskAdapter2 adapter;
    @Inject
    RepairRepository repository;
    @Inject
    InspectionUploadPresenter presenter;

    /**
     * Repairs from the last refreshList; showItem indexes it by the clicked row position, which
     * works because buildItems puts repairs ahead of tasks.
     */
    private List<MainRepairModel> repairs;
    /**
     * Rows built by buildItems; after each rebuild the adapter's own list is cleared and refilled
     * from this one.
     */
    private List<InspectionItemModel> items = new ArrayList<>();

    private NotifyTitleView notifyTitle;
    /**
     * Position of the last row clicked, used later by showItem flag 1 to find the row and its
     * repair.
     */
    private int clickedPosition;
    private RelativeLayout emptyLayout;
    /**
     * Set in onAttach from the host activity and told through onAction after a successful submit.
     */
    private InspectionListFragment.ActionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ActionListener fails here with a ClassCastException, so
        // the error shows up at attach time and not at the first submit.
        try {
            listener = (InspectionListFragment.ActionListener) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.property_fragment_recyeler, null);
        notifyTitle = (NotifyTitleView) view.findViewById(R.id.fragment_notify);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter gets its view and context here, before onStart or a pull-to-refresh calls
        // loadHome.
        presenter.setView(this);
        presenter.setContext(getActivity());
        ptrLayout = (WyPtrClassicFrameLayout) view.findViewById(R.id.pullToRefreshFrameLayout);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // Online, the presenter reloads; offline, the list is rebuilt from the
                        // cache right away, and refreshList also ends the refresh indicator.
                        if (NetworkUtils.isConnected(getActivity())) {
                            presenter.loadHome(5, false);
                        }else{
                            refreshList();
                        }
                    }
                }

        );

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 列表不分页，不再加载更多
                recyclerView.setHasLoadMore(false);
            }
        });
        setupAdapter();
        emptyLayout = (RelativeLayout) view.findViewById(R.id.fragment_rl_empty);
        return view;
    }

    private void setupAdapter() {
        adapter = new InspectionTaskAdapter2(getContext(), items);
        adapter.setOnItemClickListener(new InspectionTaskAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long viewId) {
                clickedPosition = position;
                // Scanning needs the camera, so without permission a dialog offers the settings
                // screen instead; the scan result comes back under request code 1.
                if (viewId == R.id.item_inspection_running_start) {
                    if (CameraPermissionChecker.hasCameraPermission()) {
                        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 1);
                    } else {
                        showCameraPermissionDialog();
                    }
                }
                if (viewId == R.id.item_inspection_running_turn) {
                    Intent intent = new Intent(getActivity(), InspectionTurnActivity.class);
                    // The task id and row position travel to the transfer screen so that its
                    // result, under request code 2, can point back to the same row.
                    intent.putExtra("taskId", items.get(position).getId());
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 2);
                }
                if (viewId == R.id.item_inspection_running_complete) {
                    //点击完成，跳转至维修任务详情页面
                    InspectionItemModel task = items.get(position);
                    SubmitTaskModel model = new SubmitTaskModel();
                    model.setId(task.getId());
                    model.setType("repair");
                    model.setPosition_describe(task.getTask_position());
                    model.setTask_name(task.getTask_name());
                    model.setDate(task.getCreate_date());
                    Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
                    intent.putExtra("repair", model);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setNoLoadMoreHideView(false);
        recyclerView.setNoLoadMoreHideViewFrist(true);
        recyclerView.setHasLoadMore(false);
    }

    private void showCameraPermissionDialog() {
        new CommonDialog.Builder((Activity) getContext())
                .setTitle(getString(R.string.property_camera_premissin_rquest))
                .setSureText("设置")
                .setTitlePadding(20, 20)
                .setSureListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The helper's settings intent is tried first; if building or starting it
                        // throws, the standard app-details settings screen for this package opens
                        // instead.
                        try {
                            Intent intent = AppSettingsHelper.getPermissionSettingIntent((Activity) getContext());
                            startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded every time the fragment becomes visible, not just on first
        // creation.
        if (NetworkUtils.isConnected(getActivity())) {
            presenter.loadHome(5,true);
        }else{
            refreshList();
        }
    }

    private void refreshList() {
        // Rebuilds the rows from cached repairs and tasks, then toggles the unsubmitted banner,
        // refills the adapter, swaps between list and empty view, and ends any pull-to-refresh.
        items.clear();
        repairs = presenter.getCachedRepairs();
        buildItems(presenter.getCachedTasks(), repairs);
        List<SubmitTaskModel> uncommittedTasks = presenter.getUnsubmittedTasks();
        // The banner shows only when unsubmitted tasks exist; tapping it opens the submit screen.
        if (uncommittedTasks != null && uncommittedTasks.size() > 0) {
            notifyTitle.setVisibility(View.VISIBLE);
            notifyTitle.setText(presenter.getUnsubmittedSummary());
            notifyTitle.setOnViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), InspectionSubmitActivity.class));
                }
            });
        } else {
            notifyTitle.setVisibility(View.GONE);
        }
        adapter.getItems().clear();
        adapter.getItems().addAll(items);
        adapter.notifyDataSetChanged();
        // With no rows, the empty layout replaces the whole pull-to-refresh container.
        if (items != null && items.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            ptrLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            ptrLayout.setVisibility(View.GONE);
        }
        ptrLayout.refreshComplete();
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a backed-out screen, are ignored for both request codes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                String result = data.getStringExtra("result");
                // Only scan text containing this fixed marker opens the inspection list, and the
                // full text is passed on; anything else shows a three-second toast.
                if (result.contains("LY021801")) {
                    Intent intent = new Intent(getContext(), InspectionListActivity.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                } else {
                    new Toast(getContext(),false,"不符合扫描规则",false).show(3000);

                }
                break;
            case 2:
                int turn = data.getIntExtra("turn", 0);
                int position = data.getIntExtra("position", -1);
                // Only a confirmed transfer (turn 1) with a real position changes the row; the
                // default position of -1 skips the update. The row's status is set to "1" and the
                // list is redrawn.
                if (turn == 1 && position >= 0) {
                    InspectionItemModel item = items.get(position);
                    item.setTask_status("1");
                    adapter.getItems().set(position, item);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Repairs come first as type 2 with their image and urgent flag; tasks follow as type 1 with
     * no image and urgent "0". For example, 2 repairs and 3 tasks give rows 0–1 for repairs and
     * rows 2–4 for tasks.
     */
    private void buildItems(List<MainTaskModel> tasks, List<MainRepairModel> repairs) {
        items.clear();
        if (repairs != null && repairs.size() > 0) {
            for (int i = 0; i < repairs.size(); i++) {
                MainRepairModel repair = repairs.get(i);
                InspectionItemModel item = new InspectionItemModel(repair.getId(), repair.getTaskDescribe(),
                        repair.getTaskStatus(), repair.getMarketName(), repair.getPositionDescribe(),
                        repair.getImgUrl(), 2, repair.getCreateDate(), null, repair.getUrgent());
                items.add(item);
            }
        }
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                MainTaskModel task = tasks.get(i);
                InspectionItemModel item = new InspectionItemModel(task.getId(), task.getTaskName(),
                        task.getTaskStatus(), task.getMarketName(), task.getTaskPosition(),
                        null, 1, task.getCreateDate(), task.getDetailDate(), "0");
                items.add(item);
            }
        }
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
    public void showItem(int flag, Object object) {
        // Flag 1 means a submit succeeded: the clicked row is removed and the adapter is refilled
        // before the matching repair is looked up.
        if (flag == 1) {
            ToastHelper.getInstance().showProgress("提交成功");
            items.remove(clickedPosition);
            adapter.getItems().clear();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
            int repairPosition = clickedPosition;
            MainRepairModel repair;
            // The check runs on the list after removal. If its first row has type 4, the repair
            // index is one less than the row, so clickedPosition 3 picks repairs.get(2); otherwise
            // the row position is used directly.
            if (!items.isEmpty() && items.get(0).getTask_type() == 4) {
                repairPosition -= 1;
                repair = repairs.get(repairPosition);
            } else {
                repair = repairs.get(repairPosition);
            }
            // The repair is marked status "3" in memory and in the local repository, and then the
            // host is told to act.
            repair.setTaskStatus("3");
            repairs.set(repairPosition, repair);
            repository.saveRepair(repair);
            listener.onAction();
        } else if (flag == 5) {
            refreshList();
        }
    }

    @Override
    public void showText(int flag, String text) {
        // Flag 1 reports a failed submit; any other flag ends the pull-to-refresh and shows the
        // given text.
        if (flag == 1) {
            ToastHelper.getInstance().showProgress("提交失败");
        } else {
            ptrLayout.refreshComplete();
            ToastHelper.getInstance().showProgress(text);
        }
    }
}
