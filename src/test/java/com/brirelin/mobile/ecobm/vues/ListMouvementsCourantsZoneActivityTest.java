/*
 * Covers the screens reached from the planning's Zone button. These are the list of unassigned
 * movements in the driver's zone, the list of the other zones, and taking a movement from either.
 * Planning by driver and zoom are switched on in the server data before any day is loaded. As in
 * the planning test, every button starts an intent; the test pops it with getNextStartedActivity
 * and builds it into a fresh activity, reading the bon lists with the planning test's helpers.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivityTest.bonsAffiches;
import static com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivityTest.carte;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.ServeurEcoMobile;

/** Unassigned movements of the driver's zone and of the others (unfolded, zoomed), and taking one. */
@RunWith(RobolectricTestRunner.class)
public class ListMouvementsCourantsZoneActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // These parameters are set before chargerLaJournee loads the day, so the app receives them
        // with it.
        serveur.getDonnees().setParametre("PLANIFPARCHAUFFEUR", true);
        serveur.getDonnees().setParametre("ZOOM", true);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** Prendre, then the popup's confirmation. */
    private static void prendre(ViewHolder carte) {
        // Visibility is checked first because performClick also fires on a view that is not
        // visible, and the test must see the Prendre button offered.
        assertEquals(View.VISIBLE, carte.btnPrendre.getVisibility());
        carte.btnPrendre.performClick();
        // The confirmation is clicked on whichever dialog is latest, so Prendre's popup must be
        // the most recent dialog shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void zoneEtAutresZonesPuisPrendreUnMouvement() throws Exception {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        // Zone: the unassigned movement of his zone (1).
        planning.findViewById(R.id.btnZone).performClick();
        Intent versZone = shadowOf(planning).getNextStartedActivity();
        ListMouvementsCourantsZoneActivity zone = Robolectric.buildActivity(ListMouvementsCourantsZoneActivity.class, versZone).setup().get();
        // Only 815 is unassigned in driver 7's zone in the server data.
        assertEquals(List.of("815"), bonsAffiches(zone));
        // Unfolding a card reopens the planning with it unfolded; zooming reopens the same list.
        carte(zone, 815).btnVisionGLobalePlus.performClick();
        Intent deplie = shadowOf(zone).getNextStartedActivity();
        assertEquals(ListMouvementsCourantsActivity.class.getName(), deplie.getComponent().getClassName());
        assertEquals(List.of(815), deplie.getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF"));
        // That planning lists only his movements, 815 not among them: it opens without scrolling to it.
        ListMouvementsCourantsActivity planningDeplie = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, deplie).setup().get();
        // The unfolded planning is the driver's own list, so the extra 815 matches no card there.
        assertEquals(List.of("812", "813", "814", "820"), bonsAffiches(planningDeplie));
        zone.findViewById(R.id.imgbtn_zoomplus).performClick();
        Intent zoome = shadowOf(zone).getNextStartedActivity();
        assertEquals(ListMouvementsCourantsZoneActivity.class.getName(), zoome.getComponent().getClassName());
        assertTrue(zoome.getFloatExtra("TXT_SIZE", 0) > 0);

        // Autres: the one of zone 2. Someone else takes it first: refused, nothing changes here.
        zone.findViewById(R.id.btnAutre).performClick();
        Intent versAutre = shadowOf(zone).getNextStartedActivity();
        ListMouvementsCourantsAutreActivity autre = Robolectric.buildActivity(ListMouvementsCourantsAutreActivity.class, versAutre).setup().get();
        assertEquals(List.of("817"), bonsAffiches(autre));
        // The movement behind 817 (server key 4106) is assigned on the server before the tap, so
        // the take that follows is refused.
        serveur.getDonnees().affecter(4106, 817, 9, 4);
        prendre(carte(autre, 817));
        String refus = autre.getString(R.string.erreur_mauvais_retour_serveur);
        // attendre polls until the refusal toast appears, because the server's answer arrives
        // asynchronously.
        attendre(() -> refus.equals(ShadowToast.getTextOfLatestToast()));
        // A local driver key of 0 shows the refusal left 817 unassigned on the device.
        assertEquals(0L, mouvement(817).getClefChauffeur());

        // Taking 815: assigned to him on the server, started here, and the app starts again on it.
        prendre(carte(zone, 815));
        // Taking a movement restarts the app at SplashActivity; this waits for that start before
        // reading the database.
        attendreActivite(SplashActivity.class);
        // 4104 is the server-side record of the movement shown here as bon 815.
        JsonObject surLeServeur = serveur.getDonnees().getMouvement(4104);
        assertEquals(7, surLeServeur.get("clefChauffeur").getAsInt());
        assertEquals(3, surLeServeur.get("clefCamion").getAsInt());
        MouvementCourant pris = mouvement(815);
        assertEquals(7L, pris.getClefChauffeur());
        // Operation type 3 is the value Démarrer sets in the adapter test, so the taken movement
        // is started as well as assigned.
        assertEquals(3, pris.getClefTypeOperation());
        assertTrue(pris.getIsEnCours());
        // Exactly one log of type 3 for bon 815: the start was recorded once.
        assertTrue(dao().getLogEcoMobileDao().queryRaw("WHERE CLEF_BON = 815 AND CLEF_TYPE_OPERATION = 3").size() == 1);
    }
}
