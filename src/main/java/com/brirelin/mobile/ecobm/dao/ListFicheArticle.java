/*
 * Holds one row of ECOBM_LIST_FICHE_ARTICLE as a plain bean: its id, the key of an article form,
 * an int list key and a label. ListFicheArticleDao builds and refreshes it from cursors, and
 * toString returns the label alone.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * One choice of a list field of an article form. Shown in spinners through toString.
 */
public class ListFicheArticle {

    private Long id;
    private long clefFicheArticle;
    /**
     * An int, unlike the long keys; the DAO widens it to long when binding and reads it back with
     * getInt.
     */
    private int clefListeFicheArticle;
    private String libelle;

    public ListFicheArticle() {
    }

    public ListFicheArticle(Long id) {
        this.id = id;
    }

    public ListFicheArticle(Long id, long clefFicheArticle, int clefListeFicheArticle, String libelle) {
        this.id = id;
        this.clefFicheArticle = clefFicheArticle;
        this.clefListeFicheArticle = clefListeFicheArticle;
        this.libelle = libelle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefFicheArticle() {
        return clefFicheArticle;
    }

    public void setClefFicheArticle(long clefFicheArticle) {
        this.clefFicheArticle = clefFicheArticle;
    }

    public int getClefListeFicheArticle() {
        return clefListeFicheArticle;
    }

    public void setClefListeFicheArticle(int clefListeFicheArticle) {
        this.clefListeFicheArticle = clefListeFicheArticle;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        // Returns null when no label was set, as after the no-arg constructor.
        return libelle;
    }

}
