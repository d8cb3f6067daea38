/*
 * Wraps a log layout whose root is a LinearLayout holding one WebView. inflate builds the view
 * tree, optionally attaches it, and hands the root to bind. bind finds the WebView by ID and
 * either builds the binding or throws an exception naming the missing view.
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

public final class LayoutLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView WebViewContentLog;

  private LayoutLogBinding(@NonNull LinearLayout rootView,
      @NonNull WebView WebViewContentLog) {
    this.rootView = rootView;
    this.WebViewContentLog = WebViewContentLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means bind always receives
    // the layout's own root rather than parent. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.layout_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, reported below.
    int id;
    missingId: {
      WebView WebViewContentLog = ViewBindings.findChildViewById(rootView, R.id.WebViewContentLog);
      if (WebViewContentLog == null) {
        id = R.id.WebViewContentLog;
        break missingId;
      }
      // The cast requires the passed view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLogBinding((LinearLayout) rootView, WebViewContentLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
