/*
 * Maps Message objects to the ECOBM_MESSAGE table through greenDAO's AbstractDao, keyed by the
 * Long _id. createTable defines eleven columns. The bindValues overloads copy a Message into
 * statement slots 1 to 11, and readKey and the readEntity overloads read the same columns back
 * from a cursor, starting at a given offset. Properties ordinals, the CREATE TABLE column order,
 * the bind slots (ordinal plus one) and the cursor offsets must stay aligned. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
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
 * DAO for table "ECOBM_MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "ECOBM_MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the nullable primary key on _id; a null value marks a Message not yet
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefMessage = new Property(1, int.class, "clefMessage", false, "CLEF_MESSAGE");
        public final static Property Nom = new Property(2, String.class, "nom", false, "NOM");
        public final static Property HeureMessage = new Property(3, String.class, "heureMessage", false, "HEURE_MESSAGE");
        public final static Property ClefChauffeur = new Property(4, int.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property ClefUserEcoGED = new Property(5, int.class, "clefUserEcoGED", false, "CLEF_USER_ECO_GED");
        public final static Property ClefUser = new Property(6, int.class, "clefUser", false, "CLEF_USER");
        /**
         * A boolean property kept in an INTEGER column as 1 or 0.
         */
        public final static Property LuParClient = new Property(7, boolean.class, "luParClient", false, "LU_PAR_CLIENT");
        public final static Property DateMessage = new Property(8, String.class, "dateMessage", false, "DATE_MESSAGE");
        public final static Property Message = new Property(9, String.class, "message", false, "MESSAGE");
        public final static Property ClefBon = new Property(10, long.class, "clefBon", false, "CLEF_BON");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid. Every other column is NOT NULL, including
        // the four TEXT columns and the boolean LU_PAR_CLIENT.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_MESSAGE\" INTEGER NOT NULL ," + // 1: clefMessage
                "\"NOM\" TEXT NOT NULL ," + // 2: nom
                "\"HEURE_MESSAGE\" TEXT NOT NULL ," + // 3: heureMessage
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 4: clefChauffeur
                "\"CLEF_USER_ECO_GED\" INTEGER NOT NULL ," + // 5: clefUserEcoGED
                "\"CLEF_USER\" INTEGER NOT NULL ," + // 6: clefUser
                "\"LU_PAR_CLIENT\" INTEGER NOT NULL ," + // 7: luParClient
                "\"DATE_MESSAGE\" TEXT NOT NULL ," + // 8: dateMessage
                "\"MESSAGE\" TEXT NOT NULL ," + // 9: message
                "\"CLEF_BON\" INTEGER NOT NULL );"); // 10: clefBon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; without it, dropping a missing table
        // makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing matters for a reused statement: without it, a null id would leave the previous
        // message's id in slot 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite assigns the rowid, e.g. 41 when the largest
        // existing one is 40.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefMessage());
        // nom, heureMessage, dateMessage and message must be non-null, since bindString refuses
        // null and their columns are NOT NULL.
        stmt.bindString(3, entity.getNom());
        stmt.bindString(4, entity.getHeureMessage());
        stmt.bindLong(5, entity.getClefChauffeur());
        stmt.bindLong(6, entity.getClefUserEcoGED());
        stmt.bindLong(7, entity.getClefUser());
        // true binds 1 and false binds 0; readEntity turns the stored value back into a boolean
        // with != 0.
        stmt.bindLong(8, entity.getLuParClient() ? 1L: 0L);
        stmt.bindString(9, entity.getDateMessage());
        stmt.bindString(10, entity.getMessage());
        stmt.bindLong(11, entity.getClefBon());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefMessage());
        stmt.bindString(3, entity.getNom());
        stmt.bindString(4, entity.getHeureMessage());
        stmt.bindLong(5, entity.getClefChauffeur());
        stmt.bindLong(6, entity.getClefUserEcoGED());
        stmt.bindLong(7, entity.getClefUser());
        stmt.bindLong(8, entity.getLuParClient() ? 1L: 0L);
        stmt.bindString(9, entity.getDateMessage());
        stmt.bindString(10, entity.getMessage());
        stmt.bindLong(11, entity.getClefBon());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of this entity's columns, at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. For luParClient, a stored 1 is read by getShort as 1,
        // and 1 != 0 gives true.
        Message entity = new Message(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefMessage
            cursor.getString(offset + 2), // nom
            cursor.getString(offset + 3), // heureMessage
            cursor.getInt(offset + 4), // clefChauffeur
            cursor.getInt(offset + 5), // clefUserEcoGED
            cursor.getInt(offset + 6), // clefUser
            cursor.getShort(offset + 7) != 0, // luParClient
            cursor.getString(offset + 8), // dateMessage
            cursor.getString(offset + 9), // message
            cursor.getLong(offset + 10) // clefBon
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites every field of an existing Message from the row instead of allocating a new
        // one, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefMessage(cursor.getInt(offset + 1));
        entity.setNom(cursor.getString(offset + 2));
        entity.setHeureMessage(cursor.getString(offset + 3));
        entity.setClefChauffeur(cursor.getInt(offset + 4));
        entity.setClefUserEcoGED(cursor.getInt(offset + 5));
        entity.setClefUser(cursor.getInt(offset + 6));
        entity.setLuParClient(cursor.getShort(offset + 7) != 0);
        entity.setDateMessage(cursor.getString(offset + 8));
        entity.setMessage(cursor.getString(offset + 9));
        entity.setClefBon(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Copies the SQLite-assigned rowId into the entity so that later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Requires a non-null entity, unlike getKey; true means the Message already has a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of stored messages through this DAO.
        return true;
    }
    
}
