/*
 * Binds R.layout.layout_tour_vehicule_item, rooted at a RelativeLayout, to six typed child views:
 * a button, two radio buttons, a RadioGroup, a label and an editable text field. Both inflate
 * overloads end in bind, which searches the ids in field order and builds the binding only when
 * all six resolve. The first unresolved id stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutTourVehiculeItemBinding implements ViewBinding {
  /**
   * A RelativeLayout here, unlike the LinearLayout roots of the other bindings, so getRoot's
   * return type is RelativeLayout as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnPhotosFiche;

  @NonNull
  public final RadioButton rdNon;

  @NonNull
  public final RadioButton rdOui;

  @NonNull
  public final RadioGroup rgFiche;

  @NonNull
  public final CustomFontTextView txtElementFiche;

  /**
   * Mapped from the id txt_libelleComm: the underscore is dropped and the following letter
   * upper-cased to form the field name.
   */
  @NonNull
  public final CustomFontEditText txtLibelleComm;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private LayoutTourVehiculeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnPhotosFiche, @NonNull RadioButton rdNon,
      @NonNull RadioButton rdOui, @NonNull RadioGroup rgFiche,
      @NonNull CustomFontTextView txtElementFiche, @NonNull CustomFontEditText txtLibelleComm) {
    this.rootView = rootView;
    this.btnPhotosFiche = btnPhotosFiche;
    this.rdNon = rdNon;
    this.rdOui = rdOui;
    this.rgFiche = rgFiche;
    this.txtElementFiche = txtElementFiche;
    this.txtLibelleComm = txtLibelleComm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTourVehiculeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container-specific LayoutParams. Prefer
    // the three-argument form for items placed in a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTourVehiculeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here so the inflater returns the item's own root, which bind
    // needs for its lookups and cast. Attachment, if requested, happens next.
    View root = inflater.inflate(R.layout.layout_tour_vehicule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTourVehiculeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnPhotosFiche;
      CustomFontButton btnPhotosFiche = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotosFiche == null) {
        break missingId;
      }

      id = R.id.rdNon;
      RadioButton rdNon = ViewBindings.findChildViewById(rootView, id);
      if (rdNon == null) {
        break missingId;
      }

      id = R.id.rdOui;
      RadioButton rdOui = ViewBindings.findChildViewById(rootView, id);
      if (rdOui == null) {
        break missingId;
      }

      id = R.id.rgFiche;
      RadioGroup rgFiche = ViewBindings.findChildViewById(rootView, id);
      if (rgFiche == null) {
        break missingId;
      }

      id = R.id.txtElementFiche;
      CustomFontTextView txtElementFiche = ViewBindings.findChildViewById(rootView, id);
      if (txtElementFiche == null) {
        break missingId;
      }

      id = R.id.txt_libelleComm;
      CustomFontEditText txtLibelleComm = ViewBindings.findChildViewById(rootView, id);
      if (txtLibelleComm == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root of the given tree is
      // another view type.
      return new LayoutTourVehiculeItemBinding((RelativeLayout) rootView, btnPhotosFiche, rdNon,
          rdOui, rgFiche, txtElementFiche, txtLibelleComm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
