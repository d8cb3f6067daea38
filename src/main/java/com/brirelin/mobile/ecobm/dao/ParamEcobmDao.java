/*
 * Maps ParamEcobm objects to the ECOBM_PARAM_ECOBM table through greenDAO's AbstractDao hooks.
 * bindValues writes an entity into a prepared statement, readEntity builds or refills one from a
 * cursor row, and updateKeyAfterInsert stores the generated row id back. Column positions 0 to 3
 * must stay aligned across createTable, Properties, binding and reading.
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
 * DAO for table "ECOBM_PARAM_ECOBM".
*/
public class ParamEcobmDao extends AbstractDao<ParamEcobm, Long> {

    public static final String TABLENAME = "ECOBM_PARAM_ECOBM";

    /**
     * Properties of entity ParamEcobm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position in createTable and in cursor reads, and
         * one less than its one-based bind index; Param has ordinal 2, is bound at index 3 and
         * read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefParamEcobm = new Property(1, long.class, "clefParamEcobm", false, "CLEF_PARAM_ECOBM");
        public final static Property Param = new Property(2, String.class, "param", false, "PARAM");
        public final static Property Actif = new Property(3, boolean.class, "actif", false, "ACTIF");
    }


    public ParamEcobmDao(DaoConfig config) {
        super(config);
    }
    
    public ParamEcobmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PARAM_ECOBM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_PARAM_ECOBM\" INTEGER NOT NULL ," + // 1: clefParamEcobm
                "\"PARAM\" TEXT NOT NULL ," + // 2: param
                "\"ACTIF\" INTEGER NOT NULL );"); // 3: actif
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PARAM_ECOBM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ParamEcobm entity) {
        // greenDAO reuses prepared statements from one entity to the next, so clearing first stops
        // a value from the previous entity surviving in a slot this call leaves unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite fills the INTEGER PRIMARY KEY with a new
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParamEcobm());
        stmt.bindString(3, entity.getParam());
        stmt.bindLong(4, entity.getActif() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ParamEcobm entity) {
        // Same binding as the DatabaseStatement overload above; any change to one must be made to
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefParamEcobm());
        stmt.bindString(3, entity.getParam());
        stmt.bindLong(4, entity.getActif() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ParamEcobm readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, nonzero when its
        // columns follow those of another table in a joined query.
        ParamEcobm entity = new ParamEcobm(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefParamEcobm
            cursor.getString(offset + 2), // param
            cursor.getShort(offset + 3) != 0 // actif
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ParamEcobm entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefParamEcobm(cursor.getLong(offset + 1));
        entity.setParam(cursor.getString(offset + 2));
        entity.setActif(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ParamEcobm entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so after insert getId returns it and
        // hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ParamEcobm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ParamEcobm entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
