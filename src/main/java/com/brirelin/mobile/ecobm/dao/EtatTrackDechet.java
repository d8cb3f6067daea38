/*
 * Holds one ECOBM_ETAT_TRACK_DECHET row in memory; EtatTrackDechetDao reads and writes it. id
 * stays null until an insert, when the DAO stores SQLite's row id in it. Under the two shorter
 * constructors the three long keys are 0 and etat is null, and etat must be set before saving
 * because its column is NOT NULL.
 */
package com.brirelin.mobile.ecobm.dao;

public class EtatTrackDechet {

    private Long id;
    private long clefBon;
    private long clefArticle;
    private long clefTypeContenant;
    private String etat;

    public EtatTrackDechet() {
    }

    public EtatTrackDechet(Long id) {
        this.id = id;
    }

    public EtatTrackDechet(Long id, long clefBon, long clefArticle, long clefTypeContenant, String etat) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefArticle = clefArticle;
        this.clefTypeContenant = clefTypeContenant;
        this.etat = etat;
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

    public long getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(long clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public String getEtat() {
        return etat;
    }

    public void setEtat(String etat) {
        this.etat = etat;
    }

}
