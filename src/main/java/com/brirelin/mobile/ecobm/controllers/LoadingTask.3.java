package com.brirelin.mobile.ecobm.controllers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehiculeDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetail;
import com.brirelin.mobile.ecobm.dao.FicheArticleDetailDao;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetail;
import com.brirelin.mobile.ecobm.dao.FichePrestationDetailDao;
import com.brirelin.mobile.ecobm.dao.ListFicheArticle;
import com.brirelin.mobile.ecobm.dao.ListFicheArticleDao;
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
import com.brirelin.mobile.ecobm.dao.TourneePrestation;
import com.brirelin.mobile.ecobm.dao.TourneePrestationDao;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.brirelin.mobile.ecobm.dao.TypeHorodatage;
import com.brirelin.mobile.ecobm.dao.TypeHorodatageDao;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.utils.Parameters;

/**
 * Background task that copies records into the local SQLite tables through the DAO fields below.
 * Each add method inserts a record when its key is absent and otherwise rewrites the stored row,
 * so running the same data twice leaves one row per key.
 */
@SuppressWarnings({ "deprecation", "static-access" })
public class LoadingTask extends AsyncTask<String, Integer, Integer> implements Parameters {

	/**
	 * Base de données
	 */
	private SQLiteDatabase db;

	/**
	 * Curseur utilisé pour les détails de mouvements
	 */
	private Cursor cursorDetails;

	/**
	 * Fiche article détail Dao
	 */
	private FicheArticleDetailDao ficheArticleDetailDao;

	/**
	 * Fiche Prestation Detail Dao
	 */
	private FichePrestationDetailDao fichePrestationDetailDao;

	/**
	 * Détail mouvement dao
	 */
	private DetailsMouvementDao detailsMouvDao;

	/**
	 * Liste fiche article dao
	 */
	private ListFicheArticleDao listFicheArticleDao;

	/**
	 * Paramètres ECOBM Dao
	 */
	private ParamEcobmDao paramEcobmDao;

	/**
	 * Pont Bascule Dao
	 */
	private PontBasculeDao pontBasculeDao;

	/**
	 * Motif Pause Dao
	 */
	private MotifPauseDao motifPauseDao;

	/**
	 * NC Dao
	 */
	private NCDao ncDao;

	/**
	 * Protocole pont bascule Dao
	 */
	private ProtocolePontBasculeDao protocolePontDao;

	/**
	 * Type info protocole pont bascule Dao
	 */
	private TypeInfoProtocolePontBasculeDao typeInfoDao;

	/**
	 * Trame retour protocole pont bascule Dao
	 */
	private TrameRetourProtocolePontBasculeDao trameRetourDao;

	/**
	 * Exutoire Dao
	 */
	private ExutoireDao exutoireDao;

	/**
	 * Parking Dao
	 */
	private ParkingDao parkingDao;

	/**
	 * Client prestation Dao
	 */
	private ClientPrestationDao clientPrestationDao;

	/**
	 * Tournee prestation Dao
	 */
	private TourneePrestationDao mTourneePrestationDao;

	/**
	 * Champs Tour Vehicule Dao
	 */
	private ChampsTourVehiculeDao mChampsTourVehiculeDao;

	/**
	 * Chantier prestation Dao
	 */
	private ChantierPrestationDao chantierPrestationDao;

	/**
	 * Article prestation Dao
	 */
	private ArticlePrestationDao articlePrestationDao;

	/**
	 * Type contenant prestation Dao
	 */
	private TypeContenantPrestationDao typeContenantPrestationDao;

	/**
	 * Type horodatage Dao
	 */
	private TypeHorodatageDao mTypeHorodatageDao;

	/**
	 * Camion Dao
	 */
	private CamionDao mCamionDao;

	/**
	 *
	 * Titre : addListDetailFicheArticle
	 * Description : Ajouter un détail d'une fiche article
	 *
	 */
	private void addListDetailFicheArticle(FicheArticleDetail ficheArticleDetail) {
		// A detail line is matched on the triple (clefBon, clefArticle, clefFicheArticle). Two
		// incoming lines with the same triple end as one row holding the values of the last one.
		if (!isDetailFicheArtExistInDB(ficheArticleDetail.getClefBon(), ficheArticleDetail.getClefArticle(), ficheArticleDetail.getClefFicheArticle())) {
			// Ajoute des nouvelles données

			this.ficheArticleDetailDao.insert(ficheArticleDetail);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			FicheArticleDetail ficheArticleDetailTemp = this.getDetailFicheArticleByClef(ficheArticleDetail.getClefBon(), ficheArticleDetail.getClefArticle(), ficheArticleDetail.getClefFicheArticle());
			// Copy every incoming field onto the stored entity rather than inserting the incoming
			// one, so the stored row keeps its own primary key.
			ficheArticleDetailTemp.setPosition(ficheArticleDetail.getPosition());
			ficheArticleDetailTemp.setLibelle(ficheArticleDetail.getLibelle());
			ficheArticleDetailTemp.setIsLectureCB(ficheArticleDetail.getIsLectureCB());
			ficheArticleDetailTemp.setClefArticle(ficheArticleDetail.getClefArticle());
			ficheArticleDetailTemp.setClefFicheArticle(ficheArticleDetail.getClefFicheArticle());
			ficheArticleDetailTemp.setClefTypeChamp(ficheArticleDetail.getClefTypeChamp());
			ficheArticleDetailTemp.setClefBon(ficheArticleDetail.getClefBon());

			// The row is deleted by its id and then written back with the same id. The final state
			// is one row under the old key holding the new values.
			this.ficheArticleDetailDao.deleteByKey(ficheArticleDetailTemp.getId());
			this.ficheArticleDetailDao.insertOrReplace(ficheArticleDetailTemp);
		}
	}

	/**
	 *
	 * Titre : addListDetailFichePrestation
	 * Description : Ajouter un détail d'une fiche prestation
	 *
	 */
	private void addListDetailFichePrestation(FichePrestationDetail fichePrestationDetail) {
		// A prestation detail is matched on (clefBon, clefTypeContenant, clefFichePrestation). The
		// type contenant plays the part the article plays in fiche article details.
		if (!isDetailFichePrestExistInDB(fichePrestationDetail.getClefBon(), fichePrestationDetail.getClefTypeContenant(), fichePrestationDetail.getClefFichePrestation())) {
			// Ajoute des nouvelles données
			this.fichePrestationDetailDao.insert(fichePrestationDetail);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			FichePrestationDetail fichePrestationDetailTemp = this.getDetailFichePrestationByClef(fichePrestationDetail.getClefBon(), fichePrestationDetail.getClefTypeContenant(),
					fichePrestationDetail.getClefFichePrestation());

			// As for fiche article details, the stored entity takes the incoming values and keeps
			// its own id.
			fichePrestationDetailTemp.setPosition(fichePrestationDetail.getPosition());
			fichePrestationDetailTemp.setLibelle(fichePrestationDetail.getLibelle());
			fichePrestationDetailTemp.setIsLectureCB(fichePrestationDetail.getIsLectureCB());
			fichePrestationDetailTemp.setClefTypeContenant(fichePrestationDetail.getClefTypeContenant());
			fichePrestationDetailTemp.setClefFichePrestation(fichePrestationDetail.getClefFichePrestation());
			fichePrestationDetailTemp.setClefTypeChamp(fichePrestationDetail.getClefTypeChamp());
			fichePrestationDetailTemp.setClefBon(fichePrestationDetail.getClefBon());

			// Delete then insertOrReplace with the same id, so the replacement reuses the existing
			// primary key.
			this.fichePrestationDetailDao.deleteByKey(fichePrestationDetailTemp.getId());
			this.fichePrestationDetailDao.insertOrReplace(fichePrestationDetailTemp);
		}

	}

	/**
	 *
	 * Titre : isDetailExistInDB
	 * Description : Vérifier si le détail existe déjà en base
	 * @param long, long, int
	 * @return boolean
	 *
	 */
	private boolean isDetailExistInDB(long clefBon, long clefBenneChantiers, int clefTournee) {
		// Stays false when the query finds no row.
		boolean isDetailExist = false;

		// The three keys are concatenated into the WHERE clause as numbers. A row counts as
		// existing only when bon, benne chantiers and tournée all match.
		String selection = DetailsMouvementDao.Properties.ClefBon.columnName + "=" + clefBon + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + "=" + clefBenneChantiers
				+ " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + "=" + clefTournee;

		// The cursor is kept in the shared cursorDetails field, which each lookup overwrites. It
		// is closed again before the method returns.
		this.cursorDetails = this.db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(), selection, null, null, null, null);
		// moveToFirst fails on an empty result, so only a matching row sets the flag.
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			isDetailExist = true;
		}

		// Fermer le curseur
		cursorDetails.close();

		// Returns true as soon as at least one row matches. Duplicates are not counted.
		return isDetailExist;
	}

	/**
	 *
	 * Titre : getDetailMouvByClefBonEtClefBenneChantier
	 * Description : Récupérer le détail d'un mouvement par Clef Bon et Clef Benne Chantiers
	 * @param long, long, int
	 * @return DetailsMouvement
	 *
	 */
	private DetailsMouvement getDetailMouvByClefBonEtClefBenneChantier(long clefBon, long clefBenneChantier, int clefTournee) {
		// Starts from a new empty entity, so a missing match returns an object with no id instead
		// of null. Callers have to check the id, not null.
		DetailsMouvement detailsMouvements = new DetailsMouvement();

		// Same three-key filter as isDetailExistInDB, so both methods agree on what counts as the
		// same movement.
		String selection = DetailsMouvementDao.Properties.ClefBon.columnName + "=" + clefBon + " AND " + DetailsMouvementDao.Properties.ClefBenneChantiers.columnName + "=" + clefBenneChantier
				+ " AND " + DetailsMouvementDao.Properties.ClefTournee.columnName + "=" + clefTournee;
		// Only the first matching row is used. Any further rows with the same keys are ignored.
		this.cursorDetails = this.db.query(detailsMouvDao.getTablename(), detailsMouvDao.getAllColumns(), selection, null, null, null, null);
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			// Column 0 of getAllColumns is read as the primary key and then reloaded through the
			// DAO to get a complete entity.
			Long select = this.cursorDetails.getLong(0);
			detailsMouvements = this.detailsMouvDao.load(select);
		}

		// Fermer le curseur
		cursorDetails.close();

		// Either the loaded entity or the empty placeholder.
		return detailsMouvements;
	}

	/**
	 *
	 * Titre : addListFicheArticle
	 * Description : Ajouter une liste fiche article
	 *
	 */
	private void addListFicheArticle(ListFicheArticle listFicheArticle) {
		// A fiche article list is identified only by clefListeFicheArticle.
		if (!isDataExistInDB("listfichearticle", listFicheArticle.getClefListeFicheArticle())) {
			// Ajoute des nouvelles données
			this.listFicheArticleDao.insert(listFicheArticle);
		} else {
			// Réinsère l'enregistrement qui est déjà en base
			ListFicheArticle ficheArticleTemp = this.getListFicheArticleByClef(listFicheArticle.getClefListeFicheArticle());

			// The stored record is deleted and written back as it was read. No incoming field is
			// copied onto it here.
			this.listFicheArticleDao.deleteByKey(ficheArticleTemp.getId());
			this.listFicheArticleDao.insertOrReplace(ficheArticleTemp);
		}

	}

	/**
	 *
	 * Titre : addParamECOBM
	 * Description : Ajouter un paramètre ECOBM
	 *
	 */
	private void addParamECOBM(ParamEcobm paramEcobm) {
		// Parameters are keyed by clefParamEcobm. Only actif and param are refreshed.
		if (!isDataExistInDB("paramecobm", paramEcobm.getClefParamEcobm())) {
			// Ajoute des nouvelles données
			this.paramEcobmDao.insert(paramEcobm);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ParamEcobm paramEcobmTemp = this.getParamEcobmByClef(paramEcobm.getClefParamEcobm());
			// Copy the values onto the stored entity so its id is kept.
			paramEcobmTemp.setActif(paramEcobm.getActif());
			paramEcobmTemp.setParam(paramEcobm.getParam());

			// Delete then reinsert under the same id.
			this.paramEcobmDao.deleteByKey(paramEcobmTemp.getId());
			this.paramEcobmDao.insertOrReplace(paramEcobmTemp);
		}

	}

	/**
	 *
	 * Titre : addPontBasculeECOBM
	 * Description : Ajouter un pont bascule ECOBM
	 *
	 */
	private void addPontBasculeECOBM(PontBascule pontBascule) {
		// Scale bridges are keyed by clefPontBascule.
		if (!isDataExistInDB("pontbasculeecobm", pontBascule.getClefPontBascule())) {
			// Ajoute des nouvelles données
			this.pontBasculeDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			PontBascule pontBasculeTemp = this.getPontBasculeEcobmByClef(pontBascule.getClefPontBascule());
			// The serial and network settings (baud rate, data bits, parity, stop bits, IP, ports)
			// are copied onto the stored entity. The protocol key is copied too, so a bridge can
			// move to another protocol.
			pontBasculeTemp.setBaudRate(pontBascule.getBaudRate());
			pontBasculeTemp.setClefProtocolePont(pontBascule.getClefProtocolePont());
			pontBasculeTemp.setCodePont(pontBascule.getCodePont());
			pontBasculeTemp.setDataBits(pontBascule.getDataBits());
			pontBasculeTemp.setDescription(pontBascule.getDescription());
			pontBasculeTemp.setIp(pontBascule.getIp());
			pontBasculeTemp.setParity(pontBascule.getParity());
			pontBasculeTemp.setPort(pontBascule.getPort());
			pontBasculeTemp.setPortIp(pontBascule.getPortIp());
			pontBasculeTemp.setStopBits(pontBascule.getStopBits());
			// Unlike most add methods here, no deleteByKey comes first. insertOrReplace alone
			// rewrites the row under the stored id.
			this.pontBasculeDao.insertOrReplace(pontBasculeTemp);
		}

	}

	/**
	 *
	 * Titre : addProtocolePontBasculeECOBM
	 * Description : Ajouter un protocole de pont bascule ECOBM
	 *
	 */
	private void addProtocolePontBasculeECOBM(ProtocolePontBascule pontBascule) {
		// Protocols are keyed by clefProtocolePont.
		if (!isDataExistInDB("protocolepontbascule", pontBascule.getClefProtocolePont())) {
			// Ajoute des nouvelles données
			this.protocolePontDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ProtocolePontBascule pontTemp = this.getProtocolePontBasculeEcobmByClef(pontBascule.getClefProtocolePont());
			// Every protocol setting (timeouts, control characters, request frames 1 to 3 and
			// their reply sizes, UDP flag) is copied onto the stored entity.
			pontTemp.setAbortOnError((pontBascule.getAbortOnError()));
			pontTemp.setClefProtocolePont(pontBascule.getClefProtocolePont());
			pontTemp.setDebutTrameRetour((pontBascule.getDebutTrameRetour()));
			pontTemp.setDtrControlEnabled(pontBascule.getDtrControlEnabled());
			pontTemp.setEofChar(pontBascule.getEofChar());
			pontTemp.setErrorChar(pontBascule.getErrorChar());
			pontTemp.setEvtChar(pontBascule.getEvtChar());
			pontTemp.setLectureSansConversionHexa(pontBascule.getLectureSansConversionHexa());
			pontTemp.setParamSupp(pontBascule.getParamSupp());
			pontTemp.setReadIntervalTimeout(pontBascule.getReadIntervalTimeout());
			pontTemp.setReadTotalTimeoutConstant(pontBascule.getReadTotalTimeoutConstant());
			pontTemp.setReadTotalTimeoutMultiplier(pontBascule.getReadTotalTimeoutMultiplier());
			pontTemp.setRtsControlEnabled(pontBascule.getRtsControlEnabled());
			pontTemp.setTrameDemandePesee(pontBascule.getTrameDemandePesee());
			pontTemp.setTrameDemandePesee2(pontBascule.getTrameDemandePesee2());
			pontTemp.setTrameDemandePesee3(pontBascule.getTrameDemandePesee3());
			pontTemp.setTrameRetourSize(pontBascule.getTrameRetourSize());
			pontTemp.setTrameRetourSize2(pontBascule.getTrameRetourSize2());
			pontTemp.setTrameRetourSize3(pontBascule.getTrameRetourSize3());
			pontTemp.setUDP(pontBascule.getUDP());
			pontTemp.setWriteTotalTimeoutConstant(pontBascule.getWriteTotalTimeoutConstant());
			pontTemp.setWriteTotalTimeoutMultiplier(pontBascule.getWriteTotalTimeoutMultiplier());
			pontTemp.setXOffChar(pontBascule.getXOffChar());
			pontTemp.setXOffLimit(pontBascule.getXOffLimit());
			pontTemp.setXOnChar(pontBascule.getXOnChar());
			pontTemp.setXOnLimit(pontBascule.getXOnLimit());

			// No delete comes first. insertOrReplace replaces the row that has the stored id.
			this.protocolePontDao.insertOrReplace(pontTemp);
		}

	}

	/**
	 *
	 * Titre : addTrameRetourPontBasculeECOBM
	 * Description : Ajouter une trame rentour pour le pont bascule ECOBM
	 *
	 */
	private void addTrameRetourPontBasculeECOBM(TrameRetourProtocolePontBascule pontBascule) {
		// Return frames are keyed by clefTrameRetour.
		if (!isDataExistInDB("trameretourpontbascule", pontBascule.getClefTrameRetour())) {
			// Ajoute des nouvelles données
			this.trameRetourDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TrameRetourProtocolePontBascule trameTemp = this.getTrameRetourProtocolePontBasculeEcobmByClef(pontBascule.getClefTrameRetour());
			// Only the info type and the start and end positions are refreshed.
			trameTemp.setClefTypeInfo(pontBascule.getClefTypeInfo());
			trameTemp.setPositionDebut(pontBascule.getPositionDebut());
			trameTemp.setPositionFin(pontBascule.getPositionFin());

			// Written back with insertOrReplace under the stored id, with no delete first.
			this.trameRetourDao.insertOrReplace(trameTemp);
		}

	}

	/**
	 *
	 * Titre : addTypeInfoTrameRetourPontBasculeECOBM
	 * Description : Ajouter un type information sur une trame de retour pont bascule ECOBM
	 *
	 */
	private void addTypeInfoTrameRetourPontBasculeECOBM(TypeInfoProtocolePontBascule pontBascule) {
		// Info types are keyed by clefTypeInfo.
		if (!isDataExistInDB("typeinfopontbascule", pontBascule.getClefTypeInfo())) {
			// Ajoute des nouvelles données
			this.typeInfoDao.insert(pontBascule);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TypeInfoProtocolePontBascule infoTypeTemp = this.getTypeInfoProtocolePontBasculeEcobmByClef(pontBascule.getClefTypeInfo());
			// The key is copied and the name refreshed. The row is then deleted and rewritten
			// under the same id.
			infoTypeTemp.setClefTypeInfo(pontBascule.getClefTypeInfo());
			infoTypeTemp.setNomInfo(pontBascule.getNomInfo());

			// Delete then reinsert with the same id.
			this.typeInfoDao.deleteByKey(infoTypeTemp.getId());
			this.typeInfoDao.insertOrReplace(infoTypeTemp);
		}

	}

	/**
	 *
	 * Titre : addMotifPauseECOBM
	 * Description : Ajouter un motif d'une pause ECOBM
	 *
	 */
	private void addMotifPauseECOBM(MotifPause motifPause) {
		// Pause reasons are keyed by clefMotifPause. Only the label is refreshed.
		if (!isDataExistInDB("motifpause", motifPause.getClefMotifPause())) {
			// Ajoute des nouvelles données
			this.motifPauseDao.insert(motifPause);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			MotifPause motifPauseTemp = this.getMotifPauseEcobmByClef(motifPause.getClefMotifPause());
			motifPauseTemp.setLibelleMotifPause(motifPause.getLibelleMotifPause());

			// Delete then reinsert with the same id.
			this.motifPauseDao.deleteByKey(motifPauseTemp.getId());
			this.motifPauseDao.insertOrReplace(motifPauseTemp);
		}

	}

	/**
	 *
	 * Titre : addNcECOBM
	 * Description : Ajouter une NC ECOBM
	 *
	 */
	private void addNcECOBM(NC nc) {
		// NCs are keyed by clefNC. Only the label is refreshed.
		if (!isDataExistInDB("nc", nc.getClefNC())) {
			// Ajoute des nouvelles données
			this.ncDao.insert(nc);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			NC ncTemp = this.getNCEcobmByClef(nc.getClefNC());
			ncTemp.setLibelleNC(nc.getLibelleNC());

			// Delete then reinsert with the same id.
			this.ncDao.deleteByKey(ncTemp.getId());
			this.ncDao.insertOrReplace(ncTemp);
		}

	}

	/**
	 *
	 * Titre : addExutoireECOBM
	 * Description : Ajouter un Exutoire ECOBM
	 *
	 */
	private void addExutoireECOBM(Exutoire exutoire) {
		// Vérifier si l'exutoire exsite en base
		Exutoire ficheTemp = this.getExutoireEcobmByClef(exutoire.getClefExutoireMobile(), exutoire.getClefOperationBenne());

		// An exutoire counts as absent when the lookup gives null, an entity without id, or an id
		// of 0. It is matched on both clefExutoireMobile and clefOperationBenne, so the same
		// exutoire under another operation is a separate row.
		if ((ficheTemp == null) || ((ficheTemp != null) && (ficheTemp.getId() == null)) || ((ficheTemp != null) && (ficheTemp.getId() != null) && (ficheTemp.getId() == 0))) {
			// Inserted only when all three absent cases hold.
			this.exutoireDao.insert(exutoire);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			ficheTemp.setNomExutoireMobile(exutoire.getNomExutoireMobile());
			// Only the name and mail are refreshed on an existing exutoire.
			ficheTemp.setMailExutoireMobile(exutoire.getMailExutoireMobile());

			// Delete then reinsert under the existing id.
			this.exutoireDao.deleteByKey(ficheTemp.getId());
			this.exutoireDao.insertOrReplace(ficheTemp);
		}

	}

	/**
	 *
	 * Titre : addParkignECOBM
	 * Description : Ajouter un parking ECOBM
	 *
	 */
	private void addParkignECOBM(Parking parking) {
		// Parkings are keyed by clefParkingMobile.
		if (!isDataExistInDB("parking", parking.getClefParkingMobile())) {
			// Ajoute des nouvelles données
			this.parkingDao.insert(parking);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			Parking parkingTemp = this.getParkingEcobmByClef(parking.getClefParkingMobile());
			// Here the incoming object replaces the stored one as a whole. It takes the stored id
			// so the row keeps the same primary key.
			parking.setId(parkingTemp.getId());

			// The old entity is removed before the incoming one is written with that id.
			this.parkingDao.delete(parkingTemp);
			this.parkingDao.insertOrReplace(parking);
		}

	}

	/**
	 *
	 * Titre : addTypeHorodatageECOBM
	 * Description : Ajouter un type horodatage ECOBM
	 *
	 */
	private void addTypeHorodatageECOBM(TypeHorodatage horodatage) {
		// Same whole-record replacement as parking, keyed by clefTypeHorodatage.
		if (!isDataExistInDB("typeHorodatage", horodatage.getClefTypeHorodatage())) {
			// Ajoute des nouvelles données
			this.mTypeHorodatageDao.insert(horodatage);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			TypeHorodatage horodatageTemp = this.getTypeHorodatageEcobmByClef(horodatage.getClefTypeHorodatage());
			// The incoming entity takes the stored id so the replacement lands on the same row.
			horodatage.setId(horodatageTemp.getId());

			this.mTypeHorodatageDao.delete(horodatageTemp);
			this.mTypeHorodatageDao.insertOrReplace(horodatage);
		}

	}

	/**
	 * 
	 * Titre : addCamion
	 * Description : Ajouter un camion ECOBM
	 * 
	 */
	private void addCamion(Camion camion) {
		// Same whole-record replacement as parking, keyed by clefCamion.
		if (!isDataExistInDB("camion", camion.getClefCamion())) {
			// Ajoute des nouvelles données
			this.mCamionDao.insert(camion);
		} else {
			// Mets à jour l'enregistrement qui est en base avec les données récupérées
			Camion camionTemp = this.getCamionEcobmByClef(camion.getClefCamion());
			// The incoming entity takes the stored id so the replacement lands on the same row.
			camion.setId(camionTemp.getId());

			this.mCamionDao.delete(camionTemp);
			this.mCamionDao.insertOrReplace(camion);
		}

	}

	/**
	 *
	 * Titre : addClientPrestationECOBM
	 * Description : Ajouter un client prestation ECOBM
	 *
	 */
	private void addClientPrestationECOBM(ClientPrestation clientPrestation) {
		// Insert only. A client that is already present keeps its stored values.
		if (!isDataExistInDB("clientPrestation", clientPrestation.getClefClient())) {
			// Ajoute des nouvelles données
			this.clientPrestationDao.insert(clientPrestation);
		}
		// TODO no update Data

	}

	/**
	 * Ajouter une tournée prestation ECOBM si elle n'existe pas déjà en base
	 *
	 * @param tourneePrestation
	 */
	private void addTourneePrestationECOBM(TourneePrestation tourneePrestation) {
		// Insert only. A tournée already present by clefTournee is left unchanged.
		if (!isDataExistInDB("tourneePrestation",
				tourneePrestation.getClefTournee())) {

			// New tournée inserted as received.
			this.mTourneePrestationDao.insert(tourneePrestation);

		}
	}

	// Insert only, keyed on the clef of the champ.
	private void addChampsTourVehicule(ChampsTourVehicule champsTourVehicule) {
		// The Long key is narrowed with intValue before the lookup, so a null key throws here and
		// values beyond int range wrap.
		if (!isDataExistInDB("champsTourVehicule", champsTourVehicule.getClefchampsTourVehicule().intValue())) {
			// New champ inserted as received.
			this.mChampsTourVehiculeDao.insert(champsTourVehicule);
		}
	}

	/**
	 *
	 * Titre : addChantierPrestationECOBM
	 * Description : Ajouter un chantier prestation ECOBM
	 *
	 */
	private void addChantierPrestationECOBM(ChantierPrestation chantierPrestation) {
		// Insert only. An existing chantier keeps its stored values.
		if (!isDataExistInDB("chantierPrestation", chantierPrestation.getClefChantier())) {
			// Ajoute des nouvelles données
			this.chantierPrestationDao.insert(chantierPrestation);
		}
		// TODO no update Data

	}

	/**
	 *
	 * Titre : addArticlePrestationECOBM
	 * Description : Ajouter un article prestation ECOBM
	 *
	 */
	private void addArticlePrestationECOBM(ArticlePrestation articlePrestation) {
		// Vérifier que l'article n'existe pas déjà en base
		String articleSelection = ArticlePrestationDao.Properties.ClefArticle.columnName + "=" + articlePrestation.getClefArticle() + " AND " + ArticlePrestationDao.Properties.ClefChantier.columnName
				+ " = " + articlePrestation.getClefChantier() + " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = "
				+ articlePrestation.getClefOperationBenne();

		// An article prestation is unique by (clefArticle, clefChantier, clefOperationBenne). The
		// same article on another chantier or operation is a new row.
		Cursor cursorArticlePrestation = this.db.query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), articleSelection, null, null, null, null);

		// Insert when the query gives no cursor or an empty result. An existing match is left
		// unchanged.
		if (cursorArticlePrestation == null || (cursorArticlePrestation != null && !cursorArticlePrestation.moveToFirst())) {
			// New article prestation inserted as received.
			this.articlePrestationDao.insert(articlePrestation);
		}

		// TODO no update Data

		// Fermer le curseur
		cursorArticlePrestation.close();

	}

	/**
	 *
	 * Titre : getTypeContenantPrestationByClef
	 * Description : Récupérer un type contenant prestation à partir de sa clef
	 *
	 */
	private TypeContenantPrestation getTypeContenantPrestationByClef(long clefTypeContenant) {
		// The empty entity is returned when nothing matches, never null.
		TypeContenantPrestation typeContenantPrestation = new TypeContenantPrestation();

		// The type contenant key is matched against the ClefBenneChantiers column.
		String selection = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + "=" + clefTypeContenant;
		// Reuses the shared cursorDetails field, which is closed before returning.
		this.cursorDetails = this.db.query(this.typeContenantPrestationDao.getTablename(), this.typeContenantPrestationDao.getAllColumns(), selection, null, null, null, null);
		if (cursorDetails != null && cursorDetails.moveToFirst()) {
			// Column 0 is read as the primary key and reloaded through the DAO. Only the first
			// match is used.
			Long select = this.cursorDetails.getLong(0);
			typeContenantPrestation = this.typeContenantPrestationDao.load(select);
		}

		// Fermer le curseur
		cursorDetails.close();

		// The loaded entity or the empty placeholder.
		return typeContenantPrestation;
	}

}
