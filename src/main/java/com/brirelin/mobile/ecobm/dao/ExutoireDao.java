/*
 * Maps Exutoire objects to the ECOBM_EXUTOIRE table through greenDAO's AbstractDao. createTable
 * and dropTable manage the table. The base class uses bindValues to copy an entity into insert and
 * update statements, readEntity and readKey to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to store the new row id in the entity. Eleven columns share one order
 * across the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets.
 * Adding or moving a column means changing all four, and the constructor in Exutoire, in step.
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
 * DAO for table "ECOBM_EXUTOIRE".
*/
public class ExutoireDao extends AbstractDao<Exutoire, Long> {

    public static final String TABLENAME = "ECOBM_EXUTOIRE";

    /**
     * Properties of entity Exutoire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A property with ordinal n sits at cursor offset + n and binds at statement index n + 1.
         * For example, ClefOperationBenne with ordinal 10 binds at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefExutoireMobile = new Property(1, long.class, "clefExutoireMobile", false, "CLEF_EXUTOIRE_MOBILE");
        public final static Property NomExutoireMobile = new Property(2, String.class, "nomExutoireMobile", false, "NOM_EXUTOIRE_MOBILE");
        public final static Property Adresse1ExutoireMobile = new Property(3, String.class, "adresse1ExutoireMobile", false, "ADRESSE1_EXUTOIRE_MOBILE");
        public final static Property Adresse2ExutoireMobile = new Property(4, String.class, "adresse2ExutoireMobile", false, "ADRESSE2_EXUTOIRE_MOBILE");
        public final static Property Adresse3ExutoireMobile = new Property(5, String.class, "adresse3ExutoireMobile", false, "ADRESSE3_EXUTOIRE_MOBILE");
        public final static Property TelExutoireMobile = new Property(6, String.class, "telExutoireMobile", false, "TEL_EXUTOIRE_MOBILE");
        public final static Property CpExutoireMobile = new Property(7, String.class, "cpExutoireMobile", false, "CP_EXUTOIRE_MOBILE");
        public final static Property VilleExutoireMobile = new Property(8, String.class, "villeExutoireMobile", false, "VILLE_EXUTOIRE_MOBILE");
        public final static Property MailExutoireMobile = new Property(9, String.class, "mailExutoireMobile", false, "MAIL_EXUTOIRE_MOBILE");
        /**
         * Declared int.class, matching the int field and the getInt read below, while the column
         * itself is INTEGER.
         */
        public final static Property ClefOperationBenne = new Property(10, int.class, "clefOperationBenne", false, "CLEF_OPERATION_BENNE");
    }


    public ExutoireDao(DaoConfig config) {
        super(config);
    }
    
    public ExutoireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, so calling twice does nothing; false makes a
        // second call fail because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting with a NULL id lets
        // SQLite choose the key. All other columns, text included, are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_EXUTOIRE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_EXUTOIRE_MOBILE\" INTEGER NOT NULL ," + // 1: clefExutoireMobile
                "\"NOM_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 2: nomExutoireMobile
                "\"ADRESSE1_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 3: adresse1ExutoireMobile
                "\"ADRESSE2_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 4: adresse2ExutoireMobile
                "\"ADRESSE3_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 5: adresse3ExutoireMobile
                "\"TEL_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 6: telExutoireMobile
                "\"CP_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 7: cpExutoireMobile
                "\"VILLE_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 8: villeExutoireMobile
                "\"MAIL_EXUTOIRE_MOBILE\" TEXT NOT NULL ," + // 9: mailExutoireMobile
                "\"CLEF_OPERATION_BENNE\" INTEGER NOT NULL );"); // 10: clefOperationBenne
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_EXUTOIRE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Exutoire entity) {
        // Bindings are cleared first because id is bound only when non-null. Otherwise a reused
        // statement could insert the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefExutoireMobile());
        // Indexes 3 to 10 take the eight text fields in ordinal order. Any of them left null stops
        // the save, as every text column is NOT NULL.
        stmt.bindString(3, entity.getNomExutoireMobile());
        stmt.bindString(4, entity.getAdresse1ExutoireMobile());
        stmt.bindString(5, entity.getAdresse2ExutoireMobile());
        stmt.bindString(6, entity.getAdresse3ExutoireMobile());
        stmt.bindString(7, entity.getTelExutoireMobile());
        stmt.bindString(8, entity.getCpExutoireMobile());
        stmt.bindString(9, entity.getVilleExutoireMobile());
        stmt.bindString(10, entity.getMailExutoireMobile());
        // The int is widened to long for binding and comes back through getInt on read.
        stmt.bindLong(11, entity.getClefOperationBenne());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Exutoire entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; a change
        // to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefExutoireMobile());
        stmt.bindString(3, entity.getNomExutoireMobile());
        stmt.bindString(4, entity.getAdresse1ExutoireMobile());
        stmt.bindString(5, entity.getAdresse2ExutoireMobile());
        stmt.bindString(6, entity.getAdresse3ExutoireMobile());
        stmt.bindString(7, entity.getTelExutoireMobile());
        stmt.bindString(8, entity.getCpExutoireMobile());
        stmt.bindString(9, entity.getVilleExutoireMobile());
        stmt.bindString(10, entity.getMailExutoireMobile());
        stmt.bindLong(11, entity.getClefOperationBenne());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. A NULL _id gives null rather than a number, so a missing
        // key is not mistaken for a real one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Exutoire readEntity(Cursor cursor, int offset) {
        // Reads the row starting at column offset, which lets this entity's columns follow another
        // table's columns in a joined cursor. With offset 0, columns 0 to 10 fill the constructor
        // arguments in order.
        Exutoire entity = new Exutoire(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefExutoireMobile
            cursor.getString(offset + 2), // nomExutoireMobile
            cursor.getString(offset + 3), // adresse1ExutoireMobile
            cursor.getString(offset + 4), // adresse2ExutoireMobile
            cursor.getString(offset + 5), // adresse3ExutoireMobile
            cursor.getString(offset + 6), // telExutoireMobile
            cursor.getString(offset + 7), // cpExutoireMobile
            cursor.getString(offset + 8), // villeExutoireMobile
            cursor.getString(offset + 9), // mailExutoireMobile
            cursor.getInt(offset + 10) // clefOperationBenne
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Exutoire entity, int offset) {
        // Refreshes an existing object in place, setting every field from the row in the same
        // order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefExutoireMobile(cursor.getLong(offset + 1));
        entity.setNomExutoireMobile(cursor.getString(offset + 2));
        entity.setAdresse1ExutoireMobile(cursor.getString(offset + 3));
        entity.setAdresse2ExutoireMobile(cursor.getString(offset + 4));
        entity.setAdresse3ExutoireMobile(cursor.getString(offset + 5));
        entity.setTelExutoireMobile(cursor.getString(offset + 6));
        entity.setCpExutoireMobile(cursor.getString(offset + 7));
        entity.setVilleExutoireMobile(cursor.getString(offset + 8));
        entity.setMailExutoireMobile(cursor.getString(offset + 9));
        entity.setClefOperationBenne(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Exutoire entity, long rowId) {
        // After an insert with a null id, SQLite's new row id, for example 3, is written into the
        // entity and returned, so later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Exutoire entity) {
        // A null entity yields null here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Exutoire entity) {
        // Dereferences entity directly, so a null entity throws NullPointerException; a null id
        // reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write new keys back into Exutoire objects, which it does
        // through updateKeyAfterInsert.
        return true;
    }
    
}
