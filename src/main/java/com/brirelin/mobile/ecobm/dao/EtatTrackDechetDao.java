/*
 * Maps EtatTrackDechet objects to the ECOBM_ETAT_TRACK_DECHET table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the table. The base class calls
 * bindValues to push an entity's fields into insert and update statements, and readEntity and
 * readKey to rebuild objects from cursor rows. It then calls updateKeyAfterInsert to copy the
 * assigned row id back into the entity. The Properties ordinals, the column list, the bind indexes
 * and the cursor offsets all follow one order and must be edited together.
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
 * DAO for table "ECOBM_ETAT_TRACK_DECHET".
*/
public class EtatTrackDechetDao extends AbstractDao<EtatTrackDechet, Long> {

    public static final String TABLENAME = "ECOBM_ETAT_TRACK_DECHET";

    /**
     * Properties of entity EtatTrackDechet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset + n and bound at statement index n + 1; only Id is
         * marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefArticle = new Property(2, long.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property ClefTypeContenant = new Property(3, long.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property Etat = new Property(4, String.class, "etat", false, "ETAT");
    }


    public EtatTrackDechetDao(DaoConfig config) {
        super(config);
    }
    
    public EtatTrackDechetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, which makes repeated calls harmless; false makes
        // a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An _id left NULL on insert receives SQLite's next rowid, since INTEGER PRIMARY KEY
        // aliases it.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_ETAT_TRACK_DECHET\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 2: clefArticle
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 3: clefTypeContenant
                "\"ETAT\" TEXT NOT NULL );"); // 4: etat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_ETAT_TRACK_DECHET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EtatTrackDechet entity) {
        // id is bound only when non-null, so clearing first stops a reused statement from carrying
        // the last entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefArticle());
        stmt.bindLong(4, entity.getClefTypeContenant());
        // etat must not be null, as the ETAT column is NOT NULL.
        stmt.bindString(5, entity.getEtat());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EtatTrackDechet entity) {
        // Mirror of the DatabaseStatement overload for raw Android statements; both must bind the
        // same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefArticle());
        stmt.bindLong(4, entity.getClefTypeContenant());
        stmt.bindString(5, entity.getEtat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EtatTrackDechet readEntity(Cursor cursor, int offset) {
        // Reads from column offset onward, so this entity's columns can follow others in one
        // cursor. With offset 0 it reads columns 0 to 4.
        EtatTrackDechet entity = new EtatTrackDechet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getLong(offset + 2), // clefArticle
            cursor.getLong(offset + 3), // clefTypeContenant
            cursor.getString(offset + 4) // etat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EtatTrackDechet entity, int offset) {
        // Overwrites every field of an existing object from the row, in the same order as the
        // constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefArticle(cursor.getLong(offset + 2));
        entity.setClefTypeContenant(cursor.getLong(offset + 3));
        entity.setEtat(cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EtatTrackDechet entity, long rowId) {
        // Stores the row id SQLite assigned, say 12, in the entity and returns it, so the object
        // now matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EtatTrackDechet entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EtatTrackDechet entity) {
        // A null entity throws NullPointerException here, unlike getKey; a null id means no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class entities are mutable, so it may write new keys back
        // into them.
        return true;
    }
    
}
