/*
 * Binds the camera_ui_container layout, whose ConstraintLayout root is exposed both as getRoot and
 * as the cameraUiContainer field, and finds its capture ImageButton. Both inflate methods end in
 * bind. bind looks up only the button, by the camera_capture_button id, and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class CameraUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  /**
   * Same object as rootView; the root view itself carries this id.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  /**
   * Private, so instances come only from bind.
   */
  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ConstraintLayout cameraUiContainer) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraUiContainer = cameraUiContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout's ConstraintLayout root for bind to cast.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The layout uses the snake_case id camera_capture_button, while the field is camelCase, so
      // a search for the field name will not find the id.
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below rootView and
      // would not return the root.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      return new CameraUiContainerBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraUiContainer);
    }
    // Only the capture button can be missing here, so the message always names
    // camera_capture_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
