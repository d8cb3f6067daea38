/*
 * Maps ClientPrestation objects to the ECOBM_CLIENT table for greenDAO. The table has an _id key,
 * an integer client key, name and code texts, and a boolean stored as an integer, all NOT NULL
 * except _id. bindValues writes an entity into a statement in column order, and readEntity
 * rebuilds one from a cursor starting at an offset. updateKeyAfterInsert records the generated
 * rowid on the entity.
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
 * DAO for table "ECOBM_CLIENT".
*/
public class ClientPrestationDao extends AbstractDao<ClientPrestation, Long> {

    public static final String TABLENAME = "ECOBM_CLIENT";

    /**
     * Properties of entity ClientPrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefClient = new Property(1, int.class, "clefClient", false, "CLEF_CLIENT");
        public final static Property NomClient = new Property(2, String.class, "nomClient", false, "NOM_CLIENT");
        public final static Property CodeClient = new Property(3, String.class, "codeClient", false, "CODE_CLIENT");
        /**
         * Declared boolean but stored as INTEGER, with 1 for true and 0 for false.
         */
        public final static Property IsTrackDechet = new Property(4, boolean.class, "isTrackDechet", false, "IS_TRACK_DECHET");
    }


    public ClientPrestationDao(DaoConfig config) {
        super(config);
    }
    
    public ClientPrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CLIENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CLIENT\" INTEGER NOT NULL ," + // 1: clefClient
                "\"NOM_CLIENT\" TEXT NOT NULL ," + // 2: nomClient
                "\"CODE_CLIENT\" TEXT NOT NULL ," + // 3: codeClient
                "\"IS_TRACK_DECHET\" INTEGER NOT NULL );"); // 4: isTrackDechet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CLIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientPrestation entity) {
        // Clearing leaves index 1 as NULL when id is null, so SQLite picks a new rowid on insert.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefClient());
        // Name and code have no null check, so they must be set before saving, to match the NOT
        // NULL text columns.
        stmt.bindString(3, entity.getNomClient());
        stmt.bindString(4, entity.getCodeClient());
        // For example, true binds 1L at index 5, which is property ordinal 4 plus one.
        stmt.bindLong(5, entity.getIsTrackDechet() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientPrestation entity) {
        // Same binding as the DatabaseStatement overload, for the platform's SQLiteStatement;
        // change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefClient());
        stmt.bindString(3, entity.getNomClient());
        stmt.bindString(4, entity.getCodeClient());
        stmt.bindLong(5, entity.getIsTrackDechet() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClientPrestation readEntity(Cursor cursor, int offset) {
        ClientPrestation entity = new ClientPrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefClient
            cursor.getString(offset + 2), // nomClient
            cursor.getString(offset + 3), // codeClient
            cursor.getShort(offset + 4) != 0 // isTrackDechet
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClientPrestation entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefClient(cursor.getInt(offset + 1));
        entity.setNomClient(cursor.getString(offset + 2));
        entity.setCodeClient(cursor.getString(offset + 3));
        entity.setIsTrackDechet(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClientPrestation entity, long rowId) {
        // Saves the rowid that SQLite assigned, so the object now has a key for later updates.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClientPrestation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientPrestation entity) {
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
