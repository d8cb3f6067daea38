/*
 * Holds one ECOBM_FICHE_PRESTATION row in memory: an id, a container-type key and its label, and
 * the key of the bon it belongs to. FichePrestationDao builds it through the full constructor,
 * refreshes it through the setters and writes the row id back with setId after an insert.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Prestation form of a bon for one container type; the twin of FicheArticle.
 */
public class FichePrestation {

    /**
     * Null until the row is inserted or the caller sets it, and FichePrestationDao leaves the _id
     * parameter unbound while it is null.
     */
    private Long id;
    private long clefTypeContenant;
    private String libelleTypeContenant;
    private long clefBon;

    public FichePrestation() {
    }

    public FichePrestation(Long id) {
        this.id = id;
    }

    public FichePrestation(Long id, long clefTypeContenant, String libelleTypeContenant, long clefBon) {
        this.id = id;
        this.clefTypeContenant = clefTypeContenant;
        this.libelleTypeContenant = libelleTypeContenant;
        this.clefBon = clefBon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(long clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public String getLibelleTypeContenant() {
        return libelleTypeContenant;
    }

    public void setLibelleTypeContenant(String libelleTypeContenant) {
        this.libelleTypeContenant = libelleTypeContenant;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

}
