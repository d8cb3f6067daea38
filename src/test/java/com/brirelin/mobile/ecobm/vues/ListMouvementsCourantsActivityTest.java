/*
 * Drives the planning screen ListMouvementsCourantsActivity in Robolectric against a
 * ServeurEcoMobile created for each test, with the session reset before and after so no day's data
 * carries over between tests. The static helpers liste, carte and bonsAffiches lay out the
 * RecyclerView and read bon keys from its bound ViewHolders; the other screens' tests import them.
 * Each button here starts an intent rather than updating the screen in place. The test therefore
 * pops that intent with getNextStartedActivity and builds a new activity from it before asserting
 * anything on the new screen.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.SplashActivityTest.chargerLaJournee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ServeurEcoMobile;

/** The planning: the driver's movements from the stand-in as cards, unfolded, zoomed, read aloud, finished ones shown on demand. */
@RunWith(RobolectricTestRunner.class)
public class ListMouvementsCourantsActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        // The reset comes before the server starts, so the day loaded by chargerLaJournee holds
        // only this test's data.
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** The list laid out on screen, so that every card is bound and shown. */
    static RecyclerView liste(Activity ecran) {
        RecyclerView liste = ecran.findViewById(R.id.listMain);
        // Measuring at 1080 by 20000 pixels with EXACTLY makes the list tall enough for every
        // adapter position to get a bound ViewHolder. With a real screen height, cards below the
        // visible area would have none, and findViewHolderForAdapterPosition would return null for
        // them.
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 1080, 20000);
        // Idling the main looper runs any posted binding work, so the holders' texts are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return liste;
    }

    /** The card of a bon, as the driver sees it. */
    static ViewHolder carte(Activity ecran, long clefBon) {
        RecyclerView liste = liste(ecran);
        // Linear scan of adapter positions, comparing each card's displayed bon text with the
        // decimal form of clefBon. For example, 812 matches the card whose clefBon text reads
        // "812". The cast assumes every item's holder is a ViewHolder.
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++) {
            ViewHolder carte = (ViewHolder) liste.findViewHolderForAdapterPosition(i);
            if (carte.clefBon.getText().toString().equals(String.valueOf(clefBon)))
                return carte;
        }
        // Throws instead of returning null, so the failure message names the bon that has no card.
        throw new AssertionError("pas de carte pour le bon " + clefBon);
    }

    /**
     * Keys are in adapter order and are strings because they are read from each card's TextView;
     * callers compare them with lists such as List.of("812", "813").
     */
    static List<String> bonsAffiches(Activity ecran) {
        RecyclerView liste = liste(ecran);
        List<String> bons = new ArrayList<>();
        for (int i = 0; i < liste.getAdapter().getItemCount(); i++)
            bons.add(((ViewHolder) liste.findViewHolderForAdapterPosition(i)).clefBon.getText().toString());
        return bons;
    }

    @Test
    public void planningDuChauffeurDepliéZoomeEtLuAHauteVoix() throws Exception {
        // These three parameters are set before the day is loaded, so the app receives speech
        // synthesis, zoom and the finished-movements buttons along with it.
        serveur.getDonnees().setParametre("SYNTHESEVOCALE", true);
        serveur.getDonnees().setParametre("ZOOM", true);
        serveur.getDonnees().setParametre("AFFICHERMOUVREALISE", true);
        ListMouvementsCourantsActivity planning = chargerLaJournee(serveur, 7);

        // His movements in the order of the day (the round as one card), each ready to start; not the unassigned ones.
        assertEquals(List.of("812", "813", "814", "820"), bonsAffiches(planning));
        ViewHolder carte = carte(planning, 812);
        assertEquals(View.VISIBLE, carte.btnDemarrer.getVisibility());
        assertEquals(View.GONE, carte.btnPrendre.getVisibility());
        assertEquals(View.GONE, carte.lnLayoutDynamiqueResteInfo.getVisibility());

        // "More" reopens the planning with the card unfolded.
        carte.btnVisionGLobalePlus.performClick();
        // getNextStartedActivity pops the intent that the click started; the planning is rebuilt
        // from it just below.
        Intent deplie = shadowOf(planning).getNextStartedActivity();
        assertEquals(ListMouvementsCourantsActivity.class.getName(), deplie.getComponent().getClassName());
        // The extra lists the keys of the cards to show unfolded: here only the clicked one, 812.
        assertEquals(List.of(812), deplie.getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF"));
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, deplie).setup().get();
        carte = carte(planning, 812);
        assertEquals(View.VISIBLE, carte.lnLayoutDynamiqueResteInfo.getVisibility());

        // Zoom: the planning again, in larger type, the card still unfolded.
        planning.findViewById(R.id.imgbtn_zoomplus).performClick();
        Intent zoome = shadowOf(planning).getNextStartedActivity();
        assertEquals(ListMouvementsCourantsActivity.class.getName(), zoome.getComponent().getClassName());
        // Only checks that a positive text size travels in the intent; the exact value is not
        // fixed by this test.
        assertTrue(zoome.getFloatExtra("TXT_SIZE", 0) > 0);
        assertEquals(List.of(812), zoome.getIntegerArrayListExtra("LIST_CLEF_MOIN_ACTIF"));

        // Read aloud: the card's lines go to the speech engine, none of them empty.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow speech engine does not initialise on its own, so onInit with SUCCESS is
        // called to make it ready before the button speaks.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        carte.btnSyntheseVocale.performClick();
        List<String> lu = shadowOf(tts).getSpokenTextList();
        // Passing lu.toString() as the assertion message prints every spoken line when the check
        // fails.
        assertTrue(lu.toString(), lu.stream().anyMatch(l -> l.contains("sci les terrasses")));
        assertFalse(lu.toString(), lu.stream().anyMatch(l -> l.trim().isEmpty()));

        // Finished movements (812, done: MouvementsCourantAdapterTest) shown on demand, then hidden again.
        MouvementCourant fait = MouvementsCourantsEnCoursActivityTest.mouvement(812);
        fait.setIsPrestationTerminee(true);
        fait.setClefTypeOperation(4);
        SplashActivityTest.dao().getMouvementCourantDao().update(fait);
        // Built without an intent, so no card is unfolded and no zoom applies.
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class).setup().get();
        assertEquals(List.of("813", "814", "820"), bonsAffiches(planning));
        planning.findViewById(R.id.btnVoirMouvsRealise).performClick();
        // "Voir réalisés" reopens the screen through a started intent; rebuilt from it, the
        // planning shows 812 again, now without its Start button.
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, shadowOf(planning).getNextStartedActivity()).setup().get();
        assertEquals(List.of("812", "813", "814", "820"), bonsAffiches(planning));
        assertEquals(View.GONE, carte(planning, 812).btnDemarrer.getVisibility());
        planning.findViewById(R.id.btnMasquerMouvsRealise).performClick();
        // "Masquer" works the same way and hides 812 again.
        planning = Robolectric.buildActivity(ListMouvementsCourantsActivity.class, shadowOf(planning).getNextStartedActivity()).setup().get();
        assertEquals(List.of("813", "814", "820"), bonsAffiches(planning));
    }
}
