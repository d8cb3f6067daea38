/*
 * Inflates or wraps the activity_image_manager layout and exposes four required children: a
 * button, a nested ConstraintLayout, an ImageView and a RecyclerView. Both inflate overloads
 * finish in bind. bind looks the children up in a fixed order and either returns a fully populated
 * binding or throws with the first missing id. The root itself must be a ConstraintLayout.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class ActivityImageManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton btnClose;

  @NonNull
  public final ConstraintLayout cstAddNew;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final RecyclerView rvImages;

  private ActivityImageManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton btnClose, @NonNull ConstraintLayout cstAddNew,
      @NonNull ImageView imgAdd, @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cstAddNew = cstAddNew;
    this.imgAdd = imgAdd;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and its layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the inflater returns the layout root that
    // bind casts. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_image_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order btn_close, cst_add_new, img_add, rv_images. If several are absent,
      // only the earliest in this order is named.
      id = R.id.btn_close;
      CustomFontButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cst_add_new;
      ConstraintLayout cstAddNew = ViewBindings.findChildViewById(rootView, id);
      if (cstAddNew == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // The cast is the last check. A rootView of another type throws ClassCastException rather
      // than the missing-view exception.
      return new ActivityImageManagerBinding((ConstraintLayout) rootView, btnClose, cstAddNew,
          imgAdd, rvImages);
    }
    // Example: if only rv_images is absent, the first three lookups pass, id ends at
    // R.id.rv_images, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
