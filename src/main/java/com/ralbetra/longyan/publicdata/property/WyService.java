package com.ralbetra.longyan.publicdata.property;

import android.content.Context;

import com.ralbetra.longyan.data.db.dao.DaoMaster;
import com.ralbetra.longyan.publicdata.data.DbManager;
import com.ralbetra.longyan.publicdata.service.IWyService;

import org.greenrobot.greendao.database.Database;

/**
 * The property sub-app's service for the shell; registered in the route tables as "/public/service".
 */
public class WyService implements IWyService {

    @Override
    public void init(Context context) {
    }

    /**
     * The property tables hold the signed-out user's tasks, repairs and colleagues: they are
     * emptied.
     */
    @Override
    public void logout() {
        Database db = DbManager.getInstance().getDaoMaster().getDatabase();
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }
}
