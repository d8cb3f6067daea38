package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils implements Parameters {

    private static long tokenRefreshTimestamp = 0;

    /**
     * Get list of clefBenneChantier
     */
    public static List<Long> getCleflistDetail(List<DetailsMouvement> listDetail, List<BenneData> listBenneData) {
        // The result holds the detail keys first, then the benne keys, with no duplicate removal;
        // either list may be empty but must not be null.
        List<Long> listResult = new ArrayList<Long>();
        if (!listDetail.isEmpty()) {
            for (DetailsMouvement details : listDetail) {
                listResult.add(Long.valueOf(details.getClefBenneChantiers()));
            }
        }

        if (!listBenneData.isEmpty()) {
            for (BenneData bennes : listBenneData) {
                listResult.add(Long.valueOf(bennes.getTypeContenantPrestation().getClefBenneChantiers()));
            }
        }

        return listResult;
    }

    /**
     * Get list AssoMouvCourantBenneChantierMobile
     *
     * Contient tous les conteneurs du mouvement, sauf les nouvelles bennes
     */
    public static List<AssoMouvCourantBenneChantierMobile> getAllBenneChantierToVerif(MouvementCourant courant, List<DetailsMouvement> listDetail) {
        List<AssoMouvCourantBenneChantierMobile> listAsso = new ArrayList<AssoMouvCourantBenneChantierMobile>();

        // On parcourt la liste des détails
        for (int i = 0; i < listDetail.size(); i++) {
            DetailsMouvement details = listDetail.get(i);

            // A null isNewBenne is treated as false, so such a detail is included.
            boolean isNewBenne = false;
            if (details.getIsNewBenne() != null)
                isNewBenne = details.getIsNewBenne();

            Log.e("Ecobm","details.getId() = " + details.getId() + " isNewbenne = " + isNewBenne);

            if (!isNewBenne) {
                AssoMouvCourantBenneChantierMobile asso = new AssoMouvCourantBenneChantierMobile();
                asso.setClefBenneChantiers(details.getClefBenneChantiers());

                asso.setNumBenneDeposeeMobile(details.getNumBenneDeposer());
                asso.setNumBenneRetireeMobile(details.getNumBenneRetirer());
                asso.setQteContenantMobile(details.getQteContenant());

                asso.setClefMouvCourant(courant.getClefMouvCourant());
                asso.setClefBon(courant.getClefBon());
                asso.setIsTransfertServeur(false);
                // getClefTournee() is unboxed, so courant must have a tournee key set.
                asso.setClefTournee(courant.getClefTournee().intValue());

                asso.setClefTypeEtatBenneDeposee(details.getClefTypeEtatBenneDeposee());
                asso.setClefTypeEtatBenneRetiree(details.getClefTypeEtatBenneRetiree());
                asso.setIsNumeroBenneEditionBloque(courant.getIsNumBenneEditionBloque());
                // Starts as not found; getExistBCOnDBWithCodeBenne and getTextContenantUtilise
                // read this flag after it has been checked against the database.
                asso.setIsCodeExist(false);

                listAsso.add(asso);
            }
        }

        Log.e("Ecobm","getAllBenneChantierToVerif - listAsso.size() = " + listAsso.size());
        Log.e("Ecobm","getAllBenneChantierToVerif - listAsso = " + listAsso.toString());

        return listAsso;
    }

    /**
     * Retoune true s'il y a un BC déjà existant en BD
     */
    public static boolean getExistBCOnDBWithCodeBenne(List<AssoMouvCourantBenneChantierMobile> listAsso) {
        boolean result = false;
        for (AssoMouvCourantBenneChantierMobile asso : listAsso) {
            if (asso.getIsCodeExist()) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Retourne le(s) code(s) déjà utilisé(s)
     */
    public static String getTextContenantUtilise(List<AssoMouvCourantBenneChantierMobile> listAsso) {
        String result = "";
        for (AssoMouvCourantBenneChantierMobile asso : listAsso) {
            if (asso.getIsCodeExist()) {
                // Joins codes with ", ", e.g. "B12, B40"; returns "" when no code is flagged.
                if (!result.equals(""))
                    result = result + ", ";
                result = result + asso.getNumBenneDeposeeMobile();
            }
        }
        return result;
    }

    /**
     * Supprime les prestations client dont le client n'est pas dans la liste
     */
    public static void deleteAncienClientPrestation(List<Integer> listClefClient) {
        // A null or empty list deletes nothing; without this guard "NOT IN ()" would be built.
        if (listClefClient != null && !listClefClient.isEmpty()) {
            String columnName = ClientPrestationDao.Properties.ClefClient.columnName;

            // Builds a SQL list such as "(3,7,12)": the comma is added only once the string is
            // non-empty, and the "(" only on the first key. The keys are ints, so the list holds
            // only digits and commas.
            String clefListClient = "";
            for (int clefClient : listClefClient) {
                if (!clefListClient.equals(""))
                    clefListClient = clefListClient + ",";
                if (clefListClient.equals(""))
                    clefListClient = clefListClient + "(";

                clefListClient = clefListClient + clefClient;
            }
            clefListClient = clefListClient + ")";

            Log.e("Ecobm", "deleteAncienClientPrestation = " + clefListClient);

            String whereClause = columnName + " NOT IN " + clefListClient;
            Log.e("Ecobm", "deleteAncienClientPrestation sqlWhere = " + whereClause);

            ClientPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao();
            android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(daoPrestation.getTablename(), daoPrestation.getAllColumns(), whereClause, null, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 of getAllColumns() is read as the row id, which is then
                        // reloaded as an entity so the delete goes through the DAO session.
                        long id = cursor.getLong(0);
                        ClientPrestation prestation = daoPrestation.load(Long.valueOf(id));
                        daoPrestation.delete(prestation);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
    }

    /**
     * Supprime les prestations chantier dont la clé "client_chantier" n'est pas dans la liste
     */
    public static void deleteAncienChantierPrestation(List<String> listClefText) {
        if (listClefText != null && !listClefText.isEmpty()) {
            // Maps each row id to its composite key "clefClient_clefChantier", e.g. client 4 and
            // site 9 give "4_9", which must match the format of the strings in listClefText.
            Map<Long, String> map = new HashMap<Long, String>();

            ChantierPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao();
            List<ChantierPrestation> listAllChantier = daoPrestation.loadAll();

            if (listAllChantier != null && !listAllChantier.isEmpty()) {
                for (ChantierPrestation prestation : listAllChantier) {
                    map.put(prestation.getId(), prestation.getClefClient() + "_" + prestation.getClefChantier());
                }
            }

            List<Long> listIdToDelete = new ArrayList<Long>();
            for (Map.Entry<Long, String> entry : map.entrySet()) {
                long id = entry.getKey();
                String clef = entry.getValue();

                // The comparison is on exact strings, so a key given with a different format or
                // spacing causes the row to be deleted.
                if (!listClefText.contains(clef)) {
                    listIdToDelete.add(id);
                }
            }

            if (!listIdToDelete.isEmpty()) {
                for (long id : listIdToDelete) {
                    ChantierPrestation prestation = daoPrestation.load(id);
                    daoPrestation.delete(prestation);
                }
            }
        }
    }

    /**
     * Supprime les prestations article dont la clé "chantier_article" n'est pas dans la liste
     */
    public static void deleteAncienArticlePrestation(List<String> listClefArticleChantierClient) {
        Log.e("Ecobm","deleteAncienArticlePrestation - listClefArticleChantierClient = " + listClefArticleChantierClient);
        if (listClefArticleChantierClient != null && !listClefArticleChantierClient.isEmpty()) {
            Map<Long, String> map = new HashMap<Long, String>();

            ArticlePrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
            List<ArticlePrestation> listAllArticlePrestation = daoPrestation.loadAll();

            if (listAllArticlePrestation != null && !listAllArticlePrestation.isEmpty()) {
                for (ArticlePrestation prestation : listAllArticlePrestation) {
                    // Rows with clefChantier 0 never enter the map and are therefore never deleted
                    // here.
                    if (prestation.getClefChantier() != 0) {
                        // Key format "clefChantier_clefArticle", e.g. "9_15", to be matched
                        // against the given list.
                        map.put(prestation.getId(), prestation.getClefChantier() + "_" + prestation.getClefArticle());
                    }
                }
            }

            List<Long> listIdToDelete = new ArrayList<Long>();
            for (Map.Entry<Long, String> entry : map.entrySet()) {
                long id = entry.getKey();
                String clef = entry.getValue();

                if (!listClefArticleChantierClient.contains(clef)) {
                    listIdToDelete.add(id);
                }
            }

            if (!listIdToDelete.isEmpty()) {
                for (long id : listIdToDelete) {
                    ArticlePrestation prestation = daoPrestation.load(id);
                    daoPrestation.delete(prestation);
                }
            }
        }
    }

    /**
     * Supprime les prestations de type contenant dont la clef benne chantier n'est pas dans la liste
     */
    public static void deleteAncienTCPrestation(List<Integer> listClefContenant) {
        if (listClefContenant != null && !listClefContenant.isEmpty()) {
            String columnName = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName;

            String clefListContenant = "";
            // Same "(a,b,c)" construction as for the client keys.
            for (int clefTCP : listClefContenant) {
                if (!clefListContenant.equals(""))
                    clefListContenant = clefListContenant + ",";
                if (clefListContenant.equals(""))
                    clefListContenant = clefListContenant + "(";

                clefListContenant = clefListContenant + clefTCP;
            }
            clefListContenant = clefListContenant + ")";

            Log.e("Ecobm", "deleteAncienTCPrestation = " + clefListContenant);

            String whereClause = columnName + " NOT IN " + clefListContenant;
            Log.e("Ecobm", "deleteAncienTCPrestation sqlWhere = " + whereClause);

            TypeContenantPrestationDao daoPrestation = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
            android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(daoPrestation.getTablename(), daoPrestation.getAllColumns(), whereClause, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(0);
                        TypeContenantPrestation prestation = daoPrestation.load(Long.valueOf(id));
                        // Rows whose clefBenneChantiers is 0 or less are kept even when not in the
                        // list; lireTypeContenant stores 0 when the key is absent from the JSON.
                        if (prestation.getClefBenneChantiers() > 0)
                            daoPrestation.delete(prestation);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
    }

    /**
     * Constructeur d'ArticlePrestation à partir d'un objet JSONObject
     */
    public static ArticlePrestation lireArticlePrestation(JSONObject objet) throws JSONException {
        ArticlePrestation articlePrestation = new ArticlePrestation();

        // Every missing field falls back to 0, "" or false, so a partial JSON object still builds
        // an entity.
        int clefArticle = objet.has("clefArticle") ? objet.getInt("clefArticle") : 0;
        String libelleArticle = objet.has("libelleArticle") ? objet.getString("libelleArticle") : "";
        int clefIconDecheterie = objet.has("clefIconDecheterie") ? objet.getInt("clefIconDecheterie") : 0;
        String libelleIconDecheterie = objet.has("libelleIconDecheterie") ? objet.getString("libelleIconDecheterie") : "";
        int clefChantier = objet.has("clefChantier") ? objet.getInt("clefChantier") : 0;
        boolean isCompactable = objet.has("isCompactable") ? objet.getBoolean("isCompactable") : false;
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;

        articlePrestation.setClefArticle(clefArticle);
        articlePrestation.setLibelleArticle(libelleArticle);
        articlePrestation.setClefIconDecheterie(clefIconDecheterie);
        articlePrestation.setLibelleIconDecheterie(libelleIconDecheterie);
        articlePrestation.setClefChantier(clefChantier);
        articlePrestation.setIsCompactable(isCompactable);
        articlePrestation.setClefOperationBenne(clefOperationBenne);

        return articlePrestation;
    }

    /**
     * Constructeur de TypeContenantPrestation à partir d'un objet JSONObject
     */
    public static TypeContenantPrestation lireTypeContenant(JSONObject objet) throws JSONException {
        int clefTypeContenant = objet.has("clefTypeContenant") ? objet.getInt("clefTypeContenant") : 0;
        int clefTypeBenne = objet.has("clefTypeBenne") ? objet.getInt("clefTypeBenne") : 0;
        String typeBenne = objet.has("typeBenne") ? objet.getString("typeBenne") : "";
        int clefCubageBenne = objet.has("clefCubageBenne") ? objet.getInt("clefCubageBenne") : 0;
        String cubage = objet.has("cubage") ? objet.getString("cubage") : "";
        int clefChantier = objet.has("clefChantier") ? objet.getInt("clefChantier") : 0;
        int clefArticle = objet.has("clefArticle") ? objet.getInt("clefArticle") : 0;
        int clefBenneChantiers = objet.has("clefBenneChantiers") ? objet.getInt("clefBenneChantiers") : 0;
        int clefExutoire = objet.has("clefExutoire") ? objet.getInt("clefExutoire") : 0;
        String unite = objet.has("unite") ? objet.getString("unite") : "";
        String code = objet.has("code") ? objet.getString("code") : "";
        boolean isUnitaire = objet.has("isUnitaire") ? objet.getBoolean("isUnitaire") : false;
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;
        int clefBenne = objet.has("clefBenne") ? objet.getInt("clefBenne") : 0;

        TypeContenantPrestation tcp = new TypeContenantPrestation();
        tcp.setClefTypeContenant(clefTypeContenant);
        tcp.setClefTypeBenne(clefTypeBenne);
        tcp.setTypeBenne(typeBenne);
        tcp.setClefCubageBenne(clefCubageBenne);
        tcp.setCubage(cubage);
        tcp.setClefChantier(clefChantier);
        tcp.setClefArticle(clefArticle);
        tcp.setClefBenneChantiers(clefBenneChantiers);
        tcp.setClefExutoire(clefExutoire);
        tcp.setUnite(unite);
        tcp.setCode(code);
        tcp.setIsUnitaire(isUnitaire);
        tcp.setClefOperationBenne(clefOperationBenne);
        tcp.setClefBenne(clefBenne);

        return tcp;
    }

    public static Exutoire lireExutoirePrestation(JSONObject objet) throws JSONException {
        // Unlike the other readers, these fields are required: a missing key throws JSONException.
        long clefExutoireMobile = objet.getLong("clefExutoireMobile");
        String nomExutoireMobile = objet.getString("nomExutoireMobile");
        String adresse1ExutoireMobile = objet.getString("adresse1ExutoireMobile");
        String adresse2ExutoireMobile = objet.getString("adresse2ExutoireMobile");
        String adresse3ExutoireMobile = objet.getString("adresse3ExutoireMobile");
        String telExutoireMobile = objet.getString("telExutoireMobile");
        String cpExutoireMobile = objet.getString("cpExutoireMobile");
        String villeExutoireMobile = objet.getString("villeExutoireMobile");
        String mailExutoireMobile = objet.getString("mailExutoireMobile");
        int clefOperationBenne = objet.has("clefOperationBenne") ? objet.getInt("clefOperationBenne") : 0;

        Exutoire exutoire = new Exutoire();
        exutoire.setClefExutoireMobile(clefExutoireMobile);
        exutoire.setNomExutoireMobile(nomExutoireMobile);
        exutoire.setAdresse1ExutoireMobile(adresse1ExutoireMobile);
        exutoire.setAdresse2ExutoireMobile(adresse2ExutoireMobile);
        exutoire.setAdresse3ExutoireMobile(adresse3ExutoireMobile);
        exutoire.setTelExutoireMobile(telExutoireMobile);
        exutoire.setCpExutoireMobile(cpExutoireMobile);
        exutoire.setVilleExutoireMobile(villeExutoireMobile);
        exutoire.setMailExutoireMobile(mailExutoireMobile);
        exutoire.setClefOperationBenne(clefOperationBenne);

        return exutoire;
    }

    /**
     * Requête au serveur pour rafraichir le Token
     */
    public static void refreshToken(Activity activity, final Runnable completion) {
        // Reads the same preference file as the editor below, named from the package, so the token
        // written back replaces the one read here.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", activity.MODE_PRIVATE);
        final String oldToken = prefs.getString("token", "0");
        Log.e("Ecobm", "refreshToken - Ancien Token lu");

        // A refresh started less than 3000 ms ago is still in flight, so the caller is not sent a
        // second request; its completion is rerun after 3000 ms instead, by which time the new
        // token should be stored. The timestamp is set only when a request is actually queued, so
        // the first call (timestamp 0) always goes through.
        if (tokenRefreshTimestamp > 0 && System.currentTimeMillis() < tokenRefreshTimestamp + 3000) {
            // Handler() binds to the calling thread's Looper, so this method must be called from a
            // thread that has one, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(completion, 3000);
            return;
        }

        final SharedPreferences.Editor prefsEditor = activity.getSharedPreferences(activity.getPackageName() + "_preferences", activity.MODE_PRIVATE).edit();

        // "0" is the default read when no token was ever saved; with no usable token, nothing is
        // requested and completion is never run.
        if (!oldToken.isEmpty() && !oldToken.equals("0")) {
            // URL pour refresh token
            String urlRefreshToken = getUrlRefreshToken(activity);
            if (!urlRefreshToken.equals("")) {
                // Stamped before queuing so that concurrent callers arriving during the request
                // hit the 3000 ms wait above rather than firing duplicate refreshes.
                tokenRefreshTimestamp = System.currentTimeMillis();
                MyStringRequest request = new MyStringRequest(oldToken,
                        Request.Method.GET,
                        urlRefreshToken,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (response != null) {
                                    if (response.length() > 0) {
                                        try {
                                            JSONObject jsonRetour = new JSONObject(response);
                                            String freshToken = jsonRetour.getString("libelle");
                                            Log.e("Ecobm", "refreshToken - Nouveau Token reçu");
                                            prefsEditor.putString("token", freshToken);
                                            prefsEditor.apply();

                                            // Completion runs only after the new token has been
                                            // written, so work it retries reads the fresh value.
                                            // On an empty, null or unparsable response, or on any
                                            // HTTP or network error, completion is never called.
                                            completion.run();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorMessage = "";
                        // Pas de réponse HTTP (timeout, pas de réseau...)
                        if (error.networkResponse == null) {
                            Log.e("Ecobm", "refreshToken - Error " + error);
                            return;
                        }
                        Log.e("Ecobm", "refreshToken - Error " + error.networkResponse.statusCode);

                        switch (error.networkResponse.statusCode) {
                            // A 403 means the old token itself was refused; it is only logged and
                            // the stored token is kept.
                            case 403:
                                errorMessage = "refreshToken - Ancien Token non valide";
                                Log.e("Ecobm", errorMessage);
                                break;
                        }
                    }
                });

                Log.e("Ecobm", "refreshToken - Requête RefreshToken " + urlRefreshToken);
                ECOBMApplication.getInstance().addToRequestQueue(request);
            }
        }
    }

    /**
     * Récupère l'Url avec le préfixe
     */
    private static String getUrlRefreshToken(Activity activity) {
        // Récupère l'Url du WS
        // Construction de l'URL du webservice
        HashMap<String, String> prefUser = SessionUserUtils.getParametreUser(activity);
        String ip = "";
        String port = "";
        boolean isHttps = false;
        if (!prefUser.isEmpty()) {
            ip = prefUser.get("prefIpEcorec");
            port = prefUser.get("prefPortIpEcorec");
            isHttps = Boolean.valueOf(prefUser.get("isHttps"));
        }

        String hote = ip + ((port.equals("")) ? "" : (":" + port));
        String urlTemp = "";
        // With no host the method returns "" and flags the session as missing its URL and
        // parameters; refreshToken treats "" as nothing to send.
        if (!hote.equals("")) {
            // On créé l'Url
            urlTemp = SessionUserUtils.createURLWithPortAndIP(isHttps, hote);
            urlTemp = urlTemp + "EcoMobile/rest/ecomobile/userapi/refresh/token";

        } else {
            SessionUserUtils.setMissingUrlOrPort(true);
            SessionUserUtils.setMissingParameter(true);
        }

        return urlTemp;
    }

    /**
     * Get TypeContenantPrestation
     */
    private static TypeContenantPrestation getTypeContenantPrestationByClef(long clefBennesChantiers) {
        TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        // If no row matches, an empty entity with a null id is returned rather than null.
        TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();

        String whereClause = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + "=" + clefBennesChantiers;
        android.database.Cursor cursor = ECOBMApplication.getInstance().getDb().query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), whereClause, null, null, null, null);
        if (cursor != null) {
            // Only the first matching row is used when several share the key.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                typeContenantPrestation = typeContenantPrestationDao.load(Long.valueOf(id));
            }
        }
        cursor.close();

        return typeContenantPrestation;
    }

    /**
     * Mise à jour de la prestation avec le nouveau code
     */
    public static void updateCodeBenneTypeContenantPrestation(List<DetailsMouvement> listDetail) {
        TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        for (DetailsMouvement details : listDetail) {
            TypeContenantPrestation prestationBDD = getTypeContenantPrestationByClef(details.getClefBenneChantiers());
            if (prestationBDD != null) {
                if (prestationBDD.getId() != null) {
                    // Only rows that already exist in the database are updated, and an empty code
                    // never overwrites the stored one; getNumBenneDeposer() must be non-null.
                    if (prestationBDD.getId() > 0 && !details.getNumBenneDeposer().equals("")) {
                        prestationBDD.setCode(details.getNumBenneDeposer());
                        typeContenantPrestationDao.insertOrReplace(prestationBDD);
                    }
                }
            }
        }
    }

    /**
     * Check si opération supplémentaire non en place existe
     */
    public static boolean isOpSuppTrueAndOpSurBenneEnPlaceFalse(List<DetailsMouvement> listDetails) {
        boolean exists = false;
        for (int i = 0; i < listDetails.size(); i++) {
            DetailsMouvement detail = listDetails.get(i);
            // Both flags are unboxed, so neither may be null.
            if (detail.getIsOperationSupp() && !detail.getIsOperationSurBenneEnPlace()) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    /**
     * Retourne true si source contient le "texte" mais sans prendre en compte les accents
     */
    public static boolean rechercheSansAccents(String source, String texte) {
        // Sépare les caractères et leur accent
        source = Normalizer.normalize(source, Normalizer.Form.NFD);
        texte = Normalizer.normalize(texte, Normalizer.Form.NFD);

        // Supprime la marque de l'accent pour chaque lettre
        source = source.replaceAll("\\p{M}", "");
        texte = texte.replaceAll("\\p{M}", "");

        // The comparison ignores case as well as accents; an empty texte always matches.
        return source.toLowerCase().contains(texte.toLowerCase());
    }

    // Relance une exception sans la déclarer
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
