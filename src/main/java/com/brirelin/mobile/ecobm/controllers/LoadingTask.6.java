package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BonFicheArticle;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.BonFichePrestation;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.LogHeures;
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
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    private Activity activity;
    private SQLiteDatabase db;
    private Cursor cursorDetails;

    private ChauffeursDao chauffeursDao;
    private MouvementCourantDao mouvementCourantDao;
    private LogEcoMobileDao logEcoMobileDao;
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
    private PeseePontBasculeDao peseeDao;
    private ExutoireDao exutoireDao;
    private ClientPrestationDao clientPrestationDao;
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

    /**
     * Sends every log hours row not yet flagged as transferred. Rows with an empty or blank
     * entered value are skipped and stay pending.
     */
    private void updateAllLogHoursToServer(final int clefTournee, final String horo, final String port, final boolean useHttps) {
        // The device's ANDROID_ID goes into the URL so the server can tell which device sent each
        // log entry.
        String mAndroidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        cursorDetails = db.query(logHeuresDao.getTablename(), logHeuresDao.getAllColumns(), LogHeuresDao.Properties.IsTransfertToServeur.columnName + " <> 1 ",
                null, null, null, null);
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            do {
                // Column 0 is taken as the row key. It is used to reload the full entity through
                // the DAO instead of reading each column from the cursor.
                LogHeures logHeures = logHeuresDao.load(cursorDetails.getLong(0));
                if (logHeures.getValeurSaisie() != null && !logHeures.getValeurSaisie().trim().isEmpty()) {
                    updateLogHoursToServer(logHeures.getId(), clefTournee, mAndroidId, logHeures.getChamps(), logHeures.getValeurSaisie(), logHeures.getDateSaisie(), logHeures.getHeureSaisie(), logHeures.getLatitudeCourant(), logHeures.getLongitudeCourant(), horo, port, useHttps);
                }
            } while (cursorDetails.moveToNext());
        }
        // The shared cursorDetails field is reused by several methods. Each of them closes it
        // before returning, so the field only holds an open cursor during a single query.
        cursorDetails.close();
    }

    /**
     * Sends every hours row not yet flagged as transferred. Rows without a positive id are
     * skipped.
     */
    private void updateHourToServer(final int clefTournee, final String horo, final String port, final boolean useHttps) {
        Cursor cursor = db.query(heuresDao.getTablename(), heuresDao.getAllColumns(), HeuresDao.Properties.IsTransfertServeur.columnName + " <> 1 ",
                null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Heures heures = heuresDao.load(cursor.getLong(0));
                if (heures != null && heures.getId() != null && heures.getId() > 0) {
                    // The date is sent as yyyy-MM-dd, for example 2020-03-05, because it becomes
                    // one segment of the URL path.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    updateHoursToServer(heures.getId(), heures.getClefHeure(), heures.getClefChauffeur(), heures.getClefCamion(), dateFormat.format(heures.getDateCourant()), heures.getHeureDebut(), heures.getHeureDebutPause(), heures.getHeureFinPause(), heures.getHeureFin(), heures.getIsPause(), heures.getHeureDebutPause2(), heures.getHeureFinPause2(), heures.getIs2Pause(), horo, port, useHttps);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Every field becomes a URL path segment, in a fixed order the server reads by position.
     * Reordering these appends changes their meaning.
     */
    private void updateHoursToServer(final long id, final long clefHeure, final long clefChauffeur, final long clefCamion, final String dateCourant, final String heureDebut,
                                     final String heureDebutPause, final String heureFinPause, final String heureFin, final boolean isPause, final String heureDebutPause2, final String heureFinPause2,
                                     final boolean is2Pause, final String horo, final String port, final boolean useHttps) {
        // Booleans are sent as "1" or "0" segments.
        final String isPauseValue;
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
        // The port is appended after ":" only when it is not empty, for example host "h" with port
        // "8080" gives "h:8080", and an empty port gives "h".
        url.append(SessionUserUtils.createURLWithPortAndIP(useHttps, horo + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/heures/");
        url.append(clefChauffeur);
        url.append("/" + clefCamion);
        url.append("/" + dateCourant);
        // A null time is appended as the text "null", which keeps the number of segments fixed.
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

        // Token read from the default preferences file. It falls back to "0" when no token is
        // stored.
        SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        final String mToken = settings.getString("token", "0");

        MyStringRequest stringRequest = new MyStringRequest(mToken, Request.Method.GET, url.toString(),
                response -> {
                    // The response counts as success only when it parses as an integer above zero.
                    // A blank body leaves the row pending, and a non-numeric body makes parseInt
                    // throw inside the callback.
                    if (response != null && !response.trim().isEmpty() && Integer.parseInt(response.trim()) > 0) {
                        // The row is reloaded by id rather than reusing the values captured
                        // earlier, so the flag is set on the current stored state.
                        Heures heures = heuresDao.load(id);
                        if (heures != null) {
                            heures.setIsTransfertServeur(true);
                            heuresDao.insertOrReplace(heures);
                        }
                    }
                },
                error -> {
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                        // On a 403 the token is refreshed and the same request is rebuilt with
                        // identical arguments. The refreshed token is read again from preferences
                        // on that retry, so nothing stale is reused.
                        Utils.refreshToken(activity, () -> updateHoursToServer(id, clefHeure, clefChauffeur, clefCamion, dateCourant, heureDebut, heureDebutPause, heureFinPause, heureFin, isPause, heureDebutPause2, heureFinPause2, is2Pause, horo, port, useHttps));
                    }
                });

	    /* Add your Requests to the RequestQueue to execute */
        ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);
    }

    /**
     * Sends one log hours entry. The coordinates are appended through string conversion, for
     * example 48.5 becomes "48.5".
     */
    private void updateLogHoursToServer(final long id, final int clefTournee, final String mAndroidId,
                                        final String champs, final String valeurSaisie, final String dateSaisie,
                                        final String heureSaisie, final double latitudeCourant, final double longitudeCourant,
                                        final String horo, final String port, final boolean useHttps) {
        StringBuffer url = new StringBuffer();
        url.append(SessionUserUtils.createURLWithPortAndIP(useHttps, horo + (!port.equals("") ? ":" + port : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/save/log_heures/");
        // Segment order is clefTournee, device id, champs, value, date, hour, latitude, longitude,
        // and the server reads them by position.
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

        // This runs right after queueing, before the response arrives. It does not mean the
        // request has finished.
        Log.e("Ecobm", "LoadingTask.updateLogHoursToServer - FIN URL");
    }

    private List<BonFicheArticle> getAllBonFicheToSend(long clefBon, boolean forceAll) {

        // clefBon is concatenated into the where clause. It is a long, so only digits can appear
        // in it.
        String strWhere = BonFicheArticleDao.Properties.ClefBon.columnName + " = " + clefBon;

        // With forceAll the transfer flag is ignored, and every bon fiche of this bon is resent.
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

    /**
     * POSTs the bon fiche list as one JSON form field. An empty list sends nothing.
     */
    private void updateAllBonFicheToServer(final List<BonFicheArticle> listBonFiche, final String host, final String port, final boolean useHttps) {
        try {
            if (listBonFiche.size() > 0) {
                final String url = SessionUserUtils.createURLWithPortAndIP(useHttps,host + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/bonfiche/";
                // The list is serialized once, before queueing. A retry after a 403 serializes the
                // same objects again.
                final String jsonListBonFiche = new Gson().toJson(listBonFiche);

                /* Retrieve your token */
                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                final String mToken = settings.getString("token", "0");

                MyStringRequest mStringRequest = new MyStringRequest(mToken, Request.Method.POST, url,
                        response -> {
                            // Any non-null body other than "0" marks the whole batch as
                            // transferred. Success is all-or-nothing for the list sent in this
                            // request.
                            if (response != null && !response.trim().equals("0")) {
                                BonFicheArticle bonFiche;
                                for (int j = 0; j < listBonFiche.size(); j++) {
                                    bonFiche = listBonFiche.get(j);
                                    bonFiche.setIsTransfertServeur(true);
                                    // insertOrReplace writes back the same objects that were
                                    // serialized. Any change made to them before sending is
                                    // therefore persisted too.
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
                    // Volley reads getParams to build the form-encoded POST body.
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
            // Exceptions while building or queueing the request are only printed. The rows stay
            // pending for a later pass.
            e.printStackTrace();
        }
    }

    private List<BonFichePrestation> getAllBonFichePrestationToSend(long clefBon, boolean forceAll) {

        // This query always filters on the transfer flag, so rows already sent are never included,
        // whatever the value of forceAll.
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

    /**
     * Same protocol as the bon fiche batch, sent to the bonprestation endpoint under the field
     * listBonFichePrestation.
     */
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

    /**
     * Collects the benne rows of the mouvement's bon that need to be sent. isSendOnHoro decides
     * whether rows already sent are included.
     */
    private List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToSend(MouvementCourant mMouvementCourant, boolean forceAll, boolean isSendOnHoro) {

        // The real-time sync parameter is read once for the whole batch, not per row.
        boolean isSynchroTpsReel = Utils.getParamEcoBM("isSynchroTpsReelNumBenne");
        Log.e("Ecobm", "LoadingTask.getAllBenneChantierToSend - clefBon = " +  mMouvementCourant.getClefBon());

        String strWhere = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + " = " + mMouvementCourant.getClefBon();

        // When sending on a horodatage, rows already transferred are included as well, so the
        // server receives the whole set of bennes for the bon again, not just the pending ones.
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
                    assoMouvCourantBenneChantierMobile.setNumBenneDeposeeMobile("");
                    assoMouvCourantBenneChantierMobile.setNumBenneRetireeMobile("");
                }
                listAssoMouvCourantBenneChantierMobile.add(assoMouvCourantBenneChantierMobile);
            } while (cursorDetails.moveToNext());
        }
        cursorDetails.close();
        return listAssoMouvCourantBenneChantierMobile;
    }

    /**
     * POSTs the benne rows as JSON. It also tells the server whether the send comes from a
     * horodatage, so the server can handle a full resend.
     */
    private void updateAllBenneChantierToServer(final List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile, final boolean isSendOnHoro, final String host, final String port, final boolean useHttps) {
        try {
            if (listAssoMouvCourantBenneChantierMobile.size() > 0) {
                final String url = SessionUserUtils.createURLWithPortAndIP(useHttps, host + (!port.equals("") ? ":" + port : "")) +  "EcoMobile/rest/ecomobile/ecobennemobile/save/benne_chantiers/";
                final String jsonListAssoMouvCourantBenneChantierMobile = new Gson().toJson(listAssoMouvCourantBenneChantierMobile);

                /* Retrieve your token */
                SharedPreferences settings = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
                final String mToken = settings.getString("token", "0");

                MyStringRequest mStringRequest = new MyStringRequest(mToken, Request.Method.POST, url, response -> {
                    // A reply other than "0" marks every sent row as transferred, including rows
                    // resent because of a horodatage.
                    if (response != null && !response.trim().equals("0")) {
                        AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile;
                        for (int j = 0; j < listAssoMouvCourantBenneChantierMobile.size(); j++) {
                            assoMouvCourantBenneChantierMobile = listAssoMouvCourantBenneChantierMobile.get(j);
                            // If the numbers were blanked for the send in the parking case, the
                            // blank values are what gets stored here.
                            assoMouvCourantBenneChantierMobile.setIsTransfertServeur(true);
                            assoMouvBenneDao.insertOrReplace(assoMouvCourantBenneChantierMobile);

                            // Marque le blocage d'édition du numéro de benne comme transféré sur le mouvement
                            if (assoMouvCourantBenneChantierMobile.getIsNumeroBenneEditionBloque()) {
                                // The mouvement is looked up by bon, mouvement and tournee keys
                                // from the sent row, so the lock flag lands on the mouvement that
                                // owns this benne row. The tournee key is narrowed from long to
                                // int for that lookup.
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
                        // Sent as the text "true" or "false".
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

    /**
     * Empties the reference and working tables listed here. Mouvements, log hours, bon fiches, bon
     * prestations and benne associations are not cleared by this method.
     */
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
}
