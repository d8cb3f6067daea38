/*
 * Maps AssoMouvCourantBenneChantierMobile entities to and from the SQLite table
 * ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE through greenDAO's AbstractDao. The column order in
 * Properties (ordinals 0 to 12) is the order used by createTable, by the 1-based parameter indexes
 * in both bindValues methods and by the 0-based cursor offsets in both readEntity methods. A
 * column added or moved must therefore be changed in all of these together. Writes pass through
 * bindValues, reads through readEntity and readKey, and updateKeyAfterInsert copies the new row id
 * back into the entity. Booleans are stored as INTEGER 0 or 1; only the id and the two
 * CLEF_TYPE_ETAT columns may be NULL.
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
 * DAO for table "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE".
*/
public class AssoMouvCourantBenneChantierMobileDao extends AbstractDao<AssoMouvCourantBenneChantierMobile, Long> {

    /**
     * createTable and dropTable repeat this name as string literals rather than using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE";

    /**
     * Properties of entity AssoMouvCourantBenneChantierMobile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor offset, and ordinal plus one is its bind index. The
         * true flag marks "_id" as the primary key, and the Long type allows null for an entity
         * not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NumBenneDeposeeMobile = new Property(1, String.class, "numBenneDeposeeMobile", false, "NUM_BENNE_DEPOSEE_MOBILE");
        public final static Property NumBenneRetireeMobile = new Property(2, String.class, "numBenneRetireeMobile", false, "NUM_BENNE_RETIREE_MOBILE");
        /**
         * A primitive long here goes with a NOT NULL INTEGER column; the wrapper types at ordinals
         * 0, 8 and 9 are the nullable ones.
         */
        public final static Property ClefBenneChantiers = new Property(3, long.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        /**
         * Declared boolean but stored as INTEGER 0 or 1, as bindValues and readEntity show.
         */
        public final static Property IsTransfertServeur = new Property(4, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property QteContenantMobile = new Property(5, double.class, "qteContenantMobile", false, "QTE_CONTENANT_MOBILE");
        public final static Property ClefMouvCourant = new Property(6, long.class, "clefMouvCourant", false, "CLEF_MOUV_COURANT");
        public final static Property ClefBon = new Property(7, long.class, "clefBon", false, "CLEF_BON");
        /**
         * The Integer type lets this column and the next hold NULL, which readEntity keeps as
         * null.
         */
        public final static Property ClefTypeEtatBenneDeposee = new Property(8, Integer.class, "clefTypeEtatBenneDeposee", false, "CLEF_TYPE_ETAT_BENNE_DEPOSEE");
        public final static Property ClefTypeEtatBenneRetiree = new Property(9, Integer.class, "clefTypeEtatBenneRetiree", false, "CLEF_TYPE_ETAT_BENNE_RETIREE");
        public final static Property ClefTournee = new Property(10, long.class, "clefTournee", false, "CLEF_TOURNEE");
        public final static Property IsNumeroBenneEditionBloque = new Property(11, boolean.class, "isNumeroBenneEditionBloque", false, "IS_NUMERO_BENNE_EDITION_BLOQUE");
        public final static Property IsCodeExist = new Property(12, boolean.class, "isCodeExist", false, "IS_CODE_EXIST");
    }


    public AssoMouvCourantBenneChantierMobileDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the config.
     */
    public AssoMouvCourantBenneChantierMobileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with that parameter left
        // unbound makes SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NUM_BENNE_DEPOSEE_MOBILE\" TEXT NOT NULL ," + // 1: numBenneDeposeeMobile
                "\"NUM_BENNE_RETIREE_MOBILE\" TEXT NOT NULL ," + // 2: numBenneRetireeMobile
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 3: clefBenneChantiers
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 4: isTransfertServeur
                "\"QTE_CONTENANT_MOBILE\" REAL NOT NULL ," + // 5: qteContenantMobile
                "\"CLEF_MOUV_COURANT\" INTEGER NOT NULL ," + // 6: clefMouvCourant
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 7: clefBon
                "\"CLEF_TYPE_ETAT_BENNE_DEPOSEE\" INTEGER," + // 8: clefTypeEtatBenneDeposee
                "\"CLEF_TYPE_ETAT_BENNE_RETIREE\" INTEGER," + // 9: clefTypeEtatBenneRetiree
                "\"CLEF_TOURNEE\" INTEGER NOT NULL ," + // 10: clefTournee
                "\"IS_NUMERO_BENNE_EDITION_BLOQUE\" INTEGER NOT NULL ," + // 11: isNumeroBenneEditionBloque
                "\"IS_CODE_EXIST\" INTEGER NOT NULL );"); // 12: isCodeExist
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS, which does not fail when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_ASSO_MOUV_BENNE_CHANTIER_MOBILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssoMouvCourantBenneChantierMobile entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values,
        // because the optional parameters below are bound only when non-null and otherwise stay
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key; updateKeyAfterInsert then
        // stores it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both text columns are NOT NULL, so the two container numbers must be set on the entity
        // before it is written.
        stmt.bindString(2, entity.getNumBenneDeposeeMobile());
        stmt.bindString(3, entity.getNumBenneRetireeMobile());
        stmt.bindLong(4, entity.getClefBenneChantiers());
        // true becomes 1 and false becomes 0; readEntity reverses this by testing for non-zero.
        stmt.bindLong(5, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindDouble(6, entity.getQteContenantMobile());
        stmt.bindLong(7, entity.getClefMouvCourant());
        stmt.bindLong(8, entity.getClefBon());
 
        Integer clefTypeEtatBenneDeposee = entity.getClefTypeEtatBenneDeposee();
        // Bound only when present, so a null state key is written as NULL and not as 0.
        if (clefTypeEtatBenneDeposee != null) {
            stmt.bindLong(9, clefTypeEtatBenneDeposee);
        }
 
        Integer clefTypeEtatBenneRetiree = entity.getClefTypeEtatBenneRetiree();
        if (clefTypeEtatBenneRetiree != null) {
            stmt.bindLong(10, clefTypeEtatBenneRetiree);
        }
        stmt.bindLong(11, entity.getClefTournee());
        stmt.bindLong(12, entity.getIsNumeroBenneEditionBloque() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsCodeExist() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement version for Android's SQLiteStatement; the two methods
     * must stay identical, or rows would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssoMouvCourantBenneChantierMobile entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getNumBenneDeposeeMobile());
        stmt.bindString(3, entity.getNumBenneRetireeMobile());
        stmt.bindLong(4, entity.getClefBenneChantiers());
        stmt.bindLong(5, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindDouble(6, entity.getQteContenantMobile());
        stmt.bindLong(7, entity.getClefMouvCourant());
        stmt.bindLong(8, entity.getClefBon());
 
        Integer clefTypeEtatBenneDeposee = entity.getClefTypeEtatBenneDeposee();
        if (clefTypeEtatBenneDeposee != null) {
            stmt.bindLong(9, clefTypeEtatBenneDeposee);
        }
 
        Integer clefTypeEtatBenneRetiree = entity.getClefTypeEtatBenneRetiree();
        if (clefTypeEtatBenneRetiree != null) {
            stmt.bindLong(10, clefTypeEtatBenneRetiree);
        }
        stmt.bindLong(11, entity.getClefTournee());
        stmt.bindLong(12, entity.getIsNumeroBenneEditionBloque() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsCodeExist() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the id column of this entity in the cursor row; a NULL there gives null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssoMouvCourantBenneChantierMobile readEntity(Cursor cursor, int offset) {
        // Every column index is offset plus the ordinal, so an entity whose columns start later in
        // a row can still be read. With offset 0, id is column 0 and isCodeExist is column 12.
        AssoMouvCourantBenneChantierMobile entity = new AssoMouvCourantBenneChantierMobile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // numBenneDeposeeMobile
            cursor.getString(offset + 2), // numBenneRetireeMobile
            cursor.getLong(offset + 3), // clefBenneChantiers
            cursor.getShort(offset + 4) != 0, // isTransfertServeur
            cursor.getDouble(offset + 5), // qteContenantMobile
            cursor.getLong(offset + 6), // clefMouvCourant
            cursor.getLong(offset + 7), // clefBon
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // clefTypeEtatBenneDeposee
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // clefTypeEtatBenneRetiree
            cursor.getLong(offset + 10), // clefTournee
            cursor.getShort(offset + 11) != 0, // isNumeroBenneEditionBloque
            cursor.getShort(offset + 12) != 0 // isCodeExist
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssoMouvCourantBenneChantierMobile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumBenneDeposeeMobile(cursor.getString(offset + 1));
        entity.setNumBenneRetireeMobile(cursor.getString(offset + 2));
        entity.setClefBenneChantiers(cursor.getLong(offset + 3));
        entity.setIsTransfertServeur(cursor.getShort(offset + 4) != 0);
        entity.setQteContenantMobile(cursor.getDouble(offset + 5));
        entity.setClefMouvCourant(cursor.getLong(offset + 6));
        entity.setClefBon(cursor.getLong(offset + 7));
        entity.setClefTypeEtatBenneDeposee(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setClefTypeEtatBenneRetiree(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setClefTournee(cursor.getLong(offset + 10));
        entity.setIsNumeroBenneEditionBloque(cursor.getShort(offset + 11) != 0);
        entity.setIsCodeExist(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AssoMouvCourantBenneChantierMobile entity, long rowId) {
        // The rowId from the insert is written into the entity, so a later update or delete of the
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssoMouvCourantBenneChantierMobile entity) {
        // Returns null for a null entity; hasKey has no such check and calls getId directly, so it
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssoMouvCourantBenneChantierMobile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates on these entities.
        return true;
    }
    
}
