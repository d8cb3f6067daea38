/*
 * Inflates R.layout.layout_details_table and binds its LinearLayout root with a WebView, a
 * LinearLayout and a CustomFontTextView found by id. Creating an instance through inflate or bind
 * requires all three views. Otherwise bind throws a NullPointerException naming the first one
 * missing.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutDetailsTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.WebViewContentTable as the first lookup in bind, so it is reported first when
   * several ids are missing.
   */
  @NonNull
  public final WebView WebViewContentTable;

  @NonNull
  public final LinearLayout libelleNomTable;

  @NonNull
  public final CustomFontTextView txtNomTable;

  /**
   * Only bind calls this, once all three lookups have succeeded.
   */
  private LayoutDetailsTableBinding(@NonNull LinearLayout rootView,
      @NonNull WebView WebViewContentTable, @NonNull LinearLayout libelleNomTable,
      @NonNull CustomFontTextView txtNomTable) {
    this.rootView = rootView;
    this.WebViewContentTable = WebViewContentTable;
    this.libelleNomTable = libelleNomTable;
    this.txtNomTable = txtNomTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached root with no parent layout params.
   */
  @NonNull
  public static LayoutDetailsTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutDetailsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; the optional addView follows.
    View root = inflater.inflate(R.layout.layout_details_table, parent, false);
    // This needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsTableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // For example, if only txtNomTable is missing, the first two lookups pass and the block exits
    // with id equal to R.id.txtNomTable.
    missingId: {
      id = R.id.WebViewContentTable;
      WebView WebViewContentTable = ViewBindings.findChildViewById(rootView, id);
      if (WebViewContentTable == null) {
        break missingId;
      }

      id = R.id.libelleNomTable;
      LinearLayout libelleNomTable = ViewBindings.findChildViewById(rootView, id);
      if (libelleNomTable == null) {
        break missingId;
      }

      id = R.id.txtNomTable;
      CustomFontTextView txtNomTable = ViewBindings.findChildViewById(rootView, id);
      if (txtNomTable == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all lookups pass.
      return new LayoutDetailsTableBinding((LinearLayout) rootView, WebViewContentTable,
          libelleNomTable, txtNomTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
