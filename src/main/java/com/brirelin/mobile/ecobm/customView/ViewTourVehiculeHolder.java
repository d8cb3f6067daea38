/*
 * Holds the views of one vehicle check row, looked up once in the constructor so
 * TourVehiculeAdapter can rebind the label, answer buttons, photo button and comment box on every
 * recycle.
 */
package com.brirelin.mobile.ecobm.customView;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;

/**
 * Class utilisé afin de recuperer toutes les vues de la saisie de tour de vehicule
 */
public class ViewTourVehiculeHolder extends RecyclerView.ViewHolder {
    public CustomFontTextView txtElementFiche;
    /**
     * The adapter reads this group's checked id to tell whether rdOui or rdNon is chosen, and
     * clears it between bindings.
     */
    public RadioGroup rgFiche;
    public RadioButton rdOui;
    public RadioButton rdNon;
    public CustomFontButton btnPhotosFiche;
    public CustomFontEditText txt_libelleComm;

    public ViewTourVehiculeHolder(View itemView) {
        super(itemView);
        txtElementFiche = itemView.findViewById(R.id.txtElementFiche);
        rgFiche = itemView.findViewById(R.id.rgFiche);
        rdOui = itemView.findViewById(R.id.rdOui);
        rdNon = itemView.findViewById(R.id.rdNon);
        btnPhotosFiche = itemView.findViewById(R.id.btnPhotosFiche);
        txt_libelleComm = itemView.findViewById(R.id.txt_libelleComm);
    }
}
