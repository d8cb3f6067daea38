/*
 * Ties the views of the activity_list_mouvements_courants_autre layout to typed, non-null fields,
 * so callers need no findViewById calls or casts. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child by id and throws at the first one it
 * cannot find. Otherwise it hands every view to the private constructor. The root is a
 * RelativeLayout and is also exposed as parentLayoutZoom, so those two refer to the same view.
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

public final class ActivityListMouvementsCourantsAutreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a root of another
   * type fails with ClassCastException instead of a missing-view error.
   */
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
   * This is the same object as rootView: bind assigns the cast root here instead of searching for
   * a child with this id.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  /**
   * Looked up under the id txt_message, not txtMessage, so the layout id and the lookup in bind
   * must change together.
   */
  @NonNull
  public final CustomFontTextView txtMessage;

  private ActivityListMouvementsCourantsAutreBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityListMouvementsCourantsAutreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListMouvementsCourantsAutreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent without attaching the view.
    // Attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_list_mouvements_courants_autre, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Routing through bind means a freshly inflated tree and an existing view are checked the same
    // way.
    return bind(root);
  }

  @NonNull
  public static ActivityListMouvementsCourantsAutreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, if btnAutre and btnZone are both absent, btnAutre is reported.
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

      // Nothing is searched here, so id still holds R.id.lnBtnPlannif. A root that is not a
      // RelativeLayout throws ClassCastException at this cast.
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

      return new ActivityListMouvementsCourantsAutreBinding((RelativeLayout) rootView, btnAffecter,
          btnAutre, btnCreationPrestation, btnDemandeMaintenance, btnMasquerMouvsRealise,
          btnVoirMouvsRealise, btnZone, listMain, lnBtnPlannif, parentLayoutZoom, scrollableContents,
          txtMessage);
    }
    // Reached only through a break. getResourceName turns the integer id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null field, so every public field is
    // non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
