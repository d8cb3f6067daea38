/*
 * Shows the planned movements for the connected driver's zone. onCreate inflates its layout into
 * the inherited frame and takes its DAOs from the shared session. It turns the ParamEcobm rows
 * into flags that decide which toolbar buttons and zoom controls appear. If a movement is already
 * in progress, it closes itself and opens the in-progress screen. Otherwise it loads the zone's
 * movements and, depending on session state and list size, redirects to login, shows an empty
 * message, opens ViewPasMouvement or binds a MouvementsCourantAdapter. Zoom level and the "show
 * less" keys survive a relaunch only through the TXT_SIZE and LIST_CLEF_MOIN_ACTIF intent extras.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Most cross-screen state (current bon, driver key, params, in-progress flag) is read and written
 * through static SessionUserUtils calls, not held here.
 */
public class ListMouvementsCourantsZoneActivity extends ActivityBase {

    //region / Variables membres
    private LogEcoMobileDao logEcoMobileDao; // Acces à la table des logs
    /**
     * All DAOs come from the inherited daoSession in onCreate; the ones passed to the adapter must
     * be set before it is built.
     */
    private MouvementCourantDao mouvCourantDao;
    private DetailsMouvementDao detailsMouvDao;
    private ParamEcobmDao paramEcobmDao;
    private ChauffeursDao daoChauffeur;
    private MotifPauseDao motifPauseDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ExutoireDao exutoireDao;

    /**
     * These toolbar buttons start hidden or shown per the layout, and are switched to VISIBLE only
     * when the matching parameter flag is active.
     */
    private CustomFontButton btnDemandeMaintenance;
    private CustomFontButton btnCreationPrestation;
    private LinearLayout lnBtnPlannif;
    private CustomFontButton btnAffecter;
    private CustomFontButton btnZone;
    private CustomFontButton btnAutre;

    private float txtSize; // variable servant à conserver la taille du texte des activités filles, lorsque l'activité mère change de taille
    private float txtSizeCB; // variable servant à conserver la taille du texte des activités filles, lorsque l'activité mère change de taille
    private CustomFontTextView txt_message;
    private RecyclerView listMain;
    private ArrayList<Integer> clefBtnAfficheMoin; // variable servant à conserver les clefs des boutons afficher moins

    // region (params)
    private boolean isZoom = false, isDemandeMaintenance = false, isCreationPrestation = false, isPlannifParChauffeur = false;
    //endregion

    private TTSManager textToSpeachManager = null; // text to speach
    //endregion


    /**
     *  CREATION ACTIVITE
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_planning_zone));
        // Inflate your child layout
        // Add the inflated layout to the parent frame
        View child = getLayoutInflater().inflate(R.layout.activity_list_mouvement_courants_zone, null);
        // The views looked up below live in this inflated layout, so findViewById returns null for
        // them until it is added to the frame.
        mFrameLayout.addView(child);

        //region (setup parametres text to speach)
        if (textToSpeachManager == null) {
            // The field is null on each new instance, so a manager is created on every onCreate;
            // it is handed to the adapter and shut down in onDestroy.
            textToSpeachManager = new TTSManager();
            textToSpeachManager.setLocale(Locale.FRANCE);
            textToSpeachManager.init(this);// init must be called before speak
        }
        //endregion

        SessionUserUtils.setCurrentClefBon(0);

        //region (init item)
        btnDemandeMaintenance = (CustomFontButton)findViewById(R.id.btnDemandeMaintenance);
        btnCreationPrestation = (CustomFontButton)findViewById(R.id.btnCreationPrestation);

        lnBtnPlannif = (LinearLayout)findViewById(R.id.lnBtnPlannif);
        btnAffecter = (CustomFontButton)findViewById(R.id.btnAffecter);
        btnZone = (CustomFontButton)findViewById(R.id.btnZone);
        btnAutre = (CustomFontButton)findViewById(R.id.btnAutre);

        txt_message = (CustomFontTextView)findViewById(R.id.txt_message);
        listMain = findViewById(R.id.listMain);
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
        //endregion

        //region (récuperation de la bonne cmd quitte)
        if (SessionUserUtils.isCommandQuit()) SessionUserUtils.setCommandQuit(false, ListMouvementsCourantsZoneActivity.this);
        //endregion

        //region (mise à jour de la clef de chauffeur)
        for (Chauffeurs chauffeurs : daoChauffeur.loadAll()) {
            // Each iteration overwrites the session key, so the last row returned by loadAll wins;
            // an empty table leaves the previous key untouched.
            SessionUserUtils.setClefChauffeur(chauffeurs.getClefChauffeur());
        }
        //endregion

        // region (recuperations des params)
        final List<ParamEcobm> paramList = paramEcobmDao.loadAll();
        // If loadAll gives null, the list already in the session is kept and is what the loop
        // below reads.
        if (paramList!=null){
            SessionUserUtils.setListParamEcobm(paramList);
        }
        // Matching trims and upper-cases the name, so " zoom " selects ZOOM. Flags are only ever
        // set to true here, so an inactive or absent parameter leaves its default false.
        for(ParamEcobm paramEcobm : SessionUserUtils.getListParamEcobm()) {
            if (paramEcobm.getParam().trim().toUpperCase().equals("ZOOM")) {
                if (paramEcobm.getActif()) isZoom = true;
            }
            else if (paramEcobm.getParam().trim().toUpperCase().equals("DEMANDEMAINTENANCE")) {
                if (paramEcobm.getActif()) isDemandeMaintenance = true;
            }
            else if (paramEcobm.getParam().trim().toUpperCase().equals("CREATIONPRESTATION")) {
                if (paramEcobm.getActif()) isCreationPrestation = true;
            }
            else if (paramEcobm.getParam().trim().toUpperCase().equals("PLANIFPARCHAUFFEUR")) {
                if (paramEcobm.getActif()) isPlannifParChauffeur = true;
            }
        }
        // endregion

        //region (récuperation des intents)
        clefBtnAfficheMoin = getIntent().getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF");
        // A missing extra yields null; replacing it with an empty list keeps the later size()
        // check and the adapter free of null.
        if(clefBtnAfficheMoin == null) {
            clefBtnAfficheMoin = new ArrayList<>();
        }
        //endregion

        //region (gestion affichage des éléments de la toolbar)
        if(isDemandeMaintenance && chauffeursConnectee.getClefCamion()>0) {
            // Shown only when the parameter is active and the connected driver has a truck key
            // above 0.
            btnDemandeMaintenance.setVisibility(View.VISIBLE);


        }

        if(isPlannifParChauffeur) {
            // With per-driver planning, the Affecter / Zone / Autre switch row is shown.
            lnBtnPlannif.setVisibility(View.VISIBLE);


        }
        //endregion

        btnAffecter.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                //Get instance of Vibrator from current Context
                final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                // Opens the driver's own movement list on top of this screen; nothing here calls
                // finish.
                vibrate();

                Intent mList = new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class);
                startActivity(mList);
            }
        });

        btnZone.setOnClickListener(new View.OnClickListener(){
            // This screen already is the zone view, so the click does nothing.
            public void onClick(View view) {

            }
        });

        btnAutre.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                //Get instance of Vibrator from current Context
                final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                vibrate();

                // Opens the "other" movements list, leaving this activity on the back stack.
                Intent mList = new Intent(getApplicationContext(), ListMouvementsCourantsAutreActivity.class);
                startActivity(mList);
            }
        });

        btnDemandeMaintenance.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                //Get instance of Vibrator from current Context
                final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                vibrate();

                final String prefIpEcorec = parametresUserEncours.get("prefIpEcorec");
                final String prefPortIpEcorec = parametresUserEncours.get("prefPortIpEcorec");
                // Boolean.valueOf gives true only for "true" in any case, so a missing or other
                // value means plain HTTP.
                final boolean isHttps = Boolean.valueOf(parametresUserEncours.get("isHttps"));

                Utils.showPopupDemandeMaintenance(ListMouvementsCourantsZoneActivity.this, chauffeursConnectee.getClefChauffeur(), chauffeursConnectee.getClefCamion(), prefIpEcorec, prefPortIpEcorec, isHttps);
            }
        });

        // paramètre CREATIONPRESTATION permettant d'afficher ou pas le bouton creation prestation
        if(isCreationPrestation) btnCreationPrestation.setVisibility(View.VISIBLE);

        btnCreationPrestation.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                //Get instance of Vibrator from current Context
                final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                vibrate();

                Intent myEnCours = new Intent(getApplicationContext(), CreationPrestationActivity.class);
                startActivity(myEnCours);
            }
        });

        //region (gestion de la taille de texte)

        txtSize = getIntent().getFloatExtra("TXT_SIZE", 0);
        // Zoom buttons are wired only when ZOOM is active; otherwise txtSize keeps whatever the
        // extra or the resource default gives.
        if (isZoom){
            // 35 and 26 are the only values zoomPlus puts in TXT_SIZE, so either one means this
            // instance was launched zoomed: hide plus, show minus.
            if (txtSize>0 && (txtSize==35 || txtSize==26))
            {
                btnimg_zoomPlus.setVisibility(View.GONE);
                btnimg_zoomMoin.setVisibility(View.VISIBLE);
            }
            else
            {
                btnimg_zoomPlus.setVisibility(View.VISIBLE);
            }

            btnimg_zoomPlus.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    //Get instance of Vibrator from current Context
                    final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    vibrate();

                    Intent mList = new Intent(getApplicationContext(), ListMouvementsCourantsZoneActivity.class);
                    // petit ou normal écran : taille de texte réduite
                    final boolean isPetitEcran = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 1 || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 2;
                    mList.putExtra("TXT_SIZE",  isPetitEcran?26f:35f);
                    // Passing the keys lets the relaunched instance keep its expanded rows and
                    // scroll back to the last one.
                    mList.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(mList);
                }
            });

            btnimg_zoomMoin.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    //Get instance of Vibrator from current Context
                    final Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    vibrate();

                    // Relaunches without TXT_SIZE, so the new instance reads 0 and falls back to
                    // the resource default below.
                    Intent mList = new Intent(getApplicationContext(), ListMouvementsCourantsZoneActivity.class);
                    mList.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(mList);
                }
            });
        }

        // 0 means no extra was given (first launch or zoom out); the size then comes from the
        // dimen resource as a float.
        if (txtSize<=0){
            TypedValue outValue = new TypedValue();
            getResources().getValue(R.dimen.testdim_text_size_global_dynamique, outValue, true);
            txtSize = outValue.getFloat();
        }

        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, outValue, true);
        // The checkbox text size always comes from the resource and is not affected by zoom.
        txtSizeCB = outValue.getFloat();
        //endregion

        //region (check de l'heure)
        isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), true, null, SessionUserUtils.getListParamEcobm());
        //endregion

        //region (recuperation des motifs de pause, et affichage bouton annuler pause)
        int isSaisieHeurePause = getIntent().getIntExtra("IS_SAISIE_HEURE_PAUSE_ANNULLE", 0);

        // Stored in the session only when loadAll returns a list, otherwise the earlier list
        // stays.
        final List<MotifPause> motifs = motifPauseDao.loadAll();
        if(motifs != null) {
            SessionUserUtils.setListMotifPause(motifs);
        }
        //endregion

        // si mouv en cour affichage de la page du mouvement courant en cours (une ligne seulement celle en cour avec entête etc...)
        MouvementCourant lastMouvementCourantValidee = Utils.getMouvementCourantEnCours();
        // A clefBon of 0 counts as no movement in progress.
        if (lastMouvementCourantValidee!=null && lastMouvementCourantValidee.getClefBon()!=0)
        {
            SessionUserUtils.setEnCours(true);
            // Finishing before starting the in-progress screen keeps this list off the back stack;
            // onCreate still runs to its end afterwards.
            finish();
            Intent mList = new Intent(getApplicationContext(), MouvementsCourantsEnCoursActivity.class);
            mList.putExtra("clefBon", lastMouvementCourantValidee.getClefBon());
            startActivity(mList);
        }
        else
        {
            SessionUserUtils.setEnCours(false);
            // Movements are filtered by the connected driver's zone key.
            final List<MouvementCourant> listMouvements = Utils.getListMouvCourantZone(chauffeursConnectee.getClefZone()); // récuperation de la liste des mouvements de la zone

            String msgError = getString(R.string.txt_msg_probleme_scan);
            String message = getString(R.string.txt_msg_aucune_prestation);
            //On initialise le message selon l'état des paramètres et de la connexion
            if(SessionUserUtils.isMissingParameter()) {
                message = msgError;
            }else if (!SessionUserUtils.isConnected()) {
                message = getString(R.string.txt_msg_connexion_impossible);
            }

            // Login is forced when URL and port are set but the session is disconnected or no
            // driver key is known; a missing-parameter message also leads to login in the next
            // branch.
            if (SessionUserUtils.isMissingUrlOrPort()==false && (SessionUserUtils.isUserSessionDeconnect() || SessionUserUtils.getClefChauffeur() <= 0)) {
                startActivity(new Intent(this, ConnexionActivity.class));
            }
            else if(message.trim().equals(msgError)){
                startActivity(new Intent(this, ConnexionActivity.class));
            }
            else if (isPlannifParChauffeur && listMouvements.isEmpty()) {
                // With per-driver planning the empty case stays on this screen so the Affecter /
                // Autre switch remains reachable.
                txt_message.setText(getString(R.string.txt_msg_aucune_prestation_zone));
                txt_message.setVisibility(View.VISIBLE);
            }
            else if (!isPlannifParChauffeur && listMouvements.isEmpty()) {
                // Without per-driver planning an empty list opens a separate screen carrying the
                // chosen message.
                Intent intentMessage = new Intent(this, ViewPasMouvement.class);
                intentMessage.putExtra("ERROR_MSG", message);
                startActivity(intentMessage);
            }
            else {
                // The session truck key is reset to 0 before the list is shown.
                SessionUserUtils.setClefCamion(0);

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                int width = size.x; // width totale taille de la partie hors bar de navigation et barre d'alerte

                String cellsSeparator = "";
                Paint paint = new Paint();
                float characterWidth = paint.measureText("-");
                // Builds a dash row as wide as the screen: one dash per rounded dash width plus 1
                // pixel. For width 1080 and a dash measuring 4.0, the step is 5, giving 216
                // dashes.
                for (int i = 0; i < width; i += Math.round(characterWidth) + 1) {
                    cellsSeparator += "-";
                }

                // The adapter receives the DAOs, the TTS manager, the separator, both text sizes,
                // the screen width and the shared key list, so expanding a row in it updates the
                // list passed on by the zoom buttons.
                MouvementsCourantAdapter adapter = new MouvementsCourantAdapter(this,
                        isHttps, listMouvements, mouvCourantDao, detailsMouvDao, assoArticlesMouvDao, exutoireDao, textToSpeachManager, cellsSeparator, txtSize, txtSizeCB, width,clefBtnAfficheMoin,false);

                listMain.setDrawingCacheEnabled(false);
                listMain.setAdapter(adapter);

                //region (scroll à la position)
                if(clefBtnAfficheMoin.size()>0) {
                    // Récupération de la liste des clefs
                    List<Integer> clefs = new ArrayList<Integer>();
                    // Keys are collected in list order so that indexOf gives the row index.
                    // Example: keys [12, 40, 57] with last remembered key 40 gives position 1; a
                    // key no longer listed gives -1 and no scroll.
                    for(MouvementCourant clef : listMouvements){
                        clefs.add((int) clef.getClefBon());
                    }

                    //Recuperation de la position de l'élément recherché (dernier bouton afficher moin)
                    final int position = clefs.indexOf(clefBtnAfficheMoin.get(clefBtnAfficheMoin.size()-1));

                    //scroll à la position
                    if (position >= 0) listMain.smoothScrollToPosition(position);
                }
                //endregion
            }
        }

        //region (set l'heure maj)
        String infoMaj = SessionUserUtils.getInfosMiseAJour();
        //Si l'info de mise à jour est vide
        if(infoMaj == null || infoMaj.trim().isEmpty()== true) {
            // The "a" marker adds AM/PM text in the default locale next to a 24-hour HH. The value
            // is written only when empty, so the first time set is kept.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy a HH:mm:ss");
            String currentDateandTime = sdf.format(new Date());
            SessionUserUtils.setInfosMiseAJour(currentDateandTime);
        }
        //endregion

        //region (display hours)
        boolean hason = isExistMouvementEnCours();

        if(hason == false) {
            // The hour prompt is checked with false as its second argument and shown only when no
            // row in the table is flagged as in progress.
            boolean testHour = isSaisieHeureObligatoire(SessionUserUtils.getClefChauffeur(), false, null, SessionUserUtils.getListParamEcobm());

            if (testHour) {
                displayHours("0");


            }
        }

        //endregion
    }

    /**
     * The manager is always created in onCreate, so it is non-null here.
     */
    @Override
    public void onDestroy()
    {
        //close Text To Speach
        textToSpeachManager.shutDown();
        super.onDestroy();
    }

    /**
     * Runs a raw query on the MouvementCourant table for rows whose IsEnCours column equals 1 and
     * returns true when the first row exists; the cursor is closed before returning.
     */
    private boolean isExistMouvementEnCours(){
        String sql = MouvementCourantDao.Properties.IsEnCours.columnName + " = 1";
        Cursor cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(), sql, null, null, null, null);
        boolean hasMouv = (cursor!= null && cursor.moveToFirst());
        cursor.close();
        return hasMouv;
    }


}
