/*
 * Writes the home response's tree list and each tree's task details into local repositories.
 * enqueue signals onStart, then storyData stores the trees, clears old details tree by tree and
 * inserts all collected details in one batch, passing the callback along; getCount reads back how
 * many trees are stored.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.TaskDetailRepository;
import com.ralbetra.property.data.repository.local.TreeRepository;
import com.ralbetra.property.data.net.api.HomeApi;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UpdateMainData extends UseCase<HomeApi.HomeRes, HomeApi.HomeRes> {

    private final TaskDetailRepository taskDetailRepository;

    private final TreeRepository treeRepository;

    @Inject
    UpdateMainData(TaskDetailRepository taskDetailRepository, TreeRepository treeRepository) {
        this.taskDetailRepository = taskDetailRepository;
        this.treeRepository = treeRepository;
    }

    private void storyData(HomeApi.HomeRes homeRes, Callback<HomeApi.HomeRes> callback) {
        List<MainTreeModel.TaskDetailModel> taskTaskDetail = new ArrayList<>();
        treeRepository.insertTrees(homeRes.getTreeList().getList());
        // All deletes run before the single insert below, so a later tree's delete cannot remove
        // details just collected.
        for (MainTreeModel mainTreeModel : homeRes.getTreeList().getList()) {
            taskDetailRepository.deleteById(mainTreeModel.getId());
            taskTaskDetail.addAll(mainTreeModel.getTaskTaskDetail().getList());
        }

        // The callback is handed on to insertTaskDetails; this class itself never calls onSuccess
        // or onError.
        taskDetailRepository.insertTaskDetails(callback, taskTaskDetail);
    }

    @Override
    public void enqueue(HomeApi.HomeRes homeRes, Callback<HomeApi.HomeRes> callback) {
        callback.onStart();
        storyData(homeRes, callback);
    }

    public long getCount() {
        return treeRepository.count();
    }
}
