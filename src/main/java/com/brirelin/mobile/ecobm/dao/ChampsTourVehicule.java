/*
 * Plain data object for one item of the vehicle check list, holding a local row id, a key that may
 * be null and a label.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Item of the vehicle check list.
 */
public class ChampsTourVehicule {

    private Long id;
    /**
     * Boxed Integer, so null is a valid value; the DAO writes it as NULL and reads NULL back as
     * null, not 0.
     */
    private Integer clefchampsTourVehicule;
    private String libelle;

    public ChampsTourVehicule() {
    }

    public ChampsTourVehicule(Long id) {
        this.id = id;
    }

    public ChampsTourVehicule(Long id, Integer clefchampsTourVehicule, String libelle) {
        this.id = id;
        this.clefchampsTourVehicule = clefchampsTourVehicule;
        this.libelle = libelle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getClefchampsTourVehicule() {
        return clefchampsTourVehicule;
    }

    public void setClefchampsTourVehicule(Integer clefchampsTourVehicule) {
        this.clefchampsTourVehicule = clefchampsTourVehicule;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

}
