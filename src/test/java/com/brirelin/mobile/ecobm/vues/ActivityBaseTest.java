/*
 * Tests the sync that screens run, against a stub server started for each test, with the session
 * reset before and after. The tests cover a manual refresh followed by the timed one ten minutes
 * later. They also check what a sync uploads (finished movement, pause, GPS trail) and removes
 * from the device, and that the wake lock is held only while the screen is in front. Helpers from
 * the other screen tests load driver 7's day, wait for background work and read the device's rows.
 * The two counters here read the stub's request list and the logs it received.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivityTest.bonsAffiches;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantAdapterTest.positionGps;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.bonsEnBase;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;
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
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.Donnees;
import stubs.server.ServeurEcoMobile;

/** The sync every screen runs (toolbar refresh, every 10 minutes on its own) and what it sends back to the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBaseTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /**
     * Counts the planning downloads for driver 7 by the path ending. The tests pass "false", and
     * each sync in the first test adds one.
     */
    private long chargements(String fin) {
        return serveur.getRequetes().stream().filter(r -> r.chemin().endsWith("get/list/chauffeur/7/" + fin)).count();
    }

    /**
     * Keeps the received log operation codes equal to the one asked for, so the size is the number
     * of logs of that operation.
     */
    private List<Integer> logsRecus(int operation) {
        return serveur.getDonnees().getRecus("logs").stream().map(l -> l.get("clefTypeOperation").getAsInt())
                .filter(o -> o == operation).collect(Collectors.toList());
    }

    @Test
    public void actualisationManuelleEtAutomatique() throws Exception {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);
        // The office gives him the unassigned movement.
        Donnees donnees = serveur.getDonnees();
        synchronized (donnees) {
            donnees.getMouvement(4104).addProperty("clefChauffeur", 7);
            donnees.getMouvement(4104).addProperty("clefCamion", 3);
        }

        // The sync ends by reopening the planning. The test waits for that intent and builds the
        // new screen from it.
        planning.findViewById(R.id.imgbtn_refresh).performClick();
        Intent apres = attendreActivite(ListMouvementsCourantsActivity.class);
        // After the manual sync there is one download and one log of operation 1. The timed sync
        // must bring the download count to 2 and add one log of operation 2, so the log operation
        // tells the two kinds of sync apart.
        assertEquals(1, chargements("false"));
        assertEquals(1, logsRecus(1).size());
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, apres).setup().get();
        // Movement 4104 now belongs to driver 7, so a fifth bon is listed.
        assertEquals(List.of("812", "813", "814", "815", "820"), bonsAffiches(planning));

        // Ten minutes later, on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Ten minutes of main-looper time fire the timer. The sync itself finishes in the
        // background, hence the polling wait.
        attendre(() -> chargements("false") == 2 && logsRecus(2).size() == 1);
        // The timed sync announces itself with this toast.
        assertEquals(planning.getString(R.string.txt_msg_synchronisation_auto), ShadowToast.getTextOfLatestToast());
        attendreActivite(ListMouvementsCourantsActivity.class);
    }

    @Test
    public void mouvementsStatutsEtTraceGpsEnvoyesAuSyncSuivant() throws Exception {
        // The first fix is 45.7000, 4.8800 at time 0, taken before the day is loaded.
        positionGps(45.7000, 4.8800, 0);
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        // 812 finished, 813 paused for "Panne véhicule" (both paths: MouvementsCourantAdapterTest).
        MouvementCourant termine = mouvement(812);
        // Operation 4, the end flag and a ten-minute span (600000 ms) mark 812 as done, and its
        // operation-4 log is written as the screen would write it.
        termine.setClefTypeOperation(4);
        termine.setIsPrestationTerminee(true);
        termine.setDateDebutTmsp(System.currentTimeMillis() - 600000);
        termine.setDateFinTmsp(System.currentTimeMillis());
        dao().getMouvementCourantDao().update(termine);
        Utils.insertLog(planning, 0, 812, 5001, 4, false);
        MouvementCourant enPause = mouvement(813);
        // Operation 6 with pause reason 3 is the state the server must receive for 813's movement
        // 4102.
        enPause.setClefTypeOperation(6);
        enPause.setClefMotifPause(3);
        dao().getMouvementCourantDao().update(enPause);
        // The lorry drives on: the next GPS fix, 25 s later.
        positionGps(45.7451, 4.8433, 25000);

        planning.findViewById(R.id.imgbtn_refresh).performClick();
        attendreActivite(ListMouvementsCourantsActivity.class);

        List<JsonObject> finis = serveur.getDonnees().getRecus("mouvementsTermines");
        // Exactly one finished movement is sent, and the server marks its movement 4101 as done.
        assertEquals(1, finis.size());
        assertEquals(812, finis.get(0).get("clefBon").getAsInt());
        assertTrue(serveur.getDonnees().getMouvement(4101).get("realise").getAsBoolean());
        JsonObject pause = serveur.getDonnees().getMouvement(4102);
        assertEquals(6, pause.get("clefTypeOperation").getAsInt());
        assertEquals(3, pause.get("clefMotifPause").getAsInt());
        List<JsonObject> logs = serveur.getDonnees().getRecus("logs");
        assertTrue(logs.stream().anyMatch(l -> l.get("clefTypeOperation").getAsInt() == 4 && l.get("clefBon").getAsInt() == 812));
        // The trail: the point left behind is sent, the one still being refined stays for the next sync.
        assertTrue(logs.toString(), logs.stream().anyMatch(l -> l.get("clefTypeOperation").getAsInt() == 11
                && Math.abs(l.get("coordGPSLat").getAsDouble() - 45.7000) < 1e-6 && Math.abs(l.get("coordGPSLong").getAsDouble() - 4.8800) < 1e-6));
        // The later point, 45.7451, is not in any sent log, but it is still the device's
        // operation-11 log.
        assertFalse(logs.toString(), logs.stream().anyMatch(l -> Math.abs(l.get("coordGPSLat").getAsDouble() - 45.7451) < 1e-6));
        assertEquals(45.7451, dao().getLogEcoMobileDao().queryRaw("WHERE CLEF_TYPE_OPERATION = 11").get(0).getCoordGPSLat(), 1e-6);

        // Sent: gone from the device, the logs with it.
        assertFalse(bonsEnBase().contains(812L));
        // Only the finished movement leaves the device; 813 stays with its pause.
        assertEquals(6, mouvement(813).getClefTypeOperation());
        // No log remains flagged as transferred, so sent logs are deleted from the device.
        assertEquals(0, dao().getLogEcoMobileDao().queryRaw("WHERE IS_TRANSFERT_SERVEUR = 1").size());
    }

    @Test
    public void verrouDEveilTenuAuPremierPlanSeulement() {
        // setup takes the screen to resumed, where the lock must already be held.
        ActivityController<ListMouvementsCourantsActivity> planning =
                Robolectric.buildActivity(ListMouvementsCourantsActivity.class, chargerJournee(serveur, 7)).setup();
        PowerManager.WakeLock verrou = SessionUserUtils.getCurrentWL();
        assertTrue(verrou.isHeld());
        // Stopping the screen releases the lock.
        planning.pause().stop();
        assertFalse(verrou.isHeld());
        // Resuming takes the same lock object again.
        planning.restart().resume();
        assertTrue(verrou.isHeld());
        // Pause alone is enough to release the lock, without stop.
        planning.pause();
        assertFalse(verrou.isHeld());
    }
}
