/*
 * Stores TourVehicule objects in ECOBM_TOUR_VEHICULE through greenDAO's AbstractDao hooks. Unlike
 * the other tables here, every column besides _id accepts NULL, so bindValues skips each null
 * field and readEntity tests isNull on each column to give back null. Dates are stored as epoch
 * milliseconds and Booleans as 1 or 0 INTEGERs. The twelve positions must stay identical in
 * createTable, Properties, both bindValues overloads and both readEntity methods.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ECOBM_TOUR_VEHICULE".
*/
public class TourVehiculeDao extends AbstractDao<TourVehicule, Long> {

    public static final String TABLENAME = "ECOBM_TOUR_VEHICULE";

    /**
     * Properties of entity TourVehicule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Integer rather than int, so the property can carry null to match its nullable
         * column.
         */
        public final static Property ClefChampsTourVehicule = new Property(1, Integer.class, "clefChampsTourVehicule", false, "CLEF_CHAMPS_TOUR_VEHICULE");
        public final static Property LibelleChampsTourVehicule = new Property(2, String.class, "libelleChampsTourVehicule", false, "LIBELLE_CHAMPS_TOUR_VEHICULE");
        public final static Property ClefChauffeur = new Property(3, Integer.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        /**
         * Declared as Date but stored in an INTEGER column holding the getTime milliseconds.
         */
        public final static Property Date = new Property(4, Date.class, "date", false, "DATE");
        /**
         * null, true and false map to NULL, 1 and 0 in the INTEGER column.
         */
        public final static Property Valeur = new Property(5, Boolean.class, "valeur", false, "VALEUR");
        public final static Property LibelleComm = new Property(6, String.class, "libelleComm", false, "LIBELLE_COMM");
        public final static Property Heure = new Property(7, String.class, "heure", false, "HEURE");
        /**
         * The property name keeps its leading capital exactly as written, matching the
         * getIsTransfertServeur and setIsTransfertServeur accessors.
         */
        public final static Property IsTransfertServeur = new Property(8, Boolean.class, "IsTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property DateString = new Property(9, String.class, "dateString", false, "DATE_STRING");
        public final static Property NomImage = new Property(10, String.class, "nomImage", false, "NOM_IMAGE");
        public final static Property Base64 = new Property(11, String.class, "base64", false, "BASE64");
    }


    public TourVehiculeDao(DaoConfig config) {
        super(config);
    }
    
    public TourVehiculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column here carries NOT NULL, which is what allows bindValues to leave slots unbound
        // for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TOUR_VEHICULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHAMPS_TOUR_VEHICULE\" INTEGER," + // 1: clefChampsTourVehicule
                "\"LIBELLE_CHAMPS_TOUR_VEHICULE\" TEXT," + // 2: libelleChampsTourVehicule
                "\"CLEF_CHAUFFEUR\" INTEGER," + // 3: clefChauffeur
                "\"DATE\" INTEGER," + // 4: date
                "\"VALEUR\" INTEGER," + // 5: valeur
                "\"LIBELLE_COMM\" TEXT," + // 6: libelleComm
                "\"HEURE\" TEXT," + // 7: heure
                "\"IS_TRANSFERT_SERVEUR\" INTEGER," + // 8: IsTransfertServeur
                "\"DATE_STRING\" TEXT," + // 9: dateString
                "\"NOM_IMAGE\" TEXT," + // 10: nomImage
                "\"BASE64\" TEXT);"); // 11: base64
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TOUR_VEHICULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TourVehicule entity) {
        // Clearing matters most here: a null field leaves its slot unbound, and without clearing
        // that slot would keep the previous entity's value. Inserting one entity with heure set
        // and then one with heure null would otherwise store the first heure in the second row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer clefChampsTourVehicule = entity.getClefChampsTourVehicule();
        if (clefChampsTourVehicule != null) {
            // The Integer unboxes and widens to long only after the null check, since unboxing
            // null would throw NullPointerException.
            stmt.bindLong(2, clefChampsTourVehicule);
        }
 
        String libelleChampsTourVehicule = entity.getLibelleChampsTourVehicule();
        if (libelleChampsTourVehicule != null) {
            stmt.bindString(3, libelleChampsTourVehicule);
        }
 
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(4, clefChauffeur);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // A Date 1500 ms after the epoch is bound as 1500, and readEntity rebuilds it with new
            // Date(1500); millisecond precision, all a Date holds, survives the round trip.
            stmt.bindLong(5, date.getTime());
        }
 
        Boolean valeur = entity.getValeur();
        if (valeur != null) {
            // true is bound as 1 and false as 0; a null Boolean leaves the slot empty.
            stmt.bindLong(6, valeur ? 1L: 0L);
        }
 
        String libelleComm = entity.getLibelleComm();
        if (libelleComm != null) {
            stmt.bindString(7, libelleComm);
        }
 
        String heure = entity.getHeure();
        if (heure != null) {
            stmt.bindString(8, heure);
        }
 
        Boolean IsTransfertServeur = entity.getIsTransfertServeur();
        if (IsTransfertServeur != null) {
            stmt.bindLong(9, IsTransfertServeur ? 1L: 0L);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(10, dateString);
        }
 
        String nomImage = entity.getNomImage();
        if (nomImage != null) {
            stmt.bindString(11, nomImage);
        }
 
        String base64 = entity.getBase64();
        if (base64 != null) {
            stmt.bindString(12, base64);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TourVehicule entity) {
        // Mirror of the DatabaseStatement overload; all twelve slots and null checks must stay the
        // same in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer clefChampsTourVehicule = entity.getClefChampsTourVehicule();
        if (clefChampsTourVehicule != null) {
            stmt.bindLong(2, clefChampsTourVehicule);
        }
 
        String libelleChampsTourVehicule = entity.getLibelleChampsTourVehicule();
        if (libelleChampsTourVehicule != null) {
            stmt.bindString(3, libelleChampsTourVehicule);
        }
 
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(4, clefChauffeur);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
 
        Boolean valeur = entity.getValeur();
        if (valeur != null) {
            stmt.bindLong(6, valeur ? 1L: 0L);
        }
 
        String libelleComm = entity.getLibelleComm();
        if (libelleComm != null) {
            stmt.bindString(7, libelleComm);
        }
 
        String heure = entity.getHeure();
        if (heure != null) {
            stmt.bindString(8, heure);
        }
 
        Boolean IsTransfertServeur = entity.getIsTransfertServeur();
        if (IsTransfertServeur != null) {
            stmt.bindLong(9, IsTransfertServeur ? 1L: 0L);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(10, dateString);
        }
 
        String nomImage = entity.getNomImage();
        if (nomImage != null) {
            stmt.bindString(11, nomImage);
        }
 
        String base64 = entity.getBase64();
        if (base64 != null) {
            stmt.bindString(12, base64);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TourVehicule readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 11 and go positionally to TourVehicule's constructor;
        // several String and Integer arguments sit side by side, so a reordering would compile yet
        // mix fields.
        TourVehicule entity = new TourVehicule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // clefChampsTourVehicule
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // libelleChampsTourVehicule
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // clefChauffeur
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // date
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // valeur
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // libelleComm
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // heure
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // IsTransfertServeur
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dateString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nomImage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // base64
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TourVehicule entity, int offset) {
        // Writes every column into an existing object; each field is overwritten, so a NULL column
        // clears a value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChampsTourVehicule(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLibelleChampsTourVehicule(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClefChauffeur(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setValeur(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLibelleComm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeure(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsTransfertServeur(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setDateString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNomImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBase64(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TourVehicule entity, long rowId) {
        // Puts the row id SQLite generated into the entity so later updates and deletes can
        // address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TourVehicule entity) {
        // A null entity yields a null key rather than an exception; an entity never inserted also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TourVehicule entity) {
        // True only once an id has been set by a caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
