/*
 * Lists the vehicle check fields, one row per ChampsTourVehicule, each with its label, Oui and Non
 * radio buttons, a comment box and a photo button. Answers are not kept in the rows; they live in
 * a map held by SessionUserUtils and keyed by the field key. onBindViewHolder reads that map to
 * restore a row, and the radio listeners and the comment watcher update it on every change.
 * Because holders are recycled, each bind first detaches the previous binding's listeners and
 * watcher, then restores state, then attaches new ones. The photo button opens
 * ImageManagerActivity for the field only once an answer is chosen.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.ChampsTourVehicule;
import com.brirelin.mobile.ecobm.ui.imagemanager.ImageManagerActivity;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter interaction with recyclerview Tour vehicule component
 */
public class TourVehiculeAdapter extends RecyclerView.Adapter<ViewTourVehiculeHolder>implements Parameters {

    private List<ChampsTourVehicule> mChampsTourVehicules;
    /**
     * Stays null when getExternalFilesDir returns null, as the constructor then returns before
     * setting it.
     */
    private String storagePath;
    private Context context;
    final Activity activity ;
    /**
     * Maps each holder to the TextWatcher added at its latest bind; put replaces the older entry,
     * so a holder has at most one.
     */
    private final HashMap<ViewTourVehiculeHolder, TextWatcher> commentWatchers = new HashMap<>();

    public TourVehiculeAdapter(Context context,List<ChampsTourVehicule> champsTourVehicules) {
        this.context  = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity)context;
        this.mChampsTourVehicules = champsTourVehicules;
        File extStore = activity.getExternalFilesDir(null);
        if(extStore == null){
            return;
        }
        storagePath = extStore.getAbsolutePath();

    }

    @Override
    public ViewTourVehiculeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent; RecyclerView attaches the row itself.
        final View view = layoutInflater.inflate(R.layout.layout_tour_vehicule_item, null);
        final ViewTourVehiculeHolder viewTourVehiculeHolder = new ViewTourVehiculeHolder(view);
        return viewTourVehiculeHolder;
    }

    @Override
    public void onBindViewHolder(final ViewTourVehiculeHolder viewTourVehiculeHolder, int position) {

        final ChampsTourVehicule champsTourVehicule  = mChampsTourVehicules.get(position);

        /**
         * Utilisée pour recuperer les donnees saisies du vehicule
         */
        int statusRadio = -1;
        String commentaire = "";
        // Session map keyed by field key. With no entry for this field, the row starts with no
        // answer (-1) and an empty comment.
        HashMap<Integer,DataTourVehicule> listDataTourVehicule = SessionUserUtils.getListDataTourVehicule();
        DataTourVehicule dataTourVehicule = null;
        if(listDataTourVehicule!=null && listDataTourVehicule.containsKey(champsTourVehicule.getClefchampsTourVehicule())){
            dataTourVehicule = listDataTourVehicule.get(champsTourVehicule.getClefchampsTourVehicule());
        }
        if(dataTourVehicule!=null){
            statusRadio = dataTourVehicule.statusRadio;
            commentaire = dataTourVehicule.commentaire;
        }

        // Logs the restored key, answer and comment at error level on every bind.
        Log.e("Ecobm","clefChampsTourVehicule = "+champsTourVehicule.getClefchampsTourVehicule()+" &&  statusRadio = "+statusRadio+" && commentaire = "+commentaire);

        // Clearing the check before restoring the state stops a recycled holder from showing the
        // previous row's answer. The check listeners from the earlier binding are detached first.
        viewTourVehiculeHolder.rdOui.setOnCheckedChangeListener(null);
        viewTourVehiculeHolder.rdNon.setOnCheckedChangeListener(null);
        viewTourVehiculeHolder.rgFiche.clearCheck();
        // The check listeners are detached at this point, so restoring 0 as Non or 1 as Oui writes
        // nothing back into the session map.
        if(statusRadio == 0){
            viewTourVehiculeHolder.rdNon.setChecked(true);
        }else if(statusRadio == 1){
            viewTourVehiculeHolder.rdOui.setChecked(true);
        }else{
            viewTourVehiculeHolder.rgFiche.clearCheck();
        }

        // The previous watcher must be removed before setText. Otherwise restoring this row's
        // comment would save it under the field key of the row the holder showed before.
        TextWatcher oldWatcher = commentWatchers.get(viewTourVehiculeHolder);
        if(oldWatcher != null){
            viewTourVehiculeHolder.txt_libelleComm.removeTextChangedListener(oldWatcher);
        }
        // The new watcher is added only at the end of the bind, so this restore triggers no save.
        viewTourVehiculeHolder.txt_libelleComm.setText(commentaire);

        viewTourVehiculeHolder.txtElementFiche.setText(champsTourVehicule.getLibelle());
        viewTourVehiculeHolder.btnPhotosFiche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked id of -1 means neither Oui nor Non is chosen, and photos are refused
                // until one is.
                if(viewTourVehiculeHolder.rgFiche.getCheckedRadioButtonId() == -1){
                    //Not choice
                    String messaage = activity.getResources().getString(R.string.txt_choix_reponse_tour_vehicule);
                    Toast.makeText(context, messaage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field key is stored in the session before the activity starts; a key of 0 or
                // less opens nothing.
                SessionUserUtils.setCurrentClefImageTourVehicule(champsTourVehicule.getClefchampsTourVehicule());
                if(SessionUserUtils.getCurrentClefImageTourVehicule()>0){
                    Intent intent = new Intent(activity, ImageManagerActivity.class);
                    // The extras mark the image screen as a vehicle check, with the field key as
                    // clefBon.
                    intent.putExtra("numBon","TOUR_VEHICULE");
                    intent.putExtra("clefBon",SessionUserUtils.getCurrentClefImageTourVehicule());
                    intent.putExtra("isTourVehicule",true);
                    activity.startActivity(intent);
                }
            }
        });

        // Re-reads the session map at check time instead of reusing the one read at bind, and
        // creates the entry or the map when missing. It then records 1 and writes the map back
        // through the setter. An unchecked event is ignored, since the other button's listener
        // records the new answer.
        viewTourVehiculeHolder.rdOui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    /*
                    * Recupération des donnees grâce à la hash map
                     */
                    HashMap<Integer,DataTourVehicule> listDataTourVehicule = SessionUserUtils.getListDataTourVehicule();
                    DataTourVehicule dataTourVehicule = null;
                    if(listDataTourVehicule!=null && listDataTourVehicule.containsKey(champsTourVehicule.getClefchampsTourVehicule())){
                        dataTourVehicule = listDataTourVehicule.get(champsTourVehicule.getClefchampsTourVehicule());
                    }

                    if(dataTourVehicule == null){
                        dataTourVehicule = new DataTourVehicule();
                    }

                    dataTourVehicule.statusRadio = 1;

                    /**
                     *****Mise a jour de la hashMap****
                     */

                    if(listDataTourVehicule == null){
                        listDataTourVehicule = new HashMap<>();
                    }
                    listDataTourVehicule.put(champsTourVehicule.getClefchampsTourVehicule(),dataTourVehicule);
                    SessionUserUtils.setListDataTourVehicule(listDataTourVehicule);
                }
            }
        });

        // Same update as the Oui listener, recording 0.
        viewTourVehiculeHolder.rdNon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                       /*
                    * Recupération des donnees grâce à la hash map
                     */
                    HashMap<Integer,DataTourVehicule> listDataTourVehicule = SessionUserUtils.getListDataTourVehicule();
                    DataTourVehicule dataTourVehicule = null;
                    if(listDataTourVehicule!=null && listDataTourVehicule.containsKey(champsTourVehicule.getClefchampsTourVehicule())){
                        dataTourVehicule = listDataTourVehicule.get(champsTourVehicule.getClefchampsTourVehicule());
                    }

                    if(dataTourVehicule == null){
                        dataTourVehicule = new DataTourVehicule();
                    }

                    dataTourVehicule.statusRadio = 0;

                    /**
                     *****Mise a jour de la hashMap****
                     */

                    if(listDataTourVehicule == null){
                        listDataTourVehicule = new HashMap<>();
                    }
                    listDataTourVehicule.put(champsTourVehicule.getClefchampsTourVehicule(),dataTourVehicule);
                    SessionUserUtils.setListDataTourVehicule(listDataTourVehicule);
                }
            }
        });

        // Each bind replaces the watcher of the previous binding on the same EditText.
        TextWatcher commentWatcher = new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String commentaire = "";
                if (s.toString().trim() != null && !s.toString().trim().equals("")) {
                    commentaire = s.toString().trim();
                }

                // Blank or emptied text is not saved, so clearing the box leaves the last saved
                // comment in the map.
                if(!commentaire.equals("")){

                    /*
                      Recupération des donnees grâce à la hash map
                     */
                    HashMap<Integer,DataTourVehicule> listDataTourVehicule = SessionUserUtils.getListDataTourVehicule();
                    DataTourVehicule dataTourVehicule = null;
                    if(listDataTourVehicule!=null && listDataTourVehicule.containsKey(champsTourVehicule.getClefchampsTourVehicule())){
                        dataTourVehicule = listDataTourVehicule.get(champsTourVehicule.getClefchampsTourVehicule());
                    }

                    if(dataTourVehicule == null){
                        dataTourVehicule = new DataTourVehicule();
                    }

                    // Stored trimmed: typing "  pneu " saves "pneu", and the answer already in the
                    // same entry is kept.
                    dataTourVehicule.commentaire = commentaire;

                    /**
                     *****Mise a jour de la hashMap****
                     */

                    if(listDataTourVehicule == null){
                        listDataTourVehicule = new HashMap<>();
                    }
                    listDataTourVehicule.put(champsTourVehicule.getClefchampsTourVehicule(),dataTourVehicule);
                    SessionUserUtils.setListDataTourVehicule(listDataTourVehicule);
                }


            }
        };
        viewTourVehiculeHolder.txt_libelleComm.addTextChangedListener(commentWatcher);
        // Recorded so the next bind of this holder can remove this watcher first.
        commentWatchers.put(viewTourVehiculeHolder, commentWatcher);

    }

    @Override
    public int getItemCount() {
        return mChampsTourVehicules.size();
    }


    /**
     * Utilisée pour recuperer les donnees saisies du vehicule
     */
    public static class DataTourVehicule{
        /**
         * A new instance starts at 0, the value onBindViewHolder restores as Non.
         */
        public int statusRadio;
        public String commentaire ="";


        @Override
        public String toString() {
            return " statusRadio = "+statusRadio+" && commentaire = "+commentaire;
        }
    }
}
