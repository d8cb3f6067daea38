/*
 * Wraps the actionbar_progress layout, whose root is a FrameLayout, in a binding that exposes only
 * that root. Both inflate overloads end in bind, which rejects null and then casts, so a root that
 * is not a FrameLayout fails there with a ClassCastException.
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

public final class ActionbarProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActionbarProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while attaching stays separate; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionbarProgressBinding((FrameLayout) rootView);
  }
}
