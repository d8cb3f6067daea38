/*
 * Maps MotifPause objects to the three-column ECOBM_MOTIF_PAUSE table through greenDAO's
 * AbstractDao, keyed by the Long _id. The bindValues overloads write id, key and label into
 * statement slots 1 to 3, and readKey and the readEntity overloads read them back from a cursor
 * starting at an offset. Properties ordinals, column order, slots and offsets must stay aligned.
 * After an insert, updateKeyAfterInsert puts the new row id into the entity.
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
 * DAO for table "ECOBM_MOTIF_PAUSE".
*/
public class MotifPauseDao extends AbstractDao<MotifPause, Long> {

    public static final String TABLENAME = "ECOBM_MOTIF_PAUSE";

    /**
     * Properties of entity MotifPause.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefMotifPause = new Property(1, long.class, "clefMotifPause", false, "CLEF_MOTIF_PAUSE");
        public final static Property LibelleMotifPause = new Property(2, String.class, "libelleMotifPause", false, "LIBELLE_MOTIF_PAUSE");
    }


    public MotifPauseDao(DaoConfig config) {
        super(config);
    }
    
    public MotifPauseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid and is assigned on insert when NULL; key and label are both NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_MOTIF_PAUSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_MOTIF_PAUSE\" INTEGER NOT NULL ," + // 1: clefMotifPause
                "\"LIBELLE_MOTIF_PAUSE\" TEXT NOT NULL );"); // 2: libelleMotifPause
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_MOTIF_PAUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MotifPause entity) {
        // Clearing before binding keeps a reused statement from carrying the last entity's id into
        // slot 1 when this id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next rowid, which
        // updateKeyAfterInsert stores.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefMotifPause());
        // The label must be non-null: bindString rejects null and LIBELLE_MOTIF_PAUSE is NOT NULL.
        stmt.bindString(3, entity.getLibelleMotifPause());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MotifPause entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefMotifPause());
        stmt.bindString(3, entity.getLibelleMotifPause());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MotifPause readEntity(Cursor cursor, int offset) {
        // Reads _id at offset + 0 (NULL gives a null id), the key at offset + 1 and the label at
        // offset + 2.
        MotifPause entity = new MotifPause(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefMotifPause
            cursor.getString(offset + 2) // libelleMotifPause
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MotifPause entity, int offset) {
        // Refreshes an existing MotifPause in place from the same three columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefMotifPause(cursor.getLong(offset + 1));
        entity.setLibelleMotifPause(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MotifPause entity, long rowId) {
        // Stores the rowId SQLite chose on insert so the entity now counts as persisted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MotifPause entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MotifPause entity) {
        // Needs a non-null entity; a null id means not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
