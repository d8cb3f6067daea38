/*
 * Checks the fuel-fill screen end to end under Robolectric. Each test resets the static session,
 * starts ServeurEcoMobile with SAISIECARBURANT on and loads a day through chargerJournee. ouvrir
 * then reaches CarburantActivity through the toolbar button of ViewAPropos, fills the three fields
 * and presses Valider. One test follows a valid fill into the local table and on to the server's
 * send/consommation/carburant/ request. The other shows that an empty field keeps the screen open
 * and stores nothing.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburant;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburantDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.ServeurEcoMobile;

/** Plein de carburant : ouvert par le bouton de la barre d'outils (SAISIECARBURANT), enregistré puis envoyé. */
@RunWith(RobolectricTestRunner.class)
public class CarburantActivityTest {

    private ServeurEcoMobile serveur;
    private ConsommationCarburantDao dao;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Without this parameter the toolbar button would not be visible, and ouvrir asserts that
        // it is before clicking it.
        serveur.getDonnees().setParametre("SAISIECARBURANT", true);
        chargerJournee(serveur, 7);
        // The fill table is read through the application's own DaoSession, so the assertions see
        // exactly what the activity wrote.
        dao = ECOBMApplication.getInstance().getDaoSession().getConsommationCarburantDao();
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    private CarburantActivity ouvrir(String distance, String quantite, String montant) {
        ViewAPropos ecran = Robolectric.buildActivity(ViewAPropos.class).setup().get();
        assertEquals(View.VISIBLE, ecran.findViewById(R.id.imgbtn_saisieCarburant).getVisibility());
        ecran.findViewById(R.id.imgbtn_saisieCarburant).performClick();
        // Under Robolectric the click only records an intent. attendreActivite waits for it, and
        // the activity is built from that same intent so it gets whatever the button put in it.
        Intent intent = ConnexionActivityTest.attendreActivite(CarburantActivity.class);
        CarburantActivity activite = Robolectric.buildActivity(CarburantActivity.class, intent).setup().get();
        ((EditText) activite.findViewById(R.id.distance)).setText(distance);
        ((EditText) activite.findViewById(R.id.quantite)).setText(quantite);
        ((EditText) activite.findViewById(R.id.montant)).setText(montant);
        activite.findViewById(R.id.btnValider).performClick();
        return activite;
    }

    @Test
    public void pleinEnregistrePourLeCamionDuJourPuisEnvoye() {
        // The quantity uses a decimal comma and the amount a decimal point; the asserts below show
        // both are read, as 65.3 and 118.2.
        CarburantActivity activite = ouvrir("412", "65,3", "118.20");
        assertTrue(activite.isFinishing());
        ConsommationCarburant plein = dao.loadAll().get(0);
        // Truck key 3 comes from the loaded day, not from anything typed in the form.
        assertEquals(3, plein.getClefCamion());
        assertEquals(65.3, plein.getQuantite(), 0);

        // The send runs in the background. attendre keeps draining the main looper until the
        // stored row is flagged as transferred, and only then are the server's requests inspected.
        ConnexionActivityTest.attendre(() -> dao.loadAll().get(0).getIsTransfertServeur());
        Map<String, String> recu = serveur.getRequetes().stream().filter(r -> r.chemin().endsWith("send/consommation/carburant/"))
                .findFirst().get().parametres();
        assertEquals("3", recu.get("clefCamion"));
        // Numbers are sent formatted as doubles: "412" typed becomes "412.0", and "118.20" becomes
        // "118.2".
        assertEquals("412.0", recu.get("distance"));
        assertEquals("65.3", recu.get("quantite"));
        assertEquals("118.2", recu.get("montant"));
        // The date and time sent must be the very strings stored on the row.
        assertEquals(plein.getDate(), recu.get("date"));
        assertEquals(plein.getHeure(), recu.get("heure"));
    }

    @Test
    public void champVideRefuse() {
        CarburantActivity activite = ouvrir("412", "", "118.20");
        // An empty quantity leaves the activity open and shows the error toast; a count of 0 shows
        // that no row was saved.
        assertFalse(activite.isFinishing());
        assertEquals(activite.getString(R.string.txt_erreur_saisie_carburant), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao.count());
    }
}
