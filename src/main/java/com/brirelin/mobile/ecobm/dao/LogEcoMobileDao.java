/*
 * Maps LogEcoMobile records to and from the SQLite table ECOBM_LOG through greenDAO's AbstractDao.
 * Each column has one index that must agree in four places: Properties ordinal N, the N-th column
 * in createTable, statement bind position N+1 in both bindValues overloads, and cursor position
 * offset+N in readKey and both readEntity methods. On insert, AbstractDao binds the record with
 * bindValues and then hands the new row id to updateKeyAfterInsert. On load, it uses readKey and
 * readEntity to build or refresh records. Adding or moving a column means changing all four places
 * together.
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
 * DAO for table "ECOBM_LOG".
*/
public class LogEcoMobileDao extends AbstractDao<LogEcoMobile, Long> {

    /**
     * The table name that greenDAO uses when it builds its own SQL. createTable and dropTable
     * write the same name as a literal, so renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "ECOBM_LOG";

    /**
     * Properties of entity LogEcoMobile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and is stored in "_id". The ordinal is also the column's
         * position, so it equals the cursor offset used for this column in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HeureLog = new Property(1, String.class, "heureLog", false, "HEURE_LOG");
        public final static Property CoordGPSLat = new Property(2, double.class, "coordGPSLat", false, "COORD_GPSLAT");
        public final static Property CoordGPSLong = new Property(3, double.class, "coordGPSLong", false, "COORD_GPSLONG");
        public final static Property ClefTypeOperation = new Property(4, int.class, "clefTypeOperation", false, "CLEF_TYPE_OPERATION");
        /**
         * A Java boolean with no SQL boolean type behind it. The column is INTEGER and holds 0 or
         * 1.
         */
        public final static Property IsTransfertServeur = new Property(5, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefBon = new Property(6, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefBenneChantiers = new Property(7, long.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        /**
         * Properties from here to the end use wrapper classes, matching the table columns that
         * allow NULL.
         */
        public final static Property Vitesse = new Property(8, Double.class, "vitesse", false, "VITESSE");
        public final static Property Precision = new Property(9, Double.class, "precision", false, "PRECISION");
        public final static Property DateLogString = new Property(10, String.class, "dateLogString", false, "DATE_LOG_STRING");
        public final static Property DeviceID = new Property(11, String.class, "deviceID", false, "DEVICE_ID");
        public final static Property TypeUser = new Property(12, String.class, "typeUser", false, "TYPE_USER");
        public final static Property ClefChauffeur = new Property(13, Integer.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property Version = new Property(14, String.class, "version", false, "VERSION");
        public final static Property ClefTypeHorodatage = new Property(15, Integer.class, "clefTypeHorodatage", false, "CLEF_TYPE_HORODATAGE");
        public final static Property VersionAndroid = new Property(16, String.class, "versionAndroid", false, "VERSION_ANDROID");
        public final static Property ClefTournee = new Property(17, Integer.class, "clefTournee", false, "CLEF_TOURNEE");
    }


    public LogEcoMobileDao(DaoConfig config) {
        super(config);
    }
    
    public LogEcoMobileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed. For example, ifNotExists=true gives CREATE
        // TABLE IF NOT EXISTS "ECOBM_LOG" (...), and false gives CREATE TABLE "ECOBM_LOG" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so inserting a
        // NULL id lets SQLite pick the next row id. Columns 1 to 7 are NOT NULL to match the
        // primitive fields, and columns 8 to 17 accept NULL to match the wrapper fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEURE_LOG\" TEXT NOT NULL ," + // 1: heureLog
                "\"COORD_GPSLAT\" REAL NOT NULL ," + // 2: coordGPSLat
                "\"COORD_GPSLONG\" REAL NOT NULL ," + // 3: coordGPSLong
                "\"CLEF_TYPE_OPERATION\" INTEGER NOT NULL ," + // 4: clefTypeOperation
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 5: isTransfertServeur
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 6: clefBon
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 7: clefBenneChantiers
                "\"VITESSE\" REAL," + // 8: vitesse
                "\"PRECISION\" REAL," + // 9: precision
                "\"DATE_LOG_STRING\" TEXT," + // 10: dateLogString
                "\"DEVICE_ID\" TEXT," + // 11: deviceID
                "\"TYPE_USER\" TEXT," + // 12: typeUser
                "\"CLEF_CHAUFFEUR\" INTEGER," + // 13: clefChauffeur
                "\"VERSION\" TEXT," + // 14: version
                "\"CLEF_TYPE_HORODATAGE\" INTEGER," + // 15: clefTypeHorodatage
                "\"VERSION_ANDROID\" TEXT," + // 16: versionAndroid
                "\"CLEF_TOURNEE\" INTEGER);"); // 17: clefTournee
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists=true gives DROP TABLE IF EXISTS "ECOBM_LOG". With false, dropping
        // a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogEcoMobile entity) {
        // The compiled statement is reused across records. Without clearing, a nullable column
        // skipped below because its value is null would keep the value bound for the previous
        // record. After clearing, every skipped parameter is sent as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the row id, which then
        // reaches updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // heureLog is bound with no null check, and its column is NOT NULL, so a record reaching
        // this point needs a non-null value.
        stmt.bindString(2, entity.getHeureLog());
        stmt.bindDouble(3, entity.getCoordGPSLat());
        stmt.bindDouble(4, entity.getCoordGPSLong());
        stmt.bindLong(5, entity.getClefTypeOperation());
        // The boolean becomes 1L for true and 0L for false, matching the getShort(...) != 0
        // decoding in readEntity.
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(7, entity.getClefBon());
        stmt.bindLong(8, entity.getClefBenneChantiers());
 
        // From here on, each wrapper value is bound only when non-null. Otherwise the cleared
        // parameter stays NULL; for example, vitesse = null stores NULL in VITESSE rather than
        // 0.0.
        Double vitesse = entity.getVitesse();
        if (vitesse != null) {
            stmt.bindDouble(9, vitesse);
        }
 
        Double precision = entity.getPrecision();
        if (precision != null) {
            stmt.bindDouble(10, precision);
        }
 
        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(11, dateLogString);
        }
 
        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(12, deviceID);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(13, typeUser);
        }
 
        // An Integer is widened to long for bindLong. On read, getInt narrows it back, which is
        // lossless for any value written here.
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(14, clefChauffeur);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(15, version);
        }
 
        Integer clefTypeHorodatage = entity.getClefTypeHorodatage();
        if (clefTypeHorodatage != null) {
            stmt.bindLong(16, clefTypeHorodatage);
        }
 
        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(17, versionAndroid);
        }
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(18, clefTournee);
        }
    }

    /**
     * Same binding, position for position, as the DatabaseStatement overload, but taking a raw
     * Android SQLiteStatement. Any change to one overload must be repeated in the other, or rows
     * would differ depending on which one greenDAO calls.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LogEcoMobile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getHeureLog());
        stmt.bindDouble(3, entity.getCoordGPSLat());
        stmt.bindDouble(4, entity.getCoordGPSLong());
        stmt.bindLong(5, entity.getClefTypeOperation());
        stmt.bindLong(6, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(7, entity.getClefBon());
        stmt.bindLong(8, entity.getClefBenneChantiers());
 
        Double vitesse = entity.getVitesse();
        if (vitesse != null) {
            stmt.bindDouble(9, vitesse);
        }
 
        Double precision = entity.getPrecision();
        if (precision != null) {
            stmt.bindDouble(10, precision);
        }
 
        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(11, dateLogString);
        }
 
        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(12, deviceID);
        }
 
        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(13, typeUser);
        }
 
        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(14, clefChauffeur);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(15, version);
        }
 
        Integer clefTypeHorodatage = entity.getClefTypeHorodatage();
        if (clefTypeHorodatage != null) {
            stmt.bindLong(16, clefTypeHorodatage);
        }
 
        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(17, versionAndroid);
        }
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(18, clefTournee);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. It returns null when _id is NULL, so
        // callers can tell a row without a key from id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogEcoMobile readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this record's first column, so for a plain query it is 0
        // and column N is at offset+N. Only nullable columns are checked with isNull; the NOT NULL
        // columns are read directly, and their getters would return 0 or 0.0 for a NULL.
        LogEcoMobile entity = new LogEcoMobile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // heureLog
            cursor.getDouble(offset + 2), // coordGPSLat
            cursor.getDouble(offset + 3), // coordGPSLong
            cursor.getInt(offset + 4), // clefTypeOperation
            cursor.getShort(offset + 5) != 0, // isTransfertServeur
            cursor.getLong(offset + 6), // clefBon
            cursor.getLong(offset + 7), // clefBenneChantiers
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // vitesse
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // precision
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dateLogString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // deviceID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // typeUser
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // clefChauffeur
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // version
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // clefTypeHorodatage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // versionAndroid
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // clefTournee
        );
        // The new record is not registered anywhere here; it is simply returned.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogEcoMobile entity, int offset) {
        // Refreshes an existing record in place from the cursor row. Every field is overwritten,
        // so a nullable column holding NULL resets the matching field to null rather than keeping
        // its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeureLog(cursor.getString(offset + 1));
        entity.setCoordGPSLat(cursor.getDouble(offset + 2));
        entity.setCoordGPSLong(cursor.getDouble(offset + 3));
        entity.setClefTypeOperation(cursor.getInt(offset + 4));
        // Any non-zero stored value gives true, so a row written outside this DAO with, for
        // example, 2 still reads as true.
        entity.setIsTransfertServeur(cursor.getShort(offset + 5) != 0);
        entity.setClefBon(cursor.getLong(offset + 6));
        entity.setClefBenneChantiers(cursor.getLong(offset + 7));
        entity.setVitesse(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setPrecision(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDateLogString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeviceID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTypeUser(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setClefChauffeur(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClefTypeHorodatage(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setVersionAndroid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setClefTournee(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogEcoMobile entity, long rowId) {
        // rowId is the SQLite row id returned by the insert. Writing it back into the record lets
        // later update or delete calls find the row by key, and returning it gives AbstractDao the
        // same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogEcoMobile entity) {
        // A null record yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LogEcoMobile entity) {
        // The record must be non-null here. The result is true once id has been set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table may be updated in place by key,
        // not only inserted or deleted.
        return true;
    }
    
}
