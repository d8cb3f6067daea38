/*
 * Tests the SDK's message boxes against a bare activity. The yes/no box must label its buttons OK
 * and Annuler and pass each clicked button to its listener. A box posted from a background thread
 * must appear once the main looper runs, showing only OK. The error box must finish the activity.
 * The retry box must choose its layout by which listeners are given: all three listeners, no ok
 * listener (no ok button, cancel disabled), or no retry listener (no retry button, ok labelled
 * Continuer). Every listener appends to a shared list, so the test checks the order of the
 * answers.
 */
package fr.norvodor.sdk.utils.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fr.norvodor.sdk.cpcutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The SDK's message boxes: shown with their buttons, each button gives its answer. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own activity and an
     * empty answer list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();

    private DialogInterface.OnClickListener answer(final String name) {
        // Records the name followed by the button code. For the negative button, which is -2, this
        // gives "non-2".
        return (dialog, which) -> answers.add(name + which);
    }

    private View.OnClickListener click(final String name) {
        return v -> answers.add(name);
    }

    @Test
    public void yesNoBoxAnswersAndErrorBoxFinishes() throws Exception {
        AlertDialog box = (AlertDialog) MessageBox.displayMessageBox(activity, "Titre", "Message",
                answer("oui"), answer("non"));
        assertTrue(box.isShowing());
        Button yes = box.getButton(DialogInterface.BUTTON_POSITIVE);
        Button no = box.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("OK", yes.getText().toString());
        assertEquals("Annuler", no.getText().toString());
        no.performClick();
        // Running the main looper completes the dismissal, so the box is no longer showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[non" + DialogInterface.BUTTON_NEGATIVE + "]", answers.toString());
        assertFalse(box.isShowing());

        // From another thread, through the UI thread: only the default OK button
        Thread t = new Thread(() -> MessageBox.displayMessageBoxOnUiThread(activity,
                android.R.string.dialog_alert_title, android.R.string.copy));
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(View.VISIBLE, info.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Only an OK button was asked for, so the negative button is hidden.
        assertEquals(View.GONE, info.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        AlertDialog error = (AlertDialog) MessageBox.displayErrorBoxAndFinish(activity, "Erreur");
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking OK on the error box must finish the activity, which is then reported as
        // finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryBoxesPickTheirLayoutAndButtons() {
        // All three listeners are given, so the layout has ok, cancel and retry buttons.
        Dialog all = MessageBox.createRetryMessageBox(activity, "Titre", "Échec", click("ok"),
                click("annuler"), click("refaire"));
        all.show();
        assertEquals("Échec", ((TextView) all.findViewById(R.id.alert_message)).getText().toString());
        all.findViewById(R.id.alert_btn_ok).performClick();
        all.findViewById(R.id.alert_btn_redo).performClick();
        all.findViewById(R.id.alert_btn_cancel).performClick();
        // The answers follow the click order, not the order the listeners were passed in.
        assertEquals("[ok, refaire, annuler]", answers.toString());

        // No ok listener: dialog_retry_2, without an ok button; no cancel listener: cancel disabled
        Dialog retry = MessageBox.createRetryMessageBox(activity, "Titre", "Échec", null, null,
                click("refaire"));
        // This layout has no ok button, and with no cancel listener the cancel button is disabled.
        retry.show();
        assertNull(retry.findViewById(R.id.alert_btn_ok));
        assertFalse(retry.findViewById(R.id.alert_btn_cancel).isEnabled());
        retry.findViewById(R.id.alert_btn_redo).performClick();

        // No retry listener: dialog_continue, without a retry button
        Dialog cont = MessageBox.createRetryMessageBox(activity, "Titre", "Échec", click("ok"),
                click("annuler"), null);
        cont.show();
        assertNull(cont.findViewById(R.id.alert_btn_redo));
        assertEquals("Continuer", ((Button) cont.findViewById(R.id.alert_btn_ok)).getText().toString());
        cont.findViewById(R.id.alert_btn_ok).performClick();
        // The list runs on across all three dialogs: the redo click from the second box and the ok
        // click from the third are appended to the first box's answers.
        assertEquals("[ok, refaire, annuler, refaire, ok]", answers.toString());
    }
}
