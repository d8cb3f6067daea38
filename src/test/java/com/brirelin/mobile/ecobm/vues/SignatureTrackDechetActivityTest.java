/*
 * Tests the Trackdéchets signature screen for bon 814, reached through the Signature button when
 * the server's SIGNATURETRACKDECHET parameter is on. ouvrir opens the screen and waits until the
 * state fetched from the server shows SEALED, and code fills the four digit fields. One test shows
 * an incomplete code being refused, then a full code saved to the movement and preferences, sent
 * to the server, and the state read again. The other shows Ne pas saisir handing over to the
 * on-screen signature with the first file name.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.ServeurEcoMobile;

/**
 * Signature Trackdéchets du bon BL0814 (client Trackdéchets, déchet DIS) : l'état lu sur le
 * serveur, le code à quatre chiffres du producteur vérifié, enregistré et envoyé ; "Ne pas saisir"
 * passe à la signature sur l'écran.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureTrackDechetActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // With this parameter on, the Signature button leads to the Trackdéchets screen instead of
        // the plain signature screen.
        serveur.getDonnees().setParametre("SIGNATURETRACKDECHET", true);
        chargerJournee(serveur, 7);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    private SignatureTrackDechetActivity ouvrir() {
        Intent intent = SignatureActivityTest.boutonSignature(814, SignatureTrackDechetActivity.class);
        SignatureTrackDechetActivity activite = Robolectric.buildActivity(SignatureTrackDechetActivity.class, intent).setup().get();
        TextView etat = activite.findViewById(R.id.etatTD);
        // The state is loaded asynchronously; waiting for SEALED ensures the screen has the
        // server's answer before any click.
        ConnexionActivityTest.attendre(() -> etat.getText().toString().contains("SEALED"));
        return activite;
    }

    /**
     * Fills the fields in order and blanks the rest, so ("1","2","3") leaves the fourth field
     * empty.
     */
    private static void code(SignatureTrackDechetActivity activite, String... chiffres) {
        int[] ids = {R.id.codeTrackDechet1, R.id.codeTrackDechet2, R.id.codeTrackDechet3, R.id.codeTrackDechet4};
        for (int i = 0; i < ids.length; i++)
            ((EditText) activite.findViewById(ids[i])).setText(i < chiffres.length ? chiffres[i] : "");
    }

    @Test
    public void codeDuProducteurVerifieEnregistreEtEnvoye() {
        SignatureTrackDechetActivity activite = ouvrir();
        // The code panel stays hidden until the producer-signature button is pressed.
        assertEquals(View.GONE, activite.findViewById(R.id.lnTD).getVisibility());
        activite.findViewById(R.id.btnValiderSignerProd).performClick();
        assertEquals(View.VISIBLE, activite.findViewById(R.id.lnTD).getVisibility());

        // Three digits: refused with a message, the screen stays open and no code is stored.
        code(activite, "1", "2", "3");
        activite.findViewById(R.id.btnValider).performClick();
        assertFalse(activite.isFinishing());
        assertEquals(activite.getString(R.string.txt_msg_code_track_dechet), ShadowToast.getTextOfLatestToast());
        assertEquals("", mouvement(814).getCodeTrackDechet());

        code(activite, "1", "2", "3", "4");
        ((EditText) activite.findViewById(R.id.txtSignePar)).setText("P. Dumas");
        activite.findViewById(R.id.btnValider).performClick();
        assertTrue(activite.isFinishing());
        // The flag is stored in the preferences under TrackDechet_ followed by the bon number.
        assertTrue(ConnexionActivityTest.prefs().getBoolean("TrackDechet_BL0814", false));
        // The code is sent in the background; the movement's sent flag marks when it has arrived.
        ConnexionActivityTest.attendre(() -> mouvement(814).getIsCodeTrackDechetSend());
        // get() throws if no request reached that path, which fails the test.
        Map<String, String> recu = serveur.getRequetes().stream().filter(r -> r.chemin().endsWith("send/code/track/dechet/"))
                .findFirst().get().parametres();
        assertEquals("814", recu.get("clefBon"));
        assertEquals("BL0814", recu.get("numBon"));
        assertEquals("1234", recu.get("codeTrackDechet"));
        assertEquals("P. Dumas", recu.get("signePar"));
        // Le serveur voit maintenant le bon signé par le producteur
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("get/etat/track/dechet/814")));
        assertTrue(serveur.getDonnees().etatsTrackDechet(814).toString().contains("SIGNED_BY_PRODUCER"));
    }

    @Test
    public void nePasSaisirPasseALaSignatureSurLEcran() {
        SignatureTrackDechetActivity activite = ouvrir();
        activite.findViewById(R.id.btnNePasSaisir).performClick();
        Intent signature = ConnexionActivityTest.attendreActivite(SignatureActivity.class);
        // The plain signature screen opens for the same movement and, with nothing signed yet, the
        // first file name.
        assertEquals(814L, signature.getLongExtra("clefBon", 0));
        assertEquals("sign_ecobennemobile_app_0.jpg", signature.getStringExtra("filename"));
        assertTrue(activite.isFinishing());
        // Skipping leaves the code empty on the movement.
        assertEquals("", mouvement(814).getCodeTrackDechet());
    }
}
