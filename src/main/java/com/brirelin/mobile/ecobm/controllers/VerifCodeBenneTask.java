/*
 * Checks container (benne) numbers against the server. The constructor reads the connection
 * settings. doInBackground joins the deposited and removed numbers of the given rows, each with
 * its clefBenneChantiers, into one path segment, sends a GET to the verif/code/benne URL, and
 * parses the returned array into new AssoMouvCourantBenneChantierMobile objects holding the
 * numbers and an isCodeExist flag. onPostExecute hands that list to the listener on the UI thread.
 * On a null or empty input, or any failure, the listener receives an empty or partial list, never
 * null.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.utils.MyJsonArrayRequest;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifCodeBenneTask extends AsyncTask<Void, Void, List<AssoMouvCourantBenneChantierMobile>> implements Parameters {
    private final VerifCodeBenneTaskFinishedListener finishedListener;
    /**
     * Input rows to check; only their two numbers and clefBenneChantiers are read.
     */
    private List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobiles;
    private Activity activity;
    private HashMap<String, String> mpPrefs;
    private String prefIPEcorec = "";
    private String prefPortIPEcorec = "";
    private String prefLoginEcorec = "";
    private String prefPasswordEcorec = "";
    private boolean isHttps = false;

    public VerifCodeBenneTask(VerifCodeBenneTaskFinishedListener finishedListener, Activity activity, List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobiles) {
        this.finishedListener = finishedListener;
        this.activity = activity;
        this.listAssoMouvCourantBenneChantierMobiles = listAssoMouvCourantBenneChantierMobiles;
        mpPrefs = SessionUserUtils.getParametreUser(activity);
        if (!mpPrefs.isEmpty()) {
            prefIPEcorec = mpPrefs.get("prefIpEcorec");
            prefPortIPEcorec = mpPrefs.get("prefPortIpEcorec");
            prefLoginEcorec = mpPrefs.get("prefLoginEcorec");
            prefPasswordEcorec = mpPrefs.get("prefPasswordEcorec");
            isHttps = Boolean.valueOf(mpPrefs.get("isHttps"));
        }
    }

    @Override
    protected List<AssoMouvCourantBenneChantierMobile> doInBackground(Void... params) {
        List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobilesRetour = new ArrayList<>();
        try {
            // A null or empty input sends no request, and the empty list made above is returned.
            if (listAssoMouvCourantBenneChantierMobiles != null && !listAssoMouvCourantBenneChantierMobiles.isEmpty()) {
                // Generation du parametre pour le GET
                String paramGet = generateParamGet();
                // The port is appended as ":port" only when one is set; an empty port leaves the
                // host alone.
                String urlVerifNumBenne = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec + (!prefPortIPEcorec.equals("") ? (":" + prefPortIPEcorec) : ""));
                urlVerifNumBenne += "EcoMobile/rest/ecomobile/ecobennemobile/verif/code/benne/" + paramGet;
                Log.e("Ecobm", "url verif benne = " + urlVerifNumBenne);
                RequestFuture<JSONArray> future = RequestFuture.newFuture();
                SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                String prefToken = prefs.getString("token", "0");
                MyJsonArrayRequest request = new MyJsonArrayRequest(prefToken, Request.Method.GET, urlVerifNumBenne, null, future, future);
                // The future is both listener and error listener, so future.get() below returns
                // the array or throws ExecutionException. It has no timeout and blocks until
                // Volley answers.
                ECOBMApplication.getInstance().addToRequestQueue(request, 100000);

                listAssoMouvCourantBenneChantierMobilesRetour = parseJsonCodeBenne(future.get());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception leaves the list empty, or holding what parsing had produced, so the
        // listener never gets null.
        return listAssoMouvCourantBenneChantierMobilesRetour;
    }

    private String generateParamGet() {
        Log.e("Ecobm", "listAssoMouvCourantBenneChantierMobiles = " + listAssoMouvCourantBenneChantierMobiles.size());
        String param = "";
        for (AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile : listAssoMouvCourantBenneChantierMobiles) {
            // A "|" goes in before each number whenever param is already non-empty, even if that
            // number then turns out to be empty.
            if (!param.equals("")) {
                param += "|";
            }
            // For example, one row with deposited "B12", removed "C3" and key 5 gives
            // "B12_5|C3_5". A second row with only removed "D4" and key 9 then appends "||D4_9",
            // because its empty deposited number still leaves a separator.
            if (!assoMouvCourantBenneChantierMobile.getNumBenneDeposeeMobile().equals("")) {
                param += assoMouvCourantBenneChantierMobile.getNumBenneDeposeeMobile()+"_"+assoMouvCourantBenneChantierMobile.getClefBenneChantiers();
            }
            if (!param.equals("")) {
                param += "|";
            }
            if (!assoMouvCourantBenneChantierMobile.getNumBenneRetireeMobile().equals("")) {
                param += assoMouvCourantBenneChantierMobile.getNumBenneRetireeMobile()+"_"+assoMouvCourantBenneChantierMobile.getClefBenneChantiers();
            }
        }
        return param;
    }

    private List<AssoMouvCourantBenneChantierMobile> parseJsonCodeBenne(JSONArray jsonArray) {
        List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobileRetour = new ArrayList<>();
        // A null array yields an empty list.
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonArrayObject = jsonArray.getJSONObject(i);
                    String numBenneDeposee = jsonArrayObject.getString("numBenneDeposeeMobile");
                    String numBenneRetiree = jsonArrayObject.getString("numBenneRetireeMobile");
                    // getString and getBoolean throw JSONException on a missing field. The catch
                    // sits outside the loop, so rows parsed before the failure are still returned.
                    boolean isCodeExist = jsonArrayObject.getBoolean("isCodeExist");
                    AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = new AssoMouvCourantBenneChantierMobile();
                    // Only the two numbers and isCodeExist come from the server, and every other
                    // field is set to 0 or false. A result can therefore be related to an input
                    // row only through its numbers.
                    assoMouvCourantBenneChantierMobile.setClefBenneChantiers(0L);
                    assoMouvCourantBenneChantierMobile.setNumBenneDeposeeMobile(numBenneDeposee);
                    assoMouvCourantBenneChantierMobile.setNumBenneRetireeMobile(numBenneRetiree);
                    assoMouvCourantBenneChantierMobile.setQteContenantMobile(0.0);
                    assoMouvCourantBenneChantierMobile.setClefMouvCourant(0L);
                    assoMouvCourantBenneChantierMobile.setClefBon(0L);
                    assoMouvCourantBenneChantierMobile.setIsTransfertServeur(false);
                    assoMouvCourantBenneChantierMobile.setClefTournee(0L);
                    assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneDeposee(0);
                    assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneRetiree(0);
                    assoMouvCourantBenneChantierMobile.setIsNumeroBenneEditionBloque(false);
                    assoMouvCourantBenneChantierMobile.setIsCodeExist(isCodeExist);
                    listAssoMouvCourantBenneChantierMobileRetour.add(assoMouvCourantBenneChantierMobile);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listAssoMouvCourantBenneChantierMobileRetour;
    }

    @Override
    protected void onPostExecute(List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobilesRetour) {
        super.onPostExecute(listAssoMouvCourantBenneChantierMobilesRetour);
        // Runs on the UI thread after doInBackground; the listener receives the same list that was
        // returned.
        finishedListener.onVerifDataTaskFinished(listAssoMouvCourantBenneChantierMobilesRetour); // On prévient l'utilisateur de la classe
    }

    public interface VerifCodeBenneTaskFinishedListener {
        void onVerifDataTaskFinished(List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourantBenneChantierMobiles);
    }
}
