/*
 * Progress dialog that switches its title and message text to the app's regular bundled font once
 * the dialog's views exist. The static show helper mirrors the platform factory: it builds,
 * configures and displays the dialog in one call.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class CustomFontProgressDialog extends ProgressDialog {

    public CustomFontProgressDialog(Context context) {
        super(context);
    }

    /**
     * The views exist only after super.onCreate has set up the dialog's content, so the font
     * lookup has to come after it.
     */
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The title view has no public id constant, so its id is looked up by name in the android
        // package; the lookup returns 0 when no such id exists.
        int idTitle = getContext().getResources().getIdentifier("alertTitle", "id", "android");
        int idText = android.R.id.message;

        View vTitle = findViewById(idTitle);
        View vText = findViewById(idText);

        Typeface typeface = FontOverride.applyCustomFont(getContext(), Typeface.NORMAL);

        // Either view can be missing from the layout, for example when no title was set, so each
        // is checked before its font is changed.
        if(vTitle != null){
            ((TextView)vTitle).setTypeface(typeface);
        }

        if(vText != null){
            ((TextView)vText).setTypeface(typeface);
        }
    }

    /**
     * Returns a dialog that is already on screen; cancelListener may be null, and then nothing
     * runs on cancel.
     */
    public static CustomFontProgressDialog show(Context context, CharSequence title, CharSequence message,
                                                boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        CustomFontProgressDialog dialog = new CustomFontProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
