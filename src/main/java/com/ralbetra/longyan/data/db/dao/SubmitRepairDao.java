/*
 * Maps SubmitRepair objects to and from rows of the SUBMIT_REPAIR SQLite table through greenDAO's
 * AbstractDao. Four places describe the same fifteen columns in the same order: the Properties
 * ordinals, the column list in createTable, the 1-based parameter indexes in both bindValues
 * overloads, and the 0-based cursor offsets in both readEntity methods. A column that is added or
 * moved has to change in all four places at once. Writes pass through bindValues and reads pass
 * through readKey and readEntity. After an insert, updateKeyAfterInsert copies the new rowid back
 * into the entity.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.SubmitRepair;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_REPAIR".
*/
public class SubmitRepairDao extends AbstractDao<SubmitRepair, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "SUBMIT_REPAIR";

    /**
     * Properties of entity SubmitRepair.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in "_id". Each ordinal n is bind parameter n + 1 and
         * cursor column offset + n. For example, taskName at ordinal 11 is bound at parameter 12
         * and read from offset + 11.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        public final static Property assignUserIdProperty = new Property(1, String.class, "assignUserId", false, "ASSIGN_USER_ID");
        public final static Property createDateProperty = new Property(2, String.class, "createDate", false, "CREATE_DATE");
        public final static Property createNameProperty = new Property(3, String.class, "createName", false, "CREATE_NAME");
        public final static Property createUserIdProperty = new Property(4, String.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property imgUrlProperty = new Property(5, String.class, "imgUrl", false, "IMG_URL");
        public final static Property imgPathProperty = new Property(6, String.class, "imgPath", false, "IMG_PATH");
        public final static Property marketIdProperty = new Property(7, String.class, "marketId", false, "MARKET_ID");
        public final static Property marketNameProperty = new Property(8, String.class, "marketName", false, "MARKET_NAME");
        public final static Property positionDescribeProperty = new Property(9, String.class, "positionDescribe", false, "POSITION_DESCRIBE");
        public final static Property taskDescribeProperty = new Property(10, String.class, "taskDescribe", false, "TASK_DESCRIBE");
        public final static Property taskNameProperty = new Property(11, String.class, "taskName", false, "TASK_NAME");
        public final static Property taskStatusProperty = new Property(12, String.class, "taskStatus", false, "TASK_STATUS");
        public final static Property updateDateProperty = new Property(13, String.class, "updateDate", false, "UPDATE_DATE");
        /**
         * Last ordinal, 14, which gives fifteen columns in all, the count that createTable,
         * bindValues and readEntity all rely on.
         */
        public final static Property updateNameProperty = new Property(14, String.class, "updateName", false, "UPDATE_NAME");
    }

    /**
     * Hands only the table configuration to the base class, with no session.
     */
    public SubmitRepairDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class only; this DAO keeps no session field of its own.
     */
    public SubmitRepairDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this against a table that already exists does nothing
        // instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is NOT NULL. Every other column is nullable TEXT, which is why bindValues skips
        // null strings and readEntity checks isNull for each of them.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_REPAIR\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"ASSIGN_USER_ID\" TEXT," + // 1: assignUserId
                "\"CREATE_DATE\" TEXT," + // 2: createDate
                "\"CREATE_NAME\" TEXT," + // 3: createName
                "\"CREATE_USER_ID\" TEXT," + // 4: createUserId
                "\"IMG_URL\" TEXT," + // 5: imgUrl
                "\"IMG_PATH\" TEXT," + // 6: imgPath
                "\"MARKET_ID\" TEXT," + // 7: marketId
                "\"MARKET_NAME\" TEXT," + // 8: marketName
                "\"POSITION_DESCRIBE\" TEXT," + // 9: positionDescribe
                "\"TASK_DESCRIBE\" TEXT," + // 10: taskDescribe
                "\"TASK_NAME\" TEXT," + // 11: taskName
                "\"TASK_STATUS\" TEXT," + // 12: taskStatus
                "\"UPDATE_DATE\" TEXT," + // 13: updateDate
                "\"UPDATE_NAME\" TEXT );"); // 14: updateName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_REPAIR\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. This overload and the SQLiteStatement
     * one below do identical binding and must be kept in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitRepair entity) {
        // Statements are reused, so values from the previous entity are cleared first. Without
        // this, a null field below would keep the last entity's string instead of being written as
        // NULL.
        stmt.clearBindings();
        // The primitive id is bound unconditionally, so SQLite stores this exact value as the
        // rowid, 0 included.
        stmt.bindLong(1, entity.getId());
 
        String assignUserId = entity.getAssignUserId();
        // A null string is simply not bound, which leaves the parameter NULL after clearBindings.
        if (assignUserId != null) {
            stmt.bindString(2, assignUserId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(3, createDate);
        }
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(4, createName);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(5, createUserId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(7, imgPath);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(8, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(9, marketName);
        }
 
        String positionDescribe = entity.getPositionDescribe();
        if (positionDescribe != null) {
            stmt.bindString(10, positionDescribe);
        }
 
        String taskDescribe = entity.getTaskDescribe();
        if (taskDescribe != null) {
            stmt.bindString(11, taskDescribe);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(12, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(13, taskStatus);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(14, updateDate);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            // Parameter 15 is the last one and matches UPDATE_NAME, the fifteenth column at
            // ordinal 14.
            stmt.bindString(15, updateName);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitRepair entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String assignUserId = entity.getAssignUserId();
        if (assignUserId != null) {
            stmt.bindString(2, assignUserId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(3, createDate);
        }
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(4, createName);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(5, createUserId);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(7, imgPath);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(8, marketId);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(9, marketName);
        }
 
        String positionDescribe = entity.getPositionDescribe();
        if (positionDescribe != null) {
            stmt.bindString(10, positionDescribe);
        }
 
        String taskDescribe = entity.getTaskDescribe();
        if (taskDescribe != null) {
            stmt.bindString(11, taskDescribe);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(12, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(13, taskStatus);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(14, updateDate);
        }
 
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(15, updateName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the id is available without building an entity. The offset
        // is where this table's columns begin in the cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitRepair readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. Each TEXT column is checked with
        // isNull so that SQL NULL becomes Java null.
        SubmitRepair entity = new SubmitRepair( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // assignUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // marketId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // marketName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // positionDescribe
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // taskDescribe
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // taskName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // taskStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // updateName
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place instead of allocating a new one, using the same
     * offsets and null handling as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitRepair entity, int offset) {
        // No isNull check is needed here because _id is declared NOT NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setAssignUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMarketId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMarketName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPositionDescribe(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTaskDescribe(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTaskName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTaskStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * Writes the rowid that SQLite returned for the insert into the entity and returns it as the
     * key. For example, an insert that receives rowid 42 leaves getId() at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubmitRepair entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity. Otherwise it returns the boxed id, which can never be null
     * because the field is a primitive long.
     */
    @Override
    public Long getKey(SubmitRepair entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only exactly 0 counts as no key; any other value, negative ones included, counts as a key.
     */
    @Override
    public boolean hasKey(SubmitRepair entity) {
        // the key is a primitive long; zero means the entity was never inserted
        return entity.getId() != 0;
    }

    /**
     * Returning true lets existing instances be written to, as updateKeyAfterInsert and the
     * fill-in readEntity both do.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
