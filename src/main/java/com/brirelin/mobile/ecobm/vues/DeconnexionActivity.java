package com.brirelin.mobile.ecobm.vues;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontPopupDialog;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;
import com.brirelin.mobile.ecobm.dao.Chauffeurs;
import com.brirelin.mobile.ecobm.dao.ChauffeursDao;
import com.brirelin.mobile.ecobm.dao.MouvementCourantDao;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

public class DeconnexionActivity extends ActivityBase {

    private ChauffeursDao chauffeurDao;
    private MouvementCourantDao mouvCourantDao;
    private CustomFontButton boutonDeconnecter;
    private CustomFontTextView txtintitule;
    private CustomFontTextView txtNomPersonnel;
    private String nomPersonnel = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_deconnexion));
        LayoutInflater inflater = getLayoutInflater();
        //On insère la vue dans la frame layout
        View view = inflater.inflate(R.layout.layout_deconnexion, null);
        mFrameLayout.addView(view);
        //initialiser les Dao
        chauffeurDao = daoSession.getChauffeursDao();
        mouvCourantDao = daoSession.getMouvementCourantDao();
        //on récupère les informations sur le chauffeur connecté
        List<Chauffeurs> listChauffeurs = chauffeurDao.loadAll();
        for (Chauffeurs chauffeur : listChauffeurs) {
            // Clefs are compared with ==, so this match assumes both are primitive numbers. If no
            // driver matches, nomPersonnel stays empty and the name shown is blank.
            if (SessionUserUtils.getClefChauffeur() == chauffeur.getClefChauffeur()) {
                nomPersonnel = nomPersonnel + chauffeur.getNomChauffeur() + " " + chauffeur.getPrenomChauffeur();
                break;
            }
        }
        // on initialise les contrôles
        txtintitule = (CustomFontTextView) findViewById(R.id.txt_intitule);
        String intituleString = "<u>" + getString(R.string.txt_titre_info_user_connecte) + "</u> : ";
        Spanned intituleUser = Html.fromHtml(intituleString);
        txtintitule.setText(intituleUser);

        txtNomPersonnel = (CustomFontTextView) findViewById(R.id.txt_personnel);
        txtNomPersonnel.setText(nomPersonnel);

        boutonDeconnecter = (CustomFontButton) findViewById(R.id.btnValiderDeconnexion);
        boutonDeconnecter.setOnClickListener((v) -> {
            vibrate();
            if (Utils.isHostOnline(DeconnexionActivity.this, isHttps)) {
                // The confirmation dialog is not opened here. It is opened from onTaskFinished
                // once the refresh ends, and only when the host was reachable.
                refreshData(true);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_erreur_connexion_deconnexion), Toast.LENGTH_LONG).show();
            }
        });
    }

    /*
    méthode qui permet d'afficher une boite de dialogue pour confirmer la déconnexion du chauffeur connecté
     */
    private void deconnectUser(String okMessage, String msg) {
        // Built ahead of time so the OK handler can reuse it. The driver name is placed inside the
        // synchronisation message.
        String msgErreur = getString(R.string.txt_msg_synchronisation) + nomPersonnel + " au serveur";
        CustomFontPopupDialog.Builder builder = new CustomFontPopupDialog.Builder(DeconnexionActivity.this);
        builder.setTitle(okMessage)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.txt_ok), (dialogInterface, which) -> {
                    // The dialog is dismissed before the checks run, so every outcome ends with
                    // only a Toast or a refreshed screen.
                    dialogInterface.dismiss();
                    // tous les mouvements doivent être transférés au serveur
                    if (!isAllMouvSend()) {
                        // Afficher un message d'erreur pour dire que la synchronisation n'est pas terminée
                        Toast.makeText(DeconnexionActivity.this, msgErreur, Toast.LENGTH_LONG).show();
                    } else if (!isNotExistMouvInPause()) {
                        // si un bon est en pause => ne pas supprimer les données
                        Toast.makeText(DeconnexionActivity.this, getString(R.string.txt_erreur_mouv_en_pause), Toast.LENGTH_LONG).show();
                    } else {
                        //suppression
                        removeData();
                        // Drivers are deleted only after removeData, and only when both checks
                        // pass. Otherwise the local data and the logged-in driver are kept.
                        chauffeurDao.deleteAll();
                        // Reloading the activity shows the state with no driver connected.
                        refreshActivity();
                    }
                })
                .setNegativeButton(getString(R.string.txt_annuler), (dialogInterface, which) -> dialogInterface.dismiss());
        //Création
        Dialog alertDialog = builder.create();
        //La boite de dialogue ne peut pas être fermée en cliquant en dehors de la boite de dialogue
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Méthode qui permet de vérifier si tous les mouvements ont été transférés au serveur
     */
    private boolean isAllMouvSend() {
        // Matches movements that are finished, not yet flagged as transferred, and attached to a
        // non-zero bon. Any single matching row makes this return false.
        String whereClause = MouvementCourantDao.Properties.IsTransfertServeur.columnName + " <> 1 AND " +
                MouvementCourantDao.Properties.IsPrestationTerminee.columnName + " = 1 AND " +
                MouvementCourantDao.Properties.ClefBon.columnName + " <> 0 ";
        Cursor cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(),
                whereClause, null, null, null, null);
        boolean isExist = true;
        // Returns true (all sent) when the query gives no row.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isExist = false;
            }
        }
        cursor.close();
        return isExist;
    }

    /**
     * Méthode qui permet de vérifier si aucun mouvement n'est en pause
     */
    private boolean isNotExistMouvInPause() {
        // Matches movements with ClefTypeOperation 6 and a non-zero driver. Any single row makes
        // this return false and blocks the deletion.
        String whereClause = MouvementCourantDao.Properties.ClefTypeOperation.columnName + " = 6 AND " +
                MouvementCourantDao.Properties.ClefChauffeur.columnName + " <>0 ";
        Cursor cursor = db.query(mouvCourantDao.getTablename(), mouvCourantDao.getAllColumns(),
                whereClause, null, null, null, null);
        /*
        * Si cursor est null, c'est qu'il n'y a pas de résultat
        * */
        boolean isExist = true;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                isExist = false;
            }
        }
        cursor.close();
        return isExist;
    }

    /**
     * Méthode appelée après la finalisation de la tache asynchrone
     */
    @Override
    public void onTaskFinished() {
        // Skips showing the dialog when the async task completes after the activity has started
        // finishing, since a dialog cannot be shown on a closing window.
        if (!DeconnexionActivity.this.isFinishing()) {
            deconnectUser(getString(R.string.txt_deconnexion), (getString(R.string.txt_msg_deconnexion) + " " + nomPersonnel + "?"));
        }
    }
}
