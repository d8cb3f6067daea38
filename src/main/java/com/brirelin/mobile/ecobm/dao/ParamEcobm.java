/*
 * Plain data holder for one option row, filled by ParamEcobmDao from a cursor or built by a caller
 * before insert; id stays null until insert, when the DAO copies the SQLite row id into it.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Named option sent by the server, read as param + actif.
 */
public class ParamEcobm {

    private Long id;
    private long clefParamEcobm;
    private String param;
    /**
     * Stored as 1 or 0 in an INTEGER column and read back as true for any nonzero value.
     */
    private boolean actif;

    public ParamEcobm() {
    }

    public ParamEcobm(Long id) {
        this.id = id;
    }

    public ParamEcobm(Long id, long clefParamEcobm, String param, boolean actif) {
        this.id = id;
        this.clefParamEcobm = clefParamEcobm;
        this.param = param;
        this.actif = actif;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefParamEcobm() {
        return clefParamEcobm;
    }

    public void setClefParamEcobm(long clefParamEcobm) {
        this.clefParamEcobm = clefParamEcobm;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean getActif() {
        return actif;
    }

    public void setActif(boolean actif) {
        this.actif = actif;
    }

}
