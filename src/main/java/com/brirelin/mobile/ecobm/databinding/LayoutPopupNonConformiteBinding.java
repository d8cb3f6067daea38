/*
 * Binds the R.layout.layout_popup_non_conformite tree, whose only required child is a
 * CustomFontEditText, to a final field. As in the sibling bindings, both inflate overloads end in
 * bind, which looks up the child and throws a NullPointerException naming the id if it is absent.
 * The root must be a LinearLayout.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;

public final class LayoutPopupNonConformiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontEditText txtNonconformite;

  private LayoutPopupNonConformiteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontEditText txtNonconformite) {
    this.rootView = rootView;
    this.txtNonconformite = txtNonconformite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupNonConformiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches by hand when asked, so bind always receives the layout root
   * rather than the parent.
   */
  @NonNull
  public static LayoutPopupNonConformiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_popup_non_conformite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child, the labeled block's only exit by break is a missing txt_nonconformite.
   */
  @NonNull
  public static LayoutPopupNonConformiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is txt_nonconformite while the field is txtNonconformite, so a search for
      // one name will not find the other.
      id = R.id.txt_nonconformite;
      CustomFontEditText txtNonconformite = ViewBindings.findChildViewById(rootView, id);
      if (txtNonconformite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutPopupNonConformiteBinding((LinearLayout) rootView, txtNonconformite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
