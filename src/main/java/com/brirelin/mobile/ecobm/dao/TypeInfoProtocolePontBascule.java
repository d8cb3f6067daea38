package com.brirelin.mobile.ecobm.dao;

/**
 * Entity mapped to table "ECOBM_TYPE_INFO_PONT_BASCULE".
 */
public class TypeInfoProtocolePontBascule {

    /**
     * Null until inserted; the DAO then sets it from the SQLite row id.
     */
    private Long id;
    private long clefTypeInfo;
    /** Not-null value. */
    private String nomInfo;

    /**
     * Leaves nomInfo null; set it before saving, since it is bound as a non-null string.
     */
    public TypeInfoProtocolePontBascule() {
    }

    public TypeInfoProtocolePontBascule(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column offsets 0 to 2 read by the DAO.
     */
    public TypeInfoProtocolePontBascule(Long id, long clefTypeInfo, String nomInfo) {
        this.id = id;
        this.clefTypeInfo = clefTypeInfo;
        this.nomInfo = nomInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefTypeInfo() {
        return clefTypeInfo;
    }

    public void setClefTypeInfo(long clefTypeInfo) {
        this.clefTypeInfo = clefTypeInfo;
    }

    /** Not-null value. */
    public String getNomInfo() {
        return nomInfo;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setNomInfo(String nomInfo) {
        this.nomInfo = nomInfo;
    }

}
