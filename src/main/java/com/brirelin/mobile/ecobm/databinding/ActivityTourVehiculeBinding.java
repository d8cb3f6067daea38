/*
 * Binds the activity_tour_vehicule layout to typed fields, one of which, idLayoutFicheOuverture,
 * is the RelativeLayout root itself. Both inflate methods end in bind. bind resolves the button,
 * the footer and the RecyclerView by id and reuses the root for the fourth field. A missing id
 * stops the lookups and becomes a NullPointerException naming that resource.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class ActivityTourVehiculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnValiderTourVehicule;

  @NonNull
  public final LinearLayout footer;

  /**
   * Refers to the same object as rootView; the root layout carries this id.
   */
  @NonNull
  public final RelativeLayout idLayoutFicheOuverture;

  @NonNull
  public final RecyclerView rvChampsTourVehicule;

  /**
   * Private, so only bind, after its lookups succeed, can build an instance.
   */
  private ActivityTourVehiculeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnValiderTourVehicule, @NonNull LinearLayout footer,
      @NonNull RelativeLayout idLayoutFicheOuverture, @NonNull RecyclerView rvChampsTourVehicule) {
    this.rootView = rootView;
    this.btnValiderTourVehicule = btnValiderTourVehicule;
    this.footer = footer;
    this.idLayoutFicheOuverture = idLayoutFicheOuverture;
    this.rvChampsTourVehicule = rvChampsTourVehicule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourVehiculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourVehiculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.activity_tour_vehicule, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourVehiculeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Leaving the block early means a lookup failed; a full pass returns inside it.
    missingId: {
      id = R.id.btnValiderTourVehicule;
      CustomFontButton btnValiderTourVehicule = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderTourVehicule == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below the root;
      // id still holds R.id.footer here, which is harmless since it is reassigned before the next
      // possible break.
      RelativeLayout idLayoutFicheOuverture = (RelativeLayout) rootView;

      id = R.id.rvChampsTourVehicule;
      RecyclerView rvChampsTourVehicule = ViewBindings.findChildViewById(rootView, id);
      if (rvChampsTourVehicule == null) {
        break missingId;
      }

      return new ActivityTourVehiculeBinding((RelativeLayout) rootView, btnValiderTourVehicule,
          footer, idLayoutFicheOuverture, rvChampsTourVehicule);
    }
    // Runs only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
