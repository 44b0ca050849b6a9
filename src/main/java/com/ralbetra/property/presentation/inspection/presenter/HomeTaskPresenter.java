/*
 * Reports on locally stored work that has not been submitted, reading four repositories and
 * writing to a MessageView. clearCache drops entries dated before today from the submit store and
 * the main task store. getUnsubmittedCount and getPendingTaskCount return numbers to the caller.
 * showUnsubmittedSummary formats task and repair counts into a message for the view, and it is the
 * only method that needs setView first.
 */
package com.ralbetra.property.presentation.inspection.presenter;

import android.text.TextUtils;

import com.ralbetra.property.data.repository.local.LocalRepairRepository;
import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.data.repository.local.SubmitLocalRepository;
import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainTaskModel;
import com.ralbetra.property.presentation.callback.BaseView;
import com.ralbetra.property.presentation.callback.MessageView;
import com.ralbetra.property.presentation.presenter.Presenter;
import com.ralbetra.property.util.DateUtils;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeTaskPresenter implements Presenter {

    private final SubmitLocalRepository taskStore;
    private final LocalRepairRepository localRepairStore;
    private final TaskRepository mainTaskStore;
    private final RepairRepository repairStore;

    private MessageView view;

    @Override
    public BaseView getView() {
        return getHomeView();
    }

    @Override
    public void setView(BaseView v) {
        setView((MessageView) v);
    }

    @Inject
    HomeTaskPresenter(SubmitLocalRepository taskStore,LocalRepairRepository localRepairStore, TaskRepository mainTaskStore, RepairRepository repairStore) {
        this.taskStore = taskStore;
        this.localRepairStore = localRepairStore;
        this.mainTaskStore = mainTaskStore;
        this.repairStore = repairStore;
    }

    public void setView(MessageView view) {
        this.view = view;
    }

    public MessageView getHomeView() {
        return view;
    }

    /**
     * Removes entries dated before the current date from the submit store and main task store;
     * both repair stores are left untouched.
     */
    public void clearCache() {
        taskStore.deleteBefore(DateUtils.getCurrentDate());
        mainTaskStore.deleteBefore(DateUtils.getCurrentDate());
    }

    /**
     * 获取未上传的数量
     *
     */
    public int getUnsubmittedCount() {
        // Sums unsubmitted entries from the main task store and the repair store, e.g. 3 tasks and
        // 2 repairs give 5.
        return mainTaskStore.findUnsubmittedTasks().size() + repairStore.findUnsubmittedRepairs().size();
    }

    /**
     * 获取未完成的任务数量
     */
    public long getPendingTaskCount() {
        // Starts from the submit store's total across all task types and subtracts overdue "task"
        // entries below.
        long count = taskStore.count();
        List<SubmitTaskModel> submitTasks = taskStore.findByTaskType("task");
        for (int i = 0; i < submitTasks.size(); i++) {
            MainTaskModel task = mainTaskStore.findModelById(submitTasks.get(i).getId());
            if(task!=null){
                String detailDate = task.getDetailDate();
                // Entries with an empty detailDate or task type "5" are never subtracted.
                if (!TextUtils.isEmpty(detailDate) &&
                        !"5".equals(task.getTaskType())) {
                    // detailDate holds comma-separated values and the second is the date; e.g.
                    // with count 4 and one "task" entry dated yesterday, that entry is before
                    // today's start and the result is 3.
                    long taskDate = DateUtils.toMillis(detailDate.split(",")[1]);
                    if (taskDate < DateUtils.todayStartMillis()) {
                        count -= 1;
                    }
                }
            }else{
                // A submit entry with no matching main task is logged and stays in the count.
                Logger.getInstance().error("getTask", submitTasks.get(i).toString());
            }
        }
        return count;
    }

    /**
     * 显示未提交的数据总结
     *
     */
    public void showUnsubmittedSummary() {
        long taskCount = taskStore.count();
        // Repairs here come from the local repair store, not the repair store that
        // getUnsubmittedCount reads.
        long repairCount = localRepairStore.count();
        String summary = buildSummary(taskCount, repairCount);
        view.showMessage(summary);
    }

    private String buildSummary(long taskCount, long repairCount) {
        String summary = "";
        // When both counts are zero the summary stays an empty string.
        if (taskCount > 0 || repairCount > 0) {
            List<String> entries = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            if (taskCount > 0) entries.add(String.format("%s个巡检任务", taskCount));
            if (repairCount > 0) entries.add(String.format("%s个报修", repairCount));
            // Joins the parts with "、", e.g. 2 tasks and 1 repair give "今天有2个巡检任务、1个报修未提交".
            for (int i = 0; i < entries.size(); i++) {
                if (i > 0) builder.append("、");
                builder.append(entries.get(i));
            }
            summary = String.format("今天有%s未提交", builder.toString());
        }
        return summary;
    }

}
