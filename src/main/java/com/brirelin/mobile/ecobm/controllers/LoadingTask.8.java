package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.UploadUtil;
import com.brirelin.mobile.ecobm.utils.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class that launch AsyncTask to call services REST
 */
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    private Activity activity;

    private SQLiteDatabase db;

    // Cursor
    private Cursor cursorDetails;

    // Service to management with Database
    private MouvementCourantDao mouvementCourantDao;
    private InfosMouvementDao infosMouvDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private LogEcoMobileDao logEcoMobileDao;

    private String storagePath;

    /**
     * Method to send the logs not yet transferred to the server
     */
    public void updateAllLogsToServer(boolean isHttpSecure, String ipAdress, String portIP, String msisdn) {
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
        // Selects logs whose transfer flag is not 1. In SQLite a NULL flag makes "<> 1" NULL, so
        // rows with a NULL flag are left out as well as sent ones.
        selection = "" + columnTransfertServeurFilter + "<> " + 1 + "";

        //	Ne pas envoyé le log en cours d'ajout
        Log.e("Ecobm", "getCurrentLogId - " + SessionUserUtils.getCurrentLogId());
        // Leaves out the log row still being written in this session. An id of 0 or less means
        // there is no current log, so no row is excluded.
        if (SessionUserUtils.getCurrentLogId() > 0) {
            selection += " AND " + columnIdFilter + " <> " + SessionUserUtils.getCurrentLogId() + "";
        }

        cursor = db.query(logEcoMobileDao.getTablename(), logEcoMobileDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        List<LogEcoMobile> listLogEcoMobiles = new ArrayList<>();

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            // Logs are collected only while a driver key is set. Without one the list stays empty,
            // nothing is sent, and the rows stay unsent until a later run.
            if (SessionUserUtils.getClefChauffeur() > 0) {
                do {
                    // Column 0 is read as the primary key passed to load. This relies on
                    // getAllColumns listing the id column first.
                    LogEcoMobile logEcoMobile = logEcoMobileDao.load(cursorDetails.getLong(0));
                    listLogEcoMobiles.add(logEcoMobile);
                } while (cursorDetails.moveToNext());
            }
        }
        // This logs the cursor row count. It can be higher than the list size when no driver key
        // is set.
        Log.e("listLogEcoMobiles.count", "" + cursorDetails.getCount());
        cursorDetails.close();

        try {
            /** Logs a envoyer */
            if (listLogEcoMobiles.size() > 0) {

                // An empty port gives "host/..." and a port of 8080 gives "host:8080/...". The
                // REST path is added after the scheme and host.
                String URL = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/save_log/";
                Log.e("URL Upload", "send group log = " + URL);

                // Envoyer la liste des Logs au serveur
                Gson gson = new Gson();
                String listLogsEcoMobilesGson = gson.toJson(listLogEcoMobiles);

                Log.e("log send", "listLog=" + listLogsEcoMobilesGson);

                Map<String, String> params = new HashMap<>();
                params.put("listLog", listLogsEcoMobilesGson);
                updateAllLogsToServerRequest(URL, listLogEcoMobiles, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAllLogsToServerRequest(String URL, List<LogEcoMobile> listLogEcoMobiles, Map<String, String> params) {
        // The token comes from the default preferences file (package name + "_preferences"). When
        // no token is stored it falls back to "0".
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).
                getString("token", "0");

        MyStringRequest postRequest = new MyStringRequest(token, 1, URL,
                response -> {
                    Log.e("log send", "response send log=" + response);

                    // Any non-null response marks every log in the batch as sent. The response
                    // body is not checked here.
                    if (response != null) {
                        for (int i = 0; i < listLogEcoMobiles.size(); i++) {

                            // get Log
                            LogEcoMobile obj = listLogEcoMobiles.get(i);

                            // Changer log à deja envoyé
                            obj.setIsTransfertServeur(true);
                            // insertOrReplace writes the updated flag back, so the next
                            // updateAllLogsToServer query skips these rows and deleteAllLogSend
                            // can remove them.
                            logEcoMobileDao.insertOrReplace(obj);
                        }
                    }
                },
                error -> {
                    // Only a 403 triggers a token refresh and a resend of the same batch. On any
                    // other error the flags stay unset, so the logs are picked up again on the
                    // next run.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                        // The retry reuses the same URL, list and params. Only the token is read
                        // again from preferences.
                        Utils.refreshToken(activity, () -> updateAllLogsToServerRequest(URL, listLogEcoMobiles, params));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The form body is the single "listLog" (or "listMouvement") field built by the
                // caller.
                return params;
            }
        };
        ECOBMApplication.getInstance().addToRequestQueue(postRequest, 20000);
    }

    /**
     * Methode pour supprimer les logs qui ont deja été envoyés au serveur
     */
    public void deleteAllLogSend() {
        Cursor cursor;
        String selection;

        // Filtrer sur les Logs déjà Envoyés
        String columnTransfertServeurFilter = LogEcoMobileDao.Properties.IsTransfertServeur.columnName;
        // The opposite filter to the send query: any non-zero transfer flag counts as already
        // sent.
        selection = "" + columnTransfertServeurFilter + "<> " + 0 + "";

        cursor = db.query(logEcoMobileDao.getTablename(), logEcoMobileDao.getAllColumns(), selection, null, null, null, null);
        cursorDetails = cursor;

        // Executer la requête
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            // Each row is loaded by key and deleted one at a time while the cursor is still open
            // on the result set.
            do {
                LogEcoMobile logEcoMobile = logEcoMobileDao.load(cursorDetails.getLong(0));
                logEcoMobileDao.delete(logEcoMobile);
            } while (cursorDetails.moveToNext());
        }

        cursorDetails.close();
    }

    public void sendNumBenneEditionBloque(boolean isHttpSecure, String ipAdress, String portIP){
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

        // Keeps movements whose skip number is flagged, not yet transferred, and whose service is
        // not finished. A movement qualifies if it is not a service, or if it is a service already
        // transferred. Only rows with tournée key 0 are kept.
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
        cursorDetails.close();

        try{
            if (listMouvementARealiser.size() > 0) {
                List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobile = new ArrayList<>();

                // The return value of this call is not used.
                Utils.getParamEcoBM("isSynchroTpsReelNumBenne");

                for (int i = 0; i < listMouvementARealiser.size(); i++) {
                    MouvementCourant mouvementCourant4Send = listMouvementARealiser.get(i);
                    Log.e("Ecobm", "listMouvementARealiser "+i+" clefBon = "+mouvementCourant4Send.getClefBon());

                    // send to server BenneChantier
                    if (Utils.getParamEcoBM("saisieNumBenne") || Utils.getParamEcoBM("modifQteContenant")) {
                        // The list is declared outside the loop, so skips gathered for earlier
                        // movements stay in it for later iterations.
                        listAssoMouvCourantBenneChantierMobile.addAll(this.getAllBenneChantierToSend(mouvementCourant4Send,
                                mouvementCourant4Send.getIsTransfertNumBenneEditionBloque(), false));
                    }

                    //	Envoyer les numéros de benne au serveur
                    if (listAssoMouvCourantBenneChantierMobile.size() > 0) {
                        // The true flag marks this as the skip-number path, unlike the false
                        // passed from realizeAllMouvementStandBy.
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

        Log.e("Ecobm", "LoadingTask.realizeAllMouvementStandBy - DEBUT");

        Cursor cursor;
        String selection;

        // Filtrer sur Mouvement Courant Non Envoyé au serveur
        String columnTransfertServeurFilter = MouvementCourantDao.Properties.IsTransfertServeur.columnName;
        String columnTransfertServeurPresTermine = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;
        String columnTransfertPrestationFilter = MouvementCourantDao.Properties.IsPrestation.columnName;
        String columnTransfertPresTransfertser = MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName;
        String columnClefTourneeFilter = MouvementCourantDao.Properties.ClefTournee.columnName;

        // Keeps movements not yet transferred whose service is marked finished. It uses the same
        // service and tournée-key rules as sendNumBenneEditionBloque.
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

        cursorDetails.close();

        try {

            Log.e("Ecobm", "listMouvementARealiser.size() = " + listMouvementARealiser.size());

            // The truck is sent once per call before the movement list is checked, so it is sent
            // even when no movement is pending.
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
                    // New containers are sent per movement before its details, articles and photos
                    // are gathered.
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
                            listAssoArticlesMouv.addAll(this.getAllArticleToSend(mouvementCourant4Send.getClefBon(), detailsMouvement.getClefBenneChantiers(), false, "Qte"));
                        }

                        if (Utils.getParamEcoBM("modifExutoire")) {
                            // Exutoire articles are gathered only for details grouped by article,
                            // and only when the modifExutoire parameter is on.
                            if (detailsMouvement.getIsGroupeArticle()) {
                                listAssoArticlesExutoireMouv.addAll(this.getAllArticleToSend(mouvementCourant4Send.getClefBon(), detailsMouvement.getClefBenneChantiers(), false, "Exu"));
                            }
                        }
                    }

                    // send to server BenneChantier
                    if (Utils.getParamEcoBM("saisieNumBenne") || Utils.getParamEcoBM("modifQteContenant")) {
                        listAssoMouvCourantBenneChantierMobile.addAll(this.getAllBenneChantierToSend(mouvementCourant4Send, mouvementCourant4Send.getIsTransfertNumBenneEditionBloque(), false));
                    }

                    // Gestion des fiches Articles
                    listBonFicheArticle.addAll(this.getAllBonFicheToSend(mouvementCourant4Send.getClefBon(), false));

                    // Gestion des fiches Prestations
                    listBonFichePrestation.addAll(this.getAllBonFichePrestationToSend(mouvementCourant4Send.getClefBon(), false));

                    // Gestion des photos
                    Log.e("Ecobm", "Appel LoadingTask.updateAllInfosMouvement");
                    // Photos and the non-conformity label are uploaded per movement here, unlike
                    // the batched lists sent after the loop.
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
                // Each batch is sent only when non-empty. Every list covers all pending movements
                // in one request.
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

                // The finish request is queued last, after the article, skip, sheet and exutoire
                // batches. It is still asynchronous, like the earlier sends.
                String URL = SessionUserUtils.createURLWithPortAndIP(isHttpSecure, ipAdress + (portIP.equals("") ? "" : ":" + portIP)) + "EcoMobile/rest/ecomobile/ecobennemobile/finish/mouvement/";
                Log.e("Ecobm", "LoadingTask.realizeMouvement - URL FINISH MVTS:" + URL);

                //	Envoyer la liste des mouvement au serveur
                Gson gson = new Gson();
                String listMouvementARealiseJson = gson.toJson(listMouvementARealiser);

                Log.e("Ecobm", "listMouvement = " + listMouvementARealiseJson);

                Map<String, String> params = new HashMap<>();
                params.put("listMouvement", listMouvementARealiseJson);
                // Movements are flagged as transferred only later, in the response callback. Until
                // then another run can select them again.
                uploadMovementsRequest(activity, URL, listMouvementARealiser, mouvementCourantDao, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Ecobm", "LoadingTask.realizeAllMouvementStandBy - FIN");
    }

    private static void uploadMovementsRequest(Activity activity, String URL, List<MouvementCourant> listMouvementARealiser, MouvementCourantDao mouvementCourantDao, Map<String, String> params) {
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).
                getString("token", "0");

        MyStringRequest myStringRequest = new MyStringRequest(token, 1, URL,
                response -> {
                    // A reply of "0", with or without surrounding spaces, is treated as a refusal.
                    // The movements then stay unsent and are retried on a later run.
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


    /**
     * Returns the info rows for one bon. When isRepeat is true, rows already transferred are
     * included as well.
     */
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

        // The cursor is closed before returning, so the caller receives only loaded entities.
        cursor.close();
        return listInfosMouv;
    }

    /**
     * Method to update List<InfosMouvement> to Server
     * Photo
     */
    public void updateAllInfosMouvement(MouvementCourant mouvementCourant, String ipAdress, String portIP, boolean isHttpSecure) {
        Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Debut - ClefBon = " + mouvementCourant.getClefBon());
        Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Debut");

        UploadUtil uploadUtil = new UploadUtil();

        try {
            Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Recup images");

            long clefBon = mouvementCourant.getClefBon();

            // Photos are read from a folder named after the bon number, for example storagePath +
            // "/1234/".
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
                // The skip key is cast to int for insertLog, so any high bits of the long value
                // are dropped.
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

            int nbNC = 0;
            int nbSign = 0;

            for (String image : listImages) {
                Log.e("Ecobm", "LoadingTask.updateAllInfosMouvement - Image to send = " + image);
                InfosMouvement infosMouvement = Utils.getInfoMouv(mouvementCourant.getNumBon(), image);
                // The counters are passed before they are incremented, so the first image of each
                // kind gets index 0, the next gets 1, and so on.
                uploadUtil.uploadImage(this.activity, image, infosMouvement, mouvementCourant, urlImageToServer, urlMail, nbNC, nbSign);

                // Files with the signature prefix count as signatures. Every other image counts as
                // a non-conformity photo.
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

    /**
     * Returns the article links of one bon and one skip. "Qte" filters on the quantity transfer
     * flag and any other value filters on the exutoire flag. When isRepeat is true, the transfer
     * flag is ignored.
     */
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

}
