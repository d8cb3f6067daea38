/*
 * Maps LogPrestation objects to the ECOBM_LOG_PRESTATIION table for greenDAO's AbstractDao, which
 * calls these methods while it inserts, loads and refreshes entities. Seventeen columns keep one
 * order across the Properties ordinals, createTable, the 1-based statement parameters in
 * bindValues and the 0-based cursor offsets in both readEntity methods. Nullable columns are bound
 * only when the entity value is non-null and are read back through isNull checks. NOT NULL columns
 * are bound and read directly. After an insert, updateKeyAfterInsert copies the assigned row id
 * into the entity.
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
 * DAO for table "ECOBM_LOG_PRESTATIION".
 */
public class LogPrestationDao extends AbstractDao<LogPrestation, Long> {

    public static final String TABLENAME = "ECOBM_LOG_PRESTATIION";

    /**
     * Properties of entity LogPrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 16 and equal the column positions used by createTable and
         * readEntity. Primitive types mark values that cannot be null. Wrapper and String types
         * mark values that can be null, except heureLog, a String stored in a NOT NULL column, and
         * the id key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DateLogString = new Property(1, String.class, "dateLogString", false, "DATE_LOG_STRING");
        public final static Property HeureLog = new Property(2, String.class, "heureLog", false, "HEURE_LOG");
        /**
         * Column names do not always follow the field names letter for letter; for example,
         * coordGPSLat maps to COORD_GPSLAT. Query code can use these constants instead of building
         * column names itself.
         */
        public final static Property CoordGPSLat = new Property(3, double.class, "coordGPSLat", false, "COORD_GPSLAT");
        public final static Property CoordGPSLong = new Property(4, double.class, "coordGPSLong", false, "COORD_GPSLONG");
        public final static Property ClefTypeOperation = new Property(5, int.class, "clefTypeOperation", false, "CLEF_TYPE_OPERATION");
        public final static Property ClefBon = new Property(6, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefBenneChantiers = new Property(7, long.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property Vitesse = new Property(8, Double.class, "vitesse", false, "VITESSE");
        public final static Property Precision = new Property(9, Double.class, "precision", false, "PRECISION");
        public final static Property DeviceID = new Property(10, String.class, "deviceID", false, "DEVICE_ID");
        public final static Property TypeUser = new Property(11, String.class, "typeUser", false, "TYPE_USER");
        public final static Property ClefChauffeur = new Property(12, Integer.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
        public final static Property ClefTypeHorodatage = new Property(14, Integer.class, "clefTypeHorodatage", false, "CLEF_TYPE_HORODATAGE");
        public final static Property VersionAndroid = new Property(15, String.class, "versionAndroid", false, "VERSION_ANDROID");
        public final static Property ClefTournee = new Property(16, Integer.class, "clefTournee", false, "CLEF_TOURNEE");
    }


    public LogPrestationDao(DaoConfig config) {
        super(config);
    }

    public LogPrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the create does nothing when the table is already there instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns declared without NOT NULL accept NULL. These are exactly the columns that
        // bindValues guards with null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_LOG_PRESTATIION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE_LOG_STRING\" TEXT," + // 1: dateLogString
                "\"HEURE_LOG\" TEXT NOT NULL ," + // 2: heureLog
                "\"COORD_GPSLAT\" REAL NOT NULL ," + // 3: coordGPSLat
                "\"COORD_GPSLONG\" REAL NOT NULL ," + // 4: coordGPSLong
                "\"CLEF_TYPE_OPERATION\" INTEGER NOT NULL ," + // 5: clefTypeOperation
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 6: clefBon
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 7: clefBenneChantiers
                "\"VITESSE\" REAL," + // 8: vitesse
                "\"PRECISION\" REAL," + // 9: precision
                "\"DEVICE_ID\" TEXT," + // 10: deviceID
                "\"TYPE_USER\" TEXT," + // 11: typeUser
                "\"CLEF_CHAUFFEUR\" INTEGER," + // 12: clefChauffeur
                "\"VERSION\" TEXT," + // 13: version
                "\"CLEF_TYPE_HORODATAGE\" INTEGER," + // 14: clefTypeHorodatage
                "\"VERSION_ANDROID\" TEXT," + // 15: versionAndroid
                "\"CLEF_TOURNEE\" INTEGER);"); // 16: clefTournee
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, SQLite raises an error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_LOG_PRESTATIION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogPrestation entity) {
        // Clearing first ensures that every nullable parameter skipped below is sent as NULL,
        // rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY column receives a new
        // row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null date leaves parameter 2 unbound, so after clearBindings it is stored as NULL.
        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(2, dateLogString);
        }
        // heureLog fills a NOT NULL column and is bound without a check, so it must be set before
        // the entity is written.
        stmt.bindString(3, entity.getHeureLog());
        stmt.bindDouble(4, entity.getCoordGPSLat());
        stmt.bindDouble(5, entity.getCoordGPSLong());
        // The int and long fields all go through bindLong, because SQLite stores integers as
        // 64-bit values.
        stmt.bindLong(6, entity.getClefTypeOperation());
        stmt.bindLong(7, entity.getClefBon());
        stmt.bindLong(8, entity.getClefBenneChantiers());

        // The Double is unboxed only after the null check. Passing a null Double to bindDouble
        // would throw NullPointerException while unboxing.
        Double vitesse = entity.getVitesse();
        if (vitesse != null) {
            stmt.bindDouble(9, vitesse);
        }

        Double precision = entity.getPrecision();
        if (precision != null) {
            stmt.bindDouble(10, precision);
        }

        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(11, deviceID);
        }

        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(12, typeUser);
        }

        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            // Integer values widen to long for bindLong. For example, clefChauffeur 42 binds as 42
            // to parameter 13, which is its ordinal 12 plus one.
            stmt.bindLong(13, clefChauffeur);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }

        Integer clefTypeHorodatage = entity.getClefTypeHorodatage();
        if (clefTypeHorodatage != null) {
            stmt.bindLong(15, clefTypeHorodatage);
        }

        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(16, versionAndroid);
        }

        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(17, clefTournee);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogPrestation entity) {
        // Mirrors the DatabaseStatement version above for the platform SQLiteStatement. Both
        // overloads must bind the same parameters in the same order, so a new column has to be
        // added to each.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String dateLogString = entity.getDateLogString();
        if (dateLogString != null) {
            stmt.bindString(2, dateLogString);
        }
        stmt.bindString(3, entity.getHeureLog());
        stmt.bindDouble(4, entity.getCoordGPSLat());
        stmt.bindDouble(5, entity.getCoordGPSLong());
        stmt.bindLong(6, entity.getClefTypeOperation());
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

        String deviceID = entity.getDeviceID();
        if (deviceID != null) {
            stmt.bindString(11, deviceID);
        }

        String typeUser = entity.getTypeUser();
        if (typeUser != null) {
            stmt.bindString(12, typeUser);
        }

        Integer clefChauffeur = entity.getClefChauffeur();
        if (clefChauffeur != null) {
            stmt.bindLong(13, clefChauffeur);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(14, version);
        }

        Integer clefTypeHorodatage = entity.getClefTypeHorodatage();
        if (clefTypeHorodatage != null) {
            stmt.bindLong(15, clefTypeHorodatage);
        }

        String versionAndroid = entity.getVersionAndroid();
        if (versionAndroid != null) {
            stmt.bindString(16, versionAndroid);
        }

        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(17, clefTournee);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LogPrestation readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; with offset 0, for example, clefTournee
        // comes from index 16. Each nullable column passes through isNull, so NULL becomes null
        // rather than whatever getInt, getDouble or getString would return for it.
        LogPrestation entity = new LogPrestation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dateLogString
                cursor.getString(offset + 2), // heureLog
                cursor.getDouble(offset + 3), // coordGPSLat
                cursor.getDouble(offset + 4), // coordGPSLong
                cursor.getInt(offset + 5), // clefTypeOperation
                cursor.getLong(offset + 6), // clefBon
                cursor.getLong(offset + 7), // clefBenneChantiers
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // vitesse
                cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // precision
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deviceID
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // typeUser
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // clefChauffeur
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // version
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // clefTypeHorodatage
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // versionAndroid
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // clefTournee
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LogPrestation entity, int offset) {
        // Overwrites an existing instance in place, using the same offsets and null handling as
        // the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateLogString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeureLog(cursor.getString(offset + 2));
        entity.setCoordGPSLat(cursor.getDouble(offset + 3));
        entity.setCoordGPSLong(cursor.getDouble(offset + 4));
        entity.setClefTypeOperation(cursor.getInt(offset + 5));
        entity.setClefBon(cursor.getLong(offset + 6));
        entity.setClefBenneChantiers(cursor.getLong(offset + 7));
        entity.setVitesse(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setPrecision(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setDeviceID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTypeUser(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClefChauffeur(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setVersion(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClefTypeHorodatage(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVersionAndroid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setClefTournee(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LogPrestation entity, long rowId) {
        // Receives the row id from the insert, so the entity and the returned key both hold the
        // stored id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LogPrestation entity) {
        // A null entity yields a null key rather than an exception.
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
    public boolean hasKey(LogPrestation entity) {
        // Unlike getKey, this reads entity directly, so it expects a non-null argument. An entity
        // whose id is still null gives false.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }

}
