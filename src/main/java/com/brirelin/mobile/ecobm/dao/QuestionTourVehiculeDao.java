/*
 * Maps a three-field entity, made of an id, a date and a text choice, to a SQLite table through
 * greenDAO's AbstractDao. The date is stored as epoch milliseconds in an INTEGER column, and both
 * non-key columns accept NULL. bindValues leaves any null field unbound so that it is stored as
 * NULL. Each readEntity method checks every column for NULL before converting it, so a missing
 * value comes back as null instead of a zero date or an empty string. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ECOBM_QUESTION_TOUR_VEHICULE".
*/
public class QuestionTourVehiculeDao extends AbstractDao<QuestionTourVehicule, Long> {

    public static final String TABLENAME = "ECOBM_QUESTION_TOUR_VEHICULE";

    /**
     * Properties of entity QuestionTourVehicule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as a long count of milliseconds in an INTEGER column, not as text.
         */
        public final static Property Date = new Property(1, Date.class, "date", false, "DATE");
        public final static Property Choix = new Property(2, String.class, "choix", false, "CHOIX");
    }


    public QuestionTourVehiculeDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionTourVehiculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the key, DATE and CHOIX carry no NOT NULL constraint, so either may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_QUESTION_TOUR_VEHICULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"CHOIX\" TEXT);"); // 2: choix
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_QUESTION_TOUR_VEHICULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionTourVehicule entity) {
        // Clearing is needed here because each field below is bound only when non-null. Without
        // it, a reused statement could keep the previous entity's values in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getTime converts the date to milliseconds since the epoch. A date of 1500 ms after the
        // epoch is stored as 1500.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
 
        // A null choix is left unbound and is therefore stored as NULL.
        String choix = entity.getChoix();
        if (choix != null) {
            stmt.bindString(3, choix);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionTourVehicule entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Both bodies must
        // stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
 
        String choix = entity.getChoix();
        if (choix != null) {
            stmt.bindString(3, choix);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionTourVehicule readEntity(Cursor cursor, int offset) {
        // The date column is turned back into a Date from its millisecond value, so a stored 1500
        // becomes new Date(1500). NULL in either column gives null.
        QuestionTourVehicule entity = new QuestionTourVehicule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // choix
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionTourVehicule entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same NULL checks as the constructor-based readEntity, applied to an existing instance.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setChoix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuestionTourVehicule entity, long rowId) {
        // Stores the row id SQLite generated, so the object now refers to its inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionTourVehicule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(QuestionTourVehicule entity) {
        // The entity must not be null here, unlike with getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
