/*
 * Maps DocChantier objects to rows of the ECOBM_DOC_CHANTIER SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the table itself. The base class calls bindValues
 * to write an entity into an insert or update statement, and readEntity and readKey to turn cursor
 * rows back into objects. After an insert it calls updateKeyAfterInsert to hand the entity its new
 * row id. The column order is shared by the Properties ordinals, the CREATE TABLE text, the bind
 * indexes and the cursor offsets, so all four must change together.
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
 * DAO for table "ECOBM_DOC_CHANTIER".
*/
public class DocChantierDao extends AbstractDao<DocChantier, Long> {

    public static final String TABLENAME = "ECOBM_DOC_CHANTIER";

    /**
     * Properties of entity DocChantier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, kept in SQLite's _id column. A property with ordinal n is
         * read at cursor offset + n and bound at statement index n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefChantier = new Property(1, int.class, "clefChantier", false, "CLEF_CHANTIER");
        public final static Property ClefDocChantier = new Property(2, int.class, "clefDocChantier", false, "CLEF_DOC_CHANTIER");
        public final static Property NomFichierDocChantier = new Property(3, String.class, "nomFichierDocChantier", false, "NOM_FICHIER_DOC_CHANTIER");
        public final static Property DescriptionDocChantier = new Property(4, String.class, "descriptionDocChantier", false, "DESCRIPTION_DOC_CHANTIER");
    }


    public DocChantierDao(DaoConfig config) {
        super(config);
    }
    
    public DocChantierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS, so a repeated call
        // does nothing. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert that leaves
        // it NULL gets the next row id. Every other column rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_DOC_CHANTIER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHANTIER\" INTEGER NOT NULL ," + // 1: clefChantier
                "\"CLEF_DOC_CHANTIER\" INTEGER NOT NULL ," + // 2: clefDocChantier
                "\"NOM_FICHIER_DOC_CHANTIER\" TEXT NOT NULL ," + // 3: nomFichierDocChantier
                "\"DESCRIPTION_DOC_CHANTIER\" TEXT NOT NULL );"); // 4: descriptionDocChantier
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_DOC_CHANTIER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocChantier entity) {
        // Clearing first matters because id is bound only when present. Without it, a reused
        // statement would keep the previous entity's id at index 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChantier());
        stmt.bindLong(3, entity.getClefDocChantier());
        // Both text fields must be set before saving, since their columns are NOT NULL.
        stmt.bindString(4, entity.getNomFichierDocChantier());
        stmt.bindString(5, entity.getDescriptionDocChantier());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocChantier entity) {
        // Binds exactly as the DatabaseStatement overload does, but for a raw Android statement;
        // keep the two identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChantier());
        stmt.bindLong(3, entity.getClefDocChantier());
        stmt.bindString(4, entity.getNomFichierDocChantier());
        stmt.bindString(5, entity.getDescriptionDocChantier());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DocChantier readEntity(Cursor cursor, int offset) {
        DocChantier entity = new DocChantier(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefChantier
            cursor.getInt(offset + 2), // clefDocChantier
            cursor.getString(offset + 3), // nomFichierDocChantier
            cursor.getString(offset + 4) // descriptionDocChantier
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocChantier entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChantier(cursor.getInt(offset + 1));
        entity.setClefDocChantier(cursor.getInt(offset + 2));
        entity.setNomFichierDocChantier(cursor.getString(offset + 3));
        entity.setDescriptionDocChantier(cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DocChantier entity, long rowId) {
        // When an insert left id NULL and SQLite assigned row 7, the entity's id becomes 7 and 7
        // is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DocChantier entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocChantier entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
