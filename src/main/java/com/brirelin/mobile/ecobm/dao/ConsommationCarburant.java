/*
 * Plain entity for one row of ECOBM_CONSOMMATION_CARBURANT, which ConsommationCarburantDao fills
 * and reads. It holds a lorry key, three decimal amounts, a date and a time as text, and the
 * server-transfer flag. Nothing here checks or converts values: the DAO stores the doubles as REAL
 * and the strings as TEXT unchanged.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Fuel fill-up of a lorry, kept until the server has it.
 */
public class ConsommationCarburant {

    /**
     * Null before insert, which lets SQLite choose the key. The DAO then sets it to the new row
     * id.
     */
    private Long id;
    private int clefCamion;
    private double distance;
    private double quantite;
    private double montant;
    /**
     * date and heure go into NOT NULL columns through bindString, which rejects null, so both must
     * be set before the entity is inserted.
     */
    private String date;
    private String heure;
    private boolean isTransfertServeur;

    public ConsommationCarburant() {
    }

    public ConsommationCarburant(Long id) {
        this.id = id;
    }

    public ConsommationCarburant(Long id, int clefCamion, double distance, double quantite, double montant, String date, String heure, boolean isTransfertServeur) {
        this.id = id;
        this.clefCamion = clefCamion;
        this.distance = distance;
        this.quantite = quantite;
        this.montant = montant;
        this.date = date;
        this.heure = heure;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getQuantite() {
        return quantite;
    }

    public void setQuantite(double quantite) {
        this.quantite = quantite;
    }

    public double getMontant() {
        return montant;
    }

    public void setMontant(double montant) {
        this.montant = montant;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

}
