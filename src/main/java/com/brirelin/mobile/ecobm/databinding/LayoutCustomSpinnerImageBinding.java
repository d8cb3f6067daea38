/*
 * Inflates R.layout.layout_custom_spinner_image and binds its LinearLayout root plus one
 * AppCompatImageView and one CustomFontTextView. bind fetches both children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutCustomSpinnerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CustomFontTextView textView;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private LayoutCustomSpinnerImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull CustomFontTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent and no parent-generated layout params.
   */
  @NonNull
  public static LayoutCustomSpinnerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutCustomSpinnerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the result is this layout's root; adding it to parent, when
    // asked, happens next.
    View root = inflater.inflate(R.layout.layout_custom_spinner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSpinnerImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If imageView is absent, the block exits before textView is searched, so only imageView is
    // reported.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomFontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException.
      return new LayoutCustomSpinnerImageBinding((LinearLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
