/*
 * Holds one row of ECOBM_OPERATION: a Long id, an int key clefOperation, the label
 * libelleOperation and three boolean flags. OperationPrestationDao calls the getters and setters
 * when binding and reading rows. The full constructor takes its values in table column order.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Operation that a prestation can do. Shown in spinners through toString.
 */
public class OperationPrestation {

    /**
     * Stays null until the row is inserted, when the DAO stores the SQLite row id here.
     */
    private Long id;
    private int clefOperation;
    private String libelleOperation;
    /**
     * Each of the three flags is kept as 1 or 0 in its own INTEGER column; the empty and id-only
     * constructors leave all three false.
     */
    private boolean isCompactageOperation;
    private boolean isOperationSurBenneEnPlace;
    private boolean isOperationSupp;

    public OperationPrestation() {
    }

    public OperationPrestation(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column order read by OperationPrestationDao.readEntity, so the
     * two must change together.
     */
    public OperationPrestation(Long id, int clefOperation, String libelleOperation, boolean isCompactageOperation, boolean isOperationSurBenneEnPlace, boolean isOperationSupp) {
        this.id = id;
        this.clefOperation = clefOperation;
        this.libelleOperation = libelleOperation;
        this.isCompactageOperation = isCompactageOperation;
        this.isOperationSurBenneEnPlace = isOperationSurBenneEnPlace;
        this.isOperationSupp = isOperationSupp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefOperation() {
        return clefOperation;
    }

    public void setClefOperation(int clefOperation) {
        this.clefOperation = clefOperation;
    }

    public String getLibelleOperation() {
        return libelleOperation;
    }

    public void setLibelleOperation(String libelleOperation) {
        this.libelleOperation = libelleOperation;
    }

    public boolean getIsCompactageOperation() {
        return isCompactageOperation;
    }

    public void setIsCompactageOperation(boolean isCompactageOperation) {
        this.isCompactageOperation = isCompactageOperation;
    }

    public boolean getIsOperationSurBenneEnPlace() {
        return isOperationSurBenneEnPlace;
    }

    public void setIsOperationSurBenneEnPlace(boolean isOperationSurBenneEnPlace) {
        this.isOperationSurBenneEnPlace = isOperationSurBenneEnPlace;
    }

    public boolean getIsOperationSupp() {
        return isOperationSupp;
    }

    public void setIsOperationSupp(boolean isOperationSupp) {
        this.isOperationSupp = isOperationSupp;
    }

    @Override
    public String toString() {
        // Returns libelleOperation unchanged, which is null when only the empty or id-only
        // constructor was used.
        return libelleOperation;
    }

}
