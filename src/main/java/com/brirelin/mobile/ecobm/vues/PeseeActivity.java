/*
 * Collects one or two weighings for a bon: weighing 1 is the truck, and weighing 2 is the trailer
 * when camionRemorque is set. Values start from the PeseePontBascule rows already stored for the
 * bon, then from a weight passed in the intent. Each press of the weigh button runs PeseeTask,
 * which queries the first configured weighbridge and fills the next slot. The shared poids, drire
 * and tare fields feed afficherPesees. Only validation writes the slots back to the database,
 * except Clear, which deletes its row at once.
 */
package com.brirelin.mobile.ecobm.vues;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.PeseePontBascule;
import com.brirelin.mobile.ecobm.dao.PeseePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.PontBascule;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.ProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBascule;
import com.brirelin.mobile.ecobm.dao.TrameRetourProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.dao.TypeInfoProtocolePontBasculeDao;
import com.brirelin.mobile.ecobm.databinding.LayoutPeseeBinding;
import com.brirelin.mobile.ecobm.utils.SocketCommunication;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Vue de pesée au pont bascule : une pesée pour le camion, deux (camion puis remorque) pour un
 * camion avec remorque. Le pont est celui des tables PontBascule / ProtocolePontBascule chargées
 * du serveur ; les pesées validées sont enregistrées dans PeseePontBascule.
 */
public class PeseeActivity extends ActivityBase {

    private LayoutPeseeBinding binding;
    /**
     * Key of the bon, 0 when the intent carries none; every read and write of stored weighings
     * uses it.
     */
    private long clefBon = 0;
    private String numBon = "";
    private boolean camionRemorque = false;
    private int tare = 0;

    // Pesées 1 et 2 (index 0 inutilisé) : poids et compteur DSD/DRIRE lus sur le pont
    private final String[] poids = {"", "", ""};
    private final String[] drire = {"", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutPeseeBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        clefBon = getIntent().getLongExtra("clefBon", 0);
        numBon = getIntent().getStringExtra("numBon");
        camionRemorque = getIntent().getBooleanExtra("camionRemorque", false);
        // Initial tare from the intent, replaced below by the tare of any stored weighing.
        tare = getIntent().getIntExtra("TARE_PESEE", 0);
        txtv_titre_activity.setText(getString(R.string.txt_btn_pont_libelle) + " " + (numBon != null ? numBon : ""));

        // Pesées déjà enregistrées pour ce bon
        for (PeseePontBascule pesee : Utils.getListPesee(clefBon)) {
            // Rows with other numbers are ignored. With two stored rows, the tare of the last one
            // read wins.
            if (pesee.getNumPesee() == 1 || pesee.getNumPesee() == 2) {
                poids[pesee.getNumPesee()] = pesee.getPoids();
                drire[pesee.getNumPesee()] = pesee.getDrireCpt();
                tare = pesee.getTare();
            }
        }
        // Pesée transmise par l'appelant
        if (getIntent().getStringExtra("POIDS_PESEE") != null) {
            // A weight from the caller replaces stored weighing 1. Its DRIRE_PESEE extra replaces
            // the counter even when that extra is absent and reads as null.
            poids[1] = getIntent().getStringExtra("POIDS_PESEE");
            drire[1] = getIntent().getStringExtra("DRIRE_PESEE");
        }

        // Without a trailer the second slot is hidden, and the weigh button only ever fills slot
        // 1.
        if (!camionRemorque) {
            binding.lblPoidsPesee2.setVisibility(View.GONE);
            binding.txtPoidsPesee2.setVisibility(View.GONE);
            binding.lblDSDPesee2.setVisibility(View.GONE);
            binding.txtDSDPesee2.setVisibility(View.GONE);
        }
        afficherPesees();

        binding.btnPesee.setOnClickListener(v -> {
            // Avec remorque, la pesée suivant celle du camion est celle de la remorque
            int numPesee = (camionRemorque && !TextUtils.isEmpty(poids[1])) ? 2 : 1;
            // Example: with a trailer and slot 1 holding "12500", the task fills slot 2, and
            // pressing again refills slot 2. Without a trailer, slot 1 is overwritten each time.
            new PeseeTask(numPesee).execute();
        });

        binding.btnEffacer.setOnClickListener(v -> {
            // Clear removes the latest weighing: slot 2 if it is filled, else slot 1. It clears it
            // both on screen and in the database right away.
            int numPesee = !TextUtils.isEmpty(poids[2]) ? 2 : 1;
            poids[numPesee] = "";
            drire[numPesee] = "";
            Utils.deletePeseePontBascule(clefBon, numPesee);
            afficherPesees();
        });

        binding.btnValiderPesee.setOnClickListener(v -> {
            PeseePontBasculeDao peseeDao = daoSession.getPeseePontBasculeDao();
            for (int numPesee = 1; numPesee <= 2; numPesee++) {
                if (!TextUtils.isEmpty(poids[numPesee])) {
                    // Deleting first keeps a single stored row per bon and weighing number. Empty
                    // slots are neither deleted nor inserted here.
                    Utils.deletePeseePontBascule(clefBon, numPesee);
                    peseeDao.insert(new PeseePontBascule(null, clefBon, poids[numPesee], drire[numPesee], numPesee, tare));
                }
            }
            Toast.makeText(getApplicationContext(), getString(R.string.txt_pesee_tournee_enregistree), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    private void afficherPesees() {
        binding.txtPoidsPesee.setText(poids[1]);
        binding.txtDSDPesee.setText(drire[1]);
        binding.txtPoidsPesee2.setText(poids[2]);
        binding.txtDSDPesee2.setText(drire[2]);
        binding.txtTarePesee.setText(String.valueOf(tare));
        // Poids net : somme des pesées moins la tare
        BigDecimal net = BigDecimal.valueOf(-tare);
        for (int numPesee = 1; numPesee <= 2; numPesee++) {
            if (!TextUtils.isEmpty(poids[numPesee]))
                net = net.add(new BigDecimal(poids[numPesee]));
        }
        // The net stays blank until weighing 1 exists. stripTrailingZeros with toPlainString turns
        // 13700.00 into "13700".
        binding.txtNetPesee.setText(TextUtils.isEmpty(poids[1]) ? "" : net.stripTrailingZeros().toPlainString());
    }

    /**
     * Demande une pesée au pont bascule (hors du thread principal) : trames de demande du protocole,
     * puis poids et compteur DSD/DRIRE lus aux positions de la trame retour.
     */
    private class PeseeTask extends AsyncTask<Void, Void, String[]> {
        private final int numPesee;

        PeseeTask(int numPesee) {
            this.numPesee = numPesee;
        }

        @Override
        protected void onPreExecute() {
            // The button is disabled while the request runs, so only one weighing request is in
            // flight; onPostExecute enables it again.
            binding.btnPesee.setEnabled(false);
        }

        @Override
        protected String[] doInBackground(Void... aVoid) {
            try {
                List<PontBascule> listPont = daoSession.getPontBasculeDao().loadAll();
                if (listPont.isEmpty())
                    return null;
                // Only the first PontBascule row is used; with none, the task reports failure.
                PontBascule pont = listPont.get(0);
                ProtocolePontBascule protocole = daoSession.getProtocolePontBasculeDao().queryBuilder()
                        .where(ProtocolePontBasculeDao.Properties.ClefProtocolePont.eq(pont.getClefProtocolePont())).unique();

                SocketCommunication pesee;
                // The UDP flag selects the constructor that takes the three demand frames without
                // reply sizes. Otherwise the number of non-empty demand frames (three, two or one)
                // selects a constructor with matching reply sizes and the reply start.
                if (protocole.getUDP())
                    pesee = new SocketCommunication(pont.getIp(), pont.getPortIp(), protocole.getTrameDemandePesee(), protocole.getTrameDemandePesee2(), protocole.getTrameDemandePesee3());
                else if (!TextUtils.isEmpty(protocole.getTrameDemandePesee3()))
                    pesee = new SocketCommunication(pont.getIp(), pont.getPortIp(), protocole.getTrameDemandePesee(), protocole.getTrameRetourSize(), protocole.getDebutTrameRetour(),
                            protocole.getTrameDemandePesee2(), protocole.getTrameRetourSize2(), protocole.getTrameDemandePesee3(), protocole.getTrameRetourSize3());
                else if (!TextUtils.isEmpty(protocole.getTrameDemandePesee2()))
                    pesee = new SocketCommunication(pont.getIp(), pont.getPortIp(), protocole.getTrameDemandePesee(), protocole.getTrameRetourSize(), protocole.getDebutTrameRetour(),
                            protocole.getTrameDemandePesee2(), protocole.getTrameRetourSize2());
                else
                    pesee = new SocketCommunication(pont.getIp(), pont.getPortIp(), protocole.getTrameDemandePesee(), protocole.getTrameRetourSize(), protocole.getDebutTrameRetour());

                // Positions des champs de la trame retour, selon le nom de leur type d'info
                List<TrameRetourProtocolePontBascule> listChamps = daoSession.getTrameRetourProtocolePontBasculeDao().queryBuilder()
                        .where(TrameRetourProtocolePontBasculeDao.Properties.ClefProtocolePont.eq(protocole.getClefProtocolePont())).list();
                for (TrameRetourProtocolePontBascule champ : listChamps) {
                    String nomInfo = daoSession.getTypeInfoProtocolePontBasculeDao().queryBuilder()
                            .where(TypeInfoProtocolePontBasculeDao.Properties.ClefTypeInfo.eq(champ.getClefTypeInfo())).unique()
                            .getNomInfo().trim().toUpperCase();
                    // Field types are matched by their trimmed, upper-cased name prefix, so "Poids
                    // net" and "POIDS" both set the weight range. Other types are ignored.
                    if (nomInfo.startsWith("POIDS")) {
                        pesee.setDebutIndexPoids(champ.getPositionDebut());
                        pesee.setFinIndexPoids(champ.getPositionFin());
                    } else if (nomInfo.startsWith("DSD") || nomInfo.startsWith("DRIRE")) {
                        pesee.setDebutIndexDrire(champ.getPositionDebut());
                        pesee.setFinIndexDrire(champ.getPositionFin());
                    }
                }
                // A null reply from getInfo(0, 0) counts as a failed weighing.
                if (pesee.getInfo(0, 0) == null)
                    return null;
                // Example: a weight read as 12500.0 becomes "12500" through stripTrailingZeros and
                // toPlainString. The counter is passed on in its string form.
                return new String[]{BigDecimal.valueOf(pesee.DemandePoids()).stripTrailingZeros().toPlainString(),
                        String.valueOf(pesee.DemandeInfoDrire())};
            } catch (Exception e) {
                // Any exception, for example from a missing protocol row, ends as null, so
                // onPostExecute shows the error.
                Log.e("Ecobm", "PeseeActivity - pesée impossible : " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String[] resultat) {
            binding.btnPesee.setEnabled(true);
            if (resultat == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_erreur_pesee_pont), Toast.LENGTH_LONG).show();
                return;
            }
            // The result goes into the slot chosen when the button was pressed, then the totals
            // are redrawn.
            poids[numPesee] = resultat[0];
            drire[numPesee] = resultat[1];
            afficherPesees();
        }
    }
}
