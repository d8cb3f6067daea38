/*
 * Holds one row of the ECOBM_ARTICLE table as mapped by ArticlePrestationDao: a nullable Long id
 * plus seven plain fields reached through getters and setters. The DAO builds instances with the
 * full constructor when reading a cursor, refills existing ones through the setters, and stores
 * the rowid from an insert with setId.
 */
package com.brirelin.mobile.ecobm.dao;

public class ArticlePrestation {

    /**
     * Stays null until the DAO assigns a rowid on insert; the DAO's hasKey tests exactly this.
     */
    private Long id;
    private int clefArticle;
    /**
     * The matching column is NOT NULL, so this must be set before the object is inserted.
     */
    private String libelleArticle;
    private int clefIconDecheterie;
    private String libelleIconDecheterie;
    private int clefChantier;
    /**
     * The DAO writes this as 1 or 0 and reads any nonzero value back as true.
     */
    private boolean isCompactable;
    private int clefOperationBenne;

    /**
     * Leaves id and both strings null, the ints 0 and isCompactable false.
     */
    public ArticlePrestation() {
    }

    public ArticlePrestation(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, which is how readEntity passes cursor values.
     */
    public ArticlePrestation(Long id, int clefArticle, String libelleArticle, int clefIconDecheterie, String libelleIconDecheterie, int clefChantier, boolean isCompactable, int clefOperationBenne) {
        this.id = id;
        this.clefArticle = clefArticle;
        this.libelleArticle = libelleArticle;
        this.clefIconDecheterie = clefIconDecheterie;
        this.libelleIconDecheterie = libelleIconDecheterie;
        this.clefChantier = clefChantier;
        this.isCompactable = isCompactable;
        this.clefOperationBenne = clefOperationBenne;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefArticle() {
        return clefArticle;
    }

    public void setClefArticle(int clefArticle) {
        this.clefArticle = clefArticle;
    }

    public String getLibelleArticle() {
        return libelleArticle;
    }

    public void setLibelleArticle(String libelleArticle) {
        this.libelleArticle = libelleArticle;
    }

    public int getClefIconDecheterie() {
        return clefIconDecheterie;
    }

    public void setClefIconDecheterie(int clefIconDecheterie) {
        this.clefIconDecheterie = clefIconDecheterie;
    }

    public String getLibelleIconDecheterie() {
        return libelleIconDecheterie;
    }

    public void setLibelleIconDecheterie(String libelleIconDecheterie) {
        this.libelleIconDecheterie = libelleIconDecheterie;
    }

    public int getClefChantier() {
        return clefChantier;
    }

    public void setClefChantier(int clefChantier) {
        this.clefChantier = clefChantier;
    }

    /**
     * Named getIsCompactable rather than isCompactable; the DAO calls it by this name.
     */
    public boolean getIsCompactable() {
        return isCompactable;
    }

    public void setIsCompactable(boolean isCompactable) {
        this.isCompactable = isCompactable;
    }

    public int getClefOperationBenne() {
        return clefOperationBenne;
    }

    public void setClefOperationBenne(int clefOperationBenne) {
        this.clefOperationBenne = clefOperationBenne;
    }

    /**
     * Shows only the label, so any display that relies on toString shows libelleArticle, or null
     * when it was never set.
     */
    @Override
    public String toString() {
        return this.libelleArticle;
    }
}
