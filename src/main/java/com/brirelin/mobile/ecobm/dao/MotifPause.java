/*
 * Holds one row of ECOBM_MOTIF_PAUSE: a Long id that stays null until MotifPauseDao inserts the
 * row, a numeric key clefMotifPause and the label libelleMotifPause.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Reason for pausing a movement. Shown in spinners through toString.
 */
public class MotifPause {

    private Long id;
    private long clefMotifPause;
    private String libelleMotifPause;

    public MotifPause() {
    }

    public MotifPause(Long id) {
        this.id = id;
    }

    public MotifPause(Long id, long clefMotifPause, String libelleMotifPause) {
        this.id = id;
        this.clefMotifPause = clefMotifPause;
        this.libelleMotifPause = libelleMotifPause;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefMotifPause() {
        return clefMotifPause;
    }

    public void setClefMotifPause(long clefMotifPause) {
        this.clefMotifPause = clefMotifPause;
    }

    public String getLibelleMotifPause() {
        return libelleMotifPause;
    }

    public void setLibelleMotifPause(String libelleMotifPause) {
        this.libelleMotifPause = libelleMotifPause;
    }

    @Override
    public String toString() {
        // Returns the label unchanged, so an instance made with the empty or id-only constructor
        // yields null here.
        return libelleMotifPause;
    }

}
