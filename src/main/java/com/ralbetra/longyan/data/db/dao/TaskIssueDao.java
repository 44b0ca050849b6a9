/*
 * Maps TaskIssue entities to rows of the TASK_ISSUE SQLite table through greenDAO's AbstractDao,
 * keyed by the primitive long id in the _id column. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity's fields into insert or update statements, and the
 * two readEntity methods build or refill an entity from a cursor row. All of these share one
 * column order: a property's ordinal in Properties is its cursor offset, and the ordinal plus one
 * is its statement parameter index, so a column change must be made in every one of them together.
 * findByTaskId adds a cached, lazily built query that filters on TASK_ID.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.TaskIssue;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TASK_ISSUE".
*/
public class TaskIssueDao extends AbstractDao<TaskIssue, Long> {

    /**
     * This is the table name without quotes; createTable and dropTable write the quoted name into
     * their SQL themselves.
     */
    public static final String TABLENAME = "TASK_ISSUE";

    /**
     * Properties of entity TaskIssue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which readEntity uses as the column position and
         * bindValues uses plus one as the parameter index. Id is the only primary-key property and
         * maps to the _id column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, long.class, "taskId", false, "TASK_ID");
        public final static Property TaskDetailId = new Property(2, long.class, "taskDetailId", false, "TASK_DETAIL_ID");
        /**
         * This column is a non-null int, and the entity getter and setter use a primitive int, so
         * bindValues always binds it and readEntity never checks it for null.
         */
        public final static Property UserSelectAnswer = new Property(3, int.class, "userSelectAnswer", false, "USER_SELECT_ANSWER");
        public final static Property UserCompletionAnswer = new Property(4, String.class, "userCompletionAnswer", false, "USER_COMPLETION_ANSWER");
        public final static Property ExceptionInfo = new Property(5, String.class, "exceptionInfo", false, "EXCEPTION_INFO");
        public final static Property ImgUrl = new Property(6, String.class, "imgUrl", false, "IMG_URL");
        public final static Property QuestionType = new Property(7, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property ImgPath = new Property(8, String.class, "imgPath", false, "IMG_PATH");
        public final static Property RepairFlag = new Property(9, int.class, "repairFlag", false, "REPAIR_FLAG");
    }

    /**
     * Built once, on the first findByTaskId call, while holding the DAO's monitor, and reused
     * after that; each caller works on its own thread-bound copy.
     */
    private Query<TaskIssue> taskIdQuery;

    public TaskIssueDao(DaoConfig config) {
        super(config);
    }
    
    public TaskIssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "TASK_ISSUE"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the Properties ordinals. The id, the two long columns,
        // USER_SELECT_ANSWER and REPAIR_FLAG are NOT NULL, while the five TEXT columns accept
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ISSUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 1: taskId
                "\"TASK_DETAIL_ID\" INTEGER NOT NULL ," + // 2: taskDetailId
                "\"USER_SELECT_ANSWER\" INTEGER NOT NULL ," + // 3: userSelectAnswer
                "\"USER_COMPLETION_ANSWER\" TEXT," + // 4: userCompletionAnswer
                "\"EXCEPTION_INFO\" TEXT," + // 5: exceptionInfo
                "\"IMG_URL\" TEXT," + // 6: imgUrl
                "\"QUESTION_TYPE\" TEXT," + // 7: questionType
                "\"IMG_PATH\" TEXT," + // 8: imgPath
                "\"REPAIR_FLAG\" INTEGER NOT NULL );"); // 9: repairFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ISSUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskIssue entity) {
        // Null strings are skipped rather than bound, so clearing first is what makes them NULL;
        // without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // The id is a primitive long, so it is always bound, and an insert writes whatever id the
        // entity currently holds into _id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTaskId());
        stmt.bindLong(3, entity.getTaskDetailId());
        stmt.bindLong(4, entity.getUserSelectAnswer());
 
        // Parameter 5 is USER_COMPLETION_ANSWER (ordinal 4 plus one); when the getter returns null
        // the slot stays cleared and the column is stored as NULL.
        String userCompletionAnswer = entity.getUserCompletionAnswer();
        if (userCompletionAnswer != null) {
            stmt.bindString(5, userCompletionAnswer);
        }
 
        String exceptionInfo = entity.getExceptionInfo();
        if (exceptionInfo != null) {
            stmt.bindString(6, exceptionInfo);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(8, questionType);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(9, imgPath);
        }
        stmt.bindLong(10, entity.getRepairFlag());
    }

    /**
     * This overload binds the same values to a raw Android SQLiteStatement, so both overloads must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskIssue entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTaskId());
        stmt.bindLong(3, entity.getTaskDetailId());
        stmt.bindLong(4, entity.getUserSelectAnswer());
 
        String userCompletionAnswer = entity.getUserCompletionAnswer();
        if (userCompletionAnswer != null) {
            stmt.bindString(5, userCompletionAnswer);
        }
 
        String exceptionInfo = entity.getExceptionInfo();
        if (exceptionInfo != null) {
            stmt.bindString(6, exceptionInfo);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(7, imgUrl);
        }
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(8, questionType);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(9, imgPath);
        }
        stmt.bindLong(10, entity.getRepairFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this entity's block of columns, so the key is read at offset
        // + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskIssue readEntity(Cursor cursor, int offset) {
        // offset shifts every read so the same mapping works when this entity's columns start
        // partway through a cursor row; for example, with offset 3, IMG_URL (ordinal 6) is read
        // from column 9. Each TEXT column is checked with isNull first, so a NULL cell becomes a
        // Java null.
        TaskIssue entity = new TaskIssue(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taskId
            cursor.getLong(offset + 2), // taskDetailId
            cursor.getInt(offset + 3), // userSelectAnswer
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userCompletionAnswer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // exceptionInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // questionType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imgPath
            cursor.getInt(offset + 9) // repairFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskIssue entity, int offset) {
        // Refills an existing instance in place, reading the columns in the same order as the
        // constructor form of readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTaskId(cursor.getLong(offset + 1));
        entity.setTaskDetailId(cursor.getLong(offset + 2));
        entity.setUserSelectAnswer(cursor.getInt(offset + 3));
        entity.setUserCompletionAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExceptionInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuestionType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImgPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepairFlag(cursor.getInt(offset + 9));
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskIssue entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so the object in memory
        // matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskIssue entity) {
        // Returns null only for a null entity; for any other entity the primitive id is boxed, so
        // even an unsaved entity reports its default id as its key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskIssue entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    /**
     * Returning true allows update and refresh calls for TaskIssue entities.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the issues whose TASK_ID equals the given task id. */
    public List<TaskIssue> findByTaskId(long taskId) {
        // Synchronizing on the DAO lets only one thread build taskIdQuery; later calls find it
        // non-null and skip the builder.
        synchronized (this) {
            if (taskIdQuery == null) {
                QueryBuilder<TaskIssue> queryBuilder = queryBuilder();
                // eq(null) only places parameter slot 0 in the WHERE clause; the real task id is
                // filled in on each call below.
                queryBuilder.where(Properties.TaskId.eq(null));
                taskIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a query instance bound to the calling thread, so setting the
        // parameter here does not change the value another thread is using.
        Query<TaskIssue> query = taskIdQuery.forCurrentThread();
        // Parameter 0 is the single TASK_ID condition; list returns every matching row, or an
        // empty list when no row matches.
        query.setParameter(0, taskId);
        return query.list();
    }

}
