package com.brirelin.mobile.ecobm.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

@Entity(nameInDb = "ECOBM_CONTENANT")
public class Contenant {

    @Id
    private Long id;

    @NotNull
    private String numBon;
    @NotNull
    private int clefBon;
    @NotNull
    private int clefBenneChantier;
    @NotNull
    private int clefBenne;
    @NotNull
    private int clefTypeBenne;
    @NotNull
    private String typeBenne;
    @NotNull
    private int clefCubageBenne;
    @NotNull
    private double cubageBenne;
    @NotNull
    private String unite;
    @NotNull
    private boolean isGroupeBenne;
    @NotNull
    private double tauxRemplissage;
    @NotNull
    private int positionTauxRemplissage;
    @NotNull
    private String libelleArticle;
    @NotNull
    private String numBenne;
    @NotNull
    private int clefTypeReleve;
    @NotNull
    private int clefOrigineReleveTaux;
    @NotNull
    private int clefArticleOrigine;
    @NotNull
    private int clefArticleNouveau;
    @NotNull
    private boolean isGroupeArticle;

    @Generated(hash = 776329914)
    public Contenant() {
    }

    @Generated(hash = 1880101639)
    public Contenant(Long id) {
        this.id = id;
    }

    @Generated(hash = 63739389)
    public Contenant(Long id, @NotNull String numBon, int clefBon, int clefBenneChantier, int clefBenne, int clefTypeBenne, @NotNull String typeBenne, int clefCubageBenne, double cubageBenne, @NotNull String unite, boolean isGroupeBenne, double tauxRemplissage, int positionTauxRemplissage, @NotNull String libelleArticle, @NotNull String numBenne, int clefTypeReleve, int clefOrigineReleveTaux, int clefArticleOrigine, int clefArticleNouveau, boolean isGroupeArticle) {
        this.id = id;
        this.numBon = numBon;
        this.clefBon = clefBon;
        this.clefBenneChantier = clefBenneChantier;
        this.clefBenne = clefBenne;
        this.clefTypeBenne = clefTypeBenne;
        this.typeBenne = typeBenne;
        this.clefCubageBenne = clefCubageBenne;
        this.cubageBenne = cubageBenne;
        this.unite = unite;
        this.isGroupeBenne = isGroupeBenne;
        this.tauxRemplissage = tauxRemplissage;
        this.positionTauxRemplissage = positionTauxRemplissage;
        this.libelleArticle = libelleArticle;
        this.numBenne = numBenne;
        this.clefTypeReleve = clefTypeReleve;
        this.clefOrigineReleveTaux = clefOrigineReleveTaux;
        this.clefArticleOrigine = clefArticleOrigine;
        this.clefArticleNouveau = clefArticleNouveau;
        this.isGroupeArticle = isGroupeArticle;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNumBon() {
        return this.numBon;
    }

    public void setNumBon(String numBon) {
        this.numBon = numBon;
    }

    public int getClefBon() {
        return this.clefBon;
    }

    public void setClefBon(int clefBon) {
        this.clefBon = clefBon;
    }

    public int getClefBenneChantier() {
        return this.clefBenneChantier;
    }

    public void setClefBenneChantier(int clefBenneChantier) {
        this.clefBenneChantier = clefBenneChantier;
    }

    public int getClefBenne() {
        return this.clefBenne;
    }

    public void setClefBenne(int clefBenne) {
        this.clefBenne = clefBenne;
    }

    public int getClefTypeBenne() {
        return this.clefTypeBenne;
    }

    public void setClefTypeBenne(int clefTypeBenne) {
        this.clefTypeBenne = clefTypeBenne;
    }

    public String getTypeBenne() {
        return this.typeBenne;
    }

    public void setTypeBenne(String typeBenne) {
        this.typeBenne = typeBenne;
    }

    public int getClefCubageBenne() {
        return this.clefCubageBenne;
    }

    public void setClefCubageBenne(int clefCubageBenne) {
        this.clefCubageBenne = clefCubageBenne;
    }

    public double getCubageBenne() {
        return this.cubageBenne;
    }

    public void setCubageBenne(double cubageBenne) {
        this.cubageBenne = cubageBenne;
    }

    public String getUnite() {
        return this.unite;
    }

    public void setUnite(String unite) {
        this.unite = unite;
    }

    public boolean getIsGroupeBenne() {
        return this.isGroupeBenne;
    }

    public void setIsGroupeBenne(boolean isGroupeBenne) {
        this.isGroupeBenne = isGroupeBenne;
    }

    public double getTauxRemplissage() {
        return this.tauxRemplissage;
    }

    public void setTauxRemplissage(double tauxRemplissage) {
        this.tauxRemplissage = tauxRemplissage;
    }

    public int getPositionTauxRemplissage() {
        return this.positionTauxRemplissage;
    }

    public void setPositionTauxRemplissage(int positionTauxRemplissage) {
        this.positionTauxRemplissage = positionTauxRemplissage;
    }

    public String getLibelleArticle() {
        return this.libelleArticle;
    }

    public void setLibelleArticle(String libelleArticle) {
        this.libelleArticle = libelleArticle;
    }

    public String getNumBenne() {
        return this.numBenne;
    }

    public void setNumBenne(String numBenne) {
        this.numBenne = numBenne;
    }

    public int getClefTypeReleve() {
        return this.clefTypeReleve;
    }

    public void setClefTypeReleve(int clefTypeReleve) {
        this.clefTypeReleve = clefTypeReleve;
    }

    public int getClefOrigineReleveTaux() {
        return this.clefOrigineReleveTaux;
    }

    public void setClefOrigineReleveTaux(int clefOrigineReleveTaux) {
        this.clefOrigineReleveTaux = clefOrigineReleveTaux;
    }

    public int getClefArticleOrigine() {
        return this.clefArticleOrigine;
    }

    public void setClefArticleOrigine(int clefArticleOrigine) {
        this.clefArticleOrigine = clefArticleOrigine;
    }

    public int getClefArticleNouveau() {
        return this.clefArticleNouveau;
    }

    public void setClefArticleNouveau(int clefArticleNouveau) {
        this.clefArticleNouveau = clefArticleNouveau;
    }

    public boolean getIsGroupeArticle() {
        return this.isGroupeArticle;
    }

    public void setIsGroupeArticle(boolean isGroupeArticle) {
        this.isGroupeArticle = isGroupeArticle;
    }

    @Override
    public String toString() {
        if (this.isGroupeBenne) {
            return "Grp Benne";
        } else {
            String benne, article;
            benne = this.numBenne.equals("") ? "" : this.numBenne+" - ";
            article = this.isGroupeArticle ? " - Grp Article" : this.libelleArticle.equals("")? "" : " - "+this.libelleArticle;
            return benne+this.typeBenne+" "+this.cubageBenne+" "+this.unite.replace("cube", "3")+article+" : ";
        }
    }
}
