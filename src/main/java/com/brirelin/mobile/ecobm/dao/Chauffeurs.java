/*
 * Holds one driver record as plain mutable state: 21 fields that ChauffeursDao maps one for one to
 * the columns of its ECOBM_CHAUFFEURS table. The DAO builds an instance with the 21-argument
 * constructor when it reads a row, refills an existing instance through the setters, and reads
 * every field through the getters when it binds an insert or update. No method here checks or
 * converts a value, so any rule on content is kept by the callers and by the table's NOT NULL
 * columns.
 */
package com.brirelin.mobile.ecobm.dao;

public class Chauffeurs {


    /**
     * Primary key of the row; it stays null until the entity is stored, after which
     * ChauffeursDao.updateKeyAfterInsert puts the new row id here.
     */
    private Long id;

    /**
     * Primitive int fields such as this one are 0 when built with the no-argument or id-only
     * constructor, and they are always written to the table because a primitive cannot be null.
     */
    private int clefChauffeur;

    /**
     * This and every other String field except immatriculation maps to a NOT NULL text column, so
     * each must be non-null before the DAO binds the entity for insert or update.
     */
    private String nomChauffeur;

    private String prenomChauffeur;

    private String matriculeChauffeur;

    private String loginEDC2;

    private String pwdEDC2;

    /**
     * Kept as text rather than a number; nothing in this class parses it.
     */
    private String distanceGeoloc;

    private String nomSociete;

    private String codePays;

    private int clefCamion;

    private String codeEDC2;

    private int nbrBonEcoBM;

    private int clefZone;

    /**
     * Boxed Integer, unlike the int fields, so null is allowed and is stored as SQL NULL; the same
     * holds for clefChoixCamion and isCamionCollecteSelective below.
     */
    private Integer seuilCompactageCreationMouv;

    private Integer clefChoixCamion;

    private Boolean isCamionCollecteSelective;

    /**
     * The only String field whose column accepts NULL, so it may be left unset.
     */
    private String immatriculation;

    private String urlSuiviGoogleSociete;

    /**
     * Primitive boolean, stored as 0 or 1 and false by default, while dateTourVehiculeSaisie below
     * is plain text that nothing here parses.
     */
    private boolean isTourVehiculeSaisie;

    private String dateTourVehiculeSaisie;

    /**
     * Leaves the id and every reference field null and every primitive at 0 or false.
     */
    public Chauffeurs() {
    }

    /**
     * Sets only the key, with all other fields at their defaults.
     */
    public Chauffeurs(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order 0 to 20 that ChauffeursDao.readEntity passes
     * positionally, so reordering parameters here without changing that call would put values in
     * the wrong fields, with no error where the types match.
     */
    public Chauffeurs(Long id, int clefChauffeur, String nomChauffeur, String prenomChauffeur,
            String matriculeChauffeur, String loginEDC2, String pwdEDC2,
            String distanceGeoloc, String nomSociete, String codePays, int clefCamion,
            String codeEDC2, int nbrBonEcoBM, int clefZone, Integer seuilCompactageCreationMouv,
            Integer clefChoixCamion, Boolean isCamionCollecteSelective, String immatriculation,
            String urlSuiviGoogleSociete, boolean isTourVehiculeSaisie,
            String dateTourVehiculeSaisie) {
        this.id = id;
        this.clefChauffeur = clefChauffeur;
        this.nomChauffeur = nomChauffeur;
        this.prenomChauffeur = prenomChauffeur;
        this.matriculeChauffeur = matriculeChauffeur;
        this.loginEDC2 = loginEDC2;
        this.pwdEDC2 = pwdEDC2;
        this.distanceGeoloc = distanceGeoloc;
        this.nomSociete = nomSociete;
        this.codePays = codePays;
        this.clefCamion = clefCamion;
        this.codeEDC2 = codeEDC2;
        this.nbrBonEcoBM = nbrBonEcoBM;
        this.clefZone = clefZone;
        this.seuilCompactageCreationMouv = seuilCompactageCreationMouv;
        this.clefChoixCamion = clefChoixCamion;
        this.isCamionCollecteSelective = isCamionCollecteSelective;
        this.immatriculation = immatriculation;
        this.urlSuiviGoogleSociete = urlSuiviGoogleSociete;
        this.isTourVehiculeSaisie = isTourVehiculeSaisie;
        this.dateTourVehiculeSaisie = dateTourVehiculeSaisie;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClefChauffeur() {
        return clefChauffeur;
    }

    public void setClefChauffeur(int clefChauffeur) {
        this.clefChauffeur = clefChauffeur;
    }

    public String getNomChauffeur() {
        return nomChauffeur;
    }

    public void setNomChauffeur(String nomChauffeur) {
        this.nomChauffeur = nomChauffeur;
    }

    public String getPrenomChauffeur() {
        return prenomChauffeur;
    }

    public void setPrenomChauffeur(String prenomChauffeur) {
        this.prenomChauffeur = prenomChauffeur;
    }

    public String getMatriculeChauffeur() {
        return matriculeChauffeur;
    }

    public void setMatriculeChauffeur(String matriculeChauffeur) {
        this.matriculeChauffeur = matriculeChauffeur;
    }

    public String getLoginEDC2() {
        return loginEDC2;
    }

    public void setLoginEDC2(String loginEDC2) {
        this.loginEDC2 = loginEDC2;
    }

    public String getPwdEDC2() {
        return pwdEDC2;
    }

    public void setPwdEDC2(String pwdEDC2) {
        this.pwdEDC2 = pwdEDC2;
    }

    public String getDistanceGeoloc() {
        return distanceGeoloc;
    }

    public void setDistanceGeoloc(String distanceGeoloc) {
        this.distanceGeoloc = distanceGeoloc;
    }

    public String getNomSociete() {
        return nomSociete;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }

    public String getCodePays() {
        return codePays;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public int getClefCamion() {
        return clefCamion;
    }

    public void setClefCamion(int clefCamion) {
        this.clefCamion = clefCamion;
    }

    public String getCodeEDC2() {
        return codeEDC2;
    }

    public void setCodeEDC2(String codeEDC2) {
        this.codeEDC2 = codeEDC2;
    }

    public int getNbrBonEcoBM() {
        return nbrBonEcoBM;
    }

    public void setNbrBonEcoBM(int nbrBonEcoBM) {
        this.nbrBonEcoBM = nbrBonEcoBM;
    }

    public int getClefZone() {
        return clefZone;
    }

    public void setClefZone(int clefZone) {
        this.clefZone = clefZone;
    }

    public Integer getSeuilCompactageCreationMouv() {
        return seuilCompactageCreationMouv;
    }

    public void setSeuilCompactageCreationMouv(Integer seuilCompactageCreationMouv) {
        this.seuilCompactageCreationMouv = seuilCompactageCreationMouv;
    }

    public Integer getClefChoixCamion() {
        return clefChoixCamion;
    }

    public void setClefChoixCamion(Integer clefChoixCamion) {
        this.clefChoixCamion = clefChoixCamion;
    }

    /**
     * The getIs/setIs names of the flag fields are the ones ChauffeursDao calls, so renaming them
     * breaks the DAO.
     */
    public Boolean getIsCamionCollecteSelective() {
        return isCamionCollecteSelective;
    }

    public void setIsCamionCollecteSelective(Boolean isCamionCollecteSelective) {
        this.isCamionCollecteSelective = isCamionCollecteSelective;
    }

    public String getImmatriculation() {
        return immatriculation;
    }

    public void setImmatriculation(String immatriculation) {
        this.immatriculation = immatriculation;
    }

    public String getUrlSuiviGoogleSociete() {
        return urlSuiviGoogleSociete;
    }

    public void setUrlSuiviGoogleSociete(String urlSuiviGoogleSociete) {
        this.urlSuiviGoogleSociete = urlSuiviGoogleSociete;
    }

    public boolean getIsTourVehiculeSaisie() {
        return isTourVehiculeSaisie;
    }

    public void setIsTourVehiculeSaisie(boolean isTourVehiculeSaisie) {
        this.isTourVehiculeSaisie = isTourVehiculeSaisie;
    }

    public String getDateTourVehiculeSaisie() {
        return dateTourVehiculeSaisie;
    }

    public void setDateTourVehiculeSaisie(String dateTourVehiculeSaisie) {
        this.dateTourVehiculeSaisie = dateTourVehiculeSaisie;
    }
}
