/*
 * Maps Contenant objects to and from rows of the ECOBM_CONTENANT table for greenDAO. The
 * Properties ordinals, the column order in createTable, the bindValues slots and the readEntity
 * cursor offsets all follow one fixed sequence of twenty columns, starting with _id. A change to
 * any field therefore has to be made in all four places at the same position. On insert, the
 * nullable id is left unbound so that SQLite generates it, and updateKeyAfterInsert then writes
 * the new row id back onto the entity.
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
 * DAO for table "ECOBM_CONTENANT".
 */
public class ContenantDao extends AbstractDao<Contenant, Long> {

    /**
     * The same quoted name is written out again in createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "ECOBM_CONTENANT";

    /**
     * Properties of entity Contenant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in readEntity
         * and is one less than the statement slot used in bindValues. For example, NumBon has
         * ordinal 1, is read at offset+1 and is bound at slot 2. Id is the only property marked as
         * primary key, and it maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NumBon = new Property(1, String.class, "numBon", false, "NUM_BON");
        public final static Property ClefBon = new Property(2, int.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefBenneChantier = new Property(3, int.class, "clefBenneChantier", false, "CLEF_BENNE_CHANTIER");
        public final static Property ClefBenne = new Property(4, int.class, "clefBenne", false, "CLEF_BENNE");
        public final static Property ClefTypeBenne = new Property(5, int.class, "clefTypeBenne", false, "CLEF_TYPE_BENNE");
        public final static Property TypeBenne = new Property(6, String.class, "typeBenne", false, "TYPE_BENNE");
        public final static Property ClefCubageBenne = new Property(7, int.class, "clefCubageBenne", false, "CLEF_CUBAGE_BENNE");
        public final static Property CubageBenne = new Property(8, double.class, "cubageBenne", false, "CUBAGE_BENNE");
        public final static Property Unite = new Property(9, String.class, "unite", false, "UNITE");
        /**
         * The boolean properties are stored in INTEGER columns as 1 or 0. readEntity turns any
         * nonzero value back into true.
         */
        public final static Property IsGroupeBenne = new Property(10, boolean.class, "isGroupeBenne", false, "IS_GROUPE_BENNE");
        public final static Property TauxRemplissage = new Property(11, double.class, "tauxRemplissage", false, "TAUX_REMPLISSAGE");
        public final static Property PositionTauxRemplissage = new Property(12, int.class, "positionTauxRemplissage", false, "POSITION_TAUX_REMPLISSAGE");
        public final static Property LibelleArticle = new Property(13, String.class, "libelleArticle", false, "LIBELLE_ARTICLE");
        public final static Property NumBenne = new Property(14, String.class, "numBenne", false, "NUM_BENNE");
        public final static Property ClefTypeReleve = new Property(15, int.class, "clefTypeReleve", false, "CLEF_TYPE_RELEVE");
        public final static Property ClefOrigineReleveTaux = new Property(16, int.class, "clefOrigineReleveTaux", false, "CLEF_ORIGINE_RELEVE_TAUX");
        public final static Property ClefArticleOrigine = new Property(17, int.class, "clefArticleOrigine", false, "CLEF_ARTICLE_ORIGINE");
        public final static Property ClefArticleNouveau = new Property(18, int.class, "clefArticleNouveau", false, "CLEF_ARTICLE_NOUVEAU");
        public final static Property IsGroupeArticle = new Property(19, boolean.class, "isGroupeArticle", false, "IS_GROUPE_ARTICLE");
    }


    public ContenantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passed in is handed to AbstractDao. The one-argument constructor above passes no
     * session.
     */
    public ContenantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running the statement on a database that already has the table
        // does nothing. When it is false, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id may be null, because an INTEGER PRIMARY KEY left null receives a rowid from
        // SQLite. Every other column is NOT NULL, so the five String fields must be set before an
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CONTENANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NUM_BON\" TEXT NOT NULL ," + // 1: numBon
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 2: clefBon
                "\"CLEF_BENNE_CHANTIER\" INTEGER NOT NULL ," + // 3: clefBenneChantier
                "\"CLEF_BENNE\" INTEGER NOT NULL ," + // 4: clefBenne
                "\"CLEF_TYPE_BENNE\" INTEGER NOT NULL ," + // 5: clefTypeBenne
                "\"TYPE_BENNE\" TEXT NOT NULL ," + // 6: typeBenne
                "\"CLEF_CUBAGE_BENNE\" INTEGER NOT NULL ," + // 7: clefCubageBenne
                "\"CUBAGE_BENNE\" REAL NOT NULL ," + // 8: cubageBenne
                "\"UNITE\" TEXT NOT NULL ," + // 9: unite
                "\"IS_GROUPE_BENNE\" INTEGER NOT NULL ," + // 10: isGroupeBenne
                "\"TAUX_REMPLISSAGE\" REAL NOT NULL ," + // 11: tauxRemplissage
                "\"POSITION_TAUX_REMPLISSAGE\" INTEGER NOT NULL ," + // 12: positionTauxRemplissage
                "\"LIBELLE_ARTICLE\" TEXT NOT NULL ," + // 13: libelleArticle
                "\"NUM_BENNE\" TEXT NOT NULL ," + // 14: numBenne
                "\"CLEF_TYPE_RELEVE\" INTEGER NOT NULL ," + // 15: clefTypeReleve
                "\"CLEF_ORIGINE_RELEVE_TAUX\" INTEGER NOT NULL ," + // 16: clefOrigineReleveTaux
                "\"CLEF_ARTICLE_ORIGINE\" INTEGER NOT NULL ," + // 17: clefArticleOrigine
                "\"CLEF_ARTICLE_NOUVEAU\" INTEGER NOT NULL ," + // 18: clefArticleNouveau
                "\"IS_GROUPE_ARTICLE\" INTEGER NOT NULL );"); // 19: isGroupeArticle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there fails instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CONTENANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contenant entity) {
        // Statements are reused between entities. Clearing every binding first matters when the
        // current id is null: slot 1 must become NULL rather than keep the previous entity's id,
        // or the insert would reuse or collide with that key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The id is bound only when it is set. A null id leaves the slot NULL, and SQLite
            // assigns a new row id.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getNumBon());
        stmt.bindLong(3, entity.getClefBon());
        stmt.bindLong(4, entity.getClefBenneChantier());
        stmt.bindLong(5, entity.getClefBenne());
        stmt.bindLong(6, entity.getClefTypeBenne());
        stmt.bindString(7, entity.getTypeBenne());
        stmt.bindLong(8, entity.getClefCubageBenne());
        stmt.bindDouble(9, entity.getCubageBenne());
        stmt.bindString(10, entity.getUnite());
        // true is stored as 1 and false as 0, which matches the getShort != 0 test in readEntity.
        stmt.bindLong(11, entity.getIsGroupeBenne() ? 1L: 0L);
        stmt.bindDouble(12, entity.getTauxRemplissage());
        stmt.bindLong(13, entity.getPositionTauxRemplissage());
        stmt.bindString(14, entity.getLibelleArticle());
        stmt.bindString(15, entity.getNumBenne());
        stmt.bindLong(16, entity.getClefTypeReleve());
        stmt.bindLong(17, entity.getClefOrigineReleveTaux());
        stmt.bindLong(18, entity.getClefArticleOrigine());
        stmt.bindLong(19, entity.getClefArticleNouveau());
        stmt.bindLong(20, entity.getIsGroupeArticle() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, written against the Android SQLiteStatement
     * type. The two methods must use identical slots and conversions, or rows written through each
     * path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Contenant entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getNumBon());
        stmt.bindLong(3, entity.getClefBon());
        stmt.bindLong(4, entity.getClefBenneChantier());
        stmt.bindLong(5, entity.getClefBenne());
        stmt.bindLong(6, entity.getClefTypeBenne());
        stmt.bindString(7, entity.getTypeBenne());
        stmt.bindLong(8, entity.getClefCubageBenne());
        stmt.bindDouble(9, entity.getCubageBenne());
        stmt.bindString(10, entity.getUnite());
        stmt.bindLong(11, entity.getIsGroupeBenne() ? 1L: 0L);
        stmt.bindDouble(12, entity.getTauxRemplissage());
        stmt.bindLong(13, entity.getPositionTauxRemplissage());
        stmt.bindString(14, entity.getLibelleArticle());
        stmt.bindString(15, entity.getNumBenne());
        stmt.bindLong(16, entity.getClefTypeReleve());
        stmt.bindLong(17, entity.getClefOrigineReleveTaux());
        stmt.bindLong(18, entity.getClefArticleOrigine());
        stmt.bindLong(19, entity.getClefArticleNouveau());
        stmt.bindLong(20, entity.getIsGroupeArticle() ? 1L: 0L);
    }

    /**
     * offset is the index of this entity's first column in the cursor, so the columns need not
     * start at 0. A NULL _id yields a null key, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Contenant readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, reading columns offset+0 to
        // offset+19 in Properties order. For example, with offset 0, numBon comes from column 1
        // and isGroupeArticle from column 19.
        Contenant entity = new Contenant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // numBon
            cursor.getInt(offset + 2), // clefBon
            cursor.getInt(offset + 3), // clefBenneChantier
            cursor.getInt(offset + 4), // clefBenne
            cursor.getInt(offset + 5), // clefTypeBenne
            cursor.getString(offset + 6), // typeBenne
            cursor.getInt(offset + 7), // clefCubageBenne
            cursor.getDouble(offset + 8), // cubageBenne
            cursor.getString(offset + 9), // unite
            cursor.getShort(offset + 10) != 0, // isGroupeBenne
            cursor.getDouble(offset + 11), // tauxRemplissage
            cursor.getInt(offset + 12), // positionTauxRemplissage
            cursor.getString(offset + 13), // libelleArticle
            cursor.getString(offset + 14), // numBenne
            cursor.getInt(offset + 15), // clefTypeReleve
            cursor.getInt(offset + 16), // clefOrigineReleveTaux
            cursor.getInt(offset + 17), // clefArticleOrigine
            cursor.getInt(offset + 18), // clefArticleNouveau
            cursor.getShort(offset + 19) != 0 // isGroupeArticle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Contenant entity, int offset) {
        // Overwrites every field of the given instance in place, including id, so after the call
        // the object matches the row at the cursor's current position.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumBon(cursor.getString(offset + 1));
        entity.setClefBon(cursor.getInt(offset + 2));
        entity.setClefBenneChantier(cursor.getInt(offset + 3));
        entity.setClefBenne(cursor.getInt(offset + 4));
        entity.setClefTypeBenne(cursor.getInt(offset + 5));
        entity.setTypeBenne(cursor.getString(offset + 6));
        entity.setClefCubageBenne(cursor.getInt(offset + 7));
        entity.setCubageBenne(cursor.getDouble(offset + 8));
        entity.setUnite(cursor.getString(offset + 9));
        // Any nonzero stored value reads as true: 1 becomes true and 0 becomes false.
        entity.setIsGroupeBenne(cursor.getShort(offset + 10) != 0);
        entity.setTauxRemplissage(cursor.getDouble(offset + 11));
        entity.setPositionTauxRemplissage(cursor.getInt(offset + 12));
        entity.setLibelleArticle(cursor.getString(offset + 13));
        entity.setNumBenne(cursor.getString(offset + 14));
        entity.setClefTypeReleve(cursor.getInt(offset + 15));
        entity.setClefOrigineReleveTaux(cursor.getInt(offset + 16));
        entity.setClefArticleOrigine(cursor.getInt(offset + 17));
        entity.setClefArticleNouveau(cursor.getInt(offset + 18));
        entity.setIsGroupeArticle(cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Contenant entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. A Contenant inserted with a
        // null id therefore carries its generated key afterwards, and later updates or deletes can
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Contenant entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Contenant entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null. An entity
        // whose id was never set or assigned reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated from modified Contenant instances
        // keyed by id.
        return true;
    }
    
}
