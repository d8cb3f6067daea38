/*
 * Plain holder for one weighing tied to a bon through clefBon; id is null until stored, poids and
 * drireCpt are kept as Strings, and numPesee and tare are ints.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Weighing of a bon on the weighbridge (numPesee 1, or 2 for the trailer).
 */
public class PeseePontBascule {

    private Long id;
    private long clefBon;
    /**
     * Kept as text rather than a number; this class does no parsing or arithmetic on it.
     */
    private String poids;
    private String drireCpt;
    private int numPesee;
    private int tare;

    public PeseePontBascule() {
    }

    public PeseePontBascule(Long id) {
        this.id = id;
    }

    /**
     * numPesee and tare are adjacent int parameters, so passing them in swapped order still
     * compiles.
     */
    public PeseePontBascule(Long id, long clefBon, String poids, String drireCpt, int numPesee, int tare) {
        this.id = id;
        this.clefBon = clefBon;
        this.poids = poids;
        this.drireCpt = drireCpt;
        this.numPesee = numPesee;
        this.tare = tare;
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

    public String getPoids() {
        return poids;
    }

    public void setPoids(String poids) {
        this.poids = poids;
    }

    public String getDrireCpt() {
        return drireCpt;
    }

    public void setDrireCpt(String drireCpt) {
        this.drireCpt = drireCpt;
    }

    public int getNumPesee() {
        return numPesee;
    }

    public void setNumPesee(int numPesee) {
        this.numPesee = numPesee;
    }

    public int getTare() {
        return tare;
    }

    public void setTare(int tare) {
        this.tare = tare;
    }

}
