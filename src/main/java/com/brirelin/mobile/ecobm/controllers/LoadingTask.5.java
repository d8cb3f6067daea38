package com.brirelin.mobile.ecobm.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.utils.AppStatus;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
import com.brirelin.mobile.ecobm.vues.ConnexionActivity;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background task that checks the server is reachable, uploads the device's pending data and then
 * downloads the current user's data. The result is always 1, whatever happened.
 */
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters{

    private final LoadingTaskFinishedListener finishedListener;

    private ChauffeursDao chauffeursDao;
    private MouvementCourantDao mouvementCourantDao;


    private String storagePath;
    private HashMap<String, String> mpPrefs;
    private boolean isFirstLoad;
    private Activity activity;
    private boolean isRefreshAuto;

    private boolean isHttps = false;


    /**
     * ajoute ou met à jour un chauffeur
     */
    private void addChauffeurs(Chauffeurs chauffeurs, boolean isLastData) {
        if (!isDataExistInDB("chauffeurs", chauffeurs.getClefChauffeur())) {

            chauffeursDao.insert(chauffeurs);
        } else {
            Chauffeurs existantChauffeur = getChauffeurByClef(chauffeurs.getClefChauffeur());

            // On conserve la clef vers le camion choisi par le chauffeur
            chauffeurs.setClefChoixCamion(existantChauffeur.getClefChoixCamion());

            // On conserve le nbr Max de bons saisis
            if (!isLastData && existantChauffeur.getNbrBonEcoBM() > chauffeurs.getNbrBonEcoBM()) {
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
            // The local id is kept so that the row replaced below keeps the same primary key.
            chauffeurs.setId(existantChauffeur.getId());
            chauffeursDao.deleteByKey(existantChauffeur.getId());
            chauffeursDao.insertOrReplace(chauffeurs);
        }
    }

    @Override
    protected Integer doInBackground(String... args) {

        Date date = new Date();
        Log.e("Ecobm", "doInBackground Debut = " + date.toString());
        Log.e("Ecobm", "LoadingTask.doInBackground - Test Connexion");
        AppStatus appStatus = new AppStatus();
        String url = this.getUrl(false, -1, true);
        Log.e("Ecobm", "doInBackground url = " + url);
        // Nothing is uploaded or downloaded when the server cannot be reached, and the session
        // flags are left unchanged in that case.
        boolean isConnected = appStatus.isOnline(activity, url, "", isHttps);
        Log.e("Ecobm", "doInBackground isConnected = " + isConnected);

        if (isConnected) {
            SessionUserUtils.setConnected(true);
            SessionUserUtils.setUserSessionDeconnect(false);
            downloadResources();
        }

        Date date2 = new Date();
        Log.e("Ecobm", "doInBackground Fin = " + date2.toString());
        Log.e("Ecobm", "doInBackground Durée = " + (date2.getTime() - date.getTime()));
        return 1;
    }


    /**
     * Builds the server URL from the current user parameters, or returns an empty string when the
     * address, login or password is missing. In that case the missing flags are set so the caller
     * can tell which settings to ask for.
     */
    private String getUrl(boolean isForChauffeur, int idChauffeur, boolean withPort) {
        String prefIpEcorec = "";
        String prefLoginEcorec = "";
        String prefPasswordEcorec = "";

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
            // The port is appended only when one is set, giving "host:port" or just "host".
            String prefPortTest = prefPort.equals("") ? "" : ":" + prefPort;
            prefIpEcorec += prefPortTest;
        }

        String url = "";

        if (prefIpEcorec.equals("") || prefLoginEcorec.equals("") || prefPasswordEcorec.equals("")) {

            // The "missing URL or port" flag is only ever set here, never cleared, when the
            // address or the port is empty.
            if (prefIpEcorec .equals("") || prefPort .equals("")) {
                SessionUserUtils.setMissingUrlOrPort(true);

            }
            SessionUserUtils.setMissingParameter(true);
        } else {
            // Both flags are cleared only when address, login and password are all present.
            SessionUserUtils.setMissingUrlOrPort(false);
            SessionUserUtils.setMissingParameter(false);
            if (!isForChauffeur) {
                url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec) + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/";
            } else {
                url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec) + "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/" + idChauffeur;

        }

        }
        return url;
    }

    private void downloadResources() {

        String prefIpEcorec = "";
        String prefLoginEcorec = "";
        String prefPasswordEcorec = "";
        boolean isHttps = false;
        String prefPort = "";
        Log.e("Ecobm", "LoadingTask.downloadResources - Debut");
        Date date = new Date();
        Log.e("Ecobm", "downloadResources Debut = " + date.toString());


        // Settings are read from the map given to the task, not from the current user parameters;
        // when the map is empty all values stay empty and the connection screen is opened.
        if (!mpPrefs.isEmpty()) {
            prefIpEcorec = mpPrefs.get("prefIpEcorec");
            prefPort = mpPrefs.get("prefPortIpEcorec");

            prefLoginEcorec = mpPrefs.get("prefLoginEcorec");
            prefPasswordEcorec = mpPrefs.get("prefPasswordEcorec");

            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }

        // Without a login or a password the user is sent back to the connection screen whatever
        // the server address is, and nothing is uploaded or downloaded.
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


            SharedPreferences preferences = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
            String token = preferences.getString("token", "0");

            String finalPrefPort = prefPort;
            boolean finalIsHttps = isHttps;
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
                    boolean isBonVersion = isUpToDate(version, response);

                    if (!isBonVersion) {
                        SessionUserUtils.setIncompatibleVersion(true);
                        SessionUserUtils.setEcobmVersion(version);
                        SessionUserUtils.setEcorecVersion(response);
                        finishedListener.onTaskFinished();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // This version check is only queued and is not awaited, so the uploads below start
            // before its answer arrives. When the versions are incompatible the listener records
            // both versions and ends the task through the listener, which can happen while the
            // rest of this method is still running.
            ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 5000);

            Date dateFinVersionAppli = new Date();
            Log.e("Ecobm", "downloadResources Version Appli Version fin = " + dateFinVersionAppli.toString());
            Log.e("Ecobm", "downloadResources Version Appli Version Durée = " + (dateFinVersionAppli.getTime() - dateDebVersionAppli.getTime()));
            HashMap<String, String> prefParameters = SessionUserUtils.getParametreUser(activity);
            // The current user id must be present and numeric in the user parameters; a value of 0
            // means no user, and the whole upload and download block is skipped.
            int idUser = Integer.parseInt(prefParameters.get("prefUserId"));
            Log.e("LoadingTask.idUser", String.valueOf(idUser));

            // Uploads and the data download only run with a real user and a stored token; "0" is
            // the default returned when no token was ever saved.
            if (idUser != 0 && !token.equals("0") && !token.equals("")) {
                Date dateDebInertLog = new Date();

                Log.e("Ecobm", "downloadResources insertLogEcoMobile Debut  = " + dateDebInertLog.toString());
                insertLogEcoMobile(0, 0, isRefreshAuto);

                Date dateFinInertLog = new Date();
                Log.e("Ecobm", "downloadResources insertLogEcoMobile fin = " + dateFinInertLog.toString());
                Log.e("Ecobm", "downloadResources insertLogEcoMobile Duree = " + (dateFinInertLog.getTime() - dateDebVersionAppli.getTime()));
                Date dateSendTourVehiculeDebut = new Date();
                Log.e("Ecobm", "downloadResources sendTourVehiculeToServer Debut  = " +  dateSendTourVehiculeDebut.toString());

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

                this.updateAllMouvStatutToServer(prefIpEcorec, prefPort, isHttps);
                Date dateEtateFin = new Date();
                Log.e("Ecobm", "downloadResources updateAllMouvStatutToServer fin = " + dateEtateFin.toString());
                Log.e("Ecobm", "downloadResources updateAllMouvStatutToServer Durée = " + (dateEtateFin.getTime() - dateEtatDebut.getTime()));


                Date dateUpdateHourDebut = new Date();
                Log.e("Ecobm", "downloadResources updateHourToServer Debut  = " + dateUpdateHourDebut.toString());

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

                this.updateAllLogsToServer(isHttps, prefIpEcorec, prefPort, typeUser);
                Date dateUpdateAllLogFin = new Date();
                Log.e("Ecobm", "downloadResources updateAllLogsToServer fin = " + dateUpdateAllLogFin.toString());
                Log.e("Ecobm", "downloadResources updateAllLogsToServer Durée = " + (dateUpdateAllLogFin.getTime() - dateSendAllLogsDebut.getTime()));

                Date dateSendLogFileToTomcatDebut = new Date();
                Log.e("Ecobm", "downloadResources sendLogFileToTomcatLog Debut  = " + dateSendLogFileToTomcatDebut.toString());

                // The full log file is only sent when the "logComplet" setting is on; a failure
                // while sending it does not stop the synchronisation.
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

                this.sendNumBenneEditionBloque(isHttps, prefIpEcorec, prefPort);
                Date dateSendBenneFin = new Date();
                Log.e("Ecobm", "downloadResources sendNumBenneBloque fin = " + dateSendBenneFin.toString());
                Log.e("Ecobm", "downloadResources sendNumBenneBloque Durée = " + (dateSendBenneFin.getTime() - dateSendBenneDebut.getTime()));


                Date dateRealiseMouvementDebut = new Date();
                Log.e("Ecobm", "downloadResources realizeAllMouvementStandBy Debut  = " +  dateRealiseMouvementDebut.toString());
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
                // Log files are matched by a name prefix built from the app version and the device
                // id, so files written under another version are not picked up.
                String fileName = "Ecobm-" + pInfo.versionName + "-LogCat-" + android_id + "-";
                List<String> listFile = Utils.getListLogFile(activity, fileName);
                Log.e("Ecobm", "loading task - listFile.size = " + listFile.size());

                Date dateSendLogFileDebut = new Date();
                Log.e("Ecobm", "downloadResources sendLogFile Debut  = " + dateSendLogFileDebut.toString());

                // Each log file is sent on its own so that one failing file does not prevent the
                // others from being sent.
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


                // The stored previous user id must be present and numeric, otherwise parsing
                // throws and the rest of the synchronisation stops.
                int ancienIdUser = Integer.parseInt(prefParameters.get("ancienPrefUserId"));
                // An automatic refresh keeps the existing local data unless the user has changed;
                // a manual load always asks for a full reload.
                boolean reloadDB = !isRefreshAuto;
                // on réinitialise la DB si l'utilisateur a changé
                if (ancienIdUser != idUser) {

                    reinitializeDB();
                    Log.e("Ecobm", "nandalo reinitializeDB");

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("ancienPrefUserId", String.valueOf(idUser));
                    editor.commit();
                    editor.apply();
                    reloadDB = true;
                    // on purge toute la base dans deux cas : changement d'utilisateur ou bien si on force le rafraichissement
                    Log.e("Ecobm", "parametresUserEncours reinitializedb = " + SessionUserUtils.getParametreUser(this.activity));

                }
                try {
                    // A one second pause is placed between the uploads above and the data request
                    // below.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The server address is rebuilt with an optional ":port" suffix, so an empty port
                // gives "host/" and port 8080 gives "host:8080/" before the path. The trailing
                // isFirstLoad lets the server know whether this is the first load.
                String urlForData = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec +(prefPort.equals("") ? "" : ":" + prefPort)) +
                        "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/" + (idUser) + "/" + isFirstLoad;

                Log.e("Ecobm", "LoadingTask.downloadResources - DEBUT URL DATA:" + urlForData);
                boolean finalReloadDB = reloadDB;
                RequestFuture<String> future = RequestFuture.newFuture();
                SharedPreferences preferencesData = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
                String tokenData = preferencesData.getString("token", "0");
                // The future is both the success listener and the source of the response read
                // below, so the separate error listener only adds the token renewal on a 403 and
                // then reports the task as finished.
                MyStringRequest stringRequestData = new MyStringRequest(tokenData, Request.Method.GET, urlForData, future, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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

                ECOBMApplication.getInstance().addToRequestQueue(stringRequestData, 40000);
                String response ;
                try{
                    Date dateParseDebut = new Date();
                    Log.e("Ecobm", "parseJSONResponse Debut = " + dateParseDebut.toString());
                    // This blocks the background thread until the data request returns or fails;
                    // the 40000 given when queuing is the request timeout, so this is the step
                    // that usually dominates the task's duration. Any failure, including a 403,
                    // lands in the catch below and the local data is left as it was.
                    response = future.get();
                    // The captured final copies of port and protocol are passed here because the
                    // anonymous listeners above could only read effectively final locals; they
                    // hold the same values as prefPort and isHttps.
                    parseJSONResponse(response, finalReloadDB, prefIpEcorec,finalPrefPort, finalIsHttps);
                    Date dateParseFin = new Date();
                    Log.e("Ecobm", "downloadResources parseJSONResponse fin = " + dateParseFin.toString());
                    Log.e("Ecobm", "downloadResources parseJSONResponse Durée = " + (dateParseFin.getTime() - dateParseDebut.getTime()));

                } catch (Exception e){
                    e.printStackTrace();
                }

                Log.e("Ecobm", "LoadingTask.downloadResources - FIN URL DATA:" + urlForData);

                // The time of this update is recorded even when the data request failed above.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy a HH:mm:ss");
                String date1 = format.format(new Date());
                SessionUserUtils.setInfosMiseAJour(date1);


                Log.e("Ecobm", "LoadingTask.downloadResources - Fin");

                Date dateDeleteLogDebut = new Date();
                Log.e("Ecobm", "deleteAllLogSend Debut = " + dateDeleteLogDebut.toString());

                // Logs already sent are deleted only after every upload and the download have run.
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

        // Every current movement is sent in one request; nothing is sent when there are none.
        List<MouvementCourant> listMouvement = mouvementCourantDao.loadAll();

        try {
            if (listMouvement.size() > 0) {


                String url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIpEcorec +(prefport.equals("") ? "" : ":" + prefport)) +"EcoMobile/rest/ecomobile/ecobennemobile/save/encours/";

                // The whole list is sent as a single JSON form field named "listMouvement".
                String jsonListlistMouvement = new Gson().toJson(listMouvement);
                SharedPreferences preferences = activity.getSharedPreferences((activity.getPackageName() + "_preferences"), Activity.MODE_PRIVATE);
                String token = preferences.getString("token", "0");


                MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // le token a expiré : on le renouvelle puis on renvoie
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            // On an expired token the token is renewed and the whole send is
                            // started again, reloading the movements from the database at that
                            // moment.
                            Utils.refreshToken(activity, () -> updateAllMouvStatutToServer( prefIpEcorec,  prefport, isHttps));
                        }

                    }

                }) {


                    @Override
                    protected Map<String, String> getParams() {

                        Map<String, String> params = new HashMap<>();
                        params.put("listMouvement", jsonListlistMouvement);
                        return params;
                    }
                };

                // The request is only queued with a 5000 timeout and is not awaited, so the caller
                // moves on before the server has answered.
                ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
