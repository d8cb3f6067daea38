/*
 * Mutable record of eleven values that PeseeTourneeDao maps one-to-one onto the columns of
 * ECOBM_PESEE_TOURNEE through plain getters and setters. The Long id stays null until the DAO
 * inserts the object and writes back the SQLite row id. The other fields are primitives or strings
 * and are not checked here, so any value, null strings included, is accepted until the DAO binds
 * it.
 */
package com.brirelin.mobile.ecobm.dao;

public class PeseeTournee {

    /**
     * Boxed so that null can mean "not yet stored": the DAO's hasKey tests this, and an insert
     * with a null id lets SQLite assign the row id.
     */
    private Long id;

    private int clefTournee;
    private int clefMouvCourant;
    private int clefBon;
    private double poidsNet;
    /**
     * numTicket, heurePesee and nomExutoire map to NOT NULL TEXT columns, so all three must be set
     * before the object is saved.
     */
    private String numTicket;
    private int totalKm;
    private String heurePesee;
    private boolean isTransfertServeur;
    private int clefExutoire;
    private String nomExutoire;

    /**
     * Leaves every primitive at zero or false and every string null.
     */
    public PeseeTournee() {
    }

    public PeseeTournee(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the order in which the DAO reads cursor columns, so reordering the
     * several int parameters would swap values without any compile error.
     */
    public PeseeTournee(Long id, int clefTournee, int clefMouvCourant,
                        int clefBon, double poidsNet, String numTicket, int totalKm,
                        String heurePesee, boolean isTransfertServeur, int clefExutoire,
                        String nomExutoire) {
        this.id = id;
        this.clefTournee = clefTournee;
        this.clefMouvCourant = clefMouvCourant;
        this.clefBon = clefBon;
        this.poidsNet = poidsNet;
        this.numTicket = numTicket;
        this.totalKm = totalKm;
        this.heurePesee = heurePesee;
        this.isTransfertServeur = isTransfertServeur;
        this.clefExutoire = clefExutoire;
        this.nomExutoire = nomExutoire;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefTournee() {
        return this.clefTournee;
    }

    public void setClefTournee(int clefTournee) {
        this.clefTournee = clefTournee;
    }

    public int getClefMouvCourant() {
        return this.clefMouvCourant;
    }

    public void setClefMouvCourant(int clefMouvCourant) {
        this.clefMouvCourant = clefMouvCourant;
    }

    public int getClefBon() {
        return this.clefBon;
    }

    public void setClefBon(int clefBon) {
        this.clefBon = clefBon;
    }

    public double getPoidsNet() {
        return this.poidsNet;
    }

    public void setPoidsNet(double poidsNet) {
        this.poidsNet = poidsNet;
    }

    public String getNumTicket() {
        return this.numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    public int getTotalKm() {
        return this.totalKm;
    }

    public void setTotalKm(int totalKm) {
        this.totalKm = totalKm;
    }

    public String getHeurePesee() {
        return this.heurePesee;
    }

    public void setHeurePesee(String heurePesee) {
        this.heurePesee = heurePesee;
    }

    /**
     * The DAO binds through this exact name and refills through the matching setter, storing true
     * as 1 and false as 0.
     */
    public boolean getIsTransfertServeur() {
        return this.isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public int getClefExutoire() {
        return this.clefExutoire;
    }

    public void setClefExutoire(int clefExutoire) {
        this.clefExutoire = clefExutoire;
    }

    public String getNomExutoire() {
        return this.nomExutoire;
    }

    public void setNomExutoire(String nomExutoire) {
        this.nomExutoire = nomExutoire;
    }
}
