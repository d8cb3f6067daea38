/*
 * Carries one set of communication settings as plain fields, each with a getter and setter. The
 * settings are up to three request frames with their expected reply sizes, a reply prefix, read
 * and write timeout values, integer-coded control options, five character settings held as
 * strings, and a UDP flag. Three constructors exist: empty, id-only and full. Nothing here
 * validates, converts or uses the values; the class only stores what callers set and returns it
 * from the getters.
 */
package com.brirelin.mobile.ecobm.dao;

public class ProtocolePontBascule {
    /**
     * Nullable Long key, null until assigned. It is distinct from clefProtocolePont, which is a
     * primitive long and so defaults to 0 rather than null.
     */
    private Long id;

    private long clefProtocolePont;

    private String nomProtocole;
    /**
     * trameDemandePesee pairs with trameRetourSize, and the fields suffixed 2 and 3 form two more
     * pairs of the same shape. Nothing ties a string to its size, so a caller changing one must
     * update its partner itself.
     */
    private String trameDemandePesee;
    private int trameRetourSize;
    private String debutTrameRetour;

    /**
     * Five timeout values kept as plain ints. No unit, range or sign is checked, so negative
     * numbers are stored as given.
     */
    private int readIntervalTimeout;
    private int readTotalTimeoutMultiplier;
    private int readTotalTimeoutConstant;
    private int writeTotalTimeoutMultiplier;
    private int writeTotalTimeoutConstant;

    /**
     * Options stored as int rather than boolean, so any value, not only 0 or 1, can be held;
     * callers decide how to read them.
     */
    private int paramSupp;
    private int lectureSansConversionHexa;
    private int dtrControlEnabled;
    private int rtsControlEnabled;
    private int abortOnError;
    private int xOnLimit;
    private int xOffLimit;
    /**
     * Character settings are String, not char, so they can be null, empty or longer than one
     * character; nothing here restricts them.
     */
    private String xOnChar;
    private String xOffChar;
    private String errorChar;
    private String eofChar;
    private String evtChar;

    private String trameDemandePesee2;
    private int trameRetourSize2;
    private String trameDemandePesee3;
    private int trameRetourSize3;

    /**
     * Field named UDP in capitals, with accessors getUDP and setUDP. It is false after the empty
     * or id-only constructor.
     */
    private boolean UDP;

public ProtocolePontBascule() {
}

public ProtocolePontBascule(Long id) {
    this.id = id;
}

/**
 * Takes all 28 fields positionally, in declaration order. With long runs of int and String
 * parameters, two swapped arguments still compile and land in the wrong fields, so keep this list
 * aligned with the field order.
 */
public ProtocolePontBascule(Long id, long clefProtocolePont, String nomProtocole, String trameDemandePesee,
        int trameRetourSize, String debutTrameRetour, int readIntervalTimeout, int readTotalTimeoutMultiplier,
        int readTotalTimeoutConstant, int writeTotalTimeoutMultiplier, int writeTotalTimeoutConstant, int paramSupp,
        int lectureSansConversionHexa, int dtrControlEnabled, int rtsControlEnabled, int abortOnError, int xOnLimit,
        int xOffLimit, String xOnChar, String xOffChar, String errorChar, String eofChar, String evtChar,
        String trameDemandePesee2, int trameRetourSize2, String trameDemandePesee3, int trameRetourSize3, boolean UDP) {
    this.id = id;
    this.clefProtocolePont = clefProtocolePont;
    this.nomProtocole = nomProtocole;
    this.trameDemandePesee = trameDemandePesee;
    this.trameRetourSize = trameRetourSize;
    this.debutTrameRetour = debutTrameRetour;
    this.readIntervalTimeout = readIntervalTimeout;
    this.readTotalTimeoutMultiplier = readTotalTimeoutMultiplier;
    this.readTotalTimeoutConstant = readTotalTimeoutConstant;
    this.writeTotalTimeoutMultiplier = writeTotalTimeoutMultiplier;
    this.writeTotalTimeoutConstant = writeTotalTimeoutConstant;
    this.paramSupp = paramSupp;
    this.lectureSansConversionHexa = lectureSansConversionHexa;
    this.dtrControlEnabled = dtrControlEnabled;
    this.rtsControlEnabled = rtsControlEnabled;
    this.abortOnError = abortOnError;
    this.xOnLimit = xOnLimit;
    this.xOffLimit = xOffLimit;
    this.xOnChar = xOnChar;
    this.xOffChar = xOffChar;
    this.errorChar = errorChar;
    this.eofChar = eofChar;
    this.evtChar = evtChar;
    this.trameDemandePesee2 = trameDemandePesee2;
    this.trameRetourSize2 = trameRetourSize2;
    this.trameDemandePesee3 = trameDemandePesee3;
    this.trameRetourSize3 = trameRetourSize3;
    this.UDP = UDP;
}

public Long getId() {
    return this.id;
}

public void setId(Long id) {
    this.id = id;
}

public long getClefProtocolePont() {
    return this.clefProtocolePont;
}

public void setClefProtocolePont(long clefProtocolePont) {
    this.clefProtocolePont = clefProtocolePont;
}

public String getNomProtocole() {
    return this.nomProtocole;
}

public void setNomProtocole(String nomProtocole) {
    this.nomProtocole = nomProtocole;
}

public String getTrameDemandePesee() {
    return this.trameDemandePesee;
}

public void setTrameDemandePesee(String trameDemandePesee) {
    this.trameDemandePesee = trameDemandePesee;
}

public int getTrameRetourSize() {
    return this.trameRetourSize;
}

public void setTrameRetourSize(int trameRetourSize) {
    this.trameRetourSize = trameRetourSize;
}

public String getDebutTrameRetour() {
    return this.debutTrameRetour;
}

public void setDebutTrameRetour(String debutTrameRetour) {
    this.debutTrameRetour = debutTrameRetour;
}

public int getReadIntervalTimeout() {
    return this.readIntervalTimeout;
}

public void setReadIntervalTimeout(int readIntervalTimeout) {
    this.readIntervalTimeout = readIntervalTimeout;
}

public int getReadTotalTimeoutMultiplier() {
    return this.readTotalTimeoutMultiplier;
}

public void setReadTotalTimeoutMultiplier(int readTotalTimeoutMultiplier) {
    this.readTotalTimeoutMultiplier = readTotalTimeoutMultiplier;
}

public int getReadTotalTimeoutConstant() {
    return this.readTotalTimeoutConstant;
}

public void setReadTotalTimeoutConstant(int readTotalTimeoutConstant) {
    this.readTotalTimeoutConstant = readTotalTimeoutConstant;
}

public int getWriteTotalTimeoutMultiplier() {
    return this.writeTotalTimeoutMultiplier;
}

public void setWriteTotalTimeoutMultiplier(int writeTotalTimeoutMultiplier) {
    this.writeTotalTimeoutMultiplier = writeTotalTimeoutMultiplier;
}

public int getWriteTotalTimeoutConstant() {
    return this.writeTotalTimeoutConstant;
}

public void setWriteTotalTimeoutConstant(int writeTotalTimeoutConstant) {
    this.writeTotalTimeoutConstant = writeTotalTimeoutConstant;
}

public int getParamSupp() {
    return this.paramSupp;
}

public void setParamSupp(int paramSupp) {
    this.paramSupp = paramSupp;
}

public int getLectureSansConversionHexa() {
    return this.lectureSansConversionHexa;
}

public void setLectureSansConversionHexa(int lectureSansConversionHexa) {
    this.lectureSansConversionHexa = lectureSansConversionHexa;
}

public int getDtrControlEnabled() {
    return this.dtrControlEnabled;
}

public void setDtrControlEnabled(int dtrControlEnabled) {
    this.dtrControlEnabled = dtrControlEnabled;
}

public int getRtsControlEnabled() {
    return this.rtsControlEnabled;
}

public void setRtsControlEnabled(int rtsControlEnabled) {
    this.rtsControlEnabled = rtsControlEnabled;
}

public int getAbortOnError() {
    return this.abortOnError;
}

public void setAbortOnError(int abortOnError) {
    this.abortOnError = abortOnError;
}

/**
 * The x-prefixed fields use accessors with a capital X, such as getXOnLimit and setXOnLimit, and
 * callers must use those exact names.
 */
public int getXOnLimit() {
    return this.xOnLimit;
}

public void setXOnLimit(int xOnLimit) {
    this.xOnLimit = xOnLimit;
}

public int getXOffLimit() {
    return this.xOffLimit;
}

public void setXOffLimit(int xOffLimit) {
    this.xOffLimit = xOffLimit;
}

public String getXOnChar() {
    return this.xOnChar;
}

public void setXOnChar(String xOnChar) {
    this.xOnChar = xOnChar;
}

public String getXOffChar() {
    return this.xOffChar;
}

public void setXOffChar(String xOffChar) {
    this.xOffChar = xOffChar;
}

public String getErrorChar() {
    return this.errorChar;
}

public void setErrorChar(String errorChar) {
    this.errorChar = errorChar;
}

public String getEofChar() {
    return this.eofChar;
}

public void setEofChar(String eofChar) {
    this.eofChar = eofChar;
}

public String getEvtChar() {
    return this.evtChar;
}

public void setEvtChar(String evtChar) {
    this.evtChar = evtChar;
}

/**
 * Second request frame, with its reply size below; nothing links this pair to the first one except
 * the naming.
 */
public String getTrameDemandePesee2() {
    return this.trameDemandePesee2;
}

public void setTrameDemandePesee2(String trameDemandePesee2) {
    this.trameDemandePesee2 = trameDemandePesee2;
}

public int getTrameRetourSize2() {
    return this.trameRetourSize2;
}

public void setTrameRetourSize2(int trameRetourSize2) {
    this.trameRetourSize2 = trameRetourSize2;
}

public String getTrameDemandePesee3() {
    return this.trameDemandePesee3;
}

public void setTrameDemandePesee3(String trameDemandePesee3) {
    this.trameDemandePesee3 = trameDemandePesee3;
}

public int getTrameRetourSize3() {
    return this.trameRetourSize3;
}

public void setTrameRetourSize3(int trameRetourSize3) {
    this.trameRetourSize3 = trameRetourSize3;
}

public boolean getUDP() {
    return this.UDP;
}

public void setUDP(boolean UDP) {
    this.UDP = UDP;
}
}
