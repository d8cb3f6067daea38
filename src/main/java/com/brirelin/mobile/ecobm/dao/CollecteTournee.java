/*
 * Plain entity for one row of ECOBM_COLLECTE_TOURNEE, which CollecteTourneeDao fills and reads. It
 * links three integer keys (round, current movement, container) with a flag that records whether
 * the row has reached the server. The DAO writes the flag as 1 or 0 and reads any non-zero value
 * back as true.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Container collected on a round, kept until the server has it.
 */
public class CollecteTournee {

    /**
     * Null until the row is inserted. A null id at insert lets SQLite assign the key, and the DAO
     * then stores the new row id here.
     */
    private Long id;
    private int clefTournee;
    private int clefMouvementCourant;
    private int clefBenneChantiers;
    private boolean isTransfertServeur;

    public CollecteTournee() {
    }

    public CollecteTournee(Long id) {
        this.id = id;
    }

    public CollecteTournee(Long id, int clefTournee, int clefMouvementCourant, int clefBenneChantiers, boolean isTransfertServeur) {
        this.id = id;
        this.clefTournee = clefTournee;
        this.clefMouvementCourant = clefMouvementCourant;
        this.clefBenneChantiers = clefBenneChantiers;
        this.isTransfertServeur = isTransfertServeur;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefTournee() {
        return clefTournee;
    }

    public void setClefTournee(int clefTournee) {
        this.clefTournee = clefTournee;
    }

    public int getClefMouvementCourant() {
        return clefMouvementCourant;
    }

    public void setClefMouvementCourant(int clefMouvementCourant) {
        this.clefMouvementCourant = clefMouvementCourant;
    }

    public int getClefBenneChantiers() {
        return clefBenneChantiers;
    }

    public void setClefBenneChantiers(int clefBenneChantiers) {
        this.clefBenneChantiers = clefBenneChantiers;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

}
