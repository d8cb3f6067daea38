/*
 * Maps DateMessage objects to rows of ECOBM_DATE_MESSAGE and back. Properties gives each column an
 * ordinal. bindValues writes an entity into a statement using ordinal plus one as the parameter
 * index, and the readers take a column at ordinal plus offset from a cursor. When the id is null,
 * SQLite picks the row id, and updateKeyAfterInsert writes it back into the entity.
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
 * DAO for table "ECOBM_DATE_MESSAGE".
*/
public class DateMessageDao extends AbstractDao<DateMessage, Long> {

    public static final String TABLENAME = "ECOBM_DATE_MESSAGE";

    /**
     * Properties of entity DateMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DateMessage = new Property(1, String.class, "dateMessage", false, "DATE_MESSAGE");
        /**
         * Declared as primitive long, so clefBon is never null and an entity whose clefBon was
         * never set stores 0.
         */
        public final static Property ClefBon = new Property(2, long.class, "clefBon", false, "CLEF_BON");
    }


    public DateMessageDao(DaoConfig config) {
        super(config);
    }
    
    public DateMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_DATE_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE_MESSAGE\" TEXT NOT NULL ," + // 1: dateMessage
                "\"CLEF_BON\" INTEGER NOT NULL );"); // 2: clefBon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_DATE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DateMessage entity) {
        // Clearing first matters when a statement is reused; without it, a previous entity's id
        // would stay bound whenever this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite receives NULL for the INTEGER PRIMARY
        // KEY and assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getDateMessage());
        stmt.bindLong(3, entity.getClefBon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DateMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so a DateMessage
        // without a date cannot be written.
        stmt.bindString(2, entity.getDateMessage());
        stmt.bindLong(3, entity.getClefBon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets the same reader
        // serve rows that hold other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DateMessage readEntity(Cursor cursor, int offset) {
        DateMessage entity = new DateMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // dateMessage
            cursor.getLong(offset + 2) // clefBon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DateMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateMessage(cursor.getString(offset + 1));
        entity.setClefBon(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DateMessage entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id returned by the insert is the _id value
        // itself, so after this the entity carries the key of its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DateMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DateMessage entity) {
        // Unlike getKey, this does not check for a null entity before reading its id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
