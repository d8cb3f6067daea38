/*
 * Binds the activity_camera_picker layout, whose only exposed view is its FrameLayout root. The
 * inflate overloads both finish in bind, which checks for null and then casts. A root that is not
 * a FrameLayout therefore fails with a ClassCastException rather than a missing-view error.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirelin.mobile.ecobm.R;

public final class ActivityCameraPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, not a child, because bind assigns the same cast view to this field
   * and to rootView.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityCameraPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done separately; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivityCameraPickerBinding((FrameLayout) rootView, flContainer);
  }
}
