/*
 * Holds in memory what has been chosen for one container: its article, container type and
 * operation, plus a fill rate, a position and a container number. The class only stores values
 * through getters and setters, and toString prints just the three object references.
 */
package com.brirelin.mobile.ecobm.dao;

public class BenneData {

    private ArticlePrestation mArticlePrestation;
    private TypeContenantPrestation mTypeContenantPrestation;
    private OperationPrestation mOperationPrestation;
    /**
     * Starts at 0.0 until a rate is set; positionTaux likewise defaults to 0.
     */
    private double tauxRemplissage = 0.0;
    private int positionTaux;
    /**
     * Null until set; toString does not include it.
     */
    private String numBenne;

    public ArticlePrestation getArticlePrestation() {
        return mArticlePrestation;
    }

    public void setArticlePrestation(ArticlePrestation articlePrestation) {
        this.mArticlePrestation = articlePrestation;
    }

    public TypeContenantPrestation getTypeContenantPrestation() {
        return mTypeContenantPrestation;
    }

    public void setTypeContenantPrestation(TypeContenantPrestation typeContenantPrestation) {
        this.mTypeContenantPrestation = typeContenantPrestation;
    }

    public OperationPrestation getOperationPrestation() {
        return mOperationPrestation;
    }

    public void setOperationPrestation(OperationPrestation operationPrestation) {
        this.mOperationPrestation = operationPrestation;
    }


    public double getTauxRemplissage() {
        return tauxRemplissage;
    }

    public void setTauxRemplissage(double tauxRemplissage) {
        this.tauxRemplissage = tauxRemplissage;
    }

    public int getPositionTaux() {
        return positionTaux;
    }

    public void setPositionTaux(int positionTaux) {
        this.positionTaux = positionTaux;
    }

    public String getNumBenne() {
        return numBenne;
    }

    public void setNumBenne(String numBenne) {
        this.numBenne = numBenne;
    }

    @Override
    public String toString() {
        // Each null reference is printed as a label such as "mArticlePrestation null " instead of
        // calling toString on it, which would throw. The rate, position and number are left out.
        return "BenneData{" +
                "mArticlePrestation=" + (mArticlePrestation != null ? mArticlePrestation.toString() : "mArticlePrestation null ") +
                "mTypeContenantPrestation=" + (mTypeContenantPrestation != null ? mTypeContenantPrestation.toString() : "mTypeContenantPrestation null ") +
                "mOperationPrestation=" + (mOperationPrestation != null ? mOperationPrestation.toString() : "mOperationPrestation null ") +
                '}';
    }
}
