/*
 * Screen where a driver builds a new prestation by choosing, in cascade, a client, then a site
 * (chantier), then the operation, article, container type and disposal site (exutoire). Extra
 * containers are added through a popup and kept in a session list. Each spinner listener clears
 * the choices below it and then either calls refreshContent or refills the next list.
 * refreshContent shows each field as a spinner when there are several candidates and as a delayed
 * autocomplete field otherwise, and preselects the second entry of any two-entry list. When the
 * planning parameter is on, callUpdateData re-queries the matching current movements after each
 * change. On validation, verifChampsCreationPrestation must pass before savePrestation writes the
 * movement header, its detail and article rows and one pair per extra container, then raises the
 * driver's bon counter that getNumBon reads.
 */
package com.brirelin.mobile.ecobm.vues;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.MouvementsCourantAdapter;
import com.brirelin.mobile.ecobm.customView.AutocompleteDataDynamiqueAdapter;
import com.brirelin.mobile.ecobm.customView.BenneDataAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.customView.CustomImageSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.DelayAutoCompleteTextView;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.TourneePrestation;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.TTSManager;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activité permettant à l'utilisateur de créer lui-même une prestation.
 */
public class CreationPrestationActivity extends ActivityBase {

    /**
     * Request code sent with the runtime permission request made in onCreate. It lets a
     * permission-result callback tell this request apart from any other request the activity
     * makes.
     */
    private int REQUEST_CODE_PERMISSION = 1178;
    /**
     * Array checked by hasPermissions in onCreate. If even one entry is not granted, the whole
     * array is requested again in one call, so permissions already granted are asked for too.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /**
     * Adapters for the cascade spinners. Their data is swapped with updateData instead of creating
     * new adapters. The listeners and the exutoire lookups therefore always read positions from
     * the same adapter that the spinner shows.
     */
    CustomFontSpinnerAdapter<ClientPrestation> spinnerClientAdapter;
    CustomFontSpinnerAdapter<ChantierPrestation> spinnerChantierAdapter;
    CustomImageSpinnerAdapter<ArticlePrestation> spinnerArticleAdapter;
    CustomFontSpinnerAdapter<TypeContenantPrestation> spinnerTypeContenantAdapter;
    CustomFontSpinnerAdapter<Exutoire> spinnerExutoireAdapter;

    /**
     * DAO handles taken from the shared session in onCreate. The movement, detail, article-link
     * and driver DAOs are the ones savePrestation writes to. The movement, detail, article-link
     * and disposal-site DAOs are also handed to the movement adapter.
     */
    private ClientPrestationDao clientPrestationDao;
    private ChantierPrestationDao chantierPrestationDao;
    private ArticlePrestationDao articlePrestationDao;
    private TypeContenantPrestationDao typeContenantPrestationDao;
    private OperationPrestationDao operationPrestationDao;
    private TourneePrestationDao mTourneePrestationDao;
    private ExutoireDao exutoireDao;
    private MouvementCourantDao mouvementCourantDao;
    private DetailsMouvementDao detailsMouvementDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ChauffeursDao chauffeursDao;

    private Spinner spinnerClient, spinnerChantier, spinnerArticle, spinnerTypeContenant, spinnerOperation, spinnerExutoire, spinnerTournee;
    /**
     * Autocomplete fields shown in place of the matching spinner whenever refreshContent finds one
     * candidate or none. Their item-click listeners write into the same m...Selected fields as the
     * spinners.
     */
    private DelayAutoCompleteTextView delayAutocompleteArticle, delayAutocompleteTypeCont, delayAutocompleteExutoire;
    private ProgressBar progressBarArticle, progressBarTypeCont, progressBarExutoire;
    private AppCompatImageView imageViewArticle;
    private CustomFontTextView lblTournee, lblArticle, lblTypeContenant, lblOperation, lblGroupe, lblExutoire;
    private CustomFontCheckBox checkTournee;

    /**
     * Read from the application parameter of the same name. When true, savePrestation leaves
     * heureMouv empty, while heureMouvCourant still receives the current time as HH:mm.
     */
    private boolean isDesactiverHeureCreationMouv = false;
    /**
     * Read from the "choixCamion" parameter. When true and the driver has a chosen truck key above
     * 0, savePrestation uses that truck instead of the one looked up from the driver.
     */
    private boolean isChoixCamion = false;

    /**
     * Round chosen with checkTournee and spinnerTournee. Null means the movement is not attached
     * to a round, and savePrestation then writes 0 and "" for the parent round, the movement key
     * and the round number.
     */
    private TourneePrestation mTourneePrestationSelected = null;
    /**
     * Controls the list of current movements under the form. When false, listMouvRecyclerView
     * never gets an adapter and callUpdateData does nothing. This keeps the adapter field from
     * being used while it is still null.
     */
    private boolean isPlannifParChauffeur = false;

    /**
     * Created and initialised with the French locale in onCreate, passed to the movement adapter,
     * and shut down in onDestroy.
     */
    private TTSManager textToSpeachManager = null;

    private CustomFontButton btnValider, btnAnnuler;

    /**
     * Read from the "zoom" parameter. The zoom-plus and zoom-minus buttons get listeners and
     * visibility changes only when it is true.
     */
    private boolean isZoom = false;

    /**
     * Current choices of the main form. A null value or a zero key counts as "not chosen" in every
     * check of this class. Each spinner listener clears the fields that depend on its own choice
     * before rebuilding them.
     */
    private ClientPrestation mClientPrestationSelected = null;
    private ChantierPrestation mChantierPrestationSelected = null;
    private ArticlePrestation mArticlePrestationSelected = null;
    private TypeContenantPrestation mTypeContenantPrestationSelected = null;
    private OperationPrestation mOperationPrestationSelected = null;
    private Exutoire mExutoireSelected = null;

    private CustomFontButton btnAjoutContenant;

    /**
     * Choices made inside the add-container popup, kept apart from the main form so the popup
     * never changes it. initializeViewPopupContenant sets all three back to null before each
     * opening and on cancel.
     */
    private ArticlePrestation mArticlePrestationPopupSelected = null;
    private TypeContenantPrestation mTypeContenantPrestationPopupSelected = null;
    private OperationPrestation mOperationPrestationPopupSelected = null;

    /**
     * Operations loaded once in onCreate. Both the main operation spinner and the popup operation
     * spinner use this list, so their positions match.
     */
    private List<OperationPrestation> operationPrestationList;

    /**
     * Local reference to the session list of extra containers. The popup appends to it and writes
     * it back to the session. The adapter observer re-reads it after a removal or a move, so later
     * additions go into the current list.
     */
    private List<BenneData> listBenneDataCreationPrestationAct;

    private RecyclerView listBenneDataRecyclerView, listMouvRecyclerView;
    /**
     * Horizontal list of every container: the main selection first, then the extras.
     * updateAffichageContenant shows it only when there are at least two rows.
     */
    private BenneDataAdapter mBenneDataAdapter;

    /**
     * Keys received under "LIST_CLEF_MOIN_ACTIF", or an empty list when the extra is absent. They
     * are passed unchanged to the movement adapter and to the activity started by either zoom
     * button.
     */
    private ArrayList<Integer> clefBtnAfficheMoin;

    /**
     * Text size for the movement rows. It is the "TXT_SIZE" extra when that is above 0, otherwise
     * a float read from the dimension resource. txtSizeCB always comes from its own resource.
     */
    private float txtSize = 0f;
    private float txtSizeCB = 0f;

    private MouvementsCourantAdapter mouvementsCourantadapter;

    /**
     * Made visible when the filtered movement list is empty. callUpdateData hides it again when
     * results come back.
     */
    private CustomFontTextView lblAucunMouvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.ttl_creation_prestation));
        // The layout is inflated without a parent and added to mFrameLayout, so the form is placed
        // inside the inherited frame instead of replacing the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_creation_prestation, null);
        mFrameLayout.addView(view);

        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        // Marks the session as being inside prestation creation. Only btnAnnuler and the end of
        // savePrestation set the flag back to false.
        SessionUserUtils.setIsInCreationPrestation(true);

        // The request does not block. The rest of onCreate runs at once, whether or not the user
        // later grants the permissions.
        if(!hasPermissions(this, PERMISSIONS)){
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSION);
        }

        textToSpeachManager = new TTSManager();
        textToSpeachManager.setLocale(Locale.FRANCE);
        textToSpeachManager.init(this);

        clientPrestationDao = daoSession.getClientPrestationDao();
        chantierPrestationDao = daoSession.getChantierPrestationDao();
        articlePrestationDao = daoSession.getArticlePrestationDao();
        typeContenantPrestationDao = daoSession.getTypeContenantPrestationDao();
        operationPrestationDao = daoSession.getOperationPrestationDao();
        mTourneePrestationDao = daoSession.getTourneePrestationDao();
        exutoireDao = daoSession.getExutoireDao();
        mouvementCourantDao = daoSession.getMouvementCourantDao();
        detailsMouvementDao = daoSession.getDetailsMouvementDao();
        assoArticlesMouvDao = daoSession.getAssoArticlesMouvDao();
        chauffeursDao = daoSession.getChauffeursDao();

        // Every stored driver is visited and each one overwrites the previous value. The last row
        // loaded becomes chauffeursConnectee, and its key is stored in the session. With no rows,
        // chauffeursConnectee keeps the value it already had.
        for (Chauffeurs chauffeur : chauffeurDao.loadAll()) {
            chauffeursConnectee = chauffeur;
            SessionUserUtils.setClefChauffeur(chauffeursConnectee.getClefChauffeur());
        }

        isDesactiverHeureCreationMouv = Utils.getParamEcoBM("DesactiverHeureCreationMouv");
        isChoixCamion = Utils.getParamEcoBM("choixCamion");

        spinnerClient = (Spinner) findViewById(R.id.spinnerClient);
        spinnerChantier = (Spinner) findViewById(R.id.spinnerChantier);
        spinnerArticle = (Spinner) findViewById(R.id.spinnerArticle);
        spinnerTypeContenant = (Spinner) findViewById(R.id.spinnerTypeContenant);
        spinnerOperation = (Spinner) findViewById(R.id.spinnerOperation);
        spinnerExutoire = (Spinner) findViewById(R.id.spinnerExutoire);
        spinnerTournee = (Spinner) findViewById(R.id.spinnerTournee);

        lblTournee = (CustomFontTextView) findViewById(R.id.lblTournee);
        lblArticle = (CustomFontTextView) findViewById(R.id.lblArticle);
        lblTypeContenant = (CustomFontTextView) findViewById(R.id.lblTypeContenant);
        lblOperation = (CustomFontTextView) findViewById(R.id.lblOperation);
        lblGroupe = findViewById(R.id.lblGroupe);
        lblExutoire = findViewById(R.id.lblExutoire);

        checkTournee = (CustomFontCheckBox) findViewById(R.id.checkTournee);

        btnAjoutContenant = (CustomFontButton) findViewById(R.id.btnAjoutContenant);

        imageViewArticle = findViewById(R.id.imageViewArticle);
        delayAutocompleteArticle = findViewById(R.id.delayAutocompleteArticle);
        progressBarArticle = findViewById(R.id.progressBarArticle);

        delayAutocompleteTypeCont = findViewById(R.id.delayAutocompleteTypeCont);
        progressBarTypeCont = findViewById(R.id.progressBarTypeCont);

        delayAutocompleteExutoire = findViewById(R.id.delayAutocompleteExutoire);
        progressBarExutoire = findViewById(R.id.progressBarExutoire);

        // Suggestions start after three typed characters. The progress bar is the loading
        // indicator, and the dropdown is as wide as the screen in pixels. The two other
        // autocomplete fields are set up the same way.
        delayAutocompleteArticle.setThreshold(3);
        delayAutocompleteArticle.setActivity(this);
        delayAutocompleteArticle.setLoadingIndicator(progressBarArticle);
        delayAutocompleteArticle.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        // Every editor action hides the keyboard. Enter, Done and Next return true so the action
        // is consumed; any other action returns false and default handling goes on. The article
        // icon is hidden as soon as any action arrives.
        delayAutocompleteArticle.setOnEditorActionListener((v, actionId, event) -> {
            imageViewArticle.setVisibility(View.GONE);
            if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)){
                hideKeyboard(CreationPrestationActivity.this);
                return true;
            }
            hideKeyboard(CreationPrestationActivity.this);
            return false;
        });

        // Gaining focus starts a new search: the icon is hidden and the chosen article is cleared,
        // so an earlier pick never stays attached to newly typed text.
        delayAutocompleteArticle.setOnFocusChangeListener((focusOnAutoComplete, hasFocus) -> {
            Log.e("Ecobm", "hasFocus = " +hasFocus);
            if(hasFocus){
                imageViewArticle.setVisibility(View.GONE);
                mArticlePrestationSelected = null;
            }
        });

        delayAutocompleteArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Accepts the tap only when the adapter has results and the position lies between
                // 0 and count-1, so getItem is never called with an index outside the current
                // results.
                if (delayAutocompleteArticle.getAdapter().getCount() > 0 && position >= 0 && position <= delayAutocompleteArticle.getAdapter().getCount() - 1) {
                    // On r?cup?re l'objet s?lectionn? dans l'autocomplete
                    mArticlePrestationSelected = (ArticlePrestation) delayAutocompleteArticle.getAdapter().getItem(position);
                    String icoArticle = "";
                    // r?cup?ration de l'ic?ne li?e au nom de l'Article
                    if(!mArticlePrestationSelected.getLibelleIconDecheterie().equals("")){
                        // Drops the last four characters of the icon file name: for example
                        // "bois.png" becomes "bois". The result is then lowercased and looked up
                        // as a drawable resource of this package.
                        icoArticle = mArticlePrestationSelected.getLibelleIconDecheterie().substring(0, mArticlePrestationSelected.getLibelleIconDecheterie().length() - 4);
                    }

                    // When an icon name exists, the picked article is shown as an image, the typed
                    // text is cleared and focus is dropped. Without one, the selection is still
                    // kept and the image stays hidden.
                    if(!icoArticle.equals("")){
                        int id_name = getResources().getIdentifier(icoArticle.toLowerCase(), "drawable", getPackageName());
                        imageViewArticle.setImageResource(id_name);
                        imageViewArticle.setVisibility(View.VISIBLE);
                        delayAutocompleteArticle.setText("");
                        delayAutocompleteArticle.clearFocus();
                    }else{
                        imageViewArticle.setVisibility(View.GONE);
                    }

                }
            }
        });

        // The three autocomplete adapters differ only in their last argument: 0 for articles here,
        // 1 for container types and 2 for disposal sites below.
        AutocompleteDataDynamiqueAdapter autocompleteA = new AutocompleteDataDynamiqueAdapter(getApplicationContext(), this, 0);
        delayAutocompleteArticle.setAdapter(autocompleteA);

        delayAutocompleteTypeCont.setThreshold(3);
        delayAutocompleteTypeCont.setActivity(this);
        delayAutocompleteTypeCont.setLoadingIndicator(progressBarTypeCont);
        delayAutocompleteTypeCont.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        // Same keyboard handling as the article field, without the icon step.
        delayAutocompleteTypeCont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)){
                    hideKeyboard(CreationPrestationActivity.this);
                    return true;
                }

                hideKeyboard(CreationPrestationActivity.this);
                return false;
            }
        });

        delayAutocompleteTypeCont.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same bounds check as the article field. The picked container type becomes the
                // main selection directly; the disposal site is not changed.
                if (delayAutocompleteTypeCont.getAdapter().getCount() > 0 && position >= 0 && position <= delayAutocompleteTypeCont.getAdapter().getCount() - 1) {
                    // On r?cup?re l'objet s?lectionn? dans l'autocomplete
                    mTypeContenantPrestationSelected = (TypeContenantPrestation) delayAutocompleteTypeCont.getAdapter().getItem(position);
                }
            }
        });

        AutocompleteDataDynamiqueAdapter autocompleteTC = new AutocompleteDataDynamiqueAdapter(getApplicationContext(), this, 1);
        delayAutocompleteTypeCont.setAdapter(autocompleteTC);

        // Disposal-site autocomplete, set up like the two fields above.
        delayAutocompleteExutoire.setThreshold(3);
        delayAutocompleteExutoire.setActivity(this);
        delayAutocompleteExutoire.setLoadingIndicator(progressBarExutoire);
        delayAutocompleteExutoire.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        delayAutocompleteExutoire.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)){
                    hideKeyboard(CreationPrestationActivity.this);
                    return true;
                }

                hideKeyboard(CreationPrestationActivity.this);
                return false;
            }
        });

        delayAutocompleteExutoire.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same bounds check. The picked site becomes mExutoireSelected directly. Unlike
                // the spinner, this does not trigger callUpdateData.
                if (delayAutocompleteExutoire.getAdapter().getCount() > 0 && position >= 0 && position <= delayAutocompleteExutoire.getAdapter().getCount() - 1) {
                    // On r?cup?re l'objet s?lectionn? dans l'autocomplete
                    mExutoireSelected = (Exutoire) delayAutocompleteExutoire.getAdapter().getItem(position);
                }
            }
        });

        AutocompleteDataDynamiqueAdapter autocompleteExu = new AutocompleteDataDynamiqueAdapter(getApplicationContext(), this, 2);
        delayAutocompleteExutoire.setAdapter(autocompleteExu);

        // The extra-container list is reset in the session first, so containers left from an
        // earlier creation never carry over. The local field then holds whatever the session
        // returns after the reset.
        SessionUserUtils.setListBenneDataCreationPrestation(null);
        listBenneDataCreationPrestationAct = SessionUserUtils.getListBenneDataCreationPrestation();
        Log.e("Ecobm", "listBenneDataCreationPrestationAct on create = " +listBenneDataCreationPrestationAct);

        listBenneDataRecyclerView = findViewById(R.id.listBenneDataRecyclerView);
        // Built while no main selection exists yet, so the first list holds only what the session
        // returns. The default row from the main form appears later, through
        // updateAffichageContenant.
        mBenneDataAdapter = new BenneDataAdapter(this, this , createObjetBenneDataList(), true);

        // Most callbacks only log. Removals and moves re-read the session list into
        // listBenneDataCreationPrestationAct, so the popup appends to the list the adapter now
        // reflects.
        mBenneDataAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                Log.e("Ecobm", "registerAdapterDataObserver - onChanged");

            }


            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                Log.e("Ecobm", "registerAdapterDataObserver - onItemRangeChanged 1 ");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                Log.e("Ecobm", "registerAdapterDataObserver - onItemRangeChanged 2 ");
            }


            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                Log.e("Ecobm", "registerAdapterDataObserver - onItemRangeInserted");
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                Log.e("Ecobm", "registerAdapterDataObserver - onItemRangeRemoved");

                // Once one row or none is left, the grouped view no longer applies, and
                // updateAffichageContenant brings back the single spinners. Example: main row plus
                // one extra is 2 rows; removing the extra leaves 1, so the spinners come back.
                if(mBenneDataAdapter.getItemCount() <= 1){
                    listBenneDataCreationPrestationAct = SessionUserUtils.getListBenneDataCreationPrestation();
                    updateAffichageContenant();
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);

                // After a move the local reference is refreshed the same way, without changing the
                // display.
                listBenneDataCreationPrestationAct = SessionUserUtils.getListBenneDataCreationPrestation();

                Log.e("Ecobm", "registerAdapterDataObserver - onItemRangeMoved - mBenneDataAdapter.getItemCount() " + mBenneDataAdapter.getItemCount());
            }

            @Override
            public void onStateRestorationPolicyChanged() {
                super.onStateRestorationPolicyChanged();
            }
        });
        // Containers scroll horizontally, with a divider drawn between them.
        LinearLayoutManager layoutManagerHorizontal = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        listBenneDataRecyclerView.setAdapter(mBenneDataAdapter);

        listBenneDataRecyclerView.setLayoutManager(layoutManagerHorizontal);
        listBenneDataRecyclerView.setItemAnimator(new DefaultItemAnimator());
        listBenneDataRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));


        btnValider = findViewById(R.id.btnValider);
        btnAnnuler = findViewById(R.id.btnAnnuler);

        // The movement list is laid out vertically here. It only gets an adapter further down,
        // when the planning parameter is on.
        listMouvRecyclerView = findViewById(R.id.listMouvRecyclerView);
        listMouvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listMouvRecyclerView.setItemAnimator(new DefaultItemAnimator());

        lblAucunMouvMessage = findViewById(R.id.lblAucunMouvMessage);

        // The client list comes from Utils, and its first entry is selected directly. Unlike the
        // other lists, index 0 is used here, so mClientPrestationSelected is set before the site
        // list is built from its key.
        List<ClientPrestation> clientPrestationList = Utils.getListClientPrestation(this);
        spinnerClientAdapter = new CustomFontSpinnerAdapter<ClientPrestation>(this, clientPrestationList);
        spinnerClient.setAdapter(spinnerClientAdapter);

        if(clientPrestationList.size() > 0){
            spinnerClient.setSelection(0);
            mClientPrestationSelected = clientPrestationList.get(0);
        }

        // When there is no client, key 0 is passed and the site list is built for that key.
        List<ChantierPrestation> chantierPrestationList = Utils.getListChantierPrestationByClefClient(this, (mClientPrestationSelected != null ? mClientPrestationSelected.getClefClient() : 0));
        spinnerChantierAdapter = new CustomFontSpinnerAdapter<ChantierPrestation>(this, chantierPrestationList);
        spinnerChantier.setAdapter(spinnerChantierAdapter);

        // A two-entry list gets its second entry preselected. With any other size the spinner
        // stays on entry 0 and no site is chosen.
        if(chantierPrestationList.size() == 2){
            spinnerChantier.setSelection(1);
            mChantierPrestationSelected = chantierPrestationList.get(1);
        }

        // mOperationPrestationSelected is still null at this point, because the operation spinner
        // is set up further down. These first article, disposal and container queries all run with
        // a null operation.
        List<ArticlePrestation> articlePrestationList = Utils.getListArticlePrestationByCleChantier(this, mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0, mOperationPrestationSelected);
        spinnerArticleAdapter = new CustomImageSpinnerAdapter<ArticlePrestation>(this, articlePrestationList);
        spinnerArticle.setAdapter(spinnerArticleAdapter);

        if(articlePrestationList.size() == 2){
            spinnerArticle.setSelection(1);
            mArticlePrestationSelected = articlePrestationList.get(1);
        }

        List<Exutoire> exutoirePrestationList = Utils.getListExutoire(this, false, mOperationPrestationSelected);
        spinnerExutoireAdapter = new CustomFontSpinnerAdapter<Exutoire>(this, exutoirePrestationList);
        spinnerExutoire.setAdapter(spinnerExutoireAdapter);

        // Same two-entry rule for disposal sites. Otherwise entry 0 is shown and mExutoireSelected
        // stays null.
        if(!exutoirePrestationList.isEmpty() && exutoirePrestationList.size() == 2){
            spinnerExutoire.setSelection(1);
            mExutoireSelected = spinnerExutoireAdapter.getData().get(1);
        }else {
            spinnerExutoire.setSelection(0);
        }

        // Container types depend on the article and site chosen just above; each key is replaced
        // by 0 when nothing was chosen.
        List<TypeContenantPrestation> typeContenantPrestationList = Utils.getListTypeContenantPrestation(this,
                                                                                                        (mArticlePrestationSelected != null ? mArticlePrestationSelected.getClefArticle() : 0),
                                                                                                        mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0,
                                                                                                        mOperationPrestationSelected);
        spinnerTypeContenantAdapter = new CustomFontSpinnerAdapter<TypeContenantPrestation>(this, typeContenantPrestationList);
        spinnerTypeContenant.setAdapter(spinnerTypeContenantAdapter);

        if(typeContenantPrestationList.size() == 2){
            spinnerTypeContenant.setSelection(1);
            mTypeContenantPrestationSelected = typeContenantPrestationList.get(1);

            // A container whose clefBenneChantiers and clefExutoire are both positive carries its
            // own disposal site. That site is looked up in the spinner's data and selected. A
            // result below 0 means the site is not in the list, and the current disposal choice is
            // kept.
            if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() > 0){
                int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                if(posExutoire >= 0){
                    spinnerExutoire.setSelection(posExutoire);
                    mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                }
            }
        }

        // Client change: everything below the client is cleared and the movement list refreshed,
        // then the site list is refilled for the new client. Only a two-entry site list leads to
        // an automatic pick followed by refreshContent; otherwise the site spinner waits for the
        // user.
        spinnerClient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Ecobm", "spinnerClient.setOnItemSelectedListener - call");

                mClientPrestationSelected = (ClientPrestation) spinnerClient.getSelectedItem();
                mChantierPrestationSelected = null;
                mArticlePrestationSelected = null;
                mTypeContenantPrestationSelected = null;
                mExutoireSelected = null;

                callUpdateData();

                if(mClientPrestationSelected != null && mClientPrestationSelected.getClefClient() > 0 ) {
                    List<ChantierPrestation> chantierPrestationList = Utils.getListChantierPrestationByClefClient(CreationPrestationActivity.this, mClientPrestationSelected.getClefClient());
                    Log.e("Ecobm", "spinnerClient.setOnItemSelectedListener - chantierPrestationList.size = " +chantierPrestationList.size());
                    spinnerChantierAdapter.updateData(chantierPrestationList);
                    // mChantierPrestationSelected was set to null just above, so this test comes
                    // down to the list having exactly two entries.
                    if (chantierPrestationList.size() == 2 && (mChantierPrestationSelected == null || (mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() == 0))) {
                        mChantierPrestationSelected = chantierPrestationList.get(1);
                        spinnerChantier.setSelection(1);
                        refreshContent();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Site change clears the article, container and disposal site. refreshContent runs only
        // for a site with a positive key, and it rebuilds those three fields for that site.
        spinnerChantier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Ecobm", "spinnerChantier.setOnItemSelectedListener - call");

                mChantierPrestationSelected = (ChantierPrestation) spinnerChantier.getSelectedItem();
                mArticlePrestationSelected = null;
                mTypeContenantPrestationSelected = null;
                mExutoireSelected = null;

                callUpdateData();

                if(mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() > 0 ) {

                    refreshContent();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerArticle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.e("Ecobm", "spinnerArticle.setOnItemSelectedListener - call");

                mArticlePrestationSelected = (ArticlePrestation) spinnerArticle.getSelectedItem();
                mTypeContenantPrestationSelected = null;
                // The disposal site is kept from the spinner while the spinner is visible. In
                // autocomplete mode it is cleared instead.
                mExutoireSelected = spinnerExutoire.getVisibility() == View.VISIBLE ? (Exutoire) spinnerExutoire.getSelectedItem() : null;

                callUpdateData();

                if(mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() > 0 ) {
                    // With an article chosen, the container list is filtered by article, site and
                    // current operation. The adapter's data is replaced, so the exutoire lookups
                    // below read the new list.
                    List<TypeContenantPrestation> typeContenantPrestationList = Utils.getListTypeContenantPrestation(CreationPrestationActivity.this, mArticlePrestationSelected.getClefArticle(), mChantierPrestationSelected.getClefChantier(), mOperationPrestationSelected);
                    Log.e("Ecobm", "spinnerArticle.setOnItemSelectedListener - listTypeContenantPrestation.size = " +typeContenantPrestationList.size());
                    spinnerTypeContenantAdapter.updateData(typeContenantPrestationList);
                    // && is evaluated before ||. Index 1 is picked when the list has exactly two
                    // entries and no container is chosen, or when the chosen container has
                    // clefBenneChantiers 0. The container was set to null just above, so only the
                    // first case can apply here.
                    if (typeContenantPrestationList.size() == 2 && mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0)) {
                        spinnerTypeContenant.setSelection(1);
                        mTypeContenantPrestationSelected = typeContenantPrestationList.get(1);

                        // The same own-disposal-site rule as at startup, using clefExutoire
                        // different from 0.
                        if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() != 0){
                            int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                            if(posExutoire >= 0){
                                spinnerExutoire.setSelection(posExutoire);
                                mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                            }
                        }

                    }else{
                        spinnerTypeContenant.setSelection(0);
                    }
                }else{
                    // Without an article, the container list is rebuilt with article and site keys
                    // of 0 and entry 0 is shown.
                    spinnerTypeContenantAdapter.updateData(Utils.getListTypeContenantPrestation(CreationPrestationActivity.this, 0, 0, mOperationPrestationSelected));
                    spinnerTypeContenant.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTypeContenant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.e("Ecobm", "spinnerTypeContenant.setOnItemSelectedListener - call");
                // Container change refreshes the movement list first, then follows the container's
                // own disposal site when it has one. Moving the disposal spinner can in turn fire
                // its listener, which refreshes the list again with the new site.
                mTypeContenantPrestationSelected = (TypeContenantPrestation) spinnerTypeContenant.getSelectedItem();

                callUpdateData();

                if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() != 0){
                    int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                    if(posExutoire >= 0){
                        spinnerExutoire.setSelection(posExutoire);
                        mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Operations are loaded once. The first selection is the position Utils returns for
        // operation key 2, or entry 0 when that call gives -1.
        operationPrestationList = Utils.getListOperationPrestation();
        CustomFontSpinnerAdapter<OperationPrestation> customOperationAdapter = new CustomFontSpinnerAdapter<OperationPrestation>(this, operationPrestationList);
        spinnerOperation.setAdapter(customOperationAdapter);

        int posOp = Utils.isOperationExistInList(2l);
        if(posOp == -1){
            spinnerOperation.setSelection(0);
        }else{
            spinnerOperation.setSelection(posOp);
        }

        spinnerOperation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any operation with a positive key clears the article, container and disposal
                // site. The label reads lblContenant for an operation that works on a container in
                // place or has key 2, and lblTypeContenant otherwise. refreshContent then rebuilds
                // the lists for the new operation, and only after that is the movement list
                // refreshed.
                mOperationPrestationSelected = (OperationPrestation)spinnerOperation.getSelectedItem();
                if(mOperationPrestationSelected.getClefOperation() > 0){
                    mArticlePrestationSelected = null;
                    mTypeContenantPrestationSelected = null;
                    mExutoireSelected = null;

                    if(!mOperationPrestationSelected.getIsOperationSurBenneEnPlace() && mOperationPrestationSelected.getClefOperation() != 2l){
                        lblTypeContenant.setText(getString(R.string.lblTypeContenant));
                    }else{
                        lblTypeContenant.setText(getString(R.string.lblContenant));
                    }
                }

                refreshContent();

                callUpdateData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerExutoire.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A disposal-site change only updates the choice and re-filters the movement list;
                // nothing below it depends on the site.
                mExutoireSelected = (Exutoire) spinnerExutoire.getSelectedItem();
                callUpdateData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The round checkbox is made visible only when at least one round is stored.
        List<TourneePrestation> tourneePrestationList = mTourneePrestationDao.loadAll();
        if(!tourneePrestationList.isEmpty() && tourneePrestationList.size() > 0){
            checkTournee.setVisibility(View.VISIBLE);
        }

        checkTournee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unchecking hides the round spinner and detaches the movement from any round.
                // Checking shows the spinner and preselects the first round in the list.
                if(!checkTournee.isChecked()){
                    lblTournee.setVisibility(View.GONE);
                    spinnerTournee.setVisibility(View.GONE);
                    mTourneePrestationSelected = null;
                }else{
                    lblTournee.setVisibility(View.VISIBLE);
                    spinnerTournee.setVisibility(View.VISIBLE);
                    mTourneePrestationSelected = tourneePrestationList.get(0);
                }
            }
        });

        // The round spinner uses the same list as the checkbox. Picking a round replaces the one
        // preselected by the checkbox.
        CustomFontSpinnerAdapter<TourneePrestation> customTourneesAdapter = new CustomFontSpinnerAdapter<TourneePrestation>(this, tourneePrestationList);
        spinnerTournee.setAdapter(customTourneesAdapter);
        spinnerTournee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mTourneePrestationSelected = (TourneePrestation)spinnerTournee.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A missing extra becomes an empty list, so the adapter and the zoom intents always get a
        // non-null list.
        clefBtnAfficheMoin = getIntent().getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF");
        if(clefBtnAfficheMoin == null){
            clefBtnAfficheMoin = new ArrayList<>();
        }

        txtSize = getIntent().getFloatExtra("TXT_SIZE", 0f);
        isZoom = Utils.getParamEcoBM("zoom");
        if(isZoom){

            // 35 and 26 are the two sizes the zoom-plus button sends. When one of them arrives,
            // only zoom-minus is shown; any other value shows zoom-plus.
            if(txtSize > 0f && (txtSize == 35 || txtSize == 26)){
                btnimg_zoomPlus.setVisibility(View.GONE);
                btnimg_zoomMoin.setVisibility(View.VISIBLE);
            }else{
                btnimg_zoomPlus.setVisibility(View.VISIBLE);
            }

            btnimg_zoomPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    Intent intent = new Intent(CreationPrestationActivity.this, CreationPrestationActivity.class);
                    // Screens that are neither small nor normal get 35, small and normal screens
                    // get 26. The activity then starts itself again with that size and the same
                    // key list.
                    intent.putExtra("TXT_SIZE", (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_SMALL &&
                            ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_NORMAL) ? 35f : 26f);
                    intent.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(intent);
                }
            });

            btnimg_zoomMoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrate();
                    // Zoom-minus opens ListMouvementsCourantsAutreActivity with only the key list,
                    // so no text size is passed on.
                    Intent intent = new Intent(CreationPrestationActivity.this, ListMouvementsCourantsAutreActivity.class);
                    intent.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    startActivity(intent);
                }
            });
        }

        // When the intent gave no usable size, the size falls back to the dimension resource, read
        // as a float value.
        if (txtSize <= 0f) {
            TypedValue typedValueTxtView = new TypedValue();
            getResources().getValue(R.dimen.testdim_text_size_global_dynamique, typedValueTxtView, true);
            txtSize = typedValueTxtView.getFloat();
        }

        TypedValue typedValueTxtViewCB = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, typedValueTxtViewCB, true);
        txtSizeCB = typedValueTxtViewCB.getFloat();

        isPlannifParChauffeur = Utils.getParamEcoBM("planifParChauffeur");

        if(isPlannifParChauffeur) {

            // First query with every filter at 0 or "", before any selection listener has changed
            // the filters.
            List<MouvementCourant> mouvementCourantCreationPrestationList = Utils.getListMouvCourantCreationPrestation(0,0,"", 0,0,0, 0);

            // The truck key in the session is reset to 0 while the planning list is shown.
            SessionUserUtils.setClefCamion(0);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);

            // Builds a row of dashes about as wide as the screen for the adapter. The step is the
            // rounded dash width plus one pixel. Example: a width of 1080 and a dash measuring 4.4
            // give a step of 5, so 216 dashes.
            int width = size.x;
            Paint p = new Paint();
            float strokeWidth = p.measureText("-");
            String stroke = "";

            for (int i = 0; i < width; i+=(Math.round(strokeWidth)+1)) {
                stroke+="-";
            }

            // The adapter gets the movements, the DAOs it needs, the speech manager, the dash row,
            // both text sizes, the screen width and the key list. Its last argument is false.
            mouvementsCourantadapter = new MouvementsCourantAdapter(this, isHttps,
                    mouvementCourantCreationPrestationList,
                    mouvementCourantDao,
                    detailsMouvementDao,
                    assoArticlesMouvDao,
                    exutoireDao,
                    textToSpeachManager,
                    stroke,
                    txtSize,
                    txtSizeCB,
                    width,
                    clefBtnAfficheMoin,
                    false);

            listMouvRecyclerView.setDrawingCacheEnabled(false);
            listMouvRecyclerView.setAdapter(mouvementsCourantadapter);

            // Only the empty case is handled here; otherwise the label is not touched.
            // callUpdateData later switches it both ways.
            if (mouvementCourantCreationPrestationList.isEmpty() || (mouvementCourantCreationPrestationList.isEmpty() && mouvementCourantCreationPrestationList.size() == 0)) {
                lblAucunMouvMessage.setVisibility(View.VISIBLE);
            }
        }

        btnAjoutContenant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the popup first checks that the main form is complete; see
                // showPopupAjoutContenant.
                showPopupAjoutContenant();
            }
        });

        btnAnnuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sets the in-creation flag to false and calls refreshActivity. The
                // extra-container list in the session is not touched here.
                SessionUserUtils.setIsInCreationPrestation(false);
                refreshActivity();
            }
        });

        btnValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is made unclickable before validation so a second tap cannot start a
                // second save. It is enabled again only when validation fails. After a successful
                // save it stays disabled, and savePrestation ends with refreshData(true).
                btnValider.setFocusable(false);
                btnValider.setClickable(false);

                if(verifChampsCreationPrestation()){
                    Toast.makeText(CreationPrestationActivity.this, getString(R.string.txt_creation_en_cours), Toast.LENGTH_LONG).show();
                    savePrestation();
                }else{
                    btnValider.setFocusable(true);
                    btnValider.setClickable(true);
                }
            }
        });

        // Runs after every listener is attached. updateAffichageContenant chooses between the
        // single spinners and the container list, then refreshContent clears the dependent choices
        // and picks spinner or autocomplete for each field.
        hideKeyboard(CreationPrestationActivity.this);
        updateAffichageContenant();

        refreshContent();
    }

    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * skips the loop and gives true, and so does an empty array.
     */
    public static boolean hasPermissions(Context context, String... permissions){
        if (context != null && permissions != null) {
            for (String permission: permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * M?thode pour v?rifier si l'utilisateur a bien indiquer toutes les donn?es obligatoire afin de cr?er une prestation.
     * @return Si les donn?es obligatoires ont bien ?t? saisie ou s?lectionner alors "return true", sinon "return false".
     */
    private boolean verifChampsCreationPrestation() {

        Date dateDebutMthode = new Date();
        Log.e("Ecobm", "verifChampsCreationPrestation Debut = " + dateDebutMthode.toString());

        // Every field is checked even after a failure, so the user gets one toast for each missing
        // field. A container passes when clefBenneChantiers or clefTypeContenant is non-zero. The
        // disposal site is judged by its mobile key, the same key that savePrestation stores.
        boolean isOk = true;
        if(mClientPrestationSelected == null || (mClientPrestationSelected != null && mClientPrestationSelected.getClefClient() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurClient), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        if(mChantierPrestationSelected == null || (mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurChantier), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        if(mArticlePrestationSelected == null || (mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurArticle), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        if(mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0l && mTypeContenantPrestationSelected.getClefTypeContenant() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurTypeContenant), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        if(mOperationPrestationSelected == null || (mOperationPrestationSelected != null && mOperationPrestationSelected.getClefOperation() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurOperation), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        if(mExutoireSelected == null || (mExutoireSelected != null && mExutoireSelected.getClefExutoireMobile() == 0l)) {
            Toast.makeText(this, getResources().getString(R.string.erreurExutoire), Toast.LENGTH_LONG).show();
            isOk = false;
        }

        // The end time and the elapsed milliseconds are logged, like in the other timed methods.
        Date dateFinMthode = new Date();
        Log.e("Ecobm", "verifChampsCreationPrestation Fin = " + dateFinMthode.toString());
        Log.e("Ecobm", "verifChampsCreationPrestation Dur\u00e9e = " + (dateFinMthode.getTime() - dateDebutMthode.getTime()));

        return isOk;
    }

    /**
     * M?thode pour cr?er et enregistrer la prestation que l'utilisateur viens de cr?er.
     */
    private void savePrestation() {
        Date dateDebutMthode = new Date();
        Log.e("Ecobm", "savePrestation Debut = " + dateDebutMthode.toString());

        Date currentDate = new Date();
        // MMyy gives four digits, the month followed by the last two digits of the year. The same
        // text is stored in moisAnnee, which getLastPrestation filters on.
        SimpleDateFormat sdfMoisAnnee = new SimpleDateFormat("MMyy");
        SimpleDateFormat sdfHeure = new SimpleDateFormat("HH:mm");

        // Header row of the new movement. Most fields get neutral values such as 0, "" or false.
        // The meaningful ones come from the chosen client, site, disposal site, container,
        // operation, round and truck. The record is marked as a prestation and as in progress,
        // with both transfer flags false.
        MouvementCourant mouvementCourantPrestation = new MouvementCourant();
        mouvementCourantPrestation.setClefChauffeur(chauffeursConnectee.getClefChauffeur());
        mouvementCourantPrestation.setDateMouv(currentDate);
        mouvementCourantPrestation.setClefBon(0l);
        // getNumBon runs before the counter is raised, so it uses the stored count plus one.
        mouvementCourantPrestation.setNumBon(getNumBon(currentDate));

        // Operation type 3 is also the value passed to Utils.insertLog once the save is done.
        mouvementCourantPrestation.setClefTypeOperation(3);
        mouvementCourantPrestation.setNomClient(mClientPrestationSelected.getNomClient());
        mouvementCourantPrestation.setIsClientTrackDechet(mClientPrestationSelected.getIsTrackDechet());
        mouvementCourantPrestation.setHeureMouv(isDesactiverHeureCreationMouv ? "" : sdfHeure.format(currentDate));
        mouvementCourantPrestation.setClefClient(mClientPrestationSelected.getClefClient());

        Camion camion = null;
        // The truck is the driver's chosen truck when the choice parameter is on and that key is
        // positive. Otherwise it is the truck Utils returns for the driver. A null truck leads to
        // key 0, collecte selective false and an empty plate below.
        if(isChoixCamion) {
            if (chauffeursConnectee.getClefChoixCamion() > 0) {
                camion = Utils.getCamionByClef(chauffeursConnectee.getClefChoixCamion());
            } else {
                camion = Utils.getClefCamion(chauffeursConnectee);
            }
        }else{
            camion = Utils.getClefCamion(chauffeursConnectee);
        }

        mouvementCourantPrestation.setClefCamion(camion != null ? camion.getClefCamion() : 0l);
        mouvementCourantPrestation.setClefCamionRemorque(0l);
        mouvementCourantPrestation.setIsPrestationTerminee(false);
        mouvementCourantPrestation.setIsTransfertServeur(false);
        mouvementCourantPrestation.setHeureMouvCourant(sdfHeure.format(currentDate));
        mouvementCourantPrestation.setIsEnCours(true);
        mouvementCourantPrestation.setPositionPlanning(0l);
        mouvementCourantPrestation.setAdresse1Exutoire(mExutoireSelected.getAdresse1ExutoireMobile());
        mouvementCourantPrestation.setAdresse2Exutoire(mExutoireSelected.getAdresse2ExutoireMobile());
        mouvementCourantPrestation.setAdresse3Exutoire(mExutoireSelected.getAdresse3ExutoireMobile());
        mouvementCourantPrestation.setClefExutoire(mExutoireSelected.getClefExutoireMobile());
        mouvementCourantPrestation.setIsCollecteSelective(camion != null ? camion.getIsCollecteSelective() : false);
        mouvementCourantPrestation.setIsGroupeBenne(false);
        mouvementCourantPrestation.setCpExutoire(mExutoireSelected.getCpExutoireMobile());
        mouvementCourantPrestation.setNomExutoire(mExutoireSelected.getNomExutoireMobile());
        mouvementCourantPrestation.setVilleExutoire(mExutoireSelected.getVilleExutoireMobile());
        mouvementCourantPrestation.setClefBonRemorque(0);
        mouvementCourantPrestation.setPositionRemorque(0);
        mouvementCourantPrestation.setIsBordureBottomDisable(false);
        mouvementCourantPrestation.setInfoMouvCourant("");
        mouvementCourantPrestation.setInfoSuppCourant("");
        mouvementCourantPrestation.setInfoFactCourant("");
        mouvementCourantPrestation.setInfoChantiers("");
        mouvementCourantPrestation.setNumChantier(mChantierPrestationSelected.getNumChantier());
        mouvementCourantPrestation.setNumChantier2("");
        mouvementCourantPrestation.setChantiersAdresse1("");
        mouvementCourantPrestation.setChantiersAdresse2("");
        mouvementCourantPrestation.setChantiersAdresse3("");
        mouvementCourantPrestation.setClefZoneChantier(0);
        mouvementCourantPrestation.setChantiersCP("");
        mouvementCourantPrestation.setChantiersVille(mChantierPrestationSelected.getVilleChantier());
        mouvementCourantPrestation.setChantiersTel("");
        mouvementCourantPrestation.setResponsableChantier("");
        mouvementCourantPrestation.setDateDebutTmsp(0l);
        mouvementCourantPrestation.setClefParking(0);
        mouvementCourantPrestation.setNumParking("");
        mouvementCourantPrestation.setIsImportant(false);
        mouvementCourantPrestation.setIsBsddExist(false);
        mouvementCourantPrestation.setClefBenneChantiers(mTypeContenantPrestationSelected != null ? mTypeContenantPrestationSelected.getClefBenneChantiers() : 0l);
        mouvementCourantPrestation.setMailBSDDClient("");
        mouvementCourantPrestation.setMailBSDDChantier("");
        mouvementCourantPrestation.setClefSiteBon(0l);
        mouvementCourantPrestation.setNomSiteBon("");
        mouvementCourantPrestation.setAdresse1SiteBon("");
        mouvementCourantPrestation.setAdresse2SiteBon("");
        mouvementCourantPrestation.setAdresse3SiteBon("");
        mouvementCourantPrestation.setCpSiteBon("");
        mouvementCourantPrestation.setVilleSiteBon("");
        mouvementCourantPrestation.setPaysSiteBon("");
        mouvementCourantPrestation.setSignePar("");
        mouvementCourantPrestation.setClefDernierChauffeur(0);
        mouvementCourantPrestation.setMatriculeNomPrenomDernierChauffeur("");
        mouvementCourantPrestation.setClefChantier(mChantierPrestationSelected.getClefChantier());
        mouvementCourantPrestation.setMoisAnnee(sdfMoisAnnee.format(currentDate));
        mouvementCourantPrestation.setIsPrestation(true);
        mouvementCourantPrestation.setIsPrestationTransfertServer(false);
        mouvementCourantPrestation.setLibelleNC("");
        mouvementCourantPrestation.setClefParkingMobile(0);
        mouvementCourantPrestation.setChantiersComplementAdresse1("");
        mouvementCourantPrestation.setChantiersComplementAdresse2("");
        mouvementCourantPrestation.setTelDernierChauffeur("");
        mouvementCourantPrestation.setCoordonneX(0.0);
        mouvementCourantPrestation.setCoordonneY(0.0);
        mouvementCourantPrestation.setClefPeriode(0);
        mouvementCourantPrestation.setNumParcCamion("");
        mouvementCourantPrestation.setImmatriculationCamion(camion != null && camion.getImmatriculation() != null ? camion.getImmatriculation() : "");
        mouvementCourantPrestation.setCodeTrackDechet("");
        mouvementCourantPrestation.setIsCodeTrackDechetSend(false);
        mouvementCourantPrestation.setIsTauxRemplissageModifier(false);
        mouvementCourantPrestation.setQteUnitaire(0);
        mouvementCourantPrestation.setIsCompactageRealisation(false);
        // clefTournee is set to 0 here. A chosen round goes into clefTourneeParent,
        // clefMouvCourant and numTournee instead. The detail and article rows below copy
        // getClefTournee(), so they carry 0 too.
        mouvementCourantPrestation.setClefTournee(0);
        if(mTourneePrestationSelected != null){
            mouvementCourantPrestation.setClefTourneeParent((int)mTourneePrestationSelected.getClefTournee());
            mouvementCourantPrestation.setClefMouvCourant((int)mTourneePrestationSelected.getClefMouvementCourant());
            mouvementCourantPrestation.setNumTournee(mTourneePrestationSelected.getDescription());
        }else{
            mouvementCourantPrestation.setClefTourneeParent(0);
            mouvementCourantPrestation.setClefMouvCourant(0l);
            mouvementCourantPrestation.setNumTournee("");
        }
        mouvementCourantPrestation.setIsTourneeDemarrer(false);
        mouvementCourantPrestation.setMontantFact(0.0);
        mouvementCourantPrestation.setNombrePhotoEtSignature(0);
        mouvementCourantPrestation.setListClefBenneCompactage("");
        mouvementCourantPrestation.setPositionTournee(0);
        // Container-number editing is locked only for a compaction operation while the
        // isSynchroTpsReelNumBenne parameter is on.
        mouvementCourantPrestation.setIsNumBenneEditionBloque(mOperationPrestationSelected.getIsCompactageOperation() && Utils.getParamEcoBM("isSynchroTpsReelNumBenne"));
        mouvementCourantPrestation.setIsTransfertNumBenneEditionBloque(false);
        mouvementCourantPrestation.setIsBonCompactage(false);
        mouvementCourantPrestation.setNumBenneDepMouv("");
        mouvementCourantPrestation.setNumBenneRetMouv("");
        mouvementCourantPrestation.setClefNumBenneDepMouv(0);
        mouvementCourantPrestation.setClefNumBenneRetMouv(0);

        // The first write returns the row id, which becomes clefBon. The record is then written
        // again so that clefBon is stored on it too. Every detail and article row below points
        // back to the header through this clefBon.
        long clefBon = mouvementCourantDao.insertOrReplace(mouvementCourantPrestation);
        mouvementCourantPrestation.setClefBon(clefBon);
        mouvementCourantDao.insertOrReplace(mouvementCourantPrestation);

        // Detail row for the main container and operation, with quantity 0. It copies the
        // container's unit-based flag, cubage, keys, code and unit, plus the operation's
        // compaction, in-place and supplementary flags.
        DetailsMouvement detailsMouvement = new DetailsMouvement();
        detailsMouvement.setQteContenant(0);
        detailsMouvement.setIsUnitaire(mTypeContenantPrestationSelected.getIsUnitaire());
        detailsMouvement.setClefCubageBenne(mTypeContenantPrestationSelected.getClefCubageBenne());
        detailsMouvement.setCubageBenne(mTypeContenantPrestationSelected.getCubage());
        detailsMouvement.setClefBenneChantiers(mTypeContenantPrestationSelected.getClefBenneChantiers());
        detailsMouvement.setClefTypeContenant(mTypeContenantPrestationSelected.getClefTypeContenant());
        detailsMouvement.setNomTypeContenant(mTypeContenantPrestationSelected.getTypeBenne());
        detailsMouvement.setCodeBennes(mTypeContenantPrestationSelected.getCode());
        detailsMouvement.setClefTypeBenne(mTypeContenantPrestationSelected.getClefTypeBenne());
        detailsMouvement.setTypeBenne(mTypeContenantPrestationSelected.getTypeBenne());
        detailsMouvement.setClefBenne(mTypeContenantPrestationSelected.getClefBenne());
        detailsMouvement.setClefBenneAPoser(0l);
        detailsMouvement.setInfoBenneChantier("");
        detailsMouvement.setClefBon(clefBon);
        detailsMouvement.setCodeBennesDeposer("");
        detailsMouvement.setNumBenneDeposer("");
        detailsMouvement.setNumBenneRetirer("");
        detailsMouvement.setOperation(mOperationPrestationSelected.getClefOperation());
        detailsMouvement.setLibelleOperation(mOperationPrestationSelected.getLibelleOperation());
        detailsMouvement.setIsGroupeArticle(false);
        detailsMouvement.setClefTypeEtatBenneRetiree(0);
        detailsMouvement.setClefTypeEtatBenneDeposee(0);
        detailsMouvement.setUnite(mTypeContenantPrestationSelected.getUnite());
        detailsMouvement.setIsCompactage(mOperationPrestationSelected.getIsCompactageOperation());
        detailsMouvement.setIsOperationSurBenneEnPlace(mOperationPrestationSelected.getIsOperationSurBenneEnPlace());
        detailsMouvement.setIsOperationSupp(mOperationPrestationSelected.getIsOperationSupp());
        detailsMouvement.setClefTournee(mouvementCourantPrestation.getClefTournee());
        detailsMouvement.setIsFichePrestationParPage(false);
        detailsMouvement.setIsNewBenne(false);

        detailsMouvementDao.insert(detailsMouvement);

        // Article row for the main article, tied to the same bon, container and disposal site. The
        // planned quantity is "0", the tariff 0.0 and the code empty.
        AssoArticlesMouv assoArticlesMouv = new AssoArticlesMouv();
        assoArticlesMouv.setQtePrevisionnelle("0");
        assoArticlesMouv.setClefArticle(mArticlePrestationSelected.getClefArticle());
        assoArticlesMouv.setTarifArticle(0.0);
        assoArticlesMouv.setCodeArticle("");
        assoArticlesMouv.setLibelleArticle(mArticlePrestationSelected.getLibelleArticle());
        assoArticlesMouv.setLibelleUnite("");
        assoArticlesMouv.setClefBon(clefBon);
        assoArticlesMouv.setClefBenneChantier(mTypeContenantPrestationSelected.getClefBenneChantiers());
        assoArticlesMouv.setClefTypeCont(mTypeContenantPrestationSelected.getClefTypeContenant());
        assoArticlesMouv.setClefMouvCourant(mouvementCourantPrestation.getClefMouvCourant());
        assoArticlesMouv.setClefExutoire(mExutoireSelected.getClefExutoireMobile());
        assoArticlesMouv.setNomExutoire(mExutoireSelected.getNomExutoireMobile());
        assoArticlesMouv.setAdresse1Exutoire(mExutoireSelected.getAdresse1ExutoireMobile());
        assoArticlesMouv.setAdresse2Exutoire(mExutoireSelected.getAdresse2ExutoireMobile());
        assoArticlesMouv.setAdresse3Exutoire(mExutoireSelected.getAdresse3ExutoireMobile());
        assoArticlesMouv.setCpExutoire(mExutoireSelected.getCpExutoireMobile());
        assoArticlesMouv.setVilleExutoire(mExutoireSelected.getVilleExutoireMobile());
        assoArticlesMouv.setClefTournee(mouvementCourantPrestation.getClefTournee());
        assoArticlesMouv.setIsNewArtBenne(false);
        assoArticlesMouv.setNumBSDDTrackdechets("");

        assoArticlesMouvDao.insert(assoArticlesMouv);

        // Each extra container from the popup adds one detail row and one article row under the
        // same bon. Each pair uses that container's own article, container type and operation, but
        // the main form's disposal site. These detail rows get an empty unit, and the in-place and
        // supplementary flags are not set on them.
        List<BenneData> listBenneData = SessionUserUtils.getListBenneDataCreationPrestation();

        Log.e("Ecobm", "savePrestation listBenneData = " +listBenneData);

        if(!listBenneData.isEmpty() && listBenneData.size() > 0){
            for (int i=0; i < listBenneData.size(); i++){

                DetailsMouvement detailsMouvementBenne = new DetailsMouvement();
                detailsMouvementBenne.setQteContenant(0);
                detailsMouvementBenne.setIsUnitaire(listBenneData.get(i).getTypeContenantPrestation().getIsUnitaire());
                detailsMouvementBenne.setClefCubageBenne(listBenneData.get(i).getTypeContenantPrestation().getClefCubageBenne());
                detailsMouvementBenne.setCubageBenne(listBenneData.get(i).getTypeContenantPrestation().getCubage());
                detailsMouvementBenne.setClefBenneChantiers(listBenneData.get(i).getTypeContenantPrestation().getClefBenneChantiers());
                detailsMouvementBenne.setClefTypeContenant(listBenneData.get(i).getTypeContenantPrestation().getClefTypeContenant());
                detailsMouvementBenne.setNomTypeContenant(listBenneData.get(i).getTypeContenantPrestation().getTypeBenne());
                detailsMouvementBenne.setCodeBennes(listBenneData.get(i).getTypeContenantPrestation().getCode());
                detailsMouvementBenne.setClefTypeBenne(listBenneData.get(i).getTypeContenantPrestation().getClefTypeBenne());
                detailsMouvementBenne.setTypeBenne(listBenneData.get(i).getTypeContenantPrestation().getTypeBenne());
                detailsMouvementBenne.setClefBenne(listBenneData.get(i).getTypeContenantPrestation().getClefBenne());
                detailsMouvementBenne.setClefBenneAPoser(0l);
                detailsMouvementBenne.setInfoBenneChantier("");
                detailsMouvementBenne.setClefBon(clefBon);
                detailsMouvementBenne.setCodeBennesDeposer("");
                detailsMouvementBenne.setNumBenneDeposer("");
                detailsMouvementBenne.setNumBenneRetirer("");
                detailsMouvementBenne.setOperation(listBenneData.get(i).getOperationPrestation().getClefOperation());
                detailsMouvementBenne.setLibelleOperation(listBenneData.get(i).getOperationPrestation().getLibelleOperation());
                detailsMouvementBenne.setIsGroupeArticle(false);
                detailsMouvementBenne.setClefTypeEtatBenneRetiree(0);
                detailsMouvementBenne.setClefTypeEtatBenneDeposee(0);
                detailsMouvementBenne.setUnite("");
                detailsMouvementBenne.setIsCompactage(listBenneData.get(i).getOperationPrestation().getIsCompactageOperation());
                detailsMouvementBenne.setClefTournee(mouvementCourantPrestation.getClefTournee());
                detailsMouvementBenne.setIsFichePrestationParPage(false);
                detailsMouvementBenne.setIsNewBenne(false);

                detailsMouvementDao.insert(detailsMouvementBenne);

                AssoArticlesMouv assoArticlesMouvBenne = new AssoArticlesMouv();
                assoArticlesMouvBenne.setQtePrevisionnelle("0");
                assoArticlesMouvBenne.setClefArticle(listBenneData.get(i).getArticlePrestation().getClefArticle());
                assoArticlesMouvBenne.setTarifArticle(0.0);
                assoArticlesMouvBenne.setCodeArticle("");
                assoArticlesMouvBenne.setLibelleArticle(listBenneData.get(i).getArticlePrestation().getLibelleArticle());
                assoArticlesMouvBenne.setLibelleUnite("");
                assoArticlesMouvBenne.setClefBon(clefBon);
                assoArticlesMouvBenne.setClefBenneChantier(listBenneData.get(i).getTypeContenantPrestation().getClefBenneChantiers());
                assoArticlesMouvBenne.setClefTypeCont(listBenneData.get(i).getTypeContenantPrestation().getClefTypeContenant());
                assoArticlesMouvBenne.setClefMouvCourant(mouvementCourantPrestation.getClefMouvCourant());
                assoArticlesMouvBenne.setClefExutoire(mExutoireSelected.getClefExutoireMobile());
                assoArticlesMouvBenne.setNomExutoire(mExutoireSelected.getNomExutoireMobile());
                assoArticlesMouvBenne.setAdresse1Exutoire(mExutoireSelected.getAdresse1ExutoireMobile());
                assoArticlesMouvBenne.setAdresse2Exutoire(mExutoireSelected.getAdresse2ExutoireMobile());
                assoArticlesMouvBenne.setAdresse3Exutoire(mExutoireSelected.getAdresse3ExutoireMobile());
                assoArticlesMouvBenne.setCpExutoire(mExutoireSelected.getCpExutoireMobile());
                assoArticlesMouvBenne.setVilleExutoire(mExutoireSelected.getVilleExutoireMobile());
                assoArticlesMouvBenne.setClefTournee(mouvementCourantPrestation.getClefTournee());
                assoArticlesMouvBenne.setIsNewArtBenne(false);

                assoArticlesMouvDao.insert(assoArticlesMouvBenne);
            }
        }

        Date dateFinMthode = new Date();
        Log.e("Ecobm", "savePrestation Fin = " + dateFinMthode.toString());
        Log.e("Ecobm", "savePrestation Dur\u00e9e = " + (dateFinMthode.getTime() - dateDebutMthode.getTime()));

        // The counter is raised only after all rows are written. Example: a count of 41 gave the
        // bon suffix 0042 above; it is now stored as 42, so the next creation gives 0043.
        updateNombreBonPrestationChauffeur();

        // Writes a log entry for the new bon with operation type 3, the main container key (or 0)
        // and a true flag.
        Utils.insertLog(CreationPrestationActivity.this, 0l, clefBon, (mTypeContenantPrestationSelected != null ? mTypeContenantPrestationSelected.getClefBenneChantiers() : 0), 3, true);

        // Creation state is cleared last: the flag goes to false, the extra-container list is
        // reset, and refreshData(true) reloads the screen.
        SessionUserUtils.setIsInCreationPrestation(false);
        SessionUserUtils.setListBenneDataCreationPrestation(null);

        refreshData(true);
    }

    /**
     * M?thode pour cr?er le num?ro de bon qui sera ?crit sur le mouvement courant prestation.
     * @param currentDate : Date de la prestation en cours de cr?ation.
     * @return Retourne le num?ro de bon construit avec le code du chauffeur, le mois/ann?e et le nombre de bons du chauffeur + 1.
     */
    private String getNumBon(Date currentDate) {

        Date dateDebutMthode = new Date();
        Log.e("Ecobm", "getNumBon Debut = " + dateDebutMthode.toString());

        SimpleDateFormat sdfMoisAnnee = new SimpleDateFormat("MMyy");
        // Joins "BM", the driver's code, the month and year as MMyy, and the count plus one padded
        // to four digits. A count of 41 gives "0042"; a count of 9999 gives "10000", because %04d
        // only pads and never cuts.
        String ret = "BM" + chauffeursConnectee.getCodeEDC2() + sdfMoisAnnee.format(currentDate) +String.format("%04d",(chauffeursConnectee.getNbrBonEcoBM()+1));

        Log.e("Ecobm", "creation prestation - numBon = " +ret);

        Date dateFinMthode = new Date();
        Log.e("Ecobm", "getNumBon Fin = " + dateFinMthode.toString());
        Log.e("Ecobm", "getNumBon Dur\u00e9e = " + (dateFinMthode.getTime() - dateDebutMthode.getTime()));

        return ret;
    }

    /**
     * M?thode pour r?cup?rer le dernier mouvement courant prestation cr?? pour le mois de la date donn?e.
     * @param dateCurrent : Date du mois -> "MMyy" qui servira de clause WHERE.
     * @return retourne un objet de type MouvementCourant si la requ?te renvoi des donn?es, sinon elle retourne null.
     */
    private MouvementCourant getLastPrestation(Date dateCurrent) {

        MouvementCourant ret = null;

        SimpleDateFormat sdfMoisAnnee = new SimpleDateFormat("MMyy");

        // Filters on moisAnnee being equal to the MMyy text of the date and sorts by id, newest
        // first. The limit "1" means at most one row comes back.
        String requette = MouvementCourantDao.Properties.MoisAnnee.columnName +" = '" +sdfMoisAnnee.format(dateCurrent)+"'";
        String order = MouvementCourantDao.Properties.Id.columnName +" DESC";
        Cursor c = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(),
                requette, null,
                null, null, order, "1");

        // The long in the first column is used as the key passed to load. With no matching row the
        // result stays null.
        if (c != null && c.moveToFirst()) {
            ret = mouvementCourantDao.load(c.getLong(0));
        }

        c.close();

        return ret;
    }

    /**
     * M?thode pour faire +1 sur le nombre_bon de l'ecobm prestation, qui servira ? g?n?rer le num?ro de bon du mouvement courant prestation.
     */
    private void updateNombreBonPrestationChauffeur() {

        // The raised count is written with insertOrReplace so it survives the screen. getNumBon
        // reads the in-memory value, so the next creation in this session also sees the new count.
        Date dateDebutMthode = new Date();
        Log.e("Ecobm", "updateNombreBonPrestationChauffeur Debut = " + dateDebutMthode.toString());
        // on ajoute 1 au nombre de bon du chauffeur
        chauffeursConnectee.setNbrBonEcoBM(chauffeursConnectee.getNbrBonEcoBM()+1);
        // on enregistre le chauffeur connecter
        chauffeursDao.insertOrReplace(chauffeursConnectee);
        // on r?atribue le nouveau nombre de bon sur l'objet du chauffeur connecter
        chauffeursConnectee.setNbrBonEcoBM(chauffeursConnectee.getNbrBonEcoBM());

        Date dateFinMthode = new Date();
        Log.e("Ecobm", "updateNombreBonPrestationChauffeur Fin = " + dateFinMthode.toString());
        Log.e("Ecobm", "updateNombreBonPrestationChauffeur Dur\u00e9e = " + (dateFinMthode.getTime() - dateDebutMthode.getTime()));
    }

    @Override
    public void onDestroy() {
        //Close the Text to Speech Library
        textToSpeachManager.shutDown();
        // The speech manager is shut down before the inherited onDestroy runs.
        super.onDestroy();
    }

    /**
     * M?thode pour actualiser la liste des mouvements courants en cours de cr?ations.
     */
    private void callUpdateData() {
        // Each chosen field adds its key, or 0 (and "" for the site number) when it is missing or
        // not positive. The container filter uses clefBenneChantiers, and the disposal site's long
        // mobile key is cast to int for the query.
        if(isPlannifParChauffeur) {

            int _ClefClient = 0;
            if(mClientPrestationSelected != null && mClientPrestationSelected.getClefClient() > 0){
                _ClefClient = mClientPrestationSelected.getClefClient();
            }

            int _ClefChantier = 0;
            String _NumChantier = "";
            if(mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() > 0){
                _ClefChantier = mChantierPrestationSelected.getClefChantier();
                _NumChantier = mChantierPrestationSelected.getNumChantier();
            }

            int _ClefArticle = 0;
            if(mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() > 0){
                _ClefArticle = mArticlePrestationSelected.getClefArticle();
            }

            int _ClefTypeContenant = 0;
            if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0){
                _ClefTypeContenant = mTypeContenantPrestationSelected.getClefBenneChantiers();
            }

            int _ClefOpeation = 0;
            if(mOperationPrestationSelected != null && mOperationPrestationSelected.getClefOperation() > 0){
                _ClefOpeation = mOperationPrestationSelected.getClefOperation();
            }

            int _ClefExutoire = 0;
            if(mExutoireSelected != null && mExutoireSelected.getClefExutoireMobile()>0){
                _ClefExutoire = (int)mExutoireSelected.getClefExutoireMobile();
            }

            List<MouvementCourant> mouvementCourantCreationPrestationList = Utils.getListMouvCourantCreationPrestation(
                    _ClefClient,
                    _ClefChantier,
                    _NumChantier,
                    _ClefArticle,
                    _ClefTypeContenant,
                    _ClefOpeation,
                    _ClefExutoire);

            // The existing adapter gets the new list. The empty-list label is then set to match
            // the result, shown when empty and hidden otherwise.
            mouvementsCourantadapter.updateData(mouvementCourantCreationPrestationList);

            if (mouvementCourantCreationPrestationList.isEmpty() || (mouvementCourantCreationPrestationList.isEmpty() && mouvementCourantCreationPrestationList.size() == 0)) {
                lblAucunMouvMessage.setVisibility(View.VISIBLE);
            } else {
                lblAucunMouvMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * M?thode pour afficher la popup pour ajouter un contenant sur la prestation que l'on est en train de cr?er.
     */
    private void showPopupAjoutContenant() {

        try {
            boolean isChampsVide = false;
            // The flag becomes true only when client, site, article, container
            // (clefBenneChantiers) and operation all have positive keys. The disposal site is not
            // needed to open the popup.
            if(mClientPrestationSelected != null && mClientPrestationSelected.getClefClient() > 0 && mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() > 0 && mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() > 0 && mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mOperationPrestationSelected != null && mOperationPrestationSelected.getClefOperation() > 0){
                    isChampsVide = true;
            }

            // Each missing field gets its own toast and the popup is not shown. The operation
            // toast appears only when the operation is null, not when its key is 0.
            if(!isChampsVide){
                if (mClientPrestationSelected == null || (mClientPrestationSelected != null && mClientPrestationSelected.getClefClient() == 0l)) {
                    Toast.makeText(this, getResources().getString(R.string.erreurClient), Toast.LENGTH_LONG).show();
                }

                if (mChantierPrestationSelected == null || (mChantierPrestationSelected != null && mChantierPrestationSelected.getClefChantier() == 0l)) {
                    Toast.makeText(this, getResources().getString(R.string.erreurChantier), Toast.LENGTH_LONG).show();
                }

                if (mArticlePrestationSelected == null || (mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() == 0l)) {
                    Toast.makeText(this, getResources().getString(R.string.erreurArticle), Toast.LENGTH_LONG).show();
                }

                if (mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0l)) {
                    Toast.makeText(this, getResources().getString(R.string.erreurTypeContenant), Toast.LENGTH_LONG).show();
                }

                if (mOperationPrestationSelected == null) {
                    Toast.makeText(this, getResources().getString(R.string.erreurOperation), Toast.LENGTH_LONG).show();
                }

                return;
            }

            // Popup choices are reset before the views are built, so
            // mOperationPrestationPopupSelected is null when the article list below is first
            // queried.
            initializeViewPopupContenant();

            LayoutInflater factory = LayoutInflater.from(this);
            final View textEntryView = factory.inflate(R.layout.layout_popup_ajout_contenant, null);

            // Article
            Spinner spinnerPopupArticle = (Spinner) textEntryView.findViewById(R.id.spinnerPopupArticle);
            // Popup articles are read for the main form's site, with the popup operation, which is
            // still null at this moment.
            CustomImageSpinnerAdapter<ArticlePrestation> articlePrestationCustomImgSpinner = new CustomImageSpinnerAdapter<ArticlePrestation>(this, Utils.getListArticlePrestationByCleChantier(this, (mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0), mOperationPrestationPopupSelected));
            spinnerPopupArticle.setAdapter(articlePrestationCustomImgSpinner);

            // TC
            final Spinner spinnerPopupTC = (Spinner) textEntryView.findViewById(R.id.spinnerPopupTC);

            // Operation
            CustomFontTextView lblOperation = (CustomFontTextView) textEntryView.findViewById(R.id.lblOperation);
            lblOperation.setVisibility(View.VISIBLE);

            Spinner spinnerPopupOperation = (Spinner) textEntryView.findViewById(R.id.spinnerPopupOperation);
            // The popup operation spinner uses the same operation list as the main form, and is
            // made visible with its label.
            CustomFontSpinnerAdapter<OperationPrestation> customOperationAdapterPopup = new CustomFontSpinnerAdapter<OperationPrestation>(this, operationPrestationList);
            spinnerPopupOperation.setAdapter(customOperationAdapterPopup);
            spinnerPopupOperation.setVisibility(View.VISIBLE);

            spinnerPopupArticle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking an article replaces the container adapter with one filtered by that
                    // article, the main site and the popup operation chosen so far. Changing the
                    // operation later does not rebuild either list.
                    mArticlePrestationPopupSelected = (ArticlePrestation) parent.getItemAtPosition(position);

                    CustomFontSpinnerAdapter<TypeContenantPrestation> typeContenantPrestationCustomSpinner = new CustomFontSpinnerAdapter<TypeContenantPrestation>(CreationPrestationActivity.this, Utils.getListTypeContenantPrestation(CreationPrestationActivity.this, mArticlePrestationPopupSelected.getClefArticle(), mChantierPrestationSelected.getClefChantier(), mOperationPrestationPopupSelected));
                    spinnerPopupTC.setAdapter(typeContenantPrestationCustomSpinner);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerPopupTC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mTypeContenantPrestationPopupSelected = (TypeContenantPrestation) parent.getItemAtPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerPopupOperation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mOperationPrestationPopupSelected = (OperationPrestation) parent.getItemAtPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            CustomFontPopupDialog.Builder dialog = new CustomFontPopupDialog.Builder(this);

            // On d?finit le titre :
            dialog.setTitle(getString(R.string.lbl_ajout_contenant))
                    // On intialise la vue avec notre layout cr?? :
                    .setContentView(textEntryView)
                    // On d?finit le bouton positif :
                    .setPositiveButton(getString(R.string.txt_valider), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            // All three popup choices must have non-zero keys, and the container
                            // is checked only through clefBenneChantiers. If one is missing, the
                            // dialog stays open and each missing choice gets its toast.
                            if(mArticlePrestationPopupSelected != null && mArticlePrestationPopupSelected.getClefArticle() != 0l && mTypeContenantPrestationPopupSelected != null && mTypeContenantPrestationPopupSelected.getClefBenneChantiers() != 0l && mOperationPrestationPopupSelected != null && mOperationPrestationPopupSelected.getClefOperation() != 0l){

                                BenneData benneData = new BenneData();
                                benneData.setArticlePrestation(mArticlePrestationPopupSelected);
                                benneData.setTypeContenantPrestation(mTypeContenantPrestationPopupSelected);
                                benneData.setOperationPrestation(mOperationPrestationPopupSelected);

                                // The new container is added to the local list, the list is
                                // written back to the session and the display is refreshed.
                                // Together with the main row this makes at least two rows, which
                                // switches to the grouped view.
                                listBenneDataCreationPrestationAct.add(benneData);

                                SessionUserUtils.setListBenneDataCreationPrestation(listBenneDataCreationPrestationAct);

                                updateAffichageContenant();

                                dialog.dismiss();
                            }else{
                                if(mArticlePrestationPopupSelected == null || (mArticlePrestationPopupSelected != null && mArticlePrestationPopupSelected.getClefArticle() == 0l)) {
                                    Toast.makeText(CreationPrestationActivity.this, getResources().getString(R.string.erreurArticle), Toast.LENGTH_LONG).show();
                                }

                                if(mTypeContenantPrestationPopupSelected == null || (mTypeContenantPrestationPopupSelected != null && mTypeContenantPrestationPopupSelected.getClefBenneChantiers() == 0l && mTypeContenantPrestationPopupSelected.getClefTypeContenant() == 0l)) {
                                    Toast.makeText(CreationPrestationActivity.this, getResources().getString(R.string.erreurTypeContenant), Toast.LENGTH_LONG).show();
                                }

                                if(mOperationPrestationPopupSelected == null) {
                                    Toast.makeText(CreationPrestationActivity.this, getResources().getString(R.string.erreurOperation), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    })
                    // On d?finit le bouton n?gatif :
                    .setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel forgets the popup choices before closing, so the next opening
                            // starts empty.
                            initializeViewPopupContenant();
                            dialog.dismiss();
                        }
                    });

            dialog.create().show();
        }catch(Exception e){
            // Any exception while building or showing the popup is printed, and the screen stays
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * M?thode pour afficher les bon TC de la liste ajout? par l'utilisateur.
     */
    public void updateAffichageContenant(){

        // With two or more rows, the article, container and operation selectors are hidden and the
        // horizontal list with its group label is shown. One row or none brings the single
        // selectors back. The disposal-site field is not touched here.
        List<BenneData> list = createObjetBenneDataList();
        mBenneDataAdapter.updateData(list);

        if(!list.isEmpty() && list.size() > 1){
            lblArticle.setVisibility(View.GONE);
            lblTypeContenant.setVisibility(View.GONE);
            lblOperation.setVisibility(View.GONE);
            spinnerArticle.setVisibility(View.GONE);
            spinnerTypeContenant.setVisibility(View.GONE);
            spinnerOperation.setVisibility(View.GONE);

            lblGroupe.setVisibility(View.VISIBLE);
            listBenneDataRecyclerView.setVisibility(View.VISIBLE);
        }else {
            listBenneDataRecyclerView.setVisibility(View.GONE);
            lblGroupe.setVisibility(View.GONE);
            lblArticle.setVisibility(View.VISIBLE);
            lblTypeContenant.setVisibility(View.VISIBLE);
            lblOperation.setVisibility(View.VISIBLE);
            spinnerArticle.setVisibility(View.VISIBLE);
            spinnerTypeContenant.setVisibility(View.VISIBLE);
            spinnerOperation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * M?thode pour cr?er une liste de BenneData afin de l'afficher dans un recyclerview
     * @return Retourne une liste de BennedData
     */
    public List<BenneData> createObjetBenneDataList(){

        List<BenneData> ret = new ArrayList<>();

        // The main form adds a first row only when article, container and operation all have
        // positive keys. The session's extra containers follow in their stored order. Example: a
        // complete main form plus two popup additions gives three rows.
        if(mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() > 0 && mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mOperationPrestationSelected != null && mOperationPrestationSelected.getClefOperation() > 0){
            BenneData benneData = new BenneData();
            benneData.setArticlePrestation(mArticlePrestationSelected);
            benneData.setTypeContenantPrestation(mTypeContenantPrestationSelected);
            benneData.setOperationPrestation(mOperationPrestationSelected);
            ret.add(benneData);

            Log.e("Ecobm", "createObjetBenneDataList - benneData default = " +benneData);
        }

        Log.e("Ecobm", "createObjetBenneDataList - SessionUserUtils.getListBenneDataCreationPrestation() = " +SessionUserUtils.getListBenneDataCreationPrestation());

        ret.addAll(SessionUserUtils.getListBenneDataCreationPrestation());

        Log.e("Ecobm", "createObjetBenneDataList - ret = " +ret);
        return ret;
    }

    /**
     * M?thode pour r?initialiser la popup d'ajout de contenant.
     */
    public void initializeViewPopupContenant() {
        mArticlePrestationPopupSelected = null;
        mTypeContenantPrestationPopupSelected = null;
        mOperationPrestationPopupSelected = null;
    }

    /**
     * M?thode pour mettre ? jour l'affichage des spinners ou autocompl?te quand on les remplits automatiquement.
     */
    private void refreshContent(){

        // Dependent choices and typed texts are cleared first, so everything below is rebuilt from
        // the client, site and operation alone.
        mArticlePrestationSelected = null;
        mTypeContenantPrestationSelected = null;
        mExutoireSelected = null;

        delayAutocompleteArticle.setText("");
        delayAutocompleteTypeCont.setText("");
        delayAutocompleteExutoire.setText("");

        // An operation that works on a container in place, or has key 2, forces spinners for
        // disposal site, article and container, even when a list has one entry or none.
        boolean isOperationSurBenne = false;
        if(mOperationPrestationSelected != null && mOperationPrestationSelected.getClefOperation() > 0 && (mOperationPrestationSelected.getIsOperationSurBenneEnPlace() || mOperationPrestationSelected.getClefOperation() == 2l)){
            isOperationSurBenne = true;
        }

        List<Exutoire> exutoirePrestationList = Utils.getListExutoire(this, false,mOperationPrestationSelected);
        // && is evaluated before ||. The spinner is used when the list has more than one entry or
        // for such an operation; otherwise the autocomplete is shown. A two-entry list gets entry
        // 1 preselected, and any other size stays on entry 0 with no site chosen.
        if(!exutoirePrestationList.isEmpty() && exutoirePrestationList.size() > 1 || isOperationSurBenne){
            delayAutocompleteExutoire.setVisibility(View.GONE);
            spinnerExutoire.setVisibility(View.VISIBLE);
            spinnerExutoireAdapter.updateData(exutoirePrestationList);

            if(!exutoirePrestationList.isEmpty() && exutoirePrestationList.size() == 2){
                spinnerExutoire.setSelection(1);
                mExutoireSelected = spinnerExutoireAdapter.getData().get(1);
            }else {
                spinnerExutoire.setSelection(0);
            }
        }else {
            spinnerExutoire.setVisibility(View.GONE);
            delayAutocompleteExutoire.setVisibility(View.VISIBLE);
        }

        // Articles are read for the current site and operation; site key 0 is passed when no site
        // is chosen.
        List<ArticlePrestation> articlePrestationList = Utils.getListArticlePrestationByCleChantier(this, (mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0), mOperationPrestationSelected);

        if(!articlePrestationList.isEmpty() && articlePrestationList.size() > 1 || isOperationSurBenne){
            delayAutocompleteArticle.setVisibility(View.GONE);
            spinnerArticle.setVisibility(View.VISIBLE);
            spinnerArticleAdapter.updateData(articlePrestationList);

            // The article was cleared at the top, so a two-entry list always preselects its second
            // entry here. The container list is then built for that article.
            if(articlePrestationList.size() == 2 && (mArticlePrestationSelected == null || (mArticlePrestationSelected != null && mArticlePrestationSelected.getClefArticle() == 0))){
                spinnerArticle.setSelection(1);
                mArticlePrestationSelected = articlePrestationList.get(1);

                List<TypeContenantPrestation> typeContenantPrestationList = Utils.getListTypeContenantPrestation(this,
                        (mArticlePrestationSelected != null ? mArticlePrestationSelected.getClefArticle() : 0),
                        mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0,
                        mOperationPrestationSelected);

                if(!typeContenantPrestationList.isEmpty() && typeContenantPrestationList.size() > 1 || isOperationSurBenne){
                    delayAutocompleteTypeCont.setVisibility(View.GONE);
                    spinnerTypeContenant.setVisibility(View.VISIBLE);
                    spinnerTypeContenantAdapter.updateData(typeContenantPrestationList);

                    // The container was cleared at the top, so index 1 is picked only when the
                    // list has exactly two entries. That container's own disposal site is then
                    // followed, as in the listeners.
                    if(typeContenantPrestationList.size() == 2 && mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0)){
                        spinnerTypeContenant.setSelection(1);
                        mTypeContenantPrestationSelected = typeContenantPrestationList.get(1);

                        if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() != 0){
                            int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                            if(posExutoire >= 0){
                                spinnerExutoire.setSelection(posExutoire);
                                mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                            }
                        }
                    }else{
                        spinnerTypeContenant.setSelection(0);
                    }
                }else {
                    spinnerTypeContenant.setVisibility(View.GONE);
                    delayAutocompleteTypeCont.setVisibility(View.VISIBLE);
                }
            }else {
                // With more than two articles, entry 0 stays shown and no article is chosen. The
                // container list is therefore queried with article key 0.
                spinnerArticle.setSelection(0);

                List<TypeContenantPrestation> typeContenantPrestationList = Utils.getListTypeContenantPrestation(this,
                        (mArticlePrestationSelected != null ? mArticlePrestationSelected.getClefArticle() : 0),
                        mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0,
                        mOperationPrestationSelected);

                if(!typeContenantPrestationList.isEmpty() && typeContenantPrestationList.size() > 1 || isOperationSurBenne){
                    delayAutocompleteTypeCont.setVisibility(View.GONE);
                    spinnerTypeContenant.setVisibility(View.VISIBLE);
                    spinnerTypeContenantAdapter.updateData(typeContenantPrestationList);

                    if(typeContenantPrestationList.size() == 2 && mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0)){
                        spinnerTypeContenant.setSelection(1);
                        mTypeContenantPrestationSelected = typeContenantPrestationList.get(1);

                        if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() != 0){
                            int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                            if(posExutoire >= 0){
                                spinnerExutoire.setSelection(posExutoire);
                                mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                            }
                        }
                    }else{
                        spinnerTypeContenant.setSelection(0);
                    }
                }else {
                    spinnerTypeContenant.setVisibility(View.GONE);
                    delayAutocompleteTypeCont.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Article autocomplete branch. Here the container spinner is used only for more than
            // one entry; isOperationSurBenne is not taken into account for containers in this
            // branch.
            spinnerArticle.setVisibility(View.GONE);
            delayAutocompleteArticle.setVisibility(View.VISIBLE);

            List<TypeContenantPrestation> typeContenantPrestationList = Utils.getListTypeContenantPrestation(this,
                    (mArticlePrestationSelected != null ? mArticlePrestationSelected.getClefArticle() : 0),
                    mChantierPrestationSelected != null ? mChantierPrestationSelected.getClefChantier() : 0,
                    mOperationPrestationSelected);

            if(!typeContenantPrestationList.isEmpty() && typeContenantPrestationList.size() > 1){
                delayAutocompleteTypeCont.setVisibility(View.GONE);
                spinnerTypeContenant.setVisibility(View.VISIBLE);
                spinnerTypeContenantAdapter.updateData(typeContenantPrestationList);

                if(typeContenantPrestationList.size() == 2 && mTypeContenantPrestationSelected == null || (mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() == 0)) {
                    spinnerTypeContenant.setSelection(1);
                    mTypeContenantPrestationSelected = typeContenantPrestationList.get(1);

                    if(mTypeContenantPrestationSelected != null && mTypeContenantPrestationSelected.getClefBenneChantiers() > 0 && mTypeContenantPrestationSelected.getClefExutoire() != 0){
                        int posExutoire = Utils.getPositionExutoire(mTypeContenantPrestationSelected.getClefExutoire(), spinnerExutoireAdapter.getData());
                        if(posExutoire >= 0){
                            spinnerExutoire.setSelection(posExutoire);
                            mExutoireSelected = spinnerExutoireAdapter.getData().get(posExutoire);
                        }
                    }
                }else{
                    spinnerTypeContenant.setSelection(0);
                }
            }else {
                spinnerTypeContenant.setVisibility(View.GONE);
                delayAutocompleteTypeCont.setVisibility(View.VISIBLE);
            }
        }
    }
}
