/*
 * Inflates or wraps the activity_horodatage layout and hands out its required child views as typed
 * final fields, so callers skip repeated lookups and casts. Both inflate overloads end in bind,
 * which is the only caller of the private constructor. bind resolves nine child ids in a fixed
 * order and either returns a binding whose fields are all non-null or throws, so a half-filled
 * binding never escapes.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivityHorodatageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnAnnuler;

  @NonNull
  public final CustomFontButton btnValider;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final Spinner spinnerHeureHorodatage;

  @NonNull
  public final Spinner spinnerMinuteHorodatage;

  @NonNull
  public final Spinner spinnerTypeHorodatage;

  @NonNull
  public final CustomFontTextView tvHeureHorodatage;

  @NonNull
  public final CustomFontTextView tvTypeHorodatage;

  @NonNull
  public final CustomFontTextView tvViewSep1;

  private ActivityHorodatageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnAnnuler, @NonNull CustomFontButton btnValider,
      @NonNull RelativeLayout loadingPanel, @NonNull Spinner spinnerHeureHorodatage,
      @NonNull Spinner spinnerMinuteHorodatage, @NonNull Spinner spinnerTypeHorodatage,
      @NonNull CustomFontTextView tvHeureHorodatage, @NonNull CustomFontTextView tvTypeHorodatage,
      @NonNull CustomFontTextView tvViewSep1) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnValider = btnValider;
    this.loadingPanel = loadingPanel;
    this.spinnerHeureHorodatage = spinnerHeureHorodatage;
    this.spinnerMinuteHorodatage = spinnerMinuteHorodatage;
    this.spinnerTypeHorodatage = spinnerTypeHorodatage;
    this.tvHeureHorodatage = tvHeureHorodatage;
    this.tvTypeHorodatage = tvTypeHorodatage;
    this.tvViewSep1 = tvViewSep1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorodatageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is inflated detached, so LayoutInflater has no
    // parent to build its layout params from until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorodatageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, which bind needs for its cast. Passing parent still lets it build matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_horodatage, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorodatageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. Because
      // checks stop at the first failure, only one missing view is reported per call.
      id = R.id.btnAnnuler;
      CustomFontButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.spinnerHeureHorodatage;
      Spinner spinnerHeureHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHeureHorodatage == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteHorodatage;
      Spinner spinnerMinuteHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteHorodatage == null) {
        break missingId;
      }

      id = R.id.spinnerTypeHorodatage;
      Spinner spinnerTypeHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeHorodatage == null) {
        break missingId;
      }

      // This id is in snake case while its field is camel case, so searching the layout for the
      // field name will not find it.
      id = R.id.tv_heure_horodatage;
      CustomFontTextView tvHeureHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeureHorodatage == null) {
        break missingId;
      }

      id = R.id.tvTypeHorodatage;
      CustomFontTextView tvTypeHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHorodatage == null) {
        break missingId;
      }

      id = R.id.tvViewSep1;
      CustomFontTextView tvViewSep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSep1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other type fails here with
      // ClassCastException, even after every lookup succeeded.
      return new ActivityHorodatageBinding((LinearLayout) rootView, btnAnnuler, btnValider,
          loadingPanel, spinnerHeureHorodatage, spinnerMinuteHorodatage, spinnerTypeHorodatage,
          tvHeureHorodatage, tvTypeHorodatage, tvViewSep1);
    }
    // Reached only through a break. Example: if spinnerMinuteHorodatage is absent, id holds
    // R.id.spinnerMinuteHorodatage. getResourceName turns it into its package:id/name form, which
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
