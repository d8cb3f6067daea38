/*
 * Maps Heures objects to rows of ECOBM_HEURES through greenDAO's AbstractDao. bindValues copies an
 * entity's fields into an insert or update statement, and readEntity builds or refills an entity
 * from a cursor. readKey, getKey and updateKeyAfterInsert carry the id between row and object. The
 * fifteen columns must appear in the same order in createTable, the Properties ordinals, the
 * 1-based bind indexes and the 0-based cursor offsets; dates travel as epoch milliseconds and
 * booleans as 0 or 1.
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
 * DAO for table "ECOBM_HEURES".
*/
public class HeuresDao extends AbstractDao<Heures, Long> {

    /**
     * The same name is also written literally into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "ECOBM_HEURES";

    /**
     * Properties of entity Heures.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists ordinal, Java type, field name, primary-key flag and column name;
         * ordinal n is both the position in createTable and the cursor offset n used in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefHeure = new Property(1, long.class, "clefHeure", false, "CLEF_HEURE");
        public final static Property ClefChauffeur = new Property(2, long.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property DateCourant = new Property(3, java.util.Date.class, "dateCourant", false, "DATE_COURANT");
        public final static Property HeureDebut = new Property(4, String.class, "heureDebut", false, "HEURE_DEBUT");
        public final static Property IsPause = new Property(5, boolean.class, "isPause", false, "IS_PAUSE");
        public final static Property HeureDebutPause = new Property(6, String.class, "heureDebutPause", false, "HEURE_DEBUT_PAUSE");
        public final static Property HeureFinPause = new Property(7, String.class, "heureFinPause", false, "HEURE_FIN_PAUSE");
        public final static Property HeureFin = new Property(8, String.class, "heureFin", false, "HEURE_FIN");
        public final static Property IsTransfertServeur = new Property(9, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefCamion = new Property(10, long.class, "clefCamion", false, "CLEF_CAMION");
        /**
         * The column is named IS2_PAUSE, with no underscore before the 2, so queries should take
         * the name from this constant.
         */
        public final static Property Is2Pause = new Property(11, boolean.class, "is2Pause", false, "IS2_PAUSE");
        public final static Property HeureDebutPause2 = new Property(12, String.class, "heureDebutPause2", false, "HEURE_DEBUT_PAUSE2");
        public final static Property HeureFinPause2 = new Property(13, String.class, "heureFinPause2", false, "HEURE_FIN_PAUSE2");
        public final static Property DateCourantString = new Property(14, String.class, "dateCourantString", false, "DATE_COURANT_STRING");
    }


    public HeuresDao(DaoConfig config) {
        super(config);
    }
    
    public HeuresDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " turns a repeated create into a no-op; without it, a second call fails
        // because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid; DATE_COURANT holds milliseconds as
        // INTEGER, and the three flag columns hold 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_HEURES\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_HEURE\" INTEGER NOT NULL ," + // 1: clefHeure
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 2: clefChauffeur
                "\"DATE_COURANT\" INTEGER NOT NULL ," + // 3: dateCourant
                "\"HEURE_DEBUT\" TEXT NOT NULL ," + // 4: heureDebut
                "\"IS_PAUSE\" INTEGER NOT NULL ," + // 5: isPause
                "\"HEURE_DEBUT_PAUSE\" TEXT NOT NULL ," + // 6: heureDebutPause
                "\"HEURE_FIN_PAUSE\" TEXT NOT NULL ," + // 7: heureFinPause
                "\"HEURE_FIN\" TEXT NOT NULL ," + // 8: heureFin
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 9: isTransfertServeur
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 10: clefCamion
                "\"IS2_PAUSE\" INTEGER NOT NULL ," + // 11: is2Pause
                "\"HEURE_DEBUT_PAUSE2\" TEXT NOT NULL ," + // 12: heureDebutPause2
                "\"HEURE_FIN_PAUSE2\" TEXT NOT NULL ," + // 13: heureFinPause2
                "\"DATE_COURANT_STRING\" TEXT NOT NULL );"); // 14: dateCourantString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_HEURES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Heures entity) {
        // Clears old values because the statement is reused; with a null id, parameter 1 is
        // skipped below and would otherwise keep the previous id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds NULL, and SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefHeure());
        stmt.bindLong(3, entity.getClefChauffeur());
        // Stores the Date as epoch milliseconds; a null dateCourant throws NullPointerException
        // here before anything is written.
        stmt.bindLong(4, entity.getDateCourant().getTime());
        // Bind index is column index plus one: HEURE_DEBUT is column 4 and parameter 5, and its
        // NOT NULL column needs a set string.
        stmt.bindString(5, entity.getHeureDebut());
        // true becomes 1 and false becomes 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(6, entity.getIsPause() ? 1L: 0L);
        stmt.bindString(7, entity.getHeureDebutPause());
        stmt.bindString(8, entity.getHeureFinPause());
        stmt.bindString(9, entity.getHeureFin());
        stmt.bindLong(10, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(11, entity.getClefCamion());
        stmt.bindLong(12, entity.getIs2Pause() ? 1L: 0L);
        stmt.bindString(13, entity.getHeureDebutPause2());
        stmt.bindString(14, entity.getHeureFinPause2());
        // Parameter 15 is the last column, DATE_COURANT_STRING at index 14.
        stmt.bindString(15, entity.getDateCourantString());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Heures entity) {
        // Same mapping as the DatabaseStatement variant above, but on a raw Android
        // SQLiteStatement; any change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefHeure());
        stmt.bindLong(3, entity.getClefChauffeur());
        stmt.bindLong(4, entity.getDateCourant().getTime());
        stmt.bindString(5, entity.getHeureDebut());
        stmt.bindLong(6, entity.getIsPause() ? 1L: 0L);
        stmt.bindString(7, entity.getHeureDebutPause());
        stmt.bindString(8, entity.getHeureFinPause());
        stmt.bindString(9, entity.getHeureFin());
        stmt.bindLong(10, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(11, entity.getClefCamion());
        stmt.bindLong(12, entity.getIs2Pause() ? 1L: 0L);
        stmt.bindString(13, entity.getHeureDebutPause2());
        stmt.bindString(14, entity.getHeureFinPause2());
        stmt.bindString(15, entity.getDateCourantString());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id at the entity's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Heures readEntity(Cursor cursor, int offset) {
        // Values are passed by position, so offset + n must match the nth constructor parameter;
        // with offset 0, dateCourant comes from column 3, and a stored 60000 gives one minute
        // after the epoch.
        Heures entity = new Heures(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefHeure
            cursor.getLong(offset + 2), // clefChauffeur
            new java.util.Date(cursor.getLong(offset + 3)), // dateCourant
            cursor.getString(offset + 4), // heureDebut
            cursor.getShort(offset + 5) != 0, // isPause
            cursor.getString(offset + 6), // heureDebutPause
            cursor.getString(offset + 7), // heureFinPause
            cursor.getString(offset + 8), // heureFin
            cursor.getShort(offset + 9) != 0, // isTransfertServeur
            cursor.getLong(offset + 10), // clefCamion
            cursor.getShort(offset + 11) != 0, // is2Pause
            cursor.getString(offset + 12), // heureDebutPause2
            cursor.getString(offset + 13), // heureFinPause2
            cursor.getString(offset + 14) // dateCourantString
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Heures entity, int offset) {
        // Fills an existing Heures with the same mapping as the constructor call, creating a fresh
        // Date for dateCourant each time.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefHeure(cursor.getLong(offset + 1));
        entity.setClefChauffeur(cursor.getLong(offset + 2));
        entity.setDateCourant(new java.util.Date(cursor.getLong(offset + 3)));
        entity.setHeureDebut(cursor.getString(offset + 4));
        entity.setIsPause(cursor.getShort(offset + 5) != 0);
        entity.setHeureDebutPause(cursor.getString(offset + 6));
        entity.setHeureFinPause(cursor.getString(offset + 7));
        entity.setHeureFin(cursor.getString(offset + 8));
        entity.setIsTransfertServeur(cursor.getShort(offset + 9) != 0);
        entity.setClefCamion(cursor.getLong(offset + 10));
        entity.setIs2Pause(cursor.getShort(offset + 11) != 0);
        entity.setHeureDebutPause2(cursor.getString(offset + 12));
        entity.setHeureFinPause2(cursor.getString(offset + 13));
        entity.setDateCourantString(cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Heures entity, long rowId) {
        // Stores the returned rowid in the entity so later update or delete calls reach the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Heures entity) {
        // Returns null for a null entity and for one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Heures entity) {
        // entity must be non-null; the result is true once an id has been assigned or read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class modify entities in place, as updateKeyAfterInsert does when it
        // sets the id.
        return true;
    }
    
}
