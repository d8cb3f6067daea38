/*
 * Holds one ECOBM_INFOS_MOUVEMENT row as a plain bean: the bon's key and number, a
 * current-movement key, an image name, a date and a time kept as text, two coordinates as doubles
 * and a sent-to-server flag. InfosMouvementDao builds it through the full constructor, refreshes
 * it through the setters and writes the row id back with setId after an insert.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Date, time and position of a photo or signature of a bon, kept until the image is sent.
 */
public class InfosMouvement {

    /**
     * Null until the row is inserted, when the DAO sets it to the rowid SQLite assigned.
     */
    private Long id;
    private long clefBon;
    private long clefMouvCourant;
    private String numBon;
    private String nameImage;
    /**
     * Kept as text in whatever form the caller supplies, and nothing here parses or checks it. The
     * column is NOT NULL, so it must be set before saving.
     */
    private String dateHorodatage;
    private String heureHorodatage;
    /**
     * The accessors are getXHorodatage and setXHorodatage, with a capital X, and those are the
     * names the DAO calls.
     */
    private double xHorodatage;
    private double yHorodatage;
    /**
     * The DAO stores it as 1 or 0 and reads any nonzero value back as true.
     */
    private boolean isTransfertServeur;

    public InfosMouvement() {
    }

    public InfosMouvement(Long id) {
        this.id = id;
    }

    public InfosMouvement(Long id, long clefBon, long clefMouvCourant, String numBon, String nameImage, String dateHorodatage, String heureHorodatage, double xHorodatage, double yHorodatage, boolean isTransfertServeur) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefMouvCourant = clefMouvCourant;
        this.numBon = numBon;
        this.nameImage = nameImage;
        this.dateHorodatage = dateHorodatage;
        this.heureHorodatage = heureHorodatage;
        this.xHorodatage = xHorodatage;
        this.yHorodatage = yHorodatage;
        this.isTransfertServeur = isTransfertServeur;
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

    public long getClefMouvCourant() {
        return clefMouvCourant;
    }

    public void setClefMouvCourant(long clefMouvCourant) {
        this.clefMouvCourant = clefMouvCourant;
    }

    public String getNumBon() {
        return numBon;
    }

    public void setNumBon(String numBon) {
        this.numBon = numBon;
    }

    public String getNameImage() {
        return nameImage;
    }

    public void setNameImage(String nameImage) {
        this.nameImage = nameImage;
    }

    public String getDateHorodatage() {
        return dateHorodatage;
    }

    public void setDateHorodatage(String dateHorodatage) {
        this.dateHorodatage = dateHorodatage;
    }

    public String getHeureHorodatage() {
        return heureHorodatage;
    }

    public void setHeureHorodatage(String heureHorodatage) {
        this.heureHorodatage = heureHorodatage;
    }

    public double getXHorodatage() {
        return xHorodatage;
    }

    public void setXHorodatage(double xHorodatage) {
        this.xHorodatage = xHorodatage;
    }

    public double getYHorodatage() {
        return yHorodatage;
    }

    public void setYHorodatage(double yHorodatage) {
        this.yHorodatage = yHorodatage;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

}
