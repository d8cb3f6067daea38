/*
 * Binds the activity_pesee_tournee layout, whose root is a LinearLayout, to fifteen typed,
 * non-null fields. These are an AutoCompleteTextView, three buttons, a RecyclerView, a ScrollView,
 * a TableLayout, five labels and three edit texts. inflate builds the tree and hands the root to
 * bind. bind finds each field by id and throws on the first one absent, or else passes all of them
 * to the private constructor. Unlike the RelativeLayout-rooted bindings, no field here is the root
 * itself, so every field comes from a lookup.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class ActivityPeseeTourneeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. The constructor call in bind casts to that type, so a
   * root of another type fails with ClassCastException, but only after all fifteen lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteExutoire;

  @NonNull
  public final CustomFontButton btnAnnuler;

  @NonNull
  public final CustomFontButton btnCamera;

  @NonNull
  public final CustomFontButton btnValider;

  /**
   * Binding only provides the reference. Nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final ScrollView svListPesee;

  @NonNull
  public final TableLayout tblPesee;

  @NonNull
  public final CustomFontTextView tvExutoire;

  @NonNull
  public final CustomFontTextView tvKm;

  @NonNull
  public final CustomFontTextView tvNumTicket;

  @NonNull
  public final CustomFontTextView tvPoidsNet;

  @NonNull
  public final CustomFontTextView tvUnite;

  @NonNull
  public final CustomFontEditText txtKm;

  @NonNull
  public final CustomFontEditText txtNumTicket;

  @NonNull
  public final CustomFontEditText txtPoidsNet;

  private ActivityPeseeTourneeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteExutoire, @NonNull CustomFontButton btnAnnuler,
      @NonNull CustomFontButton btnCamera, @NonNull CustomFontButton btnValider,
      @NonNull RecyclerView photoRecyclerView, @NonNull ScrollView svListPesee,
      @NonNull TableLayout tblPesee, @NonNull CustomFontTextView tvExutoire,
      @NonNull CustomFontTextView tvKm, @NonNull CustomFontTextView tvNumTicket,
      @NonNull CustomFontTextView tvPoidsNet, @NonNull CustomFontTextView tvUnite,
      @NonNull CustomFontEditText txtKm, @NonNull CustomFontEditText txtNumTicket,
      @NonNull CustomFontEditText txtPoidsNet) {
    this.rootView = rootView;
    this.autoCompleteExutoire = autoCompleteExutoire;
    this.btnAnnuler = btnAnnuler;
    this.btnCamera = btnCamera;
    this.btnValider = btnValider;
    this.photoRecyclerView = photoRecyclerView;
    this.svListPesee = svListPesee;
    this.tblPesee = tblPesee;
    this.tvExutoire = tvExutoire;
    this.tvKm = tvKm;
    this.tvNumTicket = tvNumTicket;
    this.tvPoidsNet = tvPoidsNet;
    this.tvUnite = tvUnite;
    this.txtKm = txtKm;
    this.txtNumTicket = txtNumTicket;
    this.txtPoidsNet = txtPoidsNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeseeTourneeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeseeTourneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes layout params from parent without attaching the view. The
    // explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pesee_tournee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All fifteen fields are checked in bind, so a layout lacking any of these ids fails here
    // rather than on later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityPeseeTourneeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before calling findChildViewById, so a break leaves id on the first
    // missing view in this order. For example, if tvKm and txtKm are both absent, the lookups stop
    // at tvKm and tvKm is reported.
    missingId: {
      id = R.id.autoCompleteExutoire;
      AutoCompleteTextView autoCompleteExutoire = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteExutoire == null) {
        break missingId;
      }

      id = R.id.btnAnnuler;
      CustomFontButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      CustomFontButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.svListPesee;
      ScrollView svListPesee = ViewBindings.findChildViewById(rootView, id);
      if (svListPesee == null) {
        break missingId;
      }

      id = R.id.tblPesee;
      TableLayout tblPesee = ViewBindings.findChildViewById(rootView, id);
      if (tblPesee == null) {
        break missingId;
      }

      id = R.id.tvExutoire;
      CustomFontTextView tvExutoire = ViewBindings.findChildViewById(rootView, id);
      if (tvExutoire == null) {
        break missingId;
      }

      id = R.id.tvKm;
      CustomFontTextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tvNumTicket;
      CustomFontTextView tvNumTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTicket == null) {
        break missingId;
      }

      id = R.id.tvPoidsNet;
      CustomFontTextView tvPoidsNet = ViewBindings.findChildViewById(rootView, id);
      if (tvPoidsNet == null) {
        break missingId;
      }

      id = R.id.tvUnite;
      CustomFontTextView tvUnite = ViewBindings.findChildViewById(rootView, id);
      if (tvUnite == null) {
        break missingId;
      }

      id = R.id.txtKm;
      CustomFontEditText txtKm = ViewBindings.findChildViewById(rootView, id);
      if (txtKm == null) {
        break missingId;
      }

      id = R.id.txtNumTicket;
      CustomFontEditText txtNumTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTicket == null) {
        break missingId;
      }

      id = R.id.txtPoidsNet;
      CustomFontEditText txtPoidsNet = ViewBindings.findChildViewById(rootView, id);
      if (txtPoidsNet == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The cast to LinearLayout is where a
      // different root type would fail.
      return new ActivityPeseeTourneeBinding((LinearLayout) rootView, autoCompleteExutoire,
          btnAnnuler, btnCamera, btnValider, photoRecyclerView, svListPesee, tblPesee,
          tvExutoire, tvKm, tvNumTicket, tvPoidsNet, tvUnite, txtKm, txtNumTicket, txtPoidsNet);
    }
    // The integer id becomes its package:id/name string, so the exception names the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
