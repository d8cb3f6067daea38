/*
 * Maps OperationPrestation objects to the six-column ECOBM_OPERATION table through greenDAO's
 * AbstractDao, keyed by the Long _id. The bindValues overloads fill statement slots 1 to 6,
 * writing the three boolean flags as 1 or 0. readKey and the readEntity overloads read the same
 * columns from a cursor at an offset and turn the flags back into booleans. Properties ordinals,
 * CREATE TABLE order, slots and offsets must stay aligned. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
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
 * DAO for table "ECOBM_OPERATION".
*/
public class OperationPrestationDao extends AbstractDao<OperationPrestation, Long> {

    public static final String TABLENAME = "ECOBM_OPERATION";

    /**
     * Properties of entity OperationPrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefOperation = new Property(1, int.class, "clefOperation", false, "CLEF_OPERATION");
        public final static Property LibelleOperation = new Property(2, String.class, "libelleOperation", false, "LIBELLE_OPERATION");
        /**
         * The three boolean properties, at ordinals 3 to 5, map to INTEGER columns holding 1 or 0.
         */
        public final static Property IsCompactageOperation = new Property(3, boolean.class, "isCompactageOperation", false, "IS_COMPACTAGE_OPERATION");
        public final static Property IsOperationSurBenneEnPlace = new Property(4, boolean.class, "isOperationSurBenneEnPlace", false, "IS_OPERATION_SUR_BENNE_EN_PLACE");
        public final static Property IsOperationSupp = new Property(5, boolean.class, "isOperationSupp", false, "IS_OPERATION_SUPP");
    }


    public OperationPrestationDao(DaoConfig config) {
        super(config);
    }
    
    public OperationPrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid, filled when NULL is inserted. All other columns are NOT NULL, so
        // each flag always holds a value.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_OPERATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_OPERATION\" INTEGER NOT NULL ," + // 1: clefOperation
                "\"LIBELLE_OPERATION\" TEXT NOT NULL ," + // 2: libelleOperation
                "\"IS_COMPACTAGE_OPERATION\" INTEGER NOT NULL ," + // 3: isCompactageOperation
                "\"IS_OPERATION_SUR_BENNE_EN_PLACE\" INTEGER NOT NULL ," + // 4: isOperationSurBenneEnPlace
                "\"IS_OPERATION_SUPP\" INTEGER NOT NULL );"); // 5: isOperationSupp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_OPERATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OperationPrestation entity) {
        // Clearing stops a reused statement from keeping the last entity's id in slot 1 when this
        // id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the rowid that updateKeyAfterInsert later
        // stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefOperation());
        // libelleOperation must be non-null, since bindString refuses null and the column is NOT
        // NULL.
        stmt.bindString(3, entity.getLibelleOperation());
        // Example: isCompactageOperation true and the other two flags false bind 1, 0 and 0 into
        // slots 4, 5 and 6.
        stmt.bindLong(4, entity.getIsCompactageOperation() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsOperationSurBenneEnPlace() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsOperationSupp() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OperationPrestation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefOperation());
        stmt.bindString(3, entity.getLibelleOperation());
        stmt.bindLong(4, entity.getIsCompactageOperation() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsOperationSurBenneEnPlace() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsOperationSupp() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OperationPrestation readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort and compared to 0, so the stored 1, 0, 0 from the example
        // above comes back as true, false, false.
        OperationPrestation entity = new OperationPrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefOperation
            cursor.getString(offset + 2), // libelleOperation
            cursor.getShort(offset + 3) != 0, // isCompactageOperation
            cursor.getShort(offset + 4) != 0, // isOperationSurBenneEnPlace
            cursor.getShort(offset + 5) != 0 // isOperationSupp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OperationPrestation entity, int offset) {
        // Refreshes an existing OperationPrestation in place, using the same offsets and flag
        // conversion as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefOperation(cursor.getInt(offset + 1));
        entity.setLibelleOperation(cursor.getString(offset + 2));
        entity.setIsCompactageOperation(cursor.getShort(offset + 3) != 0);
        entity.setIsOperationSurBenneEnPlace(cursor.getShort(offset + 4) != 0);
        entity.setIsOperationSupp(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OperationPrestation entity, long rowId) {
        // Saves the rowId SQLite assigned so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OperationPrestation entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OperationPrestation entity) {
        // Requires a non-null entity; a null id means the operation has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates of stored operations through this DAO.
        return true;
    }
    
}
