/*
 * Maps InfosMouvement objects to the ECOBM_INFOS_MOUVEMENT table through greenDAO's AbstractDao,
 * keyed by the Long _id column. A bindValues overload writes ten columns as parameters 1 to 10 in
 * Property order, and readEntity reads them back from a cursor offset in the same order. The bon
 * number, image name, date and time go in as TEXT, the two coordinates as REAL and the flag as an
 * INTEGER 1 or 0. updateKeyAfterInsert copies SQLite's new row id into the entity, and getKey and
 * hasKey read it back.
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
 * DAO for table "ECOBM_INFOS_MOUVEMENT".
 * It has no LIBELLE_NC column: EcoBMOpenHelper rebuilds an older table that has one.
*/
public class InfosMouvementDao extends AbstractDao<InfosMouvement, Long> {

    public static final String TABLENAME = "ECOBM_INFOS_MOUVEMENT";

    /**
     * Properties of entity InfosMouvement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 set the column order used by createTable and readEntity. Each column's
         * bind index is its ordinal plus one, so XHorodatage at ordinal 7 binds at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefMouvCourant = new Property(2, long.class, "clefMouvCourant", false, "CLEF_MOUV_COURANT");
        public final static Property NumBon = new Property(3, String.class, "numBon", false, "NUM_BON");
        public final static Property NameImage = new Property(4, String.class, "nameImage", false, "NAME_IMAGE");
        public final static Property DateHorodatage = new Property(5, String.class, "dateHorodatage", false, "DATE_HORODATAGE");
        public final static Property HeureHorodatage = new Property(6, String.class, "heureHorodatage", false, "HEURE_HORODATAGE");
        public final static Property XHorodatage = new Property(7, double.class, "xHorodatage", false, "X_HORODATAGE");
        public final static Property YHorodatage = new Property(8, double.class, "yHorodatage", false, "Y_HORODATAGE");
        public final static Property IsTransfertServeur = new Property(9, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    public InfosMouvementDao(DaoConfig config) {
        super(config);
    }
    
    public InfosMouvementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing for an existing table instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_INFOS_MOUVEMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_MOUV_COURANT\" INTEGER NOT NULL ," + // 2: clefMouvCourant
                "\"NUM_BON\" TEXT NOT NULL ," + // 3: numBon
                "\"NAME_IMAGE\" TEXT NOT NULL ," + // 4: nameImage
                "\"DATE_HORODATAGE\" TEXT NOT NULL ," + // 5: dateHorodatage
                "\"HEURE_HORODATAGE\" TEXT NOT NULL ," + // 6: heureHorodatage
                "\"X_HORODATAGE\" REAL NOT NULL ," + // 7: xHorodatage
                "\"Y_HORODATAGE\" REAL NOT NULL ," + // 8: yHorodatage
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 9: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_INFOS_MOUVEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfosMouvement entity) {
        // Starting from cleared bindings means a null id leaves parameter 1 NULL, and SQLite then
        // assigns the next rowid to the INTEGER PRIMARY KEY.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefMouvCourant());
        // All four text columns are NOT NULL and Android's bindString throws
        // IllegalArgumentException on null, so numBon, nameImage and both timestamp strings must
        // be set before saving.
        stmt.bindString(4, entity.getNumBon());
        stmt.bindString(5, entity.getNameImage());
        stmt.bindString(6, entity.getDateHorodatage());
        stmt.bindString(7, entity.getHeureHorodatage());
        // The coordinates are bound as doubles into REAL columns, which hold the same 8-byte
        // floating-point form, so no precision is lost on the way in.
        stmt.bindDouble(8, entity.getXHorodatage());
        stmt.bindDouble(9, entity.getYHorodatage());
        // The boolean becomes 1 for true and 0 for false.
        stmt.bindLong(10, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfosMouvement entity) {
        // Makes the same ten bindings for raw Android statements, so any column change must be
        // repeated here.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefMouvCourant());
        stmt.bindString(4, entity.getNumBon());
        stmt.bindString(5, entity.getNameImage());
        stmt.bindString(6, entity.getDateHorodatage());
        stmt.bindString(7, entity.getHeureHorodatage());
        stmt.bindDouble(8, entity.getXHorodatage());
        stmt.bindDouble(9, entity.getYHorodatage());
        stmt.bindLong(10, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InfosMouvement readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's first column sits in the cursor row, 0 for a plain
        // table query. A stored flag of 1 reads as true because any nonzero short counts as true.
        InfosMouvement entity = new InfosMouvement(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getLong(offset + 2), // clefMouvCourant
            cursor.getString(offset + 3), // numBon
            cursor.getString(offset + 4), // nameImage
            cursor.getString(offset + 5), // dateHorodatage
            cursor.getString(offset + 6), // heureHorodatage
            cursor.getDouble(offset + 7), // xHorodatage
            cursor.getDouble(offset + 8), // yHorodatage
            cursor.getShort(offset + 9) != 0 // isTransfertServeur
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfosMouvement entity, int offset) {
        // Overwrites every field of the given instance, id included, from the same column layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefMouvCourant(cursor.getLong(offset + 2));
        entity.setNumBon(cursor.getString(offset + 3));
        entity.setNameImage(cursor.getString(offset + 4));
        entity.setDateHorodatage(cursor.getString(offset + 5));
        entity.setHeureHorodatage(cursor.getString(offset + 6));
        entity.setXHorodatage(cursor.getDouble(offset + 7));
        entity.setYHorodatage(cursor.getDouble(offset + 8));
        entity.setIsTransfertServeur(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InfosMouvement entity, long rowId) {
        // The rowId is the _id value SQLite assigned on insert, and after this hasKey returns true
        // for the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InfosMouvement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfosMouvement entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write values back into these entities, such as
        // the key set in updateKeyAfterInsert.
        return true;
    }
    
}
