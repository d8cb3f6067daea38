/*
 * Tests the movement screen MouvementsCourantsEnCoursActivity on one started movement at a time.
 * It covers skip numbers typed, scanned and read from NFC tags; skip numbers checked with the
 * server on finish; quantities, outlet and parking; non-conformities typed, dictated or picked
 * from a list; and containers added to a compaction. Each test sets server parameters or edits the
 * server's JSON under its lock before the day is loaded, then starts the movement through the
 * planning. Results are checked in the local database and in the records the server receives after
 * a sync. The static helpers are shared with the other screens' tests.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.ListMouvementsCourantsActivityTest.carte;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantAdapterTest.enCours;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.dao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouvDao;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.DetailsMouvementDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ServeurEcoMobile;

/** Working a movement's details on MouvementsCourantsEnCoursActivity (issue 16), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MouvementsCourantsEnCoursActivityTest {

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

    // ---------------------------------------------------------------- helpers (also used by the other screens' tests)

    static MouvementCourant mouvement(long clefBon) {
        // unique() expects at most one movement row for the bon key.
        return dao().getMouvementCourantDao().queryBuilder().where(MouvementCourantDao.Properties.ClefBon.eq(clefBon)).unique();
    }

    static List<DetailsMouvement> details(long clefBon) {
        // All detail rows of the bon in database order; these tests read index 0 for a bon with
        // one skip.
        return dao().getDetailsMouvementDao().queryBuilder().where(DetailsMouvementDao.Properties.ClefBon.eq(clefBon)).list();
    }

    /**
     * The driver's day loaded (jmartin, 7, or pdurand, 11, of stubs/server/data.json), then Démarrer on the
     * bon's planning card: the movement screen as the planning opens it.
     */
    static ActivityController<MouvementsCourantsEnCoursActivity> demarrerMouvement(ServeurEcoMobile serveur, int chauffeur, long clefBon) {
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, chauffeur);
        carte(planning, clefBon).btnDemarrer.performClick();
        return enCours(planning, clefBon);
    }

    /** Opened as ListMouvementsCourantsActivity opens it, with the extra clefBon. */
    static ActivityController<MouvementsCourantsEnCoursActivity> ouvrir(long clefBon) {
        // The intent is built by hand with only the clefBon extra, without going through the
        // planning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MouvementsCourantsEnCoursActivity.class).putExtra("clefBon", clefBon);
        return Robolectric.buildActivity(MouvementsCourantsEnCoursActivity.class, intent).setup();
    }

    /** The button placed right after a view in its row (scan, tag...). */
    static View suivant(View vue, int rang) {
        // rang counts siblings after vue in the same parent: 1 is the next child and 2 the one
        // after. For example, suivant(deposee, 2) is the tag button. Past the last child,
        // getChildAt returns null.
        ViewGroup ligne = (ViewGroup) vue.getParent();
        return ligne.getChildAt(ligne.indexOfChild(vue) + rang);
    }

    /** The zxing scanner's answer, as it comes back to the screen that started it. */
    static void scanner(Activity activite, String code) {
        // Pops the latest startActivityForResult call and answers it with RESULT_OK and the
        // SCAN_RESULT and SCAN_RESULT_FORMAT extras.
        ShadowActivity.IntentForResult scan = shadowOf(activite).getNextStartedActivityForResult();
        shadowOf(activite).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
    }

    static CustomDialogVue dialogue() {
        // Wraps whichever dialog is latest at call time, so call it again after a new popup opens.
        return new CustomDialogVue(ShadowDialog.getLatestDialog());
    }

    /** The views of the latest CustomFontPopupDialog. */
    static class CustomDialogVue {
        final Dialog dialog;
        CustomDialogVue(Dialog dialog) {
            this.dialog = dialog;
        }
        String message() {
            return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        }
        void cliquer(int bouton) {
            dialog.findViewById(bouton).performClick();
            // Idling runs the work the click handler posted before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Terminer, then the toolbar's refresh: the sync that uploads the finished movement. */
    static void terminerEtSynchroniser(Activity activite) {
        activite.findViewById(R.id.btnTerminer).performClick();
        // The idle between the two clicks lets Terminer's posted work complete before the sync
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        activite.findViewById(R.id.imgbtn_refresh).performClick();
    }

    /** An NFC tag holding one NDEF text record ("fr"), as the NFC service hands it over. */
    static Tag tagTexte(String texte) {
        // NDEF Text record payload: a status byte holding the language code length (2 for "fr",
        // UTF-8 flag bit clear), the code, then the text in UTF-8. For "B3012" that is 1 + 2 + 5 =
        // 8 bytes.
        byte[] langue = "fr".getBytes(StandardCharsets.US_ASCII);
        byte[] octets = texte.getBytes(StandardCharsets.UTF_8);
        byte[] charge = new byte[1 + langue.length + octets.length];
        charge[0] = (byte) langue.length;
        System.arraycopy(langue, 0, charge, 1, langue.length);
        System.arraycopy(octets, 0, charge, 1 + langue.length, octets.length);
        // The record has an empty id, the well-known TNF and the RTD_TEXT type.
        return tagNdef(new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], charge)));
    }

    /** An NFC tag of the NDEF kind holding that message, or none (a blank tag) when null. */
    static Tag tagNdef(NdefMessage message) {
        Bundle extras = new Bundle();
        // A null message is stored as is, giving an NDEF tag with no message, the blank tag used
        // by the first NFC check.
        extras.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        // These extras are what Ndef reads when the tag is opened as NDEF: 128 bytes maximum,
        // read-only, type 2.
        extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 128);
        extras.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_ONLY);
        extras.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // The extras array lines up with the technology array by index, so the single bundle
        // belongs to the single NDEF technology.
        return Tag.createMockTag(new byte[]{1, 2, 3, 4, 5, 6, 7}, new int[]{6 /* TagTechnology.NDEF */}, new Bundle[]{extras}, 0L);
    }

    // ---------------------------------------------------------------- job 15: skip numbers

    /** Skip numbers are entered for unit containers: here the Ampliroll 15 m3 (type 601) of BL0812 is one. */
    static void amplirollsNumerotes(ServeurEcoMobile serveur) {
        // The server's JSON tree is edited under the data object's lock, as every getRacine() edit
        // in these tests is.
        synchronized (serveur.getDonnees()) {
            // Only the container type with key 601 is marked unitaire; the other types are left as
            // they are.
            for (JsonElement e : serveur.getDonnees().getRacine().getAsJsonArray("typesContenant"))
                if (e.getAsJsonObject().get("clef").getAsInt() == 601)
                    e.getAsJsonObject().addProperty("unitaire", true);
        }
    }

    @Test
    public void numerosDeBenneAuClavierAuScanEtParTagNfcPuisEnvoyes() {
        // The NFC feature, the hardware flag and the enabled adapter are all switched on, so the
        // screen can accept the tags delivered below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        serveur.getDonnees().setParametre("SAISIENUMBENNE", true);
        amplirollsNumerotes(serveur);
        ActivityController<MouvementsCourantsEnCoursActivity> controleur = demarrerMouvement(serveur, 7, 812);
        MouvementsCourantsEnCoursActivity activite = controleur.get();
        // the skip of BL0812 (bennesChantiers 5001): dropped skip field 0 + 5001 + 10, removed 0 + 5001 + 20
        EditText deposee = activite.findViewById(5011);
        EditText retiree = activite.findViewById(5021);
        // The removed-skip field comes prefilled with B1501 from the site's data.
        assertEquals("B1501", retiree.getText().toString());

        deposee.setText("B1502");
        // Typing alone stores the number in the detail row, without leaving the field.
        assertEquals("B1502", details(812).get(0).getNumBenneDeposer());

        suivant(retiree, 1).performClick();
        // The trailing space in the scan result is trimmed; the field and the detail row both hold
        // "B1501".
        scanner(activite, "B1501 ");
        assertEquals("B1501", retiree.getText().toString());
        assertEquals("B1501", details(812).get(0).getNumBenneRetirer());

        // Tag empties the field; a blank tag (no NDEF message) reads nothing: the field stays empty and the dialog closes
        suivant(deposee, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // newIntent delivers the tag the way an NDEF discovery intent reaches a running activity;
        // tagNdef(null) makes it blank.
        controleur.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").putExtra(NfcAdapter.EXTRA_TAG, tagNdef(null)));
        // The dialog closes asynchronously, so its state is polled.
        attendre(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The tag button had emptied the field, and the blank tag left it empty.
        assertEquals("", deposee.getText().toString());

        suivant(deposee, 2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent nfc = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain").putExtra(NfcAdapter.EXTRA_TAG, tagTexte("B3012"));
        controleur.newIntent(nfc);
        // Waits for the text read from the tag to reach the field; the dialog is closed by then.
        attendre(() -> deposee.getText().toString().equals("B3012"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("B3012", details(812).get(0).getNumBenneDeposer());

        terminerEtSynchroniser(activite);
        // The sync runs in the background; this waits for the bennesChantiers record before
        // reading it.
        attendre(() -> !serveur.getDonnees().getRecus("bennesChantiers").isEmpty());
        assertEquals("B3012", serveur.getDonnees().getRecus("bennesChantiers").get(0).get("numBenneDeposeeMobile").getAsString());
        assertEquals("B1501", serveur.getDonnees().getRecus("bennesChantiers").get(0).get("numBenneRetireeMobile").getAsString());
    }

    // ---------------------------------------------------------------- job 16: skip numbers checked with the server

    @Test
    public void numeroDeBenneVideOuDejaPoseRefuseAuTerminer() {
        // Number entry is switched on, made mandatory, and checked with the server in real time.
        for (String p : new String[]{"SAISIENUMBENNE", "SAISIENUMBENNEOBLIGATOIRE", "ISSYNCHROTPSREELNUMBENNE"})
            serveur.getDonnees().setParametre(p, true);
        amplirollsNumerotes(serveur);
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 7, 812).get();
        EditText deposee = activite.findViewById(5011);
        // With these parameters the prefilled removed-skip field is not editable.
        assertFalse(((EditText) activite.findViewById(5021)).isEnabled());

        // no number: refused on screen, back to the planning, nothing asked to the server
        activite.findViewById(R.id.btnTerminer).performClick();
        assertEquals(activite.getString(R.string.txt_erreur_saisi_num_benne), ShadowToast.getTextOfLatestToast());
        // A refused finish still starts the planning screen, while the movement stays unfinished.
        assertEquals(ListMouvementsCourantsActivity.class.getName(), shadowOf(activite).getNextStartedActivity().getComponent().getClassName());
        assertFalse(mouvement(812).getIsPrestationTerminee());

        // B3011 stands on the Parc des sports (5006): the server says it is in use
        deposee.setText("B3011");
        activite.findViewById(R.id.btnTerminer).performClick();
        attendre(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogue().message(), dialogue().message().contains("B3011"));
        // The check path carries both skips as number_place joined by "|": the dropped B3011 and
        // the removed B1501, both at site place 5001.
        assertTrue(serveur.getRequetes().stream().anyMatch(r -> r.chemin().contains("verif/code/benne/B3011_5001|B1501_5001")));
        assertFalse(mouvement(812).getIsPrestationTerminee());
        // The neutral button closes the popup and leaves the movement open for another try.
        dialogue().cliquer(R.id.neutralButton);

        // a free skip: the movement ends and the sync it starts sends the numbers
        deposee.setText("B1502");
        activite.findViewById(R.id.btnTerminer).performClick();
        // With a free number, Terminer finishes the movement and starts the sync itself, without
        // the refresh button.
        attendre(() -> mouvement(812).getIsPrestationTerminee());
        attendre(() -> !serveur.getDonnees().getRecus("mouvementsTermines").isEmpty());
        assertEquals("B1502", serveur.getDonnees().getRecus("bennesChantiers").get(0).get("numBenneDeposeeMobile").getAsString());
        // 4101 is the server record these tests check for bon 812; it now holds the dropped
        // number.
        assertEquals("B1502", serveur.getDonnees().getMouvement(4101).get("numBenneDepMouv").getAsString());
    }

    // ---------------------------------------------------------------- job 19: quantities, exutoire, parking

    /** The view of the movement's details whose text starts with the label, e.g. "Quantité de contenants : ". */
    static View libelle(Activity activite, String debut) {
        // Walks every descendant of the dynamic detail layout and returns the first TextView whose
        // text starts with debut. A CheckBox is a TextView, so a checkbox label matches too, as
        // parking uses below.
        for (View v : Utils.getAllChildElements(activite.findViewById(R.id.layoutDetailMouvDynamique)))
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(debut))
                return v;
        throw new AssertionError("pas de champ " + debut);
    }

    @Test
    public void quantitesExutoireEtParkingSaisisPuisEnvoyesALaFin() {
        for (String p : new String[]{"MODIFQTEARTICLE", "MODIFQTECONTENANT", "MODIFEXUTOIRE", "GESTIONPARKING", "MODIFQTEUNITAIRE"})
            serveur.getDonnees().setParametre(p, true);
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 7, 812).get();

        // BL0812 has one article line, so unique() finds it.
        AssoArticlesMouv dib = dao().getAssoArticlesMouvDao().queryBuilder().where(AssoArticlesMouvDao.Properties.ClefBon.eq(812L)).unique();
        // the article's quantity field has the article line's id (the container's picto may share it)
        for (View v : Utils.getAllChildElements(activite.findViewById(R.id.layoutDetailMouvDynamique)))
            if (v instanceof EditText && v.getId() == dib.getId().intValue())
                ((EditText) v).setText("5.5");
        ((EditText) suivant(libelle(activite, activite.getString(R.string.txt_qte_contenant)), 1)).setText("2");
        ((EditText) suivant(libelle(activite, activite.getString(R.string.txt_qte_unitaire)), 1)).setText("3");

        // the exutoire field offers the outlets from two letters typed; the driver picks ISDI Saint-Fons
        AutoCompleteTextView exutoire = (AutoCompleteTextView) suivant(libelle(activite, activite.getString(R.string.txt_exutoire) + " : "), 1);
        assertEquals("Centre de tri des Grandes Terres", exutoire.getText().toString());
        exutoire.setText("ISDI");
        // Suggestions are filtered asynchronously; this waits until "ISDI" leaves exactly one
        // outlet.
        attendre(() -> exutoire.getAdapter().getCount() == 1);
        // onItemClick needs an AdapterView; a ListView sharing the field's adapter is passed, so
        // position 0 resolves to the single suggestion.
        ListView suggestions = new ListView(activite);
        suggestions.setAdapter(exutoire.getAdapter());
        exutoire.getOnItemClickListener().onItemClick(suggestions, null, 0, 0); // the tap on the suggestion

        // parking: ticked, then the second one chosen
        CheckBox parking = (CheckBox) libelle(activite, activite.getString(R.string.txt_parking));
        // The click ticks the parking box; the spinner after it then gets selection 1, stored as
        // parking key 2.
        parking.performClick();
        ((Spinner) suivant(parking, 1)).setSelection(1);
        // Idling lets the selection listeners write to the database before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        MouvementCourant m = mouvement(812);
        // Picking the suggestion stored outlet key 402 with its name.
        assertEquals(402L, m.getClefExutoire());
        assertEquals("ISDI Saint-Fons", m.getNomExutoire());
        assertEquals(2, m.getClefParkingMobile());
        assertEquals(3, m.getQteUnitaire());
        assertEquals(2, details(812).get(0).getQteContenant());
        assertEquals(5.5, dao().getAssoArticlesMouvDao().load(dib.getId()).getQteArticle(), 0);

        terminerEtSynchroniser(activite);
        attendre(() -> !serveur.getDonnees().getRecus("mouvementsTermines").isEmpty());
        JsonObject fin = serveur.getDonnees().getRecus("mouvementsTermines").get(0);
        assertEquals(402, fin.get("clefExutoire").getAsInt());
        assertEquals(2, fin.get("clefParkingMobile").getAsInt());
        assertEquals(3, fin.get("qteUnitaire").getAsInt());
        // The article and container quantity records may arrive after the finished movement, so
        // both are awaited.
        attendre(() -> !serveur.getDonnees().getRecus("quantitesArticles").isEmpty() && !serveur.getDonnees().getRecus("bennesChantiers").isEmpty());
        assertEquals(5.5, serveur.getDonnees().getRecus("quantitesArticles").get(0).get("qteArticle").getAsDouble(), 0);
        assertEquals(2.0, serveur.getDonnees().getRecus("bennesChantiers").get(0).get("qteContenantMobile").getAsDouble(), 0);
    }

    // ---------------------------------------------------------------- job 23: non-conformities

    /** An app that answers an intent (speech recognizer, camera), as installed on a phone. */
    static void installer(String action, String paquet) {
        // Registers an activity named paquet + ".Principale" with a filter for the action in the
        // DEFAULT category, the category an implicit startActivity requires, so intent resolution
        // finds it.
        ComponentName appli = new ComponentName(paquet, paquet + ".Principale");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(appli);
        IntentFilter filtre = new IntentFilter(action);
        filtre.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(appli, filtre);
    }

    @Test
    public void nonConformiteSaisieOuDicteeEnvoyeeALaFin() {
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 7, 812).get();

        activite.findViewById(R.id.btnNC).performClick();
        EditText texte = dialogue().dialog.findViewById(R.id.txt_nonconformite);
        texte.setText("Benne fissurée");
        dialogue().cliquer(R.id.positiveButton);
        // The positive button saves the typed text as the movement's non-conformity label.
        assertEquals("Benne fissurée", mouvement(812).getLibelleNC());

        // dictated: no speech recognizer on the phone, then one
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activite.findViewById(R.id.btnNC).performClick();
        CustomDialogVue popup = dialogue();
        EditText dictee = popup.dialog.findViewById(R.id.txt_nonconformite);
        // The popup reopens showing the label saved before.
        assertEquals("Benne fissurée", dictee.getText().toString());
        popup.cliquer(R.id.neutralButton);
        // With no recognizer, the neutral button shows the voice error toast.
        assertEquals(activite.getString(R.string.txt_erreur_vocal), ShadowToast.getTextOfLatestToast());
        installer(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, "reconnaissance.vocale");
        popup.cliquer(R.id.neutralButton);
        // Once a recognizer is installed, the same button starts dictation for result; it is
        // answered with one heard phrase.
        ShadowActivity.IntentForResult parole = shadowOf(activite).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, parole.intent.getAction());
        ArrayList<String> entendu = new ArrayList<>(Arrays.asList("accès bloqué par un camion"));
        shadowOf(activite).receiveResult(parole.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, entendu));
        // The dictated phrase replaces the field's previous text.
        assertEquals("accès bloqué par un camion", dictee.getText().toString());
        popup.cliquer(R.id.positiveButton);
        assertEquals("accès bloqué par un camion", mouvement(812).getLibelleNC());

        terminerEtSynchroniser(activite);
        attendre(() -> !serveur.getDonnees().getRecus("nonConformites").isEmpty());
        assertEquals("accès bloqué par un camion", serveur.getDonnees().getRecus("nonConformites").get(0).get("nomenclature").getAsString());
        // The server's movement record also receives the dictated label.
        assertEquals("accès bloqué par un camion", serveur.getDonnees().getMouvement(4101).get("libelleNC").getAsString());
    }

    @Test
    public void nonConformiteChoisieDansLaListe() {
        // NCLISTE switches non-conformities to a list; the list is taken out of the server data
        // and kept in listeNC to be put back.
        serveur.getDonnees().setParametre("NCLISTE", true);
        JsonArray listeNC;
        synchronized (serveur.getDonnees()) {
            listeNC = serveur.getDonnees().getRacine().remove("nonConformites").getAsJsonArray();
        }
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 7, 812).get();

        // the office has sent no list yet: refused on screen
        activite.findViewById(R.id.btnNC).performClick();
        // With no list downloaded, the NC button shows an error toast instead of the popup.
        assertEquals(activite.getString(R.string.txt_msg_pbm_liste), ShadowToast.getTextOfLatestToast());

        // the list comes with the next sync
        synchronized (serveur.getDonnees()) {
            serveur.getDonnees().getRacine().add("nonConformites", listeNC);
        }
        activite.findViewById(R.id.imgbtn_refresh).performClick();
        // Three entries once the sync has downloaded the list.
        attendre(() -> dao().getNCDao().count() == 3);

        activite.findViewById(R.id.btnNC).performClick();
        Spinner choix = dialogue().dialog.findViewById(R.id.spinnerPopup);
        assertEquals(3, choix.getCount());
        // Position 2 is "Accès au chantier impossible", with list key 3.
        choix.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        dialogue().cliquer(R.id.positiveButton);
        assertEquals("Accès au chantier impossible", mouvement(812).getLibelleNC());
        assertEquals(3L, mouvement(812).getClefNCListe());

        terminerEtSynchroniser(activite);
        attendre(() -> !serveur.getDonnees().getRecus("nonConformites").isEmpty());
        assertEquals("Accès au chantier impossible", serveur.getDonnees().getRecus("nonConformites").get(0).get("nomenclature").getAsString());
    }

    // ---------------------------------------------------------------- job 20: containers added to a compaction

    @Test
    public void contenantAjouteAuCompactageEnvoyeEtRenumerote() {
        synchronized (serveur.getDonnees()) {
            // Removed before the day loads, so the app receives no forms with it.
            serveur.getDonnees().getRacine().remove("fichesPrestation"); // the compactor's form is another job's
        }
        MouvementsCourantsEnCoursActivity activite = demarrerMouvement(serveur, 11, 818).get(); // pdurand: the compaction BL0818
        // The add-container button is shown for this compaction.
        assertEquals(View.VISIBLE, activite.findViewById(R.id.btnAjoutContenant).getVisibility());

        activite.findViewById(R.id.btnAjoutContenant).performClick();
        CustomDialogVue popup = dialogue();
        Spinner article = popup.dialog.findViewById(R.id.spinnerPopupArticle);
        assertEquals(3, article.getCount()); // "choose", and the DIB (5006) and Cartons (5023) of the site's other containers

        // nothing chosen: refused, the popup stays
        popup.cliquer(R.id.positiveButton);
        assertEquals(activite.getString(R.string.erreurTypeContenant), ShadowToast.getTextOfLatestToast());
        // A refused confirmation leaves the popup open.
        assertTrue(popup.dialog.isShowing());

        // Starts at 1 to skip the "choose" entry and walks until the article with key 501; if that
        // key were absent, the walk would run past the end.
        int dib = 1;
        while (((ArticlePrestation) article.getItemAtPosition(dib)).getClefArticle() != 501) dib++;
        article.setSelection(dib);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner contenant = popup.dialog.findViewById(R.id.spinnerPopupTC);
        // Choosing the article fills the container spinner, which then holds two entries.
        assertEquals(2, contenant.getCount());
        contenant.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner taux = popup.dialog.findViewById(R.id.spinnerPopupTaux);
        // The fill-rate spinner appears once a container is chosen.
        assertEquals(View.VISIBLE, taux.getVisibility());
        taux.setSelection(3); // 80%
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) popup.dialog.findViewById(R.id.txtNumBenne)).setText("B3011");
        popup.cliquer(R.id.positiveButton);
        assertFalse(popup.dialog.isShowing());
        // The added container is held in the session's list until the movement finishes.
        assertEquals(1, SessionUserUtils.getListBenneDataAjoutContenant().size());

        terminerEtSynchroniser(activite);
        List<DetailsMouvement> details = details(818);
        // Finishing added a second detail row to bon 818.
        assertEquals(2, details.size());
        attendre(() -> !serveur.getDonnees().getRecus("compactages").isEmpty());
        JsonObject benne = serveur.getDonnees().getRecus("compactages").get(0).getAsJsonArray("listBenne").get(0).getAsJsonObject();
        // Sent with site place 5006, where skip B3011 stands in the server data.
        assertEquals(5006, benne.get("clefBenneChantier").getAsInt());
        assertEquals(80.0, benne.get("tauxRemplissage").getAsDouble(), 0);
        assertEquals(501, benne.getAsJsonArray("listClefArticle").get(0).getAsInt());

        // the server made it a new place on the site: the local detail and its article follow
        long nouvelle;
        synchronized (serveur.getDonnees()) {
            JsonArray places = serveur.getDonnees().getRacine().getAsJsonArray("bennesChantiers");
            // The last place in the server's bennesChantiers array is the one created for the
            // added container.
            nouvelle = places.get(places.size() - 1).getAsJsonObject().get("clef").getAsLong();
        }
        // The new key is above 5023, the highest place key in this data.
        assertTrue(nouvelle > 5023);
        // Polled because a later sync step writes the new place key into the local detail row; the
        // article row is checked for the same key.
        attendre(() -> details(818).stream().anyMatch(d -> d.getClefBenneChantiers() == nouvelle));
        assertEquals(1, dao().getAssoArticlesMouvDao().queryBuilder().where(AssoArticlesMouvDao.Properties.ClefBon.eq(818L),
                AssoArticlesMouvDao.Properties.ClefBenneChantier.eq(nouvelle)).count());
    }
}
