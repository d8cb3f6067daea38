/*
 * Maps PosteEquipeMouv objects to and from the SQLite table ECOBM_POSTE_EQUIPE for greenDAO's
 * AbstractDao. The five columns keep the ordinal order declared in Properties, and that order
 * drives the CREATE statement, the 1-based bind indices and the cursor reads at offset + ordinal.
 * Inserting with a null id lets SQLite choose the row id, which updateKeyAfterInsert then writes
 * into the entity so later updates and deletes can find the row.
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
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDao
 */
public class PosteEquipeMouvDao extends AbstractDao<PosteEquipeMouv, Long> {

    /**
     * The table name differs from the entity class name; queries and migrations must use this
     * constant.
     */
    public static final String TABLENAME = "ECOBM_POSTE_EQUIPE";

    /**
     * Properties of entity PosteEquipeMouv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key; its "_id" column allows NULL so an unset id gets a row id
         * from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefBon = new Property(1, int.class, "clefBon", false, "CLEF_BON");
        public final static Property ClefChauffeurPonct = new Property(2, int.class, "clefChauffeurPonct", false, "CLEF_CHAUFFEUR_PONCT");
        public final static Property NomChauffeurPonct = new Property(3, String.class, "nomChauffeurPonct", false, "NOM_CHAUFFEUR_PONCT");
        public final static Property PosteChauffeurPonct = new Property(4, String.class, "posteChauffeurPonct", false, "POSTE_CHAUFFEUR_PONCT");
    }


    public PosteEquipeMouvDao(DaoConfig config) {
        super(config);
    }

    public PosteEquipeMouvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating over an existing table raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The four data columns are NOT NULL, so both string fields must be set before an insert
        // or update.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_POSTE_EQUIPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 1: clefBon
                "\"CLEF_CHAUFFEUR_PONCT\" INTEGER NOT NULL ," + // 2: clefChauffeurPonct
                "\"NOM_CHAUFFEUR_PONCT\" TEXT NOT NULL ," + // 3: nomChauffeurPonct
                "\"POSTE_CHAUFFEUR_PONCT\" TEXT NOT NULL );"); // 4: posteChauffeurPonct
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_POSTE_EQUIPE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PosteEquipeMouv entity) {
        // Clearing sets every parameter to NULL, which is what a skipped id relies on.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 NULL makes SQLite assign the next row id for the INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each field binds at its ordinal + 1; for example nomChauffeurPonct, ordinal 3, binds at
        // parameter 4.
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefChauffeurPonct());
        stmt.bindString(4, entity.getNomChauffeurPonct());
        stmt.bindString(5, entity.getPosteChauffeurPonct());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PosteEquipeMouv entity) {
        // Same binding as the DatabaseStatement overload for the raw Android statement; both must
        // stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefBon());
        stmt.bindLong(3, entity.getClefChauffeurPonct());
        stmt.bindString(4, entity.getNomChauffeurPonct());
        stmt.bindString(5, entity.getPosteChauffeurPonct());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PosteEquipeMouv readEntity(Cursor cursor, int offset) {
        // Reads the five columns starting at offset; with offset 1, for instance,
        // posteChauffeurPonct (ordinal 4) comes from cursor column 5.
        PosteEquipeMouv entity = new PosteEquipeMouv( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // clefBon
                cursor.getInt(offset + 2), // clefChauffeurPonct
                cursor.getString(offset + 3), // nomChauffeurPonct
                cursor.getString(offset + 4) // posteChauffeurPonct
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PosteEquipeMouv entity, int offset) {
        // Refills an existing entity from the same positions as the constructor form, so both must
        // change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefBon(cursor.getInt(offset + 1));
        entity.setClefChauffeurPonct(cursor.getInt(offset + 2));
        entity.setNomChauffeurPonct(cursor.getString(offset + 3));
        entity.setPosteChauffeurPonct(cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PosteEquipeMouv entity, long rowId) {
        // Puts the SQLite row id onto the entity after insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PosteEquipeMouv entity) {
        // A null entity gives a null key rather than an exception.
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
    public boolean hasKey(PosteEquipeMouv entity) {
        // Expects a non-null entity; true once an id is set.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao's update calls accept this entity type.
        return true;
    }

}
