/*
 * Holds typed references to the views of the layout_hours layout, whose root is a LinearLayout
 * containing text views, edit texts, check boxes, buttons and spinners. Callers get an instance
 * from either inflate overload, which inflates the layout detached, optionally adds it to the
 * given parent and passes the root to bind. bind can also be called directly on a view inflated
 * elsewhere. It looks up each id in a fixed order and stops at the first missing one, so the
 * private constructor only ever receives non-null views. The fields are final, so the set of bound
 * views never changes, though the views themselves stay mutable.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontEditText;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutHoursBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field aliases it, since no lookup in bind targets the root's
   * own id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first lookup in bind, so a layout lacking this id fails before any other view is
   * checked.
   */
  @NonNull
  public final CustomFontTextView TextViewFin;

  @NonNull
  public final CustomFontTextView TextViewFinPause;

  /**
   * Public and final: callers can attach listeners or change state, but they cannot replace the
   * reference.
   */
  @NonNull
  public final CustomFontButton btnValiderHours;

  /**
   * bind looks up checkBoxIs2Pause before checkBoxIsPause, so if both ids are absent the error
   * names checkBoxIs2Pause.
   */
  @NonNull
  public final CustomFontCheckBox checkBoxIs2Pause;

  @NonNull
  public final CustomFontCheckBox checkBoxIsPause;

  /**
   * etKmDebut, etKmFin and etLitrage are looked up one after another in that order. Each must be a
   * CustomFontEditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomFontEditText etKmDebut;

  @NonNull
  public final CustomFontEditText etKmFin;

  @NonNull
  public final CustomFontEditText etLitrage;

  /**
   * The six refreshTime buttons are all looked up before any spinner, so a missing spinner is
   * reported only after all six buttons have been found.
   */
  @NonNull
  public final CustomFontButton refreshTimeDebut;

  @NonNull
  public final CustomFontButton refreshTimeDebutPause;

  @NonNull
  public final CustomFontButton refreshTimeDebutPause2;

  @NonNull
  public final CustomFontButton refreshTimeFin;

  @NonNull
  public final CustomFontButton refreshTimeFinPause;

  @NonNull
  public final CustomFontButton refreshTimeFinPause2;

  /**
   * bind only locates spinners by id and sets no adapter or selection on them.
   */
  @NonNull
  public final Spinner spinnerHourDebut;

  @NonNull
  public final Spinner spinnerHourDebutPause;

  @NonNull
  public final Spinner spinnerHourDebutPause2;

  @NonNull
  public final Spinner spinnerHourFin;

  @NonNull
  public final Spinner spinnerHourFinPause;

  @NonNull
  public final Spinner spinnerHourFinPause2;

  /**
   * Minute spinners come after all six hour spinners in the lookup order, so a missing
   * spinnerHourFinPause2 is reported ahead of any missing minute spinner.
   */
  @NonNull
  public final Spinner spinnerMinuteDebut;

  @NonNull
  public final Spinner spinnerMinuteDebutPause;

  @NonNull
  public final Spinner spinnerMinuteDebutPause2;

  @NonNull
  public final Spinner spinnerMinuteFin;

  @NonNull
  public final Spinner spinnerMinuteFinPause;

  @NonNull
  public final Spinner spinnerMinuteFinPause2;

  /**
   * Id names are case-sensitive, so textViewFinPause2 and TextViewFin are separate ids. The
   * lowercase text-view group is checked only after every spinner.
   */
  @NonNull
  public final CustomFontTextView textViewDebut;

  @NonNull
  public final CustomFontTextView textViewDebutPause;

  @NonNull
  public final CustomFontTextView textViewDebutPause2;

  @NonNull
  public final CustomFontTextView textViewFinPause2;

  /**
   * The separators are looked up in the order Sep1, Sep2, Sep22, Sep3, Sep32, Sep4, which matches
   * their declaration order.
   */
  @NonNull
  public final CustomFontTextView textViewSep1;

  @NonNull
  public final CustomFontTextView textViewSep2;

  @NonNull
  public final CustomFontTextView textViewSep22;

  @NonNull
  public final CustomFontTextView textViewSep3;

  @NonNull
  public final CustomFontTextView textViewSep32;

  @NonNull
  public final CustomFontTextView textViewSep4;

  /**
   * tvKmDebut, tvKmFin and tvLitrage are the last three lookups. A layout missing only tvLitrage
   * passes every earlier check and fails at the final one.
   */
  @NonNull
  public final CustomFontTextView tvKmDebut;

  @NonNull
  public final CustomFontTextView tvKmFin;

  @NonNull
  public final CustomFontTextView tvLitrage;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check. Parameter order must match the argument list in bind, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private LayoutHoursBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView TextViewFin, @NonNull CustomFontTextView TextViewFinPause,
      @NonNull CustomFontButton btnValiderHours, @NonNull CustomFontCheckBox checkBoxIs2Pause,
      @NonNull CustomFontCheckBox checkBoxIsPause, @NonNull CustomFontEditText etKmDebut,
      @NonNull CustomFontEditText etKmFin, @NonNull CustomFontEditText etLitrage,
      @NonNull CustomFontButton refreshTimeDebut, @NonNull CustomFontButton refreshTimeDebutPause,
      @NonNull CustomFontButton refreshTimeDebutPause2, @NonNull CustomFontButton refreshTimeFin,
      @NonNull CustomFontButton refreshTimeFinPause,
      @NonNull CustomFontButton refreshTimeFinPause2, @NonNull Spinner spinnerHourDebut,
      @NonNull Spinner spinnerHourDebutPause, @NonNull Spinner spinnerHourDebutPause2,
      @NonNull Spinner spinnerHourFin, @NonNull Spinner spinnerHourFinPause,
      @NonNull Spinner spinnerHourFinPause2, @NonNull Spinner spinnerMinuteDebut,
      @NonNull Spinner spinnerMinuteDebutPause, @NonNull Spinner spinnerMinuteDebutPause2,
      @NonNull Spinner spinnerMinuteFin, @NonNull Spinner spinnerMinuteFinPause,
      @NonNull Spinner spinnerMinuteFinPause2, @NonNull CustomFontTextView textViewDebut,
      @NonNull CustomFontTextView textViewDebutPause,
      @NonNull CustomFontTextView textViewDebutPause2,
      @NonNull CustomFontTextView textViewFinPause2, @NonNull CustomFontTextView textViewSep1,
      @NonNull CustomFontTextView textViewSep2, @NonNull CustomFontTextView textViewSep22,
      @NonNull CustomFontTextView textViewSep3, @NonNull CustomFontTextView textViewSep32,
      @NonNull CustomFontTextView textViewSep4, @NonNull CustomFontTextView tvKmDebut,
      @NonNull CustomFontTextView tvKmFin, @NonNull CustomFontTextView tvLitrage) {
    // These are plain assignments with no checks of their own; the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.TextViewFin = TextViewFin;
    this.TextViewFinPause = TextViewFinPause;
    this.btnValiderHours = btnValiderHours;
    this.checkBoxIs2Pause = checkBoxIs2Pause;
    this.checkBoxIsPause = checkBoxIsPause;
    this.etKmDebut = etKmDebut;
    this.etKmFin = etKmFin;
    this.etLitrage = etLitrage;
    this.refreshTimeDebut = refreshTimeDebut;
    this.refreshTimeDebutPause = refreshTimeDebutPause;
    this.refreshTimeDebutPause2 = refreshTimeDebutPause2;
    this.refreshTimeFin = refreshTimeFin;
    this.refreshTimeFinPause = refreshTimeFinPause;
    this.refreshTimeFinPause2 = refreshTimeFinPause2;
    this.spinnerHourDebut = spinnerHourDebut;
    this.spinnerHourDebutPause = spinnerHourDebutPause;
    this.spinnerHourDebutPause2 = spinnerHourDebutPause2;
    this.spinnerHourFin = spinnerHourFin;
    this.spinnerHourFinPause = spinnerHourFinPause;
    this.spinnerHourFinPause2 = spinnerHourFinPause2;
    this.spinnerMinuteDebut = spinnerMinuteDebut;
    this.spinnerMinuteDebutPause = spinnerMinuteDebutPause;
    this.spinnerMinuteDebutPause2 = spinnerMinuteDebutPause2;
    this.spinnerMinuteFin = spinnerMinuteFin;
    this.spinnerMinuteFinPause = spinnerMinuteFinPause;
    this.spinnerMinuteFinPause2 = spinnerMinuteFinPause2;
    this.textViewDebut = textViewDebut;
    this.textViewDebutPause = textViewDebutPause;
    this.textViewDebutPause2 = textViewDebutPause2;
    this.textViewFinPause2 = textViewFinPause2;
    this.textViewSep1 = textViewSep1;
    this.textViewSep2 = textViewSep2;
    this.textViewSep22 = textViewSep22;
    this.textViewSep3 = textViewSep3;
    this.textViewSep32 = textViewSep32;
    this.textViewSep4 = textViewSep4;
    this.tvKmDebut = tvKmDebut;
    this.tvKmFin = tvKmFin;
    this.tvLitrage = tvLitrage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from the View type that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static LayoutHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself. The parent, when
    // given, only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_hours, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a layout with a missing id has already been added to
    // parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static LayoutHoursBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every failed check breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      // Each step assigns id before its lookup. Without that, the error after the block would name
      // the previous view instead of the missing one.
      id = R.id.TextViewFin;
      // findChildViewById is generic, so the declared type drives an implicit cast. A view with
      // this id but a different class throws ClassCastException here instead of taking the
      // missing-id path.
      CustomFontTextView TextViewFin = ViewBindings.findChildViewById(rootView, id);
      if (TextViewFin == null) {
        break missingId;
      }

      id = R.id.TextViewFinPause;
      CustomFontTextView TextViewFinPause = ViewBindings.findChildViewById(rootView, id);
      if (TextViewFinPause == null) {
        break missingId;
      }

      id = R.id.btnValiderHours;
      CustomFontButton btnValiderHours = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderHours == null) {
        break missingId;
      }

      id = R.id.checkBoxIs2Pause;
      CustomFontCheckBox checkBoxIs2Pause = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIs2Pause == null) {
        break missingId;
      }

      id = R.id.checkBoxIsPause;
      CustomFontCheckBox checkBoxIsPause = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIsPause == null) {
        break missingId;
      }

      id = R.id.etKmDebut;
      CustomFontEditText etKmDebut = ViewBindings.findChildViewById(rootView, id);
      if (etKmDebut == null) {
        break missingId;
      }

      // Example: with etKmFin absent, the six lookups before it succeed and this one returns null.
      // The break leaves id equal to R.id.etKmFin, and the message ends with that id's resource
      // name.
      id = R.id.etKmFin;
      CustomFontEditText etKmFin = ViewBindings.findChildViewById(rootView, id);
      if (etKmFin == null) {
        break missingId;
      }

      id = R.id.etLitrage;
      CustomFontEditText etLitrage = ViewBindings.findChildViewById(rootView, id);
      if (etLitrage == null) {
        break missingId;
      }

      id = R.id.refreshTimeDebut;
      CustomFontButton refreshTimeDebut = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeDebut == null) {
        break missingId;
      }

      id = R.id.refreshTimeDebutPause;
      CustomFontButton refreshTimeDebutPause = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeDebutPause == null) {
        break missingId;
      }

      id = R.id.refreshTimeDebutPause2;
      CustomFontButton refreshTimeDebutPause2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeDebutPause2 == null) {
        break missingId;
      }

      id = R.id.refreshTimeFin;
      CustomFontButton refreshTimeFin = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeFin == null) {
        break missingId;
      }

      id = R.id.refreshTimeFinPause;
      CustomFontButton refreshTimeFinPause = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeFinPause == null) {
        break missingId;
      }

      id = R.id.refreshTimeFinPause2;
      CustomFontButton refreshTimeFinPause2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeFinPause2 == null) {
        break missingId;
      }

      // A null from any later lookup discards the views already found, since nothing is stored
      // until the constructor call.
      id = R.id.spinnerHourDebut;
      Spinner spinnerHourDebut = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourDebut == null) {
        break missingId;
      }

      id = R.id.spinnerHourDebutPause;
      Spinner spinnerHourDebutPause = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourDebutPause == null) {
        break missingId;
      }

      id = R.id.spinnerHourDebutPause2;
      Spinner spinnerHourDebutPause2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourDebutPause2 == null) {
        break missingId;
      }

      id = R.id.spinnerHourFin;
      Spinner spinnerHourFin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourFin == null) {
        break missingId;
      }

      id = R.id.spinnerHourFinPause;
      Spinner spinnerHourFinPause = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourFinPause == null) {
        break missingId;
      }

      id = R.id.spinnerHourFinPause2;
      Spinner spinnerHourFinPause2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHourFinPause2 == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteDebut;
      Spinner spinnerMinuteDebut = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteDebut == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteDebutPause;
      Spinner spinnerMinuteDebutPause = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteDebutPause == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteDebutPause2;
      Spinner spinnerMinuteDebutPause2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteDebutPause2 == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteFin;
      Spinner spinnerMinuteFin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteFin == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteFinPause;
      Spinner spinnerMinuteFinPause = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteFinPause == null) {
        break missingId;
      }

      id = R.id.spinnerMinuteFinPause2;
      Spinner spinnerMinuteFinPause2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMinuteFinPause2 == null) {
        break missingId;
      }

      id = R.id.textViewDebut;
      CustomFontTextView textViewDebut = ViewBindings.findChildViewById(rootView, id);
      if (textViewDebut == null) {
        break missingId;
      }

      id = R.id.textViewDebutPause;
      CustomFontTextView textViewDebutPause = ViewBindings.findChildViewById(rootView, id);
      if (textViewDebutPause == null) {
        break missingId;
      }

      id = R.id.textViewDebutPause2;
      CustomFontTextView textViewDebutPause2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDebutPause2 == null) {
        break missingId;
      }

      id = R.id.textViewFinPause2;
      CustomFontTextView textViewFinPause2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinPause2 == null) {
        break missingId;
      }

      id = R.id.textViewSep1;
      CustomFontTextView textViewSep1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep1 == null) {
        break missingId;
      }

      id = R.id.textViewSep2;
      CustomFontTextView textViewSep2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep2 == null) {
        break missingId;
      }

      id = R.id.textViewSep22;
      CustomFontTextView textViewSep22 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep22 == null) {
        break missingId;
      }

      id = R.id.textViewSep3;
      CustomFontTextView textViewSep3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep3 == null) {
        break missingId;
      }

      id = R.id.textViewSep32;
      CustomFontTextView textViewSep32 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep32 == null) {
        break missingId;
      }

      id = R.id.textViewSep4;
      CustomFontTextView textViewSep4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSep4 == null) {
        break missingId;
      }

      id = R.id.tvKmDebut;
      CustomFontTextView tvKmDebut = ViewBindings.findChildViewById(rootView, id);
      if (tvKmDebut == null) {
        break missingId;
      }

      id = R.id.tvKmFin;
      CustomFontTextView tvKmFin = ViewBindings.findChildViewById(rootView, id);
      if (tvKmFin == null) {
        break missingId;
      }

      id = R.id.tvLitrage;
      CustomFontTextView tvLitrage = ViewBindings.findChildViewById(rootView, id);
      if (tvLitrage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout, and only after all child lookups have already succeeded.
      return new LayoutHoursBinding((LinearLayout) rootView, TextViewFin, TextViewFinPause,
          btnValiderHours, checkBoxIs2Pause, checkBoxIsPause, etKmDebut, etKmFin, etLitrage,
          refreshTimeDebut, refreshTimeDebutPause, refreshTimeDebutPause2, refreshTimeFin,
          refreshTimeFinPause, refreshTimeFinPause2, spinnerHourDebut, spinnerHourDebutPause,
          spinnerHourDebutPause2, spinnerHourFin, spinnerHourFinPause, spinnerHourFinPause2,
          spinnerMinuteDebut, spinnerMinuteDebutPause, spinnerMinuteDebutPause2, spinnerMinuteFin,
          spinnerMinuteFinPause, spinnerMinuteFinPause2, textViewDebut, textViewDebutPause,
          textViewDebutPause2, textViewFinPause2, textViewSep1, textViewSep2, textViewSep22,
          textViewSep3, textViewSep32, textViewSep4, tvKmDebut, tvKmFin, tvLitrage);
    }
    // getResourceName turns the int id into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, so callers catching
    // that type will also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
