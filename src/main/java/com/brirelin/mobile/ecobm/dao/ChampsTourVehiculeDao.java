/*
 * Maps ChampsTourVehicule objects to the ECOBM_CHAMPS_TOUR_VEHICULE table for greenDAO. Both data
 * columns can hold NULL. bindValues leaves a null field unbound, and readEntity checks each column
 * with isNull, so a missing key or label comes back as null. updateKeyAfterInsert copies the
 * generated rowid back to the entity after an insert.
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
 * DAO for table "ECOBM_CHAMPS_TOUR_VEHICULE".
*/
public class ChampsTourVehiculeDao extends AbstractDao<ChampsTourVehicule, Long> {

    public static final String TABLENAME = "ECOBM_CHAMPS_TOUR_VEHICULE";

    /**
     * Properties of entity ChampsTourVehicule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means bind index 2 and cursor column offset + 1; the column name is
         * CLEFCHAMPS_TOUR_VEHICULE, taken from the field name.
         */
        public final static Property ClefchampsTourVehicule = new Property(1, Integer.class, "clefchampsTourVehicule", false, "CLEFCHAMPS_TOUR_VEHICULE");
        public final static Property Libelle = new Property(2, String.class, "libelle", false, "LIBELLE");
    }


    public ChampsTourVehiculeDao(DaoConfig config) {
        super(config);
    }
    
    public ChampsTourVehiculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key and label columns have no NOT NULL constraint, unlike the other tables here, so
        // a partly filled item can still be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CHAMPS_TOUR_VEHICULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEFCHAMPS_TOUR_VEHICULE\" INTEGER," + // 1: clefchampsTourVehicule
                "\"LIBELLE\" TEXT);"); // 2: libelle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CHAMPS_TOUR_VEHICULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChampsTourVehicule entity) {
        // Clearing is needed because null fields are skipped rather than bound; without it, a
        // reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer clefchampsTourVehicule = entity.getClefchampsTourVehicule();
        if (clefchampsTourVehicule != null) {
            // Binds the int key as a long; a null key leaves parameter 2 as NULL after
            // clearBindings.
            stmt.bindLong(2, clefchampsTourVehicule);
        }
 
        String libelle = entity.getLibelle();
        if (libelle != null) {
            // A null label is skipped in the same way and is stored as NULL.
            stmt.bindString(3, libelle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChampsTourVehicule entity) {
        // Same binding as the DatabaseStatement overload, for the platform's SQLiteStatement;
        // change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer clefchampsTourVehicule = entity.getClefchampsTourVehicule();
        if (clefchampsTourVehicule != null) {
            stmt.bindLong(2, clefchampsTourVehicule);
        }
 
        String libelle = entity.getLibelle();
        if (libelle != null) {
            stmt.bindString(3, libelle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChampsTourVehicule readEntity(Cursor cursor, int offset) {
        ChampsTourVehicule entity = new ChampsTourVehicule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // clefchampsTourVehicule
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // libelle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChampsTourVehicule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same null handling as the constructor-based readEntity, applied to an existing object.
        entity.setClefchampsTourVehicule(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLibelle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChampsTourVehicule entity, long rowId) {
        // Stores the rowid that SQLite assigned, so the object now counts as stored for hasKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChampsTourVehicule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChampsTourVehicule entity) {
        // Dereferences the entity, so a null argument throws here, while getKey returns null for
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
    
}
