/*
 * Plain data holder describing one entry: a field name (champs), the value entered, date and time
 * strings, the current latitude and longitude, and a transfer flag. The only behaviour is
 * construction and get/set access. No persistence code for this class appears here. The full
 * constructor assigns its parameters in the order the fields are declared. With the no-arg or
 * id-only constructor, the coordinates start at 0.0, the flag starts at false, and every object
 * field starts at null.
 */
package com.brirelin.mobile.ecobm.dao;

public class LogHeures {

    /**
     * The wrapper type lets the id be null, unlike the primitive coordinate and flag fields below.
     */
    private Long id;

    private String champs;

    private String valeurSaisie;

    private String dateSaisie;

    private String heureSaisie;

    /**
     * Primitive doubles cannot be null, so 0.0 is what a record holds when no position was given.
     */
    private double latitudeCourant;
    private double longitudeCourant;

    /**
     * Defaults to false until it is set through the full constructor or setIsTransfertToServeur.
     */
    private boolean isTransfertToServeur;

    public LogHeures() {
    }

    public LogHeures(Long id) {
        this.id = id;
    }

    public LogHeures(Long id, String champs, String valeurSaisie,
                     String dateSaisie, String heureSaisie, double latitudeCourant,
                     double longitudeCourant, boolean isTransfertToServeur) {
        this.id = id;
        this.champs = champs;
        this.valeurSaisie = valeurSaisie;
        this.dateSaisie = dateSaisie;
        this.heureSaisie = heureSaisie;
        this.latitudeCourant = latitudeCourant;
        this.longitudeCourant = longitudeCourant;
        this.isTransfertToServeur = isTransfertToServeur;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChamps() {
        return this.champs;
    }

    public void setChamps(String champs) {
        this.champs = champs;
    }

    public String getValeurSaisie() {
        return this.valeurSaisie;
    }

    public void setValeurSaisie(String valeurSaisie) {
        this.valeurSaisie = valeurSaisie;
    }

    public String getDateSaisie() {
        return this.dateSaisie;
    }

    public void setDateSaisie(String dateSaisie) {
        this.dateSaisie = dateSaisie;
    }

    public String getHeureSaisie() {
        return this.heureSaisie;
    }

    public void setHeureSaisie(String heureSaisie) {
        this.heureSaisie = heureSaisie;
    }

    public double getLatitudeCourant() {
        return this.latitudeCourant;
    }

    public void setLatitudeCourant(double latitudeCourant) {
        this.latitudeCourant = latitudeCourant;
    }

    public double getLongitudeCourant() {
        return this.longitudeCourant;
    }

    public void setLongitudeCourant(double longitudeCourant) {
        this.longitudeCourant = longitudeCourant;
    }

    public boolean getIsTransfertToServeur() {
        return this.isTransfertToServeur;
    }

    public void setIsTransfertToServeur(boolean isTransfertToServeur) {
        this.isTransfertToServeur = isTransfertToServeur;
    }
}
