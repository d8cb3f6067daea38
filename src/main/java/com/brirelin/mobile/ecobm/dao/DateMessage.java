/*
 * Plain holder that pairs a day, kept as a string, with the long key of a bon, plus a nullable
 * Long id that the no-argument constructor leaves unset.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Day that holds messages of a bon.
 */
public class DateMessage {

    private Long id;
    private String dateMessage;
    /**
     * A long rather than an int, matching the clefBon keys of the article form classes.
     */
    private long clefBon;

    public DateMessage() {
    }

    public DateMessage(Long id) {
        this.id = id;
    }

    public DateMessage(Long id, String dateMessage, long clefBon) {
        this.id = id;
        this.dateMessage = dateMessage;
        this.clefBon = clefBon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateMessage() {
        return dateMessage;
    }

    public void setDateMessage(String dateMessage) {
        this.dateMessage = dateMessage;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

}
