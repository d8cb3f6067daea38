/*
 * Shows the photos of one bon. listMiniatures holds the thumbnail paths; the gallery adapter reads
 * it, and the switcher shows the photo at indexSelectionne. chargerPhotos reloads the list from
 * the thumb folder, refreshes the adapter, clamps the index and shows the selected photo. It runs
 * at the end of onCreate, after every listener is set, and again after each deletion. The
 * full-size path of each photo is its thumbnail path with "thumb/" removed.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.databinding.ImagesSwitcherBinding;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos d'un bon (CameraActivity, extras clefBon et numBon) : les miniatures de
 * <stockage>/<numBon>/thumb/ dans la galerie, la photo choisie dans le switcher. Ajouter reprend
 * une photo, Supprimer efface la photo choisie et sa miniature (log 16, qui supprime son
 * InfosMouvement), Annuler ferme l'écran.
 */
public class ViewImageSwitcher extends ActivityBase {

    private ImagesSwitcherBinding binding;
    private MouvementCourant mouvCourant;
    private long clefBon = 0;
    private String numBon = "";
    /**
     * Starts empty so the adapter's getCount works before the first load.
     */
    private List<String> listMiniatures = new ArrayList<>();
    /**
     * Kept between 0 and size-1 by chargerPhotos whenever the list is not empty, so supprimerPhoto
     * can index it.
     */
    private int indexSelectionne = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_liste_image));
        binding = ImagesSwitcherBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        clefBon = getIntent().getLongExtra("clefBon", 0);
        numBon = getIntent().getStringExtra("numBon");
        File storageDir = getExternalFilesDir(null);
        // Also requires the external files directory, since every path is built from it;
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (clefBon <= 0 || numBon == null || numBon.equals("") || storageDir == null) {
            startActivity(new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class));
            finish();
            return;
        }
        SessionUserUtils.setCurrentClefBon((int) clefBon);
        SessionUserUtils.setCurrentNumBon(numBon);
        mouvCourant = getMouvementCourantByClefBon(clefBon);
        // Example: numBon "B42" gives <storage>/B42/thumb/.
        String dirPathImagesThumb = storageDir.getAbsolutePath() + "/" + numBon + "/thumb/";

        // Builds the views the switcher alternates between; each fills the switcher and scales the
        // photo to fit.
        binding.switcherPhotosECOBM.setFactory(() -> {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        });
        binding.galleryPhotosECOBM.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return listMiniatures.size();
            }

            @Override
            public Object getItem(int position) {
                return listMiniatures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled view when it is an ImageView.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ViewImageSwitcher.this);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setAdjustViewBounds(true);
                // The thumbnail is loaded from its file on each call.
                imageView.setImageURI(Uri.fromFile(new File(listMiniatures.get(position))));
                return imageView;
            }
        });
        binding.galleryPhotosECOBM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting by scrolling and clicking both update indexSelectionne through
                // afficherPhoto.
                afficherPhoto(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.galleryPhotosECOBM.setOnItemClickListener((parent, view, position, id) -> afficherPhoto(position));

        binding.btnAjouterPhotos.setOnClickListener(v -> {
            vibrate();
            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
            intent.putExtra("clefBon", clefBon);
            intent.putExtra("numBon", numBon);
            startActivity(intent);
            // CameraActivity gets only clefBon and numBon. This screen closes, so it is not left
            // under the camera.
            finish();
        });
        binding.btnAnnulerPhotos.setOnClickListener(v -> {
            vibrate();
            finish();
        });
        binding.btnSupprimerPhotos.setOnClickListener(v -> {
            vibrate();
            supprimerPhoto(dirPathImagesThumb);
        });

        chargerPhotos(dirPathImagesThumb);
    }

    private void chargerPhotos(String dirPathImagesThumb) {
        // The field gets a new list; the adapter reads the field on each call, so it sees the new
        // list.
        listMiniatures = Utils.getListImagesNonConforme(dirPathImagesThumb, true);
        ((BaseAdapter) binding.galleryPhotosECOBM.getAdapter()).notifyDataSetChanged();
        // Example: index 3 with three photos left becomes 2; an empty list gives 0.
        indexSelectionne = Math.min(indexSelectionne, Math.max(listMiniatures.size() - 1, 0));
        // With no photo, nothing is selected or shown.
        if (!listMiniatures.isEmpty()) {
            binding.galleryPhotosECOBM.setSelection(indexSelectionne);
            afficherPhoto(indexSelectionne);
        }
    }

    /**
     * Affiche la photo en grand : le même nom hors du dossier thumb/.
     */
    private void afficherPhoto(int position) {
        indexSelectionne = position;
        // Example: ".../B42/thumb/P1.jpg" shows ".../B42/P1.jpg".
        binding.switcherPhotosECOBM.setImageURI(Uri.fromFile(new File(listMiniatures.get(position).replace("thumb/", ""))));
    }

    private void supprimerPhoto(String dirPathImagesThumb) {
        // Does nothing when there is no photo.
        if (listMiniatures.isEmpty())
            return;
        File miniature = new File(listMiniatures.get(indexSelectionne));
        File photo = new File(miniature.getPath().replace("thumb/", ""));
        // The full photo is deleted, then its thumbnail; the results of both deletes are ignored.
        photo.delete();
        miniature.delete();
        // The log carries the name of the full photo, not the thumbnail path.
        Utils.insertLog(this, 0, clefBon, (int) mouvCourant.getClefBenneChantiers(), 16, mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer(), mouvCourant.getClefMouvCourant(), numBon, photo.getName());
        // Passes 0, the same value SignatureActivity passes when a saved signature is cleared.
        Utils.updateNombrePhotoSignatureBon(mouvCourant, 0);
        // Reloads the list; the clamped index then shows the photo that took the deleted one's
        // place, or the new last one.
        chargerPhotos(dirPathImagesThumb);
        // Closes the screen once the last photo is deleted.
        if (listMiniatures.isEmpty())
            finish();
    }
}
