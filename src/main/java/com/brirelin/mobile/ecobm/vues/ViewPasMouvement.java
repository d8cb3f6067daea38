/*
 * Shows a message passed in ERROR_MSG and, depending on parameters stored in the local database,
 * offers buttons to view completed movements, request maintenance or create a service. onCreate
 * first resets session state (the quit flag, the driver key and the current bon). It then
 * refreshes the session parameter list from ParamEcobmDao and derives three on/off flags from it.
 * Finally it shows each button whose flag is set. The completed-movements button also needs at
 * least one MouvementCourant row and a connected session, and each button click vibrates before
 * acting.
 */
package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourant;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.dao.ParamEcobm;
import com.brirelin.mobile.ecobm.dao.ParamEcobmDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * activity pour vérifier s'il y a de mouvement du jour
 */
public class ViewPasMouvement extends ActivityBase {

    private ChauffeursDao daoChauffeur;
    private ParamEcobmDao paramEcobmDao;
    private MouvementCourantDao mouvementCourantDao;
    private CustomFontButton btnVoirMouvsRealise, btnDemandeMaintenance, btnCreationPrestation;
    /**
     * These flags start false and only the parameter scan in onCreate sets them, always to true,
     * so a missing parameter leaves its button hidden.
     */
    private boolean isAfficherMouvRealise = false;
    private boolean isDemandeMaintenance = false;
    private boolean isCreationPrestation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // init variable parent
        txtv_titre_activity.setText(getString(R.string.txt_message));

        View inflated = getLayoutInflater().inflate(R.layout.layout_pas_mouvement, null);

        mFrameLayout.addView(inflated);

        daoChauffeur = daoSession.getChauffeursDao();

        paramEcobmDao = daoSession.getParamEcobmDao();

        mouvementCourantDao = daoSession.getMouvementCourantDao();

        // A quit command still set from earlier is cleared here, passing this activity to
        // setCommandQuit.
        if (SessionUserUtils.isCommandQuit()) {
            SessionUserUtils.setCommandQuit(false, ViewPasMouvement.this);
        }
        for (Chauffeurs Chauffeur : daoChauffeur.loadAll()) {
            SessionUserUtils.setClefChauffeur(Chauffeur.getClefChauffeur());
        }
        // No bon is current on this screen, so the session's current bon key is reset to 0.
        SessionUserUtils.setCurrentClefBon(0);

        String msg = getIntent().getStringExtra("ERROR_MSG");

        CustomFontTextView txtPasMouv = (CustomFontTextView)findViewById( R.id.txtPasMouv );

        txtPasMouv.setText(msg);

        List<ParamEcobm> listPrm = paramEcobmDao.loadAll();

        // The stored list replaces the session one only when loadAll returns non-null; otherwise
        // the scan below uses whatever list the session already held.
        if(listPrm != null)
            SessionUserUtils.setListParamEcobm(listPrm);

        for(ParamEcobm p : SessionUserUtils.getListParamEcobm()){

            // Names are trimmed and upper-cased before comparing, so ' afficherMouvRealise '
            // matches. A parameter whose actif is false leaves its flag unchanged.
            if(p.getParam().trim().toUpperCase().equals("AFFICHERMOUVREALISE")){

                if(p.getActif()) {
                    isAfficherMouvRealise = true;
                }
            } else if(p.getParam().trim().toUpperCase().equals("DEMANDEMAINTENANCE")){

                if(p.getActif()) {
                    isDemandeMaintenance = true;
                }
            } else if(p.getParam().trim().toUpperCase().equals("CREATIONPRESTATION")){

                if(p.getActif()) {
                    isCreationPrestation = true;
                }
            }
        }

        final Vibrator vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        btnVoirMouvsRealise = findViewById(R.id.btnVoirMouvsRealise);
        btnVoirMouvsRealise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrate();
                // The refresh button is animated before Utils.afficherListMouvs is called with
                // this activity and true.
                animateButton(btnimg_refresh);
                Utils.afficherListMouvs(ViewPasMouvement.this, true);
            }
        });
        // Afficher le bouton s'il existe des mouvements réalisés
        if (isAfficherMouvRealise && isExistMouvementRealise() && SessionUserUtils.isConnected()) {

            // Needs all three conditions: the parameter is active, at least one current movement
            // is stored, and the session reports a connection.
            btnVoirMouvsRealise.setVisibility(View.VISIBLE);
        }

        btnDemandeMaintenance = findViewById(R.id.btnDemandeMaintenance);
        if (isDemandeMaintenance) {
            btnDemandeMaintenance.setVisibility(View.VISIBLE);
        }
        btnDemandeMaintenance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrate();
                String host = parametresUserEncours.get("prefIpEcorec");
                String port = parametresUserEncours.get("prefPortIpEcorec");
                // Boolean.valueOf yields true only for the text true in any letter case; a missing
                // isHttps entry gives null and therefore false.
                boolean secure = Boolean.valueOf(parametresUserEncours.get("isHttps"));

                // The connected driver's own key and truck key identify the requester, and the
                // server address comes from the user's current parameters.
                Utils.showPopupDemandeMaintenance(
                        ViewPasMouvement.this,
                        chauffeursConnectee.getClefChauffeur(),
                        chauffeursConnectee.getClefCamion(),
                        host,
                        port,
                        secure);
            }
        });


        btnCreationPrestation = findViewById(R.id.btnCreationPrestation);
        if (isCreationPrestation) {
            btnCreationPrestation.setVisibility(View.VISIBLE);
        }
        btnCreationPrestation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrate();
                Intent actCreationPrestation = new Intent(getApplicationContext(), CreationPrestationActivity.class);
                startActivity(actCreationPrestation);
            }
        });
    }

    /**
     * Any stored MouvementCourant row counts. The whole table is loaded just to test that it is
     * non-empty.
     */
    private boolean isExistMouvementRealise() {

        List<MouvementCourant> list = mouvementCourantDao.loadAll();

        return  list.size() > 0 ? true : false;
    }
}
