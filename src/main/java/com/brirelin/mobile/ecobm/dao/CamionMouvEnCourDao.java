/*
 * Maps CamionMouvEnCour objects to the ECOBM_CAMION_MOUV_ENCOURS table for greenDAO. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into an insert or update
 * statement. readKey and readEntity rebuild values from a cursor, starting at a given column
 * offset. updateKeyAfterInsert stores the new row id back on the entity. The column order in
 * Properties, in the CREATE statement, in the bind indexes and in the cursor offsets must stay the
 * same.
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
 * DAO for table "ECOBM_CAMION_MOUV_ENCOURS".
*/
public class CamionMouvEnCourDao extends AbstractDao<CamionMouvEnCour, Long> {

    public static final String TABLENAME = "ECOBM_CAMION_MOUV_ENCOURS";

    /**
     * Properties of entity CamionMouvEnCour.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key, stored in the _id column; the other
         * columns take ordinals 1 to 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefCamion = new Property(1, int.class, "clefCamion", false, "CLEF_CAMION");
        public final static Property ClefMouv = new Property(2, int.class, "clefMouv", false, "CLEF_MOUV");
        public final static Property ClefBon = new Property(3, int.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefParking = new Property(4, int.class, "clefParking", false, "CLEF_PARKING");
        /**
         * Declared boolean here but stored as INTEGER, with 1 for true and 0 for false.
         */
        public final static Property IsTransfertServeur = new Property(5, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    public CamionMouvEnCourDao(DaoConfig config) {
        super(config);
    }
    
    public CamionMouvEnCourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CAMION_MOUV_ENCOURS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 1: clefCamion
                "\"CLEF_MOUV\" INTEGER NOT NULL ," + // 2: clefMouv
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 3: clefBon
                "\"CLEF_PARKING\" INTEGER NOT NULL ," + // 4: clefParking
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 5: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CAMION_MOUV_ENCOURS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CamionMouvEnCour entity) {
        // Clearing first leaves parameter 1 as NULL when id is null, and SQLite then gives an
        // INTEGER PRIMARY KEY column a new rowid on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one; for example, clefParking has ordinal 4
        // and binds at index 5.
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindLong(3, entity.getClefMouv());
        stmt.bindLong(4, entity.getClefBon());
        stmt.bindLong(5, entity.getClefParking());
        // Booleans become 1L or 0L, which matches the INTEGER NOT NULL column.
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CamionMouvEnCour entity) {
        // Same binding as the DatabaseStatement overload, for the platform's SQLiteStatement;
        // change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindLong(3, entity.getClefMouv());
        stmt.bindLong(4, entity.getClefBon());
        stmt.bindLong(5, entity.getClefParking());
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row where this entity's columns do not start at
        // column 0, such as a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CamionMouvEnCour readEntity(Cursor cursor, int offset) {
        CamionMouvEnCour entity = new CamionMouvEnCour(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefCamion
            cursor.getInt(offset + 2), // clefMouv
            cursor.getInt(offset + 3), // clefBon
            cursor.getInt(offset + 4), // clefParking
            cursor.getShort(offset + 5) != 0 // isTransfertServeur
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CamionMouvEnCour entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefCamion(cursor.getInt(offset + 1));
        entity.setClefMouv(cursor.getInt(offset + 2));
        entity.setClefBon(cursor.getInt(offset + 3));
        entity.setClefParking(cursor.getInt(offset + 4));
        entity.setIsTransfertServeur(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CamionMouvEnCour entity, long rowId) {
        // Puts the rowid chosen by SQLite on the entity, so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CamionMouvEnCour entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CamionMouvEnCour entity) {
        // Unlike getKey, this does not accept a null entity; it dereferences the argument
        // directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }
    
}
