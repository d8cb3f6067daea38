/*
 * Robolectric check that AdapterAppender, once run, adds its text to an ArrayAdapter as one line
 * coloured with the hex colour it was given.
 */
package fr.norvodor.sdk.utils.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A line appended to a list: shown in the colour it was given. */
@RunWith(RobolectricTestRunner.class)
public class AdapterAppenderTest {

    @Test
    public void ligneAjouteeAfficheeDansSaCouleur() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        // run() is called directly, so the line is added on the test thread with no looper step.
        new AdapterAppender(adapter, "Connexion perdue", "#FF0000").run();

        // A FrameLayout parent lets simple_list_item_1 be inflated into a TextView.
        TextView ligne = (TextView) adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Connexion perdue", ligne.getText().toString());
        // The whole text must carry exactly one foreground colour span, and "#FF0000" must give
        // Color.RED.
        ForegroundColorSpan[] couleurs = ((Spanned) ligne.getText()).getSpans(0, ligne.length(), ForegroundColorSpan.class);
        assertEquals(1, couleurs.length);
        assertEquals(Color.RED, couleurs[0].getForegroundColor());
    }
}
