/*
 * Holds one detail record as a mutable bean with no logic: every field has a plain getter and
 * setter. Besides an empty constructor and an id-only constructor, a full constructor copies all
 * thirty values in field declaration order. Fields typed as primitives (long, int, boolean) always
 * hold a value and default to 0 or false. The Long, Integer and Boolean fields, like the Strings,
 * can be null to mean no value.
 */
package com.brirelin.mobile.ecobm.dao;

public class DetailsMouvement {

    /**
     * Long rather than long, so a null id can mark a record that has no key yet.
     */
    private Long id;
    /**
     * Primitive, so an instance made with either short constructor reports clefBon as 0 until it
     * is set, with no way to tell unset from a real 0.
     */
    private long clefBon;
    private long clefBenneChantiers;
    /**
     * String fields are stored exactly as given; null and empty values are both accepted.
     */
    private String typeBenne;
    private boolean isUnitaire;
    private String infoBenneChantier;
    private String cubageBenne;
    private long clefBenne;
    private long clefBenneAPoser;
    private String codeBennes;
    private long clefTypeContenant;
    private String nomTypeContenant;
    private String codeBennesDeposer;
    private int qteContenant;
    private String numBenneDeposer;
    private String numBenneRetirer;
    private int operation;
    private String libelleOperation;
    private boolean isGroupeArticle;
    /**
     * Unlike the primitive long keys above, these Integer keys may be null.
     */
    private Integer clefCubageBenne;
    private Integer clefTypeBenne;
    private Integer clefTypeEtatBenneDeposee;
    private Integer clefTypeEtatBenneRetiree;
    private String unite;
    private boolean isCompactage;
    private Integer clefTournee;
    /**
     * These four Boolean flags may be null, and unboxing a null one into a boolean throws
     * NullPointerException.
     */
    private Boolean isFichePrestationParPage;
    private Boolean isNewBenne;
    private Boolean isOperationSurBenneEnPlace;
    private Boolean isOperationSupp;

    /**
     * Leaves every field at its default: null for objects and wrappers, 0 for numbers, false for
     * booleans.
     */
    public DetailsMouvement() {
    }

    /**
     * Sets only id; the primitive fields keep 0 or false, and every other field stays null.
     */
    public DetailsMouvement(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field declaration order. Several neighbouring parameters share a type
     * (clefBenne and clefBenneAPoser are both long), so swapped arguments still compile and
     * callers must match positions exactly.
     */
    public DetailsMouvement(Long id, long clefBon, long clefBenneChantiers, String typeBenne, boolean isUnitaire, String infoBenneChantier, String cubageBenne, long clefBenne, long clefBenneAPoser, String codeBennes, long clefTypeContenant, String nomTypeContenant, String codeBennesDeposer, int qteContenant, String numBenneDeposer, String numBenneRetirer, int operation, String libelleOperation, boolean isGroupeArticle, Integer clefCubageBenne, Integer clefTypeBenne, Integer clefTypeEtatBenneDeposee, Integer clefTypeEtatBenneRetiree, String unite, boolean isCompactage, Integer clefTournee, Boolean isFichePrestationParPage, Boolean isNewBenne, Boolean isOperationSurBenneEnPlace, Boolean isOperationSupp) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefBenneChantiers = clefBenneChantiers;
        this.typeBenne = typeBenne;
        this.isUnitaire = isUnitaire;
        this.infoBenneChantier = infoBenneChantier;
        this.cubageBenne = cubageBenne;
        this.clefBenne = clefBenne;
        this.clefBenneAPoser = clefBenneAPoser;
        this.codeBennes = codeBennes;
        this.clefTypeContenant = clefTypeContenant;
        this.nomTypeContenant = nomTypeContenant;
        this.codeBennesDeposer = codeBennesDeposer;
        this.qteContenant = qteContenant;
        this.numBenneDeposer = numBenneDeposer;
        this.numBenneRetirer = numBenneRetirer;
        this.operation = operation;
        this.libelleOperation = libelleOperation;
        this.isGroupeArticle = isGroupeArticle;
        this.clefCubageBenne = clefCubageBenne;
        this.clefTypeBenne = clefTypeBenne;
        this.clefTypeEtatBenneDeposee = clefTypeEtatBenneDeposee;
        this.clefTypeEtatBenneRetiree = clefTypeEtatBenneRetiree;
        this.unite = unite;
        this.isCompactage = isCompactage;
        this.clefTournee = clefTournee;
        this.isFichePrestationParPage = isFichePrestationParPage;
        this.isNewBenne = isNewBenne;
        this.isOperationSurBenneEnPlace = isOperationSurBenneEnPlace;
        this.isOperationSupp = isOperationSupp;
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

    public long getClefBenneChantiers() {
        return clefBenneChantiers;
    }

    public void setClefBenneChantiers(long clefBenneChantiers) {
        this.clefBenneChantiers = clefBenneChantiers;
    }

    public String getTypeBenne() {
        return typeBenne;
    }

    public void setTypeBenne(String typeBenne) {
        this.typeBenne = typeBenne;
    }

    /**
     * The boolean accessors use the getIsX and setIsX form, so this getter is getIsUnitaire rather
     * than isUnitaire.
     */
    public boolean getIsUnitaire() {
        return isUnitaire;
    }

    public void setIsUnitaire(boolean isUnitaire) {
        this.isUnitaire = isUnitaire;
    }

    public String getInfoBenneChantier() {
        return infoBenneChantier;
    }

    public void setInfoBenneChantier(String infoBenneChantier) {
        this.infoBenneChantier = infoBenneChantier;
    }

    public String getCubageBenne() {
        return cubageBenne;
    }

    public void setCubageBenne(String cubageBenne) {
        this.cubageBenne = cubageBenne;
    }

    public long getClefBenne() {
        return clefBenne;
    }

    public void setClefBenne(long clefBenne) {
        this.clefBenne = clefBenne;
    }

    public long getClefBenneAPoser() {
        return clefBenneAPoser;
    }

    public void setClefBenneAPoser(long clefBenneAPoser) {
        this.clefBenneAPoser = clefBenneAPoser;
    }

    public String getCodeBennes() {
        return codeBennes;
    }

    public void setCodeBennes(String codeBennes) {
        this.codeBennes = codeBennes;
    }

    public long getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(long clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public String getNomTypeContenant() {
        return nomTypeContenant;
    }

    public void setNomTypeContenant(String nomTypeContenant) {
        this.nomTypeContenant = nomTypeContenant;
    }

    public String getCodeBennesDeposer() {
        return codeBennesDeposer;
    }

    public void setCodeBennesDeposer(String codeBennesDeposer) {
        this.codeBennesDeposer = codeBennesDeposer;
    }

    /**
     * qteContenant is a plain int with no bounds check, so any value, including 0 or a negative
     * one, is stored as given.
     */
    public int getQteContenant() {
        return qteContenant;
    }

    public void setQteContenant(int qteContenant) {
        this.qteContenant = qteContenant;
    }

    public String getNumBenneDeposer() {
        return numBenneDeposer;
    }

    public void setNumBenneDeposer(String numBenneDeposer) {
        this.numBenneDeposer = numBenneDeposer;
    }

    public String getNumBenneRetirer() {
        return numBenneRetirer;
    }

    public void setNumBenneRetirer(String numBenneRetirer) {
        this.numBenneRetirer = numBenneRetirer;
    }

    /**
     * operation is an int code stored as given. Its text, libelleOperation, is held in a separate
     * field that this class never updates to match.
     */
    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getLibelleOperation() {
        return libelleOperation;
    }

    public void setLibelleOperation(String libelleOperation) {
        this.libelleOperation = libelleOperation;
    }

    public boolean getIsGroupeArticle() {
        return isGroupeArticle;
    }

    public void setIsGroupeArticle(boolean isGroupeArticle) {
        this.isGroupeArticle = isGroupeArticle;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * in that case.
     */
    public Integer getClefCubageBenne() {
        return clefCubageBenne;
    }

    public void setClefCubageBenne(Integer clefCubageBenne) {
        this.clefCubageBenne = clefCubageBenne;
    }

    public Integer getClefTypeBenne() {
        return clefTypeBenne;
    }

    public void setClefTypeBenne(Integer clefTypeBenne) {
        this.clefTypeBenne = clefTypeBenne;
    }

    public Integer getClefTypeEtatBenneDeposee() {
        return clefTypeEtatBenneDeposee;
    }

    public void setClefTypeEtatBenneDeposee(Integer clefTypeEtatBenneDeposee) {
        this.clefTypeEtatBenneDeposee = clefTypeEtatBenneDeposee;
    }

    public Integer getClefTypeEtatBenneRetiree() {
        return clefTypeEtatBenneRetiree;
    }

    public void setClefTypeEtatBenneRetiree(Integer clefTypeEtatBenneRetiree) {
        this.clefTypeEtatBenneRetiree = clefTypeEtatBenneRetiree;
    }

    public String getUnite() {
        return unite;
    }

    public void setUnite(String unite) {
        this.unite = unite;
    }

    public boolean getIsCompactage() {
        return isCompactage;
    }

    public void setIsCompactage(boolean isCompactage) {
        this.isCompactage = isCompactage;
    }

    public Integer getClefTournee() {
        return clefTournee;
    }

    public void setClefTournee(Integer clefTournee) {
        this.clefTournee = clefTournee;
    }

    /**
     * Returns the wrapper as stored, so a null flag reaches the caller as null rather than false.
     */
    public Boolean getIsFichePrestationParPage() {
        return isFichePrestationParPage;
    }

    public void setIsFichePrestationParPage(Boolean isFichePrestationParPage) {
        this.isFichePrestationParPage = isFichePrestationParPage;
    }

    public Boolean getIsNewBenne() {
        return isNewBenne;
    }

    public void setIsNewBenne(Boolean isNewBenne) {
        this.isNewBenne = isNewBenne;
    }

    public Boolean getIsOperationSurBenneEnPlace() {
        return isOperationSurBenneEnPlace;
    }

    public void setIsOperationSurBenneEnPlace(Boolean isOperationSurBenneEnPlace) {
        this.isOperationSurBenneEnPlace = isOperationSurBenneEnPlace;
    }

    public Boolean getIsOperationSupp() {
        return isOperationSupp;
    }

    public void setIsOperationSupp(Boolean isOperationSupp) {
        // Accepts null, which getIsOperationSupp then returns unchanged.
        this.isOperationSupp = isOperationSupp;
    }

}
