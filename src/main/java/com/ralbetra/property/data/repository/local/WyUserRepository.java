/*
 * Saves WyUser rows and lists them by their sort column, using a DaoSession opened in the
 * constructor. The mapper is field-injected after construction, so insertUser fails if it is
 * called before injection.
 */
package com.ralbetra.property.data.repository.local;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.data.db.dao.WyUserDao;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.WyUser;
import com.ralbetra.property.data.mapper.WyUserMapper;
import com.ralbetra.property.domain.model.WyUserModel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class WyUserRepository {

    @Inject
    WyUserMapper mapper;
    private DaoSession daoSession;

    @Inject
    WyUserRepository() {
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void insertUser(WyUserModel wyUserModel) {
        daoSession.startAsyncSession().insertOrReplaceInTx(WyUser.class, mapper.toWyUser(wyUserModel));
    }

    public List<WyUser> findAll() {
        // Sorted ascending and then reversed in memory, which gives descending order: sort values
        // 1, 2, 3 come back as 3, 2, 1.
        List<WyUser> wyUserList = daoSession.getWyUserDao().queryBuilder().orderAsc(WyUserDao.Properties.sortProperty).list();
        Collections.reverse(wyUserList);
        return wyUserList;
    }

    public void deleteAll() {
        daoSession.getWyUserDao().deleteAll();
    }
}
