/*
 * Runs collection round T61 end to end against ServeurEcoMobile with MODIFQTEARTICLE on. The
 * planning starts the round, and a bon is finished with one bin left uncollected. The round is
 * then stopped and restarted, a weighing ticket is saved with a photo, the round is finished, and
 * a refresh sends everything. Screens are opened the way the app launches them: ouvrir waits for
 * the intent the previous screen started and builds the activity from it, so each step must follow
 * the click that starts it. Between steps the shared DaoSession is read directly to check
 * CollecteTournee, PeseeTournee and LogEcoMobile rows.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendreActivite;
import static com.brirelin.mobile.ecobm.vues.DocumentsChantierTest.ligne;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.installer;
import static com.brirelin.mobile.ecobm.ui.ImageDetailActivityTest.jpeg;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.DaoSession;
import com.brirelin.mobile.ecobm.dao.LogEcoMobile;
import com.brirelin.mobile.ecobm.dao.PeseeTournee;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.ServeurEcoMobile;

/**
 * A collection round (tournée T61 of stubs/server/data.json: header BL0820, bons BL0821 and BL0822):
 * start, a bon worked with its per-container collection, stop, the weighing ticket with its photo,
 * finish, and what the next sync sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListBonTourneeActivityTest {

    private ServeurEcoMobile serveur;
    /**
     * Taken after the session reset in demarrer, so it is the session the screens write to during
     * the test.
     */
    private DaoSession session;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        serveur.getDonnees().setParametre("MODIFQTEARTICLE", true);
        session = ECOBMApplication.getInstance().getDaoSession();
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /**
     * Blocks until the last screen has started an activity of this class, then launches it with
     * that intent.
     */
    private static <T extends Activity> T ouvrir(Class<T> classe) {
        return Robolectric.buildActivity(classe, attendreActivite(classe)).setup().get();
    }

    /**
     * Operation types of every LogEcoMobile row in load order, duplicates included; the test only
     * checks that some are present.
     */
    private List<Integer> logs() {
        List<Integer> types = new ArrayList<>();
        for (LogEcoMobile log : session.getLogEcoMobileDao().loadAll())
            types.add(log.getClefTypeOperation());
        return types;
    }

    /** The fill-rate spinners (by 10 %, in a round) under this view. */
    private static void chercher(View vue, List<Spinner> remplissages) {
        // Depth-first, so the list follows layout order; a Spinner with any other entry count is
        // skipped, and Spinners are never searched further.
        if (vue instanceof Spinner && ((Spinner) vue).getAdapter().getCount() == 11)
            remplissages.add((Spinner) vue);
        else if (vue instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
                chercher(((ViewGroup) vue).getChildAt(i), remplissages);
    }

    @Test
    public void tourneeDemarreeCollecteePeseeEtTerminee() throws Exception {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);
        RecyclerView cartes = planning.findViewById(R.id.listMain);
        // the round's header closes the day's planning; its bons are not listed there
        assertEquals(4, cartes.getAdapter().getItemCount());
        ligne(cartes, 3).itemView.findViewById(R.id.btnDemarrer).performClick();
        assertTrue(mouvement(820).getIsTourneeDemarrer());
        // Starting the round goes back through the planning, which then forwards to
        // ListBonTourneeActivity with round 61 and header movement 4110.
        ouvrir(ListMouvementsCourantsActivity.class);
        Intent ouverture = attendreActivite(ListBonTourneeActivity.class);
        assertEquals(61, ouverture.getIntExtra("clefTournee", 0));
        assertEquals(4110L, ouverture.getLongExtra("clefMouvCourant", 0));
        ListBonTourneeActivity tournee = Robolectric.buildActivity(ListBonTourneeActivity.class, ouverture).setup().get();
        RecyclerView bons = tournee.findViewById(R.id.listMain);
        assertEquals(2, bons.getAdapter().getItemCount());
        assertTrue(((TextView) ligne(bons, 0).itemView.findViewById(R.id.clefBon)).getText().toString().equals("821"));

        // BL0821: the driver empties its two bins; the second turns out empty (0%) and, asked, was not collected
        ligne(bons, 0).itemView.findViewById(R.id.btnDemarrer).performClick();
        // The bon's Démarrer also passes through the planning, which then opens the movement
        // screen for that bon.
        ouvrir(ListMouvementsCourantsActivity.class);
        MouvementsCourantsEnCoursActivity enCours = ouvrir(MouvementsCourantsEnCoursActivity.class);
        // the fill of the second bin (DIB) set to 0%
        List<Spinner> remplissages = new ArrayList<>();
        chercher(enCours.findViewById(R.id.layoutDetailMouvDynamique), remplissages);
        // One fill-rate spinner per bin of BL0821, in layout order.
        assertEquals(2, remplissages.size());
        // Index 10 is the last of the eleven entries, which the test uses as 0 %.
        remplissages.get(1).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        enCours.findViewById(R.id.btnTerminer).performClick();
        // A 0 % bin makes Terminer ask about that container by name; answering no keeps only bin
        // 5021 as collected.
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) question.findViewById(R.id.message)).getText().toString().contains("Multibenne 8m3"));
        question.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, session.getCollecteTourneeDao().loadAll().size());
        assertEquals(5021, session.getCollecteTourneeDao().loadAll().get(0).getClefBenneChantiers());
        assertTrue(mouvement(821).getIsPrestationTerminee());

        // back on the round (through the planning): stop it, the planning stays; start it again
        ouvrir(ListMouvementsCourantsActivity.class);
        tournee = ouvrir(ListBonTourneeActivity.class);
        // Once BL0821 is finished, only BL0822 is still listed.
        assertEquals(1, ((RecyclerView) tournee.findViewById(R.id.listMain)).getAdapter().getItemCount());
        tournee.findViewById(R.id.btnArreter).performClick();
        assertFalse(mouvement(820).getIsTourneeDemarrer());
        planning = ouvrir(ListMouvementsCourantsActivity.class);
        // After Arrêter, opening the planning no longer forwards to the round.
        assertTrue(shadowOf(planning).getNextStartedActivity() == null);
        ligne(planning.findViewById(R.id.listMain), 3).itemView.findViewById(R.id.btnDemarrer).performClick();
        ouvrir(ListMouvementsCourantsActivity.class);
        tournee = ouvrir(ListBonTourneeActivity.class);

        // the weighing ticket: too many km refused, then a photo of the ticket and Valider
        tournee.findViewById(R.id.btnPeseeTournee).performClick();
        PeseeTourneeActivity pesee = ouvrir(PeseeTourneeActivity.class);
        assertEquals("Centre de tri des Grandes Terres", ((TextView) pesee.findViewById(R.id.autoCompleteExutoire)).getText().toString());
        ((EditText) pesee.findViewById(R.id.txtPoidsNet)).setText("1840.5");
        ((EditText) pesee.findViewById(R.id.txtNumTicket)).setText("TK-2291");
        ((EditText) pesee.findViewById(R.id.txtKm)).setText("2000000");
        // The 2000000 km value is refused with a toast and no ticket is stored; 184 is accepted
        // further down.
        pesee.findViewById(R.id.btnValider).performClick();
        assertEquals(pesee.getString(R.string.txt_pesee_tournee_erreur), ShadowToast.getTextOfLatestToast());
        assertTrue(session.getPeseeTourneeDao().loadAll().isEmpty());
        ((EditText) pesee.findViewById(R.id.txtKm)).setText("184");
        // the weight typed again with a decimal comma, as on a French keypad
        ((EditText) pesee.findViewById(R.id.txtPoidsNet)).setText("1840,5");

        // Registers a handler for the capture action so the camera intent can resolve.
        installer(MediaStore.ACTION_IMAGE_CAPTURE, "appareil.photo");
        pesee.findViewById(R.id.btnCamera).performClick();
        Intent versCamera = shadowOf(pesee).getNextStartedActivity();
        // typeImage 1 is the value this ticket photo flow passes to CameraActivity.
        assertEquals(1, versCamera.getIntExtra("typeImage", 0));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, versCamera).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri sortie = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        long ticket = versCamera.getLongExtra("clefTicketPesee", 0);
        // Written where CameraActivity reads it: numBon/tp/ticket key/last segment of the output
        // Uri, under the app's external files directory. The same ticket key later becomes the
        // PeseeTournee id.
        File photo = new File(camera.getExternalFilesDir(null), versCamera.getStringExtra("numBon") + "/tp/" + ticket + "/" + sortie.getLastPathSegment());
        jpeg(photo, 64, 48);
        // RESULT_OK lets CameraActivity go back to a new PeseeTourneeActivity, which still shows
        // the typed ticket number.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        pesee = ouvrir(PeseeTourneeActivity.class);
        assertEquals("TK-2291", ((TextView) pesee.findViewById(R.id.txtNumTicket)).getText().toString());
        pesee.findViewById(R.id.btnValider).performClick();
        List<PeseeTournee> tickets = session.getPeseeTourneeDao().loadAll();
        assertEquals(1, tickets.size());
        // The comma-typed 1840,5 is stored as 1840.5.
        assertEquals(1840.5, tickets.get(0).getPoidsNet(), 1e-9);
        assertEquals(184, tickets.get(0).getTotalKm());
        assertEquals(ticket, tickets.get(0).getId().longValue());

        // finish the round: header and its last bon are done; the refresh sends everything
        ouvrir(ListMouvementsCourantsActivity.class);
        tournee = ouvrir(ListBonTourneeActivity.class);
        // Terminer closes header 820 and the remaining bon 822, and writes the operation logs 24
        // to 27 checked below.
        tournee.findViewById(R.id.btnTerminer).performClick();
        assertTrue(mouvement(820).getIsPrestationTerminee());
        assertTrue(mouvement(822).getIsPrestationTerminee());
        assertTrue(logs().containsAll(List.of(24, 25, 26, 27)));
        planning = ouvrir(ListMouvementsCourantsActivity.class);
        planning.findViewById(R.id.imgbtn_refresh).performClick();

        // The photo upload is awaited first; by then the weighing record has already been
        // received.
        attendre(() -> !serveur.getDonnees().getRecus("photosTicketPesee").isEmpty());
        JsonObject recu = serveur.getDonnees().getRecus("peseesTournee").get(0);
        assertEquals(61, recu.get("clefTournee").getAsInt());
        assertEquals("TK-2291", recu.get("numTicket").getAsString());
        assertEquals(401, recu.get("clefExutoire").getAsInt());
        assertTrue(serveur.getDonnees().getRecus("photosTicketPesee").get(0).get("taille").getAsInt() > 0);
        // At least the two finished movements must arrive before the collections are counted.
        attendre(() -> serveur.getDonnees().getRecus("mouvementsTermines").size() >= 2);
        // each finished bon of the round sends the round's unsent collections, so one may arrive twice
        Set<String> collectes = new HashSet<>();
        for (JsonObject c : serveur.getDonnees().getRecus("collectes"))
            collectes.add(c.get("clefTournee").getAsInt() + "/" + c.get("clefBenneChantiers").getAsInt());
        // Duplicates collapse in the set, leaving only bin 5021 of round 61.
        assertEquals(Set.of("61/5021"), collectes);
        // The local photo is deleted after its upload; the wait ends once the file is gone.
        attendre(() -> !photo.exists());
    }
}
