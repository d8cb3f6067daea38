/*
 * Wraps the views of the R.layout.layout_pesee tree in final, typed fields, so callers can reach
 * one grid, three buttons and twelve text views without looking them up themselves. Both inflate
 * overloads end in bind, and callers that already hold an inflated root can call bind directly.
 * bind resolves every child by id in a fixed order and only then runs the private constructor. An
 * instance keeps nothing but these references, and its root must be a LinearLayout.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * which layout it wraps.
 */
public final class LayoutPeseeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is set once in the constructor, is never reassigned, and is
   * non-null because bind checks it first.
   */
  @NonNull
  public final GridLayout Pesee1;

  @NonNull
  public final CustomFontButton btnEffacer;

  @NonNull
  public final CustomFontButton btnPesee;

  @NonNull
  public final CustomFontButton btnValiderPesee;

  @NonNull
  public final CustomFontTextView lblDSDPesee;

  @NonNull
  public final CustomFontTextView lblDSDPesee2;

  @NonNull
  public final CustomFontTextView lblNetPesee;

  @NonNull
  public final CustomFontTextView lblPoidsPesee;

  @NonNull
  public final CustomFontTextView lblPoidsPesee2;

  @NonNull
  public final CustomFontTextView lblTarePesee;

  @NonNull
  public final CustomFontTextView txtDSDPesee;

  @NonNull
  public final CustomFontTextView txtDSDPesee2;

  @NonNull
  public final CustomFontTextView txtNetPesee;

  @NonNull
  public final CustomFontTextView txtPoidsPesee;

  @NonNull
  public final CustomFontTextView txtPoidsPesee2;

  @NonNull
  public final CustomFontTextView txtTarePesee;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * each argument exists.
   */
  private LayoutPeseeBinding(@NonNull LinearLayout rootView, @NonNull GridLayout Pesee1,
      @NonNull CustomFontButton btnEffacer, @NonNull CustomFontButton btnPesee,
      @NonNull CustomFontButton btnValiderPesee, @NonNull CustomFontTextView lblDSDPesee,
      @NonNull CustomFontTextView lblDSDPesee2, @NonNull CustomFontTextView lblNetPesee,
      @NonNull CustomFontTextView lblPoidsPesee, @NonNull CustomFontTextView lblPoidsPesee2,
      @NonNull CustomFontTextView lblTarePesee, @NonNull CustomFontTextView txtDSDPesee,
      @NonNull CustomFontTextView txtDSDPesee2, @NonNull CustomFontTextView txtNetPesee,
      @NonNull CustomFontTextView txtPoidsPesee, @NonNull CustomFontTextView txtPoidsPesee2,
      @NonNull CustomFontTextView txtTarePesee) {
    this.rootView = rootView;
    this.Pesee1 = Pesee1;
    this.btnEffacer = btnEffacer;
    this.btnPesee = btnPesee;
    this.btnValiderPesee = btnValiderPesee;
    this.lblDSDPesee = lblDSDPesee;
    this.lblDSDPesee2 = lblDSDPesee2;
    this.lblNetPesee = lblNetPesee;
    this.lblPoidsPesee = lblPoidsPesee;
    this.lblPoidsPesee2 = lblPoidsPesee2;
    this.lblTarePesee = lblTarePesee;
    this.txtDSDPesee = txtDSDPesee;
    this.txtDSDPesee2 = txtDSDPesee2;
    this.txtNetPesee = txtNetPesee;
    this.txtPoidsPesee = txtPoidsPesee;
    this.txtPoidsPesee2 = txtPoidsPesee2;
    this.txtTarePesee = txtTarePesee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutPeseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root.
    View root = inflater.inflate(R.layout.layout_pesee, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout root that bind must search;
    // inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children of rootView in field order and stops at the first one that is absent;
   * the lookup searches below the root, so the root itself never matches.
   */
  @NonNull
  public static LayoutPeseeBinding bind(@NonNull View rootView) {
    // Always holds the id being tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // On a normal exit this labeled block returns the binding, and any break falls through to the
    // single error path below.
    missingId: {
      id = R.id.Pesee1;
      GridLayout Pesee1 = ViewBindings.findChildViewById(rootView, id);
      if (Pesee1 == null) {
        break missingId;
      }

      id = R.id.btnEffacer;
      CustomFontButton btnEffacer = ViewBindings.findChildViewById(rootView, id);
      if (btnEffacer == null) {
        break missingId;
      }

      id = R.id.btnPesee;
      CustomFontButton btnPesee = ViewBindings.findChildViewById(rootView, id);
      if (btnPesee == null) {
        break missingId;
      }

      id = R.id.btnValiderPesee;
      CustomFontButton btnValiderPesee = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderPesee == null) {
        break missingId;
      }

      id = R.id.lblDSDPesee;
      CustomFontTextView lblDSDPesee = ViewBindings.findChildViewById(rootView, id);
      if (lblDSDPesee == null) {
        break missingId;
      }

      id = R.id.lblDSDPesee2;
      CustomFontTextView lblDSDPesee2 = ViewBindings.findChildViewById(rootView, id);
      if (lblDSDPesee2 == null) {
        break missingId;
      }

      id = R.id.lblNetPesee;
      CustomFontTextView lblNetPesee = ViewBindings.findChildViewById(rootView, id);
      if (lblNetPesee == null) {
        break missingId;
      }

      id = R.id.lblPoidsPesee;
      CustomFontTextView lblPoidsPesee = ViewBindings.findChildViewById(rootView, id);
      if (lblPoidsPesee == null) {
        break missingId;
      }

      id = R.id.lblPoidsPesee2;
      CustomFontTextView lblPoidsPesee2 = ViewBindings.findChildViewById(rootView, id);
      if (lblPoidsPesee2 == null) {
        break missingId;
      }

      id = R.id.lblTarePesee;
      CustomFontTextView lblTarePesee = ViewBindings.findChildViewById(rootView, id);
      if (lblTarePesee == null) {
        break missingId;
      }

      id = R.id.txtDSDPesee;
      CustomFontTextView txtDSDPesee = ViewBindings.findChildViewById(rootView, id);
      if (txtDSDPesee == null) {
        break missingId;
      }

      id = R.id.txtDSDPesee2;
      CustomFontTextView txtDSDPesee2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDSDPesee2 == null) {
        break missingId;
      }

      id = R.id.txtNetPesee;
      CustomFontTextView txtNetPesee = ViewBindings.findChildViewById(rootView, id);
      if (txtNetPesee == null) {
        break missingId;
      }

      id = R.id.txtPoidsPesee;
      CustomFontTextView txtPoidsPesee = ViewBindings.findChildViewById(rootView, id);
      if (txtPoidsPesee == null) {
        break missingId;
      }

      id = R.id.txtPoidsPesee2;
      CustomFontTextView txtPoidsPesee2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPoidsPesee2 == null) {
        break missingId;
      }

      id = R.id.txtTarePesee;
      CustomFontTextView txtTarePesee = ViewBindings.findChildViewById(rootView, id);
      if (txtTarePesee == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new LayoutPeseeBinding((LinearLayout) rootView, Pesee1, btnEffacer, btnPesee,
          btnValiderPesee, lblDSDPesee, lblDSDPesee2, lblNetPesee, lblPoidsPesee, lblPoidsPesee2,
          lblTarePesee, txtDSDPesee, txtDSDPesee2, txtNetPesee, txtPoidsPesee, txtPoidsPesee2,
          txtTarePesee);
    }
    // Turns the numeric id into its package-qualified name: if btnPesee were absent, two lookups
    // would pass, id would be R.id.btnPesee, and the message would name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
