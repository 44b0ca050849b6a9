/*
 * Converts pending submissions between the persisted SubmitTask type and SubmitTaskModel, and
 * builds a submission model from a task tree. Converting a stored SubmitTask also converts its
 * attached TaskIssue rows through the injected TaskIssueMapper, so that field must be set before
 * toSubmitTaskModel sees a task with issues. The reverse conversion leaves the task models out.
 * The model's image path and the stored repairAdd property carry the same value in both
 * directions.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.SubmitTask;
import com.ralbetra.longyan.publicdata.data.db.TaskIssue;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.TaskModel;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TaskMapper {

    /**
     * Set by field injection after construction rather than by the constructor, so a mapper built
     * with new has it null.
     */
    @Inject TaskIssueMapper issueMapper;

    @Inject
    public TaskMapper(){

    }

    public SubmitTaskModel toSubmitTaskModel(SubmitTask submitTask) {
        SubmitTaskModel submitTaskModel = new SubmitTaskModel();
        submitTaskModel.setId(submitTask.getSubmitTaskId());
        submitTaskModel.setImg_url(submitTask.getImgUrl());
        // The model's image path is read from repairAdd, and toSubmitTask writes it back there.
        submitTaskModel.setImg_path(submitTask.getRepairAdd());
        submitTaskModel.setPosition_describe(submitTask.getPositionDescribe());
        submitTaskModel.setTask_describe(submitTask.getTaskDescribe());
        submitTaskModel.setType(submitTask.getType());
        submitTaskModel.setTask_name(submitTask.getTaskName());
        submitTaskModel.setDate(submitTask.getDate());
        submitTaskModel.setExpireDate(submitTask.getExpireDate());

        List<TaskIssue> taskIssues = submitTask.getTaskIssues();
        ArrayList<TaskModel> taskModels = new ArrayList<>();
        // Issues are converted only when present, so a task without issues gets an empty, non-null
        // list and does not need issueMapper.
        if (taskIssues != null && taskIssues.size() > 0) {
            taskModels.addAll(issueMapper.toTaskModelList(taskIssues));
        }
        submitTaskModel.setTaskModels(taskModels);
        return submitTaskModel;
    }

    public ArrayList<SubmitTaskModel> toSubmitTaskModelList(List<SubmitTask> submitTasks) {
        ArrayList<SubmitTaskModel> submitTaskModels = new ArrayList<>();
        // Null or empty input gives an empty list; elements keep their order.
        if (submitTasks != null && submitTasks.size() > 0)
        for (SubmitTask submitTask : submitTasks) {
            submitTaskModels.add(toSubmitTaskModel(submitTask));
        }
        return submitTaskModels;
    }

    /**
     * Does not carry the model's task models back into SubmitTask, so any issues attached to the
     * model are dropped by this conversion.
     */
    public SubmitTask toSubmitTask(SubmitTaskModel submitTaskModel) {
        SubmitTask submitTask = new SubmitTask();
        submitTask.setSubmitTaskId(submitTaskModel.getId());
        submitTask.setImgUrl(submitTaskModel.getImg_url());
        submitTask.setPositionDescribe(submitTaskModel.getPosition_describe());
        submitTask.setTaskDescribe(submitTaskModel.getTask_describe());
        submitTask.setType(submitTaskModel.getType());
        submitTask.setTaskName(submitTaskModel.getTask_name());
        submitTask.setDate(submitTaskModel.getDate());
        submitTask.setExpireDate(submitTaskModel.getExpireDate());
        submitTask.setRepairAdd(submitTaskModel.getImg_path());
        return submitTask;
    }

    public ArrayList<SubmitTask> toSubmitTaskList(List<SubmitTaskModel> submitTaskModels) {
        ArrayList<SubmitTask> submitTasks = new ArrayList<>();
        if (submitTaskModels != null && submitTaskModels.size() > 0)
        for (SubmitTaskModel taskModel : submitTaskModels) {
            submitTasks.add(toSubmitTask(taskModel));
        }
        return submitTasks;
    }

    public SubmitTaskModel toSubmitTaskModelFromTree(MainTreeModel mainTreeModel) {
        SubmitTaskModel taskModel = new SubmitTaskModel();
        taskModel.setId(mainTreeModel.getId());
        // Tree submissions always get the fixed type task, and the task name fills both the name
        // and the description.
        taskModel.setType("task");
        taskModel.setTask_describe(mainTreeModel.getTaskName());
        taskModel.setPosition_describe(mainTreeModel.getLocationDescribe());
        taskModel.setTask_name(mainTreeModel.getTaskName());
        ArrayList<TaskModel> taskModels = new ArrayList<>();
        // getTaskTaskDetail() must not return null or this line throws; only its inner list is
        // checked for null and emptiness.
        List<MainTreeModel.TaskDetailModel> list = mainTreeModel.getTaskTaskDetail().getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MainTreeModel.TaskDetailModel taskDetail = list.get(i);
                TaskModel task = new TaskModel();
                // Both the model id and the detail id take the detail's id, unlike
                // toTaskModelListFromDetails in TaskIssueMapper, which puts the task id in the
                // model id.
                task.setId(taskDetail.getId());
                task.setTaskDetailId(taskDetail.getId());
                task.setQuestionType(taskDetail.getQuestionType());
                task.setQuestionContent(taskDetail.getQuestionContent());
                taskModels.add(task);
            }
        }
        taskModel.setTaskModels(taskModels);
        return taskModel;
    }



}
