/*
 * Plain data holder for one row of the ECOBM_TOURNEE table, read and written by
 * TourneePrestationDao through its getters, setters and four-argument constructor. A null id marks
 * an object not yet inserted; the DAO sets it from the new row id after an insert. toString hands
 * back the description unchanged.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Round a new prestation can join. Shown in spinners through toString.
 */
public class TourneePrestation {

    /**
     * Null until the row is inserted; TourneePrestationDao.hasKey tests exactly this.
     */
    private Long id;
    private long clefTournee;
    private long clefMouvementCourant;
    /**
     * Stored in a NOT NULL TEXT column, so it must be set before the entity is inserted or
     * updated.
     */
    private String description;

    public TourneePrestation() {
    }

    public TourneePrestation(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the cursor columns 0 to 3 that TourneePrestationDao.readEntity reads.
     */
    public TourneePrestation(Long id, long clefTournee, long clefMouvementCourant, String description) {
        this.id = id;
        this.clefTournee = clefTournee;
        this.clefMouvementCourant = clefMouvementCourant;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefTournee() {
        return clefTournee;
    }

    public void setClefTournee(long clefTournee) {
        this.clefTournee = clefTournee;
    }

    public long getClefMouvementCourant() {
        return clefMouvementCourant;
    }

    public void setClefMouvementCourant(long clefMouvementCourant) {
        this.clefMouvementCourant = clefMouvementCourant;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

}
