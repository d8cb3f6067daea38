/*
 * Maps LogHeures entities to and from the ECOBM_LOG_HEURES SQLite table for greenDAO's
 * AbstractDao, which calls these methods while it inserts, loads and refreshes entities. The eight
 * columns keep one order throughout. That order sets the Properties ordinals, the column list in
 * createTable, the 1-based parameters in bindValues and the 0-based cursor offsets in readEntity,
 * so changing one of these means changing all of them. On insert, bindValues fills the statement,
 * and updateKeyAfterInsert then copies the row id SQLite assigned back into the entity. The
 * boolean transfer flag is stored as the integer 1 or 0.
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
 * DAO for table "ECOBM_LOG_HEURES".
*/
public class LogHeuresDao extends AbstractDao<LogHeures, Long> {

    public static final String TABLENAME = "ECOBM_LOG_HEURES";

    /**
     * Properties of entity LogHeures.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which equals the column's position in createTable and
         * its readEntity offset. The true flag marks id as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Champs = new Property(1, String.class, "champs", false, "CHAMPS");
        public final static Property ValeurSaisie = new Property(2, String.class, "valeurSaisie", false, "VALEUR_SAISIE");
        public final static Property DateSaisie = new Property(3, String.class, "dateSaisie", false, "DATE_SAISIE");
        public final static Property HeureSaisie = new Property(4, String.class, "heureSaisie", false, "HEURE_SAISIE");
        /**
         * Primitive double and boolean types line up with NOT NULL columns, so these entity values
         * are never null.
         */
        public final static Property LatitudeCourant = new Property(5, double.class, "latitudeCourant", false, "LATITUDE_COURANT");
        public final static Property LongitudeCourant = new Property(6, double.class, "longitudeCourant", false, "LONGITUDE_COURANT");
        public final static Property IsTransfertToServeur = new Property(7, boolean.class, "isTransfertToServeur", false, "IS_TRANSFERT_TO_SERVEUR");
    }


    public LogHeuresDao(DaoConfig config) {
        super(config);
    }
    
    public LogHeuresDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_LOG_HEURES\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAMPS\" TEXT NOT NULL ," + // 1: champs
                "\"VALEUR_SAISIE\" TEXT NOT NULL ," + // 2: valeurSaisie
                "\"DATE_SAISIE\" TEXT NOT NULL ," + // 3: dateSaisie
                "\"HEURE_SAISIE\" TEXT NOT NULL ," + // 4: heureSaisie
                "\"LATITUDE_COURANT\" REAL NOT NULL ," + // 5: latitudeCourant
                "\"LONGITUDE_COURANT\" REAL NOT NULL ," + // 6: longitudeCourant
                "\"IS_TRANSFERT_TO_SERVEUR\" INTEGER NOT NULL );"); // 7: isTransfertToServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_LOG_HEURES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogHeures entity) {
        // Clearing first means any parameter left unbound below, such as a null id, goes to SQLite
        // as NULL rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY column receives a new
        // row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These four columns are NOT NULL and are bound without a null check, so the entity needs
        // non-null strings before it is written.
        stmt.bindString(2, entity.getChamps());
        stmt.bindString(3, entity.getValeurSaisie());
        stmt.bindString(4, entity.getDateSaisie());
        stmt.bindString(5, entity.getHeureSaisie());
        stmt.bindDouble(6, entity.getLatitudeCourant());
        stmt.bindDouble(7, entity.getLongitudeCourant());
        stmt.bindLong(8, entity.getIsTransfertToServeur() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogHeures entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getChamps());
        stmt.bindString(3, entity.getValeurSaisie());
        stmt.bindString(4, entity.getDateSaisie());
        stmt.bindString(5, entity.getHeureSaisie());
        stmt.bindDouble(6, entity.getLatitudeCourant());
        stmt.bindDouble(7, entity.getLongitudeCourant());
        stmt.bindLong(8, entity.getIsTransfertToServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. A NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogHeures readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal: with offset 3, champs comes from index 4
        // and the transfer flag from index 10. Any nonzero stored flag reads back as true.
        LogHeures entity = new LogHeures(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // champs
            cursor.getString(offset + 2), // valeurSaisie
            cursor.getString(offset + 3), // dateSaisie
            cursor.getString(offset + 4), // heureSaisie
            cursor.getDouble(offset + 5), // latitudeCourant
            cursor.getDouble(offset + 6), // longitudeCourant
            cursor.getShort(offset + 7) != 0 // isTransfertToServeur
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogHeures entity, int offset) {
        // Overwrites an existing instance in place, using the same offsets as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChamps(cursor.getString(offset + 1));
        entity.setValeurSaisie(cursor.getString(offset + 2));
        entity.setDateSaisie(cursor.getString(offset + 3));
        entity.setHeureSaisie(cursor.getString(offset + 4));
        entity.setLatitudeCourant(cursor.getDouble(offset + 5));
        entity.setLongitudeCourant(cursor.getDouble(offset + 6));
        entity.setIsTransfertToServeur(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogHeures entity, long rowId) {
        // Receives the row id from the insert, so the entity and the returned key both hold the
        // stored id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogHeures entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LogHeures entity) {
        // Unlike getKey, this reads entity directly, so it expects a non-null argument. An entity
        // whose id is still null gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
}
