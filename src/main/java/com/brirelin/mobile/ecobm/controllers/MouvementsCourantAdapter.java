/*
 * Shows the driver's current movements (bons) as a RecyclerView list and handles the per-row
 * actions. The constructor reads the session's feature flags once and finds the storage path. Each
 * bind then rebuilds the row: a separator before next-working-day movements, a trailer border,
 * detail blocks filled by Utils, a single action button picked from the movement's state, and
 * click listeners. The action listeners change the MouvementCourant, save it through the DAO,
 * write a log and restart ListMouvementsCourantsActivity instead of notifying the adapter. The
 * expand/collapse state lives in the shared clefBtnAfficheMoin list, which is sent back to that
 * activity in the intent.
 */
package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.utils.DateUtils;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.TTSManager;
import com.brirelin.mobile.ecobm.utils.Utils;
import com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivity;
import com.brirelin.mobile.ecobm.vues.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MouvementsCourantAdapter extends RecyclerView.Adapter<ViewHolder> implements Parameters {
    /**
     * Backing list, taken from the constructor and changed in place by updateData, so the caller's
     * list object is the one that gets modified.
     */
    private List<MouvementCourant> mMouvementList;
    /**
     * Overwritten on every bind with the details of the movement being bound, so it always belongs
     * to the last bound row, not to any given row.
     */
    private List<DetailsMouvement> listDetailMouv;
    Context context;
    final Activity activity;
    Cursor c;
    private String storagePath;
    private boolean isHttps;
    /**
     * Feature flags, all false by default and set to true only by an active matching session
     * parameter in the constructor; nothing else in the adapter resets them.
     */
    private boolean isAdresseExutoire = false, isSyntheseVocale = false, isVisionGlobale = false, isTravailSamedi = false,
            isTravailDimanche = false, isAfficheMouvRealise = false, isCMR = false, ismouvRealiseAffiche = false, isNumBenne = false,
            isDernierChauffeur = false, isCodeBarre = false, isCoordonneesGPS = false, isAffichageCamion = false, isAffichageEquipe = false;
    private String separation = "";
    private int widthCursor;
    private float txtSize;
    private float txtSizeCB;
    private MouvementCourantDao mouvCourantDao;
    private DetailsMouvementDao detailsMouvementDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private ExutoireDao exutoireDao;
    /**
     * Bon keys (clefBon cast to int) of the rows whose extra details are expanded; shared with the
     * activity and passed back to it in the restart intent.
     */
    private ArrayList<Integer> clefBtnAfficheMoin;
    /**
     * Position of the row that shows the next-working-day separator, or -1 until a row for that
     * day has been bound.
     */
    private int positionSeparatorMouvDemain = -1;
    private TTSManager textToSpeachManager;

    public MouvementsCourantAdapter(Context context, boolean isHttps, List<MouvementCourant> mCourants, MouvementCourantDao mCourantDao,
                                    DetailsMouvementDao detailsMouvDao, AssoArticlesMouvDao assoArticlesMouvDao, ExutoireDao exutoireDao, TTSManager textToSpeachManager,
                                    String separation, float txtSize, float txtSizeCB, int widthCursor, ArrayList<Integer> clefBtnAfficheMoin,
                                    boolean ismouvRealiseAffiche) {
        this.mMouvementList = mCourants;
        this.c = c;
        this.context = context;
        this.activity = (Activity) context;
        this.mouvCourantDao = mCourantDao;
        this.detailsMouvementDao = detailsMouvDao;
        this.assoArticlesMouvDao = assoArticlesMouvDao;
        this.exutoireDao = exutoireDao;
        this.separation = separation;
        this.txtSize = txtSize;
        this.txtSizeCB = txtSizeCB;
        this.widthCursor = widthCursor;
        this.clefBtnAfficheMoin = clefBtnAfficheMoin;
        this.textToSpeachManager = textToSpeachManager;
        this.ismouvRealiseAffiche = ismouvRealiseAffiche;
        this.isHttps = isHttps;

        //recupere les paramètres spécifiques Ecobm
        for (ParamEcobm param : SessionUserUtils.getListParamEcobm()) {
            // Each parameter name is trimmed and upper-cased before the match, so " visionGlobale
            // " matches VISIONGLOBALE; names that match no case are ignored.
            if (param.getParam().trim().toUpperCase().equals("ADRESSEEXUTOIRE")) {
                // An inactive parameter leaves the flag false, and if a name appears more than
                // once, any active occurrence is enough to turn it on.
                if (param.getActif())
                    isAdresseExutoire = true;
            } else if (param.getParam().trim().toUpperCase().equals("SYNTHESEVOCALE")) {
                if (param.getActif())
                    isSyntheseVocale = true;
            } else if (param.getParam().trim().toUpperCase().equals("VISIONGLOBALE")) {
                if (param.getActif())
                    isVisionGlobale = true;
            } else if (param.getParam().trim().toUpperCase().equals("TRAVAILSAMEDI")) {
                if (param.getActif())
                    isTravailSamedi = true;
            } else if (param.getParam().trim().toUpperCase().equals("TRAVAILDIMANCHE")) {
                if (param.getActif())
                    isTravailDimanche = true;
            } else if (param.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")) {
                if (param.getActif())
                    isAfficheMouvRealise = true;
            } else if (param.getParam().trim().toUpperCase().equals("CMR")) {
                if (param.getActif())
                    isCMR = true;
            } else if (param.getParam().trim().toUpperCase().equals("NUMBENNE")) {
                if (param.getActif())
                    isNumBenne = true;
            } else if (param.getParam().trim().toUpperCase().equals("DERNIERCHAUFFEUR")) {
                if (param.getActif())
                    isDernierChauffeur = true;
            } else if (param.getParam().trim().toUpperCase().equals("CODEBARRE")) {
                if (param.getActif())
                    isCodeBarre = true;
            } else if (param.getParam().trim().toUpperCase().equals("COORDONNEESGPS")) {
                if (param.getActif())
                    isCoordonneesGPS = true;
            } else if (param.getParam().trim().toUpperCase().equals("AFFICHAGEEQUIPE")) {
                if (param.getActif())
                    isAffichageEquipe = true;
            } else if (param.getParam().trim().toUpperCase().equals("AFFICHAGECAMION")) {
                if (param.getActif())
                    isAffichageCamion = true;
            }
        }

        // Récupere le chemin de stockage des images non conformes
        File ext = activity.getExternalFilesDir(null);
        // With no external files directory the constructor stops here and storagePath stays null;
        // since this is the last step, every flag is already set.
        if (ext == null)
            return;
        this.storagePath = ext.getAbsolutePath();
    }

    //methode qui génére la vue pour un item à partir du fichier xml
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // No parent is passed to the inflater, so the view is not attached here and RecyclerView
        // attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_mouvements_courants_details, null);
        return new ViewHolder(v);
    }

    // methode qui remplit la vue(viewHolder) d'un item
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //recupere le mouvement courant
        final MouvementCourant mCourant = mMouvementList.get(position);
        if (mCourant != null) {
            // Logged at error level on every bind, with the position and the movement keys.
            Log.e("Ecobm", "onBindViewHolder = position = " + position + " && mcourant.id " + mCourant.getId() + "/" + mCourant.getClefMouvCourant());
            // The details are looked up again on every bind from the bon key and the tour key, and
            // the field is replaced each time.
            listDetailMouv = Utils.getListDetailsMouvementsAFinaliser(activity, mCourant.getClefBon(), mCourant.getClefTournee().intValue());

            //affiche le n° de bon
            holder.clefBon.setText(String.valueOf(mCourant.getClefBon()));

            //supprime les anciennes vues
            Utils.removeAllViewLayoutDynamique(holder.lnLayoutDynamiqueInfoClient);
            // Holders are recycled, so both dynamic containers are emptied before the calls below
            // fill them again; otherwise a reused row would keep the previous movement's views.
            Utils.removeAllViewLayoutDynamique(holder.lnLayoutDynamiqueResteInfo);

            Date dateMouv = mCourant.getDateMouv();
            // Gets the next working day from now, with the Saturday and Sunday work flags passed
            // along; its hour is then cleared before the comparison.
            Date dateDemain = DateUtils.addJourOuvreDate(new Date(new Date().getTime()), 1, isTravailSamedi, isTravailDimanche);
            dateDemain.setHours(0);

            //affichage d'une ligne de séparation pour les mouvements du lendemain
            if (DateUtils.isDatesEquals(dateDemain, dateMouv) && positionSeparatorMouvDemain == -1) {
                //affichage separateur
                if (holder.tvSeparatorLineMouvDemain != null)
                    holder.tvSeparatorLineMouvDemain.setVisibility(View.VISIBLE);
                // Only the first next-day row to be bound claims the separator, and that is not
                // always the lowest index (for example when the list is scrolled from the bottom);
                // the value is never reset, even by updateData.
                positionSeparatorMouvDemain = position;
            } else if (positionSeparatorMouvDemain == position) {
                //affichage separateur
                if (holder.tvSeparatorLineMouvDemain != null)
                    holder.tvSeparatorLineMouvDemain.setVisibility(View.VISIBLE);
            } else {
                //cache le separator
                if (holder.tvSeparatorLineMouvDemain != null)
                    holder.tvSeparatorLineMouvDemain.setVisibility(View.GONE);
            }

            //Bordure mouvement remorque
            if (mCourant.getPositionRemorque() > 0 && mCourant.getClefBonRemorque() > 0) {
                // The border only applies when both the trailer position and the trailer bon key
                // are positive; the helper tells whether this row closes its group, so the bottom
                // edge can be drawn.
                boolean estderniereLigneGroupe = Utils.isBorderBottomDiable(activity, mCourant, ismouvRealiseAffiche);
                Utils.setBordureMouv(activity, mCourant.getPositionRemorque(), estderniereLigneGroupe, holder.rlLayoutDetailsMouvements);
            } else {
                // Bordure mouvement non remorque
                holder.rlLayoutDetailsMouvements.setBackgroundDrawable(null);
            }

            //affichage details mouvement
            //Affichage du code barre
            if (isAfficheMouvRealise && isCodeBarre && (mCourant.getIsPrestationTerminee() || mCourant.getIsTransfertServeur())) {
                // The barcode block needs three things: completed movements are displayed, the
                // barcode option is on, and the movement is finished or already sent to the
                // server.
                Utils.initializeViewCodeBarre(activity, holder.lnLayoutDynamiqueInfoClient, mCourant, isSyntheseVocale, this.storagePath);
            }

            //Affichage numero camion
            if (isAffichageCamion) {
                Utils.initializeViewAffichageCamion(activity, holder.lnLayoutDynamiqueInfoClient, mCourant, txtSize, widthCursor);
            }
            //Affichage numero equipe
            if (isAffichageEquipe) {
                Utils.initializeViewAffichageEquipe(activity, holder.lnLayoutDynamiqueInfoClient, mCourant, txtSize, widthCursor);
            }
            // The site block is always filled; the chantier helper is given both the info
            // container and layoutAutreDetailMouv, the layout that is later read aloud by speech
            // synthesis.
            Utils.initializeViewChantier(activity, holder.lnLayoutDynamiqueInfoClient, holder.layoutAutreDetailMouv, mCourant, separation, txtSize, widthCursor, false, isCoordonneesGPS, false, "", "");
            Utils.initializeViewClient(activity, holder.lnLayoutDynamiqueResteInfo, mCourant, txtSize, widthCursor);

            //cas mouvement contenant classique
            if (!(mCourant.getIsGroupeBenne()) && !listDetailMouv.isEmpty()) {
                DetailsMouvement detailMouv = listDetailMouv.get(0);
                Utils.initializeViewOperation(activity, holder.lnLayoutDynamiqueResteInfo, mCourant, detailMouv, txtSize, widthCursor);
            }

            //Affichage du contenant
            Utils.initializeViewContenant(
                    activity, isHttps, holder.lnLayoutDynamiqueResteInfo, mCourant, listDetailMouv, separation,
                    txtSize, txtSizeCB, widthCursor,
                    false, false, false,
                    false, false, isAdresseExutoire, isNumBenne, false,
                    detailsMouvementDao, assoArticlesMouvDao, mouvCourantDao, exutoireDao,
                    false, null, false, null
            );

            //cas mouvement de benne
            if (mCourant.getIsGroupeBenne()) {
                // A benne group with no detail to finish only writes its bon number to the log and
                // shows no outlet.
                if (listDetailMouv.isEmpty()) {
                    Log.e("Ecobm", "numBon grb benne = " + mCourant.getNumBon());
                } else {
                    DetailsMouvement detailMouv = listDetailMouv.get(0);
                    Utils.initializeViewExutoire(activity, isHttps, holder.lnLayoutDynamiqueResteInfo, mCourant, detailMouv, isAdresseExutoire, false, false,
                            txtSize, widthCursor, mouvCourantDao, exutoireDao);
                }
            }
            //Affichage du dernier chauffeur
            if (isDernierChauffeur && (mCourant.getClefDernierChauffeur() > 0)) {
                // Shown only when the option is on and a previous driver key is set, that is,
                // greater than zero.
                Utils.initializeViewDernierChauffeur(activity, holder.lnLayoutDynamiqueResteInfo, mCourant, txtSize, widthCursor);
            }

            // Hidden first so that a recycled holder only shows the document button when the final
            // branch below turns it back on.
            holder.btnDoc.setVisibility(View.GONE);
            // gere l'affichage des boutons(prendre, reprise, demarrer) selon les conditions
            if (mCourant != null && mCourant.getClefChauffeur() == 0L) {
                holder.btnPrendre.setVisibility(View.VISIBLE);
                holder.btnReprise.setVisibility(View.GONE);
                holder.btnDemarrer.setVisibility(View.GONE);
            } else if (mCourant != null && mCourant.getClefTypeOperation() == 6) {
                holder.btnReprise.setVisibility(View.VISIBLE);
                holder.btnPrendre.setVisibility(View.GONE);
                holder.btnDemarrer.setVisibility(View.GONE);
            } else if (!mCourant.getIsPrestationTerminee() && !mCourant.getIsTransfertServeur()) {
                holder.btnDemarrer.setVisibility(View.VISIBLE);
                holder.btnPrendre.setVisibility(View.GONE);
                holder.btnReprise.setVisibility(View.GONE);
            } else {
                holder.btnDemarrer.setVisibility(View.GONE);
                holder.btnPrendre.setVisibility(View.GONE);
                holder.btnReprise.setVisibility(View.GONE);
                // A finished or transferred movement gets the document button only when completed
                // movements are displayed and either a BSDD exists or the CMR option is on.
                if (isAfficheMouvRealise && (mCourant.getIsBsddExist() || isCMR)) {
                    holder.btnDoc.setVisibility(View.VISIBLE);
                }
            }

            //affichage/masque une partie des details du mouvements (transparence)
            if (!isVisionGlobale) {
                // Without global view, the extra details are open only for bons in
                // clefBtnAfficheMoin; for example, if bon 1042 is in the list, the details and the
                // Moins button are shown and Plus is hidden. With global view this block does not
                // change their visibility.
                if (clefBtnAfficheMoin.contains((int) mCourant.getClefBon())) {
                    holder.lnLayoutDynamiqueResteInfo.setVisibility(View.VISIBLE);
                    holder.btnVisionGLobalePlus.setVisibility(View.GONE);
                    holder.btnVisionGLobaleMoin.setVisibility(View.VISIBLE);
                } else {
                    holder.lnLayoutDynamiqueResteInfo.setVisibility(View.GONE);
                    holder.btnVisionGLobalePlus.setVisibility(View.VISIBLE);
                    holder.btnVisionGLobaleMoin.setVisibility(View.GONE);
                }
            }

            //affiche le bouton pour la synthèse vocale
            if (isSyntheseVocale) {
                // Only ever made visible here; the bind never hides it.
                holder.btnSyntheseVocale.setVisibility(View.VISIBLE);
            }

            //au click sur Btn Demarrer
            holder.btnDemarrer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    // A tour key of 0 means a stand-alone movement, which is started directly; any
                    // other value starts the whole tour.
                    if (mCourant.getClefTournee().intValue() == 0) {
                        SessionUserUtils.setCurrentIndexCB(0);
                        SessionUserUtils.setEnCours(true);
                        SessionUserUtils.setListBenneDataAjoutContenant(null);

                        // The image list for the bon folder is only used in the logs that follow.
                        List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
                        Log.e("Ecobm", "MouvementsCourantsAdapter - click btn Demarrer ");
                        Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
                        Log.e("Ecobm", "clefBon = " + mCourant.getClefBon());
                        Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
                        Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());

                        boolean isChoixCamion = Utils.getParamEcoBM("choixCamion");
                        Log.e("Ecobm", "isChoixCamion = " + isChoixCamion);

                        // enregistre un camion pour le mouvement actuel
                        if (isChoixCamion)
                            Utils.insertCamionMouvEnCour((int) mCourant.getClefBon(), (int) mCourant.getClefMouvCourant(), mCourant.getClefParking());
                        // heure debut
                        Date maDate = new Date();
                        SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm:ss");
                        String heureMinutes = simpleTime.format(maDate);
                        mCourant.setIsEnCours(true);
                        // Moves the movement to operation type 3 and stamps its start time in
                        // milliseconds; the same code 3 is written to the log just after.
                        mCourant.setClefTypeOperation(3);
                        mCourant.setDateDebutTmsp(maDate.getTime());
                        Log.e("Ecobm", "Date debut = " + maDate.getTime());
                        // The last argument is true only for a service that has not yet been sent
                        // to the server.
                        Utils.insertLog(activity, 0L, mCourant.getClefBon(), (int) mCourant.getClefBenneChantiers(), 3,
                                mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());
                        SessionUserUtils.setInfosFicheArticleRemplit(false);
                        SessionUserUtils.setInfosFichePrestationRemplit(false);
                        // Saved before the restart so the reloaded list shows the movement as in
                        // progress.
                        mouvCourantDao.insertOrReplace(mCourant);

                        // Relance la liste des mouvements courants
                        Intent intent = new Intent(activity, ListMouvementsCourantsActivity.class);
                        // The list activity is restarted instead of refreshing this adapter, so
                        // the button states are computed again from saved data.
                        activity.startActivity(intent);
                    } else {
                        Log.e("Ecobm", "MouvementsCourantsAdapter - click btn Demarrer ");
                        Log.e("Ecobm", "clefTournee = " + mCourant.getClefTournee());
                        // For a tour, log code 24 is written against the keys of the tour's
                        // weighing bon, not those of the tapped row.
                        MouvementCourant bonTPoint = Utils.getBonTourneePesee(mCourant.getClefTournee(), mCourant.getClefMouvCourant());
                        Utils.insertLog(activity, 0L, bonTPoint.getClefBon(), (int) bonTPoint.getClefBenneChantiers(), 24,
                                mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer(), mCourant.getClefTournee().intValue());
                        // Only the tapped movement is marked as tour-started and saved.
                        mCourant.setIsTourneeDemarrer(true);
                        mouvCourantDao.insertOrReplace(mCourant);

                        Intent intent = new Intent(activity, ListMouvementsCourantsActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
            //au click sur Btn Reprise
            holder.btnReprise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    SessionUserUtils.setCurrentIndexCB(0);
                    SessionUserUtils.setEnCours(true);

                    List<String> listNomFichierImage = Utils.getListImagesNonConforme(storagePath + "/" + mCourant.getNumBon(), false);
                    Log.e("Ecobm", "MouvementsCourantsAdapter - click btn Reprise ");
                    Log.e("Ecobm", "listNomFichierImage.size = " + listNomFichierImage.size());
                    Log.e("Ecobm", "clefBon = " + mCourant.getClefBon());
                    Log.e("Ecobm", "numBon = " + mCourant.getNumBon());
                    Log.e("Ecobm", "listNomFichierImage = " + listNomFichierImage.toString());
                    // Reprise moves the movement to operation type 7 and logs code 7, in contrast
                    // to the type 3 set by Démarrer.
                    mCourant.setClefTypeOperation(7);
                    mCourant.setIsEnCours(true);
                    SessionUserUtils.setInfosFicheArticleRemplit(false);
                    SessionUserUtils.setInfosFichePrestationRemplit(false);
                    Utils.insertLog(activity, 0L, mCourant.getClefBon(), (int) mCourant.getClefBenneChantiers(),
                            7, mCourant.getIsPrestation() && !mCourant.getIsPrestationTransfertServer());
                    mouvCourantDao.insertOrReplace(mCourant);

                    // Relance la liste des mouvements courants
                    Intent intent = new Intent(activity, ListMouvementsCourantsActivity.class);
                    activity.startActivity(intent);
                }
            });

            // Au click sur Btn Prendre
            holder.btnPrendre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    //popup prendre
                    traitementBtnPrendre(mCourant);
                }
            });
            //au click sur Btn Doc (Popup document)
            final List<DetailsMouvement> listDetailMouvCourant = listDetailMouv;
            holder.btnDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    Utils.showPopupBsddOrCmr(activity, mouvCourantDao, mCourant, listDetailMouvCourant, isCMR);
                }
            });

            // Au click sur Btn VisionGlobalePlus
            holder.btnVisionGLobalePlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

                    // ajoute le mouvement(par son id) dans la liste des mouvements sur lesquels on a cliqué.
                    clefBtnAfficheMoin.add((int) mCourant.getClefBon());

                    // Relance la liste des mouvements courants
                    Intent intent = new Intent(activity.getApplicationContext(), ListMouvementsCourantsActivity.class);
                    // Ajouter des données supplémentaires à l'intent
                    intent.putExtra("TXT_SIZE", txtSize); // La taille du texte
                    // Sent with the generic putExtra, so the list goes in as a Serializable; Moins
                    // uses putIntegerArrayListExtra for the same key.
                    intent.putExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin); // Une liste d'entiers
                    activity.startActivity(intent);
                }
            });

            // Au click sur Btn VisionGlobaleMoin
            holder.btnVisionGLobaleMoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    // Supprime l'id du mouvement de la liste sur laquelle on a cliqué.
                    int index = clefBtnAfficheMoin.indexOf((int) mCourant.getClefBon());
                    clefBtnAfficheMoin.remove(index);

                    // Relance la liste des mouvements courants
                    Intent intent = new Intent(activity.getApplicationContext(), ListMouvementsCourantsActivity.class);
                    // Ajouter des données supplémentaires à l'intent
                    intent.putExtra("TXT_SIZE", txtSize); // La taille du texte
                    intent.putIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF", clefBtnAfficheMoin);
                    activity.startActivity(intent);
                }
            });

            // Au click sur Btn SynthèseVocale
            holder.btnSyntheseVocale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // activate vibrator
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

                    try {
                        // A reading already in progress is not interrupted; the user gets a toast
                        // instead.
                        if (textToSpeachManager.isSpeaking()) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.txt_erreur_synthese_vocale), Toast.LENGTH_LONG).show();
                        } else {
                            List<String> listTextView = new ArrayList<>();

                            // Only the text views under layoutAutreDetailMouv are read, in the
                            // order Utils returns them.
                            List<View> childViews = Utils.getAllChildElements(holder.layoutAutreDetailMouv);

                            for (int i = 0; i < childViews.size(); i++) {
                                View childView = childViews.get(i);
                                if (childView instanceof CustomFontTextView) {
                                    CustomFontTextView customFontTextView = (CustomFontTextView) childView;
                                    // recupere le texte de la vue
                                    String buildStrignRecette = customFontTextView.getText().toString();
                                    // ignorer les label de separation
                                    if (buildStrignRecette.contains(separation))
                                        continue;

                                    // Ignore les vues qui ne sont pas affichées
                                    if (customFontTextView.isShown() == false)
                                        continue;

                                    // si le textView contient un \n on fait un split
                                    if (buildStrignRecette.toLowerCase().contains("\n")) {
                                        // Multi-line text is split into one entry per line, and
                                        // every entry is lower-cased before it is read.
                                        String[] recetteArray = buildStrignRecette.toLowerCase().split("\n");
                                        for (int j = 0; j < recetteArray.length; j++) {
                                            listTextView.add(recetteArray[j].toLowerCase());
                                        }
                                    } else  // sinon on l'ajout directement dans la liste des string
                                        listTextView.add(buildStrignRecette.toLowerCase());
                                }
                            }
                            // lance la synthèse vocale
                            Utils.read(textToSpeachManager, listTextView);
                        }
                    } catch (Exception e) {
                        // Any failure while collecting or reading the text is printed and
                        // swallowed, so the tap has no further effect.
                        e.printStackTrace();
                    }
                }
            });

            // defini la couleur des ligne en boucle pour: en cours, non commencée et terminée
            if (mCourant.getClefTypeOperation() == 6 || (mCourant.getIsPrestationTerminee() && mCourant.getClefParking() == 0)) {
                holder.ligneDetailsMouv.setBackgroundColor(activity.getResources().getColor(R.color.fond_mouvcourant_termine));
            } else if (position % 2 == 0) {
                holder.ligneDetailsMouv.setBackgroundColor(activity.getResources().getColor(R.color.fond_mouvcourant_alt1));
            } else {
                holder.ligneDetailsMouv.setBackgroundColor(activity.getResources().getColor(R.color.fond_mouvcourant_alt2));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, so it stays correct as long as
        // updateData is the only way the contents change.
        return mMouvementList.size();
    }

    /* Affiche le popup de confirmation de prise pour le mouvement */
    public void traitementBtnPrendre(final MouvementCourant mouvementCourant) {
        // The loop keeps the last driver returned by loadAll as the connected driver, and leaves
        // it null if the table is empty.
        Chauffeurs chauffConnecte = null;
        // methode pour recuperer le chauffeur connecté
        List<Chauffeurs> chauffeurs = ECOBMApplication.getInstance().getDaoSession().getChauffeursDao().loadAll();
        for (Chauffeurs chauffeur : chauffeurs) {
            chauffConnecte = chauffeur;
        }
        CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(activity);
        final Chauffeurs finalChauffConnecte = chauffConnecte;
        // The message is the prompt string followed directly by the bon number, and the title is
        // empty.
        builder.setTitle("").setMessage(activity.getString(R.string.title_popup_prendre) + mouvementCourant.getNumBon())
                .setPositiveButton(activity.getResources().getString(R.string.btn_demarrer), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // traitement bouton prendre d'un mouvement
                        Utils.traitementBtnPrendreMouv(activity, mouvementCourant, finalChauffConnecte);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Get the alert dialog interface
        Dialog dialog = builder.create();
        // Tapping outside does not close the dialog, so only the two buttons can end it.
        dialog.setCanceledOnTouchOutside(false);
        // Show the alert dialog
        dialog.show();
    }

    public void updateData(List<MouvementCourant> sequence_item_list) {
        // The argument must be a different list object from the one held here: clear runs first,
        // so passing the same list would leave the adapter empty.
        mMouvementList.clear();
        mMouvementList.addAll(sequence_item_list);
        // Rebinds every row; the next-day separator position kept from earlier binds is left
        // unchanged.
        notifyDataSetChanged();
    }
}
