/*
 * Checks that the hand-written R constants of the SDK resolve, inside the app's merged resource
 * table, to the resources they name. Each id is looked up and must give "package:type/name", and
 * the two dialog strings must read OK and Annuler. It then opens a NumberPickerPreference dialog.
 * The dialog must use number_picker_dialog, take its bounds from the min and max keys in the
 * shared preferences, and store the chosen value under the preference's key once OK is clicked.
 */
package fr.norvodor.sdk.cpcutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.NumberPicker;

import fr.norvodor.sdk.utils.ui.NumberPickerPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The fixed ids of the SDK's hand-written R name the SDK's resources in the app's resource table. */
@RunWith(RobolectricTestRunner.class)
public class SdkResourcesTest {
    /**
     * An empty PreferenceActivity subclass gives Robolectric a concrete activity that has a
     * preference manager.
     */
    public static class Prefs extends PreferenceActivity {
    }

    @Test
    public void fixedIdsNameTheSdkResources() {
        PreferenceActivity activity = Robolectric.buildActivity(Prefs.class).setup().get();
        Resources res = activity.getResources();
        // ids and names are parallel arrays. Entry i of one must match entry i of the other.
        int[] ids = {R.layout.dialog_continue, R.layout.dialog_retry, R.layout.dialog_retry_2,
                R.layout.number_picker_dialog, R.id.alert_btn_cancel, R.id.alert_btn_ok,
                R.id.alert_btn_redo, R.id.alert_message, R.id.number_picker,
                R.string.dlg_negative, R.string.dlg_positive};
        String[] names = {"layout/dialog_continue", "layout/dialog_retry", "layout/dialog_retry_2",
                "layout/number_picker_dialog", "id/alert_btn_cancel", "id/alert_btn_ok",
                "id/alert_btn_redo", "id/alert_message", "id/number_picker",
                "string/dlg_negative", "string/dlg_positive"};
        for (int i = 0; i < ids.length; i++) {
            // getResourceName reports the app's package because the SDK's resources are merged
            // into the app. The expected form is like "pkg:layout/dialog_retry".
            assertEquals(activity.getPackageName() + ":" + names[i], res.getResourceName(ids[i]));
        }
        assertEquals("OK", res.getString(R.string.dlg_positive));
        assertEquals("Annuler", res.getString(R.string.dlg_negative));

        // NumberPickerPreference's dialog: number_picker_dialog with its NumberPicker, bounds from the settings
        NumberPickerPreference pref = new NumberPickerPreference(activity, Robolectric.buildAttributeSet().build());
        pref.setKey("nbBennes");
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        // The bounds are committed before the click so they are already stored when the dialog
        // opens. Here that gives max 12 and min 2.
        activity.getPreferenceManager().getSharedPreferences().edit()
                .putInt(NumberPickerPreference.mMaxExternalKey, 12)
                .putInt(NumberPickerPreference.mMinExternalKey, 2).commit();
        screen.addPreference(pref);
        // performClick needs the preference attached to a screen, which is why it is added to one
        // first.
        pref.performClick(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        assertEquals(12, picker.getMaxValue());
        assertEquals(2, picker.getMinValue());
        picker.setValue(7);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the OK click, so the value 7 is stored before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, pref.getSharedPreferences().getInt("nbBennes", 0));
    }
}
