/*
 * Inflates or wraps the activity_list_mouvement_courants_zone layout and exposes its required
 * views, with a RelativeLayout root, as typed final fields. Both inflate overloads end in bind,
 * which calls the private constructor once every check has passed. bind resolves nine child ids in
 * a fixed order and throws naming the first absent one. parentLayoutZoom is set to the root view
 * instead of a looked-up child.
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
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivityListMouvementCourantsZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnAffecter;

  @NonNull
  public final CustomFontButton btnAutre;

  @NonNull
  public final CustomFontButton btnCreationPrestation;

  @NonNull
  public final CustomFontButton btnDemandeMaintenance;

  @NonNull
  public final CustomFontButton btnZone;

  @NonNull
  public final RecyclerView listMain;

  @NonNull
  public final LinearLayout lnBtnPlannif;

  /**
   * Holds the root view, not a child, so it and getRoot() are one object and it has no
   * missing-view check.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  @NonNull
  public final CustomFontTextView txtMessage;

  private ActivityListMouvementCourantsZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAffecter, @NonNull CustomFontButton btnAutre,
      @NonNull CustomFontButton btnCreationPrestation,
      @NonNull CustomFontButton btnDemandeMaintenance, @NonNull CustomFontButton btnZone,
      @NonNull RecyclerView listMain, @NonNull LinearLayout lnBtnPlannif,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull LinearLayout scrollableContents,
      @NonNull CustomFontTextView txtMessage) {
    this.rootView = rootView;
    this.btnAffecter = btnAffecter;
    this.btnAutre = btnAutre;
    this.btnCreationPrestation = btnCreationPrestation;
    this.btnDemandeMaintenance = btnDemandeMaintenance;
    this.btnZone = btnZone;
    this.listMain = listMain;
    this.lnBtnPlannif = lnBtnPlannif;
    this.parentLayoutZoom = parentLayoutZoom;
    this.scrollableContents = scrollableContents;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMouvementCourantsZoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is detached, and its layout params get no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMouvementCourantsZoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is the layout root that bind casts to
    // RelativeLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_mouvement_courants_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMouvementCourantsZoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id variable is reassigned before each lookup, so after a break it identifies the view
      // that failed. Blocks run top to bottom, so the first absent view in this order is the one
      // reported.
      id = R.id.btnAffecter;
      CustomFontButton btnAffecter = ViewBindings.findChildViewById(rootView, id);
      if (btnAffecter == null) {
        break missingId;
      }

      id = R.id.btnAutre;
      CustomFontButton btnAutre = ViewBindings.findChildViewById(rootView, id);
      if (btnAutre == null) {
        break missingId;
      }

      id = R.id.btnCreationPrestation;
      CustomFontButton btnCreationPrestation = ViewBindings.findChildViewById(rootView, id);
      if (btnCreationPrestation == null) {
        break missingId;
      }

      id = R.id.btnDemandeMaintenance;
      CustomFontButton btnDemandeMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (btnDemandeMaintenance == null) {
        break missingId;
      }

      id = R.id.btnZone;
      CustomFontButton btnZone = ViewBindings.findChildViewById(rootView, id);
      if (btnZone == null) {
        break missingId;
      }

      id = R.id.listMain;
      RecyclerView listMain = ViewBindings.findChildViewById(rootView, id);
      if (listMain == null) {
        break missingId;
      }

      id = R.id.lnBtnPlannif;
      LinearLayout lnBtnPlannif = ViewBindings.findChildViewById(rootView, id);
      if (lnBtnPlannif == null) {
        break missingId;
      }

      // Reuses the root without a lookup. A non-RelativeLayout root throws ClassCastException
      // here, before scrollableContents and txt_message are checked.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      LinearLayout scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      // The id is snake case while its field is camel case.
      id = R.id.txt_message;
      CustomFontTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Every reference is non-null here. The root appears twice, once as rootView and once as
      // parentLayoutZoom.
      return new ActivityListMouvementCourantsZoneBinding((RelativeLayout) rootView, btnAffecter,
          btnAutre, btnCreationPrestation, btnDemandeMaintenance, btnZone, listMain, lnBtnPlannif,
          parentLayoutZoom, scrollableContents, txtMessage);
    }
    // Example: if btnZone is absent, the checks for btnAffecter through btnDemandeMaintenance
    // pass, id stops at R.id.btnZone, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
