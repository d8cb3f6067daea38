/*
 * Sets up and opens the app's local SQLite schema through greenDAO. createAllTables and
 * dropAllTables run each entity DAO's table statement, and the constructor registers the same DAO
 * classes in the same order so their configs land in daoConfigMap. OpenHelper creates every table
 * when the database file is new. DevOpenHelper answers any version change by dropping every table
 * and creating them again, which erases all stored rows. newDevSession ties these together: it
 * opens a writable database through DevOpenHelper, wraps it in a DaoMaster and returns a session
 * built from the shared database and config map. An entity left out of any of the three lists ends
 * up with no table, a leftover table, or no DAO config.
 */
package com.brirelin.mobile.ecobm.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 77): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper as the expected database version. Raising it makes Android call
     * onUpgrade on devices whose stored version is lower, and with DevOpenHelper that wipes all
     * local data.
     */
    public static final int SCHEMA_VERSION = 77;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if that table is already present, so
        // false only works on an empty database or straight after dropAllTables. With true, IF NOT
        // EXISTS is added, and existing tables and their rows are left as they are.
        ChauffeursDao.createTable(db, ifNotExists);
        MouvementCourantDao.createTable(db, ifNotExists);
        DetailsMouvementDao.createTable(db, ifNotExists);
        InfosMouvementDao.createTable(db, ifNotExists);
        LogEcoMobileDao.createTable(db, ifNotExists);
        HeuresDao.createTable(db, ifNotExists);
        LogHeuresDao.createTable(db, ifNotExists);
        FicheArticleDao.createTable(db, ifNotExists);
        FicheArticleDetailDao.createTable(db, ifNotExists);
        ListFicheArticleDao.createTable(db, ifNotExists);
        BonFicheArticleDao.createTable(db, ifNotExists);
        FichePrestationDao.createTable(db, ifNotExists);
        FichePrestationDetailDao.createTable(db, ifNotExists);
        ListFichePrestationDao.createTable(db, ifNotExists);
        BonFichePrestationDao.createTable(db, ifNotExists);
        MotifPauseDao.createTable(db, ifNotExists);
        NCDao.createTable(db, ifNotExists);
        ParamEcobmDao.createTable(db, ifNotExists);
        PontBasculeDao.createTable(db, ifNotExists);
        ProtocolePontBasculeDao.createTable(db, ifNotExists);
        TrameRetourProtocolePontBasculeDao.createTable(db, ifNotExists);
        TypeInfoProtocolePontBasculeDao.createTable(db, ifNotExists);
        PeseePontBasculeDao.createTable(db, ifNotExists);
        AssoMouvCourantBenneChantierMobileDao.createTable(db, ifNotExists);
        AssoArticlesMouvDao.createTable(db, ifNotExists);
        ExutoireDao.createTable(db, ifNotExists);
        ClientPrestationDao.createTable(db, ifNotExists);
        ChantierPrestationDao.createTable(db, ifNotExists);
        ArticlePrestationDao.createTable(db, ifNotExists);
        TypeContenantPrestationDao.createTable(db, ifNotExists);
        OperationPrestationDao.createTable(db, ifNotExists);
        LogPrestationDao.createTable(db, ifNotExists);
        ParkingDao.createTable(db, ifNotExists);
        InfoSuppDao.createTable(db, ifNotExists);
        DocChantierDao.createTable(db, ifNotExists);
        PosteEquipeMouvDao.createTable(db, ifNotExists);
        ConsommationCarburantDao.createTable(db, ifNotExists);
        TypeHorodatageDao.createTable(db, ifNotExists);
        ContenantDao.createTable(db, ifNotExists);
        PeseeTourneeDao.createTable(db, ifNotExists);
        ArticleContenantDao.createTable(db, ifNotExists);
        CamionDao.createTable(db, ifNotExists);
        CamionMouvEnCourDao.createTable(db, ifNotExists);
        CollecteTourneeDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        DateMessageDao.createTable(db, ifNotExists);
        TourneePrestationDao.createTable(db, ifNotExists);
        EtatTrackDechetDao.createTable(db, ifNotExists);
        ChampsTourVehiculeDao.createTable(db, ifNotExists);
        TourVehiculeDao.createTable(db, ifNotExists);
        QuestionTourVehiculeDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a missing table is skipped instead of raising an error, so the drop
        // still completes when the stored schema lacks some of these tables. Dropping a table
        // deletes all of its rows.
        ChauffeursDao.dropTable(db, ifExists);
        MouvementCourantDao.dropTable(db, ifExists);
        DetailsMouvementDao.dropTable(db, ifExists);
        InfosMouvementDao.dropTable(db, ifExists);
        LogEcoMobileDao.dropTable(db, ifExists);
        HeuresDao.dropTable(db, ifExists);
        LogHeuresDao.dropTable(db, ifExists);
        FicheArticleDao.dropTable(db, ifExists);
        FicheArticleDetailDao.dropTable(db, ifExists);
        ListFicheArticleDao.dropTable(db, ifExists);
        BonFicheArticleDao.dropTable(db, ifExists);
        FichePrestationDao.dropTable(db, ifExists);
        FichePrestationDetailDao.dropTable(db, ifExists);
        ListFichePrestationDao.dropTable(db, ifExists);
        BonFichePrestationDao.dropTable(db, ifExists);
        MotifPauseDao.dropTable(db, ifExists);
        NCDao.dropTable(db, ifExists);
        ParamEcobmDao.dropTable(db, ifExists);
        PontBasculeDao.dropTable(db, ifExists);
        ProtocolePontBasculeDao.dropTable(db, ifExists);
        TrameRetourProtocolePontBasculeDao.dropTable(db, ifExists);
        TypeInfoProtocolePontBasculeDao.dropTable(db, ifExists);
        PeseePontBasculeDao.dropTable(db, ifExists);
        AssoMouvCourantBenneChantierMobileDao.dropTable(db, ifExists);
        AssoArticlesMouvDao.dropTable(db, ifExists);
        ExutoireDao.dropTable(db, ifExists);
        ClientPrestationDao.dropTable(db, ifExists);
        ChantierPrestationDao.dropTable(db, ifExists);
        ArticlePrestationDao.dropTable(db, ifExists);
        TypeContenantPrestationDao.dropTable(db, ifExists);
        OperationPrestationDao.dropTable(db, ifExists);
        LogPrestationDao.dropTable(db, ifExists);
        ParkingDao.dropTable(db, ifExists);
        InfoSuppDao.dropTable(db, ifExists);
        DocChantierDao.dropTable(db, ifExists);
        PosteEquipeMouvDao.dropTable(db, ifExists);
        ConsommationCarburantDao.dropTable(db, ifExists);
        TypeHorodatageDao.dropTable(db, ifExists);
        ContenantDao.dropTable(db, ifExists);
        PeseeTourneeDao.dropTable(db, ifExists);
        ArticleContenantDao.dropTable(db, ifExists);
        CamionDao.dropTable(db, ifExists);
        CamionMouvEnCourDao.dropTable(db, ifExists);
        CollecteTourneeDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        DateMessageDao.dropTable(db, ifExists);
        TourneePrestationDao.dropTable(db, ifExists);
        EtatTrackDechetDao.dropTable(db, ifExists);
        ChampsTourVehiculeDao.dropTable(db, ifExists);
        TourVehiculeDao.dropTable(db, ifExists);
        QuestionTourVehiculeDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a {@link DevOpenHelper} and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file named by name. If the stored version differs
        // from SCHEMA_VERSION, it first runs onCreate or onUpgrade. Each call builds a new helper
        // and a new DaoMaster over the opened database.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Leaves onUpgrade to subclasses, so each concrete helper decides how data moves between
     * schema versions; DevOpenHelper's answer is to discard it.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The underlying SQLite helper compares this version with the one stored in the
            // database file to choose between onCreate, onUpgrade or no callback at all.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate only runs on a database that has no tables yet, so a
            // plain CREATE TABLE is expected to succeed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that tables absent from the old version do not abort the
            // upgrade, then recreates everything at the new version. Every row in every table is
            // lost whatever oldVersion was; for example, a move from 76 to 77 leaves the database
            // empty.
            dropAllTables(db, true);
            // onCreate's CREATE TABLE without IF NOT EXISTS succeeds here only because every table
            // was just dropped.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase adapter, so both constructors
        // end up with the same registration below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass keeps db and an empty daoConfigMap. Each registerDaoClass call adds a
        // DaoConfig for that DAO, and newSession later hands the map to DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChauffeursDao.class);
        registerDaoClass(MouvementCourantDao.class);
        registerDaoClass(DetailsMouvementDao.class);
        registerDaoClass(InfosMouvementDao.class);
        registerDaoClass(LogEcoMobileDao.class);
        registerDaoClass(HeuresDao.class);
        registerDaoClass(LogHeuresDao.class);
        registerDaoClass(FicheArticleDao.class);
        registerDaoClass(FicheArticleDetailDao.class);
        registerDaoClass(ListFicheArticleDao.class);
        registerDaoClass(BonFicheArticleDao.class);
        registerDaoClass(FichePrestationDao.class);
        registerDaoClass(FichePrestationDetailDao.class);
        registerDaoClass(ListFichePrestationDao.class);
        registerDaoClass(BonFichePrestationDao.class);
        registerDaoClass(MotifPauseDao.class);
        registerDaoClass(NCDao.class);
        registerDaoClass(ParamEcobmDao.class);
        registerDaoClass(PontBasculeDao.class);
        registerDaoClass(ProtocolePontBasculeDao.class);
        registerDaoClass(TrameRetourProtocolePontBasculeDao.class);
        registerDaoClass(TypeInfoProtocolePontBasculeDao.class);
        registerDaoClass(PeseePontBasculeDao.class);
        registerDaoClass(AssoMouvCourantBenneChantierMobileDao.class);
        registerDaoClass(AssoArticlesMouvDao.class);
        registerDaoClass(ExutoireDao.class);
        registerDaoClass(ClientPrestationDao.class);
        registerDaoClass(ChantierPrestationDao.class);
        registerDaoClass(ArticlePrestationDao.class);
        registerDaoClass(TypeContenantPrestationDao.class);
        registerDaoClass(OperationPrestationDao.class);
        registerDaoClass(LogPrestationDao.class);
        registerDaoClass(ParkingDao.class);
        registerDaoClass(InfoSuppDao.class);
        registerDaoClass(DocChantierDao.class);
        registerDaoClass(PosteEquipeMouvDao.class);
        registerDaoClass(ConsommationCarburantDao.class);
        registerDaoClass(TypeHorodatageDao.class);
        registerDaoClass(ContenantDao.class);
        registerDaoClass(PeseeTourneeDao.class);
        registerDaoClass(ArticleContenantDao.class);
        registerDaoClass(CamionDao.class);
        registerDaoClass(CamionMouvEnCourDao.class);
        registerDaoClass(CollecteTourneeDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(DateMessageDao.class);
        registerDaoClass(TourneePrestationDao.class);
        registerDaoClass(EtatTrackDechetDao.class);
        registerDaoClass(ChampsTourVehiculeDao.class);
        registerDaoClass(TourVehiculeDao.class);
        registerDaoClass(QuestionTourVehiculeDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope: within one session, loading the same key returns the
        // same cached entity object. Each call gets its own cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None turns the entity cache off, so every load builds a new
        // object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
