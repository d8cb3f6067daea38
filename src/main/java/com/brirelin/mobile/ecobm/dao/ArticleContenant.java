/*
 * Plain data object holding a local row id, an article key and a label. toString returns the
 * label, so list widgets show the label; it returns null if no label was set.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * Article that a container can hold. Shown in spinners through toString.
 */
public class ArticleContenant {

    private Long id;
    /**
     * A primitive int, so an object built with the empty or id-only constructor has key 0.
     */
    private int clefArticleContenant;
    private String libelle;

    public ArticleContenant() {
    }

    public ArticleContenant(Long id) {
        this.id = id;
    }

    public ArticleContenant(Long id, int clefArticleContenant, String libelle) {
        this.id = id;
        this.clefArticleContenant = clefArticleContenant;
        this.libelle = libelle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefArticleContenant() {
        return clefArticleContenant;
    }

    public void setClefArticleContenant(int clefArticleContenant) {
        this.clefArticleContenant = clefArticleContenant;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        return libelle;
    }

}
