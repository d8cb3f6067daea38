package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburant;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.InfoSupp;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouv;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class Utils implements Parameters {

    public static void sendInfoSuppToServer(final Activity _activity, final String _ip, final String _port, final boolean _https) {
        try {
            InfoSuppDao dao = ECOBMApplication.getInstance().getDaoSession().getInfoSuppDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

            String isTransfertServeurField = InfoSuppDao.Properties.IsTransfertServeur.columnName;
            // A row is sent only once its end mileage and truck are set and it has not been
            // transferred yet; a start mileage of 0 is accepted.
            String where = InfoSuppDao.Properties.KmDebut.columnName + " >= 0 " +
                    "AND " +
                    InfoSuppDao.Properties.KmFin.columnName + " > 0 " +
                    "AND " +
                    InfoSuppDao.Properties.ClefCamion.columnName + " > 0 " +
                    "AND " +
                    isTransfertServeurField + " <> 1";
            Cursor cursor = db.query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
            List<InfoSupp> listInfo = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 0 is the primary key; each row is reloaded through the DAO so it
                        // comes back as an entity that insertOrReplace can later update.
                        InfoSupp item = dao.load(cursor.getLong(0));
                        listInfo.add(item);
                    } while (cursor.moveToNext());
                }
            }
            // close() sits outside the null check, so a null cursor would throw here and be
            // swallowed by the catch below.
            cursor.close();

            Log.e("Ecobm", "listInfo.size = " + listInfo.size());
            if (listInfo.size() > 0) {
                for (final InfoSupp item : listInfo) {
                    // The port is appended only when non-empty, so an empty port yields "host"
                    // rather than "host:"; the URL is rebuilt for every row although it never
                    // changes inside the loop.
                    String urlPrestation = SessionUserUtils.createURLWithPortAndIP(_https, _ip + (_port.equals("") ? "" : ":" + _port)) + "EcoMobile/rest/ecomobile/ecobennemobile/send/infokilometrage/";
                    Log.e("Ecobm", "urlPrestation=" + urlPrestation);

                    // The token is read from the default shared preferences file
                    // ("<package>_preferences"); "0" is sent when none has been stored.
                    String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                    MyStringRequest request;
                    request = new MyStringRequest(token, Request.Method.POST, urlPrestation,
                            response -> {
                                // The server answers with a count or key as text; "" and "0" are
                                // ruled out first, and any other non-numeric body makes parseInt
                                // throw inside the callback, leaving the row untransferred.
                                if (!response.equals("") && !response.equals("0")) {
                                    if (Integer.parseInt(response.trim()) > 0) {
                                        // Only a positive server answer marks the row as sent, so
                                        // a failed or rejected request leaves it eligible for the
                                        // next call.
                                        item.setIsTransfertServeur(true);
                                        dao.insertOrReplace(item);
                                    }
                                }
                            },
                            error -> {
                                // A 403 means the token has expired: after refreshing it the whole
                                // method runs again, which re-reads every pending row, not only
                                // the one that failed.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                    Utils.refreshToken(
                                            _activity,
                                            () -> Utils.sendInfoSuppToServer(_activity,_ip,_port,_https)
                                    );
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("clefChauffeur", String.valueOf(item.getClefChauffeur()));
                            params.put("clefCamion", String.valueOf(item.getClefCamion()));
                            params.put("litrage", String.valueOf(item.getLitrage()));
                            params.put("kmDebut", String.valueOf(item.getKmDebut()));
                            params.put("kmFin", String.valueOf(item.getKmFin()));
                            return params;
                        }
                    };
                    // Each request is queued with a 10000 ms (10 s) socket timeout.
                    int socketTimeOut = 10000;
                    ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
                }
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }


    /**
     * Counts the current movements whose service is not finished; returns 0 when the query yields
     * no row.
     */
    public static int getNbrPrestationEcoBM() {
        ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

        String where = "SELECT COUNT(" + MouvementCourantDao.Properties.Id.columnName + ") FROM ECOBM_MOUVEMENT_COURANT WHERE " +
                MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1";

        Cursor cursor = db.rawQuery(where, null);
        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        }
        cursor.close();

        return count;
    }

    private static List<DocChantier> getListDocChantier(int _clefChantier) {
        List<DocChantier> listItem = new ArrayList<>();
        DocChantierDao dao = ECOBMApplication.getInstance().getDaoSession().getDocChantierDao();

        String where =
                DocChantierDao.Properties.ClefChantier.columnName + " = " + _clefChantier;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    DocChantier item = dao.load(cursor.getLong(0));
                    listItem.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();

        return listItem;
    }

    /**
     * Parses a user-typed decimal: negatives give 0, a leading "." becomes "0.", a comma is taken
     * as decimal separator and whitespace is dropped, so " 1 234,5" gives 1234.5 and ".5" gives
     * 0.5. A null input throws at trim().
     */
    public static double convertNumber(String _number) {
        String str = _number.trim();

        // gestion des chiffre négatifs
        if (_number.trim().startsWith("-")) return 0;

        // gestion numéro qui commence par .
        if (_number.trim().startsWith(".")) str = "0" + _number.trim();

        if (str != null && !str.trim().isEmpty())
            return Double.parseDouble(str
                    .replaceAll(",","\\.")
                    .replaceAll("\\s+", "")
            );

        return 0;
    }

    /**
     * Parses a non-negative integer: negatives and values starting with "." give 0, blank gives 0,
     * and any other non-digit text such as "1,5" throws NumberFormatException.
     */
    public static int convertInteger(String _number) {
        String str = _number.trim();

        // gestion des chiffre négatifs
        if (_number.trim().startsWith("-")) return 0;

        // gestion numéro qui commence par .
        if (_number.trim().startsWith(".")) return 0;

        if (str != null && !str.trim().isEmpty())
            return Integer.parseInt(str);

        return 0;
    }

    /**
     * Builds a truck from the driver's data, then overrides it with the first pending movement
     * when one exists, so the planning wins over the driver profile. A null driver gives key 0 and
     * an empty registration.
     */
    public static Camion getClefCamion(Chauffeurs _itemChauffeur) {
        long clefCamion = _itemChauffeur != null ? _itemChauffeur.getClefCamion() : 0;
        String immatriculation =  _itemChauffeur != null && _itemChauffeur.getImmatriculation() != null ? _itemChauffeur.getImmatriculation() : "";
        boolean isCamionCollecteSelective =  _itemChauffeur != null ? _itemChauffeur.getIsCamionCollecteSelective() : false;

        // On surcharge avec les valeurs du premier mouvement courant remonté dans la base.
        MouvementCourant firstMouv = getPremierMouvementCourant();
        if(firstMouv != null) {
            clefCamion = firstMouv.getClefCamion();
            immatriculation = firstMouv.getImmatriculationCamion() != null ? firstMouv.getImmatriculationCamion() : "";
            isCamionCollecteSelective = firstMouv.getIsCollecteSelective();
            Log.e("Ecobm","getClefCamion - mouv = " + firstMouv.getClefMouvCourant());
        }
        Log.e("Ecobm","getClefCamion - clefCamion = " + clefCamion);

        Camion item = new Camion();
        // The long key is narrowed to int; keys above Integer.MAX_VALUE would wrap.
        item.setClefCamion((int) clefCamion);
        item.setNumParc("");
        item.setImmatriculation(immatriculation);
        item.setIsCollecteSelective(isCamionCollecteSelective);
        return item;
    }

    /**
     * Picks the earliest movement, ordered by date then planning position, that is still open, or
     * finished but parked (parking key > 0), and that has both a driver and a truck. Returns null
     * when none matches.
     */
    private static MouvementCourant getPremierMouvementCourant() {
        String where =
                "(" + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1 " +
                        "OR " +
                        "(" + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " = 1 AND " + MouvementCourantDao.Properties.ClefParking.columnName + " > 0)" +
                        ") " +
                        " AND " +
                        MouvementCourantDao.Properties.ClefChauffeur.columnName + " > 0 " +
                        "AND " +
                        MouvementCourantDao.Properties.ClefCamion.columnName + " > 0 ";

        String orderBy = MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),
                where,
                null,
                null,
                null,
                orderBy,
                "1"
        );
        MouvementCourant item = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                item = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursor.getLong(0));
            }
        }
        cursor.close();
        return item;
    }

    public static void initializeViewAffichageCamion(Activity _activity, LinearLayout _llParent, MouvementCourant _mouv, float _fontSize, int _screenWidth) {
        // Registration and fleet number each get a leading space; " / " separates them only when a
        // fleet number exists, e.g. " 12 /  AB-123".
        String parc = _mouv.getNumParcCamion() == null ? "" : " " + _mouv.getNumParcCamion();
        // On affiche le '/' entre le num.parc et l'immatriculation
        if(!parc.equals("")) parc += " / ";
        String immat = _mouv.getImmatriculationCamion() == null ? "" : " " + _mouv.getImmatriculationCamion();

        String str = parc + immat;
        // Nothing is added to the parent when neither value is known.
        if (!str.trim().equals("")) {
            GridLayout glInformation = new GridLayout(_activity);
            glInformation.setOrientation(GridLayout.HORIZONTAL);
            glInformation.setColumnCount(1);
            glInformation.setPadding(0, 5, 0, 5);

            final CustomFontTextView txtTitre = new CustomFontTextView(_activity);
            txtTitre.setTextSize(_fontSize);
            txtTitre.setPadding(0, 0, 0, 0);
            txtTitre.append(Html.fromHtml("<b>" + _activity.getString(R.string.txt_camion) + "</b>" + str));
            txtTitre.setMaxWidth(_screenWidth - 30);
            glInformation.addView(txtTitre);

            _llParent.addView(glInformation);
        }
    }

    private static List<PosteEquipeMouv> getListPosteEquipe(int _clefBon) {
        List<PosteEquipeMouv> listItem = new ArrayList<>();
        PosteEquipeMouvDao dao = ECOBMApplication.getInstance().getDaoSession().getPosteEquipeMouvDao();

        String where =
                PosteEquipeMouvDao.Properties.ClefBon.columnName + " = " + _clefBon;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PosteEquipeMouv item = dao.load(cursor.getLong(0));
                    listItem.add(item);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return listItem;
    }

    /**
     * Lists each team member on its own line as " -post : name"; the view is skipped when the job
     * has no team.
     */
    public static void initializeViewAffichageEquipe(Activity _activity, LinearLayout _llParent, MouvementCourant mouvementCourant, float _fontSize, int _screenWidth) {

        // The job key is narrowed to int for the query.
        List<PosteEquipeMouv> listPosteEquipeMouv = getListPosteEquipe((int) mouvementCourant.getClefBon());
        String str = "";
        if(listPosteEquipeMouv.size() > 0) {
            for (int i = 0; i < listPosteEquipeMouv.size(); i++) {
                str += " -" + listPosteEquipeMouv.get(i).getPosteChauffeurPonct();
                str += " : " + listPosteEquipeMouv.get(i).getNomChauffeurPonct();
                str += "\n";
            }
        }

        if (!str.trim().equals("")) {
            GridLayout glInformation = new GridLayout(_activity);
            glInformation.setOrientation(GridLayout.HORIZONTAL);
            glInformation.setColumnCount(1);
            glInformation.setPadding(0, 5, 0, 5);

            final CustomFontTextView txtTitre = new CustomFontTextView(_activity);
            txtTitre.setTextSize(_fontSize);
            txtTitre.setPadding(0, 0, 0, 0);
            txtTitre.append(Html.fromHtml("<b>" + _activity.getString(R.string.txt_equipe) + " </b>"));
            txtTitre.append("\n");
            txtTitre.append(str);
            txtTitre.setMaxWidth(_screenWidth - 30);
            glInformation.addView(txtTitre);

            _llParent.addView(glInformation);
        }
    }

    public static void sendConsommationToServer(final Activity _activity, final String _ip, final String _port, final boolean _https) {
        try {
            ConsommationCarburantDao dao = ECOBMApplication.getInstance().getDaoSession().getConsommationCarburantDao();
            SQLiteDatabase db = ECOBMApplication.getInstance().getDb();

            // The column name is taken from InfoSuppDao; this works only while the fuel table uses
            // the same column name for its transfer flag.
            String where = InfoSuppDao.Properties.IsTransfertServeur.columnName + " <> 1";
            Cursor cursor = db.query(dao.getTablename(), dao.getAllColumns(), where, null, null, null, null);

            List<ConsommationCarburant> listConsommation = new ArrayList<>();
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ConsommationCarburant item = dao.load(cursor.getLong(0));
                        listConsommation.add(item);
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();

            Log.e("Ecobm", "listConsommation.size = " + listConsommation.size());
            if (listConsommation.size() > 0) {
                for (final ConsommationCarburant item : listConsommation) {
                    String urlConsommation = SessionUserUtils.createURLWithPortAndIP(_https, _ip + (_port.equals("") ? "" : ":" + _port)) + "EcoMobile/rest/ecomobile/ecobennemobile/send/consommation/carburant/";
                    Log.e("Ecobm", "urlConsommation=" + urlConsommation);

                    String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                    MyStringRequest request;
                    request = new MyStringRequest(token, Request.Method.POST, urlConsommation,
                            response -> {
                                if (!response.equals("") && !response.equals("0")) {
                                    if (Integer.parseInt(response.trim()) > 0) {
                                        item.setIsTransfertServeur(true);
                                        dao.insertOrReplace(item);
                                    }
                                }
                            },
                            error -> {
                                // On 403 the token is refreshed and the whole method retried,
                                // resending every pending fuel row.
                                if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                    Utils.refreshToken(
                                            _activity,
                                            () -> Utils.sendConsommationToServer(_activity, _ip, _port, _https)
                                    );
                            }) {

                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("clefCamion", String.valueOf(item.getClefCamion()));
                            params.put("distance", String.valueOf(item.getDistance()));
                            params.put("quantite", String.valueOf(item.getQuantite()));
                            params.put("montant", String.valueOf(item.getMontant()));
                            params.put("date", item.getDate());
                            params.put("heure", item.getHeure());
                            return params;
                        }
                    };
                    int socketTimeOut = 10000;
                    ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
                }
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * True as soon as one article of any detail still to finalise is flagged DIS; false when there
     * are no details or articles.
     */
    public static boolean isArticleDIS(final Activity _activity, final MouvementCourant _mouv) {

        List<DetailsMouvement> listDetailMouv = getListDetailsMouvementsAFinaliser(_activity, _mouv.getClefBon(), _mouv.getClefTournee().intValue());

        // On construit la liste de tous les articles des détails à finaliser
        List<AssoArticlesMouv> listAssoXArtMouv = new ArrayList<>();
        for (DetailsMouvement detail : listDetailMouv) {
            listAssoXArtMouv.addAll(
                    getListAssoXArtMouvByClefBonEtClefBenneChantier(
                            _activity,
                            _mouv.getClefBon(),
                            detail.getClefBenneChantiers(),
                            _mouv.getClefTournee().intValue()
                    )
            );
        }

        // On parcours cette liste et on regarde si on trouve un article DIS ou non
        for (AssoArticlesMouv assoXArtMouv : listAssoXArtMouv) {
            if (assoXArtMouv.getIsDIS()) return true;
        }
        return false;
    }

    public static void sendCodeTrackDechet(final Activity _activity, final String _ipRec, final String _portRec, final boolean _https, final MouvementCourant _mouv) {
        try {
            // Sends only a 4-character code not yet sent; a null code throws here and is swallowed
            // by the catch.
            if (!_mouv.getCodeTrackDechet().equals("") && _mouv.getCodeTrackDechet().length() == 4 && !_mouv.getIsCodeTrackDechetSend()) {

                MouvementCourantDao mouvDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
                String urlCodeTrackDechet = SessionUserUtils.createURLWithPortAndIP(_https, _ipRec + (!_portRec.equals("") ? ":" + _portRec : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/send/code/track/dechet/";
                Log.e("Ecobm", "urlCodeTrackDechet=" + urlCodeTrackDechet);

                Gson gson = new Gson();
                // The container list is serialised once, before queuing, so the params reflect the
                // movement as it was at call time.
                String jsonListContenant = gson.toJson(getListContenantTD(_mouv));

                String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                MyStringRequest request = new MyStringRequest(token, Request.Method.POST, urlCodeTrackDechet,
                        response -> {
                            // Here success is an empty body, unlike the other senders which expect
                            // a positive number.
                            if (response.equals("")) {
                                _mouv.setIsCodeTrackDechetSend(true);
                                mouvDao.insertOrReplace(_mouv);
                            }
                        },
                        error -> {
                            if (error.networkResponse != null && error.networkResponse.statusCode == 403)
                                Utils.refreshToken(
                                        _activity,
                                        () -> Utils.sendCodeTrackDechet(_activity,_ipRec,_portRec,_https,_mouv)
                                );
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("clefBon", String.valueOf(_mouv.getClefBon()));
                        params.put("numBon", _mouv.getNumBon());
                        params.put("codeTrackDechet", _mouv.getCodeTrackDechet());
                        params.put("signePar", _mouv.getSignePar());

                        params.put("listContenant", jsonListContenant);
                        return params;
                    }
                };
                int socketTimeOut = 10000;
                ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);
            }
        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Returns either the log directory path or a file name built from the device id and today's
     * date (dd-MM-yyyy), so one name per device per day; "" when external storage is unavailable.
     */
    private static String getFileName(Activity _activity, boolean _isForPath){
        File rootPath = _activity.getExternalFilesDir(null);
        if (rootPath == null) return "";

        String saveDirPath = rootPath.getAbsolutePath() + "/ecobm/log/";

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String dateOfToday = sdf.format(new Date());

        String android_id = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        return !_isForPath ? ("LOG_ECOBM_" + android_id + "_" + dateOfToday + ".log") : saveDirPath;
    }

    /**
     * read() may return fewer bytes than asked, so the loop keeps reading until the file's length
     * is filled or the stream ends; the bytes are decoded with the platform default charset.
     */
    private static String getContentFile (File file) throws IOException {
        InputStream fis = new FileInputStream(file);
        int len = (int) file.length();
        byte[] buf = new byte[len];
        int off = 0;
        int n;
        while ((off < len) && (n = fis.read(buf, off, len - off)) != -1) off += n;

        fis.close();
        return new String(buf);
    }

    public static void sendLogFileToTomcatLog(Activity _activity, String prefIPEcorec, String prefPortIPEcorec, boolean _isHttps) throws Exception {
        try {
            File rootPath = _activity.getExternalFilesDir(null);
            if (rootPath == null) return;

            String rootPathStorage = rootPath.getAbsolutePath();

            // The file is deleted only after the server accepts it, so a failed upload is retried
            // with the accumulated content next time.
            final File fileLog = new File(rootPathStorage + "/EcoBM_LogComplet.txt");
            if (!fileLog.exists()) return;

            byte[] bytes = FileUtils.readFileToByteArray(fileLog);
            final String fileContent = Base64.encodeBytes(bytes);
            // An empty log file gives an empty Base64 string and nothing is sent.
            if (fileContent.equals("")) return;
            final String nameFileToSend = getFileName(_activity,false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlLogFile = SessionUserUtils.createURLWithPortAndIP(_isHttps, prefIPEcorec + (!prefPortIPEcorec.equals("") ? ":" + prefPortIPEcorec : "")) + "EcoMobile/rest/ecomobile/ecobennemobile/send/log/";
                        String token = _activity.getSharedPreferences(_activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("token", "0");
                        MyStringRequest request = new MyStringRequest(token, Request.Method.POST, urlLogFile,

                                response -> {
                                    Log.e("Ecobm", "File log To tomcat/logs/ send");
                                    if (fileLog.exists()) fileLog.delete();
                                },
                                error -> {
                                    // After a token refresh the upload is not retried; the file
                                    // stays on disk for the next call.
                                    if (error.networkResponse != null && error.networkResponse.statusCode == 403) Utils.refreshToken(_activity,() -> {} );
                                }) {

                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<>();
                                params.put("file", fileContent);
                                params.put("fileName", nameFileToSend);
                                return params;
                            }
                        };
                        int socketTimeOut = 10000;
                        ECOBMApplication.getInstance().addToRequestQueue(request, socketTimeOut);

                    } catch (Exception _e) {
                        _e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception _e) {
            _e.printStackTrace();
        }
    }

    /**
     * Looks a parameter up by name, case-insensitive and ignoring surrounding spaces in the stored
     * name; an unknown name counts as inactive.
     */
    public static boolean getParamEcoBM(String _paramName){
        ParamEcobmDao paramEcobmDao = ECOBMApplication.getInstance().getDaoSession().getParamEcobmDao();
        List<ParamEcobm> paramEcobms = paramEcobmDao.loadAll();
        if(paramEcobms.size()>0){
            for(ParamEcobm paramEcobm : paramEcobms){
                if(paramEcobm.getParam().trim().toUpperCase().equals(_paramName.toUpperCase())) return paramEcobm.getActif();
            }
        }
        return false;
    }

    /**
     * Upsert keyed on container and job keys; fields set on the device are kept from the stored
     * row so that a server refresh does not overwrite them.
     */
    public static void addContenantToDB(Contenant _item) {
        ContenantDao contenantDao = ECOBMApplication.getInstance().getDaoSession().getContenantDao();
        Contenant contenantExist = getContenantByClef(_item.getClefBenneChantier(), _item.getClefBon());

        // Si le contenant existe, on conserve son identifiant, son taux de remplissage, la position du taux,
        // l'origine du relevé et l'article nouveau déjà enregistrés
        // Si le contenant n'existe pas, on créé un nouvel enregistrement
        if(contenantExist != null) {
            _item.setId(contenantExist.getId());
            _item.setTauxRemplissage(contenantExist.getTauxRemplissage());
            _item.setPositionTauxRemplissage(contenantExist.getPositionTauxRemplissage());
            _item.setClefOrigineReleveTaux(contenantExist.getClefOrigineReleveTaux());
            _item.setClefArticleNouveau(contenantExist.getClefArticleNouveau());
        }
        contenantDao.insertOrReplace(_item);
    }
}
