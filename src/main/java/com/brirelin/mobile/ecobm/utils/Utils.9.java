package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.vues.SplashActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers shared by the screens. They cover the fill rates (Contenant), the GPS position of
 * the current movement, and the calls to the Ecobennemobile REST service. Every server call reads
 * the token from the app's default preferences. On a 403 it refreshes the token and replays the
 * same method with the same arguments.
 */
public class Utils implements Parameters {

    /**
     * Envoie au serveur Ecobennemobile les taux de remplissage des contenants du bon, puis remet ces taux à 0 en local
     * @param activity
     * @param mouvementCourant
     * @param ipAdresse
     * @param portAdresse
     * @param isHttps
     */
    public static void sendTauxToServer(final Activity activity, MouvementCourant mouvementCourant, String ipAdresse, String portAdresse, boolean isHttps){
        String url = SessionUserUtils.createURLWithPortAndIP(isHttps, ipAdresse + (!portAdresse.equals("") ? ":" + portAdresse : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/save/taux/remplissage/";
        Log.e("Ecobm", "url send taux remplissage = " + url);
        Gson gson = new Gson();
        // The list is read once, before sending. The success callback resets these same objects,
        // so the rows reset locally are exactly the rows that were sent.
        final List<Contenant> listContenantByNumBon = getListContenantByNumBon(mouvementCourant.getNumBon());
        String jsonListTaux = gson.toJson(listContenantByNumBon);
        final String finalJsonListTaux = jsonListTaux;
        Log.e("Ecobm", "jsonListTaux = " + jsonListTaux);
        Log.e("Ecobm", "dateValidation = " + mouvementCourant.getDateFinTmsp());
        // If no token has been stored yet, "0" is sent. The server then rejects it, which leads to
        // the 403 refresh path.
        final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
        final MouvementCourant mouvCourant = mouvementCourant;
        MyStringRequest myStringRequest = new MyStringRequest(token, Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Ecobm", "response sendTauxToServer = " + response);
                // The local rates are reset to 0 only after the server has answered. If the
                // request fails, the rates stay in the database and will be sent again on the next
                // call.
                if(response != null){
                    Contenant contenant;
                    for(int i = 0; i < listContenantByNumBon.size(); i++){
                        contenant = listContenantByNumBon.get(i);
                        contenant.setTauxRemplissage(0d);
                        contenant.setPositionTauxRemplissage(0);
                        ECOBMApplication.getInstance().getDaoSession().getContenantDao().insertOrReplace(contenant);
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 403 triggers a retry. Any other failure is silently dropped here, and the
                // local rates are kept.
                if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                    // si le token a expiré, on le rafraichit précédemment
                    Utils.refreshToken(activity, new Runnable(){
                        @Override
                        public void run() {
                            sendTauxToServer(activity, mouvCourant, ipAdresse, portAdresse, isHttps);
                        }
                    });
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Paramètres de la requête
                final Map<String, String> headers = new HashMap<String, String>();
                // These values go out as POST form parameters, not HTTP headers. The map is only
                // named "headers".
                headers.put("listTaux", finalJsonListTaux);
                // dateValidation is the end timestamp of the movement in milliseconds, as a
                // decimal string.
                headers.put("dateValidation", String.valueOf(mouvCourant.getDateFinTmsp()));
                return headers;
            }
        };

        // Ajout de la requête à la file d'attente
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 20000);
    }

    /**
     * Retourne la liste de tous les contenants liés au numBon
     * @param numBon
     * @return List
     */
    public static List<Contenant> getListContenantByNumBon(String numBon){
        // Loads every Contenant of a bon. When no row matches, the result is an empty list, never
        // null.
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        List<Contenant> contenants = new ArrayList<>();
        Contenant contenant;
        String where = ContenantDao.Properties.NumBon.columnName + "=?";
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(contenantDao.getTablename(), contenantDao.getAllColumns(), where, new String[]{String.valueOf(numBon)}, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            do{
                // Column 0 is the primary key. Each row is reloaded through the DAO so that the
                // entity comes from its identity scope rather than a raw cursor read.
                contenant = contenantDao.load(cursor.getLong(0));
                contenants.add(contenant);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return contenants;
    }

    /**
     * Retourne le contenant dont on donne la clef benneChantier et la clef bon
     * @param clefBenneChantier
     * @param clefBon
     * @return Contenant, ou null s'il n'existe pas
     */
    private static Contenant getContenantByClef(int clefBenneChantier, int clefBon) {
        // Returns the first row matching both keys, or null when none exists.
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        Contenant contenant = null;
        String where = ContenantDao.Properties.ClefBenneChantier.columnName + "=" + clefBenneChantier + " AND " + ContenantDao.Properties.ClefBon.columnName + " = " + clefBon;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(contenantDao.getTablename(), contenantDao.getAllColumns(), where, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            // Only the first match is used. If the same benne/bon pair was stored more than once,
            // the other rows are ignored.
            contenant = contenantDao.load(cursor.getLong(0));
        }
        cursor.close();
        return contenant;
    }

    /**
     * Initialise la fonctionnalité quantité unitaire dans compte-rendu de mouvement
     * @param activity
     * @param layout
     * @param mouvCourant
     * @param unit
     */
    public static void initializeViewEditQteUnitaire(Activity activity, LinearLayout layout, final MouvementCourant mouvCourant, float unit) {
        // Builds a two-column row: a label, then a numeric field. Every edit is saved straight to
        // the current movement.
        final MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        GridLayout qteLayout = new GridLayout(activity);
        qteLayout.setOrientation(GridLayout.HORIZONTAL);
        qteLayout.setPadding(0, 5, 0, 5);
        qteLayout.setColumnCount(2);
        CustomFontTextView libelleTextView = new CustomFontTextView(activity);
        libelleTextView.setTextSize(unit);
        libelleTextView.setGravity(Gravity.BOTTOM);
        libelleTextView.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_libelle));
        libelleTextView.setText(activity.getResources().getString(R.string.txt_qte_unitaire));
        qteLayout.addView(libelleTextView);
        CustomFontEditText qteEditText = new CustomFontEditText(activity);
        qteEditText.setTextSize(unit);
        qteEditText.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_edit_text));
        qteEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A quantity of 0 or less shows as an empty field. Clearing the field saves 0 again, so
        // the two states round-trip.
        qteEditText.setText((mouvCourant.getQteUnitaire() > 0) ? String.valueOf(mouvCourant.getQteUnitaire()) : "");

        // On enregistre la quantité unitaire à chaque modification du texte
        qteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input is stored as 0. Any other text goes through convertInteger.
                int nb = (s.toString().trim() == null || s.toString().trim().equals("")) ? 0 : convertInteger(s.toString().trim());
                mouvCourant.setQteUnitaire(nb);
                // Saved on every keystroke. Typing "12" writes 1 and then 12.
                mouvementCourantDao.insertOrReplace(mouvCourant);
            }
        });
        qteLayout.addView(qteEditText);
        layout.addView(qteLayout);
    }

    /**
     * On stocke la nouvelle coordonnée dans la table MouvementCourant si la distance entre la nouvelle position et l'ancienne est supérieure à 100 m.
     *
     * @param clefBon
     * @param newLatitude
     * @param newLongitude
     */
    public static void changeCoordonneeGPS(double clefBon, double newLatitude, double newLongitude) {
        // Moves the stored position only when the new fix is far enough from the old one. This
        // stops GPS jitter from rewriting the row on every update.
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        // The double key is cast to int before the lookup, so it must fit in an int.
        MouvementCourant mouvementCourant = getMouvementCourantByClefBon((int) clefBon);
        Log.e("Ecobm", "ancienLat = " + mouvementCourant.getCoordonneX() + " && ancienLong = " + mouvementCourant.getCoordonneY());
        Log.e("Ecobm", "newLat = " + newLatitude + " && newLong = " + newLongitude);
        // on ne fait quelque chose que si
        // - la position actuelle vaut 0, ou
        // - la position actuelle est différente de 0, et la nouvelle position est différente de 0, et la distance entre les deux est > 100m
        if ((mouvementCourant.getCoordonneX() == 0 && mouvementCourant.getCoordonneY() == 0) || ((newLatitude != 0 || newLongitude != 0) && !(mouvementCourant.getCoordonneX() == 0 && mouvementCourant.getCoordonneY() == 0) && (calcDistanceGPS(mouvementCourant.getCoordonneX(), mouvementCourant.getCoordonneY(), newLatitude, newLongitude) > 100))) {
            mouvementCourant.setCoordonneX(newLatitude);
            mouvementCourant.setCoordonneY(newLongitude);
            mouvementCourantDao.insertOrReplace(mouvementCourant);
        }
    }

    /**
     * On calcule la distance entre les positions en format float : le double correspond à la distance entre les deux points GPS, en mètres.
     *
     * @param oldLatitude
     * @param oldLongitude
     * @param newLatitude
     * @param newLongitude
     * @return double
     */
    public static double calcDistanceGPS(double oldLatitude, double oldLongitude, double newLatitude, double newLongitude) {
        // distanceBetween needs at least one slot. With two slots it also writes the initial
        // bearing into index 1, which is not used here.
        float[] distance = new float[2];
        Location.distanceBetween(oldLatitude, oldLongitude,
                newLatitude, newLongitude, distance);
        Log.e("Ecobm", "distance = " + distance.toString());
        Log.e("Ecobm", "distance[0] = " + distance[0]);
        // Index 0 holds the distance in metres, widened from float to double.
        return distance[0];
    }

    /**
     * Récupère le mouvement en cours, à partir de la clef du bon
     * @param clefBon
     * @return MouvementCourant
     */
    private static MouvementCourant getMouvementCourantByClefBon(long clefBon) {
        // When no row matches, a new, unsaved MouvementCourant is returned instead of null, so
        // callers always get an object.
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        MouvementCourant mouvementCourant = new MouvementCourant();
        // Only the first row with this bon key is used.
        String where = MouvementCourantDao.Properties.ClefBon.columnName + "=" + clefBon;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), where, null, null, null, null);
        if(cursor != null && cursor.moveToFirst()){
            mouvementCourant = mouvementCourantDao.load(cursor.getLong(0));
        }
        cursor.close();
        return mouvementCourant;
    }

    /**
     * On insère le Contenant (c'est-à-dire le taux pour une benne) en local, si un taux a bien été renseigné
     * @param mouvCourant
     * @param detailsMouvementList
     */
    public static void insertTauxQteArticle(MouvementCourant mouvCourant, List<DetailsMouvement> detailsMouvementList){
        // Every exception is caught and only printed. Contenants inserted before the failure stay
        // in the database.
        try{
            // Nothing is recorded unless the "modifQteArticle" parameter is on.
            if(getParamEcoBM("modifQteArticle")){
                // This branch covers a movement that is not tied to a tournée (empty number and no
                // parent key), and any movement that is not selective collection. The else branch
                // is therefore only selective collection inside a tournée.
                if((mouvCourant.getNumTournee().equals("") && mouvCourant.getClefTourneeParent() <= 0) || !mouvCourant.getIsCollecteSelective()) { // autre mouvement : collecte en compactage ou autre
                    // For selective collection outside a tournée, all details are kept.
                    List<DetailsMouvement> detailsMouvementListToSend = detailsMouvementList; // contiendra le même résultat qu'au dessus si c'est une collecte sélective
                    if(!mouvCourant.getIsCollecteSelective()){ // si ce n'est pas une collecte sélective, on ne garde que les bennes en compactage
                        detailsMouvementListToSend = getDetailMouvCompactage(detailsMouvementList);
                    }if(detailsMouvementListToSend.size() > 0){
                        DetailsMouvement detailsMouvement;
                        Chauffeurs chauffeurs = new Chauffeurs();
                        ChauffeursDao chauffeursDao = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao();
                        boolean isNewbenne;
                        List<AssoArticlesMouv> assoArticlesMouvList;
                        AssoArticlesMouv assoArticlesMouv;
                        Contenant contenant;
                        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
                        String listClefBenneChantiersCompactage = "";

                        List<Chauffeurs> listChauffeurs = chauffeursDao.loadAll();
                        Iterator<Chauffeurs> iterateur = listChauffeurs.iterator();
                        // récupération du chauffeur connecté
                        while(iterateur.hasNext()){
                            chauffeurs = iterateur.next();
                        }
                        for(int i = 0; i < detailsMouvementListToSend.size(); i++){
                            detailsMouvement = detailsMouvementListToSend.get(i);
                            assoArticlesMouvList = getAllArticleToSend(mouvCourant.getClefBon(), detailsMouvement.getClefBenneChantiers());
                            isNewbenne = (detailsMouvement.getIsNewBenne() != null) ? detailsMouvement.getIsNewBenne() : false;
                            Log.e("Ecobm", "insertTauxQteArticle - details.getId() = " + detailsMouvement.getId() + " isNewbenne = " + isNewbenne);

                            for(int j = 0; j < assoArticlesMouvList.size(); j++){
                                assoArticlesMouv = assoArticlesMouvList.get(j);
                                // New bennes get no Contenant and cannot add to the compactage
                                // list.
                                if(!isNewbenne){
                                    contenant = new Contenant();
                                    contenant.setNumBon(mouvCourant.getNumBon());
                                    contenant.setClefBon((int) mouvCourant.getClefBon());
                                    contenant.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
                                    contenant.setClefBenne((int) detailsMouvement.getClefBenne());
                                    contenant.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
                                    contenant.setTypeBenne(detailsMouvement.getTypeBenne());
                                    contenant.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
                                    contenant.setCubageBenne((double) detailsMouvement.getCubageBenne());
                                    contenant.setUnite(detailsMouvement.getUnite());
                                    contenant.setLibelleArticle(assoArticlesMouv.getLibelleArticle());
                                    contenant.setNumBenne(detailsMouvement.getNumBenneDeposer());
                                    // Record type 1. The selective tournée branch writes the same
                                    // type, but a different origin.
                                    contenant.setClefTypeReleve(1);
                                    contenant.setTauxRemplissage((double) assoArticlesMouv.getQteArticle());
                                    contenant.setPositionTauxRemplissage((int) assoArticlesMouv.getPositionPourcentage());
                                    contenant.setIsGroupeBenne(false);
                                    // Origin 2 marks rates recorded from this branch. The tournée
                                    // branch writes -1.
                                    contenant.setClefOrigineReleveTaux(2);
                                    contenant.setClefArticleOrigine((int) assoArticlesMouv.getClefArticle());
                                    // Original and new article start identical; nothing here
                                    // records an article change.
                                    contenant.setClefArticleNouveau((int) assoArticlesMouv.getClefArticle());

                                    addContenantToDB(contenant);
                                    Log.e("Ecobm", "insertTauxQteArticle - assoArticlesMouv.getQteArticle() = " + assoArticlesMouv.getQteArticle());
                                    Log.e("Ecobm", "insertTauxQteArticle - chauffeursConnectee.getSeuilCompactageCreationMouv() = " + chauffeurs.getSeuilCompactageCreationMouv());
                                    Log.e("Ecobm", "insertTauxQteArticle - detail.getClefBenneChantiers() = " + detailsMouvement.getClefBenneChantiers());
                                    Log.e("Ecobm", "insertTauxQteArticle - detail.getIsCompactage() = " + detailsMouvement.getIsCompactage());

                                    // The threshold is inclusive. With a threshold of 80, a rate
                                    // of 80 counts and 79 does not. Only bennes flagged for
                                    // compactage are considered.
                                    if(assoArticlesMouv.getQteArticle() >= chauffeurs.getSeuilCompactageCreationMouv() && detailsMouvement.getIsCompactage()){ // si l'article a un taux de remplissage supérieur ou égal au seuil du compactage
                                        if(!listClefBenneChantiersCompactage.equals("")){
                                            // Keys are joined with "|". For two qualifying bennes,
                                            // 12 and 45, the result is "12|45".
                                            listClefBenneChantiersCompactage += "|";
                                        }
                                        // The key is appended once per qualifying article. A benne
                                        // with two qualifying articles appears twice, as "12|12".
                                        listClefBenneChantiersCompactage += detailsMouvement.getClefBenneChantiers(); // on rajoute la clef de la BenneChantier dans la liste
                                    }
                                }
                            }
                        }
                        Log.e("Ecobm", "insertTauxQteArticle - listClefBenneCompactage = " + listClefBenneChantiersCompactage);
                        // The flag is true exactly when at least one key was collected.
                        mouvCourant.setIsCompactageRealisation(!listClefBenneChantiersCompactage.equals("")); // vrai seulement si au moins une benne a atteint le seuil de compactage
                        mouvCourant.setListClefBenneCompactage(listClefBenneChantiersCompactage);
                        mouvementCourantDao.insertOrReplace(mouvCourant);
                    }
                }else{ // cas d'une collecte sélective liée à une tournée
                    DetailsMouvement detailsMouvement;
                    boolean isNewbenne;
                    List<AssoArticlesMouv> assoArticlesMouvList;
                    Contenant contenant;
                    // Tournée case: there is no compactage filter and no threshold check. Every
                    // existing benne's articles are stored.
                    for(int i = 0; i < detailsMouvementList.size(); i++){
                        detailsMouvement = detailsMouvementList.get(i);
                        isNewbenne = (detailsMouvement.getIsNewBenne() != null) ? detailsMouvement.getIsNewBenne() : false;
                        Log.e("Ecobm", "insertTauxQteArticle - details.getId() = " + detailsMouvement.getId() + " isNewbenne = " + isNewbenne);
                        if(!isNewbenne){
                            assoArticlesMouvList = getAllArticleToSend(mouvCourant.getClefBon(), detailsMouvement.getClefBenneChantiers());
                            for(int j = 0; j < assoArticlesMouvList.size(); j++){
                                AssoArticlesMouv assoArticlesMouv = assoArticlesMouvList.get(j);
                                contenant = new Contenant();
                                contenant.setNumBon(mouvCourant.getNumBon());
                                contenant.setClefBon((int) mouvCourant.getClefBon());
                                contenant.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
                                contenant.setClefBenne((int) detailsMouvement.getClefBenne());
                                contenant.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
                                contenant.setTypeBenne(detailsMouvement.getTypeBenne());
                                contenant.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
                                contenant.setCubageBenne((double) detailsMouvement.getCubageBenne());
                                contenant.setUnite(detailsMouvement.getUnite());
                                contenant.setLibelleArticle(assoArticlesMouv.getLibelleArticle());
                                contenant.setNumBenne(detailsMouvement.getNumBenneDeposer());
                                contenant.setClefTypeReleve(1);
                                contenant.setTauxRemplissage((double) assoArticlesMouv.getQteArticle());
                                contenant.setPositionTauxRemplissage((int) assoArticlesMouv.getPositionPourcentage());
                                contenant.setIsGroupeBenne(false);
                                // Origin -1 marks rates recorded for selective collection within a
                                // tournée.
                                contenant.setClefOrigineReleveTaux(-1);
                                contenant.setClefArticleOrigine((int) assoArticlesMouv.getClefArticle());
                                contenant.setClefArticleNouveau((int) assoArticlesMouv.getClefArticle());

                                addContenantToDB(contenant);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Retourne la liste des benneChantier qui ont compactage = true
     * @param listBennesChantier
     * @return List
     */
    public static List<DetailsMouvement> getDetailMouvCompactage(List<DetailsMouvement> listBennesChantier) {
        // Keeps the input order. The input list itself is not modified.
        List<DetailsMouvement> detailsMouvements = new ArrayList<>();
        DetailsMouvement bennesChantier;
        for(int i = 0; i < listBennesChantier.size(); i++){
            bennesChantier = listBennesChantier.get(i);
            if(bennesChantier.getIsCompactage()){
                detailsMouvements.add(bennesChantier);
            }
        }
        return detailsMouvements;
    }

    /**
     * Retourne tous les articles à envoyer pour ce détail de mouvement
     * @param clefBon
     * @param clefBenneChantier
     * @return List
     */
    public static List<AssoArticlesMouv> getAllArticleToSend(long clefBon, long clefBenneChantier) {
        // Returns every article linked to this bon and benne-chantier, or an empty list when there
        // are none.
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
        List<AssoArticlesMouv> assoArticlesMouvList = new ArrayList<>();
        String where = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon
                + " AND " + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " +     clefBenneChantier;
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(), where, null, null, null, null);
        AssoArticlesMouv assoArticlesMouv;
        if(cursor != null && cursor.moveToFirst()){
            do{
                // Column 0 is the primary key, reloaded through the DAO as elsewhere in this
                // class.
                assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
                assoArticlesMouvList.add(assoArticlesMouv);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return assoArticlesMouvList;
    }

    /**
     * Traitement du clic sur "Prendre le mouvement"
     *
     * @param activity
     */
    public static void traitementBtnPrendreMouv(final Activity activity, final MouvementCourant mouvCourant, final Chauffeurs chauffeurs) {
        // The host, port and HTTPS values keep these defaults when no user parameters are stored.
        String ipAdresse = "", portAdresse = "", strIsHttps;
        boolean isHttps = false;

        // récupération de l'adresse IP et du port pour construire la requête à envoyer au Web Service REST de Ecobennemobile
        HashMap<String, String> hashMap = SessionUserUtils.getParametreUser(activity);
        if (!hashMap.isEmpty()) {
            ipAdresse = hashMap.get("prefIpEcorec");
            portAdresse = hashMap.get("prefPortIpEcorec");
            strIsHttps = hashMap.get("isHttps");
            isHttps = Boolean.valueOf(strIsHttps);
        }

        // When the host cannot be reached, only a toast is shown and no request is queued.
        if(!isHostOnline(activity, isHttps)){
            Toast.makeText(activity, activity.getString(R.string.erreur_connexion), Toast.LENGTH_LONG).show();
        }else{
            String urlEcobennemobile = SessionUserUtils.createURLWithPortAndIP(isHttps, ipAdresse + (!portAdresse.equals("") ? ":" + portAdresse : ""));
            // This first call only checks that the movement can still be assigned. The assignment
            // itself is done in affectationMouvChauff.
            String url = urlEcobennemobile + "EcoMobile/rest/ecomobile/ecobennemobile/verif/affectation/" + mouvCourant.getClefMouvCourant();
            Log.e("Ecobm", "URL traitementBtnPrendreMouv = " + url);
            final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
            final String finalUrlEcobennemobile = urlEcobennemobile;
            MyStringRequest myStringRequet = new MyStringRequest(token, Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // For this check, "0" means the movement is free. Any other answer, or null,
                    // blocks the assignment.
                    if(response != null && response.equals("0")){
                        // tout va bien
                        affectationMouvChauff(finalUrlEcobennemobile, activity, mouvCourant, chauffeurs);
                    }else{
                        Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                        Exception e = new Exception("Réponse nulle ou égale à 0");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On 403 the whole check is replayed after the refresh, including the
                    // reachability test. Other errors are shown to the user and sent to
                    // Crashlytics.
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                        // si le token a expiré, on le rafraichit précédemment
                        Utils.refreshToken(activity, new Runnable(){
                            @Override
                            public void run() {
                                traitementBtnPrendreMouv(activity, mouvCourant, chauffeurs);
                            }
                        });
                    }else{
                        Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                        // When there is no HTTP response (timeout, no connection), the VolleyError
                        // itself is recorded. Otherwise the status code is wrapped in a new
                        // exception.
                        Exception e = error.networkResponse != null
                                ? new Exception("Le serveur a répondu avec le code " + error.networkResponse.statusCode) : error;
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            });

            // Ajout de la requête à la file d'attente
            ECOBMApplication.getInstance().addToRequestQueue(myStringRequet, 20000);
        }
    }

    /**
     * Affecte le mouvement au chauffeur connecté.
     */
    public static void affectationMouvChauff(String urlEcoBennemobile, final Activity activity, final MouvementCourant mouvCourant, final Chauffeurs chauffeurs){
        // The truck chosen by the driver is used only if truck choice is enabled and a positive
        // key was chosen. Otherwise getClefCamion supplies it.
        final long clefCamion = (getParamEcoBM("choixCamion") && chauffeurs.getClefChoixCamion() > 0) ? chauffeurs.getClefChoixCamion() : Utils.getClefCamion(chauffeurs).getClefCamion();

        // The path carries, in order: movement key, bon key, driver key, truck key.
        String	url = urlEcoBennemobile + "EcoMobile/rest/ecomobile/ecobennemobile/affectation/mouv/" + mouvCourant.getClefMouvCourant() + "/" + mouvCourant.getClefBon() + "/" + chauffeurs.getClefChauffeur() + "/" + clefCamion;
        Log.e("Ecobm", "URL affectationMouvChauff = " + url);
        final String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0"); // on récupère le token
        final String finalUrlEcobennemobile = urlEcoBennemobile;
        MyStringRequest myStringRequet = new MyStringRequest(token, Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The convention here is the reverse of the check call: "0" means the assignment
                // failed. Any other non-null answer means success.
                if(response != null && !response.equals("0")){
                    Date date = new Date(); // heure d'aujourd'hui
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String dateHeureDebutMouv = sdf.format(date);

                    // The local movement is marked started only after the server has accepted the
                    // assignment. A failed call leaves it unchanged.
                    mouvCourant.setIsEnCours(true);
                    // Operation type 3 is also passed to insertLog below, so the two stay in step.
                    mouvCourant.setClefTypeOperation(3);
                    // The start timestamp is in milliseconds and comes from the same Date used for
                    // the formatted time.
                    mouvCourant.setDateDebutTmsp(date.getTime());
                    mouvCourant.setClefCamion(clefCamion);
                    mouvCourant.setClefChauffeur(chauffeurs.getClefChauffeur());
                    ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(mouvCourant);
                    Log.e("Ecobm", "mouvementCourant.setClefTypeOperation - affectationMouvChauff = " + mouvCourant.getClefTypeOperation());

                    // The last argument is true only for a prestation that has not yet been
                    // transferred to the server.
                    Utils.insertLog(activity, 0L, mouvCourant.getClefBon(), (int) mouvCourant.getClefBenneChantiers(), 3, (mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer()));
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // Returns to SplashActivity so the screens reload with the movement now in
                    // progress.
                    activity.startActivity(intent);
                }else{
                    Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                    Exception e = new Exception("Réponse nulle ou égale à 0");
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(error.networkResponse != null && error.networkResponse.statusCode == 403){
                    // si le token a expiré, on le rafraîchit avant de relancer la requête
                    Utils.refreshToken(activity, new Runnable(){
                        @Override
                        public void run() {
                            // The replay reuses the truck key computed before the refresh, since
                            // it is recomputed from the same inputs.
                            affectationMouvChauff(finalUrlEcobennemobile, activity, mouvCourant, chauffeurs);
                        }
                    });
                }else{
                    Toast.makeText(activity, activity.getString(R.string.erreur_mauvais_retour_serveur), Toast.LENGTH_LONG).show();
                    Exception e = error.networkResponse != null
                            ? new Exception("Le serveur a répondu avec le code " + error.networkResponse.statusCode) : error;
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });

        // Ajout de la requête à la file d'attente
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequet, 20000);
    }

}
