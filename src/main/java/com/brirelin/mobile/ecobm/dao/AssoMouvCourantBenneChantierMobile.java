/*
 * Holds one record in memory as plain fields, each with a getter and a setter, and does no
 * checking or conversion of its own. There are three constructors: one with no arguments, one that
 * sets only id and leaves every other field at its Java default (null, 0, 0.0 or false), and one
 * that sets all thirteen fields in declaration order.
 */
package com.brirelin.mobile.ecobm.dao;

public class AssoMouvCourantBenneChantierMobile{

    /**
     * Boxed, so unlike the primitive keys below it can hold null, which is what the no-argument
     * constructor leaves in it.
     */
    private Long id;
    private String numBenneDeposeeMobile;
    private String numBenneRetireeMobile;
    private long clefBenneChantiers;
    private boolean isTransfertServeur;
    private double qteContenantMobile;
    private long clefMouvCourant;
    private long clefBon;
    /**
     * Integer rather than int, so both this field and clefTypeEtatBenneRetiree may be null, while
     * clefTournee below is a primitive long that defaults to 0.
     */
    private Integer clefTypeEtatBenneDeposee;
    private Integer clefTypeEtatBenneRetiree;
    private long clefTournee;
    private boolean isNumeroBenneEditionBloque;
    private boolean isCodeExist;

    public AssoMouvCourantBenneChantierMobile() {
    }

    public AssoMouvCourantBenneChantierMobile(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field declaration order. Several long keys and booleans are of the same
     * type, so arguments swapped by mistake still compile and are silently stored in the wrong
     * fields.
     */
    public AssoMouvCourantBenneChantierMobile(Long id, String numBenneDeposeeMobile, String numBenneRetireeMobile, long clefBenneChantiers, boolean isTransfertServeur, double qteContenantMobile, long clefMouvCourant, long clefBon, Integer clefTypeEtatBenneDeposee, Integer clefTypeEtatBenneRetiree, long clefTournee, boolean isNumeroBenneEditionBloque, boolean isCodeExist) {
        this.id = id;
        this.numBenneDeposeeMobile = numBenneDeposeeMobile;
        this.numBenneRetireeMobile = numBenneRetireeMobile;
        this.clefBenneChantiers = clefBenneChantiers;
        this.isTransfertServeur = isTransfertServeur;
        this.qteContenantMobile = qteContenantMobile;
        this.clefMouvCourant = clefMouvCourant;
        this.clefBon = clefBon;
        this.clefTypeEtatBenneDeposee = clefTypeEtatBenneDeposee;
        this.clefTypeEtatBenneRetiree = clefTypeEtatBenneRetiree;
        this.clefTournee = clefTournee;
        this.isNumeroBenneEditionBloque = isNumeroBenneEditionBloque;
        this.isCodeExist = isCodeExist;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumBenneDeposeeMobile() {
        return numBenneDeposeeMobile;
    }

    public void setNumBenneDeposeeMobile(String numBenneDeposeeMobile) {
        this.numBenneDeposeeMobile = numBenneDeposeeMobile;
    }

    public String getNumBenneRetireeMobile() {
        return numBenneRetireeMobile;
    }

    public void setNumBenneRetireeMobile(String numBenneRetireeMobile) {
        this.numBenneRetireeMobile = numBenneRetireeMobile;
    }

    public long getClefBenneChantiers() {
        return clefBenneChantiers;
    }

    public void setClefBenneChantiers(long clefBenneChantiers) {
        this.clefBenneChantiers = clefBenneChantiers;
    }

    /**
     * Boolean accessors use the getIs/setIs naming pattern rather than isX, so callers must use
     * these exact names.
     */
    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public double getQteContenantMobile() {
        return qteContenantMobile;
    }

    public void setQteContenantMobile(double qteContenantMobile) {
        this.qteContenantMobile = qteContenantMobile;
    }

    public long getClefMouvCourant() {
        return clefMouvCourant;
    }

    public void setClefMouvCourant(long clefMouvCourant) {
        this.clefMouvCourant = clefMouvCourant;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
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

    /**
     * Because clefTournee is a primitive long, it can never be null and reads 0 until it is set.
     */
    public long getClefTournee() {
        return clefTournee;
    }

    public void setClefTournee(long clefTournee) {
        this.clefTournee = clefTournee;
    }

    public boolean getIsNumeroBenneEditionBloque() {
        return isNumeroBenneEditionBloque;
    }

    public void setIsNumeroBenneEditionBloque(boolean isNumeroBenneEditionBloque) {
        this.isNumeroBenneEditionBloque = isNumeroBenneEditionBloque;
    }

    public boolean getIsCodeExist() {
        return isCodeExist;
    }

    public void setIsCodeExist(boolean isCodeExist) {
        this.isCodeExist = isCodeExist;
    }

}
