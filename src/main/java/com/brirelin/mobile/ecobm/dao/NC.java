/*
 * Holds one row of ECOBM_NC: a Long id that stays null until NCDao inserts the row, a numeric key
 * clefNC and the label libelleNC.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Non-conformity label. Shown in spinners through toString.
 */
public class NC {

    private Long id;
    private long clefNC;
    private String libelleNC;

    public NC() {
    }

    public NC(Long id) {
        this.id = id;
    }

    public NC(Long id, long clefNC, String libelleNC) {
        this.id = id;
        this.clefNC = clefNC;
        this.libelleNC = libelleNC;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefNC() {
        return clefNC;
    }

    public void setClefNC(long clefNC) {
        this.clefNC = clefNC;
    }

    public String getLibelleNC() {
        return libelleNC;
    }

    public void setLibelleNC(String libelleNC) {
        this.libelleNC = libelleNC;
    }

    @Override
    public String toString() {
        // Returns libelleNC as is; the value is null on an instance built without the full
        // constructor.
        return libelleNC;
    }

}
