/*
 * Lets the user draw one signature for a bon and save it as a JPEG under the bon's folder in the
 * app's external files directory. onCreate checks the extras, records the bon in the session and
 * puts a DrawingView in the first or the second frame depending on the file name. The clear button
 * and valider both work on the file from getFichierSignature. Clearing logs a deletion only when
 * that file already exists. valider writes the file, logs a creation only when the file did not
 * exist before, then rebuilds the BSDD for a client signature.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.databinding.LayoutSignatureBinding;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Signature d'un bon (MouvementsCourantsEnCoursActivity, extras clefBon, numBon, INFOS_SIGNATURE
 * et filename donné par Utils.getFileNameSignature). Le fichier _0 est signé par le client dans
 * le premier cadre, le fichier _1 (paramètre SECONDESIGNATURE) par le chauffeur dans le second.
 * L'image est enregistrée en <stockage>/<numBon>/<filename>, où UploadUtil et
 * Utils.updateBsddFile la lisent ; le log 10 crée l'InfosMouvement de l'envoi.
 */
public class SignatureActivity extends ActivityBase {

    private LayoutSignatureBinding binding;
    private DrawingView drawingView;
    private MouvementCourant mouvCourant;
    private long clefBon = 0;
    private String numBon = "";
    private String filename = "";
    private boolean isSignatureChauffeur = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_btn_signature));
        binding = LayoutSignatureBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        clefBon = getIntent().getLongExtra("clefBon", 0);
        numBon = getIntent().getStringExtra("numBon");
        filename = getIntent().getStringExtra("filename");
        // A missing or non-positive key, an empty bon number or a missing file name sends the user
        // back to the list. The return stops onCreate before any field that the click handlers use
        // is set.
        if (clefBon <= 0 || numBon == null || numBon.equals("") || filename == null) {
            startActivity(new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class));
            finish();
            return;
        }
        // DrawingView lit et écrit dans le dossier du bon courant
        SessionUserUtils.setCurrentClefBon((int) clefBon);
        SessionUserUtils.setCurrentNumBon(numBon);
        mouvCourant = getMouvementCourantByClefBon(clefBon);
        binding.txtInfosSignature.setText(getIntent().getStringExtra("INFOS_SIGNATURE"));

        drawingView = new DrawingView(this, filename);
        // Example: "B42_1.jpg" is the driver's signature and goes in imgSign2. Any other name,
        // such as "B42_0.jpg", is treated as the client's.
        isSignatureChauffeur = filename.endsWith("_1.jpg");
        if (isSignatureChauffeur) {
            binding.imgSign2.addView(drawingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With no connected driver, the signer label keeps its layout text.
            if (chauffeursConnectee != null)
                binding.txtSigneParChauffeur.setText(chauffeursConnectee.getPrenomChauffeur() + " " + chauffeursConnectee.getNomChauffeur());
            // The client frame and its signer fields are hidden, so only the driver frame stays on
            // screen.
            binding.imgSign.setVisibility(View.GONE);
            binding.lblSignePar.setVisibility(View.GONE);
            binding.txtSignePar.setVisibility(View.GONE);
        } else {
            binding.imgSign.addView(drawingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Prefills the signer already stored on the movement, so signing again keeps the name
            // unless it is edited.
            if (mouvCourant.getSignePar() != null)
                binding.txtSignePar.setText(mouvCourant.getSignePar());
            binding.libelleTxtInfosSignatureChauffeur.setVisibility(View.GONE);
            binding.imgSign2.setVisibility(View.GONE);
        }

        binding.btnEffacerSignature.setOnClickListener(v -> {
            vibrate();
            // Une signature déjà enregistrée est supprimée au prochain dessin : log 17, qui
            // supprime aussi son InfosMouvement
            if (getFichierSignature().exists()) {
                Utils.insertLog(this, 0, clefBon, (int) mouvCourant.getClefBenneChantiers(), 17, isLogPrestation(), mouvCourant.getClefMouvCourant(), numBon, filename);
                // Passes 0, the same value ViewImageSwitcher passes after deleting a photo;
                // valider passes 1 after writing a new file.
                Utils.updateNombrePhotoSignatureBon(mouvCourant, 0);
            }
            // This handler does not delete the file; valider overwrites it later.
            drawingView.clear();
        });

        binding.btnValiderSignature.setOnClickListener(v -> {
            vibrate();
            valider();
        });
    }

    /**
     * Example: numBon "B42" and filename "B42_0.jpg" give <external files>/B42/B42_0.jpg.
     */
    private File getFichierSignature() {
        return new File(getExternalFilesDir(null), numBon + "/" + filename);
    }

    /**
     * True only for a prestation not yet transferred to the server. ViewImageSwitcher computes the
     * same flag inline for its log 16.
     */
    private boolean isLogPrestation() {
        return mouvCourant.getIsPrestation() && !mouvCourant.getIsPrestationTransfertServer();
    }

    /**
     * Refuse une signature vide ; sinon enregistre l'image, le signataire et le log 10, met à jour
     * le BSDD du bon puis revient au mouvement.
     */
    private void valider() {
        // An empty drawing is refused; nothing is written, logged or saved.
        if (!drawingView.isPainted()) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_erreur_signature_vide), Toast.LENGTH_LONG).show();
            return;
        }
        File fichier = getFichierSignature();
        // Must be read before the stream is opened, because FileOutputStream creates the file and
        // exists() would then always be true.
        boolean isNouvelle = !fichier.exists();
        // Creates the bon folder on the first signature. If this fails, opening the stream throws
        // and the catch below handles it.
        fichier.getParentFile().mkdirs();
        // Try-with-resources closes the stream even when compress throws; the JPEG quality is 90.
        try (FileOutputStream out = new FileOutputStream(fichier)) {
            drawingView.getmBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the screen stays open, and neither the signer nor a log is
            // recorded.
            return;
        }

        // Only the client signature updates SignePar; the driver's name shown on screen is not
        // saved here.
        if (!isSignatureChauffeur) {
            mouvCourant.setSignePar(binding.txtSignePar.getText().toString().trim());
            daoSession.getMouvementCourantDao().insertOrReplace(mouvCourant);
        }
        // Validating again over an existing file only replaces the image, so log 10 and the count
        // of 1 are sent once per file.
        if (isNouvelle) {
            Utils.insertLog(this, 0, clefBon, (int) mouvCourant.getClefBenneChantiers(), 10, isLogPrestation(), mouvCourant.getClefMouvCourant(), numBon, filename);
            Utils.updateNombrePhotoSignatureBon(mouvCourant, 1);
        }

        // Le BSDD signé est refait avec la signature du client, comme à l'ouverture du mouvement
        if (!isSignatureChauffeur && mouvCourant.getIsBsddExist()) {
            try {
                // The quantity comes from the first detail line; with no detail line it is "".
                List<DetailsMouvement> listDetailMouv = Utils.getListDetailsMouvementsAFinaliser(this, clefBon, mouvCourant.getClefTournee());
                String qte = listDetailMouv.size() > 0 ? String.valueOf(listDetailMouv.get(0).getQteContenant()) : "";
                Utils.updateBsddFile(this, numBon, clefBon, mouvCourant.getSignePar(), qte);
            } catch (Exception e) {
                // A BSDD failure is only printed; the saved signature stays and the screen still
                // closes.
                e.printStackTrace();
            }
        }
        finish();
    }
}
