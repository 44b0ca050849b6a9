/*
 * Maps Location entities to the LOCATION table for greenDAO. Properties gives each field an
 * ordinal and a column, and createTable and dropTable issue the DDL. The two bindValues overloads
 * copy an entity into a statement, and readKey and the two readEntity overloads rebuild one from a
 * cursor row. All of them follow one column order, id first as the _id key and then six TEXT
 * columns, so a statement index is always the ordinal plus one and a cursor index is the offset
 * plus the ordinal. A column added in one place must be added in every place at the same position.
 */
package com.ralbetra.longyan.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbetra.longyan.publicdata.data.db.Location;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCATION".
*/
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, whether it is the primary key, and
         * column name. Only id is the key, kept in the _id column, and ordinals 0 to 6 fix where
         * each value sits in statements and cursor rows.
         */
        public final static Property idProperty = new Property(0, long.class, "id", true, "_id");
        public final static Property locationDescribeProperty = new Property(1, String.class, "locationDescribe", false, "LOCATION_DESCRIBE");
        public final static Property createIdProperty = new Property(2, String.class, "createId", false, "CREATE_ID");
        public final static Property marketIdProperty = new Property(3, String.class, "marketId", false, "MARKET_ID");
        public final static Property createDateProperty = new Property(4, String.class, "createDate", false, "CREATE_DATE");
        public final static Property marketNameProperty = new Property(5, String.class, "marketName", false, "MARKET_NAME");
        public final static Property createNameProperty = new Property(6, String.class, "createName", false, "CREATE_NAME");
    }

    public LocationDao(DaoConfig config) {
        super(config);
    }
    
    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "LOCATION", so running
        // it on an existing table does nothing. With false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is NOT NULL, and the six TEXT columns hold null fields as NULL. Dates are TEXT
        // too, so ordering by CREATE_DATE compares strings character by character.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"LOCATION_DESCRIBE\" TEXT," + // 1: locationDescribe
                "\"CREATE_ID\" TEXT," + // 2: createId
                "\"MARKET_ID\" TEXT," + // 3: marketId
                "\"CREATE_DATE\" TEXT," + // 4: createDate
                "\"MARKET_NAME\" TEXT," + // 5: marketName
                "\"CREATE_NAME\" TEXT );"); // 6: createName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        // A statement can be reused for many entities, so old bindings are cleared first.
        // Otherwise a field that is null now would keep the previous entity's string instead of
        // becoming NULL.
        stmt.clearBindings();
        // The id is a primitive long and is always bound, so the row's _id is exactly getId(), 0
        // for an entity never given one. A plain insert of a second entity with the same id fails
        // on the primary key.
        stmt.bindLong(1, entity.getId());
 
        String locationDescribe = entity.getLocationDescribe();
        // A null field is simply not bound, and SQLite reads an unbound parameter as NULL, so a
        // null locationDescribe is stored as NULL at index 2.
        if (locationDescribe != null) {
            stmt.bindString(2, locationDescribe);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(3, createId);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(4, marketId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            // marketName has ordinal 5, so its parameter index is 5 + 1 = 6.
            stmt.bindString(6, marketName);
        }
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(7, createName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String locationDescribe = entity.getLocationDescribe();
        if (locationDescribe != null) {
            stmt.bindString(2, locationDescribe);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(3, createId);
        }
 
        String marketId = entity.getMarketId();
        if (marketId != null) {
            stmt.bindString(4, marketId);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
 
        String marketName = entity.getMarketName();
        if (marketName != null) {
            stmt.bindString(6, marketName);
        }
 
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(7, createName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so it is read at offset itself. With
        // offset 3, because other columns come first in the row, the id comes from cursor column
        // 3.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationDescribe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // marketId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // marketName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // createName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // Fills an existing instance in place rather than making a new one, so a caller already
        // holding this object sees the stored values, NULL columns as null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setLocationDescribe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarketId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMarketName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Location entity, long rowId) {
        // Writes SQLite's row id back into the entity. For an INTEGER PRIMARY KEY column the row
        // id is the _id value, so after an insert it equals the id that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Location entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        // the key is a primitive long, so every entity has one
        return true;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
