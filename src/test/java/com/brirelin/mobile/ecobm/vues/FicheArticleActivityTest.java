/*
 * Tests the article form of movement 814 from the movement screen, against a stub server, in its
 * single-form and page-by-page versions. Helpers from MouvementsCourantsEnCoursActivityTest start
 * the movement, scan codes, and finish and sync it. The three helpers here collect views of a
 * type, open a form from a button, and turn the received lines into a label-to-value map. Both
 * tests fill the three fields and expect their three values at the server after Terminer.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.ServeurEcoMobile;

/** The article form of BL0814's used oils (FicheArticleActivity, FicheArticleParPageActivity), from the movement screen. */
@RunWith(RobolectricTestRunner.class)
public class FicheArticleActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void lancer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** The views of a kind inside a form, in screen order. */
    static <T extends View> List<T> vues(View racine, Class<T> type) {
        // Depth-first: a view of the type is taken without looking inside it; otherwise its
        // children are searched in child index order.
        List<T> trouvees = new ArrayList<>();
        if (type.isInstance(racine))
            trouvees.add(type.cast(racine));
        else if (racine instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) racine).getChildCount(); i++)
                trouvees.addAll(vues(((ViewGroup) racine).getChildAt(i), type));
        return trouvees;
    }

    /** The form opened by the movement screen's button, as Android opens the intent. */
    static Activity ouvrirFiche(MouvementsCourantsEnCoursActivity ecran, int bouton, Class<? extends Activity> attendue) {
        // The button must be visible, so a hidden button fails here before the click.
        assertEquals(View.VISIBLE, ecran.findViewById(bouton).getVisibility());
        ecran.findViewById(bouton).performClick();
        Intent intent = shadowOf(ecran).getNextStartedActivity();
        // The intent must name the expected class, which tells the single form from the paged one.
        assertEquals(attendue.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(attendue, intent).setup().get();
    }

    /** What the server received for a form, field label -> value. */
    static Map<String, String> recu(List<JsonObject> lignes) {
        // Values are keyed by label, so a repeated label keeps its last value.
        Map<String, String> valeurs = new HashMap<>();
        for (JsonObject l : lignes)
            valeurs.put(l.get("libelle").getAsString(), l.get("valeur").getAsString());
        return valeurs;
    }

    @Test
    public void ficheIncompleteRefuseeAuTerminerPuisRemplieEtEnvoyee() {
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 7, 814).get();

        // validated with "Nombre de fûts" empty: Terminer refuses the movement
        Activity fiche = ouvrirFiche(ecran, R.id.btnFicheArticle, FicheArticleActivity.class);
        fiche.findViewById(R.id.btnValiderDetailsFicheArticle).performClick();
        // Validating closes the form even with a field empty.
        assertTrue(fiche.isFinishing());
        ecran.findViewById(R.id.btnTerminer).performClick();
        // The empty field is caught only at Terminer, and the movement stays unfinished.
        assertEquals(ecran.getString(R.string.txt_erreur_fiche_article_ou_prestation), ShadowToast.getTextOfLatestToast());
        assertFalse(mouvement(814).getIsPrestationTerminee());

        fiche = ouvrirFiche(ecran, R.id.btnFicheArticle, FicheArticleActivity.class);
        View champs = fiche.findViewById(R.id.detailsFicheArticle);
        List<EditText> saisies = vues(champs, EditText.class);
        // The fields are taken by position: the drum count, then the seal number, then the aspect
        // spinner.
        saisies.get(0).setText("4");
        suivant(saisies.get(1), 1).performClick(); // the seal number's barcode button
        scanner(fiche, "SC-88213");
        assertEquals("SC-88213", saisies.get(1).getText().toString());
        vues(champs, Spinner.class).get(0).setSelection(1); // Trouble
        // Runs the posted selection callback before validating.
        shadowOf(Looper.getMainLooper()).idle();
        fiche.findViewById(R.id.btnValiderDetailsFicheArticle).performClick();

        terminerEtSynchroniser(ecran);
        // The server receives three lines, one per field.
        attendre(() -> serveur.getDonnees().getRecus("fichesArticle").size() == 3);
        Map<String, String> valeurs = recu(serveur.getDonnees().getRecus("fichesArticle"));
        assertEquals("4", valeurs.get("Nombre de fûts"));
        assertEquals("SC-88213", valeurs.get("N° de scellé"));
        assertEquals("Trouble", valeurs.get("Aspect"));
        assertTrue(mouvement(814).getIsPrestationTerminee());
    }

    @Test
    public void ficheParPageRempliePageAPageEtEnvoyee() {
        synchronized (serveur.getDonnees()) {
            // Switches the first article of movement 4103's first detail to the paged form.
            JsonObject article = serveur.getDonnees().getMouvement(4103).getAsJsonArray("details").get(0).getAsJsonObject()
                    .getAsJsonArray("articles").get(0).getAsJsonObject();
            article.addProperty("ficheArticleParPage", true);
        }
        MouvementsCourantsEnCoursActivity ecran = demarrerMouvement(serveur, 7, 814).get();
        Activity fiche = ouvrirFiche(ecran, R.id.btnFicheArticle, FicheArticleParPageActivity.class);
        View page = fiche.findViewById(R.id.detailsFicheArticle);

        // Each page holds one field, so the first EditText found is that page's field.
        vues(page, EditText.class).get(0).setText("4");
        fiche.findViewById(R.id.btnSuivant).performClick();
        suivant(vues(page, EditText.class).get(0), 1).performClick();
        scanner(fiche, "SC-88214");
        assertEquals("SC-88214", vues(page, EditText.class).get(0).getText().toString());
        fiche.findViewById(R.id.btnSuivant).performClick();
        vues(page, Spinner.class).get(0).setSelection(2); // Émulsionné
        shadowOf(Looper.getMainLooper()).idle();
        // back and forward again to the list: the choice stays
        fiche.findViewById(R.id.btnPrecedent).performClick();
        fiche.findViewById(R.id.btnSuivant).performClick();
        // The page is rebuilt when it is shown again, so the choice has to be restored.
        assertEquals("Émulsionné", String.valueOf(vues(page, Spinner.class).get(0).getSelectedItem()));
        fiche.findViewById(R.id.btnSuivant).performClick(); // Valider on the last page
        assertTrue(fiche.isFinishing());

        // The values given page by page arrive just as in the single form.
        terminerEtSynchroniser(ecran);
        attendre(() -> serveur.getDonnees().getRecus("fichesArticle").size() == 3);
        Map<String, String> valeurs = recu(serveur.getDonnees().getRecus("fichesArticle"));
        assertEquals("4", valeurs.get("Nombre de fûts"));
        assertEquals("SC-88214", valeurs.get("N° de scellé"));
        assertEquals("Émulsionné", valeurs.get("Aspect"));
    }
}
