/*
 * Binds the views of R.layout.layout_signature to typed final fields, so callers reach them
 * without repeated lookups. Callers either use one of the inflate overloads, both of which end in
 * bind, or pass an already inflated root straight to bind. bind looks up thirteen child views by
 * id in a fixed order and builds the object only when every one is found. The first absent id
 * stops the search with a NullPointerException naming it. The root must be a LinearLayout, since
 * bind casts it.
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

/**
 * Each instance belongs to one inflated tree: every field is final and set once by the private
 * constructor, so a binding cannot later point at views from another inflation.
 */
public final class LayoutSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnEffacerSignature;

  @NonNull
  public final CustomFontButton btnValiderSignature;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout imgSign;

  @NonNull
  public final LinearLayout imgSign2;

  @NonNull
  public final CustomFontTextView lblSignePar;

  @NonNull
  public final CustomFontTextView lblSigneParChauffeur;

  @NonNull
  public final LinearLayout libelleTxtInfosSignature;

  @NonNull
  public final LinearLayout libelleTxtInfosSignatureChauffeur;

  @NonNull
  public final CustomFontTextView txtInfosSignature;

  /**
   * The only editable field here; the other text fields are CustomFontTextView labels.
   */
  @NonNull
  public final CustomFontEditText txtSignePar;

  @NonNull
  public final CustomFontTextView txtSigneParChauffeur;

  @NonNull
  public final CustomFontTextView txtSigneParChauffeurTmp;

  /**
   * Private, so instances come only from bind, which reaches this call only after checking that
   * none of these arguments is null.
   */
  private LayoutSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnEffacerSignature, @NonNull CustomFontButton btnValiderSignature,
      @NonNull LinearLayout footer, @NonNull LinearLayout imgSign, @NonNull LinearLayout imgSign2,
      @NonNull CustomFontTextView lblSignePar, @NonNull CustomFontTextView lblSigneParChauffeur,
      @NonNull LinearLayout libelleTxtInfosSignature,
      @NonNull LinearLayout libelleTxtInfosSignatureChauffeur,
      @NonNull CustomFontTextView txtInfosSignature, @NonNull CustomFontEditText txtSignePar,
      @NonNull CustomFontTextView txtSigneParChauffeur,
      @NonNull CustomFontTextView txtSigneParChauffeurTmp) {
    this.rootView = rootView;
    this.btnEffacerSignature = btnEffacerSignature;
    this.btnValiderSignature = btnValiderSignature;
    this.footer = footer;
    this.imgSign = imgSign;
    this.imgSign2 = imgSign2;
    this.lblSignePar = lblSignePar;
    this.lblSigneParChauffeur = lblSigneParChauffeur;
    this.libelleTxtInfosSignature = libelleTxtInfosSignature;
    this.libelleTxtInfosSignatureChauffeur = libelleTxtInfosSignatureChauffeur;
    this.txtInfosSignature = txtInfosSignature;
    this.txtSignePar = txtSignePar;
    this.txtSigneParChauffeur = txtSigneParChauffeur;
    this.txtSigneParChauffeurTmp = txtSigneParChauffeurTmp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout parameters for the root, but
    // attaching is deferred. Inflating with attach set to true would return the parent instead of
    // the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_signature, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignatureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnEffacerSignature;
      CustomFontButton btnEffacerSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnEffacerSignature == null) {
        break missingId;
      }

      id = R.id.btnValiderSignature;
      CustomFontButton btnValiderSignature = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderSignature == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imgSign;
      LinearLayout imgSign = ViewBindings.findChildViewById(rootView, id);
      if (imgSign == null) {
        break missingId;
      }

      id = R.id.imgSign2;
      LinearLayout imgSign2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSign2 == null) {
        break missingId;
      }

      id = R.id.lblSignePar;
      CustomFontTextView lblSignePar = ViewBindings.findChildViewById(rootView, id);
      if (lblSignePar == null) {
        break missingId;
      }

      id = R.id.lblSigneParChauffeur;
      CustomFontTextView lblSigneParChauffeur = ViewBindings.findChildViewById(rootView, id);
      if (lblSigneParChauffeur == null) {
        break missingId;
      }

      id = R.id.libelleTxtInfosSignature;
      LinearLayout libelleTxtInfosSignature = ViewBindings.findChildViewById(rootView, id);
      if (libelleTxtInfosSignature == null) {
        break missingId;
      }

      id = R.id.libelleTxtInfosSignatureChauffeur;
      LinearLayout libelleTxtInfosSignatureChauffeur = ViewBindings.findChildViewById(rootView, id);
      if (libelleTxtInfosSignatureChauffeur == null) {
        break missingId;
      }

      id = R.id.txtInfosSignature;
      CustomFontTextView txtInfosSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtInfosSignature == null) {
        break missingId;
      }

      id = R.id.txtSignePar;
      CustomFontEditText txtSignePar = ViewBindings.findChildViewById(rootView, id);
      if (txtSignePar == null) {
        break missingId;
      }

      id = R.id.txtSigneParChauffeur;
      CustomFontTextView txtSigneParChauffeur = ViewBindings.findChildViewById(rootView, id);
      if (txtSigneParChauffeur == null) {
        break missingId;
      }

      id = R.id.txtSigneParChauffeurTmp;
      CustomFontTextView txtSigneParChauffeurTmp = ViewBindings.findChildViewById(rootView, id);
      if (txtSigneParChauffeurTmp == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutSignatureBinding((LinearLayout) rootView, btnEffacerSignature,
          btnValiderSignature, footer, imgSign, imgSign2, lblSignePar, lblSigneParChauffeur,
          libelleTxtInfosSignature, libelleTxtInfosSignatureChauffeur, txtInfosSignature,
          txtSignePar, txtSigneParChauffeur, txtSigneParChauffeurTmp);
    }
    // id is the last value assigned before the break, so getResourceName turns exactly the failing
    // id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
