/*
 * Holds, as plain values, the keys describing one container: the container, its site link,
 * container type, volume, type and operation, plus a code, a fill rate and a list of article keys.
 * All fields are read and written only through getters and setters.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.List;

public class BenneDataToSend {
    /**
     * Defaults to 0.0, and each int key below defaults to 0, so a key never set looks the same as
     * a key set to 0.
     */
    private double tauxRemplissage = 0.0;
    private int clefBenne;
    private int clefBenneChantier;
    private int clefTypeContenant;
    private int clefCubageBenne;
    private int clefTypeBenne;
    private int clefOperation;
    private String code;
    /**
     * Null until set. The setter stores the caller's list and the getter returns that same list,
     * so changes made through either reference are seen by this object.
     */
    private List<Integer> listClefArticle;

    public List<Integer> getListClefArticle() {
        return listClefArticle;
    }

    public void setListClefArticle(List<Integer> listClefArticle) {
        this.listClefArticle = listClefArticle;
    }

    public int getClefBenneChantier() {
        return clefBenneChantier;
    }

    public void setClefBenneChantier(int clefBenneChantier) {
        this.clefBenneChantier = clefBenneChantier;
    }

    public int getClefTypeContenant() {
        return clefTypeContenant;
    }

    public void setClefTypeContenant(int clefTypeContenant) {
        this.clefTypeContenant = clefTypeContenant;
    }

    public int getClefCubageBenne() {
        return clefCubageBenne;
    }

    public void setClefCubageBenne(int clefCubageBenne) {
        this.clefCubageBenne = clefCubageBenne;
    }

    public int getClefTypeBenne() {
        return clefTypeBenne;
    }

    public void setClefTypeBenne(int clefTypeBenne) {
        this.clefTypeBenne = clefTypeBenne;
    }

    public int getClefOperation() {
        return clefOperation;
    }

    public void setClefOperation(int clefOperation) {
        this.clefOperation = clefOperation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getTauxRemplissage() {
        return tauxRemplissage;
    }

    public void setTauxRemplissage(double tauxRemplissage) {
        this.tauxRemplissage = tauxRemplissage;
    }

    public int getClefBenne() {
        return clefBenne;
    }

    public void setClefBenne(int clefBenne) {
        this.clefBenne = clefBenne;
    }
}
