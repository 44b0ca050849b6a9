/*
 * Converts answered checklist items between the domain TaskModel and the persisted TaskIssue type,
 * and seeds blank TaskModel entries from checklist details. TaskModel's id maps to TaskIssue's
 * task id, while the detail id, answers, exception text, question type, images and repair flag
 * keep their names. The list methods accept null or empty input and return an empty list. They
 * copy fields inline rather than calling the single-object methods, so both copies must change
 * together.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.TaskIssue;
import com.ralbetra.property.domain.model.TaskModel;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TaskIssueMapper {

    @Inject
    TaskIssueMapper(){

    }

    /**
     * Creates a fresh TaskIssue from the nine answer-related properties; a null model throws.
     */
    public TaskIssue toTaskIssue(TaskModel taskModel) {
        TaskIssue taskIssue = new TaskIssue();
        taskIssue.setTaskId(taskModel.getId());
        taskIssue.setTaskDetailId(taskModel.getTaskDetailId());
        taskIssue.setExceptionInfo(taskModel.getExceptionInfo());
        taskIssue.setUserCompletionAnswer(taskModel.getUserCompletionAnswer());
        taskIssue.setQuestionType(taskModel.getQuestionType());
        taskIssue.setImgUrl(taskModel.getImgUrl());
        taskIssue.setUserSelectAnswer(taskModel.getUserSelectAnswer());
        taskIssue.setImgPath(taskModel.getImgPath());
        taskIssue.setRepairFlag(taskModel.getRepairFlag());
        return taskIssue;
    }

    public List<TaskIssue> toTaskIssueList(List<TaskModel> taskModels) {
        List<TaskIssue> taskIssues = new ArrayList<>();
        // The null-and-size guard lets callers pass null and still get an empty, non-null list; a
        // null element inside a non-empty list still throws.
        if (taskModels != null && taskModels.size() > 0)
            for (TaskModel taskModel : taskModels) {
                TaskIssue taskIssue = new TaskIssue();
                taskIssue.setTaskId(taskModel.getId());
                taskIssue.setTaskDetailId(taskModel.getTaskDetailId());
                taskIssue.setExceptionInfo(taskModel.getExceptionInfo());
                taskIssue.setUserCompletionAnswer(taskModel.getUserCompletionAnswer());
                taskIssue.setQuestionType(taskModel.getQuestionType());
                taskIssue.setImgUrl(taskModel.getImgUrl());
                taskIssue.setUserSelectAnswer(taskModel.getUserSelectAnswer());
                taskIssue.setImgPath(taskModel.getImgPath());
                taskIssue.setRepairFlag(taskModel.getRepairFlag());
                taskIssues.add(taskIssue);
            }
        return taskIssues;
    }


    /**
     * Exact reverse of toTaskIssue, so the stored task id comes back as the model's id.
     */
    public TaskModel toTaskModel(TaskIssue taskIssue) {
        TaskModel taskModel = new TaskModel();
        taskModel.setId(taskIssue.getTaskId());
        taskModel.setTaskDetailId(taskIssue.getTaskDetailId());
        taskModel.setExceptionInfo(taskIssue.getExceptionInfo());
        taskModel.setUserCompletionAnswer(taskIssue.getUserCompletionAnswer());
        taskModel.setQuestionType(taskIssue.getQuestionType());
        taskModel.setImgUrl(taskIssue.getImgUrl());
        taskModel.setUserSelectAnswer(taskIssue.getUserSelectAnswer());
        taskModel.setImgPath(taskIssue.getImgPath());
        taskModel.setRepairFlag(taskIssue.getRepairFlag());
        return taskModel;
    }

    /**
     * Applies the same guard and element-by-element copy as toTaskIssueList in the opposite
     * direction, preserving order.
     */
    public List<TaskModel> toTaskModelList(List<TaskIssue> taskIssues) {
        List<TaskModel> taskModels = new ArrayList<>();
        if (taskIssues != null && taskIssues.size() > 0)
            for (TaskIssue taskIssue : taskIssues) {
                TaskModel taskModel = new TaskModel();
                taskModel.setId(taskIssue.getTaskId());
                taskModel.setTaskDetailId(taskIssue.getTaskDetailId());
                taskModel.setExceptionInfo(taskIssue.getExceptionInfo());
                taskModel.setUserCompletionAnswer(taskIssue.getUserCompletionAnswer());
                taskModel.setQuestionType(taskIssue.getQuestionType());
                taskModel.setImgUrl(taskIssue.getImgUrl());
                taskModel.setUserSelectAnswer(taskIssue.getUserSelectAnswer());
                taskModel.setImgPath(taskIssue.getImgPath());
                taskModel.setRepairFlag(taskIssue.getRepairFlag());
                taskModels.add(taskModel);
            }
        return taskModels;
    }

    /**
     * Builds unanswered entries from checklist details, leaving answers, images, exception text
     * and the repair flag unset. For a detail with id 7 and task id 3, the result has id 3 and
     * task detail id 7.
     */
    public List<TaskModel> toTaskModelListFromDetails(List<MainTreeModel.TaskDetailModel> models) {
        List<TaskModel> taskModels = new ArrayList<>();
        if (models != null && models.size() > 0)
            for (MainTreeModel.TaskDetailModel taskDetailModel : models) {
                TaskModel taskModel = new TaskModel();
                // The model id takes the detail's task id, which matches how toTaskIssue reads the
                // model id as a task id.
                taskModel.setId(taskDetailModel.getTaskId());
                taskModel.setTaskDetailId(taskDetailModel.getId());
                taskModel.setQuestionType(taskDetailModel.getQuestionType());
                taskModels.add(taskModel);
            }
        return taskModels;
    }

}
