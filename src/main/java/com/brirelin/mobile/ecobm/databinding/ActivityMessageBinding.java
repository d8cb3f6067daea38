/*
 * Binds the activity_message layout to typed, non-null fields for two buttons, two LinearLayouts,
 * a ScrollView and an edit text, all under a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind finds six children by id and throws naming the first one absent;
 * otherwise it builds the instance. parentLayoutZoom is the root itself and is not looked up.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnSendFileMessage;

  @NonNull
  public final CustomFontButton btnSendMessage;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout lnMessage;

  @NonNull
  public final RelativeLayout parentLayoutZoom;

  /**
   * Here scrollableContents is a ScrollView, while the same id is a LinearLayout in the list and
   * fill-rate layouts, so the field type follows this layout alone.
   */
  @NonNull
  public final ScrollView scrollableContents;

  @NonNull
  public final CustomFontEditText txtMessage;

  private ActivityMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnSendFileMessage, @NonNull CustomFontButton btnSendMessage,
      @NonNull LinearLayout footer, @NonNull LinearLayout lnMessage,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull ScrollView scrollableContents,
      @NonNull CustomFontEditText txtMessage) {
    this.rootView = rootView;
    this.btnSendFileMessage = btnSendFileMessage;
    this.btnSendMessage = btnSendMessage;
    this.footer = footer;
    this.lnMessage = lnMessage;
    this.parentLayoutZoom = parentLayoutZoom;
    this.scrollableContents = scrollableContents;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added below only when attachToParent is
    // true, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so after a break it names the first missing view. For
    // example, it holds R.id.footer when both buttons are found but footer is not.
    missingId: {
      id = R.id.btnSendFileMessage;
      CustomFontButton btnSendFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFileMessage == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      CustomFontButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.lnMessage;
      LinearLayout lnMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnMessage == null) {
        break missingId;
      }

      // Taken by casting the root, not searched, so id keeps R.id.lnMessage. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CustomFontEditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ActivityMessageBinding((RelativeLayout) rootView, btnSendFileMessage,
          btnSendMessage, footer, lnMessage, parentLayoutZoom, scrollableContents, txtMessage);
    }
    // Converts the integer id into its package:id/name string so the exception text says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
