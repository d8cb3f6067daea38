/*
 * Plain holder for an id, two keys, a double litrage, two int km readings and a flag, with a
 * getter and setter per field and no logic or checks of its own.
 */
package com.brirelin.mobile.ecobm.dao;

public class InfoSupp {

    /**
     * Boxed so it can be null; the no-argument and default states leave it null.
     */
    private Long id;
    private long clefChauffeur;
    private long clefCamion;
    private double litrage;
    /**
     * Nothing here relates kmDebut to kmFin, so any pair of int values is accepted.
     */
    private int kmDebut;
    private int kmFin;
    private boolean isTransfertServeur;

    public InfoSupp() {
    }

    public InfoSupp(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in one call and takes each argument as given.
     */
    public InfoSupp(Long id, long clefChauffeur, long clefCamion, double litrage, int kmDebut, int kmFin, boolean isTransfertServeur) {
        this.id = id;
        this.clefChauffeur = clefChauffeur;
        this.clefCamion = clefCamion;
        this.litrage = litrage;
        this.kmDebut = kmDebut;
        this.kmFin = kmFin;
        this.isTransfertServeur = isTransfertServeur;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(long clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public long getClefCamion() {
        return clefCamion;
    }

    public void setClefCamion(long clefCamion) {
        this.clefCamion = clefCamion;
    }

    public double getLitrage() {
        return litrage;
    }

    public void setLitrage(double litrage) {
        this.litrage = litrage;
    }

    public int getKmDebut() {
        return kmDebut;
    }

    public void setKmDebut(int kmDebut) {
        this.kmDebut = kmDebut;
    }

    public int getKmFin() {
        return kmFin;
    }

    public void setKmFin(int kmFin) {
        this.kmFin = kmFin;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

}
