/*
 * Serializable holder for a PontBascule's settings: its key, code, description, listSociete, its
 * ProtocolePontBascule, serial-line parameters and a TCP address. The getters for the list, the
 * protocol and the IP create or substitute a value when the field is null, so callers get a usable
 * object without checks. toString gives the label used wherever the object is shown as text.
 */
package com.brirelin.mobile.ecobm.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fait le lien entre les données transmises entre le serveur WEB et l'application
 */
public class PontBascule implements Serializable {

    private static final long serialVersionUID = 1L;

    private int clefPontBascule;

    private String codePont;

    private String description;

    /**
     * Raw List with no element type, so any object can be stored and readers must cast.
     */
    private List listSociete;

    private ProtocolePontBascule protocole = null;

    // Informations COM

    private int baudRate = 9600;

    /**
     * Serial defaults until a setter runs: 9600 baud on the line above, 8 data bits, 1 stop bit,
     * parity 0.
     */
    private int dataBits = 8;

    private int stopBits = 1;

    private int parity = 0;

    private String port = "";

    // Informations TCP

    private String ip = "";

    /**
     * With ip at "" and portIp at 0, no TCP endpoint is set until both are assigned.
     */
    private int portIp = 0;

    public String getClef() {
        // Same key as getClefPontBascule, as text: 12 gives "12".
        return String.valueOf(clefPontBascule);
    }

    public void setClefPontBascule(int clefPontBascule) {
        this.clefPontBascule = clefPontBascule;
    }

    public int getClefPontBascule() {
        return clefPontBascule;
    }

    public String getCodePont() {
        return codePont;
    }

    public void setCodePont(String codePont) {
        this.codePont = codePont;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List getListSociete() {
        // Creates and keeps an empty list on first call, so the result is never null and items
        // added through it stay on this object.
        if (listSociete == null) listSociete = new ArrayList();
        return listSociete;
    }

    public void setListSociete(List listSociete) {
        this.listSociete = listSociete;
    }

    public ProtocolePontBascule getProtocole() {
        // Same lazy pattern: a new ProtocolePontBascule with its own field defaults is created on
        // first access and kept.
        if (protocole == null) protocole = new ProtocolePontBascule();
        return protocole;
    }

    public void setProtocole(ProtocolePontBascule protocole) {
        this.protocole = protocole;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIp() {
        // setIp accepts null; this getter turns it back into "" and stores that.
        if (ip == null) ip = "";
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPortIp() {
        return portIp;
    }

    public void setPortIp(int portIp) {
        this.portIp = portIp;
    }

    @Override
    public String toString() {
        // Code first, then description, else "": a null or empty codePont with description "Pont
        // A" yields "Pont A".
        if (codePont != null && ! "".equals(codePont) ) return codePont;
        if (description != null && ! "".equals(description) ) return description;
        return "";
    }
}
