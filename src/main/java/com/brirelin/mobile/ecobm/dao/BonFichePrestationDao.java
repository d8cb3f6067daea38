/*
 * Persists BonFichePrestation entities in the ECOBM_BON_FICHE_PRESTATION table through greenDAO's
 * AbstractDao, supplying the table SQL, the binding of entity fields to statement parameters and
 * the reading of cursor rows back into entities. AbstractDao drives the calls: bindValues before
 * an insert or update, updateKeyAfterInsert with the new rowid, and readKey or readEntity while
 * walking query results. Every step relies on the same fixed column order, ordinal 0 for _id
 * through 9 for VALEUR_BOOL.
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
 * DAO for table "ECOBM_BON_FICHE_PRESTATION".
 */
public class BonFichePrestationDao extends AbstractDao<BonFichePrestation, Long> {

    /**
     * Repeated as a literal inside createTable and dropTable, so renaming the table means editing
     * all three.
     */
    public static final String TABLENAME = "ECOBM_BON_FICHE_PRESTATION";

    /**
     * Properties of entity BonFichePrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; only Id is a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, long.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefFichePrestation = new Property(2, long.class, "clefFichePrestation", false, "CLEF_FICHE_PRESTATION");
        public final static Property ClefTypeChamp = new Property(3, long.class, "clefTypeChamp", false, "CLEF_TYPE_CHAMP");
        public final static Property Libelle = new Property(4, String.class, "libelle", false, "LIBELLE");
        public final static Property ValeurDouble = new Property(5, String.class, "valeurDouble", false, "VALEUR_DOUBLE");
        public final static Property ValeurVarchar = new Property(6, String.class, "valeurVarchar", false, "VALEUR_VARCHAR");
        public final static Property Valeur = new Property(7, String.class, "valeur", false, "VALEUR");
        public final static Property IsTransfertServeur = new Property(8, boolean.class, "isTransfertServeur", false, "IS_TRANSFERT_SERVEUR");
        public final static Property ValeurBool = new Property(9, boolean.class, "valeurBool", false, "VALEUR_BOOL");
    }


    public BonFichePrestationDao(DaoConfig config) {
        super(config);
    }

    public BonFichePrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // E.g. true yields CREATE TABLE IF NOT EXISTS "ECOBM_BON_FICHE_PRESTATION" (, false yields
        // CREATE TABLE "ECOBM_BON_FICHE_PRESTATION" (.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nine NOT NULL columns follow the key, so each string and number field needs a value on
        // insert; a NULL _id makes SQLite choose the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_BON_FICHE_PRESTATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_FICHE_PRESTATION\" INTEGER NOT NULL ," + // 2: clefFichePrestation
                "\"CLEF_TYPE_CHAMP\" INTEGER NOT NULL ," + // 3: clefTypeChamp
                "\"LIBELLE\" TEXT NOT NULL ," + // 4: libelle
                "\"VALEUR_DOUBLE\" TEXT NOT NULL ," + // 5: valeurDouble
                "\"VALEUR_VARCHAR\" TEXT NOT NULL ," + // 6: valeurVarchar
                "\"VALEUR\" TEXT NOT NULL ," + // 7: valeur
                "\"IS_TRANSFERT_SERVEUR\" INTEGER NOT NULL ," + // 8: isTransfertServeur
                "\"VALEUR_BOOL\" INTEGER NOT NULL );"); // 9: valeurBool
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and its data; ifExists true avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_BON_FICHE_PRESTATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BonFichePrestation entity) {
        // Needed because parameter 1 is skipped for a null id; a reused statement would otherwise
        // keep the last bound id instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each index is the property ordinal plus one, e.g. CLEF_FICHE_PRESTATION, ordinal 2,
        // binds at 3.
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefFichePrestation());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindString(5, entity.getLibelle());
        stmt.bindString(6, entity.getValeurDouble());
        stmt.bindString(7, entity.getValeurVarchar());
        stmt.bindString(8, entity.getValeur());
        // true binds 1 and false binds 0.
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L : 0L);
        stmt.bindLong(10, entity.getValeurBool() ? 1L : 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android statement; any change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BonFichePrestation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefFichePrestation());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindString(5, entity.getLibelle());
        stmt.bindString(6, entity.getValeurDouble());
        stmt.bindString(7, entity.getValeurVarchar());
        stmt.bindString(8, entity.getValeur());
        stmt.bindLong(9, entity.getIsTransfertServeur() ? 1L : 0L);
        stmt.bindLong(10, entity.getValeurBool() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; a NULL there yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BonFichePrestation readEntity(Cursor cursor, int offset) {
        // Index offset + n feeds constructor argument n, so the offset lets this entity's columns
        // sit anywhere in a cursor row; a short value of 0 reads as false and any other as true.
        BonFichePrestation entity = new BonFichePrestation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // clefBon
                cursor.getLong(offset + 2), // clefFichePrestation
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

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BonFichePrestation entity, int offset) {
        // Refills an existing object field by field from the row at the same indexes as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getLong(offset + 1));
        entity.setClefFichePrestation(cursor.getLong(offset + 2));
        entity.setClefTypeChamp(cursor.getLong(offset + 3));
        entity.setLibelle(cursor.getString(offset + 4));
        entity.setValeurDouble(cursor.getString(offset + 5));
        entity.setValeurVarchar(cursor.getString(offset + 6));
        entity.setValeur(cursor.getString(offset + 7));
        entity.setIsTransfertServeur(cursor.getShort(offset + 8) != 0);
        entity.setValeurBool(cursor.getShort(offset + 9) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BonFichePrestation entity, long rowId) {
        // The rowid equals _id here since _id is INTEGER PRIMARY KEY, so the entity now holds its
        // real key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BonFichePrestation entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BonFichePrestation entity) {
        // Calls getId directly, so the entity must not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // True allows AbstractDao to update and refresh these entities in place.
        return true;
    }

}
