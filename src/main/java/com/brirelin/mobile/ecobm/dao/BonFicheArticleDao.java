/*
 * Maps BonFicheArticle objects to rows of the ECOBM_BON_FICHE_ARTICLE SQLite table through
 * greenDAO's AbstractDao, which calls the hooks overridden here when it inserts, updates, loads or
 * refreshes entities. Writes go through bindValues and reads go through readKey and the two
 * readEntity methods. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity. All of these share one column order: a property's ordinal, its place in CREATE TABLE,
 * its bind index minus one and its cursor index minus the offset must always agree.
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
 * DAO for table "ECOBM_BON_FICHE_ARTICLE".
*/
public class BonFicheArticleDao extends AbstractDao<BonFicheArticle, Long> {

    /**
     * Table name used by the SQL in createTable and dropTable, which repeat it as a literal, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "ECOBM_BON_FICHE_ARTICLE";

    /**
     * Properties of entity BonFicheArticle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to "_id"; its boxed Long type
         * lets an unsaved entity carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefFicheArticle = new Property(2, long.class, "clefFicheArticle", false, "CLEF_FICHE_ARTICLE");
        public final static Property ClefTypeChamp = new Property(3, long.class, "clefTypeChamp", false, "CLEF_TYPE_CHAMP");
        public final static Property Libelle = new Property(4, String.class, "libelle", false, "LIBELLE");
        public final static Property ValeurDouble = new Property(5, String.class, "valeurDouble", false, "VALEUR_DOUBLE");
        public final static Property ValeurVarchar = new Property(6, String.class, "valeurVarchar", false, "VALEUR_VARCHAR");
        public final static Property Valeur = new Property(7, String.class, "valeur", false, "VALEUR");
        public final static Property IsTransfertServeur = new Property(8, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ValeurBool = new Property(9, boolean.class, "valeurBool", false, "VALEUR_BOOL");
    }


    public BonFicheArticleDao(DaoConfig config) {
        super(config);
    }
    
    public BonFicheArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name, e.g. true gives CREATE
        // TABLE IF NOT EXISTS "ECOBM_BON_FICHE_ARTICLE" (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so each string field must be set before insert;
        // _id, as INTEGER PRIMARY KEY, aliases the SQLite rowid and gets a fresh value when
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_BON_FICHE_ARTICLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_FICHE_ARTICLE\" INTEGER NOT NULL ," + // 2: clefFicheArticle
                "\"CLEF_TYPE_CHAMP\" INTEGER NOT NULL ," + // 3: clefTypeChamp
                "\"LIBELLE\" TEXT NOT NULL ," + // 4: libelle
                "\"VALEUR_DOUBLE\" TEXT NOT NULL ," + // 5: valeurDouble
                "\"VALEUR_VARCHAR\" TEXT NOT NULL ," + // 6: valeurVarchar
                "\"VALEUR\" TEXT NOT NULL ," + // 7: valeur
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 8: isTransfertServeur
                "\"VALEUR_BOOL\" INTEGER NOT NULL );"); // 9: valeurBool
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, SQLite rejects the statement
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_BON_FICHE_ARTICLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BonFicheArticle entity) {
        // The statement may be reused, and index 1 is bound only for a non-null id, so clearing
        // first keeps a previous entity's id from staying bound where NULL is meant.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one, e.g. clefBon (ordinal 1) goes to index 2 and valeur
        // (ordinal 7) to index 8.
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefFicheArticle());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindString(5, entity.getLibelle());
        stmt.bindString(6, entity.getValeurDouble());
        stmt.bindString(7, entity.getValeurVarchar());
        stmt.bindString(8, entity.getValeur());
        // Booleans become 1L or 0L to fit the INTEGER NOT NULL columns.
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(10, entity.getValeurBool() ? 1L: 0L);
    }

    /**
     * Same bindings for a plain Android SQLiteStatement; both overloads must stay identical index
     * for index, or inserts and updates will differ by path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BonFicheArticle entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefFicheArticle());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindString(5, entity.getLibelle());
        stmt.bindString(6, entity.getValeurDouble());
        stmt.bindString(7, entity.getValeurVarchar());
        stmt.bindString(8, entity.getValeur());
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L: 0L);
        stmt.bindLong(10, entity.getValeurBool() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, so the row may start partway through a wider
        // cursor; SQL NULL gives a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BonFicheArticle readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the entity constructor; each index
        // is offset plus ordinal, and a stored boolean reads as true for any non-zero value.
        BonFicheArticle entity = new BonFicheArticle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // clefBon
            cursor.getLong(offset + 2), // clefFicheArticle
            cursor.getLong(offset + 3), // clefTypeChamp
            cursor.getString(offset + 4), // libelle
            cursor.getString(offset + 5), // valeurDouble
            cursor.getString(offset + 6), // valeurVarchar
            cursor.getString(offset + 7), // valeur
            cursor.getShort(offset + 8) != 0, // isTransfertServeur
            cursor.getShort(offset + 9) != 0 // valeurBool
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BonFicheArticle entity, int offset) {
        // Overwrites every field of an existing entity from the current row, with the same indexes
        // as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefFicheArticle(cursor.getLong(offset + 2));
        entity.setClefTypeChamp(cursor.getLong(offset + 3));
        entity.setLibelle(cursor.getString(offset + 4));
        entity.setValeurDouble(cursor.getString(offset + 5));
        entity.setValeurVarchar(cursor.getString(offset + 6));
        entity.setValeur(cursor.getString(offset + 7));
        entity.setIsTransfertServeur(cursor.getShort(offset + 8) != 0);
        entity.setValeurBool(cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BonFicheArticle entity, long rowId) {
        // rowId equals _id because that column aliases the rowid; storing it lets later updates
        // and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BonFicheArticle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BonFicheArticle entity) {
        // Unlike getKey, expects a non-null entity; any set id counts as a key, whether or not
        // that row exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao update and refresh entities of this type in place.
        return true;
    }
    
}
