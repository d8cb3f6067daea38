/*
 * Maps TypeInfoProtocolePontBascule objects to the ECOBM_TYPE_INFO_PONT_BASCULE table for
 * greenDAO. The table has three columns: the _id key, a long key and a text name. bindValues
 * writes an entity into a reused statement, where each parameter index equals the property ordinal
 * plus one. readEntity and readKey read the same columns back from a cursor, starting at a given
 * offset. An insert writes the SQLite row id back into the entity.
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
 * DAO for table "ECOBM_TYPE_INFO_PONT_BASCULE".
 */
public class TypeInfoProtocolePontBasculeDao extends AbstractDao<TypeInfoProtocolePontBascule, Long> {

    /**
     * createTable and dropTable repeat this name as a literal instead of using the constant, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "ECOBM_TYPE_INFO_PONT_BASCULE";

    /**
     * Properties of entity TypeInfoProtocolePontBascule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTypeInfo = new Property(1, long.class, "clefTypeInfo", false, "CLEF_TYPE_INFO");
        public final static Property NomInfo = new Property(2, String.class, "nomInfo", false, "NOM_INFO");
    }


    public TypeInfoProtocolePontBasculeDao(DaoConfig config) {
        super(config);
    }
    
    public TypeInfoProtocolePontBasculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is instead of causing an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOM_INFO is NOT NULL and is bound with bindString, so nomInfo must be set before an
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TYPE_INFO_PONT_BASCULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TYPE_INFO\" INTEGER NOT NULL ," + // 1: clefTypeInfo
                "\"NOM_INFO\" TEXT NOT NULL );"); // 2: nomInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TYPE_INFO_PONT_BASCULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeInfoProtocolePontBascule entity) {
        // Clearing first resets position 1 to NULL when the id is null. A reused statement
        // therefore never keeps a previous entity's id, and SQLite assigns a fresh row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeInfo());
        stmt.bindString(3, entity.getNomInfo());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeInfoProtocolePontBascule entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so both must bind the
        // same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeInfo());
        stmt.bindString(3, entity.getNomInfo());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TypeInfoProtocolePontBascule readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2 in constructor order. Example: at offset 0 the id
        // comes from column 0 and nomInfo from column 2.
        TypeInfoProtocolePontBascule entity = new TypeInfoProtocolePontBascule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefTypeInfo
            cursor.getString(offset + 2) // nomInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TypeInfoProtocolePontBascule entity, int offset) {
        // Refills an existing instance in the same column order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTypeInfo(cursor.getLong(offset + 1));
        entity.setNomInfo(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TypeInfoProtocolePontBascule entity, long rowId) {
        // Stores the returned row id so that the entity then has a key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TypeInfoProtocolePontBascule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TypeInfoProtocolePontBascule entity) {
        // Dereferences entity, so it expects non-null input; getKey is the variant that accepts
        // null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue update statements for this entity.
        return true;
    }
    
}
