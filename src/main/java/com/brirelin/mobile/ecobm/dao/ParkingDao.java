/*
 * Reads and writes Parking objects in the ECOBM_PARKING table through greenDAO's AbstractDao
 * hooks. bindValues puts an entity into a prepared statement, readEntity turns a cursor row back
 * into one, and updateKeyAfterInsert hands it the generated id. Positions 0 to 2 must match across
 * createTable, Properties, binding and reading.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ECOBM_PARKING".
*/
public class ParkingDao extends AbstractDao<Parking, Long> {

    public static final String TABLENAME = "ECOBM_PARKING";

    /**
     * Properties of entity Parking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as primary key by its fourth argument; its column is named _id, the
         * column name Android's CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefParkingMobile = new Property(1, long.class, "clefParkingMobile", false, "CLEF_PARKING_MOBILE");
        public final static Property NumParkingMobile = new Property(2, String.class, "numParkingMobile", false, "NUM_PARKING_MOBILE");
    }


    public ParkingDao(DaoConfig config) {
        super(config);
    }
    
    public ParkingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both data columns are NOT NULL, so inserting a Parking whose numParkingMobile is null
        // cannot produce a stored row.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PARKING\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_PARKING_MOBILE\" INTEGER NOT NULL ," + // 1: clefParkingMobile
                "\"NUM_PARKING_MOBILE\" TEXT NOT NULL );"); // 2: numParkingMobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PARKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Parking entity) {
        // Statements are reused across entities, so earlier bindings are cleared before this
        // entity's values go in.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the id slot unbound on null lets SQLite assign the next row id to the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParkingMobile());
        stmt.bindString(3, entity.getNumParkingMobile());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Parking entity) {
        // Must bind the same three slots in the same order as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParkingMobile());
        stmt.bindString(3, entity.getNumParkingMobile());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Parking readEntity(Cursor cursor, int offset) {
        // When this entity's columns start at index 4 of a joined row, id is read from 4,
        // clefParkingMobile from 5 and numParkingMobile from 6.
        Parking entity = new Parking(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefParkingMobile
            cursor.getString(offset + 2) // numParkingMobile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Parking entity, int offset) {
        // Refills an existing Parking in place instead of creating one, reading the same three
        // positions as the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefParkingMobile(cursor.getLong(offset + 1));
        entity.setNumParkingMobile(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Parking entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Parking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Parking entity) {
        // An entity made with the no-argument constructor reports false here until an id is set by
        // a caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
