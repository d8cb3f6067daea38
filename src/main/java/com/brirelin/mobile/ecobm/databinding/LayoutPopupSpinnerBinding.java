/*
 * Binds the R.layout.layout_popup_spinner tree to a single Spinner field beneath a LinearLayout
 * root. Callers inflate through either overload, or pass an existing root to bind. bind looks up
 * the Spinner by id and throws a NullPointerException naming that id when it is absent, so a
 * returned binding always holds a usable Spinner.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class LayoutPopupSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerPopup;

  private LayoutPopupSpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerPopup) {
    this.rootView = rootView;
    this.spinnerPopup = spinnerPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation; attaching it is a separate, explicit
   * step so that the returned root stays the layout root.
   */
  @NonNull
  public static LayoutPopupSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup covers views below rootView, so a Spinner used as the root itself would not satisfy
   * it.
   */
  @NonNull
  public static LayoutPopupSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spinnerPopup;
      Spinner spinnerPopup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPopup == null) {
        break missingId;
      }

      // Only reached once the Spinner was found; the root is cast, which requires a LinearLayout
      // root element.
      return new LayoutPopupSpinnerBinding((LinearLayout) rootView, spinnerPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
