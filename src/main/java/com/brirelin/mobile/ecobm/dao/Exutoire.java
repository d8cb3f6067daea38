/*
 * Holds one ECOBM_EXUTOIRE row in memory; ExutoireDao reads and writes it. It carries a nullable
 * id, a long key, eight text fields for name, address lines, phone, postcode, city and mail, and
 * an int clefOperationBenne. toString returns only the name.
 */
package com.brirelin.mobile.ecobm.dao;

public class Exutoire {

    /**
     * Null until the object is inserted, after which ExutoireDao sets it to the SQLite row id.
     */
    private Long id;
    private long clefExutoireMobile;
    private String nomExutoireMobile;
    private String adresse1ExutoireMobile;
    private String adresse2ExutoireMobile;
    private String adresse3ExutoireMobile;
    private String telExutoireMobile;
    private String cpExutoireMobile;
    private String villeExutoireMobile;
    private String mailExutoireMobile;
    /**
     * Kept as int, unlike the long clefExutoireMobile; ExutoireDao reads it with getInt.
     */
    private int clefOperationBenne;

    /**
     * Leaves every text field null, and each must be set before ExutoireDao can save the object,
     * because all text columns are NOT NULL.
     */
    public Exutoire() {
    }

    public Exutoire(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order ExutoireDao reads, which lets the DAO build an
     * object in one call.
     */
    public Exutoire(Long id, long clefExutoireMobile, String nomExutoireMobile, String adresse1ExutoireMobile, String adresse2ExutoireMobile, String adresse3ExutoireMobile, String telExutoireMobile, String cpExutoireMobile, String villeExutoireMobile, String mailExutoireMobile, int clefOperationBenne) {
        this.id = id;
        this.clefExutoireMobile = clefExutoireMobile;
        this.nomExutoireMobile = nomExutoireMobile;
        this.adresse1ExutoireMobile = adresse1ExutoireMobile;
        this.adresse2ExutoireMobile = adresse2ExutoireMobile;
        this.adresse3ExutoireMobile = adresse3ExutoireMobile;
        this.telExutoireMobile = telExutoireMobile;
        this.cpExutoireMobile = cpExutoireMobile;
        this.villeExutoireMobile = villeExutoireMobile;
        this.mailExutoireMobile = mailExutoireMobile;
        this.clefOperationBenne = clefOperationBenne;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefExutoireMobile() {
        return clefExutoireMobile;
    }

    public void setClefExutoireMobile(long clefExutoireMobile) {
        this.clefExutoireMobile = clefExutoireMobile;
    }

    public String getNomExutoireMobile() {
        return nomExutoireMobile;
    }

    public void setNomExutoireMobile(String nomExutoireMobile) {
        this.nomExutoireMobile = nomExutoireMobile;
    }

    public String getAdresse1ExutoireMobile() {
        return adresse1ExutoireMobile;
    }

    public void setAdresse1ExutoireMobile(String adresse1ExutoireMobile) {
        this.adresse1ExutoireMobile = adresse1ExutoireMobile;
    }

    public String getAdresse2ExutoireMobile() {
        return adresse2ExutoireMobile;
    }

    public void setAdresse2ExutoireMobile(String adresse2ExutoireMobile) {
        this.adresse2ExutoireMobile = adresse2ExutoireMobile;
    }

    public String getAdresse3ExutoireMobile() {
        return adresse3ExutoireMobile;
    }

    public void setAdresse3ExutoireMobile(String adresse3ExutoireMobile) {
        this.adresse3ExutoireMobile = adresse3ExutoireMobile;
    }

    public String getTelExutoireMobile() {
        return telExutoireMobile;
    }

    public void setTelExutoireMobile(String telExutoireMobile) {
        this.telExutoireMobile = telExutoireMobile;
    }

    public String getCpExutoireMobile() {
        return cpExutoireMobile;
    }

    public void setCpExutoireMobile(String cpExutoireMobile) {
        this.cpExutoireMobile = cpExutoireMobile;
    }

    public String getVilleExutoireMobile() {
        return villeExutoireMobile;
    }

    public void setVilleExutoireMobile(String villeExutoireMobile) {
        this.villeExutoireMobile = villeExutoireMobile;
    }

    public String getMailExutoireMobile() {
        return mailExutoireMobile;
    }

    public void setMailExutoireMobile(String mailExutoireMobile) {
        this.mailExutoireMobile = mailExutoireMobile;
    }

    public int getClefOperationBenne() {
        return clefOperationBenne;
    }

    public void setClefOperationBenne(int clefOperationBenne) {
        this.clefOperationBenne = clefOperationBenne;
    }

    /**
     * Returns only the name, so anything that shows the object as text shows just
     * nomExutoireMobile. The result is null if no name was set.
     */
    @Override
    public String toString() {
        return nomExutoireMobile;
    }

}
