/*
 * Binds R.layout.layout_splash, whose root is a LinearLayout, to a binding that exposes one
 * progress bar plus the root itself. Both inflate overloads route through bind, which requires the
 * progress bar and otherwise throws a NullPointerException naming its id.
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

public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id activity_splash_progress_bar; the field name is that id in camel case.
   */
  @NonNull
  public final ProgressBar activitySplashProgressBar;

  /**
   * Same object as rootView: bind assigns the cast root here, so splash and getRoot() return one
   * view.
   */
  @NonNull
  public final LinearLayout splash;

  private LayoutSplashBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activitySplashProgressBar, @NonNull LinearLayout splash) {
    this.rootView = rootView;
    this.activitySplashProgressBar = activitySplashProgressBar;
    this.splash = splash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters can be built, while attaching stays under the
    // caller's control. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_splash_progress_bar;
      ProgressBar activitySplashProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activitySplashProgressBar == null) {
        break missingId;
      }

      // No lookup is needed here because the field takes the root itself, so it cannot be missing
      // once the progress bar is found.
      LinearLayout splash = (LinearLayout) rootView;

      return new LayoutSplashBinding((LinearLayout) rootView, activitySplashProgressBar, splash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
