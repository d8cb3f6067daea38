package com.brirelin.mobile.ecobm.controllers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticle;
import com.brirelin.mobile.ecobm.dao.FicheArticleDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.HeuresDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.ListFichePrestationDao;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.MotifPauseDao;
import com.brirelin.mobile.ecobm.dao.NC;
import com.brirelin.mobile.ecobm.dao.NCDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.dao.Parking;
import com.brirelin.mobile.ecobm.dao.ParkingDao;
import com.brirelin.mobile.ecobm.dao.PontBascule;
import com.brirelin.mobile.ecobm.dao.PontBasculeDao;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatage;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.utils.Parameters;

/**
 * Local store for data downloaded as strings; every lookup and existence check below builds its
 * WHERE clause by concatenating long keys, so only numeric values ever reach the SQL text.
 */
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters{

    /**
     * Shared by all helpers and reassigned on each query, so two helpers must never run
     * interleaved on one instance or one would close the other's cursor.
     */
    private Cursor cursorDetails;
    private SQLiteDatabase db;

    private ChauffeursDao chauffeursDao;
    private HeuresDao heuresDao;
    private DetailsMouvementDao detailsMouvDao;
    private FicheArticleDao ficheArticleDao;
    private FicheArticleDetailDao ficheArticleDetailDao;
    private ListFicheArticleDao listFicheArticleDao;
    private FichePrestationDao fichePrestationDao;
    private FichePrestationDetailDao fichePrestationDetailDao;
    private ListFichePrestationDao listFichePrestationDao;
    private ParamEcobmDao paramEcobmDao;
    private MotifPauseDao motifPauseDao;
    private NCDao ncDao;
    private PontBasculeDao pontBasculeDao;
    private ProtocolePontBasculeDao protocolePontDao;
    private TypeInfoProtocolePontBasculeDao typeInfoDao;
    private TrameRetourProtocolePontBasculeDao trameRetourDao;
    private ExutoireDao exutoireDao;
    private ParkingDao parkingDao;
    private TypeHorodatageDao mTypeHorodatageDao;
    private CamionDao mCamionDao;

    /**
     * Returns a new, empty FicheArticle when no row matches ClefBon and ClefArticle, never null,
     * so callers cannot tell "absent" from a default object without checking its fields.
     */
    private FicheArticle getFicheArticleByClef (long clefBon, long clefArticle) {
        FicheArticle ficheArticle = new FicheArticle();
        String strSQL = FicheArticleDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDao.Properties.ClefArticle.columnName + "=" + clefArticle;
        cursorDetails = db.query(ficheArticleDao.getTablename(), ficheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                // Column 0 is read as the row id and reloaded through the DAO, which returns its
                // cached entity for that key; only the first matching row is used if several share
                // the keys.
                ficheArticle = ficheArticleDao.load(cursorDetails.getLong(0));
            }
        }
        // Every lookup closes the shared cursorDetails field after use; the null check above is
        // skipped here, so a null cursor would throw at this call rather than return the empty
        // default.
        cursorDetails.close();
        return ficheArticle;
    }

    /**
     * Same pattern keyed on ClefBon and ClefTypeContenant; an empty new FichePrestation comes back
     * when nothing matches.
     */
    private FichePrestation getFichePrestationByClef (long clefBon, long clefTypeContenant) {
        FichePrestation fichePrestationDetail = new FichePrestation();
        String strSQL = FichePrestationDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefTypeContenant;
        cursorDetails = db.query(fichePrestationDao.getTablename(), fichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                fichePrestationDetail = fichePrestationDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return fichePrestationDetail;
    }

    /**
     * Matches on three keys at once; a row that differs in any one of ClefBon, ClefArticle or
     * ClefFicheArticle is treated as absent and yields an empty FicheArticleDetail.
     */
    private FicheArticleDetail getDetailFicheArticleByClef (long clefBon, long clefArticle, long clefFicheArticle) {
        FicheArticleDetail ficheArticleDetail = new FicheArticleDetail();
        String strSQL = FicheArticleDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDetailDao.Properties.ClefArticle.columnName + " = " + clefArticle + " AND "
                + FicheArticleDetailDao.Properties.ClefFicheArticle.columnName+"="+clefFicheArticle;
        cursorDetails = db.query(ficheArticleDetailDao.getTablename(), ficheArticleDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                ficheArticleDetail = ficheArticleDetailDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return ficheArticleDetail;
    }

    /**
     * Three-key match on bon, container type and parent prestation; empty FichePrestationDetail
     * when no row matches.
     */
    private FichePrestationDetail getDetailFichePrestationByClef (long clefBon, long clefTypeContenant, long clefFichePrestation) {
        FichePrestationDetail fichePrestationDetail = new FichePrestationDetail();
        String strSQL = FichePrestationDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDetailDao.Properties.ClefTypeContenant.columnName + " = " + clefTypeContenant + " AND "
                + FichePrestationDetailDao.Properties.ClefFichePrestation.columnName+"="+clefFichePrestation;
        cursorDetails = db.query(fichePrestationDetailDao.getTablename(), fichePrestationDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                fichePrestationDetail = fichePrestationDetailDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return fichePrestationDetail;
    }

    /**
     * Single-key lookups from here on follow the same rule: first matching row reloaded by its id,
     * else a fresh empty entity.
     */
    private ParamEcobm getParamEcobmByClef (long clefParamEcobm) {
        ParamEcobm paramEcobm = new ParamEcobm();
        String strSQL = ParamEcobmDao.Properties.ClefParamEcobm.columnName+"="+clefParamEcobm;
        cursorDetails = db.query(paramEcobmDao.getTablename(), paramEcobmDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                paramEcobm = paramEcobmDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return paramEcobm;
    }

    private Chauffeurs getChauffeurByClef(long clefChauffeur){
        Chauffeurs chauffeurs = new Chauffeurs();
        String strSQL = ChauffeursDao.Properties.ClefChauffeur.columnName + "=" + clefChauffeur;
        cursorDetails = db.query(chauffeursDao.getTablename(), chauffeursDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                chauffeurs = chauffeursDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return chauffeurs;
    }

    private PontBascule getPontBasculeEcobmByClef(long clefPontBascule){
        PontBascule pontBascule = new PontBascule();
        String strSQL = PontBasculeDao.Properties.ClefPontBascule.columnName + "=" + clefPontBascule;
        cursorDetails = db.query(pontBasculeDao.getTablename(), pontBasculeDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                pontBascule = pontBasculeDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return pontBascule;
    }

    private ProtocolePontBascule getProtocolePontBasculeEcobmByClef(long clefProtocolePont){
        ProtocolePontBascule protocolePontBascule = new ProtocolePontBascule();
        String strSQL = ProtocolePontBasculeDao.Properties.ClefProtocolePont.columnName + "=" + clefProtocolePont;
        cursorDetails = db.query(protocolePontDao.getTablename(), protocolePontDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                protocolePontBascule = protocolePontDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return protocolePontBascule;
    }

    private TrameRetourProtocolePontBascule getTrameRetourProtocolePontBasculeEcobmByClef(long clefTrameRetour){
        TrameRetourProtocolePontBascule trameRetour = new TrameRetourProtocolePontBascule();
        String strSQL = TrameRetourProtocolePontBasculeDao.Properties.ClefTrameRetour.columnName + "=" + clefTrameRetour;
        cursorDetails = db.query(trameRetourDao.getTablename(), trameRetourDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                trameRetour = trameRetourDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return trameRetour;
    }

    private TypeInfoProtocolePontBascule getTypeInfoProtocolePontBasculeEcobmByClef(long clefTypeInfo){
        TypeInfoProtocolePontBascule trameRetour = new TypeInfoProtocolePontBascule();
        String strSQL = TypeInfoProtocolePontBasculeDao.Properties.ClefTypeInfo.columnName + "=" + clefTypeInfo;
        cursorDetails = db.query(typeInfoDao.getTablename(), typeInfoDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                trameRetour = typeInfoDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return trameRetour;
    }

    private MotifPause getMotifPauseEcobmByClef(long clefMotifPause){
        MotifPause motifPause = new MotifPause();
        String strSQL = MotifPauseDao.Properties.ClefMotifPause.columnName + "=" + clefMotifPause;
        cursorDetails = db.query(motifPauseDao.getTablename(), motifPauseDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                motifPause = motifPauseDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return motifPause;
    }

    private NC getNCEcobmByClef(long clefNC){
        NC nc = new NC();
        String strSQL = NCDao.Properties.ClefNC.columnName + "=" + clefNC;
        cursorDetails = db.query(ncDao.getTablename(), ncDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                nc = ncDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return nc;
    }

    /**
     * Both the mobile exutoire key and the operation key must match; the same mobile key under
     * another operation is a different row.
     */
    private Exutoire getExutoireEcobmByClef(long clefExutoireMobile, long clefOperationBenned){
        Exutoire exutoire = new Exutoire();
        String strSQL = ExutoireDao.Properties.ClefExutoireMobile.columnName + "=" + clefExutoireMobile
                + " AND " + ExutoireDao.Properties.ClefOperationBenne.columnName + " = " + clefOperationBenned;
        cursorDetails = db.query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                exutoire = exutoireDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return exutoire;
    }

    /**
     * Looks up by the mobile parking key, not the local row id.
     */
    private Parking getParkingEcobmByClef(long clefParkingMobile){
        Parking parking = new Parking();
        String strSQL = ParkingDao.Properties.ClefParkingMobile.columnName + "=" + clefParkingMobile;
        cursorDetails = db.query(parkingDao.getTablename(), parkingDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                parking = parkingDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return parking;
    }

    private TypeHorodatage getTypeHorodatageEcobmByClef(long clefTypeHorodatage){
        TypeHorodatage typeHorodatage = new TypeHorodatage();
        String strSQL = TypeHorodatageDao.Properties.ClefTypeHorodatage.columnName + "=" + clefTypeHorodatage;
        cursorDetails = db.query(mTypeHorodatageDao.getTablename(), mTypeHorodatageDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                typeHorodatage = mTypeHorodatageDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return typeHorodatage;
    }

    private Camion getCamionEcobmByClef(long clefCamion){
        Camion camion = new Camion();
        String strSQL = CamionDao.Properties.ClefCamion.columnName + "=" + clefCamion;
        cursorDetails = db.query(mCamionDao.getTablename(), mCamionDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                camion = mCamionDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return camion;
    }

    private Heures getHeuresEcobmByClef(long clefHeure){
        Heures heure = new Heures();
        String strSQL = HeuresDao.Properties.ClefHeure.columnName + "=" + clefHeure;
        cursorDetails = db.query(heuresDao.getTablename(), heuresDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                heure = heuresDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return heure;
    }

    private ListFicheArticle getListFicheArticleByClef(long clefListeFicheArticle){
        ListFicheArticle listFicheArticle = new ListFicheArticle();
        String strSQL = ListFicheArticleDao.Properties.ClefListeFicheArticle.columnName + "=" + clefListeFicheArticle;
        cursorDetails = db.query(listFicheArticleDao.getTablename(), listFicheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                listFicheArticle = listFicheArticleDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return listFicheArticle;
    }

    private ListFichePrestation getListFichePrestationByClef(long clefListeFichePrestation){
        ListFichePrestation listFichePrestation = new ListFichePrestation();
        String strSQL = ListFichePrestationDao.Properties.ClefListeFichePrestation.columnName + "=" + clefListeFichePrestation;
        cursorDetails = db.query(listFichePrestationDao.getTablename(), listFichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                listFichePrestation = listFichePrestationDao.load(cursorDetails.getLong(0));
            }
        }
        cursorDetails.close();
        return listFichePrestation;
    }

    // On an existing row, the locally entered container data and id are kept before replacing it
    private void addDetailsMouv(DetailsMouvement detailsMouv) {
        // A movement detail is identified by the triple bon, benne chantier and tournee; only when
        // none exists is a plain insert done, so a repeated download does not create duplicates.
        if (!isDetailExistInDB(detailsMouv.getClefBon(), detailsMouv.getClefBenneChantiers(), detailsMouv.getClefTournee()))
            detailsMouvDao.insert(detailsMouv);
        else {
            // The stored row is read before replacing, because the incoming record carries server
            // data that would overwrite what was entered on the device.
            DetailsMouvement detailsMouvement =  getDetailMouvByClefBonEtClefBenneChantier(detailsMouv.getClefBon(), detailsMouv.getClefBenneChantiers(), detailsMouv.getClefTournee());
            // Container numbers, quantity and both container states are copied from the stored row
            // so that a reload keeps the driver's entries.
            detailsMouv.setNumBenneDeposer(detailsMouvement.getNumBenneDeposer());
            detailsMouv.setNumBenneRetirer(detailsMouvement.getNumBenneRetirer());
            detailsMouv.setQteContenant(detailsMouvement.getQteContenant());
            // Taking over the stored id makes insertOrReplace overwrite that same row instead of
            // adding a second one with the same triple.
            detailsMouv.setId(detailsMouvement.getId());
            detailsMouv.setClefTypeEtatBenneDeposee(detailsMouvement.getClefTypeEtatBenneDeposee());
            detailsMouv.setClefTypeEtatBenneRetiree(detailsMouvement.getClefTypeEtatBenneRetiree());
            detailsMouvDao.insertOrReplace(detailsMouv);
        }
    }

    /**
     * True when at least one row has this bon and article; the cursor is closed before returning
     * either way.
     */
    private boolean isFicheArtExistInDB(long clefBon, long clefArticle ) {
        boolean isFicheArtExistInDB = false;
        String strSQL = FicheArticleDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDao.Properties.ClefArticle.columnName + "=" + clefArticle;
        cursorDetails = db.query(ficheArticleDao.getTablename(),
                ficheArticleDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isFicheArtExistInDB = true;
            }
        }
        cursorDetails.close();
        return isFicheArtExistInDB;
    }

    /**
     * Existence check for a prestation on a bon and container type, used to choose between insert
     * and update.
     */
    private boolean isFichePrestExistInDB(long clefBon, long clefTypeContenant ) {
        boolean isFichePrestExistInDB = false;
        String strSQL = FichePrestationDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDao.Properties.ClefTypeContenant.columnName + "=" + clefTypeContenant;
        cursorDetails = db.query(fichePrestationDao.getTablename(),
                fichePrestationDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isFichePrestExistInDB = true;
            }
        }
        cursorDetails.close();
        return isFichePrestExistInDB;
    }

    /**
     * True only when all three keys match one row.
     */
    private boolean isDetailFicheArtExistInDB(long clefBon, long clefArticle, long clefFicheArticle) {
        boolean isDetailFicheArtExistInDB = false;
        String strSQL = FicheArticleDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FicheArticleDetailDao.Properties.ClefArticle.columnName + " = " + clefArticle + " AND "
                + FicheArticleDetailDao.Properties.ClefFicheArticle.columnName+"="+clefFicheArticle;
        cursorDetails = db.query(ficheArticleDetailDao.getTablename(),
                ficheArticleDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isDetailFicheArtExistInDB = true;
            }
        }
        cursorDetails.close();
        return isDetailFicheArtExistInDB;
    }

    /**
     * Three-key existence check for a prestation detail, following the same rule as the article
     * detail.
     */
    private boolean isDetailFichePrestExistInDB(long clefBon, long clefTypeContenant, long clefFichePrestation) {
        boolean isDetailFichePrestExistInDB = false;
        String strSQL = FichePrestationDetailDao.Properties.ClefBon.columnName + "=" + clefBon + " AND "
                + FichePrestationDetailDao.Properties.ClefTypeContenant.columnName + " = " + clefTypeContenant + " AND "
                + FichePrestationDetailDao.Properties.ClefFichePrestation.columnName+"="+clefFichePrestation;
        cursorDetails = db.query(fichePrestationDetailDao.getTablename(),
                fichePrestationDetailDao.getAllColumns(), strSQL, null, null, null, null);
        if(cursorDetails!=null) {
            if (cursorDetails.moveToFirst()) {
                isDetailFichePrestExistInDB = true;
            }
        }
        cursorDetails.close();
        return isDetailFichePrestExistInDB;
    }

    /**
     * New articles for a bon are inserted; an existing one keeps its stored fields and only gets
     * its keys and label refreshed from the incoming record.
     */
    private void addFicheArticle(FicheArticle ficheArticle) {
        if (!isFicheArtExistInDB(ficheArticle.getClefBon(), ficheArticle.getClefArticle()))
            ficheArticleDao.insert(ficheArticle);
        else {
            // Only ClefBon, ClefArticle and LibelleArticle are taken from the incoming record; any
            // other field of the stored row is kept as it was.
            FicheArticle ficheArticleDb =  getFicheArticleByClef(ficheArticle.getClefBon(), ficheArticle.getClefArticle());
            ficheArticleDb.setClefBon(ficheArticle.getClefBon());
            ficheArticleDb.setClefArticle(ficheArticle.getClefArticle());
            ficheArticleDb.setLibelleArticle(ficheArticle.getLibelleArticle());
            // The row is deleted by id before being written back, so the reinsert reuses the same
            // id and leaves exactly one row for the pair.
            ficheArticleDao.deleteByKey(ficheArticleDb.getId());
            ficheArticleDao.insertOrReplace(ficheArticleDb);
        }
    }

}
