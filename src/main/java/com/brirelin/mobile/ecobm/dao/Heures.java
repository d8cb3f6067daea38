/*
 * Holds one row of the ECOBM_HEURES table as plain fields with getters and setters. HeuresDao
 * reads rows into it through the full constructor or the setters, and writes it back through the
 * getters. The class checks nothing itself, so its rules come from the table: every column except
 * the id is NOT NULL, which means dateCourant and all String fields must be non-null before the
 * object is saved.
 */
package com.brirelin.mobile.ecobm.dao;

public class Heures {

    /**
     * Null until the row is inserted, when HeuresDao sets it to the rowid; a null id on insert
     * lets SQLite choose the value.
     */
    private Long id;
    private long clefHeure;
    private long clefChauffeur;
    /**
     * Saved as epoch milliseconds through getTime() and rebuilt with new Date(millis), so only the
     * instant is kept.
     */
    private java.util.Date dateCourant;
    private String heureDebut;
    /**
     * This and the other boolean fields are stored as 0 or 1 in INTEGER columns.
     */
    private boolean isPause;
    private String heureDebutPause;
    private String heureFinPause;
    private String heureFin;
    private boolean isTransfertServeur;
    private long clefCamion;
    private boolean is2Pause;
    private String heureDebutPause2;
    private String heureFinPause2;
    /**
     * Saved in its own TEXT column next to dateCourant; no code here derives one from the other,
     * so callers set both.
     */
    private String dateCourantString;

    /**
     * Leaves id and every object field null and the primitives at 0 or false, so each String and
     * dateCourant must be filled before the object goes to HeuresDao.
     */
    public Heures() {
    }

    public Heures(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the ECOBM_HEURES column order, which HeuresDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public Heures(Long id, long clefHeure, long clefChauffeur, java.util.Date dateCourant, String heureDebut, boolean isPause, String heureDebutPause, String heureFinPause, String heureFin, boolean isTransfertServeur, long clefCamion, boolean is2Pause, String heureDebutPause2, String heureFinPause2, String dateCourantString) {
        this.id = id;
        this.clefHeure = clefHeure;
        this.clefChauffeur = clefChauffeur;
        this.dateCourant = dateCourant;
        this.heureDebut = heureDebut;
        this.isPause = isPause;
        this.heureDebutPause = heureDebutPause;
        this.heureFinPause = heureFinPause;
        this.heureFin = heureFin;
        this.isTransfertServeur = isTransfertServeur;
        this.clefCamion = clefCamion;
        this.is2Pause = is2Pause;
        this.heureDebutPause2 = heureDebutPause2;
        this.heureFinPause2 = heureFinPause2;
        this.dateCourantString = dateCourantString;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefHeure() {
        return clefHeure;
    }

    public void setClefHeure(long clefHeure) {
        this.clefHeure = clefHeure;
    }

    public long getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(long clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public java.util.Date getDateCourant() {
        // Returns the stored Date object itself, so changing it through this reference also
        // changes the entity.
        return dateCourant;
    }

    public void setDateCourant(java.util.Date dateCourant) {
        this.dateCourant = dateCourant;
    }

    public String getHeureDebut() {
        return heureDebut;
    }

    public void setHeureDebut(String heureDebut) {
        this.heureDebut = heureDebut;
    }

    /**
     * HeuresDao calls these getIs/setIs names, so renaming them breaks the DAO.
     */
    public boolean getIsPause() {
        return isPause;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    public String getHeureDebutPause() {
        return heureDebutPause;
    }

    public void setHeureDebutPause(String heureDebutPause) {
        this.heureDebutPause = heureDebutPause;
    }

    public String getHeureFinPause() {
        return heureFinPause;
    }

    public void setHeureFinPause(String heureFinPause) {
        this.heureFinPause = heureFinPause;
    }

    public String getHeureFin() {
        return heureFin;
    }

    public void setHeureFin(String heureFin) {
        this.heureFin = heureFin;
    }

    public boolean getIsTransfertServeur() {
        return isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
    }

    public long getClefCamion() {
        return clefCamion;
    }

    public void setClefCamion(long clefCamion) {
        this.clefCamion = clefCamion;
    }

    public boolean getIs2Pause() {
        return is2Pause;
    }

    public void setIs2Pause(boolean is2Pause) {
        this.is2Pause = is2Pause;
    }

    public String getHeureDebutPause2() {
        return heureDebutPause2;
    }

    public void setHeureDebutPause2(String heureDebutPause2) {
        this.heureDebutPause2 = heureDebutPause2;
    }

    public String getHeureFinPause2() {
        return heureFinPause2;
    }

    public void setHeureFinPause2(String heureFinPause2) {
        this.heureFinPause2 = heureFinPause2;
    }

    public String getDateCourantString() {
        return dateCourantString;
    }

    public void setDateCourantString(String dateCourantString) {
        this.dateCourantString = dateCourantString;
    }

}
