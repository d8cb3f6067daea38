/*
 * Robolectric checks of the prestation form of a compaction movement, opened from the movement
 * screen, against a server started fresh for each test. One test validates an incomplete form,
 * confirms that Terminer refuses the movement, then completes the form and finishes. The other
 * turns on page-by-page entry in the server data before the movement is downloaded, then fills the
 * form one page at a time, going back and forth between pages. Both tests end in verifierEnvoi,
 * which waits for the uploaded fields and compares them with what was entered. Session and server
 * are set up in lancer and torn down in arreter, so no state carries over between tests.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.FicheArticleActivityTest.ouvrirFiche;
import static com.brirelin.mobile.ecobm.vues.FicheArticleActivityTest.recu;
import static com.brirelin.mobile.ecobm.vues.FicheArticleActivityTest.vues;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.mouvement;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.scanner;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.suivant;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.terminerEtSynchroniser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubs.server.ServeurEcoMobile;

/** The compactor's prestation form of BL0818 (FichePrestationActivity, FichePrestationParPageActivity), from the movement screen. */
@RunWith(RobolectricTestRunner.class)
public class FichePrestationActivityTest {

    /**
     * Created anew in lancer for each test and stopped in arreter; the helpers receive it to drive
     * the app and read back what was uploaded.
     */
    private ServeurEcoMobile serveur;

    @Before
    public void lancer() throws Exception {
        // The session is reset both before and after each test, so a login left by an earlier test
        // cannot change which screens open.
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /**
     * Waits until exactly four entries have arrived under "fichesPrestation" (with a different
     * count the condition stays false). It then turns them into a label-to-value map through recu
     * and checks each field. The cycle counter is not a parameter because both tests type "37"
     * into the first field.
     */
    private void verifierEnvoi(String plomb, String graissage, String etat) {
        attendre(() -> serveur.getDonnees().getRecus("fichesPrestation").size() == 4);
        Map<String, String> valeurs = recu(serveur.getDonnees().getRecus("fichesPrestation"));
        assertEquals("37", valeurs.get("Compteur de cycles"));
        assertEquals(plomb, valeurs.get("N° de plomb"));
        // A ticked box arrives as "1".
        assertEquals(graissage, valeurs.get("Graissage fait"));
        assertEquals(etat, valeurs.get("État du bac"));
    }

    @Test
    public void ficheIncompleteRefuseeAuTerminerPuisRemplieEtEnvoyee() {
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 11, 818).get(); // pdurand: the compaction BL0818

        // validated without the seal number: Terminer refuses the movement
        Activity fiche = ouvrirFiche(ecran, R.id.btnFichePrestation, FichePrestationActivity.class);
        // Only the first field (the cycle counter) is filled, so the seal number in the second
        // field stays empty.
        vues(fiche.findViewById(R.id.detailsFichePrestation), EditText.class).get(0).setText("37");
        fiche.findViewById(R.id.btnValiderDetailsFichePrestation).performClick();
        // Valider closes the form even though it is incomplete; the refusal comes later, at
        // Terminer.
        assertTrue(fiche.isFinishing());
        ecran.findViewById(R.id.btnTerminer).performClick();
        assertEquals(ecran.getString(R.string.txt_erreur_fiche_article_ou_prestation), ShadowToast.getTextOfLatestToast());
        // The movement's prestation flag stays false after the refused Terminer, and turns true
        // only at the end of this test.
        assertFalse(mouvement(818).getIsPrestationTerminee());

        fiche = ouvrirFiche(ecran, R.id.btnFichePrestation, FichePrestationActivity.class);
        View champs = fiche.findViewById(R.id.detailsFichePrestation);
        List<EditText> saisies = vues(champs, EditText.class);
        // The value typed before validation is still there when the form is reopened.
        assertEquals("37", saisies.get(0).getText().toString());
        suivant(saisies.get(1), 1).performClick(); // the seal's barcode button
        scanner(fiche, "PL-4471");
        // The scanned barcode lands in the seal field, whose button was pressed before the scan.
        assertEquals("PL-4471", saisies.get(1).getText().toString());
        vues(champs, CheckBox.class).get(0).performClick();
        vues(champs, Spinner.class).get(0).setSelection(1); // Sale
        // Runs the pending main-thread tasks so that the spinner's selection is delivered before
        // Valider reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        fiche.findViewById(R.id.btnValiderDetailsFichePrestation).performClick();

        terminerEtSynchroniser(ecran);
        verifierEnvoi("PL-4471", "1", "Sale");
        assertTrue(mouvement(818).getIsPrestationTerminee());
    }

    @Test
    public void ficheParPageRempliePageAPageEtEnvoyee() {
        // The data is changed under its own lock, as the getRacine documentation asks, because the
        // server's synchronized methods may read it at the same time. The flag must be set before
        // demarrerMouvement, since the movement is built from this data when it is downloaded.
        synchronized (serveur.getDonnees()) {
            serveur.getDonnees().getMouvement(4107).getAsJsonArray("details").get(0).getAsJsonObject().addProperty("fichePrestationParPage", true);
        }
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 11, 818).get(); // pdurand: the compaction BL0818
        // Opening FichePrestationParPageActivity rather than FichePrestationActivity shows that
        // the flag set above reached the app.
        Activity fiche = ouvrirFiche(ecran, R.id.btnFichePrestation, FichePrestationParPageActivity.class);
        // The same container holds every page, so the fields are looked up again inside it after
        // each Suivant.
        View page = fiche.findViewById(R.id.detailsFicheArticle);

        // Pages come in field order: counter, seal (scanned), grease box, then the state list.
        vues(page, EditText.class).get(0).setText("37");
        fiche.findViewById(R.id.btnSuivant).performClick();
        suivant(vues(page, EditText.class).get(0), 1).performClick();
        scanner(fiche, "PL-4472");
        fiche.findViewById(R.id.btnSuivant).performClick();
        vues(page, CheckBox.class).get(0).performClick();
        fiche.findViewById(R.id.btnSuivant).performClick();
        // back to the ticked box and forward again: it stays ticked
        fiche.findViewById(R.id.btnPrecedent).performClick();
        assertTrue(vues(page, CheckBox.class).get(0).isChecked());
        fiche.findViewById(R.id.btnSuivant).performClick();
        vues(page, Spinner.class).get(0).setSelection(1); // Sale
        // Delivers the spinner selection before the page is left; otherwise the back-and-forth
        // check below could read a stale choice.
        shadowOf(Looper.getMainLooper()).idle();
        // back and forward again to the list: the choice stays
        fiche.findViewById(R.id.btnPrecedent).performClick();
        fiche.findViewById(R.id.btnSuivant).performClick();
        assertEquals("Sale", String.valueOf(vues(page, Spinner.class).get(0).getSelectedItem()));
        fiche.findViewById(R.id.btnSuivant).performClick(); // Valider on the last page
        // Valider on the last page closes the form, as the single-page form does.
        assertTrue(fiche.isFinishing());

        terminerEtSynchroniser(ecran);
        verifierEnvoi("PL-4472", "1", "Sale");
    }
}
