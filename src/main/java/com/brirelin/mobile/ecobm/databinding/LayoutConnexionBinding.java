/*
 * Inflates R.layout.layout_connexion and exposes its RelativeLayout root and seven typed child
 * views as final fields. Both inflate overloads end in bind. bind resolves every child by id
 * before it calls the private constructor, so a returned instance has every listed view present,
 * and a missing id makes bind throw instead. The instance holds only these references and adds no
 * listeners or logic of its own.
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

public final class LayoutConnexionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnQrCodeConnexion;

  @NonNull
  public final CustomFontButton btnValiderConnexion;

  /**
   * Same object as rootView. bind takes it from the root by a cast rather than a lookup, so this
   * id can never be the one reported missing.
   */
  @NonNull
  public final RelativeLayout idConnexionEcobm;

  @NonNull
  public final LinearLayout lnlChampsconnexion;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final CustomFontEditText prefLoginEcorec;

  @NonNull
  public final CustomFontEditText prefPasswordEcorec;

  @NonNull
  public final CustomFontEditText prefUrlServeurEcorec;

  /**
   * Only bind calls this, and only after each child lookup has succeeded, so callers obtain
   * instances through inflate or bind.
   */
  private LayoutConnexionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnQrCodeConnexion, @NonNull CustomFontButton btnValiderConnexion,
      @NonNull RelativeLayout idConnexionEcobm, @NonNull LinearLayout lnlChampsconnexion,
      @NonNull RelativeLayout loadingPanel, @NonNull CustomFontEditText prefLoginEcorec,
      @NonNull CustomFontEditText prefPasswordEcorec,
      @NonNull CustomFontEditText prefUrlServeurEcorec) {
    this.rootView = rootView;
    this.btnQrCodeConnexion = btnQrCodeConnexion;
    this.btnValiderConnexion = btnValiderConnexion;
    this.idConnexionEcobm = idConnexionEcobm;
    this.lnlChampsconnexion = lnlChampsconnexion;
    this.loadingPanel = loadingPanel;
    this.prefLoginEcorec = prefLoginEcorec;
    this.prefPasswordEcorec = prefPasswordEcorec;
    this.prefUrlServeurEcorec = prefUrlServeurEcorec;
  }

  /**
   * Returns the same instance that idConnexionEcobm holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root stays detached and gets no layout params
   * generated from a parent.
   */
  @NonNull
  public static LayoutConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the inflated root, so the
    // view is inflated detached and added by hand. parent is still passed so the root's layout
    // params are generated for it.
    View root = inflater.inflate(R.layout.layout_connexion, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException; the
    // suppressed ConstantConditions warning covers this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnexionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which skips the constructor and falls through to the throw.
    missingId: {
      id = R.id.btnQrCodeConnexion;
      CustomFontButton btnQrCodeConnexion = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCodeConnexion == null) {
        break missingId;
      }

      id = R.id.btnValiderConnexion;
      CustomFontButton btnValiderConnexion = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderConnexion == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by a cast rather than a lookup; a root of
      // another type throws ClassCastException here.
      RelativeLayout idConnexionEcobm = (RelativeLayout) rootView;

      id = R.id.lnl_champsconnexion;
      LinearLayout lnlChampsconnexion = ViewBindings.findChildViewById(rootView, id);
      if (lnlChampsconnexion == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.prefLoginEcorec;
      CustomFontEditText prefLoginEcorec = ViewBindings.findChildViewById(rootView, id);
      if (prefLoginEcorec == null) {
        break missingId;
      }

      id = R.id.prefPasswordEcorec;
      CustomFontEditText prefPasswordEcorec = ViewBindings.findChildViewById(rootView, id);
      if (prefPasswordEcorec == null) {
        break missingId;
      }

      id = R.id.prefUrlServeurEcorec;
      CustomFontEditText prefUrlServeurEcorec = ViewBindings.findChildViewById(rootView, id);
      if (prefUrlServeurEcorec == null) {
        break missingId;
      }

      return new LayoutConnexionBinding((RelativeLayout) rootView, btnQrCodeConnexion,
          btnValiderConnexion, idConnexionEcobm, lnlChampsconnexion, loadingPanel,
          prefLoginEcorec, prefPasswordEcorec, prefUrlServeurEcorec);
    }
    // getResourceName turns the int id into its resource name for the message, so a missing
    // R.id.loadingPanel is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
