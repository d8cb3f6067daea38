/*
 * Plain entity for one field of an article form, stored in ECOBM_FICHE_ARTICLE_DETAIL by
 * FicheArticleDetailDao. Each field links its form, article, field type and bon through long keys,
 * and holds a label, a position and a flag. The DAO writes the flag as 1 or 0 and reads any
 * non-zero value back as true.
 */
package com.brirelin.mobile.ecobm.dao;

/**
 * One field of an article form of a bon; the twin of FichePrestationDetail.
 */
public class FicheArticleDetail {

    /**
     * Null until insert; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private long clefFicheArticle;
    private long clefArticle;
    private long clefTypeChamp;
    /**
     * Stored as given in an INTEGER column; nothing here checks it for range or for duplicates
     * within a form.
     */
    private int position;
    /**
     * Must be non-null before insert, because the DAO binds it with bindString into a NOT NULL
     * column.
     */
    private String libelle;
    private long clefBon;
    private boolean isLectureCB;

    public FicheArticleDetail() {
    }

    public FicheArticleDetail(Long id) {
        this.id = id;
    }

    public FicheArticleDetail(Long id, long clefFicheArticle, long clefArticle, long clefTypeChamp, int position, String libelle, long clefBon, boolean isLectureCB) {
        this.id = id;
        this.clefFicheArticle = clefFicheArticle;
        this.clefArticle = clefArticle;
        this.clefTypeChamp = clefTypeChamp;
        this.position = position;
        this.libelle = libelle;
        this.clefBon = clefBon;
        this.isLectureCB = isLectureCB;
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

    public long getClefArticle() {
        return clefArticle;
    }

    public void setClefArticle(long clefArticle) {
        this.clefArticle = clefArticle;
    }

    public long getClefTypeChamp() {
        return clefTypeChamp;
    }

    public void setClefTypeChamp(long clefTypeChamp) {
        this.clefTypeChamp = clefTypeChamp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public long getClefBon() {
        return clefBon;
    }

    public void setClefBon(long clefBon) {
        this.clefBon = clefBon;
    }

    public boolean getIsLectureCB() {
        return isLectureCB;
    }

    public void setIsLectureCB(boolean isLectureCB) {
        this.isLectureCB = isLectureCB;
    }

}
