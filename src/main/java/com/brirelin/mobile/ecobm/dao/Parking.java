/*
 * Data holder for one parking row with a nullable id and a primitive clefParkingMobile key that
 * defaults to 0. toString returns numParkingMobile unchanged, so the displayed text is exactly
 * that number, or null when it was never set.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Parking of a lorry. Shown in spinners through toString.
 */
public class Parking {

    private Long id;
    private long clefParkingMobile;
    private String numParkingMobile;

    public Parking() {
    }

    public Parking(Long id) {
        this.id = id;
    }

    public Parking(Long id, long clefParkingMobile, String numParkingMobile) {
        this.id = id;
        this.clefParkingMobile = clefParkingMobile;
        this.numParkingMobile = numParkingMobile;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefParkingMobile() {
        return clefParkingMobile;
    }

    public void setClefParkingMobile(long clefParkingMobile) {
        this.clefParkingMobile = clefParkingMobile;
    }

    public String getNumParkingMobile() {
        return numParkingMobile;
    }

    public void setNumParkingMobile(String numParkingMobile) {
        this.numParkingMobile = numParkingMobile;
    }

    @Override
    public String toString() {
        // Returns the field itself with no prefix or formatting, so two Parking objects with the
        // same number print identically.
        return numParkingMobile;
    }

}
