/*
 * Shows the Trackdéchets state of a bon's wastes and takes the producer's four-digit code. Only
 * the sign-for-producer button starts out visible, while VerifStatusTDTask fetches the states and
 * calls back onVerifDataTaskFinished to fill etatTD. Pressing that button reveals the code fields,
 * the signer row and Validate. Validate joins the four fields, requires exactly four digits,
 * stores the code and signer with the sent flag cleared, saves and sends the movement, and sets
 * the per-bon preference. "Ne pas saisir" forwards every extra to SignatureActivity.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.controllers.VerifStatusTDTask;
import com.brirelin.mobile.ecobm.dao.EtatTrackDechet;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.databinding.ActivitySignatureTrackDechetBinding;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * Signature Trackdéchets d'un bon (MouvementsCourantsEnCoursActivity, mêmes extras que
 * SignatureActivity). L'état Trackdéchets des déchets du bon est lu par VerifStatusTDTask ;
 * "Signer pour le producteur" ouvre la saisie du code à quatre chiffres du producteur et du
 * signataire, que Valider enregistre sur le mouvement et envoie par Utils.sendCodeTrackDechet.
 * "Ne pas saisir" passe à la signature sur l'écran (SignatureActivity) sans code.
 */
public class SignatureTrackDechetActivity extends ActivityBase implements VerifStatusTDTask.VerifStatusTDTaskFinishedListener {

    private ActivitySignatureTrackDechetBinding binding;
    private MouvementCourant mouvCourant;
    private long clefBon = 0;
    private String numBon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_btn_signature));
        binding = ActivitySignatureTrackDechetBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        clefBon = getIntent().getLongExtra("clefBon", 0);
        numBon = getIntent().getStringExtra("numBon");
        // Same guard as SignatureActivity without the file name, which this screen does not use.
        if (clefBon <= 0 || numBon == null || numBon.equals("")) {
            startActivity(new Intent(getApplicationContext(), ListMouvementsCourantsActivity.class));
            finish();
            return;
        }
        SessionUserUtils.setCurrentClefBon((int) clefBon);
        SessionUserUtils.setCurrentNumBon(numBon);
        mouvCourant = getMouvementCourantByClefBon(clefBon);

        // The code fields, signer row and Validate stay hidden until the producer button is
        // pressed, so Validate cannot run before it.
        binding.lnTD.setVisibility(View.GONE);
        binding.lnSignerPar.setVisibility(View.GONE);
        binding.btnValider.setVisibility(View.GONE);
        if (mouvCourant.getSignePar() != null)
            binding.txtSignePar.setText(mouvCourant.getSignePar());

        // État Trackdéchets du bon : <serveur>/.../get/etat/track/dechet/<clefBon>
        binding.loadingPanel.setVisibility(View.VISIBLE);
        // The port is appended with a colon only when it is not empty: host "srv" and port "8080"
        // give "srv:8080", and an empty port leaves "srv".
        String url = SessionUserUtils.createURLWithPortAndIP(isHttps, prefIPEcorec + (prefPortIPEcorec.equals("") ? "" : ":" + prefPortIPEcorec))
                + "EcoMobile/rest/ecomobile/ecobennemobile/get/etat/track/dechet/";
        // The base URL and clefBon are passed separately. This activity is both the context and
        // the listener that receives the list.
        new VerifStatusTDTask(this, this, url, clefBon).execute();

        binding.btnValiderSignerProd.setOnClickListener(v -> {
            vibrate();
            // Hides itself so the entry cannot be revealed twice.
            binding.btnValiderSignerProd.setVisibility(View.GONE);
            binding.lnTD.setVisibility(View.VISIBLE);
            binding.lnSignerPar.setVisibility(View.VISIBLE);
            binding.btnValider.setVisibility(View.VISIBLE);
        });

        binding.btnValider.setOnClickListener(v -> {
            vibrate();
            // Each field is trimmed, then the four are joined: "1", "2", " 3", "4" give "1234". An
            // empty field leaves three characters, which the check below refuses.
            String code = binding.codeTrackDechet1.getText().toString().trim() + binding.codeTrackDechet2.getText().toString().trim()
                    + binding.codeTrackDechet3.getText().toString().trim() + binding.codeTrackDechet4.getText().toString().trim();
            // The pattern must match the whole string, so "12a4" and "12345" are refused and
            // nothing is saved.
            if (!code.matches("[0-9]{4}")) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_code_track_dechet), Toast.LENGTH_LONG).show();
                return;
            }
            mouvCourant.setCodeTrackDechet(code);
            mouvCourant.setSignePar(binding.txtSignePar.getText().toString().trim());
            // The sent flag is cleared before saving, so the stored movement shows the code as
            // pending when sendCodeTrackDechet receives it.
            mouvCourant.setIsCodeTrackDechetSend(false);
            // The code and signer are saved before the send starts.
            daoSession.getMouvementCourantDao().insertOrReplace(mouvCourant);
            Utils.sendCodeTrackDechet(this, prefIPEcorec, prefPortIPEcorec, isHttps, mouvCourant);
            // Signature Trackdéchets faite : le bon peut être terminé sans signature sur l'écran
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("TrackDechet_" + numBon, true).apply();
            finish();
        });

        binding.btnNePasSaisir.setOnClickListener(v -> {
            vibrate();
            Intent intent = new Intent(getApplicationContext(), SignatureActivity.class);
            // Copies every extra of this intent, including filename and INFOS_SIGNATURE, which
            // SignatureActivity needs besides clefBon and numBon.
            intent.putExtras(getIntent());
            startActivity(intent);
            // Closes this screen so that going back from the signature does not return to it.
            finish();
        });
    }

    @Override
    public void onVerifDataTaskFinished(List<EtatTrackDechet> verifStatusTDList) {
        // The spinner is hidden whatever the list holds; an empty list leaves etatTD blank.
        binding.loadingPanel.setVisibility(View.GONE);
        StringBuilder etats = new StringBuilder();
        for (EtatTrackDechet etat : verifStatusTDList) {
            // Line breaks go only between entries: two wastes give "A : x\nB : y" with no trailing
            // break.
            if (etats.length() > 0)
                etats.append("\n");
            etats.append(etat.getClefArticle()).append(" : ").append(etat.getEtat());
        }
        binding.etatTD.setText(etats.toString());
    }
}
