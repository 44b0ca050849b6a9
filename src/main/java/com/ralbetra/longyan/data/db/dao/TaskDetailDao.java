/*
 * Maps TaskDetail entities to the TASK_DETAIL SQLite table for greenDAO's AbstractDao, which calls
 * the bind and read methods during inserts, updates and loads. The Properties ordinals, the column
 * order in createTable, the 1-based bind indexes and the cursor offsets all use one column order,
 * so a column change has to be made in all four places. A lazily built query loads the TaskDetail
 * rows that share a taskId for Tree's "taskDetail" to-many relationship.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.TaskDetail;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TASK_DETAIL".
*/
public class TaskDetailDao extends AbstractDao<TaskDetail, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TASK_DETAIL";

    /**
     * Properties of entity TaskDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position: readEntity reads it at offset plus the ordinal,
         * and bindValues binds it at the ordinal plus one.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        public final static Property parentIdProperty = new Property(1, int.class, "parentId", false, "PARENT_ID");
        public final static Property questionContentProperty = new Property(2, String.class, "questionContent", false, "QUESTION_CONTENT");
        /**
         * _queryTree_TaskDetail filters on this column to collect the rows of one task.
         */
        public final static Property taskIdProperty = new Property(3, long.class, "taskId", false, "TASK_ID");
        public final static Property questionTypeProperty = new Property(4, String.class, "questionType", false, "QUESTION_TYPE");
    }

    public TaskDetailDao(DaoConfig config) {
        super(config);
    }
    
    public TaskDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (id, parentId, taskId) get NOT NULL columns; the String fields stay
        // nullable because bindValues can leave them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 1: parentId
                "\"QUESTION_CONTENT\" TEXT," + // 2: questionContent
                "\"TASK_ID\" INTEGER NOT NULL ," + // 3: taskId
                "\"QUESTION_TYPE\" TEXT );"); // 4: questionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskDetail entity) {
        // Clearing first matters because the statement is reused: a null field is skipped, and
        // without this it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // The id is a primitive long, so it is bound every time, and an insert writes that id into
        // _id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getParentId());
 
        String questionContent = entity.getQuestionContent();
        // A null string is not bound, so after clearBindings the column receives SQL NULL.
        if (questionContent != null) {
            stmt.bindString(3, questionContent);
        }
        stmt.bindLong(4, entity.getTaskId());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getParentId());
 
        String questionContent = entity.getQuestionContent();
        if (questionContent != null) {
            stmt.bindString(3, questionContent);
        }
        stmt.bindLong(4, entity.getTaskId());
 
        String questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row, which starts at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TaskDetail readEntity(Cursor cursor, int offset) {
        // Offset lets the entity be read from a wider joined row; for example, with offset 3,
        // questionContent comes from cursor column 5.
        TaskDetail entity = new TaskDetail( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // questionContent
            cursor.getLong(offset + 3), // taskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // questionType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TaskDetail entity, int offset) {
        // Same mapping as the constructor form, but it refreshes an existing instance in place.
        entity.setId(cursor.getLong(offset + 0));
        entity.setParentId(cursor.getInt(offset + 1));
        entity.setQuestionContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskId(cursor.getLong(offset + 3));
        entity.setQuestionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TaskDetail entity, long rowId) {
        // Writes SQLite's row id back so the in-memory entity carries the key the row was stored
        // under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TaskDetail entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskDetail entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Built once and reused; guarded by the synchronized block below.
     */
    private Query<TaskDetail> tree_TaskDetailQuery;

    /** Internal query to resolve the "taskDetail" to-many relationship of Tree. */
    public List<TaskDetail> _queryTree_TaskDetail(long taskId) {
        // Locks on the DAO so that concurrent first calls build only one Query.
        synchronized (this) {
            if (tree_TaskDetailQuery == null) {
                QueryBuilder<TaskDetail> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real taskId is set on each call.
                queryBuilder.where(Properties.taskIdProperty.eq(null));
                tree_TaskDetailQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own Query instance, so setParameter here does not
        // change a query another thread is running.
        Query<TaskDetail> query = tree_TaskDetailQuery.forCurrentThread();
        query.setParameter(0, taskId);
        return query.list();
    }
}
