/*
 * Edits the server address, login and password, and can fill them from a scanned QR code. On
 * validation it splits the address into host, port and scheme, saves everything in the preferences
 * and asks SplashActivity.getUser to log the user in. Only the failure path is handled here: its
 * callback hides the progress panel and shows a refusal message.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.databinding.LayoutConnexionBinding;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Paramètres de connexion : adresse du serveur (http ou https, avec son port), identifiant et mot
 * de passe. Valider les enregistre dans les préférences puis connecte l'utilisateur comme le fait
 * SplashActivity.getUser ; la LoadingTask qui suit mène ensuite à l'écran du jour (startApp).
 * Le QR code contient une ligne par champ : adresse, identifiant, mot de passe.
 */
public class ConnexionActivity extends ActivityBase {

    private LayoutConnexionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_menu_parametres));

        binding = LayoutConnexionBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        // The full address is read again from parametresUserEncours, which is refreshed after each
        // save. Login and password come from inherited fields.
        binding.prefUrlServeurEcorec.setText(parametresUserEncours.get("prefUrlServeurEcorec"));
        binding.prefLoginEcorec.setText(prefLoginEcorec);
        binding.prefPasswordEcorec.setText(prefPasswordEcorec);

        binding.btnValiderConnexion.setOnClickListener(v -> {
            vibrate();
            hideKeyboard(ConnexionActivity.this);
            validerConnexion();
        });

        binding.btnQrCodeConnexion.setOnClickListener(v -> {
            vibrate();
            IntentIntegrator integrator = new IntentIntegrator(ConnexionActivity.this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
            integrator.setBeepEnabled(false);
            // The scan result comes back through onActivityResult.
            integrator.initiateScan();
        });
    }

    private void validerConnexion() {
        String urlServeur = binding.prefUrlServeurEcorec.getText().toString().trim();
        String login = binding.prefLoginEcorec.getText().toString().trim();
        String mdp = binding.prefPasswordEcorec.getText().toString().trim();

        // Sans schéma, l'adresse est prise en http
        Uri uri = Uri.parse(urlServeur.contains("://") ? urlServeur : "http://" + urlServeur);
        String ip = uri.getHost() == null ? "" : uri.getHost();
        String port = uri.getPort() < 0 ? "" : String.valueOf(uri.getPort());
        boolean https = "https".equalsIgnoreCase(uri.getScheme());

        // Host, login and password are required; an empty port is allowed.
        if (ip.isEmpty() || login.isEmpty() || mdp.isEmpty()) {
            Toast.makeText(this, getString(R.string.txt_msg_remplir_param), Toast.LENGTH_LONG).show();
            return;
        }

        editor.putString("prefUrlServeurEcorec", urlServeur);
        editor.putString("prefIpEcorec", ip);
        editor.putString("prefPortIpEcorec", port);
        editor.putBoolean("isHttps", https);
        editor.putString("prefLoginEcorec", login);
        editor.putString("prefPasswordEcorec", mdp);
        editor.commit();
        // Reloads the cached parameters so they match what was just saved.
        parametresUserEncours = SessionUserUtils.getParametreUser(getApplicationContext());

        binding.loadingPanel.setVisibility(View.VISIBLE);
        // The port is appended to the host only when present, giving serveur:8080 or serveur
        // alone.
        String urlUser = SessionUserUtils.createURLWithPortAndIP(https, ip + (port.isEmpty() ? "" : ":" + port))
                + "EcoMobile/rest/ecomobile/ecobennemobile/get/type_user/";
        SplashActivity.getUser(this, this, urlUser, login, mdp, () -> {
            binding.loadingPanel.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.txt_erreur_login_refuse), Toast.LENGTH_LONG).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult resultat = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means the request is not from the scanner, so it goes to the default
        // handling. Null contents mean the scan returned nothing.
        if (resultat == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultat.getContents() == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.txt_msg_probleme_scan), Toast.LENGTH_SHORT).show();
        } else {
            // Lines are split on LF or CRLF. split always returns at least one element, so the
            // first line is always there; login and password are filled only when their lines
            // exist.
            String[] lignes = resultat.getContents().trim().split("\\r?\\n");
            binding.prefUrlServeurEcorec.setText(lignes[0].trim());
            if (lignes.length > 1) binding.prefLoginEcorec.setText(lignes[1].trim());
            if (lignes.length > 2) binding.prefPasswordEcorec.setText(lignes[2].trim());
        }
    }
}
