package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.ArticleContenant;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCour;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCourDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.CollecteTournee;
import com.brirelin.mobile.ecobm.dao.CollecteTourneeDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.PeseeTournee;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class Utils implements Parameters {

    /**
     * Returns "" unless the server, login and password are all set. Callers must treat an empty
     * string as "not configured".
     */
    public static String getUrl(final Activity activity, final boolean isUrlForChauffeur,
                                final int idChauffeur, final boolean isPortNeeded){
        HashMap<String, String> params = SessionUserUtils.getParametreUser(activity);
        String serveur = "";
        String prefPort = "";
        String prefLogin = "";
        String prefPassword = "";
        boolean isHttps = false;
        if(!params.isEmpty()) {
            serveur = params.get("prefIpEcorec");
            prefPort = params.get("prefPortIpEcorec");
            prefLogin = params.get("prefLoginEcorec");
            prefPassword = params.get("prefPasswordEcorec");
            isHttps = Boolean.valueOf(params.get("isHttps"));
        }

        if(isPortNeeded){
            serveur = serveur + (prefPort.equals("") ? "" : ":"+prefPort);
        }
        String url = "";
        if(! serveur.equals("") && ! prefLogin.equals("") && ! prefPassword.equals("")) {
            // idChauffeur is used only in the chauffeur URL. The type_user URL ignores it, which
            // is why isHostOnline passes -1.
            url = !isUrlForChauffeur?
                    SessionUserUtils.createURLWithPortAndIP(isHttps, serveur) + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/"
                    : SessionUserUtils.createURLWithPortAndIP(isHttps, serveur) + "EcoMobile/rest/ecomobile/ecobennemobile/get/list/chauffeur/"+idChauffeur;

        }
        return url;
    }

    /**
     * Reachability is probed on the type_user URL with the port included.
     */
    public static boolean isHostOnline(Activity activity, boolean isHttps) {
        Log.e("Ecobm", "isHostOnline started");
        boolean isConnected = new AppStatus().isURLAccessible(activity, getUrl(activity, false, -1, true), isHttps);
        Log.e("Ecobm", "isHostOnline isConnected=" + isConnected);
        return isConnected;
    }

    public static boolean isHostOnline(Activity activity) {
        HashMap<String, String> params = SessionUserUtils.getParametreUser(activity);
        boolean isHttps = false;
        if(!params.isEmpty()) {
            isHttps = Boolean.valueOf(params.get("isHttps"));
        }
        boolean isConnected = new AppStatus().isURLAccessible(activity, getUrl(activity, false, -1, true), isHttps);
        return isConnected;
    }

    /**
     * Returns a new, empty MouvementCourant, never null, when no row matches, so callers cannot
     * test for null to detect "not found".
     */
    public static MouvementCourant getMouvementCourantTournee(int clefTourneeParent, long clefMouvCourantParent){
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        MouvementCourant mouvementCourant = new MouvementCourant();
        String whereCond = MouvementCourantDao.Properties.ClefTournee.columnName + "="+clefTourneeParent
                +" AND "+MouvementCourantDao.Properties.ClefMouvCourant.columnName+" = "+clefMouvCourantParent;
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), whereCond, null, null, null, null);

        if(c != null && c.moveToFirst()){
            // Column 0 holds the primary key passed to load. Only the first matching row is used.
            long id = c.getLong(0);
            mouvementCourant = mouvementCourantDao.load(id);
        }
        c.close();
        return mouvementCourant;
    }

    /**
     * Loads each matching row by the key in column 0. An empty list is returned when nothing
     * matches.
     */
    public static List<MouvementCourant> getListMouvementCourantEnfantTournee(int clefTourneeParent, long clefMouvCourantParent){
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        List<MouvementCourant> listMouvementCourantEnfant = new ArrayList<>();
        String whereCond = MouvementCourantDao.Properties.ClefTourneeParent.columnName + "="+clefTourneeParent
                +" AND "+MouvementCourantDao.Properties.ClefMouvCourant.columnName+" = "+MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), whereCond, null, null, null, null);

        if(c != null && c.moveToFirst()){
            do {
                long id = c.getLong(0);
                MouvementCourant mouvementCourant = mouvementCourantDao.load(id);
                listMouvementCourantEnfant.add(mouvementCourant);
            } while(c.moveToNext());

        }
        c.close();
        return listMouvementCourantEnfant;
    }

    /**
     * Sends each pesée not yet marked as transferred in its own POST, so one rejected pesée does
     * not hold back the others.
     */
    public static void sendPeseeTourneeToServer(final Activity activity, final String serveurParam, final String portParam, boolean isHttps){

        try {
            PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
            Gson gson = new Gson();
            List<PeseeTournee> listPeseeTournee = getListPeseeTourneeToSend();
            Log.e("Ecobm", "listPeseeTournee.size = "+listPeseeTournee.size());
            if (listPeseeTournee.size() > 0) {
                String urlSendPeseeTournee = SessionUserUtils.createURLWithPortAndIP(isHttps
                        , serveurParam+(!portParam.equals("") ? ":"+portParam : ""))
                        +"EcoMobile/rest/ecomobile/ecobennemobile/save/pesee/tournee/";
                Log.e("Ecobm", "urlSendPeseeTournee="+urlSendPeseeTournee);
                for (final PeseeTournee pt : listPeseeTournee) {

                    String jsonTournee = gson.toJson(pt);
                    Log.e("Ecobm", "jsonTournee = "+jsonTournee);

                    // getParams runs later on the request queue, so the JSON is fixed into a final
                    // local now. The request body is the pesée as it was when the request was
                    // built.
                    final String finalJsonTournee = jsonTournee;
                    // The token is read fresh for every request, so a retry after refreshToken
                    // picks up the new value. It falls back to "0" when none is stored.
                    final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                            .getString("token", "0");
                    MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                            urlSendPeseeTournee, response -> {
                        Log.e("Ecobm", "sendPeseeTourneeToServer - response = "+response);
                        // An empty or "0" response leaves the pesée unmarked, so the next call to
                        // this method sends it again.
                        if(!response.equals("") && !response.equals("0")) {
                            int clefTicketPesee = Integer.parseInt(response.trim());
                            // Only a positive ticket key or -1 counts as accepted. Any other value
                            // leaves isTransfertServeur false and the pesée is picked up again by
                            // getListPeseeTourneeToSend.
                            if (clefTicketPesee > 0 || clefTicketPesee == -1) {
                                pt.setIsTransfertServeur(true);
                                // The pesée is marked as transferred before its images are sent.
                                // From then on, image uploads go only through
                                // sendImagePeseeTournee for this ticket and never through a resend
                                // of the pesée.
                                peseeTourneeDao.insertOrReplace(pt);
                                //send image
                                Utils.sendImagePeseeTournee(activity, serveurParam, portParam, isHttps, pt, clefTicketPesee);
                            }
                        }
                    }, error -> {
                        // 403: expired token, refresh it and retry
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            // The retry re-runs the whole batch, not just this pesée. It reloads
                            // the unsent list, so pesées already accepted in the meantime are not
                            // sent twice.
                            Utils.refreshToken(activity, () -> Utils.sendPeseeTourneeToServer(activity, serveurParam, portParam, isHttps));
                        }
                    }) {

                        /**
                         * Passing the request parameters
                         * */
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("peseeTournee", finalJsonTournee);
                            return params;
                        }

                    };

                    // The second argument differs per call site: 10000 here, 5000 for each image
                    // and 20000 for the batched camion list.
                    ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 10000);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void sendImagePeseeTournee(final Activity activity, final String serveurParam, final String portParam,
                                             boolean isHttps, PeseeTournee pesee, final int clefTicketPesee){

        MouvementCourant mouvementCourantTournee
                = Utils.getMouvementCourantByClefBon(pesee.getClefBon());

        try {
            File directory = activity.getExternalFilesDir(null);
            // With no external storage available, nothing is sent and the images stay where they
            // are.
            if(directory == null) return;
            // Images live under <external files dir>/<numBon>/tp/<pesée id>/ with thumbnails in a
            // thumb subfolder, e.g. .../B123/tp/42/ and .../B123/tp/42//thumb/.
            String directoryPesee = directory.getAbsolutePath()+"/"
                    +mouvementCourantTournee.getNumBon()+"/tp/"+pesee.getId()+"/";

            List<String> listImages = Utils.getListImagesNonConforme(directoryPesee, false, false);
            Log.e("Ecobm", "sendImagePeseeTournee - listImage = "+listImages);
            String urlSendImagePesee = SessionUserUtils.createURLWithPortAndIP(isHttps
                    , serveurParam+(!portParam.equals("") ? ":"+portParam : ""))
                    +"EcoMobile/rest/ecomobile/ecobennemobile/send/image/tp/";
            Log.e("Ecobm", "sendImagePeseeTournee - url = "+urlSendImagePesee);
            for (String img : listImages) {
                String imgFileLocation = directoryPesee + img;
                File imgFileOriginal = new File(imgFileLocation);
                Log.e("Ecobm", "sendImagePeseeTournee - f = "+imgFileLocation);
                Log.e("Ecobm", "sendImagePeseeTournee - file.exists() = "+imgFileOriginal.exists());
                // Names listed but missing on disk are skipped. Each remaining image goes out as
                // its own Base64-encoded POST tied to clefTicketPesee.
                if(imgFileOriginal.exists() ){
                    byte[] bytesOfImage = FileUtils.readFileToByteArray(imgFileOriginal);
                    String convertedFile = Base64.encodeBytes(bytesOfImage);
                    final String imageNameFile = img;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("file", convertedFile);
                    params.put("fileName", String.valueOf(imageNameFile));
                    params.put("clefTicketPesee", String.valueOf(clefTicketPesee));
                    String fileNameThumb = directoryPesee + "/thumb/"+img;
                    sendImagePeseeTourneeRequest(activity, params, urlSendImagePesee, fileNameThumb, imgFileOriginal);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void sendImagePeseeTourneeRequest(final Activity activity, final Map<String, String> params,
                                                     String url, final String fileNameThumb, final File imgFileOriginal) {

        final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                .getString("token", "0");
        MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                url, response -> {

            // The original and its thumbnail are deleted only after the server answers. An image
            // whose upload fails stays on disk.
            if (imgFileOriginal.exists()) {
                imgFileOriginal.delete();
            }
            File thumb = new File(fileNameThumb);
            if (thumb.exists()) {
                thumb.delete();
            }

        }, error -> {
            // 403: expired token, refresh it and retry
            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                // The retry resends this single image with the same parameters, not the whole
                // pesée.
                Utils.refreshToken(activity, () -> {
                    Utils.sendImagePeseeTourneeRequest(activity, params, url, fileNameThumb, imgFileOriginal);
                });
            }
        }) {

            /**
             * Passing the request parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

        };

        ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 5000);
    }


    /**
     * Returns an empty list when the tournée has no pesée for this mouvement.
     */
    public static List<PeseeTournee> getListPeseeTourneeByClefTournee(int clefTournee, long clefMouvCourant) {
        List<PeseeTournee> listPeseeTournee = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        String where = PeseeTourneeDao.Properties.ClefTournee.columnName + " =  " + clefTournee + " AND "
                + PeseeTourneeDao.Properties.ClefMouvCourant.columnName + " = " + clefMouvCourant;
        Cursor cursor = db.query(peseeTourneeDao.getTablename()
                , peseeTourneeDao.getAllColumns(), where, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                PeseeTournee pesee = peseeTourneeDao.load(id);
                listPeseeTournee.add(pesee);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return listPeseeTournee;
    }

    private static List<PeseeTournee> getListPeseeTourneeToSend(){
        List<PeseeTournee> listPeseeTournee = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        PeseeTourneeDao peseeTourneeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        // In SQL a comparison with NULL is never true, so rows whose flag is NULL are not returned
        // either.
        String where = PeseeTourneeDao.Properties.IsTransfertServeur.columnName + " <> 1";
        Cursor cursor = db.query(peseeTourneeDao.getTablename()
                , peseeTourneeDao.getAllColumns(), where, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                PeseeTournee pesee = peseeTourneeDao.load(id);
                listPeseeTournee.add(pesee);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return listPeseeTournee;
    }

    /**
     * Returns the index of the first matching entry, or the list size when none matches. A null
     * entry still counts towards the position.
     */
    public static int getPositionArticleContenant(Contenant contenant, List<ArticleContenant> listArtCont){
        int position = 0;
        for(ArticleContenant ac : listArtCont){
            if(ac != null){
                // The new article key wins when it is positive. The original key is compared only
                // when the new key is exactly 0, so a negative new key matches nothing.
                if((contenant.getClefArticleNouveau() > 0 && contenant.getClefArticleNouveau() == ac.getClefArticleContenant())
                        || ((contenant.getClefArticleNouveau() == 0 && contenant.getClefArticleOrigine() > 0)
                        && contenant.getClefArticleOrigine() == ac.getClefArticleContenant())){
                    break;
                }
            }

            position++;
        }

        return position;
    }

    /**
     * Returns -1 when no camion has this key.
     */
    public static int getPositionCamion(long clefCamion, List<Camion> listCamion){
        int position = 0;
        for(Camion camion: listCamion){
            if(camion.getClefCamion() == clefCamion){
                return position;
            }
            position++;
        }

        return -1;
    }

    public static List<ArticleContenant> getListArticleContenantByNumBon(String numBon){
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        List<ArticleContenant> listArtCont = new ArrayList<>();
        String whereCond = ContenantDao.Properties.NumBon.columnName + "=?";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(contenantDao.getTablename(), contenantDao.getAllColumns(), whereCond,
                        new String[]{String.valueOf(numBon)}, null, null, null);

        if(c != null && c.moveToFirst()){
            do {
                long id = c.getLong(0);
                Contenant contenant = contenantDao.load(id);
                // Contenants with no original article (key 0) add nothing to the list.
                if(contenant.getClefArticleOrigine() != 0) {
                    ArticleContenant art = new ArticleContenant();
                    art.setClefArticleContenant(contenant.getClefArticleOrigine());
                    art.setLibelle(contenant.getLibelleArticle());

                    // De-duplication depends on how ArticleContenant defines equals.
                    if(!listArtCont.contains(art)) {
                        listArtCont.add(art);
                    }
                }
            } while(c.moveToNext());

        }
        c.close();
        return listArtCont;
    }

    /**
     * Acts only when there is a parent tournée (key > 0). The parent is marked finished once every
     * child prestation is finished.
     */
    public static void validationParentTournee(MouvementCourant mouvementCourantEnCours) {
        if(mouvementCourantEnCours.getClefTourneeParent() > 0){
            List<MouvementCourant> mouvementCourantEnfantList = Utils.getListMouvementCourantEnfantTournee(mouvementCourantEnCours.getClefTourneeParent(),
                    mouvementCourantEnCours.getClefMouvCourant());
            Boolean mouvementCourantEnfantListTermine = true;
            // An empty child list leaves the flag true, so the parent is then marked finished as
            // well.
            for(MouvementCourant mouvement : mouvementCourantEnfantList){
                if(!mouvement.getIsPrestationTerminee()){
                    mouvementCourantEnfantListTermine = false;
                    break;
                }
            }

            Log.e("Ecobm", "mouvementCourantEnfantListTermine = "+mouvementCourantEnfantListTermine);
            if(mouvementCourantEnfantListTermine) {
                MouvementCourant mouvementCourantTournee = Utils.getMouvementCourantTournee(mouvementCourantEnCours.getClefTourneeParent(),
                        mouvementCourantEnCours.getClefMouvCourant());
                mouvementCourantTournee.setIsPrestationTerminee(true);

                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao()
                        .insertOrReplace(mouvementCourantTournee);
            }

        }
    }

    public static void insertCamionMouvEnCour(int clefBon, int clefMouv, int clefParking) {
        ChauffeursDao chauffeursDao = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao();
        CamionMouvEnCourDao camionMouvEnCourDao = ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao();
        // The last chauffeur returned by loadAll is taken as the connected one.
        List<Chauffeurs> chauffeurs = chauffeursDao.loadAll();
        Chauffeurs chauffeursConnectee = null;
        for (Chauffeurs chauffeur : chauffeurs){
            chauffeursConnectee = chauffeur;
        }
        Log.e("Ecobm", "chauffeursConnectee.getClefChoixCamion() = "+chauffeursConnectee.getClefChoixCamion());
        // Nothing is recorded when the chauffeur has not chosen a camion (key 0 or less).
        if(chauffeursConnectee.getClefChoixCamion() > 0) {
            CamionMouvEnCour camionMouvEnCour = new CamionMouvEnCour();
            camionMouvEnCour.setClefBon(clefBon);
            camionMouvEnCour.setClefMouv(clefMouv);
            camionMouvEnCour.setClefCamion(chauffeursConnectee.getClefChoixCamion());
            camionMouvEnCour.setClefParking(clefParking);
            // Starts unsent, so getListCamionMouvEnCourToSend picks it up on the next send.
            camionMouvEnCour.setIsTransfertServeur(false);
            camionMouvEnCourDao.insertOrReplace(camionMouvEnCour);
        }
    }

    public static List<CamionMouvEnCour> getListCamionMouvEnCourToSend(){
        CamionMouvEnCourDao camionMouvEnCourDao = ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao();
        List<CamionMouvEnCour> listCamionMouvEnCour = new ArrayList<>();
        String where = CamionMouvEnCourDao.Properties.IsTransfertServeur.columnName + "<> 1";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(camionMouvEnCourDao.getTablename(), camionMouvEnCourDao.getAllColumns(), where, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                CamionMouvEnCour camionMouvEnCour = camionMouvEnCourDao.load(id);
                listCamionMouvEnCour.add(camionMouvEnCour);
            } while (c.moveToNext());
        }
        c.close();
        return listCamionMouvEnCour;
    }

    public static void sendCamionMouvEnCourToServer(final Activity activity, final String serveurParam
            , final String portParam, boolean isHttps) {

        String urlSendCamionMouvEnCour = SessionUserUtils.createURLWithPortAndIP(isHttps
                , serveurParam + (!portParam.equals("") ? ":" + portParam : ""))
                + "EcoMobile/rest/ecomobile/ecobennemobile/save/camion/mouv/";

        Log.e("Ecobm", "url sendCamionMouvEnCourToServer = " + urlSendCamionMouvEnCour);

        Gson gson = new Gson();
        // The whole unsent list goes out in a single POST, unlike pesées, which are sent one by
        // one.
        List<CamionMouvEnCour> listCamionMouvEnCour = Utils.getListCamionMouvEnCourToSend();
        String jsonListCamionMouvEnCour = gson.toJson(listCamionMouvEnCour);
        Log.e("Ecobm", "jsonListCamionMouvEnCour = "+jsonListCamionMouvEnCour);
        if(listCamionMouvEnCour.size() > 0) {
            final String token = activity.getSharedPreferences(activity.getPackageName()+ "_preferences", Context.MODE_PRIVATE)
                    .getString("token", "0");
            MyStringRequest stringRequest = new MyStringRequest(token, Request.Method.POST,
                    urlSendCamionMouvEnCour, response -> {
                // Any non-null response marks every row of this snapshot as transferred. Rows
                // inserted after the list was read stay unsent for the next call.
                if (response != null) {
                    for (int i = 0; i < listCamionMouvEnCour.size(); i++) {
                        CamionMouvEnCour camionMouvEnCour = listCamionMouvEnCour.get(i);
                        camionMouvEnCour.setIsTransfertServeur(true);
                        ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao()
                                .insertOrReplace(camionMouvEnCour);
                    }
                }
            }, error -> {
                // 403: expired token, refresh it and retry
                if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                    // The retry re-reads the unsent rows rather than reusing this snapshot.
                    Utils.refreshToken(activity, () -> {
                        Utils.sendCamionMouvEnCourToServer(activity, serveurParam, portParam, isHttps);
                    });
                }
            }) {

                /**
                 * Passing the request parameters
                 * */
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("listCamionMouv", jsonListCamionMouvEnCour);
                    return params;
                }

            };

            ECOBMApplication.getInstance().addToRequestQueue(stringRequest, 20000);
        }
    }

    /**
     * Returns null when no InfosMouvement matches this bon and image name.
     */
    public static InfosMouvement getInfoMouv(String numBon, String nameImage) {
        InfosMouvementDao infosMouvementDao = ECOBMApplication.getInstance().getDaoSession().getInfosMouvementDao();
        String where = InfosMouvementDao.Properties.NumBon.columnName + " = ? AND "
                + InfosMouvementDao.Properties.NameImage.columnName + " = ?";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(infosMouvementDao.getTablename(), infosMouvementDao.getAllColumns(), where,
                        new String[]{String.valueOf(numBon), String.valueOf(nameImage)}, null, null, null);
        InfosMouvement infosMouvement;
        if (c != null && c.moveToFirst()) {
            long id = c.getLong(0);
            infosMouvement = infosMouvementDao.load(id);
        }else{
            infosMouvement = null;
        }
        c.close();
        return infosMouvement;
    }

    public static boolean verificationDistance(ChantierPrestation chantierPrestation, Location myPosition){

        // Y is used as latitude and X as longitude.
        Location ChantierPosition = new Location("ChantierPosition");
        ChantierPosition.setLatitude(chantierPrestation.getY());
        ChantierPosition.setLongitude(chantierPrestation.getX());

        float distance = myPosition.distanceTo(ChantierPosition);

        Log.e("Ecobm", "myPosition = "+myPosition.getLatitude() +"||"+myPosition.getLongitude());
        Log.e("Ecobm", "ChantierPosition = "+ChantierPosition.getLatitude() +"||"+ChantierPosition.getLongitude());
        Log.e("Ecobm", "distance = "+distance);
        // distanceTo is in metres, so the chantier counts as reached within 50 m inclusive. For
        // example, 50.0 passes and 50.1 fails.
        return distance <= 50;
    }

    /**
     * insertOrReplace overwrites a row with the same key. The new collecte always starts as not
     * transferred.
     */
    public static void insertCollecteTournee(int clefTournee, int clefMouv, int clefBennChant) {
        CollecteTournee collecteTournee = new CollecteTournee();
        collecteTournee.setClefTournee(clefTournee);
        collecteTournee.setClefMouvementCourant(clefMouv);
        collecteTournee.setClefBenneChantiers(clefBennChant);
        collecteTournee.setIsTransfertServeur(false);
        ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().insertOrReplace(collecteTournee);
    }

    /**
     * Returns only collectes of this tournée that have not yet been transferred.
     */
    public static List<CollecteTournee> getListCollecteByClefTournee(int clefTournee) {
        CollecteTourneeDao collecteTourneeDao = ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao();
        List<CollecteTournee> listCollecteTournee = new ArrayList<>();
        String where = CollecteTourneeDao.Properties.ClefTournee.columnName + "=" + clefTournee
                + " AND "+ CollecteTourneeDao.Properties.IsTransfertServeur.columnName + " <> 1 ";
        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(collecteTourneeDao.getTablename(), collecteTourneeDao.getAllColumns(), where, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                CollecteTournee collecteTournee = collecteTourneeDao.load(id);
                listCollecteTournee.add(collecteTournee);
            } while (c.moveToNext());

        }
        c.close();
        return listCollecteTournee;
    }
}
