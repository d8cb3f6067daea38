package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.CollecteTournee;
import com.brirelin.mobile.ecobm.dao.DateMessage;
import com.brirelin.mobile.ecobm.dao.DateMessageDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.Message;
import com.brirelin.mobile.ecobm.dao.MessageDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBascule;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringEscapeUtils;

public class Utils implements Parameters{

    public static void sendCollecteToServer(final Activity activity, final MouvementCourant mouvementCourant, final String ipServer, final String portServer, final boolean useHttps) {
        String urlServer = SessionUserUtils.createURLWithPortAndIP(useHttps, ipServer + (!portServer.equals("") ? ":" + portServer : ""));
        String url = urlServer + "EcoMobile/rest/ecomobile/ecobennemobile/save/collecte";

        Log.e("Ecobm", "url send collecte remplissage = " + url);
        Gson gson = new Gson();
        // The payload covers every collecte of the parent tour, not just this movement. The same
        // list object is reused in the success callback, so exactly the rows that were sent get
        // flagged.
        final List<CollecteTournee> collecteTourneeList = getListCollecteByClefTournee(mouvementCourant.getClefTourneeParent());

        final String jsonListCollecte = gson.toJson(collecteTourneeList);
        Log.e("Ecobm", "jsonListCollecte = " + jsonListCollecte);

        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // "0" is the fallback token when none has been stored yet. In that case the server's 403
        // drives the refresh path.
        String token = preferences.getString("token", "0");

        // Any non-null response counts as success. The response body is not inspected before the
        // rows are marked as transferred.
        MyStringRequest myStringRequest = new MyStringRequest(token, Request.Method.POST, url, response  -> {
                Log.e("Ecobm", "response sendTauxToServer = " + response);

                if (response != null) {
                    for (int i = 0; i < collecteTourneeList.size(); i++) {
                        CollecteTournee collecteTournee = collecteTourneeList.get(i);
                        // The rows are flagged and written back with insertOrReplace so that a
                        // later send can tell them apart from rows still waiting for the server.
                        collecteTournee.setIsTransfertServeur(true);
                        ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().insertOrReplace(collecteTournee);
                    }
                }
        }, error -> {
            // Only a 403 is handled. The token is refreshed and then the whole method runs again,
            // which rebuilds the list from the database and rereads the stored token. Other errors
            // leave the rows unflagged.
            if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                refreshToken(activity, () -> sendCollecteToServer(activity, mouvementCourant, ipServer, portServer, useHttps));
            }
        }) {
            // The JSON goes as a single form field named "listCollecte", not as a raw request
            // body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> listCollecte = new HashMap<>();
                listCollecte.put("listCollecte", jsonListCollecte);
                return listCollecte;
            }

        };

        // The 20 * 1000 is the request timeout in milliseconds, that is 20 seconds.
        ECOBMApplication.getInstance().addToRequestQueue(myStringRequest, 20 * 1000);
    }
    /**
     * Returns true as soon as any article linked to any detail of the bon has the per-page flag.
     * It returns false when there are no details or no articles.
     */
    public static boolean isArticleFicheParParge(Activity activity, long clefBon, int clefSolution) {
        List<AssoArticlesMouv> listAssUnique = new ArrayList<>();
        List<DetailsMouvement> listAllDetailsMouvAFinaliser = getListDetailsMouvementsAFinaliser(activity, clefBon, clefSolution);

        for (DetailsMouvement detailsMouvTemp : listAllDetailsMouvAFinaliser) {
            List<AssoArticlesMouv> listAssXArt = getListAssoXArtMouvByClefBonEtClefBenneChantier(activity, clefBon, detailsMouvTemp.getClefBenneChantiers(), clefSolution);
            listAssUnique.addAll(listAssXArt);
        }

        boolean isFicheArticleParPages = false;
        for (AssoArticlesMouv ass : listAssUnique) {
            Log.e("Ecobm", "article = " + ass.getLibelleArticle());
            Log.e("Ecobm", "ass.getIsFicheArticleParPage() = " + ass.getIsFicheArticleParPage());
            if (ass.getIsFicheArticleParPage()) {
                isFicheArticleParPages = true;
                break;
            }
        }

        return isFicheArticleParPages;
    }
    /**
     * Same rule as isArticleFicheParParge, but it reads the flag on the movement details
     * themselves instead of their articles.
     */
    public static boolean isPrestationFicheParParge(Activity activity, long clefBon, int clefSolution) {
        List<DetailsMouvement> listAllDetailsMouvAFinaliser = getListDetailsMouvementsAFinaliser(activity, clefBon, clefSolution);
        boolean isFichePrestationParPages = false;
        for (DetailsMouvement ass : listAllDetailsMouvAFinaliser) {
            Log.e("Ecobm", "prestation = " + ass.toString());
            Log.e("Ecobm", "ass.getIsFicheArticleParPage() = " + ass.getIsFichePrestationParPage());
            if (ass.getIsFichePrestationParPage()) {
                isFichePrestationParPages = true;
                break;
            }
        }

        return isFichePrestationParPages;
    }
    public static boolean isHoursExistInDB(long clefChauffeur) {
        HeuresDao heuresDao = ECOBMApplication.getInstance().getDaoSession().getHeuresDao();
        // strftime('%Y-%m-%d', 'now') in SQLite gives the current UTC date. Only a row whose date
        // string matches that exact format and day is found.
        String sqlWhere = HeuresDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur + " AND " + HeuresDao.Properties.DateCourantString.columnName + " = strftime('%Y-%m-%d', 'now')";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                heuresDao.getTablename(),
                heuresDao.getAllColumns(),
                sqlWhere, null, null, null, null);
        Log.e("Ecobm", "sqlWhere = " + sqlWhere);
        boolean exist = (cursor != null && cursor.moveToFirst());
        cursor.close();
        return exist;
    }
    public static Heures getHeureByClefChauffeur(final long clefChauffeur) {
        HeuresDao heuresDao = ECOBMApplication.getInstance().getDaoSession().getHeuresDao();
        String sqlWhere = HeuresDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur + " AND " + HeuresDao.Properties.DateCourantString.columnName + " = strftime('%Y-%m-%d', 'now')";

        Cursor cursorHours = ECOBMApplication.getInstance().getDb().query(
                heuresDao.getTablename(),
                heuresDao.getAllColumns(),
                sqlWhere, null, null, null, null
        );

        Log.e("Ecobm", "cursorHours = " + cursorHours.toString());
        Heures hours = null;
        if (cursorHours != null && cursorHours.moveToFirst()) {
            // Column 0 of getAllColumns is taken as the primary key and reloaded through the DAO,
            // so the entity comes from the DAO session. Only the first matching row is used.
            hours = heuresDao.load(cursorHours.getLong(0));
        }

        cursorHours.close();
        return hours;
    }
    /**
     * Chooses the file name for the next signature. _1 is returned only when double signing is on,
     * _0 already exists and _1 does not. In every other case _0 is returned, so with both files
     * present a new signature reuses _0.
     */
    public static String getFileNameSignature(String rootDir, String mainFolder, boolean isDoubleSign) {
        String rootPath = rootDir + "/" + mainFolder + "/";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            return "sign_ecobennemobile_app_0.jpg";
        }
        File fileFirstSign = new File(rootPath + "sign_ecobennemobile_app_0.jpg");
        File fileSecondSign = new File(rootPath + "sign_ecobennemobile_app_1.jpg");

        if (fileFirstSign.exists() && isDoubleSign && !fileSecondSign.exists()) {
            return "sign_ecobennemobile_app_1.jpg";
        }
        return "sign_ecobennemobile_app_0.jpg";
    }

    /**
     * True only when both _0 and _1 exist. A missing folder gives false.
     */
    public static boolean isAllSignExist(String rootDir, String mainFolder) {
        boolean isAllSingExist = false;
        String rootPath = rootDir + "/" + mainFolder + "/";
        File folder = new File(rootPath);
        if (!folder.exists()) {
            isAllSingExist = false;
        } else {
            //Check if sign file exist,
            File fileFirstSign = new File(rootPath + "sign_ecobennemobile_app_0.jpg");
            File fileSecondSign = new File(rootPath + "sign_ecobennemobile_app_1.jpg");

            if (fileFirstSign.exists() && fileSecondSign.exists()) {
                isAllSingExist = true;
            }
        }
        return isAllSingExist;
    }
    public static void initializeViewMontantFact(Activity activity, LinearLayout parentLayout, MouvementCourant mouvCourant, float textSize, int cardViewWidth) {
        Log.e("Ecobm", "mouvCourant.getMontantFact() = " + mouvCourant.getMontantFact());
        // Nothing is added for an amount of zero or below.
        if (mouvCourant.getMontantFact() > 0) {
            GridLayout gridLayout = new GridLayout(activity);
            gridLayout.setOrientation(GridLayout.HORIZONTAL);
            gridLayout.setPadding(0, 5, 0, 5);
            gridLayout.setColumnCount(2);

            ImageView imgPicto = new ImageView(activity);
            GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();

            int widthPicto = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            int heightPicto = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

            linearLayoutParamsAbs.width = widthPicto;
            linearLayoutParamsAbs.height = heightPicto;
            linearLayoutParamsAbs.setMargins(0, 0, 5, 0);
            imgPicto.setLayoutParams(linearLayoutParamsAbs);
            imgPicto.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_btn_euro));
            imgPicto.setPadding(0, 0, 10, 0);
            gridLayout.addView(imgPicto);

            CustomFontTextView textViewMontantFact = new CustomFontTextView(activity);
            textViewMontantFact.setTextSize(textSize);
            // The text width leaves room for the picto plus 30 px. For example, a 400 px card with
            // a 48 px picto gives 322 px.
            textViewMontantFact.setMaxWidth(cardViewWidth - widthPicto - 30);
            textViewMontantFact.setPadding(0, 0, 0, 0);
            textViewMontantFact.setText(Html.fromHtml("<strong><font color='red'>" + mouvCourant.getMontantFact() + " €</font></strong>"));
            gridLayout.addView(textViewMontantFact);

            parentLayout.addView(gridLayout);
        }
    }

    /**
     * Returns the index of the first non-null entry whose key matches. Null entries are skipped
     * but still counted. With no match the loop runs to the end and p equals the list size,
     * because inside the loop p never exceeds size - 1 when it is compared.
     */
    public static int getPositionExutoire(int clefExutoire, List<Exutoire> listExutoires) {
        int p = 0;
        for (Exutoire exut : listExutoires) {
            if (exut != null) {
                if (exut.getClefExutoireMobile() == clefExutoire) {
                    break;
                }
            }
            if (p == listExutoires.size()) {
                p = 0;
                break;
            }
            p++;
        }
        return p;
    }

    public static List<PeseePontBascule> getListPesee(long clefBon) {
        PeseePontBasculeDao peseePontBasculeDao = ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao();
        List<PeseePontBascule> listPesee = new ArrayList<>();
        String sqlWhere = PeseePontBasculeDao.Properties.ClefBon.columnName + " = " + clefBon;

        Cursor cursorCustom = ECOBMApplication.getInstance().getDb().query(
                peseePontBasculeDao.getTablename(),
                peseePontBasculeDao.getAllColumns(),
                sqlWhere,
                null, null, null, null
        );

        if (cursorCustom != null && cursorCustom.moveToFirst()) {
            do {
                // Column 0 is the key passed to load, so every row is fetched again through the
                // DAO session.
                PeseePontBascule peseePontAdd = peseePontBasculeDao.load(cursorCustom.getLong(0));
                listPesee.add(peseePontAdd);
            } while (cursorCustom.moveToNext());
        }

        cursorCustom.close();

        return listPesee;
    }

    /**
     * Only the first row matching the bon and pesee number is deleted, even if there are several.
     */
    public static void deletePeseePontBascule(long clefBon, int numPesee) {
        PeseePontBasculeDao peseePontBasculeDao = ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao();
        List<PeseePontBascule> listPeseeP = new ArrayList<>();
        String sqlWhere = PeseePontBasculeDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " + PeseePontBasculeDao.Properties.NumPesee.columnName + " = " + numPesee;

        Cursor peseeP = ECOBMApplication.getInstance().getDb().query(
                peseePontBasculeDao.getTablename(),
                peseePontBasculeDao.getAllColumns(),
                sqlWhere, null, null, null, null
        );

        if (peseeP != null && peseeP.moveToFirst()) {
            PeseePontBascule monMouv = peseePontBasculeDao.load(peseeP.getLong(0));
            peseePontBasculeDao.delete(monMouv);
        }
        peseeP.close();
    }

    public static void updateNombrePhotoSignatureBon(MouvementCourant mouvementCourant, int increment) {
        MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        // Only the value 1 increments. Any other value, including 0, decrements by one, and the
        // count is not clamped at zero.
        if (increment == 1) {
            mouvementCourant.setNombrePhotoEtSignature(mouvementCourant.getNombrePhotoEtSignature() + 1);
        } else {
            mouvementCourant.setNombrePhotoEtSignature(mouvementCourant.getNombrePhotoEtSignature() - 1);
        }

        mouvementCourantDao.insertOrReplace(mouvementCourant);

    }

    public static List<DateMessage> getListDateMessage(long clefBon) {
        List<DateMessage> messages = new ArrayList<>();

        DateMessageDao messageDao = ECOBMApplication.getInstance().getDaoSession().getDateMessageDao();

        String sqlWhere = DateMessageDao.Properties.ClefBon.columnName + " = " + clefBon;
        // DateMessage is sorted as text with Android's LOCALIZED collation. The order is
        // chronological only if the stored date strings sort that way.
        String sqlOrder = DateMessageDao.Properties.DateMessage.columnName + " COLLATE LOCALIZED ASC ";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                messageDao.getTablename(),
                messageDao.getAllColumns(),
                sqlWhere,
                null, null, null, sqlOrder
        );

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DateMessage messageAdd = messageDao.load(cursor.getLong(0));
                messages.add(messageAdd);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return messages;
    }

    public static List<Message> getListMessage(long clefBon, String dateList) {
        List<Message> messages = new ArrayList<>();

        MessageDao messageDao = ECOBMApplication.getInstance().getDaoSession().getMessageDao();

        // The date is passed as a bound argument, which keeps its quotes and special characters
        // out of the SQL text. The bon key is numeric and concatenated directly.
        String sqlWhere = MessageDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " + MessageDao.Properties.DateMessage.columnName + " = ?";
        String sqlOrder = MessageDao.Properties.HeureMessage.columnName + " COLLATE LOCALIZED ASC ";

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(
                messageDao.getTablename(),
                messageDao.getAllColumns(),
                sqlWhere,
                new String[]{String.valueOf(dateList)}, null, null, sqlOrder
        );

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Message messageAdd = messageDao.load(cursor.getLong(0));
                messages.add(messageAdd);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return messages;
    }
    public static void initializeViewDate(final LinearLayout linearLayout, final Activity context, DateMessage message, int cardViewWidth, float textSize) {
        GridLayout gridLayout = new GridLayout(context);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setColumnCount(1);
        gridLayout.setPadding(5, 15, 5, 15);

        GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();
        linearLayoutParamsAbs.setGravity(Gravity.CENTER);

        CustomFontTextView textViewDate = new CustomFontTextView(context);
        textViewDate.setMaxWidth(cardViewWidth);
        textViewDate.setPadding(5, 0, 5, 0);
        textViewDate.setTextSize(textSize);
        textViewDate.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner));
        textViewDate.setText(message.getDateMessage());
        textViewDate.setGravity(Gravity.CENTER);
        textViewDate.setLayoutParams(linearLayoutParamsAbs);
        gridLayout.addView(textViewDate);

        linearLayout.addView(gridLayout);
    }
    public static void initializeViewMessage(final LinearLayout linearLayout, final Activity activity, Message message, int cardViewWidth, float textSize, float textSizeHour, Chauffeurs chauffeurs) {
        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setColumnCount(1);
        gridLayout.setPadding(5, 5, 5, 5);

        GridLayout.LayoutParams linearLayoutParamsAbs = new GridLayout.LayoutParams();
        // Messages whose chauffeur key equals the given chauffeur's are treated as the user's own.
        // They are right-aligned and tinted.
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            linearLayoutParamsAbs.setGravity(Gravity.RIGHT);
        } else {
            linearLayoutParamsAbs.setGravity(Gravity.LEFT);
        }

        LinearLayout linearLayoutMessage = new LinearLayout(activity);
        linearLayoutMessage.setLayoutParams(linearLayoutParamsAbs);
        linearLayoutMessage.setOrientation(LinearLayout.VERTICAL);
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            Drawable d = activity.getResources().getDrawable(R.drawable.rounded_corner);
            // mutate() is needed because drawables loaded from the same resource share state.
            // Without it, the color filter would tint every rounded_corner background, including
            // received messages and date headers.
            d.mutate();
            // MULTIPLY blends the green over the base drawable's colors instead of replacing them.
            d.setColorFilter(Color.parseColor("#DCF8C6"), PorterDuff.Mode.MULTIPLY);
            linearLayoutMessage.setBackground(d);
        } else {
            linearLayoutMessage.setBackground(activity.getResources().getDrawable(R.drawable.rounded_corner));
        }

        CustomFontTextView textViewNom = new CustomFontTextView(activity, Typeface.BOLD);
        textViewNom.setMaxWidth(cardViewWidth);
        textViewNom.setPadding(5, 0, 5, 0);
        textViewNom.setTextSize(textSize);
        textViewNom.setText(message.getNom());
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            textViewNom.setGravity(Gravity.RIGHT);
        }

        CustomFontTextView textViewMessage = new CustomFontTextView(activity, Typeface.BOLD);
        textViewMessage.setMaxWidth(cardViewWidth);
        textViewMessage.setPadding(5, 0, 5, 0);
        textViewMessage.setTextSize(textSize);
        // The stored text holds Java-style escapes. They are unescaped first and then rendered as
        // HTML, so tags in the message are interpreted.
        textViewMessage.setText(Html.fromHtml(StringEscapeUtils.unescapeJava(message.getMessage())));
        textViewMessage.setGravity(Gravity.LEFT);

        CustomFontTextView textViewMessageHour = new CustomFontTextView(activity);
        textViewMessageHour.setMaxWidth(cardViewWidth);
        textViewMessageHour.setPadding(5, 0, 5, 0);
        textViewMessageHour.setTextSize(textSizeHour);
        textViewMessageHour.setText(message.getHeureMessage());
        if (message.getClefChauffeur() == chauffeurs.getClefChauffeur()) {
            textViewMessageHour.setGravity(Gravity.RIGHT);
        }

        linearLayoutMessage.addView(textViewNom);
        linearLayoutMessage.addView(textViewMessage);
        linearLayoutMessage.addView(textViewMessageHour);

        gridLayout.addView(linearLayoutMessage);

        linearLayout.addView(gridLayout);
    }

    /**
     * The log file is opened in append mode, so each call adds to the end and nothing is
     * truncated.
     */
    public static void saveContentLogToFile(String contentLog, String rootDir) throws IOException {
        File fileLog = new File(rootDir + "/EcoBM_LogComplet.txt");
        if (!fileLog.exists()) {
            fileLog.createNewFile();
        }
        FileWriter fw = new FileWriter(fileLog, true);
        fw.write(contentLog);
        fw.close();
    }


    public static MouvementCourant getMouvementCourantEnCours() {
        // Construction de la requete SQL
        String sqlWhere = "(";
        // Movements with these operation types are selected whether or not IsEnCours is set. The
        // parentheses keep the OR from escaping the AND conditions that follow.
        sqlWhere += MouvementCourantDao.Properties.ClefTypeOperation.columnName + " IN (3,7,8,9,10) ";
        sqlWhere += " OR ";
        sqlWhere += MouvementCourantDao.Properties.IsEnCours.columnName + " = 1) ";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1";
        sqlWhere += " AND ";
        // Rows without an assigned chauffeur or truck (key 0) are never returned.
        sqlWhere += MouvementCourantDao.Properties.ClefChauffeur.columnName + " <> 0";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.ClefCamion.columnName + " <> 0";
        // ORDER BY (date mouv, clef periode et position planning)
        sqlWhere += " ORDER BY ";
        sqlWhere += MouvementCourantDao.Properties.DateMouv.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.ClefPeriode.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.PositionPlanning.columnName;
        // LIMIT 1
        sqlWhere += " LIMIT 1";

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),                     // The table to query
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),             // The columns to return
                sqlWhere,                           // The columns for the WHERE clause
                null,                               // The values for the WHERE clause
                null,                               // don't group the rows
                null,                               // don't filter by row groups
                null                                // sort order
        );

        MouvementCourant mouvementCourant = null;
        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            mouvementCourant = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursorMouv.getLong(0));
        }

        cursorMouv.close();
        return mouvementCourant;
    }

    /**
     * Cette fonction retourne la tournée démarrée
     */
    public static MouvementCourant getTourneeDemarrer() {
        // Construction de la requete SQL
        String sqlWhere = MouvementCourantDao.Properties.IsTourneeDemarrer.columnName + " = " + 1 + " ";
        sqlWhere += " AND ";
        sqlWhere += MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " <> 1 ";
        // ORDER BY (date mouv, clef periode et position planning)
        sqlWhere += " ORDER BY ";
        sqlWhere += MouvementCourantDao.Properties.DateMouv.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.ClefPeriode.columnName;
        sqlWhere += ", ";
        sqlWhere += MouvementCourantDao.Properties.PositionPlanning.columnName;
        // LIMIT 1
        sqlWhere += " LIMIT 1";

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().query(
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getTablename(),                     // The table to query
                ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().getAllColumns(),             // The columns to return
                sqlWhere,                           // The columns for the WHERE clause
                null,                               // The values for the WHERE clause
                null,                               // don't group the rows
                null,                               // don't filter by row groups
                null                                // sort order
        );

        MouvementCourant mouvementCourant = null;
        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            mouvementCourant = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().load(cursorMouv.getLong(0));
        }

        cursorMouv.close();
        return mouvementCourant;
    }


    /**
     * Cette methode permet de retourner la liste de mouvement courrant enregistrer dans la BD.
     * Si le paramètre 'isAll' est pasée à true, la méthode ne filtre pas sur l'état terminé/non terminé.
     */
    public static List<MouvementCourant> getListMouvCourant(boolean isAll) {
        List<MouvementCourant> list = new ArrayList<>();

        MouvementCourantDao mouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        // This filter starts with AND so it can be appended after the fixed WHERE conditions.
        // isAll replaces it with a blank string.
        String sqlWhere = " AND " + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + "=0 ";

        if (isAll) {
            sqlWhere = " ";
        }

        String samTempTableColumnsMvtCourant = "";

        for (String tempTabCol : mouvCourantDao.getAllColumns()) {
            if (!samTempTableColumnsMvtCourant.trim().equals("")) {
                samTempTableColumnsMvtCourant += ", ";
            }
            // Every column is aliased to its bare name. This keeps names unqualified in the
            // cursor, and column 0 stays the first DAO column, which is used as the key for load.
            samTempTableColumnsMvtCourant += mouvCourantDao.getTablename() + "." + tempTabCol + " AS " + tempTabCol;
        }

        String querySqlMvtCourant = "SELECT " + samTempTableColumnsMvtCourant + " FROM " + mouvCourantDao.getTablename();

        querySqlMvtCourant += " WHERE " + MouvementCourantDao.Properties.ClefChauffeur.columnName + " <>0 ";
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefCamion.columnName + " <>0 ";
        // Only top-level movements are listed. Those with a parent tour key are excluded.
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";

        querySqlMvtCourant += sqlWhere;

        querySqlMvtCourant += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.ClefPeriode.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().rawQuery(querySqlMvtCourant, null);

        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            do {
                MouvementCourant tempC = mouvCourantDao.load(cursorMouv.getLong(0));
                list.add(tempC);
            } while (cursorMouv.moveToNext());
        }

        cursorMouv.close();

        return list;
    }

    /**
     * Cette methode permet de retourner la liste de mouvement courrant non assigné à un chauffeur et devant
     * être effectué dans une autre zone.
     */

    public static List<MouvementCourant> getListMouvCourantAutre(int clefChauffeursConnectee) {
        List<MouvementCourant> list = new ArrayList<>();

        MouvementCourantDao mouvCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();

        String sqlWhere = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;

        String samTempTableColumnsMvtCourant = "";

        for (String tempTabCol : mouvCourantDao.getAllColumns()) {
            if (!samTempTableColumnsMvtCourant.trim().equals("")) {
                samTempTableColumnsMvtCourant += ", ";
            }
            samTempTableColumnsMvtCourant += mouvCourantDao.getTablename() + "." + tempTabCol + " AS " + tempTabCol;
        }

        String querySqlMvtCourant = "SELECT " + samTempTableColumnsMvtCourant + " FROM " + mouvCourantDao.getTablename();

        // Only unassigned movements (chauffeur key 0) are listed. The finished state is not
        // filtered here.
        querySqlMvtCourant += " WHERE " + MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 ";
        Log.e("Ecobm", "chauffeursConnectee.getClefZone() = " + clefChauffeursConnectee);
        // Movements whose site zone equals the given key are excluded. The value is concatenated
        // directly into the SQL as a number.
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefZoneChantier.columnName + " <> " + clefChauffeursConnectee;
        querySqlMvtCourant += " AND " + MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";

        querySqlMvtCourant += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.ClefPeriode.columnName;
        querySqlMvtCourant += ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;

        // Requete sql sur table mouvement courrant
        Cursor cursorMouv = ECOBMApplication.getInstance().getDb().rawQuery(querySqlMvtCourant, null);

        if (cursorMouv != null && cursorMouv.moveToFirst()) {
            do {
                MouvementCourant tempC = mouvCourantDao.load(cursorMouv.getLong(0));
                list.add(tempC);
            } while (cursorMouv.moveToNext());
        }

        cursorMouv.close();
        return list;
    }
}
