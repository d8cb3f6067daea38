/*
 * Stores PeseePontBascule objects in the ECOBM_PESEE_PONT_BASCULE table through greenDAO's
 * AbstractDao hooks. Entities are bound into prepared statements for insert and update, rebuilt or
 * refilled from cursor rows, and given their generated id after insert. All six columns besides
 * _id are NOT NULL, and their positions 0 to 5 must agree across createTable, Properties, both
 * bindValues overloads and both readEntity methods.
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
 * DAO for table "ECOBM_PESEE_PONT_BASCULE".
*/
public class PeseePontBasculeDao extends AbstractDao<PeseePontBascule, Long> {

    public static final String TABLENAME = "ECOBM_PESEE_PONT_BASCULE";

    /**
     * Properties of entity PeseePontBascule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the zero-based column position; Tare has ordinal 5, so it is bound at
         * index 6 and read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property Poids = new Property(2, String.class, "poids", false, "POIDS");
        public final static Property DrireCpt = new Property(3, String.class, "drireCpt", false, "DRIRE_CPT");
        public final static Property NumPesee = new Property(4, int.class, "numPesee", false, "NUM_PESEE");
        public final static Property Tare = new Property(5, int.class, "tare", false, "TARE");
    }


    public PeseePontBasculeDao(DaoConfig config) {
        super(config);
    }
    
    public PeseePontBasculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PESEE_PONT_BASCULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"POIDS\" TEXT NOT NULL ," + // 2: poids
                "\"DRIRE_CPT\" TEXT NOT NULL ," + // 3: drireCpt
                "\"NUM_PESEE\" INTEGER NOT NULL ," + // 4: numPesee
                "\"TARE\" INTEGER NOT NULL );"); // 5: tare
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PESEE_PONT_BASCULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PeseePontBascule entity) {
        // The statement may still hold the previous entity's values, so they are cleared before
        // binding this one.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 empty, letting SQLite generate the row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindString(3, entity.getPoids());
        stmt.bindString(4, entity.getDrireCpt());
        // The int fields numPesee and tare widen to long for bindLong and are narrowed back with
        // getInt in readEntity, which returns any int value unchanged.
        stmt.bindLong(5, entity.getNumPesee());
        stmt.bindLong(6, entity.getTare());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PeseePontBascule entity) {
        // Mirror of the DatabaseStatement overload; both must bind the same six slots in the same
        // order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindString(3, entity.getPoids());
        stmt.bindString(4, entity.getDrireCpt());
        stmt.bindLong(5, entity.getNumPesee());
        stmt.bindLong(6, entity.getTare());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PeseePontBascule readEntity(Cursor cursor, int offset) {
        // offset shifts every read, so with offset 3 the id comes from column 3, poids from 5 and
        // tare from 8.
        PeseePontBascule entity = new PeseePontBascule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getString(offset + 2), // poids
            cursor.getString(offset + 3), // drireCpt
            cursor.getInt(offset + 4), // numPesee
            cursor.getInt(offset + 5) // tare
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PeseePontBascule entity, int offset) {
        // Overwrites every field of an existing object from the row instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setPoids(cursor.getString(offset + 2));
        entity.setDrireCpt(cursor.getString(offset + 3));
        entity.setNumPesee(cursor.getInt(offset + 4));
        entity.setTare(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PeseePontBascule entity, long rowId) {
        // Stores the SQLite row id in the entity and returns it as the key greenDAO uses for this
        // object.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PeseePontBascule entity) {
        // Returns null for a null entity instead of throwing, and null as well for an entity not
        // yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PeseePontBascule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
