/*
 * Spinner adapter that inflates R.layout.layout_custom_spinner_image for every row and fills its
 * image and text. ArticlePrestation items with an icon name show the matching drawable and no
 * text. Those with an empty icon name hide the image and show toString(). Items of other types get
 * an empty label and the layout's image as it is. Both views share the text size, colour and
 * minimum-width rules, and only the closed view adds the arrow drawable. updateData replaces the
 * list in place.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.dao.ArticlePrestation;
import com.brirelin.mobile.ecobm.utils.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomImageSpinnerAdapter<T> extends BaseAdapter implements SpinnerAdapter, Parameters {
    private int textColor = 0;
    private int pictoSpinner = 0;

    /**
     * Any Context is accepted; it is used to find resources and the package name that drawable
     * lookups need.
     */
    private final Context activity;
    private List<T> asr;
    /**
     * Made once in each constructor and used by every getView and getDropDownView call.
     */
    LayoutInflater inflter;

    /**
     * Keeps the caller's list as is, so updateData clears and refills that same list.
     */
    public CustomImageSpinnerAdapter(Context activity, List<T> asr) {
        this.asr = asr;
        this.activity = activity;
        this.inflter = (LayoutInflater.from(activity));
    }

    public CustomImageSpinnerAdapter(Context activity, T[] asr) {
        this.activity = activity;
        // The array is copied into a resizable list so that updateData can change its contents.
        this.asr = new ArrayList<T>(Arrays.asList(asr));
        this.inflter = (LayoutInflater.from(activity));
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPictoSpinner(int pictoSpinner) {
        this.pictoSpinner = pictoSpinner;
    }

    /**
     * Ignores the recycled view and inflates a new row each call; the text is cleared first so
     * that only items without an icon show their label.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view2 = inflter.inflate(R.layout.layout_custom_spinner_image, null);
        AppCompatImageView icon = (AppCompatImageView)view2.findViewById(R.id.imageView);
        CustomFontTextView names = (CustomFontTextView) view2.findViewById(R.id.textView);
        names.setText("");
        if(pictoSpinner == 0)
            names.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rf_picto_spinner_global, 0);
        else
            names.setCompoundDrawablesWithIntrinsicBounds(0,0,pictoSpinner, 0);

        // The dimen is read as a raw float and used as an sp size, so it must be declared as a
        // float value.
        TypedValue outValue = new TypedValue();
        activity.getResources().getValue(R.dimen.testdim_text_size_global_spinner, outValue, true);
        names.setTextSize(outValue.getFloat());

        if(textColor == 0)
            names.setTextColor(Color.parseColor("#7F7F80"));
        else
            names.setTextColor(textColor);

        TypedValue outValue2 = new TypedValue();
        activity.getResources().getValue(R.dimen.dim_width_spinner_layout_hour, outValue2, true);
        names.setMinWidth((int)outValue2.getFloat());

        // Only ArticlePrestation items are handled here; for other types the view keeps an empty
        // label and whatever the layout shows in the image.
        ArticlePrestation articlePrestation = null;
        if(asr.get(i) instanceof ArticlePrestation){
            articlePrestation = (ArticlePrestation) asr.get(i);
            String libelleIcon = "";
            // A null icon name throws here, and a non-empty name shorter than four characters
            // makes substring throw; e.g. "verre.png" becomes "verre".
            if(!articlePrestation.getLibelleIconDecheterie().equals("")){
                // drop the 4-character file extension to get the drawable name
                libelleIcon = articlePrestation.getLibelleIconDecheterie().substring(0, articlePrestation.getLibelleIconDecheterie().length()-4);
            }
            if(!libelleIcon.equals("")){
                // The name is lowercased because drawable resource names are lowercase;
                // getIdentifier returns 0 when no drawable has that name.
                int idImageIdentifier = activity.getResources().getIdentifier(libelleIcon.toLowerCase(), "drawable", activity.getPackageName());
                icon.setImageResource(idImageIdentifier);
            }else{
                icon.setVisibility(View.GONE);
                names.setText(asr.get(i).toString());
            }
        }

        return view2;
    }

    /**
     * Same content rules as getView, but without the arrow drawable and its padding.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view2 = inflter.inflate(R.layout.layout_custom_spinner_image, null);
        AppCompatImageView icon = (AppCompatImageView)view2.findViewById(R.id.imageView);
        CustomFontTextView names = (CustomFontTextView) view2.findViewById(R.id.textView);
        names.setText("");

        TypedValue outValue = new TypedValue();
        activity.getResources().getValue(R.dimen.testdim_text_size_global_spinner, outValue, true);
        names.setTextSize(outValue.getFloat());

        if(textColor == 0)
            names.setTextColor(Color.parseColor("#7F7F80"));
        else
            names.setTextColor(textColor);

        TypedValue outValue2 = new TypedValue();
        activity.getResources().getValue(R.dimen.dim_width_spinner_layout_hour, outValue2, true);
        names.setMinWidth((int)outValue2.getFloat());

        ArticlePrestation articlePrestation = null;
        if(asr.get(position) instanceof ArticlePrestation){
            articlePrestation = (ArticlePrestation) asr.get(position);
            String libelleIcon = "";
            if(!articlePrestation.getLibelleIconDecheterie().equals("")){
                // drop the 4-character file extension to get the drawable name
                libelleIcon = articlePrestation.getLibelleIconDecheterie().substring(0, articlePrestation.getLibelleIconDecheterie().length()-4);
            }
            if(!libelleIcon.equals("")){
                // Lowercasing lets "Verre.png" find the drawable named verre.
                int idImageIdentifier = activity.getResources().getIdentifier(libelleIcon.toLowerCase(), "drawable", activity.getPackageName());
                icon.setImageResource(idImageIdentifier);
            }else{
                icon.setVisibility(View.GONE);
                names.setText(asr.get(position).toString());
            }
        }

        return view2;
    }

    /**
     * itemList must not be the adapter's own list: clear() runs before addAll(), so the list would
     * end up empty.
     */
    public void updateData(List<T> itemList){
        this.asr.clear();
        this.asr.addAll(itemList);
        this.notifyDataSetChanged();
    }
}
