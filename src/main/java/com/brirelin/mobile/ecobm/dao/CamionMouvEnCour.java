/*
 * Plain holder linking clefCamion with clefMouv, clefBon and clefParking, plus an
 * isTransfertServeur flag and a nullable id, with no logic beyond getters and setters.
 */
package com.brirelin.mobile.ecobm.dao;

public class CamionMouvEnCour {

    /**
     * Boxed so null can mean no id assigned yet, while the four int keys default to 0.
     */
    private Long id;
    private int clefCamion;
    private int clefMouv;
    private int clefBon;
    private int clefParking;
    private boolean isTransfertServeur;

    /**
     * This constructor and the id-only one leave every key at 0 and the flag false until the
     * setters run.
     */
    public CamionMouvEnCour() {
    }

    public CamionMouvEnCour(Long id) {
        this.id = id;
    }

    /**
     * Arguments are stored as given, in the order id, the four keys and then the flag.
     */
    public CamionMouvEnCour(Long id, int clefCamion, int clefMouv, int clefBon, int clefParking, boolean isTransfertServeur) {
        this.id = id;
        this.clefCamion = clefCamion;
        this.clefMouv = clefMouv;
        this.clefBon = clefBon;
        this.clefParking = clefParking;
        this.isTransfertServeur = isTransfertServeur;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefCamion() {
        return clefCamion;
    }

    public void setClefCamion(int clefCamion) {
        this.clefCamion = clefCamion;
    }

    public int getClefMouv() {
        return clefMouv;
    }

    public void setClefMouv(int clefMouv) {
        this.clefMouv = clefMouv;
    }

    public int getClefBon() {
        return clefBon;
    }

    public void setClefBon(int clefBon) {
        this.clefBon = clefBon;
    }

    public int getClefParking() {
        return clefParking;
    }

    public void setClefParking(int clefParking) {
        this.clefParking = clefParking;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

}
