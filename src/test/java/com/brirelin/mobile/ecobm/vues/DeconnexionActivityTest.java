/*
 * Drives logout from the planning's drawer through its outcomes: the server out of reach, data
 * that cannot be sent, a movement still paused, and finally success. ouvrir logs in, builds the
 * planning and opens DeconnexionActivity from the drawer item. deconnecter presses Déconnecter,
 * waits for the confirmation dialog that follows the sync, presses its positive button and returns
 * the toast. The single test changes movements, the stored port and the token between steps, so
 * those steps only hold in the order written.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.connecter;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.prefs;
import static com.brirelin.mobile.ecobm.vues.DocumentsChantierTest.lancePar;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServeurEcoMobile;

/** Logout from the drawer: refused while the server is out of reach, something is unsent or paused; done once all is sent. */
@RunWith(RobolectricTestRunner.class)
public class DeconnexionActivityTest {

    private ServeurEcoMobile serveur;
    /**
     * The app's DaoSession, used to edit movements and to see whether the driver rows were wiped.
     */
    private DaoSession session;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        session = ECOBMApplication.getInstance().getDaoSession();
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** Logs in, then the drawer's logout item. */
    private DeconnexionActivity ouvrir() {
        connecter("http://127.0.0.1:" + serveur.getPort(), "jmartin", "Benne2024");
        ListMouvementsCourantsActivity planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class,
                attendreActivite(ListMouvementsCourantsActivity.class)).setup().get();
        NavigationView tiroir = planning.findViewById(R.id.activity_main_nav_view);
        return Robolectric.buildActivity(DeconnexionActivity.class,
                lancePar(planning, () -> tiroir.getMenu().performIdentifierAction(R.id.menu_connecter_deconnecter, 0))).setup().get();
    }

    /** Déconnecter, then OK on the confirmation that follows the sync; the toast it ends with. */
    private String deconnecter(DeconnexionActivity activite) {
        // The dialog count is taken before the click, so the wait ends on a dialog this click
        // shows and not on an older one.
        int avant = ShadowDialog.getShownDialogs().size();
        activite.findViewById(R.id.btnValiderDeconnexion).performClick();
        attendre(() -> ShadowDialog.getShownDialogs().size() > avant);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // Toasts are reset before the positive click, so the returned text is the toast this click
        // shows, or null if none.
        ShadowToast.reset();
        confirmation.findViewById(R.id.positiveButton).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void deconnexionRefuseePuisFaite() {
        DeconnexionActivity activite = ouvrir();
        assertEquals("Martin Julien", ((TextView) activite.findViewById(R.id.txt_personnel)).getText().toString());
        // BL0813 finished on the device, BL0812 paused
        MouvementCourant termine = mouvement(813);
        // Marked finished on the device with an end time, so the logout sync has BL0813 to send.
        termine.setIsPrestationTerminee(true);
        termine.setDateFinTmsp(System.currentTimeMillis());
        session.getMouvementCourantDao().update(termine);
        MouvementCourant enPause = mouvement(812);
        // Type 6 is the state that logout treats as a pause, as the later refusal with
        // txt_erreur_mouv_en_pause shows.
        enPause.setClefTypeOperation(6);
        session.getMouvementCourantDao().update(enPause);

        // a wrong server port: refused at once
        String port = prefs().getString("prefPortIpEcorec", "");
        // Port 1 puts the server out of reach. The refusal toast comes at once, without the
        // confirmation dialog, and the real port is then put back.
        prefs().edit().putString("prefPortIpEcorec", "1").commit();
        activite.findViewById(R.id.btnValiderDeconnexion).performClick();
        assertEquals(activite.getString(R.string.txt_erreur_connexion_deconnexion), ShadowToast.getTextOfLatestToast());
        prefs().edit().putString("prefPortIpEcorec", port).commit();

        // a token the server no longer knows: nothing can be sent, so BL0813 stays unsent: refused
        prefs().edit().putString("token", "jeton-revoque").commit();
        // The failed sync ends in this refusal, which names the user whose data stayed unsent.
        assertEquals("Impossible de synchroniser les données de Martin Julien au serveur", deconnecter(activite));
        assertFalse(mouvement(813).getIsTransfertServeur());
        // Driver rows still present show that the session was kept.
        assertFalse(session.getChauffeursDao().loadAll().isEmpty());

        // logged in again, BL0813 is sent (and, done, leaves the device); still a movement in pause: refused
        activite = ouvrir();
        // The new login's sync sends BL0813; the wait ends once the server has received it among
        // the finished movements.
        attendre(() -> serveur.getDonnees().getRecus("mouvementsTermines").stream().anyMatch(m -> m.get("clefBon").getAsLong() == 813));
        assertEquals(activite.getString(R.string.txt_erreur_mouv_en_pause), deconnecter(activite));
        assertFalse(session.getChauffeursDao().loadAll().isEmpty());

        // the pause ended: logged out, the connection screen
        enPause = mouvement(812);
        // Type 3 replaces the pause, which leaves nothing blocking logout.
        enPause.setClefTypeOperation(3);
        session.getMouvementCourantDao().update(enPause);
        deconnecter(activite);
        // A completed logout empties the drivers table, blanks the login and resets the user id to
        // "0" before the connection screen opens.
        assertTrue(session.getChauffeursDao().loadAll().isEmpty());
        assertEquals("", prefs().getString("prefLoginEcorec", "?"));
        assertEquals("0", prefs().getString("prefUserId", "?"));
        attendreActivite(ConnexionActivity.class);
    }
}
