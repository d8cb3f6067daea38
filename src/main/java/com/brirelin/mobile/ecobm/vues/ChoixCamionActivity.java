/*
 * Lets the driver pick the day's truck from every Camion row in the local base, with the truck
 * already chosen preselected. Validating stores the truck key in the preferences, on the connected
 * driver when there is one, and through Utils.updateClefCamionInfoSupp. It then replaces this
 * screen with the planning.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.dao.Camion;
import com.brirelin.mobile.ecobm.databinding.ActivityChoixCamionBinding;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * Choix du camion du jour (paramètre CHOIXCAMION) : le camion validé va dans la préférence
 * prefClefCamionChoix et dans Chauffeurs.clefChoixCamion, puis le planning s'ouvre.
 */
public class ChoixCamionActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_menu_camion));

        ActivityChoixCamionBinding binding = ActivityChoixCamionBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        List<Camion> listCamion = daoSession.getCamionDao().loadAll();
        binding.spinnerCamion.setAdapter(new CustomFontSpinnerAdapter<Camion>(this, listCamion));

        // Le camion déjà choisi reste sélectionné
        long clefCamion = clefCamionChoix != 0 ? clefCamionChoix
                : (chauffeursConnectee != null ? chauffeursConnectee.getClefChoixCamion() : 0);
        // The current key comes from the stored choice first, then from the connected driver, else
        // 0. A negative position leaves the spinner on its first item.
        int position = Utils.getPositionCamion(clefCamion, listCamion);
        if (position >= 0) binding.spinnerCamion.setSelection(position);

        binding.btnValider.setOnClickListener(v -> {
            vibrate();
            Camion camion = (Camion) binding.spinnerCamion.getSelectedItem();
            // The selection is null when the list is empty, and then nothing is saved.
            if (camion == null) {
                Toast.makeText(this, getString(R.string.txt_msg_pbm_liste), Toast.LENGTH_LONG).show();
                return;
            }
            // commit writes synchronously, so the choice is stored before the next screen starts.
            editor.putInt("prefClefCamionChoix", camion.getClefCamion());
            editor.commit();
            if (chauffeursConnectee != null) {
                chauffeursConnectee.setClefChoixCamion(camion.getClefCamion());
                chauffeurDao.insertOrReplace(chauffeursConnectee);
            }
            Utils.updateClefCamionInfoSupp(camion.getClefCamion());

            // finish comes first so that Back from the planning does not come back to this choice.
            finish();
            startActivity(new Intent(ChoixCamionActivity.this, ListMouvementsCourantsActivity.class));
        });
    }
}
