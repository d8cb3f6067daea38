/*
 * Binds the activity_saisie_taux_remplissage layout, whose root is a RelativeLayout, to typed,
 * non-null fields for two buttons, a ListView and two LinearLayouts. It also exposes
 * parentLayoutZoom, which is the root itself. inflate builds the tree and calls bind. bind throws
 * naming the first required child it cannot find, and otherwise builds the instance.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class ActivitySaisieTauxRemplissageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnAnnuler;

  @NonNull
  public final CustomFontButton btnValider;

  /**
   * In this layout listMain is a ListView, while the same id is a RecyclerView in the list
   * mouvements layout, so code sharing the id cannot share this field type.
   */
  @NonNull
  public final ListView listMain;

  @NonNull
  public final LinearLayout lnBtnPlannif;

  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  private ActivitySaisieTauxRemplissageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAnnuler, @NonNull CustomFontButton btnValider,
      @NonNull ListView listMain, @NonNull LinearLayout lnBtnPlannif,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull LinearLayout scrollableContents) {
    this.rootView = rootView;
    this.btnAnnuler = btnAnnuler;
    this.btnValider = btnValider;
    this.listMain = listMain;
    this.lnBtnPlannif = lnBtnPlannif;
    this.parentLayoutZoom = parentLayoutZoom;
    this.scrollableContents = scrollableContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaisieTauxRemplissageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaisieTauxRemplissageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_saisie_taux_remplissage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaisieTauxRemplissageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // with btnValider absent the message names btnValider even if later views are absent too.
    missingId: {
      id = R.id.btnAnnuler;
      CustomFontButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.listMain;
      ListView listMain = ViewBindings.findChildViewById(rootView, id);
      if (listMain == null) {
        break missingId;
      }

      id = R.id.lnBtnPlannif;
      LinearLayout lnBtnPlannif = ViewBindings.findChildViewById(rootView, id);
      if (lnBtnPlannif == null) {
        break missingId;
      }

      // This is the root itself, cast rather than searched, so id still holds R.id.lnBtnPlannif. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      LinearLayout scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      return new ActivitySaisieTauxRemplissageBinding((RelativeLayout) rootView, btnAnnuler,
          btnValider, listMain, lnBtnPlannif, parentLayoutZoom, scrollableContents);
    }
    // Reached only through a break. The integer id is turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
