/*
 * Maps FicheArticle objects to the ECOBM_FICHE_ARTICLE table for the greenDAO base class; each row
 * holds an article key, its label and the key of the bon it belongs to. Inserts go through
 * bindValues: SQLite chooses _id when the entity has none, and updateKeyAfterInsert copies it
 * back. Loads go through readKey and readEntity. The Properties ordinals, the 1-based bind
 * parameters and the 0-based cursor offsets must keep one column order.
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
 * DAO for table "ECOBM_FICHE_ARTICLE".
*/
public class FicheArticleDao extends AbstractDao<FicheArticle, Long> {

    public static final String TABLENAME = "ECOBM_FICHE_ARTICLE";

    /**
     * Properties of entity FicheArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefArticle = new Property(1, long.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property LibelleArticle = new Property(2, String.class, "libelleArticle", false, "LIBELLE_ARTICLE");
        /**
         * ClefBon can narrow a query down to the articles of one bon, for example ClefBon.eq(key).
         */
        public final static Property ClefBon = new Property(3, long.class, "clefBon", false, "CLEF_BON");
    }


    public FicheArticleDao(DaoConfig config) {
        super(config);
    }
    
    public FicheArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call do nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_FICHE_ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 1: clefArticle
                "\"LIBELLE_ARTICLE\" TEXT NOT NULL ," + // 2: libelleArticle
                "\"CLEF_BON\" INTEGER NOT NULL );"); // 3: clefBon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_FICHE_ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FicheArticle entity) {
        // Clearing first leaves the id parameter NULL when getId() is null, so SQLite generates
        // the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticle());
        // The label column is NOT NULL and bindString refuses null, so every article needs a label
        // before it is stored.
        stmt.bindString(3, entity.getLibelleArticle());
        stmt.bindLong(4, entity.getClefBon());
    }

    /**
     * Binds exactly as the overload above, and the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FicheArticle entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefArticle());
        stmt.bindString(3, entity.getLibelleArticle());
        stmt.bindLong(4, entity.getClefBon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FicheArticle readEntity(Cursor cursor, int offset) {
        // Both keys are read with getLong to keep their full 64-bit range. With offset 0, the
        // label is column 2 and the bon key is column 3.
        FicheArticle entity = new FicheArticle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefArticle
            cursor.getString(offset + 2), // libelleArticle
            cursor.getLong(offset + 3) // clefBon
        );
        return entity;
    }
     
    /**
     * Applies the same column order as the constructor path to an existing instance.
     */
    @Override
    public void readEntity(Cursor cursor, FicheArticle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefArticle(cursor.getLong(offset + 1));
        entity.setLibelleArticle(cursor.getString(offset + 2));
        entity.setClefBon(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FicheArticle entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FicheArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FicheArticle entity) {
        // Reads the id directly, so entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows of this table, matching them by _id.
        return true;
    }
    
}
