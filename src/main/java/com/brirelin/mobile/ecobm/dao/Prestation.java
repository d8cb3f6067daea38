/*
 * Holds one row of the ECOBM_PRESTATION table as plain fields, with a getter and setter for each
 * one and three constructors: empty, id-only and full. PrestationDao reads rows into it through
 * the full constructor or the setters, and writes it back by calling each getter. The field set
 * and the full constructor's argument order must therefore stay aligned with that DAO's column
 * order.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.Date;

public class Prestation {
    /**
     * Nullable key: null means the entity has not been stored yet. While it stays null no id is
     * bound on insert, so SQLite picks one, and the DAO then writes that new row id back here.
     */
    private Long id;

    /**
     * The ten clef fields are primitive ints. An entity built with the empty or id-only
     * constructor therefore holds 0 in each, and that 0 is what gets written unless a setter is
     * called first.
     */
    private int clefChauffeur;
    private int clefClient;
    private int clefChantier;
    private int clefTypeContenant;
    private int clefTypeBenne;
    private int clefCubageBenne;
    private int clefBenneChantiers;
    private int clefArticle;
    private int clefOperation;
    private int clefExutoire;

    /**
     * Must be set before the entity is saved. The DAO calls getTime on it to store milliseconds,
     * so a null here makes an insert or update throw.
     */
    private Date date;
    /**
     * These four strings map to NOT NULL text columns, so each one needs a value before saving.
     */
    private String dateString;
    private String moisAnnee;
    private String heureString;
    private String numBon;

    /**
     * Persisted as 1 or 0; any nonzero stored value reads back as true.
     */
    private boolean isTransfertServeur;

public Prestation() {
}

public Prestation(Long id) {
    this.id = id;
}

/**
 * Argument order equals column order 0 to 16. Most parameters share the type int or String, so
 * swapping two still compiles and stores the values in the wrong columns.
 */
public Prestation(Long id, int clefChauffeur, int clefClient, int clefChantier, int clefTypeContenant,
        int clefTypeBenne, int clefCubageBenne, int clefBenneChantiers, int clefArticle, int clefOperation,
        int clefExutoire, Date date, String dateString, String moisAnnee, String heureString, String numBon,
        boolean isTransfertServeur) {
    this.id = id;
    this.clefChauffeur = clefChauffeur;
    this.clefClient = clefClient;
    this.clefChantier = clefChantier;
    this.clefTypeContenant = clefTypeContenant;
    this.clefTypeBenne = clefTypeBenne;
    this.clefCubageBenne = clefCubageBenne;
    this.clefBenneChantiers = clefBenneChantiers;
    this.clefArticle = clefArticle;
    this.clefOperation = clefOperation;
    this.clefExutoire = clefExutoire;
    this.date = date;
    this.dateString = dateString;
    this.moisAnnee = moisAnnee;
    this.heureString = heureString;
    this.numBon = numBon;
    this.isTransfertServeur = isTransfertServeur;
}

public Long getId() {
    return this.id;
}

public void setId(Long id) {
    this.id = id;
}

public int getClefChauffeur() {
    return this.clefChauffeur;
}

public void setClefChauffeur(int clefChauffeur) {
    this.clefChauffeur = clefChauffeur;
}

public int getClefClient() {
    return this.clefClient;
}

public void setClefClient(int clefClient) {
    this.clefClient = clefClient;
}

public int getClefChantier() {
    return this.clefChantier;
}

public void setClefChantier(int clefChantier) {
    this.clefChantier = clefChantier;
}

public int getClefTypeContenant() {
    return this.clefTypeContenant;
}

public void setClefTypeContenant(int clefTypeContenant) {
    this.clefTypeContenant = clefTypeContenant;
}

public int getClefTypeBenne() {
    return this.clefTypeBenne;
}

public void setClefTypeBenne(int clefTypeBenne) {
    this.clefTypeBenne = clefTypeBenne;
}

public int getClefCubageBenne() {
    return this.clefCubageBenne;
}

public void setClefCubageBenne(int clefCubageBenne) {
    this.clefCubageBenne = clefCubageBenne;
}

public int getClefBenneChantiers() {
    return this.clefBenneChantiers;
}

public void setClefBenneChantiers(int clefBenneChantiers) {
    this.clefBenneChantiers = clefBenneChantiers;
}

public int getClefArticle() {
    return this.clefArticle;
}

public void setClefArticle(int clefArticle) {
    this.clefArticle = clefArticle;
}

public int getClefOperation() {
    return this.clefOperation;
}

public void setClefOperation(int clefOperation) {
    this.clefOperation = clefOperation;
}

public int getClefExutoire() {
    return this.clefExutoire;
}

public void setClefExutoire(int clefExutoire) {
    this.clefExutoire = clefExutoire;
}

public Date getDate() {
    return this.date;
}

public void setDate(Date date) {
    this.date = date;
}

public String getDateString() {
    return this.dateString;
}

public void setDateString(String dateString) {
    this.dateString = dateString;
}

public String getMoisAnnee() {
    return this.moisAnnee;
}

public void setMoisAnnee(String moisAnnee) {
    this.moisAnnee = moisAnnee;
}

public String getHeureString() {
    return this.heureString;
}

public void setHeureString(String heureString) {
    this.heureString = heureString;
}

public String getNumBon() {
    return this.numBon;
}

public void setNumBon(String numBon) {
    this.numBon = numBon;
}

/**
 * Named getIsTransfertServeur rather than isIsTransfertServeur; the DAO calls this exact name when
 * binding the flag.
 */
public boolean getIsTransfertServeur() {
    return this.isTransfertServeur;
}

public void setIsTransfertServeur(boolean isTransfertServeur) {
    this.isTransfertServeur = isTransfertServeur;
}
}
