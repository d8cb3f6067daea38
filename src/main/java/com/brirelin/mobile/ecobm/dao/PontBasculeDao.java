/*
 * Maps PontBascule objects to the twelve-column SQLite table ECOBM_PONT_BASCULE for greenDAO's
 * AbstractDao. Writes go through bindValues, reads through readKey and the two readEntity forms,
 * and key bookkeeping through updateKeyAfterInsert, getKey and hasKey. All of these rely on the
 * column order fixed by the ordinals in Properties, and that order matches the CREATE statement.
 * The id is the SQLite row id: null before the first insert, then set from the returned row id.
 * The two clef values are 64-bit longs, the four text fields are NOT NULL strings, and the
 * remaining numeric settings are ints.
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
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDao
 */
public class PontBasculeDao extends AbstractDao<PontBascule, Long> {

    public static final String TABLENAME = "ECOBM_PONT_BASCULE";

    /**
     * Properties of entity PontBascule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, stored in "_id" without NOT NULL so SQLite can fill it in
         * when it is unset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * clefPontBascule and clefProtocolePont use long.class, so they are bound and read as
         * 64-bit values, unlike the int columns.
         */
        public final static Property ClefPontBascule = new Property(1, long.class, "clefPontBascule", false, "CLEF_PONT_BASCULE");
        public final static Property CodePont = new Property(2, String.class, "codePont", false, "CODE_PONT");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Port = new Property(4, String.class, "port", false, "PORT");
        public final static Property Ip = new Property(5, String.class, "ip", false, "IP");
        public final static Property PortIp = new Property(6, int.class, "portIp", false, "PORT_IP");
        public final static Property BaudRate = new Property(7, int.class, "baudRate", false, "BAUD_RATE");
        public final static Property DataBits = new Property(8, int.class, "dataBits", false, "DATA_BITS");
        public final static Property StopBits = new Property(9, int.class, "stopBits", false, "STOP_BITS");
        public final static Property Parity = new Property(10, int.class, "parity", false, "PARITY");
        public final static Property ClefProtocolePont = new Property(11, long.class, "clefProtocolePont", false, "CLEF_PROTOCOLE_PONT");
    }


    public PontBasculeDao(DaoConfig config) {
        super(config);
    }

    public PontBasculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes this a plain CREATE TABLE, which errors if ECOBM_PONT_BASCULE
        // is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All eleven non-id columns are NOT NULL. The four TEXT columns therefore need non-null
        // strings from the entity, and numeric settings default to 0 on a freshly built object.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PONT_BASCULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_PONT_BASCULE\" INTEGER NOT NULL ," + // 1: clefPontBascule
                "\"CODE_PONT\" TEXT NOT NULL ," + // 2: codePont
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 3: description
                "\"PORT\" TEXT NOT NULL ," + // 4: port
                "\"IP\" TEXT NOT NULL ," + // 5: ip
                "\"PORT_IP\" INTEGER NOT NULL ," + // 6: portIp
                "\"BAUD_RATE\" INTEGER NOT NULL ," + // 7: baudRate
                "\"DATA_BITS\" INTEGER NOT NULL ," + // 8: dataBits
                "\"STOP_BITS\" INTEGER NOT NULL ," + // 9: stopBits
                "\"PARITY\" INTEGER NOT NULL ," + // 10: parity
                "\"CLEF_PROTOCOLE_PONT\" INTEGER NOT NULL );"); // 11: clefProtocolePont
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PONT_BASCULE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PontBascule entity) {
        // Resets all twelve parameters to NULL first, so a null id is sent as NULL rather than as
        // a value left over on the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite pick a new row id for the INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is ordinal + 1: ip, ordinal 5, is parameter 6, and parity, ordinal 10,
        // is parameter 11.
        stmt.bindLong(2, entity.getClefPontBascule());
        stmt.bindString(3, entity.getCodePont());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getPort());
        stmt.bindString(6, entity.getIp());
        stmt.bindLong(7, entity.getPortIp());
        stmt.bindLong(8, entity.getBaudRate());
        stmt.bindLong(9, entity.getDataBits());
        stmt.bindLong(10, entity.getStopBits());
        stmt.bindLong(11, entity.getParity());
        stmt.bindLong(12, entity.getClefProtocolePont());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PontBascule entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement type. The
        // index-to-field mapping must be identical in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefPontBascule());
        stmt.bindString(3, entity.getCodePont());
        stmt.bindString(4, entity.getDescription());
        stmt.bindString(5, entity.getPort());
        stmt.bindString(6, entity.getIp());
        stmt.bindLong(7, entity.getPortIp());
        stmt.bindLong(8, entity.getBaudRate());
        stmt.bindLong(9, entity.getDataBits());
        stmt.bindLong(10, entity.getStopBits());
        stmt.bindLong(11, entity.getParity());
        stmt.bindLong(12, entity.getClefProtocolePont());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column of the slice; SQL NULL maps to a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PontBascule readEntity(Cursor cursor, int offset) {
        // Reads one row slice into a new entity, column offset + ordinal for each field. With
        // offset 2, baudRate (ordinal 7) is read from cursor column 9. Both clef values use
        // getLong and the other numeric fields use getInt.
        PontBascule entity = new PontBascule( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // clefPontBascule
                cursor.getString(offset + 2), // codePont
                cursor.getString(offset + 3), // description
                cursor.getString(offset + 4), // port
                cursor.getString(offset + 5), // ip
                cursor.getInt(offset + 6), // portIp
                cursor.getInt(offset + 7), // baudRate
                cursor.getInt(offset + 8), // dataBits
                cursor.getInt(offset + 9), // stopBits
                cursor.getInt(offset + 10), // parity
                cursor.getLong(offset + 11) // clefProtocolePont
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PontBascule entity, int offset) {
        // Overwrites every field of an existing entity from the same positions the constructor
        // form uses, so the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefPontBascule(cursor.getLong(offset + 1));
        entity.setCodePont(cursor.getString(offset + 2));
        entity.setDescription(cursor.getString(offset + 3));
        entity.setPort(cursor.getString(offset + 4));
        entity.setIp(cursor.getString(offset + 5));
        entity.setPortIp(cursor.getInt(offset + 6));
        entity.setBaudRate(cursor.getInt(offset + 7));
        entity.setDataBits(cursor.getInt(offset + 8));
        entity.setStopBits(cursor.getInt(offset + 9));
        entity.setParity(cursor.getInt(offset + 10));
        // Read with getLong to keep the full 64-bit value bound by bindLong.
        entity.setClefProtocolePont(cursor.getLong(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PontBascule entity, long rowId) {
        // Stores the row id SQLite assigned back on the entity, so a later update or delete
        // addresses that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PontBascule entity) {
        // Tolerates a null entity by returning a null key.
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
    public boolean hasKey(PontBascule entity) {
        // Requires a non-null entity. It returns true once an id is set, whether assigned by hand
        // or by an insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // True tells AbstractDao that update calls are allowed for PontBascule.
        return true;
    }

}
