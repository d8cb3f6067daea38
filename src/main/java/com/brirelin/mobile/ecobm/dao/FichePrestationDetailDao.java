/*
 * Maps FichePrestationDetail objects to rows of the ECOBM_FICHE_PRESTATION_DETAIL table through
 * greenDAO's AbstractDao base class. Writes go from entity to statement in bindValues, and reads
 * go from cursor to entity in readEntity. The id moves between row and object through readKey,
 * getKey and updateKeyAfterInsert. Column order is a shared contract: the CREATE TABLE list, the
 * 1-based bind indexes, the 0-based cursor offsets and the Properties ordinals all name fields in
 * the same order, so a new column must go into the same slot in each.
 */
package com.brirelin.mobile.ecobm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FichePrestationDetailDao extends AbstractDao<FichePrestationDetail, Long> {
    /**
     * The same name is also written literally into the SQL of createTable and dropTable, so
     * renaming it means changing all three.
     */
    public static final String TABLENAME = "ECOBM_FICHE_PRESTATION_DETAIL";
    public FichePrestationDetailDao(DaoConfig config) {
        super(config);
    }
    public FichePrestationDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, CREATE fails when the table already exists; "IF NOT EXISTS " turns
        // that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns one when an
        // insert leaves it NULL; every other column is NOT NULL, and isLectureCB is stored as
        // INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_FICHE_PRESTATION_DETAIL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_FICHE_PRESTATION\" INTEGER NOT NULL ," + // 1: clefFichePrestation
                "\"CLEF_TYPE_CONTENANT\" INTEGER NOT NULL ," + // 2: clefTypeContenant
                "\"CLEF_TYPE_CHAMP\" INTEGER NOT NULL ," + // 3: clefTypeChamp
                "\"POSITION\" INTEGER NOT NULL ," + // 4: position
                "\"LIBELLE\" TEXT NOT NULL ," + // 5: libelle
                "\"CLEF_BON\" INTEGER NOT NULL ," + // 6: clefBon
                "\"IS_LECTURE_CB\" INTEGER NOT NULL );"); // 7: isLectureCB
    }
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_FICHE_PRESTATION_DETAIL\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement stmt, FichePrestationDetail entity) {
        // Clearing first matters because the statement is reused across entities: with a null id,
        // parameter 1 is not bound below and would otherwise keep the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next rowid; a set id targets
        // exactly that row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are the column index plus one, e.g. CLEF_FICHE_PRESTATION is column 1 and
        // parameter 2.
        stmt.bindLong(2, entity.getClefFichePrestation());
        stmt.bindLong(3, entity.getClefTypeContenant());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindLong(5, entity.getPosition());
        // LIBELLE is NOT NULL, so libelle has to be set before the entity is saved.
        stmt.bindString(6, entity.getLibelle());
        stmt.bindLong(7, entity.getClefBon());
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsLectureCB() ? 1L: 0L);
    }
    @Override
    protected final void bindValues(SQLiteStatement stmt, FichePrestationDetail entity) {
        // Same binding as the DatabaseStatement variant above, but for a raw Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefFichePrestation());
        stmt.bindLong(3, entity.getClefTypeContenant());
        stmt.bindLong(4, entity.getClefTypeChamp());
        stmt.bindLong(5, entity.getPosition());
        stmt.bindString(6, entity.getLibelle());
        stmt.bindLong(7, entity.getClefBon());
        stmt.bindLong(8, entity.getIsLectureCB() ? 1L: 0L);
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; a NULL id column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FichePrestationDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order and the column order; with offset 3,
        // for example, position is read from cursor column 7.
        FichePrestationDetail entity = new FichePrestationDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // clefFichePrestation
                cursor.getLong(offset + 2), // clefTypeContenant
                cursor.getLong(offset + 3), // clefTypeChamp
                cursor.getInt(offset + 4), // position
                cursor.getString(offset + 5), // libelle
                cursor.getLong(offset + 6), // clefBon
                cursor.getShort(offset + 7) != 0 // isLectureCB
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FichePrestationDetail entity, int offset) {
        // Refills an existing object instead of allocating one, using the same column-to-field
        // mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefFichePrestation(cursor.getLong(offset + 1));
        entity.setClefTypeContenant(cursor.getLong(offset + 2));
        entity.setClefTypeChamp(cursor.getLong(offset + 3));
        entity.setPosition(cursor.getInt(offset + 4));
        entity.setLibelle(cursor.getString(offset + 5));
        entity.setClefBon(cursor.getLong(offset + 6));
        entity.setIsLectureCB(cursor.getShort(offset + 7) != 0);
     }
    @Override
    protected final Long updateKeyAfterInsert(FichePrestationDetail entity, long rowId) {
        // The rowid that SQLite returned becomes the entity's id, so later updates or deletes of
        // this object reach the new row.
        entity.setId(rowId);
        return rowId;
    }
    @Override
    public Long getKey(FichePrestationDetail entity) {
        // Returns null both for a null entity and for one that has never been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    @Override    
    public boolean hasKey(FichePrestationDetail entity) {
        // entity must be non-null here; true means the object already carries an id.
        return entity.getId() != null;
    }
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class change entity objects in place, as updateKeyAfterInsert does
        // when it stores the new id.
        return true;
    }
    
    /** Properties of entity FichePrestationDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the cursor offset used in readEntity, and only Id is flagged as key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefFichePrestation = new Property(1, long.class, "clefFichePrestation", false, "CLEF_FICHE_PRESTATION");
        public final static Property ClefTypeContenant = new Property(2, long.class, "clefTypeContenant", false, "CLEF_TYPE_CONTENANT");
        public final static Property ClefTypeChamp = new Property(3, long.class, "clefTypeChamp", false, "CLEF_TYPE_CHAMP");
        public final static Property Position = new Property(4, int.class, "position", false, "POSITION");
        public final static Property Libelle = new Property(5, String.class, "libelle", false, "LIBELLE");
        public final static Property ClefBon = new Property(6, long.class, "clefBon", false, "CLEF_BON");
        public final static Property IsLectureCB = new Property(7, boolean.class, "isLectureCB", false, "IS_LECTURE_CB");
    }

}
