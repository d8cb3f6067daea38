/*
 * Holds one MouvementCourant record as plain fields, each with its own getter and setter, and
 * orders instances by their dateFinTmsp timestamp. Instances are created empty, with only the id,
 * or through the all-fields constructor, and are then read or changed one field at a time. No
 * method computes one field from another, and no setter checks the value it receives. The only
 * behaviour beyond storage is compareTo, which sorts ascending by dateFinTmsp. Sorting a list of
 * these objects therefore puts the smallest end timestamp first.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.Date;

public class MouvementCourant implements Comparable<MouvementCourant> {

	/**
	 * Declared as the wrapper Long, so it can be null. Both the no-arg constructor and the
	 * all-fields constructor can leave it null, and only the one-argument constructor is built
	 * around setting it.
	 */
	private Long id;
	/**
	 * Primitive long, so it is 0 until set, unlike id, which starts as null.
	 */
	private long clefMouvCourant;
	/**
	 * java.util.Date is mutable, and this field keeps whatever reference it is given. Any later
	 * change made to that Date object elsewhere is seen here too.
	 */
	private java.util.Date dateMouv;
	private String numTournee;
	/**
	 * Both hour fields are plain Strings. No format is parsed or checked in this class, so any
	 * text, including null or an empty string, is kept as given.
	 */
	private String heureMouv;
	private String heureMouvCourant;
	private long clefChauffeur;
	private long clefClient;
	private String nomClient;
	/**
	 * The is* fields declared as primitive boolean start as false and can never be null. The
	 * Boolean wrappers further down start as null instead.
	 */
	private boolean isClientTrackDechet;
	private long clefBon;
	private String numBon;
	private boolean isEnCours;
	private int clefTypeOperation;
	private long positionPlanning;
	private boolean isCollecteSelective;
	private boolean isGroupeBenne;
	private long clefCamion;
	/**
	 * Long wrapper, unlike the primitive clefCamion above. Null and 0 are therefore two distinct
	 * states for this key, while clefCamion cannot tell "unset" from 0.
	 */
	private Long clefCamionRemorque;
	private long clefExutoire;
	private String nomExutoire;
	private String adresse1Exutoire;
	private String adresse2Exutoire;
	private String adresse3Exutoire;
	private String cpExutoire;
	private String villeExutoire;
	/**
	 * These three fields are wrappers and start as null. Reading them into int or boolean
	 * variables without a null check throws NullPointerException.
	 */
	private Integer positionRemorque;
	private Integer clefBonRemorque;
	private Boolean isBordureBottomDisable;
	private String infoMouvCourant;
	private String infoSuppCourant;
	private String infoFactCourant;
	private String infoChantiers;
	private String chantiersAdresse1;
	private String chantiersAdresse2;
	private String chantiersAdresse3;
	private String chantiersCP;
	private String chantiersVille;
	private String chantiersTel;
	private String numChantier;
	private String numChantier2;
	private String responsableChantier;
	private String signePar;
	private boolean isPrestationTerminee;
	private boolean isTransfertServeur;
	private long clefMotifPause;
	private long clefNCListe;
	private String typePont;
	private String nomFichierBsdd;
	private Boolean isBsddExist;
	private long clefBenneChantiers;
	private String mailBSDDClient;
	private String mailBSDDChantier;
	private String typeDoc;
	private long clefSiteBon;
	private String nomSiteBon;
	private String adresse1SiteBon;
	private String adresse2SiteBon;
	private String adresse3SiteBon;
	private String cpSiteBon;
	private String villeSiteBon;
	private String paysSiteBon;
	/**
	 * Both timestamps are primitive long and default to 0. dateFinTmsp is the only value compareTo
	 * reads.
	 */
	private long dateDebutTmsp;
	/**
	 * A record that never receives an end timestamp keeps 0 here. For example, with values 0 and
	 * 1700 it sorts before every record with a positive value.
	 */
	private long dateFinTmsp;
	private int clefParking;
	private String numParking;
	private int clefDernierChauffeur;
	private String matriculeNomPrenomDernierChauffeur;
	private String telDernierChauffeur;
	private Boolean isImportant;
	private Integer clefChantier;
	private String moisAnnee;
	private Boolean isPrestation;
	private Boolean isPrestationTransfertServer;
	private String libelleNC;
	private int clefParkingMobile;
	private String chantiersComplementAdresse1;
	private String chantiersComplementAdresse2;
	/**
	 * Coordinates are doubles that default to 0.0. No range is enforced, so any double, including
	 * NaN, is stored as given.
	 */
	private double coordonneX;
	private double coordonneY;
	private String numParcCamion;
	private String immatriculationCamion;
	private int clefPeriode;
	private String codeTrackDechet;
	private boolean isCodeTrackDechetSend;
	private boolean isTauxRemplissageModifier;
	private int qteUnitaire;
	private int clefZoneChantier;
	private Boolean isCompactageRealisation;
	private Integer clefTournee;
	private Integer clefTourneeParent;
	private Integer positionTournee;
	private Boolean isTourneeDemarrer;
	/**
	 * Double wrapper, so an amount can be absent (null), which is distinct from an amount of 0.0.
	 */
	private Double montantFact;
	private Integer nombrePhotoEtSignature;//nombre de photos présentes dans le conteneur
	private String listClefBenneCompactage;// listes des clefBenneCompactageTiers
	private Boolean isNumBenneEditionBloque;
	private Boolean isTransfertNumBenneEditionBloque;
	private Boolean isBonCompactage; // le bon de mouvement est-il un compactage ?
	private String numBenneDepMouv;// numéro de benne de dépose du mouvement
	private String numBenneRetMouv;// numéro de benne de récupération du mouvement
	/**
	 * Declared Ret before Dep, and the all-fields constructor takes them in this same order. Both
	 * are int, so the compiler cannot detect if a caller swaps them.
	 */
	private int clefNumBenneRetMouv;
	private int clefNumBenneDepMouv;


	/**
	 * Leaves every object field null, every numeric primitive at 0 or 0.0, and every boolean at
	 * false. The caller fills in the fields through the setters.
	 */
	public MouvementCourant(){

	}

	/**
	 * Sets only id; every other field keeps its default exactly as with the no-arg constructor.
	 */
	public MouvementCourant(Long id){
		this.id = id;
	}

	/**
	 * Arguments are positional and follow the field declaration order one to one. Many neighbours
	 * share a type, such as heureMouv and heureMouvCourant (String), dateDebutTmsp and dateFinTmsp
	 * (long), coordonneX and coordonneY (double), and the two final int keys. Swapping any of
	 * these pairs still compiles. For example, swapping the two timestamps changes the result of
	 * compareTo.
	 */
	public MouvementCourant(Long id, long clefMouvCourant, Date dateMouv, String numTournee, String heureMouv,
			String heureMouvCourant, long clefChauffeur, long clefClient, String nomClient,
			boolean isClientTrackDechet, long clefBon, String numBon, boolean isEnCours, int clefTypeOperation,
			long positionPlanning, boolean isCollecteSelective, boolean isGroupeBenne, long clefCamion,
			Long clefCamionRemorque, long clefExutoire, String nomExutoire, String adresse1Exutoire,
			String adresse2Exutoire, String adresse3Exutoire, String cpExutoire, String villeExutoire,
			Integer positionRemorque, Integer clefBonRemorque, Boolean isBordureBottomDisable, String infoMouvCourant,
			String infoSuppCourant, String infoFactCourant, String infoChantiers, String chantiersAdresse1,
			String chantiersAdresse2, String chantiersAdresse3, String chantiersCP, String chantiersVille,
			String chantiersTel, String numChantier, String numChantier2, String responsableChantier, String signePar,
			boolean isPrestationTerminee, boolean isTransfertServeur, long clefMotifPause, long clefNCListe,
			String typePont, String nomFichierBsdd, Boolean isBsddExist, long clefBenneChantiers, String mailBSDDClient,
			String mailBSDDChantier, String typeDoc, long clefSiteBon, String nomSiteBon, String adresse1SiteBon,
			String adresse2SiteBon, String adresse3SiteBon, String cpSiteBon, String villeSiteBon, String paysSiteBon,
			long dateDebutTmsp, long dateFinTmsp, int clefParking, String numParking, int clefDernierChauffeur,
			String matriculeNomPrenomDernierChauffeur, String telDernierChauffeur, Boolean isImportant,
			Integer clefChantier, String moisAnnee, Boolean isPrestation, Boolean isPrestationTransfertServer,
			String libelleNC, int clefParkingMobile, String chantiersComplementAdresse1,
			String chantiersComplementAdresse2, double coordonneX, double coordonneY, String numParcCamion,
			String immatriculationCamion, int clefPeriode, String codeTrackDechet, boolean isCodeTrackDechetSend,
			boolean isTauxRemplissageModifier, int qteUnitaire, int clefZoneChantier, Boolean isCompactageRealisation,
			Integer clefTournee, Integer clefTourneeParent, Integer positionTournee, Boolean isTourneeDemarrer,
			Double montantFact, Integer nombrePhotoEtSignature, String listClefBenneCompactage,
			Boolean isNumBenneEditionBloque, Boolean isTransfertNumBenneEditionBloque, Boolean isBonCompactage,
			String numBenneDepMouv, String numBenneRetMouv, int clefNumBenneRetMouv, int clefNumBenneDepMouv) {
		// Calls Object's constructor explicitly; Java would insert this same call implicitly.
		super();
		this.id = id;
		this.clefMouvCourant = clefMouvCourant;
		// The Date reference is stored as passed, so the caller and this object share one
		// instance.
		this.dateMouv = dateMouv;
		this.numTournee = numTournee;
		this.heureMouv = heureMouv;
		this.heureMouvCourant = heureMouvCourant;
		this.clefChauffeur = clefChauffeur;
		this.clefClient = clefClient;
		this.nomClient = nomClient;
		this.isClientTrackDechet = isClientTrackDechet;
		this.clefBon = clefBon;
		this.numBon = numBon;
		this.isEnCours = isEnCours;
		this.clefTypeOperation = clefTypeOperation;
		this.positionPlanning = positionPlanning;
		this.isCollecteSelective = isCollecteSelective;
		this.isGroupeBenne = isGroupeBenne;
		this.clefCamion = clefCamion;
		// May receive null, since the parameter is a Long. A long primitive argument passed here
		// is autoboxed.
		this.clefCamionRemorque = clefCamionRemorque;
		this.clefExutoire = clefExutoire;
		this.nomExutoire = nomExutoire;
		this.adresse1Exutoire = adresse1Exutoire;
		this.adresse2Exutoire = adresse2Exutoire;
		this.adresse3Exutoire = adresse3Exutoire;
		this.cpExutoire = cpExutoire;
		this.villeExutoire = villeExutoire;
		this.positionRemorque = positionRemorque;
		this.clefBonRemorque = clefBonRemorque;
		this.isBordureBottomDisable = isBordureBottomDisable;
		this.infoMouvCourant = infoMouvCourant;
		this.infoSuppCourant = infoSuppCourant;
		this.infoFactCourant = infoFactCourant;
		this.infoChantiers = infoChantiers;
		this.chantiersAdresse1 = chantiersAdresse1;
		this.chantiersAdresse2 = chantiersAdresse2;
		this.chantiersAdresse3 = chantiersAdresse3;
		this.chantiersCP = chantiersCP;
		this.chantiersVille = chantiersVille;
		this.chantiersTel = chantiersTel;
		this.numChantier = numChantier;
		this.numChantier2 = numChantier2;
		this.responsableChantier = responsableChantier;
		this.signePar = signePar;
		this.isPrestationTerminee = isPrestationTerminee;
		this.isTransfertServeur = isTransfertServeur;
		this.clefMotifPause = clefMotifPause;
		this.clefNCListe = clefNCListe;
		this.typePont = typePont;
		this.nomFichierBsdd = nomFichierBsdd;
		this.isBsddExist = isBsddExist;
		this.clefBenneChantiers = clefBenneChantiers;
		this.mailBSDDClient = mailBSDDClient;
		this.mailBSDDChantier = mailBSDDChantier;
		this.typeDoc = typeDoc;
		this.clefSiteBon = clefSiteBon;
		this.nomSiteBon = nomSiteBon;
		this.adresse1SiteBon = adresse1SiteBon;
		this.adresse2SiteBon = adresse2SiteBon;
		this.adresse3SiteBon = adresse3SiteBon;
		this.cpSiteBon = cpSiteBon;
		this.villeSiteBon = villeSiteBon;
		this.paysSiteBon = paysSiteBon;
		this.dateDebutTmsp = dateDebutTmsp;
		// This value becomes the sort key used by compareTo.
		this.dateFinTmsp = dateFinTmsp;
		this.clefParking = clefParking;
		this.numParking = numParking;
		this.clefDernierChauffeur = clefDernierChauffeur;
		this.matriculeNomPrenomDernierChauffeur = matriculeNomPrenomDernierChauffeur;
		this.telDernierChauffeur = telDernierChauffeur;
		this.isImportant = isImportant;
		this.clefChantier = clefChantier;
		this.moisAnnee = moisAnnee;
		this.isPrestation = isPrestation;
		this.isPrestationTransfertServer = isPrestationTransfertServer;
		this.libelleNC = libelleNC;
		this.clefParkingMobile = clefParkingMobile;
		this.chantiersComplementAdresse1 = chantiersComplementAdresse1;
		this.chantiersComplementAdresse2 = chantiersComplementAdresse2;
		this.coordonneX = coordonneX;
		this.coordonneY = coordonneY;
		this.numParcCamion = numParcCamion;
		this.immatriculationCamion = immatriculationCamion;
		this.clefPeriode = clefPeriode;
		this.codeTrackDechet = codeTrackDechet;
		this.isCodeTrackDechetSend = isCodeTrackDechetSend;
		this.isTauxRemplissageModifier = isTauxRemplissageModifier;
		this.qteUnitaire = qteUnitaire;
		this.clefZoneChantier = clefZoneChantier;
		this.isCompactageRealisation = isCompactageRealisation;
		this.clefTournee = clefTournee;
		this.clefTourneeParent = clefTourneeParent;
		this.positionTournee = positionTournee;
		this.isTourneeDemarrer = isTourneeDemarrer;
		this.montantFact = montantFact;
		this.nombrePhotoEtSignature = nombrePhotoEtSignature;
		this.listClefBenneCompactage = listClefBenneCompactage;
		this.isNumBenneEditionBloque = isNumBenneEditionBloque;
		this.isTransfertNumBenneEditionBloque = isTransfertNumBenneEditionBloque;
		this.isBonCompactage = isBonCompactage;
		this.numBenneDepMouv = numBenneDepMouv;
		this.numBenneRetMouv = numBenneRetMouv;
		this.clefNumBenneRetMouv = clefNumBenneRetMouv;
		this.clefNumBenneDepMouv = clefNumBenneDepMouv;
	}


	/**
	 * Returns null for objects built with the no-arg constructor until setId is called.
	 */
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public long getClefMouvCourant() {
		return this.clefMouvCourant;
	}

	public void setClefMouvCourant(long clefMouvCourant) {
		this.clefMouvCourant = clefMouvCourant;
	}


	/**
	 * Returns the stored Date instance itself, so mutating the result changes this object's date.
	 */
	public Date getDateMouv() {
		return this.dateMouv;
	}

	/**
	 * Stores the reference without copying it. Null is accepted.
	 */
	public void setDateMouv(Date dateMouv) {
		this.dateMouv = dateMouv;
	}


	public String getNumTournee() {
		return this.numTournee;
	}

	public void setNumTournee(String numTournee) {
		this.numTournee = numTournee;
	}


	public String getHeureMouv() {
		return this.heureMouv;
	}

	public void setHeureMouv(String heureMouv) {
		this.heureMouv = heureMouv;
	}


	public String getHeureMouvCourant() {
		return this.heureMouvCourant;
	}

	public void setHeureMouvCourant(String heureMouvCourant) {
		this.heureMouvCourant = heureMouvCourant;
	}


	public long getClefChauffeur() {
		return this.clefChauffeur;
	}

	public void setClefChauffeur(long clefChauffeur) {
		this.clefChauffeur = clefChauffeur;
	}


	public long getClefClient() {
		return this.clefClient;
	}

	public void setClefClient(long clefClient) {
		this.clefClient = clefClient;
	}


	public String getNomClient() {
		return this.nomClient;
	}

	public void setNomClient(String nomClient) {
		this.nomClient = nomClient;
	}


	/**
	 * Boolean accessors here use the "get" prefix even for primitive booleans, and each returns
	 * false until set to true.
	 */
	public boolean getIsClientTrackDechet() {
		return this.isClientTrackDechet;
	}

	public void setIsClientTrackDechet(boolean isClientTrackDechet) {
		this.isClientTrackDechet = isClientTrackDechet;
	}


	/**
	 * Returns 0 until set. The class gives 0 no special meaning; it is simply the default of a
	 * long.
	 */
	public long getClefBon() {
		return this.clefBon;
	}

	public void setClefBon(long clefBon) {
		this.clefBon = clefBon;
	}


	public String getNumBon() {
		return this.numBon;
	}

	public void setNumBon(String numBon) {
		this.numBon = numBon;
	}


	public boolean getIsEnCours() {
		return this.isEnCours;
	}

	public void setIsEnCours(boolean isEnCours) {
		this.isEnCours = isEnCours;
	}


	public int getClefTypeOperation() {
		return this.clefTypeOperation;
	}

	public void setClefTypeOperation(int clefTypeOperation) {
		this.clefTypeOperation = clefTypeOperation;
	}


	/**
	 * positionPlanning is a plain long with no ordering role inside this class. compareTo ignores
	 * it.
	 */
	public long getPositionPlanning() {
		return this.positionPlanning;
	}

	public void setPositionPlanning(long positionPlanning) {
		this.positionPlanning = positionPlanning;
	}


	public boolean getIsCollecteSelective() {
		return this.isCollecteSelective;
	}

	public void setIsCollecteSelective(boolean isCollecteSelective) {
		this.isCollecteSelective = isCollecteSelective;
	}


	public boolean getIsGroupeBenne() {
		return this.isGroupeBenne;
	}

	public void setIsGroupeBenne(boolean isGroupeBenne) {
		this.isGroupeBenne = isGroupeBenne;
	}


	public long getClefCamion() {
		return this.clefCamion;
	}

	public void setClefCamion(long clefCamion) {
		this.clefCamion = clefCamion;
	}


	/**
	 * May return null. Assigning the result to a long variable unboxes it and throws
	 * NullPointerException on null.
	 */
	public Long getClefCamionRemorque() {
		return this.clefCamionRemorque;
	}

	/**
	 * Accepts null, which restores the "no value" state that a primitive field could not
	 * represent.
	 */
	public void setClefCamionRemorque(Long clefCamionRemorque) {
		this.clefCamionRemorque = clefCamionRemorque;
	}


	public long getClefExutoire() {
		return this.clefExutoire;
	}

	public void setClefExutoire(long clefExutoire) {
		this.clefExutoire = clefExutoire;
	}


	public String getNomExutoire() {
		return this.nomExutoire;
	}

	public void setNomExutoire(String nomExutoire) {
		this.nomExutoire = nomExutoire;
	}


	public String getAdresse1Exutoire() {
		return this.adresse1Exutoire;
	}

	public void setAdresse1Exutoire(String adresse1Exutoire) {
		this.adresse1Exutoire = adresse1Exutoire;
	}


	public String getAdresse2Exutoire() {
		return this.adresse2Exutoire;
	}

	public void setAdresse2Exutoire(String adresse2Exutoire) {
		this.adresse2Exutoire = adresse2Exutoire;
	}


	public String getAdresse3Exutoire() {
		return this.adresse3Exutoire;
	}

	public void setAdresse3Exutoire(String adresse3Exutoire) {
		this.adresse3Exutoire = adresse3Exutoire;
	}


	public String getCpExutoire() {
		return this.cpExutoire;
	}

	public void setCpExutoire(String cpExutoire) {
		this.cpExutoire = cpExutoire;
	}


	public String getVilleExutoire() {
		return this.villeExutoire;
	}

	public void setVilleExutoire(String villeExutoire) {
		this.villeExutoire = villeExutoire;
	}


	public Integer getPositionRemorque() {
		return this.positionRemorque;
	}

	public void setPositionRemorque(Integer positionRemorque) {
		this.positionRemorque = positionRemorque;
	}


	/**
	 * clefBonRemorque is an Integer, while clefBon is a long. A long key must be narrowed to int
	 * before it can be passed here.
	 */
	public Integer getClefBonRemorque() {
		return this.clefBonRemorque;
	}

	public void setClefBonRemorque(Integer clefBonRemorque) {
		this.clefBonRemorque = clefBonRemorque;
	}


	/**
	 * Returns null unless set. Boolean.TRUE.equals(getIsBordureBottomDisable()) treats null as
	 * false without unboxing.
	 */
	public Boolean getIsBordureBottomDisable() {
		return this.isBordureBottomDisable;
	}

	public void setIsBordureBottomDisable(Boolean isBordureBottomDisable) {
		this.isBordureBottomDisable = isBordureBottomDisable;
	}


	public String getInfoMouvCourant() {
		return this.infoMouvCourant;
	}

	public void setInfoMouvCourant(String infoMouvCourant) {
		this.infoMouvCourant = infoMouvCourant;
	}


	public String getInfoSuppCourant() {
		return this.infoSuppCourant;
	}

	public void setInfoSuppCourant(String infoSuppCourant) {
		this.infoSuppCourant = infoSuppCourant;
	}


	public String getInfoFactCourant() {
		return this.infoFactCourant;
	}

	public void setInfoFactCourant(String infoFactCourant) {
		this.infoFactCourant = infoFactCourant;
	}


	public String getInfoChantiers() {
		return this.infoChantiers;
	}

	public void setInfoChantiers(String infoChantiers) {
		this.infoChantiers = infoChantiers;
	}


	public String getChantiersAdresse1() {
		return this.chantiersAdresse1;
	}

	public void setChantiersAdresse1(String chantiersAdresse1) {
		this.chantiersAdresse1 = chantiersAdresse1;
	}


	public String getChantiersAdresse2() {
		return this.chantiersAdresse2;
	}

	public void setChantiersAdresse2(String chantiersAdresse2) {
		this.chantiersAdresse2 = chantiersAdresse2;
	}


	public String getChantiersAdresse3() {
		return this.chantiersAdresse3;
	}

	public void setChantiersAdresse3(String chantiersAdresse3) {
		this.chantiersAdresse3 = chantiersAdresse3;
	}


	public String getChantiersCP() {
		return this.chantiersCP;
	}

	public void setChantiersCP(String chantiersCP) {
		this.chantiersCP = chantiersCP;
	}


	public String getChantiersVille() {
		return this.chantiersVille;
	}

	public void setChantiersVille(String chantiersVille) {
		this.chantiersVille = chantiersVille;
	}


	public String getChantiersTel() {
		return this.chantiersTel;
	}

	public void setChantiersTel(String chantiersTel) {
		this.chantiersTel = chantiersTel;
	}


	public String getNumChantier() {
		return this.numChantier;
	}

	public void setNumChantier(String numChantier) {
		this.numChantier = numChantier;
	}


	public String getNumChantier2() {
		return this.numChantier2;
	}

	public void setNumChantier2(String numChantier2) {
		this.numChantier2 = numChantier2;
	}


	public String getResponsableChantier() {
		return this.responsableChantier;
	}

	public void setResponsableChantier(String responsableChantier) {
		this.responsableChantier = responsableChantier;
	}


	public String getSignePar() {
		return this.signePar;
	}

	public void setSignePar(String signePar) {
		this.signePar = signePar;
	}


	public boolean getIsPrestationTerminee() {
		return this.isPrestationTerminee;
	}

	public void setIsPrestationTerminee(boolean isPrestationTerminee) {
		this.isPrestationTerminee = isPrestationTerminee;
	}


	public boolean getIsTransfertServeur() {
		return this.isTransfertServeur;
	}

	public void setIsTransfertServeur(boolean isTransfertServeur) {
		this.isTransfertServeur = isTransfertServeur;
	}


	public long getClefMotifPause() {
		return this.clefMotifPause;
	}

	public void setClefMotifPause(long clefMotifPause) {
		this.clefMotifPause = clefMotifPause;
	}


	public long getClefNCListe() {
		return this.clefNCListe;
	}

	public void setClefNCListe(long clefNCListe) {
		this.clefNCListe = clefNCListe;
	}


	public String getTypePont() {
		return this.typePont;
	}

	public void setTypePont(String typePont) {
		this.typePont = typePont;
	}


	public String getNomFichierBsdd() {
		return this.nomFichierBsdd;
	}

	public void setNomFichierBsdd(String nomFichierBsdd) {
		this.nomFichierBsdd = nomFichierBsdd;
	}


	/**
	 * Returns null until set. A null here and Boolean.FALSE are two different stored states.
	 */
	public Boolean getIsBsddExist() {
		return this.isBsddExist;
	}

	public void setIsBsddExist(Boolean isBsddExist) {
		this.isBsddExist = isBsddExist;
	}


	public long getClefBenneChantiers() {
		return this.clefBenneChantiers;
	}

	public void setClefBenneChantiers(long clefBenneChantiers) {
		this.clefBenneChantiers = clefBenneChantiers;
	}


	public String getMailBSDDClient() {
		return this.mailBSDDClient;
	}

	public void setMailBSDDClient(String mailBSDDClient) {
		this.mailBSDDClient = mailBSDDClient;
	}


	public String getMailBSDDChantier() {
		return this.mailBSDDChantier;
	}

	public void setMailBSDDChantier(String mailBSDDChantier) {
		this.mailBSDDChantier = mailBSDDChantier;
	}


	public String getTypeDoc() {
		return this.typeDoc;
	}

	public void setTypeDoc(String typeDoc) {
		this.typeDoc = typeDoc;
	}


	public long getClefSiteBon() {
		return this.clefSiteBon;
	}

	public void setClefSiteBon(long clefSiteBon) {
		this.clefSiteBon = clefSiteBon;
	}


	public String getNomSiteBon() {
		return this.nomSiteBon;
	}

	public void setNomSiteBon(String nomSiteBon) {
		this.nomSiteBon = nomSiteBon;
	}


	public String getAdresse1SiteBon() {
		return this.adresse1SiteBon;
	}

	public void setAdresse1SiteBon(String adresse1SiteBon) {
		this.adresse1SiteBon = adresse1SiteBon;
	}


	public String getAdresse2SiteBon() {
		return this.adresse2SiteBon;
	}

	public void setAdresse2SiteBon(String adresse2SiteBon) {
		this.adresse2SiteBon = adresse2SiteBon;
	}


	public String getAdresse3SiteBon() {
		return this.adresse3SiteBon;
	}

	public void setAdresse3SiteBon(String adresse3SiteBon) {
		this.adresse3SiteBon = adresse3SiteBon;
	}


	public String getCpSiteBon() {
		return this.cpSiteBon;
	}

	public void setCpSiteBon(String cpSiteBon) {
		this.cpSiteBon = cpSiteBon;
	}


	public String getVilleSiteBon() {
		return this.villeSiteBon;
	}

	public void setVilleSiteBon(String villeSiteBon) {
		this.villeSiteBon = villeSiteBon;
	}


	public String getPaysSiteBon() {
		return this.paysSiteBon;
	}

	public void setPaysSiteBon(String paysSiteBon) {
		this.paysSiteBon = paysSiteBon;
	}


	/**
	 * Returns 0 until set. Unlike the end timestamp, this value plays no part in ordering.
	 */
	public long getDateDebutTmsp() {
		return this.dateDebutTmsp;
	}

	public void setDateDebutTmsp(long dateDebutTmsp) {
		this.dateDebutTmsp = dateDebutTmsp;
	}


	/**
	 * compareTo calls this getter on the other instance, so both sides of a comparison go through
	 * the same field.
	 */
	public long getDateFinTmsp() {
		return this.dateFinTmsp;
	}

	/**
	 * Changing this value on an object already held in a sorted list or TreeSet does not reorder
	 * the collection. The object must be removed and reinserted to take its new place.
	 */
	public void setDateFinTmsp(long dateFinTmsp) {
		this.dateFinTmsp = dateFinTmsp;
	}


	public int getClefParking() {
		return this.clefParking;
	}

	public void setClefParking(int clefParking) {
		this.clefParking = clefParking;
	}


	public String getNumParking() {
		return this.numParking;
	}

	public void setNumParking(String numParking) {
		this.numParking = numParking;
	}


	public int getClefDernierChauffeur() {
		return this.clefDernierChauffeur;
	}

	public void setClefDernierChauffeur(int clefDernierChauffeur) {
		this.clefDernierChauffeur = clefDernierChauffeur;
	}


	public String getMatriculeNomPrenomDernierChauffeur() {
		return this.matriculeNomPrenomDernierChauffeur;
	}

	public void setMatriculeNomPrenomDernierChauffeur(String matriculeNomPrenomDernierChauffeur) {
		this.matriculeNomPrenomDernierChauffeur = matriculeNomPrenomDernierChauffeur;
	}


	public String getTelDernierChauffeur() {
		return this.telDernierChauffeur;
	}

	public void setTelDernierChauffeur(String telDernierChauffeur) {
		this.telDernierChauffeur = telDernierChauffeur;
	}


	/**
	 * Returns null unless set. Unboxing into a boolean throws NullPointerException on null.
	 */
	public Boolean getIsImportant() {
		return this.isImportant;
	}

	public void setIsImportant(Boolean isImportant) {
		this.isImportant = isImportant;
	}


	/**
	 * clefChantier is an Integer and may be null, unlike the int key clefZoneChantier.
	 */
	public Integer getClefChantier() {
		return this.clefChantier;
	}

	public void setClefChantier(Integer clefChantier) {
		this.clefChantier = clefChantier;
	}


	public String getMoisAnnee() {
		return this.moisAnnee;
	}

	public void setMoisAnnee(String moisAnnee) {
		this.moisAnnee = moisAnnee;
	}


	public Boolean getIsPrestation() {
		return this.isPrestation;
	}

	public void setIsPrestation(Boolean isPrestation) {
		this.isPrestation = isPrestation;
	}


	public Boolean getIsPrestationTransfertServer() {
		return this.isPrestationTransfertServer;
	}

	public void setIsPrestationTransfertServer(Boolean isPrestationTransfertServer) {
		this.isPrestationTransfertServer = isPrestationTransfertServer;
	}


	public String getLibelleNC() {
		return this.libelleNC;
	}

	public void setLibelleNC(String libelleNC) {
		this.libelleNC = libelleNC;
	}


	public int getClefParkingMobile() {
		return this.clefParkingMobile;
	}

	public void setClefParkingMobile(int clefParkingMobile) {
		this.clefParkingMobile = clefParkingMobile;
	}


	public String getChantiersComplementAdresse1() {
		return this.chantiersComplementAdresse1;
	}

	public void setChantiersComplementAdresse1(String chantiersComplementAdresse1) {
		this.chantiersComplementAdresse1= chantiersComplementAdresse1;
	}


	public String getChantiersComplementAdresse2() {
		return this.chantiersComplementAdresse2;
	}

	public void setChantiersComplementAdresse2(String chantiersComplementAdresse2) {
		this.chantiersComplementAdresse2 = chantiersComplementAdresse2;
	}


	/**
	 * Returns 0.0 until set, and that default is indistinguishable from a real coordinate of 0.0.
	 */
	public double getCoordonneX() {
		return this.coordonneX;
	}

	public void setCoordonneX(double coordonneX) {
		this.coordonneX = coordonneX;
	}


	public double getCoordonneY() {
		return this.coordonneY;
	}

	public void setCoordonneY(double coordonneY) {
		this.coordonneY = coordonneY;
	}


	public String getNumParcCamion() {
		return this.numParcCamion;
	}

	public void setNumParcCamion(String numParcCamion) {
		this.numParcCamion = numParcCamion;
	}


	public String getImmatriculationCamion() {
		return this.immatriculationCamion;
	}

	public void setImmatriculationCamion(String immatriculationCamion) {
		this.immatriculationCamion = immatriculationCamion;
	}


	public int getClefPeriode() {
		return this.clefPeriode;
	}

	public void setClefPeriode(int clefPeriode) {
		this.clefPeriode = clefPeriode;
	}


	public String getCodeTrackDechet() {
		return this.codeTrackDechet;
	}

	public void setCodeTrackDechet(String codeTrackDechet) {
		this.codeTrackDechet = codeTrackDechet;
	}


	public boolean getIsCodeTrackDechetSend() {
		return this.isCodeTrackDechetSend;
	}

	public void setIsCodeTrackDechetSend(boolean isCodeTrackDechetSend) {
		this.isCodeTrackDechetSend = isCodeTrackDechetSend;
	}


	public boolean getIsTauxRemplissageModifier() {
		return this.isTauxRemplissageModifier;
	}

	public void setIsTauxRemplissageModifier(boolean isTauxRemplissageModifier) {
		this.isTauxRemplissageModifier = isTauxRemplissageModifier;
	}


	/**
	 * Returns 0 until set. Negative values are accepted because the setter performs no range
	 * check.
	 */
	public int getQteUnitaire() {
		return this.qteUnitaire;
	}

	public void setQteUnitaire(int qteUnitaire) {
		this.qteUnitaire = qteUnitaire;
	}


	public int getClefZoneChantier() {
		return this.clefZoneChantier;
	}

	public void setClefZoneChantier(int clefZoneChantier) {
		this.clefZoneChantier = clefZoneChantier;
	}


	public Boolean getIsCompactageRealisation() {
		return this.isCompactageRealisation;
	}

	public void setIsCompactageRealisation(Boolean isCompactageRealisation) {
		this.isCompactageRealisation = isCompactageRealisation;
	}


	/**
	 * The three tournee fields are Integer and are null until set. Compare them with equals or a
	 * null-aware check, because == on Integer compares references outside the small cached range.
	 */
	public Integer getClefTournee() {
		return this.clefTournee;
	}

	public void setClefTournee(Integer clefTournee) {
		this.clefTournee = clefTournee;
	}


	public Integer getClefTourneeParent() {
		return this.clefTourneeParent;
	}

	public void setClefTourneeParent(Integer clefTourneeParent) {
		this.clefTourneeParent = clefTourneeParent;
	}


	public Integer getPositionTournee() {
		return this.positionTournee;
	}

	public void setPositionTournee(Integer positionTournee) {
		this.positionTournee = positionTournee;
	}


	public Boolean getIsTourneeDemarrer() {
		return this.isTourneeDemarrer;
	}

	public void setIsTourneeDemarrer(Boolean isTourneeDemarrer) {
		this.isTourneeDemarrer = isTourneeDemarrer;
	}


	/**
	 * May return null. Arithmetic on the result unboxes it and fails on null.
	 */
	public Double getMontantFact() {
		return this.montantFact;
	}

	public void setMontantFact(Double montantFact) {
		this.montantFact = montantFact;
	}


	/**
	 * Returns null unless set, so a caller that needs a count should treat null separately from 0.
	 */
	public Integer getNombrePhotoEtSignature() {
		return this.nombrePhotoEtSignature;
	}

	public void setNombrePhotoEtSignature(Integer nombrePhotoEtSignature) {
		this.nombrePhotoEtSignature = nombrePhotoEtSignature;
	}


	/**
	 * The whole list is kept as a single String. Nothing in this class splits or validates it.
	 */
	public String getListClefBenneCompactage() {
		return this.listClefBenneCompactage;
	}

	public void setListClefBenneCompactage(String listClefBenneCompactage) {
		this.listClefBenneCompactage = listClefBenneCompactage;
	}


	/**
	 * Returns null until set, like the other Boolean flags in this class.
	 */
	public Boolean getIsNumBenneEditionBloque() {
		return this.isNumBenneEditionBloque;
	}

	public void setIsNumBenneEditionBloque(Boolean isNumBenneEditionBloque) {
		this.isNumBenneEditionBloque = isNumBenneEditionBloque;
	}


	public Boolean getIsTransfertNumBenneEditionBloque() {
		return this.isTransfertNumBenneEditionBloque;
	}

	public void setIsTransfertNumBenneEditionBloque(Boolean isTransfertNumBenneEditionBloque) {
		this.isTransfertNumBenneEditionBloque = isTransfertNumBenneEditionBloque;
	}


	/**
	 * Returns null unless set. Only Boolean.TRUE means the flag was explicitly raised.
	 */
	public Boolean getIsBonCompactage() {
		return this.isBonCompactage;
	}

	public void setIsBonCompactage(Boolean isBonCompactage) {
		this.isBonCompactage = isBonCompactage;
	}


	/**
	 * Returns null until set. No link is kept between this text and clefNumBenneDepMouv, so each
	 * must be updated on its own.
	 */
	public String getNumBenneDepMouv() {
		return this.numBenneDepMouv;
	}

	public void setNumBenneDepMouv(String numBenneDepMouv) {
		this.numBenneDepMouv = numBenneDepMouv;
	}


	/**
	 * Returns null until set. No link is kept between this text and clefNumBenneRetMouv, so each
	 * must be updated on its own.
	 */
	public String getNumBenneRetMouv() {
		return this.numBenneRetMouv;
	}

	public void setNumBenneRetMouv(String numBenneRetMouv) {
		this.numBenneRetMouv = numBenneRetMouv;
	}


	/**
	 * Returns 0 until set, and the int default cannot be told apart from a real key of 0.
	 */
	public int getClefNumBenneRetMouv() {
		return this.clefNumBenneRetMouv;
	}

	public void setClefNumBenneRetMouv(int clefNumBenneRetMouv) {
		this.clefNumBenneRetMouv = clefNumBenneRetMouv;
	}


	public int getClefNumBenneDepMouv() {
		return this.clefNumBenneDepMouv;
	}

	public void setClefNumBenneDepMouv(int clefNumBenneDepMouv) {
		this.clefNumBenneDepMouv = clefNumBenneDepMouv;
	}

	/**
	 * Orders records ascending by dateFinTmsp only, and every other field is ignored. Two records
	 * with the same end timestamp compare as 0. A TreeSet or TreeMap therefore keeps only one of
	 * them, and a stable sort keeps their original order. Passing null throws NullPointerException
	 * when getDateFinTmsp is called on it.
	 */
	@Override
	public int compareTo(MouvementCourant mouvementCourant) {
		// Long.compare returns the sign directly instead of subtracting, which avoids long
		// overflow on extreme values. For example, 1000 against 2000 gives a negative result, so
		// the record ending at 1000 sorts first.
		return Long.compare(dateFinTmsp, mouvementCourant.getDateFinTmsp());
	}
}
