package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.vues.HorodatageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Class regroupant des méthodes utiles
 */
public class Utils implements Parameters {

    /**
     * Initialiser la cellule de d'Edit Benne/OL à déposer
     *
     * @param activity
     * @param mainLayout
     * @param mouvementCourant
     * @param submouv
     * @param indxEditView
     * @param textSize
     * @param textSizeBtnScanCb
     * @param detailsMouvementDao
     * @param isEtatBenne          afficher le spinner d'etat de benne
     * @param dialog               dialog intent
     * @param isNfc                déterminer si edittext doit etre editable pour accepter carte NFC
     */
    private static void initializeViewSaisieBenneDeposer(Activity activity, LinearLayout mainLayout,
                                                         MouvementCourant mouvementCourant, DetailsMouvement submouv,
                                                         final int indxEditView,
                                                         float textSize, float textSizeBtnScanCb,
                                                         final DetailsMouvementDao detailsMouvementDao,
                                                         boolean isEtatBenne,
                                                         Dialog dialog, boolean isNfc) {

        /*parametres*/
        final boolean cacherBtnCB_NFC = getParamEcoBM("cacherBtnCBetNFC");
        final boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
        final boolean horodatage = getParamEcoBM("horodatage");

        GridLayout.LayoutParams paramsBtnNFC;
        GridLayout.LayoutParams params;

        GridLayout gridLayout = new GridLayout(activity);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setPadding(0, 5, 0, 5);

        String libelleCompaction = "";

        // The fourth column exists only for the NFC button, which is added further down under the
        // same condition (dialog != null || isNfc).
        if (dialog == null && !isNfc) {
            gridLayout.setColumnCount(3);
        } else {
            gridLayout.setColumnCount(4);
        }

        // libelle d'un edit Num Benne
        CustomFontTextView tvNumBenne = new CustomFontTextView(activity);
        tvNumBenne.setGravity(Gravity.BOTTOM);
        tvNumBenne.setTextSize(textSize);

        tvNumBenne.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));

        // The label depends on the compaction flag, so the same cell can serve for deposit or for
        // compaction.
        libelleCompaction = activity.getString(submouv.getIsCompactage() ? R.string.txt_num_bennes_compactage : R.string.txt_num_bennes_deposee);
        tvNumBenne.setText(libelleCompaction + ":");

        gridLayout.addView(tvNumBenne);

        /** Init du champ de saisie d'un Num de Benne*/
        final CustomFontEditText editBenneDRetirer = new CustomFontEditText(activity);
        editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text_benne));

        // A container number already saved locally must not change, so the field is disabled here
        // and both reader buttons are hidden below.
        if (mouvementCourant.getIsNumBenneEditionBloque()) {
            // Cas stocké dans la base locale . L'utilisateur ne peut plus modifier la Benne !
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
            editBenneDRetirer.setEnabled(false);

        } else if (cacherBtnCB_NFC) {
            // Cas disparition des 2 lecteurs CB / NFC
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));

        }

        editBenneDRetirer.setTextSize(textSize);
        editBenneDRetirer.setId(indxEditView);
        editBenneDRetirer.setInputType(InputType.TYPE_CLASS_TEXT);

        // The watcher is attached before the initial setText below. The pre-filled value therefore
        // goes through afterTextChanged and is persisted straight away.
        editBenneDRetirer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The trimmed text is saved on every change, so the record always holds the
                // current field value. Blank or whitespace-only input is stored as "".
                String codeBennes = (s.toString().trim() != null && !s.toString().trim().equals("")) ? s.toString().trim() : "";
                submouv.setNumBenneDeposer(codeBennes);
                // insertOrReplace writes the whole DetailsMouvement each time, so it also keeps
                // the spinner state set on the same object.
                detailsMouvementDao.insertOrReplace(submouv);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // The Done action gives the user an explicit key for finishing input, which the listener
        // below turns into the timestamp screen.
        if (isSynchroTpsReelNumBenne && horodatage) {
            // Gestion spéciale avec le édirect en synchro temps réel !
            editBenneDRetirer.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        editBenneDRetirer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This handles the IME Done action or a hardware Enter key-down, but not
                // Shift+Enter. Both branches return false, so the default editor behaviour and any
                // other listener still run.
                if ((actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || !event.isShiftPressed())) {
                    // the user is done typing.

                    if (isSynchroTpsReelNumBenne && horodatage) {
                        // Gestion spéciale avec le édirect en synchro temps réel !
                        Intent parkingIntent = new Intent(activity, HorodatageActivity.class);
                        parkingIntent.putExtra("clefBon", mouvementCourant.getClefBon());
                        parkingIntent.putExtra("numBon", mouvementCourant.getNumBon());
                        activity.startActivity(parkingIntent);

                    }

                    return false;
                }
                return false; // pass on to other listeners.
            }
        });

        // The value to show is chosen in this order: a deposit number already entered, then for
        // compactage the container codes. Otherwise the field stays empty.
        String numBennes = "";
        if (!submouv.getNumBenneDeposer().equals(""))
            numBennes = submouv.getNumBenneDeposer();
        else if (submouv.getIsCompactage()) {
            numBennes = submouv.getCodeBennes();
        }
        // setText fires the watcher above, so this also writes numBennes into submouv and the
        // database.
        editBenneDRetirer.setText(numBennes);

        if (submouv.getNumBenneDeposer().equals("")) {
            if (submouv.getIsCompactage()) {
                numBennes = submouv.getCodeBennes();
                editBenneDRetirer.setText(numBennes);
            }
        }

        Log.e("Ecobm", "editBenneDRetirer id " + editBenneDRetirer.getId());
        gridLayout.addView(editBenneDRetirer);

        /** Init de l'icône de scan que l'on ajoute au champ de saisie d'un Num de Benne*/
        final CustomFontButton btnScanCB = new CustomFontButton(activity);
        // The scan button keeps its place in the grid code but takes no space when GONE. The field
        // is widened in the same cases to fill the row.
        if (mouvementCourant.getIsNumBenneEditionBloque() || cacherBtnCB_NFC)
            btnScanCB.setVisibility(View.GONE);
        btnScanCB.setText(activity.getString(R.string.txt_codebarre));

        paramsBtnNFC = new GridLayout.LayoutParams();
        paramsBtnNFC.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_cb);
        paramsBtnNFC.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
        paramsBtnNFC.setMargins(5, 0, 0, 0);
        btnScanCB.setLayoutParams(paramsBtnNFC);

        btnScanCB.setTextSize(textSizeBtnScanCb);
        btnScanCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field id is passed so the scan result can be written back into this EditText
                // when the result returns.
                scanCode(activity, indxEditView);
            }
        });

        gridLayout.addView(btnScanCB);

        if (dialog != null || isNfc) {
            final CustomFontButton btnNFC = new CustomFontButton(activity);

            if (mouvementCourant.getIsNumBenneEditionBloque() || cacherBtnCB_NFC) {
                btnNFC.setVisibility(View.GONE);
            }
            btnNFC.setText(activity.getString(R.string.txt_tag));
            params = new GridLayout.LayoutParams();
            params.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
            params.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
            params.setMargins(5, 0, 0, 0);
            btnNFC.setLayoutParams(params);

            btnNFC.setTextSize(textSizeBtnScanCb);
            btnNFC.setOnClickListener( view -> {
                // Clearing the field first also fires the watcher, so the stored number becomes ""
                // until a tag value arrives.
                editBenneDRetirer.setText("");
                if (isNfc) {
                    // cas où l'on utilise la tablette sans NFC - > On lance directement l'appli cpc_wedge
                    // pour lire un Tag NFC . A la reception du Num on appelle onResume() donc un requestFocus() sur le editBenneDRetirer
                    editBenneDRetirer.requestFocus();

                    // getLaunchIntentForPackage returns null when that package is not installed.
                    // In that case nothing is started and the field stays empty with focus.
                    Intent i = activity.getPackageManager().getLaunchIntentForPackage("fr.norvodor.tools.cpcagridentwedge");
                    if (i != null) {
                        activity.startActivity(i);
                    }

                } else {
                    // lancer ici un dialog avec le champ intent . Pour saisir un FC qui est envoyé à la réception on onResume !
                    setChampIntent(dialog, indxEditView);
                }
            });

            gridLayout.addView(btnNFC);
        }

        /** Init du spinner etat de la benne*/
        if (isEtatBenne) {
            CustomFontTextView tvTypeEtatBenneVide = new CustomFontTextView(activity);
            tvTypeEtatBenneVide.setGravity(Gravity.BOTTOM);
            tvTypeEtatBenneVide.setTextSize(textSize);

            tvTypeEtatBenneVide.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));

            tvTypeEtatBenneVide.setText(activity.getString(R.string.txt_etat_bennes_deposee) + ":");
            gridLayout.addView(tvTypeEtatBenneVide);

            // The spinner position is stored as the condition key. Position 0 is "Aucun" and 3 is
            // "Mauvais", so reordering this array changes the meaning of stored keys.
            final String listTypeEtatBennes[] = {"Aucun", "Bon", "Moyen", "Mauvais"};
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Spinner s = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

            // Initialiser le adapter et lui indiquer quel est le layout de chaque item
            CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listTypeEtatBennes);
            // On affecte notre adapter au spinner
            s.setAdapter(adapter);

            // The stored key is used directly as a position, so it must be in the range 0 to 3.
            s.setSelection(submouv.getClefTypeEtatBenneDeposee());

            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Appelé lorsqu'un item est sélectionné

                    submouv.setClefTypeEtatBenneDeposee(arg2);
                    detailsMouvementDao.insertOrReplace(submouv);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    // Appelé si aucun item n'est sélectionné

                }

            });

            gridLayout.addView(s);
        }
        mainLayout.addView(gridLayout);
    }

    /**
     * Initialiser la cellule de d'Edit Benne/OL à retirer
     *
     * @param activity
     * @param mainLayout
     * @param mouvementCourant
     * @param detailsMouvement
     * @param indxEditView
     * @param textSize
     * @param textSizeBtnScanCb
     * @param detailsMouvementDao
     * @param isEtatBenne          afficher le spinner d'etat de benne
     * @param dialog               dialog intent
     * @param isNfc                déterminer si edittext doit etre editable pour accepter carte NFC
     */
    private static void initializeViewSaisieBenneRetirer(Activity activity, LinearLayout mainLayout,
                                                         MouvementCourant mouvementCourant, final DetailsMouvement detailsMouvement,
                                                         final int indxEditView, float textSize, float textSizeBtnScanCb,
                                                         final DetailsMouvementDao detailsMouvementDao, boolean isEtatBenne,
                                                         Dialog dialog, boolean isNfc) {

        GridLayout gridLayout = new GridLayout(activity);
        GridLayout.LayoutParams paramsBtnNFC;
        GridLayout.LayoutParams params;

        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setPadding(0, 5, 0, 5);
        if (dialog == null && !isNfc) {
            gridLayout.setColumnCount(3);
        } else {
            gridLayout.setColumnCount(4);
        }

        // libelle d'un edit Num Benne
        CustomFontTextView tvNumBenne = new CustomFontTextView(activity);
        tvNumBenne.setGravity(Gravity.BOTTOM);

        tvNumBenne.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));
        tvNumBenne.setTextSize(textSize);
        tvNumBenne.setText(activity.getString(R.string.txt_num_bennes_retiree) + ":");
        gridLayout.addView(tvNumBenne);

        /** Init du champ de saisie d'un Num de Benne*/
        final CustomFontEditText editBenneDRetirer = new CustomFontEditText(activity);
        editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text_benne));

        /*parametres*/
        final boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
        final boolean cacherBtnCB_NFC = getParamEcoBM("cacherBtnCBetNFC");

        // With real-time sync the number to remove comes from the mouvement and cannot be edited.
        // This differs from the deposit cell, where sync only changes the IME action.
        if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne) {
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));
            editBenneDRetirer.setEnabled(false);
        } else if (cacherBtnCB_NFC)
            editBenneDRetirer.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_autocomplete));

        editBenneDRetirer.setTextSize(textSize);
        editBenneDRetirer.setId(indxEditView);
        editBenneDRetirer.setInputType(InputType.TYPE_CLASS_TEXT);

        String numBennes = "";
        // The value is chosen in this order: a number already entered, then (with sync, a parking
        // key > 0 and a non-empty number on the mouvement) that number, then the detail's
        // container codes.
        if (!detailsMouvement.getNumBenneRetirer().equals("")) {
            numBennes = detailsMouvement.getNumBenneRetirer();
        } else if (isSynchroTpsReelNumBenne && mouvementCourant.getClefParking() > 0 && !mouvementCourant.getNumBenneRetMouv().equals("")) {
            // Cas Synchro Temps Reel avec Historisation au niveau du récepissé des Numéros de Benne
            numBennes = mouvementCourant.getNumBenneRetMouv();
        } else
            numBennes = detailsMouvement.getCodeBennes();

        editBenneDRetirer.setText(numBennes);

        // The watcher is attached only after setText, so the fallback value is stored here in
        // memory only. It reaches the database on the next edit or on another insertOrReplace of
        // this object.
        if (detailsMouvement.getNumBenneRetirer().equals("")) {
            detailsMouvement.setNumBenneRetirer(numBennes);
        }

        // Edits are saved trimmed, and blank input is stored as "".
        editBenneDRetirer.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String codeBennes = (s.toString().trim() != null && !s.toString().trim().equals("")) ? s.toString().trim() : "";
                detailsMouvement.setNumBenneRetirer(codeBennes);
                detailsMouvementDao.insertOrReplace(detailsMouvement);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        Log.e("Ecobm", "editBenneDRetirer id " + editBenneDRetirer.getId());
        gridLayout.addView(editBenneDRetirer);

        /** Init de l'icône de scan que l'on ajoute au champ de saisie d'un Num de Benne*/
        CustomFontButton btnScanCB = new CustomFontButton(activity);
        // With the field disabled, the scan and tag buttons are hidden as well, so nothing can
        // write into it.
        if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne || cacherBtnCB_NFC)
            btnScanCB.setVisibility(View.GONE);
        btnScanCB.setText(activity.getString(R.string.txt_codebarre));

        paramsBtnNFC = new GridLayout.LayoutParams();
        paramsBtnNFC.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_cb);
        paramsBtnNFC.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
        paramsBtnNFC.setMargins(5, 0, 0, 0);
        btnScanCB.setLayoutParams(paramsBtnNFC);

        btnScanCB.setTextSize(textSizeBtnScanCb);
        btnScanCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCode(activity, indxEditView);
            }
        });
        gridLayout.addView(btnScanCB);

        if (dialog != null || isNfc) {
            CustomFontButton btnNFC = new CustomFontButton(activity);

            if (mouvementCourant.getIsNumBenneEditionBloque() || isSynchroTpsReelNumBenne || cacherBtnCB_NFC) {
                btnNFC.setVisibility(View.GONE);
            }
            btnNFC.setText(activity.getString(R.string.txt_tag));
            params = new GridLayout.LayoutParams();
            params.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
            params.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
            params.setMargins(5, 0, 0, 0);
            btnNFC.setLayoutParams(params);
            btnNFC.setTextSize(textSizeBtnScanCb);
            btnNFC.setOnClickListener( view -> {
                // Clearing the field fires the watcher, which stores "" before the tag value comes
                // in.
                editBenneDRetirer.setText("");

                if (isNfc) {
                    // cas où l'on utilise la tablette sans NFC - > On lance directement l'appli cpc_wedge
                    // pour lire un Tag NFC . A la reception du Num on appelle onResume() donc un requestFocus() sur le editBenneDRetirer
                    editBenneDRetirer.requestFocus();
                    Intent i = activity.getPackageManager().getLaunchIntentForPackage("fr.norvodor.tools.cpcagridentwedge");
                    if (i != null) {
                        activity.startActivity(i);
                    }
                } else {
                    // soit lancer ici un dialog avec le champ intent . Pour saisir un FC qui est envoyée à la réception on onResume !
                    setChampIntent(dialog, indxEditView);
                }
            });

            gridLayout.addView(btnNFC);
        }

        /** Init du spinner etat de la benne*/
        if (isEtatBenne) {
            CustomFontTextView tvTypeEtatBenneVide = new CustomFontTextView(activity);
            tvTypeEtatBenneVide.setGravity(Gravity.BOTTOM);
            tvTypeEtatBenneVide.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle_benne));
            tvTypeEtatBenneVide.setTextSize(textSize);
            tvTypeEtatBenneVide.setText(activity.getString(R.string.txt_etat_bennes_retiree) + " : ");
            gridLayout.addView(tvTypeEtatBenneVide);

            final String listTypeEtatBennes[] = {"Aucun", "Bon", "Moyen", "Mauvais"};

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Spinner s = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

            // Initialiser le adapter et lui indiquer quel est le layout de chaque item
            CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listTypeEtatBennes);
            // On affecte notre adapter au spinner
            s.setAdapter(adapter);

            // The stored key is used as the spinner position, in the range 0 to 3 of the array
            // above.
            s.setSelection(detailsMouvement.getClefTypeEtatBenneRetiree());

            s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Appelé lorsqu'un item est sélectionné
                    detailsMouvement.setClefTypeEtatBenneRetiree(arg2);
                    detailsMouvementDao.insertOrReplace(detailsMouvement);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    // Appelé si aucun item n'est sélectionné
                }
            });
            gridLayout.addView(s);
        }
        mainLayout.addView(gridLayout);
    }

    /**
     * Field current position IntentResult
     *
     * @param dialog
     * @param indexEditNFC
     */
    public static void setChampIntent(Dialog dialog, int indexEditNFC) {
        // cas où l'on dispose d'une tablette NFC -> Réponse Immédiate

        SessionUserUtils.setCurrentIdEditTextNFC(indexEditNFC);

        // With no dialog, only the target field index is recorded.
        if (dialog != null) dialog.show();
    }

    public static List<String> list(String... values) {
        // This returns a fixed list that cannot be modified, backed by the given values. Adding or
        // removing elements throws.
        return Collections.unmodifiableList(Arrays.asList(values));
    }

    /**
     * Scan un code barre que l'on renseigne dans l'EditText d'index indexEdit
     */
    private static void scanCode(Activity activity, int indexEdit) {
        Log.e("Ecobm", "scanCode - champsCourantCB = " + indexEdit);
        // The index is stored in the session so the scan result, which arrives later in the
        // activity, can find the EditText with this id.
        SessionUserUtils.setCurrentIndexCB(indexEdit);
        IntentIntegrator integrator = new IntentIntegrator(activity);
        // Only Code 39 and Code 128 barcodes are accepted.
        List<String> mList = list("CODE_39", "CODE_128");
        // formats de code barre acceptés
        integrator.setDesiredBarcodeFormats(mList);
        // The beep is turned off, and the scan keeps an image of the barcode it read.
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * initialiser la view de la saisie d'article(s)
     *
     * @param activity
     * @param mainLayout
     * @param listArticlesSelected       liste d'articles selectionné
     * @param isQteArticleReadOnly       Les champs de saisie Qte dans la liste d'articles ne sont pas éditables.
     *                                   Qté = pourcentage de remplissage choisi dans une liste
     * @param isSaisieQTEArticle         afficher le champs de saisie de Qté d'article
     * @param isArticleScrollEnabled     afficher le groupe article
     * @param assoArticlesMouvDao
     * @param exutoireDao
     */
    private static void initializeViewEditArticle(Activity activity, LinearLayout mainLayout,
                                                  MouvementCourant mouvementCourant, DetailsMouvement detailsMouvement, List<AssoArticlesMouv> listArticlesSelected, boolean isQteArticleReadOnly,
                                                  boolean isSaisieQTEArticle, boolean isArticleScrollEnabled, float textSize,
                                                  final AssoArticlesMouvDao assoArticlesMouvDao, ExutoireDao exutoireDao) {

        if (listArticlesSelected.size() > 0) {

            // initialisation de la liste de Pourcentages selon l'article selectionné
            for (int i = 0; i < listArticlesSelected.size(); i++) {

                GridLayout glArticles = new GridLayout(activity);
                glArticles.setOrientation(GridLayout.HORIZONTAL);
                glArticles.setPadding(0, 5, 0, 5);

                GridLayout qteArticles = new GridLayout(activity);
                qteArticles.setOrientation(GridLayout.HORIZONTAL);
                qteArticles.setColumnCount(2);

                final AssoArticlesMouv articleSelectionne = listArticlesSelected.get(i);
                // The article number is shown only when there are several articles, e.g. "Art1",
                // "Art2". A single article gets no number.
                String indexArt = listArticlesSelected.size() > 1 ? String.valueOf(i + 1) : "";

                CustomFontTextView tvLibArticle = new CustomFontTextView(activity);
                tvLibArticle.setTextSize(textSize);
                tvLibArticle.setGravity(Gravity.BOTTOM);

                // The planned quantity must parse as a number, otherwise parseDouble throws. It is
                // shown before the label only when it is above zero, e.g. "3 " followed by the
                // article name.
                String qteLabel = Double.parseDouble(articleSelectionne.getQtePrevisionnelle().trim()) > 0 ? articleSelectionne.getQtePrevisionnelle() + " " : "";
                String libArticle = activity.getString(R.string.txt_art) + indexArt + " : ";
                tvLibArticle.setText(libArticle + qteLabel + articleSelectionne.getLibelleArticle());

                glArticles.addView(tvLibArticle);

                if (isSaisieQTEArticle) {

                    // The labels and their numeric values are parallel arrays. The same index must
                    // give the same percentage in both.
                    String listPourcentage[] = {"100%", "75%", "50%", "25%", "0%"};
                    double listPourcentageDouble[] = {100.0, 75.0, 50.0, 25.0, 0.0};

                    // Rounds and compaction use 11 steps of 10%. Other cases use 5 steps of 25%.
                    if (!mouvementCourant.getNumTournee().equals("") || detailsMouvement.getIsCompactage()) {
                        // Tournée ou compactage -> Saisie du Pourcentage de remplissage par tranche de 10 !

                        listPourcentage = new String[]{"100%", "90%", "80%", "70%", "60%",
                                "50%", "40%", "30%", "20%", "10%", "0%"};
                        listPourcentageDouble = new double[]{100.0, 90.0, 80.0, 70.0, 60.0,
                                50.0, 40.0, 30.0, 20.0, 10.0, 0.0};
                    }

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    CustomFontTextView tvQteArticleSaisi = new CustomFontTextView(activity);
                    tvQteArticleSaisi.setTextSize(textSize);
                    tvQteArticleSaisi.setGravity(Gravity.BOTTOM);

                    tvQteArticleSaisi.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_libelle));

                    // Here the quantity is a fill percentage picked from the list, not a typed
                    // number.
                    if (isQteArticleReadOnly || detailsMouvement.getIsCompactage()) {
                        // cas : quantité non éditable ou bien compactage
                        tvQteArticleSaisi.setText(activity.getString(R.string.txt_tabulation)
                                + activity.getString(R.string.txt_pourcentage_rempl) + " : ");
                        qteArticles.addView(tvQteArticleSaisi);

                        Spinner pourcentage = (Spinner) inflater.inflate(R.layout.inflate_spinner, null);

                        // Initialiser le adapter et lui indiquer quel est le layout de chaque item
                        CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(activity, listPourcentage);
                        // On affecte notre adapter au spinner
                        pourcentage.setAdapter(adapter);
                        // Position 0, which is 100% in both lists, is the spinner's own default,
                        // so only a stored position above 0 needs to be restored.
                        if (articleSelectionne.getPositionPourcentage() > 0) {
                            pourcentage.setSelection(articleSelectionne.getPositionPourcentage());
                        } // else le pourcentage selectionné par defaut est 100%

                        // A final copy is needed because listPourcentageDouble may be reassigned
                        // above, and only effectively final locals can be captured by the
                        // listener.
                        final double[] listPourcentageDouble2 = listPourcentageDouble;

                        pourcentage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // Appelé lorsqu'un item est sélectionné

                                    double qtePourcentage = listPourcentageDouble2[arg2];
                                    articleSelectionne.setQteArticle(qtePourcentage);
                                    // The position is stored too, so the same entry can be
                                    // selected again when the view is rebuilt.
                                    articleSelectionne.setPositionPourcentage(arg2);

                                // Saving happens on every selection, including the one the spinner
                                // may report for its initial position.
                                assoArticlesMouvDao.insertOrReplace(articleSelectionne);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                // Appelé si aucun item n'est sélectionné
                            }
                        });

                        qteArticles.addView(pourcentage);

                    } else {

                        String libQte = articleSelectionne.getLibelleUnite();
                        if (libQte != null && !libQte.trim().isEmpty()) {
                            // Only a unit that is not blank gets brackets. "CUBE" becomes "3"
                            // after upper-casing, e.g. "m cube" gives " (M 3)".
                            libQte = " (" + libQte.toUpperCase().replace("CUBE", "3") + ")";
                        }

                        tvQteArticleSaisi.setText(activity.getString(R.string.txt_tabulation) + " Qte " + libQte + " : ");
                        qteArticles.addView(tvQteArticleSaisi);

                        // La QteArticle est saisie par l'utilisateur
                        final CustomFontEditText editArticle = new CustomFontEditText(activity);
                        // The article id becomes the view id, so it is truncated to int. Two
                        // articles whose ids give the same int would share a view id.
                        editArticle.setId(articleSelectionne.getId().intValue());
                        Log.e("Ecobm", "edit article id " + editArticle.getId());

                        editArticle.setTextSize(textSize);
                        editArticle.setWidth((int) activity.getResources().getDimension(R.dimen.dim_width_edit_text));

                        // The keyboard accepts digits and a decimal separator only.
                        editArticle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        // Zero or negative stored quantities show an empty field rather than
                        // "0.0".
                        Double qteArticle = 0.0;
                        if (articleSelectionne.getQteArticle() > 0.0)
                            qteArticle = articleSelectionne.getQteArticle();

                        String qte = (qteArticle > 0.0) ? String.valueOf(qteArticle) : "";
                        editArticle.setText(qte);

                        editArticle.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                                // An empty field is saved as 0.0. Other text goes through
                                // convertNumber.
                                double qteArticle = (s.toString().trim() != null && !s.toString().trim().equals("")) ? convertNumber(s.toString().trim()) : 0.0;
                                articleSelectionne.setQteArticle(qteArticle);

                                assoArticlesMouvDao.insertOrReplace(articleSelectionne);
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                        });
                        qteArticles.addView(editArticle);
                    }

                }
                mainLayout.addView(glArticles);

                // The outlet selection is shown only for article groups with scrolling enabled and
                // no compaction. It is also excluded for a round that is selective collection.
                if (detailsMouvement.getIsGroupeArticle() && isArticleScrollEnabled
                        && !detailsMouvement.getIsCompactage()
                        && (mouvementCourant.getNumTournee().equals("") || (!mouvementCourant.getNumTournee().equals("") && !mouvementCourant.getIsCollecteSelective()))) {
                  // The outlet views go into qteArticles, so they appear on the quantity row of
                  // this article.
                  initializeViewEditExutoireGroupeArticle( activity, qteArticles, articleSelectionne, textSize, assoArticlesMouvDao, exutoireDao);
                }
                // The quantity row is added after the article label, so each article shows its
                // label first and its inputs under it.
                mainLayout.addView(qteArticles);
            }
        }
    }
    /**
     * Récupérer la liste des images d'une notification non conforme
     *
     * @param patch
     * @param isExcludeSign exclure les fichiers signature et fichiers nom + code barre
     * @return list d'images
     */
    public static ArrayList<String> getListImagesNonConforme(String patch, boolean isExcludeSign) {
        // By default the returned names carry the folder path.
        return getListImagesNonConforme(patch, isExcludeSign, true);
    }

    /**
     * Récupérer la liste des images d'une notification non conforme
     *
     * @param patch
     * @param isExcludeSign exclure les fichiers signature et fichiers nom + code barre
     * @param isWithPatch préfixer chaque nom de fichier par le chemin du dossier
     * @return list d'images
     */
    public static ArrayList<String> getListImagesNonConforme(String patch, boolean isExcludeSign, boolean isWithPatch) {
        ArrayList<String> listImages = new ArrayList<>();

        Log.e("Path Images", "getListImagesNonConforme = " + patch);
        File dirNotifNonConf = new File(patch);

        // A missing folder gives an empty list, never null.
        if (dirNotifNonConf.exists()) {
            // listFiles returns null when the path is not a readable directory.
            File[] listImageNotif = dirNotifNonConf.listFiles();

            for (File imgFile : listImageNotif) {
                Log.i("List Images :::", imgFile.getName());

                // Entries named "thumb" and "tp" are never returned, whatever the flags.
                if (!imgFile.getName().equals("thumb") && !imgFile.getName().equals("tp")) {

                    if (isExcludeSign) {
                        // The signature files and the receipt-number barcode files are recognised
                        // by their name prefix.
                        if (!imgFile.getName().trim().startsWith("sign_ecobennemobile_app_") && !imgFile.getName().trim().startsWith("numbon_codebarre")) {
                            // A separator is added only when the path lacks one, e.g. "/a/b" and
                            // "x.jpg" give "/a/b/x.jpg", and so do "/a/b/" and "x.jpg".
                            listImages.add((isWithPatch ? patch + (patch.endsWith("/") ? "" : "/") : "") + imgFile.getName());
                        }
                    } else {
                        listImages.add((isWithPatch ? patch + (patch.endsWith("/") ? "" : "/") : "") + imgFile.getName());
                    }
                }
            }
        }
        return listImages;
    }

    /**
     * Suppression d'un folder
     * @param dir
     * @return booléen si la suppression est ok
     */
    public static boolean deleteDir(File dir) {
        // Files are deleted before their folder, because a directory can only be removed when it
        // is empty.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first failure stops the walk and returns false. Entries already deleted stay
                // deleted.
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file this is the only step. Its result is the overall result.
        return dir.delete();
    }

}
