/*
 * Gives typed access to the views of the layout_pas_mouvement layout, a LinearLayout root with a
 * progress bar, four custom-font buttons, a loading panel and two custom-font text views. Both
 * inflate overloads end in bind. bind looks up all eight views by id and builds the binding only
 * when every one of them is found. Here no field refers to the root itself: each field is a view
 * found by lookup, and getRoot alone exposes the root.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutPasMouvementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activitySplashProgressBar;

  @NonNull
  public final CustomFontButton btnCreationPrestation;

  @NonNull
  public final CustomFontButton btnDemandeMaintenance;

  @NonNull
  public final CustomFontButton btnMaj;

  @NonNull
  public final CustomFontButton btnVoirMouvsRealise;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final CustomFontTextView txtAvancement;

  @NonNull
  public final CustomFontTextView txtPasMouv;

  private LayoutPasMouvementBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activitySplashProgressBar,
      @NonNull CustomFontButton btnCreationPrestation,
      @NonNull CustomFontButton btnDemandeMaintenance, @NonNull CustomFontButton btnMaj,
      @NonNull CustomFontButton btnVoirMouvsRealise, @NonNull LinearLayout loadingPanel,
      @NonNull CustomFontTextView txtAvancement, @NonNull CustomFontTextView txtPasMouv) {
    this.rootView = rootView;
    this.activitySplashProgressBar = activitySplashProgressBar;
    this.btnCreationPrestation = btnCreationPrestation;
    this.btnDemandeMaintenance = btnDemandeMaintenance;
    this.btnMaj = btnMaj;
    this.btnVoirMouvsRealise = btnVoirMouvsRealise;
    this.loadingPanel = loadingPanel;
    this.txtAvancement = txtAvancement;
    this.txtPasMouv = txtPasMouv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasMouvementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasMouvementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is this layout's root and not parent;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.layout_pas_mouvement, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasMouvementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Before each lookup, id is set to the view being searched for, so a break leaves it naming
    // the first view that was not found.
    missingId: {
      id = R.id.activity_splash_progress_bar;
      ProgressBar activitySplashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashProgressBar == null) {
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

      id = R.id.btnMaj;
      CustomFontButton btnMaj = ViewBindings.findChildViewById(rootView, id);
      if (btnMaj == null) {
        break missingId;
      }

      id = R.id.btnVoirMouvsRealise;
      CustomFontButton btnVoirMouvsRealise = ViewBindings.findChildViewById(rootView, id);
      if (btnVoirMouvsRealise == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      LinearLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.txtAvancement;
      CustomFontTextView txtAvancement = ViewBindings.findChildViewById(rootView, id);
      if (txtAvancement == null) {
        break missingId;
      }

      id = R.id.txtPasMouv;
      CustomFontTextView txtPasMouv = ViewBindings.findChildViewById(rootView, id);
      if (txtPasMouv == null) {
        break missingId;
      }

      // Reached only after all eight views are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutPasMouvementBinding((LinearLayout) rootView, activitySplashProgressBar,
          btnCreationPrestation, btnDemandeMaintenance, btnMaj, btnVoirMouvsRealise, loadingPanel,
          txtAvancement, txtPasMouv);
    }
    // Maps the failing numeric id to its resource name; a missing btnMaj, for example, is reported
    // by name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
