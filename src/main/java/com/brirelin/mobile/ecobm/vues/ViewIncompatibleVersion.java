package com.brirelin.mobile.ecobm.vues;

import android.os.Bundle;
import android.view.View;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.databinding.LayoutPasMouvementBinding;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;

/**
 * Version de l'application incompatible avec celle du serveur : affiche ERROR_MSG et propose la
 * mise à jour, l'apk EcoBM_<version du serveur>.apk pris dans Recylog/tmp/ du serveur.
 */
public class ViewIncompatibleVersion extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_message));

        LayoutPasMouvementBinding binding = LayoutPasMouvementBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        binding.txtPasMouv.setText(getIntent().getStringExtra("ERROR_MSG"));

        binding.btnMaj.setVisibility(View.VISIBLE);
        binding.btnMaj.setOnClickListener(v -> {
            vibrate();
            String nomApk = "EcoBM_" + SessionUserUtils.getEcorecVersion().trim() + ".apk";
            String url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec
                    + (prefPortIPEcorec.equals("") ? "" : ":" + prefPortIPEcorec)) + "Recylog/tmp/" + nomApk;
            File fichierApk = new File(getExternalFilesDir(null), nomApk);

            binding.loadingPanel.setVisibility(View.VISIBLE);
            binding.txtAvancement.setText(getString(R.string.txt_telechargement_maj));
            // Le téléchargement se fait hors de l'écran, qui masque l'avancement à la fin
            new Thread(() -> {
                Utils.downloadAndInstallFichier(ViewIncompatibleVersion.this, url, fichierApk);
                runOnUiThread(() -> binding.loadingPanel.setVisibility(View.GONE));
            }).start();
        });
    }
}
