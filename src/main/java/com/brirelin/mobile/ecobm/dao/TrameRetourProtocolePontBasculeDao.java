/*
 * Maps TrameRetourProtocolePontBascule objects to the ECOBM_TRAME_RETOUR_PONT_BASCULE table with
 * greenDAO. Properties gives each of the six fields its ordinal and column name; createTable
 * declares the columns in the same order; bindValues writes them to statement slots 1 to 6;
 * readEntity reads them from cursor columns offset + 0 to offset + 5. An insert with a null id
 * lets SQLite assign the row id, which updateKeyAfterInsert copies back so hasKey and later
 * updates work.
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
 * DAO for table "ECOBM_TRAME_RETOUR_PONT_BASCULE".
*/
public class TrameRetourProtocolePontBasculeDao extends AbstractDao<TrameRetourProtocolePontBascule, Long> {

    public static final String TABLENAME = "ECOBM_TRAME_RETOUR_PONT_BASCULE";

    /**
     * Properties of entity TrameRetourProtocolePontBascule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; the id is the only column read as nullable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTrameRetour = new Property(1, long.class, "clefTrameRetour", false, "CLEF_TRAME_RETOUR");
        public final static Property ClefProtocolePont = new Property(2, long.class, "clefProtocolePont", false, "CLEF_PROTOCOLE_PONT");
        public final static Property ClefTypeInfo = new Property(3, long.class, "clefTypeInfo", false, "CLEF_TYPE_INFO");
        /**
         * The two positions are declared with int.class, so the cursor reads them with getInt.
         */
        public final static Property PositionDebut = new Property(4, int.class, "positionDebut", false, "POSITION_DEBUT");
        public final static Property PositionFin = new Property(5, int.class, "positionFin", false, "POSITION_FIN");
    }


    public TrameRetourProtocolePontBasculeDao(DaoConfig config) {
        super(config);
    }
    
    public TrameRetourProtocolePontBasculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " only when requested, so creating an existing table is then a
        // no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, since reading goes by position, not by
        // name.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TRAME_RETOUR_PONT_BASCULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TRAME_RETOUR\" INTEGER NOT NULL ," + // 1: clefTrameRetour
                "\"CLEF_PROTOCOLE_PONT\" INTEGER NOT NULL ," + // 2: clefProtocolePont
                "\"CLEF_TYPE_INFO\" INTEGER NOT NULL ," + // 3: clefTypeInfo
                "\"POSITION_DEBUT\" INTEGER NOT NULL ," + // 4: positionDebut
                "\"POSITION_FIN\" INTEGER NOT NULL );"); // 5: positionFin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TRAME_RETOUR_PONT_BASCULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrameRetourProtocolePontBascule entity) {
        // Clearing prevents a previous entity's id from lingering in slot 1 when this entity's id
        // is null.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so SQLite assigns the next rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTrameRetour());
        stmt.bindLong(3, entity.getClefProtocolePont());
        stmt.bindLong(4, entity.getClefTypeInfo());
        stmt.bindLong(5, entity.getPositionDebut());
        // The int positions widen to long for binding; on reading, getInt takes them back, so
        // values stay within int range.
        stmt.bindLong(6, entity.getPositionFin());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrameRetourProtocolePontBascule entity) {
        // Same binding as the DatabaseStatement overload; both must change together when a column
        // changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTrameRetour());
        stmt.bindLong(3, entity.getClefProtocolePont());
        stmt.bindLong(4, entity.getClefTypeInfo());
        stmt.bindLong(5, entity.getPositionDebut());
        stmt.bindLong(6, entity.getPositionFin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key alone, from column offset + 0, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrameRetourProtocolePontBascule readEntity(Cursor cursor, int offset) {
        // Arguments are in column order; only the id is null-checked because the other columns are
        // NOT NULL.
        TrameRetourProtocolePontBascule entity = new TrameRetourProtocolePontBascule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefTrameRetour
            cursor.getLong(offset + 2), // clefProtocolePont
            cursor.getLong(offset + 3), // clefTypeInfo
            cursor.getInt(offset + 4), // positionDebut
            cursor.getInt(offset + 5) // positionFin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrameRetourProtocolePontBascule entity, int offset) {
        // Overwrites every field of an existing object from the cursor, with the same column
        // mapping as the version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTrameRetour(cursor.getLong(offset + 1));
        entity.setClefProtocolePont(cursor.getLong(offset + 2));
        entity.setClefTypeInfo(cursor.getLong(offset + 3));
        entity.setPositionDebut(cursor.getInt(offset + 4));
        entity.setPositionFin(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrameRetourProtocolePontBascule entity, long rowId) {
        // Example: SQLite returns row 12 for a new entity; its id becomes 12 and 12 is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrameRetourProtocolePontBascule entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrameRetourProtocolePontBascule entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows updates of stored rows, not only inserts and reads.
        return true;
    }
    
}
