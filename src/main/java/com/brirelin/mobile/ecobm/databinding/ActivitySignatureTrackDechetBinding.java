/*
 * Gives typed access to the fourteen child views of the activity_signature_track_dechet layout and
 * to its LinearLayout root. Both inflate methods end in bind, and a caller may also hand an
 * already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when every lookup succeeds. The first missing id ends the search and
 * becomes a NullPointerException naming that resource. The fields are final, so a holder keeps
 * pointing at the views of the one tree it was built from.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ActivitySignatureTrackDechetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnNePasSaisir;

  @NonNull
  public final CustomFontButton btnValider;

  @NonNull
  public final CustomFontButton btnValiderSignerProd;

  /**
   * The four code fields are separate edit texts resolved in order 1 to 4, so if several are
   * absent the error names the lowest-numbered one.
   */
  @NonNull
  public final CustomFontEditText codeTrackDechet1;

  @NonNull
  public final CustomFontEditText codeTrackDechet2;

  @NonNull
  public final CustomFontEditText codeTrackDechet3;

  @NonNull
  public final CustomFontEditText codeTrackDechet4;

  @NonNull
  public final CustomFontTextView etatTD;

  @NonNull
  public final CustomFontTextView lblSignePar;

  @NonNull
  public final LinearLayout lnSignerPar;

  @NonNull
  public final LinearLayout lnTD;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final CustomFontTextView message;

  @NonNull
  public final CustomFontEditText txtSignePar;

  /**
   * Private, so instances come only from bind, after every argument has been found under the root.
   */
  private ActivitySignatureTrackDechetBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnNePasSaisir, @NonNull CustomFontButton btnValider,
      @NonNull CustomFontButton btnValiderSignerProd, @NonNull CustomFontEditText codeTrackDechet1,
      @NonNull CustomFontEditText codeTrackDechet2, @NonNull CustomFontEditText codeTrackDechet3,
      @NonNull CustomFontEditText codeTrackDechet4, @NonNull CustomFontTextView etatTD,
      @NonNull CustomFontTextView lblSignePar, @NonNull LinearLayout lnSignerPar,
      @NonNull LinearLayout lnTD, @NonNull RelativeLayout loadingPanel,
      @NonNull CustomFontTextView message, @NonNull CustomFontEditText txtSignePar) {
    this.rootView = rootView;
    this.btnNePasSaisir = btnNePasSaisir;
    this.btnValider = btnValider;
    this.btnValiderSignerProd = btnValiderSignerProd;
    this.codeTrackDechet1 = codeTrackDechet1;
    this.codeTrackDechet2 = codeTrackDechet2;
    this.codeTrackDechet3 = codeTrackDechet3;
    this.codeTrackDechet4 = codeTrackDechet4;
    this.etatTD = etatTD;
    this.lblSignePar = lblSignePar;
    this.lnSignerPar = lnSignerPar;
    this.lnTD = lnTD;
    this.loadingPanel = loadingPanel;
    this.message = message;
    this.txtSignePar = txtSignePar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivitySignatureTrackDechetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureTrackDechetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach makes inflate return the layout's own root instead of the parent;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_signature_track_dechet, parent, false);
    // With attachToParent true, parent must be non-null or addView fails; the view is added before
    // bind runs, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's LinearLayout root; any other root type fails the cast in the return, and
   * only after all fourteen lookups have succeeded.
   */
  @NonNull
  public static ActivitySignatureTrackDechetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is set before each lookup, so on an early exit it still holds the id that failed; a
    // complete pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order: if btnValider and etatTD are both missing, the exception names
      // btnValider because it is checked first.
      id = R.id.btnNePasSaisir;
      CustomFontButton btnNePasSaisir = ViewBindings.findChildViewById(rootView, id);
      if (btnNePasSaisir == null) {
        break missingId;
      }

      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.btnValiderSignerProd;
      CustomFontButton btnValiderSignerProd = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderSignerProd == null) {
        break missingId;
      }

      id = R.id.codeTrackDechet1;
      CustomFontEditText codeTrackDechet1 = ViewBindings.findChildViewById(rootView, id);
      if (codeTrackDechet1 == null) {
        break missingId;
      }

      id = R.id.codeTrackDechet2;
      CustomFontEditText codeTrackDechet2 = ViewBindings.findChildViewById(rootView, id);
      if (codeTrackDechet2 == null) {
        break missingId;
      }

      id = R.id.codeTrackDechet3;
      CustomFontEditText codeTrackDechet3 = ViewBindings.findChildViewById(rootView, id);
      if (codeTrackDechet3 == null) {
        break missingId;
      }

      id = R.id.codeTrackDechet4;
      CustomFontEditText codeTrackDechet4 = ViewBindings.findChildViewById(rootView, id);
      if (codeTrackDechet4 == null) {
        break missingId;
      }

      id = R.id.etatTD;
      CustomFontTextView etatTD = ViewBindings.findChildViewById(rootView, id);
      if (etatTD == null) {
        break missingId;
      }

      id = R.id.lblSignePar;
      CustomFontTextView lblSignePar = ViewBindings.findChildViewById(rootView, id);
      if (lblSignePar == null) {
        break missingId;
      }

      id = R.id.lnSignerPar;
      LinearLayout lnSignerPar = ViewBindings.findChildViewById(rootView, id);
      if (lnSignerPar == null) {
        break missingId;
      }

      id = R.id.lnTD;
      LinearLayout lnTD = ViewBindings.findChildViewById(rootView, id);
      if (lnTD == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.message;
      CustomFontTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.txtSignePar;
      CustomFontEditText txtSignePar = ViewBindings.findChildViewById(rootView, id);
      if (txtSignePar == null) {
        break missingId;
      }

      return new ActivitySignatureTrackDechetBinding((LinearLayout) rootView, btnNePasSaisir,
          btnValider, btnValiderSignerProd, codeTrackDechet1, codeTrackDechet2, codeTrackDechet3,
          codeTrackDechet4, etatTD, lblSignePar, lnSignerPar, lnTD, loadingPanel, message,
          txtSignePar);
    }
    // getResourceName gives the id in package:type/entry form, which is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
