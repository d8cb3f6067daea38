/*
 * Binds a layout whose root is itself a Spinner and which has no child fields, so bind only checks
 * for null and casts. inflate loads the layout and returns a binding over that root, which callers
 * reach through getRoot.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirelin.mobile.ecobm.R;

public final class InflateSpinnerBinding implements ViewBinding {
  @NonNull
  private final Spinner rootView;

  private InflateSpinnerBinding(@NonNull Spinner rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Spinner getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSpinnerBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, the argument is checked at run time, and a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Spinner throws ClassCastException here.
    return new InflateSpinnerBinding((Spinner) rootView);
  }
}
