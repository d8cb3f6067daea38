package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.brirelin.mobile.ecobm.R;

/**
 * Class utilisée pour view input data the taux de remplissage information like Contenat, Taux, Article
 */
public class ViewHolderTauxRemplissage {
    public Spinner spinnerTauxRemplissage;
    public CustomFontTextView tvContenant;
    public Spinner spinnerModifArticle;


    /**
     * Looks up the three views of a container row. The activity parameter is not used here.
     */
    public void initialiseHolder(View v,Activity activity) {
        tvContenant = (CustomFontTextView)v.findViewById(R.id.tvContenant);
        spinnerTauxRemplissage = (Spinner)v.findViewById(R.id.spinnerTauxRemplissage);
        spinnerModifArticle = (Spinner)v.findViewById(R.id.spinnerModifArticle);

    }
}
