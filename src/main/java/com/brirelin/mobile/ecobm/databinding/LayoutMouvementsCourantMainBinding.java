/*
 * Gives typed access to the views of the layout_mouvements_courant_main layout: a RelativeLayout
 * root holding seven custom-font buttons, a RecyclerView, two LinearLayouts and a message text
 * view. Both inflate overloads end in bind, and a caller that already has an inflated root can
 * call bind directly. bind resolves every field once, so the fields never change and none is null
 * afterwards. A layout that lacks any required id fails at once with an exception rather than
 * producing a partly filled binding.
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

public final class LayoutMouvementsCourantMainBinding implements ViewBinding {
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
  public final CustomFontButton btnMasquerMouvsRealise;

  @NonNull
  public final CustomFontButton btnVoirMouvsRealise;

  @NonNull
  public final CustomFontButton btnZone;

  @NonNull
  public final RecyclerView listMain;

  @NonNull
  public final LinearLayout lnBtnPlannif;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so this is always the same
   * instance as rootView.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  @NonNull
  public final CustomFontTextView txtMessage;

  private LayoutMouvementsCourantMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAffecter, @NonNull CustomFontButton btnAutre,
      @NonNull CustomFontButton btnCreationPrestation,
      @NonNull CustomFontButton btnDemandeMaintenance,
      @NonNull CustomFontButton btnMasquerMouvsRealise,
      @NonNull CustomFontButton btnVoirMouvsRealise, @NonNull CustomFontButton btnZone,
      @NonNull RecyclerView listMain, @NonNull LinearLayout lnBtnPlannif,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull LinearLayout scrollableContents,
      @NonNull CustomFontTextView txtMessage) {
    this.rootView = rootView;
    this.btnAffecter = btnAffecter;
    this.btnAutre = btnAutre;
    this.btnCreationPrestation = btnCreationPrestation;
    this.btnDemandeMaintenance = btnDemandeMaintenance;
    this.btnMasquerMouvsRealise = btnMasquerMouvsRealise;
    this.btnVoirMouvsRealise = btnVoirMouvsRealise;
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
  public static LayoutMouvementsCourantMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMouvementsCourantMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. With true, inflate
    // would return parent instead of the layout's root, and bind would then be handed the wrong
    // view.
    View root = inflater.inflate(R.layout.layout_mouvements_courant_main, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but when attachToParent is true it must be non-null, or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMouvementsCourantMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the id
    // that was not found.
    missingId: {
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

      id = R.id.btnMasquerMouvsRealise;
      CustomFontButton btnMasquerMouvsRealise = ViewBindings.findChildViewById(rootView, id);
      if (btnMasquerMouvsRealise == null) {
        break missingId;
      }

      id = R.id.btnVoirMouvsRealise;
      CustomFontButton btnVoirMouvsRealise = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirMouvsRealise == null) {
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

      // The root is cast rather than searched for. A root that is not a RelativeLayout therefore
      // throws ClassCastException here, before scrollableContents and txt_message are checked.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      LinearLayout scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      id = R.id.txt_message;
      CustomFontTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast again for the rootView
      // field.
      return new LayoutMouvementsCourantMainBinding((RelativeLayout) rootView, btnAffecter,
          btnAutre, btnCreationPrestation, btnDemandeMaintenance, btnMasquerMouvsRealise,
          btnVoirMouvsRealise, btnZone, listMain, lnBtnPlannif, parentLayoutZoom,
          scrollableContents, txtMessage);
    }
    // Turns the numeric id into its full resource name, so a missing btnZone, for example, appears
    // by name in the message instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
