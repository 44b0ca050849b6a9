/*
 * Stores local repair drafts in the SubmitRepair table. Each instance opens its own DaoSession in
 * the constructor. Writes map MainRepairModel to the table entity through mapper, and reads map
 * rows to SubmitTaskModel. mapper is field-injected after construction, so no method may run
 * before injection.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.property.data.mapper.SubmitRepairMapper;
import com.ralbetra.property.domain.model.SubmitTaskModel;
import com.ralbetra.property.domain.model.main.MainRepairModel;

import java.util.List;

import javax.inject.Inject;

/**
 * 本地报修草稿（SubmitRepair 表），提交时作为 repair_add 上传。mapper 在构造后注入。
 */
public class LocalRepairRepository {
    @Inject
    SubmitRepairMapper mapper;
    private DaoSession daoSession;

    @Inject
    LocalRepairRepository() {
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void insertRepair(MainRepairModel repairModel) {
        // insertOrReplace overwrites a row whose key already exists instead of adding a duplicate.
        daoSession.getSubmitRepairDao().insertOrReplace(mapper.toSubmitRepair(repairModel));
    }

    public List<SubmitTaskModel> findAll() {
        return mapper.toSubmitTaskModelList(daoSession.getSubmitRepairDao().loadAll());
    }

    public long count() {
        return daoSession.getSubmitRepairDao().count();
    }

    public void delete(long id) {
        // Deletes by primary key. An id with no row deletes nothing.
        daoSession.getSubmitRepairDao().deleteByKey(id);
    }

    public void clear() {
        daoSession.getSubmitRepairDao().deleteAll();
    }
}
