/*
 * Checks the message screen for a bon in progress. It covers the intent built by the Messages
 * button, the office's conversation fetched from the server, a reply sent, and the error shown
 * when the server cannot be reached. The conversation is read back as plain text by walking the
 * message layout, and each load is awaited with attendre because messages arrive asynchronously.
 */
package com.brirelin.mobile.ecobm.vues;

import static com.brirelin.mobile.ecobm.vues.ConnexionActivityTest.attendre;
import static com.brirelin.mobile.ecobm.vues.DocumentsChantierTest.lancePar;
import static com.brirelin.mobile.ecobm.vues.MouvementsCourantsEnCoursActivityTest.demarrerMouvement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServeurEcoMobile;

/** Messages with the office about the bon in progress, from its Messages button. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private ServeurEcoMobile serveur;

    @Before
    public void demarrer() throws Exception {
        ConnexionActivityTest.reinitialiserSession();
        serveur = ServeurEcoMobile.start(0);
        // Set before the day is loaded, so the app receives the messaging parameter with it.
        serveur.getDonnees().setParametre("MESSAGERIE", true);
    }

    @After
    public void arreter() {
        ConnexionActivityTest.reinitialiserSession();
        serveur.stop();
    }

    /** Everything the conversation shows. */
    private static String conversation(View vue) {
        // Recursive walk: a TextView yields its text plus a newline, a ViewGroup yields its
        // children's texts in child order, and any other view yields an empty string.
        if (vue instanceof TextView)
            return ((TextView) vue).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (vue instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++)
                sb.append(conversation(((ViewGroup) vue).getChildAt(i)));
        return sb.toString();
    }

    private static MessageActivity ouvrir(Intent intent) {
        MessageActivity activite = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // Waits until "bâtiment B", part of the office's message on BL0812, is shown, so the
        // conversation has loaded before callers assert on it.
        attendre(() -> conversation(activite.findViewById(R.id.lnMessage)).contains("bâtiment B"));
        return activite;
    }

    @Test
    public void conversationDuBonEtReponseDuChauffeur() {
        // BL0812, on which the office left a message
        MouvementsCourantsEnCoursActivity enCours = demarrerMouvement(serveur, 7, 812).get();
        // lancePar returns the intent started by the action, and null when nothing was started, as
        // the last check relies on.
        Intent messages = lancePar(enCours, () -> enCours.findViewById(R.id.btnMessage).performClick());
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(812L, messages.getLongExtra("clefBon", 0));
        assertEquals("BL0812", messages.getStringExtra("numBon"));

        MessageActivity activite = ouvrir(messages);
        assertTrue(conversation(activite.findViewById(R.id.lnMessage)).contains("Le client demande de laisser la nouvelle benne devant le bâtiment B."));

        // an empty text sends nothing; the answer goes to the office, and shows when the screen comes back
        activite.findViewById(R.id.btnSendMessage).performClick();
        ((EditText) activite.findViewById(R.id.txtMessage)).setText("C'est noté, benne posée côté \"quai\".");
        activite.findViewById(R.id.btnSendMessage).performClick();
        attendre(() -> serveur.getRequetes().stream().anyMatch(r -> r.chemin().endsWith("save/message/")));
        // Exactly one save/message request: only the non-empty reply reached the server.
        assertEquals(1, serveur.getRequetes().stream().filter(r -> r.chemin().endsWith("save/message/")).count());
        // The text field is cleared once the reply is sent.
        assertEquals("", ((EditText) activite.findViewById(R.id.txtMessage)).getText().toString());
        // The screen is reopened with the same intent, so the reply must come back from the server
        // to appear.
        activite = ouvrir(messages);
        assertTrue(conversation(activite.findViewById(R.id.lnMessage)).contains("C'est noté, benne posée côté \"quai\"."));

        // server out of reach: the button says so and opens nothing
        serveur.stop();
        assertNull(lancePar(enCours, () -> enCours.findViewById(R.id.btnMessage).performClick()));
        assertEquals(enCours.getString(R.string.txt_Message_erreur_reseau), ShadowToast.getTextOfLatestToast());
    }
}
