/*
 * Converts task records between the domain MainTaskModel and the persisted Task type, either one
 * object at a time or as a whole list. The two single-object methods copy the same twenty
 * properties in opposite directions, so a round trip keeps every value they cover. The list
 * methods call them once per element, in input order. A property added to both types must be
 * copied in both methods, or it will be lost on one side.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.Task;
import com.ralbetra.property.domain.model.main.MainTaskModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no fields, so one shared instance gives the same results as a fresh one on every call.
 */
@Singleton
public class MainTaskMapper {

    @Inject
    MainTaskMapper() {
    }

    /**
     * Builds a new Task and fills each listed property from the model's matching getter; a null
     * model throws on the first getter.
     */
    public Task toTask(MainTaskModel model) {
        Task task = new Task();
        task.setId(model.getId());
        task.setCreateDate(model.getCreateDate());
        task.setExecuteDate(model.getExecuteDate());
        task.setExpireDate(model.getExpireDate());
        task.setMarketId(model.getMarketId());
        task.setMarketName(model.getMarketName());
        task.setTaskDate(model.getTaskDate());
        task.setTaskFrom(model.getTaskFrom());
        task.setTaskId(model.getTaskId());
        task.setTaskName(model.getTaskName());
        task.setTaskPosition(model.getTaskPosition());
        task.setTaskPositionId(model.getTaskPositionId());
        task.setTaskType(model.getTaskType());
        task.setTaskStatus(model.getTaskStatus());
        task.setTransferId(model.getTransferId());
        task.setUpdateDate(model.getUpdateDate());
        task.setUpdateId(model.getUpdateId());
        task.setUpdateName(model.getUpdateName());
        task.setDetailDate(model.getDetailDate());
        task.setUserId(model.getUserId());
        return task;
    }

    /**
     * Exact reverse of toTask over the same twenty properties.
     */
    public MainTaskModel toMainTaskModel(Task task) {
        MainTaskModel model = new MainTaskModel();
        model.setId(task.getId());
        model.setCreateDate(task.getCreateDate());
        model.setExecuteDate(task.getExecuteDate());
        model.setExpireDate(task.getExpireDate());
        model.setMarketId(task.getMarketId());
        model.setMarketName(task.getMarketName());
        model.setTaskDate(task.getTaskDate());
        model.setTaskFrom(task.getTaskFrom());
        model.setTaskId(task.getTaskId());
        model.setTaskName(task.getTaskName());
        model.setTaskPosition(task.getTaskPosition());
        model.setTaskPositionId(task.getTaskPositionId());
        model.setTaskType(task.getTaskType());
        model.setTaskStatus(task.getTaskStatus());
        model.setTransferId(task.getTransferId());
        model.setUpdateDate(task.getUpdateDate());
        model.setUpdateId(task.getUpdateId());
        model.setUpdateName(task.getUpdateName());
        model.setDetailDate(task.getDetailDate());
        model.setUserId(task.getUserId());
        return model;
    }

    /**
     * Returns a new list of the same size and order; for example, three models give three Tasks at
     * indexes 0 to 2. An empty list gives an empty list, while a null list or a null element
     * throws a NullPointerException.
     */
    public List<Task> toTaskList(List<MainTaskModel> taskModels) {
        List<Task> taskList = new ArrayList<>();
        for (int i = 0; i < taskModels.size(); i++) {
            taskList.add(toTask(taskModels.get(i)));
        }
        return taskList;
    }

    /**
     * Mirror of toTaskList, with the same ordering and the same behaviour on null and empty input.
     */
    public List<MainTaskModel> toMainTaskModelList(List<Task> tasks) {
        List<MainTaskModel> taskModelList = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            taskModelList.add(toMainTaskModel(tasks.get(i)));
        }
        return taskModelList;
    }
}
