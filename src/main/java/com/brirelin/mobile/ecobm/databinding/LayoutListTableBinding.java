/*
 * Binds the layout_list_table layout, whose RelativeLayout root must contain a ListView with id
 * listTables. inflate inflates the layout detached and optionally attaches it, and bind then
 * performs the single lookup and either returns the binding or throws naming the missing id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;

public final class LayoutListTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listTables;

  private LayoutListTableBinding(@NonNull RelativeLayout rootView, @NonNull ListView listTables) {
    this.rootView = rootView;
    this.listTables = listTables;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the root as the return value. Attaching with a null parent would
    // throw in addView.
    View root = inflater.inflate(R.layout.layout_list_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListTableBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.listTables;
      // If a view with this id exists but is not a ListView, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      ListView listTables = ViewBindings.findChildViewById(rootView, id);
      if (listTables == null) {
        break missingId;
      }

      return new LayoutListTableBinding((RelativeLayout) rootView, listTables);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
