/*
 * Holds an article entry made of a nullable id, a long article key, a text label and a long
 * clefBon. The no-argument and id-only constructors leave both keys at 0 and libelleArticle null.
 * The full constructor sets every field in one call.
 */
package com.brirelin.mobile.ecobm.dao;

public class FicheArticle {

    private Long id;
    private long clefArticle;
    private String libelleArticle;
    private long clefBon;

    public FicheArticle() {
    }

    public FicheArticle(Long id) {
        this.id = id;
    }

    public FicheArticle(Long id, long clefArticle, String libelleArticle, long clefBon) {
        this.id = id;
        this.clefArticle = clefArticle;
        this.libelleArticle = libelleArticle;
        this.clefBon = clefBon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClefArticle() {
        return clefArticle;
    }

    public void setClefArticle(long clefArticle) {
        this.clefArticle = clefArticle;
    }

    public String getLibelleArticle() {
        return libelleArticle;
    }

    public void setLibelleArticle(String libelleArticle) {
        this.libelleArticle = libelleArticle;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

}
