/*
 * Inflates R.layout.layout_fiche_article and binds its RelativeLayout root with two
 * CustomFontButtons, two LinearLayouts and a ScrollView. idLayoutFicheArt is the root itself, so
 * bind looks up five children and checks each one for null in field order. The first missing child
 * makes bind throw a NullPointerException with its resource name. A root of another type makes the
 * cast throw instead.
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

public final class LayoutFicheArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnAnnulerDetailsFicheArticle;

  @NonNull
  public final CustomFontButton btnValiderDetailsFicheArticle;

  @NonNull
  public final LinearLayout detailsFicheArticle;

  @NonNull
  public final LinearLayout footer;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout idLayoutFicheArt;

  /**
   * Found by id under the root like the other children; bind requires it.
   */
  @NonNull
  public final ScrollView scrollableContents;

  /**
   * Private so that an instance exists only after bind has found all five children.
   */
  private LayoutFicheArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAnnulerDetailsFicheArticle,
      @NonNull CustomFontButton btnValiderDetailsFicheArticle,
      @NonNull LinearLayout detailsFicheArticle, @NonNull LinearLayout footer,
      @NonNull RelativeLayout idLayoutFicheArt, @NonNull ScrollView scrollableContents) {
    this.rootView = rootView;
    this.btnAnnulerDetailsFicheArticle = btnAnnulerDetailsFicheArticle;
    this.btnValiderDetailsFicheArticle = btnValiderDetailsFicheArticle;
    this.detailsFicheArticle = detailsFicheArticle;
    this.footer = footer;
    this.idLayoutFicheArt = idLayoutFicheArt;
    this.scrollableContents = scrollableContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root with no parent-derived layout params.
   */
  @NonNull
  public static LayoutFicheArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static LayoutFicheArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than parent.
    View root = inflater.inflate(R.layout.layout_fiche_article, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFicheArticleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // For example, if footer is missing, the two buttons and detailsFicheArticle are found, the
    // block exits with id set to R.id.footer, and scrollableContents is never searched.
    missingId: {
      id = R.id.btnAnnulerDetailsFicheArticle;
      CustomFontButton btnAnnulerDetailsFicheArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnulerDetailsFicheArticle == null) {
        break missingId;
      }

      id = R.id.btnValiderDetailsFicheArticle;
      CustomFontButton btnValiderDetailsFicheArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnValiderDetailsFicheArticle == null) {
        break missingId;
      }

      id = R.id.detailsFicheArticle;
      LinearLayout detailsFicheArticle = ViewBindings.findChildViewById(rootView, id);
      if (detailsFicheArticle == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast runs after footer's lookup but sets no id, so the error path never names this
      // field.
      RelativeLayout idLayoutFicheArt = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      return new LayoutFicheArticleBinding((RelativeLayout) rootView,
          btnAnnulerDetailsFicheArticle, btnValiderDetailsFicheArticle, detailsFicheArticle, footer,
          idLayoutFicheArt, scrollableContents);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
