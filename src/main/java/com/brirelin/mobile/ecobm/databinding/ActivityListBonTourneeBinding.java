/*
 * Inflates or wraps the activity_list_bon_tournee layout and exposes its required views as typed
 * final fields, with a RelativeLayout root. Both inflate overloads delegate to bind, the only
 * place the private constructor is called. bind resolves eleven child ids in a fixed order and
 * throws on the first that is absent. The twelfth public field, parentLayoutZoom, is not looked up
 * at all but is the root itself. A returned binding therefore has every field non-null, and two of
 * its references point to the same view.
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

public final class ActivityListBonTourneeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnArreter;

  @NonNull
  public final CustomFontButton btnCreationPrestation;

  @NonNull
  public final CustomFontButton btnDemandeMaintenance;

  @NonNull
  public final CustomFontButton btnMasquerMouvsRealise;

  @NonNull
  public final CustomFontButton btnPeseeTournee;

  @NonNull
  public final CustomFontButton btnTerminer;

  @NonNull
  public final CustomFontButton btnVoirMouvsRealise;

  @NonNull
  public final RecyclerView listMain;

  @NonNull
  public final LinearLayout lnBtnPlannif;

  /**
   * Assigned the root in bind instead of a child found by id, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  @NonNull
  public final CustomFontTextView txtMessage;

  private ActivityListBonTourneeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnArreter, @NonNull CustomFontButton btnCreationPrestation,
      @NonNull CustomFontButton btnDemandeMaintenance,
      @NonNull CustomFontButton btnMasquerMouvsRealise, @NonNull CustomFontButton btnPeseeTournee,
      @NonNull CustomFontButton btnTerminer, @NonNull CustomFontButton btnVoirMouvsRealise,
      @NonNull RecyclerView listMain, @NonNull LinearLayout lnBtnPlannif,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull LinearLayout scrollableContents,
      @NonNull CustomFontTextView txtMessage) {
    this.rootView = rootView;
    this.btnArreter = btnArreter;
    this.btnCreationPrestation = btnCreationPrestation;
    this.btnDemandeMaintenance = btnDemandeMaintenance;
    this.btnMasquerMouvsRealise = btnMasquerMouvsRealise;
    this.btnPeseeTournee = btnPeseeTournee;
    this.btnTerminer = btnTerminer;
    this.btnVoirMouvsRealise = btnVoirMouvsRealise;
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
  public static ActivityListBonTourneeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout params are not resolved, and the
    // caller must add getRoot() to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBonTourneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind receives the layout root and not parent. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_list_bon_tournee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBonTourneeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that failed. The
      // order of these blocks decides which missing view is reported.
      id = R.id.btnArreter;
      CustomFontButton btnArreter = ViewBindings.findChildViewById(rootView, id);
      if (btnArreter == null) {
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

      id = R.id.btnMasquerMouvsRealise;
      CustomFontButton btnMasquerMouvsRealise = ViewBindings.findChildViewById(rootView, id);
      if (btnMasquerMouvsRealise == null) {
        break missingId;
      }

      id = R.id.btnPeseeTournee;
      CustomFontButton btnPeseeTournee = ViewBindings.findChildViewById(rootView, id);
      if (btnPeseeTournee == null) {
        break missingId;
      }

      id = R.id.btnTerminer;
      CustomFontButton btnTerminer = ViewBindings.findChildViewById(rootView, id);
      if (btnTerminer == null) {
        break missingId;
      }

      id = R.id.btnVoirMouvsRealise;
      CustomFontButton btnVoirMouvsRealise = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirMouvsRealise == null) {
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

      // No lookup and no null check here. The cast throws ClassCastException if the root is not a
      // RelativeLayout, before the remaining lookups run. id still holds R.id.lnBtnPlannif at this
      // point, but the next block overwrites it before any break.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      LinearLayout scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      // Snake-case id for a camel-case field, unlike most ids in this layout.
      id = R.id.txt_message;
      CustomFontTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // rootView is cast again and passed with parentLayoutZoom, so the constructor receives the
      // same view twice.
      return new ActivityListBonTourneeBinding((RelativeLayout) rootView, btnArreter,
          btnCreationPrestation, btnDemandeMaintenance, btnMasquerMouvsRealise, btnPeseeTournee,
          btnTerminer, btnVoirMouvsRealise, listMain, lnBtnPlannif, parentLayoutZoom,
          scrollableContents, txtMessage);
    }
    // Example: if btnTerminer and listMain are both absent, id stops at R.id.btnTerminer and only
    // that name appears. listMain is reported only after btnTerminer is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
