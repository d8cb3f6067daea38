package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe utilisateur contenant des methodes generiques.
 *
 */
public class Utils implements Parameters {


    /**
     * M&eacute;thode permettant d'initialiser la partie contenant du d&eacute;tail du mouvement.
     *
     * @param activity                       Activit&eacute;.
     * @param isHttps                        Mode authentification.
     * @param ll                             LinearLayout où sera afficher les informations.
     * @param mouvCourant                    Mouvement concern&eacute;.
     * @param listDetailsMouv                Liste des d&eacute;tails de mouvement
     * @param lineSeparator                  S&eacute;parateur entre les d&eacute;tails du mouvement.
     * @param textDimension                  Dimension du texte des d&eacute;tails du mouvement.
     * @param btnTextDimension               Dimension du texte du bouton.
     * @param dimDisplaySizeX                Dimension width de l'&eacute;cran.
     * @param isEditable                     Vrai si modifiable, faux sinon.
     * @param isSaisieBenne                  Vrai ou faux si saisieBenne/btnNFC.
     * @param isSaisieArticle                Vrai ou faux si saisieArticle.
     * @param isArticleEditable              Vrai si l'article est editable, faux sinon.
     * @param isEditContenant                Vrai ou faux si saisie contenant.
     * @param showAddress                    Vrai ou faux si les informations (adresse, code postal, ville) de l'exutoire s'affichent.
     * @param isShowBenneCode                Vrai ou faux si les informations de la benne s'affichent.
     * @param showArticles                   Vrai ou faux si ResfArt s'affichent.
     * @param detailsMouvementDao            Objet {@link DetailsMouvementDao}.
     * @param assoArticlesMouvDao            Objet {@link com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao}.
     * @param mouvementDao                   Objet {@link com.brirelin.mobile.ecobm.dao.MouvementCourantDao}.
     * @param exutoireDao                    Objet {@link com.brirelin.mobile.ecobm.dao.ExutoireDao}.
     * @param displayBtnsInitialiserContenant Vrai ou faux si le bouton initialiser le contenant s'affiche.
     * @param displayBtnsSaisirBenneOuNFC    Vrai ou faux si les boutons saisie benne vide et lecture NFC s'affichent.
     * @param listBenneDataList              Liste des donn&eacute;es de benne {@link BenneData}.
     */
    public static void initializeViewContenant(Activity activity, boolean isHttps, LinearLayout ll, MouvementCourant mouvCourant, List<DetailsMouvement> listDetailsMouv, String lineSeparator, final float textDimension,
                                               final float btnTextDimension, final int dimDisplaySizeX, boolean isEditable, boolean isSaisieBenne,
                                               boolean isSaisieArticle, boolean isArticleEditable, boolean isEditContenant, boolean showAddress, boolean isShowBenneCode,
                                               boolean showArticles, DetailsMouvementDao detailsMouvementDao, AssoArticlesMouvDao assoArticlesMouvDao,
                                               MouvementCourantDao mouvementDao, ExutoireDao exutoireDao, boolean displayBtnsInitialiserContenant,
                                               Dialog dialogNFC, boolean displayBtnsSaisirBenneOuNFC, List<BenneData> listBenneDataList) {
        int extendedSize = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
        // Text width leaves room for the picto and a fixed 30-pixel margin; for an 800-pixel
        // screen and a 60-pixel picto the text may use 710 pixels.
        int textSize = dimDisplaySizeX - extendedSize - 30;

        if(listDetailsMouv != null && !listDetailsMouv.isEmpty()) {


            int count = 0;

            List<AssoArticlesMouv> listAssoArtMouv;
            for(DetailsMouvement detailsMouv : listDetailsMouv) {

                String prefix = "";
                // The prefix is only non-empty when there are several details; it is then used
                // only to decide whether a separator line is drawn between them.
                if (listDetailsMouv.size() > 1)
                    prefix = " " + String.valueOf(count + 1);

                // Only movements outside a round (round key 0) show the container picto and its
                // description line; round movements go straight to the waste part.
                if (mouvCourant.getClefTournee() == 0) {
                    // Ajout picto benne
                    GridLayout glLigne = new GridLayout(activity);
                    glLigne.setOrientation(LinearLayout.HORIZONTAL);
                    glLigne.setPadding(0, 5, 0, 5);
                    glLigne.setColumnCount(2);


                    ImageView imageView = new ImageView(activity);
                    imageView.setId(count + 1);
                    GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
                    lapr.width = extendedSize;
                    lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                    lapr.setMargins(0, 0, 5, 0);
                    imageView.setLayoutParams(lapr);
                    imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_contenant));
                    imageView.setPadding(0, 0, 10, 0);
                    glLigne.addView(imageView);

                    // Textview contenant l'objet et la quantité
                    CustomFontTextView ctvTextLigne = new CustomFontTextView(activity);
                    ctvTextLigne.setTextSize(textDimension);
                    ctvTextLigne.setMaxWidth(textSize);
                    ctvTextLigne.setPadding(0, 0, 0, 0);
                    String strLigne = "";

                    // The bin number line is only added when showing is requested and the detail
                    // has a non-empty bin code.
                    if (isShowBenneCode && !detailsMouv.getCodeBennes().equals("")) {
                        // Si clef parking > 0 et paramètre isSynchroTpsReelNumBenne alors le code barre est affiché à partir du champ NumBenneRetMouv du mouvementCourant
                        // sinon il est affiché à partir du champ codeBennes du détail du mouvement
                        boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
                        // With real-time bin sync on, a parking key above zero and a non-empty
                        // return bin number, the number comes from the current movement instead of
                        // the detail.
                        if (isSynchroTpsReelNumBenne && !mouvCourant.getNumBenneRetMouv().equals("") && mouvCourant.getClefParking() > 0)
                            ctvTextLigne.append(activity.getResources().getString(R.string.txt_num_benne) + mouvCourant.getNumBenneRetMouv() + "\n");
                        else
                            ctvTextLigne.append(activity.getResources().getString(R.string.txt_num_benne) + detailsMouv.getCodeBennes() + "\n");
                    }

                    if (detailsMouv.getTypeBenne() != null) {
                        strLigne = strLigne + detailsMouv.getTypeBenne();
                    }
                    // A space separates the bin type from the capacity only when a type was added.
                    if (strLigne != null && !strLigne.trim().equals("")) {
                        strLigne = strLigne + " ";
                    }

                    // Capacity and unit are concatenated with no separator, so a capacity of 10
                    // and unit m3 give "10m3".
                    strLigne = strLigne + detailsMouv.getCubageBenne();


                    strLigne = strLigne + detailsMouv.getUnite();

                    if (strLigne != null && !strLigne.trim().equals("")) {

                        ctvTextLigne.append(strLigne);
                    }

                    glLigne.addView(ctvTextLigne);
                    ll.addView(glLigne);


                    // Opérations sur la benne
                    if(mouvCourant.getIsGroupeBenne())
                        initializeViewOperation(activity, ll, mouvCourant, detailsMouv, textDimension, dimDisplaySizeX);
                }

                // Déchets
                listAssoArtMouv = getListAssoXArtMouvByClefBonEtClefBenneChantier(activity, mouvCourant.getClefBon(), detailsMouv.getClefBenneChantiers(), mouvCourant.getClefTournee());
                // The waste part is drawn for every detail, whether or not the container line was
                // drawn.
                initializeViewDechet(activity, isHttps, ll, detailsMouv, listAssoArtMouv, textDimension, dimDisplaySizeX,showAddress);

                // Exutoires : uniquement si le mouvement n'est pas groupé par benne
                if(!mouvCourant.getIsGroupeBenne())
                    initializeViewExutoire(activity, isHttps, ll, mouvCourant, detailsMouv, showAddress, isEditable, showArticles, textDimension, dimDisplaySizeX, mouvementDao, exutoireDao);

                if(isEditable) {
                    // Quantité contenant
                    if(isEditContenant) {
                        if (!detailsMouv.getIsUnitaire())
                            initializeViewEditContenant(activity, ll, mouvCourant, detailsMouv, textDimension, detailsMouvementDao);
                    }


                    // Saisie benne uniquement pour un détail de mouvement unitaire
                    if(isSaisieBenne && detailsMouv.getIsUnitaire()) {
                        // Bin entry is offered for movements without a round number, or for rounds
                        // that are not selective collection.
                        if (mouvCourant.getNumTournee().equals("") || (!mouvCourant.getNumTournee().equals("") && !mouvCourant.getIsCollecteSelective())) {
                            boolean isSynchroTpsReelNumBenne = getParamEcoBM("isSynchroTpsReelNumBenne");
                            // The empty-bin buttons are only drawn when real-time bin number sync
                            // is off, or when the operation is on a bin already in place, or when
                            // the detail is not an additional operation.
                            if (!isSynchroTpsReelNumBenne || detailsMouv.getIsOperationSurBenneEnPlace() || !detailsMouv.getIsOperationSupp()) {

                                // Bouton benne vide
                                if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && mouvCourant.getClefParking() == 0))
                                    initializeViewSaisieBenneDeposer(activity, ll, mouvCourant, detailsMouv, count + (int) detailsMouv.getClefBenneChantiers() + 10, textDimension, btnTextDimension, detailsMouvementDao, displayBtnsInitialiserContenant, dialogNFC, displayBtnsSaisirBenneOuNFC);

                                // Bouton benne retirer
                                if (!detailsMouv.getIsCompactage())
                                    initializeViewSaisieBenneRetirer(activity, ll, mouvCourant, detailsMouv, count + (int) detailsMouv.getClefBenneChantiers() + 20, textDimension, btnTextDimension, detailsMouvementDao, displayBtnsInitialiserContenant, dialogNFC, displayBtnsSaisirBenneOuNFC);

                            }
                        }
                    }

                    if (isSaisieArticle || (showArticles && detailsMouv.getIsGroupeArticle())) {
                        initializeViewEditArticle(activity, ll, mouvCourant, detailsMouv, listAssoArtMouv, isArticleEditable, isSaisieArticle, showArticles, textDimension, assoArticlesMouvDao, exutoireDao);
                    }
                }

                // S&eacute;parateur entre 2 details de mouvements
                if (!prefix.equals("")) {
                    // No separator is drawn after the last detail.
                    if (count < listDetailsMouv.size() - 1) {
                        GridLayout glLigne = new GridLayout(activity);
                        glLigne.setOrientation(LinearLayout.HORIZONTAL);

                        CustomFontTextView tvLabel = new CustomFontTextView(activity);
                        tvLabel.setSingleLine(true);
                        tvLabel.append(lineSeparator);
                        glLigne.addView(tvLabel);

                        ll.addView(glLigne);
                    }
                }

                count++;
            }
        }


        // The added containers list from the session is drawn after the movement details, preceded
        // by one separator line.
        if (listBenneDataList != null && !listBenneDataList.isEmpty()) {
            GridLayout glLigne = new GridLayout(activity);
            glLigne.setOrientation(LinearLayout.HORIZONTAL);

            CustomFontTextView tvLabel = new CustomFontTextView(activity);
            tvLabel.setSingleLine(true);
            tvLabel.append(lineSeparator);
            glLigne.addView(tvLabel);

            ll.addView(glLigne);
            int count = 0;
            for (BenneData benneData : listBenneDataList) {
                int indice = count + 1;

                String prefix = "";
                if (listBenneDataList.size() > 1) {
                    prefix = " " + String.valueOf(count + 1);
                }

                // Ajout picto benne
                glLigne = new GridLayout(activity);
                glLigne.setOrientation(LinearLayout.HORIZONTAL);
                glLigne.setPadding(0, 5, 0, 5);
                glLigne.setColumnCount(2);
                ImageView imageView = new ImageView(activity);
                // Ids here start after listBenneDataList.size(), so with three entries the pictos
                // get ids 4, 5 and 6; the article picto below gets the same id as the container
                // picto of its row.
                imageView.setId(count + 1 + listBenneDataList.size());

                GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
                lapr.width = extendedSize;
                lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                lapr.setMargins(0, 0, 5, 0);
                imageView.setLayoutParams(lapr);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_contenant));
                glLigne.addView(imageView);

                // Textview contenant l'objet et la quantité
                CustomFontTextView ctvTextLigne = new CustomFontTextView(activity);
                // This replaces the id set a few lines above with the same value, since indice +
                // size equals count + 1 + size.
                imageView.setId(indice + listBenneDataList.size());
                ctvTextLigne.setTextSize(textDimension);
                ctvTextLigne.setMaxWidth(textSize);
                ctvTextLigne.setPadding(0, 0, 0, 0);
                // The container label is built from toString() on the prestation container type,
                // so the object returned must not be null here.
                String strLigne = benneData.getTypeContenantPrestation().toString();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    ctvTextLigne.append(strLigne);
                }
                glLigne.addView(ctvTextLigne);

                // Ajout picto article
                imageView = new ImageView(activity);
                imageView.setId(indice + listBenneDataList.size());
                lapr = new GridLayout.LayoutParams();
                lapr.width = extendedSize;
                lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

                lapr.setMargins(0, 0, 5, 0);
                imageView.setLayoutParams(lapr);
                imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_dechet));
                imageView.setPadding(0, 0, 10, 0);
                glLigne.addView(imageView);

                // Textview contenant l'article et la quantité
                ctvTextLigne = new CustomFontTextView(activity);
                ctvTextLigne.setTextSize(textDimension);
                ctvTextLigne.setMaxWidth(textSize);
                ctvTextLigne.setPadding(0, 0, 0, 0);
                strLigne = benneData.getArticlePrestation().toString();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    strLigne = strLigne + "\n";
                }

                // The filling rate line is always appended, so this text is never empty and the
                // check below always passes.
                strLigne = strLigne + activity.getString(R.string.txt_pourcentage_rempl) + " : " + benneData.getTauxRemplissage();
                if (strLigne != null && !strLigne.trim().equals("")) {
                    ctvTextLigne.append(strLigne);
                }

                glLigne.addView(ctvTextLigne);

                // Bouton de suppression du contenant ajouté
                CustomFontButton btnNfc = new CustomFontButton(activity);
                btnNfc.setText(activity.getString(R.string.txt_btn_supp));
                // The button id is the zero-based position, so the first delete button has id 0.
                btnNfc.setId(count);

                GridLayout.LayoutParams laprBtn = new GridLayout.LayoutParams();
                laprBtn.width = (int) activity.getResources().getDimension(R.dimen.dim_width_btn_nfc);
                laprBtn.height = (int) activity.getResources().getDimension(R.dimen.dim_height_btn_cb);
                laprBtn.setMargins(5, 0, 0, 0);

                btnNfc.setLayoutParams(laprBtn);
                btnNfc.setTextSize(btnTextDimension);

                int indexBuffer = count;

                btnNfc.setOnClickListener(view -> {
                            // indexBuffer is a copy of count taken for this iteration, so each
                            // button removes its own row and not the final value of the loop
                            // counter.
                            removeContenantAjouter(indexBuffer);
                            // The whole activity is rebuilt after a removal so the remaining rows
                            // are drawn again with indices matching the shortened session list.
                            activity.recreate();

                        }
                );
                glLigne.addView(btnNfc);
                ll.addView(glLigne);
                // S&eacute;parateur entre 2 details de mouvements
                if (!prefix.equals("")) {
                    if (count < listBenneDataList.size() - 1) {

                        glLigne = new GridLayout(activity);
                        glLigne.setOrientation(LinearLayout.HORIZONTAL);

                        tvLabel = new CustomFontTextView(activity);
                        tvLabel.setSingleLine(true);
                        tvLabel.append(lineSeparator);
                        glLigne.addView(tvLabel);
                        ll.addView(glLigne);
                    }
                }
                // indice is always count + 1, so this is a plain increment; count stays the
                // zero-based position of the BenneData used by the delete button.
                count = indice;
            }


        }

    }

    /**
     * Removes one added container from the session list and stores the list back into the session.
     */
    private static void removeContenantAjouter(int indexBuffer) {
        if (indexBuffer >= 0) {
            List<BenneData> listSession = SessionUserUtils.getListBenneDataAjoutContenant();
            // Only a non-negative index is removed; the index is the row's position in the session
            // list at the time the screen was built, so it holds only because the activity is
            // recreated right after each removal and every button gets a fresh index.
            listSession.remove(indexBuffer);
            Log.e("Ecobm", "listSession After supp = " + listSession);
            SessionUserUtils.setListBenneDataAjoutContenant(listSession);
        }
    }


    /**
     * M&eacute;thode permettant d'initialiser la partie d&eacute;chets du d&eacute;tail du mouvement.
     *
     * @param activity            Activit&eacute;.
     * @param isHttps             Mode d'authentification.
     * @param ll                  LinearLayout || Où sera afficher l'item.
     * @param detailsMouv         Un d&eacute;tail du mouvement {@link DetailsMouvement}.
     * @param listAssoArtMouv     Liste des d&eacute;chets (articles) associ&eacute;s au mouvement.
     * @param textDimension       Dimension du texte des d&eacute;tails du mouvement.
     * @param dimDisplaySizeX     Dimension width de l'&eacute;cran.
     * @param isShowAddress       Vrai si l'exutoire et son adresse s'affichent.
     */
    private static void initializeViewDechet(Activity activity, boolean isHttps, LinearLayout ll, DetailsMouvement detailsMouv, List<AssoArticlesMouv> listAssoArtMouv, final float textDimension, int dimDisplaySizeX,boolean isShowAddress) {
        GridLayout glLigne = new GridLayout(activity);
        glLigne.setOrientation(LinearLayout.HORIZONTAL);
        glLigne.setColumnCount(2);
        glLigne.setPadding(0, 5, 0, 5);

        // Article x Exutoire
        GridLayout glArtExu = new GridLayout(activity);
        glArtExu.setOrientation(LinearLayout.HORIZONTAL);
        glArtExu.setColumnCount(1);
        glArtExu.setPadding(0, 5, 0, 5);

        // Cas ou un mouvement propre avec un article seulement
        if(listAssoArtMouv != null && !listAssoArtMouv.isEmpty() && (detailsMouv.getClefTournee() == 0 ||
                        (detailsMouv.getClefTournee() > 0 && detailsMouv.getClefBenneChantiers() == 0 && listAssoArtMouv.size() == 1 && listAssoArtMouv.get(0).getClefArticle() > 0))) {

            // Clef article valide. Ajout picto article
            ImageView imageView = new ImageView(activity);
            GridLayout.LayoutParams lapr = new GridLayout.LayoutParams();
            lapr.width = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            lapr.height = (int) activity.getResources().getDimension(R.dimen.dim_heigth_picto_cursor);

            lapr.setMargins(0, 0, 5, 0);
            imageView.setLayoutParams(lapr);
            imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.rf_picto_dechet));
            imageView.setPadding(0, 0, 10, 0);
            glLigne.addView(imageView);

            int extendedSize = (int) activity.getResources().getDimension(R.dimen.dim_width_picto_cursor);
            int textSize = dimDisplaySizeX - extendedSize - 30;
            int count = 1;
            for(AssoArticlesMouv assoArticlesMouv : listAssoArtMouv) {
                CustomFontTextView ctvDechet = new CustomFontTextView(activity);
                ctvDechet.setTextSize(textDimension);
                ctvDechet.setMaxWidth(textSize);
                ctvDechet.setPadding(0, 0, 0, 0);

                String prefixPrefix = "";
                // Numbering such as "1 : " is only added when there are several articles.
                if(listAssoArtMouv.size() > 1)
                    prefixPrefix = String.valueOf(count) + " : ";

                String qte = "";
                // The planned quantity must parse as a number after trimming; an empty or
                // non-numeric value makes parseDouble throw. The quantity is only shown when above
                // zero.
                if(Double.parseDouble(assoArticlesMouv.getQtePrevisionnelle().trim()) > 0) {
                    qte = " " + assoArticlesMouv.getQtePrevisionnelle() + " ";
                }

                // Each TextView is new, so its text is always empty here and no line break is ever
                // added.
                if(!ctvDechet.getText().equals(""))
                    ctvDechet.append("\n");
                ctvDechet.append(prefixPrefix + qte + assoArticlesMouv.getLibelleArticle());

                glArtExu.addView(ctvDechet);

                // Exutoires
                if(detailsMouv.getIsGroupeArticle()) {
                    if (assoArticlesMouv.getClefExutoire() > 0) {

                        // TextView contenant l'exutoire
                        CustomFontTextView ctvExutoire = new CustomFontTextView(activity);
                        ctvExutoire.setTextSize(textDimension);
                        ctvExutoire.setMaxWidth(textSize);
                        ctvExutoire.setPadding(0, 0, 0, 0);

                        String strExu = "";
                        strExu = strExu + "Exutoire : " + assoArticlesMouv.getNomExutoire();
                        ctvExutoire.append(strExu);

                        // Informations liées à exutoire (adresse, code postal, ville)
                        if(isShowAddress) {
                            strExu = "";
                            if (!assoArticlesMouv.getAdresse1Exutoire().trim().equals(""))
                                strExu = assoArticlesMouv.getAdresse1Exutoire();
                            if (!assoArticlesMouv.getAdresse2Exutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getAdresse2Exutoire();
                            }
                            if (!assoArticlesMouv.getAdresse3Exutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getAdresse3Exutoire();
                            }
                            if (!assoArticlesMouv.getCpExutoire().trim().equals("")) {
                                if (!strExu.trim().equals(""))
                                    strExu = strExu + "\n";
                                strExu = strExu + assoArticlesMouv.getCpExutoire();
                            }
                            // The city joins the postal code line with a space rather than
                            // starting a new line.
                            if (!assoArticlesMouv.getVilleExutoire().trim().equals("")) {
                                strExu = strExu + " " + assoArticlesMouv.getVilleExutoire();
                            }
                            // The address block is only made clickable when at least one address
                            // part is non-blank.
                            if (!strExu.trim().equals("")) {
                                ctvExutoire.append("\n");

                                Spannable spannableExutoire = Spannable.Factory.getInstance().newSpannable(strExu);
                                // A final copy is needed because the click handler captures the
                                // string and strExu is reassigned above.
                                String finalStrExu = strExu;
                                spannableExutoire.setSpan(new ClickableSpan() {
                                                              @Override
                                                              public void onClick(View widget) {
                                                                  // The map is only opened when the host is reachable;
                                                                  // otherwise the click does nothing.
                                                                  if (! Utils.isHostOnline(activity, isHttps)) {
                                                                      return;
                                                                  }
                                                                  Utils.displayMap(activity, finalStrExu);
                                                              }
                                                          }, 0, strExu.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                ctvExutoire.append(spannableExutoire);
                                // LinkMovementMethod is needed for the ClickableSpan to receive
                                // touches.
                                ctvExutoire.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                            // The exit TextView is only added to the layout when addresses are
                            // shown, so without isShowAddress the exit name is built but never
                            // displayed.
                            glArtExu.addView(ctvExutoire);
                        }
                    }
                }
                count++;
            }
        }
        // The row is always added, even empty when no article condition matched.
        glLigne.addView(glArtExu);
        ll.addView(glLigne);
    }

    /**
     * M&eacute;thode permettant de vider la layout dynamique
     * @param layoutDynamique Layout &agrave; vider.
     */
    public static void removeAllViewLayoutDynamique(LinearLayout layoutDynamique){
        layoutDynamique.removeAllViews();
    }


    /**
     * Permet de retourner la liste des articles contenant les exutoires adequate à un mouvement et une benne
     * et un idite passé en parramètre.
     * @param clefBon
     * @param clefBenneChantier
     * @return List<AssoArticlesMouv></>
     */
    public static List<AssoArticlesMouv> getListAssoXArtMouvByClefBonEtClefBenneChantier(final long clefBon, final long clefBenneChantier,final int clefTournee) {
        return getListAssoXArtMouvByClefBonEtClefBenneChantier(null, clefBon, clefBenneChantier, clefTournee);
    }

    /**
     * Permet de retourner la liste des articles contenant les exutoires adequate à un mouvement et une benne
     * et un idite passé en parramètre.
     * @param clefBon
     * @param clefBenneChantier
     * @return List<AssoArticlesMouv></>
     */
    public static List<AssoArticlesMouv> getListAssoXArtMouvByClefBonEtClefBenneChantier(Activity activity, final long clefBon, final long clefBenneChantier,final int clefTournee) {
        List<AssoArticlesMouv> list = new ArrayList<>();
        AssoArticlesMouvDao assoArticlesMouvDao = ECOBMApplication.getInstance().getDaoSession().getAssoArticlesMouvDao();

        // Keys are concatenated into the SQL text; they are numeric parameters, so the clause
        // stays a plain equality on three columns.
        String whereQ = AssoArticlesMouvDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " +
                AssoArticlesMouvDao.Properties.ClefBenneChantier.columnName + " = " + clefBenneChantier + " AND " +
                AssoArticlesMouvDao.Properties.ClefTournee.columnName + " = " + clefTournee;

        Cursor cursor = ECOBMApplication.getInstance().getDb().query(assoArticlesMouvDao.getTablename(),
                assoArticlesMouvDao.getAllColumns(), whereQ, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()){
            do{
                //on lit la ligne à pointé par le cursor et on créé les objet c8ajout à la liste
                list.add(assoArticlesMouvDao.load(cursor.getLong(0)));

            }while(cursor.moveToNext());
        }

        // close() is called even when the cursor check above allowed a null cursor, so a null
        // cursor here would throw.
        cursor.close();
        return list;
    }


    /**
     * M&eacute;thode permettant de retourner la liste des d&eacute;tails du mouvement courant d&agrave; finaliser.
     * @param clefBon                 Numero du bon courant.
     * @param clefTournee               Clef tournee du mouvement courant.
     * @return List<DetailsMouvement> Liste du d&eacute;tails du mouvement finalis&eacute;s
     */
    public static List<DetailsMouvement> getListDetailsMouvementsAFinaliser(final long clefBon, final int clefTournee) {
        // Delegates with a null activity; the overload never uses the activity.
        return getListDetailsMouvementsAFinaliser(null, clefBon, clefTournee);
    }

    /**
     * M&eacute;thode permettant de retourner la liste des d&eacute;tails du mouvement courant d&agrave; finaliser.
     * @param clefBon                 Numero du bon courant.
     * @param clefTournee               Clef tournee du mouvement courant.
     * @return List<DetailsMouvement> Liste du d&eacute;tails du mouvement finalis&eacute;s
     */
    public static List<DetailsMouvement> getListDetailsMouvementsAFinaliser(Activity activity, final long clefBon, final int clefTournee) {
        List<DetailsMouvement> list = new ArrayList<>();
        SQLiteDatabase db = ECOBMApplication.getInstance().getDb();
        DetailsMouvementDao detailsMouvementDao = ECOBMApplication.getInstance().getDaoSession().getDetailsMouvementDao();

        String whereQ = DetailsMouvementDao.Properties.ClefBon.columnName + " = " + clefBon + " AND " +
                DetailsMouvementDao.Properties.ClefTournee.columnName + " = " + clefTournee;


        Cursor cursor = db.query(detailsMouvementDao.getTablename(),
                detailsMouvementDao.getAllColumns(), whereQ, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()){
            do{
                //on lit la ligne à pointé par le cursor et on créé les objet c8ajout à la liste
                list.add(detailsMouvementDao.load(cursor.getLong(0)));

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * M&eacute;thode permettant d'initialiser la saisie de la quantit&eacute; de contenant du d&eacute;tail du mouvement.
     *
     * @param activity         Activit&eacute;.
     * @param ll               LinearLayout || Où sera afficher l'item.
     * @param mouvCourant      Mouvement concern&eacute;.
     * @param detailsMouv      Un d&eacute;tail du mouvement {@link DetailsMouvement}.
     * @param textDimension    Dimension du texte des d&eacute;tails du mouvement.
     * @param detailsMouvementDao  Objet {@link DetailsMouvementDao}.
     */
    private static void initializeViewEditContenant(Activity activity, LinearLayout ll, MouvementCourant mouvCourant, DetailsMouvement detailsMouv, final float textDimension, final DetailsMouvementDao detailsMouvementDao) {

        GridLayout glLigne = new GridLayout(activity);
        glLigne.setOrientation(LinearLayout.HORIZONTAL);
        glLigne.setPadding(0, 5, 0, 5);
        glLigne.setColumnCount(2);

        // Libellé quantité contenant
        CustomFontTextView ctvLibelleEdQteContenant = new CustomFontTextView(activity);
        ctvLibelleEdQteContenant.setTextSize(textDimension);
        ctvLibelleEdQteContenant.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_libelle));
        ctvLibelleEdQteContenant.setGravity(Gravity.BOTTOM);
        ctvLibelleEdQteContenant.setText(activity.getString(R.string.txt_qte_contenant) + " : ");
        glLigne.addView(ctvLibelleEdQteContenant);

        // EditText contenant la valeur de la qte prévisionnelle du contenant
        CustomFontEditText edQteContenant = new CustomFontEditText(activity);
        edQteContenant.setTextSize(textDimension);
        edQteContenant.setWidth((int)activity.getResources().getDimension(R.dimen.dim_width_edit_text));
        edQteContenant.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A quantity of zero or below shows an empty field rather than 0.
        edQteContenant.setText(detailsMouv.getQteContenant() > 0 ? String.valueOf(detailsMouv.getQteContenant()) : "");
        edQteContenant.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s)
            {
                int qteContenant = 0;

                // trim() never returns null, so only the emptiness test matters; an empty field
                // stores a quantity of 0.
                if(s.toString().trim() != null && !s.toString().trim().equals(""))
                    qteContenant = Utils.convertInteger(s.toString().trim());

                detailsMouv.setQteContenant(qteContenant);
                // Every keystroke writes the detail to the database and then updates the waste
                // tracking form.
                detailsMouvementDao.insertOrReplace(detailsMouv);

                // Màj bsdd s'il existe
                Utils.updateBsddAfterChangeQteCont(activity, qteContenant, mouvCourant);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

            }

        });
        glLigne.addView(edQteContenant);

        ll.addView(glLigne);
    }

    /**
     * Permet de mettre à jour un bsdd s'il existe.
     * @param qteContenant - Valeur entier
     * @param mouvCourant - Mouvement courant {@link MouvementCourant}
     */
    private static void updateBsddAfterChangeQteCont(Activity activity, int qteContenant, MouvementCourant mouvCourant){
        // Màj bsdd s'il existe
        if (mouvCourant.getIsBsddExist()) {
            // Failures while rewriting the form are only printed, so the typed quantity stays
            // saved even when the form update fails.
            try {
                String signePar = "";
                if (mouvCourant.getSignePar() != null)
                    signePar = mouvCourant.getSignePar();

                // A null signer is passed on as an empty string.
                Utils.updateBsddFile(activity, mouvCourant.getNumBon(),  mouvCourant.getClefBon(), signePar,
                        String.valueOf(qteContenant));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void zoom(CustomFontButton btnZoomMoins, CustomFontButton btnZoomPlus, ViewGroup vg, String strCtvIgnored, float tx) {
        // The minus button is hidden and the plus button shown, so only the opposite zoom stays
        // available.
        btnZoomMoins.setVisibility(View.GONE);
        btnZoomPlus.setVisibility(View.VISIBLE);

        List<View> listViews = Utils.getAllChildElements(vg);
        for (int i = 0; i < listViews.size(); i++) {
            View v = listViews.get(i);

            if(v instanceof CustomFontTextView) {
                CustomFontTextView ctv = (CustomFontTextView) v;

                // Text views whose text contains strCtvIgnored keep their size; an empty
                // strCtvIgnored is contained in every text, so then nothing is resized.
                if (! ctv.getText().toString().contains(strCtvIgnored))
                    ctv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tx);
            }
        }

    }
}
