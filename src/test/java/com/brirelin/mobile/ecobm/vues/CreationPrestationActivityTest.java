/*
 * Tests the planning's two creation buttons against a stub server, with both features switched on
 * by parameters in each test. The first test sends a maintenance request through the popup. It
 * then builds a prestation on CreationPrestationActivity and checks the refusals, the local row,
 * what the next sync sends, and the server key written back. The other two tests check that an
 * outlet chosen before the article survives validation, and that the outlet search uses the last
 * text typed. The helpers pick spinner items by label and give the main looper time so selection
 * callbacks run as on a phone.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.ECOBMApplication;
import com.brirelin.mobile.ecobm.customView.DelayAutoCompleteTextView;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.stream.StreamSupport;

import stubs.server.ServeurEcoMobile;

/** From the planning's buttons: a maintenance request, and a prestation created on the device then sent. */
@RunWith(RobolectricTestRunner.class)
public class CreationPrestationActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        // spinners tell their choice after the layout, as on a phone (Robolectric's default tells it at once, nested)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        serveur.getDonnees().setParametre("CREATIONPRESTATION", true);
        serveur.getDonnees().setParametre("DEMANDEMAINTENANCE", true);
    }

    @After
    public void arreter() {
        // The property is cleared so the real spinner selection stays confined to this class.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /**
     * Selects the position, then runs 100 ms of main-looper time so the listener, posted after
     * layout, has run before the next step.
     */
    private static void choisir(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first item whose text contains the label, so "CH-305" finds a site whose entry
     * carries more text. A missing label fails the test with the label in the message.
     */
    private static int position(Spinner spinner, String libelle) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(libelle))
                return i;
        throw new AssertionError(libelle + " absent");
    }

    /** The creation screen, opened by the planning's button as Android opens the intent. */
    private static CreationPrestationActivity ouvrirCreation(ListMouvementsCourantsActivity planning) {
        planning.findViewById(R.id.btnCreationPrestation).performClick();
        // The click only records the intent, and the activity is built from it and taken to
        // resumed.
        return Robolectric.buildActivity(CreationPrestationActivity.class, shadowOf(planning).getNextStartedActivity()).setup().get();
    }

    @Test
    public void demandeDeMaintenanceEtPrestationCreeeEnvoyee() {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        // maintenance: cancelled sends nothing, then an accident of truck 3
        planning.findViewById(R.id.btnDemandeMaintenance).performClick();
        // The cancelled popup must send nothing, which the count of one below checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        planning.findViewById(R.id.btnDemandeMaintenance).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((Spinner) popup.findViewById(R.id.spinnerPopup)).setSelection(1);
        popup.findViewById(R.id.positiveButton).performClick();
        // The request goes out in the background, and its success toast marks the end.
        attendre(() -> planning.getString(R.string.txt_demande_maintenance_ok).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> demandes = serveur.getDonnees().getRecus("demandesMaintenance");
        assertEquals(1, demandes.size());
        assertEquals("Accident", demandes.get(0).get("typeDemande").getAsString());
        // The truck and driver keys arrive as strings.
        assertEquals("3", demandes.get(0).get("clefCamion").getAsString());
        assertEquals("7", demandes.get(0).get("clefChauffeur").getAsString());

        // a prestation: Valider with only the client and its one site is refused, then a removal at SCI Les Terrasses
        CreationPrestationActivity activite = ouvrirCreation(planning);
        // Two checks fail, outlet and article: the outlet toast is the latest, and the article
        // toast was shown before it.
        activite.findViewById(R.id.btnValider).performClick();
        assertEquals(activite.getString(R.string.erreurExutoire), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(activite.getString(R.string.erreurArticle)));
        // Nothing is saved as a prestation after the refusal.
        assertEquals(0, ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.IsPrestation.eq(true)).count());

        Spinner clients = activite.findViewById(R.id.spinnerClient);
        // Choosing the client fills the site, article and bin where each has a single choice.
        choisir(clients, position(clients, "SCI Les Terrasses"));
        // its one site, its one bin in place (DIB, Ampliroll 15 m3) come chosen; the driver takes the ISDI
        assertEquals("DIB en mélange", String.valueOf(((Spinner) activite.findViewById(R.id.spinnerArticle)).getSelectedItem()));
        Spinner exutoires = activite.findViewById(R.id.spinnerExutoire);
        choisir(exutoires, position(exutoires, "ISDI Saint-Fons"));
        activite.findViewById(R.id.btnValider).performClick();

        // The expected number is "BMJM", then the month and two-digit year, then "0013". For month
        // MM of year YY it is BMJMMMYY0013.
        String numBon = "BMJM" + new SimpleDateFormat("MMyy").format(new Date()) + "0013";
        MouvementCourant prestation = ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.NumBon.eq(numBon)).unique();
        assertTrue(prestation.getIsPrestation());

        // the sync that follows sends it; the server's keys come back
        attendre(() -> !serveur.getDonnees().getRecus("prestations").isEmpty());
        JsonObject recu = serveur.getDonnees().getRecus("prestations").get(0);
        assertEquals(numBon, recu.get("numBon").getAsString());
        // 301 and 402 are the server's keys for the chosen site and the ISDI.
        assertEquals("301", recu.get("clefChantier").getAsString());
        assertEquals("402", recu.get("clefExutoire").getAsString());
        assertEquals(1, recu.getAsJsonArray("listBenne").size());
        // The row is flagged as sent only once the sync's answer is handled, so the test polls.
        attendre(() -> ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.NumBon.eq(numBon)).unique().getIsPrestationTransfertServer());
        long clefBon;
        // The server gives the prestation its own clefBon, and the device row must now carry that
        // key.
        synchronized (serveur.getDonnees()) {
            clefBon = StreamSupport.stream(serveur.getDonnees().getRacine().getAsJsonArray("mouvements").spliterator(), false)
                    .map(e -> e.getAsJsonObject()).filter(m -> m.get("numBon").getAsString().equals(numBon)).findFirst().get().get("clefBon").getAsLong();
        }
        assertEquals(clefBon, ECOBMApplication.getInstance().getDaoSession().getMouvementCourantDao().queryBuilder()
                .where(MouvementCourantDao.Properties.NumBon.eq(numBon)).unique().getClefBon());
    }

    @Test
    public void exutoireChoisiAvantLArticleGardeALaValidation() {
        // the skip in place at the Parc des sports (DIB, Ampliroll 30 m3) has no outlet of its own
        synchronized (serveur.getDonnees()) {
            // Outlet 0 on bin 5006 leaves the choice of outlet to the driver.
            for (JsonElement e : serveur.getDonnees().getRacine().getAsJsonArray("bennesChantiers"))
                if (e.getAsJsonObject().get("clef").getAsInt() == 5006)
                    e.getAsJsonObject().addProperty("clefExutoire", 0);
        }
        CreationPrestationActivity activite = ouvrirCreation(chargerLaJournee(serveur, 7));

        // a removal (the operation chosen by default): the site, the ISDI, then the article, whose one skip comes chosen
        Spinner clients = activite.findViewById(R.id.spinnerClient);
        choisir(clients, position(clients, "Mairie de Vénissieux"));
        Spinner chantiers = activite.findViewById(R.id.spinnerChantier);
        choisir(chantiers, position(chantiers, "CH-305"));
        Spinner exutoires = activite.findViewById(R.id.spinnerExutoire);
        choisir(exutoires, position(exutoires, "ISDI Saint-Fons"));
        Spinner articles = activite.findViewById(R.id.spinnerArticle);
        choisir(articles, position(articles, "DIB en mélange"));
        // Choosing the article brought its single bin type.
        assertEquals("AMP30 Ampliroll 30m3", String.valueOf(((Spinner) activite.findViewById(R.id.spinnerTypeContenant)).getSelectedItem()).trim());
        // The outlet chosen before the article is still selected.
        assertEquals("ISDI Saint-Fons", String.valueOf(exutoires.getSelectedItem()));
        activite.findViewById(R.id.btnValider).performClick();
        // Validation is accepted this time.
        assertEquals(activite.getString(R.string.txt_creation_en_cours), ShadowToast.getTextOfLatestToast());

        attendre(() -> !serveur.getDonnees().getRecus("prestations").isEmpty());
        JsonObject recu = serveur.getDonnees().getRecus("prestations").get(0);
        // The site and outlet chosen on screen arrive as server keys 305 and 402.
        assertEquals("305", recu.get("clefChantier").getAsString());
        assertEquals("402", recu.get("clefExutoire").getAsString());
    }

    @Test
    public void exutoireChercheAvecLeTexteTapeJusquAuBout() {
        synchronized (serveur.getDonnees()) {
            // A second outlet also matches "Sai", so a search for "Sai" would list two.
            JsonObject saintPriest = new JsonObject();
            saintPriest.addProperty("clef", 404);
            saintPriest.addProperty("nom", "ISDI Saint-Priest");
            serveur.getDonnees().getRacine().getAsJsonArray("exutoires").add(saintPriest);
        }
        CreationPrestationActivity activite = ouvrirCreation(chargerLaJournee(serveur, 7));
        // a drop-off has no outlet of its own: the outlet is searched by name
        Spinner operations = activite.findViewById(R.id.spinnerOperation);
        // For a drop-off, the outlet is typed into a search field.
        choisir(operations, position(operations, "Dépose"));
        DelayAutoCompleteTextView exutoire = activite.findViewById(R.id.delayAutocompleteExutoire);
        assertEquals(View.VISIBLE, exutoire.getVisibility());

        // "Sai" (both ISDI), replaced by "Saint-P" before its search starts
        exutoire.setText("Sai");
        // The second text replaces the first before its search runs. After 250 ms the list holds
        // only the result for "Saint-P".
        exutoire.setText("Saint-P");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The hidden progress bar shows that the search has finished.
        assertEquals(View.GONE, activite.findViewById(R.id.progressBarExutoire).getVisibility());
        assertEquals(1, exutoire.getAdapter().getCount());
        assertEquals("ISDI Saint-Priest", String.valueOf(exutoire.getAdapter().getItem(0)));
    }
}
