package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;
import androidx.core.content.FileProvider;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.BenneDataToSend;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.vues.ViewQRCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that query the local database, build payloads for the compactage web service, and
 * resize, rotate and encode images. Every helper reads ECOBMApplication.getInstance(), so that
 * instance and its database must already exist when they are called.
 */
public class Utils implements Parameters {

    //Liste des Types de contenant de la prestation liées a aucune benne chantier
    public static List<TypeContenantPrestation> getListTypeContenantPrestationSansAsso(){
        List<TypeContenantPrestation> listTypeContenantPrestation = new ArrayList<>();

        TypeContenantPrestationDao type = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
        String sqlWhere = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = 0" +" AND "+
                TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + " != 0"+" AND "+
                TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName +" = 0";
        String orderBy = TypeContenantPrestationDao.Properties.Code.columnName + "," +
                TypeContenantPrestationDao.Properties.TypeBenne.columnName+ ","+
                TypeContenantPrestationDao.Properties.Cubage.columnName+ ","+
                TypeContenantPrestationDao.Properties.Unite.columnName;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(type.getTablename(), type.getAllColumns(), sqlWhere, null, null, null, orderBy);

        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                TypeContenantPrestation t = type.load(id);
                Log.e("Ecobm", "tc = "+t.getClefBenneChantiers());
                listTypeContenantPrestation.add(t);
            } while (c.moveToNext());
        }
        c.close();
        return listTypeContenantPrestation;
    }

    //Get list exutoire
    public static List<Exutoire> getListExutoire(Activity activity, boolean isForLavage, OperationPrestation operation){
        List<Exutoire> listExutoire = new ArrayList<>();
        String orderBy = "";

        ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();

        //Si on n'est pas dans le cas du lavage, on ajoute le texte "Choisir..." en premier pour dire à l'utilisateur de choisir un exutoire
        if(!isForLavage) {
            Exutoire exutoire0 = new Exutoire();
            exutoire0.setClefExutoireMobile(0L);
            exutoire0.setNomExutoireMobile(activity.getString(R.string.lbl_choix_exutoire));
            listExutoire.add(exutoire0);
        }

        orderBy = ExutoireDao.Properties.NomExutoireMobile.columnName;

        // && binds tighter than ||, so this reads (operation has a positive key) OR isForLavage.
        // With isForLavage true, operation may be null.
        if(operation != null && operation.getClefOperation() > 0 || isForLavage){
            String sqlWhere = "";
            String groupBy = null;

            //Opération sur benne en place, rotation ou lavage : tous les exutoires, regroupés par clef
            if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || isForLavage)
            {
                // Grouping by the exutoire key collapses the one-row-per-operation duplicates, so
                // each exutoire appears once. The where clause stays empty and therefore matches
                // every row.
                groupBy = ExutoireDao.Properties.ClefExutoireMobile.columnName;
            }

            //Sinon : les exutoires liés à l'opération
            else if(operation != null) {
                // The key is concatenated into the SQL, which is acceptable only because it is a
                // long.
                sqlWhere = ExutoireDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
            }


            Log.e("Ecobm", "getListExutoire - sqlWhere = " + sqlWhere);

            Cursor c = ECOBMApplication.getInstance().getDb()
                    .query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), sqlWhere, null, groupBy, null, orderBy);

            if (c != null && c.moveToFirst()) {

                do {
                    long id = c.getLong(0);
                    Exutoire exutoire = exutoireDao.load(id);
                    listExutoire.add(exutoire);
                } while (c.moveToNext());
            }
            c.close();

        }


        return listExutoire;
    }

    //Get list exutoire
    public static List<Exutoire> getListExutoireSansAsso(){
        String orderBy = "";

        ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();

        String sqlWhere = "";
        String groupBy = null;
        List<Exutoire> listExutoire = new ArrayList<>();
        sqlWhere = ExutoireDao.Properties.ClefOperationBenne.columnName + " = 0";
        orderBy = ExutoireDao.Properties.NomExutoireMobile.columnName;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), sqlWhere, null, groupBy, null, orderBy);

        if (c != null && c.moveToFirst()) {

            do {
                long id = c.getLong(0);
                Exutoire exutoire = exutoireDao.load(id);
                listExutoire.add(exutoire);
            } while (c.moveToNext());
        }
        if (c != null) c.close();

        return listExutoire;
    }

    public static List<OperationPrestation> getListOperationPrestation(){
        List<OperationPrestation> listOperation = new ArrayList<>();

        OperationPrestationDao dao = ECOBMApplication.getInstance().getDaoSession().getOperationPrestationDao();
        listOperation.addAll(dao.loadAll());

        OperationPrestation operationRotation = new OperationPrestation();
        operationRotation.setClefOperation(2);
        operationRotation.setLibelleOperation("Rotation");
        // The Rotation entry is prepended only when no stored operation already has key 2.
        // Otherwise the list is exactly what the DAO holds.
        if(isOperationExistInList(2) == -1) listOperation.add(0, operationRotation);

        return listOperation;
    }

    /**
     * Returns the index of the first stored operation with that key in loadAll() order, or -1 when
     * none matches. It reloads the whole table on every call.
     */
    public static int isOperationExistInList(long clefOperation){
        int position = 0;
        OperationPrestationDao dao = ECOBMApplication.getInstance().getDaoSession().getOperationPrestationDao();
        List<OperationPrestation> operationList = dao.loadAll();

        for(OperationPrestation operation : operationList){
            if(operation.getClefOperation() == clefOperation) return position;
            position++;
        }
        return -1;
    }

    public static DetailsMouvement getDetailMouvementCompactage(List<DetailsMouvement> listDetailsMouvement)
    {
        List<DetailsMouvement> list2= getDetailMouvCompactage(listDetailsMouvement);
        // Returns the first compactage detail, or null when there is none. The two emptiness tests
        // are equivalent.
        return(!list2.isEmpty() && list2.size()>0?list2.get(0):null);
    }


    /**
     * Posts the new containers of this movement to the compactage endpoint. When nothing is
     * pending, no request is queued at all. The call is asynchronous: the local keys are rewritten
     * later, in the response callback.
     */
    public static void sendNewContenantToServer(Activity activity, MouvementCourant mouvementCourant, String ipt, String portt, boolean httpSSL)
    {

        String ip = "", port = "";

        try {

            Date dateDebutRequet = new Date();
            Log.e("Ecobm", "sendNewContenantToServer Debut = " + dateDebutRequet.toString());

            List<BenneDataToSend> listBenneToSend = createObjectMouvEnCourBenneDataToSend(mouvementCourant);
            Log.e("Ecobm", "sendNewContenantToServer.size = "+listBenneToSend.size());

            //Si la liste est vide on n'appelle pas le WS
            if (listBenneToSend.size() > 0  )
            {
                ip = ipt;
                port = portt;
                String url = SessionUserUtils.createURLWithPortAndIP(httpSSL, ip + (!port.equals("") ? ":" + port : ""))
                        + "EcoMobile/rest/ecomobile/ecobennemobile/send/contenant/compactage/";
                MyStringRequest request;

                //Transformer la liste en json
                String listBenneDataToSend = new Gson().toJson(listBenneToSend);

                Log.e("Ecobm", "sendNewContenantToServer - url =" + url);

                // "0" is the fallback token when none is stored in the default preferences file.
                String token = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                request  = new MyStringRequest(token, Request.Method.POST, url, response -> {

                    // An empty body is treated as nothing to apply, and the local keys stay
                    // unchanged.
                    if (!response.equals("")) {

                        Date dateDebutUserUpdate = new Date();
                        Log.e("Ecobm", "sendPrestationToServer update response Debut = " + dateDebutUserUpdate.toString());

                            //On met a jour les bennes avec les clefs renvoyées par le WS
                            updateNewBenneAfterSend(mouvementCourant, response);


                        Date dateFinUserUpdate = new Date();
                        Log.e("Ecobm", "sendPrestationToServer update response Fin = " + dateFinUserUpdate.toString());
                        Log.e("Ecobm", "sendPrestationToServer update response Durée = " + (dateFinUserUpdate.getTime()-dateDebutUserUpdate.getTime()));

                    }
                }, error -> {



                    // On 403 the token is refreshed and the whole send is retried from scratch,
                    // which rebuilds the list from the database. Any other error is silently
                    // dropped.
                    if(error.networkResponse != null && error.networkResponse.statusCode == 403)
                    {
                        Utils.refreshToken(activity, () -> {
                            sendNewContenantToServer(activity, mouvementCourant, ipt, portt, httpSSL);
                        });
                        return;

                    }



                })
                {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("clefChauffeur", String.valueOf(mouvementCourant.getClefChauffeur()));
                        params.put("clefBon", String.valueOf(mouvementCourant.getClefBon()));
                        params.put("clefMouvCourant", String.valueOf(mouvementCourant.getClefMouvCourant()));
                        //Envoi des benne en cours de données au WS
                        params.put("listBenne",listBenneDataToSend);
                        params.put("dateValidation", String.valueOf(mouvementCourant.getDateFinTmsp()));

                        return params;
                    }
                };

                // The second argument is passed to the queue helper along with the request,
                // presumably as a timeout in milliseconds.
                ECOBMApplication.getInstance().addToRequestQueue(request, 10000);
            }


            Date dateFinRequet = new Date();
            Log.e("Ecobm", "sendPrestationToServer Fin = " + dateFinRequet.toString());
            Log.e("Ecobm", "sendPrestationToServer Durée = " + (dateFinRequet.getTime()-dateDebutRequet.getTime()));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Selects the details of this bon and tournee whose IsNewBenne flag is non-zero, meaning
     * containers created on the device.
     */
    public static List<DetailsMouvement> getListContenantToSend(long clefBon, int clefTournee) {

        List<DetailsMouvement> listDetailsMouvement = new ArrayList<>();

        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();
        //Clauses de base
        String sqlWhere = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon + " AND "
                + DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee + " AND "
                + DetailsMouvementDao.Properties.IsNewBenne.columnName + " <> " + 0 + " ";

        Log.e("Ecobm", "getListContenantToSend - sqlWhere = " + sqlWhere);

        Cursor c = db.query(detailsMouvementDao.getTablename(), detailsMouvementDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            do {
                long id = c.getLong(0);
                DetailsMouvement detailsMouvement = detailsMouvementDao.load(id);
                listDetailsMouvement.add(detailsMouvement);
            } while (c.moveToNext());
        }
        c.close();

        return listDetailsMouvement;
    }

    public static List<BenneDataToSend> createObjectMouvEnCourBenneDataToSend(MouvementCourant mouvementCourant)
    {
        List<BenneDataToSend> list = new ArrayList<>();
        List<DetailsMouvement> listDetails = getListContenantToSend(mouvementCourant.getClefBon(), mouvementCourant.getClefTournee());
        Log.e("Ecobm", " createObjectMouvEnCourBenneDataToSend - listDetailsMouvements = "+listDetails);

        for(DetailsMouvement detailsMouvement : listDetails)
        {
            List<AssoArticlesMouv> l = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee());

            BenneDataToSend b = new BenneDataToSend();
            // The keys are narrowed to int, so any value above Integer.MAX_VALUE would wrap.
            b.setClefBenneChantier((int) detailsMouvement.getClefBenneChantiers());
            b.setClefTypeContenant((int) detailsMouvement.getClefTypeContenant());
            b.setClefCubageBenne(detailsMouvement.getClefCubageBenne());
            b.setClefTypeBenne(detailsMouvement.getClefTypeBenne());
            b.setClefOperation(detailsMouvement.getOperation());
            b.setCode(detailsMouvement.getCodeBennes());

            List<Integer> listClefArticle = new ArrayList<>();
            double qteArticle = 0;

            for(AssoArticlesMouv assoArticlesMouv: l)
            {
                listClefArticle.add((int) assoArticlesMouv.getClefArticle());
                // Each iteration overwrites the quantity, so the fill rate sent for the container
                // is that of its last associated article, not a sum. With no articles it stays at
                // 0.
                qteArticle = assoArticlesMouv.getQteArticle();
            }
            b.setListClefArticle(listClefArticle);
            b.setTauxRemplissage(qteArticle);

            list.add(b);
        }

        return list;
    }

    /**
     * Replaces each temporary container key with the child key that the server returned. The
     * detail, its article associations and its movement associations must all move together, or
     * they would no longer match.
     */
    public static void updateNewBenneAfterSend(MouvementCourant mouvementCourant, String response)
    {
        // This call uses mouvementCourant.getId() while the send used getClefBon(). Both must
        // select the same rows for the remap to apply.
        List<DetailsMouvement> list = getListDetailsMouvementsAFinaliser(mouvementCourant.getId(), mouvementCourant.getClefTournee());
        for(DetailsMouvement detailsMouvement : list)
        {
            long clefEnfant = getClefBenneChantierEnfant(detailsMouvement.getClefBenneChantiers(), response);
            // After this line, getClefBenneChantiers() returns the new key, so the association
            // lookups below search by the new key rather than the old one.
            detailsMouvement.setClefBenneChantiers(clefEnfant);
            ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao().insertOrReplace(detailsMouvement);

            List<AssoArticlesMouv> listAssoArticles = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getId(),detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee());
            for(AssoArticlesMouv a : listAssoArticles)
            {
                a.setClefBenneChantier(clefEnfant);
                ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao().insertOrReplace(a);
            }
            List<AssoMouvCourantBenneChantierMobile> listAssoMouvCourant =  getAllBenneChantierToSend(mouvementCourant.getId(),detailsMouvement.getClefBenneChantiers());
            if(listAssoMouvCourant.size() >0)
                for(AssoMouvCourantBenneChantierMobile a: listAssoMouvCourant)
                {
                    a.setClefBenneChantiers(clefEnfant);
                    ECOBMApplication.getInstance().getDaoSession().getAssoMouvCourantBenneChantierMobileDao().insertOrReplace(a);
                }

        }
    }

    private static boolean isArticlePrestationExist(List<ArticlePrestation> listArticle, ArticlePrestation article) {
        boolean b = false;
        for(ArticlePrestation a : listArticle){
            if(a.getClefArticle() == article.getClefArticle()) {
                b = true;
                break;
            }
        }
        return b;
    }

    private static boolean isTypeContenantPrestationExist(List<TypeContenantPrestation> listTypeContenantPrestation, TypeContenantPrestation  typeContenantPrestation){
        boolean b = false;
        for(TypeContenantPrestation tCP : listTypeContenantPrestation){
            if(tCP.getClefCubageBenne() == typeContenantPrestation.getClefCubageBenne()
                    && tCP.getClefTypeBenne() == typeContenantPrestation.getClefTypeBenne()
                    && tCP.getClefTypeContenant() == typeContenantPrestation.getClefTypeContenant())
            {
                b = true;
                break;
            }
        }
        return b;
    }

    public static void createThumbnail(Activity activity, String pathImg, int wImg, int hImg, String container, boolean isDeleteFile){
        Bitmap thumb;

        try
        {
            File file = new File(pathImg);
            Log.e("Ecobm","createThumbnail - pathImg = "+pathImg);
            Log.e("Ecobm","createThumbnail - file.exists() = "+file.exists());
            if(file.exists())
            {
                // From Q onward the platform thumbnail helper handles scaling and orientation.
                // Older versions scale manually and then apply the EXIF rotation themselves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    thumb = ThumbnailUtils.createImageThumbnail(file, new Size(wImg, hImg), null);
                }
                else
                {
                    // The bitmap is stretched to exactly wImg by hImg, with no aspect ratio kept.
                    // decodeFile returns null on an undecodable file, and that case falls into the
                    // catch.
                    thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(pathImg), wImg, hImg, false);
                    Uri myUri = FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authority),
                            file);
                    thumb = rotateImageIfRequired(activity, thumb, myUri, pathImg);
                }

                File file2 = new File(container);
                OutputStream fOut = new FileOutputStream(file2);

                thumb.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                fOut.flush();
                fOut.close();
                // The source is deleted only after the thumbnail has been written successfully.
                // Any exception before this point keeps it.
                if(isDeleteFile) file.delete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void resizeImage(Activity activity, String pathImg, int wImg, int hImg){
        Bitmap originalImage;
        int newWidth;
        int newHeight;

        try
        {
            File file = new File(pathImg);
            Log.e("Ecobm","createThumbnail - pathImg = "+pathImg);
            Log.e("Ecobm","createThumbnail - file.exists() = "+file.exists());
            if(file.exists())
            {
                originalImage = BitmapFactory.decodeFile(file.getPath());

                // The side with the larger ratio becomes the bound, keeping the aspect ratio. For
                // example, 4000x3000 into 800x800 gives scales 5 and 3.75, so the output is
                // 800x600.
                float widthScale = originalImage.getWidth() / (float) wImg;
                float heightScale = originalImage.getHeight() / (float) hImg;

                if (widthScale >= heightScale) {
                    newWidth = wImg;
                    newHeight = (int) (wImg / (float) originalImage.getWidth() * originalImage.getHeight());
                } else {
                    newHeight = hImg;
                    newWidth = (int) (hImg / (float) originalImage.getHeight() * originalImage.getWidth());
                }

                // This is the rotation that applies before deletion. The EXIF data is read from
                // the original file, which must still exist here.
                Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

                // scale around the center, keeping the aspect ratio
                float sx = newWidth / (float) originalImage.getWidth();
                float sy = newHeight / (float) originalImage.getHeight();
                float x = newWidth / 2.0f;
                float y = newHeight / 2.0f;

                Matrix matrix = new Matrix();
                matrix.setScale(sx, sy, x, y);

                Canvas canvas = new Canvas(output);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(originalImage, x - (originalImage.getWidth() / 2.0f), y - (originalImage.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));

                Bitmap thumb = rotateImageIfRequired(activity, output, FileProvider.getUriForFile(activity,
                            activity.getResources().getString(R.string.file_provider_authority),
                            file), pathImg);

                //Deleting original image before writing the resized one
                file.delete();

                // The output is written back to the original path. If compress fails at this
                // point, the original is already gone.
                File file2 = new File(pathImg);
                OutputStream fOut = new FileOutputStream(file2);

                thumb.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

                fOut.flush();
                fOut.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage, String pathImg) throws IOException {
        ExifInterface ei;

        // Above API 23, EXIF is read through the content resolver stream. Older versions read it
        // directly from the file path.
        if (Build.VERSION.SDK_INT > 23) {
            InputStream input = context.getContentResolver().openInputStream(selectedImage);
            ei = new ExifInterface(input);
            input.close();
        }
        else
            ei = new ExifInterface(pathImg);


        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                // Orientations that are not plain rotations, such as flipped or transposed ones,
                // are left unchanged.
                return img;
        }
    }

    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        // The input bitmap is recycled, so callers must only use the returned bitmap. If
        // createBitmap returns the same instance, the result would already be recycled.
        img.recycle();
        return rotatedImg;
    }

    public static long getPossibleTicketPesee(){
        long l = 0;
        PeseeTourneeDao peseeDao = ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao();
        // The ORDER BY and LIMIT clauses are smuggled through the selection argument after "1=1",
        // because query() places the selection straight after WHERE. Moving them into the orderBy
        // parameter would need LIMIT passed separately.
        String sqlWhere = PeseeTourneeDao.Properties.Id.columnName+ " DESC  LIMIT 1";
        sqlWhere = " 1=1 ORDER BY "+sqlWhere;

        Cursor c = ECOBMApplication.getInstance().getDb()
                .query(peseeDao.getTablename(), peseeDao.getAllColumns(), sqlWhere, null, null, null, null);

        if (c != null && c.moveToFirst()) {
            long id = c.getLong(0);
            l = peseeDao.load(id).getId();
        }
        c.close();
        Log.e("Ecobm", "getPossibleTicketPesee = sqlWhere = "+sqlWhere);
        Log.e("Ecobm", "getPossibleTicketPesee = id = "+l);
        // Returns the highest id plus one, so an empty table yields 1. The result is only a guess
        // at the next id; nothing here reserves it.
        return l+1;
    }

    public static boolean isHaveNumBSDDTrackdechets(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvement)
    {
        List<String> listNumBSDD = getNumBSDDTrackdechets(mouvementCourant, listDetailsMouvement);

        Log.e("Ecobm", "isHaveNumBSDDTrackdechets + test = "+(!listNumBSDD.isEmpty() && listNumBSDD.size()>0));
        // This is true as soon as any associated article carries a non-empty number.
        return !listNumBSDD.isEmpty() && listNumBSDD.size()>0 ;
    }

    public static List<String> getNumBSDDTrackdechets(MouvementCourant mouvementCourant, List<DetailsMouvement> listDetailsMouvement)
    {
        List<String> listNumBSDD= new ArrayList<>();

        if(!listDetailsMouvement.isEmpty()){
            for(DetailsMouvement detailsMouvement : listDetailsMouvement){
                List<AssoArticlesMouv> listAssoXArticlesMouv = getListAssoXArtMouvByClefBonEtClefBenneChantier(mouvementCourant.getClefBon(), detailsMouvement.getClefBenneChantiers(), mouvementCourant.getClefTournee());
                for(AssoArticlesMouv associationArticleMouv : listAssoXArticlesMouv){
                    // A null number would throw here, so the stored value must be non-null.
                    // Duplicates are kept.
                    if(!associationArticleMouv.getNumBSDDTrackdechets().equals("")) listNumBSDD.add(associationArticleMouv.getNumBSDDTrackdechets());
                }
            }
        }
        return  listNumBSDD;
    }

    private static void viewQRCode(Activity activity, MouvementCourant prestation) {
        // This screen replaces the current one, because the caller activity is finished after the
        // start call.
        Intent intent = new Intent(activity, ViewQRCodeActivity.class);
        intent.putExtra("clefBon", prestation.getClefBon());
        intent.putExtra("numBon", prestation.getNumBon());
        activity.startActivity(intent);
        activity.finish();
    }

    public static Bitmap generateQRCode(Activity activity, String myCodeText) {
        // An empty text returns null without encoding, as does any encoding failure.
        if(!myCodeText.equals("")) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);

            int width = point.x;
            int height = point.y;
            int smallestDimension = width < height ? width : height;
            // The code is square, sized at three quarters of the shorter screen side. For example,
            // a 1080x1920 display gives 810.
            smallestDimension = smallestDimension * 3 / 4;

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode(myCodeText, BarcodeFormat.QR_CODE, smallestDimension, smallestDimension);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
