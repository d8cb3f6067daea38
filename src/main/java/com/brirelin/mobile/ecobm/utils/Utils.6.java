package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfImage;
import com.itextpdf.text.pdf.PdfIndirectObject;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.BenneDataToSend;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.LogPrestation;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.database.Database;

public class Utils implements Parameters{

    /**
     * Position 1 gets the top border. Any other position gets the middle border if another
     * movement follows, and the bottom border if not.
     */
    public static void setBordureMouv(Activity activity, int position, boolean isSuivant, RelativeLayout rlLinearLayoutEntete){

        Drawable drawableBordureTop = activity.getResources().getDrawable(R.drawable.rect_shape_top);
        Drawable drawableBordureMiddle = activity.getResources().getDrawable(R.drawable.rect_shape_middle);
        Drawable drawableBordureBottom = activity.getResources().getDrawable(R.drawable.rect_shape_bottom);

        if(position == 1){
            rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureTop);
        }else {
            if(isSuivant){
                rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureMiddle);
            }else{
                rlLinearLayoutEntete.setBackgroundDrawable(drawableBordureBottom);
            }
        }
    }

    /**
     * Returns true when the movement is neither the first nor the last among the movements on the
     * same trailer, which means it does not get the bottom border. When showMsqAlertError is
     * false, finished prestations are left out of the count.
     */
    public static boolean isBorderBottomDiable(Activity activity,MouvementCourant nouveauMouvCourant, boolean showMsqAlertError){

        /*Recuperer le nombre de mouvement du meme remorque*/



        MouvementCourantDao mMouvementCourantDao;
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        Cursor cursor;
        MouvementCourant mouvementCourant;
        mMouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        List<MouvementCourant> mListMouvementCourant = new ArrayList<>();


        // The trailer key is concatenated into the SQL directly, not bound as an argument.
        String whereClause = MouvementCourantDao.Properties.ClefBonRemorque.columnName + " = "+nouveauMouvCourant.getClefBonRemorque();
        if(!showMsqAlertError){
            whereClause = whereClause +" AND "+MouvementCourantDao.Properties.IsPrestationTerminee.columnName+" <> 1";
        }

        cursor = db.query(mMouvementCourantDao.getTablename(),mMouvementCourantDao.getAllColumns(),whereClause,null,null,null,null);
        if (cursor != null && cursor.moveToFirst()) {
                do {
                   mouvementCourant = new MouvementCourant();
                   // Column 0 is the primary key. Each row is then loaded again through the DAO,
                   // so that greenDAO entity caching applies.
                   long id = cursor.getLong(0);
                   mouvementCourant = mMouvementCourantDao.load(id);
                   mListMouvementCourant.add(mouvementCourant);
                } while (cursor.moveToNext());
        }

        // This is reached even when query returned null, so cursor.close() would throw there,
        // despite the null check above.
        cursor.close();

        return (nouveauMouvCourant.getPositionRemorque()!=1 && nouveauMouvCourant.getPositionRemorque()<mListMouvementCourant.size());
    }

    /**
     * Writes a stamped copy of bsdd/BSDD_<numBon>.pdf to bsdd/sign/, adding the signature image,
     * the signer's name and the BSDD number to every page. If the source PDF is missing, the
     * IOException is only logged and no copy is made.
     */
    public static void updateBsddFile(Activity activity, String num_bon, long clef_bon,String name, String numberBsdd) throws DocumentException {

        try {
            Log.e("Ecobm", "numBon = " + num_bon);
            Log.e("Ecobm", "clefBon = " + clef_bon);

            File externalFilesDir = activity.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                return;
            }

            String originalPdf = externalFilesDir.getAbsolutePath() + "/";
            String pathFileBSDD = originalPdf + "bsdd/BSDD_"+num_bon+".pdf";

            String dest = originalPdf + "bsdd/sign/" + "BSDD_"+num_bon+".pdf";
            String pathImgSign = originalPdf + num_bon + "/sign_ecobennemobile_app_.jpg";

            //Create file directory if it doesn't exist
            File fileDirectory = new File(originalPdf + "/bsdd/sign");
            if(!fileDirectory.exists()){
                fileDirectory.mkdirs();
            }

            File file = new File(dest);
            // Any previous signed copy is removed first, so the output is always rebuilt from the
            // unsigned source.
            if(file.exists()){
                file.delete();
            }

            PdfReader reader = new PdfReader(pathFileBSDD);
            PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(dest));

            Log.e("Ecobm","pathImgSign = "+pathImgSign);
            File imageSignature = new File(pathImgSign);
            Log.e("Ecobm","imageSignature.exists() = "+ imageSignature.exists());

            Image img = null;
            if(imageSignature.exists()){
                img = Image.getInstance(pathImgSign);

                // The image is added to the document body once, and each page then refers to the
                // same object. This avoids embedding a copy per page.
                PdfImage stream = new PdfImage(img, "", null);
                stream.put(new PdfName("ITXT_SpecialId"), new PdfName("123456789"));
                PdfIndirectObject ref = stamp.getWriter().addToBody(stream);
                img.setDirectReference(ref.getIndirectReference());

                // The coordinates are in PDF points from the bottom-left corner. The image is
                // scaled to fit within a 170 by 38 box.
                img.setAbsolutePosition(380, 252);
                img.scaleToFit(170f, 38f);
            }


            BaseFont font = BaseFont.createFont("Helvetica-Bold", "Cp1252", true);

            int nbXPageBSDD = reader.getNumberOfPages();
            for(int i = 1; i <= nbXPageBSDD; i++){

                /*SIGN*/
                if(img!=null){
                    PdfContentByte over = stamp.getOverContent(i);
                    over.addImage(img);
                }
                /*END SIGN*/


                /*SIGNATAIRE*/
                if(!name.trim().equals("")){

                    PdfContentByte cb6 = stamp.getOverContent(i);
                    cb6.beginText();

                    cb6.setFontAndSize(font, 12f);
                    cb6.setTextMatrix(298, 252);
                    cb6.showText("Signer par : " + name);
                }
                /*END SIGNATAIRE*/

                /*NUMERO BSDD*/
                if(!numberBsdd.trim().equals("")){


                    PdfContentByte cb6 = stamp.getOverContent(i);
                    cb6.beginText();

                    cb6.setFontAndSize(font, 12f);
                    cb6.setTextMatrix(510, 485);
                    cb6.showText(numberBsdd.trim());
                }
                /*END NUMERO BSDD*/
            }
            // Closing the stamper writes the output file. Without it the signed PDF is incomplete.
            stamp.close();

            reader.close();



        }catch (IOException e){


            e.printStackTrace();
            Log.e("Ecobm", "Errerur bsdd Utils = " + e.getMessage());
        }


    }

    public static boolean checkColumnTable(Database db, String tableName, String columnName) {
        boolean result = false;
        try {
            Cursor c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            int i = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                String name = c.getString(i);
                if (name.equals(columnName))
                    result = true;
            }
            c.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shows a reason picker. On confirmation, it posts a maintenance request to the configured
     * host. An empty port leaves the ":port" part out of the URL.
     */
    public static void showPopupDemandeMaintenance(Activity activity, int clefChauffeur, int clefCamion, String IPEcorec,String PortIPEcorec,boolean mIsHttps){

        final String EcoStockURL = "EcoMobile/rest/ecomobile/ecobennemobile/send/demande/maintenance/";
        LayoutInflater li = LayoutInflater.from(activity);
        View promptView = li.inflate(R.layout.layout_popup_spinner, null);
        Spinner spinnerDemandeMaintenance = (Spinner) promptView.findViewById(R.id.spinnerPopup);


        String[] motifTypesMaintenance = {"Casse","Accident","Préventif"};
        CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity,
                motifTypesMaintenance);

        adapter.setTextColor(activity.getResources().getColor(R.color.fond_ligne));
        adapter.setTextColorDropDown(activity.getResources().getColor(R.color.txt_color));
        adapter.setPictoSpinner(R.drawable.rf_picto_spinner);
        spinnerDemandeMaintenance.setAdapter(adapter);

        CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(activity);
        builder
                .setTitle(activity.getResources().getString(R.string.titre_motif_maintenance))
                .setContentView(promptView)
                .setPositiveButton(activity.getResources().getString(R.string.txt_valider),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String choixDemande = (String) spinnerDemandeMaintenance.getSelectedItem();
                        String port = PortIPEcorec.equals("") ? "" : ":"+PortIPEcorec;
                        String url = SessionUserUtils.createURLWithPortAndIP(mIsHttps,IPEcorec+port) + EcoStockURL;

                        maintenanceRequest(activity,url, clefChauffeur, clefCamion, choixDemande);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.txt_annuler),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomFontPopupDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private static void maintenanceRequest(Activity activity,String url,int clefChauffeur, int clefCamion, String choixDemande){
        final MyStringRequest myStringRequest;

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final String userToken = prefs.getString("token", "0");

        // A response of "0", or no response, is treated as a failure and shows no message.
        myStringRequest = new MyStringRequest(userToken, Request.Method.POST,url, response -> {
            if(response!=null && !response.trim().equals("0")){
                Toast.makeText(activity,activity.getResources().getString(R.string.txt_demande_maintenance_ok),Toast.LENGTH_LONG).show();
            }
        }, error -> {


            // On 403 the token is refreshed and the same request is sent again. A server that
            // keeps answering 403 would repeat this without limit.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                refreshToken(activity,()->{
                    maintenanceRequest(activity,url, clefChauffeur, clefCamion, choixDemande);
                });

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("clefChauffeur",String.valueOf(clefChauffeur));
                params.put("clefCamion", String.valueOf(clefCamion) );
                params.put("typeDemande", choixDemande);
                return params;
            }
        };
        // 10000 is passed with the request to the application's queue.
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10000);
    }

    public static void initializeViewCodeBarre(Activity activity,LinearLayout llBarcodeMvt, MouvementCourant mouvementCourant,boolean CodeBarreSurcharge,String directory){

        GridLayout glBarcode  = new GridLayout(activity);
        glBarcode.setOrientation(GridLayout.HORIZONTAL);
        glBarcode.setColumnCount(1);
        glBarcode.setPadding(0,7,0,15);

        CodeBarreUtil codeBarreUtil = new CodeBarreUtil();

        String pathDirectoryThumb = (directory +"/"+ mouvementCourant.getNumBon()+"/thumb/");

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The barcode is 90% of the screen width, with a 5:1 ratio. On a 1080 px wide screen this
        // gives 972 by 194.
        int width = (int) (dm.widthPixels*0.90);
        int height = width/5;

        codeBarreUtil.generateBarCode(mouvementCourant.getNumBon(),pathDirectoryThumb,"numbon_codebarre",width,height);

        ImageView ivCodeBarre = new ImageView(activity);
        ivCodeBarre.setBackgroundColor(activity.getResources().getColor(R.color.fond_mouvcourant_alt1));
        ivCodeBarre.setVisibility(View.VISIBLE);
        // Reads back the file that generateBarCode just wrote. If decoding fails, the view keeps
        // only its background colour.
        Bitmap bitmapCodeBarre = BitmapFactory.decodeFile(pathDirectoryThumb+"/numbon_codebarre.jpg");

        if(bitmapCodeBarre!=null){
            ivCodeBarre.setImageBitmap(bitmapCodeBarre);
        }


        GridLayout.LayoutParams paramsCodeBarre = new GridLayout.LayoutParams();
        paramsCodeBarre.width = width;
        paramsCodeBarre.height = height;
        if(CodeBarreSurcharge){
            paramsCodeBarre.setGravity(Gravity.LEFT);
        }else {
            paramsCodeBarre.setGravity(Gravity.CENTER);
        }
        ivCodeBarre.setLayoutParams(paramsCodeBarre);

        glBarcode.addView(ivCodeBarre);

        llBarcodeMvt.addView(glBarcode);

    }

    /**
     * Sends every prestation not yet transferred, one asynchronous POST each. Only the sending
     * happens here; the rows are marked as transferred in the response callback. The duration
     * logged at the end covers queuing, not the server replies.
     */
    public static void sendPrestationToServer(Activity activity, String IPEcorec,String PortIPEcorec,boolean mIsHttps){
        try {

            Date dateDebut = new Date();
            Log.e("Ecobm", "sendPrestationToServer Debut = " + dateDebut.toString());
            final String EcoStockURL = "EcoMobile/rest/ecomobile/ecobennemobile/send/prestation/";

            MouvementCourantDao mMouvementCourantDao;

            mMouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
            // These getters have results that are never used.
            ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();
            ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();
            ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao();
            ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
            Cursor cursor;

            MouvementCourant mouvementCourant;
            List<MouvementCourant> listPrestation = new ArrayList<>();

            String whereClause = MouvementCourantDao.Properties.IsPrestation.columnName+ " <> 0 AND " +MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName+ " <> 1";
            cursor = db.query(mMouvementCourantDao.getTablename(), mMouvementCourantDao.getAllColumns(), whereClause, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    mouvementCourant = mMouvementCourantDao.load(id);
                    listPrestation.add(mouvementCourant);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.e("Ecobm", "listPrestation.size = " + listPrestation.size());

            if (listPrestation.size() > 0) {
                List<LogPrestation> listLogPrestation;

                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                List<BenneDataToSend> mBenneDataToSendList;
                for (MouvementCourant currentPrestation:listPrestation) {

                    mBenneDataToSendList = Utils.createObjectBenneDataToSend(currentPrestation);

                    Log.e("Ecobm", "mBenneDataToSendList.size = " + mBenneDataToSendList.size());
                    // A prestation with no details to finalise is skipped. It stays untransferred
                    // and is retried on the next call.
                    if (mBenneDataToSendList.size() > 0) {

                        // The same log list is passed to the request, so that exactly these logs
                        // are deleted after success.
                        listLogPrestation = Utils.getLogPrestation(currentPrestation.getId(),false);

                        String port = PortIPEcorec.equals("") ? "" : ":" + PortIPEcorec;
                        String automtaEcorectUrl = SessionUserUtils.createURLWithPortAndIP(mIsHttps, IPEcorec+port) + EcoStockURL;

                        Gson gson = new Gson();
                        String listLogPresta = gson.toJson(listLogPrestation);
                        String mBenneDataToSendListJson = gson.toJson(mBenneDataToSendList);

                        Log.e("Ecobm", "urlPrestation=" + automtaEcorectUrl);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("numBon",String.valueOf(currentPrestation.getNumBon()));
                        params.put("datePrestation", sdf.format(currentPrestation.getDateMouv()));
                        params.put("heurePrestation", currentPrestation.getHeureMouv());
                        params.put("clefChauffeur", String.valueOf(currentPrestation.getClefChauffeur()) );
                        params.put("clefCamion", String.valueOf(currentPrestation.getClefCamion()));
                        params.put("clefClient", String.valueOf(currentPrestation.getClefClient()));
                        params.put("clefChantier", String.valueOf(currentPrestation.getClefChantier()));
                        params.put("listBenne", mBenneDataToSendListJson);
                        params.put("clefExutoire", String.valueOf(currentPrestation.getClefExutoire()));
                        params.put("clefTournee", String.valueOf(currentPrestation.getClefTourneeParent()));
                        params.put("clefMouvCourant", String.valueOf(currentPrestation.getClefMouvCourant()));
                        params.put("isNumBenneEditionBloque", String.valueOf(currentPrestation.getIsNumBenneEditionBloque()));
                        params.put("listLogDemarrer", listLogPresta);

                        sendPrestationRequest(activity, automtaEcorectUrl,currentPrestation,listLogPrestation,params);


                    }
                }
            }

            Date dateFin = new Date();
            Log.e("Ecobm", "sendPrestationToServer Fin = " + dateFin);
            Log.e("Ecobm", "sendPrestationToServer Durée = " + (dateFin.getTime()-dateDebut.getTime()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void sendPrestationRequest(Activity activity,String url,MouvementCourant currentPrestation,List<LogPrestation> listLogPrestation,Map<String, String> params){
        final MyStringRequest myStringRequest;

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final String userToken = prefs.getString("token", "0");

        myStringRequest = new MyStringRequest(userToken, Request.Method.POST,url, response -> {
            // An empty body counts as no result, and local data is left unchanged. A null body
            // would throw here.
            if(response.equals("")){
                return;
            }

            //DBG
            Date dateDebut = new Date();
            Log.e("Ecobm", "sendPrestationToServer update response Debut = " + dateDebut);
            Utils.updateMouvementCourantAfterSend(currentPrestation,listLogPrestation,response);

            Date dateFin = new Date();
            Log.e("Ecobm", "sendPrestationToServer update response Fin = " + dateFin);
            Log.e("Ecobm", "sendPrestationToServer update response Durée = " + (dateFin.getTime()-dateDebut.getTime()));

        }, error -> {


            // On 403 the request is repeated with the same params after a token refresh. The other
            // errors are dropped, and the prestation is retried on the next pass.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                refreshToken(activity,()->{
                    sendPrestationRequest(activity, url,currentPrestation,listLogPrestation,params);
                });
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 10000);
    }

    /**
     * Builds one entry per detail to finalise, each holding its benne keys and the article keys
     * linked to that benne-chantier. The long keys are narrowed to int.
     */
    public static List<BenneDataToSend> createObjectBenneDataToSend(MouvementCourant currentPrestation){

        List<DetailsMouvement> listDetailsMouvementsAFinaliser;
        List<AssoArticlesMouv> listAssoArticlesMouvParBenneChantier;
        List<Integer> listclefarticles;
        List<BenneDataToSend> mBenneDataToSendList = new ArrayList<>();
        BenneDataToSend mBenneDataToSend;

        listDetailsMouvementsAFinaliser = Utils.getListDetailsMouvementsAFinaliser(currentPrestation.getId(),currentPrestation.getClefTournee());
        for (DetailsMouvement currentDetailsMouv:listDetailsMouvementsAFinaliser) {

            listAssoArticlesMouvParBenneChantier = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers(),currentPrestation.getClefTournee());

            mBenneDataToSend = new BenneDataToSend();
            mBenneDataToSend.setClefBenneChantier((int)currentDetailsMouv.getClefBenneChantiers());
            mBenneDataToSend.setClefTypeContenant((int)currentDetailsMouv.getClefTypeContenant());
            mBenneDataToSend.setClefCubageBenne(currentDetailsMouv.getClefCubageBenne());
            mBenneDataToSend.setClefTypeBenne(currentDetailsMouv.getClefTypeBenne());
            mBenneDataToSend.setClefOperation(currentDetailsMouv.getOperation());
            mBenneDataToSend.setCode(currentDetailsMouv.getCodeBennes());
            mBenneDataToSend.setClefBenne((int)currentDetailsMouv.getClefBenne());

            listclefarticles = new ArrayList<Integer>();
            for (AssoArticlesMouv currentAssoArticlesMouv:listAssoArticlesMouvParBenneChantier) {
                listclefarticles.add((int)currentAssoArticlesMouv.getClefArticle());
            }
            mBenneDataToSend.setListClefArticle(listclefarticles);
            mBenneDataToSendList.add(mBenneDataToSend);
        }


        return mBenneDataToSendList;
    }

    /**
     * Called from the success callback of sendPrestationRequest. It writes the server-side keys
     * back into the prestation and into its details, article links and benne links.
     */
    public static void updateMouvementCourantAfterSend(MouvementCourant currentPrestation,List<LogPrestation> listLogPrestation,String response){

        Log.e("Ecobm","updateMouvementCourantAfterSend response = "+ response);
        // The response is parsed as "clefBon|clefMouvCourant|clefBenneChantier|childPairs", for
        // example "812|4501|77|12_340*15_351". Any missing field keeps its default of 0 or "".
        String[] idTab = response.split("\\|");

        long clefbon = 0;
        long mouvcourant = 0;
        long cleBennechantier = 0;
        String cleBennechantierEnfant = "";
        try {
            clefbon = idTab.length > 0 ? Long.parseLong(idTab[0]) : 0;
            mouvcourant = idTab.length > 1 ? Long.parseLong(idTab[1]) : 0;
            cleBennechantier = idTab.length > 2 ? Long.parseLong(idTab[2]) : 0;
            cleBennechantierEnfant = idTab.length > 3 ? idTab[3] : "";
        }catch (NumberFormatException ex){
            Log.e("Ecobm","error parsing id "+ ex.getLocalizedMessage());
        }


        // Local rows are rewritten only when the server returned both keys. Otherwise the
        // prestation stays unsent and is picked up again by the next sendPrestationToServer pass.
        if(mouvcourant > 0 && clefbon > 0){

            //UPDATE MOUVEMNTCOURANT
            currentPrestation.setIsPrestationTransfertServer(true);

            currentPrestation.setClefBon(clefbon);
            currentPrestation.setClefMouvCourant(mouvcourant);
            currentPrestation.setClefBenneChantiers(cleBennechantier);
            ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().insertOrReplace(currentPrestation);

            // The details are reloaded with the local id and tournee, so they still carry their
            // old benne-chantier keys when passed to getClefBenneChantierEnfant.
            List<DetailsMouvement> listDetailsMouvementsAFinaliser = Utils.getListDetailsMouvementsAFinaliser(currentPrestation.getId(),currentPrestation.getClefTournee());
            for (DetailsMouvement currentDetailsMouv:listDetailsMouvementsAFinaliser) {
                currentDetailsMouv.setClefBon(clefbon);

                long clefBenneChantierEnfant = getClefBenneChantierEnfant(cleBennechantier,currentDetailsMouv.getClefBenneChantiers(),cleBennechantierEnfant);
                currentDetailsMouv.setClefBenneChantiers(clefBenneChantierEnfant);
                ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao().insertOrReplace(currentDetailsMouv);

                // Setting clefBenneChantiers on the detail on line 545 happens before this query,
                // so the query runs with the key already replaced by the server's.
                List<AssoArticlesMouv> listAssoArticlesMouvParBenneChantier = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers(),currentPrestation.getClefTournee());
                for (AssoArticlesMouv currentAssoArticlesMouv:listAssoArticlesMouvParBenneChantier) {
                    currentAssoArticlesMouv.setClefBon(clefbon);
                    currentAssoArticlesMouv.setClefMouvCourant(mouvcourant);
                    currentAssoArticlesMouv.setClefBenneChantier(clefBenneChantierEnfant);
                    ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao().insertOrReplace(currentAssoArticlesMouv);
                }

                // This query also uses the already-replaced key, so the order of these steps
                // decides which associated rows are found.
                List<AssoMouvCourantBenneChantierMobile> listAssoXBenneChantiers = Utils.getAllBenneChantierToSend(currentPrestation.getId(),currentDetailsMouv.getClefBenneChantiers());
                if (listAssoXBenneChantiers.size() > 0) {
                    for (AssoMouvCourantBenneChantierMobile currentAssoBenneChantier: listAssoXBenneChantiers) {
                        currentAssoBenneChantier.setClefBon(clefbon);
                        currentAssoBenneChantier.setClefMouvCourant(mouvcourant);
                        currentAssoBenneChantier.setClefBenneChantiers(clefBenneChantierEnfant);
                        ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao().insertOrReplace(currentAssoBenneChantier);
                    }
                }
            }

            //DELETE LOG PRESTATION
            if(listLogPrestation.size()>0){
                for (LogPrestation currentLogPrestation:listLogPrestation) {
                    ECOBMApplication.getInstance().getDaoSession().getLogPrestationDao().delete(currentLogPrestation);
                }

            }
        }

    }

    /**
     * Maps a local benne-chantier key to the one the server assigned. The server string is a list
     * of "local_server" pairs joined by '*', for example "12_340*15_351". Called with a second
     * argument of 15, this returns 351. If no pair matches, or the string is empty, the first
     * argument is returned, which is the single benne-chantier key from the response.
     */
    private static long getClefBenneChantierEnfant(long clefBenneChantier,long cleBennechantierEnfant,String cleBennechantierEnfantServeur){
        Log.e("Ecobm","getClefBenneChantierEnfant - clefBenneChantierEnfant = "+ cleBennechantierEnfantServeur);
        if (!cleBennechantierEnfantServeur.equals("")){
            String[] arrbenneChantierEnfant = cleBennechantierEnfantServeur.split("\\*");
            String[] arr = null;
            long clefbenneChantierFoed = 0;
            long clefbennechantierEnfant = 0;
            for (String tmp:arrbenneChantierEnfant) {
                Log.e("Ecobm","getClefBenneChantierEnfant - tmp = "+ tmp);
                arr = tmp.split("\\_");
                if(arr.length>1){
                    // A non-numeric part throws NumberFormatException here, and nothing in this
                    // method catches it. Pairs with fewer than two parts are skipped.
                    clefbenneChantierFoed = Long.parseLong(arr[0]);
                    clefbennechantierEnfant = Long.parseLong(arr[1]);
                    if(clefbenneChantierFoed==cleBennechantierEnfant){
                        return clefbennechantierEnfant;
                    }
                }
            }
        }

        return clefBenneChantier;
    }
}
