/*
 * Maps SubmitTask objects to and from rows of the SUBMIT_TASK SQLite table through greenDAO's
 * AbstractDao. The Properties ordinals, the createTable column list, the bind indexes and the
 * cursor offsets all describe the same nine columns in the same order, and they must change
 * together. This DAO also keeps the DaoSession it was built with and hands it to each entity it
 * attaches. The entity can therefore reach that session after a load or insert.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.SubmitTask;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SUBMIT_TASK".
*/
public class SubmitTaskDao extends AbstractDao<SubmitTask, Long> {

    public static final String TABLENAME = "SUBMIT_TASK";

    /**
     * Properties of entity SubmitTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is named submitTaskId and stored in "_id". Ordinal n is bind parameter n + 1 and
         * cursor offset + n; for example, repairAdd at ordinal 8 is bound at 9.
         */
        public final static Property submitTaskIdProperty = new Property(0, long.class, "submitTaskId", true, "_id");
        public final static Property imgUrlProperty = new Property(1, String.class, "imgUrl", false, "IMG_URL");
        public final static Property positionDescribeProperty = new Property(2, String.class, "positionDescribe", false, "POSITION_DESCRIBE");
        public final static Property taskDescribeProperty = new Property(3, String.class, "taskDescribe", false, "TASK_DESCRIBE");
        public final static Property typeProperty = new Property(4, String.class, "type", false, "TYPE");
        public final static Property taskNameProperty = new Property(5, String.class, "taskName", false, "TASK_NAME");
        public final static Property dateProperty = new Property(6, String.class, "date", false, "DATE");
        public final static Property expireDateProperty = new Property(7, String.class, "expireDate", false, "EXPIRE_DATE");
        public final static Property repairAddProperty = new Property(8, String.class, "repairAdd", false, "REPAIR_ADD");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * every entity.
     */
    private DaoSession daoSession;

    public SubmitTaskDao(DaoConfig config) {
        super(config);
    }
    
    public SubmitTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here because attachEntity needs it after construction.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is NOT NULL; the eight TEXT columns may hold NULL, matching the null checks in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBMIT_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: submitTaskId
                "\"IMG_URL\" TEXT," + // 1: imgUrl
                "\"POSITION_DESCRIBE\" TEXT," + // 2: positionDescribe
                "\"TASK_DESCRIBE\" TEXT," + // 3: taskDescribe
                "\"TYPE\" TEXT," + // 4: type
                "\"TASK_NAME\" TEXT," + // 5: taskName
                "\"DATE\" TEXT," + // 6: date
                "\"EXPIRE_DATE\" TEXT," + // 7: expireDate
                "\"REPAIR_ADD\" TEXT );"); // 8: repairAdd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBMIT_TASK\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement. The SQLiteStatement overload below does the same
     * binding and must match it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubmitTask entity) {
        // Clears the previous entity's values so that a skipped null field is written as NULL
        // rather than as a stale string.
        stmt.clearBindings();
        // The primitive key is always bound, so SQLite keeps this exact value as the rowid.
        stmt.bindLong(1, entity.getSubmitTaskId());
 
        String imgUrl = entity.getImgUrl();
        // A null field is skipped and stays NULL.
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
 
        String positionDescribe = entity.getPositionDescribe();
        if (positionDescribe != null) {
            stmt.bindString(3, positionDescribe);
        }
 
        String taskDescribe = entity.getTaskDescribe();
        if (taskDescribe != null) {
            stmt.bindString(4, taskDescribe);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(6, taskName);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(8, expireDate);
        }
 
        String repairAdd = entity.getRepairAdd();
        if (repairAdd != null) {
            // Parameter 9 is the last one, REPAIR_ADD at ordinal 8.
            stmt.bindString(9, repairAdd);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubmitTask entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSubmitTaskId());
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(2, imgUrl);
        }
 
        String positionDescribe = entity.getPositionDescribe();
        if (positionDescribe != null) {
            stmt.bindString(3, positionDescribe);
        }
 
        String taskDescribe = entity.getTaskDescribe();
        if (taskDescribe != null) {
            stmt.bindString(4, taskDescribe);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(6, taskName);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String expireDate = entity.getExpireDate();
        if (expireDate != null) {
            stmt.bindString(8, expireDate);
        }
 
        String repairAdd = entity.getRepairAdd();
        if (repairAdd != null) {
            stmt.bindString(9, repairAdd);
        }
    }

    /**
     * Runs the base attach step first and then gives the entity this DAO's session, which may be
     * null as noted on the field.
     */
    @Override
    protected final void attachEntity(SubmitTask entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, starting at the offset where this table's columns begin in
        // the row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SubmitTask readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order, and each TEXT column maps SQL NULL to
        // Java null.
        SubmitTask entity = new SubmitTask( //
            cursor.getLong(offset + 0), // submitTaskId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // positionDescribe
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskDescribe
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // expireDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // repairAdd
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place, using the same offsets and null rules as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, SubmitTask entity, int offset) {
        // No null check is needed because _id is NOT NULL.
        entity.setSubmitTaskId(cursor.getLong(offset + 0));
        entity.setImgUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPositionDescribe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskDescribe(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpireDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepairAdd(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubmitTask entity, long rowId) {
        // Copies the rowid of the new row into the entity and returns it as the key.
        entity.setSubmitTaskId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and otherwise the boxed key, which is never null because the
     * field is primitive.
     */
    @Override
    public Long getKey(SubmitTask entity) {
        if(entity != null) {
            return entity.getSubmitTaskId();
        } else {
            return null;
        }
    }

    /**
     * An id still at 0 counts as a key too, so this method never reports an entity as keyless.
     */
    @Override
    public boolean hasKey(SubmitTask entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    /**
     * Returning true allows writes into existing instances, which updateKeyAfterInsert and the
     * fill-in readEntity perform.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
