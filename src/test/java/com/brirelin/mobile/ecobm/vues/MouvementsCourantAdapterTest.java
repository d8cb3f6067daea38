/*
 * Works one movement through its life from its planning card: start, pause with a reason, sync,
 * resume, load, and finish with confirmation; a second movement is started then cancelled. Each
 * step is checked in the local database through the movement's operation type, and every log line
 * must carry the GPS position set at the start. Last, the records the server received are checked.
 * The shared helpers suivant and enCours follow the chain of started intents: movement screens
 * return to the planning, and the planning forwards to the movement in progress.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivityTest.carte;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.ServeurEcoMobile;

/** A movement worked from its planning card: start, pause with a reason, resume, load, finish; another one cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MouvementsCourantAdapterTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Set before the day loads; this test then exercises the Charger step and the Oui/Non
        // confirmation on Terminer.
        serveur.getDonnees().setParametre("SUIVICHARGEMENTCAMION", true);
        serveur.getDonnees().setParametre("CONFIRMVALIDATION", true);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** The device's position as its GPS gives it (location permission granted), a fix taken decalage ms from now. */
    static void positionGps(double latitude, double longitude, long decalage) {
        // Location permissions are granted first, so the app may read the fix that
        // simulateLocation hands to the LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setAccuracy(6f);
        l.setSpeed(0f);
        // decalage shifts both the wall-clock time and the elapsed-realtime stamp of the fix.
        // Elapsed realtime is in nanoseconds, hence milliseconds times 1000000; decalage 0 gives a
        // fix taken now.
        l.setTime(System.currentTimeMillis() + decalage);
        l.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + decalage) * 1000000);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
    }

    /** What the screen started last, opened as the app opens it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T suivant(Activity ecran, Class<T> classe) {
        Intent i = shadowOf(ecran).getNextStartedActivity();
        // The class is checked before building, so starting the wrong screen fails here rather
        // than during setup.
        assertEquals(classe.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(classe, i).setup().get();
    }

    /** The planning the card's button reopens leads straight to the movement in progress. */
    static ActivityController<MouvementsCourantsEnCoursActivity> enCours(Activity ecran, long clefBon) {
        // Two hops: the card or movement screen first starts the planning, which in turn starts
        // the movement screen; that second intent's clefBon must be the expected bon.
        ListMouvementsCourantsActivity planning = suivant(ecran, ListMouvementsCourantsActivity.class);
        Intent i = shadowOf(planning).getNextStartedActivity();
        assertEquals(clefBon, i.getLongExtra("clefBon", 0));
        // Returns the controller, not the activity, so callers can still deliver new intents to
        // it.
        return Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class, i).setup();
    }

    private static void logsDe(long clefBon, Integer... operations) {
        // Ordering by _id keeps the logs in insertion order, to compare with the expected sequence
        // of operation types.
        List<LogEcoMobile> logs = dao().getLogEcoMobileDao().queryRaw("WHERE CLEF_BON = ? ORDER BY _id", String.valueOf(clefBon));
        assertEquals(List.of(operations), logs.stream().map(LogEcoMobile::getClefTypeOperation).toList());
        for (LogEcoMobile log : logs) {
            // Each log must hold the fix from positionGps(45.6972, 4.8851, 0), within 1e-6
            // degrees.
            assertEquals(45.6972, log.getCoordGPSLat(), 1e-6);
            assertEquals(4.8851, log.getCoordGPSLong(), 1e-6);
        }
    }

    @Test
    public void demarrerPauseRepriseChargerTerminerEtAnnuler() throws Exception {
        // The position is set before loading, so every log written afterwards can carry it.
        positionGps(45.6972, 4.8851, 0);
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        carte(planning, 812).btnDemarrer.performClick();
        MouvementsCourantsEnCoursActivity ecran = enCours(planning, 812).get();
        // Operation types traced in this test: 3 started, 6 paused, 7 resumed, 8 loaded, 4
        // finished, 5 cancelled.
        assertEquals(3, mouvement(812).getClefTypeOperation());
        assertTrue(mouvement(812).getIsEnCours());
        assertTrue(mouvement(812).getDateDebutTmsp() > 0);

        // Pause, reason "Attente client".
        ecran.findViewById(R.id.btnPause).performClick();
        Dialog motif = ShadowDialog.getLatestDialog();
        ((Spinner) motif.findViewById(R.id.spinnerPopup)).setSelection(1);
        motif.findViewById(R.id.positiveButton).performClick();
        planning = suivant(ecran, ListMouvementsCourantsActivity.class);
        assertEquals(6, mouvement(812).getClefTypeOperation());
        assertEquals(2, mouvement(812).getClefMotifPause());
        assertFalse(mouvement(812).getIsEnCours());
        logsDe(812, 3, 6);
        // A sync during the pause sends these logs and keeps the reason.
        planning.findViewById(R.id.imgbtn_refresh).performClick();
        // The refresh syncs and then starts the planning again; attendreActivite returns that
        // intent, and the planning is rebuilt from it.
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, attendreActivite(ListMouvementsCourantsActivity.class)).setup().get();
        // The sync does not clear the pause reason.
        assertEquals(2, mouvement(812).getClefMotifPause());

        // Resume from the card, load, finish.
        assertEquals(View.VISIBLE, carte(planning, 812).btnReprise.getVisibility());
        carte(planning, 812).btnReprise.performClick();
        ecran = enCours(planning, 812).get();
        assertEquals(7, mouvement(812).getClefTypeOperation());
        assertEquals(2, mouvement(812).getClefMotifPause());
        // Terminer stays hidden until the movement has been loaded with Charger.
        assertEquals(View.GONE, ecran.findViewById(R.id.btnTerminer).getVisibility());
        ecran.findViewById(R.id.btnCharger).performClick();
        assertEquals(8, mouvement(812).getClefTypeOperation());
        // Finish, confirmed: "Non" leaves it in progress, "Oui" finishes it.
        ecran.findViewById(R.id.btnTerminer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // "Non" on the confirmation leaves the movement at type 8, still loaded and unfinished.
        assertEquals(8, mouvement(812).getClefTypeOperation());
        ecran.findViewById(R.id.btnTerminer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        MouvementCourant termine = mouvement(812);
        assertEquals(4, termine.getClefTypeOperation());
        assertTrue(termine.getIsPrestationTerminee());
        assertFalse(termine.getIsEnCours());
        // The end timestamp is never before the start timestamp.
        assertTrue(termine.getDateFinTmsp() >= termine.getDateDebutTmsp());
        // Only 7, 8 and 4 remain: the 3 and 6 logs are no longer stored locally after the refresh
        // sync.
        logsDe(812, 7, 8, 4);

        // Another one started, then cancelled.
        planning = suivant(ecran, ListMouvementsCourantsActivity.class);
        carte(planning, 813).btnDemarrer.performClick();
        ecran = enCours(planning, 813).get();
        ecran.findViewById(R.id.btnAnnulerMouv).performClick();
        planning = suivant(ecran, ListMouvementsCourantsActivity.class);
        // A cancelled movement is type 5, is not in progress, and its card offers Démarrer again.
        assertEquals(5, mouvement(813).getClefTypeOperation());
        assertFalse(mouvement(813).getIsEnCours());
        logsDe(813, 3, 5);
        assertEquals(View.VISIBLE, carte(planning, 813).btnDemarrer.getVisibility());

        // Sent with its reason, in the state and in the finished movement.
        planning.findViewById(R.id.imgbtn_refresh).performClick();
        attendreActivite(ListMouvementsCourantsActivity.class);
        // States received under "encours" for bon 812, in arrival order: the pause (6), then the
        // finish (4).
        List<JsonObject> etats = serveur.getDonnees().getRecus("encours").stream().filter(m -> m.get("clefBon").getAsLong() == 812).toList();
        assertEquals(List.of(6, 4), etats.stream().map(m -> m.get("clefTypeOperation").getAsInt()).toList());
        assertTrue(etats.stream().allMatch(m -> m.get("clefMotifPause").getAsLong() == 2));
        // The finished-movement record also keeps pause reason 2.
        assertEquals(2, serveur.getDonnees().getRecus("mouvementsTermines").get(0).get("clefMotifPause").getAsLong());
    }
}
