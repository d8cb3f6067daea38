/*
 * Tests the splash screen of a driver who is already logged in: it loads the day from the server
 * and, when the server's QUESTIONTOURVEHICULE parameter is on, asks the daily vehicle-inspection
 * question. sessionOuverte writes the preferences and session file a login leaves, and
 * chargerJournee runs the splash until it reaches the planning. Other test classes reuse both
 * helpers to start from a loaded day. The tests check what the load stores and that a reload
 * replaces the container types, that the question is asked once a day and where each answer leads,
 * and that a refused saved password leads back to the login screen.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.QuestionTourVehicule;
import com.brirelin.mobile.ecobm.dao.TypeContenantPrestationDao;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubs.server.ServeurEcoMobile;

/** Start of a logged-in driver's day: the splash loads it from the server, asks the vehicle-inspection question. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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

    /** A driver logged in earlier: the prefs and session file that the login leaves (ConnexionActivityTest). */
    static void sessionOuverte(ServeurEcoMobile serveur, int id) {
        JsonObject c = serveur.getDonnees().getChauffeur(id);
        String jeton = c.get("token").getAsString();
        prefs().edit().putString("prefIpEcorec", "127.0.0.1").putString("prefPortIpEcorec", String.valueOf(serveur.getPort()))
                .putBoolean("isHttps", false).putString("prefLoginEcorec", c.get("login").getAsString())
                .putString("prefPasswordEcorec", c.get("password").getAsString())
                .putString("prefUserId", String.valueOf(id)).putString("token", jeton).commit();
        File session = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "session_ecobm.log");
        try {
            Files.write(session.toPath(), ("{\"id\":" + id + ",\"token\":\"" + jeton + "\"}").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens the app as the driver does each morning: his day loaded, the intent of the planning it leads to. */
    static Intent chargerJournee(ServeurEcoMobile serveur, int id) {
        sessionOuverte(serveur, id);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return attendreActivite(ListMouvementsCourantsActivity.class);
    }

    /** The same, and the planning opened. */
    static ListMouvementsCourantsActivity chargerLaJournee(ServeurEcoMobile serveur, int id) {
        return Robolectric.buildActivity(ListMouvementsCourantsActivity.class, chargerJournee(serveur, id)).setup().get();
    }

    static DaoSession dao() {
        return ECOBMApplication.getInstance().getDaoSession();
    }

    /**
     * A TreeSet removes duplicates, and Set equality ignores order, so the comparison with Set.of
     * holds however the rows are loaded.
     */
    static Set<Long> bonsEnBase() {
        Set<Long> bons = new TreeSet<>();
        for (MouvementCourant m : dao().getMouvementCourantDao().loadAll())
            bons.add(m.getClefBon());
        return bons;
    }

    @Test
    public void demarrageChargeLaJourneeDuChauffeur() throws Exception {
        chargerLaJournee(serveur, 7);

        // The day is fetched for driver 7, and the request must have succeeded, not just been
        // made.
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("get/list/chauffeur/7/true") && r.statut() == 200));
        assertEquals(7, (int) dao().getChauffeursDao().loadAll().get(0).getClefChauffeur());
        // His movements (three and a round of two), the two nobody has taken yet; not the other driver's.
        assertEquals(Set.of(812L, 813L, 814L, 815L, 817L, 820L, 821L, 822L), bonsEnBase());
        MouvementCourant m = dao().getMouvementCourantDao().queryRaw("WHERE CLEF_BON = 812").get(0);
        assertEquals("BL0812", m.getNumBon());
        assertEquals("SCI Les Terrasses", m.getNomClient());
        assertEquals(1, dao().getDetailsMouvementDao().queryRaw("WHERE CLEF_BON = 812").size());
        assertEquals(3, dao().getMotifPauseDao().count());
        // Three pause reasons and 54 parameters from the stub's data.
        assertEquals(54, dao().getParamEcobmDao().count());

        // The next start loads the day again: the container types of the operations (no site) replace those of the first load.
        long typesSansChantier = typesContenantSansChantier();
        assertTrue(typesSansChantier > 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        attendreActivite(ListMouvementsCourantsActivity.class);
        assertEquals(typesSansChantier, typesContenantSansChantier());
    }

    private static long typesContenantSansChantier() {
        return dao().getTypeContenantPrestationDao().queryBuilder().where(TypeContenantPrestationDao.Properties.ClefBenneChantiers.eq(0)).count();
    }

    @Test
    public void questionDuTourVehiculeUneFoisParJour() throws Exception {
        serveur.getDonnees().setParametre("QUESTIONTOURVEHICULE", true);
        // Driver 9 is used here rather than driver 7.
        sessionOuverte(serveur, 9);

        // NON: the answer is kept and the day goes on to the planning.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog question = attendreQuestion();
        // The negative button is the NON answer.
        question.findViewById(R.id.negativeButton).performClick();
        attendreActivite(ListMouvementsCourantsActivity.class);
        List<QuestionTourVehicule> reponses = dao().getQuestionTourVehiculeDao().loadAll();
        assertEquals(1, reponses.size());
        assertEquals("NON", reponses.get(0).getChoix());

        // Asked once a day: the next start goes straight to the planning.
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        attendreActivite(ListMouvementsCourantsActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // OUI opens the inspection.
        dao().getQuestionTourVehiculeDao().deleteAll();
        Robolectric.buildActivity(SplashActivity.class).setup();
        attendreQuestion().findViewById(R.id.positiveButton).performClick();
        attendreActivite(TourVehiculeActivity.class);
        assertEquals("OUI", dao().getQuestionTourVehiculeDao().loadAll().get(0).getChoix());
    }

    @Test
    public void motDePasseEnregistreRefuseMeneALaConnexion() {
        // Settings saved with a wrong password, no session yet: the silent login is refused.
        prefs().edit().putString("prefIpEcorec", "127.0.0.1").putString("prefPortIpEcorec", String.valueOf(serveur.getPort()))
                .putBoolean("isHttps", false).putString("prefLoginEcorec", "jmartin").putString("prefPasswordEcorec", "faux").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        attendreActivite(ConnexionActivity.class);
        // The refused login was really attempted, with the saved password sent to get/type_user/.
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("get/type_user/") && "faux".equals(r.parametres().get("password"))));
    }

    /**
     * Polls until a showing dialog carries the inspection question text, so another dialog cannot
     * satisfy the wait.
     */
    private static Dialog attendreQuestion() {
        String texte = RuntimeEnvironment.getApplication().getString(R.string.txt_question_tour_vehicule_popup);
        attendre(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && texte.equals(((android.widget.TextView) d.findViewById(R.id.message)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }
}
