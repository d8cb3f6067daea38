/*
 * Holds one row of the ECOBM_TYPE_CONTENANT table as a plain mutable object with a nullable Long
 * id, int keys, four text values and one boolean flag. TypeContenantPrestationDao fills it in one
 * of two ways: through the full constructor, or through the setters when it refills an existing
 * instance from a cursor. The DAO reads it back through the getters when binding insert and update
 * statements, so the full constructor's argument order must match the column order used there.
 * toString builds a short display label from code, typeBenne, cubage and unite.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Entity mapped to table "ECOBM_TYPE_CONTENANT".
 */
public class TypeContenantPrestation {

    /**
     * Row key, which stays null until the row is inserted; the DAO then writes the SQLite row id
     * back here. The DAO treats a null id as the entity having no key.
     */
    private Long id;
    private int clefTypeContenant;
    private int clefTypeBenne;
    /** Not-null value. */
    private String typeBenne;
    private int clefCubageBenne;
    /** Not-null value. */
    private String cubage;
    private int clefChantier;
    private int clefArticle;
    private int clefBenneChantiers;
    private int clefExutoire;
    /** Not-null value. */
    private String code;
    /** Not-null value. */
    private String unite;
    /**
     * The DAO stores this as INTEGER 1 or 0 and reads any nonzero value back as true.
     */
    private boolean isUnitaire;
    private int clefOperationBenne;
    private int clefBenne;

    /**
     * Leaves every int key at 0, the flag false and the text fields null, so the text setters must
     * be called before the entity is bound for an insert.
     */
    public TypeContenantPrestation() {
    }

    public TypeContenantPrestation(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the table's column order: the DAO's readEntity passes cursor columns
     * offset+0 to offset+14 in exactly this sequence.
     */
    public TypeContenantPrestation(Long id, int clefTypeContenant, int clefTypeBenne, String typeBenne, int clefCubageBenne, String cubage, int clefChantier, int clefArticle, int clefBenneChantiers, int clefExutoire, String code, String unite, boolean isUnitaire, int clefOperationBenne, int clefBenne) {
        this.id = id;
        this.clefTypeContenant = clefTypeContenant;
        this.clefTypeBenne = clefTypeBenne;
        this.typeBenne = typeBenne;
        this.clefCubageBenne = clefCubageBenne;
        this.cubage = cubage;
        this.clefChantier = clefChantier;
        this.clefArticle = clefArticle;
        this.clefBenneChantiers = clefBenneChantiers;
        this.clefExutoire = clefExutoire;
        this.code = code;
        this.unite = unite;
        this.isUnitaire = isUnitaire;
        this.clefOperationBenne = clefOperationBenne;
        this.clefBenne = clefBenne;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(int clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public int getClefTypeBenne() {
        return clefTypeBenne;
    }

    public void setClefTypeBenne(int clefTypeBenne) {
        this.clefTypeBenne = clefTypeBenne;
    }

    /** Not-null value. */
    public String getTypeBenne() {
        return typeBenne;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTypeBenne(String typeBenne) {
        this.typeBenne = typeBenne;
    }

    public int getClefCubageBenne() {
        return clefCubageBenne;
    }

    public void setClefCubageBenne(int clefCubageBenne) {
        this.clefCubageBenne = clefCubageBenne;
    }

    /** Not-null value. */
    public String getCubage() {
        return cubage;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCubage(String cubage) {
        this.cubage = cubage;
    }

    public int getClefChantier() {
        return clefChantier;
    }

    public void setClefChantier(int clefChantier) {
        this.clefChantier = clefChantier;
    }

    public int getClefArticle() {
        return clefArticle;
    }

    public void setClefArticle(int clefArticle) {
        this.clefArticle = clefArticle;
    }

    public int getClefBenneChantiers() {
        return clefBenneChantiers;
    }

    public void setClefBenneChantiers(int clefBenneChantiers) {
        this.clefBenneChantiers = clefBenneChantiers;
    }

    public int getClefExutoire() {
        return clefExutoire;
    }

    public void setClefExutoire(int clefExutoire) {
        this.clefExutoire = clefExutoire;
    }

    /** Not-null value. */
    public String getCode() {
        return code;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCode(String code) {
        this.code = code;
    }

    /** Not-null value. */
    public String getUnite() {
        return unite;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUnite(String unite) {
        this.unite = unite;
    }

    public boolean getIsUnitaire() {
        return isUnitaire;
    }

    public void setIsUnitaire(boolean isUnitaire) {
        this.isUnitaire = isUnitaire;
    }

    public int getClefOperationBenne() {
        return clefOperationBenne;
    }

    public void setClefOperationBenne(int clefOperationBenne) {
        this.clefOperationBenne = clefOperationBenne;
    }

    public int getClefBenne() {
        return clefBenne;
    }

    public void setClefBenne(int clefBenne) {
        this.clefBenne = clefBenne;
    }

    @Override
    public String toString() {
        String descriptif = "";

        // The code and a trailing space are added only when code is not empty, so an empty code
        // leaves no leading space in the label.
        if(!code.equals("")) descriptif += code+" ";

        // Cubage and unite are joined with no space between them, and each occurrence of "cube" in
        // unite becomes "3". Example: code "B12", typeBenne "Benne", cubage "10" and unite "mcube"
        // give "B12 Benne 10m3"; with code "" the result is "Benne 10m3".
        descriptif+= typeBenne + " " + cubage + unite.replace("cube","3");

        return descriptif;
    }
}
