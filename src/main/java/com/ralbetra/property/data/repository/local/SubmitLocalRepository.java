/*
 * Reads and writes pending-submission records in the SubmitTask table through a DaoSession opened
 * per instance. Reads map rows to SubmitTaskModel, and update maps back through TaskMapper. The
 * mapper arrives through the constructor, so every method can run as soon as the object exists.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.data.db.dao.SubmitTaskDao;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.property.data.mapper.TaskMapper;
import com.ralbetra.property.domain.model.SubmitTaskModel;

import java.util.List;

import javax.inject.Inject;

/**
 * 本地待提交记录（SubmitTask 表）：已填写的巡检表单与已完成的维修任务
 */
public class SubmitLocalRepository {
    private DaoSession daoSession;
    private TaskMapper mapper;

    @Inject
    SubmitLocalRepository(TaskMapper taskMapper) {
        this.mapper = taskMapper;
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public List<SubmitTaskModel> findByTaskType(String type) {
        return mapper.toSubmitTaskModelList(daoSession.getSubmitTaskDao().queryBuilder()
                .where(SubmitTaskDao.Properties.typeProperty.eq(type)).list());
    }

    /**
     * Counts records matching both id and type. RepairRepository treats any count above 0 as
     * already submitted.
     */
    public long countByIdAndType(long id, String type) {
        return daoSession.getSubmitTaskDao().queryBuilder()
                .where(SubmitTaskDao.Properties.submitTaskIdProperty.eq(id), SubmitTaskDao.Properties.typeProperty.eq(type)).count();
    }

    public long count() {
        return daoSession.getSubmitTaskDao().count();
    }

    //删除指定日期之前的记录
    public void deleteBefore(String date) {
        // lt compares the stored strings, so date must use the same text format as dateProperty
        // and that format must sort in date order. Rows are deleted in the database directly, and
        // entities already loaded into the session are not detached.
        daoSession.getSubmitTaskDao().queryBuilder().where(SubmitTaskDao.Properties.dateProperty.lt(date))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    //删除已过期的记录
    public void removeOutdated(String date) {
        // Same delete as deleteBefore, but it compares expireDateProperty instead of dateProperty.
        daoSession.getSubmitTaskDao().queryBuilder().where(SubmitTaskDao.Properties.expireDateProperty.lt(date))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<SubmitTaskModel> findAll() {
        return mapper.toSubmitTaskModelList(daoSession.getSubmitTaskDao().loadAll());
    }

    public void update(SubmitTaskModel model) {
        // Inserts a new row, or overwrites the row with the same key.
        daoSession.getSubmitTaskDao().insertOrReplace(mapper.toSubmitTask(model));
    }

    public void clear() {
        daoSession.getSubmitTaskDao().deleteAll();
    }
}
