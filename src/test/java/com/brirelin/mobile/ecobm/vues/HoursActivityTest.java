/*
 * Fills HoursActivity with the day's hours, pause, km and fuel, then checks how Valider stores
 * them and when it contacts ServeurEcoMobile. The first test opens the screen from the toolbar
 * hour button. Its Valider posts the hours, seven log_heures calls and an infokilometrage request,
 * then ends on the planning. The second test opens the screen with TAG_MOUV_EN_COURS. There
 * Valider only writes the local Heures, InfoSupp and LogHeures rows and finishes, and a reopened
 * screen reads those rows back. Both tests rely on chargerJournee loading driver 7's day, which
 * assigns truck 3, in demarrer.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.InfoSupp;
import com.brirelin.mobile.ecobm.dao.LogHeures;
import com.brirelin.mobile.ecobm.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.server.ServeurEcoMobile;

/** Heures de la journée, km et litres : ouverts par le bouton heure de la barre d'outils, enregistrés puis envoyés. */
@RunWith(RobolectricTestRunner.class)
public class HoursActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        chargerJournee(serveur, 7);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** L'écran tel que le bouton heure de la barre d'outils (ActivityBase.displayHours) l'ouvre. */
    private HoursActivity ouvrir() {
        // Any screen with the toolbar would do; ViewAPropos is just the one used to reach the hour
        // button.
        ViewAPropos ecran = Robolectric.buildActivity(ViewAPropos.class).setup().get();
        ecran.findViewById(R.id.imgbtn_hour).performClick();
        // Waiting for the started intent gives the screen the same extras the toolbar passes.
        Intent intent = ConnexionActivityTest.attendreActivite(HoursActivity.class);
        return Robolectric.buildActivity(HoursActivity.class, intent).setup().get();
    }

    /**
     * Positions equal the values: position 7 reads back as "07" and position 45 as "45".
     */
    private static void heure(HoursActivity activite, int idHeure, int idMinute, int h, int m) {
        ((Spinner) activite.findViewById(idHeure)).setSelection(h);
        ((Spinner) activite.findViewById(idMinute)).setSelection(m);
    }

    private static void saisir(HoursActivity activite) {
        heure(activite, R.id.spinnerHourDebut, R.id.spinnerMinuteDebut, 7, 30);
        // The pause box is ticked before the pause times are set; the second test reads it back as
        // getIsPause true.
        activite.findViewById(R.id.checkBoxIsPause).performClick();
        heure(activite, R.id.spinnerHourDebutPause, R.id.spinnerMinuteDebutPause, 12, 0);
        heure(activite, R.id.spinnerHourFinPause, R.id.spinnerMinuteFinPause, 12, 45);
        heure(activite, R.id.spinnerHourFin, R.id.spinnerMinuteFin, 16, 15);
        ((EditText) activite.findViewById(R.id.etKmDebut)).setText("1200");
        ((EditText) activite.findViewById(R.id.etKmFin)).setText("1385");
        ((EditText) activite.findViewById(R.id.etLitrage)).setText("42,5");
    }

    @Test
    public void valideEnregistreEtEnvoieHeuresLogsEtKilometrage() {
        HoursActivity activite = ouvrir();
        saisir(activite);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        activite.findViewById(R.id.btnValiderHours).performClick();

        String jour = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Driver 7, truck 3, today's date, then start, pause start, pause end and end times,
        // followed by the trailing segments exactly as the app sends them.
        String heures = "/save/heures/7/3/" + jour + "/07:30:00/12:00:00/12:45:00/16:15:00/1/0///0";
        ConnexionActivityTest.attendre(() -> serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith(heures))
                && serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("send/infokilometrage/"))
                && serveur.getRequetes().stream().filter(r -> r.chemin().contains("/save/log_heures/7/")).count() == 7);
        Map<String, String> km = serveur.getRequetes().stream().filter(r -> r.chemin().endsWith("send/infokilometrage/"))
                .findFirst().get().parametres();
        assertEquals("7", km.get("clefChauffeur"));
        assertEquals("3", km.get("clefCamion"));
        assertEquals("1200", km.get("kmDebut"));
        assertEquals("1385", km.get("kmFin"));
        assertEquals("42.5", km.get("litrage"));
        // Each entered field gets its own log request; here the end time (with today's date) and
        // the fuel are checked.
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().contains("/save/log_heures/7/") && r.chemin().contains("/heureFin/16:15:00/" + jour + "/")));
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().contains("/save/log_heures/7/") && r.chemin().contains("/litrage/42.5/")));
        // La synchronisation se termine sur le planning
        ConnexionActivityTest.attendreActivite(ListMouvementsCourantsActivity.class);
    }

    @Test
    public void mouvementEnCoursEnregistreSansSynchroniserEtLaSaisieEstRelue() {
        Intent intent = new Intent(ECOBMApplication.getInstance(), HoursActivity.class).putExtra("TAG_MOUV_EN_COURS", "1");
        HoursActivity activite = Robolectric.buildActivity(HoursActivity.class, intent).setup().get();
        saisir(activite);
        // Position 0 on both end spinners makes the end 00:00, which is still saved in this mode.
        heure(activite, R.id.spinnerHourFin, R.id.spinnerMinuteFin, 0, 0);
        activite.findViewById(R.id.btnValiderHours).performClick();
        // With TAG_MOUV_EN_COURS, the screen closes right after saving instead of synchronising.
        assertTrue(activite.isFinishing());

        DaoSession session = ECOBMApplication.getInstance().getDaoSession();
        Heures h = Utils.getHeureByClefChauffeur(7);
        assertEquals("07:30:00", h.getHeureDebut());
        assertEquals("12:45:00", h.getHeureFinPause());
        // The second pause was never entered and is stored as an empty string.
        assertEquals("", h.getHeureDebutPause2());
        assertTrue(h.getIsPause());
        InfoSupp info = Utils.getInfoSuppNotSend(7);
        assertEquals(1385, info.getKmFin());
        assertEquals(3, info.getClefCamion());
        List<LogHeures> logs = session.getLogHeuresDao().loadAll();
        assertEquals(7, logs.size());
        // Nothing was sent: the server received no /save/heures/ request.
        assertTrue(serveur.getRequetes().stream().noneMatch(r -> r.chemin().contains("/save/heures/")));

        // Rouvert, l'écran montre la saisie du jour ; la fin changée donne un seul log de plus
        HoursActivity relu = Robolectric.buildActivity(HoursActivity.class, intent).setup().get();
        assertEquals("07", ((Spinner) relu.findViewById(R.id.spinnerHourDebut)).getSelectedItem());
        assertEquals("45", ((Spinner) relu.findViewById(R.id.spinnerMinuteFinPause)).getSelectedItem());
        assertEquals("1385", ((EditText) relu.findViewById(R.id.etKmFin)).getText().toString());
        // Changing only the end updates the single Heures row in place and adds exactly one
        // LogHeures row, taking the count from 7 to 8.
        heure(relu, R.id.spinnerHourFin, R.id.spinnerMinuteFin, 17, 0);
        relu.findViewById(R.id.btnValiderHours).performClick();
        assertEquals("17:00:00", Utils.getHeureByClefChauffeur(7).getHeureFin());
        assertEquals(1, session.getHeuresDao().count());
        assertEquals(8, session.getLogHeuresDao().count());
    }
}
