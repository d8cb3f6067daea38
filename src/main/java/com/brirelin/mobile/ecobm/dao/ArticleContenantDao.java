/*
 * Maps ArticleContenant objects to and from the ECOBM_ARTICLE_CONTENANT SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. createTable and dropTable run the DDL, the
 * base class calls bindValues when writing a row, readKey and readEntity when reading one, and
 * updateKeyAfterInsert after an insert. Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indexes and the cursor offsets all describe the same three columns, so they must
 * change together.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ArticleContenantDao extends AbstractDao<ArticleContenant, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "ECOBM_ARTICLE_CONTENANT";

    /**
     * Properties of entity ArticleContenant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is also the cursor offset used in readEntity, and the ordinal plus one is
         * the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefArticleContenant = new Property(1, int.class, "clefArticleContenant", false, "CLEF_ARTICLE_CONTENANT");
        public final static Property Libelle = new Property(2, String.class, "libelle", false, "LIBELLE");
    }


    public ArticleContenantDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleContenantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds even when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with a NULL id
        // gets a fresh rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_ARTICLE_CONTENANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_ARTICLE_CONTENANT\" INTEGER NOT NULL ," + // 1: clefArticleContenant
                "\"LIBELLE\" TEXT NOT NULL );"); // 2: libelle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_ARTICLE_CONTENANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleContenant entity) {
        // Clearing first means a null id leaves parameter 1 as NULL instead of keeping the
        // previous entity's id when the statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticleContenant());
        // LIBELLE is declared NOT NULL, so the entity must carry a non-null libelle before it is
        // written.
        stmt.bindString(3, entity.getLibelle());
    }

    /**
     * Same binding as above, for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleContenant entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticleContenant());
        stmt.bindString(3, entity.getLibelle());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, so a row without a key is told apart from one with key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleContenant readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; with offset 3 the id comes
        // from column 3, the key from 4 and libelle from 5.
        ArticleContenant entity = new ArticleContenant(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefArticleContenant
            cursor.getString(offset + 2) // libelle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleContenant entity, int offset) {
        // Refills an existing instance in place, reading the columns in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefArticleContenant(cursor.getInt(offset + 1));
        entity.setLibelle(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticleContenant entity, long rowId) {
        // Stores the rowid SQLite assigned, so hasKey returns true for this entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleContenant entity) {
        // Accepts a null entity and returns null, whereas hasKey below dereferences its argument
        // and needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ArticleContenant entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated.
        return true;
    }
    
}
