package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.utils.MyStringRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    public interface LoadingTaskFinishedListener {
        // Appelé à la fin de la tâche
        void onTaskFinished();
    }

    private final LoadingTaskFinishedListener finishedListener;
    private SQLiteDatabase db;
    private DetailsMouvementDao detailsMouvDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private Activity activity;

    private void updateAllQteXArticleToServer(final List<AssoArticlesMouv> listAAM, String ip, String port, final boolean isHTTP) {
        try {
            if (listAAM.size() > 0) {
                // The port is added only when not empty; a null port throws here and is swallowed
                // by the catch below.
                String urlToSend = SessionUserUtils.createURLWithPortAndIP(isHTTP, ip + (!port.equals("") ? ":" + port : ""));
                String urlMAJQte = urlToSend + "EcoMobile/rest/ecomobile/ecobennemobile/save/x_qte_article/";
                Gson gsonAAM = new Gson();
                String listAssoArticleMouv = gsonAAM.toJson(listAAM);

                //On récupère le token
                SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                // Falls back to "0" when no token is stored yet; the server then answers 403,
                // which leads to the refresh path.
                String tokenValue = sharedPreferences.getString("token", "0");

                Map<String, String> parameters = new HashMap<>();
                parameters.put("listAssoArticleMouv", listAssoArticleMouv);

                MyStringRequest myStringRequest = new MyStringRequest(tokenValue, Request.Method.POST, urlMAJQte,
                        response -> {
                            // The server answers "0" on failure; any other non-null body marks
                            // every sent row as transferred, so one answer commits the whole
                            // batch.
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
                            // Only a 403 triggers a token refresh and a full resend of the same
                            // list; any other error leaves the rows untransferred, so they are
                            // sent again on a later run.
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                                // The retry reads the token again from preferences, so it picks up
                                // the refreshed value; if the server keeps answering 403, this
                                // loops with no limit.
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
                // The request is queued and runs on its own, so the log line below fires before
                // any answer comes back and the rows are updated later.
                ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10_000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ecobm", "LoadingTask.updateAllQteXArticleToServer - FIN");
    }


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
                            // Same 403 refresh-and-resend rule as the quantity upload, covering
                            // the outlet transfer flag.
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

        // This message names the quantity method even though it ends the outlet upload.
        Log.e("Ecobm", "LoadingTask.updateAllQteXArticleToServer - FIN");
    }

    private void insertLogEcoMobile(long detailsMouv, long qteBenne, boolean isSecondaire) {
        // Log event id 1 is for the main container, 2 for a secondary one; the quantity is cast to
        // int, so values beyond the int range wrap.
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

    private Heures loadHours(JSONObject jsonObject) throws JSONException {
        Heures heures = new Heures();

        // A null input gives an empty Heures with no fields set.
        if (jsonObject != null) {
            // JSONObject.getString and getBoolean throw on a missing key, so the null guards
            // further down never fire for absent fields; a JSON null comes back as the text
            // "null".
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
                // A bad date is only logged, which leaves both date fields of the returned object
                // unset while the other fields are still filled.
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

    @Override
    protected void onPostExecute(Integer id) {
        super.onPostExecute(id);
        // The listener is called on the UI thread once the task ends, whatever the result, before
        // the queued uploads have answered.
        finishedListener.onTaskFinished();
    }

    public List<DetailsMouvement> getListMouvementsAFinaliser(long clefBon, boolean includeSecondaires) {
        List<DetailsMouvement> listMouvement = new ArrayList<>();
        Cursor curs = null;
        // clefBon is a long joined straight into the WHERE clause, so no quoting is needed.
        String wherecl = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon;

        curs = db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(),
                wherecl,
                null,
                null,
                null,
                null);

        if (curs != null && curs.moveToFirst()) {
            do {
                // Column 0 is taken as the primary key, and each row is loaded again through the
                // DAO so that cached entities get reused.
                DetailsMouvement detailsMouvement = detailsMouvDao.load(curs.getLong(0));
                //Sans includeSecondaires, les nouvelles bennes sont écartées
                if (!includeSecondaires) {
                    // A null IsNewBenne counts as false, so such rows are always kept.
                    if (!(detailsMouvement.getIsNewBenne() != null ? detailsMouvement.getIsNewBenne() : false))
                        listMouvement.add(detailsMouvement);
                } else
                    listMouvement.add(detailsMouvement);

            } while (curs.moveToNext());
        }

        // Throws if the query returned null, because the null check above only guards the loop.
        curs.close();

        return listMouvement;
    }

    private boolean isUpToDate(String versionApp, String newVersion) {
        // True when the installed version is equal to or newer than the offered one, judged by
        // string comparison of the padded forms.
        return normalisedVersion(versionApp).compareTo(normalisedVersion(newVersion)) >= 0;
    }

    public static String normalisedVersion(String version) {
        // Splits on a literal dot and right-pads each part to width 5, so plain string order
        // matches numeric order: "1.10" gives "    1   10", which sorts after "1.9" as "    1
        // 9". A part longer than 5 characters breaks this ordering, and versions with different
        // part counts compare by length once the shared parts are equal.
        String[] split = Pattern.compile(".", Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%5s", s));
        }

        return sb.toString();
    }

}
