/*
 * Holds the QR image view and the two text views of one row. They are looked up once from the
 * inflated row in the constructor, so QRCodeAdapter can set them on every bind without searching
 * the view tree again.
 */
package com.brirelin.mobile.ecobm.customView;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;

/**
 * Create view holder for QR code list
 */
public class QRCodeHolder  extends RecyclerView.ViewHolder{
    public ImageView idIVQrcode;
    public CustomFontTextView contenantTxt;
    public CustomFontTextView articleTxt;

    public QRCodeHolder(View itemView) {
        super(itemView);

        idIVQrcode = itemView.findViewById(R.id.idIVQrcode);
        contenantTxt = itemView.findViewById(R.id.contenantTxt);
        articleTxt = itemView.findViewById(R.id.articleTxt);
    }
}
