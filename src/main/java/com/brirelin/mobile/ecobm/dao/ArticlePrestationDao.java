/*
 * Maps ArticlePrestation objects to and from the ECOBM_ARTICLE SQLite table through greenDAO's
 * AbstractDao, with a nullable Long id and seven NOT NULL columns. createTable and dropTable run
 * the DDL; the base class calls bindValues to write a row, readKey and readEntity to read one, and
 * updateKeyAfterInsert to copy the new rowid back. The boolean isCompactable travels as an
 * INTEGER, written as 1 or 0 and read back as nonzero. Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind indexes and the cursor offsets all line up, so a column added or
 * moved must be changed in every one of them.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ArticlePrestationDao extends AbstractDao<ArticlePrestation, Long> {

    /**
     * The table name differs from the entity class name; queries must use this constant, not the
     * class name.
     */
    public static final String TABLENAME = "ECOBM_ARTICLE";

    /**
     * Properties of entity ArticlePrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset in readEntity, and the ordinal plus one is the bind
         * index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefArticle = new Property(1, int.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property LibelleArticle = new Property(2, String.class, "libelleArticle", false, "LIBELLE_ARTICLE");
        public final static Property ClefIconDecheterie = new Property(3, int.class, "clefIconDecheterie", false, "CLEF_ICON_DECHETERIE");
        public final static Property LibelleIconDecheterie = new Property(4, String.class, "libelleIconDecheterie", false, "LIBELLE_ICON_DECHETERIE");
        public final static Property ClefChantier = new Property(5, int.class, "clefChantier", false, "CLEF_CHANTIER");
        /**
         * Declared boolean here but stored as INTEGER in the table, since SQLite has no separate
         * boolean type.
         */
        public final static Property IsCompactable = new Property(6, boolean.class, "isCompactable", false, "IS_COMPACTABLE");
        public final static Property ClefOperationBenne = new Property(7, int.class, "clefOperationBenne", false, "CLEF_OPERATION_BENNE");
    }


    public ArticlePrestationDao(DaoConfig config) {
        super(config);
    }
    
    public ArticlePrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds even when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY _id aliases SQLite's rowid, so inserting with a NULL id lets
        // SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 1: clefArticle
                "\"LIBELLE_ARTICLE\" TEXT NOT NULL ," + // 2: libelleArticle
                "\"CLEF_ICON_DECHETERIE\" INTEGER NOT NULL ," + // 3: clefIconDecheterie
                "\"LIBELLE_ICON_DECHETERIE\" TEXT NOT NULL ," + // 4: libelleIconDecheterie
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 5: clefChantier
                "\"IS_COMPACTABLE\" INTEGER NOT NULL ," + // 6: isCompactable
                "\"CLEF_OPERATION_BENNE\" INTEGER NOT NULL );"); // 7: clefOperationBenne
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticlePrestation entity) {
        // Without clearing, a null id would leave parameter 1 holding the previous entity's id on
        // a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticle());
        // Both label columns are NOT NULL, so libelleArticle and libelleIconDecheterie must be
        // non-null before a write.
        stmt.bindString(3, entity.getLibelleArticle());
        stmt.bindLong(4, entity.getClefIconDecheterie());
        stmt.bindString(5, entity.getLibelleIconDecheterie());
        stmt.bindLong(6, entity.getClefChantier());
        // Maps true to 1 and false to 0 for the INTEGER column.
        stmt.bindLong(7, entity.getIsCompactable() ? 1L: 0L);
        stmt.bindLong(8, entity.getClefOperationBenne());
    }

    /**
     * Same binding as above, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticlePrestation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticle());
        stmt.bindString(3, entity.getLibelleArticle());
        stmt.bindLong(4, entity.getClefIconDecheterie());
        stmt.bindString(5, entity.getLibelleIconDecheterie());
        stmt.bindLong(6, entity.getClefChantier());
        stmt.bindLong(7, entity.getIsCompactable() ? 1L: 0L);
        stmt.bindLong(8, entity.getClefOperationBenne());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticlePrestation readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 2 the id comes from
        // column 2 and clefOperationBenne from column 9.
        ArticlePrestation entity = new ArticlePrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefArticle
            cursor.getString(offset + 2), // libelleArticle
            cursor.getInt(offset + 3), // clefIconDecheterie
            cursor.getString(offset + 4), // libelleIconDecheterie
            cursor.getInt(offset + 5), // clefChantier
            cursor.getShort(offset + 6) != 0, // isCompactable
            cursor.getInt(offset + 7) // clefOperationBenne
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticlePrestation entity, int offset) {
        // Refills an existing instance in place using the same offsets as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefArticle(cursor.getInt(offset + 1));
        entity.setLibelleArticle(cursor.getString(offset + 2));
        entity.setClefIconDecheterie(cursor.getInt(offset + 3));
        entity.setLibelleIconDecheterie(cursor.getString(offset + 4));
        entity.setClefChantier(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true, so a 2 written by other code also becomes true.
        entity.setIsCompactable(cursor.getShort(offset + 6) != 0);
        entity.setClefOperationBenne(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticlePrestation entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, after which hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticlePrestation entity) {
        // Accepts a null entity and returns null; hasKey below needs a non-null entity because it
        // calls getId directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ArticlePrestation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated.
        return true;
    }
    
}
