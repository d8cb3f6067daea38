/*
 * Maps Prestation objects to the ECOBM_PRESTATION SQLite table for greenDAO's AbstractDao, which
 * drives the calls. It uses createTable and dropTable for the schema, bindValues to fill insert
 * and update statements, and readEntity and readKey to turn cursor rows back into objects. It uses
 * updateKeyAfterInsert, getKey and hasKey to track the Long primary key. All of these share one
 * column layout: property ordinal n is column n in the table and in the cursor, and parameter n+1
 * in a bound statement, so adding or moving a field means changing every method together.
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

public class PrestationDao extends AbstractDao<Prestation, Long> {

    public static final String TABLENAME = "ECOBM_PRESTATION";

    /**
     * Properties of entity Prestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, flagged true, and maps to the _id column. The ordinals
         * here fix the positions used below: ClefExutoire has ordinal 10, so it is bound as
         * parameter 11 and read at cursor offset + 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefChauffeur = new Property(1, int.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property ClefClient = new Property(2, int.class, "clefClient", false, "CLEF_CLIENT");
        public final static Property ClefChantier = new Property(3, int.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property ClefTypeContenant = new Property(4, int.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property ClefTypeBenne = new Property(5, int.class, "clefTypeBenne", false, "CLEF_TYPE_BENNE");
        public final static Property ClefCubageBenne = new Property(6, int.class, "clefCubageBenne", false, "CLEF_CUBAGE_BENNE");
        public final static Property ClefBenneChantiers = new Property(7, int.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property ClefArticle = new Property(8, int.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property ClefOperation = new Property(9, int.class, "clefOperation", false, "CLEF_OPERATION");
        public final static Property ClefExutoire = new Property(10, int.class, "clefExutoire", false, "CLEF_EXUTOIRE");
        /**
         * Declared as java.util.Date but kept in an INTEGER column, as milliseconds.
         */
        public final static Property Date = new Property(11, java.util.Date.class, "date", false, "DATE");
        public final static Property DateString = new Property(12, String.class, "dateString", false, "DATE_STRING");
        public final static Property MoisAnnee = new Property(13, String.class, "moisAnnee", false, "MOIS_ANNEE");
        public final static Property HeureString = new Property(14, String.class, "heureString", false, "HEURE_STRING");
        public final static Property NumBon = new Property(15, String.class, "numBon", false, "NUM_BON");
        public final static Property IsTransfertServeur = new Property(16, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
    }


    /**
     * Both constructors pass the configuration up to AbstractDao; the second also hands it the
     * DaoSession.
     */
    public PrestationDao(DaoConfig config) {
        super(config);
    }

    public PrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing. _id is an INTEGER PRIMARY KEY,
        // which SQLite treats as the rowid, so inserting with it unbound lets SQLite assign the
        // next id. Every other column is NOT NULL, which is why the entity's strings and date must
        // be set before insert.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_PRESTATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 1: clefChauffeur
                "\"CLEF_CLIENT\" INTEGER NOT NULL ," + // 2: clefClient
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 3: clefChantier
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 4: clefTypeContenant
                "\"CLEF_TYPE_BENNE\" INTEGER NOT NULL ," + // 5: clefTypeBenne
                "\"CLEF_CUBAGE_BENNE\" INTEGER NOT NULL ," + // 6: clefCubageBenne
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 7: clefBenneChantiers
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 8: clefArticle
                "\"CLEF_OPERATION\" INTEGER NOT NULL ," + // 9: clefOperation
                "\"CLEF_EXUTOIRE\" INTEGER NOT NULL ," + // 10: clefExutoire
                "\"DATE\" INTEGER NOT NULL ," + // 11: date
                "\"DATE_STRING\" TEXT NOT NULL ," + // 12: dateString
                "\"MOIS_ANNEE\" TEXT NOT NULL ," + // 13: moisAnnee
                "\"HEURE_STRING\" TEXT NOT NULL ," + // 14: heureString
                "\"NUM_BON\" TEXT NOT NULL ," + // 15: numBon
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL );"); // 16: isTransfertServeur
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is absent raises no
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_PRESTATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Prestation entity) {
        // Clearing first matters because statements are reused. Without it, an entity with a null
        // id would inherit the id bound for the previous entity, instead of leaving parameter 1
        // NULL for SQLite to fill.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());
        stmt.bindLong(3, entity.getClefClient());
        stmt.bindLong(4, entity.getClefChantier());
        stmt.bindLong(5, entity.getClefTypeContenant());
        stmt.bindLong(6, entity.getClefTypeBenne());
        stmt.bindLong(7, entity.getClefCubageBenne());
        stmt.bindLong(8, entity.getClefBenneChantiers());
        stmt.bindLong(9, entity.getClefArticle());
        stmt.bindLong(10, entity.getClefOperation());
        stmt.bindLong(11, entity.getClefExutoire());
        // Dates go in as epoch milliseconds, and readEntity rebuilds them with new Date(long); a
        // null date throws here.
        stmt.bindLong(12, entity.getDate().getTime());
        stmt.bindString(13, entity.getDateString());
        stmt.bindString(14, entity.getMoisAnnee());
        stmt.bindString(15, entity.getHeureString());
        stmt.bindString(16, entity.getNumBon());
        // The flag is stored as 1 or 0.
        stmt.bindLong(17, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement version, for the Android SQLiteStatement type; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Prestation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());
        stmt.bindLong(3, entity.getClefClient());
        stmt.bindLong(4, entity.getClefChantier());
        stmt.bindLong(5, entity.getClefTypeContenant());
        stmt.bindLong(6, entity.getClefTypeBenne());
        stmt.bindLong(7, entity.getClefCubageBenne());
        stmt.bindLong(8, entity.getClefBenneChantiers());
        stmt.bindLong(9, entity.getClefArticle());
        stmt.bindLong(10, entity.getClefOperation());
        stmt.bindLong(11, entity.getClefExutoire());
        stmt.bindLong(12, entity.getDate().getTime());
        stmt.bindString(13, entity.getDateString());
        stmt.bindString(14, entity.getMoisAnnee());
        stmt.bindString(15, entity.getHeureString());
        stmt.bindString(16, entity.getNumBon());
        stmt.bindLong(17, entity.getIsTransfertServeur() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL _id gives null rather than a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Prestation readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the full constructor, whose argument order matches offsets
        // 0 to 16. offset is where this entity's columns start in the row, which is nonzero when
        // the cursor holds other columns before them.
        Prestation entity = new Prestation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefChauffeur
            cursor.getInt(offset + 2), // clefClient
            cursor.getInt(offset + 3), // clefChantier
            cursor.getInt(offset + 4), // clefTypeContenant
            cursor.getInt(offset + 5), // clefTypeBenne
            cursor.getInt(offset + 6), // clefCubageBenne
            cursor.getInt(offset + 7), // clefBenneChantiers
            cursor.getInt(offset + 8), // clefArticle
            cursor.getInt(offset + 9), // clefOperation
            cursor.getInt(offset + 10), // clefExutoire
            new java.util.Date(cursor.getLong(offset + 11)), // date
            cursor.getString(offset + 12), // dateString
            cursor.getString(offset + 13), // moisAnnee
            cursor.getString(offset + 14), // heureString
            cursor.getString(offset + 15), // numBon
            cursor.getShort(offset + 16) != 0 // isTransfertServeur
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Prestation entity, int offset) {
        // Refresh variant: overwrites every field of an existing entity in place, in the same
        // column order, instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChauffeur(cursor.getInt(offset + 1));
        entity.setClefClient(cursor.getInt(offset + 2));
        entity.setClefChantier(cursor.getInt(offset + 3));
        entity.setClefTypeContenant(cursor.getInt(offset + 4));
        entity.setClefTypeBenne(cursor.getInt(offset + 5));
        entity.setClefCubageBenne(cursor.getInt(offset + 6));
        entity.setClefBenneChantiers(cursor.getInt(offset + 7));
        entity.setClefArticle(cursor.getInt(offset + 8));
        entity.setClefOperation(cursor.getInt(offset + 9));
        entity.setClefExutoire(cursor.getInt(offset + 10));
        entity.setDate(new java.util.Date(cursor.getLong(offset + 11)));
        entity.setDateString(cursor.getString(offset + 12));
        entity.setMoisAnnee(cursor.getString(offset + 13));
        entity.setHeureString(cursor.getString(offset + 14));
        entity.setNumBon(cursor.getString(offset + 15));
        // Any nonzero value reads as true, so a stored 2 would also become true.
        entity.setIsTransfertServeur(cursor.getShort(offset + 16) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Prestation entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so after insert the object carries its
        // key. For example, a fresh entity with a null id inserted as row 42 ends with getId()
        // returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Prestation entity) {
        // Null-safe: a null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Prestation entity) {
        // Unlike getKey, this expects a non-null entity; it is true only once an id has been set
        // or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling AbstractDao that entities of this type may change after they are
        // read and can be written back.
        return true;
    }

}
