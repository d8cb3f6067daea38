/*
 * Drives HorodatageActivity from a movement screen against a ServeurEcoMobile started for each
 * test, then checks the LogEcoMobile rows that are saved and what the sync posts. Setup turns on
 * the HORODATAGE and SAISIENUMBENNE parameters and numbers the skips before demarrerMouvement
 * loads the day from that server. Each test reaches the time-stamp screen through ouvrirDepuis,
 * which consumes the intent the movement screen queued, so it is called once per opening click.
 * choisir and valider idle the main looper after each gesture, so posted listener work and dialogs
 * are in place before the next assertion.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.amplirollsNumerotes;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.dialogue;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.ouvrir;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.LogEcoMobileDao;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.ServeurEcoMobile;

/** Time-stamps of a movement (HorodatageActivity), opened from the movement screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HorodatageActivityTest {

    /**
     * Started on a free port (0) in demarrer and stopped in arreter, so each test works on fresh
     * server data.
     */
    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        // Clears any session left by another test class before this class's day is loaded; arreter
        // clears it again for the next test.
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Both parameters are set before any movement is started, since the first test expects the
        // lnHorodatage row to be visible as soon as the screen opens.
        serveur.getDonnees().setParametre("HORODATAGE", true);
        serveur.getDonnees().setParametre("SAISIENUMBENNE", true);
        amplirollsNumerotes(serveur);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** The intent the movement screen (or its skip field) started, opened as Android would. */
    private static HorodatageActivity ouvrirDepuis(Activity ecran) {
        // getNextStartedActivity removes the intent from the queue, so each opening click allows
        // one call; every opening in this class targets bon 812 / BL0812.
        Intent intent = shadowOf(ecran).getNextStartedActivity();
        assertEquals(HorodatageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(812L, intent.getLongExtra("clefBon", 0));
        assertEquals("BL0812", intent.getStringExtra("numBon"));
        // setup() runs create, start and resume with that exact intent, as a real launch would.
        return Robolectric.buildActivity(HorodatageActivity.class, intent).setup().get();
    }

    private static void choisir(Activity activite, int spinner, int position) {
        ((Spinner) activite.findViewById(spinner)).setSelection(position);
        // Spinner selection listeners run through the main looper; idling it lets them finish
        // before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void valider(Activity activite) {
        activite.findViewById(R.id.btnValider).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<LogEcoMobile> horodatages() {
        // Only rows with ClefTypeOperation 18, read back through the shared DAO session; the tests
        // compare their count and fields.
        return dao().getLogEcoMobileDao().queryBuilder().where(LogEcoMobileDao.Properties.ClefTypeOperation.eq(18)).list();
    }

    @Test
    public void horodatageALHeureChoisieEnvoyeAvecLesLogs() {
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 7, 812).get();
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.lnHorodatage).getVisibility());
        ecran.findViewById(R.id.btnHorodatage).performClick();
        HorodatageActivity activite = ouvrirDepuis(ecran);

        choisir(activite, R.id.spinnerTypeHorodatage, 0); // Arrivée sur chantier
        // The first Valider on a type hides the type spinner and shows the hour and minute
        // spinners; the second Valider saves the time.
        valider(activite);
        assertEquals(View.VISIBLE, activite.findViewById(R.id.spinnerHeureHorodatage).getVisibility());
        assertEquals(View.GONE, activite.findViewById(R.id.spinnerTypeHorodatage).getVisibility());
        // Positions match the values: hour 8 and minute 5 give the stored 08:05:00.
        choisir(activite, R.id.spinnerHeureHorodatage, 8);
        choisir(activite, R.id.spinnerMinuteHorodatage, 5);
        valider(activite);

        List<LogEcoMobile> logs = horodatages();
        assertEquals(1, logs.size());
        assertEquals("08:05:00", logs.get(0).getHeureLog());
        // Type position 0 is stored as ClefTypeHorodatage 1, and position 1 in the next test as 2.
        assertEquals(1, logs.get(0).getClefTypeHorodatage().intValue());
        assertEquals(812L, logs.get(0).getClefBon());

        // The refresh sends the unsent logs asynchronously, so the test polls the server until a
        // log with operation 18 has arrived.
        activite.findViewById(R.id.imgbtn_refresh).performClick();
        attendre(() -> serveur.getDonnees().getRecus("logs").stream().anyMatch(l -> l.get("clefTypeOperation").getAsInt() == 18));
        JsonObject recu = serveur.getDonnees().getRecus("logs").stream().filter(l -> l.get("clefTypeOperation").getAsInt() == 18).findFirst().get();
        assertEquals("08:05:00", recu.get("heureLog").getAsString());
        assertEquals(1, recu.get("clefTypeHorodatage").getAsInt());
    }

    @Test
    public void horodatagePoseDeBenneVerifieLeNumeroPuisLeBloqueEtLEnvoie() {
        // Set before the day loads; the later steps depend on the server checking the typed skip
        // number and refusing B3011.
        serveur.getDonnees().setParametre("ISSYNCHROTPSREELNUMBENNE", true);
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 7, 812).get();
        // The dropped-skip field is found by the numeric id 5011 that the movement screen gives it
        // at runtime, not by an R.id.
        EditText deposee = ecran.findViewById(5011);

        // Enter on the dropped skip's field opens the time-stamp screen; no number yet: refused
        deposee.onEditorAction(EditorInfo.IME_ACTION_DONE);
        HorodatageActivity activite = ouvrirDepuis(ecran);
        choisir(activite, R.id.spinnerTypeHorodatage, 1); // Pose de la benne (skip numbers)
        valider(activite);
        // With an empty number, the refusal dialog appears at once with no server round trip, so
        // there is no wait here.
        assertEquals(activite.getString(R.string.txt_messageNumBenneVide), dialogue().message());
        dialogue().cliquer(R.id.neutralButton);

        // B3011 stands on another site: the server refuses it
        deposee.setText("B3011");
        deposee.onEditorAction(EditorInfo.IME_ACTION_DONE);
        HorodatageActivity deuxieme = ouvrirDepuis(ecran);
        choisir(deuxieme, R.id.spinnerTypeHorodatage, 1);
        valider(deuxieme);
        // This refusal comes only after the server answers, hence the wait; it leaves no
        // time-stamp log and the movement's lock stays off.
        attendre(() -> dialogue().message().contains("B3011"));
        dialogue().cliquer(R.id.neutralButton);
        assertTrue(horodatages().isEmpty());
        assertFalse(mouvement(812).getIsNumBenneEditionBloque());

        // a free skip: confirmation, then the time-stamp locks the numbers and the sync sends them
        deposee.setText("B1502");
        deposee.onEditorAction(EditorInfo.IME_ACTION_DONE);
        HorodatageActivity troisieme = ouvrirDepuis(ecran);
        choisir(troisieme, R.id.spinnerTypeHorodatage, 1);
        // This first click starts the server check and the second arrives before the answer; the
        // size-1 assertion below shows only one time-stamp is saved.
        troisieme.findViewById(R.id.btnValider).performClick(); // a double tap, while the server checks the number
        valider(troisieme);
        // Waits until the confirmation dialog naming B1502 is actually showing; Oui then saves the
        // log and locks the number.
        attendre(() -> ShadowDialog.getLatestDialog().isShowing() && dialogue().message().contains("B1502"));
        dialogue().cliquer(R.id.positiveButton);
        assertEquals(1, horodatages().size());
        assertEquals(2, horodatages().get(0).getClefTypeHorodatage().intValue());
        assertTrue(mouvement(812).getIsNumBenneEditionBloque());

        // The lock triggers a bennesChantiers send; IsTransfertNumBenneEditionBloque becomes true
        // only after that send.
        attendre(() -> !serveur.getDonnees().getRecus("bennesChantiers").isEmpty());
        JsonObject recu = serveur.getDonnees().getRecus("bennesChantiers").get(0);
        assertEquals("B1502", recu.get("numBenneDeposeeMobile").getAsString());
        assertTrue(recu.get("isSendOnHorodatage").getAsBoolean());
        assertTrue(recu.get("isNumeroBenneEditionBloque").getAsBoolean());
        attendre(() -> mouvement(812).getIsTransfertNumBenneEditionBloque());

        // back on the movement, the skip can no longer be changed
        assertFalse(((EditText) ouvrir(812).get().findViewById(5011)).isEnabled());
    }
}
