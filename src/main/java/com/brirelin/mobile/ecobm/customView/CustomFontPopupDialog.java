/*
 * Displays the app's own dialog. The constructor inflates layout_custom_dialog and sets the font
 * on the title and message. setBuilder then copies the builder's texts, optional content view,
 * background colour and three buttons into those views. A null or empty text hides its view, so
 * unset buttons and titles do not appear. The builder stays attached, so updateMessage can change
 * the message later and keep the builder in step.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brirelin.mobile.ecobm.databinding.LayoutCustomDialogBinding;

/**
 * Popup de l'application (layout_custom_dialog) : titre, message ou vue de contenu et jusqu'à
 * trois boutons, dans la police de l'application. Se construit avec CustomFontPopupDialog.Builder.
 * Les boutons ne ferment pas la popup : leur listener appelle dismiss() quand il le faut.
 */
public class CustomFontPopupDialog extends Dialog {

    private final LayoutCustomDialogBinding binding;
    /**
     * Stays null until setBuilder runs. updateMessage reads it, so call updateMessage only on
     * dialogs made through Builder.create or setBuilder.
     */
    private Builder builder;

    public CustomFontPopupDialog(Context context) {
        super(context);
        // Must come before setContentView, because the platform rejects window features requested
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutCustomDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the title and message get the font here; the buttons are CustomFontButton views.
        binding.title.setTypeface(FontOverride.applyCustomFont(context, Typeface.NORMAL));
        binding.message.setTypeface(FontOverride.applyCustomFont(context, Typeface.NORMAL));
    }

    /**
     * Applique le contenu du builder à la popup ; il est gardé pour updateMessage.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;

        setText(binding.title, builder.title);
        // The title container is hidden along with the title text, so a dialog without a title
        // shows no empty header.
        binding.lnTitle.setVisibility(isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        setText(binding.message, builder.message);

        // La vue de contenu n'est ajoutée qu'une fois, même si le builder est réappliqué.
        if (builder.contentView != null && builder.contentView.getParent() == null) {
            // The parent check also skips a view that is still attached to another parent, since
            // addView would throw for such a child.
            binding.content.addView(builder.contentView);
        }
        if (builder.bgContentColor != null) {
            // A builder without a colour leaves the layout's own background in place; null means
            // no colour was set.
            binding.content.setBackgroundColor(builder.bgContentColor);
        }

        setButton(binding.positiveButton, builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
        setButton(binding.negativeButton, builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        setButton(binding.neutralButton, builder.neutralText, builder.neutralListener, DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * Change le message de la popup (et du builder attaché par setBuilder).
     */
    public void updateMessage(String message) {
        // Writes the message into the builder too, so applying the same builder again with
        // setBuilder keeps the new message.
        builder.setMessage(message);
        setText(binding.message, message);
    }

    private static boolean isEmpty(String text) {
        // Null and "" count as missing text; a string of spaces still counts as text.
        return text == null || text.equals("");
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setButton(CustomFontButton button, String text, DialogInterface.OnClickListener listener, int which) {
        setText(button, text);
        // A null listener clears any earlier click listener. Otherwise the click passes this
        // dialog and the button constant, for example DialogInterface.BUTTON_NEGATIVE for the
        // negative button.
        button.setOnClickListener(listener == null ? null : v -> listener.onClick(this, which));
    }

    /**
     * Construit une CustomFontPopupDialog, à la manière d'AlertDialog.Builder.
     */
    public static class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private View contentView;
        /**
         * Boxed so that null can mean no colour set, which setBuilder checks before applying it.
         */
        private Integer bgContentColor;
        private String positiveText, negativeText, neutralText;
        private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setBgContentColor(int color) {
            this.bgContentColor = color;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        /**
         * Applies the builder right away, using the activity as the context. Later setter calls on
         * the builder reach the dialog only if setBuilder is called again.
         */
        public CustomFontPopupDialog create() {
            CustomFontPopupDialog dialog = new CustomFontPopupDialog(activity);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
