/*
 * Maps Task objects to and from rows of the TASK SQLite table through greenDAO's AbstractDao. The
 * table has twenty columns: a long key, two int columns declared NOT NULL (taskId and transferId),
 * and seventeen nullable TEXT columns. The Properties ordinals, the createTable column list, the
 * bind indexes in both bindValues overloads and the cursor offsets in both readEntity methods must
 * all list these columns in the same order. Inserts and updates go through bindValues and loads go
 * through readKey and readEntity. updateKeyAfterInsert writes the rowid of a newly inserted row
 * back into the entity.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.Task;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK".
*/
public class TaskDao extends AbstractDao<Task, Long> {

    /**
     * Must match the quoted name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bind parameter n + 1 and cursor column offset + n. For example, taskId at
         * ordinal 8 is bound at 9 and read from offset + 8.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        public final static Property createDateProperty = new Property(1, String.class, "createDate", false, "CREATE_DATE");
        public final static Property executeDateProperty = new Property(2, String.class, "executeDate", false, "EXECUTE_DATE");
        public final static Property expireDateProperty = new Property(3, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property marketIdProperty = new Property(4, String.class, "marketId", false, "MARKET_ID");
        public final static Property marketNameProperty = new Property(5, String.class, "marketName", false, "MARKET_NAME");
        public final static Property taskDateProperty = new Property(6, String.class, "taskDate", false, "TASK_DATE");
        public final static Property taskFromProperty = new Property(7, String.class, "taskFrom", false, "TASK_FROM");
        /**
         * An int property, unlike its TEXT neighbours, so it is stored in an INTEGER NOT NULL
         * column and is never null.
         */
        public final static Property taskIdProperty = new Property(8, int.class, "taskId", false, "TASK_ID");
        public final static Property taskNameProperty = new Property(9, String.class, "taskName", false, "TASK_NAME");
        public final static Property taskPositionProperty = new Property(10, String.class, "taskPosition", false, "TASK_POSITION");
        public final static Property taskPositionIdProperty = new Property(11, String.class, "taskPositionId", false, "TASK_POSITION_ID");
        public final static Property taskTypeProperty = new Property(12, String.class, "taskType", false, "TASK_TYPE");
        public final static Property taskStatusProperty = new Property(13, String.class, "taskStatus", false, "TASK_STATUS");
        /**
         * The second int property, at ordinal 14, bound at 15 and read from offset + 14.
         */
        public final static Property transferIdProperty = new Property(14, int.class, "transferId", false, "TRANSFER_ID");
        public final static Property updateDateProperty = new Property(15, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property updateIdProperty = new Property(16, String.class, "updateId", false, "UPDATE_ID");
        public final static Property updateNameProperty = new Property(17, String.class, "updateName", false, "UPDATE_NAME");
        public final static Property detailDateProperty = new Property(18, String.class, "detailDate", false, "DETAIL_DATE");
        /**
         * Ordinal 19 is the last, which gives the twenty columns that the other methods depend on.
         */
        public final static Property userIdProperty = new Property(19, String.class, "userId", false, "USER_ID");
    }

    /**
     * Passes only the configuration to the base class, with no session.
     */
    public TaskDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is given to the base class only; this DAO stores no session field.
     */
    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left untouched instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id, TASK_ID and TRANSFER_ID are NOT NULL. They match the three primitive fields that
        // bindValues binds unconditionally and readEntity reads without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATE_DATE\" TEXT," + // 1: createDate
                "\"EXECUTE_DATE\" TEXT," + // 2: executeDate
                "\"EXPIRE_DATE\" TEXT," + // 3: expireDate
                "\"MARKET_ID\" TEXT," + // 4: marketId
                "\"MARKET_NAME\" TEXT," + // 5: marketName
                "\"TASK_DATE\" TEXT," + // 6: taskDate
                "\"TASK_FROM\" TEXT," + // 7: taskFrom
                "\"TASK_ID\" INTEGER NOT NULL ," + // 8: taskId
                "\"TASK_NAME\" TEXT," + // 9: taskName
                "\"TASK_POSITION\" TEXT," + // 10: taskPosition
                "\"TASK_POSITION_ID\" TEXT," + // 11: taskPositionId
                "\"TASK_TYPE\" TEXT," + // 12: taskType
                "\"TASK_STATUS\" TEXT," + // 13: taskStatus
                "\"TRANSFER_ID\" INTEGER NOT NULL ," + // 14: transferId
                "\"UPDATE_DATE\" TEXT," + // 15: updateDate
                "\"UPDATE_ID\" TEXT," + // 16: updateId
                "\"UPDATE_NAME\" TEXT," + // 17: updateName
                "\"DETAIL_DATE\" TEXT," + // 18: detailDate
                "\"USER_ID\" TEXT );"); // 19: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. The SQLiteStatement overload below must
     * bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Task entity) {
        // Clears the previous entity's bindings, so that a null string skipped below ends up as
        // NULL rather than a stale value.
        stmt.clearBindings();
        // The primitive id is always bound, so SQLite stores exactly this value as the rowid.
        stmt.bindLong(1, entity.getId());
 
        String createDate = entity.getCreateDate();
        // A null string is not bound and so stays NULL.
        if (createDate != null) {
            stmt.bindString(2, createDate);
        }
 
        String executeDate = entity.getExecuteDate();
        if (executeDate != null) {
            stmt.bindString(3, executeDate);
        }
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(4, expireDate);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(5, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(6, marketName);
        }
 
        String taskDate = entity.getTaskDate();
        if (taskDate != null) {
            stmt.bindString(7, taskDate);
        }
 
        String taskFrom = entity.getTaskFrom();
        if (taskFrom != null) {
            stmt.bindString(8, taskFrom);
        }
        // taskId is an int, widened to long for binding. It is bound even when 0 because the
        // column is NOT NULL and must receive a value.
        stmt.bindLong(9, entity.getTaskId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(10, taskName);
        }
 
        String taskPosition = entity.getTaskPosition();
        if (taskPosition != null) {
            stmt.bindString(11, taskPosition);
        }
 
        String taskPositionId = entity.getTaskPositionId();
        if (taskPositionId != null) {
            stmt.bindString(12, taskPositionId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(13, taskType);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(14, taskStatus);
        }
        // transferId is bound without a check, for the same reason as taskId.
        stmt.bindLong(15, entity.getTransferId());
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(16, updateDate);
        }
 
        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(17, updateId);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(18, updateName);
        }
 
        String detailDate = entity.getDetailDate();
        if (detailDate != null) {
            stmt.bindString(19, detailDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Parameter 20 is the last, USER_ID at ordinal 19.
            stmt.bindString(20, userId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Task entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(2, createDate);
        }
 
        String executeDate = entity.getExecuteDate();
        if (executeDate != null) {
            stmt.bindString(3, executeDate);
        }
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(4, expireDate);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(5, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(6, marketName);
        }
 
        String taskDate = entity.getTaskDate();
        if (taskDate != null) {
            stmt.bindString(7, taskDate);
        }
 
        String taskFrom = entity.getTaskFrom();
        if (taskFrom != null) {
            stmt.bindString(8, taskFrom);
        }
        // Same unconditional int-to-long bind of taskId as in the other overload.
        stmt.bindLong(9, entity.getTaskId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(10, taskName);
        }
 
        String taskPosition = entity.getTaskPosition();
        if (taskPosition != null) {
            stmt.bindString(11, taskPosition);
        }
 
        String taskPositionId = entity.getTaskPositionId();
        if (taskPositionId != null) {
            stmt.bindString(12, taskPositionId);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(13, taskType);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(14, taskStatus);
        }
        // Same unconditional bind of transferId as in the other overload.
        stmt.bindLong(15, entity.getTransferId());
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(16, updateDate);
        }
 
        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(17, updateId);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(18, updateName);
        }
 
        String detailDate = entity.getDetailDate();
        if (detailDate != null) {
            stmt.bindString(19, detailDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(20, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this table's columns start in the cursor
        // row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order. The TEXT columns map SQL NULL to Java
        // null, while the two int columns are read directly with getInt.
        Task entity = new Task( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // executeDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expireDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // marketId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // marketName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // taskDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskFrom
            cursor.getInt(offset + 8), // taskId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taskName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskPosition
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskPositionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // taskType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // taskStatus
            cursor.getInt(offset + 14), // transferId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // updateDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // updateId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // updateName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // detailDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // userId
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place, using the same offsets and rules as the constructor
     * path.
     */
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // The key is read without an isNull check because _id is NOT NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCreateDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExecuteDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpireDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMarketId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarketName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskFrom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read without an isNull check because TASK_ID is NOT NULL. Values bound from an int field
        // always fit back into an int.
        entity.setTaskId(cursor.getInt(offset + 8));
        entity.setTaskName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskPosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskPositionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTaskType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTaskStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // TRANSFER_ID is likewise NOT NULL and read straight into the int field.
        entity.setTransferId(cursor.getInt(offset + 14));
        entity.setUpdateDate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdateId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDetailDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Task entity, long rowId) {
        // Stores the rowid returned by the insert in the entity and returns it as the key; for
        // example, rowid 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and otherwise the boxed id, which is never null because the
     * field is a primitive long.
     */
    @Override
    public Long getKey(Task entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Because this always returns true, an id left at 0 is treated as a key like any other.
     */
    @Override
    public boolean hasKey(Task entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    /**
     * Returning true allows existing instances to be written, as updateKeyAfterInsert and the
     * fill-in readEntity do.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
