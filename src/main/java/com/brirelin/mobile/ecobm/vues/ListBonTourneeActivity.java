/*
 * Shows the bons of one tour, picked by the clefTournee and clefMouvCourant Intent extras, inside
 * the frame supplied by ActivityBase. onCreate copies parameter and pause-reason rows from the DAO
 * session into SessionUserUtils and turns optional buttons on from active parameters. It then
 * either sends the user elsewhere (the in-progress movement screen, the connection screen or the
 * movement list) or fills the RecyclerView with a MouvementsCourantAdapter. Zoom and the
 * show/hide-realised toggle both relaunch this activity, so state is carried in Intent extras and
 * in the static SessionUserUtils flags. The stop, finish and weigh buttons each write a log event
 * with Utils.insertLog, save the tour's MouvementCourant with insertOrReplace and open another
 * screen.
 */
package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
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
 * Fields and helpers used here but not declared in this class, such as mFrameLayout, daoSession,
 * db, chauffeursConnectee, parametresUserEncours, isHttps and the zoom and refresh images, come
 * from ActivityBase.
 */
public class ListBonTourneeActivity extends ActivityBase {
    private RecyclerView listMain;
    private CustomFontButton btnDemandeMaintenance, btnCreationPrestation, btnArreter, btnTerminer, btnPeseeTournee, btnVoirMouvsRealise, btnMasquerMouvsRealise;
    /**
     * txtSize comes from the TXT_SIZE extra or falls back to a dimen resource, while txtSizeCB is
     * always read from its own dimen. Both are handed to the adapter.
     */
    private float txtSize, txtSizeCB;
    private LinearLayout lnBtnPlannif;
    private CustomFontTextView txt_message;
    /**
     * These feature flags start false and are set only by active ParamEcobm rows in onCreate, so a
     * missing row keeps the feature hidden.
     */
    private boolean isZoom = false, isDemandeMaintenance = false, isCreationPrestation = false, isPlannifParChauffeur = false, isAfficheBoutonMouvRealise = false;
    private TTSManager textToSpeachManager = null;

    /**
     * Both tour keys default to 0 when the extra is absent, and both must be above 0 for the list
     * to be shown. They are put back into every Intent that relaunches this screen.
     */
    private int clefTournee = 0;
    private long clefMouvCourant = 0;

    private ChauffeursDao daoChauffeur;
    private MouvementCourantDao mouvCourantDao;
    private DetailsMouvementDao detailsMouvDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ExutoireDao exutoireDao;
    private ParamEcobmDao paramEcobmDao;
    private MotifPauseDao motifPauseDao;
    private LogEcoMobileDao logEcoMobileDao;

    /**
     * Filled from the LIST_CLEF_MOIN_ACTIF extra, or empty when that extra is absent. It is passed
     * to the adapter, forwarded on zoom, and its last element is the clefBon the list scrolls to.
     */
    private ArrayList<Integer> clefBtnAfficheMoin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and printed, so a failure leaves the screen partly
        // built instead of ending the app.
        try {
            txtv_titre_activity.setText(getString(R.string.txt_planning_tournee));

            LayoutInflater mLayoutInflater = getLayoutInflater();
            // The layout is inflated into the base class's frame rather than set as the content
            // view, which keeps the shared title bar and buttons.
            View myView = mLayoutInflater.inflate(R.layout.activity_list_bon_tournee, null);
            mFrameLayout.addView(myView);

            // The locale is set before init, and the same manager is given to the adapter.
            // onDestroy shuts it down.
            textToSpeachManager = new TTSManager();
            textToSpeachManager.setLocale(Locale.FRANCE);
            textToSpeachManager.init(this);
            // Clears the selected bon so that none is current when the screen opens.
            SessionUserUtils.setCurrentClefBon(0);

            clefTournee = getIntent().getIntExtra("clefTournee",0);
            clefMouvCourant = getIntent().getLongExtra("clefMouvCourant",0);
            Log.e("Ecobm", "clefTournee voray = "+clefTournee);
            Log.e("Ecobm", "clefMouvCourant voray = "+clefMouvCourant);


            btnDemandeMaintenance    = (CustomFontButton) findViewById(R.id.btnDemandeMaintenance);
            btnCreationPrestation    = (CustomFontButton) findViewById(R.id.btnCreationPrestation);
            lnBtnPlannif             = (LinearLayout) findViewById(R.id.lnBtnPlannif);

            txt_message              = (CustomFontTextView) findViewById(R.id.txt_message);
            btnArreter               = (CustomFontButton) findViewById(R.id.btnArreter);
            btnTerminer              = (CustomFontButton) findViewById(R.id.btnTerminer);
            btnPeseeTournee          = (CustomFontButton) findViewById(R.id.btnPeseeTournee);
            btnVoirMouvsRealise      = (CustomFontButton) findViewById(R.id.btnVoirMouvsRealise);
            btnMasquerMouvsRealise   = (CustomFontButton) findViewById(R.id.btnMasquerMouvsRealise);

            // Read once here, this value decides which of the two toggle buttons shows. It also
            // decides whether Utils.getListBonTournee includes realised movements.
            boolean isAfficherMouvEnCours = SessionUserUtils.isAfficherMouvEnCours();

            listMain = (RecyclerView) findViewById(R.id.listMain);
            listMain.setLayoutManager(new LinearLayoutManager(this));
            listMain.setItemAnimator(new DefaultItemAnimator());

            logEcoMobileDao      = daoSession.getLogEcoMobileDao();
            mouvCourantDao       = daoSession.getMouvementCourantDao();
            detailsMouvDao       = daoSession.getDetailsMouvementDao();
            paramEcobmDao        = daoSession.getParamEcobmDao();
            daoChauffeur         = daoSession.getChauffeursDao();
            motifPauseDao        = daoSession.getMotifPauseDao();
            assoArticlesMouvDao  = daoSession.getAssoArticlesMouvDao();
            exutoireDao          = daoSession.getExutoireDao();

            // Resets a pending quit request so that it does not carry over into this screen.
            if(SessionUserUtils.isCommandQuit()){
                SessionUserUtils.setCommandQuit(false,ListBonTourneeActivity.this);
            }


            // Each row overwrites the session key, so the key of the last Chauffeurs row loaded
            // wins. An empty table leaves the earlier session value unchanged.
            for (Chauffeurs chauffeurs: daoChauffeur.loadAll()) {
                SessionUserUtils.setClefChauffeur(chauffeurs.getClefChauffeur());
            }

            List<ParamEcobm> tmpParamEcobm = paramEcobmDao.loadAll();

            // The session list is replaced only when loadAll returns non-null. The loop below then
            // reads the session list, which may still hold earlier rows.
            if(tmpParamEcobm != null) {
                SessionUserUtils.setListParamEcobm(tmpParamEcobm);
            }

            // Names are compared after trim and upper-casing, so " zoom " matches ZOOM. Flags are
            // only ever switched on, so if duplicate rows exist, one active row is enough.
            for (ParamEcobm pEb : SessionUserUtils.getListParamEcobm()) {
                if(pEb.getParam().trim().toUpperCase().equals("ZOOM")){
                    if(pEb.getActif()){
                        isZoom = true;
                    }
                }else if (pEb.getParam().trim().toUpperCase().equals("DEMANDEMAINTENANCE")){
                    if(pEb.getActif()){
                        isDemandeMaintenance = true;
                    }
                } else if(pEb.getParam().trim().toUpperCase().equals("CREATIONPRESTATION")) {
                    if(pEb.getActif()){
                        isCreationPrestation = true;
                    }
                }else if(pEb.getParam().trim().toUpperCase().equals("PLANIFPARCHAUFFEUR")){
                    if(pEb.getActif()){
                        isPlannifParChauffeur = true;
                    }
                } else if(pEb.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")){
                    if(pEb.getActif()){
                        isAfficheBoutonMouvRealise = true;
                    }
                }
            }

            // With the feature on, exactly one toggle shows: the hide button when realised
            // movements are already displayed, otherwise the show button. With the feature off,
            // both stay hidden.
            if(isAfficheBoutonMouvRealise) {
                if (isAfficherMouvEnCours) {
                    btnVoirMouvsRealise.setVisibility(View.GONE);
                    btnMasquerMouvsRealise.setVisibility(View.VISIBLE);
                } else {
                    btnVoirMouvsRealise.setVisibility(View.VISIBLE);
                    btnMasquerMouvsRealise.setVisibility(View.GONE);
                }
            } else {
                btnVoirMouvsRealise.setVisibility(View.GONE);
                btnMasquerMouvsRealise.setVisibility(View.GONE);
            }

            clefBtnAfficheMoin = getIntent().getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF");

            if(clefBtnAfficheMoin == null){
                clefBtnAfficheMoin = new ArrayList<>();
            }

            // The maintenance button needs both the parameter and a truck key above 0 on the
            // connected driver. Otherwise it keeps its layout visibility.
            if(isDemandeMaintenance) {
                if (chauffeursConnectee.getClefCamion() > 0) {
                    btnDemandeMaintenance.setVisibility(View.VISIBLE);
                }
            }

            if(isPlannifParChauffeur) {
                lnBtnPlannif.setVisibility(View.VISIBLE);
            }

            btnDemandeMaintenance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();

                    // Server address, port and HTTPS flag come from the current user's parameters.
                    // Boolean.valueOf gives false for null or anything other than "true", ignoring
                    // case.
                    String prefIpEcorec = parametresUserEncours.get("prefIpEcorec");
                    String prefPortIpEcorec = parametresUserEncours.get("prefPortIpEcorec");
                    boolean isHttpsActif = Boolean.valueOf(parametresUserEncours.get("isHttps"));
                    Utils.showPopupDemandeMaintenance(ListBonTourneeActivity.this, chauffeursConnectee.getClefChauffeur(), chauffeursConnectee.getClefCamion(), prefIpEcorec, prefPortIpEcorec,  isHttpsActif);
                }
            });

            if(isCreationPrestation) {
                btnCreationPrestation.setVisibility(View.VISIBLE);
            }

            btnCreationPrestation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    Intent intent = new Intent(getApplicationContext(),CreationPrestationActivity.class);
                    startActivity(intent);
                }
            });

            // Stop: logs event code 27, marks the tour movement as not started, saves it, then
            // opens the movement list.
            btnArreter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();

                    // Two lookups are needed: the tour's own movement, whose flags are changed and
                    // saved, and the weighing bon, whose clefBon and clefBenneChantiers go into
                    // the log.
                    MouvementCourant mouvementCourantTournee  = Utils.getMouvementCourantTournee(clefTournee, clefMouvCourant);
                    MouvementCourant currentMouvCourant  = Utils.getBonTourneePesee(clefTournee, clefMouvCourant);
                    // True only when the tour movement is a prestation whose transfer-to-server
                    // flag is false.
                    boolean isPrestaDuTerminal = mouvementCourantTournee.getIsPrestation() && (!mouvementCourantTournee.getIsPrestationTransfertServer());
                    Utils.insertLog(ListBonTourneeActivity.this, (long)0, currentMouvCourant.getClefBon(), (int)currentMouvCourant.getClefBenneChantiers(), 27, isPrestaDuTerminal,clefTournee);
                    mouvementCourantTournee.setIsTourneeDemarrer(false);
                    mouvCourantDao.insertOrReplace(mouvementCourantTournee);
                    Intent intent = new Intent(getApplicationContext(),ListMouvementsCourantsActivity.class);
                    startActivity(intent);
                }
            });

            // Finish: logs event code 25, then marks the tour movement and each child movement
            // from getListMouvementCourantEnfantTournee as terminated. Every row is saved on its
            // own with insertOrReplace before the movement list opens.
            btnTerminer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();

                    MouvementCourant mouvementCourantTournee  = Utils.getMouvementCourantTournee(clefTournee, clefMouvCourant);
                    MouvementCourant currentMouvCourant  = Utils.getBonTourneePesee(clefTournee, clefMouvCourant);
                    boolean isPrestaDuTerminal = mouvementCourantTournee.getIsPrestation() && (!mouvementCourantTournee.getIsPrestationTransfertServer());
                    Utils.insertLog(ListBonTourneeActivity.this, (long)0, currentMouvCourant.getClefBon(), (int)currentMouvCourant.getClefBenneChantiers(), 25, isPrestaDuTerminal,clefTournee);
                    mouvementCourantTournee.setIsPrestationTerminee(true);
                    mouvCourantDao.insertOrReplace(mouvementCourantTournee);
                    List<MouvementCourant> listMouvementCourant = Utils.getListMouvementCourantEnfantTournee(clefTournee,clefMouvCourant);
                    for (MouvementCourant mouvCourant:
                            listMouvementCourant) {
                        mouvCourant.setIsPrestationTerminee(true);
                        mouvCourantDao.insertOrReplace(mouvCourant);
                    }
                    Intent intent = new Intent(getApplicationContext(),ListMouvementsCourantsActivity.class);
                    startActivity(intent);
                }
            });

            // Weigh: finish() only schedules this activity's destruction, so the rest of the
            // handler still runs.
            btnPeseeTournee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    ListBonTourneeActivity.this.finish();

                    MouvementCourant mouvementCourantTournee  = Utils.getMouvementCourantTournee(clefTournee, clefMouvCourant);
                    MouvementCourant currentMouvCourant  = Utils.getBonTourneePesee(clefTournee, clefMouvCourant);
                    boolean isPrestaDuTerminal = mouvementCourantTournee.getIsPrestation() && (!mouvementCourantTournee.getIsPrestationTransfertServer());
                    // Logs event code 26. It then empties the ticket fields held in the session so
                    // that the weighing screen starts blank.
                    Utils.insertLog(ListBonTourneeActivity.this, (long)0, currentMouvCourant.getClefBon(), (int)currentMouvCourant.getClefBenneChantiers(), 26, isPrestaDuTerminal,clefTournee);
                    SessionUserUtils.setPoidsNetTicketPesee("");
                    SessionUserUtils.setNumTicketTicketPesee("");
                    SessionUserUtils.setKmTicketPesee("");
                    SessionUserUtils.setExutoireTicketPesee(null);

                    Intent intent = new Intent(getApplicationContext(),PeseeTourneeActivity.class);
                    // The tour keys are forwarded so the weighing screen works on the same tour.
                    intent.putExtra("clefTournee",clefTournee);
                    intent.putExtra("clefMouvCourant",clefMouvCourant);
                    startActivity(intent);
                }
            });

            // Both toggles go through afficherListBonTournee, which stores the choice in the
            // session and relaunches this screen with it.
            btnVoirMouvsRealise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateButton(btnimg_refresh);
                    afficherListBonTournee(ListBonTourneeActivity.this, true);
                }
            });

            btnMasquerMouvsRealise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateButton(btnimg_refresh);
                    afficherListBonTournee(ListBonTourneeActivity.this, false);
                }
            });

            if(getIntent().hasExtra("TXT_SIZE")){
                // A missing extra leaves txtSize at 0, which later selects the dimen default.
                txtSize = getIntent().getFloatExtra("TXT_SIZE", 0);
            } else {
                txtSize = 0;
            }

            if(isZoom){
                // Only 35 and 26, the two sizes the zoom-plus button sends, count as zoomed. In
                // that case zoom-plus is hidden and zoom-minus is shown. Any other size shows
                // zoom-plus and leaves zoom-minus as the layout set it.
                if(txtSize > 0 && (txtSize == 35 || txtSize == 26)) {
                    btnimg_zoomPlus.setVisibility(View.GONE);
                    btnimg_zoomMoin.setVisibility(View.VISIBLE);
                } else {
                    btnimg_zoomPlus.setVisibility(View.VISIBLE);
                }

                btnimg_zoomPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrate();
                        Intent intent = new Intent(getApplicationContext(), ListBonTourneeActivity.class);
                        // Small and normal screens get the smaller zoomed size
                        intent.putExtra("TXT_SIZE", ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL) && ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL) ? 35f : 26f);
                        // For example, a large or xlarge screen relaunches with 35, and a normal
                        // phone with 26. The key list and tour keys go with it so the same tour
                        // and scroll target come back.
                        intent.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                        intent.putExtra("clefTournee",clefTournee);
                        intent.putExtra("clefMouvCourant",clefMouvCourant);
                        startActivity(intent);
                    }
                });

                // Zoom-minus relaunches without TXT_SIZE, so txtSize becomes 0 and the default
                // dimen size applies again.
                btnimg_zoomMoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrate();
                        Intent intent = new Intent(getApplicationContext(),ListBonTourneeActivity.class);
                        intent.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                        intent.putExtra("clefTournee",clefTournee);
                        intent.putExtra("clefMouvCourant",clefMouvCourant);
                        startActivity(intent);
                    }
                });
            }

            // TypedValue with resolveRefs true lets a dimen resource hold a plain float, read with
            // getFloat.
            if(txtSize <= 0) {
                TypedValue val = new TypedValue();
                Resources res = getResources();
                res.getValue(R.dimen.testdim_text_size_global_dynamique, val, true);
                txtSize = val.getFloat();
            }

            TypedValue val = new TypedValue();
            Resources res = getResources();
            res.getValue(R.dimen.testdim_text_size_global_dynamique_cb, val, true);
            txtSizeCB = val.getFloat();



            isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(),true,null, SessionUserUtils.getListParamEcobm());

            getIntent().getIntExtra("IS_SAISIE_HEURE_PAUSE_ANNULLE",0);

            // Pause reasons are copied into the session only when loadAll returns non-null.
            List<MotifPause> listMotifPause = motifPauseDao.loadAll();
            if(listMotifPause != null){
                SessionUserUtils.setListMotifPause(listMotifPause);
            }

            // Without both tour keys, the screen just opens the movement list.
            if(clefTournee > 0 && clefMouvCourant > 0){

                MouvementCourant mouvCrntEnCours = Utils.getMouvementCourantEnCours();

                // An in-progress movement with a non-zero clefBon takes priority. This screen
                // closes and the in-progress screen opens for that bon.
                if(mouvCrntEnCours != null && mouvCrntEnCours.getClefBon() != 0){
                    SessionUserUtils.setEnCours(true);
                    ListBonTourneeActivity.this.finish();
                    Intent intent = new Intent(getApplicationContext(), MouvementsCourantsEnCoursActivity.class);
                    intent.putExtra("clefBon", mouvCrntEnCours.getClefBon());
                    startActivity(intent);
                } else {

                    SessionUserUtils.setEnCours(false);

                    // The list is built from the flag read before the parameter loop, so it
                    // matches the toggle button shown.
                    List<MouvementCourant> listBonNonTraite = Utils.getListBonTournee(isAfficherMouvEnCours, clefTournee, clefMouvCourant);

                    String resultTxtProblemeScan   = getString(R.string.txt_msg_probleme_scan);
                    String resultTxtAucunePrestation   = getString(R.string.txt_msg_aucune_prestation);

                    // Message choice: a missing parameter selects the scan-problem text, and no
                    // connection selects the connection-impossible text. Otherwise the
                    // no-prestation text stays. The result is used here only to compare against
                    // the scan-problem text.
                    if(SessionUserUtils.isMissingParameter()){
                        resultTxtAucunePrestation = resultTxtProblemeScan;
                    } else if(!SessionUserUtils.isConnected() ){
                        resultTxtAucunePrestation = getString(R.string.txt_msg_connexion_impossible);
                    }

                    // The connection screen opens when URL and port are set but the session is
                    // disconnected or there is no driver key. It also opens when the scan-problem
                    // message was chosen. Only the last case builds the list.
                    if((!SessionUserUtils.isMissingUrlOrPort()) &&  (SessionUserUtils.isUserSessionDeconnect() || SessionUserUtils.getClefChauffeur() <= 0)) {
                        Intent i = new Intent(this, ConnexionActivity.class);
                        startActivity(i);
                    } else if(resultTxtAucunePrestation.trim().equals(resultTxtProblemeScan)){
                        Intent i = new Intent(this, ConnexionActivity.class);
                        startActivity(i);
                    } else {
                        SessionUserUtils.setClefCamion(0);
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;


                        // Build a dashed separator line spanning the screen width
                        Paint p = new Paint();
                        // Worked example: width 1080 and a dash measured at 10 give a step of 11.
                        // i runs 0, 11, … 1078, which appends 99 dashes.
                        float charSize =  p.measureText("-");
                        String ch = "";

                        for (int i = 0; i <  width; i = i + Math.round(charSize) + 1) {
                            ch += "-";
                        }

                        // The adapter gets the bons, the DAOs it writes through, speech, the
                        // separator, both text sizes, the screen width and the key list.
                        MouvementsCourantAdapter adapter = new MouvementsCourantAdapter(ListBonTourneeActivity.this, isHttps, listBonNonTraite, mouvCourantDao, detailsMouvDao, assoArticlesMouvDao, exutoireDao, textToSpeachManager, ch, txtSize, txtSizeCB, width, clefBtnAfficheMoin, false);

                        listMain.setDrawingCacheEnabled(false);

                        listMain.setAdapter(adapter);

                        // For example, key list [12, 40] and bons [7, 40, 55] give indexOf(40) =
                        // 1, so the list scrolls to row 1. A key not in the list gives -1 and no
                        // scroll.
                        if(clefBtnAfficheMoin.size() > 0){
                            List<Integer> listIdMouvCrntEnCourrs = new ArrayList<>();
                            for (MouvementCourant mouvCrnt: listBonNonTraite) {
                                listIdMouvCrntEnCourrs.add((int)mouvCrnt.getClefBon());
                            }
                            int indPosition = listIdMouvCrntEnCourrs.indexOf(clefBtnAfficheMoin.get(clefBtnAfficheMoin.size() - 1));
                            if (indPosition >= 0) {
                                listMain.smoothScrollToPosition(indPosition);
                            }
                        }
                    }
                }

                // This check also runs after the redirect branches above. Hours are asked for with
                // "0" only when no movement has IsEnCours set and the hour-entry check returns
                // true.
                if(!isExistMouvementEnCours()){
                    if(isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(),false,null, SessionUserUtils.getListParamEcobm())) {
                        displayHours("0");
                    }
                }
            } else {
                Intent intent = new Intent(getApplicationContext(),ListMouvementsCourantsActivity.class);
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queries the movement table directly for rows whose IsEnCours column equals 1. It returns
     * true when at least one row exists and closes the cursor before returning.
     */
    private boolean isExistMouvementEnCours(){
        boolean isExistMouvementEnCours = false;
        Cursor cursor = null;
        String query = MouvementCourantDao.Properties.IsEnCours.columnName + " = 1";
        cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(), query, null, null, null, null);
        isExistMouvementEnCours = cursor != null && cursor.moveToFirst();
        cursor.close();
        return isExistMouvementEnCours;
    }


    @Override
    public void onDestroy() {
        // Speech is shut down before the base class is destroyed, releasing the engine started in
        // onCreate.
        textToSpeachManager.shutDown();
        super.onDestroy();
    }


    /**
     * Finishes the given activity and relaunches this screen with only the tour keys. TXT_SIZE and
     * LIST_CLEF_MOIN_ACTIF are not carried, so zoom and scroll target reset. The flag is stored
     * before startActivity so the new instance reads it in onCreate.
     */
    public void afficherListBonTournee(Activity context, boolean isAfficherMouvEnCours) {
        context.finish();
        Intent intent = new Intent(context, ListBonTourneeActivity.class);
        intent.putExtra("clefTournee",clefTournee);
        intent.putExtra("clefMouvCourant",clefMouvCourant);
        SessionUserUtils.setAfficherMouvEnCours(isAfficherMouvEnCours);
        context.startActivity(intent);
    }
}
