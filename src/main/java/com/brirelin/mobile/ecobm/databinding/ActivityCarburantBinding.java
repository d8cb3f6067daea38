/*
 * Binds the activity_carburant layout: a LinearLayout root with a validate button, three custom
 * edit texts named distance, montant and quantite, and three custom text views. inflate builds the
 * tree and passes it to bind. bind finds the seven children by id in field order and builds the
 * object only when all of them are present. The first absent id stops the search and is reported
 * by its resource name, so the ids after it are never checked.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivityCarburantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnValider;

  @NonNull
  public final CustomFontEditText distance;

  @NonNull
  public final CustomFontEditText montant;

  @NonNull
  public final CustomFontEditText quantite;

  @NonNull
  public final CustomFontTextView tvMontant;

  @NonNull
  public final CustomFontTextView tvQuantite;

  @NonNull
  public final CustomFontTextView tvTypeHorodatage;

  private ActivityCarburantBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnValider, @NonNull CustomFontEditText distance,
      @NonNull CustomFontEditText montant, @NonNull CustomFontEditText quantite,
      @NonNull CustomFontTextView tvMontant, @NonNull CustomFontTextView tvQuantite,
      @NonNull CustomFontTextView tvTypeHorodatage) {
    this.rootView = rootView;
    this.btnValider = btnValider;
    this.distance = distance;
    this.montant = montant;
    this.quantite = quantite;
    this.tvMontant = tvMontant;
    this.tvQuantite = tvQuantite;
    this.tvTypeHorodatage = tvTypeHorodatage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarburantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarburantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView attaches the root afterward when asked;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_carburant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarburantBinding bind(@NonNull View rootView) {
    // The id of each view is recorded before lookup so a missing one can be reported.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the constructor call and
    // leaves id set to the view that failed.
    missingId: {
      id = R.id.btnValider;
      // findChildViewById returns the type of the receiving variable. A view that has this id but
      // a different class would therefore fail with a ClassCastException, not with the
      // missing-view message.
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      // If btnValider is found but distance is not, id equals R.id.distance at the break, so the
      // thrown message names distance and montant is never searched for.
      id = R.id.distance;
      CustomFontEditText distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.montant;
      CustomFontEditText montant = ViewBindings.findChildViewById(rootView, id);
      if (montant == null) {
        break missingId;
      }

      id = R.id.quantite;
      CustomFontEditText quantite = ViewBindings.findChildViewById(rootView, id);
      if (quantite == null) {
        break missingId;
      }

      id = R.id.tvMontant;
      CustomFontTextView tvMontant = ViewBindings.findChildViewById(rootView, id);
      if (tvMontant == null) {
        break missingId;
      }

      id = R.id.tvQuantite;
      CustomFontTextView tvQuantite = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantite == null) {
        break missingId;
      }

      id = R.id.tvTypeHorodatage;
      CustomFontTextView tvTypeHorodatage = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHorodatage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children have been found.
      return new ActivityCarburantBinding((LinearLayout) rootView, btnValider, distance, montant,
          quantite, tvMontant, tvQuantite, tvTypeHorodatage);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
