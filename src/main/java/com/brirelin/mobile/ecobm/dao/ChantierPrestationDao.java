/*
 * Maps ChantierPrestation objects to the ECOBM_CHANTIER table for greenDAO. Every column except
 * _id is NOT NULL: integer keys, two text columns and two REAL coordinates. bindValues binds the
 * fields in order into a statement, and readEntity reads them back from a cursor starting at the
 * given offset. updateKeyAfterInsert then copies the generated rowid onto the entity. The order of
 * Properties, of the CREATE columns, of the bind indexes and of the cursor offsets must stay the
 * same.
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
 * DAO for table "ECOBM_CHANTIER".
*/
public class ChantierPrestationDao extends AbstractDao<ChantierPrestation, Long> {

    public static final String TABLENAME = "ECOBM_CHANTIER";

    /**
     * Properties of entity ChantierPrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefChantier = new Property(1, int.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property NumChantier = new Property(2, String.class, "numChantier", false, "NUM_CHANTIER");
        public final static Property VilleChantier = new Property(3, String.class, "villeChantier", false, "VILLE_CHANTIER");
        public final static Property ClefClient = new Property(4, int.class, "clefClient", false, "CLEF_CLIENT");
        /**
         * X and Y are stored as REAL columns with ordinals 5 and 6, so they bind at indexes 6 and
         * 7.
         */
        public final static Property X = new Property(5, double.class, "x", false, "X");
        public final static Property Y = new Property(6, double.class, "y", false, "Y");
    }


    public ChantierPrestationDao(DaoConfig config) {
        super(config);
    }
    
    public ChantierPrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CHANTIER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 1: clefChantier
                "\"NUM_CHANTIER\" TEXT NOT NULL ," + // 2: numChantier
                "\"VILLE_CHANTIER\" TEXT NOT NULL ," + // 3: villeChantier
                "\"CLEF_CLIENT\" INTEGER NOT NULL ," + // 4: clefClient
                "\"X\" REAL NOT NULL ," + // 5: x
                "\"Y\" REAL NOT NULL );"); // 6: y
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CHANTIER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChantierPrestation entity) {
        // Clearing leaves index 1 as NULL when id is null, so SQLite picks a new rowid on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChantier());
        // No null check: numChantier and villeChantier must be set first, because the platform's
        // bindString throws on null and the columns are NOT NULL.
        stmt.bindString(3, entity.getNumChantier());
        stmt.bindString(4, entity.getVilleChantier());
        stmt.bindLong(5, entity.getClefClient());
        // Doubles are bound without conversion, and readEntity reads them back with getDouble.
        stmt.bindDouble(6, entity.getX());
        stmt.bindDouble(7, entity.getY());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChantierPrestation entity) {
        // Same binding as the DatabaseStatement overload, for the platform's SQLiteStatement;
        // change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChantier());
        stmt.bindString(3, entity.getNumChantier());
        stmt.bindString(4, entity.getVilleChantier());
        stmt.bindLong(5, entity.getClefClient());
        stmt.bindDouble(6, entity.getX());
        stmt.bindDouble(7, entity.getY());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this entity's columns start after other
        // columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChantierPrestation readEntity(Cursor cursor, int offset) {
        // Only id is checked with isNull; every other column is NOT NULL, so the cursor is read
        // directly.
        ChantierPrestation entity = new ChantierPrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefChantier
            cursor.getString(offset + 2), // numChantier
            cursor.getString(offset + 3), // villeChantier
            cursor.getInt(offset + 4), // clefClient
            cursor.getDouble(offset + 5), // x
            cursor.getDouble(offset + 6) // y
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChantierPrestation entity, int offset) {
        // Refreshes an existing object in place with the same mapping and offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChantier(cursor.getInt(offset + 1));
        entity.setNumChantier(cursor.getString(offset + 2));
        entity.setVilleChantier(cursor.getString(offset + 3));
        entity.setClefClient(cursor.getInt(offset + 4));
        entity.setX(cursor.getDouble(offset + 5));
        entity.setY(cursor.getDouble(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChantierPrestation entity, long rowId) {
        // Saves the rowid that SQLite assigned, which hasKey and getKey then report.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChantierPrestation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChantierPrestation entity) {
        // Dereferences the entity, so a null argument throws here, while getKey returns null for
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }
    
}
