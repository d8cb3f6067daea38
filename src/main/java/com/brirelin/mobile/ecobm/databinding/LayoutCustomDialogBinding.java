/*
 * Inflates R.layout.layout_custom_dialog, whose root is a LinearLayout, and exposes seven
 * descendants: two LinearLayouts, two TextViews and three CustomFontButtons. Every field except
 * rootView comes from an id lookup in bind, and no field aliases the root. inflate and bind are
 * the only ways to get an instance. Both fail with a NullPointerException naming the first absent
 * id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class LayoutCustomDialogBinding implements ViewBinding {
  /**
   * Root LinearLayout. bind casts the passed view to this type, so binding a view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout lnTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final CustomFontButton negativeButton;

  @NonNull
  public final CustomFontButton neutralButton;

  @NonNull
  public final CustomFontButton positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind can create an instance, and only after all seven lookups succeed.
   */
  private LayoutCustomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout lnTitle, @NonNull TextView message,
      @NonNull CustomFontButton negativeButton, @NonNull CustomFontButton neutralButton,
      @NonNull CustomFontButton positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.lnTitle = lnTitle;
    this.message = message;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates a detached root; the caller adds getRoot() to a hierarchy if needed.
   */
  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs; here parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    // The caller must pass a parent when this flag is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // All seven lookups must succeed. For example, if negativeButton is found but neutralButton is
    // not, the block exits with id set to R.id.neutralButton, and positiveButton and title are
    // never searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ln_title;
      LinearLayout lnTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      CustomFontButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      CustomFontButton neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      CustomFontButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found.
      return new LayoutCustomDialogBinding((LinearLayout) rootView, content, lnTitle, message,
          negativeButton, neutralButton, positiveButton, title);
    }
    // Builds the message from the resource name of the failed id. getResourceName can itself throw
    // if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
