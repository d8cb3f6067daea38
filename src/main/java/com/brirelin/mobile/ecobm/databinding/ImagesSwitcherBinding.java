/*
 * Binds a LinearLayout-rooted layout holding three buttons, a Gallery and an ImageSwitcher, and
 * exposes each of them as a final field. inflate loads the layout and passes its root to bind,
 * which resolves the five children in declaration order. bind throws a NullPointerException naming
 * the first id it cannot find; otherwise it builds the binding through the private constructor.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class ImagesSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontButton btnAjouterPhotos;

  @NonNull
  public final CustomFontButton btnAnnulerPhotos;

  @NonNull
  public final CustomFontButton btnSupprimerPhotos;

  @NonNull
  public final Gallery galleryPhotosECOBM;

  @NonNull
  public final ImageSwitcher switcherPhotosECOBM;

  /**
   * Reached only from bind once all five lookups succeed, so no field is ever null.
   */
  private ImagesSwitcherBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontButton btnAjouterPhotos, @NonNull CustomFontButton btnAnnulerPhotos,
      @NonNull CustomFontButton btnSupprimerPhotos, @NonNull Gallery galleryPhotosECOBM,
      @NonNull ImageSwitcher switcherPhotosECOBM) {
    this.rootView = rootView;
    this.btnAjouterPhotos = btnAjouterPhotos;
    this.btnAnnulerPhotos = btnAnnulerPhotos;
    this.btnSupprimerPhotos = btnSupprimerPhotos;
    this.galleryPhotosECOBM = galleryPhotosECOBM;
    this.switcherPhotosECOBM = switcherPhotosECOBM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagesSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagesSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies layout params while the
    // inflated root, not parent, is returned for bind. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.images_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagesSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it names the missing view. For example,
    // if the Gallery is absent, id still holds galleryPhotosECOBM and the switcher is never looked
    // up.
    missingId: {
      id = R.id.btnAjouterPhotos;
      CustomFontButton btnAjouterPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnAjouterPhotos == null) {
        break missingId;
      }

      id = R.id.btnAnnulerPhotos;
      CustomFontButton btnAnnulerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnulerPhotos == null) {
        break missingId;
      }

      id = R.id.btnSupprimerPhotos;
      CustomFontButton btnSupprimerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnSupprimerPhotos == null) {
        break missingId;
      }

      id = R.id.galleryPhotosECOBM;
      Gallery galleryPhotosECOBM = ViewBindings.findChildViewById(rootView, id);
      if (galleryPhotosECOBM == null) {
        break missingId;
      }

      id = R.id.switcherPhotosECOBM;
      ImageSwitcher switcherPhotosECOBM = ViewBindings.findChildViewById(rootView, id);
      if (switcherPhotosECOBM == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException,
      // and only after all five children were already found.
      return new ImagesSwitcherBinding((LinearLayout) rootView, btnAjouterPhotos, btnAnnulerPhotos,
          btnSupprimerPhotos, galleryPhotosECOBM, switcherPhotosECOBM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
