/*
 * Maps Tree objects to rows of the TREE table and back for greenDAO. Properties, the CREATE TABLE
 * text, both bindValues methods and both readEntity methods use the same thirteen-column order. A
 * property's ordinal is its cursor offset, and its ordinal plus one is its statement parameter
 * index, so a column added or moved must change all of them together. The base DAO calls
 * bindValues for writes, readEntity and readKey for reads, and updateKeyAfterInsert to copy the
 * SQLite row id back into the object.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.Tree;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TREE".
*/
public class TreeDao extends AbstractDao<Tree, Long> {

    public static final String TABLENAME = "TREE";

    /**
     * Properties of entity Tree.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets. The flag true marks
         * _id as the primary key, and the last argument is the SQL column name that queries build
         * on.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property taskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property taskStatus = new Property(2, String.class, "taskStatus", false, "TASK_STATUS");
        public final static Property locationDescribe = new Property(3, String.class, "locationDescribe", false, "LOCATION_DESCRIBE");
        public final static Property baseId = new Property(4, int.class, "baseId", false, "BASE_ID");
        public final static Property marketId = new Property(5, String.class, "marketId", false, "MARKET_ID");
        public final static Property locationId = new Property(6, int.class, "locationId", false, "LOCATION_ID");
        public final static Property updateName = new Property(7, String.class, "updateName", false, "UPDATE_NAME");
        public final static Property updateDate = new Property(8, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property taskType = new Property(9, int.class, "taskType", false, "TASK_TYPE");
        public final static Property createDate = new Property(10, String.class, "createDate", false, "CREATE_DATE");
        public final static Property taskVersion = new Property(11, int.class, "taskVersion", false, "TASK_VERSION");
        public final static Property createName = new Property(12, String.class, "createName", false, "CREATE_NAME");
    }

    /**
     * Set only by the session constructor; with the config-only constructor it stays null, and
     * attachEntity passes that null on.
     */
    private DaoSession daoSession;


    public TreeDao(DaoConfig config) {
        super(config);
    }
    
    public TreeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TREE" (...), so a
        // second call does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java primitives (the long and int fields) become NOT NULL INTEGER columns and every
        // String becomes a nullable TEXT column; _id declared INTEGER PRIMARY KEY is SQLite's row
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"TREE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"TASK_STATUS\" TEXT," + // 2: taskStatus
                "\"LOCATION_DESCRIBE\" TEXT," + // 3: locationDescribe
                "\"BASE_ID\" INTEGER NOT NULL ," + // 4: baseId
                "\"MARKET_ID\" TEXT," + // 5: marketId
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 6: locationId
                "\"UPDATE_NAME\" TEXT," + // 7: updateName
                "\"UPDATE_DATE\" TEXT," + // 8: updateDate
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 9: taskType
                "\"CREATE_DATE\" TEXT," + // 10: createDate
                "\"TASK_VERSION\" INTEGER NOT NULL ," + // 11: taskVersion
                "\"CREATE_NAME\" TEXT);"); // 12: createName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tree entity) {
        // The statement may be reused from an earlier row. Clearing first makes every parameter
        // NULL, so a null String that is skipped below stores NULL rather than the previous row's
        // value.
        stmt.clearBindings();

        // Parameters are 1-based: ordinal 0 binds at 1, and taskName, ordinal 1, binds at 2.
        stmt.bindLong(1, entity.getId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
 
        String locationDescribe = entity.getLocationDescribe();
        if (locationDescribe != null) {
            stmt.bindString(4, locationDescribe);
        }
        // Primitive fields are always bound, since their columns are NOT NULL and an int cannot be
        // null.
        stmt.bindLong(5, entity.getBaseId());
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(6, marketId);
        }
        stmt.bindLong(7, entity.getLocationId());
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(8, updateName);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
        stmt.bindLong(10, entity.getTaskType());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(11, createDate);
        }
        stmt.bindLong(12, entity.getTaskVersion());
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(13, createName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tree entity) {
        // Binds exactly as the DatabaseStatement version above, but for the raw Android statement
        // type; the two must stay identical.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
 
        String locationDescribe = entity.getLocationDescribe();
        if (locationDescribe != null) {
            stmt.bindString(4, locationDescribe);
        }
        stmt.bindLong(5, entity.getBaseId());
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(6, marketId);
        }
        stmt.bindLong(7, entity.getLocationId());
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(8, updateName);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
        stmt.bindLong(10, entity.getTaskType());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(11, createDate);
        }
        stmt.bindLong(12, entity.getTaskVersion());
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(13, createName);
        }
    }

    @Override
    protected final void attachEntity(Tree entity) {
        // After the base hook runs, each entity the base DAO attaches receives the session this
        // DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at offset, so the key is known without building a Tree.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Tree readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding _id, so Tree columns may start after other columns
        // in a joined query; for offset 0, taskName is read from column 1. String columns map SQL
        // NULL to null, while int and long columns are read directly because they are NOT NULL.
        Tree entity = new Tree( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationDescribe
            cursor.getInt(offset + 4), // baseId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // marketId
            cursor.getInt(offset + 6), // locationId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updateName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateDate
            cursor.getInt(offset + 9), // taskType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createDate
            cursor.getInt(offset + 11), // taskVersion
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // createName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tree entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // constructor form, so refreshed objects and newly built ones end up equal.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBaseId(cursor.getInt(offset + 4));
        entity.setMarketId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocationId(cursor.getInt(offset + 6));
        entity.setUpdateName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskType(cursor.getInt(offset + 9));
        entity.setCreateDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskVersion(cursor.getInt(offset + 11));
        entity.setCreateName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tree entity, long rowId) {
        // _id is an alias of SQLite's row id, so the row id returned by the insert is the new
        // primary key and is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tree entity) {
        // A null entity yields a null key instead of a NullPointerException; otherwise the
        // primitive id is boxed into a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tree entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
