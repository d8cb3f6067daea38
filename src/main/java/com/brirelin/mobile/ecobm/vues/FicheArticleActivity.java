/*
 * Builds a dynamic per-article form for the bon whose key arrives in the "clefBon" intent extra,
 * and writes the answers back as BonFicheArticle rows. onCreate loads the bon's FicheArticle rows
 * through getListFicheArticle, which also counts the field types. Those counts size the widget
 * arrays, and chargerListFicheArticle then fills them with one label and one widget per
 * FicheArticleDetail: type 1 numeric text, 2 free text, 3 checkbox, 4 spinner. On validate,
 * insererDetailsFicheArticle walks the same detail lists in the same order, so each running index
 * meets the widget built for that detail. It inserts or updates one BonFicheArticle per detail and
 * stores whether every field had a value in SessionUserUtils. A barcode scan can fill a text
 * field: the scan button records the target field index in champsCourantCB, and onActivityResult
 * writes the scanned text there.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.BonFicheArticle;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.FicheArticle;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FicheArticleActivity extends ActivityBase {

    /**
     * Vertical container that receives, for each article, a title view followed by one GridLayout
     * row per detail field.
     */
    private LinearLayout llPrincipale;
    private RelativeLayout layoutFicheArt;
    CustomFontButton btnValiderDetailsFicheArticle, btnAnnulerDetailsFicheArticle;

    private FicheArticleDao ficheArticleDao;

    private List<FicheArticle> listFicheArticle;

    /**
     * Per-type widget counts filled by getListFicheArticle and used to size the widget arrays;
     * champsCourantCB is the listEditTexts index that the next scan result is written to.
     */
    private int nbEditText, nbCheckBox, nbList, champsCourantCB;

    /**
     * Parallel widget arrays indexed by a running per-type counter, not by detail id.
     * listTextView/listEditTexts cover types 1 and 2, listeTextViewCheckbox/listCheckBox type 3,
     * and listeTextViewComboBox/listSpinner type 4.
     */
    CustomFontEditText[] listEditTexts;
    CustomFontCheckBox[] listCheckBox;
    Spinner[] listSpinner;
    CustomFontTextView[] listeTextViewCheckbox, listeTextViewComboBox, listTextView, txtLibelleArticle;

    /**
     * Key of the bon being edited; 0 (the extra's default) means none was passed.
     */
    private long clefBon = 0;
    private float txtSize,txtSizeCB;
    private FicheArticleDetailDao ficheArticleDetailDao;
    private BonFicheArticleDao bonFicheArticleDao;

    private ListFicheArticleDao listFicheArticledao;

    /**
     * Options of the list field built most recently; each spinner's adapter receives its own list,
     * because getListFicheArticleInterne returns a new list on each call.
     */
    private List<ListFicheArticle> listFicheArticleInterne;

    private ChauffeursDao daoChauffeur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_fiche_article));
        View inflatedView = getLayoutInflater().inflate(R.layout.layout_fiche_article, null);
        mFrameLayout.addView(inflatedView);

        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));

        // The text sizes are read as float-typed dimension resources through TypedValue.getFloat
        // rather than as scaled dimensions, then passed straight to setTextSize.
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique, outValue, true);
        txtSize = outValue.getFloat();

        TypedValue outValueCB = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, outValueCB, true);
        txtSizeCB = outValueCB.getFloat();

        ficheArticleDao = daoSession.getFicheArticleDao();

        ficheArticleDetailDao = daoSession.getFicheArticleDetailDao();

        bonFicheArticleDao = daoSession.getBonFicheArticleDao();

        listFicheArticledao = daoSession.getListFicheArticleDao();

        daoChauffeur = daoSession.getChauffeursDao();
        // Each loaded chauffeur overwrites the session key, so the one left in the session is the
        // last row that loadAll returns.
        for (Chauffeurs chauffeurs : daoChauffeur.loadAll()) {
            SessionUserUtils.setClefChauffeur(chauffeurs.getClefChauffeur());
        }

        clefBon = getIntent().getLongExtra("clefBon", 0);

        // Only a positive key builds the form; otherwise the movements list is opened and this
        // activity stays on the stack with an empty frame.
        if (clefBon > 0) {

            SessionUserUtils.setCurrentClefBon((int) clefBon);
            llPrincipale = (LinearLayout) findViewById(R.id.detailsFicheArticle);
            layoutFicheArt = (RelativeLayout) findViewById(R.id.idLayoutFicheArt);

            // Tapping blank space in the form or the outer layout closes the soft keyboard.
            llPrincipale.setOnClickListener(v -> hideKeyboard(FicheArticleActivity.this));

            layoutFicheArt.setOnClickListener(v -> hideKeyboard(FicheArticleActivity.this));
            // listFicheArticle stays null when the bon has no fiche, and then neither the arrays
            // nor the form are built.
            if (isFicheArticleExist(clefBon)) {

                if (listFicheArticle == null) {
                    listFicheArticle = new ArrayList<>();
                }

                // getListFicheArticle must run before the arrays below are allocated, because it
                // is what sets nbEditText, nbCheckBox and nbList.
                listFicheArticle.addAll(getListFicheArticle(clefBon));

            }

            if (listFicheArticle != null && !listFicheArticle.isEmpty()) {
                // An array is only created when its type occurs, so a form with no checkbox leaves
                // listCheckBox null; the later loops never index it in that case because no type 3
                // detail exists.
                if (nbEditText > 0) {
                    listTextView = new CustomFontTextView[nbEditText];
                    listEditTexts = new CustomFontEditText[nbEditText];
                }

                if (nbCheckBox > 0) {
                    listeTextViewCheckbox = new CustomFontTextView[nbCheckBox];
                    listCheckBox = new CustomFontCheckBox[nbCheckBox];
                }
                if (nbList > 0) {
                    listeTextViewComboBox = new CustomFontTextView[nbList];
                    listSpinner = new Spinner[nbList];
                }
                // One title view per article, indexed like listFicheArticle.
                txtLibelleArticle = new CustomFontTextView[listFicheArticle.size()];
                chargerListFicheArticle(listFicheArticle);
            }

            btnAnnulerDetailsFicheArticle = (CustomFontButton) findViewById(R.id.btnAnnulerDetailsFicheArticle);

            btnValiderDetailsFicheArticle = (CustomFontButton) findViewById(R.id.btnValiderDetailsFicheArticle);

            // Validation saves whatever was entered and closes the screen even when fields are
            // empty; completeness is reported only through the session flag set by
            // insererDetailsFicheArticle.
            btnValiderDetailsFicheArticle.setOnClickListener(v -> {
                vibrate();
                insererDetailsFicheArticle(listFicheArticle);
                FicheArticleActivity.this.finish();
            });

            btnAnnulerDetailsFicheArticle.setOnClickListener(v -> {
                vibrate();
                FicheArticleActivity.this.finish();

            });

        } else {
            startActivity(new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class));
        }

    }

    /**
     * Returns the FicheArticle rows of the bon and, as a side effect, adds to the per-type
     * counters one count per detail of each row. For example, details of types 1, 2, 3 and 4 raise
     * nbEditText by 2 and nbCheckBox and nbList by 1 each. The counters are never reset, so a
     * second call adds to them again.
     */
    private List<FicheArticle> getListFicheArticle(long clefBon) {

        List<FicheArticle> tmp = new ArrayList<>();

        // The key is written into the SQL text as a quoted literal; the column is matched against
        // the string form of the number.
        String whereCondition = FicheArticleDao.Properties.ClefBon.columnName + "='" + clefBon + "'";
        Cursor cursorLgn = db.query(
                ficheArticleDao.getTablename(),
                ficheArticleDao.getAllColumns(),
                whereCondition,
                null,
                null,
                null,
                null
        );

        if (cursorLgn != null) {
            if (cursorLgn.moveToFirst()) {
                do {

                    // The first selected column is used as the key handed to the DAO's load, so
                    // each row is reloaded as a full entity.
                    long clefLgn = cursorLgn.getLong(0);

                    FicheArticle ligneFactureCursor = ficheArticleDao.load(clefLgn);

                    List<FicheArticleDetail> listFicheArticleDetail = getDetailFicheArticleByClef(ligneFactureCursor.getClefBon(), ligneFactureCursor.getClefArticle());

                    for (int i = 0; i < listFicheArticleDetail.size(); i++) {

                        FicheArticleDetail ficheArticleDetail = listFicheArticleDetail.get(i);

                        // Types 1 and 2 both use a text field, so they share the nbEditText
                        // counter; other type codes are not counted and get no widget.
                        if (ficheArticleDetail.getClefTypeChamp() == 1 || ficheArticleDetail.getClefTypeChamp() == 2) {
                            nbEditText++;
                        } else {
                            if (ficheArticleDetail.getClefTypeChamp() == 3) {
                                nbCheckBox++;
                            } else {
                                if (ficheArticleDetail.getClefTypeChamp() == 4) {
                                    nbList++;
                                }
                            }

                        }

                    }

                    if (ligneFactureCursor != null) {
                        tmp.add(ligneFactureCursor);
                    }


                } while (cursorLgn.moveToNext());
            }
        }
        cursorLgn.close();

        return tmp;
    }

    /**
     * Loads the selectable options of a type 4 (list) field, namely the ListFicheArticle rows
     * whose ClefFicheArticle equals the given key, in cursor order; an empty list is returned when
     * none match.
     */
    private List<ListFicheArticle> getListFicheArticleInterne(long clefFichearticle) {

        List<ListFicheArticle> tmp = new ArrayList<>();

        String whereCondition = ListFicheArticleDao.Properties.ClefFicheArticle.columnName + "='" + clefFichearticle + "'";
        Cursor cursorLgn = db.query(
                listFicheArticledao.getTablename(),
                listFicheArticledao.getAllColumns(),
                whereCondition,
                null,
                null,
                null,
                null
        );

        if (cursorLgn != null) {
            if (cursorLgn.moveToFirst()) {
                do {

                    long clefLgn = cursorLgn.getLong(0);

                    ListFicheArticle ligneFactureCursor = listFicheArticledao.load(clefLgn);

                    if (ligneFactureCursor != null) {
                        tmp.add(ligneFactureCursor);
                    }


                } while (cursorLgn.moveToNext());
            }
        }
        cursorLgn.close();

        return tmp;
    }

    /**
     * Saves the form into BonFicheArticle, pairing each detail with its widget through running
     * indexes that advance exactly as in chargerListFicheArticle. Rows with an empty value are
     * skipped and clear infosRemplies. Example: blank numeric, text "abc" and unchecked box give
     * "0", "abc" and "0", so all three are saved and the flag stays true; a blank text field
     * instead leaves that row unsaved and sets the flag to false.
     */
    private void insererDetailsFicheArticle(List<FicheArticle> listFicheArticle) {

        int indexEditText, indexCheckbox, indexListView, indexFicheArticle;
        indexCheckbox = indexListView = indexEditText = 0;
        boolean infosRemplies = true;

        if (listFicheArticle != null) {
            for (indexFicheArticle = 0; indexFicheArticle < listFicheArticle.size(); indexFicheArticle++) {

                FicheArticle ligneFactureCursor = listFicheArticle.get(indexFicheArticle);

                // The details are queried again here, so they must come back in the same order as
                // when the form was built, or values would land in the wrong rows.
                List<FicheArticleDetail> listFicheArticleDetail = getDetailFicheArticleByClef(ligneFactureCursor.getClefBon(), ligneFactureCursor.getClefArticle());

                for (int i = 0; i < listFicheArticleDetail.size(); i++) {

                    FicheArticleDetail ficheArticleDetail = listFicheArticleDetail.get(i);

                    BonFicheArticle bonFicheArticle = new BonFicheArticle();

                    bonFicheArticle.setClefFicheArticle(ficheArticleDetail.getClefFicheArticle());
                    bonFicheArticle.setClefBon(ligneFactureCursor.getClefBon());
                    bonFicheArticle.setClefTypeChamp(ficheArticleDetail.getClefTypeChamp());

                    // A null label is stored as an empty string so the saved row always has a
                    // libelle.
                    bonFicheArticle.setLibelle(ficheArticleDetail.getLibelle() == null ? "" : ficheArticleDetail.getLibelle());

                    if (ficheArticleDetail.getClefTypeChamp() == 1) {

                        // An empty numeric field is saved as "0", so a type 1 field never makes
                        // the form incomplete.
                        String valeur = "0";
                        if (listEditTexts[indexEditText].getText() != null && !listEditTexts[indexEditText].getText().toString().equals("")) {
                            valeur = listEditTexts[indexEditText].getText().toString();
                        }

                        bonFicheArticle.setValeurDouble(valeur);
                        bonFicheArticle.setValeurVarchar("");
                        bonFicheArticle.setValeur(valeur);
                        indexEditText++;
                    } else {
                        if (ficheArticleDetail.getClefTypeChamp() == 2) {

                            // Free text is taken as typed, so an empty type 2 field leaves valeur
                            // empty and the row is skipped below.
                            bonFicheArticle.setValeurVarchar(listEditTexts[indexEditText].getText().toString());
                            bonFicheArticle.setValeurDouble("");
                            bonFicheArticle.setValeur(listEditTexts[indexEditText].getText().toString());
                            indexEditText++;
                        } else {
                            if (ficheArticleDetail.getClefTypeChamp() == 3) {

                                // A checkbox always yields "1" or "0" in valeur, with the boolean
                                // in valeurBool, so it always counts as filled.
                                if (listCheckBox[indexCheckbox].isChecked()) {
                                    bonFicheArticle.setValeurBool(true);
                                    bonFicheArticle.setValeur("1");
                                } else {
                                    bonFicheArticle.setValeurBool(false);
                                    bonFicheArticle.setValeur("0");
                                }
                                bonFicheArticle.setValeurVarchar("");
                                bonFicheArticle.setValeurDouble("");

                                indexCheckbox++;
                            } else {
                                if (ficheArticleDetail.getClefTypeChamp() == 4) {

                                    // When the spinner has no selection, valeur stays unset and
                                    // the row is treated as empty; the list index still advances
                                    // so the following list fields keep their pairing.
                                    ListFicheArticle listSelected = (ListFicheArticle) listSpinner[indexListView].getSelectedItem();

                                    if (listSelected != null) {
                                        bonFicheArticle.setValeurVarchar(listSelected.getLibelle());
                                        bonFicheArticle.setValeur(listSelected.getLibelle());
                                        bonFicheArticle.setValeurDouble("");
                                        bonFicheArticle.setValeurBool(false);
                                    }

                                    indexListView++;
                                }
                            }
                        }
                    }

                    // The existing row for this fiche-article field on this bon, or an empty
                    // BonFicheArticle when there is none, since that lookup never returns null.
                    BonFicheArticle bonFicheArticleCursor = getBonFicheArticleByClef(ficheArticleDetail.getClefFicheArticle(), ligneFactureCursor.getClefBon());

                    if (bonFicheArticle.getValeur() == null || bonFicheArticle.getValeur().trim().isEmpty()) {
                        // Once any field is empty the flag stays false for the rest of the loop,
                        // because it is combined with AND.
                        infosRemplies = infosRemplies && false;
                    } else {
                        infosRemplies = infosRemplies && true;
                        // isBonFicheArticleExist checks the fiche-article key across every bon,
                        // while getBonFicheArticleByClef also filters on the bon.
                        if (bonFicheArticleCursor == null && !isBonFicheArticleExist(ficheArticleDetail.getClefFicheArticle())) {
                            bonFicheArticleDao.insert(bonFicheArticle);
                        } else {
                            // A looked-up record without a positive id is inserted as a new row; a
                            // real one is updated in place.
                            if (bonFicheArticleCursor.getId() != null && bonFicheArticleCursor.getId() > 0) {

                                // The stored row keeps its own label, with null turned into an
                                // empty string, and takes the new values; a null double value
                                // becomes "0.0".
                                bonFicheArticleCursor.setLibelle(bonFicheArticleCursor.getLibelle() == null ? "" : bonFicheArticleCursor.getLibelle());
                                bonFicheArticleCursor.setValeur(bonFicheArticle.getValeur() == null ? "" : bonFicheArticle.getValeur());
                                bonFicheArticleCursor.setValeurBool(bonFicheArticle.getValeurBool());
                                bonFicheArticleCursor.setValeurDouble(bonFicheArticle.getValeurDouble() == null ? "0.0" : bonFicheArticle.getValeurDouble());
                                bonFicheArticleCursor.setValeurVarchar(bonFicheArticle.getValeurVarchar() == null ? "" : bonFicheArticle.getValeurVarchar());


                                bonFicheArticleDao.update(bonFicheArticleCursor);
                            } else {
                                bonFicheArticleDao.insert(bonFicheArticle);
                            }
                        }
                    }
                }

            }
        } else {
            // With no articles at all the form is reported as not filled in.
            infosRemplies = false;
        }
        // The completeness flag is written once, after every row has been processed.
        SessionUserUtils.setInfosFicheArticleRemplit(infosRemplies);
    }

    /**
     * Returns the BonFicheArticle for one fiche-article field of one bon, using the first matching
     * row. With no match, a new empty BonFicheArticle is returned rather than null, so callers see
     * blank values.
     */
    private BonFicheArticle getBonFicheArticleByClef(long clefFicheArticle, long clefBon) {
        BonFicheArticle bonFicheArticle = new BonFicheArticle();

        String CLEF_FICHE_ARTICLE = BonFicheArticleDao.Properties.ClefFicheArticle.columnName;
        String CLEF_BON = BonFicheArticleDao.Properties.ClefBon.columnName;

        // Both keys are numeric and are appended unquoted into the WHERE clause.
        String whereCause = CLEF_FICHE_ARTICLE + "=" + clefFicheArticle;
        whereCause += " AND " + CLEF_BON + "=" + clefBon;


        Cursor cursor = db.query(bonFicheArticleDao.getTablename(), bonFicheArticleDao.getAllColumns(), whereCause, null, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                bonFicheArticle = bonFicheArticleDao.load(cursor.getLong(0));
            }
        }
        cursor.close();

        return bonFicheArticle;
    }

    /**
     * Builds the form views: for each article a title, then one three-column GridLayout per detail
     * holding the label, the input widget and, for scannable text fields, a scan button. Each
     * widget is prefilled from the BonFicheArticle saved for that detail. The running indexes must
     * advance in the same order as in insererDetailsFicheArticle, which reads these arrays back.
     */
    private void chargerListFicheArticle(List<FicheArticle> listFicheArticle) {
        int indexFicheArticle,indexEditText,indexCheckbox,indexList;
        indexEditText = indexCheckbox = indexList = 0;

        if (listFicheArticle != null) {
            for (indexFicheArticle = 0; indexFicheArticle < listFicheArticle.size(); indexFicheArticle++) {
                FicheArticle ligneFactureCursor = listFicheArticle.get(indexFicheArticle);

                // The second constructor argument selects a variant of the custom text view; it is
                // used only for the article titles.
                txtLibelleArticle[indexFicheArticle] = new CustomFontTextView(FicheArticleActivity.this, 1);
                txtLibelleArticle[indexFicheArticle].setText(ligneFactureCursor.getLibelleArticle());
                txtLibelleArticle[indexFicheArticle].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                txtLibelleArticle[indexFicheArticle].setTextSize(txtSize);

                llPrincipale.addView(txtLibelleArticle[indexFicheArticle]);

                List<FicheArticleDetail> listFicheArticleDetail = getDetailFicheArticleByClef(ligneFactureCursor.getClefBon(), ligneFactureCursor.getClefArticle());

                for (int i = 0; i < listFicheArticleDetail.size(); i++) {

                    FicheArticleDetail ficheArticleDetail = listFicheArticleDetail.get(i);

                    GridLayout gridLayout = new GridLayout(FicheArticleActivity.this);
                    gridLayout.setBackgroundColor(getResources().getColor(R.color.txt_titre_activity));
                    gridLayout.setOrientation(GridLayout.HORIZONTAL);
                    gridLayout.setColumnCount(3);

                    // Type 4 goes to the spinner branch; types 1 and 2 build a text field and 3 a
                    // checkbox, while any other code still adds an empty grid row.
                    if (ficheArticleDetail.getClefTypeChamp() != 4) {
                        if (ficheArticleDetail.getClefTypeChamp() == 1 || ficheArticleDetail.getClefTypeChamp() == 2) {

                            listTextView[indexEditText] = new CustomFontTextView(this);
                            listTextView[indexEditText].setText(ficheArticleDetail.getLibelle());
                            listTextView[indexEditText].setGravity(Gravity.BOTTOM);
                            listTextView[indexEditText].setPadding(0, 5, 0, 5);
                            listTextView[indexEditText].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                            listTextView[indexEditText].setTextSize(txtSize);

                            gridLayout.addView(listTextView[indexEditText]);

                            listEditTexts[indexEditText] = new CustomFontEditText(this);

                            // Only type 1 gets a decimal numeric keyboard; type 2 keeps the
                            // default text input.
                            if (ficheArticleDetail.getClefTypeChamp() == 1) {
                                listEditTexts[indexEditText].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            }

                            BonFicheArticle bonficdetail = getBonFicheArticleByClef(ficheArticleDetail.getClefFicheArticle(), ficheArticleDetail.getClefBon());

                            String text = "";

                            // The prefill prefers the typed column (valeurDouble for type 1,
                            // valeurVarchar for type 2) and falls back to the generic valeur, then
                            // to an empty string.
                            if (bonficdetail != null && ficheArticleDetail.getClefTypeChamp() == 1 && bonficdetail.getValeurDouble() != null) {
                                text = bonficdetail.getValeurDouble();
                            } else {
                                if (bonficdetail != null && ficheArticleDetail.getClefTypeChamp() == 2 && bonficdetail.getValeurVarchar() != null) {
                                    text = bonficdetail.getValeurVarchar();
                                } else {
                                    if (bonficdetail != null && bonficdetail.getValeur() != null) {
                                        text = bonficdetail.getValeur();
                                    }

                                }
                            }

                            // Each field is single-line with a Done key, so the keyboard cannot
                            // move focus through the generated fields.
                            listEditTexts[indexEditText].setImeOptions(EditorInfo.IME_ACTION_DONE);
                            listEditTexts[indexEditText].setSingleLine(true);
                            listEditTexts[indexEditText].setText(text);
                            int texteditWidth = (int) getResources().getDimension(R.dimen.dim_width_edit_text);
                            // Without a barcode button the field takes the button's space as well
                            if (!ficheArticleDetail.getIsLectureCB()) {
                                // The extra 10 matches the 10-pixel left margin given to the scan
                                // button below, so rows with and without a scanner line up.
                                texteditWidth += (int) getResources().getDimension(R.dimen.dim_width_btn_cb) + 10;
                            }
                            // Min, max and fixed width are all set to the same value so the field
                            // neither grows with its text nor shrinks.
                            listEditTexts[indexEditText].setMinWidth(texteditWidth);
                            listEditTexts[indexEditText].setMaxWidth(texteditWidth);
                            listEditTexts[indexEditText].setTextSize(txtSize);
                            listEditTexts[indexEditText].setWidth(texteditWidth);

                            gridLayout.addView(listEditTexts[indexEditText]);

                            if (ficheArticleDetail.getIsLectureCB()) {

                                // The field index is captured now, because indexEditText keeps
                                // advancing after the button is built.
                                final int champsCB = indexEditText;

                                CustomFontButton btnScannerCB = new CustomFontButton(getApplicationContext());

                                btnScannerCB.setText(getString(R.string.txt_codebarre));

                                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                params.width = (int) this.getResources().getDimension(R.dimen.dim_width_btn_cb);
                                params.height = (int) this.getResources().getDimension(R.dimen.dim_height_btn_cb);

                                params.setMargins(10, 0, 0, 0);

                                btnScannerCB.setLayoutParams(params);
                                btnScannerCB.setTextSize(txtSizeCB);

                                // The click records which field the result is for before starting
                                // the scan; onActivityResult reads that index once the scanner
                                // returns.
                                btnScannerCB.setOnClickListener(arg0 -> {

                                    champsCourantCB = champsCB;

                                    IntentIntegrator integrator = new IntentIntegrator(FicheArticleActivity.this);

                                    // Only CODE_39 and CODE_128 barcodes are requested, with the
                                    // beep off and the scanned image kept.
                                    integrator.setDesiredBarcodeFormats(Utils.list("CODE_39", "CODE_128"));
                                    integrator.setBeepEnabled(false);
                                    integrator.setBarcodeImageEnabled(true);
                                    integrator.initiateScan();

                                });

                                gridLayout.addView(btnScannerCB);

                            }

                            indexEditText++;
                        } else {
                            if (ficheArticleDetail.getClefTypeChamp() == 3) {
                                listeTextViewCheckbox[indexCheckbox] = new CustomFontTextView(this);
                                listeTextViewCheckbox[indexCheckbox].setGravity(Gravity.BOTTOM);
                                listeTextViewCheckbox[indexCheckbox].setMinHeight((int) getResources().getDimension(R.dimen.dim_height_ligne_cursor));
                                listeTextViewCheckbox[indexCheckbox].setText(ficheArticleDetail.getLibelle());
                                listeTextViewCheckbox[indexCheckbox].setPadding(0, 5, 0, 5);
                                listeTextViewCheckbox[indexCheckbox].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                                listeTextViewCheckbox[indexCheckbox].setTextSize(txtSize);
                                gridLayout.addView(listeTextViewCheckbox[indexCheckbox]);

                                BonFicheArticle bonficdetail = getBonFicheArticleByClef(ficheArticleDetail.getClefFicheArticle(), ficheArticleDetail.getClefBon());

                                // The checkbox starts checked only if a saved row exists and its
                                // valeurBool is true; the lookup's empty default gives the saved
                                // value, with false when nothing is saved.
                                boolean isChecked = bonficdetail != null && ficheArticleDetail.getClefTypeChamp() == 3 ? bonficdetail.getValeurBool() : false;
                                listCheckBox[indexCheckbox] = new CustomFontCheckBox(this);
                                listCheckBox[indexCheckbox].setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
                                listCheckBox[indexCheckbox].setWidth((int) getResources().getDimension(R.dimen.dim_width_edit_text));
                                listCheckBox[indexCheckbox].setChecked(isChecked);
                                gridLayout.addView(listCheckBox[indexCheckbox]);
                                indexCheckbox++;
                            }
                        }

                    } else {

                        // The options are loaded per field by its fiche-article key, so each
                        // spinner only offers the choices defined for it.
                        listFicheArticleInterne = getListFicheArticleInterne(ficheArticleDetail.getClefFicheArticle());

                        listeTextViewComboBox[indexList] = new CustomFontTextView(FicheArticleActivity.this);
                        listeTextViewComboBox[indexList].setMinHeight((int) getResources().getDimension(R.dimen.dim_height_ligne_cursor));
                        listeTextViewComboBox[indexList].setGravity(Gravity.BOTTOM);
                        listeTextViewComboBox[indexList].setText(ficheArticleDetail.getLibelle());
                        listeTextViewComboBox[indexList].setPadding(0, 5, 0, 5);
                        listeTextViewComboBox[indexList].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                        listeTextViewComboBox[indexList].setTextSize(txtSize);
                        gridLayout.addView(listeTextViewComboBox[indexList]);

                        BonFicheArticle bonficdetail = getBonFicheArticleByClef(ficheArticleDetail.getClefFicheArticle(), ficheArticleDetail.getClefBon());

                        int positionValue = 0;

                        if (bonficdetail != null && bonficdetail.getValeur() != null) {
                            // The saved value selects the first option whose trimmed label equals
                            // the trimmed value. With options A, B, C and a saved "B " the index
                            // is 1; with a saved "D" the loop runs past the end to 3.
                            int index = 0;
                            for (ListFicheArticle ficArt : listFicheArticleInterne) {
                                if (!(ficArt != null && ficArt.getLibelle() != null && ficArt.getLibelle().trim().equals(bonficdetail.getValeur().trim()))) {
                                    index++;
                                } else {
                                    break;
                                }
                            }
                            positionValue = index;
                        }


                        // A value that matches no option, or an empty option list, falls back to
                        // the first position.
                        if (positionValue >= listFicheArticleInterne.size()) {
                            positionValue = 0;
                        }


                        CustomFontSpinnerAdapter<ListFicheArticle> adapterLng = new CustomFontSpinnerAdapter<ListFicheArticle>(this, listFicheArticleInterne);

                        LayoutInflater lInflaterLng = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The spinner is inflated from a layout resource rather than constructed,
                        // so it takes its style from that layout.
                        listSpinner[indexList] = (Spinner) lInflaterLng.inflate(R.layout.inflate_spinner, null);
                        listSpinner[indexList].setAdapter(adapterLng);

                        // Passing true animates the jump to the preset position.
                        listSpinner[indexList].setSelection(positionValue, true);
                        gridLayout.addView(listSpinner[indexList]);
                        indexList++;
                    }
                    llPrincipale.addView(gridLayout);
                }
            }

        }
    }

    /**
     * Reports whether any BonFicheArticle row has this fiche-article key, whatever its bon.
     */
    private boolean isBonFicheArticleExist(long clefFicheArticle) {
        boolean isExist;

        String CLEF_FICHE_ARTICLE = BonFicheArticleDao.Properties.ClefFicheArticle.columnName;

        String whereCauseNum = CLEF_FICHE_ARTICLE + "=" + clefFicheArticle;

        Cursor cursor = db.query(bonFicheArticleDao.getTablename(), bonFicheArticleDao.getAllColumns(), whereCauseNum, null, null, null, null);

        isExist = cursor != null && cursor.moveToFirst();

        cursor.close();

        return isExist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not belong to the scanner, and
        // those are passed on to the superclass.
        IntentResult resultat = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (resultat != null) {
            // Null contents mean the scan returned without a barcode, for example when it was
            // cancelled, and a short message is shown instead.
            if (resultat.getContents() == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
            } else {
                Log.e("Ecobm", "FORMAT DU SCAN : " + resultat.getFormatName());
                Log.e("Ecobm", "RESULT SCAN : " + resultat.getContents());
                // The trimmed barcode replaces the text of the field whose button started this
                // scan.
                listEditTexts[champsCourantCB].setText(resultat.getContents().trim());
            }
        } else {
            Log.d("MainActivity", "Weird");
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Returns the field definitions for one article on one bon, loaded one by one through the DAO
     * in cursor order; the form builder and the save loop both rely on this order.
     */
    private List<FicheArticleDetail> getDetailFicheArticleByClef(long clefBon, long clefArticle) {
        List<FicheArticleDetail> listFicheArticleDetail = new ArrayList<>();

        String whereCauseLgn = FicheArticleDetailDao.Properties.ClefBon.columnName + "="
                + clefBon + " AND " + FicheArticleDetailDao.Properties.ClefArticle.columnName + "=" + clefArticle;

        Cursor cursorLgnFA = db.query(
                ficheArticleDetailDao.getTablename(),
                ficheArticleDetailDao.getAllColumns(),
                whereCauseLgn,
                null,
                null,
                null,
                null
        );

        if (cursorLgnFA != null) {
            if (cursorLgnFA.moveToFirst()) {
                do {

                    listFicheArticleDetail.add(ficheArticleDetailDao.load(cursorLgnFA.getLong(0)));

                } while (cursorLgnFA.moveToNext());
            }
        }
        cursorLgnFA.close();

        return listFicheArticleDetail;
    }

}
