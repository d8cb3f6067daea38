/*
 * Shows a form for the bon whose key arrives in the "clefBon" intent extra, then saves what the
 * user enters. onCreate loads the FichePrestation rows for that key. While loading,
 * getListFichePrestation counts their detail fields by type (1 and 2 text, 3 checkbox, 4 list), so
 * the parallel view arrays can be sized before chargerListFichePrestation builds one GridLayout
 * row per field, prefilled from any stored BonFichePrestation. The validate button runs
 * insererDetailsFichePrestation, which walks the same sheets and details in the same order and
 * reads the views back through per-type counters. It inserts or replaces one BonFichePrestation
 * per field and records in SessionUserUtils whether every value was filled. A scan button on some
 * text fields starts a ZXing scan, whose result onActivityResult writes into the field remembered
 * in champsCourantCB.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brirelin.mobile.ecobm.dao.BonFichePrestation;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses daoSession, db, mFrameLayout, toolbar, txtv_titre_activity, vibrate and hideKeyboard
 * without declaring them, so they come from ActivityBase.
 */
public class FichePrestationActivity extends ActivityBase {

    private BonFichePrestationDao bonFichePrestationDao;
    private ChauffeursDao daoChauffeur;
    private ListFichePrestationDao listFichePrestationDao;
    /**
     * Stays null when no sheet exists for the bon; then no form is built and saving sets the
     * session flag to false.
     */
    private List<FichePrestation> listFichePrestation;
    private FichePrestationDao fichePrestationDao;
    /**
     * Overwritten for each list field while the form is built, so it holds only the options of the
     * last list field processed.
     */
    private List<ListFichePrestation> listFichePrestationInterne;
    private FichePrestationDetailDao fichePrestationDetailDao;
    /**
     * Zero means the extra was missing; the form is built only when the key is above zero.
     */
    private long clefBon = 0;
    private LinearLayout llPrincipale;
    private RelativeLayout layoutFichePrest;

    CustomFontButton btnValiderDetailsFichePrestation, btnAnnulerDetailsFichePrestation;
    /**
     * One heading per sheet, indexed like listFichePrestation.
     */
    CustomFontTextView txtLibellePrestation[];
    /**
     * Label and input arrays for the same type share an index: listTextView[n] labels
     * listEditTexts[n], and likewise for checkboxes and spinners.
     */
    CustomFontEditText[] listEditTexts;
    CustomFontTextView[] listTextView;
    CustomFontCheckBox[] listCheckBox;
    CustomFontTextView[] listeTextViewCheckbox;
    CustomFontTextView[] listeTextViewComboBox;
    Spinner[] listSpinner;

    /**
     * The three counts only grow, in getListFichePrestation, and are never reset, so they total
     * the fields of every loaded sheet. champsCourantCB is the listEditTexts index that the
     * pending scan will fill.
     */
    private int nbEditText, nbCheckBox, nbList, champsCourantCB;
    /**
     * Read as raw floats from dimen resources and passed to setTextSize, which treats them as sp.
     */
    private float txtSize, txtSizeCB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        txtv_titre_activity.setText(getString(R.string.txt_fiche_prestation));

        // Inflated with no parent and added to the base activity's frame, so findViewById below
        // finds views from this layout.
        View view = getLayoutInflater().inflate(R.layout.layout_fiche_prestation, null);
        mFrameLayout.addView(view);
        toolbar.setBackgroundColor(getResources().getColor(R.color.ab_fond_reouge_droite));
        TypedValue valTxtSize = new TypedValue();
        // The dimen is read through TypedValue.getFloat with references resolved, so the resource
        // holds a bare float rather than a dp or px value.
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique, valTxtSize, true);
        txtSize = valTxtSize.getFloat();


        TypedValue valTxtSizeCB = new TypedValue();
        getResources().getValue(R.dimen.testdim_text_size_global_dynamique_cb, valTxtSizeCB, true);
        txtSizeCB = valTxtSizeCB.getFloat();

        fichePrestationDao = daoSession.getFichePrestationDao();
        fichePrestationDetailDao = daoSession.getFichePrestationDetailDao();
        bonFichePrestationDao = daoSession.getBonFichePrestationDao();
        listFichePrestationDao = daoSession.getListFichePrestationDao();

        daoChauffeur = daoSession.getChauffeursDao();
        // Every chauffeur overwrites the session key, so the last row loaded wins. For example,
        // rows with keys 5 then 9 leave 9, and an empty table leaves the session value untouched.
        List<Chauffeurs> listChauffeurs = daoChauffeur.loadAll();
        for (Chauffeurs ch : listChauffeurs) {
            SessionUserUtils.setClefChauffeur(ch.getClefChauffeur());
        }

        // Defaults to 0 when the extra is absent, which sends control to the else branch.
        clefBon = getIntent().getLongExtra("clefBon", 0);


        if (clefBon > 0) {
            SessionUserUtils.setCurrentClefBon((int) clefBon);

            llPrincipale = (LinearLayout) findViewById(R.id.detailsFichePrestation);

            layoutFichePrest = (RelativeLayout) findViewById(R.id.idLayoutFichePrestation);
            // Tapping outside the inputs, on either container, hides the soft keyboard.
            llPrincipale.setOnClickListener(view1 -> hideKeyboard(FichePrestationActivity.this));

            layoutFichePrest.setOnClickListener(view1 -> hideKeyboard(FichePrestationActivity.this));


            if (isFichePrestationExist(clefBon)) {
                if (listFichePrestation == null)
                    listFichePrestation = new ArrayList<>();

                // Besides returning the sheets, this call increments nbEditText, nbCheckBox and
                // nbList, so it must run before the arrays below are sized.
                listFichePrestation.addAll(getListFichePrestation(clefBon));

            }
            if (listFichePrestation != null && !listFichePrestation.isEmpty()) {
                // An array is allocated only when its type occurs. chargerListFichePrestation
                // indexes an array only for a field of that type, so an unallocated array is never
                // touched.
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
                txtLibellePrestation = new CustomFontTextView[listFichePrestation.size()];
                chargerListFichePrestation(listFichePrestation);
            }

            btnAnnulerDetailsFichePrestation = (CustomFontButton) findViewById(R.id.btnAnnulerDetailsFichePrestation);
            btnValiderDetailsFichePrestation = (CustomFontButton) findViewById(R.id.btnValiderDetailsFichePrestation);

            // Saves the values and closes the screen; cancel closes it without writing anything.
            btnValiderDetailsFichePrestation.setOnClickListener(view1 -> {
                vibrate();
                insererDetailsFichePrestation(listFichePrestation);
                finish();
            });
            btnAnnulerDetailsFichePrestation.setOnClickListener(view1 -> {
                vibrate();
                finish();
            });

        } else {
            // Without a key, the list of current movements is opened instead; this activity is not
            // finished here.
            startActivity(new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class));
        }
    }

    /**
     * Returns the sheets whose ClefBon matches, in query order. As a side effect it adds the
     * per-type counts of their detail fields to the count fields. For example, two sheets with
     * field types (1,3) and (2,4,4) add 2 to nbEditText, 1 to nbCheckBox and 2 to nbList. Type
     * values other than 1 to 4 are counted nowhere.
     */
    private List<FichePrestation> getListFichePrestation(long clefBon) {
        List<FichePrestation> listFichePrestations = new ArrayList<>();

        // The key is written into the clause text between quotes instead of being passed as a
        // selection argument.
        String whereFichePrestation = FichePrestationDao.Properties.ClefBon.columnName + "=" + "'" + clefBon + "'";

        Cursor c = db.query(fichePrestationDao.getTablename(), fichePrestationDao.getAllColumns(), whereFichePrestation, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                // Column 0 is taken as the primary key, and the full entity is loaded through the
                // DAO by that key.
                FichePrestation fichePrestation = fichePrestationDao.load(c.getLong(0));
                // Count the fields by type to size the view arrays
                List<FichePrestationDetail> fichePrestationDetails = getDetailFichePrestationByClef(fichePrestation.getClefBon(), fichePrestation.getClefTypeContenant());
                for (int i = 0; i < fichePrestationDetails.size(); i++) {
                    FichePrestationDetail fichePrestationDetail = fichePrestationDetails.get(i);
                    if (fichePrestationDetail.getClefTypeChamp() == 1 || fichePrestationDetail.getClefTypeChamp() == 2) {
                        nbEditText += 1;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 3) {
                        nbCheckBox += 1;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 4) {
                        nbList += 1;
                    }
                }
                if (fichePrestation != null)
                    listFichePrestations.add(fichePrestation);


            } while (c.moveToNext());
        }
        c.close();
        return listFichePrestations;
    }

    /**
     * Returns the options of one list field, matched on ClefFichePrestation. With no ORDER BY, the
     * query's row order becomes the spinner positions.
     */
    private List<ListFichePrestation> getListFichePrestationInterne(long clefFichePrestation) {
        List<ListFichePrestation> listFichePrestationsInterne = new ArrayList<>();

        String whereFichePrestationInterne = ListFichePrestationDao.Properties.ClefFichePrestation.columnName + "=" + "'" + clefFichePrestation + "'";

        Cursor c = db.query(listFichePrestationDao.getTablename(), listFichePrestationDao.getAllColumns(), whereFichePrestationInterne, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                ListFichePrestation listFichePrestation = listFichePrestationDao.load(c.getLong(0));

                if (listFichePrestation != null)
                    listFichePrestationsInterne.add(listFichePrestation);


            } while (c.moveToNext());
        }
        c.close();
        return listFichePrestationsInterne;
    }


    /**
     * Reads the views back in the same sheet and detail order chargerListFichePrestation used to
     * build them. Counter i walks text fields, j checkboxes and k spinners, and each must advance
     * exactly like k, p and r did when building; otherwise a value is read from another field's
     * view.
     */
    private void insererDetailsFichePrestation(List<FichePrestation> listFichePrestation) {

        int i = 0, j = 0, k = 0;
        // ANDed with each field's outcome, so one blank value makes it false. With no fields at
        // all it stays true.
        boolean infoPrestationPresent = true;

        if (listFichePrestation != null) {
            for (int x = 0; x < listFichePrestation.size(); x++) {
                FichePrestation fichePrestation = listFichePrestation.get(x);

                List<FichePrestationDetail> fichePrestationDetails = getDetailFichePrestationByClef(fichePrestation.getClefBon(), fichePrestation.getClefTypeContenant());
                for (int y = 0; y < fichePrestationDetails.size(); y++) {
                    FichePrestationDetail fichePrestationDetail = fichePrestationDetails.get(y);
                    BonFichePrestation infosPrestation = new BonFichePrestation();
                    infosPrestation.setClefFichePrestation(fichePrestationDetail.getClefFichePrestation());
                    infosPrestation.setClefBon(fichePrestation.getClefBon());
                    infosPrestation.setClefTypeChamp(fichePrestationDetail.getClefTypeChamp());

                    // A null label is stored as an empty string.
                    infosPrestation.setLibelle(fichePrestationDetail.getLibelle() == null ? "" : fichePrestationDetail.getLibelle());

                    if (fichePrestationDetail.getClefTypeChamp() == 1) {
                        // An empty numeric entry is stored as "0", so a type 1 field never counts
                        // as blank below.
                        infosPrestation.setValeurDouble(listEditTexts[i].getText() == null || listEditTexts[i].getText().toString().equals("") ? "0" : listEditTexts[i].getText().toString());
                        infosPrestation.setValeurVarchar("");
                        infosPrestation.setValeur(listEditTexts[i].getText() == null || listEditTexts[i].getText().toString().equals("") ? "0" : listEditTexts[i].getText().toString());
                        i++;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 2) {
                        // Text is stored as typed. An empty entry leaves valeur empty, which
                        // clears the flag and skips saving this field.
                        infosPrestation.setValeurVarchar(listEditTexts[i].getText().toString());
                        infosPrestation.setValeurDouble("");
                        infosPrestation.setValeur(listEditTexts[i].getText().toString());
                        i++;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 3) {
                        // A checkbox always yields "1" or "0", so it never counts as blank.
                        if (listCheckBox[j].isChecked()) {
                            infosPrestation.setValeurBool(true);
                            infosPrestation.setValeur("1");
                        } else {
                            infosPrestation.setValeurBool(false);
                            infosPrestation.setValeur("0");
                        }

                        infosPrestation.setValeurVarchar("");
                        infosPrestation.setValeurDouble("");
                        j++;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 4) {
                        // The adapter holds ListFichePrestation items, so the selection is cast
                        // back to read its label. With no selection, valeur keeps whatever the new
                        // entity starts with.
                        ListFichePrestation listFichePrestation1 = (ListFichePrestation) listSpinner[k].getSelectedItem();

                        if (listFichePrestation1 != null) {
                            infosPrestation.setValeurVarchar(listFichePrestation1.getLibelle());
                            infosPrestation.setValeur(listFichePrestation1.getLibelle());
                            infosPrestation.setValeurDouble("");
                            infosPrestation.setValeurBool(false);
                        }
                        k++;
                    }

                    // The second argument is the sheet's clefBon, matched against the ClefBon
                    // column.
                    BonFichePrestation bonFichePrestation = getBonFichePrestationByClef(infosPrestation.getClefFichePrestation(), fichePrestation.getClefBon());

                    // A null or whitespace-only value clears the flag and is neither inserted nor
                    // updated.
                    if (infosPrestation.getValeur() == null || infosPrestation.getValeur().trim().isEmpty()) {
                        infoPrestationPresent &= false;
                    } else {
                        infoPrestationPresent &= true;

                        // Inserts only when no row matches this field and bon, and no row for this
                        // ClefFichePrestation exists under any bon.
                        if (bonFichePrestation == null && !isBonFichePrestationExist(infosPrestation.getClefFichePrestation())) {
                            bonFichePrestationDao.insert(infosPrestation);
                        } else {
                            // A found row with a positive id gets the new values copied onto it
                            // and is replaced under its own id. A row without an id is treated as
                            // absent, and the freshly built entity is inserted.
                            if (bonFichePrestation.getId() != null && bonFichePrestation.getId() > 0) {
                                bonFichePrestation.setLibelle(bonFichePrestation.getLibelle() == null ? "" : bonFichePrestation.getLibelle());
                                bonFichePrestation.setValeur(infosPrestation.getValeur() == null ? "" : infosPrestation.getValeur());
                                bonFichePrestation.setValeurBool(infosPrestation.getValeurBool());
                                // On this path a null double becomes "0.0". The insert path keeps
                                // the "" set above for non-numeric fields.
                                bonFichePrestation.setValeurDouble(infosPrestation.getValeurDouble() == null ? "0.0" : infosPrestation.getValeurDouble());
                                bonFichePrestation.setValeurVarchar(infosPrestation.getValeurVarchar() == null ? "" : infosPrestation.getValeurVarchar());

                                bonFichePrestationDao.insertOrReplace(bonFichePrestation);
                            } else {
                                bonFichePrestationDao.insert(infosPrestation);
                            }
                        }
                    }
                }
            }
        } else {
            infoPrestationPresent = false;
        }
        // True only when the sheet list was non-null and every field produced a non-blank value.
        SessionUserUtils.setInfosFichePrestationRemplit(infoPrestationPresent);
    }

    /**
     * Checks for a row with this ClefFichePrestation under any bon, since the clause does not
     * filter on ClefBon.
     */
    private boolean isBonFichePrestationExist(long clefFichePrestation) {

        String query = "";

        query += BonFichePrestationDao.Properties.ClefFichePrestation.columnName + "=" + clefFichePrestation;

        Cursor c = db.query(bonFichePrestationDao.getTablename(), bonFichePrestationDao.getAllColumns(), query, null, null, null, null);
        boolean val = false;
        if (c != null && c.moveToFirst()) {
            val = true;
        }
        c.close();
        return val;
    }

    /**
     * Appends to llPrincipale, for each sheet, a heading and then one three-column GridLayout per
     * detail field, in query order. Counters k, p and r index the text, checkbox and list arrays,
     * whose sizes come from the counts taken in getListFichePrestation.
     */
    private void chargerListFichePrestation(List<FichePrestation> listFichePrestation) {

        int k = 0;
        int p = 0;
        int r = 0;

        if (listFichePrestation != null) {
            for (int i = 0; i < listFichePrestation.size(); i++) {
                FichePrestation fichePrestation = listFichePrestation.get(i);

                txtLibellePrestation[i] = new CustomFontTextView(FichePrestationActivity.this, 1);
                txtLibellePrestation[i].setText(fichePrestation.getLibelleTypeContenant());
                txtLibellePrestation[i].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                txtLibellePrestation[i].setTextSize(txtSize);

                llPrincipale.addView(txtLibellePrestation[i]);


                List<FichePrestationDetail> fichePrestationDetails = getDetailFichePrestationByClef(fichePrestation.getClefBon(), fichePrestation.getClefTypeContenant());

                for (int j = 0; j < fichePrestationDetails.size(); j++) {
                    FichePrestationDetail fichePrestationDetail = fichePrestationDetails.get(j);
                    GridLayout gridLayout = new GridLayout(FichePrestationActivity.this);
                    gridLayout.setBackgroundColor(getResources().getColor(R.color.txt_titre_activity));
                    gridLayout.setOrientation(GridLayout.HORIZONTAL);
                    // Columns hold the label, the input, and for scannable text fields the barcode
                    // button.
                    gridLayout.setColumnCount(3);


                    if (fichePrestationDetail.getClefTypeChamp() == 1 || fichePrestationDetail.getClefTypeChamp() == 2) {

                        listTextView[k] = new CustomFontTextView(FichePrestationActivity.this);
                        listTextView[k].setText(fichePrestationDetail.getLibelle());
                        listTextView[k].setMinHeight((int) getResources().getDimension(R.dimen.dim_height_ligne_cursor));
                        listTextView[k].setGravity(Gravity.BOTTOM);
                        listTextView[k].setPadding(0, 5, 0, 5);
                        listTextView[k].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                        listTextView[k].setTextSize(txtSize);
                        gridLayout.addView(listTextView[k]);


                        listEditTexts[k] = new CustomFontEditText(FichePrestationActivity.this);

                        // Type 1 takes decimal numbers only; type 2 keeps the default text input.
                        if (fichePrestationDetail.getClefTypeChamp() == 1)
                            listEditTexts[k].setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

                        // Passes the detail's own ClefBon as the bon key.
                        BonFichePrestation bonFichePrestation = getBonFichePrestationByClef(fichePrestationDetail.getClefFichePrestation(), fichePrestationDetail.getClefBon());

                        String valeur = "";
                        // Prefills from the typed column that matches the field type, then from
                        // the general valeur, otherwise leaves the field empty.
                        if (bonFichePrestation != null && fichePrestationDetail.getClefTypeChamp() == 1 && bonFichePrestation.getValeurDouble() != null) {
                            valeur = bonFichePrestation.getValeurDouble();
                        } else if (bonFichePrestation != null && fichePrestationDetail.getClefTypeChamp() == 2 && bonFichePrestation.getValeurVarchar() != null) {
                            valeur = bonFichePrestation.getValeurVarchar();
                        } else if (bonFichePrestation != null && bonFichePrestation.getValeur() != null) {
                            valeur = bonFichePrestation.getValeur();
                        }

                        listEditTexts[k].setImeOptions(EditorInfo.IME_ACTION_DONE);
                        listEditTexts[k].setSingleLine(true);
                        listEditTexts[k].setText(valeur);
                        int dimWidthCBReel = (int) getResources().getDimension(R.dimen.dim_width_edit_text);
                        // Without a scan button the edit text widens by the button width plus its
                        // 10 px margin, so rows line up. For example, 200 + 100 + 10 gives 310.
                        if (!fichePrestationDetail.getIsLectureCB()) {
                            dimWidthCBReel += (int) getResources().getDimension(R.dimen.dim_width_btn_cb) + 10;
                        }
                        listEditTexts[k].setMinWidth(dimWidthCBReel);
                        listEditTexts[k].setMaxWidth(dimWidthCBReel);
                        listEditTexts[k].setTextSize(txtSize);
                        listEditTexts[k].setWidth(dimWidthCBReel);
                        gridLayout.addView(listEditTexts[k]);

                        if (fichePrestationDetail.getIsLectureCB()) {
                            CustomFontButton btnCB = new CustomFontButton(getApplicationContext());
                            btnCB.setText(getString(R.string.txt_codebarre));
                            ViewGroup.LayoutParams params = new GridLayout.LayoutParams();
                            params.width = (int) getResources().getDimension(R.dimen.dim_width_btn_cb);
                            params.height = (int) getResources().getDimension(R.dimen.dim_height_btn_cb);
                            ((GridLayout.LayoutParams) params).setMargins(10, 0, 0, 0);
                            btnCB.setLayoutParams(params);
                            btnCB.setTextSize(txtSizeCB);

                            // k keeps changing after this row, so a final copy is captured; it
                            // tells onActivityResult which edit text receives the scan.
                            int finalK = k;

                            btnCB.setOnClickListener(view -> {
                                champsCourantCB = finalK;
                                IntentIntegrator scanIntegrator = new IntentIntegrator(FichePrestationActivity.this);
                                // Limits the scanner to Code 39 and Code 128, without a beep, and
                                // keeps the barcode image.
                                scanIntegrator.setDesiredBarcodeFormats(Utils.list("CODE_39", "CODE_128"));
                                scanIntegrator.setBeepEnabled(false);
                                scanIntegrator.setBarcodeImageEnabled(true);
                                scanIntegrator.initiateScan();
                            });
                            gridLayout.addView(btnCB);
                        }


                        k++;

                    } else if (fichePrestationDetail.getClefTypeChamp() == 3) {

                        listeTextViewCheckbox[p] = new CustomFontTextView(FichePrestationActivity.this);

                        listeTextViewCheckbox[p].setMinHeight((int) getResources().getDimension(R.dimen.dim_height_ligne_cursor));
                        listeTextViewCheckbox[p].setGravity(Gravity.BOTTOM);
                        listeTextViewCheckbox[p].setText(fichePrestationDetail.getLibelle());
                        listeTextViewCheckbox[p].setPadding(0, 5, 0, 5);

                        listeTextViewCheckbox[p].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                        listeTextViewCheckbox[p].setTextSize(txtSize);

                        gridLayout.addView(listeTextViewCheckbox[p]);

                        boolean checked = false;

                        BonFichePrestation bonFichePrestation = getBonFichePrestationByClef(fichePrestationDetail.getClefFichePrestation(), fichePrestationDetail.getClefBon());

                        if (bonFichePrestation != null && fichePrestationDetail.getClefTypeChamp() == 3) {
                            // Restores the stored checkbox state; with no stored row the box
                            // starts unchecked.
                            checked = bonFichePrestation.getValeurBool();
                        }

                        listCheckBox[p] = new CustomFontCheckBox(FichePrestationActivity.this);

                        listCheckBox[p].setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
                        listCheckBox[p].setWidth((int) getResources().getDimension(R.dimen.dim_width_edit_text));
                        listCheckBox[p].setChecked(checked);

                        gridLayout.addView(listCheckBox[p]);

                        p++;
                    } else if (fichePrestationDetail.getClefTypeChamp() == 4) {
                        // Loads this field's options into the shared field, which the adapter
                        // below then uses.
                        listFichePrestationInterne = getListFichePrestationInterne(fichePrestationDetail.getClefFichePrestation());


                        listeTextViewComboBox[r] = new CustomFontTextView(FichePrestationActivity.this);

                        listeTextViewComboBox[r].setMinHeight((int) getResources().getDimension(R.dimen.dim_height_ligne_cursor));
                        listeTextViewComboBox[r].setGravity(Gravity.BOTTOM);
                        listeTextViewComboBox[r].setText(fichePrestationDetail.getLibelle());
                        listeTextViewComboBox[r].setPadding(0, 5, 0, 5);

                        listeTextViewComboBox[r].setWidth((int) getResources().getDimension(R.dimen.dim_width_libelle));
                        listeTextViewComboBox[r].setTextSize(txtSize);

                        gridLayout.addView(listeTextViewComboBox[r]);


                        int indexSelectionne = 0;

                        BonFichePrestation bonFichePrestation = getBonFichePrestationByClef(fichePrestationDetail.getClefFichePrestation(), fichePrestationDetail.getClefBon());
                        // Counts the options before the first one whose trimmed label equals the
                        // stored value. With options A, B, C and stored "B", the index is 1.
                        if (bonFichePrestation != null && bonFichePrestation.getValeur() != null) {
                            for (ListFichePrestation listFichePrestation1 : listFichePrestationInterne) {
                                if (listFichePrestation1 != null && listFichePrestation1.getLibelle() != null && listFichePrestation1.getLibelle().trim().equals(bonFichePrestation.getValeur().trim())) {
                                    break;
                                }
                                indexSelectionne++;
                            }
                        }

                        // A stored value that matches no option leaves the index equal to the
                        // size, for example 3 for "Z", so the first option is selected instead.
                        if (indexSelectionne >= listFichePrestationInterne.size()) {
                            indexSelectionne = 0;
                        }

                        CustomFontSpinnerAdapter spinnerAdapter = new CustomFontSpinnerAdapter(FichePrestationActivity.this, listFichePrestationInterne);


                        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Inflated with no parent, so it gets its layout params when added to the
                        // GridLayout.
                        listSpinner[r] = (Spinner)inflater.inflate(R.layout.inflate_spinner, null);
                        listSpinner[r].setAdapter(spinnerAdapter);


                        // Applies the restored choice; the second argument requests an animated
                        // change.
                        listSpinner[r].setSelection(indexSelectionne,true);

                        gridLayout.addView(listSpinner[r]);

                        r++;
                    }
                    llPrincipale.addView(gridLayout);
                }
            }
        }
    }

    /**
     * Returns the first row matching ClefFichePrestation and ClefBon, where the second parameter
     * is compared with ClefBon despite its name. When no row matches, it returns a fresh empty
     * BonFichePrestation, so callers get an object rather than null in that case.
     */
    private BonFichePrestation getBonFichePrestationByClef(long clefFichePrestation, long currentClefTypeContenant) {

        BonFichePrestation bonFichePrestation = new BonFichePrestation();

        String querryFichePrestationDetail = "";

        querryFichePrestationDetail += BonFichePrestationDao.Properties.ClefFichePrestation.columnName + "=" + clefFichePrestation;
        querryFichePrestationDetail += " AND ";
        querryFichePrestationDetail += BonFichePrestationDao.Properties.ClefBon.columnName + "=" + currentClefTypeContenant;

        Cursor c = db.query(bonFichePrestationDao.getTablename(), bonFichePrestationDao.getAllColumns(), querryFichePrestationDetail, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            bonFichePrestation = bonFichePrestationDao.load(c.getLong(0));

        }
        c.close();
        return bonFichePrestation;
    }

    /**
     * The first parameter is compared with the ClefBon column and the second with
     * ClefTypeContenant. Every caller passes a sheet's clefBon and clefTypeContenant, so this
     * returns that sheet's fields in query order.
     */
    private List<FichePrestationDetail> getDetailFichePrestationByClef(long clefFichePrestation, long currentClefTypeContenant) {

        List<FichePrestationDetail> listFichePrestationDetails = new ArrayList<>();

        String querry = "";

        querry += FichePrestationDetailDao.Properties.ClefBon.columnName + "=" + clefFichePrestation;
        querry += " AND ";
        querry += FichePrestationDetailDao.Properties.ClefTypeContenant.columnName + "=" + currentClefTypeContenant;


        Cursor c = db.query(fichePrestationDetailDao.getTablename(), fichePrestationDetailDao.getAllColumns(), querry, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            do {
                FichePrestationDetail fichePrestation = fichePrestationDetailDao.load(c.getLong(0));
                listFichePrestationDetails.add(fichePrestation);


            } while (c.moveToNext());
        }
        c.close();
        return listFichePrestationDetails;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult gives null for results that are not from the scanner, and those go
        // on to the superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            // Null contents mean the scan was cancelled or failed, so the user is told and no
            // field changes.
            if (scanningResult.getContents() == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
            } else {
                Log.e("Ecobm", "FORMAT DU SCAN : " + scanningResult.getFormatName());
                Log.e("Ecobm", "RESULT SCAN : " + scanningResult.getContents());
                // Writes the trimmed code into the edit text recorded when its scan button was
                // pressed.
                listEditTexts[champsCourantCB].setText(scanningResult.getContents().trim());
            }
        } else
            super.onActivityResult(requestCode, resultCode, data);


    }
}
