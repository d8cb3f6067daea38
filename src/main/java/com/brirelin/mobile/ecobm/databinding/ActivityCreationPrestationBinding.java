/*
 * Binds the views of the activity_creation_prestation layout to typed, non-null fields, so callers
 * reach each button, label, spinner, auto-complete field, list and progress bar without their own
 * findViewById calls. A caller gets an instance from one of the two inflate methods, which build
 * the view tree, or from bind, when the tree already exists. Both inflate paths end in bind. bind
 * looks up every required id under the given root and either passes all of them to the private
 * constructor or throws on the first one that is absent, so an instance never holds a null view.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontCheckBox;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.customView.DelayAutoCompleteTextView;

public final class ActivityCreationPrestationBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; this is the view a caller hands on, for example to
   * setContentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is set once by the constructor from a lookup in bind.
   * It is therefore never null while the binding exists, and removing its id from the layout makes
   * bind throw instead.
   */
  @NonNull
  public final CustomFontButton btnAjoutContenant;

  @NonNull
  public final CustomFontButton btnAnnuler;

  @NonNull
  public final CustomFontButton btnValider;

  @NonNull
  public final CustomFontCheckBox checkTournee;

  /**
   * The three auto-complete fields share suffixes (Article, Exutoire, TypeCont) with a progress
   * bar, a container and a spinner. The binding only holds these references and wires no behaviour
   * between them.
   */
  @NonNull
  public final DelayAutoCompleteTextView delayAutocompleteArticle;

  @NonNull
  public final DelayAutoCompleteTextView delayAutocompleteExutoire;

  @NonNull
  public final DelayAutoCompleteTextView delayAutocompleteTypeCont;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final AppCompatImageView imageViewArticle;

  @NonNull
  public final CustomFontTextView lblArticle;

  @NonNull
  public final CustomFontTextView lblAucunMouvMessage;

  @NonNull
  public final CustomFontTextView lblChantier;

  @NonNull
  public final CustomFontTextView lblClient;

  @NonNull
  public final CustomFontTextView lblExutoire;

  @NonNull
  public final CustomFontTextView lblGroupe;

  @NonNull
  public final CustomFontTextView lblOperation;

  @NonNull
  public final CustomFontTextView lblTournee;

  @NonNull
  public final CustomFontTextView lblTypeContenant;

  /**
   * Neither RecyclerView gets an adapter or layout manager here; the code using this binding must
   * set both before a list shows anything.
   */
  @NonNull
  public final RecyclerView listBenneDataRecyclerView;

  @NonNull
  public final RecyclerView listMouvRecyclerView;

  @NonNull
  public final LinearLayout lnArticle;

  @NonNull
  public final LinearLayout lnArticleImageAd;

  @NonNull
  public final LinearLayout lnArticleSpin;

  @NonNull
  public final LinearLayout lnExutoire;

  @NonNull
  public final LinearLayout lnTypeCont;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final ProgressBar progressBarArticle;

  @NonNull
  public final ProgressBar progressBarExutoire;

  @NonNull
  public final ProgressBar progressBarTypeCont;

  @NonNull
  public final ScrollView scrollableContents;

  @NonNull
  public final Spinner spinnerArticle;

  @NonNull
  public final Spinner spinnerChantier;

  @NonNull
  public final Spinner spinnerClient;

  @NonNull
  public final Spinner spinnerExutoire;

  @NonNull
  public final Spinner spinnerOperation;

  @NonNull
  public final Spinner spinnerTournee;

  @NonNull
  public final Spinner spinnerTypeContenant;

  /**
   * Private, so bind is the only way to build an instance and every argument has been null-checked
   * first. Many parameters share a type, so a swapped argument in bind's return would compile and
   * silently bind the wrong view.
   */
  private ActivityCreationPrestationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAjoutContenant, @NonNull CustomFontButton btnAnnuler,
      @NonNull CustomFontButton btnValider, @NonNull CustomFontCheckBox checkTournee,
      @NonNull DelayAutoCompleteTextView delayAutocompleteArticle,
      @NonNull DelayAutoCompleteTextView delayAutocompleteExutoire,
      @NonNull DelayAutoCompleteTextView delayAutocompleteTypeCont, @NonNull LinearLayout footer,
      @NonNull AppCompatImageView imageViewArticle, @NonNull CustomFontTextView lblArticle,
      @NonNull CustomFontTextView lblAucunMouvMessage, @NonNull CustomFontTextView lblChantier,
      @NonNull CustomFontTextView lblClient, @NonNull CustomFontTextView lblExutoire,
      @NonNull CustomFontTextView lblGroupe, @NonNull CustomFontTextView lblOperation,
      @NonNull CustomFontTextView lblTournee, @NonNull CustomFontTextView lblTypeContenant,
      @NonNull RecyclerView listBenneDataRecyclerView, @NonNull RecyclerView listMouvRecyclerView,
      @NonNull LinearLayout lnArticle, @NonNull LinearLayout lnArticleImageAd,
      @NonNull LinearLayout lnArticleSpin, @NonNull LinearLayout lnExutoire,
      @NonNull LinearLayout lnTypeCont, @NonNull RelativeLayout parentLayoutZoom,
      @NonNull ProgressBar progressBarArticle,
      @NonNull ProgressBar progressBarExutoire, @NonNull ProgressBar progressBarTypeCont,
      @NonNull ScrollView scrollableContents, @NonNull Spinner spinnerArticle,
      @NonNull Spinner spinnerChantier, @NonNull Spinner spinnerClient,
      @NonNull Spinner spinnerExutoire, @NonNull Spinner spinnerOperation,
      @NonNull Spinner spinnerTournee, @NonNull Spinner spinnerTypeContenant) {
    this.rootView = rootView;
    this.btnAjoutContenant = btnAjoutContenant;
    this.btnAnnuler = btnAnnuler;
    this.btnValider = btnValider;
    this.checkTournee = checkTournee;
    this.delayAutocompleteArticle = delayAutocompleteArticle;
    this.delayAutocompleteExutoire = delayAutocompleteExutoire;
    this.delayAutocompleteTypeCont = delayAutocompleteTypeCont;
    this.footer = footer;
    this.imageViewArticle = imageViewArticle;
    this.lblArticle = lblArticle;
    this.lblAucunMouvMessage = lblAucunMouvMessage;
    this.lblChantier = lblChantier;
    this.lblClient = lblClient;
    this.lblExutoire = lblExutoire;
    this.lblGroupe = lblGroupe;
    this.lblOperation = lblOperation;
    this.lblTournee = lblTournee;
    this.lblTypeContenant = lblTypeContenant;
    this.listBenneDataRecyclerView = listBenneDataRecyclerView;
    this.listMouvRecyclerView = listMouvRecyclerView;
    this.lnArticle = lnArticle;
    this.lnArticleImageAd = lnArticleImageAd;
    this.lnArticleSpin = lnArticleSpin;
    this.lnExutoire = lnExutoire;
    this.lnTypeCont = lnTypeCont;
    this.parentLayoutZoom = parentLayoutZoom;
    this.progressBarArticle = progressBarArticle;
    this.progressBarExutoire = progressBarExutoire;
    this.progressBarTypeCont = progressBarTypeCont;
    this.scrollableContents = scrollableContents;
    this.spinnerArticle = spinnerArticle;
    this.spinnerChantier = spinnerChantier;
    this.spinnerClient = spinnerClient;
    this.spinnerExutoire = spinnerExutoire;
    this.spinnerOperation = spinnerOperation;
    this.spinnerTournee = spinnerTournee;
    this.spinnerTypeContenant = spinnerTypeContenant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The root's own layout_* attributes then get
   * no container to produce layout params from.
   */
  @NonNull
  public static ActivityCreationPrestationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityCreationPrestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the call
    // returns the layout's own root rather than parent. parent is still passed so the root gets
    // layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_creation_prestation, parent, false);
    // Attaching by hand after inflation keeps root pointing at the RelativeLayout that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, the exception surfaces here, after root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout and that contains every id listed
   * below. If the lookups up to lnTypeCont succeed but the root is another type, the cast for
   * parentLayoutZoom throws a ClassCastException; a missing id throws a NullPointerException
   * naming it.
   */
  @NonNull
  public static ActivityCreationPrestationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // resource not found. For example, if btnAnnuler is absent, id holds R.id.btnAnnuler and no
    // later lookup runs.
    missingId: {
      id = R.id.btnAjoutContenant;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result is assigned straight to the declared type, so a view of another class under this id
      // fails with a ClassCastException.
      CustomFontButton btnAjoutContenant = ViewBindings.findChildViewById(rootView, id);
      if (btnAjoutContenant == null) {
        break missingId;
      }

      id = R.id.btnAnnuler;
      CustomFontButton btnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnuler == null) {
        break missingId;
      }

      id = R.id.btnValider;
      CustomFontButton btnValider = ViewBindings.findChildViewById(rootView, id);
      if (btnValider == null) {
        break missingId;
      }

      id = R.id.checkTournee;
      CustomFontCheckBox checkTournee = ViewBindings.findChildViewById(rootView, id);
      if (checkTournee == null) {
        break missingId;
      }

      id = R.id.delayAutocompleteArticle;
      DelayAutoCompleteTextView delayAutocompleteArticle = ViewBindings.findChildViewById(rootView, id);
      if (delayAutocompleteArticle == null) {
        break missingId;
      }

      id = R.id.delayAutocompleteExutoire;
      DelayAutoCompleteTextView delayAutocompleteExutoire = ViewBindings.findChildViewById(rootView, id);
      if (delayAutocompleteExutoire == null) {
        break missingId;
      }

      id = R.id.delayAutocompleteTypeCont;
      DelayAutoCompleteTextView delayAutocompleteTypeCont = ViewBindings.findChildViewById(rootView, id);
      if (delayAutocompleteTypeCont == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imageViewArticle;
      AppCompatImageView imageViewArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArticle == null) {
        break missingId;
      }

      id = R.id.lblArticle;
      CustomFontTextView lblArticle = ViewBindings.findChildViewById(rootView, id);
      if (lblArticle == null) {
        break missingId;
      }

      id = R.id.lblAucunMouvMessage;
      CustomFontTextView lblAucunMouvMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblAucunMouvMessage == null) {
        break missingId;
      }

      id = R.id.lblChantier;
      CustomFontTextView lblChantier = ViewBindings.findChildViewById(rootView, id);
      if (lblChantier == null) {
        break missingId;
      }

      id = R.id.lblClient;
      CustomFontTextView lblClient = ViewBindings.findChildViewById(rootView, id);
      if (lblClient == null) {
        break missingId;
      }

      id = R.id.lblExutoire;
      CustomFontTextView lblExutoire = ViewBindings.findChildViewById(rootView, id);
      if (lblExutoire == null) {
        break missingId;
      }

      id = R.id.lblGroupe;
      CustomFontTextView lblGroupe = ViewBindings.findChildViewById(rootView, id);
      if (lblGroupe == null) {
        break missingId;
      }

      id = R.id.lblOperation;
      CustomFontTextView lblOperation = ViewBindings.findChildViewById(rootView, id);
      if (lblOperation == null) {
        break missingId;
      }

      id = R.id.lblTournee;
      CustomFontTextView lblTournee = ViewBindings.findChildViewById(rootView, id);
      if (lblTournee == null) {
        break missingId;
      }

      id = R.id.lblTypeContenant;
      CustomFontTextView lblTypeContenant = ViewBindings.findChildViewById(rootView, id);
      if (lblTypeContenant == null) {
        break missingId;
      }

      id = R.id.listBenneDataRecyclerView;
      RecyclerView listBenneDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listBenneDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.listMouvRecyclerView;
      RecyclerView listMouvRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listMouvRecyclerView == null) {
        break missingId;
      }

      id = R.id.lnArticle;
      LinearLayout lnArticle = ViewBindings.findChildViewById(rootView, id);
      if (lnArticle == null) {
        break missingId;
      }

      id = R.id.lnArticleImageAd;
      LinearLayout lnArticleImageAd = ViewBindings.findChildViewById(rootView, id);
      if (lnArticleImageAd == null) {
        break missingId;
      }

      id = R.id.lnArticleSpin;
      LinearLayout lnArticleSpin = ViewBindings.findChildViewById(rootView, id);
      if (lnArticleSpin == null) {
        break missingId;
      }

      id = R.id.lnExutoire;
      LinearLayout lnExutoire = ViewBindings.findChildViewById(rootView, id);
      if (lnExutoire == null) {
        break missingId;
      }

      id = R.id.lnTypeCont;
      LinearLayout lnTypeCont = ViewBindings.findChildViewById(rootView, id);
      if (lnTypeCont == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast and reused. A later break still
      // reports the id of the lookup that failed.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;

      id = R.id.progressBarArticle;
      ProgressBar progressBarArticle = ViewBindings.findChildViewById(rootView, id);
      if (progressBarArticle == null) {
        break missingId;
      }

      id = R.id.progressBarExutoire;
      ProgressBar progressBarExutoire = ViewBindings.findChildViewById(rootView, id);
      if (progressBarExutoire == null) {
        break missingId;
      }

      id = R.id.progressBarTypeCont;
      ProgressBar progressBarTypeCont = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTypeCont == null) {
        break missingId;
      }

      id = R.id.scrollableContents;
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContents == null) {
        break missingId;
      }

      id = R.id.spinnerArticle;
      Spinner spinnerArticle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArticle == null) {
        break missingId;
      }

      id = R.id.spinnerChantier;
      Spinner spinnerChantier = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChantier == null) {
        break missingId;
      }

      id = R.id.spinnerClient;
      Spinner spinnerClient = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClient == null) {
        break missingId;
      }

      id = R.id.spinnerExutoire;
      Spinner spinnerExutoire = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExutoire == null) {
        break missingId;
      }

      id = R.id.spinnerOperation;
      Spinner spinnerOperation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperation == null) {
        break missingId;
      }

      id = R.id.spinnerTournee;
      Spinner spinnerTournee = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTournee == null) {
        break missingId;
      }

      id = R.id.spinnerTypeContenant;
      Spinner spinnerTypeContenant = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeContenant == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast root passed first is the same object
      // already held in parentLayoutZoom.
      return new ActivityCreationPrestationBinding((RelativeLayout) rootView, btnAjoutContenant,
          btnAnnuler, btnValider, checkTournee, delayAutocompleteArticle,
          delayAutocompleteExutoire, delayAutocompleteTypeCont, footer, imageViewArticle, lblArticle,
          lblAucunMouvMessage, lblChantier, lblClient, lblExutoire, lblGroupe, lblOperation,
          lblTournee, lblTypeContenant, listBenneDataRecyclerView, listMouvRecyclerView, lnArticle,
          lnArticleImageAd, lnArticleSpin, lnExutoire, lnTypeCont, parentLayoutZoom,
          progressBarArticle,
          progressBarExutoire, progressBarTypeCont, scrollableContents, spinnerArticle,
          spinnerChantier, spinnerClient, spinnerExutoire, spinnerOperation, spinnerTournee,
          spinnerTypeContenant);
    }
    // Reached only through a break, so id is the first missing view in lookup order.
    // getResourceName turns it into a full name such as com.brirelin.mobile.ecobm:id/btnValider.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, during inflate or bind, means no instance with a null field ever reaches a
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
