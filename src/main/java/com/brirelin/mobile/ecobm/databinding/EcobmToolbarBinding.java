/*
 * Wraps an inflated toolbar layout and exposes its nine child views as final fields, so callers
 * can reach them without repeated lookups. Either inflate overload loads the layout and hands the
 * resulting view to bind. bind finds each child by id, stops at the first one it cannot find and
 * reports it by resource name. When every child is found, bind builds the instance through the
 * private constructor, and each field then refers to that same view for the life of the binding.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class EcobmToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to Toolbar, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomFontButton imgbtnHour;

  @NonNull
  public final CustomFontButton imgbtnQuit;

  @NonNull
  public final CustomFontButton imgbtnRefresh;

  @NonNull
  public final CustomFontButton imgbtnRetour;

  @NonNull
  public final CustomFontButton imgbtnSaisieCarburant;

  @NonNull
  public final CustomFontButton imgbtnZoommoin;

  @NonNull
  public final CustomFontButton imgbtnZoomplus;

  @NonNull
  public final ImageView imgvEcobmlogo;

  @NonNull
  public final CustomFontTextView txtvTitreActivity;

  private EcobmToolbarBinding(@NonNull Toolbar rootView, @NonNull CustomFontButton imgbtnHour,
      @NonNull CustomFontButton imgbtnQuit, @NonNull CustomFontButton imgbtnRefresh,
      @NonNull CustomFontButton imgbtnRetour, @NonNull CustomFontButton imgbtnSaisieCarburant,
      @NonNull CustomFontButton imgbtnZoommoin, @NonNull CustomFontButton imgbtnZoomplus,
      @NonNull ImageView imgvEcobmlogo, @NonNull CustomFontTextView txtvTitreActivity) {
    this.rootView = rootView;
    this.imgbtnHour = imgbtnHour;
    this.imgbtnQuit = imgbtnQuit;
    this.imgbtnRefresh = imgbtnRefresh;
    this.imgbtnRetour = imgbtnRetour;
    this.imgbtnSaisieCarburant = imgbtnSaisieCarburant;
    this.imgbtnZoommoin = imgbtnZoommoin;
    this.imgbtnZoomplus = imgbtnZoomplus;
    this.imgvEcobmlogo = imgvEcobmlogo;
    this.txtvTitreActivity = txtvTitreActivity;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static EcobmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcobmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning the inflated root, which bind needs; with true it would return parent instead.
    // Attachment is then done by hand, and true together with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ecobm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcobmToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id it is about to search for into id before looking, so a break leaves
    // id holding the first missing child; later children are never searched.
    missingId: {
      id = R.id.imgbtn_hour;
      CustomFontButton imgbtnHour = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnHour == null) {
        break missingId;
      }

      id = R.id.imgbtn_quit;
      CustomFontButton imgbtnQuit = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnQuit == null) {
        break missingId;
      }

      id = R.id.imgbtn_refresh;
      CustomFontButton imgbtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefresh == null) {
        break missingId;
      }

      id = R.id.imgbtn_retour;
      CustomFontButton imgbtnRetour = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRetour == null) {
        break missingId;
      }

      id = R.id.imgbtn_saisieCarburant;
      CustomFontButton imgbtnSaisieCarburant = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnSaisieCarburant == null) {
        break missingId;
      }

      id = R.id.imgbtn_zoommoin;
      CustomFontButton imgbtnZoommoin = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnZoommoin == null) {
        break missingId;
      }

      id = R.id.imgbtn_zoomplus;
      CustomFontButton imgbtnZoomplus = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnZoomplus == null) {
        break missingId;
      }

      id = R.id.imgv_ecobmlogo;
      ImageView imgvEcobmlogo = ViewBindings.findChildViewById(rootView, id);
      if (imgvEcobmlogo == null) {
        break missingId;
      }

      id = R.id.txtv_titre_activity;
      CustomFontTextView txtvTitreActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitreActivity == null) {
        break missingId;
      }

      return new EcobmToolbarBinding((Toolbar) rootView, imgbtnHour, imgbtnQuit, imgbtnRefresh,
          imgbtnRetour, imgbtnSaisieCarburant, imgbtnZoommoin, imgbtnZoomplus, imgvEcobmlogo,
          txtvTitreActivity);
    }
    // getResourceName turns the numeric id into its package-qualified name, so a missing
    // imgbtn_quit shows up by name in the exception message rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
