/*
 * Data holder for one row of ECOBM_CAMION, filled and persisted by CamionDao; its toString gives a
 * short label built from numParc and immatriculation.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Entity mapped to table "ECOBM_CAMION".
 */
public class Camion {

    private Long id;
    /**
     * An int, which CamionDao widens for bindLong and reads back with getInt.
     */
    private int clefCamion;
    private String numParc;
    private String immatriculation;
    private boolean isCollecteSelective;

    public Camion() {
    }

    public Camion(Long id) {
        this.id = id;
    }

    public Camion(Long id, int clefCamion, String numParc, String immatriculation, boolean isCollecteSelective) {
        this.id = id;
        this.clefCamion = clefCamion;
        this.numParc = numParc;
        this.immatriculation = immatriculation;
        this.isCollecteSelective = isCollecteSelective;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefCamion() {
        return clefCamion;
    }

    public void setClefCamion(int clefCamion) {
        this.clefCamion = clefCamion;
    }

    public String getNumParc() {
        return numParc;
    }

    public void setNumParc(String numParc) {
        this.numParc = numParc;
    }

    public String getImmatriculation() {
        return immatriculation;
    }

    public void setImmatriculation(String immatriculation) {
        this.immatriculation = immatriculation;
    }

    public boolean getIsCollecteSelective() {
        return isCollecteSelective;
    }

    public void setIsCollecteSelective(boolean isCollecteSelective) {
        this.isCollecteSelective = isCollecteSelective;
    }

    @Override
    public String toString() {
        // numParc must be non-null here since equals is called on it; "12" with "XY-001" gives
        // "12/XY-001", while "" with "XY-001" gives just "XY-001".
        return (!numParc.equals("") ? numParc + "/" : "") + immatriculation;
    }
}
