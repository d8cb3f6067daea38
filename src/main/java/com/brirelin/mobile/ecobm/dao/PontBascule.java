/*
 * Data holder for one weighbridge's settings, with no behaviour beyond field access. id is a
 * nullable Long while the clef keys and numeric settings are primitives that default to 0, so new
 * PontBascule(5L) gives id 5, clefPontBascule 0, portIp 0, baudRate 0 and null strings.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Weighbridge sent by the server: its network address (ip, portIp), serial settings and protocol.
 */
public class PontBascule {

    /**
     * Null until set; a separate field from clefPontBascule, and neither is derived from the
     * other.
     */
    private Long id;
    private long clefPontBascule;
    private String codePont;
    private String description;
    private String port;
    private String ip;
    /**
     * Held as an int, unlike port, which is a String; the two are separate fields with no
     * conversion between them.
     */
    private int portIp;
    private int baudRate;
    private int dataBits;
    private int stopBits;
    private int parity;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long clefProtocolePont;

    public PontBascule() {
    }

    public PontBascule(Long id) {
        this.id = id;
    }

    /**
     * The five int parameters from portIp to parity are positional and share one type, so swapping
     * two at a call site compiles but stores the values in the wrong fields.
     */
    public PontBascule(Long id, long clefPontBascule, String codePont, String description, String port, String ip, int portIp, int baudRate, int dataBits, int stopBits, int parity, long clefProtocolePont) {
        this.id = id;
        this.clefPontBascule = clefPontBascule;
        this.codePont = codePont;
        this.description = description;
        this.port = port;
        this.ip = ip;
        this.portIp = portIp;
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
        this.clefProtocolePont = clefProtocolePont;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefPontBascule() {
        return clefPontBascule;
    }

    public void setClefPontBascule(long clefPontBascule) {
        this.clefPontBascule = clefPontBascule;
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

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIp() {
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

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public int getParity() {
        return parity;
    }

    public void setParity(int parity) {
        this.parity = parity;
    }

    public long getClefProtocolePont() {
        return clefProtocolePont;
    }

    public void setClefProtocolePont(long clefProtocolePont) {
        this.clefProtocolePont = clefProtocolePont;
    }

}
