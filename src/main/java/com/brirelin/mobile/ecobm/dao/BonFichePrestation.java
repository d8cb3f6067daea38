/*
 * Plain data holder for one row of ECOBM_BON_FICHE_PRESTATION, filled and read by
 * BonFichePrestationDao, with no logic beyond getters and setters. Its full constructor takes the
 * columns in the same order the DAO reads them from a cursor, so adding a field means changing
 * both.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Entity mapped to table "ECOBM_BON_FICHE_PRESTATION".
 */
public class BonFichePrestation {

    /**
     * Boxed so null can mean no row id yet; the DAO binds it only when non-null and sets it after
     * insert.
     */
    private Long id;
    private long clefBon;
    private long clefFichePrestation;
    private long clefTypeChamp;
    private String libelle;
    /**
     * Kept as a String to match its TEXT column; nothing here parses it.
     */
    private String valeurDouble;
    private String valeurVarchar;
    private String valeur;
    /**
     * The boolean fields map to INTEGER columns holding 1 or 0.
     */
    private boolean isTransfertServeur;
    private boolean valeurBool;

    /**
     * Leaves every String field null while the table declares those columns NOT NULL, so they must
     * be set before the entity is inserted.
     */
    public BonFichePrestation() {
    }

    public BonFichePrestation(Long id) {
        this.id = id;
    }

    /**
     * Parameter order equals the column ordinals 0 to 9 used by BonFichePrestationDao.readEntity.
     */
    public BonFichePrestation(Long id, long clefBon, long clefFichePrestation, long clefTypeChamp, String libelle, String valeurDouble, String valeurVarchar, String valeur, boolean isTransfertServeur, boolean valeurBool) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefFichePrestation = clefFichePrestation;
        this.clefTypeChamp = clefTypeChamp;
        this.libelle = libelle;
        this.valeurDouble = valeurDouble;
        this.valeurVarchar = valeurVarchar;
        this.valeur = valeur;
        this.isTransfertServeur = isTransfertServeur;
        this.valeurBool = valeurBool;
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

    public long getClefFichePrestation() {
        return clefFichePrestation;
    }

    public void setClefFichePrestation(long clefFichePrestation) {
        this.clefFichePrestation = clefFichePrestation;
    }

    public long getClefTypeChamp() {
        return clefTypeChamp;
    }

    public void setClefTypeChamp(long clefTypeChamp) {
        this.clefTypeChamp = clefTypeChamp;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getValeurDouble() {
        return valeurDouble;
    }

    public void setValeurDouble(String valeurDouble) {
        this.valeurDouble = valeurDouble;
    }

    public String getValeurVarchar() {
        return valeurVarchar;
    }

    public void setValeurVarchar(String valeurVarchar) {
        this.valeurVarchar = valeurVarchar;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }

    /**
     * Uses the get prefix rather than is, and the DAO calls it under this name.
     */
    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public boolean getValeurBool() {
        return valeurBool;
    }

    public void setValeurBool(boolean valeurBool) {
        this.valeurBool = valeurBool;
    }

}
