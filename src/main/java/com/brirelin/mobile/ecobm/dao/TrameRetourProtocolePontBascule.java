/*
 * Plain data holder for one row of ECOBM_TRAME_RETOUR_PONT_BASCULE, read and written by
 * TrameRetourProtocolePontBasculeDao. Each instance ties three keys (reply frame, weighbridge
 * protocol, info type) to a start and an end position. The positions are stored as given, with no
 * check between them. A null id marks an object not yet inserted.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Field of a weighbridge reply frame: the info type found between positionDebut and positionFin.
 */
public class TrameRetourProtocolePontBascule {

    /**
     * Null until insertion, when the DAO fills it with the row id.
     */
    private Long id;
    private long clefTrameRetour;
    private long clefProtocolePont;
    private long clefTypeInfo;
    /**
     * Kept as int here but written with bindLong and read back with getInt by the DAO.
     */
    private int positionDebut;
    private int positionFin;

    public TrameRetourProtocolePontBascule() {
    }

    public TrameRetourProtocolePontBascule(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the cursor columns 0 to 5 that the DAO's readEntity reads.
     */
    public TrameRetourProtocolePontBascule(Long id, long clefTrameRetour, long clefProtocolePont, long clefTypeInfo, int positionDebut, int positionFin) {
        this.id = id;
        this.clefTrameRetour = clefTrameRetour;
        this.clefProtocolePont = clefProtocolePont;
        this.clefTypeInfo = clefTypeInfo;
        this.positionDebut = positionDebut;
        this.positionFin = positionFin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefTrameRetour() {
        return clefTrameRetour;
    }

    public void setClefTrameRetour(long clefTrameRetour) {
        this.clefTrameRetour = clefTrameRetour;
    }

    public long getClefProtocolePont() {
        return clefProtocolePont;
    }

    public void setClefProtocolePont(long clefProtocolePont) {
        this.clefProtocolePont = clefProtocolePont;
    }

    public long getClefTypeInfo() {
        return clefTypeInfo;
    }

    public void setClefTypeInfo(long clefTypeInfo) {
        this.clefTypeInfo = clefTypeInfo;
    }

    public int getPositionDebut() {
        return positionDebut;
    }

    public void setPositionDebut(int positionDebut) {
        this.positionDebut = positionDebut;
    }

    public int getPositionFin() {
        return positionFin;
    }

    public void setPositionFin(int positionFin) {
        this.positionFin = positionFin;
    }

}
