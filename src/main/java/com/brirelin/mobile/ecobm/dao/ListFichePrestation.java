/*
 * Holds one choice of a prestation form's list as a plain bean: its id, a long form key, an int
 * list key and a label. It has no logic beyond its accessors, and toString returns the label
 * unchanged, so an adapter that relies on toString shows that text.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * One choice of a list field of a prestation form. Shown in spinners through toString.
 */
public class ListFichePrestation {

    private Long id;
    private long clefFichePrestation;
    /**
     * Kept as an int while the other keys are long, and the no-arg constructor leaves it at 0.
     */
    private int clefListeFichePrestation;
    private String libelle;

    public ListFichePrestation() {
    }

    public ListFichePrestation(Long id) {
        this.id = id;
    }

    public ListFichePrestation(Long id, long clefFichePrestation, int clefListeFichePrestation, String libelle) {
        this.id = id;
        this.clefFichePrestation = clefFichePrestation;
        this.clefListeFichePrestation = clefListeFichePrestation;
        this.libelle = libelle;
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

    public int getClefListeFichePrestation() {
        return clefListeFichePrestation;
    }

    public void setClefListeFichePrestation(int clefListeFichePrestation) {
        this.clefListeFichePrestation = clefListeFichePrestation;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        // Returns null when the label was never set.
        return libelle;
    }

}
