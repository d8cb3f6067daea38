/*
 * Holds one LogPrestation record as a mutable object that LogPrestationDao fills from, and writes
 * to, the ECOBM_LOG_PRESTATIION table column by column. The reference-typed fields (Long, Double,
 * Integer, String) can hold null, which the DAO stores as SQL NULL for the columns that allow it.
 * The primitive fields always carry a value and map to NOT NULL columns.
 */
package com.brirelin.mobile.ecobm.dao;

public class LogPrestation {

    /**
     * The no-argument constructor leaves this null. A null id lets SQLite choose the key on
     * insert, after which LogPrestationDao writes the row id back here.
     */
    private Long id;

    /**
     * Nullable in storage, because the DAO binds it only when it is non-null. heureLog, by
     * contrast, goes to a NOT NULL column.
     */
    private String dateLogString;
    private String heureLog;
    /**
     * Primitive fields start at 0 unless the full constructor or a setter assigns them, and that 0
     * is what gets stored.
     */
    private double coordGPSLat;
    private double coordGPSLong;
    private int clefTypeOperation;
    private long clefBon;
    private long clefBenneChantiers;
    /**
     * Wrapper types let a missing value be stored as NULL. The DAO checks each one for null before
     * binding it.
     */
    private Double vitesse;
    private Double precision;
    private String deviceID;
    private String typeUser;
    private Integer clefChauffeur;
    private String version;
    private Integer clefTypeHorodatage;
    private String versionAndroid;
    private Integer clefTournee;

    /**
     * Every field keeps its Java default: references are null and primitives are zero.
     */
    public LogPrestation() {
    }

    /**
     * Sets only the key. All other fields keep their defaults until their setters run.
     */
    public LogPrestation(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches column order 0 to 16 in LogPrestationDao, which calls this
     * constructor from readEntity with values read straight from a cursor row.
     */
    public LogPrestation(Long id, String dateLogString, String heureLog, double coordGPSLat,
            double coordGPSLong, int clefTypeOperation, long clefBon, long clefBenneChantiers, Double vitesse,
            Double precision, String deviceID, String typeUser, Integer clefChauffeur, String version,
            Integer clefTypeHorodatage, String versionAndroid, Integer clefTournee) {
        this.id = id;
        this.dateLogString = dateLogString;
        this.heureLog = heureLog;
        this.coordGPSLat = coordGPSLat;
        this.coordGPSLong = coordGPSLong;
        this.clefTypeOperation = clefTypeOperation;
        this.clefBon = clefBon;
        this.clefBenneChantiers = clefBenneChantiers;
        this.vitesse = vitesse;
        this.precision = precision;
        this.deviceID = deviceID;
        this.typeUser = typeUser;
        this.clefChauffeur = clefChauffeur;
        this.version = version;
        this.clefTypeHorodatage = clefTypeHorodatage;
        this.versionAndroid = versionAndroid;
        this.clefTournee = clefTournee;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateLogString() {
        return this.dateLogString;
    }

    public void setDateLogString(String dateLogString) {
        this.dateLogString = dateLogString;
    }

    public String getHeureLog() {
        return this.heureLog;
    }

    public void setHeureLog(String heureLog) {
        this.heureLog = heureLog;
    }

    public double getCoordGPSLat() {
        return this.coordGPSLat;
    }

    public void setCoordGPSLat(double coordGPSLat) {
        this.coordGPSLat = coordGPSLat;
    }

    public double getCoordGPSLong() {
        return this.coordGPSLong;
    }

    public void setCoordGPSLong(double coordGPSLong) {
        this.coordGPSLong = coordGPSLong;
    }

    public int getClefTypeOperation() {
        return this.clefTypeOperation;
    }

    public void setClefTypeOperation(int clefTypeOperation) {
        this.clefTypeOperation = clefTypeOperation;
    }

    public long getClefBon() {
        return this.clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

    public long getClefBenneChantiers() {
        return this.clefBenneChantiers;
    }

    public void setClefBenneChantiers(long clefBenneChantiers) {
        this.clefBenneChantiers = clefBenneChantiers;
    }

    /**
     * Can return null, so unboxing the result into a double without a check would throw
     * NullPointerException. The same applies to getPrecision and the Integer getters.
     */
    public Double getVitesse() {
        return this.vitesse;
    }

    public void setVitesse(Double vitesse) {
        this.vitesse = vitesse;
    }

    public Double getPrecision() {
        return this.precision;
    }

    public void setPrecision(Double precision) {
        this.precision = precision;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getTypeUser() {
        return this.typeUser;
    }

    public void setTypeUser(String typeUser) {
        this.typeUser = typeUser;
    }

    public Integer getClefChauffeur() {
        return this.clefChauffeur;
    }

    public void setClefChauffeur(Integer clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getClefTypeHorodatage() {
        return this.clefTypeHorodatage;
    }

    public void setClefTypeHorodatage(Integer clefTypeHorodatage) {
        this.clefTypeHorodatage = clefTypeHorodatage;
    }

    public String getVersionAndroid() {
        return this.versionAndroid;
    }

    public void setVersionAndroid(String versionAndroid) {
        this.versionAndroid = versionAndroid;
    }

    public Integer getClefTournee() {
        return this.clefTournee;
    }

    public void setClefTournee(Integer clefTournee) {
        this.clefTournee = clefTournee;
    }

}
