/*
 * Converts checklist detail entries between MainTreeModel.TaskDetailModel and the persisted
 * TaskDetail type. Each direction copies the same five properties: id, parent id, question
 * content, task id and question type. The list methods map each element in iteration order, and a
 * null list or null element throws.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.TaskDetail;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TaskDetailMapper {

    @Inject
    TaskDetailMapper(){

    }

    /**
     * Package-private, so only the list method and other code in this package build single
     * entities this way.
     */
    TaskDetail toTaskDetail(MainTreeModel.TaskDetailModel detailModel) {
        TaskDetail taskDetail = new TaskDetail();
        taskDetail.setId(detailModel.getId());
        taskDetail.setParentId(detailModel.getParentId());
        taskDetail.setQuestionContent(detailModel.getQuestionContent());
        taskDetail.setTaskId(detailModel.getTaskId());
        taskDetail.setQuestionType(detailModel.getQuestionType());
        return taskDetail;
    }

    /**
     * An empty input list gives an empty result list.
     */
    public List<TaskDetail> toTaskDetailList(List<MainTreeModel.TaskDetailModel> detailModels) {
        List<TaskDetail> taskDetailList = new ArrayList<>();
        for (MainTreeModel.TaskDetailModel detailModel : detailModels) {
            taskDetailList.add(toTaskDetail(detailModel));
        }
        return taskDetailList;
    }

    /**
     * Exact reverse of toTaskDetail, so a detail survives a round trip with those five values
     * unchanged.
     */
    public MainTreeModel.TaskDetailModel toTaskDetailModel(TaskDetail taskDetail) {
        MainTreeModel.TaskDetailModel taskDetailModel = new MainTreeModel.TaskDetailModel();
        taskDetailModel.setQuestionType(taskDetail.getQuestionType());
        taskDetailModel.setTaskId(taskDetail.getTaskId());
        taskDetailModel.setQuestionContent(taskDetail.getQuestionContent());
        taskDetailModel.setParentId(taskDetail.getParentId());
        taskDetailModel.setId(taskDetail.getId());
        return taskDetailModel;
    }

    public List<MainTreeModel.TaskDetailModel> toTaskDetailModelList(List<TaskDetail> details) {
        List<MainTreeModel.TaskDetailModel> taskDetailList = new ArrayList<>();
        for (TaskDetail taskDetail: details) {
            taskDetailList.add(toTaskDetailModel(taskDetail));
        }
        return taskDetailList;
    }
}
