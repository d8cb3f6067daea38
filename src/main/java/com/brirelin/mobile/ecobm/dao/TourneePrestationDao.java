/*
 * Maps TourneePrestation objects to the ECOBM_TOURNEE table with greenDAO. Properties fixes each
 * field's column index and name; createTable builds the columns in that same order; the two
 * bindValues methods write a row into 1-based statement slots; readKey and readEntity read it back
 * from 0-based cursor positions shifted by offset. After an insert, updateKeyAfterInsert copies
 * the SQLite row id into the entity, which makes hasKey true so later updates can target that row.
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
 * DAO for table "ECOBM_TOURNEE".
*/
public class TourneePrestationDao extends AbstractDao<TourneePrestation, Long> {

    public static final String TABLENAME = "ECOBM_TOURNEE";

    /**
     * Properties of entity TourneePrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; it is the only column the DAO reads as
         * nullable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTournee = new Property(1, long.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property ClefMouvementCourant = new Property(2, long.class, "clefMouvementCourant", false, "CLEF_MOUVEMENT_COURANT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    }


    public TourneePrestationDao(DaoConfig config) {
        super(config);
    }
    
    public TourneePrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ECOBM_TOURNEE"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" declared INTEGER PRIMARY KEY becomes the SQLite rowid, so an insert that leaves
        // slot 1 unbound lets SQLite pick the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TOURNEE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TOURNEE\" INTEGER NOT NULL ," + // 1: clefTournee
                "\"CLEF_MOUVEMENT_COURANT\" INTEGER NOT NULL ," + // 2: clefMouvementCourant
                "\"DESCRIPTION\" TEXT NOT NULL );"); // 3: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TOURNEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TourneePrestation entity) {
        // Statements are reused, so without clearing, a previous entity's id would stay in slot 1
        // when this entity's id is null.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, which for the rowid column means a new id is assigned
        // on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvementCourant());
        // Slot 4 is cursor column 3; the column is NOT NULL, so the description must not be null
        // here.
        stmt.bindString(4, entity.getDescription());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TourneePrestation entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type;
        // both must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvementCourant());
        stmt.bindString(4, entity.getDescription());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column offset + 0 is
        // "_id".
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TourneePrestation readEntity(Cursor cursor, int offset) {
        // Only the id is null-checked; the other columns are NOT NULL and are read directly.
        TourneePrestation entity = new TourneePrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefTournee
            cursor.getLong(offset + 2), // clefMouvementCourant
            cursor.getString(offset + 3) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TourneePrestation entity, int offset) {
        // Refills an existing object in place with the same column mapping as the version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTournee(cursor.getLong(offset + 1));
        entity.setClefMouvementCourant(cursor.getLong(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TourneePrestation entity, long rowId) {
        // Example: an insert with a null id gets row 7 from SQLite; the entity's id becomes 7 and
        // 7 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TourneePrestation entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TourneePrestation entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets entities be updated by key, not only inserted and read.
        return true;
    }
    
}
