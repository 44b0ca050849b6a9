/*
 * Lists pending transfer applications, lets the user tick them one by one or all at once, and then
 * agrees to or rejects the ticked ones in a single request. allItems holds the same rows as the
 * adapter. selectedItems holds the ticked subset, which drives the counter text and the select-all
 * box. Each item's isChecked flag is its tick state. After a batch request succeeds, the handled
 * rows are removed locally and initData reloads the list from the server.
 */
package com.ralbetra.property.presentation.view.activity.task;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.TransferApplyModel;
import com.ralbetra.property.domain.model.UnhandleTransferApplyModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.internal.adapter.EmptyValue;
import com.ralbetra.property.presentation.view.adapter.TransferApplyAdapter;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.dialog.CommonDialog;
import com.ralbetra.publictools.utils.ToastHelper;
import com.calvonor.middlelib.frame.view.recyclerview.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BatchTransferDealActivity extends PropertyBaseActivity implements TransferApplyAdapter.TransferCheckListener {
    @Inject
    AppBiz appBiz;
    /**
     * Kept alongside the adapter's own item list; selectAll iterates it and onChecked compares its
     * size with the selection.
     */
    private List<TransferApplyModel> allItems = new ArrayList<>();
    /**
     * Ticked rows in the order they were ticked; getSelectedIds joins their ids in this order.
     */
    private List<TransferApplyModel> selectedItems = new ArrayList<>();

    private ImageView selectAllCheckbox;
    private TextView selectedCountView;
    private TransferApplyAdapter adapter;

    @Override
    protected void initView() {
        Title title = new Title();

        title.setTitle("批量处理");
        setupTitleBar(title, null);

        selectAllCheckbox = (ImageView) findViewById(R.id.iv_alltask_checkbox);
        selectedCountView = (TextView) findViewById(R.id.tv_selected_num);

        LoadMoreRecyclerView recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadMoreRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferApplyAdapter(this, recyclerView, allItems, this);
        recyclerView.setAdapter(adapter);
        // Load-more is off because the whole pending list arrives in one request without paging.
        recyclerView.setNoLoadMoreHideView(true);
        recyclerView.setHasLoadMore(false);

        initListeners();

        // Shows a count of 0 before any data has loaded.
        updateSelectedCount();
    }

    void initListeners() {
        findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectSelected();
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeSelected();
            }
        });

        selectAllCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the box first, then makes every item follow the box's new state.
                boolean newValue = !selectAllCheckbox.isSelected();
                selectAllCheckbox.setSelected(newValue);

                selectAll(newValue);
            }
        });

    }

    @Override
    protected void initData() {
        // Paired with dismissLoading in onFinish of the request below.
        showLoading();

        // Sent with an empty parameter map, so no filter or page is given.
        appBiz.getUnhandleTransferApplyList(new HashMap<String, String>(), new BaseCallback<UnhandleTransferApplyModel<TransferApplyModel>>() {
            @Override
            protected void onSuccess(UnhandleTransferApplyModel<TransferApplyModel> result) {
                UnhandleTransferApplyModel<TransferApplyModel> nApplyModel = result;

                // A null or empty response clears the lists and the selection, then shows the
                // empty view.
                if (nApplyModel == null || nApplyModel.data_list == null || nApplyModel.data_list.getList() == null ||
                        nApplyModel.data_list.getList().size() == 0) {
                    // Empty reply: clears both lists and the selection, resets the select-all box
                    // and counter, then shows the empty view.
                    allItems.clear();
                    selectedItems.clear();
                    adapter.getItems().clear();
                    selectAllCheckbox.setSelected(false);
                    updateSelectedCount();
                    adapter.showEmpty();
                } else {
                    // Non-empty reply: replaces both lists with the new rows and clears the
                    // selection before redrawing.
                    allItems.clear();
                    selectedItems.clear();
                    adapter.getItems().clear();

                    allItems.addAll(nApplyModel.data_list.getList());
                    adapter.getItems().addAll(nApplyModel.data_list.getList());

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                // A failure is only printed; the rows already shown stay as they were.
                System.out.println("error: " + t.getMessage());
            }

            @Override
            protected void onFinish() {
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_batch_transfer_deal;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void rejectSelected() {
        // With nothing ticked, only a toast appears. Otherwise a confirm dialog shows the count,
        // and the request is sent only when the user confirms.
        if (selectedItems.size() == 0) {
            ToastHelper.getInstance().showShortToast("未选中任何转单", null);
        } else {
            new CommonDialog.Builder(BatchTransferDealActivity.this).setTitle("确定拒绝" + selectedItems.size() + "个选中转单")
                    .setSureListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ids", getSelectedIds());
                            // rejectSelected sends type "0" and agreeSelected sends type "1"; the
                            // ids parameter and the success handling are the same in both.
                            params.put("type", "0");

                            System.out.println("param: " + params);

                            appBiz.batchTransferApply(params, new BaseCallback<EmptyValue>() {

                                @Override
                                protected void onSuccess(EmptyValue result) {
                                    ToastHelper.getInstance().showShortToast("成功处理", null);
                                    // Removes the handled rows and clears the selection so the
                                    // screen updates at once. initData then reloads the server's
                                    // list with a loading dialog.
                                    allItems.removeAll(selectedItems);
                                    adapter.getItems().removeAll(selectedItems);
                                    selectedItems.clear();
                                    selectAllCheckbox.setSelected(false);
                                    updateSelectedCount();
                                    adapter.notifyDataSetChanged();

                                    initData();

                                }
                            }.errorToast(true).withLoading(BatchTransferDealActivity.this, true));

                        }
                    }).show();
        }
    }

    public void agreeSelected() {
        if (selectedItems.size() == 0) {
            ToastHelper.getInstance().showShortToast("未选中任何转单", null);
        } else {
            new CommonDialog.Builder(BatchTransferDealActivity.this).setTitle("确定同意" + selectedItems.size() + "个选中转单")
                    .setSureListener(new CommonDialog.ButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ids", getSelectedIds());
                            // Same request as rejectSelected apart from type "1".
                            params.put("type", "1");

                            System.out.println("param: " + params);

                            appBiz.batchTransferApply(params, new BaseCallback<EmptyValue>() {

                                @Override
                                protected void onSuccess(EmptyValue result) {
                                    ToastHelper.getInstance().showShortToast("成功处理", null);
                                    allItems.removeAll(selectedItems);
                                    adapter.getItems().removeAll(selectedItems);
                                    selectedItems.clear();
                                    selectAllCheckbox.setSelected(false);
                                    updateSelectedCount();

                                    adapter.notifyDataSetChanged();

                                    initData();
                                }
                            }.errorToast(true).withLoading(BatchTransferDealActivity.this, true));

                        }
                    }).show();
        }
    }

    /**
     * Sets every row's tick flag, then rebuilds selectedItems as either all rows or none, so the
     * two never disagree after this call.
     */
    private void selectAll(boolean select) {
        for (TransferApplyModel t : allItems) {
            t.isChecked = select;
        }
        adapter.notifyDataSetChanged();

        selectedItems.clear();
        if (select) {
            selectedItems.addAll(allItems);
        }

        updateSelectedCount();
    }

    @Override
    public void onChecked(TransferApplyModel task) {
        if (!task.isChecked) {
            // A false result means the row was not in the selection; that case is only printed.
            if (!selectedItems.remove(task)) {
                System.out.println("-------error--------");
            }

            selectAllCheckbox.setSelected(false);
        } else {
            // Removes any earlier copy before appending so the row is never listed twice.
            if (selectedItems.remove(task)) {
                System.out.println("--------error--------");
            }

            selectedItems.add(task);

            if (selectedItems.size() == allItems.size()) {
                selectAllCheckbox.setSelected(true);
            } else {
                selectAllCheckbox.setSelected(false);
            }
        }

        updateSelectedCount();
    }

    /**
     * Joins ids with commas and drops the trailing comma. For example, ids 7 and 9 give "7,9," and
     * then "7,9". An empty selection gives an empty string.
     */
    private String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (TransferApplyModel task : selectedItems) {
            sb.append(task.id).append(",");
        }
        int last = sb.lastIndexOf(",");
        if (last > 0) {
            sb.deleteCharAt(last);
        }

        return sb.toString();
    }

    private void updateSelectedCount() {
        // Only the number sits inside the font tag, so Html.fromHtml colours just the count, for
        // example "已选3个" with 3 in red.
        String s = "已选<font color='#E85043'>" + selectedItems.size() + "</font>个";

        selectedCountView.setText(Html.fromHtml(s));
    }

}
