/*
 * Maps ConsommationCarburant objects to the ECOBM_CONSOMMATION_CARBURANT table for the greenDAO
 * base class, which calls createTable when it builds the schema and the bind and read methods on
 * every insert, update and load. Eight columns follow one order shared by the Properties ordinals,
 * the 1-based bind parameters and the 0-based cursor offsets. Adding or moving a column means
 * changing all three together, plus createTable. Keys come from SQLite: a null id binds as NULL,
 * and updateKeyAfterInsert copies the assigned row id back into the entity.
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
 * DAO for table "ECOBM_CONSOMMATION_CARBURANT".
 * Its transfer flag has the column name of InfoSupp's (IS_TRANSFERT_SERVEUR), which Utils queries.
*/
public class ConsommationCarburantDao extends AbstractDao<ConsommationCarburant, Long> {

    public static final String TABLENAME = "ECOBM_CONSOMMATION_CARBURANT";

    /**
     * Properties of entity ConsommationCarburant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefCamion = new Property(1, int.class, "clefCamion", false, "CLEF_CAMION");
        public final static Property Distance = new Property(2, double.class, "distance", false, "DISTANCE");
        public final static Property Quantite = new Property(3, double.class, "quantite", false, "QUANTITE");
        public final static Property Montant = new Property(4, double.class, "montant", false, "MONTANT");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Heure = new Property(6, String.class, "heure", false, "HEURE");
        /**
         * Usable in query conditions such as IsTransfertServeur.eq(false) to select fill-ups not
         * yet flagged as sent, since the stored values are 1 and 0.
         */
        public final static Property IsTransfertServeur = new Property(7, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    public ConsommationCarburantDao(DaoConfig config) {
        super(config);
    }
    
    public ConsommationCarburantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is the only difference between the two modes; the column list
        // is the same.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CONSOMMATION_CARBURANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 1: clefCamion
                "\"DISTANCE\" REAL NOT NULL ," + // 2: distance
                "\"QUANTITE\" REAL NOT NULL ," + // 3: quantite
                "\"MONTANT\" REAL NOT NULL ," + // 4: montant
                "\"DATE\" TEXT NOT NULL ," + // 5: date
                "\"HEURE\" TEXT NOT NULL ," + // 6: heure
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 7: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CONSOMMATION_CARBURANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsommationCarburant entity) {
        // Clearing first makes the id parameter NULL when the entity has no id, so SQLite assigns
        // a fresh row id instead of reusing a value left from an earlier insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindDouble(3, entity.getDistance());
        stmt.bindDouble(4, entity.getQuantite());
        stmt.bindDouble(5, entity.getMontant());
        // bindString does not accept null, so a fill-up with no date or time fails here, before
        // the NOT NULL constraint is reached.
        stmt.bindString(6, entity.getDate());
        stmt.bindString(7, entity.getHeure());
        // true becomes 1 and false becomes 0, and readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(8, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    /**
     * Mirror of the overload above; keep both in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsommationCarburant entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindDouble(3, entity.getDistance());
        stmt.bindDouble(4, entity.getQuantite());
        stmt.bindDouble(5, entity.getMontant());
        stmt.bindString(6, entity.getDate());
        stmt.bindString(7, entity.getHeure());
        stmt.bindLong(8, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConsommationCarburant readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, distance comes
        // from column 2 and the flag from column 7; with offset 3, they come from columns 5 and
        // 10.
        ConsommationCarburant entity = new ConsommationCarburant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefCamion
            cursor.getDouble(offset + 2), // distance
            cursor.getDouble(offset + 3), // quantite
            cursor.getDouble(offset + 4), // montant
            cursor.getString(offset + 5), // date
            cursor.getString(offset + 6), // heure
            cursor.getShort(offset + 7) != 0 // isTransfertServeur
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the current cursor row, using the same
     * offsets.
     */
    @Override
    public void readEntity(Cursor cursor, ConsommationCarburant entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefCamion(cursor.getInt(offset + 1));
        entity.setDistance(cursor.getDouble(offset + 2));
        entity.setQuantite(cursor.getDouble(offset + 3));
        entity.setMontant(cursor.getDouble(offset + 4));
        entity.setDate(cursor.getString(offset + 5));
        entity.setHeure(cursor.getString(offset + 6));
        entity.setIsTransfertServeur(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConsommationCarburant entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id SQLite reports is the key itself, and
        // storing it keeps the entity matched to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConsommationCarburant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConsommationCarburant entity) {
        // Dereferences entity, so unlike getKey it does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
