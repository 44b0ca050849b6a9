package com.ralbetra.longyan.publicdata.data;

import com.ralbetra.longyan.data.db.dao.DaoMaster;
import com.ralbetra.longyan.framework.BaseApplication;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's one greenDAO database (schema in DaoMaster) on first use.
 */
public class DbManager {
    private static final String DB_NAME = "longyan.db";
    private static DbManager instance;
    private final DaoMaster daoMaster;

    private DbManager() {
        daoMaster = new DaoMaster(new DaoMaster.OpenHelper(BaseApplication.getAppContext(), DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Keeps the stored rows (unsent orders and tasks): only tables new to the schema are made.
                DaoMaster.createAllTables(db, true);
            }
        }.getWritableDb());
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
