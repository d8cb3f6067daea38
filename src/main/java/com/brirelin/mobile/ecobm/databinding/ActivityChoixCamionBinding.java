/*
 * Binds the activity_choix_camion layout, a LinearLayout holding a validate button, a Spinner and
 * a custom text view. bind looks the three up by id in the order btnValider, spinnerCamion,
 * tvCamion and returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivityChoixCamionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnValider;

  @NonNull
  public final Spinner spinnerCamion;

  @NonNull
  public final CustomFontTextView tvCamion;

  private ActivityChoixCamionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnValider, @NonNull Spinner spinnerCamion,
      @NonNull CustomFontTextView tvCamion) {
    this.rootView = rootView;
    this.btnValider = btnValider;
    this.spinnerCamion = spinnerCamion;
    this.tvCamion = tvCamion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoixCamionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoixCamionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens through addView; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choix_camion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoixCamionBinding bind(@NonNull View rootView) {
    // The id of each view is recorded before lookup so a missing one can be reported.
    int id;
    // A break from this labeled block skips the return and reaches the error code with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      // If btnValider is present but spinnerCamion is absent, the break leaves id as
      // R.id.spinnerCamion, and tvCamion is never looked up.
      id = R.id.spinnerCamion;
      Spinner spinnerCamion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCamion == null) {
        break missingId;
      }

      id = R.id.tvCamion;
      CustomFontTextView tvCamion = ViewBindings.findChildViewById(rootView, id);
      if (tvCamion == null) {
        break missingId;
      }

      return new ActivityChoixCamionBinding((LinearLayout) rootView, btnValider, spinnerCamion,
          tvCamion);
    }
    // The numeric id is turned into its resource name so the failure, raised as a
    // NullPointerException, carries a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
