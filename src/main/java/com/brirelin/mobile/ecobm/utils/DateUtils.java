/*
 * Counts working days forward or backward from a date and decides whether a given day is a
 * holiday. addJourOuvreDate moves one calendar day at a time and asks estJourFerie about each
 * candidate, skipping Saturdays and Sundays unless the flags allow them. estJourFerie checks eight
 * fixed dates, then computes Easter for the year and derives the other movable dates from it.
 * Months are 0-based throughout, as in Calendar. The class also holds transfer format patterns,
 * French error messages for bad times, and a comparison of dates by day.
 */
package com.brirelin.mobile.ecobm.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    /**
     * Pattern strings for times, dates and timestamps in transferred data, with day before month.
     */
    public final static String TIME_FORMAT_TRANSFER = "HH:mm:ss";
    public final static String DATE_FORMAT_TRANSFER = "dd/MM/yyyy";
    public final static String TIMESTAMP_FORMAT_TRANSFER = "dd/MM/yyyy HH:mm:ss";

    /**
     * Error text for a time expected as HH:mm:ss; the next constant covers HH:mm. Both fields are
     * public and not final, so any caller can replace them.
     */
    public static String MESSAGE_ERREUR_FORMAT_HEURE = "Le format de l'heure n'est pas valide. Il faut que :  " +
            "\n -le format  soit de la forme HH:mm:ss"
            + "\n -l'heure ne dépasse pas le 23 "
            + "\n -la minute ne  dépasse pas le 59 "
            + "\n ";

    public static String MESSAGE_ERREUR_FORMAT_HEURE2 = "Le format de l'heure n'est pas valide. Il faut que :  " +
            "\n -le format soit de la forme HH:mm"
            + "\n -l'heure ne dépasse pas le 23 "
            + "\n -la minute ne  dépasse pas le 59 "
            + "\n ";

    /**
     * Returns dateDebut moved by nombreJours eligible days, where an eligible day is not a holiday
     * and not an excluded weekend day. The time of day is kept. Example: a Friday, +1, both
     * weekend flags false, gives the next Monday when that Monday is not a holiday. Only one of
     * the three blocks below applies to any given count.
     */
    public static Date addJourOuvreDate(Date dateDebut, int nombreJours, boolean withSamedi, boolean withDimanche) {
        Calendar vDateOnMonthFin = new GregorianCalendar();
        vDateOnMonthFin.setTime(dateDebut);
        int nombreJoursReel = 0;

        // Runs only for a positive count. The start day is never counted, because the date moves
        // before each test.
        while (nombreJoursReel < nombreJours) {
            vDateOnMonthFin.add(Calendar.DAY_OF_MONTH, 1);

            if (!estJourFerie(vDateOnMonthFin.get(Calendar.DAY_OF_MONTH),
                    vDateOnMonthFin.get(Calendar.MONTH),
                    vDateOnMonthFin.get(Calendar.YEAR))
                    && ((withDimanche) || (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY))
                    && ((withSamedi) || (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)))
                nombreJoursReel++;
        }

        // Runs only for a negative count, because a negative count skips the first loop and
        // nombreJoursReel stays 0. For example, -2 moves back two eligible days.
        while ((nombreJoursReel < Math.abs(
                nombreJours)) && (nombreJours < 0)) {
            vDateOnMonthFin.add(Calendar.DAY_OF_MONTH, -1);

            if (!estJourFerie(vDateOnMonthFin.get(Calendar.DAY_OF_MONTH),
                    vDateOnMonthFin.get(Calendar.MONTH),
                    vDateOnMonthFin.get(Calendar.YEAR))
                    && ((withDimanche) || (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY))
                    && ((withSamedi) || (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)))
                nombreJoursReel++;
        }

        // With zero, the start date is kept if it is eligible; otherwise the date moves forward to
        // the next eligible day.
        if (nombreJours == 0) {
            while (estJourFerie(vDateOnMonthFin.get(Calendar.DAY_OF_MONTH),
                    vDateOnMonthFin.get(Calendar.MONTH),
                    vDateOnMonthFin.get(Calendar.YEAR))
                    || (!withDimanche) && (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                    || (!withSamedi) && (vDateOnMonthFin.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)) {
                vDateOnMonthFin.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return vDateOnMonthFin.getTime();
    }

    /**
     * Excludes both Saturdays and Sundays.
     */
    public static Date addJourOuvreDate(Date dateDebut, int nombreJours) {
        return addJourOuvreDate(dateDebut, nombreJours, false, false);
    }

    /**
     * Takes the month 0-based, as Calendar.MONTH returns it.
     */
    public static boolean estJourFerie(int jour, int mois, int annee) {
        int jourF = 1;
        int moisF = 0;
        // Month 0 is January, so this test matches 1 January.
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 1;
        moisF = Calendar.MAY;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 8;
        moisF = Calendar.MAY;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 14;
        moisF = Calendar.JULY;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 15;
        moisF = Calendar.AUGUST;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 11;
        moisF = Calendar.NOVEMBER;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 1;
        moisF = Calendar.NOVEMBER;
        if ((jour == jourF) && (mois == moisF))
            return true;

        jourF = 25;
        moisF = Calendar.DECEMBER;
        if ((jour == jourF) && (mois == moisF))
            return true;

        // Computes Easter Sunday for the Gregorian year in integer arithmetic; the variable e is
        // declared but never assigned.
        int a, b, c, d, e;
        a = annee % 19;
        b = annee / 100;
        c = annee % 100;
        d = b / 4;
        int f = b % 4;
        int g = (b + 8) / 25;

        int h = (19 * a + b - d - (b - g + 1) / 3 + 15) % 30;

        int i = c / 4;

        int k = c % 4;

        int l = (32 + 2 * f + 2 * i - h - k) % 7;

        int m = (a + 11 * h + 22 * l) / 451;

        // Gives a 0-based month and its day. For 2024: a=10, b=20, c=24, h=4, l=5, m=0, so month
        // is 153/31-2 = 2 (March) and day is 153%31+2 = 31, which is 31 March.
        int month = (h + l - 17 * m + 144) / 31 - 2;

        int day = (h + l - 17 * m + 144) % 31 + 2;

        Calendar easter;
        easter = new GregorianCalendar(
                annee,
                month,
                day);

        // Calendar handles the month rollover, so 31 March becomes 1 April for the Monday.
        easter.add(Calendar.DAY_OF_MONTH, 1);

        int lundiPaqueM = easter.get(Calendar.DAY_OF_MONTH);
        int lundiPaqueMonth = easter.get(Calendar.MONTH);

        if (((jour == day) && (mois == month))
                || ((jour == lundiPaqueM) && (mois == lundiPaqueMonth)))
            return true;

        // Whatever the names say, this block gives Easter plus 49 days, and the add below gives
        // the day after. The starting values 1 and 1 (2 February) stay in place only if Easter
        // falls outside March and April.
        int jourAscension = 1;
        int moisAscension = 1;
        // Easter 31 March gives 49-(0+30) = 19 in month 4, which is 19 May, 49 days on.
        if (month == 2) {
            // Pâques en mars
            jourAscension = (39 + 10) - (31 - day + 30);
            moisAscension = 4;
        }

        // Easter 10 April gives 49-20 = 29, which is 29 May.
        if ((month == 3) && (day <= 12)) {
            // Pâques en avril
            jourAscension = (39 + 10) - (30 - day);
            moisAscension = 4;
        }

        // Easter 20 April gives 49-41 = 8 in month 5, which is 8 June.
        if ((month == 3) && (day > 12)) {
            // Pâques en avril
            jourAscension = (39 + 10) - (30 - day + 31);
            moisAscension = 5;
        }

        easter = new GregorianCalendar(annee,
                moisAscension,
                jourAscension);

        easter.add(Calendar.DAY_OF_MONTH, 1);

        int lundiAscensionJ = easter.get(Calendar.DAY_OF_MONTH);
        int lundiAscensionM = easter.get(Calendar.MONTH);

        if ((jour == jourAscension && mois == moisAscension) ||
                (jour == lundiAscensionJ && mois == lundiAscensionM))
            return true;

        // This block gives Easter plus 39 days. No following day is added here.
        int jourPentecote = 1;
        int moisPentecote = 1;
        // Easter 22 March, the earliest possible date, lands on 30 April.
        if ((day == 22) && (month == 2)) {
            // Pâques en mars
            jourPentecote = 30;
            moisPentecote = 3;
        }

        // Easter 31 March gives 39-30 = 9, which is 9 May.
        if ((day > 22) && (month == 2)) {
            // Pâques en mars
            jourPentecote = 39 - (31 - day + 30);
            moisPentecote = 4;
        }

        if ((day <= 22) && (month == 3)) {
            // Pâques en avril
            jourPentecote = 39 - (30 - day);
            moisPentecote = 4;
        }

        // Easter 25 April gives 39-36 = 3 in month 5, which is 3 June.
        if ((day > 22) && (month == 3)) {
            // Pâques en avril
            jourPentecote = 39 - (30 - day + 31);
            moisPentecote = 5;
        }

        return ((jour == jourPentecote) && (mois == moisPentecote));
    }

    /**
     * Compares only day, month and year in the default calendar and time zone, so times on the
     * same day count as equal.
     */
    public static boolean isDatesEquals(Date date1, Date date2) {
        java.util.Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date1);
        java.util.Calendar aCalendar2 = Calendar.getInstance();
        aCalendar2.setTime(date2);
        return aCalendar2.get(Calendar.DAY_OF_MONTH) == aCalendar
                .get(Calendar.DAY_OF_MONTH)
                && aCalendar2.get(Calendar.MONTH) == aCalendar.get(Calendar.MONTH)
                && aCalendar2.get(Calendar.YEAR) == aCalendar.get(Calendar.YEAR);
    }
}
