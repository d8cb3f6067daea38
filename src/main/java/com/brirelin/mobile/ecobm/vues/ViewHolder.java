/*
 * Holds the views of one row in a RecyclerView list of movements. Each view is looked up once by
 * id in the constructor, so an adapter can later bind data and attach click handlers through these
 * public fields without searching the row again.
 */
package com.brirelin.mobile.ecobm.vues;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.customView.CustomFontButton;
import com.brirelin.mobile.ecobm.customView.CustomFontTextView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout ligneDetailsMouv;
    public RelativeLayout rlLayoutDetailsMouvements;
    public LinearLayout layoutAutreDetailMouv;
    public LinearLayout lnLayoutDynamiqueInfoClient;
    public LinearLayout lnLayoutDynamiqueResteInfo;
    public CustomFontTextView clefBon ;
    public CustomFontButton btnDemarrer;
    public CustomFontButton btnReprise;
    public CustomFontButton btnPrendre;
    public CustomFontButton btnVisionGLobalePlus;
    public CustomFontButton btnVisionGLobaleMoin;
    public CustomFontButton btnSyntheseVocale;
    public CustomFontButton btnDoc;
    public CustomFontTextView tvSeparatorLineMouvDemain;
    /**
     * findViewById returns null for any id missing from the row layout, so the matching field
     * stays null. Callers that use a field depend on the inflated layout containing that id.
     */
    public ViewHolder(View itemView) {
        super(itemView);
        ligneDetailsMouv = (RelativeLayout) itemView.findViewById(R.id.ligneDetailsMouv);
        rlLayoutDetailsMouvements = (RelativeLayout) itemView.findViewById(R.id.id_layout_details_mouvement);
        layoutAutreDetailMouv = (LinearLayout) itemView.findViewById(R.id.layoutAutreDetailMouv);
        lnLayoutDynamiqueInfoClient = (LinearLayout) itemView.findViewById(R.id.layoutAutreDetailMouvInfoClient);
        lnLayoutDynamiqueResteInfo = (LinearLayout) itemView.findViewById(R.id.layoutAutreDetailMouvResteInfo);
        clefBon = (CustomFontTextView) itemView.findViewById(R.id.clefBon);

        // The three action buttons are kept apart from the other controls below.
        btnDemarrer = (CustomFontButton) itemView.findViewById(R.id.btnDemarrer);
        btnReprise = (CustomFontButton) itemView.findViewById(R.id.btnReprise);
        btnPrendre = (CustomFontButton) itemView.findViewById(R.id.btnPrendre);

        // The plus and minus buttons, the speech button, the document button and the separator
        // line are looked up from the same row view.
        btnVisionGLobalePlus = (CustomFontButton) itemView.findViewById(R.id.btnVisionGLobalePlus);
        btnVisionGLobaleMoin = (CustomFontButton) itemView.findViewById(R.id.btnVisionGLobaleMoin);
        btnSyntheseVocale = (CustomFontButton) itemView.findViewById(R.id.btnSyntheseVocale);
        btnDoc = (CustomFontButton) itemView.findViewById(R.id.btnDoc);
        tvSeparatorLineMouvDemain =(CustomFontTextView) itemView.findViewById(R.id.separatorLineMouvDemain);
    }
}
