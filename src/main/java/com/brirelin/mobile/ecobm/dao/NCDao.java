/*
 * Maps NC objects to the three-column ECOBM_NC table through greenDAO's AbstractDao, keyed by the
 * Long _id. The bindValues overloads fill statement slots 1 to 3 from the entity, and readKey and
 * the readEntity overloads read the same columns from a cursor at a given offset. Properties
 * ordinals, column order, slots and offsets must stay aligned. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "ECOBM_NC".
*/
public class NCDao extends AbstractDao<NC, Long> {

    public static final String TABLENAME = "ECOBM_NC";

    /**
     * Properties of entity NC.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefNC = new Property(1, long.class, "clefNC", false, "CLEF_NC");
        public final static Property LibelleNC = new Property(2, String.class, "libelleNC", false, "LIBELLE_NC");
    }


    public NCDao(DaoConfig config) {
        super(config);
    }
    
    public NCDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the rowid that SQLite fills when NULL is inserted; CLEF_NC
        // and LIBELLE_NC reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_NC\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_NC\" INTEGER NOT NULL ," + // 1: clefNC
                "\"LIBELLE_NC\" TEXT NOT NULL );"); // 2: libelleNC
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_NC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NC entity) {
        // Without clearing, a reused statement would keep an earlier id in slot 1 when this
        // entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, letting SQLite choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefNC());
        // libelleNC must be non-null, as bindString refuses null and the column is NOT NULL.
        stmt.bindString(3, entity.getLibelleNC());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NC entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefNC());
        stmt.bindString(3, entity.getLibelleNC());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NC readEntity(Cursor cursor, int offset) {
        // _id at offset + 0 (NULL becomes null), clefNC at offset + 1, libelleNC at offset + 2.
        NC entity = new NC(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefNC
            cursor.getString(offset + 2) // libelleNC
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NC entity, int offset) {
        // Overwrites an existing NC's fields from the row, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefNC(cursor.getLong(offset + 1));
        entity.setLibelleNC(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NC entity, long rowId) {
        // Records the rowId assigned on insert in the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NC entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NC entity) {
        // Requires a non-null entity; a null id means the NC has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
