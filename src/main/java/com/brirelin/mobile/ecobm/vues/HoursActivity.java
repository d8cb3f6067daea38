/*
 * Loads the driver's hours row for today and the latest unsent InfoSupp, and shows them in hour
 * and minute spinners and in text fields. On validation it writes them back marked as not
 * transferred. Each row of the screen pairs an hour spinner, a minute spinner and a "now" button,
 * all set up by initialiserHeure. enregistrer rebuilds the values from those widgets, compares
 * them with the previous ones and logs each change with the time and the current position.
 */
package com.brirelin.mobile.ecobm.vues;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontSpinnerAdapter;
import com.brirelin.mobile.ecobm.databinding.LayoutHoursBinding;
import com.brirelin.mobile.ecobm.dao.Heures;
import com.brirelin.mobile.ecobm.dao.InfoSupp;
import com.brirelin.mobile.ecobm.dao.LogHeures;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saisie des heures de la journée (début, deux pauses, fin), des km de début et de fin et du
 * litrage. Valider enregistre la ligne Heures du jour, l'info supp non envoyée et une ligne
 * LogHeures par valeur modifiée ; la synchronisation (LoadingTask, Utils.sendInfoSuppToServer)
 * les envoie au serveur.
 * Ouverte par ActivityBase.displayHours : l'extra TAG_MOUV_EN_COURS vaut "1" quand un mouvement
 * est en cours, l'écran se ferme alors sans lancer de synchronisation.
 */
public class HoursActivity extends ActivityBase {

    private LayoutHoursBinding binding;
    /**
     * Null when no hours row exists yet for the driver; enregistrer then creates one.
     */
    private Heures mHeures;
    /**
     * Null when no unsent InfoSupp exists. Whether it is null also decides if a new one is saved
     * and what the old km values are.
     */
    private InfoSupp mInfoSupp;
    private String tagMouvEnCours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtv_titre_activity.setText(getString(R.string.txt_btn_heures));
        binding = LayoutHoursBinding.inflate(getLayoutInflater());
        mFrameLayout.addView(binding.getRoot());

        tagMouvEnCours = getIntent().getStringExtra("TAG_MOUV_EN_COURS");

        // Heures du jour et dernière info supp non envoyée du chauffeur, null si aucune
        mHeures = Utils.getHeureByClefChauffeur(SessionUserUtils.getClefChauffeur());
        mInfoSupp = Utils.getInfoSuppNotSend(SessionUserUtils.getClefChauffeur());

        // A null stored hour leaves both spinners on "00".
        initialiserHeure(binding.spinnerHourDebut, binding.spinnerMinuteDebut, binding.refreshTimeDebut, mHeures != null ? mHeures.getHeureDebut() : null);
        initialiserHeure(binding.spinnerHourDebutPause, binding.spinnerMinuteDebutPause, binding.refreshTimeDebutPause, mHeures != null ? mHeures.getHeureDebutPause() : null);
        initialiserHeure(binding.spinnerHourFinPause, binding.spinnerMinuteFinPause, binding.refreshTimeFinPause, mHeures != null ? mHeures.getHeureFinPause() : null);
        initialiserHeure(binding.spinnerHourDebutPause2, binding.spinnerMinuteDebutPause2, binding.refreshTimeDebutPause2, mHeures != null ? mHeures.getHeureDebutPause2() : null);
        initialiserHeure(binding.spinnerHourFinPause2, binding.spinnerMinuteFinPause2, binding.refreshTimeFinPause2, mHeures != null ? mHeures.getHeureFinPause2() : null);
        initialiserHeure(binding.spinnerHourFin, binding.spinnerMinuteFin, binding.refreshTimeFin, mHeures != null ? mHeures.getHeureFin() : null);
        // A missing row leaves both pause boxes unchecked.
        binding.checkBoxIsPause.setChecked(mHeures != null && mHeures.getIsPause());
        binding.checkBoxIs2Pause.setChecked(mHeures != null && mHeures.getIs2Pause());

        if (mInfoSupp != null) {
            // A zero value leaves the field empty, in line with the rule that 0 is not an entry.
            if (mInfoSupp.getKmDebut() > 0)
                binding.etKmDebut.setText(String.valueOf(mInfoSupp.getKmDebut()));
            if (mInfoSupp.getKmFin() > 0)
                binding.etKmFin.setText(String.valueOf(mInfoSupp.getKmFin()));
            if (mInfoSupp.getLitrage() > 0)
                binding.etLitrage.setText(String.valueOf(mInfoSupp.getLitrage()));
        }

        binding.btnValiderHours.setOnClickListener(v -> {
            vibrate();
            enregistrer();
            // In both cases enregistrer has already written everything locally; only what follows
            // differs.
            if ("1".equals(tagMouvEnCours)) {
                finish();
            } else {
                refreshData(false);
            }
        });
    }

    /**
     * Remplit les listes heure et minute et branche le bouton "maintenant" de la ligne.
     */
    private void initialiserHeure(Spinner spinnerHeure, Spinner spinnerMinute, View btnMaintenant, String heure) {
        spinnerHeure.setAdapter(new CustomFontSpinnerAdapter<String>(this, LIST_HEURES));
        spinnerMinute.setAdapter(new CustomFontSpinnerAdapter<String>(this, LIST_MINUTES));
        selectionnerHeure(spinnerHeure, spinnerMinute, heure);
        // The "now" button reuses selectionnerHeure with SessionUserUtils.getCurrentTime, so it
        // does nothing if that time is not in HH:mm form.
        btnMaintenant.setOnClickListener(v -> selectionnerHeure(spinnerHeure, spinnerMinute, SessionUserUtils.getCurrentTime()));
    }

    /**
     * Sélectionne "HH:mm[:ss]" : l'index des listes est la valeur, LIST_HEURES et LIST_MINUTES
     * commençant à "00". Une heure vide ou illisible laisse la sélection en place.
     */
    private void selectionnerHeure(Spinner spinnerHeure, Spinner spinnerMinute, String heure) {
        // Example: "07:45:00" splits into "07" and "45", selecting index 7 (hour 07) and index 45
        // (minute 45). "0745" has a single part and returns here.
        if (heure == null || heure.split(":").length < 2)
            return;
        try {
            spinnerHeure.setSelection(Integer.parseInt(heure.split(":")[0].trim()));
            spinnerMinute.setSelection(Integer.parseInt(heure.split(":")[1].trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private String getHeure(Spinner spinnerHeure, Spinner spinnerMinute) {
        // The seconds are always ":00"; for example, "07" and "45" give "07:45:00".
        return spinnerHeure.getSelectedItem() + ":" + spinnerMinute.getSelectedItem() + ":00";
    }

    /**
     * Enregistre les heures (heures de pause vides sans pause cochée), l'info supp et les logs.
     */
    private void enregistrer() {
        Date maintenant = new Date();
        String dateSaisie = new SimpleDateFormat("yyyy-MM-dd").format(maintenant);
        String heureSaisie = new SimpleDateFormat("HH:mm:ss").format(maintenant);
        Heures heures = mHeures != null ? mHeures : new Heures();
        InfoSupp infoSupp = mInfoSupp != null ? mInfoSupp : new InfoSupp();
        boolean isPause = binding.checkBoxIsPause.isChecked();
        boolean is2Pause = binding.checkBoxIs2Pause.isChecked();

        // The three arrays are parallel: index i holds the field name, its previous value and its
        // new value. Indexes 0 to 5 are hours, 6 and 7 are km, and 8 is the litrage.
        String[] champs = {"heureDebut", "heureDebutPause", "heureFinPause", "heureDebutPause2", "heureFinPause2", "heureFin", "kmDebut", "kmFin", "litrage"};
        // Without an earlier InfoSupp, the old km and litrage are empty strings, so any nonzero
        // entry counts as a change.
        String[] anciennes = {heures.getHeureDebut(), heures.getHeureDebutPause(), heures.getHeureFinPause(), heures.getHeureDebutPause2(), heures.getHeureFinPause2(), heures.getHeureFin(),
                mInfoSupp != null ? String.valueOf(infoSupp.getKmDebut()) : "", mInfoSupp != null ? String.valueOf(infoSupp.getKmFin()) : "", mInfoSupp != null ? String.valueOf(infoSupp.getLitrage()) : ""};
        // An unchecked pause box turns its two hours into empty strings, which are stored but
        // never logged.
        String[] valeurs = {
                getHeure(binding.spinnerHourDebut, binding.spinnerMinuteDebut),
                isPause ? getHeure(binding.spinnerHourDebutPause, binding.spinnerMinuteDebutPause) : "",
                isPause ? getHeure(binding.spinnerHourFinPause, binding.spinnerMinuteFinPause) : "",
                is2Pause ? getHeure(binding.spinnerHourDebutPause2, binding.spinnerMinuteDebutPause2) : "",
                is2Pause ? getHeure(binding.spinnerHourFinPause2, binding.spinnerMinuteFinPause2) : "",
                getHeure(binding.spinnerHourFin, binding.spinnerMinuteFin),
                String.valueOf(lireEntier(binding.etKmDebut.getText().toString())),
                String.valueOf(lireEntier(binding.etKmFin.getText().toString())),
                String.valueOf(lireDecimal(binding.etLitrage.getText().toString()))};

        // The date is set only on a new row, so a later save keeps the day the row was created.
        if (heures.getDateCourant() == null) {
            heures.setDateCourant(maintenant);
            heures.setDateCourantString(dateSaisie);
        }
        heures.setClefChauffeur(SessionUserUtils.getClefChauffeur());
        heures.setClefCamion(getClefCamionJour());
        heures.setHeureDebut(valeurs[0]);
        heures.setIsPause(isPause);
        heures.setHeureDebutPause(valeurs[1]);
        heures.setHeureFinPause(valeurs[2]);
        heures.setIs2Pause(is2Pause);
        heures.setHeureDebutPause2(valeurs[3]);
        heures.setHeureFinPause2(valeurs[4]);
        heures.setHeureFin(valeurs[5]);
        // The flag is reset on every save, even for a row already transferred, so the row counts
        // as pending again.
        heures.setIsTransfertServeur(false);
        daoSession.getHeuresDao().insertOrReplace(heures);

        // L'info supp n'est créée que si un km ou un litrage est saisi
        if (mInfoSupp != null || lireEntier(valeurs[6]) > 0 || lireEntier(valeurs[7]) > 0 || lireDecimal(valeurs[8]) > 0) {
            // An existing InfoSupp always reaches this block, so clearing a field overwrites it
            // with 0.
            infoSupp.setClefChauffeur(SessionUserUtils.getClefChauffeur());
            // A truck key already on the InfoSupp is kept; only 0 is replaced by the day's truck.
            if (infoSupp.getClefCamion() == 0)
                infoSupp.setClefCamion(getClefCamionJour());
            infoSupp.setKmDebut(lireEntier(valeurs[6]));
            infoSupp.setKmFin(lireEntier(valeurs[7]));
            infoSupp.setLitrage(lireDecimal(valeurs[8]));
            infoSupp.setIsTransfertServeur(false);
            daoSession.getInfoSuppDao().insertOrReplace(infoSupp);
        }

        // Un log par valeur saisie ou modifiée (les km et litrage à 0 ne sont pas des saisies)
        for (int i = 0; i < champs.length; i++) {
            // Example: an empty kmDebut gives lireEntier 0, stored as "0", which lireDecimal reads
            // as 0 and treats as empty. A heureFin of "17:30:00" that was "17:00:00" is logged,
            // and so is one whose old value was null, since that also differs.
            boolean isValeurVide = valeurs[i].isEmpty() || (i >= 6 && lireDecimal(valeurs[i]) == 0);
            if (!isValeurVide && !valeurs[i].equals(anciennes[i])) {
                daoSession.getLogHeuresDao().insert(new LogHeures(null, champs[i], valeurs[i], dateSaisie, heureSaisie,
                        SessionUserUtils.getCurrentLatitude(), SessionUserUtils.getCurrentLongitude(), false));
            }
        }
    }

    /**
     * Camion du jour : celui choisi (CHOIXCAMION), sinon celui du chauffeur.
     */
    private int getClefCamionJour() {
        // Example: with clefCamionChoix 0 and a connected driver, the driver's truck is used. With
        // no driver, clefCamionChoix is returned even when it is 0.
        return clefCamionChoix > 0 || chauffeursConnectee == null ? clefCamionChoix : chauffeursConnectee.getClefCamion();
    }

    /**
     * Any text that Utils.convertInteger rejects with NumberFormatException counts as 0.
     */
    private static int lireEntier(String texte) {
        try {
            return Utils.convertInteger(texte);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The same rule applies to decimals, both for the litrage field and for the stored strings in
     * valeurs.
     */
    private static double lireDecimal(String texte) {
        try {
            return Utils.convertNumber(texte);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
