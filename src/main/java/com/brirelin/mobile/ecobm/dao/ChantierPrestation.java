/*
 * Plain data object for a site: local row id, site key, site number, city, the client key and two
 * coordinates. toString returns numChantier, so lists show sites by their number.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Site of a client for prestations; x is the longitude, y the latitude. Shown in spinners through toString.
 */
public class ChantierPrestation {

    private Long id;
    /**
     * Primitive ints, so keys that were never set read as 0 rather than null.
     */
    private int clefChantier;
    private String numChantier;
    private String villeChantier;
    private int clefClient;
    /**
     * Doubles default to 0.0, so a site built with the empty or id-only constructor has
     * coordinates 0,0 until set.
     */
    private double x;
    private double y;

    public ChantierPrestation() {
    }

    public ChantierPrestation(Long id) {
        this.id = id;
    }

    public ChantierPrestation(Long id, int clefChantier, String numChantier, String villeChantier, int clefClient, double x, double y) {
        this.id = id;
        this.clefChantier = clefChantier;
        this.numChantier = numChantier;
        this.villeChantier = villeChantier;
        this.clefClient = clefClient;
        this.x = x;
        this.y = y;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefChantier() {
        return clefChantier;
    }

    public void setClefChantier(int clefChantier) {
        this.clefChantier = clefChantier;
    }

    public String getNumChantier() {
        return numChantier;
    }

    public void setNumChantier(String numChantier) {
        this.numChantier = numChantier;
    }

    public String getVilleChantier() {
        return villeChantier;
    }

    public void setVilleChantier(String villeChantier) {
        this.villeChantier = villeChantier;
    }

    public int getClefClient() {
        return clefClient;
    }

    public void setClefClient(int clefClient) {
        this.clefClient = clefClient;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Returns null if numChantier was never set, and a list then shows no usable label for
        // that site.
        return numChantier;
    }

}
