/*
 * Text view that uses a bundled font from FontOverride and gives itself a default text colour.
 * Constructors apply the superclass attributes, then the typeface, then the colour. Views built in
 * code, such as the spinner rows in this package, always get R.color.txt_color. Inflated views get
 * that colour only when android:textColor is not a resource reference; later setTextColor calls
 * still override it.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brirelin.mobile.ecobm.R;

public class CustomFontTextView extends AppCompatTextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomFontTextView(Context context) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, Typeface.NORMAL);
        setTypeface(typeface);
        addStyleTextView();
    }

    /**
     * monStyle picks the font through FontOverride, e.g. Typeface.BOLD gives the bold font file.
     */
    public CustomFontTextView(Context context, int monStyle) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, monStyle);
        setTypeface(typeface);
        addStyleTextView();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleTextView(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleTextView(attrs);
    }

    private void addStyleTextView(){
        this.setTextColor(getResources().getColor(R.color.txt_color));
    }

    /**
     * The fallback 0 also comes back for a literal colour value, so inflated text views keep their
     * XML colour only when it is given as a resource reference.
     */
    private void addStyleTextView(AttributeSet attrs){
        int textColor  = attrs.getAttributeResourceValue(ANDROID_SCHEMA, "textColor", 0);
        if(textColor == 0){
            this.setTextColor(getResources().getColor(R.color.txt_color));
        }

    }
}
