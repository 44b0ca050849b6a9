/*
 * Opens the SQLite schema of ten entity tables and hands out sessions for it. The constructor
 * registers one DAO class per table into daoConfigMap, and newSession passes that map to
 * DaoSession, which builds the working DAOs. OpenHelper ties the database file to SCHEMA_VERSION:
 * on a fresh file it creates every table through createAllTables. DevOpenHelper answers a version
 * change by dropping and recreating all tables, which discards stored rows.
 */
package com.ralbetra.longyan.data.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this number in the database file; opening a file that holds an older
     * number runs onUpgrade, e.g. a file at 2 gives onUpgrade(db, 2, 3).
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails if its table is already there, so this form
        // suits only an empty database, as in OpenHelper.onCreate.
        TransferDao.createTable(db, ifNotExists);
        SubmitRepairDao.createTable(db, ifNotExists);
        LocationDao.createTable(db, ifNotExists);
        RepairDao.createTable(db, ifNotExists);
        SubmitTaskDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        TaskIssueDao.createTable(db, ifNotExists);
        TreeDao.createTable(db, ifNotExists);
        TaskDetailDao.createTable(db, ifNotExists);
        WyUserDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TransferDao.dropTable(db, ifExists);
        SubmitRepairDao.dropTable(db, ifExists);
        LocationDao.dropTable(db, ifExists);
        RepairDao.dropTable(db, ifExists);
        SubmitTaskDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        TaskIssueDao.dropTable(db, ifExists);
        TreeDao.dropTable(db, ifExists);
        TaskDetailDao.dropTable(db, ifExists);
        WyUserDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // The helper opens or creates the named file and runs onCreate or onUpgrade first; it is
        // not kept, so only the returned session reaches the database.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

        public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call builds a DaoConfig for that DAO into daoConfigMap. DaoSession looks up exactly
        // these ten classes, so a DAO added here must also be added there.
        registerDaoClass(TransferDao.class);
        registerDaoClass(SubmitRepairDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(RepairDao.class);
        registerDaoClass(SubmitTaskDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(TaskIssueDao.class);
        registerDaoClass(TreeDao.class);
        registerDaoClass(TaskDetailDao.class);
        registerDaoClass(WyUserDao.class);
    }
    
    /**
     * Session identity scope: within one session, loading the same key twice returns the same
     * cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS skips tables missing from the old file; onCreate then rebuilds all of them
            // empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
