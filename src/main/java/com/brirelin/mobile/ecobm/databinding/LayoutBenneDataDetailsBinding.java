/*
 * Binds a RelativeLayout-rooted details layout holding one button and ten text views, all
 * custom-font widgets, as final fields. Either inflate overload loads the layout and passes its
 * root to bind, which resolves the eleven children one after another. bind exits at the first id
 * it cannot find and reports it by resource name in a NullPointerException. Only when every lookup
 * succeeds does it call the private constructor, and each field then keeps that view for the
 * binding's lifetime.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutBenneDataDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView lblArticle;

  @NonNull
  public final CustomFontTextView lblTypeContenant;

  @NonNull
  public final CustomFontButton mCustomFontButtonSupp;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewArticle;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewContenant;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewNumBenne;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewOperation;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewTaux;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewlblNumBenne;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewlblOperation;

  @NonNull
  public final CustomFontTextView mCustomFontTextViewlblTaux;

  /**
   * Takes the eleven children in the same order bind finds them. Many arguments share a type, so a
   * swapped pair would still compile and would silently bind one text view to another field.
   */
  private LayoutBenneDataDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView lblArticle, @NonNull CustomFontTextView lblTypeContenant,
      @NonNull CustomFontButton mCustomFontButtonSupp,
      @NonNull CustomFontTextView mCustomFontTextViewArticle,
      @NonNull CustomFontTextView mCustomFontTextViewContenant,
      @NonNull CustomFontTextView mCustomFontTextViewNumBenne,
      @NonNull CustomFontTextView mCustomFontTextViewOperation,
      @NonNull CustomFontTextView mCustomFontTextViewTaux,
      @NonNull CustomFontTextView mCustomFontTextViewlblNumBenne,
      @NonNull CustomFontTextView mCustomFontTextViewlblOperation,
      @NonNull CustomFontTextView mCustomFontTextViewlblTaux) {
    this.rootView = rootView;
    this.lblArticle = lblArticle;
    this.lblTypeContenant = lblTypeContenant;
    this.mCustomFontButtonSupp = mCustomFontButtonSupp;
    this.mCustomFontTextViewArticle = mCustomFontTextViewArticle;
    this.mCustomFontTextViewContenant = mCustomFontTextViewContenant;
    this.mCustomFontTextViewNumBenne = mCustomFontTextViewNumBenne;
    this.mCustomFontTextViewOperation = mCustomFontTextViewOperation;
    this.mCustomFontTextViewTaux = mCustomFontTextViewTaux;
    this.mCustomFontTextViewlblNumBenne = mCustomFontTextViewlblNumBenne;
    this.mCustomFontTextViewlblOperation = mCustomFontTextViewlblOperation;
    this.mCustomFontTextViewlblTaux = mCustomFontTextViewlblTaux;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is attached nowhere, so the
   * caller must add it.
   */
  @NonNull
  public static LayoutBenneDataDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBenneDataDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps parent's layout params while returning the inflated
    // root for bind. When attachToParent is true the root is added manually, which throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.layout_benne_data_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBenneDataDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so the throw below can name the gap. For example, if
    // mCustomFontTextViewTaux is missing, the seven earlier children were found, id holds its id
    // at the break, and the three after it are never searched.
    missingId: {
      id = R.id.lblArticle;
      CustomFontTextView lblArticle = ViewBindings.findChildViewById(rootView, id);
      if (lblArticle == null) {
        break missingId;
      }

      id = R.id.lblTypeContenant;
      CustomFontTextView lblTypeContenant = ViewBindings.findChildViewById(rootView, id);
      if (lblTypeContenant == null) {
        break missingId;
      }

      id = R.id.mCustomFontButtonSupp;
      CustomFontButton mCustomFontButtonSupp = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontButtonSupp == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewArticle;
      CustomFontTextView mCustomFontTextViewArticle = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewArticle == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewContenant;
      CustomFontTextView mCustomFontTextViewContenant = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewContenant == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewNumBenne;
      CustomFontTextView mCustomFontTextViewNumBenne = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewNumBenne == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewOperation;
      CustomFontTextView mCustomFontTextViewOperation = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewOperation == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewTaux;
      CustomFontTextView mCustomFontTextViewTaux = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewTaux == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewlblNumBenne;
      CustomFontTextView mCustomFontTextViewlblNumBenne = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewlblNumBenne == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewlblOperation;
      CustomFontTextView mCustomFontTextViewlblOperation = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewlblOperation == null) {
        break missingId;
      }

      id = R.id.mCustomFontTextViewlblTaux;
      CustomFontTextView mCustomFontTextViewlblTaux = ViewBindings.findChildViewById(rootView, id);
      if (mCustomFontTextViewlblTaux == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new LayoutBenneDataDetailsBinding((RelativeLayout) rootView, lblArticle, lblTypeContenant,
          mCustomFontButtonSupp, mCustomFontTextViewArticle, mCustomFontTextViewContenant,
          mCustomFontTextViewNumBenne, mCustomFontTextViewOperation, mCustomFontTextViewTaux,
          mCustomFontTextViewlblNumBenne, mCustomFontTextViewlblOperation, mCustomFontTextViewlblTaux);
    }
    // getResourceName turns the integer id into its resource name for the message. An id unknown
    // to these resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
