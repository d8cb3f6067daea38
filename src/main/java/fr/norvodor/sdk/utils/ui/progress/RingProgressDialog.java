package fr.norvodor.sdk.utils.ui.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog: a ring ({@link ProgressDialog#STYLE_SPINNER}) or a bar
 * ({@link ProgressDialog#STYLE_HORIZONTAL}).
 */
public class RingProgressDialog extends ProgressDialog {

    /**
     * @param context The context
     * @param title   The title of the dialog
     * @param pgStyle The progress style, {@link ProgressDialog#STYLE_SPINNER} or
     *                {@link ProgressDialog#STYLE_HORIZONTAL}
     */
    public RingProgressDialog(Context context, CharSequence title, int pgStyle) {
        super(context);
        setTitle(title);
        // The progress style is read when the dialog builds its view, so it is set here, before
        // show().
        setProgressStyle(pgStyle);
    }
}
