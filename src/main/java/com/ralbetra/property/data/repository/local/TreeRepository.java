/*
 * Stores Tree rows mapped from MainTreeModel and reads them back one at a time, through a
 * DaoSession opened at construction. Inserts are queued on an async session, while count, load and
 * the deletes run synchronously on the calling thread.
 */
package com.ralbetra.property.data.repository.local;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.ralbetra.longyan.data.db.dao.DaoSession;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.data.db.Tree;
import com.ralbetra.property.data.mapper.TreeMapper;
import com.ralbetra.property.domain.model.main.MainTreeModel;

import java.util.List;

import javax.inject.Inject;

public class TreeRepository {
    private static final String TAG = "TreeRepository";
    private DaoSession daoSession;
    private TreeMapper mapper;

    @Inject
    TreeRepository(TreeMapper treeMapper) {
        this.mapper = treeMapper;
        daoSession = DbManager.getInstance().getDaoMaster().newSession();
    }

    public void insertTrees(List<MainTreeModel> treeList) {
        daoSession.startAsyncSession().insertOrReplaceInTx(Tree.class, mapper.toTreeList(treeList));
    }

    public long count() {
        return daoSession.getTreeDao().count();
    }

    public MainTreeModel findTreeById(Long treeId) {
        MainTreeModel mainTreeModel;
        try {
            Tree tree = daoSession.getTreeDao().load(treeId);
            // Null when no row has the id. A SQLite error instead yields a blank MainTreeModel, so
            // a non-null result does not prove the tree exists.
            mainTreeModel = tree == null ? null : mapper.toMainTreeModel(tree);
        } catch (SQLiteException e) {
            Log.e(TAG, "findAll: ", e);
            mainTreeModel = new MainTreeModel();
        }
        return mainTreeModel;
    }

    public void deleteAll() {
        daoSession.getTreeDao().deleteAll();
    }

    public void deleteById(long positionId) {
        // positionId is used as the Tree primary key.
        daoSession.getTreeDao().deleteByKey(positionId);
    }
}
