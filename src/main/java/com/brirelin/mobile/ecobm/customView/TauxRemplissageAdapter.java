/*
 * Lists containers from a cursor whose first column holds the container key, loading each
 * Contenant through ContenantDao. Each row shows the container with a fill-rate spinner and a
 * replacement-article spinner. The fill scale depends on ClefTypeReleve: 2 and 3 use units from
 * 20U down to 0U, and any other value uses 100% down to 0%. Each scale is a pair of parallel
 * arrays indexed by spinner position. Both spinner listeners write the change straight back with
 * insertOrReplace, so the database holds the state that the next bind restores. Row views are
 * reused through a ViewHolderTauxRemplissage kept in the view tag.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.ArticleContenant;
import com.brirelin.mobile.ecobm.dao.Contenant;
import com.brirelin.mobile.ecobm.dao.ContenantDao;
import com.brirelin.mobile.ecobm.utils.Parameters;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for List of Taux de remplissage
 */
public class TauxRemplissageAdapter<T> extends SimpleCursorAdapter implements Parameters {

    final Activity mActivity;
    /**
     * Parallel to listPourcentageDouble, since a spinner position indexes both: position 3 shows
     * "70%" and stores 70.0. Both arrays must keep the same order and length.
     */
    final String[] listPourcentage = new String[]{"100%", "90%", "80%", "70%", "60%", "50%", "40%", "30%", "20%", "10%", "0%"};
    final double[] listPourcentageDouble = new double[]{100, 90, 80, 70, 60, 50, 40, 30, 20, 10, 0};
    /**
     * Unit scale for ClefTypeReleve 2 and 3, parallel to listPourcentageReleveDouble: position 15
     * shows "5U" and stores 5.0.
     */
    final String[] listPourcentageReleve = new String[]{"20U","19U", "18U", "17U", "16U", "15U", "14U", "13U", "12U",
            "11U","10U", "9U", "8U", "7U", "6U", "5U", "4U", "3U", "2U", "1U", "0U"};
    final double[] listPourcentageReleveDouble = new double[]{20.0, 19.0, 18.0, 17.0, 16.0, 15.0, 14.0, 13.0, 12.0, 11.0,10.0,
            9.0, 8.0, 7.0, 6.0, 5.0, 4.0, 3.0, 2.0, 1.0, 0.0};
    private ContenantDao mContenantDao;
    /**
     * The caller's list, shared by every row's article spinner and passed to Utils to find each
     * container's position.
     */
    private List<ArticleContenant> mArticleContenantList = new ArrayList<>();
     /**
      * Same cursor as the one handed to the parent; getView moves it to the row's position before
      * reading column 0.
      */
     Cursor mCursor;
     Context mContext;

    public TauxRemplissageAdapter(Context context, int layout, Cursor c,
                          String[] from, int[] to,Activity activity,ContenantDao contenantDao,List<ArticleContenant> articleContenantList) {
        super(context, layout, c, from, to);

        this.mCursor = c;

        this.mContext = context;
        this.mActivity = activity;
        mContenantDao =contenantDao;
        mArticleContenantList = articleContenantList;



    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mCursor.moveToPosition(position);
        // Clef du contenant (ID)
        final Contenant mContenant =  mContenantDao.load(mCursor.getLong(0));
        // With no container for the key, convertView is returned as passed in, without being
        // filled.
        if(mContenant != null){
            ViewHolderTauxRemplissage holder;

            // A new row view gets its holder stored as the tag, and a reused view hands back the
            // holder made when it was inflated.
            if (convertView == null) {
                holder = new ViewHolderTauxRemplissage();
                View v = View.inflate(mContext, R.layout.layout_contenant_details, null);
                holder.initialiseHolder(v, mActivity);
                v.setTag(holder);
                convertView = v;
            } else {
                holder = (ViewHolderTauxRemplissage) convertView.getTag();
            }

            holder.tvContenant.setText(mContenant.toString());

            // populate spinner taux de remplissage -----------------------
              CustomFontSpinnerAdapter spinnerAdapter ;
            // The same ClefTypeReleve test appears again in the listener below to pick the value
            // array, so both places must change together.
            if (mContenant.getClefTypeReleve() != 2 && mContenant.getClefTypeReleve() != 3) {
                spinnerAdapter = new CustomFontSpinnerAdapter(mActivity, listPourcentage);
            } else {
                spinnerAdapter = new CustomFontSpinnerAdapter(mActivity, listPourcentageReleve);
            }

            holder.spinnerTauxRemplissage.setAdapter(spinnerAdapter);
            // A stored position of 0 counts as unset, so the default applies: 100% for
            // percentages, or index 15 ("5U") for units, unless the stored rate is "20U".
            if (mContenant.getPositionTauxRemplissage() > 0 || mContenant.getTauxRemplissage() == listPourcentageReleveDouble[0]) {
                holder.spinnerTauxRemplissage.setSelection(mContenant.getPositionTauxRemplissage());
            } else {
                if (mContenant.getClefTypeReleve() != 2 && mContenant.getClefTypeReleve() != 3) {
                    holder.spinnerTauxRemplissage.setSelection(0);
                } else {
                    holder.spinnerTauxRemplissage.setSelection(15);

                }
            }
            holder.spinnerTauxRemplissage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    double tauxRemplissage;
                    if (mContenant.getClefTypeReleve() != 2 && mContenant.getClefTypeReleve() != 3) {
                        tauxRemplissage = listPourcentageDouble[position];
                    } else {
                        tauxRemplissage = listPourcentageReleveDouble[position];
                    }
                    // The position is stored too, so the next bind can restore it with
                    // setSelection. Origin key 3 is set on every change.
                    mContenant.setTauxRemplissage(tauxRemplissage);
                    mContenant.setPositionTauxRemplissage(position);
                    mContenant.setClefOrigineReleveTaux(3);
                    // Saved at once, so the selection survives the row being recycled or the list
                    // being reloaded.
                    mContenantDao.insertOrReplace(mContenant);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });



            // populate spinner modification article --------------
            CustomFontSpinnerAdapter adapter = new CustomFontSpinnerAdapter(mActivity, mArticleContenantList);
            holder.spinnerModifArticle.setAdapter(adapter);
            // When neither article key is positive, the spinner keeps the position it takes from
            // its new adapter.
            if (mContenant.getClefArticleOrigine() > 0 || mContenant.getClefArticleNouveau() > 0) {
                int position_art_match = Utils.getPositionArticleContenant(mContenant, mArticleContenantList);
                holder.spinnerModifArticle.setSelection(position_art_match);

            }


            final ViewHolderTauxRemplissage viewHolder = holder;
            // Holds the position shown after binding, in a one-element array so the listener can
            // update it. Spinner also reports the initial selection, and the check below keeps
            // that first call from writing to the database.
            final int[] positionArticleCourante = {holder.spinnerModifArticle.getSelectedItemPosition()};
            holder.spinnerModifArticle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == positionArticleCourante[0]) {
                        return;
                    }
                    positionArticleCourante[0] = position;
                    // The article list must hold ArticleContenant objects, since the selected item
                    // is cast to that type.
                    final ArticleContenant articleContenant = (ArticleContenant) viewHolder.spinnerModifArticle.getSelectedItem();
                    mContenant.setClefArticleNouveau(articleContenant.getClefArticleContenant());
                    mContenantDao.insertOrReplace(mContenant);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

        return convertView;
    }

}
