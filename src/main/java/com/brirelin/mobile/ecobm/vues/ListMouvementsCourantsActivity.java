/*
 * Builds the driver's planning screen. onCreate reads feature flags from the ParamEcobm rows and
 * then routes the user. It sends them to the movement in progress, a started tour, the login
 * screen or an empty-state screen, and otherwise fills the RecyclerView with a
 * MouvementsCourantAdapter. Values are shared with other screens through SessionUserUtils and
 * through intent extras. Zoom and mode buttons finish this activity and start a new one, carrying
 * TXT_SIZE and LIST_CLEF_MOIN_ACTIF so the list keeps its text size and expanded bons. The
 * TTSManager created in onCreate is handed to the adapter and shut down in onDestroy.
 */
package com.brirelin.mobile.ecobm.vues;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Uses the frame layout, title view, zoom and refresh buttons, daoSession, db and connected-driver
 * fields that ActivityBase provides.
 */
public class ListMouvementsCourantsActivity extends ActivityBase {

    private RecyclerView listMain;
    private CustomFontButton btnCreationPrestation, btnDemandeMaintenance, btnAffecter, btnAutre, btnZone, btnVoirMouvsRealise, btnMasquerMouvsRealise;
    private LinearLayout lnBtnPlannif;
    private CustomFontTextView txt_message;

    private LogEcoMobileDao logEcoMobileDao;
    private MouvementCourantDao mouvCourantDao;
    private DetailsMouvementDao detailsMouvDao;
    private ParamEcobmDao paramEcobmDao;
    private ChauffeursDao daoChauffeur;
    private MotifPauseDao motifPauseDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ExutoireDao exutoireDao;

    /**
     * Holds "1" once onCreate has redirected to a movement in progress, otherwise "0". It hides
     * the realised-movements buttons and skips the hours entry at the end of onCreate.
     */
    private String tagMouvementEnCours = "0";
    private boolean isZoom = false, isAfficheBoutonMouvRealise = false;
    private float txtSize, txtSizeCB;
    /**
     * Bon keys received through the LIST_CLEF_MOIN_ACTIF extra, or an empty list. They go to the
     * adapter and are passed on across zoom restarts, and the last element decides where the list
     * scrolls.
     */
    private ArrayList<Integer> clefBtnAfficheMoin;
    private boolean isDemandeMaintenance= false;
    private boolean isCreationPrestation= false;
    private boolean isPlannifParChauffeur = false;


    /**
     * Created in onCreate with the French locale and shared with the adapter so list rows can be
     * spoken.
     */
    private TTSManager textToSpeachManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_planning));

        // The screen layout is added into the base activity's frame, under the title set just
        // above.
        @SuppressLint("InflateParams") View contentView = getLayoutInflater().inflate(R.layout.layout_mouvements_courant_main, null);
        mFrameLayout.addView(contentView);

        //Init TextToSpeech Manager
        textToSpeachManager = new TTSManager();
        textToSpeachManager.setLocale(Locale.FRANCE);
        textToSpeachManager.init(this);

        // Resets the current bon key so no bon is treated as selected when the list opens.
        SessionUserUtils.setCurrentClefBon(0);
        btnVoirMouvsRealise = (CustomFontButton)findViewById(R.id.btnVoirMouvsRealise);
        // The two realised-movement buttons differ only in the flag passed to
        // Utils.afficherListMouvs: true to show realised movements, false to hide them.
        btnVoirMouvsRealise.setOnClickListener(view -> {
            vibrate();
            animateButton(btnimg_refresh);

            Utils.afficherListMouvs(ListMouvementsCourantsActivity.this, true);
        });

        btnMasquerMouvsRealise = (CustomFontButton)findViewById(R.id.btnMasquerMouvsRealise);
        btnMasquerMouvsRealise.setOnClickListener(view -> {
            vibrate();
            animateButton(btnimg_refresh);

            Utils.afficherListMouvs(ListMouvementsCourantsActivity.this, false);
        });

        btnDemandeMaintenance = (CustomFontButton)findViewById(R.id.btnDemandeMaintenance);
        btnCreationPrestation = (CustomFontButton)findViewById(R.id.btnCreationPrestation);
        lnBtnPlannif = (LinearLayout) findViewById(R.id.lnBtnPlannif);

        btnAffecter = (CustomFontButton)findViewById(R.id.btnAffecter);
        btnZone = (CustomFontButton)findViewById(R.id.btnZone);
        btnAutre = (CustomFontButton)findViewById(R.id.btnAutre);
        txt_message = (CustomFontTextView)findViewById(R.id.txt_message);

        listMain = (RecyclerView)findViewById(R.id.listMain);
        listMain.setLayoutManager(new LinearLayoutManager(this));
        listMain.setItemAnimator(new DefaultItemAnimator());

        logEcoMobileDao = daoSession.getLogEcoMobileDao();
        mouvCourantDao = daoSession.getMouvementCourantDao();
        detailsMouvDao = daoSession.getDetailsMouvementDao();
        paramEcobmDao = daoSession.getParamEcobmDao();
        daoChauffeur = daoSession.getChauffeursDao();
        motifPauseDao = daoSession.getMotifPauseDao();
        assoArticlesMouvDao = daoSession.getAssoArticlesMouvDao();
        exutoireDao = daoSession.getExutoireDao();

        if (SessionUserUtils.isCommandQuit()) {
            SessionUserUtils.setCommandQuit(false, this);
        }

        // Every loaded driver overwrites the session key, so the last row returned wins. An empty
        // table leaves the previous session value untouched.
        List<Chauffeurs> clefChauffeur = daoChauffeur.loadAll();
        for (Chauffeurs chauffeur : clefChauffeur) {
            SessionUserUtils.setClefChauffeur(chauffeur.getClefChauffeur());
        }

        // If the load returns null, the loop below still runs over whatever list the session
        // already held.
        List<ParamEcobm> listParamEcobm = paramEcobmDao.loadAll();
        if(listParamEcobm != null)
            SessionUserUtils.setListParamEcobm(listParamEcobm);


        // Names are trimmed and upper-cased before comparing, so " zoom" matches ZOOM. Flags are
        // only ever set to true, so an inactive or absent parameter leaves the default false.
        for (ParamEcobm param : SessionUserUtils.getListParamEcobm()) {
            if (param.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")) {
                if (param.getActif()) {
                    isAfficheBoutonMouvRealise = true;
                }
            } else if (param.getParam().trim().toUpperCase().equals("ZOOM")) {
                if (param.getActif()) {
                    isZoom = true;
                }
            } else if (param.getParam().trim().toUpperCase().equals("DEMANDEMAINTENANCE")) {
                if (param.getActif()) {
                    isDemandeMaintenance = true;
                }
            } else if (param.getParam().trim().toUpperCase().equals("CREATIONPRESTATION")) {
                if (param.getActif()) {
                    isCreationPrestation= true;
                }
            } else if (param.getParam().trim().toUpperCase().equals( "PLANIFPARCHAUFFEUR")) {
                if (param.getActif()) {
                    isPlannifParChauffeur = true;
                }
            }
        }

        this.clefBtnAfficheMoin = getIntent().getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF");
        if (this.clefBtnAfficheMoin == null) {
            this.clefBtnAfficheMoin = new ArrayList<>();
        }

        // The maintenance button needs both the parameter and a truck key above 0 for the
        // connected driver.
        if(isDemandeMaintenance && chauffeursConnectee.getClefCamion()>0){
            btnDemandeMaintenance.setVisibility(View.VISIBLE);
        }

        if(isPlannifParChauffeur){
            // With planning by driver, the planning buttons are shown, and an empty list later
            // shows a message here instead of leaving the screen.
            lnBtnPlannif.setVisibility(View.VISIBLE);
        }

        btnAffecter.setOnClickListener(v -> {
        });

        // Zone and other modes vibrate for 500 ms, finish this screen and open their own list
        // activity, so back navigation does not return here.
        btnZone.setOnClickListener(v -> {
            Vibrator vibrator1 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator1.vibrate(500);
            finish();

            Intent accueil = new Intent(getApplicationContext(), ListMouvementsCourantsZoneActivity.class);
            startActivity(accueil);
        });

        btnAutre.setOnClickListener(v -> {
            Vibrator vibrator12 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator12.vibrate(500);
            finish();

            Intent home = new Intent(getApplicationContext(), ListMouvementsCourantsAutreActivity.class);
            startActivity(home);
        });

        btnDemandeMaintenance.setOnClickListener(v -> {
            Vibrator vibrator13 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator13.vibrate(500);

            // Boolean.valueOf yields true only for the text "true" in any case. Null or any other
            // value gives false.
            String url_ip =parametresUserEncours.get("prefIpEcorec");
            String url_port =parametresUserEncours.get("prefPortIpEcorec");
            boolean isHttps = Boolean.valueOf(parametresUserEncours.get("isHttps"));

            Utils.showPopupDemandeMaintenance(this, chauffeursConnectee.getClefChauffeur(), chauffeursConnectee.getClefCamion(), url_ip, url_port, isHttps);
        });

        if(isCreationPrestation){
            btnCreationPrestation.setVisibility(View.VISIBLE);
        }

        btnCreationPrestation.setOnClickListener(v -> {
            Vibrator vibrator14 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator14.vibrate(500);
            finish();

            Intent accueil = new Intent(getApplicationContext(), CreationPrestationActivity.class);
            startActivity(accueil);
        });

        // A TXT_SIZE of 0 (the default when the extra is absent) means no zoom, and the dimension
        // resource is used further down.
        txtSize = getIntent().getFloatExtra("TXT_SIZE", 0);
        if (isZoom) {

            // 26 and 35 are the only sizes the zoom-plus handler sends, so either one means the
            // screen is already zoomed and only zoom-minus is offered. 0 or any other size shows
            // zoom-plus.
            if (txtSize <= 0) {
                btnimg_zoomPlus.setVisibility(View.VISIBLE);
            } else if (txtSize == 35 || txtSize == 26) {
                btnimg_zoomPlus.setVisibility(View.GONE);
                btnimg_zoomMoin.setVisibility(View.VISIBLE);
            } else {
                btnimg_zoomPlus.setVisibility(View.VISIBLE);

            }

            btnimg_zoomPlus.setOnClickListener(v -> {
                Vibrator vibrator15 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator15.vibrate(500);

                // The zoomed size depends on the screen size class: small or normal screens get
                // 26, large and extra-large get 35.
                float size = 0;
                Intent home = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);

                // Small and normal screens get the smaller zoomed text size
                if ((getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
                        || (getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                    size = 26;
                } else {
                    size = 35;
                }

                // Restarts this activity with the chosen size and the current expanded-bon keys,
                // so onCreate runs again with the new text size.
                finish();
                home.putExtra("TXT_SIZE", size);
                home.putExtra("LIST_CLEF_MOIN_ACTIF", this.clefBtnAfficheMoin);
                startActivity(home);
            });


            // Zoom-minus restarts without TXT_SIZE, so the new instance reads 0 and falls back to
            // the default dimension.
            btnimg_zoomMoin.setOnClickListener(v -> {
                Vibrator vibrator16 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator16.vibrate(500);
                finish();

                Intent home = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);

                home.putExtra("LIST_CLEF_MOIN_ACTIF", this.clefBtnAfficheMoin);
                startActivity(home);
            });
        }

        // The default text sizes are stored as float dimension resources and read through
        // TypedValue.getFloat.
        if(txtSize  <=0){
            final TypedValue value = new TypedValue() ;
            getResources().getValue(R.dimen.testdim_text_size_global_dynamique, value, true);
            txtSize = value.getFloat();
        }

        final TypedValue value2 = new TypedValue() ;
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, value2, true);
        txtSizeCB = value2.getFloat();

        // Called once with true before the list is built. The same check runs again with false at
        // the end of onCreate to decide on the hours entry.
        isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), true, null, SessionUserUtils.getListParamEcobm());

        getIntent().getIntExtra("IS_SAISIE_HEURE_PAUSE_ANNULLE", 0);

        List<MotifPause> listMotifPause = motifPauseDao.loadAll();
        if(listMotifPause != null){
            SessionUserUtils.setListMotifPause(listMotifPause);
        }

        // Routing priority: a movement in progress with a non-zero bon key comes first, then a
        // started tour with a non-zero tour key, and only then is the list shown.
        MouvementCourant mouvementEnCours = Utils.getMouvementCourantEnCours();
        MouvementCourant tourneeDemarrer = Utils.getTourneeDemarrer();

        boolean afficherMouvEnCours = SessionUserUtils.isAfficherMouvEnCours();

        // This branch does not return, so the rest of onCreate still runs after finish(). Setting
        // the tag to "1" keeps the realised buttons hidden and skips the hours entry.
        if(mouvementEnCours != null && mouvementEnCours.getClefBon() != 0){
            tagMouvementEnCours = "1";
            SessionUserUtils.setEnCours(true);
            finish();

            Intent intent = new Intent(getApplicationContext(),MouvementsCourantsEnCoursActivity.class);
            intent.putExtra("clefBon", mouvementEnCours.getClefBon());
            startActivity(intent);
        }else if(tourneeDemarrer != null && tourneeDemarrer.getClefTournee() != 0){
            finish();

            Intent intentTournee = new Intent(this, ListBonTourneeActivity.class);
            intentTournee.putExtra("clefTournee", tourneeDemarrer.getClefTournee());
            intentTournee.putExtra("clefMouvCourant", tourneeDemarrer.getClefMouvCourant());
            startActivity(intentTournee);
            // Returning here skips every later step, including the auto-refresh and the hours
            // check.
            return;
        }else{
            Log.e("Ecobm", "tatooooo no nande");
            SessionUserUtils.setEnCours(false);
            tagMouvementEnCours = "0";

            List<com.brirelin.mobile.ecobm.dao.MouvementCourant> mouvementCourantList = null;
            mouvementCourantList = Utils.getListMouvCourant(afficherMouvEnCours);

            Log.e("Ecobm", "mouvementCourantList = "+mouvementCourantList.size());

            String messageProbleme = getString(R.string.txt_msg_probleme_scan);
            String errorMessage = getString(R.string.txt_msg_aucune_prestation);

            // A missing parameter takes precedence over a lost connection. Otherwise the message
            // stays "no prestation".
            if (SessionUserUtils.isMissingParameter()) {
                errorMessage = messageProbleme;
            } else if (!SessionUserUtils.isConnected()) {
                errorMessage = getString(R.string.txt_msg_connexion_impossible);
            }

            // When URL and port are configured but the session is disconnected or has no driver
            // key (0 or less), the user goes back to the login screen.
            if (!SessionUserUtils.isMissingUrlOrPort() && (SessionUserUtils.isUserSessionDeconnect() || SessionUserUtils.getClefChauffeur()<=0)) {
                finish();
                Intent intent = new Intent(this, ConnexionActivity.class);
                startActivity(intent);
            } else if (errorMessage.trim().equals(messageProbleme)) {

                // A missing parameter also leads to the login screen instead of the empty-state
                // screen.
                finish();
                Intent i = new Intent(this, ConnexionActivity.class);
                startActivity(i);

            } else if (isPlannifParChauffeur && mouvementCourantList.isEmpty()) {
                txt_message.setVisibility(View.VISIBLE);
                txt_message.setText(getString(R.string.txt_msg_aucune_prestation_affecte));
            }else if (!isPlannifParChauffeur && (mouvementCourantList == null || mouvementCourantList.size() <= 0)) {

                // Without planning by driver, an empty list leaves for ViewPasMouvement, which
                // receives the chosen message in ERROR_MSG.
                finish();
                Intent i = new Intent(this, ViewPasMouvement.class);
                i.putExtra("ERROR_MSG", errorMessage);
                startActivity(i);
            } else {

                // The session truck key is cleared before the list is shown.
                SessionUserUtils.setClefCamion(0);

                //Remplissage liste
                Display display = this.getWindowManager().getDefaultDisplay();
                Point size2 = new Point();
                display.getSize(size2);
                int width = size2.x;

                // Separator line of dashes spanning the screen width
                Paint paint = new Paint();
                // The dash line is built by stepping the rounded width of one dash plus one pixel
                // until the screen width is reached. For example, with width 1080 and a 6 px dash
                // the step is 7, giving 155 dashes (154 × 7 = 1078 is still below 1080).
                float letterWidth = paint.measureText("-");

                String limit = "";
                int count = 0;
                while (count < width) {
                    limit += "-";
                    count += Math.round(letterWidth) + 1;
                }

                // The adapter receives the DAOs, the TTS manager, the separator line, both text
                // sizes, the screen width and the expanded-bon keys, so rows can render and act on
                // their own.
                MouvementsCourantAdapter listMouvementCourantController = new MouvementsCourantAdapter(this,isHttps,mouvementCourantList,mouvCourantDao, detailsMouvDao, assoArticlesMouvDao, exutoireDao, textToSpeachManager,limit, txtSize, txtSizeCB,width, this.clefBtnAfficheMoin, afficherMouvEnCours);
                listMain.setDrawingCacheEnabled(false);
                listMain.setAdapter(listMouvementCourantController);

                // When bons were expanded before a restart, the list scrolls to the last expanded
                // one. Its position is found by matching bon keys, and a key no longer listed
                // (indexOf gives -1) causes no scroll.
                if (this.clefBtnAfficheMoin.size() > 0) {

                    List<Integer> l = new ArrayList<>();
                    for (com.brirelin.mobile.ecobm.dao.MouvementCourant m : mouvementCourantList) {
                        // Bon keys are narrowed to int so that indexOf can match them against the
                        // Integer keys from the intent.
                        l.add((int) m.getClefBon());
                    }

                    Integer clefBonLastInLastIndexListBon = this.clefBtnAfficheMoin.get(this.clefBtnAfficheMoin.size() - 1);
                    int position = l.indexOf(clefBonLastInLastIndexListBon);
                    if (position >= 0) {
                        listMain.smoothScrollToPosition(position);
                    }

                }

            }

        }

        // The realised-movement buttons appear only when the parameter is active and no
        // in-progress redirect happened. Exactly one of the pair is visible, depending on whether
        // realised movements are currently shown.
        if(isAfficheBoutonMouvRealise && tagMouvementEnCours.trim().equals("0")){
            if(afficherMouvEnCours){
                btnVoirMouvsRealise.setVisibility(View.GONE);
                btnMasquerMouvsRealise.setVisibility(View.VISIBLE);
            }else{
                btnVoirMouvsRealise.setVisibility(View.VISIBLE);
                btnMasquerMouvsRealise.setVisibility(View.GONE);
            }

        }else{
            btnVoirMouvsRealise.setVisibility(View.GONE);
            btnMasquerMouvsRealise.setVisibility(View.GONE);
        }


        // Auto-refresh is started only when the session reports it is not already running, so
        // returning to this screen does not start it again.
        if(!SessionUserUtils.isRefreshAutoStart()){
            refreshDataAuto();
        }


        String infoUpdateMru = SessionUserUtils.getInfosMiseAJour();
        if(infoUpdateMru == null || infoUpdateMru.trim().isEmpty()){
            // The update stamp is set only when none is stored yet. The pattern includes an AM/PM
            // marker between the date and the 24-hour time.
            DateFormat dateFrance = new SimpleDateFormat("dd/MM/yyyy a HH:mm:ss");
            String heureCurrent = dateFrance.format(new Date());
            SessionUserUtils.setInfosMiseAJour(heureCurrent);
        }

        // Hours are never requested while a movement is in progress, whether this run redirected
        // to it or the table still has a row flagged as in progress.
        if (tagMouvementEnCours.trim().equals("1") || isExistMouvementEnCours()) {
            // A movement is in progress: no hours entry
        }else if(isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), false, null, SessionUserUtils.getListParamEcobm())){
            displayHours(tagMouvementEnCours);
        }
    }

    private boolean isExistMouvementEnCours() {

        // Queries movements whose IsEnCours column equals 1. The result is true as soon as the
        // cursor has a first row, so one matching movement is enough.
        String whereMouvement = MouvementCourantDao.Properties.IsEnCours.columnName + " = 1";
        Cursor c = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(), whereMouvement, null, null, null, null);

        boolean res = false;
        if (c != null && c.moveToFirst()) {
            res = true;
        }

        c.close();
        return res;
    }

    @Override
    public void onDestroy() {
        //Let's don't forget to close the TTS
        textToSpeachManager.shutDown();
        super.onDestroy();
    }
}
