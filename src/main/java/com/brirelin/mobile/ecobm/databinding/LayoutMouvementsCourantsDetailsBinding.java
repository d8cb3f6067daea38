/*
 * Gives typed access to the views of the layout_mouvements_courants_details layout: seven
 * custom-font buttons, two custom-font text views, four LinearLayouts and a nested RelativeLayout,
 * all under a RelativeLayout root. inflate builds the view tree and hands its root to bind. bind
 * finds each view by id and then calls the private constructor, so an instance exists only when
 * every required view is present. The root is exposed twice, through getRoot and through
 * ligneDetailsMouv, and both refer to the same object.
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
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutMouvementsCourantsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

    @NonNull
    public final CustomFontButton btnDemarrer;

    @NonNull
    public final CustomFontButton btnDoc;

    @NonNull
    public final CustomFontButton btnPrendre;

    @NonNull
    public final CustomFontButton btnReprise;

    @NonNull
    public final CustomFontButton btnSyntheseVocale;

  @NonNull
  public final CustomFontButton btnVisionGLobaleMoin;

  @NonNull
  public final CustomFontButton btnVisionGLobalePlus;

  @NonNull
  public final CustomFontTextView clefBon;

  @NonNull
  public final RelativeLayout idLayoutDetailsMouvement;

  @NonNull
  public final LinearLayout layoutAutreDetailMouv;

  @NonNull
  public final LinearLayout layoutAutreDetailMouvInfoClient;

  @NonNull
  public final LinearLayout layoutAutreDetailMouvResteInfo;

  @NonNull
  public final LinearLayout layoutBoutonDemarrer;

  /**
   * Not a separate child view: bind stores the root itself here, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout ligneDetailsMouv;

  @NonNull
  public final CustomFontTextView separatorLineMouvDemain;

  /**
   * Private, so every instance comes from bind, which has already checked that all fourteen
   * looked-up views are present.
   */
  private LayoutMouvementsCourantsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnDemarrer, @NonNull CustomFontButton btnDoc,
      @NonNull CustomFontButton btnPrendre, @NonNull CustomFontButton btnReprise,
      @NonNull CustomFontButton btnSyntheseVocale, @NonNull CustomFontButton btnVisionGLobaleMoin,
      @NonNull CustomFontButton btnVisionGLobalePlus, @NonNull CustomFontTextView clefBon,
      @NonNull RelativeLayout idLayoutDetailsMouvement, @NonNull LinearLayout layoutAutreDetailMouv,
      @NonNull LinearLayout layoutAutreDetailMouvInfoClient,
      @NonNull LinearLayout layoutAutreDetailMouvResteInfo,
      @NonNull LinearLayout layoutBoutonDemarrer, @NonNull RelativeLayout ligneDetailsMouv,
      @NonNull CustomFontTextView separatorLineMouvDemain) {
    this.rootView = rootView;
      this.btnDemarrer = btnDemarrer;
      this.btnDoc = btnDoc;
      this.btnPrendre = btnPrendre;
      this.btnReprise = btnReprise;
      this.btnSyntheseVocale = btnSyntheseVocale;
    this.btnVisionGLobaleMoin = btnVisionGLobaleMoin;
    this.btnVisionGLobalePlus = btnVisionGLobalePlus;
    this.clefBon = clefBon;
    this.idLayoutDetailsMouvement = idLayoutDetailsMouvement;
    this.layoutAutreDetailMouv = layoutAutreDetailMouv;
    this.layoutAutreDetailMouvInfoClient = layoutAutreDetailMouvInfoClient;
    this.layoutAutreDetailMouvResteInfo = layoutAutreDetailMouvResteInfo;
    this.layoutBoutonDemarrer = layoutBoutonDemarrer;
    this.ligneDetailsMouv = ligneDetailsMouv;
    this.separatorLineMouvDemain = separatorLineMouvDemain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMouvementsCourantsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMouvementsCourantsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach. With true, inflate would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_mouvements_courants_details, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, which fails with NullPointerException if attachToParent is
      // true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMouvementsCourantsDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in constructor-argument order, and id is overwritten before each one, so after a
    // break it names the view that was not found. If several views are missing, only the first in
    // this order is reported.
    missingId: {
        id = R.id.btnDemarrer;
        CustomFontButton btnDemarrer = ViewBindings.findChildViewById(rootView, id);
        if (btnDemarrer == null) {
            break missingId;
        }

        id = R.id.btnDoc;
        CustomFontButton btnDoc = ViewBindings.findChildViewById(rootView, id);
        if (btnDoc == null) {
            break missingId;
        }

        id = R.id.btnPrendre;
        CustomFontButton btnPrendre = ViewBindings.findChildViewById(rootView, id);
        if (btnPrendre == null) {
            break missingId;
        }

        id = R.id.btnReprise;
        CustomFontButton btnReprise = ViewBindings.findChildViewById(rootView, id);
        if (btnReprise == null) {
            break missingId;
        }

        id = R.id.btnSyntheseVocale;
        CustomFontButton btnSyntheseVocale = ViewBindings.findChildViewById(rootView, id);
        if (btnSyntheseVocale == null) {
            break missingId;
        }

      id = R.id.btnVisionGLobaleMoin;
      CustomFontButton btnVisionGLobaleMoin = ViewBindings.findChildViewById(rootView, id);
      if (btnVisionGLobaleMoin == null) {
        break missingId;
      }

      id = R.id.btnVisionGLobalePlus;
      CustomFontButton btnVisionGLobalePlus = ViewBindings.findChildViewById(rootView, id);
      if (btnVisionGLobalePlus == null) {
        break missingId;
      }

      id = R.id.clefBon;
      CustomFontTextView clefBon = ViewBindings.findChildViewById(rootView, id);
      if (clefBon == null) {
        break missingId;
      }

      // This nested RelativeLayout is searched for by id like any other child, unlike
      // ligneDetailsMouv below, which is the root itself.
      id = R.id.id_layout_details_mouvement;
      RelativeLayout idLayoutDetailsMouvement = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutDetailsMouvement == null) {
        break missingId;
      }

      id = R.id.layoutAutreDetailMouv;
      LinearLayout layoutAutreDetailMouv = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutreDetailMouv == null) {
        break missingId;
      }

      id = R.id.layoutAutreDetailMouvInfoClient;
      LinearLayout layoutAutreDetailMouvInfoClient = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutreDetailMouvInfoClient == null) {
        break missingId;
      }

      id = R.id.layoutAutreDetailMouvResteInfo;
      LinearLayout layoutAutreDetailMouvResteInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutreDetailMouvResteInfo == null) {
        break missingId;
      }

      id = R.id.layoutBoutonDemarrer;
      LinearLayout layoutBoutonDemarrer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoutonDemarrer == null) {
        break missingId;
      }

      // Cast, not looked up. A root of any other type throws ClassCastException here, before
      // separatorLineMouvDemain is checked.
      RelativeLayout ligneDetailsMouv = (RelativeLayout) rootView;

      id = R.id.separatorLineMouvDemain;
      CustomFontTextView separatorLineMouvDemain = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineMouvDemain == null) {
        break missingId;
      }

      // Only reached when none of the fourteen lookups broke out; the root is passed both as
      // rootView and as ligneDetailsMouv.
      return new LayoutMouvementsCourantsDetailsBinding((RelativeLayout) rootView, btnDemarrer,
          btnDoc, btnPrendre, btnReprise, btnSyntheseVocale, btnVisionGLobaleMoin, btnVisionGLobalePlus,
          clefBon, idLayoutDetailsMouvement, layoutAutreDetailMouv, layoutAutreDetailMouvInfoClient,
          layoutAutreDetailMouvResteInfo, layoutBoutonDemarrer, ligneDetailsMouv,
          separatorLineMouvDemain);
    }
    // Converts the id held at the break into its resource name, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
