/*
 * Binds a ConstraintLayout-rooted item layout made of two image views and a text view. inflate
 * loads the layout and hands the root to bind, which resolves img_add, img_add_text and img_item
 * in that order. bind throws a NullPointerException naming the first one missing; otherwise it
 * returns the binding.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final TextView imgAddText;

  @NonNull
  public final ImageView imgItem;

  private ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAdd,
      @NonNull TextView imgAddText, @NonNull ImageView imgItem) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.imgAddText = imgAddText;
    this.imgItem = imgItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without being attached to, so the inflated root comes back for
    // bind. With true, the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the message after a break names the missing child. If
    // img_add_text is absent, img_item is never searched.
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_add_text;
      TextView imgAddText = ViewBindings.findChildViewById(rootView, id);
      if (imgAddText == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; otherwise ClassCastException is thrown instead
      // of the missing-id error.
      return new ItemImageBinding((ConstraintLayout) rootView, imgAdd, imgAddText, imgItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
