/*
 * Maps AssoArticlesMouv objects to rows of the ECOBM_ASSO_ART_MOUV SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long held in the _id column. Properties gives each of the 27
 * fields an ordinal, a Java type and a column name. createTable declares the columns in that same
 * order, bindValues writes an entity into statement parameters 1 to 27, and both readEntity
 * methods read cursor columns offset+0 to offset+26. All three orderings must stay aligned,
 * because every bind and read is by position. Booleans are stored as 0/1 integers, and only id,
 * qtePrevisionnelle and clefTournee may be null.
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
 * DAO for table "ECOBM_ASSO_ART_MOUV".
*/
public class AssoArticlesMouvDao extends AbstractDao<AssoArticlesMouv, Long> {

    /**
     * The same name is written out by hand in createTable and dropTable, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "ECOBM_ASSO_ART_MOUV";
   /**
    * Properties of entity AssoArticlesMouv.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key and maps to _id. Each Property's ordinal equals
         * its column position in createTable and its cursor offset in readEntity, and is one less
         * than its bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefArticle = new Property(2, long.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property CodeArticle = new Property(3, String.class, "codeArticle", false, "CODE_ARTICLE");
        public final static Property LibelleArticle = new Property(4, String.class, "libelleArticle", false, "LIBELLE_ARTICLE");
        public final static Property TarifArticle = new Property(5, double.class, "tarifArticle", false, "TARIF_ARTICLE");
        public final static Property LibelleUnite = new Property(6, String.class, "libelleUnite", false, "LIBELLE_UNITE");
        public final static Property ClefBenneChantier = new Property(7, long.class, "clefBenneChantier", false, "CLEF_BENNE_CHANTIER");
        public final static Property ClefTypeCont = new Property(8, long.class, "clefTypeCont", false, "CLEF_TYPE_CONT");
        public final static Property QteArticle = new Property(9, double.class, "qteArticle", false, "QTE_ARTICLE");
        /**
         * Stored as TEXT rather than a number, and one of the three nullable columns, so it may
         * come back null.
         */
        public final static Property QtePrevisionnelle = new Property(10, String.class, "qtePrevisionnelle", false, "QTE_PREVISIONNELLE");
        public final static Property IsTransfertQteToServeur = new Property(11, boolean.class, "isTransfertQteToServeur", false, "IS_TRANSFERT_QTE_TO_SERVEUR");
        public final static Property IsTransfertExutoireToServeur = new Property(12, boolean.class, "isTransfertExutoireToServeur", false, "IS_TRANSFERT_EXUTOIRE_TO_SERVEUR");
        public final static Property ClefMouvCourant = new Property(13, long.class, "clefMouvCourant", false, "CLEF_MOUV_COURANT");
        public final static Property PositionPourcentage = new Property(14, int.class, "positionPourcentage", false, "POSITION_POURCENTAGE");
        public final static Property ClefExutoire = new Property(15, long.class, "clefExutoire", false, "CLEF_EXUTOIRE");
        public final static Property NomExutoire = new Property(16, String.class, "nomExutoire", false, "NOM_EXUTOIRE");
        public final static Property Adresse1Exutoire = new Property(17, String.class, "adresse1Exutoire", false, "ADRESSE1_EXUTOIRE");
        public final static Property Adresse2Exutoire = new Property(18, String.class, "adresse2Exutoire", false, "ADRESSE2_EXUTOIRE");
        public final static Property Adresse3Exutoire = new Property(19, String.class, "adresse3Exutoire", false, "ADRESSE3_EXUTOIRE");
        public final static Property CpExutoire = new Property(20, String.class, "cpExutoire", false, "CP_EXUTOIRE");
        public final static Property VilleExutoire = new Property(21, String.class, "villeExutoire", false, "VILLE_EXUTOIRE");
        public final static Property IsDIS = new Property(22, boolean.class, "isDIS", false, "IS_DIS");
        /**
         * Boxed Integer so that a null can round-trip, because the CLEF_TOURNEE column has no NOT
         * NULL constraint.
         */
        public final static Property ClefTournee = new Property(23, Integer.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property IsFicheArticleParPage = new Property(24, boolean.class, "isFicheArticleParPage", false, "IS_FICHE_ARTICLE_PAR_PAGE");
        public final static Property IsNewArtBenne = new Property(25, boolean.class, "isNewArtBenne", false, "IS_NEW_ART_BENNE");
        /**
         * The column name is NUM_BSDDTRACKDECHETS, with no underscore before TRACKDECHETS, so raw
         * SQL must use it exactly as written here.
         */
        public final static Property NumBSDDTrackdechets = new Property(26, String.class, "numBSDDTrackdechets", false, "NUM_BSDDTRACKDECHETS");
    }


    /**
     * Builds the DAO without a session. The two-argument form below hands a DaoSession on to
     * AbstractDao as well.
     */
    public AssoArticlesMouvDao(DaoConfig config) {
        super(config);
    }
    
    public AssoArticlesMouvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it is SQLite's rowid alias, and an insert with a
        // NULL id gets a fresh key. Every other column except QTE_PREVISIONNELLE and CLEF_TOURNEE
        // is NOT NULL, so inserting a null into one of them is rejected by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_ASSO_ART_MOUV\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 2: clefArticle
                "\"CODE_ARTICLE\" TEXT NOT NULL ," + // 3: codeArticle
                "\"LIBELLE_ARTICLE\" TEXT NOT NULL ," + // 4: libelleArticle
                "\"TARIF_ARTICLE\" REAL NOT NULL ," + // 5: tarifArticle
                "\"LIBELLE_UNITE\" TEXT NOT NULL ," + // 6: libelleUnite
                "\"CLEF_BENNE_CHANTIER\" INTEGER NOT NULL ," + // 7: clefBenneChantier
                "\"CLEF_TYPE_CONT\" INTEGER NOT NULL ," + // 8: clefTypeCont
                "\"QTE_ARTICLE\" REAL NOT NULL ," + // 9: qteArticle
                "\"QTE_PREVISIONNELLE\" TEXT," + // 10: qtePrevisionnelle
                "\"IS_TRANSFERT_QTE_TO_SERVEUR\" INTEGER NOT NULL ," + // 11: isTransfertQteToServeur
                "\"IS_TRANSFERT_EXUTOIRE_TO_SERVEUR\" INTEGER NOT NULL ," + // 12: isTransfertExutoireToServeur
                "\"CLEF_MOUV_COURANT\" INTEGER NOT NULL ," + // 13: clefMouvCourant
                "\"POSITION_POURCENTAGE\" INTEGER NOT NULL ," + // 14: positionPourcentage
                "\"CLEF_EXUTOIRE\" INTEGER NOT NULL ," + // 15: clefExutoire
                "\"NOM_EXUTOIRE\" TEXT NOT NULL ," + // 16: nomExutoire
                "\"ADRESSE1_EXUTOIRE\" TEXT NOT NULL ," + // 17: adresse1Exutoire
                "\"ADRESSE2_EXUTOIRE\" TEXT NOT NULL ," + // 18: adresse2Exutoire
                "\"ADRESSE3_EXUTOIRE\" TEXT NOT NULL ," + // 19: adresse3Exutoire
                "\"CP_EXUTOIRE\" TEXT NOT NULL ," + // 20: cpExutoire
                "\"VILLE_EXUTOIRE\" TEXT NOT NULL ," + // 21: villeExutoire
                "\"IS_DIS\" INTEGER NOT NULL ," + // 22: isDIS
                "\"CLEF_TOURNEE\" INTEGER," + // 23: clefTournee
                "\"IS_FICHE_ARTICLE_PAR_PAGE\" INTEGER NOT NULL ," + // 24: isFicheArticleParPage
                "\"IS_NEW_ART_BENNE\" INTEGER NOT NULL ," + // 25: isNewArtBenne
                "\"NUM_BSDDTRACKDECHETS\" TEXT NOT NULL );"); // 26: numBSDDTrackdechets
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // passing silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_ASSO_ART_MOUV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssoArticlesMouv entity) {
        // Resetting every parameter to NULL first matters because the statement is reused. Without
        // it, a skipped nullable field (id, qtePrevisionnelle or clefTournee) would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, so SQLite assigns the rowid, and
        // updateKeyAfterInsert then copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefArticle());
        // Unlike the three nullable fields, these string getters are not null-checked. Their
        // columns are NOT NULL, so the entity must hold a value for each before it is inserted or
        // updated.
        stmt.bindString(4, entity.getCodeArticle());
        stmt.bindString(5, entity.getLibelleArticle());
        stmt.bindDouble(6, entity.getTarifArticle());
        stmt.bindString(7, entity.getLibelleUnite());
        stmt.bindLong(8, entity.getClefBenneChantier());
        stmt.bindLong(9, entity.getClefTypeCont());
        stmt.bindDouble(10, entity.getQteArticle());
 
        String qtePrevisionnelle = entity.getQtePrevisionnelle();
        if (qtePrevisionnelle != null) {
            stmt.bindString(11, qtePrevisionnelle);
        }
        // Each boolean becomes 1L or 0L. readEntity turns it back with getShort(...) != 0, so any
        // nonzero stored value reads as true.
        stmt.bindLong(12, entity.getIsTransfertQteToServeur() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsTransfertExutoireToServeur() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefMouvCourant());
        // The int is widened to long for bindLong, and getInt narrows it again on read, so values
        // stay within int range.
        stmt.bindLong(15, entity.getPositionPourcentage());
        stmt.bindLong(16, entity.getClefExutoire());
        stmt.bindString(17, entity.getNomExutoire());
        stmt.bindString(18, entity.getAdresse1Exutoire());
        stmt.bindString(19, entity.getAdresse2Exutoire());
        stmt.bindString(20, entity.getAdresse3Exutoire());
        stmt.bindString(21, entity.getCpExutoire());
        stmt.bindString(22, entity.getVilleExutoire());
        stmt.bindLong(23, entity.getIsDIS() ? 1L: 0L);
 
        // As with qtePrevisionnelle, a null leaves parameter 24 at the NULL set by clearBindings.
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(24, clefTournee);
        }
        stmt.bindLong(25, entity.getIsFicheArticleParPage() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsNewArtBenne() ? 1L: 0L);
        // Bind index 27 is the last parameter and matches Property ordinal 26 and cursor
        // offset+26.
        stmt.bindString(27, entity.getNumBSDDTrackdechets());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssoArticlesMouv entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // must be edited together, or inserts through one path would write different values from
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefArticle());
        stmt.bindString(4, entity.getCodeArticle());
        stmt.bindString(5, entity.getLibelleArticle());
        stmt.bindDouble(6, entity.getTarifArticle());
        stmt.bindString(7, entity.getLibelleUnite());
        stmt.bindLong(8, entity.getClefBenneChantier());
        stmt.bindLong(9, entity.getClefTypeCont());
        stmt.bindDouble(10, entity.getQteArticle());
 
        String qtePrevisionnelle = entity.getQtePrevisionnelle();
        if (qtePrevisionnelle != null) {
            stmt.bindString(11, qtePrevisionnelle);
        }
        stmt.bindLong(12, entity.getIsTransfertQteToServeur() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsTransfertExutoireToServeur() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefMouvCourant());
        stmt.bindLong(15, entity.getPositionPourcentage());
        stmt.bindLong(16, entity.getClefExutoire());
        stmt.bindString(17, entity.getNomExutoire());
        stmt.bindString(18, entity.getAdresse1Exutoire());
        stmt.bindString(19, entity.getAdresse2Exutoire());
        stmt.bindString(20, entity.getAdresse3Exutoire());
        stmt.bindString(21, entity.getCpExutoire());
        stmt.bindString(22, entity.getVilleExutoire());
        stmt.bindLong(23, entity.getIsDIS() ? 1L: 0L);
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(24, clefTournee);
        }
        stmt.bindLong(25, entity.getIsFicheArticleParPage() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsNewArtBenne() ? 1L: 0L);
        stmt.bindString(27, entity.getNumBSDDTrackdechets());
    }

    @Override
    protected final Long updateKeyAfterInsert(AssoArticlesMouv entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity and returns it as the key. For
        // example, rowId 42 makes getId() return 42, so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssoArticlesMouv entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssoArticlesMouv entity) {
        // Unlike getKey, this dereferences the entity, so it must not be given null. An entity
        // with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity may be updated as well as inserted.
        return true;
    }
    
    @Override
    public AssoArticlesMouv readEntity(Cursor cursor, int offset) {
        // Builds a new entity starting at the given offset, so this entity's columns need not
        // begin at cursor column 0. For example, with offset 5, id is column 5 and
        // numBSDDTrackdechets is column 31. Only the three nullable columns are checked with
        // isNull, and the rest are read directly because the schema forbids NULL in them.
        AssoArticlesMouv entity = new AssoArticlesMouv( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getLong(offset + 2), // clefArticle
            cursor.getString(offset + 3), // codeArticle
            cursor.getString(offset + 4), // libelleArticle
            cursor.getDouble(offset + 5), // tarifArticle
            cursor.getString(offset + 6), // libelleUnite
            cursor.getLong(offset + 7), // clefBenneChantier
            cursor.getLong(offset + 8), // clefTypeCont
            cursor.getDouble(offset + 9), // qteArticle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qtePrevisionnelle
            cursor.getShort(offset + 11) != 0, // isTransfertQteToServeur
            cursor.getShort(offset + 12) != 0, // isTransfertExutoireToServeur
            cursor.getLong(offset + 13), // clefMouvCourant
            cursor.getInt(offset + 14), // positionPourcentage
            cursor.getLong(offset + 15), // clefExutoire
            cursor.getString(offset + 16), // nomExutoire
            cursor.getString(offset + 17), // adresse1Exutoire
            cursor.getString(offset + 18), // adresse2Exutoire
            cursor.getString(offset + 19), // adresse3Exutoire
            cursor.getString(offset + 20), // cpExutoire
            cursor.getString(offset + 21), // villeExutoire
            cursor.getShort(offset + 22) != 0, // isDIS
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // clefTournee
            cursor.getShort(offset + 24) != 0, // isFicheArticleParPage
            cursor.getShort(offset + 25) != 0, // isNewArtBenne
            cursor.getString(offset + 26) // numBSDDTrackdechets
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssoArticlesMouv entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above. The two must be kept in step when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefArticle(cursor.getLong(offset + 2));
        entity.setCodeArticle(cursor.getString(offset + 3));
        entity.setLibelleArticle(cursor.getString(offset + 4));
        entity.setTarifArticle(cursor.getDouble(offset + 5));
        entity.setLibelleUnite(cursor.getString(offset + 6));
        entity.setClefBenneChantier(cursor.getLong(offset + 7));
        entity.setClefTypeCont(cursor.getLong(offset + 8));
        entity.setQteArticle(cursor.getDouble(offset + 9));
        entity.setQtePrevisionnelle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsTransfertQteToServeur(cursor.getShort(offset + 11) != 0);
        entity.setIsTransfertExutoireToServeur(cursor.getShort(offset + 12) != 0);
        entity.setClefMouvCourant(cursor.getLong(offset + 13));
        entity.setPositionPourcentage(cursor.getInt(offset + 14));
        entity.setClefExutoire(cursor.getLong(offset + 15));
        entity.setNomExutoire(cursor.getString(offset + 16));
        entity.setAdresse1Exutoire(cursor.getString(offset + 17));
        entity.setAdresse2Exutoire(cursor.getString(offset + 18));
        entity.setAdresse3Exutoire(cursor.getString(offset + 19));
        entity.setCpExutoire(cursor.getString(offset + 20));
        entity.setVilleExutoire(cursor.getString(offset + 21));
        entity.setIsDIS(cursor.getShort(offset + 22) != 0);
        entity.setClefTournee(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setIsFicheArticleParPage(cursor.getShort(offset + 24) != 0);
        entity.setIsNewArtBenne(cursor.getShort(offset + 25) != 0);
        entity.setNumBSDDTrackdechets(cursor.getString(offset + 26));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0 and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
