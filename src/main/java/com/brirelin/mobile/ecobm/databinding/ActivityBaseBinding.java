/*
 * Binds the activity_base layout, a DrawerLayout holding a frame container plus navigation and
 * toolbar views that get their own binding types. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. The finished object keeps the found views and
 * nested bindings in final fields.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final DrawerLayout activityMainDrawerLayout;

  @NonNull
  public final FrameLayout activityMainFrameLayout;

  @NonNull
  public final EcobmNavigationBinding activityMainNavView;

  @NonNull
  public final EcobmToolbarBinding activityMainToolbar;

  private ActivityBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout activityMainDrawerLayout,
      @NonNull FrameLayout activityMainFrameLayout,
      @NonNull EcobmNavigationBinding activityMainNavView,
      @NonNull EcobmToolbarBinding activityMainToolbar) {
    this.rootView = rootView;
    this.activityMainDrawerLayout = activityMainDrawerLayout;
    this.activityMainFrameLayout = activityMainFrameLayout;
    this.activityMainNavView = activityMainNavView;
    this.activityMainToolbar = activityMainToolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params, while the caller decides
    // on attaching through addView; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The id of each view is recorded before lookup so a missing one can be reported.
    int id;
    // Each break in this labeled block jumps past the return to the error code below, and id still
    // holds the id of the view that was not found.
    missingId: {
      DrawerLayout activityMainDrawerLayout = (DrawerLayout) rootView;

      id = R.id.activity_main_frame_layout;
      FrameLayout activityMainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityMainFrameLayout == null) {
        break missingId;
      }

      id = R.id.activity_main_nav_view;
      View activityMainNavView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNavView == null) {
        break missingId;
      }
      // The nav view is found only as a plain View, and its own binding is built here, before the
      // toolbar lookup. A missing toolbar is therefore reported only after this nested bind has
      // run.
      EcobmNavigationBinding binding_activityMainNavView = EcobmNavigationBinding.bind(activityMainNavView);

      id = R.id.activity_main_toolbar;
      View activityMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainToolbar == null) {
        break missingId;
      }
      EcobmToolbarBinding binding_activityMainToolbar = EcobmToolbarBinding.bind(activityMainToolbar);

      return new ActivityBaseBinding((DrawerLayout) rootView, activityMainDrawerLayout,
          activityMainFrameLayout, binding_activityMainNavView, binding_activityMainToolbar);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a
    // missing toolbar gives a message ending in id/activity_main_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
