/*
 * Plain data holder for one set of document details tied to a chantier: an optional Long id, two
 * int keys, a file name and a description, each reached through its own getter and setter. It has
 * no logic of its own. The no-argument and id-only constructors leave both int keys at 0 and both
 * strings at null.
 */
package com.brirelin.mobile.ecobm.dao;

public class DocChantier {

    /**
     * Wrapper type, so the id can be null, unlike the two int keys, which default to 0.
     */
    private Long id;
    private int clefChantier;
    private int clefDocChantier;
    private String nomFichierDocChantier;
    private String descriptionDocChantier;

    public DocChantier() {
    }

    public DocChantier(Long id) {
        this.id = id;
    }

    public DocChantier(Long id, int clefChantier, int clefDocChantier, String nomFichierDocChantier, String descriptionDocChantier) {
        this.id = id;
        this.clefChantier = clefChantier;
        this.clefDocChantier = clefDocChantier;
        this.nomFichierDocChantier = nomFichierDocChantier;
        this.descriptionDocChantier = descriptionDocChantier;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefChantier() {
        return clefChantier;
    }

    public void setClefChantier(int clefChantier) {
        this.clefChantier = clefChantier;
    }

    public int getClefDocChantier() {
        return clefDocChantier;
    }

    public void setClefDocChantier(int clefDocChantier) {
        this.clefDocChantier = clefDocChantier;
    }

    public String getNomFichierDocChantier() {
        return nomFichierDocChantier;
    }

    public void setNomFichierDocChantier(String nomFichierDocChantier) {
        this.nomFichierDocChantier = nomFichierDocChantier;
    }

    public String getDescriptionDocChantier() {
        return descriptionDocChantier;
    }

    public void setDescriptionDocChantier(String descriptionDocChantier) {
        this.descriptionDocChantier = descriptionDocChantier;
    }

}
