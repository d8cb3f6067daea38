package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ContenantTDToSend;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehicule;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.TourVehicule;
import com.brirelin.mobile.ecobm.dao.TourVehiculeDao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class Utils implements Parameters {
    /**
     * Returns an empty, non-persisted instance when no row matches, never null. Only the first
     * match is loaded, by the key in column 0.
     */
    public static AssoArticlesMouv getAssoArticleMouvByNumBSDDTrackdechet(String NumBSDD_trackdechet) {
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
        AssoArticlesMouv assoArticlesMouv = new AssoArticlesMouv();

        String sqlTable = assoArticlesMouvDao.getTablename();
        String sqlWhere = AssoArticlesMouvDao.Properties.NumBSDDTrackdechets.columnName + " = ?";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(sqlTable, assoArticlesMouvDao.getAllColumns(), sqlWhere, new String[]{String.valueOf(NumBSDD_trackdechet)}, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
        }
        cursor.close();

        return assoArticlesMouv;
    }

    /**
     * Returns an empty DetailsMouvement when nothing matches. The keys are inlined as numbers, so
     * a null key yields "= null", which matches no row.
     */
    public static DetailsMouvement getDetailMouvementByAssoArticlesMouv(AssoArticlesMouv assoArticlesMouv) {
        DetailsMouvement opmDetail = new DetailsMouvement();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        String sqlTable = detailsMouvementDao.getTablename();

        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + assoArticlesMouv.getClefBon()
                + " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + assoArticlesMouv.getClefTournee()
                + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + " = " + assoArticlesMouv.getClefBenneChantier();

        Log.e("Ecobm", "getDetailMouvementByAssoArticlesMouv - sqlWhere = " + sqlWhere);

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(sqlTable, detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            opmDetail =  detailsMouvementDao.load(cursor.getLong(0));
        }
        cursor.close();

        return opmDetail;
    }

    public static List<ContenantTDToSend> getListContenantTD(MouvementCourant mouvementCourant) {
        // The container quantity is sent only when the modifQteContenant parameter is on.
        // Otherwise 0 is sent.
        boolean modifQteContenant = getParamEcoBM("modifQteContenant");

        List<ContenantTDToSend> contenantTDToSends = new ArrayList<>();
        for(DetailsMouvement detailsMouvement : getListDetailsMouvementsAFinaliser(mouvementCourant.getClefBon(), mouvementCourant.getClefTournee().intValue())) {
            ContenantTDToSend contenantTDToSend = new ContenantTDToSend();
            contenantTDToSend.setClefBenneChantier((int)detailsMouvement.getClefBenneChantiers());
            contenantTDToSend.setQteContenant(modifQteContenant ? detailsMouvement.getQteContenant() : 0);
            List<Integer> clefArticles = new ArrayList<>();
            for(AssoArticlesMouv assoArticlesMouv : getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee().intValue())) {
                clefArticles.add((int)assoArticlesMouv.getClefArticle());
            }
            contenantTDToSend.setListClefArticle(clefArticles);
            contenantTDToSends.add(contenantTDToSend);
        }
        return contenantTDToSends;
    }

    /**
     * Columns are aliased to their own names so column 0 is the primary key used by load. Rows
     * come back sorted by label, ascending.
     */
    public static List<ChampsTourVehicule> getListChampsTourVehicule() {
        ChampsTourVehiculeDao champsTourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao();
        List<ChampsTourVehicule> champsTourVehicules = new ArrayList<>();

        String concateColumns = "";
        for(String column : champsTourVehiculeDao.getAllColumns()) {
            if (!concateColumns.trim().equals("")) {
                concateColumns += ", ";
            }
            concateColumns += champsTourVehiculeDao.getTablename() +"."+ column +" AS " + column;
        }

        String sql = "SELECT "
                + concateColumns
                +" FROM "    + champsTourVehiculeDao.getTablename()
                + " ORDER BY " + ChampsTourVehiculeDao.Properties.Libelle.columnName + " ASC";

        Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(sql, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChampsTourVehicule champsTourVehicule = champsTourVehiculeDao.load(cursor.getLong(0));
                champsTourVehicules.add(champsTourVehicule);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return champsTourVehicules;
    }

    /**
     * Returns an empty instance when the key is unknown.
     */
    public static ChampsTourVehicule getChampsTourVehiculeByClef(int clef) {
        ChampsTourVehiculeDao champsTourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getChampsTourVehiculeDao();

        ChampsTourVehicule champsTourVehicule = new ChampsTourVehicule();
        String sqlWhere = ChampsTourVehiculeDao.Properties.ClefchampsTourVehicule.columnName +"="+ clef;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(champsTourVehiculeDao.getTablename(), champsTourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst())
            champsTourVehicule = champsTourVehiculeDao.load(cursor.getLong(0));
        cursor.close();

        return champsTourVehicule;
    }

    /**
     * Only the last driver returned by loadAll is checked. True only when that driver entered the
     * vehicle tour today, compared as a dd-MM-yyyy string.
     */
    public static  boolean verifTourVehiculeSaisie() {
        List<Chauffeurs> chauffeursList = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll();
        Chauffeurs chauffeurs = null;

        for(Chauffeurs mChauffeurs :  chauffeursList) {
            chauffeurs = mChauffeurs;
        }

        // This format must match how getDateTourVehiculeSaisie is stored. The tour tables below
        // use yyyy-MM-dd instead.
        Date todayDate = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy", Locale.FRENCH);
        String date = sdf1.format(todayDate);

        return chauffeurs != null && chauffeurs.getIsTourVehiculeSaisie() && chauffeurs.getDateTourVehiculeSaisie().equals(date);
    }

    public static void deleteAncienTourVehicule(){
        TourVehiculeDao tourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao();
        Date todayDate = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
        String date = sdf1.format(todayDate);

        String sqlWhere = TourVehiculeDao.Properties.DateString.columnName + "<> '" + date + "'";
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(tourVehiculeDao.getTablename(), tourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                TourVehicule tourVehicule = tourVehiculeDao.load(cursor.getLong(0));
                tourVehiculeDao.delete(tourVehicule);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    private static List<TourVehicule> getTourVehiculeAEnvoyer() {
        List<TourVehicule> tourVehicules = new ArrayList<>();

        // Selects tours not yet transferred and dated today, as a yyyy-MM-dd string.
        String sqlWhere = TourVehiculeDao.Properties.IsTransfertServeur.columnName + "<> 1" +" AND +"+
                          TourVehiculeDao.Properties.DateString.columnName + " = '"    + new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH).format(new Date())  + "'" ;

        TourVehiculeDao tourVehiculeDao = ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao();
        Cursor cursor = ECOBMApplication.getInstance().getDb().query(tourVehiculeDao.getTablename(), tourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            tourVehicules = new ArrayList<>();
            do {
                TourVehicule tourVehicule = tourVehiculeDao.load(cursor.getLong(0));
                tourVehicules.add(tourVehicule);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return tourVehicules;
    }

    /**
     * Queues one POST per tour of today not yet transferred. Exceptions, including file read
     * failures, are caught and printed, and the remaining tours are then not sent.
     */
    public static void sendTourVehiculeToServer(Activity activity, String baseStorageLocale, int clefChauffeur, String server, String port, boolean isHTTPS
    ) {
        try {
            // Tours not dated today are purged first, so only today's tours can be selected for
            // sending.
            deleteAncienTourVehicule();
            final String urlTourVehicule = SessionUserUtils.createURLWithPortAndIP(isHTTPS , (server + (port.equals("") ? "" : ":"+ port)))
                    + "EcoMobile/rest/ecomobile/ecobennemobile/save/tour_vehicule/";

            Gson gson = new Gson();
            List<TourVehicule> tourVehiculeList = getTourVehiculeAEnvoyer();

            Log.e("Ecobm", "URL TOUR VEHICULE = " + urlTourVehicule);
            int position = 0;

            final String imageDirecoryTourVehicule = baseStorageLocale + "/TOUR_VEHICULE/";

            boolean isLastTourVehicule = false;
            // The return value is ignored here. Only the per-field subfolders below supply the
            // images to send.
            Utils.getListImagesNonConforme(imageDirecoryTourVehicule, false, false);

            int nbImg = 0;

            for (TourVehicule tourVehicule : tourVehiculeList) {
                // The flag marks the final element before position is incremented. The image name
                // below then uses the 1-based position.
                isLastTourVehicule = position == tourVehiculeList.size() - 1;
                position++;
                List<String> imageToSendList = Utils.getListImagesNonConforme(imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() + "/", false, false);

                Log.e("Ecobm", "tourVehicule.getClefChampsTourVehicule() = " + tourVehicule.getClefChampsTourVehicule() + " && imageToSendList = " + imageToSendList);

                String imageName = "";
                String imageBase64 = "";

                int tailleImg = 0;

                // Only the first image in the field's folder is encoded and sent. On success,
                // every listed image in that folder is deleted.
                if (!imageToSendList.isEmpty()) {
                    String imagePath = imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() +"/"+ imageToSendList.get(0);
                    File imgFile = new File(imagePath);
                    final byte[] bytes = FileUtils.readFileToByteArray(imgFile);
                    imageBase64 = Base64.encodeBytes(bytes);
                    imageName = "Image_Tour_vehicule_" + position +".jpg";
                    nbImg++;
                    tailleImg = 1;
                }

                if (isLastTourVehicule) {
                    try{
                        // Waits on the calling thread before the last request is queued: 3000 ms
                        // per image sent so far, or 500 ms per tour when none had an image. For
                        // example, 2 images give 6000 ms, and 4 tours without images give 2000 ms.
                        int timeInt = nbImg > 0 ? nbImg * 3000 : tourVehiculeList.size()*500;
                        Thread.sleep(timeInt);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, String> params = new HashMap<>();
                params.put("clefChauffeur", String.valueOf(clefChauffeur));
                params.put("nomImage", imageName);
                params.put("base64", imageBase64);
                params.put("tourVehicule", gson.toJson(tourVehicule));
                params.put("isLastTourVehicule", String.valueOf(isLastTourVehicule));

                // Request timeout: 50000 ms when an image is attached, otherwise 10000 ms. The
                // last tour adds another 50000 ms, so the last tour with an image gets 100000 ms.
                int constDelay = 10000;
                int nbImgSize = tailleImg > 0 ? 50000 : constDelay;
                int endTimeOut = (isLastTourVehicule ? 50000 : 0) + nbImgSize;

                sentTourVehiculeRequest(activity, urlTourVehicule, tourVehicule, imageToSendList, imageDirecoryTourVehicule, params, endTimeOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty response other than "0" marks the tour as transferred and deletes its images.
     * A 403 refreshes the token and resends the same parameters. Other errors are ignored, so the
     * tour stays untransferred and is picked up by the next send.
     */
    private static void sentTourVehiculeRequest(final Activity activity, String urlTourVehicule, final TourVehicule tourVehicule, final List<String> imageToSendList, final String imageDirecoryTourVehicule, final Map<String, String> params, final int endTimeOut) {
        // Falls back to the token "0" when none is stored in preferences.
        String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
        MyStringRequest postTourRequest = new MyStringRequest(token, Request.Method.POST, urlTourVehicule,
                        response -> {
                            try {
                                if(!response.equals("") && !response.trim().equals("0")) {
                                    tourVehicule.setIsTransfertServeur(true);
                                    ECOBMApplication.getInstance().getDaoSession().getTourVehiculeDao().insertOrReplace(tourVehicule);

                                    if (!imageToSendList.isEmpty()) {
                                        for (String image : imageToSendList) {
                                            final File imageToDel = new File(imageDirecoryTourVehicule + tourVehicule.getClefChampsTourVehicule() + "/" + image);
                                            if (imageToDel.exists()) imageToDel.delete();
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            if(error.networkResponse != null && error.networkResponse.statusCode == 403) { // mauvais token
                                refreshToken(activity, () -> sentTourVehiculeRequest(activity, urlTourVehicule, tourVehicule, imageToSendList, imageDirecoryTourVehicule, params, endTimeOut));
                            }
                        }){
                    @Override
                    protected Map<String,String> getParams(){
                        return params;
                    }
                };
        ECOBMApplication.getInstance().addToRequestQueue(postTourRequest, endTimeOut);
    }

    /*SAVE QUESTION TOURNEE VEHICULE*/
    public static void insertSaveQuestionTourVehicule(Date mDate, String choice) {
        QuestionTourVehicule questionTourVehicule = new QuestionTourVehicule();
        questionTourVehicule.setDate(mDate);
        questionTourVehicule.setChoix(choice);

        ECOBMApplication.getInstance().getDaoSession().getQuestionTourVehiculeDao().insertOrReplace(questionTourVehicule);
    }

    /**
     * Matches on the exact millisecond value, so the date must equal the one saved by
     * insertSaveQuestionTourVehicule.
     */
    public static boolean isQuestionTourVehiculeExist(Date dateQuestion) {

        final String sqlWhere = QuestionTourVehiculeDao.Properties.Date.columnName + " =  " + dateQuestion.getTime();

        final QuestionTourVehiculeDao questionTourVehiculeDao    = ECOBMApplication.getInstance().getDaoSession().getQuestionTourVehiculeDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(questionTourVehiculeDao.getTablename(), questionTourVehiculeDao.getAllColumns(), sqlWhere, null, null, null, null);

        boolean isExist = cursor.getCount() > 0;
        cursor.close();

        return isExist;
    }

    /**
     * Deletes the details of this bon and tournee whose bin-site key is not in the given list.
     * With an empty list the clause becomes "NOT IN )", so the list must hold at least one key.
     */
    public static void deleteAncienDetailMouv(List<Long> clefsBenneChantiers, long clefBon, long clefTournee) {
        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon
                        +" AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee
                        +" AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + " NOT IN ";

        String clefBenneChantiersNums = "";
        // Builds "(a,b,c)": the opening parenthesis is added only before the first key, and the
        // comma only from the second key on.
        for(long clef : clefsBenneChantiers) {
            if(!clefBenneChantiersNums.equals("")) clefBenneChantiersNums += ",";
            if(clefBenneChantiersNums.equals("")) clefBenneChantiersNums += "(";
            clefBenneChantiersNums += clef;
        }
        clefBenneChantiersNums += ")";

        Log.e("Ecobm", "deleteAncienDetailMouv = " + clefBenneChantiersNums);
        sqlWhere += clefBenneChantiersNums;

        Log.e("Ecobm", "deleteAncienDetailMouv sqlWhere = " + sqlWhere);

        final DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(detailsMouvementDao.getTablename(), detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                DetailsMouvement detailsMouvementToDel = detailsMouvementDao.load((cursor.getLong(0)));
                detailsMouvementDao.delete(detailsMouvementToDel);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Same pattern as deleteAncienDetailMouv, restricted to one bin-site: articles not in the list
     * are deleted. A non-empty list is required for valid SQL.
     */
    public static void deleteAncienAssoArticle(List<Long> clefAssoArticleMouvList, long clefBenneChantier, long clefBon, long clefTournee) {
        String sqlWhere = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon
                +" AND " + AssoArticlesMouvDao.Properties.ClefTournee.columnName + " = " + clefTournee
                +" AND " + AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " + clefBenneChantier
                +" AND " + AssoArticlesMouvDao.Properties.ClefArticle.columnName + " NOT IN ";

        String clefArticleRemplacees = "";
        for(long clef : clefAssoArticleMouvList) {
            if(!clefArticleRemplacees.equals("")) clefArticleRemplacees += ",";
            if(clefArticleRemplacees.equals("")) clefArticleRemplacees += "(";
            clefArticleRemplacees += clef;
        }
        clefArticleRemplacees += ")";

        Log.e("Ecobm", "deleteAncienAssoArticle = " + clefArticleRemplacees);
        sqlWhere += clefArticleRemplacees;

        Log.e("Ecobm", "deleteAncienAssoArticle sqlWhere = " + sqlWhere);

        final AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                AssoArticlesMouv assoArticlesMouv = assoArticlesMouvDao.load(cursor.getLong(0));
                assoArticlesMouvDao.delete(assoArticlesMouv);
            }while (cursor.moveToNext());
        }

        cursor.close();
    }

    public static boolean verifNumBenne(List<DetailsMouvement> listDetailsMouvements, MouvementCourant mouvementCourant) {
        boolean isSynchoTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");

        boolean isNumBenneSaisie = true;

        // A null or empty list counts as all bin numbers entered.
        if(listDetailsMouvements == null || listDetailsMouvements.isEmpty()) return true;

        for(DetailsMouvement detailsMouvement : listDetailsMouvements) {

            if(!detailsMouvement.getIsUnitaire()) break;

            // Any detail that is not unitaire, is an extra operation not on the bin in place, or
            // has operation 6 stops the scan and keeps the result from the earlier rows. Rows
            // after it are not checked, so their order matters.
            if(detailsMouvement.getIsOperationSupp() && !detailsMouvement.getIsOperationSurBenneEnPlace()) break;
            if(detailsMouvement.getOperation() == 6) break;

            // test vaut vrai quand un numéro de benne attendu n'a pas été saisi
            boolean test = !(
                    ((detailsMouvement.getOperation() != 0 && !detailsMouvement.getIsCompactage())
                            || (isSynchoTpsReelNumBenne && mouvementCourant.getClefParking() != 0)
                            || !detailsMouvement.getNumBenneDeposer().equals(""))
                    &&
                    (detailsMouvement.getOperation() != 1 || mouvementCourant.getIsNumBenneEditionBloque()
                            || isSynchoTpsReelNumBenne || detailsMouvement.getIsCompactage()
                            || !detailsMouvement.getNumBenneRetirer().equals(""))
                    &&
                    (detailsMouvement.getOperation() == 0 || detailsMouvement.getOperation() == 1 || detailsMouvement.getIsCompactage()
                            || (((isSynchoTpsReelNumBenne && mouvementCourant.getClefParking() != 0) || !detailsMouvement.getNumBenneDeposer().equals(""))
                                    && (mouvementCourant.getIsNumBenneEditionBloque() || isSynchoTpsReelNumBenne || !detailsMouvement.getNumBenneRetirer().equals("")))
                    )
            );

            Log.e("Ecobm", "isNumBenneSaisie - test = " + detailsMouvement.getTypeBenne() + " " + detailsMouvement.getCubageBenne() + "&& isUnitaire = " + detailsMouvement.getIsUnitaire() + " && test = " + test);
            // The first row with a missing expected bin number makes the method return false. If
            // no row reaches the test, the result stays true.
            isNumBenneSaisie = !test;
            if(!isNumBenneSaisie) {
                break;
            }
        }

        return isNumBenneSaisie;
    }

    public static void addAssoMouvCourantBenneChantierMobile(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvements) {
        for(int position = 0; position < listDetailsMouvements.size(); position++) {
            DetailsMouvement details = listDetailsMouvements.get(position);

            boolean isNewbenne = details.getIsNewBenne() != null && details.getIsNewBenne();

            Log.e("Ecobm", "details.getId() = " + details.getId() + " isNewbenne = " + isNewbenne);

            // Only bins that are not new get a mobile association row. A null isNewBenne counts as
            // not new.
            if (!isNewbenne) {
                //save num code benne
                AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = new AssoMouvCourantBenneChantierMobile();
                assoMouvCourantBenneChantierMobile.setClefBenneChantiers(details.getClefBenneChantiers());
                assoMouvCourantBenneChantierMobile.setNumBenneDeposeeMobile(details.getNumBenneDeposer());
                assoMouvCourantBenneChantierMobile.setNumBenneRetireeMobile(details.getNumBenneRetirer());
                assoMouvCourantBenneChantierMobile.setQteContenantMobile(details.getQteContenant());
                assoMouvCourantBenneChantierMobile.setClefMouvCourant(mouvementCourant.getClefMouvCourant());
                assoMouvCourantBenneChantierMobile.setClefBon(mouvementCourant.getClefBon());
                assoMouvCourantBenneChantierMobile.setIsTransfertServeur(false);
                assoMouvCourantBenneChantierMobile.setClefTournee(mouvementCourant.getClefTournee().intValue());
                assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneDeposee(details.getClefTypeEtatBenneDeposee());
                assoMouvCourantBenneChantierMobile.setClefTypeEtatBenneRetiree(details.getClefTypeEtatBenneRetiree());
                assoMouvCourantBenneChantierMobile.setIsNumeroBenneEditionBloque(mouvementCourant.getIsNumBenneEditionBloque());
                assoMouvCourantBenneChantierMobile.setIsCodeExist(false);

                addAssoMouvBenneChantier(assoMouvCourantBenneChantierMobile);
            }
        }
    }

    /**
     * Upsert keyed on bon plus bin-site. An existing row is replaced under its own id, so the id
     * stays stable. Only the first matching row is reused.
     */
    private static void addAssoMouvBenneChantier(AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile) {
        AssoMouvCourantBenneChantierMobileDao assoMouvCourantBenneChantierMobileDao = ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();

        String sqlWhere = AssoMouvCourantBenneChantierMobileDao.Properties.ClefBon.columnName + "=" + assoMouvCourantBenneChantierMobile.getClefBon()+" AND "
                        + AssoMouvCourantBenneChantierMobileDao.Properties.ClefBenneChantiers.columnName + "=" + assoMouvCourantBenneChantierMobile.getClefBenneChantiers();

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoMouvCourantBenneChantierMobileDao.getTablename(), assoMouvCourantBenneChantierMobileDao.getAllColumns(), sqlWhere, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            final AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobileBD = assoMouvCourantBenneChantierMobileDao.load(cursor.getLong(0));

            assoMouvCourantBenneChantierMobile.setId(assoMouvCourantBenneChantierMobileBD.getId());

            assoMouvCourantBenneChantierMobileDao.deleteByKey(assoMouvCourantBenneChantierMobileBD.getId());
            assoMouvCourantBenneChantierMobileDao.insertOrReplace(assoMouvCourantBenneChantierMobile);
        }
        else {
            assoMouvCourantBenneChantierMobileDao.insert(assoMouvCourantBenneChantierMobile);
        }

        cursor.close();
    }
}
