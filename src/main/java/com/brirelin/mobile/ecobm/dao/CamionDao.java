/*
 * Stores Camion entities in the ECOBM_CAMION table through greenDAO's AbstractDao, which calls
 * these overrides while inserting, updating and loading. Fields go out through bindValues and come
 * back through readEntity, and updateKeyAfterInsert writes the new rowid into the entity. The five
 * columns keep one order everywhere: ordinal, SQL position, bind index minus one and cursor index
 * minus offset.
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
 * DAO for table "ECOBM_CAMION".
 */
public class CamionDao extends AbstractDao<Camion, Long> {

    public static final String TABLENAME = "ECOBM_CAMION";

    /**
     * Properties of entity Camion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; its Long type lets an unsaved Camion hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefCamion = new Property(1, int.class, "clefCamion", false, "CLEF_CAMION");
        public final static Property NumParc = new Property(2, String.class, "numParc", false, "NUM_PARC");
        public final static Property Immatriculation = new Property(3, String.class, "immatriculation", false, "IMMATRICULATION");
        public final static Property IsCollecteSelective = new Property(4, boolean.class, "isCollecteSelective", false, "IS_COLLECTE_SELECTIVE");
    }


    public CamionDao(DaoConfig config) {
        super(config);
    }

    public CamionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the keyword from the quoted table name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NUM_PARC and IMMATRICULATION are NOT NULL, so both strings must be set before insert; a
        // NULL _id lets SQLite assign the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CAMION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 1: clefCamion
                "\"NUM_PARC\" TEXT NOT NULL ," + // 2: numParc
                "\"IMMATRICULATION\" TEXT NOT NULL ," + // 3: immatriculation
                "\"IS_COLLECTE_SELECTIVE\" INTEGER NOT NULL );"); // 4: isCollecteSelective
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CAMION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Camion entity) {
        // Parameter 1 is bound only for a non-null id, so clearing prevents a previous id from
        // lingering in a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindString(3, entity.getNumParc());
        stmt.bindString(4, entity.getImmatriculation());
        // Stored as 1 or 0 in an INTEGER NOT NULL column.
        stmt.bindLong(5, entity.getIsCollecteSelective() ? 1L : 0L);
    }

    /**
     * Duplicate of the DatabaseStatement overload for a raw Android statement; keep both
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Camion entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefCamion());
        stmt.bindString(3, entity.getNumParc());
        stmt.bindString(4, entity.getImmatriculation());
        stmt.bindLong(5, entity.getIsCollecteSelective() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the Camion columns start anywhere in a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Camion readEntity(Cursor cursor, int offset) {
        // A NULL _id becomes a null Long, and isCollecteSelective is true for any non-zero stored
        // value.
        Camion entity = new Camion( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // clefCamion
                cursor.getString(offset + 2), // numParc
                cursor.getString(offset + 3), // immatriculation
                cursor.getShort(offset + 4) != 0 // isCollecteSelective
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Camion entity, int offset) {
        // Refills an existing Camion from the row, using the same indexes as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefCamion(cursor.getInt(offset + 1));
        entity.setNumParc(cursor.getString(offset + 2));
        entity.setImmatriculation(cursor.getString(offset + 3));
        entity.setIsCollecteSelective(cursor.getShort(offset + 4) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Camion entity, long rowId) {
        // _id aliases the SQLite rowid, so this rowid is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Camion entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(Camion entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Enables in-place update and refresh for Camion entities.
        return true;
    }

}
