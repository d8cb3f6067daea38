/*
 * Holds one line of values for a form attached to a voucher: the voucher key, form article key and
 * field type key, a label, three string value fields, a boolean value, and a flag for transfer to
 * the server. The id is a nullable Long and the other keys are primitive longs. Objects are built
 * empty, with only an id, or with every field in the order of the full constructor.
 */
package com.brirelin.mobile.ecobm.dao;

public class BonFicheArticle {

    /**
     * Null until an id is assigned; the keys below default to 0.
     */
    private Long id;
    private long clefBon;
    private long clefFicheArticle;
    private long clefTypeChamp;
    private String libelle;
    /**
     * The value is kept as text even though the field name suggests a number, so callers must
     * parse it themselves.
     */
    private String valeurDouble;
    private String valeurVarchar;
    private String valeur;
    private boolean isTransfertServeur;
    private boolean valeurBool;

    /**
     * Leaves every string null, every key at 0 and both booleans false.
     */
    public BonFicheArticle() {
    }

    public BonFicheArticle(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and several share a type (three longs, four Strings, two booleans),
     * so a call that swaps two of them still compiles and only gives wrong data.
     */
    public BonFicheArticle(Long id, long clefBon, long clefFicheArticle, long clefTypeChamp, String libelle, String valeurDouble, String valeurVarchar, String valeur, boolean isTransfertServeur, boolean valeurBool) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefFicheArticle = clefFicheArticle;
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

    public long getClefFicheArticle() {
        return clefFicheArticle;
    }

    public void setClefFicheArticle(long clefFicheArticle) {
        this.clefFicheArticle = clefFicheArticle;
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
     * The getter is named getIsTransfertServeur rather than isTransfertServeur, and so is its
     * setter; callers use these names.
     */
    public boolean getIsTransfertServeur() {
        return this.isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public boolean getValeurBool() {
        return this.valeurBool;
    }

    public void setValeurBool(boolean valeurBool) {
        this.valeurBool = valeurBool;
    }
}
