/*
 * Inflates R.layout.layout_deconnexion and binds a RelativeLayout root, one CustomFontButton and
 * two CustomFontTextViews. The idDeconnexionEcobm field is the root itself, so bind searches for
 * only three children. If any one of them is missing, bind throws a NullPointerException naming
 * its id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutDeconnexionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnValiderDeconnexion;

  /**
   * Same instance as rootView and getRoot, set by a cast in bind.
   */
  @NonNull
  public final RelativeLayout idDeconnexionEcobm;

  @NonNull
  public final CustomFontTextView txtIntitule;

  @NonNull
  public final CustomFontTextView txtPersonnel;

  /**
   * Private. bind is the only caller and passes rootView twice, once as the root and once as
   * idDeconnexionEcobm.
   */
  private LayoutDeconnexionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnValiderDeconnexion,
      @NonNull RelativeLayout idDeconnexionEcobm, @NonNull CustomFontTextView txtIntitule,
      @NonNull CustomFontTextView txtPersonnel) {
    this.rootView = rootView;
    this.btnValiderDeconnexion = btnValiderDeconnexion;
    this.idDeconnexionEcobm = idDeconnexionEcobm;
    this.txtIntitule = txtIntitule;
    this.txtPersonnel = txtPersonnel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach, so the returned root is detached.
   */
  @NonNull
  public static LayoutDeconnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutDeconnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, and bind must
    // receive that root.
    View root = inflater.inflate(R.layout.layout_deconnexion, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeconnexionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The search order is btnValiderDeconnexion, txt_intitule, txt_personnel; the first absent one
    // stops the search.
    missingId: {
      id = R.id.btnValiderDeconnexion;
      CustomFontButton btnValiderDeconnexion = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderDeconnexion == null) {
        break missingId;
      }

      // No lookup and no id assignment, so this field cannot cause the missing-view error; a root
      // that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout idDeconnexionEcobm = (RelativeLayout) rootView;

      id = R.id.txt_intitule;
      CustomFontTextView txtIntitule = ViewBindings.findChildViewById(rootView, id);
      if (txtIntitule == null) {
        break missingId;
      }

      id = R.id.txt_personnel;
      CustomFontTextView txtPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonnel == null) {
        break missingId;
      }

      return new LayoutDeconnexionBinding((RelativeLayout) rootView, btnValiderDeconnexion,
          idDeconnexionEcobm, txtIntitule, txtPersonnel);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
