/*
 * Fills a RecyclerView with one row per tracking-number string. Each row shows a QR code generated
 * from the string, the article text with its planned quantity, and the container details. For each
 * non-empty string, onBindViewHolder finds the AssoArticlesMouv through Utils, then the
 * DetailsMouvement linked to that article. The article text comes from the first lookup and the
 * container text from the second. An exception raised while filling a row is caught in
 * onBindViewHolder, so views set before it keep their new values.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.AssoArticlesMouv;
import com.brirelin.mobile.ecobm.dao.DetailsMouvement;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.List;

/**
 * Creation of adpater for list of QR code
 */
public class QRCodeAdapter extends RecyclerView.Adapter<QRCodeHolder> {

    final Activity mActivity;
    /**
     * The caller's own list, not a copy, so positions and getItemCount follow its current content.
     */
    private List<String> mNumBSDDTrackdechetList;

    public QRCodeAdapter(Activity mActivity, List<String> NumBSDDTrackdechetList) {
        this.mNumBSDDTrackdechetList = NumBSDDTrackdechetList;
        this.mActivity = mActivity;
    }

    @Override
    public QRCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_qr_code_detail, null);
        QRCodeHolder qrCodeHolder = new QRCodeHolder(view);
        return qrCodeHolder;
    }

    @Override
    public void onBindViewHolder(QRCodeHolder holder, int position) {

        // An empty tracking number clears the row, so a recycled holder does not keep
        // whatever image and text it showed before.
        String numBSDDTrackdechets = mNumBSDDTrackdechetList.get(position);

        if (!numBSDDTrackdechets.equals("")) {

            try {

                //get QR code and put it in ImageView
                Bitmap bitmap = Utils.generateQRCode(mActivity, numBSDDTrackdechets);
                // When generateQRCode returns null, the image from the holder's earlier row stays
                // in place.
                if (bitmap != null) {
                    holder.idIVQrcode.setImageBitmap(bitmap);
                }

                AssoArticlesMouv assoArticle = Utils.getAssoArticleMouvByNumBSDDTrackdechet(numBSDDTrackdechets);

                String qte  = "";
                // The quantity is trimmed only for parsing. A value of "2" puts " 2 " before the
                // label, while "0" or a negative value gives the label alone. A non-numeric value
                // throws into the catch before articleTxt is set.
                if(Double.parseDouble(assoArticle.getQtePrevisionnelle().trim()) > 0){
                    qte = " "+assoArticle.getQtePrevisionnelle()+" ";
                }

                holder.articleTxt.setText(qte + assoArticle.getLibelleArticle());

                DetailsMouvement detailsMouvement = Utils.getDetailMouvementByAssoArticlesMouv(assoArticle);

                String infoSupContenant = "";

                // The container-number line is added only when Utils.getParamEcoBM returns true
                // and the code is non-empty. With code "B7" it holds the txt_num_benne text, then
                // B7, then a line break.
                if (Utils.getParamEcoBM("") && !detailsMouvement.getCodeBennes().equals("")) {
                    infoSupContenant = mActivity.getResources().getString(R.string.txt_num_benne) + detailsMouvement.getCodeBennes() + "\n";
                }
                if (detailsMouvement.getTypeBenne() != null)
                    infoSupContenant += detailsMouvement.getTypeBenne();
                if (infoSupContenant != null && !infoSupContenant.trim().equals(""))
                    infoSupContenant += " ";
                // Cubage and unit are appended with no space between them, so a cubage of 10 and a
                // unit of m3 end the text as 10m3.
                infoSupContenant += detailsMouvement.getCubageBenne();

                infoSupContenant += detailsMouvement.getUnite();

                if (infoSupContenant != null && !infoSupContenant.trim().equals("")) {
                    holder.contenantTxt.setText( infoSupContenant);
                }


            } catch (Exception ex) {

            }
        } else {
            holder.idIVQrcode.setImageBitmap(null);
            holder.articleTxt.setText("");
            holder.contenantTxt.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return mNumBSDDTrackdechetList.size();
    }




}
