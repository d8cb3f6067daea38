/*
 * Holds one record of twelve fields as a mutable bean, with no validation and no values derived
 * from other fields. Every field is a wrapper or object type, so each one is null until it is set,
 * either all at once through the full constructor or one at a time through the setters.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.Date;

/**
 * Nothing in this class ties the date, dateString and heure fields together. A caller that changes
 * one must update the others itself if they are meant to agree.
 */
public class TourVehicule {
    private Long id;
    private Integer clefChampsTourVehicule;
    private String libelleChampsTourVehicule;
    private Integer clefChauffeur;
    private Date date;
    private Boolean valeur;
    private String libelleComm;
    private String heure;
    private Boolean IsTransfertServeur;
    private String dateString;
    private String nomImage;
    private String base64;

    public TourVehicule() {
    }

    /**
     * Sets only the id and leaves the other eleven fields null.
     */
    public TourVehicule(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in the same order as the fields are declared. Swapping two arguments
     * of the same type, such as the two Integer keys, compiles silently.
     */
    public TourVehicule(Long id, Integer clefChampsTourVehicule, String libelleChampsTourVehicule, Integer clefChauffeur, Date date, Boolean valeur, String libelleComm, String heure, Boolean IsTransfertServeur, String dateString, String nomImage, String base64) {
        this.id = id;
        this.clefChampsTourVehicule = clefChampsTourVehicule;
        this.libelleChampsTourVehicule = libelleChampsTourVehicule;
        this.clefChauffeur = clefChauffeur;
        this.date = date;
        this.valeur = valeur;
        this.libelleComm = libelleComm;
        this.heure = heure;
        this.IsTransfertServeur = IsTransfertServeur;
        this.dateString = dateString;
        this.nomImage = nomImage;
        this.base64 = base64;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getClefChampsTourVehicule() {
        return clefChampsTourVehicule;
    }

    public void setClefChampsTourVehicule(Integer clefChampsTourVehicule) {
        this.clefChampsTourVehicule = clefChampsTourVehicule;
    }

    public String getLibelleChampsTourVehicule() {
        return libelleChampsTourVehicule;
    }

    public void setLibelleChampsTourVehicule(String libelleChampsTourVehicule) {
        this.libelleChampsTourVehicule = libelleChampsTourVehicule;
    }

    public Integer getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(Integer clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Boolean getValeur() {
        return valeur;
    }

    public void setValeur(Boolean valeur) {
        this.valeur = valeur;
    }

    public String getLibelleComm() {
        return libelleComm;
    }

    public void setLibelleComm(String libelleComm) {
        this.libelleComm = libelleComm;
    }

    public String getHeure() {
        return heure;
    }

    public void setHeure(String heure) {
        this.heure = heure;
    }

    /**
     * The getter and setter names follow the capitalised field IsTransfertServeur. The value can
     * be null as well as true or false.
     */
    public Boolean getIsTransfertServeur() {
        return IsTransfertServeur;
    }

    public void setIsTransfertServeur(Boolean IsTransfertServeur) {
        this.IsTransfertServeur = IsTransfertServeur;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getNomImage() {
        return nomImage;
    }

    public void setNomImage(String nomImage) {
        this.nomImage = nomImage;
    }

    /**
     * Returns the stored string exactly as it was set, with no encoding or decoding done here.
     */
    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
