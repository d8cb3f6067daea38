/*
 * Inflates R.layout.layout_contenant_details and holds its RelativeLayout root plus five child
 * views, two of them Spinners, as final fields. inflate always delegates to bind, which checks
 * every child before it constructs the instance. A missing child ends in a NullPointerException
 * naming its id.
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
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutContenantDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContenant;

  @NonNull
  public final LinearLayout layoutTauxRemplissage;

  /**
   * Not looked up: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout ligneDetailsMouv;

  @NonNull
  public final Spinner spinnerModifArticle;

  @NonNull
  public final Spinner spinnerTauxRemplissage;

  @NonNull
  public final CustomFontTextView tvContenant;

  /**
   * Reached only from bind, once all five child lookups have succeeded.
   */
  private LayoutContenantDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContenant, @NonNull LinearLayout layoutTauxRemplissage,
      @NonNull RelativeLayout ligneDetailsMouv, @NonNull Spinner spinnerModifArticle,
      @NonNull Spinner spinnerTauxRemplissage, @NonNull CustomFontTextView tvContenant) {
    this.rootView = rootView;
    this.layoutContenant = layoutContenant;
    this.layoutTauxRemplissage = layoutTauxRemplissage;
    this.ligneDetailsMouv = ligneDetailsMouv;
    this.spinnerModifArticle = spinnerModifArticle;
    this.spinnerTauxRemplissage = spinnerTauxRemplissage;
    this.tvContenant = tvContenant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root view is inflated without parent layout params and stays detached.
   */
  @NonNull
  public static LayoutContenantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutContenantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout's own root, which bind needs; the
    // optional addView follows.
    View root = inflater.inflate(R.layout.layout_contenant_details, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContenantDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Lookups run in field order, so when several ids are missing only the first one appears in
    // the message, for example layoutContenant before layoutTauxRemplissage.
    missingId: {
      id = R.id.layoutContenant;
      LinearLayout layoutContenant = ViewBindings.findChildViewById(rootView, id);
      if (layoutContenant == null) {
        break missingId;
      }

      id = R.id.layoutTauxRemplissage;
      LinearLayout layoutTauxRemplissage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTauxRemplissage == null) {
        break missingId;
      }

      // The root is this view. If the layout root is not a RelativeLayout, this cast and the one
      // passed to the constructor throw ClassCastException.
      RelativeLayout ligneDetailsMouv = (RelativeLayout) rootView;

      id = R.id.spinnerModifArticle;
      Spinner spinnerModifArticle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerModifArticle == null) {
        break missingId;
      }

      id = R.id.spinnerTauxRemplissage;
      Spinner spinnerTauxRemplissage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTauxRemplissage == null) {
        break missingId;
      }

      id = R.id.tvContenant;
      CustomFontTextView tvContenant = ViewBindings.findChildViewById(rootView, id);
      if (tvContenant == null) {
        break missingId;
      }

      return new LayoutContenantDetailsBinding((RelativeLayout) rootView, layoutContenant,
          layoutTauxRemplissage, ligneDetailsMouv, spinnerModifArticle, spinnerTauxRemplissage,
          tvContenant);
    }
    // id holds the failed lookup's id here, because every break happens right after that id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
