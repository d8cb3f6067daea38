/*
 * Spinner adapter that shows each item's toString() in a CustomFontTextView built anew on every
 * call, without reusing convertView. The closed spinner gets centred text with an arrow drawable
 * on the right and a minimum width. The drop-down rows get vertically centred text on the app
 * background colour. Text colour and arrow are set through setters, with 0 meaning the built-in
 * default. updateData and getData work on the adapter's own list.
 */
package com.brirelin.mobile.ecobm.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.utils.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomFontSpinnerAdapter<T> extends BaseAdapter implements SpinnerAdapter, Parameters {
    /**
     * 0 means unset, so the default grey #7F7F80 is used; a fully transparent colour (int 0)
     * therefore cannot be chosen.
     */
    private int textColor = 0;
    private int textColorDropDown = 0;
    /**
     * Drawable resource id for the arrow on the closed spinner; 0 selects
     * R.drawable.rf_picto_spinner_global.
     */
    private int pictoSpinner = 0;
    private boolean isColorTextView = true;
    private boolean isSetTextSize = true;

    private final Activity activity;
    /**
     * With the list constructor this is the caller's own list, so outside changes show in getCount
     * and getItem and appear on screen after notifyDataSetChanged.
     */
    private List<T> asr;

    public CustomFontSpinnerAdapter(Activity activity, List<T> asr) {
        this.asr = asr;
        this.activity = activity;
    }

    public CustomFontSpinnerAdapter(Activity activity, T[] asr) {
        this.activity = activity;
        // The array is copied into a resizable list so that updateData can change its contents.
        this.asr = new ArrayList<T>(Arrays.asList(asr));
    }

    @Override
    public int getCount() {
        return asr.size();
    }

    @Override
    public Object getItem(int i) {
        return asr.get(i);
    }

    /**
     * The position itself is the id, so ids follow an item when the list is reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColorDropDown() {
        return textColorDropDown;
    }

    public void setTextColorDropDown(int textColorDropDown) {
        this.textColorDropDown = textColorDropDown;
    }

    public void setPictoSpinner(int pictoSpinner) {
        this.pictoSpinner = pictoSpinner;
    }

    public boolean isColorTextView() {
        return isColorTextView;
    }

    public void setColorTextView(boolean colorTextView) {
        isColorTextView = colorTextView;
    }

    public boolean isSetTextSize() {
        return isSetTextSize;
    }

    public void setSetTextSize(boolean setTextSize) {
        isSetTextSize = setTextSize;
    }

    public Context getActivity() {
        return activity;
    }

    /**
     * Builds a new row on each call; an item whose toString() returns null shows no text, and a
     * null item throws.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Create the Spinner view content progmatically.

        CustomFontTextView textView= new CustomFontTextView(activity);
        // Padding values are raw pixels, not dp, so the row's size changes with screen density.
        textView.setPadding(15, 55, 55, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(asr.get(position).toString());
        textView.setBackgroundColor(activity.getResources().getColor(R.color.fond_appli));

        TypedValue outValue = new TypedValue();
        // resolveRefs true follows a reference to the stored value; getFloat then reads the data
        // as a float, so this dimen must be declared as a float item, and setTextSize treats the
        // number as sp.
        activity.getResources().getValue(R.dimen.testdim_text_size_global_dynamique_benne, outValue, true);
        textView.setTextSize(outValue.getFloat());

        if(textColorDropDown == 0)
            textView.setTextColor(Color.parseColor("#7F7F80"));
        else
            textView.setTextColor(textColorDropDown);

        return textView;
    }

    /**
     * Shows the selected item in the closed spinner; the text is centred and the arrow sits to its
     * right, 12 px away.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Create the Spinner view content progmatically.

        CustomFontTextView textView= new CustomFontTextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5,5,5,5);
        textView.setText(asr.get(position).toString());
        textView.setCompoundDrawablePadding(12);
        if(pictoSpinner == 0)
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rf_picto_spinner_global, 0);
        else
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,pictoSpinner, 0);

        TypedValue outValue = new TypedValue();
        activity.getResources().getValue(R.dimen.testdim_text_size_global_spinner, outValue, true);
        textView.setTextSize(outValue.getFloat());

        if(textColor == 0)
            textView.setTextColor(Color.parseColor("#7F7F80"));
        else
            textView.setTextColor(textColor);

        // The cast truncates the float toward zero, e.g. 120.7 becomes a minimum width of 120 px.
        TypedValue outValue2 = new TypedValue();
        activity.getResources().getValue(R.dimen.dim_width_spinner_layout_hour, outValue2, true);
        textView.setMinWidth((int)outValue2.getFloat());

        return textView;
    }

    public void updateData(List<T> itemList){
        // Replaces the contents in place, so a list shared with the caller changes too; itemList
        // is copied first, so passing the same list keeps its items.
        List<T> items = new ArrayList<T>(itemList);
        this.asr.clear();
        this.asr.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Makes an empty list on demand if none is set, and returns the live list, so edits made
     * through it change what the adapter shows.
     */
    public List<T> getData(){
        if(asr == null){
            asr = new ArrayList<T>();
        }
        return this.asr;
    }
}
