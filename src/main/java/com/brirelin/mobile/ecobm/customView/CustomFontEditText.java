/*
 * Plain EditText that uses a bundled font and gets a default text colour and a default background
 * drawable. Constructors apply the superclass attributes, then the typeface from FontOverride,
 * then the styling. Fields built in code always get both defaults. Inflated fields get each
 * default only when the layout has no resource reference for android:textColor or
 * android:background.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brirelin.mobile.ecobm.R;

public class CustomFontEditText extends EditText {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomFontEditText(Context context) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, Typeface.NORMAL);
        setTypeface(typeface);
        addStyleEditText();
    }

    /**
     * monStyle goes straight to FontOverride, so a value other than the four Typeface styles gives
     * the regular font.
     */
    public CustomFontEditText(Context context, int monStyle) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, monStyle);
        setTypeface(typeface);
        addStyleEditText();
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleEditText(attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleEditText(attrs);
    }

    /**
     * setBackgroundDrawable replaces any background set by the superclass, including its padding,
     * with the app's shared edit-text drawable.
     */
    private void addStyleEditText(){
        this.setTextColor(getResources().getColor(R.color.txt_color_edittext_connexion));
        this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.custom_edittext_global));
    }

    /**
     * A literal colour such as android:textColor="#000000" is not a resource reference, so it
     * reads as 0 and is replaced by the default colour.
     */
    private void addStyleEditText(AttributeSet attrs){
        int textColor  = attrs.getAttributeResourceValue(ANDROID_SCHEMA, "textColor", 0);
        if(textColor == 0){
            this.setTextColor(getResources().getColor(R.color.txt_color_edittext_connexion));
        }

        int resourceId = attrs.getAttributeResourceValue(ANDROID_SCHEMA, "background", 0);
        if((resourceId == 0)){
            this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.custom_edittext_global));
        }

    }
}
