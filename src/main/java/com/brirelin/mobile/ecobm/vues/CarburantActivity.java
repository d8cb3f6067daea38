package com.brirelin.mobile.ecobm.vues;

import android.os.Bundle;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.ConsommationCarburant;
import com.brirelin.mobile.ecobm.databinding.ActivityCarburantBinding;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saisie d'un plein de carburant (bouton de la barre d'outils quand SAISIECARBURANT est actif) :
 * distance, quantité et montant enregistrés en ConsommationCarburant pour le camion du jour, puis
 * envoyés par Utils.sendConsommationToServer.
 */
public class CarburantActivity extends ActivityBase {

    private ActivityCarburantBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_btn_carburant));
        binding = ActivityCarburantBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        binding.btnValider.setOnClickListener(v -> {
            vibrate();
            Double distance = lireDecimal(binding.distance.getText().toString());
            Double quantite = lireDecimal(binding.quantite.getText().toString());
            Double montant = lireDecimal(binding.montant.getText().toString());
            // Les trois valeurs sont obligatoires
            if (distance == null || quantite == null || montant == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_erreur_saisie_carburant), Toast.LENGTH_LONG).show();
                return;
            }
            Date maintenant = new Date();
            // Truck of the day. A chosen truck (above 0) wins, and otherwise the driver's truck is
            // used. With no driver connected, the chosen value is kept even if it is 0.
            int clefCamion = clefCamionChoix > 0 || chauffeursConnectee == null ? clefCamionChoix : chauffeursConnectee.getClefCamion();
            daoSession.getConsommationCarburantDao().insert(new ConsommationCarburant(null, clefCamion, distance, quantite, montant,
                    new SimpleDateFormat("yyyy-MM-dd").format(maintenant), new SimpleDateFormat("HH:mm:ss").format(maintenant), false));
            // The row is already stored before the send and before finish(), so it stays in the
            // local base whatever the send does.
            Utils.sendConsommationToServer(this, prefIPEcorec, prefPortIPEcorec, isHttps);
            finish();
        });
    }

    /**
     * Nombre saisi (Utils.convertNumber : virgule acceptée), null si le champ est vide ou illisible.
     */
    private static Double lireDecimal(String texte) {
        // A blank field counts as missing, not as 0. Without this check it would reach
        // convertNumber.
        if (texte.trim().isEmpty())
            return null;
        try {
            return Utils.convertNumber(texte);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
