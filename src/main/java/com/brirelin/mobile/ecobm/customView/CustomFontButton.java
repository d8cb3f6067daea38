/*
 * Button that draws its text in one of the app's bundled fonts and gives itself default text and
 * background colours. Each constructor first lets the superclass apply any XML attributes, then
 * sets the typeface that FontOverride picks from a style number or from the android:textStyle
 * attribute, and then applies the colours. Buttons built in code always get both default colours.
 * Inflated buttons get a default only where the layout gives no resource reference for that
 * attribute.
 */
package com.brirelin.mobile.ecobm.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.brirelin.mobile.ecobm.R;

public class CustomFontButton extends AppCompatButton {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomFontButton(Context context) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, Typeface.NORMAL);
        setTypeface(typeface);
        addStyleButton();
    }

    /**
     * monStyle is a Typeface style constant such as Typeface.BOLD; FontOverride maps any unknown
     * value to the regular font.
     */
    public CustomFontButton(Context context, int monStyle) {
        super(context);
        Typeface typeface = FontOverride.applyCustomFont(context, monStyle);
        setTypeface(typeface);
        addStyleButton();
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleButton(attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = FontOverride.applyCustomFont(context, attrs);
        setTypeface(typeface);
        addStyleButton(attrs);
    }

    private void addStyleButton(){
        this.setTextColor(getResources().getColor(R.color.fond_appli));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.fond_button));
    }

    /**
     * getAttributeResourceValue returns the fallback 0 both when the attribute is absent and when
     * it holds a literal such as "#FF0000" instead of a reference, so in both cases the default
     * colour is applied.
     */
    private void addStyleButton(AttributeSet attrs){
        int textColor  = attrs.getAttributeResourceValue(ANDROID_SCHEMA, "textColor", 0);
        if(textColor == 0){
            this.setTextColor(getResources().getColor(R.color.fond_appli));
        }

        int resourceId = attrs.getAttributeResourceValue(ANDROID_SCHEMA, "background", 0);
        if((resourceId == 0)){
            this.setBackgroundColor(getContext().getResources().getColor(R.color.fond_button));
        }

    }
}
