/*
 * Walks the user through the article-sheet fields of one bon, one field per page, and saves each
 * answer to the local database as it is entered. onCreate reads the bon key from the launching
 * intent, gathers every FicheArticle row for that bon and its FicheArticleDetail rows into one
 * flat list, and wires Previous/Next buttons that move indexFicheAffiche through that list.
 * afficherFicheArticle rebuilds the page for the current index as a label plus an editor chosen by
 * field type (decimal or text box, checkbox, internal dropdown), bound to a BonFicheArticle record
 * written with insertOrReplace. A barcode button starts a scan, and onActivityResult puts the
 * decoded text into the box whose view id equals the page index current when the scan began.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.BonFicheArticle;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticle;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses daoSession, db, mFrameLayout, toolbar, txtv_titre_activity, vibrate and hideKeyboard from
 * ActivityBase, and calls super.onCreate before touching any of them.
 */
public class FicheArticleParPageActivity extends ActivityBase {

    /**
     * Key of the bon being filled, from the "clefBon" intent extra; 0, the default when the extra
     * is absent, skips every setup step guarded by clefBon > 0.
     */
    private long  clefBon                                    = 0;

    /**
     * Text size for the barcode buttons, set once in onCreate.
     */
    private float txtSizeCB;

    /**
     * Page index saved when a barcode button is pressed; the edit box on that page carries the
     * same number as its view id, so onActivityResult finds it with findViewById(champsCourantCB).
     */
    private int   champsCourantCB;
    /**
     * Text size for labels and edit boxes, set once in onCreate.
     */
    private float txtSize;


    // Layout principale des details
    private LinearLayout     llPrincipale;
    private RelativeLayout   layoutFicheArt;

    private BonFicheArticleDao   bonFicheArticleDao;
    private FicheArticleDetailDao    ficheArticleDetailDao;
    /**
     * Used by getListFicheArticleInterne to read the entries of a dropdown field.
     */
    private ListFicheArticleDao   listFicheArticledao;
    /**
     * Stays null unless the bon has sheets; onCreate creates it before getListFicheArticle appends
     * to it.
     */
    private List<FicheArticle> listFicheArticle;
    /**
     * Ordered list of every field page, created up front so the size and isEmpty checks in
     * onCreate and in both button handlers work even when nothing is loaded.
     */
    private List<FicheArticleDetail> listFicheArticleDetail = new ArrayList<FicheArticleDetail>();

    /**
     * Position in listFicheArticleDetail of the page on screen, from 0 to size-1; only the two
     * buttons change it.
     */
    private int indexFicheAffiche = 0;

    /**
     * On the first page Previous shows the cancel text and closes the screen; on the last page
     * Next shows the validate text and closes it.
     */
    CustomFontButton btnPrecedent,btnSuivant;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_fiche_article));
        View contentView = getLayoutInflater().inflate(R.layout.activity_fiche_article_par_page, null);
        mFrameLayout.addView(contentView);

        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        //RECUPERATION DE LA TAILLE DE LA POLICE
        TypedValue outValue = new TypedValue();
        // The resource's float value is taken as-is and later passed straight to setTextSize.
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique, outValue, true);
        txtSize = outValue.getFloat();

        //RECUPERATION DE LA TAILLE DE LA POLICE DES BOUTONS DE CB
        TypedValue outValue2 = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, outValue2, true);
        txtSizeCB = outValue2.getFloat();

        //INITIALISATION DES TABLES DE CHOIX
        ficheArticleDetailDao = daoSession.getFicheArticleDetailDao();
        bonFicheArticleDao = daoSession.getBonFicheArticleDao();
        listFicheArticledao = daoSession.getListFicheArticleDao();


        //RECUPERATION DES IDS ENVOYEES PAR L'ACTIVITE PRECEDENTE
        Intent intent = getIntent();
        // 0 when the extra is missing.
        clefBon = intent.getLongExtra("clefBon", 0);


        // Without a clefBon above 0, the buttons stay null, so afficherFicheArticle is not
        // called below.
        if(clefBon > 0) {

            // Publishes the current bon key to the session, narrowed from long to int.
            SessionUserUtils.setCurrentClefBon((int) clefBon);

            //ON RECUPERE LES LAYOUTS
            llPrincipale = (LinearLayout) findViewById(R.id.detailsFicheArticle);
            layoutFicheArt = (RelativeLayout)findViewById(R.id.idLayoutFicheArt);

            //LORSQU ON CLIQUE SUR LE LAYOUT LE CLAVIER EST MASQUE
            llPrincipale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityBase.hideKeyboard(FicheArticleParPageActivity.this);
                }
            });
            layoutFicheArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityBase.hideKeyboard(FicheArticleParPageActivity.this);
                }
            });

            //SI LE BON POSSEDE DES FICHES ARTICLES
            if(isFicheArticleExist(clefBon)){

                // getListFicheArticle appends to both lists, so they must exist before it runs.
                if(listFicheArticle == null){
                    listFicheArticle = new ArrayList<FicheArticle>();
                }

                if(listFicheArticleDetail == null){
                    listFicheArticleDetail = new ArrayList<FicheArticleDetail>();
                }

                //CHARGEMENT DES FICHES D ARTICLES APPARTENANT AU BON CHARGE
                getListFicheArticle(clefBon);
            }


            btnPrecedent = (CustomFontButton) findViewById(R.id.btnPrecedent);
            btnSuivant = (CustomFontButton) findViewById(R.id.btnSuivant);


            // The index is still 0 here, so Previous shows the cancel text; afficherFicheArticle
            // sets both labels again on every page it draws.
            if(indexFicheAffiche == 0){
                btnPrecedent.setText(getString(R.string.txt_annuler));
            }else if(indexFicheAffiche == (listFicheArticleDetail.size()-1)){
                btnSuivant.setText(getString(R.string.txt_valider));
            }

            Log.e("Ecobm", "listFicheArticleDetail.size() = "+listFicheArticleDetail.size());
            Log.e("Ecobm", "indexFicheAffiche = "+indexFicheAffiche);

            btnPrecedent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrate();
                    // With no pages loaded, either button simply closes the screen.
                    if(listFicheArticleDetail.isEmpty()){
                        finish();
                        return;
                    }

                    //ICI ON RECUPERE LA FICHE ARTICLE DETAIL
                    FicheArticleDetail ficheArt = listFicheArticleDetail.get(indexFicheAffiche);

                    //ON VERIFIT SI LES INFOS ONT ETE REMPLIT SI ON EST PAS SUR LA PREMIERE LIGNE
                    boolean isRemplit = true;
                    if(indexFicheAffiche != 0){
                        isRemplit = SessionUserUtils.isInfosFicheArticleRemplit();
                    }

                    //RECUPERATION DE LA FICHE BON ARTICLE
                    BonFicheArticle bonFArt = getBonFicheArticleByClef(ficheArt.getClefFicheArticle(), ficheArt.getClefBon());

                    //ON MEMORISE LE REMPLISSAGE DE LA VALEUR
                    SessionUserUtils.setInfosFicheArticleRemplit(bonFArt.getValeur() != null && !bonFArt.getValeur().trim().isEmpty() ? isRemplit && true : isRemplit && false);



                    Log.e("Ecobm", "SessionUserUtils.isInfosFicheArticleRemplit() = "+ SessionUserUtils.isInfosFicheArticleRemplit());


                    // On the first page Previous closes the activity instead of moving back.
                    if(indexFicheAffiche == 0){
                        finish();
                    }else{
                        // Moves back one page and rebuilds the screen for it.
                        indexFicheAffiche--;
                        afficherFicheArticle();
                    }

                }
            });


            btnSuivant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrate();
                    if(listFicheArticleDetail.isEmpty()){
                        finish();
                        return;
                    }

                    //ICI ON RECUPERE LA FICHE ARTICLE DETAIL
                    FicheArticleDetail ficheArt = listFicheArticleDetail.get(indexFicheAffiche);

                    //ON VERIFIT SI LES INFOS ONT ETE REMPLIT SI ON EST PAS SUR LA PREMIERE LIGNE
                    boolean isRemplit = true;
                    if(indexFicheAffiche != 0){
                        isRemplit = SessionUserUtils.isInfosFicheArticleRemplit();
                    }

                    //RECUPERATION DE LA FICHE BON ARTICLE
                    BonFicheArticle bonFArt = getBonFicheArticleByClef(ficheArt.getClefFicheArticle(), ficheArt.getClefBon());

                    //ON MEMORISE LE REMPLISSAGE DE LA VALEUR
                    SessionUserUtils.setInfosFicheArticleRemplit(bonFArt.getValeur() != null && !bonFArt.getValeur().trim().isEmpty() ? isRemplit && true : isRemplit && false);


                    Log.e("Ecobm", "SessionUserUtils.isInfosFicheArticleRemplit() = "+SessionUserUtils.isInfosFicheArticleRemplit());

                    // On the last page Next closes the activity instead of moving on.
                    if(indexFicheAffiche == (listFicheArticleDetail.size()-1)){
                        finish();
                    }else{
                        indexFicheAffiche++;
                        afficherFicheArticle();
                    }

                }
            });
        }


        // The first page is drawn only when pages were loaded; with clefBon 0 the buttons were
        // never looked up.
        if(clefBon > 0 && !listFicheArticleDetail.isEmpty()){
            afficherFicheArticle();
        }

    }

    /**
     * Queries the FicheArticle table for rows whose bon column equals clefBon, the key written as
     * a quoted literal in the where clause. Each row's first column is passed to load as its key.
     * Loaded sheets go to listFicheArticle, and their detail rows are appended to
     * listFicheArticleDetail in cursor order, so pages are grouped by sheet. Rows whose load
     * returns null are skipped.
     */
    private void getListFicheArticle(long clefBon) {

        FicheArticle ficheArticle;
        FicheArticleDao ficheArticleDao = ECOBMApplication.getInstance().getDaoSession().getFicheArticleDao();
        String clause = FicheArticleDao.Properties.ClefBon.columnName + "=" + "'" + clefBon + "'";//on forme la requete

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(ficheArticleDao.getTablename(), ficheArticleDao.getAllColumns(), clause, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                //ON CHARGE LA FICHE ARTICLE
                ficheArticle = ficheArticleDao.load(cursor.getLong(0));
                if (ficheArticle != null){
                    listFicheArticle.add(ficheArticle);

                    // Details are matched by the sheet's own bon and article keys.
                    listFicheArticleDetail.addAll(getDetailFicheArticleByClef(ficheArticle.getClefBon(), ficheArticle.getClefArticle()));
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**la fonction retourne une liste de fiche article detail qui appartienent à la fiche article**/
    private List<FicheArticleDetail> getDetailFicheArticleByClef(long clefBon, long clef) {

        // Empty, never null, when no row matches.
        List<FicheArticleDetail> retour = new ArrayList<FicheArticleDetail>();

        //Where clause constructy
        String clause = FicheArticleDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND " + FicheArticleDetailDao.Properties.ClefArticle.columnName + "=" + clef;

        Cursor cursor = db.query(ficheArticleDetailDao.getTablename(), ficheArticleDetailDao.getAllColumns(), clause, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                // The first column of each row is used as the key passed to load.
                retour.add(ficheArticleDetailDao.load(cursor.getLong(0)));
            } while(cursor.moveToNext());
        }
        cursor.close();

        return retour;

    }

    /**
     * Rebuilds the whole page for indexFicheAffiche. It loads or creates the BonFicheArticle of
     * the current field, builds a grid with the label and an editor for the field type, and swaps
     * that grid in for the previous page. The list must be non-empty and the index in range.
     */
    private void afficherFicheArticle(){

        //Nous avons 4 types de champs SAISISABLES de valeurs différentes
        //      1 : Decimal
        //      2 : Texte
        //      3 : Boolean
        //      4 : Liste interne

        btnPrecedent.setText(getString(R.string.txt_precedent));
        // Labels go back to Previous/Next first, so leaving either end restores them. With a
        // single page, index 0 hits the first test: Previous shows the cancel text while Next
        // keeps its normal label, though pressing Next closes the screen.
        btnSuivant.setText(getString(R.string.txt_suivant));
        if(indexFicheAffiche == 0){
            btnPrecedent.setText(getString(R.string.txt_annuler));
        }else if(indexFicheAffiche == (listFicheArticleDetail.size()-1)){
            btnSuivant.setText(getString(R.string.txt_valider));
        }

        //RECUPERATION DE LA FICHE ARTICLE DETAIL
        final FicheArticleDetail ficheArticleDetailTmp = listFicheArticleDetail.get(indexFicheAffiche);

        //ON CHARGE LA FICHE BON ARTICLE
        final BonFicheArticle bFArt = getBonFicheArticleByClef(ficheArticleDetailTmp.getClefFicheArticle(), ficheArticleDetailTmp.getClefBon());
        // getBonFicheArticleByClef may return a new, empty record. Copying this field's keys, type
        // and label onto it lets insertOrReplace store it under this field and bon.
        bFArt.setLibelle(ficheArticleDetailTmp.getLibelle());
        bFArt.setClefFicheArticle(ficheArticleDetailTmp.getClefFicheArticle());
        bFArt.setClefBon(ficheArticleDetailTmp.getClefBon());
        bFArt.setClefTypeChamp(ficheArticleDetailTmp.getClefTypeChamp());
        // This final setLibelle replaces a null label with "".
        bFArt.setLibelle(ficheArticleDetailTmp.getLibelle() != null ? ficheArticleDetailTmp.getLibelle() : "");


        final GridLayout vueGrid = new GridLayout(this);
        vueGrid.setBackgroundColor(getResources().getColor(R.color.txt_titre_activity));
        vueGrid.setOrientation(GridLayout.HORIZONTAL);
        // Three columns: label, editor, and the optional barcode button.
        vueGrid.setColumnCount(3);

        //AFFICHAGE DE L'INTITULE DE LA FICHE
        CustomFontTextView txtView = new CustomFontTextView(this);
        txtView.setText(ficheArticleDetailTmp.getLibelle()+" : ");
        txtView.setGravity(Gravity.BOTTOM);
        txtView.setPadding(0, 5, 0, 5);
        txtView.setWidth((int)getResources().getDimension(R.dimen.dim_width_libelle));
        txtView.setTextSize(txtSize);
        vueGrid.addView(txtView);
        String valeurAffichee = "";
        // Types 1 and 2 share an edit box. The shown value prefers the type-specific column
        // (valeurDouble or valeurVarchar) and falls back to the generic valeur.
        if(ficheArticleDetailTmp.getClefTypeChamp() == 1 ||
                ficheArticleDetailTmp.getClefTypeChamp() == 2) {

            //AFFICHAGE DE LA VALEUR EN CAS DE DOUBLE SAISIES CREEES AUPARAVANT
            if(bFArt != null && ficheArticleDetailTmp.getClefTypeChamp() == 1 && bFArt.getValeurDouble() != null){
                valeurAffichee = bFArt.getValeurDouble();
            }else if(bFArt != null && ficheArticleDetailTmp.getClefTypeChamp() == 2 && bFArt.getValeurVarchar() != null){
                valeurAffichee = bFArt.getValeurVarchar();
            }else if(bFArt != null && bFArt.getValeur() != null){
                valeurAffichee = bFArt.getValeur();
            }

            final CustomFontEditText txtEdit = new CustomFontEditText(this);
            txtEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            txtEdit.setSingleLine(true);
            // The text is set before the watcher is attached, so showing a stored value does not
            // write it back.
            txtEdit.setText(valeurAffichee);
            //GESTION DE LA LARGEUR EN FONCTION DE LA LECTURE CB
            int width =(int) getResources().getDimension(R.dimen.dim_width_edit_text);
            // Without a barcode button the box is widened by the button width plus 10, matching
            // the button's 10-pixel left margin, so boxes line up from page to page.
            if (!ficheArticleDetailTmp.getIsLectureCB()){
                width = width + (int) getResources().getDimension(R.dimen.dim_width_btn_cb)+10;
            }
            txtEdit.setMinWidth(width);
            txtEdit.setMaxWidth(width);
            txtEdit.setTextSize(txtSize);
            txtEdit.setWidth(width);
            // The view id equals the page index; onActivityResult finds the box by this number.
            txtEdit.setId(indexFicheAffiche);
            // Only type 1 restricts the keyboard to decimal numbers; type 2 takes any text.
            if(ficheArticleDetailTmp.getClefTypeChamp() == 1){
                //INPUT TYPE NUMBER DECIMAL
                txtEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            txtEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Trimmed text; an empty box stores "" rather than null.
                    String value = s.toString().trim() != null && !s.toString().trim().equals("") ? s.toString().trim() : "";


                    // Type 1 keeps the value in valeurDouble and clears valeurVarchar; type 2 does
                    // the reverse. Both mirror it into valeur, which the navigation buttons test.
                    if(ficheArticleDetailTmp.getClefTypeChamp() == 1){
                        bFArt.setValeurDouble(value);
                        bFArt.setValeurVarchar("");
                        bFArt.setValeur(value);

                    }else if(ficheArticleDetailTmp.getClefTypeChamp() == 2){
                        bFArt.setValeurVarchar(value);
                        bFArt.setValeurDouble("");
                        bFArt.setValeur(value);
                    }

                    // Runs on every text change, including when a scan result is set into the box,
                    // so each keystroke is persisted at once.
                    ECOBMApplication.getInstance().getDaoSession().getBonFicheArticleDao().insertOrReplace(bFArt);

                }
            });
            vueGrid.addView(txtEdit);

            //AFFICHAGE DU BOUTON DE LECTURE DU CODE BARRE
            if(ficheArticleDetailTmp.getIsLectureCB()){
                // Built with the application context, unlike the other views, which use the
                // activity.
                CustomFontButton btnLectureCB = new CustomFontButton(getApplicationContext());
                btnLectureCB.setText(getString(R.string.txt_codebarre));

                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = (int) getResources().getDimension(R.dimen.dim_width_btn_cb);
                lp.height = (int) getResources().getDimension(R.dimen.dim_height_btn_cb);
                // This left margin is the 10 added to the widened boxes above.
                lp.setMargins(10,0,0,0);
                btnLectureCB.setLayoutParams(lp);
                btnLectureCB.setTextSize(txtSizeCB);

                btnLectureCB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RECUPERATION DE L ID DU DERNIER CHAMPS CLIQUE
                        champsCourantCB = indexFicheAffiche;

                        IntentIntegrator scanIntegrator = new IntentIntegrator(FicheArticleParPageActivity.this);
                        // Limits the scan to one-dimensional barcode formats, with no beep and a
                        // barcode image requested.
                        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
                        scanIntegrator.setBeepEnabled(false);
                        scanIntegrator.setBarcodeImageEnabled(true);
                        scanIntegrator.initiateScan();

                    }
                });
                vueGrid.addView(btnLectureCB);
            }


        }else if(ficheArticleDetailTmp.getClefTypeChamp() == 3){
            // **************CASE A COCHER*************
            //ON RECUPERE LES DONNEES CORRESPONDANTES ENREGISTREES EN LOCAL
            boolean isChecked = false;
            if(bFArt != null && ficheArticleDetailTmp.getClefTypeChamp() == 3) {
                // The box opens in the stored checked state.
                isChecked = bFArt.getValeurBool();
            }

            final CustomFontCheckBox checkBox = new CustomFontCheckBox(this);
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            checkBox.setWidth((int)getResources().getDimension(R.dimen.dim_width_edit_text));
            checkBox.setChecked(isChecked);

            // Every time a checkbox page is displayed, the record is saved with the state the box
            // shows, until a new click on the box.
            bFArt.setValeurBool(isChecked);
            // valeur always holds "1" or "0", so the navigation test treats a checkbox page as
            // filled whether or not it is ticked.
            bFArt.setValeur(isChecked ? "1" : "0");
            bFArt.setValeurVarchar("");
            bFArt.setValeurDouble("");
            ECOBMApplication.getInstance().getDaoSession().getBonFicheArticleDao().insertOrReplace(bFArt);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Ecobm", "checkBox setOnClickListener called");

                    // isChecked already reflects the new state when the click listener runs.
                    if(checkBox.isChecked()) {
                        bFArt.setValeurBool(true);
                        bFArt.setValeur("1");
                    } else {
                        bFArt.setValeurBool(false);
                        bFArt.setValeur("0");
                    }
                    bFArt.setValeurVarchar("");
                    bFArt.setValeurDouble("");

                    ECOBMApplication.getInstance().getDaoSession().getBonFicheArticleDao().insertOrReplace(bFArt);
                }
            });
            vueGrid.addView(checkBox);

        }else if(ficheArticleDetailTmp.getClefTypeChamp() == 4){

            //**************LISTE INTERNE************
            int positionSelectedItem = -1;

            // Entries are looked up by the field's sheet key only, not by bon.
            List<ListFicheArticle> listItems = getListFicheArticleInterne(ficheArticleDetailTmp.getClefFicheArticle());

            if(listItems.size() > 0) {

                // If no item's label matches the stored value, the loop runs past the end and
                // positionSelectedItem falls back to the first item.
                positionSelectedItem = 0;
                if(bFArt != null && bFArt.getValeur() != null) {
                    //POSITION DE L ELEMENT CORRESPONDANT A LA VALEUR ENREGISTREE
                    for (ListFicheArticle item : listItems) {
                        // Both labels are trimmed before comparing. Example: entries "A", "B", "C"
                        // and stored " B" stop the loop at 1; stored "D" runs it to 3, which is
                        // reset to 0.
                        if (item != null && item.getLibelle() != null && item.getLibelle().trim().equals(bFArt.getValeur().trim())) {
                            break;
                        }
                        positionSelectedItem++;
                    }
                    if (positionSelectedItem >= listItems.size()) {
                        positionSelectedItem = 0;
                    }
                }

                // The selected item is written as the value each time the page is displayed.
                bFArt.setValeurVarchar(listItems.get(positionSelectedItem).getLibelle());
                bFArt.setValeur(listItems.get(positionSelectedItem).getLibelle());
                bFArt.setValeurDouble("");
                // A dropdown field never uses valeurBool, so it is stored as false.
                bFArt.setValeurBool(false);
                ECOBMApplication.getInstance().getDaoSession().getBonFicheArticleDao().insertOrReplace(bFArt);
            }

            final CustomFontSpinnerAdapter<ListFicheArticle> adapter = new CustomFontSpinnerAdapter<ListFicheArticle>(this, listItems);

            // Inflated from a layout resource through the application's inflater service.
            final Spinner spinner = (Spinner)((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_spinner, null);
            spinner.setAdapter(adapter);
            // Selects the stored item before the listener is attached.
            spinner.setSelection(positionSelectedItem, true);
            spinner.setGravity(Gravity.TOP);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                //METHODE EN CAS DE CLICK SUR UN POINT DE LA LISTE DEROULANTE
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.e("Ecobm", "spinner setOnClickListener called");
                    // Reads the item from the spinner itself rather than from the position
                    // argument.
                    ListFicheArticle selectedItem = (ListFicheArticle)spinner.getSelectedItem();

                    if(selectedItem != null) {
                        bFArt.setValeurVarchar(selectedItem.getLibelle());
                        bFArt.setValeur(selectedItem.getLibelle());
                        bFArt.setValeurDouble("");
                        bFArt.setValeurBool(false);

                        // Saves the chosen label into both valeurVarchar and valeur, as at display
                        // time.
                        ECOBMApplication.getInstance().getDaoSession().getBonFicheArticleDao().insertOrReplace(bFArt);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            vueGrid.addView(spinner);
        }

        //FIN DE CREATION DE LA VUE

        llPrincipale.removeAllViewsInLayout();
        // Only the new grid remains, so just one edit box carries the id of the current index.
        llPrincipale.addView(vueGrid);

        // Closes the keyboard after every page change.
        hideKeyboard(FicheArticleParPageActivity.this);
    }

    /**
     *
     * @param clef
     * @return la liste des fiches d'articles appartenant à une fiche d'article
     */
    private List<ListFicheArticle> getListFicheArticleInterne(long clef) {

        // Empty, never null, when the sheet has no entries; rows whose load returns null are
        // skipped. The key is compared as a quoted literal.
        List<ListFicheArticle> retour = new ArrayList<ListFicheArticle>();

        //DECOMPOSITION DE LA CLAUSE WHERE
        String clause = ListFicheArticleDao.Properties.ClefFicheArticle.columnName + "=" + "'"+clef+"'";

        Cursor cursor = db.query(listFicheArticledao.getTablename(), listFicheArticledao.getAllColumns(), clause, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            do {
                ListFicheArticle ficheArticleTmp = listFicheArticledao.load(cursor.getLong(0));
                if(ficheArticleTmp != null) {
                    retour.add(ficheArticleTmp);
                }
            } while(cursor.moveToNext());
        }
        cursor.close();

        return retour;
    }

    /**
     *
     * @param clefFicheArticle
     * @param clefBon
     * @return un bonFicheArticle existant ou non
     */
    private BonFicheArticle getBonFicheArticleByClef(long clefFicheArticle, long clefBon) {

        // This new, empty record is returned when no row matches, so callers always get an object;
        // only the first matching row is loaded.
        BonFicheArticle retour = new BonFicheArticle();

        //GESTION DE LA CLAUSE WHERE
        String lacle = BonFicheArticleDao.Properties.ClefFicheArticle.columnName;
        lacle += "="+ clefFicheArticle;
        //ON AJOUTE LA CLAUSE QUI INDIQUE A QUEL BON ON APPPARTIENT
        lacle += " AND " + BonFicheArticleDao.Properties.ClefBon.columnName;
        // The lookup matches field and bon together, so the same field keeps separate answers for
        // each bon.
        lacle += "=" + clefBon;


        Cursor cursor = db.query(bonFicheArticleDao.getTablename(), bonFicheArticleDao.getAllColumns(), lacle, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {
            retour = bonFicheArticleDao.load(cursor.getLong(0));
        }
        cursor.close();

        return retour;

    }

    /**
     * Takes scan results in two ways. The integrator's own result is parsed first, then a separate
     * request-code-0 block reads the "SCAN_RESULT" extra. Both put the trimmed text into the edit
     * box of the page remembered in champsCourantCB.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        //ON RECUPERE LA VALEUR DU CODE A BARRE SCANNE
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // parseActivityResult gives null for request codes other than the integrator's; those are
        // passed to super.
        if(scanningResult != null) {

            // No contents means the scan was cancelled or failed, so only a message is shown.
            if (scanningResult.getContents() == null){
                Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
            }
            else {

                // Obtient les informations de format du scan
                String scanFormat = scanningResult.getFormatName();

                Log.e("Ecobm", "FORMAT DU SCAN : " + scanFormat);

                // Obtient le contenu décodé
                String scanContent = scanningResult.getContents();

                Log.e("Ecobm", "RESULT SCAN : " + scanContent);

                //RECUPERATION DU DERNIER EDIT TEXT CLIQUE
                EditText txtCodeBarre = (EditText) findViewById(champsCourantCB);

                // If no view carries that id, the result is dropped. Setting the text fires the
                // box's watcher, which saves the value.
                if(txtCodeBarre != null){
                    txtCodeBarre.setText(scanContent.trim());
                }

            }
        }
        else {
            // Results not meant for the integrator go to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }

        //RESULTAT RENVOYE DIRECTEMENT PAR L APPLICATION DE SCAN
        if(requestCode == 0) {

            // Runs whether or not the block above handled the result. A blank result is ignored,
            // and a cancelled scan shows the problem message.
            if(resultCode == RESULT_OK){
                String contents = intent.getStringExtra("SCAN_RESULT");

                if(contents != null && !contents.trim().equals("")){

                    //RECUPERATION DU DERNIER EDIT TEXT CLIQUE
                    EditText txtCodeBarre = (EditText) findViewById(champsCourantCB);

                    if(txtCodeBarre != null){
                        // Goes through the same watcher, so the scanned text is saved like typed
                        // input.
                        txtCodeBarre.setText(contents.trim());
                    }
                }


            } else if(resultCode == RESULT_CANCELED){
                Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
