/*
 * Serializable description of how to talk to a PontBascule. It holds up to three request frames
 * with their expected reply sizes, the expected start of a reply, a list of
 * TrameRetourProtocolePont entries, read and write timeout values, flag-like ints, flow-control
 * limits and characters, and whether an IP bascule uses UDP or TCP. It only stores values: nothing
 * here sends or parses frames, and every setter accepts any value without checks. The field
 * defaults apply to each new instance, including the one PontBascule.getProtocole creates when
 * none was set.
 */
package com.brirelin.mobile.ecobm.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fait le lien entre les données transmises entre le serveur WEB et l'application
 */
public class ProtocolePontBascule implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String nomProtocole;
    private String trameDemandePesee;
    /**
     * Starts as "" rather than null, unlike nomProtocole and trameDemandePesee, which stay null
     * until set.
     */
    private String debutTrameRetour = "";
    /**
     * Expected reply size for trameDemandePesee; 0 until set, as are trameRetourSize2 and
     * trameRetourSize3 for the second and third frames.
     */
    private int trameRetourSize;
    /**
     * Null until set or until getListTrameRetourProtocolePont first runs, so read it through that
     * getter.
     */
    private List<TrameRetourProtocolePont> listTrameRetourProtocolePont;
    /**
     * The five timeout values default to 0 and are plain ints; their units and meaning depend on
     * the code that reads them.
     */
    private int readIntervalTimeout;
    private int readTotalTimeoutConstant;
    private int readTotalTimeoutMultiplier;
    private int writeTotalTimeoutConstant;
    private int writeTotalTimeoutMultiplier;

    /**
     * These flags are 0/1 ints rather than booleans: paramSupp and lectureSansConversionHexa start
     * at 0, the DTR, RTS and abort flags at 1.
     */
    private int paramSupp = 0;
    private int lectureSansConversionHexa = 0;
    private int dtrControlEnabled = 1;
    private int rtsControlEnabled = 1;
    private int abortOnError = 1;

    /**
     * Flow-control limits default to 2048 and 512.
     */
    private int xOnLimit = 2048;
    private int xOffLimit = 512;

    /**
     * These characters are kept as strings, not chars or bytes, so the reader decides how to
     * convert them.
     */
    private String xOnChar = "11";
    private String xOffChar = "13";
    private String errorChar = "0";
    private String eofChar = "0";
    private String evtChar = "0";

    /**
     * The second and third request frames default to "" with reply size 0, whereas
     * trameDemandePesee is null until set.
     */
    private String trameDemandePesee2 = "";
    private int trameRetourSize2 = 0;

    private String trameDemandePesee3 = "";
    private int trameRetourSize3 = 0;

    /**
     * false selects TCP and true selects UDP; false is the default.
     */
    private boolean UDP = false; // Protocole pour les ipBascule : TCP == false
    // UDP == true

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNomProtocole() {
        return nomProtocole;
    }

    public void setNomProtocole(String nomProtocole) {
        this.nomProtocole = nomProtocole;
    }

    public String getTrameDemandePesee() {
        return trameDemandePesee;
    }

    public void setTrameDemandePesee(String trameDemandePesee) {
        this.trameDemandePesee = trameDemandePesee;
    }

    public List<TrameRetourProtocolePont> getListTrameRetourProtocolePont() {
        // Creates and keeps an empty list on first call, so the result is never null and entries
        // added to it stay on this object.
        if (listTrameRetourProtocolePont == null) listTrameRetourProtocolePont = new ArrayList<>();
        return listTrameRetourProtocolePont;
    }

    public void setListTrameRetourProtocolePont(List<TrameRetourProtocolePont> listTrameRetourProtocolePont) {
        this.listTrameRetourProtocolePont = listTrameRetourProtocolePont;
    }

    public int getTrameRetourSize() {
        return trameRetourSize;
    }

    public void setTrameRetourSize(int trameRetourSize) {
        this.trameRetourSize = trameRetourSize;
    }

    public String getDebutTrameRetour() {
        return debutTrameRetour;
    }

    public void setDebutTrameRetour(String debutTrameRetour) {
        this.debutTrameRetour = debutTrameRetour;
    }

    public int getReadIntervalTimeout() {
        return readIntervalTimeout;
    }

    public void setReadIntervalTimeout(int readIntervalTimeout) {
        this.readIntervalTimeout = readIntervalTimeout;
    }

    public int getReadTotalTimeoutConstant() {
        return readTotalTimeoutConstant;
    }

    public void setReadTotalTimeoutConstant(int readTotalTimeoutConstant) {
        this.readTotalTimeoutConstant = readTotalTimeoutConstant;
    }

    public int getReadTotalTimeoutMultiplier() {
        return readTotalTimeoutMultiplier;
    }

    public void setReadTotalTimeoutMultiplier(int readTotalTimeoutMultiplier) {
        this.readTotalTimeoutMultiplier = readTotalTimeoutMultiplier;
    }

    public int getWriteTotalTimeoutConstant() {
        return writeTotalTimeoutConstant;
    }

    public void setWriteTotalTimeoutConstant(int writeTotalTimeoutConstant) {
        this.writeTotalTimeoutConstant = writeTotalTimeoutConstant;
    }

    public int getWriteTotalTimeoutMultiplier() {
        return writeTotalTimeoutMultiplier;
    }

    public void setWriteTotalTimeoutMultiplier(int writeTotalTimeoutMultiplier) {
        this.writeTotalTimeoutMultiplier = writeTotalTimeoutMultiplier;
    }

    @Override
    public String toString() {
        // A null name gives "", so a text display of the protocol never shows "null".
        return nomProtocole == null ? "" : nomProtocole;
    }

    public int getAbortOnError() {
        return abortOnError;
    }

    public void setAbortOnError(int abortOnError) {
        this.abortOnError = abortOnError;
    }

    public int getDtrControlEnabled() {
        return dtrControlEnabled;
    }

    public void setDtrControlEnabled(int dtrControlEnabled) {
        this.dtrControlEnabled = dtrControlEnabled;
    }

    public String getEofChar() {
        return eofChar;
    }

    public void setEofChar(String eofChar) {
        this.eofChar = eofChar;
    }

    public String getErrorChar() {
        return errorChar;
    }

    public void setErrorChar(String errorChar) {
        this.errorChar = errorChar;
    }

    public String getEvtChar() {
        return evtChar;
    }

    public void setEvtChar(String evtChar) {
        this.evtChar = evtChar;
    }

    public int getLectureSansConversionHexa() {
        // Returned as stored, 0 by default; no conversion to a boolean is made here.
        return lectureSansConversionHexa;
    }

    public void setLectureSansConversionHexa(int lectureSansConversionHexa) {
        this.lectureSansConversionHexa = lectureSansConversionHexa;
    }

    public int getParamSupp() {
        return paramSupp;
    }

    public void setParamSupp(int paramSupp) {
        this.paramSupp = paramSupp;
    }

    public int getRtsControlEnabled() {
        return rtsControlEnabled;
    }

    public void setRtsControlEnabled(int rtsControlEnabled) {
        this.rtsControlEnabled = rtsControlEnabled;
    }

    public String getXOffChar() {
        return xOffChar;
    }

    public void setXOffChar(String xOffChar) {
        this.xOffChar = xOffChar;
    }

    public int getXOffLimit() {
        return xOffLimit;
    }

    public void setXOffLimit(int xOffLimit) {
        this.xOffLimit = xOffLimit;
    }

    public String getXOnChar() {
        return xOnChar;
    }

    public void setXOnChar(String xOnChar) {
        this.xOnChar = xOnChar;
    }

    public int getXOnLimit() {
        return xOnLimit;
    }

    public void setXOnLimit(int xOnLimit) {
        this.xOnLimit = xOnLimit;
    }

    public String getTrameDemandePesee2() {
        return trameDemandePesee2;
    }

    public void setTrameDemandePesee2(String trameDemandePesee2) {
        this.trameDemandePesee2 = trameDemandePesee2;
    }

    public int getTrameRetourSize2() {
        return trameRetourSize2;
    }

    public void setTrameRetourSize2(int trameRetourSize2) {
        this.trameRetourSize2 = trameRetourSize2;
    }

    public String getTrameDemandePesee3() {
        return trameDemandePesee3;
    }

    public void setTrameDemandePesee3(String trameDemandePesee3) {
        this.trameDemandePesee3 = trameDemandePesee3;
    }

    public int getTrameRetourSize3() {
        return trameRetourSize3;
    }

    public void setTrameRetourSize3(int trameRetourSize3) {
        this.trameRetourSize3 = trameRetourSize3;
    }

    public boolean isUDP() {
        return UDP;
    }

    public void setUDP(boolean UDP) {
        this.UDP = UDP;
    }
}
