/*
 * Replaces all locally stored repairs with the given list: enqueue signals onStart, deletes every
 * stored repair, inserts the new ones and reports true.
 */
package com.ralbetra.property.domain.usecase;

import com.ralbetra.property.data.repository.local.RepairRepository;
import com.ralbetra.property.domain.model.main.MainRepairModel;

import java.util.List;

import javax.inject.Inject;

public class UpdateRepairData extends UseCase<List<MainRepairModel>, Boolean> {

    private final RepairRepository repairRepository;

    @Inject
    UpdateRepairData(RepairRepository repairRepository) {
        this.repairRepository = repairRepository;
    }

    @Override
    public void enqueue(List<MainRepairModel> taskModels, Callback<Boolean> callback) {
        callback.onStart();
        // An exception from either call escapes enqueue directly; onError is never called here.
        repairRepository.deleteAll();
        repairRepository.insertRepairs(taskModels);
        callback.onSuccess(true);
    }
}
