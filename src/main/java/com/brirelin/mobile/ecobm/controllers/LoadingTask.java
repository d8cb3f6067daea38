/*
 * Synchronises the device's local greenDAO database with the server in one AsyncTask run.
 * doInBackground tests connectivity. downloadResources then checks the app version, enqueues
 * Volley uploads of pending local data, clears the tables when the user changed, and blocks on a
 * RequestFuture for the user's data. parseJSONResponse writes that data through the add and lookup
 * helpers, then deleteAllMouvement prunes movements missing from the answer. Upload success
 * handlers set the transfer flags that later selections skip, and on a 403 a handler refreshes the
 * token and resends. The helpers share db and the cursorDetails field, so they run one after
 * another.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.ProgressBar;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BonFicheArticle;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.BonFichePrestation;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DaoMaster;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticle;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.LogHeures;
import com.brirelin.mobile.ecobm.dao.LogHeuresDao;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.MotifPauseDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.NC;
import com.brirelin.mobile.ecobm.dao.NCDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.Parking;
import com.brirelin.mobile.ecobm.dao.ParkingDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PontBascule;
import com.brirelin.mobile.ecobm.dao.PontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouv;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TourneePrestation;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatage;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.utils.AppStatus;
import com.brirelin.mobile.ecobm.utils.FileDownloader;
import com.brirelin.mobile.ecobm.utils.FileMerger;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.UploadUtil;
import com.brirelin.mobile.ecobm.utils.Utils;
import com.brirelin.mobile.ecobm.vues.ConnexionActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background loader for the local greenDAO tables. It holds one DAO per table and finds existing
 * rows by their business key, so loaded data can update rows instead of duplicating them.
 *
 * Local store for data downloaded as strings; every lookup and existence check below builds its
 * WHERE clause by concatenating long keys, so only numeric values ever reach the SQL text.
 *
 * Background task that copies records into the local SQLite tables through the DAO fields below.
 * Each add method inserts a record when its key is absent and otherwise rewrites the stored row,
 * so running the same data twice leaves one row per key.
 *
 * Background task that checks the server is reachable, uploads the device's pending data and then
 * downloads the current user's data. The result is always 1, whatever happened.
 *
 * Class that launch AsyncTask to call services REST
 */
@SuppressWarnings({ "deprecation", "static-access" })
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    // FIELDS ************************************************************************************************
    private DaoMaster daoMaster;
    // Database handle taken from the application singleton. Every raw query in this class runs on
    // it, while inserts, updates and deletes go through the DAOs of daoSession. The WHERE clauses
    // passed to its query calls are built by string concatenation of numeric keys, so a change
    // that puts text values into them must also change how the clause is built.
    private SQLiteDatabase db;
    // Cursor shared by most lookup and existence helpers. Each helper assigns it, reads the first
    // row or walks all rows, and closes it before returning. A helper called from inside another
    // helper's cursor loop would replace it mid-loop. That is why the loops that call other
    // helpers (deleteAllMouvement, updateHourToServer) walk a local Cursor, and why
    // sendNumBenneEditionBloque and realizeAllMouvementStandBy close it before calling helpers.
    private Cursor cursorDetails;

    // DATA --------------------------------------------------------------------------------------------------
    private DaoSession daoSession;
    // Used as the Context for shared preferences, package info, external files and starting
    // ConnexionActivity. The Volley callbacks capture it to call Utils.refreshToken after a 403,
    // so it stays referenced until every queued request has answered.
    private Activity activity;
    // Notified from onPostExecute. It is also notified from the version check callback when the
    // server version is above the app's, and from the token refresh after a 403 on the data
    // request. onTaskFinished can therefore run more than once for a single execution of the task,
    // and receivers should tolerate repeated calls.
    private final LoadingTaskFinishedListener finishedListener;

    // HOST --------------------------------------------------------------------------------------------------
    private boolean isHttps = false;
    // Snapshot of the user parameters taken once in the constructor. downloadResources reads host,
    // port, login, password and isHttps from this map. getUrl and the user-id reads fetch a fresh
    // map through SessionUserUtils.getParametreUser instead, so a change of settings during the
    // run is seen by those reads but not by this snapshot.
    private HashMap<String, String> mpPrefs;

    // DAO ---------------------------------------------------------------------------------------------------
    private DetailsMouvementDao detailsMouvDao;

    private ChauffeursDao chauffeursDao;

    // Movement table: written by addMouvCourant, pruned by deleteAllMouvement, posted in full by
    // updateAllMouvStatutToServer and selected by sendNumBenneEditionBloque and
    // realizeAllMouvementStandBy. reinitializeDB does not clear it, so movements survive a user
    // change until deleteAllMouvement runs after the download.
    private MouvementCourantDao mouvementCourantDao;

    // Event log queue. updateAllLogsToServer posts rows whose transfer flag is not 1, its success
    // handler sets the flag, and deleteAllLogSend removes flagged rows at the end of
    // downloadResources.
    private LogEcoMobileDao logEcoMobileDao;

    private InfosMouvementDao infosMouvDao;

    // Holds the hours row downloaded under 'heures'. addHoursECOBM empties the table before
    // writing, and updateHourToServer sends rows not yet flagged as transferred.
    private HeuresDao heuresDao;

    private FicheArticleDao ficheArticleDao;

    private FicheArticleDetailDao ficheArticleDetailDao;

    private ListFicheArticleDao listFicheArticleDao;

    // Rows of this table are only read, flagged as transferred or deleted in this class; no new
    // BonFicheArticle is built here.
    private BonFicheArticleDao bonFicheDao;

    private FichePrestationDao fichePrestationDao;

    private FichePrestationDetailDao fichePrestationDetailDao;

    private ListFichePrestationDao listFichePrestationDao;

    private BonFichePrestationDao bonFichePrestationDao;

    // Read by updateAllLogHoursToServer and flagged after a positive response. reinitializeDB does
    // not clear it, so unsent entries survive a user change.
    private LogHeuresDao logHeuresDao;

    private ParamEcobmDao paramEcobmDao;

    // Container rows of a bon. They are read for upload with or without the transfer filter
    // (getAllBenneChantierToSend), flagged by updateAllBenneChantierToServer and deleted with
    // their movement in deleteAllMouvement.
    private AssoMouvCourantBenneChantierMobileDao assoMouvBenneDao;

    private MotifPauseDao motifPauseDao;

    private NCDao ncDao;

    private PontBasculeDao pontBasculeDao;

    private ProtocolePontBasculeDao protocolePontDao;

    private TypeInfoProtocolePontBasculeDao typeInfoDao;

    private TrameRetourProtocolePontBasculeDao trameRetourDao;

    // Only cleared, by reinitializeDB; this class never reads it.
    private PeseePontBasculeDao peseeDao;

    // Article lines of a movement. In this class a line is identified by article, bon,
    // ClefBenneChantier and tour together (see isAssoExistInDB). Lines carry two separate transfer
    // flags, one for quantities and one for exutoires.
    private AssoArticlesMouvDao assoArticlesMouvDao;

    // Keyed by ClefExutoireMobile together with ClefOperationBenne, so the same ClefExutoireMobile
    // can be stored once per operation key.
    private ExutoireDao exutoireDao;

    // PRESTATIONS DCHETTERIE ---------------------------------------------------------------------------

    private ClientPrestationDao clientPrestationDao;

    // Tour rows are insert-only here: a ClefTournee already stored keeps its description and
    // movement key.
    private TourneePrestationDao mTourneePrestationDao;

    private ChampsTourVehiculeDao mChampsTourVehiculeDao;

    private ChantierPrestationDao chantierPrestationDao;

    private ArticlePrestationDao articlePrestationDao;

    // Holds two row families told apart by ClefBenneChantiers. Rows from the plain type list carry
    // a positive value; rows from the 'sur place' list are cleared and reloaded as the zero
    // family. parseJSONResponse deletes and rebuilds each family separately.
    private TypeContenantPrestationDao typeContenantPrestationDao;

    private OperationPrestationDao operationPrestationDao;

    private ParkingDao parkingDao;

    private InfoSuppDao infoSuppDao;

    // Rows are rebuilt per chantier: deleteAllDocChantierByClefChantier empties them before the
    // downloaded list is inserted.
    private DocChantierDao docChantierDao;

    // Team rows per bon, rebuilt on every download by deleteAllPosteEquipeByClefBon followed by
    // inserts.
    private PosteEquipeMouvDao mPosteEquipeMouvDao;

    private ConsommationCarburantDao mConsommationCarburantDao;

    private TypeHorodatageDao mTypeHorodatageDao;

    // Filled through Utils.addContenantToDB during parsing and emptied per bon in
    // deleteAllMouvement through Utils.getListContenantByNumBon.
    private ContenantDao mContenantDao;

    private CamionDao mCamionDao;


    // Root of the app's external files directory. The photo folders (one per NumBon),
    // docChantier/, bsdd/, bsdd/sign and cmr/ are built under it. It stays null when
    // getExternalFilesDir returns null.
    private String storagePath;

    // True for an automatic refresh. It makes insertLogEcoMobile record event type 2 instead of 1,
    // and, unless the user changed, it keeps parseJSONResponse from reloading the reference tables
    // when drivers are already stored.
    private boolean isRefreshAuto;
    // Appended to the data URL as 'true' or 'false'. When the real-time bin number parameter is
    // active, it is also the only case in which the gated reference lists (exutoires, parkings,
    // trucks, clients, chantiers, articles, operations, tours) are reloaded.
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

        // Both come from the application singleton, so every LoadingTask works on the same
        // database and session. The DAO fields below are all obtained from this one session.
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


        // Read once here. If the map is empty, isHttps keeps its default false and the later reads
        // of this map in downloadResources find no keys.
        mpPrefs = SessionUserUtils.getParametreUser(activity);
        if (!mpPrefs.isEmpty()){
            // Boolean.valueOf returns true only for the text 'true' in any letter case. A missing
            // key, which gives null, or any other text results in false.
            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }

        // on va chercher le chemin Local pour l'apk
        File externalFilesDir = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available. The constructor
        // then returns early with storagePath still null; every DAO field has already been set
        // above.
        if (externalFilesDir == null){
            return;
        }
        storagePath = externalFilesDir.getAbsolutePath();

    }

    // Callback for the screen that started the task. onTaskFinished is called from onPostExecute
    // at the end of every run, online or not, and can also be called earlier (see
    // finishedListener).
    public interface LoadingTaskFinishedListener{
        void onTaskFinished();
    }


    // Tells whether a row with the given business key exists in the table chosen by nomTable. Each
    // branch builds a WHERE clause of the form 'column=key' by concatenation and stores the query
    // in cursorDetails. The result is whether the cursor has a first row, and the cursor is closed
    // before returning. Table names are matched case-sensitively, for example 'clientPrestation'
    // but 'chauffeurs'. Example: ('camion', 12) queries the camion table with ClefCamion=12 and
    // returns true if any row matches.
    private boolean isDataExistInDB(String nomTable, long clef) {

        // 'mouv' checks ClefBon alone, without the tour or movement keys that isMouvInDB adds.
        if (nomTable.equals("mouv")) {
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
            // Article rows attached to a chantier (ClefChantier != 0). The
            // 'articlePrestationBenneSurPlace' branch looks up the same article key among rows
            // with ClefChantier = 0, so one article key can exist once in each family.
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
            // Here the key is matched against ClefTypeContenant within rows whose
            // ClefBenneChantiers is 0. The plain 'typeContenantPrestation' branch above matches
            // the key against ClefBenneChantiers instead.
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


        // Only the presence of a first row matters; no column of the row is read.
        boolean result = cursorDetails != null && cursorDetails.moveToFirst();
        cursorDetails.close();

        return result;

    }


    // An article line is identified by four keys together: article, bon, ClefBenneChantier and
    // tour. The same article on another container or in another tour is a different row. Example:
    // (501, 9000, 33, 0) matches only rows holding exactly those four values. The tour key arrives
    // as an int and is concatenated like the longs.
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

    // Inserts an article line, or updates the stored line with the same four keys. On update only
    // the tracking number and the exutoire key, name, getCpExutoire, town and first address line
    // come from the download. The stored id, quantities, the second and third address lines,
    // IsNewArtBenne and both transfer flags stay as stored. insertOrReplace then rewrites the row
    // under its id.
    private void addAssoArticleBM(AssoArticlesMouv assoArticlesMouv) {
        if (!this.isAssoExistInDB(assoArticlesMouv.getClefArticle(),
                assoArticlesMouv.getClefBon(), assoArticlesMouv.getClefBenneChantier(),assoArticlesMouv.getClefTournee())) {
            assoArticlesMouvDao.insert(assoArticlesMouv);

        } else {

            // getAssoMouvInDB is reached only after isAssoExistInDB succeeded, so it returns the
            // stored entity with its id. That id is what lets insertOrReplace update instead of
            // insert.
            AssoArticlesMouv assoArticleMouvCourant = this.getAssoMouvInDB(assoArticlesMouv.getClefArticle(),
                    assoArticlesMouv.getClefBon(), assoArticlesMouv.getClefBenneChantier(),assoArticlesMouv.getClefTournee());
            assoArticleMouvCourant.setNumBSDDTrackdechets(assoArticlesMouv.getNumBSDDTrackdechets());
            assoArticleMouvCourant.setClefExutoire(assoArticlesMouv.getClefExutoire());
            assoArticleMouvCourant.setNomExutoire(assoArticlesMouv.getNomExutoire());
            assoArticleMouvCourant.setNomExutoire(assoArticlesMouv.getNomExutoire());
            assoArticleMouvCourant.setCpExutoire(assoArticlesMouv.getCpExutoire());
            assoArticleMouvCourant.setVilleExutoire(assoArticlesMouv.getVilleExutoire());
            assoArticleMouvCourant.setAdresse1Exutoire(assoArticlesMouv.getAdresse1Exutoire());

            assoArticlesMouvDao.insertOrReplace(assoArticleMouvCourant);
        }

    }

    // Loads the article line matching the four keys, reading column 0 of the first matching row as
    // the id passed to load. If nothing matches, a new empty AssoArticlesMouv without id is
    // returned, so callers test existence first.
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

        if (cursor != null && cursor.moveToFirst()) {
            result = assoArticlesMouvDao
                    .load(cursor.getLong(0));
        }
        cursor.close();

        return result;
    }


    // Finds the stored movement for a bon within a tour. With a positive clefBon, the bon and the
    // tour identify the row. With clefBon 0 or below, ClefMouvCourant is added to the filter.
    // Example: (0, 77, 3) matches ClefBon=0 AND ClefMouvCourant=77 AND ClefTournee=3. It returns
    // an empty MouvementCourant without id when nothing matches; isMouvInDB applies the same key
    // rule.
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
        // Uses a local cursor, so cursorDetails is left untouched.
        Cursor cursor = db.query(mouvementCourantDao.getTablename(),
                mouvementCourantDao.getAllColumns(), where, null, null,
                null, null);

        if (cursor != null && cursor.moveToFirst()) {
            result = mouvementCourantDao
                    .load(cursor.getLong(0));
        }
        cursor.close();

        return result;
    }

    // Returns the stored article form for a bon and an article, loaded through the id in column 0,
    // or a new FicheArticle without id when none matches. The getXByClef helpers that follow share
    // this shape, and each one reuses and closes cursorDetails.
    private FicheArticle getFicheArticleByClef (long clefBon, long clefArticle) {
        FicheArticle ficheArticle = new FicheArticle();
        String strSQL = FicheArticleDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDao.Properties.ClefArticle.columnName + "=" + clefArticle;
        cursorDetails = db.query(ficheArticleDao.getTablename(), ficheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                ficheArticle = ficheArticleDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return ficheArticle;
    }

    // Same lookup for prestation forms, keyed by bon and ClefTypeContenant; addFichePrestation
    // calls it right after isFichePrestExistInDB.
    private FichePrestation getFichePrestationByClef (long clefBon, long clefTypeContenant) {
        FichePrestation fichePrestationDetail = new FichePrestation();
        String strSQL = FichePrestationDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefTypeContenant;
        cursorDetails = db.query(fichePrestationDao.getTablename(), fichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                fichePrestationDetail = fichePrestationDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return fichePrestationDetail;
    }

    // Three keys: bon, article and ClefFicheArticle, the same ones isDetailFicheArtExistInDB
    // tests. A detail of the same article under another form key is a separate row.
    private FicheArticleDetail getDetailFicheArticleByClef (long clefBon, long clefArticle, long clefFicheArticle) {
        FicheArticleDetail ficheArticleDetail = new FicheArticleDetail();
        String strSQL = FicheArticleDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDetailDao.Properties.ClefArticle.columnName + " = " + clefArticle + " AND "
                + FicheArticleDetailDao.Properties.ClefFicheArticle.columnName+"="+clefFicheArticle;
        cursorDetails = db.query(ficheArticleDetailDao.getTablename(), ficheArticleDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                ficheArticleDetail = ficheArticleDetailDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return ficheArticleDetail;
    }

    // Prestation counterpart keyed by bon, ClefTypeContenant and ClefFichePrestation.
    private FichePrestationDetail getDetailFichePrestationByClef (long clefBon, long clefTypeContenant, long clefFichePrestation) {
        FichePrestationDetail fichePrestationDetail = new FichePrestationDetail();
        String strSQL = FichePrestationDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDetailDao.Properties.ClefTypeContenant.columnName + " = " + clefTypeContenant + " AND "
                + FichePrestationDetailDao.Properties.ClefFichePrestation.columnName+"="+clefFichePrestation;
        cursorDetails = db.query(fichePrestationDetailDao.getTablename(), fichePrestationDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                fichePrestationDetail = fichePrestationDetailDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return fichePrestationDetail;
    }

    // Key-only lookup used by addParamECOBM after isDataExistInDB('paramecobm') found the key.
    private ParamEcobm getParamEcobmByClef (long clefParamEcobm) {
        ParamEcobm paramEcobm = new ParamEcobm();
        String strSQL = ParamEcobmDao.Properties.ClefParamEcobm.columnName+"="+clefParamEcobm;
        cursorDetails = db.query(paramEcobmDao.getTablename(), paramEcobmDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                paramEcobm = paramEcobmDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return paramEcobm;
    }

    // Used by addChauffeurs to recover the stored values that a download must not overwrite: the
    // chosen truck, the bon counter and the row id.
    private Chauffeurs getChauffeurByClef(long clefChauffeur){
        Chauffeurs chauffeurs = new Chauffeurs();
        String strSQL = ChauffeursDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur;
        cursorDetails = db.query(chauffeursDao.getTablename(), chauffeursDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                chauffeurs = chauffeursDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return chauffeurs;
    }

    // Key-only lookup on ClefPontBascule; addPontBasculeECOBM copies the downloaded settings onto
    // the entity it returns.
    private PontBascule getPontBasculeEcobmByClef(long clefPontBascule){
        PontBascule pontBascule = new PontBascule();
        String strSQL = PontBasculeDao.Properties.ClefPontBascule.columnName + "=" + clefPontBascule;
        cursorDetails = db.query(pontBasculeDao.getTablename(), pontBasculeDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                pontBascule = pontBasculeDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return pontBascule;
    }

    // Key-only lookup on ClefProtocolePont; addProtocolePontBasculeECOBM updates the entity it
    // returns field by field.
    private ProtocolePontBascule getProtocolePontBasculeEcobmByClef(long clefProtocolePont){
        ProtocolePontBascule protocolePontBascule = new ProtocolePontBascule();
        String strSQL = ProtocolePontBasculeDao.Properties.ClefProtocolePont.columnName + "=" + clefProtocolePont;
        cursorDetails = db.query(protocolePontDao.getTablename(), protocolePontDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                protocolePontBascule = protocolePontDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return protocolePontBascule;
    }

    // Key-only lookup on ClefTrameRetour for addTrameRetourPontBasculeECOBM.
    private TrameRetourProtocolePontBascule getTrameRetourProtocolePontBasculeEcobmByClef(long clefTrameRetour){
        TrameRetourProtocolePontBascule trameRetour = new TrameRetourProtocolePontBascule();
        String strSQL = TrameRetourProtocolePontBasculeDao.Properties.ClefTrameRetour.columnName + "=" + clefTrameRetour;
        cursorDetails = db.query(trameRetourDao.getTablename(), trameRetourDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                trameRetour = trameRetourDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return trameRetour;
    }

    // Key-only lookup on ClefTypeInfo for addTypeInfoTrameRetourPontBasculeECOBM.
    private TypeInfoProtocolePontBascule getTypeInfoProtocolePontBasculeEcobmByClef(long clefTypeInfo){
        TypeInfoProtocolePontBascule trameRetour = new TypeInfoProtocolePontBascule();
        String strSQL = TypeInfoProtocolePontBasculeDao.Properties.ClefTypeInfo.columnName + "=" + clefTypeInfo;
        cursorDetails = db.query(typeInfoDao.getTablename(), typeInfoDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                trameRetour = typeInfoDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return trameRetour;
    }

    // Key-only lookup on ClefMotifPause for addMotifPauseECOBM.
    private MotifPause getMotifPauseEcobmByClef(long clefMotifPause){
        MotifPause motifPause = new MotifPause();
        String strSQL = MotifPauseDao.Properties.ClefMotifPause.columnName + "=" + clefMotifPause;
        cursorDetails = db.query(motifPauseDao.getTablename(), motifPauseDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                motifPause = motifPauseDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return motifPause;
    }

    private NC getNCEcobmByClef(long clefNC){
        NC nc = new NC();
        String strSQL = NCDao.Properties.ClefNC.columnName + "=" + clefNC;
        cursorDetails = db.query(ncDao.getTablename(), ncDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                nc = ncDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return nc;
    }

    // Matches ClefExutoireMobile and ClefOperationBenne together. On no match the returned
    // Exutoire is new with a null id, which addExutoireECOBM and the exutoire loop in
    // parseJSONResponse treat as 'not stored'.
    private Exutoire getExutoireEcobmByClef(long clefExutoireMobile, long clefOperationBenned){
        Exutoire exutoire = new Exutoire();
        String strSQL = ExutoireDao.Properties.ClefExutoireMobile.columnName + "=" + clefExutoireMobile
                + " AND " + ExutoireDao.Properties.ClefOperationBenne.columnName + " = " + clefOperationBenned;
        cursorDetails = db.query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                exutoire = exutoireDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return exutoire;
    }

    // Used by addParkignECOBM only to recover the stored id and entity to delete.
    private Parking getParkingEcobmByClef(long clefParkingMobile){
        Parking parking = new Parking();
        String strSQL = ParkingDao.Properties.ClefParkingMobile.columnName + "=" + clefParkingMobile;
        cursorDetails = db.query(parkingDao.getTablename(), parkingDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                parking = parkingDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return parking;
    }

    // Used by addTypeHorodatageECOBM only to recover the stored id and entity to delete.
    private TypeHorodatage getTypeHorodatageEcobmByClef(long clefTypeHorodatage){
        TypeHorodatage typeHorodatage = new TypeHorodatage();
        String strSQL = TypeHorodatageDao.Properties.ClefTypeHorodatage.columnName + "=" + clefTypeHorodatage;
        cursorDetails = db.query(mTypeHorodatageDao.getTablename(), mTypeHorodatageDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                typeHorodatage = mTypeHorodatageDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return typeHorodatage;
    }

    // Used by addCamion only to recover the stored id and entity to delete.
    private Camion getCamionEcobmByClef(long clefCamion){
        Camion camion = new Camion();
        String strSQL = CamionDao.Properties.ClefCamion.columnName + "=" + clefCamion;
        cursorDetails = db.query(mCamionDao.getTablename(), mCamionDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                camion = mCamionDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return camion;
    }

    // Key-only lookup on ClefHeure.
    private Heures getHeuresEcobmByClef(long clefHeure){
        Heures heure = new Heures();
        String strSQL = HeuresDao.Properties.ClefHeure.columnName + "=" + clefHeure;
        cursorDetails = db.query(heuresDao.getTablename(), heuresDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                heure = heuresDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return heure;
    }

    // Key-only lookup on ClefListeFicheArticle; the form key is not part of the filter.
    private ListFicheArticle getListFicheArticleByClef(long clefListeFicheArticle){
        ListFicheArticle listFicheArticle = new ListFicheArticle();
        String strSQL = ListFicheArticleDao.Properties.ClefListeFicheArticle.columnName + "=" + clefListeFicheArticle;
        cursorDetails = db.query(listFicheArticleDao.getTablename(), listFicheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                listFicheArticle = listFicheArticleDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return listFicheArticle;
    }

    // Key-only lookup on ClefListeFichePrestation; the form key is not part of the filter.
    private ListFichePrestation getListFichePrestationByClef(long clefListeFichePrestation){
        ListFichePrestation listFichePrestation = new ListFichePrestation();
        String strSQL = ListFichePrestationDao.Properties.ClefListeFichePrestation.columnName + "=" + clefListeFichePrestation;
        cursorDetails = db.query(listFichePrestationDao.getTablename(), listFichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                listFichePrestation = listFichePrestationDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return listFichePrestation;
    }

    // On an existing row, the locally entered container data and id are kept before replacing it
    private void addDetailsMouv(DetailsMouvement detailsMouv) {
        // A detail row is identified by bon, ClefBenneChantiers and tour together (see
        // isDetailExistInDB). Two containers of the same bon are two rows, and so is the same
        // container in two tours.
        if (!isDetailExistInDB(detailsMouv.getClefBon(), detailsMouv.getClefBenneChantiers(), detailsMouv.getClefTournee()))
            detailsMouvDao.insert(detailsMouv);
        else {
            DetailsMouvement detailsMouvement =  getDetailMouvByClefBonEtClefBenneChantier(detailsMouv.getClefBon(), detailsMouv.getClefBenneChantiers(), detailsMouv.getClefTournee());
            detailsMouv.setNumBenneDeposer(detailsMouvement.getNumBenneDeposer());
            detailsMouv.setNumBenneRetirer(detailsMouvement.getNumBenneRetirer());
            detailsMouv.setQteContenant(detailsMouvement.getQteContenant());
            // parseJSONResponse builds each detail with empty bin numbers, state keys 0 and the
            // server quantity. Without these copies a refresh would wipe what the driver typed.
            // Copying the stored id makes insertOrReplace overwrite that row instead of adding a
            // second one.
            detailsMouv.setId(detailsMouvement.getId());
            detailsMouv.setClefTypeEtatBenneDeposee(detailsMouvement.getClefTypeEtatBenneDeposee());
            detailsMouv.setClefTypeEtatBenneRetiree(detailsMouvement.getClefTypeEtatBenneRetiree());
            detailsMouvDao.insertOrReplace(detailsMouv);
        }
    }

    // Existence test on the same two keys as getFicheArticleByClef. addFicheArticle calls the two
    // in a row, so both see the same rows.
    private boolean isFicheArtExistInDB(long clefBon, long clefArticle ) {
        boolean isFicheArtExistInDB = false;
        String strSQL = FicheArticleDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDao.Properties.ClefArticle.columnName + "=" + clefArticle;
        cursorDetails = db.query(ficheArticleDao.getTablename(),
                ficheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isFicheArtExistInDB = true;
            }
        }
        cursorDetails.close();
        return isFicheArtExistInDB;
    }

    // Existence test for prestation forms on bon and ClefTypeContenant, matching
    // getFichePrestationByClef.
    private boolean isFichePrestExistInDB(long clefBon, long clefTypeContenant ) {
        boolean isFichePrestExistInDB = false;
        String strSQL = FichePrestationDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefTypeContenant;
        cursorDetails = db.query(fichePrestationDao.getTablename(),
                fichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isFichePrestExistInDB = true;
            }
        }
        cursorDetails.close();
        return isFichePrestExistInDB;
    }

    // Three-key existence test for article form details, matching getDetailFicheArticleByClef.
    private boolean isDetailFicheArtExistInDB(long clefBon, long clefArticle, long clefFicheArticle) {
        boolean isDetailFicheArtExistInDB = false;
        String strSQL = FicheArticleDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDetailDao.Properties.ClefArticle.columnName + " = " + clefArticle + " AND "
                + FicheArticleDetailDao.Properties.ClefFicheArticle.columnName+"="+clefFicheArticle;
        cursorDetails = db.query(ficheArticleDetailDao.getTablename(),
                ficheArticleDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isDetailFicheArtExistInDB = true;
            }
        }
        cursorDetails.close();
        return isDetailFicheArtExistInDB;
    }

    // Three-key existence test for prestation form details, matching
    // getDetailFichePrestationByClef.
    private boolean isDetailFichePrestExistInDB(long clefBon, long clefTypeContenant, long clefFichePrestation) {
        boolean isDetailFichePrestExistInDB = false;
        String strSQL = FichePrestationDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDetailDao.Properties.ClefTypeContenant.columnName + " = " + clefTypeContenant + " AND "
                + FichePrestationDetailDao.Properties.ClefFichePrestation.columnName+"="+clefFichePrestation;
        cursorDetails = db.query(fichePrestationDetailDao.getTablename(),
                fichePrestationDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isDetailFichePrestExistInDB = true;
            }
        }
        cursorDetails.close();
        return isDetailFichePrestExistInDB;
    }

    // Inserts the article form for a bon, or rewrites the stored one. The bon and article are the
    // lookup keys, so on update the label is the only value that can change.
    private void addFicheArticle(FicheArticle ficheArticle) {
        if (!isFicheArtExistInDB(ficheArticle.getClefBon(), ficheArticle.getClefArticle()))
            ficheArticleDao.insert(ficheArticle);
        else {
            FicheArticle ficheArticleDb =  getFicheArticleByClef(ficheArticle.getClefBon(), ficheArticle.getClefArticle());
            ficheArticleDb.setClefBon(ficheArticle.getClefBon());
            ficheArticleDb.setClefArticle(ficheArticle.getClefArticle());
            ficheArticleDb.setLibelleArticle(ficheArticle.getLibelleArticle());
            // The stored row is deleted by id and re-inserted with that same id, so the form keeps
            // its id and one row remains for the key.
            ficheArticleDao.deleteByKey(ficheArticleDb.getId());
            ficheArticleDao.insertOrReplace(ficheArticleDb);
        }
    }

	/**
	 *
	 * Titre : addListDetailFicheArticle
	 * Description : Ajouter un détail d'une fiche article
	 *
	 */
	private void addListDetailFicheArticle(FicheArticleDetail ficheArticleDetail) {
		// On an existing detail, position, label, the IsLectureCB flag, field type and the three
		// keys come from the download, while the stored id is kept.
		if (!isDetailFicheArtExistInDB(ficheArticleDetail.getClefBon(), ficheArticleDetail.getClefArticle(), ficheArticleDetail.getClefFicheArticle())) {
			// Ajoute des nouvelles données

			this.ficheArticleDetailDao.insert(ficheArticleDetail);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			FicheArticleDetail ficheArticleDetailTemp = this.getDetailFicheArticleByClef(ficheArticleDetail.getClefBon(), ficheArticleDetail.getClefArticle(), ficheArticleDetail.getClefFicheArticle());
			ficheArticleDetailTemp.setPosition(ficheArticleDetail.getPosition());
			ficheArticleDetailTemp.setLibelle(ficheArticleDetail.getLibelle());
			ficheArticleDetailTemp.setIsLectureCB(ficheArticleDetail.getIsLectureCB());
			ficheArticleDetailTemp.setClefArticle(ficheArticleDetail.getClefArticle());
			ficheArticleDetailTemp.setClefFicheArticle(ficheArticleDetail.getClefFicheArticle());
			ficheArticleDetailTemp.setClefTypeChamp(ficheArticleDetail.getClefTypeChamp());
			ficheArticleDetailTemp.setClefBon(ficheArticleDetail.getClefBon());

			// Deleting by id and re-inserting under the same id leaves exactly one row for the
			// key, carrying the downloaded values.
			this.ficheArticleDetailDao.deleteByKey(ficheArticleDetailTemp.getId());
			this.ficheArticleDetailDao.insertOrReplace(ficheArticleDetailTemp);
		}
	}

	/**
	 *
	 * Titre : addListDetailFichePrestation
	 * Description : Ajouter un détail d'une fiche prestation
	 *
	 */
	private void addListDetailFichePrestation(FichePrestationDetail fichePrestationDetail) {
		// Prestation counterpart: position, label, IsLectureCB and field type are taken from the
		// download for an existing bon, ClefTypeContenant and ClefFichePrestation triple.
		if (!isDetailFichePrestExistInDB(fichePrestationDetail.getClefBon(), fichePrestationDetail.getClefTypeContenant(), fichePrestationDetail.getClefFichePrestation())) {
			// Ajoute des nouvelles données
			this.fichePrestationDetailDao.insert(fichePrestationDetail);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			FichePrestationDetail fichePrestationDetailTemp = this.getDetailFichePrestationByClef(fichePrestationDetail.getClefBon(), fichePrestationDetail.getClefTypeContenant(),
					fichePrestationDetail.getClefFichePrestation());

			fichePrestationDetailTemp.setPosition(fichePrestationDetail.getPosition());
			fichePrestationDetailTemp.setLibelle(fichePrestationDetail.getLibelle());
			fichePrestationDetailTemp.setIsLectureCB(fichePrestationDetail.getIsLectureCB());
			fichePrestationDetailTemp.setClefTypeContenant(fichePrestationDetail.getClefTypeContenant());
			fichePrestationDetailTemp.setClefFichePrestation(fichePrestationDetail.getClefFichePrestation());
			fichePrestationDetailTemp.setClefTypeChamp(fichePrestationDetail.getClefTypeChamp());
			fichePrestationDetailTemp.setClefBon(fichePrestationDetail.getClefBon());

			this.fichePrestationDetailDao.deleteByKey(fichePrestationDetailTemp.getId());
			this.fichePrestationDetailDao.insertOrReplace(fichePrestationDetailTemp);
		}

	}

	/**
	 *
	 * Titre : isDetailExistInDB
	 * Description : Vérifier si le détail existe déjà en base
	 * @param long, long, int
	 * @return boolean
	 *
	 */
	private boolean isDetailExistInDB(long clefBon, long clefBenneChantiers, int clefTournee) {
		// Example: (9000, 33, 0) matches the detail of bon 9000 with ClefBenneChantiers 33 and
		// ClefTournee 0. A row for the same bon and container under tour 5 is not matched.
		boolean isDetailExist = false;

		String selection = DetailsMouvementDao.Properties.ClefBon.columnName + "=" + clefBon + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + "=" + clefBenneChantiers
				+ " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + "=" + clefTournee;

		this.cursorDetails = this.db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(), selection, null, null, null, null);
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			isDetailExist = true;
		}

		// Fermer le curseur
		cursorDetails.close();

		return isDetailExist;
	}

	/**
	 *
	 * Titre : getDetailMouvByClefBonEtClefBenneChantier
	 * Description : Récupérer le détail d'un mouvement par Clef Bon et Clef Benne Chantiers
	 * @param long, long, int
	 * @return DetailsMouvement
	 *
	 */
	private DetailsMouvement getDetailMouvByClefBonEtClefBenneChantier(long clefBon, long clefBenneChantier, int clefTournee) {
		// Returns an empty DetailsMouvement without id when nothing matches. addDetailsMouv calls
		// it only after isDetailExistInDB succeeded.
		DetailsMouvement detailsMouvements = new DetailsMouvement();

		String selection = DetailsMouvementDao.Properties.ClefBon.columnName + "=" + clefBon + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + "=" + clefBenneChantier
				+ " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + "=" + clefTournee;
		this.cursorDetails = this.db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(), selection, null, null, null, null);
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			Long select = this.cursorDetails.getLong(0);
			detailsMouvements = this.detailsMouvDao.load(select);
		}

		// Fermer le curseur
		cursorDetails.close();

		return detailsMouvements;
	}

	/**
	 *
	 * Titre : addListFicheArticle
	 * Description : Ajouter une liste fiche article
	 *
	 */
	private void addListFicheArticle(ListFicheArticle listFicheArticle) {
		// Keyed by ClefListeFicheArticle alone, so a key already stored under any ClefFicheArticle
		// is not inserted again.
		if (!isDataExistInDB("listfichearticle", listFicheArticle.getClefListeFicheArticle())) {
			// Ajoute des nouvelles données
			this.listFicheArticleDao.insert(listFicheArticle);
		} else {
			// Réinsère l'enregistrement qui est déjà en base
			ListFicheArticle ficheArticleTemp = this.getListFicheArticleByClef(listFicheArticle.getClefListeFicheArticle());

			this.listFicheArticleDao.deleteByKey(ficheArticleTemp.getId());
			this.listFicheArticleDao.insertOrReplace(ficheArticleTemp);
		}

	}

	/**
	 *
	 * Titre : addParamECOBM
	 * Description : Ajouter un paramètre ECOBM
	 *
	 */
	private void addParamECOBM(ParamEcobm paramEcobm) {
		// Keyed by ClefParamEcobm. On update only the name and the active flag change, and the row
		// keeps its id through the delete and re-insert. parseJSONResponse calls this for each
		// parameter before testing the parameter's name.
		if (!isDataExistInDB("paramecobm", paramEcobm.getClefParamEcobm())) {
			// Ajoute des nouvelles données
			this.paramEcobmDao.insert(paramEcobm);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ParamEcobm paramEcobmTemp = this.getParamEcobmByClef(paramEcobm.getClefParamEcobm());
			paramEcobmTemp.setActif(paramEcobm.getActif());
			paramEcobmTemp.setParam(paramEcobm.getParam());

			this.paramEcobmDao.deleteByKey(paramEcobmTemp.getId());
			this.paramEcobmDao.insertOrReplace(paramEcobmTemp);
		}

	}

	/**
	 *
	 * Titre : addPontBasculeECOBM
	 * Description : Ajouter un pont bascule ECOBM
	 *
	 */
	private void addPontBasculeECOBM(PontBascule pontBascule) {
		// Keyed by ClefPontBascule. On update every connection setting (baud rate, protocol key,
		// code, data bits, description, ip, parity, port, ip port, stop bits) is copied onto the
		// stored entity. insertOrReplace then writes it under its existing id, without the delete
		// step that the neighbouring helpers use.
		if (!isDataExistInDB("pontbasculeecobm", pontBascule.getClefPontBascule())) {
			// Ajoute des nouvelles données
			this.pontBasculeDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			PontBascule pontBasculeTemp = this.getPontBasculeEcobmByClef(pontBascule.getClefPontBascule());
			pontBasculeTemp.setBaudRate(pontBascule.getBaudRate());
			pontBasculeTemp.setClefProtocolePont(pontBascule.getClefProtocolePont());
			pontBasculeTemp.setCodePont(pontBascule.getCodePont());
			pontBasculeTemp.setDataBits(pontBascule.getDataBits());
			pontBasculeTemp.setDescription(pontBascule.getDescription());
			pontBasculeTemp.setIp(pontBascule.getIp());
			pontBasculeTemp.setParity(pontBascule.getParity());
			pontBasculeTemp.setPort(pontBascule.getPort());
			pontBasculeTemp.setPortIp(pontBascule.getPortIp());
			pontBasculeTemp.setStopBits(pontBascule.getStopBits());
			this.pontBasculeDao.insertOrReplace(pontBasculeTemp);
		}

	}

	/**
	 *
	 * Titre : addProtocolePontBasculeECOBM
	 * Description : Ajouter un protocole de pont bascule ECOBM
	 *
	 */
	private void addProtocolePontBasculeECOBM(ProtocolePontBascule pontBascule) {
		// Keyed by ClefProtocolePont. The serial, timeout and frame settings below are copied onto
		// the stored entity, which insertOrReplace saves under its id.
		if (!isDataExistInDB("protocolepontbascule", pontBascule.getClefProtocolePont())) {
			// Ajoute des nouvelles données
			this.protocolePontDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ProtocolePontBascule pontTemp = this.getProtocolePontBasculeEcobmByClef(pontBascule.getClefProtocolePont());
			pontTemp.setAbortOnError((pontBascule.getAbortOnError()));
			pontTemp.setClefProtocolePont(pontBascule.getClefProtocolePont());
			pontTemp.setDebutTrameRetour((pontBascule.getDebutTrameRetour()));
			pontTemp.setDtrControlEnabled(pontBascule.getDtrControlEnabled());
			pontTemp.setEofChar(pontBascule.getEofChar());
			pontTemp.setErrorChar(pontBascule.getErrorChar());
			pontTemp.setEvtChar(pontBascule.getEvtChar());
			pontTemp.setLectureSansConversionHexa(pontBascule.getLectureSansConversionHexa());
			pontTemp.setParamSupp(pontBascule.getParamSupp());
			pontTemp.setReadIntervalTimeout(pontBascule.getReadIntervalTimeout());
			pontTemp.setReadTotalTimeoutConstant(pontBascule.getReadTotalTimeoutConstant());
			pontTemp.setReadTotalTimeoutMultiplier(pontBascule.getReadTotalTimeoutMultiplier());
			pontTemp.setRtsControlEnabled(pontBascule.getRtsControlEnabled());
			pontTemp.setTrameDemandePesee(pontBascule.getTrameDemandePesee());
			pontTemp.setTrameDemandePesee2(pontBascule.getTrameDemandePesee2());
			pontTemp.setTrameDemandePesee3(pontBascule.getTrameDemandePesee3());
			pontTemp.setTrameRetourSize(pontBascule.getTrameRetourSize());
			pontTemp.setTrameRetourSize2(pontBascule.getTrameRetourSize2());
			pontTemp.setTrameRetourSize3(pontBascule.getTrameRetourSize3());
			pontTemp.setUDP(pontBascule.getUDP());
			pontTemp.setWriteTotalTimeoutConstant(pontBascule.getWriteTotalTimeoutConstant());
			pontTemp.setWriteTotalTimeoutMultiplier(pontBascule.getWriteTotalTimeoutMultiplier());
			pontTemp.setXOffChar(pontBascule.getXOffChar());
			pontTemp.setXOffLimit(pontBascule.getXOffLimit());
			pontTemp.setXOnChar(pontBascule.getXOnChar());
			pontTemp.setXOnLimit(pontBascule.getXOnLimit());

			this.protocolePontDao.insertOrReplace(pontTemp);
		}

	}

	/**
	 *
	 * Titre : addTrameRetourPontBasculeECOBM
	 * Description : Ajouter une trame rentour pour le pont bascule ECOBM
	 *
	 */
	private void addTrameRetourPontBasculeECOBM(TrameRetourProtocolePontBascule pontBascule) {
		// Keyed by ClefTrameRetour. On update the type info key and the start and end positions
		// are copied; the stored row keeps the rest.
		if (!isDataExistInDB("trameretourpontbascule", pontBascule.getClefTrameRetour())) {
			// Ajoute des nouvelles données
			this.trameRetourDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TrameRetourProtocolePontBascule trameTemp = this.getTrameRetourProtocolePontBasculeEcobmByClef(pontBascule.getClefTrameRetour());
			trameTemp.setClefTypeInfo(pontBascule.getClefTypeInfo());
			trameTemp.setPositionDebut(pontBascule.getPositionDebut());
			trameTemp.setPositionFin(pontBascule.getPositionFin());

			this.trameRetourDao.insertOrReplace(trameTemp);
		}

	}

	/**
	 *
	 * Titre : addTypeInfoTrameRetourPontBasculeECOBM
	 * Description : Ajouter un type information sur une trame de retour pont bascule ECOBM
	 *
	 */
	private void addTypeInfoTrameRetourPontBasculeECOBM(TypeInfoProtocolePontBascule pontBascule) {
		// Keyed by ClefTypeInfo; on update only the info name changes, and the row is deleted and
		// re-inserted under its id.
		if (!isDataExistInDB("typeinfopontbascule", pontBascule.getClefTypeInfo())) {
			// Ajoute des nouvelles données
			this.typeInfoDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TypeInfoProtocolePontBascule infoTypeTemp = this.getTypeInfoProtocolePontBasculeEcobmByClef(pontBascule.getClefTypeInfo());
			infoTypeTemp.setClefTypeInfo(pontBascule.getClefTypeInfo());
			infoTypeTemp.setNomInfo(pontBascule.getNomInfo());

			this.typeInfoDao.deleteByKey(infoTypeTemp.getId());
			this.typeInfoDao.insertOrReplace(infoTypeTemp);
		}

	}

	/**
	 *
	 * Titre : addMotifPauseECOBM
	 * Description : Ajouter un motif d'une pause ECOBM
	 *
	 */
	private void addMotifPauseECOBM(MotifPause motifPause) {
		// Keyed by ClefMotifPause; on update only the label changes.
		if (!isDataExistInDB("motifpause", motifPause.getClefMotifPause())) {
			// Ajoute des nouvelles données
			this.motifPauseDao.insert(motifPause);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			MotifPause motifPauseTemp = this.getMotifPauseEcobmByClef(motifPause.getClefMotifPause());
			motifPauseTemp.setLibelleMotifPause(motifPause.getLibelleMotifPause());

			this.motifPauseDao.deleteByKey(motifPauseTemp.getId());
			this.motifPauseDao.insertOrReplace(motifPauseTemp);
		}

	}

	/**
	 *
	 * Titre : addNcECOBM
	 * Description : Ajouter une NC ECOBM
	 *
	 */
	private void addNcECOBM(NC nc) {
		if (!isDataExistInDB("nc", nc.getClefNC())) {
			// Ajoute des nouvelles données
			this.ncDao.insert(nc);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			NC ncTemp = this.getNCEcobmByClef(nc.getClefNC());
			ncTemp.setLibelleNC(nc.getLibelleNC());

			this.ncDao.deleteByKey(ncTemp.getId());
			this.ncDao.insertOrReplace(ncTemp);
		}

	}

	/**
	 *
	 * Titre : addExutoireECOBM
	 * Description : Ajouter un Exutoire ECOBM
	 *
	 */
	private void addExutoireECOBM(Exutoire exutoire) {
		// Vérifier si l'exutoire exsite en base
		Exutoire ficheTemp = this.getExutoireEcobmByClef(exutoire.getClefExutoireMobile(), exutoire.getClefOperationBenne());

		// A miss from getExutoireEcobmByClef yields a new Exutoire with a null id, so the id test
		// decides between insert and update; an id of 0 also counts as a miss. On update only the
		// name and mail change.
		if ((ficheTemp == null) || ((ficheTemp != null) && (ficheTemp.getId() == null)) || ((ficheTemp != null) && (ficheTemp.getId() != null) && (ficheTemp.getId() == 0))) {
			this.exutoireDao.insert(exutoire);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ficheTemp.setNomExutoireMobile(exutoire.getNomExutoireMobile());
			ficheTemp.setMailExutoireMobile(exutoire.getMailExutoireMobile());

			this.exutoireDao.deleteByKey(ficheTemp.getId());
			this.exutoireDao.insertOrReplace(ficheTemp);
		}

	}

	/**
	 *
	 * Titre : addParkignECOBM
	 * Description : Ajouter un parking ECOBM
	 *
	 */
	private void addParkignECOBM(Parking parking) {
		// Unlike the helpers above, the downloaded object replaces the stored one entirely. It
		// takes the stored id, the stored row is deleted, and the download is written under that
		// id, so every column comes from the server.
		if (!isDataExistInDB("parking", parking.getClefParkingMobile())) {
			// Ajoute des nouvelles données
			this.parkingDao.insert(parking);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			Parking parkingTemp = this.getParkingEcobmByClef(parking.getClefParkingMobile());
			parking.setId(parkingTemp.getId());

			this.parkingDao.delete(parkingTemp);
			this.parkingDao.insertOrReplace(parking);
		}

	}

	/**
	 *
	 * Titre : addTypeHorodatageECOBM
	 * Description : Ajouter un type horodatage ECOBM
	 *
	 */
	private void addTypeHorodatageECOBM(TypeHorodatage horodatage) {
		// Same full replacement as addParkignECOBM: the downloaded type takes the stored id and
		// replaces the row.
		if (!isDataExistInDB("typeHorodatage", horodatage.getClefTypeHorodatage())) {
			// Ajoute des nouvelles données
			this.mTypeHorodatageDao.insert(horodatage);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TypeHorodatage horodatageTemp = this.getTypeHorodatageEcobmByClef(horodatage.getClefTypeHorodatage());
			horodatage.setId(horodatageTemp.getId());

			this.mTypeHorodatageDao.delete(horodatageTemp);
			this.mTypeHorodatageDao.insertOrReplace(horodatage);
		}

	}

	/**
	 * 
	 * Titre : addCamion
	 * Description : Ajouter un camion ECOBM
	 * 
	 */
	private void addCamion(Camion camion) {
		// Same full replacement as addParkignECOBM, keyed by ClefCamion.
		if (!isDataExistInDB("camion", camion.getClefCamion())) {
			// Ajoute des nouvelles données
			this.mCamionDao.insert(camion);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			Camion camionTemp = this.getCamionEcobmByClef(camion.getClefCamion());
			camion.setId(camionTemp.getId());

			this.mCamionDao.delete(camionTemp);
			this.mCamionDao.insertOrReplace(camion);
		}

	}

	/**
	 *
	 * Titre : addClientPrestationECOBM
	 * Description : Ajouter un client prestation ECOBM
	 *
	 */
	private void addClientPrestationECOBM(ClientPrestation clientPrestation) {
		// Insert-only: a ClefClient already stored keeps its stored name, code and IsTrackDechet
		// flag.
		if (!isDataExistInDB("clientPrestation", clientPrestation.getClefClient())) {
			// Ajoute des nouvelles données
			this.clientPrestationDao.insert(clientPrestation);
		}
		// TODO no update Data

	}

	/**
	 * Ajouter une tournée prestation ECOBM si elle n'existe pas déjà en base
	 *
	 * @param tourneePrestation
	 */
	private void addTourneePrestationECOBM(TourneePrestation tourneePrestation) {
		// Insert-only: a ClefTournee already stored keeps its description and movement key.
		if (!isDataExistInDB("tourneePrestation",
				tourneePrestation.getClefTournee())) {

			this.mTourneePrestationDao.insert(tourneePrestation);

		}
	}

	// Insert-only, keyed by ClefchampsTourVehicule.
	private void addChampsTourVehicule(ChampsTourVehicule champsTourVehicule) {
		if (!isDataExistInDB("champsTourVehicule", champsTourVehicule.getClefchampsTourVehicule().intValue())) {
			this.mChampsTourVehiculeDao.insert(champsTourVehicule);
		}
	}

	/**
	 *
	 * Titre : addChantierPrestationECOBM
	 * Description : Ajouter un chantier prestation ECOBM
	 *
	 */
	private void addChantierPrestationECOBM(ChantierPrestation chantierPrestation) {
		// Insert-only: a ClefChantier already stored keeps its number, town, client and
		// coordinates.
		if (!isDataExistInDB("chantierPrestation", chantierPrestation.getClefChantier())) {
			// Ajoute des nouvelles données
			this.chantierPrestationDao.insert(chantierPrestation);
		}
		// TODO no update Data

	}

	/**
	 *
	 * Titre : addArticlePrestationECOBM
	 * Description : Ajouter un article prestation ECOBM
	 *
	 */
	private void addArticlePrestationECOBM(ArticlePrestation articlePrestation) {
		// Vérifier que l'article n'existe pas déjà en base
		String articleSelection = ArticlePrestationDao.Properties.ClefArticle.columnName + "=" + articlePrestation.getClefArticle() + " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName
				+ " = " + articlePrestation.getClefChantier() + " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = "
				+ articlePrestation.getClefOperationBenne();

		// Articles are matched on article, chantier and ClefOperationBenne together, and a local
		// cursor is used.
		Cursor cursorArticlePrestation = this.db.query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), articleSelection, null, null, null, null);

		// An existing match leaves the stored row untouched, so this helper adds rows and never
		// changes them.
		if (cursorArticlePrestation == null || (cursorArticlePrestation != null && !cursorArticlePrestation.moveToFirst())) {
			this.articlePrestationDao.insert(articlePrestation);
		}

		// TODO no update Data

		// Fermer le curseur
		cursorArticlePrestation.close();

	}

	/**
	 *
	 * Titre : getTypeContenantPrestationByClef
	 * Description : Récupérer un type contenant prestation à partir de sa clef
	 *
	 */
	private TypeContenantPrestation getTypeContenantPrestationByClef(long clefTypeContenant) {
		// The argument is compared with the ClefBenneChantiers column, not ClefTypeContenant. The
		// first match is loaded, or an empty entity is returned.
		TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();

		String selection = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + "=" + clefTypeContenant;
		this.cursorDetails = this.db.query(this.typeContenantPrestationDao.getTablename(), this.typeContenantPrestationDao.getAllColumns(), selection, null, null, null, null);
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			Long select = this.cursorDetails.getLong(0);
			typeContenantPrestation = this.typeContenantPrestationDao.load(select);
		}

		// Fermer le curseur
		cursorDetails.close();

		return typeContenantPrestation;
	}

    /**
     * Recherche le TypeContenantPrestation d'une benne sur place (sans benne chantier)
     */
    private TypeContenantPrestation getTypeContenantPrestationBenneSurPlaceByClef(long clefContenant, int clefOperationBenne) {
        // Three conditions: the type key, ClefBenneChantiers = 0 and the operation key, so a
        // container type can have one such row per operation.
        TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();
        String sqlWhere = TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefContenant + " AND "
                + TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = 0 AND "
                + TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName + " = " + clefOperationBenne;
        cursorDetails = db.query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            typeContenantPrestation = typeContenantPrestationDao.load(cursorDetails.getLong(0));
        }
        cursorDetails.close();
        return typeContenantPrestation;
    }

    /**
     * Ajout dans la table operationPrestation
     */

    private void addOperationPrestationECOBM(OperationPrestation op) {
        // New ClefOperation values are inserted. For a stored key, the downloaded object takes the
        // stored id and insertOrReplace overwrites every column with the downloaded values.
        if (!isDataExistInDB("operationPrestation", op.getClefOperation())) {
            operationPrestationDao.insert(op);
        }else{
            op.setId(getOperationPrestationByClef(op.getClefOperation()).getId());
            operationPrestationDao.insertOrReplace(op);
        }
    }

    /**
     * @return OperationPrestation
     */
    private OperationPrestation getOperationPrestationByClef(long clefOperation) {
        OperationPrestation operationPrestation = new OperationPrestation();
        String sqlWhere = OperationPrestationDao.Properties.ClefOperation.columnName + "=" + clefOperation;
        cursorDetails = db.query(operationPrestationDao.getTablename(), operationPrestationDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            operationPrestation = operationPrestationDao.load(cursorDetails.getLong(0));
        }
        cursorDetails.close();
        return operationPrestation;
    }

    /**
     * Ajout dans la table heures
     */
    private void addHoursECOBM(Heures heuresEcobm) {
        // The table is emptied first, so after this call it holds only the row passed in.
        heuresDao.deleteAll();

        if (!isDataExistInDB("heures", heuresEcobm.getClefHeure())) {
            heuresDao.insert(heuresEcobm);
        } else {
            Heures heuresTempBD = getHeuresEcobmByClef(heuresEcobm.getClefHeure());
            heuresDao.insertOrReplace(heuresTempBD);
        }
    }

    /**
     * Ajout dans la table FichePrestation
     */
    private void addFichePrestation(FichePrestation mFichePress) {
        // Inserts the prestation form for a bon and container type, or rewrites the stored one.
        // The keys are those of the lookup, so the label is the value that can change; the row is
        // deleted and re-inserted under its stored id.
        if (!isFichePrestExistInDB(mFichePress.getClefBon(), mFichePress.getClefTypeContenant())) {
            fichePrestationDao.insert(mFichePress);
        } else {
            FichePrestation mFichePressTmp = getFichePrestationByClef(mFichePress.getClefBon(), mFichePress.getClefTypeContenant());
            mFichePressTmp.setClefBon(mFichePress.getClefBon());
            mFichePressTmp.setClefTypeContenant(mFichePress.getClefTypeContenant());
            mFichePressTmp.setLibelleTypeContenant(mFichePress.getLibelleTypeContenant());
            fichePrestationDao.deleteByKey(mFichePressTmp.getId());
            fichePrestationDao.insertOrReplace(mFichePressTmp);
        }
    }

    /**
     * Ajout dans la table ListFichePrestation
     */
    private void addListFichePrestation(ListFichePrestation mListFichePrest) {
        // Keyed by ClefListeFichePrestation alone, so a key already stored under any
        // ClefFichePrestation is not inserted again.
        if (!isDataExistInDB("listficheprestation", mListFichePrest.getClefListeFichePrestation())) {
            listFichePrestationDao.insert(mListFichePrest);
        } else {
            ListFichePrestation mListFichePrestTmp = getListFichePrestationByClef(mListFichePrest.getClefListeFichePrestation());
            listFichePrestationDao.deleteByKey(mListFichePrestTmp.getId());
            listFichePrestationDao.insertOrReplace(mListFichePrestTmp);
        }
    }

    /**
     * Supprimer les docChantier
     */
    private void deleteAllDocChantierByClefChantier(int clefChantier) {
        // Removes every document row of a chantier, so that the list just downloaded can be
        // inserted fresh. Each row is loaded by its id and deleted through the DAO. Files already
        // downloaded to docChantier/ are not removed here.
        String sqlWhere = DocChantierDao.Properties.ClefChantier.columnName + " = " + clefChantier;
        Cursor cursor = db.query(docChantierDao.getTablename(), docChantierDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DocChantier mDocChantier = docChantierDao.load(cursor.getLong(0));
                docChantierDao.delete(mDocChantier);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Supprimer les PosteEquipeMouv
     */
    private void deleteAllPosteEquipeByClefBon(int clefBon) {
        // Same delete-before-reload step for the team rows of a bon. parseJSONResponse inserts the
        // downloaded list right after, so an empty list leaves the bon with no team rows.
        String sqlWhere = PosteEquipeMouvDao.Properties.ClefBon.columnName + " = " + clefBon;
        Cursor cursor = db.query(mPosteEquipeMouvDao.getTablename(), mPosteEquipeMouvDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                PosteEquipeMouv mPosteEquipeMouv = mPosteEquipeMouvDao.load(cursor.getLong(0));
                mPosteEquipeMouvDao.delete(mPosteEquipeMouv);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    /**
     * Supprimer les mouvements (Garder les mouvements si des photos n'ont pas encore étés envoyés)
     */
    private void deleteAllMouvement(List<String> listMouvsWithPhotosNotSend) {
        // sqlWhereBon collects one OR-ed group per movement the server sent, listNumNotToSupp
        // collects the local ids of the rows those groups match, and sqlWhere becomes the
        // selection of rows to delete.
        String sqlWhere = "";
        String sqlWhereBon = "";
        String listNumNotToSupp = "";
        String mClefMouvCourant = MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        String mClefPrimaire = MouvementCourantDao.Properties.Id.columnName;
        String mClefBon = MouvementCourantDao.Properties.ClefBon.columnName;
        String mCleftournee = MouvementCourantDao.Properties.ClefTournee.columnName;
        String mClefTourneeParent = MouvementCourantDao.Properties.ClefTourneeParent.columnName;
        String mIsPrestation = MouvementCourantDao.Properties.IsPrestation.columnName;
        String mIsPrestationTransfertServeur = MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName;

        // Each entry comes from parseJSONResponse as 'mouvCourant_bon_tournee_parent'. The first
        // part is held in mClefChantier and compared with the ClefMouvCourant column.
        if (listMouvsWithPhotosNotSend != null && listMouvsWithPhotosNotSend.size() > 0) {
            String[] infosClefChantierAndBon;
            for (String chantierBon : listMouvsWithPhotosNotSend) {
                long mClefChantier = 0;
                long mClefBonMvt = 0;
                long mClefTourneeMvt = 0;
                long mClefTourneeParentMvt = 0;

                // split takes a regular expression, and '\\_' matches a plain underscore. Example:
                // '15_4021_0_0' gives mClefChantier 15, bon 4021, tour 0 and parent 0. An entry
                // with fewer than three parts leaves all four values at 0.
                infosClefChantierAndBon = chantierBon.split("\\_");
                if (infosClefChantierAndBon.length > 2) {
                    mClefChantier = Long.valueOf(infosClefChantierAndBon[0]);
                    mClefBonMvt = Long.valueOf(infosClefChantierAndBon[1]);
                    mClefTourneeMvt = Long.valueOf(infosClefChantierAndBon[2]);
                    mClefTourneeParentMvt = Long.valueOf(infosClefChantierAndBon[3]);
                }

                if (!sqlWhereBon.equals("")) {
                    sqlWhereBon += " OR ";
                }

                // With a positive bon, the group matches ClefMouvCourant, ClefBon, ClefTournee and
                // ClefTourneeParent; with bon 0 the ClefMouvCourant test is left out. Example:
                // '15_4021_0_0' adds (ClefMouvCourant=15 AND ClefBon=4021 AND ClefTournee = 0 AND
                // ClefTourneeParent = 0), and each further entry is joined with ' OR '.
                if (mClefBonMvt > 0) {
                    sqlWhereBon += "(" + mClefMouvCourant + "=" + mClefChantier + " AND " + mClefBon + "=" + mClefBonMvt + " AND " + mCleftournee + " = " + mClefTourneeMvt + " AND " + mClefTourneeParent + " = " + mClefTourneeParentMvt + ")";
                } else {
                    sqlWhereBon += "(" + mClefBon + "=" + mClefBonMvt + " AND " + mCleftournee + " = " + mClefTourneeMvt + " AND " + mClefTourneeParent + " = " + mClefTourneeParentMvt + ")";
                }
            }
        }
        Log.e("Ecobm", "sqlWhereBon = " + sqlWhereBon);

        // Resolves the groups to local ids. Example: if rows 7 and 9 match, listNumNotToSupp
        // becomes ' 7, 9'. An empty key list leaves the string empty, so no row is spared by id.
        if (!sqlWhereBon.equals("")) {
            Cursor cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhereBon, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MouvementCourant mouvCourantDel = mouvementCourantDao.load(cursor.getLong(0));
                    Log.e("Ecobm", "mCour not to supp = " + mouvCourantDel.getNumBon() + "/" + mouvCourantDel.getId());
                    if (!listNumNotToSupp.trim().equals("")) {
                        listNumNotToSupp += ",";
                    }
                    listNumNotToSupp += " " + mouvCourantDel.getId();
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            listNumNotToSupp = "";
        }

        // Rows qualify for deletion when they are not prestations, or when they are prestations
        // already flagged as transferred.
        sqlWhere += "(" + mIsPrestation + "<> 1  OR ("+mIsPrestation+" <> 0 AND "+mIsPrestationTransfertServeur+" <> 0 ))"; //Garder les prestations pas encore transférées au serveur
        // Example: with ids 7 and 9 kept, the selection ends with 'AND Id NOT IN ( 7, 9)', so
        // every movement the server sent survives this pass.
        if (!listNumNotToSupp.trim().equals("")) {
            sqlWhere += " AND " + mClefPrimaire + " NOT IN (" + listNumNotToSupp + ")";
        }

        Log.e("Ecobm", "sqlWhere = " + sqlWhere);
        // A local cursor is walked here because the helpers called in the loop
        // (getAllBenneChantierToSend, getAllBonFicheToSend, getAllBonFichePrestationToSend)
        // reassign and close cursorDetails.
        Cursor cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MouvementCourant mouvCourantDel = mouvementCourantDao.load(cursor.getLong(0));
                Log.e("Ecobm", "mCour to supp = " + mouvCourantDel.getNumBon() + "/" + mouvCourantDel.getId());
                String numBon = mouvCourantDel.getNumBon();
                ArrayList<String> listImagesOfBon = new ArrayList<String>();
                // The photo folder is checked only for movements with a NumBon, ClefTournee 0 and
                // a non-zero ClefBon. For any other movement the image list stays empty and
                // deletion goes ahead.
                if (!numBon.equals("") && mouvCourantDel.getClefTournee() == 0 && mouvCourantDel.getClefBon()!=0L) {
                    String photoFolderPath = storagePath + "/" + numBon + "/";
                    listImagesOfBon = Utils.getListImagesNonConforme(photoFolderPath, false);
                }

                // A movement whose folder still holds images is skipped with all its children, so
                // its photos and data stay on the device.
                if (listImagesOfBon.size() == 0) {
                    // Children are removed before the movement itself: info rows, contenants,
                    // details with their article lines and container rows, then both kinds of bon
                    // forms. The true flags passed here drop the 'not yet transferred' filter
                    // wherever the helper applies one.
                    List<InfosMouvement> listInfoMouv = getAllInfoMouvToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listInfoMouv.size(); i++) {
                        InfosMouvement infosMouv = listInfoMouv.get(i);
                        infosMouvDao.delete(infosMouv);
                    }

                    // Suppression des contenants du bon
                    List<Contenant> listContenant = Utils.getListContenantByNumBon(mouvCourantDel.getNumBon());
                    for (int i = 0; i < listContenant.size(); i++) {
                        Contenant contenant = listContenant.get(i);
                        mContenantDao.delete(contenant);
                    }

                    // includeSecondaires true keeps details flagged IsNewBenne, so those details
                    // are deleted too.
                    List<DetailsMouvement> listDetailsMouvement = getListMouvementsAFinaliser(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listDetailsMouvement.size(); i++) {
                        DetailsMouvement detailsMouv = listDetailsMouvement.get(i);

                        List<AssoArticlesMouv> listAssoArticlesMouv = getAllArticleToSend(mouvCourantDel.getClefBon(), detailsMouv.getClefBenneChantiers(), true, "Qte");
                        for (int j = 0; j < listAssoArticlesMouv.size(); j++) {
                            AssoArticlesMouv assoArticlesMouv = listAssoArticlesMouv.get(j);
                            assoArticlesMouvDao.delete(assoArticlesMouv);
                        }

                        // isSendOnHoro true drops the transfer filter. The rows are selected by
                        // the movement's ClefBon, not by this detail, so every detail of the bon
                        // reaches the same rows.
                        List<AssoMouvCourantBenneChantierMobile> listBenneChantier = getAllBenneChantierToSend(mouvCourantDel, false, true);
                        for (int j = 0; j < listBenneChantier.size(); j++) {
                            AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = listBenneChantier.get(j);
                            assoMouvBenneDao.delete(assoMouvCourantBenneChantierMobile);
                        }

                        detailsMouvDao.delete(detailsMouv);
                    }

                    List<BonFicheArticle> listBonFiche = getAllBonFicheToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listBonFiche.size(); i++) {
                        BonFicheArticle bonFicheArticle = listBonFiche.get(i);
                        bonFicheDao.delete(bonFicheArticle);
                    }

                    List<BonFichePrestation> listBonFichePrestation = getAllBonFichePrestationToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listBonFichePrestation.size(); i++) {
                        BonFichePrestation bonFichePrestation = listBonFichePrestation.get(i);
                        bonFichePrestationDao.delete(bonFichePrestation);
                    }

                    // Files go last: the photo folder, the BSDD copies in bsdd and bsdd/sign, and
                    // the CMR, each named after NumBon. The same NumBon, tour and ClefBon test as
                    // above decides whether they are touched.
                    if (!numBon.equals("") && mouvCourantDel.getClefTournee() == 0 && mouvCourantDel.getClefBon()!=0L) {
                        String photoFolderPath = storagePath + "/" + numBon + "/";
                        Utils.deleteDir(new File(photoFolderPath));
                        Utils.deletePdf(activity, "BSDD_"+mouvCourantDel.getNumBon()+".pdf", "bsdd");
                        Utils.deletePdf(activity, "BSDD_"+mouvCourantDel.getNumBon()+".pdf", "bsdd/sign");
                        Utils.deletePdf(activity, "CMR_"+mouvCourantDel.getNumBon()+".pdf", "cmr");
                    }
                    // The movement row is deleted only after all its children, which are found
                    // through its ClefBon and NumBon.
                    mouvementCourantDao.delete(mouvCourantDel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }



    /**
     * Vérifie si le mouvement existe déjà dans la base de donnees de l'application
     */
    private boolean isMouvInDB(long clefMouvCourant, long clefMouvSupMobile, long clefTournee) {
        // Same key rule as getMouvementCourantByClefBon. mClefMouvCourant names the ClefBon column
        // and mClefMouvSupMobile names the ClefMouvCourant column.
        String mClefMouvCourant = MouvementCourantDao.Properties.ClefBon.columnName;
        String mClefMouvSupMobile = MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        String mClefTournee = MouvementCourantDao.Properties.ClefTournee.columnName;
        String sqlWhere = "";
        // Example: (4021, 15, 0) matches ClefBon=4021 AND ClefTournee = 0, whatever
        // ClefMouvCourant holds; (0, 15, 0) also requires ClefMouvCourant=15.
        if (clefMouvCourant > 0) {
            sqlWhere += mClefMouvCourant + "=" + clefMouvCourant + " AND " + mClefTournee + " = " + clefTournee;
        } else {
            sqlWhere += mClefMouvCourant + "=" + clefMouvCourant + " AND " + mClefMouvSupMobile + "=" + clefMouvSupMobile + " AND " + mClefTournee + " = " + clefTournee;
        }
        cursorDetails = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhere, null, null, null, null);
        boolean retour = false;
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            retour = true;
        }
        cursorDetails.close();
        Log.e("Ecobm", "isMouvInDB - sqlWhere = " + sqlWhere+" || retour = "+retour);
        return retour;
    }

    /**
     * Permet d'ajouter des mouvements recu a partir de ECOBM dans la base de donnees de l'application
     */
    private void addMouvCourant(MouvementCourant mCourant) {
        // Inserts a downloaded movement, or merges it into the stored one so that server data is
        // refreshed while the driver's local progress survives. The merge modifies mCourant
        // itself, which the caller keeps using afterwards.
        if (!isMouvInDB(mCourant.getClefBon(), mCourant.getClefMouvCourant(), mCourant.getClefTournee())) {
            mouvementCourantDao.insert(mCourant);
        } else {
            Log.e("Ecobm", "");
            MouvementCourant mouvCourantBD = getMouvementCourantByClefBon(mCourant.getClefBon(), mCourant.getClefMouvCourant(), mCourant.getClefTournee());

            // Conserver l'etat des prestations, sauf si le parking a change
            Log.e("Ecobm", "mouvCourantBD.getIsPrestationTerminee() = " + mouvCourantBD.getIsPrestationTerminee());
            Log.e("Ecobm", "mCourant.getIsPrestationTerminee() = " + mCourant.getIsPrestationTerminee());
            Log.e("Ecobm", "mouvCourantBD.getIsTransfertServeur() = " + mouvCourantBD.getIsTransfertServeur());
            Log.e("Ecobm", "mCourant.getIsPrestationTerminee() = " + mCourant.getIsTransfertServeur());
            // A parking change means: stored 0 and downloaded above 0, or stored non-zero and
            // different. Examples: 0→5, 3→5 and 3→0 all reset; 0→0 and 5→5 keep the state. A reset
            // clears the finished, transferred and in-progress flags and ClefParkingMobile.
            if (((mouvCourantBD.getClefParking() == 0) && (mCourant.getClefParking() > 0)) || ((mouvCourantBD.getClefParking() != 0) && (mouvCourantBD.getClefParking() != mCourant.getClefParking()))) {
                mCourant.setIsPrestationTerminee(false);
                mCourant.setIsTransfertServeur(false);
                mCourant.setIsEnCours(false);
                mCourant.setClefParkingMobile(0);
            } else {
                // Without a parking change, the stored flags, ClefParkingMobile and
                // ListClefBenneCompactage override the download. parseJSONResponse derives the
                // finished and transferred flags from the server's realised state, so the local
                // values win here.
                if (mouvCourantBD.getIsPrestationTerminee() != mCourant.getIsPrestationTerminee()) {
                    mCourant.setIsPrestationTerminee(mouvCourantBD.getIsPrestationTerminee());
                }
                if (mouvCourantBD.getIsTransfertServeur() != mCourant.getIsTransfertServeur()) {
                    mCourant.setIsTransfertServeur(mouvCourantBD.getIsTransfertServeur());
                }
                if (mouvCourantBD.getIsEnCours() != mCourant.getIsEnCours()) {
                    mCourant.setIsEnCours(mouvCourantBD.getIsEnCours());
                }
                mCourant.setClefParkingMobile(mouvCourantBD.getClefParkingMobile());
                mCourant.setListClefBenneCompactage(mouvCourantBD.getListClefBenneCompactage());
            }

            // Permet d'eviter d'écraser des éléments qui se trouve dans la base de données (getSignePar, ...etc) lors d'un téléchargement des mouvements
            mCourant.setIsPrestation(mouvCourantBD.getIsPrestation());
            // These are fields the device fills in, or that parseJSONResponse sets to defaults
            // (empty signature and NC label, zero quantity, false flags, zero photo count).
            // Copying the stored values back keeps a refresh from erasing them.
            mCourant.setIsPrestationTransfertServer(mouvCourantBD.getIsPrestationTransfertServer());
            mCourant.setSignePar(mouvCourantBD.getSignePar());
            mCourant.setLibelleNC(mouvCourantBD.getLibelleNC());
            mCourant.setClefExutoire(mouvCourantBD.getClefExutoire());
            mCourant.setNomExutoire(mouvCourantBD.getNomExutoire());
            mCourant.setAdresse1Exutoire(mouvCourantBD.getAdresse1Exutoire());
            mCourant.setAdresse2Exutoire(mouvCourantBD.getAdresse2Exutoire());
            mCourant.setAdresse3Exutoire(mouvCourantBD.getAdresse3Exutoire());
            mCourant.setCpExutoire(mouvCourantBD.getCpExutoire());
            mCourant.setVilleExutoire(mouvCourantBD.getVilleExutoire());
            mCourant.setCodeTrackDechet(mouvCourantBD.getCodeTrackDechet());
            mCourant.setIsCodeTrackDechetSend(mouvCourantBD.getIsCodeTrackDechetSend());
            mCourant.setIsTauxRemplissageModifier(mouvCourantBD.getIsTauxRemplissageModifier());
            mCourant.setQteUnitaire(mouvCourantBD.getQteUnitaire());
            mCourant.setClefMotifPause(mouvCourantBD.getClefMotifPause());
            // Copying the stored id makes insertOrReplace overwrite that row rather than insert a
            // second one.
            mCourant.setId(mouvCourantBD.getId());
            mCourant.setCoordonneX(mouvCourantBD.getCoordonneX());
            mCourant.setCoordonneY(mouvCourantBD.getCoordonneY());
            mCourant.setIsCompactageRealisation(mouvCourantBD.getIsCompactageRealisation());
            mCourant.setIsTourneeDemarrer(mouvCourantBD.getIsTourneeDemarrer());
            mCourant.setNombrePhotoEtSignature(mouvCourantBD.getNombrePhotoEtSignature());
            mCourant.setClefTypeOperation(mouvCourantBD.getClefTypeOperation());
            mCourant.setIsNumBenneEditionBloque(mouvCourantBD.getIsNumBenneEditionBloque());
            mCourant.setIsTransfertNumBenneEditionBloque(mouvCourantBD.getIsTransfertNumBenneEditionBloque());
            mouvementCourantDao.insertOrReplace(mCourant);
        }
    }

    /**
     * ajoute ou met à jour un chauffeur
     */
    private void addChauffeurs(Chauffeurs chauffeurs, boolean isLastData) {
        // Keyed by ClefChauffeur. On update, the driver's chosen truck is kept, and the bon
        // counter keeps the larger of the stored and downloaded values unless isLastData is true.
        // parseJSONResponse passes isDebutNumerotation as isLastData.
        if (!isDataExistInDB("chauffeurs", chauffeurs.getClefChauffeur())) {

            chauffeursDao.insert(chauffeurs);
        } else {
            Chauffeurs existantChauffeur = getChauffeurByClef(chauffeurs.getClefChauffeur());

            // On conserve la clef vers le camion choisi par le chauffeur
            chauffeurs.setClefChoixCamion(existantChauffeur.getClefChoixCamion());

            // On conserve le nbr Max de bons saisis
            if (!isLastData && existantChauffeur.getNbrBonEcoBM() > chauffeurs.getNbrBonEcoBM()) {
                // Example: stored 42 and downloaded 40 keep 42 when isLastData is false; with
                // isLastData true the downloaded 40 is written.
                chauffeurs.setNbrBonEcoBM(existantChauffeur.getNbrBonEcoBM());
            }

            Date date = new Date();
            String currentLocalTime = new SimpleDateFormat("dd-MM-yyyy").format(date);

            boolean isToursVehiculesSaisies = existantChauffeur.getIsTourVehiculeSaisie() && !existantChauffeur.getDateTourVehiculeSaisie().equals("") && existantChauffeur.getDateTourVehiculeSaisie().equals(currentLocalTime);
            boolean isToursVehiculesSaisies2 = existantChauffeur.getIsTourVehiculeSaisie() && !existantChauffeur.getDateTourVehiculeSaisie().equals("") && existantChauffeur.getDateTourVehiculeSaisie().equals(currentLocalTime);
            if (isToursVehiculesSaisies && !isToursVehiculesSaisies2) {
                chauffeurs.setIsTourVehiculeSaisie(true);
                chauffeurs.setDateTourVehiculeSaisie(currentLocalTime);
            }
            // The row is deleted and re-inserted under the stored id, so downloaded columns
            // replace stored ones apart from the values copied above.
            chauffeurs.setId(existantChauffeur.getId());
            chauffeursDao.deleteByKey(existantChauffeur.getId());
            chauffeursDao.insertOrReplace(chauffeurs);
        }
    }

    // Runs on the AsyncTask worker thread, which is why the blocking future.get() inside
    // downloadResources is allowed here. Only when the connectivity test succeeds are the session
    // flags set and the upload and download run.
    @Override
    protected Integer doInBackground(String... args) {

        Date date = new Date();
        Log.e("Ecobm", "doInBackground Debut = " + date.toString());
        Log.e("Ecobm", "LoadingTask.doInBackground - Test Connexion");
        AppStatus appStatus = new AppStatus();
        // withPort true appends ':port' when a port is stored. The other arguments select the
        // type_user path, which serves as the reachability probe.
        String url = this.getUrl(false, -1, true);
        Log.e("Ecobm", "doInBackground url = " + url);
        boolean isConnected = appStatus.isOnline(activity, url, "", isHttps);
        Log.e("Ecobm", "doInBackground isConnected = " + isConnected);

        // When offline, nothing is uploaded or downloaded, but onPostExecute still notifies the
        // listener.
        if (isConnected) {
            SessionUserUtils.setConnected(true);
            SessionUserUtils.setUserSessionDeconnect(false);
            downloadResources();
        }

        Date date2 = new Date();
        Log.e("Ecobm", "doInBackground Fin = " + date2.toString());
        Log.e("Ecobm", "doInBackground Durée = " + (date2.getTime() - date.getTime()));
        // The returned value reaches onPostExecute, which does not read it.
        return 1;
    }


    // Builds a server URL from the stored user parameters. When host, login or password is empty
    // it returns an empty string and sets the missing-parameter flags in SessionUserUtils.
    // Example: host 'srv' with port '8080' and withPort true gives the host part 'srv:8080' that
    // createURLWithPortAndIP turns into the base URL.
    private String getUrl(boolean isForChauffeur, int idChauffeur, boolean withPort) {
        String prefIpEcorec = "";
        String prefLoginEcorec = "";
        String prefPasswordEcorec = "";

        // Shadows the isHttps field: the value is read again from freshly loaded parameters.
        boolean isHttps = false;
        String prefPort = "";
        HashMap<String, String> prefParameters = SessionUserUtils.getParametreUser(activity);

        if (!prefParameters.isEmpty()) {
            prefIpEcorec = prefParameters.get("prefIpEcorec");
            prefPort = prefParameters.get("prefPortIpEcorec");

            prefLoginEcorec = prefParameters.get("prefLoginEcorec");
            prefPasswordEcorec = prefParameters.get("prefPasswordEcorec");
            isHttps = Boolean.valueOf(prefParameters.get("isHttps"));

        }

        if (withPort) {
            String prefPortTest = prefPort.equals("") ? "" : ":" + prefPort;
            prefIpEcorec += prefPortTest;
        }

        String url = "";

        if (prefIpEcorec.equals("") || prefLoginEcorec.equals("") || prefPasswordEcorec.equals("")) {

            // MissingUrlOrPort is set when the host or the raw port text is empty;
            // MissingParameter is set whenever any of the three values is empty. Both flags are
            // cleared when all three are present.
            if (prefIpEcorec .equals("") || prefPort .equals("")) {
                SessionUserUtils.setMissingUrlOrPort(true);

            }
            SessionUserUtils.setMissingParameter(true);
        } else {
            SessionUserUtils.setMissingUrlOrPort(false);
            SessionUserUtils.setMissingParameter(false);
            // isForChauffeur adds the driver id as the last path segment; otherwise the type_user
            // path is used.
            if (!isForChauffeur) {
                url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec) + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/";
            } else {
                url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec) + "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/" + idChauffeur;

        }

        }
        return url;
    }

    // Does the whole exchange with the server for one run. The steps are a version check, the
    // uploads of pending local data, a table reset if the user changed, a blocking download of the
    // user's data that parseJSONResponse stores, and the removal of logs already sent. Without a
    // login or password it only opens ConnexionActivity.
    private void downloadResources() {

        String prefIpEcorec = "";
        String prefLoginEcorec = "";
        String prefPasswordEcorec = "";
        boolean isHttps = false;
        String prefPort = "";
        Log.e("Ecobm", "LoadingTask.downloadResources - Debut");
        Date date = new Date();
        Log.e("Ecobm", "downloadResources Debut = " + date.toString());


        // Reads the mpPrefs snapshot taken in the constructor; the user ids further down come from
        // a fresh read.
        if (!mpPrefs.isEmpty()) {
            prefIpEcorec = mpPrefs.get("prefIpEcorec");
            prefPort = mpPrefs.get("prefPortIpEcorec");

            prefLoginEcorec = mpPrefs.get("prefLoginEcorec");
            prefPasswordEcorec = mpPrefs.get("prefPasswordEcorec");

            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }

        // Missing credentials end the run here after ConnexionActivity is started; nothing is
        // uploaded or downloaded.
        if (prefLoginEcorec.equals("")||prefPasswordEcorec.equals("")) {
            if (prefIpEcorec.equals("")) {
                Intent intentConnexion = new Intent(activity, ConnexionActivity.class);
                activity.startActivity(intentConnexion);
            } else {
                Intent intentConnexion = new Intent(activity, ConnexionActivity.class);
                activity.startActivity(intentConnexion);
            }
        } else {
            Date dateDebVersionAppli = new Date();
            Log.e("Ecobm", "downloadResources Version Appli Debut  = " + dateDebVersionAppli.toString());

            // check version
            String prefPortTest = prefPort .equals("") ? "" : ":" + prefPort;
            String prefIpEcjorecPort = prefIpEcorec + prefPortTest;
            String url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcjorecPort)
                    + "EcoMobile/rest/ecomobile/ecobennemobile/get/version";


            // The access token is read from the '<package>_preferences' file. The default '0'
            // stands for 'no token' and, together with an empty token, blocks the uploads and the
            // download below.
            SharedPreferences preferences = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
            String token = preferences.getString("token", "0");

            String finalPrefPort = prefPort;
            boolean finalIsHttps = isHttps;
            // The version request is asynchronous: this method goes on at once, and the callback
            // runs whenever the answer arrives.
            MyStringRequest myStringRequest = new
                    MyStringRequest(token, Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();
                    String version = "";
                    try {
                        version = packageManager.getPackageInfo(packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // isUpToDate is true when the app version is equal to or later than the
                    // server's text. Only a server version above the app's stores both versions,
                    // marks them incompatible and notifies the listener from this callback, while
                    // the run itself continues.
                    boolean isBonVersion = isUpToDate(version, response);

                    if (!isBonVersion) {
                        SessionUserUtils.setIncompatibleVersion(true);
                        SessionUserUtils.setEcobmVersion(version);
                        SessionUserUtils.setEcorecVersion(response);
                        finishedListener.onTaskFinished();
                    }
                }
            }, new Response.ErrorListener() {
                // Errors of the version check are ignored, so an unreachable version endpoint does
                // not stop the run.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Queued without waiting, so the uploads below may already be under way when the
            // version answer arrives.
            ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 5000);

            Date dateFinVersionAppli = new Date();
            Log.e("Ecobm", "downloadResources Version Appli Version fin = " + dateFinVersionAppli.toString());
            Log.e("Ecobm", "downloadResources Version Appli Version Durée = " + (dateFinVersionAppli.getTime() - dateDebVersionAppli.getTime()));
            HashMap<String, String> prefParameters = SessionUserUtils.getParametreUser(activity);
            // The user id is read from a fresh copy of the parameters. An id of 0 means no user,
            // and the uploads and download below are skipped.
            int idUser = Integer.parseInt(prefParameters.get("prefUserId"));
            Log.e("LoadingTask.idUser", String.valueOf(idUser));

            // Uploads and the download need a known user and a token. A token of '0' or an empty
            // token skips everything below, so the run ends with only the version check done.
            if (idUser != 0 && !token.equals("0") && !token.equals("")) {
                Date dateDebInertLog = new Date();

                Log.e("Ecobm", "downloadResources insertLogEcoMobile Debut  = " + dateDebInertLog.toString());
                // Records a log event: type 1 for a manual run, type 2 when isRefreshAuto is true.
                // The event is recorded before updateAllLogsToServer runs, so its send depends on
                // whether it is still the current log id.
                insertLogEcoMobile(0, 0, isRefreshAuto);

                Date dateFinInertLog = new Date();
                Log.e("Ecobm", "downloadResources insertLogEcoMobile fin = " + dateFinInertLog.toString());
                Log.e("Ecobm", "downloadResources insertLogEcoMobile Duree = " + (dateFinInertLog.getTime() - dateDebVersionAppli.getTime()));
                Date dateSendTourVehiculeDebut = new Date();
                Log.e("Ecobm", "downloadResources sendTourVehiculeToServer Debut  = " +  dateSendTourVehiculeDebut.toString());

                // The upload steps run in this fixed order, each bracketed by timing logs. The
                // methods of this class called below only enqueue Volley requests and return, so
                // none of their answers is awaited before the data download starts.
                Utils.sendTourVehiculeToServer(activity, storagePath, idUser, prefIpEcorec, prefPort, isHttps);
                Date dateSendTourVehiculeFin = new Date();
                Log.e("Ecobm", "downloadResources sendTourVehiculeToServer fin = " + dateSendTourVehiculeFin.toString());
                Log.e("Ecobm", "downloadResources sendTourVehiculeToServer Durée = " + (dateSendTourVehiculeFin.getTime() - dateSendTourVehiculeDebut.getTime()));

                Date dateSendPrestationDebut = new Date();
                Log.e("Ecobm", "downloadResources sendPrestationToServer Debut  = " +  dateSendPrestationDebut.toString());

                Utils.sendPrestationToServer(activity, prefIpEcorec, prefPort, isHttps);
                Date dateSendPrestationFin = new Date();
                Log.e("Ecobm", "downloadResources sendPrestationToServer fin = " + dateSendPrestationFin.toString());
                Log.e("Ecobm", "downloadResources sendPrestationToServer Durée = " + (dateSendPrestationFin.getTime() - dateSendPrestationDebut.getTime()));
                Date dateSendInfoSuppDebut = new Date();
                Log.e("Ecobm", "downloadResources sendInfoSuppToServer Debut  = " +  dateSendInfoSuppDebut.toString());

                Utils.sendInfoSuppToServer(activity, prefIpEcorec, prefPort, isHttps);
                Date dateSendInfoSuppFin = new Date();
                Log.e("Ecobm", "downloadResources sendInfoSuppToServer fin = " + dateSendInfoSuppFin.toString());
                Log.e("Ecobm", "downloadResources sendInfoSuppToServer Durée Version= " + (dateSendInfoSuppFin.getTime() - dateSendInfoSuppDebut.getTime()));

                Date dateSendConsommationDebut = new Date();
                Log.e("Ecobm", "downloadResources sendConsommationToServer Debut  = " +  dateSendConsommationDebut.toString());

                Utils.sendConsommationToServer(activity, prefIpEcorec, prefPort, isHttps);
                Date dateSendConsommationFin = new Date();
                Log.e("Ecobm", "downloadResources sendConsommationToServer fin = " + dateSendConsommationFin.toString());
                Log.e("Ecobm", "downloadResources sendConsommationToServer Durée = " + (dateSendConsommationFin.getTime() - dateSendConsommationDebut.getTime()));

                Date dateSendPeseeDebut = new Date();
                Log.e("Ecobm", "downloadResources sendPeseeTourneeToServer Debut  = " +  (new Date().toString()));
                Utils.sendPeseeTourneeToServer(activity, prefIpEcorec, prefPort, isHttps);
                Date dateSendPeseeFin = new Date();
                Log.e("Ecobm", "downloadResources sendPeseeTourneeToServer fin = " + dateSendPeseeFin.toString());
                Log.e("Ecobm", "downloadResources sendPeseeTourneeToServer Durée = " + (dateSendPeseeFin.getTime() - dateSendPeseeDebut.getTime()));

                Date dateEtatDebut = new Date();
                Log.e("Ecobm", "downloadResources updateAllMouvStatutToServer Debut  = " + dateEtatDebut.toString());

                // Posts every stored movement; its success response sets no flag.
                this.updateAllMouvStatutToServer(prefIpEcorec, prefPort, isHttps);
                Date dateEtateFin = new Date();
                Log.e("Ecobm", "downloadResources updateAllMouvStatutToServer fin = " + dateEtateFin.toString());
                Log.e("Ecobm", "downloadResources updateAllMouvStatutToServer Durée = " + (dateEtateFin.getTime() - dateEtatDebut.getTime()));


                Date dateUpdateHourDebut = new Date();
                Log.e("Ecobm", "downloadResources updateHourToServer Debut  = " + dateUpdateHourDebut.toString());

                // Both hours uploads receive SessionUserUtils.getClefChauffeur() as their first
                // argument, which they place in the URL.
                this.updateHourToServer(SessionUserUtils.getClefChauffeur(), prefIpEcorec, prefPort, isHttps);
                Date dateUpdateHourFin = new Date();
                Log.e("Ecobm", "downloadResources updateHourToServer fin = " + dateUpdateHourFin.toString());
                Log.e("Ecobm", "downloadResources updateHourToServer Durée = " + (dateUpdateHourFin.getTime() - dateUpdateHourDebut.getTime()));
                Date dateUpdateAllLogHourDebut = new Date();
                Log.e("Ecobm", "downloadResources updateAllLogHoursToServer Debut  = " +  dateUpdateAllLogHourDebut.toString());

                this.updateAllLogHoursToServer(SessionUserUtils.getClefChauffeur(), prefIpEcorec, prefPort, isHttps);
                Date dateUpdateAllLogHourFin = new Date();
                Log.e("Ecobm", "downloadResources updateAllLogHoursToServer fin = " + dateUpdateAllLogHourFin.toString());
                Log.e("Ecobm", "downloadResources updateAllLogHoursToServer Durée = " + (dateUpdateAllLogHourFin.getTime() - dateUpdateAllLogHourDebut.getTime()));

                Date dateSendAllLogsDebut = new Date();
                Log.e("Ecobm", "downloadResources updateAllLogsToServer Debut  = " +  dateSendAllLogsDebut.toString());
                String typeUser = SessionUserUtils.getTypeUser();

                // The user type is passed as the last argument of updateAllLogsToServer.
                this.updateAllLogsToServer(isHttps, prefIpEcorec, prefPort, typeUser);
                Date dateUpdateAllLogFin = new Date();
                Log.e("Ecobm", "downloadResources updateAllLogsToServer fin = " + dateUpdateAllLogFin.toString());
                Log.e("Ecobm", "downloadResources updateAllLogsToServer Durée = " + (dateUpdateAllLogFin.getTime() - dateSendAllLogsDebut.getTime()));

                Date dateSendLogFileToTomcatDebut = new Date();
                Log.e("Ecobm", "downloadResources sendLogFileToTomcatLog Debut  = " + dateSendLogFileToTomcatDebut.toString());

                // The log file upload runs only when the 'logComplet' parameter is active. Its
                // exceptions are caught here, so the run continues with the next step.
                if (Utils.getParamEcoBM("logComplet")) {
                    try {
                        Utils.sendLogFileToTomcatLog(activity, prefIpEcorec, prefPort, isHttps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Date dateSendLogFileToTomcatFin = new Date();
                Log.e("Ecobm", "downloadResources sendLogFileToTomcatLog fin = " + dateSendLogFileToTomcatFin.toString());
                Log.e("Ecobm", "downloadResources sendLogFileToTomcatLog Durée = " + (dateSendLogFileToTomcatFin.getTime() - dateSendLogFileToTomcatDebut.getTime()));


                Date dateSendBenneDebut = new Date();
                Log.e("Ecobm", "downloadResources sendNumBenneBloque Debut  = " +  dateSendBenneDebut.toString());

                // Sends container rows of movements whose bin number edition is locked (see
                // sendNumBenneEditionBloque).
                this.sendNumBenneEditionBloque(isHttps, prefIpEcorec, prefPort);
                Date dateSendBenneFin = new Date();
                Log.e("Ecobm", "downloadResources sendNumBenneBloque fin = " + dateSendBenneFin.toString());
                Log.e("Ecobm", "downloadResources sendNumBenneBloque Durée = " + (dateSendBenneFin.getTime() - dateSendBenneDebut.getTime()));


                Date dateRealiseMouvementDebut = new Date();
                Log.e("Ecobm", "downloadResources realizeAllMouvementStandBy Debut  = " +  dateRealiseMouvementDebut.toString());
                // Sends finished movements with their details, photos and forms; see
                // realizeAllMouvementStandBy.
                this.realizeAllMouvementStandBy(isHttps, prefIpEcorec, prefPort );
                Date dateRealiseMouvementFin = new Date();
                Log.e("Ecobm", "downloadResources realizeAllMouvementStandBy fin = " + dateRealiseMouvementFin.toString());
                Log.e("Ecobm", "downloadResources realizeAllMouvementStandBy Durée = " + (dateRealiseMouvementFin.getTime() - dateRealiseMouvementDebut.getTime()));

                PackageInfo pInfo = null;
                PackageManager packageManager = activity.getPackageManager();
                try {
                    pInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }

                String android_id = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String fileName = "Ecobm-" + pInfo.versionName + "-LogCat-" + android_id + "-";
                // Log files are looked up by the prefix
                // 'Ecobm-<versionName>-LogCat-<ANDROID_ID>-', and each file found is sent in turn.
                // An IOException on one file is logged and the loop goes on with the next.
                List<String> listFile = Utils.getListLogFile(activity, fileName);
                Log.e("Ecobm", "loading task - listFile.size = " + listFile.size());

                Date dateSendLogFileDebut = new Date();
                Log.e("Ecobm", "downloadResources sendLogFile Debut  = " + dateSendLogFileDebut.toString());

                if (listFile != null && !listFile.isEmpty()) {
                    for (String file : listFile) {
                        try {
                            Utils.sendLogFile(activity, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Date dateSendLogFileFin = new Date();
                Log.e("Ecobm", "downloadResources sendLogFile fin = " + dateSendLogFileFin.toString());
                Log.e("Ecobm", "downloadResources sendLogFile Durée = " + (dateSendLogFileFin.getTime() - dateSendLogFileDebut.getTime()));


                // ancienPrefUserId holds the user of the previous run. reloadDB starts true for a
                // manual run and false for an automatic one. A different user clears the tables,
                // stores the new id and forces the reload.
                int ancienIdUser = Integer.parseInt(prefParameters.get("ancienPrefUserId"));
                boolean reloadDB = !isRefreshAuto;
                // on réinitialise la DB si l'utilisateur a changé
                if (ancienIdUser != idUser) {

                    // Clears the reference tables before the new user's data arrives; movement
                    // rows are left to deleteAllMouvement.
                    reinitializeDB();
                    Log.e("Ecobm", "nandalo reinitializeDB");

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ancienPrefUserId", String.valueOf(idUser));
                    editor.commit();
                    editor.apply();
                    reloadDB = true;
                    // on purge toute la base dans deux cas : changement d'utilisateur ou bien si on force le rafraichissement
                    Log.e("Ecobm", "parametresUserEncours reinitializedb = " + SessionUserUtils.getParametreUser(this.activity).keySet());

                }
                try {
                    // Pauses the worker thread for one second after the optional reset and before
                    // the data request.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The data URL ends with '/<idUser>/<isFirstLoad>', for example '/25/true'; the
                // boolean is appended as 'true' or 'false'.
                String urlForData = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec +(prefPort.equals("") ? "" : ":" + prefPort)) +
                        "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/" + (idUser) + "/" + isFirstLoad;

                Log.e("Ecobm", "LoadingTask.downloadResources - DEBUT URL DATA:" + urlForData);
                boolean finalReloadDB = reloadDB;
                RequestFuture<String> future = RequestFuture.newFuture();
                SharedPreferences preferencesData = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
                String tokenData = preferencesData.getString("token", "0");
                // The future is the success listener and the source of the response read below;
                // the separate error listener hands it the error too, then on a 403 renews the
                // token and reports the task as finished.
                MyStringRequest stringRequestData = new MyStringRequest(tokenData, Request.Method.GET, urlForData, future, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        future.onErrorResponse(error);
                        // le token a expiré : on le renouvelle
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            Utils.refreshToken(activity, () -> finishedListener.onTaskFinished());
                        }
                    }
                })

                {


                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded";
                    }


                };

                // Queued with the value 40000, against 5000 to 20000 for the smaller requests of
                // this class.
                ECOBMApplication.getInstance().addToRequestQueue(stringRequestData, 40000);
                String response ;
                try{
                    Date dateParseDebut = new Date();
                    Log.e("Ecobm", "parseJSONResponse Debut = " + dateParseDebut.toString());
                    // Blocks this worker thread until the body or an error arrives. Any exception,
                    // including a JSONException from parseJSONResponse, is caught and logged, so
                    // the update time below is still written and deleteAllLogSend still runs.
                    response = future.get();
                    // finalReloadDB tells parseJSONResponse whether to reload the reference
                    // tables; the host, port and scheme are used for the document and BSDD
                    // downloads.
                    parseJSONResponse(response, finalReloadDB, prefIpEcorec,finalPrefPort, finalIsHttps);
                    Date dateParseFin = new Date();
                    Log.e("Ecobm", "downloadResources parseJSONResponse fin = " + dateParseFin.toString());
                    Log.e("Ecobm", "downloadResources parseJSONResponse Durée = " + (dateParseFin.getTime() - dateParseDebut.getTime()));

                } catch (Exception e){
                    e.printStackTrace();
                }

                Log.e("Ecobm", "LoadingTask.downloadResources - FIN URL DATA:" + urlForData);

                // The update time is stored in the session even when the download above failed.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy a HH:mm:ss");
                String date1 = format.format(new Date());
                SessionUserUtils.setInfosMiseAJour(date1);


                Log.e("Ecobm", "LoadingTask.downloadResources - Fin");

                Date dateDeleteLogDebut = new Date();
                Log.e("Ecobm", "deleteAllLogSend Debut = " + dateDeleteLogDebut.toString());

                // Removes logs already flagged as sent. The flags set by the log upload's response
                // after this point are only acted on in a later run.
                this.deleteAllLogSend();
                Date dateDeleteLogFin = new Date();
                Log.e("Ecobm", "downloadResources deleteAllLogSend fin = " + dateDeleteLogFin.toString());
                Log.e("Ecobm", "downloadResources deleteAllLogSend Durée = " + (dateDeleteLogFin.getTime() - dateDeleteLogDebut.getTime()));

            }
        }
        Date date2 = new Date();
        Log.e("Ecobm", "downloadResources Fin = " + date2.toString());
        Log.e("Ecobm", "downloadResources Durée = " + (date2.getTime() - date.getTime()));


    }


    /**
     * met à jour toutes les informations des mouvements courants sur le serveur
     */
    private void updateAllMouvStatutToServer(String prefIpEcorec, String prefport, boolean isHttps) {

        // Loads every movement, sent or not, and posts the whole list as JSON in the form field
        // 'listMouvement'.
        List<MouvementCourant> listMouvement = mouvementCourantDao.loadAll();

        try {
            // An empty table sends nothing.
            if (listMouvement.size() > 0) {


                // Host and port are joined as 'host:port', or the host alone when the port is
                // empty; createURLWithPortAndIP turns that into the base URL according to isHttps.
                // The same joining is repeated by every upload below.
                String url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec +(prefport.equals("") ? "" : ":" + prefport)) +"EcoMobile/rest/ecomobile/ecobennemobile/save/encours/";

                String jsonListlistMouvement = new Gson().toJson(listMouvement);
                SharedPreferences preferences = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
                String token = preferences.getString("token", "0");


                // The success body is ignored and no flag is set, so the next run posts all
                // movements again.
                MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // le token a expiré : on le renouvelle puis on renvoie
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            // On a 403 the token is refreshed and the method runs again. The retry
                            // reloads the movements and rereads the token from preferences.
                            Utils.refreshToken(activity, () -> updateAllMouvStatutToServer( prefIpEcorec,  prefport, isHttps));
                        }

                    }

                }) {


                    // Volley calls getParams when it encodes the POST body. The JSON is built once
                    // above and captured here, so a 403 retry builds a new body from the reloaded
                    // movements.
                    @Override
                    protected Map<String, String> getParams() {

                        Map<String, String> params = new HashMap<>();
                        params.put("listMouvement", jsonListlistMouvement);
                        return params;
                    }
                };

                ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Sends each log-hours row not flagged as transferred as its own GET request. The first
    // argument becomes the first path segment; downloadResources passes the driver key there.
    private void updateAllLogHoursToServer(final int clefTournee, final String horo, final String port, final boolean useHttps) {
        String mAndroidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        cursorDetails = db.query(logHeuresDao.getTablename(), logHeuresDao.getAllColumns(), LogHeuresDao.Properties.IsTransfertToServeur.columnName + " <> 1 ",
                null, null, null, null);
        // The loop walks cursorDetails safely because updateLogHoursToServer only enqueues a
        // request and does not touch the shared cursor.
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                LogHeures logHeures = logHeuresDao.load(cursorDetails.getLong(0));
                // Rows whose entered value is null, empty or blank are skipped and stay unflagged,
                // so they are looked at again on every run.
                if (logHeures.getValeurSaisie() != null && !logHeures.getValeurSaisie().trim().isEmpty()) {
                    updateLogHoursToServer(logHeures.getId(), clefTournee, mAndroidId, logHeures.getChamps(), logHeures.getValeurSaisie(), logHeures.getDateSaisie(), logHeures.getHeureSaisie(), logHeures.getLatitudeCourant(), logHeures.getLongitudeCourant(), horo, port, useHttps);
                }
            } while (cursorDetails.moveToNext());
        }
        cursorDetails.close();
    }

    // Sends each hours row not yet flagged as transferred. A row that loads without a positive id
    // is skipped. A local cursor is walked, and the date is formatted as yyyy-MM-dd for the URL.
    private void updateHourToServer(final int clefTournee, final String horo, final String port, final boolean useHttps) {
        Cursor cursor = db.query(heuresDao.getTablename(), heuresDao.getAllColumns(), HeuresDao.Properties.IsTransfertServeur.columnName + " <> 1 ",
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Heures heures = heuresDao.load(cursor.getLong(0));
                if (heures != null && heures.getId() != null && heures.getId() > 0) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    updateHoursToServer(heures.getId(), heures.getClefHeure(), heures.getClefChauffeur(), heures.getClefCamion(), dateFormat.format(heures.getDateCourant()), heures.getHeureDebut(), heures.getHeureDebutPause(), heures.getHeureFinPause(), heures.getHeureFin(), heures.getIsPause(), heures.getHeureDebutPause2(), heures.getHeureFinPause2(), heures.getIs2Pause(), horo, port, useHttps);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    // Encodes one hours row as the path segments of a GET URL, in a fixed order: driver, truck,
    // date, start, pause start, pause end, end, pause flag, hour key, second pause start, second
    // pause end, second pause flag. Each value is appended as it is and becomes one segment, so
    // the order must match what the server reads.
    private void updateHoursToServer(final long id, final long clefHeure, final long clefChauffeur, final long clefCamion, final String dateCourant, final String heureDebut,
                                     final String heureDebutPause, final String heureFinPause, final String heureFin, final boolean isPause, final String heureDebutPause2, final String heureFinPause2,
                                     final boolean is2Pause, final String horo, final String port, final boolean useHttps) {
        final String isPauseValue;
        // Booleans travel as '1' or '0'. For example isPause true and is2Pause false put '1' in
        // the eighth segment and '0' in the last one.
        if (isPause) {
            isPauseValue = "1";
        } else {
            isPauseValue = "0";
        }

        final String is2PauseValue;
        if(!is2Pause){
            is2PauseValue = "0";
        }else{
            is2PauseValue = "1";
        }

        StringBuffer url = new StringBuffer();
        url.append(SessionUserUtils.createURLWithPortAndIP(useHttps, horo + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/heures/");
        url.append(clefChauffeur);
        url.append("/" + clefCamion);
        url.append("/" + dateCourant);
        url.append("/" + heureDebut);
        url.append("/" + heureDebutPause);
        url.append("/" + heureFinPause);
        url.append("/" + heureFin);
        url.append("/".concat(isPauseValue));
        url.append("/" + clefHeure);
        url.append("/" + heureDebutPause2);
        url.append("/" + heureFinPause2);
        url.append("/".concat(is2PauseValue));

        Log.e("URL save Hours", url.toString());

        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        final String mToken = settings.getString("token", "0");

        MyStringRequest stringRequest = new MyStringRequest(mToken, Request.Method.GET, url.toString(),
                response -> {
                    // The response must be a positive integer in text form. The row is then
                    // reloaded by id and flagged, so changes made to it since the request was sent
                    // are kept.
                    if (response != null && !response.trim().isEmpty() && Integer.parseInt(response.trim()) > 0) {
                        Heures heures = heuresDao.load(id);
                        if (heures != null) {
                            heures.setIsTransfertServeur(true);
                            heuresDao.insertOrReplace(heures);
                        }
                    }
                },
                error -> {
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                        // The retry rebuilds the URL and rereads the token from preferences.
                        Utils.refreshToken(activity, () -> updateHoursToServer(id, clefHeure, clefChauffeur, clefCamion, dateCourant, heureDebut, heureDebutPause, heureFinPause, heureFin, isPause, heureDebutPause2, heureFinPause2, is2Pause, horo, port, useHttps));
                    }
                });

	    /* Add your Requests to the RequestQueue to execute */
        ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);
    }

    // Same GET pattern for a log-hours row. Tour key, device id, field name, entered value, date,
    // time, latitude and longitude become path segments in that order. Doubles use Java's default
    // text, so 48.5 is appended as '48.5'.
    private void updateLogHoursToServer(final long id, final int clefTournee, final String mAndroidId,
                                        final String champs, final String valeurSaisie, final String dateSaisie,
                                        final String heureSaisie, final double latitudeCourant, final double longitudeCourant,
                                        final String horo, final String port, final boolean useHttps) {
        StringBuffer url = new StringBuffer();
        url.append(SessionUserUtils.createURLWithPortAndIP(useHttps, horo + (!port.equals("") ? ":" + port : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/save/log_heures/");
        url.append(clefTournee);
        url.append("/" + mAndroidId);
        url.append("/" + champs);
        url.append("/" + valeurSaisie);
        url.append("/" + dateSaisie);
        url.append("/" + heureSaisie);
        url.append("/" + latitudeCourant);
        url.append("/" + longitudeCourant);

        Log.e("Ecobm", "LoadingTask.updateLogHoursToServer - URL:" + url);

        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        final String mToken = settings.getString("token", "0");

        MyStringRequest stringRequest = new MyStringRequest(mToken, Request.Method.GET, url.toString(),
                response -> {
                    // A positive integer response flags the row, which is reloaded by id first.
                    if (response != null && !response.trim().isEmpty() && Integer.parseInt(response.trim()) > 0) {
                        LogHeures logHeures = logHeuresDao.load(id);
                        logHeures.setIsTransfertToServeur(true);
                        logHeuresDao.insertOrReplace(logHeures);
                    }
                }, error -> {
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                        Utils.refreshToken(activity, () -> updateLogHoursToServer(id, clefTournee, mAndroidId, champs, valeurSaisie, dateSaisie, heureSaisie, latitudeCourant, longitudeCourant, horo, port, useHttps));
                    }
                });

		/* Add your Requests to the RequestQueue to execute */
        ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);

        Log.e("Ecobm", "LoadingTask.updateLogHoursToServer - FIN URL");
    }

    // Collects the article forms of a bon. forceAll drops the 'not yet transferred' filter, which
    // deleteAllMouvement uses to remove every form of the bon; realizeAllMouvementStandBy passes
    // false to get pending forms only.
    private List<BonFicheArticle> getAllBonFicheToSend(long clefBon, boolean forceAll) {

        String strWhere = BonFicheArticleDao.Properties.ClefBon.columnName + " = " + clefBon;

        if (!forceAll)
            strWhere += " AND " + BonFicheArticleDao.Properties.IsTransfertServeur.columnName + " <> 1";

        cursorDetails = db.query(bonFicheDao.getTablename(), bonFicheDao.getAllColumns(), strWhere,
                null, null, null, null);
        List<BonFicheArticle> listBonFiches = new ArrayList<BonFicheArticle>();

        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                listBonFiches.add(bonFicheDao.load(cursorDetails.getLong(0)));
            } while (cursorDetails.moveToNext());
        }
        cursorDetails.close();
        return listBonFiches;
    }

    // Posts the forms as JSON in 'listBonFiche'. Any response other than '0' after trimming flags
    // every form in the list as transferred, so the list passed in succeeds or fails as a whole.
    private void updateAllBonFicheToServer(final List<BonFicheArticle> listBonFiche, final String host, final String port, final boolean useHttps) {
        try {
            if (listBonFiche.size() > 0) {
                final String url = SessionUserUtils.createURLWithPortAndIP(useHttps,host + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/bonfiche/";
                final String jsonListBonFiche = new Gson().toJson(listBonFiche);

                /* Retrieve your token */
                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                final String mToken = settings.getString("token", "0");

                MyStringRequest mStringRequest = new MyStringRequest(mToken, Request.Method.POST, url,
                        response -> {
                            if (response != null && !response.trim().equals("0")) {
                                BonFicheArticle bonFiche;
                                for (int j = 0; j < listBonFiche.size(); j++) {
                                    bonFiche = listBonFiche.get(j);
                                    bonFiche.setIsTransfertServeur(true);
                                    bonFicheDao.insertOrReplace(bonFiche);
                                }
                            }
                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                                Utils.refreshToken(activity, () -> updateAllBonFicheToServer(listBonFiche, host, port, useHttps));
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        /* Create hash map parameters */
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("listBonFiche", jsonListBonFiche);

                        return params;
                    }
                };
		/* Add your Requests to the RequestQueue to execute */
                ECOBMApplication.getInstance().addToRequestQueue(mStringRequest, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Collects the prestation forms of a bon that are not yet flagged as transferred.
    private List<BonFichePrestation> getAllBonFichePrestationToSend(long clefBon, boolean forceAll) {

        String strWhere = BonFichePrestationDao.Properties.IsTransfertServeur.columnName + " <> 1 AND " +
                BonFichePrestationDao.Properties.ClefBon.columnName + " = " +  clefBon;
        cursorDetails = db.query(bonFichePrestationDao.getTablename(), bonFichePrestationDao.getAllColumns(), strWhere,
                null, null, null, null);
        List<BonFichePrestation> listBonFichePrestation = new ArrayList<BonFichePrestation>();

        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                listBonFichePrestation.add(bonFichePrestationDao.load(cursorDetails.getLong(0)));
            } while (cursorDetails.moveToNext());
        }
        cursorDetails.close();
        return listBonFichePrestation;
    }

    // Same contract as updateAllBonFicheToServer, with the form field 'listBonFichePrestation'; a
    // 403 retry resends the same list.
    private void updateAllBonFichePrestationToServer(final List<BonFichePrestation> listBonFichePrestation, final String host, final String port, final boolean useHttps) {
        try {
            if (listBonFichePrestation.size() > 0) {
                final String url = SessionUserUtils.createURLWithPortAndIP(useHttps, host + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/bonprestation/";
                final String jsonListBonFichePrestation = new Gson().toJson(listBonFichePrestation);

                /* Retrieve your token */
                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                final String mToken = settings.getString("token", "0");

                MyStringRequest mStringRequest = new MyStringRequest(mToken, Request.Method.POST, url,
                        response -> {
                            if (response != null && !response.trim().equals("0")) {
                                BonFichePrestation bonFichePrestation;
                                for (int j = 0; j < listBonFichePrestation.size(); j++) {
                                    bonFichePrestation = listBonFichePrestation.get(j);
                                    bonFichePrestation.setIsTransfertServeur(true);
                                    bonFichePrestationDao.insertOrReplace(bonFichePrestation);
                                }
                            }

                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                                Utils.refreshToken(activity, () -> updateAllBonFichePrestationToServer(listBonFichePrestation, host, port, useHttps));}
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        /* Create hash map parameters */
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("listBonFichePrestation", jsonListBonFichePrestation);

                        return params;
                    }
                };
                ECOBMApplication.getInstance().addToRequestQueue(mStringRequest, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Collects the container rows stored under a movement's ClefBon. isSendOnHoro true drops the
    // transfer filter, which deleteAllMouvement needs; the upload callers pass false.
    private List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToSend(MouvementCourant mMouvementCourant, boolean forceAll, boolean isSendOnHoro) {

        // The real-time bin number parameter is read once, before the loop.
        boolean isSynchroTpsReel = Utils.getParamEcoBM("isSynchroTpsReelNumBenne");
        Log.e("Ecobm", "LoadingTask.getAllBenneChantierToSend - clefBon = " +  mMouvementCourant.getClefBon());

        String strWhere = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + " = " + mMouvementCourant.getClefBon();

        if (!isSendOnHoro)
            strWhere += " AND " + AssoMouvCourantBenneChantierMobileDao.Properties.IsTransfertServeur.columnName + " <> 1";
        cursorDetails = db.query(assoMouvBenneDao.getTablename(), assoMouvBenneDao.getAllColumns(), strWhere,
                null, null, null, null);
        List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile = new ArrayList<AssoMouvCourantBenneChantierMobile>();
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = assoMouvBenneDao.load(cursorDetails.getLong(0));

                /**
                 * Les numéros de benne sont vidés si la synchro temps réel est active,
                 * si le client est un parking et si une quantité de contenant est envoyée
                 * */

                if (isSynchroTpsReel && mMouvementCourant.getClefParking() > 0 && assoMouvCourantBenneChantierMobile.getQteContenantMobile() > 0) {
                    // The blanking is done on the loaded entities, so the emptied numbers are what
                    // the upload carries and what its success handler writes back with
                    // insertOrReplace.
                    assoMouvCourantBenneChantierMobile.setNumBenneDeposeeMobile("");
                    assoMouvCourantBenneChantierMobile.setNumBenneRetireeMobile("");
                }
                listAssoMouvCourantBenneChantierMobile.add(assoMouvCourantBenneChantierMobile);
            } while (cursorDetails.moveToNext());
        }
        cursorDetails.close();
        return listAssoMouvCourantBenneChantierMobile;
    }

    // Posts container rows together with isSendOnHorodatage. A response other than '0' flags each
    // row as transferred. For rows whose bin number edition is locked, it also sets
    // IsTransfertNumBenneEditionBloque on their movement, found by bon, movement key and tour.
    private void updateAllBenneChantierToServer(final List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile, final boolean isSendOnHoro, final String host, final String port, final boolean useHttps) {
        try {
            if (listAssoMouvCourantBenneChantierMobile.size() > 0) {
                final String url = SessionUserUtils.createURLWithPortAndIP(useHttps, host + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/benne_chantiers/";
                final String jsonListAssoMouvCourantBenneChantierMobile = new Gson().toJson(listAssoMouvCourantBenneChantierMobile);

                /* Retrieve your token */
                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                final String mToken = settings.getString("token", "0");

                MyStringRequest mStringRequest = new MyStringRequest(mToken, Request.Method.POST, url, response -> {
                    if (response != null && !response.trim().equals("0")) {
                        AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile;
                        for (int j = 0; j < listAssoMouvCourantBenneChantierMobile.size(); j++) {
                            assoMouvCourantBenneChantierMobile = listAssoMouvCourantBenneChantierMobile.get(j);
                            assoMouvCourantBenneChantierMobile.setIsTransfertServeur(true);
                            assoMouvBenneDao.insertOrReplace(assoMouvCourantBenneChantierMobile);

                            // Marque le blocage d'édition du numéro de benne comme transféré sur le mouvement
                            if (assoMouvCourantBenneChantierMobile.getIsNumeroBenneEditionBloque()) {
                                // getClefTournee() is cast to int to match
                                // getMouvementCourantByClefBon's parameter.
                                MouvementCourant mouvementCourant = getMouvementCourantByClefBon(assoMouvCourantBenneChantierMobile.getClefBon(), assoMouvCourantBenneChantierMobile.getClefMouvCourant(), (int) assoMouvCourantBenneChantierMobile.getClefTournee());
                                mouvementCourant.setIsTransfertNumBenneEditionBloque(true);
                                mouvementCourantDao.insertOrReplace(mouvementCourant);
                            }
                        }
                    }
                }, error -> {
                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                        Utils.refreshToken(activity, () -> updateAllBenneChantierToServer(listAssoMouvCourantBenneChantierMobile, isSendOnHoro, host, port, useHttps));
                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        /* Create hash map parameters */
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("listBenneInfo", jsonListAssoMouvCourantBenneChantierMobile);
                        params.put("isSendOnHorodatage", String.valueOf(isSendOnHoro));

                        return params;
                    }
                };
                ECOBMApplication.getInstance().addToRequestQueue(mStringRequest, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Empties these tables when the user changes. Movements, movement details, article lines,
    // container rows, info rows, log-hours, bon forms, tours and pont bascule frame rows are not
    // cleared here; movements are pruned later by deleteAllMouvement.
    private void reinitializeDB() {
        chauffeursDao.deleteAll();
        logEcoMobileDao.deleteAll();
        ficheArticleDao.deleteAll();
        ficheArticleDetailDao.deleteAll();
        listFicheArticleDao.deleteAll();
        fichePrestationDao.deleteAll();
        fichePrestationDetailDao.deleteAll();
        listFichePrestationDao.deleteAll();
        paramEcobmDao.deleteAll();
        motifPauseDao.deleteAll();
        ncDao.deleteAll();
        heuresDao.deleteAll();
        pontBasculeDao.deleteAll();
        protocolePontDao.deleteAll();
        peseeDao.deleteAll();
        exutoireDao.deleteAll();
        clientPrestationDao.deleteAll();
        chantierPrestationDao.deleteAll();
        articlePrestationDao.deleteAll();
        typeContenantPrestationDao.deleteAll();
        operationPrestationDao.deleteAll();
        parkingDao.deleteAll();
        infoSuppDao.deleteAll();
        docChantierDao.deleteAll();
        mPosteEquipeMouvDao.deleteAll();
        mConsommationCarburantDao.deleteAll();
        mTypeHorodatageDao.deleteAll();
        mContenantDao.deleteAll();
        mCamionDao.deleteAll();
    }

    // Writes the server's answer into the local tables. For each driver in 'chauffeurs' it stores
    // the parameters and the driver. It reloads the reference lists when debut is true or the
    // driver table was empty, then stores every movement of 'dateMouv' with its documents,
    // containers, team, forms, details and article lines. A JSONException aborts the rest.
    private void parseJSONResponse(String response, boolean debut, String serverURL, String serverPort, boolean https) throws JSONException {
        // Collects one 'mouvCourant_bon_tournee_parent' key per downloaded movement;
        // deleteAllMouvement spares the rows that match these keys.
        List<String> mouvementIDStmp = new ArrayList<>();

        // A null or empty response skips all parsing but still reaches deleteAllMouvement with an
        // empty key list. Every local movement eligible there, and free of pending photos, is then
        // removed.
        if (response != null && !response.equals("")) {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArrayChauffeur = json.getJSONArray("chauffeurs");
            // Loaded before any driver is added, so the size test further down reflects the table
            // as it was before this parse, even for the second driver.
            List<Chauffeurs> chauffeurs = chauffeursDao.loadAll();
            for (int i = 0; i < jsonArrayChauffeur.length(); i++) {
                JSONObject jsonObjectChauffeur = jsonArrayChauffeur.getJSONObject(i);
                String idChauffeur = jsonObjectChauffeur.getString("id");
                String nomChauffeur = jsonObjectChauffeur.getString("nom");
                String prenomChauffeur = jsonObjectChauffeur.getString("prenom");

                String matriculeChauffeur = jsonObjectChauffeur.getString("matricule");

                String loginEDC2 = jsonObjectChauffeur.getString("loginEDC2");
                String pwdEDC2 = jsonObjectChauffeur.getString("passwordEDC2");
                String distanceGeoloc = jsonObjectChauffeur.getString("distanceGeoloc");
                String nomSociete = jsonObjectChauffeur.getString("nomSociete");
                String urlSuiviGoogleSociete;
                // Optional keys are read after has() and fall back to defaults. Keys read with a
                // plain get call are required and throw JSONException when missing, which ends the
                // parse.
                if (jsonObjectChauffeur.has("urlSuiviGoogleSociete")) {
                    urlSuiviGoogleSociete = jsonObjectChauffeur.getString("urlSuiviGoogleSociete");
                } else {
                    urlSuiviGoogleSociete = "";
                }
                String codePays = jsonObjectChauffeur.getString("codePays");
                String clefCamion = jsonObjectChauffeur.getString("clefCamion");
                String codeEDC2 = jsonObjectChauffeur.has("codeEDC2") ? jsonObjectChauffeur.getString("codeEDC2") : "";
                boolean isAccesPontBascule = false;
                boolean isCmr = false;
                boolean afficherMouvRealise = false;
                boolean isSynchroTpsReelNumBenne = false;
                int nbrBonEcoBM = jsonObjectChauffeur.has("nbrBonEcoBM") ? jsonObjectChauffeur.getInt("nbrBonEcoBM") : 0;
                boolean isDebutNumerotation;
                int compactageSeuilCreationMouvement;
                boolean isCamionCollecteSelective;
                String immatriculationCamion;
                boolean isSaisieLocalisationTourVehicule;
                String dateTourVehiculeSaisie;

                isDebutNumerotation = jsonObjectChauffeur.has("isDebutNumerotation") && jsonObjectChauffeur.getBoolean("isDebutNumerotation");
                int clefRegion = jsonObjectChauffeur.has("clefZone") ? jsonObjectChauffeur.getInt("clefZone") : 0;
                compactageSeuilCreationMouvement = jsonObjectChauffeur.has("seuilCompactageCreationMouv") ? jsonObjectChauffeur.getInt("seuilCompactageCreationMouv") : 0;
                isCamionCollecteSelective = jsonObjectChauffeur.has("isCollecteSelective") && jsonObjectChauffeur.getBoolean("isCollecteSelective");
                immatriculationCamion = jsonObjectChauffeur.has("immatriculation") ? jsonObjectChauffeur.getString("immatriculation") : "";
                isSaisieLocalisationTourVehicule = jsonObjectChauffeur.has("isTourVehiculeSaisie") && jsonObjectChauffeur.getBoolean("isTourVehiculeSaisie");
                dateTourVehiculeSaisie = jsonObjectChauffeur.has("dateTourVehiculeSaisie") ? jsonObjectChauffeur.getString("dateTourVehiculeSaisie") : "";

                Date dateDebutParam = new Date();
                Log.e("Ecobm", "parseJSONResponse Param Debut = " + dateDebutParam.toString());
                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement param Ecobm");
                // Parameters are stored before the driver, so they are written even when the
                // reference reload is skipped.
                JSONArray jsonArrayParam = jsonObjectChauffeur.getJSONArray("listParamAffichage");
                for (int j = 0; j < jsonArrayParam.length(); j++) {
                    JSONObject jsonObjectParam = jsonArrayParam.getJSONObject(j);
                    String param = jsonObjectParam.getString("param");
                    long clefParamEcobm = jsonObjectParam.getLong("clefParamEcobm");
                    Boolean actif = jsonObjectParam.getBoolean("actif");

                    ParamEcobm paramEcobm = new	ParamEcobm();
                    paramEcobm.setClefParamEcobm(clefParamEcobm);
                    paramEcobm.setParam(param);
                    paramEcobm.setActif(actif);
                    addParamECOBM(paramEcobm);

                    // Each parameter is stored, then its name is trimmed and upper-cased before
                    // the comparisons that set the flags used below. Example: a row named ' cmr '
                    // with actif true sets isCmr; with actif false the flag stays false.
                    if (paramEcobm.getParam().trim().toUpperCase().equals("ACCESPONTBASCULE") && paramEcobm.getActif()) {
                        isAccesPontBascule = true;
                    } else if (paramEcobm.getParam().trim().toUpperCase().equals("CMR")) {
                        if (paramEcobm.getActif()) {
                            isCmr = true;
                        }
                    }
                    else if (paramEcobm.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")) {
                        if (paramEcobm.getActif()) {
                            afficherMouvRealise = true;
                        }
                    }

                    // Tested separately from the chain above, so this flag is set independently of
                    // the others.
                    if (paramEcobm.getParam().trim().toUpperCase().equals("ISSYNCHROTPSREELNUMBENNE") && paramEcobm.getActif()) {
                        isSynchroTpsReelNumBenne = true;
                    }
                }
                Date dateFinParam = new Date();
                Log.e("Ecobm", "parseJSONResponse Param  Fin = " + dateFinParam.toString());
                Log.e("Ecobm", "parseJSONResponse Param  Durée = " + (dateFinParam.getTime() -  dateDebutParam.getTime()));

                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement chauffeur : " + idChauffeur);
                Chauffeurs chauffeur = new Chauffeurs();
                // The id and truck key arrive as text and are trimmed before parsing.
                chauffeur.setClefChauffeur(Integer.parseInt(idChauffeur.trim()));
                chauffeur.setNomChauffeur(nomChauffeur);
                chauffeur.setPrenomChauffeur(prenomChauffeur);
                chauffeur.setMatriculeChauffeur(matriculeChauffeur);
                chauffeur.setLoginEDC2(loginEDC2);
                chauffeur.setPwdEDC2(pwdEDC2);
                chauffeur.setDistanceGeoloc(distanceGeoloc);
                chauffeur.setNomSociete(nomSociete);
                chauffeur.setUrlSuiviGoogleSociete(urlSuiviGoogleSociete);
                chauffeur.setCodePays(codePays);
                chauffeur.setClefCamion(Integer.parseInt(clefCamion.trim()));
                chauffeur.setCodeEDC2(codeEDC2);
                chauffeur.setNbrBonEcoBM(nbrBonEcoBM);
                chauffeur.setClefZone(clefRegion);
                chauffeur.setSeuilCompactageCreationMouv(compactageSeuilCreationMouvement);
                chauffeur.setIsCamionCollecteSelective(isCamionCollecteSelective);
                // ClefChoixCamion starts at 0; addChauffeurs restores the stored choice when the
                // driver already exists.
                chauffeur.setClefChoixCamion(0);
                chauffeur.setImmatriculation(immatriculationCamion);
                chauffeur.setIsTourVehiculeSaisie(isSaisieLocalisationTourVehicule);
                chauffeur.setDateTourVehiculeSaisie(dateTourVehiculeSaisie);

                // isDebutNumerotation decides whether the downloaded bon counter may be lower than
                // the stored one.
                addChauffeurs(chauffeur, isDebutNumerotation);



                // Reference data is written only when debut is true or the driver table was empty
                // before parsing. debut is true for a manual run or after a user change. An
                // automatic refresh with drivers stored goes straight to the movements.
                if (debut || chauffeurs.size() == 0) {
                    // Pont bascule data is read only when the ACCESPONTBASCULE parameter is
                    // active. For each pont bascule its protocol, the protocol's frame fields and
                    // their info types are stored.
                    if (isAccesPontBascule) {
                        //Chargement pont bascule
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement pont bascule");
                        JSONArray jsonArrayPontBascule = jsonObjectChauffeur.getJSONArray("listPontBascule");
                        for (int m = 0; m < jsonArrayPontBascule.length(); m++) {
                            JSONObject jsonObjectPontBascule = jsonArrayPontBascule.getJSONObject(m);
                            String codePont = jsonObjectPontBascule.getString("codePont");
                            String description = jsonObjectPontBascule.getString("description");
                            int baudRate = jsonObjectPontBascule.getInt("baudRate");
                            int dataBits = jsonObjectPontBascule.getInt("dataBits");
                            int stopBits = jsonObjectPontBascule.getInt("stopBits");
                            int parity = jsonObjectPontBascule.getInt("parity");
                            String port = jsonObjectPontBascule.getString("port");
                            String ip = jsonObjectPontBascule.getString("ip");
                            int portIp = jsonObjectPontBascule.getInt("portIp");
                            long clefPontBascule = jsonObjectPontBascule.getLong("id");
                            JSONObject jsonObjectProtocole = jsonObjectPontBascule.getJSONObject("protocole");
                            long clefProtocole = jsonObjectProtocole.getLong("id");
                            String nomProtocole = jsonObjectProtocole.getString("nomProtocole");
                            String trameDemandePesee = jsonObjectProtocole.getString("trameDemandePesee");
                            int trameRetourSize = jsonObjectProtocole.getInt("trameRetourSize");
                            String debutTrameRetour = jsonObjectProtocole.getString("debutTrameRetour");
                            int readIntervalTimeout = jsonObjectProtocole.getInt("readIntervalTimeout");
                            int readTotalTimeoutMultiplier = jsonObjectProtocole.getInt("readTotalTimeoutMultiplier");
                            int readTotalTimeoutConstant = jsonObjectProtocole.getInt("readTotalTimeoutConstant");
                            int writeTotalTimeoutMultiplier = jsonObjectProtocole.getInt("writeTotalTimeoutMultiplier");
                            int writeTotalTimeoutConstant = jsonObjectProtocole.getInt("writeTotalTimeoutConstant");
                            int paramSupp = jsonObjectProtocole.getInt("paramSupp");
                            int lectureSansConversionHexa = jsonObjectProtocole.getInt("lectureSansConversionHexa");
                            int dtrControlEnabled = jsonObjectProtocole.getInt("dtrControlEnabled");
                            int rtsControlEnabled = jsonObjectProtocole.getInt("rtsControlEnabled");
                            int abortOnError = jsonObjectProtocole.getInt("abortOnError");
                            int xonLimit = jsonObjectProtocole.getInt("xonLimit");
                            int xoffLimit = jsonObjectProtocole.getInt("xoffLimit");
                            String xonChar = jsonObjectProtocole.getString("xonChar");
                            String xoffChar = jsonObjectProtocole.getString("xoffChar");
                            String errorChar = jsonObjectProtocole.getString("errorChar");
                            String eofChar = jsonObjectProtocole.getString("eofChar");
                            String evtChar = jsonObjectProtocole.getString("evtChar");
                            String trameDemandePesee2 = jsonObjectProtocole.getString("trameDemandePesee2");
                            int trameRetourSize2 = jsonObjectProtocole.getInt("trameRetourSize2");
                            String trameDemandePesee3 = jsonObjectProtocole.getString("trameDemandePesee3");
                            int trameRetourSize3 = jsonObjectProtocole.getInt("trameRetourSize3");
                            boolean isUDP = jsonObjectProtocole.getBoolean("udp");

                            JSONArray jsonArrayTrameRetourProtocole = jsonObjectProtocole.getJSONArray("listTrameRetourProtocolePont");
                            for (int n = 0; n < jsonArrayTrameRetourProtocole.length(); n++) {
                                JSONObject jsonObjectTrameRetourProtocole = jsonArrayTrameRetourProtocole.getJSONObject(n);
                                int positionDebut = jsonObjectTrameRetourProtocole.getInt("positionDebut");
                                int positionFin = jsonObjectTrameRetourProtocole.getInt("positionFin");
                                long clefTrameRetour = jsonObjectTrameRetourProtocole.getLong("id");
                                TrameRetourProtocolePontBascule trameRetourProtocolePontBascule = new TrameRetourProtocolePontBascule();
                                trameRetourProtocolePontBascule.setClefTrameRetour(clefTrameRetour);
                                trameRetourProtocolePontBascule.setPositionDebut(positionDebut);
                                trameRetourProtocolePontBascule.setPositionFin(positionFin);
                                trameRetourProtocolePontBascule.setClefProtocolePont(clefProtocole);

                                JSONObject jsonObjectTypeInfoTrameRetourPont = jsonObjectTrameRetourProtocole.getJSONObject("typeInfo");
                                int clefTypeInfoInt = jsonObjectTypeInfoTrameRetourPont.getInt("id");
                                String nomInfo = jsonObjectTypeInfoTrameRetourPont.getString("nomInfo");

                                TypeInfoProtocolePontBascule typeInfoProtocolePontBascule = new TypeInfoProtocolePontBascule();
                                typeInfoProtocolePontBascule.setClefTypeInfo((long) clefTypeInfoInt);
                                typeInfoProtocolePontBascule.setNomInfo(nomInfo);
                                trameRetourProtocolePontBascule.setClefTypeInfo((long) clefTypeInfoInt);

                                // The info type is stored before the frame field that carries its
                                // key.
                                addTypeInfoTrameRetourPontBasculeECOBM(typeInfoProtocolePontBascule);

                                addTrameRetourPontBasculeECOBM(trameRetourProtocolePontBascule);
                            }

                            ProtocolePontBascule protocolePontBascule = new ProtocolePontBascule();
                            protocolePontBascule.setAbortOnError(abortOnError);
                            protocolePontBascule.setClefProtocolePont(clefProtocole);
                            protocolePontBascule.setDebutTrameRetour(debutTrameRetour);
                            protocolePontBascule.setDtrControlEnabled(dtrControlEnabled);
                            protocolePontBascule.setEofChar(eofChar);
                            protocolePontBascule.setErrorChar(errorChar);
                            protocolePontBascule.setEvtChar(evtChar);
                            protocolePontBascule.setLectureSansConversionHexa(lectureSansConversionHexa);
                            protocolePontBascule.setParamSupp(paramSupp);
                            protocolePontBascule.setReadIntervalTimeout(readIntervalTimeout);
                            protocolePontBascule.setReadTotalTimeoutConstant(readTotalTimeoutConstant);
                            protocolePontBascule.setReadTotalTimeoutMultiplier(readTotalTimeoutMultiplier);
                            protocolePontBascule.setRtsControlEnabled(rtsControlEnabled);
                            protocolePontBascule.setTrameDemandePesee(trameDemandePesee);
                            protocolePontBascule.setTrameDemandePesee2(trameDemandePesee2);
                            protocolePontBascule.setTrameDemandePesee3(trameDemandePesee3);
                            protocolePontBascule.setTrameRetourSize(trameRetourSize);
                            protocolePontBascule.setTrameRetourSize2(trameRetourSize2);
                            protocolePontBascule.setTrameRetourSize3(trameRetourSize3);
                            protocolePontBascule.setUDP(isUDP);
                            protocolePontBascule.setWriteTotalTimeoutConstant(writeTotalTimeoutConstant);
                            protocolePontBascule.setWriteTotalTimeoutMultiplier(writeTotalTimeoutMultiplier);
                            protocolePontBascule.setXOffChar(xoffChar);
                            protocolePontBascule.setXOffLimit(xoffLimit);
                            protocolePontBascule.setXOnChar(xonChar);
                            protocolePontBascule.setXOnLimit(xonLimit);
                            protocolePontBascule.setNomProtocole(nomProtocole);
                            // The protocol is stored before the pont bascule that refers to it
                            // through ClefProtocolePont.
                            addProtocolePontBasculeECOBM(protocolePontBascule);

                            PontBascule pontBascule = new PontBascule();
                            pontBascule.setBaudRate(baudRate);
                            pontBascule.setClefPontBascule(clefPontBascule);
                            pontBascule.setClefProtocolePont(clefProtocole);
                            pontBascule.setCodePont(codePont);
                            pontBascule.setDataBits(dataBits);
                            pontBascule.setDescription(description);
                            pontBascule.setIp(ip);
                            pontBascule.setParity(parity);
                            pontBascule.setPort(port);
                            pontBascule.setPortIp(portIp);
                            pontBascule.setStopBits(stopBits);
                            addPontBasculeECOBM(pontBascule);
                        }
                    }

                    //Chargement motifs de la pause
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement motif pause");
                    // Pause reasons and NC rows are reloaded whenever reference data is, without
                    // the real-time gate.
                    JSONArray jsonArrayMotifPause = jsonObjectChauffeur.getJSONArray("listMotifPause");
                    for (int n = 0; n < jsonArrayMotifPause.length(); n++) {
                        JSONObject jsonObjectMotifPause = jsonArrayMotifPause.getJSONObject(n);
                        String libelleMotifPause = jsonObjectMotifPause.getString("libelleMotifPause");
                        long clefMotifPause = jsonObjectMotifPause.getLong("clefMotifPause");

                        MotifPause motifPause = new MotifPause();
                        motifPause.setClefMotifPause(clefMotifPause);
                        motifPause.setLibelleMotifPause(libelleMotifPause);
                        addMotifPauseECOBM(motifPause);
                    }

                    //Chargement NC
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement NC pause");
                    JSONArray jsonArray = jsonObjectChauffeur.getJSONArray("listNCEcomobile");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject ncJSON = jsonArray.getJSONObject(k);
                        String libelleNC = ncJSON.getString("libelleNCEcomobile");
                        long clefNC = ncJSON.getLong("clefNCEcomobile");

                        NC nc = new NC();
                        nc.setClefNC(clefNC);
                        nc.setLibelleNC(libelleNC);
                        addNcECOBM(nc);
                    }

                    //Chargement Exutoire
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        // The gate reduces to !isSynchroTpsReelNumBenne || isFirstLoad. With
                        // real-time bin numbers active, exutoires and the other gated lists are
                        // reloaded only on a first load. Example: flag on and isFirstLoad false
                        // skips this block.
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Exutoire");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listExutoire");
                        List<Exutoire> exutoireListDB = new ArrayList<>();
                        List<Exutoire> exutoireListInDB = new ArrayList<>();
                        List<Long> idlist = new ArrayList<>();
                        // Each downloaded exutoire goes either into the list of new rows or, when
                        // its pair of keys is stored, into the list of updates. An update keeps
                        // the stored id and takes only the name and mail.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject exutoireJSON = jsonArray.getJSONObject(k);
                            Exutoire exutoire = Utils.lireExutoirePrestation(exutoireJSON);
                            Exutoire exutoireDB = getExutoireEcobmByClef(exutoire.getClefExutoireMobile(),
                                    exutoire.getClefOperationBenne());
                            if(exutoireDB == null || (exutoireDB != null && exutoireDB.getId() == null) || (exutoireDB != null && exutoireDB.getId() != null && exutoireDB.getId() == 0)){
                                exutoireListDB.add(exutoire);
                            }else{
                                exutoireDB.setNomExutoireMobile(exutoire.getNomExutoireMobile());
                                exutoireDB.setMailExutoireMobile(exutoire.getMailExutoireMobile());
                                idlist.add(exutoireDB.getId());
                                exutoireListInDB.add(exutoireDB);
                            }
                        }
                        // Updated rows are deleted by id and then re-inserted with their ids in
                        // one transaction; new rows go in with insertInTx. Stored exutoires absent
                        // from the download are left in place.
                        if(idlist.size() > 0)
                            exutoireDao.deleteByKeyInTx(idlist);
                        if(exutoireListDB.size() > 0)
                            exutoireDao.insertInTx(exutoireListDB);
                        if(exutoireListInDB.size() > 0)
                            exutoireDao.insertOrReplaceInTx(exutoireListInDB);

                    }

                    //Chargement Parking
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        // Each parking goes through addParkignECOBM, which replaces a stored row
                        // entirely.
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Parking");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listParking");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject parkingJSON = jsonArray.getJSONObject(k);
                            long clefParking = parkingJSON.getLong("clefParkingMobile");
                            String numParking = parkingJSON.getString("nomParkingMobile");

                            Parking parking = new Parking();
                            parking.setClefParkingMobile(clefParking);
                            parking.setNumParkingMobile(numParking);
                            addParkignECOBM(parking);
                        }
                    }

                    //Chargement TypeHorodatage
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeHorodatage");
                    // TypeHorodatage rows are not gated by the real-time flag and are reloaded
                    // whenever reference data is.
                    jsonArray = jsonObjectChauffeur.getJSONArray("listTypeHorodatage");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject horodatageJSON = jsonArray.getJSONObject(k);
                        long clefTypeHor = horodatageJSON.getLong("clefTypeHorodatage");
                        String libelle = horodatageJSON.getString("libelle");
                        boolean isMAJNumBenne = horodatageJSON.getBoolean("isMAJNumBenne");

                        TypeHorodatage typeHorodatage = new TypeHorodatage();
                        typeHorodatage.setClefTypeHorodatage(clefTypeHor);
                        typeHorodatage.setLibelle(libelle);
                        typeHorodatage.setIsMAJNumBenne(isMAJNumBenne);
                        addTypeHorodatageECOBM(typeHorodatage);
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        // Trucks go through addCamion, which replaces a stored row entirely.
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Camion");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listCamionMobile");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject camionJSON = jsonArray.getJSONObject(k);
                            int clefCamionMobile = camionJSON.getInt("clefCamion");
                            String numParc = camionJSON.getString("numParc");
                            String immatriculation = camionJSON.getString("immatriculation");
                            boolean isCollecteSelective = camionJSON.getBoolean("isCollecteSelective");

                            Camion camion = new Camion();
                            camion.setClefCamion(clefCamionMobile);
                            camion.setNumParc(numParc);
                            camion.setImmatriculation(immatriculation);
                            camion.setIsCollecteSelective(isCollecteSelective);

                            addCamion(camion);
                        }
                    }

                    Log.e("Ecobm", "isSynchroTpsReelNumBenne = " + isSynchroTpsReelNumBenne);
                    Log.e("Ecobm", "this.isFirstLoad = " + this.isFirstLoad);
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Client Prestation");
                        jsonArray = null;
                        // The list key is optional. Without it, no client is added and
                        // Utils.deleteAncienClientPrestation is not called.
                        if (jsonObjectChauffeur.has("listClientPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listClientPrestationMobile");
                        }

                        List<Integer> clefClientList = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject clientPrestationJSON = jsonArray.getJSONObject(k);
                                int clefClient = 0;
                                if (clientPrestationJSON.has("clefClient"))
                                    clefClient = clientPrestationJSON.getInt("clefClient");
                                String nomClient = "";
                                if (clientPrestationJSON.has("nomClient"))
                                    nomClient = clientPrestationJSON.getString("nomClient");
                                String idClient = "";
                                if (clientPrestationJSON.has("codeClient"))
                                    idClient = clientPrestationJSON.getString("codeClient");
                                boolean isTrackDechet = false;
                                if (clientPrestationJSON.has("isTrackDechet"))
                                    isTrackDechet = clientPrestationJSON.getBoolean("isTrackDechet");
                                // Entries without a positive ClefClient are ignored and are not
                                // added to clefClientList.
                                if (clefClient > 0) {
                                    ClientPrestation clientPrestation = new ClientPrestation();
                                    clientPrestation.setClefClient(clefClient);
                                    clientPrestation.setNomClient(nomClient);
                                    clientPrestation.setCodeClient(idClient);
                                    clientPrestation.setIsTrackDechet(isTrackDechet);
                                    addClientPrestationECOBM(clientPrestation);

                                    clefClientList.add(clefClient);
                                }
                            }
                            // Receives the ClefClient values found in this download, whether they
                            // were inserted now or already stored.
                            Utils.deleteAncienClientPrestation(clefClientList);
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Client Chantier");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listChantierPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listChantierPrestationMobile");
                        }

                        List<String> chantierListID = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject chantierPrestationJSON = jsonArray.getJSONObject(k);
                                int clefChantier = 0;
                                if (chantierPrestationJSON.has("clefChantier"))
                                    clefChantier = chantierPrestationJSON.getInt("clefChantier");
                                String numChantier = "";
                                if (chantierPrestationJSON.has("numChantier")) {
                                    numChantier = chantierPrestationJSON.getString("numChantier");
                                }
                                String villeChantier = "";
                                if (chantierPrestationJSON.has("villeChantier"))
                                    villeChantier = chantierPrestationJSON.getString("villeChantier");
                                int clefClient = 0;
                                if (chantierPrestationJSON.has("clefClient"))
                                    clefClient = chantierPrestationJSON.getInt("clefClient");
                                double x = 0;
                                if (chantierPrestationJSON.has("x"))
                                    x = chantierPrestationJSON.getDouble("x");
                                double y = 0;
                                if (chantierPrestationJSON.has("y"))
                                    y = chantierPrestationJSON.getDouble("y");

                                // Entries without a positive ClefChantier are ignored and left out
                                // of chantierListID.
                                if (clefChantier > 0) {
                                    ChantierPrestation chantierPrestation = new ChantierPrestation();
                                    chantierPrestation.setClefChantier(clefChantier);
                                    chantierPrestation.setNumChantier(numChantier);
                                    chantierPrestation.setVilleChantier(villeChantier);
                                    chantierPrestation.setClefClient(clefClient);
                                    chantierPrestation.setX(x);
                                    chantierPrestation.setY(y);
                                    addChantierPrestationECOBM(chantierPrestation);

                                    // Chantier keys are passed as 'clefClient_clefChantier', for
                                    // example '12_340'.
                                    chantierListID.add(clefClient + "_" + clefChantier);
                                }
                            }
                            Utils.deleteAncienChantierPrestation(chantierListID);
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Article Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listArticlePrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listArticlePrestationMobile");
                        }

                        List<String> articleListID = new ArrayList<>();
                        if (jsonArray != null) {
                            List<ArticlePrestation> articlePrestationList = new ArrayList<>();

                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject articlePrestationJSON = jsonArray.getJSONObject(k);
                                ArticlePrestation articlePrestation = Utils.lireArticlePrestation(articlePrestationJSON);
                                // Only articles whose article, chantier and operation triple is
                                // not stored go into the batch. The batch is inserted in one
                                // transaction after the loop, so duplicates within one download
                                // are not detected.
                                String query = ArticlePrestationDao.Properties.ClefArticle.columnName + "=" + articlePrestation.getClefArticle()+
                                        " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + articlePrestation.getClefChantier() +
                                        " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = " + articlePrestation.getClefOperationBenne();
                                Cursor cursor  = db.query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), query, null, null, null, null);
                                if (cursor == null || !cursor.moveToFirst()) {
                                    articlePrestationList.add(articlePrestation);
                                }
                                cursor.close();
                                // Every downloaded article, new or stored, adds
                                // 'clefChantier_clefArticle' to the list given to
                                // Utils.deleteAncienArticlePrestation, for example '340_501'.
                                articleListID.add(articlePrestation.getClefChantier() + "_" + articlePrestation.getClefArticle());

                            }
                            articlePrestationDao.insertInTx(articlePrestationList);
                            Utils.deleteAncienArticlePrestation(articleListID);
                        }

                    }

                    // This list is not gated by the real-time flag and is rebuilt whenever
                    // reference data is.
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeContenant Prestation");
                    jsonArray = null;
                    if (jsonObjectChauffeur.has("listTypeContenantPrestationMobile")) {
                        jsonArray = jsonObjectChauffeur.getJSONArray("listTypeContenantPrestationMobile");
                    }

                    List<Integer> typeContenantPresIDS = new ArrayList<>();
                    if (jsonArray != null) {
                        List<TypeContenantPrestation> typeContenantPrestationList = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject typeContenantPrestationJSON = jsonArray.getJSONObject(k);
                            TypeContenantPrestation typeContenantPrestation = Utils.lireTypeContenant(typeContenantPrestationJSON);
                            // Only rows with a positive ClefBenneChantiers belong to this family;
                            // rows at 0 are handled by the 'sur place' block below.
                            if (typeContenantPrestation.getClefBenneChantiers() > 0) {
                                typeContenantPrestationList.add(typeContenantPrestation);
                                typeContenantPresIDS.add(typeContenantPrestation.getClefBenneChantiers());
                            }
                        }

                        if(typeContenantPrestationList.size()>0) {
                            // When the download holds at least one such row, every stored row with
                            // a non-zero ClefBenneChantiers is deleted and the new list inserted,
                            // so this family is rebuilt from scratch. An empty list leaves the
                            // stored rows in place.
                            typeContenantPrestationDao.queryBuilder()
                                    .where(TypeContenantPrestationDao.Properties.ClefBenneChantiers.notEq(0))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            // executeDeleteWithoutDetachingEntities leaves the deleted entities in
                            // the session cache. Clearing the session drops them, together with
                            // every other cached entity, so later loads read from the database.
                            daoSession.clear();
                            typeContenantPrestationDao.insertInTx(typeContenantPrestationList);
                        }
                        // Receives the ClefBenneChantiers values of the rows just inserted, or an
                        // empty list when none qualified.
                        Utils.deleteAncienTCPrestation(typeContenantPresIDS);

                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        // Gated by the real-time flag, unlike the plain type list above.
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeContenant Prestation sur place");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listTypeContenantPrestationBenneSurPlaceMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listTypeContenantPrestationBenneSurPlaceMobile");
                        }

                        if (jsonArray != null) {
                            List<TypeContenantPrestation> typeContenantPrestationList = new ArrayList<>();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject typeContenantPrestationJSON = jsonArray.getJSONObject(k);
                                TypeContenantPrestation typeContenantPrestation = Utils.lireTypeContenant(typeContenantPrestationJSON);
                                if(typeContenantPrestation.getClefBenneChantiers() == 0 && typeContenantPrestation.getClefOperationBenne() != 0){
                                    Log.i("Ecobm", "Stockage d'un TCP avec Clef Operation Benne: " + typeContenantPrestation.getClefOperationBenne());
                                }
                                typeContenantPrestationList.add(typeContenantPrestation);
                            }

                            if(typeContenantPrestationList.size() > 0) {
                                // Rows with a bin-site key of 0 are deleted before the new list
                                // is inserted.
                                typeContenantPrestationDao.queryBuilder()
                                        .where(TypeContenantPrestationDao.Properties.ClefBenneChantiers.eq(0))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // Every row read here is inserted, whatever its
                                // ClefBenneChantiers, after the stored rows at 0 are cleared.
                                typeContenantPrestationDao.insertInTx(typeContenantPrestationList);
                            }

                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Article Prestation sur place");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listArticlePrestationBenneSurPlaceMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listArticlePrestationBenneSurPlaceMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject articlePrestationJSON = jsonArray.getJSONObject(k);
                                ArticlePrestation articlePrestation = Utils.lireArticlePrestation(articlePrestationJSON);
                                // Each article goes through addArticlePrestationECOBM, which
                                // inserts only when its article, chantier and operation triple is
                                // new.
                                addArticlePrestationECOBM(articlePrestation);
                            }

                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Type Operation Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listOperationPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listOperationPrestationMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject typeHabilitationPrestationJSON = jsonArray.getJSONObject(k);
                                int clefOperation = 0;
                                if (typeHabilitationPrestationJSON.has("clefOperation"))
                                    clefOperation = typeHabilitationPrestationJSON.getInt("clefOperation");
                                String libelleOperation = "";
                                if (typeHabilitationPrestationJSON.has("libelleOperation"))
                                    libelleOperation = typeHabilitationPrestationJSON.getString("libelleOperation");
                                boolean isCompactageOperation = false;
                                if (typeHabilitationPrestationJSON.has("isCompactage"))
                                    isCompactageOperation = typeHabilitationPrestationJSON.getBoolean("isCompactage");
                                boolean isOperationSurBenneEnPlace = false;
                                if (typeHabilitationPrestationJSON.has("isOperationSurBenneEnPlace"))
                                    isOperationSurBenneEnPlace = typeHabilitationPrestationJSON.getBoolean("isOperationSurBenneEnPlace");
                                boolean isSupp = false;
                                // The "isSupp" flag reads its own key, as the movement details
                                // do, and stays false when the key is absent.
                                if (typeHabilitationPrestationJSON.has("isOperationSupp"))
                                    isSupp = typeHabilitationPrestationJSON.getBoolean("isOperationSupp");
                                // Operations without a positive ClefOperation are skipped; the
                                // others replace their stored row through
                                // addOperationPrestationECOBM.
                                if (clefOperation > 0) {
                                    OperationPrestation operationPrestation = new OperationPrestation();
                                    operationPrestation.setClefOperation(clefOperation);
                                    operationPrestation.setLibelleOperation(libelleOperation);
                                    operationPrestation.setIsCompactageOperation(isCompactageOperation);
                                    operationPrestation.setIsOperationSurBenneEnPlace(isOperationSurBenneEnPlace);
                                    operationPrestation.setIsOperationSupp(isSupp);
                                    addOperationPrestationECOBM(operationPrestation);
                                }
                            }
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Tournee Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listTourneePrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listTourneePrestationMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject tourneePrestationJSON = jsonArray.getJSONObject(k);
                                int clefTournee = 0;
                                if (tourneePrestationJSON.has("clefTournee"))
                                    clefTournee = tourneePrestationJSON.getInt("clefTournee");
                                String description = "";
                                if (tourneePrestationJSON.has("description"))
                                    description = tourneePrestationJSON.getString("description");
                                int clefMouvementCourant = 0;
                                if (tourneePrestationJSON.has("clefMouvCourant"))
                                    clefMouvementCourant = tourneePrestationJSON.getInt("clefMouvCourant");
                                // Tours without a positive ClefTournee are skipped; the others are
                                // inserted only when new.
                                if (clefTournee > 0) {
                                    TourneePrestation tourneePrestation = new TourneePrestation();
                                    tourneePrestation.setClefTournee(clefTournee);
                                    tourneePrestation.setDescription(description);
                                    tourneePrestation.setClefMouvementCourant(clefMouvementCourant);
                                    addTourneePrestationECOBM(tourneePrestation);
                                }
                            }
                        }
                    }

                    jsonArray = null;
                    // Not gated by the real-time flag; entries go through addChampsTourVehicule
                    // and are insert-only.
                    if (jsonObjectChauffeur.has("listChampsTourVehicule")) {
                        jsonArray = jsonObjectChauffeur.getJSONArray("listChampsTourVehicule");
                    }

                    if (jsonArray != null) {
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject champsTourVehiculeJSON = jsonArray.getJSONObject(k);
                            int clef = champsTourVehiculeJSON.getInt("clef");
                            String libelle = champsTourVehiculeJSON.getString("libelle");

                            ChampsTourVehicule champsTourVehicule = new ChampsTourVehicule();
                            champsTourVehicule.setClefchampsTourVehicule(clef);
                            champsTourVehicule.setLibelle(libelle);
                            addChampsTourVehicule(champsTourVehicule);
                        }
                    }

                    // 'heures' is required. A clefHeure of 0 or below leaves the stored hours row
                    // untouched; a positive one replaces the table content with the parsed row.
                    JSONObject heuresJSON = jsonObjectChauffeur.getJSONObject("heures");
                    long clefHeure = heuresJSON.getLong("clefHeure");
                    if (clefHeure > 0) {
                        addHoursECOBM(loadHours(heuresJSON));
                    }

                }
                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement des mouvements");
                // Movements are written on every run, whatever debut is.
                JSONArray jsonArray = jsonObjectChauffeur.getJSONArray("dateMouv");
                Date debutMouv = new Date();
                Log.e("Ecobm", "parseJSONResponse Mouv Debut = " + debutMouv.toString());
                for (int l = 0; l < jsonArray.length(); l++) {
                    JSONObject dateMouvJSON = jsonArray.getJSONObject(l);
                    long date = dateMouvJSON.getLong("date");
                    // The names cross over. The local numBon holds the JSON 'clefBon' and is
                    // stored as the numeric ClefBon. clefBon holds the JSON 'numBon' and is stored
                    // as the NumBon text used in file names.
                    String numBon = dateMouvJSON.getString("clefBon");
                    String clefCamionMouv = dateMouvJSON.getString("clefCamion");
                    String clefBon = dateMouvJSON.getString("numBon");
                    String clefTypeOperation = dateMouvJSON.getString("clefTypeOperation");
                    String nomClient = dateMouvJSON.getString("nomClient");
                    boolean isClientTrackDechet = dateMouvJSON.getBoolean("isClientTrackDechet");
                    String heureMouv = dateMouvJSON.getString("heure");
                    String clefClientStr = String.valueOf(dateMouvJSON.getInt("clefClient"));
                    String clefCamionRemorque = dateMouvJSON.getString("clefCamionRemorque");
                    boolean isRealise = dateMouvJSON.getBoolean("isRealise");
                    boolean isMouvementParkingRealise = dateMouvJSON.getBoolean("isMouvementParkingRealise");
                    String clefMouvCourant = String.valueOf(dateMouvJSON.getInt("clefMouvCourant"));
                    String heureMouvCourant = dateMouvJSON.getString("heureMouvCourant");
                    boolean isEnCours = dateMouvJSON.getBoolean("enCours");
                    String positionPlanning = dateMouvJSON.getString("positionPlanning");
                    String adresse1Exutoire = dateMouvJSON.getString("adresse1Exutoire");
                    String adresse2Exutoire = dateMouvJSON.getString("adresse2Exutoire");
                    String adresse3Exutoire = dateMouvJSON.getString("adresse3Exutoire");
                    long clefExutoire = dateMouvJSON.getLong("clefExutoire");
                    boolean isCollecteSelective = dateMouvJSON.getBoolean("collecteSelective");
                    boolean isGroupeBenne = dateMouvJSON.getBoolean("isGroupeBenne");
                    String cpExutoire = dateMouvJSON.getString("cpExutoire");
                    String nomExutoire = dateMouvJSON.getString("nomExutoire");
                    String villeExutoire = dateMouvJSON.getString("villeExutoire");
                    int positionRemorque = dateMouvJSON.getInt("positionRemorque");
                    int clefBonRemorque = dateMouvJSON.getInt("clefBonRemorque");
                    boolean isBordureBottomDisable = dateMouvJSON.getBoolean("bordureBottomDisable");
                    String infoMouvCourant = dateMouvJSON.getString("infoMouvCourant");
                    String infoSuppCourant = dateMouvJSON.getString("infoSuppCourant");
                    String infoFactCourant = dateMouvJSON.getString("infoFactCourant");
                    String infoChantiers = dateMouvJSON.getString("infoChantiers");
                    String numChantier = dateMouvJSON.getString("numChantier");
                    String numChantier2 = dateMouvJSON.getString("numChantier2");
                    String chantiersAdresse1 = dateMouvJSON.getString("chantiersAdresse1");
                    String chantiersAdresse2 = dateMouvJSON.getString("chantiersAdresse2");
                    String chantiersAdresse3 = dateMouvJSON.getString("chantiersAdresse3");
                    String chantiersCP = dateMouvJSON.getString("chantiersCP");
                    String chantiersVille = dateMouvJSON.getString("chantiersVille");
                    String chantiersTel = dateMouvJSON.getString("chantiersTel");
                    String responsableChantier = dateMouvJSON.getString("responsableChantier");
                    String numTournee = dateMouvJSON.getString("numTournee");
                    boolean isBsddExist = dateMouvJSON.getBoolean("isBsddExist");
                    long clefBenneChantiers = dateMouvJSON.getLong("clefBenneChantiers");
                    String mailBSDDClient = dateMouvJSON.getString("mailBSDDClient");
                    String mailBSDDChantier = dateMouvJSON.getString("mailBSDDChantier");
                    String adresse1Site = dateMouvJSON.getString("adresse1Site");
                    String adresse2Site = dateMouvJSON.getString("adresse2Site");
                    String adresse3Site = dateMouvJSON.getString("adresse3Site");
                    long clefSite = dateMouvJSON.getLong("clefSite");
                    String cpSite = dateMouvJSON.getString("cpSite");
                    String nomSite = dateMouvJSON.getString("nomSite");
                    String villeSite = dateMouvJSON.getString("villeSite");
                    String paysSite = dateMouvJSON.getString("paysSite");
                    long dateDebutTmsp = dateMouvJSON.getLong("dateDebut");
                    int clefParking = dateMouvJSON.getInt("clefParking");
                    String numParking = dateMouvJSON.getString("numParking");
                    int clefDernierChauffeur = dateMouvJSON.getInt("clefDernierChauffeur");
                    String matriculeNomPrenomDernierChauffeur = dateMouvJSON.getString("matriculeNomPrenomDernierChauffeur");
                    String telDernierChauffeur = dateMouvJSON.getString("telDernierChauffeur");
                    double coordonneX = dateMouvJSON.getDouble("coordonneX");
                    double coordonneY = dateMouvJSON.getDouble("coordonneY");
                    boolean isImportant = false;
                    if (dateMouvJSON.has("isImportant"))
                        isImportant = dateMouvJSON.getBoolean("isImportant");
                    String numParcCamion = "";
                    if (dateMouvJSON.has("numParcCamion"))
                        numParcCamion = dateMouvJSON.getString("numParcCamion");
                    String immatriculationCamionMouv = "";
                    if (dateMouvJSON.has("immatriculationCamion"))
                        immatriculationCamionMouv = dateMouvJSON.getString("immatriculationCamion");

                    int clefPeriode = 0;
                    if (dateMouvJSON.has("clefPeriode"))
                        clefPeriode = dateMouvJSON.getInt("clefPeriode");

                    String chantiersComplementAdresse1 = dateMouvJSON.getString("chantiersComplementAdresse1");
                    String chantiersComplementAdresse2 = dateMouvJSON.getString("chantiersComplementAdresse2");

                    //récupération des DocChantier
                    JSONArray listDocChantierArray = dateMouvJSON.getJSONArray("listDocChantier");

                    //récupération de la clefChauffeur depuis le serveur
                    long clefChauffeur = dateMouvJSON.getLong("clefChauffeur");

                    // clefChantier selects which document rows are rebuilt for this movement.
                    int clefChantier = dateMouvJSON.getInt("clefChantier");

                    int clefZoneChantier = dateMouvJSON.getInt("clefZoneChantier");

                    // Tour and parent tour end up in the deleteAllMouvement key and in the detail
                    // and article keys.
                    int clefTournee = dateMouvJSON.getInt("clefTournee");
                    int clefTourneeParent = dateMouvJSON.getInt("clefTourneeParent");
                    //positionTournee
                    int positionTournee = dateMouvJSON.getInt("positionTournee");
                    //récupération montantFact
                    double mtFact = dateMouvJSON.getDouble("montantFact");

                    // Optional flag that defaults to false when the key is absent.
                    boolean isNumBenneEditionBloqueMobile =
                            dateMouvJSON.has("isNumBenneEditionBloqueMobile") &&
                                    dateMouvJSON.getBoolean("isNumBenneEditionBloqueMobile");

                    String numBenneDepMouv = dateMouvJSON.getString("numBenneDepMouv");
                    String numBenneRetMouv = dateMouvJSON.getString("numBenneRetMouv");
                    int clefNumBenneDepMouv = dateMouvJSON.getInt("clefNumBenneDepMouv");
                    int clefNumBenneRetMouv = dateMouvJSON.getInt("clefNumBenneRetMouv");

                    //Chargement DocChantier
                    deleteAllDocChantierByClefChantier(clefChantier);
                    if (listDocChantierArray.length() > 0) {

                        // The host part omits ':port' when the port is empty; host 'srv' with port
                        // '8080' gives 'srv:8080'.
                        String serverUrl = serverURL + ":" + serverPort;
                        if (serverPort.equals(""))
                            serverUrl = serverURL;
                        String url = SessionUserUtils.createURLWithPortAndIP(https, serverUrl) + "Recylog/tmp/";

                        String docChantierPath = storagePath + "/";

                        File folder = new File(docChantierPath + "docChantier/");
                        if (!folder.exists())
                            folder.mkdirs();

                        for (int m = 0; m < listDocChantierArray.length(); m++) {
                            JSONObject docChantierJSON = listDocChantierArray.getJSONObject(m);
                            int clefDocChantier = docChantierJSON.getInt("clefDocChantier");
                            String descriptionDocChantier = docChantierJSON.getString("descriptionDocChantier");
                            String nomFichierDocChantier = docChantierJSON.getString("nomFichierDocChantier");

                            DocChantier docChantier = new DocChantier();
                            docChantier.setClefChantier(clefChantier);
                            docChantier.setClefDocChantier(clefDocChantier);
                            docChantier.setDescriptionDocChantier(descriptionDocChantier);
                            docChantier.setNomFichierDocChantier(nomFichierDocChantier);

                            docChantierDao.insertOrReplace(docChantier);

                            //Téléchargement des fichiers de docChantier
                            File file = new File(folder, nomFichierDocChantier);
                            // A file is downloaded only when its name resolves inside docChantier/
                            // and it is not already on disk, so a file already present is kept as
                            // it is.
                            if (isInsideFolder(folder, file) && !file.exists())
                                FileDownloader.downloadFile(url + nomFichierDocChantier, file);
                        }
                    }

                    MouvementCourant mouvementCourant = new MouvementCourant();
                    mouvementCourant.setClefChauffeur(clefChauffeur);
                    mouvementCourant.setClefChantier(clefChantier);
                    mouvementCourant.setDateMouv(new Date(date));
                    mouvementCourant.setClefBon(Long.parseLong(numBon));
                    mouvementCourant.setNumBon(clefBon);
                    mouvementCourant.setClefTypeOperation(Integer.parseInt(clefTypeOperation.trim()));
                    mouvementCourant.setNomClient(nomClient);
                    mouvementCourant.setIsClientTrackDechet(isClientTrackDechet);
                    mouvementCourant.setHeureMouv(heureMouv);
                    mouvementCourant.setClefClient(Long.parseLong(clefClientStr.trim()));
                    int clefCtemp = 0;
                    if (clefCamionMouv != null && !clefCamionMouv.trim().equals(""))
                        clefCtemp = Integer.parseInt(clefCamionMouv);
                    // The first movement with a truck fills the session truck when none is set;
                    // later movements leave that value alone.
                    if (SessionUserUtils.getClefCamion() == 0)
                        SessionUserUtils.setClefCamion(clefCtemp);
                    mouvementCourant.setClefCamion(clefCtemp);

                    long clefCRtemp = 0;
                    if (clefCamionRemorque != null && !clefCamionRemorque.trim().equals(""))
                        clefCRtemp = Long.parseLong(clefCamionRemorque);
                    mouvementCourant.setClefCamionRemorque(clefCRtemp);
                    // un mouvement réalisé dont le parking n'est pas réalisé n'est pas considéré comme terminé
                    boolean isPrestationTerminee = isRealise;
                    // Example: isRealise true, clefParking 7 and parking not realised give false.
                    // With clefParking 0, a realised movement counts as finished.
                    if (isRealise && clefParking > 0 && !isMouvementParkingRealise)
                        isPrestationTerminee = false;
                    mouvementCourant.setIsPrestationTerminee(isPrestationTerminee);
                    //isTransfertServeur
                    mouvementCourant.setIsTransfertServeur(isPrestationTerminee);
                    mouvementCourant.setClefMouvCourant(Long.parseLong(clefMouvCourant));
                    mouvementCourant.setHeureMouvCourant(heureMouvCourant);
                    mouvementCourant.setIsEnCours(isEnCours);
                    int clefPositionPlanning = 0;
                    if (positionPlanning != null && !positionPlanning.trim().equals(""))
                        clefPositionPlanning = Integer.parseInt(positionPlanning);
                    mouvementCourant.setPositionPlanning(clefPositionPlanning);
                    mouvementCourant.setAdresse1Exutoire(adresse1Exutoire);
                    mouvementCourant.setAdresse2Exutoire(adresse2Exutoire);
                    mouvementCourant.setAdresse3Exutoire(adresse3Exutoire);
                    mouvementCourant.setClefExutoire(clefExutoire);
                    mouvementCourant.setIsCollecteSelective(isCollecteSelective);
                    mouvementCourant.setIsGroupeBenne(isGroupeBenne);
                    mouvementCourant.setCpExutoire(cpExutoire);
                    mouvementCourant.setNomExutoire(nomExutoire);
                    mouvementCourant.setVilleExutoire(villeExutoire);
                    mouvementCourant.setClefBonRemorque(clefBonRemorque);
                    mouvementCourant.setPositionRemorque(positionRemorque);
                    mouvementCourant.setIsBordureBottomDisable(isBordureBottomDisable);
                    mouvementCourant.setInfoMouvCourant(infoMouvCourant);
                    mouvementCourant.setInfoSuppCourant(infoSuppCourant);
                    mouvementCourant.setInfoFactCourant(infoFactCourant);
                    mouvementCourant.setInfoChantiers(infoChantiers);
                    mouvementCourant.setNumChantier(numChantier);
                    mouvementCourant.setNumChantier2(numChantier2);
                    mouvementCourant.setChantiersAdresse1(chantiersAdresse1);
                    mouvementCourant.setChantiersAdresse2(chantiersAdresse2);
                    mouvementCourant.setChantiersAdresse3(chantiersAdresse3);
                    mouvementCourant.setChantiersCP(chantiersCP);
                    mouvementCourant.setChantiersVille(chantiersVille);
                    mouvementCourant.setChantiersTel(chantiersTel);
                    mouvementCourant.setResponsableChantier(responsableChantier);
                    mouvementCourant.setNumTournee(numTournee);
                    mouvementCourant.setDateDebutTmsp(dateDebutTmsp);
                    mouvementCourant.setClefParking(clefParking);
                    mouvementCourant.setNumParking(numParking);
                    mouvementCourant.setIsImportant(isImportant);
                    mouvementCourant.setChantiersComplementAdresse1(chantiersComplementAdresse1);
                    mouvementCourant.setChantiersComplementAdresse2(chantiersComplementAdresse2);

                    mouvementCourant.setIsBsddExist(isBsddExist);

                    // Uses the format deleteAllMouvement splits on '_', for example '15_4021_0_0'.
                    mouvementIDStmp.add(clefMouvCourant + "_" + numBon.trim() + "_" + clefTournee + "_" + clefTourneeParent);

                    JSONArray bsddArray = dateMouvJSON.getJSONArray("listBSDD");

                    // The condition reduces to isBsddExist && (!isRealise || afficherMouvRealise),
                    // so BSDD files are fetched for movements still to do, or for realised ones
                    // when AFFICHERMOUVREALISE is active.
                    if (isBsddExist && (!isRealise || (isRealise && afficherMouvRealise))) {
                        Date start = new Date();
                        String bsddPath = storagePath + "/";
                        File folder = new File(bsddPath + "bsdd/");
                        if (!folder.exists())
                            folder.mkdirs();

                        File bsddFile = new File(folder, "BSDD_" + clefBon + ".pdf");
                        // The merged file BSDD_<NumBon>.pdf is built only when missing; an
                        // existing file is not refreshed.
                        if (!bsddFile.exists()) {
                            String serverUrl = serverURL + ":" + serverPort;
                            if (serverPort.equals(""))
                                serverUrl = serverURL;
                            String url = SessionUserUtils.createURLWithPortAndIP(https, serverUrl) + "Recylog/tmp/" + "BSDD/";

                            List<File> filesList = new ArrayList<>();

                            for (int m = 0; m < bsddArray.length(); m++) {
                                String bsddUrl = url + bsddArray.get(m);
                                Log.e("Ecobm", "fileUrl Bsdd = " + bsddUrl);
                                String bsddFileName = bsddArray.get(m).toString();
                                File fileBsdd = new File(folder, bsddFileName);
                                // Parts whose names resolve outside bsdd/ are skipped and left out
                                // of the merge.
                                if (!isInsideFolder(folder, fileBsdd))
                                    continue;
                                try {
                                    fileBsdd.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                FileDownloader.downloadFile(bsddUrl, fileBsdd);
                                filesList.add(fileBsdd);
                            }

                            // Parts are merged in the order the server listed them, then deleted,
                            // so only the merged file remains.
                            FileMerger.mergeFiles(filesList, bsddFile);
                            for (int m = 0; m < filesList.size(); m++) {
                                filesList.get(m).delete();
                            }

                            Date end = new Date();
                            Log.e("Ecobm", "Date Chargement = " + (end.getTime() - start.getTime()));
                        }
                    }
                    mouvementCourant.setClefBenneChantiers(clefBenneChantiers);
                    mouvementCourant.setMailBSDDClient(mailBSDDClient);
                    mouvementCourant.setMailBSDDChantier(mailBSDDChantier);
                    mouvementCourant.setClefSiteBon(clefSite);
                    mouvementCourant.setNomSiteBon(nomSite);
                    mouvementCourant.setAdresse1SiteBon(adresse1Site);
                    mouvementCourant.setAdresse2SiteBon(adresse2Site);
                    mouvementCourant.setAdresse3SiteBon(adresse3Site);
                    mouvementCourant.setCpSiteBon(cpSite);
                    mouvementCourant.setVilleSiteBon(villeSite);
                    mouvementCourant.setPaysSiteBon(paysSite);
                    // Device-side fields start empty, zero or false here. For a stored movement,
                    // addMouvCourant replaces them with the stored values.
                    mouvementCourant.setSignePar("");
                    mouvementCourant.setClefDernierChauffeur(clefDernierChauffeur);
                    mouvementCourant.setMatriculeNomPrenomDernierChauffeur(matriculeNomPrenomDernierChauffeur);
                    mouvementCourant.setTelDernierChauffeur(telDernierChauffeur);

                    // A movement is a prestation when its NumBon text starts with 'BM' followed by
                    // the driver's codeEDC2. With code '07', for example, 'BM07…' matches. Such
                    // movements start with IsPrestationTransfertServer set to true.
                    boolean isPrestation = dateMouvJSON.getString("numBon").startsWith("BM" + codeEDC2);
                    mouvementCourant.setIsPrestation(isPrestation);
                    mouvementCourant.setIsPrestationTransfertServer(isPrestation);

                    mouvementCourant.setLibelleNC("");
                    mouvementCourant.setClefParkingMobile(0);

                    mouvementCourant.setCoordonneX(coordonneX);
                    mouvementCourant.setCoordonneY(coordonneY);

                    mouvementCourant.setNumParcCamion(numParcCamion);
                    mouvementCourant.setImmatriculationCamion(immatriculationCamionMouv);

                    mouvementCourant.setClefPeriode(clefPeriode);
                    mouvementCourant.setCodeTrackDechet("");
                    mouvementCourant.setIsCodeTrackDechetSend(false);
                    mouvementCourant.setIsTauxRemplissageModifier(false);
                    mouvementCourant.setQteUnitaire(0);

                    mouvementCourant.setClefZoneChantier(clefZoneChantier);
                    mouvementCourant.setIsCompactageRealisation(false);
                    mouvementCourant.setClefTournee(clefTournee);
                    mouvementCourant.setClefTourneeParent(clefTourneeParent);
                    //setPositionTournee
                    mouvementCourant.setPositionTournee(positionTournee);
                    mouvementCourant.setIsTourneeDemarrer(false);
                    mouvementCourant.setMontantFact(mtFact);
                    mouvementCourant.setNombrePhotoEtSignature(0);
                    mouvementCourant.setListClefBenneCompactage("");
                    mouvementCourant.setIsNumBenneEditionBloque(isNumBenneEditionBloqueMobile);
                    mouvementCourant.setIsTransfertNumBenneEditionBloque(false);
                    mouvementCourant.setIsBonCompactage(false);
                    mouvementCourant.setNumBenneDepMouv(numBenneDepMouv);
                    mouvementCourant.setNumBenneRetMouv(numBenneRetMouv);
                    mouvementCourant.setClefNumBenneDepMouv(clefNumBenneDepMouv);
                    mouvementCourant.setClefNumBenneRetMouv(clefNumBenneRetMouv);
                    mouvementCourant.setPositionTournee(positionTournee);
                    // addMouvCourant modifies this same object when merging, so the CMR built
                    // below sees the merged values and the stored id.
                    addMouvCourant(mouvementCourant);

                    // Chargement de la table contenant

                    final JSONArray contenantJSONArray = dateMouvJSON.getJSONArray("listContenant");
                    // Each container is passed to Utils.addContenantToDB with
                    // ClefOrigineReleveTaux and ClefArticleNouveau set to 0; the other values come
                    // from the JSON.
                    if (contenantJSONArray.length() > 0) {
                        for (int j = 0; j < contenantJSONArray.length(); j++) {
                            final JSONObject contenantJSON = contenantJSONArray.getJSONObject(j);
                            final int clefBenneChantier = contenantJSON.getInt("clefBenneChantier");
                            final int clefBenne = contenantJSON.getInt("clefBenne");
                            final int clefTypeBenne = contenantJSON.getInt("clefTypeBenne");
                            final String typeBenne = contenantJSON.getString("typeBenne");
                            final int clefCubageBenne = contenantJSON.getInt("clefCubageBenne");
                            final double cubageBenne = contenantJSON.getInt("cubageBenne");
                            final String unite = contenantJSON.getString("unite");
                            final boolean isGroupeBenneContenant = contenantJSON.getBoolean("isGroupeBenne");
                            final String libelleArticle = contenantJSON.getString("libelleArticle");
                            final String numBenne = contenantJSON.getString("numBenne");
                            final int clefTypeReleve = contenantJSON.getInt("clefTypeReleve");
                            final int clefArticleOrigine = contenantJSON.getInt("clefArticleOrigine");
                            final boolean isGroupeArticle = contenantJSON.getBoolean("isGroupeArticle");

                            Contenant contenant = new Contenant();
                            contenant.setNumBon(clefBon);
                            contenant.setClefBon(Integer.valueOf(numBon));
                            contenant.setClefBenneChantier(clefBenneChantier);
                            contenant.setClefBenne(clefBenne);
                            contenant.setClefTypeBenne(clefTypeBenne);
                            contenant.setTypeBenne(typeBenne);
                            contenant.setClefCubageBenne(clefCubageBenne);
                            contenant.setCubageBenne(cubageBenne);
                            contenant.setUnite(unite);
                            contenant.setIsGroupeBenne(isGroupeBenneContenant);
                            contenant.setLibelleArticle(libelleArticle);
                            contenant.setNumBenne(numBenne);
                            contenant.setClefTypeReleve(clefTypeReleve);
                            contenant.setClefOrigineReleveTaux(0);
                            contenant.setClefArticleOrigine(clefArticleOrigine);
                            contenant.setClefArticleNouveau(0);
                            contenant.setIsGroupeArticle(isGroupeArticle);

                            Utils.addContenantToDB(contenant);

                        }
                    }

                    final JSONArray posteEquipeJSONArray = dateMouvJSON.getJSONArray("listPoste");
                    // Team rows of the bon are deleted before the downloaded ones are inserted, so
                    // an empty list leaves the bon without team rows.
                    deleteAllPosteEquipeByClefBon(Integer.parseInt(numBon));
                    if (posteEquipeJSONArray.length() > 0) {
                        for (int n = 0; n < posteEquipeJSONArray.length(); n++) {
                            final JSONObject posteEquipeJSON = posteEquipeJSONArray.getJSONObject(n);
                            final int clefChauffeurPonct = posteEquipeJSON.getInt("clefChauffeur");
                            final String nomChauffeurPonct = posteEquipeJSON.getString("nom");
                            final String posteChauffeurPonct = posteEquipeJSON.getString("poste");
                            PosteEquipeMouv posteEquipeMouv = new PosteEquipeMouv();
                            posteEquipeMouv.setClefBon(Integer.parseInt(numBon));
                            posteEquipeMouv.setClefChauffeurPonct(clefChauffeurPonct);
                            posteEquipeMouv.setNomChauffeurPonct(nomChauffeurPonct);
                            posteEquipeMouv.setPosteChauffeurPonct(posteChauffeurPonct);
                            mPosteEquipeMouvDao.insertOrReplace(posteEquipeMouv);
                        }

                    }

                    final JSONArray ficheArticleJSONArray = dateMouvJSON.getJSONArray("ficheArticles");
                    // Article forms nest three levels: a form per article, detail fields per form,
                    // and list values per field. Each level goes through its add helper, which
                    // updates a row with the same keys instead of duplicating it.
                    for (int n = 0; n < ficheArticleJSONArray.length(); n++) {
                        final JSONObject ficheArticleJSON = ficheArticleJSONArray.getJSONObject(n);

                        final String libelleArticle = ficheArticleJSON.getString("libelleArticle");
                        final int clefArticle = ficheArticleJSON.getInt("clefArticle");

                        FicheArticle ficheArticle = new FicheArticle();
                        ficheArticle.setLibelleArticle(libelleArticle);
                        ficheArticle.setClefArticle(clefArticle);
                        ficheArticle.setClefBon(mouvementCourant.getClefBon());
                        addFicheArticle(ficheArticle);

                        final JSONArray detailFicheArticleJSONArray = ficheArticleJSON.getJSONArray("listDetailFicheArticle");
                        for (int o = 0; o < detailFicheArticleJSONArray.length(); o++) {
                            final JSONObject detailFicheArticleJSON = detailFicheArticleJSONArray.getJSONObject(o);

                            final int position = detailFicheArticleJSON.getInt("position");
                            final boolean isLectureCB = detailFicheArticleJSON.getBoolean("lectureCB");
                            final String libelle = detailFicheArticleJSON.getString("libelle");
                            final int clefFicheArticle = detailFicheArticleJSON.getInt("clefFicheArticle");
                            final int clefTypeChamp = detailFicheArticleJSON.getInt("clefTypeChamp");

                            FicheArticleDetail detailFicheArticle = new FicheArticleDetail();
                            detailFicheArticle.setPosition(position);
                            detailFicheArticle.setLibelle(libelle);
                            detailFicheArticle.setIsLectureCB(isLectureCB);
                            detailFicheArticle.setClefArticle(ficheArticle.getClefArticle());
                            detailFicheArticle.setClefFicheArticle((long) clefFicheArticle);
                            detailFicheArticle.setClefTypeChamp(clefTypeChamp);
                            detailFicheArticle.setClefBon(mouvementCourant.getClefBon());
                            // The detail takes the article key from the form and the bon from the
                            // movement, which are two of its three lookup keys.
                            addListDetailFicheArticle(detailFicheArticle);

                            final JSONArray listFicheArticleJSONArray = detailFicheArticleJSON.getJSONArray("listFicheArticle");
                            for (int p = 0; p < listFicheArticleJSONArray.length(); p++) {
                                final JSONObject listficheArticleJSON = listFicheArticleJSONArray.getJSONObject(p);

                                ListFicheArticle listFicheArticle = new ListFicheArticle();
                                final int clefListeFicheArticle = listficheArticleJSON.getInt("clefListeFicheArticle");
                                final String libelle2 = listficheArticleJSON.getString("libelleListFicheArticle");
                                listFicheArticle.setClefFicheArticle((long) clefFicheArticle);
                                listFicheArticle.setClefListeFicheArticle(clefListeFicheArticle);
                                listFicheArticle.setLibelle(libelle2);
                                addListFicheArticle(listFicheArticle);
                            }
                        }
                    }

                    final JSONArray fichePrestationJSONArray = dateMouvJSON.getJSONArray("fichePrestations");
                    // Prestation forms follow the same three-level nesting, keyed by
                    // ClefTypeContenant instead of the article.
                    for (int n = 0; n < fichePrestationJSONArray.length(); n++) {
                        final JSONObject fichePrestationJSON = fichePrestationJSONArray.getJSONObject(n);

                        final String libelleContenant = fichePrestationJSON.getString("libelleContenant");
                        final int clefTypeContenant = fichePrestationJSON.getInt("clefTypeContenant");

                        FichePrestation fichePrestation = new FichePrestation();
                        fichePrestation.setClefTypeContenant(clefTypeContenant);
                        fichePrestation.setLibelleTypeContenant(libelleContenant);
                        fichePrestation.setClefBon(mouvementCourant.getClefBon());
                        addFichePrestation(fichePrestation);

                        final JSONArray detailFichePrestationJSONArray = fichePrestationJSON.getJSONArray("listDetailFichePrestation");
                        for (int o = 0; o < detailFichePrestationJSONArray.length(); o++) {
                            final JSONObject detailFichePrestationJSON = detailFichePrestationJSONArray.getJSONObject(o);

                            final int position = detailFichePrestationJSON.getInt("position");
                            final boolean isLectureCB = detailFichePrestationJSON.getBoolean("lectureCB");
                            final String libelle = detailFichePrestationJSON.getString("libelle");
                            final int clefFichePrestation = detailFichePrestationJSON.getInt("clefFichePrestation");
                            final int clefTypeChamp = detailFichePrestationJSON.getInt("clefTypeChamp");

                            FichePrestationDetail detailFichePrestation = new FichePrestationDetail();
                            detailFichePrestation.setPosition(position);
                            detailFichePrestation.setLibelle(libelle);
                            detailFichePrestation.setIsLectureCB(isLectureCB);
                            detailFichePrestation.setClefTypeContenant(fichePrestation.getClefTypeContenant());
                            detailFichePrestation.setClefFichePrestation((long) clefFichePrestation);
                            detailFichePrestation.setClefTypeChamp(clefTypeChamp);
                            detailFichePrestation.setClefBon(mouvementCourant.getClefBon());
                            addListDetailFichePrestation(detailFichePrestation);

                            final JSONArray listFichePrestationJSONArray = detailFichePrestationJSON.getJSONArray("listFichePrestation");
                            for (int p = 0; p < listFichePrestationJSONArray.length(); p++) {
                                final JSONObject listFichePrestationJSON = listFichePrestationJSONArray.getJSONObject(p);

                                ListFichePrestation listFichePrestation = new ListFichePrestation();
                                final int clefListeFichePrestation = listFichePrestationJSON.getInt("clefListeFichePrestation");
                                final String libelle2 = listFichePrestationJSON.getString("libelleListFichePrestation");
                                listFichePrestation.setClefFichePrestation((long) clefFichePrestation);
                                listFichePrestation.setClefListeFichePrestation(clefListeFichePrestation);
                                listFichePrestation.setLibelle(libelle2);
                                addListFichePrestation(listFichePrestation);
                            }

                        }
                    }

                    // Stockage du détail du mouvement

                    final JSONArray detailsMouvJSONArray = dateMouvJSON.getJSONArray("detailsMouv");
                    // Gathers the ClefBenneChantiers of every detail in this download, so
                    // Utils.deleteAncienDetailMouv receives them after the loop.
                    List<Long> clefBenneChantierList = new ArrayList<>();
                    for (int m = 0; m < detailsMouvJSONArray.length(); m++) {
                        final JSONObject detailsMouvJSON = detailsMouvJSONArray.getJSONObject(m);
                        final int qteContenant = detailsMouvJSON.getInt("qteContenant");
                        final boolean isUnitaire = detailsMouvJSON.getBoolean("unitaire");
                        final boolean isGroupeArticle = detailsMouvJSON.getBoolean("isGroupeArticle");
                        final String cubageBenne = detailsMouvJSON.getString("cubage");
                        final long clefBenneChantier = detailsMouvJSON.getLong("clefBenneChantiers");
                        final long clefTypeContenant = detailsMouvJSON.getLong("clefTypeContenant");
                        final String nomTypeContenant = detailsMouvJSON.getString("nomTypeContenant");
                        final String codeBennesMouv = detailsMouvJSON.getString("codeBennes");
                        final String typeBenneMouv = detailsMouvJSON.getString("typeBenne");
                        final String clefBenneMouv = detailsMouvJSON.getString("clefBenne");
                        final String clefBenneAPoser = detailsMouvJSON.getString("clefBenneAPoser");
                        final String infoBenneChantier = detailsMouvJSON.getString("infoBenneChantiers");
                        final int operationMouv = detailsMouvJSON.getInt("operation");
                        final String libelleOperationMouv = detailsMouvJSON.getString("libelleOperation");
                        final String uniteMouv = detailsMouvJSON.getString("unite");
                        final int clefTypeBenne = detailsMouvJSON.getInt("clefTypeBenne");
                        final int clefCubageBenne = detailsMouvJSON.getInt("clefCubage");
                        final boolean isCompactage = detailsMouvJSON.getBoolean("isCompactage");
                        final boolean isFichePrestationParPage = detailsMouvJSON.getBoolean("isFichePrestationParPage");

                        final boolean isOperationSurBenneEnPlace = detailsMouvJSON.getBoolean("isOperationSurBenneEnPlace");
                        final boolean isOperationSupp = detailsMouvJSON.getBoolean("isOperationSupp");

                        DetailsMouvement detailsMouv = new DetailsMouvement();
                        detailsMouv.setQteContenant(qteContenant);
                        detailsMouv.setIsUnitaire(isUnitaire);
                        detailsMouv.setCubageBenne(cubageBenne);
                        detailsMouv.setClefBenneChantiers(clefBenneChantier);
                        detailsMouv.setClefTypeContenant(clefTypeContenant);
                        detailsMouv.setNomTypeContenant(nomTypeContenant);
                        detailsMouv.setCodeBennes(codeBennesMouv);
                        detailsMouv.setClefTypeBenne(clefTypeBenne);
                        detailsMouv.setClefCubageBenne(clefCubageBenne);
                        detailsMouv.setTypeBenne(typeBenneMouv);
                        // clefBenne and clefBenneAPoser arrive as text and are parsed as longs.
                        detailsMouv.setClefBenne(Long.parseLong(clefBenneMouv));
                        detailsMouv.setClefBenneAPoser(Long.parseLong(clefBenneAPoser));
                        detailsMouv.setInfoBenneChantier(infoBenneChantier);
                        detailsMouv.setClefBon(mouvementCourant.getClefBon());
                        detailsMouv.setCodeBennesDeposer("");
                        detailsMouv.setNumBenneDeposer("");
                        detailsMouv.setNumBenneRetirer("");
                        detailsMouv.setOperation(operationMouv);
                        detailsMouv.setLibelleOperation(libelleOperationMouv);
                        detailsMouv.setIsGroupeArticle(isGroupeArticle);
                        // State keys start at 0 and bin numbers empty; addDetailsMouv restores the
                        // driver's values for a stored detail.
                        detailsMouv.setClefTypeEtatBenneDeposee(0);
                        detailsMouv.setClefTypeEtatBenneRetiree(0);
                        detailsMouv.setUnite(uniteMouv);
                        detailsMouv.setIsCompactage(isCompactage);
                        detailsMouv.setIsOperationSurBenneEnPlace(isOperationSurBenneEnPlace);
                        detailsMouv.setIsOperationSupp(isOperationSupp);
                        detailsMouv.setClefTournee(clefTournee);
                        detailsMouv.setIsFichePrestationParPage(isFichePrestationParPage);
                        detailsMouv.setIsNewBenne(false);
                        // addDetailsMouv keeps the driver's bin numbers, quantity and states when
                        // the detail already exists.
                        addDetailsMouv(detailsMouv);

                        clefBenneChantierList.add(clefBenneChantier);

                        final JSONArray xArticleJSONArray = detailsMouvJSON.getJSONArray("listArticleMobile");
                        Log.e("Ecobm", "listXArticleJSON" + xArticleJSONArray);
                        List<Long> articleMobileClefList = new ArrayList<>();
                        for (int n = 0; n < xArticleJSONArray.length(); n++) {
                            final JSONObject xArticleJSON = xArticleJSONArray.getJSONObject(n);
                            final String qtePrevisionnelle = xArticleJSON.getString("qtePrevisionnelle");
                            final long clefArticle = xArticleJSON.getLong("clefArticle");
                            final double tarifArticle = xArticleJSON.getDouble("tarifArticle");
                            final String codeArticle = xArticleJSON.getString("codeArticle");
                            final String libelleArticle = xArticleJSON.getString("libelleArticle");
                            final String libelleUnite = xArticleJSON.getString("libelleUnite");
                            final String nomExutoireArticle = xArticleJSON.getString("nomExutoire");
                            final long clefExutoireArticle = xArticleJSON.getLong("clefExutoire");
                            final String adresse1ExutoireArticle = xArticleJSON.getString("adresse1Exutoire");
                            final String adresse2ExutoireArticle = xArticleJSON.getString("adresse2Exutoire");
                            final String adresse3ExutoireArticle = xArticleJSON.getString("adresse3Exutoire");
                            final String CPExutoireArticle = xArticleJSON.getString("cpExutoire");
                            final String villeExutoireArticle = xArticleJSON.getString("villeExutoire");
                            final boolean isDis = xArticleJSON.getBoolean("isDIS");
                            final boolean isFicheArticleParPage = xArticleJSON.getBoolean("isFicheArticleParPage");
                            final String numBSDDTrackDechetsFromJSON = xArticleJSON.getString("numBSDDTrackDechets");
							
                            AssoArticlesMouv articlesMouv = new AssoArticlesMouv();
                            articlesMouv.setQtePrevisionnelle(qtePrevisionnelle);
                            articlesMouv.setClefArticle(clefArticle);
                            articlesMouv.setTarifArticle(tarifArticle);
                            articlesMouv.setCodeArticle(codeArticle);
                            articlesMouv.setLibelleArticle(libelleArticle);
                            articlesMouv.setLibelleUnite(libelleUnite);
                            articlesMouv.setClefBon(mouvementCourant.getClefBon());
                            // Article lines take bon, ClefBenneChantier and tour from the movement
                            // and detail, which are the keys isAssoExistInDB matches together with
                            // the article.
                            articlesMouv.setClefBenneChantier(detailsMouv.getClefBenneChantiers());
                            articlesMouv.setClefTypeCont(clefTypeContenant);
                            articlesMouv.setClefMouvCourant(mouvementCourant.getClefMouvCourant());
                            articlesMouv.setClefExutoire(clefExutoireArticle);
                            articlesMouv.setNomExutoire(nomExutoireArticle);
                            articlesMouv.setAdresse1Exutoire(adresse1ExutoireArticle);
                            articlesMouv.setAdresse2Exutoire(adresse2ExutoireArticle);
                            articlesMouv.setAdresse3Exutoire(adresse3ExutoireArticle);
                            articlesMouv.setCpExutoire(CPExutoireArticle);
                            articlesMouv.setVilleExutoire(villeExutoireArticle);
                            articlesMouv.setIsDIS(isDis);
                            articlesMouv.setClefTournee(clefTournee);
                            articlesMouv.setIsFicheArticleParPage(isFicheArticleParPage);
                            // New lines start with IsNewArtBenne true; on update, addAssoArticleBM
                            // keeps the stored flag.
                            articlesMouv.setIsNewArtBenne(true);

                            articlesMouv.setNumBSDDTrackdechets(numBSDDTrackDechetsFromJSON);
                            addAssoArticleBM(articlesMouv);
                            articleMobileClefList.add(clefArticle);
                        }
                        // Receives the article keys of this detail together with its
                        // ClefBenneChantier, bon and tour.
                        Utils.deleteAncienAssoArticle(articleMobileClefList, clefBenneChantier, Long.parseLong(numBon), clefTournee);
                    }
                    // Receives the ClefBenneChantiers of every detail of this movement, with its
                    // bon and tour.
                    Utils.deleteAncienDetailMouv(clefBenneChantierList, Long.parseLong(numBon), clefTournee);

                    // The CMR PDF is rebuilt on each run for movements still to do, or for
                    // realised ones when AFFICHERMOUVREALISE is active. An existing file is
                    // deleted and rebuilt from cmr/cmr_model.pdf.
                    if (isCmr && (!isRealise || (isRealise && afficherMouvRealise))) {
                        String cmrPath = storagePath + "/cmr/";
                        File folder = new File(cmrPath);
                        if (!folder.exists())
                            folder.mkdirs();

                        File cmrFile = new File(folder, "CMR_" + clefBon + ".pdf");
                        if (cmrFile.exists())
                            cmrFile.delete();

                        Utils.addContentToCMR(this.activity, mouvementCourant, nomSociete,
                                cmrPath + "cmr_model.pdf",
                                cmrPath + "CMR_" + clefBon + ".pdf");
                    }

                }
                Date finMouv = new Date();
                Log.e("Ecobm", "parseJSONResponse Mouv  Fin = " + finMouv.toString());
                Log.e("Ecobm", "parseJSONResponse Mouv  Durée = " + (finMouv.getTime() -  debutMouv.getTime()));
            }
        }
        // Runs after every driver has been handled; a JSONException earlier in the parse ends the
        // method before this line.
        deleteAllMouvement(mouvementIDStmp);

    }

    // True when the file's canonical path starts with the folder's canonical path plus a
    // separator. Names such as '../x.pdf' therefore resolve outside and give false, and the folder
    // itself does not count as inside. An IOException while resolving also gives false.
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Method to send the logs not yet transferred to the server
     */
    public void updateAllLogsToServer(boolean isHttpSecure, String ipAdress, String portIP, String msisdn) {
        // Collects the logs not yet flagged as transferred, except the one SessionUserUtils
        // reports as currently being written, and posts them as one JSON list in 'listLog'.
        Log.e("Ecobm", "updateAllLogsToServer -DEBUT ");

        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    activity.getPackageName(), 0);
            Log.e("Ecobm", "Versionname = " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Cursor cursor;
        String selection;
        // Filtrer par Id dans la Table Log
        String columnIdFilter = LogEcoMobileDao.Properties.Id.columnName;

        // Filtrer sur les Logs Non Envoyés
        String columnTransfertServeurFilter = LogEcoMobileDao.Properties.IsTransfertServeur.columnName;
        selection = "" + columnTransfertServeurFilter + "<> " + 1 + "";

        //	Ne pas envoyé le log en cours d'ajout
        Log.e("Ecobm", "getCurrentLogId - " + SessionUserUtils.getCurrentLogId());
        // A current log id of 0 or below excludes nothing.
        if (SessionUserUtils.getCurrentLogId() > 0) {
            selection += " AND " + columnIdFilter + " <> " + SessionUserUtils.getCurrentLogId() + "";
        }

        cursor = db.query(logEcoMobileDao.getTablename(), logEcoMobileDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        List<LogEcoMobile> listLogEcoMobiles = new ArrayList<>();

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            // Without a positive driver key no log is collected, though the count logged below
            // still reports the cursor's rows.
            if (SessionUserUtils.getClefChauffeur() > 0) {
                do {
                    LogEcoMobile logEcoMobile = logEcoMobileDao.load(cursorDetails.getLong(0));
                    listLogEcoMobiles.add(logEcoMobile);
                } while (cursorDetails.moveToNext());
            }
        }
        Log.e("listLogEcoMobiles.count", "" + cursorDetails.getCount());
        cursorDetails.close();

        try {
            /** Logs a envoyer */
            if (listLogEcoMobiles.size() > 0) {

                String URL = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/save_log/";
                Log.e("URL Upload", "send group log = " + URL);

                // Envoyer la liste des Logs au serveur
                Gson gson = new Gson();
                String listLogsEcoMobilesGson = gson.toJson(listLogEcoMobiles);

                Log.e("log send", "listLog=" + listLogsEcoMobilesGson);

                Map<String, String> params = new HashMap<>();
                params.put("listLog", listLogsEcoMobilesGson);
                // The parameters map is built once here and reused as it is if a 403 retry
                // happens.
                updateAllLogsToServerRequest(URL, listLogEcoMobiles, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method code 1 is Volley's POST. Any non-null response flags every log of the list as
    // transferred; deleteAllLogSend removes flagged logs later.
    private void updateAllLogsToServerRequest(String URL, List<LogEcoMobile> listLogEcoMobiles, Map<String, String> params) {
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).
                getString("token", "0");

        MyStringRequest postRequest = new MyStringRequest(token, 1, URL,
                response -> {
                    Log.e("log send", "response send log=" + response);

                    if (response != null) {
                        for (int i = 0; i < listLogEcoMobiles.size(); i++) {

                            // get Log
                            LogEcoMobile obj = listLogEcoMobiles.get(i);

                            // Changer log à deja envoyé
                            obj.setIsTransfertServeur(true);
                            logEcoMobileDao.insertOrReplace(obj);
                        }
                    }
                },
                error -> {
                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                        // On a 403 the token is refreshed and the same list and parameters are
                        // sent again with a token reread from preferences.
                        Utils.refreshToken(activity, () -> updateAllLogsToServerRequest(URL, listLogEcoMobiles, params));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        ECOBMApplication.getInstance().addToRequestQueue(postRequest, 20000);
    }

    /**
     * Methode pour supprimer les logs qui ont deja été envoyés au serveur
     */
    public void deleteAllLogSend() {
        // Deletes every log whose transfer flag is not 0, loading each one by id first.
        Cursor cursor;
        String selection;

        // Filtrer sur les Logs déjà Envoyés
        String columnTransfertServeurFilter = LogEcoMobileDao.Properties.IsTransfertServeur.columnName;
        selection = "" + columnTransfertServeurFilter + "<> " + 0 + "";

        cursor = db.query(logEcoMobileDao.getTablename(), logEcoMobileDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                LogEcoMobile logEcoMobile = logEcoMobileDao.load(cursorDetails.getLong(0));
                logEcoMobileDao.delete(logEcoMobile);
            } while (cursorDetails.moveToNext());
        }

        cursorDetails.close();
    }

    public void sendNumBenneEditionBloque(boolean isHttpSecure, String ipAdress, String portIP){
        // Uploads the container rows of movements whose bin number edition is locked and the lock
        // not yet sent, that are not finished, that are not prestations or whose prestation is
        // transferred, and that have ClefTournee 0. Rows are gathered only when 'saisieNumBenne'
        // or 'modifQteContenant' is active. They are gathered with the transfer filter on and
        // posted with isSendOnHorodatage true.
        Log.e("Ecobm", "LoadingTask.sendNumBenneEditionBloque - DEBUT");

        Cursor cursor;
        String selection;

        // Filtrer sur Mouvement Courant Non Envoyé au serveur
        String columnTransfertEtDocRepriseFilter = MouvementCourantDao.Properties.IsNumBenneEditionBloque.columnName;


        String columnTransfertNumBenneFilter = MouvementCourantDao.Properties.IsTransfertNumBenneEditionBloque.columnName;
        String columnTransfertPrestaTermineFilter = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;
        String columnTransfertPrestationFilter = MouvementCourantDao.Properties.IsPrestation.columnName;
        String columnTransfertPresTransfertser = MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName;
        String columnClefTourneeFilter = MouvementCourantDao.Properties.ClefTournee.columnName;

        selection = "" + columnTransfertEtDocRepriseFilter + "= 1 AND " + columnTransfertNumBenneFilter + " <> 1 AND "+columnTransfertPrestaTermineFilter +"= 0 AND "+
                "(" + columnTransfertPrestationFilter + " <> 1 OR " +
                "(" + columnTransfertPrestationFilter + " <> 0 AND " +
                columnTransfertPresTransfertser + " <> 0)) AND " +
                columnClefTourneeFilter + " = 0 ";

        // Filtrer sur La clef Tournée
        cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        List<MouvementCourant> listMouvementARealiser = new ArrayList<>();

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                MouvementCourant mouvementCourant = mouvementCourantDao.load(cursorDetails.getLong(0));
                listMouvementARealiser.add(mouvementCourant);
            } while (cursorDetails.moveToNext());
        }
        // The cursor is closed before getAllBenneChantierToSend reassigns cursorDetails inside the
        // loop.
        cursorDetails.close();

        try{
            if (listMouvementARealiser.size() > 0) {
                List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile = new ArrayList<>();

                Utils.getParamEcoBM("isSynchroTpsReelNumBenne");

                for (int i = 0; i < listMouvementARealiser.size(); i++) {
                    MouvementCourant mouvementCourant4Send = listMouvementARealiser.get(i);
                    Log.e("Ecobm", "listMouvementARealiser "+i+" clefBon = "+mouvementCourant4Send.getClefBon());

                    // send to server BenneChantier
                    if (Utils.getParamEcoBM("saisieNumBenne") || Utils.getParamEcoBM("modifQteContenant")) {
                        listAssoMouvCourantBenneChantierMobile.addAll(this.getAllBenneChantierToSend(mouvementCourant4Send,
                                mouvementCourant4Send.getIsTransfertNumBenneEditionBloque(), false));
                    }

                    //	Envoyer les numéros de benne au serveur
                    if (listAssoMouvCourantBenneChantierMobile.size() > 0) {
                        this.updateAllBenneChantierToServer(listAssoMouvCourantBenneChantierMobile, true, ipAdress, portIP, isHttpSecure);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Methode pour envoyer les Mouvs en attente
     *
     */
    public void realizeAllMouvementStandBy(boolean isHttpSecure, String ipAdress, String portIP) {

        // Finds finished movements not yet transferred, limited to non-prestations or transferred
        // prestations with ClefTournee 0. Each one's new containers, photos, rates, collection
        // data and optional tracking code are sent directly. Its article quantities, exutoires,
        // container rows and forms are gathered into batched uploads, and finally the movement
        // list is posted to the finish endpoint.
        Log.e("Ecobm", "LoadingTask.realizeAllMouvementStandBy - DEBUT");

        Cursor cursor;
        String selection;

        // Filtrer sur Mouvement Courant Non Envoyé au serveur
        String columnTransfertServeurFilter = MouvementCourantDao.Properties.IsTransfertServeur.columnName;
        String columnTransfertServeurPresTermine = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;
        String columnTransfertPrestationFilter = MouvementCourantDao.Properties.IsPrestation.columnName;
        String columnTransfertPresTransfertser = MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName;
        String columnClefTourneeFilter = MouvementCourantDao.Properties.ClefTournee.columnName;

        // Example: a finished, unsent, non-prestation movement with ClefTournee 0 qualifies; the
        // same movement with ClefTournee 12 or IsPrestationTerminee 0 does not.
        selection = "" + columnTransfertServeurFilter + " <> " + 1 + " AND " +
                "" + columnTransfertServeurPresTermine + "<> " + 0 + " AND " +
                "(" + columnTransfertPrestationFilter + " <> " + 1 + " OR " +
                "(" + columnTransfertPrestationFilter + " <> " + 0 + " AND" +
                " " + columnTransfertPresTransfertser + " <> " + 0 + ")) AND " +
                columnClefTourneeFilter + " = 0 ";

        // Filtrer sur La clef Tournée
        cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        List<MouvementCourant> listMouvementARealiser = new ArrayList<>();

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                MouvementCourant mouvementCourant = mouvementCourantDao.load(cursorDetails.getLong(0));
                listMouvementARealiser.add(mouvementCourant);
            } while (cursorDetails.moveToNext());
        }

        // Closed before the helpers below reassign cursorDetails.
        cursorDetails.close();

        try {

            Log.e("Ecobm", "listMouvementARealiser.size() = " + listMouvementARealiser.size());

            // Trucks of movements in progress are sent when 'choixCamion' is on, even when no
            // movement qualifies.
            if (Utils.getParamEcoBM("choixCamion")) {
                Log.e("Ecobm", "Appel LoadingTask.sendCamionMouvEnCourToServer");
                Utils.sendCamionMouvEnCourToServer(this.activity, ipAdress, portIP, isHttpSecure);
            }

            /** MouvementCourant a envoye */
            if (listMouvementARealiser.size() > 0) {
                List<AssoArticlesMouv> listAssoArticlesMouv = new ArrayList<>();
                List<AssoArticlesMouv> listAssoArticlesExutoireMouv = new ArrayList<>();
                List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile = new ArrayList<>();
                List listBonFicheArticle = new ArrayList<>();
                List listBonFichePrestation = new ArrayList<>();

                for (int i = 0; i < listMouvementARealiser.size(); i++) {

                    // get MouvementCourant
                    MouvementCourant mouvementCourant4Send = listMouvementARealiser.get(i);
                    Log.e("Ecobm", "listMouvementARealiser "+i+" clefBon = "+mouvementCourant4Send.getClefBon());

                    // Gestion nouveau contenant
                    Log.e("Ecobm", "Appel LoadingTask.sendNewContenantToServer");
                    Utils.sendNewContenantToServer(this.activity, mouvementCourant4Send, ipAdress, portIP, isHttpSecure);

                    // Pour chaque mouvement recuperer chaque details de mouvement
                    List<DetailsMouvement> listDetailMouv = getListMouvementsAFinaliser(mouvementCourant4Send.getClefBon(), false);
                    Log.e("Ecobm", "Appel LoadingTask.listDetailMouv = " + listDetailMouv);

                    // Pour chaque Mouvement créer une variable ListAssoArticleMouv(Qte)
                    for (int j = 0; j < listDetailMouv.size(); j++) {
                        // get DetailMouvement
                        DetailsMouvement detailsMouvement = listDetailMouv.get(j);

                        // recuperer liste des articles correspondant a cette Benne
                        if (Utils.getParamEcoBM("modifQteArticle")) {
                            // Quantities are gathered per detail only when 'modifQteArticle' is
                            // active. Exutoires are gathered only for grouped-article details when
                            // 'modifExutoire' is active.
                            listAssoArticlesMouv.addAll(this.getAllArticleToSend(mouvementCourant4Send.getClefBon(), detailsMouvement.getClefBenneChantiers(), false, "Qte"));
                        }

                        if (Utils.getParamEcoBM("modifExutoire")) {
                            if (detailsMouvement.getIsGroupeArticle()) {
                                listAssoArticlesExutoireMouv.addAll(this.getAllArticleToSend(mouvementCourant4Send.getClefBon(), detailsMouvement.getClefBenneChantiers(), false, "Exu"));
                            }
                        }
                    }

                    // send to server BenneChantier
                    if (Utils.getParamEcoBM("saisieNumBenne") || Utils.getParamEcoBM("modifQteContenant")) {
                        // The movement's IsTransfertNumBenneEditionBloque value is passed as
                        // forceAll, and isSendOnHoro false keeps the transfer filter on.
                        listAssoMouvCourantBenneChantierMobile.addAll(this.getAllBenneChantierToSend(mouvementCourant4Send, mouvementCourant4Send.getIsTransfertNumBenneEditionBloque(), false));
                    }

                    // Gestion des fiches Articles
                    listBonFicheArticle.addAll(this.getAllBonFicheToSend(mouvementCourant4Send.getClefBon(), false));

                    // Gestion des fiches Prestations
                    listBonFichePrestation.addAll(this.getAllBonFichePrestationToSend(mouvementCourant4Send.getClefBon(), false));

                    // Gestion des photos
                    Log.e("Ecobm", "Appel LoadingTask.updateAllInfosMouvement");
                    // Photos and the NC line go out per movement, not in a batch.
                    this.updateAllInfosMouvement(mouvementCourant4Send, ipAdress, portIP, isHttpSecure);

                    //Envoi Taux
                    Log.e("Ecobm", "Appel LoadingTask.sendTauxToServer");
                    Utils.sendTauxToServer(this.activity, mouvementCourant4Send, ipAdress, portIP, isHttpSecure);

                    // Gestion Collecte
                    Utils.sendCollecteToServer(this.activity, mouvementCourant4Send, ipAdress, portIP, isHttpSecure);

                    //Envoi Code Trackdechet BSDD
                    if(Utils.getParamEcoBM("signatureTrackDechet")) {
                        Log.e("Ecobm", "Appel LoadingTask.sendCodeTrackDechet");
                        Utils.sendCodeTrackDechet(this.activity,  ipAdress, portIP, isHttpSecure,mouvementCourant4Send);
                    }
                }

                Log.e("Ecobm", "Appel LoadingTask.realize - listAssoArticlesMouv = " + listAssoArticlesMouv);
                Log.e("Ecobm", "Appel LoadingTask.realize - listAssoArticlesExutoireMouv = " + listAssoArticlesExutoireMouv);
                Log.e("Ecobm", "Appel LoadingTask.realize - listAssoMouvCourantBenneChantierMobile = " + listAssoMouvCourantBenneChantierMobile);
                Log.e("Ecobm", "Appel LoadingTask.realize - listBonFicheArticle = " + listBonFicheArticle);
                Log.e("Ecobm", "Appel LoadingTask.realize - listBonFichePrestation = " + listBonFichePrestation);

                // Envoi des quantités des articles
                Log.e("Ecobm", "Appel LoadingTask.updateAllQteXArticleToServer");
                if (listAssoArticlesMouv.size() > 0) {
                    this.updateAllQteXArticleToServer(listAssoArticlesMouv, ipAdress, portIP, isHttpSecure);
                }

                // Envoi des bennes chantier
                Log.e("Ecobm", "Appel LoadingTask.updateAllBenneChantierToServer");
                if (listAssoMouvCourantBenneChantierMobile.size() > 0) {
                    this.updateAllBenneChantierToServer(listAssoMouvCourantBenneChantierMobile, false, ipAdress, portIP, isHttpSecure);
                }

                // Envoi des fiches articles
                Log.e("Ecobm", "Appel LoadingTask.updateAllBonFicheToServer");
                if (listBonFicheArticle.size() > 0) {
                    this.updateAllBonFicheToServer(listBonFicheArticle, ipAdress, portIP, isHttpSecure);
                }

                // Envoi des fiches prestations
                Log.e("Ecobm", "Appel LoadingTask.updateAllBonFichePrestationToServer");
                if (listBonFichePrestation.size() > 0) {
                    this.updateAllBonFichePrestationToServer(listBonFichePrestation, ipAdress, portIP, isHttpSecure);
                }

                // Envoi des exutoires
                Log.e("Ecobm", "Appel LoadingTask.updateAllExutoireXArticleToServer");
                if (listAssoArticlesExutoireMouv.size() > 0) {
                    this.updateAllExutoireXArticleToServer(listAssoArticlesExutoireMouv, ipAdress, portIP, isHttpSecure);
                }

                // Finaliser les mouvements sur le serveur
                Log.e("Ecobm", "List mouv to finish = " + listMouvementARealiser.toString());

                // The finish request is queued after the batches, but every request is
                // asynchronous. This code does not wait for the others before posting the
                // movements, and each success handler sets its own flags on its own schedule.
                String URL = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/finish/mouvement/";
                Log.e("Ecobm", "LoadingTask.realizeMouvement - URL FINISH MVTS:" + URL);

                //	Envoyer la liste des mouvement au serveur
                Gson gson = new Gson();
                String listMouvementARealiseJson = gson.toJson(listMouvementARealiser);

                Log.e("Ecobm", "listMouvement = " + listMouvementARealiseJson);

                Map<String, String> params = new HashMap<>();
                params.put("listMouvement", listMouvementARealiseJson);
                uploadMovementsRequest(activity, URL, listMouvementARealiser, mouvementCourantDao, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Ecobm", "LoadingTask.realizeAllMouvementStandBy - FIN");
    }

    // Posts the movements to finish. A response other than '0' flags each movement of the list as
    // transferred and saves it. The entities written are those loaded at selection time, so they
    // overwrite any change made to the rows in the meantime. On a 403 the same list and parameters
    // are resent after a token refresh.
    private static void uploadMovementsRequest(Activity activity, String URL, List<MouvementCourant> listMouvementARealiser, MouvementCourantDao mouvementCourantDao, Map<String, String> params) {
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).
                getString("token", "0");

        MyStringRequest myStringRequest = new MyStringRequest(token, 1, URL,
                response -> {
                    if (response != null && !response.trim().equals("0")) {
                        for (int i = 0; i < listMouvementARealiser.size(); i++) {

                            // get MouvementCourant
                            MouvementCourant obj = listMouvementARealiser.get(i);

                            // Changer mouvement à deja envoyé
                            obj.setIsTransfertServeur(true);
                            mouvementCourantDao.insertOrReplace(obj);
                            Log.e("Ecobm", "Appel LoadingTask.setIsTransfertServeur true - clefBon = " + obj.getClefBon());

                        }
                    }
                },
                error -> {
                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                        Utils.refreshToken(activity, () -> uploadMovementsRequest(activity, URL, listMouvementARealiser, mouvementCourantDao, params));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };

        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 20000);
    }


    // isRepeat true drops the transfer filter; deleteAllMouvement uses that to remove every info
    // row of a bon.
    private List<InfosMouvement> getAllInfoMouvToSend(long clefBon, boolean isRepeat) {

        List<InfosMouvement> listInfosMouv;
        Cursor cursor;
        String selection;

        // Filtre sur ClefBon
        String columnIsTransfertFilter = InfosMouvementDao.Properties.IsTransfertServeur.columnName;
        String columnClefBonFilter = InfosMouvementDao.Properties.ClefBon.columnName;

        if (!isRepeat) {
            selection = "" + columnClefBonFilter + " = " + clefBon + " AND " +
                    "" + columnIsTransfertFilter + " <> " + 1 + "";
        } else {
            selection = "" + columnClefBonFilter + " = " + clefBon + "";
        }

        cursor = db.query(infosMouvDao.getTablename(), infosMouvDao.getAllColumns(), selection, null, null, null, null);

        listInfosMouv = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                InfosMouvement infosMouvement = infosMouvDao.load(cursor.getLong(0));
                listInfosMouv.add(infosMouvement);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return listInfosMouv;
    }

    /**
     * Method to update List<InfosMouvement> to Server
     * Photo
     */
    public void updateAllInfosMouvement(MouvementCourant mouvementCourant, String ipAdress, String portIP, boolean isHttpSecure) {
        // Sends one movement's NC data and images. The images of storagePath/<NumBon>/ are listed;
        // when their count differs from NombrePhotoEtSignature, log event 20 is recorded. The NC
        // line is sent when a label is set, or when images exist and 'PhotoNC' is active, with
        // 'Prise photo' as the default label.
        Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Debut - ClefBon = " + mouvementCourant.getClefBon());
        Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Debut");

        UploadUtil uploadUtil = new UploadUtil();

        try {
            Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Recup images");

            long clefBon = mouvementCourant.getClefBon();

            String rep = storagePath + "/" + mouvementCourant.getNumBon() + "/";

            // Get Liste Images
            ArrayList<String> listImages = Utils.getListImagesNonConforme(rep, false, false);

            //Gestion des logs pour les images non envoyé a cause d'erreur d'appareil
            if (listImages.size() != mouvementCourant.getNombrePhotoEtSignature())
            {
                Date aujourdhui = new Date();
                SimpleDateFormat formatHeure = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
                String heure = formatHeure.format(aujourdhui);
                String date = formatDate.format(aujourdhui);
                Utils.insertLog(this.activity, 0L, SessionUserUtils.getCurrentLatitude(), SessionUserUtils.getCurrentLongitude(), 20, clefBon, (int)mouvementCourant.getClefBenneChantiers(), SessionUserUtils.getCurrentVitesse(),SessionUserUtils.getCurrentPrecision(),date, heure, false);
            }

            Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - listImagesNC = " + listImages.size());

            // Envoi Libellé NC ( si un libellé NC est saisi, ou si des photos NC existent et que le paramètre PhotoNC est actif )
            if ((mouvementCourant.getLibelleNC() != null && !mouvementCourant.getLibelleNC().trim().isEmpty()) || (listImages != null && !listImages.isEmpty() && Utils.getParamEcoBM("PhotoNC"))) {

                // Envoyer la ligne d'infos au serveur
                String libelle = "Prise photo";
                if (mouvementCourant.getLibelleNC() != null && !mouvementCourant.getLibelleNC().trim().isEmpty()) libelle = mouvementCourant.getLibelleNC();
                String urlNCToServer = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/send/nonconformite/";
                Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Envoi NC : " + libelle + " && URL = " + urlNCToServer);

                uploadUtil.uploadDataForm(activity, clefBon, mouvementCourant.getClefMouvCourant(), libelle, urlNCToServer);
            }

            String urlImageToServer = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/sendimage/nonconformite/";
            String urlMail = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/sendbsddregeneratebymail/";

            // The counters are passed before being increased. Example: images a.jpg,
            // sign_ecobennemobile_app_1.png and b.jpg are sent with (nbNC, nbSign) = (0,0), (1,0)
            // and (1,1).
            int nbNC = 0;
            int nbSign = 0;

            for (String image : listImages) {
                Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Image to send = " + image);
                InfosMouvement infosMouvement = Utils.getInfoMouv(mouvementCourant.getNumBon(), image);
                uploadUtil.uploadImage(this.activity, image, infosMouvement, mouvementCourant, urlImageToServer, urlMail, nbNC, nbSign);

                // Files named with the prefix 'sign_ecobennemobile_app_' count as signatures;
                // every other image counts as an NC image.
                if (!image.startsWith("sign_ecobennemobile_app_")) {
                    nbNC++;
                } else {
                    nbSign++;
                }
            }

            Log.e("Ecobm", "LoadingTask.updateInfosMouvement - Fin");

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Fin - ClefBon = " + mouvementCourant.getClefBon());
    }

    // 'Qte' selects the quantity transfer flag column and any other value the exutoire flag.
    // isRepeat true drops the flag test and returns every article line of the bon and
    // ClefBenneChantier.
    private List<AssoArticlesMouv> getAllArticleToSend(long clefBon, long clefBenneChantier, boolean isRepeat, String typeArticle) {
        List<AssoArticlesMouv> listAssoArticlesMouv;
        String columnFilterTransfertServ;
        Cursor cursor;
        String selection;

        // getAssoArticlesMouv
        if (typeArticle == "Qte") {
            columnFilterTransfertServ = AssoArticlesMouvDao.Properties.IsTransfertQteToServeur.columnName;
        } else {
            columnFilterTransfertServ = AssoArticlesMouvDao.Properties.IsTransfertExutoireToServeur.columnName;
        }

        // Filtre sur ClefBon et ClefBenneChantier
        String columnClefBonFilter = AssoArticlesMouvDao.Properties.ClefBon.columnName;
        String columnClefBenneChantierFilter = AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName;

        if (!isRepeat) {
            selection = "" + columnClefBonFilter + " = " + clefBon + " AND " +
                    "" + columnClefBenneChantierFilter + " = " + clefBenneChantier + " AND " +
                    "" + columnFilterTransfertServ + " <> " + 1 + "";
        } else {
            selection = "" + columnClefBonFilter + " = " + clefBon + " AND " +
                    "" + columnClefBenneChantierFilter + " = " + clefBenneChantier + "";
        }

        cursor = db.query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(), selection, null, null, null, null);
        listAssoArticlesMouv = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                AssoArticlesMouv assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
                listAssoArticlesMouv.add(assoArticlesMouv);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listAssoArticlesMouv;
    }

    // Posts article lines in 'listAssoArticleMouv'. A response other than '0' flags each line's
    // quantity as transferred. updateAllExutoireXArticleToServer below follows the same pattern
    // with its own path and flag.
    private void updateAllQteXArticleToServer(final List<AssoArticlesMouv> listAAM, String ip, String port, final boolean isHTTP) {
        try {
            if (listAAM.size() > 0) {
                String urlToSend = SessionUserUtils.createURLWithPortAndIP(isHTTP, ip + (!port.equals("") ? ":" + port : ""));
                String urlMAJQte = urlToSend + "EcoMobile/rest/ecomobile/ecobennemobile/save/x_qte_article/";
                Gson gsonAAM = new Gson();
                String listAssoArticleMouv = gsonAAM.toJson(listAAM);

                //On récupère le token
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                String tokenValue = sharedPreferences.getString("token", "0");

                Map<String, String> parameters = new HashMap<>();
                parameters.put("listAssoArticleMouv", listAssoArticleMouv);

                MyStringRequest myStringRequest = new MyStringRequest(tokenValue, Request.Method.POST, urlMAJQte,
                        response -> {
                            if (response != null && !response.trim().equals("0")) {
                                //on met à jour tous les états de transfert dans la table AssoArticlesMouv
                                for (int i = 0; i < listAAM.size(); i++) {
                                    AssoArticlesMouv aam = listAAM.get(i);
                                    aam.setIsTransfertQteToServeur(true);
                                    assoArticlesMouvDao.insertOrReplace(aam);
                                }
                            }
                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                                Utils.refreshToken(activity, () -> {
                                    updateAllQteXArticleToServer(listAAM, ip, port, isHTTP);
                                });
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        return parameters;
                    }
                };
                ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10_000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ecobm", "LoadingTask.updateAllQteXArticleToServer - FIN");
    }


    // Exutoire counterpart: a response other than '0' sets IsTransfertExutoireToServeur on each
    // line, and a 403 resends the same list after a token refresh.
    private void updateAllExutoireXArticleToServer(final List<AssoArticlesMouv> listAAM, String ip, String port, final boolean isHttp) {
        try {
            if (listAAM.size() > 0) {
                String urlToSend = SessionUserUtils.createURLWithPortAndIP(isHttp, ip + (!port.equals("") ? ":" + port : ""));
                String urlMAJExutoire = urlToSend + "EcoMobile/rest/ecomobile/ecobennemobile/save/x_exutoire_article/";

                Gson gsonSAA = new Gson();

                String listAssoArticleMouv = gsonSAA.toJson(listAAM);
                Log.e("Ecobm", "urlMAJExutoire = " + urlMAJExutoire);
                Log.e("Ecobm", "listAssoArticleMouv=" + listAssoArticleMouv);

                //On récupère le token
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                String tokenValue = sharedPreferences.getString("token", "0");

                Map<String, String> parameters = new HashMap<>();
                parameters.put("listAssoArticleMouv", listAssoArticleMouv);

                MyStringRequest myStringRequest = new MyStringRequest(tokenValue, Request.Method.POST, urlMAJExutoire,
                        response -> {
                            if (response != null && !response.trim().equals("0")) {
                                for (int i = 0; i < listAAM.size(); i++) {
                                    AssoArticlesMouv aam = listAAM.get(i);
                                    aam.setIsTransfertExutoireToServeur(true);
                                    assoArticlesMouvDao.insertOrReplace(aam);
                                }
                            }
                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                                Utils.refreshToken(activity, () -> {
                                    updateAllExutoireXArticleToServer(listAAM, ip, port, isHttp);
                                });
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        return parameters;
                    }
                };
                ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10_000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ecobm", "LoadingTask.updateAllQteXArticleToServer - FIN");
    }

    // Records a log event of type 1, or type 2 when isSecondaire is true. It uses the current
    // position, speed and precision from the session and the time formatted as HH:mm:ss and
    // yyyy-MM-dd. downloadResources passes zeros for the movement and the quantity.
    private void insertLogEcoMobile(long detailsMouv, long qteBenne, boolean isSecondaire) {
        int id = 1;
        if (isSecondaire) {
            id = 2;
        }
        long detailsArticle = 0;

        Date now = new Date();
        String heureEvt, dateEvt;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        heureEvt = sdf.format(now);

        sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateEvt = sdf.format(now);

        Utils.insertLog(activity, detailsArticle, SessionUserUtils.getCurrentLatitude(), SessionUserUtils.getCurrentLongitude(), id, detailsMouv, (int) qteBenne, SessionUserUtils.getCurrentVitesse(), SessionUserUtils.getCurrentPrecision(), dateEvt, heureEvt, false);
    }

    // Builds an unsaved Heures from the 'heures' object; every key read is required. A date that
    // does not parse as yyyy-MM-dd leaves DateCourant and DateCourantString unset, while the other
    // fields are still filled. Null strings become empty.
    private Heures loadHours(JSONObject jsonObject) throws JSONException {
        Heures heures = new Heures();

        if (jsonObject != null) {
            boolean isPause = jsonObject.getBoolean("pause");
            long clefChauffeur = jsonObject.getLong("clefChauffeur");
            String heureDebut = jsonObject.getString("heureDebut");
            String heureFin = jsonObject.getString("heureFin");
            String heureDebutPause = jsonObject.getString("heureDebutPause");
            String heureFinPause = jsonObject.getString("heureFinPause");
            long clefHeure = jsonObject.getLong("clefHeure");
            long clefCamion = jsonObject.getLong("clefCamion");
            String dateCourant = jsonObject.getString("dateCourant");

            String heureDebutPause2 = jsonObject.getString("heureDebutPause2");
            String heureFinPause2 = jsonObject.getString("heureFinPause2");
            boolean is2Pause = jsonObject.getBoolean("isPause2");
            try {
                heures.setDateCourant(new SimpleDateFormat("yyyy-MM-dd").parse(dateCourant));
                heures.setDateCourantString(dateCourant);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            heures.setClefHeure(clefHeure);
            heures.setClefChauffeur(clefChauffeur);
            heures.setHeureDebut(heureDebut != null ? heureDebut : "");
            heures.setHeureFin(heureFin != null ? heureFin : "");
            heures.setHeureDebutPause(heureDebutPause != null ? heureDebutPause : "");
            heures.setHeureFinPause(heureFinPause != null ? heureFinPause : "");
            heures.setClefCamion(clefCamion);
            heures.setIsPause(isPause);

            heures.setHeureDebutPause2(heureDebutPause2 != null ? heureDebutPause2 : "");
            heures.setHeureFinPause2(heureFinPause2 != null ? heureFinPause2 : "");
            heures.setIs2Pause(is2Pause);

        }


        return heures;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    // Runs on the UI thread after doInBackground, whether or not the server was reachable.
    @Override
    protected void onPostExecute(Integer id) {
        super.onPostExecute(id);
        finishedListener.onTaskFinished();
    }

    // Returns the details of a bon, read through a local cursor. Without includeSecondaires,
    // details with IsNewBenne true are left out, and a null IsNewBenne counts as false.
    public List<DetailsMouvement> getListMouvementsAFinaliser(long clefBon, boolean includeSecondaires) {
        List<DetailsMouvement> listMouvement = new ArrayList<>();
        Cursor curs = null;
        String wherecl = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon;

        curs = db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(),
                wherecl,
                null,
                null,
                null,
                null);

        if (curs != null && curs.moveToFirst()) {
            do {
                DetailsMouvement detailsMouvement = detailsMouvDao.load(curs.getLong(0));
                //Sans includeSecondaires, les nouvelles bennes sont écartées
                if (!includeSecondaires) {
                    if (!(detailsMouvement.getIsNewBenne() != null ? detailsMouvement.getIsNewBenne() : false))
                        listMouvement.add(detailsMouvement);
                } else
                    listMouvement.add(detailsMouvement);

            } while (curs.moveToNext());
        }

        curs.close();

        return listMouvement;
    }

    // True when the app version is equal to or later than the server's, comparing the normalised
    // strings. Example: app '1.10.2' against server '1.9' gives true.
    private boolean isUpToDate(String versionApp, String newVersion) {
        return normalisedVersion(versionApp).compareTo(normalisedVersion(newVersion)) >= 0;
    }

    // Splits on a dot and left-pads each part to five characters, so plain string order follows
    // numeric order part by part. Example: '1.10' gives '    1   10' and '1.9' gives '    1    9'.
    // In the second part '1' sorts after a space, so 1.10 is later. A shorter version that is a
    // prefix sorts first, so '1.2' is below '1.2.0'.
    public static String normalisedVersion(String version) {
        // Pattern.LITERAL makes '.' match only a dot; as a regular expression it would match every
        // character.
        String[] split = Pattern.compile(".", Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%5s", s));
        }

        return sb.toString();
    }

}
