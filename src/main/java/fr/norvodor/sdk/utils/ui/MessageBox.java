package fr.norvodor.sdk.utils.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fr.norvodor.sdk.cpcutils.R;
import fr.norvodor.sdk.utils.ui.progress.RingProgressDialog;

/**
 * Class that displays static messagebox depending on user request
 */
public class MessageBox {

    public static Dialog displayMessageBox(Context ctxt, CharSequence title, CharSequence message,
            DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onKo) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ctxt);

        alert.setMessage(message);
        alert.setTitle(title);

        // Yes button
        if (onOk == null) {
            // OK button by default
            onOk = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            };
        }
        // A positive button is always shown; with no listener given it just closes the dialog.
        alert.setPositiveButton(R.string.dlg_positive, onOk);

        // No button
        if (onKo != null) {
            alert.setNegativeButton(R.string.dlg_negative, onKo);
        }

        // Not cancelable, so back or an outside tap cannot close it; a button is the only way out.
        alert.setCancelable(false);
        Dialog dlg = alert.create();
        // If show() fails (for example the window is gone) the error is only printed and the
        // dialog is still returned, unshown.
        try {
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dlg;
    }

    public static Dialog displayMessageBox(final Context ctxt, int logo, CharSequence title,
            CharSequence message, DialogInterface.OnClickListener onOk,
            DialogInterface.OnClickListener onKo) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ctxt);

        // The logo must be a drawable resource id, or this throws before any dialog exists.
        Drawable icon = ctxt.getResources().getDrawable(logo);
        alert.setIcon(icon);
        alert.setMessage(message);
        alert.setTitle(title);

        // Yes button
        if (onOk == null) {
            // OK button by default
            onOk = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            };
        }
        alert.setPositiveButton(R.string.dlg_positive, onOk);

        // No button
        if (onKo != null) {
            alert.setNegativeButton(R.string.dlg_negative, onKo);
        }

        alert.setCancelable(false);
        Dialog dlg = alert.create();
        try {
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dlg;
    }

    /**
     * Static helper to display any message box
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     */
    public static Dialog displayMessageBox(final Context ctxt, int trId, int msId) {
        // With no callbacks, only a positive button is shown.
        return displayMessageBox(ctxt, ctxt.getString(trId), ctxt.getString(msId), null);
    }

    /**
     * Static helper to display any message box
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     * @param yes  Callback for positive button
     * @param no   Callback for negative button
     */
    public static Dialog displayMessageBox(Context ctxt, int trId, int msId,
            DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        return displayMessageBox(ctxt, ctxt.getString(trId), ctxt.getString(msId), yes, no);
    }

    /**
     * Static helper to display any message box
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     * @param yes  Callback for positive button
     */
    public static Dialog displayMessageBox(Context ctxt, int trId, int msId,
            DialogInterface.OnClickListener yes) {
        return displayMessageBox(ctxt, ctxt.getString(trId), ctxt.getString(msId), yes);
    }

    /**
     * Static helper to display any message box from UI thread
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     */
    public static void displayMessageBoxOnUiThread(final Context ctxt, final int trId,
            final int msId) {
        // Made for callers off the UI thread; the dialog is neither returned nor kept.
        UiHandler h = new UiHandler();
        h.runOnUiThread(new Runnable() {
            public void run() {
                displayMessageBox(ctxt, ctxt.getString(trId), ctxt.getString(msId), null);
            }
        });
    }

    /**
     * Static helper to display any message box with icon from UI thread
     */
    public static void displayMessageBoxOnUiThread(final Context ctxt, final int logo, final int trId,
            final int msId) {
        new UiHandler().runOnUiThread(new Runnable() {
            public void run() {
                // Neither callback is given, so the dialog has only the default positive button.
                displayMessageBox(ctxt, logo, ctxt.getString(trId), ctxt.getString(msId), null,
                        null);
            }
        });
    }

    /**
     * Static helper to display any message box with html tags
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     * @param yes  Callback for positive button
     */
    public static Dialog displayMessageBoxFromHtml(Context ctxt, int trId, int msId,
            DialogInterface.OnClickListener yes) {
        String s = ctxt.getString(msId);
        // Both title and message may hold HTML tags, so both are parsed before display.
        Spanned sp = Html.fromHtml(s);
        String t = ctxt.getString(trId);
        Spanned st = Html.fromHtml(t);
        return displayMessageBox(ctxt, st, sp, yes);
    }

    /**
     * Static helper to display any message box with html tags
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     * @param yes  Callback for positive button
     * @param no   Callback for negative button
     */
    public static Dialog displayMessageBoxFromHtml(Context ctxt, int trId, int msId,
            DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        String s = ctxt.getString(msId);
        Spanned sp = Html.fromHtml(s);
        String t = ctxt.getString(trId);
        Spanned st = Html.fromHtml(t);
        return displayMessageBox(ctxt, st, sp, yes, no);
    }

    /**
     * Static helper to display any message box with html tags
     *
     * @param ctxt The application context
     * @param trId The resource id of the title
     * @param msId The resource id of the message
     */
    public static Dialog displayMessageBoxFromHtml(Context ctxt, int trId, int msId) {
        String s = ctxt.getString(msId);
        Spanned sp = Html.fromHtml(s);
        String t = ctxt.getString(trId);
        Spanned st = Html.fromHtml(t);
        return displayMessageBox(ctxt, st, sp, null);
    }

    /**
     * @param ctxt The application context
     * @param trId The title
     * @param msId The message content
     * @param yes  Callback for positive button
     */
    public static Dialog displayMessageBox(Context ctxt, CharSequence trId, CharSequence msId,
            DialogInterface.OnClickListener yes) {
        return displayMessageBox(ctxt, trId, msId, yes, null);
    }

    /**
     * Static helper to display an error dialog with a positive button that finishes the activity
     *
     * @param ctxt Activity's context
     * @param text The content of the dialog box
     * @return The Dialog instance
     */
    public static Dialog displayErrorBoxAndFinish(final Activity ctxt, CharSequence text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
        builder.setMessage(text);
        // The title is a literal and is not localised, unlike the button text.
        builder.setTitle("Error");
        builder.setPositiveButton(R.string.dlg_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The positive button is the only way to close it, so closing it always finishes
                // the activity.
                ctxt.finish();
            }
        });

        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        // Unlike displayMessageBox, a failing show() is not caught and reaches the caller.
        dialog.show();
        return dialog;
    }

    /**
     * Static helper to display an error dialog with a positive button that finishes the activity
     *
     * @param ctxt   The activity to finish
     * @param textId The resource id of the message
     */
    public static Dialog displayErrorBoxAndFinish(final Activity ctxt, int textId) {
        return displayErrorBoxAndFinish(ctxt, ctxt.getString(textId));
    }

    /**
     * Creates a box with a retry messagebox
     *
     * @param ctxt             The application context
     * @param title            The title of the dialogbox
     * @param message          The message of the dialogbox
     * @param okListener       Listener on OK button
     * @param cancelListener   Listener on Cancel button
     * @param retryListener    Listener on Retry Button
     * @return The dialogbox widget
     * @deprecated replaced by {#createRetryMessageBox} method
     */
    @Deprecated
    public static Dialog displayRetryMessageBox(Context ctxt, CharSequence title,
            CharSequence message, View.OnClickListener okListener,
            View.OnClickListener cancelListener, View.OnClickListener retryListener) {
        return createRetryMessageBox(ctxt, title, message, okListener, cancelListener,
                retryListener);
    }

    /**
     * Creates a box with a retry messagebox
     *
     * @param ctxt             The application context
     * @param title            The title of the dialogbox
     * @param message          The message of the dialogbox
     * @param okListener       Listener on OK button, nullable
     * @param cancelListener   Listener on Cancel button, can be null
     * @param retryListener    Listener on Retry Button, can be null
     * @return The dialog box widget
     */
    public static Dialog createRetryMessageBox(Context ctxt, CharSequence title, CharSequence message,
                                              View.OnClickListener okListener,
                                              View.OnClickListener cancelListener,
                                              View.OnClickListener retryListener) {
        LayoutInflater factory = LayoutInflater.from(ctxt);
        View view ;
        // The layout follows from which listeners are present; the ok listener decides first, then
        // the retry listener.
        if (okListener == null){
            view = factory.inflate(R.layout.dialog_retry_2, null);
        } else if (retryListener == null){
            view = factory.inflate(R.layout.dialog_continue, null);
        } else {
            view = factory.inflate(R.layout.dialog_retry, null);
        }

        // Try to always get a cancel button
        Button btnCancel = (Button) view.findViewById(R.id.alert_btn_cancel);
        if (cancelListener != null) {
            btnCancel.setEnabled(true);
            btnCancel.setOnClickListener(cancelListener);
        } else {
            // With no cancel listener the button stays visible but disabled.
            btnCancel.setEnabled(false);
            btnCancel.setOnClickListener(null);

        }
        if (retryListener != null) {
            Button btnRetry = (Button) view.findViewById(R.id.alert_btn_redo);
            btnRetry.setEnabled(true);
            btnRetry.setOnClickListener(retryListener);
        }
        if (okListener != null) {
            Button btnOk = (Button) view.findViewById(R.id.alert_btn_ok);
            btnOk.setEnabled(true);
            btnOk.setOnClickListener(okListener);
        }

        TextView alertMessage = (TextView) view.findViewById(R.id.alert_message);
        alertMessage.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctxt);
        builder.setTitle(title);
        builder.setView(view);
        builder.setCancelable(false);

        // The dialog is created but not shown; the caller must call show().
        return builder.create();
    }


    /**
     * Creates a {@link RingProgressDialog} instance
     */
    public static RingProgressDialog createProgressBox(Context ctxt, CharSequence title, int pgStyle) {
        return new RingProgressDialog(ctxt, title, pgStyle);
    }
}
