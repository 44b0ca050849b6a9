package com.ralbetra.longyan.publicdata.data;

import com.ralbetra.longyan.data.db.dao.DaoMaster;
import com.ralbetra.longyan.framework.BaseApplication;

/**
 * Opens the app's one greenDAO database (schema in DaoMaster) on first use.
 */
public class DbManager {
    private static final String DB_NAME = "longyan.db";
    private static DbManager instance;
    private final DaoMaster daoMaster;

    private DbManager() {
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(BaseApplication.getAppContext(), DB_NAME).getWritableDb());
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }
}
