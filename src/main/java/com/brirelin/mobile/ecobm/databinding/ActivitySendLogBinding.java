/*
 * Binds the activity_send_log layout, whose root is a ConstraintLayout, to a button and a text
 * view held in non-null fields. inflate builds the tree and calls bind. bind looks up both
 * children by id and throws naming the first one it cannot find.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivitySendLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomFontButton btnRetour;

  @NonNull
  public final CustomFontTextView ctvFtpMessage;

  private ActivitySendLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomFontButton btnRetour, @NonNull CustomFontTextView ctvFtpMessage) {
    this.rootView = rootView;
    this.btnRetour = btnRetour;
    this.ctvFtpMessage = ctvFtpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching happens below when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnRetour is looked up first, so if both views are absent the error names btnRetour.
    missingId: {
      id = R.id.btnRetour;
      CustomFontButton btnRetour = ViewBindings.findChildViewById(rootView, id);
      if (btnRetour == null) {
        break missingId;
      }

      id = R.id.ctvFtpMessage;
      CustomFontTextView ctvFtpMessage = ViewBindings.findChildViewById(rootView, id);
      if (ctvFtpMessage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with
      // ClassCastException.
      return new ActivitySendLogBinding((ConstraintLayout) rootView, btnRetour, ctvFtpMessage);
    }
    // Turns the integer id into its package:id/name string so the exception text identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
