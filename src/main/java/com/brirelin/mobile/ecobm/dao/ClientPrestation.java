/*
 * Holds one client record (a key, a name, a code and a flag), all changed through plain getters
 * and setters with no checks, and prints itself as the name alone.
 */
package com.brirelin.mobile.ecobm.dao;

public class ClientPrestation {

    /**
     * Primary key, null until assigned; the no-argument constructor also leaves clefClient at 0,
     * both strings null and isTrackDechet false.
     */
    private Long id;

    private int clefClient;

    private String nomClient;

    private String codeClient;

    private boolean isTrackDechet;

    public ClientPrestation() {
    }

    public ClientPrestation(Long id) {
        this.id = id;
    }

    public ClientPrestation(Long id, int clefClient, String nomClient, String codeClient, boolean isTrackDechet) {
        this.id = id;
        this.clefClient = clefClient;
        this.nomClient = nomClient;
        this.codeClient = codeClient;
        this.isTrackDechet = isTrackDechet;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefClient() {
        return clefClient;
    }

    public void setClefClient(int clefClient) {
        this.clefClient = clefClient;
    }

    public String getNomClient() {
        return nomClient;
    }

    public void setNomClient(String nomClient) {
        this.nomClient = nomClient;
    }

    public String getCodeClient() {
        return codeClient;
    }

    public void setCodeClient(String codeClient) {
        this.codeClient = codeClient;
    }

    public boolean getIsTrackDechet() {
        return isTrackDechet;
    }

    public void setIsTrackDechet(boolean isTrackDechet) {
        this.isTrackDechet = isTrackDechet;
    }

    /**
     * Returns only nomClient, so wherever the object is turned into text just the name appears,
     * and a client without a name returns null.
     */
    @Override
    public String toString() {
        return nomClient;
    }
}
