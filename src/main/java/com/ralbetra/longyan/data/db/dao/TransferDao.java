/*
 * Maps Transfer entities to rows of the TRANSFER SQLite table through greenDAO's AbstractDao,
 * using the primitive long id as the _id primary key. createTable and dropTable manage the schema.
 * The two bindValues overloads copy all 19 fields into statement parameters, and the two
 * readEntity methods copy a cursor row back into a new or an existing entity. Everything relies on
 * one column order: a property's ordinal in Properties is its cursor offset and, plus one, its
 * parameter index. A change to one column must therefore be repeated in Properties, createTable,
 * both bindValues methods and both readEntity methods. Apart from the operations inherited from
 * AbstractDao, it declares no queries of its own.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.Transfer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TRANSFER".
*/
public class TransferDao extends AbstractDao<Transfer, Long> {

    /**
     * This is the table name without quotes; the SQL built in createTable and dropTable quotes it
     * separately.
     */
    public static final String TABLENAME = "TRANSFER";

    /**
     * Properties of entity Transfer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property marked as a primary key, and its position 0 is where readKey
         * looks for it.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * The string columns here, the date-named ones included, are declared TEXT, so each stores
         * exactly the string the entity holds and this DAO performs no conversion.
         */
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property UpdateId = new Property(2, String.class, "updateId", false, "UPDATE_ID");
        public final static Property TaskStatus = new Property(3, String.class, "taskStatus", false, "TASK_STATUS");
        public final static Property ExecuteDate = new Property(4, String.class, "executeDate", false, "EXECUTE_DATE");
        public final static Property TaskFrom = new Property(5, String.class, "taskFrom", false, "TASK_FROM");
        public final static Property MarketId = new Property(6, String.class, "marketId", false, "MARKET_ID");
        public final static Property TaskDate = new Property(7, String.class, "taskDate", false, "TASK_DATE");
        /**
         * TaskId and TransferId are the only int columns apart from the key; both are NOT NULL and
         * are bound and read without null checks.
         */
        public final static Property TaskId = new Property(8, int.class, "taskId", false, "TASK_ID");
        public final static Property TaskPositionId = new Property(9, String.class, "taskPositionId", false, "TASK_POSITION_ID");
        public final static Property TransferId = new Property(10, int.class, "transferId", false, "TRANSFER_ID");
        public final static Property MarketName = new Property(11, String.class, "marketName", false, "MARKET_NAME");
        public final static Property UpdateDate = new Property(12, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateName = new Property(13, String.class, "updateName", false, "UPDATE_NAME");
        public final static Property ExpireDate = new Property(14, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property UserId = new Property(15, String.class, "userId", false, "USER_ID");
        public final static Property TaskPosition = new Property(16, String.class, "taskPosition", false, "TASK_POSITION");
        public final static Property TaskType = new Property(17, String.class, "taskType", false, "TASK_TYPE");
        public final static Property CreateDate = new Property(18, String.class, "createDate", false, "CREATE_DATE");
    }


    /**
     * The config passed in carries the table and column metadata that AbstractDao works from.
     */
    public TransferDao(DaoConfig config) {
        super(config);
    }
    
    public TransferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "TRANSFER"
        // (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, TASK_ID and TRANSFER_ID are NOT NULL. The sixteen TEXT columns accept NULL,
        // which matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSFER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"UPDATE_ID\" TEXT," + // 2: updateId
                "\"TASK_STATUS\" TEXT," + // 3: taskStatus
                "\"EXECUTE_DATE\" TEXT," + // 4: executeDate
                "\"TASK_FROM\" TEXT," + // 5: taskFrom
                "\"MARKET_ID\" TEXT," + // 6: marketId
                "\"TASK_DATE\" TEXT," + // 7: taskDate
                "\"TASK_ID\" INTEGER NOT NULL ," + // 8: taskId
                "\"TASK_POSITION_ID\" TEXT," + // 9: taskPositionId
                "\"TRANSFER_ID\" INTEGER NOT NULL ," + // 10: transferId
                "\"MARKET_NAME\" TEXT," + // 11: marketName
                "\"UPDATE_DATE\" TEXT," + // 12: updateDate
                "\"UPDATE_NAME\" TEXT," + // 13: updateName
                "\"EXPIRE_DATE\" TEXT," + // 14: expireDate
                "\"USER_ID\" TEXT," + // 15: userId
                "\"TASK_POSITION\" TEXT," + // 16: taskPosition
                "\"TASK_TYPE\" TEXT," + // 17: taskType
                "\"CREATE_DATE\" TEXT);"); // 18: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, execSQL raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Transfer entity) {
        // Null strings are skipped instead of bound, so clearing first makes those parameters NULL
        // rather than leaving values from the previous entity on a reused statement.
        stmt.clearBindings();
 
        // The id is a primitive long and is always bound, so an insert stores the entity's current
        // id in _id.
        stmt.bindLong(1, entity.getId());
 
        // Parameter 2 is TASK_NAME (ordinal 1 plus one); a null name leaves the slot cleared and
        // the column NULL.
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(3, updateId);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(4, taskStatus);
        }
 
        String executeDate = entity.getExecuteDate();
        if (executeDate != null) {
            stmt.bindString(5, executeDate);
        }
 
        String taskFrom = entity.getTaskFrom();
        if (taskFrom != null) {
            stmt.bindString(6, taskFrom);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(7, marketId);
        }
 
        String taskDate = entity.getTaskDate();
        if (taskDate != null) {
            stmt.bindString(8, taskDate);
        }
        // TASK_ID is parameter 9 because its ordinal is 8; bindLong widens the int to a long.
        stmt.bindLong(9, entity.getTaskId());
 
        String taskPositionId = entity.getTaskPositionId();
        if (taskPositionId != null) {
            stmt.bindString(10, taskPositionId);
        }
        // TRANSFER_ID, at ordinal 10, goes to parameter 11 and, like TASK_ID, is bound even when
        // its value is zero.
        stmt.bindLong(11, entity.getTransferId());
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(12, marketName);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(13, updateDate);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(14, updateName);
        }
 
        // EXPIRE_DATE, at ordinal 14, is parameter 15, and the same null-skip rule applies as for
        // the other strings.
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(15, expireDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String taskPosition = entity.getTaskPosition();
        if (taskPosition != null) {
            stmt.bindString(17, taskPosition);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(18, taskType);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            // CREATE_DATE, at ordinal 18, is the last column and takes parameter 19.
            stmt.bindString(19, createDate);
        }
    }

    /**
     * This overload binds the same values against a raw Android SQLiteStatement; keep the two
     * overloads in step whenever columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Transfer entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(3, updateId);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(4, taskStatus);
        }
 
        String executeDate = entity.getExecuteDate();
        if (executeDate != null) {
            stmt.bindString(5, executeDate);
        }
 
        String taskFrom = entity.getTaskFrom();
        if (taskFrom != null) {
            stmt.bindString(6, taskFrom);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(7, marketId);
        }
 
        String taskDate = entity.getTaskDate();
        if (taskDate != null) {
            stmt.bindString(8, taskDate);
        }
        // The non-null ints go to the same positions, 9 and 11, as in the other overload.
        stmt.bindLong(9, entity.getTaskId());
 
        String taskPositionId = entity.getTaskPositionId();
        if (taskPositionId != null) {
            stmt.bindString(10, taskPositionId);
        }
        stmt.bindLong(11, entity.getTransferId());
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(12, marketName);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(13, updateDate);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(14, updateName);
        }
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(15, expireDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(16, userId);
        }
 
        String taskPosition = entity.getTaskPosition();
        if (taskPosition != null) {
            stmt.bindString(17, taskPosition);
        }
 
        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(18, taskType);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            // A null createDate leaves parameter 19 cleared, so the column is stored as NULL.
            stmt.bindString(19, createDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of the entity's block of columns, so the key sits at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Transfer readEntity(Cursor cursor, int offset) {
        // The offset lets the same mapping read an entity whose columns begin partway through a
        // cursor row; for example, with offset 5, TASK_ID (ordinal 8) is read from column 13 and
        // CREATE_DATE from column 23. Each TEXT column is tested with isNull first, so a NULL cell
        // becomes a Java null.
        Transfer entity = new Transfer(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskStatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // executeDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskFrom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // marketId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // taskDate
            cursor.getInt(offset + 8), // taskId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // taskPositionId
            cursor.getInt(offset + 10), // transferId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // marketName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updateDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // expireDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // taskPosition
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // taskType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Transfer entity, int offset) {
        // Refills an existing entity in place, column by column, in the same order the constructor
        // form uses.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExecuteDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMarketId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTaskDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // TASK_ID and TRANSFER_ID are read with getInt and no null check, relying on their NOT
        // NULL declaration in createTable.
        entity.setTaskId(cursor.getInt(offset + 8));
        entity.setTaskPositionId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTransferId(cursor.getInt(offset + 10));
        entity.setMarketName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExpireDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTaskPosition(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTaskType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // CREATE_DATE is the last column read, at offset + 18, matching ordinal 18 in Properties.
        entity.setCreateDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Transfer entity, long rowId) {
        // The SQLite row id from the insert becomes the entity's id, which keeps the object and
        // its row in step.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Transfer entity) {
        // Null is returned only for a null entity; otherwise the primitive id is boxed, so even an
        // entity that was never inserted has a key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Transfer entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    /**
     * Returning true allows update and refresh calls for Transfer entities.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
