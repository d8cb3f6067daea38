/*
 * Holds the views of one bin row: container, article, operation, fill rate and bin number, plus a
 * delete button. Operation, fill rate and bin number each have a label view and a value view. All
 * are looked up once in the constructor so an adapter can fill them without searching the row
 * again.
 */
package com.brirelin.mobile.ecobm.customView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;

/**
 * Class utilisée pour view input data information la vue des bennes
 */
public class ViewHolderBenneData extends RecyclerView.ViewHolder {

    public CustomFontTextView mCustomFontTextViewContenant;
    public CustomFontTextView mCustomFontTextViewArticle;
    public CustomFontTextView mCustomFontTextViewlblOperation;
    public CustomFontTextView mCustomFontTextViewOperation;
    public CustomFontButton mCustomFontButtonSupp;
    public CustomFontTextView mCustomFontTextViewlblTaux;
    public CustomFontTextView mCustomFontTextViewTaux;
    public CustomFontTextView mCustomFontTextViewlblNumBenne;
    public CustomFontTextView mCustomFontTextViewNumBenne;


    /**
     * Each field depends on its id being in the inflated layout; findViewById returns null for an
     * absent id, and that field then stays null.
     */
    public ViewHolderBenneData(View itemView) {
        super(itemView);

        mCustomFontTextViewArticle = itemView.findViewById(R.id.mCustomFontTextViewArticle);
        mCustomFontTextViewContenant = itemView.findViewById(R.id.mCustomFontTextViewContenant);
        mCustomFontTextViewlblOperation = itemView.findViewById(R.id.mCustomFontTextViewlblOperation);
        mCustomFontTextViewOperation = itemView.findViewById(R.id.mCustomFontTextViewOperation);

        mCustomFontTextViewlblTaux = itemView.findViewById(R.id.mCustomFontTextViewlblTaux);
        mCustomFontTextViewTaux = itemView.findViewById(R.id.mCustomFontTextViewTaux);
        mCustomFontTextViewlblNumBenne = itemView.findViewById(R.id.mCustomFontTextViewlblNumBenne);
        mCustomFontTextViewNumBenne = itemView.findViewById(R.id.mCustomFontTextViewNumBenne);
        mCustomFontButtonSupp = itemView.findViewById(R.id.mCustomFontButtonSupp);


    }
}
