/*
 * Maps CollecteTournee objects to the ECOBM_COLLECTE_TOURNEE SQLite table for the greenDAO base
 * class, which calls these methods when it inserts, updates and loads rows. Three places fix the
 * column positions and must agree: the Properties ordinals, the 1-based bind parameters and the
 * 0-based cursor offsets, so column n is bound at n+1 and read at offset+n. On insert the entity
 * is bound, SQLite picks the key if id was null, and updateKeyAfterInsert writes that key back
 * into the entity.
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
 * DAO for table "ECOBM_COLLECTE_TOURNEE".
*/
public class CollecteTourneeDao extends AbstractDao<CollecteTournee, Long> {

    public static final String TABLENAME = "ECOBM_COLLECTE_TOURNEE";

    /**
     * Properties of entity CollecteTournee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true makes _id the key that greenDAO uses for
         * loads, deletes and updates.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTournee = new Property(1, int.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property ClefMouvementCourant = new Property(2, int.class, "clefMouvementCourant", false, "CLEF_MOUVEMENT_COURANT");
        public final static Property ClefBenneChantiers = new Property(3, int.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property IsTransfertServeur = new Property(4, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    public CollecteTourneeDao(DaoConfig config) {
        super(config);
    }
    
    public CollecteTourneeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_COLLECTE_TOURNEE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TOURNEE\" INTEGER NOT NULL ," + // 1: clefTournee
                "\"CLEF_MOUVEMENT_COURANT\" INTEGER NOT NULL ," + // 2: clefMouvementCourant
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 3: clefBenneChantiers
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 4: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_COLLECTE_TOURNEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollecteTournee entity) {
        // Clearing first leaves parameter 1 as NULL when id is null, so a reused statement cannot
        // keep the previous row's id and collide on the primary key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvementCourant());
        stmt.bindLong(4, entity.getClefBenneChantiers());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 in the NOT NULL integer
        // column.
        stmt.bindLong(5, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    /**
     * Binds the same values as the overload above, and both must stay identical because the base
     * class may bind through either statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollecteTournee entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvementCourant());
        stmt.bindLong(4, entity.getClefBenneChantiers());
        stmt.bindLong(5, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CollecteTournee readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is 0 for a plain
        // query. With offset 5, _id is read from column 5 and the flag from column 9.
        CollecteTournee entity = new CollecteTournee(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefTournee
            cursor.getInt(offset + 2), // clefMouvementCourant
            cursor.getInt(offset + 3), // clefBenneChantiers
            cursor.getShort(offset + 4) != 0 // isTransfertServeur
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place, using the same column order as the constructor-based
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, CollecteTournee entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTournee(cursor.getInt(offset + 1));
        entity.setClefMouvementCourant(cursor.getInt(offset + 2));
        entity.setClefBenneChantiers(cursor.getInt(offset + 3));
        entity.setIsTransfertServeur(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CollecteTournee entity, long rowId) {
        // rowId is the key SQLite assigned, or the id that was bound, because _id is an INTEGER
        // PRIMARY KEY and so stands for the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CollecteTournee entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollecteTournee entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this type, matching rows by _id.
        return true;
    }
    
}
