/*
 * Keeps repair tasks in the Repair table through a DaoSession opened per instance. A taskStatus of
 * "3" marks a task finished: markFinished sets it, and findAll returns only those rows.
 * findUnsubmittedRepairs returns the other tasks, minus those that already have a "repair" record
 * in SubmitLocalRepository. Both mapper and submitRepository are field-injected after construction
 * and must be set before use.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.data.db.dao.RepairDao;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.Repair;
import com.ralbetra.property.data.mapper.RepairMapper;
import com.ralbetra.property.domain.model.main.MainRepairModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 分配给本人的维修任务（Repair 表）。mapper 与 submitRepository 在构造后注入。
 */
public class RepairRepository {
    @Inject
    RepairMapper mapper;
    @Inject
    SubmitLocalRepository submitRepository;
    private DaoSession daoSession;

    @Inject
    RepairRepository() {
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void deleteAll() {
        daoSession.getRepairDao().deleteAll();
    }

    public void insertRepairs(List<MainRepairModel> repairList) {
        daoSession.getRepairDao().insertOrReplaceInTx(mapper.toRepairList(repairList));
    }

    //查询未完成且未在本地提交的维修任务
    public List<MainRepairModel> findUnsubmittedRepairs() {
        // Unfinished tasks, meaning any status other than "3", oldest createDate first.
        List<Repair> repairs = daoSession.getRepairDao().queryBuilder()
                .where(RepairDao.Properties.taskStatusProperty.notEq("3")).orderAsc(RepairDao.Properties.createDateProperty).list();
        // Matches are collected and removed after the loop, because removing from repairs inside
        // the for-each would throw ConcurrentModificationException.
        List<Repair> submitted = new ArrayList<>();
        for (Repair repair : repairs) {
            // Issues one count query per task. Any local record with this id and type "repair"
            // counts as submitted.
            if (submitRepository.countByIdAndType(repair.getId(), "repair") > 0) {
                submitted.add(repair);
            }
        }
        repairs.removeAll(submitted);
        return mapper.toMainRepairModelList(repairs);
    }

    //查询已完成的维修任务
    public List<MainRepairModel> findAll() {
        // Finished tasks, newest createDate first.
        return mapper.toMainRepairModelList(daoSession.getRepairDao().queryBuilder()
                .where(RepairDao.Properties.taskStatusProperty.eq("3")).orderDesc(RepairDao.Properties.createDateProperty).list());
    }

    public void markFinished(long repairId) {
        // An id with no row is ignored.
        Repair repair = daoSession.getRepairDao().load(repairId);
        if (repair != null) {
            repair.setTaskStatus("3");
            daoSession.getRepairDao().insertOrReplace(repair);
        }
    }

    public void saveRepair(MainRepairModel repairModel) {
        daoSession.getRepairDao().insertOrReplace(mapper.toRepair(repairModel));
    }
}
