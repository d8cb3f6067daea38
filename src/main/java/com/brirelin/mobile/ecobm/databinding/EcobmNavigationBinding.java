/*
 * Wraps the ecobm_navigation layout, whose root is a NavigationView exposed both through getRoot
 * and as activityMainNavView. bind does no child lookups: it rejects a null view, then casts the
 * root.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.brirelin.mobile.ecobm.R;

public final class EcobmNavigationBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final NavigationView activityMainNavView;

  private EcobmNavigationBinding(@NonNull NavigationView rootView,
      @NonNull NavigationView activityMainNavView) {
    this.rootView = rootView;
    this.activityMainNavView = activityMainNavView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcobmNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcobmNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so bind gets the NavigationView root.
    View root = inflater.inflate(R.layout.ecobm_navigation, parent, false);
    // parent must be non-null for this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcobmNavigationBinding bind(@NonNull View rootView) {
    // Explicit null check, since with no child lookup nothing else would fail early on a null
    // view; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NavigationView fails this cast with ClassCastException.
    NavigationView activityMainNavView = (NavigationView) rootView;

    return new EcobmNavigationBinding((NavigationView) rootView, activityMainNavView);
  }
}
