package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobile;
import com.brirelin.mobile.ecobm.dao.AssoMouvCourantBenneChantierMobileDao;
import com.brirelin.mobile.ecobm.dao.BonFicheArticle;
import com.brirelin.mobile.ecobm.dao.BonFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.BonFichePrestation;
import com.brirelin.mobile.ecobm.dao.BonFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.InfosMouvement;
import com.brirelin.mobile.ecobm.dao.InfosMouvementDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.OperationPrestationDao;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouv;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

    private Activity activity;
    private Cursor cursorDetails;

    private SQLiteDatabase db;

    private InfosMouvementDao infosMouvDao;
    private DetailsMouvementDao detailsMouvDao;
    private MouvementCourantDao mouvementCourantDao;
    private HeuresDao heuresDao;
    private ListFichePrestationDao listFichePrestationDao;
    private FichePrestationDao fichePrestationDao;
    private BonFichePrestationDao bonFichePrestationDao;
    private BonFicheArticleDao bonFicheDao;
    private AssoArticlesMouvDao assoArticlesMouvDao;
    private AssoMouvCourantBenneChantierMobileDao assoMouvBenneDao;
    private OperationPrestationDao operationPrestationDao;
    private DocChantierDao docChantierDao;
    private ContenantDao mContenantDao;
    private PosteEquipeMouvDao mPosteEquipeMouvDao;
    private TypeContenantPrestationDao typeContenantPrestationDao;

    private String storagePath;

    /**
     * Recherche le TypeContenantPrestation d'une benne sur place (sans benne chantier)
     */
    private TypeContenantPrestation getTypeContenantPrestationBenneSurPlaceByClef(long clefContenant, int clefOperationBenne) {
        TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();
        // Only rows with ClefBenneChantiers = 0 match, which means rows tied to no site skip. If
        // nothing matches, an empty unsaved instance is returned rather than null.
        String sqlWhere = TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefContenant + " AND "
                + TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = 0 AND "
                + TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName + " = " + clefOperationBenne;
        // Column 0 of getAllColumns is assumed to be the primary key, which is passed to load. The
        // same assumption holds for every query in this class.
        cursorDetails = db.query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            typeContenantPrestation = typeContenantPrestationDao.load(cursorDetails.getLong(0));
        }
        // close is called even when the cursor is null, so a null cursor would throw here. The
        // same pattern appears in the other helpers.
        cursorDetails.close();
        return typeContenantPrestation;
    }

    /**
     * Ajout dans la table operationPrestation
     */

    private void addOperationPrestationECOBM(OperationPrestation op) {
        if (!isDataExistInDB("operationPrestation", op.getClefOperation())) {
            operationPrestationDao.insert(op);
        }else{
            // Copying the stored id makes insertOrReplace update the existing operation instead of
            // duplicating it.
            op.setId(getOperationPrestationByClef(op.getClefOperation()).getId());
            operationPrestationDao.insertOrReplace(op);
        }
    }

    /**
     * @return OperationPrestation
     */
    private OperationPrestation getOperationPrestationByClef(long clefOperation) {
        // An empty instance is returned when no row has this key. Its id is then whatever the new
        // instance holds, which addOperationPrestationECOBM copies.
        OperationPrestation operationPrestation = new OperationPrestation();
        String sqlWhere = OperationPrestationDao.Properties.ClefOperation.columnName + "=" + clefOperation;
        cursorDetails = db.query(operationPrestationDao.getTablename(), operationPrestationDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            operationPrestation = operationPrestationDao.load(cursorDetails.getLong(0));
        }
        cursorDetails.close();
        return operationPrestation;
    }

    /**
     * Ajout dans la table heures
     */
    private void addHoursECOBM(Heures heuresEcobm) {
        // The table is emptied on every call, so at most the last hour record passed in survives.
        // After deleteAll the existence check below is normally false.
        heuresDao.deleteAll();

        if (!isDataExistInDB("heures", heuresEcobm.getClefHeure())) {
            heuresDao.insert(heuresEcobm);
        } else {
            // In this branch the stored record is written back rather than the incoming one, so
            // any incoming values are discarded.
            Heures heuresTempBD = getHeuresEcobmByClef(heuresEcobm.getClefHeure());
            heuresDao.insertOrReplace(heuresTempBD);
        }
    }

    /**
     * Ajout dans la table FichePrestation
     */
    private void addFichePrestation(FichePrestation mFichePress) {
        // A fiche is identified by the pair of bon key and container type key, not by a single
        // key.
        if (!isFichePrestExistInDB(mFichePress.getClefBon(), mFichePress.getClefTypeContenant())) {
            fichePrestationDao.insert(mFichePress);
        } else {
            FichePrestation mFichePressTmp = getFichePrestationByClef(mFichePress.getClefBon(), mFichePress.getClefTypeContenant());
            mFichePressTmp.setClefBon(mFichePress.getClefBon());
            mFichePressTmp.setClefTypeContenant(mFichePress.getClefTypeContenant());
            mFichePressTmp.setLibelleTypeContenant(mFichePress.getLibelleTypeContenant());
            // The existing row is deleted by id and then reinserted with only the key and label
            // fields refreshed from the incoming fiche.
            fichePrestationDao.deleteByKey(mFichePressTmp.getId());
            fichePrestationDao.insertOrReplace(mFichePressTmp);
        }
    }

    /**
     * Ajout dans la table ListFichePrestation
     */
    private void addListFichePrestation(ListFichePrestation mListFichePrest) {
        if (!isDataExistInDB("listficheprestation", mListFichePrest.getClefListeFichePrestation())) {
            listFichePrestationDao.insert(mListFichePrest);
        } else {
            // As with fiches, the stored row is reinserted and the incoming list is not written
            // when the key already exists.
            ListFichePrestation mListFichePrestTmp = getListFichePrestationByClef(mListFichePrest.getClefListeFichePrestation());
            listFichePrestationDao.deleteByKey(mListFichePrestTmp.getId());
            listFichePrestationDao.insertOrReplace(mListFichePrestTmp);
        }
    }

    /**
     * Supprimer les docChantier
     */
    private void deleteAllDocChantierByClefChantier(int clefChantier) {
        // Keys are concatenated straight into the WHERE clause. This is fine for numeric keys, and
        // each matching row is loaded and deleted one at a time.
        String sqlWhere = DocChantierDao.Properties.ClefChantier.columnName + " = " + clefChantier;
        Cursor cursor = db.query(docChantierDao.getTablename(), docChantierDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DocChantier mDocChantier = docChantierDao.load(cursor.getLong(0));
                docChantierDao.delete(mDocChantier);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Supprimer les PosteEquipeMouv
     */
    private void deleteAllPosteEquipeByClefBon(int clefBon) {
        String sqlWhere = PosteEquipeMouvDao.Properties.ClefBon.columnName + " = " + clefBon;
        Cursor cursor = db.query(mPosteEquipeMouvDao.getTablename(), mPosteEquipeMouvDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                PosteEquipeMouv mPosteEquipeMouv = mPosteEquipeMouvDao.load(cursor.getLong(0));
                mPosteEquipeMouvDao.delete(mPosteEquipeMouv);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    /**
     * Supprimer les mouvements (Garder les mouvements si des photos n'ont pas encore étés envoyés)
     */
    private void deleteAllMouvement(ArrayList<String> listMouvsWithPhotosNotSend) {
        String sqlWhere = "";
        String sqlWhereBon = "";
        String listNumNotToSupp = "";
        String mClefMouvCourant = MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        String mClefPrimaire = MouvementCourantDao.Properties.Id.columnName;
        String mClefBon = MouvementCourantDao.Properties.ClefBon.columnName;
        String mCleftournee = MouvementCourantDao.Properties.ClefTournee.columnName;
        String mClefTourneeParent = MouvementCourantDao.Properties.ClefTourneeParent.columnName;
        String mIsPrestation = MouvementCourantDao.Properties.IsPrestation.columnName;
        String mIsPrestationTransfertServeur = MouvementCourantDao.Properties.IsPrestationTransfertServer.columnName;

        // A null or empty list leaves sqlWhereBon empty, so no movement is protected from
        // deletion.
        if (listMouvsWithPhotosNotSend != null && listMouvsWithPhotosNotSend.size() > 0) {
            String[] infosClefChantierAndBon;
            for (String chantierBon : listMouvsWithPhotosNotSend) {
                long mClefChantier = 0;
                long mClefBonMvt = 0;
                long mClefTourneeMvt = 0;
                long mClefTourneeParentMvt = 0;

                // Each entry is expected as chantier_bon_tournee_tourneeParent. The check only
                // requires more than two parts, yet index 3 is read, so a three-part entry throws.
                // Entries with two parts or fewer keep all four keys at 0.
                infosClefChantierAndBon = chantierBon.split("\\_");
                if (infosClefChantierAndBon.length > 2) {
                    mClefChantier = Long.valueOf(infosClefChantierAndBon[0]);
                    mClefBonMvt = Long.valueOf(infosClefChantierAndBon[1]);
                    mClefTourneeMvt = Long.valueOf(infosClefChantierAndBon[2]);
                    mClefTourneeParentMvt = Long.valueOf(infosClefChantierAndBon[3]);
                }

                if (!sqlWhereBon.equals("")) {
                    sqlWhereBon += " OR ";
                }

                // With a positive bon key the chantier value is compared against the
                // ClefMouvCourant column. With a bon key of 0 only the bon and tournee keys are
                // matched, so every bon-less movement of that tournee is kept.
                if (mClefBonMvt > 0) {
                    sqlWhereBon += "(" + mClefMouvCourant + "=" + mClefChantier + " AND " + mClefBon + "=" + mClefBonMvt + " AND " + mCleftournee + " = " + mClefTourneeMvt + " AND " + mClefTourneeParent + " = " + mClefTourneeParentMvt + ")";
                } else {
                    sqlWhereBon += "(" + mClefBon + "=" + mClefBonMvt + " AND " + mCleftournee + " = " + mClefTourneeMvt + " AND " + mClefTourneeParent + " = " + mClefTourneeParentMvt + ")";
                }
            }
        }
        Log.e("Ecobm", "sqlWhereBon = " + sqlWhereBon);

        // The protected movements are looked up here so that their primary keys can be excluded
        // from the deletion query.
        if (!sqlWhereBon.equals("")) {
            Cursor cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhereBon, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    MouvementCourant mouvCourantDel = mouvementCourantDao.load(cursor.getLong(0));
                    Log.e("Ecobm", "mCour not to supp = " + mouvCourantDel.getNumBon() + "/" + mouvCourantDel.getId());
                    if (!listNumNotToSupp.trim().equals("")) {
                        listNumNotToSupp += ",";
                    }
                    // The ids are built as a comma-separated list with a leading space on each,
                    // for example " 4, 9", and placed in the NOT IN clause below.
                    listNumNotToSupp += " " + mouvCourantDel.getId();
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            listNumNotToSupp = "";
        }

        // A row is a deletion candidate when it is not a prestation, or when it is a prestation
        // already transferred to the server. Prestations not yet transferred are never deleted.
        sqlWhere += "(" + mIsPrestation + "<> 1  OR ("+mIsPrestation+" <> 0 AND "+mIsPrestationTransfertServeur+" <> 0 ))"; //Garder les prestations pas encore transférées au serveur
        // The ids collected above are excluded from deletion so that movements with photos still
        // to send stay on the device.
        if (!listNumNotToSupp.trim().equals("")) {
            sqlWhere += " AND " + mClefPrimaire + " NOT IN (" + listNumNotToSupp + ")";
        }

        Log.e("Ecobm", "sqlWhere = " + sqlWhere);
        Cursor cursor = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhere, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                MouvementCourant mouvCourantDel = mouvementCourantDao.load(cursor.getLong(0));
                Log.e("Ecobm", "mCour to supp = " + mouvCourantDel.getNumBon() + "/" + mouvCourantDel.getId());
                String numBon = mouvCourantDel.getNumBon();
                ArrayList<String> listImagesOfBon = new ArrayList<String>();
                // Only bons with a number, no tournee and a non-zero bon key have a photo folder
                // under storagePath/numBon. For other movements the list stays empty and the
                // movement is deleted.
                if (!numBon.equals("") && mouvCourantDel.getClefTournee() == 0 && mouvCourantDel.getClefBon()!=0L) {
                    String photoFolderPath = storagePath + "/" + numBon + "/";
                    listImagesOfBon = Utils.getListImagesNonConforme(photoFolderPath, false);
                }

                // A movement whose folder still holds non-conforming images is left entirely
                // untouched, both its rows and its files.
                if (listImagesOfBon.size() == 0) {
                    List<InfosMouvement> listInfoMouv = getAllInfoMouvToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listInfoMouv.size(); i++) {
                        InfosMouvement infosMouv = listInfoMouv.get(i);
                        infosMouvDao.delete(infosMouv);
                    }

                    // Suppression des contenants du bon
                    List<Contenant> listContenant = Utils.getListContenantByNumBon(mouvCourantDel.getNumBon());
                    for (int i = 0; i < listContenant.size(); i++) {
                        Contenant contenant = listContenant.get(i);
                        mContenantDao.delete(contenant);
                    }

                    // Children are removed before the movement row itself. Article and skip links
                    // are deleted per detail row before that detail is deleted.
                    List<DetailsMouvement> listDetailsMouvement = getListMouvementsAFinaliser(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listDetailsMouvement.size(); i++) {
                        DetailsMouvement detailsMouv = listDetailsMouvement.get(i);

                        List<AssoArticlesMouv> listAssoArticlesMouv = getAllArticleToSend(mouvCourantDel.getClefBon(), detailsMouv.getClefBenneChantiers(), true, "Qte");
                        for (int j = 0; j < listAssoArticlesMouv.size(); j++) {
                            AssoArticlesMouv assoArticlesMouv = listAssoArticlesMouv.get(j);
                            assoArticlesMouvDao.delete(assoArticlesMouv);
                        }

                        List<AssoMouvCourantBenneChantierMobile> listBenneChantier = getAllBenneChantierToSend(mouvCourantDel, false, true);
                        for (int j = 0; j < listBenneChantier.size(); j++) {
                            AssoMouvCourantBenneChantierMobile assoMouvCourantBenneChantierMobile = listBenneChantier.get(j);
                            assoMouvBenneDao.delete(assoMouvCourantBenneChantierMobile);
                        }

                        detailsMouvDao.delete(detailsMouv);
                    }

                    List<BonFicheArticle> listBonFiche = getAllBonFicheToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listBonFiche.size(); i++) {
                        BonFicheArticle bonFicheArticle = listBonFiche.get(i);
                        bonFicheDao.delete(bonFicheArticle);
                    }

                    List<BonFichePrestation> listBonFichePrestation = getAllBonFichePrestationToSend(mouvCourantDel.getClefBon(), true);
                    for (int i = 0; i < listBonFichePrestation.size(); i++) {
                        BonFichePrestation bonFichePrestation = listBonFichePrestation.get(i);
                        bonFichePrestationDao.delete(bonFichePrestation);
                    }

                    // The same condition as the photo lookup controls removal of the photo folder
                    // and the BSDD, signed BSDD and CMR PDFs, so files are only touched for bons
                    // that own such a folder.
                    if (!numBon.equals("") && mouvCourantDel.getClefTournee() == 0 && mouvCourantDel.getClefBon()!=0L) {
                        String photoFolderPath = storagePath + "/" + numBon + "/";
                        Utils.deleteDir(new File(photoFolderPath));
                        Utils.deletePdf(activity, "BSDD_"+mouvCourantDel.getNumBon()+".pdf", "bsdd");
                        Utils.deletePdf(activity, "BSDD_"+mouvCourantDel.getNumBon()+".pdf", "bsdd/sign");
                        Utils.deletePdf(activity, "CMR_"+mouvCourantDel.getNumBon()+".pdf", "cmr");
                    }
                    // The movement row is deleted last, after its dependent rows and files.
                    mouvementCourantDao.delete(mouvCourantDel);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }



    /**
     * Vérifie si le mouvement existe déjà dans la base de donnees de l'application
     */
    private boolean isMouvInDB(long clefMouvCourant, long clefMouvSupMobile, long clefTournee) {
        String mClefMouvCourant = MouvementCourantDao.Properties.ClefBon.columnName;
        String mClefMouvSupMobile = MouvementCourantDao.Properties.ClefMouvCourant.columnName;
        String mClefTournee = MouvementCourantDao.Properties.ClefTournee.columnName;
        String sqlWhere = "";
        // The variable names are crossed with the columns they hold: mClefMouvCourant holds the
        // ClefBon column and mClefMouvSupMobile holds the ClefMouvCourant column.
        if (clefMouvCourant > 0) {
            sqlWhere += mClefMouvCourant + "=" + clefMouvCourant + " AND " + mClefTournee + " = " + clefTournee;
        } else {
            sqlWhere += mClefMouvCourant + "=" + clefMouvCourant + " AND " + mClefMouvSupMobile + "=" + clefMouvSupMobile + " AND " + mClefTournee + " = " + clefTournee;
        }
        cursorDetails = db.query(mouvementCourantDao.getTablename(), mouvementCourantDao.getAllColumns(), sqlWhere, null, null, null, null);
        boolean retour = false;
        if (cursorDetails != null && cursorDetails.moveToFirst()) {
            retour = true;
        }
        cursorDetails.close();
        Log.e("Ecobm", "isMouvInDB - sqlWhere = " + sqlWhere+" || retour = "+retour);
        return retour;
    }

    /**
     * Permet d'ajouter des mouvements recu a partir de ECOBM dans la base de donnees de l'application
     */
    private void addMouvCourant(MouvementCourant mCourant) {
        // Identity depends on the bon key: with a positive bon key the match is bon key plus
        // tournee, otherwise the mobile movement key is also required, because several movements
        // can share bon key 0.
        if (!isMouvInDB(mCourant.getClefBon(), mCourant.getClefMouvCourant(), mCourant.getClefTournee())) {
            mouvementCourantDao.insert(mCourant);
        } else {
            Log.e("Ecobm", "");
            MouvementCourant mouvCourantBD = getMouvementCourantByClefBon(mCourant.getClefBon(), mCourant.getClefMouvCourant(), mCourant.getClefTournee());

            // Conserver l'etat des prestations, sauf si le parking a change
            Log.e("Ecobm", "mouvCourantBD.getIsPrestationTerminee() = " + mouvCourantBD.getIsPrestationTerminee());
            Log.e("Ecobm", "mCourant.getIsPrestationTerminee() = " + mCourant.getIsPrestationTerminee());
            Log.e("Ecobm", "mouvCourantBD.getIsTransfertServeur() = " + mouvCourantBD.getIsTransfertServeur());
            Log.e("Ecobm", "mCourant.getIsPrestationTerminee() = " + mCourant.getIsTransfertServeur());
            // If the stored parking was 0 and the incoming one is set, or the stored parking is
            // set and differs from the incoming one, the local progress flags are reset and the
            // mobile parking is cleared. Example: stored 0, incoming 12 resets; stored 12,
            // incoming 0 also resets; stored 0, incoming 0 keeps the local state.
            if (((mouvCourantBD.getClefParking() == 0) && (mCourant.getClefParking() > 0)) || ((mouvCourantBD.getClefParking() != 0) && (mouvCourantBD.getClefParking() != mCourant.getClefParking()))) {
                mCourant.setIsPrestationTerminee(false);
                mCourant.setIsTransfertServeur(false);
                mCourant.setIsEnCours(false);
                mCourant.setClefParkingMobile(0);
            } else {
                if (mouvCourantBD.getIsPrestationTerminee() != mCourant.getIsPrestationTerminee()) {
                    mCourant.setIsPrestationTerminee(mouvCourantBD.getIsPrestationTerminee());
                }
                if (mouvCourantBD.getIsTransfertServeur() != mCourant.getIsTransfertServeur()) {
                    mCourant.setIsTransfertServeur(mouvCourantBD.getIsTransfertServeur());
                }
                if (mouvCourantBD.getIsEnCours() != mCourant.getIsEnCours()) {
                    mCourant.setIsEnCours(mouvCourantBD.getIsEnCours());
                }
                mCourant.setClefParkingMobile(mouvCourantBD.getClefParkingMobile());
                mCourant.setListClefBenneCompactage(mouvCourantBD.getListClefBenneCompactage());
            }

            // Permet d'eviter d'écraser des éléments qui se trouve dans la base de données (getSignePar, ...etc) lors d'un téléchargement des mouvements
            mCourant.setIsPrestation(mouvCourantBD.getIsPrestation());
            mCourant.setIsPrestationTransfertServer(mouvCourantBD.getIsPrestationTransfertServer());
            mCourant.setSignePar(mouvCourantBD.getSignePar());
            mCourant.setLibelleNC(mouvCourantBD.getLibelleNC());
            mCourant.setClefExutoire(mouvCourantBD.getClefExutoire());
            mCourant.setNomExutoire(mouvCourantBD.getNomExutoire());
            mCourant.setAdresse1Exutoire(mouvCourantBD.getAdresse1Exutoire());
            mCourant.setAdresse2Exutoire(mouvCourantBD.getAdresse2Exutoire());
            mCourant.setAdresse3Exutoire(mouvCourantBD.getAdresse3Exutoire());
            mCourant.setCpExutoire(mouvCourantBD.getCpExutoire());
            mCourant.setVilleExutoire(mouvCourantBD.getVilleExutoire());
            mCourant.setCodeTrackDechet(mouvCourantBD.getCodeTrackDechet());
            mCourant.setIsCodeTrackDechetSend(mouvCourantBD.getIsCodeTrackDechetSend());
            mCourant.setIsTauxRemplissageModifier(mouvCourantBD.getIsTauxRemplissageModifier());
            mCourant.setQteUnitaire(mouvCourantBD.getQteUnitaire());
            // Reusing the stored primary key makes the insertOrReplace below overwrite the
            // existing row instead of adding a second copy of the same movement.
            mCourant.setId(mouvCourantBD.getId());
            mCourant.setCoordonneX(mouvCourantBD.getCoordonneX());
            mCourant.setCoordonneY(mouvCourantBD.getCoordonneY());
            mCourant.setIsCompactageRealisation(mouvCourantBD.getIsCompactageRealisation());
            mCourant.setIsTourneeDemarrer(mouvCourantBD.getIsTourneeDemarrer());
            mCourant.setNombrePhotoEtSignature(mouvCourantBD.getNombrePhotoEtSignature());
            mCourant.setClefTypeOperation(mouvCourantBD.getClefTypeOperation());
            mCourant.setIsNumBenneEditionBloque(mouvCourantBD.getIsNumBenneEditionBloque());
            mCourant.setIsTransfertNumBenneEditionBloque(mouvCourantBD.getIsTransfertNumBenneEditionBloque());
            mouvementCourantDao.insertOrReplace(mCourant);
        }
    }


}
