/*
 * Gives typed, non-null references to the views of one layout whose root is a RelativeLayout.
 * inflate creates the view tree without attaching it, optionally adds it to a parent, and passes
 * the root to bind. bind looks up forty-seven child views by ID in a fixed order and, if all
 * exist, passes them with the root to the private constructor. The first lookup that returns null
 * stops the search, and its ID becomes the message of a NullPointerException. parentLayoutZoom is
 * not looked up: it is the root itself, so it and getRoot() hold the same object.
 */
package com.brirelin.mobile.ecobm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public final class LayoutMouvementsCourantEncourMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. When built through bind it is the same
   * instance as parentLayoutZoom.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of eighteen CustomFontButton fields. Each is found by the ID of the same name, and after
   * bind succeeds none of them is null.
   */
  @NonNull
  public final CustomFontButton btnAjoutContenant;

  @NonNull
  public final CustomFontButton btnAnnulerMouv;

  @NonNull
  public final CustomFontButton btnCharger;

  @NonNull
  public final CustomFontButton btnCreationPrestation;

  @NonNull
  public final CustomFontButton btnDemandeMaintenance;

  @NonNull
  public final CustomFontButton btnDoc;

  @NonNull
  public final CustomFontButton btnFicheArticle;

  @NonNull
  public final CustomFontButton btnFichePrestation;

  @NonNull
  public final CustomFontButton btnHorodatage;

  @NonNull
  public final CustomFontButton btnMessage;

  @NonNull
  public final CustomFontButton btnNC;

  @NonNull
  public final CustomFontButton btnPause;

  @NonNull
  public final CustomFontButton btnPhotos;

  @NonNull
  public final CustomFontButton btnPont;

  @NonNull
  public final CustomFontButton btnReleveRemplissage;

  @NonNull
  public final CustomFontButton btnSignature;

  @NonNull
  public final CustomFontButton btnSyntheseVocale;

  @NonNull
  public final CustomFontButton btnTerminer;

  /**
   * clefBon and lblGroupe are the only CustomFontTextView fields. Views with these IDs must be
   * that class at runtime, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomFontTextView clefBon;

  /**
   * First of fourteen LinearLayout fields, all taken from children of the root by ID.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout layoutBoutonsFiche;

  @NonNull
  public final LinearLayout layoutDemandeMaintenance;

  @NonNull
  public final LinearLayout layoutDetailMouvDynamique;

  @NonNull
  public final CustomFontTextView lblGroupe;

  /**
   * The binding only finds and holds this RecyclerView; nothing here sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView listBenneDataRecyclerView;

  @NonNull
  public final LinearLayout lnAnnuler;

  @NonNull
  public final LinearLayout lnDoc;

  @NonNull
  public final LinearLayout lnHorodatage;

  @NonNull
  public final LinearLayout lnMessage;

  @NonNull
  public final LinearLayout lnNC;

  @NonNull
  public final LinearLayout lnPause;

  @NonNull
  public final LinearLayout lnPhoto;

  @NonNull
  public final LinearLayout lnPont;

  @NonNull
  public final LinearLayout lnReleveRemplissage;

  @NonNull
  public final LinearLayout lnSignature;

  /**
   * Not a separate child view: bind assigns the root itself here, so this field and rootView refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout parentLayoutZoom;

  @NonNull
  public final ScrollView scrollableContents;

  /**
   * First of eleven plain TextView fields, declared as TextView rather than the custom-font type.
   */
  @NonNull
  public final TextView txtBtnAnnulerMouv;

  @NonNull
  public final TextView txtBtnDoc;

  @NonNull
  public final TextView txtBtnHorodatage;

  @NonNull
  public final TextView txtBtnMessage;

  @NonNull
  public final TextView txtBtnNC;

  @NonNull
  public final TextView txtBtnPause;

  @NonNull
  public final TextView txtBtnPhotos;

  @NonNull
  public final TextView txtBtnPont;

  @NonNull
  public final TextView txtBtnSignature;

  @NonNull
  public final TextView txtBtnTerminerCharger;

  @NonNull
  public final TextView txtReleveRemplissage;

  /**
   * Private, so instances come only from bind through the inflate or bind factories. Parameters
   * are the root followed by every child in alphabetical order of name, matching the field
   * declarations.
   */
  private LayoutMouvementsCourantEncourMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontButton btnAjoutContenant, @NonNull CustomFontButton btnAnnulerMouv,
      @NonNull CustomFontButton btnCharger, @NonNull CustomFontButton btnCreationPrestation,
      @NonNull CustomFontButton btnDemandeMaintenance, @NonNull CustomFontButton btnDoc,
      @NonNull CustomFontButton btnFicheArticle, @NonNull CustomFontButton btnFichePrestation,
      @NonNull CustomFontButton btnHorodatage, @NonNull CustomFontButton btnMessage,
      @NonNull CustomFontButton btnNC, @NonNull CustomFontButton btnPause,
      @NonNull CustomFontButton btnPhotos, @NonNull CustomFontButton btnPont,
      @NonNull CustomFontButton btnReleveRemplissage, @NonNull CustomFontButton btnSignature,
      @NonNull CustomFontButton btnSyntheseVocale, @NonNull CustomFontButton btnTerminer,
      @NonNull CustomFontTextView clefBon, @NonNull LinearLayout footer,
      @NonNull LinearLayout layoutBoutonsFiche, @NonNull LinearLayout layoutDemandeMaintenance,
      @NonNull LinearLayout layoutDetailMouvDynamique, @NonNull CustomFontTextView lblGroupe,
      @NonNull RecyclerView listBenneDataRecyclerView, @NonNull LinearLayout lnAnnuler,
      @NonNull LinearLayout lnDoc, @NonNull LinearLayout lnHorodatage,
      @NonNull LinearLayout lnMessage, @NonNull LinearLayout lnNC, @NonNull LinearLayout lnPause,
      @NonNull LinearLayout lnPhoto, @NonNull LinearLayout lnPont,
      @NonNull LinearLayout lnReleveRemplissage, @NonNull LinearLayout lnSignature,
      @NonNull RelativeLayout parentLayoutZoom, @NonNull ScrollView scrollableContents,
      @NonNull TextView txtBtnAnnulerMouv, @NonNull TextView txtBtnDoc,
      @NonNull TextView txtBtnHorodatage, @NonNull TextView txtBtnMessage,
      @NonNull TextView txtBtnNC, @NonNull TextView txtBtnPause, @NonNull TextView txtBtnPhotos,
      @NonNull TextView txtBtnPont, @NonNull TextView txtBtnSignature,
      @NonNull TextView txtBtnTerminerCharger, @NonNull TextView txtReleveRemplissage) {
    // Assignments run without null checks. They rely on bind having rejected every missing view
    // before calling here.
    this.rootView = rootView;
    this.btnAjoutContenant = btnAjoutContenant;
    this.btnAnnulerMouv = btnAnnulerMouv;
    this.btnCharger = btnCharger;
    this.btnCreationPrestation = btnCreationPrestation;
    this.btnDemandeMaintenance = btnDemandeMaintenance;
    this.btnDoc = btnDoc;
    this.btnFicheArticle = btnFicheArticle;
    this.btnFichePrestation = btnFichePrestation;
    this.btnHorodatage = btnHorodatage;
    this.btnMessage = btnMessage;
    this.btnNC = btnNC;
    this.btnPause = btnPause;
    this.btnPhotos = btnPhotos;
    this.btnPont = btnPont;
    this.btnReleveRemplissage = btnReleveRemplissage;
    this.btnSignature = btnSignature;
    this.btnSyntheseVocale = btnSyntheseVocale;
    this.btnTerminer = btnTerminer;
    this.clefBon = clefBon;
    this.footer = footer;
    this.layoutBoutonsFiche = layoutBoutonsFiche;
    this.layoutDemandeMaintenance = layoutDemandeMaintenance;
    this.layoutDetailMouvDynamique = layoutDetailMouvDynamique;
    this.lblGroupe = lblGroupe;
    this.listBenneDataRecyclerView = listBenneDataRecyclerView;
    this.lnAnnuler = lnAnnuler;
    this.lnDoc = lnDoc;
    this.lnHorodatage = lnHorodatage;
    this.lnMessage = lnMessage;
    this.lnNC = lnNC;
    this.lnPause = lnPause;
    this.lnPhoto = lnPhoto;
    this.lnPont = lnPont;
    this.lnReleveRemplissage = lnReleveRemplissage;
    this.lnSignature = lnSignature;
    this.parentLayoutZoom = parentLayoutZoom;
    this.scrollableContents = scrollableContents;
    this.txtBtnAnnulerMouv = txtBtnAnnulerMouv;
    this.txtBtnDoc = txtBtnDoc;
    this.txtBtnHorodatage = txtBtnHorodatage;
    this.txtBtnMessage = txtBtnMessage;
    this.txtBtnNC = txtBtnNC;
    this.txtBtnPause = txtBtnPause;
    this.txtBtnPhotos = txtBtnPhotos;
    this.txtBtnPont = txtBtnPont;
    this.txtBtnSignature = txtBtnSignature;
    this.txtBtnTerminerCharger = txtBtnTerminerCharger;
    this.txtReleveRemplissage = txtReleveRemplissage;
  }

  /**
   * Satisfies ViewBinding by returning the RelativeLayout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static LayoutMouvementsCourantEncourMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMouvementsCourantEncourMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's LayoutParams for
    // that parent without adding it. The add happens below only on request. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_mouvements_courant_encour_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a RelativeLayout. A missing child
   * is reported first; a wrong root type only fails at the cast once all earlier lookups have
   * succeeded.
   */
  @NonNull
  public static LayoutMouvementsCourantEncourMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, reported below.
    int id;
    // The labelled block replaces forty-seven nested ifs: each failed lookup records its ID in id
    // and breaks to the shared error code after the block. Only the first missing view is
    // reported. For example, if btnAjoutContenant exists but btnAnnulerMouv does not, id becomes
    // R.id.btnAnnulerMouv and no later ID is searched.
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // Its generic result is cast to the declared type, so a view with this ID of another class
      // throws ClassCastException instead of yielding null.
      CustomFontButton btnAjoutContenant = ViewBindings.findChildViewById(rootView, R.id.btnAjoutContenant);
      if (btnAjoutContenant == null) {
        id = R.id.btnAjoutContenant;
        break missingId;
      }
      // The lookup order follows the alphabetical field order. Reordering these blocks changes
      // which ID is reported when several views are missing, but not the result when all are
      // present.
      CustomFontButton btnAnnulerMouv = ViewBindings.findChildViewById(rootView, R.id.btnAnnulerMouv);
      if (btnAnnulerMouv == null) {
        id = R.id.btnAnnulerMouv;
        break missingId;
      }
      CustomFontButton btnCharger = ViewBindings.findChildViewById(rootView, R.id.btnCharger);
      if (btnCharger == null) {
        id = R.id.btnCharger;
        break missingId;
      }
      CustomFontButton btnCreationPrestation = ViewBindings.findChildViewById(rootView, R.id.btnCreationPrestation);
      if (btnCreationPrestation == null) {
        id = R.id.btnCreationPrestation;
        break missingId;
      }
      CustomFontButton btnDemandeMaintenance = ViewBindings.findChildViewById(rootView, R.id.btnDemandeMaintenance);
      if (btnDemandeMaintenance == null) {
        id = R.id.btnDemandeMaintenance;
        break missingId;
      }
      CustomFontButton btnDoc = ViewBindings.findChildViewById(rootView, R.id.btnDoc);
      if (btnDoc == null) {
        id = R.id.btnDoc;
        break missingId;
      }
      CustomFontButton btnFicheArticle = ViewBindings.findChildViewById(rootView, R.id.btnFicheArticle);
      if (btnFicheArticle == null) {
        id = R.id.btnFicheArticle;
        break missingId;
      }
      CustomFontButton btnFichePrestation = ViewBindings.findChildViewById(rootView, R.id.btnFichePrestation);
      if (btnFichePrestation == null) {
        id = R.id.btnFichePrestation;
        break missingId;
      }
      CustomFontButton btnHorodatage = ViewBindings.findChildViewById(rootView, R.id.btnHorodatage);
      if (btnHorodatage == null) {
        id = R.id.btnHorodatage;
        break missingId;
      }
      CustomFontButton btnMessage = ViewBindings.findChildViewById(rootView, R.id.btnMessage);
      if (btnMessage == null) {
        id = R.id.btnMessage;
        break missingId;
      }
      // Each block has the same shape: look up, test for null, set id, break. A new view needs all
      // four steps, a field, a constructor parameter and an argument at the final call, or the
      // binding will not compile or will assign the wrong view.
      CustomFontButton btnNC = ViewBindings.findChildViewById(rootView, R.id.btnNC);
      if (btnNC == null) {
        id = R.id.btnNC;
        break missingId;
      }
      CustomFontButton btnPause = ViewBindings.findChildViewById(rootView, R.id.btnPause);
      if (btnPause == null) {
        id = R.id.btnPause;
        break missingId;
      }
      CustomFontButton btnPhotos = ViewBindings.findChildViewById(rootView, R.id.btnPhotos);
      if (btnPhotos == null) {
        id = R.id.btnPhotos;
        break missingId;
      }
      CustomFontButton btnPont = ViewBindings.findChildViewById(rootView, R.id.btnPont);
      if (btnPont == null) {
        id = R.id.btnPont;
        break missingId;
      }
      CustomFontButton btnReleveRemplissage = ViewBindings.findChildViewById(rootView, R.id.btnReleveRemplissage);
      if (btnReleveRemplissage == null) {
        id = R.id.btnReleveRemplissage;
        break missingId;
      }
      CustomFontButton btnSignature = ViewBindings.findChildViewById(rootView, R.id.btnSignature);
      if (btnSignature == null) {
        id = R.id.btnSignature;
        break missingId;
      }
      CustomFontButton btnSyntheseVocale = ViewBindings.findChildViewById(rootView, R.id.btnSyntheseVocale);
      if (btnSyntheseVocale == null) {
        id = R.id.btnSyntheseVocale;
        break missingId;
      }
      CustomFontButton btnTerminer = ViewBindings.findChildViewById(rootView, R.id.btnTerminer);
      if (btnTerminer == null) {
        id = R.id.btnTerminer;
        break missingId;
      }
      // Typed as CustomFontTextView, so a plain TextView under this ID fails here, not later at
      // use.
      CustomFontTextView clefBon = ViewBindings.findChildViewById(rootView, R.id.clefBon);
      if (clefBon == null) {
        id = R.id.clefBon;
        break missingId;
      }
      // Start of the LinearLayout lookups. Any view with the ID is accepted only if it is a
      // LinearLayout.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        id = R.id.footer;
        break missingId;
      }
      LinearLayout layoutBoutonsFiche = ViewBindings.findChildViewById(rootView, R.id.layoutBoutonsFiche);
      if (layoutBoutonsFiche == null) {
        id = R.id.layoutBoutonsFiche;
        break missingId;
      }
      LinearLayout layoutDemandeMaintenance = ViewBindings.findChildViewById(rootView, R.id.layoutDemandeMaintenance);
      if (layoutDemandeMaintenance == null) {
        id = R.id.layoutDemandeMaintenance;
        break missingId;
      }
      LinearLayout layoutDetailMouvDynamique = ViewBindings.findChildViewById(rootView, R.id.layoutDetailMouvDynamique);
      if (layoutDetailMouvDynamique == null) {
        id = R.id.layoutDetailMouvDynamique;
        break missingId;
      }
      CustomFontTextView lblGroupe = ViewBindings.findChildViewById(rootView, R.id.lblGroupe);
      if (lblGroupe == null) {
        id = R.id.lblGroupe;
        break missingId;
      }
      // The only RecyclerView lookup. An ID shared with another view type fails the cast rather
      // than returning null.
      RecyclerView listBenneDataRecyclerView = ViewBindings.findChildViewById(rootView, R.id.listBenneDataRecyclerView);
      if (listBenneDataRecyclerView == null) {
        id = R.id.listBenneDataRecyclerView;
        break missingId;
      }
      LinearLayout lnAnnuler = ViewBindings.findChildViewById(rootView, R.id.lnAnnuler);
      if (lnAnnuler == null) {
        id = R.id.lnAnnuler;
        break missingId;
      }
      LinearLayout lnDoc = ViewBindings.findChildViewById(rootView, R.id.lnDoc);
      if (lnDoc == null) {
        id = R.id.lnDoc;
        break missingId;
      }
      LinearLayout lnHorodatage = ViewBindings.findChildViewById(rootView, R.id.lnHorodatage);
      if (lnHorodatage == null) {
        id = R.id.lnHorodatage;
        break missingId;
      }
      LinearLayout lnMessage = ViewBindings.findChildViewById(rootView, R.id.lnMessage);
      if (lnMessage == null) {
        id = R.id.lnMessage;
        break missingId;
      }
      LinearLayout lnNC = ViewBindings.findChildViewById(rootView, R.id.lnNC);
      if (lnNC == null) {
        id = R.id.lnNC;
        break missingId;
      }
      LinearLayout lnPause = ViewBindings.findChildViewById(rootView, R.id.lnPause);
      if (lnPause == null) {
        id = R.id.lnPause;
        break missingId;
      }
      LinearLayout lnPhoto = ViewBindings.findChildViewById(rootView, R.id.lnPhoto);
      if (lnPhoto == null) {
        id = R.id.lnPhoto;
        break missingId;
      }
      LinearLayout lnPont = ViewBindings.findChildViewById(rootView, R.id.lnPont);
      if (lnPont == null) {
        id = R.id.lnPont;
        break missingId;
      }
      LinearLayout lnReleveRemplissage = ViewBindings.findChildViewById(rootView, R.id.lnReleveRemplissage);
      if (lnReleveRemplissage == null) {
        id = R.id.lnReleveRemplissage;
        break missingId;
      }
      // Last of the LinearLayout lookups; after it, the root itself is taken as parentLayoutZoom.
      LinearLayout lnSignature = ViewBindings.findChildViewById(rootView, R.id.lnSignature);
      if (lnSignature == null) {
        id = R.id.lnSignature;
        break missingId;
      }
      // The root's own ID cannot be found by findChildViewById, because that search skips the
      // root, so the root is cast directly. This cast throws ClassCastException if the root is not
      // a RelativeLayout, even though no null check follows.
      RelativeLayout parentLayoutZoom = (RelativeLayout) rootView;
      // Lookups resume after the root assignment. A missing view from here on still reports its
      // own ID, because id is set only by a failed lookup.
      ScrollView scrollableContents = ViewBindings.findChildViewById(rootView, R.id.scrollableContents);
      if (scrollableContents == null) {
        id = R.id.scrollableContents;
        break missingId;
      }
      // First of the plain TextView lookups. Any TextView subclass with this ID also satisfies the
      // cast.
      TextView txtBtnAnnulerMouv = ViewBindings.findChildViewById(rootView, R.id.txtBtnAnnulerMouv);
      if (txtBtnAnnulerMouv == null) {
        id = R.id.txtBtnAnnulerMouv;
        break missingId;
      }
      TextView txtBtnDoc = ViewBindings.findChildViewById(rootView, R.id.txtBtnDoc);
      if (txtBtnDoc == null) {
        id = R.id.txtBtnDoc;
        break missingId;
      }
      TextView txtBtnHorodatage = ViewBindings.findChildViewById(rootView, R.id.txtBtnHorodatage);
      if (txtBtnHorodatage == null) {
        id = R.id.txtBtnHorodatage;
        break missingId;
      }
      TextView txtBtnMessage = ViewBindings.findChildViewById(rootView, R.id.txtBtnMessage);
      if (txtBtnMessage == null) {
        id = R.id.txtBtnMessage;
        break missingId;
      }
      TextView txtBtnNC = ViewBindings.findChildViewById(rootView, R.id.txtBtnNC);
      if (txtBtnNC == null) {
        id = R.id.txtBtnNC;
        break missingId;
      }
      TextView txtBtnPause = ViewBindings.findChildViewById(rootView, R.id.txtBtnPause);
      if (txtBtnPause == null) {
        id = R.id.txtBtnPause;
        break missingId;
      }
      TextView txtBtnPhotos = ViewBindings.findChildViewById(rootView, R.id.txtBtnPhotos);
      if (txtBtnPhotos == null) {
        id = R.id.txtBtnPhotos;
        break missingId;
      }
      TextView txtBtnPont = ViewBindings.findChildViewById(rootView, R.id.txtBtnPont);
      if (txtBtnPont == null) {
        id = R.id.txtBtnPont;
        break missingId;
      }
      TextView txtBtnSignature = ViewBindings.findChildViewById(rootView, R.id.txtBtnSignature);
      if (txtBtnSignature == null) {
        id = R.id.txtBtnSignature;
        break missingId;
      }
      TextView txtBtnTerminerCharger = ViewBindings.findChildViewById(rootView, R.id.txtBtnTerminerCharger);
      if (txtBtnTerminerCharger == null) {
        id = R.id.txtBtnTerminerCharger;
        break missingId;
      }
      // Last lookup. Reaching the return below means all forty-seven lookups found a view of the
      // right type.
      TextView txtReleveRemplissage = ViewBindings.findChildViewById(rootView, R.id.txtReleveRemplissage);
      if (txtReleveRemplissage == null) {
        id = R.id.txtReleveRemplissage;
        break missingId;
      }
      // Arguments follow the constructor's alphabetical parameter order. Swapping two of the same
      // type would compile but bind the wrong views to the fields.
      return new LayoutMouvementsCourantEncourMainBinding((RelativeLayout) rootView, btnAjoutContenant,
          btnAnnulerMouv, btnCharger, btnCreationPrestation, btnDemandeMaintenance, btnDoc,
          btnFicheArticle, btnFichePrestation, btnHorodatage, btnMessage, btnNC, btnPause,
          btnPhotos, btnPont, btnReleveRemplissage, btnSignature, btnSyntheseVocale, btnTerminer,
          clefBon, footer, layoutBoutonsFiche, layoutDemandeMaintenance, layoutDetailMouvDynamique,
          lblGroupe, listBenneDataRecyclerView, lnAnnuler, lnDoc, lnHorodatage, lnMessage, lnNC,
          lnPause, lnPhoto, lnPont, lnReleveRemplissage, lnSignature, parentLayoutZoom,
          scrollableContents, txtBtnAnnulerMouv, txtBtnDoc, txtBtnHorodatage, txtBtnMessage,
          txtBtnNC, txtBtnPause, txtBtnPhotos, txtBtnPont, txtBtnSignature, txtBtnTerminerCharger,
          txtReleveRemplissage);
    }
    // Reached only by a break, so id always holds a real lookup's ID here. getResourceName turns
    // it into the form "<package>:id/btnPont" and throws Resources.NotFoundException if the ID is
    // not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException carrying the resource name, for example
    // "Missing required view with ID: <package>:id/btnPont".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
