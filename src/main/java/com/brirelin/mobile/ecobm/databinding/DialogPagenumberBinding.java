/*
 * Binds the dialog_pagenumber layout, a LinearLayout root holding an EditText and a TextView. Both
 * inflate methods end in bind, which finds pagenum_edit and then username_view. The first one
 * missing becomes a NullPointerException naming its id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

/**
 * Field names are camelCase forms of the layout's snake_case ids, pagenum_edit and username_view.
 */
public final class DialogPagenumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pagenumEdit;

  @NonNull
  public final TextView usernameView;

  /**
   * Private, so only bind, once both views are found, builds an instance.
   */
  private DialogPagenumberBinding(@NonNull LinearLayout rootView, @NonNull EditText pagenumEdit,
      @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.pagenumEdit = pagenumEdit;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagenumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_pagenumber, parent, false);
    // parent must be non-null for this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagenumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is set before each lookup; if both views are missing, the error names pagenum_edit
    // because it is checked first.
    missingId: {
      id = R.id.pagenum_edit;
      EditText pagenumEdit = ViewBindings.findChildViewById(rootView, id);
      if (pagenumEdit == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, after both lookups have succeeded.
      return new DialogPagenumberBinding((LinearLayout) rootView, pagenumEdit, usernameView);
    }
    // Reached only after a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
