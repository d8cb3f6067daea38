/*
 * Binds the R.layout.layout_qr_code_detail tree to final fields: two text views, three ImageViews,
 * a separator text view and the RelativeLayout root. Callers either inflate the layout through one
 * of the two inflate overloads or pass an existing root to bind. bind looks up the six children in
 * order, with ligneDetailsMouv taken from the root in the middle of the sequence. A missing child
 * ends in a NullPointerException that names its id.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutQrCodeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView articleTxt;

  @NonNull
  public final CustomFontTextView contenantTxt;

  @NonNull
  public final ImageView idIVArticle;

  @NonNull
  public final ImageView idIVContenant;

  @NonNull
  public final ImageView idIVQrcode;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout ligneDetailsMouv;

  @NonNull
  public final CustomFontTextView separatorLineMouvDemain;

  private LayoutQrCodeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView articleTxt, @NonNull CustomFontTextView contenantTxt,
      @NonNull ImageView idIVArticle, @NonNull ImageView idIVContenant,
      @NonNull ImageView idIVQrcode, @NonNull RelativeLayout ligneDetailsMouv,
      @NonNull CustomFontTextView separatorLineMouvDemain) {
    this.rootView = rootView;
    this.articleTxt = articleTxt;
    this.contenantTxt = contenantTxt;
    this.idIVArticle = idIVArticle;
    this.idIVContenant = idIVContenant;
    this.idIVQrcode = idIVQrcode;
    this.ligneDetailsMouv = ligneDetailsMouv;
    this.separatorLineMouvDemain = separatorLineMouvDemain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates the view detached and attaches it by hand when asked, so bind gets the RelativeLayout
   * root instead of the parent.
   */
  @NonNull
  public static LayoutQrCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_qr_code_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks articleTxt, contenantTxt, the three ImageViews and then the separator, stopping at the
   * first id that is absent.
   */
  @NonNull
  public static LayoutQrCodeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleTxt;
      CustomFontTextView articleTxt = ViewBindings.findChildViewById(rootView, id);
      if (articleTxt == null) {
        break missingId;
      }

      id = R.id.contenantTxt;
      CustomFontTextView contenantTxt = ViewBindings.findChildViewById(rootView, id);
      if (contenantTxt == null) {
        break missingId;
      }

      id = R.id.idIVArticle;
      ImageView idIVArticle = ViewBindings.findChildViewById(rootView, id);
      if (idIVArticle == null) {
        break missingId;
      }

      id = R.id.idIVContenant;
      ImageView idIVContenant = ViewBindings.findChildViewById(rootView, id);
      if (idIVContenant == null) {
        break missingId;
      }

      id = R.id.idIVQrcode;
      ImageView idIVQrcode = ViewBindings.findChildViewById(rootView, id);
      if (idIVQrcode == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for a child, because the child lookup never
      // matches the root; this step cannot break, but the cast throws ClassCastException for a
      // root of another type.
      RelativeLayout ligneDetailsMouv = (RelativeLayout) rootView;

      id = R.id.separatorLineMouvDemain;
      CustomFontTextView separatorLineMouvDemain = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineMouvDemain == null) {
        break missingId;
      }

      // Both the rootView and ligneDetailsMouv arguments are the same RelativeLayout, so getRoot()
      // and ligneDetailsMouv return one view.
      return new LayoutQrCodeDetailBinding((RelativeLayout) rootView, articleTxt, contenantTxt,
          idIVArticle, idIVContenant, idIVQrcode, ligneDetailsMouv, separatorLineMouvDemain);
    }
    // The last id tried is named here. For example, if only separatorLineMouvDemain is absent,
    // five lookups pass and the message names separatorLineMouvDemain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
