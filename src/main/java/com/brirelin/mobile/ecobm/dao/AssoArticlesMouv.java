/*
 * Plain data holder with twenty-seven private fields, each with a getter and a setter that store
 * and return the value unchanged, with no validation or derived values. Three constructors are
 * offered: an empty one, one that sets only id, and one that takes every field in declaration
 * order. Fields whose names start with clef are primitive long except clefTournee, which is an
 * Integer, so id and clefTournee are the only numeric fields that can be null.
 */
package com.brirelin.mobile.ecobm.dao;

public class AssoArticlesMouv {
    /**
     * Boxed Long, so it can be null; it is null after the no-argument constructor.
     */
    private Long id;
    /**
     * Primitive long, so it cannot be null and defaults to 0 when not given.
     */
    private long clefBon;
    private long clefArticle;
    private String codeArticle;
    private String libelleArticle;
    /**
     * A double, so values are binary floating point and sums can carry small rounding errors, e.g.
     * 0.1 + 0.2 is not exactly 0.3.
     */
    private double tarifArticle;
    private String libelleUnite;
    private long clefBenneChantier;
    private long clefTypeCont;
    /**
     * Held as a double, while qtePrevisionnelle below is a String; this class does no conversion
     * between the two.
     */
    private double qteArticle;
    /**
     * Stored as text exactly as given, with no parsing or format check.
     */
    private String qtePrevisionnelle;
    /**
     * Boolean flags default to false when the empty or id-only constructor is used.
     */
    private boolean isTransfertQteToServeur;
    private boolean isTransfertExutoireToServeur;
    private long clefMouvCourant;
    /**
     * Any int is accepted; neither the constructor nor the setter limits the range.
     */
    private int positionPourcentage;
    private long clefExutoire;
    private String nomExutoire;
    /**
     * The three address lines, postal field and town are independent strings; each may be null and
     * none is combined here.
     */
    private String adresse1Exutoire;
    private String adresse2Exutoire;
    private String adresse3Exutoire;
    private String cpExutoire;
    private String villeExutoire;
    private boolean isDIS;
    /**
     * Integer rather than int, so it may be null; unboxing a null value into an int elsewhere
     * would throw NullPointerException.
     */
    private Integer clefTournee;
    private boolean isFicheArticleParPage;
    private boolean isNewArtBenne;
    private String numBSDDTrackdechets;

    /**
     * Leaves numbers at 0 or 0.0, booleans false, and id, clefTournee and every String null.
     */
    public AssoArticlesMouv() {
    }

    /**
     * Sets only id; every other field keeps the defaults listed for the empty constructor.
     */
    public AssoArticlesMouv(Long id) {
        this.id = id;
    }

    /**
     * Arguments are taken in field declaration order; several neighbouring ones share a type
     * (long, String, boolean), so swapping two of them still compiles and stores values in the
     * wrong fields.
     */
    public AssoArticlesMouv(Long id, long clefBon, long clefArticle, String codeArticle, String libelleArticle, double tarifArticle, String libelleUnite, long clefBenneChantier, long clefTypeCont, double qteArticle, String qtePrevisionnelle, boolean isTransfertQteToServeur, boolean isTransfertExutoireToServeur, long clefMouvCourant, int positionPourcentage, long clefExutoire, String nomExutoire, String adresse1Exutoire, String adresse2Exutoire, String adresse3Exutoire, String cpExutoire, String villeExutoire, boolean isDIS, Integer clefTournee, boolean isFicheArticleParPage, boolean isNewArtBenne, String numBSDDTrackdechets) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefArticle = clefArticle;
        this.codeArticle = codeArticle;
        this.libelleArticle = libelleArticle;
        this.tarifArticle = tarifArticle;
        this.libelleUnite = libelleUnite;
        this.clefBenneChantier = clefBenneChantier;
        this.clefTypeCont = clefTypeCont;
        this.qteArticle = qteArticle;
        this.qtePrevisionnelle = qtePrevisionnelle;
        this.isTransfertQteToServeur = isTransfertQteToServeur;
        this.isTransfertExutoireToServeur = isTransfertExutoireToServeur;
        this.clefMouvCourant = clefMouvCourant;
        this.positionPourcentage = positionPourcentage;
        this.clefExutoire = clefExutoire;
        this.nomExutoire = nomExutoire;
        this.adresse1Exutoire = adresse1Exutoire;
        this.adresse2Exutoire = adresse2Exutoire;
        this.adresse3Exutoire = adresse3Exutoire;
        this.cpExutoire = cpExutoire;
        this.villeExutoire = villeExutoire;
        this.isDIS = isDIS;
        this.clefTournee = clefTournee;
        this.isFicheArticleParPage = isFicheArticleParPage;
        this.isNewArtBenne = isNewArtBenne;
        this.numBSDDTrackdechets = numBSDDTrackdechets;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

    public long getClefArticle() {
        return clefArticle;
    }

    public void setClefArticle(long clefArticle) {
        this.clefArticle = clefArticle;
    }

    public String getCodeArticle() {
        return codeArticle;
    }

    public void setCodeArticle(String codeArticle) {
        this.codeArticle = codeArticle;
    }

    public String getLibelleArticle() {
        return libelleArticle;
    }

    public void setLibelleArticle(String libelleArticle) {
        this.libelleArticle = libelleArticle;
    }

    public double getTarifArticle() {
        return tarifArticle;
    }

    public void setTarifArticle(double tarifArticle) {
        this.tarifArticle = tarifArticle;
    }

    public String getLibelleUnite() {
        return libelleUnite;
    }

    public void setLibelleUnite(String libelleUnite) {
        this.libelleUnite = libelleUnite;
    }

    public long getClefBenneChantier() {
        return clefBenneChantier;
    }

    public void setClefBenneChantier(long clefBenneChantier) {
        this.clefBenneChantier = clefBenneChantier;
    }

    public long getClefTypeCont() {
        return clefTypeCont;
    }

    public void setClefTypeCont(long clefTypeCont) {
        this.clefTypeCont = clefTypeCont;
    }

    public double getQteArticle() {
        return qteArticle;
    }

    public void setQteArticle(double qteArticle) {
        this.qteArticle = qteArticle;
    }

    public String getQtePrevisionnelle() {
        return qtePrevisionnelle;
    }

    public void setQtePrevisionnelle(String qtePrevisionnelle) {
        this.qtePrevisionnelle = qtePrevisionnelle;
    }

    /**
     * Boolean accessors use the getIs and setIs prefixes, not isX, for every flag in this class.
     */
    public boolean getIsTransfertQteToServeur() {
        return isTransfertQteToServeur;
    }

    public void setIsTransfertQteToServeur(boolean isTransfertQteToServeur) {
        this.isTransfertQteToServeur = isTransfertQteToServeur;
    }

    public boolean getIsTransfertExutoireToServeur() {
        return isTransfertExutoireToServeur;
    }

    public void setIsTransfertExutoireToServeur(boolean isTransfertExutoireToServeur) {
        this.isTransfertExutoireToServeur = isTransfertExutoireToServeur;
    }

    public long getClefMouvCourant() {
        return clefMouvCourant;
    }

    public void setClefMouvCourant(long clefMouvCourant) {
        this.clefMouvCourant = clefMouvCourant;
    }

    public int getPositionPourcentage() {
        return positionPourcentage;
    }

    public void setPositionPourcentage(int positionPourcentage) {
        this.positionPourcentage = positionPourcentage;
    }

    public long getClefExutoire() {
        return clefExutoire;
    }

    public void setClefExutoire(long clefExutoire) {
        this.clefExutoire = clefExutoire;
    }

    public String getNomExutoire() {
        return nomExutoire;
    }

    public void setNomExutoire(String nomExutoire) {
        this.nomExutoire = nomExutoire;
    }

    public String getAdresse1Exutoire() {
        return adresse1Exutoire;
    }

    public void setAdresse1Exutoire(String adresse1Exutoire) {
        this.adresse1Exutoire = adresse1Exutoire;
    }

    public String getAdresse2Exutoire() {
        return adresse2Exutoire;
    }

    public void setAdresse2Exutoire(String adresse2Exutoire) {
        this.adresse2Exutoire = adresse2Exutoire;
    }

    public String getAdresse3Exutoire() {
        return adresse3Exutoire;
    }

    public void setAdresse3Exutoire(String adresse3Exutoire) {
        this.adresse3Exutoire = adresse3Exutoire;
    }

    public String getCpExutoire() {
        return cpExutoire;
    }

    public void setCpExutoire(String cpExutoire) {
        this.cpExutoire = cpExutoire;
    }

    public String getVilleExutoire() {
        return villeExutoire;
    }

    public void setVilleExutoire(String villeExutoire) {
        this.villeExutoire = villeExutoire;
    }

    public boolean getIsDIS() {
        return isDIS;
    }

    public void setIsDIS(boolean isDIS) {
        this.isDIS = isDIS;
    }

    /**
     * May return null, since the field is an Integer that nothing here initialises.
     */
    public Integer getClefTournee() {
        return this.clefTournee;
    }

    /**
     * Accepts null and stores it as given.
     */
    public void setClefTournee(Integer clefTournee) {
        this.clefTournee = clefTournee;
    }

    public boolean getIsFicheArticleParPage() {
        return this.isFicheArticleParPage;
    }

    public void setIsFicheArticleParPage(boolean isFicheArticleParPage) {
        this.isFicheArticleParPage = isFicheArticleParPage;
    }

    public boolean getIsNewArtBenne() {
        return isNewArtBenne;
    }

    public void setIsNewArtBenne(boolean isNewArtBenne) {
        this.isNewArtBenne = isNewArtBenne;
    }

    public String getNumBSDDTrackdechets() {
        return this.numBSDDTrackdechets;
    }

    /**
     * Stored as given, with no format check.
     */
    public void setNumBSDDTrackdechets(String numBSDDTrackdechets) {
        this.numBSDDTrackdechets = numBSDDTrackdechets;
    }

}
