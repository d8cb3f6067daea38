/*
 * Persists Chauffeurs objects in the SQLite table ECOBM_CHAUFFEURS through greenDAO's AbstractDao,
 * keyed by the Long id. createTable and dropTable manage the schema. On writes AbstractDao calls
 * one of the bindValues overloads to copy the 21 fields into a prepared statement, and
 * updateKeyAfterInsert stores the new row id back in the entity. On reads, readKey and the two
 * readEntity methods pull the same columns out of a cursor row starting at a given offset. The
 * column order is shared by the Properties ordinals, the CREATE TABLE text, the bind indices and
 * the cursor offsets, so adding or moving a column means changing all four together.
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
 * DAO for table "ECOBM_CHAUFFEURS".
*/
public class ChauffeursDao extends AbstractDao<Chauffeurs, Long> {

    /**
     * The same name is also written literally in createTable and dropTable, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "ECOBM_CHAUFFEURS";

    /**
     * Properties of entity Chauffeurs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in CREATE TABLE and its cursor offset in
         * readEntity, and ordinal + 1 is its parameter index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClefChauffeur = new Property(1, int.class, "clefChauffeur", false, "CLEF_CHAUFFEUR");
        public final static Property NomChauffeur = new Property(2, String.class, "nomChauffeur", false, "NOM_CHAUFFEUR");
        public final static Property PrenomChauffeur = new Property(3, String.class, "prenomChauffeur", false, "PRENOM_CHAUFFEUR");
        public final static Property MatriculeChauffeur = new Property(4, String.class, "matriculeChauffeur", false, "MATRICULE_CHAUFFEUR");
        public final static Property LoginEDC2 = new Property(5, String.class, "loginEDC2", false, "LOGIN_EDC2");
        public final static Property PwdEDC2 = new Property(6, String.class, "pwdEDC2", false, "PWD_EDC2");
        public final static Property DistanceGeoloc = new Property(7, String.class, "distanceGeoloc", false, "DISTANCE_GEOLOC");
        public final static Property NomSociete = new Property(8, String.class, "nomSociete", false, "NOM_SOCIETE");
        public final static Property CodePays = new Property(9, String.class, "codePays", false, "CODE_PAYS");
        public final static Property ClefCamion = new Property(10, int.class, "clefCamion", false, "CLEF_CAMION");
        public final static Property CodeEDC2 = new Property(11, String.class, "codeEDC2", false, "CODE_EDC2");
        public final static Property NbrBonEcoBM = new Property(12, int.class, "nbrBonEcoBM", false, "NBR_BON_ECO_BM");
        public final static Property ClefZone = new Property(13, int.class, "clefZone", false, "CLEF_ZONE");
        public final static Property SeuilCompactageCreationMouv = new Property(14, Integer.class, "seuilCompactageCreationMouv", false, "SEUIL_COMPACTAGE_CREATION_MOUV");
        public final static Property ClefChoixCamion = new Property(15, Integer.class, "clefChoixCamion", false, "CLEF_CHOIX_CAMION");
        /**
         * Boolean properties are kept in INTEGER columns as 0 or 1, this one nullable and
         * IsTourVehiculeSaisie not.
         */
        public final static Property IsCamionCollecteSelective = new Property(16, Boolean.class, "isCamionCollecteSelective", false, "IS_CAMION_COLLECTE_SELECTIVE");
        public final static Property Immatriculation = new Property(17, String.class, "immatriculation", false, "IMMATRICULATION");
        public final static Property UrlSuiviGoogleSociete = new Property(18, String.class, "urlSuiviGoogleSociete", false, "URL_SUIVI_GOOGLE_SOCIETE");
        public final static Property IsTourVehiculeSaisie = new Property(19, boolean.class, "isTourVehiculeSaisie", false, "IS_TOUR_VEHICULE_SAISIE");
        public final static Property DateTourVehiculeSaisie = new Property(20, String.class, "dateTourVehiculeSaisie", false, "DATE_TOUR_VEHICULE_SAISIE");
    }


    /**
     * Builds the DAO from its configuration alone, without a session.
     */
    public ChauffeursDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to the given DaoSession, which AbstractDao keeps.
     */
    public ChauffeursDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing; with false it fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets a new
        // one; columns 14 to 17 are the only nullable ones besides the key, matching the boxed
        // Integer and Boolean fields and immatriculation.
        db.execSQL("CREATE TABLE " + constraint + "\"ECOBM_CHAUFFEURS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLEF_CHAUFFEUR\" INTEGER NOT NULL ," + // 1: clefChauffeur
                "\"NOM_CHAUFFEUR\" TEXT NOT NULL ," + // 2: nomChauffeur
                "\"PRENOM_CHAUFFEUR\" TEXT NOT NULL ," + // 3: prenomChauffeur
                "\"MATRICULE_CHAUFFEUR\" TEXT NOT NULL ," + // 4: matriculeChauffeur
                "\"LOGIN_EDC2\" TEXT NOT NULL ," + // 5: loginEDC2
                "\"PWD_EDC2\" TEXT NOT NULL ," + // 6: pwdEDC2
                "\"DISTANCE_GEOLOC\" TEXT NOT NULL ," + // 7: distanceGeoloc
                "\"NOM_SOCIETE\" TEXT NOT NULL ," + // 8: nomSociete
                "\"CODE_PAYS\" TEXT NOT NULL ," + // 9: codePays
                "\"CLEF_CAMION\" INTEGER NOT NULL ," + // 10: clefCamion
                "\"CODE_EDC2\" TEXT NOT NULL ," + // 11: codeEDC2
                "\"NBR_BON_ECO_BM\" INTEGER NOT NULL ," + // 12: nbrBonEcoBM
                "\"CLEF_ZONE\" INTEGER NOT NULL ," + // 13: clefZone
                "\"SEUIL_COMPACTAGE_CREATION_MOUV\" INTEGER," + // 14: seuilCompactageCreationMouv
                "\"CLEF_CHOIX_CAMION\" INTEGER," + // 15: clefChoixCamion
                "\"IS_CAMION_COLLECTE_SELECTIVE\" INTEGER," + // 16: isCamionCollecteSelective
                "\"IMMATRICULATION\" TEXT," + // 17: immatriculation
                "\"URL_SUIVI_GOOGLE_SOCIETE\" TEXT NOT NULL ," + // 18: urlSuiviGoogleSociete
                "\"IS_TOUR_VEHICULE_SAISIE\" INTEGER NOT NULL ," + // 19: isTourVehiculeSaisie
                "\"DATE_TOUR_VEHICULE_SAISIE\" TEXT NOT NULL );"); // 20: dateTourVehiculeSaisie
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false it fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ECOBM_CHAUFFEURS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chauffeurs entity) {
        // The statement can be reused across entities, and a skipped bind would otherwise keep the
        // previous entity's value; clearing first leaves every unbound parameter NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id and updateKeyAfterInsert
        // copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, one above the Property ordinal: clefChauffeur, ordinal 1, binds
        // at 2, and dateTourVehiculeSaisie, ordinal 20, at 21.
        stmt.bindLong(2, entity.getClefChauffeur());
        // Android's SQLiteStatement.bindString throws IllegalArgumentException on a null value, so
        // each non-nullable String field must be set before insert or update.
        stmt.bindString(3, entity.getNomChauffeur());
        stmt.bindString(4, entity.getPrenomChauffeur());
        stmt.bindString(5, entity.getMatriculeChauffeur());
        stmt.bindString(6, entity.getLoginEDC2());
        stmt.bindString(7, entity.getPwdEDC2());
        stmt.bindString(8, entity.getDistanceGeoloc());
        stmt.bindString(9, entity.getNomSociete());
        stmt.bindString(10, entity.getCodePays());
        stmt.bindLong(11, entity.getClefCamion());
        stmt.bindString(12, entity.getCodeEDC2());
        stmt.bindLong(13, entity.getNbrBonEcoBM());
        stmt.bindLong(14, entity.getClefZone());
 
        Integer seuilCompactageCreationMouv = entity.getSeuilCompactageCreationMouv();
        // Null optional fields are not bound at all; the clearBindings call above is what makes
        // them NULL.
        if (seuilCompactageCreationMouv != null) {
            stmt.bindLong(15, seuilCompactageCreationMouv);
        }
 
        Integer clefChoixCamion = entity.getClefChoixCamion();
        if (clefChoixCamion != null) {
            stmt.bindLong(16, clefChoixCamion);
        }
 
        Boolean isCamionCollecteSelective = entity.getIsCamionCollecteSelective();
        if (isCamionCollecteSelective != null) {
            // true becomes 1 and false 0, the form readEntity turns back with getShort(...) != 0.
            stmt.bindLong(17, isCamionCollecteSelective ? 1L: 0L);
        }
 
        String immatriculation = entity.getImmatriculation();
        if (immatriculation != null) {
            stmt.bindString(18, immatriculation);
        }
        stmt.bindString(19, entity.getUrlSuiviGoogleSociete());
        stmt.bindLong(20, entity.getIsTourVehiculeSaisie() ? 1L: 0L);
        stmt.bindString(21, entity.getDateTourVehiculeSaisie());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chauffeurs entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClefChauffeur());
        stmt.bindString(3, entity.getNomChauffeur());
        stmt.bindString(4, entity.getPrenomChauffeur());
        stmt.bindString(5, entity.getMatriculeChauffeur());
        stmt.bindString(6, entity.getLoginEDC2());
        stmt.bindString(7, entity.getPwdEDC2());
        stmt.bindString(8, entity.getDistanceGeoloc());
        stmt.bindString(9, entity.getNomSociete());
        stmt.bindString(10, entity.getCodePays());
        stmt.bindLong(11, entity.getClefCamion());
        stmt.bindString(12, entity.getCodeEDC2());
        stmt.bindLong(13, entity.getNbrBonEcoBM());
        stmt.bindLong(14, entity.getClefZone());
 
        Integer seuilCompactageCreationMouv = entity.getSeuilCompactageCreationMouv();
        if (seuilCompactageCreationMouv != null) {
            stmt.bindLong(15, seuilCompactageCreationMouv);
        }
 
        Integer clefChoixCamion = entity.getClefChoixCamion();
        if (clefChoixCamion != null) {
            stmt.bindLong(16, clefChoixCamion);
        }
 
        Boolean isCamionCollecteSelective = entity.getIsCamionCollecteSelective();
        if (isCamionCollecteSelective != null) {
            stmt.bindLong(17, isCamionCollecteSelective ? 1L: 0L);
        }
 
        String immatriculation = entity.getImmatriculation();
        if (immatriculation != null) {
            stmt.bindString(18, immatriculation);
        }
        stmt.bindString(19, entity.getUrlSuiviGoogleSociete());
        stmt.bindLong(20, entity.getIsTourVehiculeSaisie() ? 1L: 0L);
        stmt.bindString(21, entity.getDateTourVehiculeSaisie());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row, so the key is at offset
        // + 0; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Chauffeurs readEntity(Cursor cursor, int offset) {
        // Values are read positionally in the constructor's parameter order; NOT NULL columns are
        // read directly, while columns 14 to 17 are tested with isNull first so SQL NULL becomes
        // Java null instead of 0 or false, e.g. IS_CAMION_COLLECTE_SELECTIVE holding NULL gives
        // null, 0 gives false and 1 gives true.
        Chauffeurs entity = new Chauffeurs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // clefChauffeur
            cursor.getString(offset + 2), // nomChauffeur
            cursor.getString(offset + 3), // prenomChauffeur
            cursor.getString(offset + 4), // matriculeChauffeur
            cursor.getString(offset + 5), // loginEDC2
            cursor.getString(offset + 6), // pwdEDC2
            cursor.getString(offset + 7), // distanceGeoloc
            cursor.getString(offset + 8), // nomSociete
            cursor.getString(offset + 9), // codePays
            cursor.getInt(offset + 10), // clefCamion
            cursor.getString(offset + 11), // codeEDC2
            cursor.getInt(offset + 12), // nbrBonEcoBM
            cursor.getInt(offset + 13), // clefZone
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // seuilCompactageCreationMouv
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // clefChoixCamion
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isCamionCollecteSelective
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // immatriculation
            cursor.getString(offset + 18), // urlSuiviGoogleSociete
            cursor.getShort(offset + 19) != 0, // isTourVehiculeSaisie
            cursor.getString(offset + 20) // dateTourVehiculeSaisie
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place from the same offsets with the same null handling,
     * keeping the object itself; any column added to the constructor read above must be added here
     * too.
     */
    @Override
    public void readEntity(Cursor cursor, Chauffeurs entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClefChauffeur(cursor.getInt(offset + 1));
        entity.setNomChauffeur(cursor.getString(offset + 2));
        entity.setPrenomChauffeur(cursor.getString(offset + 3));
        entity.setMatriculeChauffeur(cursor.getString(offset + 4));
        entity.setLoginEDC2(cursor.getString(offset + 5));
        entity.setPwdEDC2(cursor.getString(offset + 6));
        entity.setDistanceGeoloc(cursor.getString(offset + 7));
        entity.setNomSociete(cursor.getString(offset + 8));
        entity.setCodePays(cursor.getString(offset + 9));
        entity.setClefCamion(cursor.getInt(offset + 10));
        entity.setCodeEDC2(cursor.getString(offset + 11));
        entity.setNbrBonEcoBM(cursor.getInt(offset + 12));
        entity.setClefZone(cursor.getInt(offset + 13));
        entity.setSeuilCompactageCreationMouv(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setClefChoixCamion(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIsCamionCollecteSelective(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setImmatriculation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUrlSuiviGoogleSociete(cursor.getString(offset + 18));
        entity.setIsTourVehiculeSaisie(cursor.getShort(offset + 19) != 0);
        entity.setDateTourVehiculeSaisie(cursor.getString(offset + 20));
     }
    
    /**
     * rowId is the value the insert returned; an entity inserted with a null id that got row 42
     * then has getId() 42, and 42 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Chauffeurs entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Chauffeurs entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Chauffeurs entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that Chauffeurs instances may be changed after creation, which fits the
     * setters that updateKeyAfterInsert and the in-place readEntity call.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
