package com.brirelin.mobile.ecobm.vues;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.databinding.ActivitySendLogBinding;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.IOException;

/**
 * Ecran ouvert par MyCustomCrashHandler après un arrêt de l'application : envoie par FTP les
 * fichiers de log, comme LoadingTask à chaque synchronisation, et affiche le résultat.
 */
public class SendLogActivity extends Activity {

    // Utils.sendLogFile envoie chaque fichier dans son propre thread et le supprime une fois envoyé :
    // on regarde chaque seconde s'il en reste, au plus 30 fois
    private static final int DELAI_VERIF = 1000;
    /**
     * The error message appears after about 30 seconds at most.
     */
    private static final int NB_VERIF_MAX = 30;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivitySendLogBinding binding;
    private String prefixeFichierLog;
    private int nbVerif = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySendLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnRetour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Même nom de fichier que dans LoadingTask : version de l'application et android id
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must match the name built by LoadingTask, or pending files would not be listed or sent.
        prefixeFichierLog = "Ecobm-" + versionName + "-LogCat-" + android_id + "-";

        // A file that fails to start sending stays on disk, so the checks still count it as
        // pending.
        for (String file : Utils.getListLogFile(this, prefixeFichierLog)) {
            try {
                Utils.sendLogFile(this, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        handler.postDelayed(verifEnvoi, DELAI_VERIF);
    }

    private final Runnable verifEnvoi = new Runnable() {
        @Override
        public void run() {
            if (Utils.getListLogFile(SendLogActivity.this, prefixeFichierLog).isEmpty()) {
                binding.ctvFtpMessage.setText(R.string.txt_msg_envoi_log_ok);
            } else if (++nbVerif < NB_VERIF_MAX) {
                handler.postDelayed(this, DELAI_VERIF);
            } else {
                binding.ctvFtpMessage.setText(R.string.txt_msg_envoi_log_erreur);
            }
        }
    };
}
