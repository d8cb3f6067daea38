/*
 * Binds the views of the activity_fiche_prestation_par_page layout to non-null fields, using the
 * same view ids as the article page binding: two buttons, two linear layouts, a scroll view and a
 * RelativeLayout root. Both inflate methods end in bind. bind either returns a complete instance
 * or throws a NullPointerException naming the first required id it could not find.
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

public final class ActivityFichePrestationParPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontButton btnPrecedent;

  @NonNull
  public final CustomFontButton btnSuivant;

  @NonNull
  public final LinearLayout detailsFicheArticle;

  @NonNull
  public final LinearLayout footer;

  /**
   * Holds the root view itself, not a child found by id, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout idLayoutFicheArt;

  @NonNull
  public final ScrollView scrollableContents;

  private ActivityFichePrestationParPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnPrecedent, @NonNull CustomFontButton btnSuivant,
      @NonNull LinearLayout detailsFicheArticle, @NonNull LinearLayout footer,
      @NonNull RelativeLayout idLayoutFicheArt, @NonNull ScrollView scrollableContents) {
    this.rootView = rootView;
    this.btnPrecedent = btnPrecedent;
    this.btnSuivant = btnSuivant;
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

  @NonNull
  public static ActivityFichePrestationParPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFichePrestationParPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own RelativeLayout; attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fiche_prestation_par_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFichePrestationParPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, so a break reports exactly the view that was missing,
      // and only the first one in this order.
      id = R.id.btnPrecedent;
      CustomFontButton btnPrecedent = ViewBindings.findChildViewById(rootView, id);
      if (btnPrecedent == null) {
        break missingId;
      }

      id = R.id.btnSuivant;
      CustomFontButton btnSuivant = ViewBindings.findChildViewById(rootView, id);
      if (btnSuivant == null) {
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

      // If the root is not a RelativeLayout, this throws a ClassCastException rather than the
      // missing-id error.
      RelativeLayout idLayoutFicheArt = (RelativeLayout) rootView;

      id = R.id.scrollableContents;
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      return new ActivityFichePrestationParPageBinding((RelativeLayout) rootView, btnPrecedent,
          btnSuivant, detailsFicheArticle, footer, idLayoutFicheArt, scrollableContents);
    }
    // Only reached through a break; the resource name of the stored id, for example
    // com.brirelin.mobile.ecobm:id/btnSuivant, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
