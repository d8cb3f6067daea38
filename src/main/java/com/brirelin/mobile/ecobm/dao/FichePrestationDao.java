/*
 * Maps FichePrestation objects to the ECOBM_FICHE_PRESTATION SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. On writes, AbstractDao calls a bindValues overload
 * that fills parameters 1 to 4 in Property order. On reads, it calls readKey and readEntity with
 * the cursor offset where this entity's columns start. After an insert, updateKeyAfterInsert
 * stores SQLite's new row id in the entity, and getKey and hasKey read it from there.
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
 * DAO for table "ECOBM_FICHE_PRESTATION".
*/
public class FichePrestationDao extends AbstractDao<FichePrestation, Long> {

    public static final String TABLENAME = "ECOBM_FICHE_PRESTATION";

    /**
     * Properties of entity FichePrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's place in createTable, and the ordinal plus one is its
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTypeContenant = new Property(1, long.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property LibelleTypeContenant = new Property(2, String.class, "libelleTypeContenant", false, "LIBELLE_TYPE_CONTENANT");
        public final static Property ClefBon = new Property(3, long.class, "clefBon", false, "CLEF_BON");
    }


    public FichePrestationDao(DaoConfig config) {
        super(config);
    }
    
    public FichePrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_FICHE_PRESTATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 1: clefTypeContenant
                "\"LIBELLE_TYPE_CONTENANT\" TEXT NOT NULL ," + // 2: libelleTypeContenant
                "\"CLEF_BON\" INTEGER NOT NULL );"); // 3: clefBon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_FICHE_PRESTATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FichePrestation entity) {
        // Clearing first makes a reused statement start from all-null parameters, so a null id
        // leaves parameter 1 NULL and the INTEGER PRIMARY KEY column takes a fresh rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeContenant());
        // The column is NOT NULL and Android's bindString throws IllegalArgumentException on null,
        // so the label must be set before an insert or update.
        stmt.bindString(3, entity.getLibelleTypeContenant());
        stmt.bindLong(4, entity.getClefBon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FichePrestation entity) {
        // Binds the same values as the DatabaseStatement overload, for raw Android statements, so
        // any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeContenant());
        stmt.bindString(3, entity.getLibelleTypeContenant());
        stmt.bindLong(4, entity.getClefBon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FichePrestation readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row, 0 for a plain table query,
        // and the four columns follow in Property order.
        FichePrestation entity = new FichePrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefTypeContenant
            cursor.getString(offset + 2), // libelleTypeContenant
            cursor.getLong(offset + 3) // clefBon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FichePrestation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTypeContenant(cursor.getLong(offset + 1));
        entity.setLibelleTypeContenant(cursor.getString(offset + 2));
        entity.setClefBon(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FichePrestation entity, long rowId) {
        // The rowId is the value SQLite assigned to _id, so after this the entity and the database
        // agree on the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FichePrestation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FichePrestation entity) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
