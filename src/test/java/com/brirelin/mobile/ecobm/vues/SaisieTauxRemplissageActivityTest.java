/*
 * Robolectric checks of the fill-rate screen for a movement's containers, always reached through
 * the movement screen with the fill-rate reading parameter turned on. The helper
 * ouvrirDepuisLeMouvement starts the movement, presses the fill-rate button and builds the screen
 * from the intent it fires. The tests check that a chosen rate is saved locally, survives a stop
 * and restart, and is uploaded with its container key. They also check that a movement with no
 * container in place shows an error and returns to the planning.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.ServeurEcoMobile;

/** Fill rates of a movement's containers (SaisieTauxRemplissageActivity), opened from the movement screen. */
@RunWith(RobolectricTestRunner.class)
public class SaisieTauxRemplissageActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void lancer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Turns on the display parameter matched without regard to case; without it the fill-rate
        // row stays hidden and the assertion in ouvrirDepuisLeMouvement fails.
        serveur.getDonnees().setParametre("RELEVEREMPLISSAGE", true);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /**
     * Robolectric does not launch the activity that the button starts. The helper therefore takes
     * the fired intent, checks its target class, and builds the screen from that intent through
     * create, start and resume. The caller gets the controller back so it can drive later
     * lifecycle steps.
     */
    private ActivityController<SaisieTauxRemplissageActivity> ouvrirDepuisLeMouvement(long clefBon) {
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 7, clefBon).get();
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.lnReleveRemplissage).getVisibility());
        ecran.findViewById(R.id.btnReleveRemplissage).performClick();
        // Takes the intent fired by the click; it would be null if the button started nothing.
        Intent intent = shadowOf(ecran).getNextStartedActivity();
        assertEquals(SaisieTauxRemplissageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SaisieTauxRemplissageActivity.class, intent).setup();
    }

    @Test
    public void tauxChoisiEnregistreEtEnvoye() {
        ActivityController<SaisieTauxRemplissageActivity> ecran = ouvrirDepuisLeMouvement(812);
        // the driver leaves the screen a moment and comes back: the list is shown again
        ecran.pause().stop().restart().start().resume();
        SaisieTauxRemplissageActivity activite = ecran.get();
        ListView liste = activite.findViewById(R.id.listMain);
        // Makes the ListView create its rows so that getChildAt returns a row view; without this,
        // the child count would not reflect the adapter.
        shadowOf(liste).populateItems();
        // BL0812 has one container in place, so there is one row.
        assertEquals(1, liste.getChildCount());
        ((Spinner) liste.getChildAt(0).findViewById(R.id.spinnerTauxRemplissage)).setSelection(3); // 70%
        shadowOf(Looper.getMainLooper()).idle();
        // The local record already holds 70 before Valider is pressed, so the rate is stored as
        // soon as it is chosen.
        Contenant contenant = dao().getContenantDao().queryBuilder().where(ContenantDao.Properties.NumBon.eq("BL0812")).unique();
        assertEquals(70.0, contenant.getTauxRemplissage(), 0);

        activite.findViewById(R.id.btnValider).performClick();
        assertEquals(activite.getString(R.string.txt_msg_taux_remplissage), ShadowToast.getTextOfLatestToast());
        // The upload runs in the background, so the test waits until the server has recorded at
        // least one fill rate before reading the first one.
        attendre(() -> !serveur.getDonnees().getRecus("tauxRemplissage").isEmpty());
        JsonObject recu = serveur.getDonnees().getRecus("tauxRemplissage").get(0);
        // The rate is sent under the key of the container in place (5001), the same container that
        // the other test switches to a reading in units.
        assertEquals(5001, recu.get("clefBenneChantier").getAsInt());
        assertEquals(70.0, recu.get("tauxRemplissage").getAsDouble(), 0);
        assertTrue(mouvement(812).getIsTauxRemplissageModifier());
    }

    @Test
    public void releveEnUnitesGardeVingtUnitesQuandLaListeEstReaffichee() {
        // spinners tell their choice after the layout, as on a phone
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // Under the data lock, sets reading type 2 on container 5001 before the movement is
            // downloaded; the movement carries it to the app as the container's clefTypeReleve,
            // and the list then offers unit values such as "20U".
            synchronized (serveur.getDonnees()) {
                for (JsonElement e : serveur.getDonnees().getRacine().getAsJsonArray("bennesChantiers"))
                    if (e.getAsJsonObject().get("clef").getAsInt() == 5001)
                        e.getAsJsonObject().addProperty("typeReleve", 2);
            }
            ActivityController<SaisieTauxRemplissageActivity> ecran = ouvrirDepuisLeMouvement(812);
            ListView liste = ecran.get().findViewById(R.id.listMain);
            // Moves the main looper's clock forward 100 ms so the posted layout and selection
            // callbacks run; without this the row and its choice are not there yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ((Spinner) liste.getChildAt(0).findViewById(R.id.spinnerTauxRemplissage)).setSelection(0); // 20U
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            // A stop and restart redisplays the list; the assertions then check that the spinner
            // still shows 20U and has not been reset to another entry.
            ecran.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals("20U", String.valueOf(((Spinner) liste.getChildAt(0).findViewById(R.id.spinnerTauxRemplissage)).getSelectedItem()));
            Contenant contenant = dao().getContenantDao().queryBuilder().where(ContenantDao.Properties.NumBon.eq("BL0812")).unique();
            // A choice of 20U is stored as the number 20.0.
            assertEquals(20.0, contenant.getTauxRemplissage(), 0);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void mouvementSansContenantEnPlaceRenvoieAuPlanning() {
        // BL0813 drops a skip the site does not have yet: nothing to read
        SaisieTauxRemplissageActivity activite = ouvrirDepuisLeMouvement(813).get();
        // The error is shown straight from the screen's setup, with no user action.
        assertEquals(activite.getString(R.string.erreur_contenant), ShadowToast.getTextOfLatestToast());
        // After the error, the screen starts the movement list activity instead of showing an
        // empty list.
        assertEquals(ListMouvementsCourantsActivity.class.getName(), shadowOf(activite).getNextStartedActivity().getComponent().getClassName());
    }
}
