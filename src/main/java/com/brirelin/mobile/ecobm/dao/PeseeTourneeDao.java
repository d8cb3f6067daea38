/*
 * Maps PeseeTournee objects to and from the SQLite table ECOBM_PESEE_TOURNEE by overriding the
 * hooks greenDAO's AbstractDao calls for inserts, updates, loads and key handling. Each column has
 * a fixed ordinal in Properties. The CREATE statement, the statement bind indices (ordinal + 1,
 * because SQL parameters start at 1) and the cursor reads (offset + ordinal) all depend on that
 * one order, so a column added or moved must change in every place. createTable must have run
 * before anything touches the table. The id is the SQLite row id: null until insert, then copied
 * into the entity by updateKeyAfterInsert.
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
public class PeseeTourneeDao extends AbstractDao<PeseeTournee, Long> {

    public static final String TABLENAME = "ECOBM_PESEE_TOURNEE";

    /**
     * Properties of entity PeseeTournee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key. Its "_id" column has no NOT NULL, so an unset id lets
         * SQLite choose the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTournee = new Property(1, int.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property ClefMouvCourant = new Property(2, int.class, "clefMouvCourant", false, "CLEF_MOUV_COURANT");
        public final static Property ClefBon = new Property(3, int.class, "clefBon", false, "CLEF_BON");
        public final static Property PoidsNet = new Property(4, double.class, "poidsNet", false, "POIDS_NET");
        public final static Property NumTicket = new Property(5, String.class, "numTicket", false, "NUM_TICKET");
        public final static Property TotalKm = new Property(6, int.class, "totalKm", false, "TOTAL_KM");
        public final static Property HeurePesee = new Property(7, String.class, "heurePesee", false, "HEURE_PESEE");
        public final static Property IsTransfertServeur = new Property(8, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ClefExutoire = new Property(9, int.class, "clefExutoire", false, "CLEF_EXUTOIRE");
        public final static Property NomExutoire = new Property(10, String.class, "nomExutoire", false, "NOM_EXUTOIRE");
    }


    public PeseeTourneeDao(DaoConfig config) {
        super(config);
    }

    public PeseeTourneeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the plain CREATE TABLE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is NOT NULL, so an entity whose strings are still null cannot be
        // stored. The boolean is kept as INTEGER and poidsNet as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PESEE_TOURNEE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TOURNEE\" INTEGER NOT NULL ," + // 1: clefTournee
                "\"CLEF_MOUV_COURANT\" INTEGER NOT NULL ," + // 2: clefMouvCourant
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 3: clefBon
                "\"POIDS_NET\" REAL NOT NULL ," + // 4: poidsNet
                "\"NUM_TICKET\" TEXT NOT NULL ," + // 5: numTicket
                "\"TOTAL_KM\" INTEGER NOT NULL ," + // 6: totalKm
                "\"HEURE_PESEE\" TEXT NOT NULL ," + // 7: heurePesee
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 8: isTransfertServeur
                "\"CLEF_EXUTOIRE\" INTEGER NOT NULL ," + // 9: clefExutoire
                "\"NOM_EXUTOIRE\" TEXT NOT NULL );"); // 10: nomExutoire
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PESEE_TOURNEE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PeseeTournee entity) {
        // Clearing resets every parameter to NULL, so a null id binds as NULL rather than as a
        // value left from an earlier use of the statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // An id left NULL on an INTEGER PRIMARY KEY column makes SQLite assign the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n carries the value of Properties ordinal n-1; for example numTicket, ordinal
        // 5, goes to parameter 6. int values widen to long without loss.
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvCourant());
        stmt.bindLong(4, entity.getClefBon());
        stmt.bindDouble(5, entity.getPoidsNet());
        stmt.bindString(6, entity.getNumTicket());
        stmt.bindLong(7, entity.getTotalKm());
        stmt.bindString(8, entity.getHeurePesee());
        // The boolean is written as 1 or 0.
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L : 0L);
        stmt.bindLong(10, entity.getClefExutoire());
        stmt.bindString(11, entity.getNomExutoire());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PeseeTournee entity) {
        // Same bindings as the DatabaseStatement overload but on the raw Android statement. Both
        // overloads must change together when a column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTournee());
        stmt.bindLong(3, entity.getClefMouvCourant());
        stmt.bindLong(4, entity.getClefBon());
        stmt.bindDouble(5, entity.getPoidsNet());
        stmt.bindString(6, entity.getNumTicket());
        stmt.bindLong(7, entity.getTotalKm());
        stmt.bindString(8, entity.getHeurePesee());
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L : 0L);
        stmt.bindLong(10, entity.getClefExutoire());
        stmt.bindString(11, entity.getNomExutoire());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of the row slice holds the id. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PeseeTournee readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row slice starting at offset, reading each column at offset
        // plus its ordinal. With offset 3, for instance, heurePesee (ordinal 7) comes from cursor
        // column 10, and the boolean is decoded as nonzero meaning true.
        PeseeTournee entity = new PeseeTournee( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // clefTournee
                cursor.getInt(offset + 2), // clefMouvCourant
                cursor.getInt(offset + 3), // clefBon
                cursor.getDouble(offset + 4), // poidsNet
                cursor.getString(offset + 5), // numTicket
                cursor.getInt(offset + 6), // totalKm
                cursor.getString(offset + 7), // heurePesee
                cursor.getShort(offset + 8) != 0, // isTransfertServeur
                cursor.getInt(offset + 9), // clefExutoire
                cursor.getString(offset + 10) // nomExutoire
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PeseeTournee entity, int offset) {
        // Refills an existing entity in place instead of allocating one, using the same column
        // positions as the constructor form. The two forms must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTournee(cursor.getInt(offset + 1));
        entity.setClefMouvCourant(cursor.getInt(offset + 2));
        entity.setClefBon(cursor.getInt(offset + 3));
        entity.setPoidsNet(cursor.getDouble(offset + 4));
        entity.setNumTicket(cursor.getString(offset + 5));
        entity.setTotalKm(cursor.getInt(offset + 6));
        entity.setHeurePesee(cursor.getString(offset + 7));
        // Any nonzero stored value reads as true, so the 1 or 0 written by bindValues round-trips.
        entity.setIsTransfertServeur(cursor.getShort(offset + 8) != 0);
        entity.setClefExutoire(cursor.getInt(offset + 9));
        entity.setNomExutoire(cursor.getString(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PeseeTournee entity, long rowId) {
        // Copies the row id SQLite chose into the entity, so later updates and deletes address the
        // same row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PeseeTournee entity) {
        // A null entity yields a null key instead of an exception.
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
    public boolean hasKey(PeseeTournee entity) {
        // Unlike getKey, this dereferences the entity, so callers must pass a non-null one. It
        // reports whether an id has been set or assigned.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update operations accept this entity type.
        return true;
    }

}
