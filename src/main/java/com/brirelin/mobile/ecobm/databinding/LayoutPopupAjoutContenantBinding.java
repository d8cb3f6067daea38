/*
 * Binds the R.layout.layout_popup_ajout_contenant tree, which holds five labels, four Spinners and
 * one CustomFontEditText, to final fields. The two inflate overloads create the views and hand the
 * root to bind, which can also be called directly on an existing root. bind checks each id in a
 * fixed order, and the first one that is absent aborts construction. The root must be a
 * LinearLayout.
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
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

/**
 * Holds references only; it keeps no copy of the spinners' selections or the edit text's contents,
 * so values are read live from the views.
 */
public final class LayoutPopupAjoutContenantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView lblArticle;

  @NonNull
  public final CustomFontTextView lblNumBenne;

  @NonNull
  public final CustomFontTextView lblOperation;

  @NonNull
  public final CustomFontTextView lblTaux;

  @NonNull
  public final CustomFontTextView lblTypeContenant;

  @NonNull
  public final Spinner spinnerPopupArticle;

  @NonNull
  public final Spinner spinnerPopupOperation;

  @NonNull
  public final Spinner spinnerPopupTC;

  @NonNull
  public final Spinner spinnerPopupTaux;

  @NonNull
  public final CustomFontEditText txtNumBenne;

  /**
   * Reached only from bind, so each argument has already been checked for null.
   */
  private LayoutPopupAjoutContenantBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView lblArticle, @NonNull CustomFontTextView lblNumBenne,
      @NonNull CustomFontTextView lblOperation, @NonNull CustomFontTextView lblTaux,
      @NonNull CustomFontTextView lblTypeContenant, @NonNull Spinner spinnerPopupArticle,
      @NonNull Spinner spinnerPopupOperation, @NonNull Spinner spinnerPopupTC,
      @NonNull Spinner spinnerPopupTaux, @NonNull CustomFontEditText txtNumBenne) {
    this.rootView = rootView;
    this.lblArticle = lblArticle;
    this.lblNumBenne = lblNumBenne;
    this.lblOperation = lblOperation;
    this.lblTaux = lblTaux;
    this.lblTypeContenant = lblTypeContenant;
    this.spinnerPopupArticle = spinnerPopupArticle;
    this.spinnerPopupOperation = spinnerPopupOperation;
    this.spinnerPopupTC = spinnerPopupTC;
    this.spinnerPopupTaux = spinnerPopupTaux;
    this.txtNumBenne = txtNumBenne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static LayoutPopupAjoutContenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupAjoutContenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attachment, if requested, happens in
    // the next step so that root stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.layout_popup_ajout_contenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with the id of the first view that is missing. For example, if lblTaux is absent,
   * the three label lookups before it pass and the exception names lblTaux, while the views after
   * it are never looked up.
   */
  @NonNull
  public static LayoutPopupAjoutContenantBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw, so a binding with some fields unset can never
    // be built.
    missingId: {
      id = R.id.lblArticle;
      CustomFontTextView lblArticle = ViewBindings.findChildViewById(rootView, id);
      if (lblArticle == null) {
        break missingId;
      }

      id = R.id.lblNumBenne;
      CustomFontTextView lblNumBenne = ViewBindings.findChildViewById(rootView, id);
      if (lblNumBenne == null) {
        break missingId;
      }

      id = R.id.lblOperation;
      CustomFontTextView lblOperation = ViewBindings.findChildViewById(rootView, id);
      if (lblOperation == null) {
        break missingId;
      }

      id = R.id.lblTaux;
      CustomFontTextView lblTaux = ViewBindings.findChildViewById(rootView, id);
      if (lblTaux == null) {
        break missingId;
      }

      id = R.id.lblTypeContenant;
      CustomFontTextView lblTypeContenant = ViewBindings.findChildViewById(rootView, id);
      if (lblTypeContenant == null) {
        break missingId;
      }

      id = R.id.spinnerPopupArticle;
      Spinner spinnerPopupArticle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupArticle == null) {
        break missingId;
      }

      id = R.id.spinnerPopupOperation;
      Spinner spinnerPopupOperation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupOperation == null) {
        break missingId;
      }

      id = R.id.spinnerPopupTC;
      Spinner spinnerPopupTC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupTC == null) {
        break missingId;
      }

      id = R.id.spinnerPopupTaux;
      Spinner spinnerPopupTaux = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopupTaux == null) {
        break missingId;
      }

      id = R.id.txtNumBenne;
      CustomFontEditText txtNumBenne = ViewBindings.findChildViewById(rootView, id);
      if (txtNumBenne == null) {
        break missingId;
      }

      // Ten lookups succeeded by this point; the root is cast rather than looked up, so a
      // non-LinearLayout root fails here with ClassCastException.
      return new LayoutPopupAjoutContenantBinding((LinearLayout) rootView, lblArticle, lblNumBenne,
          lblOperation, lblTaux, lblTypeContenant, spinnerPopupArticle, spinnerPopupOperation,
          spinnerPopupTC, spinnerPopupTaux, txtNumBenne);
    }
    // getResourceName turns the last id tried into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
