/*
 * Maps FicheArticleDetail objects to the ECOBM_FICHE_ARTICLE_DETAIL table for the greenDAO base
 * class, which calls createTable when it builds the schema and the bind and read methods on each
 * insert, update and load. Eight columns share one order across the Properties ordinals, the
 * 1-based bind parameters and the 0-based cursor offsets, so column n is bound at n+1 and read at
 * offset+n. A null id lets SQLite pick the key, which updateKeyAfterInsert then writes back into
 * the entity.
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
 * DAO for table "ECOBM_FICHE_ARTICLE_DETAIL".
*/
public class FicheArticleDetailDao extends AbstractDao<FicheArticleDetail, Long> {

    public static final String TABLENAME = "ECOBM_FICHE_ARTICLE_DETAIL";

    /**
     * Properties of entity FicheArticleDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ClefFicheArticle and ClefBon let a query select the fields of one form or one bon, and
         * Position can order them.
         */
        public final static Property ClefFicheArticle = new Property(1, long.class, "clefFicheArticle", false, "CLEF_FICHE_ARTICLE");
        public final static Property ClefArticle = new Property(2, long.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property ClefTypeChamp = new Property(3, long.class, "clefTypeChamp", false, "CLEF_TYPE_CHAMP");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property Libelle = new Property(5, String.class, "libelle", false, "LIBELLE");
        public final static Property ClefBon = new Property(6, long.class, "clefBon", false, "CLEF_BON");
        public final static Property IsLectureCB = new Property(7, boolean.class, "isLectureCB", false, "IS_LECTURE_CB");
    }


    public FicheArticleDetailDao(DaoConfig config) {
        super(config);
    }
    
    public FicheArticleDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_FICHE_ARTICLE_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_FICHE_ARTICLE\" INTEGER NOT NULL ," + // 1: clefFicheArticle
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 2: clefArticle
                "\"CLEF_TYPE_CHAMP\" INTEGER NOT NULL ," + // 3: clefTypeChamp
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"LIBELLE\" TEXT NOT NULL ," + // 5: libelle
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 6: clefBon
                "\"IS_LECTURE_CB\" INTEGER NOT NULL );"); // 7: isLectureCB
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_FICHE_ARTICLE_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FicheArticleDetail entity) {
        // Clearing first leaves parameter 1 NULL when id is null, so a reused statement cannot
        // carry over the previous row's key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefFicheArticle());
        stmt.bindLong(3, entity.getClefArticle());
        stmt.bindLong(4, entity.getClefTypeChamp());
        // position is an int widened to long for binding, and readEntity narrows it back with
        // getInt.
        stmt.bindLong(5, entity.getPosition());
        // bindString refuses null, so a field without a label cannot be inserted.
        stmt.bindString(6, entity.getLibelle());
        stmt.bindLong(7, entity.getClefBon());
        // true binds 1 and false binds 0. A stored 1 reads back through getShort as 1 != 0, which
        // is true.
        stmt.bindLong(8, entity.getIsLectureCB() ? 1L: 0L);
    }

    /**
     * Binds exactly as the overload above; keep both aligned when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FicheArticleDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefFicheArticle());
        stmt.bindLong(3, entity.getClefArticle());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindString(6, entity.getLibelle());
        stmt.bindLong(7, entity.getClefBon());
        stmt.bindLong(8, entity.getIsLectureCB() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FicheArticleDetail readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column. With offset 0, position is read from
        // column 4 and the flag from column 7; with offset 2, they come from columns 6 and 9.
        FicheArticleDetail entity = new FicheArticleDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefFicheArticle
            cursor.getLong(offset + 2), // clefArticle
            cursor.getLong(offset + 3), // clefTypeChamp
            cursor.getInt(offset + 4), // position
            cursor.getString(offset + 5), // libelle
            cursor.getLong(offset + 6), // clefBon
            cursor.getShort(offset + 7) != 0 // isLectureCB
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the current row, in the same order as the constructor
     * path.
     */
    @Override
    public void readEntity(Cursor cursor, FicheArticleDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefFicheArticle(cursor.getLong(offset + 1));
        entity.setClefArticle(cursor.getLong(offset + 2));
        entity.setClefTypeChamp(cursor.getLong(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setLibelle(cursor.getString(offset + 5));
        entity.setClefBon(cursor.getLong(offset + 6));
        entity.setIsLectureCB(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FicheArticleDetail entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id SQLite returns is the key, and it becomes
        // the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FicheArticleDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id directly, so unlike getKey, entity must not be null.
     */
    @Override
    public boolean hasKey(FicheArticleDetail entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class issue updates for this table, matching rows by _id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
