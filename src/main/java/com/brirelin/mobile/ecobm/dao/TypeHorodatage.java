/*
 * Plain data holder for a time-stamp type: a nullable Long id, a numeric type key, a label and an
 * isMAJNumBenne flag, all set through the constructor or the setters. toString returns the label
 * unchanged.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Kind of time-stamp a driver can record. Shown in spinners through toString.
 */
public class TypeHorodatage {

    /**
     * Null until the object is stored and given a row id.
     */
    private Long id;
    private long clefTypeHorodatage;
    private String libelle;
    /**
     * A primitive boolean, so it is false unless set through the constructor or the setter.
     */
    private boolean isMAJNumBenne;

    public TypeHorodatage() {
    }

    public TypeHorodatage(Long id) {
        this.id = id;
    }

    public TypeHorodatage(Long id, long clefTypeHorodatage, String libelle, boolean isMAJNumBenne) {
        this.id = id;
        this.clefTypeHorodatage = clefTypeHorodatage;
        this.libelle = libelle;
        this.isMAJNumBenne = isMAJNumBenne;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefTypeHorodatage() {
        return clefTypeHorodatage;
    }

    public void setClefTypeHorodatage(long clefTypeHorodatage) {
        this.clefTypeHorodatage = clefTypeHorodatage;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    /**
     * The getter keeps the field's "is" prefix, giving getIsMAJNumBenne rather than isMAJNumBenne;
     * code calling it must use this spelling.
     */
    public boolean getIsMAJNumBenne() {
        return isMAJNumBenne;
    }

    public void setIsMAJNumBenne(boolean isMAJNumBenne) {
        this.isMAJNumBenne = isMAJNumBenne;
    }

    @Override
    public String toString() {
        // Returns null when libelle was never set.
        return libelle;
    }

}
