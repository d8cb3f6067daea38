/*
 * Holds one row of the ECOBM_MESSAGE table as plain fields with getters and setters, which
 * MessageDao fills and reads. The id-only constructor leaves every other field at its default (0,
 * false or null), and the full constructor takes values in table column order.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Message of a bon's conversation, listed by dateMessage.
 */
public class Message {

    /**
     * Stays null until the row is inserted; MessageDao then stores the SQLite row id here.
     */
    private Long id;
    private int clefMessage;
    /**
     * nom, heureMessage, dateMessage and message must all be set before saving, since MessageDao
     * binds them with bindString to NOT NULL columns.
     */
    private String nom;
    private String heureMessage;
    private int clefChauffeur;
    private int clefUserEcoGED;
    private int clefUser;
    /**
     * Stored as 1 for true and 0 for false in the LU_PAR_CLIENT column.
     */
    private boolean luParClient;
    /**
     * Kept and stored as text exactly as given; nothing here parses it as a date.
     */
    private String dateMessage;
    private String message;
    private long clefBon;

    public Message() {
    }

    public Message(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that MessageDao.readEntity reads, so reordering
     * these parameters needs the same change there.
     */
    public Message(Long id, int clefMessage, String nom, String heureMessage, int clefChauffeur, int clefUserEcoGED, int clefUser, boolean luParClient, String dateMessage, String message, long clefBon) {
        this.id = id;
        this.clefMessage = clefMessage;
        this.nom = nom;
        this.heureMessage = heureMessage;
        this.clefChauffeur = clefChauffeur;
        this.clefUserEcoGED = clefUserEcoGED;
        this.clefUser = clefUser;
        this.luParClient = luParClient;
        this.dateMessage = dateMessage;
        this.message = message;
        this.clefBon = clefBon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefMessage() {
        return clefMessage;
    }

    public void setClefMessage(int clefMessage) {
        this.clefMessage = clefMessage;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getHeureMessage() {
        return heureMessage;
    }

    public void setHeureMessage(String heureMessage) {
        this.heureMessage = heureMessage;
    }

    public int getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(int clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public int getClefUserEcoGED() {
        return clefUserEcoGED;
    }

    public void setClefUserEcoGED(int clefUserEcoGED) {
        this.clefUserEcoGED = clefUserEcoGED;
    }

    public int getClefUser() {
        return clefUser;
    }

    public void setClefUser(int clefUser) {
        this.clefUser = clefUser;
    }

    public boolean getLuParClient() {
        return luParClient;
    }

    public void setLuParClient(boolean luParClient) {
        this.luParClient = luParClient;
    }

    public String getDateMessage() {
        return dateMessage;
    }

    public void setDateMessage(String dateMessage) {
        this.dateMessage = dateMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

}
