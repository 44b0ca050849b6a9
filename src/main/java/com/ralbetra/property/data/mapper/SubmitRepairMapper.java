/*
 * Converts repair records between MainRepairModel and the persisted SubmitRepair type, and turns
 * stored SubmitRepair rows into SubmitTaskModel entries tagged as repair additions. Only fifteen
 * properties are carried between the model and SubmitRepair. The urgent flag and the finish image
 * and description that RepairMapper copies are not touched here, so a model passed through
 * SubmitRepair and back comes out without them set. The two list conversions repeat the per-object
 * copying inline instead of calling the single-object methods, so a property added to one path has
 * to be added to the other as well.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.SubmitRepair;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SubmitRepairMapper {

    @Inject
    public SubmitRepairMapper() {
    }

    /**
     * Copies the id and the assignment, creation, image, market, description, name, status and
     * update fields; a null model throws on the first getter.
     */
    public SubmitRepair toSubmitRepair(MainRepairModel repairModel) {
        SubmitRepair repair = new SubmitRepair();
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
        return repair;
    }

    /**
     * Reverse of toSubmitRepair over the same fifteen properties; the returned model's other
     * properties keep whatever the MainRepairModel constructor gives them.
     */
    public MainRepairModel toMainRepairModel(SubmitRepair submitRepair) {
        MainRepairModel repairModel = new MainRepairModel();
        repairModel.setId(submitRepair.getId());
        repairModel.setAssignUserId(submitRepair.getAssignUserId());
        repairModel.setCreateDate(submitRepair.getCreateDate());
        repairModel.setCreateName(submitRepair.getCreateName());
        repairModel.setCreateUserId(submitRepair.getCreateUserId());
        repairModel.setImgUrl(submitRepair.getImgUrl());
        repairModel.setImgPath(submitRepair.getImgPath());
        repairModel.setMarketId(submitRepair.getMarketId());
        repairModel.setMarketName(submitRepair.getMarketName());
        repairModel.setPositionDescribe(submitRepair.getPositionDescribe());
        repairModel.setTaskDescribe(submitRepair.getTaskDescribe());
        repairModel.setTaskName(submitRepair.getTaskName());
        repairModel.setTaskStatus(submitRepair.getTaskStatus());
        repairModel.setUpdateDate(submitRepair.getUpdateDate());
        repairModel.setUpdateName(submitRepair.getUpdateName());
        return repairModel;
    }

    /**
     * Produces, for each element, the same result as toSubmitRepair, in input order, and also
     * prints each model to standard output. An empty list yields an empty list, and a null list
     * throws.
     */
    public List<SubmitRepair> toSubmitRepairList(List<MainRepairModel> repairModels) {
        List<SubmitRepair> repairList = new ArrayList<>();
        for (int i = 0; i < repairModels.size(); i++) {
            MainRepairModel repairModel = repairModels.get(i);
            System.out.println("transform: " + repairModel);
            SubmitRepair repair = new SubmitRepair();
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
            repairList.add(repair);
        }
        return repairList;
    }

    /**
     * Per-element equivalent of toMainRepairModel, without console output and preserving order; a
     * null list or null element throws.
     */
    public List<MainRepairModel> toMainRepairModelList(List<SubmitRepair> repairs) {
        List<MainRepairModel> repairModelList = new ArrayList<>();
        for (int i = 0; i < repairs.size(); i++) {
            SubmitRepair submitRepair = repairs.get(i);
            MainRepairModel repairModel = new MainRepairModel();
            repairModel.setId(submitRepair.getId());
            repairModel.setAssignUserId(submitRepair.getAssignUserId());
            repairModel.setCreateDate(submitRepair.getCreateDate());
            repairModel.setCreateName(submitRepair.getCreateName());
            repairModel.setCreateUserId(submitRepair.getCreateUserId());
            repairModel.setImgUrl(submitRepair.getImgUrl());
            repairModel.setImgPath(submitRepair.getImgPath());
            repairModel.setMarketId(submitRepair.getMarketId());
            repairModel.setMarketName(submitRepair.getMarketName());
            repairModel.setPositionDescribe(submitRepair.getPositionDescribe());
            repairModel.setTaskDescribe(submitRepair.getTaskDescribe());
            repairModel.setTaskName(submitRepair.getTaskName());
            repairModel.setTaskStatus(submitRepair.getTaskStatus());
            repairModel.setUpdateDate(submitRepair.getUpdateDate());
            repairModel.setUpdateName(submitRepair.getUpdateName());
            repairModelList.add(repairModel);
        }
        return repairModelList;
    }

    /**
     * Builds one upload entry per stored repair, keeping input order. The type is always the fixed
     * string repair_add, and the image path, id, name and both descriptions are copied across. The
     * image URL, expiry date and task model list are not set here.
     */
    public List<SubmitTaskModel> toSubmitTaskModelList(List<SubmitRepair> repairs) {
        List<SubmitTaskModel> taskModelList = new ArrayList<>();
        for (int i = 0; i < repairs.size(); i++) {
            SubmitRepair repair = repairs.get(i);
            SubmitTaskModel taskModel = new SubmitTaskModel();
            taskModel.setPosition_describe(repair.getPositionDescribe());
            taskModel.setType("repair_add");
            taskModel.setTask_name(repair.getTaskName());
            // The entry's date is the repair's creation date; its update date is not used.
            taskModel.setDate(repair.getCreateDate());
            taskModel.setTask_describe(repair.getTaskDescribe());
            taskModel.setImg_path(repair.getImgPath());
            taskModel.setId(repair.getId());
            taskModelList.add(taskModel);
        }
        return taskModelList;
    }

}
