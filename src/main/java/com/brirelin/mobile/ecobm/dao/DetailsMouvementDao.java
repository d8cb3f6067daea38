/*
 * Maps DetailsMouvement objects to and from rows of the ECOBM_DETAILS_MOUVEMENT SQLite table for
 * the greenDAO framework. Four things follow the same thirty-column sequence: the Properties
 * ordinals, the column order in createTable, the 1-based bind indices in both bindValues overloads
 * and the cursor offsets in both readEntity methods. A column that is added or moved must change
 * in every one of them. On insert, bindValues fills a statement from an entity and
 * updateKeyAfterInsert writes the generated row id back. On load, readEntity builds a new entity
 * from the cursor row or refills an existing one.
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
 * The key type is Long: the entity's id, stored in the _id column.
 */
public class DetailsMouvementDao extends AbstractDao<DetailsMouvement, Long> {

    /**
     * Table name used by the framework; it must match the literal quoted in createTable and
     * dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "ECOBM_DETAILS_MOUVEMENT";

    /**
     * Properties of entity DetailsMouvement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset read in readEntity and is one less than the
         * bind index in bindValues. Id is the only key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive property types (long, int, boolean) go with columns declared NOT NULL. Wrapper
         * types (Long, Integer, Boolean) go with the nullable columns.
         */
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefBenneChantiers = new Property(2, long.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property TypeBenne = new Property(3, String.class, "typeBenne", false, "TYPE_BENNE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsUnitaire = new Property(4, boolean.class, "isUnitaire", false, "IS_UNITAIRE");
        public final static Property InfoBenneChantier = new Property(5, String.class, "infoBenneChantier", false, "INFO_BENNE_CHANTIER");
        public final static Property CubageBenne = new Property(6, String.class, "cubageBenne", false, "CUBAGE_BENNE");
        public final static Property ClefBenne = new Property(7, long.class, "clefBenne", false, "CLEF_BENNE");
        /**
         * The field is clefBenneAPoser but the column is CLEF_BENNE_APOSER, with no underscore
         * before POSER, so raw SQL must use the column name as written here.
         */
        public final static Property ClefBenneAPoser = new Property(8, long.class, "clefBenneAPoser", false, "CLEF_BENNE_APOSER");
        public final static Property CodeBennes = new Property(9, String.class, "codeBennes", false, "CODE_BENNES");
        public final static Property ClefTypeContenant = new Property(10, long.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property NomTypeContenant = new Property(11, String.class, "nomTypeContenant", false, "NOM_TYPE_CONTENANT");
        public final static Property CodeBennesDeposer = new Property(12, String.class, "codeBennesDeposer", false, "CODE_BENNES_DEPOSER");
        public final static Property QteContenant = new Property(13, int.class, "qteContenant", false, "QTE_CONTENANT");
        public final static Property NumBenneDeposer = new Property(14, String.class, "numBenneDeposer", false, "NUM_BENNE_DEPOSER");
        public final static Property NumBenneRetirer = new Property(15, String.class, "numBenneRetirer", false, "NUM_BENNE_RETIRER");
        public final static Property Operation = new Property(16, int.class, "operation", false, "OPERATION");
        public final static Property LibelleOperation = new Property(17, String.class, "libelleOperation", false, "LIBELLE_OPERATION");
        public final static Property IsGroupeArticle = new Property(18, boolean.class, "isGroupeArticle", false, "IS_GROUPE_ARTICLE");
        /**
         * From here on, Integer-typed keys are nullable: a null value leaves the column NULL
         * rather than 0.
         */
        public final static Property ClefCubageBenne = new Property(19, Integer.class, "clefCubageBenne", false, "CLEF_CUBAGE_BENNE");
        public final static Property ClefTypeBenne = new Property(20, Integer.class, "clefTypeBenne", false, "CLEF_TYPE_BENNE");
        public final static Property ClefTypeEtatBenneDeposee = new Property(21, Integer.class, "clefTypeEtatBenneDeposee", false, "CLEF_TYPE_ETAT_BENNE_DEPOSEE");
        public final static Property ClefTypeEtatBenneRetiree = new Property(22, Integer.class, "clefTypeEtatBenneRetiree", false, "CLEF_TYPE_ETAT_BENNE_RETIREE");
        public final static Property Unite = new Property(23, String.class, "unite", false, "UNITE");
        public final static Property IsCompactage = new Property(24, boolean.class, "isCompactage", false, "IS_COMPACTAGE");
        public final static Property ClefTournee = new Property(25, Integer.class, "clefTournee", false, "CLEF_TOURNEE");
        /**
         * The last four properties are nullable Booleans, so each one can be true, false or null.
         */
        public final static Property IsFichePrestationParPage = new Property(26, Boolean.class, "isFichePrestationParPage", false, "IS_FICHE_PRESTATION_PAR_PAGE");
        public final static Property IsNewBenne = new Property(27, Boolean.class, "isNewBenne", false, "IS_NEW_BENNE");
        public final static Property IsOperationSurBenneEnPlace = new Property(28, Boolean.class, "isOperationSurBenneEnPlace", false, "IS_OPERATION_SUR_BENNE_EN_PLACE");
        public final static Property IsOperationSupp = new Property(29, Boolean.class, "isOperationSupp", false, "IS_OPERATION_SUPP");
    }


    /**
     * Builds the DAO from its table configuration only, with no DaoSession attached.
     */
    public DetailsMouvementDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the owning DaoSession on to AbstractDao.
     */
    public DetailsMouvementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, so a NULL inserted
        // there gets a generated value. The columns without NOT NULL are the ones whose properties
        // use wrapper types.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_DETAILS_MOUVEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 2: clefBenneChantiers
                "\"TYPE_BENNE\" TEXT NOT NULL ," + // 3: typeBenne
                "\"IS_UNITAIRE\" INTEGER NOT NULL ," + // 4: isUnitaire
                "\"INFO_BENNE_CHANTIER\" TEXT NOT NULL ," + // 5: infoBenneChantier
                "\"CUBAGE_BENNE\" TEXT NOT NULL ," + // 6: cubageBenne
                "\"CLEF_BENNE\" INTEGER NOT NULL ," + // 7: clefBenne
                "\"CLEF_BENNE_APOSER\" INTEGER NOT NULL ," + // 8: clefBenneAPoser
                "\"CODE_BENNES\" TEXT NOT NULL ," + // 9: codeBennes
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 10: clefTypeContenant
                "\"NOM_TYPE_CONTENANT\" TEXT NOT NULL ," + // 11: nomTypeContenant
                "\"CODE_BENNES_DEPOSER\" TEXT NOT NULL ," + // 12: codeBennesDeposer
                "\"QTE_CONTENANT\" INTEGER NOT NULL ," + // 13: qteContenant
                "\"NUM_BENNE_DEPOSER\" TEXT NOT NULL ," + // 14: numBenneDeposer
                "\"NUM_BENNE_RETIRER\" TEXT NOT NULL ," + // 15: numBenneRetirer
                "\"OPERATION\" INTEGER NOT NULL ," + // 16: operation
                "\"LIBELLE_OPERATION\" TEXT NOT NULL ," + // 17: libelleOperation
                "\"IS_GROUPE_ARTICLE\" INTEGER NOT NULL ," + // 18: isGroupeArticle
                "\"CLEF_CUBAGE_BENNE\" INTEGER," + // 19: clefCubageBenne
                "\"CLEF_TYPE_BENNE\" INTEGER," + // 20: clefTypeBenne
                "\"CLEF_TYPE_ETAT_BENNE_DEPOSEE\" INTEGER," + // 21: clefTypeEtatBenneDeposee
                "\"CLEF_TYPE_ETAT_BENNE_RETIREE\" INTEGER," + // 22: clefTypeEtatBenneRetiree
                "\"UNITE\" TEXT NOT NULL ," + // 23: unite
                "\"IS_COMPACTAGE\" INTEGER NOT NULL ," + // 24: isCompactage
                "\"CLEF_TOURNEE\" INTEGER," + // 25: clefTournee
                "\"IS_FICHE_PRESTATION_PAR_PAGE\" INTEGER," + // 26: isFichePrestationParPage
                "\"IS_NEW_BENNE\" INTEGER," + // 27: isNewBenne
                "\"IS_OPERATION_SUR_BENNE_EN_PLACE\" INTEGER," + // 28: isOperationSurBenneEnPlace
                "\"IS_OPERATION_SUPP\" INTEGER);"); // 29: isOperationSupp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_DETAILS_MOUVEMENT\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields to an insert or update statement through greenDAO's statement
     * abstraction; parameter index n holds the column with Property ordinal n-1. The
     * SQLiteStatement overload below binds the same values in the same order, and the two must be
     * kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailsMouvement entity) {
        // Statements can be reused across entities. Clearing first means any nullable slot skipped
        // below is bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so an insert writes NULL to _id and SQLite assigns a
        // new row id, which updateKeyAfterInsert then stores.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Non-nullable fields are bound unconditionally; the string getters used here must return
        // non-null values, because their columns are NOT NULL.
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefBenneChantiers());
        stmt.bindString(4, entity.getTypeBenne());
        // Booleans become 1L or 0L; for example, isUnitaire true binds 1 at index 5.
        stmt.bindLong(5, entity.getIsUnitaire() ? 1L: 0L);
        stmt.bindString(6, entity.getInfoBenneChantier());
        stmt.bindString(7, entity.getCubageBenne());
        stmt.bindLong(8, entity.getClefBenne());
        stmt.bindLong(9, entity.getClefBenneAPoser());
        stmt.bindString(10, entity.getCodeBennes());
        stmt.bindLong(11, entity.getClefTypeContenant());
        stmt.bindString(12, entity.getNomTypeContenant());
        stmt.bindString(13, entity.getCodeBennesDeposer());
        stmt.bindLong(14, entity.getQteContenant());
        stmt.bindString(15, entity.getNumBenneDeposer());
        stmt.bindString(16, entity.getNumBenneRetirer());
        stmt.bindLong(17, entity.getOperation());
        stmt.bindString(18, entity.getLibelleOperation());
        stmt.bindLong(19, entity.getIsGroupeArticle() ? 1L: 0L);
 
        // Nullable Integer keys are widened to long for bindLong and skipped when null, which
        // leaves NULL after clearBindings.
        Integer clefCubageBenne = entity.getClefCubageBenne();
        if (clefCubageBenne != null) {
            stmt.bindLong(20, clefCubageBenne);
        }
 
        Integer clefTypeBenne = entity.getClefTypeBenne();
        if (clefTypeBenne != null) {
            stmt.bindLong(21, clefTypeBenne);
        }
 
        Integer clefTypeEtatBenneDeposee = entity.getClefTypeEtatBenneDeposee();
        if (clefTypeEtatBenneDeposee != null) {
            stmt.bindLong(22, clefTypeEtatBenneDeposee);
        }
 
        Integer clefTypeEtatBenneRetiree = entity.getClefTypeEtatBenneRetiree();
        if (clefTypeEtatBenneRetiree != null) {
            stmt.bindLong(23, clefTypeEtatBenneRetiree);
        }
        stmt.bindString(24, entity.getUnite());
        stmt.bindLong(25, entity.getIsCompactage() ? 1L: 0L);
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(26, clefTournee);
        }
 
        // Nullable Booleans have three states: true binds 1, false binds 0, and null binds nothing
        // and stores NULL.
        Boolean isFichePrestationParPage = entity.getIsFichePrestationParPage();
        if (isFichePrestationParPage != null) {
            stmt.bindLong(27, isFichePrestationParPage ? 1L: 0L);
        }
 
        Boolean isNewBenne = entity.getIsNewBenne();
        if (isNewBenne != null) {
            stmt.bindLong(28, isNewBenne ? 1L: 0L);
        }
 
        Boolean isOperationSurBenneEnPlace = entity.getIsOperationSurBenneEnPlace();
        if (isOperationSurBenneEnPlace != null) {
            stmt.bindLong(29, isOperationSurBenneEnPlace ? 1L: 0L);
        }
 
        Boolean isOperationSupp = entity.getIsOperationSupp();
        if (isOperationSupp != null) {
            stmt.bindLong(30, isOperationSupp ? 1L: 0L);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, applied to a native Android
     * SQLiteStatement; indices 1 to 30 follow the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailsMouvement entity) {
        // Cleared for the same reason as in the other overload: unbound nullable slots must end up
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefBenneChantiers());
        stmt.bindString(4, entity.getTypeBenne());
        stmt.bindLong(5, entity.getIsUnitaire() ? 1L: 0L);
        stmt.bindString(6, entity.getInfoBenneChantier());
        stmt.bindString(7, entity.getCubageBenne());
        stmt.bindLong(8, entity.getClefBenne());
        stmt.bindLong(9, entity.getClefBenneAPoser());
        stmt.bindString(10, entity.getCodeBennes());
        stmt.bindLong(11, entity.getClefTypeContenant());
        stmt.bindString(12, entity.getNomTypeContenant());
        stmt.bindString(13, entity.getCodeBennesDeposer());
        stmt.bindLong(14, entity.getQteContenant());
        stmt.bindString(15, entity.getNumBenneDeposer());
        stmt.bindString(16, entity.getNumBenneRetirer());
        stmt.bindLong(17, entity.getOperation());
        stmt.bindString(18, entity.getLibelleOperation());
        stmt.bindLong(19, entity.getIsGroupeArticle() ? 1L: 0L);
 
        Integer clefCubageBenne = entity.getClefCubageBenne();
        if (clefCubageBenne != null) {
            stmt.bindLong(20, clefCubageBenne);
        }
 
        Integer clefTypeBenne = entity.getClefTypeBenne();
        if (clefTypeBenne != null) {
            stmt.bindLong(21, clefTypeBenne);
        }
 
        Integer clefTypeEtatBenneDeposee = entity.getClefTypeEtatBenneDeposee();
        if (clefTypeEtatBenneDeposee != null) {
            stmt.bindLong(22, clefTypeEtatBenneDeposee);
        }
 
        Integer clefTypeEtatBenneRetiree = entity.getClefTypeEtatBenneRetiree();
        if (clefTypeEtatBenneRetiree != null) {
            stmt.bindLong(23, clefTypeEtatBenneRetiree);
        }
        stmt.bindString(24, entity.getUnite());
        stmt.bindLong(25, entity.getIsCompactage() ? 1L: 0L);
 
        Integer clefTournee = entity.getClefTournee();
        if (clefTournee != null) {
            stmt.bindLong(26, clefTournee);
        }
 
        Boolean isFichePrestationParPage = entity.getIsFichePrestationParPage();
        if (isFichePrestationParPage != null) {
            stmt.bindLong(27, isFichePrestationParPage ? 1L: 0L);
        }
 
        Boolean isNewBenne = entity.getIsNewBenne();
        if (isNewBenne != null) {
            stmt.bindLong(28, isNewBenne ? 1L: 0L);
        }
 
        Boolean isOperationSurBenneEnPlace = entity.getIsOperationSurBenneEnPlace();
        if (isOperationSurBenneEnPlace != null) {
            stmt.bindLong(29, isOperationSurBenneEnPlace ? 1L: 0L);
        }
 
        Boolean isOperationSupp = entity.getIsOperationSupp();
        if (isOperationSupp != null) {
            stmt.bindLong(30, isOperationSupp ? 1L: 0L);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor, which may hold other
     * columns before it. The key is column offset+0, returned as null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DetailsMouvement readEntity(Cursor cursor, int offset) {
        // Arguments follow columns offset+0 to offset+29 and must match the parameter order of the
        // DetailsMouvement constructor. Booleans are read as short and compared to 0, so a stored
        // 1 gives true. Nullable columns are checked with isNull first so that NULL comes back as
        // null rather than a number.
        DetailsMouvement entity = new DetailsMouvement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getLong(offset + 2), // clefBenneChantiers
            cursor.getString(offset + 3), // typeBenne
            cursor.getShort(offset + 4) != 0, // isUnitaire
            cursor.getString(offset + 5), // infoBenneChantier
            cursor.getString(offset + 6), // cubageBenne
            cursor.getLong(offset + 7), // clefBenne
            cursor.getLong(offset + 8), // clefBenneAPoser
            cursor.getString(offset + 9), // codeBennes
            cursor.getLong(offset + 10), // clefTypeContenant
            cursor.getString(offset + 11), // nomTypeContenant
            cursor.getString(offset + 12), // codeBennesDeposer
            cursor.getInt(offset + 13), // qteContenant
            cursor.getString(offset + 14), // numBenneDeposer
            cursor.getString(offset + 15), // numBenneRetirer
            cursor.getInt(offset + 16), // operation
            cursor.getString(offset + 17), // libelleOperation
            cursor.getShort(offset + 18) != 0, // isGroupeArticle
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // clefCubageBenne
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // clefTypeBenne
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // clefTypeEtatBenneDeposee
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // clefTypeEtatBenneRetiree
            cursor.getString(offset + 23), // unite
            cursor.getShort(offset + 24) != 0, // isCompactage
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // clefTournee
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isFichePrestationParPage
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isNewBenne
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isOperationSurBenneEnPlace
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0 // isOperationSupp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DetailsMouvement entity, int offset) {
        // Refills an existing entity in place, using the same column layout as the other
        // readEntity; every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefBenneChantiers(cursor.getLong(offset + 2));
        entity.setTypeBenne(cursor.getString(offset + 3));
        entity.setIsUnitaire(cursor.getShort(offset + 4) != 0);
        entity.setInfoBenneChantier(cursor.getString(offset + 5));
        entity.setCubageBenne(cursor.getString(offset + 6));
        entity.setClefBenne(cursor.getLong(offset + 7));
        entity.setClefBenneAPoser(cursor.getLong(offset + 8));
        entity.setCodeBennes(cursor.getString(offset + 9));
        entity.setClefTypeContenant(cursor.getLong(offset + 10));
        entity.setNomTypeContenant(cursor.getString(offset + 11));
        entity.setCodeBennesDeposer(cursor.getString(offset + 12));
        entity.setQteContenant(cursor.getInt(offset + 13));
        entity.setNumBenneDeposer(cursor.getString(offset + 14));
        entity.setNumBenneRetirer(cursor.getString(offset + 15));
        entity.setOperation(cursor.getInt(offset + 16));
        entity.setLibelleOperation(cursor.getString(offset + 17));
        entity.setIsGroupeArticle(cursor.getShort(offset + 18) != 0);
        entity.setClefCubageBenne(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setClefTypeBenne(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setClefTypeEtatBenneDeposee(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setClefTypeEtatBenneRetiree(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setUnite(cursor.getString(offset + 23));
        entity.setIsCompactage(cursor.getShort(offset + 24) != 0);
        entity.setClefTournee(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        // NULL in the column gives a null Boolean, 0 gives false, and any other value gives true.
        entity.setIsFichePrestationParPage(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsNewBenne(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsOperationSurBenneEnPlace(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsOperationSupp(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DetailsMouvement entity, long rowId) {
        // Called after an insert with SQLite's new row id; for example, rowId 42 sets the entity's
        // id to 42, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DetailsMouvement entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted yet
        // and whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DetailsMouvement entity) {
        // Requires a non-null entity; false means the entity has no id yet, as before its first
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework run UPDATE statements for this entity, keyed by _id.
        return true;
    }
    
}
