/*
 * Holds a listClefArticle list, a clefBenneChantier value and a qteContenant quantity that starts
 * at 0, all exposed through plain getters and setters with no validation.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.List;

public class ContenantTDToSend {
    /**
     * Stays null until setListClefArticle is called. The setter stores the caller's list reference
     * as given.
     */
    private List<Integer> listClefArticle;
    private int clefBenneChantier;
    /**
     * Starts at 0, so a quantity that was never set reads as 0.
     */
    private double qteContenant = 0;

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

    public double getQteContenant() {
        return qteContenant;
    }

    public void setQteContenant(double qteContenant) {
        this.qteContenant = qteContenant;
    }
}
