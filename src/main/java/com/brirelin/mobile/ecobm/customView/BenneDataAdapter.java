/*
 * Lists BenneData rows (article, container, operation, fill rate, number) in a RecyclerView and
 * lets the user delete them. isFromCreationPrestation switches between two modes. In creation mode
 * the operation is shown, the fill rate and number are hidden, the first row cannot be deleted,
 * and each deletion is also made in the session list kept by SessionUserUtils. In the other mode
 * the fields shown are the reverse, and a deletion only changes the adapter's list. The adapter
 * keeps the list it is given and changes it in place, so the caller sees deletions and updates.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.BenneData;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;

import java.util.List;

public class BenneDataAdapter<T> extends RecyclerView.Adapter<ViewHolderBenneData> implements Parameters {

    final Context mContext;
    final Activity mActivity;
    private List<BenneData> mBenneDataList;

    private boolean isFromCreationPrestation;


    public BenneDataAdapter(Context context, Activity activity, List<BenneData> mBenneDataList, boolean isFromCreationPrestation) {
        mContext = context;
        mActivity = activity;

        Log.e("Ecobm", "mBenneDataList BenneDataAdapter = " + this.mBenneDataList);
        // The caller's list is kept by reference; deletions and updateData change it directly.
        this.mBenneDataList = mBenneDataList;

        this.isFromCreationPrestation = isFromCreationPrestation;
    }


    @Override
    public ViewHolderBenneData onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewBenneData = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_benne_data_details, null);
        return new ViewHolderBenneData(viewBenneData);
    }

    @Override
    public void onBindViewHolder(ViewHolderBenneData holder, final int position) {
        // A null entry is skipped, so none of the holder's views are rebound.
        final BenneData mBenneData = mBenneDataList.get(position);

        if (mBenneData != null) {
            holder.mCustomFontTextViewArticle.setText(mBenneData.getArticlePrestation().toString());
            holder.mCustomFontTextViewContenant.setText(mBenneData.getTypeContenantPrestation().toString());
            holder.mCustomFontTextViewOperation.setText(mBenneData.getOperationPrestation().toString());
            // Concatenating with "" turns the number into text, so setText does not treat it as a
            // resource id.
            holder.mCustomFontTextViewTaux.setText("" + mBenneData.getTauxRemplissage());
            holder.mCustomFontTextViewNumBenne.setText(mBenneData.getNumBenne());

            // In creation mode the first row has no delete button.
            if (position == 0 && isFromCreationPrestation) {
                // Set back to VISIBLE for other rows, as holders are recycled.
                holder.mCustomFontButtonSupp.setVisibility(View.GONE);
            } else {
                holder.mCustomFontButtonSupp.setVisibility(View.VISIBLE);
            }
            // Both branches set all six views, so a recycled holder never keeps the other mode's
            // visibility.
            if (isFromCreationPrestation) {
                holder.mCustomFontTextViewlblOperation.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewOperation.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewlblTaux.setVisibility(View.GONE);
                holder.mCustomFontTextViewTaux.setVisibility(View.GONE);
                holder.mCustomFontTextViewlblNumBenne.setVisibility(View.GONE);
                holder.mCustomFontTextViewNumBenne.setVisibility(View.GONE);

            } else {
                holder.mCustomFontTextViewlblTaux.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewTaux.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewlblNumBenne.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewNumBenne.setVisibility(View.VISIBLE);
                holder.mCustomFontTextViewlblOperation.setVisibility(View.GONE);
                holder.mCustomFontTextViewOperation.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and replaces the one from the holder's last row.
            holder.mCustomFontButtonSupp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current adapter position, not the one captured at bind time.
                    int currentPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row, for example while
                    // it is being removed, so the click is ignored.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    // The row leaves the adapter's list before the session is updated; if the
                    // session update fails, the row is still gone from the screen.
                    mBenneDataList.remove(currentPosition);
                    if (isFromCreationPrestation) removedBenneOnSession(mBenneData);
                    // Only this row is animated out; later rows shift, and their clicks read the
                    // new positions through getAdapterPosition.
                    notifyItemRemoved(currentPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBenneDataList.size();
    }

    public void updateData(List<BenneData> arrayList) {
        // The argument must be a different list from the one held, because clearing first would
        // also empty it.
        mBenneDataList.clear();

        mBenneDataList.addAll(arrayList);
        Log.e("Ecobm", "updateData - mBenneDataList = " + mBenneDataList);
        notifyDataSetChanged();
    }

    /**
     * Removes the first session entry that matches the deleted row on article key, container key
     * and operation key, then stores the list back. For example, if the session holds A, B and C,
     * and C has the same three keys as A, deleting A removes only the first entry. Entries are
     * matched by these keys, not by object, so a separate copy with the same keys still matches.
     */
    public void removedBenneOnSession(BenneData bdSupp) {
        try {
            List<BenneData> listSession = SessionUserUtils.getListBenneDataCreationPrestation();
            Log.e("Ecobm", "listSession avant supp = " + listSession);
            // positionSupp stays -1 when no matching entry is found in the session
            int positionSupp = -1;
            int positionListUpdate = -1;
            for (BenneData bd :
                    listSession) {
                positionListUpdate++;
                if (bd.getArticlePrestation().getClefArticle() == bdSupp.getArticlePrestation().getClefArticle()
                        && bd.getTypeContenantPrestation().getClefBenneChantiers() == bdSupp.getTypeContenantPrestation().getClefBenneChantiers()
                        && bd.getOperationPrestation().getClefOperation() == bdSupp.getOperationPrestation().getClefOperation()
                )
                {
                    positionSupp = positionListUpdate;
                    break;
                }
            }

            Log.e("Ecobm", "bdSupp = " + bdSupp);
            Log.e("Ecobm", "positionSupp = " + positionSupp);

            // The list is written back only when a match was found; otherwise the session is left
            // as it was.
            if (positionSupp >= 0) {
                listSession.remove(positionSupp);
                Log.e("Ecobm", "listSession After supp = " + listSession);
                SessionUserUtils.setListBenneDataCreationPrestation(listSession);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
