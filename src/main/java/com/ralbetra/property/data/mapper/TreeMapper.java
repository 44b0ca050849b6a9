/*
 * Copies task data between the stored Tree entity, with its nested TaskDetail rows, and the
 * MainTreeModel domain object, whose details sit in a TaskTaskDetailBean holding a record count
 * and a list of TaskDetailModel. The mapping is a plain field-by-field copy with no lookups or
 * validation, and every output object is newly created. The list methods repeat the single-object
 * mapping inline for each element and keep input order. The class holds no state, so its one
 * singleton-scoped instance can be shared.
 */
package com.ralbetra.property.data.mapper;

import com.ralbetra.longyan.publicdata.data.db.TaskDetail;
import com.ralbetra.longyan.publicdata.data.db.Tree;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton-scoped. The constructor is package-private, which is enough for the generated
 * TreeMapper_Factory in the same package to call it.
 */
@Singleton
public class TreeMapper {
    @Inject
    TreeMapper() {

    }

    /**
     * Builds a model from an entity. Scalar fields are copied first. The detail rows then go into
     * a new bean whose totalRecords is the entity's list size and whose list holds one
     * TaskDetailModel per TaskDetail, in the same order. For example, a Tree with three details
     * yields totalRecords 3 and a three-item list. The entity's detail list is read with size()
     * before any null test, so it must be non-null; an empty list gives totalRecords 0.
     */
    public MainTreeModel toMainTreeModel(Tree tree) {
        MainTreeModel treeModel = new MainTreeModel();
        treeModel.setId(tree.getId());
        treeModel.setCreateDate(tree.getCreateDate());
        treeModel.setBaseId(tree.getBaseId());
        treeModel.setCreateName(tree.getCreateName());
        treeModel.setLocationDescribe(tree.getLocationDescribe());
        treeModel.setLocationId(tree.getLocationId());
        treeModel.setMarketId(tree.getMarketId());
        treeModel.setTaskName(tree.getTaskName());
        treeModel.setTaskStatus(tree.getTaskStatus());
        List<TaskDetail> taskDetails = tree.getTaskDetail();
        MainTreeModel.TaskTaskDetailBean taskTaskDetailBean = new MainTreeModel.TaskTaskDetailBean();
        taskTaskDetailBean.setTotalRecords(taskDetails.size());
        ArrayList<MainTreeModel.TaskDetailModel> detailModels = new ArrayList<>();
        if (taskDetails != null && taskDetails.size() > 0) {
            for (int j = 0; j < taskDetails.size(); j++) {
                TaskDetail taskDetail = taskDetails.get(j);
                MainTreeModel.TaskDetailModel detailModel = new MainTreeModel.TaskDetailModel();
                detailModel.setId(taskDetail.getId());
                detailModel.setParentId(taskDetail.getParentId());
                detailModel.setQuestionContent(taskDetail.getQuestionContent());
                detailModel.setQuestionType(taskDetail.getQuestionType());
                detailModel.setParentId(taskDetail.getParentId());
                detailModels.add(detailModel);
            }
        }
        // The list is attached even when it is empty, so a model built here never has a null
        // detail list.
        taskTaskDetailBean.setList(detailModels);
        treeModel.setTaskTaskDetail(taskTaskDetailBean);
        treeModel.setTaskType(tree.getTaskType());
        treeModel.setTaskVersion(tree.getTaskVersion());
        treeModel.setUpdateDate(tree.getUpdateDate());
        treeModel.setUpdateName(tree.getUpdateName());
        return treeModel;
    }

    /**
     * Builds an entity from a model by copying the scalar fields back. The model's TaskTaskDetail
     * bean and that bean's list are dereferenced directly, so both must be non-null.
     */
    public Tree toTree(MainTreeModel treeModel) {
        Tree tree = new Tree();
        tree.setId(treeModel.getId());
        tree.setCreateDate(treeModel.getCreateDate());
        tree.setBaseId(treeModel.getBaseId());
        tree.setCreateName(treeModel.getCreateName());
        tree.setLocationDescribe(treeModel.getLocationDescribe());
        tree.setLocationId(treeModel.getLocationId());
        tree.setMarketId(treeModel.getMarketId());
        tree.setTaskName(treeModel.getTaskName());
        tree.setTaskStatus(treeModel.getTaskStatus());

        MainTreeModel.TaskTaskDetailBean tTrader = treeModel.getTaskTaskDetail();
        List<MainTreeModel.TaskDetailModel> items = tTrader.getList();
        // This changes the input: the caller's bean has its totalRecords reset to the current list
        // size. A bean reporting 10 but holding 4 items reads 4 afterwards.
        tTrader.setTotalRecords(items.size());
        List<TaskDetail> taskDetails = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                MainTreeModel.TaskDetailModel item = items.get(i);
                TaskDetail taskDetail = new TaskDetail();
                taskDetail.setId(item.getId());
                taskDetail.setParentId(item.getParentId());
                taskDetail.setQuestionContent(item.getQuestionContent());
                taskDetail.setQuestionType(item.getQuestionType());
                taskDetail.setParentId(item.getParentId());
                taskDetails.add(taskDetail);
            }
        }

        tree.setTaskType(treeModel.getTaskType());
        tree.setTaskVersion(treeModel.getTaskVersion());
        tree.setUpdateDate(treeModel.getUpdateDate());
        tree.setUpdateName(treeModel.getUpdateName());
        return tree;
    }

    /**
     * Maps each Tree the same way as toMainTreeModel, giving a list of equal size and order. The
     * loop reads the input list's size() directly, so the list must be non-null; an empty list
     * returns an empty result. Each element's detail list must also be non-null.
     */
    public List<MainTreeModel> toMainTreeModelList(List<Tree> trees) {
        List<MainTreeModel> treeModels = new ArrayList<>();
        if (trees != null && trees.size() > 0) {
        }
        for (int i = 0; i < trees.size(); i++) {
            // A new model and bean are made per element, so no objects are shared between results.
            MainTreeModel treeModel = new MainTreeModel();
            Tree tree = trees.get(i);
            treeModel.setId(tree.getId());
            treeModel.setCreateDate(tree.getCreateDate());
            treeModel.setBaseId(tree.getBaseId());
            treeModel.setCreateName(tree.getCreateName());
            treeModel.setLocationDescribe(tree.getLocationDescribe());
            treeModel.setLocationId(tree.getLocationId());
            treeModel.setMarketId(tree.getMarketId());
            treeModel.setTaskName(tree.getTaskName());
            treeModel.setTaskStatus(tree.getTaskStatus());
            List<TaskDetail> taskDetails = tree.getTaskDetail();
            MainTreeModel.TaskTaskDetailBean taskTaskDetailBean = new MainTreeModel.TaskTaskDetailBean();
            taskTaskDetailBean.setTotalRecords(taskDetails.size());
            ArrayList<MainTreeModel.TaskDetailModel> detailModels = new ArrayList<>();
            if (taskDetails != null && taskDetails.size() > 0) {
                for (int j = 0; j < taskDetails.size(); j++) {
                    TaskDetail taskDetail = taskDetails.get(j);
                    MainTreeModel.TaskDetailModel detailModel = new MainTreeModel.TaskDetailModel();
                    detailModel.setId(taskDetail.getId());
                    detailModel.setParentId(taskDetail.getParentId());
                    detailModel.setQuestionContent(taskDetail.getQuestionContent());
                    detailModel.setQuestionType(taskDetail.getQuestionType());
                    detailModel.setParentId(taskDetail.getParentId());
                    detailModels.add(detailModel);
                }
            }
            taskTaskDetailBean.setList(detailModels);
            treeModel.setTaskTaskDetail(taskTaskDetailBean);

            treeModel.setTaskType(tree.getTaskType());
            treeModel.setTaskVersion(tree.getTaskVersion());
            treeModel.setUpdateDate(tree.getUpdateDate());
            treeModel.setUpdateName(tree.getUpdateName());
            treeModels.add(treeModel);
        }
        return treeModels;
    }

    /**
     * Maps each model the same way as toTree, keeping order. The input list, each model's detail
     * bean and that bean's list must all be non-null. Every input bean has its totalRecords
     * overwritten with its list size.
     */
    public List<Tree> toTreeList(List<MainTreeModel> treeModels) {
        List<Tree> trees = new ArrayList<>();
        if (treeModels != null && treeModels.size() > 0) {
        }
        for (int i = 0; i < treeModels.size(); i++) {
            MainTreeModel treeModel = treeModels.get(i);
            Tree tree = new Tree();
            tree.setId(treeModel.getId());
            tree.setCreateDate(treeModel.getCreateDate());
            tree.setBaseId(treeModel.getBaseId());
            tree.setCreateName(treeModel.getCreateName());
            tree.setLocationDescribe(treeModel.getLocationDescribe());
            tree.setLocationId(treeModel.getLocationId());
            tree.setMarketId(treeModel.getMarketId());
            tree.setTaskName(treeModel.getTaskName());
            tree.setTaskStatus(treeModel.getTaskStatus());

            MainTreeModel.TaskTaskDetailBean tTrader = treeModel.getTaskTaskDetail();
            List<MainTreeModel.TaskDetailModel> items = tTrader.getList();
            tTrader.setTotalRecords(items.size());
            List<TaskDetail> taskDetails = new ArrayList<>();
            if (items != null && items.size() > 0) {
                for (int j = 0; j < items.size(); j++) {
                    MainTreeModel.TaskDetailModel item = items.get(j);
                    TaskDetail taskDetail = new TaskDetail();
                    taskDetail.setId(item.getId());
                    taskDetail.setParentId(item.getParentId());
                    taskDetail.setQuestionContent(item.getQuestionContent());
                    taskDetail.setQuestionType(item.getQuestionType());
                    taskDetail.setParentId(item.getParentId());
                    taskDetails.add(taskDetail);
                }
            }

            tree.setTaskType(treeModel.getTaskType());
            tree.setTaskVersion(treeModel.getTaskVersion());
            tree.setUpdateDate(treeModel.getUpdateDate());
            tree.setUpdateName(treeModel.getUpdateName());
            trees.add(tree);
        }
        return trees;
    }

}
