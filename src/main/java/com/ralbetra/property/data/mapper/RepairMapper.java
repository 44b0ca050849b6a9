/*
 * Converts repair records between the domain MainRepairModel and the persisted Repair type, singly
 * or in lists. toRepair and toMainRepairModel copy the same eighteen properties in opposite
 * directions, including the urgent flag and the finish image and description. The list methods
 * apply them element by element in input order, so output index i always matches input index i.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.Repair;
import com.ralbetra.property.domain.model.main.MainRepairModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RepairMapper {

    @Inject
    public RepairMapper() {
    }

    /**
     * A null model throws on the first getter; any property of the new Repair not set here keeps
     * whatever the Repair constructor leaves in it.
     */
    public Repair toRepair(MainRepairModel repairModel) {
        Repair repair = new Repair();
        repair.setId(repairModel.getId());
        repair.setAssignUserId(repairModel.getAssignUserId());
        repair.setCreateDate(repairModel.getCreateDate());
        repair.setCreateName(repairModel.getCreateName());
        repair.setCreateUserId(repairModel.getCreateUserId());
        repair.setImgUrl(repairModel.getImgUrl());
        repair.setImgPath(repairModel.getImgPath());
        repair.setMarketId(repairModel.getMarketId());
        repair.setMarketName(repairModel.getMarketName());
        repair.setPositionDescribe(repairModel.getPositionDescribe());
        repair.setTaskDescribe(repairModel.getTaskDescribe());
        repair.setTaskName(repairModel.getTaskName());
        repair.setTaskStatus(repairModel.getTaskStatus());
        repair.setUpdateDate(repairModel.getUpdateDate());
        repair.setUpdateName(repairModel.getUpdateName());
        repair.setUrgent(repairModel.getUrgent());
        repair.setFinishImgUrl(repairModel.getFinishImgUrl());
        repair.setFinishTaskDescribe(repairModel.getFinishTaskDescribe());
        return repair;
    }

    /**
     * Exact reverse of toRepair, so a Repair passed through both methods keeps all eighteen copied
     * values.
     */
    public MainRepairModel toMainRepairModel(Repair repair) {
        MainRepairModel repairModel = new MainRepairModel();
        repairModel.setId(repair.getId());
        repairModel.setAssignUserId(repair.getAssignUserId());
        repairModel.setCreateDate(repair.getCreateDate());
        repairModel.setCreateName(repair.getCreateName());
        repairModel.setCreateUserId(repair.getCreateUserId());
        repairModel.setImgUrl(repair.getImgUrl());
        repairModel.setImgPath(repair.getImgPath());
        repairModel.setMarketId(repair.getMarketId());
        repairModel.setMarketName(repair.getMarketName());
        repairModel.setPositionDescribe(repair.getPositionDescribe());
        repairModel.setTaskDescribe(repair.getTaskDescribe());
        repairModel.setTaskName(repair.getTaskName());
        repairModel.setTaskStatus(repair.getTaskStatus());
        repairModel.setUpdateDate(repair.getUpdateDate());
        repairModel.setUpdateName(repair.getUpdateName());
        repairModel.setUrgent(repair.getUrgent());
        repairModel.setFinishImgUrl(repair.getFinishImgUrl());
        repairModel.setFinishTaskDescribe(repair.getFinishTaskDescribe());
        return repairModel;
    }

    /**
     * Prints each model to standard output through its toString before converting it, giving one
     * console line per element. A null list throws, and an empty list returns an empty list.
     */
    public List<Repair> toRepairList(List<MainRepairModel> repairModels) {
        List<Repair> repairList = new ArrayList<>();
        for (int i = 0; i < repairModels.size(); i++) {
            System.out.println("transform: " + repairModels.get(i));
           repairList.add(toRepair(repairModels.get(i)));
        }
        return repairList;
    }

    /**
     * Performs the same order-preserving conversion without console output; a null list or null
     * element throws.
     */
    public List<MainRepairModel> toMainRepairModelList(List<Repair> repairs) {
        List<MainRepairModel> repairModelList = new ArrayList<>();
        for (int i = 0; i < repairs.size(); i++) {
            repairModelList.add(toMainRepairModel(repairs.get(i)));
        }
        return repairModelList;
    }


}
