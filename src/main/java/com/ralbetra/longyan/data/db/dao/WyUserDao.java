/*
 * Maps WyUser entities to the WY_USER SQLite table for greenDAO's AbstractDao, which calls these
 * hooks when it inserts, updates and loads rows. The table has 19 columns: the _id key, seventeen
 * nullable TEXT columns, and the NOT NULL integer SORT. Every method walks those columns in one
 * order, which is the Properties ordinal, createTable's column order, the bind index minus one and
 * the cursor offset, so they must change together. Unlike TaskDetailDao, this class declares no
 * relationship queries.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.WyUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WY_USER".
*/
public class WyUserDao extends AbstractDao<WyUser, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WY_USER";

    /**
     * Properties of entity WyUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, stored in the _id column; its Java type is a primitive
         * long, which is why hasKey can return true.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        /**
         * For each property, the ordinal is the column position: user_id has ordinal 1, so it is
         * bound at index 2 and read at offset plus 1.
         */
        public final static Property user_idProperty = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property department_nameProperty = new Property(2, String.class, "department_name", false, "DEPARTMENT_NAME");
        public final static Property department_idProperty = new Property(3, String.class, "department_id", false, "DEPARTMENT_ID");
        public final static Property create_dateProperty = new Property(4, String.class, "create_date", false, "CREATE_DATE");
        public final static Property job_idProperty = new Property(5, String.class, "job_id", false, "JOB_ID");
        public final static Property job_nameProperty = new Property(6, String.class, "job_name", false, "JOB_NAME");
        public final static Property last_modify_dateProperty = new Property(7, String.class, "last_modify_date", false, "LAST_MODIFY_DATE");
        public final static Property market_idProperty = new Property(8, String.class, "market_id", false, "MARKET_ID");
        public final static Property market_nameProperty = new Property(9, String.class, "market_name", false, "MARKET_NAME");
        public final static Property station_idProperty = new Property(10, String.class, "station_id", false, "STATION_ID");
        public final static Property station_nameProperty = new Property(11, String.class, "station_name", false, "STATION_NAME");
        /**
         * Every field from user_id through save_date is a String, so the table stores all of them
         * as TEXT, including the ID-like and date-like values, and any ordering or comparison on
         * them is textual.
         */
        public final static Property user_typeProperty = new Property(12, String.class, "user_type", false, "USER_TYPE");
        public final static Property update_dateProperty = new Property(13, String.class, "update_date", false, "UPDATE_DATE");
        public final static Property user_statusProperty = new Property(14, String.class, "user_status", false, "USER_STATUS");
        public final static Property user_emailProperty = new Property(15, String.class, "user_email", false, "USER_EMAIL");
        public final static Property user_nameProperty = new Property(16, String.class, "user_name", false, "USER_NAME");
        public final static Property save_dateProperty = new Property(17, String.class, "save_date", false, "SAVE_DATE");
        /**
         * SORT is the only non-key primitive field, so it is the only data column declared NOT
         * NULL and always bound.
         */
        public final static Property sortProperty = new Property(18, int.class, "sort", false, "SORT");
    }

    public WyUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form is the one a DaoSession uses when it builds its DAOs; the single-argument
     * form leaves the session unset.
     */
    public WyUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Lets the call run against a database that already has the table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in ordinal order, because bindValues and readEntity address
        // columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"WY_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: user_id
                "\"DEPARTMENT_NAME\" TEXT," + // 2: department_name
                "\"DEPARTMENT_ID\" TEXT," + // 3: department_id
                "\"CREATE_DATE\" TEXT," + // 4: create_date
                "\"JOB_ID\" TEXT," + // 5: job_id
                "\"JOB_NAME\" TEXT," + // 6: job_name
                "\"LAST_MODIFY_DATE\" TEXT," + // 7: last_modify_date
                "\"MARKET_ID\" TEXT," + // 8: market_id
                "\"MARKET_NAME\" TEXT," + // 9: market_name
                "\"STATION_ID\" TEXT," + // 10: station_id
                "\"STATION_NAME\" TEXT," + // 11: station_name
                "\"USER_TYPE\" TEXT," + // 12: user_type
                "\"UPDATE_DATE\" TEXT," + // 13: update_date
                "\"USER_STATUS\" TEXT," + // 14: user_status
                "\"USER_EMAIL\" TEXT," + // 15: user_email
                "\"USER_NAME\" TEXT," + // 16: user_name
                "\"SAVE_DATE\" TEXT," + // 17: save_date
                "\"SORT\" INTEGER NOT NULL );"); // 18: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists lets the drop run on a database where the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WY_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WyUser entity) {
        // Clears the reused statement so every string left unbound below becomes NULL instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();
        // The primitive id is always bound, so an insert stores the id held by the entity, and
        // updateKeyAfterInsert then copies SQLite's row id back into it.
        stmt.bindLong(1, entity.getId());
 
        // From here to save_date each nullable string follows the same rule: a null value is
        // skipped and stays NULL after clearBindings. For example, a null user_email leaves index
        // 16 unbound.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(3, department_name);
        }
 
        String department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindString(4, department_id);
        }
 
        String create_date = entity.getCreate_date();
        if (create_date != null) {
            stmt.bindString(5, create_date);
        }
 
        String job_id = entity.getJob_id();
        if (job_id != null) {
            stmt.bindString(6, job_id);
        }
 
        String job_name = entity.getJob_name();
        if (job_name != null) {
            stmt.bindString(7, job_name);
        }
 
        String last_modify_date = entity.getLast_modify_date();
        if (last_modify_date != null) {
            stmt.bindString(8, last_modify_date);
        }
 
        String market_id = entity.getMarket_id();
        if (market_id != null) {
            stmt.bindString(9, market_id);
        }
 
        String market_name = entity.getMarket_name();
        if (market_name != null) {
            stmt.bindString(10, market_name);
        }
 
        String station_id = entity.getStation_id();
        if (station_id != null) {
            stmt.bindString(11, station_id);
        }
 
        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(12, station_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(13, user_type);
        }
 
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(14, update_date);
        }
 
        String user_status = entity.getUser_status();
        if (user_status != null) {
            stmt.bindString(15, user_status);
        }
 
        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(16, user_email);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(17, user_name);
        }
 
        String save_date = entity.getSave_date();
        if (save_date != null) {
            stmt.bindString(18, save_date);
        }
        // Sort is an int, so it is bound every time and satisfies the NOT NULL constraint on SORT.
        stmt.bindLong(19, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WyUser entity) {
        // Mirrors the DatabaseStatement overload binding for binding, for the raw Android
        // SQLiteStatement path; a change to one overload must be copied to the other.
        stmt.clearBindings();
        // Index 1 is the id; each later index is the property ordinal plus one.
        stmt.bindLong(1, entity.getId());
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(2, user_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(3, department_name);
        }
 
        String department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindString(4, department_id);
        }
 
        String create_date = entity.getCreate_date();
        if (create_date != null) {
            stmt.bindString(5, create_date);
        }
 
        String job_id = entity.getJob_id();
        if (job_id != null) {
            stmt.bindString(6, job_id);
        }
 
        String job_name = entity.getJob_name();
        if (job_name != null) {
            stmt.bindString(7, job_name);
        }
 
        String last_modify_date = entity.getLast_modify_date();
        if (last_modify_date != null) {
            stmt.bindString(8, last_modify_date);
        }
 
        String market_id = entity.getMarket_id();
        if (market_id != null) {
            stmt.bindString(9, market_id);
        }
 
        String market_name = entity.getMarket_name();
        if (market_name != null) {
            stmt.bindString(10, market_name);
        }
 
        String station_id = entity.getStation_id();
        if (station_id != null) {
            stmt.bindString(11, station_id);
        }
 
        String station_name = entity.getStation_name();
        if (station_name != null) {
            stmt.bindString(12, station_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(13, user_type);
        }
 
        String update_date = entity.getUpdate_date();
        if (update_date != null) {
            stmt.bindString(14, update_date);
        }
 
        String user_status = entity.getUser_status();
        if (user_status != null) {
            stmt.bindString(15, user_status);
        }
 
        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(16, user_email);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(17, user_name);
        }
 
        String save_date = entity.getSave_date();
        if (save_date != null) {
            stmt.bindString(18, save_date);
        }
        // Index 19 is the last column, SORT, the same as in the other overload.
        stmt.bindLong(19, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public WyUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset. isNull turns SQL NULL into Java
        // null for every string column; the key and sort are read directly, which matches their
        // NOT NULL declarations. With offset 0, user_name comes from column 16.
        WyUser entity = new WyUser( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // department_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // department_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // create_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // job_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // job_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // last_modify_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // market_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // market_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // station_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // station_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // update_date
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // user_status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // user_email
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // user_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // save_date
            cursor.getInt(offset + 18) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WyUser entity, int offset) {
        // Fills an existing instance in place, using the same offsets and null handling as the
        // constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDepartment_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartment_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreate_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJob_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJob_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_modify_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMarket_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMarket_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStation_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStation_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUser_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdate_date(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUser_status(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUser_email(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUser_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSave_date(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSort(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WyUser entity, long rowId) {
        // Copies the row id from the insert back into the entity so it carries the key its row was
        // stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WyUser entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WyUser entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the entity be updated in place, so the in-place readEntity variant
        // can refresh it.
        return true;
    }
    
}
