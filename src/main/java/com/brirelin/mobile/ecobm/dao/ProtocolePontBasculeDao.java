/*
 * Maps one entity type with 28 fields to a single SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. On insert or update, bindValues copies each field
 * into a statement at positions 1 to 28. On load, readKey and both readEntity methods read the
 * same fields back from a cursor at offsets 0 to 27, and updateKeyAfterInsert stores the row id
 * SQLite assigned into the entity. The column order in Properties, the CREATE TABLE text, the bind
 * indices and the cursor offsets must all stay the same, because each is a separate hard-coded
 * list.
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
 * DAO for table "ECOBM_PROTOCOLE_PONT_BASCULE".
*/
public class ProtocolePontBasculeDao extends AbstractDao<ProtocolePontBascule, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "ECOBM_PROTOCOLE_PONT_BASCULE";

    /**
     * Properties of entity ProtocolePontBascule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's cursor offset and is always one less than its bind
         * index in bindValues. The true flag marks id as the primary key, stored in the "_id"
         * column. Only id uses a wrapper type (Long), so it is the only property that can be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefProtocolePont = new Property(1, long.class, "clefProtocolePont", false, "CLEF_PROTOCOLE_PONT");
        public final static Property NomProtocole = new Property(2, String.class, "nomProtocole", false, "NOM_PROTOCOLE");
        public final static Property TrameDemandePesee = new Property(3, String.class, "trameDemandePesee", false, "TRAME_DEMANDE_PESEE");
        public final static Property TrameRetourSize = new Property(4, int.class, "trameRetourSize", false, "TRAME_RETOUR_SIZE");
        public final static Property DebutTrameRetour = new Property(5, String.class, "debutTrameRetour", false, "DEBUT_TRAME_RETOUR");
        public final static Property ReadIntervalTimeout = new Property(6, int.class, "readIntervalTimeout", false, "READ_INTERVAL_TIMEOUT");
        public final static Property ReadTotalTimeoutMultiplier = new Property(7, int.class, "readTotalTimeoutMultiplier", false, "READ_TOTAL_TIMEOUT_MULTIPLIER");
        public final static Property ReadTotalTimeoutConstant = new Property(8, int.class, "readTotalTimeoutConstant", false, "READ_TOTAL_TIMEOUT_CONSTANT");
        public final static Property WriteTotalTimeoutMultiplier = new Property(9, int.class, "writeTotalTimeoutMultiplier", false, "WRITE_TOTAL_TIMEOUT_MULTIPLIER");
        public final static Property WriteTotalTimeoutConstant = new Property(10, int.class, "writeTotalTimeoutConstant", false, "WRITE_TOTAL_TIMEOUT_CONSTANT");
        public final static Property ParamSupp = new Property(11, int.class, "paramSupp", false, "PARAM_SUPP");
        public final static Property LectureSansConversionHexa = new Property(12, int.class, "lectureSansConversionHexa", false, "LECTURE_SANS_CONVERSION_HEXA");
        public final static Property DtrControlEnabled = new Property(13, int.class, "dtrControlEnabled", false, "DTR_CONTROL_ENABLED");
        public final static Property RtsControlEnabled = new Property(14, int.class, "rtsControlEnabled", false, "RTS_CONTROL_ENABLED");
        public final static Property AbortOnError = new Property(15, int.class, "abortOnError", false, "ABORT_ON_ERROR");
        public final static Property XOnLimit = new Property(16, int.class, "xOnLimit", false, "X_ON_LIMIT");
        public final static Property XOffLimit = new Property(17, int.class, "xOffLimit", false, "X_OFF_LIMIT");
        public final static Property XOnChar = new Property(18, String.class, "xOnChar", false, "X_ON_CHAR");
        public final static Property XOffChar = new Property(19, String.class, "xOffChar", false, "X_OFF_CHAR");
        public final static Property ErrorChar = new Property(20, String.class, "errorChar", false, "ERROR_CHAR");
        public final static Property EofChar = new Property(21, String.class, "eofChar", false, "EOF_CHAR");
        public final static Property EvtChar = new Property(22, String.class, "evtChar", false, "EVT_CHAR");
        public final static Property TrameDemandePesee2 = new Property(23, String.class, "trameDemandePesee2", false, "TRAME_DEMANDE_PESEE2");
        public final static Property TrameRetourSize2 = new Property(24, int.class, "trameRetourSize2", false, "TRAME_RETOUR_SIZE2");
        public final static Property TrameDemandePesee3 = new Property(25, String.class, "trameDemandePesee3", false, "TRAME_DEMANDE_PESEE3");
        public final static Property TrameRetourSize3 = new Property(26, int.class, "trameRetourSize3", false, "TRAME_RETOUR_SIZE3");
        /**
         * The Java boolean is kept in an INTEGER column as 1 or 0. See the bind at the end of
         * bindValues and the read at the end of readEntity.
         */
        public final static Property UDP = new Property(27, boolean.class, "UDP", false, "UDP");
    }


    public ProtocolePontBasculeDao(DaoConfig config) {
        super(config);
    }
    
    public ProtocolePontBasculeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true produces "CREATE TABLE IF NOT EXISTS ...", so calling this
        // again on an existing table does nothing instead of raising a SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL. Because _id is declared INTEGER PRIMARY KEY, SQLite
        // treats it as the row id and assigns a fresh value when an insert gives it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PROTOCOLE_PONT_BASCULE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_PROTOCOLE_PONT\" INTEGER NOT NULL ," + // 1: clefProtocolePont
                "\"NOM_PROTOCOLE\" TEXT NOT NULL ," + // 2: nomProtocole
                "\"TRAME_DEMANDE_PESEE\" TEXT NOT NULL ," + // 3: trameDemandePesee
                "\"TRAME_RETOUR_SIZE\" INTEGER NOT NULL ," + // 4: trameRetourSize
                "\"DEBUT_TRAME_RETOUR\" TEXT NOT NULL ," + // 5: debutTrameRetour
                "\"READ_INTERVAL_TIMEOUT\" INTEGER NOT NULL ," + // 6: readIntervalTimeout
                "\"READ_TOTAL_TIMEOUT_MULTIPLIER\" INTEGER NOT NULL ," + // 7: readTotalTimeoutMultiplier
                "\"READ_TOTAL_TIMEOUT_CONSTANT\" INTEGER NOT NULL ," + // 8: readTotalTimeoutConstant
                "\"WRITE_TOTAL_TIMEOUT_MULTIPLIER\" INTEGER NOT NULL ," + // 9: writeTotalTimeoutMultiplier
                "\"WRITE_TOTAL_TIMEOUT_CONSTANT\" INTEGER NOT NULL ," + // 10: writeTotalTimeoutConstant
                "\"PARAM_SUPP\" INTEGER NOT NULL ," + // 11: paramSupp
                "\"LECTURE_SANS_CONVERSION_HEXA\" INTEGER NOT NULL ," + // 12: lectureSansConversionHexa
                "\"DTR_CONTROL_ENABLED\" INTEGER NOT NULL ," + // 13: dtrControlEnabled
                "\"RTS_CONTROL_ENABLED\" INTEGER NOT NULL ," + // 14: rtsControlEnabled
                "\"ABORT_ON_ERROR\" INTEGER NOT NULL ," + // 15: abortOnError
                "\"X_ON_LIMIT\" INTEGER NOT NULL ," + // 16: xOnLimit
                "\"X_OFF_LIMIT\" INTEGER NOT NULL ," + // 17: xOffLimit
                "\"X_ON_CHAR\" TEXT NOT NULL ," + // 18: xOnChar
                "\"X_OFF_CHAR\" TEXT NOT NULL ," + // 19: xOffChar
                "\"ERROR_CHAR\" TEXT NOT NULL ," + // 20: errorChar
                "\"EOF_CHAR\" TEXT NOT NULL ," + // 21: eofChar
                "\"EVT_CHAR\" TEXT NOT NULL ," + // 22: evtChar
                "\"TRAME_DEMANDE_PESEE2\" TEXT NOT NULL ," + // 23: trameDemandePesee2
                "\"TRAME_RETOUR_SIZE2\" INTEGER NOT NULL ," + // 24: trameRetourSize2
                "\"TRAME_DEMANDE_PESEE3\" TEXT NOT NULL ," + // 25: trameDemandePesee3
                "\"TRAME_RETOUR_SIZE3\" INTEGER NOT NULL ," + // 26: trameRetourSize3
                "\"UDP\" INTEGER NOT NULL );"); // 27: UDP
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PROTOCOLE_PONT_BASCULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProtocolePontBascule entity) {
        // The statement may be reused for several entities. Clearing it first means a null id
        // below leaves slot 1 as NULL, rather than keeping the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, slot 1 stays unbound, so SQLite inserts NULL into _id and picks a new
        // row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions start at 1, so each index is the Property ordinal plus one. For example,
        // clefProtocolePont is ordinal 1 and binds at 2, and UDP is ordinal 27 and binds at 28.
        stmt.bindLong(2, entity.getClefProtocolePont());
        // None of the string binds check for null, and every target column is NOT NULL. All string
        // getters must return a value before an entity is saved.
        stmt.bindString(3, entity.getNomProtocole());
        stmt.bindString(4, entity.getTrameDemandePesee());
        stmt.bindLong(5, entity.getTrameRetourSize());
        stmt.bindString(6, entity.getDebutTrameRetour());
        stmt.bindLong(7, entity.getReadIntervalTimeout());
        stmt.bindLong(8, entity.getReadTotalTimeoutMultiplier());
        stmt.bindLong(9, entity.getReadTotalTimeoutConstant());
        stmt.bindLong(10, entity.getWriteTotalTimeoutMultiplier());
        stmt.bindLong(11, entity.getWriteTotalTimeoutConstant());
        stmt.bindLong(12, entity.getParamSupp());
        stmt.bindLong(13, entity.getLectureSansConversionHexa());
        stmt.bindLong(14, entity.getDtrControlEnabled());
        stmt.bindLong(15, entity.getRtsControlEnabled());
        stmt.bindLong(16, entity.getAbortOnError());
        stmt.bindLong(17, entity.getXOnLimit());
        stmt.bindLong(18, entity.getXOffLimit());
        stmt.bindString(19, entity.getXOnChar());
        stmt.bindString(20, entity.getXOffChar());
        stmt.bindString(21, entity.getErrorChar());
        stmt.bindString(22, entity.getEofChar());
        stmt.bindString(23, entity.getEvtChar());
        stmt.bindString(24, entity.getTrameDemandePesee2());
        stmt.bindLong(25, entity.getTrameRetourSize2());
        stmt.bindString(26, entity.getTrameDemandePesee3());
        stmt.bindLong(27, entity.getTrameRetourSize3());
        // true is stored as 1L and false as 0L.
        stmt.bindLong(28, entity.getUDP() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProtocolePontBascule entity) {
        // This overload takes Android's own SQLiteStatement instead of greenDAO's
        // DatabaseStatement wrapper. Its body must match the other bindValues exactly, or rows
        // will be written differently depending on which statement type is in use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefProtocolePont());
        stmt.bindString(3, entity.getNomProtocole());
        stmt.bindString(4, entity.getTrameDemandePesee());
        stmt.bindLong(5, entity.getTrameRetourSize());
        stmt.bindString(6, entity.getDebutTrameRetour());
        stmt.bindLong(7, entity.getReadIntervalTimeout());
        stmt.bindLong(8, entity.getReadTotalTimeoutMultiplier());
        stmt.bindLong(9, entity.getReadTotalTimeoutConstant());
        stmt.bindLong(10, entity.getWriteTotalTimeoutMultiplier());
        stmt.bindLong(11, entity.getWriteTotalTimeoutConstant());
        stmt.bindLong(12, entity.getParamSupp());
        stmt.bindLong(13, entity.getLectureSansConversionHexa());
        stmt.bindLong(14, entity.getDtrControlEnabled());
        stmt.bindLong(15, entity.getRtsControlEnabled());
        stmt.bindLong(16, entity.getAbortOnError());
        stmt.bindLong(17, entity.getXOnLimit());
        stmt.bindLong(18, entity.getXOffLimit());
        stmt.bindString(19, entity.getXOnChar());
        stmt.bindString(20, entity.getXOffChar());
        stmt.bindString(21, entity.getErrorChar());
        stmt.bindString(22, entity.getEofChar());
        stmt.bindString(23, entity.getEvtChar());
        stmt.bindString(24, entity.getTrameDemandePesee2());
        stmt.bindLong(25, entity.getTrameRetourSize2());
        stmt.bindString(26, entity.getTrameDemandePesee3());
        stmt.bindLong(27, entity.getTrameRetourSize3());
        stmt.bindLong(28, entity.getUDP() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is 0 for a plain
        // query. A NULL _id comes back as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProtocolePontBascule readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the columns to the constructor in ordinal order, so the
        // constructor's parameter order must match offsets 0 to 27. UDP is read with getShort, and
        // any non-zero value counts as true, so a stored 1 gives true and 0 gives false.
        ProtocolePontBascule entity = new ProtocolePontBascule(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefProtocolePont
            cursor.getString(offset + 2), // nomProtocole
            cursor.getString(offset + 3), // trameDemandePesee
            cursor.getInt(offset + 4), // trameRetourSize
            cursor.getString(offset + 5), // debutTrameRetour
            cursor.getInt(offset + 6), // readIntervalTimeout
            cursor.getInt(offset + 7), // readTotalTimeoutMultiplier
            cursor.getInt(offset + 8), // readTotalTimeoutConstant
            cursor.getInt(offset + 9), // writeTotalTimeoutMultiplier
            cursor.getInt(offset + 10), // writeTotalTimeoutConstant
            cursor.getInt(offset + 11), // paramSupp
            cursor.getInt(offset + 12), // lectureSansConversionHexa
            cursor.getInt(offset + 13), // dtrControlEnabled
            cursor.getInt(offset + 14), // rtsControlEnabled
            cursor.getInt(offset + 15), // abortOnError
            cursor.getInt(offset + 16), // xOnLimit
            cursor.getInt(offset + 17), // xOffLimit
            cursor.getString(offset + 18), // xOnChar
            cursor.getString(offset + 19), // xOffChar
            cursor.getString(offset + 20), // errorChar
            cursor.getString(offset + 21), // eofChar
            cursor.getString(offset + 22), // evtChar
            cursor.getString(offset + 23), // trameDemandePesee2
            cursor.getInt(offset + 24), // trameRetourSize2
            cursor.getString(offset + 25), // trameDemandePesee3
            cursor.getInt(offset + 26), // trameRetourSize3
            cursor.getShort(offset + 27) != 0 // UDP
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProtocolePontBascule entity, int offset) {
        // Fills an existing instance in place with the same offsets and conversions as the
        // constructor-based readEntity, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefProtocolePont(cursor.getLong(offset + 1));
        entity.setNomProtocole(cursor.getString(offset + 2));
        entity.setTrameDemandePesee(cursor.getString(offset + 3));
        entity.setTrameRetourSize(cursor.getInt(offset + 4));
        entity.setDebutTrameRetour(cursor.getString(offset + 5));
        entity.setReadIntervalTimeout(cursor.getInt(offset + 6));
        entity.setReadTotalTimeoutMultiplier(cursor.getInt(offset + 7));
        entity.setReadTotalTimeoutConstant(cursor.getInt(offset + 8));
        entity.setWriteTotalTimeoutMultiplier(cursor.getInt(offset + 9));
        entity.setWriteTotalTimeoutConstant(cursor.getInt(offset + 10));
        entity.setParamSupp(cursor.getInt(offset + 11));
        entity.setLectureSansConversionHexa(cursor.getInt(offset + 12));
        entity.setDtrControlEnabled(cursor.getInt(offset + 13));
        entity.setRtsControlEnabled(cursor.getInt(offset + 14));
        entity.setAbortOnError(cursor.getInt(offset + 15));
        entity.setXOnLimit(cursor.getInt(offset + 16));
        entity.setXOffLimit(cursor.getInt(offset + 17));
        entity.setXOnChar(cursor.getString(offset + 18));
        entity.setXOffChar(cursor.getString(offset + 19));
        entity.setErrorChar(cursor.getString(offset + 20));
        entity.setEofChar(cursor.getString(offset + 21));
        entity.setEvtChar(cursor.getString(offset + 22));
        entity.setTrameDemandePesee2(cursor.getString(offset + 23));
        entity.setTrameRetourSize2(cursor.getInt(offset + 24));
        entity.setTrameDemandePesee3(cursor.getString(offset + 25));
        entity.setTrameRetourSize3(cursor.getInt(offset + 26));
        // Any non-zero stored value becomes true, matching the 1/0 written by bindValues.
        entity.setUDP(cursor.getShort(offset + 27) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProtocolePontBascule entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it into the entity means that a later
        // update or delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProtocolePontBascule entity) {
        // Returns null both for a null entity and for one that has not been saved yet (id still
        // null).
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ProtocolePontBascule entity) {
        // Unlike getKey, this dereferences the entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as changeable through their setters, which the
        // in-place readEntity and updateKeyAfterInsert rely on.
        return true;
    }
    
}
