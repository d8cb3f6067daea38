package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DaoMaster;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.LogHeuresDao;
import com.brirelin.mobile.ecobm.dao.MotifPauseDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.NCDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.ParkingDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Background loader for the local greenDAO tables. It holds one DAO per table and finds existing
 * rows by their business key, so loaded data can update rows instead of duplicating them.
 */
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    // FIELDS ************************************************************************************************
    private DaoMaster daoMaster;
    private SQLiteDatabase db;
    /**
     * Shared by isDataExistInDB and isAssoExistInDB and closed after each use; it holds no open
     * cursor between calls.
     */
    private Cursor cursorDetails;

    // DATA --------------------------------------------------------------------------------------------------
    private DaoSession daoSession;
    private Activity activity;
    private final LoadingTaskFinishedListener finishedListener;

    // HOST --------------------------------------------------------------------------------------------------
    private boolean isHttps = false;
    private HashMap<String, String> mpPrefs;

    // DAO ---------------------------------------------------------------------------------------------------
    private DetailsMouvementDao detailsMouvDao;

    private ChauffeursDao chauffeursDao;

    private MouvementCourantDao mouvementCourantDao;

    private LogEcoMobileDao logEcoMobileDao;

    private InfosMouvementDao infosMouvDao;

    private HeuresDao heuresDao;

    private FicheArticleDao ficheArticleDao;

    private FicheArticleDetailDao ficheArticleDetailDao;

    private ListFicheArticleDao listFicheArticleDao;

    private BonFicheArticleDao bonFicheDao;

    private FichePrestationDao fichePrestationDao;

    private FichePrestationDetailDao fichePrestationDetailDao;

    private ListFichePrestationDao listFichePrestationDao;

    private BonFichePrestationDao bonFichePrestationDao;

    private LogHeuresDao logHeuresDao;

    private ParamEcobmDao paramEcobmDao;

    private AssoMouvCourantBenneChantierMobileDao assoMouvBenneDao;

    private MotifPauseDao motifPauseDao;

    private NCDao ncDao;

    private PontBasculeDao pontBasculeDao;

    private ProtocolePontBasculeDao protocolePontDao;

    private TypeInfoProtocolePontBasculeDao typeInfoDao;

    private TrameRetourProtocolePontBasculeDao trameRetourDao;

    private PeseePontBasculeDao peseeDao;

    private AssoArticlesMouvDao assoArticlesMouvDao;

    private ExutoireDao exutoireDao;

    // PRESTATIONS DCHETTERIE ---------------------------------------------------------------------------

    private ClientPrestationDao clientPrestationDao;

    private TourneePrestationDao mTourneePrestationDao;

    private ChampsTourVehiculeDao mChampsTourVehiculeDao;

    private ChantierPrestationDao chantierPrestationDao;

    private ArticlePrestationDao articlePrestationDao;

    private TypeContenantPrestationDao typeContenantPrestationDao;

    private OperationPrestationDao operationPrestationDao;

    private ParkingDao parkingDao;

    private InfoSuppDao infoSuppDao;

    private DocChantierDao docChantierDao;

    private PosteEquipeMouvDao mPosteEquipeMouvDao;

    private ConsommationCarburantDao mConsommationCarburantDao;

    private TypeHorodatageDao mTypeHorodatageDao;

    private ContenantDao mContenantDao;

    private CamionDao mCamionDao;


    private String storagePath;

    private boolean isRefreshAuto;
    private boolean isFirstLoad;

    // ************************************************************************************************************
    // METHOD ***************************************************************************************************
    // ************************************************************************************************************
    public LoadingTask(ProgressBar progressBAR,
                       LoadingTaskFinishedListener listener,
                       Activity activity,
                       boolean isRefreshAut,
                       boolean isFirstLoad){

        this.activity         = activity;
        this.finishedListener = listener;
        this.isRefreshAuto    = isRefreshAut;
        this.isFirstLoad      = isFirstLoad;

        // The database and DAO session come from the application singleton, so this task shares
        // them with the rest of the app and does not open or close them.
        db         = ECOBMApplication.getInstance().getDb();
        daoSession = ECOBMApplication.getInstance().getDaoSession();

        detailsMouvDao   = daoSession.getDetailsMouvementDao();
        chauffeursDao    = daoSession.getChauffeursDao();
        mouvementCourantDao  = daoSession.getMouvementCourantDao();
        logEcoMobileDao  = daoSession.getLogEcoMobileDao();
        infosMouvDao     = daoSession.getInfosMouvementDao();
        heuresDao        = daoSession.getHeuresDao();
        ficheArticleDao  = daoSession.getFicheArticleDao();
        ficheArticleDetailDao  = daoSession.getFicheArticleDetailDao();
        listFicheArticleDao  = daoSession.getListFicheArticleDao();
        bonFicheDao = daoSession.getBonFicheArticleDao();
        fichePrestationDao   = daoSession.getFichePrestationDao();
        fichePrestationDetailDao   = daoSession.getFichePrestationDetailDao();
        listFichePrestationDao = daoSession.getListFichePrestationDao();
        bonFichePrestationDao = daoSession.getBonFichePrestationDao();
        logHeuresDao     = daoSession.getLogHeuresDao();
        paramEcobmDao    = daoSession.getParamEcobmDao();
        assoMouvBenneDao = daoSession.getAssoMouvCourantBenneChantierMobileDao();
        motifPauseDao    = daoSession.getMotifPauseDao();
        ncDao            = daoSession.getNCDao();
        pontBasculeDao   = daoSession.getPontBasculeDao();
        protocolePontDao = daoSession.getProtocolePontBasculeDao();
        typeInfoDao      = daoSession.getTypeInfoProtocolePontBasculeDao();
        trameRetourDao   = daoSession.getTrameRetourProtocolePontBasculeDao();
        peseeDao         = daoSession.getPeseePontBasculeDao();
        assoArticlesMouvDao = daoSession.getAssoArticlesMouvDao();
        exutoireDao = daoSession.getExutoireDao();

        // PRESTATIONS DECHETTERIE ------------------------
        clientPrestationDao = daoSession.getClientPrestationDao();
        mTourneePrestationDao = daoSession.getTourneePrestationDao();
        mChampsTourVehiculeDao = daoSession.getChampsTourVehiculeDao();
        chantierPrestationDao = daoSession.getChantierPrestationDao();
        articlePrestationDao = daoSession.getArticlePrestationDao();
        typeContenantPrestationDao = daoSession.getTypeContenantPrestationDao();
        operationPrestationDao = daoSession.getOperationPrestationDao();
        parkingDao = daoSession.getParkingDao();
        infoSuppDao = daoSession.getInfoSuppDao();
        docChantierDao = daoSession.getDocChantierDao();
        mPosteEquipeMouvDao = daoSession.getPosteEquipeMouvDao();
        mConsommationCarburantDao = daoSession.getConsommationCarburantDao();
        mTypeHorodatageDao = daoSession.getTypeHorodatageDao();
        mContenantDao = daoSession.getContenantDao();
        mCamionDao = daoSession.getCamionDao();


        // Preferences are read once at construction; a change made while the task exists is not
        // seen. isHttps stays false when no preferences are stored or the "isHttps" entry is not
        // "true" in any letter case.
        mpPrefs = SessionUserUtils.getParametreUser(activity);
        if (!mpPrefs.isEmpty()){
            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }

        // on va chercher le chemin Local pour l'apk
        File externalFilesDir = activity.getExternalFilesDir(null);
        // Without external storage, storagePath stays null; every field above is already set, so
        // only storagePath users are affected.
        if (externalFilesDir == null){
            return;
        }
        storagePath = externalFilesDir.getAbsolutePath();

    }

    /**
     * Called by the owner when loading is over.
     */
    public interface LoadingTaskFinishedListener{
        void onTaskFinished();
    }


    /**
     * Tells whether a row with key clef exists in the table chosen by nomTable. The names are
     * matched exactly and case-sensitively, e.g. "clientPrestation" but "listfichearticle".
     */
    private boolean isDataExistInDB(String nomTable, long clef) {

        if (nomTable.equals("mouv")) {
            // Keys are concatenated into the SQL text; this stays a valid numeric comparison
            // because clef is a long, e.g. 42 gives "ClefBon=42".
            final String where = MouvementCourantDao.Properties.ClefBon.columnName
                    + "=" + clef;
            cursorDetails = db.query(mouvementCourantDao.getTablename(),
                    mouvementCourantDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("chauffeurs")) {
            final String where = ChauffeursDao.Properties.ClefChauffeur.columnName
                    + "=" + clef;
            cursorDetails = db.query(chauffeursDao.getTablename(),
                    chauffeursDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("listfichearticle")) {
            final String where = ListFicheArticleDao.Properties.ClefListeFicheArticle.columnName
                    + "=" + clef;
            cursorDetails = db.query(listFicheArticleDao.getTablename(),
                    listFicheArticleDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("listficheprestation")) {
            final String where = ListFichePrestationDao.Properties.ClefListeFichePrestation.columnName
                    + "=" + clef;
            cursorDetails = db.query(listFichePrestationDao.getTablename(),
                    listFichePrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("paramecobm")) {
            final String where = ParamEcobmDao.Properties.ClefParamEcobm.columnName
                    + "=" + clef;
            cursorDetails = db.query(paramEcobmDao.getTablename(),
                    paramEcobmDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("motifpause")) {
            final String where = MotifPauseDao.Properties.ClefMotifPause.columnName
                    + "=" + clef;
            cursorDetails = db.query(motifPauseDao.getTablename(),
                    motifPauseDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("nc")) {
            final String where = NCDao.Properties.ClefNC.columnName
                    + "=" + clef;
            cursorDetails = db.query(ncDao.getTablename(),
                    ncDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("exutoire")) {
            final String where = ExutoireDao.Properties.ClefExutoireMobile.columnName
                    + "=" + clef;
            cursorDetails = db.query(exutoireDao.getTablename(),
                    exutoireDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("pontbasculeecobm")) {
            final String where = PontBasculeDao.Properties.ClefPontBascule.columnName
                    + "=" + clef;
            cursorDetails = db.query(pontBasculeDao.getTablename(),
                    pontBasculeDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("protocolepontbascule")) {
            final String where = ProtocolePontBasculeDao.Properties.ClefProtocolePont.columnName
                    + "=" + clef;
            cursorDetails = db.query(protocolePontDao.getTablename(),
                    protocolePontDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("typeinfopontbascule")) {
            final String where = TypeInfoProtocolePontBasculeDao.Properties.ClefTypeInfo.columnName
                    + "=" + clef;
            cursorDetails = db.query(typeInfoDao.getTablename(),
                    typeInfoDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("trameretourpontbascule")) {
            final String where = TrameRetourProtocolePontBasculeDao.Properties.ClefTrameRetour.columnName
                    + "=" + clef;
            cursorDetails = db.query(trameRetourDao.getTablename(),
                    trameRetourDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("heures")) {
            final String where = HeuresDao.Properties.ClefHeure.columnName
                    + "=" + clef;
            cursorDetails = db.query(heuresDao.getTablename(),
                    heuresDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("clientPrestation")) {
            final String where = ClientPrestationDao.Properties.ClefClient.columnName
                    + "=" + clef;
            cursorDetails = db.query(clientPrestationDao.getTablename(),
                    clientPrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("tourneePrestation")) {
            final String where = TourneePrestationDao.Properties.ClefTournee.columnName
                    + "=" + clef;
            cursorDetails = db.query(mTourneePrestationDao.getTablename(),
                    mTourneePrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("champsTourVehicule")) {
            final String where = ChampsTourVehiculeDao.Properties.ClefchampsTourVehicule.columnName
                    + "=" + clef;
            cursorDetails = db.query(mChampsTourVehiculeDao.getTablename(),
                    mChampsTourVehiculeDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("chantierPrestation")) {
            final String where = ChantierPrestationDao.Properties.ClefChantier.columnName
                    + "=" + clef;
            cursorDetails = db.query(chantierPrestationDao.getTablename(),
                    chantierPrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("articlePrestation")) {
            // "articlePrestation" and "articlePrestationBenneSurPlace" split the same article key
            // by ClefChantier: rows tied to a chantier (non-zero) versus rows with ClefChantier 0.
            // An article with rows of both kinds answers true for both names.
            final String where = ArticlePrestationDao.Properties.ClefArticle.columnName
                    + "=" + clef + " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName + " != 0 ";
            cursorDetails = db.query(articlePrestationDao.getTablename(),
                    articlePrestationDao.getAllColumns(), where, null, null, null,
                    null);

        }else if (nomTable.equals("articlePrestationBenneSurPlace")) {
            final String where = ArticlePrestationDao.Properties.ClefArticle.columnName
                    + "=" + clef + " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName + " = 0 ";
            cursorDetails = db.query(articlePrestationDao.getTablename(),
                    articlePrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("typeContenantPrestation")) {
            final String where = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName
                    + "=" + clef;
            cursorDetails = db.query(typeContenantPrestationDao.getTablename(),
                    typeContenantPrestationDao.getAllColumns(), where, null, null, null,
                    null);

        }else if (nomTable.equals("typeContenantPrestationBenneSurPlace")) {
            // Here the tested key is ClefTypeContenant, not ClefBenneChantiers; only rows whose
            // ClefBenneChantiers is 0 count, so a container type used on a chantier does not match
            // this branch.
            final String where = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName
                    + " = 0 AND " + TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName
                    + "=" + clef ;
            cursorDetails = db.query(typeContenantPrestationDao.getTablename(),
                    typeContenantPrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("operationPrestation")) {
            final String where = OperationPrestationDao.Properties.ClefOperation.columnName
                    + "=" + clef;
            cursorDetails = db.query(operationPrestationDao.getTablename(),
                    operationPrestationDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("parking")) {
            final String where = ParkingDao.Properties.ClefParkingMobile.columnName
                    + "=" + clef;
            cursorDetails = db.query(parkingDao.getTablename(),
                    parkingDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("typeHorodatage")) {
            final String where = TypeHorodatageDao.Properties.ClefTypeHorodatage.columnName
                    + "=" + clef;
            cursorDetails = db.query(mTypeHorodatageDao.getTablename(),
                    mTypeHorodatageDao.getAllColumns(), where, null, null, null,
                    null);

        } else if (nomTable.equals("camion")) {
            final String where = CamionDao.Properties.ClefCamion.columnName
                    + "=" + clef;
            cursorDetails = db.query(mCamionDao.getTablename(),
                    mCamionDao.getAllColumns(), where, null, null, null,
                    null);

        }


        // Any matching row makes this true; only existence matters, so duplicate rows with the
        // same key still give true and no column is read.
        boolean result = cursorDetails != null && cursorDetails.moveToFirst();
        // If nomTable matches no branch, cursorDetails keeps the cursor from the previous call,
        // which was already closed; an unknown name is therefore not a plain "false" answer, so
        // every caller must pass one of the names listed above.
        cursorDetails.close();

        return result;

    }


    /**
     * Existence check on the four-part key (article, bon, benne chantier, tournée). It must use
     * the same where clause as getAssoMouvInDB, otherwise addAssoArticleBM could detect a row it
     * then fails to load.
     */
    private boolean isAssoExistInDB(long clefArticle, long clefBon, long clefBennePresta,int tournee) {
        final String where = AssoArticlesMouvDao.Properties.ClefArticle.columnName
                + "=" + clefArticle
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefBon.columnName
                + "=" + clefBon
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName
                + "=" + clefBennePresta
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefTournee.columnName
                + "=" + tournee;
        cursorDetails = db.query(assoArticlesMouvDao.getTablename(),
                assoArticlesMouvDao.getAllColumns(), where, null, null,
                null, null);

        boolean result = cursorDetails != null && cursorDetails.moveToFirst();
        cursorDetails.close();

        return result;

    }

    /**
     * Upsert keyed on article, bon, benne chantier and tournée. A new key is inserted as given.
     * For an existing key, only the BSDD number and exutoire fields are copied onto the stored
     * row, so every other stored column keeps its local value.
     */
    private void addAssoArticleBM(AssoArticlesMouv assoArticlesMouv) {
        if (!this.isAssoExistInDB(assoArticlesMouv.getClefArticle(),
                assoArticlesMouv.getClefBon(), assoArticlesMouv.getClefBenneChantier(),assoArticlesMouv.getClefTournee())) {
            assoArticlesMouvDao.insert(assoArticlesMouv);

        } else {

            // Reloading the stored row keeps its primary key, so insertOrReplace below overwrites
            // that row instead of adding a second one.
            AssoArticlesMouv assoArticleMouvCourant = this.getAssoMouvInDB(assoArticlesMouv.getClefArticle(),
                    assoArticlesMouv.getClefBon(), assoArticlesMouv.getClefBenneChantier(),assoArticlesMouv.getClefTournee());
            assoArticleMouvCourant.setNumBSDDTrackdechets(assoArticlesMouv.getNumBSDDTrackdechets());
            assoArticleMouvCourant.setClefExutoire(assoArticlesMouv.getClefExutoire());
            assoArticleMouvCourant.setNomExutoire(assoArticlesMouv.getNomExutoire());
            assoArticleMouvCourant.setNomExutoire(assoArticlesMouv.getNomExutoire());
            assoArticleMouvCourant.setCpExutoire(assoArticlesMouv.getCpExutoire());
            assoArticleMouvCourant.setVilleExutoire(assoArticlesMouv.getVilleExutoire());
            assoArticleMouvCourant.setAdresse1Exutoire(assoArticlesMouv.getAdresse1Exutoire());

            // If the lookup found no row, assoArticleMouvCourant is a fresh object with no key,
            // and this would insert it rather than replace anything.
            assoArticlesMouvDao.insertOrReplace(assoArticleMouvCourant);
        }

    }

    /**
     * Returns the first row matching the four-part key, loaded through the DAO by the value in
     * column 0, which is taken as the primary key. With no match it returns an empty new object,
     * never null, so callers cannot tell "absent" from the return value alone.
     */
    private AssoArticlesMouv getAssoMouvInDB(long clefArticle, long clefBon, long clefBennePresta,int tournee) {

        AssoArticlesMouv result = new AssoArticlesMouv();

        final String where = AssoArticlesMouvDao.Properties.ClefArticle.columnName
                + "=" + clefArticle
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefBon.columnName
                + "=" + clefBon
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName
                + "=" + clefBennePresta
                + " AND "
                + AssoArticlesMouvDao.Properties.ClefTournee.columnName
                + "=" + tournee;
        Cursor cursor = db.query(assoArticlesMouvDao.getTablename(),
                assoArticlesMouvDao.getAllColumns(), where, null, null,
                null, null);

        // With duplicate rows for the key, only the first one returned by the query is used.
        if (cursor != null && cursor.moveToFirst()) {
            result = assoArticlesMouvDao
                    .load(cursor.getLong(0));
        }
        cursor.close();

        return result;
    }


    /**
     * Looks up a mouvement courant in tournée tournee. A positive clefBon identifies it alone. For
     * clefBon of 0 or less, ClefMouvCourant is added to the match, e.g. clefBon 0 with
     * clefMouvCourant 7 matches only that mouvement, since many rows may share ClefBon 0. Returns
     * an empty new object, never null, when nothing matches.
     */
    private MouvementCourant getMouvementCourantByClefBon(long clefBon,long clefMouvCourant,int tournee) {

        MouvementCourant result = new MouvementCourant();
        String where;
        if (clefBon > 0) {
            where = MouvementCourantDao.Properties.ClefBon.columnName
                    + "=" + clefBon
                    + " AND " + MouvementCourantDao.Properties.ClefTournee.columnName
                    + "=" + tournee;
        } else {
            where = MouvementCourantDao.Properties.ClefBon.columnName
                    + "=" + clefBon
                    + " AND " + MouvementCourantDao.Properties.ClefMouvCourant.columnName
                    + "=" + clefMouvCourant
                    + " AND " + MouvementCourantDao.Properties.ClefTournee.columnName
                    + "=" + tournee;
        }
        Cursor cursor = db.query(mouvementCourantDao.getTablename(),
                mouvementCourantDao.getAllColumns(), where, null, null,
                null, null);

        // Column 0 is read as the primary key for load; this depends on getAllColumns listing the
        // key column first.
        if (cursor != null && cursor.moveToFirst()) {
            result = mouvementCourantDao
                    .load(cursor.getLong(0));
        }
        cursor.close();

        return result;
    }



}
