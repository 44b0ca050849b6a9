/*
 * Replaces all locally stored tasks with the given list: enqueue signals onStart, clears the
 * repository, inserts the list and reports true.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.TaskRepository;
import com.ralbetra.property.domain.model.main.MainTaskModel;

import java.util.List;

import javax.inject.Inject;

public class UpdateTaskData extends UseCase<List<MainTaskModel>, Boolean> {

    private final TaskRepository taskRepository;

    @Inject
    UpdateTaskData(TaskRepository taskRepository) {
        this.taskRepository = taskRepository;
    }

    @Override
    public void enqueue(List<MainTaskModel> taskModels, Callback<Boolean> callback) {
        callback.onStart();
        // An exception from deleteAll or insertTasks leaves enqueue without calling onError.
        taskRepository.deleteAll();
        taskRepository.insertTasks(taskModels);
        callback.onSuccess(true);
    }
}
