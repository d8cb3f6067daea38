/*
 * Plain data holder for one log record whose fields are stored column for column in table
 * ECOBM_LOG by LogEcoMobileDao. The fields are declared in the same order as the table's columns,
 * and the full constructor takes them in that order; LogEcoMobileDao.readEntity relies on that
 * order when it rebuilds a record from a cursor. Primitive fields map to NOT NULL columns, and
 * wrapper fields (Long, Double, Integer) map to columns that may hold NULL. A record built with
 * the no-arg or id-only constructor starts with 0, 0.0 or false in every primitive field and null
 * in every object field.
 */
package com.brirelin.mobile.ecobm.dao;

public class LogEcoMobile {

    /**
     * Row key. It stays null until the record is inserted, and
     * LogEcoMobileDao.updateKeyAfterInsert then sets it to the SQLite row id.
     * LogEcoMobileDao.hasKey treats a non-null value as already persisted.
     */
    private Long id;

    /**
     * Goes to a NOT NULL text column, and the DAO binds it without a null check. It must therefore
     * be set before an insert or update.
     */
    private String heureLog;

    private double coordGPSLat;

    private double coordGPSLong;

    private int clefTypeOperation;

    /**
     * Stored as INTEGER 1 for true and 0 for false. Any non-zero stored value reads back as true.
     */
    private boolean isTransfertServeur;

    private long clefBon;

    private long clefBenneChantiers;

    /**
     * The wrapper type lets this field be null. A null value is left unbound on write and read
     * back as null, which is not the same as a stored 0.0.
     */
    private Double vitesse;

    private Double precision;

    private String dateLogString;

    private String deviceID;

    private String typeUser;

    /**
     * Nullable, unlike the int and long key fields above. A null here round-trips as SQL NULL
     * rather than 0.
     */
    private Integer clefChauffeur;

    private String version;

    private Integer clefTypeHorodatage;

    private String versionAndroid;

    private Integer clefTournee;

    public LogEcoMobile() {
    }

    public LogEcoMobile(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column order 0 to 17 in ECOBM_LOG. LogEcoMobileDao.readEntity passes
     * cursor values positionally, so reordering these parameters without changing that call would
     * silently put values in the wrong fields.
     */
    public LogEcoMobile(Long id, String heureLog, double coordGPSLat, double coordGPSLong,
                        int clefTypeOperation, boolean isTransfertServeur, long clefBon, long clefBenneChantiers, Double vitesse,
                        Double precision, String dateLogString, String deviceID, String typeUser, Integer clefChauffeur, String version,
                        Integer clefTypeHorodatage, String versionAndroid, Integer clefTournee) {
        this.id = id;
        this.heureLog = heureLog;
        this.coordGPSLat = coordGPSLat;
        this.coordGPSLong = coordGPSLong;
        this.clefTypeOperation = clefTypeOperation;
        this.isTransfertServeur = isTransfertServeur;
        this.clefBon = clefBon;
        this.clefBenneChantiers = clefBenneChantiers;
        this.vitesse = vitesse;
        this.precision = precision;
        this.dateLogString = dateLogString;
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

    /**
     * The accessor keeps the "getIs" prefix, and LogEcoMobileDao calls it by that name when
     * binding the 0/1 column value.
     */
    public boolean getIsTransfertServeur() {
        return this.isTransfertServeur;
    }

    public void setIsTransfertServeur(boolean isTransfertServeur) {
        this.isTransfertServeur = isTransfertServeur;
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

    public String getDateLogString() {
        return this.dateLogString;
    }

    public void setDateLogString(String dateLogString) {
        this.dateLogString = dateLogString;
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
