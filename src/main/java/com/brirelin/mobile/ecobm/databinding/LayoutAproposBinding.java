/*
 * Binds a RelativeLayout-rooted screen holding a button, an image view and a text view. inflate
 * loads the layout and passes the root to bind, which resolves the three children in order. bind
 * either builds the binding or throws a NullPointerException carrying the resource name of the
 * first child it could not find.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutAproposBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnRetour;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final CustomFontTextView textVersion;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private LayoutAproposBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnRetour, @NonNull ImageView imageView1,
      @NonNull CustomFontTextView textVersion) {
    this.rootView = rootView;
    this.btnRetour = btnRetour;
    this.imageView1 = imageView1;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAproposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAproposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and keeps the inflated root for bind;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_apropos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAproposBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on the first failed lookup. This skips the constructor
    // call and falls through to the throw with id still set to that child's id.
    missingId: {
      id = R.id.btnRetour;
      CustomFontButton btnRetour = ViewBindings.findChildViewById(rootView, id);
      if (btnRetour == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textVersion;
      CustomFontTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new LayoutAproposBinding((RelativeLayout) rootView, btnRetour, imageView1,
          textVersion);
    }
    // The message joins a fixed prefix with the resolved resource name, for example the name of
    // textVersion when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
