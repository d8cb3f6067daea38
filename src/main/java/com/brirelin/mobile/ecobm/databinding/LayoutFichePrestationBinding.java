/*
 * Wraps the inflated layout_fiche_prestation layout and exposes its buttons, layouts and scroll
 * view as typed fields. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then pass the root to bind. bind looks up each child by id and builds the binding
 * only if every lookup succeeds. The private constructor is reached only from bind, so every
 * public field is non-null in any instance.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class LayoutFichePrestationBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the View return type declared by ViewBinding to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnAnnulerDetailsFichePrestation;

  @NonNull
  public final CustomFontButton btnValiderDetailsFichePrestation;

  @NonNull
  public final LinearLayout detailsFichePrestation;

  @NonNull
  public final LinearLayout footer;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field and getRoot() return one instance.
   */
  @NonNull
  public final RelativeLayout idLayoutFichePrestation;

  @NonNull
  public final ScrollView scrollableContents;

  private LayoutFichePrestationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAnnulerDetailsFichePrestation,
      @NonNull CustomFontButton btnValiderDetailsFichePrestation,
      @NonNull LinearLayout detailsFichePrestation, @NonNull LinearLayout footer,
      @NonNull RelativeLayout idLayoutFichePrestation, @NonNull ScrollView scrollableContents) {
    this.rootView = rootView;
    this.btnAnnulerDetailsFichePrestation = btnAnnulerDetailsFichePrestation;
    this.btnValiderDetailsFichePrestation = btnValiderDetailsFichePrestation;
    this.detailsFichePrestation = detailsFichePrestation;
    this.footer = footer;
    this.idLayoutFichePrestation = idLayoutFichePrestation;
    this.scrollableContents = scrollableContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFichePrestationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFichePrestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root while parent still
    // supplies layout params. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_fiche_prestation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFichePrestationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnAnnulerDetailsFichePrestation;
      CustomFontButton btnAnnulerDetailsFichePrestation = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnulerDetailsFichePrestation == null) {
        break missingId;
      }

      id = R.id.btnValiderDetailsFichePrestation;
      CustomFontButton btnValiderDetailsFichePrestation = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderDetailsFichePrestation == null) {
        break missingId;
      }

      id = R.id.detailsFichePrestation;
      LinearLayout detailsFichePrestation = ViewBindings.findChildViewById(rootView, id);
      if (detailsFichePrestation == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This cast runs before the scrollableContents lookup, so a root that is not a
      // RelativeLayout throws ClassCastException even when that child exists.
      RelativeLayout idLayoutFichePrestation = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      return new LayoutFichePrestationBinding((RelativeLayout) rootView,
          btnAnnulerDetailsFichePrestation, btnValiderDetailsFichePrestation, detailsFichePrestation,
          footer, idLayoutFichePrestation, scrollableContents);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // footer is absent, the three earlier lookups pass and the message ends with footer's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
