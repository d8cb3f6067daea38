/*
 * Mutable holder for the five values PosteEquipeMouvDao stores in table ECOBM_POSTE_EQUIPE, with
 * plain accessors and no validation. The id stays null until an insert writes back the SQLite row
 * id.
 */
package com.brirelin.mobile.ecobm.dao;

public class PosteEquipeMouv {

    /**
     * Null means the object has no row yet; the DAO's hasKey checks exactly this.
     */
    private Long id;

    private int clefBon;
    private int clefChauffeurPonct;
    /**
     * Both string fields map to NOT NULL TEXT columns and must be non-null when saved.
     */
    private String nomChauffeurPonct;
    private String posteChauffeurPonct;

    public PosteEquipeMouv() {
    }

    public PosteEquipeMouv(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column order the DAO reads. Swapping the two int keys would
     * compile and silently exchange their values.
     */
    public PosteEquipeMouv(Long id, int clefBon, int clefChauffeurPonct,
                           String nomChauffeurPonct, String posteChauffeurPonct) {
        this.id = id;
        this.clefBon = clefBon;
        this.clefChauffeurPonct = clefChauffeurPonct;
        this.nomChauffeurPonct = nomChauffeurPonct;
        this.posteChauffeurPonct = posteChauffeurPonct;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefBon() {
        return this.clefBon;
    }

    public void setClefBon(int clefBon) {
        this.clefBon = clefBon;
    }

    public int getClefChauffeurPonct() {
        return this.clefChauffeurPonct;
    }

    public void setClefChauffeurPonct(int clefChauffeurPonct) {
        this.clefChauffeurPonct = clefChauffeurPonct;
    }

    public String getNomChauffeurPonct() {
        return this.nomChauffeurPonct;
    }

    public void setNomChauffeurPonct(String nomChauffeurPonct) {
        this.nomChauffeurPonct = nomChauffeurPonct;
    }

    public String getPosteChauffeurPonct() {
        return this.posteChauffeurPonct;
    }

    public void setPosteChauffeurPonct(String posteChauffeurPonct) {
        this.posteChauffeurPonct = posteChauffeurPonct;
    }
}
