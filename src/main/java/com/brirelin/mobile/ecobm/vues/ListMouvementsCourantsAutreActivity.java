/*
 * Builds the "autre" planning screen, which lists the current movements for the connected driver's
 * zone, inside the frame supplied by the base activity. onCreate reads the active ParamEcobm rows
 * into four flags, and those flags decide which buttons are visible and whether the zoom controls
 * work. If a movement is already in progress, it finishes this screen and opens the in-progress
 * screen. Otherwise it redirects to the login screen, shows an empty-state message, or fills the
 * RecyclerView through MouvementsCourantAdapter. Zoom and key-list state survive by relaunching
 * this same activity with the TXT_SIZE and LIST_CLEF_MOIN_ACTIF extras, and the text-to-speech
 * engine lives until onDestroy.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.MouvementsCourantAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.MotifPauseDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.TTSManager;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fields and helpers used here but not declared here come from ActivityBase: txtv_titre_activity,
 * mFrameLayout, daoSession, db, chauffeursConnectee, parametresUserEncours, the zoom image
 * buttons, vibrate, isSaisieHeureObligatoire and displayHours.
 */
public class ListMouvementsCourantsAutreActivity extends ActivityBase{

    private RecyclerView listMain;

    /**
     * Comes from the TXT_SIZE extra, or from a dimension resource when that extra is absent or not
     * positive, and is handed to the adapter together with txtSizeCB.
     */
    private float txtSize ;
    private float txtSizeCB ;
    private LogEcoMobileDao logEcoMobileDao;
    private MouvementCourantDao mouvCourantDao;
    private DetailsMouvementDao detailsMouvDao;
    private ExutoireDao exutoireDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ParamEcobmDao paramEcobmDao;
    private ChauffeursDao daoChauffeur;
    private MotifPauseDao motifPauseDao;
    private CustomFontTextView txt_message;
    private CustomFontButton btnDemandeMaintenance, btnCreationPrestation, btnAffecter, btnZone, btnAutre;
    private LinearLayout lnBtnPlannif;
    /**
     * All four start false and become true only when a matching ParamEcobm row is active.
     */
    private boolean isPlannifParChauffeur = false, isZoom = false, isDemandeMaintenance = false, isCreationPrestation = false;

    /**
     * Created and initialised in onCreate, passed to the adapter, and shut down in onDestroy.
     */
    private TTSManager textToSpeachManager = null;
    /**
     * Keys received through LIST_CLEF_MOIN_ACTIF; set to an empty list when the extra is missing,
     * so it is non-null for the rest of onCreate and when forwarded on a zoom relaunch.
     */
    private ArrayList<Integer> clefBtnAfficheMoin;


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The title and the inflated content go into views that the base activity has already
        // created during super.onCreate.
        txtv_titre_activity.setText(getString(R.string.txt_planning_autre));

        View contentView = getLayoutInflater().inflate(R.layout.activity_list_mouvements_courants_autre, null);

        mFrameLayout.addView(contentView);

        textToSpeachManager =  new TTSManager();
        textToSpeachManager.setLocale(Locale.FRANCE);
        textToSpeachManager.init(this);
        // Clears any bon key left in the session by a previous screen.
        SessionUserUtils.setCurrentClefBon(0);

        btnDemandeMaintenance = (CustomFontButton) findViewById(R.id.btnDemandeMaintenance);
        btnCreationPrestation = (CustomFontButton) findViewById(R.id.btnCreationPrestation);
        lnBtnPlannif = (LinearLayout) findViewById(R.id.lnBtnPlannif);
        btnAffecter = (CustomFontButton) findViewById(R.id.btnAffecter);
        btnZone = (CustomFontButton) findViewById(R.id.btnZone);
        btnAutre = (CustomFontButton) findViewById(R.id.btnAutre);

        txt_message = (CustomFontTextView) findViewById(R.id.txt_message);
        listMain = (RecyclerView) findViewById(R.id.listMain);
        listMain.setLayoutManager(new LinearLayoutManager(this));
        listMain.setItemAnimator(new DefaultItemAnimator());

        logEcoMobileDao = this.daoSession.getLogEcoMobileDao();
        mouvCourantDao = this.daoSession.getMouvementCourantDao();
        detailsMouvDao = this.daoSession.getDetailsMouvementDao();
        paramEcobmDao = this.daoSession.getParamEcobmDao();
        daoChauffeur = this.daoSession.getChauffeursDao();
        motifPauseDao = this.daoSession.getMotifPauseDao();
        assoArticlesMouvDao = this.daoSession.getAssoArticlesMouvDao();
        exutoireDao = this.daoSession.getExutoireDao();

        // A pending quit request is cleared on arrival here.
        if(SessionUserUtils.isCommandQuit()) {
            SessionUserUtils.setCommandQuit(false,this);
        }
        List<Chauffeurs> listConChauff =  daoChauffeur.loadAll();

        // Each loaded driver overwrites the session key, so the last row returned wins; an empty
        // table leaves the previous session value unchanged.
        for(Chauffeurs chauffeurs : listConChauff) {
            SessionUserUtils.setClefChauffeur(chauffeurs.getClefChauffeur());

        }

        List<ParamEcobm> listParamEcobm =  paramEcobmDao.loadAll();
        // The session list is replaced only when loadAll returns non-null, and the loop below
        // reads the session copy.
        if(listParamEcobm!=null)SessionUserUtils.setListParamEcobm(listParamEcobm);
        for(ParamEcobm paramEcobm : SessionUserUtils.getListParamEcobm()) {

            // Parameter names are trimmed and upper-cased before comparison, so " zoom " matches
            // ZOOM; each branch continues once its name matches.
            if(paramEcobm.getParam().trim().toUpperCase().equals("ZOOM")){
                if(paramEcobm.getActif())isZoom = true;
                continue;
            }

            if(paramEcobm.getParam().trim().toUpperCase().equals("DEMANDEMAINTENANCE")){
                if(paramEcobm.getActif())isDemandeMaintenance = true;
                continue;
            }

            if(paramEcobm.getParam().trim().toUpperCase().equals("CREATIONPRESTATION")){
                if(paramEcobm.getActif())isCreationPrestation = true;
                continue;
            }

            if(paramEcobm.getParam().trim().toUpperCase().equals("PLANIFPARCHAUFFEUR")){
                if(paramEcobm.getActif())isPlannifParChauffeur = true;
                continue;
            }

        }
        // Null when the activity was started without this extra, for example from another screen.
        clefBtnAfficheMoin = getIntent().getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF");
        if(clefBtnAfficheMoin==null )clefBtnAfficheMoin = new  ArrayList<Integer>();
        // Maintenance requests need both the active parameter and a truck key above zero on the
        // connected driver.
        if(isDemandeMaintenance && chauffeursConnectee.getClefCamion()>0) btnDemandeMaintenance.setVisibility(View.VISIBLE);
        if(isPlannifParChauffeur)lnBtnPlannif.setVisibility(View.VISIBLE);

        // Affecter and Zone open the two other planning lists; the Autre handler below is empty
        // because this screen is that list.
        btnAffecter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrate();
                Intent connexionActivity = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
                startActivity(connexionActivity);
            }
        });

        btnZone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrate();
                Intent connexionActivity = new Intent(getApplicationContext(), ListMouvementsCourantsZoneActivity.class);
                startActivity(connexionActivity);
            }
        });

        btnAutre.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        btnDemandeMaintenance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrate();
                // Boolean.valueOf yields false for a null or any value other than "true" in any
                // case, so a missing isHttps preference means plain HTTP.
                String ip = parametresUserEncours.get("prefIpEcorec");
                String port = parametresUserEncours.get("prefPortIpEcorec");
                boolean isHttps = Boolean.valueOf(parametresUserEncours.get("isHttps"));
                Utils.showPopupDemandeMaintenance(ListMouvementsCourantsAutreActivity.this, chauffeursConnectee.getClefChauffeur(),
                        chauffeursConnectee.getClefCamion(), ip, port,isHttps);
            }
        });

        if(isCreationPrestation) btnCreationPrestation.setVisibility(View.VISIBLE);

        btnCreationPrestation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrate();
                Intent connexionActivity = new Intent(getApplicationContext(), CreationPrestationActivity.class);
                startActivity(connexionActivity);
            }
        });

        // 0 is the default when no size was passed; the fallback below handles it.
        this.txtSize = getIntent().getFloatExtra("TXT_SIZE", 0);

        if(isZoom){
            // 35 and 26 are the only sizes the zoom-plus button sends, so either one marks this
            // instance as already zoomed and only zoom-minus is shown.
            if(this.txtSize>0 && (this.txtSize==35 || this.txtSize==26)){
                btnimg_zoomPlus.setVisibility(View.GONE);
                btnimg_zoomMoin.setVisibility(View.VISIBLE);
            }else{
                btnimg_zoomPlus.setVisibility(View.VISIBLE);
            }

            btnimg_zoomPlus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    Intent mouvActivity = new Intent(getApplicationContext(), ListMouvementsCourantsAutreActivity.class);
                    float tailleIntent = 0;
                    // Small and normal screens get 26; any other screen-size class, such as large
                    // or xlarge, gets 35.
                    if((ListMouvementsCourantsAutreActivity.this.getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL ||
                            (ListMouvementsCourantsAutreActivity.this.getResources().getConfiguration().screenLayout
                                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
                        tailleIntent = 26;
                    }else {
                        tailleIntent = 35;
                    }
                    mouvActivity.putExtra("TXT_SIZE", tailleIntent);
                    // The key list is forwarded so the new instance can scroll back to the same
                    // item.
                    mouvActivity.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(mouvActivity);

                }
            });

            btnimg_zoomMoin.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    // No TXT_SIZE is put, so the new instance reads 0 and falls back to the
                    // resource size, which undoes the zoom.
                    Intent mouvActivity = new Intent(getApplicationContext(), ListMouvementsCourantsAutreActivity.class);
                    mouvActivity.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(mouvActivity);

                }
            });
        }

        // Fallback size when the intent gave none.
        if(txtSize<=0){
            TypedValue outValue = new TypedValue();
            getResources().getValue(R.dimen.testdim_text_size_global_dynamique, outValue, true);
            txtSize = outValue.getFloat();
        }

        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, outValue, true);
        this.txtSizeCB = outValue.getFloat();

        // First check runs with the flag true and its result is not used; the second call near the
        // end of onCreate decides whether hours are shown.
        isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), true, null,SessionUserUtils.getListParamEcobm());

        getIntent().getIntExtra("IS_SAISIE_HEURE_PAUSE_ANNULLE", 0);
        List<MotifPause> listMotifPause = motifPauseDao.loadAll();
        if(listMotifPause!=null)SessionUserUtils.setListMotifPause(listMotifPause);
        MouvementCourant mouvCourantEnCours =  Utils.getMouvementCourantEnCours();
        // A stored in-progress movement with a non-zero bon key takes priority over the list.
        // finish only schedules closing, so onCreate still runs the check at its end.
        if(mouvCourantEnCours!=null && mouvCourantEnCours.getClefBon()!=0){
            SessionUserUtils.setEnCours(true);
            finish();
            Intent mouvActivity = new Intent(getApplicationContext(), MouvementsCourantsEnCoursActivity.class);
            mouvActivity.putExtra("clefBon", mouvCourantEnCours.getClefBon());
            startActivity(mouvActivity);
        }else{

            SessionUserUtils.setEnCours(false);

            // Only movements of the connected driver's zone are listed.
            List<MouvementCourant> mouvementsCourantsList = Utils.getListMouvCourantAutre(chauffeursConnectee.getClefZone());

            String contenuMessage = getString(R.string.txt_msg_aucune_prestation);
            String msgProbleme = getString(R.string.txt_msg_probleme_scan);
            // Message priority: a missing parameter beats no connection, and both replace the
            // default "no prestation" text.
            if(SessionUserUtils.isMissingParameter()){
                contenuMessage = msgProbleme;
            }else if(!SessionUserUtils.isConnected()){
                contenuMessage = getString(R.string.txt_msg_connexion_impossible);
            }
            // The list path is taken when URL or port is missing, or when the session is active
            // with a driver key above zero; any other state goes to the login screen.
            if((SessionUserUtils.isMissingUrlOrPort() ||
                    (!SessionUserUtils.isUserSessionDeconnect() && SessionUserUtils.getClefChauffeur()>0))){


                // A missing parameter also sends the user to the login screen rather than an empty
                // list.
                if( contenuMessage.trim().equals(msgProbleme)){

                    Intent mouvActivity = new Intent(this, ConnexionActivity.class);
                    startActivity(mouvActivity);

                }else{
                    // With planning by driver, an empty list shows an inline message and keeps the
                    // switch buttons reachable; without it, ViewPasMouvement opens with the chosen
                    // message.
                    if(isPlannifParChauffeur && mouvementsCourantsList.isEmpty()){
                        txt_message.setText(getString(R.string.txt_msg_aucune_prestation_autre));
                        txt_message.setVisibility(View.VISIBLE);
                    }else if(!isPlannifParChauffeur && mouvementsCourantsList.isEmpty()){
                        Intent intent = new Intent(this, ViewPasMouvement.class);
                        intent.putExtra("ERROR_MSG",contenuMessage);
                        startActivity(intent);
                    }else {
                        // The truck key in the session is reset before the list is shown.
                        SessionUserUtils.setClefCamion(0);

                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;

                        Paint p = new Paint();
                        String myLineSep = "";

                        // Width of one dash with a default Paint. If it measures 4.2 px, the step
                        // is round(4.2)+1 = 5, so a 1080 px screen gives 216 dashes.
                        float y = p.measureText("-");

                        // Build a dashed separator line spanning the screen width
                        for (int i = 0; i < width; i +=(Math.round(y)+1)) {
                            myLineSep += "-";
                        }

                        MouvementsCourantAdapter mcAdapter = new MouvementsCourantAdapter(this, this.isHttps, mouvementsCourantsList, mouvCourantDao,
                                detailsMouvDao, assoArticlesMouvDao, exutoireDao, textToSpeachManager, myLineSep, this.txtSize,this.txtSizeCB,
                                width, clefBtnAfficheMoin,false);
                        listMain.setDrawingCacheEnabled(false);

                        listMain.setAdapter(mcAdapter);

                        // Scrolls to the last key in the forwarded list. Bon keys are narrowed to
                        // int to match the Integer values, and a key missing from the current list
                        // gives -1 and no scroll.
                        if(clefBtnAfficheMoin.size()>0){
                            List<Integer> listIdViewItem = new ArrayList<Integer>();
                            for (MouvementCourant bonPlanneur : mouvementsCourantsList) {
                                listIdViewItem.add((int)bonPlanneur.getClefBon());
                            }
                            int indexToScroll;
                            indexToScroll =listIdViewItem.indexOf(clefBtnAfficheMoin.get(clefBtnAfficheMoin.size()-1));
                            if(indexToScroll>=0)listMain.smoothScrollToPosition(indexToScroll);
                        }

                    }

                }
            }else{

                startActivity(new Intent(this, ConnexionActivity.class));

            }

        }

        // After either branch, hours are asked for with "0" only when no row is flagged in
        // progress and the entry is required.
        if(!isExistMouvementEnCours()){
            if(isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), false, null,
                    SessionUserUtils.getListParamEcobm())){
                displayHours("0");
            }
        }

    }

    /**
     * Returns true when at least one movement row has its IsEnCours column equal to 1, checked
     * directly against the database with the DAO's table and columns.
     */
    private boolean isExistMouvementEnCours(){
        boolean isMvtTmp = false;
        String selectStatement = MouvementCourantDao.Properties.IsEnCours.columnName + " = 1" ;
        Cursor cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(), selectStatement, null, null, null, null);
        if (cursor != null && cursor.moveToFirst())isMvtTmp = true;
        cursor.close();
        return isMvtTmp;
    }

    @Override
    public void onDestroy() {
        // The speech engine is released before the base class finishes destruction.
        textToSpeachManager.shutDown();
        super.onDestroy();
    }

}
