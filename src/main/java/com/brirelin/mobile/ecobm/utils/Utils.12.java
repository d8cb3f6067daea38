package com.brirelin.mobile.ecobm.utils;

import android.app.Activity;
import android.database.Cursor;
import android.location.Location;
import android.util.Log;
import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.ArticlePrestationDao;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.dao.CamionDao;
import com.brirelin.mobile.ecobm.dao.ChantierPrestation;
import com.brirelin.mobile.ecobm.dao.ChantierPrestationDao;
import com.brirelin.mobile.ecobm.dao.ClientPrestation;
import com.brirelin.mobile.ecobm.dao.ClientPrestationDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.Exutoire;
import com.brirelin.mobile.ecobm.dao.ExutoireDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.OperationPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestation;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils implements Parameters {
	
	/**
	 * Returns the movements of one zone that no driver holds (ClefChauffeur = 0) and that belong
	 * to no round (ClefTourneeParent = 0), ordered by date, then period, then planning position.
	 * An empty list is returned when nothing matches.
	 */
	public static List<MouvementCourant> getListMouvCourantZone(int clefZone) {
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		String select_champ = MouvementCourantDao.Properties.IsPrestationTerminee.columnName;	
		// ajout des champs à sélectionner
		String selectFields = "";
		// Each column is qualified with the table name and aliased back to its bare name. A comma
		// goes in only once the list is non-empty, so there is never a leading comma.
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 " + " AND " 
						+ MouvementCourantDao.Properties.ClefZoneChantier.columnName + " = " + clefZone + " AND " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 ";
		query += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.ClefPeriode.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// Column 0 is the first of getAllColumns(), the row key. Each row is therefore
				// reloaded through the DAO by key instead of being read from the cursor.
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				
				listMvt.add(mvt);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	/**
	 * Returns the movements of one round for one round header, ordered by position in the round.
	 * In debug mode the IsPrestationTerminee = 0 filter is dropped, so finished movements are
	 * listed too.
	 */
	public static List<MouvementCourant> getListBonTournee(boolean isModeDebug, int clefTournee, long clefMouvTournee) {
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		String condition = " AND " + MouvementCourantDao.Properties.IsPrestationTerminee.columnName + "=0 ";
		if (isModeDebug) condition = " ";
		// ajout des champs à sélectionner
		String selectFields = "";
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " = " + " " + clefTournee + " AND "
						+ MouvementCourantDao.Properties.ClefMouvCourant.columnName + " = " + " " + clefMouvTournee;
		query += condition;
		query += " ORDER BY " + MouvementCourantDao.Properties.PositionTournee.columnName;
		
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				
				listMvt.add(mvt);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	/**
	 * True as soon as at least one detail line is a compaction line. An empty input gives false.
	 */
	public static boolean isOperationCompactage (List<DetailsMouvement> listDM){
		boolean isCompactable = false;
		List<DetailsMouvement> listCompactage = Utils.getDetailMouvCompactage(listDM);
		if (!listCompactage.isEmpty() && listCompactage.size() > 0) isCompactable = true;
		return isCompactable; 
	}
	
	/**
	 * Sorts the child movements of the round by their natural order and returns the first. When
	 * there are none, a new empty MouvementCourant is returned, never null.
	 */
	public static MouvementCourant getBonTourneePesee(int clefTournee, long clefMouvTournee) {
		List<MouvementCourant> listFilles = getListMouvementCourantEnfantTournee (clefTournee, clefMouvTournee);
		MouvementCourant mouvMere = new MouvementCourant();
		if (!listFilles.isEmpty()){
			Collections.sort(listFilles);
			mouvMere = listFilles.get(0);
		}
		return mouvMere;
	}
	
	// ---------------------- CAMION ----------------------
	
	public static Camion getCamionByClef(int clef) {
		// Only the first matching row is loaded. When no row matches, a new empty Camion is
		// returned instead of null.
		Log.e("Ecobm", "getCamionByClef-clefCamion = "+clef);
		CamionDao camionDao = ECOBMApplication.getInstance().getDaoSession().getCamionDao();
		Camion camion = new Camion();
		String where = CamionDao.Properties.ClefCamion.columnName + "=" + clef;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(camionDao.getTablename(), camionDao.getAllColumns(), where, null,
				null, null, null);
		if (cursor != null && cursor.moveToFirst())
			camion = camionDao.load(cursor.getLong(0));
		cursor.close();
		return camion;
	}
	
	// ---------------------- MOUVEMENT ----------------
	
	public static List<MouvementCourant> getListMouvCourantCreationPrestation( int clientC, int clefChantier, String numParking, int article, int BenneChantier, int operation, int exutoire){
		List<MouvementCourant> listMvt = new ArrayList<MouvementCourant>();
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefClient = "+clientC);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefChantier = "+clefChantier);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - numChantier = "+numParking);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefArticle = "+article);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefBenneChantier = "+BenneChantier);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefOperation = "+operation);
		Log.e("Ecobm", "getListMouvCourantCreationPrestation - clefExutoire = "+exutoire);
		MouvementCourantDao mouvementCourantDao = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao();
		// ajout des champs à sélectionner
		String selectFields = "";
		for (String field:mouvementCourantDao.getAllColumns()) {			
			if (!selectFields.trim().equals(""))
				selectFields += ", ";
			selectFields += mouvementCourantDao.getTablename()+"."+field+" AS "+field;
		}
		// Only the client and the outlet are filtered in SQL, and each only when its key is > 0.
		// Site, parking, article and operation are checked row by row below.
		String condition = "";
		if (clientC > 0)
			condition += " AND " + MouvementCourantDao.Properties.ClefClient.columnName 
			+ " = " + clientC ;
		
		if (exutoire > 0)
			condition += " AND " + MouvementCourantDao.Properties.ClefExutoire.columnName 
			+ " = " + exutoire ;
		
		// sélection des mouvements courants
		String query = "SELECT " + selectFields + " FROM " + mouvementCourantDao.getTablename() + " WHERE " 
						+ MouvementCourantDao.Properties.ClefChauffeur.columnName + " = 0 " + " AND " 
						+ MouvementCourantDao.Properties.ClefTourneeParent.columnName + " =0 " + condition;
		
		query += " ORDER BY " + MouvementCourantDao.Properties.DateMouv.columnName + ", " + MouvementCourantDao.Properties.ClefPeriode.columnName + ", " + MouvementCourantDao.Properties.PositionPlanning.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().rawQuery(query, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {
				MouvementCourant mvt = mouvementCourantDao.load(cursor.getLong(0));
				Log.e("Ecobm", "m.getClefBenneChantier = "+mvt.getClefBenneChantiers());
				Log.e("Ecobm", "m.getClefChantier = "+mvt.getClefChantier());
				Log.e("Ecobm", "m.getNumChantier = "+mvt.getNumChantier());
				Log.e("Ecobm", "m.getNumBon = "+mvt.getNumBon());
				Log.e("Ecobm", "m.getClefParking = "+mvt.getClefParking());
				Log.e("Ecobm", "m.getNumParking = "+mvt.getNumParking());
				
				// With no site (<= 0), an empty parking number, no article (<= 0) and operation
				// -1, every row is kept as is. numParking must not be null.
				if (clefChantier > 0 || !numParking.equals("") || article > 0 || operation > -1){
					boolean ajouter = false;	
					boolean verifChantier = false;
					if (clefChantier <= 0){
						verifChantier = true;
					}else{
						// A movement on a parking matches when its site number contains its own
						// parking number. Otherwise its site key must equal clefChantier.
						if (mvt.getClefParking() > 0){
							if (mvt.getNumChantier().contains(mvt.getNumParking())) verifChantier = true;
						}else{
							if (mvt.getClefChantier() == clefChantier) verifChantier = true;
						}
					}
					if (verifChantier){
						boolean verifArticle = false;	
						boolean verifOperation = false;
						List<DetailsMouvement> listDetMvt = Utils.getListDetailsMouvementsAFinaliser(mvt.getClefBon(), mvt.getClefTournee());		
						for (DetailsMouvement dm:listDetMvt) {
							// An operation of -1 or below accepts any detail. A movement with no
							// detail to finalise leaves verifOperation false and is dropped.
							if (operation <= -1){
								verifOperation = true;
							}else{
								if (!verifOperation && dm.getOperation() == operation)	verifOperation = true;
							}	
							List<AssoArticlesMouv> listArticle = Utils.getListAssoXArtMouvByClefBonEtClefBenneChantier(mvt.getClefBon(), dm.getClefBenneChantiers(), mvt.getClefTournee());					
							for (AssoArticlesMouv art:listArticle) {
								// With article <= 0, any associated article is enough. A movement
								// with no article association at all is still dropped.
								if (article >0){
									if (!verifArticle && art.getClefArticle() == article)
										verifArticle = true;
								}else verifArticle = true;
								
							}
						}
						if (verifOperation && verifArticle) ajouter = true;
						if (ajouter)	listMvt.add(mvt);
					}
					
				}else	listMvt.add(mvt);
				Log.e("Ecobm", "------------------");
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listMvt;
	}
	
	// ---------------------- CLIENT --------------------
	
	public static List<ClientPrestation> getListClientPrestation(Activity act) {
		// Clients are sorted by name. With the "verifProximite" setting, a client is kept only if
		// it has at least one site near the current position.
		List<ClientPrestation>listAll= ECOBMApplication.getInstance().getDaoSession().getClientPrestationDao().queryBuilder().orderAsc(ClientPrestationDao.Properties.NomClient).list();
		List<ClientPrestation> listClient = new ArrayList<ClientPrestation>();
		if (getParamEcoBM("verifProximite")){
			for (ClientPrestation cli:listAll){
				List<ChantierPrestation> listC = Utils.getListChantierPrestationByClefClient(act, cli.getClefClient());
				// In proximity mode no placeholder site is added, so a non-empty list means at
				// least one real site.
				if (!listC.isEmpty() && listC.size() > 0){
					listClient.add(cli);
				}
				
			}
		}else{
			listClient.addAll(listAll);
		}
		return listClient;
	}
	
	// ---------------------- CHANTIER PRESTATION -------------------
	public static List<ChantierPrestation> getListChantierPrestationByClefClient(Activity act, int cleClient) {
		List<ChantierPrestation> list = new ArrayList<ChantierPrestation>();	
		ChantierPrestationDao chantierPrestationDao = ECOBMApplication.getInstance().getDaoSession().getChantierPrestationDao();
		String where = ChantierPrestationDao.Properties.ClefClient.columnName + " = " + cleClient;
		String orderBy = ChantierPrestationDao.Properties.NumChantier.columnName;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(chantierPrestationDao.getTablename(), chantierPrestationDao.getAllColumns(), where, null, null, null, orderBy);
		// ajout du chantier de choix
		boolean verifProximite = getParamEcoBM("verifProximite");
		if (!verifProximite){
			ChantierPrestation cp = new ChantierPrestation();
			cp.setClefClient(cleClient);
			cp.setClefChantier(0);
			String numChantier = act.getString(R.string.lbl_choix_chantier);
			cp.setNumChantier(numChantier);
			cp.setVilleChantier("");
			cp.setX(0.00);
			cp.setY(0.00);
			list.add(cp);	
		}
		
		// A client key of 0 or below yields only the placeholder, or an empty list in proximity
		// mode.
		if (cleClient > 0){
			// Proximité
			GPSTracker geoLoc = new GPSTracker(act);
			// Tracking is stopped right after creation. The position used is whatever the tracker
			// holds at that moment.
			geoLoc.stopUsingGPS();
			Location locMe = new Location("MyPosition");
			locMe.setLatitude(geoLoc.getLatitude());
			locMe.setLongitude(geoLoc.getLongitude());
			
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					ChantierPrestation chantier = chantierPrestationDao.load(cursor.getLong(0));
					// Outside proximity mode every site is added. In proximity mode only sites
					// passing verificationDistance against the current position are added.
					if (!verifProximite || verifProximite && verificationDistance(chantier, locMe)){
						list.add(chantier);						
					}	
				} while (cursor.moveToNext());				
			}
			cursor.close();	
		}
		
		return list;
	}
	
	/**
	 * Returns every outlet whose mobile key equals clefExu, in table order.
	 */
	public static List<Exutoire> getExutoire(int clefExu) {
		List<Exutoire> listExu = new ArrayList<Exutoire>();
		ExutoireDao exutoireDao = ECOBMApplication.getInstance().getDaoSession().getExutoireDao();
		String where = ExutoireDao.Properties.ClefExutoireMobile.columnName + " = " + clefExu;
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(exutoireDao.getTablename(), exutoireDao.getAllColumns(), where, null, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			do {				
				Exutoire exu = exutoireDao.load(cursor.getLong(0));
				
				listExu.add(exu);
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return listExu;
	}
	// ---------------------- ARTICLE PRESTATION / TYPE CONTENANT PRESTATION ---
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, OperationPrestation operation){
		return getListArticlePrestationByCleChantier(act, cleChantier, false, operation);
	}
	
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, boolean isZone, OperationPrestation operation){
		return getListArticlePrestationByCleChantier(act, cleChantier, isZone, null, operation);
	}	
	
	/**
	 * The list always starts with a "choose an article" placeholder whose article key is 0. With
	 * no operation (null or key <= 0) and isZone false, only the placeholder is returned.
	 */
	public static List<ArticlePrestation> getListArticlePrestationByCleChantier(Activity act, int cleChantier, boolean isZone, List<Long> listContenantDansVG, OperationPrestation operation) {
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = clefChantier = "+cleChantier);
		List<ArticlePrestation> list = new ArrayList<ArticlePrestation>();
		ArticlePrestationDao articlePrestationDao = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
		
		ArticlePrestation art = new ArticlePrestation();
		art.setClefChantier(cleChantier);
		art.setClefArticle(0);
		art.setClefIconDecheterie(0);
		String libelleArticle = act.getString(R.string.lbl_choix_article);
		art.setLibelleArticle(libelleArticle);
		art.setLibelleIconDecheterie("");
		
		list.add(art);
		String orderBy = ArticlePrestationDao.Properties.LibelleArticle.columnName;
		if((operation != null && operation.getClefOperation() > 0)||isZone){
			String where = "";
			// Collection on the site applies for an operation on a bin in place, for operation key
			// 2, or in zone mode. It needs a site key > 0, otherwise only the placeholder is
			// returned. Zone or compaction restricts the list to compactable articles.
			if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || isZone){//Operations de collecte sur le chantier
				if (cleChantier > 0){
					where = ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + cleChantier;
					// In zone mode operation may be null, but isZone is tested first, so operation
					// is not read then.
					if (isZone || operation.getIsCompactageOperation()){
						where += " AND " + ArticlePrestationDao.Properties.IsCompactable.columnName + " = " + 1 + " " ;
					}
				}else
					return list; 
			}else{//Operations chantier <-> Exutoire
				where = ArticlePrestationDao.Properties.ClefChantier.columnName + " = " + 0
						+ " AND " + ArticlePrestationDao.Properties.ClefArticle.columnName + " != " + 0
						+ " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
			}
			Log.e("Ecobm", "getListArticlePrestationByCleChantier = sqlWhere = "+where);
			Cursor cursor = ECOBMApplication.getInstance().getDb().query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), where, null, null,
					null, orderBy);
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					art = articlePrestationDao.load(cursor.getLong(0));
					Log.e("Ecobm", "getListArticlePrestationByCleChantier = art.getClefArticle() = "+art.getClefArticle());
					boolean verifContenant = true; 
					// In zone mode with containers to exclude, an article is kept only if its
					// container list holds more than the placeholder, i.e. at least one real
					// container remains.
					if (isZone && listContenantDansVG != null && !listContenantDansVG.isEmpty()){
						List<TypeContenantPrestation> listCont = getListTypeContenantPrestation(act, art.getClefArticle(), cleChantier, false, listContenantDansVG,operation, isZone);
						Log.e("Ecobm", "getListArticlePrestationByCleChantier = listCont = "+listCont.size());
						if (listCont.size() > 1) verifContenant = true;
						else verifContenant = false;
					}
					Log.e("Ecobm", "getListArticlePrestationByCleChantier = verifContenant = "+verifContenant);
					// Articles already in the list are skipped, so each article appears once.
					if (!isArticlePrestationExist(list, art) && verifContenant)
						list.add(art);

				} while (cursor.moveToNext());
			}
			cursor.close();	
		}
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = listArticle = "+list.size());
		return list;
	}
	
	/**
	 * Returns catalogue articles that have no site and no bin operation (both 0), sorted by label
	 * and without duplicates.
	 */
	public static List<ArticlePrestation> getListArticlePrestationSansAsso( ) {
		List<ArticlePrestation> list = new ArrayList<ArticlePrestation>();
		ArticlePrestationDao articlePrestationDao = ECOBMApplication.getInstance().getDaoSession().getArticlePrestationDao();
		
		String sqlWhere = ArticlePrestationDao.Properties.ClefChantier.columnName + " = 0" 
				+ " AND " + ArticlePrestationDao.Properties.ClefArticle.columnName + " != 0" 
				+ " AND " + ArticlePrestationDao.Properties.ClefOperationBenne.columnName + " = 0";
		String orderBy = ArticlePrestationDao.Properties.LibelleArticle.columnName;
		Log.e("Ecobm", "getListArticlePrestationByCleChantier = sqlWhere = "+sqlWhere);
		Cursor cursor = ECOBMApplication.getInstance().getDb().query(articlePrestationDao.getTablename(), articlePrestationDao.getAllColumns(), sqlWhere, null, null,
					null, orderBy);
		if (cursor != null && cursor.moveToFirst()) {
			do {				
				ArticlePrestation art = articlePrestationDao.load(cursor.getLong(0));
				
				if (!isArticlePrestationExist(list, art))
					list.add(art);
				
			} while (cursor.moveToNext());
		}
		cursor.close();	
		
		return list;
	}
	
	public static List<TypeContenantPrestation> getListTypeContenantPrestation (Activity act, int clefArticle, int clefChantier, OperationPrestation operation){
		return getListTypeContenantPrestation (act,  clefArticle,  clefChantier,  false, operation);
	}
	
	public static List<TypeContenantPrestation> getListTypeContenantPrestation (Activity act, int clefArticle, int clefChantier, boolean isZoneDecheterie, OperationPrestation operation){
		return getListTypeContenantPrestation (act,  clefArticle,  clefChantier,  isZoneDecheterie,  null, operation, false);
	}
	/**
	 * The list always starts with a "choose a container type" placeholder where every key is 0.
	 * Rows are sorted by code, bin type, volume and unit.
	 */
	public static List<TypeContenantPrestation> getListTypeContenantPrestation(Activity act, int clefArticle, int clefChantier, boolean isZoneDecheterie, List<Long> listContenantDansVG, OperationPrestation operation, boolean verifListContenant) {
		List<TypeContenantPrestation> list = new ArrayList<TypeContenantPrestation>();
		TypeContenantPrestationDao typeContenantPrestationDao = ECOBMApplication.getInstance().getDaoSession().getTypeContenantPrestationDao();
		
		TypeContenantPrestation t = new TypeContenantPrestation();
		t.setClefChantier(clefChantier);
		t.setClefArticle(clefArticle);
		t.setClefBenneChantiers(0);
		t.setClefCubageBenne(0);
		t.setCubage("");
		t.setClefExutoire(0);
		t.setIsUnitaire(false);
		t.setTypeBenne("");
		t.setClefTypeContenant(0);
		t.setUnite("");
		String libelleTypeContenant = act.getString(R.string.lbl_choix_TCs);
		t.setCode(libelleTypeContenant);
		
		list.add(t);
		// pour trier la liste des tcs
		String orderBy = TypeContenantPrestationDao.Properties.Code.columnName + ","+ TypeContenantPrestationDao.Properties.TypeBenne.columnName + "," + TypeContenantPrestationDao.Properties.Cubage.columnName + "," + TypeContenantPrestationDao.Properties.Unite.columnName;
		//Types contenants lies à une operation precise (Collecte, exutoire...)
		if((operation != null && operation.getClefOperation() > 0)||verifListContenant){
			String where = "";
			// Collection case. Outside a waste zone, both the article and the site must match and
			// be non-zero. In a waste zone with both keys 0, only the placeholder is returned.
			if((operation != null && operation.getIsOperationSurBenneEnPlace()) || (operation != null && operation.getClefOperation() == 2) || verifListContenant)		{//Collecte
				if (!isZoneDecheterie){
					String clefArticleStr = TypeContenantPrestationDao.Properties.ClefArticle.columnName;
					String clefChantierStr = TypeContenantPrestationDao.Properties.ClefChantier.columnName;
					where = clefArticleStr + " = " + clefArticle + " AND " + clefChantierStr + " = " + clefChantier
							+ " AND " + clefArticleStr + " != " + 0 + " AND " + clefChantierStr + " != 0" ;
				}else{// zone decheterie
					if (clefArticle == 0 && clefChantier == 0){
						return list; 
					}
					
				}
				String additionnelle = "";
				// Container keys already in the vehicle are excluded. For example, [5, 7] builds "
				// AND ... NOT IN (5,7)". The opening bracket is added only for the first value.
				if (listContenantDansVG != null && !listContenantDansVG.isEmpty()){
					// ajout des clefs contenants à exclure dans la liste d'objet future
					String arrayDonnees = "";
					for (long cont:listContenantDansVG) {
						if (!arrayDonnees.equals("")) arrayDonnees += ",";
						if (arrayDonnees.equals("")) arrayDonnees += "(";
						arrayDonnees += cont;
					}
					arrayDonnees += ")";
					additionnelle = " AND " + TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " NOT IN " + arrayDonnees;
				}
				
				where = where + additionnelle;
			}else{//Operations chantier <-> Exutoire
				where = TypeContenantPrestationDao.Properties.ClefBenneChantiers.columnName + " = " + 0
						+ " AND " + TypeContenantPrestationDao.Properties.ClefTypeContenant.columnName + " != " + 0
						+ " AND " + TypeContenantPrestationDao.Properties.ClefOperationBenne.columnName + " = " + operation.getClefOperation();
			}
			Log.e("Ecobm", "getListTypeContenantPrestation - sqlWhere = "+where);
			Cursor cursor = ECOBMApplication.getInstance().getDb().query(typeContenantPrestationDao.getTablename(), typeContenantPrestationDao.getAllColumns(), where, null, null,
					null, orderBy);
			if (cursor != null && cursor.moveToFirst()) {
				do {				
					TypeContenantPrestation tccc = typeContenantPrestationDao.load(cursor.getLong(0));	
					Log.e("Ecobm", "tc = "+tccc.getClefBenneChantiers());
					list.add(tccc);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		return list;
	}
	
}
