/*
 * Binds R.layout.layout_table_list_item, a LinearLayout row holding one CustomFontTextView, so a
 * caller gets the text view without searching for it. Inflation goes through bind, which fails
 * with a NullPointerException naming list_content when that view is absent.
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
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutTableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the resource id list_content; the field name is that id in camel case.
   */
  @NonNull
  public final CustomFontTextView listContent;

  private LayoutTableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView listContent) {
    this.rootView = rootView;
    this.listContent = listContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching is done below, so the value handed
    // to bind is the row rather than the parent.
    View root = inflater.inflate(R.layout.layout_table_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.list_content;
      CustomFontTextView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout and throws ClassCastException otherwise.
      return new LayoutTableListItemBinding((LinearLayout) rootView, listContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
