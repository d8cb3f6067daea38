/*
 * Maps TypeHorodatage objects to the ECOBM_TYPE_HORODATAGE table for greenDAO. The table has four
 * columns: the _id key, a long key, a text label and a boolean flag. Writes go through bindValues,
 * where each parameter index equals the property ordinal plus one. Reads go through readEntity and
 * readKey, starting at a cursor offset. After an insert the row id is written back into the
 * entity's id.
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
 * DAO for table "ECOBM_TYPE_HORODATAGE".
 */
public class TypeHorodatageDao extends AbstractDao<TypeHorodatage, Long> {

    public static final String TABLENAME = "ECOBM_TYPE_HORODATAGE";

    /**
     * Properties of entity TypeHorodatage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared long, so it is read with getLong and bound with bindLong with no narrowing.
         */
        public final static Property ClefTypeHorodatage = new Property(1, long.class, "clefTypeHorodatage", false, "CLEF_TYPE_HORODATAGE");
        public final static Property Libelle = new Property(2, String.class, "libelle", false, "LIBELLE");
        /**
         * Hand-written SQL must use the column name IS_MAJNUM_BENNE exactly as spelled here.
         */
        public final static Property IsMAJNumBenne = new Property(3, boolean.class, "isMAJNumBenne", false, "IS_MAJNUM_BENNE");
    }


    public TypeHorodatageDao(DaoConfig config) {
        super(config);
    }
    
    public TypeHorodatageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TYPE_HORODATAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TYPE_HORODATAGE\" INTEGER NOT NULL ," + // 1: clefTypeHorodatage
                "\"LIBELLE\" TEXT NOT NULL ," + // 2: libelle
                "\"IS_MAJNUM_BENNE\" INTEGER NOT NULL );"); // 3: isMAJNumBenne
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TYPE_HORODATAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeHorodatage entity) {
        // Clears bindings so that a null id leaves position 1 NULL instead of holding the previous
        // entity's id; SQLite then assigns a new row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeHorodatage());
        stmt.bindString(3, entity.getLibelle());
        // Stores the flag as 1 or 0; readEntity reads any nonzero value back as true.
        stmt.bindLong(4, entity.getIsMAJNumBenne() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeHorodatage entity) {
        // Makes the same bindings for a raw SQLiteStatement, so keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeHorodatage());
        stmt.bindString(3, entity.getLibelle());
        stmt.bindLong(4, entity.getIsMAJNumBenne() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TypeHorodatage readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3 in constructor argument order; a NULL _id gives a
        // null id.
        TypeHorodatage entity = new TypeHorodatage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefTypeHorodatage
            cursor.getString(offset + 2), // libelle
            cursor.getShort(offset + 3) != 0 // isMAJNumBenne
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TypeHorodatage entity, int offset) {
        // Refills an existing instance in the same column order as the constructor-based
        // readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTypeHorodatage(cursor.getLong(offset + 1));
        entity.setLibelle(cursor.getString(offset + 2));
        entity.setIsMAJNumBenne(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TypeHorodatage entity, long rowId) {
        // Writes the new row id back so that hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TypeHorodatage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TypeHorodatage entity) {
        // Expects a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
