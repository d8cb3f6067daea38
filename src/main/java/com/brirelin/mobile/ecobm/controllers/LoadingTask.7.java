package com.brirelin.mobile.ecobm.controllers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DocChantier;
import com.brirelin.mobile.ecobm.dao.DocChantierDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticle;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestation;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFichePrestation;
import com.brirelin.mobile.ecobm.dao.MotifPause;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.NC;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.Parking;
import com.brirelin.mobile.ecobm.dao.PontBascule;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouv;
import com.brirelin.mobile.ecobm.dao.PosteEquipeMouvDao;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TourneePrestation;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatage;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBascule;
import com.brirelin.mobile.ecobm.utils.FileDownloader;
import com.brirelin.mobile.ecobm.utils.FileMerger;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {
    private Activity activity;
    private boolean isFirstLoad;
    private SQLiteDatabase db;
    private DaoSession daoSession;
    private ChauffeursDao chauffeursDao;
    private ExutoireDao exutoireDao;
    private ArticlePrestationDao articlePrestationDao;
    private TypeContenantPrestationDao typeContenantPrestationDao;
    private DocChantierDao docChantierDao;
    private PosteEquipeMouvDao mPosteEquipeMouvDao;
    private String storagePath;

    /**
     * Parses the loading response and writes its content into the local database and storage. The
     * response holds one entry per driver ("chauffeurs"), each carrying its parameters, reference
     * lists and movements. A null or empty response skips all parsing, but deleteAllMouvement is
     * still called at the end with an empty list. Any missing mandatory key throws JSONException
     * and aborts the remaining work. Rows already written stay written, since there is no
     * enclosing transaction.
     */
    private void parseJSONResponse(String response, boolean debut, String serverURL, String serverPort, boolean https) throws JSONException {
        // This collects one key per movement received, across all drivers, as
        // "clefMouvCourant_clefBon_clefTournee_clefTourneeParent". deleteAllMouvement receives the
        // full list after every driver has been processed, so it must be filled for each movement
        // before any early exit.
        List<String> mouvementIDStmp = new ArrayList<>();

        if (response != null && !response.equals("")) {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArrayChauffeur = json.getJSONArray("chauffeurs");
            // The drivers are loaded once, before any driver is added. The size check further down
            // therefore sees the table state from before this call, not the drivers inserted by
            // this loop.
            List<Chauffeurs> chauffeurs = chauffeursDao.loadAll();
            for (int i = 0; i < jsonArrayChauffeur.length(); i++) {
                JSONObject jsonObjectChauffeur = jsonArrayChauffeur.getJSONObject(i);
                String idChauffeur = jsonObjectChauffeur.getString("id");
                String nomChauffeur = jsonObjectChauffeur.getString("nom");
                String prenomChauffeur = jsonObjectChauffeur.getString("prenom");

                String matriculeChauffeur = jsonObjectChauffeur.getString("matricule");

                String loginEDC2 = jsonObjectChauffeur.getString("loginEDC2");
                String pwdEDC2 = jsonObjectChauffeur.getString("passwordEDC2");
                String distanceGeoloc = jsonObjectChauffeur.getString("distanceGeoloc");
                String nomSociete = jsonObjectChauffeur.getString("nomSociete");
                String urlSuiviGoogleSociete;
                if (jsonObjectChauffeur.has("urlSuiviGoogleSociete")) {
                    urlSuiviGoogleSociete = jsonObjectChauffeur.getString("urlSuiviGoogleSociete");
                } else {
                    urlSuiviGoogleSociete = "";
                }
                String codePays = jsonObjectChauffeur.getString("codePays");
                String clefCamion = jsonObjectChauffeur.getString("clefCamion");
                // Optional keys fall back to "" or 0 instead of throwing. The keys read with
                // getString or getInt without a has() check are mandatory.
                String codeEDC2 = jsonObjectChauffeur.has("codeEDC2") ? jsonObjectChauffeur.getString("codeEDC2") : "";
                boolean isAccesPontBascule = false;
                boolean isCmr = false;
                boolean afficherMouvRealise = false;
                boolean isSynchroTpsReelNumBenne = false;
                // nbrBonEcoBM defaults to 0 when the key is absent.
                int nbrBonEcoBM = jsonObjectChauffeur.has("nbrBonEcoBM") ? jsonObjectChauffeur.getInt("nbrBonEcoBM") : 0;
                boolean isDebutNumerotation;
                int compactageSeuilCreationMouvement;
                boolean isCamionCollecteSelective;
                String immatriculationCamion;
                boolean isSaisieLocalisationTourVehicule;
                String dateTourVehiculeSaisie;

                // This is false when the key is absent. It is passed to addChauffeurs together
                // with the driver.
                isDebutNumerotation = jsonObjectChauffeur.has("isDebutNumerotation") && jsonObjectChauffeur.getBoolean("isDebutNumerotation");
                int clefRegion = jsonObjectChauffeur.has("clefZone") ? jsonObjectChauffeur.getInt("clefZone") : 0;
                compactageSeuilCreationMouvement = jsonObjectChauffeur.has("seuilCompactageCreationMouv") ? jsonObjectChauffeur.getInt("seuilCompactageCreationMouv") : 0;
                isCamionCollecteSelective = jsonObjectChauffeur.has("isCollecteSelective") && jsonObjectChauffeur.getBoolean("isCollecteSelective");
                immatriculationCamion = jsonObjectChauffeur.has("immatriculation") ? jsonObjectChauffeur.getString("immatriculation") : "";
                isSaisieLocalisationTourVehicule = jsonObjectChauffeur.has("isTourVehiculeSaisie") && jsonObjectChauffeur.getBoolean("isTourVehiculeSaisie");
                dateTourVehiculeSaisie = jsonObjectChauffeur.has("dateTourVehiculeSaisie") ? jsonObjectChauffeur.getString("dateTourVehiculeSaisie") : "";

                Date dateDebutParam = new Date();
                Log.e("Ecobm", "parseJSONResponse Param Debut = " + dateDebutParam.toString());
                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement param Ecobm");
                // Each display parameter is stored, and its name is compared after trim and
                // upper-casing. The comparison is therefore case-insensitive and ignores
                // surrounding spaces, so " cmr " and "CMR" set the same flag.
                JSONArray jsonArrayParam = jsonObjectChauffeur.getJSONArray("listParamAffichage");
                for (int j = 0; j < jsonArrayParam.length(); j++) {
                    JSONObject jsonObjectParam = jsonArrayParam.getJSONObject(j);
                    String param = jsonObjectParam.getString("param");
                    long clefParamEcobm = jsonObjectParam.getLong("clefParamEcobm");
                    Boolean actif = jsonObjectParam.getBoolean("actif");

                    ParamEcobm paramEcobm = new	ParamEcobm();
                    paramEcobm.setClefParamEcobm(clefParamEcobm);
                    paramEcobm.setParam(param);
                    paramEcobm.setActif(actif);
                    addParamECOBM(paramEcobm);

                    // Only an active parameter sets its flag. An inactive parameter leaves the
                    // flag false, and since no parameter resets a flag, one active entry among
                    // duplicates is enough.
                    if (paramEcobm.getParam().trim().toUpperCase().equals("ACCESPONTBASCULE") && paramEcobm.getActif()) {
                        isAccesPontBascule = true;
                    } else if (paramEcobm.getParam().trim().toUpperCase().equals("CMR")) {
                        if (paramEcobm.getActif()) {
                            isCmr = true;
                        }
                    }
                    else if (paramEcobm.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")) {
                        if (paramEcobm.getActif()) {
                            afficherMouvRealise = true;
                        }
                    }

                    // This check is separate from the else-if chain above, so it is evaluated for
                    // every parameter whatever the previous branches matched.
                    if (paramEcobm.getParam().trim().toUpperCase().equals("ISSYNCHROTPSREELNUMBENNE") && paramEcobm.getActif()) {
                        isSynchroTpsReelNumBenne = true;
                    }
                }
                Date dateFinParam = new Date();
                Log.e("Ecobm", "parseJSONResponse Param  Fin = " + dateFinParam.toString());
                Log.e("Ecobm", "parseJSONResponse Param  Durée = " + (dateFinParam.getTime() -  dateDebutParam.getTime()));

                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement chauffeur : " + idChauffeur);
                Chauffeurs chauffeur = new Chauffeurs();
                // The driver id and truck key must be integer strings, possibly padded with
                // spaces. Any other value throws NumberFormatException, which is not a
                // JSONException, and that ends the whole parse.
                chauffeur.setClefChauffeur(Integer.parseInt(idChauffeur.trim()));
                chauffeur.setNomChauffeur(nomChauffeur);
                chauffeur.setPrenomChauffeur(prenomChauffeur);
                chauffeur.setMatriculeChauffeur(matriculeChauffeur);
                chauffeur.setLoginEDC2(loginEDC2);
                chauffeur.setPwdEDC2(pwdEDC2);
                chauffeur.setDistanceGeoloc(distanceGeoloc);
                chauffeur.setNomSociete(nomSociete);
                chauffeur.setUrlSuiviGoogleSociete(urlSuiviGoogleSociete);
                chauffeur.setCodePays(codePays);
                chauffeur.setClefCamion(Integer.parseInt(clefCamion.trim()));
                chauffeur.setCodeEDC2(codeEDC2);
                chauffeur.setNbrBonEcoBM(nbrBonEcoBM);
                chauffeur.setClefZone(clefRegion);
                chauffeur.setSeuilCompactageCreationMouv(compactageSeuilCreationMouvement);
                chauffeur.setIsCamionCollecteSelective(isCamionCollecteSelective);
                // The truck choice always starts at 0 on a load.
                chauffeur.setClefChoixCamion(0);
                chauffeur.setImmatriculation(immatriculationCamion);
                chauffeur.setIsTourVehiculeSaisie(isSaisieLocalisationTourVehicule);
                chauffeur.setDateTourVehiculeSaisie(dateTourVehiculeSaisie);

                addChauffeurs(chauffeur, isDebutNumerotation);



                // Reference data (weighbridges, pause reasons, NC, outlets, parkings, trucks,
                // clients, sites, articles, container types, operations, rounds, hours) is
                // refreshed only when debut is true or when the table held no driver before this
                // call. Otherwise only the driver and its movements are updated.
                if (debut || chauffeurs.size() == 0) {
                    // Weighbridges are read only when the ACCESPONTBASCULE parameter is active.
                    // When it is active, "listPontBascule" and every key below it are mandatory.
                    if (isAccesPontBascule) {
                        //Chargement pont bascule
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement pont bascule");
                        JSONArray jsonArrayPontBascule = jsonObjectChauffeur.getJSONArray("listPontBascule");
                        for (int m = 0; m < jsonArrayPontBascule.length(); m++) {
                            JSONObject jsonObjectPontBascule = jsonArrayPontBascule.getJSONObject(m);
                            String codePont = jsonObjectPontBascule.getString("codePont");
                            String description = jsonObjectPontBascule.getString("description");
                            int baudRate = jsonObjectPontBascule.getInt("baudRate");
                            int dataBits = jsonObjectPontBascule.getInt("dataBits");
                            int stopBits = jsonObjectPontBascule.getInt("stopBits");
                            int parity = jsonObjectPontBascule.getInt("parity");
                            String port = jsonObjectPontBascule.getString("port");
                            String ip = jsonObjectPontBascule.getString("ip");
                            int portIp = jsonObjectPontBascule.getInt("portIp");
                            long clefPontBascule = jsonObjectPontBascule.getLong("id");
                            JSONObject jsonObjectProtocole = jsonObjectPontBascule.getJSONObject("protocole");
                            long clefProtocole = jsonObjectProtocole.getLong("id");
                            String nomProtocole = jsonObjectProtocole.getString("nomProtocole");
                            String trameDemandePesee = jsonObjectProtocole.getString("trameDemandePesee");
                            int trameRetourSize = jsonObjectProtocole.getInt("trameRetourSize");
                            String debutTrameRetour = jsonObjectProtocole.getString("debutTrameRetour");
                            int readIntervalTimeout = jsonObjectProtocole.getInt("readIntervalTimeout");
                            int readTotalTimeoutMultiplier = jsonObjectProtocole.getInt("readTotalTimeoutMultiplier");
                            int readTotalTimeoutConstant = jsonObjectProtocole.getInt("readTotalTimeoutConstant");
                            int writeTotalTimeoutMultiplier = jsonObjectProtocole.getInt("writeTotalTimeoutMultiplier");
                            int writeTotalTimeoutConstant = jsonObjectProtocole.getInt("writeTotalTimeoutConstant");
                            int paramSupp = jsonObjectProtocole.getInt("paramSupp");
                            int lectureSansConversionHexa = jsonObjectProtocole.getInt("lectureSansConversionHexa");
                            int dtrControlEnabled = jsonObjectProtocole.getInt("dtrControlEnabled");
                            int rtsControlEnabled = jsonObjectProtocole.getInt("rtsControlEnabled");
                            int abortOnError = jsonObjectProtocole.getInt("abortOnError");
                            int xonLimit = jsonObjectProtocole.getInt("xonLimit");
                            int xoffLimit = jsonObjectProtocole.getInt("xoffLimit");
                            String xonChar = jsonObjectProtocole.getString("xonChar");
                            String xoffChar = jsonObjectProtocole.getString("xoffChar");
                            String errorChar = jsonObjectProtocole.getString("errorChar");
                            String eofChar = jsonObjectProtocole.getString("eofChar");
                            String evtChar = jsonObjectProtocole.getString("evtChar");
                            String trameDemandePesee2 = jsonObjectProtocole.getString("trameDemandePesee2");
                            int trameRetourSize2 = jsonObjectProtocole.getInt("trameRetourSize2");
                            String trameDemandePesee3 = jsonObjectProtocole.getString("trameDemandePesee3");
                            int trameRetourSize3 = jsonObjectProtocole.getInt("trameRetourSize3");
                            boolean isUDP = jsonObjectProtocole.getBoolean("udp");

                            // The return-frame fields of a protocol are linked to it by
                            // clefProtocole. Their info types are stored before each field
                            // references them by key.
                            JSONArray jsonArrayTrameRetourProtocole = jsonObjectProtocole.getJSONArray("listTrameRetourProtocolePont");
                            for (int n = 0; n < jsonArrayTrameRetourProtocole.length(); n++) {
                                JSONObject jsonObjectTrameRetourProtocole = jsonArrayTrameRetourProtocole.getJSONObject(n);
                                int positionDebut = jsonObjectTrameRetourProtocole.getInt("positionDebut");
                                int positionFin = jsonObjectTrameRetourProtocole.getInt("positionFin");
                                long clefTrameRetour = jsonObjectTrameRetourProtocole.getLong("id");
                                TrameRetourProtocolePontBascule trameRetourProtocolePontBascule = new TrameRetourProtocolePontBascule();
                                trameRetourProtocolePontBascule.setClefTrameRetour(clefTrameRetour);
                                trameRetourProtocolePontBascule.setPositionDebut(positionDebut);
                                trameRetourProtocolePontBascule.setPositionFin(positionFin);
                                trameRetourProtocolePontBascule.setClefProtocolePont(clefProtocole);

                                JSONObject jsonObjectTypeInfoTrameRetourPont = jsonObjectTrameRetourProtocole.getJSONObject("typeInfo");
                                int clefTypeInfoInt = jsonObjectTypeInfoTrameRetourPont.getInt("id");
                                String nomInfo = jsonObjectTypeInfoTrameRetourPont.getString("nomInfo");

                                TypeInfoProtocolePontBascule typeInfoProtocolePontBascule = new TypeInfoProtocolePontBascule();
                                // The info type id is read as int and widened to long for the key.
                                typeInfoProtocolePontBascule.setClefTypeInfo((long) clefTypeInfoInt);
                                typeInfoProtocolePontBascule.setNomInfo(nomInfo);
                                trameRetourProtocolePontBascule.setClefTypeInfo((long) clefTypeInfoInt);

                                addTypeInfoTrameRetourPontBasculeECOBM(typeInfoProtocolePontBascule);

                                addTrameRetourPontBasculeECOBM(trameRetourProtocolePontBascule);
                            }

                            ProtocolePontBascule protocolePontBascule = new ProtocolePontBascule();
                            protocolePontBascule.setAbortOnError(abortOnError);
                            protocolePontBascule.setClefProtocolePont(clefProtocole);
                            protocolePontBascule.setDebutTrameRetour(debutTrameRetour);
                            protocolePontBascule.setDtrControlEnabled(dtrControlEnabled);
                            protocolePontBascule.setEofChar(eofChar);
                            protocolePontBascule.setErrorChar(errorChar);
                            protocolePontBascule.setEvtChar(evtChar);
                            protocolePontBascule.setLectureSansConversionHexa(lectureSansConversionHexa);
                            protocolePontBascule.setParamSupp(paramSupp);
                            protocolePontBascule.setReadIntervalTimeout(readIntervalTimeout);
                            protocolePontBascule.setReadTotalTimeoutConstant(readTotalTimeoutConstant);
                            protocolePontBascule.setReadTotalTimeoutMultiplier(readTotalTimeoutMultiplier);
                            protocolePontBascule.setRtsControlEnabled(rtsControlEnabled);
                            protocolePontBascule.setTrameDemandePesee(trameDemandePesee);
                            protocolePontBascule.setTrameDemandePesee2(trameDemandePesee2);
                            protocolePontBascule.setTrameDemandePesee3(trameDemandePesee3);
                            protocolePontBascule.setTrameRetourSize(trameRetourSize);
                            protocolePontBascule.setTrameRetourSize2(trameRetourSize2);
                            protocolePontBascule.setTrameRetourSize3(trameRetourSize3);
                            protocolePontBascule.setUDP(isUDP);
                            protocolePontBascule.setWriteTotalTimeoutConstant(writeTotalTimeoutConstant);
                            protocolePontBascule.setWriteTotalTimeoutMultiplier(writeTotalTimeoutMultiplier);
                            protocolePontBascule.setXOffChar(xoffChar);
                            protocolePontBascule.setXOffLimit(xoffLimit);
                            protocolePontBascule.setXOnChar(xonChar);
                            protocolePontBascule.setXOnLimit(xonLimit);
                            protocolePontBascule.setNomProtocole(nomProtocole);
                            // The protocol is stored after its return-frame fields and before the
                            // weighbridge that refers to it through clefProtocolePont.
                            addProtocolePontBasculeECOBM(protocolePontBascule);

                            PontBascule pontBascule = new PontBascule();
                            pontBascule.setBaudRate(baudRate);
                            pontBascule.setClefPontBascule(clefPontBascule);
                            pontBascule.setClefProtocolePont(clefProtocole);
                            pontBascule.setCodePont(codePont);
                            pontBascule.setDataBits(dataBits);
                            pontBascule.setDescription(description);
                            pontBascule.setIp(ip);
                            pontBascule.setParity(parity);
                            pontBascule.setPort(port);
                            pontBascule.setPortIp(portIp);
                            pontBascule.setStopBits(stopBits);
                            addPontBasculeECOBM(pontBascule);
                        }
                    }

                    //Chargement motifs de la pause
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement motif pause");
                    JSONArray jsonArrayMotifPause = jsonObjectChauffeur.getJSONArray("listMotifPause");
                    for (int n = 0; n < jsonArrayMotifPause.length(); n++) {
                        JSONObject jsonObjectMotifPause = jsonArrayMotifPause.getJSONObject(n);
                        String libelleMotifPause = jsonObjectMotifPause.getString("libelleMotifPause");
                        long clefMotifPause = jsonObjectMotifPause.getLong("clefMotifPause");

                        MotifPause motifPause = new MotifPause();
                        motifPause.setClefMotifPause(clefMotifPause);
                        motifPause.setLibelleMotifPause(libelleMotifPause);
                        addMotifPauseECOBM(motifPause);
                    }

                    //Chargement NC
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement NC pause");
                    JSONArray jsonArray = jsonObjectChauffeur.getJSONArray("listNCEcomobile");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject ncJSON = jsonArray.getJSONObject(k);
                        String libelleNC = ncJSON.getString("libelleNCEcomobile");
                        long clefNC = ncJSON.getLong("clefNCEcomobile");

                        NC nc = new NC();
                        nc.setClefNC(clefNC);
                        nc.setLibelleNC(libelleNC);
                        addNcECOBM(nc);
                    }

                    //Chargement Exutoire
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Exutoire");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listExutoire");
                        List<Exutoire> exutoireListDB = new ArrayList<>();
                        List<Exutoire> exutoireListInDB = new ArrayList<>();
                        List<Long> idlist = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject exutoireJSON = jsonArray.getJSONObject(k);
                            Exutoire exutoire = Utils.lireExutoirePrestation(exutoireJSON);
                            // An outlet is matched in the database by its mobile key together with
                            // its bin operation key.
                            Exutoire exutoireDB = getExutoireEcobmByClef(exutoire.getClefExutoireMobile(),
                                    exutoire.getClefOperationBenne());
                            // An outlet is inserted as new when no row matches, or when the
                            // matched row has a null or zero id.
                            if(exutoireDB == null || (exutoireDB != null && exutoireDB.getId() == null) || (exutoireDB != null && exutoireDB.getId() != null && exutoireDB.getId() == 0)){
                                exutoireListDB.add(exutoire);
                            }else{
                                // An existing outlet only takes the new name and mail. Its other
                                // stored fields are kept.
                                exutoireDB.setNomExutoireMobile(exutoire.getNomExutoireMobile());
                                exutoireDB.setMailExutoireMobile(exutoire.getMailExutoireMobile());
                                idlist.add(exutoireDB.getId());
                                exutoireListInDB.add(exutoireDB);
                            }
                        }
                        // Existing rows are deleted by id and then re-inserted with the same ids
                        // by insertOrReplaceInTx. The net effect is an update of name and mail,
                        // done in three transactions. Outlets absent from the response are never
                        // removed here.
                        if(idlist.size() > 0)
                            exutoireDao.deleteByKeyInTx(idlist);
                        if(exutoireListDB.size() > 0)
                            exutoireDao.insertInTx(exutoireListDB);
                        if(exutoireListInDB.size() > 0)
                            exutoireDao.insertOrReplaceInTx(exutoireListInDB);

                    }

                    //Chargement Parking
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Parking");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listParking");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject parkingJSON = jsonArray.getJSONObject(k);
                            long clefParking = parkingJSON.getLong("clefParkingMobile");
                            String numParking = parkingJSON.getString("nomParkingMobile");

                            Parking parking = new Parking();
                            parking.setClefParkingMobile(clefParking);
                            parking.setNumParkingMobile(numParking);
                            addParkignECOBM(parking);
                        }
                    }

                    //Chargement TypeHorodatage
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeHorodatage");
                    jsonArray = jsonObjectChauffeur.getJSONArray("listTypeHorodatage");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject horodatageJSON = jsonArray.getJSONObject(k);
                        long clefTypeHor = horodatageJSON.getLong("clefTypeHorodatage");
                        String libelle = horodatageJSON.getString("libelle");
                        boolean isMAJNumBenne = horodatageJSON.getBoolean("isMAJNumBenne");

                        TypeHorodatage typeHorodatage = new TypeHorodatage();
                        typeHorodatage.setClefTypeHorodatage(clefTypeHor);
                        typeHorodatage.setLibelle(libelle);
                        typeHorodatage.setIsMAJNumBenne(isMAJNumBenne);
                        addTypeHorodatageECOBM(typeHorodatage);
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Camion");
                        jsonArray = jsonObjectChauffeur.getJSONArray("listCamionMobile");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject camionJSON = jsonArray.getJSONObject(k);
                            int clefCamionMobile = camionJSON.getInt("clefCamion");
                            String numParc = camionJSON.getString("numParc");
                            String immatriculation = camionJSON.getString("immatriculation");
                            boolean isCollecteSelective = camionJSON.getBoolean("isCollecteSelective");

                            Camion camion = new Camion();
                            camion.setClefCamion(clefCamionMobile);
                            camion.setNumParc(numParc);
                            camion.setImmatriculation(immatriculation);
                            camion.setIsCollecteSelective(isCollecteSelective);

                            addCamion(camion);
                        }
                    }

                    Log.e("Ecobm", "isSynchroTpsReelNumBenne = " + isSynchroTpsReelNumBenne);
                    Log.e("Ecobm", "this.isFirstLoad = " + this.isFirstLoad);
                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Client Prestation");
                        jsonArray = null;
                        // When the key is absent, nothing is loaded and no stale client is
                        // deleted. When the key is present but empty, the list passed to
                        // deleteAncienClientPrestation is empty.
                        if (jsonObjectChauffeur.has("listClientPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listClientPrestationMobile");
                        }

                        List<Integer> clefClientList = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject clientPrestationJSON = jsonArray.getJSONObject(k);
                                int clefClient = 0;
                                if (clientPrestationJSON.has("clefClient"))
                                    clefClient = clientPrestationJSON.getInt("clefClient");
                                String nomClient = "";
                                if (clientPrestationJSON.has("nomClient"))
                                    nomClient = clientPrestationJSON.getString("nomClient");
                                String idClient = "";
                                if (clientPrestationJSON.has("codeClient"))
                                    idClient = clientPrestationJSON.getString("codeClient");
                                boolean isTrackDechet = false;
                                if (clientPrestationJSON.has("isTrackDechet"))
                                    isTrackDechet = clientPrestationJSON.getBoolean("isTrackDechet");
                                // Entries with clefClient 0 or less, including those with no
                                // "clefClient" key, are skipped. They are also left out of the
                                // list of keys kept.
                                if (clefClient > 0) {
                                    ClientPrestation clientPrestation = new ClientPrestation();
                                    clientPrestation.setClefClient(clefClient);
                                    clientPrestation.setNomClient(nomClient);
                                    clientPrestation.setCodeClient(idClient);
                                    clientPrestation.setIsTrackDechet(isTrackDechet);
                                    addClientPrestationECOBM(clientPrestation);

                                    clefClientList.add(clefClient);
                                }
                            }
                            // Only the keys collected above are passed to
                            // deleteAncienClientPrestation.
                            Utils.deleteAncienClientPrestation(clefClientList);
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Client Chantier");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listChantierPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listChantierPrestationMobile");
                        }

                        List<String> chantierListID = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject chantierPrestationJSON = jsonArray.getJSONObject(k);
                                int clefChantier = 0;
                                if (chantierPrestationJSON.has("clefChantier"))
                                    clefChantier = chantierPrestationJSON.getInt("clefChantier");
                                String numChantier = "";
                                if (chantierPrestationJSON.has("numChantier")) {
                                    numChantier = chantierPrestationJSON.getString("numChantier");
                                }
                                String villeChantier = "";
                                if (chantierPrestationJSON.has("villeChantier"))
                                    villeChantier = chantierPrestationJSON.getString("villeChantier");
                                int clefClient = 0;
                                if (chantierPrestationJSON.has("clefClient"))
                                    clefClient = chantierPrestationJSON.getInt("clefClient");
                                double x = 0;
                                if (chantierPrestationJSON.has("x"))
                                    x = chantierPrestationJSON.getDouble("x");
                                double y = 0;
                                if (chantierPrestationJSON.has("y"))
                                    y = chantierPrestationJSON.getDouble("y");

                                if (clefChantier > 0) {
                                    ChantierPrestation chantierPrestation = new ChantierPrestation();
                                    chantierPrestation.setClefChantier(clefChantier);
                                    chantierPrestation.setNumChantier(numChantier);
                                    chantierPrestation.setVilleChantier(villeChantier);
                                    chantierPrestation.setClefClient(clefClient);
                                    chantierPrestation.setX(x);
                                    chantierPrestation.setY(y);
                                    addChantierPrestationECOBM(chantierPrestation);

                                    // Sites are identified for deletion as
                                    // "clefClient_clefChantier". For example, client 12 with site
                                    // 340 gives "12_340".
                                    chantierListID.add(clefClient + "_" + clefChantier);
                                }
                            }
                            Utils.deleteAncienChantierPrestation(chantierListID);
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Article Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listArticlePrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listArticlePrestationMobile");
                        }

                        List<String> articleListID = new ArrayList<>();
                        if (jsonArray != null) {
                            List<ArticlePrestation> articlePrestationList = new ArrayList<>();

                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject articlePrestationJSON = jsonArray.getJSONObject(k);
                                ArticlePrestation articlePrestation = Utils.lireArticlePrestation(articlePrestationJSON);
                                // The WHERE clause is built by concatenating the numeric keys. It
                                // matches an existing article on its article, site and
                                // bin-operation keys, and only articles with no match are
                                // inserted.
                                String query = ArticlePrestationDao.Properties.ClefArticle.columnName + "=" + articlePrestation.getClefArticle()+
                                        " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + articlePrestation.getClefChantier() +
                                        " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = " + articlePrestation.getClefOperationBenne();
                                Cursor cursor  = db.query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), query, null, null, null, null);
                                // The cursor is closed right after the check, whether or not a row
                                // was found.
                                if (cursor == null || !cursor.moveToFirst()) {
                                    articlePrestationList.add(articlePrestation);
                                }
                                cursor.close();
                                // The deletion key is "clefChantier_clefArticle". It does not
                                // include the operation key used by the match above.
                                articleListID.add(articlePrestation.getClefChantier() + "_" + articlePrestation.getClefArticle());

                            }
                            // All new articles are inserted in one transaction after the loop. An
                            // empty list inserts nothing.
                            articlePrestationDao.insertInTx(articlePrestationList);
                            Utils.deleteAncienArticlePrestation(articleListID);
                        }

                    }

                    // Unlike the neighbouring blocks, this one runs on every reference load, even
                    // in real-time sync mode after the first load.
                    Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeContenant Prestation");
                    jsonArray = null;
                    if (jsonObjectChauffeur.has("listTypeContenantPrestationMobile")) {
                        jsonArray = jsonObjectChauffeur.getJSONArray("listTypeContenantPrestationMobile");
                    }

                    List<Integer> typeContenantPresIDS = new ArrayList<>();
                    if (jsonArray != null) {
                        List<TypeContenantPrestation> typeContenantPrestationList = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject typeContenantPrestationJSON = jsonArray.getJSONObject(k);
                            TypeContenantPrestation typeContenantPrestation = Utils.lireTypeContenant(typeContenantPrestationJSON);
                            // Only container types with a bin-site key greater than 0 are kept
                            // here. Those with key 0 are handled by the "sur place" block below.
                            if (typeContenantPrestation.getClefBenneChantiers() > 0) {
                                typeContenantPrestationList.add(typeContenantPrestation);
                                typeContenantPresIDS.add(typeContenantPrestation.getClefBenneChantiers());
                            }
                        }

                        // The replacement happens only when at least one valid entry was received.
                        // Every row with a non-zero bin-site key is deleted, then the session
                        // cache is cleared so that stale cached entities are not reused, and
                        // finally the new list is inserted.
                        if(typeContenantPrestationList.size()>0) {
                            typeContenantPrestationDao.queryBuilder()
                                    .where(TypeContenantPrestationDao.Properties.ClefBenneChantiers.notEq(0))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            daoSession.clear();
                            typeContenantPrestationDao.insertInTx(typeContenantPrestationList);
                        }
                        // deleteAncienTCPrestation runs even when the list of ids is empty.
                        Utils.deleteAncienTCPrestation(typeContenantPresIDS);

                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement TypeContenant Prestation sur place");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listTypeContenantPrestationBenneSurPlaceMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listTypeContenantPrestationBenneSurPlaceMobile");
                        }

                        if (jsonArray != null) {
                            List<TypeContenantPrestation> typeContenantPrestationList = new ArrayList<>();
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject typeContenantPrestationJSON = jsonArray.getJSONObject(k);
                                TypeContenantPrestation typeContenantPrestation = Utils.lireTypeContenant(typeContenantPrestationJSON);
                                if(typeContenantPrestation.getClefBenneChantiers() == 0 && typeContenantPrestation.getClefOperationBenne() != 0){
                                    Log.i("Ecobm", "Stockage d'un TCP avec Clef Operation Benne: " + typeContenantPrestation.getClefOperationBenne());
                                }
                                typeContenantPrestationList.add(typeContenantPrestation);
                            }

                            if(typeContenantPrestationList.size() > 0) {
                                // buildDelete only prepares the query here, and executeDelete is
                                // never called on it. No row is deleted before the insert.
                                typeContenantPrestationDao.queryBuilder()
                                        .where(TypeContenantPrestationDao.Properties.ClefBenneChantiers.eq(0))
                                        .buildDelete();
                                typeContenantPrestationDao.insertInTx(typeContenantPrestationList);
                            }

                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Article Prestation sur place");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listArticlePrestationBenneSurPlaceMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listArticlePrestationBenneSurPlaceMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject articlePrestationJSON = jsonArray.getJSONObject(k);
                                ArticlePrestation articlePrestation = Utils.lireArticlePrestation(articlePrestationJSON);
                                // "Sur place" articles go through addArticlePrestationECOBM one by
                                // one, without the existence check used by the list above.
                                addArticlePrestationECOBM(articlePrestation);
                            }

                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Type Operation Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listOperationPrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listOperationPrestationMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject typeHabilitationPrestationJSON = jsonArray.getJSONObject(k);
                                int clefOperation = 0;
                                if (typeHabilitationPrestationJSON.has("clefOperation"))
                                    clefOperation = typeHabilitationPrestationJSON.getInt("clefOperation");
                                String libelleOperation = "";
                                if (typeHabilitationPrestationJSON.has("libelleOperation"))
                                    libelleOperation = typeHabilitationPrestationJSON.getString("libelleOperation");
                                boolean isCompactageOperation = false;
                                if (typeHabilitationPrestationJSON.has("isCompactage"))
                                    isCompactageOperation = typeHabilitationPrestationJSON.getBoolean("isCompactage");
                                boolean isOperationSurBenneEnPlace = false;
                                if (typeHabilitationPrestationJSON.has("isOperationSurBenneEnPlace"))
                                    isOperationSurBenneEnPlace = typeHabilitationPrestationJSON.getBoolean("isOperationSurBenneEnPlace");
                                boolean isSupp = false;
                                // The "isSupp" flag reads the same key as
                                // isOperationSurBenneEnPlace, so both flags always hold the same
                                // value.
                                if (typeHabilitationPrestationJSON.has("isOperationSurBenneEnPlace"))
                                    isSupp = typeHabilitationPrestationJSON.getBoolean("isOperationSurBenneEnPlace");
                                // Operations with a key of 0 or less are skipped, and the same
                                // applies to rounds below.
                                if (clefOperation > 0) {
                                    OperationPrestation operationPrestation = new OperationPrestation();
                                    operationPrestation.setClefOperation(clefOperation);
                                    operationPrestation.setLibelleOperation(libelleOperation);
                                    operationPrestation.setIsCompactageOperation(isCompactageOperation);
                                    operationPrestation.setIsOperationSurBenneEnPlace(isOperationSurBenneEnPlace);
                                    operationPrestation.setIsOperationSupp(isSupp);
                                    addOperationPrestationECOBM(operationPrestation);
                                }
                            }
                        }
                    }

                    if (!isSynchroTpsReelNumBenne || (isSynchroTpsReelNumBenne && this.isFirstLoad)) {
                        Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement Tournee Prestation");
                        jsonArray = null;
                        if (jsonObjectChauffeur.has("listTourneePrestationMobile")) {
                            jsonArray = jsonObjectChauffeur.getJSONArray("listTourneePrestationMobile");
                        }

                        if (jsonArray != null) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject tourneePrestationJSON = jsonArray.getJSONObject(k);
                                int clefTournee = 0;
                                if (tourneePrestationJSON.has("clefTournee"))
                                    clefTournee = tourneePrestationJSON.getInt("clefTournee");
                                String description = "";
                                if (tourneePrestationJSON.has("description"))
                                    description = tourneePrestationJSON.getString("description");
                                int clefMouvementCourant = 0;
                                if (tourneePrestationJSON.has("clefMouvCourant"))
                                    clefMouvementCourant = tourneePrestationJSON.getInt("clefMouvCourant");
                                if (clefTournee > 0) {
                                    TourneePrestation tourneePrestation = new TourneePrestation();
                                    tourneePrestation.setClefTournee(clefTournee);
                                    tourneePrestation.setDescription(description);
                                    tourneePrestation.setClefMouvementCourant(clefMouvementCourant);
                                    addTourneePrestationECOBM(tourneePrestation);
                                }
                            }
                        }
                    }

                    jsonArray = null;
                    if (jsonObjectChauffeur.has("listChampsTourVehicule")) {
                        jsonArray = jsonObjectChauffeur.getJSONArray("listChampsTourVehicule");
                    }

                    if (jsonArray != null) {
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject champsTourVehiculeJSON = jsonArray.getJSONObject(k);
                            int clef = champsTourVehiculeJSON.getInt("clef");
                            String libelle = champsTourVehiculeJSON.getString("libelle");

                            ChampsTourVehicule champsTourVehicule = new ChampsTourVehicule();
                            champsTourVehicule.setClefchampsTourVehicule(clef);
                            champsTourVehicule.setLibelle(libelle);
                            addChampsTourVehicule(champsTourVehicule);
                        }
                    }

                    JSONObject heuresJSON = jsonObjectChauffeur.getJSONObject("heures");
                    long clefHeure = heuresJSON.getLong("clefHeure");
                    // The "heures" object is mandatory, but it is stored only when clefHeure is
                    // greater than 0.
                    if (clefHeure > 0) {
                        addHoursECOBM(loadHours(heuresJSON));
                    }

                }
                // Movements are loaded for every driver, whatever the value of debut.
                Log.e("Ecobm", "LoadingTask.parseJSONResponse - Chargement des mouvements");
                JSONArray jsonArray = jsonObjectChauffeur.getJSONArray("dateMouv");
                Date debutMouv = new Date();
                Log.e("Ecobm", "parseJSONResponse Mouv Debut = " + debutMouv.toString());
                for (int l = 0; l < jsonArray.length(); l++) {
                    JSONObject dateMouvJSON = jsonArray.getJSONObject(l);
                    long date = dateMouvJSON.getLong("date");
                    // The JSON key "clefBon" is read into numBon and "numBon" into clefBon, so
                    // each variable holds the value of the other key. The rest of the method
                    // relies on this swap: numBon is parsed as the numeric bon key, and clefBon is
                    // used as the bon number in file names.
                    String numBon = dateMouvJSON.getString("clefBon");
                    String clefCamionMouv = dateMouvJSON.getString("clefCamion");
                    String clefBon = dateMouvJSON.getString("numBon");
                    String clefTypeOperation = dateMouvJSON.getString("clefTypeOperation");
                    String nomClient = dateMouvJSON.getString("nomClient");
                    boolean isClientTrackDechet = dateMouvJSON.getBoolean("isClientTrackDechet");
                    String heureMouv = dateMouvJSON.getString("heure");
                    // clefClient and clefMouvCourant are read as ints and converted to strings,
                    // then parsed back as longs below.
                    String clefClientStr = String.valueOf(dateMouvJSON.getInt("clefClient"));
                    String clefCamionRemorque = dateMouvJSON.getString("clefCamionRemorque");
                    boolean isRealise = dateMouvJSON.getBoolean("isRealise");
                    boolean isMouvementParkingRealise = dateMouvJSON.getBoolean("isMouvementParkingRealise");
                    String clefMouvCourant = String.valueOf(dateMouvJSON.getInt("clefMouvCourant"));
                    String heureMouvCourant = dateMouvJSON.getString("heureMouvCourant");
                    boolean isEnCours = dateMouvJSON.getBoolean("enCours");
                    String positionPlanning = dateMouvJSON.getString("positionPlanning");
                    String adresse1Exutoire = dateMouvJSON.getString("adresse1Exutoire");
                    String adresse2Exutoire = dateMouvJSON.getString("adresse2Exutoire");
                    String adresse3Exutoire = dateMouvJSON.getString("adresse3Exutoire");
                    long clefExutoire = dateMouvJSON.getLong("clefExutoire");
                    boolean isCollecteSelective = dateMouvJSON.getBoolean("collecteSelective");
                    boolean isGroupeBenne = dateMouvJSON.getBoolean("isGroupeBenne");
                    String cpExutoire = dateMouvJSON.getString("cpExutoire");
                    String nomExutoire = dateMouvJSON.getString("nomExutoire");
                    String villeExutoire = dateMouvJSON.getString("villeExutoire");
                    int positionRemorque = dateMouvJSON.getInt("positionRemorque");
                    int clefBonRemorque = dateMouvJSON.getInt("clefBonRemorque");
                    boolean isBordureBottomDisable = dateMouvJSON.getBoolean("bordureBottomDisable");
                    String infoMouvCourant = dateMouvJSON.getString("infoMouvCourant");
                    String infoSuppCourant = dateMouvJSON.getString("infoSuppCourant");
                    String infoFactCourant = dateMouvJSON.getString("infoFactCourant");
                    String infoChantiers = dateMouvJSON.getString("infoChantiers");
                    String numChantier = dateMouvJSON.getString("numChantier");
                    String numChantier2 = dateMouvJSON.getString("numChantier2");
                    String chantiersAdresse1 = dateMouvJSON.getString("chantiersAdresse1");
                    String chantiersAdresse2 = dateMouvJSON.getString("chantiersAdresse2");
                    String chantiersAdresse3 = dateMouvJSON.getString("chantiersAdresse3");
                    String chantiersCP = dateMouvJSON.getString("chantiersCP");
                    String chantiersVille = dateMouvJSON.getString("chantiersVille");
                    String chantiersTel = dateMouvJSON.getString("chantiersTel");
                    String responsableChantier = dateMouvJSON.getString("responsableChantier");
                    String numTournee = dateMouvJSON.getString("numTournee");
                    boolean isBsddExist = dateMouvJSON.getBoolean("isBsddExist");
                    long clefBenneChantiers = dateMouvJSON.getLong("clefBenneChantiers");
                    String mailBSDDClient = dateMouvJSON.getString("mailBSDDClient");
                    String mailBSDDChantier = dateMouvJSON.getString("mailBSDDChantier");
                    String adresse1Site = dateMouvJSON.getString("adresse1Site");
                    String adresse2Site = dateMouvJSON.getString("adresse2Site");
                    String adresse3Site = dateMouvJSON.getString("adresse3Site");
                    long clefSite = dateMouvJSON.getLong("clefSite");
                    String cpSite = dateMouvJSON.getString("cpSite");
                    String nomSite = dateMouvJSON.getString("nomSite");
                    String villeSite = dateMouvJSON.getString("villeSite");
                    String paysSite = dateMouvJSON.getString("paysSite");
                    long dateDebutTmsp = dateMouvJSON.getLong("dateDebut");
                    int clefParking = dateMouvJSON.getInt("clefParking");
                    String numParking = dateMouvJSON.getString("numParking");
                    int clefDernierChauffeur = dateMouvJSON.getInt("clefDernierChauffeur");
                    String matriculeNomPrenomDernierChauffeur = dateMouvJSON.getString("matriculeNomPrenomDernierChauffeur");
                    String telDernierChauffeur = dateMouvJSON.getString("telDernierChauffeur");
                    double coordonneX = dateMouvJSON.getDouble("coordonneX");
                    double coordonneY = dateMouvJSON.getDouble("coordonneY");
                    boolean isImportant = false;
                    if (dateMouvJSON.has("isImportant"))
                        isImportant = dateMouvJSON.getBoolean("isImportant");
                    String numParcCamion = "";
                    if (dateMouvJSON.has("numParcCamion"))
                        numParcCamion = dateMouvJSON.getString("numParcCamion");
                    String immatriculationCamionMouv = "";
                    if (dateMouvJSON.has("immatriculationCamion"))
                        immatriculationCamionMouv = dateMouvJSON.getString("immatriculationCamion");

                    int clefPeriode = 0;
                    if (dateMouvJSON.has("clefPeriode"))
                        clefPeriode = dateMouvJSON.getInt("clefPeriode");

                    String chantiersComplementAdresse1 = dateMouvJSON.getString("chantiersComplementAdresse1");
                    String chantiersComplementAdresse2 = dateMouvJSON.getString("chantiersComplementAdresse2");

                    //récupération des DocChantier
                    JSONArray listDocChantierArray = dateMouvJSON.getJSONArray("listDocChantier");

                    //récupération de la clefChauffeur depuis le serveur
                    long clefChauffeur = dateMouvJSON.getLong("clefChauffeur");

                    int clefChantier = dateMouvJSON.getInt("clefChantier");

                    int clefZoneChantier = dateMouvJSON.getInt("clefZoneChantier");

                    int clefTournee = dateMouvJSON.getInt("clefTournee");
                    int clefTourneeParent = dateMouvJSON.getInt("clefTourneeParent");
                    //positionTournee
                    int positionTournee = dateMouvJSON.getInt("positionTournee");
                    //récupération montantFact
                    double mtFact = dateMouvJSON.getDouble("montantFact");

                    boolean isNumBenneEditionBloqueMobile =
                            dateMouvJSON.has("isNumBenneEditionBloqueMobile") &&
                                    dateMouvJSON.getBoolean("isNumBenneEditionBloqueMobile");

                    String numBenneDepMouv = dateMouvJSON.getString("numBenneDepMouv");
                    String numBenneRetMouv = dateMouvJSON.getString("numBenneRetMouv");
                    int clefNumBenneDepMouv = dateMouvJSON.getInt("clefNumBenneDepMouv");
                    int clefNumBenneRetMouv = dateMouvJSON.getInt("clefNumBenneRetMouv");

                    //Chargement DocChantier
                    deleteAllDocChantierByClefChantier(clefChantier);
                    if (listDocChantierArray.length() > 0) {

                        // When the port is empty, the URL has no ":" suffix. For example, a server
                        // "host" with port "8080" gives "host:8080", and with port "" gives
                        // "host".
                        String serverUrl = serverURL + ":" + serverPort;
                        if (serverPort.equals(""))
                            serverUrl = serverURL;
                        String url = SessionUserUtils.createURLWithPortAndIP(https, serverUrl) + "Recylog/tmp/";

                        String docChantierPath = storagePath + "/";

                        File folder = new File(docChantierPath + "docChantier/");
                        if (!folder.exists())
                            folder.mkdirs();

                        for (int m = 0; m < listDocChantierArray.length(); m++) {
                            JSONObject docChantierJSON = listDocChantierArray.getJSONObject(m);
                            int clefDocChantier = docChantierJSON.getInt("clefDocChantier");
                            String descriptionDocChantier = docChantierJSON.getString("descriptionDocChantier");
                            String nomFichierDocChantier = docChantierJSON.getString("nomFichierDocChantier");

                            DocChantier docChantier = new DocChantier();
                            docChantier.setClefChantier(clefChantier);
                            docChantier.setClefDocChantier(clefDocChantier);
                            docChantier.setDescriptionDocChantier(descriptionDocChantier);
                            docChantier.setNomFichierDocChantier(nomFichierDocChantier);

                            docChantierDao.insertOrReplace(docChantier);

                            //Téléchargement des fichiers de docChantier
                            File file = new File(folder, nomFichierDocChantier);
                            // A document is downloaded only if its name resolves inside the
                            // docChantier folder and the file is not already present. Existing
                            // files are never refreshed.
                            if (isInsideFolder(folder, file) && !file.exists())
                                FileDownloader.downloadFile(url + nomFichierDocChantier, file);
                        }
                    }

                    MouvementCourant mouvementCourant = new MouvementCourant();
                    mouvementCourant.setClefChauffeur(clefChauffeur);
                    mouvementCourant.setClefChantier(clefChantier);
                    mouvementCourant.setDateMouv(new Date(date));
                    mouvementCourant.setClefBon(Long.parseLong(numBon));
                    mouvementCourant.setNumBon(clefBon);
                    mouvementCourant.setClefTypeOperation(Integer.parseInt(clefTypeOperation.trim()));
                    mouvementCourant.setNomClient(nomClient);
                    mouvementCourant.setIsClientTrackDechet(isClientTrackDechet);
                    mouvementCourant.setHeureMouv(heureMouv);
                    mouvementCourant.setClefClient(Long.parseLong(clefClientStr.trim()));
                    int clefCtemp = 0;
                    // An empty or blank truck key gives 0. The first non-zero truck of the load
                    // fills the session truck only when the session truck is still 0.
                    if (clefCamionMouv != null && !clefCamionMouv.trim().equals(""))
                        clefCtemp = Integer.parseInt(clefCamionMouv);
                    if (SessionUserUtils.getClefCamion() == 0)
                        SessionUserUtils.setClefCamion(clefCtemp);
                    mouvementCourant.setClefCamion(clefCtemp);

                    long clefCRtemp = 0;
                    if (clefCamionRemorque != null && !clefCamionRemorque.trim().equals(""))
                        clefCRtemp = Long.parseLong(clefCamionRemorque);
                    mouvementCourant.setClefCamionRemorque(clefCRtemp);
                    // un mouvement réalisé dont le parking n'est pas réalisé n'est pas considéré comme terminé
                    boolean isPrestationTerminee = isRealise;
                    if (isRealise && clefParking > 0 && !isMouvementParkingRealise)
                        isPrestationTerminee = false;
                    mouvementCourant.setIsPrestationTerminee(isPrestationTerminee);
                    //isTransfertServeur
                    mouvementCourant.setIsTransfertServeur(isPrestationTerminee);
                    mouvementCourant.setClefMouvCourant(Long.parseLong(clefMouvCourant));
                    mouvementCourant.setHeureMouvCourant(heureMouvCourant);
                    mouvementCourant.setIsEnCours(isEnCours);
                    int clefPositionPlanning = 0;
                    if (positionPlanning != null && !positionPlanning.trim().equals(""))
                        clefPositionPlanning = Integer.parseInt(positionPlanning);
                    mouvementCourant.setPositionPlanning(clefPositionPlanning);
                    mouvementCourant.setAdresse1Exutoire(adresse1Exutoire);
                    mouvementCourant.setAdresse2Exutoire(adresse2Exutoire);
                    mouvementCourant.setAdresse3Exutoire(adresse3Exutoire);
                    mouvementCourant.setClefExutoire(clefExutoire);
                    mouvementCourant.setIsCollecteSelective(isCollecteSelective);
                    mouvementCourant.setIsGroupeBenne(isGroupeBenne);
                    mouvementCourant.setCpExutoire(cpExutoire);
                    mouvementCourant.setNomExutoire(nomExutoire);
                    mouvementCourant.setVilleExutoire(villeExutoire);
                    mouvementCourant.setClefBonRemorque(clefBonRemorque);
                    mouvementCourant.setPositionRemorque(positionRemorque);
                    mouvementCourant.setIsBordureBottomDisable(isBordureBottomDisable);
                    mouvementCourant.setInfoMouvCourant(infoMouvCourant);
                    mouvementCourant.setInfoSuppCourant(infoSuppCourant);
                    mouvementCourant.setInfoFactCourant(infoFactCourant);
                    mouvementCourant.setInfoChantiers(infoChantiers);
                    mouvementCourant.setNumChantier(numChantier);
                    mouvementCourant.setNumChantier2(numChantier2);
                    mouvementCourant.setChantiersAdresse1(chantiersAdresse1);
                    mouvementCourant.setChantiersAdresse2(chantiersAdresse2);
                    mouvementCourant.setChantiersAdresse3(chantiersAdresse3);
                    mouvementCourant.setChantiersCP(chantiersCP);
                    mouvementCourant.setChantiersVille(chantiersVille);
                    mouvementCourant.setChantiersTel(chantiersTel);
                    mouvementCourant.setResponsableChantier(responsableChantier);
                    mouvementCourant.setNumTournee(numTournee);
                    mouvementCourant.setDateDebutTmsp(dateDebutTmsp);
                    mouvementCourant.setClefParking(clefParking);
                    mouvementCourant.setNumParking(numParking);
                    mouvementCourant.setIsImportant(isImportant);
                    mouvementCourant.setChantiersComplementAdresse1(chantiersComplementAdresse1);
                    mouvementCourant.setChantiersComplementAdresse2(chantiersComplementAdresse2);

                    mouvementCourant.setIsBsddExist(isBsddExist);

                    // The key is recorded before any download or child insert, so it survives a
                    // later failure on this same movement only if that failure does not end the
                    // parse.
                    mouvementIDStmp.add(clefMouvCourant + "_" + numBon.trim() + "_" + clefTournee + "_" + clefTourneeParent);

                    JSONArray bsddArray = dateMouvJSON.getJSONArray("listBSDD");

                    // The BSDD PDF is built only for a movement with a BSDD that is not completed,
                    // or completed while completed movements are shown. An existing file is kept
                    // without checking whether it is current.
                    if (isBsddExist && (!isRealise || (isRealise && afficherMouvRealise))) {
                        Date start = new Date();
                        String bsddPath = storagePath + "/";
                        File folder = new File(bsddPath + "bsdd/");
                        if (!folder.exists())
                            folder.mkdirs();

                        File bsddFile = new File(folder, "BSDD_" + clefBon + ".pdf");
                        if (!bsddFile.exists()) {
                            String serverUrl = serverURL + ":" + serverPort;
                            if (serverPort.equals(""))
                                serverUrl = serverURL;
                            String url = SessionUserUtils.createURLWithPortAndIP(https, serverUrl) + "Recylog/tmp/" + "BSDD/";

                            List<File> filesList = new ArrayList<>();

                            for (int m = 0; m < bsddArray.length(); m++) {
                                String bsddUrl = url + bsddArray.get(m);
                                Log.e("Ecobm", "fileUrl Bsdd = " + bsddUrl);
                                String bsddFileName = bsddArray.get(m).toString();
                                File fileBsdd = new File(folder, bsddFileName);
                                // Part names that resolve outside the bsdd folder are skipped and
                                // left out of the merge.
                                if (!isInsideFolder(folder, fileBsdd))
                                    continue;
                                try {
                                    fileBsdd.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                FileDownloader.downloadFile(bsddUrl, fileBsdd);
                                filesList.add(fileBsdd);
                            }

                            // The downloaded parts are merged in the order of the array into
                            // "BSDD_<bon number>.pdf", and the parts are then deleted.
                            FileMerger.mergeFiles(filesList, bsddFile);
                            for (int m = 0; m < filesList.size(); m++) {
                                filesList.get(m).delete();
                            }

                            Date end = new Date();
                            Log.e("Ecobm", "Date Chargement = " + (end.getTime() - start.getTime()));
                        }
                    }
                    mouvementCourant.setClefBenneChantiers(clefBenneChantiers);
                    mouvementCourant.setMailBSDDClient(mailBSDDClient);
                    mouvementCourant.setMailBSDDChantier(mailBSDDChantier);
                    mouvementCourant.setClefSiteBon(clefSite);
                    mouvementCourant.setNomSiteBon(nomSite);
                    mouvementCourant.setAdresse1SiteBon(adresse1Site);
                    mouvementCourant.setAdresse2SiteBon(adresse2Site);
                    mouvementCourant.setAdresse3SiteBon(adresse3Site);
                    mouvementCourant.setCpSiteBon(cpSite);
                    mouvementCourant.setVilleSiteBon(villeSite);
                    mouvementCourant.setPaysSiteBon(paysSite);
                    mouvementCourant.setSignePar("");
                    mouvementCourant.setClefDernierChauffeur(clefDernierChauffeur);
                    mouvementCourant.setMatriculeNomPrenomDernierChauffeur(matriculeNomPrenomDernierChauffeur);
                    mouvementCourant.setTelDernierChauffeur(telDernierChauffeur);

                    // The movement counts as a prestation when the raw "numBon" value starts with
                    // "BM" followed by the driver's EDC2 code. With an empty code, every number
                    // starting with "BM" matches.
                    boolean isPrestation = dateMouvJSON.getString("numBon").startsWith("BM" + codeEDC2);
                    mouvementCourant.setIsPrestation(isPrestation);
                    mouvementCourant.setIsPrestationTransfertServer(isPrestation);

                    mouvementCourant.setLibelleNC("");
                    mouvementCourant.setClefParkingMobile(0);

                    mouvementCourant.setCoordonneX(coordonneX);
                    mouvementCourant.setCoordonneY(coordonneY);

                    mouvementCourant.setNumParcCamion(numParcCamion);
                    mouvementCourant.setImmatriculationCamion(immatriculationCamionMouv);

                    mouvementCourant.setClefPeriode(clefPeriode);
                    mouvementCourant.setCodeTrackDechet("");
                    mouvementCourant.setIsCodeTrackDechetSend(false);
                    mouvementCourant.setIsTauxRemplissageModifier(false);
                    mouvementCourant.setQteUnitaire(0);

                    mouvementCourant.setClefZoneChantier(clefZoneChantier);
                    mouvementCourant.setIsCompactageRealisation(false);
                    mouvementCourant.setClefTournee(clefTournee);
                    mouvementCourant.setClefTourneeParent(clefTourneeParent);
                    //setPositionTournee
                    mouvementCourant.setPositionTournee(positionTournee);
                    mouvementCourant.setIsTourneeDemarrer(false);
                    mouvementCourant.setMontantFact(mtFact);
                    mouvementCourant.setNombrePhotoEtSignature(0);
                    mouvementCourant.setListClefBenneCompactage("");
                    mouvementCourant.setIsNumBenneEditionBloque(isNumBenneEditionBloqueMobile);
                    mouvementCourant.setIsTransfertNumBenneEditionBloque(false);
                    mouvementCourant.setIsBonCompactage(false);
                    mouvementCourant.setNumBenneDepMouv(numBenneDepMouv);
                    mouvementCourant.setNumBenneRetMouv(numBenneRetMouv);
                    mouvementCourant.setClefNumBenneDepMouv(clefNumBenneDepMouv);
                    mouvementCourant.setClefNumBenneRetMouv(clefNumBenneRetMouv);
                    mouvementCourant.setPositionTournee(positionTournee);
                    addMouvCourant(mouvementCourant);

                    // Chargement de la table contenant

                    final JSONArray contenantJSONArray = dateMouvJSON.getJSONArray("listContenant");
                    if (contenantJSONArray.length() > 0) {
                        for (int j = 0; j < contenantJSONArray.length(); j++) {
                            final JSONObject contenantJSON = contenantJSONArray.getJSONObject(j);
                            final int clefBenneChantier = contenantJSON.getInt("clefBenneChantier");
                            final int clefBenne = contenantJSON.getInt("clefBenne");
                            final int clefTypeBenne = contenantJSON.getInt("clefTypeBenne");
                            final String typeBenne = contenantJSON.getString("typeBenne");
                            final int clefCubageBenne = contenantJSON.getInt("clefCubageBenne");
                            // cubageBenne is read as an int and then widened to double, so a
                            // fractional value in the JSON is truncated.
                            final double cubageBenne = contenantJSON.getInt("cubageBenne");
                            final String unite = contenantJSON.getString("unite");
                            final boolean isGroupeBenneContenant = contenantJSON.getBoolean("isGroupeBenne");
                            final String libelleArticle = contenantJSON.getString("libelleArticle");
                            final String numBenne = contenantJSON.getString("numBenne");
                            final int clefTypeReleve = contenantJSON.getInt("clefTypeReleve");
                            final int clefArticleOrigine = contenantJSON.getInt("clefArticleOrigine");
                            final boolean isGroupeArticle = contenantJSON.getBoolean("isGroupeArticle");

                            Contenant contenant = new Contenant();
                            contenant.setNumBon(clefBon);
                            contenant.setClefBon(Integer.valueOf(numBon));
                            contenant.setClefBenneChantier(clefBenneChantier);
                            contenant.setClefBenne(clefBenne);
                            contenant.setClefTypeBenne(clefTypeBenne);
                            contenant.setTypeBenne(typeBenne);
                            contenant.setClefCubageBenne(clefCubageBenne);
                            contenant.setCubageBenne(cubageBenne);
                            contenant.setUnite(unite);
                            contenant.setIsGroupeBenne(isGroupeBenneContenant);
                            contenant.setLibelleArticle(libelleArticle);
                            contenant.setNumBenne(numBenne);
                            contenant.setClefTypeReleve(clefTypeReleve);
                            contenant.setClefOrigineReleveTaux(0);
                            contenant.setClefArticleOrigine(clefArticleOrigine);
                            contenant.setClefArticleNouveau(0);
                            contenant.setIsGroupeArticle(isGroupeArticle);

                            Utils.addContenantToDB(contenant);

                        }
                    }

                    final JSONArray posteEquipeJSONArray = dateMouvJSON.getJSONArray("listPoste");
                    // The team positions of the bon are deleted first, then replaced by the list
                    // in the response. An empty list leaves none.
                    deleteAllPosteEquipeByClefBon(Integer.parseInt(numBon));
                    if (posteEquipeJSONArray.length() > 0) {
                        for (int n = 0; n < posteEquipeJSONArray.length(); n++) {
                            final JSONObject posteEquipeJSON = posteEquipeJSONArray.getJSONObject(n);
                            final int clefChauffeurPonct = posteEquipeJSON.getInt("clefChauffeur");
                            final String nomChauffeurPonct = posteEquipeJSON.getString("nom");
                            final String posteChauffeurPonct = posteEquipeJSON.getString("poste");
                            PosteEquipeMouv posteEquipeMouv = new PosteEquipeMouv();
                            posteEquipeMouv.setClefBon(Integer.parseInt(numBon));
                            posteEquipeMouv.setClefChauffeurPonct(clefChauffeurPonct);
                            posteEquipeMouv.setNomChauffeurPonct(nomChauffeurPonct);
                            posteEquipeMouv.setPosteChauffeurPonct(posteChauffeurPonct);
                            mPosteEquipeMouvDao.insertOrReplace(posteEquipeMouv);
                        }

                    }

                    final JSONArray ficheArticleJSONArray = dateMouvJSON.getJSONArray("ficheArticles");
                    for (int n = 0; n < ficheArticleJSONArray.length(); n++) {
                        final JSONObject ficheArticleJSON = ficheArticleJSONArray.getJSONObject(n);

                        final String libelleArticle = ficheArticleJSON.getString("libelleArticle");
                        final int clefArticle = ficheArticleJSON.getInt("clefArticle");

                        FicheArticle ficheArticle = new FicheArticle();
                        ficheArticle.setLibelleArticle(libelleArticle);
                        ficheArticle.setClefArticle(clefArticle);
                        ficheArticle.setClefBon(mouvementCourant.getClefBon());
                        addFicheArticle(ficheArticle);

                        final JSONArray detailFicheArticleJSONArray = ficheArticleJSON.getJSONArray("listDetailFicheArticle");
                        for (int o = 0; o < detailFicheArticleJSONArray.length(); o++) {
                            final JSONObject detailFicheArticleJSON = detailFicheArticleJSONArray.getJSONObject(o);

                            final int position = detailFicheArticleJSON.getInt("position");
                            final boolean isLectureCB = detailFicheArticleJSON.getBoolean("lectureCB");
                            final String libelle = detailFicheArticleJSON.getString("libelle");
                            final int clefFicheArticle = detailFicheArticleJSON.getInt("clefFicheArticle");
                            final int clefTypeChamp = detailFicheArticleJSON.getInt("clefTypeChamp");

                            FicheArticleDetail detailFicheArticle = new FicheArticleDetail();
                            detailFicheArticle.setPosition(position);
                            detailFicheArticle.setLibelle(libelle);
                            detailFicheArticle.setIsLectureCB(isLectureCB);
                            detailFicheArticle.setClefArticle(ficheArticle.getClefArticle());
                            detailFicheArticle.setClefFicheArticle((long) clefFicheArticle);
                            detailFicheArticle.setClefTypeChamp(clefTypeChamp);
                            detailFicheArticle.setClefBon(mouvementCourant.getClefBon());
                            addListDetailFicheArticle(detailFicheArticle);

                            final JSONArray listFicheArticleJSONArray = detailFicheArticleJSON.getJSONArray("listFicheArticle");
                            for (int p = 0; p < listFicheArticleJSONArray.length(); p++) {
                                final JSONObject listficheArticleJSON = listFicheArticleJSONArray.getJSONObject(p);

                                ListFicheArticle listFicheArticle = new ListFicheArticle();
                                final int clefListeFicheArticle = listficheArticleJSON.getInt("clefListeFicheArticle");
                                final String libelle2 = listficheArticleJSON.getString("libelleListFicheArticle");
                                listFicheArticle.setClefFicheArticle((long) clefFicheArticle);
                                listFicheArticle.setClefListeFicheArticle(clefListeFicheArticle);
                                listFicheArticle.setLibelle(libelle2);
                                addListFicheArticle(listFicheArticle);
                            }
                        }
                    }

                    final JSONArray fichePrestationJSONArray = dateMouvJSON.getJSONArray("fichePrestations");
                    for (int n = 0; n < fichePrestationJSONArray.length(); n++) {
                        final JSONObject fichePrestationJSON = fichePrestationJSONArray.getJSONObject(n);

                        final String libelleContenant = fichePrestationJSON.getString("libelleContenant");
                        final int clefTypeContenant = fichePrestationJSON.getInt("clefTypeContenant");

                        FichePrestation fichePrestation = new FichePrestation();
                        fichePrestation.setClefTypeContenant(clefTypeContenant);
                        fichePrestation.setLibelleTypeContenant(libelleContenant);
                        fichePrestation.setClefBon(mouvementCourant.getClefBon());
                        addFichePrestation(fichePrestation);

                        final JSONArray detailFichePrestationJSONArray = fichePrestationJSON.getJSONArray("listDetailFichePrestation");
                        for (int o = 0; o < detailFichePrestationJSONArray.length(); o++) {
                            final JSONObject detailFichePrestationJSON = detailFichePrestationJSONArray.getJSONObject(o);

                            final int position = detailFichePrestationJSON.getInt("position");
                            final boolean isLectureCB = detailFichePrestationJSON.getBoolean("lectureCB");
                            final String libelle = detailFichePrestationJSON.getString("libelle");
                            final int clefFichePrestation = detailFichePrestationJSON.getInt("clefFichePrestation");
                            final int clefTypeChamp = detailFichePrestationJSON.getInt("clefTypeChamp");

                            FichePrestationDetail detailFichePrestation = new FichePrestationDetail();
                            detailFichePrestation.setPosition(position);
                            detailFichePrestation.setLibelle(libelle);
                            detailFichePrestation.setIsLectureCB(isLectureCB);
                            detailFichePrestation.setClefTypeContenant(fichePrestation.getClefTypeContenant());
                            detailFichePrestation.setClefFichePrestation((long) clefFichePrestation);
                            detailFichePrestation.setClefTypeChamp(clefTypeChamp);
                            detailFichePrestation.setClefBon(mouvementCourant.getClefBon());
                            addListDetailFichePrestation(detailFichePrestation);

                            final JSONArray listFichePrestationJSONArray = detailFichePrestationJSON.getJSONArray("listFichePrestation");
                            for (int p = 0; p < listFichePrestationJSONArray.length(); p++) {
                                final JSONObject listFichePrestationJSON = listFichePrestationJSONArray.getJSONObject(p);

                                ListFichePrestation listFichePrestation = new ListFichePrestation();
                                final int clefListeFichePrestation = listFichePrestationJSON.getInt("clefListeFichePrestation");
                                final String libelle2 = listFichePrestationJSON.getString("libelleListFichePrestation");
                                listFichePrestation.setClefFichePrestation((long) clefFichePrestation);
                                listFichePrestation.setClefListeFichePrestation(clefListeFichePrestation);
                                listFichePrestation.setLibelle(libelle2);
                                addListFichePrestation(listFichePrestation);
                            }

                        }
                    }

                    // Stockage du détail du mouvement

                    final JSONArray detailsMouvJSONArray = dateMouvJSON.getJSONArray("detailsMouv");
                    // Collects the bin-site keys of this movement, so that deleteAncienDetailMouv
                    // removes the details the server no longer sends for this bon and round.
                    List<Long> clefBenneChantierList = new ArrayList<>();
                    for (int m = 0; m < detailsMouvJSONArray.length(); m++) {
                        final JSONObject detailsMouvJSON = detailsMouvJSONArray.getJSONObject(m);
                        final int qteContenant = detailsMouvJSON.getInt("qteContenant");
                        final boolean isUnitaire = detailsMouvJSON.getBoolean("unitaire");
                        final boolean isGroupeArticle = detailsMouvJSON.getBoolean("isGroupeArticle");
                        final String cubageBenne = detailsMouvJSON.getString("cubage");
                        final long clefBenneChantier = detailsMouvJSON.getLong("clefBenneChantiers");
                        final long clefTypeContenant = detailsMouvJSON.getLong("clefTypeContenant");
                        final String nomTypeContenant = detailsMouvJSON.getString("nomTypeContenant");
                        final String codeBennesMouv = detailsMouvJSON.getString("codeBennes");
                        final String typeBenneMouv = detailsMouvJSON.getString("typeBenne");
                        final String clefBenneMouv = detailsMouvJSON.getString("clefBenne");
                        final String clefBenneAPoser = detailsMouvJSON.getString("clefBenneAPoser");
                        final String infoBenneChantier = detailsMouvJSON.getString("infoBenneChantiers");
                        final int operationMouv = detailsMouvJSON.getInt("operation");
                        final String libelleOperationMouv = detailsMouvJSON.getString("libelleOperation");
                        final String uniteMouv = detailsMouvJSON.getString("unite");
                        final int clefTypeBenne = detailsMouvJSON.getInt("clefTypeBenne");
                        final int clefCubageBenne = detailsMouvJSON.getInt("clefCubage");
                        final boolean isCompactage = detailsMouvJSON.getBoolean("isCompactage");
                        final boolean isFichePrestationParPage = detailsMouvJSON.getBoolean("isFichePrestationParPage");

                        final boolean isOperationSurBenneEnPlace = detailsMouvJSON.getBoolean("isOperationSurBenneEnPlace");
                        final boolean isOperationSupp = detailsMouvJSON.getBoolean("isOperationSupp");

                        DetailsMouvement detailsMouv = new DetailsMouvement();
                        detailsMouv.setQteContenant(qteContenant);
                        detailsMouv.setIsUnitaire(isUnitaire);
                        detailsMouv.setCubageBenne(cubageBenne);
                        detailsMouv.setClefBenneChantiers(clefBenneChantier);
                        detailsMouv.setClefTypeContenant(clefTypeContenant);
                        detailsMouv.setNomTypeContenant(nomTypeContenant);
                        detailsMouv.setCodeBennes(codeBennesMouv);
                        detailsMouv.setClefTypeBenne(clefTypeBenne);
                        detailsMouv.setClefCubageBenne(clefCubageBenne);
                        detailsMouv.setTypeBenne(typeBenneMouv);
                        detailsMouv.setClefBenne(Long.parseLong(clefBenneMouv));
                        detailsMouv.setClefBenneAPoser(Long.parseLong(clefBenneAPoser));
                        detailsMouv.setInfoBenneChantier(infoBenneChantier);
                        detailsMouv.setClefBon(mouvementCourant.getClefBon());
                        detailsMouv.setCodeBennesDeposer("");
                        detailsMouv.setNumBenneDeposer("");
                        detailsMouv.setNumBenneRetirer("");
                        detailsMouv.setOperation(operationMouv);
                        detailsMouv.setLibelleOperation(libelleOperationMouv);
                        detailsMouv.setIsGroupeArticle(isGroupeArticle);
                        detailsMouv.setClefTypeEtatBenneDeposee(0);
                        detailsMouv.setClefTypeEtatBenneRetiree(0);
                        detailsMouv.setUnite(uniteMouv);
                        detailsMouv.setIsCompactage(isCompactage);
                        detailsMouv.setIsOperationSurBenneEnPlace(isOperationSurBenneEnPlace);
                        detailsMouv.setIsOperationSupp(isOperationSupp);
                        detailsMouv.setClefTournee(clefTournee);
                        detailsMouv.setIsFichePrestationParPage(isFichePrestationParPage);
                        detailsMouv.setIsNewBenne(false);
                        addDetailsMouv(detailsMouv);

                        clefBenneChantierList.add(clefBenneChantier);

                        final JSONArray xArticleJSONArray = detailsMouvJSON.getJSONArray("listArticleMobile");
                        Log.e("Ecobm", "listXArticleJSON" + xArticleJSONArray);
                        List<Long> articleMobileClefList = new ArrayList<>();
                        for (int n = 0; n < xArticleJSONArray.length(); n++) {
                            final JSONObject xArticleJSON = xArticleJSONArray.getJSONObject(n);
                            final String qtePrevisionnelle = xArticleJSON.getString("qtePrevisionnelle");
                            final long clefArticle = xArticleJSON.getLong("clefArticle");
                            final double tarifArticle = xArticleJSON.getDouble("tarifArticle");
                            final String codeArticle = xArticleJSON.getString("codeArticle");
                            final String libelleArticle = xArticleJSON.getString("libelleArticle");
                            final String libelleUnite = xArticleJSON.getString("libelleUnite");
                            final String nomExutoireArticle = xArticleJSON.getString("nomExutoire");
                            final long clefExutoireArticle = xArticleJSON.getLong("clefExutoire");
                            final String adresse1ExutoireArticle = xArticleJSON.getString("adresse1Exutoire");
                            final String adresse2ExutoireArticle = xArticleJSON.getString("adresse2Exutoire");
                            final String adresse3ExutoireArticle = xArticleJSON.getString("adresse3Exutoire");
                            final String CPExutoireArticle = xArticleJSON.getString("cpExutoire");
                            final String villeExutoireArticle = xArticleJSON.getString("villeExutoire");
                            final boolean isDis = xArticleJSON.getBoolean("isDIS");
                            final boolean isFicheArticleParPage = xArticleJSON.getBoolean("isFicheArticleParPage");
                            final String numBSDDTrackDechetsFromJSON = xArticleJSON.getString("numBSDDTrackDechets");
							
                            AssoArticlesMouv articlesMouv = new AssoArticlesMouv();
                            articlesMouv.setQtePrevisionnelle(qtePrevisionnelle);
                            articlesMouv.setClefArticle(clefArticle);
                            articlesMouv.setTarifArticle(tarifArticle);
                            articlesMouv.setCodeArticle(codeArticle);
                            articlesMouv.setLibelleArticle(libelleArticle);
                            articlesMouv.setLibelleUnite(libelleUnite);
                            articlesMouv.setClefBon(mouvementCourant.getClefBon());
                            articlesMouv.setClefBenneChantier(detailsMouv.getClefBenneChantiers());
                            articlesMouv.setClefTypeCont(clefTypeContenant);
                            articlesMouv.setClefMouvCourant(mouvementCourant.getClefMouvCourant());
                            articlesMouv.setClefExutoire(clefExutoireArticle);
                            articlesMouv.setNomExutoire(nomExutoireArticle);
                            articlesMouv.setAdresse1Exutoire(adresse1ExutoireArticle);
                            articlesMouv.setAdresse2Exutoire(adresse2ExutoireArticle);
                            articlesMouv.setAdresse3Exutoire(adresse3ExutoireArticle);
                            articlesMouv.setCpExutoire(CPExutoireArticle);
                            articlesMouv.setVilleExutoire(villeExutoireArticle);
                            articlesMouv.setIsDIS(isDis);
                            articlesMouv.setClefTournee(clefTournee);
                            articlesMouv.setIsFicheArticleParPage(isFicheArticleParPage);
                            articlesMouv.setIsNewArtBenne(true);

                            articlesMouv.setNumBSDDTrackdechets(numBSDDTrackDechetsFromJSON);
                            addAssoArticleBM(articlesMouv);
                            articleMobileClefList.add(clefArticle);
                        }
                        // Articles of this bin that are absent from the response are removed,
                        // scoped to the bin, the bon and the round.
                        Utils.deleteAncienAssoArticle(articleMobileClefList, clefBenneChantier, Long.parseLong(numBon), clefTournee);
                    }
                    Utils.deleteAncienDetailMouv(clefBenneChantierList, Long.parseLong(numBon), clefTournee);

                    if (isCmr && (!isRealise || (isRealise && afficherMouvRealise))) {
                        String cmrPath = storagePath + "/cmr/";
                        File folder = new File(cmrPath);
                        if (!folder.exists())
                            folder.mkdirs();

                        // The CMR file is always regenerated, unlike the BSDD file. It is built
                        // from the cmr_model.pdf template in the same folder.
                        File cmrFile = new File(folder, "CMR_" + clefBon + ".pdf");
                        if (cmrFile.exists())
                            cmrFile.delete();

                        Utils.addContentToCMR(this.activity, mouvementCourant, nomSociete,
                                cmrPath + "cmr_model.pdf",
                                cmrPath + "CMR_" + clefBon + ".pdf");
                    }

                }
                Date finMouv = new Date();
                Log.e("Ecobm", "parseJSONResponse Mouv  Fin = " + finMouv.toString());
                Log.e("Ecobm", "parseJSONResponse Mouv  Durée = " + (finMouv.getTime() -  debutMouv.getTime()));
            }
        }
        // This runs even for an empty response, with an empty list.
        deleteAllMouvement(mouvementIDStmp);

    }

    /**
     * Returns true only when the canonical path of file lies under the canonical path of folder.
     * Canonical paths resolve "..", "." and symbolic links, so a file name such as "../x" taken
     * from the server response is rejected instead of being written outside folder.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator is needed so that a sibling folder sharing the prefix is not
            // accepted. For example, with base "/data/bsdd/", the path "/data/bsddX/a.pdf" does
            // not match, but without the separator "/data/bsdd" would.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If the path cannot be resolved, the file is treated as outside the folder and the
            // caller skips it.
            return false;
        }
    }


}
