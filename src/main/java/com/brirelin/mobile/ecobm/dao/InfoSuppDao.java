/*
 * Maps InfoSupp objects to the ECOBM_INFO_SUPP table through greenDAO's AbstractDao, keyed by the
 * Long _id column. Writes go through a bindValues overload that fills parameters 1 to 7 in
 * Property order and turns the boolean into 1 or 0. Reads go through readKey and readEntity from a
 * given cursor offset, and turn that column back into a boolean. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey read it from
 * there.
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
 * DAO for table "ECOBM_INFO_SUPP".
*/
public class InfoSuppDao extends AbstractDao<InfoSupp, Long> {

    public static final String TABLENAME = "ECOBM_INFO_SUPP";

    /**
     * Properties of entity InfoSupp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 6 and match the column order in createTable, and each ordinal
         * plus one is its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefChauffeur = new Property(1, long.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property ClefCamion = new Property(2, long.class, "clefCamion", false, "CLEF_CAMION");
        public final static Property Litrage = new Property(3, double.class, "litrage", false, "LITRAGE");
        public final static Property KmDebut = new Property(4, int.class, "kmDebut", false, "KM_DEBUT");
        public final static Property KmFin = new Property(5, int.class, "kmFin", false, "KM_FIN");
        /**
         * SQLite has no boolean type, so this column holds an INTEGER written as 1 or 0.
         */
        public final static Property IsTransfertServeur = new Property(6, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    public InfoSuppDao(DaoConfig config) {
        super(config);
    }
    
    public InfoSuppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_INFO_SUPP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 1: clefChauffeur
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 2: clefCamion
                "\"LITRAGE\" REAL NOT NULL ," + // 3: litrage
                "\"KM_DEBUT\" INTEGER NOT NULL ," + // 4: kmDebut
                "\"KM_FIN\" INTEGER NOT NULL ," + // 5: kmFin
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 6: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_INFO_SUPP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoSupp entity) {
        // Clearing first leaves parameter 1 NULL when the id is null, so SQLite picks a new rowid
        // for the INTEGER PRIMARY KEY on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());
        stmt.bindLong(3, entity.getClefCamion());
        stmt.bindDouble(4, entity.getLitrage());
        // The kmDebut and kmFin fields are ints, widened to long for binding and read back with
        // getInt.
        stmt.bindLong(5, entity.getKmDebut());
        stmt.bindLong(6, entity.getKmFin());
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoSupp entity) {
        // Mirrors the DatabaseStatement overload for raw Android statements, so a column change
        // must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());
        stmt.bindLong(3, entity.getClefCamion());
        stmt.bindDouble(4, entity.getLitrage());
        stmt.bindLong(5, entity.getKmDebut());
        stmt.bindLong(6, entity.getKmFin());
        stmt.bindLong(7, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InfoSupp readEntity(Cursor cursor, int offset) {
        // Columns are read from the offset onward in Property order. The flag comes back true for
        // any nonzero value, so a stored 1 yields true and a stored 0 yields false.
        InfoSupp entity = new InfoSupp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefChauffeur
            cursor.getLong(offset + 2), // clefCamion
            cursor.getDouble(offset + 3), // litrage
            cursor.getInt(offset + 4), // kmDebut
            cursor.getInt(offset + 5), // kmFin
            cursor.getShort(offset + 6) != 0 // isTransfertServeur
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfoSupp entity, int offset) {
        // Refills an existing instance in place, using the same column layout as the readEntity
        // that builds a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChauffeur(cursor.getLong(offset + 1));
        entity.setClefCamion(cursor.getLong(offset + 2));
        entity.setLitrage(cursor.getDouble(offset + 3));
        entity.setKmDebut(cursor.getInt(offset + 4));
        entity.setKmFin(cursor.getInt(offset + 5));
        entity.setIsTransfertServeur(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InfoSupp entity, long rowId) {
        // The rowId is the _id SQLite assigned, and storing it makes hasKey true and getKey return
        // that key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InfoSupp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoSupp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
