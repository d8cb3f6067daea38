/*
 * Shows up to 100 rows of one local database table, chosen by the TABLE_NAME intent extra, as an
 * HTML table inside a WebView. onCreate gets the DAOs from the inherited daoSession and then calls
 * getContentTable. getContentTable asks getInfosTable for a raw Cursor and the table's column
 * names, builds the HTML string row by row and closes the cursor. The page is loaded with the
 * app's asset folder as its base URL, so the relative stylesheet link resolves. For the CHAUFFEURS
 * table, the second-to-last column is masked before display.
 */
package com.brirelin.mobile.ecobm.vues;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontProgressDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.CamionMouvEnCourDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.CollecteTourneeDao;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfoSuppDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.LogPrestationDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PeseeTourneeDao;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on ActivityBase for txtv_titre_activity, the mFrameLayout that receives the inflated
 * layout, daoSession, and the raw database db that every query in getInfosTable runs against.
 */
public class ViewContentTable extends ActivityBase {
    private CustomFontTextView  cftv_intituletable;
    private WebView webView ;
    /**
     * Shown and dismissed within the same onCreate call, around the synchronous query and HTML
     * build.
     */
    private CustomFontProgressDialog dialog;

    /**
     * These DAOs are looked up in onCreate. getInfosTable reads only their table names and column
     * lists; the rows themselves are read through db, not through the DAOs.
     */
    private FicheArticleDetailDao ficheArticleDetailDao;
    private FicheArticleDao ficheArticleDao;
    private BonFicheArticleDao bonFicheArticleDao;
    private FichePrestationDao fichePrestationDao;
    private BonFichePrestationDao bonFichePrestationDao;
    private ParamEcobmDao paramEcobmDao;
    private ExutoireDao exutoireDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private InfoSuppDao infoSuppDao;
    private ChauffeursDao chauffeursDao;

    private DetailsMouvementDao detailsMouvDao;
    private LogEcoMobileDao logEcoMobileDao;
    private LogPrestationDao logPrestationDao;
    private MouvementCourantDao mouvCourantDao;
    private InfosMouvementDao infosMouvDao;
    private HeuresDao heuresDao;
    /**
     * Backs the ASSO BENNE CHANTIERS entry in getInfosTable.
     */
    private AssoMouvCourantBenneChantierMobileDao assoMouvBenne;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_tables));

        // Inflated without a parent and then added to the frame supplied by the base activity, so
        // the table screen sits inside the shared activity layout.
        View contentView = getLayoutInflater().inflate(R.layout.layout_details_table,null);
        mFrameLayout.addView(contentView);
        // Used here only as the on-screen label. The same extra is read again below and passed to
        // getContentTable. A name not listed in getInfosTable gives a page with the title and no
        // columns.
        String nomTable = getIntent().getStringExtra("TABLE_NAME");
        Log.e("Ecobm", "ViewContentTable -  nomTable = "+nomTable);
        cftv_intituletable= (CustomFontTextView) findViewById(R.id.txtNomTable);
        cftv_intituletable.setText(nomTable);

        // Every DAO that getInfosTable uses, except those from CONTENANT onward; getInfosTable
        // fetches those from ECOBMApplication's session on each call.
        detailsMouvDao = daoSession.getDetailsMouvementDao();
        logEcoMobileDao = daoSession.getLogEcoMobileDao();
        logPrestationDao = daoSession.getLogPrestationDao();
        mouvCourantDao = daoSession.getMouvementCourantDao();
        chauffeursDao =daoSession.getChauffeursDao();
        infosMouvDao = daoSession.getInfosMouvementDao();
        heuresDao = daoSession.getHeuresDao();
        ficheArticleDao = daoSession.getFicheArticleDao();
        ficheArticleDetailDao = daoSession.getFicheArticleDetailDao();
        bonFicheArticleDao = daoSession.getBonFicheArticleDao();
        bonFichePrestationDao = daoSession.getBonFichePrestationDao();
        fichePrestationDao = daoSession.getFichePrestationDao();
        assoMouvBenne = daoSession.getAssoMouvCourantBenneChantierMobileDao();
        paramEcobmDao = daoSession.getParamEcobmDao();
        exutoireDao = daoSession.getExutoireDao();
        assoArticlesMouvDao = daoSession.getAssoArticlesMouvDao();
        infoSuppDao = daoSession.getInfoSuppDao();

        // setClefChauffeur is called once per stored chauffeur, in load order, so the session ends
        // up holding the key of the last one loaded. With no chauffeur rows it is not called at
        // all.
        chauffeursDao =daoSession.getChauffeursDao();
        for (Chauffeurs chauffeur : chauffeursDao.loadAll())
            SessionUserUtils.setClefChauffeur(chauffeur.getClefChauffeur());

        webView = (WebView) findViewById(R.id.WebViewContentTable);
        // Callback returns false for every URL, so links clicked in the page load inside this
        // WebView instead of being handed to another app.
        webView.setWebViewClient(new Callback());
        WebSettings settings = webView.getSettings();
        // The smallest text size plus built-in zoom lets wide tables with many columns fit on
        // screen and still be read by zooming in.
        settings.setTextSize(WebSettings.TextSize.SMALLEST);
        settings.setBuiltInZoomControls(true);

        // Not cancelable, so the user cannot dismiss it while the page is being built.
        dialog = CustomFontProgressDialog.show(this, "Chargement de la base de donnée", "Veuillez patienter...", false, false, null);

        Log.e("ViewContent", "ViewContent");

        String nomTableGet = getIntent().getStringExtra("TABLE_NAME");

        String data = getContentTable(nomTableGet);
        // The asset base URL makes href='css/style.css' in the generated head point to the
        // stylesheet under the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/",data,"text/html","UTF-8","");
        dialog.dismiss();
    }

     /**
      * Builds the full HTML page for nomTable. The header row lists each column name in bold. Each
      * cursor row then becomes one tr, with cells read by index through getString. This works
      * because the query projected exactly listChamps, in that order. Null values print as empty
      * cells.
      */
     private String getContentTable( String nomTable){
         Log.e("ViewContent", "getContentTable");
         Map<String, Object> valuesMapCursor = getInfosTable( nomTable);
         String[] listChamps = new String[]{};
         Cursor cursor = null;

         // getInfosTable always puts both keys, but the cursor value is null for an unmatched
         // name. The null checks below cover that case.
         if (valuesMapCursor.containsKey("cursor"))
            cursor = (Cursor) valuesMapCursor.get("cursor");
         if (valuesMapCursor.containsKey("listChamps"))
            listChamps = (String[]) valuesMapCursor.get("listChamps");

         String contentToPrint = "";
         String titreTable ="<p>Listes des données</p>";
         //Colonnes
         String rows = "<tr style='background-color:#D4F7EB;font-family: arial;'>";
         for (int i = 0; i< listChamps.length; i++) {
             rows += "<td>" + "&nbsp;<strong>" + listChamps[i] + "</strong>&nbsp;" + "</td>";
         }
         rows += "</td>";
         String head = "<table border='0' cellpadding='0' cellspacing='0' borderColor='gray'>"+rows;

         //datas
         String datas = "";

         // Parcourir le curseur
         if (cursor != null && cursor.moveToFirst()) {
             int countRow = 0;
             do {
                 String color = "";
                 // Even-indexed rows get the lighter shade and odd ones the darker: rows 0, 2 and
                 // 4 are #EEFAF6, rows 1 and 3 are #D4F7EB.
                 if((countRow%2)==0)  color=" style='background-color:#EEFAF6;font-family: arial;'";
                 else  color=" style='background-color:#D4F7EB;font-family: arial;'";

                 datas += "<tr "+ color + ">";
                 for(int i = 0; i< listChamps.length; i++){
                     // Masque l'avant-dernière colonne des chauffeurs
                     if( nomTable.equals("CHAUFFEURS") && i==listChamps.length-2 ){
                         datas +="<td>" + (cursor.getString(i) != null ? cursor.getString(i).replaceAll("\\w", "*") : "") + "</td>";
                     }else
                          datas += "<td>" + (cursor.getString(i) != null ? cursor.getString(i) : "") + "</td>";
                 }
                 datas += "</tr>";
                 countRow++;
             } while (cursor.moveToNext());
         }

         // Fermer le curseur
         if (cursor != null) {
             cursor.close();
         }
         head +=datas;
         String foot = "</table>";
         head +=foot;
         // The assembled page: the stylesheet link in the head, then the title paragraph and the
         // table in the body.
         contentToPrint = "<html><head><link rel='stylesheet' type='text/css' href='css/style.css'></head><body>"+titreTable+head + "</body></html>";
         return  contentToPrint;
    }

    /**
     * Maps a display name to a query on the matching table. The query takes all of the DAO's
     * columns with no filter, sorts by the Id column in descending order using Android's LOCALIZED
     * collation, and returns at most 100 rows. The result is a map holding 'cursor' and
     * 'listChamps'. For a null or unmatched name, the cursor is null and the column list is empty.
     * The caller must close the returned cursor.
     */
    private Map<String, Object> getInfosTable(String nomTable) {
         Cursor cursor = null;
         String[] listChamps = new String[]{};
         // Passed to the query as its LIMIT. Raising it puts more rows into the single HTML string
         // that getContentTable builds in memory.
         String limitLignes = "100";
         // Names are compared with case-sensitive equals. All the names below are different, so at
         // most one branch runs.
         if (nomTable != null) {
             if( nomTable.equals("CHAUFFEURS")) {
                 String orderBy =    ChauffeursDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(chauffeursDao.getTablename(), chauffeursDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 // The same array used as the projection is returned as the headers, so header i
                 // labels cursor column i.
                 listChamps =  chauffeursDao.getAllColumns();
             }
             if( nomTable.equals("MOUVEMENT COURANT")){
                 String orderBy =   MouvementCourantDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  mouvCourantDao.getAllColumns();
             }
             if( nomTable.equals("DETAILS MOUVEMENT COURANT")){
                 String orderBy =    DetailsMouvementDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  detailsMouvDao.getAllColumns();
             }
             if( nomTable.equals("LOG ECOMOBILE")){
                 String orderBy =    LogEcoMobileDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(logEcoMobileDao.getTablename(), logEcoMobileDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  logEcoMobileDao.getAllColumns();
             }
             if( nomTable.equals("LOG PRESTATION")){
                 String orderBy =    LogPrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(logPrestationDao.getTablename(), logPrestationDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  logPrestationDao.getAllColumns();
             }
             if( nomTable.equals("INFOS MOUVEMENT")){
                 String orderBy =    InfosMouvementDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(infosMouvDao.getTablename(), infosMouvDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  infosMouvDao.getAllColumns();
             }
             if( nomTable.equals("HEURES")){
                 String orderBy =   HeuresDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(heuresDao.getTablename(), heuresDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  heuresDao.getAllColumns();
             }
             if( nomTable.equals("FICHE ARTICLE")){
                 String orderBy =   FicheArticleDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ficheArticleDao.getTablename(), ficheArticleDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  ficheArticleDao.getAllColumns();
             }
             if( nomTable.equals("DETAILS FICHE ARTICLE")){
                 String orderBy =   FicheArticleDetailDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ficheArticleDetailDao.getTablename(), ficheArticleDetailDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  ficheArticleDetailDao.getAllColumns();
             }
             if( nomTable.equals("BON FICHE ARTICLE")){
                 String orderBy =   BonFicheArticleDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(bonFicheArticleDao.getTablename(), bonFicheArticleDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  bonFicheArticleDao.getAllColumns();
             }
             if( nomTable.equals("FICHE PRESTATION")){
                 String orderBy =   FichePrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(fichePrestationDao.getTablename(), fichePrestationDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  fichePrestationDao.getAllColumns();
             }
             if( nomTable.equals("ASSO BENNE CHANTIERS")){
                 String orderBy =   AssoMouvCourantBenneChantierMobileDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(assoMouvBenne.getTablename(), assoMouvBenne.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  assoMouvBenne.getAllColumns();
             }
             if( nomTable.equals("BON FICHE PRESTATION")){
                 String orderBy =   BonFicheArticleDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(bonFichePrestationDao.getTablename(), bonFichePrestationDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  bonFichePrestationDao.getAllColumns();
             }
             if( nomTable.equals("PARAM ECOBM")){
                 String orderBy =   ParamEcobmDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(paramEcobmDao.getTablename(), paramEcobmDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  paramEcobmDao.getAllColumns();
             }
             if( nomTable.equals("EXUTOIRE")){
                 String orderBy =   ExutoireDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(exutoireDao.getTablename(), exutoireDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  exutoireDao.getAllColumns();
             }
             if( nomTable.equals("ASSO ARTICLE")){
                 String orderBy =   AssoArticlesMouvDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(assoArticlesMouvDao.getTablename(), assoArticlesMouvDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  assoArticlesMouvDao.getAllColumns();
             }
             if( nomTable.equals("INFO SUPP")){
                 String orderBy =   InfoSuppDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(infoSuppDao.getTablename(), infoSuppDao.getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =  infoSuppDao.getAllColumns();
             }
             if( nomTable.equals("CONTENANT")){
                 String orderBy =   ContenantDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 // This entry and those after it fetch their DAO from the application-wide session
                 // on each call instead of using a field.
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getContenantDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getContenantDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getContenantDao().getAllColumns();
             }
             if( nomTable.equals("CAMIONMOUV")){
                 String orderBy =   CamionMouvEnCourDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getCamionMouvEnCourDao().getAllColumns();
             }
             if( nomTable.equals("COLLECTE TOURNEE")){
                 String orderBy =   CollecteTourneeDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getCollecteTourneeDao().getAllColumns();
             }
             if( nomTable.equals("PESEE TOURNEE")){
                 String orderBy =   PeseeTourneeDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getPeseeTourneeDao().getAllColumns();
             }
             if( nomTable.equals("PESEE PONT")){
                 String orderBy =   PeseePontBasculeDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getPeseePontBasculeDao().getAllColumns();
             }
             if( nomTable.equals("TOURNEE")){
                 String orderBy =   TourneePrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getTourneePrestationDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getTourneePrestationDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getTourneePrestationDao().getAllColumns();
             }
             if( nomTable.equals("CLIENT PRESTATION")){
                 String orderBy =   ClientPrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao().getAllColumns();
             }
             if( nomTable.equals("CHANTIER PRESTATION")){
                 String orderBy =   ChantierPrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao().getAllColumns();
             }
             if( nomTable.equals("ARTICLE PRESTATION")){
                 String orderBy =   ArticlePrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao().getAllColumns();
             }
             if( nomTable.equals("TYPE CONTENANT PRESTATION")){
                 String orderBy =   TypeContenantPrestationDao.Properties.Id.columnName + " COLLATE LOCALIZED DESC";
                 cursor = db.query(ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao().getTablename(),
                         ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao().getAllColumns(),  null, null, null,null, orderBy, limitLignes );
                 listChamps =   ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao().getAllColumns();
             }

         }
         // HashMap accepts the null cursor that an unmatched name leaves.
         Map<String, Object> map = new HashMap<>();
         map.put("cursor", cursor);
         map.put("listChamps", listChamps);
         return  map;
    }

    /**
     * Keeps navigation from the generated page inside the WebView.
     */
    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView  view, String  url) {
            return (false);
        }
    }

}
