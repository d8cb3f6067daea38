package com.brirelin.mobile.ecobm.utils;

/**
 * Constantes partagées par les écrans et les tâches qui implémentent cette interface.
 */
public interface Parameters {

    /** Heures proposées dans les listes déroulantes : l'index est l'heure ("00" à "23"). */
    String[] LIST_HEURES = {
            "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /** Minutes proposées dans les listes déroulantes : l'index est la minute ("00" à "59"). */
    String[] LIST_MINUTES = {
            "00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
            "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
            "30", "31", "32", "33", "34", "35", "36", "37", "38", "39",
            "40", "41", "42", "43", "44", "45", "46", "47", "48", "49",
            "50", "51", "52", "53", "54", "55", "56", "57", "58", "59"};

    /** Tables de la base locale que l'écran ViewContentTable sait afficher (extra TABLE_NAME). */
    String[] LIST_TABLES = {
            "CHAUFFEURS", "MOUVEMENT COURANT", "DETAILS MOUVEMENT COURANT", "LOG ECOMOBILE",
            "LOG PRESTATION", "INFOS MOUVEMENT", "HEURES", "FICHE ARTICLE", "DETAILS FICHE ARTICLE",
            "BON FICHE ARTICLE", "FICHE PRESTATION", "ASSO BENNE CHANTIERS", "BON FICHE PRESTATION",
            "PARAM ECOBM", "EXUTOIRE", "ASSO ARTICLE", "INFO SUPP", "CONTENANT", "CAMIONMOUV",
            "COLLECTE TOURNEE", "PESEE TOURNEE", "PESEE PONT", "TOURNEE", "CLIENT PRESTATION",
            "CHANTIER PRESTATION", "ARTICLE PRESTATION", "TYPE CONTENANT PRESTATION"};
}
