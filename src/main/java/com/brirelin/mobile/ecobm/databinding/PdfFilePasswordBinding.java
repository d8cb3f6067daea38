/*
 * Binds R.layout.pdf_file_password, a LinearLayout holding two buttons and an EditText, to typed
 * fields. inflate feeds its result into bind, which looks up btExit, btOK and etPassword in that
 * order. It throws a NullPointerException naming the first one missing.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class PdfFilePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are plain platform widgets, not the CustomFont types used in the other bindings.
   */
  @NonNull
  public final Button btExit;

  @NonNull
  public final Button btOK;

  @NonNull
  public final EditText etPassword;

  private PdfFilePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btExit,
      @NonNull Button btOK, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btExit = btExit;
    this.btOK = btOK;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfFilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the root gets no container-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfFilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off so the inflated root is the return value. Otherwise the parent would
    // come back, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.pdf_file_password, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfFilePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btExit;
      Button btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.btOK;
      Button btOK = ViewBindings.findChildViewById(rootView, id);
      if (btOK == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // All three lookups succeeded at this point. The root must still be a LinearLayout for the
      // cast to pass.
      return new PdfFilePasswordBinding((LinearLayout) rootView, btExit, btOK, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
