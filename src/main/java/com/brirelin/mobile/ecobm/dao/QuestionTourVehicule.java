/*
 * Holds one day's answer with a nullable id, a Date and the choix text; the constructor and
 * setDate keep the given Date object itself, so later changes to that object show through getDate.
 */
package com.brirelin.mobile.ecobm.dao;

import java.util.Date;

/**
 * Answer (choix "OUI"/"NON") to the vehicle check question of a day.
 */
public class QuestionTourVehicule {

    private Long id;
    private Date date;
    private String choix;

    public QuestionTourVehicule() {
    }

    public QuestionTourVehicule(Long id) {
        this.id = id;
    }

    public QuestionTourVehicule(Long id, Date date, String choix) {
        this.id = id;
        this.date = date;
        this.choix = choix;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getChoix() {
        return choix;
    }

    public void setChoix(String choix) {
        this.choix = choix;
    }

}
