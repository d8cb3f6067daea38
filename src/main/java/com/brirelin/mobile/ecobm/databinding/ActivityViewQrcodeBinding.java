/*
 * Binds the activity_view_qrcode layout, whose RelativeLayout root doubles as the parentLayoutZoom
 * field, to typed references. Both inflate methods end in bind. bind finds btnBack, listMain,
 * lnBtnPlannif and scrollableContents by id in that order and casts the root for the remaining
 * field. The first id that cannot be found becomes a NullPointerException naming that resource,
 * and no holder is built.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;

public final class ActivityViewQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnBack;

  @NonNull
  public final RecyclerView listMain;

  @NonNull
  public final LinearLayout lnBtnPlannif;

  /**
   * The same object as rootView, because the root layout is the view with this id.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final LinearLayout scrollableContents;

  /**
   * Private, so instances exist only once bind has found every child.
   */
  private ActivityViewQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnBack, @NonNull RecyclerView listMain,
      @NonNull LinearLayout lnBtnPlannif, @NonNull RelativeLayout parentLayoutZoom,
      @NonNull LinearLayout scrollableContents) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listMain = listMain;
    this.lnBtnPlannif = lnBtnPlannif;
    this.parentLayoutZoom = parentLayoutZoom;
    this.scrollableContents = scrollableContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_view_qrcode, parent, false);
    // When attachToParent is true, parent must be non-null; the view is attached before bind, so a
    // bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is assigned before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.btnBack;
      CustomFontButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checked in field order: if listMain and scrollableContents are both missing, only listMain
      // is reported.
      id = R.id.listMain;
      RecyclerView listMain = ViewBindings.findChildViewById(rootView, id);
      if (listMain == null) {
        break missingId;
      }

      id = R.id.lnBtnPlannif;
      LinearLayout lnBtnPlannif = ViewBindings.findChildViewById(rootView, id);
      if (lnBtnPlannif == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById looks only at
      // descendants of the root.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      LinearLayout scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      return new ActivityViewQrcodeBinding((RelativeLayout) rootView, btnBack, listMain,
          lnBtnPlannif, parentLayoutZoom, scrollableContents);
    }
    // Reached only through a break; the resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
