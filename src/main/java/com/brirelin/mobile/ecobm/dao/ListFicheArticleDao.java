/*
 * Maps ListFicheArticle objects to the ECOBM_LIST_FICHE_ARTICLE table through greenDAO's
 * AbstractDao, keyed by the Long _id column. A bindValues overload fills parameters 1 to 4 in
 * Property order for inserts and updates. readKey and readEntity read the same four columns from a
 * cursor offset. After an insert, updateKeyAfterInsert writes SQLite's new row id into the entity,
 * where getKey and hasKey find it.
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
 * DAO for table "ECOBM_LIST_FICHE_ARTICLE".
*/
public class ListFicheArticleDao extends AbstractDao<ListFicheArticle, Long> {

    public static final String TABLENAME = "ECOBM_LIST_FICHE_ARTICLE";

    /**
     * Properties of entity ListFicheArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal order is the column order of createTable and readEntity, and each bind index is
         * the ordinal plus one, so Libelle at ordinal 3 binds at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefFicheArticle = new Property(1, long.class, "clefFicheArticle", false, "CLEF_FICHE_ARTICLE");
        public final static Property ClefListeFicheArticle = new Property(2, int.class, "clefListeFicheArticle", false, "CLEF_LISTE_FICHE_ARTICLE");
        public final static Property Libelle = new Property(3, String.class, "libelle", false, "LIBELLE");
    }


    public ListFicheArticleDao(DaoConfig config) {
        super(config);
    }
    
    public ListFicheArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run on a database that already has the table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_LIST_FICHE_ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_FICHE_ARTICLE\" INTEGER NOT NULL ," + // 1: clefFicheArticle
                "\"CLEF_LISTE_FICHE_ARTICLE\" INTEGER NOT NULL ," + // 2: clefListeFicheArticle
                "\"LIBELLE\" TEXT NOT NULL );"); // 3: libelle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_LIST_FICHE_ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListFicheArticle entity) {
        // Clearing first keeps a null id unbound, so parameter 1 stays NULL and SQLite assigns a
        // fresh rowid to _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefFicheArticle());
        // The int list key widens to long here and comes back through getInt, so it keeps its
        // value as long as it fits in an int.
        stmt.bindLong(3, entity.getClefListeFicheArticle());
        // LIBELLE is NOT NULL and Android's bindString throws IllegalArgumentException on null, so
        // the label must be set first.
        stmt.bindString(4, entity.getLibelle());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListFicheArticle entity) {
        // Makes the same bindings for raw Android statements, so both overloads must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefFicheArticle());
        stmt.bindLong(3, entity.getClefListeFicheArticle());
        stmt.bindString(4, entity.getLibelle());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ListFicheArticle readEntity(Cursor cursor, int offset) {
        // Columns start at the offset, 0 for a plain query, and follow Property order: id, form
        // key, list key, label.
        ListFicheArticle entity = new ListFicheArticle(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefFicheArticle
            cursor.getInt(offset + 2), // clefListeFicheArticle
            cursor.getString(offset + 3) // libelle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ListFicheArticle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefFicheArticle(cursor.getLong(offset + 1));
        entity.setClefListeFicheArticle(cursor.getInt(offset + 2));
        entity.setLibelle(cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ListFicheArticle entity, long rowId) {
        // The rowId is the _id SQLite assigned on insert, and afterwards hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ListFicheArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ListFicheArticle entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
