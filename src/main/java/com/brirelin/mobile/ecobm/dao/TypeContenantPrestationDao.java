/*
 * Maps TypeContenantPrestation objects to and from the ECOBM_TYPE_CONTENANT SQLite table for
 * greenDAO's AbstractDao, keyed by the Long id stored in the _id column. createTable and dropTable
 * issue the schema statements. bindValues copies an entity's fields into a prepared statement for
 * writes, and readEntity and readKey rebuild entities or keys from a query cursor. Three orderings
 * must agree: the Properties ordinals, the column list in createTable and the parameter positions
 * in bindValues, where each parameter index is the ordinal plus one. After an insert the new row
 * id is written back into the entity, so the same object then reports a key.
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
 * DAO for table "ECOBM_TYPE_CONTENANT".
 */
public class TypeContenantPrestationDao extends AbstractDao<TypeContenantPrestation, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "ECOBM_TYPE_CONTENANT";

    /**
     * Properties of entity TypeContenantPrestation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column that readKey reads, and the true flag marks it as the
         * primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefTypeContenant = new Property(1, int.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property ClefTypeBenne = new Property(2, int.class, "clefTypeBenne", false, "CLEF_TYPE_BENNE");
        public final static Property TypeBenne = new Property(3, String.class, "typeBenne", false, "TYPE_BENNE");
        public final static Property ClefCubageBenne = new Property(4, int.class, "clefCubageBenne", false, "CLEF_CUBAGE_BENNE");
        public final static Property Cubage = new Property(5, String.class, "cubage", false, "CUBAGE");
        public final static Property ClefChantier = new Property(6, int.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property ClefArticle = new Property(7, int.class, "clefArticle", false, "CLEF_ARTICLE");
        public final static Property ClefBenneChantiers = new Property(8, int.class, "clefBenneChantiers", false, "CLEF_BENNE_CHANTIERS");
        public final static Property ClefExutoire = new Property(9, int.class, "clefExutoire", false, "CLEF_EXUTOIRE");
        public final static Property Code = new Property(10, String.class, "code", false, "CODE");
        public final static Property Unite = new Property(11, String.class, "unite", false, "UNITE");
        /**
         * Declared as boolean but stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsUnitaire = new Property(12, boolean.class, "isUnitaire", false, "IS_UNITAIRE");
        public final static Property ClefOperationBenne = new Property(13, int.class, "clefOperationBenne", false, "CLEF_OPERATION_BENNE");
        public final static Property ClefBenne = new Property(14, int.class, "clefBenne", false, "CLEF_BENNE");
    }


    public TypeContenantPrestationDao(DaoConfig config) {
        super(config);
    }
    
    public TypeContenantPrestationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, so a null typeBenne, cubage, code or unite cannot
        // be stored. Because _id is INTEGER PRIMARY KEY it aliases SQLite's rowid, which is why a
        // null id on insert yields a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_TYPE_CONTENANT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 1: clefTypeContenant
                "\"CLEF_TYPE_BENNE\" INTEGER NOT NULL ," + // 2: clefTypeBenne
                "\"TYPE_BENNE\" TEXT NOT NULL ," + // 3: typeBenne
                "\"CLEF_CUBAGE_BENNE\" INTEGER NOT NULL ," + // 4: clefCubageBenne
                "\"CUBAGE\" TEXT NOT NULL ," + // 5: cubage
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 6: clefChantier
                "\"CLEF_ARTICLE\" INTEGER NOT NULL ," + // 7: clefArticle
                "\"CLEF_BENNE_CHANTIERS\" INTEGER NOT NULL ," + // 8: clefBenneChantiers
                "\"CLEF_EXUTOIRE\" INTEGER NOT NULL ," + // 9: clefExutoire
                "\"CODE\" TEXT NOT NULL ," + // 10: code
                "\"UNITE\" TEXT NOT NULL ," + // 11: unite
                "\"IS_UNITAIRE\" INTEGER NOT NULL ," + // 12: isUnitaire
                "\"CLEF_OPERATION_BENNE\" INTEGER NOT NULL ," + // 13: clefOperationBenne
                "\"CLEF_BENNE\" INTEGER NOT NULL );"); // 14: clefBenne
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping an absent table makes execSQL fail; when it is true the
        // call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_TYPE_CONTENANT\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity for an insert or update through greenDAO's Database statement wrapper. The
     * SQLiteStatement overload below must bind exactly the same way, since greenDAO may use
     * either.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeContenantPrestation entity) {
        // Clearing first matters because statements are reused. Without it, a previous entity's id
        // would stay bound at position 1 when the current id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so position 1 stays NULL and SQLite assigns the next row id
        // to the inserted row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeContenant());
        stmt.bindLong(3, entity.getClefTypeBenne());
        stmt.bindString(4, entity.getTypeBenne());
        stmt.bindLong(5, entity.getClefCubageBenne());
        stmt.bindString(6, entity.getCubage());
        stmt.bindLong(7, entity.getClefChantier());
        stmt.bindLong(8, entity.getClefArticle());
        stmt.bindLong(9, entity.getClefBenneChantiers());
        stmt.bindLong(10, entity.getClefExutoire());
        stmt.bindString(11, entity.getCode());
        stmt.bindString(12, entity.getUnite());
        // Converts the flag to 1 or 0 for the INTEGER column; readEntity reads any nonzero value
        // back as true.
        stmt.bindLong(13, entity.getIsUnitaire() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefOperationBenne());
        stmt.bindLong(15, entity.getClefBenne());
    }

    /**
     * Makes the same bindings as the overload above, but for a raw Android SQLiteStatement, so any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeContenantPrestation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefTypeContenant());
        stmt.bindLong(3, entity.getClefTypeBenne());
        stmt.bindString(4, entity.getTypeBenne());
        stmt.bindLong(5, entity.getClefCubageBenne());
        stmt.bindString(6, entity.getCubage());
        stmt.bindLong(7, entity.getClefChantier());
        stmt.bindLong(8, entity.getClefArticle());
        stmt.bindLong(9, entity.getClefBenneChantiers());
        stmt.bindLong(10, entity.getClefExutoire());
        stmt.bindString(11, entity.getCode());
        stmt.bindString(12, entity.getUnite());
        stmt.bindLong(13, entity.getIsUnitaire() ? 1L: 0L);
        stmt.bindLong(14, entity.getClefOperationBenne());
        stmt.bindLong(15, entity.getClefBenne());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0. A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public TypeContenantPrestation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 15 consecutive cursor columns starting at offset. Example: with
        // offset 3, where a query's first three columns belong to another table, clefTypeContenant
        // is read from column 4 and clefBenne from column 17.
        TypeContenantPrestation entity = new TypeContenantPrestation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefTypeContenant
            cursor.getInt(offset + 2), // clefTypeBenne
            cursor.getString(offset + 3), // typeBenne
            cursor.getInt(offset + 4), // clefCubageBenne
            cursor.getString(offset + 5), // cubage
            cursor.getInt(offset + 6), // clefChantier
            cursor.getInt(offset + 7), // clefArticle
            cursor.getInt(offset + 8), // clefBenneChantiers
            cursor.getInt(offset + 9), // clefExutoire
            cursor.getString(offset + 10), // code
            cursor.getString(offset + 11), // unite
            cursor.getShort(offset + 12) != 0, // isUnitaire
            cursor.getInt(offset + 13), // clefOperationBenne
            cursor.getInt(offset + 14) // clefBenne
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TypeContenantPrestation entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same column order as the
        // constructor-based readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefTypeContenant(cursor.getInt(offset + 1));
        entity.setClefTypeBenne(cursor.getInt(offset + 2));
        entity.setTypeBenne(cursor.getString(offset + 3));
        entity.setClefCubageBenne(cursor.getInt(offset + 4));
        entity.setCubage(cursor.getString(offset + 5));
        entity.setClefChantier(cursor.getInt(offset + 6));
        entity.setClefArticle(cursor.getInt(offset + 7));
        entity.setClefBenneChantiers(cursor.getInt(offset + 8));
        entity.setClefExutoire(cursor.getInt(offset + 9));
        entity.setCode(cursor.getString(offset + 10));
        entity.setUnite(cursor.getString(offset + 11));
        // getShort(...) != 0 turns the stored 1 or 0 back into the boolean.
        entity.setIsUnitaire(cursor.getShort(offset + 12) != 0);
        entity.setClefOperationBenne(cursor.getInt(offset + 13));
        entity.setClefBenne(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TypeContenantPrestation entity, long rowId) {
        // Stores the row id SQLite returned, so hasKey becomes true and later updates or deletes
        // target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TypeContenantPrestation entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TypeContenantPrestation entity) {
        // Unlike getKey this dereferences entity, so it must not be called with null. A true
        // result means the entity has an id, not that the row still exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type, with values
        // bound through bindValues.
        return true;
    }
    
}
