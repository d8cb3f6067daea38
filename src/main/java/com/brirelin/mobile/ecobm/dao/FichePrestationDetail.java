/*
 * Holds one field of a prestation form as a plain bean: its own id, keys for a form, a container
 * type, a field type and a bon, plus a position, a label and a boolean flag. It has no logic. The
 * no-arg constructor leaves every key at 0, the label null and the flag false, so callers fill it
 * through the full constructor or the setters.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * One field of a prestation form of a bon; the twin of FicheArticleDetail.
 */
public class FichePrestationDetail {

    /**
     * Boxed so it can stay null before the row has an id.
     */
    private Long id;
    private long clefFichePrestation;
    private long clefTypeContenant;
    private long clefTypeChamp;
    private int position;
    private String libelle;
    private long clefBon;
    /**
     * The accessors are getIsLectureCB and setIsLectureCB, which keep the "is" inside the method
     * names rather than using the bean form isX.
     */
    private boolean isLectureCB;

    public FichePrestationDetail() {
    }

    public FichePrestationDetail(Long id) {
        this.id = id;
    }

    public FichePrestationDetail(Long id, long clefFichePrestation, long clefTypeContenant, long clefTypeChamp, int position, String libelle, long clefBon, boolean isLectureCB) {
        this.id = id;
        this.clefFichePrestation = clefFichePrestation;
        this.clefTypeContenant = clefTypeContenant;
        this.clefTypeChamp = clefTypeChamp;
        this.position = position;
        this.libelle = libelle;
        this.clefBon = clefBon;
        this.isLectureCB = isLectureCB;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefFichePrestation() {
        return clefFichePrestation;
    }

    public void setClefFichePrestation(long clefFichePrestation) {
        this.clefFichePrestation = clefFichePrestation;
    }

    public long getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(long clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public long getClefTypeChamp() {
        return clefTypeChamp;
    }

    public void setClefTypeChamp(long clefTypeChamp) {
        this.clefTypeChamp = clefTypeChamp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

    public boolean getIsLectureCB() {
        return isLectureCB;
    }

    public void setIsLectureCB(boolean isLectureCB) {
        this.isLectureCB = isLectureCB;
    }

}
